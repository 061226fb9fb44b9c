package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** A host of controls: its result text, the reporter it hands out, the listeners it notifies and whether it is finished. */
public class ControlHost {
    public String resultText;
    public boolean finished;
    public final Reporter reporter = new Reporter();
    public final List<Runnable> listeners = new ArrayList<>();

    public static void setResultText(ControlHost host, String text) {
        host.resultText = text;
    }

    public static Reporter getReporter(ControlHost host) {
        return host.reporter;
    }

    public static void notifyListeners(ControlHost host) {
        for (Runnable listener : host.listeners) listener.run();
    }

    public static void finish(ControlHost host) {
        host.finished = true;
    }

    /** Keeps the last outcome and writes it to the log. */
    public static class Reporter {
        public Boolean succeeded;
        public String message;

        public void reportSuccess(String code, String message) {
            succeeded = true;
            this.message = message;
            Log.i("ControlHost", "success " + code + " " + message);
        }

        public void reportFailure(String message) {
            succeeded = false;
            this.message = message;
            Log.w("ControlHost", "failure " + message);
        }
    }
}
