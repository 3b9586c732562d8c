package app.compass;

/**
 * Receives an editor action id.
 */
public interface ActionCallback {
    void onAction(int actionId);
}
