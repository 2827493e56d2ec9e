package oracle.apps.fnd.framework.webui;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.cabo.share.nls.DateFormatContext;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.validate.DateValidater;

/**
 * The OADateValidater class extends the DateValidater class to provide date
 * validation and translation with the new AppsDateFormatter.  If oracle.apps.fnd.framework.date_translation
 * is unset or set to ORACLE9i, then all date translation is handled by
 * the AppsDateFormatter.  If oracle.apps.fnd.framework.date_translation is set
 * to any other value, such as JAVA, then date translation is handled using SimpleDateFormat.
 */
public class OADateValidater extends DateValidater {
  /**
   * A calendarType of 0 keeps the default calendar path. Any other value makes parseString and
   * formatObject use AppsDateFormatter instances built lazily with that calendar type.
   */
  public OADateValidater(String primaryPattern,
                         String secondaryPattern, int calendarType) {
	this(primaryPattern,secondaryPattern);
	mCalendarType = calendarType;
  }

  /**
   * <p>
   * Create a new validater.
   * You must provide a pattern to use for validation.
   * The pattern used is based upon SimpleDateFormat pattern elements.
   * The following strings of capital letters are replaced with date and
   * time values from the given <code>Date</code> object:
   * </p>
   * <p>
   * <ul>
   * <li> H  Hour
   * <li> mm Minute
   * <li> y  Year
   * <li> MM Month number
   * <li> MMM Month name
   * <li> d  Day
   * <li> E Day of week
   * </ul>
   * </p>
   * <p>
   * The patterns are commonly made up of delimiters and these elements.
   * Here are some sample patterns:
   * </p>
   * <p>
   * <ul>
   * <li> MM/dd/y
   * <li> y/MM/dd H
   * <li> MMM dd H mm y
   * </ul>
   *
   **/
   public OADateValidater(String primaryPattern, String secondaryPattern) {
     super(primaryPattern,secondaryPattern);
     mPrimaryPattern = primaryPattern;
     mSecondaryPattern = secondaryPattern;
     // Parsing uses the patterns with "yyyy" cut to "yy", so "dd-MMM-yyyy" parses as "dd-MMM-yy".
     // Formatting keeps the full primary pattern.
     mPrimaryParsePattern = OACommonUtils.replace(mPrimaryPattern, "yyyy", "yy");
     mSecondaryParsePattern = OACommonUtils.replace(mSecondaryPattern, "yyyy", "yy");
  }

    /**
    * Converts the specified text to a date using the LocaleContext.
    * @param String text
    * @param LocaleContext context
    * @return the parsed object, typically Date
    */
  public Object parseString(String text, LocaleContext context) throws ParseException {
	  if(text == null) return null;
	  // The property is read on every call, so a change applies to later calls. Formatters already
	  // cached per locale keep their original settings.
	  String _type = System.getProperty("oracle.apps.fnd.framework.date_translation");
    Object _obj = null;

    // A null or "ORACLE9i" setting uses AppsDateFormatter. Any other value uses SimpleDateFormat,
    // and the JAVA branch and the other branch do the same thing.
    if (_type != null && !"ORACLE9i".equals(_type)) {
        if("JAVA".equals(_type)) {
            String strText = text;
            // For Arabic, "-" becomes "/", so "12-05-2020" is read as "12/05/2020". This must stay
            // in step with the same replacement made on the pattern in getDateParser.
            if ("ar".equals(context.getLocale().getLanguage())){
                strText = OACommonUtils.replace(text, "-", "/");
            }
            _obj = getDateParser(context).parse(strText);
        }
        else {
            String strText = text;
            if ("ar".equals(context.getLocale().getLanguage())){
                strText = OACommonUtils.replace(text, "-", "/");
            }
            _obj = getDateParser(context).parse(strText);
        }
    }
    else {
      // calendar type 0 uses the default calendar
      if (mCalendarType == 0) {
        // A null result means the parse failed, so the secondary pattern is tried next. If both
        // fail, a ParseException at offset 0 is thrown.
        _obj = (Date)AppsDateFormatter.parse(text, mPrimaryParsePattern, context.getLocale());
        if (_obj == null) // try the secondary patten since the primary failed...
        {
          _obj = (Date)AppsDateFormatter.parse(text, mSecondaryParsePattern, context.getLocale());
        }
        if (_obj == null) // Both parse attempts have resulted in errors
          throw new ParseException(text, 0);

      } else {
        // Both parsers are built once, with the locale of the first context. Later calls reuse
        // them whatever locale they bring.
        if (mADFPrimaryParsePattern == null || mADFSecondaryParsePattern == null )
          configureNewCalendarParsers(context.getLocale());

        _obj = (Date)mADFPrimaryParsePattern.parse(text);
        if (_obj == null) // try the secondary patten since the primary failed...
      {
          _obj =  (Date)mADFSecondaryParsePattern.parse(text);
        }
        if (_obj == null)
          throw new ParseException(text, 0);
      }
    }
    return _obj;
   }

  /**
   * Takes a Java object.typically a Date, and returns a String implementation
   * using the LocaleContext.
   * @param Object object
   * @param LocaleContext context
   * @return A string representation of the object
   */
    public String formatObject(Object object, LocaleContext context) {
	    if(object == null) return null;
	    String _formatted_date = null;
	    String _type = System.getProperty("oracle.apps.fnd.framework.date_translation");

    if (_type != null && !"ORACLE9i".equals(_type)) {
        if("JAVA".equals(_type)) {
        _formatted_date = getDateFormatter(context).format(object);
      }
        else {
        _formatted_date = getDateFormatter(context).format(object);
      }
    }
    else {
      if (mCalendarType == 0)
        _formatted_date = (AppsDateFormatter.format((Date)object, mPrimaryPattern, context.getLocale()));
      else {
          // Only the primary pattern is ever used for formatting. The secondary pattern is never
          // used here.
          if (mADFPrimaryPattern == null )
          configureNewCalendarFormatters(context.getLocale());
        _formatted_date = mADFPrimaryPattern.format((Date)object);
      }
    }
      return _formatted_date;
    }

    DateFormat getDateFormatter(LocaleContext context) {
      Locale locale = context.getLocale();
      DateFormatContext dateFormatContext = context.getDateFormatContext();
      // One formatter is cached per locale. Lenience and the two-digit-year start are read from
      // the context only when that formatter is first created.
      DateFormat dateFormatter = (DateFormat)_df.get(locale);
      if (dateFormatter == null) {
        dateFormatter = new SimpleDateFormat(mPrimaryPattern, locale);
        dateFormatter.setLenient(dateFormatContext != null ? dateFormatContext.isLenient() : true);

        if (dateFormatContext != null) {
          // TWO_DIGIT_YEAR_START
          int cutoffCentury = dateFormatContext.getTwoDigitYearStart();
          // Day 0 of month 0 rolls back to the last day of the year before. For example, a value
          // of 1950 gives a cutoff of 31 Dec 1949.
          Calendar cutoffCalendar = new GregorianCalendar(cutoffCentury, 0, 0);
          if (dateFormatter instanceof SimpleDateFormat)
            set2DigitYearStart((SimpleDateFormat)dateFormatter, cutoffCalendar.getTime());
        }
        _df.put(locale, dateFormatter);
      }
      return dateFormatter;
    }

    private DateFormat getDateParser(LocaleContext context) {
      Locale locale = context.getLocale();
      DateFormatContext dateFormatContext = context.getDateFormatContext();
      DateFormat dateParser = (DateFormat)_dp.get(locale);
      if (dateParser == null) {
        String strPattern = mPrimaryPattern;
        // The pattern gets the same "-" to "/" replacement as Arabic input in parseString, so the
        // two keep matching.
        if ("ar".equals(context.getLocale().getLanguage())){
          strPattern = OACommonUtils.replace(strPattern, "-", "/");
        }
        dateParser = new SimpleDateFormat(strPattern, locale);
        dateParser.setLenient(dateFormatContext != null ? dateFormatContext.isLenient() : true);

        if (dateFormatContext != null) {
          // TWO_DIGIT_YEAR_START
          int cutoffCentury = dateFormatContext.getTwoDigitYearStart();
          Calendar cutoffCalendar = new GregorianCalendar(cutoffCentury, 0, 0);
          if (dateParser instanceof SimpleDateFormat)
            set2DigitYearStart((SimpleDateFormat)dateParser, cutoffCalendar.getTime());
        }
        _dp.put(locale, dateParser);
      }
        return dateParser;
    }

    /**
     * Any failure in the reflective call is swallowed. The formatter then keeps SimpleDateFormat's
     * default two-digit-year window.
     */
    private static void set2DigitYearStart(SimpleDateFormat dateFormatter, Date cutoffDate) {
      try {
        Class[] paramTypes = { Date.class };
        Method methodAsObject = SimpleDateFormat.class.getMethod("set2DigitYearStart", paramTypes);
        Object[] params = { cutoffDate };
        methodAsObject.invoke(dateFormatter, params);
      } catch ( Exception exception ) {}
    }

    private void configureNewCalendarParsers(Locale locale) {
      if (mADFPrimaryParsePattern == null) {
        // Each parser is built only if still null, so an existing one is never replaced.
        mADFPrimaryParsePattern = new AppsDateFormatter(11, mPrimaryParsePattern, 9, locale);
        mADFPrimaryParsePattern.setCalendar(mCalendarType);
      }

      if (mADFSecondaryParsePattern == null) {
        mADFSecondaryParsePattern = new AppsDateFormatter(11, mSecondaryParsePattern, 9, locale);
        mADFSecondaryParsePattern.setCalendar(mCalendarType);
      }
  }

    private void configureNewCalendarFormatters(Locale locale) {
      if (mADFPrimaryPattern == null) {
        mADFPrimaryPattern = new AppsDateFormatter(11, mPrimaryPattern, 9, locale);
        mADFPrimaryPattern.setCalendar(mCalendarType);
      }
  }

  private String mPrimaryPattern;
  private String mSecondaryPattern;
  private String mPrimaryParsePattern;
  private String mSecondaryParsePattern;

  public static final String RCS_ID = "$Header: OADateValidater.java 120.10 2008/11/18 08:30:24 devuser4 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private Hashtable _df = new Hashtable(4);
  private Hashtable _dp = new Hashtable(4);

  private AppsDateFormatter mADFPrimaryParsePattern;
  private AppsDateFormatter mADFSecondaryParsePattern;
  private AppsDateFormatter mADFPrimaryPattern;

  private int mCalendarType = 0;
 }
