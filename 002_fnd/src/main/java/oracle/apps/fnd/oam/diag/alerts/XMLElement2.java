/*
 * Wraps an XMLElement together with a dotted path name, e.g. "incident.userComments.severity",
 * which appears in every IncidentParseException message. getInstance starts a new element as a
 * document's root, and parse builds one from an XML string. createChildNode, getChildNode and
 * getChildNodes move downward and extend the path name as they go. The getters turn missing,
 * empty, duplicate or out-of-set data into IncidentParseException, and the setters write into the
 * wrapped element in place.
 */
package oracle.apps.fnd.oam.diag.alerts;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XMLElement2
{
    public final static String RCS_ID =
     "$Header: XMLElement2.java 120.0 2005/05/07 10:26:13 appldev noship $";

    private final XMLElement e;
    /**
     * name is used only in error messages and child names; it is never checked against the
     * element's real tag.
     */
    private final String name;

    public XMLElement2(XMLElement e, String name)
    {
        this.e = e;
        this.name = name;
    }


    public static XMLElement2 getInstance(XMLDocument doc, String rootName)
    {
        XMLElement root;

        // The new element becomes the document root, so this must be called on a document that has
        // no root element yet.
        root = (XMLElement) doc.createElement(rootName);
        doc.appendChild(root);

        return new XMLElement2(root, rootName);
    }


    public static XMLElement2 parse(String xml, String rootName) throws IncidentParseException
    {
        // rootName only labels errors; the parsed root tag is taken as it is.
        return new XMLElement2(string2element(xml), rootName);
    }

    public String getXMLString()
    {
      // Prints the whole owner document, so calling this on a child node still returns the full
      // document.
      return element2string(e);
    }
    
    public XMLElement getXMLElement(){
      return e;
    }    
    public void setValue(String value)
    {
      // A null value is stored as empty text, so a later getValueNotNull on this element throws.
      if(value == null) value = "";
      // The first child is assumed to be a Text node; if it is another node type, the cast fails
      // with ClassCastException.
      Text textNode = (Text)e.getFirstChild();
      if(textNode == null) {
          textNode = e.getOwnerDocument().createTextNode(value);
          e.appendChild(textNode);
      } else {
          textNode.setData(value);
      }
    }

    public String getValue() throws IncidentParseException
    {
      Node text = e.getFirstChild();
      // An empty element has no child node, so it fails here rather than returning "".
      if(text == null) throw new IncidentParseException(name + " has no value");
      try {
          return text.getNodeValue();
      } catch(DOMException de) {
          throw new IncidentParseException(de);
      }
    }


    public String getValueNotNull() throws IncidentParseException
    {
      String value = getValue();
      if(value==null || "".equals(value)) 
      {            
        throw new IncidentParseException(name + " has invalid value: '" + value + "'");
      }
      return value;
    }


    public XMLElement2 createChildNode(String childName)
    {
      // The child is created through the same owner document and appended as the last child, so
      // repeated calls with one name create siblings with that name.
      XMLElement2 child = new XMLElement2((XMLElement)e.getOwnerDocument().createElement(childName), name + "." + childName);
      e.appendChild(child.e);
      return child;
    }


    public XMLElement2 getChildNode(String childName) throws IncidentParseException
    {
      NodeList children = e.getChildrenByTagName(childName); 
      int count = children.getLength();
      // Both absence and duplication are errors. For example, two "userObjective" children give
      // "found 2 children ... when expecting one".
      if(count!=1) 
      {
        throw new IncidentParseException(name +    ": found " + count + " children for tag '" + childName + "' when expecting one");
      }
      XMLElement firstChild = (XMLElement)children.item(0);
      return new XMLElement2(firstChild, name + "." + childName);
    }


    public XMLElement2[] getChildNodes(String childName) throws IncidentParseException
    {
      NodeList children = e.getChildrenByTagName(childName);
      int count = children.getLength();
      // Zero matches give an empty array, not an exception. Each element is named with its index,
      // e.g. "root.tag(0)".
      XMLElement2[] xmle2s = new XMLElement2[count];
      for(int i=0; i<count; i++) 
      {
        xmle2s[i] = new XMLElement2((XMLElement)children.item(i), name + "." + childName + "(" + i + ")");
      }

      return xmle2s;
    }
    

    public void setAttribute(String attName, String value)
    {
      e.setAttribute(attName, value);
    }


    public String getAttribute(String attName) throws IncidentParseException
    {
    	// In DOM, a missing attribute is returned as "", not null.
    	return e.getAttribute(attName);
    }


    public String getAttributeNotNull(String attName) throws IncidentParseException
    {
      // The value "" is rejected here, which also covers an attribute that is absent.
      String value = e.getAttribute(attName);
      if(value==null || "".equals(value)) 
      {
        throw new IncidentParseException(name + "." + attName + " has invalid value: '" + value + "'");
      }
      return value;
    }

    public String getAttributeInSet(String attName, String[] set) throws IncidentParseException
    {
      String value = getAttributeNotNull(attName);
      if(!isInSet(value, set)) {
            throw new IncidentParseException(name + "." + attName + " has invalid value: '" + value + "'");
            }
      return value;
    }

    /**
     * The comparison is an exact, case-sensitive equals. Every entry in set must be non-null, and
     * a null value returns false.
     */
    public static boolean isInSet(String attName, String[] set) {
      boolean found = false;
          for(int i=0; i<set.length; i++) 
          { 
        if(set[i].equals(attName)) {
                  found = true;
              break;
          }
        }
            return found;
    }


    static XMLElement string2element(String s) throws IncidentParseException
    {
      try 
      {
        StringReader sr = new StringReader(s);
        DOMParser parser = new DOMParser();
        // Validation is off and external entities resolve to empty input, so parsing reads nothing
        // from outside the string.
        parser.setValidationMode(false);
        // external entities resolve to nothing
        parser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId)
            {
                return new InputSource(new StringReader(""));
            }
        });
        parser.parse(sr);
        XMLElement root = (XMLElement) parser.getDocument().getDocumentElement();
        if (root == null) {
            // This is thrown unwrapped, unlike the parser errors below, which become
            // IncidentParseException.
            throw new IllegalStateException("Root Node of XML InputStream is NULL");
        }
        return root;
      } 
      catch(XMLParseException xpe) 
      {
        throw new IncidentParseException(xpe);
      } 
      catch(SAXException se) 
      {
        throw new IncidentParseException(se);
      } 
      catch(IOException ioe) 
      {
        throw new IncidentParseException(ioe);
      }
    }


    static String element2string(XMLElement e)
    {
      try 
      {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ((XMLDocument) e.getOwnerDocument()).print(pw);
        return sw.toString();
      } 
      catch(IOException ioe) 
      {
        // An IOException while printing to the in-memory writer becomes an unchecked
        // IllegalStateException, so callers need no throws clause.
        throw new IllegalStateException(ioe.getMessage());
      }
    }
}
