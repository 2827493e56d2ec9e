/*
 * Carries one OAF session: the base SessionInfo fields plus org id, function name, apps session
 * id, database process id and logon time, all as strings. Its toXML builds the base Document and
 * moves the base root's children under a new oafSessionInfo element. It appends the five OAF
 * elements in that order and swaps the new element in as the document root. The output root is
 * therefore oafSessionInfo with ten child elements.
 */
package oracle.apps.fnd.oam.em.um.to;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>Class to hold the OAF session information such as org ID, function name,
 * apps session id, database process ID, and the database logon time.
 * </p>
 * 
 */

public class OAFSessionInfo extends SessionInfo
{
  public static final String RCS_ID="$Header: OAFSessionInfo.java 120.1 2009/09/08 15:51:03 devuser noship $";
  private String orgID;
  private String functionName;
  private String appsSessionID;
  private String dbProcessID;
  private String dbLogonTime;
  
  public OAFSessionInfo()
  {
    super();
  }
  public void setOrgID(String _orgID)
  {
    orgID = _orgID;
  }
  public String getOrgID()
  {
    return orgID;
  }
  public void setFunctionName(String _functionName)
  {
    functionName = _functionName;
  }
  public String getFunctionName()
  {
    return functionName;
  }
  public void setAppsSessionID(String _appsSessionID)
  {
    appsSessionID = _appsSessionID;
  }
  public String getAppsSessionID()
  {
    return appsSessionID;
  }
  public void setDbProcessID(String _dbProcessID)
  {
    dbProcessID = _dbProcessID;
  }
  public String getDbProcessID()
  {
    return dbProcessID;
  }
  public void setDbLogonTime(String _dbLogonTime)
  {
    dbLogonTime = _dbLogonTime;
  }
  public String getDbLogonTime()
  {
    return dbLogonTime;
  }
  @Override
  public Document toXML() throws ParserConfigurationException
  {
    Document oafSessionInfoDoc = super.toXML();

    // Move the base session children under a new root element
    Node xmlEl = oafSessionInfoDoc.createElement("oafSessionInfo");
    Node superSessionInfo = oafSessionInfoDoc.getDocumentElement();
    // Each appendChild takes the node out of the old root, so the loop drains it front to back.
    // The base elements keep their order ahead of the OAF ones.
    while(superSessionInfo.hasChildNodes())
    {
      xmlEl.appendChild(superSessionInfo.getFirstChild());
    }
    Node orgIDEl = oafSessionInfoDoc.createElement("orgID");
    // When a getter returns null the element is still appended, empty, so consumers see all five
    // OAF tags every time.
    if(getOrgID() != null)
    {
      orgIDEl.appendChild(oafSessionInfoDoc.createTextNode(getOrgID()));
    } 
    xmlEl.appendChild(orgIDEl);
    Node functionNameEl = oafSessionInfoDoc.createElement("functionName");
    if(getFunctionName() != null)
    {
      functionNameEl.appendChild(oafSessionInfoDoc.createTextNode(getFunctionName()));
    }
    xmlEl.appendChild(functionNameEl);
    Node appsSessionIDEl = oafSessionInfoDoc.createElement("appsSessionID");
    if(getAppsSessionID() != null)
    {
      appsSessionIDEl.appendChild(oafSessionInfoDoc.createTextNode(getAppsSessionID()));
    }
    xmlEl.appendChild(appsSessionIDEl);
    Node dbProcessIDEl = oafSessionInfoDoc.createElement("dbProcessID");
    if(getDbProcessID() != null)
    {
      dbProcessIDEl.appendChild(oafSessionInfoDoc.createTextNode(getDbProcessID()));
    }
    xmlEl.appendChild(dbProcessIDEl);
    Node dbLogonTimeEl = oafSessionInfoDoc.createElement("dbLogonTime");
    if(getDbLogonTime() != null)
    {
      dbLogonTimeEl.appendChild(oafSessionInfoDoc.createTextNode(getDbLogonTime()));
    }
    xmlEl.appendChild(dbLogonTimeEl);
    // The new element was created by the same Document, so it can replace the root without being
    // imported.
    superSessionInfo.getParentNode().replaceChild(xmlEl, superSessionInfo);
    return oafSessionInfoDoc;
  }  
  
}
