package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.Key;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*******************************************************************************
 *  Contains helper utilities that help with passivation/activation of
 *  application objects.  Basically converts them into XML Elements or XML
 *  Elements back into objects.
 *
 ******************************************************************************/

class OAPassivationServerUtils implements OAFwkConstants
{

  public static final String RCS_ID =
    "$Header: OAPassivationServerUtils.java 120.1 2005/06/05 21:18:31 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * Prefix tag used for Rendering a HashMap in DOM
   */
  static final String OBJECT_KEY = "OKe";

  /**
   * Object name Usage used for Rendering a HashMap in DOM
   */
  static final String OBJECT_NAME = "ONm";

  /**
   * Object type Usage used for Rendering a HashMap in DOM
   */
  static final String OBJECT_TYPE = "OTp";

  /**
   * Object value tag used for Rendering nested collections in DOM
   */
  static final String OBJECT_VALUE = "OVl";

  /**
   * Used to store type for a null value
   */
  private static final String NULL_VALUE = "oaNV";

  /**
   * Used to store node type for an XMLNode
   */
  private static final String XML_NODE_TYPE = "XNd";


  /**
   * Saves a HashMap in a DOM Element
   * This XML Element may contain a nest list of XML maps (Elements)
   * returns null on invalid input
   */
  public static Element renderHashMapInXMLElement(
    HashMap    pObject, 
    Document   pDocument,
    String     pMapName,
    boolean    pTagAsKey,
    boolean    pRenderBC4JAsDOM)
  {
    // Error check input
    if (pObject == null || pObject.size() == 0
      || pDocument == null || pMapName == null)
      return null;
    
    // Rejects null or empty maps and returns null, so callers must handle a null element even for
    // a valid map that merely has no entries.
    Element     lMapElement = pDocument.createElement(pMapName); // Main map
    Object[]    lKeys = pObject.keySet().toArray();              // Get the keys
    int lLength = lKeys.length;
    
    for (int i = 0; i < lLength; i++)
    {
      // Keys must be Strings; any other key type fails this cast with ClassCastException.
      String lKey = (String)lKeys[i];
      Object lValue = pObject.get(lKey);
      
      Node lNode = null;
      Element lLastElement = null;
      if (pTagAsKey)
      {        
        // In tag-as-key mode each key becomes an element name, so keys must be legal XML names or
        // createElement throws a DOMException.
        lLastElement = pDocument.createElement(lKey); 
      }
      else
      {
        // Otherwise every entry shares the OKe tag and the key is kept in the ONm attribute, so
        // any string key works.
        lLastElement = pDocument.createElement(OBJECT_KEY); 
        lLastElement.setAttribute(OBJECT_NAME, lKey); 
      }
      // Append the data if any to the XML Element
      lNode = getXMLContentNode(
        pDocument, lLastElement, lValue, pRenderBC4JAsDOM);
      if (lNode != null)
        lLastElement.appendChild(lNode);
      // Add the element to the parent
      lMapElement.appendChild(lLastElement); 
    }     
    return lMapElement;
  }
  
  /**
   * Recreates the HashMap from the DOM Elements
   * returns null on invalid input
   */
  public static HashMap readHashMapFromXMLElement(    
     Element  pElement,
     boolean  pTagAsKey,
     boolean  pRenderBC4JAsDOM)
  {
    if (pElement == null)
      return null;
      
    // Set lMap pointer to null
    HashMap lMap = null;
    // Get the list of lMap elements
    NodeList lNodeList = pElement.getChildNodes();
    if (lNodeList != null)
    {
      // Add to the activation map
      int lLength = lNodeList.getLength();
      // The pElement children must all be elements, one per entry, with no whitespace text nodes,
      // or the cast below fails.
      lMap = new HashMap(lLength);
      
      // Load the map with the actual BC4J fields and BC4J 
      // view objects 
      for (int i = 0; i < lLength; i++)
      {
        // Get the XML Node
        Element lXMLElement = (Element)lNodeList.item(i);
        
        String lKey = null;

        if (pTagAsKey)
        {        
          // Must match the mode used when rendering: tag names here, the ONm attribute otherwise.
          // A missing ONm gives the key "" because getAttribute returns an empty string.
          lKey = lXMLElement.getTagName(); 
        }
        else
        {
          lKey = lXMLElement.getAttribute(OBJECT_NAME); 
        }
        // Get the value
        lMap.put(
          lKey, getXMLContentValue(lXMLElement, pRenderBC4JAsDOM));
      }    
    }   
    return lMap;
  }

  /**
   * Saves a ArrayMap in a DOM Element
   * This XML Element may contain a nest list of XML maps (Elements)
   * returns null on invalid input
   */
  public static Element renderArrayMapInXMLElement(
    ArrayMap    pObject, 
    Document   pDocument,
    String     pMapName,
    boolean    pTagAsKey,
    boolean    pRenderBC4JAsDOM)
  {
    // ArrayMap and Hashtable share the Dictionary code path, so both render the same XML shape.
    return renderDictionaryInXMLElement(pObject, pDocument, pMapName,
       pTagAsKey, pRenderBC4JAsDOM);
  }

  /**
   * Saves a Hashtable in a DOM Element
   * This XML Element may contain a nest list of XML maps (Elements)
   * returns null on invalid input
   */
  public static Element renderHashtableInXMLElement(
    Hashtable    pObject, 
    Document   pDocument,
    String     pMapName,
    boolean    pTagAsKey,
    boolean    pRenderBC4JAsDOM)
  {
    return renderDictionaryInXMLElement(pObject, pDocument, pMapName,
       pTagAsKey, pRenderBC4JAsDOM);
  }

    /**
   * Saves a Dictionary in a DOM Element
   * This XML Element may contain a nest list of XML maps (Elements)
   * returns null on invalid input
   */
  static Element renderDictionaryInXMLElement(
    Dictionary    pObject, 
    Document     pDocument,
    String       pMapName,
    boolean      pTagAsKey,
    boolean      pRenderBC4JAsDOM)
  {
    // Error check input
    if (pObject == null || pObject.size() == 0
      || pDocument == null || pMapName == null)
      return null;
    
    Element     lMapElement = pDocument.createElement(pMapName); // Main map
    
     
    Enumeration lKeys = pObject.keys();
    
    
    int lCount = 0;
    while (lKeys != null && lKeys.hasMoreElements())
    {
      // As in the HashMap version, keys must be Strings, and in tag-as-key mode they must also be
      // legal XML element names.
      String lKey = (String)lKeys.nextElement();
      Object lValue = pObject.get(lKey);
      
      Node lNode = null;
      Element lLastElement = null;
      if (pTagAsKey)
      {        
        lLastElement = pDocument.createElement(lKey); 
      }
      else
      {
        lLastElement = pDocument.createElement(OBJECT_KEY); 
        lLastElement.setAttribute(OBJECT_NAME, lKey); 
      }
      // Append the data to the XML Element
      lNode = getXMLContentNode(
        pDocument, lLastElement, lValue, pRenderBC4JAsDOM);
      if (lNode != null)
        lLastElement.appendChild(lNode);
      // Add the element to the parent
      lMapElement.appendChild(lLastElement); 
      lCount++;
    }     
    return lMapElement;
  }
  
  /**
   * Recreates the ArrayMap from the DOM Elements
   * returns null on invalid input
   */
  public static ArrayMap readArrayMapFromXMLElement(    
     Element  pElement,
     boolean  pTagAsKey,
     boolean  pRenderBC4JAsDOM)
  {
    return (ArrayMap)readDictionaryFromXMLElement(
      pElement, pTagAsKey, pRenderBC4JAsDOM,
      "oracle.bali.share.collection.ArrayMap");
  }
  
  /**
   * Recreates the Hashtable from the DOM Elements
   * returns null on invalid input
   */
  public static Hashtable readHashtableFromXMLElement(    
     Element  pElement,
     boolean  pTagAsKey,
     boolean  pRenderBC4JAsDOM)
  {
    return (Hashtable)readDictionaryFromXMLElement(
      pElement, pTagAsKey, pRenderBC4JAsDOM,
      "java.util.Hashtable");
  }
  
  
  /**
   * Recreates the Dictionary of the given class name from the DOM Elements
   * returns null on invalid input
   */
  static Dictionary readDictionaryFromXMLElement(    
     Element  pElement,
     boolean  pTagAsKey,
     boolean  pRenderBC4JAsDOM,
     String   pMapName)
  {
    if (pElement == null || pMapName == null)
      return null;
      
    // Set lMap pointer to null
    Dictionary lMap = null;
    // Get the list of lMap elements
    NodeList lNodeList = pElement.getChildNodes();
    if (lNodeList != null)
    {
      // Add to the activation map
      int lLength = lNodeList.getLength();
      if ("java.util.Hashtable".equals(pMapName))
      {
        // Twice the entry count keeps the table under the 0.75 load factor, so loading never
        // rehashes; 10 entries give capacity 20 and threshold 15.
        lMap = new Hashtable(2*lLength);
      }
      else if ("oracle.bali.share.collection.ArrayMap".equals(pMapName))
      {
        lMap = new oracle.bali.share.collection.ArrayMap(2*lLength);
      }
      else
      {
        // Any class name other than the two known ones falls back to a Hashtable.
        lMap = new Hashtable(2*lLength);
      }
      
      // Load the map with the actual BC4J fields and BC4J 
      // view objects 
      for (int i = 0; i < lLength; i++)
      {
        // Get the XML Node
        Element lXMLElement = (Element)lNodeList.item(i);
        
        String lKey = null;

        if (pTagAsKey)
        {        
          lKey = lXMLElement.getTagName(); 
        }
        else
        {
          lKey = lXMLElement.getAttribute(OBJECT_NAME); 
        }
        // Get the value
        lMap.put(
          lKey, getXMLContentValue(lXMLElement, pRenderBC4JAsDOM));
      }    
    }   
    return lMap;
  }

  /**
   * Saves an ArrayList in a DOM Element
   * This XML Element may contain a nest list of XML maps (Elements)
   * returns null on invalid input
   */
  public static Element renderArrayListInXMLElement(
    ArrayList  pArrayList, 
    Document   pDocument,
    String     pMapName,
    boolean    pRenderBC4JAsDOM)
  {
    // Error check input
    if (pArrayList == null || pArrayList.size() == 0
      || pDocument == null || pMapName == null)
      return null;
    
    Element     lMapElement = pDocument.createElement(pMapName); // Main vector
    int lSize = pArrayList.size();
    
    for (int i = 0; i < lSize; i++)
    {
      Object lValue = pArrayList.get(i);     
      
      // Create vector element
      Element lVectorElement = pDocument.createElement(OBJECT_KEY);
      // Pass data to be appended to the vector element
      Node lNode = getXMLContentNode(
        pDocument, lVectorElement, lValue, pRenderBC4JAsDOM);
      // Append the data if any to the XML Element
      if (lNode != null) 
        lVectorElement.appendChild(lNode);

      // Add the element to the parent
      lMapElement.appendChild(lVectorElement); 
    }     
    return lMapElement;
  }
  
  /**
   * Recreates the ArrayList from the DOM Elements
   * returns null on invalid input
   */
  public static ArrayList readArrayListFromXMLElement(  
     Element  pXMLElement,
     boolean  pRenderBC4JAsDOM)
  {
    if (pXMLElement == null)
      return null;
      
    // Set lMap pointer to null
    ArrayList lList = null;
    // Get the list of lMap elements
    NodeList lNodeList = pXMLElement.getChildNodes();
    if (lNodeList != null)
    {
      // Add to the activation map
      int lLength = lNodeList.getLength();
      lList = new ArrayList(lLength);
      
      // Load the lList with the actual BC4J fields and BC4J 
      // view objects 
      for (int i = 0; i < lLength; i++)
      {
        // Get the XML Node
        Element lXMLElement = (Element)lNodeList.item(i);
        // Convert into BC4J from XML
        lList.add(getXMLContentValue(lXMLElement, pRenderBC4JAsDOM));
      }    
    }   
    return lList;
   }

  /**
   * Saves a Vector in a DOM Element
   * This XML Element may contain a nest list of XML maps (Elements)
   * returns null on invalid input
   */
  public static Element renderVectorInXMLElement(
    Vector  pVector, 
    Document   pDocument,
    String     pMapName,
    boolean    pRenderBC4JAsDOM)
  {
    // Error check input
    if (pVector == null || pVector.size() == 0
      || pDocument == null || pMapName == null)
      return null;
    
    Element     lMapElement = pDocument.createElement(pMapName); // Main vector
    int lSize = pVector.size();
    
    for (int i = 0; i < lSize; i++)
    {
      Object lValue = pVector.elementAt(i);     
      
      // Create vector element
      Element lVectorElement = pDocument.createElement(OBJECT_KEY);
      // Pass data to be appended to the vector element
      Node lNode = getXMLContentNode(
        pDocument, lVectorElement, lValue, pRenderBC4JAsDOM);
      // Append the data if any to the XML Element
      if (lNode != null) 
        lVectorElement.appendChild(lNode);

      // Add the element to the parent
      lMapElement.appendChild(lVectorElement); 
    }     
    return lMapElement;
  }
  
  /**
   * Recreates the Vector from the DOM Elements
   * returns null on invalid input
   */
  public static Vector readVectorFromXMLElement(  
     Element  pXMLElement,
     boolean    pRenderBC4JAsDOM)
  {
    if (pXMLElement == null)
      return null;
      
    // Set lMap pointer to null
    Vector lList = null;
    // Get the list of lMap elements
    NodeList lNodeList = pXMLElement.getChildNodes();
    if (lNodeList != null)
    {
      // Add to the activation map
      int lLength = lNodeList.getLength();
      lList = new Vector(lLength);
      
      // Load the lList with the actual BC4J fields and BC4J 
      // view objects 
      for (int i = 0; i < lLength; i++)
      {
        // Get the XML Node
        Element lXMLElement = (Element)lNodeList.item(i);
        // Convert into BC4J from XML
        lList.addElement(getXMLContentValue(lXMLElement, pRenderBC4JAsDOM));
      }    
    }   
    return lList;
   }


  /**
   * Creates the XML content node for a value, recording its type on the
   * parent element. Returns null for a null value.
   */
  private static Node getXMLContentNode(
    Document pDocument,
    Element  pParentElement,
    Object   pValue,
    boolean  pRenderBC4JAsDOM)
  {
    Node    lNode = null; // Node to add to the parent element
    
    // If null only mark the type on the parent element
    if (pValue == null)
    {
      // A null is recorded only as the type attribute, so the reader can tell it apart from an
      // empty string, which has no type.
      pParentElement.setAttribute(OBJECT_TYPE, NULL_VALUE);
    }
    else
    {
      if (pRenderBC4JAsDOM)
      {
        // Value is expected to be a string; store it as text
        lNode = pDocument.createTextNode((String)pValue);
      }
      else
      {
        // Don't use XML.  Let the data format be independent.
        // Get the type class string
        String lType = pValue.getClass().getName(); 
        boolean lAppendNode = false;
        // If string then append as text else
        // append as XML node
        if (!"java.lang.String".equals(lType))
        {
          // Check if this value is already a node
          if (pValue instanceof Node)
          {       
            // Set the type
            pParentElement.setAttribute(OBJECT_TYPE, XML_NODE_TYPE); 
            // An existing DOM node is appended as is. Per DOM it is moved from any current parent
            // and must belong to pDocument.
            lAppendNode = true;
          }
          else
          {
            // Not already a node
            pParentElement.setAttribute(OBJECT_TYPE, lType); 
          }          
        }

        // If already a node, simply return it		
        if (lAppendNode)
          return (Node)pValue;
        // Is it a data time?
        if ("java.util.Date".equals(lType) )
        {
          // Store the date as its milliseconds value
          lNode = pDocument.createTextNode(String.valueOf(((Date)pValue).getTime()));
        }
        else if ("com.sun.java.util.collections.ArrayList".equals(lType) )
        {
          // Nested collections always use the OVl tag and key attributes, and never BC4J text
          // mode, whatever the outer flags are.
          lNode = renderArrayListInXMLElement(
            (ArrayList)pValue, pDocument, OBJECT_VALUE, false);
        }
        else if ("java.util.Vector".equals(lType) )
        {
          lNode = renderVectorInXMLElement(
            (Vector)pValue, pDocument, OBJECT_VALUE, false);
        }
        else if ("com.sun.java.util.collections.HashMap".equals(lType) )
        {
          lNode = renderHashMapInXMLElement(
            (HashMap)pValue, pDocument, OBJECT_VALUE, false, false);
        }
        else if ("oracle.bali.share.collection.ArrayMap".equals(lType) )
        {
          lNode = renderArrayMapInXMLElement(
            (ArrayMap)pValue, pDocument, OBJECT_VALUE, false, false);
        }
        else if ("java.util.Hashtable".equals(lType) )
        {
          lNode = renderHashtableInXMLElement(
            (Hashtable)pValue, pDocument, OBJECT_VALUE, false, false);
        }
        else
        {
          // Assume the object is a string and create a text node
          lNode = pDocument.createTextNode(pValue.toString());
        }
      } // end else for no BC4J as dom
    } // end else for is not null    
    return lNode;
  }

  /**
   * Recreates the value stored in an XML element
   * returns null for a stored null value
   */
  private static Object getXMLContentValue(Element  pXMLElement,
                                           boolean  pRenderBC4JAsDOM)
  {
    Object lReturnValue = null;
    // getAttribute returns "" when the attribute is absent, which is the plain-string case below.
    String lType = pXMLElement.getAttribute(OBJECT_TYPE);
    if (NULL_VALUE.equals(lType))
      return null;
 
    // The content is the only child: a text node, an appended DOM node, or the OVl element of a
    // nested collection.
    Node lContentNode = pXMLElement.getFirstChild();
    // If it has no content, return the empty string just as the view objects do
    if (lContentNode == null)
      return "";
    
    if (pRenderBC4JAsDOM)
    {
      // Return the text value of the node
      lReturnValue = lContentNode.getNodeValue();
    }
    else
    {
      if (lType == null || lType.trim().length() == 0)
      {   
        // Just return a string node
        lReturnValue = lContentNode.getNodeValue();
      }
      else
      {
        // Type attribute is defined
        if (XML_NODE_TYPE.equals(lType))
        {
          // The stored node is returned as is, still attached to this element.
          lReturnValue = lContentNode;
        }
        else if ("java.util.Date".equals(lType) )
        {
          // Render back into a date from its milliseconds value
          long lMilliseconds = Long.parseLong(
                  lContentNode.getNodeValue());
          lReturnValue = new java.util.Date(lMilliseconds);
        }
        // Assume all other types are accompanied by the type sent
        else if ("com.sun.java.util.collections.ArrayList".equals(lType) )
        {
          // Nested collections were written with BC4J text mode off and ONm keys, so they are read
          // back the same way.
          lReturnValue = OAPassivationServerUtils.readArrayListFromXMLElement(
             (Element)lContentNode, false);
        }
        else if ("java.util.Vector".equals(lType) )
        {
          lReturnValue = OAPassivationServerUtils.readVectorFromXMLElement(
             (Element)lContentNode, false);
        }
        else if ("com.sun.java.util.collections.HashMap".equals(lType) )
        {
          lReturnValue = OAPassivationServerUtils.readHashMapFromXMLElement(
             (Element)lContentNode, false, false);
        }
        else if ("oracle.bali.share.collection.ArrayMap".equals(lType) )
        {
          lReturnValue = OAPassivationServerUtils.readArrayMapFromXMLElement(
             (Element)lContentNode, false, false);
        }
        else if ("java.util.Hashtable".equals(lType) )
        {
          lReturnValue = OAPassivationServerUtils.readHashtableFromXMLElement(
             (Element)lContentNode, false, false);
        }
        else
        {
          // Convert into BC4J immediately because
          // data types are needed for BC4J
          lReturnValue = OAPassivationUtils.convertStringToBC4JDomainObject(
            lContentNode.getNodeValue(), lType);      
        }
      } // Type is defined
    } // Else for BC4J to DOM not defined.   
    return lReturnValue;
  }

  /**
   * Register an Error Message in the Transaction.
   * This error does not stop the application, but displays an 
   * Alert to the end-user warning that the row was deleted. 
   */
  static void registerActivatedRowDeletedWarning(
    OADBTransactionImpl pTransaction,                        
    Key                 pTerritory, 
    String              pName, 
    boolean             pIsView,
    Object              pSource) 
  {
      
    // Entries are assumed to be OAException; any other type fails the cast.
    Vector lMessages = pTransaction.getDialogMessages();
    boolean lFoundMessage = false;
    if (lMessages != null)
    {
      int lSize = lMessages.size();
      for (int i = 0; i < lSize; i++)
      {
        OAException lException = (OAException)lMessages.elementAt(i);
        if (lException != null 
          && "FND_ACTIVATED_ROW_DELETED".equals(
            lException.getMessageName()) 
          && "FND".equals(
            lException.getProductCode()))

        {
          lFoundMessage = true;
        }
      }
    }
    // Only one row-deleted message is added per dialog message list, however many rows fail to
    // activate; each row is still logged below.
    if (!lFoundMessage)
    {
      pTransaction.putDialogMessage(
         new OAException("FND",
                         "FND_ACTIVATED_ROW_DELETED",
                         null, OAException.WARNING, null));
    }
    // Print a diagnostic warning that a row was deleted
    if (pTransaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      // A null key gives a generic "Row" message rather than printing null.
      String lTerritoryMsg = 
        (pTerritory == null) ? "Row" : "Row with key " + pTerritory;
      lTerritoryMsg += (pIsView) ? " in the view object "
                                 : " in the entity object ";
      lTerritoryMsg += pName;
      lTerritoryMsg += " could not be activated.  The row was deleted in" +
        " the database.";
      pTransaction.writeDiagnostics(pSource, lTerritoryMsg, OAFwkConstants.STATEMENT);
    }
  }
}
