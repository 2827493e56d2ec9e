/*
 * Reads an NLT calendar file as a stream of elements from the inherited analyzeNextElement and
 * runs a state machine over them. The state machine enforces the nesting calendar, then
 * calendar_era or calendar_deviation, then deviation_data { … }. Name/value elements store their
 * unquoted values in locals, which become a CalendarEra at the end of each era block or
 * DeviationData entries inside a deviation block. Both are attached to the current Calendar, which
 * is added to the result when its block closes. An element met in the wrong state raises a
 * ValidationException with the tokenizer's current line.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.text.ParseException;
import java.util.ArrayList;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>The parser for NLT calendar files.</p>
 */
public class LxecalNltParser 
  extends Parser 
{

  /**
   * <p>A constant that contains the file name and version.</p>
   */
  public static final String RCS_ID = 
    "$Header: LxecalNltParser.java 120.0.12020000.2 2017/03/21 02:29:38 "
    + "devuser noship $";

  /**
   * <p>A constant that specifies to VersionInfo instance whether this 
   * version has already been recorded.</p>
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * <p>Defines the parsing states.</p>
   */
  private enum ParsingStates 
  {

    /**
     * The start state.
     */    
    START, 

    /**
     * The state is in the DEFINE calendar block.
     */
    DEFINE_CALENDAR, 
    
    /**
     * The state is in the DEFINE calendar_era block.
     */
    DEFINE_CALENDAR_ERA, 

    /**
     * The state is in the DEFINE calendar_deviation block.
     */
    DEFINE_CALENDAR_DEVIATION, 
    
    /**
     * The state is in the deviation_data block.
     */
    DEVIATION_DATA, 

    /**
     * The state just finished reading START_DEVIATION_DATA element.
     */
    DEVIATION_DATA_STARTED, 

    /**
     * A state for parsing deviation data; currently unused.
     */
    PARSING_DEVIATION_DATA

  }


  /**
   * <p>Parses the calendar file.</p>
   *
   * @param tokenizer The Tokenizer instance.
   *
   * @return The array of Calendar instances.
   *
   * @throws ValidationException Thrown when the parser fails to parse the 
   * file.
   */
  public ArrayList parse(Tokenizer tokenizer) throws ValidationException 
  {

    /**
     * Stores the found Calendar instances.
     */
    ArrayList result = new ArrayList();

    /**
     * The current parsing state.
     */
    ParsingStates state = ParsingStates.START;

    /**
     * The returned element from {@link #analyzeNextElement analyzeNextElement}.
     */
    Parser.Elements element = null;

    /**
     * Holds the last retrieved Token instance.
     */
    Token token = null;

    /**
     * Holds the last created Calendar instance.
     */
    Calendar calendar = null;

    /**
     * Holds the last created DeviationData instance.
     */
    DeviationData deviationData = null;

    /**
     * Holds the last created CalendarEra instances.
     */
    ArrayList calendarEras = null;

    /**
     * Holds the last created deviation data instances.
     */
    ArrayList deviationDataArray = null;

    /**
     * Holds the CalendarEra data.
     */
    String eraFullName = null;

    /**
     * Holds the CalendarEra data.
     */
    String eraAbbrName = null;

    /**
     * Holds the CalendarEra data.
     */
    String rulerFullName = null;

    /**
     * Holds the CalendarEra data.
     */
    String rulerAbbrName = null;

    /**
     * Holds the CalendarEra data.
     */
    String startDate = null;

    /**
     * Holds the CalendarEra data.
     */
    String endDate = null;

    // The loop ends when analyzeNextElement returns null. That happens at end of input, and also
    // when a token pair matches no element, so parsing stops there without an error.
    while ((element = analyzeNextElement(tokenizer)) != null) 
    {
      // Each element is accepted in only one state. A STRING element, a value not preceded by a
      // keyword and "=", has no case and falls to default.
      switch (element) 
      {
        case DEFINE_CALENDAR:
          // Calendars cannot nest: a second DEFINE calendar before its ENDDEFINE finds state
          // DEFINE_CALENDAR and throws.
          if (state == ParsingStates.START) 
          {
            state = ParsingStates.DEFINE_CALENDAR;
          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.UNEXPECTED_DEFINE_CALENDAR
                ,"DEFINE calendar appeared where not expected.", 
                tokenizer.getLine());
          }
          break;
        case ENDDEFINE_CALENDAR:
          if (state == ParsingStates.DEFINE_CALENDAR) 
          {
            state = ParsingStates.START;

            // Eras are attached when the calendar closes, not at each era block, so calendar_name
            // may come before or after the era blocks. If no calendar_name was given, the
            // collected eras are dropped here.
            if (calendarEras != null && !calendarEras.isEmpty()) 
            {
              if (calendar != null) 
              {
                calendar.setCalendarEra(calendarEras);
              }
              calendarEras = null;
            }

            // A calendar block without calendar_name leaves calendar null and adds nothing to the
            // result. Resetting to null stops the next block from reusing this instance.
            if (calendar != null) 
            {
              result.add(calendar);
              calendar = null;
            }

          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.UNEXPECTED_ENDDEFINE_CALENDAR
                , "ENDDEFINE calendar appeared where not expected.", 
                tokenizer.getLine());
          }
          break;
        case DEFINE_CALENDAR_ERA:
          if (state == ParsingStates.DEFINE_CALENDAR) 
          {
            state = ParsingStates.DEFINE_CALENDAR_ERA;
            // The list is created once per calendar and shared by all its era blocks, so three era
            // blocks yield three entries.
            if (calendarEras == null) 
            {
              calendarEras = new ArrayList();
            }
          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.
                    UNEXPECTED_DEFINE_CALENDAR_ERA
                , "DEFINE calendar_era appeared where not expected.", 
                tokenizer.getLine());
          }
          break;
        case ENDDEFINE_CALENDAR_ERA:
          if (state == ParsingStates.DEFINE_CALENDAR_ERA) 
          {
            try 
            {
              // Fields never set are passed as null, and CalendarEra.getInstance decides which are
              // required. Its ParseException and IllegalArgumentException are mapped to validation
              // codes below.
              calendarEras.add(
                CalendarEra.getInstance(eraFullName, eraAbbrName, 
                  rulerFullName, rulerAbbrName, startDate, endDate));
            } 
            catch (ParseException pe)
            {
              throw new ValidationException(
                ValidationException.ErrorCode.MALFORMED_DATE_FORMAT,
                "Malformed date format.", tokenizer.getLine());
            }
            catch (IllegalArgumentException ie)
            {
              throw new ValidationException(
                ValidationException.ErrorCode.SYNTAX_ERROR, 
                "Malformed Calendar Era format", tokenizer.getLine());
            }
            // Clearing the six fields stops one era's values from carrying over into the next era
            // block.
            eraFullName = null;
            eraAbbrName = null;
            rulerFullName = null;
            rulerAbbrName = null;
            startDate = null;
            endDate = null;
            state = ParsingStates.DEFINE_CALENDAR;
          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.
                    UNEXPECTED_ENDDEFINE_CALENDAR_ERA
                  , "ENDDEFINE calendar_era appeared where not expected.", 
                    tokenizer.getLine());
          }
          break;
        case DEFINE_CALENDAR_DEVIATION:
          if (state == ParsingStates.DEFINE_CALENDAR) 
          {
            state = ParsingStates.DEFINE_CALENDAR_DEVIATION;
            // Unlike eras, each deviation block starts with a fresh list.
            deviationDataArray = new ArrayList();
          } 
          else 
          {
            throw new ValidationException(
                ValidationException.ErrorCode.
                  UNEXPECTED_DEFINE_CALENDAR_DEVIATION
              , "DEFINE calendar_deviation appeared where not expected.", 
                tokenizer.getLine());
          }
          break;
        case ENDDEFINE_CALENDAR_DEVIATION:
          if (state == ParsingStates.DEFINE_CALENDAR_DEVIATION) 
          {
            state = ParsingStates.DEFINE_CALENDAR;
            // Deviations go to whatever calendar is current when this block ends, so calendar_name
            // must come before the deviation block; otherwise its entries are not attached.
            if (calendar != null && deviationDataArray != null
              && !deviationDataArray.isEmpty()) 
            {
              calendar.setDeviation(deviationDataArray);
              deviationDataArray = null;
            }
          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.
                    UNEXPECTED_ENDDEFINE_CALENDAR_DEVIATION
                  ,"ENDDEFINE calendar_deviation appeared where not expected.", 
                  tokenizer.getLine());
          }
          break;
        case DEVIATION_DATA:
          // deviation_data is accepted only directly inside a deviation block. Because "}" returns
          // to that state, several deviation_data blocks may follow one another, all appending to
          // the same list.
          if (state == ParsingStates.DEFINE_CALENDAR_DEVIATION) 
          {
            state = ParsingStates.DEVIATION_DATA;
          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.
                    UNEXPECTED_DEVIATION_DATA
                  , "deviation_data appeared where not expected.", 
                    tokenizer.getLine());
          }
          break;
        case START_DEVIATION_DATA:
          if (state == ParsingStates.DEVIATION_DATA) 
          {
            state = ParsingStates.DEVIATION_DATA_STARTED;
          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.
                    DEVIATION_DATA_IN_WRONG_BLOCK
                  , "Deviation data is described in a wrong block.", 
                    tokenizer.getLine());
          }
          break;
        case END_DEVIATION_DATA:
          if (state == ParsingStates.DEVIATION_DATA_STARTED) 
          {
            state = ParsingStates.DEFINE_CALENDAR_DEVIATION;
          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.
                    MALFORMED_DEVIATION_DATA_BLOCK_STRUCTURE
                  , "Malformed deviation data block structure.", 
                    tokenizer.getLine());
          }
          break;
        case CALENDAR_NAME:
          // analyzeNextElement has already consumed the keyword and its "=", so the next token is
          // the value. checkCalElementSyntax either throws or returns true, so the body always
          // runs when the call returns.
          token = tokenizer.nextToken();
          if (checkCalElementSyntax(element, state,
            ParsingStates.DEFINE_CALENDAR, token)) 
          {

            // Quotes are stripped before the lookup. An unknown name makes Calendar.getInstance
            // return null, which is reported as NO_SUCH_CALENDAR.
            calendar = Calendar.getInstance(stripQuotes(token.value()));
            if (calendar == null) 
            {
              throw new ValidationException(
                    ValidationException.ErrorCode.NO_SUCH_CALENDAR
                    , "No such calendar.", tokenizer.getLine());
            }

          }
          break;
        case ERA_FULL_NAME:
          token = tokenizer.nextToken();
          if (checkCalElementSyntax(element, state,
            ParsingStates.DEFINE_CALENDAR_ERA, token)) 
          {
            // Era values are held only until ENDDEFINE calendar_era; a repeated keyword in the
            // same block overwrites the earlier value.
            eraFullName = stripQuotes(token.value());
          }
          break;
        case ERA_ABBR_NAME:
          token = tokenizer.nextToken();
          if (checkCalElementSyntax(element, state,
            ParsingStates.DEFINE_CALENDAR_ERA, token)) 
          {
            eraAbbrName = stripQuotes(token.value());
          }
          break;  
        case RULER_FULL_NAME:
          token = tokenizer.nextToken();
          if (checkCalElementSyntax(element, state,
            ParsingStates.DEFINE_CALENDAR_ERA, token)) 
          {
            rulerFullName = stripQuotes(token.value());
          }
          break;
        case RULER_ABBR_NAME:
          token = tokenizer.nextToken();
          if (checkCalElementSyntax(element, state,
            ParsingStates.DEFINE_CALENDAR_ERA, token)) 
          {
            rulerAbbrName = stripQuotes(token.value());
          }
          break;
        case START_DATE:
          token = tokenizer.nextToken();
          if (checkCalElementSyntax(element, state,
            ParsingStates.DEFINE_CALENDAR_ERA, token)) 
          {
            startDate = stripQuotes(token.value());
          }
          break;
        case END_DATE:
          token = tokenizer.nextToken();
          if (checkCalElementSyntax(element, state,
            ParsingStates.DEFINE_CALENDAR_ERA, token)) 
          {
            endDate = stripQuotes(token.value());
          }
          break;
        case DEVIATION_DATA_LITERALS:
          if (state == ParsingStates.DEVIATION_DATA_STARTED) 
          {
            // analyzeNextElement consumed the literal that identified this element, so it is
            // pushed back for getDeviationData, which must read the opening "<" itself. An entry
            // starting with ">", "=" or ":" is rejected there. For example, "< d1 d2 > : 2" gives
            // start d1, end d2 and 2 days, while "< d1 > : 3" leaves the end date null.
            tokenizer.stepBack();
            deviationData = getDeviationData(tokenizer);
            if (deviationData != null) 
            {
              deviationDataArray.add(deviationData);
            }
          } 
          else 
          {
            throw new ValidationException(
                  ValidationException.ErrorCode.
                    DEVIATION_DATA_IN_WRONG_BLOCK
                  , "Deviation data is described in a wrong block.", 
                    tokenizer.getLine());
          }
          break;
        // Reached by STRING elements, that is, a value token where a keyword or block marker was
        // expected.
        default:
          throw new ValidationException(
                ValidationException.ErrorCode.
                  OTHER_PARSING_ERROR
              , "Unknown parse error", tokenizer.getLine());
      }

    }

    // Input with no completed calendar returns null rather than an empty list, so callers must
    // test for null.
    if (result.isEmpty()) 
    {
      result = null;
    }

    return result;

  }


  /**
   * <p>Checks the syntax of DEFINE calendar elements. Throws exceptions when
   * syntax error is found or return true when no error exists.</p>
   */
  private boolean checkCalElementSyntax (
    final Parser.Elements element
  , final ParsingStates state
  , final ParsingStates expectedState
  , final Token token)
  throws ValidationException
  {
    // The block check runs before the value check, so a misplaced element is reported as a
    // wrong-block error even when its value is missing. The error line comes from the value token,
    // or 0 when input ended.
    if (state != expectedState) 
    {
      throw new ValidationException(
            ValidationException.ErrorCode.
              ELEMENT_DEFINITION_IN_WRONG_BLOCK
          , element.getKeyword() + " appears in a wrong block."
          , new MessageToken[] 
            {
              new MessageToken("ELEMENT", element.getKeyword())
            }
            , token == null ? 0 : token.line() 
          );
    }

    // The value must be a STRING token; a keyword or literal after "=", or end of input, is a
    // syntax error.
    if (token == null || Token.Types.STRING != token.type()) 
    {
      throw new ValidationException(
              ValidationException.ErrorCode.SYNTAX_ERROR, 
              "Syntax error in " + element.getKeyword(),
              token == null ? 0 : token.line());
    }

    // No path returns false; the boolean only lets callers use the check as an if condition.
    return true;
  }

}
