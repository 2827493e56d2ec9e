package oracle.apps.fnd.oam.sdk.bridge;

import java.util.Locale;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.cabo.servlet.BajaContext;

/**
 * This interface is used as the interface between the OAM SDK
 * and the listener implementation.
 *
 * <p>This interface contains all methods and object definitions that
 * are application-specific.
 */
public interface Bridge {

  /**
   * Every method takes a target name. Callers end a session through domainDisconnect, which
   * OAMUserData.destroyUserData calls when a session's user data is removed. BridgeImpl answers
   * all calls from one stored connection info.
   */
  public static final String RCS_ID = "$Header: Bridge.java 120.0 2005/05/07 10:36:37 builder noship $";

    /**
     * Returns the target's JDBC URL.
     */
  public String getAppDatabaseURL( String sTargetName );

  /**
  * Encoding information for the client currently logged on for the provided
  * target.
  */
  public String getEncoding( BajaContext oContext, String sTargetName ) throws Exception;

    /**
     * Returns the Locale information for the client currently logged on for the
     * target specified.
     */
  public Locale getLocale( String sTargetName  );

    /**
     * Returns the Date format information for the client currently logged on for the
     * target specified.
     */
  public String getClientDateFormate( String sTargetName  );


  /**
   * Returns the connection information, including the Apps username and
   * password, associated with the target.
   */
  public CpConnectInfo getAppsDBCredentials( String sTargetName );

    /**
     * Connect to the bridge implementation by performing whatever
     * application-specific actions are necessary.
     */
  public boolean domainConnect( String dbcFilePath, String sUsername, String sPassword )
  throws Exception;

    /**
     * Disconnect from the bridge implementation by performing whatever
     * application-specific clean-up actions are necessary.
     */
  public void domainDisconnect();

}
