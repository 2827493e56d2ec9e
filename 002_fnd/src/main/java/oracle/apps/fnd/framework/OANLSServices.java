package oracle.apps.fnd.framework;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.concurrent.ConcurrentHashMap;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.CurrencyHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OADateValidater;
import oracle.apps.fnd.framework.webui.OADecimalValidater;
import oracle.apps.fnd.i18n.text.AppsCalendarFormatter;
import oracle.apps.fnd.i18n.util.NLSInfo;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.util.OracleTimezone;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.nls.MutableDateFormatContext;
import oracle.cabo.share.nls.MutableDecimalFormatContext;
import oracle.cabo.share.nls.MutableFirstDayOfWeekContext;
import oracle.cabo.share.nls.MutableLocaleContext;
import oracle.cabo.ui.validate.Formatter;
import oracle.jdbc.OraclePreparedStatement;

/**
 *  Locale, number, date, currency and time zone services for the current user.
 */
public class OANLSServices
{
  public static final String RCS_ID="$Header: OANLSServices.java 120.26.12020000.6 2018/12/24 06:55:51 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework");

  // Set when the user's language or date language is NUMERIC DATE LANGUAGE.
  private boolean mIsNumericDateLanguage = false;

  private Locale          mLocale;
  private String          mTranslationISOCode;
  private LocaleContext   mLocaleContextForNumberFormatting;
  private LocaleContext   mLocaleContext;
  private AppsContext     mAppsContext;
  private OADBTransaction mTrxn;
  private Formatter       mDateFormatter;
  private Formatter       mDateTimeFormatter;
  private Formatter       mNumberFormatter;
  // This is a Hashtable containing a formatter for each currency in use
  private Hashtable       mCurrencyFormatter;
  private String          mUserOracleDataFormat;
  private String          mDateFormatMaskExample;
  private String          mDateTimeFormatMaskExample;
  private OracleTimezone  mOracleTimezone;
  private String          mServerTimezoneCode;
  private Hashtable       mGenericDecimalFormatter = new Hashtable(10);
  private Hashtable       mGenericDateFormatter = new Hashtable(10);
  private static DateFormat sCanonicalDateFormat;
  private String mUserCalendar;
  private static final String nlsQuery =
    "select value from v$nls_parameters where parameter = :1";

  // Light weight language related
    //
    // Languages for which lightweight MLS is enabled, read from the
    // FND_LWMLS_LANG lookup and from the FND_LTWGT_LANGUAGES profile.
    //
  private ConcurrentHashMap mLwLanguages   = null;

  // Constant Query to fetch LWMLS affected languages
    //
  private  static final String lwmlsOnlyQuery = "select lookup_code from " + "fnd_lookup_values_vl where lookup_type='FND_LWMLS_LANG' and enabled_flag='Y'";

  // -----------Lifetime Management --------------------------------------
  public OANLSServices(OADBTransaction trxn)
  {
    mTrxn = trxn;
    mAppsContext = ((OADBTransactionImpl)trxn).getAppsContext();
  }

  public OANLSServices(AppsContext appsContext)
  {
    mTrxn = null;
    mAppsContext = appsContext;
  }


  // ----------- "Factories" ---------------------------------------------
  private final OracleTimezone getOracleTimezone()
  {
    if (mOracleTimezone==null)
    {
      mOracleTimezone = new OracleTimezone(mAppsContext);
    }
    return mOracleTimezone;
  }

  private final Locale getUserDatabaseLocaleInternal()
  {
      Locale ret = null;

      try
      {
          if ( mAppsContext == null )
              return new Locale("en","US");

            String langName = mAppsContext.getEnvStore().getEnv("NLS_LANGUAGE");
            String territory = mAppsContext.getEnvStore().getEnv("NLS_TERRITORY");
            String langNameDb = mAppsContext.getEnvStore().getEnv("NLS_DATE_LANGUAGE");

            if ( langName == null )
            {
              // in normal mode, the NLS env variables should be set
              String langTer = mAppsContext.getEnvStore().getEnv("NLS_LANG");
              if (langTer != null)
              {
                int posUnderScore = langTer.indexOf('_');
                int posDot = langTer.indexOf('.');
                // Without an underscore NLS_LANG names only a language, up to the period.
                if (posUnderScore == -1)
                  langName = (posDot == 0) ? null : langTer.split("\\.")[0];
                else
                {
                langName = langTer.substring(0, posUnderScore);
                if (posDot == -1)
                  territory = langTer.substring(posUnderScore+1);
                else
                  territory = langTer.substring(posUnderScore+1, posDot);
                }
              }
            }

          // If langName is null then default it to AMERICAN
          // also if for some reason territory is not set default it to America
          if ( langName == null )
            langName = "AMERICAN";
          else
            langName = langName.trim().toUpperCase();

          if ( territory == null )
            territory = "AMERICA";
          else
            territory = territory.trim().toUpperCase();

          // Check for Numeric Date Language
          if( "NUMERIC DATE LANGUAGE".equals(langName)
              || "NUMERIC DATE LANGUAGE".equals(langNameDb)
            )
            mIsNumericDateLanguage = true;
            if ( "EGYPTIAN".equals(langName) )
          {
            ret = new Locale("ar","EG");
          }
          // strip off the " DIN" in German DIN
          else if ( "GERMAN DIN".equals(langName) )
          {
            ret = new Locale("de","DE");
          }

          // Use GB for English
          else if ( "ENGLISH".equals(langName) )
          {
            ret = new Locale("en","GB");
          }
          else if ( "MEXICAN SPANISH".equals(langName) )
          {
            ret = new Locale("es","MX");
          }
                else if ("SPANISH".equals(langName) && "MEXICO".equals(territory))
          {
                    ret = new Locale("es", "ES");
                }
          else if ( "LATIN AMERICAN SPANISH".equals(langName) )
          {
            ret = new Locale("es","US");
          }
          else if ( "CANADIAN FRENCH".equals(langName) )
          {
            ret = new Locale("fr","CA");
          }
                else if ("FRENCH".equals(langName) && "CANADA".equals(territory))
          {
                    ret = new Locale("fr", "FR");
                }
          else if ( "BRAZILIAN PORTUGUESE".equals(langName) )
          {
            ret = new Locale("pt","BR");
          }
          else if ( "SIMPLIFIED CHINESE".equals(langName) )
          {
            ret = new Locale("zh","CN");
          }
          else if ( "TRADITIONAL CHINESE".equals(langName) )
          {
            ret = new Locale("zh","TW");
          }
          else if (("THAI".equals(langName)) && ("THAILAND".equals(territory)))
          {
              ret = new Locale("th");
            }
          else
              // all other languages are mapped through NLSMapper
              ret = NLSMapper.getLocale(langName.trim(), territory.trim());
          if ( ret == null )
          {
            ret = new Locale("en","US");
          }
      }
      catch( Exception e )
      {
          ret = new Locale("en","US");
      }
        return ret;
  }

  private final String getUserTranslationISOCodeInternal() {
      String ret = null;

      try
      {
          if ( mAppsContext == null )
              return "en-US";

          String langName = mAppsContext.getEnvStore().getEnv("NLS_LANGUAGE");

          if ( langName == null )
          {
             String langTer = mAppsContext.getEnvStore().getEnv("NLS_LANG");
	     if (langTer != null)
	     {
		int posUnderScore = langTer.indexOf('_');
		// Without an underscore NLS_LANG names only a language, up to the period.
		langName = (posUnderScore != -1) ? langTer.substring(0, posUnderScore)
		  : langTer.startsWith(".") ? null : langTer.split("\\.")[0];
	     }
          }

          if ( langName == null )
            langName = "AMERICAN";
          else
            langName = langName.trim().toUpperCase();


          ret = NLSInfo.getLanguageTag(langName);
      }
      catch( Exception e )
      {
          ret = "en-US";
      }
        return ret;
  }

  // Adds the calendar specific variant to the locale unless the
  // date_translation property asks for plain Java translation.
  private Locale getUIXLocale(Locale base_locale) {
      String flag =
              (String)System.getProperty("oracle.apps.fnd.framework.date_translation",
                                      null);
      if (flag != null)
          flag = flag.toUpperCase();
      if (flag == null || "ORACLE9I".equals(flag))
      {
          // calendar types as returned by getCalendarType
          int cal=getCalendarType(getUserCalendar());
          if (cal == 0)
          {
              return    new java.util.Locale(base_locale.getLanguage(),
                                          base_locale.getCountry(),
                                          "ORACLE9I");
          }
          else if(cal==4)
         {
             return    new java.util.Locale(base_locale.getLanguage(),
                                            base_locale.getCountry(),
                                             "ORACLE9IAH");
          }
          else if(cal==3)
         {
             return    new java.util.Locale(base_locale.getLanguage(),
                                            base_locale.getCountry(),
                                             "ORACLE9IEH");
          }
          else if(cal==2)
         {
             return    new java.util.Locale(base_locale.getLanguage(),
                                            base_locale.getCountry(),
                                             "ORACLE9ITB");
          }
          else
         {
             return    new java.util.Locale(base_locale.getLanguage(),
                                            base_locale.getCountry(),
                                             "ORACLE9I");
          }
      }
      else if ("JAVA".equals(flag))
          return base_locale;
      else
          return base_locale;
  }

  private final LocaleContext getUserLocaleContextInternal()
  {
    MutableLocaleContext localeContext;

    if(isLightWeightLanguage())
    {
      Locale userLocale = getUserLocale();
      Locale uixLocale = getUIXLocale(userLocale);
      String baseLang = NLSMapper.getLanguage(13,11,mAppsContext.getFNDGlobal("BASE_LANGUAGE"));

      Locale baseLocale = getUIXLocale(
                                       new Locale(baseLang, userLocale.getCountry(), userLocale.getVariant())
                                      );

      localeContext = new MutableLocaleContext(uixLocale,baseLocale);

      String langCode = mAppsContext.getCurrLangCode();

      // 2 is right to left, 1 is left to right
      if("AR".equalsIgnoreCase(langCode) ||"IW".equalsIgnoreCase(langCode) )
        localeContext.setReadingDirection(2);
      else
        localeContext.setReadingDirection(1);
    } else
    {
      Locale uixLocale = getUIXLocale(getUserLocale());
      localeContext = new MutableLocaleContext(uixLocale);
    }

    // set the lenient flag on dateFormatContext to include 5/7/2 as date values
    MutableDateFormatContext dateContext =
        new MutableDateFormatContext(localeContext.getDateFormatContext());
    dateContext.setLenient(true);

      localeContext.setDateFormatContext(dateContext);

    // set the decimal formatting context for using separators other than
    // "." (dot). for decimal values
    MutableDecimalFormatContext axContext =
        new MutableDecimalFormatContext(localeContext.getDecimalFormatContext());

    char decimalSeparator = getUserDecimalSeparator();
    if (decimalSeparator != '\u0000')
      axContext.setDecimalSeparator(decimalSeparator);

    char groupingSeparator = getUserGroupingSeparator();
    if (groupingSeparator != '\u0000')
      axContext.setGroupingSeparator(groupingSeparator);

    localeContext.setDecimalFormatContext(axContext);


    // setTimeZone of the LocaleContext: the user offset is computed
    // against GMT from the current server date
    String serverTimeZoneCode = getServerTimeZoneCode();
    String userTimeZoneCode   = getUserTimeZoneCode();
    String baseTimeZoneCode   = "GMT";
    Date dateTo               = null;
    Date intDate = null;
    if(mTrxn!=null)
      dateTo = (Date) new Date(((Date) mTrxn.getCurrentDBDate().timestampValue()).getTime());
    else
      dateTo = (Date) new Date(System.currentTimeMillis());

    Date userDate = convertTimezone(dateTo, serverTimeZoneCode, userTimeZoneCode);
    intDate       = convertTimezone(userDate, userTimeZoneCode, baseTimeZoneCode);

    long diff = userDate.getTime()-intDate.getTime();
    int trOffset = (int) diff;
    if (userTimeZoneCode!=null)
      localeContext.setTimeZone(new SimpleTimeZone(trOffset, userTimeZoneCode));
    else
      localeContext.setTimeZone(new SimpleTimeZone(trOffset, ""));


    // get the Calendar.FIRST_DAY_OF_WEEK value and enable it
    String profWeekStartDay =
        mAppsContext.getProfileStore().getProfile("FND_CALENDAR_WEEK_START_DAY");

    int weekStartDay;
    try
    {
      weekStartDay = Integer.parseInt(profWeekStartDay);
    }
    catch (Exception e)
    {
      weekStartDay = 1;
    }

    MutableFirstDayOfWeekContext firstDayContext = new MutableFirstDayOfWeekContext();
    firstDayContext.setEnabled(true);
    firstDayContext.setFirstDayOfWeek(weekStartDay);

    localeContext.setFirstDayOfWeekContext(firstDayContext);

    return (LocaleContext) localeContext;
  }


  private final LocaleContext getUserLocaleContextInternalForNumberFormatting()
  {
    Locale uixLocale = getUIXLocale(getUserLocale());
    MutableLocaleContext localeContext = new MutableLocaleContext(uixLocale);

    // set the decimal formatting context for using separators other than
    // "." (dot). for decimal values
    MutableDecimalFormatContext axContext =
        new MutableDecimalFormatContext(localeContext.getDecimalFormatContext());

    char decimalSeparator = getUserDecimalSeparator();
    if (decimalSeparator != '\u0000')
      axContext.setDecimalSeparator(decimalSeparator);

    char groupingSeparator = getUserGroupingSeparator();
    if (groupingSeparator != '\u0000')
      axContext.setGroupingSeparator(groupingSeparator);

    localeContext.setDecimalFormatContext(axContext);
    return (LocaleContext) localeContext;
  }


  //---------------Access methods ----------------------------------------
  public Locale getUserLocale()
  {
    if (mLocale == null)
      mLocale = getUserDatabaseLocaleInternal();

    return mLocale;
  }


  public String getUserTranslationISOCode()
  {
    if (mTranslationISOCode == null)
      mTranslationISOCode = getUserTranslationISOCodeInternal();

    return mTranslationISOCode;
  }

  public LocaleContext getUserLocaleContext()
  {
    if (mLocaleContext == null)
      mLocaleContext = getUserLocaleContextInternal();
    return mLocaleContext;
  }

  private LocaleContext getUserLocaleContextForNumberFormatting()
  {
    if (mLocaleContextForNumberFormatting == null)
      mLocaleContextForNumberFormatting = getUserLocaleContextInternalForNumberFormatting();
    return mLocaleContextForNumberFormatting;
  }


  // will be true if NUMERIC DATE LANGUAGE is selected
  public boolean isNumericDateLanguage()
  {
    return mIsNumericDateLanguage;
  }


  // ------------ Public services --------------------------------------
  public Number stringToNumber(String s)
  {
    if (s == null) return null;
    Number n = null;
    try
    {
      n = (Number)getUserNumberFormatter().parseString(s, getUserLocaleContextForNumberFormatting());
    }
    catch (Exception e)
    {
      n = null;
    }
    return n;
  }

  public BigDecimal stringToBigDecimal(String s)
  {
    if (s == null) return null;
    BigDecimal n = null;
    try
    {
        OADecimalValidater f = (OADecimalValidater)getUserNumberFormatter();
        f.setParseBigDecimal(true);
        n = (BigDecimal)f.parseString(s, getUserLocaleContextForNumberFormatting());
        f.setParseBigDecimal(false);
    }
    catch (Exception e)
    {
        n = null;
    }
    return n;
  }

  public Number stringToNumber(String s, String mask)
  {
    if (s == null) return null;
    Number n = null;
    try
    {
      Formatter f = (Formatter) mGenericDecimalFormatter.get(mask);
      if( f == null )
      {
          f = new OADecimalValidater(mask, mask);
          mGenericDecimalFormatter.put(mask, f);
      }
      n = (Number) f.parseString(s, getUserLocaleContextForNumberFormatting());
    }
    catch (Exception e)
    {
      n = null;
    }
    return n;
  }

  public BigDecimal stringToBigDecimal(String s, String mask)
  {
    if (s == null) return null;
    BigDecimal n = null;
    try
    {
      OADecimalValidater f = (OADecimalValidater)
              mGenericDecimalFormatter.get(mask);
      if( f == null )
      {
          f = new OADecimalValidater(mask, mask);
          mGenericDecimalFormatter.put(mask, f);
      }
      f.setParseBigDecimal(true);
      n = (BigDecimal) f.parseString(s, getUserLocaleContextForNumberFormatting());
      f.setParseBigDecimal(false);
    }
    catch (Exception e)
    {
          n = null;
    }
    return n;
  }


  public String NumberToString(oracle.jbo.domain.Number a)
  {
    if (a == null) return null;
    return getUserNumberFormatter().formatObject(a,getUserLocaleContextForNumberFormatting());
  }

  public String bigDecimalToString(BigDecimal a)
  {
    if (a == null) return null;
    OADecimalValidater f = (OADecimalValidater) getUserNumberFormatter();
    f.setParseBigDecimal(true);
    String retVal = (String)
        f.formatObject(a,getUserLocaleContextForNumberFormatting());
    f.setParseBigDecimal(false);
    return retVal;
  }

  public String NumberToString(Number a, String mask)
  {
    if (a == null) return null;
    Formatter f = (Formatter) mGenericDecimalFormatter.get(mask);
    if( f == null )
    {
    	f = new OADecimalValidater(mask, mask);
    	mGenericDecimalFormatter.put(mask, f);
    }
    return f.formatObject(a, getUserLocaleContextForNumberFormatting());
  }

  public String bigDecimalToString(BigDecimal a, String mask)
  {
    if (a == null) return null;
    OADecimalValidater f = (OADecimalValidater)
                                        mGenericDecimalFormatter.get(mask);
    if( f == null )
    {
    	f = new OADecimalValidater(mask, mask);
    	mGenericDecimalFormatter.put(mask, f);
    }
    f.setParseBigDecimal(true);
    String retVal = (String)
        f.formatObject(a, getUserLocaleContextForNumberFormatting());
    f.setParseBigDecimal(false);
    return retVal;
  }

  public String NumberToString(Number a)
  {
    if (a == null) return null;
    return getUserNumberFormatter().formatObject(a,getUserLocaleContextForNumberFormatting());
  }

  public java.sql.Date stringToDate(String s, String dateFormatMask)
  {
    if (s == null) return null;
    java.sql.Date ret = null;
    try {
    	Formatter f = (Formatter) mGenericDateFormatter.get(dateFormatMask);
		if( f == null )
		{
			f = new OADateValidater(dateFormatMask, dateFormatMask);
			mGenericDateFormatter.put(dateFormatMask, f);
		}
      Date tmpDate = ((Date)f.parseString(s, getUserLocaleContext()));
      if (tmpDate != null)
        ret = new java.sql.Date(tmpDate.getTime());
    }
    catch (Exception e)
    { ret = null;}
    return ret;
  }

  public java.sql.Date stringToDate(String s, String dateFormatMask, int calendar_type)
  {
    if (s == null) return null;
    java.sql.Date ret = null;
    String cal = Integer.toString(calendar_type);
    // An empty mask stands for the user's date mask
    if("".equals(dateFormatMask)){
      dateFormatMask = getUserOracleDateFormat();
    }
    try
    {
      Formatter f = (Formatter) mGenericDateFormatter.get(dateFormatMask+cal);
      if( f == null )
      {
        f = new OADateValidater(dateFormatMask, dateFormatMask, calendar_type);
        mGenericDateFormatter.put(dateFormatMask+cal, f);
      }

      Date tmpDate = ((Date)f.parseString(s, getUserLocaleContext()));
      if (tmpDate != null)
        ret = new java.sql.Date(tmpDate.getTime());
    }
    catch (Exception e)
    { ret = null;}
    return ret;
  }

  public java.sql.Date stringToDate(String s, String dateFormatMask, String calName)
  {
    return stringToDate(s, dateFormatMask,getCalendarType(calName));
  }

  public java.sql.Date stringToDate(String s)
  {
    if (s == null) return null;
    java.sql.Date ret = null;

    String newS = convertDateToMask(s);
    try {
      Date d = (Date)getUserDateParser().parseString(newS, getUserLocaleContext());
      if (d != null)
        ret = new java.sql.Date(d.getTime());
    }
    catch (Exception e)
    { ret = null;}
    return ret;
  }

  /* Replaces the '-' or '.' separator of the date string with the
   * separator used by the user's date mask. Strings that already
   * contain two '/' are returned unchanged.
   */
  private String convertDateToMask(String s)
  {
    String mask = getDateFormatMask();
    int  msep  = '/', dsep=msep;

    int numSeps = OACommonUtils.countOccurence(s, '/');
    if (numSeps >= 2)//already in mask
      return s;

    if (mask.indexOf('-') != -1)
      msep = '-';
    else if (mask.indexOf('.') != -1)
      msep = '.';

    if (s.indexOf('-') != -1)
      dsep = '-';
    else if (s.indexOf('.') != -1)
      dsep = '.';
    if (dsep != msep)
      return s.replace((char)dsep, (char)msep);
    else
      return s;
  }

  public java.sql.Date stringToDateLong(String s)
  {
    return stringToDate(s);
  }

  public Timestamp stringToDateTime(String s)
  {
    if (s == null) return null;
    Timestamp ret = null;
    try {
      Date d = (Date) getUserDateTimeParser().parseString(s,getUserLocaleContext());
      if (d != null)
        ret = new Timestamp(d.getTime());
    }
    catch (Exception e)
    { ret = null;}
    return ret;
  }

 public Timestamp stringToDateTime(String s, String calName)
  {
    if (s == null || calName == null) return null;
    Timestamp ret = null;
    try {
      Date dd = stringToDate(s,getUserJavaDateFormat() + " HH:mm:ss",calName);
      if (dd != null)
        ret = new Timestamp(dd.getTime());
    }
    catch (Exception e){ ret = null;}
    return ret;
  }

  public Timestamp stringToDateTime(String s, int calType)
  {
    if (s == null) return null;
    Timestamp ret = null;
    try {
      Date dd = stringToDate(s,getUserJavaDateFormat() + " HH:mm:ss",calType);
      if (dd != null)
        ret = new Timestamp(dd.getTime());
    }
    catch (Exception e){ ret = null;}
    return ret;
  }

  public String dateToString(java.sql.Date a)
  {
    if (a == null) return null;
    return dateToString((Date)a);
  }

  public String dateToString(Date a, String dateFormatMask)
  {
    if (a == null)
      return null;
    String ret = null;
    try {
      Formatter f = (Formatter) mGenericDateFormatter.get(dateFormatMask);
      if( f == null )
      {
      	f = new OADateValidater(dateFormatMask, dateFormatMask);
      	mGenericDateFormatter.put(dateFormatMask, f);
      }
      ret = (String)f.formatObject(a,getUserLocaleContext());
    }
    catch(Exception e){
      ret = a.toString(); //REVISIT BACK TO ENGLISH
    }
    return ret;
  }

  public String dateToString(Date a, String dateFormatMask, int calendar_type)
  {
    if (a == null) return null;
    String cal =Integer.toString(calendar_type);
    String ret = null;
    // An empty mask stands for the user's date mask
    if("".equals(dateFormatMask)){
      dateFormatMask = getUserOracleDateFormat();
    }
    try {
      Formatter f = (Formatter) mGenericDateFormatter.get(dateFormatMask+cal);
      if( f == null )
      {
        f = new OADateValidater(dateFormatMask, dateFormatMask, calendar_type);
        mGenericDateFormatter.put(dateFormatMask+cal, f);
      }
      ret = (String)f.formatObject(a,getUserLocaleContext());
    }
    catch(Exception e){
      ret = a.toString(); //REVISIT BACK TO ENGLISH
    }
    return ret;
  }

  public String dateToString(Date d, String dateFormatMask, String lrc)
  {
    return dateToString(d,dateFormatMask,getCalendarType(lrc));
  }

  public String dateToString(Date a)
  {
    if (a == null) return null;
    String ret = null;
    try {
      ret = (String)getUserDateFormatter().formatObject(a,getUserLocaleContext());
    }
    catch(Exception e){
     ret = a.toString(); // REVISIT MAKE BACK TO ENGLISH
    }
    return ret;
  }

  public String dateToString(oracle.jbo.domain.Date d)
  {
    if (d == null)
      return null;
    return dateToString(((Date)d.dateValue()));
  }

  public String dateToStringLong(java.sql.Date a)
  {
    return dateToString(a);
  }

  public String dateToStringLong(oracle.jbo.domain.Date a)
  {
    return dateToString(a);
  }

  public String dateTimeToString(Date a)
  {
    if (a == null) return null;
    String ret = null;
    try {
      ret = (String)getUserDateTimeFormatter().formatObject(a,getUserLocaleContext());
    }
    catch(Exception e){
     ret = a.toString(); //REVISIT BACK TO ENGLISH
    }
    return ret;
  }

  public String dateTimeToString(Date a, String lrc)
  {
    if(a == null || lrc == null)
        return null;
     String ret = null;
     try{
        ret =  dateToString(a,getUserJavaDateFormat() + " HH:mm:ss", lrc);
     }
     catch(Exception e)
     {
        ret = a.toString();
     }
    return ret;
  }

  public String dateTimeToString(Date a,int calType)
  {
    if (a == null) return null;
    String ret = null;
    try {
        ret = (String)dateToString(a,getUserJavaDateFormat() + " HH:mm:ss", calType);
    }
    catch(Exception e){
     ret = a.toString();
    }
    return ret;
  }

  /**
   * Converts the given Date into a String for the given calendar type
   * using AppsCalendarFormatter.
   *
   * @param  dateValue    a Date object to convert
   * @param  type         the calendar type to convert to
   * @return              the String representation of the given date,
   *                      or null if dateValue is null
   */
  public String dateToCalendarString(Date dateValue, int type)
  {
      String ret = null;
      if(dateValue == null) return ret;
      return AppsCalendarFormatter.format(mAppsContext, dateValue,type);
  }

  public String formatCurrency(oracle.jbo.domain.Number n, String currency) throws SQLException
  {
    if (n == null) return null;
    if (currency != null)
      return CurrencyHelper.getFormattedNumericValue(this,mAppsContext,currency, n.doubleValue());
    else
      return NumberToString(n);
  }

  public String formatCurrency(BigDecimal n, String currency) throws SQLException
  {
    if (n == null) return null;
    if (currency != null)
      return CurrencyHelper.getFormattedNumericValue(this,mAppsContext,currency, n);
    else
      return bigDecimalToString(n);
  }

  public String formatCurrency(Number n, String currency) throws SQLException
  {
    if (n == null) return null;
    if (currency != null)
      return CurrencyHelper.getFormattedNumericValue(this,mAppsContext,currency, n.doubleValue());
    else
      return NumberToString(n);
  }

  public Number parseCurrency(String s, String currency)
  {
    if (s == null) return null;
    Number n=null;
    try {
      if (currency != null)
           n = new Double(CurrencyHelper.getNumericValue(this,mAppsContext, s,currency));
      else
        n = stringToNumber(s);
    }
    catch(Exception e){n=null;}
    return n;
  }

  public BigDecimal parseCurrencyToBigDecimal(String s, String currency)
  {
    if (s == null) return null;
    BigDecimal n=null;
    try {
      if (currency != null)
        n = CurrencyHelper.getBigDecimalValue(this,mAppsContext, s,currency);
      else
        n = stringToBigDecimal(s);
    }
    catch(Exception e){n=null;}
    return n;
  }

  // ----------- Support methods --------------------------------------

   public String getUserOracleDateFormat(){
      if (mUserOracleDataFormat == null) {
      mUserOracleDataFormat = mAppsContext.getNLSDateFormat();
       if (mUserOracleDataFormat == null)
       {
        mUserOracleDataFormat = mAppsContext.getProfileStore().getProfile("ICX_DATE_FORMAT_MASK");
               if(mUserOracleDataFormat != null)
               {
                   if(mUserOracleDataFormat.indexOf("YYYY")!=-1)
                   {
                       mUserOracleDataFormat = OACommonUtils.replace(mUserOracleDataFormat,"YYYY","RRRR");
                   }
                   else if(mUserOracleDataFormat.indexOf("YY")!=-1)
                   {
                       mUserOracleDataFormat = OACommonUtils.replace(mUserOracleDataFormat,"YY","RRRR");
                   }
                   else if(mUserOracleDataFormat.indexOf("RRRR")!=-1)
                   {
                       mUserOracleDataFormat = mUserOracleDataFormat;
                   }
                   else if(mUserOracleDataFormat.indexOf("RR")!=-1)
                   {
                       mUserOracleDataFormat = OACommonUtils.replace(mUserOracleDataFormat,"RR","RRRR");
                   }
               }
               else
               {
                   mUserOracleDataFormat = "DD-MON-RRRR";
               }

       }
     }
     return mUserOracleDataFormat;
   }

  public String getUserJavaDateFormat()
  {
    return OACommonUtils.oracleToJavaDateFormat(getUserOracleDateFormat(), isNumericDateLanguage());
  }
  public String getUserRRRRJavaDateFormat()
  {
    return OACommonUtils.oracleRRRRToJavaDateFormat(getUserOracleDateFormat(), isNumericDateLanguage());
  }
  // get the Oracle numeric character format for decimal separator
  // and grouping separator
  public String getUserOracleNumericCharacters()
  {
    String ret = mAppsContext.getEnvStore().getEnv("NLS_NUMERIC_CHARACTERS");
    if (ret == null) {
        ret = mAppsContext.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
        if (ret == null)
        {
          Connection conn = mAppsContext.getJDBCConnection(null,mAppsContext.getSessionId(),true);
          OAException ex =
              OACommonUtils.processAOLJErrorStack(mAppsContext.getErrorStack());
          if (ex != null)
            throw ex;
          if (conn == null)
            throw new OAException("Failed to establish the database connection.");		

          PreparedStatement stmt = null;
          ResultSet rs = null;
          try
          {
            stmt = (PreparedStatement) conn.prepareStatement(nlsQuery);
            ((OraclePreparedStatement)stmt).defineColumnType(1, java.sql.Types.VARCHAR, 64);
            ((OraclePreparedStatement)stmt).setString(1,"NLS_NUMERIC_CHARACTERS");

            rs = (ResultSet) stmt.executeQuery();

            if ( rs.next() )
            {
              ret = rs.getString(1);
            }
            if (ret == null)
              ret = ".,";
              mAppsContext.getEnvStore().setEnv("NLS_NUMERIC_CHARACTERS", ret);
              mAppsContext.setDBEnv(conn);
          }
          catch (SQLException se) {}
          finally {
            try { stmt.close();
                  rs.close();
                } catch (Exception e) {}
          }
        }
    }
    return ret;
  }

  // get the Oracle Decimal Separator
  public char getUserDecimalSeparator()
  {
    char ret = '\u0000'; // null char

    String nlsChars = getUserOracleNumericCharacters();
    if ( nlsChars == null || nlsChars.length() <= 0 )
      return ret;

    ret = nlsChars.charAt(0);
    return ret;
  }

  // get the Oracle Grouping Separator
  public char getUserGroupingSeparator()
  {
    char ret = '\u0000'; // null char

    String nlsChars = getUserOracleNumericCharacters();
    if ( nlsChars == null || nlsChars.length() <= 1 )
      return ret;

    ret = nlsChars.charAt(1);
    return ret;
  }


  public Formatter getUserNumberFormatter()
  {
    if (mNumberFormatter == null) {
      // use default null mask for decimal validater
      mNumberFormatter = new OADecimalValidater();
    }
    return mNumberFormatter;
  }

  public Formatter getUserNumberParser()
  {
    return getUserNumberFormatter();
  }

  // Formatters are cached per currency in a Hashtable
  public Formatter getUserCurrencyFormatter(String currency)
  {
    if (currency == null)
      return null;

    Formatter ret = null;

    if (mCurrencyFormatter == null)
      mCurrencyFormatter = new Hashtable(5);
    else if (mCurrencyFormatter.size() > 0)
      ret = (Formatter)mCurrencyFormatter.get(currency);

    if (ret == null)
    {
      ret = new OADecimalValidater(mAppsContext, currency);
      mCurrencyFormatter.put(currency, ret);
    }
    return ret;
  }

  public Formatter getUserCurrencyParser(String currency)
  {
    return getUserCurrencyFormatter(currency);
  }

  public Formatter getUserDateFormatter()
  {
    if (mDateFormatter == null) {
      mDateFormatter =
          new OADateValidater(getUserJavaDateFormat(), getUserJavaDateFormat(),getCalendarType(getUserCalendar()));
    }
    return mDateFormatter;
  }

  public Formatter getUserDateTimeFormatter()
  {
    if (mDateTimeFormatter == null) {
      mDateTimeFormatter =
          new OADateValidater(getUserJavaDateFormat() + " HH:mm:ss", getUserJavaDateFormat(),getCalendarType(getUserCalendar()));
    }
    return mDateTimeFormatter;
  }

  public Formatter getUserDateParser()
  {
    return getUserDateFormatter();
  }

  public Formatter getUserDateTimeParser()
  {
    return getUserDateTimeFormatter();
  }


  public String getDateFormatMaskExample()
  {
    if(mDateFormatMaskExample==null)
    {
      Date d = getExampleDate();
      mDateFormatMaskExample = dateToString(d);
    }
    return mDateFormatMaskExample;
  }

  private Date getExampleDate()
  {
    Date d = null;
    if (mTrxn != null)
      d = new Date(((Date) mTrxn.getCurrentDBDate().timestampValue()).getTime());
    else
      d = new Date(System.currentTimeMillis());

    if (d.getDate() <= 12)
      d = new Date(d.getTime() - (long)15 * 24 * 60 * 60 * 1000);
    d.setHours(19);
    d.setMinutes(45);
    d.setSeconds(0);

    return d;
  }

  public String getDateTimeFormatMaskExample()
  {
    if(mDateTimeFormatMaskExample==null)
    {
      Date d = getExampleDate();
      mDateTimeFormatMaskExample = dateTimeToString(d);
    }
    return mDateTimeFormatMaskExample;
  }

  public String getDateFormatMask()
  {
    return getUserOracleDateFormat();
  }

// ----------- Timezone API ---------------------------------------------

  public String getUserTimeZoneCode()
  {
    return getOracleTimezone().getUserTimezoneCode();
  }

  public int getUserTimeZoneID()
  {
    String tzCode = getUserTimeZoneCode();
    return getOracleTimezone().getTimezoneIDFromCode(tzCode);
  }

  public String getServerTimeZoneCode()
  {
    if (mServerTimezoneCode==null)
    {
      mServerTimezoneCode = getOracleTimezone().getServerTimezoneCode();
    }
    return mServerTimezoneCode;
  }

  public int getServerTimeZoneID()
  {
    String tzCode = getServerTimeZoneCode();
    return getOracleTimezone().getTimezoneIDFromCode(tzCode);
  }

  public Date getServerDate(Date userDate)
  {
    Date ret = null;

    try {
      ret = getOracleTimezone().convertUserToServerTimezone(userDate);
    }
    catch (Exception e)
    { ret = new Date(userDate.getTime()); }

    return ret;
  }

  public Date getUserDate(oracle.jbo.domain.Date serverDate)
  {
    Date ret = null;
    if (serverDate == null)
      return ret;
    ret = getUserDate(serverDate.timestampValue());
    return ret;
  }

  public Date getUserDate(Date serverDate)
  {
    Date ret = null;
    try {
       ret = getOracleTimezone().convertServerToUserTimezone(serverDate);
    }
    catch (Exception e)
    { ret = new Date(serverDate.getTime()); }
    return ret;
  }

  public Date convertTimezone(Date d, int tz_from_id, int tz_to_id)
  {
    String tz_from_code = getOracleTimezone().getTimezoneCodeFromID(tz_from_id);
    String tz_to_code = getOracleTimezone().getTimezoneCodeFromID(tz_to_id);
    return convertTimezone(d, tz_from_code, tz_to_code);
  }

  public String getTimezoneCodeFromID(int tz_id)
  {
    return getOracleTimezone().getTimezoneCodeFromID(tz_id);
  }

  public int getTimezoneIDFromCode(String tz_code)
  {
    return getOracleTimezone().getTimezoneIDFromCode(tz_code);
  }


  public String getTimezoneName(String tzCode)
  {
    return getOracleTimezone().getTimezoneNameFromCode(tzCode);
  }

  public Date convertTimezone(Date d, String tzFromCode, String tzToCode)
  {
    Date ret = null;
    try {
       ret = getOracleTimezone().convertTimezone(d, tzFromCode, tzToCode);
    }
    catch (Exception e)
    {
        OAException ex = OAException.wrapperException(e);
        throw ex;
    }
    return ret;
  }

  public String getOracleCurrencySymbol()
  {
    String ret = mAppsContext.getEnvStore().getEnv("NLS_CURRENCY");
    if (ret == null) {
      Connection conn = mAppsContext.getJDBCConnection(null, mAppsContext.getSessionId(),true);
          OAException ex =
              OACommonUtils.processAOLJErrorStack(mAppsContext.getErrorStack());
          if (ex != null)
            throw ex;
          if (conn == null)
            throw new OAException("Failed to establish the database connection.");		
      PreparedStatement stmt = null;
          ResultSet rs = null;
      try
      {
        stmt = (PreparedStatement) conn.prepareStatement(nlsQuery);
                ((OraclePreparedStatement)stmt).defineColumnType(1, java.sql.Types.VARCHAR, 64);
        ((OraclePreparedStatement)stmt).setString(1,"NLS_CURRENCY");
          rs = (ResultSet) stmt.executeQuery();
        if ( rs.next() )
           ret = rs.getString(1);
                mAppsContext.getEnvStore().setEnv("NLS_CURRENCY", ret);
      }
      catch (SQLException se) {}
          finally {
        try { stmt.close(); rs.close();} catch (Exception e) {}
      }
    }
    if (ret == null)
      ret = "$";
    return ret;
  }

// ----------- Canonical format API --------------------------------------

  public static String NumberToCanonical(oracle.jbo.domain.Number number)
  {
    return number.toString();
  }

  public static String NumberToCanonical(Number number)
  {
      String ret;
      try
      {
          oracle.jbo.domain.Number tNumber =
              new oracle.jbo.domain.Number(number);
          ret = NumberToCanonical(tNumber);
      }
      catch (Exception e)
      {
          ret = null;
      }
    return ret;
  }

  public static String bigDecimalToCanonical(BigDecimal number)
  {
      String ret;
      try
      {
          oracle.jbo.domain.Number tNumber =
              new oracle.jbo.domain.Number(number);
          ret = NumberToCanonical(tNumber);
      }
      catch (Exception e)
      {
          ret = null;
      }
    return ret;
  }

  public static Number canonicalToNumber(String number)
  {
      BigDecimal bigDecimal;
    Number ret = null;
      try
      {
          bigDecimal = new BigDecimal(number);
          ret = new Double(bigDecimal.doubleValue());
      }
      catch (Exception e)
      {
          ret = null;
      }
    return ret;
  }

  public static BigDecimal canonicalToBigDecimal(String number)
  {
    BigDecimal ret = null;
      try
      {
          ret = new BigDecimal(number);
      }
      catch (Exception e)
      {
      }
    return ret;
  }

  public static String dateToCanonical(oracle.jbo.domain.Date date)
{
  return dateToCanonical(date.timestampValue());
 }

  public static String dateToCanonical(Date date)
  {
    DateFormat df = getCanonicalDateFormat();
    return df.format(date);
  }

  public static Date canonicalToDate(String dateStr)
  {
    Date ret = null;
    DateFormat df = getCanonicalDateFormat();

    // a date without time part is parsed as midnight
    try
    {
        ret = df.parse(dateStr);
    }
    catch(Exception e)
    {
        try
        {
            ret = df.parse(dateStr+" 00:00:00");
        }
        catch(Exception b)
        {
        }
    }

    return ret;
  }

  // ----------- Helper methods -------------------------------------------
  private static synchronized DateFormat getCanonicalDateFormat()
  {
    if (sCanonicalDateFormat == null)
      sCanonicalDateFormat =
          new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
    return (DateFormat) sCanonicalDateFormat.clone();
  }

 //////////////// Native Proxy Support. /////////////////////////
    /**
     * @return Java friendly name of the native client encoding
     */
  public  String getJAVAClientEncoding()
  {
        String pro = mAppsContext.getProfileStore().getProfile("FND_NATIVE_CLIENT_ENCODING");
        String RetIANACS = null;
        if(pro == null || "".equals(pro))
        {
            if (mTrxn != null)
                RetIANACS = mTrxn.getClientIANAEncoding();
        }
        else
        {
            RetIANACS = NLSMapper.getCharset(10,11,pro);
        }
        return RetIANACS;
    }
    public  String getUserCalendar()
    {
      if(mUserCalendar==null)
      {
         mUserCalendar = mAppsContext.getProfileStore().getProfile("FND_FORMS_USER_CALENDAR");
         if(mUserCalendar==null)
            mUserCalendar = "GREGORIAN";
      }
      return mUserCalendar;
    }

    // 0 Gregorian, 4 Arabic Hijrah, 3 English Hijrah, 2 Thai Buddha
    public int getCalendarType(String calName)
 {
    if ("GREGORIAN".equalsIgnoreCase(calName))
       return 0;
        else if ("ARABIC HIJRAH".equalsIgnoreCase(calName))
	    return 4;
        else if ("ENGLISH HIJRAH".equalsIgnoreCase(calName))
 	    return 3;
        else if ("THAI BUDDHA".equalsIgnoreCase(calName))
 	    return 2;
        else
    return 0;
 }

  public void clearUserCalendar()
  {
	  mUserCalendar = null;
  }

  public boolean isLightWeightLanguage()
  {
    if(mLwLanguages==null)
    {
      mLwLanguages = new ConcurrentHashMap();

      Connection conn = null;
      try
      {
        conn = mAppsContext.getExtraJDBCConnection(this,mAppsContext.getSessionId());

        String sql = lwmlsOnlyQuery;
        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = stmt.executeQuery();
        // Contains all the languages for out LWT
        while (rs.next())
        {
          String langCode = NLSMapper.getLanguage(10,13,rs.getString(1));
          if (langCode != null)
          {
            mLwLanguages.put(langCode, true);
          }
        }
        rs.close();
        stmt.close();
      }
      catch (Exception exc) {}
      finally
      {
        if(conn!=null)
          mAppsContext.releaseExtraJDBCConnection((Object)conn);
      }


      String tmplangs = mAppsContext.getProfileStore().getProfile("FND_LTWGT_LANGUAGES");
      // User has used session profile
      if(tmplangs != null && !"".equals(tmplangs))
      {
        String[] tmplangslist = tmplangs.split(":");
        // populate languages for user specified session profile.
        for (String lang : tmplangslist)
        {
          mLwLanguages.put(lang.trim(),true);
        }
      }
    }
    return mLwLanguages.get(mAppsContext.getCurrLangCode())!=null;
  }// End-of-Method-isLightWeightLanguage
}
