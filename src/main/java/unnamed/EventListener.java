/*
 * Callback that receives an event as an integer type code.
 */
package unnamed;

public interface EventListener {
    void onEvent(int eventType);
}
