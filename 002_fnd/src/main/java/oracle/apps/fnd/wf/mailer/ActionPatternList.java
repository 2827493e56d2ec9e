package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Store all the message patterns and the corresponding actions for a given
 * node.
 * <BR>
 * A singleton provides the interface to reach the Vector in which the
 * ActionPattern instances are stored.
 * <BR>
 */
public final class ActionPatternList
{
  public static final String RCS_ID="$Header: ActionPatternList.java 120.0.12020000.2 2019/10/01 20:34:55 asmith ship $";
  public static final boolean RCS_ID_RECORD
			         = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");
private static final String CLASS_PREFIX  = ActionPatternList.class.getName() + ".";


  /**
   * maps the name to a Vector containing ActionPattern instances
   */
  private Hashtable mActionPatternLists
    = new Hashtable();

  /**
   * Created eagerly when the class is initialised, so getInstance never returns null.
   */
  private static ActionPatternList mInstance
    = new ActionPatternList();

  /**
   * Defines the two instance variables that may be examined after a match
   * is made. Note however that they are only retained until the next time
   * this Object is matched against.
   */
  private String mMatchedPattern = null;
  /**
   * Shared by every caller of the singleton. A successful match overwrites both; a miss leaves
   * them as they were.
   */
  private String mAction        = null;

  /**
   * Prevent external instantiation.
   */
  private ActionPatternList()
  {
  }

  /**
   * Obtain the single instance.
   */
  public static ActionPatternList getInstance()
  {
    return mInstance;
  }

  /**
   * Load the patterns for the specified node.
   */
  void load(String pName, Connection pDbConnection)
    throws ActionPatternException
  {
    String    sql  = null;

    PreparedStatement pstmt = null;
    ResultSet         rset  = null;

    try
    {
      /**
       * Read the patterns for the node and the -WF_DEFAULT- entries
       * from the wf_mailer_tags table.
       */
      sql = "SELECT action, pattern "
          + " FROM wf_mailer_tags "
          + " WHERE name = :1 "
          + " UNION "
          + " SELECT action, pattern "
          + " FROM wf_mailer_tags "
          + " WHERE name = '-WF_DEFAULT-'";

      // UNION drops rows identical in both action and pattern, but one pattern with two actions
      // survives as two rows. With no ORDER BY, row order decides which action the duplicate check
      // below keeps and which pattern match tests first.
      pstmt = pDbConnection.prepareStatement(sql);
      pstmt.setString(1, pName);
      rset = pstmt.executeQuery();

      // The list is registered before any row is read, so a failure mid-read leaves the node with
      // a partial or empty list. Loading the same name again appends new patterns to the old ones.
      Vector patterns = (Vector) mActionPatternLists.get(pName);
      if (patterns == null)
      {
        patterns = new Vector();
        mActionPatternLists.put(pName, patterns);
      }

      while (rset.next())
      {
        String action  = rset.getString("ACTION");
        String pattern = rset.getString("PATTERN");

        ActionPattern ap
          = new ActionPattern(action, pattern);

        /**
         * Add the ActionPattern only if no entry with the same pattern
         * is already in the list.
         */
        if (patterns.indexOf(ap) < 0)
        {
          patterns.addElement(ap);
        }
      }
    }
    /**
     * Wrap and rethrow SQLExceptions as an ActionPatternException.
     */
    catch (SQLException sqle)
    {
      // The message shows the SQL with its :1 placeholder, not the node name bound to it.
      String exMsg =  "Failure to executeQuery() or read ResultSet. Query was {"
                   + sql
                   + "} -> "
                   + sqle.toString();

      throw new ActionPatternException(exMsg);
    }
    /**
     * Cleanup the JDBC resources.
     */
    finally
    {
      // The result set is closed before its statement. Any SQLException from closing is discarded,
      // so the exception from the try block, if there is one, is the one that propagates.
      try
      {
        if (rset != null)
        {
          rset.close();
        }

        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (SQLException sqle) { }
    }
  }

  /**
   * Determine if the specified message contains one of the patterns, and
   * if so, return the name of the action.
   */
  public String match(String pNodeName, String pMessage)
  {
    // load must have run for pNodeName first, otherwise patterns is null; pMessage must not be null.
    Vector patterns
      = (Vector) mActionPatternLists.get(pNodeName);

    ActionPattern ap = null;

    // Return the action of the first pattern found in the message.
    for (int i = 0; i < patterns.size(); ++i)
    {
      ap = (ActionPattern) patterns.elementAt(i);
      // A plain case-sensitive substring test where the first match in list order wins. An empty
      // pattern matches every message.
      if (pMessage.indexOf(ap.getPattern()) > -1)
      {
        mMatchedPattern = ap.getPattern();
        mAction = ap.getAction();
        return mAction;
      }
    }

    // On no match this returns null and leaves the previously matched pattern in place.
    return null;
  }

  /**
   * Obtain a reference to the String Object in which the matching pattern
   * is stored.
   */
  public String getMatchedPattern()
  {
    return mMatchedPattern;
  }

  /**
   * toString is determined by appending the definition of each node.
   */
  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer();

    // Hashtable key order is unspecified, so nodes may appear in any order.
    Enumeration eNumerator = mActionPatternLists.keys();
    String      node       = null;

    while (eNumerator.hasMoreElements())
    {
      node = (String) eNumerator.nextElement();
      buf.append(toString(node) + "\n");
    }

    return buf.toString();
  }

  /**
   * Describe the entire contents of the Vector for the given node.
   */
  public String toString(String pNodeName)
  {
    StringBuffer buf = new StringBuffer();

    Vector patterns
      = (Vector) mActionPatternLists.get(pNodeName);

    ActionPattern ap = null;
    for (int i = 0; i < patterns.size(); ++i)
    {
      ap = (ActionPattern) patterns.elementAt(i);
      // Each entry becomes, for example, "NODE {n1} PTN {mailbox full} ATN {UNAVAIL} ".
      buf.append("NODE {" + pNodeName + "} " + ap.toString() + " ");
    }

    return buf.toString();
  }
}
