/*
 * Gateway client helpers. One decides from a system property whether a SOA server is set up. The
 * other walks a DOM tree for elements of a local name and binds each one with JAXB into an
 * instance of a given class, returning them as a typed array.
 */
package oracle.apps.fnd.isg.common.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import oracle.apps.fnd.isg.common.error.ISGException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helpers of the integrated gateway clients.
 */
public class CommonUtils
{
  public static final String RCS_ID = "$Header: CommonUtils.java noship $";

  /** System property naming the SOA server; SOA is configured when it is set. */
  public static final String SOA_SERVER_PROPERTY = "oracle.apps.fnd.isg.soaServerURL";

  public CommonUtils()
  {
  }

  /** True when a SOA server is configured for the gateway. */
  public static boolean isSOAConfigured() throws ISGException
  {
    String url = System.getProperty(SOA_SERVER_PROPERTY);
    // An unset, empty or whitespace-only value counts as not configured.
    return url != null && url.trim().length() > 0;
  }

  /**
   * Reads every element of that local name under the node (or the node
   * itself) into objects of the class.
   *
   * @param className name of the class, used in messages
   * @return an array of the class
   */
  public static Object unmarshal(Node node, String className, String elementName, Class type)
    throws ISGException
  {
    List nodes = new ArrayList();
    collect(node, elementName, nodes);
    // Array.newInstance makes an array of the requested element type, so callers can cast the
    // result to that array type. With no matching elements it has length 0.
    Object result = Array.newInstance(type, nodes.size());
    try
    {
      // One Unmarshaller serves every match. Unmarshalling with a declared type binds each element
      // to that class whatever the element's name, and getValue takes the object out of its
      // JAXBElement.
      Unmarshaller u = JAXBContext.newInstance(type).createUnmarshaller();
      for (int i = 0; i < nodes.size(); i++)
        Array.set(result, i, u.unmarshal((Node) nodes.get(i), type).getValue());
    }
    catch (JAXBException e)
    {
      throw new ISGException(ISGException.SYSTEM_ERROR, null,
                             "Cannot read " + elementName + " as " + className + ": " + e);
    }
    return result;
  }

  private static void collect(Node node, String name, List out)
  {
    if (node == null)
      return;
    String local = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    // A matching element is taken whole and its subtree is not searched, so nested elements of the
    // same name are not returned separately. The local name falls back to the node name for nodes
    // built without namespace support.
    if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(local))
    {
      out.add(node);
      return;
    }
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
      collect(children.item(i), name, out);
  }
}
