/*
 * Routes an integer event to a ControlHost: event 0 runs the success sequence, and any other value
 * sets the result text to null and reports a failure.
 */
package unnamed;

public final class ForwardingCallback implements EventListener {
    public final ControlHost host;

    public ForwardingCallback(ControlHost host) {
        this.host = host;
    }

    @Override
    public final void onEvent(int eventType) {
        // Only zero counts as success; notifyListeners runs before finish in this path.
        if (eventType == 0) {
            ControlHost.setResultText(host, "");
            ControlHost.getReporter(host).reportSuccess(StringTable.decode(""), "");
            ControlHost.notifyListeners(host);
            ControlHost.finish(host);
            return;
        }

        ControlHost.setResultText(host, null);

        ControlHost.getReporter(host).reportFailure(StringTable.decode(""));
    }
}
