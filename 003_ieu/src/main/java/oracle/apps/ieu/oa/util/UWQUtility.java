package oracle.apps.ieu.oa.util;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.ieu.oa.webui.uicomponents.UWQAdvanceTable;
import oracle.apps.ieu.oa.webui.uicomponents.UWQHGrid;
import oracle.apps.ieu.oa.webui.uicomponents.UWQRefreshDropDown;
import oracle.apps.ieu.oa.webui.uicomponents.UWQWorkSource;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleConnection;

/**
 *
 * <code>UWQUtility</code></br>
 * This class is the Utility class which provide
 * various utility method to be consume by other classes.
 * </br>
 */


public class UWQUtility {
    
    /**
     * Created once per instance. The getters below return these same objects, so changes made
     * through one getter are seen by later callers on this instance.
     */
    private UWQAdvanceTable advTabSettings = new UWQAdvanceTable();
    private UWQRefreshDropDown dropDownSettings = new UWQRefreshDropDown();
    private UWQHGrid hGridSettings = new UWQHGrid();
    private UWQWorkSource workSourceSettings = new UWQWorkSource();

    public static final String RCS_ID = "$Header: UWQUtility.java 120.1.12020000.6 2016/02/05 10:47:20 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
    /**
     * This method checks if the passed menu function
     * is an OA function or not.
     * </br>
     * @param functionName - String of the functionName
     * @param url StringBuffer to which the function's web_html_call is appended when found.
     * @return boolean
     */
    public boolean checkIsOA(String functionName, StringBuffer url)
    {
        PreparedStatement functionPreparedStatement = null;
        ResultSet functionResultSet = null;
        // LIKE lets a % or _ in functionName match several functions, and only the first returned
        // row is read.
        String statement =
            " select web_html_call from fnd_form_functions_vl where function_name LIKE :1 ";
        OracleConnection con = null;
        try
        {
          con = (OracleConnection)TransactionScope.getConnection();

          functionPreparedStatement =
              con.prepareStatement(statement);

          functionPreparedStatement.setString(1, functionName);

          functionResultSet = functionPreparedStatement.executeQuery();

          if (null != functionResultSet)
          {
            // The result of next() is not checked. With no matching row, getString throws, the
            // catch swallows it, and the method returns false with url untouched.
            functionResultSet.next();

            // A function whose web_html_call is null counts as not OA and leaves url unchanged.
            if (null != functionResultSet.getString(1)) {
              url.append(functionResultSet.getString(1));
              return true;
            }
          }

        }
        catch (Exception exe)
        {
        }
        finally
        {
            // Closes in reverse order of opening and always hands the connection back to
            // TransactionScope, including after the early return true.
            try {
                if (null != functionResultSet)
                  functionResultSet.close();

                if (null != functionPreparedStatement)
                  functionPreparedStatement.close();

                TransactionScope.releaseConnection(con);
            } catch (SQLException se)
            {

            }
        }

        // Reached on no row, a null web_html_call, or any exception. The caller cannot tell these
        // cases apart.
        return false;
    }

    /**
     * Sets the multi-org context from the transaction's own org id, security profile and
     * application short name. Errors are logged at STATEMENT level when logging is on and are never
     * rethrown.
     */
    public void setDBPolicy(String functionSecurity, int orgId, int securityProfileId, int responsibilityId, OAApplicationModule am) {
        
        OADBTransaction txn =
            am.getOADBTransaction();
        
        //Set the MO context for the database transaction
        
        txn.setMultiOrgAccess(String.valueOf(txn.getOrgId()),
                              String.valueOf(txn.getSecurityProfileId()),
                                        txn.getApplicationShortName());
        
        // For org 204 and application IEU the block reads: begin mo_global.init('IEU');
        // mo_global.set_policy_context('M',204); end;
        StringBuilder sb = new StringBuilder();
        sb.append("begin\n");
        sb.append("mo_global.init('").append(txn.getApplicationShortName()).append("');\n");
        sb.append("mo_global.set_policy_context('").append("M").append("'").append(",").append(txn.getOrgId()).append(");\n");
        sb.append("end;");
                
        
        //Callable statement to execute the database policy
            CallableStatement cs = null;
        try {
            cs = txn.createCallableStatement(sb.toString(), -1);
            cs.execute();
        } catch (Exception e) {
            if (am.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
                am.getOADBTransaction().writeDiagnostics(this,"setDBPolicy "+"Exception is  "+ e.getMessage() +"  ", OAFwkConstants.STATEMENT);
        } finally {

            try {
                if (cs != null) {
                    cs.close();
                }
            } catch (SQLException e) {
                if (am.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
                    am.getOADBTransaction().writeDiagnostics(this,"setDBPolicy "+"Exception is  "+ e.getErrorCode() + e.getMessage() +"  ", OAFwkConstants.STATEMENT);
            }
        } 
    }

    public UWQAdvanceTable getadvTabSettings() {
        return advTabSettings;
    }

    public UWQRefreshDropDown getdropDownSettings() {
        return dropDownSettings;
    }

    public UWQHGrid gethGridSettings() {
        return hGridSettings;
    }

    public UWQWorkSource getworkSourceSettings() {
        return workSourceSettings;
    }
    
    /**
         * This method is used to check if the string is not null and is not empty.
         *
         * @param str input string
         *
         * @return Boolean result
         */
        public static Boolean isNotEmpty(Object str)
        {
            // "".equals(str) is true only for an empty String, so any non-String object, and a
            // String of spaces, gives TRUE. Only null and "" give FALSE.
            Boolean returnValue = Boolean.FALSE;

            if ((str != null) && !"".equals(str))
            {
                returnValue = Boolean.TRUE;
            }

            return returnValue;
        }

   
    
    
}
