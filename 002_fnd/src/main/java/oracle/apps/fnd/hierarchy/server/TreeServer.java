package oracle.apps.fnd.hierarchy.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;

/**
 * The TreeServer caches the nodes of a tree, creates child links,
 * returns node data, and the like. The way the server works is as
 * follows:<BR>
 * <UL>
 * <LI>The physical layout of the data structure is called the NodeList.
 * <LI>The NodeList consists of a list of all nodes in the tree with all the
 * attributes related to the node associated with them.
 * <LI>Within the NodeList, each node has a NumChildren field denoting
 * whether it has (a) not been expanded once, signified by -1 (b) is
 * a leaf node, signified by 0 (c) is an intermediate node with n children,
 * signified by n > 0.
 * <LI>The NodeLookup is an efficient way of getting from a hierarchy node
 * (represented by a key) to its index in the NodeList.
 * </UL>
 */

public abstract class TreeServer
{
  /**
   * The array size is set before logon so that the chunk size used by getLink is in place before
   * any links are requested. The result is the status string from logon.
   */
  public String init(Connection con, String[] contextInfo, int arraySize)
  {
    setArraySize(arraySize);
    return(logon(con,contextInfo));
  }

  /**
   * Set up a fresh node list on the given connection and populate it.
   */

  public String logon(Connection connection, String[] contextInfo)
  {
    // A null connection returns "FAILED" and leaves the current node list and connection as they
    // were.
    if (connection == null)
    {
      return "FAILED";
    }

    // Each logon builds a new node list on the lookup from createNodeLookup, so nodes cached in an
    // earlier session are dropped. refresh relies on this to reload the tree.
    m_nodeList = new TreeNodeList(createNodeLookup());
    m_connection = connection;
    try
    {
      // Auto-commit is turned off so that link changes stay pending until commit or rollback is
      // called.
      m_connection.setAutoCommit(false);
      populateNodeList(contextInfo);
    }
    catch(SQLException e)
    {
      return "FAILED";
    }
    return "SUCCESS";
  }

  void setLog(Log log)
  {
    this.m_log = log;
  }

  public Log getLog()
  {
    return(m_log) ;
  }

  public void setArraySize(int arraysize)
  {
    m_arraysize = arraysize;
  }

  public abstract KeyInfoFactory getKeyInfoFactory();

  public abstract NodeDataFactory getNodeDataFactory();

  /**
   * Subclasses override this to supply a lookup suited to their key type, such as TypedNodeLookup.
   */
  protected NodeLookup createNodeLookup()
  {
    return(new NodeLookup());
  }

  public NodeData getRoot(String rootInfo)
  {
    KeyInfo keyInfo = getKeyInfoFactory().parseKey(rootInfo);
    NodeData nodeData = m_nodeList.lookupData(keyInfo);
    // A root not yet cached is read with selectRow and then looked up again. selectRow is
    // therefore expected to add the row to the node list. A SQL error gives null.
    if (nodeData == null)
    {
      try
      {
        selectRow(keyInfo);
        nodeData = m_nodeList.lookupData(keyInfo);
      } catch(SQLException e)
      {
        return(null);
      }
    }
    return(nodeData);
  }

  /**
   * Returns the child count, loading the children on first request. It returns -3 if the node or
   * its children cannot be read.
   */
  public int getNumChildren(KeyInfo keyInfo)
  {
    NodeData nodeData = m_nodeList.lookupData(keyInfo);
    if (nodeData == null)
    {
      try
      {
        nodeData = selectRow(keyInfo);
      } catch(SQLException e)
      {
        return(-3);
      }
    }
    int numChildren = nodeData.getNumChildren();
    if (numChildren == -1)
    {
      try
      {
        // The count is marked known before loading; instantiateChildren is expected to store the
        // real count.
        nodeData.setNumChildrenKnown();
        instantiateChildren(keyInfo);
        numChildren = nodeData.getNumChildren();
      } catch(Exception e)
      {
        return(-3);
      }
    }
    return(numChildren);
  }

  public int getNumRows()
  {
    return(m_nodeList.getNumRows());
  }

  public int addChild(KeyInfo parentKeyInfo, LinkData childData, int index)
  {
    KeyInfo childKeyInfo = childData.getKeyInfo();
    try
    {
      // The database change comes first. The cached list is updated only for a non-negative
      // status, so a failed call leaves the cache unchanged.
      int status = insertLink(parentKeyInfo, childData, index);
      if (status >= 0)
        m_nodeList.addLink(parentKeyInfo, childData, index);
      return(status);
    }
    catch(SQLException e)
    {
      // SQL errors are returned as the negated vendor error code.
      return(-e.getErrorCode());
    }
  }

  public int removeChild(KeyInfo parentKeyInfo, int index)
  {
    try
    {
      int status = deleteLink(parentKeyInfo,index);
      if (status >= 0)
        m_nodeList.removeLink(parentKeyInfo, index);
      return(status);
    }
    catch(SQLException e)
    {
      return(-e.getErrorCode());
    }
  }

  public int removeChild(LinkData linkData)
  {
    KeyInfo parentKeyInfo = linkData.getParentKeyInfo();
    KeyInfo childKeyInfo  = linkData.getKeyInfo();
    try
    {
      int status = deleteLink(parentKeyInfo,childKeyInfo);
      if (status >= 0)
        m_nodeList.removeLink(parentKeyInfo, childKeyInfo);
      return(status);
    }
    catch(SQLException e)
    {
      return(-e.getErrorCode());
    }
  }

  public int updateChild(KeyInfo parentKeyInfo, LinkData childData, int index)
  {
    KeyInfo childKeyInfo = childData.getKeyInfo();
    try
    {
      int status = updateLink(parentKeyInfo, childData, index);
      if (status >= 0)
        m_nodeList.updateLink(parentKeyInfo, childData, index);
      return(status);
    }
    catch(SQLException e)
    {
      return(-e.getErrorCode());
    }
  }

  public int moveChildren(KeyInfo[] sourceParentKeyInfo, int[] index,
    KeyInfo targetParentKeyInfo, int targetIndex)
  {
    // Returns -1 when the two arrays differ in length, otherwise 1.
    int numTransfers = sourceParentKeyInfo.length;
    if (numTransfers != index.length)
    {
      return(-1);
    }

    // Remove every link from the source and add it to the target.

    for (int i=0 ; i< numTransfers ; i++)
    {
      // The link is read before it is removed, because removal shifts the later children of that
      // parent.
      LinkData childData = m_nodeList.getChildLink(sourceParentKeyInfo[i],index[i]);
      removeChild(sourceParentKeyInfo[i],index[i]);
      // Within the same parent, removing an earlier child moves the target one place left. For
      // example, moving index 1 to 4 inserts at 3. The post-increment keeps the moved links in the
      // order given.
      if (sourceParentKeyInfo[i].equals(targetParentKeyInfo) && (index[i] < targetIndex))
        targetIndex--;
      addChild(targetParentKeyInfo, childData, targetIndex++);
    }
    return(1);
  }

  /**
   * Get links for the parent node considered.
   * parentKeyInfo holds the parent information
   * startIndex is the index of a link within the chunk the client wants
   */

  public LinkData[] getLink(KeyInfo parentKeyInfo, int startIndex)
  {
    NodeData nodeData = m_nodeList.lookupData(parentKeyInfo);

    /* Find the head of the array needed.
     */

    int clientStartIndex = ((int)(startIndex/m_arraysize))*m_arraysize;
    int clientEndIndex   = clientStartIndex + m_arraysize;

    /* If we need to instantiate children, do so now.
     */

    int numChildren = nodeData.getNumChildren();
    // Any of the markers -1, -2 or -3 triggers loading the children before the chunk is built.
    if ((numChildren == -1) || (numChildren == -2) || (numChildren == -3))
    {
      try
      {
        nodeData.setNumChildrenKnown();
        instantiateChildren(parentKeyInfo);
        numChildren = nodeData.getNumChildren();
      } catch(Exception e)
      {
        return(null);
      }
    }

    // The last chunk is cut at the child count. With 120 children, size 50 and startIndex 110, the
    // chunk is 100 to 119, which is 20 links.
    if (clientEndIndex > numChildren)
    {
      clientEndIndex = numChildren;
    }

    /* Now send down the links needed.
     */

    int chunkSize = clientEndIndex-clientStartIndex;
    LinkData[] clientLinkData = new LinkData[chunkSize];
    for (int i=0; i<chunkSize; i++)
    {
      clientLinkData[i] = m_nodeList.getChildLink(parentKeyInfo, clientStartIndex + i);
    }
    return(clientLinkData);
  }

  public String[] queryInfo(String keyInfo)
  {
    return(null);
  }

  public byte[] queryInfo(byte[] keyInfo)
  {
    return(null);
  }

  public int createRow(NodeData nodeData)
  {
    return(-1);
  }

  public int deleteRow(KeyInfo keyInfo)
  {
    return(-1);
  }

  /**
   * Only nodes already in the cache are searched. Matches keep node-list order, the result is
   * trimmed to the match count, and no match gives an empty array.
   */
  public NodeData[] queryRows(String queryInfo)
  {
    NodeData[] tempData;
    int resultSize = 0;
    int numRows = m_nodeList.getNumRows();
    tempData = new NodeData[numRows];
    NodeData nodeData;
    for (int i=0 ; i < numRows ; i++)
    {
      nodeData = m_nodeList.getData(i);
      if (nodeData.matches(queryInfo))
      {
        tempData[resultSize++] = nodeData;
      }
    }
    NodeData[] finalData = new NodeData[resultSize];
    System.arraycopy(tempData,0,finalData,0,resultSize);
    return(finalData);
  }

  /**
   * Commit the pending changes on the connection
   */

  public int commit()
  {
    // Sends a SQL commit on the connection and returns the update count or the negated error code.
    // The statement is closed on every path.
    Statement statement = null;
    try
    {
      statement = m_connection.createStatement();
      int status = statement.executeUpdate("commit");
      return(status);
    } catch(SQLException e)
    {
      return(-e.getErrorCode());
    } finally
    {
      try
      {
        if (statement != null) statement.close();
      }
      catch (SQLException ignore) {}
    }
  }

  /**
   * Rollback any changes made on the connection
   */

  public int rollback()
  {
    Statement statement = null;
    try
    {
      statement = m_connection.createStatement();
      int status = statement.executeUpdate("rollback");
      return(status);
    } catch(SQLException e)
    {
      return(-e.getErrorCode());
    } finally
    {
      try
      {
        if (statement != null) statement.close();
      }
      catch (SQLException ignore) {}
    }
  }

  /**
   * Re-runs logon on the current connection, rebuilding the node list from scratch.
   */
  public boolean refresh(String[] contextInfo)
  {
    if (logon(m_connection,contextInfo).equals("SUCCESS"))
    {
      return(true);
    }
    return(false);
  }

  /**
   * Set up <i>childKeyInfo</i> as a child of <i>parentKeyInfo</i>.
   * @param parentKeyInfo The KeyInfo object for the parent.
   * @param childKeyInfo The KeyInfo object for the new child.
   * @param index at which the child needs to be inserted.
   * @return a status code is returned
   */

  protected int insertLink(KeyInfo parentKeyInfo, KeyInfo childKeyInfo, int index) throws SQLException
  {
    return 0;
  }

  /**
   * The default returns 0, so the cache is changed with no database write unless a subclass
   * overrides this.
   */
  protected int insertLink(KeyInfo parentKeyInfo, LinkData childData, int index) throws SQLException
  {
    return 0;
  }

  protected int updateLink(KeyInfo parentKeyInfo, LinkData childData, int index) throws SQLException
  {
    return 0;
  }

  /**
   * abstract method, implement to handle data deletion
   *
   * Remove the entry present at <i>index</i> from
   * <i>parentInfo</i>
   * @param parentKeyInfo The KeyInfo object for the parent under which the
   * delete takes place
   * @param index The index under which delete takes place
   * @return a status code is returned
   */

  protected abstract int deleteLink(KeyInfo parentKeyInfo, int index) throws SQLException;

  /**
   * Remove the entry <i>childKeyInfo</i> from <i>parentInfo</i>.
   * @param parentKeyInfo The KeyInfo object for the parent
   * @param childKeyInfo The KeyInfo object for the child to be deleted
   * @return a status code is returned
   */

  protected int deleteLink(KeyInfo parentKeyInfo, KeyInfo childKeyInfo) throws SQLException
  {
    return 0;
  }

  /**
   * Subclasses load the initial nodes here. instantiateChildren must set the parent's child count,
   * and selectRow must cache the row it returns.
   */
  protected abstract void populateNodeList(String[] contextInfo) throws SQLException;

  protected abstract void instantiateChildren(KeyInfo parentKeyInfo) throws SQLException;

  protected abstract NodeData selectRow(KeyInfo keyInfo) throws SQLException;

  public static final String RCS_ID = "$Header: TreeServer.java 120.3 2010/09/24 11:57:28 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.server");

  protected TreeNodeList m_nodeList;
  protected Connection m_connection;
  protected int m_arraysize = -1;
  protected Log m_log;
}
