/*
 * A view object that adds nothing to its base class except a version string and an empty public
 * constructor.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NoRoleMsgVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = 
  "$Header: NoRoleMsgVOImpl.java 120.0 2009/05/21 13:57:51 mdoe noship $";

  public NoRoleMsgVOImpl() {
  }
}
