/*
 * Wraps a code and a value in a JSON object and passes it to Analytics.record; reportValue and
 * reportFlag differ only in the type of the value. reportState and reportLongValue build on these
 * two, and reportState also writes a line to SystemLog.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class Telemetry {

    public static void reportValue(String code, long value) {
        JSONObject params = new JSONObject();
        try {
            params.put(MessageSource.get(""), code);
            params.put(MessageSource.get(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.record(MessageSource.get(""), params);
    }

    /**
     * Type 1 selects the first message key; every other value selects the second.
     */
    public static String labelFor(int type) {
        return MessageSource.get(type == 1
                ? ""
                : "");
    }

    /**
     * Writes active, source and version code to SystemLog, but only the active flag goes to
     * Analytics, through reportFlag.
     */
    public static void reportState(boolean active, int source, long versionCode) {
        SystemLog.write(MessageSource.get(""),
                MessageSource.get("") + active
                        + MessageSource.get("") + source
                        + MessageSource.get("") + versionCode);
        reportFlag(MessageSource.get(""), active);
    }

    public static void reportLongValue(boolean active, long payload, int version) {
        reportValue(MessageSource.get(""), payload);
    }

    public static void reportFlag(String code, boolean value) {
        JSONObject params = new JSONObject();
        try {
            params.put(MessageSource.get(""), code);
            params.put(MessageSource.get(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.record(MessageSource.get(""), params);
    }
}
