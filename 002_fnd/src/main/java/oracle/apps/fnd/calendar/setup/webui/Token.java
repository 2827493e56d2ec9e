/*
 * A Token is one lexical unit: its kind, its original text, and the line and column it came from.
 * getInstance classifies text without regard to case, matching punctuation and the definition
 * keywords to their own types and falling back to STRING. The constructor is private, so
 * getInstance is the only way to create one. Tokens are never modified after creation.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

public class Token
{
  public static final String RCS_ID = 
      "$Header: Token.java 120.0.12020000.1 2017/02/09 01:39:48 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Kept exactly as passed in, not upper-cased, so a quoted string keeps its quotes and its case.
   * For example, "\"abc\"" stays "\"abc\"".
   */
  private String mValue = null;
  private Types mType = null;
  /**
   * Stored exactly as the caller supplies them, with no range check. Together with mColumn, these
   * are only reported back through line() and column().
   */
  private int mLine = 0;
  private int mColumn = 0;

  /**
   * STRING is the catch-all for any text that matches none of the other spellings. Every other
   * constant matches exactly one punctuation character or keyword in getInstance.
   */
  public static enum Types
  {
    STRING,
    EQUAL, 
    LEFT_BRACKET, 
    RIGHT_BRACKET, 
    LESS_THAN, 
    GREATER_THAN, 
    COLON, 
    DEFINE, 
    ENDDEFINE, 
    CALENDAR, 
    CALENDAR_NAME, 
    CALENDAR_ERA, 
    ERA_FULL_NAME, 
    ERA_ABBR_NAME, 
    RULER_FULL_NAME, 
    RULER_ABBR_NAME, 
    START_DATE, 
    END_DATE, 
    CALENDAR_DEVIATION,
    DEVIATION_DATA
  };

  private Token(Types pType, String pValue, int pLine, int pColumn) 
  {
    mType = pType;
    mValue = pValue;
    mLine = pLine;
    mColumn = pColumn;
  }

  public String value() { return mValue; }
  public Types type() { return mType; }
  public int line() { return mLine; }
  public int column() { return mColumn; }

  /**
   * Null or "" yields null, so callers must check for null. Otherwise the first matching branch
   * wins. For example, "define" upper-cases to "DEFINE" and gives type DEFINE with value "define",
   * while "abc" gives STRING.
   */
  public static Token getInstance(String pValue, int pLine, int pColumn) 
  {
    Token lToken = null;

    if ((pValue != null) && (!"".equals(pValue)))
    {
      // Locale.US keeps upper-casing independent of the default locale. In Turkish, for instance,
      // "define" would not become "DEFINE" and would fall through to STRING.
      String lValue = pValue.toUpperCase(Locale.US);

      if      ("=".equals(lValue))                   lToken = new Token(Types.EQUAL, pValue, pLine, pColumn);
      else if ("{".equals(lValue))                   lToken = new Token(Types.LEFT_BRACKET, pValue, pLine, pColumn);
      else if ("}".equals(lValue))                   lToken = new Token(Types.RIGHT_BRACKET, pValue, pLine, pColumn);
      else if ("<".equals(lValue))                   lToken = new Token(Types.LESS_THAN, pValue, pLine, pColumn);
      else if (">".equals(lValue))                   lToken = new Token(Types.GREATER_THAN, pValue, pLine, pColumn);
      else if (":".equals(lValue))                   lToken = new Token(Types.COLON, pValue, pLine, pColumn);
      else if ("DEFINE".equals(lValue))              lToken = new Token(Types.DEFINE, pValue, pLine, pColumn);
      else if ("ENDDEFINE".equals(lValue))           lToken = new Token(Types.ENDDEFINE, pValue, pLine, pColumn);
      else if ("CALENDAR".equals(lValue))            lToken = new Token(Types.CALENDAR, pValue, pLine, pColumn);
      else if ("CALENDAR_NAME".equals(lValue))       lToken = new Token(Types.CALENDAR_NAME, pValue, pLine, pColumn);
      else if ("CALENDAR_ERA".equals(lValue))        lToken = new Token(Types.CALENDAR_ERA, pValue, pLine, pColumn);
      else if ("ERA_FULL_NAME".equals(lValue))       lToken = new Token(Types.ERA_FULL_NAME, pValue, pLine, pColumn);
      else if ("ERA_ABBR_NAME".equals(lValue))       lToken = new Token(Types.ERA_ABBR_NAME, pValue, pLine, pColumn);
      else if ("RULER_FULL_NAME".equals(lValue))     lToken = new Token(Types.RULER_FULL_NAME, pValue, pLine, pColumn);
      else if ("RULER_ABBR_NAME".equals(lValue))     lToken = new Token(Types.RULER_ABBR_NAME, pValue, pLine, pColumn);
      else if ("START_DATE".equals(lValue))          lToken = new Token(Types.START_DATE, pValue, pLine, pColumn);
      else if ("END_DATE".equals(lValue))            lToken = new Token(Types.END_DATE, pValue, pLine, pColumn);
      else if ("CALENDAR_DEVIATION".equals(lValue))  lToken = new Token(Types.CALENDAR_DEVIATION, pValue, pLine, pColumn);

      else if ("=".equals(lValue))                   lToken = new Token(Types.EQUAL, pValue, pLine, pColumn);
      else if ("DEVIATION_DATA".equals(lValue))      lToken = new Token(Types.DEVIATION_DATA, pValue, pLine, pColumn);

      else                                           lToken = new Token(Types.STRING, pValue, pLine, pColumn);
    }

    // Null only when the input was null or empty.
    return lToken;
  }

  public String toString() 
  {
    // For example, a token read from "define" prints as "DEFINE (define)".
    return mType + " (" + mValue + ")";
  }

} // Token.java
