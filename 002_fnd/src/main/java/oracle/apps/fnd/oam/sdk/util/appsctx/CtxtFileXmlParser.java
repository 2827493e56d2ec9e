package oracle.apps.fnd.oam.sdk.util.appsctx;

import java.io.StringReader;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Parser for parsing given XML file and generating a JavaRepresentation.
 * This is a simple wrapper around the Oracle Xml parser producing a java representation
 * of the context xml document. It is not a validating parser.
 *
 * @see oracle.apps.fnd.oam.sdk.util.appsctx.CtxtFile
 */

public class CtxtFileXmlParser
  implements CtxtConstants
{
  public static final String RCS_ID =
    "$Header: CtxtFileXmlParser.java 120.1 2005/10/19 19:22:08 userb noship $";

  /**
   * Parsing method 1.
   *
   * Parse given CtxtFile.
   *
   * @param a_CtxtFile  The context file to be parsed. Parsed results got saved into the context
   *
   * @exception CtxtFileParseException - parse errors
   */
  public void parse(CtxtFile a_CtxtFile, CtxtFile a_CopyTo, CtxtFileTmpl a_templateInfo) throws CtxtFileParseException
  {
    // The casts select the protected overload. Without them this call would bind to this same
    // method and recurse.
    parse((CtxtFileBase) a_CtxtFile, (CtxtFileBase) a_CopyTo, (CtxtFileBase) a_templateInfo);
  } 

  /**
   * Parsing method 2.
   *
   * Parse the given CtxtFile and update its metadata info with a_CopyTo.
   *
   * @param a_CtxtFile  The context file to be parsed
   * @exception CtxtFileParseException - parse errors
   */
  public void parse(CtxtFile a_CtxtFile, CtxtFile a_CopyTo) throws CtxtFileParseException
  {
    // The casts route to the protected overload, with no template information.
    parse((CtxtFileBase) a_CtxtFile, (CtxtFileBase) a_CopyTo, null);
  }  

  /**
   * Parse CtxtFileBase into itself. Encapsulating method 1,2 above.
   *
   * @param a_Parseable  The CtxtFileBase to be parsed
   * @param a_CopyTo   CtxtFileBase to transfer metadata.
   *
   * @exception CtxtFileParseException - parse errors
   */
  protected void parse(CtxtFileBase a_Parseable, CtxtFileBase a_CopyTo, CtxtFileBase a_templateInfo) 
    throws CtxtFileParseException
  {
    try
    {
      // Nothing to parse: just ignore
      if (a_Parseable == null)
      {
        // A null file is not an error: nothing is parsed and no exception is thrown.
        return;
      }  

      DOMParser parser = new DOMParser();

      // Non-validating parse
      parser.setValidationMode(false);

      // Do not resolve external entities
      parser.setEntityResolver(new EntityResolver()
      {
        public InputSource resolveEntity(String publicId, String systemId)
        {
          // Returns an empty source rather than null, because under SAX a null return tells the
          // parser to open the systemId itself.
          return new InputSource(new StringReader(""));
        }
      });

      // Create input source
      StringReader reader = new StringReader(a_Parseable.getText().toString()); 

      // Parse the document
      parser.parse(new InputSource(reader));

      // Find the first element node of the document
      NodeList nodeChildren  = parser.getDocument().getChildNodes();
      // Skips comments or processing instructions that come before the root element.
      Node appsContextNode = null;

      if (nodeChildren != null)
      {
        for (int i = 0 ; i < nodeChildren.getLength() ; i++)
        {
          appsContextNode = nodeChildren.item(i);
          if (appsContextNode.getNodeType() == Node.ELEMENT_NODE)
          {
            break;
          }  
        }  
      }  

      // Parse the root node and all its children
      parseAppsContextNode(a_Parseable, appsContextNode);

      // The metadata and template updates run only after the whole tree is parsed, and only for
      // CtxtFile instances.
      if ((a_CopyTo != null) && (a_Parseable instanceof CtxtFile))
      {
        ((CtxtFile) a_Parseable).updateMetadataInfo(a_CopyTo);
      }  

      if ((a_templateInfo != null) && (a_Parseable instanceof CtxtFile))
      {
        ((CtxtFile) a_Parseable).updateTemplateInfo(a_templateInfo);
      }
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      // Any failure, including runtime exceptions, reaches the caller as a CtxtFileParseException
      // that carries the cause.
      throw new CtxtFileParseException("Error during parsing", e);
    }
  }

  /**
   * Builds a CtxtNode for every non-comment node, in pre-order. Only nodes with an oa_var
   * attribute are handed to a_Parseable; the rest are built and dropped.
   */
  private void parseAppsContextNode(CtxtFileBase a_Parseable, Node node) throws Exception 
  {
    debug("IN: parseAppsContextNode");
    
    try 
    {
      String nodeValue = null;

      // Return if node is null or node is a commented section
      if ((node == null) || (node.getNodeType() == Node.COMMENT_NODE))
      {
        return;
      }

      String nodename = node.getNodeName();

      CtxtNode currentNode = new CtxtNode();
      currentNode.setName(nodename);

      // Now parse till node value node found
      NodeList nodes = node.getChildNodes();

      if (nodes != null)
      {
        // Capture node value from the last text child, with whitespace stripped.

        debug("Begin For loop");

        // Later text children overwrite earlier ones, so <n>a<x/>b </n> gets the value "b". A
        // whitespace-only text child gives an empty value, and an element with no text child keeps
        // a null value.
        for (int i = 0 ; i < nodes.getLength() ; i++)
        {
          Node temp =  nodes.item(i);
        
          debug("Child: " + temp.getNodeName());

          if ((nodes.item(i).getNodeType() != Node.COMMENT_NODE) &&
              (nodes.item(i).getNodeType() == Node.TEXT_NODE)) 
          {
            nodeValue = nodes.item(i).getNodeValue();
          
            debug("Set Node Value from text Node: " +  nodeValue +
              " length: " + nodeValue.length());
          }
        }

        debug("End For loop");

        if (nodeValue != null)
        {
          debug("Node Value is not null: Length:" +  nodeValue.length()); 
          nodeValue = nodeValue.trim();
          currentNode.setValue(nodeValue);
        }
        else
        {
          debug("Node Value is null"); 
        }  
      } 

      debug("nodename: " + nodename);
      debug("nodevalue: " + nodeValue);
        
      // Capture all attributes
      NamedNodeMap attrs =  node.getAttributes();

      if (attrs != null)
      {
        for (int i = 0 ; i < attrs.getLength() ; i++)
        {
          Node attr =  attrs.item(i);
          String tempAttrName = attr.getNodeName();
          String tempAttrValue = attr.getNodeValue();

          debug("attrName: " + tempAttrName);
          debug("attrValue: " + tempAttrValue);
            
          currentNode.setAttributeVal(tempAttrName, tempAttrValue);
          
          if ((tempAttrName != null) && 
              (tempAttrName.equals("oa_var")) && 
              (tempAttrValue != null)) // Inform parent 
          {
            // The registered node is the same object that later attributes in this loop are added
            // to, so it ends up with all of them. A parent is registered before its children.
            a_Parseable.setCtxtNodeForOaVar(tempAttrValue, currentNode);
          }  
        }
      } 

      // get children if present and recurse 
      for (int i = 0 ; i < nodes.getLength() ; i++)
      {
        parseAppsContextNode(a_Parseable, nodes.item(i));
      }
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      // The exception is logged here and again by parse before parse wraps it.
      throw e;
    }

    debug("OUT: parseAppsContextNode");
  }

  /**
   * Messages are discarded, but the argument strings are still built at each call.
   */
  private void debug(String a_msg)
  {
  }  

  // main procedure for testing purposes
  public static void main(String[] argv)
    throws Exception
  {
    CtxtFile theDoc = null;

    // Start parsing
    theDoc = new CtxtFile();
    theDoc.setName("Test");

    String testString = "<oa_context_doc version=\"$Revision: 120.1 $\"> " +
      "<oa_doc oa_level=\"required\" oa_var=\"s_contextname\" title=\"Context Name\" " +
      " tooltip=\"the name of this context\" description=\"the name of this context\" test=\"\"/> " +
      " </oa_context_doc> ";
    theDoc.setText(new StringBuffer(testString));
    CtxtFileXmlParser p = new CtxtFileXmlParser();
    p.parse(theDoc, null);

    Logger.systemOutPrintln("DEBUG PRINTING");
    Logger.systemOutPrintln(theDoc.toString());
  }
}
