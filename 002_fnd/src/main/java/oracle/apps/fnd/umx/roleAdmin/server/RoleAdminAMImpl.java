/*
 * Serves the role administration pages by working through the RoleAdminVO view object. It runs,
 * re-runs and quick-searches that view object. It also removes a pending or errored registration
 * request both from the database and from the view object's rows. SetMsg puts one unqueried row
 * into NoRoleMsgVO to carry a message and its flags. The view object accessors look up instances
 * by name through findViewObject.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.apps.fnd.umx.regRequests.UmxRegRequestsPvt;
import oracle.apps.fnd.umx.util.ViewObjectUtil;
import oracle.jbo.Row;

public class RoleAdminAMImpl extends OAApplicationModuleImpl 
{
    private final String gClassName = "fnd.umx.RoleAdminAMImpl";


    public static final String RCS_ID="$Header: RoleAdminAMImpl.java 120.7.12020000.3 2015/01/29 05:32:20 rlee ship $";    
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    

    /**
     * Asks RoleAdminVO whether its query should run for this user and wraps the answer in a
     * Boolean; the logging around the call does not change the result.
     */
    public Boolean shouldQuerySMARTVO(String userId)
    {

        String methodName = null;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            methodName = gClassName + ".shouldQuerySMARTVO";
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "userId=" + (userId == null ?
                             "null" : userId.toString()),
                             OAFwkConstants.PROCEDURE);
        }

        // methodName is set only when procedure logging is on, so it is read only under the same
        // check.
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            writeDiagnostics(methodName + ".end", "Exiting Method " +
                             methodName, OAFwkConstants.PROCEDURE);
        }

        return new Boolean(getRoleAdminVO().shouldQueryVO(userId));
    }
    
   

    /**
     * Converts providerOnly to a Boolean and passes every other argument unchanged to
     * RoleAdminVO.initQuery.
     */
    public void initQuery(String queryName, String regRequestID, 
                          String providerOnly, String roleType,String adminOnly,String requestType) 
    {
        String methodName = null;
      

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
        {
            methodName = "fnd.umx.RoleAdminAMImpl.initQuery";
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "userId=" + (regRequestID == null ?
                             "null" : regRequestID.toString()),
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "flag=" + (providerOnly == null ?
                             "null" : providerOnly.toString()),
                             OAFwkConstants.PROCEDURE);
        }
        Boolean boolFlag = null;
        // providerOnly must not be null; only the exact text "true" gives true, so "TRUE" or "yes"
        // both give false.
        if (providerOnly.equals("true")) 
        {
            boolFlag = new Boolean(true);
        } 
        else 
        {
            boolFlag = new Boolean(false);
        }
        

        getRoleAdminVO().initQuery(queryName, regRequestID, boolFlag,
                                   roleType, adminOnly, requestType);

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
        {
            writeDiagnostics(methodName + ".end", "Exiting Method " +
                             methodName, OAFwkConstants.PROCEDURE);
        }
    }

    public void forceQuerySMART() {
        String methodName = null;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            methodName = gClassName + ".forceQuerySMART";
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }

        // Clearing the cache before executeQuery makes the rows come fresh from the database
        // rather than from rows already held in memory.
        getRoleAdminVO().clearCache();
        getRoleAdminVO().executeQuery();

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".end", "Exiting Method " +
                             methodName, OAFwkConstants.PROCEDURE);
        }
    }
    
     /**
     * main method - this is a test harness for the debugger
     */
    public static void main(String[] args) 
    {
        // Launches the business components tester with this package and the RoleAdminDetailAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.umx.roleAdmin.server",
                                       "RoleAdminDetailAMLocal");
    }


    public RoleAdminVOImpl getRoleAdminVO() 
    {
        return (RoleAdminVOImpl)findViewObject("RoleAdminVO");
    }

   
    /**
     * For a PENDING or ERROR status, deletes the registration request in the database first, then
     * drops the first cached row that matches all three arguments. It returns "S" unless the
     * database removal ran, in which case it returns that call's result.
     */
    public String removeRoleFromVO(String regRequestID, String roleName, 
                                   String status) 
    {
        String methodName = null;
        String returnVal = "S";

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
        {
            methodName = gClassName + ".removeRoleFromVO";
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "regReqID=" + (regRequestID == null ?
                             "null" : regRequestID.toString()),
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "roleName=" + (roleName == null ?
                             "null" : roleName.toString()),
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "status=" + (status == null ?
                             "null" : status.toString()),
                             OAFwkConstants.PROCEDURE);
        }
        
        oracle.jbo.domain.Number rrID = null;
        // status must not be null, and this check ignores case; any other status, such as
        // APPROVED, skips the database step and only removes the row.
        if (status.equalsIgnoreCase("PENDING")||
	  status.equalsIgnoreCase("ERROR"))  // in case status=ERROR do the same logic as PENDING
	{
            try 
            {
                // regRequestID must parse as a number; a SQLException is rethrown wrapped in an
                // OAException.
                rrID = new oracle.jbo.domain.Number(regRequestID);          
                returnVal = UmxRegRequestsPvt.removeRegRequest(getOADBTransaction(),rrID);
            } 
            catch (SQLException e) 
            {  
                throw OAException.wrapperException(e);
            }
        }         
        //remove the row after delete
        RoleAdminVOImpl vo = getRoleAdminVO();
        // Starting the range at 0 and sizing it to the full row count makes getAllRowsInRange
        // return every row, not just one page; with 25 rows and a range size of 10, only 10 would
        // be searched.
        vo.setRangeStart(0);  
        int numberOfRows = ViewObjectUtil.getNumberOfRows(vo);
        vo.setRangeSize(numberOfRows);
        Row[] rows = vo.getAllRowsInRange();
        for (int i = 0; i < numberOfRows; i++) {
            RoleAdminVORowImpl row = (RoleAdminVORowImpl)rows[i];
            String rr = row.getRegRequestId().toString();
            String rn = row.getRoleName();
            String rs = row.getStatusCode();
            // All three values must match, and the status is compared case-sensitively here,
            // unlike the check above.
            if (regRequestID.equals(row.getRegRequestId().toString()) &&
                roleName.equals(row.getRoleName()) &&
                status.equals(row.getStatusCode())) 
            {
                row.remove();
                // Stopping at the first match means at most one row is removed, even if duplicates
                // exist.
                break;
            }
        }
        
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
        {
            writeDiagnostics(methodName + ".end", "Exiting Method " +
                             methodName, OAFwkConstants.PROCEDURE);
        }
        return returnVal;
    }

 

    public FndLookUPVOImpl getFndLookUPVO() {
        return (FndLookUPVOImpl)findViewObject("FndLookUPVO");
    }


    public void getDirtyRoles()
    {
        String methodName = "getDirtyRoles";
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            methodName = (new StringBuilder()).append(gClassName).append(".").append("getDirtyRoles").toString();
            writeDiagnostics((new StringBuilder()).append(methodName).append(".begin").toString(), "Entering Method ".concat(String.valueOf(methodName)), OAFwkConstants.PROCEDURE);
        }

        if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            writeDiagnostics((new StringBuilder()).append(methodName).append(".end").toString(), "Exiting Method ".concat(String.valueOf(methodName)), OAFwkConstants.PROCEDURE);
        }
    } 
    
    /**
     * QuickFind : Handles the QuickFind functionality
     * onClick of Quick Find button
     */
    public int QuickFind(String columnName, String value, String fetchNewRowCount) 
    {
        RoleAdminVOImpl vo = getRoleAdminVO();
        
        // A missing RoleAdminVO instance raises FWK_TBX_OBJECT_NOT_FOUND naming RoleAdminVO
        // instead of failing later on a null reference.
        if (vo == null) 
        {
            throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND",
                          new MessageToken[] { new MessageToken("OBJECT_NAME",
                                                                "RoleAdminVO")
        });
        }
        
        // Returns whatever count RoleAdminVO.QuickSearch produces for the column, value and fetch
        // flag.
        return vo.QuickSearch(columnName, value, fetchNewRowCount);
    }//end of 'QuickFind'
    
    /**
    * This method inserts a dummy row into the VO
    */

    public void SetMsg(String CtxVal) 
    {
        NoRoleMsgVOImpl vo = getNoRoleMsgVO();
        NoRoleMsgVORowImpl row1;
        // A maximum fetch size of 0 stops the view object from fetching database rows, so it holds
        // only rows inserted in code.
        vo.setMaxFetchSize(0);
        row1 = (NoRoleMsgVORowImpl)vo.createRow();
        // CtxVal must not be null; each call creates and inserts one new row without clearing
        // earlier ones.
        if (CtxVal.equalsIgnoreCase("Reset")) 
        {        
            // "Reset", in any case, sets Dummy and Hint to false and leaves Msg unset.
            row1.setDummy(false);
            row1.setHint(false);   
                        
        } 
        else if (CtxVal.equalsIgnoreCase("Set")) 
        {                   
            // "Set" only turns Hint on; Dummy and Msg stay unset.
            row1.setHint(true);
        } else 
        {      
            // Any other text is taken as the message itself: for example, "No roles" gives Dummy
            // true, Hint true and Msg "No roles".
            row1.setDummy(true);
            row1.setHint(true);
            row1.setMsg(CtxVal);        
        }
        vo.insertRow(row1);
    
    }
     public NoRoleMsgVOImpl getNoRoleMsgVO() {
        return (NoRoleMsgVOImpl)findViewObject("NoRoleMsgVO");
    }


    /**
     * Like the other accessors, this casts the named instance to its implementation class, so the
     * instance name must match one defined for this module.
     */
    public RoleTypePVOImpl getRoleTypePVO() {
        return (RoleTypePVOImpl)findViewObject("RoleTypePVO");
    }

   
    public GetRolePVOImpl getGetRolePVO() {
        return (GetRolePVOImpl)findViewObject("GetRolePVO");
    }

}
