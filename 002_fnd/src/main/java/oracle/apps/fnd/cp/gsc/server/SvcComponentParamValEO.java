/*
 * Holds one parameter row of a component, loaded from the joined query of SvcComponentParamValsVO,
 * and writes it back once it has been changed. setParameterValue marks the object changed,
 * optionally encrypting through SecurityUtils first, and save turns that into an update or, when
 * no value row exists, an insert. mLastUpdatedBy must be set by the caller, since load never reads
 * it.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cp.gsc.SecurityUtils;

/**
 * One parameter value of a service component (a row of
 * FND_SVC_COMP_PARAM_VALS with its parameter definition). Encrypted values
 * are stored encrypted and decrypted on request.
 */
public class SvcComponentParamValEO
{
    private int mComponentId = SvcComponentEO.UNINITIALIZED_INT;
    private int mParameterId = SvcComponentEO.UNINITIALIZED_INT;
    private String mParameterName;
    private String mParameterDisplayName;
    private String mParameterDescription;
    private String mParameterValue;
    private String mAllowReloadFlag;
    private String mEncryptedFlag;
    private String mRequiredFlag;
    private int mLastUpdatedBy = SvcComponentEO.UNINITIALIZED_INT;
    /**
     * Dirty flag: cleared by load and by a successful save, set by setParameterValue; save skips
     * the object while it is false.
     */
    private boolean mChanged;

    public SvcComponentParamValEO()
    {
    }

    void load(ResultSet rs) throws SQLException
    {
        mComponentId = EOUtils.getInt(rs, "COMPONENT_ID", SvcComponentEO.UNINITIALIZED_INT);
        mParameterId = EOUtils.getInt(rs, "PARAMETER_ID", SvcComponentEO.UNINITIALIZED_INT);
        mParameterName = rs.getString("PARAMETER_NAME");
        mParameterDisplayName = rs.getString("DISPLAY_NAME");
        mParameterDescription = rs.getString("DESCRIPTION");
        // Null when the component has no stored value for this parameter, because the list query
        // outer-joins the values table.
        mParameterValue = rs.getString("PARAMETER_VALUE");
        mAllowReloadFlag = rs.getString("ALLOW_RELOAD_FLAG");
        mEncryptedFlag = rs.getString("ENCRYPTED_FLAG");
        mRequiredFlag = rs.getString("REQUIRED_FLAG");
        mChanged = false;
    }

    /** Decrypts a stored parameter value. */
    public static String decrypt(Connection con, String parameterVal)
    {
        try
        {
            return SecurityUtils.decrypt(con, parameterVal);
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to decrypt parameter value", e);
        }
    }

    /**
     * Sets the value; when encrypted is true it is encrypted on the
     * connection before it is kept.
     */
    public void setParameterValue(Connection con, String parameterValue, boolean encrypted)
    {
        // The encrypted argument decides, not mEncryptedFlag. A null value is kept as null without
        // encryption, and the object is marked changed even when the value is unchanged.
        if (encrypted && parameterValue != null)
            mParameterValue = SecurityUtils.encrypt(con, parameterValue);
        else
            mParameterValue = parameterValue;
        mChanged = true;
    }

    /** Writes the value to FND_SVC_COMP_PARAM_VALS when it was changed. */
    void save(Connection con, int componentId)
    {
        if (!mChanged)
            return;
        PreparedStatement ps = null;
        try
        {
            ps = con.prepareStatement(
                "update fnd_svc_comp_param_vals set parameter_value = ?, last_updated_by = ?, "
                + "last_update_date = sysdate where component_id = ? and parameter_id = ?");
            ps.setString(1, mParameterValue);
            EOUtils.setInt(ps, 2, mLastUpdatedBy, SvcComponentEO.UNINITIALIZED_INT);
            ps.setInt(3, componentId);
            ps.setInt(4, mParameterId);
            if (ps.executeUpdate() == 0)
            {
                ps.close();
                ps = con.prepareStatement(
                    "insert into fnd_svc_comp_param_vals (component_id, parameter_id, "
                    + "parameter_value, created_by, creation_date, last_updated_by, "
                    + "last_update_date) values (?, ?, ?, ?, sysdate, ?, sysdate)");
                ps.setInt(1, componentId);
                ps.setInt(2, mParameterId);
                ps.setString(3, mParameterValue);
                EOUtils.setInt(ps, 4, mLastUpdatedBy, SvcComponentEO.UNINITIALIZED_INT);
                // created_by and last_updated_by both take mLastUpdatedBy.
                EOUtils.setInt(ps, 5, mLastUpdatedBy, SvcComponentEO.UNINITIALIZED_INT);
                ps.executeUpdate();
            }
            // Reached only after success, so a failed save leaves the object changed for a later
            // retry.
            mChanged = false;
        }
        catch (SQLException e)
        {
            GenericSvcComponentEOException ex =
                EOUtils.wrap("Unable to save parameter " + mParameterName, e);
            // Keyed by parameter name, so a caller can show the database message next to that
            // parameter.
            ex.addKeyedUserMsg(mParameterName, e.getMessage());
            throw ex;
        }
        finally
        {
            EOUtils.close(ps);
        }
    }

    public int getComponentId() { return mComponentId; }
    public int getParameterId() { return mParameterId; }
    public String getAllowReloadFlag() { return mAllowReloadFlag; }
    public String getEncryptedFlag() { return mEncryptedFlag; }
    public String getParameterDescription() { return mParameterDescription; }
    public String getParameterDisplayName() { return mParameterDisplayName; }
    public String getParameterName() { return mParameterName; }
    public String getParameterValue() { return mParameterValue; }
    public String getRequiredFlag() { return mRequiredFlag; }

    public void setLastUpdatedBy(int userId) { mLastUpdatedBy = userId; }
}
