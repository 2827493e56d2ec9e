/*
 * Extends Grouping with one query, isNonWorkTime, that tells whether a given time counts as
 * non-working time.
 */
package oracle.apps.fnd.gantt.timelineManager;

import oracle.apps.fnd.common.VersionInfo;

public interface WorkdayProvidingGrouping extends Grouping
{
  public static final String RCS_ID="$Header: WorkdayProvidingGrouping.java 120.0 2005/05/07 09:36:33 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");
  public boolean isNonWorkTime(long time);
}
