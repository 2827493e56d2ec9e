/*
 * View object for the function detail rows. W3H_User_FunctionsVORowImpl sets its positional binds
 * when a parent row's child link is read.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class W3H_User_Functions_ChildVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: W3H_User_Functions_ChildVOImpl.java 120.0 2008/01/13 09:46:29 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**This is the default constructor (do not remove)
   */
  public W3H_User_Functions_ChildVOImpl()
  {
  }


  public void W3H_User_Functions_Child_initQuery(String userName)
  {
    
  }
}
