/*
 * Holds RouteActions. push runs an action's execute before storing it, and undo, reset and pop
 * each take actions off newest first and run their undo, so pop always returns null.
 */
package app.mapedit;

import java.util.Stack;

public final class UndoStack extends Stack
{
	public synchronized final void undo()
	{
		if (size() == 0)
			return;

		RouteAction action = (RouteAction)super.pop();
		if (action != null)
			action.undo();
	}

	/**
	 * Undoes every edit, newest first, which leaves the route empty.
	 */
	public synchronized final void reset()
	{
		while (size() > 0)
			undo();
	}

    public final RouteAction push(RouteAction action)
    {
    	if (action != null) 
    		action.execute();
    	
        return (RouteAction)super.push(action);
    }

	@Override
	public final Object pop()
	{
		undo();
		return null;
	}

	@Override
	public final Object push(Object object)
	{
		// Untyped pushes go through the typed push, so execute runs for them too.
		return push((RouteAction)object);
	}
}
