/*
 * Chooses which installed package should host a service that several packages can expose, and
 * answers smaller questions about single packages through PackageManager queries. resolve first
 * asks a content provider, through queryCurrentPackage, for a package already marked active. If
 * there is none, it turns this app, a package name held in PreferenceStore and every package
 * exposing the service into PackageCandidate objects with buildCandidate, and keeps the highest
 * version code, with non-system packages ranked above system ones. The active package name and the
 * signature check result are kept in static fields for the life of the process, so later calls
 * reuse them without querying again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class PackageResolver {

    /**
     * Set only by queryCurrentPackage, and only when the provider marks the package active; once
     * it is non-empty, the provider is not queried again in this process.
     */
    private static String cachedPackage;
    /**
     * Stays null until isTrustedSignature has run once; after that the stored result is returned,
     * false as well as true.
     */
    private static Boolean trustedSignature;

    /**
     * Collects the package of every service that answers the action, disabled services included,
     * so a package with several matching services appears more than once. A failing query is
     * swallowed, and the result is then an empty list rather than null.
     */
    private static List<String> listServicePackages(Context context) {
        DebugSettings.trace(MessageSource.get(""));
        List<String> packages = new ArrayList<>();
        Intent intent = new Intent(MessageSource.get(""));
        List<ResolveInfo> resolves = null;
        try {
            resolves = context.getPackageManager().queryIntentServices(intent,
                    PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_SIGNATURES);
        } catch (Exception ignored) {
        }
        if (resolves != null && resolves.size() > 0) {
            int size = resolves.size();
            for (int i = 0; i < size; i++) {
                ResolveInfo info = resolves.get(i);
                if (info != null) {
                    String pkg = info.serviceInfo.packageName;
                    if (!TextUtils.isEmpty(pkg)) {
                        packages.add(pkg);
                    }
                }
            }
        }
        if (packages.size() <= 0) {
            AppLog.debug(MessageSource.get(""), MessageSource.get(""));
        }
        return packages;
    }

    /**
     * Asks the receiver policy from ConfigRegistry whether this version code is allowed; when no
     * policy is configured the answer is false, and candidates are marked as not allowed.
     */
    private static boolean checkPolicy(Context context, long versionCode) {
        ReceiverPolicy policy = ConfigRegistry.get().getReceiverPolicy(context);
        if (policy != null) {
            return policy.isAllowed(versionCode);
        }
        return false;
    }

    /**
     * Returns the package the provider reports as active without checking its receivers or
     * validity; only when there is none does it rank candidates, and it may then return null.
     * Every outcome is logged before returning.
     */
    public static PackageCandidate resolve(Context context) {
        Context appContext = AppContextUtil.getContext(context).getApplicationContext();
        PackageCandidate currentCandidate = buildCurrentCandidate(appContext);
        if (currentCandidate != null) {
            AppLog.debug(MessageSource.get(""),
                    MessageSource.get("").concat(String.valueOf(currentCandidate)));
            return currentCandidate;
        }
        List<String> activePackages = listServicePackages(appContext);
        String selfPackage = appContext.getPackageName();
        // Null when this app has neither of the receivers buildCandidate requires or its package
        // info can't be read.
        PackageCandidate selfCandidate = buildCandidate(appContext, selfPackage);
        PackageCandidate bestCandidate;
        // With no service packages found, only this app can be chosen, and only if its candidate
        // is valid.
        if (activePackages.size() <= 0) {
            bestCandidate = selfCandidate != null && selfCandidate.isValid() ? selfCandidate : null;
            AppLog.info(MessageSource.get(""), MessageSource.get(""));
        } else {
            PreferenceStore prefs = PreferenceStore.getInstance(appContext);
            String prefPkg = prefs.getString(MessageSource.get(""), null);
            PackageCandidate prefCandidate = null;
            // The stored package counts only if it still has a receiver for this action and its
            // candidate is valid; otherwise prefCandidate stays null.
            if (!TextUtils.isEmpty(prefPkg)
                    && hasReceiver(appContext, prefPkg, MessageSource.get(""))) {
                PackageCandidate candidate = buildCandidate(appContext, prefPkg);
                if (candidate != null && candidate.isValid()) {
                    prefCandidate = candidate;
                }
            }
            if (selfCandidate != null && selfCandidate.isValid()) {
                bestCandidate = selfCandidate;
            } else {
                bestCandidate = null;
            }
            // Keep the own package unless the stored package is preferable to it
            if (bestCandidate != null && (prefCandidate == null || (bestCandidate.isSystem()
                    ? (prefCandidate.isSystem() && bestCandidate.getVersionCode() > prefCandidate.getVersionCode())
                    : (prefCandidate.isSystem() || bestCandidate.getVersionCode() > prefCandidate.getVersionCode())))) {
                // Example: this app non-system at version 20 and the stored package non-system at
                // 15 gives 20 > 15, so this app replaces it. This app as a system package at 30
                // against a non-system stored package at 10 leaves the stored one in place.
                prefCandidate = bestCandidate;
            }
            HashMap<String, PackageCandidate> cache = new HashMap<>();
            PackageCandidate systemBest = null;
            PackageCandidate thirdBest = null;
            // The seed goes into the system or the non-system track, and a listed package must
            // beat its version code strictly to replace it, so on a tie the seed stays.
            if (prefCandidate != null) {
                if (prefCandidate.isSystem()) {
                    systemBest = prefCandidate;
                } else {
                    thirdBest = prefCandidate;
                }
            }
            int size = activePackages.size();
            // Each listed package with a valid candidate competes only within its own track;
            // invalid candidates are skipped. Example: non-system versions 7 and 9 and a system
            // version 12 give thirdBest 9 and systemBest 12, and the version-9 package is chosen.
            for (int i = 0; i < size; i++) {
                String pkg = activePackages.get(i);
                if (!TextUtils.isEmpty(pkg)) {
                    PackageCandidate c = buildCandidate(appContext, pkg);
                    if (c != null) {
                        cache.put(pkg, c);
                        if (c.isValid()) {
                            if (c.isSystem()) {
                                if (systemBest == null || c.getVersionCode() > systemBest.getVersionCode()) {
                                    systemBest = c;
                                }
                            } else {
                                if (thirdBest == null || c.getVersionCode() > thirdBest.getVersionCode()) {
                                    thirdBest = c;
                                }
                            }
                        }
                    }
                }
            }
            // A non-system candidate wins over a system one
            if (thirdBest != null) {
                bestCandidate = thirdBest;
            } else {
                bestCandidate = systemBest;
                AppLog.debug(MessageSource.get(""), MessageSource.get(""));
            }
        }
        // Both branches save a record and write a debug line built from the package name and
        // version code; a null result saves a warning instead.
        if (bestCandidate != null) {
            if (bestCandidate.isSystem()) {
                AppLog.saveRecord(appContext, new StringBuilder(MessageSource.get(""))
                        .append(bestCandidate.getPackageName())
                        .append(MessageSource.get(""))
                        .append(bestCandidate.getVersionCode())
                        .append(MessageSource.get("")).toString());
                AppLog.debug(MessageSource.get(""), new StringBuilder(MessageSource.get(""))
                        .append(bestCandidate.getPackageName())
                        .append(MessageSource.get(""))
                        .append(bestCandidate.getVersionCode())
                        .append(MessageSource.get("")).toString());
            } else {
                AppLog.saveRecord(appContext, new StringBuilder(MessageSource.get(""))
                        .append(bestCandidate.getPackageName())
                        .append(MessageSource.get(""))
                        .append(bestCandidate.getVersionCode())
                        .append(MessageSource.get("")).toString());
                AppLog.debug(MessageSource.get(""), new StringBuilder(MessageSource.get(""))
                        .append(bestCandidate.getPackageName())
                        .append(MessageSource.get(""))
                        .append(bestCandidate.getVersionCode())
                        .append(MessageSource.get("")).toString());
            }
        } else {
            AppLog.recordWarning(appContext, MessageSource.get(""));
            AppLog.debug(MessageSource.get(""), MessageSource.get(""));
        }
        return bestCandidate;
    }

    /**
     * True when at least one receiver in the package matches the action, disabled receivers
     * included; any exception from PackageManager counts as no receiver.
     */
    private static boolean hasReceiver(Context context, String packageName, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        List<ResolveInfo> resolves = null;
        try {
            resolves = context.getPackageManager().queryBroadcastReceivers(intent,
                    PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_SIGNATURES);
        } catch (Exception ignored) {
        }
        return resolves != null && resolves.size() > 0;
    }

    /**
     * Unlike buildCandidate, this requires no receiver at all. It returns null when the provider
     * gives no name or getPackageInfo throws, for example because the package isn't installed.
     */
    private static PackageCandidate buildCurrentCandidate(Context context) {
        String current = queryCurrentPackage(context);
        if (TextUtils.isEmpty(current)) {
            return null;
        }
        PackageCandidate candidate = new PackageCandidate(current);
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(current, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logFailure(MessageSource.get(""),
                    MessageSource.get(""), e);
            return null;
        }
        if (info != null) {
            candidate.setVersionCode(info.versionCode);
            candidate.setVersionName(info.versionName);
            if (info.applicationInfo != null) {
                candidate.setSystemFlag(PackageUtil.checkSystem(context, current));
            }
        }
        // The policy check reads the version code, so it must run after PackageInfo has set it.
        candidate.setReceiverAllowed(checkPolicy(context, candidate.getVersionCode()));
        candidate.setServiceEnabled(hasExportedService(context, current));
        return candidate;
    }

    /**
     * Finds the package that owns a content provider authority and compares the hex digest of its
     * first signature with an expected string. If the authority doesn't resolve, the hash is null,
     * equals returns false and that false is cached.
     */
    public static boolean isTrustedSignature(Context context) {
        Boolean cached = trustedSignature;
        if (cached != null) {
            return cached.booleanValue();
        }
        String provider = MessageSource.get("");
        String pkg = null;
        if (context != null && !TextUtils.isEmpty(provider)) {
            PackageManager pm = context.getPackageManager();
            ProviderInfo info = pm.resolveContentProvider(provider, PackageManager.GET_META_DATA);
            if (info != null) {
                pkg = info.packageName;
            }
        }
        String expectedSha = MessageSource.get("");
        String actualSha = signatureHash(context, pkg);
        trustedSignature = expectedSha.equals(actualSha);
        return trustedSignature.booleanValue();
    }

    // -1 when neither receiver is present, 0 or 1 depending on which one is
    public static int receiverStatus(Context context, String packageName) {
        int status = -1;
        if (hasReceiver(context, packageName, MessageSource.get(""))) {
            status = 0;
        }
        // This check runs second, so a package with both receivers reports 1.
        if (hasReceiver(context, packageName, MessageSource.get(""))) {
            status = 1;
        }
        return status;
    }

    /**
     * Looks among the package's services for this action for the one with the expected class name,
     * and reports whether it is exported and enabled. The runtime setting comes before the
     * manifest: ENABLED counts even when the manifest disables the service, DEFAULT falls back to
     * the manifest flag, and any disabled state counts as not enabled.
     */
    public static boolean hasExportedService(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName) && context != null) {
            Intent intent = new Intent(MessageSource.get(""));
            intent.setPackage(packageName);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolves = pm.queryIntentServices(intent,
                    PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_SIGNATURES);
            if (resolves != null && resolves.size() > 0) {
                boolean exported = false;
                int size = resolves.size();
                for (int i = 0; i < size; i++) {
                    ResolveInfo resolve = resolves.get(i);
                    if (resolve != null && resolve.serviceInfo != null) {
                        String serviceName = resolve.serviceInfo.name;
                        boolean serviceExported = resolve.serviceInfo.exported;
                        if (MessageSource.get("").equals(serviceName)
                                && serviceExported) {
                            boolean manifestEnabled = resolve.serviceInfo.enabled;
                            ComponentName componentName = new ComponentName(packageName,
                                    MessageSource.get(""));
                            int state = pm.getComponentEnabledSetting(componentName);
                            exported = (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                                    || (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && manifestEnabled);
                        }
                    }
                }
                return exported;
            } else {
                // Nothing in the package answers the action, so there is no service to check.
                AppLog.info(MessageSource.get(""),
                        MessageSource.get(""));
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks the package for a receiver of a single action.
     */
    public static boolean hasBroadcastReceiver(Context context, String packageName) {
        return hasReceiver(context, packageName, MessageSource.get(""));
    }

    /**
     * Digests the first signature's bytes with the algorithm named by MessageSource and writes
     * each byte as upper-case hex. Returns null for a missing name or context, or on any failure
     * such as an uninstalled package.
     */
    private static String signatureHash(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName) && context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                Signature[] signatures = info.signatures;
                byte[] bytes = signatures[0].toByteArray();
                MessageDigest digest = MessageDigest.getInstance(MessageSource.get(""));
                byte[] hash = digest.digest(bytes);
                StringBuffer hexBuilder = new StringBuffer();
                for (int i = 0; i < hash.length; i++) {
                    // The & 255 maps the signed byte into 0..255, so -1 becomes FF rather than
                    // FFFFFFFF, and 10 becomes A, which then gets the padding string in front.
                    String item = Integer.toHexString(hash[i] & 255).toUpperCase(Locale.US);
                    if (item.length() == 1) {
                        hexBuilder.append(MessageSource.get(""));
                    }
                    hexBuilder.append(item);
                }
                return hexBuilder.toString();
            } catch (Exception e) {
                AppLog.info(MessageSource.get(""),
                        MessageSource.get("").concat(String.valueOf(e)));
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Checks the package for a receiver of a single action.
     */
    public static boolean hasPublicReceiver(Context context, String packageName) {
        return hasReceiver(context, packageName, MessageSource.get(""));
    }

    /**
     * Checks the package for a receiver of a single action.
     */
    public static boolean hasRunReceiver(Context context, String packageName) {
        return hasReceiver(context, packageName, MessageSource.get(""));
    }

    /**
     * Returns null unless the package has a receiver for one of two actions and its PackageInfo
     * can be read. It then fills in version code, version name and system flag, and after those
     * the exported-service flag and the policy decision that depends on the version code.
     */
    private static PackageCandidate buildCandidate(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        } else {
            // The || stops at the first action that matches, so the second query runs only when
            // the first finds nothing.
            boolean capable = hasReceiver(context, packageName, MessageSource.get(""))
                    || hasReceiver(context, packageName, MessageSource.get(""));
            if (!capable) {
                return null;
            } else {
                PackageCandidate candidate = new PackageCandidate(packageName);
                PackageInfo info = null;
                try {
                    PackageManager pm = context.getPackageManager();
                    info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    if (info != null) {
                        candidate.setVersionCode(info.versionCode);
                        candidate.setVersionName(info.versionName);
                        if (info.applicationInfo != null) {
                            candidate.setSystemFlag(PackageUtil.checkSystem(context, packageName));
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(MessageSource.get(""),
                            MessageSource.get(""), e);
                    return null;
                }
                candidate.setServiceEnabled(hasExportedService(context, packageName));
                candidate.setReceiverAllowed(checkPolicy(context, candidate.getVersionCode()));
                return candidate;
            }
        }
    }

    // Reads the package name and its active flag from the provider; only an active name is cached
    public static String queryCurrentPackage(Context context) {
        // A cached name skips the provider query entirely, even if the provider's data has changed
        // since.
        if (!TextUtils.isEmpty(cachedPackage)) {
            return cachedPackage;
        } else {
            Uri uri = ProviderUris.CONTENT_URI;
            Cursor cursor = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                cursor = resolver.query(uri, null, null, null, null);
            } catch (Exception e) {
                AppLog.logException(MessageSource.get(""),
                        MessageSource.get(""), e);
                return null;
            }
            if (cursor == null) {
                AppLog.info(MessageSource.get(""),
                        MessageSource.get(""));
                return null;
            } else {
                String key = MessageSource.get("");
                String value = MessageSource.get("");
                String keyName = MessageSource.get("");
                String keyActive = MessageSource.get("");
                String packageName = null;
                boolean active = false;

                try {
                    // Rows are key/value pairs. The name row and the active row may come in any
                    // order, and a later row with the same key overwrites an earlier one.
                    while (cursor.moveToNext()) {
                        String currentKey = cursor.getString(cursor.getColumnIndex(key));
                        if (keyName.equals(currentKey)) {
                            packageName = cursor.getString(cursor.getColumnIndex(value));
                        } else {
                            currentKey = cursor.getString(cursor.getColumnIndex(key));
                            if (keyActive.equals(currentKey)) {
                                String activeStr = cursor.getString(cursor.getColumnIndex(value));
                                // parseBoolean is true only for "true", ignoring case, so null or
                                // any other text reads as inactive.
                                active = Boolean.parseBoolean(activeStr);
                            }
                        }
                    }
                    // Example: rows name=X and active=true cache and return X; with active=false
                    // the name is read, nothing is cached and null is returned.
                    if (active) cachedPackage = packageName;
                    if (TextUtils.isEmpty(packageName)) {
                        return null;
                    } else if (active) {
                        return packageName;
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    AppLog.logException(MessageSource.get(""),
                            MessageSource.get(""), e);
                    // On a failure partway through, the rows read so far decide: the name is
                    // returned only if an active row has already been read as true.
                    return active ? packageName : null;
                } finally {
                    // Closes the cursor on every path after it was obtained, early returns
                    // included.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            AppLog.logException(MessageSource.get(""),
                                    MessageSource.get(""), e);
                        }
                    }
                }
            }
        }
    }
}
