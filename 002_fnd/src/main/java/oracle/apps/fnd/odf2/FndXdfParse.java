/*
 * Reads an xdf XML document and sorts its ROW elements into per-kind vectors, which callers and
 * subclasses read through the getters. All state is static, so every instance shares one set of
 * vectors and header values; initXdfParse must run first, because it creates the vectors that
 * populateXml appends to. readXml is the entry point: it parses the file, collects rows only on
 * its first call, refreshes the header values on every call and then checks the database version.
 * Log messages collect in FndParameters and are written out by flushMessages.
 */
package oracle.apps.fnd.odf2;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class FndXdfParse {
    public static final String RCS_ID = "$Header: FndXdfParse.java 120.4.12020000.2 2014/04/11 10:42:21 devuser2 ship $";

    /**
     * Each vector holds the ROW elements of one kind; populateXml fills it, and initXdfParse
     * replaces it with a new empty one.
     */
    protected static Vector mTableXml;

    protected static Vector mIndexXml;

    protected static Vector mTriggerXml;

    protected static Vector mMViewXml;

    protected static Vector mSynonymXml;

    protected static Vector mMViewLogXml;

    protected static Vector mViewXml;

    protected static Vector mSequenceXml;

    protected static Vector mCommentXml;

    protected static Vector mTypeXml;

    protected static Vector mPolicyXml;

    protected static Vector mQueuesXml;

    protected static Vector mContextXml;

    protected static Vector mQTableXml;

    protected static String mAppShortName;

    public static String mPublicFlag;

    protected static String mTypeAppShortName;

    /**
     * Minimum database version from APPS_APPLY_VERSION, or "0" when the element is absent, which
     * readXml treats as no requirement.
     */
    protected static String mApplyDbVersion;

    protected static int mApplyDbVersionVal;

    /**
     * Set to "NONE" here and also when APPS_OBSOLETE_OBJ is absent.
     */
    protected static String mObsoleteList;

    /**
     * headerOut and pXml start true and are cleared by the first readXml call, so the header is
     * logged once and rows are collected once per initXdfParse.
     */
    protected static boolean headerOut;

    protected static boolean pXml;

    /**
     * Cleared by readXml in standalone mode; only initXdfParse sets it back to true.
     */
    protected static boolean doAppsMetaData;

    /**
     * APPS_AOL_METADATA element, read only in table, view and mview modes; it keeps its earlier
     * value when the element is absent.
     */
    protected static XMLElement mAolMetaData;

    /**
     * Document most recently parsed by readXml.
     */
    protected static XMLDocument mDoc;

    /**
     * APPS_TYPE element, read only in type mode, and likewise kept when absent.
     */
    protected static XMLElement mTypeData;

    public FndXdfParse() {
        ;
    }

    public Vector getTableXml() {
        return mTableXml;
    }

    public Vector getIndexXml() {
        return mIndexXml;
    }

    public Vector getMViewXml() {
        return mMViewXml;
    }

    public Vector getContextXml(){
        return mContextXml;
    }

    public Vector getMViewLogXml() {
        return mMViewLogXml;
    }

    public Vector getTriggerXml() {
        return mTriggerXml;
    }

    public Vector getViewXml() {
        return mViewXml;
    }

    public Vector getSynonymXml() {
        return mSynonymXml;
    }

    public Vector getSequenceXml() {
        return mSequenceXml;
    }

    public Vector getCommentXml() {
        return mCommentXml;
    }

    public Vector getQTableXml() {
        return mQTableXml;
    }

    public Vector getTypeXml() {
        return mTypeXml;
    }

    public Vector getPolicyXml() {
        return mPolicyXml;
    }

    public Vector getQueuesXml() {
        return mQueuesXml;
    }

    /**
     * Resets every static field to its starting state; call it before the first readXml and before
     * reading a new set of files, since populateXml only appends to the existing vectors.
     */
    public static void initXdfParse() {
        // under initilization we create the vectors
        mTableXml = new Vector();
        mIndexXml = new Vector();
        mTriggerXml = new Vector();
        mMViewXml = new Vector();
        mSynonymXml = new Vector();
        mMViewLogXml = new Vector();
        mViewXml = new Vector();
        mSequenceXml = new Vector();
        mCommentXml = new Vector();
        mTypeXml = new Vector();
        mPolicyXml = new Vector();
        mQueuesXml = new Vector();
        mContextXml = new Vector();

        mQTableXml = new Vector();
        mAppShortName = null;
        mTypeAppShortName = null;
        mApplyDbVersion = null;
        mPublicFlag = null;
        mApplyDbVersionVal = 0;
        mObsoleteList = "NONE";
        headerOut = true;
        pXml = true;
        doAppsMetaData = true;
        mAolMetaData = null;
        mDoc = null;
        mTypeData = null;
    }

    /**
     * Reads the document's header elements into the static fields. Only the two short names are
     * required: if either is missing, an error is logged, the exit code is set to EXCEPTION_CODE
     * and false is returned, while the other values fall back to defaults.
     */
    public boolean populateOtherInfo(XMLDocument doc, FndParameters p)
        throws IOException {
        // Apps Short Name
        XMLElement root = (XMLElement) doc.getDocumentElement();
        NodeList appl = root.getElementsByTagName("APPL_SHORT_NAME");
        if (appl.getLength() == 0) {
            mAppShortName = null;
            p.addLogMessages(
                "Could not retrieve Application short name from the xdf file",
                "Error");
            p.setExitCode(FndXdfIntf.EXCEPTION_CODE);
            return false;
        } else
            mAppShortName =
                    appl.item(0).getFirstChild().getNodeValue().toUpperCase();
        // p receives the short name before TYPE_APPL_SHORT_NAME is checked, so it is set even when
        // that check fails.
        p.setAppShortName(mAppShortName);
        appl = root.getElementsByTagName("TYPE_APPL_SHORT_NAME");
        if (appl.getLength() == 0) {
            mTypeAppShortName = null;
            p.addLogMessages(
                "Could not retrieve Type Application short name from the xdf file",
                "Error");
            p.setExitCode(FndXdfIntf.EXCEPTION_CODE);
            return false;
        } else
            mTypeAppShortName =
                    appl.item(0).getFirstChild().getNodeValue().toUpperCase();

        // obsoletelist
        appl = root.getElementsByTagName("APPS_OBSOLETE_OBJ");
        if (appl.getLength() == 0)
            mObsoleteList = "NONE";
        else
            mObsoleteList =
                    appl.item(0).getFirstChild().getNodeValue().toUpperCase();

        // Minimum apply version
        appl = root.getElementsByTagName("APPS_APPLY_VERSION");
        // Stored without upper-casing; readXml compares it to the database version through
        // dbCompare.
        if (appl.getLength() == 0)
            mApplyDbVersion = "0";
        else
            mApplyDbVersion = appl.item(0).getFirstChild().getNodeValue();

        // Public Flag
        appl = root.getElementsByTagName("APPS_PUBLIC_FLAG");
        if (appl.getLength() == 0)
            mPublicFlag = "Y";
        else
            mPublicFlag = appl.item(0).getFirstChild().getNodeValue();

        // AOL metadata, only for table, view and mview modes
        if (p.getMode().equalsIgnoreCase("table") ||
            p.getMode().equalsIgnoreCase("view") ||
            p.getMode().equalsIgnoreCase("mview")) {
            try {
                appl = root.getElementsByTagName("APPS_AOL_METADATA");
            } catch (Exception e) {
                p.addLogMessages(e.getMessage(), "Exception");
            }
            if (appl.getLength() != 0) {
                mAolMetaData = (XMLElement) appl.item(0);
                if (p.getMode().equalsIgnoreCase("table")) {
                    // Retrieve tablespace classification
                    try {
                        // Any failure in this lookup, including a missing
                        // APPS_TABLESPACE_CLASSIFICATION element, leaves FndIndex.newTSClassify
                        // null.
                        FndIndex.newTSClassify =
                                mAolMetaData.getElementsByTagName("APPS_TABLESPACE_CLASSIFICATION").item(0).getFirstChild().getNodeValue().toUpperCase();
                    } catch (Exception e) {
                        FndIndex.newTSClassify = null;
                    }
                }
            }
        }
        // Retrieve Apps metadata for type
        if (p.getMode().equalsIgnoreCase("type")) {
            try {
                appl = root.getElementsByTagName("APPS_TYPE");
            } catch (Exception e) {
                p.addLogMessages(e.getMessage(), "Exception");
            }
            if (appl.getLength() != 0) {
                mTypeData = (XMLElement) appl.item(0);
            }
        }
        return true;
    }

    /**
     * Returns false without collecting any rows when populateOtherInfo fails.
     */
    public boolean populateXml(XMLDocument doc, FndParameters p) throws IOException {
        XMLElement root = (XMLElement) doc.getDocumentElement();
        // this will store additional informtion about the file
        // such as the apps short name
        if (!populateOtherInfo(doc, p))
            return false;
        // insert the info into the corresponding vector
        NodeList row = root.getElementsByTagName("ROW");
        // getElementsByTagName returns every ROW at any depth, in document order.
        for (int i = 0; i < row.getLength(); i++) {
            XMLElement element = (XMLElement) row.item(i);
            Node child = element.getFirstChild();
            XMLNode node = (XMLNode) child;
            // The kind comes from the name of the row's second child node, not its first; for
            // example, a ROW whose second child is an INDEX_T element goes to mIndexXml. Matching
            // is exact and case-sensitive, and rows with any other name are not stored.
            String name = node.getNextSibling().getNodeName();
            if (name != null)
                if (name.compareTo("TABLE_T") == 0) {
                    mTableXml.addElement(element);
                } else if (name.compareTo("INDEX_T") == 0) {
                    mIndexXml.addElement(element);
                } else if (name.compareTo("M_VIEW_T") == 0) {
                    mMViewXml.addElement(element);
                } else if (name.compareTo("M_VIEW_LOG_T") == 0) {
                    mMViewLogXml.addElement(element);
                } else if (name.compareTo("TRIGGER_T") == 0) {
                    mTriggerXml.addElement(element);
                } else if (name.compareTo("VIEW_T") == 0) {
                    mViewXml.addElement(element);
                } else if (name.compareTo("FULL_TYPE_T") == 0) {
                    mTypeXml.addElement(element);
                } else if (name.compareTo("RLS_POLICY_T") == 0) {
                    mPolicyXml.addElement(element);
                } else if (name.compareTo("QUEUES_T") == 0) {
                    mQueuesXml.addElement(element);
                } else if (name.compareTo("SEQUENCE_T") == 0) {
                    mSequenceXml.addElement(element);
                } else if (name.compareTo("COMMENT_T") == 0) {
                    mCommentXml.addElement(element);
                } else if (name.compareTo("QUETAB_T") == 0) {
                    mQTableXml.addElement(element);
                } else if(name.compareTo("SYNONYM_T") == 0) {
                    mSynonymXml.addElement(element);
                } else if(name.compareTo("CONTEXT_T") == 0) {
                    
                    mContextXml.addElement(element);
                    }
        }
        return true;
    }

    /**
     * Handles one xdf file. It returns EXCEPTION_CODE when the header cannot be read (after
     * writing out the log), FALSE when the database is older than APPS_APPLY_VERSION, and
     * SUCCESS_CODE otherwise.
     */
    public int readXml(String[] args, FndParameters p) throws Exception {
        // printout the header first
        if (headerOut) {
            p.addLogMessages(p.outHeader());
            headerOut = false;
        }
        FndXmlUtil xmlArg = new FndXmlUtil();
        URL xmlUrl = FndXmlUtil.createURL(p.getXmlFile());
        XMLDocument doc = xmlArg.getDocument(xmlUrl);
        mDoc = doc;
        // Rows are collected only on the first call after initXdfParse; later calls refresh just
        // the header values, so rows from later files are not added.
        if (pXml) {
            if (!populateXml(doc, p)) {
                flushMessages(p);
                return FndXdfIntf.EXCEPTION_CODE;
            }
            pXml = false;
        } else if (!populateOtherInfo(doc, p)) {
            flushMessages(p);
            return FndXdfIntf.EXCEPTION_CODE;
        }

        // over rode it if it is standalone
        if (p.getStandalone())
            doAppsMetaData = false;
        // Check if the minimum version of database required is met

        if ((mApplyDbVersion == null) || mApplyDbVersion.equals("0") ||
            mApplyDbVersion.equals("NONE") ||
            (dbCompare(p.getFullDbVersion(), mApplyDbVersion) >= 0))
            return FndXdfIntf.SUCCESS_CODE;

        p.addLogMessages("Database version is " + p.getFullDbVersion());
        p.addLogMessages("Which is less than " + mApplyDbVersion);
        p.addLogMessages("Hence not creating/modifing the object ");
        return FndXdfIntf.FALSE;
    }

    public int dbCompare(String dbVersion, String applyVersion){
        
        StringTokenizer db =  new StringTokenizer (dbVersion, "."); 
        StringTokenizer applyDb = new StringTokenizer (applyVersion, "."); 
        int intDbVal, intApplyDbVal;
        while (db.hasMoreTokens() && applyDb.hasMoreTokens()){
            intDbVal = Integer.parseInt(db.nextToken());
            intApplyDbVal = Integer.parseInt(applyDb.nextToken());
            if (intDbVal < intApplyDbVal)
                return -1;
            else if (intDbVal > intApplyDbVal)
                return 1;
            }
        return 0;
    }
    
    /**
     * Prints each element's string form to standard output, one per line.
     */
    public void printVector(Vector v) {
        int i;
        for (i = 0; i < v.size(); i++)
            System.out.println(v.elementAt(i));
        return;
    }
    /**
     * Maps a type keyword to its display form: "mviews" becomes "MATERIALIZED VIEWS", and anything
     * else is upper-cased, so "table" becomes "TABLE". Matching is case-sensitive, so "MVIEWS"
     * stays "MVIEWS".
     */
    public String getType(String t)

    {
        if (t.equals("mviews"))
            return "MATERIALIZED VIEWS";
        if (t.equals("sequence"))
            return "SEQUENCE";
        return t.toUpperCase();
    }
    /**
     * Appends to outputFile and creates it if needed. Each non-null element is cast to String and
     * followed by the platform line separator, so a non-String element throws ClassCastException.
     */
    public void writeToFile(String outputFile, Vector out) throws IOException {
        // instead of printing out on the screen
        // go and print it in a file
        BufferedWriter bw;
        bw = new BufferedWriter (new FileWriter(outputFile, true));
        
        String out1 = "";
        int i;
        if (out.size() > 0) {
            
            for (i = 0; i < out.size(); i++) {
                out1 = (String) out.elementAt(i);
                if (out1 != null) {
                    bw.write(out1, 0, out1.length());
                    bw.newLine();
                }
            }
        }
        // don't forget to close the stream
        bw.flush();
        bw.close();
    }

    public void flushMessages(FndParameters p) throws Exception {
        // go through the vector set at this point
        // and write out to the file or to the standard output
        // after that flush the vector
        if ((p.getLogFile() != null) && (p.getLogFile().length() != 0)){
            writeToFile(p.getLogFile(), p.getLogMessages());
        }
        else{
            printVector(p.getLogMessages());
        }
        p.initLogMessages();
    }

}
