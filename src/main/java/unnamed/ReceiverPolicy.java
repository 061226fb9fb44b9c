package unnamed;

/** Allows the receivers of packages from a version code on. */
public class ReceiverPolicy {
    private final long minVersionCode;

    public ReceiverPolicy(long minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public boolean isAllowed(long versionCode) {
        return versionCode >= minVersionCode;
    }
}
