/*
 * Base class for diagnostic tests run by the QA test framework. The constructor briefly opens a
 * connection and a standalone session, then reads region prompts to name and register two inputs:
 * a user name with a list of values, and a responsibility. When a test runs, runTestPrelims reads
 * those inputs and gets a connection that doPostTestCleanup releases. Problems are recorded as
 * message keys in errorHt; matchFixesForErrors then pairs each key with a fix message name in
 * fixHt, and generateErrorAndFixStrings swaps both for message text. getError and getFixInfo
 * render the results as HTML.
 */
package oracle.apps.ieu.diagnostics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.ServletSessionManager;
import oracle.apps.jtf.region.Region;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleConnection;

public abstract class WorkRepositoryADiagBase extends QATestImpl {

    public static final String RCS_ID =
        "$Header: WorkRepositoryADiagBase.java 120.7 2008/07/07 06:00:21 jdoe ship $";

    protected static String cnm = "WorkRepositoryADiagBase - ";

    protected String regionName = "IEU_DIAGNOSTICS";

    /**
     * Key is an error message name. The value starts as that same name and is replaced by message
     * text in generateErrorAndFixStrings; the key "1" is the exception, whose value already holds
     * text.
     */
    protected Hashtable errorHt = new Hashtable();
    /**
     * Keyed like errorHt; the value is a fix message name until generateErrorAndFixStrings
     * replaces it with the text.
     */
    protected Hashtable fixHt = new Hashtable();
    /**
     * Returned unchanged by getReport and getReportInternal; the code here never assigns it, so it
     * stays empty.
     */
    protected String report = new String("");

    protected Region rgn;
    protected String[] prompts;

    /**
     * Only read by isFatal; nothing here sets it to true.
     */
    protected boolean fatalStatus = false;
    protected HttpServletRequest request;
    protected HttpServletResponse response;

    protected static String APP_NAME = "IEU";

    /* for user and responsibility lovs */
    protected String userNameParam = new String();
    protected String respParam = new String();

    /**
     * Set by runTestPrelims and cleared by doPostTestCleanup. The constructor declares its own
     * local conn, so this field is still null after construction.
     */
    protected OracleConnection conn = null;

    /* user input */
    protected String userNameValue = null;
    protected String respValue = null;

    public WorkRepositoryADiagBase(
        ) throws Exception {
        OracleConnection conn;
        try {
            conn = (OracleConnection)TransactionScope.getConnection();
        } catch (Exception e) {
            trace("getNewConnection() threw exception.");
            e.printStackTrace();
            conn = null;
        }

        // On failure the error and fix are resolved to text at once and the constructor returns
        // before any input is registered, leaving rgn and prompts null.
        if (conn == null) {
            errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
            fixHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_FIXMSG");
            generateErrorAndFixStrings();

            trace("failed to get db connection in init()");
            return;
        }

        trace("Try to get a session");
        try {
            ServletSessionManager.startStandAloneSession("IEU", true);
        } catch (Exception e) {
            trace("ServletSessionManager.startStandAloneSession() threw exception.");
            e.printStackTrace();
            // A failed session start also returns before the inputs are added.
            return;
        }
        // Falls back from the current responsibility to the user's default, then to the first
        // valid id.
        String rs = GeneralPreference.getCurrentResponsibilityIDForCurrentUser();
        if (rs == null)
            rs = GeneralPreference.getDefaultUserResponsibility();
        if (rs == null) {
            rs = GeneralPreference.getValidRespID()[0];
        }

        // A value that is not numeric throws NumberFormatException, which leaves the constructor.
        int resp = Integer.valueOf(rs).intValue();
        int app = 696;
        String lang = GeneralPreference.getDefaultLanguage();

        trace("resp = " + rs + ", app = " + app + ",lang = " + lang);

        rgn = Region.getRegion(conn, regionName, new Integer(resp),
                               new Integer(app), lang);
        prompts = rgn.getPrompts(conn, lang);

        // The prompts array must hold at least 68 entries. These two prompt strings become the
        // input names that runTestPrelims later passes to getInput.
        userNameParam = prompts[66];
        respParam = prompts[67];

        this.addInput(new QATestInput(userNameParam,
                                      new ObjLovImpl()));
        this.addInput(new QATestInput(respParam));

        isDependencyPipelined = false;
        // The session and connection are released on the success path because each test run gets
        // its own connection in runTestPrelims.
        ServletSessionManager.endStandAloneSession();
        TransactionScope.releaseConnection(conn);
    }

    /**
     * Resolves every entry in both tables in place. Each put reuses an existing key, so the key
     * set does not change while it is being enumerated. Calling this twice would look up message
     * text as if it were a message name.
     */
    protected void generateErrorAndFixStrings(

        ) throws Exception {

        Enumeration e1 = errorHt.keys();

        while ((e1.hasMoreElements())) {
            String key1 = (String)e1.nextElement();
            String messName = null;
            // Under key "1" the value is already final text, so it is kept rather than looked up.
            if (key1.equals("1")) {
                messName = (String)errorHt.get("1");
            } else
                messName = AOLMessageManager.getMessageSt(APP_NAME, key1);
            trace("AOLMessageManager returned '" + messName + "' for '" +
                  key1 + "'");
            errorHt.put(key1, messName);
        }

        Enumeration e2 = fixHt.keys();

        while ((e2.hasMoreElements())) {
            String key2 = (String)e2.nextElement();
            String keyName = (String)fixHt.get(key2);
            String messName = AOLMessageManager.getMessageSt(APP_NAME, keyName);
            trace("AOLMessageManager returned '" + messName + "' for '" +
                  keyName + "'");
            fixHt.put(key2, messName);
        }
    }

    /**
     * Splits a comma-separated list of message ids into errorHt, then pairs and resolves fixes. A
     * null argument does nothing.
     */
    protected void parseMsgData(

                                String msgId

        ) throws Exception {
        if (msgId == null)
            return;

        StringTokenizer st = new StringTokenizer(msgId, ",");

        int j = st.countTokens();

        while ((j > 0)) {
            String oneMsgId = st.nextToken();
            // The first three characters are dropped before trimming, so "E1:A,E2:B" yields "A"
            // and "B". In "E1:A, E2:B" the space is one of the three, and ":B" remains. A token
            // shorter than three characters throws StringIndexOutOfBoundsException.
            oneMsgId = oneMsgId.substring(3);
            trace("adding '" + oneMsgId + "'");
            oneMsgId = oneMsgId.trim();
            errorHt.put(oneMsgId, oneMsgId);
            --j;
        }
        // Matching must come first so fixHt holds message names, not text, when they are resolved.
        matchFixesForErrors();
        generateErrorAndFixStrings();
        trace("at end of parseMsgData, errorHt contains");
        Enumeration e1 = errorHt.keys();

        while ((e1.hasMoreElements())) {
            Object key = e1.nextElement();
            trace("key = '" + key + "', elem = '" + errorHt.get(key) + "'");
        }
        trace("and, fixHt contains");
        Enumeration e2 = fixHt.keys();

        while ((e2.hasMoreElements())) {
            Object key = e2.nextElement();
            trace("key = '" + key + "', elem = '" + fixHt.get(key) + "'");
        }
    }


    /**
     * Compares error keys without regard to case. A key with no match, including "1", leaves any
     * existing fixHt entry for it untouched, so that entry may have no fix or keep an older one.
     */
    protected void matchFixesForErrors(

        ) throws Exception {

        String fixIt = null;
        Enumeration e1 = errorHt.keys();

        while ((e1.hasMoreElements())) {
            fixIt = null;
            String key1 = (String)e1.nextElement();
            if ((key1.equalsIgnoreCase("IEU_DIAG_WORK_NO_AUDIT")))
                fixIt = "IEU_DIAG_WORK_NO_AUDIT_FIXMSG";
            if ((key1.equalsIgnoreCase("IEU_DIAG_WORK_NO_PK")) ||
                (key1.equalsIgnoreCase("IEU_DIAG_WORK_PK_INVALID")))
                fixIt = "IEU_DIAG_WORK_NO_PK_FIXMSG";
            if ((key1.equalsIgnoreCase("IEU_DIAG_WORK_NO_OBJ")) ||
                (key1.equalsIgnoreCase("IEU_DIAG_WORK_OBJ_INVALID")))
                fixIt = "IEU_DIAG_WORK_NO_OBJ_FIXMSG";

            if ((key1.equalsIgnoreCase("IEU_DIAG_NO_USER")) ||
                (key1.equalsIgnoreCase("IEU_DIAG_USER_INVALID")))
                fixIt = "IEU_DIAG_NO_USERID_FIXMSG";

            if ((key1.equalsIgnoreCase("IEU_DIAG_NO_RESP")) ||
                (key1.equalsIgnoreCase("IEU_DIAG_RESP_INVALID")))
                fixIt = "IEU_DIAG_NO_RESP_FIXMSG";


            if ((key1.equalsIgnoreCase("IEU_DIAG_DB_CONN_ERROR")))
                fixIt = "IEU_DIAG_DB_CONN_FIXMSG";

            if ((key1.equalsIgnoreCase("IEU_DIAG_NO_RESOURCEID")))
                fixIt = "IEU_DIAG_NO_RESOURCEID_FIXMSG";
                
            if ((key1.equalsIgnoreCase("IEU_DIAG_NO_RESP_USER")))
                fixIt = "IEU_DIAG_NO_RESP_USER_FIXMSG";

            // servers
            if ((key1.equalsIgnoreCase("IEU_DIAG_NO_SVRS"))) {
                fixIt = "IEU_DIAG_NO_SVRS_FIXMSG";
            } else if ((key1.equalsIgnoreCase("IEU_DIAG_NO_SVR_GROUP"))) {
                fixIt = "IEU_DIAG_NO_SVR_GROUP_FIXMSG";
            }
            // profile
            else if ((key1.equalsIgnoreCase("IEU_DIAG_PROFILE_INVALID"))) {
                fixIt = "IEU_DIAG_PROFILE_FIXMSG";
            }
            // medias
            else if ((key1.equalsIgnoreCase("IEU_DIAG_NO_MEDIA"))
                     || (key1.equalsIgnoreCase("IEU_DIAG_NO_MEDIAS_ENABLED"))) {
                fixIt = "IEU_DIAG_NO_MEDIA_FIXMSG";
            }
            else if ((key1.equalsIgnoreCase("IEU_DIAG_MORE_ENTRIES"))) {
                fixIt = "IEU_DIAG_MORE_ENTRIES_FIXMSG";
            } else if ((key1.equalsIgnoreCase("IEU_DIAG_ENUM_FAIL_FIXIT"))) {
                fixIt = "IEU_DIAG_ENUM_FAIL_FIXMSG";
            }

            trace("match, fix = '" + fixIt + "'");

            if (fixIt != null)
                fixHt.put(key1, fixIt);
        }
    }

    /**
     * The empty body discards every trace call unless a subclass overrides it.
     */
    protected void trace(

                         String arg
        ) {
    }

    public boolean isFatal() {
        return fatalStatus;
    }

    public String getError(

        ) {
        // The "@html" first line is kept by all three public getters.
        StringBuffer msg = new StringBuffer("@html\n");
        String s = getErrorInternal();
        msg.append(s);

        return msg.toString();
    }

    /**
     * With two or more entries it emits an ordered list, in the Hashtable's unspecified order, and
     * with one entry just its text. With no entries nextElement throws NoSuchElementException,
     * which is caught, so the result is an empty string.
     */
    public String getErrorInternal() {
        StringBuffer msg = new StringBuffer();
        Enumeration e1 = errorHt.elements();
        try {
            if (errorHt.size() > 1) {
                msg.append("<ol>");
                while (e1.hasMoreElements()) {

                    msg.append("<li>" + (String)e1.nextElement() + "</li>");
                }
                msg.append("</ol>");
            } else
                msg.append(e1.nextElement());

        } catch (Exception e) {
            trace("exception in getError()");
            e.printStackTrace();
        }
        return msg.toString();
    }

    public String getFixInfo(

        ) {
        StringBuffer msg = new StringBuffer("@html\n");
        String s = getFixInfoInternal();
        msg.append(s);
        return msg.toString();
    }

    /**
     * Same layout rules and empty-table behavior as getErrorInternal, applied to fixHt.
     */
    public String getFixInfoInternal(

        ) {
        StringBuffer msg = new StringBuffer();
        Enumeration e1 = fixHt.elements();
        try {
            if (fixHt.size() > 1) {
                msg.append("<ol>");
                while (e1.hasMoreElements()) {

                    msg.append("<li>" + (String)e1.nextElement() + "</li>");
                }
                msg.append("</ol>");
            } else
                msg.append(e1.nextElement());

        } catch (Exception e) {
            trace("exception in getFixInfo()");
            e.printStackTrace();
        }

        return msg.toString();
    }

    public String getReport(

        ) {
        StringBuffer msg = new StringBuffer("@html\n");
        msg.append(report);
        return msg.toString();
    }

    public String getReportInternal(

        ) {
        return report;
    }

    /**
     * Checks the inputs and acquires the test connection; it returns false when anything is
     * missing.
     */
    protected boolean runTestPrelims(

        ) throws Exception {
        QATestInput lTmpInput = this.getInput(userNameParam);
        QATestInput lTmpInput1 = this.getInput(respParam);
        boolean abort = false;
        userNameValue = lTmpInput.value;
        respValue = lTmpInput1.value;
        // An empty user name records IEU_DIAG_WORK_NO_PK and an empty responsibility records
        // IEU_DIAG_WORK_NO_OBJ. Both checks run, so both errors can be recorded at once.
        if (userNameValue == null ||
            userNameValue.toString().length() == 0) {
            errorHt.put("IEU_DIAG_WORK_NO_PK", "IEU_DIAG_WORK_NO_PK");
            abort = true;
        }
        if (respValue == null ||
            respValue.toString().length() == 0) {
            errorHt.put("IEU_DIAG_WORK_NO_OBJ", "IEU_DIAG_WORK_NO_OBJ");
            abort = true;
        }

        // A connection is requested even when an input was missing, first as a new connection and
        // then as the shared one. On abort it stays in the field for doPostTestCleanup.
        conn = (OracleConnection)TransactionScope.getNewConnection();
        if (conn == null)
            conn = (OracleConnection)TransactionScope.getConnection();
        if (conn == null) {
            errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
            trace("failed to get db connection ");
            abort = true;
        }

        // Messages are resolved only on abort; a test that continues must resolve the keys it adds
        // itself.
        if (abort) {
            matchFixesForErrors();
            generateErrorAndFixStrings();
            return false;
        }
        return true;
    }

    protected boolean doPostTestCleanup(

        ) throws Exception {
        // Nulling the field makes a second call a no-op instead of releasing the connection twice.
        if (conn != null) {
          TransactionScope.releaseConnection(conn);
          conn = null;
        }
        return true;
    }


    /**
     * These overrides only delegate to QATestImpl and add no behavior.
     */
    public Version getVersion() {
        return super.getVersion();
    }

    public java.lang.Integer getTestMode() {
        return super.getTestMode();
    }

    public java.lang.String[] getDependencies() {
        return super.getDependencies();
    }

    public boolean hasDependencies() {
        return super.hasDependencies();
    }

    public boolean isDependencyPipelined() {
        return super.isDependencyPipelined();
    }

    public java.util.Hashtable getOutputValues() {
        return super.getOutputValues();
    }

    public QATestInput getInput(

                                java.lang.String p0) {
        return super.getInput(p0);
    }

    public java.lang.String[] getInputNames() {
        return super.getInputNames();
    }

    public java.util.Hashtable getInputValues() {
        return super.getInputValues();
    }

    public void setInputValues(

                               java.util.Hashtable p0) {
        super.setInputValues(p0);
    }

    protected  void addInput(QATestInput p0) {
        super.addInput(p0);
    }

}
