/*
 * Declares the resources that a number-resource accessor must supply: its Locale, a
 * rule-definition Hashtable, the and-data and zero strings, a decimal style and
 * DecimalFormatSymbols. Two static factories build the DefaultCheckNumberResourceAccessor
 * subclass, one from a locale alone and one that also takes a decimal style.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

public abstract class CheckNumberResourceAccessor
{
  public static final String RCS_ID =
    "$Header: CheckNumberResourceAccessor.java 120.0.12020000.2 2012/07/17 23:36:06 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.i18n.common.text.resources");

  /******************************************************************
   *
   * Static factory methods
   * 
   ******************************************************************/
  public static CheckNumberResourceAccessor getInstance(Locale locale)
  {
    // Each call constructs a new instance and nothing is cached here, so two calls for the same
    // locale return distinct objects.
    return new DefaultCheckNumberResourceAccessor(locale);
  }

  public static CheckNumberResourceAccessor getInstance(Locale locale, int decimalStyle)
  {
    return new DefaultCheckNumberResourceAccessor(locale, decimalStyle);
  }

  /******************************************************************
   *
   * Abstract methods (implemented in subclass)
   * 
   ******************************************************************/
	
  public abstract Locale getLocale();
  public abstract Hashtable getRuleDefinition();
  public abstract String   getAndData();
  public abstract String   getZeroString();
  public abstract int      getDecimalStyle();
  public abstract DecimalFormatSymbols getDecimalFormatSymbols();
}
