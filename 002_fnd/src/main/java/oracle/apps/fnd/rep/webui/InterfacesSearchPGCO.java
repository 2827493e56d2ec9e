/*
 * Controls the interface search page, with a simple search region and an advanced search region
 * that can be shown or hidden. processRequest runs on each render. It decides whether the advanced
 * section opens, shows a minimum-filter message for blind queries, and refreshes the family,
 * category and service status lists. It builds the lifecycle and scope picklists once per root
 * application module and sets HideExport from the state of the interfaces view object.
 * processFormRequest handles partial-page events, storing the chosen family and category in
 * session values that processRequest reads back later. It also runs searches through
 * IrepSearchExecutor and turns Clear buttons into a forward with Reset=Y, which makes
 * processRequest clear the view object and call resetSearch.
 */
package oracle.apps.fnd.rep.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.rep.poplist.server.ServiceStatusVOImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfacesTableAMImpl;
import oracle.apps.fnd.rep.server.InterfacesTableVORowImpl;
import oracle.apps.fnd.rep.util.GenericStrings;
import oracle.apps.fnd.rep.util.IrepSearchExecutor;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;

/*
*  This is a Controller class for the Search Interfaces Page
*
*
*/
public class InterfacesSearchPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: InterfacesSearchPGCO.java 120.7.12020000.3 2015/02/26 12:42:20 swamilin ship $";
  /**
   * The result of recording the header string with VersionInfo is kept as a constant, so the
   * recording happens once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    OADefaultHideShowBean advancedSearchHS   = (OADefaultHideShowBean)  webBean.findChildRecursive("AdvancedSearchHS");
    // AdvanceSearch is "Y" when the request comes from global search and "C" when
    // processFormRequest forwards after an Advanced Clear; any other value leaves the advanced
    // section at its default.
    String                advancedSearchType = pageContext.getParameter("AdvanceSearch");

    // Only "Y" is copied into the AdvancedSearchType hidden field; "C" just keeps the section
    // open, and resetSearch later blanks this field again.
    if ("Y".equals(advancedSearchType)) {
      // Advanced Search fired from global search
      OAFormValueBean fvb = (OAFormValueBean) webBean.findIndexedChildRecursive("AdvancedSearchType");
      fvb.setValue(advancedSearchType);
    }

    if ("Y".equals(advancedSearchType) || "C".equals(advancedSearchType)) {
      advancedSearchHS.setDefaultDisclosed(pageContext, Boolean.TRUE);
    }

    // The Simple Search LOV Product does not allow a blank value
    OAMessageLovChoiceBean simpleProduct = (OAMessageLovChoiceBean) webBean.findIndexedChildRecursive("SimpleProduct");
    // Guarded because the product choice may be absent; the other lookups in this method are cast
    // and used without a null check, so those beans must exist.
    if (simpleProduct != null) {
      simpleProduct.setAllowBlankValue(false);
    }
    
    advancedSearchHS.setPartialRenderMode("none");

    // If the "Advanced Search" section is expanded, disable the simple search buttons
    // they are not relevant in that context.
    boolean          advancedSearchDisclosed = advancedSearchHS.isDisclosed(pageContext);
    OASubmitButtonBean  simpleButton         = (OASubmitButtonBean) webBean.findChildRecursive("SimpleSearchGo");
    OASubmitButtonBean  clearButton          = (OASubmitButtonBean) webBean.findChildRecursive("SimpleClear");

    // When the advanced section is open, both simple buttons are hidden, so the SimpleSearchGo and
    // SimpleClear branches in processFormRequest cannot be reached from that view.
    if (advancedSearchDisclosed) {
      simpleButton.setRendered(false);
      clearButton.setRendered(false);
    }

    // Only a blind query with a numeric MinCount produces a message: MinCount=1 gives the singular
    // text, MinCount=3 gives "Please enter at least 3 search filters.", a missing MinCount gives
    // nothing, and a non-numeric one is swallowed by the catch below.
    if ((pageContext.getParameter("IsBlindQuery") != null) && pageContext.getParameter("IsBlindQuery").equals("true")) {
      try {
        String minFilterParam = pageContext.getParameter("MinCount");
        String minFilterError = "";

        if (minFilterParam != null) {
          int minFilterRequired =  Integer.parseInt(minFilterParam);
          if (minFilterRequired == 1) {
            minFilterError = "Please enter at least one search filter.";
          } else {
            minFilterError ="Please enter at least "+ minFilterRequired +" search filters.";
          }
          pageContext.putDialogMessage(new OAException(minFilterError));
        }
      } catch (NumberFormatException nfe) {
        // Nothing to do here
      }
    }
    
    // persisting the family value between simple search and advance search
    String srchProdFamily = (String)pageContext.getSessionValue("SEARCH_PROD_FAMILY");
    // Both session values are written by processFormRequest on the ProductFamilyPPR and
    // CategoryValue events, so a selection made in one search mode survives into the other.
    String srchCategory = (String)pageContext.getSessionValue("SEARCH_CATEGORY_NAME");    
    
    String svcTypeVal = pageContext.getParameter("AdvServiceType");
    String resetFamily = pageContext.getParameter("Reset");
    // The family state is rebuilt with "*" when no family was chosen, when "*" (all) was chosen,
    // or when a reset is in progress.
    if (srchProdFamily == null || srchProdFamily.trim().equals("*") || "Y".equals(resetFamily))
    {
     OAApplicationModule appModule = (OAApplicationModule)pageContext.getApplicationModule(webBean);
     appModule.invokeMethod("initializeApplicationState", new Serializable[] {"*"});
    }
    
    //adding to repopulate category value
    if (srchCategory == null || srchCategory.trim().equals("*") || "Y".equals(resetFamily))
    {
     OAApplicationModule appModule = (OAApplicationModule)pageContext.getApplicationModule(webBean);
     // The category values are rebuilt under the same three conditions, but they are passed an
     // empty string rather than "*".
     appModule.invokeMethod("initializeCategoryValues", new Serializable[] {""});
    }
    
    // Unlike family and category, the service type is read from the request, so the status list
    // returns to the REST_DEPLOYED query whenever the field is absent, set to "*", or a reset
    // runs; processFormRequest uses the same query for "*".
    if (svcTypeVal == null || svcTypeVal.trim().equals("*") || "Y".equals(resetFamily))
    {
     String query = GenericStrings.appendtoString("REST_DEPLOYED");
     OAApplicationModule appModule = (OAApplicationModule)pageContext.getApplicationModule(webBean);
     ServiceStatusVOImpl serviceStat = (ServiceStatusVOImpl) appModule.findViewObject("ServiceStatusVO");
     serviceStat.initQuery(query);
    }
    // Picklists Initialization

    IntegrationRepositoryUIAMImpl appMod =
      (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
      // The flag lives on the root application module, so the two picklists are built on the first
      // render only and skipped afterwards until that module is discarded.
      String picklistsInitialized = (String) appMod.getValue("ARE_PICKLISTS_INITIALIZED");

      if (((picklistsInitialized == null) ||
           !picklistsInitialized.equals("TRUE")))
      {
        // Lifecycles
        String lcActive     = "ACTIVE";
        String lcDeprecated;
        String lcObsolete;
        String lcPlanned;

        // Every lifecycle the user may not see is replaced by "ACTIVE", so four values are always
        // sent; for example, with no deprecated or obsolete permission the array becomes {ACTIVE,
        // ACTIVE, ACTIVE, PLANNED}.
        if (PermissionsUtil.getIsDeprecatedAllowed(pageContext, appMod)) {
            lcDeprecated = "DEPRECATED";
        } else {
            lcDeprecated = "ACTIVE";
        }
        if (PermissionsUtil.getIsObsoleteAllowed(pageContext, appMod)) {
            lcObsolete = "OBSOLETE";
        } else {
            lcObsolete = "ACTIVE";
        }
        if (PermissionsUtil.getIsPlannedAllowed(pageContext, appMod)) {
            lcPlanned = "PLANNED";
        } else {
            lcPlanned = "ACTIVE";
        }

        // The values are passed by position through invokeMethod, so their order must match the
        // parameters of initLifecyclesPicklist.
        Serializable params[] = {lcActive, lcDeprecated, lcObsolete, lcPlanned};
        appMod.invokeMethod ("initLifecyclesPicklist", params);

        // Scopes
        String scPublic  = "PUBLIC";
        String scPrivate;
        String scInternal;

        // Scopes use the same substitution with "PUBLIC"; without either permission the call
        // receives {PUBLIC, PUBLIC, PUBLIC}.
        if (PermissionsUtil.getIsPrivateAllowed(pageContext, appMod)) {
            scPrivate = "PRIVATE";
        } else {
            scPrivate = "PUBLIC";
        }
        if (PermissionsUtil.getIsInternalAllowed(pageContext, appMod)) {
            scInternal = "INTERNAL";
        } else {
            scInternal = "PUBLIC";
        }

            Serializable paramsTwo[] = {scPublic, scPrivate, scInternal};
            appMod.invokeMethod ("initScopesPicklist", paramsTwo);

            // The flag is set only after both invokeMethod calls return, so if either throws, the
            // next request tries the initialisation again.
            appMod.putValue("ARE_PICKLISTS_INITIALIZED", "TRUE");
          }

        // Picklists Initialization - End

        // NAVIGATION MODE initialization
        appMod.putValue("NAVIGATION_MODE", "S");

        // The results table uses its own nested application module, found by name under the root
        // module.
        InterfacesTableAMImpl interfacesAM = (InterfacesTableAMImpl) appMod.findApplicationModule("InterfacesTableAM");
        OAViewObject interfacesVO = (OAViewObject) interfacesAM.findViewObject("InterfacesTableVO");

        String resetParam = pageContext.getParameter("Reset");

        if ("Y".equals(resetParam))
        {
          // The cached rows are dropped before resetSearch blanks the inputs, so a reset clears
          // both the results and the criteria in the same request.
          interfacesVO.clearCache();
          interfacesVO.setPreparedForExecution(false);
          resetSearch(pageContext, webBean);
        }

        // HideExport is "T" when no query has run yet or the query returned no rows, and "F" only
        // when a first row exists.
        if (!interfacesVO.isExecuted())
        {
          // Viewobject has not been executed
          pageContext.putParameter("HideExport", "T");
        }
        else if ( (InterfacesTableVORowImpl) interfacesVO.first() != null ) 
        {
          // Viewobject has at least one row fetched from the backend
          pageContext.putParameter("HideExport", "F");
        }
        else
        {
          // Viewobject has 0 row because no data is in the backend
          pageContext.putParameter("HideExport", "T");
        }
        NavigationUtil.changeGuestGlobalBar(pageContext,true);
        
  } // end of processRequest


  /**
   * Called only from processRequest when Reset=Y. Each simple input is looked up inside
   * SimpleSearchRN and each advanced input inside AdvancedSearchRN, and none of the lookups is
   * null-checked, so every named bean must sit under its region. Text and LOV inputs are cleared
   * with setText and choice lists with setValue.
   */
  private void resetSearch(OAPageContext pageContext, OAWebBean webBean)
  {
    // Simple search inputs
    OAMessageComponentLayoutBean simpleSearchRN =
      (OAMessageComponentLayoutBean)webBean.findChildRecursive("SimpleSearchRN");

    OAMessageComponentLayoutBean advancedSearchRN =
      (OAMessageComponentLayoutBean)webBean.findChildRecursive("AdvancedSearchRN");

    OAMessageLovInputBean simpleInterface =
      (OAMessageLovInputBean)simpleSearchRN.findChildRecursive("SimpleInterface");

    OAMessageLovChoiceBean simpleProduct = 
      (OAMessageLovChoiceBean)simpleSearchRN.findChildRecursive("SimpleProduct");

    OAMessageChoiceBean simpleProductFamily = 
      (OAMessageChoiceBean)simpleSearchRN.findChildRecursive("SimpleProductFamily");

    OAMessageTextInputBean simpleInternalName =
      (OAMessageTextInputBean)simpleSearchRN.findChildRecursive("SimpleInternalName");

    OAMessageTextInputBean interfaceInternalName =
      (OAMessageTextInputBean)simpleSearchRN.findChildRecursive("InterfaceInternalName");

    OAMessageChoiceBean productChoiceList =
      (OAMessageChoiceBean)simpleSearchRN.findChildRecursive("ProductChoiceList");

    // Simple Search Interface Type    
    OAMessageChoiceBean simpleInterfaceType =
      (OAMessageChoiceBean)simpleSearchRN.findChildRecursive("SimpleInterfaceType");

    OAMessageLovInputBean simpleBusinessEntity =
      (OAMessageLovInputBean)simpleSearchRN.findChildRecursive("SimpleBusinessEntity");

    // Bcode is a hidden field searched for across the whole page rather than within the simple
    // region.
    OAFormValueBean bcode = (OAFormValueBean) webBean.findIndexedChildRecursive("Bcode");

    // Advanced search inputs
    OAMessageChoiceBean advScope =
           (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("AdvScope");

    OAMessageChoiceBean advSource =
            (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("AdvSource");

    OAMessageChoiceBean advStatus =
            (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("AdvStatus");
            
    OAMessageChoiceBean advServiceType =
            (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("AdvServiceType");    

    OAMessageChoiceBean advServiceStatus =
           (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("AdvServiceStatus");

    OAMessageChoiceBean advMiscellaneous =
            (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("AdvMiscellaneous");
            
  OAMessageChoiceBean categoryValues =
            (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("CategoryValues");

    OAMessageChoiceBean advStandard =
           (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("AdvStandard");

    OAMessageLovInputBean advStandardSpec =
           (OAMessageLovInputBean)advancedSearchRN.findChildRecursive("AdvStandardSpec");
           
      OAMessageChoiceBean advanceServiceStatus =
           (OAMessageChoiceBean)advancedSearchRN.findChildRecursive("AdvServiceStatus");

    advanceServiceStatus.setValue(pageContext, "");
    // Set each attribute
    simpleInterface.setText(pageContext, "");
    simpleProduct.setValue(pageContext, "");
    simpleProductFamily.setValue(pageContext, "");
    simpleInternalName.setText(pageContext, "");
    categoryValues.setValue(pageContext, "");

    interfaceInternalName.setText(pageContext, "");
    productChoiceList.setText(pageContext, "");
    simpleBusinessEntity.setText(pageContext, "");
    bcode.setText(pageContext, "");
    simpleInterfaceType.setValue(pageContext, "");
    advScope.setValue(pageContext, "");
    advSource.setValue(pageContext, "");
    advStatus.setValue(pageContext, "");
    advServiceType.setValue(pageContext, "");
    advServiceStatus.setValue(pageContext, "");
    advMiscellaneous.setValue(pageContext, "");

    advStandard.setValue(pageContext, "");
    advStandardSpec.setText(pageContext, "");
    
    // Because resetSearch runs after the "Y" copy near the top of processRequest, a request
    // carrying both AdvanceSearch=Y and Reset=Y ends with this field empty.
    OAFormValueBean fvBean = (OAFormValueBean) webBean.findIndexedChildRecursive("AdvancedSearchType");
    fvBean.setValue("");
    
  } // end of resetSearch


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The framework's form handling runs before any of this page's event logic.
    super.processFormRequest(pageContext, webBean);


    // From back button support
    if (pageContext.isBackNavigationFired(true)) {
      // Checks the submit action type -- if it is a CSV request
      String submitAction = pageContext.getParameter("CSVButton");
      // On back navigation, the query is run again only when the request carries CSVButton, so the
      // export works on the restored search.
      if (submitAction != null) {
        new IrepSearchExecutor(pageContext, true).reexecuteQueryForBackButtonSupport(pageContext);
      }
    }

    // obtaining changed value of family
    String ppr = pageContext.getParameter("event");
     // A change of product family is stored in SEARCH_PROD_FAMILY before the application module
     // handles it; processRequest then sees a non-"*" value and stops resetting the family.
     if("ProductFamilyPPR".equals(ppr))
     {
      String fmlVal = pageContext.getParameter("SimpleProductFamily");
      // persisting the family value between simple search and advance search
      pageContext.putSessionValue("SEARCH_PROD_FAMILY", fmlVal);
      Serializable validatedFamilyValue =  (Serializable)fmlVal;
      OAApplicationModule appModule = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      appModule.invokeMethod("handleProductFamilyChangeEvent", new Serializable[] {validatedFamilyValue});
     }
     
  // Populating the category values on change of category
  	 String categoryPPR = pageContext.getParameter("event");
  	 // A change in AdvMiscellaneous is stored as SEARCH_CATEGORY_NAME and then passed to
  	 // populateCategoryValue, following the same pattern as the family event.
  	 if("CategoryValue".equals(categoryPPR))
     {
      String cstVal = pageContext.getParameter("AdvMiscellaneous");
      // persisting the category value between simple search and advance search
      pageContext.putSessionValue("SEARCH_CATEGORY_NAME", cstVal);
      Serializable categoryValue =  (Serializable)cstVal;
      OAApplicationModule appModule = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      appModule.invokeMethod("populateCategoryValue", new Serializable[] {categoryValue});
     }
     
     String serPPR = pageContext.getParameter("event");
     String serviceQuery = null;
      // The AdvServiceType parameter must be present here. "REST" or "SOAP" in any case passes the
      // raw value (e.g. "soap"), "*" passes REST_DEPLOYED, and any other value leaves serviceQuery
      // null when initQuery is called.
      if("ServiceTypePPR".equals(serPPR))
     {
      String serviceTypeValue = pageContext.getParameter("AdvServiceType");
      
      OAApplicationModule appModule = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      if(serviceTypeValue.equalsIgnoreCase("REST"))
      {
      	serviceQuery = GenericStrings.appendtoString(serviceTypeValue);
      }
      else if(serviceTypeValue.equalsIgnoreCase("SOAP"))
      {
      	serviceQuery = GenericStrings.appendtoString(serviceTypeValue);
      }
      else if(serviceTypeValue.trim().equals("*"))
      {
      	serviceQuery = GenericStrings.appendtoString("REST_DEPLOYED");
      }
      ServiceStatusVOImpl serviceStat  = (ServiceStatusVOImpl) appModule.findViewObject("ServiceStatusVO");
      	serviceStat.initQuery(serviceQuery);
     }

    String event = pageContext.getParameter("event");
    HashMap urlParams = new HashMap();

    // If this request was itself a reset, Reset=N is placed on the forward URL so that the
    // show/hide redirect does not clear the search a second time.
    if ("Y".equals(pageContext.getParameter("Reset"))) {
      urlParams.put("Reset", "N");
    }

    //
    // Page Logic
    //
    if ("show".equals(event) || "hide".equals(event))
    {
      // The show and hide events come from the hide-show region; the page forwards to itself,
      // keeping the application module and ignoring messages, so the results and picklist flags
      // carry over.
      pageContext.putParameter("Reset", "N");
      pageContext.setForwardURLToCurrentPage(urlParams, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if ( (pageContext.getParameter("AdvancedSearchGo") != null) || (pageContext.getParameter("SimpleSearchGo") != null) )
    {
      // Standard Search
      IrepSearchExecutor searchExecutor = new IrepSearchExecutor(pageContext, false);
      // Passing false, unlike the back-button path above, runs the normal search for either Go
      // button.
      searchExecutor.execute(pageContext);
            
    }
    else if ( (pageContext.getParameter("SimpleClear") != null) || (pageContext.getParameter("AdvancedClear") != null) )
    {
      // An Advanced Clear also sets AdvanceSearch=C, which processRequest treats as a reason to
      // keep the advanced section disclosed after the reset.
      if (pageContext.getParameter("AdvancedClear") != null) {
        pageContext.putParameter("AdvanceSearch", "C");
      }
      // Reset=Y is the signal that processRequest checks to reinitialise the lists, clear the view
      // object cache and call resetSearch.
      pageContext.putParameter("Reset", "Y");
      pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }

    
    } // end of processFormRequest

  }
