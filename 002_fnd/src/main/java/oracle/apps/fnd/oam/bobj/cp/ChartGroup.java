/*
 * Holds the id and name of one chart group, read from the chart groups view and fixed once built.
 */
package oracle.apps.fnd.oam.bobj.cp;

/**
 * A group of concurrent processing charts.
 */
public class ChartGroup
{
  public static final String RCS_ID = "$Header: ChartGroup.java noship $";

  private final int m_grpID;
  private final String m_grpName;

  public ChartGroup(int grpID, String grpName)
  {
    m_grpID = grpID;
    m_grpName = grpName;
  }

  public int getGrpID()
  {
    return m_grpID;
  }

  public String getGrpName()
  {
    return m_grpName;
  }
}
