package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 *
 *  DESCRIPTION : View Object Implementation class(Used by Reference VO
 * 					for Look and Feel Preferences Page).
 *
 *********************************************************************/

public class LookAndFeelVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: LookAndFeelVOImpl.java 120.1 2005/12/14 01:15 devecho noship $";
  /**
   * No query logic is added to OAViewObjectImpl; only the version is recorded, when the class is
   * initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework."
          + "<the remaining part>");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public LookAndFeelVOImpl()
  {
  }
}
