/*
 * Callback interface through which a BrowserManager pushes work to its browsers; the manager calls
 * scroll and scrollWithoutRepaint on each registered listener after moving its own starting top.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.browser.Browser;

public interface BrowserRecalculateListener extends Browser {
    public static final String RCS_ID ="$Header: BrowserRecalculateListener.java 120.0 2005/05/07 09:33:41 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, 
				       "oracle.apps.fnd.gantt.timeCanvas");

    /**
     * Returns the shared manager for this Browser
     **/
    public BrowserManager getBrowserManager();
    public void scroll(double delta);        
    public void scrollWithoutRepaint(double delta);
}
