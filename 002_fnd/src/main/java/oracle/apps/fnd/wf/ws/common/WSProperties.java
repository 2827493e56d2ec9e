/*
 * Serializes DOM trees to XML text on a PrintWriter, and also offers string, hex and reflection
 * helpers plus a per-instance Hashtable property bag. marshall walks the tree recursively and
 * escapes text and attribute values through normalize. Each element gets a new ObjectRegistry
 * built from its parent's. A prefixed element or attribute whose URI that registry does not
 * already map gets an xmlns declaration from printNamespaceDecl, which also registers the mapping.
 * DOM namespace accessors are called through invokeMethodByReflect, so a failure there surfaces as
 * WSException. removeNamespaces is a separate pass that strips default gateway and empty xmlns
 * attributes from an element subtree.
 */
package oracle.apps.fnd.wf.ws.common;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * WSProperties holds a generic property bag together with
 * string, reflection and DOM marshalling helpers.
 *
 */

public class WSProperties
{

   public static final String  RCS_ID = "$Header: WSProperties.java 120.9 2011/05/27 20:59:33 devuser ship $";
   public static final String  EMPTY_STRING        = "";
   public static final String  BLANK_STRING        = " ";
   public static final String  LINE_SEPARATOR      = "\n";
   // Namespace for the "xmlns" declaration attributes
    public static String NS_URI_XMLNS =
                 "http://www.w3.org/2000/xmlns/";
    /**
     * Namespace values that removeNamespaces treats as defaults and strips; an xmlns attribute
     * with any other non-empty value is kept.
     */
    private static final String DEFAULT_XMLG_NS_11510 = "urn:defaultSoapMessaging";
    private static final String DEFAULT_XMLG_NS = "http://xmlns.oracle.com/apps/fnd/XMLGateway";
   /** generic property bag */
   private Hashtable properties = null;

   /**
    * Each instance starts with its own empty Hashtable, so put with a null name or a null value
    * throws NullPointerException.
    */
   public WSProperties()
   {
      properties = new Hashtable();
   }
 
   /** generic set for the property - fwd to the bag */
   public void put(String name, Object value)
   {
       properties.put(name, value);
   } 
 
   /** generic get for the property - fwd to the bag */
   public Object get(String name)
   {
       return properties.get(name);
   } 

   /**
    * Null, the empty string and a single space count as empty; two spaces or a tab count as
    * non-empty.
    */
   public static boolean isEmpty(String s)
   {
     boolean ret = true;
     if(s !=null && !EMPTY_STRING.equals(s) && !BLANK_STRING.equals(s))
        ret = false;
     
     return ret;
   }
   
   
   /**
    * Builds upper-case hex with two digits per byte, so {0x0A, (byte)0xFF} gives "0AFF", and an
    * empty array gives "".
    */
   public static String rawToString(byte[] bytes)
   {
      String temp = EMPTY_STRING;
      for(int i = 0; i < bytes.length; i++)
      {
        // The zero pad is added only for values 0 to 15, the ones toHexString prints with one
        // digit; masking with 0xFF turns negative bytes into 0x80 to 0xFF, which already print as
        // two digits.
        if(bytes[i] < 0x10 && bytes[i] >= 0x00)
        temp += "0";
        temp += Integer.toHexString(bytes[i] & 0xFF);
      }
       return temp.toUpperCase();
   }
   
   /**
    * Each pair of hex digits becomes one byte, so "0AFF" gives {10, -1} after the narrowing cast.
    * Null or an odd length returns null, and a non-hex pair makes Integer.parseInt throw
    * NumberFormatException.
    */
   public static byte[] stringToRaw(String hexstring)
   {
     if(hexstring == null || hexstring.length() % 2 != 0)
         return null;
      byte[] raw = new byte[hexstring.length() / 2];
      for(int i = 0; i < raw.length; i++)
      {
         String tempString = hexstring.substring(i * 2, (i + 1) * 2);
         raw[i] = (byte)Integer.parseInt(tempString, 16);
      }

      return raw;
   }
    
    /**
       * Get the local Name of a node, i.e. the value following the
       * optional prefix ("SOAP:").
       * @param node the Node whose name is to be returned
       * @return the local name
       */
    public static String getLocalName(Node node)
    {
           String name = node.getNodeName();
           if (name == null) return null;
           StringTokenizer st = new StringTokenizer(name, ":");
           try
           {
                   // A name without a colon yields one token and is returned unchanged; for
                   // "SOAP:Body" the prefix token is skipped and "Body" is returned.
                   if (st.countTokens() < 2) 
                        return name;
                   // drop prefix token...
                   st.nextToken();
                   return st.nextToken();
           }
           catch (NoSuchElementException ex) 
           {
                return name;
           } 
    }

    /**
       * Marshalling of a DOM tree.
       */
    public static void marshall(Node node, ObjectRegistry registry, PrintWriter writer) throws WSException
    {
        // A null node writes nothing. hasChildren stays false unless an element has at least one
        // child node, and it decides between the "/>" short form and a separate closing tag.
        if (node == null) return;
        boolean hasChildren = false;
        short type = node.getNodeType();
        switch (type)
        {
            case Node.DOCUMENT_NODE:
            {
               
                // The declaration line is written once per document node, then each top-level
                // child is marshalled in document order.
                writer.println("<?xml version=\"1.0\"?>");
                NodeList children = node.getChildNodes();
                if (children != null)
                {
                    int len = children.getLength();
                    for (int i = 0; i < len; i++)
                        marshall(children.item(i), registry, writer);
                }
                break;
            }
            case Node.ELEMENT_NODE:
            {
                // copy the registry so that element local namespace is preserved
                registry = new ObjectRegistry(registry);
                writer.print('<' + node.getNodeName());
                // The start tag is left open so namespace declarations and attributes can be
                // appended to it.
                String preFix =(String)WSProperties.invokeMethodByReflect(node, 
                                               "getPrefix", null, null);
                String uri =(String)WSProperties.invokeMethodByReflect(node, 
                                               "getNamespaceURI", null, null);
                // A declaration is written right after the element name when the element has both
                // a prefix and a URI and the registry lookup does not return that URI or throws
                // IllegalArgumentException.
                if ((!isEmpty(preFix))&& 
                    (!isEmpty(uri)))
                {
                  boolean declared = false;
                  try
                  {
                      if (uri.equals(registry.lookup(preFix))) declared = true;
                  }
                  catch (IllegalArgumentException e) {/*handle below*/}
                  if (!declared) printNamespaceDecl(node, registry, writer);
                }
                // at this point, all namespace declarations are in the registry
                // element namespace is normalized in registry

                // can now write name/value attribute pairs
                NamedNodeMap attributeNodes = node.getAttributes(); 
                int attributeCount = attributeNodes != null ? attributeNodes.getLength() : 0;
                for (int i=0; i < attributeCount; i++)
                {
                  // Every attribute, including any xmlns:p declaration already in the DOM, is
                  // written with its value escaped by normalize. A declaration needed for the
                  // attribute's own prefix is printed after it inside the same start tag, where
                  // attribute order does not matter.
                  Attr attr = (Attr)attributeNodes.item(i);
                  String name = attr.getNodeName();
                  String value = attr.getValue();
                  writer.print(' ' + name + "=\"" + normalize(value) + '"');
                  String preFix1 = (String)WSProperties.invokeMethodByReflect(attr, 
                                                     "getPrefix", null, null);
                  String uri1=(String)WSProperties.invokeMethodByReflect(attr, 
                                                  "getNamespaceURI", null, null);
                  if ((!isEmpty(preFix1))&&
                      (!isEmpty(uri1)))
                  {
                      boolean decl = false;
                      try
                      {
                          if (uri1.equals(registry.lookup(preFix1))) 
                              decl = true;
                      }
                      catch (IllegalArgumentException e) {/*handle below*/}
                      if (!decl) printNamespaceDecl(attr, registry, writer);
                  }
                }
                NodeList children = node.getChildNodes();
                if (children != null)
                {
                    int len = children.getLength();
                    // The '>' that ends the start tag is written only when there is at least one
                    // child; otherwise the tag is closed with "/>" below.
                    hasChildren = len > 0;
                    if (hasChildren)
                        writer.print('>');
                    for (int i = 0; i < len; i++)
                        marshall(children.item(i), registry, writer);
                }
                if (!hasChildren)
                    writer.print("/>");
                break;
            }
            case Node.ENTITY_REFERENCE_NODE:
            {
                writer.print('&');
                writer.print(node.getNodeName());
                writer.print(';');
                break;
            }
            // CDATA content is written without going through normalize.
            case Node.CDATA_SECTION_NODE:
            {
                writer.print("<![CDATA[");
                writer.print(node.getNodeValue());
                writer.print("]]>");
                break;
            }
            // Text goes through normalize, so <, >, & and quotes are written as entity references.
            case Node.TEXT_NODE:
            {
                writer.print(normalize(node.getNodeValue()));
                break;
            }
            case Node.PROCESSING_INSTRUCTION_NODE:
            {
                writer.print('<');
                writer.print('?');
                writer.print(node.getNodeName());
                String data = node.getNodeValue();
                if (data != null && data.length() > 0)
                {
                    writer.print(' ');
                    writer.print(data);
                }
                writer.print('?');
                writer.println('>');
                break;
            }
            case Node.COMMENT_NODE:
            {
               writer.print("<!--");
               writer.print(node.getNodeValue());
               writer.print("-->");
               break;
            }
        }
        // The closing tag is written here, after the switch, only for elements that printed '>'
        // above; elements without children were already closed with "/>".
        if (type == Node.ELEMENT_NODE)
        {
            if (hasChildren)
            {
                writer.print("</");
                writer.print(node.getNodeName());
                writer.print('>');
            }
            hasChildren = false;
        }
    }

     /**
       * Prints the namespace declaration of an element or attribute node.
       */
    private static void printNamespaceDecl(Node node, ObjectRegistry registry, PrintWriter writer) throws WSException
    {
        // For an attribute, the explicit-declaration check must look at the element that carries
        // it, so the owner element is fetched by reflection. Node types other than element and
        // attribute print and register nothing.
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
                printNamespaceDecl((Element)node, node, registry, writer);
                break;
            case Node.ATTRIBUTE_NODE:
            {
                Element element = (Element)WSProperties.invokeMethodByReflect((Attr)node, 
                                       "getOwnerElement", null, null);
                printNamespaceDecl(element, node, registry, writer);
                break;
            }
        }
    }

    private static void printNamespaceDecl(Element element, Node node, ObjectRegistry registry, PrintWriter writer) throws WSException
    {
      String uri= (String)WSProperties.invokeMethodByReflect(node,"getNamespaceURI",null,null);
      String preFix= (String)WSProperties.invokeMethodByReflect(node,"getPrefix",null,null);
       // Callers pass only nodes with a non-empty prefix and URI, because both are dereferenced
       // here without null checks. For an xmlns:p attribute, DOM reports prefix "xmlns" and the
       // xmlns namespace URI. The mapping it declares is its local name and value, so
       // xmlns:soap="urn:x" registers soap to urn:x. Nothing is printed, because marshall writes
       // the attribute itself.
       if(uri.equals (NS_URI_XMLNS)
            &&preFix.equals("xmlns"))
        {
            // an xmlns attribute registers the prefix it declares
            preFix = getLocalName(node);
            uri = node.getNodeValue();
        }
        else if (getAttributeNS(element, NS_URI_XMLNS,preFix) == null)// Don't override explicit declarations
        {
            // With preFix "ns1" and uri "urn:a" this writes xmlns:ns1="urn:a" straight into the
            // open start tag. The guard skips output only when both values are empty.
            if (!(isEmpty(preFix)&& isEmpty(uri)))
                {
                writer.print(" xmlns:" + preFix + "=\"" + uri + '"');
                } 
            
        }  

        // The mapping is registered whether or not anything was printed, so later lookups of this
        // prefix within the same registry find it and do not declare it again.
        registry.register(preFix, uri);
    }
    
    /**
     * Escapes <, >, & and " for text and attribute values, so a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null input gives "".
     */
    private static String normalize(String text)
    {
        StringBuffer escaped = new StringBuffer();
        int len = text != null ? text.length() : 0;
        for (int i = 0; i < len; i++)
        {
            char ch = text.charAt(i);
            switch (ch)
            {
                case '<': {
                    escaped.append("&lt;");
                    break;
                }
                case '>': {
                    escaped.append("&gt;");
                    break;
                }
                case '&': {
                    escaped.append("&amp;");
                    break;
                }
                case '"':
                {
                    escaped.append("&quot;");
                    break;
                }
                // The i>0 test keeps charAt from reading an empty buffer. A '\n' right after a
                // '\r' is appended as a bare '\n', so a \r\n pair passes through; any other
                // newline, including one at index 0, is written as LINE_SEPARATOR.
                case '\n':
                {
                    if (i>0)
                    {
                        if (escaped.charAt(escaped.length()-1)!='\r')
                        {
                            escaped.append(LINE_SEPARATOR);
                        }
                        else
                        {
                            escaped.append('\n');
                        }
                    }
                    else
                    {
                        escaped.append(LINE_SEPARATOR);
                    }
                    break;
                }
                default:
                {
                    escaped.append(ch);
                }
            }
        }
        return escaped.toString();
    }

    /**
     * Returns the value of the attribute with that namespace URI and local name, or null when the
     * element has none. printNamespaceDecl calls it with the xmlns URI to detect an explicit
     * xmlns:prefix declaration.
     */
    private static String getAttributeNS(Element element, String uri, String name) throws WSException
    {
        String value = null;
        Attr attr = (Attr)WSProperties.invokeMethodByReflect(element, 
                                 "getAttributeNodeNS",
                     new Class[] {String.class,String.class},
                     new Object[] {uri,name});
        if (attr != null)
        {
            value = attr.getValue();
        }
        return value;
    }

    /**
      *   Invoke a Method by Reflection.
      * @param callee the object on which the method is invoked.
      * @param methodName the name of the method to be invoked.
      * @param params the array of parameter types of the method to be invoked.
      * @param arguments the array of arguments to be fed to the method invocated.
      * @return the return value of the invocated method, casted into an object.
      *         If no suitable return value exists, null will be returned.
      * @exception WSException if the method is not found or its invocation fails.
      */
     public static  Object invokeMethodByReflect(Object callee,String methodName,
                                          Class[] params,Object[] arguments)
                                                        throws WSException
     {
         // getMethod finds public methods only, including inherited ones, and a null params array
         // selects a no-argument method. Any exception is wrapped in a WSException with the
         // message "Fails method reflection". This includes a NullPointerException from a null
         // callee and an exception thrown by the invoked method.
         Object retObj=null;
         try 
         {
            Class clazz = callee.getClass();
          Method method = clazz.getMethod(methodName, params);
          if(method != null)
            retObj=method.invoke(callee,arguments);
          else 
             throw new WSException("Can not find API: " + methodName + " in class: " + callee.getClass().getName(), null);
         }
         catch(Exception ex)
         {
           throw new WSException("Fails method reflection", ex);
         }
        return retObj;
     }

    /**
     * Removes, from e and recursively from every descendant element, each attribute whose name
     * starts with "xmlns" and whose value is one of the two default gateway namespaces or is empty
     * by isEmpty.
     */
    public static void removeNamespaces (Element e) {
    
      // Check for xmlns attribute.
      NamedNodeMap attNodes = e.getAttributes();
      Vector namespaces = new Vector();
      
      if (attNodes != null) {
        for (int i = 0; i < attNodes.getLength(); i++) {
          Attr att = (Attr)attNodes.item(i);      
          String name = att.getName();
          if (name.startsWith("xmlns")) {            
            String value = att.getValue(); 
            // remove the default XML Gateway namespaces and empty ones, preserve the rest
            if (DEFAULT_XMLG_NS_11510.equals(value)||
                DEFAULT_XMLG_NS.equals(value)||isEmpty(value)) {
             // Names are collected first and removed in a second loop, because removing from the
             // live NamedNodeMap while indexing it would shift later attributes and skip some.
             namespaces.addElement(att.getName());
              }
            }
         }
      }           
  
      for (int i = 0; i < namespaces.size(); i++) {
        e.removeAttribute((String)namespaces.elementAt(i));
      }
            
      // Now check child nodes.
      NodeList children = e.getChildNodes();

      // Only element children are visited, since only elements carry attributes.
      for (int i = 0; i < children.getLength(); i++) {        
        Node n = children.item(i);
        if (n.getNodeType() == Node.ELEMENT_NODE)
          removeNamespaces((Element)n);
      }      
    }
    
}
