/*
 * View object for the background style pick list; it adds no behavior to OAViewObjectImpl, only a
 * version header string that is recorded when the class is initialized.
 */
package oracle.apps.fnd.framework.laf.theme.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* *****************************************************
!
!  NAME
!    BackgroundStylePickListVOImpl.java
!
!  DESCRIPTION
!    View Object class for background style LOV
!
* ***************************************************** */

public class BackgroundStylePickListVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: BackgroundStylePickListVOImpl.java 120.0.12020000.1 2018/03/05 08:36:26 builduser noship $";

  /**
   * Static initialization runs the recording call, so the header is recorded once per class load;
   * the flag just keeps the returned result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
