/*
 * Reads and saves a user's view of one concurrent processing chart over a caller's JDBC
 * connection. getUserID turns a user name into the id the other methods take. retrieveChartSetting
 * fills the chart type and refresh, and retrieveChartItems or retrieveMgrChartItems fills the
 * selected and available maps. In each table the rows of user -1 act as defaults that a user's own
 * rows override. The save methods write the user's rows and commit on the given connection.
 */
package oracle.apps.fnd.oam.bobj.cp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * A user's settings of one concurrent processing chart (FND_OAM_CHART_SETTINGS:
 * chart type and refresh) and the items shown in it
 * (FND_OAM_CHART_ITEMS). A user without settings sees the chart's defaults
 * (the rows of user -1).
 */
public class ChartSetting
{
  public static final String RCS_ID = "$Header: ChartSetting.java noship $";

  /** User id of the default settings. */
  public static final int DEFAULT_USER = -1;

  /**
   * These values are kept when no settings row exists for the user or the defaults. A null type
   * column also leaves the current value.
   */
  private String m_chartType = "TABLE";
  private String m_refreshType = "M";
  private int m_refreshInterval = 600;
  private Hashtable m_selected = new Hashtable();
  private Hashtable m_available = new Hashtable();

  public ChartSetting()
  {
  }

  public String getChartType() { return m_chartType; }
  public String getRefreshType() { return m_refreshType; }
  public int getRefreshInterval() { return m_refreshInterval; }

  /** Selected items: item code to display name. */
  public Hashtable getSelectedList() { return m_selected; }

  /** Items that may be selected and are not: item code to display name. */
  public Hashtable getAvailableList() { return m_available; }

  /** The FND user id of a user name, -1 when unknown. */
  public static int getUserID(Connection conn, String userName) throws SQLException
  {
    // The input is upper-cased before comparing, so "sysadmin" finds the same row as "SYSADMIN".
    PreparedStatement ps = conn.prepareStatement(
      "select user_id from fnd_user where user_name = upper(:1)");
    try
    {
      ps.setString(1, userName);
      ResultSet rs = ps.executeQuery();
      // An unknown user yields -1, the same id as DEFAULT_USER, so the retrieve methods then read
      // the defaults.
      int id = rs.next() ? rs.getInt(1) : -1;
      rs.close();
      return id;
    }
    finally
    {
      ps.close();
    }
  }

  /** Reads the user's settings of the chart, or the chart's defaults. */
  public void retrieveChartSetting(Connection conn, int chartID, int userID) throws SQLException
  {
    // Ordering by user_id descending puts the user's own row before the default one. For user
    // 1005, rows 1005 and -1 both match, and only the first, 1005, is read. Fields are not reset
    // first, so a call that finds no row keeps whatever this object held.
    PreparedStatement ps = conn.prepareStatement(
      "select chart_type, refresh_type, refresh_interval from fnd_oam_chart_settings "
      + "where chart_id = :1 and user_id in (:2, -1) order by user_id desc");
    try
    {
      ps.setInt(1, chartID);
      ps.setInt(2, userID);
      ResultSet rs = ps.executeQuery();
      if (rs.next())
      {
        if (rs.getString(1) != null)
          m_chartType = rs.getString(1);
        if (rs.getString(2) != null)
          m_refreshType = rs.getString(2);
        // getInt returns 0 for a SQL NULL, so a null interval overwrites the default 600 with 0.
        m_refreshInterval = rs.getInt(3);
      }
      rs.close();
    }
    finally
    {
      ps.close();
    }
  }

  /**
   * Reads the items of the chart: those the user selected (or the default
   * selection) and the rest of the chart's items.
   */
  public void retrieveChartItems(Connection conn, int chartID, int userID) throws SQLException
  {
    m_selected = new Hashtable();
    m_available = new Hashtable();
    // For each default item, the inner query picks whose rows count: the given user's if that user
    // has any item row for this chart, else user -1's. The item is selected when it also appears
    // under that user. Example: defaults A, B and C, with user rows for A only, give selected A
    // and available B and C. Items the user has that are not in the default list never appear.
    PreparedStatement ps = conn.prepareStatement(
      "select i.item_code, i.item_name, "
      + "(select count(*) from fnd_oam_chart_items s where s.chart_id = i.chart_id "
      + "and s.item_code = i.item_code and s.user_id = "
      + "(select nvl(max(u.user_id), -1) from fnd_oam_chart_items u "
      + "where u.chart_id = i.chart_id and u.user_id = :1)) "
      + "from fnd_oam_chart_items_vl i where i.chart_id = :2 and i.user_id = -1");
    try
    {
      ps.setInt(1, userID);
      ps.setInt(2, chartID);
      ResultSet rs = ps.executeQuery();
      while (rs.next())
      {
        // Falls back to the item code when the item has no name.
        String name = rs.getString(2) == null ? rs.getString(1) : rs.getString(2);
        if (rs.getInt(3) > 0)
          m_selected.put(rs.getString(1), name);
        else
          m_available.put(rs.getString(1), name);
      }
      rs.close();
    }
    finally
    {
      ps.close();
    }
  }

  /**
   * Reads the managers the user selected for a manager chart (or the default
   * selection); the available managers are left to the caller.
   */
  public void retrieveMgrChartItems(Connection conn, int chartID, int userID)
    throws SQLException
  {
    m_selected = new Hashtable();
    // The available map stays empty after this method.
    m_available = new Hashtable();
    // chartID is bound twice because the query names it in two places. A selected item with no
    // matching queue row is dropped by the join.
    PreparedStatement ps = conn.prepareStatement(
      "select i.item_code, q.user_concurrent_queue_name from fnd_oam_chart_items i, "
      + "fnd_concurrent_queues_vl q where i.chart_id = :1 "
      + "and i.user_id = (select nvl(max(u.user_id), -1) from fnd_oam_chart_items u "
      + "where u.chart_id = :2 and u.user_id = :3) "
      + "and q.concurrent_queue_name = i.item_code");
    try
    {
      ps.setInt(1, chartID);
      ps.setInt(2, chartID);
      ps.setInt(3, userID);
      ResultSet rs = ps.executeQuery();
      while (rs.next())
        m_selected.put(rs.getString(1), rs.getString(2));
      rs.close();
    }
    finally
    {
      ps.close();
    }
  }

  /** Saves the user's chart type and refresh of the chart. */
  public static void saveChartSetting(Connection conn, int chartID, int userID, String chartType,
                                      String refreshType, int refreshInterval)
    throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(
      "update fnd_oam_chart_settings set chart_type = :1, refresh_type = :2, "
      + "refresh_interval = :3, last_updated_by = :4, last_update_date = sysdate "
      + "where chart_id = :5 and user_id = :6");
    try
    {
      ps.setString(1, chartType);
      ps.setString(2, refreshType);
      ps.setInt(3, refreshInterval);
      ps.setInt(4, userID);
      ps.setInt(5, chartID);
      ps.setInt(6, userID);
      // Update first and insert only when no row matched, so each user and chart keeps a single
      // settings row.
      if (ps.executeUpdate() == 0)
      {
        ps.close();
        ps = conn.prepareStatement(
          "insert into fnd_oam_chart_settings (chart_id, user_id, chart_type, refresh_type, "
          + "refresh_interval, created_by, creation_date, last_updated_by, last_update_date) "
          + "values (:1, :2, :3, :4, :5, :6, sysdate, :7, sysdate)");
        ps.setInt(1, chartID);
        ps.setInt(2, userID);
        ps.setString(3, chartType);
        ps.setString(4, refreshType);
        ps.setInt(5, refreshInterval);
        ps.setInt(6, userID);
        ps.setInt(7, userID);
        ps.executeUpdate();
      }
      // Commits the whole connection, including any other pending work of the caller.
      conn.commit();
    }
    finally
    {
      ps.close();
    }
  }

  /** Replaces the user's selected items of the chart. */
  public static void saveSelectedChartItems(Connection conn, int chartID, int userID,
                                            String[] itemCodes)
    throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(
      "delete from fnd_oam_chart_items where chart_id = :1 and user_id = :2");
    try
    {
      ps.setInt(1, chartID);
      ps.setInt(2, userID);
      ps.executeUpdate();
      ps.close();
      ps = conn.prepareStatement(
        "insert into fnd_oam_chart_items (chart_id, user_id, item_code, created_by, "
        + "creation_date, last_updated_by, last_update_date) "
        + "values (:1, :2, :3, :4, sysdate, :5, sysdate)");
      // A null or empty array leaves the user with no item rows, so the next read falls back to
      // the default selection.
      for (int i = 0; itemCodes != null && i < itemCodes.length; i++)
      {
        ps.setInt(1, chartID);
        ps.setInt(2, userID);
        ps.setString(3, itemCodes[i]);
        ps.setInt(4, userID);
        ps.setInt(5, userID);
        ps.executeUpdate();
      }
      // The delete and all inserts commit together here. An exception before this point skips the
      // commit and leaves them pending on the connection.
      conn.commit();
    }
    finally
    {
      ps.close();
    }
  }
}
