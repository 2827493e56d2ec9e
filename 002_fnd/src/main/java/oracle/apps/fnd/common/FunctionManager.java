/*
 * Builds menu trees and caches them per responsibility and application. tree() finds the
 * responsibility's main menu. addEntries then reads each menu's entries in entry_sequence order
 * and descends into submenus depth-first, reusing one prepared statement. While building, it links
 * nodes of the same function through setNextDupFunc and records each function's first node, which
 * getFunctionObj(int) returns. Light and heavy trees are cached under different keys and kept for
 * the manager's life without refresh. Lookups by function name query the database on every call.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the menu trees (FunctionObj nodes) of the responsibilities of a web context from the
 * database, and finds the nodes of a function in the tree of the current responsibility.
 */
public class FunctionManager
{
  public static final String RCS_ID = "$Header: FunctionManager.java 120.0 2005/05/07 09:28:20 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String SQL_RESP_MENU =
    "select menu_id from fnd_responsibility where responsibility_id = ? and application_id = ?";

  private static final String SQL_ENTRIES =
    "select e.sub_menu_id, e.function_id, e.prompt, f.function_name"
    + " from fnd_menu_entries_vl e, fnd_form_functions f"
    + " where e.menu_id = ? and f.function_id (+) = e.function_id"
    + " order by e.entry_sequence";

  private static final String SQL_ENTRIES_HEAVY =
    "select e.sub_menu_id, e.function_id, e.prompt, f.function_name, f.web_html_call, f.type,"
    + " f.user_function_name"
    + " from fnd_menu_entries_vl e, fnd_form_functions_vl f"
    + " where e.menu_id = ? and f.function_id (+) = e.function_id"
    + " order by e.entry_sequence";

  private static final String SQL_FUNCTION_BY_NAME =
    "select function_id, function_name, user_function_name, web_html_call, type"
    + " from fnd_form_functions_vl where function_name = ?";

  private static final String SQL_FUNCTION_BY_ID =
    "select function_id, function_name, user_function_name, web_html_call, type"
    + " from fnd_form_functions_vl where function_id = ?";

  /** Deepest menu nesting followed, against menus that contain themselves. */
  private static final int MAX_DEPTH = 30;

  private WebAppsContext mCtx;
  /** Trees built, by "respId:appId[:H]". */
  private Hashtable mTrees = new Hashtable();
  /** First node of each function, by function id, per tree key. */
  private Hashtable mFirstNodes = new Hashtable();

  public FunctionManager(WebAppsContext ctx)
  {
    mCtx = ctx;
  }

  public WebAppsContext getContext() { return mCtx; }
  /**
   * The current responsibility is read from the context on every call, so after the context
   * switches, getFunctionObj looks in a different tree.
   */
  public int getRespId()             { return mCtx.getRespId(); }
  public int getAppId()              { return mCtx.getRespApplId(); }

  /** The menu tree of the responsibility, its root standing for the main menu; null on failure. */
  public FunctionObj getRespTree(int respId, int appId)
  {
    return tree(respId, appId, false);
  }

  /** As getRespTree, with the prompts, calls and types of all functions read at once. */
  public FunctionObj getHeavyRespTree(int respId, int appId)
  {
    return tree(respId, appId, true);
  }

  /**
   * The first node of the function in the tree of the current responsibility (its other nodes
   * follow through getNextDupFunc), or null when the function is not in it.
   */
  public FunctionObj getFunctionObj(int funcId)
  {
    // Always uses the light tree's key, so a heavy tree built earlier does not serve this lookup.
    // The light tree is built here if needed.
    String key = key(getRespId(), getAppId(), false);
    // A non-null result means tree() has also stored the first-node table under the same key.
    if (tree(getRespId(), getAppId(), false) == null)
      return null;
    Hashtable first = (Hashtable) mFirstNodes.get(key);
    return first == null ? null : (FunctionObj) first.get(new Integer(funcId));
  }

  /**
   * The node of the named function in the tree of the current responsibility, or a node of its
   * own when it is not in the tree; null when there is no such function.
   */
  public FunctionObj getFunctionObj(String functionName)
  {
    // The name is bound and the id argument is ignored, because lookup binds the name whenever it
    // is non-null.
    FunctionObj f = lookup(SQL_FUNCTION_BY_NAME, functionName, 0);
    if (f == null)
      return null;
    // A node from the tree is preferred, since it carries the menu entry's prompt and its chain of
    // duplicates. The standalone node is used only when the function is not on any menu of the
    // tree.
    FunctionObj inTree = getFunctionObj(f.getFuncId());
    return inTree != null ? inTree : f;
  }

  private FunctionObj lookup(String sql, String name, int id)
  {
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(sql);
      // A null name means the numeric id is bound instead.
      if (name != null)
        ps.setString(1, name);
      else
        ps.setInt(1, id);
      rs = ps.executeQuery();
      if (!rs.next())
        return null;
      // Columns function_id, function_name, user_function_name, web_html_call and type fill id,
      // name, prompt, call and type. Menu id -1 marks the node as no submenu.
      return new FunctionObj(mCtx, rs.getInt(1), -1, rs.getString(2), rs.getString(3),
                             rs.getString(4), rs.getString(5));
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "FunctionManager.getFunctionObj");
      return null;
    }
    finally
    {
      AppsContext.close(rs);
      AppsContext.close(ps);
    }
  }

  private static String key(int respId, int appId, boolean heavy)
  {
    // For example, responsibility 20420 of application 1 gives "20420:1", or "20420:1:H" for the
    // heavy tree.
    return respId + ":" + appId + (heavy ? ":H" : "");
  }

  /**
   * Synchronized so two threads cannot build the same tree twice, and so mTrees and mFirstNodes
   * are always filled together.
   */
  private synchronized FunctionObj tree(int respId, int appId, boolean heavy)
  {
    String key = key(respId, appId, heavy);
    FunctionObj root = (FunctionObj) mTrees.get(key);
    if (root != null)
      return root;
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement menu = null;
    PreparedStatement entries = null;
    ResultSet rs = null;
    try
    {
      menu = conn.prepareStatement(SQL_RESP_MENU);
      menu.setInt(1, respId);
      menu.setInt(2, appId);
      rs = menu.executeQuery();
      // An unknown responsibility returns null and caches nothing, so the next call queries again.
      if (!rs.next())
        return null;
      int menuId = rs.getInt(1);
      AppsContext.close(rs);
      rs = null;
      // The root stands for the main menu: function id -1 and the responsibility's menu id.
      root = new FunctionObj(mCtx, -1, menuId, null, null, null, null);
      entries = conn.prepareStatement(heavy ? SQL_ENTRIES_HEAVY : SQL_ENTRIES);
      Hashtable first = new Hashtable();
      Hashtable last = new Hashtable();
      addEntries(entries, root, menuId, heavy, first, last, 0);
      // Trees are cached only after the whole build succeeds. An SQLException part way through
      // leaves no entry, and the tree is built from scratch next time.
      mTrees.put(key, root);
      mFirstNodes.put(key, first);
      return root;
    }
    catch (SQLException e)
    {
      mCtx.sqlFailed(e, "FunctionManager.getRespTree");
      return null;
    }
    finally
    {
      AppsContext.close(rs);
      AppsContext.close(menu);
      AppsContext.close(entries);
    }
  }

  private void addEntries(PreparedStatement ps, FunctionObj parent, int menuId, boolean heavy,
                          Hashtable first, Hashtable last, int depth) throws SQLException
  {
    // The root's entries are read at depth 0, so at most 31 levels of nesting are read. A menu
    // that contains itself stops here instead of recursing without end.
    if (depth > MAX_DEPTH)
      return;
    // All rows are read and the result set is closed before any recursion. The same statement is
    // executed again for each submenu, which would close a result set still being read.
    Vector rows = new Vector();
    ps.setInt(1, menuId);
    ResultSet rs = ps.executeQuery();
    try
    {
      while (rs.next())
      {
        Object[] r = new Object[heavy ? 7 : 4];
        int sub = rs.getInt(1);
        // wasNull is needed because getInt returns 0 for SQL NULL. A null submenu or function
        // becomes -1 below.
        r[0] = rs.wasNull() ? null : new Integer(sub);
        int fn = rs.getInt(2);
        r[1] = rs.wasNull() ? null : new Integer(fn);
        r[2] = rs.getString(3);
        r[3] = rs.getString(4);
        if (heavy)
        {
          r[4] = rs.getString(5);
          r[5] = rs.getString(6);
          r[6] = rs.getString(7);
        }
        rows.addElement(r);
      }
    }
    finally
    {
      rs.close();
    }
    for (int i = 0; i < rows.size(); i++)
    {
      Object[] r = (Object[]) rows.elementAt(i);
      int funcId = r[1] == null ? -1 : ((Integer) r[1]).intValue();
      int subMenu = r[0] == null ? -1 : ((Integer) r[0]).intValue();
      String prompt = (String) r[2];
      // In a heavy tree, an entry without its own prompt shows the function's user name.
      if (heavy && prompt == null)
        prompt = (String) r[6];
      FunctionObj node = new FunctionObj(mCtx, funcId, subMenu, (String) r[3], prompt,
                                         heavy ? (String) r[4] : null,
                                         heavy ? (String) r[5] : null);
      parent.add(node);
      // Function 5 under menu A and then under menu B gives first[5]=nodeA, nodeA's next duplicate
      // nodeB, and last[5]=nodeB. Because recursion follows each node at once, nodes inside an
      // earlier submenu come before later sibling entries.
      if (funcId >= 0)
      {
        Integer k = new Integer(funcId);
        FunctionObj prev = (FunctionObj) last.get(k);
        if (prev == null)
          first.put(k, node);
        else
          prev.setNextDupFunc(node);
        last.put(k, node);
      }
      // An entry can carry both a function and a submenu. Its node then has both ids and also gets
      // children.
      if (subMenu >= 0)
        addEntries(ps, node, subMenu, heavy, first, last, depth + 1);
    }
  }
}
