/*
 * Builds the details page for one Java interface from the first row of the root application
 * module's InterfaceDetailsUIVO, which must already have been executed when the page is requested.
 * processRequest first hands rows of another class type, or a class other than the last visited
 * one, to PageForwarderUtil. It then sets the titles, session values and page parameters, lists
 * derived interfaces as links, and shows or hides regions by the CategoryValue parameter and by
 * the interface subtype read from the database. processFormRequest handles only the Browse button:
 * it sets the navigation mode to "B" and reloads this page with the root module kept.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.ClassGenericCategoriesVOImpl;
import oracle.apps.fnd.rep.server.ClassGenericCategoriesVORowImpl;
import oracle.apps.fnd.rep.server.DerivedInterfacesListVOImpl;
import oracle.apps.fnd.rep.server.DerivedInterfacesListVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.cabo.ui.beans.layout.MessageComponentLayoutBean;
import oracle.jbo.Row;

/**
 * Controller for the Java interface details page.
 */
public class JavaDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: JavaDetailsPGCO.java 120.6.12020000.13 2020/08/18 09:00:38 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Called before any view object is read, so the guest timeout check comes ahead of all page
    // setup.
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    InterfaceDetailsUIVOImpl detailsVO = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    // If the view object was never queried, the page keeps only this dialog message and none of
    // the regions below are configured.
    if (!detailsVO.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return; 
    }

    // Only the first row is used; a null row drops to the final else branch, which throws.
    InterfaceDetailsUIVORowImpl detailsRow = (InterfaceDetailsUIVORowImpl)detailsVO.first();
    if (detailsRow != null)
    {
      // See if we mislected the wrong details page.
      if (!"JAVA".equals(detailsRow.getClassType()))
      {
        // Any class type other than JAVA goes to the forwarder with the flag true, and this
        // request stops, so none of the Java-specific setup below runs for it.
        PageForwarderUtil.forwardToInterfaceDetailsPage(detailsRow.getClassId(), pageContext, true);
        return;
      }

      // LastPageObject is a value kept on the root application module across requests, compared
      // below with the full class name of the current row.
      String lastVisitedPageObject = (String)am.getValue("LastPageObject");
      if(lastVisitedPageObject!=null && !lastVisitedPageObject.equals(detailsRow.getClassName()))
      {
        // On a mismatch the forwarder is called with the flag false and processing goes on: the
        // first row is fetched again from the same view object, so the rest of the setup uses
        // whatever row it now holds.
        PageForwarderUtil.forwardToInterfaceDetailsPage(detailsRow.getClassId(), pageContext, false);
        detailsRow = (InterfaceDetailsUIVORowImpl)((InterfaceDetailsUIVOImpl)am.findViewObject(
          "InterfaceDetailsUIVO")).first();
      }

      // Set the title
      pageLayoutBean.setWindowTitle(pageLayoutBean.getWindowTitle() + " : " +
        detailsRow.getDisplayName());
      // The display name is appended to the title defined for the page, so a title "Interface
      // Details" and display name "Foo" give "Interface Details : Foo"; the window title gets the
      // same suffix.
      pageLayoutBean.setTitle(pageLayoutBean.getTitle() + " : " +
        detailsRow.getDisplayName());
      // Set the interface ID parameter in the session for the follow on Redirect page
      pageContext.putSessionValue("InterfaceId", detailsRow.getClassId().toString());
      String interfaceSource = detailsRow.getInterfaceSource();
      // The source and repository name are stored alongside InterfaceId as session values, so they
      // outlast this request.
      pageContext.putSessionValue("interfaceSource", interfaceSource);
      pageContext.putSessionValue("irepName", detailsRow.getIrepName());
      
      // Compared ignoring case, so "custom" also reveals the delete region; for any other source
      // that region keeps its rendered setting from the page definition.
      if ("CUSTOM".equalsIgnoreCase(interfaceSource))
      {
        OAWebBean currentStackLayout = pageLayoutBean.findChildRecursive("DeleteInterfaceRN");
        currentStackLayout.setRendered(true);
        
      }
      OAWebBean currentOATextBean = pageLayoutBean.findChildRecursive("XMLGText");
      // The XMLGText bean is hidden on every request that reaches this point, whatever the
      // interface.
      currentOATextBean.setRendered(false);
      // Error handling for loading issues
      if ("Y".equals(detailsRow.getLoadErr()))
      {
        OAException loadErrMsg = null;
        // The stored load error messages are shown when present; a null value falls back to the
        // generic warning text.
        if (detailsRow.getLoadErrMsgs() != null)
        {
          loadErrMsg = new OAException(detailsRow.getLoadErrMsgs());
        }
        else
        {
          loadErrMsg = new OAException("This interface was loaded with errors and may contain omissions.");
        }
        pageContext.putDialogMessage(loadErrMsg);
      }

      int i=1;
      // Process any possible derived interfaces
      DerivedInterfacesListVOImpl typeVO = (DerivedInterfacesListVOImpl)am.findViewObject(
        "DerivedInterfacesListVO");
      // Becomes true at the first row that is not a SOAPSERVICEDOC, so the layout is switched on
      // once and stays hidden if every row is skipped.
      boolean hasDerived = false;
      OALinkBean typeLinkBean = null;
      OAMessageLayoutBean derivedTypeMessageLayoutBean = (OAMessageLayoutBean)webBean.findChildRecursive("DerivedInterfacesLayout");
      derivedTypeMessageLayoutBean.setVAlign("top");
      OAStackLayoutBean derivedTypeStackLayoutBean = (OAStackLayoutBean)derivedTypeMessageLayoutBean.findChildRecursive("DerivedInterfacesStack");
      i = 1;
      // Clears links left from an earlier render, so a repeated request does not add the same
      // links twice.
      derivedTypeStackLayoutBean.clearIndexedChildren();
      // Iterates with hasNext/next from the view object's current position, so it relies on that
      // position being at the start of the rows.
      while (typeVO.hasNext())
      {
        DerivedInterfacesListVORowImpl typeRow = (DerivedInterfacesListVORowImpl)typeVO.next();

        // SOAPSERVICEDOC rows get no link and do not advance i.
        if (!"SOAPSERVICEDOC".equals(typeRow.getClassType()))
        {
          if (!hasDerived)
          {
            derivedTypeMessageLayoutBean.setRendered(true);
            hasDerived = true;
          }
  
          // i counts only the rows that are linked, so bean ids run DerivedInterface1,
          // DerivedInterface2 and so on with no gaps.
          typeLinkBean = (OALinkBean)createWebBean(
            pageContext, "LINK_BEAN", null, "DerivedInterface" + i);
          int type = typeRow.getClassId().intValue();
          typeLinkBean.setText("Generated " + typeRow.getMeaning() + " Interface"); 
          typeLinkBean.setCSSClass("OraLinkText");
          // Links to the redirect page with the derived class id as InterfaceId, and retainAM=Y
          // keeps the root application module, with its view objects, for the next page.
          typeLinkBean.setDestination("OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId="+type+"&SrcTable=FND_IREP_CLASSES&retainAM=Y");
          derivedTypeStackLayoutBean.addIndexedChild(typeLinkBean);
          i++;
        }
      }
  
      if (!hasDerived)
      {
        // With no linkable row, the layout is hidden even if the page definition rendered it.
        derivedTypeMessageLayoutBean.setRendered(false);
      }
      
      
      
      
      // Create and add the interface name as a parameter
      pageContext.putParameter("InterfaceNameParam", detailsRow.getIrepName());
      // Both parameters are put in the page context before NavigationUtil.initializeNavigationMode
      // is called.
      pageContext.putParameter("FullInterfaceNameParam", detailsRow.getClassName());
      NavigationUtil.initializeNavigationMode(pageContext, pageLayoutBean,
        am, this);

      String categoryValue = pageContext.getParameter("CategoryValue");
      OAStackLayoutBean miscCategoryStack = (OAStackLayoutBean)webBean.findChildRecursive(
        "MiscRN");

      // Only the exact values "Y-INTERFACE" and "SUB-INTERFACE" are acted on; any other value, or
      // none, leaves MiscRN and PropertiesRN as defined.
      if ("Y-INTERFACE".equals(categoryValue))
      {
        miscCategoryStack.setRendered(true);
      }
      else if ("SUB-INTERFACE".equals(categoryValue))
      {
        ClassGenericCategoriesVOImpl catVO1 = (ClassGenericCategoriesVOImpl)am.findViewObject(
          "ClassGenericCategoriesVO1");
        // Only the first category row is shown; it becomes one read-only text item whose label is
        // the category name and whose text is its value, added to PropertiesRN under the id
        // "CategoryText" plus the name.
        ClassGenericCategoriesVORowImpl categoryRow = (ClassGenericCategoriesVORowImpl)catVO1.first();
        if (categoryRow != null)
        {
          OAMessageStyledTextBean infoTextBean = (OAMessageStyledTextBean)createWebBean(
            pageContext, "MESSAGE_TEXT", null, "CategoryText" + categoryRow.getCategoryName());
          infoTextBean.setLabel(categoryRow.getCategoryName());
          infoTextBean.setText(categoryRow.getCategoryValue());
          infoTextBean.setCSSClass("OraDataText");
          webBean.findIndexedChildRecursive("PropertiesRN").addIndexedChild(infoTextBean);
        }
      }

      // Look for sub types and hide the Generate buttons accordingly.
      OASubmitButtonBean generateButton = null;
      OASubmitButtonBean regenerateButton = null;
      // The subtype is looked up by the class id as an int; the four branches below compare it
      // ignoring case, and a null subtype only hides the generate row.
      String interfaceSubType = IrepUtil.getInterfaceSubType(
        am.getOADBTransaction(), detailsRow.getClassId().intValue());

      OAStackLayoutBean genBtnRN = (OAStackLayoutBean)webBean.findChildRecursive("GenerateBtnRow");
      if (interfaceSubType == null && genBtnRN != null)
      {
        genBtnRN.setRendered(false);
      }                     
      
      // Security services show the REST web service region instead of the web service region and
      // hide the multiple selection bean and the generate row.
      if(interfaceSubType != null && interfaceSubType.equalsIgnoreCase("SECURITY_SERVICES"))
      {
        OAStackLayoutBean webServiceRN = (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");
          webServiceRN.setRendered(false);
          
        OAStackLayoutBean restWebServiceRN = (OAStackLayoutBean)webBean.findChildRecursive("RESTWebService");
          restWebServiceRN.setRendered(true);
              
         OAWebBean showDetailsButton = webBean.findChildRecursive("multipleSelection");
         showDetailsButton.setRendered(false);
         
        if (genBtnRN != null)
        {
          genBtnRN.setRendered(false);
        }
        
        // Point the REST WSDL link at the interface's WSDL URL, if one exists
        OAViewObject interfaceWSDLVO = (OAViewObject)am.findViewObject("InterfaceWSDLUrlVO1");                    
        // The view object is requeried on each request with the class id bound as the first
        // parameter, so it only returns WSDL rows for this interface.
        interfaceWSDLVO.setWhereClause("CLASS_ID = :1");
        interfaceWSDLVO.setWhereClauseParam(0 , detailsRow.getClassId());                   
        interfaceWSDLVO.executeQuery();
        
        Row wsdlRow = null;
        
        OALinkBean wsdl=(OALinkBean)webBean.findChildRecursive("RESTWSDLlink");

        // With no WSDL row, the link keeps the destination set in the page definition.
        if(interfaceWSDLVO.getRowCount() > 0)
        {
           wsdlRow  = interfaceWSDLVO.first();                     
           wsdl.setDestination((String)wsdlRow.getAttribute("WsdlUrl"));
        }        
       }
      
      // Java bean and AM services show only the REST sub tab region; the web service, description,
      // source, REST web service, methods table and derived interface regions are hidden, and the
      // generate row is left as it is.
      if(interfaceSubType != null && (interfaceSubType.equalsIgnoreCase("JAVA_BEAN_SERVICES") || interfaceSubType.equalsIgnoreCase("AM_SERVICES")))
      {
        
        OAStackLayoutBean webServiceRN = (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");
          webServiceRN.setRendered(false);
          
        OASubTabLayoutBean restSubTabLayout =(OASubTabLayoutBean)webBean.findChildRecursive("RESTSubTabDetailsRN");
        restSubTabLayout.setRendered(true);
        
        OAStackLayoutBean methodsTableStack = (OAStackLayoutBean)webBean.findChildRecursive("DescriptionStack");
        methodsTableStack.setRendered(false);
        
        OAHideShowHeaderBean sourceRN = (OAHideShowHeaderBean)webBean.findChildRecursive("SourceInfoRN");
        sourceRN.setRendered(false);
        
        OAStackLayoutBean restWebServiceRN = (OAStackLayoutBean)webBean.findChildRecursive("RESTWebService");
          restWebServiceRN.setRendered(false);
          
        OAHeaderBean methodsTableRN = (OAHeaderBean)webBean.findChildRecursive("MethodsTableRN");
          methodsTableRN.setRendered(false); 
          
        MessageComponentLayoutBean derivedInterfacesRN = (MessageComponentLayoutBean)webBean.findChildRecursive("DerivedInterfacesRN");
          derivedInterfacesRN.setRendered(false);
          
      }
      
      // Forms services hide the REST regions and the generate row but show the methods table.
      if (interfaceSubType != null && interfaceSubType.equalsIgnoreCase("FORMS_SERVICES"))
      {
        OAStackLayoutBean webServiceRN = (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");
          webServiceRN.setRendered(false);
          
          OASubTabLayoutBean restSubTabLayout =(OASubTabLayoutBean)webBean.findChildRecursive("RESTSubTabDetailsRN");
        restSubTabLayout.setRendered(false);
        
        OAStackLayoutBean methodsTableStack = (OAStackLayoutBean)webBean.findChildRecursive("DescriptionStack");
        methodsTableStack.setRendered(false);
        
        OAHideShowHeaderBean sourceRN = (OAHideShowHeaderBean)webBean.findChildRecursive("SourceInfoRN");
        sourceRN.setRendered(false);        
        
        OAStackLayoutBean restWebServiceRN = (OAStackLayoutBean)webBean.findChildRecursive("RESTWebService");
          restWebServiceRN.setRendered(false);
        
        OAHeaderBean methodsTableRN = (OAHeaderBean)webBean.findChildRecursive("MethodsTableRN");
          methodsTableRN.setRendered(true);
        
        MessageComponentLayoutBean derivedInterfacesRN = (MessageComponentLayoutBean)webBean.findChildRecursive("DerivedInterfacesRN");
          derivedInterfacesRN.setRendered(false);
        if (genBtnRN != null)
        {
          genBtnRN.setRendered(false);
        }
         // hide the generate buttons
        OAButtonBean detailsButton =(OAButtonBean)webBean.findIndexedChildRecursive("Errorbutton");
        
        // The Generate and Regenerate buttons are hidden one by one only when no Errorbutton is
        // found, and each is checked for null because either may be missing.
        if(detailsButton == null)
        {
          generateButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");
          regenerateButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Regenerate");                   
          if (generateButton != null)
          {
            generateButton.setRendered(false);
          }
          if (regenerateButton != null)
          {
            regenerateButton.setRendered(false);
          }
        }      
                     
      }

      // Disable the global buttons.
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
    else
    {
      // Reached when the view object was executed but returned no rows.
      throw new OAException("Details not initialized.");
    }
  }

  /**
   * Request processing for a form submission.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Only the Browse button is acted on; any other submit goes no further than the superclass.
    if (pageContext.getParameter("BrowseButton") != null)
    {
      ((OAApplicationModuleImpl)pageContext.getRootApplicationModule()).putValue("NAVIGATION_MODE", 
        "B");
      // The forward keeps the root application module, so the NAVIGATION_MODE value just stored is
      // still there when this page is requested again; messages are ignored during the forward.
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    
  }
}
