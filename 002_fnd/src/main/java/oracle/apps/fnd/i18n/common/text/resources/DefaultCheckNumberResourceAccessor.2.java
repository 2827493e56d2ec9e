package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Supplies the default locale-specific check number resources: the rule
 * definitions, the "and" string, the zero display string, the decimal style
 * and the decimal format symbols.
 */
public class DefaultCheckNumberResourceAccessor extends CheckNumberResourceAccessor
{
  private static final Locale FALLBACK_LOCALE = new Locale("en", "");

  private Locale m_Locale;
  private int m_DecimalStyle = 10;
  private String m_AndString = " "; // delimiter
  private String m_ZeroString = "x";
  private Hashtable m_RuleDefLocale;
  private DecimalFormatSymbols m_DecimalFormatSymbols;

  private static final Hashtable m_RuleDefinition = new Hashtable();

  private static Hashtable DefaultAndData;

  private static Hashtable Fraction1AndData;

  private static Hashtable Fraction2ZeroData;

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

}
