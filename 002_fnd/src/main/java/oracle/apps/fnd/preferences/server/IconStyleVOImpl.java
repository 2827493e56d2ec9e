package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

//************************************************************************
/*
 *  DESCRIPTION : View Object Implementation class (used by reference
 *                VO for Icons Style of Preferences). 
 *
*************************************************************************
*/

public class IconStyleVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: IconStyleVOImpl.java 120.0.12020000.1 2018/08/13 07:52:23 opsuser noship $";
  /**
   * No query logic is added to OAViewObjectImpl; only the version is recorded, when the class is
   * initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.preferences.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public IconStyleVOImpl()
  {
  }
}
