package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interval holds a start and an end value, each of which may be open
 * or closed. A null start or end value signifies that that end is
 * unbounded.
 * Intervals can also be converted to self-mutating mode, in which
 * intersection and union write their result into this object instead
 * of creating a new Interval.
 */
public class Interval implements Serializable, Duplicable
{
  public static final String RCS_ID = "$Header: Interval.java 120.0 2005/05/07 11:19:55 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  protected Comparable start;
  protected Comparable end;
  protected boolean startOpen;
  protected boolean endOpen;
  /**
   * When true, intersection and union overwrite this object instead of returning a new one.
   */
  protected boolean selfMutating;

  public Interval()
  {
  }
  /**
   * Construct an Interval with the given start and end, or
   * null values for unbounded ends.
   */
  public Interval(Comparable start, boolean startOpen,
                  Comparable end, boolean endOpen)
  {
    // Intervals built this way are never self-mutating.
    this (start, startOpen, end, endOpen, false);
  }

  /**
   * Construct an interval with unbounded endpoints and the given mutability
   */
  public Interval(boolean selfMutating)
  {
    this.selfMutating = selfMutating;
  }

  /**
   * Construct an Interval with the given start and end, or
   * null values for unbounded ends, and with the given
   * mutability.
   */
  public Interval(Comparable start, boolean startOpen,
                  Comparable end, boolean endOpen,
                  boolean selfMutating)
  {
    this.start = start;
    this.startOpen = startOpen;
    this.end = end;
    this.endOpen = endOpen;
    this.selfMutating = selfMutating;
  }

  /**
   * Make a field-by-field copy
   */
  public Interval(Interval i)
  {
    // Shallow copy: the endpoint objects are shared with i.
    copyIntoSelf(i);
  }

  /**
   * Copy field-by-field into self, overwriting
   */
  public void copyIntoSelf(Interval i)
  {
    start = i.start;
    startOpen = i.startOpen;
    end = i.end;
    endOpen = i.endOpen;
    selfMutating = i.selfMutating;
  }

  /**
   * Create and return a copy of this interval.
   */
  @Override
  public Object clone()
  {
    try
    {
      // Object.clone makes a shallow copy, so endpoints are shared. Duplicable extends Cloneable,
      // so the catch is not reached.
      return super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      throw new InternalError("Cloning is supported.");
    }
  }

  public Comparable getStart()
  {
    return start;
  }

  public boolean isStartOpen()
  {
    return startOpen;
  }

  public void setStart(Comparable start, boolean startOpen)
  {
    this.start = start;
    // A null start means unbounded and is always marked open. setEnd below does the same for a
    // null end.
    this.startOpen = (start == null) || startOpen;
  }

  public Comparable getEnd()
  {
    return end;
  }

  public boolean isEndOpen()
  {
    return endOpen;
  }

  public void setEnd(Comparable end, boolean endOpen)
  {
    this.end = end;
    this.endOpen = (end == null) || endOpen;
  }

  public boolean isSelfMutating()
  {
    return selfMutating;
  }

  public void setSelfMutating(boolean selfMutating)
  {
    this.selfMutating = selfMutating;
  }

  /**
   * Returns true if value is in this interval.
   */
  public boolean contains(Comparable value)
  {
    // A null bound passes any value, so value must be non-null. For example, [1,5) contains 1 but
    // not 5.
    int startCmp = (start == null)? 1:value.compareTo(start);
    int endCmp = (end == null)? -1:value.compareTo(end);

    return
      ((startOpen)? (startCmp > 0) : (startCmp >= 0))
      &&
      ((endOpen)? (endCmp < 0) : (endCmp <= 0));
  }

  /**
   * Returns negative, 0 or positive as this interval's start is before,
   * equal to, or after the given interval's start. An unbounded start
   * comes first, and a closed start comes before an open one at the same value.
   */
  public int compareStarts(Interval interval)
  {
    int result;

    if (start == null && interval.start == null)
    {
      result = 0;
    }
    else
    {
      if (start == null)
      {
        result = 1;
      }
      else
      {
        if (interval.start == null)
        {
          result = -1;
        }
        else
        {
          // The operands are reversed and the sign is negated at the end. For example, this start
          // 1 and given start 2 give 2.compareTo(1)=1, returned as -1.
          result = interval.start.compareTo(start);

          if (result == 0)
          {
            if (!startOpen && interval.startOpen)
            {
              result = 1;
            }
            else if (startOpen && !interval.startOpen)
            {
              result = -1;
            }
          }
        }
      }
    }

    return -result;
  }

  /**
   * Returns negative, 0 or positive as this interval's end is before,
   * equal to, or after the given interval's end. An unbounded end
   * comes last, and an open end comes before a closed one at the same value.
   */
  public int compareEnds(Interval interval)
  {
    int result;

    if (end == null && interval.end == null)
    {
      result = 0;
    }
    else
    {
      if (end == null)
      {
        result = -1;
      }
      else
      {
        if (interval.end == null)
        {
          result = 1;
        }
        else
        {
          // The operands are reversed as in compareStarts. This end 5 against given end 3 returns
          // positive.
          result = interval.end.compareTo(end);

          if (result == 0)
          {
            if (!endOpen && interval.endOpen)
            {
              result = -1;
            }
            else if (endOpen && !interval.endOpen)
            {
              result = 1;
            }
          }
        }
      }
    }

    return -result;
  }

  /**
   * Returns true if this interval contains the specified interval
   */
  public boolean contains(Interval interval)
  {
    // True when this start is at or before the given start, and this end is at or after the given
    // end.
    return
      compareStarts(interval) <= 0
      &&
      compareEnds(interval) >= 0;
  }

  /**
   * Returns negative if this interval's start is before the given
   * interval's end, 0 if they meet at a value where both are closed,
   * and positive otherwise.
   */
  public int compareStartToGivenEnd(Interval interval)
  {
    int result;

    if (start == null && interval.end == null)
    {
      result = 0;
    }
    else if (start == null || interval.end == null)
    {
      result = 1;
    }
    else
    {
      result = interval.end.compareTo(start);

      if (result == 0)
      {
        // Touching at one value counts as overlap only when both ends are closed.
        if (startOpen || interval.endOpen)
        {
          result = -1;
        }
        else
        {
          result = 0;
        }
      }
    }

    return -result;
  }

  /**
   * Returns positive if this interval's end is after the given
   * interval's start, 0 if they meet at a value where both are closed,
   * and negative otherwise.
   */
  public int compareEndToGivenStart(Interval interval)
  {
    int result;

    if (end == null && interval.start == null)
    {
      result = 0;
    }
    else if (end == null || interval.start == null)
    {
      result = -1;
    }
    else
    {
      result = interval.start.compareTo(end);
      if (result == 0)
      {
        // For example, [1,3] and [3,5] meet at 3, but [1,3) and [3,5] do not.
        if (endOpen || interval.startOpen)
        {
          result = 1;
        }
        else
        {
          result = 0;
        }
      }
    }

    return -result;
  }

  /**
   * Returns true if this interval intersects interval. The result
   * is dependent on open ends.
   */
  public boolean intersects(Interval interval)
  {
    // [1,3] intersects [3,5], but [1,3) and (3,5] do not intersect.
    return
      compareEndToGivenStart(interval) >= 0
      &&
      compareStartToGivenEnd(interval) <= 0;
  }

  /**
   * Returns the intersection of this and interval.
   * If they do not intersect, null is returned.
   * If this interval is self mutating, the result is written into it.
   */
  public Interval intersection(Interval interval)
  {
    // When the intervals are disjoint, null is returned before anything is written, so a
    // self-mutating interval is left unchanged.
    if (!intersects(interval))
    {
      return null;
    }

    Interval result = selfMutating? this:(new Interval());

    // in case same object (self mutating), we need to get values first
    Comparable start = this.start;
    Comparable end = this.end;
    boolean startOpen = this.startOpen;
    boolean endOpen = this.endOpen;

    // Keeps the later start and the earlier end. For example, [1,5) ∩ (3,8] = (3,5).
    if (compareStarts(interval) >= 0)
    {
      result.start = start;
      result.startOpen =startOpen;
    }
    else
    {
      result.start = interval.start;
      result.startOpen = interval.startOpen;
    }

    if (compareEnds(interval) <= 0)
    {
      result.end = end;
      result.endOpen = endOpen;
    }
    else
    {
      result.end = interval.end;
      result.endOpen = interval.endOpen;
    }

    return result;
  }


  /**
   * Returns the smallest interval covering this and interval.
   * The result is returned regardless of whether the intervals touch
   * or intersect. If this interval is self mutating, the result is
   * written into it.
   */
  public Interval union(Interval interval)
  {
    // Does not check that the intervals overlap. For example, [1,3] ∪ [6,8] gives [1,8], including
    // the gap.
    Interval result = selfMutating? this:(new Interval());

    // in case same object (self mutating), we need to get values first
    Comparable start = this.start;
    Comparable end = this.end;
    boolean startOpen = this.startOpen;
    boolean endOpen = this.endOpen;

    // Keeps the earlier start and the later end.
    if (compareStarts(interval) <= 0)
    {
      result.start = start;
      result.startOpen =startOpen;
    }
    else
    {
      result.start = interval.start;
      result.startOpen = interval.startOpen;
    }

    if (compareEnds(interval) >= 0)
    {
      result.end = end;
      result.endOpen = endOpen;
    }
    else
    {
      result.end = interval.end;
      result.endOpen = interval.endOpen;
    }

    return result;
  }

}
