package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * PVO for displaying Report type field list of RptSearchCriteria 
 */
public class RptTypesPVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
            "$Header: RptTypesPVOImpl.java 120.0 2008/01/13 10:29:49 devuser noship $";

    /**
     * Runs once at class load and records this class's RCS_ID under the w3h server package name.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

	/**
	 * This is the default constructor (do not remove)
	 */
	public RptTypesPVOImpl() {
	}

	/**
	 * Re-executes the query if the view object is prepared for execution.
	 */	
    public void initQuery() {
		// When the view object is not prepared, this does nothing. Otherwise cached rows are
		// dropped so that the re-executed query fetches fresh report types.
		if (this.isPreparedForExecution()) {
			this.clearCache();
			executeQuery();
		}
	}

}
