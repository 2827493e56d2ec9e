package oracle.apps.fnd.txk.config;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKXML;
import oracle.apps.fnd.txk.util.TXKXMLException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Container for variables contained within the context file.
 */
public class ContextVars extends ConfigVars {
  public final static String RCS_ID =
    "$Header: ContextVars.java 120.1 2005/12/20 09:56:27 devuser noship $";

  /**
   * Maps each oa_var name to its text node, not to a string. Values are read from the node at get
   * time.
   */
  private HashMap ctxVars = new HashMap(101);
  private boolean local = false;
  /**
   * When local is true, copied text nodes are created in this document, so values no longer track
   * the source document.
   */
  private XMLDocument localXML = new XMLDocument();

  /**
   *
   * @param ctxFile File
   * @throws TXKXMLException
   */
  public ContextVars(File ctxFile) throws TXKXMLException {
    this(ctxFile, false);
  }

  /**
   *
   * @param ctxFile
   * @throws TXKXMLException
   */
  public ContextVars(XMLDocument ctxFile) throws TXKXMLException {
    this(ctxFile, false);
  }

  /**
   *
   * @param ctxFile
   * @param local If true, the variable values are copied into a
   * document local to this object.
   * @throws TXKXMLException
   */
  public ContextVars(XMLDocument ctxFile,
                     boolean local) throws
    TXKXMLException {
    this.local = local;
    load(ctxFile);
  }

  ////////////////////////////////////////////////////////////////
  //  Public
  ////////////////////////////////////////////////////////////////

  public ContextVars(File ctxFile, boolean local) throws
    TXKXMLException {
    this.local = local;
    load(ctxFile);
  }

  /**
   * Does the context file contains the specified variable
   * @param var String
   * @return boolean
   */
  public boolean containsKey(String var) {
    return getCtxVarsMap().containsKey(var);
  }

  /**
   * Return the set of variables defined in this file
   * @return Iterator
   */
  public Iterator keys() {
    return getCtxVarsMap().keySet().iterator();
  }

  /**
   * Get the value of the variable
   * @param var String
   * @return String
   */
  public String get(String var) {
    Node node = (Node)getCtxVarsMap().get(var);
    if (node == null) {
      return null;
    } else {
      // Values are trimmed on read. A key whose element has no text child maps to null, so get
      // returns null even though containsKey is true.
      return node.getNodeValue().trim();
    }
  }

  //////////////////////////////////////////////////////////////////
  // Private
  //////////////////////////////////////////////////////////////////

  private HashMap getCtxVarsMap() {
    return ctxVars;
  }

  //////////////////////////////////////////////////////////////////
  // Public Overrides
  //////////////////////////////////////////////////////////////////

  /**
   *
   * @return int
   */
  public int size() {
    return getCtxVarsMap().size();
  }

  //////////////////////////////////////////////////////////////////
  // Private
  //////////////////////////////////////////////////////////////////


  private boolean isLocal() {
    return local;
  }

  private XMLDocument getLocalXMLDoc() {
    return localXML;
  }

  private void load(XMLDocument ctxFile) throws
    TXKXMLException {
    Node paramNode = ctxFile.getDocumentElement();
    doLoad(paramNode);

  }

  private void load(File ctxFile) throws TXKXMLException {
    try {
      XMLDocument ctxDoc = TXKXML.loadDoc(ctxFile);
      load(ctxDoc);
    } catch (TXKXMLException e) {
      // Logs the file name, then rethrows the same exception.
      TXKEnv.getThreadLogger().warning("Cannot open Context file " + ctxFile);
      throw e;
    }

  }

  /**
   * Load context file - put into the context variables node
   *
   * @param node
   */
  private void doLoad(Node node) {
    // Walks the whole tree depth-first. When two elements carry the same oa_var, the later one in
    // document order replaces the earlier.
    NamedNodeMap attrNodes = node.getAttributes();
    if (attrNodes != null) {
      Node nodeValue = attrNodes.getNamedItem("oa_var");

      if (nodeValue != null) {
        String ctxVarKey = nodeValue.getNodeValue().trim();
        if (ctxVarKey != null && (!ctxVarKey.equals(""))) {
          //general attribute - add it to the context
          NodeList nodeList = node.getChildNodes();

          Node outputNode = null;
          for (int ctr = 0; ctr < nodeList.getLength(); ctr++) {
            Node currNode = nodeList.item(ctr);
            // Only the first text child is kept. If there is none, null is stored for the key.
            if (currNode.getNodeType() == Node.TEXT_NODE) {
              if (isLocal()) {
                outputNode = getLocalXMLDoc().createTextNode(currNode.getNodeValue());
              } else {
                outputNode = currNode;
              }
              break;
            }
          }
          getCtxVarsMap().put(ctxVarKey, outputNode);
        }
      }
    }

    NodeList childNodes = node.getChildNodes();
    for (int ctr = 0; ctr < childNodes.getLength(); ctr++) {
      Node currNode = childNodes.item(ctr);
      doLoad(currNode);
    }
  }
}
