package oracle.apps.fnd.oam.bobj.systems;

/**
 * Service instance details layered on SystemMetric. It is identified by application id together
 * with concurrent queue name.
 */
public class SvciInfo extends SystemMetric
{
  public final static String RCS_ID = "$Header: SvciInfo.java 120.0 2005/05/07 10:22:45 buildacct noship $";

  /**
   * -1 until setApplicationId is called.
   */
  private int    mApplicationId = -1;
  private String mConcurrentQueueName  = null ;
  private String mUserConcurrentQueueName = null;
  private String mServerType = null;
  private String mServiceName  = null;
  private String mServiceHandle = null;
  /**
   * Server type codes described for setServerType. setServerType stores any string without
   * checking it against these.
   */
  public final static String SERVER_TYPE_ADMIN = "A";
  public final static String SERVER_TYPE_CP = "C";
  public final static String SERVER_TYPE_FORMS = "F";
  public final static String SERVER_TYPE_WEB = "W";


  /**
   * Fetch method for Application Id.
   * @return Application ID which is a part of the
   * Primary Key of this object.
   * @see setApplicationId.
   */

  public int getApplicationId ()
    {
      return mApplicationId;
    }

  /**
   * Fetch method for concurrent queue name.
   * @return Concurrent queue name which is the part
   * of the primary key of the object.
   * @see setConcurrentQueueName.
   */

  public String getConcurrentQueueName  ()
    {
      return mConcurrentQueueName ;
    }

  public String getKey ()
    {
      // Example: application id 0 and queue "STANDARD" give "0_STANDARD". A fresh object gives
      // "-1_null", since string concatenation writes null as "null".
      return String.valueOf (getApplicationId ()) +
	"_" + getConcurrentQueueName ();

    }


  /**
   * Fetch method for the user concurrent queue name.
   * @return User Concurrent Queue Name of the SVCIInfo.
   * @see setUserConcurrentQueueName
   */
  public String getUserConcurrentQueueName  ()
    {
      return mUserConcurrentQueueName ;
    }

  /**
   * Fetch method for the server type.
   * @return Server type of the manager for this Svci
   * @see setServerType
   */

  public String getServerType ()
    {
      return mServerType;
    }

  /**
   * Fetch method for the service name.
   * @return Service name of the server.
   * @see setServiceName
   */

  public String getServiceName  ()
    {
      return mServiceName;
    }

  /**
   * Sets the ServiceHandle attribute of the SvciInfo object
   * @param serviceHandle Service handle of the application server process
   * under which this SVCI is run, if it is running.
   */

  public void setServiceHandle (String serviceHandle)
    {
      mServiceHandle = serviceHandle;
    }

  /**
   * Fetch Method for Service handle.
   * @return Service handle.
   * @see setServiceHandle
   */

  public String getServiceHandle ()
    {
      return  mServiceHandle;
    }

  /**
   * Sets the application id.
   * @param applicationId The id of the application.
   */

  public void setApplicationId (int applicationId)
    {
      mApplicationId = applicationId;
    }

  /**
   * Sets the ConcurrentQueueName of the Svci.
   * @param concurrentQueueName Name of the concurrent processing queue.
   */

  public void setConcurrentQueueName (String concurrentQueueName)
    {
      mConcurrentQueueName  = concurrentQueueName ;
    }

  /**
   * Sets the user concurrent queue name of the Svci Info.
   * @param userConcurrentQueueName User Concurrent Queue Name.
   */

  public void setUserConcurrentQueueName  (String userConcurrentQueueName)
    {
      mUserConcurrentQueueName  = userConcurrentQueueName ;
    }

  /**
   * Sets the Server Type of the Manager
   * @param serverType Type of the server.
   * A - Admin Server.
   * C - for Concurrent Manager.
   * W - Web Server.
   * F - Forms Server.
   */
  public void setServerType (String serverType)
    {
      mServerType = serverType;
    }

  /**
   * Sets the ServiceName attribute of the SvciInfo object
   * @param serviceName Service name of the application server process
   * under which this SVCI is run.
   */

  public void setServiceName (String serviceName)
    {
      mServiceName = serviceName;
    }

  /**
   * Includes fields inherited from SystemMetric but not the service handle.
   */
  public String toString ()
    {
      StringBuffer sb = new StringBuffer ();
      sb.append ("App id: ").append (getApplicationId ()).append (" ");
      sb.append ("Conc queue name: ").append (getConcurrentQueueName ()).append (" ");
      sb.append ("Mgr type: ").append (getMgrType ()).append (" ");
      sb.append ("User Conc queue name: ").append (getUserConcurrentQueueName ()).append (" ");
      sb.append ("Server Type: ").append (getServerType ()).append (" ");
      sb.append ("Service Name: ").append (getServiceName ()).append (" ");
      sb.append ("Node: ").append (getNodeName ()).append (" ");
      sb.append ("Alert Enabled Flag: ").append (getAlertEnabledFlag ()).append (" ");
      sb.append ("Collection Enabled Flag: ").append (getCollectionEnabledFlag ()).append (" ");
      sb.append ("Threshold Value: ").append (getThresholdValue ()).append (" ");
      return sb.toString ();
    }
}
