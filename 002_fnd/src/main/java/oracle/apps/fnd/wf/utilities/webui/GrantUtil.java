package oracle.apps.fnd.wf.utilities.webui;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;

/***********************************************************************
 * Description: Responsible for checking different types of grants:
 *              1. Whether the grant is on or expired
 *              2. Whether a grant is still valid(it may or may not
 *                 be expired but it may not be available, hence not valid)
 *              3. Whether the grant is available
 * ***********************************************************************
 */
public class GrantUtil {
    
    public static final String RCS_ID;
    public static final boolean RCS_ID_RECORDED;
    
    static {
        RCS_ID =
                "$Header: GrantUtil.java 120.2 2006/03/05 21:58:57 asmith noship $";
        RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.utilities.webui");
    }
    
    /*
  *  Internal data members
  */
    OADBTransaction dbTx = null;
    
    
    /*
  * Public constructor
  */
    public GrantUtil(OADBTransaction txObj) {
        this.dbTx = txObj;
    }
    
    /*
  * Method to check if the date provided is between
  * the end date and the start date or not. It
  * also checks if the end date is null(infinity)
  * @param start: The start date of the grant
  * @param end: The end date of the grant
  * @returns boolean: True(if between), False(if not).
  */
    public boolean isGrantActive(Date start, Date end) {
        //Local data members
        java.util.Date userDate;
        // Both comparisons are strict, so a grant whose start or end equals the current user date
        // is inactive. start must be non-null; a null end means the grant has no end date.
        boolean isActive = false;
        //Get the current sysdate from the DB
        userDate =
                this.dbTx.getOANLSServices().getUserDate(this.dbTx.getCurrentDBDate());
        //Start date should always be before date
        
        // Check if the end date is null or not and compare only
        // the start date
        if (end == null &&
            start.dateValue().before(userDate))
            isActive = true;
        
        else //Now check if between start and end
        if (start.dateValue().before(userDate) &&
            end.dateValue().after(userDate))
            isActive = true;
        
        return isActive;
    }
    
    /*
  * Method to check if a given grantKey is valid using
  * its End date and Start date.
  * 
  * @param grantKey: The grant key
  * @return boolean: True(valid), False (invalid)
  */
    public boolean isGrantValid(Object grantKey) {
        GrantEOImpl grant =
            (GrantEOImpl)this.dbTx.findByPrimaryKey(GrantEOImpl.getDefinitionObject(),
                                                    new Key(new Object[] {
                                                            grantKey
                                                            }));
        // An unknown key reports the grant as not valid rather than throwing.
        if (grant == null)
            return false;
        
        //Fetch the start date and end date for the given grant
        Date sDate = grant.getStartDate();
        Date eDate = grant.getEndDate();
        //Check if the grant is expired or not
        
        sDate = NtfUtil.server2ClientDateTime(this.dbTx, sDate);
        eDate = NtfUtil.server2ClientDateTime(this.dbTx, eDate);
        
        // The converted dates are compared with the user date taken in isGrantActive.
        return isGrantActive(sDate, eDate);
    }
    
    /*
  * Method to check if the grant is still available or not.
  * 
  * @param grantee: The grantee value
  * @return boolean: True(available), False(not available)
  */
    public boolean isGrantAvailable(String grantee) {
        //local data members
        boolean isAvailable = false;
        CallableStatement stmt = null;
        int grantCount = 0;
        
        // Counts proxy-access grants on notifications for the worklist menu. Only the start date
        // is checked, so expired grants still count. Bind 1 is the OUT count and bind 2 the
        // grantee key.
        String grantCountStmt =
            " BEGIN   SELECT count(*) into :1 " +
            "  FROM FND_GRANTS " + "  WHERE MENU_ID in " +
            "(SELECT menu_id FROM fnd_menus " +
            "        WHERE menu_name = 'FND_WF_WORKLIST')" +
            "     AND OBJECT_ID in (SELECT object_id FROM fnd_objects " +
            "        WHERE obj_name = 'NOTIFICATIONS')" +
            "     AND INSTANCE_SET_ID in ( SELECT instance_set_id FROM fnd_object_instance_sets " +
            "        WHERE instance_set_name = 'WL_PROXY_ACCESS')" +
            "     AND GRANTEE_KEY = :2 AND INSTANCE_TYPE = 'SET' AND " +
            " START_DATE <= sysdate " +
            "; END; ";
        
        stmt =
                this.dbTx.createCallableStatement(grantCountStmt, OADBTransaction.DEFAULT);
        // SQL errors surface as an OAException carrying only the driver message.
        try {
            //Now run against the DB to check if it is still available or not
            stmt.registerOutParameter(1, Types.INTEGER);
            stmt.setString(2, grantee);
            stmt.execute();
            
            grantCount = stmt.getInt(1);
            
        } catch (SQLException sqle) {
            //throw an exception here
            throw new OAException(sqle.getMessage());
        } finally {
            try {
                // This runs on every path. If close fails after an SQLException, the wrapped close
                // failure is thrown in place of the SQL error.
                stmt.close();
            } catch (Exception et) {
                throw OAException.wrapperException(et);
            }
            
        }
        
        // One matching grant is enough to make the grantee available.
        if (grantCount > 0)
            isAvailable = true;
        
        return isAvailable;
    }
}
