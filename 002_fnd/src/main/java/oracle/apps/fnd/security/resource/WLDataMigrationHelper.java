/*
 * Static helpers for migrating allowed-resource (whitelist) data. Two maps fixed at class load
 * give owning application codes for seeded configuration files and seeded servlet paths. A third
 * map is built lazily by walking the APPL_TOP directory tree and keying every .jsp file name by
 * its top-level directory. Other helpers classify an input file as usage data or configuration,
 * convert between the file and database date formats, and list the application short names in a
 * product family. All logging goes to standard output and, once setLogFileWriter has been called,
 * also to that shared writer.
 */
package oracle.apps.fnd.security.resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Helper class pertaining to Whitelist data migration
 */
public class WLDataMigrationHelper
{
    // The following lines allow us to display the source code version.
    public static final String RCS_ID =
        "$Header: WLDataMigrationHelper.java 120.0.12020000.3 2017/06/22 11:24:44 devuser noship $";

    /**
     * Evaluated once at class initialisation, so the version string is recorded when the class
     * loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource");

    // *********************************************************
    // Static Variables
    // *********************************************************

    public final static String DEFAULT_FALLBACK_APPSHORTNAME = "CUSTOM";
    /**
     * getOwnerAppFromFile returns the application fallback when a path yields an empty first
     * element.
     */
    public final static String DEFAULT_FALLBACK_PRODSHORTNAME = "CUSTOM";

    

    private static final String DEFAULT_CONF_FILE_PREFIX = "allowed_jsps";
    private static final String UNSPECIFIED_APP_PREFIX = "GLOBAL_";

    /**
     * Shared by every caller in the JVM. It stays null until setLogFileWriter is called, and until
     * then log writes to the console only.
     */
    private static FileWriter mLogFileWriter = null;
    /**
     * Captured at class initialisation, so a later System.setOut does not redirect this class's
     * console output.
     */
    private static PrintStream systemOut = System.out;
    /**
     * Appended after each message written to the log file, so file entries use the platform's line
     * ending.
     */
    private static final String LINE_SEPERATOR = System.getProperty("line.separator");

    // *******************************************************************************
    // Static Maps
    // *******************************************************************************

    /**
     * Hardcoded Map with Seeded Conf files to their owners.
     *
     * + "#IGNORE#", are files that we will ignore completely
     */
    public static HashMap<String, String> seedConfOwnerMap = new HashMap<String, String>();
    /**
     * Each value is one owner code, a bracketed comma-separated list of owner codes, or the marker
     * #IGNORE#. getConfFileOwner returns it unparsed, so callers must recognise all three forms.
     */
    static
    {
        seedConfOwnerMap.put("allowed_jsps.conf", "GLOBAL");
        seedConfOwnerMap.put("allowed_jsps_diag_tests.conf", "DIAGNOSTICS");

        //Cross-Product
        // Multiple Products
        seedConfOwnerMap.put("allowed_jsps_CRM.conf", "[GLOBAL_MAS,GLOBAL_SRV,GLOBAL_CHRM]");

        // Product-specific        
        seedConfOwnerMap.put("allowed_jsps_CRM_AML.conf", "#IGNORE#");        
        seedConfOwnerMap.put("allowed_jsps_CRM_AMS.conf", "AMS");
        seedConfOwnerMap.put("allowed_jsps_CRM_AMV.conf", "AMV");
        seedConfOwnerMap.put("allowed_jsps_CRM_AMS.conf", "AMS");
        seedConfOwnerMap.put("allowed_jsps_CRM_ASF.conf", "#IGNORE#");
        seedConfOwnerMap.put("allowed_jsps_CRM_ASL.conf", "ASL");
        seedConfOwnerMap.put("allowed_jsps_CRM_ASN.conf", "ASN");
        seedConfOwnerMap.put("allowed_jsps_CRM_ASP.conf", "ASP");
        seedConfOwnerMap.put("allowed_jsps_CRM_AST.conf", "AST");
        seedConfOwnerMap.put("allowed_jsps_CRM_CAC_Notes.conf", "CAC");
        seedConfOwnerMap.put("allowed_jsps_CRM_CAC_Tasks.conf", "CAC");
        seedConfOwnerMap.put("allowed_jsps_CRM_CCT.conf", "CCT");
        seedConfOwnerMap.put("allowed_jsps_CRM_CN.conf", "CN");
        seedConfOwnerMap.put("allowed_jsps_CRM_CSC.conf", "CSC");
        seedConfOwnerMap.put("allowed_jsps_CRM_CSF.conf", "CSF");
        seedConfOwnerMap.put("allowed_jsps_CRM_CSK.conf", "CSK");
        seedConfOwnerMap.put("allowed_jsps_CRM_CSM.conf", "CSM");        
        seedConfOwnerMap.put("allowed_jsps_CRM_DPP.conf", "DPP");
        seedConfOwnerMap.put("allowed_jsps_CRM_IBC.conf", "IBC");
        seedConfOwnerMap.put("allowed_jsps_CRM_IBE.conf", "IBE");
        seedConfOwnerMap.put("allowed_jsps_CRM_IBU.conf", "IBU");
        seedConfOwnerMap.put("allowed_jsps_CRM_IEB.conf", "IEB");
        seedConfOwnerMap.put("allowed_jsps_CRM_IEC.conf", "IEC");
        seedConfOwnerMap.put("allowed_jsps_CRM_IEM.conf", "IEM");
        seedConfOwnerMap.put("allowed_jsps_CRM_IEO.conf", "IEO");
        seedConfOwnerMap.put("allowed_jsps_CRM_IES.conf", "IES");
        seedConfOwnerMap.put("allowed_jsps_CRM_IEU.conf", "IEU");
        seedConfOwnerMap.put("allowed_jsps_CRM_IMC.conf", "IMC");
        seedConfOwnerMap.put("allowed_jsps_CRM_JTO.conf", "JTO");
        seedConfOwnerMap.put("allowed_jsps_CRM_OZF.conf", "OZF");
        seedConfOwnerMap.put("allowed_jsps_CRM_PV.conf", "PV");
        seedConfOwnerMap.put("allowed_jsps_CRM_QOT.conf", "QOT");
        seedConfOwnerMap.put("allowed_jsps_FIN.conf", "GLOBAL_LFM");
        seedConfOwnerMap.put("allowed_jsps_FIN_AP.conf", "AP");
        seedConfOwnerMap.put("allowed_jsps_FIN_IBY.conf", "IBY");
        seedConfOwnerMap.put("allowed_jsps_HR.conf", "GLOBAL_HR");
        seedConfOwnerMap.put("allowed_jsps_HR_HXC.conf", "HXC");
        seedConfOwnerMap.put("allowed_jsps_HR_IRC.conf", "IRC");
        seedConfOwnerMap.put("allowed_jsps_HR_OTA.conf", "OTA");
        seedConfOwnerMap.put("allowed_jsps_HR_PAY.conf", "PAY");
        seedConfOwnerMap.put("allowed_jsps_HR_PER.conf", "PER");
        seedConfOwnerMap.put("allowed_jsps_Leasing.conf", "GLOBAL_LFM");
        seedConfOwnerMap.put("allowed_jsps_PA.conf", "PA");
        seedConfOwnerMap.put("allowed_jsps_Procurement.conf", "GLOBAL_PRC");
        seedConfOwnerMap.put("allowed_jsps_Procurement_PON.conf", "PON");
        seedConfOwnerMap.put("allowed_jsps_Procurement_POS.conf", "POS");
        seedConfOwnerMap.put("allowed_jsps_SCM.conf", "GLOBAL_SCM");        
        seedConfOwnerMap.put("allowed_jsps_SCM_AHL.conf", "AHL");
        seedConfOwnerMap.put("allowed_jsps_SCM_CSD.conf", "CSD");
        seedConfOwnerMap.put("allowed_jsps_SCM_CSI.conf", "CSI");
        seedConfOwnerMap.put("allowed_jsps_SCM_CZ.conf", "CZ");
        seedConfOwnerMap.put("allowed_jsps_SCM_DNA.conf", "DNA");
        seedConfOwnerMap.put("allowed_jsps_SCM_DOM.conf", "DOM");
        seedConfOwnerMap.put("allowed_jsps_SCM_EDR.conf", "EDR");
        seedConfOwnerMap.put("allowed_jsps_SCM_PA.conf", "#IGNORE#");
        seedConfOwnerMap.put("allowed_jsps_SCM_QP.conf", "QP");
        seedConfOwnerMap.put("allowed_jsps_SCM_WSH.conf", "WSH");
        seedConfOwnerMap.put("allowed_jsps_VCP.conf", "GLOBAL_SCM");

        seedConfOwnerMap.put("allowed_redirects.conf", "#IGNORE#");
        seedConfOwnerMap.put("allowed_resources.conf", "GLOBAL");
        seedConfOwnerMap.put("allowed_servlets.conf", "GLOBAL");
        seedConfOwnerMap.put("allowed_FND_BNE_servlets.conf", "GLOBAL");
        seedConfOwnerMap.put("allowed_extensions.conf", "GLOBAL");
    }

    /**
     * Hardcoded Map with Seeded Servlets to their owners
     */
    public static HashMap<String, String> seedServletOwnerMap = new HashMap<String, String>();
    /**
     * Keys are full request paths including the /OA_HTML prefix. getServletOwner matches them
     * exactly and case-sensitively, so other spellings return null.
     */
    static
    {
        seedServletOwnerMap.put("/OA_HTML/oags", "FND");
        seedServletOwnerMap.put("/OA_HTML/HelpServlet", "FND");
        seedServletOwnerMap.put("/OA_HTML/help", "FND");
        seedServletOwnerMap.put("/OA_HTML/AuthenticateUser", "FND");
        seedServletOwnerMap.put("/OA_HTML/weboam", "FND");
        seedServletOwnerMap.put("/OA_HTML/rest", "FND");
        seedServletOwnerMap.put("/OA_HTML/AppsLogin", "FND");
        seedServletOwnerMap.put("/OA_HTML/AppsLogout", "FND");
        seedServletOwnerMap.put("/OA_HTML/AppsPwdChange", "FND");
        seedServletOwnerMap.put("/OA_HTML/AppsTCFServer","FND");
        seedServletOwnerMap.put("/OA_HTML/FrmReportData", "FRM");
        seedServletOwnerMap.put("/OA_HTML/BIExport", "GLOBAL");
        seedServletOwnerMap.put("/OA_HTML/frmservlet", "FND");

        // FND_BNE_SERVLETS
        seedServletOwnerMap.put("/OA_HTML/BneAdminServlet", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneComponentService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneDocumentService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneViewerXMLService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneCreateDocumentService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneTemplateRedirectService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneTemplateService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneDownloadService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneOfflineLOVService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneUploaderService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneUtilityService", "BNE");
        seedServletOwnerMap.put("/OA_HTML/BneApplicationService", "BNE");        
    }

    /**
     * Map of files and their Owner applications.
     */
    public static HashMap<String, String> fileOwnerMap;

    /**
     * SQL Query for listing Apps
     */
    private static final String productFamSql = "select APPLICATION_SHORT_NAME from FND_WEB_APPLICATION where FAMILY_SHORT_NAME = :1";

    // *******************************************************************************
    // Static Methods
    // *******************************************************************************

    public static void setLogFileWriter(FileWriter fw)
    {
        // Replaces the shared writer for every later log call. log writes to it but never flushes
        // or closes it, so the caller keeps that duty.
        mLogFileWriter = fw;
    }

    /**
     * Logs a message to log file and on console.
     *
     * @param message
     */
    private static void log(String message, boolean logToConsole)
    {
        // Console output happens before the file write, so it still appears when the file write
        // fails.
        if (logToConsole)
        {
            systemOut.println(message);
        }

        // With no writer set, the message goes only to the console when logToConsole is true, and
        // otherwise nowhere.
        if (mLogFileWriter != null)
            try
            {
                // IOException is swallowed so a failing log file never interrupts the caller's
                // work.
                mLogFileWriter.write(message + LINE_SEPERATOR);
            }
            catch (IOException ignore)
            {
            }
    }

    /**
     * Logs a message to log file and on console.
     *
     * @param message
     */
    private static void log(String message)
    {
        // Shorthand that always echoes to the console as well as to the file.
        log(message, true);
    }

    /**
     * For a given product family, lists the application short names.
     *
     * @return
     */
    public static ArrayList<String> getProductFamilyAppList(String productFamily)
    {
        // Returns an empty list when no connection is available or the query throws. The
        // SQLException is logged rather than rethrown.
        ArrayList<String> prodFamAppList = new ArrayList<String>();

        PreparedStatement ps;
        // A fresh context and connection are opened on every call and released in the finally
        // block below.
        AppsContext aCtx = new AppsContext();
        Connection con = aCtx.getJDBCConnection();
        ps = null;

        try
        {
            if (con != null)
            {
                ps = con.prepareStatement(productFamSql);
                // Binds the family code to the :1 placeholder instead of placing it in the SQL
                // text.
                ps.setString(1, productFamily);
                ResultSet rSet = ps.executeQuery();
              
                while (rSet.next())
                {
                    prodFamAppList.add(rSet.getString(1));
                }               
            }
        }
        catch (SQLException e)
        {
            log("[EXCEPTION] " + getStringStacktrace(e));
        }
       finally
            {
               // Closes the statement, then the connection, then frees the context. Any close
               // failure is swallowed so the remaining steps still run.
               if (ps != null)
               {
                   try
                   {
                       ps.close();
                   }
                   catch (Exception ie)
                   {
                   }
               }

               if (con != null)
               {
                   try
                   {
                       con.close();
                   }
                   catch (Exception ie)
                   {
                   }
               }

               if (aCtx != null )
                   aCtx.free();
           }
        return prodFamAppList;
    }

    /**
     * Given a input file, returns the type of the file,
     * whether be conf or webusage.
     * Valid statuses are "CONF" and "WEBUSAGE".
     *
     * @param fileLocation
     * @return
     */
    public static String getInputFileType(String fileLocation)
    {
        // Reads lines until one matches the usage-line pattern and returns WEBUSAGE at that line.
        // A file with no match, including an empty file, yields CONF. Any IOException, a missing
        // file included, is logged and returns null.
        FileReader fr;
        BufferedReader br;
        File readFile;

        try
        {
            readFile = new File(fileLocation);
            fr = new FileReader(readFile);
            br = new BufferedReader(fr);

            String lineToBeParsed = "";

            // Identify if the file is webusage file or conf file
            while ((lineToBeParsed = br.readLine()) != null)
            {
                // Strip surrounding whitespace before matching.
                lineToBeParsed = lineToBeParsed.trim();
                
                // A usage line is two timestamps shaped yyyy-MM-dd_HH:mm, then a run of digits,
                // then any remaining text, with whitespace between fields. The whole trimmed line
                // must match.
                Pattern WEBUSAGE_PATTERN = Pattern.compile("([0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}:[0-9]{2})\\s+([0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}:[0-9]{2})\\s+([0-9]+)\\s+(.+)");
                Matcher webusageMatcher = WEBUSAGE_PATTERN.matcher(lineToBeParsed);
                if (webusageMatcher.matches())
                {
                    return "WEBUSAGE";
                }
            }
            
        }
        catch (IOException ioe)
        {
            log("[EXCEPTION] " + getStringStacktrace(ioe));
            return null;
        }

        return "CONF";
    }

    /**
     * The datetime in the usage file is in DB format (YYYY-MM-DD HH:MI:SS) and needs to be converted
     *
     * @return
     */
    public static String convertDBtoFileDate(String dBdatetime) throws ParseException
    {
        // Parses the database form yyyy-MM-dd HH:mm:ss and reformats it as yyyy-MM-dd_HH:mm, so
        // the seconds are dropped. Input whose start does not fit the pattern throws
        // ParseException.
        SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsedDate = fullDateFormat.parse(dBdatetime);
        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm");

        return (fullDateFormat.format(parsedDate));
    }

    /**
     * Converts from Date Time format in the Whitelist Files
     * to DB/Java format.
     *
     * @return
     */
    public static String convertFiletoDBDate(String fileDateTime) throws ParseException
    {
        // The reverse conversion: file form in, database form out. Seconds always come back as 00
        // because the file form carries none.
        SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm");
        Date parsedDate = fullDateFormat.parse(fileDateTime);
        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return (fullDateFormat.format(parsedDate));
    }

    /**
     * Inits the global variable with all the jsp file listing
     * along with their owner application short codes inside APPL_TOP
     *
     */
    public static void initFileOwnerMap()
    {
        // Rebuilds when the map is null or empty, so an APPL_TOP tree with no .jsp files is
        // rescanned on every call. APPL_TOP must be set in the environment, because new File(null)
        // throws NullPointerException.
        if ((fileOwnerMap == null) || (fileOwnerMap.size() == 0))
        {
            log("Gathering resource information from APPL_TOP... \n");
            fileOwnerMap = new HashMap<String, String>();
            buildFileOwnerMap(new File(System.getenv("APPL_TOP")));
        }
    }

    /**
     * Main driver for traversing the directory
     *
     * @param fileName
     * @param directory
     * @return
     */
    public static String findFile(String fileName, File directory)
    {
        // Depth-first search that returns the parent directory of the first file whose name
        // matches case-insensitively, or null if none matches. Directories whose listing returns
        // null are skipped.
        File[] fList = directory.listFiles();
        if (fList != null)
            for (File file : fList)
            {
                if (file.isDirectory())
                {
                    String found = findFile(fileName, file);
                    if (found != null)
                    {
                        return found;
                    }
                }
                else if (fileName.equalsIgnoreCase(file.getName()))
                {
                    return file.getParentFile().toString();
                }
            }
        return null;
    }

    /**
     * Recurses through every subdirectory under the given directory. Keys are bare file names, so
     * when two directories hold the same JSP name, the one visited later overwrites the earlier
     * owner.
     */
    public static void buildFileOwnerMap(File directory)
    {
        // get all the files from a directory
        File[] fList = directory.listFiles();

        if (fList != null)
            for (File file : fList)
            {
                if (file.isDirectory())
                {
                    buildFileOwnerMap(file);
                }
                else
                {
                    // Only the exact .jsp and .JSP suffixes count, so a mixed-case suffix such as
                    // .Jsp is not collected.
                    if (file.getName().endsWith(".jsp") || file.getName().endsWith(".JSP"))
                    //Add all .jsp files to the implicit allowed list
                    {
                        // Get Owner
                        String ownerApp = getOwnerAppFromFile(file);
                        if (ownerApp != null)
                        {
                            fileOwnerMap.put(file.getName(), ownerApp);
                        }
                    }
                }
            }
    }

    /**
     * Returns the short name of the application based on file path.
     *
     * @param file
     * @return
     */
    private static String getOwnerAppFromFile(File file)
    {
        // Assumes the file lies under APPL_TOP. The APPL_TOP length plus one is cut off to drop
        // the root and its separator.
        String filePath = file.getAbsolutePath();
        
        /* The first path element after APPL_TOP is the
         * app that the jsp belongs to. So,
         * Get the substring
         * From: <APPL_TOP>/pos/jsp/FndTestPage.jsp
         * To  : pos/jsp/FndTestPage.jsp
         * See app short name is "pos"
        */
        String appTop = System.getenv("APPL_TOP");
        String relPath = filePath.substring(appTop.length() + 1);
        
        // Pattern.quote is needed because split takes a regular expression, and a backslash
        // separator would otherwise be read as an escape.
        String[] pathElements = relPath.split(Pattern.quote(File.separator));
        
        // A non-empty first element is upper-cased into the owner code, for example pos becomes
        // POS. Otherwise the owner is CUSTOM.
        if((pathElements[0]!=null) && (!"".equals(pathElements[0])))
        {
            return pathElements[0].toUpperCase();
        }
        else
        {
            return DEFAULT_FALLBACK_APPSHORTNAME;
        }
    }

    /**
     * Returns the owner for a jsp file name
     * If The file is not seeded, then it returns null
     *
     * @param fileName
     * @return
     */
    public static String getFileOwner(String fileName)
    {
        // Builds the map only when it is still null. The result is null for any name not collected
        // from APPL_TOP, and the lookup is by exact, case-sensitive file name.
        if (fileOwnerMap == null)
        {
            initFileOwnerMap();
        }

        return fileOwnerMap.get(fileName);
    }

    /**
     * Returns if file with fileName exists as an allowed resource
     *
     * @param fileName
     * @return
     */
    public static boolean fileExists(String fileName)
    {
        // Triggers the same lazy build as getFileOwner, then reports whether the exact file name
        // was collected.
        if (fileOwnerMap == null)
        {
            initFileOwnerMap();
        }

        return fileOwnerMap.containsKey(fileName);
    }

    /**
     * Returns owner for a seeded servlet
     *
     * @param servletPath
     * @return
     */
    public static String getServletOwner(String servletPath)
    {
        // Returns null for any path not in the seeded servlet map.
        return seedServletOwnerMap.get(servletPath);
    }

    /**
     * Returns owner for a seeded configuration file
     *
     * @param confFile
     * @return
     */
    public static String getConfFileOwner(String confFile)
    {
        // Returns null for unknown files. A hit may be a single code, a bracketed list or
        // #IGNORE#.
        return seedConfOwnerMap.get(confFile);
    }

    /**
     * Return String version of stacktrace
     *
     * @param e
     * @return
     */
    public static String getStringStacktrace(Throwable e)
    {
        // Prints the throwable's trace into an in-memory writer, so the full trace can be sent
        // through log as one string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        return sw.toString();
    }
}
