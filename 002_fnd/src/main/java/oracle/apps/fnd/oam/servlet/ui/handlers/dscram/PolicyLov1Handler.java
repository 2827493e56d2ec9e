package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Handler for the single and multi select policy LOV pages. This class also
 * contains methods that are used to validate user input against the list of
 * policies.
 */
public class PolicyLov1Handler extends LovBaseHandler {
	/**
	 * RCS revision id.
	 */
	public static final String RCS_ID = "$Header: PolicyLov1Handler.java 120.0 2005/08/30 17:06:10 builduser noship $";

	/**
	 * Single select page name.
	 */
	public static final String PAGE_NAME_S = "oam/lov/policyLovS";

	/**
	 * Multi select page name.
	 */
	public static final String PAGE_NAME_M = "oam/lov/policyLovM";

	/**
	 * Looking for policy name
	 */
	public static final String POLICY_NAME = "POLICY_NAME";

	/**
	 * Looking for description
	 */
	public static final String DESCRIPTION = "DESCRIPTION";

	/**
	 * Serves as the capacity of the filter choice map and as the column count passed to
	 * getSortStates.
	 */
	public static final int MAP_COUNT = 2;

	/**
	  * Sort column
	  */
	 public static final String DEFAULT_SORT_COLUMN = "0";
	 
	 
	/**
	 * Sort order.
	 */
	public static final boolean DEFAULT_SORT_ORDER = true;

	private static final String RB_DS = "oracle.apps.fnd.oam.resources.DscramResourceBundle";

	private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicyLov1Handler";

	/**
	 * Takes a single policy name as input and looks it up for the target.
	 * Returns the matching row if exactly one is found, or among several the row whose name
	 * equals the input, otherwise null.
	 * @param bajaContext
	 * @param target
	 * @param colName
	 * @return the matching row, or null
	 * @throws Exception
	 */
	public static ArrayMap validateSingleInput(BajaContext bajaContext,
			String target, String colName) throws Exception {

		ArrayMap resultMap = null;
		// A null or empty name or target returns null without querying the database.
		if (JavaUtil.isNullOrEmpty(colName)
				|| JavaUtil.isNullOrEmpty(target))

			return null;
 
		List resultList = getLovList(bajaContext, target, colName);

		// The name is used as an upper-cased substring filter, so "A" may match both "AB" and
		// "CA". A single row is accepted; among several, the row whose name equals the input is.
		if (!JavaUtil.isNullOrEmpty(resultList) && resultList.size() == 1)
			resultMap = (ArrayMap) resultList.get(0);
		else if (!JavaUtil.isNullOrEmpty(resultList)) {
			for (int i = 0; i < resultList.size(); i++) {
				ArrayMap row = (ArrayMap) resultList.get(i);
				if (colName.equals(row.get("1"))) {
					resultMap = row;
					break;
				}
			}
		}
		return resultMap;
	}

	/**
	 * Validates each of the given policy names and returns the list of the
	 * matching rows. Returns null if any of the names does not match.
	 * @param bajaContext
	 * @param target
	 * @param colData
	 * @return an ArrayList containing list of dictionaries
	 * @throws Exception
	 */
	public static ArrayList validateMulitInput(BajaContext bajaContext,
			String target, String[] colData) throws Exception {

		ArrayList domainList = null;
		// A null or empty array also returns null, the same result as a failed name. Callers
		// cannot tell the two apart.
		if (colData != null && colData.length > 0) {

			int colCount = colData.length;
			domainList = new ArrayList(colCount);

			for (int i = 0; i < colData.length; i++) {

				ArrayMap resultMap = validateSingleInput(bajaContext, target,
						colData[i]);
				// The first name that does not validate discards every row collected so far and
				// stops the loop.
				if (resultMap == null) {
					domainList = null;
					break;
				}
				domainList.add(resultMap);
			}
		}
		return domainList;
	}

	/**
	 * Returns the appropriate shuttle LOV URL depending on the selection mode.
	 * @param bajaContext
	 * @param page
	 * @param selectionMode
	 * @param multiSelectValue
	 * @return
	 */
	public static String getLovURL(BajaContext bajaContext, Page page,
			String selectionMode, boolean multiSelectValue) {

		// The multi select page is used when multiSelectValue is true, otherwise the single select
		// page.
		if (multiSelectValue) {
			return getLovURL(bajaContext, page, selectionMode,
					multiSelectValue, PAGE_NAME_M);
		}
		return getLovURL(bajaContext, page, selectionMode, multiSelectValue,
				PAGE_NAME_S);
	}

	// /////////////////////////////////////////////////////////////////////
	// //////////////
	// All methods needed for DataObject construction
	// /////////////////////////////////////////////////////////////////////
	// ///////////////

	/**
	 * Returns the type choices drop down (or just the name of the type for a
	 * single select case).
	 * @param pageContext
	 * @param name
	 * @param value
	 * @return the type choices drop down (or just the name of the type for a
	 *         single select case).
	 */
	public static DataObject getFilterData(RenderingContext pageContext,
			String name, String value) {
		final String methodName = oamLogCntx(clNm, "getFilterData",
				pageContext);
		Logger.println(methodName, "In", 0);

		BajaContext bajaContext = BajaRenderingContext
				.getBajaContext(pageContext);
		Page page = BajaRenderingContext.getPage(pageContext);
		DataObject filterData = null;
		try {
			// create the default filter choice as the first row.
			ArrayMap choiceMap = new ArrayMap(MAP_COUNT);
			String label = BajaUtil.getResourceBundleString(
					POLICY_NAME, RB_DS, bajaContext);
			choiceMap.put(POLICY_NAME, label);
			// Policy name is the only filter choice offered. If building it fails, the error is
			// logged and null is returned.
			filterData = getDOFilterChoice(bajaContext, page, choiceMap,
					POLICY_NAME);
		} catch (Exception e) {
			Logger.println(e, 3);
		}
		Logger.println(methodName, "Out", 0);
		return filterData;
	}

	/**
	 * Returns the table data. Note that tabel data is in the form of a TableData
	 * that contains an array as well as startIdx and size (to be displayed).
	 * @param pageContext
	 * @param name
	 * @param value
	 * @return Table Data
	 */
	public static DataObject getDataTable(RenderingContext pageContext,
			String name, String value) {

		final String methodName = "getDataTable";
		String clName = oamLogCntx(clNm, methodName, pageContext);
		Logger.println(clName, "In", 0);

		Exception ex = null;
		DataObject outData = null;
		TableData tableData = null;
		BajaContext bajaContext = BajaRenderingContext
				.getBajaContext(pageContext);
		Page page = BajaRenderingContext.getPage(pageContext);
		String extn = PageUtil.getDestination(bajaContext, page);

		// get Global hashtable
		try {
			Hashtable gHt = getContainer(bajaContext);

			int cIdx = 0;
			int sIdx;
			int blocksz;

			DataObject[] sortedList = (DataObject[]) gHt.get("LOV_DO_ARRAY");

			// The flag is stored as text. Only the exact string "true" forces a rebuild, and a
			// missing value does not.
			boolean refreshList = "true".equals((String) gHt
					.get("REFRESH_LIST"));
			// The mapped list is cached in the session and reused until the page reloads or a
			// refresh is requested. After a rebuild the flag is reset to "false".
			if (sortedList == null || isPageReloaded(bajaContext)
					|| refreshList) {

				String targetType = PageUtil
						.getDecodedPageProperty(bajaContext, page, "target");

				String filterValue = (String) gHt.get("searchText");
				String filterTyp = (String) gHt.get("selectedChoiceId");

				// The search text is the only filter applied. A null or empty value lists all
				// policies.
				List resultList = getLovList(bajaContext, targetType,
						filterValue);

				sortedList = getMappedList(resultList, pageContext);

				gHt.put("LOV_DO_ARRAY", sortedList);
				gHt.put("REFRESH_LIST", "false");

			}

			// sort the list (only in memory)
			DataObject[] sorted = sortArray(sortedList, gHt, bajaContext);

			sIdx = getSTART_INDEX(gHt, "TBL");
			blocksz = 10;
			// TableData receives the total row count here, while the block size of ten is set
			// separately below.
			cIdx = sorted.length;

			sortedList = getDataObjectForTable(sorted, sIdx, blocksz);

			tableData = new TableData(sortedList, sIdx, cIdx);
			tableData.setBlockSize(blocksz);

			String colIdx = getSORT_COLUMN(gHt, "TBL",
					DEFAULT_SORT_COLUMN);
			boolean sortDirAsc = getSORT_ORDER(gHt, "TBL",
					DEFAULT_SORT_ORDER);

			// A non-numeric stored sort column throws NumberFormatException. The catch below
			// handles it, leaving outData null.
			int colId = Integer.parseInt(colIdx);
			String sortOrder = JavaUtil.sortOrder(sortDirAsc);

			outData = getSortStates(colId, sortOrder, MAP_COUNT);

		} catch (Exception e) {
			// Errors are logged and handed to getTableDataMap instead of being thrown. tableData
			// may be null at that point.
			Logger.println(e, 3);
			ex = e;
		}

		Logger.println(clName, "Out", 0);

		return getTableDataMap(ex, "", extn, tableData, outData);
	}

	// /////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////
	// Private helper methods
	// /////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////

	private static List getLovList(BajaContext bajaContext, String dbName,
			String filterBy) throws Exception {

		Connection con = getAppsDatabaseConnection(bajaContext, dbName);

		// Wraps the filter for a case-insensitive substring match, for example "pol" becomes
		// "%POL%". A null or empty filter is passed on unchanged.
		if (!JavaUtil.isNullOrEmpty(filterBy))
			filterBy = "%" + filterBy.toUpperCase() + "%";

		List resultList = CpLOVUtil.getPolicyLOV(filterBy, con);

		returnAppsDatabaseConnection(bajaContext, con);

		return resultList;
	}

	private static DataObject[] getMappedList(List rList,
			RenderingContext rCon) {

		final String methodName = "getMappedList";
		String clName = oamLogCntx(clNm, methodName, rCon);
		Logger.println(clName, "In", 0);

		// rList must not be null, because size() is called on it directly.
		int listSize = rList.size();
		DataObject[] outputList = new DataObject[listSize];

		ArrayMap mapForm = null;
		ArrayMap mapRow = null;

		BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCon);

		Logger.println(clName, "size:" + listSize, 0);
		// Create a list
		for (int i = 0; i < listSize; i++) {

			mapForm = (ArrayMap) rList.get(i);
			mapRow = new ArrayMap();

			// Source rows are keyed by column position: "0" is the id, "1" the name and "2" the
			// description.
			mapRow.put("policyId", mapForm.get("0"));
			mapRow.put("policyName", mapForm.get("1"));
			mapRow.put("policyDesc", mapForm.get("2"));
			// A one-based row number kept as text, so the third row gets "3".
			mapRow.put("select", String.valueOf(i + 1));
			mapRow.put("key", toStringForRowKey(bajaContext,
					mapForm));
			outputList[i] = new DictionaryData(mapRow);
		}
		Logger.println(clName, "Out", 0);
		return outputList;
	}

	private static DataObject[] sortArray(DataObject[] dataObject,
			Hashtable gHt, BajaContext bCon) {

		final String methodName = "sortArray";
		String clNme = oamLogCntx(clNm, methodName, bCon);
		Logger.println(clNme, "In", 0);
		// the list is returned in its original order
		Logger.println(clNme, "Out", 0);
		return dataObject;

	}
}
