/*
 * Loads, merges and saves a policy set: its name and description, its member policies, the privacy
 * attributes of those policies, their table columns, and the tables those policies delete from.
 * The intended order is retrievePsetData and retrievePolicyItems (or addToPolicyList), then
 * retrieveAttriItems and retrieveDeleteItems, which read the IDs from the policy list, and finally
 * retrieveAllAttriColumns, which reads the codes from the attribute list. Each retrieve method
 * appends to the lists this object holds and skips rows whose key is already present, except
 * retrievePolicyItems. updatePset writes the set and its policy elements back through stored
 * procedures, and the paging methods return slices of the in-memory lists.
 */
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

public class PsetData
{
  /**
   * Display name of the set; updatePset saves nothing while it is null or empty.
   */
  String      mName;
  String      mDesc;
  /**
   * Database ID of the set; any value below 1 means it has not been saved yet, so updatePset
   * inserts instead of updating.
   */
  int         mID;
  /**
   * Policy objects in the set; retrieveAttriItems and retrieveDeleteItems read their IDs from it.
   */
  ArrayList   m_policy_list;
  /**
   * Attribute objects, unique by code compared case-insensitively; retrieveAllAttriColumns hangs
   * their columns on them.
   */
  ArrayList   m_attri_list;
  /**
   * TableForPurge objects, unique by delete ID; sortList replaces this list with a new sorted one.
   */
  ArrayList   m_delete_list;
  private String m_appsName;
  /**
   * True only after retrieveAllAttriColumns has read every column row without an exception.
   */
  private boolean mRetrievedColumns = false;
  /**
   * Sort column index from 0 to 3 passed to TableForPurgeComparator, or -1 when no sort is set.
   */
  private int m_sortAttrib = -1;
  /**
   * Passed unchanged to JavaUtil.sortList as its order argument.
   */
  private boolean m_sortOrder;
  public final static String RCS_ID="$Header: PsetData.java 120.2 2006/09/20 17:18:52 devuser noship $";


  /**
   * Leaves the apps name null and the ID at -1, so a later updatePset call inserts a new set.
   */
  public PsetData()
  {
     m_policy_list = new ArrayList();
     m_attri_list = new ArrayList();
     m_delete_list = new ArrayList();

     // -1 marks the set as not yet saved; retrievePsetData and updatePset both test for an ID
     // below 1.
     this.mID = -1;
     this.mName = "";
     this.mDesc = "";
  }

  /**
   * Same as the no-argument constructor, but also records the apps name, which only getAppsName
   * reads back.
   */
  public PsetData(String appsName)
  {
     this.m_appsName = appsName;

     m_policy_list = new ArrayList();
     m_attri_list = new ArrayList();
     m_delete_list = new ArrayList();

     this.mID = -1;
     this.mName = "";
     this.mDesc = "";
  }

  public String getAppsName()
  {
    return m_appsName;
  }

  public String getName()
  {
    return this.mName;
  }

  public void setName(String name)
  {
    this.mName = name;
  }

  public String getDesc()
  {
    return this.mDesc;
  }

  public void setDesc(String desc)
  {
    this.mDesc = desc;
  }

  public int getID()
  {
    return this.mID;
  }

  public void setID(int ID)
  {
    this.mID = ID;
  }


  public boolean getRetrievedColumns()
  {
    return this.mRetrievedColumns;
  }

  public void setRetrievedColumns(boolean value)
  {
    this.mRetrievedColumns = value;
  }


  public ArrayList getPolicyList()
  {
    return this.m_policy_list;
  }

  public ArrayList getAttriList()
  {
    return this.m_attri_list;
  }

  public ArrayList getDeleteList()
  {
    return this.m_delete_list;
  }



  /**
   * Reads the name and description of the set in the session language. The ID is stored first,
   * even when it is below 1, and in that case nothing is queried and the name and description keep
   * their current values.
   */
  public void retrievePsetData(Connection conn, int pset_id) throws SQLException
  {
    this.setID(pset_id);
    if ( pset_id < 1) return;

    String  query = "select policyset_name, description "
                  + "from fnd_oam_ds_psets_tl "
                  + "where policyset_id = :1 "
                  + " and language = userenv('LANG') ";

  	PreparedStatement ps = null;
  	ResultSet rset = null;
  	try
  	{
  		  ps = conn.prepareStatement(query);
        ps.setInt(1, this.mID);
        rset = ps.executeQuery();
        // When several rows come back, the last one wins; when none do, the name and description
        // stay as they were.
        while (rset.next())
        {
             this.mName = rset.getString(1);
             this.mDesc = rset.getString(2);
        }
        rset.close();
        ps.close();
  	}
  	catch(SQLException sqle)
  	{
  	  throw sqle;
  	}
    finally
    {
      // Closes again in case an exception skipped the closes above; errors from closing are
      // ignored so they never hide the SQLException rethrown from the catch block.
      try { if (rset != null) rset.close(); if (ps != null) ps.close(); } catch (Exception ignore) {}
    }
  }

  /**
   * Appends every policy linked to the set, sorted by policy name, along with the user names of
   * its creator and last updater. The list is not cleared and duplicates are not checked, so a
   * second call adds each policy again.
   */
  public void retrievePolicyItems(Connection conn, int pset_id) throws SQLException
  {
    this.setID(pset_id);
    if ( pset_id < 1) return;

    // retrieve policies for selected pset
    String  query = "select pv.policy_id, pv.policy_name , pv.description, u1.user_name, "
                  + " pv.creation_date, u2.user_name, pv.last_update_date "
                  + " from fnd_oam_ds_pset_elmnts pe,  fnd_oam_ds_policies_vl pv,"
                  + " fnd_user u1, fnd_user u2 "
                  + " where pe.policyset_id =:1 "
                  + " and pe.policy_id = pv.policy_id  "
                  + " and pv.created_by = u1.user_id and pv.last_updated_by = u2.user_id "
                  + " order by pv.policy_name ";

    PreparedStatement ps = null;
    ResultSet rset = null;
    Policy temp_policy = null;
    try
    {
        ps = conn.prepareStatement(query);
        ps.setInt(1, pset_id);
        rset = ps.executeQuery();
        temp_policy = null;

        while (rset.next())
        {
           temp_policy = new Policy();
           temp_policy.setID( rset.getInt(1));
           temp_policy.setName( rset.getString(2));
           temp_policy.setDesc( rset.getString(3));
           temp_policy.setCreated_by( rset.getString(4));
           temp_policy.setCreation_date( rset.getTimestamp(5));
           temp_policy.setLast_updated_by( rset.getString(6));
           temp_policy.setLast_update_date( rset.getTimestamp(7));
           m_policy_list.add( temp_policy );
        }
        rset.close();
        ps.close();
    }
    catch(SQLException executeQuery)
    {
        throw executeQuery;
    }
    finally
    {
      try { if (rset != null) rset.close(); if (ps != null) ps.close(); } catch (Exception ignore) {}
    }
  }

   /**
    * Adds the policies with the given IDs, which are strings holding integers, to the list. The
    * query has one bind placeholder per ID, and a policy whose ID is already in the list is
    * skipped.
    */
   public void addToPolicyList(Connection conn, ArrayList policy_ids) throws SQLException
   {
     int list_size = policy_ids.size();

      String query = "select pv.policy_id, pv.policy_name , pv.description, u1.user_name, "
                  + " pv.creation_date, u2.user_name, pv.last_update_date "
                  + " from fnd_oam_ds_policies_vl pv,"
                  + " fnd_user u1, fnd_user u2 "
                  + " where pv.policy_id in (";

     // Builds one placeholder per ID, so three IDs give "in (:1,:2,:3 )" once the trailing comma
     // is cut off below.
     for (int i =0; i< list_size; i++)
     {
        query = query + ":" + (i+1) + ",";
     }
     // remove the last comma, and add the ending parathesis
     query = query.substring(0, (query.length() - 1) ) + " ) ";
     query = query + "  and pv.created_by = u1.user_id and pv.last_updated_by = u2.user_id ";
     query = query + " order by pv.policy_name ";

     PreparedStatement ps = null;
     ResultSet rset = null;
     Policy temp_policy = null;
     boolean exist = false;

     try
     {
          ps = conn.prepareStatement(query);
          for (int i =0; i< list_size; i++)
          {
              // Each ID is parsed from a string, so a non-numeric entry throws
              // NumberFormatException before the query runs.
              ps.setInt(i+1, Integer.parseInt((String)policy_ids.get(i)) );
          }

          rset = ps.executeQuery();
          temp_policy = null;
          while (rset.next())
          {
            temp_policy = new Policy();
            temp_policy.setID( rset.getInt(1));
            temp_policy.setName( rset.getString(2));
            temp_policy.setDesc( rset.getString(3));
            temp_policy.setCreated_by( rset.getString(4));
            temp_policy.setCreation_date( rset.getTimestamp(5));
            temp_policy.setLast_updated_by( rset.getString(6));
            temp_policy.setLast_update_date( rset.getTimestamp(7));
            exist = false;
            // Compares by ID against the whole current list, including policies added earlier in
            // this same result set.
            for (int j = 0; ((j < m_policy_list.size()) ); j++)
            {
              if ( ((Policy)m_policy_list.get(j)).getID() == temp_policy.getID() )
              {
                exist = true;
              }
            }
            // add this policy to the policy list if it doesn't exist
            if (!exist)
            {
              m_policy_list.add( temp_policy );
            }
          }
          rset.close();
          ps.close();
     }
     catch(SQLException executeQuery)
     {
        throw executeQuery;
     }
     finally
     {
       try { if (rset != null) rset.close(); if (ps != null) ps.close(); } catch (Exception ignore) {}
     }
   }

  // retrieve the attributes for all the policies in this policy list
  public void retrieveAttriItems(Connection conn) throws SQLException
  {
    // Returns early when there are no policies: with no IDs, the placeholder loop adds nothing and
    // the substring below would cut off the opening parenthesis.
    if (m_policy_list.isEmpty()) return;

    int list_size = m_policy_list.size();
    String t_id;
    ArrayList policy_ids = new ArrayList();
    for (int i = 0; i <list_size; i++)
    {
      // Converts the IDs to strings; they are parsed back to int when bound below.
      t_id = String.valueOf( ((Policy)m_policy_list.get(i)).getID());
      policy_ids.add( t_id);
    }

  	String query = "select pe.privacy_attribute_code, pt.privacy_attribute_name, "
                 + "pt.description, a.display_name "
                 + " from fnd_oam_ds_policy_elmnts pe, fnd_privacy_attributes_b pb, "
                 + " fnd_privacy_attributes_tl pt, fnd_oam_ds_algos_vl a "
                 + " where pe.policy_id in (";

    for (int i =0; i<list_size; i++)
    {
      query = query + ":" + (i+1) + ",";
    }
    // remove the last comma, and add ending parathese
    // then append remaining query.
    query = query.substring(0, (query.length() - 1) ) + " ) ";
    // The (+) on the algorithm view makes it an outer join, so an attribute with no scramble
    // algorithm still comes back, with a null algorithm name.
    query = query + " and pe.element_type = 'PII_ATTRIBUTE' "
                  + " and pe.privacy_attribute_code = pb.privacy_attribute_code "
                  + " and pe.privacy_attribute_code = pt.privacy_attribute_code "
                  + " and language = userenv('LANG') "
                  + " and pb.dscram_algo_id = a.algo_id(+)";
    // Sorting by name means that when two policies share an attribute code, the row kept is the
    // first by name, and later duplicates are dropped.
    query = query + " order by privacy_attribute_name ";

    PreparedStatement ps = null;
    ResultSet rset = null;
    boolean exist = false;
    Attribute temp_attribute = null;
    String code;

    try
    {
      ps = conn.prepareStatement(query);
      for (int i =0; i<list_size; i++)
      {
          ps.setInt(i+1, Integer.parseInt(((String)policy_ids.get(i))) );
      }
      rset = ps.executeQuery();
      temp_attribute = null;
      while (rset.next())
      {
        temp_attribute = new Attribute();
        code = rset.getString(1);
        temp_attribute.setCode( code );
        temp_attribute.setName( rset.getString(2));
        temp_attribute.setDesc( rset.getString(3));
        temp_attribute.setAlgoName( rset.getString(4));

        exist = false;
        // check if the attribute exists on attribute list
        // Add the attribute item if it doesn't exist.
        for (int j = 0; j < m_attri_list.size(); j++)
        {
          // Codes match case-insensitively, so "abc" and "ABC" count as one attribute, and the
          // first of them read is the one kept.
          if ( ((Attribute)m_attri_list.get(j)).getCode().equalsIgnoreCase(code) )
          {
            exist = true;
            break;
          }
        }
        // add this attribute to the attribute list if it doesn't exist
        if (!exist)
        {
          m_attri_list.add( temp_attribute );
        }
      }
      rset.close();
      ps.close();
    }
  	catch(SQLException executeQuery)
  	{
  	  throw executeQuery;
  	}
    finally
    {
      try { if (rset != null) rset.close(); if (ps != null) ps.close(); } catch (Exception ignore) {}
    }
  }


  // retrieve all the columns for the attribute list after retrieving
  // attribute list.
  public void retrieveAllAttriColumns(Connection conn) throws SQLException
  {
    // Needs the attribute list to be filled by retrieveAttriItems first; with an empty list it
    // returns at once and leaves the columns flag unchanged.
    if (m_attri_list.isEmpty()) return;

    int list_size = m_attri_list.size();
    String attri_code;
    ArrayList a_codes = new ArrayList();
    for (int i = 0; i < list_size; i++)
    {
      attri_code = ((Attribute) m_attri_list.get(i)).getCode();
      a_codes.add( attri_code );
    }

  	String query = "select pb.privacy_attribute_code, fa.application_name,"
                 + " t.table_name, c.column_name, pe.where_clause,"
                 + " a.display_name"
                 + " from fnd_col_priv_attributes_b pb, fnd_application_vl fa, "
                 + " fnd_tables t, fnd_columns c, fnd_oam_ds_pii_extensions pe,"
                 + " fnd_oam_ds_algos_vl a "
                 + " where pb.privacy_attribute_code in (";

    for (int i =0; i<list_size; i++)
    {
      query = query + ":" + (i+1) + ",";
    }
    // remove the last comma and append the ending parathese
    // then append remaining query.
    query = query.substring(0, (query.length() - 1) ) + " ) ";
    // Outer joins on the PII extension table and the algorithm view keep columns that have no
    // where clause or algorithm, with nulls in those fields.
    query = query + " and pb.application_id = fa.application_id "
                  + " and pb.application_id = t.application_id "
                  + " and pb.table_id = t.table_id "
                  + " and pb.application_id = c.application_id"
                  + " and pb.table_id = c.table_id "
                  + " and pb.column_id = c.column_id "
                  + " and pe.privacy_attribute_code(+) = pb.privacy_attribute_code "
                  + " and pe.application_id(+) = pb.application_id "
                  + " and pe.table_id(+) = pb.table_id "
                  + " and pe.column_id(+) = pb.column_id"
                  + " and pb.dscram_algo_id = a.algo_id(+)";
    // Logs the full SQL text with its placeholders; the bound codes are not part of the logged
    // string.
    Logger.println("retrieve all columns query:" + query, 0);
    AttributeColumn temp_column=null;
    String code;
    PreparedStatement ps = null;
    ResultSet rset = null;

    try
    {
        ps = conn.prepareStatement(query);
        for (int i =0; i<list_size; i++)
        {
            // Attribute codes are bound as strings, whereas the policy queries bind integer IDs.
            ps.setString(i+1, ((String)a_codes.get(i)) );
        }
        rset = ps.executeQuery();
        temp_column = null;

        while (rset.next())
        {
            temp_column = new AttributeColumn();
            code = rset.getString(1);
            temp_column.setCode( code );
            temp_column.setApplicationName( rset.getString(2));
            temp_column.setTableName( rset.getString(3));
            temp_column.setColumnName( rset.getString(4));
            temp_column.setWhere_clause( rset.getString(5));
            temp_column.setAlgoName( rset.getString(6));

            // if the column retrieved is associated to an attribute,
            // then add this column to the corresponding attribute
            for (int j =0; j < list_size; j++)
            {
              // A column row is added to every attribute whose code matches case-insensitively.
              // Columns are appended, so calling this method twice adds each column to the
              // attribute a second time unless addColumnToList prevents it.
              if ( (((Attribute)m_attri_list.get(j)).getCode()).equalsIgnoreCase(code) )
              {
                ((Attribute)m_attri_list.get(j)).addColumnToList(temp_column);
              }
            }
        }
        rset.close();
        ps.close();
        // Set only after the whole result set has been read, so an exception leaves the flag at
        // its previous value.
        mRetrievedColumns = true;
    }

  	catch(SQLException executeQuery)
  	{
  	  throw executeQuery;
    }
    finally
    {
      try { if (rset != null) rset.close(); if (ps != null) ps.close(); } catch (Exception ignore) {}
    }
  }


  // retrieve the delete tables for all the policies in this policy list
  public void retrieveDeleteItems(Connection conn) throws SQLException
  {
    if (m_policy_list.isEmpty()) return;

    int list_size = m_policy_list.size();
    String t_id;
    ArrayList policy_ids = new ArrayList();
    for (int i = 0; i <list_size; i++)
    {
      t_id = String.valueOf( ((Policy)m_policy_list.get(i)).getID());
      policy_ids.add( t_id);
    }

  	String query = "select d.delete_id, table_name, owner, where_clause, use_truncate_flag "
                 + " from fnd_oam_ds_deletes d, fnd_oam_ds_policy_elmnts pe"
                 + " where pe.policy_id in ( ";

    for (int i =0; i<list_size; i++)
    {
      query = query + ":" + (i+1) + ",";
    }
    // remove the last comma and append ending parathese
    // then append remaining query
    query = query.substring(0, (query.length() - 1) ) + " ) ";
    // upper() makes the element type match regardless of case, unlike the exact 'PII_ATTRIBUTE'
    // match in retrieveAttriItems.
    query = query + " and upper(pe.element_type) = 'DML_DELETE' "
                  + " and d.delete_id = pe.delete_id "
                  + " order by table_name ";
    PreparedStatement ps = null;
    ResultSet rset = null;
    boolean exist = false;
    TableForPurge temp_delete = null;
    int delete_id;

    try
    {
        ps = conn.prepareStatement(query);
        for (int i =0; i<list_size; i++)
        {
            ps.setInt(i+1, Integer.parseInt((String)policy_ids.get(i)) );
        }

        rset = ps.executeQuery();
        temp_delete = null;

        while (rset.next())
        {
             temp_delete = new TableForPurge();
             delete_id = rset.getInt(1);
             temp_delete.setDeleteID( delete_id);
             temp_delete.setTableName( rset.getString(2));
             temp_delete.setOwner( rset.getString(3));
             temp_delete.setWhereClause( rset.getString(4));
             temp_delete.setTruncateFlag( rset.getString(5));

             exist = false;
             // check if the table exists on table for purge list
             // Add the item if it doesn't exist.
             for (int j = 0; j < m_delete_list.size(); j++)
             {
               // A delete row shared by two policies comes back twice from the join, but it is
               // stored only once because entries are matched on delete_id.
               if ( ((TableForPurge)m_delete_list.get(j)).getDeleteID() == delete_id )
               {
                 exist = true;
                 break;
               }
             }
             // add this table to the delete list if it doesn't exist
             if (!exist)
             {
               m_delete_list.add( temp_delete );
             }
        }
        rset.close();
        ps.close();
    }

  	catch(SQLException executeQuery)
  	{
  	  throw executeQuery;
  	}
    finally
    {
      try { if (rset != null) rset.close(); if (ps != null) ps.close(); } catch (Exception ignore) {}
    }
  }


  /**
   * Saves the set's name and description, then links each policy in the list to the set. userID is
   * passed in every audit argument of each procedure call.
   */
  public void updatePset(Connection conn, int userID) throws SQLException
  {
    // With no name, the method returns silently, so neither the set nor its elements are written.
    if (mName == null || mName.equals("") ) return;

    // An unsaved set, such as one from either constructor or one loaded with an ID below 1, is
    // inserted; any other set is updated in place.
    if (this.mID < 1)
    {
      CallableStatement cstmt=null;
      try
      {
          cstmt = conn.prepareCall(
                 "{call fnd_oam_dscram.insert_policyset(:1,:2,:3,:4,:5,:6)}");

          // Argument 1 is an OUT parameter that returns the ID the procedure assigned to the new
          // set.
          cstmt.registerOutParameter(1, Types.INTEGER);
          cstmt.setString(2, this.mName);
          cstmt.setString(3, this.mDesc);
          cstmt.setInt(4, userID);
          cstmt.setInt(5, userID);
          cstmt.setInt(6, userID);
          cstmt.execute();

          // Stored before the element loop, so the add_pset_element calls below refer to the newly
          // inserted set.
          this.mID = cstmt.getInt(1);
          cstmt.close();
          cstmt = null;
      }
      catch (SQLException e)
      {
          throw e;
      }
      finally
      {
        try { if (cstmt != null) cstmt.close(); } catch (Exception ignore) {}
      }
    }
    else
    {
      CallableStatement cstmt = null;
      try
      {
        // The update passes the existing ID and does not change mID.
        cstmt = conn.prepareCall("{call fnd_oam_dscram.update_policyset(:1,:2,:3,:4,:5)}");

        cstmt.setInt(1, this.mID);
        cstmt.setString(2, this.mName);
        cstmt.setString(3, this.mDesc);
        cstmt.setInt(4, userID);
        cstmt.setInt(5, userID);
        cstmt.execute();

        cstmt.close();
        cstmt = null;
      }
      catch (SQLException e)
      {
        throw e;
      }
      finally
      {
        try { if (cstmt != null) cstmt.close(); } catch (Exception ignore) {}
      }
    }
    // update the elements for this pset
    for (int i = 0; i < m_policy_list.size(); i++)
    {
        // Each policy gets its own callable statement. If the call for one policy throws, the
        // calls already made stay executed and no commit or rollback happens here; that is left to
        // whoever owns the connection.
        CallableStatement cstmt = null;
        try
        {
            // This loop only adds elements; no call here removes a policy that has been dropped
            // from the list, and the delete list is not written.
            cstmt = conn.prepareCall("{call fnd_oam_dscram.add_pset_element(:1, :2, :3, :4, :5)}");
            cstmt.setInt(1, mID);
            cstmt.setInt(2, ((Policy)m_policy_list.get(i)).getID() );
            cstmt.setInt(3, userID);
            cstmt.setInt(4, userID);
            cstmt.setInt(5, userID);

            cstmt.execute();
            cstmt.close();
            cstmt = null;

        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
          try { if (cstmt != null) cstmt.close(); } catch (Exception ignore) {}
        }
    }

    return;
  }


  // Set the attribute and sort order for this policy set
  public void setSort(int attri, boolean order)
  {
    // Only indexes 0 to 3 are accepted. Any other value, such as setSort(4, true), is ignored and
    // the previous sort attribute and order stay in effect.
    if (  (attri < 0) || (attri > 3) ) return; // invalid attribute to sort

    m_sortAttrib = attri;
    m_sortOrder = order;
    return;
  }

  // Unset the sort information.
  public void unsetSort()
  {
    m_sortAttrib = -1;
    m_sortOrder = false;
  }

  // return the sort attribute
  public int getSortAttrib() {
    return m_sortAttrib;
  }

  // return the sort order
  public boolean getSortOrder() {
    return m_sortOrder;
  }

  public void sortList(int attr, boolean order)
  {
    // Because setSort ignores an out-of-range attribute, that call still sorts, by whatever sort
    // was set before.
    setSort(attr, order);
    sortList();
  }
  // Sort the list using the previously set attribute and order.  Call setSort
  // prior to calling this method.
  private void sortList()
  {
    // With no sort set, the delete list stays in the order it was built, which is by table name
    // from retrieveDeleteItems.
    if (m_sortAttrib < 0)
      return;
    TableForPurgeComparator comp = new TableForPurgeComparator(m_sortAttrib);
    // Replaces the field with a new list, so a list obtained earlier from getDeleteList is no
    // longer the one this object holds or sorts.
    m_delete_list = new ArrayList(JavaUtil.sortList(m_delete_list, comp,
                                                    m_sortOrder));
  }

  // Return list of table for purge objects directly, for purposes of looping.
  public ArrayList getDeleteTableList(int offset, int count)
  {
    // Returns up to count delete entries starting at offset, sorted first by the current sort
    // settings. An empty list comes back when count is 0 or less or when offset is out of range.
    ArrayList returnList = new ArrayList();
    // The size is read before sortList runs, and the paging below relies on the sorted list having
    // that same size.
    int size = m_delete_list.size();

    // sort correctly before setting offset
    sortList();

    // check for offset less than max size and greater than or equal to zero
    if( (offset < 0) || (offset >= size) )
      return returnList;

    // loop through table length as it is less than the offset plus the number
    // wanted
    for(int lcv = 0; lcv < count; lcv++)
    {
      // check for valid offset
      if( (lcv + offset) < size)
      {
        // add to returnlist
        returnList.add(m_delete_list.get(lcv + offset));
      }
      else
      {
        // force drop from loop
        lcv = count + 1;
      }
    }

    // For example, with 10 entries, offset 8 and count 5, indexes 8 and 9 are added; at lcv 2 the
    // index 10 is out of range, so lcv is set to 6 and the loop ends with two items.
    return returnList;
  }
  /**
   * Pages through the policy list in the same way as getDeleteTableList, but without any sorting,
   * so policies stay in the order they were added.
   */
  public ArrayList getPolicyList(int offset, int count)
  {
    ArrayList returnList = new ArrayList();
    // An offset equal to the size, such as offset 3 on a list of three policies, already returns
    // an empty list here.
    int size = m_policy_list.size();

    // check for offset less than max size and greater than or equal to zero
    if( (offset < 0) || (offset >= size) )
      return returnList;

    // loop through table length as it is less than the offset plus the number
    // wanted
    for(int lcv = 0; lcv < count; lcv++)
    {
      // check for valid offset
      if( (lcv + offset) < size)
      {
        // add to returnlist
        returnList.add(m_policy_list.get(lcv + offset));
      }
      else
      {
        // force drop from loop
        lcv = count + 1;
      }
    }

    // The returned list is new, but its elements are the same Policy objects that the set holds.
    return returnList;
  }


}
