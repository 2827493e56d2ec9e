/*
 * Holds the fields shared by every user session record, as strings, and turns them into XML. toXML
 * builds a fresh DOM Document whose root, sessionInfo, holds userName, appName, respName,
 * dbSessionID and SID elements in that order. The subclasses shown call it and then rework that
 * root. toXMLString serializes whatever toXML returns, so an overridden toXML also changes the
 * string form.
 */
package oracle.apps.fnd.oam.em.um.to;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>Class to hold user session details such as user name, application name,
 * responsibility name, database session ID, and the SID.
 * </p>
 * 
 */

public class SessionInfo
{
  public static final String RCS_ID="$Header: SessionInfo.java 120.0 2009/09/08 15:43:04 devuser noship $";
  private String userName; 
  private String appName;
  private String responsibilityName;
  private String dbSessionID;
  private String SID;
  
  public SessionInfo()
  {
    
  }
  public void setUserName(String _userName)
  {
    userName = _userName;
  }
  public String getUserName()
  {
    return userName;
  }
  public void setAppName(String _appName)
  {
    appName = _appName;
  }
  public String getAppName()
  {
    return appName;
  }
  public void setResponsibilityName(String _respName)
  {
    responsibilityName = _respName;
  }
  public String getResponsibilityName()
  {
    return responsibilityName;
  }
  public void setDbSessionID(String _dbSessionID)
  {
    dbSessionID = _dbSessionID;
  }
  public String getDbSessionID()
  {
    return dbSessionID;
  }
  public void setSID(String _sid)
  {
    SID = _sid;
  }
  public String getSID()
  {
    return SID;
  }
  
  /**
   * Every call creates a new factory, builder and Document, so no DOM state is shared between
   * calls or objects.
   */
  public Document toXML() throws ParserConfigurationException
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    DocumentBuilder db = dbf.newDocumentBuilder();
    Document doc = db.newDocument();
    
    Node xmlEl = null;
    Node el = null;
    
    xmlEl = doc.createElement("sessionInfo");
    el = doc.createElement("userName");
    // A null field produces an empty element instead of dropping it, so all five elements are
    // always present.
    if (getUserName() != null)
      el.appendChild(doc.createTextNode(getUserName()));
    xmlEl.appendChild(el);
    el = doc.createElement("appName");
    if (getAppName() != null)
      el.appendChild(doc.createTextNode(getAppName()));
    xmlEl.appendChild(el);
    // The tag is respName, not responsibilityName, so readers of the XML must look for this
    // shorter name.
    el = doc.createElement("respName");
    if (getResponsibilityName() != null)
      el.appendChild(doc.createTextNode(getResponsibilityName()));
    xmlEl.appendChild(el);
    el = doc.createElement("dbSessionID");
    if(getDbSessionID() != null)
      el.appendChild(doc.createTextNode(getDbSessionID()));
    xmlEl.appendChild(el);
    el = doc.createElement("SID");
    if(getSID() != null)
      el.appendChild(doc.createTextNode(getSID()));
    xmlEl.appendChild(el);
    // The root is attached only after all its children are added, so callers receive a Document
    // whose single root is sessionInfo.
    doc.appendChild(xmlEl); 
    return doc;
  }
  public String toXMLString()
    throws ParserConfigurationException, TransformerConfigurationException, TransformerException
  {
    // Dynamic dispatch means a subclass such as CPSessionInfo is serialized with its own root and
    // extra elements.
    Document doc = toXML();
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    StringWriter stringWriter = new StringWriter();
    // The transformer is created without any output properties, so the string follows the
    // TransformerFactory defaults.
    transformer.transform(new DOMSource(doc), new StreamResult(stringWriter));

    return stringWriter.toString();    
  }
}
