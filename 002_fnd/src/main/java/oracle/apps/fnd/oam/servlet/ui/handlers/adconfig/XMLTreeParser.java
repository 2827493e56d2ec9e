/*
 * Parses context XML files with a non-validating DOM parser that drops whitespace and resolves
 * external entities to empty content, and turns them into AppsCtxtNode trees. parseAppsContext
 * first runs a template pass on the metadata file when one is given; that pass only records the
 * attribute tables of the root element's children through info.setTemplateAttr. It then parses the
 * main file, records the comments before its root element, and builds the node tree recursively.
 * Both passes write into the same info object, so template attributes are already present when the
 * main nodes call setAttr with it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.io.FileInputStream;
import java.io.StringReader;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XMLTreeParser
{
  public static final String RCS_ID = 
    "$Header: XMLTreeParser.java 120.4.12020000.2 2019/12/16 16:46:50 devuser ship $";

  // resolves every external entity to empty content so parsed files cannot pull in outside resources
  private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver()
  {
    public InputSource resolveEntity(String publicId, String systemId)
    {
      return new InputSource(new StringReader(""));
    }
  };

  public XMLTreeParser()
  {
    super();
  }
  
  /**
   * The returned node matters less than what this call does: parseAppsContextTemplateNode records
   * the template attributes on info.
   */
  public AppsCtxtNode parseAppsContextTemplate(AppsCtxtNodesInfo info,
                                               String fileName) 
                                               throws Exception
  {
    try
    {
      DOMParser parser = new DOMParser();
      parser.setValidationMode(false);
      parser.setPreserveWhitespace(false);
      parser.setEntityResolver(NO_EXTERNAL_ENTITIES);
      
      FileInputStream fi = new FileInputStream(fileName);
      parser.parse(new InputSource(fi));
      NodeList rootList = 
        parser.getDocument().getChildNodes();
      Node node = null;
      
      Node root = null;
      if (rootList != null)
      {
        for (int i = 0; i < rootList.getLength(); i++)
        {    
          root = rootList.item(i);
        }
      }
      // Picks the first element child of the document and skips comments and processing
      // instructions; if there is no element, root ends as the last child.
      if (rootList != null)
      {
        for (int i = 0; i < rootList.getLength(); i++)
        {    
          root = rootList.item(i);
          if (root.getNodeType() == Node.ELEMENT_NODE) break;
        }
      }
      
      return parseAppsContextTemplateNode(info,root);
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      throw e;
    }
  }

  public AppsCtxtNode parseAppsContext(AppsCtxtNodesInfo info,
                                       String metaDataFileName,
                                       String fileName)
                                       throws Exception
  {
    try
    {
      // parse the metaDataFileName into the template attributes
      if (metaDataFileName != null)
      {
        // The returned node is discarded; this call is made only to record template attributes on
        // info.
        parseAppsContextTemplate(info,metaDataFileName);          
      }
      DOMParser parser = new DOMParser();
      parser.setValidationMode(false);
      parser.setPreserveWhitespace(false);
      parser.setEntityResolver(NO_EXTERNAL_ENTITIES);
      
      FileInputStream fi = new FileInputStream(fileName);
      parser.parse(new InputSource(fi));
      NodeList rootList =
        parser.getDocument().getChildNodes();
      
      // find the comments
      Node root = null;
      if (rootList != null)
      {
        for (int i = 0; i < rootList.getLength(); i++)
        {    
          root = rootList.item(i);
        }
      }
      // Each comment before the root element is passed to setRootNodeComments in document order,
      // e.g. "<!--a--><!--b--><root/>" makes two calls; comments after the root element are not
      // read.
      if (rootList != null)
      {
        for (int i = 0; i < rootList.getLength(); i++)
        {    
          root = rootList.item(i);
          if (root.getNodeType() == Node.COMMENT_NODE)
          {
            String commentNode = root.getNodeValue();
            if (commentNode != null)
            {
              info.setRootNodeComments(commentNode);
            }
          }
          
          if (root.getNodeType() == Node.ELEMENT_NODE) break;
        }
      }
      
      return parseAppsContextNode(info,root);
    }
    catch (Exception e)
    {
      Logger.println("fileName="+fileName,0);
      Logger.println("metaDataFileName="+metaDataFileName,0);
      Logger.print_stack_trace(e);
      throw e;
    }
  }

  /**
   * Reads only one level below node. Nothing is assigned to retNode, so the result is null and
   * this method acts only through info.setTemplateAttr.
   */
  private AppsCtxtNode parseAppsContextTemplateNode(AppsCtxtNodesInfo info, Node node)
  throws Exception
  {
    AppsCtxtNode                 retNode = null;
    boolean                      expandable = false;
    Hashtable                    attrs = null;
    try
    {
      if (
           (node == null) ||
           (node.getNodeType() == Node.COMMENT_NODE)
         )
      {
         // do nothing
      }
      else
      {
        String                  nodeName = node.getNodeName();
        NodeList                children = node.getChildNodes();
        if (children != null)
        {
          AppsCtxtNode child = null;
          Node cnode = null;
          String cnodeName = null;
          Hashtable templAttrs = null;
          for (int i = 0; i < children.getLength(); i++)
          {
            cnode = children.item(i);
            // getAttributes is null for text and comment children, so only elements give tables;
            // an element without attributes still passes an empty table to info.
            NamedNodeMap attributes = cnode.getAttributes();
            if (attributes != null)
            {
              templAttrs = new Hashtable();
              Node attr = null;
              String attrName = null;
              String attrValue = null;
              for (int j=0; j < attributes.getLength(); j++)
              {
                attr = attributes.item(j);
                attrName = attr.getNodeName();
                attrValue = attr.getNodeValue();
                if (templAttrs == null)
                  templAttrs = new Hashtable();
                templAttrs.put(attrName,attrValue);
              }
              info.setTemplateAttr(templAttrs);
            }
          }
        }
        
      }
      
      if (retNode!=null)
        retNode.setExpandable(expandable);
      
      return retNode;
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      throw e;
    }
  }

  private AppsCtxtNode parseAppsContextNode(AppsCtxtNodesInfo info,
                                            Node node)
                                            throws Exception
  {
    AppsCtxtNode                 retNode = null;
    boolean                      expandable = false;
    Hashtable                    attrs = null;
    try
    {
      if (node == null)
      {
      }
      else
      {
        String                  nodeName = node.getNodeName();
        NamedNodeMap attributes = node.getAttributes();
        
        if (attributes != null)
        {
          Node attr           = null;
          String attrName     = null;
          String attrValue    = null;
          // The node is created on its first attribute, and each attribute goes through setAttr
          // with info, which already holds the template attributes.
          for (int i=0; i < attributes.getLength(); i++)
          {
            attr = attributes.item(i);
            attrName = attr.getNodeName();
            attrValue = attr.getNodeValue();
            
            if (retNode == null)
            {
              retNode = new AppsCtxtNode();
              retNode.setNodeName(nodeName);
            }
            retNode.setAttr(info,attrName,attrValue);
          }
        }
        // The last text node holds the value of the node;
        // otherwise the children are comments and child nodes.
        NodeList children = node.getChildNodes();
        if (children != null)
        {
          AppsCtxtNode child = null;
          Node cnode = null;
          String cnodeName = null;
          String cnodeText = null;
          // Only the last text child is kept, e.g. "<a>x<!--c-->y</a>" gives "y".
          for (int i = 0; i < children.getLength(); i++)
          {
            cnode = children.item(i);
            cnodeName = cnode.getNodeName();
            if (children.item(i).getNodeType() == Node.TEXT_NODE)
            {
              cnodeText = children.item(i).getNodeValue();
            }
          }
          
          // A node with text becomes a leaf holding the trimmed text as its original value; its
          // element and comment children are not parsed in this case.
          if (cnodeText != null)
          {
            cnodeText = cnodeText.trim();
            if (retNode == null)
            {
              retNode = new AppsCtxtNode();
              retNode.setNodeName(nodeName);
            }
            retNode.setOrigValue(cnodeText);
          }
          else
          {
            // Without text, each comment child becomes a child node that holds only the trimmed
            // comment, and each other child is parsed recursively and added when the result is
            // non-null.
            for (int i = 0; i < children.getLength(); i++)
            {
              cnode = children.item(i);
              AppsCtxtNode cn = null;
              if (cnode.getNodeType() == Node.COMMENT_NODE)
              {
                String commentNode = cnode.getNodeValue();
                if (commentNode != null)
                {
                  AppsCtxtNode anodeNode = new AppsCtxtNode();
                  anodeNode.setNodeComments(commentNode.trim());
                  if (retNode == null)
                  {
                    retNode = new AppsCtxtNode();
                    retNode.setNodeName(nodeName);
                  }
                  retNode.setChild(anodeNode);
                }
              }
              else
              {
                cn = parseAppsContextNode(info,cnode);
                // An element with no attributes, no text and no resulting children returns null
                // and is dropped, e.g. "<x/>".
                if (cn != null)
                {
                  if (retNode == null)
                  {
                    retNode = new AppsCtxtNode();
                    retNode.setNodeName(nodeName);
                  }
                  // The node is expandable only when at least one non-comment child produced a
                  // node; a node with only comment children stays non-expandable.
                  expandable = true;
                  retNode.setChild(cn);
                }
              }
            }
          }
        }
      }
      if (retNode!=null)
        retNode.setExpandable(expandable);

      return retNode;
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      throw e;
    }
  }

  public static final String OA_VAR = "oa_var";
  public static final String TYPE = "type";
}
