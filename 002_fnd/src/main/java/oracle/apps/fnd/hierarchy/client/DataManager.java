package oracle.apps.fnd.hierarchy.client;

import java.util.Vector;

import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.Dispatcher;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.fnd.tcf.SynchronousProxy;

/**
 * The client side of the tree data server (hierarchy.server.DataServer):
 * each request is an item starting with the request token, answered by
 * the server synchronously. Keys, nodes and links travel in their string
 * form and are read back with the factories given.
 */
public class DataManager implements SynchronousProxy
{
  public static final String RCS_ID = "$Header: DataManager.java noship $";

  public static final String SUCCESS = "SUCCESS";

  private final ClientDispatcher m_disp;
  private final KeyInfoFactory m_keyFactory;
  private final NodeDataFactory m_nodeFactory;
  private Communicator m_comm;
  private boolean m_initialized;
  private String m_initResult;

  public DataManager(ClientDispatcher disp, KeyInfoFactory keyInfoFactory,
                     NodeDataFactory nodeDataFactory)
  {
    m_disp = disp;
    m_keyFactory = keyInfoFactory;
    m_nodeFactory = nodeDataFactory;
  }

  public void setCommunicator(Communicator comm)
  {
    m_comm = comm;
  }

  public KeyInfoFactory getKeyInfoFactory() { return m_keyFactory; }
  public NodeDataFactory getNodeDataFactory() { return m_nodeFactory; }

  // Proxy

  public String getPeerType()
  {
    return "oracle.apps.fnd.hierarchy.server.DataServer";
  }

  public void init(String id, Dispatcher dispatcher)
  {
  }

  /** Reads the answer to an asynchronous init-and-logon. */
  public void readItem(Item item, Dispatcher dispatcher)
  {
    if (item.hasMoreSubItems())
    {
      m_initResult = item.getNextString();
      m_initialized = SUCCESS.equals(m_initResult);
      if (!m_initialized && m_comm != null)
        m_comm.messageLine("FND", m_initResult);
    }
  }

  public Item readSynch(Item item, Dispatcher dispatcher)
  {
    readItem(item, dispatcher);
    return null;
  }

  // Session

  public boolean isInitialized()
  {
    return m_initialized;
  }

  /** True when the dispatcher is connected and the server was initialized. */
  public boolean isConnected()
  {
    return m_disp != null && m_disp.isConnected() && (m_initResult == null || m_initialized);
  }

  /**
   * Loads the tree data object on the server and logs on with the context.
   *
   * @return SUCCESS, or the server's error
   */
  public String initAndLogon(String daoName, String[] contexts, int arraySize)
  {
    Item req = request("iL");
    req.addString(daoName);
    addContexts(req, contexts);
    req.addInt(arraySize);
    Item reply = send(req);
    m_initResult = reply != null && reply.hasMoreSubItems() ? reply.getNextString()
                                                            : "Error, no answer";
    m_initialized = SUCCESS.equals(m_initResult);
    return m_initResult;
  }

  /** As initAndLogon, but the answer comes later (readItem) after the dispatcher sends. */
  public void initAndLogonAsync(String daoName, String[] contexts, int arraySize)
  {
    Item req = request("iL");
    req.addString(daoName);
    addContexts(req, contexts);
    req.addInt(arraySize);
    m_disp.writeItem(req, this);
  }

  /** Logs on again with another context. */
  public String logon(String[] contexts)
  {
    Item req = request("l");
    addContexts(req, contexts);
    return replyString(send(req));
  }

  /** Rereads the tree for the context; false when the server refused. */
  public boolean refresh(String[] contexts)
  {
    Item req = request("re");
    addContexts(req, contexts);
    Item reply = send(req);
    return reply != null && reply.hasMoreSubItems() && reply.getNextBoolean();
  }

  // Data

  /** The root node for the status (key) given, or null. */
  public NodeData getRoot(String status)
  {
    Item req = request("gRT");
    req.addString(status);
    String s = replyString(send(req));
    return s == null ? null : m_nodeFactory.parseNode(s);
  }

  /** The number of children of a parent (null for the roots), -1 when not known. */
  public int getNumChildren(KeyInfo parentKey)
  {
    Item req = request("gNC");
    req.addString(String.valueOf(parentKey));
    return replyInt(send(req));
  }

  /** The links to all children of a parent (null for the roots). */
  public LinkData[] getChildren(KeyInfo parentKey)
  {
    Item req = request("gNC2");
    req.addString(String.valueOf(parentKey));
    Item reply = send(req);
    if (reply == null || !reply.hasMoreSubItems() || reply.getNextInt() < 0)
      return new LinkData[0];
    return readLinks(reply);
  }

  public int addChild(KeyInfo parentKey, LinkData link, int index)
  {
    Item req = request("aC");
    req.addString(String.valueOf(parentKey));
    req.addString(link.toString());
    req.addInt(index);
    return replyInt(send(req));
  }

  public int removeChild(KeyInfo parentKey, int index)
  {
    Item req = request("rC");
    req.addString(String.valueOf(parentKey));
    req.addInt(index);
    return replyInt(send(req));
  }

  public int removeChild(LinkData link)
  {
    Item req = request("rC2");
    req.addString(link.toString());
    return replyInt(send(req));
  }

  public int updateChild(KeyInfo parentKey, LinkData link, int index)
  {
    Item req = request("uC");
    req.addString(String.valueOf(parentKey));
    req.addString(link.toString());
    req.addInt(index);
    return replyInt(send(req));
  }

  /** Moves children (by key and position) under a new parent at a position. */
  public int moveChildren(KeyInfo[] keys, int[] positions, KeyInfo newParent, int newPosition)
  {
    Item req = request("mv");
    req.addInt(keys.length);
    for (int i = 0; i < keys.length; i++)
    {
      req.addString(String.valueOf(keys[i]));
      req.addInt(positions[i]);
    }
    req.addString(String.valueOf(newParent));
    req.addInt(newPosition);
    return replyInt(send(req));
  }

  public int createRow(NodeData node)
  {
    Item req = request("cR");
    req.addString(node.toString());
    return replyInt(send(req));
  }

  public int deleteRow(KeyInfo key)
  {
    Item req = request("dR");
    req.addString(String.valueOf(key));
    return replyInt(send(req));
  }

  /** Nodes matching a query. */
  public NodeData[] queryRows(String query)
  {
    Item req = request("qR");
    req.addString(query);
    Item reply = send(req);
    Vector v = new Vector();
    if (reply != null && reply.hasMoreSubItems())
    {
      int n = reply.getNextInt();
      for (int i = 0; i < n && reply.hasMoreSubItems(); i++)
        v.addElement(m_nodeFactory.parseNode(reply.getNextString()));
    }
    NodeData[] r = new NodeData[v.size()];
    v.copyInto(r);
    return r;
  }

  /** Information rows about a document, or null. */
  public String[] queryInfo(String documentName)
  {
    Item req = request("qI");
    req.addString(documentName);
    Item reply = send(req);
    if (reply == null || !reply.hasMoreSubItems())
      return null;
    int n = reply.getNextInt();
    String[] r = new String[n];
    for (int i = 0; i < n && reply.hasMoreSubItems(); i++)
      r[i] = reply.getNextString();
    return r;
  }

  public int commit()
  {
    return replyInt(send(request("c")));
  }

  public int rollback()
  {
    return replyInt(send(request("ro")));
  }

  // Helpers

  private static Item request(String token)
  {
    Item req = new Item();
    req.addString(token);
    return req;
  }

  private static void addContexts(Item req, String[] contexts)
  {
    int n = contexts == null ? 0 : contexts.length;
    req.addInt(n);
    for (int i = 0; i < n; i++)
      req.addString(contexts[i]);
  }

  private Item send(Item req)
  {
    return m_disp == null ? null : m_disp.writeSynch(req, this);
  }

  private LinkData[] readLinks(Item reply)
  {
    Vector v = new Vector();
    if (reply != null && reply.hasMoreSubItems())
    {
      int n = reply.getNextInt();
      for (int i = 0; i < n && reply.hasMoreSubItems(); i++)
        v.addElement(m_nodeFactory.parseLink(reply.getNextString(), m_keyFactory, m_nodeFactory));
    }
    LinkData[] r = new LinkData[v.size()];
    v.copyInto(r);
    return r;
  }

  private static String replyString(Item reply)
  {
    return reply != null && reply.hasMoreSubItems() ? reply.getNextString() : null;
  }

  private static int replyInt(Item reply)
  {
    return reply != null && reply.hasMoreSubItems() ? reply.getNextInt() : -3;
  }
}
