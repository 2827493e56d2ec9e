package oracle.apps.fnd.profile.server;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * Controls the behavior of FndProfileSearchAMImpl business components.
 * Description: Control the way Hierarchy Type changeAble attribute will behave.
 */

public class FndProfileSearchAMImpl extends OAApplicationModuleImpl {

	public static final String RCS_ID = "$Header: FndProfileSearchAMImpl.java 120.3 2005/11/25 07:22 asmith noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
			RCS_ID, "oracle.apps.fnd.profile.server");

	public FndProfileSearchAMImpl() {
	}

	/**
	 *
	 * Container's getter for FndProfileSearchPVO1
	 */
	public OAViewObjectImpl getFndProfileSearchPVO1() {
		// findViewObject returns null when no instance of that name exists in this module, and
		// callers then receive null.
		return (OAViewObjectImpl) findViewObject("FndProfileSearchPVO1");
	}

	/**
	 *
	 * Container's getter for FndProfileSearchHierarchyTypeVO1
	 */
	public OAViewObjectImpl getFndProfileSearchHierarchyTypeVO1() {
		return (OAViewObjectImpl) findViewObject("FndProfileSearchHierarchyTypeVO1");
	}

	/**
	 * 
	 * Creates the search parameter row if none has been fetched yet and
	 * applies the render flags for the given hierarchy type.
	 */
	public void init(String hierchyTypeInit) {

		OAViewObject vo = (OAViewObject) findViewObject("FndProfileSearchPVO1");
		// The row is created only on the first call. Later calls keep the existing row and its
		// values and only reset the render flags.
		if ((vo != null) && (vo.getFetchedRowCount() == 0)) {
			// A maximum fetch size of 0 lets executeQuery put the view object in the executed
			// state without fetching any rows, so the inserted row is the only row.
			vo.setMaxFetchSize(0);
			vo.executeQuery();

			vo.insertRow(vo.createRow());
			OARow row = (OARow) vo.first();

			row.setAttribute("RowKey", new Number(1));
			// The initialized state keeps the freshly created row from counting as a new row
			// pending insert until it is changed.
			row.setNewRowState(Row.STATUS_INITIALIZED);

		}

		// Runs on every call. handleHierarchyChangeEvent requires the view object and its first
		// row to exist.
		handleHierarchyChangeEvent(hierchyTypeInit);
	}

	/**
	 * 
	 * Sets the level render flags of the search parameter row for the given
	 * hierarchy type.
	 */
	public void handleHierarchyChangeEvent(String hierchyTypeChange) {
		OAViewObject vo = (OAViewObject) findViewObject("FndProfileSearchPVO1");
		OARow row = (OARow) vo.first();

		// All six flags are reset to TRUE before the type-specific ones are cleared, so levels
		// hidden for a previous hierarchy type do not stay hidden.
		row.setAttribute("FndProfileSiteRender", Boolean.TRUE);
		row.setAttribute("FndProfileAppRender", Boolean.TRUE);
		row.setAttribute("FndProfileServerRender", Boolean.TRUE);
		row.setAttribute("FndProfileRespRender", Boolean.TRUE);
		row.setAttribute("FndProfileOrgRender", Boolean.TRUE);
		row.setAttribute("FndProfileUserRender", Boolean.TRUE);

		// The comparisons are case-sensitive. Null or any other value leaves all six levels
		// rendered.
		if ("SECURITY".equals(hierchyTypeChange)) {
			row.setAttribute("FndProfileServerRender", Boolean.FALSE);
			row.setAttribute("FndProfileOrgRender", Boolean.FALSE);
		} else if ("ORG".equals(hierchyTypeChange)) {
			row.setAttribute("FndProfileAppRender", Boolean.FALSE);
			row.setAttribute("FndProfileServerRender", Boolean.FALSE);
			row.setAttribute("FndProfileRespRender", Boolean.FALSE);
		} else if ("SERVER".equals(hierchyTypeChange)) {
			row.setAttribute("FndProfileAppRender", Boolean.FALSE);
			row.setAttribute("FndProfileOrgRender", Boolean.FALSE);
			row.setAttribute("FndProfileRespRender", Boolean.FALSE);
		} else if ("SERVRESP".equals(hierchyTypeChange)) {
			row.setAttribute("FndProfileAppRender", Boolean.FALSE);
			row.setAttribute("FndProfileOrgRender", Boolean.FALSE);
		}
	}

	/**
	 *
	 * Passes the search criteria and the init flag to the query of
	 * FndProfileSearchVO1; throws an OAException if the VO is not found.
	 */
	public void initProfileSearch(HashMap criteria, Boolean init) {
		//get the top level VO.
		FndProfileSearchVOImpl topLevelVO = this.getFndProfileSearchVO1();
		// The message token names the instance that could not be found.
		if (topLevelVO == null)
		{
			MessageToken[] tokens =
			{ new MessageToken("OBJECT_NAME", "FndProfileSearchVO1") };
			throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
		}
		topLevelVO.initQuery(criteria, init);
	}

	/**
	 *
	 * Passes the search criteria and the init flag to the query of
	 * FndProfileSearchByCategoryVO1; throws an OAException if the VO is not found.
	 */
	public void initProfileSearchByCategory(HashMap criteria, Boolean init) {
		//get the top level VO.
		FndProfileSearchByCategoryVOImpl topLevelVO = this
				.getFndProfileSearchByCategoryVO1();
		if (topLevelVO == null)
		{
			MessageToken[] tokens =
			{ new MessageToken("OBJECT_NAME", "FndProfileSearchByCategoryVO1")};
			throw new OAException("FND","FA_PROFILE_CAT_OBJECT_NOTFOUND",tokens);
		}
		((FndProfileSearchByCategoryVOImpl) topLevelVO).initQuery(criteria,
				init);
	}

	/**
	 *
	 * Container's getter for FndProfileSearchVO1
	 */
	public FndProfileSearchVOImpl getFndProfileSearchVO1() {
		return (FndProfileSearchVOImpl) findViewObject("FndProfileSearchVO1");
	}

	/**
	 *
	 * Container's getter for FndProfileSearchByCategoryVO1
	 */
	public FndProfileSearchByCategoryVOImpl getFndProfileSearchByCategoryVO1() {
		return (FndProfileSearchByCategoryVOImpl) findViewObject("FndProfileSearchByCategoryVO1");
	}

	/**
	 * 
	 * Sample main for debugging Business Components code using the tester.
	 */
	public static void main(String[] args) {
		launchTester("oracle.apps.fnd.profile.server", "FndProfileSearchAMLocal");
	}
}
