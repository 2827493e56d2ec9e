package oracle.apps.fnd.ui;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface implemented by components that listen for shortcut keys
 */

public interface ShortcutSource {

    static final String RCS_ID="$Header: ShortcutSource.java 120.0 2005/05/07 11:14:18 devuser ship $";
    static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    /**
     * Lets a caller check whether a key event could be a shortcut for this component.
     */
    public boolean isPossibleShortcut(KeyEvent e);

}
