/*
 * Exposes the property nodes of one XML document as a key-to-value map, and keeps a PropertiesNode
 * tree alongside the map so changes can be written back. The constructor loads the DocumentNode
 * and fills ctxVars; for each name it prefers the node for the current platform over a generic
 * one. get turns each node's typed value into text. put updates both the map and the tree and
 * marks the set updated, and with autoflush on every put rewrites the whole document through
 * flush.
 */
package oracle.apps.fnd.txk.config;

import java.util.HashMap;
import java.util.Iterator;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKXMLException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class PropertyVars extends ConfigVars
{
  public static final String RCS_ID = "$Header: PropertyVars.java 120.1 2005/12/20 09:57:08 devuser noship $";

  // maintain map of node names to property nodes
  private HashMap ctxVars = new HashMap(101);
  private boolean updated = false;
  /**
   * On by default, so each put serializes the tree into docNode at once.
   */
  private boolean autoflush = true;
  private PropertiesNode propsNode = new PropertiesNode();
  private DocumentNode docNode = null;

  public PropertyVars(DocumentNode docNode) throws DocumentException
  {
    super();

    this.docNode = docNode;
    load(docNode);
  }

  public boolean containsKey(String key)
  {
    return getCtxVarsMap().containsKey(key);
  }

  public Iterator keys()
  {
    return getCtxVarsMap().keySet().iterator();
  }

  /**
   * Returns text by type: ints and booleans are formatted and passwords decrypted. Invalid values
   * come back as "0", "false" or null, and an unknown key gives null.
   */
  public String get(String key)
  {
    PropertyNode propNode = (PropertyNode)getCtxVarsMap().get(key);

    if(propNode != null)
    {
      switch(propNode.getPropType())
      {
        case PropertyNode.STRING_TYPE:
          return (String)propNode.getStringValue();

        case PropertyNode.INT_TYPE:
          return Integer.toString(propNode.getIntValue());

        case PropertyNode.BOOLEAN_TYPE:
          return Boolean.toString(propNode.getBooleanValue());

        case PropertyNode.PASSWORD_TYPE:
          return (String)propNode.getPasswordValue();
      }
    }

    return null;
  }

  protected PropertyNode getPropertyNode(String key)
  {
    return (PropertyNode)getCtxVarsMap().get(key);
  }

  /**
   * A new key adds the node as a child and maps it under the node's own name. If the key already
   * maps to a different node, that node is swapped out of the tree and the map for the new one.
   */
  public void put(String key, PropertyNode propNode)
  {
    if(!containsKey(key))
    {
      try
      {
        getPropertiesNode().addChildNode(propNode);
      }
      catch(InvalidTXKNode ex)
      {
        TXKEnv.getThreadLogger().severe("Unable to add child node");
      }

      getCtxVarsMap().put(propNode.getName(), propNode);
    }

    PropertyNode prevNode = (PropertyNode)getCtxVarsMap().get(key);
    if(prevNode != propNode)
    {
      try
      {
        getPropertiesNode().deleteChildNode(prevNode);
        getPropertiesNode().addChildNode(propNode);
      }
      catch(InvalidTXKNode ex)
      {
        TXKEnv.getThreadLogger().severe("Unable to add child node");
      }
      getCtxVarsMap().put(key, propNode);
    }

    markUpdated();
  }

  /**
   * Reuses the key's existing node so its type is kept; a new node is named after the key and
   * defaults to STRING_TYPE. setValue encrypts the value when the node is a password.
   */
  public void put(String key, String pvalue)
  {
    PropertyNode propNode = null;

    if(!containsKey(key))
    {
      propNode = new PropertyNode();

      propNode.setName(key);
    }
    else
    {
      propNode = (PropertyNode)getCtxVarsMap().get(key);
    }

    propNode.setValue(pvalue);

    put(key, propNode);
  }

  private HashMap getCtxVarsMap()
  {
    return ctxVars;
  }

  public int size()
  {
    return getCtxVarsMap().size();
  }

  public boolean isAutoflush()
  {
    return autoflush;
  }

  /**
   * Callers can turn autoflush off for a batch of puts and then call flush once at the end.
   */
  public void setAutoflush(boolean autoflush)
  {
    this.autoflush = autoflush;
  }

  public boolean isUpdated()
  {
    return updated;
  }

  private void markUpdated()
  {
    updated = true;
    if(isAutoflush())
      flush();
  }

  /**
   * Builds a new XMLDocument from the whole properties tree and hands it to the DocumentNode,
   * replacing its data.
   */
  public void flush()
  {
    XMLDocument propDoc = new XMLDocument();

    getPropertiesNode().transformToXML(propDoc, propDoc);
    docNode.setData(propDoc);
  }

  protected DocumentNode getDocumentNode()
  {
    return this.docNode;
  }

  private PropertiesNode getPropertiesNode()
  {
    return propsNode;
  }

  private void setPropertiesNode(PropertiesNode propNode)
  {
    propsNode = propNode;
  }

  /**
   * Loads the document only if needed; XML failures are logged and rethrown as a DocumentException
   * that carries the DocumentNode.
   */
  private void load(DocumentNode docNode) throws DocumentException
  {
    try
    {
      if(!docNode.isLoaded())
        docNode.load();

      load(docNode.getXMLData());
    }
    catch(TXKXMLException ex)
    {
      DocumentException docEx = new DocumentException("Unable to load XML ", docNode, ex);
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ex));
      throw docEx;
    }
  }

  /**
   * A null document leaves the map empty. Parse errors are logged, and the partly built tree is
   * still scanned.
   */
  private void load(XMLDocument propDoc)
  {
    if(propDoc == null)
      return;

    Element propDocEl = propDoc.getDocumentElement();

    TXKTopologyParserCtx ctx = new TXKTopologyParserCtx();

    try
    {
      getPropertiesNode().transformToTXK(propDocEl, ctx);
    }
    catch(InvalidTXKNode ex)
    {
      TXKEnv.getThreadLogger().severe("Unable to transform doc");
    }

    TXKNodeList tnList = getPropertiesNode().getChildNodes();

    // If the root contains a nested PropertiesNode, the first one becomes the tree that holds the
    // properties.
    for(int i=0; i<tnList.getLength(); i++)
    {
      if(tnList.getNode(i) instanceof PropertiesNode)
      {
        setPropertiesNode((PropertiesNode)tnList.getNode(i));
        break;
      }
    }

    tnList = getPropertiesNode().getChildNodes();
    for(int i=0; i<tnList.getLength(); i++)
    {
      if(tnList.getNode(i) instanceof PropertyNode)
      {
        PropertyNode node = (PropertyNode)tnList.getNode(i);
        // For each name, a node for the current platform always wins and a node for another
        // platform is ignored; a generic node is kept only if nothing is mapped yet. If generic X
        // comes before current-platform X, the platform node overwrites it; in the reverse order
        // the generic one is skipped.
        if(node.getPlatform() != null)
        {
          if(node.getPlatform().isCurrent())
            getCtxVarsMap().put((String)node.getName(), node);
          else
            continue;
        }
        else if(getCtxVarsMap().containsKey((String)node.getName()))
          continue;  // assume this is a platform specific version

        getCtxVarsMap().put((String)node.getName(), node);
      }
    }
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer(101);

    try
    {
      buf.append("Properties Tree:\n " + getPropertiesNode().toTreeString());
    }
    catch(InvalidTXKNode ex)
    {}


    Iterator keys = keys();
    buf.append("CtxVarsMap\n");
    while(keys.hasNext())
    {
      String key = (String)keys.next();
      PropertyNode node = (PropertyNode)getCtxVarsMap().get(key);
      String pvalue = (String)get(key);

      if(node != null)
      {
        // Password values are masked in the listing.
        if((node.getPropType() == PropertyNode.PASSWORD_TYPE))
          pvalue = "**********";
      }

      buf.append("Key=" + key + " Value=" + pvalue + "\n");
    }

    return buf.toString();
  }
}
