/*
 * Serves hierarchy requests that arrive as Item messages. readSynch reads a leading string token,
 * picks a branch, pulls that branch's remaining arguments from the same Item in a fixed order, and
 * forwards the call to a TreeServer, writing the outcome into a new reply Item. The TreeServer is
 * created by reflection from a class name in initialize, after a security check on that name; once
 * m_tree is set, later initialize calls are refused. The key and node factories cached at that
 * point let later requests parse keys, links and nodes from their string forms, so tree operations
 * expect an 'ii' or 'iL' request to have succeeded first. readItem acts only on the combined
 * init/logon token and writes an Item back through the dispatcher just when it fails.
 */
package oracle.apps.fnd.hierarchy.server;

import java.sql.Connection;
import java.util.Vector;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.tcf.Dispatcher;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.fnd.tcf.ServerDispatcher;
import oracle.apps.fnd.tcf.SynchronousProxy;

/** Action object used for Hierarchy populate and reads
  */
public class DataServer implements SynchronousProxy {

    public static final String RCS_ID =
    "$Header: DataServer.java 120.0.12020000.2 2017/12/08 06:18:21 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.hierarchy.server");

    /**
     * Class name of the tree DAO, set in initialize once the security check passes and before the
     * class is loaded.
     */
    private String m_name;
    /**
     * Set by init; initialize and init both cast it to ServerDispatcher, so init must run before
     * initialize.
     */
    private Dispatcher m_disp;
    /**
     * Taken from the dispatcher's socket server in init; it stays null if init got a null
     * dispatcher, which writeLog tolerates.
     */
    private Log m_log;

  /** DataFactory objects, for parsing Key and node info out of requests.
    */
    private KeyInfoFactory m_keyFactory;
    /**
     * Passed together with m_keyFactory to parseLink, so a link's key and node parts are parsed
     * with the same factories.
     */
    private NodeDataFactory m_nodeDataFactory;

  /** Tree object that serves the requests.
    */
    protected TreeServer m_tree;


  // *********************************************************************
  // ******************* Dispatcher Init Methods **********************
  // *********************************************************************


    public void init( String actionName, Dispatcher disp ) {
        // actionName is not kept; only the dispatcher and the log obtained from it matter to later
        // calls.
        m_disp = disp;
        if(m_disp != null)
            m_log = ((ServerDispatcher)m_disp).getSocketServer().getLog();
    }



  // *********************************************************************
  // ******************* DataServer Init Methods **********************
  // *********************************************************************


  /** Instantiates the tree runtime DAO class with the given name.
    */
    public String initialize(String daoName) {
        // A second initialize is refused so the tree and factories bound by the first call stay in
        // place; the reply names the class from the first call.
        if(m_tree != null) {
            m_log.write("DataServer " + daoName + " already initialized.", Log.ERROR);
            return "Error, already init'ed: " + m_name;
        }

        // security check on the DAO class name
        if(!(oracle.apps.fnd.tcf.SecurityManager.getInstance().validateClassAccess(((ServerDispatcher)m_disp).getContext(), daoName)))
            return "Error, Not authorized to instantiate " + daoName;

        // The name is recorded before loading, so m_name holds it even if the class then fails to
        // load.
        m_name = daoName;

        // load the major tree runtime DAO classes
        TreeServer tree = null;
        try {
          // Class.newInstance needs an accessible no-argument constructor; a class that is not a
          // TreeServer fails the cast with ClassCastException, which the catch below handles like
          // a missing class.
          tree = (TreeServer)Class.forName(daoName).newInstance();
          m_tree = tree;
          // Cached here because every keyed request in readSynch parses its arguments with these
          // factories.
          m_keyFactory = m_tree.getKeyInfoFactory();
          m_nodeDataFactory = m_tree.getNodeDataFactory();
          // The tree gets the dispatcher's log, which is null if init was called with a null
          // dispatcher.
          m_tree.setLog( m_log );
          return("SUCCESS");
        }
        catch(Throwable e) {
            // Any Throwable, including one from the constructor or the factory getters, is logged
            // at importance 5 and turned into a failure string, so callers see only the returned
            // text.
            writeLog("----DataServer.logon: " + e + ".", 5);
            return("Failed to find class " + daoName);
        }
    }

    /** combined init/logon -- only for use by DAOs that need the init parameters for
      * logon.
      */
    public String initializeAndLogon(Connection conn, String daoName, String[] contexts, int arraySize) {
        // Logon through TreeServer.init runs only when initialize returned exactly "SUCCESS";
        // otherwise initialize's error text is returned unchanged.
        String result = initialize(daoName);
        if(result.equals("SUCCESS"))
            result = m_tree.init(conn, contexts, arraySize);
        return result;
    }


  // *********************************************************************
  // ************* DataServer Synchronous Read Methods *******************
  // *********************************************************************


    public Item readSynch(Item req, Dispatcher disp) {
        // With no sub-items the token stays empty and falls through to the unrecognized-request
        // reply.
        String token = "";
        // Each branch appends its results to this fresh Item; some append nothing, for example gRT
        // with a null root or the unsupported gC.
        Item returnData = new Item();
        if(req.hasMoreSubItems())
            token = req.getNextString();

        // init a clone data server instance
        if(token.compareTo("ii") == 0) {
            String actionName = "";
            // -1 reaches setArraySize when the request carries no size.
            int arraySize = -1;
            if(req.hasMoreSubItems())
                actionName = req.getNextString();
            if(req.hasMoreSubItems())
                arraySize = req.getNextInt();

            String result = initialize(actionName);
            // Runs whenever a tree exists, even if initialize just refused as already initialized,
            // so a repeated ii still changes the array size of the existing tree.
            if(m_tree != null)
                m_tree.setArraySize(arraySize);
            returnData.addString(result);
        }
        // logon a clone data server instance
        else if(token.compareTo("l") == 0) {
            String[] contexts = null;
            if(req.hasMoreSubItems())
                contexts = readContexts(req, "logon");
            // The connection comes from the dispatcher for this object; m_tree is used directly,
            // so an earlier ii must have set it.
            Connection conn = ((ServerDispatcher)disp).getJDBCConnection(this);
            returnData.addString(m_tree.logon(conn, contexts));
        }
        // combined init/logon -- for use only by DAOs that need the init parameters for logon
        else if(token.compareTo("iL") == 0) {
            // Arguments come in this order: DAO name, then the context count and context strings,
            // then the array size.
            String actionName = "";
            String[] contexts = null;
            int arraySize = -1;
            if(req.hasMoreSubItems())
                actionName = req.getNextString();
            if(req.hasMoreSubItems())
                contexts = readContexts(req, "init/logon");
            if(req.hasMoreSubItems())
                arraySize = req.getNextInt();

            // Unlike the ii branch, the logon here runs only if initialize succeeds, and its
            // result string is the whole reply.
            Connection conn = ((ServerDispatcher)disp).getJDBCConnection(this);
            returnData.addString(initializeAndLogon(conn, actionName, contexts, arraySize));
        }

        // initialization methods: get root

        else if(token.compareTo("gRT") == 0) {
            // An empty status is passed to getRoot when the request gives none.
            String status = "";
            if(req.hasMoreSubItems())
                status = req.getNextString();
            // A null root adds nothing to the reply, so the client receives an empty Item.
            NodeData rootData = m_tree.getRoot(status);
            if(rootData != null) {
                returnData.addString(rootData.toString());
            }
        }
        else if(token.compareTo("gNR") == 0) {
            // gNR takes no arguments; the reply is a single int.
            returnData.addInt(m_tree.getNumRows());
        }
        else if(token.compareTo("gNC") == 0) {
            // Without a key argument parentKey stays null and is passed to getNumChildren as is.
            KeyInfo parentKey = null;
            if(req.hasMoreSubItems()) {
                String parentKeyStr = req.getNextString();
                parentKey = m_keyFactory.parseKey(parentKeyStr);
            }
            returnData.addInt(m_tree.getNumChildren(parentKey));
        }
        else if(token.compareTo("gNC2") == 0) {
            KeyInfo parentKey = null;
            if(req.hasMoreSubItems()) {
                String parentKeyStr = req.getNextString();
                parentKey = m_keyFactory.parseKey(parentKeyStr);
            }
            int numChildren = m_tree.getNumChildren(parentKey);
            returnData.addInt(numChildren);
            // The link list follows only for a non-negative count. For 3 children, the reply is 3,
            // then the links array length, then one string per link; a negative count is sent back
            // alone.
            if(numChildren >= 0) {
                LinkData[] children = m_tree.getLink(parentKey, 0);
                returnData.addInt(children.length);
                for(int i = 0; i < children.length; i ++) {
                    returnData.addString(children[i].toString());
                }
            }
        }
        else if(token.compareTo("gC") == 0) {
            // gC is still recognized but only logs, leaving the reply Item empty.
            writeLog("getChild call no longer supported.", 5);
        }
        else if(token.compareTo("gL") == 0) {
            // Without an index argument, getLink receives -1.
            int index = -1;
            KeyInfo parentKey = null;
            if(req.hasMoreSubItems()) {
                String parentKeyStr = req.getNextString();
                parentKey = m_keyFactory.parseKey(parentKeyStr);
            }
            if(req.hasMoreSubItems())
                index = req.getNextInt();
            // Reply is the link count followed by one string per link, in array order.
            LinkData[] links = m_tree.getLink(parentKey, index);
            returnData.addInt(links.length);
            for(int i = 0; i < links.length; i ++) {
                returnData.addString(links[i].toString());
            }
        }

        // view ops
        else if(token.compareTo("aC") == 0) {
            // Arguments in order: parent key, link string, position; parseLink receives both
            // factories so it can parse the key and node embedded in the link.
            int index = -1;
            KeyInfo parentKey = null;
            LinkData newLink = null;
            if(req.hasMoreSubItems()) {
                String parentKeyStr = req.getNextString();
                parentKey = m_keyFactory.parseKey(parentKeyStr);
            }
            if(req.hasMoreSubItems()) {
                String linkStr = req.getNextString();
                newLink = m_nodeDataFactory.parseLink(linkStr, m_keyFactory, m_nodeDataFactory);
            }
            if(req.hasMoreSubItems())
                index = req.getNextInt();
            returnData.addInt(m_tree.addChild(parentKey, newLink, index));
        }

        else if(token.compareTo("rC") == 0) {
            // Removes by parent and position; the int from removeChild goes back to the client
            // unchanged.
            int index = -1;
            KeyInfo parentKey = null;
            if(req.hasMoreSubItems()) {
                String parentKeyStr = req.getNextString();
                parentKey = m_keyFactory.parseKey(parentKeyStr);
            }
            if(req.hasMoreSubItems())
                index = req.getNextInt();
            returnData.addInt(m_tree.removeChild(parentKey, index));
        }
        else if(token.compareTo("rC2") == 0) {
            // rC2 identifies the child by a whole link string rather than by parent and position.
            LinkData link = null;
            if(req.hasMoreSubItems()) {
                String linkStr = req.getNextString();
                link = m_nodeDataFactory.parseLink(linkStr, m_keyFactory, m_nodeDataFactory);
            }
            returnData.addInt(m_tree.removeChild(link));
        }
        else if(token.compareTo("uC") == 0) {
            int index = -1;
            KeyInfo parentKey = null;
            LinkData newLink = null;
            if(req.hasMoreSubItems()) {
                String parentKeyStr = req.getNextString();
                // Only uC treats the literal string "null" as no parent key instead of passing it
                // to parseKey.
                if(parentKeyStr.compareTo("null") == 0) {
                    parentKey = null;
                }
                else {
                    parentKey = m_keyFactory.parseKey(parentKeyStr);
                }
            }
            if(req.hasMoreSubItems()) {
                String linkStr = req.getNextString();
                newLink = m_nodeDataFactory.parseLink(linkStr, m_keyFactory, m_nodeDataFactory);
            }
            if(req.hasMoreSubItems())
                index = req.getNextInt();
            returnData.addInt(m_tree.updateChild(parentKey, newLink, index));
        }
        else if(token.compareTo("c") == 0) {
            // The commit result int is the whole reply.
            returnData.addInt(m_tree.commit());
        }
        // refresh
        else if(token.compareTo("re") == 0) {
            // Contexts are read with the same count-then-strings layout as logon.
            String[] contexts = null;
            if(req.hasMoreSubItems())
                contexts = readContexts(req, "refresh");
            returnData.addBoolean(m_tree.refresh(contexts));
        }
        else if(token.compareTo("ro") == 0) {
            returnData.addInt(m_tree.rollback());
        }
        // queryRows
        else if(token.compareTo("qR") == 0) {
            String status = "";
            if(req.hasMoreSubItems())
                status = req.getNextString();
            // Reply is the row count followed by each row's string form.
            NodeData[] children = m_tree.queryRows(status);
            returnData.addInt(children.length);
            for(int i = 0; i < children.length; i ++) {
                returnData.addString(children[i].toString());
            }
        }
        // moveChildren operation
        else if(token.compareTo("mv") == 0) {
            KeyInfo[] keys = null;
            int[] positions = null;
            KeyInfo newParentKey = null;
            int newPosition = -1;

            if(req.hasMoreSubItems()) {
                // Layout: a count, then pairs of key string and int position, then the new parent
                // key and new position; the loop stops early if the Item runs out before a key.
                int numRows = req.getNextInt();
                Vector keyList = new Vector();
                Vector positionList = new Vector();
                for(int i = 0; i < numRows && req.hasMoreSubItems(); i ++) {
                    String status = req.getNextString();
                    keyList.addElement(m_keyFactory.parseKey(status));
                    positionList.addElement(new Integer(req.getNextInt()));
                }
                // Copied to arrays kept index-aligned: positions[i] is the int read right after
                // keys[i].
                keys = new KeyInfo[keyList.size()];
                keyList.copyInto(keys);
                positions = new int[positionList.size()];
                for(int i = 0; i < positions.length; i ++)
                    positions[i] = ((Integer) positionList.elementAt(i)).intValue();
            }
            if(req.hasMoreSubItems()) {
                String status = req.getNextString();
                newParentKey = m_keyFactory.parseKey(status);
            }
            // A missing new parent or position leaves null and -1 for moveChildren.
            if(req.hasMoreSubItems())
                newPosition = req.getNextInt();
            returnData.addInt(m_tree.moveChildren(keys, positions, newParentKey, newPosition));
        }

        // createRow, deleteRow operations
        else if(token.compareTo("cR") == 0) {
            String nodeStr = "";
            // The node string is parsed with the node factory and passed whole to createRow.
            nodeStr = req.getNextString();
            NodeData node = null;
            node = m_nodeDataFactory.parseNode(nodeStr);
            returnData.addInt(m_tree.createRow(node));
        }

        else if(token.compareTo("dR") == 0) {
            String keyStr = "";
            keyStr = req.getNextString();
            KeyInfo key = null;
            key = m_keyFactory.parseKey(keyStr);
            returnData.addInt(m_tree.deleteRow(key));
        }

        // queryInfo for individual nodes
        else if(token.compareTo("qI") == 0) {
            String keyStr = req.getNextString();
            // queryInfo takes the raw key string; a null result appends nothing, so the client
            // gets an empty Item rather than a zero count.
            String[] rh = m_tree.queryInfo(keyStr);
            if(rh != null) {
                int rows = rh.length;
                returnData.addInt(rows);
                for(int i = 0; i < rows; i ++) {
                    returnData.addString(rh[i]);
                }
            }
        }

        // queryInfo for individual nodes, byte form
        else if(token.compareTo("qIB") == 0) {
            // Byte form of qI: the reply is the length followed by the bytes, or just 0 when the
            // tree returns null, so the client can always read a count first.
            byte[] requestBytes = req.getNextBytes();
            byte[] rb = m_tree.queryInfo(requestBytes);
            if(rb != null) {
                int size = rb.length;
                returnData.addInt(size);
                returnData.addBytes(rb);
            }
            else
                returnData.addInt(0);
        }

        // illegal operation
        else {
            // An unknown token gets a text reply naming it rather than an exception.
            returnData.addString("Unrecognized request - token " + token);
        }
        return returnData;
    }

    public String getPeerType() {
        // Always returns the same class name string.
        return "oracle.apps.fnd.tcf.ui.ClientTextField";
    }

    public void readItem(Item req, Dispatcher disp) {
        // Only iL is acted on here; any other token is ignored and no reply is written.
        String token = "";
        if(req.hasMoreSubItems())
            token = req.getNextString();

        // init/logon a clone data server instance
        if(token.equals("iL")) {
            String actionName = "";
            String[] contexts = null;
            int arraySize = -1;
            if(req.hasMoreSubItems())
                actionName = req.getNextString();
            if(req.hasMoreSubItems())
                contexts = readContexts(req, "init/logon");
            if(req.hasMoreSubItems())
                arraySize = req.getNextInt();

            Connection conn = ((ServerDispatcher)disp).getJDBCConnection(this);
            // report failures back to the client
            String result = initializeAndLogon(conn, actionName, contexts, arraySize);
            // Success sends nothing back; a failure sends the token followed by the error text, so
            // the client can tell which request failed.
            if(!result.equals("SUCCESS")) {
                Item failedRequestMsg = new Item();
                failedRequestMsg.addString(token);
                failedRequestMsg.addString(result);
                disp.writeItem(failedRequestMsg, this);
            }
        }
    }
    /**
     * Reads an int count, then up to that many strings. If the Item runs out early, it logs at
     * importance 5 with the operation name and returns only what was read; for example, count 3
     * with 2 strings left gives a 2-element array.
     */
    private String[] readContexts(Item req, String operation) {
        // The count is read without a hasMoreSubItems check; every caller checks before calling.
        int numContexts = req.getNextInt();
        Vector contexts = new Vector();
        for(int i = 0; i < numContexts; i ++) {
            if(req.hasMoreSubItems())
                contexts.addElement(req.getNextString());
            else {
                writeLog("Parsing error reading context info during " + operation, 5);
                break;
            }
        }
        String[] result = new String[contexts.size()];
        contexts.copyInto(result);
        return result;
    }

    /**
     * Logging is skipped when init obtained no log.
     */
    private void writeLog(String msg, int importance) {
        if(m_log != null)
            m_log.write(this, msg, importance);
    }
}
