/*
 * Holds one product installation row as five strings, with plain getters and setters and no
 * validation, so any field may be null. AOLInstallInfo fills instances from its query columns in
 * this order: short name, application name, version, patch level, status.
 */
package oracle.apps.fnd.oam.bobj.config;

/**
 * This class is used to store the Application Object Library Installation 
 * details.  Once these details are retrieved from the data base, they are
 * stored in an object of the class and returned to the calling method.
 * The retrieval of the information is done by the method getInstallList of
 * the class AOLInstallInfo.
 */

public class AOLInstall
{
  public static final String RCS_ID = "$Header: AOLInstall.java 120.0 2005/05/07 10:15:56 appldev noship $";
  
  // The short name (or application name) of the installed product
  private String shortName;
  
  // The name of the application as is displayed on the screen
  private String appName; 
  
  // The version of the existing installation
  private String version; 
  
  // The patch level of the installation
  private String patchLevel;
  
  // The status of the installation
  private String status;
  
  /**
   * These column indices select the sort field; AOLInstallComparator and AOLInstallInfo.setSort
   * accept only values from COL_SHORT_NAME to COL_STATUS, so the indices must stay contiguous from
   * 0 to 4.
   */
  public static final int COL_SHORT_NAME = 0;
  public static final int COL_APP_NAME   = 1;
  public static final int COL_VERSION    = 2;
  /**
   * AOLInstallComparator has no case for COL_PATCH, so sorting on it treats every pair as equal.
   */
  public static final int COL_PATCH      = 3;
  public static final int COL_STATUS     = 4;


  /**
   * The default constructor of the class.  Since, this is the default class
   * constructor, all of the member variables of the class are set to null.
   */
  public AOLInstall()
  {
    // Assigning null repeats the Java default for fields and leaves a no-argument instance empty
    // until the setters run.
    shortName = null;
    appName = null; 
    version = null; 
    patchLevel = null;
    status = null;
  }
  
  
  /**
   * The constructor initializes all the values.
   */
  public AOLInstall(String shortName, String appName, String version, 
		  String patchLevel, String status)
  {
    // Values are stored as given, with no copy or check.
    this.shortName = shortName;
    this.appName = appName;
    this.version = version; 
    this.patchLevel = patchLevel; 
    this.status = status; 
  }
  
  
  /**
   * This method does the following:
   * Sets the value for the shortName to the value passed as the parameter.
   */ 
  public void setShortName(String val)
  {
    this.shortName = val;
  }
  
  
  /**
   * This method does the following:
   * Sets the value for the application name to the value passed as the 
   * parameter.
   */ 
  public void setAppName(String val)
  {
    this.appName = val;
  }
  
  
  /**
   * This method does the following:
   * Sets the value for version to the value passed as the parameter.
   */ 
  public void setVersion(String val)
  {
    this.version = val;
  }
  
  
  /**
   * This method does the following:
   * Sets the value for patch level for the installation to the value 
   * passed as the parameter.
   */ 
  public void setPatchLevel(String val)
  {
    this.patchLevel = val;
  }
  
  
  /**
   * This method does the following:
   * Sets the value for the status of the installation to the value passed as 
   * the parameter.
   */ 
  public void setStatus(String val)
  {
    // AOLInstallInfo sets this to the decoded text from its query, such as Licensed, Shared or Not
    // Licensed, or to the raw code for any other value.
    this.status = val;
  }
  
  
  /**
   * This method returns the value of the installation short name.
   */
  public String getShortName()
  {
    return shortName;
  }
  
  
  /**
   * This method returns the value of the application name of the 
   * installation.
   */
  public String getAppName()
  {
    return appName;
  }
  
  
  /**
   * This method returns the value of the version of the installed product.
   */
  public String getVersion()
  {
    return version;
  }
  
  
  /**
   * This method returns the value of the patch level of the installed 
   * product.
   */
  public String getPatchLevel()
  {
    return patchLevel;
  }
  
  
  /**
   * This method returns the value of the status of the installed product.
   */
  public String getStatus()
  {
    return status;
  }
}
