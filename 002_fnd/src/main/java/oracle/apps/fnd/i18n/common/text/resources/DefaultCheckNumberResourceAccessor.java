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
     * Fills the tables. A language table maps a rule name ("default" for the integer part,
     * "minus" for negatives, "decimal" for the fraction in words) to an array of lines
     * "number/pow/digit:elems", in ascending order; DefaultCheckNumberFormatter uses the line
     * whose number and digit count exactly match, else the last line at or below the number.
     * elems are 11 fields split by ";", each in "[...]" so empty ones survive: prefix;
     * prefix rule (for number / pow); body; suffix rule (for number % pow); text before the
     * suffix words; text after them; format rule; text when the suffix is omitted; omit the
     * suffix when number % pow is 0; suffix; fixed text (written as is when not empty).
     * Only English is defined. The other language tables stay empty and are not registered,
     * so their locales fall back to English.
     */
    static
    {
        en_Def = new Hashtable();
        en_Def.put("default", new String[] {
            "0/1/1:[];[];[];[];[];[];[];[];[false];[];[zero]",
            "1/1/1:[];[];[];[];[];[];[];[];[false];[];[one]",
            "2/1/1:[];[];[];[];[];[];[];[];[false];[];[two]",
            "3/1/1:[];[];[];[];[];[];[];[];[false];[];[three]",
            "4/1/1:[];[];[];[];[];[];[];[];[false];[];[four]",
            "5/1/1:[];[];[];[];[];[];[];[];[false];[];[five]",
            "6/1/1:[];[];[];[];[];[];[];[];[false];[];[six]",
            "7/1/1:[];[];[];[];[];[];[];[];[false];[];[seven]",
            "8/1/1:[];[];[];[];[];[];[];[];[false];[];[eight]",
            "9/1/1:[];[];[];[];[];[];[];[];[false];[];[nine]",
            "10/1/2:[];[];[];[];[];[];[];[];[false];[];[ten]",
            "11/1/2:[];[];[];[];[];[];[];[];[false];[];[eleven]",
            "12/1/2:[];[];[];[];[];[];[];[];[false];[];[twelve]",
            "13/1/2:[];[];[];[];[];[];[];[];[false];[];[thirteen]",
            "14/1/2:[];[];[];[];[];[];[];[];[false];[];[fourteen]",
            "15/1/2:[];[];[];[];[];[];[];[];[false];[];[fifteen]",
            "16/1/2:[];[];[];[];[];[];[];[];[false];[];[sixteen]",
            "17/1/2:[];[];[];[];[];[];[];[];[false];[];[seventeen]",
            "18/1/2:[];[];[];[];[];[];[];[];[false];[];[eighteen]",
            "19/1/2:[];[];[];[];[];[];[];[];[false];[];[nineteen]",
            "20/10/2:[];[];[twenty];[default];[-];[];[];[];[true];[];[]",
            "30/10/2:[];[];[thirty];[default];[-];[];[];[];[true];[];[]",
            "40/10/2:[];[];[forty];[default];[-];[];[];[];[true];[];[]",
            "50/10/2:[];[];[fifty];[default];[-];[];[];[];[true];[];[]",
            "60/10/2:[];[];[sixty];[default];[-];[];[];[];[true];[];[]",
            "70/10/2:[];[];[seventy];[default];[-];[];[];[];[true];[];[]",
            "80/10/2:[];[];[eighty];[default];[-];[];[];[];[true];[];[]",
            "90/10/2:[];[];[ninety];[default];[-];[];[];[];[true];[];[]",
            "100/100/3:[];[default];[ hundred];[default];[ ];[];[];[];[true];[];[]",
            "1000/1000/4:[];[default];[ thousand];[default];[ ];[];[];[];[true];[];[]",
            "1000000/1000000/7:[];[default];[ million];[default];[ ];[];[];[];[true];[];[]",
            "1000000000/1000000000/10:[];[default];[ billion];[default];[ ];[];[];[];[true];[];[]"
        });
        en_Def.put("minus", new String[] {
            "0/1/1:[minus ];[];[];[];[];[];[default];[];[false];[];[]"
        });
        en_Def.put("decimal", new String[] {
            "0/1/1:[];[];[];[];[];[];[default];[];[false];[];[]"
        });

        de_Def = new Hashtable();
        enGB_Def = new Hashtable();
        eo_Def = new Hashtable();
        es_Def = new Hashtable();
        fa_Def = new Hashtable();
        faAF_Def = new Hashtable();
        fr_Def = new Hashtable();
        frBE_Def = new Hashtable();
        frCA_Def = new Hashtable();
        frCH_Def = new Hashtable();
        ga_Def = new Hashtable();
        it_Def = new Hashtable();
        iw_Def = new Hashtable();
        ja_Def = new Hashtable();
        ko_Def = new Hashtable();
        mt_Def = new Hashtable();
        nl_Def = new Hashtable();
        pl_Def = new Hashtable();
        pt_Def = new Hashtable();
        ru_Def = new Hashtable();
        sv_Def = new Hashtable();
        th_Def = new Hashtable();
        uk_Def = new Hashtable();
        zh_Def = new Hashtable();
        zhTW_Def = new Hashtable();
        ar_Def = new Hashtable();
        hr_Def = new Hashtable();
        cs_Def = new Hashtable();
        fi_Def = new Hashtable();
        el_Def = new Hashtable();
        hu_Def = new Hashtable();
        sr_Def = new Hashtable();
        sh_Def = new Hashtable();
        lt_Def = new Hashtable();
        ro_Def = new Hashtable();
        sk_Def = new Hashtable();
        sl_Def = new Hashtable();
        sq_Def = new Hashtable();
        tr_Def = new Hashtable();
        vi_Def = new Hashtable();
        id_Def = new Hashtable();
        no_Def = new Hashtable();
        kk_Def = new Hashtable();

        // FALLBACK_LOCALE is the language-only "en" locale, so this one key serves both the "en"
        // lookup and the fallback.
        m_RuleDefinition.put(FALLBACK_LOCALE, en_Def);

        DefaultAndData = new Hashtable();
        DefaultAndData.put(FALLBACK_LOCALE, " and ");
        Fraction1AndData = new Hashtable();
        Fraction1AndData.put(FALLBACK_LOCALE, " and ");
        Fraction2ZeroData = new Hashtable();
        Fraction2ZeroData.put(FALLBACK_LOCALE, "0");
        DEFAULT_DECIMAL_STYLE_MAP = new Hashtable();
        DEFAULT_DECIMAL_STYLE_MAP.put(FALLBACK_LOCALE, new Integer(DECIMAL_STYLE_DEFAULT));
    }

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
    // tries fr_CA, then fr, then en. FALLBACK_LOCALE always has definitions (en_Def), so
    // m_RuleDefLocale is never left null.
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
