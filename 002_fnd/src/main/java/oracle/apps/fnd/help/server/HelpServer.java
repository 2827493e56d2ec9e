/*
 * Serves a help-topic tree, stored as rows of fnd_help_tree, to the TreeServer framework, and
 * resolves help document file names and target names to file ids. Rows are layered by
 * custom_level: reads keep, for each node, the row at the highest level not above the current
 * level from getCurrentCustomLevel, and a DELETE row at that level hides the node. Writes go to
 * m_customLevel, the level selectRow takes from the key it loads, so that call should come before
 * insertLink, updateLink or deleteLink rely on it. A row from another level is not altered; a new
 * row at the current level overrides it, and m_deleteNodeHash remembers DELETE rows so that
 * re-adding the same node removes them first. The tree queries register each HelpNodeData they
 * build in the inherited m_nodeList.
 */
package oracle.apps.fnd.help.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpLinkData;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.server.TreeServer;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

/**
 * Supplies the database side of the TreeServer operations for help nodes; m_connection and
 * m_nodeList are not declared here and come from the superclass, and keys, nodes and links are
 * cast to HelpKeyInfo, HelpNodeData and HelpLinkData throughout.
 */
public class HelpServer extends TreeServer
{
  public static final String RCS_ID = "$Header: HelpServer.java 120.1 2005/10/26 03:24:10 builder ship $";
  /**
   * Initialising this static field calls recordClassVersion once, when the class loads, with
   * RCS_ID and the package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.server");


  /**
   * Document titles longer than this are cut to this many characters for the prompt in
   * queryDocumentRows, while the description keeps the whole title.
   */
  private static final int MAX_PROMPT_LENGTH = 80;
  private static final int MAX_NODE_KEY_LENGTH = 32;
  /**
   * bindReplace turns each occurrence of this character into a numbered :n bind, so SQL passed
   * there must not contain it in any other role.
   */
  private static final char BIND_REPLACE_CHAR = '?';
  /**
   * Current custom level as text. It stays null until selectRow sees a key with a nonempty level;
   * getCurrentCustomLevel reads it as a number, and new, updated and DELETE rows are written with
   * it.
   */
  private String m_customLevel = null;

  /**
   * contains the node keys that have delete records in the current custom level
   */ 
  private Hashtable m_deleteNodeHash = new Hashtable();
  
  public HelpServer()
  {
  }

/**
   * Used by the superclass to create a KeyInfo instance
   */
  public KeyInfoFactory getKeyInfoFactory()
  {
    return HelpKeyInfo.getFactory();
  }


  /**
   * Used by the superclass to create a NodeData instance
   */
  public NodeDataFactory getNodeDataFactory()
  {
    return HelpNodeData.getFactory();
  }

  /**
   * Looks up the file id for a help document file name or a target name.
   */
  public String[] queryInfo(String hid)
  {
    // Returns a one-element array in every path: the matching file_id, or null in element 0 when
    // neither lookup matches or the database reports an error.
    PreparedStatement pst = null;
    ResultSet rst = null;

    /* See if it's a file name that can be used directly to display */
    try
    {
      // Only the column is lower-cased and hid is bound as given, so a stored 'Intro.htm' is found
      // for 'intro.htm' but not for 'Intro.htm'.
      String sql = "select file_id from fnd_help_documents where LOWER(file_name) = :1";
      
      pst = m_connection.prepareStatement(sql);
      pst.setString(1, hid);
      rst = pst.executeQuery();
      
      if (rst.next())
      {
        String ret[] = new String[1];
        ret[0] = rst.getString(1);
        return ret;
      }
      // A leading '@' marks a target name, the form queryDocumentRows stores as node data; it is
      // stripped before the target lookup. hid must be nonempty, because charAt(0) is read here.
      if (hid.charAt(0) == '@')
      {
        hid = hid.substring(1);
      }
      /* See if it's symbolic name of a file */    
      sql = "select file_id from fnd_help_targets where LOWER(target_name) = :1";
      // The first result set and statement are closed here because the variables are reused, and
      // the finally block closes only what they hold at the end.
      rst.close();
      pst.close();
      pst = m_connection.prepareStatement(sql);
      pst.setString(1, hid);
      rst = pst.executeQuery();
      if (rst.next())
      {
        String ret[] = new String[1];
        ret[0] = rst.getString(1);
        return ret;
      }
      String ret[] = new String[1];
      ret[0] = null;
      return ret;
    }
    catch (SQLException e)
    {      
      // A database error is reported the same way as a miss, with null in element 0.
      String ret[] = new String[1];
      ret[0] = null;
      return ret;
    }
    finally
    {
      // Each close is tried on its own and any exception from it is ignored, including one from a
      // variable that is still null because the failure came before it was assigned.
      try
      {
        rst.close();
      }
      catch (Exception e)
      {
      }
      try
      {
        pst.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Creates a new HelpNode
   *
   * This is called when a node is moved to a (possibly new) tree of nodes located in a different
   * position than the original.
   * It is also called when a node is created as the root of a new tree.
   *
   * Sub-trees may be moved by separate calls to createRow or updateChild. The appropriate
   * database updates are made based on the new location supplied in the KeyInfo in
   * the call.
   */
  public int createRow(NodeData node)
  {
    // Result is 1 for a non-root node, the insert count for a root, or the negated vendor error
    // code when the insert fails.
    int rv = 0;
    HelpNodeData helpNode = (HelpNodeData)node;
    /* If node is the root of a new tree then add a link*/
    if (helpNode.getHelpKeyInfo().getParentKey().compareTo("FND_NULL") == 0)
    {
      // A parent key of FND_NULL marks a new root; only that case writes a row, through insertLink
      // with a null parent, so the parent columns come from the node's own key and its display
      // sequence is kept.
      LinkData link = new HelpLinkData(null, helpNode);
      try
      {
        rv = insertLink(null, link, 0);
        if (rv >= 0)
        {
          // The root enters m_nodeList only after the insert reports a nonnegative count.
          m_nodeList.addNode(helpNode);
        }
      }
      catch (SQLException e)
      {
        // The vendor error code is negated, so for example code 1 gives -1 and a positive code
        // always yields a negative result.
        return -e.getErrorCode();
      }
    }
    else
    {
      // Non-root nodes are only registered in memory; no row is written for them here.
      m_nodeList.addNode(helpNode);
      rv = 1;
    }
    return rv;
  }

  /**
   * Deletes a node known to m_nodeList by passing the node's own key to deleteLink with index -1,
   * which makes deleteLink read the parent from the stored node.
   */
  public int deleteRow(KeyInfo info)
  {
    /*** Node is not known ***/
    if (m_nodeList.lookupData(info) == null)
    {
      // An unknown key returns -1 without any database access.
      return -1;  // Return an arbitary error code
    }

    int rv = 0;
    try
    {
      rv = deleteLink(info, -1);
    }
    catch (SQLException e)
    {
      return -e.getErrorCode();
    }
    return rv;
  }


  /*
   * The first character of the criteria selects document rows ('D')
   * or tree node rows ('N'); the rest is the parameter list.
   */

  public NodeData[] queryRows(String criteria)
  {
    // criteria must be nonempty: the first character picks the search and the rest is handed on
    // unchanged as the parameter text.
    char rowType = criteria.charAt(0);
    String pVal = criteria.substring(1);
    //
    // pVal is the search condition value.
    //

    if (rowType == 'D')
    {
      return queryDocumentRows(pVal);
    }
    else if (rowType == 'N')
    {
      return queryNonDocumentRows(pVal);
    }

    // Any first character other than 'D' or 'N' gives null.
    return null;
  }

  public int getNumChildren(KeyInfo inInfo)
  {
    int retCode = super.getNumChildren(inInfo);
    return retCode;
  }

  /**
   * Updates the link between the parent supplied and the child supplied.
   *
   * This is called when a DATA node is moved to a new location as a child of another
   * DATA node. It is also called when new nodes are moved between trees. The child node
   * should have been created with a call to createRow
   */
  public int updateChild(KeyInfo inInfo, LinkData link, int index)
  {
    KeyInfo linkInfo = link.getKeyInfo();
    HelpKeyInfo helpLinkInfo = (HelpKeyInfo)linkInfo;
    try
    {
      // updateLink writes the row; m_nodeList.updateLink follows only on a nonnegative result with
      // a non-null parent.
      int rv = updateLink(inInfo, link, index);
      if (rv >= 0 && inInfo != null)
      {
        // If all is well
        m_nodeList.updateLink(inInfo, link, index); // Update the data structures
      }
      return rv;
    }
    catch (SQLException e)
    {
      return -e.getErrorCode();
    }
  }

  /**
   * Does nothing; nodes reach m_nodeList through selectRow, instantiateChildren, selectLink and
   * the query methods.
   */
  protected void populateNodeList(String roots[]) throws SQLException
  {
  }

  /**
   * Loads the visible children of parentIn at the current custom level, in display_sequence order,
   * linking each one under parentIn in m_nodeList through selectLink, while children whose visible
   * row is DELETE go into m_deleteNodeHash instead.
   */
  protected void instantiateChildren(KeyInfo parentIn) throws SQLException
  {
    /**
     * Select only the latest row for each node_key;
     */

    String parentApplication = ((HelpKeyInfo)parentIn).getNodeApplication();
    String parentKey = ((HelpKeyInfo)parentIn).getNodeKey();
    String language = ((HelpKeyInfo)parentIn).getLanguage();
    // Base set: every child row of this parent and language at or below the current level. It is
    // pasted into the final text three times, with four ? marks in each copy.
    String sql =
      "(select fht.node_application, fht.node_key, fht.custom_level," +
      " fht.type, fht.icon, fht.display_sequence" +
      " from fnd_help_tree fht" +
      " where fht.parent_application = ?" +
      " and fht.parent_key = ?" +
      " and fht.language = ?" +
      " and custom_level <=  ?" +
      ")";

    // For each child node and application, the highest custom level found in the base set.
    String selectKeyMaxCustomLevel =
      "(select node_key, node_application, max(custom_level) max_custom_level" +
      " from " + sql +
      " group by node_key, node_application" +
      ")";

    // For each display_sequence, the highest level found; used to keep one row where several rows
    // share a position.
    String selectDispSeqMaxCustomLevel =
      "(select display_sequence, max(custom_level) max_custom_level" +
      " from " + sql +
      " group by display_sequence" +
      ")";

    // Keeps each node's row from its own highest level, e.g. node A with rows at levels 0 and 10
    // and a current level of 20 keeps only its level-10 row.
    String subquery_1 = "(select result_1.*" +
      " from " + sql + " result_1, " +
      selectKeyMaxCustomLevel + " result_2" +
      " where result_1.node_key = result_2.node_key and" +
      " result_1.node_application = result_2.node_application and" +
      " result_1.custom_level = result_2.max_custom_level" +
      ")";
    // Of these rows keep, per display_sequence, the one with the
    // highest custom_level.

    sql = "select result_4.*" +
    " from " + subquery_1 + " result_4, " +
    selectDispSeqMaxCustomLevel + " result_3" +
    " where result_4.display_sequence = result_3.display_sequence and" +
    " result_4.custom_level = result_3.max_custom_level" +
    " order by result_4.display_sequence";

    // The ? marks become :1 to :12 in text order: the copy in result_1, the copy inside result_2,
    // then the copy inside result_3, which matches the three groups of four binds set below.
    sql = bindReplace(sql);
    PreparedStatement pst = null;
    ResultSet rst = null;
    try
    {
      pst = m_connection.prepareStatement(sql);

      int index = 1;
      pst.setString(index++, parentApplication);
      pst.setString(index++, parentKey);
      pst.setString(index++, language);
      // When no level is set this is 1000000, so the base set then holds every row at or below
      // that level.
      pst.setInt(index++, getCurrentCustomLevel());

      pst.setString(index++, parentApplication);
      pst.setString(index++, parentKey);
      pst.setString(index++, language);
      pst.setInt(index++, getCurrentCustomLevel());

      pst.setString(index++, parentApplication);
      pst.setString(index++, parentKey);
      pst.setString(index++, language);
      pst.setInt(index++, getCurrentCustomLevel());

      rst = pst.executeQuery();

      while (rst.next())
      {
        String nodeApplication = rst.getString(1);
        String nodeKey = rst.getString(2);
        String customLevel = rst.getString(3);
        String type = rst.getString(4);
        String icon = rst.getString(5);
        HelpKeyInfo childInfo = new HelpKeyInfo(language,
          parentApplication,
          parentKey,
          nodeApplication,
          nodeApplication,
          nodeKey,
          nodeKey,
          customLevel);
        // A DELETE row at the winning level hides the child: its key, carrying that row's custom
        // level, goes into m_deleteNodeHash and no link is added.
        if (type.compareTo("DELETE") == 0)
        {
          m_deleteNodeHash.put(childInfo,childInfo);
          continue;
        }
        // selectLink reads the full row at exactly this child's level and also registers the node
        // in m_nodeList.
        LinkData link = selectLink(parentIn, childInfo);
        m_nodeList.addLink(parentIn, link);
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        rst.close();
      }
      catch (Exception exp)
      {
      }
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
  }

  /**
   * Reads the full row for one parent and child pair at the child's exact custom level, builds the
   * HelpNodeData, adds it to m_nodeList and returns a HelpLinkData for the caller to attach.
   */
  protected LinkData selectLink(KeyInfo parentIn,
    KeyInfo childIn) throws
    SQLException
  {
    /*** select from tree ***/
    String parentApplication = ((HelpKeyInfo)parentIn).getNodeApplication();
    String parentKey = ((HelpKeyInfo)parentIn).getNodeKey();
    String application = ((HelpKeyInfo)childIn).getNodeApplication();
    String key = ((HelpKeyInfo)childIn).getNodeKey();
    String language = ((HelpKeyInfo)parentIn).getLanguage();
    String customLevel = ((HelpKeyInfo)childIn).getCustomLevel();
    String sql = "select fht.prompt, fht.description, fht.data," +
    " fht.display_sequence, fht.type, fht.icon" +
    " from fnd_help_tree fht" +
    " where fht.parent_application = :1" +
    " and fht.parent_key = :2" +
    " and fht.node_application = :3" +
    " and fht.node_key = :4" +
    " and fht.language = :5" +
    " and fht.custom_level = :6" +
    " order by fht.display_sequence";


    PreparedStatement pst = null;
    ResultSet rst = null;
    try
    {
      pst = m_connection.prepareStatement(sql);

      pst.setString(1, parentApplication);
      pst.setString(2, parentKey);
      pst.setString(3, application);
      pst.setString(4, key);
      pst.setString(5, language);
      pst.setString(6, customLevel);
      rst = pst.executeQuery();

      String prompt = null;
      String description = null;
      String data = null;
      // If several rows match, the loop leaves the values of the last one in display_sequence
      // order.
      double displaySeq = -1;
      String type = null;
      String icon = null;
      while (rst.next())
      {
        prompt = rst.getString(1);
        description = rst.getString(2);
        data = rst.getString(3);
        // display_sequence is read as text and parsed to a double, so a fractional value such as
        // 2.5 made by getNewDisplaySequence is kept.
        displaySeq = Double.valueOf(rst.getString(4)).doubleValue();
        type = rst.getString(5);
        icon = rst.getString(6);
      }
      HelpNodeData childNode;
      // Document nodes get a child count of -2 through the extra constructor argument; updateLink
      // checks for the same -2.
      if (type.compareTo("DOCUMENT") == 0)
      {
        childNode = new HelpNodeData(childIn, prompt, description, data,
          displaySeq, type, icon,
          -2);
      }
      else
      {
        childNode = new HelpNodeData(childIn, prompt, description, data,
          displaySeq, type, icon);
      }
      LinkData link = new HelpLinkData(parentIn, childNode);
      m_nodeList.addNode(childNode);
      return link;
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        rst.close();
      }
      catch (Exception exp)
      {
      }
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
  }

  /**
   * Loads one node by its full key, taking the row at the highest custom level not above the
   * current one, and returns null when no row exists or when that row is DELETE.
   */
  protected NodeData selectRow(KeyInfo inInfo) throws SQLException
  {
    /*** select from nodes ***/
    HelpKeyInfo helpKeyInfo = (HelpKeyInfo)inInfo;
    // A nonempty level in the requested key becomes the server's current level, which every later
    // read and write then uses.
    if (helpKeyInfo.getCustomLevel() != null &&
      helpKeyInfo.getCustomLevel().compareTo("") != 0)
    {
      m_customLevel = helpKeyInfo.getCustomLevel();
    }
    // Rows come highest level first, so the first row is the visible one.
    String sql = "select tree.prompt, tree.description, tree.data," +
    " tree.display_sequence, tree.type, tree.icon, " + 
    " tree.custom_level" +
    " from fnd_help_tree tree" +
    " where  tree.language = :1" +
    " and tree.parent_application = :2" +
    " and tree.parent_key = :3" +
    " and tree.node_application = :4" +
    " and tree.node_key = :5" +
    " and custom_level <= :6" +
    " order by custom_level desc";


    PreparedStatement pst = null;
    ResultSet rst = null;
    try
    {
      pst = m_connection.prepareStatement(sql);
      pst.setString(1, helpKeyInfo.getLanguage());
      pst.setString(2, helpKeyInfo.getParentApplication());
      pst.setString(3, helpKeyInfo.getParentKey());
      pst.setString(4, helpKeyInfo.getNodeApplication());
      pst.setString(5, helpKeyInfo.getNodeKey());
      pst.setInt(6, getCurrentCustomLevel());
      rst = pst.executeQuery();
      // Only the first row is used: the loop returns on it.
      while (rst.next())
      {
        String prompt = rst.getString(1);
        String description = rst.getString(2);
        String data = rst.getString(3);
        double displaySeq = Double.valueOf(rst.getString(4)).doubleValue();
        String type = rst.getString(5);
        String icon = rst.getString(6);
        String customLevel = rst.getString(7);
        if (type.compareTo("DELETE") == 0)
        {
          // the node is deleted at the highest visible custom level
          return null;
        }
        // The caller's key is changed in place to the level where the row was found, e.g. asking
        // at level 20 with rows at 0 and 10 sets the key to 10 while the current level becomes 20.
        helpKeyInfo.setCustomLevel(customLevel);
        HelpNodeData nodeData = new HelpNodeData(inInfo, prompt, description,
          data, displaySeq, type, icon);
        m_nodeList.addNode(nodeData);
        return nodeData;
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        rst.close();
      }
      catch (Exception exp)
      {
      }
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
    // Reached only when no row matched the key.
    return null;
  }



  /**
   * Inserts the new link in the DB at the current custom level,
   * removing a pending delete record for the same node first.
   */

  protected int insertLink(KeyInfo parent, LinkData inLink, int index) throws
    SQLException
  {
    /*** insert into tree ***/
    HelpKeyInfo parentKeyInfo = (HelpKeyInfo)parent;
    HelpLinkData helpLinkData = (HelpLinkData)inLink;

    // Without a parent the parent identity comes from the link's own key and its display sequence
    // is kept; with a parent, a new sequence is computed from the neighbours around index.
    if (parent == null)
    {
      parentKeyInfo = (HelpKeyInfo)getKeyInfoFactory();
      parentKeyInfo.setNodeApplication(helpLinkData.getHelpKeyInfo().getParentApplication());
      parentKeyInfo.setNodeKey(helpLinkData.getHelpKeyInfo().getParentKey());
    }
    else
    {
      helpLinkData.setDisplaySequence(getNewDisplaySequence(parentKeyInfo, index));
    }

    // A new row is written at the current level.
    helpLinkData.getHelpKeyInfo().setCustomLevel(m_customLevel);

    // A key parsed from the child key's string form and given this parent, used to look up a
    // DELETE row recorded for the same node under the same parent.
    HelpKeyInfo keyToDeleteFromDeleteNodeList = (HelpKeyInfo)getKeyInfoFactory().parseKey(inLink.getKeyInfo().
                                                                      toString());
    keyToDeleteFromDeleteNodeList.setParentApplication(parentKeyInfo.getNodeApplication());
    keyToDeleteFromDeleteNodeList.setParentKey(parentKeyInfo.getNodeKey());
    // A matching DELETE row is removed from the database first, and its entry leaves
    // m_deleteNodeHash only when that removal returns a nonnegative count.
    if (m_deleteNodeHash.containsKey(keyToDeleteFromDeleteNodeList))
    {
      /*
        because a new node is getting inserted.
       */
      if (removeDeleteNode(keyToDeleteFromDeleteNodeList) >= 0)
        m_deleteNodeHash.remove(keyToDeleteFromDeleteNodeList);
    }
    helpLinkData.getHelpKeyInfo().setParentApplication(parentKeyInfo.getNodeApplication());
    helpLinkData.getHelpKeyInfo().setParentKey(parentKeyInfo.getNodeKey());

    // A key starting with '^' is a document placeholder from queryDocumentRows. It is replaced by
    // the last 10 characters of the parent key, '_' and up to 20 characters after the caret, so at
    // most 31 characters: parent 'ABCDEFGHIJKL' and '^123_456' give 'CDEFGHIJKL_123_456', set as
    // both node key and previous key.
    if (helpLinkData.getHelpKeyInfo().getNodeKey().length() >= 1 &&
        helpLinkData.getHelpKeyInfo().getNodeKey().charAt(0) == '^')
    {
      String parentKey = helpLinkData.getHelpKeyInfo().getParentKey();
      if (parentKey.length() > 10)
      {
        parentKey = parentKey.substring(parentKey.length() - 10,
                                        parentKey.length());
      }
      String key = helpLinkData.getHelpKeyInfo().getNodeKey().substring(1);
      if (key.length() > 20)
      {
        key = key.substring(0, 20);
      }

      key = parentKey + "_" + key;
      helpLinkData.getHelpKeyInfo().setNodeKey(key);
      helpLinkData.getHelpKeyInfo().setPreviousNodeKey(key);
    }

    // The parent columns are bound from parentKeyInfo rather than from the child key, and the
    // remaining values come from the link in column order.
    String sql =
      "insert into fnd_help_tree(LANGUAGE, PARENT_APPLICATION, PARENT_KEY, " +
      "NODE_APPLICATION, NODE_KEY, CUSTOM_LEVEL, DISPLAY_SEQUENCE, " +
      "TYPE, PROMPT, ICON, DESCRIPTION, DATA) values " +
      "(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12)";
    PreparedStatement pst = null;
    try
    {
      pst = m_connection.prepareStatement(sql);
      int index_ = 1;
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getLanguage());
      pst.setString(index_++, parentKeyInfo.getNodeApplication());
      pst.setString(index_++, parentKeyInfo.getNodeKey());
      pst.setString(index_++,
        helpLinkData.getHelpKeyInfo().getNodeApplication());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getNodeKey());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getCustomLevel());
      pst.setDouble(index_++, helpLinkData.getDisplaySequence());
      pst.setString(index_++, helpLinkData.getType());
      pst.setString(index_++, helpLinkData.getPrompt());
      pst.setString(index_++, helpLinkData.getIcon());
      pst.setString(index_++, helpLinkData.getDescription());
      pst.setString(index_++, helpLinkData.getDataField());
      // Returns the number of rows inserted.
      return pst.executeUpdate();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
  }

  /*
   * If the child row belongs to another custom level, a new row is
   * inserted at the current custom level; otherwise the row is updated.
   */
  protected int updateLink(KeyInfo parent,
    LinkData updatedLinkData, int index) throws
    SQLException
  {
    /* update tree */

    HelpKeyInfo parentKeyInfo = (HelpKeyInfo)parent;
    HelpLinkData helpLinkData = (HelpLinkData)updatedLinkData;

    // Without a parent, the parent identity is taken from the link's own key, as in insertLink.
    if (parent == null)
    {
      parentKeyInfo = (HelpKeyInfo)getKeyInfoFactory();
      parentKeyInfo.setNodeApplication(helpLinkData.getHelpKeyInfo().getParentApplication());
      parentKeyInfo.setNodeKey(helpLinkData.getHelpKeyInfo().getParentKey());
    }
    
    // Key of the node's target position under this parent, used to find a DELETE row recorded for
    // it.
    HelpKeyInfo childKey = (HelpKeyInfo)getKeyInfoFactory().parseKey(updatedLinkData.getKeyInfo().
                                                                      toString());
    childKey.setParentApplication(parentKeyInfo.getNodeApplication());
    childKey.setParentKey(parentKeyInfo.getNodeKey());

    // A DELETE row is cleared only when the node key differs from its previous key, e.g. renaming
    // A to B removes a DELETE row for B at this parent.
    if( childKey.getNodeKey().compareTo(childKey.getPreviousNodeKey()) != 0 ) {
      if(m_deleteNodeHash.containsKey(childKey))
      {
        /*
          because a new node is getting inserted.
         */
        if(removeDeleteNode(childKey) >= 0 )
	  m_deleteNodeHash.remove(childKey);
      }
    }

    HelpKeyInfo childInfo = helpLinkData.getHelpKeyInfo();
    // A row read from another level is not changed: a new row is inserted at the current level,
    // and reads then pick it over the old one.
    if (childInfo.getCustomLevel().compareTo(m_customLevel) != 0)
    {
      childInfo.setCustomLevel(m_customLevel);
      
      String sql =
        "insert into fnd_help_tree(LANGUAGE, PARENT_APPLICATION, PARENT_KEY, " +
        "NODE_APPLICATION, NODE_KEY, CUSTOM_LEVEL, DISPLAY_SEQUENCE, " +
        "TYPE, PROMPT, ICON, DESCRIPTION, DATA) values " +
        "(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12)";

      PreparedStatement pst = null;
      try
      {
	      pst = m_connection.prepareStatement(sql);
	      int index_ = 1;
	      pst.setString(index_++, childInfo.getLanguage());
	      pst.setString(index_++, parentKeyInfo.getNodeApplication());
	      pst.setString(index_++, parentKeyInfo.getNodeKey());
	      pst.setString(index_++, childInfo.getNodeApplication());
	      pst.setString(index_++, childInfo.getNodeKey());
	      pst.setString(index_++, childInfo.getCustomLevel());
	      pst.setDouble(index_++, helpLinkData.getDisplaySequence());
	      pst.setString(index_++, helpLinkData.getType());
	      pst.setString(index_++, helpLinkData.getPrompt());
	      pst.setString(index_++, helpLinkData.getIcon());
	      pst.setString(index_++, helpLinkData.getDescription());
	      pst.setString(index_++, helpLinkData.getDataField());
	      int rv = pst.executeUpdate();
      
	      // After a nonnegative insert with a real parent, the link at index in m_nodeList is
	      // replaced by the updated link.
	      if (rv >= 0 && parent != null)
	      {
	        // If all is well
	        m_nodeList.removeLink(parent, index); // Remove the old link from data structures
	        m_nodeList.addLink(parent, updatedLinkData, index);
          
          HelpNodeData nodeData = (HelpNodeData)m_nodeList.lookupData(updatedLinkData.getKeyInfo());
          // -2 is the child count given to document nodes; it is replaced by the count carried in
          // the link's data.
          if (nodeData.getNumChildren() == -2)
          {
              nodeData.setNumChildren(updatedLinkData.getData().getNumChildren());
          }
	      }
	      return rv;
      }
      catch (SQLException e)
      {
      	throw e;
      }
      finally
      {
      	try
        {
          pst.close();
        }
        catch (Exception exp)
        {
        }
      }
    }

    // Locks the row being changed without waiting, so a row held by another session makes this
    // call throw SQLException before any update.
    String sql1 =
    "select prompt,description,data,display_sequence,node_key," +
    "node_application,type,icon from fnd_help_tree " +
    "where node_key = :1 and node_application = :2 and parent_key = :3 and " +
    "parent_application = :4 and language = :5 and " +
    "custom_level = :6 for update of prompt,description,data,display_sequence," +
    "node_key,node_application,type,icon nowait";

    // The row is matched by its previous key and application and rewritten with the current ones,
    // so this update can also rename the node.
    String sql =
      "update fnd_help_tree set " +
      "prompt = :1, description = :2, data = :3, display_sequence = :4, " +
      "node_key = :5, node_application = :6, type = :7, icon = :8 " +
      "where node_key = :9 and node_application = :10 and parent_key = :11 and " +
      "parent_application = :12 and language = :13 and " +
      "custom_level = :14";

    PreparedStatement pst = null;
    try
    {
      pst = m_connection.prepareStatement(sql1);
      int index_ = 1;
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getPreviousNodeKey());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getPreviousNodeApplication());
      pst.setString(index_++, parentKeyInfo.getNodeKey());
      pst.setString(index_++, parentKeyInfo.getNodeApplication());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getLanguage());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getCustomLevel());
      // The result set is not read; running the query is what takes the lock.
      pst.executeQuery();
      pst.close();

      pst = m_connection.prepareStatement(sql);
      index_ = 1;
      pst.setString(index_++, helpLinkData.getPrompt());
      pst.setString(index_++, helpLinkData.getDescription());
      pst.setString(index_++, helpLinkData.getDataField());
      pst.setDouble(index_++, helpLinkData.getDisplaySequence());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getNodeKey());
      pst.setString(index_++,
        helpLinkData.getHelpKeyInfo().getNodeApplication());
      pst.setString(index_++, helpLinkData.getType());
      pst.setString(index_++, helpLinkData.getIcon());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getPreviousNodeKey());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getPreviousNodeApplication());
      pst.setString(index_++, parentKeyInfo.getNodeKey());
      pst.setString(index_++, parentKeyInfo.getNodeApplication());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getLanguage());
      pst.setString(index_++, helpLinkData.getHelpKeyInfo().getCustomLevel());
      int rv = pst.executeUpdate();
      if (rv >= 0 && parent != null)
      {
        // If all is well
        m_nodeList.removeLink(parent, index); // Remove the old link from data structures
        m_nodeList.addLink(parent, updatedLinkData, index);
      }

      // This runs even with a null parent, so the updated node must already be in m_nodeList.
      HelpNodeData nodeData = (HelpNodeData)m_nodeList.lookupData(updatedLinkData.getKeyInfo());
      if (nodeData.getNumChildren() == -2)
      {
        nodeData.setNumChildren(updatedLinkData.getData().getNumChildren());
      }

      return rv;
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
  }

  /**
   * A negative index means parent is the key of the node itself, as deleteRow passes, and its
   * parent is read from the stored node; otherwise parent is the real parent and the node is its
   * child link at index.
   */
  protected int deleteLink(KeyInfo parent, int index) throws SQLException
  {
    /*** delete from tree ***/

    HelpKeyInfo parentKeyInfo;
    HelpNodeData helpNodeData;
    if (index < 0)
    {
      parentKeyInfo = (HelpKeyInfo)getKeyInfoFactory();
      helpNodeData = (HelpNodeData)m_nodeList.lookupData(parent);
      parentKeyInfo.setNodeApplication(helpNodeData.getHelpKeyInfo().getParentApplication());
      parentKeyInfo.setNodeKey(helpNodeData.getHelpKeyInfo().getParentKey());
    }
    else
    {
      parentKeyInfo = (HelpKeyInfo)parent;
      helpNodeData = ((HelpLinkData)m_nodeList.getChildLink(parent, index)).
        getHelpNodeData();
    }

    // A node whose row comes from another level is hidden by inserting a DELETE row at the current
    // level that copies the node's other columns, and the old row stays.
    if (helpNodeData.getHelpKeyInfo().getCustomLevel().compareTo(m_customLevel)
          != 0)
    {
      String sql =
        "insert into fnd_help_tree(LANGUAGE, PARENT_APPLICATION, PARENT_KEY, " +
        "NODE_APPLICATION, NODE_KEY, CUSTOM_LEVEL, DISPLAY_SEQUENCE, " +
        "TYPE, PROMPT, ICON, DESCRIPTION, DATA) values " +
        "(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12)";
      PreparedStatement pst = null;
      try
      {
        pst = m_connection.prepareStatement(sql);
        int index_ = 1;
        pst.setString(index_++, helpNodeData.getHelpKeyInfo().getLanguage());
        pst.setString(index_++, parentKeyInfo.getNodeApplication());
        pst.setString(index_++, parentKeyInfo.getNodeKey());
        pst.setString(index_++, helpNodeData.getHelpKeyInfo().getNodeApplication());
        pst.setString(index_++, helpNodeData.getHelpKeyInfo().getNodeKey());
        pst.setString(index_++, m_customLevel);
        pst.setDouble(index_++, helpNodeData.getDisplaySequence());
        pst.setString(index_++, "DELETE");
        pst.setString(index_++, helpNodeData.getLabel());
        pst.setString(index_++, helpNodeData.getIcon());
        pst.setString(index_++, helpNodeData.getDescription());
        pst.setString(index_++, helpNodeData.getDataField());

        int rv = pst.executeUpdate();
        if(rv >= 0)
        {
          // The DELETE key is recorded with the current level, so a later insert of the same node
          // under the same parent can remove it.
          HelpKeyInfo keyToDelete = 
            (HelpKeyInfo)helpNodeData.getHelpKeyInfo().parseKey(
                           helpNodeData.getHelpKeyInfo().
                           toString());
          keyToDelete.setCustomLevel(m_customLevel);
          m_deleteNodeHash.put(keyToDelete,keyToDelete);
        }
            
        return rv;
      }
      catch (SQLException e)
      {
    	    throw e;
      }
      finally
      {
        try
        {
          pst.close();
        }
        catch (Exception exp)
        {
        }
      }
    }

    // A row at the current level is locked without waiting and then deleted; display_sequence is
    // part of the match, so only the row at that exact position goes.
    String sql1 =
      "select * from fnd_help_tree where node_key = :1 and " +
      "node_application = :2 and parent_key = :3 and " +
      "parent_application = :4 and language = :5 " +
      "and custom_level = :6 and display_sequence = :7 for update nowait";
    String sql =
      "delete from fnd_help_tree where node_key = :1 and " +
      "node_application = :2 and parent_key = :3 and " +
      "parent_application = :4 and language = :5 " +
      "and custom_level = :6 and display_sequence = :7";
    PreparedStatement pst = null;
    try
    {
      pst = m_connection.prepareStatement(sql1);
      int index_ = 1;
      pst.setString(index_++, helpNodeData.getHelpKeyInfo().getNodeKey());
      pst.setString(index_++, helpNodeData.getHelpKeyInfo().getNodeApplication());
      pst.setString(index_++, parentKeyInfo.getNodeKey());
      pst.setString(index_++, parentKeyInfo.getNodeApplication());
      pst.setString(index_++, helpNodeData.getHelpKeyInfo().getLanguage());
      pst.setString(index_++, helpNodeData.getHelpKeyInfo().getCustomLevel());
      pst.setDouble(index_++, helpNodeData.getDisplaySequence());
      pst.executeQuery();
      pst.close();

      pst = m_connection.prepareStatement(sql);
      index_ = 1;
      pst.setString(index_++, helpNodeData.getHelpKeyInfo().getNodeKey());
      pst.setString(index_++, helpNodeData.getHelpKeyInfo().getNodeApplication());
      pst.setString(index_++, parentKeyInfo.getNodeKey());
      pst.setString(index_++, parentKeyInfo.getNodeApplication());
      pst.setString(index_++, helpNodeData.getHelpKeyInfo().getLanguage());
      pst.setString(index_++, helpNodeData.getHelpKeyInfo().getCustomLevel());
      pst.setDouble(index_++, helpNodeData.getDisplaySequence());
      // Returns the number of rows deleted.
      return pst.executeUpdate();
    }
    catch (SQLException e)
    {
       throw e;
    }
    finally
    {
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
  }


  /*******************************support functions ******************/

  private NodeData[] queryDocumentRows(String pVal)
  {
    //
    // pVal is the search condition value.
    //

    PreparedStatement pst = null;
    ResultSet rst = null;
    int size = 0;
    NodeData childNodes[] = null;

    try
    {
      size = 0;
      // Results start in an array of 1000 that doubles when full, e.g. the 1000th row grows it to
      // 2000, and the return value is trimmed to the exact count.
      int estimatedRows = 1000;
      childNodes = new NodeData[estimatedRows];
      String condition = "";
      String excludeByDocument = "";
      Vector queryParams = new Vector();

      // Each parameter becomes "name like :n" with its value bound in the same order; the first
      // one has no leading "and".
      ParameterList parmList = new ParameterList(pVal);
      int index = 1;

      if (parmList.hasMoreElements())
      {
        NameValueType param = parmList.nextParameter();
        condition += validateColumnName(param.getName()) + " like :" +
          index++;
        queryParams.addElement(param.getValue());
      }

      while (parmList.hasMoreElements())
      {
        NameValueType param = parmList.nextParameter();
        // An 'exclude' parameter binds no value: it drops documents whose file name, or '@' and
        // target name, already appears as data in fnd_help_tree, compared in upper case.
        if (param.getName().compareTo("exclude") == 0)
        {
          /* get rid of those files that are in the doclist */
          excludeByDocument = " and not exists (select null from " +
            "fnd_help_tree where UPPER(data) = UPPER(documents.file_name)"
            + ") and ((targets.target_name is null) or not exists " +
            "(select null from fnd_help_tree where UPPER(data) = "+
            "'@'||UPPER(targets.target_name)))";
          continue;
        }
        condition +=
          " and " + validateColumnName(param.getName()) + " like :" +
          index++;
        queryParams.addElement(param.getValue());
      }

      /* This is used to filter out the more recent ones */
      int bindCustomLevel = index++;
      // The level bind takes the number after the last parameter, e.g. two parameters give :1 and
      // :2 and the level is :3. Targets are outer-joined, so a document without one still returns
      // with a null target_name.
      String sql = "select documents.language, documents.application, " +
        "documents.custom_level, documents.title, documents.file_name, " +
        "targets.target_name, documents.file_id " +
        "from fnd_help_documents documents, fnd_help_targets targets " +
        "where " + condition +
        " and custom_level <= :" + bindCustomLevel +
        " and documents.file_id = targets.file_id (+)" +
        /* Only get the links that have not been added yet*/
        excludeByDocument + " order by documents.application";

      pst = m_connection.prepareStatement(sql);
      for (int i = 0; i < queryParams.size(); i++)
      {
        pst.setString(i + 1, (String)queryParams.elementAt(i));
      }
      pst.setInt(bindCustomLevel, getCurrentCustomLevel());

      rst = pst.executeQuery();

      while (rst.next())
      {
        String language = rst.getString(1);
        // Document results have no parent: parent application and key are FND_NULL, and the
        // document's application fills both node application fields.
        String application = "FND_NULL";
        String node = "FND_NULL";
        String key = rst.getString(2);
        String customLevel = rst.getString(3);
        String type = "DOCUMENT";
        String icon = "";

        String tmpPrompt = rst.getString(4);
        String prompt = null;
        // Titles longer than 80 characters are cut for the prompt, while desc keeps the full
        // title.
        if (tmpPrompt != null && tmpPrompt.length() > MAX_PROMPT_LENGTH)

        {
          prompt = tmpPrompt.substring(0, MAX_PROMPT_LENGTH);
        }
        else
        {
          prompt = tmpPrompt;
        }
        String desc = tmpPrompt;
        String tmp = rst.getString(5);
        String target = rst.getString(6);

        /*
        **  If a target exists for this, use it.
        */
        String tmpData = null;

        // Data is the file name, or '@' and the lower-cased target name when a target exists;
        // queryInfo strips that '@' when it resolves the name.
        if (target == null)
        {
          tmpData = tmp;
        }
        else
        {
          tmpData = "@" + target.toLowerCase();
        }
        String data = tmpData;

        String fileId = rst.getString(7);

        /* The node key is a caret, the file id, an underscore and a random
        **  number, cut to 32 characters. The caret marks a file rather than
        **  a help node key.
        */
        Random rand = new Random();
        long randomNumber = rand.nextLong();

        // File id 123 and random number 4567 give '^123_4567'; anything longer keeps the first 32
        // characters, so part of the random number can be lost.
        String keyForNode = "^" + fileId + "_" + randomNumber;
        if ( keyForNode.length() > 32 )
        {
          keyForNode = keyForNode.substring(0,32);
        }

        // Sequence 0 is kept only when insertLink gets no parent; with a parent, insertLink
        // computes a new one.
        double displaySeq = 0;

        HelpKeyInfo childInfo = new HelpKeyInfo(language, application, node,
                                                key, key, keyForNode,
                                                keyForNode, customLevel);

        // The child count of -2 marks a document node for updateLink.
        HelpNodeData childNode = new HelpNodeData(childInfo, prompt, desc,
                                                  data, displaySeq, type,
                                                  icon, -2);
        /* Add the nodedata */
        childNodes[size++] = childNode;
        /* If we have advanced past the estimate, then expand the array */
        if (size >= estimatedRows)
        {
          estimatedRows *= 2;
          NodeData expandedH[] = new NodeData[estimatedRows];
          System.arraycopy(childNodes, 0, expandedH, 0, size);
          childNodes = expandedH;
        }
        /* Add the node */
        m_nodeList.addNode(childNode);
      }
      NodeData nodeList[] = new NodeData[size];
      System.arraycopy(childNodes, 0, nodeList, 0, size);
      return nodeList;
    }
    catch (SQLException e)
    {
      // A database error discards the collected array and returns null; nodes already added to
      // m_nodeList stay there.
      return null;
    }
    finally
    {
      try
      {
        rst.close();
      }
      catch (Exception exp)
      {
      }
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
  }


  /**
   * Runs the same parameter search as queryDocumentRows over fnd_help_tree rows, without the
   * 'exclude' option, and returns every matching row at or below the current level, so a node can
   * appear once per level.
   */
  private NodeData[] queryNonDocumentRows(String pVal)
  {
    //
    // pVal is the search condition value.
    //
    PreparedStatement pst = null;
    ResultSet rst = null;

    NodeData terminalNodes[] = null;
    int size = 0;

    try
    {
      size = 0;
      // Starts with room for 500 results and doubles when full, then trims the result to the exact
      // count.
      int estimatedRows = 500;
      terminalNodes = new NodeData[estimatedRows];

      String condition = "";
      Vector queryParams = new Vector();

      ParameterList parmList = new ParameterList(pVal);
      int index = 1;

      if (parmList.hasMoreElements())
      {
        NameValueType param = parmList.nextParameter();
        condition += validateColumnName(param.getName()) + " like :" +
          index++;
        queryParams.addElement(param.getValue());
      }

      while (parmList.hasMoreElements())
      {
        NameValueType param = parmList.nextParameter();
        condition +=
          " and " + validateColumnName(param.getName()) + " like :" +
          index++;
        queryParams.addElement(param.getValue());
      }

      // index++ inside the text gives the level bind its number and leaves index one past it,
      // which is why the level is bound at index - 1.
      String sql = "select tree.language, tree.parent_application, " +
        "tree.parent_key, tree.node_application, tree.node_key, " +
        "tree.custom_level, tree.type, tree.icon, tree.prompt, " +
        "tree.description, tree.data, tree.display_sequence " +
        "from fnd_help_tree tree where " + condition +
        " and custom_level <= :" + index++ +
        " order by tree.node_application";

      pst = m_connection.prepareStatement(sql);
      for (int i = 0; i < queryParams.size(); i++)
      {
        pst.setString(i + 1, (String)queryParams.elementAt(i));
      }

      pst.setInt(index - 1, getCurrentCustomLevel());

      rst = pst.executeQuery();

      while (rst.next())
      {
        String language = rst.getString(1);
        String application = rst.getString(2);
        String node = rst.getString(3);
        String key = rst.getString(4);
        String nodeKey = rst.getString(5);
        String customLevel = rst.getString(6);
        String type = rst.getString(7);
        String icon = rst.getString(8);
        String prompt = rst.getString(9);
        String desc = rst.getString(10);
        String data = rst.getString(11);
        double displaySeq = Double.valueOf(rst.getString(12)).doubleValue();

        HelpKeyInfo childInfo = new HelpKeyInfo(language, application, node,
                                                key, key, nodeKey, nodeKey,
                                                customLevel);

        HelpNodeData nodeItem = new HelpNodeData(childInfo, prompt, desc, data, displaySeq,
                                                 type, icon);
        terminalNodes[size++] = nodeItem;
        /* If we have advanced past the estimate, then expand the array */
        if (size >= estimatedRows)
        {
          estimatedRows *= 2;
          NodeData expandedH[] = new NodeData[estimatedRows];
          System.arraycopy(terminalNodes, 0, expandedH, 0, size);
          terminalNodes = expandedH;
        }
        /* Add the node */
        m_nodeList.addNode(nodeItem);
      }
      NodeData nodeList[] = new NodeData[size];
      System.arraycopy(terminalNodes, 0, nodeList, 0, size);
      return nodeList;
    }
    catch (SQLException e)
    {
      // A database error returns null; nodes already added to m_nodeList stay there.
      return null;
    }
    finally
    {
      try
      {
        rst.close();
      }
      catch (Exception exp)
      {
      }
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
  }

  /**
   * Locks the DELETE row for this key at the key's own custom level without waiting, then deletes
   * the rows at that level for the same node, parent and language, returning the delete count.
   */
  private int removeDeleteNode(HelpKeyInfo keyInfo) throws SQLException
  {
    /*
     * we will delete this node. so that whenewer we add a record in the
     * current custom level, it will not under delete node.
     */
    String sql1 =
      "select * from fnd_help_tree where node_key = :1 and " +
      "node_application = :2 and parent_key = :3 and " +
      "parent_application = :4 and language = :5 " +
      "and custom_level = :6 and type='DELETE' for update nowait";
    String sql =
      "delete from fnd_help_tree where node_key = :1 and " +
      "node_application = :2 and parent_key = :3 and " +
      "parent_application = :4 and language = :5 " +
      "and custom_level = :6";
    PreparedStatement pst = null;
    try
    {
      pst = m_connection.prepareStatement(sql1);
      int index_ = 1;
      pst.setString(index_++, keyInfo.getNodeKey());
      pst.setString(index_++, keyInfo.getNodeApplication());
      pst.setString(index_++, keyInfo.getParentKey());
      pst.setString(index_++, keyInfo.getParentApplication());
      pst.setString(index_++, keyInfo.getLanguage());
      pst.setString(index_++, keyInfo.getCustomLevel());
      // The result set is not read; running the query is what takes the lock.
      pst.executeQuery();
      pst.close();

      pst = m_connection.prepareStatement(sql);
      index_ = 1;
      pst.setString(index_++, keyInfo.getNodeKey());
      pst.setString(index_++, keyInfo.getNodeApplication());
      pst.setString(index_++, keyInfo.getParentKey());
      pst.setString(index_++, keyInfo.getParentApplication());
      pst.setString(index_++, keyInfo.getLanguage());
      pst.setString(index_++, keyInfo.getCustomLevel());
      return pst.executeUpdate();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        pst.close();
      }
      catch (Exception exp)
      {
      }
    }
  }

  /**
   * Parses m_customLevel: null, empty or non-numeric text gives 1000000, which admits every level
   * up to that value in the reads. For example '10' gives 10 and 'x' gives 1000000.
   */
  private int getCurrentCustomLevel()
  {
    final int maxCustomLevel = 1000000;

    if (m_customLevel == null || m_customLevel.length() == 0)
    {
      return maxCustomLevel;
    }

    try
    {
      return Integer.parseInt(m_customLevel);
    }
    catch (Exception e)
    {
      return maxCustomLevel;
    }
  }

  /**
   * Places a new child halfway between the children at index-1 and index, stepping 2 past either
   * end: neighbours 4 and 6 give 5, appending after a last child at 6 gives 7, inserting before a
   * first child at 4 gives 3, and a parent with no children gives 0. parent must be in m_nodeList.
   */
  private double getNewDisplaySequence(HelpKeyInfo parent, int index)
  {
    int numberOfChildren =
      m_nodeList.lookupData(parent).getNumChildren();
    double firstDisplaySequence = 0.0;
    double lastDisplaySequence = 0.0;

    if (index > 0)
    {
      lastDisplaySequence = getDisplaySequence(parent, index - 1);
      if (index == numberOfChildren)
      {
        firstDisplaySequence = lastDisplaySequence + 2;
      }
      else
      {
        firstDisplaySequence = getDisplaySequence(parent, index);
      }
    }
    else if (numberOfChildren > 0)
    {
      firstDisplaySequence = getDisplaySequence(parent, index);
      lastDisplaySequence = firstDisplaySequence - 2;
    }
    return (lastDisplaySequence + firstDisplaySequence) / 2;
  }

  /**
   * Returns the stored sequence of the child link at index, which must be a HelpLinkData.
   */
  private double getDisplaySequence(KeyInfo nodeKey,
    int index)
  {
    LinkData linkData = m_nodeList.getChildLink(nodeKey, index);
    HelpLinkData helpLinkData = (HelpLinkData)linkData;
    return helpLinkData.getDisplaySequence();
  }

  /**
   * Numbers the markers from 1 in order of appearance, e.g. 'a = ? and b = ?' becomes 'a = :1 and
   * b = :2'; every '?' is replaced, including any inside quoted text.
   */
  private String bindReplace(String sql)
  {
    int bind = 1;
    StringBuffer sb = new StringBuffer();
    char c;
    for (int i = 0; i < sql.length(); i++)
    {
      c = sql.charAt(i);
      if (c == BIND_REPLACE_CHAR)
      {
        sb.append(":" + bind++);
      }
      else
      {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Returns the name unchanged only when every character, after upper-casing, is a letter A to Z,
   * '.', '_', '(' or ')'; otherwise it returns null. For example 'documents.title' passes, while
   * 'file_id1' and 'title;' give null.
   */
  private String validateColumnName(String str)
  {
    if (str == null)
    {
      return null;
    }
    char[] tempString = str.toUpperCase().toCharArray();
    for (int i = 0; i < tempString.length; i++)
    {
      if (!((tempString[i] >= 'A' && tempString[i] <= 'Z') ||
        tempString[i] == '.' || tempString[i] == '_' ||
        tempString[i] == '(' || tempString[i] == ')'))
      {
        return null;
      }
    }
    return str;
  }

}
