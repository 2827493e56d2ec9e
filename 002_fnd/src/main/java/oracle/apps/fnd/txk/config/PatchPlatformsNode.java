package oracle.apps.fnd.txk.config;

import java.util.ArrayList;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Platform filter for a patch. Its type 4 property children list the platforms.
 */
public class PatchPlatformsNode extends TXKNode
{
  public static final String RCS_ID =
    "$Header: PatchPlatformsNode.java 120.1 2005/12/22 07:10:28 devuser noship $";

  private boolean include = true; //default set to true

  public boolean isInclude()
  {
    return include;
  }

  private void setInclude(boolean b)
  {
    include = b;
  }

  public String toString()
  {
    return super.toString() + " Include=" + isInclude();
  }

  /**
   * @return true if a child platform property matches the current platform
   * and include is set, or if none matches and include is not set;
   * else false
   */
  public boolean matchesCurrentPlatform()
  {
    //check for platform property nodes
    ArrayList platformList = getTopology().getChildListByType(this,
      new int[]
      {4});

    // With no platform children this stays false, so include=true rejects every platform and
    // include=false accepts every platform.
    boolean foundMatch = false;

    //loop through platform nodes
    for (int index = 0; index < platformList.size(); index++)
    {
      PropertyNode platform = (PropertyNode) platformList.get(index);

      if (platform.getPlatform().isCurrent())
      {
        foundMatch = true;

        break;
      }
    }

    //include needs a match, exclude needs none
    if (((foundMatch == true) && (isInclude() == true)) ||
          ((foundMatch == false) && (isInclude() == false)))
    {
      return true;
    }

    return false;
  }

  protected Element transformToXML(XMLDocument doc, Element genericNode)
  {
    Element element = super.transformToXML(doc, genericNode);

    element.setAttribute("include", isInclude() + "");

    return element;
  }

  protected void transformToTXK(Node genericNode, TXKTopologyParserCtx cfgCtx)
    throws InvalidTXKNode
  {
    super.transformToTXK(genericNode, cfgCtx);

    NamedNodeMap map = genericNode.getAttributes();

    if (map != null)
    {
      Node node = map.getNamedItem("include");

      if (node != null)
      {
        // Setting include to false turns the platform list into an exclusion list.
        setInclude(Boolean.valueOf(node.getNodeValue()).booleanValue());
      }
    }
  }
}
