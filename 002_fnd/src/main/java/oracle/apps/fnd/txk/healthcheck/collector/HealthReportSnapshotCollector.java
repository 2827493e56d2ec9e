/*
 * Prints health-check data to standard output as em_result lines whose fields are separated by
 * '|'. main takes a key and a path. For healthcomp, the path is an XML report read through
 * HealthCheckXmlParser, and one line is printed per component of each node. For cOh, javaOh or
 * dbOh, the path is a home directory: its installer inventory is opened and one line is printed
 * per one-off install entry. Both printers log failures through getExceptionInfo instead of
 * throwing, and the one-off printer keeps its working values in static fields, so calls must not
 * overlap.
 */
package oracle.apps.fnd.txk.healthcheck.collector;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import oracle.apps.fnd.txk.healthcheck.xmlrep.HealthCheckXmlParser;
import oracle.sysman.oii.oiic.OiicStandardInventorySession;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiii.OiiiOneoffInstallID;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

/**
 * Class to read XML and OUI files present under respective OHs and returns the OS
 * line tokens separated by '|'
 *
 */
public class HealthReportSnapshotCollector {
    public static final String RCS_ID =
        "$Header: HealthReportSnapshotCollector.java 120.1 2010/07/27 15:46:44 jdoe noship $";
    private static Logger logger = Logger.getLogger("oracle.apps.fnd.txk.healthcheck.collector");

    static List nodeCompList = new ArrayList();

    // define the system properties.
    private static final String INV_PTR_LOC = "oracle.installer.invPtrLoc";
    private static final String INV_PTR_LOC_FILENAME = "oraInst.loc";

    private static final String OUI_LOC = "oracle.installer.oui_loc";

    private static final String S_APP_ID = "OnfOffInstInv";
    private static final String S_APP_VER = "1.0";

    // Variables for em_result keys
    private static final String HEALTH_COMP = "healthcomp";
    private static final String COH = "cOh";
    private static final String JAVAOH = "javaOh";
    private static final String DBOH = "dbOh";

    /**
     * Inventory index of the home matched in the latest printOhOneOffInstallInvInOSLineTokens
     * call; the entry loop uses it to look up each component entry in that same home.
     */
    private static int ohIndex;

    // Vector to store One-off install entries
    private static Vector oneOffInv = new Vector();

    // Vector to store component info
    private static Vector affectedComps = new Vector();

    // Vector to store bug info
    private static Vector fixedBug = new Vector();

    /**
     * Both strings are reset to empty for every one-off entry before being filled and printed, so
     * values never carry over from one output line to the next.
     */
    private static String compNameVerStr, bugListStr;
    /**
     * Every line is printed through this stream. The static block below fills it from System.out
     * by reflection; if that lookup fails it stays null, and the print methods then fail inside
     * their try blocks and only log.
     */
    public static PrintStream out=null;
    static {
    try {
      // The argument to get is null because System.out is a static field.
      out=(PrintStream)System.class.getField ("out").get (null);
    } catch (NoSuchFieldException e1) {
    } catch (IllegalAccessException e1) {
    }
  }
    /**
     * This method will print the health check report in following OS line token
     * format:
     * em_result=<name>|<version>|<latest versions>|<status>|<remarks>|<type>|<component node name>
     *
     * @param xmlFile
     */
    public static void printHealthRepInOSLineTokens(String xmlFile) {
        try {
            // Parsing happens in the constructor; the result is a list of HealthCheckVO nodes,
            // each holding its own component list.
            HealthCheckXmlParser hcXmlParserObj = new HealthCheckXmlParser(xmlFile);
            List compNodeList = hcXmlParserObj.getCompNodeList();
            List compList = null;
            HealthCheckXmlParser.HealthComponentItem hcItemObj;

            for (int j = 0; j < compNodeList.size(); j++) {
                HealthCheckXmlParser.HealthCheckVO hcVOObj =
                    (HealthCheckXmlParser.HealthCheckVO)compNodeList.get(j);

                compList = hcVOObj.getCompList();

                for (int k = 0; k < compList.size(); k++) {
                    hcItemObj = (HealthCheckXmlParser.HealthComponentItem)compList.get(k);
                    // One line per component, such as
                    // em_result=name|ver|latest|status|remark|type|node; the node name comes from
                    // the enclosing VO, so it repeats on every component line of that node.
                    out.println("em_result=" + hcItemObj.getName() + "|" +
                        hcItemObj.getVersion() + "|" + hcItemObj.getLatestversion() +
                        "|" + hcItemObj.getStatus() + "|" + hcItemObj.getRemark() +
                        "|" + hcItemObj.getType() + "|" + hcVOObj.getCompNodeName());
                }

            }

        } catch (Exception exp) {
            // Any failure stops the rest of the report and is only logged; lines printed before
            // the failure stay on the output.
            logger.severe(getExceptionInfo(exp));
        }
    }

    /**
     * Opens the installer inventory under oranHome and prints
     * em_result=id|timestamp|components|bugs|emResult|oranHome for each one-off entry of the
     * matching home. emResult is the key main passed in.
     */
    public static void printOhOneOffInstallInvInOSLineTokens(String oranHome, String emResult) {

        // Set the location of the Oracle Inventory Pointer file
        System.setProperty(INV_PTR_LOC,
                           oranHome + System.getProperty("file.separator") + INV_PTR_LOC_FILENAME);
        // Both installer properties are set before the session is created, pointing at oranHome's
        // oraInst.loc and oui directory; they are JVM-wide and stay set after the method returns.
        System.setProperty(OUI_LOC,
                           oranHome + System.getProperty("file.separator") + "oui");

        // Create an OiicStandardInventorySession.
        OiicStandardInventorySession hInvSession =
            new OiicStandardInventorySession(S_APP_ID, S_APP_VER);

        try {
            // Init inventory session.
            hInvSession.initSession(0);

            // Now retrieve the install inventory
            OiiiInstallInventory hInv =
                hInvSession.getInstallAreaControl().getInstallInventory();

            // Get all the Oracle Homes of the inventory
            Vector allOracleHomes = hInv.getHomes();

            // get the ohIndex
            for (int i = 0; i < allOracleHomes.size(); i++) {
                OiiiOracleHomeInfo ohInfoObj =
                    (OiiiOracleHomeInfo)allOracleHomes.elementAt(i);
                // The comparison is exact apart from case, so /u01/oh does not match /u01/oh/. In
                // that case oneOffInv keeps its earlier contents (empty on first use) and nothing
                // is printed. If several homes match, the last one wins.
                if (ohInfoObj.getLocation().equalsIgnoreCase(oranHome)) {
                    ohIndex = ohInfoObj.getIndex();
                    oneOffInv = hInv.getAllOneoffInvEntries(ohIndex);
                }
            }

            if (oneOffInv.size() > 0) {
                for (int j = 0; j < oneOffInv.size(); j++) {
                    OiiiInstallOneoffInvEntry iOneOffObj =
                        (OiiiInstallOneoffInvEntry)oneOffInv.elementAt(j);
                    OiiiOneoffInstallID oneOffInsID = iOneOffObj.getID();

                    Date instDate = iOneOffObj.getTimestamp();

                    affectedComps = iOneOffObj.getBaseComps();

                    fixedBug = iOneOffObj.getBugs();

                    // logic to construct a comma delimited list of component names and versions
                    compNameVerStr = "";
                    for (int comps = 0; comps < affectedComps.size();
                         comps++) {
                        OiiiCompIdOhPair eachComp =
                            (OiiiCompIdOhPair)affectedComps.elementAt(comps);
                        // Each component is looked up under ohIndex, the home chosen above.
                        OiiiInstallCompInvEntry iCompEntry =
                            hInv.getInstallCompInvEntry(eachComp.getCompID(), ohIndex);

                        // Every element but the last is followed by a comma and three spaces, so
                        // two components give 'A 1.0,   B 2.0' with no trailing separator; an
                        // entry without components gives an empty field.
                        if (comps != (affectedComps.size() - 1)) {
                            compNameVerStr +=
                                    iCompEntry.getName() + " " + iCompEntry.getVersion() + ",   ";
                        } else {
                            compNameVerStr +=
                                    iCompEntry.getName() + " " + iCompEntry.getVersion();
                        }
                    }

                    // logic to construct a comma delimited list of bug numbers
                    bugListStr = "";
                    // Bug entries are cast to String and joined the same way, so an entry with no
                    // bugs prints an empty field.
                    for (int bugs = 0; bugs < fixedBug.size(); bugs++) {
                        if (bugs != (fixedBug.size() - 1)) {
                            bugListStr +=
                                    (String)fixedBug.get(bugs) + ",   ";
                        } else {
                            bugListStr += (String)fixedBug.get(bugs);
                        }
                    }

                    // The timestamp is printed with Date.toString, so its text follows the JVM's
                    // default time zone.
                    out.println("em_result=" +
                        oneOffInsID.getID() + "|" + instDate +
                        "|" + compNameVerStr + "|" + bugListStr + "|" +
                        emResult + "|" + oranHome);

                }
            }

            // End the session
            hInvSession.endSession();

        } catch (OiitTargetLockNotAvailableException e) {
            // Each failure is logged with its stack trace and the method returns normally, so main
            // continues and exits without an error status.
            logger.severe(getExceptionInfo(e));
        } catch (IOException e) {
            logger.severe(getExceptionInfo(e));
        } catch (OiiiInventoryDoesNotExistException e) {
            logger.severe(getExceptionInfo(e));
        } catch (Exception e) {
            logger.severe(getExceptionInfo(e));
        }

    }

    /**
     * Check whether the file exists or not.
     *
     * @param fileName
     * @return exists
     */
    private static boolean isFileExists(String fileName) {
        // File.exists is also true for directories, so main can use this check both for the XML
        // report file and for home directories.
        boolean exists = false;
        File oFile = new File(fileName);
        if (oFile.exists()) {
            exists = true;
        }
        return exists;
    }

    /**
     * Function to get exception information string.
     * @param e Exception object

     * @return exception info string
     */
    public static String getExceptionInfo(Exception e) {
        StackTraceElement[] err;
        StringBuffer sb = null;


        // 255 is only the initial capacity; the buffer grows to hold the whole trace.
        sb = new StringBuffer(255);

        // A null exception yields an empty string instead of failing.
        if (e != null) {
            err = e.getStackTrace();
            sb.append(e.toString() + "\n");
            for (int i = 0; i < err.length; i++) {
                // Each frame is formatted as in a printed stack trace: four spaces, 'at', the
                // frame, then a newline.
                sb.append("    at " + err[i].toString() + "\n");
            }

        } //end if
        return sb.toString();
    }

    public static void main(String[] args) {
        // Any argument count other than two does nothing and prints nothing.
        if (args.length == 2) {

            String key = args[0];
            String ohLocation = args[1];

            try {
            // Print the health report in the OS line token for healthcomp option
            if (key.equalsIgnoreCase(HEALTH_COMP)) {
                // For healthcomp the second argument is the XML report file; a missing path
                // silently prints nothing.
                if (isFileExists(ohLocation)) {
                    printHealthRepInOSLineTokens(ohLocation);
                }

            } else if (key.equalsIgnoreCase(COH)) {
                if (isFileExists(ohLocation)) {
                    // For the home keys the second argument is a home directory, and the key
                    // itself becomes the fifth output field.
                    printOhOneOffInstallInvInOSLineTokens(ohLocation, key);
                }
            } else if (key.equalsIgnoreCase(JAVAOH)) {
                if (isFileExists(ohLocation)) {
                    printOhOneOffInstallInvInOSLineTokens(ohLocation, key);
                }
            } else if (key.equalsIgnoreCase(DBOH)) {
                    if (isFileExists(ohLocation)) {
                        printOhOneOffInstallInvInOSLineTokens(ohLocation, key);
                    }
            }
         } catch (Exception e) {
             logger.info("Error File does not exist: " + e.getMessage());
         }

        } 
    }
}
