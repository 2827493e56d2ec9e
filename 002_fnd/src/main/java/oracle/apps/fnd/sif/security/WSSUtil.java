/*
 * Builds a WS-Security UsernameToken header step by step on a namespace-aware DOM.
 * getWSSecurityToken must come first, because every add method works on the document element it
 * creates. Each child add creates the UsernameToken on first use, removes an existing element with
 * the same namespace and local name, and then appends the new one. Calling addNonce twice
 * therefore leaves one Nonce. Children end up in the order of the latest calls, not in a fixed
 * schema order.
 */
package oracle.apps.fnd.sif.security;

import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the DOM of a WS-Security (OASIS 2004) header: a wsse:Security element holding a
 * wsse:UsernameToken with Username, Nonce, wsu:Created and Password children. Each add method
 * replaces an element of the same name already present.
 */
public class WSSUtil
{
  public static final String WSSE_NS =
    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
  public static final String WSU_NS =
    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
  public static final String BASE64_ENCODING =
    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary";

  private WSSUtil()
  {
  }

  /**
   * A new document whose root is an empty wsse:Security element.
   */
  public static Document getWSSecurityToken()
    throws WSSecurityException
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Needed so that createElementNS records namespaces, which lets getElementsByTagNameNS and
      // getLocalName find the elements again.
      factory.setNamespaceAware(true);
      Document doc = factory.newDocumentBuilder().newDocument();
      Element security = doc.createElementNS(WSSE_NS, "wsse:Security");
      // Puts the wsse prefix declaration on the root as an explicit attribute, so it is present
      // when the document is written out.
      security.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:wsse", WSSE_NS);
      doc.appendChild(security);
      return doc;
    }
    catch (ParserConfigurationException e)
    {
      throw new WSSecurityException(e);
    }
  }

  /**
   * Adds the wsse:UsernameToken element, once, to the Security element.
   */
  public static void addUsernameToken(Document doc)
  {
    if (getUsernameToken(doc) != null)
      return;
    Element token = doc.createElementNS(WSSE_NS, "wsse:UsernameToken");
    // The wsu prefix is declared on the token because its Created child uses that prefix.
    token.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:wsu", WSU_NS);
    doc.getDocumentElement().appendChild(token);
  }

  public static void addUsername(Document doc, String username)
  {
    Element e = replaceChild(doc, WSSE_NS, "wsse:Username");
    e.appendChild(doc.createTextNode(username));
  }

  /**
   * Adds the password with its type (PasswordText or PasswordDigest URI).
   */
  public static void addPassword(Document doc, String password, String passwordType)
  {
    Element e = replaceChild(doc, WSSE_NS, "wsse:Password");
    if (passwordType != null)
      e.setAttribute("Type", passwordType);
    e.appendChild(doc.createTextNode(password));
  }

  /**
   * Adds the nonce, base64 encoded.
   */
  public static void addNonce(Document doc, byte[] nonce)
  {
    Element e = replaceChild(doc, WSSE_NS, "wsse:Nonce");
    e.setAttribute("EncodingType", BASE64_ENCODING);
    // Encodes with the standard base64 alphabet and padding; for example, a 16-byte nonce gives 24
    // characters.
    e.appendChild(doc.createTextNode(Base64.getEncoder().encodeToString(nonce)));
  }

  /**
   * Adds the creation time stamp (UTC, xsd:dateTime form).
   */
  public static void addCreated(Document doc, String created)
  {
    Element e = replaceChild(doc, WSU_NS, "wsu:Created");
    e.appendChild(doc.createTextNode(created));
  }

  private static Element getUsernameToken(Document doc)
  {
    // Searches every descendant of the root and takes the first match.
    NodeList list = doc.getDocumentElement().getElementsByTagNameNS(WSSE_NS, "UsernameToken");
    return (list.getLength() == 0) ? null : (Element)list.item(0);
  }

  private static Element replaceChild(Document doc, String ns, String qname)
  {
    addUsernameToken(doc);
    Element token = getUsernameToken(doc);
    // Strips the prefix, so wsse:Nonce is matched by its local name Nonce. A name without a colon
    // gives indexOf -1 and keeps the whole string.
    String local = qname.substring(qname.indexOf(':') + 1);
    for (Node n = token.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && ns.equals(n.getNamespaceURI()) && local.equals(n.getLocalName()))
      {
        token.removeChild(n);
        // Stops at the first match, so only one existing element of that name is replaced.
        break;
      }
    }
    Element e = doc.createElementNS(ns, qname);
    token.appendChild(e);
    return e;
  }
}
