/*
 * Defines the one callback through which a component receives a tab KeyEvent and handles it.
 */
package oracle.apps.fnd.ui;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface implemented by components that handle tab events.
 */

public interface TabHandler {

    static final String RCS_ID="$Header: TabHandler.java 120.0 2005/05/07 11:14:22 devuser ship $";
    static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    void handleTabEvent(KeyEvent tabEvent);

}
