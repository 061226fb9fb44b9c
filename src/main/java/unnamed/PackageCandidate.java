/*
 * Holds what is known about one package: a name fixed at construction, and a version, a system
 * flag, a receiver flag and a service flag that are all set afterwards.
 */
package unnamed;

/** A package that can serve: valid when the policy allows its receivers. */
public class PackageCandidate {
    private final String packageName;
    private int versionCode;
    private String versionName;
    private boolean system;
    private boolean receiverAllowed;
    private boolean serviceEnabled;

    public PackageCandidate(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystemFlag(boolean system) {
        this.system = system;
    }

    public void setReceiverAllowed(boolean receiverAllowed) {
        this.receiverAllowed = receiverAllowed;
    }

    public void setServiceEnabled(boolean serviceEnabled) {
        this.serviceEnabled = serviceEnabled;
    }

    /**
     * Validity reads receiverAllowed alone. A new candidate starts with every flag false, so it
     * stays invalid until setReceiverAllowed(true) is called.
     */
    public boolean isValid() {
        return receiverAllowed;
    }

    @Override
    public String toString() {
        // Gives one readable line for logs, such as "b.app 2.0 (2) system=false
        // receiverAllowed=true serviceEnabled=true"; an unset version name shows as null.
        return packageName + " " + versionName + " (" + versionCode + ") system=" + system
                + " receiverAllowed=" + receiverAllowed + " serviceEnabled=" + serviceEnabled;
    }
}
