package dialog;

/**
 * Marks the screen that opens the upgrade dialog. The dialog calls nothing on it.
 */
public interface UpgradeDialogListener {
}
