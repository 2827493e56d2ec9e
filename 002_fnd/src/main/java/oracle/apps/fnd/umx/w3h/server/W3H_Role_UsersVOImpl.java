package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_Role_UsersVOImpl extends W3HReportCommonViewObjectImpl {
    public static final String RCS_ID = "$Header: W3H_Role_UsersVOImpl.java 120.4.12020000.2 2018/08/27 08:43:56 adeveloper ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**This is the default constructor (do not remove)
     */
    public W3H_Role_UsersVOImpl() {
    }


    /**
     * Resets the filters and runs the query for one role, but only when the view object is not
     * already prepared for execution. Only positional bind 0, the role name, is bound; the other
     * filters go into the where clause text.
     */
    public void W3H_Role_Users_initQuery(String p_rol_name,String p_usr_name, String p_ass_status, 
                                         String p_ass_type, String p_usr_status){        
        // Looked up on every call, even when no query runs. Status and type filters equal to this
        // message text, ignoring case, add no condition. The comparison is untrimmed, so padded
        // text does not count as the all value.
        final String allWholeKey = ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getMessage("FND",
                                                                           "W3H_ALL_ASSIGNMENTTYPE", null);
        
        if (!isPreparedForExecution()){
            // i marks that a condition was added, so the next one gets a leading "and". For
            // example, user name "A%" with user status "X" gives User_Name LIKE 'A%' followed by
            // and user_status = 'X'.
            int i =0;
            setWhereClause(null);   
            setWhereClauseParams(null);
            
            setWhereClauseParam(0, p_rol_name);
            
            // filter values have their quotes doubled so they stay inside the SQL literals
            if((p_usr_name != null) && (!p_usr_name.trim().equalsIgnoreCase("")))
            {                  
                
                // The user name uses LIKE, so % and _ act as wildcards; the three other filters
                // use equality.
                addWhereClause("  User_Name    LIKE  "+"'"+p_usr_name.replace("'", "''")+"'");
                i=1;
            }
            
            // A null or blank value adds no condition, just like the all value.
            if((p_ass_status != null) && (!p_ass_status.trim().equalsIgnoreCase("")) && 
                    (!p_ass_status.equalsIgnoreCase(allWholeKey)))
            {                  
            
                if(i==1)
                    addWhereClause(" and Assignment_status = '"+p_ass_status.replace("'", "''")+"'");
                else
                {
                    addWhereClause(" Assignment_status = '"+p_ass_status.replace("'", "''")+"'");
                    i=1;
                }
            }                
            
            if((p_ass_type != null) && (!p_ass_type.trim().equalsIgnoreCase("")) && 
                    (!p_ass_type.equalsIgnoreCase(allWholeKey)))
            {                  
            
                if(i==1)
                    addWhereClause(" and Assignment_type = '"+p_ass_type.replace("'", "''")+"'");
                else
                {
                    addWhereClause(" Assignment_type = '"+p_ass_type.replace("'", "''")+"'");
                    i=1;
                }
            }                
            
            if((p_usr_status != null) && (!p_usr_status.trim().equalsIgnoreCase("")) && 
                    (!p_usr_status.equalsIgnoreCase(allWholeKey)))
            {                  
            
                if(i==1)
                    addWhereClause(" and user_status = '"+p_usr_status.replace("'", "''")+"'");
                else
                {
                    addWhereClause(" user_status = '"+p_usr_status.replace("'", "''")+"'");
                    i=1;
                }
            }                                  
            executeQuery();
        }
    }
            
    /**
     * Gets the bind variable value for rolName.
     * @return bind variable value for rolName
     */
    public Char getrolName() {
        return (Char)getNamedWhereClauseParam("rolName");
    }

    /**
     * Sets <code>value</code> for the bind variable rolName.
     * @param value value to bind as rolName
     */
    public void setrolName(Char value) {
        setNamedWhereClauseParam("rolName", value);
    }

    /**
     * Gets the bind variable value for UsrFilterUserName.
     * @return bind variable value for UsrFilterUserName
     */
    public Char getUsrFilterUserName() {
        return (Char)getNamedWhereClauseParam("UsrFilterUserName");
    }

    /**
     * Sets <code>value</code> for the bind variable UsrFilterUserName.
     * @param value value to bind as UsrFilterUserName
     */
    public void setUsrFilterUserName(Char value) {
        setNamedWhereClauseParam("UsrFilterUserName", value);
    }

    /**
     * Gets the bind variable value for UsrFilterUsrStatus.
     * @return bind variable value for UsrFilterUsrStatus
     */
    public Char getUsrFilterUsrStatus() {
        return (Char)getNamedWhereClauseParam("UsrFilterUsrStatus");
    }

    /**
     * Sets <code>value</code> for the bind variable UsrFilterUsrStatus.
     * @param value value to bind as UsrFilterUsrStatus
     */
    public void setUsrFilterUsrStatus(Char value) {
        setNamedWhereClauseParam("UsrFilterUsrStatus", value);
    }

    /**
     * Gets the bind variable value for UsrFilterAssStatus.
     * @return bind variable value for UsrFilterAssStatus
     */
    public Char getUsrFilterAssStatus() {
        return (Char)getNamedWhereClauseParam("UsrFilterAssStatus");
    }

    /**
     * Sets <code>value</code> for the bind variable UsrFilterAssStatus.
     * @param value value to bind as UsrFilterAssStatus
     */
    public void setUsrFilterAssStatus(Char value) {
        setNamedWhereClauseParam("UsrFilterAssStatus", value);
    }

    /**
     * Gets the bind variable value for UsrFilterAssType.
     * @return bind variable value for UsrFilterAssType
     */
    public Char getUsrFilterAssType() {
        return (Char)getNamedWhereClauseParam("UsrFilterAssType");
    }

    /**
     * Sets <code>value</code> for the bind variable UsrFilterAssType.
     * @param value value to bind as UsrFilterAssType
     */
    public void setUsrFilterAssType(Char value) {
        setNamedWhereClauseParam("UsrFilterAssType", value);
    }

    public void sampleW3H_Role_UsersVOImplExportable() {
        
    }


    public void sampleW3H_Role_UsersVOImplExportable2(String s) {

    }
}
