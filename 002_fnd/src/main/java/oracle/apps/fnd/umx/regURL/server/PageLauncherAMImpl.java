package oracle.apps.fnd.umx.regURL.server;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.util.Utils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Application module for the registration URL page launcher. It turns an encrypted registration
 * parameter into the name of the registration function to open.
 */
public class PageLauncherAMImpl extends OAApplicationModuleImpl {
    private final String gClassName = "fnd.umx.PageLauncherAMImpl";
    /**
     * This is the default constructor.
     */
    public PageLauncherAMImpl() {
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.umx.regURL.server", "PageLauncherAMLocal");
    }

    /**
     * Converts the encrypted UMXRegParams value into its delimited form through the
     * UMX_REG_FLOW_PVT.getDelimitedString PL/SQL call, on the current transaction.
     */
    public String getDelimitedRegParams(String encrptedRegParams) {
        String fctName = null;
        OADBTransaction txn = null;


        final boolean logStmt = isLoggingEnabled(OAFwkConstants.PROCEDURE);

        if (logStmt) {
            fctName = gClassName + ".getDelimitedRegParams";
            writeDiagnostics(fctName + ".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(fctName, "encryptedRegParams=" + (encrptedRegParams==null?"null":encrptedRegParams.toString()), OAFwkConstants.PROCEDURE);
        }
        txn = (OADBTransaction) getDBTransaction();
        OracleCallableStatement st = (OracleCallableStatement) txn.createCallableStatement("" +
            " BEGIN" +
            " UMX_REG_FLOW_PVT.getDelimitedString(p_string => :1, x_delimitedString => :2); " +
            " END; ", OADBTransaction.DEFAULT);
        try {
            st.setString(1, encrptedRegParams);
            // The out parameter is registered as VARCHAR of at most 2000 characters.
            st.registerOutParameter(2, OracleTypes.VARCHAR, 0, 2000);
            st.execute();
            String delimitedRegParams =  st.getString(2);
            if (logStmt) {
                writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
            }
            return delimitedRegParams;
        } catch (OAException be) {
            throw be;
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        } finally {
            // A failure while closing is wrapped and thrown from finally, which replaces any
            // exception already leaving the try block.
            try {
                st.close();
            } catch (Exception ce) {
                throw OAException.wrapperException(ce);
            }
        }
    }

    /**
     *  This method read the passed delimited string and returns the
     *  value specified by registered param name
     *  @param delimitedRegParams Input delimited string.
     *  @return regSrvCode Returns the registration service code
     */
    private static String getRegSrvCode(String delimitedRegParams) {
        DelimitedStringInput delStrInput =
            new DelimitedStringInput(new StringReader(delimitedRegParams));
        String regSrvCode = "";
        try {
            // The leading integer is read and discarded. The first name after it must be
            // reg_service_code, otherwise the URL is rejected as invalid.
            delStrInput.readInt();
            // get the param name
            String paramName = delStrInput.readString();
            if (paramName.equals("reg_service_code")) {
                String s = delStrInput.readString();
                regSrvCode = Utils.decode(s);
            } else {
                // we get here only when this is an corrupted or invalid reg url
                throw new OAException("FND", "UMX_REG_URL_INVALID_REG_PARAMS");
            }
        } catch (IOException e) {
            // bubble up this exception
             throw OAException.wrapperException(e);
        }
        return regSrvCode;
    }

    /**
     *  This method should take in a reg service code (varchar2) and return
     *  the valid function name
     */
    private String getFunctionName(String regSrvCode) {

        String fctName = null;
        final boolean logStmt = isLoggingEnabled(OAFwkConstants.PROCEDURE);

        if (logStmt) {
            fctName = gClassName + ".getFunctionName";
            writeDiagnostics(fctName + ".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(fctName, "regSrvCode=" + (regSrvCode==null?"null":regSrvCode.toString()), OAFwkConstants.PROCEDURE);
        }

        OADBTransaction txn = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        String functionName = "";

        try {
            // A null code is rejected before any database work. The exception then goes through
            // the catch below like any other failure.
            if (regSrvCode == null) {
                throw new OAException("FND", "UMX_REG_URL_NULL_REG_SRV_CODE");
            }

            txn = getOADBTransaction();
            Connection connection = txn.getJdbcConnection();

            // query to get all the records where the given expiration date is after
            // the current date (the criteria for a Reg URL to be valid)
            // Currently we should have only one RegFunc in this list.

            String queryStmt = "SELECT f.function_name " +
                "FROM umx_reg_services_b u, fnd_form_functions f " +
                "WHERE u.reg_service_code = :1 " +
                "AND u.reg_function_id = f.function_id " +
                "AND nvl(u.end_date, sysdate+1) > sysdate ";

                // A service with no end date never expires, because nvl maps it to sysdate+1,
                // which is always later than sysdate.
                statement = connection.prepareStatement(queryStmt);
                // The code is bound upper-cased, so "abc" from the URL is compared as "ABC".
                statement.setString(1,regSrvCode.toUpperCase());
                resultSet = statement.executeQuery();

                // The regserv code has not expired yet. Get the function name from the
                // result.
                while (resultSet.next()) {
                   // Each row overwrites the previous one, so with several matches the last row
                   // read is returned. With no match, the empty string set at declaration is
                   // returned.
                   String tempString = resultSet.getString(1);
                   functionName = tempString;
                }
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        } finally {
            try {
                resultSet.close();
                statement.close();
            } catch (Exception exc) {
                // do nothing
            }
        }
        if (logStmt) {
            writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }
        return functionName;
    }
    /**
     *  This method reads the passed delimited string and looks up the
     *  function name of its registration service.
     */
    public String getRegFunctionName(String delimitedRegParams) {
        String fctName = null;
        String regSrvCode = null;

        final boolean logStmt = isLoggingEnabled(OAFwkConstants.PROCEDURE);

        if (logStmt) {
            fctName = gClassName + ".getRegFunctionName";
            writeDiagnostics(fctName + ".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(fctName, "delimitedRegParams=" + (delimitedRegParams==null?"null":delimitedRegParams.toString()), OAFwkConstants.PROCEDURE);
        }

        //first get the regservicecode from the delimitted reg params.
        regSrvCode = getRegSrvCode(delimitedRegParams);
        if (logStmt) {
            writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }
        return getFunctionName(regSrvCode);
    }

    public static final String RCS_ID = "$Header: PageLauncherAMImpl.java 120.2 2008/01/11 16:07:32 jsmith ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
