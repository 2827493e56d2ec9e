/*
 * Keeps a per-session history of log sequence values paired with page titles, all stored as
 * session values. setSequence moves the current sequence and title onto the front of a queue
 * string of the form "|seq|title|seq|title…", capped at ten pairs, and then records the new
 * current sequence. setTitle must run before the next setSequence for a title to be paired with
 * its own sequence. getSequences and getTitles return the current value followed by the queued
 * values, newest first.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.OAFwkConstants;

public final class OALogSequenceManager
{
  public static final String RCS_ID="$Header: OALogSequenceManager.java 120.2 2005/07/21 09:37:20 relbuild noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Maximum number of sequence/title pairs kept in the queue, not counting the current pair.
   */
  private static final int QUEUE_LENGTH         = 10;

  private static final String LOG_CURRENT_SEQUENCE = "LogCurrentSequence";
  private static final String LOG_CURRENT_TITLE = "LogCurrentTitle";
  private static final String LOG_SEQUENCE_QUEUE = "LogSequenceQueue";
  private static final String LOG_SEQUENCE_QUEUE_LENGTH = "LogSequenceQueueLength";

  //--------------------------------------------------------------------------------------
  // Get the current value of log sequence.
  //--------------------------------------------------------------------------------------
  static String getCurrentSequence(OAPageContext pageContext)
  {
    // "0" is returned when the database sequence cannot be read; the failure is only logged.
    String sequence = "0";

    try
    {
      sequence = ((OADBTransactionImpl)pageContext.getRootApplicationModule().
        getOADBTransaction()).getSequenceValue("fnd_log_messages_s").stringValue();
    }
    catch (Exception e)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        pageContext.writeDiagnostics("fnd.framework.webui.OALogSequenceManager", "Could not get fnd_log_messages_s.nextval", OAFwkConstants.EXCEPTION);
    }

    return sequence;
  }

  //--------------------------------------------------------------------------------------
  // Store the previous value of the log sequence.
  //--------------------------------------------------------------------------------------
  static void setSequence(OAPageContext pageContext, String value)
  {

    String current_seq = (String)pageContext.getSessionValue(LOG_CURRENT_SEQUENCE);
    // On the first call there is no current sequence, so nothing is queued and only the new value
    // is stored.
    if (current_seq != null)
    {
      // generate string containing current seq and current title...
      String current_title = (String)pageContext.getSessionValue(LOG_CURRENT_TITLE);
      if (current_title == null)
        current_title = "";

      // Example: sequence 105 with title "Home" becomes "|105|Home"; a missing title gives
      // "|105|".
      String currentData = "|"+current_seq+"|"+current_title;

      String items      = null;
      int    itemsNum   = 0;

      // A null or empty queue resets the count to zero; otherwise the count is read from its own
      // session value.
      if ((items = (String)pageContext.getSessionValue(LOG_SEQUENCE_QUEUE)) == null || items.equals(""))
      {
        items = "";
        itemsNum = 0;
      }
      else
        itemsNum = Integer.parseInt((String)pageContext.getSessionValue(LOG_SEQUENCE_QUEUE_LENGTH));

      // Example: a full queue ending "…|100|J" has its last bar just before "J" and the bar before
      // that just before "100", so the substring cuts off "|100|J". The count stays at ten and is
      // not rewritten.
      if (itemsNum >= QUEUE_LENGTH)
      {
        // drop the oldest sequence/title pair from the end of the queue
        int start = items.lastIndexOf('|', items.lastIndexOf('|') - 1);
        String newValue = items.substring(0, start);
        pageContext.putSessionValue(LOG_SEQUENCE_QUEUE, currentData + newValue);
      }
      else
      {
        // New pairs go on the front, so the queue runs from newest to oldest.
        pageContext.putSessionValue(LOG_SEQUENCE_QUEUE,  currentData + items);
        pageContext.putSessionValue(LOG_SEQUENCE_QUEUE_LENGTH, Integer.toString(++itemsNum));
      }

    }

    // The new value becomes current whether or not anything was queued.
    pageContext.putSessionValue(LOG_CURRENT_SEQUENCE, value);
  }

  //--------------------------------------------------------------------------------------
  // Store the current title
  //--------------------------------------------------------------------------------------
  static void setTitle(OAPageContext pageContext, String value)
  {
      pageContext.putSessionValue(LOG_CURRENT_TITLE, value);
  }

  //--------------------------------------------------------------------------------------
  // Retrieve the saved sequences
  //--------------------------------------------------------------------------------------
  public static Enumeration getSequences(OAPageContext pageContext)
  {
    // The flag starts true, so odd-positioned tokens, which are the sequences, are collected.
    return extractTokens( pageContext, LOG_CURRENT_SEQUENCE, true);
  }

  //--------------------------------------------------------------------------------------
  // Retrieve the titles
  //--------------------------------------------------------------------------------------
  public static Enumeration getTitles(OAPageContext pageContext)
  {
    // The flag starts false, so even-positioned tokens, which are the titles, are collected.
    return extractTokens( pageContext, LOG_CURRENT_TITLE, false);
  }

  //--------------------------------------------------------------------------------------
  // Extract tokens/sequences or titles
  //--------------------------------------------------------------------------------------
  private static Enumeration extractTokens(OAPageContext pageContext, String sessionVar, boolean sequence )
  {
    Vector result = new Vector();

    // First add the current value...
    String current = (String)pageContext.getSessionValue(sessionVar);
    if (current != null)
      result.addElement(current);

    // Now add in the queue
    String items = null;
    if ((items = (String)pageContext.getSessionValue(LOG_SEQUENCE_QUEUE)) != null)
    {
      // The limit of -1 keeps trailing empty titles. Token 0 is the empty string before the
      // leading bar and is skipped. Example: "|105|Home|104|" splits into "", "105", "Home",
      // "104", ""; sequences give 105 and 104, and titles give "Home" and "".
      String[] tokens = items.split("\\|", -1);
      for (int i = 1; i < tokens.length; i++)
      {
        String token = tokens[i];
        if (sequence) result.addElement(token);
        sequence = !sequence;
      }
    }

    return result.elements();
  }
}
