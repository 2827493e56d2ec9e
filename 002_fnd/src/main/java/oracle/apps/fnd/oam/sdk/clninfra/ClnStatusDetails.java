/*
 * Keeps the per-node status records of one clone step and syncs them with that step's XML.
 * updateFromXMLDoc finds the cloneStep whose id matches, takes its first statusDetails child, and
 * rebuilds the list from the nodeStatus children. updateXMLDoc removes that statusDetails child
 * and appends a new one built from the list. setStatus only changes existing records in place,
 * matching them by node name and tier. ClnTask owns one instance and passes its own step id to
 * these calls.
 */
package oracle.apps.fnd.oam.sdk.clninfra;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClnStatusDetails
  implements ClnConstants
{
  public static final String RCS_ID =
    "$Header: ClnStatusDetails.java 120.0 2005/05/07 10:36:54 buildacct noship $";

  /**
   * Holds ClnNodeStatus objects only, because get(int) casts each entry and would throw on any
   * other type.
   */
  protected ArrayList mNodeStatusList = new ArrayList();

  public ClnStatusDetails()
  {
  }

  public ArrayList getNodeStatusList()
  {
    return mNodeStatusList;
  }

  /**
   * Stores the caller's list itself, so later changes through either reference affect the other.
   */
  public void setNodeStatusList(ArrayList nodeStatusList)
  {
    mNodeStatusList = nodeStatusList;
  }

  public void addToList(ClnNodeStatus activity)
  {
    mNodeStatusList.add(activity);
  }

  public boolean isEmpty()
  {
    return mNodeStatusList.isEmpty();
  }

  public void clear()
  {
    if (!mNodeStatusList.isEmpty())
    {
      mNodeStatusList.clear();
    }
  }

  public int size()
  {
    return mNodeStatusList.size();
  }

  public ClnNodeStatus get(int i)
  {
    return ((ClnNodeStatus) mNodeStatusList.get(i));
  }

  /**
   * When no record matches, nothing happens; a record is never added here.
   */
  protected void setStatus(String nodeName, String tier, String status)
  {
    ClnNodeStatus stat = get(nodeName, tier);
    if (stat != null)
    {
      stat.setStatus(status);
    }
  }

  /**
   * Records whose name or tier is null or empty are skipped. The name is compared ignoring case
   * and the tier exactly, so stored "NODE1"/"A" matches "node1","A" but not "node1","a". The first
   * match wins, so later duplicates are never updated.
   */
  private ClnNodeStatus get(String nodeName, String tier)
  {
    ClnNodeStatus stat = null;
    for (int i = 0; i < size(); i++)
    {
      ClnNodeStatus s = get(i);
      String nodeNm = s.getNodeName();
      String tr = s.getTier();
      if (!JavaUtil.isNullOrEmpty(nodeNm) &&
          !JavaUtil.isNullOrEmpty(tr))
      {
        if (nodeNm.equalsIgnoreCase(nodeName) &&
            tr.equals(tier))
        {
          stat = s;
          break;
        }
      }
    }
    return stat;
  }

  /**
   * A null document leaves the list as it is. Otherwise the list is cleared first, so a missing
   * step or statusDetails leaves it empty.
   */
  protected void updateFromXMLDoc(XMLDocument doc, String stepId)
    throws ClnException
  {
    if (doc == null)
    {
      return;
    }
    clear();

    Node node = _getNode(doc, stepId);
    if (node != null)
    {
      NodeList childNodes = node.getChildNodes();
      if (childNodes != null)
      {
        for (int i = 0; i < childNodes.getLength(); i++)
        {
          Node childNode = childNodes.item(i);
          String childNodeName = childNode.getNodeName();
          // Whitespace text between elements comes through as nodes named "#text" and is skipped
          // by the name check.
          if (!JavaUtil.isNullOrEmpty(childNodeName))
          {
            if (childNodeName.equals(ELT_NODE_STATUS))
            {
              NamedNodeMap attributes = childNode.getAttributes();
              String nodeName = null;
              String tier = null;
              String status = null;
              // A missing attribute leaves its field null rather than failing.
              Attr attr = (Attr) attributes.getNamedItem(ATTR_NODE_NAME);
              if (attr != null)
              {
                nodeName = attr.getValue();
              }
              attr = (Attr) attributes.getNamedItem(ATTR_TIER);
              if (attr != null)
              {
                tier = attr.getValue();
              }
              attr = (Attr) attributes.getNamedItem(ATTR_STATUS);
              if (attr != null)
              {
                status = attr.getValue();
              }
              addToList(new ClnNodeStatus(nodeName, tier, status));
            }
          }
        }
      }
    }
  }

  /**
   * Returns the first statusDetails child directly under the matching step, or null when either is
   * absent.
   */
  private static Node _getNode(XMLDocument doc, String stepId)
  {
    Node stepNode = ClnTask._getNode(doc, stepId);
    Node statusDetailsNode = null;
    if (stepNode != null)
    {
      NodeList childList = stepNode.getChildNodes();
      if (childList != null)
      {
        for (int i = 0; i < childList.getLength(); i++)
        {
          Node cNode = childList.item(i);
          String cNodeName = cNode.getNodeName();
          if (!JavaUtil.isNullOrEmpty(cNodeName) &&
              (cNodeName.equals(ELT_STATUS_DETAILS)))
          {
            statusDetailsNode = cNode;
            break;
          }
        }
      }
    }
    return statusDetailsNode;
  }

  protected void updateXMLDoc(XMLDocument doc, String stepId)
  {
    if (doc == null)
    {
      return;
    }
    Node stepNode = ClnTask._getNode(doc, stepId);
    if (stepNode != null)
    {
      Node statusDetailsNode = _getNode(doc, stepId);
      if (statusDetailsNode != null)
      {
        // The old section is removed first so that this method leaves at most one statusDetails
        // under the step. With an empty list nothing is appended, so the section is simply
        // dropped.
        stepNode.removeChild(statusDetailsNode);
      }
    }

    XMLElement element = _createXMLElement();
    if (element != null)
    {
      stepNode.appendChild(element);
    }
  }

  /**
   * Returns null for an empty list. Otherwise it builds one nodeStatus element per record, in list
   * order.
   */
  private XMLElement _createXMLElement()
  {
    XMLElement statusDetailsElement = null;
    if (!isEmpty())
    {
      statusDetailsElement = new XMLElement(ELT_STATUS_DETAILS);
      for (int i = 0; i < size(); i++)
      {
        ClnNodeStatus stat = get(i);
        XMLElement nodeStatusElement = new XMLElement(ELT_NODE_STATUS);
        nodeStatusElement.setAttribute(ATTR_NODE_NAME, stat.getNodeName());
        nodeStatusElement.setAttribute(ATTR_TIER, stat.getTier());
        nodeStatusElement.setAttribute(ATTR_STATUS, stat.getStatus());

        statusDetailsElement.appendChild(nodeStatusElement);
      }
    }
    return statusDetailsElement;
  }
}
