/*
 * Lets a running service process talk to its service manager through the FND_CP_GSM_IPC PL/SQL
 * package over one connection. The constructor reads the process's service parameters.
 * getQueueMessage polls for control messages and replaces those parameters whenever a message
 * arrives. setQueueStatus reports a status and remembers it for getStatus. Each call prepares and
 * closes its own statement, and errors reported by the package become unchecked exceptions.
 */
package oracle.apps.fnd.cp.gsm;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.formsrt.FrmRTProcException;

/**
 * Communication of a generic service (cartridge) with the service manager
 * that started it, through the FND_CP_GSM_IPC package: reading control
 * messages and reporting the service status. The parameters are those of
 * the last message read, or the service parameters of the process before
 * any message.
 */
public class GenCartComm
{
    private final int mCpid;
    private final Connection mConn;
    private String mBlockingFlag = "Y";
    /**
     * Changed only by a successful setQueueStatus; the status is never read back from the
     * database.
     */
    private String mStatus = "Running";
    private String mParams;

    public GenCartComm(int cpid, Connection conn) throws SQLException, FrmRTProcException
    {
        // Checked first, so a missing connection fails here with GenCartCommException instead of
        // inside the parameter query.
        if (conn == null)
            throw new GenCartCommException("No connection for process " + cpid);
        mCpid = cpid;
        mConn = conn;
        // Fails with GenCartCommException when the process id has no matching process and queue
        // row, so the object is never built for an unknown process.
        mParams = readServiceParameters();
    }

    /** "Y" to wait for a message in getQueueMessage, "N" to return at once. */
    public void setBlockingFlag(String flag) throws SQLException, FrmRTProcException
    {
        mBlockingFlag = flag;
    }

    public String getParams() throws SQLException, FrmRTProcException
    {
        return mParams;
    }

    /** The status last reported with setQueueStatus ("Running" at first). */
    public String getStatus() throws SQLException, FrmRTProcException
    {
        return mStatus;
    }

    /**
     * Reads the next control message for this process.
     *
     * @return the message, or null when there is none
     */
    public String getQueueMessage() throws SQLException, FrmRTProcException
    {
        CallableStatement cs = null;
        try
        {
            cs = mConn.prepareCall(
                "begin fnd_cp_gsm_ipc.get_message(:1, :2, :3, :4, :5); end;");
            cs.setInt(1, mCpid);
            cs.setString(2, mBlockingFlag);
            cs.registerOutParameter(3, Types.VARCHAR);
            cs.registerOutParameter(4, Types.VARCHAR);
            cs.registerOutParameter(5, Types.VARCHAR);
            cs.execute();
            // Out parameter 5 carries the package's error text, and any non-empty text takes
            // precedence over a returned message.
            String error = cs.getString(5);
            if (error != null && error.length() > 0)
                throw new GenCartGetMessageException(error);
            String msg = cs.getString(3);
            // Parameters are replaced only when a message arrived, so a non-blocking poll that
            // finds nothing keeps the previous parameters.
            if (msg != null)
                mParams = cs.getString(4);
            return msg;
        }
        finally
        {
            if (cs != null)
                cs.close();
        }
    }

    /** Reports the status of the service to its manager. */
    public void setQueueStatus(String status) throws SQLException, FrmRTProcException
    {
        CallableStatement cs = null;
        try
        {
            cs = mConn.prepareCall("begin fnd_cp_gsm_ipc.set_status(:1, :2, :3); end;");
            cs.setInt(1, mCpid);
            cs.setString(2, status);
            cs.registerOutParameter(3, Types.VARCHAR);
            cs.execute();
            String error = cs.getString(3);
            if (error != null && error.length() > 0)
                throw new GenCartSetStatusException(error);
            // Recorded only after the package accepted the status, so getStatus never shows a
            // status that failed to be set.
            mStatus = status;
        }
        finally
        {
            if (cs != null)
                cs.close();
        }
    }

    /**
     * Joins the process to its queue on both the queue id and the application id. The result is
     * null when the queue has no service parameters.
     */
    private String readServiceParameters() throws SQLException
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = mConn.prepareStatement(
                "select q.service_parameters from fnd_concurrent_processes p, "
                + "fnd_concurrent_queues q where p.concurrent_process_id = ? "
                + "and q.concurrent_queue_id = p.concurrent_queue_id "
                + "and q.application_id = p.queue_application_id");
            ps.setInt(1, mCpid);
            rs = ps.executeQuery();
            if (!rs.next())
                throw new GenCartCommException("Concurrent process " + mCpid + " not found");
            return rs.getString(1);
        }
        finally
        {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
        }
    }
}
