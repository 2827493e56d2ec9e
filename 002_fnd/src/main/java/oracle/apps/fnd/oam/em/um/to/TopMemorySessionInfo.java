/*
 * Adds a memory usage figure, as a string, to the TopSessionInfo record. Its toXML reuses the
 * inherited Document and reparents every child of its root under a new memorySessionInfo element.
 * It then appends memoryUsage after them and replaces the old root with that element.
 */
package oracle.apps.fnd.oam.em.um.to;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>The top memory session information class</p>
 * 
 */

public class TopMemorySessionInfo extends TopSessionInfo
{
  public static final String RCS_ID="$Header: TopMemorySessionInfo.java 120.0 2009/09/08 15:46:07 devuser noship $";
  private String memoryUsage;
  
  public TopMemorySessionInfo()
  {
    super();
  }
  public void setMemoryUsage(String _memUsage)
  {
    memoryUsage = _memUsage;
  }
  public String getMemoryUsage()
  {
    return memoryUsage;
  }
  @Override
  public Document toXML() throws ParserConfigurationException
  {
    Document topMemorySessionInfoDoc = super.toXML();

    // Move the base session children under a new root element
    Node xmlEl = topMemorySessionInfoDoc.createElement("memorySessionInfo");
    Node superSessionInfo = topMemorySessionInfoDoc.getDocumentElement();
    while(superSessionInfo.hasChildNodes())
    {
      xmlEl.appendChild(superSessionInfo.getFirstChild());
    }
    Node memUsageEl = topMemorySessionInfoDoc.createElement("memoryUsage");
    // A null usage still yields an empty memoryUsage element, so the tag is always present.
    if(getMemoryUsage() != null)
    {
      memUsageEl.appendChild(topMemorySessionInfoDoc.createTextNode(getMemoryUsage()));
    }
    xmlEl.appendChild(memUsageEl);    
    // This runs after the move, so the new root already holds the inherited elements when it
    // replaces the old one.
    superSessionInfo.getParentNode().replaceChild(xmlEl, superSessionInfo);
    return topMemorySessionInfoDoc;
  }  
}
