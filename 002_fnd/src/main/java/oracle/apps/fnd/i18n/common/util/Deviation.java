package oracle.apps.fnd.i18n.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;

/**
 * This class holds information on historical deviation from the schedule
 * specified by the Islamic calendar.
 */
public class Deviation implements Cloneable, Serializable
{

   public static final String RCS_ID = "$Header: Deviation.java 120.12.12020000.2 2012/09/10 23:26:06 relmgr ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");

   // The adjusted total number of days since the Epoch for each 30 year cycle.
   // Initialized in the constructor.
   Long[] mAdjustedCycles;

   // The adjusted cumulative amount of days from the beginning of the current
   // 30 year cycle to the beginning of the each year in the cycle
   // (key is cycle, value is array of year start days).
   // Filled at each deviation addition.
   Hashtable mAdjustedCycleYears = new Hashtable();

   // The accumulated number of days in the year
   // (key is year, value is array of number of days up to the month)
   // This represents a cumulative sum of mAdjustedMonthLengths.
   // Filled at each deviation addition.
   Hashtable mAdjustedMonthDays = new Hashtable();

   // The adjusted month lengths for each year
   // (key is year, value is array of month lengths)
   // Filled at each deviation addition.
   Hashtable mAdjustedMonthLengths = new Hashtable();

   // The adjusted least maximum, maximum and minimum values for each field.
   // Initialized in the constructor.
   Integer[] mAdjustedLeastMaxValues;
   Integer[] mAdjustedMaxValues;
   Integer[] mAdjustedMinValues;

   /**
    * Creates a Deviation object with no deviations applied.
    */
   public Deviation()
   {
      mAdjustedCycles = new Long[MAX_ADJUSTED_CYCLE];
      // 10631 days per 30 year cycle
      for (int i = 0; i < mAdjustedCycles.length; i++)
      {
          // Each entry is the start day of cycle i, at 10631 days per cycle. For example, cycle 2
          // starts at day 21262.
          mAdjustedCycles[i] =
              new Long(i * 10631);
      }

      mAdjustedMinValues =
          new Integer[HijrahCalendar.MIN_VALUES.length];
      for (int i = 0; i < HijrahCalendar.MIN_VALUES.length; i++)
      {
          mAdjustedMinValues[i] =
              new Integer(HijrahCalendar.MIN_VALUES[i]);
      }

      mAdjustedLeastMaxValues =
          new Integer[HijrahCalendar.LEAST_MAX_VALUES.length];
      for (int i = 0; i < HijrahCalendar.LEAST_MAX_VALUES.length; i++)
      {
          mAdjustedLeastMaxValues[i] =
              new Integer(HijrahCalendar.LEAST_MAX_VALUES[i]);
      }

      mAdjustedMaxValues =
          new Integer[HijrahCalendar.MAX_VALUES.length];
      for (int i = 0; i < HijrahCalendar.MAX_VALUES.length; i++)
      {
          mAdjustedMaxValues[i] =
              new Integer(HijrahCalendar.MAX_VALUES[i]);
      }
   }

   /**
    * Return the singleton instance of Deviation class.
    *
    * First time this method is called, it reads a configuration file and
    * parses it. If no configuration file is found, there will be no deviation
    * applied to Islamic calendar.
    *
    * If system property "oracle.apps.fnd.i18n.common.util.deviation.reload"
    * is set to "true", file will be reloaded from disk.
    *
    * @return Deviation object
    * @exception IOException
    * @exception ParseException
    */
   public static synchronized Deviation getDeviation()
       throws ParseException, IOException
   {
      String reload = System.getProperty("oracle.apps.fnd.i18n.common.util.deviation.reload");
      boolean reloadFile = false;
      // Only the exact, case-sensitive string "true" turns on reloading.
      if ("true".equals(reload))
         reloadFile = true;
      // When the reload property is set, every call builds a fresh instance and reads the file
      // again.
      if (m_Deviation == null || reloadFile)
      {
         m_Deviation = new Deviation();
         try {
            setConfig(m_Deviation);
         } catch (FileNotFoundException fe) {
            // A missing config file is not an error. The instance is kept with no deviations and a
            // null location.
            m_Deviation.configFileLocation = null;
         } catch (ParseException pe) {
            // After a parse or read failure, the cache is cleared so the next call tries again
            // from scratch.
            m_Deviation = null;
            throw pe;
         } catch (IOException ie) {
            m_Deviation = null;
            throw ie;
         }
      }
      // Callers always get a clone. The cached instance itself is never returned.
      return (Deviation)m_Deviation.clone();
   }

   /**
    * Add a historial Islamic deviation from Proleptic Gregorian Calendar.
    *
    * @param startYear   Deviation will be applied from this year...
    * @param startMonth  Month component of the Deviation start date.
    * @param startDay    Day component of the Deviation start date.
    * @param endYear     ... until this year
    * @param endMonth    Month component of the Deviation end date.
    * @param endDay      Day component of the Deviation end date.
    * @param offset      Duration in number of days for the deviation.
    * @exception IllegalArgumentException
    */
   public void addDeviation(
                                        int startYear,
                                         int startMonth,
                                         int startDay,
                                         int endYear,
                                         int endMonth,
                                         int endDay,
                                         int offset)
   {
      // Dates are built in GMT so the same config gives the same Hijrah fields whatever the
      // default time zone is.
      GregorianCalendar calendar = new GregorianCalendar(GMT_TIMEZONE);
     
      calendar.set(startYear, startMonth, startDay, 0, 0, 0, 0);
    Date start = calendar.getTime();
      
      calendar.set(endYear,   endMonth,   endDay,   0, 0, 0, 0);
    Date end = calendar.getTime(); 

    // The offset must be zero or more. Dates are checked against the accepted range before they
    // are converted to Hijrah fields.
    if (offset < 0)
    {
          throw new IllegalArgumentException(
                        "Negative number cannot be specified as offset value.");
    }

    // If GMT start date is less than Jul-16-622 00:00:00
    if ((start.getTime()) < MIN_DEVIATION_MILLS)
    {
          throw new IllegalArgumentException(
                        "Start date < Jul-16-622 00:00:00 GMT in Gregorina Calendar.");
    }

    // If GMT end date is greater than Jul-18-4988 00:00:00
    if (end.getTime()  > MAX_DEVIATION_MILLS)
    {
          throw new IllegalArgumentException(
                        "End date > Jul-18-4988 00:00:00 GMT in Gregorina Calendar.");
    }

    // Start date must be smaller than end date.
    if (end.getTime()  < start.getTime())
    {
          throw new IllegalArgumentException(
                              "Start date > End date");
    }

    // Get Hijrah calendar fields of the dates in GMT.
    HijrahCalendar HC = new HijrahCalendar(GMT_TIMEZONE, Locale.getDefault(), false);
       // The conversion uses this object's own deviations. Deviations added earlier, such as those
       // from earlier config lines, therefore affect how later dates map to Hijrah fields.
       HC.m_Deviation = this;
    HC.setTime(start);
    HC.get(Calendar.ERA);
    int startYearNum = HC.get(Calendar.YEAR);
    int startMonthNum = HC.get(Calendar.MONTH);
    int dayNum = HC.get(Calendar.DATE);

    HC.setTime(end);
    HC.get(Calendar.ERA);
    int endYearNum = HC.get(Calendar.YEAR);
    int endMonthNum = HC.get(Calendar.MONTH);
          HC.get(Calendar.DATE);

    /* When the start date falls on the 29th or 30th day and the start and
       end dates are in the same Hijrah month, the end month is advanced by
       one, so that the adjustment of days goes across the month (and
       possibly the year) boundary.

       When the start date falls on the first day of a month, the deviation
       is applied from the previous month with an offset of (10 - offset). */
 
    if ((dayNum ==29) || (dayNum ==30))
    {
       if ((startYearNum == endYearNum) && (startMonthNum == endMonthNum))
       {
           if (startMonthNum == 11)
           {
             endMonthNum = 0;
             endYearNum++;
     }
           else
             endMonthNum++;
        }

       // A start on day 29 or 30 passes the offset on unchanged, after the end month may have been
       // moved forward.
       addDeviationAsHijrah(startYearNum, startMonthNum, endYearNum, endMonthNum, offset);
    }
    else
       if (dayNum == 1)
       {
          // A start on day 1 is applied from the previous month with 10 - offset. An offset of 1
          // gives 9, and an offset above 10 gives a negative value, which addDeviationAsHijrah
          // passes on without a sign check.
          int iSpDay = -offset + 10;
          // Month 0 rolls back to month 11 of the year before. A start in month 0 of year 1
          // therefore becomes year 0, and addDeviationAsHijrah rejects that with "startYear < 1".
          if (startMonthNum == 0)
          {
            startMonthNum = 11;
            startYearNum--;
          }
          else
              startMonthNum--;

       addDeviationAsHijrah(startYearNum, startMonthNum, endYearNum, endMonthNum, iSpDay);
       
       }
    }

   /**
    * Add a historial Islamic deviation given in Hijrah years and months.
    *
    * @param startYear   Deviation will be applied from this year...
    * @param startMonth  ... and from this month.
    * @param endYear     ... until this year
    * @param endMonth    ... and until this month.
    * @param offset      Duration in number of days for the deviation.
    * @exception IllegalArgumentException
    */
   public void addDeviationAsHijrah(int startYear,
                                         int startMonth,
                                         int endYear,
                                         int endMonth,
                                         int offset)
   {
            // Accepted ranges are years 1 to 4500 and zero-based months 0 to 11, with the start
            // not after the end. startYear has no upper check of its own, but endYear >= startYear
            // caps it at 4500.
            if (startYear < 1)
            {
               throw new IllegalArgumentException("startYear < 1");
            }
            if (endYear < 1)
            {
               throw new IllegalArgumentException("endYear < 1");
            }
            if (endYear > 4500)
            {
               throw new IllegalArgumentException("endYear > 4500");
            }
            if (startMonth < Calendar.JANUARY || startMonth > Calendar.DECEMBER)
            {
               throw new IllegalArgumentException("startMonth < 0 || startMonth > 11");
            }
            if (endMonth < Calendar.JANUARY || endMonth > Calendar.DECEMBER)
            {
               throw new IllegalArgumentException("endMonth < 0 || endMonth > 11");
            }
            if (endYear < startYear)
            {
               throw new IllegalArgumentException("startYear > endYear");
            }
            if (endYear == startYear && endMonth < startMonth)
            {
               throw new IllegalArgumentException("startYear == endYear && endMonth < startMonth");
            }

            // The start year's leap status decides which base tables are copied when no adjusted
            // table exists yet for that year.
            boolean isLeapYear = HijrahCalendar.isLeapYearInternal(startYear);
            // Add MonthDays
            Integer[] monthDays =
                (Integer[])
                    mAdjustedMonthDays.get(new Integer(startYear));

            // An existing adjusted table is reused, so deviations in the same year pile up instead
            // of replacing each other. The base tables are copied only on the first deviation for
            // that year.
            if (monthDays == null)
            {
                if (isLeapYear)
                {
                    monthDays =
                     new Integer[HijrahCalendar.LEAP_NUM_DAYS.length];
                    for (int i = 0;
                         i < HijrahCalendar.LEAP_NUM_DAYS.length;
                         i++)
                    {
                        monthDays[i] =
                            new Integer(HijrahCalendar.LEAP_NUM_DAYS[i]);
                    }
                }
                else
                {
                    monthDays =
                        new Integer[HijrahCalendar.NUM_DAYS.length];
                    for (int i = 0; i < HijrahCalendar.NUM_DAYS.length; i++)
                    {
                        monthDays[i] =
                            new Integer(HijrahCalendar.NUM_DAYS[i]);
                    }
                }
            }

            // The cumulative day count drops by offset for every month after startMonth, and
            // startMonth and earlier keep their count. With startMonth 3 and offset 1, months 4 to
            // 11 each start one day earlier.
            Integer[] tmpMonthDays = new Integer[monthDays.length];
            for (int i = Calendar.JANUARY; i <= Calendar.DECEMBER; i++)
            {
                if (i > startMonth)
                {
                    tmpMonthDays[i] =
                        new Integer(monthDays[i].intValue() - offset);
                }
                else
                {
                    tmpMonthDays[i] = new Integer(monthDays[i].intValue());
                }
            }
            mAdjustedMonthDays.put(new Integer(startYear), tmpMonthDays);

            // Add MonthLengths
            Integer[] monthLength =
                (Integer[])
                    mAdjustedMonthLengths.get(new Integer(startYear));

            if (monthLength == null)
            {
                if (isLeapYear)
                {
                    monthLength =
                        new Integer[HijrahCalendar.LEAP_MONTH_LENGTH.length];
                    for (int i = 0;
                         i < HijrahCalendar.LEAP_MONTH_LENGTH.length;
                         i++)
                    {
                        monthLength[i] =
                            new Integer(HijrahCalendar.LEAP_MONTH_LENGTH[i]);
                    }
                }
                else
                {
                    monthLength =
                        new Integer[HijrahCalendar.MONTH_LENGTH.length];
                    for (int i = 0; i < HijrahCalendar.MONTH_LENGTH.length; i++)
                    {
                        monthLength[i] =
                            new Integer(HijrahCalendar.MONTH_LENGTH[i]);
                    }
                }
            }

            // Only startMonth itself is shortened, which keeps the lengths consistent with the
            // cumulative counts built just above.
            Integer[] tmpMonthLength = new Integer[monthLength.length];
            for (int i = Calendar.JANUARY; i <= Calendar.DECEMBER; i++)
            {
                if (i == startMonth)
                {
                    tmpMonthLength[i] =
                        new Integer(monthLength[i].intValue() - offset);
                }
                else
                {
                    tmpMonthLength[i] = new Integer(monthLength[i].intValue());
                }
            }
            mAdjustedMonthLengths.put(new Integer(startYear), tmpMonthLength);

            // A deviation inside one year leaves the cycle tables untouched, because that year's
            // total day count does not change.
            if (startYear != endYear)
            {
                // Add CycleYears
                                    // The calculation of the cycle now starts with zero as the
                                    // first cycle (upper side direction of the line). So, the calculation to locate the
                                    // correct cycle for the start/end years (interval) must adjust for this.
                int cyclein = (startYear - 1) / 30;
                int dayin   = (startYear - 1) % 30;

                Integer[] cycleYear =
                    (Integer[]) mAdjustedCycleYears.get(new Integer(cyclein));

                if (cycleYear == null)
                {
                    cycleYear =
                        new Integer[HijrahCalendar.CYCLEYEAR_START_DATE.length];
                    for (int i = 0; i < cycleYear.length; i++)
                    {
                        cycleYear[i] =
                            new Integer(HijrahCalendar.CYCLEYEAR_START_DATE[i]);
                    }
                }

                // Every later year of the start year's 30-year cycle begins offset days earlier.
                // The start year's own entry is left alone because only its month tables change.
                for (int i = dayin + 1; i < HijrahCalendar.CYCLEYEAR_START_DATE.length; i++)
                {
                    cycleYear[i] =
                        new Integer(cycleYear[i].intValue() - offset);
                }
                mAdjustedCycleYears.put(new Integer(cyclein), cycleYear);

                int cycleFrom = (startYear - 1) / 30;
                int cycleTo = (endYear - 1) / 30;
                // Cycles after the start cycle begin offset days earlier, and cycles after the end
                // cycle get the offset back, so only cycles cycleFrom+1 through cycleTo stay
                // shifted. With cycleFrom 0 and cycleTo 2, cycles 1 and 2 end up at -offset and
                // cycle 3 onward is unchanged.
                if (cycleFrom != cycleTo) // Cross cycle
                {
                    // Indices stay within the 150 entries because endYear is capped at 4500, so
                    // cycleTo is at most (4500 - 1) / 30 = 149.
                    for (int i = cycleFrom + 1; i < mAdjustedCycles.length; i++)
                    {
                        mAdjustedCycles[i] =
                            new Long(mAdjustedCycles[i].longValue() - offset);
                    }
                    for (int i = cycleTo + 1; i < mAdjustedCycles.length; i++)
                    {
                        mAdjustedCycles[i] =
                            new Long(mAdjustedCycles[i].longValue() + offset);
                    }
                }

                // This mirrors the start-year step with +offset. When both years share a cycle, it
                // reads back the array just stored, so only the years from startYear+1 through
                // endYear stay at -offset.
                cyclein = (endYear - 1) / 30;
                dayin = (endYear - 1) % 30;

                cycleYear =
                    (Integer[]) mAdjustedCycleYears.get(new Integer(cyclein));

                if (cycleYear == null)
                {
                    cycleYear =
                        new Integer[HijrahCalendar.CYCLEYEAR_START_DATE.length];
                    for (int i = 0; i < cycleYear.length; i++)
                    {
                        cycleYear[i] =
                            new Integer(HijrahCalendar.CYCLEYEAR_START_DATE[i]);
                    }
                }

                for (int i = dayin + 1; i < HijrahCalendar.CYCLEYEAR_START_DATE.length; i++)
                {
                    cycleYear[i] =
                        new Integer(cycleYear[i].intValue() + offset);
                }
                mAdjustedCycleYears.put(new Integer(cyclein), cycleYear);
            } // Add the following to calculate min/max values: max day-of-month, max day-of-year.

            // The end-year steps give the offset back. If start and end fall in the same year,
            // they read the tables just stored for that year, so the two changes stack. If start
            // and end are also the same month, they cancel out.
            isLeapYear = HijrahCalendar.isLeapYearInternal(endYear);
            // Add MonthDays
            monthDays =
                (Integer[])
                    mAdjustedMonthDays.get(new Integer(endYear));

            if (monthDays == null)
            {
                if (isLeapYear)
                {
                    monthDays =
                        new Integer[HijrahCalendar.LEAP_NUM_DAYS.length];
                    for (int i = 0;
                         i < HijrahCalendar.LEAP_NUM_DAYS.length;
                         i++)
                    {
                        monthDays[i] =
                            new Integer(HijrahCalendar.LEAP_NUM_DAYS[i]);
                    }
                }
                else
                {
                    monthDays = new Integer[HijrahCalendar.NUM_DAYS.length];
                    for (int i = 0; i < HijrahCalendar.NUM_DAYS.length; i++)
                    {
                        monthDays[i] =
                            new Integer(HijrahCalendar.NUM_DAYS[i]);
                    }
                }
            }

            tmpMonthDays = new Integer[monthDays.length];
            for (int i = Calendar.JANUARY; i <= Calendar.DECEMBER; i++)
            {
                if (i > endMonth)
                {
                    tmpMonthDays[i] =
                        new Integer(monthDays[i].intValue() + offset);
                }
                else
                {
                    tmpMonthDays[i] = new Integer(monthDays[i].intValue());
                }
            }

            mAdjustedMonthDays.put(new Integer(endYear), tmpMonthDays);

            // Add MonthLengths
            monthLength =
                (Integer[])
                    mAdjustedMonthLengths.get(new Integer(endYear));

            if (monthLength == null)
            {
                if (isLeapYear)
                {
                    monthLength =
                        new Integer[HijrahCalendar.LEAP_MONTH_LENGTH.length];
                    for (int i = 0;
                         i < HijrahCalendar.LEAP_MONTH_LENGTH.length;
                         i++)
                    {
                        monthLength[i] =
                            new Integer(HijrahCalendar.LEAP_MONTH_LENGTH[i]);
                    }
                }
                else
                {
                    monthLength =
                        new Integer[HijrahCalendar.MONTH_LENGTH.length];
                    for (int i = 0; i < HijrahCalendar.MONTH_LENGTH.length; i++)
                    {
                        monthLength[i] =
                            new Integer(HijrahCalendar.MONTH_LENGTH[i]);
                    }
                }
            }

            tmpMonthLength = new Integer[monthLength.length];
            for (int i = Calendar.JANUARY; i <= Calendar.DECEMBER; i++)
            {
                if (i == endMonth)
                {
                    tmpMonthLength[i] =
                        new Integer(monthLength[i].intValue() + offset);
                }
                else
                {
                    tmpMonthLength[i] = new Integer(monthLength[i].intValue());
                }
            }
            mAdjustedMonthLengths.put(new Integer(endYear), tmpMonthLength);

      Integer[] tmpStartYearMonthLengths =
                (Integer[]) mAdjustedMonthLengths.get(new Integer(startYear));

      Integer[] tmpEndYearMonthLengths =
                (Integer[]) mAdjustedMonthLengths.get(new Integer(endYear));

      // Get start&end year days ...

          Integer[] tmpStartYearMonthDays =
                (Integer[]) mAdjustedMonthDays.get(new Integer(startYear));

          Integer[] tmpEndYearMonthDays =
                (Integer[]) mAdjustedMonthDays.get(new Integer(endYear));

      int startMonthLength = tmpStartYearMonthLengths[startMonth];
      int endMonthLength = tmpEndYearMonthLengths[endMonth];

      // A year's length is the cumulative days before month 11 plus month 11's own length.
      int startYearDays = tmpStartYearMonthDays[Calendar.DECEMBER] +
                          tmpStartYearMonthLengths[Calendar.DECEMBER];

          int endYearDays = tmpEndYearMonthDays[Calendar.DECEMBER] +
                            tmpEndYearMonthLengths[Calendar.DECEMBER];

      // The day-of-month and day-of-year bounds only ever widen here, with the maximum raised and
      // the least maximum lowered. Adding another deviation never narrows them back.
      int adjustedAbsoluteMaxDayOfMonth = mAdjustedMaxValues[Calendar.DAY_OF_MONTH];
      int adjustedLeastMaxDayOfMonth = mAdjustedLeastMaxValues[Calendar.DAY_OF_MONTH];
      if (adjustedAbsoluteMaxDayOfMonth < startMonthLength)
      {
            adjustedAbsoluteMaxDayOfMonth = startMonthLength;
          }
          if (adjustedAbsoluteMaxDayOfMonth < endMonthLength)
          {
            adjustedAbsoluteMaxDayOfMonth = endMonthLength;
          }
          this.mAdjustedMaxValues[Calendar.DAY_OF_MONTH] =
            new Integer(adjustedAbsoluteMaxDayOfMonth);

      if (adjustedLeastMaxDayOfMonth > startMonthLength)
      {
            adjustedLeastMaxDayOfMonth = startMonthLength;
          }
          if (adjustedLeastMaxDayOfMonth > endMonthLength)
          {
            adjustedLeastMaxDayOfMonth = endMonthLength;
          }
          this.mAdjustedLeastMaxValues[Calendar.DAY_OF_MONTH] =
            new Integer(adjustedLeastMaxDayOfMonth);
          int adjustedAbsoluteMaxDayOfYear = mAdjustedMaxValues[Calendar.DAY_OF_YEAR];

      int adjustedLeastMaxDayOfYear = mAdjustedLeastMaxValues[Calendar.DAY_OF_YEAR];
      if (adjustedAbsoluteMaxDayOfYear < startYearDays)
      {
            adjustedAbsoluteMaxDayOfYear = startYearDays;
    }

        if (adjustedAbsoluteMaxDayOfYear < endYearDays)
        {
            adjustedAbsoluteMaxDayOfYear = endYearDays;
        }
        this.mAdjustedMaxValues[Calendar.DAY_OF_YEAR] =
            new Integer(adjustedAbsoluteMaxDayOfYear);

          if (adjustedLeastMaxDayOfYear > startYearDays)
    {
            adjustedLeastMaxDayOfYear = startYearDays;
    }

        if (adjustedLeastMaxDayOfYear > endYearDays)
    {
            adjustedLeastMaxDayOfYear = endYearDays;
    }

        this.mAdjustedLeastMaxValues[Calendar.DAY_OF_YEAR] =
            new Integer(adjustedLeastMaxDayOfYear);

          // The text recorded here is "startYear/startMonth-endYear/endMonth:offset", for example
          // "1420/2-1421/5:1". equals and hashCode rely only on these strings and on their order.
          deviationElements.addElement((startYear + "/" +startMonth +
                                        "-" + endYear + "/" + endMonth +
					":" + offset));
   }

   /**
    * Return the vector which contains added deviations.
    *
    * @return vector which contains added deviations.
    */
   public Vector getDeviationElements() {
       return deviationElements;
   }

   /**
    * Return a location of a configuration file.
    *
    * @return null if no configuration file is found, otherwise individual
    *         parts are seperated by ':'.
    *         (zip file location and zip entry for compressed file)
    */
   public String getConfigFileLocation() {
       return configFileLocation;
   }

   /**
    * Compares this deviation array to another object. Returns true, if the
    * object is a deviation object that contains exactly same string entries
    * in its deviation array.
    * @param   obj   the object to compare this deviation against.
    * @return  <code>true</code> if the deviation objects are equal;
    *          <code>false</code> otherwise.
    */
   public boolean equals(Object obj)
   {
      if (obj == null)
         return false;
      if (!(obj instanceof Deviation))
         return false;
      Deviation anotherObj = (Deviation) obj;
      // Two deviations are equal only if the same deviations were added in the same order. The
      // adjusted tables themselves are not compared.
      return deviationElements.equals(anotherObj.deviationElements);
   }

   /**
    * Creates a copy of Deviation object.
    *
    * @exception InternalError If clone operation fails, InternalError is thrown.
    */
   public Object clone(){
      try {
         // super.clone shares every reference. The lines below then give the clone its own arrays
         // and element vector.
         Deviation other = (Deviation)super.clone();
         copyMembers(this, other);
         return other;
      } catch(CloneNotSupportedException e) {
         throw new InternalError();
      }
   }

   /**
    * Returns the hash code of this deviation object.
    * @return  a <code>hash code</code> (integer) of this deviation object.
    */
   public int hashCode() {
      int hash = 1;
      Vector v = getDeviationElements();
      int limit = v.size();
      for (int i = 0; i < limit; i++)
         hash = hash * 17 + ((String)v.elementAt(i)).hashCode();
      return hash;
   }

   private void copyMembers(Deviation from, Deviation to){
      // Integer and Long values cannot change, so copying the array references is enough. Because
      // addDeviation replaces array slots, the copies keep a clone from changing the source's
      // arrays.
      Long[] tmpLongs = new Long[from.mAdjustedCycles.length];
      System.arraycopy(from.mAdjustedCycles, 0, tmpLongs, 0, from.mAdjustedCycles.length);
      to.mAdjustedCycles = tmpLongs;

      to.mAdjustedCycleYears = new Hashtable();
      to.mAdjustedMonthDays = new Hashtable();
      to.mAdjustedMonthLengths = new Hashtable();
      copyHashTable(from.mAdjustedCycleYears, to.mAdjustedCycleYears);
      copyHashTable(from.mAdjustedMonthDays,  to.mAdjustedMonthDays);
      copyHashTable(from.mAdjustedMonthLengths, to.mAdjustedMonthLengths);

      Integer[] tmpInts = new Integer[from.mAdjustedLeastMaxValues.length];
      System.arraycopy(from.mAdjustedLeastMaxValues, 0, tmpInts, 0, from.mAdjustedLeastMaxValues.length);
      to.mAdjustedLeastMaxValues = tmpInts;

      tmpInts = new Integer[from.mAdjustedMaxValues.length];
      System.arraycopy(from.mAdjustedMaxValues, 0, tmpInts, 0, from.mAdjustedMaxValues.length);
      to.mAdjustedMaxValues = tmpInts;

      tmpInts = new Integer[from.mAdjustedMinValues.length];
      System.arraycopy(from.mAdjustedMinValues, 0, tmpInts, 0, from.mAdjustedMinValues.length);
      to.mAdjustedMinValues = tmpInts;

      to.deviationElements = new Vector();
      for (int i = 0; i < from.deviationElements.size(); i++)
         to.deviationElements.addElement(from.deviationElements.elementAt(i));
   }

   private void copyHashTable(Hashtable from, Hashtable to)
   {
      Object key;
      for (Enumeration keys = from.keys(); keys.hasMoreElements(); )
      {
         key = keys.nextElement();
         to.put(key, ((Object[])from.get(key)).clone());
      }
   }

   private static InputStream getConfigFileInputStreamThroughLoader(Deviation deviation)
                                                           throws IOException
   {
      // The class's own resource URL shows whether it was loaded from a directory ("file:") or
      // from an archive ("jar:" or "zip:").
      String className = Deviation.class.getResource(DEVIATION_CLASS_NAME).toString();
      InputStream configFileInputStream = null;

      if (!className.startsWith(JAR_PREFIX) && !className.startsWith(ZIP_PREFIX)) {
         if (className.startsWith(FILE_PREFIX)) {
            // The class file name is removed from the URL to get its directory. The config file is
            // looked for beside the class file.
            String location = className.substring(FILE_PREFIX.length(), className.length() - DEVIATION_CLASS_NAME.length());
            File file = new File(location + DEFAULT_CONFIG_FILENAME);
            if (file.exists()) {
               try {
                  configFileInputStream = new FileInputStream(file);
                  deviation.configFileLocation = file.getAbsolutePath();
                  return configFileInputStream;
               } catch (IOException e) {
                  // File was found, but InputStream cannot be obtained for the specified location
                  throw e;
               }
            }
         }
         return null; // File is not found
      }
      int index = className.indexOf("!");
      if (index == -1) {
         return null; // Illegal jar URL?
      }
      // Index 4 skips the four-character "jar:" or "zip:" prefix. For example,
      // "jar:file:/a/b/x.jar!/p/Deviation.class" gives "file:/a/b/x.jar" and then "/a/b/x.jar".
      String jarPathName = className.substring(4, index);
      if (jarPathName.startsWith(FILE_PREFIX)) {
         jarPathName = jarPathName.substring(FILE_PREFIX.length(), jarPathName.length());
      }
      // Try the config file under ../i18n/common/util relative to the jar's directory
      int sepIndex = jarPathName.lastIndexOf(FILE_SEP_URL);
      if (sepIndex != -1) {
         // For that example, this looks for /a/b/../i18n/common/util/deviation.cfg before looking
         // inside the archive.
         String location = jarPathName.substring(0, sepIndex) + FILE_SEP_URL + 
                           ".." + FILE_SEP_URL + DEFAULT_CONFIG_PATH_URL + FILE_SEP_URL;
         File file = new File(location + DEFAULT_CONFIG_FILENAME);
         if (file.exists()) {
            try {
               configFileInputStream = new FileInputStream(file);
               deviation.configFileLocation = file.getAbsolutePath();
               return configFileInputStream;
            } catch (IOException e) {
               // File was found, but InputStream cannot be obtained for the specified location
               throw e;
            }
         }
      }

      ZipFile jarFile = null;
      try {
         jarFile = new ZipFile(jarPathName);
      } catch (IOException e) {
         throw e;
      }
      if (jarFile != null) {
         // The entry name is the path after '!' with the class file name removed.
         // "/p/Deviation.class" becomes "p/deviation.cfg".
         String zipEntry = className.substring(index + 1, className.length() - DEVIATION_CLASS_NAME.length());
         zipEntry = zipEntry.substring(zipEntry.startsWith(FILE_SEP_URL) ? 1 : 0, zipEntry.length()) +
                    DEFAULT_CONFIG_FILENAME;
         ZipEntry entry = jarFile.getEntry(zipEntry);
         // If not found, change path separator between \ and /
         if (entry == null) {
            if (FILE_SEP == '/') {
               zipEntry = zipEntry.replace('/', '\\');
            } else if (FILE_SEP == '\\') {
               zipEntry = zipEntry.replace('\\', '/');
            }
            entry = jarFile.getEntry(zipEntry);
         }
         if (entry != null) {
            try {
               configFileInputStream = jarFile.getInputStream(entry);
               // The location is given as archive path, then ':', then entry name.
               deviation.configFileLocation = jarPathName + ':' + entry.toString();
               return configFileInputStream;
            } catch (IOException e) {
               throw e;
            }
         }
      }

      return null;
   }

   private static InputStream getConfigFileInputStream(Deviation deviation) throws IOException
   {
      // Lookup order is the configDir property, then the class's own location, then each class
      // path entry. The first match wins, and configFileLocation records where it was found.
      String fileName = System.getProperty("oracle.apps.fnd.i18n.common.util.deviation.configFile");
      if (fileName == null) {
         fileName = DEFAULT_CONFIG_FILENAME;
      }

      String directoryName =
          System.getProperty("oracle.apps.fnd.i18n.common.util.deviation.configDir");
      InputStream configFile = null;
      // When configDir is set, only that directory is tried, and a miss returns null with no
      // fallback.
      if (directoryName != null) {
         if (directoryName.length() != 0
             || !directoryName.endsWith(System.getProperty("file.separator")))
         {
            directoryName = directoryName + System.getProperty("file.separator");
         }

         directoryName += FILE_SEP + fileName;
         File file = new File(directoryName);
         if(file.exists()) {
            try {
               configFile = new FileInputStream(file);
               deviation.configFileLocation = file.getAbsolutePath();
               return configFile;
            } catch (IOException e) {
               throw e;
            }
         }
         return null; // File is not found
      }

      // The loader-based lookup always uses the default file name, even when the configFile
      // property is set.
      if ((configFile = getConfigFileInputStreamThroughLoader(deviation)) != null) {
         return configFile;
      }

      // A directory entry is searched under the package path. Any other entry is opened as a zip,
      // and entries that cannot be opened are skipped.
      String classpath = System.getProperty("java.class.path");
      StringTokenizer st = new StringTokenizer(classpath, PATH_SEP);
      while (st.hasMoreTokens()) {
         String element = st.nextToken();
         File file = new File(element);
         if (!file.exists()) {
            continue;
         }
         if (file.isDirectory()) {
            File propertyPath =
                new File(element + FILE_SEP + DEFAULT_CONFIG_PATH, fileName);
            if (propertyPath.exists()) {
               try {
                  configFile = new FileInputStream(propertyPath);
                  deviation.configFileLocation = propertyPath.getAbsolutePath();
                  return configFile;
               } catch (IOException e) {
                  throw e;
               }
            }
            continue;
         }
         ZipFile zipFile = null;
         try {
            zipFile = new ZipFile(file);
         } catch (IOException e) {
            // not a zip file; skip it
         }
         if (zipFile != null) {
            String zipEntryName = DEFAULT_CONFIG_PATH + FILE_SEP + fileName;
            ZipEntry zipEntry = zipFile.getEntry(zipEntryName);
            // If not found, change path separator between \ and /.
            if (zipEntry == null) {
               if (FILE_SEP == '/') {
                  zipEntryName = zipEntryName.replace('/', '\\');
               } else if (FILE_SEP == '\\') {
                  zipEntryName = zipEntryName.replace('\\', '/');
               }
               zipEntry = zipFile.getEntry(zipEntryName);
            }
            if (zipEntry != null) {
               try {
                  configFile = zipFile.getInputStream(zipEntry);
                  deviation.configFileLocation = file.getAbsolutePath() +
                                              ':' + zipEntry.toString();
                  return configFile;
               } catch (IOException e) {
                  throw e;
               }
            }
         }
      }
      return null; // Could not find file
   }

   private static void setConfig(Deviation deviation)
                                  throws IOException, FileNotFoundException, ParseException {
      InputStream configFile = getConfigFileInputStream(deviation);
      // FileNotFoundException is the signal that getDeviation uses to fall back to no deviations.
      if (configFile == null) {
         throw new FileNotFoundException("No config file found.");
      }
      // Dates are parsed in GMT with US month names, matching the GMT conversion in addDeviation.
      SimpleDateFormat sdf = new SimpleDateFormat(11,
                                                  "MMM-dd-yyyy G",
                                                  Locale.US);
      sdf.setTimeZone(GMT_TIMEZONE);
      InputStreamReader isr = new InputStreamReader(configFile);
      BufferedReader br = new BufferedReader(isr);
      String line = "";
      int lineCount = 0;

      while((line = br.readLine()) != null) {
         lineCount++;
         line = line.trim();
         if ("".equals(line))
            continue;

         char[] charArray = line.toCharArray();

         /* State value
          *   0 initial state
          *   10 < is read
          *   11 inside the quoted start date
          *   12 start date is closed
          *   13 inside the quoted end date
          *   14 end date is closed
          *   20 < ... > is read
          *   21 ... : is read
          */
         int state = 0;
         String offsetStr ="";
         String startDateStr ="";
         String endDateStr ="";
         // Defaults give the widest accepted range. If a line has no end date, the deviation runs
         // to the latest accepted time.
         Date start = new Date(MIN_DEVIATION_MILLS);
         Date end = new Date(MAX_DEVIATION_MILLS);
         int offset = -1;

         // The expected line shape is <"start" "end">:offset, where the end date is optional.
         // Outside the quotes, characters other than < > " : are ignored, and a " before < or a :
         // before > raises a ParseException.
         for (int i=0; i < charArray.length; i++) {
            char curChar = charArray[i];

            if (curChar == '<') {
               // < can be used only in initial state
               if (state != 0) {
                  throw new ParseException("'<' is not used properly at line " +
                                           lineCount + ".", lineCount);
               } else {
                  state = 10;
                  continue;
               }
            } else if (curChar == '>') {
               if (state < 12) {
                  throw new ParseException("'<' is used improperly at line " +
                                           lineCount + ".", lineCount);
               } else {
                  state = 20;
                  continue;
               }
            } else if (curChar == '\"' && state < 10) {
               throw new ParseException("'\"' is used improperly at line " +
                                        lineCount + ".", lineCount);
            } else if (curChar == ':' && state < 20) {
               throw new ParseException("':' is used improperly at line " +
                                        lineCount + ".", lineCount);
            }

            if (10 <= state && state < 20) {
               if (state == 10 && curChar == '\"') {
                  state = 11;
                  continue;
               } else if (state == 11 && curChar == '\"') {
                  state = 12;
                  continue;
               } else if (state == 11) {
                  startDateStr += curChar;
               }

               if (state == 12 && curChar == '\"') {
                  state = 13;
                  continue;
               } else if (state == 13 && curChar == '\"') {
                  state = 14;
                  continue;
               } else if (state == 13) {
                  endDateStr += curChar;
               }
            }

            if (state >= 20) {
               if (curChar == ':') {
                  state = 21;
               } else if (state == 21) {
                  // Everything after ':' goes into the offset text, so spaces after ':' make
                  // Integer.parseInt fail. Trailing spaces are already removed by trim.
                  offsetStr += curChar;
               }
            }
         }

         // Construct start/end date object and add it to deviation object.
         // Start date must be specified.
         if ("".equals(startDateStr)) {
            throw new ParseException("Start date is not properly defined at line " +
                                     lineCount + ".", lineCount);
         } else {
            try {
               start = sdf.parse(startDateStr);
            }
            catch(ParseException pe)
              {
                    throw new ParseException("Start date is not properly defined at line " +
                                       lineCount + ".", lineCount);
              }
         }

         // Offset must be specified.
         if ("".equals(offsetStr)) {
            throw new ParseException("Offset is not properly defined at line " +
                                     lineCount + ".", lineCount);
         } else {
            try {
               offset = Integer.parseInt(offsetStr);
            }
            catch(NumberFormatException nfe)
               {
                   throw new ParseException("Offset date is not properly defined at line " +
                                         lineCount + ".", lineCount);
               }
         }

         if (!"".equals(endDateStr)) {
            try {
               end = sdf.parse(endDateStr);
            }
            catch(ParseException pe)
              {
                 throw new ParseException("End date is not properly defined at line " +
                                     lineCount + ".", lineCount);
              }
         }

         // Lines are applied in file order. Order matters, because each line's date conversion
         // sees the deviations added before it.
         deviation.addDeviation(start, end, offset);
      }
      br.close();
      isr.close();
      configFile.close();
   }

   /**
    * The parsed Dates are split into GMT Gregorian year, month and date before going through the
    * checked public path.
    */
   private void addDeviation(Date startTime, Date endTime, int offset) {
      GregorianCalendar c = new GregorianCalendar(GMT_TIMEZONE);
      c.setTime(startTime);

      int startYear = c.get(GregorianCalendar.YEAR);
      int startMonth = c.get(GregorianCalendar.MONTH);
      int startDate = c.get(GregorianCalendar.DATE);
      c.setTime(endTime);
      addDeviation(startYear, startMonth, startDate,
                   c.get(GregorianCalendar.YEAR),
                   c.get(GregorianCalendar.MONTH),
                   c.get(GregorianCalendar.DATE),
                   offset);
   }

    private Vector deviationElements = new Vector();
    /** The file location of the deviation configuration file */
    private String configFileLocation;
    /** Stores singleton instance of this class */
    private static Deviation m_Deviation = null;

    // Constants
   // The latest accepted GMT time for a deviation is
   // Jul-18-4988 00:00:00 GMT
   private static final long MAX_DEVIATION_MILLS = 95256086400000L;
   // The earliest accepted GMT time for a deviation is
   // Jul-16-622 00:00:00 GMT
   private static final long MIN_DEVIATION_MILLS = -42521846400000L;
   /**
    * All date arithmetic here is done in GMT, as the accepted time limits are.
    */
   private static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
   private static final char FILE_SEP = File.separatorChar;
   private static final String PATH_SEP = File.pathSeparator;
   private static final String DEFAULT_CONFIG_FILENAME = "deviation.cfg";
   private static final String DEFAULT_CONFIG_PATH =
        "oracle" + FILE_SEP + "apps" + FILE_SEP + "fnd" + FILE_SEP +
        "i18n" + FILE_SEP + "common" + FILE_SEP + "util";
   private static final String JAR_PREFIX = "jar:";
   private static final String ZIP_PREFIX = "zip:";
   private static final String FILE_PREFIX = "file:";
   private static final String FILE_SEP_URL = "/";
    // This path does not contain locale information.
    private static final String DEFAULT_CONFIG_PATH_URL =
        "i18n/common/util";
    private static final String DEVIATION_CLASS_NAME =
        "Deviation.class";
    /**
     * Number of 30 year cycles kept in mAdjustedCycles
     */
   private static final int MAX_ADJUSTED_CYCLE = 150;
}
