/*
 * Moves Workflow business-event objects between an XML file and the database, run from the command
 * line or by a caller. Argument parsing fills the shared static fields and a connection is either
 * built here or taken from the caller. callProcedure then turns auto-commit off, sets the session
 * language and runs either a download or an upload, committing only after success. Download asks a
 * database procedure for one CLOB and copies each WF_TABLE_DATA block into a file under a header;
 * upload cuts the file into such blocks and sends each one to a database procedure with its
 * object-type tag. All state is static and shared, so the entry points that take a connection or
 * log writer call init() first, and only one run at a time can use the class.
 */
package oracle.apps.fnd.wf;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;

import org.w3c.dom.Document;

// this class is used to implement the object synchronization function -- download/upload
// through XML files
public class WFXLoad
{

   public static final String RCS_ID = "$Header: WFXLoad.java 120.11.12020000.5 2016/06/02 16:26:15 devuser ship $";
   /**
    * Runs during static initialization and registers the header string with VersionInfo under the
    * package name.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

   /**
    * Command-line values filled by getParameter and read by the download and upload steps; init()
    * clears them before each run.
    */
   static String                 m_user;
   static String                 m_pwd;
   static String                 m_protocol;
   static String                 m_conStr;
   /**
    * Raw mode argument such as -d, -de, -u or -uf; getParameter searches for its letters anywhere
    * in the string.
    */
   static String                 m_flag;
   static boolean                m_isDownload;
   static String                 m_lang;
   static String                 m_srcFile;
   /**
    * Set only when the flag holds both d and e; passed to the download procedure as 1, otherwise
    * 0.
    */
   static boolean                m_isExact;
   static String                 m_object;
   /**
    * Object key for download; it is an empty string when absent or when the argument after the
    * object is OWNER_TAG.
    */
   static String                 m_key;
   /**
    * Encoding used for the downloaded file and as the fallback for reading an upload; comes from
    * the CHARSET system property or defaults to UTF-8.
    */
   static String                 m_charSet;
   
   static String                 m_host;
   static String                 m_port;
   static String                 m_sid;
   static String                 m_jdbcStr; // jdbc:oracle:oci8:@ or jdbc:oracle:thin:@

   /**
    * Starts true so messages printed before getParameter runs still appear; getParameter turns it
    * off unless the first argument is DebugMode.
    */
   static boolean                m_dbg = true;

   /**
    * Optional writer supplied by a caller; prnMsg and exitMsg copy messages into it with the
    * WFXLoad: prefix.
    */
   static PrintWriter            logFile = null;
   /**
    * Return mode: when true, exitMsg only records the error and returns, and the caller learns of
    * the failure through m_errFound.
    */
   static boolean                m_returnErr = false;
   /**
    * Set by exitMsg on every error; the entry points read it to stop early or to report failure.
    */
   static boolean                m_errFound = false;

   /**
    * True when the caller supplied the connection: errors then throw RuntimeException instead of
    * calling System.exit, and the connection is neither closed nor released here.
    */
   static boolean                m_isProgrammaticInvocation = false;
   /**
    * Owner filter passed to the download procedure; empty string when not given.
    */
   static String                 m_owner;
   /**
    * Holds the argument after the object so getParameter can compare it with OWNER_TAG.
    */
   static String                 m_check;
   /**
    * Set only when the flag holds both u and f; makes doUpload put the loader in FORCE mode
    * instead of UPGRADE.
    */
   static boolean                m_isforce = false;

   // hash table for language
   private static Hashtable    m_JavaLangList;

   /**
    * Prefix of the comment naming the source database. doDownload appends to it, so init()
    * restores it; otherwise a second run in the same JVM would append twice.
    */
   static String                 sourceDB = "\n<!-- Source Database ";

   /**
    * Warnings counted during upload, by warnMsg2 and by duplicate agents, and reported at the end
    * of doUpload.
    */
   static int                    warnCnt = 0;

   // messages
   final static String welcomeMsg              = "\nOracle Workflow XML Loader 2.6.4.0.0\n";
   final static String dbgModeMsg              = "\nDebug Mode\n";

   /**
    * Outer element that wraps the whole downloaded file; on upload, a line containing the closing
    * form ends reading.
    */
   final static String tagBeginClob            = "<oracle.apps.wf.event.all.sync>";
   final static String tagEndClob              = "</oracle.apps.wf.event.all.sync>";
   /**
    * Each object in the file sits between these two tags; download copies such blocks and upload
    * cuts the file into them.
    */
   final static String tagBegin                = "<WF_TABLE_DATA>";
   final static String tagEnd                  = "</WF_TABLE_DATA>";

   /**
    * Opening tags that getObjectType looks for to decide which kind of object a block holds; the
    * matched tag goes to the upload procedure as its first argument.
    */
   final static String tagSystem               = "<WF_SYSTEMS>";
   final static String tagAgent                = "<WF_AGENTS>";
   final static String tagAgentGroup           = "<WF_AGENT_GROUPS>";
   final static String tagEvent                = "<WF_EVENTS>";
   final static String tagEventGroup           = "<WF_EVENT_GROUPS>";
   final static String tagEventSub             = "<WF_EVENT_SUBSCRIPTIONS>";

   /**
    * Used by warnMsg to pull the name and system GUID out of a rejected block for the warning
    * text.
    */
   final static String tagNameBeg              = "<NAME>";
   final static String tagNameEnd              = "</NAME>";
   final static String tagSysGuidBeg           = "<SYSTEM_GUID>";
   final static String tagSysGuidEnd           = "</SYSTEM_GUID>";

   final static String strStartStr             = "WFXLoad: ";
   final static String strException            = "Exception encountered in ";
   final static String strFcnMain              = "main - ";
   final static String strReturnMode           = "Return mode";
   final static String strSetCharSet           = "CHARSET property is null, set internally to UTF-8";
   final static String strConnTo               = "Connecting to ";
   final static String strAt                   = "@";
   final static String strDash                 = " -- ";
   final static String strConnFail             = "Unable to connect to ";
   final static String strConnMsg              = "Please verify if the Database Connection information is correct";
   final static String strNoConn               = "Database Connection is unavailable";
   final static String strConnOk               = "Connected to ";
   final static String strFcnexecWFXLoad       = "execWFXLoad - ";
   final static String strArgLen               = "argLen: ";
   final static String strInvalidLoadFlag      = "Invalid loading flag... ";
   final static String strFlagOption           = "must be either -u or -d.";
   final static String strExit                 = "Now exiting...";
   final static String strErrParam             = " input parameters received while a minimum of 8 parameters is needed for upload";
   final static String strParam                = "Parameter ";
   final static String strColon                = ": ";
   final static String strProtocolErr          = "Invalid protocol, either 'oci8' or 'thin' is needed.";
   final static String strErrLang              = "Invalid language.";
   final static String strErrObj               = "Invalid object value, must be either EVENTS, EVENT_GROUPS, SUBSCRIPTIONS, or AGENTS.";
   final static String strErrObj02             = "Missing value, should include Object in download mode.";   
   final static String strTotParam             = "Total parameter input: ";
   final static String strWarnMsg1             = "Warning: Object ";
   final static String strWarnMsg2             = " with name ";
   final static String strWarnMsg3             = " and system ";
   final static String strWarnMsg4             = " already exists";
   final static String strUsage1               = "Usage:";
   final static String strUsage2               = 
    "jre oracle.apps.fnd.wf.WFXLoad -u{f} <user> <password> <connect string> <protocol> <language> <xml file>";
   final static String strUsage3               = "or";
   final static String strUsage4               = 
    "jre oracle.apps.fnd.wf.WFXLoad -d{e} <user> <password> <connect string> <protocol> <language> <xml file> <object> {<key>} {<OWNER_TAG>} {<owner>} ";
   final static String strBlank                = "";
   final static String strFileCharSet          = "File is written using character set ";
   final static String strFileNonUTF8          = "Non-UTF8 character set is used";
   final static String strExSQL                = "SQL ";
   final static String strExIO                 = "IO ";
   final static String strEx                   = "Exception encountered ";
   final static String strExDown               = "during download: ";
   final static String strDownloadOk           = "Download completed successfully.";
   final static String strExUp                 = "during upload: ";
   final static String strFile                 = "File ";
   final static String strNotFound             = " not found.";
   final static String strFileCharSetRead      = "File is read using character set ";
   final static String strUpload               = "Fatal error encountered during upload between line ";
   final static String strAnd                  = " and ";
   final static String strInvObj               = "Invalid Object Type at line ";
   final static String strEncounter            = " encountered before ";
   final static String strAtLine               = " at line ";
   final static String strErrTerm              = "Premature termination.";
   final static String strObj0                 = "No object is loaded to the database...";
   final static String strObj1                 = "Loaded 1 object to the database...";
   final static String strObj2a                = "Loaded ";
   final static String strObj2b                = " objects to the database...";
   final static String strWarn1                = "with 1 warning";
   final static String strWarn2a               = "with ";
   final static String strWarn2b               = " warnings";
   final static String strUploadOk             = "Upload completed successfully.";
   /**
    * Start of the XML declaration; doDownload appends the encoding and the closing ?>.
    */
   final static String xmlHead                 = "<?xml version = '1.0' ";
   final static String strErrDownload          = "Error encountered when download.";
   final static String strErrUpload            = "Error encountered when upload.";
   /**
    * Marker argument, compared case-insensitively after the object; the argument after it becomes
    * m_owner.
    */
   final static String m_ownertag              = "OWNER_TAG";

   /**
    * Header comment block written after the XML declaration of an EVENTS download.
    */
   final static String tagDrvEvt =
   "\n" +
   "<!-- $Header: WFXLoad.java 120.11.12020000.5 2016/06/02 16:26:15 devuser ship $ -->\n" +
   "<!-- dbdrv: exec java oracle/apps/fnd/wf WFXLoad.class java &phase=daa+38 \\ -->\n" +
   "<!-- dbdrv: checkfile:~PROD:~PATH:~FILE \\ -->\n" +
   "<!-- dbdrv: -u &un_apps &pw_apps &jdbc_db_addr &jdbc_protocol US \\ -->\n" +
   "<!-- dbdrv: &fullpath_~PROD_~PATH_~FILE -->";

   /**
    * Header block for EVENT_GROUPS downloads; it differs from the EVENTS block only in the phase
    * value.
    */
   final static String tagDrvEvtGrp =
   "\n" +
   "<!-- $Header: WFXLoad.java 120.11.12020000.5 2016/06/02 16:26:15 devuser ship $ -->\n" +
   "<!-- dbdrv: exec java oracle/apps/fnd/wf WFXLoad.class java &phase=daa+37 \\ -->\n" +
   "<!-- dbdrv: checkfile:~PROD:~PATH:~FILE \\ -->\n" +
   "<!-- dbdrv: -u &un_apps &pw_apps &jdbc_db_addr &jdbc_protocol US \\ -->\n" +
   "<!-- dbdrv: &fullpath_~PROD_~PATH_~FILE -->";

   /**
    * Header block for AGENTS downloads; its text is the same as the EVENTS block.
    */
   final static String tagDrvAgt =
   "\n" +
   "<!-- $Header: WFXLoad.java 120.11.12020000.5 2016/06/02 16:26:15 devuser ship $ -->\n" +
   "<!-- dbdrv: exec java oracle/apps/fnd/wf WFXLoad.class java &phase=daa+38 \\ -->\n" +
   "<!-- dbdrv: checkfile:~PROD:~PATH:~FILE \\ -->\n" +
   "<!-- dbdrv: -u &un_apps &pw_apps &jdbc_db_addr &jdbc_protocol US \\ -->\n" +
   "<!-- dbdrv: &fullpath_~PROD_~PATH_~FILE -->";

   /**
    * Header block for SUBSCRIPTIONS downloads.
    */
   final static String tagDrvSub =
   "\n" +
   "<!-- $Header: WFXLoad.java 120.11.12020000.5 2016/06/02 16:26:15 devuser ship $ -->\n" +
   "<!-- dbdrv: exec java oracle/apps/fnd/wf WFXLoad.class java &phase=daa+39 \\ -->\n" +
   "<!-- dbdrv: checkfile:~PROD:~PATH:~FILE \\ -->\n" +
   "<!-- dbdrv: -u &un_apps &pw_apps &jdbc_db_addr &jdbc_protocol US \\ -->\n" +
   "<!-- dbdrv: &fullpath_~PROD_~PATH_~FILE -->";

   /**
    * Translatability block written right after the outer opening element, only for EVENTS
    * downloads.
    */
   final static String tagTransEvt =
   "<ExternalElement>\n" +
   "<OraTranslatibility>\n" +
   "<XlatElement Name=\"WF_EVENTS\">\n" +
   "<XlatID>\n" +
   "<Key>NAME</Key>\n" +
   "</XlatID>\n" +
   "<XlatElement Name=\"DISPLAY_NAME\" MaxLen=\"80\"\n" +
   "Expansion=\"50\"/>\n" +
   "<XlatID>\n" +
   "<Key Type=\"CONSTANT\">DISPLAY_NAME</Key>\n" +
   "</XlatID>\n" +
   "<XlatElement Name=\"DESCRIPTION\" MaxLen=\"2000\"\n" +
   "Expansion=\"50\"/>\n" +
   "<XlatID>\n" +
   "<Key Type=\"CONSTANT\">DESCRIPTION</Key>\n" +
   "</XlatID>\n" +
   "</XlatElement>\n" +
   "</OraTranslatibility>\n" +
   "</ExternalElement>";

   /**
    * Header block for ALL downloads.
    */
   final static String tagDrvNone =
   "\n" +
   "<!-- $Header: WFXLoad.java 120.11.12020000.5 2016/06/02 16:26:15 devuser ship $ -->\n" +
   "<!-- dbdrv: none -->\n";

   /**
    * Templates for warnMsg2; &0 and &1 are replaced by the parameters in order.
    */
   final static String[] warnings = {
      "Warning: Object &0 references non-existed event GUID &1"
   };

   /**
    * Command-line entry. A null connection makes execWFXLoad build its own. On this path errors
    * end the process with status 1 inside exitMsg, so reaching System.exit(0) means no fatal error
    * stopped the run.
    */
   public static void main(String args[]) throws Exception {
      WFXLoad wfxload = new WFXLoad();

      wfxload.execWFXLoad(args, (Connection) null);
      System.exit(0);
   }

   /**
    * Resets all shared static state to its defaults. Entry points must call it before setting
    * logFile, m_returnErr or m_isProgrammaticInvocation, because it clears them.
    */
   private static void init()
   {
      m_user = null;
      m_pwd = null;
      m_protocol = null;
      m_conStr = null;
      m_flag = null;
      m_isDownload = false;
      m_lang = null;
      m_srcFile = null;
      m_isExact = false;
      m_object = null;
      m_key = null;
      m_charSet = null;

      m_host = null;
      m_port = null;
      m_sid = null;
      m_jdbcStr = null;

      m_dbg = true;

      logFile = null;
      m_returnErr = false;
      m_errFound = false;

      m_isProgrammaticInvocation = false;
      m_owner = null;
      m_check = null;
      m_isforce = false;

      m_JavaLangList = null;

      warnCnt = 0; 

      sourceDB = "\n<!-- Source Database ";
   }

   /**
    * Core of the stand-alone path: it parses the arguments, builds its own WFDB, picks the
    * character set, checks the connection and runs callProcedure. It does not call init(), so
    * callers prepare a clean state and any log file first.
    */
   public static void execWFXLoad(String args[]) throws Exception
   {
      WFDB db;
      WFContext wfcontext;

      prnMsg(welcomeMsg);

      getParameter(args);

      //
      // Exit the program if incorrection parameters/values are found.
      //
      if (m_errFound)
      {
         // Reached only in return mode; in the other modes exitMsg has already exited or thrown.
         return;
      }

      if (m_dbg)
      {
         prnMsg(dbgModeMsg);
      }

      // WFDB receives the user, password, JDBC URL prefix and connect string as separate values.
      db = new WFDB(m_user, m_pwd, m_jdbcStr, m_conStr);

      // The CHARSET system property decides the file encoding; without it UTF-8 is used.
      m_charSet = System.getProperty("CHARSET");
      if (m_charSet == null)
      {
         dbgMsg(strSetCharSet);
         m_charSet = "UTF-8";
      }

      try
      {
         wfcontext = new WFContext(db, m_charSet);

         prnMsg(strConnTo + m_user + strAt + m_conStr + strDash + m_charSet);

         // A null connection means the WFDB could not connect, so the run stops with a hint to
         // check the connection details.
         if (wfcontext.getDB().getConnection() == null)
         {
            prnMsg(strConnFail + m_conStr);
            exitMsg(strConnMsg);
            return;
         }
         else
         {
            prnMsg(strConnOk + m_conStr);
         }

         // Download or upload is chosen by the flag parsed above, and the file name comes from the
         // arguments.
         callProcedure(wfcontext, m_isDownload, m_srcFile);
      }
      catch(Exception ex)
      {
         exitMsg(strException + strFcnexecWFXLoad + ex.getMessage());
      }
   }

   /**
    * Entry for a container. With no connection it behaves like the command line; with a connection
    * it runs the programmatic path and turns any exception into the return value, 0 for success
    * and 1 for failure. Errors on the null-connection path go through exitMsg and end the process
    * instead of returning.
    */
   public int execWFXLoad(String args[], Connection appsConn) throws Exception
   {
      init();

      Connection   conn = null;

      if (appsConn == null)
      {
         //
         // Called from WFXLoad (main) so a new Connection needs to be created.
         //
         try
         {
            m_isProgrammaticInvocation = false;
            execWFXLoad(args);
         }
         catch (Exception e)
         {
            exitMsg(strException + strFcnexecWFXLoad + "(String args[]): " +
                    e.getMessage());
         }
      }
      else
      {
         //
         // Container passes an Application Connection.
         //
         m_dbg = false;
         // The character set is resolved here and passed on, because the three-argument method
         // does not read the property itself.
         String charSet = null;

         charSet = System.getProperty("CHARSET");
         if (charSet == null)
         {
            dbgMsg(strSetCharSet);
            charSet = "UTF-8";
         }

         try
         {
            conn = appsConn;

            execWFXLoad(args, conn, charSet);
         } 
         catch (Exception e)
         {
            prnMsg(strException + strFcnexecWFXLoad + "(String args[], Connection appsConn): " +
                   e.getMessage());
            // On the programmatic path exitMsg throws RuntimeException, so argument, connection
            // and load errors all arrive here and give 1.
            return 1;
         }
      }

      return 0;
   }

   //
   // Allow output messages to be written into a log file.
   // Errors are reported through the return value instead of
   // System.exit(), including any exception raised while loading.
   //
   public static boolean execWFXLoad(PrintWriter logfile, String args[])
   throws Exception
   {
      init();
      // Set after init(), which would otherwise clear both values.
      logFile = logfile;
      m_returnErr = true;

      prnMsg(strStartStr + strReturnMode);

      try
      {
         execWFXLoad(args);
      }
      catch(Exception e)
      {
         exitMsg(strException + strFcnMain + e.getMessage());
      }

      // True when any error was recorded, false on success.
      return m_errFound;
   }

   //
   // Allow output messages to be written into a log file.
   //
   public static void execWFXLoad(String args[], PrintWriter logfile)
   throws Exception {
      init();
      // Unlike the boolean variant, return mode stays off, so errors still close the log and end
      // the process.
      logFile = logfile;

      execWFXLoad(args);
   }

   //
   // This method assumes that appsConn is an Applications DB Connection.
   //
   public static void execWFXLoad(String args[], Connection appsConn,
                                  String charSet)
   throws Exception {

      init();

      // Set right after init() so that exitMsg throws instead of exiting, even during argument
      // parsing, and callProcedure leaves the caller's connection open.
      m_isProgrammaticInvocation = true;

      WFDB db;
      WFContext wfcontext;

      prnMsg(welcomeMsg);

      getParameter(args);

      //
      // Exit the program if incorrection parameters/values are found.
      //
      if (m_errFound)
      {
         return;
      }

      // WFDB wraps the caller's connection instead of opening one; m_user and m_conStr still come
      // from the arguments and appear only in messages.
      db = new WFDB();
      db.setConnection(appsConn);

      m_charSet = charSet;

      try
      {
         wfcontext = new WFContext(db, m_charSet);

         prnMsg(strConnTo + m_user + strAt + m_conStr + strDash + m_charSet);

         if (wfcontext.getDB().getConnection() == null)
         {
            prnMsg(strConnFail + m_conStr);
            exitMsg(strConnMsg);
            return;
         }
         else
         {
            prnMsg(strConnOk + m_conStr);
         }

         callProcedure(wfcontext, m_isDownload, m_srcFile);
      }
      catch(Exception ex)
      {
         dbgMsg(strException + strFcnexecWFXLoad + ex.getMessage());
         // Rethrown so the caller sees the failure; the connection is not closed here.
         throw ex;
      }
   }

   /**
    * Prints the database-side workflow error stack first, while the connection is still usable,
    * then releases the connection unless the caller owns it, and finally passes the message to
    * exitMsg.
    */
   static void exitWFXLoad(WFContext wfcontext, String errMsg) {
      getErrorStack(wfcontext);
      if (!m_isProgrammaticInvocation)
      {
         wfcontext.releaseJDBCConnection();
      }
      exitMsg(errMsg);
   }

   /**
    * Reads positional arguments in a fixed order: optional DebugMode, flag, user, password,
    * connect string, protocol, language and file, plus object, key and owner for download. Each
    * invalid value goes through exitMsg followed by return, so in return mode parsing stops at the
    * first error with m_errFound set.
    */
   static void getParameter(String args[])
   {
      int loc = -1;
      int uLoc = -1;
      int eloc = -1;
      int fLoc = -1;
      int ind = 0;

      int argLen = args.length;

      // Either mode needs at least seven arguments, and a DebugMode first argument counts toward
      // that total.
      if (argLen > 6)
      {
         //
         // Get loading mode/flag: -d{e} for download or -u{f} for upload.
         //
         m_flag = args[ind++];

         if (m_flag.equals("DebugMode"))
         {
            m_dbg = true;

            // With DebugMode the flag is the second argument, and every later position shifts by
            // one.
            m_flag = args[ind++];

            dbgMsg(strArgLen + argLen);
         }
         else
         {
            m_dbg = false;
         }

         // The dash and the letters may appear anywhere in the flag; for example -ud holds both d
         // and u and is rejected below.
         loc = m_flag.indexOf('-');
         if (loc == -1)
         {
            exitMsg(strInvalidLoadFlag);
            return;
         }

         loc = m_flag.indexOf('d');
         uLoc = m_flag.indexOf('u');
         eloc = m_flag.indexOf('e');
         fLoc = m_flag.indexOf('f');

         dbgMsg("dLoc: " + loc + " uLoc: " + uLoc + " eLoc: " + eloc +
                " fLoc: " + fLoc);

         // Check for the action - download - upload
         if ((loc == -1 && uLoc == -1) || (loc != -1 && uLoc != -1))
         {
            exitMsg(strInvalidLoadFlag + strFlagOption);
            return;
         }

         if (loc != -1)
         {
            // download
            m_isDownload = true;
         }
         else
         {
            // upload
            m_isDownload = false;
         }

         // Check download mode - normal vs exact (dump the entire objects)
         // only when it is download and exact mode is on.
         if (eloc != -1 && loc != -1 )
         {
            m_isExact = true;
         }

         // Check upload mode - upgrade vs force - force objects regardless of version
         if ((fLoc != -1) && (uLoc != -1)) {
            m_isforce = true;
         }

         dbgMsg("wfxload flag: isDownload - " + m_isDownload + " isExact - " +
                m_isExact);

         // Download also needs an object, so it needs eight arguments. A DebugMode run with
         // exactly eight arguments passes this test but then finds no object and stops at
         // strErrObj02.
         if (m_isDownload && argLen < 8)
         {
            showUsage();
            prnMsg(argLen + strErrParam);

            // Display input parameters in debug mode
            if (argLen > 0)
            {
               if (args[0].equals("DebugMode"))
               {
                  for (int i=0; i<argLen; i++)
                  {
                     prnMsg(strParam + i + strColon + args[i]);
                  }
               }
            }

            exitMsg(strExit);
            return;
         }

         // Continue to get other parameters
         m_user = args[ind++];

         dbgMsg("user: " + m_user);

         m_pwd = args[ind++];

         dbgMsg("password: ***");

         m_conStr = args[ind++];

         dbgMsg("connect string: " + m_conStr);

         m_protocol = args[ind++];

         dbgMsg("protocol: " + m_protocol);

         // The protocol, compared case-insensitively, chooses the JDBC URL prefix; any value other
         // than oci8 or thin stops the run.
         if (m_protocol.equalsIgnoreCase("oci8"))
         {
            m_jdbcStr = "jdbc:oracle:oci8:@";
         }
         else if (m_protocol.equalsIgnoreCase("thin"))
         {
            m_jdbcStr = "jdbc:oracle:thin:@";
         }
         else
         {
            exitMsg(strProtocolErr);
            return;
         }

         m_lang = args[ind++];

         // translateLang returns the word INVALID instead of null when the name cannot be mapped.
         m_lang = translateLang(m_lang);

         if (m_lang.equals("INVALID"))
         {
            exitMsg(strErrLang);
            return;
         }

         dbgMsg("translated lang: " + m_lang);

         m_srcFile = args[ind++];

         dbgMsg("srcFile: " + m_srcFile);

         if (m_isDownload)
         {
            if (ind >= argLen) 
            {  
               exitMsg(strErrObj02);
               return;
            } 

            // Current parameter index in args[] should point to the object.
            m_object = args[ind++];

            if (m_object.equalsIgnoreCase("EVENTS") ||
                m_object.equalsIgnoreCase("EVENT_GROUPS") ||
                m_object.equalsIgnoreCase("AGENTS") ||
                m_object.equalsIgnoreCase("SUBSCRIPTIONS") )
            {
                // If the next argument is OWNER_TAG, the key is empty and the argument after it is
                // the owner. Otherwise that argument is the key, the following one is skipped as
                // the marker, and the one after is the owner. For example, EVENTS K1 OWNER_TAG O1
                // gives key K1 and owner O1, while EVENTS OWNER_TAG O1 gives an empty key and
                // owner O1.
                if(ind < argLen)
                {
                   m_check = args[ind];
                   if(m_check.equalsIgnoreCase(m_ownertag))
                   {
                      m_key = new String();
                      ind = ind + 1;
                      if(ind < argLen)
                      {
                         m_owner = args[ind];
                      }
                      else {
                         m_owner = new String();
                      }
                      dbgMsg("Owner: " + m_owner);
                   }
                   else
                   {
                      m_key = args[ind++];
                      dbgMsg("key: " + m_key);
  
                      if(ind < argLen)
                      {
                         // The argument skipped here is not compared with OWNER_TAG, so any value
                         // in that position is treated as the marker.
                         ind = ind + 1;
                         if(ind < argLen)
                         {
                            m_owner = args[ind];
                         }
                         else {
                            m_owner = new String();
                         }
                         ind = ind + 1;
                         dbgMsg("Owner: " + m_owner);
                       } 
                       else
                       { m_owner = new String();
                       }
                    }
                 } 
                 else
                 {
                    m_key = new String();
                    m_owner = new String();
                 }
             } 
             else if(m_object.equalsIgnoreCase("ALL")) {
                // ALL downloads without a key or owner, so both become empty strings.
                m_key = new String();
                m_owner = new String();
             } else
             {
                 exitMsg(strErrObj);
                 return;
             }
         }
      }
      else
      {
         //
         // Not all parameters are supplied
         //
         showUsage();

         // Display input parameters in debug mode
         if (argLen > 0)
         {
            if (args[0].equals("DebugMode"))
            {
               for (int i=0; i<argLen; i++)
               {
                  prnMsg(strParam + i + strColon + args[i]);
               }
            }
         }
         // Reports how many arguments arrived and stops.
         exitMsg(strTotParam + argLen);
      }
   }

   static void dbgMsg (String msg)
   {
      // Prints only when debug output is on.
      if (m_dbg)
      {
         prnMsg(msg);
      }
   }

   static void prnMsg (String msg)
   {
      // Always writes to standard output; the copy in the log carries the WFXLoad: prefix.
      System.out.println(msg);
      if (logFile != null)
      {
         logFile.println(strStartStr + msg);
      }
   }

   /**
    * Central error exit. It marks m_errFound and writes the message only to the log, not to
    * standard output. In return mode it returns, and the caller must stop on its own; otherwise it
    * closes the log and either throws RuntimeException for programmatic runs or ends the process
    * with status 1.
    */
   static void exitMsg (String msg)
   {
      m_errFound = true;

      if (logFile != null)
      {
         logFile.println(strStartStr + msg);
      }

      if (!m_returnErr)
      {
         if (logFile != null)
         {
            logFile.close();
         }

         if (m_isProgrammaticInvocation)
         {
            // Programmatic callers get an exception instead of System.exit,
            // so they keep control of their own connection.
            throw new RuntimeException(msg);
         }
         else
         {
            System.exit(1);
         }
      }
   }

   static void warnMsg (String tag, String tmpBuffer)
   {
      // Strips the angle brackets from the type tag, so <WF_AGENTS> becomes WF_AGENTS.
      String tagName = tag.substring(1, tag.length()-1);
      String name = null;
      String guid = null;
      int ind1 = -1;
      int ind2 = -1;
      int ind3 = -1;
      int ind4 = -1;
      int indTag1 = tagNameBeg.length();
      int indTag2 = tagSysGuidBeg.length();

      ind1 = tmpBuffer.indexOf(tagNameBeg);
      ind3 = tmpBuffer.indexOf(tagNameEnd);
      // Takes the text between the first <NAME> and </NAME>, and below between the first
      // SYSTEM_GUID pair; a missing pair leaves that part as null in the message.
      if (ind1 != -1 && ind3 != -1)
      {
         name = tmpBuffer.substring(ind1+indTag1, ind3);
      }      

      ind2 = tmpBuffer.indexOf(tagSysGuidBeg);
      ind4 = tmpBuffer.indexOf(tagSysGuidEnd);
      if (ind2 != -1 && ind4 != -1)
      {
         guid = tmpBuffer.substring(ind2+indTag2, ind4);
      }

      prnMsg(strWarnMsg1 + tagName + strWarnMsg2 + name +
             strWarnMsg3 + guid + strWarnMsg4);

   }

   // It only can handle warning message with maximum parameter 10
   static void warnMsg2(int msgIndex, String[] params) {

      // Placeholders run from &0 to &9: the search string has two characters, and only the first
      // digit of i goes into its second character, so ten is the limit.
      int max = 10;
      int i = 0;
      int from = 0;
      int at = 0;
      StringBuffer searchStr = new StringBuffer(2);
      StringBuffer tempStr = new StringBuffer(4000);
      String msgTmp = warnings[msgIndex];

      // construct the search string
      searchStr.append("&").append(i);

      i = 0;
      // For warnings[0] with parameters WF_EVENT_GROUPS and G1, &0 is found at index 16, so the
      // first 16 characters and WF_EVENT_GROUPS are copied and from becomes 18. Next, &1 is found,
      // and the text before it plus G1 are copied.
      while (i < params.length && i < max) {
         // look for the occurrence of the search string
         at = msgTmp.indexOf(searchStr.toString(), from);

         // collect the prefix followed by the parameter
         tempStr.append(msgTmp.substring(from, at)).append(params[i]);

         // continue after the &n placeholder
         from = at + 2;

         i++;

         searchStr.setCharAt(1, (i+"").charAt(0));

      }

      // Each call counts toward the warning total printed at the end of doUpload.
      warnCnt++;

      prnMsg(tempStr.toString());
   }

   // display the usage when input parameters do not match the minimum
   // requirement
   static void showUsage()
   {
      prnMsg(strUsage1);
      prnMsg(strUsage2);
      prnMsg(strUsage3);
      prnMsg(strUsage4);
      prnMsg(strBlank);
   }

   //
   // download
   //
   static boolean doDownload(String fileName, Connection conn) throws Exception
   {
      int      clobLen = 0;
      int      begPos = 0;
      int      endPos = 1;
      int      curPos = 0;
      // Length of </WF_TABLE_DATA>, two plus thirteen plus one characters, used so that each
      // copied block includes its end tag.
      int lenEndTag = 16;
      int exactFlag = 0;
      String   subStr = null;

      OracleCallableStatement stmt = null;
      BufferedWriter   outs = null;
      // Used as the start offset of the first position() search, since CLOB offsets begin at 1.
      int              charSetLen = 1;

      String query = "begin WF_EVENT_SYNCHRONIZE_PKG.createsyncclob(:1,:2,:3,:4,:5); end;";
      String query2 = "begin WF_EVENT_SYNCHRONIZE_PKG.createsyncclob2(:1,:2,:3,:4,:5,:6,:7); end;";
      String query3 = "select sys_context('USERENV','DB_NAME') from dual";
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      CLOB inClob = null;

      dbgMsg ("Entered doDownload()");

      dbgMsg("object: " + m_object);
      dbgMsg("key: " + m_key);
      dbgMsg("isExact: " + m_isExact);

      exactFlag = m_isExact ? 1 : 0;

      dbgMsg("isExactNum: " + exactFlag);

      try
      {
         // The seven-argument procedure also returns an error code and message, and a non-null
         // code is reported as a download error.
         try 
         {
            stmt = (OracleCallableStatement) conn.prepareCall(query2);

            stmt.setString(1, m_object);
            stmt.setString(2,m_key);
            stmt.setInt(3,exactFlag);
            stmt.setString(4,m_owner);
            stmt.registerOutParameter(5, Types.CLOB);
            stmt.registerOutParameter(6, Types.VARCHAR,0,30);
            stmt.registerOutParameter(7, Types.VARCHAR,0,2000);
            stmt.executeUpdate();
            String err_code = stmt.getString(6);
            String err_msg  = stmt.getString(7);
            if (err_code != null)
            {
              exitMsg(strErrDownload + "\n" + err_msg);
            }
         }
         catch (SQLException e)
         {
            // Any SQLException from the newer call falls back to the five-argument procedure,
            // which returns only the CLOB.
            if (stmt != null)
              stmt.close();
            stmt = (OracleCallableStatement) conn.prepareCall(query);
            stmt.setString(1, m_object);
            stmt.setString(2,m_key);
            stmt.setInt(3,exactFlag);
            stmt.setString(4,m_owner);
            stmt.registerOutParameter(5, Types.CLOB);
            stmt.executeUpdate();
         }

         dbgMsg ("doDownload: executeUpdate");

         // Both calls put the CLOB in parameter 5, so this read works whichever call succeeded.
         inClob = stmt.getCLOB(5);

         dbgMsg ("doDownload: inClob handle is " + inClob);

         if (inClob == null)
         {
            return false;
         }

         //get length of the inClob
         clobLen = (int)inClob.length();

         dbgMsg ("clobLen: " + clobLen);
         dbgMsg ("Print Clob: " + inClob.getSubString(1, clobLen));

         try
         {
           // If Java does not know m_charSet, the file is written in the platform default
           // encoding, while the declaration below still names m_charSet.
           outs = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), m_charSet));
           prnMsg(strFileCharSet + m_charSet);
         }
         catch (java.io.UnsupportedEncodingException ex)
         {
           outs = new BufferedWriter(new FileWriter(fileName));
           prnMsg(strFileNonUTF8);
         }

         // Both positions are 1-based; -1 from either means no complete block exists, and the loop
         // below writes nothing.
         begPos = (int)inClob.position(tagBegin,charSetLen);
         endPos = (int)inClob.position(tagEnd, charSetLen);

         //write xml header
         outs.write (xmlHead + "encoding = '" + m_charSet + "'?>");
         outs.newLine();

         // XML drive files
         if (m_object.equalsIgnoreCase("EVENTS"))
         {
            outs.write(tagDrvEvt);
         }
         else if (m_object.equalsIgnoreCase("EVENT_GROUPS"))
         {
            outs.write(tagDrvEvtGrp);
         }
         else if (m_object.equalsIgnoreCase("SUBSCRIPTIONS"))
         {
            outs.write(tagDrvSub);
         }
         else if (m_object.equalsIgnoreCase("AGENTS"))
         {
            outs.write(tagDrvAgt);
         }
         else if (m_object.equalsIgnoreCase("ALL"))
         {
            outs.write(tagDrvNone);
         }
         else
         {
            exitMsg(strErrObj);
            return false;
         }
         // add source DB info as a comment
         pstmt = conn.prepareStatement(query3);
         rs = pstmt.executeQuery();
         if (rs.next())
         {
            sourceDB = sourceDB + rs.getString(1) + " -->";
         }
         else
         {
            sourceDB = sourceDB + " UNKNOWN -->";
         }
         outs.write(sourceDB);

         rs.close();
         pstmt.close();

         outs.newLine();
         outs.newLine();

         //write beginning clob tag
         outs.write(tagBeginClob);

         // write transalatibility comment for Events
         if (m_object.equalsIgnoreCase("EVENTS"))
         {
            outs.write(tagTransEvt);
         }

         outs.newLine();

         dbgMsg("begPos: " + begPos + " endPos: " + endPos);

         // write out each block from its begin tag through its end tag
         while (begPos != -1 && endPos != -1)
         {
            subStr  = inClob.getSubString(begPos, (endPos+lenEndTag-begPos));
            dbgMsg("************************");
            dbgMsg("--" + subStr + "--");

            outs.write(subStr);
            outs.newLine();
            
            endPos += lenEndTag;
            curPos = endPos;
            dbgMsg("*********************** curPos: " + curPos);
            begPos = (int)inClob.position(tagBegin,curPos);
            endPos = (int)inClob.position(tagEnd,curPos);
            dbgMsg("begPos: " + begPos + " endPos: " + endPos);
         }

            //write out ending clob tag
         outs.write(tagEndClob);

         //flush buffer
         outs.flush();
         outs.close();
         stmt.close();
      }
      catch(SQLException ex)
      {
            // Each handler closes what was opened, prints the message and reports failure through
            // the return value.
            if (stmt != null)
              stmt.close();
         if (outs != null)
         {
            outs.close();
         }
         prnMsg(strExSQL + strEx + strExDown + ex.getMessage());
         return false;
      }
      catch(IOException ioe)
      {
            if (stmt != null)
              stmt.close();
         if (outs != null)
         {
            outs.close();
         }
         prnMsg(strExIO + strEx + strExDown + ioe.getMessage());
         return false;
      }
      catch(Exception e)
      {
            if (stmt != null)
              stmt.close();
         if (outs != null)
         {
            outs.close();
         }
         prnMsg(strEx + strExDown + e.getMessage());
         return false;
      }

      prnMsg(strDownloadOk);
      return true;
   }

   /**
    * Sends one block and its type tag to the three-argument upload procedure and reads back its
    * message of up to 4000 characters. Returns 0 when the object was taken, including when the
    * message only carried a warning, and 1 when an agent hit ORA-00001. Any other SQL error is
    * thrown to doUpload. The same prepared statement is reused for every block, and its parameters
    * are set again here.
    */
   static int doUploadObject(OracleCallableStatement stmt, String tag, String tmpBuffer, Connection conn)
                                             throws Exception
   {
      String          err = null;

      OracleCallableStatement warnstmt = null;

      dbgMsg ("Entered doUploadObject()");

      try
      {
         stmt.setString(1, tag);
         stmt.setString(2, tmpBuffer);
         stmt.registerOutParameter(3,Types.VARCHAR,0,4000);
         try {
             stmt.executeUpdate();
             err = stmt.getString(3);
             // A NON_EXIST_EVENT message for an event group becomes a warning, with the text after
             // the first colon taken as the missing GUID; the block still counts as uploaded.
             if ((err != null) && (err.indexOf("NON_EXIST_EVENT") != -1) &&
               (tag.equals(tagEventGroup)))
             {
               String[] params = {"WF_EVENT_GROUPS", err.substring(err.indexOf(":") + 1)};
               warnMsg2(0, params);
             }
         }
         catch (SQLException ex) {
            int errCode = ex.getErrorCode();

            // For error code 6550 the block is sent again through the two-argument procedure,
            // which has no message out parameter.
            if (errCode == 6550) {
              warnstmt = (OracleCallableStatement) conn.prepareCall(
              "begin WF_EVENT_SYNCHRONIZE_PKG.uploadobject(:1,:2); end;");
              warnstmt.setString(1, tag);
              warnstmt.setString(2, tmpBuffer);
              warnstmt.executeUpdate();
              return(0);
            }
            else throw ex;
         }
         finally {
            // The fallback statement is closed whether or not it ran.
            if (warnstmt != null) {
                warnstmt.close();
            }
         }
      }
      catch(SQLException e)
      {
         String msg = e.getMessage();

         // Treat unique constraint error for agent as a warning
         if ((msg.indexOf("ORA-00001") != -1) && (tag.equals(tagAgent)))
         {
             dbgMsg("Warning: " + msg);
             return(1);
         }
         else {
             // re-throw the exception
           throw e;
         }
      }
      catch(Exception e)
      {
         throw e;
      }

      return 0;
   }

   //
   // Upload
   //
   static boolean doUpload(String fileName, Connection conn) throws Exception
   {
      // Current line number, counted from 1 and used in messages; start holds the line where the
      // current block began.
      int              lineFeed = 1;
      String           lineBuffer = null;
      String           buffer = null;
      java.io.InputStreamReader in = null;
      java.io.FileReader inch = null;

      String query1 = "begin WF_EVENTS_PKG.loadersetmode(:1); end;";
      String query2 = "begin WF_EVENT_SYNCHRONIZE_PKG.Prepare_Zero_Down_Time; end;";
      String query3 = "begin WF_EVENT_SYNCHRONIZE_PKG.uploadobject(:1,:2,:3); end;";
      OracleCallableStatement stmt = null;

      int              numObj = 0;
      int              start = 1;

      DocumentBuilderFactory dbf = null;
      DocumentBuilder db = null;
      Document doc = null;
      String newCharSet = null;

      dbgMsg("Entered doUpload()");

      try
      {
         if (!(new File(fileName)).exists())
         {
            prnMsg(strFile + fileName + strNotFound);
            return false;
         }

         BufferedReader bfr = null;

         try
         {

           try
           {
               // The DOM parse only serves to learn the file's encoding; external entities and
               // DTDs are not loaded.
               dbf = DocumentBuilderFactory.newInstance();
               // the file is parsed only to read its encoding, so external entities stay unresolved
               dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
               dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
               dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
               db = dbf.newDocumentBuilder();
               doc = db.parse(new File(fileName));

               newCharSet = doc.getInputEncoding();
               dbgMsg("The encoding tag value read from file is:" + newCharSet);
         }
            catch (Exception ex)
            {
               // If parsing fails, the file is read with m_charSet instead.
               dbgMsg("Warning: Error when reading encoding charset from file "+fileName+" ->"+ex.toString());
               dbgMsg("Setting the charset to:"+m_charSet);
               newCharSet = m_charSet;
            }
            finally
            {
            	if(doc != null)
            		doc = null;
            	if(db != null)
            		db = null;
            	if(dbf != null)
            		dbf = null;
            }

            in  = new java.io.InputStreamReader(new FileInputStream(fileName),newCharSet);
            bfr = new BufferedReader(in);

            prnMsg(strFileCharSetRead + newCharSet);
         }
         catch (java.io.UnsupportedEncodingException ex)
         {
            // If Java does not know the charset, the platform default encoding is used.
            inch = new java.io.FileReader(fileName);
            bfr = new BufferedReader(inch);

            prnMsg(strFileNonUTF8);
         }

         try
         {
             // The loader mode is set before any object is sent: FORCE when the flag had f,
             // otherwise UPGRADE. A failure here ends the upload before anything is sent.
             stmt = (OracleCallableStatement) conn.prepareCall(query1);

             if (m_isforce)
             {
                stmt.setString(1, "FORCE");
             }
             else
             {
                stmt.setString(1, "UPGRADE");
             }

             stmt.executeUpdate();
         }
         catch (SQLException e)
         {
             String msg = e.getMessage();
             dbgMsg("Warning: " + msg);
             return false;
         } finally {
             if(stmt != null)
                 stmt.close();
         }

         dbgMsg ("Preparing tables for Zero Down Time");
         try
         {
             // This preparation also runs before the upload loop, and its failure stops the upload
             // as well.
             stmt = (OracleCallableStatement) conn.prepareCall(query2);
             stmt.executeUpdate();
         }
         catch (SQLException e)
         {
            String msg = e.getMessage();
            dbgMsg("Warning: " + msg);
            return false;
         } finally {
             if(stmt != null)
                 stmt.close();
         }

         // Construct the statement
         dbgMsg("Prepare upload query");
         // One statement is prepared for all blocks and closed after the loop.
         stmt = (OracleCallableStatement) conn.prepareCall(query3);

         // read lines from buffer reader
         while ((lineBuffer = bfr.readLine()) != null)
         {
           // For 8859_6 input, each line goes through WFBaseUtil.fixArabicNumericsfor8859_6 before
           // any tag is tested.
           if ("8859_6".equals(newCharSet)) {
             lineBuffer = WFBaseUtil.fixArabicNumericsfor8859_6(lineBuffer);
           }

           // The closing sync element ends reading even if more lines follow; a block still open
           // at that point is reported after the loop.
           if (lineBuffer.indexOf(tagEndClob) != -1)
           {
              dbgMsg("Last line: " + lineFeed + " lineBuffer: " + lineBuffer);
              break;
           }

           // A non-null buffer means a block is open; null means the reader is between blocks.
           if (buffer != null)
           {

                 // Empty lines inside a block are dropped; other lines keep their text and get a
                 // newline.
                 if (lineBuffer.equals(""))
                 {
                   dbgMsg("Line: " + lineFeed + " is null, skip");
                 }
                 else
                 {
                   dbgMsg("Appended line: " + lineFeed);
                   lineBuffer += "\n";

                   lineBuffer = lineBuffer.intern();
                   buffer = buffer.concat(lineBuffer);
                   buffer = buffer.intern();
                 }

                 // The end tag is tested only on lines after the opening one, so a begin and end
                 // tag on the same line do not close the block there.
                 if (lineBuffer.indexOf(tagEnd) != -1)
                 {
                    // A block with none of the known type tags stops the whole upload at this
                    // line.
                    String tag = getObjectType(buffer);
                    if (tag == null)
                    {
                       prnMsg(strInvObj + lineFeed);
                       if (inch != null)
                       {
                           inch.close();
                       }
                       if (in != null)
                       {
                           in.close();
                       }
                       return false;
                    }

                    dbgMsg("Line " + start + " to " + lineFeed + " is extracted");
                    dbgMsg("Object Type: " + tag + " has buffer:");
                    dbgMsg(buffer);

                    int ret = doUploadObject(stmt, tag, buffer, conn);
                    // On success the object is counted and the buffer cleared, so the next begin
                    // tag can open a new block.
                    if (ret == 0)
                    {
                       // upload the object successfully and reset the buffer
                       numObj++;
                       dbgMsg("Reset buffer: ");
                       dbgMsg(buffer);
                       buffer = null;
                    }
                    else if (ret == 1)
                    {
                       // Duplicated object, will not upload and reset the buffer
                       warnCnt++;
                       warnMsg(tag, buffer);
                       dbgMsg("Line " + start + " to " + lineFeed + " does not get uploaded due to warning");
                       dbgMsg("Reset buffer: ");
                       dbgMsg(buffer);
                       buffer = null;
                    }
                    else
                    {
                       // Error encountered
                       if (inch != null)
                       {
                           inch.close();
                       }
                       if (in != null)
                       {
                           in.close();
                       }
                       prnMsg(strUpload + start + strAnd + lineFeed);
                       return false;
                    }
                 }
           }
           else
           {
             // Between blocks only a begin tag matters; an end tag here means the file is out of
             // order, and the upload stops.
             if (lineBuffer.indexOf(tagBegin) != -1)
             {
                dbgMsg("Re-initialize tmpBuffer @ line " + lineFeed + " lineBuffer " + lineBuffer);
                buffer = lineBuffer + "\n";
                buffer = buffer.intern();
                start = lineFeed;
             }
             else if (lineBuffer.indexOf(tagEnd) != -1)
             {
                prnMsg(tagEnd + strEncounter + tagBegin + strAtLine + lineFeed);
                if (inch != null)
                {
                    inch.close();
                }
                if (in != null)
                {
                    in.close();
                }
                return false;
             }
             else
             {
                // skip this line for outside the <WF_TABLE_DATA> tag
                dbgMsg("Skip line " + lineFeed + " buffer " + lineBuffer);
             }
           }
           // Not reached for the closing line, because of the break above.
           lineFeed++;
         }

   dbgMsg("Done reading, close handlers");

   if (stmt != null)
   {
        stmt.close();
   }

   if (inch != null)
   {
       inch.close();
   }

   if (in != null)
   {
       in.close();
   }

   // A buffer still open after reading means the last block had no end tag, and false makes
   // callProcedure skip its commit.
   if (buffer != null)
   {
      prnMsg(strErrTerm);
      return false;
   }

   // Summary of the count; for example, 3 objects print Loaded 3 objects to the database...
   switch (numObj)
   {
      case 0:
         prnMsg(strObj0);
         break;
      case 1:
         prnMsg(strObj1);
         break;
      default:
         prnMsg(strObj2a + numObj + strObj2b);
         break;
   }

   switch (warnCnt)
   {
      case 0:
        break;
      case 1:
         prnMsg(strWarn1);
         break;
      default:
         prnMsg(strWarn2a + warnCnt + strWarn2b);
         break;
   }

   }
   catch(IOException ioe)
   {
        // I/O errors are printed and reported as false.
        if (stmt != null)
              stmt.close();
        if (inch != null)
              inch.close();
        if (in != null)
              in.close();
        prnMsg(strExIO + strEx + strExUp + ioe.getMessage());
        return false;
   }

   catch(Exception e)
   {
        // Other exceptions, including SQL errors thrown by doUploadObject, close the handles and
        // go back to callProcedure.
        if (stmt != null)
              stmt.close();
        if (inch != null)
              inch.close();
        if (in != null)
              in.close();
        prnMsg(strEx + strExUp + e.getMessage());
         throw e;
   }

   prnMsg(strUploadOk);
   return true;
   }

   /**
    * Runs one download or upload as a single transaction: auto-commit off, session language set,
    * and a commit only after the step returns true. A false result goes to exitWFXLoad, which
    * prints the database error stack and ends the run before the commit. The connection is closed
    * here only when this class opened it.
    */
   static void callProcedure(WFContext wfcontext, boolean isDownload, String fileName) throws Exception
   {
      Connection        lconn;

      try
      {
         lconn = wfcontext.getDB().getConnection();
         lconn.setAutoCommit(false);

         setLanguage(lconn, m_lang);

         if (isDownload) // downlaod
         {
            if (!doDownload(fileName, lconn))
            {
               exitWFXLoad(wfcontext, strErrDownload);
               return;
            }
         }
         else // upload
         {
            if (!doUpload(fileName, lconn))
            {
               exitWFXLoad(wfcontext, strErrUpload);
               return;
            }
         }

         lconn.commit();

         if (!m_isProgrammaticInvocation)
         {
            lconn.close();
         }
      }
      catch(SQLException sm)
      {
         // SQL errors from setLanguage, from commit or rethrown by doUpload end the run the same
         // way.
         exitWFXLoad(wfcontext, strExSQL + "Exception encountered: " + sm.getMessage());
      }
      catch(Exception e)
      {
         // Other exceptions pass to the caller unchanged.
         throw e;
      }
   }

   /**
    * Fetches the workflow error recorded on the database session through Wf_Core.Get_Error and
    * prints its code, message and stack, skipping any that are null. The fourth argument sets the
    * message size to 4000, the same width registered for the stack out parameter. A SQLException
    * here is printed, not thrown, so exitWFXLoad goes on to release and exit.
    */
   public static void getErrorStack(WFContext oWFContext)
   {
      OracleCallableStatement cs;
      java.sql.Connection con;

      String sql = "Begin Wf_Core.Get_Error(:1, :2, :3, :4); End;";

      String sErrorCode = null;
      String sMessage = null;
      String sErrorStack = null;
      int nMessageSize = 4000;

      con = oWFContext.getDB().getConnection();

      try
      {
         cs = (OracleCallableStatement) con.prepareCall(sql);

         cs.registerOutParameter(1, Types.VARCHAR, 0, 30);
         cs.registerOutParameter(2, Types.VARCHAR, 0, 2000);
         cs.registerOutParameter(3, Types.VARCHAR, 0, 4000);
         cs.setInt(4, nMessageSize);

         cs.execute();

         sErrorCode = cs.getString(1);
         sMessage = cs.getString(2);
         sErrorStack = cs.getString(3);

         if (sErrorCode != null)
         {
            prnMsg("Error Code: " + sErrorCode);
         }
         if (sMessage != null)
         {
            prnMsg("Error Message: " + sMessage);
         }
         if (sErrorStack != null)
         {
            prnMsg("Error Stack: " + sErrorStack);
         }

         cs.close();
      }
      catch(SQLException ex)
      {
         ex.printStackTrace();
         prnMsg("Call to GetErrorStack failed: " + ex.getMessage());
      }
   }

   /**********************************************************************
   * This routine shows all error messages for this session.<br>
   * @param oWFContext The WF context for this session<br>
   ***********************************************************************/
   public static void showError(WFContext oWFContext)
   {
      int i;
      ErrorStack ec = oWFContext.getWFErrorStack();
      // Each pass takes the next message from the stack and numbers it from 1.
      for (i = 0; i < ec.getMessageCount(); i++)
         prnMsg("Error Stack " + (i + 1) + " = " + ec.nextMessage());
   }

   /***********************************************************************
   * Set the language used in this session.<br>
   * @param p_conn Connection to use
   * @param p_JavaLangCode language for the session
   ***********************************************************************/
   public static void setLanguage(Connection p_conn, String p_JavaLangCode)
          throws SQLException, IOException, Exception
   {
      String query;
      Statement pstmt;

      // The name from translateLang is quoted inside the statement, and the setting affects only
      // this session.
      query ="alter session set NLS_LANGUAGE = '" + p_JavaLangCode + "'";
      pstmt = p_conn.createStatement();
      pstmt.execute(query);
      pstmt.close();

      dbgMsg("Language set to " + p_JavaLangCode);
   }

    /**********************************************************************************
     * Convert language name currently in Form to Java language code
     *
     * @param formLanguageName name of language from the Form
     * @return language code for Java
     **********************************************************************************/
   static String translateLang (String formLanguageName)
   {
      String  langStr = null;

      // Lowercased before lookup, so US and us are looked up alike.
      langStr = formLanguageName.toLowerCase();

      String JavaLanguageCode = null;

      // map from the form language style to the RDBMS language name
      JavaLanguageCode = NLSMapper.getLanguage(13, 10, langStr);
      // Null or empty output from NLSMapper becomes the INVALID marker that getParameter checks.
      if ((JavaLanguageCode == null) || (JavaLanguageCode.equals("")))
      {
         return ("INVALID");
      }

      return JavaLanguageCode;
   }

   //
   // helper method to determine the type of an object
   //
   public static String getObjectType(String tmpBuffer) {

     // Tags are tested in a fixed order and the first match wins. Each includes its closing >, so
     // <WF_AGENTS> does not match inside <WF_AGENT_GROUPS>, nor <WF_EVENTS> inside
     // <WF_EVENT_GROUPS>. Returns null when none is present.
     if (tmpBuffer.indexOf(tagSystem) != -1) {
         return tagSystem;
     } else if (
         tmpBuffer.indexOf(tagAgent) != -1) {
         return tagAgent;
     } else if (
         tmpBuffer.indexOf(tagAgentGroup) != -1) {
         return tagAgentGroup;
     } else if (
         tmpBuffer.indexOf(tagEvent) != -1) {
         return tagEvent;
     } else if (
         tmpBuffer.indexOf(tagEventGroup) != -1) {
         return tagEventGroup;
     } else if (
         tmpBuffer.indexOf(tagEventSub) != -1) {
         return tagEventSub;
     } else {
         return null;
     }
   }

}
