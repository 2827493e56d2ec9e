package oracle.apps.fnd.txk.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Config properties: a copy of the system properties, overlaid by the entries of a properties
 * file. A file key replaces a system property with the same name.
 */
public class TXKProperties
{
  public static final String RCS_ID = "$Header: TXKProperties.java 120.2 2005/12/14 05:09:17 devuser noship $";
  private Properties currentProperties = null;

  private boolean isSysAccessAllowed = true;
  /**
   * Captured once, when the object is built.
   */
  private SecurityManager secMgr = System.getSecurityManager();

  /**
   * Create a properties object from the file named by the
   * "oracle.apps.fnd.txk.config.properties" system property
   *
   */
  public TXKProperties() {
    this(System.getProperty("oracle.apps.fnd.txk.config.properties"));
  }


  /**
   * Create a properties object from a properties file
   *
   * @param propfile Path of the properties file
   */
  public TXKProperties(String propfile) {
    Properties curProperties = new Properties();

    // Bulk access to system properties is checked first. When it is denied, only the file is
    // loaded, and single keys are looked up later in getOptional.
    if (secMgr != null) {
      try {
        // check blocking accessing System.getPropertiesAccess()
		secMgr.checkPropertiesAccess();
      } catch (SecurityException se) {
        // blocked to access, so just use file properties
        isSysAccessAllowed = false;
      }
	}
    
    // If the system properties are loaded, go ahead and absorb them
    if (isSysAccessAllowed) {
      try {
      Properties sysPro = System.getProperties();
      for (Enumeration sysProEnum = sysPro.keys(); sysProEnum.hasMoreElements();) {
        Object key = sysProEnum.nextElement();
        // A copy, so later System.setProperty calls are not reflected in this object.
        curProperties.put(key, sysPro.get(key));
      }
      } catch (SecurityException se2) {
        // If e.g. area directive file doesn't grant java.util.PropertyPermission * "read, write" keep on chugging
        isSysAccessAllowed = false;
      }
    }

    // If config file property exists, absorb these
    try {
      // A null path loads nothing. A missing or unreadable file is ignored, leaving only the
      // system properties.
      if (propfile != null) {
        FileInputStream in = new FileInputStream(propfile);
        curProperties.load(in);
        in.close();
      }
    } catch (java.io.IOException ioex) {
    } // not a fatal, as this could be in system properties


    // Save off in case someone modifies the Properties object
    currentProperties = curProperties;

  }

  /**
   * Returns the value stored in the current set for the specified key.
   * Throws InvalidTXKProperty if not found.
   *
   * @param envvar The name of the property to find
   * @return the value found
   */
  public String getRequired(String envvar) throws InvalidTXKProperty {
    String returnval = getOptional(envvar);
    // Missing means getOptional returned null; an empty value counts as present.
    if (returnval == null) {
      TXKEnv.getThreadLogger().warning("Required property " + envvar + " not found");
      throw new InvalidTXKProperty(envvar);
    }
    return returnval;
  }


  /**
   * Returns the value stored in the current set for the specified key.
   * Returns null if not found;
   *
   * @param envvar The name of the property to find
   * @return the value found
   */
  public String getOptional(String envvar) {
    String returnval = getCurrent().getProperty(envvar);
    // Fallback used only when bulk access was denied. A policy may still allow reading a single
    // key it would not allow listing.
    if ((returnval == null) && !isSysAccessAllowed) {
      // if property not found, see if it is a system property due to security policy
      try {
        returnval = System.getProperty(envvar);  // Go one level up, just in case
      } catch (SecurityException se3) {
        // still not found, so record null and move on
        returnval = null;
      }
    }
    return returnval;
  }


  /**
   * @return Properties the current set of config properties.
   */
  public Properties getCurrent() {
    return currentProperties;
  }


}
