/*
 * Controller for a sort-controls region that adds no behavior beyond its superclass, only
 * recording its version string when the class loads.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;

/**
 * Controller for the NtfSortControls region
 */

public class NtfSortControlsCO extends OAControllerImpl
{
  public static final String RCS_ID=
   "$Header: NtfSortControlsCO.java 120.0 2005/05/07 11:57:52 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

}
