/*
 * Shows the details of one view object picked on the about page. A submit carrying GetDetails
 * takes the name chosen in allVOsPickList, puts it as ViewObjectName and forwards to the details
 * page. On render, processRequest places the pick list cached in the session. When a name is
 * present, it checks the name's characters, sets the printable link, and fills the version,
 * substitute, query, entity object table and attribute table from the details cached under
 * SKEY_VO_DETAILS_H. Nothing here writes those session values; they are only read.
 */
package oracle.apps.fnd.framework.about.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAAboutUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.message.MessageChoiceBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class OAAboutVOPGCO extends OAControllerImpl implements OAAboutConstants
{
  
  public static final String RCS_ID="$Header: OAAboutVOPGCO.java 120.5.12020000.5 2020/04/02 12:13:10 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.about.webui");

  public OAAboutVOPGCO()
  {
  }
  /**
   * Procedure to handle the incoming Request
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Headings come from FND messages: colName and version head the entity object table, with a
    // fixed Properties column between them, and colProps and type head the attribute table.
    String colName = pageContext.getMessage("FND", "FND_EO", null);
    String colProps = pageContext.getMessage("FND", "FND_NAME", null);
    String type = pageContext.getMessage("FND", "TYPE", null);
    String version = pageContext.getMessage("FND", "FND_VERSION", null);
    super.processRequest(pageContext, webBean);

    Hashtable substHash = OAAboutUtils.getBC4JSubstitute();
    String voName = null;
    // Without a cached pick list, voName stays null even if the request names a view object, so
    // the details stay hidden.
    MessageChoiceBean selButton = (MessageChoiceBean)pageContext.getSessionValueDirect(SKEY_VO_PICKLIST);
    if(selButton != null)
    {
      selButton.setPrompt("Select a view object");
      voName = pageContext.getParameter("ViewObjectName"); 
      if(voName != null) {
        selButton.setSelectedValue(voName);
      }
      //hide the table
      OAWebBean table = webBean.findIndexedChildRecursive("NoViewObjects");
      // NoViewObjects and ViewObjects must exist on the page because both are used without null
      // checks; the cached bean then replaces the first indexed child of ViewObjects.
      table.setRendered(false);
      //could be table instead of message choice bean
      webBean.findIndexedChildRecursive("ViewObjects").replaceIndexedChild(0,selButton);
    }
    if(voName == null) {
      OAWebBean table = null;
      table = webBean.findIndexedChildRecursive("ViewObjectDetails");
      table.setRendered(false);
    } else {
      //do not display the data if the user security tamper
      boolean isValidVOName = isValidViewObjectName(voName);
      if(!isValidVOName) {
       OAException exc = new OAException("FND", "FND_INSUFF_PRIVILEGES");
       OADialogPage dialogPage  = new OADialogPage(OAException.ERROR, exc, (OAException)null, (String)null, (String)null);
       dialogPage.setReusePageLayout(false);
       dialogPage.setReuseMenu(false);
       pageContext.redirectToDialogPage(dialogPage);
      }
      //set value for printable page
      StringBuffer buf = new StringBuffer(128);
      buf.append(ABOUT_VO_DETAILS_PG);
      buf.append("&OARF=printable");
      buf.append("&ViewObjectName=");
      // For a.b.EmpVO, for example, the printable destination ends with
      // &OARF=printable&ViewObjectName=a.b.EmpVO.
      buf.append(voName);
      OAButtonBean cmdPrint = (OAButtonBean)webBean.findChildRecursive("PrintablePage");
      if(cmdPrint != null) {
        cmdPrint.setDestination(buf.toString());
      }
      Hashtable voDetailsH = (Hashtable)pageContext.getSessionValueDirect(SKEY_VO_DETAILS_H);
      // voDetailsH is read without a null check, so it must be in the session whenever a name
      // arrives; a name missing from it gives a null voDtls, and then no detail field or table is
      // filled.
      HashMap voDtls = (HashMap)voDetailsH.get(voName);
      if(voDtls != null) {
        OAMessageStyledTextBean voVersion = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("VOVersion");
        String versionStr = OAAboutUtils.getAllJavaVersion(voName);
        voVersion.setText(versionStr);
        OAMessageStyledTextBean voSubst = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("VOSubstitute");
        // The substitute is shown only when a substitution table exists and holds an entry for
        // this name.
        if(substHash != null) {
          String voSubstituteName = (String)substHash.get(voName);
          if(voSubstituteName != null) {
            voSubst.setText(voSubstituteName);
          }
        }
        OAMessageStyledTextBean voQuery = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("VOQuery");
        voQuery.setText((String)voDtls.get("query"));
        OAMessageStyledTextBean eoName = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("EntityName");
        ListDataObjectList eoRows = (ListDataObjectList)voDtls.get("entityObjectsRows");
        // A table is built, and its placeholder hidden, only when there is at least one row; with
        // null or empty rows the placeholder stays visible.
        if(eoRows != null && eoRows.getLength() > 0) {
          String[] headText = new String[]{colName, "Properties", version};
          TableBean eoTable = OAAboutPGCO.createTable(eoRows, headText, "EOTable");
          HeaderBean eoTableHeader = (HeaderBean)webBean.findIndexedChildRecursive("EOTable");
          eoTableHeader.addIndexedChild(eoTable);
          OAWebBean table = null;
          table = webBean.findIndexedChildRecursive("NoEO");
          table.setRendered(false);

        }
        ListDataObjectList attrRows = (ListDataObjectList)voDtls.get("attributeRows");
        if(attrRows != null && attrRows.getLength() > 0) {
          String[] headText = new String[]{colProps, type};
          TableBean voAttrTable = OAAboutPGCO.createTable(attrRows, headText, "VOAttributesTable");
          ((HeaderBean)webBean.findIndexedChildRecursive("VOAttributesTable")).addIndexedChild(voAttrTable);

          OAWebBean table = null;
          table = webBean.findIndexedChildRecursive("NoAttribute");
          table.setRendered(false);
        }
      }
    }
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String getDetails = pageContext.getParameter("GetDetails");
    if (getDetails != null) {
      String voName = pageContext.getParameter("allVOsPickList");
      if(voName != null) {
        pageContext.putParameter("ViewObjectName", voName);
      }
      // Forwards to the details page, where processRequest reads ViewObjectName back with
      // getParameter.
      pageContext.setForwardURL(ABOUT_VO_DETAILS_PG, null, OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT, null, null, true, "Y", (byte)0);

    }
  }

  /**
   * Validates that the view object name contains [A..Z][a..z][0..9][.][_]
   */
  public static boolean isValidViewObjectName(String voName)
  {
    //do not display any data
    if(voName == null) {
      return false;
    }
    // Checks each character against A-Z, a-z, 0-9, dot and underscore: oracle.apps.EmpVO passes,
    // while a name containing a space or a quote fails at that character; an empty name passes
    // because the loop never runs.
    for(int i=0; i<voName.length(); i++) {
      char x = voName.charAt(i);
      //if any of these characters failed fail validation
      if((((('A' <= x) && (x <= 'Z')) || ((('a' <= x) && (x <= 'z')) || (( '0' <=x ) && ( x <= '9')))) || ((x == '.')) || ( x == '_')) == false) {
        return false;
      }
    }
    return true;
  }
 
}
