/*
 * Holds one service's status: the summed target and actual process counts, a status code and
 * message, and an error code and message. The values are filled in by calling
 * FND_OAM.get_svc_status through an Oracle callable statement, by passing them in directly, or by
 * fixed defaults. Only the database constructor sets the error fields; the others leave the error
 * code at 0 and the error message null. The getters only return the stored values, and debugPrint
 * prints the four status fields but not the error fields.
 */
package oracle.apps.fnd.oam.bobj.services;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class GenericServiceStatus {

    /**
     * Constructor.
     */
    public GenericServiceStatus() {
        // initialize instance variables

        mSumTargetProc = mSumActualProc = 10;
        // This constructor reports 10 target and 10 actual processes, status code 0 and the
        // message "test".
        mStatusCode = 0;
        mStatusMesg = "test";
    }

    /**
     * Constructor. Creates a GenericServiceStatus object from the status
     * returned by FND_OAM.get_svc_status for a service.
     * 
     * @param m_srvId
     *            Not used.
     * @param code
     *            Service id passed to FND_OAM.get_svc_status.
     * @param conn
     *            Connection object.
     */
    public GenericServiceStatus(int m_srvId, int code, Connection conn)
            throws GenericServiceException {
        // Parameter 1 is the IN service id, and parameters 2 to 7 are OUT values in the order they
        // are read below.
        String sql_get = "BEGIN FND_OAM.get_svc_status(:1, :2, :3, :4, :5, :6, :7); END;";

        OracleCallableStatement stmt = null;
        String errMesg =null;
        try {
            stmt = (OracleCallableStatement) conn.prepareCall(sql_get);
            // The code argument is what gets bound; m_srvId is never read.
            stmt.setInt(1, code);
            stmt.registerOutParameter(2, java.sql.Types.INTEGER);
            stmt.registerOutParameter(3, java.sql.Types.INTEGER);
            stmt.registerOutParameter(4, java.sql.Types.INTEGER);
            // Both message OUT parameters are registered with a maximum length of 2000 characters.
            stmt.registerOutParameter(5, java.sql.Types.VARCHAR, 0, 2000);
            stmt.registerOutParameter(6, java.sql.Types.INTEGER);
            stmt.registerOutParameter(7, java.sql.Types.VARCHAR, 0, 2000);
            stmt.execute();

            // OUT values are read only after execute succeeds; an INTEGER OUT that comes back NULL
            // reads as 0.
            this.mSumTargetProc = stmt.getInt(2);
            this.mSumActualProc = stmt.getInt(3);
            this.mStatusCode = stmt.getInt(4);
            this.mStatusMesg = stmt.getString(5);
            this.mErrorCode  = stmt.getInt(6);
            this.mErrorMessage  = stmt.getString(7);            
        } catch (SQLException e) {
            Logger.println(e, 3);
            String baseMessage = SQLExceptionFormat.formatMessage(e);
            // If the failure happens before parameter 7 is read, mErrorMessage is still null, so
            // the text starts with "null : ".
            errMesg = this.mErrorMessage + " : " + baseMessage;

            throw new GenericServiceException(errMesg);
        }

        finally {
            try {
                // Close errors are ignored so they cannot replace the exception thrown above.
                stmt.close();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Constructor. Creates an GenericServiceStatus object for with the specified
     * target process sum, actual process sum, status code and status message.
     * 
     * @param sumTgtProc
     *            The target sum of all instance processes.
     * @param sumActProc
     *            The acctual sum of all instance processes.
     * @param statusCode
     *            Service status code.
     * @param statusMesg
     *            Service status message.
     */
    public GenericServiceStatus(int statusCode, String statusMesg,
            int sumActProc, int sumTgtProc) {
        // initialize instance variables

        mStatusCode = statusCode;
        // The parameters run status code, message, actual sum, then target sum, which is the
        // reverse of the getter pairing; callers must pass the actual count before the target
        // count.
        mStatusMesg = statusMesg;
        mSumActualProc = sumActProc;
        mSumTargetProc = sumTgtProc;
    }

    /**
     * Get the Sum of all Actual Processes.
     * 
     * @return Sum of all Actual Processes.
     */
    public int getSumActualProcesses() {
        return (mSumActualProc);
    }

    /**
     * Get the Sum of all Target Processes.
     * 
     * @return Sum of all Target Processes.
     */
    public int getSumTargetProcesses() {
        return (mSumTargetProc);
    }

    /**
     * Get the Service Status code.
     * 
     * @return Service status code.
     */
    public int getStatusCode() {
        return (this.mStatusCode);
    }

    /**
     * Get error code
     * 
     * @return error code.
     */
    public int getErrorCode() {
        return (this.mErrorCode);
    }

    /**
     * Get the error Message
     * 
     * @return error message.
     */
    public String getErrorMessage() {
        return (this.mErrorMessage);
    }

    /**
     * Get the status message.
     * 
     * @return Status message.
     */
    public String getStatusMesg() {
        return (this.mStatusMesg);
    }

    /**
     * Print All instance variables for debug purpose.
     */
    public void debugPrint() {
        // The error code and error message are not printed.
        Logger.systemOutPrintln("Target Proc Sum : " + this.mSumTargetProc);
        Logger.systemOutPrintln("Actual Proc Sum : " + this.mSumActualProc);
        Logger.systemOutPrintln("Status Code : " + this.mStatusCode);
        Logger.systemOutPrintln("Status Mesg : " + this.mStatusMesg);
    }

    // Instance variables.

    int mStatusCode;

    String mStatusMesg;

    int mSumActualProc;
    
    int mSumTargetProc;
    
    /**
     * Set only by the database constructor, from OUT parameter 6.
     */
    int mErrorCode;
    
    String mErrorMessage;

    public static final String RCS_ID = "$Header: GenericServiceStatus.java 120.6 2008/01/10 15:44:24 builder ship $";

} // end of GenericServiceStatus Class
