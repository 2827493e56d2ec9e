package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Reports this library's version as major.minor.sub.
 */
public class Version
{
  
  public static final String RCS_ID="$Header: Version.java 120.13.12020000.29 2020/12/10 00:35:04 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util");
  

    private static final String MAJOR_VERSION = "3";
    private static final String MINOR_VERSION = "8";
    private static final String SUB_VERSION = "11";
    private static final String SEPARATOR = ".";

    /**
     * Method to get the version number
     * 
     * @return  The version string
     */
    public static String getVersion()
    {
        // For example, "3.8.11".
        return getMajorVersion()+SEPARATOR+getMinorVersion()+SEPARATOR+getSubVersion();
    }

    /**
     * Method to get the major version number
     * 
     * @return  The major version string
     */
    public static String getMajorVersion()
    {
        return MAJOR_VERSION;
    }

    /**
     * Method to get the minor version number
     * 
     * @return  The minor version string
     */
    public static String getMinorVersion()
    {
        return MINOR_VERSION;
    }
    
    /**
     * Method to get the sub version number
     * 
     * @return  The sub version string
     */
    public static String getSubVersion()
    {
        return SUB_VERSION;
    }
    
    /**
     * Prints the version string to standard output for checks from the command line.
     */
    public static void main(String args[])
    {
        System.out.println(Version.getVersion());
    }
}
