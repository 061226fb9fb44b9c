package unnamed;

import android.net.Uri;

/** The content Uri of the provider that names the current package; the provider lives outside this app. */
public final class ProviderUris {
    public static final Uri CONTENT_URI = Uri.parse("content://unnamed.current_package");
}
