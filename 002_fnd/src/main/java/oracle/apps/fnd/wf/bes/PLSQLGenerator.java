/*
 * Calls a PL/SQL function, named by the subscription, as an anonymous block and returns its CLOB
 * result as a String. generate first validates the connection, log and function name held by init.
 * It then builds the call text, converts the event properties into a parameter list, and binds the
 * event name, key and list positionally before executing. mConn and mLog are reassigned on every
 * generate call, so concurrent calls on one instance share them.
 */
package oracle.apps.fnd.wf.bes;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.WFParamList;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;

/**
 * Subscription Generate function call.
 * This class is used when the generate function is a raw PLSQL function.
 *
 */
public class PLSQLGenerator implements GenerateInterface {

    public static final String RCS_ID =
        "$Header: PLSQLGenerator.java 120.2 2008/01/03 05:50:53 cwhite ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

    // Instance Variables
    private java.sql.Connection mConn  = null;
    private Log                 mLog   = null;
    private String              mGenFunc = null;



/******************************************************************************
* Constructor
******************************************************************************/
    public PLSQLGenerator(String genFunc) {

        // No check happens here; a null or blank name is rejected only when generate runs.
        mGenFunc = genFunc;

    }

// ---------------------------------- methods -------------------------------

    public String generate(BusinessEvent event, WorkflowContext context)
                   throws BusinessEventException {
        //Initialize the Generator Class
        init(context, event);

        String eventName    = event.getName();
        String eventKey     = event.getKey();
        WFParamList WFlist  = (WFParamList)null;
        // mGenFunc is spliced verbatim into the block text; init has already rejected null or
        // blank values.
        String plsqlFuncStr = getPLSQLFunctionCallStr(mGenFunc);

        try {
            // Only the SQLException message text is carried into the BusinessEventException.
            WFlist = event.convertPropertiesToWFParamList();
        } catch (SQLException e) {
            String logMessage = "Unable to retrieve the parameter list for " +
                                "generate function ->" + e.getMessage();
            throw new BusinessEventException(logMessage);
        }

        try {
            // The call's SQL failures and CLOB read failures are mapped to separate messages
            // below.
            return  executeGenFunction(eventName, eventKey,
                                           WFlist, plsqlFuncStr);
        } catch (SQLException e) {
            String logMessage = "Error occured when calling PLSQL generate " +
                "Function -> " + e.getMessage();
            throw new BusinessEventException(logMessage);
        }catch (IOException e){
             String logMessage = "Unable to read String from generated CLOB -> " +
                               e.getMessage();
            throw new BusinessEventException(logMessage);
        }
        }
    private void init(WorkflowContext context, BusinessEvent event)
    throws BusinessEventException {

        // The connection comes from the context and is never closed here; only the statement is.
        mConn = context.getJDBCConnection();
        if( mConn == null) {
            throw( new BusinessEventException("No Connection"));
        }

        mLog = context.getLog();
        if (mLog == null) {
            throw( new BusinessEventException("Logger must be valid") );
        }

        // trim() makes a whitespace-only name fail just like an empty one.
        if(mGenFunc == null || mGenFunc.trim().equals("")) {
            throw( new BusinessEventException("Generate Function must be valid"));
        }

    }

    private String getPLSQLFunctionCallStr(String genFunc)
        throws BusinessEventException
    {
        StringBuffer sb = new StringBuffer(800);

        // For genFunc "my_pkg.gen" this yields "BEGIN    :1 := my_pkg.gen  ( :2,     :3,     :4 );
        // END; ". The :1–:4 order must match the binding order in executeGenFunction.
        sb.append ("BEGIN ")
          .append ("   :1 := ")  // set return value
          .append (genFunc)
          .append ("  ( :2, ")   // set event name
          .append ("    :3, ")   // set event key
          .append ("    :4 ); ") //set parameters
          .append (" END; ");

        return ( sb.toString() );
    }

    private String executeGenFunction(String eventName, String eventKey,
                        WFParamList list, String plsqlFuncStr)
            throws SQLException,IOException {

        OracleCallableStatement oStmt = null;
        try {
            oStmt = (OracleCallableStatement)
            mConn.prepareCall(plsqlFuncStr);  // prepare generate function call

            // pos runs 1 to 4: out CLOB, then name, key and parameter list, mirroring the
            // placeholders.
            int pos = 1;
            oStmt.registerOutParameter(pos++, Types.CLOB); // CLOB return value
            oStmt.setString(pos++, eventName);             // set Event Name
            oStmt.setString(pos++, eventKey);              // set Event Key

            oStmt.setORAData (pos++, list);                // set list of parameters

            oStmt.execute();

            //init CLOB with LOB Locator obtaned from generate function()
            oracle.sql.CLOB CLOB = oStmt.getCLOB(1);
            // A SQL NULL result yields a null return from generate, not an empty string.
            if(CLOB == null) {
                return null;
            } else{
               return (Utilities.readStringFromCLOB(CLOB)); //return genrate() output
                }
        } finally {
            // Close errors are swallowed, so they cannot replace the result or the exception
            // already in flight.
            if (oStmt != null) {
                try {
                    oStmt.close();
                } catch (SQLException sqle) {}
            }
        }
    }
}
