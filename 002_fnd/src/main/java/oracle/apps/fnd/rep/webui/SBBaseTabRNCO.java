package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.ClobDomain;

/**
 * Base tab of a service bean interface. Interfaces of any other class type are sent to the
 * interface details page.
 */
public class SBBaseTabRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: SBBaseTabRNCO.java 120.15.12020000.4 2020/05/12 11:53:36 devgamma ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Marks the request as not a web service view for regions rendered later in this request.
    pageContext.putParameter("isWebService", "N");

    /********************************************************************
    ** Get data from the interface details.
    ********************************************************************/
    OAApplicationModuleImpl rootAppModule =
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl  interfaceDetVO = (InterfaceDetailsUIVOImpl)
      rootAppModule.findViewObject("InterfaceDetailsUIVO");
    // An unqueried details view object gets only a dialog message. The rest of the tab is left
    // unfilled.
    if(!interfaceDetVO.isExecuted())
    {
      OAException irME = 
        new OAException("This interface has not been initialized.");
      pageContext.putDialogMessage(irME);
      return;
    }

    InterfaceDetailsUIVORowImpl interfaceDetRow = 
      (InterfaceDetailsUIVORowImpl)interfaceDetVO.first();
    // A missing details row is an error. Every later step needs the row.
    if(interfaceDetRow!=null)
    {
      // store the interface id in the session so the object details page
      // can re-direct to the relevant interface details page
      pageContext.putSessionValue("InterfaceId",
        interfaceDetRow.getClassId().toString());

      //If the class that is loaded is not a service bean we have to 
      //re-direct them to the Interface Details page
      if (!("SERVICEBEAN".equals(interfaceDetRow.getClassType())))
      {
        PageForwarderUtil.forwardToInterfaceDetailsPage(
          interfaceDetRow.getClassId(), pageContext, true);
        return;
      }
      String lastPageObject = (String)
        rootAppModule.getValue("LastPageObject");
      OAStackLayoutBean webServiceRN = (OAStackLayoutBean)
        webBean.findChildRecursive("WebServiceRN");
      /*
       * If the last loaded object in the AM is a different class, forward
       * to the interface details page so stale package information is not
       * displayed on the base tab.
       */ 
      if((lastPageObject != null) 
           && (!lastPageObject.equals(interfaceDetRow.getClassName())))
      {
        // The forward is followed by return, so none of the region setup below runs for a stale
        // class.
        PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceDetRow.getClassId(), pageContext, true);
        return;
      }
      // when the interface is not marked as public the
      // WebServiceRN is hidden
      if ((!("PUBLIC".equalsIgnoreCase(interfaceDetRow.getScopeType())))
          && (webServiceRN != null))
      {
        webServiceRN.setRendered(false);
      }


      /********************************************************************
      ** If the interface has been loaded erronously or has omissions, this
      ** flag will be set to Y.
      ** Just give a warning message, since we show the interface, even
      ** with the omissions.
      ********************************************************************/
      if("Y".equals(
          interfaceDetRow.getLoadErr()))
      {
        OAException irME = null;
        // Stored load error messages are preferred over the generic text. In both cases the
        // interface is still displayed.
        if(interfaceDetRow.getLoadErrMsgs()!=null)
          irME = new OAException(interfaceDetRow.getLoadErrMsgs());
        else
          irME = new OAException(
            "This interface was loaded with errors and may contain omissions.");

        pageContext.putDialogMessage(irME);
      }

      /**********************************************************************
      ** Show simple description if the statement exists.
      ***********************************************************************/
      //get irep name and object details
      String irepName = interfaceDetRow.getIrepName();
      displayDescription(
          pageContext, 
          webBean, 
          interfaceDetRow.getDescription(), 
          irepName,
          interfaceDetRow.getClassType());

      //set Irep name in page context parameter 
      //because these will be used in RN init level.
      pageContext.putParameter("InterfaceNameParam", irepName);
      pageContext.putParameter("FullInterfaceNameParam", interfaceDetRow.getClassName());

      // Customize column heads in method table
      customizeMethodRN(
          (OAWebBean)webBean.findIndexedChildRecursive("MethodRN"));
    
      // Set destination of link "Root Sdo"
      setDestination4RootSDOLink(webBean, rootAppModule, 
        interfaceDetRow.getImplementationName());
    }
    else
    {
      throw new OAException("Details not initialized.");
    }
  }

  /**
   * A null or blank description leaves FullDescItem unchanged.
   */
  private void displayDescription(
    OAPageContext pageContext, OAWebBean webBean, 
    ClobDomain description, String irepName, String classType)
  {
      // Convert the description text for display
      if(description!=null)
      {
        String desc = description.toString();
        if(desc!=null&&desc.trim().length()>0)
        {
          desc = TextConversionUtil.getDescription(desc, irepName, classType,
                                                  pageContext);
          OAFormattedTextBean fullDesc =
            (OAFormattedTextBean)webBean.findChildRecursive("FullDescItem");
          fullDesc.setText(desc);
        }
      }
  }

  /**
   * Shows the XML schema region only when the schema has non-blank text. The link text is irepName
   * passed through IrepUtil.removePakageName with '/' as separator.
   */
  private void renderXMLSchema(OAWebBean xmlSchemaText, String irepName,
                              ClobDomain xmlSchema)
  {
    if (xmlSchema != null)
    {
      String converted = xmlSchema.toString();
      if((converted!=null)&&(!"".equals(converted.trim())))
      {
        xmlSchemaText.setRendered(true);
        OALinkBean xmlSchemaHref = (OALinkBean)
        xmlSchemaText.findIndexedChildRecursive("XMLSchema");

        irepName = IrepUtil.removePakageName(irepName, '/');

        xmlSchemaHref.setText(irepName);
      }
    }
  }

  /**
   * Assumes all three columns exist under methodRN.
   */
  private void customizeMethodRN(OAWebBean methodRN)
  {
    OAWebBean irepName = 
      methodRN.findIndexedChildRecursive("IrepNameColumn");
    irepName.setRendered(true);

    OAWebBean displayName = 
      methodRN.findIndexedChildRecursive("DisplayNameColumn");
    displayName.setRendered(false);

    OAWebBean internalName = 
      methodRN.findIndexedChildRecursive("InternalNameColumn");
    internalName.setRendered(false);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
  
  /**
   * A null or blank rootSdoName leaves the Implementation item as it is.
   */
  private void setDestination4RootSDOLink(
    OAWebBean webBean, OAApplicationModuleImpl rootAppModule,
    String rootSdoName)
  {
    if (rootSdoName != null && rootSdoName.trim().length() > 0)
    {
      OAMessageStyledTextBean rootSDOLink = 
            (OAMessageStyledTextBean) 
            webBean.findIndexedChildRecursive("Implementation");
      rootSDOLink.setRendered(true);
      String rootSDOObjId = null;
    
      ViewObject rootSdoVO = rootAppModule.findViewObject("RootSDOVO");
      // The view object is created once per root application module and reused on later requests.
      // Only the bind value changes.
      if (rootSdoVO == null)
      {
        rootSdoVO = rootAppModule.createViewObjectFromQueryStmt("RootSDOVO",
                    "select object_id from fnd_objects where irep_def_class = :1");
      }
      // Position 0 fills the :1 bind in the query text.
      rootSdoVO.setWhereClauseParam(0, rootSdoName);
      rootSdoVO.executeQuery();
      Row sdoRow = rootSdoVO.first();
      // Only the first matching row is used. Column 0 is object_id.
      rootSDOObjId = (sdoRow==null) ? null :
        ((oracle.jbo.domain.Number)sdoRow.getAttribute(0)).stringValue();
    
      // When no object matches, the Implementation item is rendered without a destination.
      if (rootSDOObjId != null && rootSDOObjId.trim().length() > 0)
      {
        // With object id 123 this gives
        // OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId=123&retainAM=Y&addBreadCrumb=Y.
        // retainAM=Y keeps the current application module for the target page.
        String destination = 
          "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG" +
          "&DirectAccess=N" + 
          "&objectId=" +
          rootSDOObjId + "&retainAM=Y" + 
          "&addBreadCrumb=Y";
    
        rootSDOLink.setDestination(destination);
      }
    }
  }
}
