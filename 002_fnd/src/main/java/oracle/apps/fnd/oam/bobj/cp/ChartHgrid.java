/*
 * Holds one chart row of the charts tree, built from the charts view and fixed once built.
 */
package oracle.apps.fnd.oam.bobj.cp;

/**
 * A concurrent processing chart as listed in the charts tree: its id, name,
 * description and whether the user may configure it.
 */
public class ChartHgrid
{
  public static final String RCS_ID = "$Header: ChartHgrid.java noship $";

  private final int m_chartID;
  private final String m_chartName;
  private final String m_desc;
  private final boolean m_allowConfig;

  public ChartHgrid(int chartID, String chartName, String desc, boolean allowConfig)
  {
    m_chartID = chartID;
    m_chartName = chartName;
    m_desc = desc;
    // True only when the database flag is exactly "Y"; ChartHgridList maps null or any other value
    // to false.
    m_allowConfig = allowConfig;
  }

  public int getChartID()
  {
    return m_chartID;
  }

  public String getChartName()
  {
    return m_chartName;
  }

  public String getDesc()
  {
    return m_desc;
  }

  public boolean getAllow_config()
  {
    return m_allowConfig;
  }
}
