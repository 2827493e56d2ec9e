/*
 * Carries one concurrent-request session: the base SessionInfo fields plus program name, request
 * id, duration and status, all held as strings. Its toXML takes the base Document and moves every
 * child of the base root into a new cpSessionInfo element. It then appends the four extra elements
 * and swaps the new element in as the document root.
 */
package oracle.apps.fnd.oam.em.um.to;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>Class to hold the CP session information such as CP name, CP request id,
 * duration and status.
 * </p>
 * 
 */

public class CPSessionInfo extends SessionInfo
{
  public static final String RCS_ID="$Header: CPSessionInfo.java 120.0 2009/09/08 15:42:44 devuser noship $";
  private String cpName;
  private String cpRequestID;
  private String duration;
  private String status;
  
  public CPSessionInfo()
  {
    super();
  }
  public void setCpName(String _cpName)
  {
    cpName = _cpName;
  }
  public String getCpName()
  {
    return cpName;
  }
  public void setCpRequestID(String _cpRequestID)
  {
    cpRequestID = _cpRequestID;
  }
  public String getCpRequestID()
  {
    return cpRequestID;
  }
  public void setDuration(String _duration)
  {
    duration = _duration;
  }
  public String getDuration()
  {
    return duration;
  }  
  public void setStatus(String _status)
  {
    status = _status;
  }
  public String getStatus()
  {
    return status;
  }
  @Override
  public Document toXML() throws ParserConfigurationException
  {
    // Starting from the base Document means the shared fields are written once, in SessionInfo,
    // and reused here.
    Document cpSessionInfoDoc = super.toXML();

    // Move the base session children under a new root element
    Node xmlEl = cpSessionInfoDoc.createElement("cpSessionInfo");
    Node superSessionInfo = cpSessionInfoDoc.getDocumentElement();
    // Each appendChild detaches the node from its old parent before adding it, so the first child
    // changes on every pass. The loop ends once the old root is empty, and the original order is
    // kept.
    while(superSessionInfo.hasChildNodes())
    {
      xmlEl.appendChild(superSessionInfo.getFirstChild());
    }
    Node cpNameEl = cpSessionInfoDoc.createElement("cpName");
    // A null field still yields an empty element, so the output always has cpName, cpRequestID,
    // duration and status tags.
    if(getCpName() != null)
    {
      cpNameEl.appendChild(cpSessionInfoDoc.createTextNode(getCpName()));
    } 
    xmlEl.appendChild(cpNameEl);
    Node cpRequestIDEl = cpSessionInfoDoc.createElement("cpRequestID");
    if(getCpRequestID() != null)
    {
      cpRequestIDEl.appendChild(cpSessionInfoDoc.createTextNode(getCpRequestID()));
    }
    xmlEl.appendChild(cpRequestIDEl);
    Node durationEl = cpSessionInfoDoc.createElement("duration");
    if(getDuration() != null)
    {
      durationEl.appendChild(cpSessionInfoDoc.createTextNode(getDuration()));
    }
    xmlEl.appendChild(durationEl);
    Node statusEl = cpSessionInfoDoc.createElement("status");
    if(getStatus() != null)
    {
      statusEl.appendChild(cpSessionInfoDoc.createTextNode(getStatus()));
    }
    xmlEl.appendChild(statusEl);
    // The old root's parent is the Document itself. Replacing the root here, after the children
    // were moved, leaves a single root element.
    superSessionInfo.getParentNode().replaceChild(xmlEl, superSessionInfo);
    return cpSessionInfoDoc;
  }  

  
  
}
