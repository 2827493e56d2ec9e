/*
 * Carries one forms session: the base SessionInfo fields plus form name, instance id and duration,
 * all as strings. Its toXML reuses the base Document and reparents the base root's children under
 * a new formSessionInfo element. It then appends the three form elements after them and makes that
 * element the document root.
 */
package oracle.apps.fnd.oam.em.um.to;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>Class to hold the form session information such as form name, instance id,
 * and duration.
 * </p>
 * 
 */

public class FormSessionInfo extends SessionInfo
{
  public static final String RCS_ID="$Header: FormSessionInfo.java 120.0 2009/09/08 15:43:22 devuser noship $";
  private String formName;
  private String instanceID;
  private String duration;
  
  public FormSessionInfo()
  {
    super();
  }
  public void setFormName(String _formName)
  {
    formName = _formName;
  }
  public String getFormName()
  {
    return formName;
  }
  public void setInstanceID(String _instanceID)
  {
    instanceID = _instanceID;
  }
  public String getInstanceID()
  {
    return instanceID;
  }
  public void setDuration(String _duration)
  {
    duration = _duration;
  }
  public String getDuration()
  {
    return duration;
  }
  @Override
  public Document toXML() throws ParserConfigurationException
  {
    Document formSessionInfoDoc = super.toXML();

    // Move the base session children under a new root element
    Node xmlEl = formSessionInfoDoc.createElement("formSessionInfo");
    Node superSessionInfo = formSessionInfoDoc.getDocumentElement();
    // appendChild removes each node from the old root as it moves it, so getFirstChild advances
    // and the loop stops once the old root has no children. Element order is unchanged.
    while(superSessionInfo.hasChildNodes())
    {
      xmlEl.appendChild(superSessionInfo.getFirstChild());
    }
    Node formNameEl = formSessionInfoDoc.createElement("formName");
    // A null value gives an empty element rather than a missing one, which keeps the set of
    // elements fixed.
    if(getFormName() != null)
    {
      formNameEl.appendChild(formSessionInfoDoc.createTextNode(getFormName()));
    } 
    xmlEl.appendChild(formNameEl);
    Node instanceIDEl = formSessionInfoDoc.createElement("instanceID");
    if(getInstanceID() != null)
    {
      instanceIDEl.appendChild(formSessionInfoDoc.createTextNode(getInstanceID()));
    }
    xmlEl.appendChild(instanceIDEl);
    Node durationEl = formSessionInfoDoc.createElement("duration");
    if(getDuration() != null)
    {
      durationEl.appendChild(formSessionInfoDoc.createTextNode(getDuration()));
    }
    xmlEl.appendChild(durationEl);    
    // This step comes last so that the moved children are already under the new element when it
    // takes the old root's place in the Document.
    superSessionInfo.getParentNode().replaceChild(xmlEl, superSessionInfo);
    return formSessionInfoDoc;
  }  
}
