/*
 * Holds the localized names used in date formatting: eras, months, weekdays, AM/PM markers and
 * rows of time-zone strings. They are loaded at construction from date and calendar resource
 * accessors chosen by locale, resource set and calendar type. The calendar type decides only where
 * month names and eras come from. Weekdays, AM/PM markers and zone strings always come from the
 * locale's date resources. Getters and setters copy arrays, and zone rows are found by ID through
 * a cache that setZoneStrings clears.
 */
package oracle.apps.fnd.i18n.common.text;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.CalendarResourceAccessor;
import oracle.apps.fnd.i18n.common.text.resources.DateResourceAccessor;

public class DateFormatSymbols implements Cloneable, Serializable 
{
    public static final String RCS_ID = "$Header: DateFormatSymbols.java 120.3 2011/11/14 18:49:24 rsuzuki ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

    /**
     * RESOURCE_ORACLE aliases V9. Constructors that take no resource argument use RESOURCE_JAVA
     * (7).
     */
    public static final int RESOURCE_JAVA = 7;

    public static final int RESOURCE_ORACLE_V8 = 8;

    public static final int RESOURCE_ORACLE_V9 = 9;

    public static final int RESOURCE_ORACLE = RESOURCE_ORACLE_V9;

    private static final int RESOURCE_DEFAULT = RESOURCE_JAVA;

    // Gregorian calendar type
    private static final int DEFAULT_CALENDAR = 0;

    /**
     * These fields are package-visible and start null. initialize fills all of them, except months
     * and eras when the calendar type matches no branch of setCalendarResources.
     */
    String[]   mEras = null;
    String[]   mShortEras = null;
    
    String[]   mMonths = null;
    String[]   mShortMonths = null;
    
    String[]   mWeekdays = null;
    String[]   mShortWeekdays = null;
    
    String[]   mAmpms = null;
    
    /**
     * getZoneIndex treats column 0 of each row as the zone ID.
     */
    String[][] mZoneStrings = null;
    

    static final String  mPatternChars = "GyMdkHmsSEDFwWahKzZtTfCYOAxRrgoUuI";

    Locale  mLocale;
    /**
     * Kept so setCalendarResources can reload date resources for the same resource set.
     */
    int     mResourceId;
    
    /**
     * Maps a zone ID to its row in mZoneStrings, or to -1 when no row matches. It must be cleared
     * whenever mZoneStrings is replaced.
     */
    private Hashtable m_ZoneIndexCache = new Hashtable(3);

    
    public DateFormatSymbols()
    {
        // Uses the default locale, RESOURCE_JAVA and the Gregorian calendar.
        this(Locale.getDefault(), RESOURCE_DEFAULT);
    }
    
    public DateFormatSymbols(Locale locale)
    {
        this(locale, RESOURCE_DEFAULT);
    }
    
    public DateFormatSymbols(Locale locale, int resource)
    {
        initialize(locale, resource, DEFAULT_CALENDAR);
    }

    public DateFormatSymbols(Locale locale, int resource, int calendarType)
    {
        initialize(locale, resource, calendarType);
    }
    
    public String[] getEras()
    {
        // Returns a copy, so changing the returned array does not alter this object. Every getter
        // and setter below copies the same way.
        return duplicate(mEras);
    }

    public void setEras(String[] eras)
    {
        mEras = duplicate(eras);
    }

    public String[] getShortEras()
    {
        return duplicate(mShortEras);
    }

    public void setShortEras(String[] eras)
    {
        mShortEras = duplicate(eras);
    }

    public String[] getMonths()
    {
        return duplicate(mMonths);
    }

    public void setMonths(String[] months)
    {
        mMonths = duplicate(months);
    }

    public String[] getShortMonths()
    {
        return duplicate(mShortMonths);
    }

    public void setShortMonths(String[] months)
    {
        mShortMonths = duplicate(months);
    }

    public String[] getWeekdays()
    {
        return duplicate(mWeekdays);
    }

    public void setWeekdays(String[] weekdays)
    {
        mWeekdays = duplicate(weekdays);
    }

    public String[] getShortWeekdays()
    {
        return duplicate(mShortWeekdays);
    }

    public void setShortWeekdays(String[] weekdays)
    {
        mShortWeekdays = duplicate(weekdays);
    }

    public String[] getAmPmStrings()
    {
        return duplicate(mAmpms);
    }

    public void setAmPmStrings(String[] ampms)
    {
        mAmpms = duplicate(ampms);
    }
    
    public String[][] getZoneStrings()
    {
        // The outer array and each row are copied, so the caller shares neither with this object.
        String[][] newstr = new String[mZoneStrings.length][];
        for(int i=0; i<mZoneStrings.length; i++)
        {
            newstr[i] = duplicate(mZoneStrings[i]);    
        }
        return newstr;
    }

    public void setZoneStrings(String[][] newZoneStrings)
    {
        String[][] newstr = new String[newZoneStrings.length][];
        for(int i=0; i<newZoneStrings.length; i++)
        {
            newstr[i] = duplicate(newZoneStrings[i]);
        }
        mZoneStrings = newstr;
        // Cached indices point at rows of the old table. Clearing the cache makes getZoneIndex
        // search the new one.
        m_ZoneIndexCache.clear();
    }


    public Object clone() 
    {
        try 
        {
            // copyMembers gives the clone fresh name arrays and its own empty zone cache.
            DateFormatSymbols other = (DateFormatSymbols) super.clone();
            copyMembers(this, other);
            return other;
        } 
        catch (CloneNotSupportedException e) 
        {
            // Object.clone throws this only for classes that do not implement Cloneable, and this
            // one does.
            throw new InternalError();
        }
    }

    public boolean equals(Object obj) 
    {
        if (this == obj)
        {
            return true;
        }    
        if (obj == null || this.getClass() != obj.getClass()) 
        {
            return false;
        }    
        // Only identity returns true, so two distinct instances never compare equal.
        return false;
    }

    public int hashCode()
    {
        int  hashcode = 0;
        // XORs the hash codes of the first zone row, which must exist. For example, a row
        // {"A","B"} gives 65 ^ 66 = 3.
        for (int i = 0; i < mZoneStrings[0].length; i++)
        {
            hashcode ^= mZoneStrings[0][i].hashCode();
        }    
        return hashcode;
    }

    final int getZoneIndex(String ID)
    {
        // A cache hit returns at once, including -1 for an ID that was looked up before and not
        // found.
        Integer index = (Integer)m_ZoneIndexCache.get(ID);   
        
        if(index == null)
        {
            String[] tzs;
            for (int i=0; i<mZoneStrings.length; i++)
            {
                tzs = mZoneStrings[i];
                // Matching ignores case, so "utc" finds a row whose column 0 is "UTC". If IDs
                // repeat, the first matching row wins.
                if(ID.equalsIgnoreCase(tzs[0]))
                {
                    
                    m_ZoneIndexCache.put(ID, new Integer(i));
                    return(i);
                }
            }
            
            // Misses are cached as -1, so later lookups of the same unknown ID skip the scan.
            m_ZoneIndexCache.put(ID, new Integer(-1));
            return(-1);
        }
        
        return(index.intValue());
    }

    private final String[] duplicate(String[] arr)
    {
        // A null array throws NullPointerException at arr.length, and an empty array gives an
        // empty copy. Only the String references are copied.
        String[] newstr = new String[arr.length];
        System.arraycopy(arr, 0, newstr, 0, arr.length);
        return newstr;
    }

    private final void copyMembers(DateFormatSymbols src, DateFormatSymbols dest)
    {
        dest.mEras = duplicate(src.mEras);
        dest.mShortEras = duplicate(src.mShortEras);
        dest.mMonths = duplicate(src.mMonths);
        dest.mShortMonths = duplicate(src.mShortMonths);
        dest.mWeekdays = duplicate(src.mWeekdays);
        dest.mShortWeekdays = duplicate(src.mShortWeekdays);
        dest.mAmpms = duplicate(src.mAmpms);
        dest.m_ZoneIndexCache = new Hashtable(3);
        for(int i=0; i<dest.mZoneStrings.length; i++)
        {
            dest.mZoneStrings[i] = duplicate(src.mZoneStrings[i]);
        }
    }

    /**
     * mLocale and mResourceId must be assigned first because setCalendarResources reads them.
     */
    private void initialize(Locale locale, int resource, int calType) 
    {
        mLocale = locale;
        mResourceId = resource;

        DateResourceAccessor seedData = DateResourceAccessor.getInstance(locale, resource);

        setCalendarResources(calType);

        setWeekdays(seedData.getDowNames());
        setShortWeekdays(seedData.getShortDowNames());
        setAmPmStrings(seedData.getAmPmMarkers());
        // setZoneStrings also clears the zone index cache.
        setZoneStrings(seedData.getTimeZoneStrings());
    }

    // Calendar types: 0 Gregorian, 1 Japanese, 2 Thai, 3 and 4 Hijrah, 5 Chinese.
    void setCalendarResources(int calType)
    {
        // Any calendar type other than 0 to 5 matches no branch, leaving months and eras as they
        // were, which is null for a new object.
        if(calType == 0)
        {
            DateResourceAccessor seedData = DateResourceAccessor.getInstance(mLocale, mResourceId);
            setMonths(seedData.getMonthNames());
            setShortMonths(seedData.getShortMonthNames());

            CalendarResourceAccessor csd = CalendarResourceAccessor.getInstance(mLocale);
            setEras(csd.getEraResources());
            setShortEras(csd.getShortEraResources());
        }
        else if (calType == 4)
        {
            // Type 4 takes Hijrah month names from Arabic-locale resources whatever mLocale is.
            // The eras still come from mLocale.
            DateResourceAccessor seedData = DateResourceAccessor.getInstance(new Locale("ar", ""), mResourceId);
            setMonths(seedData.getHijrahMonthNames());
            setShortMonths(seedData.getHijrahShortMonthNames());

            CalendarResourceAccessor csd = CalendarResourceAccessor.getInstance(mLocale);
            setEras(csd.getHijrahEraResources());
            setShortEras(csd.getHijrahShortEraResources());
        }
        else if (calType == 3)
        {
            // Type 3 works the same way as type 4, but takes the Hijrah month names from
            // English-locale resources.
            DateResourceAccessor seedData = DateResourceAccessor.getInstance(new Locale("en", ""), mResourceId);

            setMonths(seedData.getHijrahMonthNames());
            setShortMonths(seedData.getHijrahShortMonthNames());

            CalendarResourceAccessor csd = CalendarResourceAccessor.getInstance(mLocale);
            setEras(csd.getHijrahEraResources());
            setShortEras(csd.getHijrahShortEraResources());
        }
        else if (calType == 1)
        {
            // Japanese (1), Thai (2) and Chinese (5) keep the locale's ordinary month names and
            // change only the era names.
            DateResourceAccessor seedData = DateResourceAccessor.getInstance(mLocale, mResourceId);

            setMonths(seedData.getMonthNames());
            setShortMonths(seedData.getShortMonthNames());

            CalendarResourceAccessor csd = CalendarResourceAccessor.getInstance(mLocale);
            setEras(csd.getJapaneseEraResources());
            setShortEras(csd.getJapaneseShortEraResources());
        }
        else if (calType == 2)
        {
            DateResourceAccessor seedData = DateResourceAccessor.getInstance(mLocale, mResourceId);

            setMonths(seedData.getMonthNames());
            setShortMonths(seedData.getShortMonthNames());

            CalendarResourceAccessor csd = CalendarResourceAccessor.getInstance(mLocale);
            setEras(csd.getThaiEraResources());
            setShortEras(csd.getThaiShortEraResources());
        }
        else if (calType == 5)
        {
            DateResourceAccessor seedData = DateResourceAccessor.getInstance(mLocale, mResourceId);

            setMonths(seedData.getMonthNames());
            setShortMonths(seedData.getShortMonthNames());

            CalendarResourceAccessor csd = CalendarResourceAccessor.getInstance(mLocale);
            setEras(csd.getChinaEraResources());
            setShortEras(csd.getChinaShortEraResources());
        }
    }

}
