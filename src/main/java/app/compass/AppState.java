package app.compass;

public class AppState {
    public static boolean isUpgraded;
    public static int state;
}
