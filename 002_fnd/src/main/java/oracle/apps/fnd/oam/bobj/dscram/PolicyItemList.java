/*
 * Holds one policy's name and description, plus two child collections read over a caller-supplied
 * JDBC Connection: PII_ATTRIBUTE elements as Attribute objects with their table columns, and
 * DML_DELETE elements as TableForPurge entries. Loading has an order: set or pass the policy ID,
 * load the attributes, then load the columns. Columns are attached to attributes through a
 * code-keyed map that the attribute load fills. The policy, attribute and delete loaders skip
 * their query when the ID is below 1. The delete list can be sorted by a stored column index and
 * read a page at a time.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * <pre>
 * The container class for policy sub items, such as attributes.
 *
 * </pre>
 */
public class PolicyItemList {
	public static final String RCS_ID = "$Header: PolicyItemList.java 120.2 2006/09/20 17:21:25 builder noship $";

	// ---- instance variables ----------------------
	private final String m_AppsName;

	// flags
	private boolean mRetrievedColumns;

	// policy info
	private String mUpdateTime;
	String mName;
	String mDesc;
	int mID;

	// ---- policy element infos ---------------------
	ArrayList mAttributeList;
	/**
	 * Filled in step with mAttributeList by retrieveAttriItems. retrieveAllAttriColumns uses it to
	 * find the Attribute for each column row, so columns attach only to codes already loaded.
	 */
	Map mAttributeCodeMap; // attribute code => attribute : quick access for columns  
	/**
	 * Holds at most one entry per delete ID, which retrieveDeleteItems enforces before adding.
	 */
	ArrayList mDeleteList; // this has TableForPurge as List element type

	// ---- variables for sorting and selecting ----------------------
	private int m_sortAttrib;
	private boolean m_sortOrder;
	
	// ---------------- SQLs --------------------------------------------
	private static final String SQL_ATTRIS =
		"select pe.privacy_attribute_code, pt.privacy_attribute_name, "
			+ "pt.description, a.display_name " // 1, 2, 3, 4
			+ " from fnd_oam_ds_policy_elmnts pe, fnd_privacy_attributes_b pb, " + " fnd_privacy_attributes_tl pt, fnd_oam_ds_algos_vl a "
			+ " where pe.policy_id = :1 "
			+ " and pe.element_type = 'PII_ATTRIBUTE' "
			+ " and pe.privacy_attribute_code = pb.privacy_attribute_code "
			+ " and pe.privacy_attribute_code = pt.privacy_attribute_code "
			+ " and pt.language = userenv('LANG') "
			+ " and pb.dscram_algo_id = a.algo_id(+)"
			+ " order by pt.privacy_attribute_name ";

	/**
	 * The outer joins on the extensions view and the algorithm view keep a column row even when it
	 * has no where clause or algorithm; those fields then come back null. The single bind is the
	 * policy ID, used inside the subquery.
	 */
	private static final String SQL_ATTRI_COLUMNS = "select pb.privacy_attribute_code, fa.application_name, "
			+ "t.table_name, c.column_name, pe.where_clause, a.display_name "
			+ "from fnd_col_priv_attributes_b pb, fnd_application_vl fa, "
			+ "fnd_tables t, fnd_columns c, fnd_oam_ds_pii_extensions pe, fnd_oam_ds_algos_vl a "
			+ "where pb.privacy_attribute_code in "
			+ "(select privacy_attribute_code "
			+ "from fnd_oam_ds_policy_elmnts "
			+ "where element_type = 'PII_ATTRIBUTE' "
			+ "and policy_id = :1) "
			+ "and pb.application_id = fa.application_id "
			+ " and pb.application_id = t.application_id "
			+ " and pb.table_id = t.table_id "
			+ " and pb.application_id = c.application_id and pb.table_id = c.table_id "
			+ " and pb.column_id = c.column_id "
			+ " and pe.privacy_attribute_code(+) = pb.privacy_attribute_code "
			+ " and pe.application_id(+) = pb.application_id "
			+ " and pe.table_id(+) = pb.table_id "
			+ " and pe.column_id(+) = pb.column_id "
			+ "and pb.dscram_algo_id = a.algo_id(+)";

	// ------- Constructors -----------------------------------------------------------------------
	public PolicyItemList(String inAppsName) {
		m_AppsName = inAppsName;
		mAttributeList = new ArrayList();
		mAttributeCodeMap = new HashMap();
		mDeleteList = new ArrayList();
		mRetrievedColumns = false;

		// ---- set defaults ----
		mID = -1;
		mName = "";
		mDesc = "";

		// A value of -1 makes sortList do nothing, so the delete list keeps the query's table_name
		// order until setSort picks a column.
		m_sortAttrib = -1; //-1 is default, no operation
		m_sortOrder = false;
	}

	/**
	 * Leaves the apps name null; m_AppsName is final, so it cannot be set later.
	 */
	public PolicyItemList() {
		this(null);
	}

	// ------- Getters and Setters --------------------------------------------
	public String getAppsName() {
		return m_AppsName;
	}

	public String getName() {
		return mName;
	}

	public void setName(String inName) {
		mName = inName;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String inDesc) {
		mDesc = inDesc;
	}

	public int getID() {
		return mID;
	}

	public void setID(int inID) {
		mID = inID;
	}

	public boolean getRetrievedColumns() {
		return mRetrievedColumns;
	}

	public void setRetrievedColumns(boolean inRetrieved) {
		mRetrievedColumns = inRetrieved;
	}

	public void setUpdateTime(String inUpdateTime) {
		mUpdateTime = inUpdateTime;
	}

	public String getUpdateTime() {
		return mUpdateTime;
	}

	public ArrayList getAttriList() {
		return mAttributeList;
	}

	public ArrayList getDeleteList() {
		return mDeleteList;
	}

	// ---------- Methods for getting items ------------------------------------
	public void retrievePolicyData(Connection incon, int inPolicyID)
			throws SQLException {
		//set the policy ID
		setID(inPolicyID);
		// The ID is stored even when rejected, so later loaders that read the stored ID also skip
		// their queries. Name and description keep their current values.
		if (inPolicyID < 1) {
			return;
		}
		String sqlStr = "select policy_name, description from "
				+ "fnd_oam_ds_policies_tl " + "where policy_id = :1 "
				+ "and language = userenv('LANG') ";

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = incon.prepareStatement(sqlStr);
			stmt.setInt(1, mID);
			rs = stmt.executeQuery();
			// If several translated rows come back, the last one read wins; no rows leaves name
			// and description unchanged.
			while (rs.next()) {
				mName = rs.getString(1);
				mDesc = rs.getString(2);
			}
			rs.close();
			stmt.close();
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			// Runs on both the success and the exception path. A second close on a JDBC object
			// that is already closed has no effect. Close errors are swallowed so they cannot
			// replace the rethrown SQLException.
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (Exception sqle2) { // nothing
			}
		}
	}

	/**
	 * Stores the ID first so that the column and delete loaders, which read the stored ID, query
	 * the same policy.
	 */
	public void retrieveAttriItems(Connection incon, int inPolicyID)
			throws SQLException {
		setID(inPolicyID);
		retrieveAttriItems(incon);
	}

	public void retrieveAttriItems(Connection incon) throws SQLException {

		if (getID() < 1) {
			return;
		}
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = incon.prepareStatement(SQL_ATTRIS);

			stmt.setInt(1, getID());
			rs = stmt.executeQuery();
			// Rows are appended without clearing the list first. Each attribute goes into both the
			// list, ordered by attribute name, and the code map.
			while (rs.next()) {
				Attribute aAttr = new Attribute();
				String attriCode = rs.getString(1);
				aAttr.setCode(attriCode);
				aAttr.setName(rs.getString(2));
				aAttr.setDesc(rs.getString(3));
				aAttr.setAlgoName(rs.getString(4));
				mAttributeList.add(aAttr);
				mAttributeCodeMap.put(attriCode, aAttr);
			}
			rs.close();
			stmt.close();
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (Exception sqle2) { // nothing
			}
		}

	}
	
	/**
	 * Must run after retrieveAttriItems. With no attributes loaded it returns at once and
	 * mRetrievedColumns stays false. It queries by the stored ID, re-selecting the policy's
	 * attribute codes in a subquery.
	 */
	public void retrieveAllAttriColumns(Connection incon) throws SQLException {
		if (mAttributeList.isEmpty()) {
			return;
		}
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			
			stmt = incon.prepareStatement(SQL_ATTRI_COLUMNS);
			stmt.setInt(1, getID());
			rs = stmt.executeQuery();
			Attribute aAttr = null;
			AttributeColumn aCol = null;
			while (rs.next()) {
				aCol = new AttributeColumn();
				String attriCode = rs.getString(1);
				aCol.setCode(attriCode);
				aCol.setApplicationName(rs.getString(2));
				aCol.setTableName(rs.getString(3));
				aCol.setColumnName(rs.getString(4));
				aCol.setWhere_clause(rs.getString(5));
				aCol.setAlgoName(rs.getString(6));
				// A column row whose code has no loaded Attribute is logged and dropped; no new
				// attribute is created for it.
				if (mAttributeCodeMap.containsKey(attriCode)) {
					aAttr = (Attribute) mAttributeCodeMap.get(attriCode);
					aAttr.addColumnToList(aCol);
				} else {
					Logger.println("Queried column("
							+ aCol.getColumnName()
							+ ") with unmatched code (" + attriCode + ")",
							0);
				}
			}
			rs.close();
			stmt.close();
			// Set only after the whole result set was read; an exception leaves the flag as it
			// was.
			mRetrievedColumns = true;

		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (Exception sqle2) { // nothing
			}
		}
	}

	public void retrieveDeleteItems(Connection incon, int inPolicyID)
			throws SQLException {
		setID(inPolicyID);
		retrieveDeleteItems(incon);
	}

	public void retrieveDeleteItems(Connection incon) throws SQLException {
		if (mID < 1) {
			return;
		}
		String sqlStr = "select d.delete_id, table_name, owner, "
				+ "where_clause, use_truncate_flag  from "
				+ "fnd_oam_ds_deletes d, fnd_oam_ds_policy_elmnts pe "
				+ "where pe.policy_id =:1 "
				+ " and upper(pe.element_type) = 'DML_DELETE' "
				+ " and d.delete_id = pe.delete_id "
				+ " order by table_name ";

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = incon.prepareStatement(sqlStr);
			stmt.setInt(1, mID);
			rs = stmt.executeQuery();
			TableForPurge aTable = null;
			while (rs.next()) {
				aTable = new TableForPurge();
				int tempDeleteID = rs.getInt(1);
				aTable.setDeleteID(tempDeleteID);
				aTable.setTableName(rs.getString(2));
				aTable.setOwner(rs.getString(3));
				aTable.setWhereClause(rs.getString(4));
				aTable.setTruncateFlag(rs.getString(5));

				// check if this table is already included
				boolean notHere = true;
				for (int i = 0; i < mDeleteList.size(); i++) {
					TableForPurge oldTable = (TableForPurge) mDeleteList
							.get(i);
					if (oldTable.getDeleteID() == tempDeleteID) {
						notHere = false;
						break;
					}
				}
				if (notHere) {
					mDeleteList.add(aTable);
				}
			}
			rs.close();
			stmt.close();
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (Exception sqle2) { // nothing
			}
		}
	}

	// ---- sorting and selecting methods ----------------------
	/** set sort preference */
	public void setSort(int inSortAttrib, boolean inSortOrder) {
		// Out-of-range values are ignored and the previous preference stays, so an invalid index
		// never reaches TableForPurgeComparator.
		if (inSortAttrib >= 0 && inSortAttrib <= 3) { //0~3
			m_sortAttrib = inSortAttrib;
			m_sortOrder = inSortOrder;
		}
	}

	public void unsetSort() {
		m_sortAttrib = -1;
		m_sortOrder = false;
	}

	public int getSortAttrib() {
		return m_sortAttrib;
	}

	public boolean getSortOrder() {
		return m_sortOrder;
	}

	public void sortList(int inSortAttrib, boolean inSortOrder) {
		setSort(inSortAttrib, inSortOrder);
		sortList();
	}

	private void sortList() {
		if (m_sortAttrib >= 0) {
			TableForPurgeComparator comp = new TableForPurgeComparator(
					m_sortAttrib);
			// Reassigns mDeleteList to a new ArrayList, so a reference taken earlier from
			// getDeleteList is no longer the field's list.
			mDeleteList = new ArrayList(JavaUtil.sortList(mDeleteList, comp, m_sortOrder));
		}
	}

	public ArrayList getDeleteTableList(int inStartPoint, int inPageSize) {
		ArrayList outTmpList = new ArrayList();
		int tmpSize = mDeleteList.size();
		sortList();
		// A start outside 0..size-1 gives an empty page; with 5 tables, a start of 5 returns
		// nothing.
		if (inStartPoint < 0 || inStartPoint >= tmpSize) {
			return outTmpList;
		}
		// Example: with 5 tables, start 3 and page size 10, indexes 3 and 4 are added; at i=2
		// index 5 is past the end, so i is set to 11 and the loop stops. A page size of 0 or less
		// returns an empty list.
		for (int i = 0; i < inPageSize; i++) {
			if (i + inStartPoint < tmpSize) {
				outTmpList.add(mDeleteList.get(i + inStartPoint));
			} else {
				i = inPageSize + 1; // end it
			}
		}
		return outTmpList;
	}
	
}
