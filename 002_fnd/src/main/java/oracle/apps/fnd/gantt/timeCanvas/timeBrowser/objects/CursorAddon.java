package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;

/**
 * A CursorAddon is a MouseEventAddon that sets the browser's cursor while
 * the mouse is over its object, and restores it when the mouse leaves.
 */
public class CursorAddon implements MouseEventAddon {

    public static final String RCS_ID = "$Header: CursorAddon.java 120.0 2005/05/07 09:35:08 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

    private java.awt.Cursor _cursor = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR);
    private java.awt.Cursor _defaultCursor = null;
    /**
     * This holds the browser cursor captured at the last enter and is null before any enter.
     */
    private java.awt.Cursor _cachedCursor;

    public CursorAddon() {
    }
    public CursorAddon(java.awt.Cursor c) {
	this();
	_cursor = c;
    }

    public CursorAddon(java.awt.Cursor c, java.awt.Cursor defaultCursor) {
	this(c);
	_defaultCursor = defaultCursor;
    }

    /**
     * On enter, remembers the browser's cursor and shows this addon's cursor;
     * on exit, shows the default cursor if one is set, otherwise the remembered one.
     */
    public boolean processMouseEvent(TimeBrowserMouseEvent t, TimeBrowserAttache mouseEventAddonAttache) {
	// Every mouse event reports true, including ids other than enter and exit, which change
	// nothing.
	if (t.getID() == MouseEvent.MOUSE_ENTERED) {
	    _cachedCursor = mouseEventAddonAttache.getBrowser().getCursor();
	    mouseEventAddonAttache.getBrowser().setCursor(getCursor());
	} else if (t.getID() == MouseEvent.MOUSE_EXITED) {
	    // On exit, a configured default cursor wins over the one remembered at enter.
	    if (_defaultCursor != null) {
		mouseEventAddonAttache.getBrowser().setCursor(getDefaultCursor());
	    } else {
		mouseEventAddonAttache.getBrowser().setCursor(_cachedCursor);
	    }
	}
	return true;
    }

    public boolean processMouseMotionEvent(TimeBrowserMouseEvent t, TimeBrowserAttache mouseEventAddonAttache) {
	// motion events are not handled.
	return false;
    }

    public java.awt.Cursor getCursor() {
	return _cursor;
    }

    public void setCursor(java.awt.Cursor c) {
	_cursor = c;
    }

    public java.awt.Cursor getDefaultCursor() {
	return _defaultCursor;
    }

    public void setDefaultCursor(java.awt.Cursor dc) {
	_defaultCursor = dc;
    }
}
