package app.compass;

/**
 * App-wide flags. isUpgraded stays false: no purchase code exists, so the upgrade dialog shows on
 * every start. state is read by the map compass screen.
 */
public final class AppState {
    public static boolean isUpgraded;
    public static int state;
}
