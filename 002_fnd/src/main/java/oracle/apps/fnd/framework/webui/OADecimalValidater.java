package oracle.apps.fnd.framework.webui;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.CurrencyHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.validate.DecimalValidater;

/**
 * <code>OADecimalValidater</code> does basic checks for whether the value is
 * a decimal by first verifying that the value has only a leading +/-, digits,
 * grouping separators and at most one decimal separator.
 * This is done before attempting to use the <code>NumberFormat</code> since
 * NumberFormat will stop at any text that doesn't match its pattern.
 * A leading '+' is removed before parsing.
 *
 * When a currency code and an apps context are given, parsing and formatting
 * are delegated to <code>CurrencyHelper</code>.
 */

public class OADecimalValidater extends DecimalValidater {

  public static final String RCS_ID = "$Header: OADecimalValidater.java 120.12.12020000.2 2013/03/22 06:48:33 devuser1 ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.framework.webui");

  /**
   * <p>Create a new validater with the default pattern,
   * which is a format including the default locale's decimal separator.
   * </p>
   */
  public OADecimalValidater() {
    // The format pattern has no grouping. The parse pattern accepts grouping separators. Both
    // allow many optional fraction digits.
    mFormatPattern              = "########0.####################################;-########0.####################################";
    mParsePattern               = "###,###,##0.####################################;-###,###,##0.####################################";
    mAppsContext                = null;
    mCurrencyCode               = null;
  }

    /**
     * <p>Create a new decimal format validater.</p>
     *
     * @param formatPattern java.text.DecimalFormat format pattern
     * @param parsePattern java.text.DecimalFormat parse pattern
     */
  public OADecimalValidater(String formatPattern, String parsePattern) {
    mFormatPattern      = formatPattern;
    mParsePattern       = parsePattern;
    mAppsContext        = null;
    mCurrencyCode       = null;
    }

    /**
     * <p>Create a new currency validater.</p>
     *
     * @param appsContext the apps context
     * @param currencyCode the currency code associated with this item
     */
    public OADecimalValidater(AppsContext appsContext, String currencyCode) {
        // These patterns are used only when appsContext or currencyCode is null. With both set,
        // CurrencyHelper does the parsing and formatting. This constructor leaves mNLSServices
        // null, and that null is passed to CurrencyHelper.
        mFormatPattern      = "###0.###;-###0.###";
        mParsePattern       = "#,##0.###;-#,##0.###";

        mAppsContext    = appsContext;
        mCurrencyCode   = currencyCode;
    }

    /**
     *  <p>Create a new currency validater that also uses
     *  the NLS services of the session.</p>
     *
     * @param pNLSService NLS Service Object specific to the session
     * @param appsContext the apps context
     * @param currencyCode the currency code associated with this item
     */
    public OADecimalValidater(OANLSServices pNLSService, AppsContext appsContext, String currencyCode) {
        mFormatPattern      = "###0.###;-###0.###";
        mParsePattern       = "#,##0.###;-#,##0.###";

        mAppsContext    = appsContext;
        mCurrencyCode   = currencyCode;
        mNLSServices    = pNLSService;
    }

  /**
   * Converts the specified text to a <code>Number</code> using
   * the <code>NumberFormat</code> with the locale and grouping separator
   * from the <code>LocaleContext</code>.
   * @param text text to parse
   * @param context the LocaleContext
   * @return the parsed object
   */
    public Object parseString(String text, LocaleContext context) throws ParseException {
		if (text == null) return null;

		Object result = null;

        try {
            // The currency path needs both the code and the context. With either one missing, the
            // locale DecimalFormat path is used.
            if ((mCurrencyCode != null) && (mAppsContext != null)) {
                if(isParseBigDecimal())
                    result = CurrencyHelper.getBigDecimalValue(mNLSServices,mAppsContext,text,mCurrencyCode);
                else
                    result = new Double(CurrencyHelper.getNumericValue(mNLSServices,mAppsContext,text,mCurrencyCode));
            } else {
                //NumberFormat.parse(text) will pass any text that has valid digits up to the beginning of
                //the non-numbers. So "555.555A $" would return "555.555"
                String parseText = text.trim();

                //check if we have only valid number charters (use a local var so that we don't affect lexer)
                int decimalsFound = 0;   // only one is allowed
                // The separators come from the context on every call. The cached parser, however,
                // keeps the separators from the context it was first built with.
                char decimalChar = context.getDecimalFormatContext().getDecimalSeparator();
                char groupChar = context.getDecimalFormatContext().getGroupingSeparator();
  
                for (int i = 0; i < parseText.length(); i++) {
                    char c = parseText.charAt(i);
                    // A sign is accepted only as the first character. A sign anywhere else fails
                    // the digit check below.
                    if ((i == 0) && ((c == '+') || (c == '-'))) continue;
  
                    if (c == decimalChar) {
  	              decimalsFound++;
  	              // A repeated decimal separator is caught only when another character follows it.
  	              // So "1.2.3" fails at '3'.
  	              continue; // checked again at the next non-decimal character
                    }
  
                    if (decimalsFound > 1) {
  	              throw new ParseException("", 0);
                    }
  
                    // Grouping separators are accepted in any position and any number. For
                    // example, "1,2,3" passes this loop when the grouping separator is ','.
                    if (((c < '0' || c > '9') && (c!=groupChar))) {
  	              throw new ParseException("", 0);
                    }
                }
                //remove any starting '+' since the DecimalFormat won't parse that
                if (parseText.charAt(0)=='+' && !isParseBigDecimal()) {
                    result = getNumberParser(context).parse(text.substring(1));
                }
				else if(isParseBigDecimal()) {
	 	             DecimalFormat parser = (DecimalFormat)getNumberParser(context);
	                 // The parser is cached and shared, so BigDecimal mode is switched off again
	                 // after use. Otherwise later parses would also return BigDecimal.
	                 parser.setParseBigDecimal(true);
	                 if(parseText.charAt(0) == '+')
		             result = parser.parse(text.substring(1));
	                 else
		             result = parser.parse(text);
	                 parser.setParseBigDecimal(false);
	             }
                else
                    result = getNumberParser(context).parse(text);
            }
        }
        catch(Exception e) {
            // Every failure, from CurrencyHelper or from the checks above, reaches the caller as a
            // ParseException at offset 0.
            throw new ParseException(e.getMessage(), 0);
        }
    return result;
  }

  /**
   * Takes a number and returns a <code>String</code> representation using
   * the <code>NumberFormat</code> built from the LocaleContext, or the
   * currency format when a currency code is set.
   * @param object object to format. Can be any class that extends {@link Number}
   * @param context the LocaleContext
   * @return A string representation of the object
   */
  public String formatObject(Object object, LocaleContext context) {

    if (object == null) return null;

    String retVal = null;
		oracle.jbo.domain.Number nNum = null;

        if ((mCurrencyCode != null) && (mAppsContext != null)) {
            try {
                if(object instanceof oracle.jbo.domain.Number && isParseBigDecimal())
                    retVal = CurrencyHelper.getFormattedNumericValue(mNLSServices,mAppsContext,mCurrencyCode,
                                                           ((oracle.jbo.domain.Number)object).bigDecimalValue());
                else if(object instanceof oracle.jbo.domain.Number)
                    retVal = CurrencyHelper.getFormattedNumericValue(mNLSServices,mAppsContext,mCurrencyCode,
                                                           ((oracle.jbo.domain.Number)object).doubleValue());
                else if(object instanceof BigDecimal)
                    retVal = CurrencyHelper.getFormattedNumericValue(mNLSServices,mAppsContext,mCurrencyCode,
                                                           ((BigDecimal)(object)));
                else if(object instanceof Number)
                    retVal = CurrencyHelper.getFormattedNumericValue(mNLSServices,mAppsContext,mCurrencyCode,
                                                           ((Number)object).doubleValue());
                else
                    retVal = object.toString();
            } catch(SQLException e) {
                // A SQLException from CurrencyHelper is rethrown unchecked, because this method
                // declares no checked exceptions.
                throw OAException.wrapperException(e);
            }
        } else {
        NumberFormat format = getNumberFormatter(context);

		if (object instanceof oracle.jbo.domain.Number) {
				if(isParseBigDecimal())
					retVal = getFormattedString( format,((oracle.jbo.domain.Number)object).bigDecimalValue());
		else
		  retVal = getFormattedString( format,((oracle.jbo.domain.Number)object).doubleValue());
		} else if (object instanceof Number) {

            if(object instanceof BigDecimal)
            {
                retVal  = getFormattedString(format, (BigDecimal)object);
            }
            else
            {
                double objectDbl = ((Number) object).doubleValue();

              double roundedDbl = 0;
                try {
                  // The double is first rounded through oracle.jbo.domain.Number before it is
                  // formatted. A SQLException there becomes a NumberFormatException.
                  roundedDbl = (new oracle.jbo.domain.Number(objectDbl)).getValue();
                } catch (SQLException dbSQLExcep) {
                  throw new NumberFormatException(dbSQLExcep.toString());
                }

             retVal = getFormattedString( format,roundedDbl);
            }
		} else {
		  // Values that are not numbers are shown through toString(), unformatted.
		  retVal = object.toString();
		}
    }
    return retVal;
  }

  private NumberFormat getNumberFormatter(LocaleContext context) {
    // The formatter is built once, from the first context. Later contexts with other separators
    // reuse it.
    if (mDecimalFormatter == null) {
        Locale locale = context.getLocale();
      char decimalChar = context.getDecimalFormatContext().getDecimalSeparator();
      char groupChar = context.getDecimalFormatContext().getGroupingSeparator();
      DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
      symbols.setDecimalSeparator(decimalChar);
      symbols.setGroupingSeparator(groupChar);
      mDecimalFormatter = new DecimalFormat(mFormatPattern, symbols);
    }
    return mDecimalFormatter;
  }

  private NumberFormat getNumberParser(LocaleContext context) {
    if (mDecimalParser == null) {
        Locale locale = context.getLocale();
      char decimalChar = context.getDecimalFormatContext().getDecimalSeparator();
      char groupChar = context.getDecimalFormatContext().getGroupingSeparator();
      DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
      symbols.setDecimalSeparator(decimalChar);
      symbols.setGroupingSeparator(groupChar);
      mDecimalParser = new DecimalFormat(mParsePattern, symbols);
    }
    return mDecimalParser;
  }

  /**
   * Returns the digit that should end up at position dec after the point, rounding half up on the
   * next digit only. Returns -1 when toString() has no '.' or is too short. With dec=2, "12.345"
   * gives 5 and "12.34" gives -1. With dec=0, "12.7" gives 3. With dec=1, "1.99" gives 0, and the
   * carry is not passed on.
   */
  private int getRoundedDigit(oracle.jbo.domain.Number objNum, int dec) {
    String objNumStr = objNum.toString();

    // / FORMAT /////
    // Get the decimal place's position and Last position.
    int deci_index       = objNumStr.indexOf(".");
    int lastdigit_index  = deci_index + dec;

    // Nothing to do with no decimals
    if (deci_index == -1)
      return -1;

    // If objNum has a smaller size than the digits we are trying to adjust
    if (objNumStr.length() < (lastdigit_index + 1))
      return -1;

    // if dec>0 : digit_old = digit at the last point we want to be kept.
    // if dec=0 : digit_old = the digit before the point.
    // LATER on used for 'if' and if (digit_old+1==10)
    int digit_old =
      dec > 0 ? Integer.parseInt(String.valueOf(objNumStr.charAt(lastdigit_index))) :
      Integer.parseInt(String.valueOf(objNumStr.charAt(deci_index - 1)));

    // If the size of digit_old == number of decimals , there is nothing to do after here
    // Simply return digit_old
    if (objNumStr.length() < (lastdigit_index + 2))
      return digit_old;

    // get digit_test
    int digit2_old  = Integer.parseInt(String.valueOf(objNumStr.charAt(lastdigit_index + 1)));

    int digit_final = digit_old;

    // rounding logic
    if (digit2_old > 4){
      digit_final = digit_old + 1;
      if (digit_final == 10) digit_final = 0;
    }
        return digit_final;
    }

    // / END FORMAT /////

    // Uses format class to format the double
    private String getFormattedString(NumberFormat format, double objNum)
    {
        oracle.jbo.domain.Number objNumF = null;
    	try
    	{
    		objNumF = new oracle.jbo.domain.Number(objNum);
    	}
		catch(SQLException s)
		{
            throw new NumberFormatException(s.toString());
		}
        return getFormattedString(format,objNumF);
    }

    // Uses format class to format the BigDecimal
    private String getFormattedString(NumberFormat format, BigDecimal objNum)
    {
        oracle.jbo.domain.Number objNumF = null;
    	try
    	{
    		objNumF = new oracle.jbo.domain.Number(objNum);
    	}
    	catch(SQLException s)
    	{
            throw new NumberFormatException(s.toString());
    	}
        return getFormattedString(format,objNumF);
    }

    // Uses format class to format the oracle.jbo.domain.Number
    private String getFormattedString(NumberFormat format, oracle.jbo.domain.Number objNumNUM)
    {
        // digits is the number of fraction places in the positive format pattern.
        // "###0.###;-###0.###" gives 8 - 4 - 1 = 3, and "#,##0.00" gives 8 - 5 - 1 = 2. A pattern
        // with no '.' gives 0.
        int digits= -1;
        // Determine if the Format has a ';' ( if it does there will be 2 patterns provided for
        // both positive and negative amounts
            int patternSepIndex=mFormatPattern.indexOf(";");
            if (patternSepIndex!=-1)
            {
                int decimalindex=mFormatPattern.indexOf(".");
                
                if ( decimalindex!=-1 )
                {
                    String posPattern=  mFormatPattern.substring(0,patternSepIndex);
                    // Number of Decimals in the positive pattern
                    digits = posPattern.length() - mFormatPattern.indexOf(".") - 1;
                }
                else
                    digits=0;
            }
            else
            {
                // Determine how many digits to round off to, based on the pattern specified in mFormatPattern
                int decimalindex=mFormatPattern.indexOf(".");
                if ( decimalindex!=-1 )
                // Number of Decimals in the mFormatPattern
                    digits=mFormatPattern.length()- mFormatPattern.indexOf(".")-1;
                else
                // Number of Decimals in the mFormatPattern == 0
                    digits=0;
            }
        // implemented because we want to get rid of unwanted decimal digits
        String FormattedValueStr = null;

        if(mBigDecimal)
        	FormattedValueStr  = format.format(objNumNUM.getBigDecimalValue()).replace('\u00A0', ' ');
		else
        	FormattedValueStr  = format.format(objNumNUM.doubleValue()).replace('\u00A0', ' ');

        int roundedDigit = getRoundedDigit(objNumNUM, digits);

        if (roundedDigit == -1)
          return FormattedValueStr;

        // The formatted value may show fewer decimals than the pattern allows,
        // in which case it is formatted again with the required minimum.

        // get the size of the necessary decimals
        int    decIndex  = FormattedValueStr.indexOf(mDecimalFormatter.getDecimalFormatSymbols().getDecimalSeparator());

        // This branch runs when the output shows a different number of fraction places than
        // digits. A rounded digit of 0 is left as shown. Otherwise the value is formatted again
        // with at least digits places. The shared formatter's minimum is restored afterwards.
        if (decIndex == -1 || FormattedValueStr.length() - decIndex != (digits + 1))
        {
          if (roundedDigit == 0)
             return FormattedValueStr;

             // Code Block START
             // This will format the amount per the digits required alone
             int temp_MIN_Digits=format.getMinimumFractionDigits();
             format.setMinimumFractionDigits(digits);
              if(mBigDecimal)
              FormattedValueStr  = format.format(objNumNUM.getBigDecimalValue()).replace('\u00A0', ' ');
            else
              FormattedValueStr  = format.format(objNumNUM.doubleValue()).replace('\u00A0', ' ');
             format.setMinimumFractionDigits(temp_MIN_Digits);
          // Code Block END
        }
        // The last character is replaced by roundedDigit, so this relies on the output ending in
        // the last fraction digit. For example, "1.234" with 5 becomes "1.235".
        return replaceFinalCharNum(FormattedValueStr, roundedDigit);

    }

    private String replaceFinalCharNum(String in, int newNum)
    {
      // No alteration at last character happens since we require 0->9
      if (newNum < 0 || newNum > 9) return in;

      int length = in.length();

      char char1 = (in.charAt(length - 1));

      StringBuffer out = new StringBuffer();
      out.append(in.substring(0, length - 1));

      // 'Replace' the 0->9 character
      out.append(newNum);
      in = out.toString();
	  return in;
	}


  /**
   * Returns the HTML String the considers the rendering context.
   * It is used for rendering the <code>customValidate</code> method.
   * @param arc rendering context
   * @return the HTML String the considers the rendering context
   */
  protected String getHTMLValidation(RenderingContext arc) {
    // Only the currency code is checked here, not the apps context as in parseString and
    // formatObject.
    String template = super.getHTMLValidation(arc);

    // Adjust for currval
    if ((mCurrencyCode != null))
              template = OACommonUtils.replace(template, "%value%", "currval(%value%)");

    return template;
  }

	/** Pattern used for formatting.*/
	private String mFormatPattern;

	/** Pattern used for parsing.*/
	private String mParsePattern;

    /* Apps Context */
    private AppsContext mAppsContext;

    /* Currency Code associated with this item */
    private String mCurrencyCode;

	/** Number formatter.*/
	private DecimalFormat mDecimalFormatter;
	/** Number parser.*/
	private DecimalFormat mDecimalParser;

    private oracle.apps.fnd.framework.OANLSServices mNLSServices;

	/**
	 * When true, the parse and format paths use BigDecimal values instead of doubles. The default
	 * false gives Long or Double results.
	 */
	private boolean mBigDecimal = false;

	/*
	 * This value is used to set a pre-value for the usage of BigDecimalValue(), instead of the typical doubleValue()
	 */
	public boolean isParseBigDecimal(){ return mBigDecimal;}

	public void setParseBigDecimal(boolean value){ mBigDecimal = value;}
}
