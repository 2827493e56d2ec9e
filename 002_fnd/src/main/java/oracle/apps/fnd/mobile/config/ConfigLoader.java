package oracle.apps.fnd.mobile.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
 * Configuration File loader class to load a platform specific configuration file
 * (template file) to a database
 *
 */
public class ConfigLoader {
    public static final String  RCS_ID = "$Header: ConfigLoader.java 120.0.12020000.4 2014/04/15 17:48:07 devuser noship $";
    /**
     * Runs once when the class is loaded, recording RCS_ID under the fully qualified class name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, ConfigLoader.class.getName());

    private static String mUsage = "Usage: \njava oracle.apps.fnd.mobile.config.ConfigLoader [-DebugMode] -ud -tc <appsuser> <appspwd> <dbhost:port:sid> <jdbc protocol> <bundle id> < file name> <userfilename>\n" ;
    private static String mUsage2 =  "Where: \n-DebugMode     : Write verbose log messages \n-u or -d       : Upload or Download mode \n-t or -c       : Upload as Template file (no instance specific values) or Config file (ready to be loaded to mobile apps) " +
        "\n<appsuser>     : APPS schema user \n<appspwd>      : APPS schema password " +
        "\n<dbhost:port:sid> : Database connect string " +
        "\n<jdbc protocol> : JDBC Protocol. Eg: thin " +
        "\n<bundleid>     : Mobile Application Bundle ID "+
        "\n< file name>    : Configuration File Name such as connections.xml or adf-config.xml or adfmf-config.xml" +
        "<userfilename> : File name used to upload/download" ;

   // Application Id lookup from Bundle Id
   private static String getAppId = "select application_id from fnd_mbl_application where application_bundle_id = :1";
   
   // Config file retrieved from database
   private static String getConfigFile =  "select c.config_file from fnd_mbl_configurations c, fnd_mbl_application a, " +
                                          "fnd_mbl_config_files f where a.application_id = c.application_id and " +
                                          "c.file_id = f.file_id and a.application_bundle_id = :1 and f.file_name = :2";

   // Configuration template file retrived from database
   private static String getConfigTemplate = "select c.config_template from fnd_mbl_configurations c, " +
                                             "fnd_mbl_application a, fnd_mbl_config_files f where a.application_id = c.application_id and c.file_id = f.file_id " +
                                             "and a.application_bundle_id = :1 and f.file_name = :2";
   
   // Global Configuration Template File retrieved from the Database   
   private static String getGlobalConfigTemplate = "select config_template from fnd_mbl_config_files where file_name = :1 and application_type = :2";
   
   // FileId lookup for a particular filename given only the bundle id
   private static String getFileId = "select file_id from fnd_mbl_config_files c, fnd_mbl_application a where file_name = :1 and c.application_type = a.application_type " +
           "and a.application_bundle_id = :2";
   
   // FileId lookup for a particular filename and application type
   private static String getFileIdFromAppType = "select file_id from fnd_mbl_config_files c where file_name = :1 and c.application_type = :2";
   
   // Config File Update in the database
   private static String updateConfigFile = "update fnd_mbl_configurations set config_file = :1 where application_id = :2 and file_id = :3";
   
   // Config Template File Update in the database
   private static String updateConfigTemplate = "update fnd_mbl_configurations set config_template = :1 where application_id = :2 and file_id = :3";
   
   // Global Config Template File Update in the database
   private static String updateGlobalConfigTemplate = "update fnd_mbl_config_files set config_template = :1 where file_name = :2 and application_type = :3";
   
   // Sid retrieved for the database
   private static String getSid = "select instance_name from v$instance";
   
   // Snippet added as comment lines starting with "<!-- dbdrv: " to downloaded files
   private String dbdrvCommand = "<!-- $Header: ConfigLoader.java 120.0.12020000.4 2014/04/15 17:48:07 devuser noship $ -->\n" +
  "<!-- dbdrv: exec java oracle/apps/fnd/mobile/config ConfigLoader.class java &phase=dat+20\\ -->\n" +
  "<!-- dbdrv: checkfile:~PROD:~PATH:~FILE \\ -->\n" +
  "<!-- dbdrv: -u <column> &un_apps &pw_apps &jdbc_db_addr &jdbc_protocol  \\ -->\n" +
  "<!-- dbdrv: <bundle_id> <file_name> &fullpath_~PROD_~PATH_~FILE -->\n" +
  "<!-- Source Database <sid> -->\n";
 
   // Xml file header after which the dbdrv snippet is inserted
   private static String xml = "<?xml version = '1.0' encoding = 'UTF-8'?>\n";

   // Parameters used for this session
   private boolean mDebugMode = false;
   private String  mMode = null;
   private String  mWhatFile = null;
   private String  mAppsUser = null;
   private String  mAppsPwd = null;
   private String  mConnStr = null;
   private String  mJdbcProtocol = null;
   private String  mBundleId = null;
   private String  mFileName = null;
   private String  mUserFileName = null;
   /**
    * Set when the bundle id contains "APPTYPE:". The argument then names an application type, and
    * every lookup and update works on the global template in fnd_mbl_config_files, with the prefix
    * stripped.
    */
   private boolean isAppType = false;

   /**
    * Creates a new instance of ConfigLoader
    */
   public ConfigLoader() {
   }

   /**
    * Main routine.
    * @param args
    */
    public static void main(String[] args) {
        ConfigLoader configLoader = new ConfigLoader();
        Connection mConn = null;
        int rc = 1;
        try {
            // Lookup failures throw RuntimeException out of execute, and it is printed here. Other
            // failures come back as return code 1. Either way the process exits with status 1.
            rc = configLoader.execute(args, mConn);
        } catch(Exception e) {
            e.printStackTrace();
        }
        if(rc != 0)
            System.exit(rc);
    }

   /**
    * Primary driver routine.
    * 1. Parse the arguments and collected in global variables
    * 2. Retrieve the connection from the database
    * 3. Get the sid from the database
    * 4. Replace required items in the dbdrv command with the values passed
    * 5. Based on Upload or Download callUpload or callDownload
    * @param args
    * @param connection
    * @return - int
    * @throws Exception
    */
    public int execute(String[] args, Connection connection) throws Exception {
        Connection mConn = null;
        // Parsing must come first because the connection is built from the parsed user, password,
        // protocol and connect string.
        if(!parseArguments(args)) {
            showUsage();
            return 1;
        }
        mConn = getConnection();
        String sid = getSid(mConn);
        // <sid> is the last placeholder filled; parseArguments has already filled the others.
        // dbdrvCommand and the session fields live on the instance, and isAppType is only ever set
        // to true. A second execute on the same instance would therefore keep the first run's
        // values. If the v$instance query fails or returns no row, the line reads "Source Database
        // " with nothing after it.
        dbdrvCommand = dbdrvCommand.replace("<sid>", sid);
        // After a successful parse mMode is always UPLOAD or DOWNLOAD, so the final else only
        // guards.
        if("UPLOAD".equalsIgnoreCase(mMode)) {
            return uploadConfig(mConn);
        } else if("DOWNLOAD".equalsIgnoreCase(mMode)) {
            return downloadConfig(mConn);
        } else {
            return 1;
        }
    }

   /**
    * Upload the config file or platform specific config template file to the database
    * 1. Get appId from the database
    * 2. Get fileId from database
    * 3. Read the user file into a StringBuffer
    * 4. Prepare the statement using update Config File or update Config Template query
    * 5. Set the values for the prepared statement
    * 6. Execute the statement
    * @param connection
    * @return
    */
    private int uploadConfig(Connection connection) {
        writeLog(null, "Uploading file " + mFileName + " for Application Bundle " + mBundleId, true);
        int appId = -1;
        int fileId = -1;
        OraclePreparedStatement pstmt = null;

        appId = getAppId(connection);
        // For an application type there is no fnd_mbl_application row to match, so -1 is accepted.
        // appId is never bound in that branch.
        if (!isAppType && (appId == -1))
            throw new RuntimeException("Invalid Application Bundle Id.");

        fileId = getFileId(connection);
        // Thrown before the try block, so it reaches the caller instead of becoming return code 1.
        if (fileId == -1)
            throw new RuntimeException("Invalid File Name");
        try {
            // FileReader decodes with the platform default charset.
            BufferedReader in = new BufferedReader(new FileReader(mUserFileName));
            StringBuffer configContents = new StringBuffer();
            int c;
            // Read the User File into a StringBuffer
            while ((c = in.read()) != -1) {
                configContents.append((char)c); 
            }        
            in.close();

            CLOB configClob = getCLOB(configContents.toString(), connection);

            String query = null;
            // parseArguments rejects CONFIG together with an application type. So CONFIG always
            // means the per-application config_file column.
            if(mWhatFile.equals("CONFIG"))
                query = updateConfigFile;
            else if(!isAppType)
                query = updateConfigTemplate;
            else
                query = updateGlobalConfigTemplate;

            pstmt = (OraclePreparedStatement)connection.prepareCall(query);
            // Binds follow the :1..:3 order of the chosen update. "APPTYPE:MOBILE" is bound as
            // "MOBILE", and every occurrence of the prefix is removed.
            if(!isAppType) {
                pstmt.setCLOB(1, configClob);
                pstmt.setInt(2, appId);
                pstmt.setInt(3, fileId);
            } else {
                pstmt.setCLOB(1, configClob);
                pstmt.setString(2, mFileName);
                pstmt.setString(3, mBundleId.replace("APPTYPE:", ""));
            }
            pstmt.execute();
            // commit the changes
            connection.commit();
        } catch(Exception e) {
            // Any failure after the id lookups is logged and reported as 1 rather than thrown.
            writeLog("uploadConfig()", "Error uploading " + mWhatFile, true);
            writeLog("uploadConfig()", e.getMessage(), true);
            try {
                if(null != pstmt) {
                    pstmt.close();
                    pstmt = null;
                }
            }  catch(SQLException e1){ 
                pstmt = null;
                return 1;
            }
            return 1;
        }
        writeLog(null, "Uploaded file successfully", true);
        return 0;
    }

   /**
    * Download the generic config/template file from the database
    * @param connection
    * @return
    */
    private int downloadConfig(Connection connection) {
        writeLog(null, "Downloading file " + mFileName + " for Application Bundle " + mBundleId, true);
        int appId = -1;
        int fileId = -1;
        appId = getAppId(connection);
        if (!isAppType && (appId == -1))
            throw new RuntimeException("Invalid Application Bundle Id.");

        // For a bundle, the file is resolved through the application's type. For an application
        // type it is resolved directly.
        fileId = getFileId(connection);
        if (fileId == -1)
            throw new RuntimeException("Invalid File Name");
        StringBuffer configContents = new StringBuffer();
        try {
            // A null CLOB (no matching row) leaves the contents empty. An empty file is then
            // written, with no snippet.
            CLOB c = getConfigFile(connection, mBundleId, mFileName);
            if(c != null) {
                Reader r = c.getCharacterStream();
                int ch;
                while((ch = r.read()) != -1) {
                    configContents.append((char)ch);
                }
            }
            // FileWriter overwrites any existing file and encodes with the platform default
            // charset.
            BufferedWriter out = new BufferedWriter(new FileWriter(mUserFileName));
            // The snippet goes in only where the text equals the xml header exactly, spacing and
            // newline included. A header written as <?xml version="1.0"?> gets none. Content
            // already holding "dbdrv: " is written unchanged, so downloading again doesn't stack
            // snippets.
            String configStr = configContents.toString();
            // Insert the dbdrv snippet after the xml header if not already present
            if(!configStr.contains("dbdrv: "))
                configStr = configStr.replace(xml, xml + dbdrvCommand);
            out.write(configStr);
            out.flush();
            out.close();
        } catch(Exception e) {
            writeLog("downloadConfig()", "Error downloading " + mWhatFile, true);
            writeLog("downloadConfig()", e.getMessage(), true);
            return 1;
        }
        writeLog(null, "Downloaded file successfully", true);
        return 0;
    }

   /**
    * Parse the arguments passed to the ConfigLoader.
    * @param args
    * @return - boolean
    */
    private boolean parseArguments(String[] args) {
        int i = 0;
        // Debug mode
        if((args.length == 10) && "-DebugMode".equalsIgnoreCase(args[i])) {
            mDebugMode = true;
            i++;
            writeLog("parseArguments()", "DebugMode=true", false);
        } else {
            if(args.length < 9)
                return false;
        }

        // Upload or Download mode
        String s = args[i++];
        writeLog("parseArguments()", "Upload/Download Mode=" + s, false);
        // Flags are compared case-insensitively, so "-U" also selects upload.
        if("-u".equalsIgnoreCase(s) || "-d".equalsIgnoreCase(s)) {
            mMode = "-u".equalsIgnoreCase(s) ? "UPLOAD" : "DOWNLOAD";
            writeLog("parseArguments()", "mMode=" + mMode, false);
        } else {
            return false;
        }

        // Config Files / Templates
        String what = args[i++];
        writeLog("parseArguments()", "what=" + what, false);
        if("-t".equalsIgnoreCase(what) || "-c".equalsIgnoreCase(what)) {
            mWhatFile = "-t".equalsIgnoreCase(what) ? "TEMPLATE" : "CONFIG";
            // The flag is copied as typed. The dbdrv line "-u <column>" becomes, for example, "-u
            // -t", so the generated command uploads to the same column.
            dbdrvCommand = dbdrvCommand.replace("<column>", what);
            writeLog("parseArguments()", "mWhatFile=" + mWhatFile, false);
        } else {
            return false;
        }

        // Apps User
        mAppsUser = args[i++];
        writeLog("parseArguments()", "mAppsUser=" + mAppsUser, false);

        // Apps Password
        mAppsPwd = args[i++];
        if(null != mAppsPwd)
            writeLog("parseArguments()", "mAppsPwd=******", false);

        // Database Connect String
        mConnStr = args[i++];
        writeLog("parseArguments()", "mConnStr=" + mConnStr, false);

        // JDBC Protocol
        mJdbcProtocol = args[i++];
        writeLog("parseArguments()", "mJdbcProtocol=" + mJdbcProtocol, false);

        // Bundle Id
        mBundleId = args[i++];
        writeLog("parseArguments()", "mBundleId=" + mBundleId, false);
	
	// This matches the marker anywhere in the value, not only as a prefix.
	if(mBundleId.contains("APPTYPE:"))
            isAppType = true;
	    
	// Depends on mWhatFile, so the -t/-c argument must be parsed before the bundle id.
	if(isAppType && mWhatFile.equals("CONFIG")) {
	    String err = "Configuration file cannot be uploaded/downloaded for an Application Type.";
	    writeLog(null, err, true);
	    return false;
	}
	
        // The full value, prefix included, goes into the snippet, so the generated upload takes
        // the same application-type path.
        dbdrvCommand = dbdrvCommand.replace("<bundle_id>", mBundleId);

        // Configuration File Name
        mFileName = args[i++];
        writeLog("parseArguments()", "mFileName=" + mFileName, false);
        dbdrvCommand = dbdrvCommand.replace("<file_name>", mFileName);

        // User file name
        mUserFileName = args[i++];
        writeLog("parseArguments()", "mUserFileName=" + mUserFileName, false);
        return true;
    }

   /**
    * Show usage / error messages
    */
    private void showUsage() {
        writeLog(null, mUsage, true);
        writeLog(null, mUsage2, true);
    }

   /**
    * Logging
    * @param methodName
    * @param message
    * @param alwaysWrite
    */
    private void writeLog(String methodName, String message, boolean alwaysWrite) {
        String methodPrefix = null;
        if(null != methodName)
            methodPrefix = methodName + ": ";
        else
            methodPrefix = "";
        // Messages with alwaysWrite print in every mode; the others print only with -DebugMode.
        // All output goes to standard output.
        if(alwaysWrite || mDebugMode) {
            System.out.println(methodPrefix + message);
        }
    }

   /**
    * Get the jdbc connection to the database
    * @return
    * @throws java.lang.Exception
    */
    private Connection getConnection() throws Exception {
        DriverManager.registerDriver(new OracleDriver());
        // Protocol "thin" and connect string "host:1521:SID" give
        // "jdbc:oracle:thin:@host:1521:SID".
        return DriverManager.getConnection("jdbc:oracle:" + mJdbcProtocol + ":@" + mConnStr, mAppsUser, mAppsPwd);
    }

   /**
    * Get application id for given bundle id
    * @param connection
    * @return int
    */
    private int getAppId(Connection connection) {
        writeLog("getAppId", "BEGIN", false);
        OraclePreparedStatement pstmt = null;
        OracleResultSet rs = null;
        int appId = -1;
        try {
            pstmt = (OraclePreparedStatement)connection.prepareCall(getAppId);
            pstmt.setString(1, mBundleId);
            rs = (OracleResultSet)pstmt.executeQuery();
            // If several rows match, the last one wins. No row, or a SQL error, leaves -1.
            while(rs.next()) {
                appId = rs.getInt(1);
                writeLog("getAppId(): App Id - ", String.valueOf(appId), false);
            }
        } catch(SQLException ex) {
            writeLog("getAppId", ex.getMessage(), true);
            try {
                rs.close();
                pstmt.close();
            } catch(SQLException e) {
            }
        }
        writeLog("getAppId()", "END", false);
        return appId;
    }

   /**
    * Get File Id for the given file name for the given Application Bundle Id
    * @param connection
    * @return
    */
    private int getFileId(Connection connection) {
        writeLog("getFileId", "BEGIN", false);
        OraclePreparedStatement pstmt = null;
        OracleResultSet rs = null;
        int fileId = -1;
        try {
            String query = null;
            if(!isAppType)
                query = getFileId;
            else
                query = getFileIdFromAppType;
            pstmt = (OraclePreparedStatement)connection.prepareCall(query);
            // Both queries take the file name as :1. :2 is the bundle id, or the application type
            // without its prefix.
            if(!isAppType) {
                pstmt.setString(1, mFileName);
                pstmt.setString(2, mBundleId);
            } else {
                pstmt.setString(1, mFileName);
                pstmt.setString(2, mBundleId.replace("APPTYPE:", ""));
            }
            rs = (OracleResultSet)pstmt.executeQuery();
            while(rs.next()) {
                fileId = rs.getInt(1);
                writeLog("getFileId(): File Id - ", String.valueOf(fileId), false);
            }
        } catch(SQLException ex) {
            writeLog("getFileId", ex.getMessage(), true);
            try {
                rs.close();
                pstmt.close();
            } catch(SQLException e) {
            }
        }
        writeLog("getFileId()", "END", false);
        return fileId;
    }

   /**
    * Get sid from the database
    * @param connection
    * @return
    */
    private String getSid(Connection connection) {
        writeLog("getSid", "BEGIN", false);
        OraclePreparedStatement pstmt = null;
        OracleResultSet rs = null;
        // Stays "" when no row comes back or the query fails.
        String sid = "";
        try {
            pstmt = (OraclePreparedStatement)connection.prepareCall(getSid);
            rs = (OracleResultSet)pstmt.executeQuery();
            while(rs.next()) {
                sid = rs.getString(1);
                writeLog("getSid(): Sid - ", sid, false);
            }
        } catch(SQLException ex) {
            writeLog("getSid", ex.getMessage(), true);
            try {
                rs.close();
                pstmt.close();
            } catch(SQLException e) {
            }
        }
        writeLog("getSid()", "END", false);
        return sid;
    }

   /**
    * Retrieve the configuration file or configuration template for the given application
    * bundle id
    * @param connection
    * @param bundleId
    * @param fileName
    * @return
    */
    private CLOB getConfigFile(Connection connection, String bundleId, String fileName) throws Exception {
        writeLog("getConfigFile()", "BEGIN", false);
        CLOB configFile = null;
        OracleResultSet rs = null;
        OraclePreparedStatement pstmt = null;
        try {
            String query = null;
            if(mWhatFile.equals("CONFIG"))
                query = getConfigFile;
            else if(!isAppType)
                query = getConfigTemplate;
            else
                query = getGlobalConfigTemplate;
            pstmt = (OraclePreparedStatement)connection.prepareCall(query);
            // The global template query binds the file name first, unlike the per-application
            // queries. Its type comes from mBundleId, not the bundleId parameter.
            if(!isAppType) {
                pstmt.setString(1, bundleId);
                pstmt.setString(2, fileName);
            } else {
                pstmt.setString(1, fileName);
                pstmt.setString(2, mBundleId.replace("APPTYPE:", ""));
            }
            rs = (OracleResultSet)pstmt.executeQuery();
            while(rs.next()) {
                configFile = rs.getCLOB(1);
            }
        } catch(SQLException ex) {
            writeLog("getConfigFile()", "Error retrieving configuration file " + fileName + " for bundle id " + bundleId, true);
            writeLog("getConfigFile()", ex.getMessage(), true);
            try {
                rs.close();
                pstmt.close();
                rs = null;
                pstmt = null;
            } catch(SQLException e) {
                rs = null;
                pstmt = null;
            }
        }
        writeLog("getConfigFile()", "END", false);
        return configFile;
    }

    /**
     * Wraps a string in a session-duration temporary CLOB for binding. A null or empty value
     * yields an empty CLOB, so uploading an empty file stores empty content.
     */
    private CLOB getCLOB(String value, Connection connection) throws SQLException, IOException {
        CLOB c = null;
        try {
            c = CLOB.createTemporary(connection, true, oracle.sql.CLOB.DURATION_SESSION);
            c.open(oracle.sql.CLOB.MODE_READWRITE);
            Writer w = c.getCharacterOutputStream();
            if(value != null && !"".equals(value)) {
                w.write(value);
            }
            w.flush();
            w.close();
        } catch(SQLException sqle) {
            // A failed write frees the temporary CLOB before rethrowing, so it does not stay
            // allocated for the session.
            c.freeTemporary();
            throw sqle;
        } catch(IOException ioe) {
            c.freeTemporary();
            throw ioe;
        } finally {
            try {
                // This ends the read-write open on every path. The CLOB is returned closed but
                // still valid until the session ends.
                c.close();
            } catch(Exception e) {
            }
        }

        return c;
    }
}
