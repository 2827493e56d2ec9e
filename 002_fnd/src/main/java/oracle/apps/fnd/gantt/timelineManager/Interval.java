package oracle.apps.fnd.gantt.timelineManager;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interval defines a Division with which one can create an interval of
 * time. It is usually used as an element of an Occluded Grouping array, ie
 * contiguous non-overlapping intervals covering a defined timeline.
 */
public class Interval extends Division implements Cloneable, Serializable
{
  public static final String RCS_ID="$Header: Interval.java 120.0 2005/05/07 09:36:31 buildacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");
  
  private long endingTime;
  private double endingPosition;
  private Grouping endingGrouping;

  /**
   * Arguments come as both times, then both positions, then both groupings. As built by
   * TimelineManager, endingTime is the grouping's getThisUnitEndingTime and endingPosition is its
   * pixel offset from the window start.
   */
  public Interval(long startingTime, long endingTime, double startingPosition,
    double endingPosition, Grouping startingGrouping,
    Grouping endingGrouping)
  {
    super(startingTime, startingPosition, startingGrouping);
    this.endingTime = endingTime;
    this.endingGrouping = endingGrouping;
    this.endingPosition = endingPosition;
  }

  public long getEndingTime()
  {
    return endingTime;
  }

  public double getEndingPosition()
  {
    return endingPosition;
  }

  public Grouping getEndingGrouping()
  {
    return endingGrouping;
  }
}
