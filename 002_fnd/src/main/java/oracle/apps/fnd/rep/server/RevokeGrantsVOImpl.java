/*
 * Builds and runs a query that lists the grantees of the selected permission sets whose menu names
 * start with FND_FUNCTION_. The inner query unions direct grants, labelled 'Direct', with grants
 * reached through group membership, labelled with the group role's display name. initQuery appends
 * IN lists of the quoted permission set names and overload sequences. It then optionally groups
 * the rows so that only grantees found more than once remain, and finally sets and executes the
 * SQL.
 */
package oracle.apps.fnd.rep.server;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RevokeGrantsVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: RevokeGrantsVOImpl.java 120.0.12020000.4 2013/08/24 16:35:37 devtwo noship $";
    public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public RevokeGrantsVOImpl()
    {
    }
    
    public void initQuery(ArrayList selectedPermSetNames, ArrayList overSeq,int grantCount)
    {                
        // Clearing the cache drops rows from the previous query text. With passivation off, the
        // state of this view is not saved between requests.
        clearCache();        
        setPassivationEnabled(false); 
        String selectQuery ="select grantee_name,via,grantee_type from (SELECT GrantEO.GRANT_GUID, GrantEO.GRANTEE_TYPE, GrantEO.GRANTEE_KEY, GrantEO.MENU_ID, "+
                             "decode(GrantEO.GRANTEE_TYPE, null,null, 'GLOBAL','All Users', 'USER',r.display_name, 'GROUP',r.display_name) AS GRANTEE_NAME, "+
                             "m.MENU_NAME AS PERMISSION_SET_NAME, "+ 
                             "'Direct' AS VIA, 'DeleteEnabled' AS DELETE_SWITCHER, GrantEO.PARAMETER2 AS OVERLOAD_SEQ "+
                             "FROM FND_GRANTS GrantEO, fnd_menus_vl m, wf_all_roles_vl r "+
                             "WHERE GrantEO.menu_id = m.menu_id "+ 
                             "AND GrantEO.grantee_key = r.name and GrantEO.grantee_orig_system = r.orig_system "+
                             "and GrantEO.grantee_orig_system_id = r.orig_system_id and m.menu_name like 'FND_FUNCTION_%' "+  
                             "UNION " +
                             "SELECT GrantEO.GRANT_GUID, GrantEO.GRANTEE_TYPE, GrantEO.GRANTEE_KEY, GrantEO.MENU_ID, u.DISPLAY_NAME AS GRANTEE_NAME, "+
                             "m.MENU_NAME AS PERMISSION_SET_NAME, ";
                             
                            // In the group branch, VIA shows the display name of the role through
                            // which the user holds the grant.
                            selectQuery += "r.DISPLAY_NAME AS VIA, ";
        
                             selectQuery +="'DeleteDisabled' AS DELETE_SWITCHER, GrantEO.PARAMETER2 AS OVERLOAD_SEQ " +   
                             "FROM FND_GRANTS GrantEO, fnd_menus_vl m, wf_user_roles ur, wf_roles r, wf_users u "+
                             "WHERE GrantEO.menu_id = m.menu_id "+
                             "AND GrantEO.grantee_key = ur.role_name "+ 
                             "AND r.name = ur.role_name "+  
                             "AND u.name = ur.user_name " +
                             "AND r.orig_system = ur.role_orig_system "+  
                             "AND u.orig_system = ur.user_orig_system "+ 
                             "AND r.orig_system_id = ur.role_orig_system_id " + 
                             "AND u.orig_system_id = ur.user_orig_system_id "+ 
                             "AND GrantEO.grantee_orig_system = ur.role_orig_system "+  
                             "AND GrantEO.grantee_orig_system_id = ur.role_orig_system_id "+  
                             "AND GrantEO.GRANTEE_TYPE='GROUP' and m.menu_name like 'FND_FUNCTION_%') QRSLT "+
                             "where permission_set_name in (";
        // Joins the permission set names into quoted literals separated by commas. Example: the
        // names A and B'C give 'A','B''C'. Each element is cast to String, and a null element
        // becomes the text null through String.valueOf.
        int rec = selectedPermSetNames.size();
        String  tmpPermName = "'" ;
        String  tmpValue = "";
        Iterator it = selectedPermSetNames.iterator();
        while(rec > 0){
                 // quotes inside the value are doubled so it stays one SQL literal
                 tmpPermName+= String.valueOf((String)it.next()).replace("'", "''") + "'";
                 if(--rec == 0){
                   tmpValue+=tmpPermName;
                   break;
               }         
               tmpValue=tmpValue+tmpPermName+",";
               tmpPermName = "'";
           }        
         selectQuery +=tmpValue + ") and OVERLOAD_SEQ in (";  
         
         
         String  tmpOverSeq = "'" ;
         tmpValue = "";
         it = overSeq.iterator();
         rec = overSeq.size();
         while(rec > 0){
             // Builds the overload sequence list the same way. It is matched against OVERLOAD_SEQ,
             // which the inner query takes from the grant's PARAMETER2.
             tmpOverSeq+= String.valueOf((String)it.next()).replace("'", "''") + "'";
             if(--rec == 0){
               tmpValue+=tmpOverSeq;
               break;
           }         
           tmpValue=tmpValue+tmpOverSeq+",";
           tmpOverSeq = "'";
       }       
         selectQuery = selectQuery+tmpValue + ") ";
         
        // When grantCount is above 1, rows are grouped by type, name and VIA, and only groups with
        // at least two rows are kept. Example: with grantCount 2, a user granted both selected
        // sets directly gives one row, while a user holding only one of them is dropped.
        if(grantCount > 1 ){
        selectQuery = selectQuery+"GROUP BY grantee_type, grantee_name, via having count(1) > 1" ;
        }
        setQuery(selectQuery);
        // The SQL uses no bind variables, so any earlier bind values are cleared.
        this.setWhereClauseParams(null); 
        this.setMaxFetchSize(-1);
        this.setPreparedForExecution(true);
        this.executeQuery();
    }
    
    @Override
    public void executeQuery()
    {
        // Only calls the superclass, so execution is the same as in OAViewObjectImpl.
        super.executeQuery();
    }
}
