/*
 * Looks up how many fraction digits a currency code has, and falls back to
 * DEFAULT_CURRENCY_PRECISION for null, unknown or precision-less codes.
 */
package oracle.apps.fnd.i18n.common.util;

import java.util.Currency;

/**
 * Format mask helpers.
 */
public class FormatMaskUtil
{
  /**
   * Fraction digits used when the currency is unknown or has no fixed precision.
   */
  public static final int DEFAULT_CURRENCY_PRECISION = 2;

  private FormatMaskUtil()
  {
  }

  /**
   * Number of fraction digits of the currency with the given ISO 4217 code, for example 2 for
   * "USD" and 0 for "JPY".
   */
  public static int getCurrencyPrecision(String currencyISOCode)
  {
    if (currencyISOCode == null)
      return DEFAULT_CURRENCY_PRECISION;
    try
    {
      // The code is trimmed and upper-cased first, so " usd " finds USD. An unknown code makes
      // Currency.getInstance throw, and pseudo-currencies report -1 digits.
      int digits = Currency.getInstance(currencyISOCode.trim().toUpperCase()).getDefaultFractionDigits();
      return (digits < 0) ? DEFAULT_CURRENCY_PRECISION : digits;
    }
    catch (IllegalArgumentException e)
    {
      return DEFAULT_CURRENCY_PRECISION;
    }
  }
}
