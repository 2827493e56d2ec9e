/*
 * Builds and holds the set of timeline zoom modes, from years down to single minutes plus a
 * weekday-only mode and a period mode, each set up with calendar fields, a step size, date formats
 * and a coarser parent mode. The constructor calls setLocalization, which resolves a locale,
 * calendar and time zone and then calls setModeDetails to create new maker objects for every mode
 * except PERIODS. PERIODS is created once in the constructor and only has its details reset on
 * each rebuild. Starting-day and short-form settings are read only during a rebuild, so they must
 * be set before setLocalization runs. destroy releases every mode and nulls the fields.
 */
package oracle.apps.fnd.gantt.timeline;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Details;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

public class DefaultModeFactory
{
    public static final String RCS_ID="$Header: DefaultModeFactory.java 120.2 2005/07/10 00:42:21 devuser noship $";
    /**
     * Evaluated during class initialization, so RCS_ID is recorded with VersionInfo under this
     * package name as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    /**
     * The TimelineManager passed to the constructor, returned by getManager and cleared by
     * destroy.
     */
    private TimelineManager manager;

    /**
     * Fields YEARS through MINUTES are replaced with new objects on every setModeDetails call, so
     * a Mode fetched from a getter before a later setLocalization is not the one the factory holds
     * afterward.
     */
    private Mode YEARS;
    private Mode CALENDAR_QUARTERS;
    private Mode TEST_TRIMESTERS;
    private Mode MONTHS;
    private Mode WEEKS;
    private Mode DAYS;
    private Mode WEEKDAYS;
    private Mode SIXHOURS;
    private Mode THREEHOURS;
    private Mode HOURS;
    private Mode THIRTYMINUTES;
    private Mode FIFTEENMINUTES;
    private Mode TENMINUTES;
    private Mode FIVEMINUTES;
    private Mode MINUTES;
    /**
     * Unlike the other modes, this object is created once in the constructor and keeps its
     * identity across setLocalization calls until destroy.
     */
    private Mode PERIODS;
    /**
     * These three stay null only until the constructor's setLocalization call fills them, and
     * destroy sets them back to null.
     */
    private Locale locale = null;
    private Calendar calendar = null;
    private TimeZone timeZone = null;
    /**
     * 0 means no day was chosen, so getStartingDay falls back to the calendar's first day of the
     * week; any other value is one of Calendar.SUNDAY (1) through Calendar.SATURDAY (7).
     */
    private int startingDayOfWeek = 0;
    /**
     * Read only in setModeDetails, when choosing the DAYS labels, so changing it has no effect
     * until the modes are rebuilt.
     */
    private boolean shortForm = false;

    public DefaultModeFactory(TimelineManager manager) 
    {
        this.manager = manager;
        // PERIODS must exist before setLocalization runs, because setModeDetails casts it and
        // calls setDetails on it rather than creating it.
        this.PERIODS = new SpanningMaker("Periods");
        // Passing all nulls makes setLocalization pick the default locale, a calendar for that
        // locale and the calendar's zone, then build every mode.
        setLocalization(null, null, null);
    }

    public TimelineManager getManager() {
	return manager;
    }

    /**
     * Releases and nulls all modes except PERIODS, then drops the localization fields.
     */
    private void destroyLocalization()
    {
        destroyModeDetails();
        this.locale = null;
        this.calendar = null;
        this.timeZone = null;
    }

    /**
     * After this runs, every mode getter and getManager return null. A second call would cast and
     * call destroy on null fields, so call it only once.
     */
    public void destroy()
    {
        // The other modes are released first; PERIODS is released separately because
        // destroyModeDetails leaves it alone.
        destroyLocalization();
        
        ((SpanningMaker)PERIODS).destroy();
        PERIODS = null;
        manager = null;
    }

    /**
     * WEEKDAYS is cast to SpanningMaker here, which works because WeekdayMode extends
     * SpanningMaker. The hour and minute modes are PreciseMaker instances.
     */
    private void destroyModeDetails()
    {
        ((SpanningMaker)YEARS).destroy();
        YEARS = null;
        ((SpanningMaker)CALENDAR_QUARTERS).destroy();
        CALENDAR_QUARTERS = null;
        ((SpanningMaker)TEST_TRIMESTERS).destroy();
        TEST_TRIMESTERS = null;
        ((SpanningMaker)MONTHS).destroy();
        MONTHS = null;
        ((SpanningMaker)WEEKS).destroy();
        WEEKS = null;
        ((SpanningMaker)DAYS).destroy();
        DAYS = null;
        ((SpanningMaker)WEEKDAYS).destroy();
        WEEKDAYS = null;
        ((PreciseMaker)SIXHOURS).destroy();
        SIXHOURS = null;
        ((PreciseMaker)THREEHOURS).destroy();
        THREEHOURS = null;
        ((PreciseMaker)HOURS).destroy();
        HOURS = null;
        ((PreciseMaker)THIRTYMINUTES).destroy();
        THIRTYMINUTES = null;
        ((PreciseMaker)FIFTEENMINUTES).destroy();
        FIFTEENMINUTES = null;
        ((PreciseMaker)TENMINUTES).destroy();
        TENMINUTES = null;
        ((PreciseMaker)FIVEMINUTES).destroy();
        FIVEMINUTES = null;
        ((PreciseMaker)MINUTES).destroy();
        MINUTES = null;
    }

    /**
     * Each setDetails call gets the calendar, a Details array, a step count with that same array,
     * a second count, two sets of long, medium and short formats, and the next coarser mode (null
     * for YEARS). Every Details pairs a Calendar field with a value. The fields run from coarsest
     * to finest, and the value is the calendar's minimum for that field except in the trimester
     * and week arrays.
     */
    protected void setModeDetails(Locale locale, Calendar calendar, TimeZone timeZone)
    {

        // Each array is kept in a local so the same instance can be passed twice in one setDetails
        // call. dayDetails is reused unchanged for WEEKDAYS.
        Details[] yearsDetails;
        Details[] quarterDetails;
        Details[] trimesterDetails;
        Details[] monthsDetails;
        Details[] periodsDetails;
        Details[] weeksDetails;
        Details[] dayDetails;

        Details[] sixHoursDetails;
        Details[] threeHoursDetails;
        Details[] hoursDetails;
        Details[] thirtyMinutesDetails;
        Details[] fifteenMinutesDetails;
        Details[] tenMinutesDetails;
        Details[] fiveMinutesDetails;
        Details[] minutesDetails;

        // All mode objects are created before any setDetails call, so the parent arguments refer
        // to the new objects. For example, PERIODS receives the new DAYS before DAYS itself has
        // been given details.
        this.YEARS = new SpanningMaker("Years");
        // CALENDAR_QUARTERS uses the same month-led fields as MONTHS, but with a count of 3 and
        // YEARS as its parent. Its minor formats repeat the major ones instead of dropping the
        // year.
        this.CALENDAR_QUARTERS = new SpanningMaker("Calendar Quarters");
        // The trimester array fixes MONTH to 1, which is February because Calendar months count
        // from zero, and DATE to 15, with a count of 4. Its formats come from
        // DateFormat.getDateInstance with no zone set, so they use the default zone and not the
        // calendar's.
        this.TEST_TRIMESTERS = new SpanningMaker("Test Trimesters");
        // For MONTHS, the second set of formats drops the year ("MMMM", "MMM", "M"), while the
        // first set keeps it, for example "MMMM yyyy".
        this.MONTHS = new SpanningMaker("Months");
        // The WEEKS array sets DAY_OF_WEEK to getStartingDay() at build time, so setStartingDay
        // takes effect only if setLocalization is called after it. WEEKS uses MONTHS as its parent
        // and the zone-adjusted shared date formats.
        this.WEEKS = new SpanningMaker("Weeks");
        // The DAYS labels read shortForm now. When it is true, both the long and medium day labels
        // use "E" (the short weekday name), and otherwise they use "EEEE" (the full name) and "EE"
        // (the short name). The narrowest label uses the single-letter symbols prepared below.
        this.DAYS = new SpanningMaker("Days");
        // WEEKDAYS is a WeekdayMode, which skips Saturdays and Sundays. It shares dayDetails and
        // WEEKS as parent with DAYS but always uses "EEEE" and "EE", ignoring shortForm.
        this.WEEKDAYS = new WeekdayMode("Weekdays");
        // The six PreciseMaker modes from six hours to hours use an HOUR_OF_DAY-led array with
        // counts of 6, 3 and 1. The minute modes that follow use a MINUTE-led array with counts of
        // 30, 15, 10, 5 and 1. All of them have DAYS as parent and "H:mm" as the first label.
        this.SIXHOURS = new PreciseMaker("Six Hours");
        this.THREEHOURS = new PreciseMaker("Three Hours");
        this.HOURS = new PreciseMaker("Hours");
        this.THIRTYMINUTES = new PreciseMaker("Thirty Minutes");
        this.FIFTEENMINUTES = new PreciseMaker("Fifteen Minutes");
        this.TENMINUTES = new PreciseMaker("Ten Minutes");
        this.FIVEMINUTES = new PreciseMaker("Five Minutes");
        this.MINUTES = new PreciseMaker("Minutes");

        ((SpanningMaker)YEARS).setDetails(
            calendar,

            // major divisions
            yearsDetails = new Details[]
            {
                new Details(Calendar.YEAR, calendar.getMinimum(Calendar.YEAR)),
                new Details(Calendar.DAY_OF_YEAR, calendar.getMinimum(Calendar.DAY_OF_YEAR)),
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            1, yearsDetails,

            1,
            new BetterSimpleDateFormat("yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("yy", locale, calendar, timeZone),

            new BetterSimpleDateFormat("yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("yy", locale, calendar, timeZone),

            null
        );

        ((SpanningMaker)CALENDAR_QUARTERS).setDetails(
            calendar,

            // major divisions
            quarterDetails = new Details[]
            {
                new Details(Calendar.MONTH, calendar.getMinimum(Calendar.MONTH)),
                new Details(Calendar.DATE, calendar.getMinimum(Calendar.DATE)),
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            3, quarterDetails,

            3,
            new BetterSimpleDateFormat("MMMM yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("MMM yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("M-yy", locale, calendar, timeZone),

            new BetterSimpleDateFormat("MMMM yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("MMM yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("M-yy", locale, calendar, timeZone),

            YEARS
        );

        ((SpanningMaker)TEST_TRIMESTERS).setDetails(
            calendar,

            // major divisions
            trimesterDetails = new Details[]
            {
                new Details(Calendar.MONTH, 1),
                new Details(Calendar.DATE, 15),
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            4, trimesterDetails,

            4,
            DateFormat.getDateInstance(DateFormat.LONG, locale),
            DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
            DateFormat.getDateInstance(DateFormat.SHORT, locale),

            DateFormat.getDateInstance(DateFormat.LONG, locale),
            DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
            DateFormat.getDateInstance(DateFormat.SHORT, locale),

            YEARS
        );

        ((SpanningMaker)MONTHS).setDetails(
            calendar,

            // major divisions
            monthsDetails = new Details[]
            {
                new Details(Calendar.MONTH, calendar.getMinimum(Calendar.MONTH)),
                new Details(Calendar.DATE, calendar.getMinimum(Calendar.DATE)),
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            1, monthsDetails,

            1,
            new BetterSimpleDateFormat("MMMM yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("MMM yyyy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("M-yy", locale, calendar, timeZone),
            new BetterSimpleDateFormat("MMMM", locale, calendar, timeZone),
            new BetterSimpleDateFormat("MMM", locale, calendar, timeZone),
            new BetterSimpleDateFormat("M", locale, calendar, timeZone),

            YEARS
        );

        ((SpanningMaker)PERIODS).setDetails(
            calendar,

            // major divisions
            periodsDetails = new Details[]
            {
                new Details(Calendar.DAY_OF_YEAR, calendar.getMinimum(Calendar.DAY_OF_YEAR)),
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
            },

            20, periodsDetails,

            20,
            DateFormat.getDateInstance(DateFormat.LONG, locale),
            DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
            DateFormat.getDateInstance(DateFormat.SHORT, locale),

            DateFormat.getDateInstance(DateFormat.LONG, locale),
            DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
            DateFormat.getDateInstance(DateFormat.SHORT, locale),

            DAYS
        );

        // shared by weeks, days and weekdays; formatted in the calendar's zone
        DateFormat fullFormat = DateFormat.getDateInstance(DateFormat.FULL, locale);
        // These date formats are shared by WEEKS, DAYS and WEEKDAYS. They take
        // calendar.getTimeZone(), which can differ from the timeZone argument when a caller passes
        // both a calendar and a separate zone.
        DateFormat longFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);
        DateFormat mediumFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        DateFormat shortFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        fullFormat.setTimeZone(calendar.getTimeZone());
        longFormat.setTimeZone(calendar.getTimeZone());
        mediumFormat.setTimeZone(calendar.getTimeZone());
        shortFormat.setTimeZone(calendar.getTimeZone());

        ((SpanningMaker)WEEKS).setDetails(
            calendar,

            // major divisions
            weeksDetails = new Details[]
            {
                new Details(Calendar.WEEK_OF_YEAR, calendar.getMinimum(Calendar.WEEK_OF_YEAR)),
                new Details(Calendar.DAY_OF_WEEK, getStartingDay()),
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            1, weeksDetails,

            1,
            longFormat,
            mediumFormat,
            shortFormat,

            longFormat,
            mediumFormat,
            shortFormat,

            MONTHS
        );

	// single-letter weekday names, ordered from the starting day
	DateFormatSymbols formatSymbols = new DateFormatSymbols(locale);
	// Replaces the short weekday names in this symbol set with one-letter names, so an "E" pattern
	// built from formatSymbols prints, for example, "M" for Monday in an English locale.
	formatSymbols.setShortWeekdays(getDaysToPrint());

        ((SpanningMaker)DAYS).setDetails(
            calendar,

            // major divisions
            dayDetails = new Details[]
            {
                new Details(Calendar.DAY_OF_YEAR, calendar.getMinimum(Calendar.DAY_OF_YEAR)),
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            1, dayDetails,

            1,
            fullFormat,
            mediumFormat,
            shortFormat,

	    shortForm ? new BetterSimpleDateFormat("E", locale, calendar, timeZone) :
                        new BetterSimpleDateFormat("EEEE", locale, calendar, timeZone),
	    shortForm ? new BetterSimpleDateFormat("E", locale, calendar, timeZone) :
                        new BetterSimpleDateFormat("EE", locale, calendar, timeZone),
	    new BetterSimpleDateFormat("E", formatSymbols, calendar, timeZone),

            WEEKS
        );

        ((SpanningMaker)WEEKDAYS).setDetails(
            calendar,

            // major divisions
            dayDetails,

            1, dayDetails,

            1,
            fullFormat,
            mediumFormat,
            shortFormat,

            new BetterSimpleDateFormat("EEEE", locale, calendar, timeZone),
            new BetterSimpleDateFormat("EE", locale, calendar, timeZone),
            new BetterSimpleDateFormat("E", formatSymbols, calendar, timeZone),

            WEEKS
        );

        ((PreciseMaker)SIXHOURS).setDetails(
            calendar,

            // major divisions
            sixHoursDetails = new Details[]
            {
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            6, sixHoursDetails,

            6,
            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("H", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("H", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            DAYS
        );

        ((PreciseMaker)THREEHOURS).setDetails(
            calendar,

            // major divisions
            threeHoursDetails = new Details[]
            {
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            3, threeHoursDetails,

            3,
            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("H", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("H", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            DAYS
        );

        ((PreciseMaker)HOURS).setDetails(
            calendar,

            // major divisions
            hoursDetails = new Details[]
            {
                new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            1, hoursDetails,

            1,
            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("H", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("H", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            DAYS
        );

        ((PreciseMaker)THIRTYMINUTES).setDetails(
            calendar,

            // major divisions
            thirtyMinutesDetails = new Details[]
            {
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            30, thirtyMinutesDetails,

            30,
            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("m", locale, calendar, timeZone),

            DAYS
        );

        ((PreciseMaker)FIFTEENMINUTES).setDetails(
            calendar,

            // major divisions
            fifteenMinutesDetails = new Details[]
            {
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            15, fifteenMinutesDetails,

            15,
            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            DAYS
        );

        ((PreciseMaker)TENMINUTES).setDetails(
            calendar,

            // major divisions
            tenMinutesDetails = new Details[]
            {
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            10, tenMinutesDetails,

            10,
            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            DAYS
        );

        ((PreciseMaker)FIVEMINUTES).setDetails(
            calendar,

            // major divisions
            fiveMinutesDetails = new Details[]
            {
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            5, fiveMinutesDetails,

            5,
            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            DAYS
        );

        ((PreciseMaker)MINUTES).setDetails(
            calendar,

            // major divisions
            minutesDetails = new Details[]
            {
                new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
                new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
                new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
            },

            1, minutesDetails,

            1,
            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("mm", locale, calendar, timeZone),
            new BetterSimpleDateFormat("", locale, calendar, timeZone),

            DAYS
        );
    }

    /**
     * The mode getters return whatever the field holds at the moment. That is a new object after
     * each setLocalization, or null after destroy.
     */
    public Mode getYearsMode() {
        return this.YEARS;
    }

    public Mode getCalendarQuartersMode() {
        return this.CALENDAR_QUARTERS;
    }

    public Mode getTestTrimestersMode() {
        return this.TEST_TRIMESTERS;
    }

    public Mode getMonthsMode() {
        return this.MONTHS;
    }

    public Mode getWeeksMode() {
        return this.WEEKS;
    }

    public Mode getDaysMode() {
        return this.DAYS;
    }

    public Mode getWeekdaysMode() {
        return this.WEEKDAYS;
    }

    public Mode getSixHoursMode() {
        return this.SIXHOURS;
    }

    public Mode getThreeHoursMode() {
        return this.THREEHOURS;
    }

    public Mode getHoursMode() {
        return this.HOURS;
    }

    public Mode getThirtyMinutesMode() {
        return this.THIRTYMINUTES;
    }

    public Mode getFifteenMinutesMode() {
        return this.FIFTEENMINUTES;
    }

    public Mode getTenMinutesMode() {
        return this.TENMINUTES;
    }

    public Mode getFiveMinutesMode() {
        return this.FIVEMINUTES;
    }

    public Mode getMinutesMode() {
        return this.MINUTES;
    }

    /**
     * This getter returns the same object from construction until destroy, even across
     * setLocalization calls.
     */
    public Mode getPeriodsMode() {
        return this.PERIODS;
    }

    /**
     * Each null argument is replaced by a default: the JVM default locale, Calendar.getInstance
     * for the chosen locale, and that calendar's own zone. For example,
     * setLocalization(Locale.FRANCE, null, null) yields a calendar for France in the default zone,
     * and timeZone becomes that same zone. A non-null timeZone is not applied to the calendar; it
     * is passed on to the formats built in setModeDetails.
     */
    public void setLocalization(Locale locale, Calendar calendar, TimeZone timeZone)
    {
        if(locale == null) {
            this.locale = Locale.getDefault();
        }
        else {
            this.locale = locale;
        }

        if(calendar == null) {
            this.calendar = Calendar.getInstance(this.locale);
        }
        else {
            this.calendar = calendar;
        }

        if(timeZone == null) {
            this.timeZone = this.calendar.getTimeZone();
        }
        else {
            this.timeZone = timeZone;
        }

        // Rebuilding here also picks up the current startingDayOfWeek and shortForm values.
        setModeDetails(this.locale, this.calendar, this.timeZone);
    }

    public Locale getLocale() {
        return this.locale;
    }

    public Calendar getCalendar() {
        return this.calendar;
    }

    public TimeZone getTimeZone() {
        return this.timeZone;
    }

    /**
     * Only Calendar.SUNDAY (1) through Calendar.SATURDAY (7) are accepted, and any other value is
     * silently ignored. Since 0 is rejected, this method cannot restore the use of the calendar's
     * own first day once a day has been set. The new day reaches WEEKS and the day letters only on
     * the next setLocalization.
     */
    public void setStartingDay(int day) {
        if(day == Calendar.MONDAY ||
           day == Calendar.TUESDAY ||
           day == Calendar.WEDNESDAY ||
           day == Calendar.THURSDAY ||
           day == Calendar.FRIDAY ||
           day == Calendar.SATURDAY ||
           day == Calendar.SUNDAY)
        {
            startingDayOfWeek = day;
        }
    }

    /**
     * For example, with no day set and a calendar whose first day is SUNDAY, weeks start on 1.
     * After setStartingDay(Calendar.MONDAY), they start on 2.
     */
    private int getStartingDay() {
        return ((startingDayOfWeek == 0) ? calendar.getFirstDayOfWeek() : startingDayOfWeek);
    }

    /**
     * Builds the weekday labels for the narrowest day format from getShortWeekdays(). That array
     * follows the Calendar.DAY_OF_WEEK layout: index 0 is empty and indexes 1..7 run from SUNDAY
     * to SATURDAY. Each name is cut to its first character. For example, with a starting day of
     * MONDAY (2), the first loop copies indexes 2..7 and the second loop copies index 1, each
     * into the slot with the same index.
     */
    private String[] getDaysToPrint() {
        // The array is indexed by Calendar.DAY_OF_WEEK, so its slot 0 is unused and holds an empty
        // string.
        String [] daysToPrint = new DateFormatSymbols(locale).getShortWeekdays();
        String [] days = new String[daysToPrint.length];

	// This tests the raw field and not getStartingDay(), so 0 here means only that setStartingDay
	// was never given a valid day.
	if (startingDayOfWeek == 0) {  // keep the locale's order, starting with Sunday
          for (int i = 0; i < daysToPrint.length; i ++) {
            // The length check keeps substring(0,1) from throwing on the empty slot 0, which is
            // copied through unchanged.
            days[i] = daysToPrint[i].length() > 0 ? daysToPrint[i].substring(0,1) : daysToPrint[i];
          }
        } else {  // Start with other than Sunday
          // fill out the rest of the week from the starting day
          for (int i = startingDayOfWeek; i < daysToPrint.length; i ++) {
            // Each name keeps its DAY_OF_WEEK index, since the "E" pattern looks names up by that
            // index.
            days[i] = daysToPrint[i].length() > 0 ? daysToPrint[i].substring(0,1) : daysToPrint[i];
          }
          // then wrap around from Sunday up to the starting day
          for (int i=1; i < startingDayOfWeek; i++) {
            // Together the two loops fill indexes 1..7, so in this branch slot 0 of days stays
            // null instead of empty.
            days[i] = daysToPrint[i].length() > 0 ? daysToPrint[i].substring(0,1) : daysToPrint[i];
          }
        }
        // The caller passes this array to DateFormatSymbols.setShortWeekdays, so its layout must
        // match the getShortWeekdays layout.
        return(days);
    }

    /**
     * PERIODS survives setLocalization, so the dates passed here go to the same object each time.
     * Calling this after destroy fails, because the field is null.
     */
    public void setPeriodStartDates(Date[] dates) {
        ((SpanningMaker)PERIODS).setPeriodStartDates(dates);
    }

    /**
     * This only stores the flag. The DAYS labels change on the next setModeDetails, which runs
     * through setLocalization.
     */
    public void printDaysInShortFormat(boolean yesNo) {
	this.shortForm = yesNo;
    }

    /**
     * A day mode whose unit boundaries skip weekends. A start that falls on Saturday or Sunday
     * moves back to Friday, and a next start that falls on Saturday or Sunday moves forward to
     * Monday.
     */
    private class WeekdayMode extends SpanningMaker
    {
        public WeekdayMode(String name) {
            super(name);
        }

        @Override
        public long getThisUnitStartingTime(long time)
        {
            // The result of the ordinary day-based start is then adjusted. For example, a Sunday
            // start moves back two days to the same time on Friday, and a Saturday start moves
            // back one day.
            long startTime = super.getThisUnitStartingTime(time);
            
            Calendar calendar = getCalendar();

            // The calendar is repositioned with setTime before it is read, so the weekday is
            // judged in the calendar's zone and no earlier state carries over.
            calendar.setTime(new Date(startTime));
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            if(dayOfWeek == Calendar.SATURDAY) {
                calendar.add(Calendar.DATE, -1);
            }
            else if(dayOfWeek == Calendar.SUNDAY) {
                calendar.add(Calendar.DATE, -2);
            }

            return calendar.getTime().getTime();
        }

        @Override
        public long getNextUnitStartingTime(long time)
        {
            // The next start is adjusted the same way but forward. A Saturday result gains two
            // days and a Sunday result gains one, so both land on Monday. For example, stepping
            // from Friday gives Saturday from the parent class, which then becomes Monday.
            long endTime = super.getNextUnitStartingTime(time);
            
            Calendar calendar = getCalendar();

            calendar.setTime(new Date(endTime));
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            if(dayOfWeek == Calendar.SATURDAY) {
                calendar.add(Calendar.DATE, 2);
            }
            else if(dayOfWeek == Calendar.SUNDAY) {
                calendar.add(Calendar.DATE, 1);
            }

            // Adding whole DATE units keeps the time of day of the parent's boundary, so only the
            // calendar day changes.
            return calendar.getTime().getTime();
        }
    }

}
