/*
 * Holds one Calendar field number (unit) and that field's starting value (base); GroupingMaker
 * reads arrays of these to round and step times.
 */
package oracle.apps.fnd.gantt.timelineManager;

import oracle.apps.fnd.common.VersionInfo;

public class Details
{
  public static final String RCS_ID="$Header: Details.java 120.0 2005/05/07 09:36:26 buildacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");
  
  public int unit;
  public int base;

  public Details()
  {
  }

  public Details(int unit, int base)
  {
    this.unit = unit;
    this.base = base;
  }
}
