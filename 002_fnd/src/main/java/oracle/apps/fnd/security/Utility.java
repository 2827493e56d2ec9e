/*
 * Reads the encrypted GUEST password through a SessionManager on the context's JDBC connection. It
 * then decrypts that password with WebSessionManagerProc, passing the Guest instance's getUserPwd
 * value as the first argument.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.VersionInfo;

public class Utility
{
  public static final String RCS_ID =
    "$Header: Utility.java 120.3 2007/12/28 11:44:50 cwhite ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.security");

  public static String getValue( AppsContext ctx )
  {
    Connection conn = ctx.getJDBCConnection() ;
    SessionManager sessMan = new SessionManager( ctx ) ;
    UserPwd userPwd =  sessMan.getEncApplsysPwd( "GUEST", conn ) ;

    return WebSessionManagerProc.decrypt(
      Guest.getInstance().getUserPwd(), userPwd.getPassword() ) ;
  }
}
