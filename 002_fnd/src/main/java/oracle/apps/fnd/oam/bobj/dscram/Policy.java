/*
 * Represents a data scrambling policy as a bean for listing. Its static helpers look up names,
 * list the policy sets that hold a policy, and delete a policy over a caller's JDBC connection.
 * The helpers take ids as strings and parse them to int before binding, and none of them commits
 * or closes the connection. Policy set names are read in the session language, so results depend
 * on the language the connection runs in.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * A data scrambling policy as listed: id, name, description and who created
 * and last changed it when. The static methods look up and delete policies.
 */
public class Policy
{
  public final static String RCS_ID = "$Header: Policy.java noship $";

  private int m_ID;
  private String m_name;
  private String m_desc;
  private String m_created_by;
  private Timestamp m_creation_date;
  private String m_last_updated_by;
  private Timestamp m_last_update_date;

  public Policy() throws SQLException
  {
  }

  /**
   * getID and the setters declare SQLException, though nothing in them can throw it.
   */
  public int getID() throws SQLException { return m_ID; }
  public void setID(int id) throws SQLException { m_ID = id; }

  public String getName() { return m_name; }
  public void setName(String name) throws SQLException { m_name = name; }

  public String getDesc() { return m_desc; }
  public void setDesc(String desc) throws SQLException { m_desc = desc; }

  public String getCreated_by() { return m_created_by; }
  public void setCreated_by(String s) throws SQLException { m_created_by = s; }

  public Timestamp getCreation_date() { return m_creation_date; }
  public void setCreation_date(Timestamp t) throws SQLException { m_creation_date = t; }

  public String getLast_updated_by() { return m_last_updated_by; }
  public void setLast_updated_by(String s) throws SQLException { m_last_updated_by = s; }

  public Timestamp getLast_update_date() { return m_last_update_date; }
  public void setLast_update_date(Timestamp t) throws SQLException { m_last_update_date = t; }

  /** The name of a policy, or null when there is none with that id. */
  public static String getPolicyName(Connection conn, String policyId) throws SQLException
  {
    return queryString(conn,
      "select policy_name from fnd_oam_ds_policies_vl where policy_id = :1", policyId);
  }

  /** The name of a policy set, or null when there is none with that id. */
  public static String getPolicySetName(Connection conn, String psetId) throws SQLException
  {
    // Only the row in the session language is read, so a set with no translation in that language
    // yields null, just like a missing id.
    return queryString(conn,
      "select policyset_name from fnd_oam_ds_psets_tl where policyset_id = :1 "
      + "and language = userenv('LANG')", psetId);
  }

  /** The names of the policy sets that hold the policy. */
  public static ArrayList retrievePolicySets(Connection conn, String policyId)
    throws SQLException
  {
    ArrayList names = new ArrayList();
    PreparedStatement ps = conn.prepareStatement(
      "select ps.policyset_name from fnd_oam_ds_pset_elmnts pe, fnd_oam_ds_psets_tl ps "
      + "where pe.policy_id = :1 and ps.policyset_id = pe.policyset_id "
      + "and ps.language = userenv('LANG') order by ps.policyset_name");
    try
    {
      // A null or non-numeric id throws NumberFormatException before the query runs.
      ps.setInt(1, Integer.parseInt(policyId));
      ResultSet rs = ps.executeQuery();
      while (rs.next())
        names.add(rs.getString(1));
      rs.close();
    }
    finally
    {
      ps.close();
    }
    return names;
  }

  /** Deletes a policy with its elements and its place in policy sets. */
  public static void deletePolicy(Connection conn, String policyId) throws SQLException
  {
    // All deletion happens inside the stored procedure; no commit is issued here.
    CallableStatement cs = conn.prepareCall("{call fnd_oam_dscram.delete_policy(:1)}");
    try
    {
      cs.setInt(1, Integer.parseInt(policyId));
      cs.execute();
    }
    finally
    {
      cs.close();
    }
  }

  /**
   * Shared by the two name lookups. It binds the parsed id as the only parameter and returns the
   * first column of the first row, or null when no row matches. A null id, or one that is not a
   * number, throws NumberFormatException before the statement runs.
   */
  private static String queryString(Connection conn, String sql, String id) throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(sql);
    try
    {
      ps.setInt(1, Integer.parseInt(id));
      ResultSet rs = ps.executeQuery();
      String v = rs.next() ? rs.getString(1) : null;
      rs.close();
      return v;
    }
    finally
    {
      ps.close();
    }
  }
}
