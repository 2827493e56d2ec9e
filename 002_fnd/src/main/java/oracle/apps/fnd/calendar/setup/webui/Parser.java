package oracle.apps.fnd.calendar.setup.webui;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

/**
 * <p>The abstract parser for calendar files.</p>
 */
public abstract class Parser 
{

  /**
   * <p>A constant that contains the file name and version.</p>
   */
  public static final String RCS_ID = 
    "$Header: Parser.java 120.0.12020000.3 2017/05/16 01:46:20 devuser noship"
    + " $";

  /**
   * <p>A constant that specifies to VersionInfo instance whether this version
   * has already been recorded.</p>
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * <p>Defines the elements in the file.</p>
   */
  protected enum Elements 
  {

    /**
     * DEFINE calendar.
     */
    DEFINE_CALENDAR("DEFINE calendar"), 
    
    /**
     * ENDDEFINE calendar.
     */
    ENDDEFINE_CALENDAR("ENDDEFINE calendar"), 

    /**
     * DEFINE calendar_era.
     */
    DEFINE_CALENDAR_ERA("DEFINE calendar_era"), 

    /**
     * ENDDEFINE calendar_era.
     */
    ENDDEFINE_CALENDAR_ERA("ENDDEFINE calendar_era"), 

    /**
     * DEFINE calendar_deviation.
     */
    DEFINE_CALENDAR_DEVIATION("DEFINE calendar_deviation"), 

    /**
     * ENDDEFINE calendar_deviation.
     */
    ENDDEFINE_CALENDAR_DEVIATION("ENDDEFINE calendar_deviation"), 

    /**
     * {.
     */
    START_DEVIATION_DATA("{"), 

    /**
     * }.
     */
    END_DEVIATION_DATA("}"), 

    /**
     * calendar_name.
     */
    CALENDAR_NAME("calendar_name"), 

    /**
     * era_full_name.
     */
    ERA_FULL_NAME("era_full_name"), 

    /**
     * era_abbr_name.
     */
    ERA_ABBR_NAME("era_abbr_name"), 

    /**
     * ruler_full_name.
     */
    RULER_FULL_NAME("ruler_full_name"), 

    /**
     * ruler_abbr_name.
     */
    RULER_ABBR_NAME("ruler_abbr_name"), 

    /**
     * start_date.
     */
    START_DATE("start_date"), 

    /**
     * end_date.
     */
    END_DATE("end_date"), 

    /**
     * deviation_data.
     */
    DEVIATION_DATA("deviation_data"), 

    /**
     * Quoted string.
     */
    STRING(""), 

    /**
     * A deviation data entry starting with one of the literals &lt;, &gt;,
     * = or :.
     */
    DEVIATION_DATA_LITERALS("");

    /**
     * Defines the keyword.
     */
    private String keyword = null;

    /**
     * Defines the keyword.
     *
     * @param keyword The keyword.
     */
    Elements(String keyword) 
    {
      // analyzeNextElement matches by token type, not by this keyword. The keyword only feeds
      // messages, and STRING and DEVIATION_DATA_LITERALS have an empty one.
      this.keyword = keyword;
    }

    /**
     * <p>Gets the keyword of this element.</p>
     *
     * @return the keyword. 
     */
    public String getKeyword()
    {
      return this.keyword;
    }

  }


  /**
   * <p>Date format mask.</p>
   */
  protected static final String mDateFormatMask = "mon-dd-yyyy ad";


  /**
   * <p>Creates the Java internal Calendar data array from the file.</p>
   *
   * @param tokenizer The tokenizer.
   *
   * @return The Java internal Calendar data array.
   *
   * @throws ValidationException Thrown when the parser failed to validate the
   * file.
   */
  public abstract ArrayList parse(final Tokenizer tokenizer) 
    throws ValidationException;


  /**
   * <p>Retrieves the next deviation data in the data block.</p>
   *
   * @param tokenizer The Tokenizer instance.
   *
   * @return The next DeviationData insatnce in the data block.
   *
   * @throws ValidationException Thrown when the parser detects a validation 
   * error.
   */
  protected DeviationData getDeviationData(final Tokenizer tokenizer) 
    throws ValidationException 
  {
    /**
     * The returned value.
     */
    DeviationData deviationData = null;

    /**
     * The start date in this deviation data block.
     */
    Date startDate = null;

    /**
     * The end date in this deviation data block.
     */
    Date endDate = null;

    /**
     * How many days are added / subtracted from the original date.
     */
    int deviationDays = 0;

    /**
     * Holds the later retrieved Token instance.
     */
    Token token = tokenizer.nextToken();

    // This reads one entry of the form < start [end] > : days. For example, < "S" "E" > : 3 gives
    // start S, end E and 3 days, while < "S" > : 3 leaves end null. The caller has stepped back,
    // so the first token is the literal.
    if (token == null || Token.Types.LESS_THAN != token.type()) 
    {
      throw new ValidationException(
            ValidationException.ErrorCode.
              MALFORMED_DEVIATION_DATA_FORMAT
            , "Malformed deviation data format: ", tokenizer.getLine());
    }

    token = tokenizer.nextToken();

    if (token != null && Token.Types.STRING == token.type()) 
    {

      // A null result is treated as an unreadable date.
      startDate = AppsDateFormatter.parse(stripQuotes(token.value()), 
            10, mDateFormatMask, 9, Locale.US);

      if (startDate == null) 
      {
        throw new ValidationException(
              ValidationException.ErrorCode.
                MALFORMED_DATE_FORMAT
              , "Malformed start date format: ", tokenizer.getLine()); 
      } 

      token = tokenizer.nextToken();

      if (token == null) 
      {
        throw new ValidationException(
              ValidationException.ErrorCode.
                MALFORMED_DEVIATION_DATA_FORMAT
              , "Malformed deviation data format: ", tokenizer.getLine());
      }

      // The end date is optional. When the token after the start date is not a string, it must be
      // the ">".
      if (Token.Types.STRING == token.type()) 
      {

        endDate = AppsDateFormatter.parse(stripQuotes(token.value()), 
          10, mDateFormatMask, 9, Locale.US);

        if (endDate == null) 
        {
          throw new ValidationException(
                ValidationException.ErrorCode.
                  MALFORMED_DATE_FORMAT
                , "Malformed end date format: ", tokenizer.getLine());
        }

        token = tokenizer.nextToken();

        if (token == null) 
        {
          throw new ValidationException(
                ValidationException.ErrorCode.
                  MALFORMED_DEVIATION_DATA_FORMAT
                , "Malformed deviation data format: ", tokenizer.getLine());
        }

      }

      // token is here the one after the start date or after the end date, so both forms meet the
      // same ">" check.
      if (Token.Types.GREATER_THAN != token.type()) 
      {
        throw new ValidationException(
              ValidationException.ErrorCode.
                MALFORMED_DEVIATION_DATA_FORMAT
              , "Malformed deviation data format: ", tokenizer.getLine());
      }

      token = tokenizer.nextToken();
      if (token == null || Token.Types.COLON != token.type()) 
      {
        throw new ValidationException(
              ValidationException.ErrorCode.
                MALFORMED_DEVIATION_DATA_FORMAT
              , "Malformed deviation data format: ", tokenizer.getLine());
      }

      token = tokenizer.nextToken();
      if (token != null && Token.Types.STRING == token.type()) 
      {
        try 
        {
          // parseInt accepts a leading sign, so a token of -2 yields -2. Text such as "two" raises
          // the number error below.
          deviationDays = Integer.parseInt(token.value());
        } 
        catch (NumberFormatException nfe) 
        {
          throw new ValidationException(
                ValidationException.ErrorCode.
                  MALFORMED_DEVIATION_DATA_FORMAT
                , "Deviation days is not specified as a number.", 
                  tokenizer.getLine());
        }
      } 
      else 
      {
        throw new ValidationException(
              ValidationException.ErrorCode.
                NO_DEVIATION_DAYS
              , "Deviation days is not specified.", tokenizer.getLine());
      }

    } 
    else 
    {
      throw new ValidationException(
        ValidationException.ErrorCode.
          MALFORMED_DEVIATION_DATA_FORMAT
        , "Malformed deviation data format: ", tokenizer.getLine());
    }

    deviationData = DeviationData.getInstance(startDate, 
                        endDate, deviationDays);
    return deviationData;
  }


  /**
   * <p>Analyzes the next element and returns it.</p>
   *
   * @param tokenizer The tokenizer.
   *
   * @return The element in the next position.
   */
  protected Elements analyzeNextElement(final Tokenizer tokenizer) 
  {

    /**
     * The return value. Null when we reach the end of file or no data has
     * been found.
     */
    Elements element = null;

    // A null tokenizer yields null, which ends the caller's loop as if the input had run out.
    if (tokenizer != null) 
    {

      /**
       * The first token for this element.
       */
      Token token1;

      /**
       * The second token for this element.
       */
      Token token2;

      token1 = tokenizer.nextToken();
      if (token1 != null) 
      {
        if (Token.Types.STRING == token1.type()) 
        {
          // The string is pushed back unread so that the caller reads it as a value. Only the
          // element kind is reported here.
          tokenizer.stepBack();
          element = Elements.STRING;
        } 
        else 
        {
          // Literals and brackets are single-token elements, and they are consumed here, not
          // pushed back.
          if (Token.Types.GREATER_THAN == token1.type() ||
            Token.Types.LESS_THAN == token1.type() ||
            Token.Types.EQUAL == token1.type() ||
            Token.Types.COLON == token1.type()) 
          {
            element = Elements.DEVIATION_DATA_LITERALS;
          } 
          else 
          {
            if (Token.Types.LEFT_BRACKET == token1.type()) 
            {
              element = Elements.START_DEVIATION_DATA;
            } 
            else 
            {
              if (Token.Types.RIGHT_BRACKET == token1.type()) 
              {
                element = Elements.END_DEVIATION_DATA;
              } 
              else 
              {
                // Every other element takes two tokens: DEFINE or ENDDEFINE plus a block name, or
                // a field name plus "=". If the pair matches none of these, both tokens are
                // consumed and null is returned.
                token2 = tokenizer.nextToken();
                if (token2 != null) 
                {
                  if (Token.Types.DEFINE == token1.type()) 
                  {
                    switch (token2.type()) 
                    {
                      case CALENDAR:
                        element = Elements.DEFINE_CALENDAR;
                        break;
                      case CALENDAR_ERA:
                        element = Elements.DEFINE_CALENDAR_ERA;
                        break;
                      case CALENDAR_DEVIATION:
                        element = Elements.DEFINE_CALENDAR_DEVIATION;
                        break;
                      default:
                        break;
                    }
                  } 
                  else if (Token.Types.ENDDEFINE == token1.type()) 
                  {
                    switch (token2.type()) 
                    {
                      case CALENDAR:
                        element = Elements.ENDDEFINE_CALENDAR;
                        break;
                      case CALENDAR_ERA:
                        element = Elements.ENDDEFINE_CALENDAR_ERA;
                        break;
                      case CALENDAR_DEVIATION:
                        element = Elements.ENDDEFINE_CALENDAR_DEVIATION;
                        break;
                      default:
                        break;
                    }
                  } 
                  else if (Token.Types.EQUAL == token2.type()) {
                    // The "=" is consumed here, so the value is the next token the caller reads.
                    switch (token1.type()) 
                    {
                      case CALENDAR_NAME:
                        element = Elements.CALENDAR_NAME;
                        break;
                      case ERA_FULL_NAME:
                        element = Elements.ERA_FULL_NAME;
                        break;
                      case ERA_ABBR_NAME:
                        element = Elements.ERA_ABBR_NAME;
                        break;
                      case RULER_FULL_NAME:
                        element = Elements.RULER_FULL_NAME;
                        break;
                      case RULER_ABBR_NAME:
                        element = Elements.RULER_ABBR_NAME;
                        break;
                      case START_DATE:
                        element = Elements.START_DATE;
                        break;
                      case END_DATE:
                        element = Elements.END_DATE;
                        break;
                      case DEVIATION_DATA:
                        element = Elements.DEVIATION_DATA;
                        break;
                      default:
                        break;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return element;
  }


  /**
   * <p>Strips the quatation marks around the given string.</p>
   *
   * @param str The string to be processed.
   *
   * @return The result after stripping operation.
   */
  protected String stripQuotes(final String str) 
  {
    /**
     * Returned value.
     */
    String result = str;

    // Quotes are removed only when present at both ends, so "\"abc\"" becomes abc while "\"abc"
    // stays as it is. Exactly one character is dropped from each end.
    if (result != null && result.charAt(0) == '"' && 
        result.charAt(result.length() - 1) == '"') 
    {
      result = str.substring(1, str.length() - 1);
    }

    return result;
  }

}
