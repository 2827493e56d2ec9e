package oracle.apps.ieu.util.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * ServerInfo is an information class that is enabled as a
 * repository for all Server descriptor and configuration
 * information. This is a complete repository of information
 * that is shared between the ServerConfig, Server and Server
 * components, in order to setup whatever needs to be setup.
 */
 
public class ServerInfo 
{

  //Rev string. value set by the RCS.
  public static final String RCS_ID =
    "$Header: ServerInfo.java 120.0 2005/06/02 15:54:59 appldev noship $";

  public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.ieu.util.server");

   /**
   * SERVER_UUID is a neccessary piece of information that identifies a server
   * uniquely. Cannot be set to null
   */
  public UUID SERVER_UUID = null;

  /**
   * Default SERVER_NAME to use.
   */
  public String SERVER_NAME = null;

  /**
   * Default DB_SERVER_ID to use
   */
  public long SERVER_ID;

  /**
   * Default DB_MEMBER_SERVER_GROUP_ID to use
   */
  public long MEMBER_SERVER_GROUP_ID;

  /**
   * Default DB_USING_SERVER_GROUP_ID to use
   */
  public long USING_SERVER_GROUP_ID;

  /**
   * Default DB_SERVER_TYPE_ID to use
   */
  public long SERVER_TYPE_ID;

  /**
   * Default DB_REFRESH_RATE to use
   */
  public int  DB_REFRESH_RATE = 1;

  /**
   * Default MAX_MAJOR_LOAD_FACTOR
   */
  public long MAX_MAJOR_LOAD_FACTOR = 99999;

  /**
   * Default MAX_MINOR_LOAD_FACTOR
   */
  public long MAX_MINOR_LOAD_FACTOR = 99999;

  /**
   * Component Id for component in this server.
   */
  public long COMPONENT_DEF_ID;

  /**
   * SERVER_NAME, SERVER_UUID and COMPONENT_DEF_NAME must be set before loading, since all three
   * are bound into the server query. A null SERVER_UUID throws there.
   */
  public String COMPONENT_DEF_NAME;
  
  /**
   * This is filled from IEO_SVR_COMPS during load and is the key for the protocol map row.
   */
  public long COMPONENT_ID;
  
  public String COMPONENT_NAME;

  public String WIRE_PROTOCOL;
  
  /**
   * On load this is overwritten with USER_ADDRESS from the database, and it falls back to the
   * local IP address when that is null or empty.
   */
  public String NETWORK_ADDRESS;
  
  /**
   * SERVER_PORT and WIRE_PROTOCOL are written to IEO_SVR_PROTOCOL_MAP, with the port defaulting to
   * 80.
   */
  public int SERVER_PORT = 80;

  /**
   * Equals method for Object.  This overrides the default behaviour.
   */
  public boolean equals( Object obj )
  {
      boolean equalValue = false;

      try
      {
	      // Equality depends only on SERVER_ID. A null argument or one of another type throws
	      // inside the try and yields false.
	      if( ((ServerInfo) obj).SERVER_ID == SERVER_ID )
	        equalValue = true;
      }
      catch( Exception ex )
      {
         // Don't do anything - most likely it was a cast exception,
         // meaning that the object being compared was not
         // of the right type.
      }

      return equalValue;
  }

  public String toString()
  {
    // This omits SERVER_UUID, and it is the text the load trace prints.
    return "   Server Name: " + SERVER_NAME + "\n" +
           "   Server ID: " + SERVER_ID + "\n" +
           "   Member Server Group: " + MEMBER_SERVER_GROUP_ID + "\n" +
           "   Using Server Group: " + USING_SERVER_GROUP_ID + "\n" +
           "   Server Type ID: " + SERVER_TYPE_ID + "\n" +
           "   Refresh Rate: " + DB_REFRESH_RATE + "\n" +
           "   Max Major Load Factor: " + MAX_MAJOR_LOAD_FACTOR + "\n" +
           "   Max Minor Load Factor: " + MAX_MINOR_LOAD_FACTOR + "\n" +
           "   Component Def ID: " + COMPONENT_DEF_ID + "\n" + 
           "   Component Def Name: " + COMPONENT_DEF_NAME + "\n" + 
           "   Component ID: " + COMPONENT_ID + "\n" + 
           "   Component Name: " + COMPONENT_NAME + "\n" + 
		   "   Network Address: " + NETWORK_ADDRESS + "\n" +
		   "   Wire Protocol: " + WIRE_PROTOCOL + "\n" +
           "   Port: " + SERVER_PORT + "\n";
  }
}
