/*
 * Holds an XML element tree and converts it to and from text. The static parse methods drive a SAX
 * handler that builds one node per start tag, linked through parent and child lists. The handler
 * gathers character data into body and, for base64-typed elements, decodes it into binBody at the
 * end tag. toString walks the tree back into indented markup, escaping attributes and wrapping
 * risky bodies in CDATA. get and getValue navigate by slash-separated tag paths, and the Data
 * constructor turns Json, Array, Field and Flat values into the same node structure.
 */
package oracle.apps.fnd.services.rest;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.services.rest.exception.ParserException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import sun.misc.BASE64Decoder;

public class XML implements Data, Marshallable, Serializable {
  public static final String
  RCS_ID = "$Header: XML.java 120.0.12020000.8 2015/04/02 05:35:32 user01 noship $";
  /**
   * Evaluated during class initialization, so recordClassVersion is called once when the class is
   * first used.
   */
  public static final boolean
  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.XML");

  public boolean isNull () { return false; }
  /**
   * Shallow copy: the attribute and child lists are shared with p rather than duplicated, so later
   * changes through either node show in both; binBody is not among the copied fields.
   */
  public void loadFrom(XML p)    { 
    attributes = p.attributes;
    this.body = p.body;
    element = p.element;
    parent = p.parent;
    tag = p.tag;
  }
  /**
   * Any failure from parsing, such as a SAXException or a RuntimeException, is rethrown as an
   * IOException carrying its message, while an IOException passes through unchanged; null or blank
   * s is rejected by parse(String) and surfaces here the same way.
   */
  public void loadFrom (String s) throws IOException  {
      try {
         loadFrom(XML.parse(s));        
      } catch (Throwable t) {
         if (t instanceof IOException)
           throw (IOException)t;
         throw new IOException("Parse failed\n" + t.getMessage());
      }
    }
  public String toXML()    { return this.toString(); }
  public String toJson()   { return Json.toString(this); }

  /**
   * Element name; for a parsed node this is the qualified name reported by SAX.
   */
  String tag;

  /**
   * Children in document order; stays null for a leaf, and toString uses that null to choose
   * between printing the body and printing nested elements.
   */
  List <XML> element;
  List <Field<String>> attributes;
  /**
   * Concatenated character data; for a node with children, the whitespace between its child tags
   * is collected here too.
   */
  String body = null;
  /**
   * Set only by the parser, when the element's dt:dt attribute is binary.base64.
   */
  byte[] binBody = null;
  /**
   * Lets the parser climb back to the enclosing node at each end tag; nodes built by the Data
   * constructor leave it null.
   */
  XML parent = null;
  public XML(){}

  public String toString()   { return this.toString(0); }
  /**
   * n is the indent in spaces and each child level adds 3. A node with no children and a null body
   * prints self-closing: tag x with attribute a=1 at n=0 gives <x a="1"/> and a newline. When
   * element is non-null the body is not printed, so text beside child elements is dropped.
   */
  public String toString(int n) {
    StringBuffer sb =  new StringBuffer();
    for (int i = 0; i < n; i++) sb.append(' ');
    sb.append('<').append(tag);
    if (attributes != null)
      for (Field<String> f : attributes)
        sb.append(' ').append(f.name).append("=\"").append(safeAttr(String.valueOf(f.getValue()))).append('"');
    if (element == null) {
      if (body == null)   sb.append('/');
      else                sb.append(">").append(safeBody(body)).append("</").append(tag);
    } else {
      // Each child ends its own line, so the closing tag below is indented by n and lines up with
      // the opening tag.
      sb.append(">\n"); 
      for (XML p : element) sb.append(p.toString(n + 3));
      for (int i = 0; i < n; i++) sb.append(' ');
      sb.append("</").append(tag);
    }
    sb.append(">\n"); 
    return sb.toString(); 
  }
  private boolean invalidChars(String s) {
      return (s.indexOf('<') >= 0 || s.indexOf('<') >= 0 || 
              s.indexOf('[') >= 0 || s.indexOf(']') >= 0 || 
              s.indexOf('&') >= 0 ||
              s.indexOf('/') >= 0);             
  }
  /**
   * Text containing any flagged character, e.g. a/b, is emitted as <![CDATA[a/b]]>; other text is
   * emitted unchanged.
   */
  private String safeBody(String body) {
    if (invalidChars(body)) return "<![CDATA[" + body + "]]>"; else return body;
  }
  /**
   * Escapes for a double-quoted attribute value; & is replaced first so the entities added
   * afterwards are not escaped again.
   */
  private static String safeAttr(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
 

  /**
   * Linear search by exact qualified name; the first match wins, and null means either no such
   * attribute or no attributes at all.
   */
  String getAttribute(String name) {
    if (attributes != null) {
      for (Field f : attributes)
        if (f.name.equals(name)) return (String)f.getValue();
    }
    return null;
  }
  /**
   * Returns the live child list, which is null for a leaf, so a for-each over a leaf's result
   * throws NullPointerException.
   */
  public Iterable <XML> getIterator() { return element; }

  /** 
   * returns tag name. 
   * e.g. for xml tag <table id="emp">, getName returns "table"
   */
  public String getName()             { return tag; }
  public void setName(String s)       { tag = s; }

  /**
   * SAX callbacks keep doc as a cursor into the tree being built: startDocument creates an unnamed
   * holder, startElement descends into a new child, and endElement climbs back through parent.
   * Each static entry point uses a fresh instance.
   */
  static class XMLparser extends DefaultHandler {
    public XML doc = null;
    SAXParser saxParser;
    public void endDocument() throws SAXException { 
      // After the root's end tag the cursor is back on the unnamed holder, whose only child is the
      // root element; the holder is dropped here so callers receive the root.
      doc = doc.element.get(0);
    }
    public void endElement(String uri, String localName, String name) throws SAXException {
      // binary content is marked by the "dt:dt" attribute
      if (doc.body != null && "binary.base64".equals(doc.getAttribute("dt:dt"))) {
        // The text body is kept alongside the decoded bytes, and getValue() prefers binBody when
        // it is set.
        BASE64Decoder decoder = new BASE64Decoder();

        // remove whitespace before BASE64 decoding
        String ss1 = doc.body.replaceAll("\\s+","");
        try {
          doc.binBody = decoder.decodeBuffer(ss1);
        } catch(IOException io) {
          // A decoding failure aborts the whole parse.
          throw new SAXException(io);
        }
      }
      // Must come after the base64 check so that the element just closed, not its parent, is the
      // one examined.
      doc = doc.parent;
    }
    public void startDocument() throws SAXException {
      doc = new XML();
    }
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
      // The new node is appended to the current node's children and becomes the cursor, so nesting
      // in the document becomes nesting in the tree; the list is created lazily so leaves keep
      // element null.
      XML child = new XML();
      if (doc.element == null)
        doc.element = new Vector <XML> ();
      child.tag = name;
      child.parent = doc;
      doc.element.add(child);
      for (int i = 0; i < attributes.getLength(); i++) {
        // The qualified name keeps a prefixed attribute such as dt:dt under its full name, which
        // endElement depends on.
        String aname = attributes.getQName(i);
        String avalue = attributes.getValue(i);
        if (child.attributes == null)
          child.attributes = new Vector <Field<String>> ();
        // The attribute list exists only once an attribute is added, so attribute-free nodes keep
        // null, which toString and getAttribute both check.
        child.attributes.add(new Field<String>(aname, avalue)); 
      }
      doc = child;
    }
    /**
     * SAX may deliver one text run in several chunks, e.g. "ab" then "cd", so the pieces are
     * appended to give "abcd".
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
      String ss = new String(ch, start, length);
      if (doc.body == null)
        doc.body = ss;
      else
        doc.body = new StringBuilder().append(doc.body).append(ss).toString();
    }
    /**
     * A setFeature call throws a SAXException subtype if the SAX implementation does not recognize
     * the feature, which fails construction.
     */
    public XMLparser() throws ParserConfigurationException, SAXException {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // external entities and DTDs are not resolved
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      saxParser = factory.newSAXParser();
    }    
    /**
     * s is handed to SAXParser.parse as a URI string.
     */
    public XML parseFile(String s) throws SAXException, IOException  {
      saxParser.parse(s, this);
      return doc;      
    }
    public XML parse(InputStream is) throws SAXException, IOException  {
      saxParser.parse(is, this);
      return doc;      
    }
    public XML parse(String xml) throws SAXException, IOException {
      saxParser.parse(new InputSource(new StringReader(xml)), this);
      return doc;  
    }
  }
  public static XML parseFile(String fileName) throws SAXException, IOException, ParserConfigurationException {
    return new XMLparser().parseFile(fileName);
  } 
  /**
   * Reads one byte to detect an empty stream, then pushes it back so the parser still sees the
   * full input. An IOException during this probe is reported as ParserException.EmptyInput.
   */
  public static XML parse(InputStream is) throws SAXException, IOException, ParserConfigurationException {
    PushbackInputStream stream = null;
    int first = -1;
    try
    {
      stream = new PushbackInputStream(is);
      first = stream.read();
      if (first < 0)
      {
        throw new ParserException.EmptyInput("Empty payload found while attempting to parse");
      }
    stream.unread(first);
    }
    catch (IOException ioException)
    {   
      throw new ParserException.EmptyInput();
    }
    return new XMLparser().parse(stream);
  } 
  /**
   * Null or whitespace-only text is rejected before any parser is built.
   */
  public static XML parse(String xml) throws SAXException, IOException, ParserConfigurationException {
    if (xml == null || "".equals(xml.trim()))
    {
      throw new ParserException.EmptyInput("Empty payload found while attempting to parse");
    }
    return new XMLparser().parse(xml);
  }




  // ---- DATA accessor section ----
  private XML getItem(String s) { 
    // This node's own tag is checked before its children, so a path may begin with the current
    // element's name. Only direct children are searched, and the first child with that tag wins.
    if (s.equals(tag)) return this;
    if (element != null)
      for (XML xml : element) 
        if (s.equals(xml.tag))
          return xml;
    return null;
  }
  
  /**
   * get item specified by path
   * @param path: path is a one or more levels of tag hierachy. For example,
   *              ipoOrder, ipoOrder/lines are valid paths
   *              path nodes are delimited by /
   *              path must be terminated by tag name
   */
  
  public Data get (String path) {
    // Each segment is resolved against the node found by the previous one. On root ipoOrder,
    // "ipoOrder/lines" first matches the root itself, then its child lines. A segment that finds
    // nothing makes the next segment throw; a missing last segment returns null.
    Data rt = null;
    XML one = this;
    for (String p : path.split("/")) {
      if (one == null) throw new RuntimeException("Invalid path " + path + " " + p + " not found");
      rt = one.getItem(p);
      one = (rt instanceof XML ? (XML) rt : null);
    }
    return one != null ? one : rt;
  }

  /**
   * get value specified by path; the last path node may name an attribute
   * @param path
   */
  public Object getValue(String path) {
    // Walks like get, but a segment that matches no tag is looked up as an attribute of the
    // current node, and the walk stops there even if segments remain: "order/id" on <order id="7">
    // returns "7". A null path returns this node's text body and ignores binBody.
    XML rt = this;
    if (path == null) return body;
    for (String p : path.split("/")) {
      if (rt == null) throw new RuntimeException("Invalid path " + path + " " + p + " not found");
      Data item = rt.getItem(p);
      if (item == null) {
        String at = rt.getAttribute(p);
        return        at != null ? at  : null;
      }
      rt = (item instanceof XML ? (XML) item : null);
    }
    return rt == null ? null : rt.getValue();
  }
  
  /**
   * Decoded bytes take precedence over the text for base64-typed elements.
   */
  public Object getValue() {
    return binBody != null ? binBody : body;
  }


  /*
   * ---  Stringify section ---
   */
  
  /*
   * Json Element -> XML Element
   */
  @SuppressWarnings("unchecked")
  public XML(Data p) { 
    // Builds the tree by recursing on the kind of Data; parent stays null throughout, so the
    // result cannot be walked upward. A value of none of the four kinds leaves every field null.
    attributes = null;
    body = null;
    parent = null;
    element = null;
    if (p instanceof Json) {
      this.tag = p.getName();
      // An unnamed Json object takes a non-blank XmlRootElement name, otherwise its lowercased
      // simple class name, e.g. PurchaseOrder becomes purchaseorder.
      if (tag == null) {
        XmlRootElement rootXml = ((Class <?>) p.getClass()).getAnnotation(XmlRootElement.class);
        if (rootXml != null && rootXml.name() != null && !"".equals(rootXml.name().trim())) 
          this.tag = rootXml.name().trim();
        else
          this.tag = ((Class <?>)p.getClass()).getSimpleName().toLowerCase();
      }
      this.element = new Vector <XML> ();
      // Each field of the object becomes one child through the Field branch below.
      for (Field f1 : (Json) p) {
        element.add(new XML(f1));
      }
    } else if (p instanceof Array) {
      this.tag = p.getName();
      // Unnamed arrays get the tag ARRAY, and each item becomes a child according to its own kind.
      if (tag == null) tag = "ARRAY";
      this.element = new Vector <XML> ();
      for (Data d : (Array) p) {
        element.add(new XML(d));
      }
    } else if (p instanceof Field) {
      Field f = (Field) p;
      this.tag = f.name;
      // A Flat value becomes this node's text through noQuote; any other value becomes children.
      if (f.value instanceof Flat) {
        this.body = (((Flat) f.value).noQuote());
      } else {
        this.element = new Vector <XML> ();
        if (f.value instanceof Array)
          for (Data d : (Array) f.value) {
            element.add(new XML(d));
          }
        else if (f.value instanceof Json) {
          // A nested Json object contributes its fields directly as this field's children, so the
          // field name takes the place of the object's own tag instead of adding a level: field
          // order holding {id:...} gives <order><id>...</id></order>.
          this.element = new XML(f.value).element;
        }
        else
          element.add(new XML(f.value));
      }        
    } else if (p instanceof Flat) {
      // A bare Flat, such as an array item, is wrapped in a DATA element.
      this.tag = "DATA";
      this.body = ((Flat) p).noQuote();
    }
  }  
}
