/*
 * Adds a CPU usage figure, as a string, to the TopSessionInfo record. Its toXML takes the Document
 * from TopSessionInfo and moves all children of that Document's root into a new cpuSessionInfo
 * element. It then appends cpuUsage last and puts the new element in place of the old root.
 */
package oracle.apps.fnd.oam.em.um.to;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>The top CPU session information class</p>
 * 
 */

public class TopCpuSessionInfo extends TopSessionInfo
{
  public static final String RCS_ID="$Header: TopCpuSessionInfo.java 120.0 2009/09/08 15:45:50 devuser noship $";
  private String cpuUsage;
  
  public TopCpuSessionInfo()
  {
    super();
  }
  public void setCpuUsage(String _cpuUsage)
  {
    cpuUsage = _cpuUsage;
  }
  public String getCpuUsage()
  {
    return cpuUsage;
  }
  @Override
  public Document toXML() throws ParserConfigurationException
  {
    Document topCpuSessionInfoDoc = super.toXML();

    // Move the base session children under a new root element
    Node xmlEl = topCpuSessionInfoDoc.createElement("cpuSessionInfo");
    Node superSessionInfo = topCpuSessionInfoDoc.getDocumentElement();
    // appendChild detaches each moved node, so the old root empties and the loop ends; the
    // inherited elements keep their order.
    while(superSessionInfo.hasChildNodes())
    {
      xmlEl.appendChild(superSessionInfo.getFirstChild());
    }
    Node cpuUsageEl = topCpuSessionInfoDoc.createElement("cpuUsage");
    if(getCpuUsage() != null)
    {
      cpuUsageEl.appendChild(topCpuSessionInfoDoc.createTextNode(getCpuUsage()));
    }
    xmlEl.appendChild(cpuUsageEl);    
    superSessionInfo.getParentNode().replaceChild(xmlEl, superSessionInfo);
    return topCpuSessionInfoDoc;
  }  
}
