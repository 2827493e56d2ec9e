/*
 * Carries four pieces of display text for a warning: start time, expected up time, contact info
 * and comments, all as preformatted strings rather than dates. Values come from the full
 * constructor or the setters with no checks. toString lays them out as one labelled line each, and
 * debugPrint sends that text to Logger.systemOutPrintln.
 */
package oracle.apps.fnd.oam.sdk.launchMode.restricted;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WarningInfo
{
  public static final String RCS_ID = "$Header: WarningInfo.java 120.0 2005/05/07 10:37:20 appldev noship $";

  private String _startTimeText;
  private String _expectedUpTimeText;
  private String _contactInfoText;
  private String _commentsText;

  private boolean DEBUG = false;
  /**
  * no-arg constructor
  */
  public WarningInfo() {
    // The explicit nulls match the field defaults, so a getter on a fresh instance returns null.
    _startTimeText = null;
    _expectedUpTimeText = null;
    _contactInfoText = null;
    _commentsText = null;
  }

  /**
  * full-arg constructor
  */
  public WarningInfo(String startTimeText,
                     String expectedUpTimeText,
                     String contactInfoText,
                     String commentsText)
  {
    _startTimeText = startTimeText;
    _expectedUpTimeText = expectedUpTimeText;
    _contactInfoText = contactInfoText;
    _commentsText = commentsText;
  }

  public void setStartTimeText(String p_startTimeText) {
     _startTimeText = p_startTimeText;
  }

  public String getStartTimeText() {
     return _startTimeText;
  }

  public void setExpectedUpTimeText(String p_expectedUpTimeText) {
     _expectedUpTimeText = p_expectedUpTimeText;
  }

  public String getExpectedUpTimeText() {
     return _expectedUpTimeText;
  }

  public void setContactInfoText(String p_contactInfoText) {
     _contactInfoText = p_contactInfoText;
  }

  public String getContactInfoText() {
     return _contactInfoText;
  }

  public void setCommentsText(String p_commentsText) {
     _commentsText = p_commentsText;
  }

  public String getCommentsText() {
     return _commentsText;
  }

  /**
  * prints warning info values to standard out
  */
  public void debugPrint() {
    Logger.systemOutPrintln(toString());
  }

  public String toString() {
    // Starts with a newline so the block begins on its own line when appended to a log message.
    // For example, a start of "9 PM" with the rest null gives "\n start time text: 9 PM\n expected
    // up time text: null\n" and so on, since StringBuffer appends null as "null".
    StringBuffer sb = new StringBuffer();
    sb.append('\n');
    sb.append(" start time text: ").append(_startTimeText).append('\n');
    sb.append(" expected up time text: ").append(_expectedUpTimeText).append('\n');
    sb.append(" contact info text: ").append(_contactInfoText).append('\n');
    sb.append(" comments text: ").append(_commentsText).append('\n');
    return sb.toString();
  }
}
