/*
 * Declares a view object that adds nothing to its framework base class except recording its
 * version header when the class is loaded.
 */
package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SearchResultsRenderVOImpl extends OAViewObjectImpl {
	public static final String RCS_ID="$Header: SearchResultsRenderVOImpl.java 120.0.12020000.1 2021/12/03 07:44:39 mlee noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	/**This is the default constructor (do not remove)
	 */
	public SearchResultsRenderVOImpl() {
	}

}
