/*
 * Exposes a menu hierarchy, stored in the menu, menu-entry and form-function tables, as a tree for
 * the generic tree server: menus and functions become typed nodes and menu entries become links.
 * Keys are TypedKeyInfo values whose type is 0 for a menu and 1 for a function. Children are
 * loaded on demand by instantiateChildren, which calls selectLink for each entry, and both record
 * nodes and links in the inherited m_nodeList. Link edits go through the menu-entries PL/SQL
 * package. insertLink first calls incrementEntrySequences to free an entry_sequence slot, shifting
 * database rows and cached links together so later getEntrySeq lookups match the tables.
 */
package oracle.apps.fnd.functionSecurity.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionLinkData;
import oracle.apps.fnd.functionSecurity.common.FunctionNodeData;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TypedKeyInfo;
import oracle.apps.fnd.hierarchy.server.NodeLookup;
import oracle.apps.fnd.hierarchy.server.TreeServer;
import oracle.apps.fnd.hierarchy.server.TypedNodeLookup;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Tree server for menus and functions; it works through the inherited m_connection and m_nodeList,
 * which must be ready before any query method runs.
 */
public class FunctionServer extends TreeServer
{
  //	=======================================================================
  //	 ** Version Information ***********************************************
  //	=======================================================================
  //

  public static final String RCS_ID =
    "$Header: FunctionServer.java 120.1 2005/10/24 17:54:21 jdoe ship $";
  /**
   * Evaluated once at class initialization, which registers the header string with VersionInfo
   * under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.functionSecurity.server");


  /**
   * Delegates to the superclass logon and returns its status string unchanged on both paths.
   */
  public String logon(Connection connection, String[] args)
  {
    String statusString = super.logon(connection, args);

    if (statusString.equals("FAILED"))
      return statusString;

    return statusString;
  }

  /**
   * Keys are typed, so one numeric ID space can hold both menus (type 0) and functions (type 1).
   */
  public KeyInfoFactory getKeyInfoFactory()
  {
    return TypedKeyInfo.getFactory();
  }

  public NodeDataFactory getNodeDataFactory()
  {
    return FunctionNodeData.getFactory();
  }

  protected NodeLookup createNodeLookup()
  {
    return new TypedNodeLookup(2);
  }

  /**
   * Does nothing; nodes enter the list on demand through instantiateChildren, selectLink,
   * selectRow and queryRows.
   */
  protected void populateNodeList(String[] args) throws SQLException {}

  //	=======================================================================
  //	 ** Child Node Instantiation  *****************************************
  //	=======================================================================
  //

  private static final String s_selectChildrenStr =
    "select me.sub_menu_id, me.function_id, me.prompt, me.description " +
    "from fnd_menu_entries_vl me " +
    "where me.menu_id = :1 " +
    "order by entry_sequence";

  /**
   * Loads the direct entries of the menu whose ID is in info, in entry_sequence order. For each
   * row, selectLink builds the link and registers the child node, and the link is then added under
   * info with offset -1.
   */
  protected void instantiateChildren(KeyInfo info) throws SQLException
  {
    PreparedStatement findChildrenStatement = null;

    try
    {
      //
      //  Initialize.
      //
      //  None.
      //

      //
      //  Process input.
      //

      int id = ((TypedKeyInfo)info).getID();

      //
      //  Intialize or modify context.
      //

      findChildrenStatement = m_connection.prepareStatement(s_selectChildrenStr);

      //
      //  Set IN parameters.
      //

      findChildrenStatement.setInt(1, id);

      //
      //  Perform and process each row of the query.
      //

      ResultSet rs = findChildrenStatement.executeQuery();
      while (rs.next())
      {
        //
        //  Process OUT parameters.
        //

        String menuIdStr = rs.getString(1);
        // Each entry row is expected to fill either sub_menu_id or function_id; both columns are
        // read as strings and handed to TypedKeyInfo.
        String fnIdStr   = rs.getString(2);
        TypedKeyInfo childInfo;
        // A non-null sub_menu_id makes the child a menu key (type 0); otherwise function_id is
        // used as a function key (type 1). Example: row (42, null) gives TypedKeyInfo("42", 0).
        if (menuIdStr != null)
          childInfo = new TypedKeyInfo(menuIdStr, 0);
        else
          childInfo = new TypedKeyInfo(fnIdStr, 1);

        // selectLink queries the same entry again to get names, prompt, description and sequence,
        // and adds the child node to m_nodeList itself.
        LinkData link = selectLink(info, childInfo);

        //
        //  Modify node list.
        //

        m_nodeList.addLink(info, link, -1);
      }
    }
    finally
    {
      try
      {
        // Close failures are swallowed so they cannot replace an exception thrown by the query.
        findChildrenStatement.close();
      }
      catch (SQLException trash)
      {
      }
    }

  }

  //	=======================================================================
  //	 ** Node Selection  ***************************************************
  //	=======================================================================
  //

  private static final String s_selectMenuLink =
    "select m.menu_name, m.user_menu_name, " +
           "me.prompt, me.description, me.entry_sequence " +
    "from fnd_menus_vl m, fnd_menu_entries_vl me " +
    "where me.menu_id = :1 " +
    " and me.sub_menu_id = :2 " +
    " and me.sub_menu_id = m.menu_id (+) ";

  /**
   * Like the menu-link query, this outer-joins the entry to the member table, so an entry row is
   * still returned when the member row is absent; the name columns then come back null.
   */
  private static final String s_selectFunctionLink =
    "select f.function_name, f.user_function_name, " +
           "me.prompt, me.description, me.entry_sequence " +
    "from fnd_form_functions_vl f," +
           "fnd_menu_entries_vl me " +
    "where me.menu_id = :1 " +
    " and me.function_id = f.function_id (+) " +
    "  and me.function_id = :2";

  /**
   * Builds the link from a parent menu to one child by matching menu_id and the child's ID in the
   * query chosen by child type. Each matching row creates a node and a link and adds the node to
   * m_nodeList; the link from the last row is returned, or null when no row matched.
   */
  private LinkData selectLink(KeyInfo parentInfo, KeyInfo childInfo)
    throws SQLException
  {
    FunctionLinkData link = null;
    PreparedStatement selectLinkStatement = null;

    try
    {
      //
      //  Process input.
      //

      int menuId   = ((TypedKeyInfo)parentInfo).getID();
      int type     = ((TypedKeyInfo)childInfo).getType();
      int memberId = ((TypedKeyInfo)childInfo).getID();

      //
      //  Intialize or modify context.
      //

      FunctionNodeData member = null;
      // Type 0 children use the sub-menu query and type 1 children the function query.
      if (type == 0)
        selectLinkStatement = m_connection.prepareStatement(s_selectMenuLink);
      else if (type == 1)
        selectLinkStatement = m_connection.prepareStatement(s_selectFunctionLink);

      //
      //  Process input again.
      //

      selectLinkStatement.setInt(1, menuId);
      // Both link queries bind the parent menu ID as :1 and the member ID as :2.
      selectLinkStatement.setInt(2, memberId);

      //
      //  Perform and process each row of the query.
      //

      ResultSet rs = selectLinkStatement.executeQuery();;
      while (rs.next())
      {
        //
        //  Process OUT parameters.
        //

        String nodeName     = rs.getString(1);
        String userNodeName = rs.getString(2);
        String prompt       = rs.getString(3);
        String description  = rs.getString(4);
        // The entry_sequence is kept on the link; getEntrySeq later reads it to find rows for
        // update, delete and shifting.
        int seq             = rs.getInt(5);

        //
        //  Modify node list under condition of unique logical node.
        //

        if (type == 0)
        {
          member = new FunctionNodeData(
            childInfo, nodeName, userNodeName);
        }
        else if (type == 1)
        {
          // Function nodes use the four-argument constructor with -2; menu nodes use the
          // three-argument one.
          member = new FunctionNodeData(
            childInfo, nodeName, userNodeName, -2);
        }

        link    = new FunctionLinkData(parentInfo, member, prompt, description, seq);
        m_nodeList.addNode(member);
      }
    }
    finally
    {
      try
      {
        selectLinkStatement.close();
      }
      catch (SQLException trash)
      {
      }
    }

    // Null when the entry was not found.
    return link;
  }

//
//	Select node data (partial)...
//

  private static final String s_selectMenuStr =
    "select m.menu_name, m.user_menu_name " +
    "from fnd_menus_vl m " +
    "where m.menu_id = :1";

  private static final String s_selectFunctionStr =
    "select f.function_name, f.user_function_name " +
    "from fnd_form_functions_vl f " +
    "where f.function_id = :1";


  /**
   * Loads one node by key from the menus view (type 0) or the form-functions view (type 1), adds
   * it to m_nodeList and returns it. Returns null when no row has that ID.
   */
  public NodeData selectRow(KeyInfo info) throws SQLException
  {
    FunctionNodeData node = null;
    PreparedStatement selectRowStatement = null;

    try
    {
      //
      //  Process input.
      //

      int type = ((TypedKeyInfo)info).getType();
      int id   = ((TypedKeyInfo)info).getID();

      //
      //  Intialize or modify context.
      //

      if (type == 0)
        selectRowStatement = m_connection.prepareStatement(s_selectMenuStr);
      else if (type == 1)
        selectRowStatement = m_connection.prepareStatement(s_selectFunctionStr);

      //
      //  Process input again.
      //

      selectRowStatement.setInt(1, id);

      //
      //  Execute (only once).
      //

      ResultSet rs = selectRowStatement.executeQuery();
      // The query matches on a single ID, so this loop normally runs at most once.
      while (rs.next())
      {
        //
        //  Process OUT parameters.
        //

        String nodeName     = rs.getString(1);
        String userNodeName = rs.getString(2);

        //
        //  Modify node list.
        //

        if (type == 0)
        {
          node = new FunctionNodeData(info, nodeName, userNodeName);
        }
        else if (type == 1)
        {
          node = new FunctionNodeData(
            info, nodeName, userNodeName, -2);
        }

        m_nodeList.addNode(node);
      }
    }
    finally
    {
      try
      {
        selectRowStatement.close();
      }
      catch (SQLException trash)
      {
      }
    }

    return node;
  }

  //	=======================================================================
  //	 ** Link Insertion ****************************************************
  //	=======================================================================
  //

  public int insertLink(KeyInfo info, LinkData link, int offset)
    throws SQLException
  {
    OracleCallableStatement insertStatement = null;

    // The child key decides which entry column receives the member ID.
    KeyInfo childInfo = link.getKeyInfo();

    //
    //	Process input.
    //

    Integer menuId  = ((TypedKeyInfo)info).getID();
    Integer memberId  = ((TypedKeyInfo)childInfo).getID();
    Integer subMenuId = null;
    Integer fnsnId    = null;

    // Exactly one of subMenuId and fnsnId is set; the other stays null and is bound as SQL NULL.
    if (((TypedKeyInfo)childInfo).getType() == 0)
      subMenuId = memberId;
    else
      fnsnId = memberId;

    //
    //	Modify node list.
    //

    int entrySeq = incrementEntrySequences(info, offset);
    ((FunctionLinkData)link).setEntrySeq(entrySeq);

    //
    //	Modify database.
    //

    String rowId = null;
    // By now incrementEntrySequences has shifted any consecutive run of sequences starting at
    // offset, in the tables and in the cached links, and the link carries the freed sequence
    // number.
    try
    {
      // Eight bind values are supplied; the creation and last-update columns are filled from
      // sysdate and fnd_global.user_id inside the block.
      insertStatement =
                     (OracleCallableStatement)m_connection.prepareCall("BEGIN " +
                                                            " fnd_menu_entries_pkg.insert_row(:1,:2,:3,:4,:5,:6,:7,:8," +
                                                            " sysdate,fnd_global.user_id,sysdate,fnd_global.user_id,-1); " +
                                                            "END;");
      //
      //	Set IN parameters.
      //
      insertStatement.setString(1, rowId);//global.rowid_len
      insertStatement.setInt(2, menuId);
      insertStatement.setInt(3, entrySeq);

      // A menu child fills bind 4 (sub-menu) and a function child fills bind 5 (function); the
      // unused slot gets an INTEGER null.
      if (subMenuId != null) insertStatement.setInt(4, subMenuId);
      else insertStatement.setNull(4, Types.INTEGER);

      if (fnsnId != null) insertStatement.setInt(5, fnsnId);
      else insertStatement.setNull(5, Types.INTEGER);

      insertStatement.setString(6, "Y");
      // Prompt and description are passed as binds 7 and 8.
      insertStatement.setString(7, ((FunctionLinkData)link).getPrompt());//fnd_menu_entries_tl
      insertStatement.setString(8, ((FunctionLinkData)link).getDescription());//fnd_menu_entries_tl
      //
      //	Execute one row set.
      //

      insertStatement.registerOutParameter(1, OracleTypes.VARCHAR, 0, 18);
      // Bind 1 is sent as null and also registered as a VARCHAR output of size 18, so the
      // procedure can return the new row's identifier into it.
      insertStatement.execute();
    }
    finally
    {
      //
      //	Local clean-up.
      //

      try
      {
        insertStatement.close();
      }
      catch (SQLException trash)
      {
      }
    }

    // Returns 1 whenever execution completes without an exception.
    return 1;
  }

  //	=======================================================================
  //	 ** Link Updates  *****************************************************
  //	=======================================================================
  //

  public int updateLink(KeyInfo info, LinkData link, int offset)
    throws SQLException
  {
    // Rewrites the entry found by parent menu ID and the link's stored entry_sequence, setting the
    // member column, prompt and description from the link.
    CallableStatement    updateStatement       = null;
    PreparedStatement selectForUpdateStatement = null;

    KeyInfo childInfo = link.getKeyInfo();

    //
    //	Process input.
    //

    Integer menuId  = ((TypedKeyInfo)info).getID();
    Integer memberId  = ((TypedKeyInfo)childInfo).getID();
    Integer subMenuId = null;
    Integer fnsnId    = null;

    if (((TypedKeyInfo)childInfo).getType() == 0)
      subMenuId = memberId;
    else
      fnsnId = memberId;

    // The row is found by this cached sequence, so the link must still carry the value the table
    // holds.
    int entrySeq = ((FunctionLinkData)link).getEntrySeq();
    String prompt = ((FunctionLinkData)link).getPrompt();
    String description = ((FunctionLinkData)link).getDescription();

    //
    //	Modify database.
    //

    try
    {
      // Locks the target row with NOWAIT, so a row already locked by another session raises an
      // error right away instead of blocking before the update.
      selectForUpdateStatement =
        m_connection.prepareCall("select menu_id from fnd_menu_entries " +
                                 "where menu_id = :1 " +
                                 "and entry_sequence between :2 and :3 " +
                                 "for update of entry_sequence nowait");

      selectForUpdateStatement.setInt(1, menuId);
      // Both bounds are the same sequence, so the range covers one entry; for sequence 5 the
      // clause is "between 5 and 5".
      selectForUpdateStatement.setInt(2, entrySeq);
      selectForUpdateStatement.setInt(3, entrySeq);
      selectForUpdateStatement.execute();

      // Seven binds; the last-update columns are filled from sysdate and fnd_global.user_id inside
      // the block.
      updateStatement =
        m_connection.prepareCall("BEGIN " +
                                 " fnd_menu_entries_pkg.update_row(:1,:2,:3,:4,:5,:6,:7," +
                                 " sysdate,fnd_global.user_id,-1); " +
                                 "END;");

      //
      //	Set IN parameters.
      //
      updateStatement.setInt(1, menuId);
      updateStatement.setInt(2, entrySeq);

      // As in insertLink, only one of the sub-menu and function binds carries a value.
      if (subMenuId != null) updateStatement.setInt(3, subMenuId);
      else                   updateStatement.setNull(3, Types.INTEGER);

      if (fnsnId != null) updateStatement.setInt(4, fnsnId);
      else                updateStatement.setNull(4, Types.INTEGER);

      updateStatement.setString(5, "Y");
      updateStatement.setString(6, prompt);//fnd_menu_entries_tl
      updateStatement.setString(7, description);//fnd_menu_entries_tl
      //
      //	Execute one row set.
      //

      updateStatement.execute();
    }
    finally
    {
      //
      //	Local clean-up.
      //

      try
      {
        selectForUpdateStatement.close();
      }
      catch (SQLException trash)
      {
      }
      try {
            // The update statement is checked for null because an exception in the lock step
            // leaves it unprepared.
            if(updateStatement != null)
                                updateStatement.close();
           }
      catch (SQLException trash)
      {}
    }

    return 1;
  }



  //	=======================================================================
  //	 ** Link Deletion  ****************************************************
  //	=======================================================================
  //

  public int deleteLink(KeyInfo info, int offset)
    throws SQLException
  {
    // Deletes the entry at position offset under the menu in info, found by menu ID and the
    // sequence of the cached link at that position. The node list is not changed here.
    CallableStatement deleteStatement = null;

    //
    //	Process input.
    //

    Integer menuId = ((TypedKeyInfo)info).getID();
    // Read from the cache before deleting, so offset must still point at the link being removed.
    int entrySeq = getEntrySeq(info, offset);

    //
    //	Modify database.
    //

    try
    {
      deleteStatement = m_connection.prepareCall("BEGIN" +
                                                        " fnd_menu_entries_pkg.delete_row(:1,:2); " +
                                                        "END;");
      //
      //	Set IN parameters.
      //

      deleteStatement.setInt(1, menuId);
      deleteStatement.setInt(2, entrySeq);
      //
      //	Execute one row set.
      //

      deleteStatement.execute();
    }
    finally
    {
      try
      {
        deleteStatement.close();
      }
      catch (SQLException trash)
      {
      }
    }

    return 1;
  }

  //	=======================================================================
  //	 ** Private Methods ***************************************************
  //	=======================================================================
  //

  private int incrementEntrySequences(KeyInfo info, int offset)
    throws SQLException
  {
    //
    //	Process input.
    //
    int numChildren = m_nodeList.lookupData(info).getNumChildren();
    // seq is the sequence of the entry before the insertion point, or 0 when inserting first, and
    // the new entry gets seq + 1.
    int seq         = (offset > 0) ? getEntrySeq(info, offset - 1) : 0;
    int max         = seq + 1;

    // Appending after the last child needs no shifting.
    if (offset >= numChildren)
      return max;   // no need to shift anything

    // A gap already exists when the child now at offset is more than one above seq. Example:
    // inserting first before sequence 3 gives 3 - 0 > 1, so 1 is returned.
    if (getEntrySeq(info, offset) - seq > 1)
      return max;   // no need to shift anything

    // Find the end of the run of consecutive sequences starting at offset.
    int start = offset;
    int finish = offset;
    // Walks forward while neighbours differ by exactly one, which assumes cached sequences ascend
    // with the child index.
    for (int i = offset; i < numChildren - 1; i++)
    {
      int seq1 = getEntrySeq(info, i);
      int seq2 = getEntrySeq(info, i + 1);
      // The first gap ends the run: only entries up to it must move to free seq + 1.
      if ((seq2 - seq1) > 1) break;
      finish = i + 1;
    }

    // Example: sequences [10,11,12,15], offset 1: seq 10, run covers indexes 1..2, so rows 11..12
    // become 12..13, the cache becomes [10,12,13,15] and 11 is returned.
    int startSeq = getEntrySeq(info, start);
    int finishSeq = getEntrySeq(info, finish);

    //
    //	Shift database rows.
    //

    updateEntrySequences(((TypedKeyInfo)info).getID(), startSeq, finishSeq, "+");

    //
    //	Modify node list.
    //

    for (int i = start; i <= finish; i++)
    {
      // The cached links in the run are raised by one as well, so later getEntrySeq calls match
      // the shifted rows.
      FunctionLinkData link = (FunctionLinkData)
        m_nodeList.getChildLink(info, i);
      link.setEntrySeq(link.getEntrySeq() + 1);
    }

    return max;
  }

  /**
   * Adds 1 to entry_sequence for every entry of the menu whose sequence lies in [start, finish],
   * in both the base and the _TL table, and returns the _TL row count.
   */
  private int updateEntrySequences(Integer menuId, int start,
                                   int finish, String increment)
    throws SQLException
  {
    // An empty range changes nothing and returns 0.
    if (start > finish)
      return 0;   // no need to shift anything

    PreparedStatement selectForUpdateStatement = null;
    PreparedStatement selectForUpdateStatementTL = null;
    PreparedStatement updateTable =null;
    PreparedStatement updateTable_tl    = null;

    try
    {
      //
      //	Lock relevant rows.
      //

      selectForUpdateStatement =
        m_connection.prepareStatement("select entry_sequence from fnd_menu_entries " +
                                      "where menu_id = :1 " +
                                      " and entry_sequence between :2 and :3 " +
                                      "for update of entry_sequence nowait");

      // Rows in both tables are locked with NOWAIT before either is updated, so a busy row raises
      // an error before any sequence has changed.
      selectForUpdateStatement.setInt(1, menuId);
      selectForUpdateStatement.setInt(2, start);
      selectForUpdateStatement.setInt(3, finish);
      selectForUpdateStatement.executeQuery();

      //
      //	Lock relevant rows.
      //

      selectForUpdateStatementTL =
        m_connection.prepareStatement("select entry_sequence from fnd_menu_entries_tl " +
                                      "where menu_id = :1 " +
                                      " and entry_sequence between :2 and :3 " +
                                      "for update of entry_sequence nowait");

      selectForUpdateStatementTL.setInt(1, menuId);
      selectForUpdateStatementTL.setInt(2, start);
      selectForUpdateStatementTL.setInt(3, finish);
      selectForUpdateStatementTL.executeQuery();

      //
      //	Modify table.
      //

      updateTable =
        m_connection.prepareStatement("update fnd_menu_entries " +
                                      "set entry_sequence = entry_sequence + 1, " +
                                      "    last_update_date = sysdate, " +
                                      "    last_updated_by = fnd_global.user_id " +
                                      "where menu_id = :1 " +
                                      " and entry_sequence between :2 and :3");

     // The base table is updated first and the _TL table after, both with the same menu ID and
     // bounds.
     updateTable.setInt(1, menuId);
     updateTable.setInt(2, start);
     updateTable.setInt(3, finish);
     updateTable.executeUpdate();

      //
      //	Modify _TL table.
      //

      updateTable_tl =
        m_connection.prepareStatement("update fnd_menu_entries_tl " +
                                      "set entry_sequence = entry_sequence + 1, " +
                                      "    last_update_date = sysdate, " +
                                      "    last_updated_by = fnd_global.user_id " +
                                      "where menu_id = :1 " +
                                      " and entry_sequence between  :2 and :3");

       updateTable_tl.setInt(1, menuId);
       updateTable_tl.setInt(2, start);
       updateTable_tl.setInt(3, finish);

      return updateTable_tl.executeUpdate();
    }
    finally
    {
      JDBC.close(selectForUpdateStatement);
      JDBC.close(selectForUpdateStatementTL);
      JDBC.close(updateTable);
      JDBC.close(updateTable_tl);
    }
  }

  /**
   * Reads the sequence from the cached child link at index; no database access, and index must be
   * a valid child position of info.
   */
  private int getEntrySeq(KeyInfo info, int index)
  {
    FunctionLinkData link = (FunctionLinkData)
      m_nodeList.getChildLink(info, index);

    return link.getEntrySeq();
  }

  //	=======================================================================
  //	 ** Find Available Identifiers  ***************************************
  //	=======================================================================
  //

  public NodeData[] queryRows(String label)
  {
    // Finds menus, then functions, whose user-visible name starts with label, adding each node to
    // m_nodeList and returning them in a right-sized array. Returns null when a query fails.
    NodeData[] list = null;
    PreparedStatement queryStatement01 = null;
    PreparedStatement queryStatement02 = null;

    try
    {
      //
      //  Initalize.
      //

      int ct = 0;
      // The result array starts at 500 slots and doubles when full; with 500 menus, the 500th row
      // sets ct to 500 and the array grows to 1000.
      int listLen = 500;
      list = new NodeData[listLen];

      //
      //  Process query results
      //

      queryStatement01 =
      m_connection.prepareStatement("select m.menu_id, m.menu_name, m.user_menu_name " +
                                    "from fnd_menus_vl m " +
                                    "where m.user_menu_name like :1");
      // The label is used as a LIKE prefix, so any % or _ inside it also acts as a wildcard.
      queryStatement01.setString(1,(label + "%"));
      ResultSet rs = queryStatement01.executeQuery();

     // Process rows

      while (rs.next())
      {
        //
        //  Process input.
        //

        String id           = rs.getString(1);
        String name         = rs.getString(2);
        String userNodeName = rs.getString(3);
        // IDs from the menus view become menu keys (type 0).
        TypedKeyInfo info   = new TypedKeyInfo(id, 0);

        //
        //  Modify list.
        //

        FunctionNodeData node = new FunctionNodeData(info, name, userNodeName);
        list[ct++] = node;
        if (ct >= listLen)
        {
          listLen *= 2;
          NodeData[] list2 = new NodeData[listLen];
          System.arraycopy(list, 0, list2, 0, ct);
          list = list2;
        }
        m_nodeList.addNode(node);
      }
      queryStatement02 =
      m_connection.prepareStatement("select f.function_id, f.function_name, f.user_function_name " +
                                    "from fnd_form_functions_vl f " +
                                    "where f.user_function_name like :1");
      queryStatement02.setString(1,(label+ "%"));

      rs = queryStatement02.executeQuery();

      while (rs.next())
      {
          //
          //  Process input.
          //

          String id           = rs.getString(1);
          String name         = rs.getString(2);
          String userNodeName = rs.getString(3);
          // IDs from the functions view become function keys (type 1), and their nodes use the -2
          // constructor, as in selectRow.
          TypedKeyInfo info   = new TypedKeyInfo(id, 1);

          //
          //  Modify list.
          //

          FunctionNodeData node = new FunctionNodeData(info, name,
                                                     userNodeName,
                                                     -2);
          list[ct++] = node;
          if (ct >= listLen)
          {
            listLen *= 2;
            NodeData[] list2 = new NodeData[listLen];
            System.arraycopy(list, 0, list2, 0, ct);
            list = list2;
          }
          m_nodeList.addNode(node);
        }

      //
      //  Modify list (clean-up).
      //
      NodeData[] list2 = new NodeData[ct];
      // Trims the array to the ct nodes found, so callers see no trailing null slots.
      System.arraycopy(list, 0, list2, 0, ct);
      list = list2;
    }
    catch (SQLException sqle)
    {
      // Any SQL failure makes the result null, even if some rows were already read.
      list = null;
      Log log = getLog();
      if (log != null)
      {
        // The exception is written only when the log is an AppsLog with EXCEPTION-level logging
        // enabled.
        if (   (log instanceof AppsLog)
            && (((AppsLog)log).isEnabled(AppsLog.EXCEPTION)) )
        {
          ((AppsLog)log).write(this, sqle, AppsLog.EXCEPTION);
        }
      }
    }
    finally
    {
      try
      {
        // Each statement is closed only if it was prepared, since either query can fail first.
        if (queryStatement01 != null)
          queryStatement01.close();
        if (queryStatement02 != null)
          queryStatement02.close();
      }
      catch (SQLException sqle)
      {
      }

    }

    return list;
  }

} /* FunctionServer */

//	=======================================================================
//	 ** End of File *******************************************************
//	=======================================================================
//
