package oracle.apps.fnd.umx.w3h.server;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_Role_FunctionsVOImpl extends W3HReportCommonViewObjectImpl {
    public static final String RCS_ID = "$Header: W3H_Role_FunctionsVOImpl.java 120.4.12020000.2 2018/08/27 08:42:08 adeveloper ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

    /**This is the default constructor (do not remove)
     */
    public W3H_Role_FunctionsVOImpl() {
    }

    /**
     * Reads four entries from arr in order: role name, column to filter on, value matched against
     * that column with LIKE, and function type. arr needs at least four elements, each a String or
     * null, or get and the cast throw. Does nothing once the view object is prepared for
     * execution.
     */
    public void W3H_Role_Functions_initQuery(ArrayList arr) {

        if (!isPreparedForExecution()) {

        clearCache();
            String p_rol_name = (String)arr.get(0);
            String p_fn_filter_name = (String)arr.get(1);
            String p_fn_filter_name_value1 = (String)arr.get(2);
            String p_fn_filter_name_value2 = (String)arr.get(3);
            int i=0;
            setWhereClause(null);
            setWhereClauseParams(null);
            
            setWhereClauseParam(0, p_rol_name);
            setWhereClauseParam(1, p_rol_name);
            setWhereClauseParam(2, p_rol_name);
            setWhereClauseParam(3, p_rol_name);

                // The column name is checked only when this value is non-blank; otherwise the
                // column name is ignored and may be null.
                if((p_fn_filter_name_value1 != null) && (!p_fn_filter_name_value1.trim().equalsIgnoreCase("")))
                {                  
                    
                    // quotes are doubled so the value stays inside the SQL literal
                    addWhereClause((columnName(p_fn_filter_name)+" like "+"'"+p_fn_filter_name_value1.replace("'", "''")+"'"));
                    // i marks that a condition exists, so a later condition is prefixed with
                    // "and".
                    i=1;
                }                
                
                if((p_fn_filter_name_value2 != null) && (!p_fn_filter_name_value2.trim().equalsIgnoreCase("")))
                {                  
                    
                     // The type is compared with equality, not LIKE.
                     if(i==1)
                        addWhereClause("and Type = '"+p_fn_filter_name_value2.replace("'", "''")+"'");
                    else
                    {
                        addWhereClause(" Type = '"+p_fn_filter_name_value2.replace("'", "''")+"'");
                        i=1;
                    }
                }                
                        
            clearCache();
            executeQuery();
        }
    }

    /**
     * Accepts a trimmed identifier with at most one qualifier, starting with a letter and followed
     * by letters, digits, _, $ or #. For example " f.NAME " returns "f.NAME", while "1COL",
     * "a.b.c" or null throw IllegalArgumentException. The result goes into the SQL text unquoted,
     * so nothing else may pass.
     */
    private static String columnName(String name) {
        if (name == null || !name.trim().matches("[A-Za-z][A-Za-z0-9_$#]*(\\.[A-Za-z][A-Za-z0-9_$#]*)?")) {
            throw new IllegalArgumentException("Invalid column name: " + name);
        }
        return name.trim();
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
     * Returns the variable value for fnFilterNameValue1.
     * @return variable value for fnFilterNameValue1
     */
    public Char getFnFilterNameValue1() {
        return (Char)getNamedWhereClauseParam("FnFilterNameValue1");
    }

    /**
     * Sets <code>value</code> for variable fnFilterNameValue1.
     * @param value value to bind as fnFilterNameValue1
     */
    public void setFnFilterNameValue1(Char value) {
        setNamedWhereClauseParam("FnFilterNameValue1", value);
    }

    /**
     * Returns the variable value for fnFilterNameValue2.
     * @return variable value for fnFilterNameValue2
     */
    public Char getFnFilterNameValue2() {
        return (Char)getNamedWhereClauseParam("FnFilterNameValue2");
    }

    /**
     * Sets <code>value</code> for variable fnFilterNameValue2.
     * @param value value to bind as fnFilterNameValue2
     */
    public void setFnFilterNameValue2(Char value) {
        setNamedWhereClauseParam("FnFilterNameValue2", value);
    }

    /**
     * Gets the bind variable value for fnFilterFnType.
     * @return bind variable value for fnFilterFnType
     */
    public Char getFnFilterFnType() {
        return (Char)getNamedWhereClauseParam("FnFilterFnType");
    }

    /**
     * Sets <code>value</code> for the bind variable fnFilterFnType.
     * @param value value to bind as fnFilterFnType
     */
    public void setFnFilterFnType(Char value) {
        setNamedWhereClauseParam("FnFilterFnType", value);
    }

    public void sampleW3H_Role_FunctionsVOImplExportable() {
        
    }


    public void sampleW3H_Role_FunctionsVOImplExportable2(String s) {

    }
}
