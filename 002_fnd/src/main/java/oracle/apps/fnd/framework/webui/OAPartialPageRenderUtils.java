package oracle.apps.fnd.framework.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.partial.PartialPageContext;

/**
 * A utility class that provides static methods to manage the partial targets
 * that form part of a partial page render response.
 *
 * These methods can be called programmatically by the application developer.
 * They manage the targets for a page transaction (OAPageContext).
 */
public class OAPartialPageRenderUtils
{
  public static final String RCS_ID = "$Header: OAPartialPageRenderUtils.java 120.1.12020000.3 2017/03/16 12:22:58 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Holds every target added in this transaction as a single comma-separated string.
   */
  private static final String PPR_DYANMIC_TARGETS = "_oaPPRTargets";

  /**
   * A utility method to add dynamic target ids to a partial page render
   * request.
   *
   * @param pageContext      the page transaction context
   * @param targets          An array of partial target aliases
   */
  public static void addPartialTargets(OAPageContext pageContext,
                                       String[] targets)
  {
    // If invalid entry then ignore
    if (targets == null || targets.length == 0)
            return;

    // calculate the number of characters in the string (for efficiency)
    int len = targets.length;
    // Starting at the element count leaves room for the n-1 commas, with one slot to spare. For
    // {"a","bc"} this gives 2+3=5 for the 4-character "a,bc".
    int strLen = len;
    for (int i = 0; i < targets.length; i++)
    {
      // A null element throws NullPointerException here, before anything is stored.
      strLen += targets[i].length();
    }

    // Build a comma separated string containing the partial targets
    StringBuffer buffer = new StringBuffer(strLen);
    for (int i = 0; i < targets.length; i++)
    {
      buffer.append(targets[i]);
      // add commas if not the last element
      if (i < len - 1)
        buffer.append(",");
    }

    // Delegates so the array and string forms share the same append logic.
    addPartialTargets(pageContext, buffer.toString());
  }


  /**
   * A utility method to add dynamic target identifiers to a partial page
   * render request.
   *
   * @param pageContext      the page transaction context
   * @param targets          a comma separated string with the aliases of the
   *                         partial targets to include.
   */
  public static void addPartialTargets(OAPageContext pageContext,
                                       String targets)
  {
    // If invalid entry then ignore
    if (targets == null || "".equals(targets))
      return;

    // are these the first targets? (look for any existing ones)
    String ppTargets = (String)pageContext.getTransactionValue(
      PPR_DYANMIC_TARGETS);

    // New targets are appended, not merged, so duplicates are kept. For example, "a" plus "b,c"
    // gives "a,b,c".
    if (ppTargets != null)
    {
      // concat the 2 together comma separated
      StringBuffer buffer = new StringBuffer(ppTargets.length() +
                                             targets.length() + 1);

      buffer.append(ppTargets).append(",").append(targets);
      pageContext.putTransactionValue(PPR_DYANMIC_TARGETS, buffer.toString());
    }
    else
    {
      // first lot of targets
      pageContext.putTransactionValue(PPR_DYANMIC_TARGETS, targets);
    }
  }

  /**
   * A utility method to add dynamic target ids to a partial page render
   * request. Adds the dynamic targets stored in the page transaction to
   * the PartialPageContext.
   *
   * @param pageContext      the page transaction context
   * @param partialContext the partial page context to add target ids to
   */
  static void addPartialTargets(OAPageContext pageContext,
                                PartialPageContext partialContext)
  {
    // recuperate from pageContext Transaction
    String ppTargets = (String)pageContext.getTransactionValue(
                                      PPR_DYANMIC_TARGETS);
                                     
    // If invalid entry then ignore                                 
    if (ppTargets == null || partialContext == null)
      return;
      
    // StringTokenizer skips empty tokens, so ",," adds nothing. Spaces around names are not
    // trimmed.
    StringTokenizer strtok = new StringTokenizer(ppTargets, ",");
    while (strtok.hasMoreTokens())
    {
      // Targets are registered in the order they were added.
      partialContext.addPartialTarget(strtok.nextToken());
    }      
  }
    

  /**
   * Get all the current partial targets assigned to this partial page
   * render transaction.
   *
   * @param pageContext      the page transaction context
   *
   * @return a comma separated string of partial targets ids.
   */
  public static String getPartialTargets(OAPageContext pageContext)
  {
    // return all the current partial targets assigned to this transaction
    return (String)pageContext.getTransactionValue(PPR_DYANMIC_TARGETS);
  }

  /**
   * This utility method removes partial targets from a partial page render
   * request transaction.
   *
   * @param pageContext      the page transaction context
   */
  public static void removePartialTargets(OAPageContext pageContext)
  {
    // remove the targets for this partial page render transaction
    pageContext.removeTransactionValue(PPR_DYANMIC_TARGETS);
  }

  /**
   * This utility method removes a partial target from a partial page render
   * request transaction.
   *
   * @param pageContext      the page transaction context
   * @param target           the target to be removed
   */
  public static void removePartialTarget(OAPageContext pageContext,
                                         String target)
  {
    // recuperate from pageContext Transaction
    String ppTargets = (String)pageContext.getTransactionValue(
      PPR_DYANMIC_TARGETS);

    // If invalid entry then ignore
    if (target == null || ppTargets == null)
      return;

    // Check for quick abort
    if (ppTargets.indexOf(target) == -1)
      return;

    StringBuffer buffer = new StringBuffer(ppTargets.length());
    StringTokenizer strtok = new StringTokenizer(ppTargets, ",");
    while (strtok.hasMoreTokens())
    {
      String token = strtok.nextToken();
      if (!token.equals(target))
      {
        if (buffer.length() > 0)
          buffer.append(",");
        buffer.append(token);
      }
    }
    String result = buffer.toString();

    // Update the Page Context
    pageContext.putTransactionValue(PPR_DYANMIC_TARGETS, result);
  }

}
