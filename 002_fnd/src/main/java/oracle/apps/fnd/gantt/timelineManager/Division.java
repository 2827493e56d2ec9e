/*
 * Records one boundary on a timeline: its time in milliseconds, its pixel position and the
 * grouping it starts. Values are fixed at construction; Interval adds ending values, and
 * TimelineManager keys divisions by starting time.
 */
package oracle.apps.fnd.gantt.timelineManager;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines a Division of time, unit of computation for working with
 * TimelineManagers.
 */
public class Division implements Cloneable, Serializable
{
  public static final String RCS_ID="$Header: Division.java 120.0 2005/05/07 09:36:27 buildacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");
  
  private long startingTime;
  /**
   * Pixels from the window start; TimelineManager computes it as (time - starting time) * scale.
   */
  private double startingPosition;
  private Grouping startingGrouping;

  public Division(long startingTime, double startingPosition,
    Grouping startingGrouping)
  {
    this.startingTime = startingTime;
    this.startingGrouping = startingGrouping;
    this.startingPosition = startingPosition;
  }

  public long getStartingTime()
  {
    return startingTime;
  }

  public double getStartingPosition()
  {
    return startingPosition;
  }

  public Grouping getStartingGrouping()
  {
    return startingGrouping;
  }
}
