package oracle.apps.fnd.txk.config;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Models a Cluster - logical grouping of host entities
 */
public class ClusterNode extends TXKNode {
  public final static String RCS_ID =
    "$Header: ClusterNode.java 120.1 2005/12/21 10:28:15 devuser noship $";

  /**
   * Stays 0 when the XML has no "instances" attribute, and is then written back as "0".
   */
  private int noInstances = 0;

  //================================================================
  //  Public
  //================================================================

  public int getNoInstances() {
    return noInstances;
  }

  //================================================================
  //  Private
  //================================================================

  private void setNoInstances(int noInstances) {
    this.noInstances = noInstances;
  }

  //================================================================
  //  Protected
  //================================================================

  /**
   * Adds the "instances" attribute to the XML representation of this cluster
   */
  protected Element transformToXML(XMLDocument xmlDoc, Element xmlTopElement) {
    Element element = super.transformToXML(xmlDoc, xmlTopElement);
    // The count is written as a decimal string so transformToTXK can read it back with
    // Integer.parseInt.
    element.setAttribute("instances", getNoInstances() + "");
    return element;

  }

  /**
   * Creates a cluster structure using an XML representation of a cluster
   *
   * @param clusterNode - XML cluster node
   * @throws InvalidTXKNode
   */
  protected void transformToTXK(Node clusterNode,
                                TXKTopologyParserCtx ctx) throws InvalidTXKNode {
    super.transformToTXK(clusterNode, ctx);

    NamedNodeMap attrNodes = clusterNode.getAttributes();

    if ((attrNodes != null) &&
        attrNodes.getNamedItem("instances") != null) {
      // A non-numeric "instances" value makes Integer.parseInt throw NumberFormatException, which
      // is not converted to InvalidTXKNode.
      setNoInstances(Integer.parseInt(attrNodes.getNamedItem("instances").getNodeValue()));
    }
  }

  public String toString() {
    return super.toString() + " Instances=" + getNoInstances();
  }
}
