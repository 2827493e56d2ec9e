/*
 * Holds a menu tree node's ids, name, prompt, call and type. For a function node whose call and
 * type were not supplied, prompt, call and type are read once from fnd_form_functions_vl on first
 * need. The link to the next node of the same function is set only from within the package, by the
 * manager while it builds the tree. The context is transient, so it is not part of a serialized
 * node.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the menu tree of a responsibility: a function or a submenu, with its prompt. The
 * same function may stand at several places of a tree; its nodes are chained through
 * getNextDupFunc. The prompt and call of a function node are read from the database when asked
 * for, unless the tree was built with them.
 */
public class FunctionObj extends DefaultMutableTreeNode
{
  public static final String RCS_ID = "$Header: FunctionObj.java 120.0 2005/05/07 09:28:20 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String SQL_FUNCTION =
    "select user_function_name, web_html_call, type from fnd_form_functions_vl where function_id = ?";

  private final transient AppsContext mCtx;
  private final int mFuncId;
  private final int mMenuId;
  private String mName;
  private String mPrompt;
  private String mCall;
  private String mType;
  private boolean mLoaded;
  private FunctionObj mNextDup;

  /**
   * A node of a function (funcId >= 0) or of a submenu (menuId >= 0 and funcId < 0).
   */
  public FunctionObj(AppsContext ctx, int funcId, int menuId, String name, String prompt,
                     String call, String type)
  {
    mCtx = ctx;
    mFuncId = funcId;
    mMenuId = menuId;
    mName = name;
    mPrompt = prompt;
    mCall = call;
    mType = type;
    // Menu nodes (funcId below 0) and nodes given a call or type count as loaded. For example, a
    // light-tree node with funcId 7 and no call or type queries on its first getCall.
    mLoaded = funcId < 0 || call != null || type != null;
  }

  public int getFuncId()       { return mFuncId; }
  public int getMenuId()       { return mMenuId; }
  public String getName()      { return mName; }

  /** The type of the function (e.g. WWW, HOMEPAGE), or null for a menu. */
  public String getType()
  {
    if (!mLoaded)
      try { load(); } catch (SQLException e) { }
    return mType;
  }

  /** The prompt of the menu entry; the function's name when the entry has none. */
  public String getPrompt() throws SQLException
  {
    // A node that has a prompt never queries here, even when it is not loaded.
    if (mPrompt == null && !mLoaded)
      load();
    return mPrompt;
  }

  /** The call (page or URL) of the function, or null. */
  public String getCall() throws SQLException
  {
    if (!mLoaded)
      load();
    return mCall;
  }

  /** The next node of the same function in the tree, or null. */
  public FunctionObj getNextDupFunc()
  {
    return mNextDup;
  }

  void setNextDupFunc(FunctionObj next)
  {
    mNextDup = next;
  }

  private void load() throws SQLException
  {
    Connection conn = mCtx.getJDBCConnection();
    if (conn == null)
      throw new SQLException("No database connection");
    PreparedStatement ps = conn.prepareStatement(SQL_FUNCTION);
    try
    {
      ps.setInt(1, mFuncId);
      ResultSet rs = ps.executeQuery();
      if (rs.next())
      {
        // A menu entry's own prompt is kept over the function's user name.
        if (mPrompt == null)
          mPrompt = rs.getString(1);
        mCall = rs.getString(2);
        mType = rs.getString(3);
      }
      rs.close();
      // Set even when no row matched, so a missing function is not queried again. Its fields stay
      // as constructed.
      mLoaded = true;
    }
    finally
    {
      ps.close();
    }
  }

  public String toString()
  {
    // Falls back to the name, then the id. For example, a node with neither prompt nor name and id
    // 42 shows "42".
    return mPrompt != null ? mPrompt : (mName != null ? mName : String.valueOf(mFuncId));
  }
}
