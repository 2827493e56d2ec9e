/*
 * Declares a view object that takes all of its behavior from its superclass and only registers its
 * version header when the class is loaded.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class W3H_Role_Users_ChildVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: W3H_Role_Users_ChildVOImpl.java 120.1 2008/01/13 09:30:38 dmaker noship $";
  /**
   * This is computed once during static initialization, so the header is registered when the class
   * is first used, before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.umx.w3h.server");
  /**This is the default constructor (do not remove)
   */
  public W3H_Role_Users_ChildVOImpl() 
  {
  }
}
