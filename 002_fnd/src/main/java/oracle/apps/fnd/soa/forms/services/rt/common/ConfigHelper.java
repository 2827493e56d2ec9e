package oracle.apps.fnd.soa.forms.services.rt.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * This class provides access to methods to retrieve system properties
 */
 public class ConfigHelper {
     public static final String RCS_ID = "$Header: ConfigHelper.java 120.1 2011/06/30 04:14:44 cnolan noship $";

     public static final String APPL_TOP = "APPL_TOP";
     public static final String FND_TOP = "FND_TOP";
     public static final String JTFDBCFILE = "JTFDBCFILE";
     public static final String SOA_SERVER_URL = "SOA_SERVER_URL";
     public static final String EXTERNAL_URL = "EXTERNAL_URL";
     public static final String COMMON_TOP = "COMMON_TOP";
     private static final String APPS_JDBC_URL="APPS_JDBC_URL";

     /**
      * This method retrives the server host from the SOA_SERVER_URL
      * @return host
      */
     public static String getServerHost() {
         String host = null;
         String soaServerURL = getServerURL();
         if(soaServerURL!=null) {
             host = soaServerURL.substring(soaServerURL.lastIndexOf("/")+1, soaServerURL.lastIndexOf(":"));
         }
         return host;
     }
    /**
     * This method retrives the server port from the SOA_SERVER_URL
     * @return port
     */
    public static String getServerPort() {
        String port = null;
        String soaServerURL = getServerURL();
        if(soaServerURL!=null) {
            port = soaServerURL.substring(soaServerURL.lastIndexOf(":")+1);
        }
        return port;
    }

    /**
     * This method retrives the server <instname>.dbc file location 
     * @return dbc file location
     */
    public static String getDBCFileLocation() {
        return getProperty(JTFDBCFILE);
    }
    
    /**
     * This method retrives the server URL from the SOA_SERVER_URL
     * @return url
     */
    public static String getServerURL() {
        return getProperty(SOA_SERVER_URL);
    }
    
    public static String getApplTop() {
        return getProperty(APPL_TOP);
    }

    /**
     * This method retrives the Instance Name from the JDBC URL in the DBC file.
     * @return instance name
     */
    public static String getInstanceName() {
        String instName = null;
        try {
            String dbcFileLocation = getDBCFileLocation();
            if (dbcFileLocation != null) {
                File fileName = new File(dbcFileLocation);
                Properties readProps = new Properties();

                // try-with-resources closes the stream, even when load fails.
                try (FileInputStream dbcStream = new FileInputStream(fileName)) {
                    readProps.load(dbcStream);
                }
                String tns =
                    (String)readProps.get(APPS_JDBC_URL);
                // SID= is tried first and SERVICE_NAME= only when SID= is absent. The last
                // occurrence wins.
                int index = tns.lastIndexOf("SID=");
                int length = 0;
                if (index < 0) {
                    index = tns.lastIndexOf("SERVICE_NAME=");
                    if (index < 0) {
                        throw new RuntimeException("DBC file format is not proper, unable to parse Instance Name");
                    } else {
                        // 13 is the length of "SERVICE_NAME=", so parsing starts at the value.
                        length = index + 13;
                    }
                }
                else {
                    // 4 is the length of "SID=". "(SID=PROD)(PORT=1521)" gives "PROD".
                    length = index + 4;
                }
                tns = tns.substring(length);
                // The name ends at the first ")" after the key.
                instName = tns.substring(0, tns.indexOf(")"));
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException("DBC File Not Found");
        } catch (IOException ioe) {
            throw new RuntimeException("DBC File Not Found");
        }
        return instName;
    }


    /**
     * This method builds the path of the Forms module below FND_TOP.
     * @return Forms module path
     */
    public static String getModuleName() {
        String ftop = getProperty(FND_TOP);
        return ftop + File.separator + "forms" + File.separator + "US" + File.separator +
            "FNDSCSGN";
    }

    /**
     * This method retrives the value of a system property for the passed key
     * @return value of system property
     */
    public static String getProperty(String key) {
        return System.getProperty(key);
    }
}
