package oracle.apps.fnd.gantt.timelineManager;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The grouping interface defines a calendar used for doing calendar to timeline
 * computations. Methods in this interface are used to translate time to group
 * information.
 */
public interface Grouping
{
  /**
   * Times passed to and returned by these methods are epoch milliseconds, as GroupingMaker hands
   * them to java.util.Date. A unit's ending time is the next unit's starting time.
   */
  public static final String RCS_ID="$Header: Grouping.java 120.0 2005/05/07 09:36:28 buildacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");

  // get the name of the grouping
  public String getName();
  
  // get the time that the current unit starts at
  public long getThisUnitStartingTime(long time);

  // get the time this unit ends at
  public long getThisUnitEndingTime(long time);

  // get the time the next unit begins at
  public long getNextUnitStartingTime(long time);

  // get the time the prior unit begins at
  public long getPriorUnitStartingTime(long time);

  // returns true if the date is in the current unit
  public boolean isInUnit(long time);
}
