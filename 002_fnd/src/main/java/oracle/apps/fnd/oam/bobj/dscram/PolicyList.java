/*
 * Loads Policy rows (ID, name, description, creator and updater user names, and both timestamps)
 * through JDBC in one of three ways: all policies, the members of one policy set, or a search by
 * name prefix, attribute-name prefix and last-update date range. Each public retrieveList variant
 * builds its SQL with a getSql overload and passes it to the five-argument retrieveList. That
 * method clears the list, binds the parameters and reads seven columns in a fixed order. The sort
 * preference is stored separately and applied each time getList is called. retrievePsetData fills
 * in the set's own name and description.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * <pre>
 * Policy container class
 *
 * </pre>
 */
public class PolicyList {

    String mName = "";
    String mDesc = "";
    int mID = -1;
    private ArrayList m_list; // list of policies
    private String m_appsName;
    private String mUpdateTime;
    // ---- variables for sorting and selecting ----------------------
    private int m_sortAttrib = 0;
    private boolean m_sortOrder = false;
    // ---- DEBUG Vars and Methods ----	 
    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.dscram.PolicyList";
    public static final String RCS_ID =
        "$Header: PolicyList.java 120.0 2005/08/30 17:05:29 appldev noship $";

    //===========================================================
    //  Constructors
    //===========================================================
    public PolicyList() {
        m_list = new ArrayList();
        mName = "";
        mDesc = "";
    }

    public PolicyList(String inAppsName) {
        m_appsName = inAppsName;
        m_list = new ArrayList();
        mName = "";
        mDesc = "";
    }

    //===========================================================
    //  Getter/Setter
    //===========================================================
    public Policy get(int pos) {
        // Returns from the list in its current order, either the query order or the last sort,
        // without sorting first.
        return (Policy) m_list.get(pos);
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

    public void setID(int inInt) {
        mID = inInt;
    }

    public void setUpdateTime(String inUpdateTime) {
        mUpdateTime = inUpdateTime;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * Sorts on every call, then returns the internal list itself.
     */
    public ArrayList getList() {
        sortList();
        return m_list;
    }

    public String getAppsName() {
        return m_appsName;
    }

    public int size() {
        return m_list.size();
    }

    public boolean isEmpty() {
        return m_list.isEmpty();
    }

    //===========================================================
    //  Member Methods
    //===========================================================

    public void retrievePsetData(Connection incon,
                                 int psetID) throws SQLException {
        setID(psetID);
        // The ID is stored even when it is below 1; name and description then keep their current
        // values.
        if (psetID < 1) {
            return;
        }
        String sqlStr =
            "select policyset_name, description from fnd_oam_ds_psets_tl " +
            "where policyset_id = :1 " + " and language = userenv('LANG') ";

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = incon.prepareStatement(sqlStr);
            stmt.setInt(1, mID);
            rs = stmt.executeQuery();
            while (rs.next()) {
                mName = rs.getString(1);
                mDesc = rs.getString(2);
            }
            rs.close();
            stmt.close();
        } catch (SQLException sqle) {
            throw sqle;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception sqle2) { // nothing
            }
        }
    }


    /**
     * Only stores the sort preference. The query still orders by policy name, and the stored
     * preference is applied later by getList.
     */
    public void retrieveList(Connection incon, int inSortAttrib,
                             boolean inSortOrder) throws SQLException {
        setSort(inSortAttrib, inSortOrder);
        retrieveList(incon, getSql(), -1, null, null);
    }

    public void retrieveList(Connection incon) throws SQLException {
        retrieveList(incon, getSql(), -1, null, null);
    }

    /**
     * With psetID below 1, getSql falls back to the unfiltered query. The five-argument method
     * then binds nothing: 0 is not positive, and a negative ID comes with null search lists.
     */
    public void retrieveList(Connection incon, int psetID) throws SQLException {
        retrieveList(incon, getSql(psetID), psetID, null, null);
    }

    /**
     * Null or empty arguments are left out of the search. getSearchParams and getSearchCriteria
     * walk the arguments in the same order, so the tag at index i matches the value at index i and
     * the :i+1 placeholder that getSql(ArrayList) writes. A date not in MM/dd/yy form throws
     * ParseException before any query runs.
     */
    public void retrieveList(Connection incon, String inPolicyName,
                             String inAttribName, String inFromDate,
                             String inToDate) throws SQLException, Exception {
        ArrayList searchParams = null;
        ArrayList searchCriteria = null;

        searchParams =
                this.getSearchParams(inPolicyName, inAttribName, inFromDate,
                                     inToDate);
        searchCriteria =
                this.getSearchCriteria(inPolicyName, inAttribName, inFromDate,
                                       inToDate);

        retrieveList(incon, getSql(searchParams), -1, searchParams,
                     searchCriteria);

    }

    public void retrieveList(Connection incon, String stmtStr, int psetID,
                             ArrayList inSearchParams,
                             ArrayList inSearchCriteria) throws SQLException {

        // Because the list is cleared before the query, a failed query leaves it empty rather than
        // holding the previous results.
        if (!m_list.isEmpty()) {
            m_list.clear(); // * should make sure to clear the list each time upon retrieving
        }
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = incon.prepareStatement(stmtStr);
            // bind search criteria, or else the psetID
            if ((psetID < 0) && (inSearchParams != null) && (inSearchCriteria !=
                                                             null)) {
                for (int i = 0; i < inSearchParams.size(); i++) {
                    // Uppercasing the value and appending % matches the upper(...) LIKE clauses,
                    // making the filter a case-insensitive prefix match.
                    if (((String) inSearchParams.get(i)).equals("pname")) {
                        stmt.setString(i + 1,
                                       ((String) inSearchCriteria.get(i)).toUpperCase() +
                                       '%');
                    } else if (((String) inSearchParams.get(i)).equals("attri")) {
                        stmt.setString(i + 1,
                                       ((String) inSearchCriteria.get(i)).toUpperCase() +
                                       '%');
                    } else if (((String) inSearchParams.get(i)).equals("from_date")) {
                        // For the date tags the criteria list holds java.sql.Date values made by
                        // getDateFromStr, so this cast matches what was stored.
                        stmt.setDate(i + 1,
                                     (Date) inSearchCriteria.get(i));
                    } else if (((String) inSearchParams.get(i)).equals("to_date")) {
                        stmt.setDate(i + 1,
                                     (Date) inSearchCriteria.get(i));
                    }
                }
            } else if (psetID > 0) {
                stmt.setInt(1, psetID);
            }

            rs = stmt.executeQuery();
            // Column positions 1 to 7 follow the select list shared by all three getSql variants,
            // so every query must keep the same column order.
            while (rs.next()) {
                Policy aPolicy = new Policy();
                aPolicy.setID(rs.getInt(1));
                aPolicy.setName(rs.getString(2));
                aPolicy.setDesc(rs.getString(3));
                aPolicy.setCreated_by(rs.getString(4));
                aPolicy.setCreation_date(rs.getTimestamp(5));
                aPolicy.setLast_updated_by(rs.getString(6));
                aPolicy.setLast_update_date(rs.getTimestamp(7));
                m_list.add(aPolicy);
            }
            rs.close();
            stmt.close();
        } catch (SQLException sqle) {
            throw sqle;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception sqle) {
                // nothing
            }
        }
    }

    private static String getSql() {
        return ("select pv.policy_id, pv.policy_name , pv.description, u1.user_name, " +
                " pv.creation_date, u2.user_name, pv.last_update_date " +
                " from fnd_oam_ds_policies_vl pv, fnd_user u1, fnd_user u2 " +
                " where pv.created_by = u1.user_id and pv.last_updated_by = u2.user_id " +
                " order by pv.policy_name ");
    }

    private static String getSql(int psetID) {
        if (psetID < 1) {
            return getSql();
        }
        return ("select pv.policy_id, pv.policy_name , pv.description, u1.user_name, " +
                " pv.creation_date, u2.user_name, pv.last_update_date " +
                " from fnd_oam_ds_policies_vl pv, fnd_oam_ds_pset_elmnts pe, fnd_user u1, fnd_user u2 " +
                " where pe.policyset_id=:1 and pv.policy_id = pe.policy_id " +
                "and pv.created_by = u1.user_id and pv.last_updated_by = u2.user_id " +
                " order by pv.policy_name ");
    }

    /**
     * Returns tags only for non-empty arguments, always in the order name, attribute, from, to.
     * All arguments empty gives an empty list, so the search SQL has no filters.
     */
    private ArrayList getSearchParams(String inPolicyName,
                                      String inAttribName, String inFromDate,
                                      String inToDate) {
        ArrayList outSearchParams = new ArrayList();
        if (inPolicyName != null && !inPolicyName.equals(""))
            outSearchParams.add("pname");
        if (inAttribName != null && !inAttribName.equals(""))
            outSearchParams.add("attri");
        if (inFromDate != null && !inFromDate.equals(""))
            outSearchParams.add("from_date");
        if (inToDate != null && !inToDate.equals(""))
            outSearchParams.add("to_date");
        return outSearchParams;
    }

    private ArrayList getSearchCriteria(String inPolicyName,
                                        String inAttribName,
                                        String inFromDate,
                                        String inToDate) throws ParseException {
        ArrayList outSearchCriteria = new ArrayList();
        if (inPolicyName != null && !inPolicyName.equals(""))
            outSearchCriteria.add(inPolicyName);
        if (inAttribName != null && !inAttribName.equals(""))
            outSearchCriteria.add(inAttribName);
        if (inFromDate != null && !inFromDate.equals(""))
            outSearchCriteria.add(getDateFromStr(inFromDate));
        if (inToDate != null && !inToDate.equals(""))
            outSearchCriteria.add(getDateFromStr(inToDate));
        return outSearchCriteria;
    }

    /**
     * SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of failing.
     * A two-digit year is placed within 80 years before and 20 years after the current time. The
     * result is midnight of that day in the JVM's default time zone.
     */
    private static Date getDateFromStr(String inDate)
            throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
        Date myDate = null;
        java.util.Date dateTmp = null;
        if (inDate != null) {
            dateTmp = dateFormat.parse(inDate);
            myDate = new Date(dateTmp.getTime());
        }
        return (myDate);
    }

    private static String getSql(ArrayList searchParams) {
        // The search joins each policy to every one of its attribute elements, so distinct removes
        // the repeated rows this produces. Because the joins are inner, policies with no element
        // matching a translated privacy attribute never appear in search results.
        String sqlStr =
            "select distinct(pv.policy_id), pv.policy_name , pv.description, u1.user_name, " +
            " pv.creation_date, u2.user_name, pv.last_update_date " +
            " from fnd_oam_ds_policies_vl pv, fnd_user u1, fnd_user u2, fnd_oam_ds_policy_elmnts pe, " +
            " fnd_privacy_attributes_tl pt " +
            " where pv.created_by = u1.user_id and pv.last_updated_by = u2.user_id ";
        if (searchParams != null) {
            for (int i = 0; i < searchParams.size(); i++) {
                if (((String) searchParams.get(i)).equals("pname")) {
                    sqlStr =
                            sqlStr + " and upper(pv.policy_name) LIKE :" + (i + 1);
                } else if (((String) searchParams.get(i)).equals("attri")) {
                    sqlStr =
                            sqlStr + " and upper(pt.privacy_attribute_name) LIKE :" +
                            (i + 1);
                } else if (((String) searchParams.get(i)).equals("from_date")) {
                    sqlStr =
                            sqlStr + "  and pv.last_update_date >= :" + (i + 1);
                } else if (((String) searchParams.get(i)).equals("to_date")) {
                    // Subtracting one day lets rows updated at any time on the to-date itself
                    // qualify. The bound date is midnight, so a row updated at noon that day
                    // becomes noon of the previous day, which is <= the bound.
                    sqlStr =
                            sqlStr + "  and pv.last_update_date-1 <= :" + (i + 1);
                }
            }
        }
        // These joins are appended after the filters, so every search, even one with no filters,
        // is limited to policies with attribute names in the session language.
        sqlStr =
                sqlStr + " and pt.privacy_attribute_code = pe.privacy_attribute_code " +
                " and pv.policy_id = pe.policy_id and pt.language = userenv('LANG') " +
                " order by pv.policy_name ";

        return (sqlStr);
    }

    //=========================================================================
    // Sorting Algorithms
    //=========================================================================

    public void setSort(int inSortAttrib, boolean inSortOrder) {
        // Out-of-range values are ignored and the previous preference stays.
        if (inSortAttrib >= 0 && inSortAttrib <= 5) { //0~5
            m_sortAttrib = inSortAttrib;
            m_sortOrder = inSortOrder;
        }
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

    /**
     * Runs on every getList call. The stored index goes to PolicyComparator, and the sorted result
     * is copied into a new ArrayList that replaces m_list.
     */
    private void sortList() {
        PolicyComparator comp = new PolicyComparator(m_sortAttrib);
        m_list =
                new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
    }

    /**
     * The length is read before sorting. Example: with 12 policies, start 10 and page size 5
     * return indexes 10 and 11; a start of 12 or below 0 returns an empty list.
     */
    public ArrayList getList(int inStartPoint, int inPageSize) {
        ArrayList outTmpList = new ArrayList();
        int length = m_list.size();

        sortList();
        if (inStartPoint < 0 || inStartPoint >= length) {
            return outTmpList;
        }
        for (int i = 0; i < inPageSize; i++) {
            if (i + inStartPoint < length) {
                outTmpList.add(m_list.get(i + inStartPoint));
            } else {
                i = inPageSize + 1; // end it
            }
        }
        return outTmpList;
    }
}
