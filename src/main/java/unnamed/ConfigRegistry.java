/*
 * Holds one shared policy that allows version codes of 1 or more, so version 0 is refused; the
 * context argument is not read.
 */
package unnamed;

import android.content.Context;

public final class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();
    private final ReceiverPolicy receiverPolicy = new ReceiverPolicy(1);

    public static ConfigRegistry get() {
        return INSTANCE;
    }

    public ReceiverPolicy getReceiverPolicy(Context context) {
        return receiverPolicy;
    }
}
