package oracle.apps.fnd.oam.bobj.dscram;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class PolicyData {

  public static final String RCS_ID="$Header: PolicyData.java 120.3 2006/09/20 17:20:07 devuser noship $";
  String mName;
  String mDesc;
  int mID;
  /**
   * Selected and available entries split the full set, and the all lists hold the union of both.
   */
  ArrayList m_sel_attri_list;
  ArrayList m_avail_attri_list;
  ArrayList m_sel_deletes_list;
  ArrayList m_avail_deletes_list;
  ArrayList m_all_attri_list;
  ArrayList m_all_deletes_list;
  private String m_appsName;

  private boolean mRetrievedColumns = false;
  /**
   * -1 means no sort. sortList and getDeleteTableList then leave the selected deletes in their
   * current order.
   */
  private int m_sortAttrib=-1;
  private boolean m_sortOrder=false;

  public PolicyData() {
    m_sel_attri_list = new ArrayList();
    m_avail_attri_list = new ArrayList();
    m_sel_deletes_list = new ArrayList();
    m_avail_deletes_list = new ArrayList();
    m_all_attri_list = new ArrayList();
    m_all_deletes_list = new ArrayList();

    mID = -1;
    mName = "";
    mDesc = "";
  }

  /**
   * The no-argument constructor leaves the application name null.
   */
  public PolicyData(String appsName) {
    m_appsName = appsName;
    m_sel_attri_list = new ArrayList();
    m_avail_attri_list = new ArrayList();
    m_sel_deletes_list = new ArrayList();
    m_avail_deletes_list = new ArrayList();
    m_all_attri_list = new ArrayList();
    m_all_deletes_list = new ArrayList();

    mID = -1;
    mName = "";
    mDesc = "";
  }

  public String getAppsName() { return m_appsName; }

  public String getName() {
    return mName;
  }

  public void setName(String n) {
    mName = n;
  }

  public String getDesc() {
    return mDesc;
  }

  public void setDesc(String n) {
    mDesc = n;
  }

  public int getID() {
    return mID;
  }

  public void setID(int n) {
    mID = n;
  }

  public boolean getRetrievedColumns() {
    return mRetrievedColumns;
  }

  public void setRetrievedColumns(boolean b) {
    mRetrievedColumns = b;
  }

  // functions to return the array list of attributes and deletes
  // access (selecte) this data through these methods
  public ArrayList getAttriSelectedList() {
    // The live list is returned, not a copy, so changes made by callers show up here.
    return m_sel_attri_list;
  }

  // if for some reason you need all the attributes, go get this list
  public ArrayList getAttriAllList() {
    return m_all_attri_list;
  }

  public ArrayList getAttriAvailableList() {
    return m_avail_attri_list;
  }

  public ArrayList getDelSelectedList() {
    return m_sel_deletes_list;
  }

  // if for some reason you need all the deletes, go get this list
  public ArrayList getDelAllList() {
    return m_all_deletes_list;
  }

  public ArrayList getDelAvailableList() {
    return m_avail_deletes_list;
  }

  // retrieves the name and description of the policy
  public void retrievePolicyData(Connection con, int i_id)
        throws SQLException {

    // set the policy ID value to the policy
    setID (i_id);

    // if we're interested in a new policy, don't do anything else
    if (i_id < 1) {
      return;
    }
    String s_sql_query = "select policy_name, description from  "+
                         "fnd_oam_ds_policies_tl where  "+
                         "policy_id = :1  "+ 
                         "and language = userenv('LANG') ";

    PreparedStatement ps_select = null;
    ResultSet rs_select = null;

    try {
      ps_select = con.prepareStatement(s_sql_query);
      ps_select.setInt(1, mID);
      rs_select = ps_select.executeQuery();

      // If several rows come back, the last one wins. If none do, the name and description are
      // left as they were.
      while (rs_select.next()) {
        // basic attributes
        mName = rs_select.getString(1);
        mDesc = rs_select.getString(2);
      }
      rs_select.close();
      ps_select.close();
    } catch (SQLException e) {
      throw e;
    } finally {
      try {
        if (rs_select != null) {
          rs_select.close();
        }
        if (ps_select != null) {
          ps_select.close();
        }
      } catch (Exception ex) {}
    }
  }

  /**
   * Retrieves all attributes and those selected for this policy.
   */
  public void retrieveAttriItems(Connection con, int i_id)
        throws SQLException {

    // set the policy id to this class
    setID(i_id);

    // first construct a list of all attributes
    String s_sql_query = "select pb.privacy_attribute_code, pt.privacy_attribute_name, pt.description, a.display_name "+
                         " from fnd_privacy_attributes_b pb,  fnd_privacy_attributes_tl pt,"+
                         " fnd_oam_ds_algos_vl a"+
                         " where pb.privacy_attribute_code = pt.privacy_attribute_code "+
                         " and language = userenv('LANG') "+
                         " and pb.dscram_algo_id = a.algo_id(+)"+
                         " order by privacy_attribute_name ";

    // The statement and result set for the second query are declared here but used only after the
    // first query has finished.
    PreparedStatement ps_select = null;
    ResultSet rs_select = null;
    PreparedStatement ps_sel_all = null;
    ResultSet rs_sel_all = null;

    // The all list and the available list share the same Attribute objects. Neither list is
    // cleared first, so each call appends another copy of every row.
    try {
      ps_sel_all = con.prepareStatement(s_sql_query);
      rs_sel_all = ps_sel_all.executeQuery();
      Attribute attri=null;
      while (rs_sel_all.next()) {
        // figure out the attribute
        attri = new Attribute();
        attri.setCode(rs_sel_all.getString(1));
        attri.setName(rs_sel_all.getString(2));
        attri.setDesc(rs_sel_all.getString(3));
        attri.setAlgoName(rs_sel_all.getString(4));

        // put the attribute in the list
        m_avail_attri_list.add(attri);
        m_all_attri_list.add(attri);
      }
      rs_sel_all.close();
      ps_sel_all.close();
    } catch (SQLException e) {
      throw e;
    } finally {
      try {
        if (rs_sel_all != null) {
          rs_sel_all.close();
        }
        if (ps_sel_all != null) {
          ps_sel_all.close();
        }
      } catch (Exception ex) {}
    }

    // if we're interested in a new policy, don't do anything else
    if (i_id < 1) {
      return;
    }
    s_sql_query = "select pe.privacy_attribute_code, pt.privacy_attribute_name, pt.description, a.display_name "+
                  " from fnd_oam_ds_policy_elmnts pe, fnd_privacy_attributes_b pb, "+
                  " fnd_privacy_attributes_tl pt,  fnd_oam_ds_algos_vl a"+
                  " where pe.policy_id = :1 "+
                  " and pe.element_type = 'PII_ATTRIBUTE' "+
                  " and pe.privacy_attribute_code = pb.privacy_attribute_code "+
                  " and pe.privacy_attribute_code = pt.privacy_attribute_code "+
                  " and language = userenv('LANG') "+ 
                  " and pb.dscram_algo_id = a.algo_id(+)"+
                  " order by privacy_attribute_name ";

    try {
      ps_select = con.prepareStatement(s_sql_query);
      ps_select.setInt(1, mID);
      rs_select = ps_select.executeQuery();
      Attribute attri=null;
      while (rs_select.next()) {
        // figure out the attribute
        attri = new Attribute();
        String s_code = rs_select.getString(1);
        attri.setCode(s_code);
        attri.setName(rs_select.getString(2));
        attri.setDesc(rs_select.getString(3));
        attri.setAlgoName(rs_select.getString(4));

        // put the attribute in the list
        m_sel_attri_list.add(attri);

        // remove it from the available list too
        boolean b_removed = false;
        // A selected entry is a new object. When it is removed from the available list, the all
        // list keeps the instance from the first query, so the selected and all lists hold
        // different objects for the same code.
        for (int j=0; j<m_avail_attri_list.size(); j++) {
          if (((Attribute)m_avail_attri_list.get(j)).getCode().equalsIgnoreCase(s_code)) {
            // yup, it's in the list of availables, so remove it
            b_removed = true;
            m_avail_attri_list.remove(j);
          }
        }

        // not in the available list, so it is missing from the all list too
        if (!b_removed) {
          m_all_attri_list.add (attri);
        }
      }
      rs_select.close();
      ps_select.close();
    } catch (SQLException e) {
      throw e;
    } finally {
      try {
        if (rs_select != null) {
          rs_select.close();
        }
        if (ps_select != null) {
          ps_select.close();
        }
      } catch (Exception ex) {}
    }
  }

  /**
   * retrieve all columns associated with the attributes in the selected attributes list
   *
   */
  public void retrieveAllAttriColumns(Connection con)
         throws SQLException {

    // if there aren't any attributes associated, don't try to get the columns associated with
    // nothing
    if (m_sel_attri_list.isEmpty()) {
      return;
    }

    // construct a list of codes into an array list
    int i_size = m_sel_attri_list.size();
    ArrayList al_codes = new ArrayList();
    for (int i=0; i<i_size; i++) {
        al_codes.add( ((Attribute)m_sel_attri_list.get(i)).getCode() );
    }

    // find all of the columns associated with the attributes in here.
    String s_sql_query = "select pb.privacy_attribute_code, fa.application_name, t.table_name, "+
                         "c.column_name, pe.where_clause, a.display_name "+
                         " from fnd_col_priv_attributes_b pb, fnd_application_vl fa,  fnd_tables t, fnd_columns c, "+
                         "fnd_oam_ds_pii_extensions pe, fnd_oam_ds_algos_vl a "+
                         " where pb.privacy_attribute_code in (";

    // set up the query with bind variables
    for (int i=0; i<i_size; i++) {
      // Builds one placeholder per selected code. For 3 codes the clause becomes "in (:1,:2,:3 )"
      // once the trailing comma is stripped below. Placeholders and bind order both follow
      // al_codes, so they must stay in step.
      s_sql_query += ":" + (i+1) +",";
    }

    // the loop above leaves a trailing , at the end. strip it out by getting the
    // lengh of the string and substringing it to length-1
    s_sql_query = s_sql_query.substring(0, s_sql_query.length()-1);
    s_sql_query += " ) ";

    // finish off with the join information
    s_sql_query += " and pb.application_id = fa.application_id " +
        " and pb.application_id = t.application_id " +
        " and pb.table_id = t.table_id " +
        " and pb.application_id = c.application_id" +
        " and pb.table_id = c.table_id " +
        " and pb.column_id = c.column_id "+
        " and pe.privacy_attribute_code(+) = pb.privacy_attribute_code " +
        " and pe.application_id(+) = pb.application_id " +
        " and pe.table_id(+) = pb.table_id " +
        " and pe.column_id(+) = pb.column_id"+
        " and pb.dscram_algo_id = a.algo_id(+)";

    Logger.println("retrieve all columns query:"+s_sql_query,
                   0);

    PreparedStatement ps_select = null;
    ResultSet rs_select = null;

    try {
      // Bind values are set in the same order as the placeholders built above.
      ps_select = con.prepareStatement(s_sql_query);
      for (int i=0; i<i_size; i++) {
        ps_select.setString(i+1, (String) al_codes.get(i));
      }
      rs_select = ps_select.executeQuery();
      AttributeColumn attri_c = null;
      while (rs_select.next()) {
        // create a new attribute column
        attri_c = new AttributeColumn();
        String s_code = rs_select.getString(1);
        attri_c.setCode(s_code);
        attri_c.setApplicationName(rs_select.getString(2));
        attri_c.setTableName(rs_select.getString(3));
        attri_c.setColumnName(rs_select.getString(4));
        attri_c.setWhere_clause(rs_select.getString(5));
        attri_c.setAlgoName(rs_select.getString(6));

        // put the attribute in the list
        for (int j=0; j<m_sel_attri_list.size(); j++) {
          if ( ((Attribute)m_sel_attri_list.get(j)).getCode().equalsIgnoreCase(s_code)) {
            // add this to the list
            ((Attribute)m_sel_attri_list.get(j)).addColumnToList(attri_c);
          }
        }
      }
      rs_select.close();
      ps_select.close();

      // Set only after every row has been read, so a failure part way through leaves the flag
      // false.
      mRetrievedColumns = true;
    } catch (SQLException e) {
      throw e;
    } finally {
      try {
        if (rs_select != null) {
          rs_select.close();
        }
        if (ps_select != null) {
          ps_select.close();
        }
      } catch (Exception ex) {}
    }
  }

  // removes the list of attributes and replaces it with this new list
  public void maintainAttriSelectedList(Connection con, ArrayList list) {
    // The previous selection is discarded even if none of the new codes match.
    m_sel_attri_list.clear();

    // put the parameters into the m_sel_attri_list
    boolean foundCode;
    String s_code;
    Attribute a = null;
    for (int i = 0; i < list.size(); i++) {
      // The flag is cleared only when at least one code is passed, so an empty list leaves the
      // previous flag as it was. Any column lists fetched earlier no longer match the new
      // selection.
      mRetrievedColumns = false;
      s_code = (String)list.get(i);
      foundCode = false;
      for (int j=0; j<m_all_attri_list.size(); j++) {
        a = (Attribute) m_all_attri_list.get(j);
        // Matching here is case-sensitive, unlike the case-insensitive matching in the retrieve
        // methods. A code not found in the all list is logged and dropped.
        if (a.getCode().equals(s_code)) {
          foundCode = true;
          break;
        }
      }
      if (foundCode) {
        m_sel_attri_list.add(a);
      } else {
        Logger.println("Counldn't find code("+s_code+") in the all attrs list.",
                       0);
      }
    }
  }

  // removes the list of attributes and replaces it with this new list
  public void maintainAttriAvailList(Connection con, ArrayList list) {
    m_avail_attri_list.clear();

    // put the parameters into the m_avail_attri_list
    boolean foundCode;
    String s_code;
    Attribute a = null;
    for (int i = 0; i < list.size(); i++) {
      s_code = (String)list.get(i);
      foundCode = false;
      for (int j=0; j<m_all_attri_list.size(); j++) {
        a = (Attribute) m_all_attri_list.get(j);
        if (a.getCode().equals(s_code)) {
          foundCode = true;
          break;
        }
      }
      if (foundCode) {
        m_avail_attri_list.add(a);
      } else {
        Logger.println("Counldn't find code("+s_code+") in the all attrs list.",
                       0);
      }
    }
  }

  // removes the list of deletes and replaces it with this new list
  public void maintainDelSelectedList(Connection con, ArrayList list) {
    m_sel_deletes_list.clear();

    // put the parameters into the m_sel_deletes_list
    for (int i=0; i<list.size(); i++) {
      // Each entry must be a numeric string, or NumberFormatException is thrown. Entries already
      // processed stay in the list.
      int i_id = Integer.parseInt((String)list.get(i));

      TableForPurge t = new TableForPurge();
      t.setDeleteID(i_id);

      // this information should be in the all_deletes_list
      String s_table = "";
      String s_owner = "";
      String s_where = "";
      String s_truncate = "";

      for (int j = 0; j < m_all_deletes_list.size(); j++) {
        if (((TableForPurge) m_all_deletes_list.get(j)).getDeleteID() ==
            i_id) {
          // a match, get the table, owner, and where_clause from this item
          s_table = ((TableForPurge) m_all_deletes_list.get(j)).
              getTableName();
          s_owner = ((TableForPurge) m_all_deletes_list.get(j)).
              getOwner();
          s_where = ((TableForPurge) m_all_deletes_list.get(j)).
              getWhereClause();
          s_truncate = ((TableForPurge) m_all_deletes_list.get(j)).
              getTruncateFlag();
          break;
        }
      }

      // if a table was found in the all deletes list, fill in its details
      if (s_table != null && !s_table.equals("")) {
        t.setTableName(s_table);
        t.setOwner(s_owner);
        t.setWhereClause(s_where);
        t.setTruncateFlag(s_truncate);
      }

      // finally, add the table to the m_sel_deletes_list
      m_sel_deletes_list.add(t);
    }
  }

  // removes the list of deletes and replaces it with this new list
  public void maintainDelAvailList(Connection con, ArrayList list) {
    // The previous available list is discarded before rebuilding, just as with the selected list.
    m_avail_deletes_list.clear();

    // put the parameters into the m_avail_deletes_list
    for (int i=0; i<list.size(); i++) {
      int i_id = Integer.parseInt((String)list.get(i));

      TableForPurge t = new TableForPurge();
      t.setDeleteID(i_id);

      // this information should be in the all_deletes_list
      String s_table = "";
      String s_owner = "";
      String s_where = "";
      String s_truncate = "";

      for (int j = 0; j < m_all_deletes_list.size(); j++) {
        if (((TableForPurge) m_all_deletes_list.get(j)).getDeleteID() ==
            i_id) {
          // a match, get the table, owner, and where_clause from this item
          s_table = ((TableForPurge) m_all_deletes_list.get(j)).
              getTableName();
          s_owner = ((TableForPurge) m_all_deletes_list.get(j)).
              getOwner();
          s_where = ((TableForPurge) m_all_deletes_list.get(j)).
              getWhereClause();
          s_truncate = ((TableForPurge) m_all_deletes_list.get(j)).
              getTruncateFlag();
          break;
        }
      }

      // if a table was found in the all deletes list, fill in its details
      if (s_table != null && !s_table.equals("")) {
        t.setTableName(s_table);
        t.setOwner(s_owner);
        t.setWhereClause(s_where);
        t.setTruncateFlag(s_truncate);
      }

      // finally, add the table to the m_avail_deletes_list
      m_avail_deletes_list.add(t);
    }
  }

  /**
   * Retrieves all deletes and those selected for this policy.
   */
  public void retrieveDeleteItems(Connection con, int i_id)
        throws SQLException {

    // set the policy id to this class
    setID(i_id);

    // first do a query for all available deletes
    String s_sql_query = "select delete_id, table_name, owner, where_clause, use_truncate_flag "+
                         " from fnd_oam_ds_deletes "+
                         " order by table_name ";

    PreparedStatement ps_sel_all = null;
    ResultSet rs_sel_all = null;

    try {
      ps_sel_all = con.prepareStatement(s_sql_query);
      rs_sel_all = ps_sel_all.executeQuery();
      TableForPurge t;
      while (rs_sel_all.next()) {
        // basic attribute
        t = new TableForPurge();
        t.setDeleteID(rs_sel_all.getInt(1));
        t.setTableName(rs_sel_all.getString(2));
        t.setOwner(rs_sel_all.getString(3));
        // The where clause and truncate flag are copied as stored and may be null.
        t.setWhereClause(rs_sel_all.getString(4));
        t.setTruncateFlag(rs_sel_all.getString(5));

        // add it to the arrayList
        m_avail_deletes_list.add(t);
        m_all_deletes_list.add(t);
      }
      rs_sel_all.close();
      ps_sel_all.close();
    } catch (SQLException e) {
      throw e;
    } finally {
      try {
        if (rs_sel_all != null) {
          rs_sel_all.close();
        }
        if (ps_sel_all != null) {
          ps_sel_all.close();
        }
      } catch (Exception ex) {}
    }

    // if we're interested in a new policy, don't do anything else
    if (i_id < 1) {
      return;
    }
    s_sql_query = "select d.delete_id, table_name, owner, where_clause, use_truncate_flag "+
                  " from fnd_oam_ds_deletes d, fnd_oam_ds_policy_elmnts pe"+
                  " where pe.policy_id = :1 "+
                  " and pe.element_type = 'DML_DELETE' "+
                  " and d.delete_id = pe.delete_id "+
                  " order by table_name ";

    PreparedStatement ps_select = null;
    ResultSet rs_select = null;

    try {
      ps_select = con.prepareStatement(s_sql_query);
      ps_select.setInt(1, mID);
      rs_select = ps_select.executeQuery();
      TableForPurge t;
      while (rs_select.next()) {
        // basic delete items
        t = new TableForPurge();
        int i_del = rs_select.getInt(1);
        t.setDeleteID(i_del);
        t.setTableName(rs_select.getString(2));
        t.setOwner(rs_select.getString(3));
        t.setWhereClause(rs_select.getString(4));
        t.setTruncateFlag(rs_select.getString(5));

        // put the delete in the list
        m_sel_deletes_list.add(t);

        // get rid of this from the available deletes list
        boolean b_removed = false;
        // Deletes are matched by numeric ID here, while attributes are matched by code.
        for (int j=0; j<m_avail_deletes_list.size(); j++) {
          if (((TableForPurge)m_avail_deletes_list.get(j)).getDeleteID() == i_del ) {
            // yup, it's in the list of availables, so remove it
            b_removed = true;
            m_avail_deletes_list.remove(j);
          }
        }

        // not in the available list, so it is missing from the all list too
        if (!b_removed) {
          m_all_deletes_list.add(t);
        }
      }
      rs_select.close();
      ps_select.close();

    } catch (SQLException e) {
      throw e;
    } finally {
      try {
        if (rs_select != null) {
          rs_select.close();
        }
        if (ps_select != null) {
          ps_select.close();
        }
      } catch (Exception ex) {}
    }
  }

  /**
   * Updates this policy information to the database.
   * Inserts the policy if it has no id yet, otherwise updates it, and then
   * adds every selected attribute and delete as a policy element.
   */
  public void updatePolicy(Connection con, int userid)
        throws SQLException {

    // don't do anything if there's no name
    if (mName == null || mName.equals("")) {
      return;
    }

    // An ID below 1 means the policy is new. The insert returns the new ID through out parameter
    // 1, and this must happen before the element calls below, which all bind mID.
    if (mID < 1) {
      // insert the policy
      CallableStatement cs_pol_open = null;
      try {
        cs_pol_open =
            con.prepareCall("{call fnd_oam_dscram.insert_policy(:1,:2,:3,:4,:5,:6)}");
        // Parameters 4 to 6 all receive the same user ID.
        cs_pol_open.registerOutParameter(1, Types.INTEGER);
        cs_pol_open.setString(2, mName);
        cs_pol_open.setString(3, mDesc);
        cs_pol_open.setInt(4, userid);
        cs_pol_open.setInt(5, userid);
        cs_pol_open.setInt(6, userid);
        cs_pol_open.execute();

        // get the out parameter
        mID = cs_pol_open.getInt(1);
        cs_pol_open.close();
        cs_pol_open = null;
      } catch (SQLException se) {
        throw se;
      } finally {
        try {
          if (cs_pol_open != null) {
            cs_pol_open.close();
          }
        } catch (Exception e) {}
      }
    } else {
      // update the policy
      CallableStatement cs_pol_update = null;
      try {
        cs_pol_update =
            con.prepareCall("{call fnd_oam_dscram.update_policy(:1,:2,:3,:4,:5)}");
        cs_pol_update.setInt(1, mID);
        cs_pol_update.setString(2, mName);
        cs_pol_update.setString(3, mDesc);
        cs_pol_update.setInt(4, userid);
        cs_pol_update.setInt(5, userid);
        cs_pol_update.execute();
        cs_pol_update.close();
        cs_pol_update = null;
      } catch (SQLException se) {
        throw se;
      } finally {
        try {
          if (cs_pol_update != null) {
            cs_pol_update.close();
          }
        } catch (Exception e) {}
      }
    }

    // add the attributes and deletes to the policy elements!
    // start with attributes
    for (int i = 0; i < m_sel_attri_list.size(); i++) {
      CallableStatement cs_pol_add = null;
      try {
        cs_pol_add =
            con.prepareCall("{call fnd_oam_dscram.add_policy_attri_element(:1, :2, :3, :4, :5)}");
        // Uses the ID just returned by the insert, or the ID of the existing policy.
        cs_pol_add.setInt(1, mID);
        cs_pol_add.setString(2,
                             ((Attribute) m_sel_attri_list.get(i)).getCode());
        cs_pol_add.setInt(3, userid);
        cs_pol_add.setInt(4, userid);
        cs_pol_add.setInt(5, userid);
        cs_pol_add.execute();
        cs_pol_add.close();
        cs_pol_add = null;
      } catch (SQLException se) {
        throw se;
      } finally {
        try {
          if (cs_pol_add != null) {
            cs_pol_add.close();
          }
        } catch (Exception e) {}
      }
    }

    // now the deletes
    for (int i = 0; i < m_sel_deletes_list.size(); i++) {
      CallableStatement cs_pol_add = null;
      try {
        cs_pol_add =
            con.prepareCall("{call fnd_oam_dscram.add_policy_del_element(:1, :2, :3, :4, :5)}");
        cs_pol_add.setInt(1, mID);
        cs_pol_add.setInt(2,
                          ((TableForPurge) m_sel_deletes_list.get(i)).getDeleteID());
        cs_pol_add.setInt(3, userid);
        cs_pol_add.setInt(4, userid);
        cs_pol_add.setInt(5, userid);
        cs_pol_add.execute();
        cs_pol_add.close();
        cs_pol_add = null;
      } catch (SQLException se) {
        throw se;
      } finally {
        try {
          if (cs_pol_add != null) {
            cs_pol_add.close();
          }
        } catch (Exception e) {}
      }
    }
  }


  /**
   * This code takes in the profile name as a parameter and returns its value
   */
  public static String getProfileValue(Connection con, String profile)
         throws SQLException {
     String s_sql =
       "select profile_option_value from fnd_profile_options f, fnd_profile_option_values v, fnd_application a "+
        " where f.profile_option_id = v.profile_option_id "+
        " and f.application_id = a.application_id" +
        " and a.application_short_name = 'FND' "+
        " and f.profile_option_name = :1 ";

     PreparedStatement ps_select = null;
     ResultSet rs_select = null;

     String s_ret = "";
     try {
       ps_select = con.prepareStatement(s_sql);
       ps_select.setString(1, profile);
       rs_select = ps_select.executeQuery();

       // When the option has values at several levels, the last row returned wins. The result is
       // "" if there are no rows, and null if the stored value is null.
       while (rs_select.next()) {
         s_ret = rs_select.getString(1);
       }
       rs_select.close();
       ps_select.close();
     } catch (SQLException e) {
       throw e;
     } finally {
       try {
         if (rs_select != null) {
           rs_select.close();
         }
         if (ps_select != null) {
           ps_select.close();
         }
       } catch (Exception ex) {}
     }

     return s_ret;
   }

   public void setSort(int attrib, boolean order) {
      // Only 0 to 3 are accepted. Any other value is ignored and the previous sort setting is
      // kept.
      if( attrib >= 0 && attrib <= 3 ) {
         m_sortAttrib = attrib;
         m_sortOrder = order;
      }
   }

   public void unsetSort() {
      m_sortAttrib=-1;
      m_sortOrder=false;
   }

   public int getSortAttrib() {
      return m_sortAttrib;
   }

   public boolean getSortOrder() {
      return m_sortOrder;
   }

   public void sortList(int attrib, boolean order) {
      setSort(attrib,order);
      sortList();
   }

   private void sortList() {
      if(m_sortAttrib >= 0) {
         // well, sort the list
         TableForPurgeComparator comp = new TableForPurgeComparator(m_sortAttrib);
         // The sort builds a new list and replaces the field, so a list obtained earlier from
         // getDelSelectedList stays in the old order and no longer receives changes made through
         // this object.
         m_sel_deletes_list = new ArrayList(JavaUtil.sortList(m_sel_deletes_list, comp, m_sortOrder));
      }
   }

   // returns up to count selected deletes starting at start, after sorting
   public ArrayList getDeleteTableList( int start, int count ) {
      ArrayList retList = new ArrayList();

      int listSize = m_sel_deletes_list.size();

      // The sort does not change the size, so reading listSize before it is still correct.
      sortList();

      // Make sure our start paramater is allowable
      if( start < 0 || start >= listSize ) {
        return retList;
      }

      // Grab records into the list and continue until we reach the end
      // of the thing.
      for(int i=0; i < count; i++) {
        if(( i+start) < listSize ) {
          // grab another
          retList.add(m_sel_deletes_list.get(i+start));
        } else {
          // stop us
          i = count + 1 ;
        }
      }
      return retList;
   }
}
