package oracle.apps.fnd.gantt.timelineManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.ImmutableArray;
import oracle.bali.share.collection.LRUCache;

/**
 * A Timeline Manager describes the coordinates of time. It provides methods for
 * converting  both a time position to pixel and vice varsa.
 */
public class TimelineManager implements Serializable, Cloneable {
  public static final String RCS_ID =
    "$Header: TimelineManager.java 120.2 2005/08/09 03:26:33 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timelineManager");
  public static final String PROPERTY_WIDTH = "Width";
  private double width = 100;
  public static final String PROPERTY_STARTING_TIME = "Starting Time";
  private long startingTime = 0;
  public static final String PROPERTY_SCALE = "Scale";
  /**
   * Pixels per millisecond. With the default width of 100, the window spans 100 /
   * 2.3148148148148148e-07 = 432,000,000 ms.
   */
  private double scale = 2.3148148148148148e-07;
  public static final String PROPERTY_ENDING_TIME = "ending time";
  /**
   * This is zero until width, start or scale first changes, and again after deserialization,
   * because only updateDependantWindowInformation derives it.
   */
  transient private long endingTime;
  Hashtable _groupingCache;
  LRUCache _nonOccludedCache;
  LRUCache _baseOccludedCache;
  private PropertyChangeSupport _support = new PropertyChangeSupport(this);

  public TimelineManager() {
    _groupingCache = new Hashtable(15);
    _nonOccludedCache = new LRUCache(20);
    _baseOccludedCache = new LRUCache(20);
  }

  /**
   * After this, the generate methods fail until a setter that changes the window rebuilds the
   * caches. clearCache does not recreate null caches.
   */
  public void destroy() {
    if (_groupingCache != null) {
      _groupingCache.clear();
      _groupingCache = null;
    }

    if (_nonOccludedCache != null) {
      _nonOccludedCache.clear();
      _nonOccludedCache = null;
    }

    if (_baseOccludedCache != null) {
      _baseOccludedCache.clear();
      _baseOccludedCache = null;
    }
  }

  /**
   *  Clears all caches resetting the manager.
   */
  public void clearCache() {
    if (_groupingCache != null) {
      _groupingCache.clear();
      _groupingCache = new Hashtable(15);
    }

    if (_nonOccludedCache != null) {
      _nonOccludedCache.clear();
      _nonOccludedCache = new LRUCache(20);
    }

    if (_baseOccludedCache != null) {
      _baseOccludedCache.clear();
      _baseOccludedCache = new LRUCache(20);
    }
  }

  /**
   * Sets the width of the window.
   */
  public synchronized void setWidth(double width) {
    // The comparison is exact, so setting the same value fires no event and keeps the caches.
    if (width == this.width)
      return;
    else {
      Double oldValue = new Double(this.width);
      Double newValue = new Double(width);
      this.width = width;
      updateDependantWindowInformation(PROPERTY_WIDTH, oldValue, newValue);
    }
  }

  /**
   * Returns the screen dimensions (size of the visual screen area)
   *
   */
  public double getWidth() {
    return width;
  }

  /**
   * Sets the start of the time interval.
   */
  public synchronized void setStartingTime(long startingTime) {
    if (this.startingTime == startingTime)
      return;
    else {
      Long oldValue = new Long(this.startingTime);
      Long newValue = new Long(startingTime);
      this.startingTime = startingTime;
      updateDependantWindowInformation(PROPERTY_STARTING_TIME, oldValue,
                                       newValue);
    }
  }
  /**
   * Only startingTime is stored. The ending time is reported to listeners, but scale is unchanged
   * and getEndingTime keeps its value from before the call.
   */
  public synchronized void setStartEndTime(long startingTime, long endingTime) {
    if (this.startingTime == startingTime && this.endingTime == endingTime)
      return;
    else {
      Long oldValue = new Long(this.startingTime);
      Long newValue = new Long(startingTime);
      this.startingTime = startingTime;
      updateDependantWindowInformation1(PROPERTY_STARTING_TIME, oldValue,
                                       newValue,
                                       endingTime);
    }
  }
  /**
   * Caches are replaced before the events fire, so listeners that query intervals during the event
   * see the new window.
   */
  protected synchronized void updateDependantWindowInformation1(String prop,
                                                              Object oldValue,
                                                              Object newValue,
                                                              long et) {

    long val = endingTime;
    Double oldEtVal = new Double(endingTime);
    endingTime = et;
    Double newEtVal = new Double(endingTime);
    _groupingCache = new Hashtable(15);
    _nonOccludedCache = new LRUCache(20);
    _baseOccludedCache = new LRUCache(20);
    firePropertyChange(prop, oldValue, newValue);
    firePropertyChange(PROPERTY_ENDING_TIME, oldEtVal,
                       newEtVal);
    // the ending time is only reported to listeners, not kept
    endingTime = val;
}

  /**
   * Returns the calendar start time
   */
  public long getStartingTime() {
    return startingTime;
  }

  /**
   * Sets the scale of the window with scale = pixels per millisecond
   */
  public synchronized void setScale(double scale) {
    if (this.scale == scale)
      return;
    else {
      Double oldValue = new Double(this.scale);
      Double newValue = new Double(scale);
      this.scale = scale;
      updateDependantWindowInformation(PROPERTY_SCALE, oldValue, newValue);
    }
  }

  /**
   * Returns the calendar scale which is pixels per millisecond
   */
  public double getScale() {
    return scale;
  }

  /**
   * Sets the ending time of the calendar.
   */
  public void setEndingTime(long endingTime) {
    // Derives scale from width. For example, width 100, start 0 and end 1000 give 0.1 px/ms. The
    // division is in double, so an end equal to the start gives an infinite scale, not an
    // exception.
    setScale(width / (endingTime - startingTime));
  }

  /**
   * Returns the calendar ending time.
   */
  public long getEndingTime() {
    return endingTime;
  }

  /**
   * Given a time, return the position, in pixels from the start of the window,
   * that this time occurs.
   */
  synchronized public double getPosition(long time) {
    // For example, start 1000, scale 0.1 and time 1500 give 50 pixels. Times before the start give
    // negative positions.
    return (double)((double)time - getStartingTime()) * getScale();
  }

  /**
   * Given a position, returns the time that corresponds to this position.
   */
  synchronized public long getTime(double position) {
    // This is the reverse of getPosition: with the numbers above, 50 pixels gives 1500. Results
    // outside the long range are clamped, and the fraction is truncated toward zero.
    double longPosition = position / getScale();

    if ((longPosition + getStartingTime()) > Long.MAX_VALUE)
      return Long.MAX_VALUE;
    else if ((longPosition + getStartingTime()) < Long.MIN_VALUE)
      return Long.MIN_VALUE;
    else
      return (long)longPosition + getStartingTime();
  }

  /**
   * Always returns null.
   */
  synchronized public Enumeration generateFullyOccludedGroupings(Grouping[] groupings) {
    return null;
  }

  /**
   * Returns an Enumeration of Intervals. These intervals do not contain timeslots for
   * the complete base grouping, in this setup the base grouping is defined to be the
   * LAST in the grouping list. Ie, the list of groupings [day, month, year] would
   * result in an Interval-Enumeration containing only those timeslots corresponding to
   * the base time as defined by an occlusion using the elements [month, year], which
   * the base time being 'day'.
   */
  synchronized public Enumeration generateBaseOccludedGroupings(Grouping[] groupings) {
    // Null or empty input returns null, not an empty Enumeration.
    if (groupings == null || groupings.length == 0)
      return null;

    ImmutableArray groupingsIna = new ImmutableArray(groupings);
    Hashtable divisionsCache = (Hashtable)_baseOccludedCache.get(groupingsIna);
    if (divisionsCache != null)
      return divisionsCache.elements();

    Hashtable divisions = new Hashtable(30);
    Hashtable baseIntervals =
        _getGroupingIntervals(groupings[groupings.length - 1]);
    // A single grouping returns its intervals directly, without caching them here.
    if (groupings.length == 1)
      return baseIntervals.elements();

    Grouping[] restOfGroupings = new Grouping[groupings.length - 1];
    System.arraycopy(groupings, 0, restOfGroupings, 0, restOfGroupings.length);
    Hashtable iKitSyntheticsUncorrected =
        _generateNonOccludedGroupings(new ImmutableArray(restOfGroupings));
    Enumeration elements = baseIntervals.elements();
    while (elements.hasMoreElements()) {
      Interval interval = (Interval)elements.nextElement();
      Long key = new Long(interval.getStartingTime());
      Long keyEnding = new Long(interval.getEndingTime());
      Division newDif = (Division)iKitSyntheticsUncorrected.get(key);
      Division newDifEnd = (Division)iKitSyntheticsUncorrected.get(keyEnding);
      Grouping currentStartGrouping = interval.getStartingGrouping();
      Grouping currentEndGrouping = interval.getEndingGrouping();

      // a boundary shared with a higher grouping takes that grouping
      if (newDif != null) {
        currentStartGrouping = newDif.getStartingGrouping();
      }

      if (newDifEnd != null) {
        currentEndGrouping = newDifEnd.getStartingGrouping();
      }

      // There is one interval per base unit, keyed by its starting time. The order of the
      // enumeration is unspecified.
      divisions.put(key, new Interval(interval.getStartingTime(),
                                    interval.getEndingTime(),
                                    interval.getStartingPosition(),
                                    interval.getEndingPosition(),
                                    currentStartGrouping,
                                    currentEndGrouping));
    }

    _baseOccludedCache.put(groupingsIna, divisions);
    return divisions.elements();
  }

  /**
   * WARNING!: Most of the time, generateBaseOccludedGrouping is the one you want. Do not use
   * unless you know what you are doing.
   *
   * Returns an Enumeration of Interval objects. Each interval defines an Interval of the
   * defined time line which has an associated grouping and set of Interval divisions. In
   * general NonOccluded divisions are not the complete division set for a given grouping
   * but are those that occur in the subset that do not have any elements of another group
   * subsumed between them. Ie, the division set [day, month, year] would result in a dif set
   * that contains all month divisions and a minimal set of day/year divisions required to
   * define the month boundaries.
   *
   * Note:  The divisions occur in an unspecified order.
   * Sorted orderings are the reponsibility of the traveler. You should always include at
   * least on base division group in the array. ie please always have one 'Day Based' in the
   * array or you wont get anything out of this
   */
  synchronized public Enumeration generateNonOccludedGroupings(Grouping[] groupings) {
    return _generateNonOccludedGroupings(new ImmutableArray(groupings)).elements();
  }

  /**
   * Earlier groupings take precedence: a later grouping's division is added only at starting times
   * not already present. An empty array returns null.
   */
  synchronized private Hashtable _generateNonOccludedGroupings(ImmutableArray groupings) {
    if (groupings == null || groupings.size() == 0)
      return null;
    Hashtable cachedNonOccludedGroupings = (Hashtable)_nonOccludedCache.get(groupings);
    if (cachedNonOccludedGroupings != null)
      return cachedNonOccludedGroupings;

    Hashtable lastLayerRecursedUp =
        _getGroupingIntervals((Grouping)groupings.get(groupings.size()-1));
    if (groupings.size() == 1)
      return lastLayerRecursedUp;

    // trim the set of the last element. The set passed in is now all but the last
    // element defining a new level to create an occluded set
    Grouping[] realGroupings = new Grouping[groupings.size() - 1];
    for (int i = 0; i < realGroupings.length; i++) {
      realGroupings[i] = (Grouping)groupings.get(i);
    }

    // Cloned because the recursive result is a cached table, possibly _groupingCache's own, that
    // must not be altered.
    Hashtable iKitGroupings =
        (Hashtable)(_generateNonOccludedGroupings(new ImmutableArray(realGroupings)).clone());
    Enumeration elements = lastLayerRecursedUp.elements();
    while (elements.hasMoreElements()) {
      // divisions are keyed by their starting time as a Long
      Division division = (Division)elements.nextElement();
      Long key = new Long(division.getStartingTime());
      if (!iKitGroupings.containsKey(key)) {
        iKitGroupings.put(key, division);
      }
    }

    _nonOccludedCache.put(groupings, iKitGroupings);
    return iKitGroupings;
  }

    protected synchronized void updateDependantWindowInformation(String prop,
                                                               Object oldValue,
                                                               Object newValue) {
      Double oldEtVal = new Double(endingTime);
      // For example, width 100, scale 0.1 and start 1000 give an ending time of 2000.
      endingTime = (long) (width/scale) + startingTime;
      Double newEtVal = new Double(endingTime);
      _groupingCache = new Hashtable(15);
      _nonOccludedCache = new LRUCache(20);
      _baseOccludedCache = new LRUCache(20);
      firePropertyChange(prop, oldValue, newValue);
      firePropertyChange(PROPERTY_ENDING_TIME, oldEtVal,
                         newEtVal);
  }


  /**
  * Given a Grouping, return it's set of intervals taking into account the
  * time line
  */
  protected synchronized Hashtable _getGroupingIntervals(Grouping grouping) {
    Hashtable divisions = (Hashtable)_groupingCache.get(grouping);
    if (divisions != null)
      return divisions;

    divisions = new Hashtable(20);
    Interval last;
    // The first interval starts at the unit containing startingTime, so its position may be
    // negative, and the last interval may run past the width.
    long start = grouping.getThisUnitStartingTime(getStartingTime());
    double startPos = (start - getStartingTime()) * getScale();
    // The loop ends only if each next start is strictly later and scale is positive. Otherwise
    // startPos never reaches the width.
    while (startPos < getWidth()) {
      long nextStart = grouping.getNextUnitStartingTime(start);
      long ended = grouping.getThisUnitEndingTime(start);
      double end = (ended - getStartingTime()) * getScale();

      last = new Interval(start, ended, startPos, end, grouping, grouping);
      divisions.put(new Long(start), last);
      start = nextStart;
      startPos = (start - getStartingTime()) * getScale();
    }

    _groupingCache.put(grouping, divisions);
    return divisions;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    _support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    _support.removePropertyChangeListener(listener);
  }

  protected void firePropertyChange(String prop, Object oldValue,
                                    Object newValue) {
    // oldValue must be non-null, and equal values fire nothing.
    if (!oldValue.equals(newValue))
      _support.firePropertyChange(prop, oldValue, newValue);
  }

  /**
   * Listeners added to the previous support are not carried over.
   */
  public void setPropertyChangeSupport(PropertyChangeSupport propSup) {
    _support = propSup;
  }

  public String toString() {
    return "TimelineManager@" + Integer.toHexString(super.hashCode());
  }

  /**
   * The copy is shallow: the clone shares the caches and the PropertyChangeSupport, whose events
   * name the original as source.
   */
  public Object clone() {
    try {
      TimelineManager tl = (TimelineManager)super.clone();
      return tl;
    } catch (Exception e) {
      return null;
    }
  }
}
