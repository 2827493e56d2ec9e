/*
 * Reads chart data over a caller-supplied JDBC connection, which it never closes. A caller sets
 * the group id and then calls retrieveChartList, whose rows become ChartHgrid entries. The static
 * retrieveChartGroups returns ChartGroup entries without touching any instance state.
 */
package oracle.apps.fnd.oam.bobj.cp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The charts of one chart group (from FND_OAM_CHARTS_VL), and the list of
 * chart groups (from FND_OAM_CHART_GROUPS_VL).
 */
public class ChartHgridList
{
  public static final String RCS_ID = "$Header: ChartHgridList.java noship $";

  /**
   * Defaults to 0 until setGroupID is called, so retrieveChartList reads the charts of group 0 if
   * that call is skipped.
   */
  private int m_groupID;
  private String m_groupName;
  private ArrayList m_list = new ArrayList();

  public ChartHgridList()
  {
  }

  public void setGroupID(int groupID)
  {
    m_groupID = groupID;
  }

  public void setGroupName(String groupName)
  {
    m_groupName = groupName;
  }

  public String getGroupName()
  {
    return m_groupName;
  }

  public ArrayList getList()
  {
    return m_list;
  }

  /** Reads the charts of the group, in display order. */
  public void retrieveChartList(Connection conn) throws SQLException
  {
    ArrayList list = new ArrayList();
    // chart_id breaks ties in display_sequence, so the order stays stable when sequences repeat.
    PreparedStatement ps = conn.prepareStatement(
      "select chart_id, chart_name, description, allow_config_flag from fnd_oam_charts_vl "
      + "where chart_group_id = :1 order by display_sequence, chart_id");
    try
    {
      ps.setInt(1, m_groupID);
      ResultSet rs = ps.executeQuery();
      while (rs.next())
        list.add(new ChartHgrid(rs.getInt(1), rs.getString(2), rs.getString(3),
                                "Y".equals(rs.getString(4))));
      rs.close();
    }
    finally
    {
      ps.close();
    }
    // The list is replaced only after every row is read, so a failing query leaves the previous
    // list in place.
    m_list = list;
  }

  /** The chart groups (ChartGroup), in display order. */
  public static ArrayList retrieveChartGroups(Connection conn) throws SQLException
  {
    ArrayList list = new ArrayList();
    PreparedStatement ps = conn.prepareStatement(
      "select chart_group_id, chart_group_name from fnd_oam_chart_groups_vl "
      + "order by display_sequence, chart_group_id");
    try
    {
      ResultSet rs = ps.executeQuery();
      while (rs.next())
        list.add(new ChartGroup(rs.getInt(1), rs.getString(2)));
      rs.close();
    }
    finally
    {
      ps.close();
    }
    return list;
  }
}
