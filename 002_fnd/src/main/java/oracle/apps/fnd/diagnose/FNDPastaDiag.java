/*
 * Runs a diagnostic for printing through the pasta executable and writes each finding to a Report,
 * optionally focused on one concurrent request. runSupportTest calls private helpers in a fixed
 * order, and they share state through instance fields. getRequestDetails fills the printer, style,
 * NLS and log/output file fields that getSRWDriverDetails, checkPastaPrintForms, checkPastaFile
 * and retrieveSupportFiles then read. getDBNLSDetails sets the database character set that the
 * bi-directional checks test, and checkPastaFile records the configuration file paths that
 * retrieveSupportFiles packs into a zip archive. Environment values come from parsing the shell
 * environment text, tier flags from adconfig.txt, and product versions from running OS commands or
 * reading nt.rgs.
 */
package oracle.apps.fnd.diagnose;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.base.DBUtility;
import oracle.apps.jtf.regress.qatool.base.DiagBase;
import oracle.apps.jtf.regress.qatool.base.FileUtility;
import oracle.apps.jtf.regress.qatool.base.OSUtility;
import oracle.apps.jtf.regress.qatool.base.TextUtility;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;

/**
 * Subclass of DiagBase: the constructor sets the test's name and description, setupInputs declares
 * the request id input, and runSupportTest is the entry point. All per-run data lives in the
 * instance fields below rather than in return values.
 */
public class FNDPastaDiag extends DiagBase {

    // RCS ID keyword
    public static final String RCS_ID = "$Header: FNDPastaDiag.java 120.1 2008/01/14 21:28:32 devuser noship $";

    // Class name variable
    private static final String CLASS_NAME = "FNDPastaDiag";

    // Request Id shared by all the checks
    private String gRequestId = "";

    //Products needed by FND program or SQL
    private static final int[] PRODUCTS = new int[] { 0, 1, 50, 603 };

    // Buffer size used when copying files into the zip archive
    private static final int BUFFER_SIZE = 2048;

    /**
     * Set by getReportsVersion and stays null when ORACLE_HOME is unset, on Windows read errors or
     * when the UNIX command throws. It is later compared against version thresholds to decide
     * which IX checks and files apply.
     */
    private String reportsVersion = null;
    /**
     * The printer, style, NLS and file fields start as "" and are normalised back to "" from null
     * after each query. Later code therefore tests them with equals("") and never against null.
     */
    private String printerName = "";
    private String printerStyle = "";
    private String printerDriverName = "";
    private String printerDriverCommand = "";
    private String printerDriverArguments = "";
    private String printerDriverMethodCode = "";
    /**
     * Driver file name built by the query as the driver's srw_driver value plus ".prt". It stays
     * "" when no printer or style is known or when the driver row has no file name.
     */
    private String srwFile = "";
    /**
     * Absolute path of the driver file under the FND top and the APPLREP subdirectory. It is read
     * by the bi-directional tag checks and by retrieveSupportFiles.
     */
    private String fullPathSrwFile = "";
    /**
     * Description registered for the 'apps/bidi' mime type; it stays "" when that mime type is
     * absent. It is used only to word the FS_MIME_TEXT profile warning.
     */
    private String bidiMimeType = "";
    /**
     * Holds the text "Yes" or "No" rather than a boolean. It is set to "Yes" only when the
     * request's driver runs FNDPSTAX with method "Program", and it gates both the -F and -pf
     * argument checks.
     */
    private String isPastaDriver = "No";
    private String nlsLanguageReq = "";
    private String nlsTerritoryReq = "";
    private String nlsCharacterSetReq = "";
    private String nlsLanguageDB = "";
    private String nlsTerritoryDB = "";
    private String nlsCharacterSetDB = "";
    /**
     * Log and output file names and their node names from the request row. The node names are
     * lower-cased by the query and later cut at the first dot in retrieveSupportFiles.
     */
    private String logFile = "";
    private String logNode = "";
    private String outFile = "";
    private String outNode = "";
    /**
     * Value following "-F" in the driver arguments, cut at the next space. It stays "" when the
     * argument is absent.
     */
    private String pastaFile = "";
    private String passBidi = "No"; // Set to Yes when bi-directional settings have been checked

    // Pasta configuration files collected for support
    private String pastaSpecificFile1 = "";     // Pasta specific configuration file used by the printer driver
    private String pastaSpecificFile2 = "";     // <-F file name>_<PRINTER_NAME>.<extension>
    private String pastaSpecificFile3 = "";     // Specific configuration file under the FND resource directory
    /**
     * checkPastaFile fills the three default paths only in its default branch and the three
     * specific paths only in its -F branch. Within one run, at most one group is non-empty, and
     * only paths of existing files are stored.
     */
    private String pastaDefaultFile1 = "";      // PASTA env variable
    private String pastaDefaultFile2 = "";      // pasta_<PRINTER_NAME>.cfg
    private String pastaDefaultFile3 = "";      // pasta.cfg

    // Used to determine Multi-Tiers
    private boolean isMultiNode;
    /**
     * The four tier flags are set by isMultiTiers from adconfig.txt. tiers collects the names of
     * the tiers that matched, comma separated, and stays null when none match.
     */
    private boolean isTierAdmin;
    private boolean isTierWeb;
    private boolean isTierForms;
    private boolean isTierNode;
    private String tiers = null;

    /**
     * Sorting by installed_flag puts the base row ('B') before installed rows ('I').
     * retrieveSupportFiles reads only the first row, so it gets the base language.
     */
    private static final String INSTALLED_LANGUAGES_SQL =
            "SELECT "
            + "      language_code \"Language Code\""
            + "     , decode(installed_flag,'I','Installed', 'B','Base', 'Unknown') \"Installed Flag\""
            + "     , nls_language \"NLS Language\""
            + " FROM "
            + " fnd_languages"
            + " WHERE installed_flag in ('I','B')"
            + " ORDER BY installed_flag ";


    /**
     * Selects by request id the printer, style, NLS settings and the log and output file
     * locations. Node names are lower-cased so they can be compared with the local host name;
     * getRequestDetails reads the nine columns by position.
     */
    private static final String CONCURRENT_REQUEST_SQL =
            "SELECT "
            + "      printer"
            + "     , print_style"
            + "     , nls_language"
            + "     , nls_territory"
            + "     , nls_codeset"
            + "     , logfile_name"
            + "     , lower(logfile_node_name)"
            + "     , outfile_name"
            + "     , lower(outfile_node_name)"
            + " FROM "
            + " fnd_concurrent_requests"
            + " WHERE request_id = :1 ";

    /**
     * Joins printer information, printers, styles and drivers. It keeps only drivers without a
     * platform code and matches printer name and style case-insensitively with LIKE, so bound
     * values may contain wildcards. The decode turns method codes P, C and S into words and passes
     * other codes through unchanged; callers compare against the word "Program".
     */
    private static final String SRW_DRIVER_FILE_SQL =
            "SELECT"
            + "       d.srw_driver||'.prt' driver"
            + "     , d.printer_driver_name"
            + "     , d.command_name"
            + "     , d.arguments"
            + "     , decode(d.printer_driver_method_code, 'P', 'Program'"
            + "                                          , 'C', 'Command'"
            + "                                          , 'S', 'Subroutine'"
            + "                                          , d.printer_driver_method_code) driver_method_code"
            + " FROM "
            + " FND_PRINTER_INFORMATION I,"
            + "       FND_PRINTER_VL P,"
            + "       FND_PRINTER_STYLES_VL S,"
            + "       FND_PRINTER_DRIVERS D"
            + " WHERE i.printer_style = s.printer_style_name"
            + "  AND i.printer_type = p.printer_type"
            + "  AND i.printer_driver = d.printer_driver_name"
            + "  AND d.platform_code is null"
            + "  AND upper(p.printer_name) LIKE upper(:1)"
            + "  AND upper(i.printer_style) LIKE upper(:2) ";

    /**
     * Returns the description of the 'apps/bidi' mime type registered for the text file format.
     * Only the first row is read.
     */
    private static final String BIDI_MIME_TYPE_SQL =
            "SELECT"
            + "       description"
            + " FROM "
            + " FND_MIME_TYPES_VL"
            + " WHERE mime_type='apps/bidi'"
            + "   AND lower(file_format_code) = 'text' ";

    /**
     * Returns up to three parameter/value rows. getDBNLSDetails picks them out by parameter name,
     * so their order does not matter.
     */
    private static final String DB_NLS_SQL =
            "SELECT"
            + "       parameter"
            + "     , value"
            + " FROM "
            + " V$NLS_PARAMETERS"
            + " WHERE parameter IN ('NLS_LANGUAGE','NLS_TERRITORY','NLS_CHARACTERSET')";

    /**
     * Maps a request's NLS language name, as stored on the request, to its language code. The code
     * names the per-language resource directory checked for printforms files.
     */
    private static final String NLS_LANG_CODE_SQL =
            "SELECT language_code"
            + " FROM "
            + "  FND_LANGUAGES"
            + " WHERE "
            + " nls_language = :1";

    //~ Constructor

    public FNDPastaDiag() {
        // Name and description are stored through the DiagBase setters and shown by the framework
        // that runs this test.
        super.setTestName("Pasta Printing");

        super.setTestDesc("This diagnostic test will collect and diagnose information for pasta printing, like pasta configuration and relevant database and environment settings. As this test relies on the information stored in the Applications Context (XML) file make sure the AutoConfig feature is enabled and the contents is up to date.\nWhen supplying a concurrent request id, this test will investigate the properties of the request related to pasta printing.");

        // Registers the helper classes with the inherited version list, alongside this class.
        version.addClassName("oracle.apps.jtf.regress.qatool.base.FileUtility");
        version.addClassName("oracle.apps.jtf.regress.qatool.base.OSUtility");
        version.addClassName("oracle.apps.jtf.regress.qatool.base.DBUtility");
        version.addClassName("oracle.apps.jtf.regress.qatool.fnd.FNDUtility");
        version.addClassName("oracle.apps.fnd.diagnose.FNDRequestIDLov");
    }

    //~ Methods

    @Override
    protected void setupInputs() {
        super.setupInputs();

        // The one user input; its value is later read from the ReportContext under the same key
        // "Request Id".
        addInput(new QATestInput("Request Id", new FNDRequestIDLov()));
    }  // setupInputs

    /**
     * Runs the regression test.
     *
     * @param report The report to print the the test to.
     */
    public void runSupportTest(Report report) {
        // Scratch holder, reused first for an environment value and then for two profile values.
        String log = "";

        // Receives the parsed request id only to prove the text is numeric; the number itself is
        // not used afterwards.
        int i = 0;

        ReportContext rc = report.getReportContext();

        // global variable
        gRequestId = rc.get("Request Id");

        // Prints the install status of the products whose ids are listed in PRODUCTS.
        oracle.apps.jtf.regress.qatool.fnd.FNDUtility.displayProductStatus(report, PRODUCTS);

        report.beginSection("Parameters");
        report.println("Username = " + rc.getUsername().toUpperCase());
        report.print("Responsibility = ");
        report.print(oracle.apps.jtf.regress.qatool.fnd.FNDUtility.getResponsibilityName(
                report, report.getReportContext().getResponsibilityId()));
        report.print(" (");
        report.print(report.getReportContext().getResponsibilityId());
        report.println(")");

        report.println("Request Id = " + gRequestId);

        // Null and empty both become "", so every later request-specific branch only needs an
        // equals("") test.
        if (gRequestId == null || gRequestId.equals(""))
        {
            report.println("The request id parameter is not entered. To diagnose pasta driver settings for a concurrent request please rerun the test and enter the request id as the parameter");
            gRequestId = "";
        }
        else
        {
            // Trimming before parsing lets an id entered with surrounding blanks, such as " 2177
            // ", pass the numeric check.
            gRequestId = gRequestId.trim();
        }

        try
        {
            // For example, "12a" throws NumberFormatException. The error is printed, the
            // Parameters section opened above is closed, and the test ends without running any
            // later section.
            if (!gRequestId.equals(""))
               i = Integer.parseInt(gRequestId);
        }
        catch (NumberFormatException npe)
        {
            report.printError("The request id parameter must be a number",
              "Please enter a valid request id and rerun this test");

            report.endSection();
            // there is no request Id to work with, hence exit the test
            return;
        }
        catch (Exception e)
        {
            report.printException(e, " exception occured in parameters section of the runSupportTest method");

            report.endSection();
            // there are exceptions that need addressing
            return;
        }

        // Runs even when the id is "": if no row comes back, the fields keep their "" values after
        // the null normalisation.
        getRequestDetails(report, gRequestId);

        // Must follow getRequestDetails, because it passes in the printer name and style that call
        // just stored. When both are "", it only clears srwFile and runs no query.
        getSRWDriverDetails(report, printerName, printerStyle);

        // not found data in fnd_concurrent_requests means that the request id is not right
        if (printerName.equals("") && printerStyle.equals(""))
        {
            report.printWarning("The request id (" + gRequestId + ") cannot be found",
                "The test will continue without using this request id");

            gRequestId = "";
        }

        report.endSection();

        try
        {
            report.beginSection("Generic Tests");

            report.beginSection("Node Information");
            // Besides the boolean, isMultiTiers sets the four tier flags and builds the tiers text
            // printed next.
            isMultiNode = isMultiTiers(report);
            report.print("Tiers = ");
            report.println(tiers);

            // A single-node install prints nothing here. On a multi-node install, the message
            // depends on whether the concurrent tier flag was found.
            if (isMultiNode)
            {
                if (!isTierNode)
                {
                  report.printWarning("The current node is not a concurrent processing node. Some steps are relevant only for concurrent processing nodes.",
                  "Run the test on the concurrent processing nodes");
                }
                else
                {
                  report.printNotice("For multi-node installation, ensure this test is run on all "
                      + "the concurrent processing nodes");
                }
            }
            report.endSection();

            report.beginSection("Pasta Executable Version");
            displayPastaVersion(report);
            report.endSection();

            report.beginSection("Oracle Reports Version");

            // Stored in the field because the IX_RENDERING checks, both in this method and in
            // retrieveSupportFiles, compare against it later.
            reportsVersion = getReportsVersion(report);
            displayReportsVersion(report);

            report.endSection();
            report.endSection(); // Generic Tests section

            report.beginSection("Language Information");

            report.beginSection("Installed Languages");
            displayInstalledLanguages(report);
            report.endSection();

            report.beginSection("Database Character Set");
            displayCharacterSet(report);
            report.endSection();

            report.endSection(); // Language Information section

            report.beginSection("Pasta Driver Settings");

            // The driver checks below apply only when a valid request id survived the checks
            // above.
            if (!gRequestId.equals(""))
            {
              if (printerName.equals(""))
              {
                report.printWarning("Cannot determine the printer name for request id " + gRequestId,
                    "Either the request did not run yet or the request was not set to print to a specific printer. Please check the concurrent manager and the concurrent request.");
              }
              else
              {
                report.println("Printer Name = "+printerName);
              }

              if (printerStyle.equals(""))
              {
                report.printWarning("Cannot determine the printer style for request id " + gRequestId,
                    "The request did not run yet. Check the concurrent manager or the request.");
              }
              else
              {
                report.println("Printer Style = "+printerStyle);
              }

              // Driver evaluation needs both printer and style. For example, command FNDPSTAX with
              // method "Program" prints the driver name and sets isPastaDriver to "Yes". FNDPSTAX
              // with method "Command" gives the method warning, and any other command gives the
              // not-a-pasta-driver warning.
              if (!printerName.equals("") && !printerStyle.equals(""))
              {
                // driver name
                if (printerDriverName.equals(""))
                {
                  if (printerDriverCommand.equals(""))
                  {
                    report.printWarning("No driver name found",
                     "Possibly the Oracle Applications registered printer was modified after the execution of the request");
                  }
                }
                else
                {
                  // driver name exists
                  if (printerDriverCommand.equals("FNDPSTAX"))
                  {
                    if (printerDriverMethodCode.equals("Program"))
                    {
                      report.println("Pasta driver name = " + printerDriverName);
                      isPastaDriver = "Yes";
                    }
                    else
                    {
                      report.printWarning("Driver method code " + printerDriverMethodCode +
                         " is not properly defined for printer driver " + printerDriverName,
                         "For pasta printing please modify printer driver " + printerDriverName +
                         " to have driver method \"Program\". \nReference: "+
                         "Oracle Applications System Administrator's Guide");
                    }
                  }
                  else
                  {
                    // driver name not pasta related
                    report.printWarning("Driver " + printerDriverName + " is not defined for pasta printing",
                       "For pasta printing please modify printer driver " + printerDriverName +
                         " to have FNDPSTAX as program. \nReference: Oracle Applications System Administrator's Guide");
                  }
                }

                // Driver arguments
                if (isPastaDriver.equals("Yes") && !printerDriverName.equals(""))
                {
                  if (printerDriverArguments.equals(""))
                  {
                    report.printWarning("There are no arguments for the PASTA command",
                      "Please register the pasta printer driver using Oracle Applications System Administrator's Guide");
                  }
                  else
                  {
                    report.println("Command arguments = " + printerDriverArguments);
                  }
                }
              }

            }   // if request id

            // get and check information regarding the printforms feature, if used
            checkPastaPrintForms(report);

            report.println();
            // print details about possible pasta configuration files
            checkPastaFile(report);

            report.endSection(); // Pasta Driver Settings

            report.beginSection("Concurrent Node Environment Variables");
            // NLS_LANG settings
            report.beginSection("NLS_LANG Variables");
            // Fills the three database NLS fields. nlsCharacterSetDB drives all three
            // bi-directional checks and the character set test further down.
            getDBNLSDetails(report);
            report.println("Database = "+nlsLanguageDB+"_"+nlsTerritoryDB+"."+nlsCharacterSetDB);
            // getEnvSetting returns "" for an unset variable, so toUpperCase is applied to a
            // non-null string.
            report.println("OS environment = "+ getEnvSetting(report,"NLS_LANG").toUpperCase());
            if (!gRequestId.equals(""))
            {
              // Warns only when the request has a language but no character set; for example,
              // language AMERICAN with an empty codeset. Otherwise the three parts are joined as
              // language_territory.charset, even when some are empty.
              if (nlsCharacterSetReq.equals("") && !nlsLanguageReq.equals(""))
              {
                 report.printWarning("Cannot determine the NLS_LANG for request id " + gRequestId,
                      "The request did not start yet. Check the concurrent manager and/or the request.");
              }
              else
              {
                 report.println("Concurrent Request = "+nlsLanguageReq+"_"+nlsTerritoryReq+"."+nlsCharacterSetReq);
              }
            }
            report.endSection(); // NLS_LANG section

            // PASTA environment variables
            report.beginSection("Pasta Environment Variables");
            report.println("LANG = " + getEnvSetting(report,"LANG"));
            report.println("PASTA = " + getEnvSetting(report,"PASTA"));
            report.println("IX_PRINTING = " +getEnvSetting(report,"IX_PRINTING"));
            // A null version skips the comparison through the short-circuit, so IX_RENDERING is
            // shown only for a known version at or above 6.0.8.20.
            if (reportsVersion != null && TextUtility.compareVersions(reportsVersion, "6.0.8.20") >= 0)
            {
               report.println("IX_RENDERING = " +getEnvSetting(report,"IX_RENDERING"));
            }
            report.endSection(); // Pasta Environment Variables section

            // APPLLCSP (for bitmap reports)
            report.beginSection("APPLLCSP Environment Variable for Bitmap Report Printing");
            log = getEnvSetting(report,"APPLLCSP");
            report.println("APPLLCSP = " + log);
            // Accepts only an empty value or exactly "OFF"; the comparison is case-sensitive, so
            // "off" also warns.
            if (!log.equals("") && !log.equals("OFF"))
            {
               report.printWarning("For bitmap report printing, the environment variable 'APPLLCSP' need to be null or OFF",
                  "Set environment variable 'APPLLCSP' to OFF and restart the concurrent manager");
            }

            report.endSection(); // APPLLCSP

            report.endSection(); // Concurrent Node Environment Variables section

            report.beginSection("Pasta Viewer Settings to View Bi-Directional Reports");
            report.beginSection("Bi-Directional Mime Type");
            // Display bidi mime type
            displayBidiMimeType(report);
            report.endSection(); // Bi-directional

            report.beginSection("Profile Options");

            log = oracle.apps.jtf.regress.qatool.fnd.FNDUtility.getProfileValue(report,"FS_MIME_TEXT");
            report.println("Viewer: Application for Text (FS_MIME_TEXT) = " + log);
            // Null, empty and "apps/bidi" all pass. Any other value warns, and the suggested value
            // is the registered description when one was found, otherwise the generic viewer name.
            if (log != null && !log.equals("") && !log.equals("apps/bidi"))
            {
              if (!bidiMimeType.equals(""))
              {
                report.printWarning("Profile option is not set properly to view bi-directional reports",
                  "Please set the profile option to the following values:"
                  + "\n\t- " + bidiMimeType + " to use only Vpasta viewer"
                  + "\n\t- null value (blank) to choose the tools viewer when viewing the reports");
              }
              else
              {
                report.printWarning("Profile option not set properly to view bi-directional reports",
                  "Please set the profile option to the following values:"
                  + "\n\t- 'Pasta Viewer' to use only Vpasta viewer"
                  + "\n\t- null value (blank) to choose the tools viewer when viewing the reports");
              }
            }
            log = oracle.apps.jtf.regress.qatool.fnd.FNDUtility.getProfileValue(report,"EDITOR_CHAR");
            report.println("Viewer: Text (EDITOR_CHAR) = " + log);
            // Compared case-insensitively, so "browser" and "BROWSER" both pass; a null profile
            // value warns.
            if (log == null || !log.toUpperCase().equals("BROWSER"))
            {
              report.printWarning("Profile option not set properly for Vpasta viewer",
                  "Please set the profile option to 'browser' value");
            }

            report.endSection(); // Profile Options
            report.endSection(); // Pasta Viewer Settings to View Bi-Directional Reports

            report.beginSection("Bi-Directional Specific Settings");
            // checkBidiTags and checkBidiNativeVisual set passBidi to "Yes" whenever their
            // character set and driver-file conditions hold, whatever they find.
            // checkBidiVariables sets it only when the variables are wrong.
            checkBidiTags(report);
            checkBidiVariables(report);
            checkBidiNativeVisual(report);

            // "No" means none of the three checks reported anything. For example, an AL32UTF8
            // database with no driver file and correct REPORTS_PRINTER_CODE values lands in the
            // bi-directional branch and prints the SRW note when an id is set. A WE8ISO8859P1
            // database prints that no bi-directional settings are needed.
            if (passBidi.equals("No"))
            {
              if (nlsCharacterSetDB.equals("AR8ISO8859P6") || nlsCharacterSetDB.equals("IW8ISO8859P8")
                  || nlsCharacterSetDB.equals("AR8MSWIN1256") || nlsCharacterSetDB.equals("UTF8")
                  || nlsCharacterSetDB.equals("AL32UTF8"))
              {
                if (!(gRequestId.equals("")))
                {
                  report.println("SRW file cannot be determine for request id '" + gRequestId +"'");
                }
              }
              else
                 report.println("The current database character set does not require bi-directional settings");
            }
            report.endSection(); // Bi-Directional Specific Settings

            report.beginSection("Retrieving Log and Configuration Files for Support");
            // Reads the configuration paths from checkPastaFile, the driver file path, the reports
            // version and the request's log and output fields, so it must stay after all of those
            // steps.
            retrieveSupportFiles(report);
            report.endSection();

            displayReferences(report);
        }
        catch (Exception e)
        {
            // Any exception escaping a section ends the run here, and the remaining sections are
            // not written.
            report.printException(e, " caught in 'FNDPastaDiag.runSupportTest'");
        }
    }   // runSupportTest

    /**
     *
       This routine displays the installed languages in the database.
     * @param  report
     * @return none
     */
    private void displayInstalledLanguages(Report report)
    {
       try {
           // Prints the query result under the given title. An SQL failure is reported and the run
           // continues.
           DBUtility.displaySQL(report, "Installed Languages", INSTALLED_LANGUAGES_SQL, true);
       }
       catch (SQLException sqle) {
           report.printException(sqle, "caught in 'FNDPastaDiag.displayInstalledLanguages'");
       }

     } // displayInstalledLanguages

    /**
    * This routine displays the character set used by the database
    *
    * @param  report
    * @return none
    */
   private void displayCharacterSet(Report report)
   {
      String tempString = "";

      try
      {
         // The character set comes from the DBInfo helper rather than from the NLS query used
         // elsewhere in this class.
         DBUtility.DBInfo dbinfo = DBUtility.getDBInfo(report);
         tempString = dbinfo.getCharacterSet();

         report.println("Database character set = " + tempString);
      }
      catch (Exception e)
      {
         report.printException(e,"caught in 'FNDPastaDiag.displayCharacterSet'");
      }
   } // displayCharacterSet

   /**
    * This routine get the details of a request based on the request id
    *
    * @param  report
    * @param  reqId Request id
    * @return none
    */
   private void getRequestDetails(Report report, String reqId)
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;

      try
      {
           pstmt = report.getConnection().prepareStatement(CONCURRENT_REQUEST_SQL);

           // The id is bound as a string; the database converts it for the numeric comparison.
           pstmt.setString(1, reqId);

           rs = pstmt.executeQuery();

           // Only the first row is read; with no row, the fields keep their current values.
           if (rs.next())
           {
              printerName = rs.getString(1);
              printerStyle = rs.getString(2);
              nlsLanguageReq = rs.getString(3);
              nlsTerritoryReq = rs.getString(4);
              nlsCharacterSetReq = rs.getString(5);
              logFile = rs.getString(6);
              logNode = rs.getString(7);
              outFile = rs.getString(8);
              outNode = rs.getString(9);
           }

           // Runs whether or not a row was found, turning database nulls and missing values into
           // "" and trimming blanks. Callers depend on never seeing null here.
           printerName = printerName == null ? "" : printerName.trim();
           printerStyle = printerStyle == null ? "" : printerStyle.trim();
           nlsLanguageReq = nlsLanguageReq == null ? "" : nlsLanguageReq.trim();
           nlsTerritoryReq = nlsTerritoryReq == null ? "" : nlsTerritoryReq.trim();
           nlsCharacterSetReq = nlsCharacterSetReq == null ? "" : nlsCharacterSetReq.trim();
           logFile = logFile == null ? "" : logFile.trim();
           logNode = logNode == null ? "" : logNode.trim();
           outFile = outFile == null ? "" : outFile.trim();
           outNode = outNode == null ? "" : outNode.trim();
      }
      catch (SQLException sqle) {
            report.printException(sqle, "caught in 'FNDPastaDiag.getRequestDetails'");
      }
      finally
      {
         // The result set is closed before its statement, and close failures are ignored so that
         // both close attempts run.
         if (rs != null)
         {
            try { rs.close(); } catch (SQLException ignored) {}
         }

         if (pstmt != null)
         {
            try { pstmt.close(); } catch (SQLException ignored) {}
         }
      }

   } // getRequestDetails

   /**
    * This routine get the details the srw driver file used for a printer based on the printer name and the printer style
    *
    * @param  report
    * @param  printerName Printer name
    * @param  printerStyle Printer style
    * @return none
    */
   private void getSRWDriverDetails(Report report, String printerName, String printerStyle)
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;

      try
      {
           // APPLREP names the reports subdirectory under the FND top; when unset, "reports" is
           // used.
           String applRep = getEnvSetting(report, "APPLREP");

           if (applRep.equals(""))
           {
               applRep = "reports";
           }

           // The parameters shadow the fields of the same name, so these tests read the arguments.
           // With both empty, no query runs and the driver fields keep their "" values.
           if (printerName.equals("") && printerStyle.equals(""))
           {
              srwFile = "";
           }
           else
           {
             pstmt = report.getConnection().prepareStatement(SRW_DRIVER_FILE_SQL);

             pstmt.setString(1, printerName);
             pstmt.setString(2, printerStyle);

             rs = pstmt.executeQuery();

             // Only the first matching row is used; because the query uses LIKE without ORDER BY,
             // which row comes first among several matches is up to the database.
             if (rs.next())
             {
               srwFile = rs.getString(1);
               printerDriverName = rs.getString(2);
               printerDriverCommand = rs.getString(3);
               printerDriverArguments = rs.getString(4);
               printerDriverMethodCode = rs.getString(5);

               // For example, an FND top of /apps/fnd, APPLREP unset and a driver file drv.prt
               // give /apps/fnd/reports/drv.prt. The path is built from the untrimmed srw value,
               // before the normalisation below.
               fullPathSrwFile = FileUtility.getProdTop("FND")+File.separator+applRep+File.separator+srwFile;
             }

             // Normalises the five driver fields from null to "" and trims them. runSupportTest
             // compares them with exact strings such as "FNDPSTAX" and "Program".
             srwFile = srwFile == null ? "" : srwFile.trim();
             printerDriverName = printerDriverName == null ? "" : printerDriverName.trim();
             printerDriverCommand = printerDriverCommand == null ? "" : printerDriverCommand.trim();
             printerDriverArguments = printerDriverArguments == null ? "" : printerDriverArguments.trim();
             printerDriverMethodCode = printerDriverMethodCode == null ? "" : printerDriverMethodCode.trim();
           }
      }
      catch (SQLException sqle) {
            report.printException(sqle, "caught in 'FNDPastaDiag.getSRWDriverDetails");
      }
      finally
      {
         if (rs != null)
         {
            try { rs.close(); } catch (SQLException ignored) {}
         }

         if (pstmt != null)
         {
            try { pstmt.close(); } catch (SQLException ignored) {}
         }
      }

   } // getSRWDriverDetails

   /**
    * This routine get the NLS characterset details from the database
    *
    * @param  report
    * @return none
    */
    private void getDBNLSDetails(Report report)
    {
       PreparedStatement pstmt = null;
       ResultSet rs = null;
       // Holds the parameter name of the current row, despite its name.
       String languageReq = "";

       try
       {
            pstmt = report.getConnection().prepareStatement(DB_NLS_SQL);

            rs = pstmt.executeQuery();

            while (rs.next())
            {
                // Names and values are trimmed before use. Names other than the three expected
                // ones are ignored, and a missing parameter leaves its field "".
                languageReq = rs.getString(1).trim();

                if (languageReq.equals("NLS_LANGUAGE"))
                {
                  nlsLanguageDB = rs.getString(2).trim();
                }
                else if (languageReq.equals("NLS_TERRITORY"))
                  nlsTerritoryDB = rs.getString(2).trim();
                else if (languageReq.equals("NLS_CHARACTERSET"))
                  nlsCharacterSetDB = rs.getString(2).trim();
             }
       }
       catch (SQLException sqle) {
            report.printException(sqle, "caught in 'FNDPastaDiag.getDBNLSDetails'");
       }
       finally
       {
          if (rs != null)
          {
             try { rs.close(); } catch (SQLException ignored) {}
          }

          if (pstmt != null)
          {
             try { pstmt.close(); } catch (SQLException ignored) {}
          }
       }

       return;
   } // getDBNLSDetails

   /**
    * This routine display the mime type for bi-directional support
    *
    * @param  report
    * @return none
    */
   private void displayBidiMimeType(Report report)
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;

      try
      {
            pstmt = report.getConnection().prepareStatement(BIDI_MIME_TYPE_SQL);

            rs = pstmt.executeQuery();

            if (rs.next())
            {
                // The trimmed description is kept for the FS_MIME_TEXT advice in runSupportTest.
                bidiMimeType = rs.getString(1).trim();
                report.println("The mime type 'apps/bidi' is registered to be used with "+bidiMimeType);
            }
            else
            {
               // When the mime type is missing, bidiMimeType keeps its "" value, and the profile
               // check falls back to generic wording.
               report.printWarning("The mime type 'apps/bidi' is missing",
                  "Create a new mime type as mentioned in the PASTA Users Guide 3.0. See also "+report.formatNoteLink("PASTA 3.0 Release Information", "239196.1"));
            }
            
      } catch (SQLException sqle) {
            report.printException(sqle, "caught in 'FNDPastaDiag.displayBidiMimeType");
      }
      finally
      {
        if (rs != null)
        {
            try { rs.close(); } catch (SQLException ignored) {}
        }

        if (pstmt != null)
        {
            try { pstmt.close(); } catch (SQLException ignored) {}
        }
      }

      return;

   } // displayBidiMimeType

   /**
    * This routine display the pasta version
    *
    * @param  report
    * @return none
    */
   private void displayPastaVersion(Report report)
   {
          String[] commands = null;
          String tmpCmd =  null;
          String command = null;
          String output = "";
          String ver = "";

          // Two commands run in sequence: the first sets up the environment, and the second prints
          // the executable's version.
          commands = new String[2];
          try
          {
             // The executable sits in the FND bin directory, with an .exe suffix only on Windows.
             if (OSUtility.isWindows())
             {
                tmpCmd = FileUtility.getProdTop("FND") + File.separator + "bin" + File.separator + "FNDPSTAX.exe";
             }
             else
             {
                tmpCmd = FileUtility.getProdTop("FND") + File.separator + "bin" + File.separator + "FNDPSTAX";
             }

              File fileSrc = new File(tmpCmd);

              // A missing or unreadable executable gives an error, and no command is run.
              if (!(fileSrc.isFile()))
              {
                 report.printError("Cannot find pasta executable '"+tmpCmd+"'",
                    "Pasta is not installed in this environment. Apply the latest pasta patch.");
              }
              else if (fileSrc.canRead() == false)
              {
                  report.printError("Cannot read the file '" + tmpCmd + "'",
                       "Grant read execution to this file");
              }
              else
              {
                  if (OSUtility.isWindows())
                  {
                    // On Windows the environment script is called by name; on other systems
                    // APPSORA.env is sourced from the current directory with ".".
                    command = "appsora.cmd";
                    commands[0] = command;
                  }
                  else
                  {
                    command = ". ./APPSORA.env";
                    commands[0] = command;
                  }

                  command = tmpCmd + " -v";
                  commands[1] = command;

                  try
                  {
                     output = OSUtility.runOSCommands(report, commands, 7);
                  }
                  catch (Exception e)
                  {
                     // A failure text becomes the output. Unless it happens to contain "Pasta
                     // version", it reaches the "Cannot determine" warning below, which includes
                     // the text.
                     output = "Unknown (Error: " + e + ")";
                  }

                  if (output.equals(""))
                  {
                     report.printWarning("Cannot determine the pasta version", "Apply the latest Pasta patch");
                  }
                  else if (output.indexOf("Pasta version") > -1)
                  {
                     // found the string "Pasta version" in output
                     int pos = output.indexOf("Pasta version");
                     // Skips the 13 characters of "Pasta version" plus one separator, 14 in all.
                     // For example, "Pasta version 3.0 (build)" gives "3.0 (build)", and the text
                     // up to the first space, "3.0", becomes the version.
                     String pos2 = output.substring(pos+14);

                     if (pos2.indexOf(" ") > -1)
                     {
                       ver = pos2.substring(0, pos2.indexOf(" "));
                     }
                     else
                     {
                       // With no space after the version, the first eight characters are taken
                       // instead.
                       ver = pos2.substring(0, 8);
                     }

                     report.println("Version = " + ver);
                  }
                  else
                  {
                     report.printWarning("Cannot determine the pasta version ("+output+")",
                        "Apply the latest Pasta patch");
                  }
              }

          } catch (Exception e) {
                report.printException(e, "caught in 'FNDPastaDiag.displayPastaVersion");
          }
    } // displayPastaVersion

    /**
     * Returns the report service version.
     *
     * @param  report
     * @return The report service version.
     */
    private String getReportsVersion(Report report)
   {
      String orHome = null;
      String version = null;

      orHome = getEnvSetting(report, "ORACLE_HOME");
      // Returns null without running anything, so displayReportsVersion later reports the version
      // as not found.
      if (orHome == null || orHome.equals(""))
      {
          report.println("ORACLE_HOME is not set. No information available.");

          return version;
      }
      else
      {
         if (OSUtility.isWindows())
         {
            try
            {
               // On Windows the version is read from nt.rgs: the first line holding both "858" and
               // "Runtime" is found, and its fifth field is returned.
               version = getNTProductVersion(report, "858", "Runtime", 5);
            }
            catch (FileNotFoundException fnfe)
            {
               // FileNotFoundException is caught before IOException because it is a subclass; both
               // leave version null.
               report.println("File nt.rgs was not found in directory " + orHome + "\\orainst");
            }
            catch (IOException ioe)
            {
               report.println("Error in 'FNDPastaDiag.getReportsVersion', reading nt.rgs file : " + ioe);
            }
         }
         else
         {
            try
            {
               // Sources the environment, moves to ORACLE_HOME/bin, echoes the marker BEGIN, runs
               // the reports runtime in batch mode with stderr merged into stdout, and exits. The
               // marker separates the runtime's text from anything the environment script prints.
               String[] xcommands = new String[] {
                                          ". ./APPSORA.env",
                                          "cd ${ORACLE_HOME}/bin",
                                          "echo BEGIN",
                                          "rwrun60c batch=yes 2>&1",
                                          "exit"
                                         };

               String output = OSUtility.runOSCommands(report, xcommands, 0);

               if (output == null)
                report.println("No output recorded from the reports runtime command");
               else
               {
                  // The search for "6.0.8" starts at the BEGIN marker, and the version runs to the
                  // next space. For example, "BEGIN ... Release 6.0.8.27.0 - Production" yields
                  // "6.0.8.27.0".
                  if (output.indexOf("6.0.8") > -1)
                  {
                    // found the string "6.0.8" in output
                    int pos = output.indexOf("BEGIN");
                    int pos2 = output.indexOf("6.0.8",pos);
                    int pos3 = output.indexOf(" ",pos2);

                    version = output.substring(pos2,pos3);
                  }
                  else
                  {
                     // Output without "6.0.8" is kept, wrapped as "Unknown ( ... )", so the raw
                     // runtime text appears in later messages.
                     version = "Unknown ( " + output + " )";
                  }
               }
            }
            catch (Exception oae)
            {
               report.println(oae + " occured in '" + CLASS_NAME +
                                         ".getReportsVersion' (Reports version - UNIX)");
            }
         }
      }

      return version;
   }

   /**
    * This routine checks whether the Oracle Reports version supports IX Printing and IX Rendering
    *
    * @param  report
    * @return none
    */
   private void displayReportsVersion(Report report)
   {
     try
     {
        // A null or empty version gives a single "not found" error instead of the two feature
        // checks.
        if ((reportsVersion != null) && (!reportsVersion.equals("")))
        {
           if (TextUtility.compareVersions(reportsVersion, "6.0.8.18") < 0)
           {
              report.printError("IX Printing is not available",
                  "IX Printing is available in Oracle Developer 6i patchset 9 or later versions. Please see note:" 
                               + report.formatNoteLink("240864.1","240864.1") + " for more information");
           }
           else
           {
              report.println("Detected version " + reportsVersion +
                             " is >= expected version 6.0.8.18");
           }
           
           if (TextUtility.compareVersions(reportsVersion, "6.0.8.20") < 0)
           {
              report.printError("IX Rendering is not available",
                  "IX Rendering is available in Oracle Developer 6i patchset 11 or later versions. Please see note:" 
                               + report.formatNoteLink("240864.1","240864.1") + " for more information");
           }
        }
        else
        {
           report.printError("Reports version not found",
             "Please make sure the APPS environment is set properly");
        }
     }
     catch (Exception e)
     {
         report.printException(e, "caught in 'FNDPastaDiag.displayReportsVersion'");
     }

     return;
   }   // displayReportsVersion

   /**
    * This routine check the tags in the PRT file relevant for bi-directional
    *
    * @param  report
    * @return none
    */
   private void checkBidiTags(Report report)
   {
     String toFind = null;
     String result = null;
     String message = "";

     int blinkTag = 0;
     int underlineTag = 0;

     // Start checking
     try
     {
         // Runs only for a UTF8 or AL32UTF8 database and a known driver file. Entering this branch
         // is what sets passBidi, whatever the file contains.
         if (((nlsCharacterSetDB.equals("UTF8")) && (!srwFile.equals("")))
             || ((nlsCharacterSetDB.equals("AL32UTF8")) && (!srwFile.equals(""))))
         {
            passBidi = "Yes";

            report.beginSection("Tags Option for Bi-Directional Support in a UTF8 and AL32UTF8 Environments");

            // blinking tags
            toFind = "code \"5\"";
            // The search is case-sensitive and returns "Found:" plus the first matching line. A
            // missing file returns a message without that prefix, so both flags stay 0 and the
            // warning below also appears.
            result = findPatternFile(toFind, fullPathSrwFile, true, report);
            if (result.startsWith("Found:"))
            {
               // substring(6) drops the six-character "Found:" prefix. For example, the line code
               // "5" esc "[5m" contains "[5m", which sets blinkTag to 1. Only the first line
               // containing code "5" is inspected.
               if (result.substring(6).indexOf("[5m") >= 0 )
               {
                  blinkTag = 1;
               }
            }

            // underline tags
            toFind = "code \"4\"";
            result = findPatternFile(toFind, fullPathSrwFile, true, report);
            if (result.startsWith("Found:"))
            {
                if (result.substring(6).indexOf("[4m") >= 0 )
                {
                   underlineTag = 1;
                }
            }

            // Both tags must be present. The advice lists only the missing lines, so a file with
            // just the blink line gets only the underline line suggested.
            if ((blinkTag == 1) && (underlineTag == 1))
            {
               report.println("Tags option for bi-directional support configured properly in "+
                      fullPathSrwFile+" file");
            }
            else
            {
               message = "For printing bi-directional please add the following lines to file "+
                  fullPathSrwFile+": \n";
               if (blinkTag == 0)
                  message += " \t code \"5\" esc \"[5m\" \n";
               if (underlineTag == 0)
                  message += " \t code \"4\" esc \"[4m\" \n";
               message += " \t Please see note:" +
                  report.formatNoteLink("189708.1","189708.1") + " for more information";

               report.printWarning("PRT file "+fullPathSrwFile+" not configured properly for printing Bi-Directional",
                   message);
            }

            report.endSection();
         }   // check tags

     } catch (Exception e) {
       report.printException(e, "caught in 'FNDPastaDiag.checkBidiTags'");
     }
   } // checkBidiTags

   /**
    * This routine check the native settings relevant for bi-directional
    *
    * @param  report
    * @return none
    */
   private void checkBidiNativeVisual(Report report)
   {
     String toFind = null;
     String result = null;
     String message = "";

     int localeNative= 0;
     int datastorageorderNative = 0;
     int contextuallayoutNative = 0;
     int contextualshapingNative = 0;

     // Start checking
     try
     {
         // Covers the three single-byte bi-directional character sets and needs a known driver
         // file; unicode databases are handled by checkBidiTags instead.
         if (((nlsCharacterSetDB.equals("AR8ISO8859P6")) || (nlsCharacterSetDB.equals("IW8ISO8859P8"))
             || (nlsCharacterSetDB.equals("AR8MSWIN1256"))) && (!srwFile.equals("")))
         {
            passBidi = "Yes";

            report.beginSection("Settings for Visual Output for Bi-Directional Support in a Native Environment");

            // check the nls locale
            toFind = "nls locale";
            result = findPatternFile(toFind, fullPathSrwFile, true, report);
            if (result.startsWith("Found:"))
            {
               // Each setting is accepted when its value appears anywhere on the first line
               // holding the key. For example, nls locale "arabic" sets localeNative to 1.
               if (result.substring(6).indexOf("arabic") >= 0 )
               {
                  localeNative = 1;
               }
            }

            // check nls datastorageorder
            toFind = "nls datastorageorder";
            result = findPatternFile(toFind, fullPathSrwFile, true, report);
            if (result.startsWith("Found:"))
            {
                if (result.substring(6).indexOf("logical") >= 0 )
                {
                   datastorageorderNative = 1;
                }
            }

            // check nls contextuallayout
            toFind = "nls contextuallayout";
            result = findPatternFile(toFind, fullPathSrwFile, true, report);
            if (result.startsWith("Found:"))
            {
                if (result.substring(6).indexOf("no") >= 0 )
                {
                   contextuallayoutNative = 1;
                }
            }

            // check nls contextualshaping
            toFind = "nls contextualshaping";
            result = findPatternFile(toFind, fullPathSrwFile, true, report);
            if (result.startsWith("Found:"))
            {
                if (result.substring(6).indexOf("yes") >= 0 )
                {
                   contextualshapingNative = 1;
                }
            }

            // All four settings must match. Otherwise the advice lists one suggested line for each
            // setting that was not found.
            if ((0 != localeNative) && (0 != datastorageorderNative) &&
                (0 != contextuallayoutNative) && (0 != contextualshapingNative))
            {
               report.println("Tags option for bi-directional support configured properly in "+
                      fullPathSrwFile+" file");
             }
             else
             {
               message = "For printing bi-directional please add the following lines to file "+
                  fullPathSrwFile+" :\n";
               if (0 == localeNative)
                  message += " \t nls locale \"arabic\" \n";
               if (0 == datastorageorderNative)
                  message += " \t nls datastorageorder \"logical\" \n";
               if (0 == contextuallayoutNative)
                  message += " \t nls contextuallayout \"no\" \n";
               if (0 == contextualshapingNative)
                  message += " \t nls contextualshaping \"yes\" \n";
               message += " \t Please see Note:" +
                   report.formatNoteLink("189708.1","189708.1") + " for more information";

                report.printWarning("PRT file "+fullPathSrwFile+" not configured properly for printing bi-directional",
                   message);
             }

             report.endSection();
         } // check bi-directional native settings

     } catch (Exception e) {
         report.printException(e, "caught in 'FNDPastaDiag.checkBidiNativeVisual'");
     }
   } // checkBidiNativeVisual

   /**
    * This routine checks the environment variables relevant for bi-directional
    *
    * @param  report
    * @return none
    */
   private void checkBidiVariables(Report report)
   {
     String message = "";

     // Start checking
     try
     {
         // Unlike the tag check, this runs for UTF8 and AL32UTF8 even without a known driver file.
         if ((nlsCharacterSetDB.equals("UTF8")) || (nlsCharacterSetDB.equals("AL32UTF8")))
         {
            report.beginSection("Environment Variables for Bi-Directional Support in an UTF8 and AL32UTL8 Environments");

            String reports_before = getEnvSetting(report, "REPORTS_PRINTER_CODE_BEFORE");
            String reports_after = getEnvSetting(report, "REPORTS_PRINTER_CODE_AFTER");

            report.println("REPORTS_PRINTER_CODE_BEFORE = " + reports_before);
            report.println("REPORTS_PRINTER_CODE_AFTER = " + reports_after);

            // check REPORTS_PRINTER_CODE_BEFORE and REPORTS_PRINTER_CODE_AFTER
            if (!reports_before.equals("&5") || !reports_after.equals("&4"))
            {
              passBidi = "Yes";

              message = "For printing bi-directional do the following: \n";

              if (!reports_before.equals("&5"))
              {
                message += " $ REPORTS_PRINTER_CODE_BEFORE=\"&5\" \n"+
                  "$ export REPORTS_PRINTER_CODE_BEFORE \n";
              }

              if (!reports_after.equals("&4"))
              {
                message += " $ REPORTS_PRINTER_CODE_AFTER=\"&4\" \n"+
                  "$ export REPORTS_PRINTER_CODE_AFTER \n";
              }

              report.printWarning("Environment variables REPORTS_PRINTER_CODE_BEFORE and REPORTS_PRINTER_CODE_AFTER are not set properly",
                      message + " \t Please see note:" +
                         report.formatNoteLink("189708.1","189708.1")
                         + " for more information");

            }

           report.endSection();
         }
      }
      catch (Exception e)
      {
          report.printException(e, "caught in 'FNDPastaDiag.checkBidiVariables'");
      }
    } // checkBidiVariables

    /** This routine search for a pattern in a file
     * @param pattern
     * @param pathFile file to look up for pattern
     * @param caseSensitive (true/false)
     * @param report
     * @return "Found:" followed by the matching line, "Not found:" when the pattern is absent,
     *         or an error message when the file is missing or cannot be read.
     */
    private String findPatternFile(String pattern, String pathFile, boolean caseSensitive, Report report)
    {
        BufferedReader reader = null;
        FileReader in = null;
        // Stays "" if an exception occurs, so callers see neither "Found:" nor "Not found:" in
        // that case.
        String result = "";
        int index = -1;
        String line = null;
        String bak_line = null;

        try
        {
           File fileSrc = new File(pathFile);

           if (!(fileSrc.isFile()))
           {
              result = "File "+pathFile+" does not exist";

              report.printError("File "+pathFile+" does not exist",
                 "Please verify that the source directory exists");
           }
           else if (fileSrc.canRead() == false)
           {
              result = "Cannot read the file '"+pathFile+"'";

              report.printError("Cannot read the file '"+pathFile+"'",
                 "Please verify that the file has appropriate permissions");
           }
           else
           {
              in = new FileReader(fileSrc);

              reader = new BufferedReader(in);

              // readLine is called before index is tested, so one extra line is read after a
              // match. bak_line is not updated for it, so it still holds the matching line.
              while (((line = reader.readLine()) != null) && (index < 0))
              {
                 if (caseSensitive)
                 {
                    index = line.indexOf(pattern);
                 }
                 else
                 {
                    // Case-insensitive matching upper-cases both the line and the pattern.
                    index = line.toUpperCase().indexOf(pattern.toUpperCase());
                 }
                 bak_line = line;
              }

              if (index > -1)
              {
                 result = "Found:" + bak_line;
              }
              else
              {
                 result = "Not found:";
              }
           }

        } catch (Exception ex) {
            report.printException(ex, "caught in 'FNDPastaDiag.findPatternFile'");
        }
        finally
        {
           // When the file was missing or unreadable, the streams were never opened; the resulting
           // exceptions are swallowed here.
           try { reader.close(); } catch (Exception ignored) {}
           try { in.close(); } catch (Exception ignored) {}
        }

        return result;

    } // findPatternFile

    /** This routine adds a file to zip archive
     * @param zip  Zip output stream object
     * @param fileName file to add to zip
     * @param report
     * @return none
     */
    private void addFileToZip(Report report, ZipOutputStream zip, String fileName)
    {
        BufferedInputStream bIn = null;

        int count;
        byte data[] = new byte[BUFFER_SIZE];

        try
        {
           File fileSrc = new File(fileName);

           if (!(fileSrc.isFile()))
           {
              report.printError("File "+fileName+" does not exist",
                 "Please verify that the source directory exists");
           }
           else if (fileSrc.canRead() == false)
           {
              report.printError("Cannot read the file '"+fileName+"'",
                 "Please verify that the file has appropriate permissions");
           }
           else
           {
              FileInputStream fIn = new FileInputStream(fileName);
              bIn = new BufferedInputStream(fIn, BUFFER_SIZE);
              // The entry name is the path exactly as given, so the archive keeps each file's full
              // directory path.
              ZipEntry entry = new ZipEntry(fileName);

              // Starting a new entry closes the previous one, so files can be added one after
              // another on the same stream.
              zip.putNextEntry(entry);

              // Copies in blocks of BUFFER_SIZE bytes until read returns -1; the last block may be
              // shorter.
              while((count = bIn.read(data,0,BUFFER_SIZE)) != -1)
              {
                   zip.write(data, 0, count);
              }
           }
        }
        catch (Exception e)
        {
            report.printException(e, "caught in 'FNDPastaDiag.addFileToZip'");
        }
        finally
        {
           // Closes only the input. The zip stream stays open for the next file and is closed by
           // retrieveSupportFiles.
           try { bIn.close(); } catch (Exception ignored) {}
        }

        return;

    }  // addFileToZip

    /**
     * Retrieve support files
     */
    private void retrieveSupportFiles(Report report) {

        FileOutputStream dest = null;
        ZipOutputStream zip = null;
        String PREFIX = "PastaPrinting";

        String outputDir;
        String outputFile;
        String supportFile;

        try {

             // The archive path ends in PastaPrinting.zip under the IZU out directory. The name is
             // fixed, so each run overwrites the previous archive.
             outputDir = FileUtility.getProdTop("IZU") + File.separator + "out" + File.separator;
             outputFile = outputDir + PREFIX +".zip";

             File filedir = new File(outputDir);

             // mkdir creates only the last directory level. On failure the method returns before
             // any stream is opened, and the finally block still runs.
             if (!(filedir.isDirectory()))
             {
                 if (filedir.mkdir() == false)
                 { 
                     report.printError("Cannot create out directory '"+outputDir+"'",
                         "Grant permission to create the directory");

                     return; 
                 }
             }

             // Base for the toolkit files collected below on UNIX and for uifont.ali on both
             // platforms.
             String oraHome = getEnvSetting(report, "ORACLE_HOME");

             dest = new FileOutputStream(outputFile);
             zip = new ZipOutputStream(new BufferedOutputStream(dest));

             // Adds the configuration files that checkPastaFile found, defaults first and then
             // specific ones. Empty fields are skipped, and addFileToZip checks existence again.
             if (!pastaDefaultFile1.equals(""))
             {
                 report.println("Adding file '"+pastaDefaultFile1+"' to '"+outputFile+"'");
                 addFileToZip(report, zip, pastaDefaultFile1);
             }

             if (!pastaDefaultFile2.equals(""))
             {
                 report.println("Adding file '"+pastaDefaultFile2+"' to '"+outputFile+"'");
                 addFileToZip(report, zip, pastaDefaultFile2);
             }

             if (!pastaDefaultFile3.equals(""))
             {
                 report.println("Adding file '"+pastaDefaultFile3+"' to '"+outputFile+"'");
                 addFileToZip(report, zip, pastaDefaultFile3);
             }

             if (!pastaSpecificFile1.equals(""))
             {
                 report.println("Adding file '"+pastaSpecificFile1+"' to '"+outputFile+"'");
                 addFileToZip(report, zip, pastaSpecificFile1);
             }

             if (!pastaSpecificFile2.equals(""))
             {
                 report.println("Adding file '"+pastaSpecificFile2+"' to '"+outputFile+"'");
                 addFileToZip(report, zip, pastaSpecificFile2);
             }

             if (!pastaSpecificFile3.equals(""))
             {
                 report.println("Adding file '"+pastaSpecificFile3+"' to '"+outputFile+"'");
                 addFileToZip(report, zip, pastaSpecificFile3);
             }

             // IX_PRINTING variable
             String ix_printing = getEnvSetting(report, "IX_PRINTING");
             // IX_PRINTING is taken as the full path of the IX library configuration file.
             if (ix_printing.equals(""))
             {
                report.println("This test cannot get the IX Library configuration file (ixlib.cfg) because environment variable IX_PRINTING is not set. For more information see note "
                              + report.formatNoteLink("Oracle Reports 6i Setup Guide for Oracle Applications 11i",
                                                    "189708.1"));
             }
             else
             {
               File printFile = new File(ix_printing);

               if (printFile.isFile())
               {
                 report.println("Adding file '"+ix_printing+"' to '"+outputFile+"'");
                 addFileToZip(report, zip, ix_printing);
               }
               else
               {
                 report.printWarning("Environment variable IX_PRINTING is set but the file '"
                              + ix_printing + "' does not exist",
                              "Please create it");
               }
             }

             // The variable ix_printing is reused for the IX_RENDERING path; that file is
             // collected only for reports versions at or above 6.0.8.20.
             if (TextUtility.compareVersions(reportsVersion, "6.0.8.20") >=  0)
             {
                 // IX_RENDERING variable
                 ix_printing = getEnvSetting(report, "IX_RENDERING");
                 if (ix_printing.equals(""))
                 {
                    report.println("This test cannot collect the IX Display configuration file (ixlib.cfg) because environment variable IX_RENDERING is not set. See note "
                              + report.formatNoteLink("Oracle Reports 6i Setup Guide for Oracle Applications 11i",
                                                    "189708.1"));
                 }
                 else
                 {
                   File printFile = new File(ix_printing);

                   if (printFile.isFile())
                   {
                     report.println("Adding file '"+ix_printing+"' to '"+outputFile+"'");
                     addFileToZip(report, zip, ix_printing);
                   }
                   else
                   {
                     report.printWarning("The environment variable IX_RENDERING is set but the file '"
                                   + ix_printing + "' does not exist",
                                   "Please create the file. To enable 'IX Display', the environment "
                                   + "variable 'IX_RENDERING' needs to be set to point to the pasta configuration file "
                                   + "with its full path. The configuration file must contain a 'displayfontpath' "
                                   + "parameter that points to a ttf font file. For more information, "
                                   + "see note " + report.formatNoteLink("Oracle Reports 6i Setup Guide "
                                                                          + "for Oracle Applications 11i",
                                   "189708.1"));
                   }
                 }
              } // for version 6.0.8.20 (or greater)

             // ${ORACLE_HOME}/guicommon6/tk60/admin/uiprint.txt (only UNIX)
             if (!OSUtility.isWindows())
             {
                 // uiprint.txt is looked for only on non-Windows systems, under
                 // guicommon6/tk60/admin in ORACLE_HOME.
                 supportFile = oraHome + File.separator + "guicommon6" + File.separator + "tk60" +
                              File.separator + "admin" + File.separator + "uiprint.txt";
                 File printFile = new File(supportFile);
                 if (printFile.isFile())
                 {
                    report.println("Adding file '"+supportFile+"' to '"+outputFile+"'");
                    addFileToZip(report, zip, supportFile);
                 }
                 else
                   report.println("Cannot find the file '"+supportFile+"'");
             }

             // XENVIRONMENT (only UNIX)
             // ${ORACLE_HOME}/guicommon6/tk60/admin/Tk2Motif.rgb, $ORACLE_HOME/guicommon6/tk60/admin/<language_code>/Tk2Motif.rgb
             if (!OSUtility.isWindows())
             {
                 // A set XENVIRONMENT replaces the default search. Otherwise the generic
                 // Tk2Motif.rgb is added, plus the copy for the base language.
                 String xfile = getEnvSetting(report, "XENVIRONMENT");
                 if (!xfile.equals(""))
                 {
                    File printFile = new File(xfile);
                    if (printFile.isFile())
                    {
                      report.println("Adding file '"+xfile+"' to '"+outputFile+"'");
                      addFileToZip(report, zip, xfile);
                    }
                    else
                    {
                      report.printWarning("XENVIRONMENT variable is set but file '"+
                          xfile+"' does not exist",
                          "Please create the file");
                    }
                 }
                 else
                 {
                    supportFile = oraHome + File.separator + "guicommon6" + File.separator + "tk60" +
                                 File.separator + "admin" + File.separator + "Tk2Motif.rgb";

                    File printFile = new File(supportFile);
                    if (printFile.isFile())
                    {
                      report.println("Adding file '"+supportFile+"' to '"+outputFile+"'");
                      addFileToZip(report, zip, supportFile);
                    }

                    // try to get the language specific settings
                    PreparedStatement pstmt = null;
                    ResultSet rs = null;
                    try
                    {
                       pstmt = report.getConnection().prepareStatement(INSTALLED_LANGUAGES_SQL);

                       rs = pstmt.executeQuery();

                       // Only the first row is read; because of the query's ordering, this is the
                       // base language.
                       if (rs.next())
                       {
                         // The code US is skipped. Any other code names a subdirectory of admin
                         // that holds a language-specific Tk2Motif.rgb.
                         String langcode = rs.getString(1).trim();

                         // add the file for that non US language
                         if (!langcode.equals("US"))
                         {
                            supportFile = oraHome + File.separator + "guicommon6" + File.separator + "tk60" +
                                    File.separator + "admin" + File.separator + langcode + File.separator + "Tk2Motif.rgb";

                            printFile = new File(supportFile);
                            if (printFile.isFile())
                            {
                               report.println("Adding file '"+supportFile+"' to '"+outputFile+"'");
                               addFileToZip(report, zip, supportFile);
                             }
                             else
                             {
                                report.println("The file '"+supportFile+"' does not exist for language '"+langcode+"'");
                             }
                         }
                       }
                    }
                    catch (SQLException sqle) {
                       report.printException(sqle, "caught in 'FNDPastaDiag.retrieveSupportFiles'");
                    }
                    finally
                    {
                       if (rs != null)
                       {
                         try { rs.close(); } catch (SQLException ignored) {}
                       }

                       if (pstmt != null)
                       {
                         try { pstmt.close(); } catch (SQLException ignored) {}
                       }
                    }
                 }
             } // collect XENVIRONMENT/Tk2Motif.rgb files

             // uifont.ali (location depends on the platform)
             if (!OSUtility.isWindows())
             {
                 // uifont.ali is in the toolkit admin directory on UNIX and in tools/common60 on
                 // Windows. A missing file is skipped without a message.
                 supportFile = oraHome + File.separator + "guicommon6" + File.separator + "tk60" +
                              File.separator + "admin" + File.separator + "uifont.ali";
             }
             else
             {
                supportFile = oraHome + File.separator + "tools" + File.separator + "common60" +
                              File.separator + "uifont.ali";
             }

             File printFile = new File(supportFile);
             if (printFile.isFile())
             {
                report.println("Adding file '"+supportFile+"' to '"+outputFile+"'");
                addFileToZip(report, zip, supportFile);
             }

             // srw driver
             if (!srwFile.equals(""))
             {
                // The driver file is collected only when a driver row was found for the request's
                // printer and style.
                printFile = new File(fullPathSrwFile);
                if (printFile.isFile())
                {
                  report.println("Adding file '"+fullPathSrwFile+"' to '"+outputFile+"'");
                  addFileToZip(report, zip, fullPathSrwFile);
                }
                else
                {
                    report.printWarning("The file '"+fullPathSrwFile+"' does not exist",
                       "Either create the file or check the driver settings");
                }
      			 }

              // log and out files (only collected when this host is the node of the request)
      				String db = null;

              // Host names are cut at the first dot. For example, a host called cpnode.dom becomes
              // cpnode, so both sides compare as short names.
              db = InetAddress.getLocalHost().getHostName();
              if (db.indexOf(".") > -1)
                 db = db.substring(0, db.indexOf("."));

              // Overwrites the logNode field with the short name before the comparison.
              if (logNode.indexOf(".") > -1)
                 logNode = logNode.substring(0, logNode.indexOf("."));
              if (!gRequestId.equals(""))
              {
                 // The comparison ignores case. The log file is collected only when this host is
                 // the node that wrote it; otherwise a warning names the other node.
                 if (logNode.equalsIgnoreCase(db))
                 {
                   if (!logFile.equals(""))
                   {
                      printFile = new File(logFile);
                      if (printFile.isFile())
                      {
                        report.println("Adding file '"+logFile+"' to '"+outputFile+"'");
                        addFileToZip(report, zip, logFile);
                      }
                      else
                      {
                          report.println("Request log file '"+logFile+"' is missing on node "+db+". Either the log file was not generated or the " +
                                          "file was deleted from the file system.");
                      }
                   }
                   else
                   {
                       report.println("The request id '"+gRequestId+"' did not generate log file");
                   }
                 }
                 else
                 {
                   report.printWarning("Request log file '"+logFile+"' is missing on node "+db,
                          "Please check the file on concurrent node "+logNode);
                 }
              }

              // The same short-name rule and same-host test are applied to the output file and its
              // node.
              if (outNode.indexOf(".") > -1)
                 outNode = outNode.substring(0, outNode.indexOf("."));
              if (!gRequestId.equals(""))
              {
                 if (outNode.equalsIgnoreCase(db))
                 {
                   if (!outFile.equals(""))
                   {
                      printFile = new File(outFile);
                      if (printFile.isFile())
                      {
                        report.println("Adding file '"+outFile+"' to '"+outputFile+"'");
                        addFileToZip(report, zip, outFile);
                      }
                      else
                      {
                          report.println("Request output file '"+outFile+"' is missing on node "+db+". Either the output file was not generated or the " +
                                          "file was deleted from the file system.");
                      }
                   }
                   else
                   {
                       report.println("The request id '"+gRequestId+"' did not generate output file");
                   }
                }
                else
                {
                     report.printWarning("Request output file '"+outFile+"' is missing on node "+db,
                                         "Please check the file on concurrent node "+outNode);
                }
              }

             report.println();
             // Printed after the last addition; the archive is completed only when the finally
             // block closes the zip stream.
             report.println("Please upload the generated output file ("+outputFile+")"+
                    " when creating the service request");

        } catch (Exception ex) {
            report.printException(ex, "caught in 'FNDPastaDiag.retrieveSupportFiles'");
        }
        finally 
        {
           // Closing the zip stream finishes the archive and flushes the buffered stream beneath
           // it. The separate close of dest follows, and exceptions from either close are ignored.
           try { zip.close(); } catch (Exception ignored) {}
           try { dest.close(); } catch (Exception ignored) {}
        }

    } // retrieveSupportFiles

    /**
     * Checks existence of pasta configuration files
     * Only the files that would be used by the pasta executable are relevant for this section.
     *
     * @param  report
     * @return none
     */
    private void checkPastaFile(Report report)
    {
       String configFile = "";
       String pasta = "";

       report.beginSection("Pasta Configuration File");

       try
       {
          // Takes the -F branch when a pasta driver has arguments; otherwise it lists the default
          // files. This choice decides which group of configuration path fields is filled for the
          // zip step.
          if (isPastaDriver.equals("Yes") && !printerDriverArguments.equals(""))
          {
             // try to get the -F argument from the printer driver definition
             if (printerDriverArguments.indexOf("-F") > -1)
             {
                 // Takes the text after the first "-F" up to the next space. For example,
                 // "-F/cfg/my.cfg -pf logo.pf" gives "/cfg/my.cfg".
                 pastaFile = printerDriverArguments.substring(printerDriverArguments.indexOf("-F")+2);
                 if (pastaFile.indexOf(" ") > -1)
                 {
                    pastaFile = pastaFile.substring(0,pastaFile.indexOf(" "));
                 }
             }

             // When the arguments have no -F, pastaFile stays "", and this section shows only its
             // title.
             if (!(pastaFile.equals("")))
             {
               // collect any files that could be pasta configuration file
               report.println("The pasta executable chooses the non default configuration file defined as a driver argument '-F' using the following rules (in the following order):"+
                "\n1. Configuration file associated to the specific printer"+
                "\n2. Configuration file for all the printers");

               report.beginSection("Current settings");

               File fileSrc  = new File(pastaFile);
               // Scenario 1, -F argument set to <path>/file_name
               if (!pastaFile.equals(fileSrc.getName()))
               {
                  if (fileSrc.isFile())
                  {
                    report.println("Specific configuration file '"+pastaFile+"' exists");
                    configFile = pastaFile;
                    pastaSpecificFile1 = pastaFile;
                  }
                  else
                  {
                     report.printError("Pasta printer configuration file is missing",
                        "Please create the file '" + pastaFile + "' " +
                        "For more information, see Oracle Applications System Administrator's Guide");
                  }
               }
               // find the -F file for the printer and the request id
               else
               {
                   // scenario 2, printername in file name
                   // strip off extension
                   String ext = "";
                   String dum = "";
                   String fileName = "";

                   // Splits at the first dot. For example, "my.cfg" with printer PRN1 becomes
                   // resource/my_PRN1.cfg; a name without a dot gives "my_PRN1." with a trailing
                   // dot.
                   if (pastaFile.indexOf(".") > -1)
                   {
                      ext = pastaFile.substring(pastaFile.indexOf(".")+1);
                      dum = pastaFile.substring(0, pastaFile.indexOf("."));
                   }
                   else
                   {
                     dum = pastaFile;
                   }

                   fileName = FileUtility.getProdTop("FND") + File.separator + "resource" +
                                File.separator + dum + "_" + printerName + "." + ext;
                   fileSrc = new File(fileName);
                   if (fileSrc.isFile())
                   {
                      pastaSpecificFile2 = fileName;
                      configFile = fileName;
                      report.println("The file '"+fileName+"' exists");
                   }
                   else
                   {
                      report.println("The file '"+fileName+"' does not exist");
                   }

                   // scenario 3, -F argument set to file_name only, looked up under the FND resource directory
                   fileName = FileUtility.getProdTop("FND") + File.separator+ "resource" +
                                File.separator + pastaFile;
                   fileSrc = new File(fileName);
                   if (fileSrc.isFile())
                   {
                      if (configFile.equals(""))
                         configFile = fileName;

                      pastaSpecificFile3 = fileName;
                      report.println("The file '"+fileName+"' exists");
                   }
                   else
                   {
                      report.println("The file '"+fileName+"' does not exist");
                   }
               }

               report.endSection();

               report.println();
               if (!configFile.equals(""))
               {
                  report.println("Configuration file in use = "+configFile);
               }
               else
               {
                  report.printError("Cannot find any non default pasta configuration file",
                    "Make sure to use one of the above options. "+
                        "For more information, see Oracle Applications System Administrator's Guide");
               }
            }   // driver specific argument
         }   // driver specific file
         else
         {
               // list all the possible configuration files and highlight the one in use
               report.println("The pasta executable chooses the non default configuration file defined as a driver argument '-F' using the following rules (in the following order):"+
                "\n1. Configuration file associated to the specific printer"+
                "\n2. Configuration file for all the printers");

               report.beginSection("Current settings");

              File fileSrc = null;
              String fileName = "";

              // PASTA environment variable
              pasta = getEnvSetting(report, "PASTA");
              // The PASTA variable is checked first and, when its file exists, always becomes the
              // file in use. Files found after it are stored only for collection.
              if (!pasta.equals(""))
              {
                 fileSrc = new File(pasta);
                 if (fileSrc.isFile())
                 {
                    pastaDefaultFile1 = pasta;
                    configFile = pasta;
                    report.println("The PASTA variable is set to '"+pasta+"' and this file exists");
                 }
                 else
                 {
                    report.printError("The PASTA variable is set but the file '"+pasta+"' does not exist",
                       "Please create the file or correct the PASTA variable");
                 }
              }
              else
              {
                 report.println("The PASTA variable is not set");
              }

              // $FND_TOP/resource/pasta_<printer_name>.cfg
              if (!printerName.equals(""))
              {
                  fileName = FileUtility.getProdTop("FND") + File.separator + "resource" + File.separator + "pasta_"+printerName+".cfg";
                  fileSrc = new File(fileName);
                  if (fileSrc.isFile())
                  {
                     if (configFile.equals(""))
                        configFile = fileName;

                     pastaDefaultFile2 = fileName;
                     report.println("The file '"+fileName+"' exists");
                  }
                  else
                  {
                      report.println("The file '"+fileName+"' does not exist");
                  }
               }
               else
               {
                  report.println("Printer name not used to find default configuration file");
               }

              // $FND_TOP/resource/pasta.cfg
              fileName = FileUtility.getProdTop("FND") + File.separator + "resource" + File.separator + "pasta.cfg";
              fileSrc = new File(fileName);
              if (fileSrc.isFile())
              {
                 if (configFile.equals(""))
                    configFile = fileName;

                 pastaDefaultFile3 = fileName;
                 report.println("The file '"+fileName+"' exists");
              }
              else
              {
                 report.println("The file '"+fileName+"' does not exist");
              }

              report.endSection();

              report.println();
              if (!configFile.equals(""))
              {
                 report.println("Configuration file in use = "+configFile);
              }
              else
              {
                   report.printError("Cannot find any default pasta configuration file",
                    "Make sure to use one of the above options. "+
                        "For more information, see Oracle Applications System Administrator's Guide");
               }
         } // default pasta configuration files

       report.endSection();

       } catch (Exception ex) {
       report.printException(ex, "caught in 'FNDPastaDiag.checkPastaFile'");
       }
   } // checkPastaFile

     /** Check printforms settings for pasta printer driver if used
     *
     * @param  report
     * @return none
     */
    private void checkPastaPrintForms(Report report)
    {
       String pfFile = "";
       String stripedPfFile = "";
       String reqLanguageCode = "";

       PreparedStatement pstmt = null;
       ResultSet rs = null;

       try
       {
          report.beginSection("Pasta PrintForms");

          // The printforms check applies only to a pasta driver with arguments; otherwise only the
          // general advice is printed.
          if (isPastaDriver.equals("Yes") && !printerDriverArguments.equals(""))
          {
             try
             {
               pstmt = report.getConnection().prepareStatement(NLS_LANG_CODE_SQL);

               // The request's NLS language may be "". When no row matches, the code stays "" and
               // the US directory is used below.
               pstmt.setString(1, nlsLanguageReq);

               rs = pstmt.executeQuery();

               if (rs.next())
               {
                 // found a language for the current language requirements specified (NLS_LANGUAGE)
                 reqLanguageCode = rs.getString(1).trim();
               }
               else
               {
                 reqLanguageCode = "";
               }
             }
             catch (SQLException sqle) {
               report.printException(sqle, "caught in 'FNDPastaDiag.checkPastaPrintForms' NLS");
             }
             finally
             {
                if (rs != null)
                {
                   try { rs.close(); } catch (SQLException ignored) {}
                }

                if (pstmt != null)
                {
                   try { pstmt.close(); } catch (SQLException ignored) {}
                }
             }

             // $FND_TOP/resource/<language_code>
             String printFormsPath = "";

             // For example, code "AR" gives the path FND top/resource/AR/, ending in a separator
             // so a file name can be appended.
             if (reqLanguageCode.equals(""))
                printFormsPath = FileUtility.getProdTop("FND") + File.separator + "resource" + File.separator + "US" + File.separator;
             else
                printFormsPath = FileUtility.getProdTop("FND") + File.separator + "resource" + File.separator + reqLanguageCode + File.separator;

             // check -pf driver argument, if used
             if (printerDriverArguments.indexOf("-pf") > -1)
             {
                 // try to get the -pf argument from the printer driver definition
                 pfFile = printerDriverArguments.substring(printerDriverArguments.indexOf("-pf")+3);
                 // Takes the text after the first "-pf" up to the next space. For example,
                 // "-pf/r/US/logo.pf -F x" gives "/r/US/logo.pf".
                 if (pfFile.indexOf(" ") > -1)
                 {
                    pfFile = pfFile.substring(0,pfFile.indexOf(" "));
                 }

                 report.println("PrintForms file used = "+pfFile);
                 // strip off file path
                 if (pfFile.indexOf(File.separator) > -1)
                 {
                    // The directory part is removed at the last platform separator, so only the
                    // file name is joined to the expected path.
                    stripedPfFile = pfFile.substring(pfFile.lastIndexOf(File.separator)+1);
                 }
                 else
                  stripedPfFile = pfFile;

                  // the expected file path
                 String expectedPfFile = printFormsPath + stripedPfFile;
                 // This is a plain string comparison. A relative or differently written path to
                 // the same file still warns, and existence is checked separately below.
                 if (!pfFile.equals(expectedPfFile))
                 {
                    report.printWarning("The printforms file is not in the correct place",
                          "Oracle recommends to put the file under '"+expectedPfFile+"'");
                 }

                 // check whether the configured file exists
                 File fileSrc = new File(pfFile);
                 if (!fileSrc.isFile())
                 {
                    report.printError("The printforms file '"+pfFile+"' does not exist",
                          "Please create the file or modify -pf argument from printer driver. "+
                          "For more information please refer to "+report.formatNoteLink("PASTA 3.0 Release Information","239196.1"));
                 }
              }
              else
              {
                  report.println("Printforms feature is not used. To insert a company logo or background image in a concurrent report modify the printer driver '"+
                                 printerDriverName+"' definition in the Printer Driver form. The steps are given in the 'PASTA Users Guide 3.0' and "+
                                 report.formatNoteLink("PASTA 3.0 Release Information","239196.1"));
              }

           } // if isPastaDriver
           else
           {
              report.println("The printforms feature is not used. To insert a company logo or background image in a concurrent report please refer to "+
                               report.formatNoteLink("PASTA 3.0 Release Information","239196.1"));
           }

           // end section for pasta printforms
           report.endSection();
                
        } catch (Exception ex) {
            report.printException(ex, "caught in 'FNDPastaDiag.checkPastaPrintForms'");
        }
    } // checkPastaPrintForms

    /**
     * This routine determines is this a multi tier node environment
     *
     * @param  report
     * @return true/false
     */
    private boolean isMultiTiers(Report report)
    {
       boolean isMulti = false;
       String tiers_admin = "";
       String tiers_forms = "";
       String tiers_web = "";
       String tiers_node = "";

       try
       {
            // Each lookup rereads adconfig.txt and returns the value upper-cased, or null when the
            // file or key is missing.
            tiers_admin = getAdconfigValue(report, "TIER_ADMIN");
            if (tiers_admin != null && tiers_admin.equals("YES"))
            {
               isTierAdmin = true;
               tiers = "Admin";
            }

            tiers_web = getAdconfigValue(report, "TIER_WEB");
            if (tiers_web != null && tiers_web.equals("YES"))
            {
              isTierWeb = true;
              // Names are appended in a fixed order: Admin, Web, Forms, Concurrent. For example, a
              // node with only the web and concurrent flags gives "Web, Concurrent".
              if (tiers == null)
                 tiers = "Web";
              else
                 tiers += ", Web";
            }

            tiers_forms = getAdconfigValue(report, "TIER_FORMS");
            if (tiers_forms != null && tiers_forms.equals("YES"))
            {
              isTierForms = true;
              if (tiers == null)
                 tiers = "Forms";
              else
                 tiers += ", Forms";
            }

            tiers_node = getAdconfigValue(report, "TIER_NODE");
            if (tiers_node != null && tiers_node.equals("YES"))
            {
              isTierNode = true;
              if (tiers == null)
                 tiers = "Concurrent";
              else
                 tiers += ", Concurrent";
            }

            // all the 4 tier variables are expected to be set for a single tier node
            if (!(isTierAdmin && isTierWeb && isTierForms && isTierNode))
               isMulti = true;

       } catch (Exception e) {
         // An exception leaves isMulti false even when some flags were already set.
         report.printException(e, " caught in method 'FNDPastaDiag.isMultiTiers'");
       }

       return isMulti;
    } // isMultiTiers

    /** Get value for variables from adconfig.txt
     * @param  report
     * @param  variable
     * @return String
     */
    private String getAdconfigValue(Report report, String variable)
    {
        BufferedReader reader = null;
        FileReader in = null;

        int index = -1;

        String line = null;
        String valueString = null;
        String result = null;


        try
        {
           // The file is located under APPL_TOP/admin.
           String filePath = FileUtility.getApplTop() + File.separator +
              "admin" + File.separator + "adconfig.txt";

           File checkFile = new File(filePath);

           if (!checkFile.isFile())
           {
               report.println("The file '" + filePath + "' does not exist. " +
                  "Cannot determine the value of '" + variable + "'");
           }
           else if (checkFile.canRead() == false)
           {
               report.println("The file " + filePath + " cannot be read. " +
                 "Cannot determine the value of '" + variable +"'");
           }
           else
           {
               in = new FileReader(checkFile);
               reader = new BufferedReader(in);

              // Matches the first line that contains the variable name anywhere in it. The loop
              // then ends because index is no longer negative.
              while (((line = reader.readLine()) != null) && (index < 0))
              {
                 index = line.indexOf(variable);
                 if (index > -1)
                 {
                    // the value is on the fourth line after the variable name
                    for (int j=1; j<=4;j++)
                    {
                       valueString = reader.readLine();
                    }

                    result = valueString.trim().toUpperCase();
                 }
              }

          }
        } catch (Exception ex) {
            report.printException(ex, " caught in method 'FNDPastaDiag.getAdconfigValue'");
        }
        finally 
        {
           try
           {
             if (in != null)
                in.close();
           }
           catch (IOException ignored) {}

           try
           {
             if (reader != null)
                reader.close();
           }
           catch (IOException ignored) {}

        }
        return result;
    } // getAdconfigValue

    /** Get the value of a variable in a shell
     * @param  report
     * @param  key
     * @return String value of the key
     */
    private String getEnvSetting(Report report, String key)
    {
        String envText;
        int start;
        int end;

        // Fetches the whole environment text on every call; nothing is cached between lookups.
        envText = OSUtility.getEnvironment(report);

        if (envText != null)
        {
            // The leading newline anchors the match to the start of a line. For example, looking
            // up LANG does not match the line NLS_LANG=... .
            key = "\n" + key + "=";

            start = envText.indexOf(key);

            if (start == -1)
            {
                return "";
            }
            else
            {
                // start moves just past the first "=" after the key, so a value that itself
                // contains "=" is kept whole.
                start = envText.indexOf("=", start) + 1;

                if (OSUtility.isWindows())
                {
                    // On Windows, the end stops one character before the newline to drop the
                    // carriage return of a CRLF ending. For example, "\nPASTA=C:\p.cfg\r\n" yields
                    // "C:\p.cfg".
                    end = envText.indexOf('\n', start) - 1;
                }
                else
                {
                    end = envText.indexOf('\n', start);
                }

                return envText.substring(start, end);
            }
        }

        // A null environment text is treated like an unset variable.
        return "";
    } // getEnvSetting

   /**
    * Get the version of a product installed on the host running the NT
    * operating system.  The information is read from the file
    * %ORACLE_HOME%\orainst\nt.rgs.  The name of the product (as entered
    * in nt.rgs as parameter 3), and the identifier, (as entered in nt.rgs
    * as parameter 4), is used to recognise the entry in the file holding
    * the information.
    */
    private String getNTProductVersion(Report report, String product_key, String id_key,
                                       int counter) throws FileNotFoundException, IOException
    {
        String orHome = getEnvSetting(report, "ORACLE_HOME");
        boolean found = false;
        String line = null;

        // The path is built with backslashes, matching the Windows layout this method is called
        // for.
        BufferedReader file = new BufferedReader(new FileReader(orHome + "\\orainst\\nt.rgs"));

        line = file.readLine();

        // Stops at the first line containing both keys; without such a line, null is returned
        // after the file is closed.
        while (!found && line != null)
        {
           int i = line.indexOf(product_key);
           int j = line.indexOf(id_key);

           if (i != -1 && j != -1)
           {
               found = true;
           }
           else
           {
              line = file.readLine();
           }

        }

        file.close();

        if (found)
        {
          int x = 0;
          int y = 0;

          // skip the leading spaces
          while (line.charAt(x++) == ' ')
          {
          }
          while (++y != counter)
          {
             if (line.charAt(x++) == '"')
             {
                x = line.indexOf("\"", x) + 1;  // Find end of string
             }
             else
             {
                x = line.indexOf(" ", x) + 1;
             }
             while (line.charAt(x++) == ' ')
             {
             }
          }
          // The returned field runs from x to the next space, with double quotes turned into
          // spaces and then trimmed.
          return line.substring(x, line.indexOf(' ', x)).replace('"', ' ').trim();
        }

       return null;
    } // getNTProductVersion


    /**
      * This routine display documents (Metalink document that can be used as reference)
      */
     private void displayReferences(Report report)
     {
        report.beginSection("References");

        try
        {
            // Prints three fixed reference notes, each with a label, a note number and a title.
            report.printNoteLink("Note ","239196.1", "PASTA 3.0 Release Information");
            report.printNoteLink("Note ","240864.1", "Activating and Configuring IX Library");
            report.printNoteLink("Note ","189708.1", "Oracle Reports 6i Setup Guide for Oracle Applications 11i");

        }
        catch (Exception e) {
            report.printException(e, "caught in 'FNDPastaDiag.displayReferences'");
        }

        report.endSection();
     }

    /**
     * Command-line entry point. Exactly four arguments supply username, password, responsibility
     * id and request id; any other count uses built-in values.
     */
    public static void main(String args[]) {

        // The keys must match the names the framework and runSupportTest read, such as "Request
        // Id".
        Hashtable context = new Hashtable();

        if ( args.length != 4 ) {
          context.put("Username", "sysadmin");
          context.put("Password", "<password>");
          context.put("Responsibility ID", "20420");
          context.put("Request Id", "2177026");
        } else {
          context.put("Username", args[0]);
          context.put("Password", args[1]);
          context.put("Responsibility ID", args[2]);
          context.put("Request Id", args[3]);
        }

        DiagBase diagbase = new FNDPastaDiag();

        // runTest runs the test through the framework; its boolean result is not used here.
        if ( diagbase.runTest(context) ) {
        }

    } // end main

} // FNDPastaDiag
