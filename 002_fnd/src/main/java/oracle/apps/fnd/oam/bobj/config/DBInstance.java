package oracle.apps.fnd.oam.bobj.config;

/**
 * This class holds the details of a database instance. 
 */
public class DBInstance
{

  /** RCS ID string */
  public static final String RCS_ID =
    "$Header: DBInstance.java 120.0 2005/05/07 10:16:26 builduser noship $";

  /** host name of the node running the instance */
  private String nodeName;
  /**
   * Instance name, version and instance number are kept as strings as read from the database, and
   * any of them may be null.
   */
  private String instanceName;
  private String version;
  private String instanceNumber;

  /**
   * Constructor 
   */
  public DBInstance()
  {
    // All fields stay null until they are set.
    nodeName = null;
    instanceName = null;
    version = null;
    instanceNumber = null;
  }

  /**
   * Constructor 
   */
  public DBInstance(String node, String instance, String rversion, String inst)
  {
    // Arguments are node, instance name, version and instance number, in that order.
    nodeName = node;
    instanceName = instance;
    version = rversion;
    instanceNumber = inst;
  }

  /**
   * @param nName 
   */
  public void setNodeName( String nName )
  {
    nodeName = nName;
  }

  /**
   * @param iName 
   */
  public void setInstanceName( String iName )
  {
    instanceName = iName;
  }

  /**
   * @param version 
   */
  public void setVersion( String version )
  {
    this.version = version;
  }

  /**
   * @param instanceNumber  
   */
  public void setInstanceNumber( String instanceNumber )
  {
    this.instanceNumber =  instanceNumber;
  }

  /**
   * @return nodeName
   */
  public String getNodeName()
  {
    return nodeName;
  }

  /**
   * @return instanceName 
   */
  public String getInstanceName()
  {
    return instanceName;
  }

  /**
   * @return version  
   */
  public String getVersion()
  {
    return version;
  }

  /**
   * @return instanceNumber    
   */
  public String getInstanceNumber()
  {
    return instanceNumber;
  }

}
