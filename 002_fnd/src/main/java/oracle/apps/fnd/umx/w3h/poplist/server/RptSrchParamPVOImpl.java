package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * PVO for displaying function field list of RptSearchCriteria 
 */
public class RptSrchParamPVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
            "$Header: RptSrchParamPVOImpl.java 120.0 2008/01/13 10:28:59 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");
	/**
	 * This is the default constructor (do not remove)
	 */
	public RptSrchParamPVOImpl() {
	}

	/**
	 * Gets the named bind variable (:MENUIDPARAM).
	 */
    public oracle.jbo.domain.Number getMENUIDPARAM() {
        return (oracle.jbo.domain.Number)getNamedWhereClauseParam("MENUIDPARAM");
    }

	/**
	 * Sets the named bind variable (:MENUIDPARAM).
	 * @param value value to bind as MENUIDPARAM
	 */
    public void setMENUIDPARAM(oracle.jbo.domain.Number value) {
        setNamedWhereClauseParam("MENUIDPARAM", value);
    }
    
	/**
	 * Binds the menu id and re-executes the query if the view object is prepared for execution.
	 * @param menuId menu id to bind as MENUIDPARAM
	 */
    public void initQuery(String menuId) {
        
        // When the view object is not yet prepared, nothing happens: MENUIDPARAM stays as it was
        // and no query runs.
        if (this.isPreparedForExecution()) {
            Object[] bindvars = { menuId };
            // Positional params are cleared, so only the named MENUIDPARAM bind applies.
            setWhereClauseParams(null);
            setNamedWhereClauseParam("MENUIDPARAM", menuId);
            // Rows fetched under the previous menu id are dropped before the query runs again.
            this.clearCache();
            executeQuery();
        }
        
    }
}
