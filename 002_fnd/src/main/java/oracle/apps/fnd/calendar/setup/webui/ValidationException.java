/*
 * Checked exception for calendar validation errors: each instance carries an ErrorCode, whose FND
 * message id names the message to show, plus an optional line number and message tokens, all read
 * back through getters. The three constructors differ only in how much of this they set.
 */
package oracle.apps.fnd.calendar.setup.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;

public class ValidationException extends java.lang.Exception
{
  public static final String RCS_ID=
    "$Header: ValidationException.java 120.0.12020000.2 2017/03/21 02:41:39 calendardev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  /**
   * This enum is the error code for generating ValidationException.
   * Each value carries the FND message id returned by getFndMessageId().
   */
  public enum ErrorCode
  {
    // enum values
    OK("FND_DE_OK"),
    NO_START_DATE("FND_DE_NO_START_DATE"),
    NO_END_DATE("FND_DE_NO_END_DATE"),
    NO_ERA_FULL_NAME("FND_DE_NO_ERA_FULL_NAME"),
    NO_ERA_ABBR_NAME("FND_DE_NO_ERA_ABBR_NAME"),
    NO_ELEMENT_DEFINITION_EXIST("FND_DE_NO_ELM_DEF_EXIST"),
    INVALID_END_DATE("FND_DE_INVALID_END_DATE"),
    NEGATIVE_DAVIATION_DAYS("FND_DE_NEGATIVE_DEVIATION_DAYS"),
    NO_DEVIATION_DAYS("FND_DE_NO_DEVIATION_DAYS"),
    NO_SUCH_CALENDAR("FND_DE_NO_SUCH_CALENDAR"),
    TOO_PAST_DATE("FND_DE_TOO_PAST_DATE"),
    TOO_FUTURE_DATE("FND_DE_TOO_FURURE_DATE"),
    MALFORMED_DEVIATION_DATA_FORMAT("FND_DE_MALFORMED_DEVIATION"),
    UNEXPECTED_DEFINE_CALENDAR("FND_DE_U_DEFINE_CALENDAR"),
    UNEXPECTED_ENDDEFINE_CALENDAR("FND_DE_U_ENDDEFINE_CALENDAR"),
    UNEXPECTED_DEFINE_CALENDAR_ERA("FND_DE_U_DEFINE_CAL_ERA"),
    UNEXPECTED_ENDDEFINE_CALENDAR_ERA("FND_DE_U_ENDDEFINE_CAL_ERA"),
    UNEXPECTED_DEFINE_CALENDAR_DEVIATION("FND_DE_U_DEFINE_CAL_DEV"),
    UNEXPECTED_ENDDEFINE_CALENDAR_DEVIATION("FND_DE_U_ENDDEFINE_CAL_DEV"),
    UNEXPECTED_DEVIATION_DATA("FND_DE_U_DEVIATION_DATA"),
    DEVIATION_DATA_IN_WRONG_BLOCK("FND_DE_DEV_DATA_IN_WRONG_BLOCK"),
    MALFORMED_DEVIATION_DATA_BLOCK_STRUCTURE("FND_DE_MALFORMED_DEV_BLK_STR"),
    MALFORMED_DATE_FORMAT("FND_DE_MALFORMED_DATE_FORMAT"),
    ELEMENT_DEFINITION_IN_WRONG_BLOCK("FND_DE_ELM_DEF_IN_WRONG_BLOCK"),
    SYNTAX_ERROR("FND_DE_SYNTAX_ERROR"),
    DEVIATION_NOT_SUPPORTED("FND_DE_DEVIATION_NOT_SUPPORTED"),
    CALENDAR_ERA_NOT_SUPPORTED("FND_DE_CALENDAR_ERA_NOT_SUPPORTED"),
    CALENDAR_NOT_SUPPORTED("FND_DE_CALENDAR_NOT_SUPPORTED"),
    OTHER_PARSING_ERROR("FND_DE_OTHER_PARSING_ERROR"), ;

    // private variables
    String    fndMessageId                                          = null;

    // constructor to set the FND message id
    ErrorCode(String fndMessageId)
    {
      // Each constant keeps its id for getFndMessageId; e.g. NO_START_DATE returns
      // "FND_DE_NO_START_DATE", and the id does not always repeat the constant name, as
      // MALFORMED_DEVIATION_DATA_FORMAT maps to "FND_DE_MALFORMED_DEVIATION".
      this.fndMessageId = fndMessageId;
    }

    public String getFndMessageId()
    {
      return fndMessageId;
    }
  };
  // *********************************************************************************
  // member variables

  private ErrorCode mErrorCode = ErrorCode.OK;
  /**
   * Stays 0 unless a constructor with a line argument is used, so getLine returns 0 when no line
   * was given.
   */
  private int mLine = 0;
  /**
   * Null unless the four-argument constructor is used; it then holds the caller's array itself, so
   * later changes to that array show through getMessageTokens.
   */
  private MessageToken[] mTokens = null;
  

  // *********************************************************************************
  public ValidationException(ErrorCode ec, String message)
  {
    // The message text goes to Exception and is read with getMessage; the error code is kept apart
    // from it.
    super(message);
    // Every constructor assigns the code, so the OK default at the field is replaced by whatever
    // ec was passed, null included.
    mErrorCode = ec;
  }

  public ValidationException(ErrorCode ec, String message, int line)
  {
    super(message);
    mErrorCode = ec;
    mLine = line;
  }

  public ValidationException(ErrorCode ec, String message, MessageToken[] Tokens, int line)
  {
    super(message);
    mErrorCode = ec;
    mLine = line;
    mTokens = Tokens;
  }

  // *********************************************************************************
  public ErrorCode getErrorCode()
  {
    return mErrorCode;
  }
  
  public int getLine()
  {
    return mLine;
  }
  
  public MessageToken[] getMessageTokens()
  {
    return mTokens;
  }

}
