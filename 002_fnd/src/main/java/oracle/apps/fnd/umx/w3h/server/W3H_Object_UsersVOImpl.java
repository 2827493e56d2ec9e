package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_Object_UsersVOImpl extends W3HReportCommonViewObjectImpl {
    public static final String RCS_ID = "$Header: W3H_Object_UsersVOImpl.java 120.3.12020000.2 2018/08/27 08:40:27 adeveloper ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**This is the default constructor (do not remove)
     */
    public W3H_Object_UsersVOImpl() {
    }
    
    /**
     * Resets and runs the query for one object, but only when the view object is not already
     * prepared for execution; otherwise the current rows stay as they are. Binds are positional
     * and start at 0.
     */
    public void W3H_Object_Users_initQuery(String p_obj_name, String p_usr_filter, String p_glb_flag){
    
        if (!this.isPreparedForExecution()){
        
            
            // Drops the where clause and binds of the previous call, so filters do not pile up
            // across calls.
            setWhereClause(null);   
            setWhereClauseParams(null);
                            
            setWhereClauseParam(0, p_obj_name);
            setWhereClauseParam(1, p_obj_name);
            setWhereClauseParam(2, p_obj_name);
            setWhereClauseParam(3, p_obj_name);
            setWhereClauseParam(4, p_obj_name);
            setWhereClauseParam(5, p_obj_name);
                
            // Any non-blank flag counts as set, whatever its text, so "N" also binds GLOBAL.
            if((p_glb_flag != null) && (!p_glb_flag.trim().equals("")))
            { 
                            
                setWhereClauseParam(6, "GLOBAL");
                setWhereClauseParam(7, "GLOBAL");
            }
            else 
            {
                setWhereClauseParam(6, "-2");
                setWhereClauseParam(7, "-2");                
            }
                // A null or blank filter adds no condition. The filter is matched with LIKE, so %
                // and _ in it act as wildcards.
                if((p_usr_filter != null) && (!p_usr_filter.trim().equalsIgnoreCase("")))
                {                 
                    
                    // quotes are doubled so the filter stays inside the SQL literal
                    addWhereClause(" UserName like '"+p_usr_filter.replace("'", "''")+"'");
                }                
                        
            // Cleared first so that rows fetched for an earlier object are not kept.
            clearCache();
            executeQuery();
        }
    }

                    
    /**
     * Gets the bind variable value for objectName.
     * @return bind variable value for objectName
     */
    public Char getobjectName() {
        // This is a named bind; the init method above sets positional binds only.
        return (Char)getNamedWhereClauseParam("objectName");
    }
    
    /**
     * Sets <code>value</code> for the bind variable objectName.
     * @param value value to bind as objectName
     */
    public void setobjectName(Char value) {
        setNamedWhereClauseParam("objectName", value);
    }



    /**
     * Gets the bind variable value for ObjFilterGlobalGrant.
     * @return bind variable value for ObjFilterGlobalGrant
     */
    public Char getObjFilterGlobalGrant() {
        return (Char)getNamedWhereClauseParam("ObjFilterGlobalGrant");
    }

    /**
     * Sets <code>value</code> for the bind variable ObjFilterGlobalGrant.
     * @param value value to bind as ObjFilterGlobalGrant
     */
    public void setObjFilterGlobalGrant(Char value) {
        setNamedWhereClauseParam("ObjFilterGlobalGrant", value);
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

    public void sampleW3H_Object_UsersVOImplExportable() {
        
    }


    public void sampleW3H_Object_UsersVOImplExportable2(String s) {

    }
}
