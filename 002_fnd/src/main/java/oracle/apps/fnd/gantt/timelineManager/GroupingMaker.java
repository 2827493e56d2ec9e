/*
 * Computes unit boundaries for a calendar-based grouping by moving one shared Calendar in place.
 * setDetails supplies the Calendar and the field/base arrays, and each query sets the Calendar to
 * the given time, then rounds it down to a unit start or steps it by one group. A grouping named
 * "Periods" looks times up in the table from setPeriodStartDates instead. Most lookups memoise
 * results per input time in LRU caches. setDetails, or setPeriodStartDates for Periods, must come
 * before any query.
 */
package oracle.apps.fnd.gantt.timelineManager;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.LRUCache;

/**
 * Abstract calendar class.
 */
public abstract class GroupingMaker implements Grouping, Serializable, Cloneable
{
  public static final String RCS_ID="$Header: GroupingMaker.java 120.1 2005/07/10 00:42:28 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");
  
  private String name;
  protected LRUCache _nextUnitCache;
  protected LRUCache _priorUnitCache;
  protected LRUCache _endingUnitCache;
  protected LRUCache _nextPeriodCache;
  protected LRUCache _priorPeriodCache;
  protected LRUCache _currentPeriodCache;
  /**
   * Static, so all instances share one holiday cache, and every constructor call replaces it with
   * a fresh 100-entry cache.
   */
  protected static LRUCache holidayCache;
  /**
   * Element 0 gives the Calendar field being grouped and its base; later elements are finer fields
   * that rounding resets to their base. endingTimes has the same layout for computing ends.
   */
  protected Details[] startingTimes;
  protected Details[] endingTimes;
  protected int startingGroupSize;
  protected int endingGroupSize;
  private Calendar calendar;
  /**
   * Period starts in milliseconds; the Periods lookups scan from the front and stop at the first
   * start above the time, so ascending order is assumed.
   */
  private long[] periodStartTimes;
  private int noOfPeriods;
  private long[] nonWorkingDays;

  public GroupingMaker()
  {
    this(null);
  }

  public GroupingMaker(String name)
  {
    holidayCache = new LRUCache(100);
    if (name == null)
      name = "<unnamed @" + Integer.toHexString(super.hashCode()) + ">";
    this.name = name;
    _nextUnitCache = new LRUCache(200);
    _priorUnitCache = new LRUCache(200);
    _endingUnitCache = new LRUCache(200);
    _nextPeriodCache = new LRUCache(200);
    _priorPeriodCache = new LRUCache(200);
    _currentPeriodCache = new LRUCache(200);
  }

  public void destroyDetails()
  {
    setCalendar(null);
    startingTimes = null;
    endingTimes = null;
  }

  /**
   * Clears and drops every cache, including the static one shared with other instances; the cached
   * lookups cannot run afterwards because their caches are null.
   */
  public void destroy()
  {
    name = null;
    if (holidayCache != null)
    {
      holidayCache.clear();
      holidayCache = null;
    }
    if (_nextUnitCache != null)
    {
      _nextUnitCache.clear();
      _nextUnitCache = null;
    }
    if (_priorUnitCache != null)
    {
      _priorUnitCache.clear();
      _priorUnitCache = null;
    }
    if (_endingUnitCache != null)
    {
      _endingUnitCache.clear();
      _endingUnitCache = null;
    }
    if (_nextPeriodCache != null)
    {
      _nextPeriodCache.clear();
      _nextPeriodCache = null;
    }
    if (_priorPeriodCache != null)
    {
      _priorPeriodCache.clear();
      _priorPeriodCache = null;
    }
    if (_currentPeriodCache != null)
    {
      _currentPeriodCache.clear();
      _currentPeriodCache = null;
    }
  }

  public String getName()
  {
    return name;
  }

  public void setDetails(Calendar calendar, Details[] startingTimes,
    int startingGroupSize, Details[] endingTimes,
    int endingGroupSize)
  {
    setCalendar(calendar);
    this.startingTimes = startingTimes;
    this.endingTimes = endingTimes;
    this.startingGroupSize = startingGroupSize;
    this.endingGroupSize = endingGroupSize;
  }

  public void setDetails(GroupingMaker grouping)
  {
    // Copies references, not contents, so both groupings then move the same Calendar object on
    // every query.
    setCalendar(grouping.getCalendar());
    this.startingTimes = grouping.startingTimes;
    this.endingTimes = grouping.endingTimes;
    this.startingGroupSize = grouping.startingGroupSize;
    this.endingGroupSize = grouping.endingGroupSize;
  }

  public void setCalendar(Calendar calendar)
  {
    this.calendar = calendar;
  }

  public Calendar getCalendar()
  {
    return this.calendar;
  }

  public long getThisUnitStartingTime(long time)
  {
    calendar.setTime(new Date(time));
    if (name.equals("Periods"))
      return getPeriodStartingTime(time);
    else
    {
      // round to start of this unit
      _roundToStartOfThisUnit(startingTimes, startingGroupSize, calendar);
      return calendar.getTime().getTime();
    }
  }

  public long getThisUnitEndingTime(long time)
  {
    // Memoised by input time; the Periods branch returns without filling this cache and relies on
    // the period cache instead.
    Long cachedValue = (Long) _endingUnitCache.get(new Long(time));
    if (cachedValue != null)
      return cachedValue.longValue();
    else
    {
      calendar.setTime(new Date(time));
      if (name.equals("Periods"))
        return getNextPeriodStartingTime(time);
      else
      {
        // Rounds with the ending details to the start of the containing unit, then steps one group
        // forward, so the end equals the next unit's start.
        _roundToStartOfThisUnit(endingTimes, endingGroupSize, calendar);
        // roll to end of this unit (start of next unit)
        _rollToStartOfNextUnit(endingTimes, endingGroupSize, calendar);

        Long result = new Long(calendar.getTime().getTime());
        _endingUnitCache.put(new Long(time), result);
        return result.longValue();
      }
    }
  }

  public long getNextUnitStartingTime(long time)
  {
    Long cachedValue = (Long) _nextUnitCache.get(new Long(time));
    if (cachedValue != null)
      return cachedValue.longValue();
    else
    {
      getCalendar().setTime(new Date(time));
      if (name.equals("Periods"))
        return getNextPeriodStartingTime(time);
      else
      {
        // Steps forward from time itself without rounding, so the result is a unit start only when
        // time already is one, as in TimelineManager's interval loop.
        _rollToStartOfNextUnit(startingTimes, startingGroupSize, calendar);
        Long result = new Long(calendar.getTime().getTime());
        _nextUnitCache.put(new Long(time), result);
        return result.longValue();
      }
    }
  }

  public long getPriorUnitStartingTime(long time)
  {
    Long cachedValue = (Long) _priorUnitCache.get(new Long(time));
    if (cachedValue != null)
      return cachedValue.longValue();
    else
    {
      getCalendar().setTime(new Date(time));
      if (name.equals("Periods"))
        return getPriorPeriodStartingTime(time);
      else
      {
        // step back by one group of the base unit
        getCalendar().add(startingTimes[0].unit, -startingGroupSize);
        Long result = new Long(calendar.getTime().getTime());
        _priorUnitCache.put(new Long(time), result);
        return result.longValue();
      }
    }
  }

  protected void _rollToStartOfNextUnit(Details[] unit, int groupSize,
    Calendar cal)
  {
    // Fixed-length fields advance by exact milliseconds: groupSize 2 with HOUR_OF_DAY adds
    // 7,200,000 ms. The long literals keep the product from overflowing int.
    switch (unit[0].unit)
    {
    case Calendar.HOUR:
    case Calendar.HOUR_OF_DAY:
      cal.setTime(new Date(cal.getTime().getTime() + groupSize * 60L * 60
        * 1000));
      break;
    case Calendar.MINUTE:
      cal.setTime(new Date(cal.getTime().getTime() + groupSize * 60L * 1000));
      break;
    case Calendar.SECOND:
      cal.setTime(new Date(cal.getTime().getTime() + groupSize * 1000L));
      break;
    case Calendar.MILLISECOND:
      cal.setTime(new Date(cal.getTime().getTime() + groupSize));
      break;
    default:
      // use the calendar object to roll the correct amount of time in
      // proper units taking into account daylight savings time etc
      getCalendar().add(unit[0].unit, groupSize);
    }
  }

  /**
   * Floors the calendar in place to its unit start. Each finer field is moved to its base with
   * add, borrowing one from the coarser field when below base: with [DAY_OF_MONTH, HOUR_OF_DAY
   * base 8], 03:00 on the 5th goes back to the 4th, then up 5 hours to 08:00 on the 4th.
   */
  protected void _roundToStartOfThisUnit(Details[] unit, int groupSize,
    Calendar cal)
  {
    // round to start of this unit
    for (int i = 1; i < unit.length; i++)
    {
      // one less in field from its base and so must roll down
      if (cal.get(unit[i].unit) < unit[i].base)
        cal.add(unit[i - 1].unit, -1);

      cal.add(unit[i].unit, // do not use *.set()
        unit[i].base - cal.get(unit[i].unit));
    }

    // Floors the grouped field to a multiple of groupSize counted from its base: HOUR_OF_DAY 14,
    // base 0, groupSize 6 gives 14 % 6 = 2, so the result is 12. A value below base gives a
    // negative remainder, shifted into 0..groupSize-1.
    int amountAfterBase = (cal.get(unit[0].unit) - unit[0].base) % groupSize;
    if (amountAfterBase < 0)
      amountAfterBase += groupSize;
    cal.add(unit[0].unit, -amountAfterBase);
  }

  public String toString()
  {
    return "GroupingMaker[" + _toString() + "]";
  }

  protected String _toString()
  {
    return getName() + ", base field: " + startingTimes[0].unit;
  }
  
  /**
   * True when stepping one group from the unit start lands on the same time as the end computed
   * from endingTimes, so both detail sets agree on that unit's length.
   */
  public boolean isInUnit(long time)
  {
    long unitStartTime = getThisUnitStartingTime(time);
    return getNextUnitStartingTime(unitStartTime) == 
      getThisUnitEndingTime(unitStartTime);
  }
  
  public void setPeriodStartDates(java.util.Date[]periodStartDates)
  {
   noOfPeriods = periodStartDates.length;
   periodStartTimes = new long[noOfPeriods];
   for(int i=0;i<noOfPeriods;i++)
   periodStartTimes[i] = periodStartDates[i].getTime();
  }
  
  protected long getPeriodStartingTime(long time)
  {
    Long cachedValue = (Long) _currentPeriodCache.get(new Long(time));
    if (cachedValue != null)
      return cachedValue.longValue();
    else
    {
    // Finds the last start not after time. With starts [0, 100, 200], time 150 stops at i = 2 and
    // steps back to 100; time 250 ends at i = 3 and gives 200; a time before the first start keeps
    // i = 0.
    int i = 0;
    for(i=0;i<noOfPeriods;i++)  
    {
      if(time >= periodStartTimes[i])
        continue;
      else
        break;
    }
    if(i!=0)
      i--;
    Long result = new Long(periodStartTimes[i]);
    _currentPeriodCache.put(new Long(time),result);
    return result.longValue();
   }
  }
  
  public long getNextPeriodStartingTime(long time)
  {
    Long cachedValue = (Long) _nextPeriodCache.get(new Long(time));
    if (cachedValue != null)
      return cachedValue.longValue();
    else
    { 
      // Returns the first start strictly after time: with [0, 100, 200], time 100 gives 200. Past
      // the last start, a fixed offset is added to time instead.
      for(int i=0;i<noOfPeriods;i++)  
      {
        if(time < periodStartTimes[i])
        {
          Long result = new Long(periodStartTimes[i]);
          _nextPeriodCache.put(new Long(time),result);
          return result.longValue();
         } 
      }
      // past the last known period: assume a fixed period length
      Long result = new Long(time+24192000000L);
      _nextPeriodCache.put(new Long(time),result);
      return result.longValue();
    }    
  }
  
  public long getPriorPeriodStartingTime(long time)
  {
    Long cachedValue = (Long) _priorPeriodCache.get(new Long(time));
    if (cachedValue != null)
      return cachedValue.longValue();
    else
    {
    int i = 0;
    for(i=0;i<noOfPeriods;i++)  
    {
      if(time >= periodStartTimes[i])
        continue;
      else
        break;
    }
    // Steps two back from the first start after time, to the period before the one holding time:
    // with [0, 100, 200], time 150 stops at i = 2 and returns 0; time 50 stops at i = 1, can step
    // back only one, and also returns 0.
    if(i-2>=0)
      i = i-2;
    else if (i-1>=0)
      i--;
    Long result = new Long(periodStartTimes[i]);
    _priorPeriodCache.put(new Long(time),result);
    return result.longValue();   
   }   
  }
}
