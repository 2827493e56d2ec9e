/*
 * Exposes the number-formatting symbols of one locale by delegating each getter to a
 * DecimalFormatSymbols created in the constructor. The three currency-related getters call their
 * DecimalFormatSymbols methods through reflection and never throw. When the call fails they return
 * a fallback instead: an empty string for the two currency symbols, and the ordinary decimal
 * separator for the monetary one. NumberResourceAccessor caches instances, so one object may serve
 * many callers for the same locale.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.lang.reflect.Method;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class uses full sets of Java class library.
 */
class JavaNumberResourceAccessor extends NumberResourceAccessor
{
  public static final String RCS_ID =
    "$Header: JavaNumberResourceAccessor.java 120.1 2006/08/25 21:31:25 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources");
  
  private DecimalFormatSymbols m_DecimalFormatSymbols;
  public JavaNumberResourceAccessor(Locale locale)
  { 
    // Every getter reads this one object, so all symbols reflect the locale passed here; the field
    // is not reassigned afterwards.
    m_DecimalFormatSymbols = new DecimalFormatSymbols(locale);
  }

  public char getZeroDigitRes(){
    return m_DecimalFormatSymbols.getZeroDigit();
  }
  public char getGroupingSeparatorRes(){
    return m_DecimalFormatSymbols.getGroupingSeparator();
  }
  public char getDecimalSeparatorRes(){
    return m_DecimalFormatSymbols.getDecimalSeparator();
  }
  public char getPerMillRes(){
    return m_DecimalFormatSymbols.getPerMill();
  }
  public char getPercentRes(){
    return m_DecimalFormatSymbols.getPercent();
  }
  public char getDigitRes(){
    return m_DecimalFormatSymbols.getDigit();
  }
  public char getPatternSeparatorRes(){
    return m_DecimalFormatSymbols.getPatternSeparator();
  }
  public String getInfinityRes(){
    return m_DecimalFormatSymbols.getInfinity();
  }
  public String getNaNRes(){
    return m_DecimalFormatSymbols.getNaN();
  }
  public char getMinusSignRes(){
    return m_DecimalFormatSymbols.getMinusSign();
  }
  public String getCurrencySymbolRes(){
    try{
      // called through reflection; an empty string is returned on failure
      Method method = DecimalFormatSymbols.class.getMethod("getCurrencySymbol", null);
      // NoSuchMethodException and every other exception from the lookup or the invocation take the
      // same path. An empty result can therefore mean either a failed call or a locale whose
      // symbol is empty.
      return (String)method.invoke(m_DecimalFormatSymbols, null);
    }
    catch(NoSuchMethodException e){ return ""; }
    catch(Exception e){ return ""; }
  }
  public String getInternationalCurrencySymbolRes(){
    try{
      // called through reflection; an empty string is returned on failure
      Method method = DecimalFormatSymbols.class.getMethod("getInternationalCurrencySymbol", null);
      // Same reflective pattern and failure handling as getCurrencySymbolRes, applied to the
      // international currency symbol.
      return (String)method.invoke(m_DecimalFormatSymbols, null);
    }
    catch(NoSuchMethodException e){ return ""; }
    catch(Exception e){ return ""; }
  }
  public char getMonetaryDecimalSeparatorRes(){
    try{
      // called through reflection; falls back to the decimal separator on failure
      Method method = DecimalFormatSymbols.class.getMethod("getMonetaryDecimalSeparator", null);
      // invoke returns the char boxed as a Character, which the cast unboxes. Under the fallback,
      // a locale whose monetary separator differs from its decimal separator would report the
      // decimal one.
      return (Character)method.invoke(m_DecimalFormatSymbols, null);
    }
    catch(NoSuchMethodException e){ return this.getDecimalSeparatorRes(); }
    catch(Exception e){ return this.getDecimalSeparatorRes(); }
  }
}
