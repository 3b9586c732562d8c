/*
 * An edit that can be applied and reverted, as UndoStack replays.
 */
package app.mapedit;

public interface RouteAction
{
	public void undo();
	public void execute();
}
