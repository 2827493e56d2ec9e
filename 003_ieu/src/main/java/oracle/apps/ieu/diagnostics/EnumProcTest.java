/*
 * Runs one diagnostic by calling the database procedure IEU_DIAGNOSTICS_PVT.Check_Node_Enumeration
 * for the user and responsibility held in userNameValue and respValue, then turns the outputs into
 * an HTML report. runTest proceeds only when runTestPrelims succeeds. It then registers three
 * status outputs, four object-collection outputs and two timing numbers, and executes the call.
 * The lead message, the caller's time and, when rows exist, a per-node timing list are written to
 * report. On a failing status, lists of the collection rows are appended and keys are put into
 * errorHt before the error and fix text is produced. main drives the same path from the console.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.apps.jtf.util.FndConstant;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

//-- Main Test Class --//
public class EnumProcTest extends DiagnosticsBase {
    public static final String RCS_ID="$Header: EnumProcTest.java 120.2 2008/06/20 05:39:20 devuser ship $";
    /**
     * Set by runTest: false on entry, true only in the success branch; an exception thrown later
     * leaves whatever value it already had.
     */
    private boolean	testResult;

    //--------------------------------------------------------------------------
    //  PUBLIC CONSTRUCTORS
    //--------------------------------------------------------------------------

    public EnumProcTest()  throws Exception {
        super();
        init();
    }

    /**
     * Servlet form: stores the request and response in the inherited fields before init runs.
     */
    public EnumProcTest(HttpServletRequest request, HttpServletResponse response)
        throws Exception{
        super();
        this.request = request;
        this.response = response;
        init();
    }

    /**
     * Fills the inherited display fields, taking component and test names from fixed slots 8 and 9
     * of prompts and the description from a message lookup. An exception is not rethrown; it
     * becomes the unexpected-error entry in errorHt and fixHt, so construction completes unless
     * generateErrorAndFixStrings itself throws.
     */
    private void init() throws Exception {
        try {
            cnm = "EnumProcTest - ";
            mode = QATestInterface.ADVANCED_MODE;
            this.version.setClass(this);
            this.version.addClassName(this.getClass().getName());

            componentName = prompts[8];
            testName = prompts[9];
            testDesc=AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_ENUMPROC_TEST_DESC");

        } catch (Exception exc) {
            errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
            fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
            generateErrorAndFixStrings();
            trace("Exception caught in init");
            exc.printStackTrace();
        }
    }

    // doubles single quotes so the value stays inside its PL/SQL string literal
    private static String escapeLiteral(String value) {
        // A null value stays null, and string concatenation then puts the four letters null
        // between the quotes; for example O'Brien becomes O''Brien.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns false at once when runTestPrelims fails, leaving report and the error tables as that
     * call left them; past that point every exception is caught and recorded as the unexpected
     * error.
     */
    public boolean runTest() {
        testResult = false;

        try {
            trace("runTest() called");

            if (runTestPrelims() == false) return false;

            // The user and responsibility sit as literals between :3 and :4, so bind index 4 is
            // the procedure's sixth argument and index 9 its eleventh; the indices below follow
            // the placeholders, not the argument positions.
            String sql =  "{call IEU_DIAGNOSTICS_PVT.Check_Node_Enumeration(:1, :2, :3, '"+escapeLiteral(userNameValue)+
                "', '"+escapeLiteral(respValue)+"', :4, :5, :6,:7,:8,:9) }";

            trace("plsql call stmt = '" +sql + "'");
            OracleCallableStatement call =
            (OracleCallableStatement)conn.prepareCall(sql);

            //registering the Output parameters
            call.registerOutParameter(1,java.sql.Types.VARCHAR,0, 1);
            call.registerOutParameter(2,java.sql.Types.NUMERIC);
            // For VARCHAR outputs the last argument is the maximum length: the status holds one
            // character and the message data up to 2000.
            call.registerOutParameter(3,java.sql.Types.VARCHAR,0, 2000);
            // Each collection output must name its database type; the duplicate and
            // invalid-package lists share IEU_DIAG_ENUM_NST, while the invalid-procedure and
            // timing lists use their own element types.
            call.registerOutParameter(4,java.sql.Types.ARRAY,"IEU_DIAG_ENUM_NST");
            call.registerOutParameter(5,java.sql.Types.ARRAY,"IEU_DIAG_ENUM_NST");
            call.registerOutParameter(6,java.sql.Types.ARRAY,"IEU_DIAG_ENUM_ERR_NST");
            call.registerOutParameter(7,java.sql.Types.ARRAY,"IEU_DIAG_ENUM_TIME_NST");
            call.registerOutParameter(8,java.sql.Types.NUMERIC);
            call.registerOutParameter(9,java.sql.Types.NUMERIC);


            //executing the plsql statement
            call.execute();

            // Outputs are read only after execute returns; a null status makes the equals test
            // further down throw, which lands in the catch as an unexpected error.
            String statusOut = call.getString(1);
            int msgCount     = call.getInt(2);
            String msgData   = call.getString(3);


            ARRAY dupEnuArr = call.getARRAY(4);

            ARRAY invPkgArr=call.getARRAY(5);

            ARRAY invProcArr=call.getARRAY(6);

            ARRAY enumTimeArr=call.getARRAY(7);

            // Both timing outputs are shown in the report next to the IEU_DIAG_MILLISEC message.
            int userCallTime=call.getInt(8);

            int totalEnumTime=call.getInt(9);


            // Each collection becomes an array of STRUCT rows, which the loops below cast and read
            // by attribute position.
            Object[] princArr4=(Object[])dupEnuArr.getArray();

            Object[]  princArr5=(Object[])invPkgArr.getArray();

            Object[]  princArr6=(Object[])invProcArr.getArray();

            Object[]  princArr7=(Object[])enumTimeArr.getArray();

            // Declared outside the loop, so a row whose time attribute is null shows the previous
            // row's time, or 0 for the first row.
            int time=0;
            //debug statements
            trace("Results of call to Check_Node_Enumeration - ");
            trace("return status = " +statusOut);
            trace("msg count = " +msgCount);
            if (msgCount>0)
                trace("msg data = " +msgData);
            trace("dupl Proc arr size = "+dupEnuArr.length());
            trace("inv. pkg arr size = " + invPkgArr.length());
            trace("inv proc arr size = " + invProcArr.length());
            trace("enum time arr size = " + enumTimeArr.length());


            StringBuffer reportStr = new StringBuffer();


            // Token values for the OK and error messages; Hashtable rejects null values, so a null
            // user or responsibility sends the run to the catch block.
            Hashtable repParams = new Hashtable();
            repParams.put("IEU_DIAG_USER",userNameValue);
            repParams.put("IEU_DIAG_RESP",respValue);

            //process the results if success, else errors
            if (statusOut.equals(FndConstant.getGRetStsSuccess())) {

                trace("in the success if loop");

                testResult = true;

                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_ENUMPROC_OKREP", repParams));
                reportStr.append("<br>\n");

                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_USER_TIME"));
                reportStr.append(" ");
                reportStr.append(userCallTime);
                reportStr.append(" ");
                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_MILLISEC"));

            }
            else {
                testResult = false;

                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_GENERAL_ERRREP", repParams));

                reportStr.append("<br>\n");

                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_USER_TIME"));
                reportStr.append(" ");
                reportStr.append(userCallTime);
                reportStr.append(" ");
                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_MILLISEC"));

            }

            // The timing section is added only when at least one timing row came back, and on the
            // success path this is the only place report is assigned.
            if (princArr7.length > 0){

                reportStr.append("<br>\n");
                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_ENUM_TIME"));
                reportStr.append("<br><ol>");
                for (int ii=0; ii< princArr7.length; ii++){
                    trace(" for loop ");
                    // Timing rows hold the node name, a status string and a NUMBER time, in that
                    // attribute order.
                    STRUCT oraleStruct = (STRUCT) princArr7[ii];
                    Object[] princAttr = oraleStruct.getAttributes();
                    String nodeName = (String)princAttr[0];
                    trace("node name="+nodeName);
                    String enumStatus = (String)princAttr[1];
                    trace("enumStatus="+enumStatus);
                    BigDecimal time_1 = new BigDecimal("0");
                    time_1 = (BigDecimal)princAttr[2];
                    trace("time="+time_1);
                    if(time_1 != null){
                        time = time_1.intValue();
                    }

                    reportStr.append("<li>");
                    reportStr.append(nodeName);
                    reportStr.append(" (");
                    // A status of F, in any case, replaces the time with the fail message.
                    // Example: a row (X, S, 120) becomes one list item with X, then 120 and the
                    // millisecond message in parentheses.
                    if (enumStatus.equalsIgnoreCase("F")){
                        reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_FAIL_MSG"));
                    }
                    else{
                        reportStr.append(time);
                        reportStr.append(" ");
                        reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_MILLISEC"));
                    }
                    reportStr.append(") ");
                    reportStr.append("</li>");
                }
                reportStr.append("</ol>");
                reportStr.append("<br>\n");
                // The total time from output 9 follows the closed list.
                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_ETOTAL_TIME"));
                reportStr.append(" ");
                reportStr.append(totalEnumTime);
                reportStr.append(" ");
                reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_MILLISEC"));
                report = reportStr.toString();
           }



            // The row lists are built only on a failing status and are appended after anything the
            // timing section already wrote to reportStr.
            if (!(statusOut.equals(FndConstant.getGRetStsSuccess())))

            {
                // Duplicate rows carry three string attributes, printed comma-separated in one
                // list item; a non-empty list also puts IEU_DIAG_DUPL_ENUM into errorHt.
                if (princArr4.length > 0){
                    errorHt.put("IEU_DIAG_DUPL_ENUM", "IEU_DIAG_DUPL_ENUM");
                    reportStr.append("<br>\n");
                    reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_DUPL_ENUMLIST_PRE"));
                    reportStr.append("<br><ol>");

                    for ( int i=0; i<princArr4.length; i++){
                        STRUCT oraleStruct = (STRUCT) princArr4[i];
                        Object[] princAttr = oraleStruct.getAttributes();

                        String string1 = (String)princAttr[0];
                        String string2 = (String)princAttr[1];
                        String string3=(String)princAttr[2];
                        reportStr.append("<li>");
                        reportStr.append(string1);
                        reportStr.append(", ");
                        reportStr.append(string2);
                        reportStr.append(", ");
                        reportStr.append(string3);
                        reportStr.append("</li>");

                    }
                    reportStr.append("</ol>");
                  }


                // Invalid-package rows use the same three-string layout and put IEU_DIAG_INV_PKG
                // into errorHt.
                if (princArr5.length > 0){
                    errorHt.put("IEU_DIAG_INV_PKG", "IEU_DIAG_INV_PKG");

                    reportStr.append("<br>\n");
                    reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_INV_PKGLIST_PRE"));
                    reportStr.append("<br>\n<ol>");
                    for ( int i=0; i<princArr5.length; i++){
                        STRUCT oraleStruct = (STRUCT) princArr5[i];
                        Object[] princAttr = oraleStruct.getAttributes();

                        String string1 = (String)princAttr[0];
                        String string2 = (String)princAttr[1];
                        String string3=(String)princAttr[2];
                        reportStr.append("<li>");
                        reportStr.append(string1);
                        reportStr.append(", ");
                        reportStr.append(string2);
                        reportStr.append(", ");
                        reportStr.append(string3);
                        reportStr.append("</li>");

                    }
                    reportStr.append("</ol>");
                }

                // Invalid-procedure rows carry a fourth string attribute and put IEU_DIAG_INV_PROC
                // into errorHt.
                if (princArr6.length > 0){
                    errorHt.put("IEU_DIAG_INV_PROC", "IEU_DIAG_INV_PROC");
                    reportStr.append("<br>\n");
                    reportStr.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_INV_PROCLIST_PRE"));
                    reportStr.append("<br><ol>");
                    for ( int i=0; i<princArr6.length; i++){
                        STRUCT oraleStruct = (STRUCT) princArr6[i];
                        Object[] princAttr = oraleStruct.getAttributes();

                        String string1 = (String)princAttr[0];
                        String string2 = (String)princAttr[1];
                        String string3=(String)princAttr[2];
                        String string4=(String)princAttr[3];
                        reportStr.append("<li>");
                        reportStr.append(string1);
                        reportStr.append(", ");
                        reportStr.append(string2);
                        reportStr.append(", ");
                        reportStr.append(string3);
                        reportStr.append(", ");
                        reportStr.append(string4);
                        reportStr.append("</li>");

                    }
                    reportStr.append("</ol>");
                }


                // Replaces any report set by the timing section with the full text, error lists
                // included.
                report = reportStr.toString();

                // Non-empty message data goes to parseMsgData; with none, the error and fix
                // strings are generated from the keys already put into errorHt above.
                if ((msgData != null)&&(msgData.length() > 0))
                    parseMsgData(msgData);
                else
                    generateErrorAndFixStrings();

            }


            call.close();

            doPostTestCleanup();

        }
        catch (Exception ex) {
            // Records the unexpected-error entry for any failure after the prelims, such as a
            // database error or an attribute of an unexpected type.
            trace("Exception in runTest()");
            ex.printStackTrace();
            errorHt.put("IEU_DIAG_UNEXP_ERROR","IEU_DIAG_UNEXP_ERROR");
            fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
            try {
                // Guarded on its own so a second failure is only traced and runTest still returns.
                generateErrorAndFixStrings();
            }
            catch (Exception ex2) {
                trace("Another Exception in runTest");
                ex2.printStackTrace();
            }
        }
        return testResult;
    }

    /**
     * Servlet entry point: the arguments are not used, and the test runs on the fields already
     * set.
     */
    public boolean runTest(HttpServletRequest request,
                           HttpServletResponse response) {
        trace("runTest(request, response) called");
        return runTest();
    }

    //--------------------------------------------------------------------------
    //  MAIN
    //--------------------------------------------------------------------------

    public static void main(String[] args) {
        // Console driver: starts a session, tries to authenticate a fixed account, reads the user
        // name and responsibility as two lines of standard input, and runs the test. A failed
        // authentication is only printed, so the test still runs.
        try {

            InputStreamReader isr = new InputStreamReader(System.in);
            BufferedReader br = new BufferedReader(isr);

            // manually create the session context, for stand-alone test
            FWSession session = SessionService.startSession("IEU", true);
            Password pwd = new Password ("<password>");

            try {
                session.setFWAppsContext
                    (oracle.apps.jtf.security.base.SecurityManager.authenticate("guest",pwd,
                "Authenticator.system"));
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            EnumProcTest test1 = new EnumProcTest();
            test1.trace("testName = " + test1.getTestName());
            // A null line at end of input reaches Hashtable.put, which throws and ends main in the
            // outer catch.
            String userName = br.readLine();
            String resp = br.readLine();
            Hashtable<String, String> inputTable= new Hashtable<String, String>();
            inputTable.put(test1.userNameParam, userName);
            inputTable.put(test1.respParam,resp);
            // The table is keyed by the inherited userNameParam and respParam names and is set
            // before runTest is called.
            test1.setInputValues(inputTable);

            // Run the test
            if (!test1.runTest())
                test1.trace("runTest failed - error = '" + test1.getError() + "'");
            else
                test1.trace("runTest ran OK - status = '" + test1.getReport() + "'");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
