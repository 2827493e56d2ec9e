package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_Role_ObjectsVOImpl extends W3HReportCommonViewObjectImpl {
    public static final String RCS_ID = "$Header: W3H_Role_ObjectsVOImpl.java 120.2 2008/11/21 05:48:30 bcoder ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**This is the default constructor (do not remove)
     */
    public W3H_Role_ObjectsVOImpl() {
    }

    /**
     * Unlike the other init methods, this one has no isPreparedForExecution check. Every call
     * resets the where clause, binds the role name to positional params 0 and 1, clears the cache
     * and runs the query.
     */
    public void W3H_Role_Objects_initQuery(String p_rol_name){
        setWhereClause(null);   
        setWhereClauseParams(null);
                        
        setWhereClauseParam(0, p_rol_name);
        setWhereClauseParam(1, p_rol_name);
        
        clearCache();
        executeQuery();        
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
}
