package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.CalendarResourceAccessor;
import oracle.apps.fnd.i18n.common.text.resources.DateResourceAccessor;
import oracle.apps.fnd.i18n.common.util.Calendar;

/**
 * SimpleDateFormat をキャッシュして日付のフォーマット・解析を行う DateFormatter.
 */
class DefaultDateFormatter extends DateFormatter
{
    public static final String RCS_ID = "$Header: DefaultDateFormatter.java 120.5 2011/06/27 19:06:47 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
        "$Header: DefaultDateFormatter.java 120.5 2011/06/27 19:06:47 devuser ship $",
        "oracle.apps.fnd.i18n.common.text");

    /**
     * <p> フォーマットするDateFormatをキャッシュする際のキャッシュ数 </p>
     */
    private static final int CACHE_SIZE = 100;

    /**
     * <p> キャッシュされたDateFormatオブジェクト </p>
     * <p>
     * ruleType, パターンと resourceType がKeyになっている Hashtable.
     * </p>
     */
    private Hashtable m_CachedDateFormat = new Hashtable(CACHE_SIZE);

    /**
     * キャッシュされたDateFormatSymbols.
     */
    private static Hashtable m_CachedDateFormatSymbols = new Hashtable(100);

    private Locale m_Locale;

    private Locale m_BaseLocale;

    /**
     * デフォルトのタイムゾーンと指定されたロケールでこのDateFormatterを構築します.
     * @param locale ロケール
     */
    DefaultDateFormatter(Locale locale)
    {
        this(TimeZone.getDefault(), locale);
    }

    /**
     * 指定されたタイムゾーンとロケールでこのDateFormatterを構築します.
     * @param zone タイムゾーン
     * @param locale ロケール
     */
    DefaultDateFormatter(TimeZone zone, Locale locale)
    {
        m_Locale = locale;
        m_BaseLocale = locale;
        mCalendar = Calendar.getInstance(zone, locale);
    }

    /**
     * 指定されたパターンで日付をフォーマットします.
     * @param date フォーマット対象のdate
     * @param ruleType パターンのタイプ
     * @param rule パターン文字列
     * @param resourceType リソースのタイプ
     */
    public String format(Date date, int ruleType, String rule, int resourceType)
    {
        return getDateFormat(ruleType, rule, resourceType).format(date);
    }

    /**
     * 指定されたスタイルに対応するロケールの日時フォーマットマスクで日付をフォーマットします.
     * @param date フォーマットされる日付
     * @param ruleType 日付と時刻のスタイル
     * @param resourceType リソースのタイプ
     */
    public String format(Date date, int ruleType, int resourceType)
    {
        // The cache type is fixed at 11 and ruleType only selects the locale's mask. For mask
        // "dd-MMM-yyyy" and resource type 2 the key is "11dd-MMM-yyyy2".
        return getDateFormat(11,
            CalendarResourceAccessor.getDateTimeFormatMask(ruleType, m_Locale),
            resourceType).format(date);
    }

    /**
     * 指定されたパターンでTimestampをフォーマットします.
     * @param date フォーマットされる日付
     * @param ruleType パターンのタイプ
     * @param rule パターン文字列
     * @param resourceType リソースのタイプ
     */
    public String format(Timestamp date, int ruleType, String rule, int resourceType)
    {
        return getDateFormat(ruleType, rule, resourceType).format(date);
    }

    /**
     * 指定されたスタイルに対応するロケールの日時フォーマットマスクでTimestampをフォーマットします.
     * @param date フォーマットされる日付
     * @param ruleType 日付と時刻のスタイル
     * @param resourceType リソースのタイプ
     */
    public String format(Timestamp date, int ruleType, int resourceType)
    {
        return getDateFormat(11,
            CalendarResourceAccessor.getDateTimeFormatMask(ruleType, m_Locale),
            resourceType).format(date);
    }

    /**
     * 指定されたスタイルに対応するロケールの日時フォーマットマスクで文字列を解析します.
     * @param str_date 解析される文字列
     * @param ruleType 日付と時刻のスタイル
     * @param resourceType リソースのタイプ
     * @return Date 解析された日付値
     * @exception ParseException 解析に失敗した場合
     */
    public Date parse(String str_date, int ruleType, int resourceType)
            throws ParseException
    {
        return getDateFormat(11,
            CalendarResourceAccessor.getDateTimeFormatMask(ruleType, m_Locale),
            resourceType).parse(str_date);
    }

    /**
     * 指定されたパターンで文字列を解析します.
     * @param strDate 解析される文字列
     * @param ruleType パターンのタイプ
     * @param rule パターン文字列
     * @param resourceType リソースのタイプ
     * @return Date 解析された日付値
     * @exception ParseException 解析に失敗した場合
     */
    public Date parse(String strDate, int ruleType, String rule, int resourceType)
        throws ParseException
    {
        return getDateFormat(ruleType, rule, resourceType).parse(strDate);
    }

    /**
     * TimeZoneを設定し、キャッシュされているDateFormatにも設定します.
     * @param zone タイムゾーンの設定
     */
    public void setTimeZone(TimeZone zone)
    {
        super.setTimeZone(zone);

        // Without this, cached formats would keep the old zone. New formats take the zone from
        // mCalendar only in locale-calendar mode.
        for (Enumeration dateFormats = m_CachedDateFormat.elements();
             dateFormats.hasMoreElements();)
        {
            ((SimpleDateFormat) dateFormats.nextElement()).setTimeZone(zone);
        }
    }

    /**
     * カレンダーを設定し、キャッシュされているDateFormatにも設定します.
     * @param calendar 設定するカレンダー
     */
    public void setCalendar(Calendar calendar)
    {
        super.setCalendar(calendar);
        // Types 1 and 5 switch to a JCAL or ROCCAL variant locale for matching languages and
        // countries; other types use the locale given at construction. The locale switch only
        // reaches formats created afterwards, since cache keys hold no locale; existing entries
        // keep their masks and take the calendar's names.
        m_Locale = m_BaseLocale;
        switch (calendar.getType())
        {
            case 1 :
                String lang = m_Locale.getLanguage().toLowerCase(Locale.US);
                String country = m_Locale.getCountry().toUpperCase(Locale.US);
                if ((lang.equals("ja") || lang.equals("en"))
                    && (country.equals("JP") || country.equals("")))
                {
                    m_Locale = new Locale(lang, country, "JCAL");
                    break;
                }
                break;
            case 5 :
                lang = m_Locale.getLanguage().toLowerCase(Locale.US);
                country = m_Locale.getCountry().toUpperCase(Locale.US);
                if ((lang.equals("zh") || lang.equals("en"))
                    && (country.equals("TW") || country.equals("")))
                {
                    m_Locale = new Locale(lang, country, "ROCCAL");
                    break;
                }
            default :
                break;
        }
        for (Enumeration dateFormats = m_CachedDateFormat.elements();
             dateFormats.hasMoreElements();)
        {
            ((SimpleDateFormat) dateFormats.nextElement()).setCalendar(calendar);
        }
    }

    /**
     * キャッシュからSimpleDateFormatを取得します.
     * キャッシュ上に無い場合は作成し、キャッシュに保存します.
     * <p>
     * key = ruleType + rule + resourceType
     * </p>
     * @param ruleType パターンのタイプ
     * @param rule パターン文字列
     * @param resourceType リソースのタイプ
     * @return SimpleDateFormat 指定されたパターンのフォーマット.
     *          パターンがnullの場合にはnullを返します.
     */
    private synchronized SimpleDateFormat getDateFormat(
        int ruleType, String rule, int resourceType)
    {
        if (rule == null)
        {
            return null;
        }
        else
        {
            // Synchronized so lookup, creation and put happen atomically per instance. The key is
            // int + String + int concatenation: 3, "yyyy/MM/dd" and 1 give "3yyyy/MM/dd1".
            SimpleDateFormat format = (SimpleDateFormat) m_CachedDateFormat.get(
                ruleType + rule + resourceType);
            if (format == null)
            {
                format = new SimpleDateFormat(
                    ruleType, rule, getDateFormatSymbols(m_Locale, resourceType));
                format.setCalendar(mCalendar);
                if (format.isLocaleCalendarMode())
                {
                    format.setTimeZone(mCalendar.getTimeZone());
                }

                // 2桁年の解釈の起点をリソースから設定する
                format.set2DigitYearStart(DateResourceAccessor.getInstance(
                        m_Locale, resourceType).get2DigitYearStart());

                // CACHE_SIZE only sets the initial capacity. Entries are never removed here, so
                // the cache grows with each distinct key.
                m_CachedDateFormat.put(ruleType + rule + resourceType, format);
            }

            return format;
        }
    }

    /**
     * This cache is shared by all instances and keyed by locale string plus resource type, e.g.
     * "ja_JP_JCAL" and 2 give "ja_JP_JCAL2". The method is static and unsynchronized, so two
     * threads may both build symbols for one key, and the later put wins.
     */
    private static DateFormatSymbols getDateFormatSymbols(Locale locale, int resourceType)
    {
        DateFormatSymbols symbols = (DateFormatSymbols)
            m_CachedDateFormatSymbols.get(locale.toString() + resourceType);
        if (symbols == null)
        {
            symbols = new DateFormatSymbols(locale, resourceType);
            m_CachedDateFormatSymbols.put(locale.toString() + resourceType, symbols);
        }
        return symbols;
    }
}
