package oracle.apps.fnd.i18n.common.text.resources;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Supplies default check number resources. Holds the version constants, the locale
 * and formatting state, and the per-language rule tables and data holders used by
 * the accessor.
 */
public class DefaultCheckNumberResourceAccessor extends CheckNumberResourceAccessor {
    public final static String RCS_ID = "$Header: DefaultCheckNumberResourceAccessor.java 120.4.12020000.14 2018/04/12 01:55:21 devuser ship $";
    /**
     * The call runs once, when the class is loaded, and gets this header and the package name.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.i18n.common.text.resources");

    /**
     * Built with an empty country, so it names only the language.
     */
    private final static Locale FALLBACK_LOCALE = new Locale("en", "");
    private Locale m_Locale;
    /**
     * DECIMAL_STYLE_DEFAULT is a compile-time constant, so this field starts at 10 even though the
     * constant is declared further down.
     */
    private int m_DecimalStyle = DECIMAL_STYLE_DEFAULT;
    private String m_AndString = " ";
    private String m_ZeroString = "x";

    private Hashtable m_RuleDefLocale;
    private DecimalFormatSymbols m_DecimalFormatSymbols;

    /**
     * This table is static, so one instance is shared by every accessor. Hashtable synchronizes
     * each single call.
     */
    private static final Hashtable m_RuleDefinition = new Hashtable();

    private static final Hashtable da_Def = new Hashtable();
    /**
     * These tables are blank finals, so each must be assigned exactly once during static
     * initialization, or the class will not compile.
     */
    private static final Hashtable de_Def;
    private static final Hashtable en_Def;
    private static final Hashtable enGB_Def;
    private static final Hashtable eo_Def;
    private static final Hashtable es_Def;
    private static final Hashtable fa_Def;
    private static final Hashtable faAF_Def;
    private static final Hashtable fr_Def;
    private static final Hashtable frBE_Def;
    private static final Hashtable frCA_Def;
    private static final Hashtable frCH_Def;
    private static final Hashtable ga_Def;
    private static final Hashtable it_Def;
    private static final Hashtable iw_Def;
    private static final Hashtable ja_Def;
    private static final Hashtable ko_Def;
    private static final Hashtable mt_Def;
    private static final Hashtable nl_Def;
    private static final Hashtable pl_Def;
    private static final Hashtable pt_Def;
    private static final Hashtable ru_Def;
    private static final Hashtable sv_Def;
    private static final Hashtable th_Def;
    private static final Hashtable uk_Def;
    private static final Hashtable zh_Def;
    private static final Hashtable zhTW_Def;
    private static final Hashtable ar_Def;
    private static final Hashtable hr_Def;
    private static final Hashtable cs_Def;
    private static final Hashtable fi_Def;
    private static final Hashtable el_Def;
    private static final Hashtable hu_Def;
    private static final Hashtable sr_Def;
    private static final Hashtable sh_Def;
    private static final Hashtable lt_Def;
    private static final Hashtable ro_Def;
    private static final Hashtable sk_Def;
    private static final Hashtable sl_Def;
    private static final Hashtable sq_Def;
    private static final Hashtable tr_Def;
    private static final Hashtable vi_Def;
    private static final Hashtable id_Def;
    private static final Hashtable no_Def;
    private static final Hashtable kk_Def;

    /**
     * These holders are static but not final, so a reassignment changes them for all instances.
     */
    private static Hashtable DefaultAndData;
    private static Hashtable Fraction1AndData;
    private static Hashtable Fraction2ZeroData;
    private static final int DECIMAL_STYLE_DEFAULT = 10;
    private static Hashtable DEFAULT_DECIMAL_STYLE_MAP;

  /**
   * Default ResourceBundle accessor constructor with locale
   *
   * @param locale   Instance locale
   */
  public DefaultCheckNumberResourceAccessor(Locale locale)
  {
    super();
    // The locale is resolved first, so the symbols, style, "and" and zero lookups below are keyed
    // by the locale that has rule definitions, not the one requested. A null locale throws,
    // because Hashtable rejects null keys.
    m_Locale = initRuleDefLocale(locale);
    m_DecimalFormatSymbols = new DecimalFormatSymbols(m_Locale);
    // The style must be set before initAndData and initZeroString, since both branch on it.
    initDecimalStyle(m_Locale);
    initAndData(m_Locale, m_DecimalStyle);
    initZeroString(m_Locale, m_DecimalStyle);
  }

  /**
   * Default ResourceBundle accessor constructor with locale and decimal style
   *
   * @param locale   Instance locale
   * @param style    Display decimal style
   */
  public DefaultCheckNumberResourceAccessor(Locale locale, int style)
  {
    super();
    m_Locale = initRuleDefLocale(locale);
    m_DecimalFormatSymbols = new DecimalFormatSymbols(m_Locale);
    // An explicit style replaces the locale's default style, so DEFAULT_DECIMAL_STYLE_MAP is not
    // consulted.
    m_DecimalStyle = style;
    initAndData(m_Locale, m_DecimalStyle);
    initZeroString(m_Locale, m_DecimalStyle);
  }

  /**
   * Finds the rule definitions for the locale, falling back to the language
   * alone and then to the fallback locale.
   *
   * @param locale   Requested locale
   * @return Locale whose rule definitions are used
   */
  private Locale initRuleDefLocale(Locale locale)
  {
    // Tries the exact locale, then the language alone, then FALLBACK_LOCALE. For example fr_CA
    // tries fr_CA, then fr, then en. If none has definitions, m_RuleDefLocale stays null and
    // FALLBACK_LOCALE is returned.
    Locale loc = locale;
    Hashtable ht = (Hashtable)m_RuleDefinition.get(locale);
    if (ht == null)
    {
      loc = new Locale(locale.getLanguage(),"" );
      ht = (Hashtable)m_RuleDefinition.get(loc);
    }
    if (ht == null)
    {
      loc = FALLBACK_LOCALE;
      ht = (Hashtable)m_RuleDefinition.get(loc);
    }
    m_RuleDefLocale = ht;
    return loc;
  }

  /**
   * Initialize And data string
   *
   * @param locale   Instance locale
   * @param style    Amount decimal style
   */
  private void initAndData(Locale locale, int style)
  {
    String andStr = (String)DefaultAndData.get(locale);
    if (andStr == null)
    {
      andStr = (String)DefaultAndData.get(new Locale(locale.getLanguage(),""));
    }
    if (andStr != null)
    {
      m_AndString = andStr;
    }
    // With style 10, a Fraction1AndData entry overrides the default "and" string. If no entry
    // exists, the earlier value is kept.
    if (style == 10)
    {
      andStr = (String)Fraction1AndData.get(locale);
      if (andStr == null)
      {
        andStr = (String)Fraction1AndData.get(new Locale(locale.getLanguage(),""));
      }
      if (andStr != null)
      {
        m_AndString = andStr;
      }
    }
    else
    if (style == 11)
    {
      // Style 11 always uses "/" as the separator, whatever DefaultAndData holds.
      m_AndString = "/";
      String zeroStr = (String)Fraction2ZeroData.get(locale);
      if (zeroStr == null)
      {
        zeroStr = (String)Fraction2ZeroData.get(new Locale(locale.getLanguage(),""));
        if (zeroStr != null)
        {
          m_ZeroString = zeroStr;
        }
      }
    }
  }

  /**
   * Initialize Zero display String value
   *
   * @param locale   Instance locale
   * @param style    Amount decimal style
   */
  private void initZeroString(Locale locale, int style)
  {
    // Only style 11 changes the zero string. Every other style keeps "x".
    if (style == 11)
    {
      String zeroStr = (String)Fraction2ZeroData.get(locale);
      if (zeroStr == null)
      {
        zeroStr = (String)Fraction2ZeroData.get(new Locale(locale.getLanguage(),""));
        if (zeroStr != null)
        {
          m_ZeroString = zeroStr;
        }
      }
      else
      {
        m_ZeroString = zeroStr;
      }
    }
  }

  /**
   * Locale related default decimal style
   *
   * @param locale   Instance locale
   */
  private void initDecimalStyle(Locale locale)
  {
    Integer defaultDecimalStyle = (Integer)DEFAULT_DECIMAL_STYLE_MAP.get(locale);
    if (defaultDecimalStyle == null)
    {
      defaultDecimalStyle = (Integer)DEFAULT_DECIMAL_STYLE_MAP.get(new Locale(locale.getLanguage(),""));
    }
    // Locales with no entry, even by language alone, get style 10, the same as the field's initial
    // value.
    if (defaultDecimalStyle == null)
    {
      m_DecimalStyle = 10;
    }
    else
    {
      m_DecimalStyle = defaultDecimalStyle.intValue();
    }
  }

  /**
   * Get Instance locale
   *
   * @return Instance locale
   */
  @Override
  public Locale getLocale()
  {
    return m_Locale;
  }

  /**
   * Get CheckNumber pattern definitions
   *
   * @return CheckNumber pattern definitions
   */
  @Override
  public Hashtable getRuleDefinition()
  {
    return m_RuleDefLocale;
  }

  /**
   * Get And String data
   *
   * @return And String data
   */
  @Override
  public String getAndData()
  {
    return m_AndString;
  }

  /**
   * Get Zero display String
   *
   * @return Zero display String
   */
  @Override
  public String getZeroString()
  {
    return m_ZeroString;
  }

  /**
   * Get Decimal style
   *
   * @return Decimal style
   */
  @Override
  public int getDecimalStyle()
  {
    return m_DecimalStyle;
  }

  /**
   * Default Decimal format symbols
   *
   * @return Default Decimal format symbols
   */
  @Override
  public DecimalFormatSymbols getDecimalFormatSymbols()
  {
    return m_DecimalFormatSymbols;
  }

};
