package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Hashtable;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertCreateCO;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertInputMetaData;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertUtils;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OABoundValueManageSavedSearchOnChange;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewDeleteIconOnClick;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewDisplayedCheckBoxDisabled;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/***************************************************************************
* This controller displays the list of saved views of a table component
* and lets the user create, update, duplicate, delete and reorder them.
****************************************************************************/

public class CustomJRADTableViewsCO extends OAControllerImpl
                                    implements CustomizationConstants
{
  public static final String RCS_ID="$Header: CustomJRADTableViewsCO.java 120.13.12020000.39 2020/05/28 07:35:57 builduser ship $";
  /**
   * recordClassVersion runs once, when the class is loaded; the boolean only holds the result of
   * that call.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion
          (RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  /**
   * Prefix of a transaction transient key. At the end of every processRequest the value stored
   * under this prefix joined with custRegionCode and custRegionApplId is cleared.
   */
  private static final String ADV_SEARCH_BEAN_METADATA = "CCASMD"; 

  /**
   * Order matters here. The element must be resolved before initializeTableVO can build the rows.
   * The rows must exist before setSelectedRow can mark one. The table and page layout are prepared
   * for rendering before the popup-only beans are added and the column formats are read at the
   * end.
   */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean       webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // In this phase only the exact value "Y" selects popup mode. processFormRequest treats any
    // non-null Simplified parameter as popup mode.
    boolean isSimplifiedPopup = 
      ("Y".equals(pageContext.getParameter("Simplified"))) ? true:false; 
    
      /* If confirmation dialog is present in session then show it and remove from session */

      OAException alertConfirmCreationError =
               (OAException)pageContext.getSessionValueDirect("CREATE_ALERT_PG_CONFIRM_MSG");
                
        // The alert creation page leaves its confirmation in the session. It is queued as a dialog
        // message and removed right away, so it appears on one render only and not again on
        // refresh.
        if(alertConfirmCreationError!=null)
         {
                  pageContext.putDialogMessage(alertConfirmCreationError);
                  pageContext.removeSessionValueDirect("CREATE_ALERT_PG_CONFIRM_MSG");
         }

    boolean isPopupA11yEnabled = false;
    // Accessible (list view) mode applies only when it is requested and the page is the simplified
    // popup. isPopupA11yEnabled then sets listviewActiveMode on the region bean, and
    // initializeTableVO reads that attribute to fill each row's DetailHideShow.
    boolean a11yEnabledRequest = AccessibilityMode.isInaccessibleMode(pageContext.getRenderingContext().getConfiguration());

    
    if (isSimplifiedPopup && a11yEnabledRequest) {
       isPopupA11yEnabled = true;
    }

    if (isSimplifiedPopup)
    {
       // The request attribute isPopupRegion=Y is set on every popup request, both here and in
       // processFormRequest, so other code in the same request can tell that it is rendering
       // inside the popup.
       this._getRequest(pageContext).setAttribute("isPopupRegion", "Y");

       if (isPopupA11yEnabled) {
           webBean.setAttributeValue("listviewActiveMode", Boolean.TRUE);
       }
    }
    
    MDSContext mdsContext   = pageContext.getMDSContext();

    String custRegionCode    = pageContext.getParameter("custRegionCode");
    String custRegionApplId  = pageContext.getParameter("custRegionApplId");
    String levelIdString     = pageContext.getParameter("levelId");
    
    // A missing levelId becomes "60". redirectWithAction, addRowsForLevelValue and
    // processFormRequest apply the same default, so all phases agree on the level. A non-numeric
    // value makes Integer.parseInt throw further down.
    if (levelIdString == null)
    {
      levelIdString = Integer.toString(60);
    }

    String jradRef         = pageContext.getParameter("jradRef");
    String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");
    MElement refElement = null;   // for inlined regions: region containing form
    MElement currentElement = null; // jradRef of the requested table

    // jradRef is resolved absolutely, with a null base. A CUSTREFIDATTR that is not empty and not
    // the literal "null" is then resolved relative to that element, which gives the inlined table.
    // currentElement is used below without a null check, so jradRef must name an existing element.
    refElement = getMElement(mdsContext, refElement, jradRef);
    currentElement = refElement;

    if((custRefIdAttr != null) && !("".equals(custRefIdAttr)) && !("null".equals(custRefIdAttr)))
      {
        currentElement = getMElement(mdsContext, refElement, custRefIdAttr);
      }
 
    boolean enableAlert = false;
    int defaultAttrVal = 0;
    // The role list comes from the function security of the root application module's transaction,
    // for the current user. It is wrapped in a Vector so that contains can test for one role.
    String[] allRoles = ((OADBTransaction)pageContext.getRootApplicationModule().getTransaction()).getFunctionSecurity().getUserRoles(((OADBTransaction)pageContext.getRootApplicationModule().getTransaction()).getFunctionSecurity().getUser());

    List userRolesList = new Vector(Arrays.asList(allRoles));
    
    if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      pageContext.writeDiagnostics("FND", "All user roles :: "+userRolesList, OAFwkConstants.STATEMENT);

    // Holding the saved search notification role sets defaultAttrVal to 1. The alert flag computed
    // next needs that role only in popup mode. In both modes it also needs saved search alert
    // metadata in the session; without that metadata alerts stay off.
    if ( userRolesList.contains("UMX|FND_SAVED_SEARCH_NOTIFICATIONS") )      
      defaultAttrVal = 1;
    
      // get the SavedSearchAlertInputMetaData by looking into the session.
      SavedSearchAlertInputMetaData savedSearchAlerINPUTVO = SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);
    
      // enableAlert would be true only if all of below cases satisfies
      if ( ((isSimplifiedPopup) && (defaultAttrVal==1) && (savedSearchAlerINPUTVO!=null) ) || 
          ( (!isSimplifiedPopup) && (savedSearchAlerINPUTVO!=null) ) ) 
      {
          enableAlert = true;
      }
      else 
          enableAlert=false;

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
         pageContext.writeDiagnostics("FND","Alert Feature Enabled :: "+enableAlert,OAFwkConstants.STATEMENT);



    // initializeTableVO deletes and rebuilds every row of CustomTableViewsVO. It must run before
    // anything below reads rows, such as setSelectedRow or the table's data-bound attributes.
    initializeTableVO(pageContext, webBean, currentElement, jradRef, levelIdString, isSimplifiedPopup, enableAlert);
    /*--------------------------------------------------------------------*
    * If pageTitle or on-the-fly long description is not provided
    * the key of pageTitle is to be used to be displayed as Page Title
    *---------------------------------------------------------------------*/
    String pageTitle = (String)currentElement.getAttributeValue(
                     pageContext.getMDSContext(), TEXT_ATTR);
    // The title falls back in order: the element's text, its short description, the helper's
    // label, its region name, and finally the custRegionCode parameter. Each step runs only while
    // the value is still null, so an empty string stops the chain.
    if (pageTitle == null)
    {
       pageTitle = (String)currentElement.getAttributeValue(pageContext.getMDSContext(),
                  SHORT_DESC_ATTR);
    }

    if (pageTitle == null)
    {
         pageTitle = OACustomizationCOHelper.getMElementLabel(
                                    pageContext, currentElement);
    }
    if (pageTitle == null)
    {
         pageTitle = (String)currentElement.getAttributeValue(
                     pageContext.getMDSContext(), REGION_NAME);
    }
    if (pageTitle == null){
      pageTitle = custRegionCode;
    }

    String docName = currentElement.getDocumentReference(pageContext.getMDSContext());
    
    // In the popup, Cancel does not post back. Its client script hands control to the opener
    // window and closes the modal window itself.
    if (isSimplifiedPopup) {
      OAWebBean layoutBean = pageContext.getPageLayoutBean();

      OASubmitButtonBean cancelButton = 
        (OASubmitButtonBean)layoutBean.findChildRecursive("Cancel");
      
      String manageAction = OAQueryUtils.FROM_MANAGE_UI_FORWARD;
      String resultBeanUiName = OAQueryUtils.FROM_MANAGE_UI_RESULTBEANUINODENAME;
      // rName is the part of jradRef after the last dot. For "x.y.ResultsRN" it is "ResultsRN".
      // With no dot, lastIndexOf returns -1 and the whole string is kept.
      String rName = jradRef.substring(jradRef.lastIndexOf(".") + 1,
                                                jradRef.length());
      
      // The script adds two hidden inputs to the top window's DefaultFormName form: the manage-UI
      // forward flag set to true, and the result bean name set to rName. It then calls
      // submitFormPgRefresh, removes the _oaModwin element if it exists, and calls closeit. The
      // trailing "return false" stops the button's own submit. processFormRequest builds the same
      // script for OK.
      String script = "var topForm = window.top.document.forms['DefaultFormName']; "+
          "if(topForm != null) { var tmpField = window.top.document.createElement('input'); "+
          "tmpField.type = 'hidden'; tmpField.name = '"+manageAction+"'; "+
          "tmpField.value = 'true'; topForm.appendChild(tmpField); tmpField = window.top.document.createElement('input'); "+
          "tmpField.type='hidden'; tmpField.name = '"+resultBeanUiName+"'; "+
          "tmpField.value = '"+rName+"'; topForm.appendChild(tmpField);}";
      
      script += "window.top.submitFormPgRefresh(); "+
          "if(window.top.document.getElementById('_oaModwin') != null)"+
          "{window.top.document.body.removeChild(window.top.document.getElementById('_oaModwin'));} "+
          "window.top.closeit(); return false;";
      
      cancelButton.setOnClick(script);
      
      // In the popup, OK is shown and Apply is hidden, so the popup's saves come from OK, Delete
      // or the alert link.
      OASubmitButtonBean okButton = (OASubmitButtonBean)layoutBean.findChildRecursive("ManageSearchOk");
      okButton.setRendered(true);
      
      OASubmitButtonBean applyButton = (OASubmitButtonBean)layoutBean.findChildRecursive("Apply");
      applyButton.setRendered(false);
      
      // The manage saved search entry is marked in the session once and left alone on later
      // renders.
      if(!(OAQueryUtils.isManageSavedSearchEntryInSessionMarked(pageContext))) {
        OAQueryUtils.markManageSavedSearchEntryInSession(pageContext);
      }


      // In accessible popup mode the body's onload gets ShowLoadingInManageSavedSearch() appended
      // once. The contains check stops repeated renders from chaining it again. The root bean also
      // gets an inline style with opacity 0.
      if(isPopupA11yEnabled){
        OAWebBean rootWebBean = pageContext.getRootWebBean();
        if(rootWebBean != null){

          String rootOnloadAttrVal = 
            (String)rootWebBean.getAttributeValue(pageContext.getRenderingContext(), ON_LOAD_ATTR);
          String loadimgChanges = "ShowLoadingInManageSavedSearch();";

          if(rootOnloadAttrVal == null){
            ((OABodyBean)rootWebBean).setOnLoad(loadimgChanges);
          }
          else if(!(rootOnloadAttrVal.contains(loadimgChanges))){
            ((OABodyBean)rootWebBean).setOnLoad(rootOnloadAttrVal.concat(loadimgChanges));
          }

          Hashtable renderer = new Hashtable();
          renderer.put("opacity", "0");
                                             
          CSSStyle tableInlineStyleObject =  new CSSStyle(renderer);
          rootWebBean.setAttributeValue(INLINE_STYLE_ATTR, tableInlineStyleObject);
          
        }

      }
      else{
        // Outside accessible mode the list view attribute is set to FALSE explicitly, whatever
        // value it carried before.
        webBean.setAttributeValue("listviewActiveMode", Boolean.FALSE);
      }
        
    
      // The popup title is put on the root bean's text and passed to OAQueryUtils. The page layout
      // title is cleared at the end of this method, so this message is the only title that shows.
      String pageTitleForPopup = pageContext.getMessage("FND", "FND_QBMANAGESRCH_POPUP_TITLE", null);
      ((OAWebBean)pageContext.getRootWebBean()).setAttributeValue(TEXT_ATTR, pageTitleForPopup);//sets pagetitle for page
      OAQueryUtils.setManageSavedSearchPopupTitle(pageContext, pageTitleForPopup);
      
      
    }

    // Show alert page  

    OAStackLayoutBean alertStackLayout = (OAStackLayoutBean)
                  createWebBean(pageContext, "STACK_LAYOUT");

    // stackLayout is the same bean as alertStackLayout. The table goes into it first, and in popup
    // mode the userViews and seededViews script beans are added after it.
    OAWebBean stackLayout =alertStackLayout;
    webBean.addIndexedChild((OAWebBean)alertStackLayout);
    
    // The hidden alert popup layout is added to the region as a sibling after the stack layout.
    // redirectWithAction opens the popup it holds.
    OAFlowLayoutBean manageViewAlertPopupLayout = getManageViewAlertPopupLayout( pageContext, webBean);

    webBean.addIndexedChild((OAWebBean)manageViewAlertPopupLayout);
    
   
    /*------------------------------------------------------------*
     * Now show the views
     *------------------------------------------------------------*/

      OATableBean table = (OATableBean)createWebBean(pageContext, webBean,"CustTableViewTable");

      // The empty-table text and the selection prompt come from FND messages. The table is set to
      // the full width of its container.
      table.setAlternateText(pageContext.getMessage("FND", "FND_NO_CUSTOM_VIEWS", null));
      table.setTableSelectionText(pageContext.getMessage("FND", "FND_CUSTOM_TABLE_VIEWS_SELECT", null));

      table.setWidth("100%");

      if (isSimplifiedPopup)
      {
        // The popup shows up to 50 views per range. setSelectedRow reads this count when it works
        // out the range start.
        table.setNumberOfRowsDisplayed(50);
      }
      
      // Rich table interactions are turned off for this table.
      table.disableRichInteractions();
      OAStackLayoutBean tableAndAlert = alertStackLayout;
      tableAndAlert.addIndexedChild(table);
                  
      OAMessageStyledTextBean updateDate =
              (OAMessageStyledTextBean)table.findIndexedChildRecursive("CustTableViewUpdateDate");
      if (updateDate != null) {
        // The update date column is hidden in both modes.
        updateDate.setRendered(false);
      }
      OAMessageChoiceBean displayChoice =
              (OAMessageChoiceBean)table.findIndexedChildRecursive("CustViewDisplay");
      if (displayChoice != null)
      {
        displayChoice.setRequiredIcon("no");
        
        // The Display poplist becomes read-only per row through the ActiveDisabled row attribute.
        // addRowsForLevelValue sets that attribute to TRUE for seeded views the current level may
        // not change.
        OADataBoundValueViewObject dynamicLovData =
            new OADataBoundValueViewObject(displayChoice, "ActiveDisabled");
        
        displayChoice.setAttributeValue(READ_ONLY_ATTR,
                                        dynamicLovData);
      }
      
      OASwitcherBean viewAlertLink = 
        (OASwitcherBean)(webBean.findChildRecursive("alertPageLinker"));
      // The alert link column is hidden as a whole when alerts are off. When alerts are on, each
      // row still carries its own AlertRendered value.
      if(viewAlertLink != null && enableAlert == false){
        viewAlertLink.setRendered(false);
      }

      String viewIterQueryBeanName = pageContext.getParameter("queryBeanName");
      
      
      // The query bean name given on the first request is kept in the session. Later requests
      // without the parameter, including processFormRequest, read it from there.
      if(viewIterQueryBeanName != null){
          pageContext.putSessionValue("queryBeanName", viewIterQueryBeanName);
      }
      else{
         viewIterQueryBeanName = (String) pageContext.getSessionValue(
            "queryBeanName");
      }
      
      OAMessageCheckBoxBean infotileDisplayCB = 
          (OAMessageCheckBoxBean) webBean.findChildRecursive("CustViewDisplayedInTileSimplified");
      OAWebBean row = (OAWebBean)table.getDetail();

      OAMessageCheckBoxBean tableDetailsInfoTileDisplayCB = null;
      
      if(row != null){
        // In accessible mode the detail row is flagged as a list view detail. The checkboxes found
        // below in the detail get client handlers and a disabled state bound per row to the table.
        if(isPopupA11yEnabled){
          row.setAttributeValue("listviewDetail", Boolean.TRUE);
        }
        tableDetailsInfoTileDisplayCB =
            (OAMessageCheckBoxBean)row.findChildRecursive("InfoTileDisplayedInDetail");
        
        OAMessageCheckBoxBean ViewDefaultInDetailCB = 
          (OAMessageCheckBoxBean)row.findChildRecursive("ViewDefaultInDetail"); 
        if(ViewDefaultInDetailCB != null){
          // A click passes the table's name to oaHandleViewDefaultCheckBoxSelection. Whether the
          // checkbox is disabled is computed per row by
          // OADataBoundValueViewDisplayedCheckBoxDisabled.
          ViewDefaultInDetailCB.setOnClick("oaHandleViewDefaultCheckBoxSelection(this, '" + table.getName() + "');");
          ViewDefaultInDetailCB.setAttributeValue(DISABLED_ATTR,
                                                  new OADataBoundValueViewDisplayedCheckBoxDisabled(table));
       }
       OAMessageCheckBoxBean ViewDisplayedInDetailCB =
            (OAMessageCheckBoxBean)row.findChildRecursive("ViewDisplayedInDetail");
         if(ViewDisplayedInDetailCB != null){
          ViewDisplayedInDetailCB.setShortDesc("Display Saved Search");
          ViewDisplayedInDetailCB.setAttributeValue(DISABLED_ATTR,
                                                  new OADataBoundValueViewDisplayedCheckBoxDisabled(table));
         } 

        OAWebBean tableDetailsTL = row.findChildRecursive("viewDetailUpdateTL");

        // The update link in the detail is rendered only in accessible popup mode.
        if(tableDetailsTL != null){
          if(isPopupA11yEnabled){
            tableDetailsTL.setRendered(true);
          }
          else{
            tableDetailsTL.setRendered(false);
          }
        }
        
      }

      boolean infotileViewEnabled = OAQueryUtils.isInfotileViewEnabledForQueryBean(viewIterQueryBeanName, pageContext);

      // Four cases apply. The classic page hides the column checkbox. A popup whose query bean has
      // no info tiles hides both checkboxes. An accessible popup hides the column checkbox and
      // enables the one in the detail. A normal popup hides the detail checkbox and keeps the
      // column one.
      if(infotileDisplayCB != null ){
        if(!isSimplifiedPopup){
          infotileDisplayCB.setRendered(false);
        }
        else if(infotileViewEnabled == false){
          infotileDisplayCB.setRendered(false);
          if(tableDetailsInfoTileDisplayCB != null){
              tableDetailsInfoTileDisplayCB.setRendered(false);
          }
        }
        else if(isPopupA11yEnabled == true){
          infotileDisplayCB.setRendered(false);
          tableDetailsInfoTileDisplayCB.setAttributeValue(DISABLED_ATTR, null);
          
        }
        else{
          tableDetailsInfoTileDisplayCB.setRendered(false);
        }
      }

      OAButtonBean createView =
                (OAButtonBean)table.findChildRecursive("CustTableViewCreate");

      // This suffix is added to the create button. For custRegionCode R1, application id 0 and
      // level 60 it starts as
      // "&custRegionCode=R1&custRegionApplId=0&custAction=create&levelId=60". The shared-region
      // flag, jradRef, CUSTREFIDATTR and "&retainAM=Y&addBreadCrumb=S" follow, and then the helper
      // adds the advanced search and further parameters.
      String jrad_function = "&custRegionCode=" + custRegionCode + '&'
                      + "custRegionApplId" + '=' + custRegionApplId
                      + '&' + "custAction" + '=' 
                      + "create"
                      + '&' + "levelId" + '=' 
                      + levelIdString;

      if ("Y".equals(pageContext.getParameter(
                                "storeViewsOnSharedRegion")))
      {
        jrad_function = jrad_function + "&storeViewsOnSharedRegion=Y";          
        OACustomizationCOHelper.getMElementDocName(pageContext, currentElement); 
      }             
              
      if (jradRef != null && !"".equals(jradRef))
      {
        jrad_function = jrad_function + '&' + "jradRef" + '=' +  jradRef;
      }
              
      if((custRefIdAttr != null) && !("".equals(custRefIdAttr)))
      {
              jrad_function = jrad_function + '&' + "CUSTREFIDATTR" + '=' +  custRefIdAttr;
      }


      jrad_function = OACustomizationCOHelper.appendInqParams(pageContext,
                        OACustomizationCOHelper.appendAdvSearchParams(pageContext,
                          jrad_function + "&retainAM=Y&addBreadCrumb=S"));

      // The suffix begins with '&', so it continues whatever query string the button's declared
      // destination already has.
      createView.setDestination(createView.getDestination() + jrad_function);      

      // Create a "Reset to Default" button for the site (80) level.
      OAButtonBean resetButton =
                (OAButtonBean)webBean.findChildRecursive("ViewResetDefault");

      if (resetButton != null)
      { 
        // The reset button is shown only at level 80. It reuses the create suffix, including
        // custAction=create, on its own declared destination.
        int levelId = levelIdString == null ? 60 : Integer.parseInt(levelIdString);

        if (levelId == 80)
        {     

          resetButton.setRendered(true);
          resetButton.setDestination(resetButton.getDestination() + jrad_function);   
        }
      }
    
      /*----------------------------------------------
        * If a current view id is passed, select that view
        * instead of leaving the first one in the list selected.
        *-----------------------------------------------*/

      String custViewId = pageContext.getParameter("currentViewIdforViewsList");

      // The value has the form "documentName|viewId", the same key setSelectedRow builds for each
      // row. An empty value keeps the default selection.
      if( (custViewId!=null) && (!"".equals(custViewId)) )
      {
        setSelectedRow(pageContext,webBean, custViewId); 
      }
        
      table.prepareForRendering(pageContext);
      pageContext.getPageLayoutBean().prepareForRendering(pageContext);

      if(isSimplifiedPopup){
        // In the popup, default selection moves from the classic column to a radio button in
        // region2. The chosen row is sent in the hidden DefaultOptionFV field, which is added to
        // the table's parent. processFormRequest reads that field as the row's position within
        // CustomTableViewsVO.
        OAFlowLayoutBean childOfTable = (OAFlowLayoutBean)table.findChildRecursive("region2");
         OAManageSavedSearchMessageRadioButtonBean tableDefaultOption = 
          new OAManageSavedSearchMessageRadioButtonBean();
         
        tableDefaultOption.setShortDesc("Default Saved Search");
        childOfTable.addIndexedChild(tableDefaultOption);
        OAFormValueBean defaultOptionFormValueBean = (OAFormValueBean)createWebBean(pageContext, "HIDDEN");
        defaultOptionFormValueBean.setUINodeName("DefaultOptionFV");
        defaultOptionFormValueBean.setID("DefaultOptionFV");
        defaultOptionFormValueBean.setValue(null);

        OAWebBean tableWebBean = (OAWebBean)table.getAttributeValue(PARENT);
        tableWebBean.addIndexedChild(defaultOptionFormValueBean);
        tableDefaultOption.setName("DefaultOption");
        tableDefaultOption.setUINodeName("DefaultOption");
        tableDefaultOption.setOnChange("oaHandleViewDefaultSingleSelection('" + table.getName() + "');");
        tableDefaultOption.setAttributeValue(DISABLED_ATTR,
                                                  new OADataBoundValueViewDisplayedCheckBoxDisabled(table));

        // The popup hides the classic name, description, display and default columns. The
        // simplified columns stand in for them.
        table.findChildRecursive("CustTableViewName").setRendered(false);
        table.findChildRecursive("CustTableViewDesc").setRendered(false);
        table.findChildRecursive("CustViewDisplay").setRendered(false);
        table.findChildRecursive("CustTableViewDefault").setRendered(false);

        OAMessageCheckBoxBean activeSimplifiedCB =
            (OAMessageCheckBoxBean)table.findChildRecursive("CustViewDisplaySimplified");
        activeSimplifiedCB.setShortDesc("Display Saved Search");
        activeSimplifiedCB.setAttributeValue(DISABLED_ATTR,
                                                  new OADataBoundValueViewDisplayedCheckBoxDisabled(table));
        // The table's actions are cleared first. Outside reorder mode, and only when not in
        // accessible mode, a Reorder button is then put in their place.
        table.setTableActions(null);
        
        if (isPopupA11yEnabled) {
          table.setAttributeValue("forceListviewActive", Boolean.TRUE);
          activeSimplifiedCB.setRendered(false);
        }
        
        // savedSearchReorderMode=Y is set when processFormRequest forwards after
        // reorderSavedSearchEvent. That is the only way this render switches the popup into
        // reorder mode.
        boolean isPopupInReorderMode = "Y".equals(pageContext.getParameter("savedSearchReorderMode")) ? true : false;
        
        UINode actions = table.getTableActions();
        OAWebBeanFactory oaWBF = pageContext.getWebBeanFactory();
        
        OASubmitButtonBean okButton = 
          (OASubmitButtonBean)pageContext.getPageLayoutBean().findChildRecursive("ManageSearchOk");
        OASubmitButtonBean cancelButton = 
          (OASubmitButtonBean)pageContext.getPageLayoutBean().findChildRecursive("Cancel");
        
        if(!isPopupInReorderMode) {
          okButton.setRendered(true);
          cancelButton.setRendered(true);
          /* Disable single/multiple slection for mobile layout */
          table.setTableSelection(null);
          
          if (!isPopupA11yEnabled) {
            String id = "reorderSavedSearchBtn";
            
            OAFlowLayoutBean reorderSavedSearchFormBean = 
              (OAFlowLayoutBean)oaWBF.createWebBean(pageContext, "FORM");
            
            OASubmitButtonBean reorderSavedSearchBtn = 
              (OASubmitButtonBean)oaWBF.createWebBean(pageContext, "BUTTON_SUBMIT", null, id);
            reorderSavedSearchBtn.setText("Reorder");
            reorderSavedSearchBtn.setShortDesc("Reorder");
            reorderSavedSearchBtn.setID(id);
            
            String [] partEleIds = { "CustTableViewTable" };
            
            // The Reorder button fires reorderSavedSearchEvent. It refreshes only
            // CustTableViewTable, skips validation and sends isPopupRegion=Y. processFormRequest
            // answers by forwarding to this page in reorder mode.
            FirePartialAction reorderSavedSearchFPA = 
              new FirePartialAction("reorderSavedSearchEvent", true, partEleIds);
            
            Parameter isPopupRegionInReorderMode = new Parameter();
            isPopupRegionInReorderMode.setKey("isPopupRegion");
            isPopupRegionInReorderMode.setValue("Y");
            
            reorderSavedSearchFPA.setParameters(new Parameter[] { isPopupRegionInReorderMode });
            
            reorderSavedSearchFPA.setUnvalidated(true);
            
            reorderSavedSearchBtn.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, reorderSavedSearchFPA);
            
            reorderSavedSearchFormBean.addIndexedChild(reorderSavedSearchBtn);
            table.setTableActions(reorderSavedSearchFormBean);
          }
        }
        else {
          
          //hide all the clutter so this becomes a sole reorder popup
          OAWebBean detailsWebBean = (OAWebBean)table.getDetail();
          if(detailsWebBean != null) {
            detailsWebBean.setRendered(false);
          }
          
          OAWebBean webBean1 = table.findIndexedChild("alertPageLinker");
          if(webBean1 != null) {
            webBean1.setRendered(false);
          }
          webBean1 = table.findChildRecursive("CustViewDeleteSwitcher");
          if(webBean1 != null) {
            webBean1.setRendered(false);
          }
          webBean1 = table.findChildRecursive("CustTableViewDefault");
          if(webBean1 != null) {
            webBean1.setRendered(false);
          }
          webBean1 = table.findChildRecursive("AlertPageLink");
          if(webBean1 != null) {
            webBean1.setRendered(false);
          }
          okButton.setRendered(false);
          cancelButton.setRendered(false);
          
          webBean1 = table.findChildRecursive("region2");
          if(webBean1 != null) {
            webBean1.setRendered(false);
          }
          if(infotileDisplayCB != null) {
            infotileDisplayCB.setRendered(false);
          }
          webBean1 = webBean.findChildRecursive("CustViewDisplaySimplified");
          if(webBean1 != null) {
            webBean1.setRendered(false);
          }
          
          String id = "reorderDoneBtn";
          
          //create done button for reorder popup
          OAFlowLayoutBean reorderDoneSavedSearchFormBean = 
            (OAFlowLayoutBean)oaWBF.createWebBean(pageContext, "FORM");
          
          // Done and Reset both fire reorderSavedSearchDoneEvent. They differ only in the argument
          // they pass to handleSaveSearchReorderDone. On the server, a session value
          // savedSearchDisplayOrder of "RESET" is treated as clearing the stored order, both in
          // processFormRequest and in addRowsForLevelValue.
          OASubmitButtonBean reorderDoneSavedSearchBtn = 
            (OASubmitButtonBean)oaWBF.createWebBean(pageContext, "BUTTON_SUBMIT", null, id);
          reorderDoneSavedSearchBtn.setText("Done");
          reorderDoneSavedSearchBtn.setShortDesc("Done with reorder saved searches");
          reorderDoneSavedSearchBtn.setOnClick("handleSaveSearchReorderDone(false);");
          reorderDoneSavedSearchBtn.setID(id);
          
          String [] partEleIds = { "CustTableViewTable" };
          
          FirePartialAction reorderSavedSearchFPA = 
            new FirePartialAction("reorderSavedSearchDoneEvent", true, partEleIds);
          reorderSavedSearchFPA.setUnvalidated(true);
          
          Parameter isPopupRegionInReorderMode = new Parameter();
          isPopupRegionInReorderMode.setKey("isPopupRegion");
          isPopupRegionInReorderMode.setValue("Y");
          
          Parameter[] params = { isPopupRegionInReorderMode };
          
          reorderSavedSearchFPA.setParameters(params);
          
          reorderDoneSavedSearchBtn.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, reorderSavedSearchFPA);
          reorderDoneSavedSearchFormBean.addIndexedChild(reorderDoneSavedSearchBtn);
          
          
          //create save reset button for reorder popup
          OASubmitButtonBean reorderResetSavedSearchBtn = 
              (OASubmitButtonBean)oaWBF.createWebBean(pageContext, "BUTTON_SUBMIT", null, "reset_"+id);
          reorderResetSavedSearchBtn.setText("Reset");
          reorderResetSavedSearchBtn.setShortDesc("Reset saved searches order to default");
          reorderResetSavedSearchBtn.setOnClick("handleSaveSearchReorderDone(true);");
          reorderResetSavedSearchBtn.setID(id);
          
          String [] partEleIdssRollBack = { "CustTableViewTable" };
          
          FirePartialAction reorderResetSavedSearchFPA = 
            new FirePartialAction("reorderSavedSearchDoneEvent", true, partEleIdssRollBack);
          reorderResetSavedSearchFPA.setUnvalidated(true);
          reorderResetSavedSearchFPA.setParameters(params);
          
          reorderResetSavedSearchBtn.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, reorderResetSavedSearchFPA);
          
          reorderDoneSavedSearchFormBean.addIndexedChild(reorderResetSavedSearchBtn);
          
          table.setTableActions(reorderDoneSavedSearchFormBean);
          
          //add action to button
          actions = table.getTableSelection();
          
          if(actions != null) {
            OASingleSelectionBean singleSelectionBean = 
              (OASingleSelectionBean)actions;
            
            singleSelectionBean.removeIndexedChild(1);
            
            //add two buttons for up and down order
            OAButtonBean upSavedSearchOrderBtn = 
              (OAButtonBean)oaWBF.createWebBean(pageContext, "BUTTON", null, "moveUpBtn");
            upSavedSearchOrderBtn.setText("Move Up");
            upSavedSearchOrderBtn.setOnClick("handleSavedSearchReorderMoveUp(event); return false;");
            upSavedSearchOrderBtn.setShortDesc("Move selected saved search up");
            upSavedSearchOrderBtn.setCSSClass("p_SwabuttonDisabled");
            
            OAButtonBean downSavedSearchOrderBtn = 
              (OAButtonBean)oaWBF.createWebBean(pageContext, "BUTTON", null, "moveDownBtn");
            downSavedSearchOrderBtn.setText("Move Down");
            downSavedSearchOrderBtn.setOnClick("handleSavedSearchReorderMoveDown(event); return false;");
            downSavedSearchOrderBtn.setShortDesc("Move selected saved search down");
            downSavedSearchOrderBtn.setCSSClass("p_SwabuttonDisabled");
            
            OAButtonSpacerBean buttonSpacerBean = new OAButtonSpacerBean();
            buttonSpacerBean.setHeight("5");
            
            singleSelectionBean.setAttributeValue("reorderRowSelection", Boolean.TRUE);
            singleSelectionBean.addIndexedChild(upSavedSearchOrderBtn);
            singleSelectionBean.addIndexedChild(buttonSpacerBean);
            singleSelectionBean.addIndexedChild(downSavedSearchOrderBtn);
            table.setTableSelection(null);
            table.setTableSelection(singleSelectionBean);
          }
         
        }
        
        table.setVerticalGridLinesDisplayed(true);
        
        // Every column present at this point gets a header format with cellNoWrapFormat=TRUE. The
        // array is sized by the current child count, so a column added later would have no entry.
        DictionaryData[] colDictinoryArray = new DictionaryData[table.getIndexedChildCount()];
        
        for(int index = 0; index < table.getIndexedChildCount(); index++) {
          DictionaryData dd = new DictionaryData();
          dd.put("cellNoWrapFormat", Boolean.TRUE);
          colDictinoryArray[index] = dd;
        }
        
        ArrayDataSet dataSet = new ArrayDataSet(colDictinoryArray);
        table.setAttributeValue(COLUMN_HEADER_FORMATS_ATTR, dataSet);
       
        // The delete icon image depends on accessible mode. The disabled delete and update icons
        // further down get an image source in both modes.
        if (isPopupA11yEnabled) {
          ((OAImageBean)table.findChildRecursive("CustViewDeleteEnabled")).setAttributeValue(SOURCE_ATTR, "/OA_MEDIA/deleteicon_enabled.gif");
        }
        else {
          ((OAImageBean)table.findChildRecursive("CustViewDeleteEnabled")).setAttributeValue(SOURCE_ATTR, "/OA_HTML/cabo/images/alta/close_ena.png");
        }
        
        String confirmMessageTitle = pageContext.getMessage("FND",
                  "FND_MESSAGE_TYPE_WARNING",
                  null
                   );
        
        String yesText = pageContext.getMessage("FND",
                                            "FND_DIALOG_YES_DESC", null);
        String noText = pageContext.getMessage("FND",
                                            "FND_DIALOG_NO_DESC", null);
        // The query bean name is escaped because it goes inside a JavaScript string literal. It
        // makes the id of the manage saved search popup element in the top window.
        String scriptQueryBeanName = SavedSearchAlertCreateCO.escapeJavaScriptString(viewIterQueryBeanName);
        // The template calls showMessageBox as a warning, with the title text, the literal
        // "&WARNINGMSGTOKEN" as the message argument, oahandleDeleteViewClick as the callback, and
        // the Yes and No labels. OADataBoundValueViewDeleteIconOnClick gets the template, the
        // table and the icon bean and produces each row's onclick.
        String script = "showMessageBox("+
          "window.top.document.getElementById(\"popupmanageSavedSearchPopup_"+scriptQueryBeanName+"\")," + 
          "window.top.document.getElementById(\"popupmanageSavedSearchPopup_"+scriptQueryBeanName+"\") , " + 
          "\"WARNING\"," +
          "\"" + confirmMessageTitle + "\"," +
          "\"" + "&WARNINGMSGTOKEN" + "\", " +
          "oahandleDeleteViewClick, false,null,'"+
          yesText + "','"+
          noText + "'" +
          ");" +
          "return false;";
        
         ((OAImageBean)table.findChildRecursive("CustViewDeleteEnabled")).setAttributeValue(ON_CLICK_ATTR,
                                                 new OADataBoundValueViewDeleteIconOnClick(
                                                  script, 
                                                  table,
                                                  ((OAImageBean)table.findChildRecursive("CustViewDeleteEnabled"))));
        
        ((OAImageBean)table.findChildRecursive("CustViewDeleteDisabled")).setAttributeValue(SOURCE_ATTR, "/OA_HTML/cabo/images/skyros/t.gif");
        ((OAImageBean)table.findChildRecursive("CustViewUpdateDisabled")).setAttributeValue(SOURCE_ATTR, "/OA_HTML/cabo/images/skyros/t.gif");
        
        
        String shortDesc = pageContext.getMessage("FND","FND_QBMANAGESRCH_TABLE_TITLE",null);
        table.setShortDesc(shortDesc);//shortdesc- used by screen readers.
        table.setSummary(shortDesc);
     
        // The returned array holds three URL-encoded strings in a fixed order: empty name,
        // duplicate name, OK label. Both editable name fields get the same array through
        // OABoundValueManageSavedSearchOnChange.
        String[] errorMessagesArray = getErrorMessages(pageContext);
        
        
        OAMessageTextInputBean manageViewTextInputBean = 
            (OAMessageTextInputBean)table.findChildRecursive("CustTableViewNameEditable");
        manageViewTextInputBean.setAttributeValue(ON_CHANGE_ATTR,
                      new OABoundValueManageSavedSearchOnChange(manageViewTextInputBean, errorMessagesArray, scriptQueryBeanName));
        
        OAMessageTextInputBean tableDetailsEditViewName  = 
          (OAMessageTextInputBean)table.findChildRecursive("ViewNameEditInDetail");
        if(tableDetailsEditViewName != null){
          tableDetailsEditViewName.setAttributeValue(ON_CHANGE_ATTR,
                        new OABoundValueManageSavedSearchOnChange(tableDetailsEditViewName, errorMessagesArray, scriptQueryBeanName));
        }

        // The user and seeded views come from OAQueryUtils and are written into page scripts
        // below. A null or empty array writes no script at all.
        CustomizationView [] customizationViewArray = 
                    OAQueryUtils.getAllUserViews(pageContext, webBean);
        CustomizationView [] interCustomizationViewArray = 
                    OAQueryUtils.getAllSeededViews(pageContext, webBean);


        //get view names for making check -- START

        if(customizationViewArray != null && customizationViewArray.length > 0){
          // This builds the script "var userViews=['id:encodedName',...];". Each entry is the view
          // id, a colon and the UTF-8 URL-encoded name. The list keeps a trailing comma before the
          // closing bracket.
          ScriptBean viewNames = new ScriptBean();
          StringBuilder viewNamesBuilderString = 
              new StringBuilder("var userViews="+"[");
          for(CustomizationView view : customizationViewArray){
            final String VIEW_ID = "'";
            if(view != null){
              viewNamesBuilderString = 
                  viewNamesBuilderString.append(VIEW_ID+view.getID()+":");
            }
            viewNamesBuilderString = 
                viewNamesBuilderString.append(OAUrl.encode(pageContext,view.getName(), "utf-8")+"'"+",");
          }

          viewNamesBuilderString = viewNamesBuilderString.append("];");
          viewNames.setText(viewNamesBuilderString.toString());

          stackLayout.addIndexedChild(viewNames);
        }

        if(interCustomizationViewArray != null && interCustomizationViewArray.length > 0){
          // The seeded list "var seededViews=[...]" holds only the encoded names. Null entries are
          // skipped.
          ScriptBean interViewNames = new ScriptBean();
          StringBuilder interviewNamesBuilderString = 
              new StringBuilder("var seededViews="+"[");
          for(CustomizationView view : interCustomizationViewArray){

            if(view != null){
              interviewNamesBuilderString = 
                  interviewNamesBuilderString.append("'"+OAUrl.encode(pageContext,view.getName(), "utf-8")+"'"+",");
            }

          }

          interviewNamesBuilderString = interviewNamesBuilderString.append("];");
          interViewNames.setText(interviewNamesBuilderString.toString());

          stackLayout.addIndexedChild(interViewNames);
        }

        //get view names for making check -- END

      }
      else
      {
        // The classic page has no detail rows and no simplified columns. The name column becomes
        // the row header.
        table.setDetail(null);
        table.findChildRecursive("CustTableViewNameSimplified").setRendered(false);
        table.findChildRecursive("CustViewDisplaySimplified").setRendered(false);
        table.findChildRecursive("region2").setRendered(false);
        table.setRowHeaderColumn("CustTableViewName");
      
      }
    // The update, delete and alert columns are given the icon button format in both modes, and
    // region2 gets it only in the popup. The indexes are looked up by child name in the table.
    DataObjectList table1 = table.getColumnFormats();
    int updIndex      = pageContext.findChildIndex(table, "CustViewUpdateSwitcher");
    int delIndex      = pageContext.findChildIndex(table, "CustViewDeleteSwitcher");
    int editButtonIndex = pageContext.findChildIndex(table, "region2");
    int alertNavIndex = pageContext.findChildIndex(table, "alertPageLinker");
         
    DictionaryData updData  = (DictionaryData)table1.getItem(updIndex);
    DictionaryData delData  = (DictionaryData)table1.getItem(delIndex);
    DictionaryData editDataInSimpleMode = (DictionaryData)table1.getItem(editButtonIndex);
    DictionaryData alertIcon = (DictionaryData)table1.getItem(alertNavIndex);
    
    updData.put("columnDataFormat", "iconButtonFormat");
    delData.put("columnDataFormat", "iconButtonFormat");
    alertIcon.put("columnDataFormat", "iconButtonFormat");
    
    if(isSimplifiedPopup){
      editDataInSimpleMode.put("columnDataFormat", "iconButtonFormat");
    }

    // These transaction transient values are cleared on every render, popup or not. The last one
    // is keyed by ADV_SEARCH_BEAN_METADATA joined with the region code and application id.
    pageContext.putTransactionTransientValue(
        "customizationInfoKey", null);
    pageContext.putTransactionTransientValue(
        "regionInfoKey", null);
    pageContext.putTransactionTransientValue(
        "regionItemInfoKey", null);
    pageContext.putTransactionTransientValue(
        ADV_SEARCH_BEAN_METADATA + custRegionCode + custRegionApplId, null);
 
      
    if (isSimplifiedPopup)
    {
      // The popup's title was already set on the root bean and through OAQueryUtils, so the page
      // layout title is cleared here.
      pageContext.getPageLayoutBean().setTitle(null);        
    }
  }


  /**
   * Returns true when the view has no concurrent request id for this local reference. Otherwise it
   * builds the program name from the session alert metadata and returns false while any request
   * for that program is still active. The caller must put the selected view id and local reference
   * into that metadata first, because the name is derived from them.
   */
  public boolean canWeAllowNewAlert(String localReference, CustomizationView view,  OAPageContext pageContext)
  {
  
     String requestId = view.getAttribute(localReference,SavedSearchAlertUtils.JRAD_CP_REQUEST_ID);
     if(requestId == null || "".equals(requestId))
             return true;
     else
     {
         // Now check if the existing requests are in active/pending/in-active state.

         SavedSearchAlertInputMetaData savedSearchAlerINPUTVO = SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);

         String requestProgramName  = SavedSearchAlertUtils.getUniqueConcurrentRequestProgramName(savedSearchAlerINPUTVO.getSelectedViewID(),savedSearchAlerINPUTVO.getRootRegionCode(),savedSearchAlerINPUTVO.getLocalReference(),pageContext);
         Vector activeRequests = SavedSearchAlertUtils.getAllConcurrentRequestsActiveForCurrentRequest(requestProgramName,pageContext);
    
         // A null or empty list of requests means nothing is still running, so a new alert can be
         // created.
         if(activeRequests!=null && activeRequests.size() !=0 )
         {
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                        pageContext.writeDiagnostics("FND","There are some pending/in-active/running requests for Program ID : "+requestId,OAFwkConstants.STATEMENT);
                        pageContext.writeDiagnostics("FND","Following are the  pending/in-active/running requests : "+activeRequests,OAFwkConstants.STATEMENT);
                }
              return false;
         }
          else
              return true;
    }
  }

  /**
   * evtSrcRowIdx is an index within the current range of viewObject. The row's ViewId finds the
   * view in doc. The method returns without redirecting when the index is missing, doc is null, or
   * the view is not in doc. The parameter argument receives custRegionApplId from the callers.
   */
  public void handleSavedSearchAlertNavigation(OAPageContext pageContext, OAWebBean webBean, OAViewObject viewObject, String localReference, CustomizationDoc doc, String parameter)
  {
              String srcRowIdx = pageContext.getParameter("evtSrcRowIdx");

                if (srcRowIdx != null && doc != null) 
                {
                  OARow row = (OARow) viewObject.getRowAtRangeIndex(Integer.parseInt(srcRowIdx));

                  // Retrive the view attributes
                  String viewId = (String) row.getAttribute("ViewId");
                  CustomizationView view = doc.findView(viewId);

                  if(view == null)
                       return;
                  String jrad_region = pageContext.getParameter("jradRef");

                  SavedSearchAlertInputMetaData savedSearchAlerINPUTVO = SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);

                  String viewNameSimplified = (String)row.getAttribute("ViewNameSimplified");                    
                   
                  // The session metadata is updated before canWeAllowNewAlert runs, because that
                  // method builds the program name from these same values.
                  savedSearchAlerINPUTVO.setSelectedViewID(viewId);
                  savedSearchAlerINPUTVO.setSelectedViewName(viewNameSimplified);
                  savedSearchAlerINPUTVO.setLocalReference(localReference);

                  // With no active request the user goes to the create alert page. Otherwise they
                  // go to the manage page for the request id stored on the view.
                  if(canWeAllowNewAlert(localReference,view,pageContext))
                  {
                    pageContext.setRedirectURL(SavedSearchAlertUtils.getCreateSavedSearchAlertPGNavigationLink(pageContext,jrad_region,viewId, parameter));
                  }
                  else
                  {
                        // Get Request ID
                        String requestID = view.getAttribute(localReference,SavedSearchAlertUtils.JRAD_CP_REQUEST_ID);
                        pageContext.setRedirectURL(SavedSearchAlertUtils.getManagedSavedSearchAlertPGNavigationLink(pageContext,jrad_region,viewId,requestID, parameter));
                  }
                }
  }

  public boolean isSavedSearchAlertLinkClicked(OAPageContext pageContext)
  {
     String eventName = pageContext.getParameter("event");

     // The alert link reports itself through the generic event parameter. Comparing against the
     // SavedSearchAlertUtils constant keeps the event name in one place.
     if(SavedSearchAlertUtils.SAVED_SEARCH_ALERT_ICON_CLICK_EVENT_NAME.equals(eventName))
       return true;

     return false;
  }

  /**
   * Handles the posted form. The table events turn into redirects or forwards. The save block then
   * runs on Cancel, Apply, OK, popup delete or an alert click, and writes row values into the
   * documents at level 80 or 60.
   */
  public void processFormRequest(
    OAPageContext pageContext,
    OAWebBean       webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Any non-null Simplified value counts as popup mode here. processRequest requires the exact
    // value "Y".
    boolean isSimplifiedPopup =
      (pageContext.getParameter("Simplified") != null) ? true:false;
    if (isSimplifiedPopup)
    {
       this._getRequest(pageContext).setAttribute("isPopupRegion", "Y");
    }


    String custViewsTableEvent = pageContext.getParameter("custViewsTableEvent");
    String event = pageContext.getParameter("event");
    boolean isDelete = false;
    // Delete is handled in place only in the popup. On the classic page it redirects to the delete
    // page further down.
    isDelete = ((custViewsTableEvent!=null) && "Delete".equals(custViewsTableEvent) &&isSimplifiedPopup) ? true:false;
      
    int rangeStartSaved = 0;
    int rangeSizeSaved =0 ;
    // Save the pageLayout bean in every round trip
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    if (pageLayout != null)
    {
         // The page layout bean is saved on every round trip, before any event is handled.
         pageContext.savePageLayout(pageLayout);
    }

    MDSContext mdsContext = pageContext.getMDSContext();

    String jradRef   =       pageContext.getParameter("jradRef");
    // && binds tighter than ||, so this branch runs when custViewsTableEvent is "Update" or when
    // event is "updatePopup".
    if((custViewsTableEvent != null) && (custViewsTableEvent.equals("Update")) || ((event!=null) && (event.equals("updatePopup"))))
    {
      this.redirectWithAction(pageContext, webBean, jradRef, "CustomJRADViewUpdatePage", "update");
    }
    else if((event != null) && (event.equals("reorderSavedSearchEvent"))) {
      // The forward keeps the application module (retainAM=true) and sets the two parameters.
      // processRequest reads savedSearchReorderMode, and addRowsForLevelValue reads
      // redirectFromReorder. The popup flag is passed again so the forwarded page stays a popup.
      HashMap hm = new HashMap();
      hm.put("savedSearchReorderMode", "Y");
      hm.put("redirectFromReorder", "N");
      if(isSimplifiedPopup) {
        hm.put("isPopupRegion", "Y");
      }
      pageContext.forwardImmediatelyToCurrentPage(hm, true, "S");
    }
    else if((event != null) && (event.equals("reorderSavedSearchDoneEvent"))) {
      // Leaving reorder mode sets redirectFromReorder=Y. That makes addRowsForLevelValue take the
      // new order from the session instead of from the stored user view.
      pageContext.removeParameter("savedSearchReorderMode");
      HashMap hm = new HashMap();
      hm.put("savedSearchReorderMode", "N");
      hm.put("redirectFromReorder", "Y");
      if(isSimplifiedPopup) {
        hm.put("isPopupRegion", "Y");
      }
      pageContext.forwardImmediatelyToCurrentPage(hm, true, "S");
    }
    else if( pageContext.getParameter ("CustTableViewDuplicate") != null )
    {
        // getSelectedRow throws FND_CUST_VIEWS_NO_SELECTION when no row has SelectFlag Y. With
        // views stored on a shared region, a view from the table's own document has no
        // JradViewSource and may not be duplicated.
        OARow row = this.getSelectedRow(pageContext, webBean);
        String jradViewSource = (String) row.getAttribute("JradViewSource");

        if ("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")) && 
            (jradViewSource == null || jradViewSource.equals("")))
            {
              String viewName = (String) row.getAttribute("ViewName");
              MessageToken[] tokens = { new MessageToken("VIEW_NAME", viewName)}; 
              throw new OAException("FND", "FND_CANNOT_DUPLICATE_VIEW", tokens, OAException.ERROR, null);
            }
          
        this.redirectWithAction(pageContext, webBean, jradRef, "CustomJRADViewUpdatePage", "duplicate");
    }
    else if((custViewsTableEvent != null) && (custViewsTableEvent.equals("Delete")) && !isDelete)
    {
      this.redirectWithAction(pageContext, webBean, jradRef, "CustomJRADViewsDeletePage", "delete");
    }
    
    // Each action button is recognised by its own parameter being present in the post.
    boolean isCancel = (pageContext.getParameter("Cancel") != null) ?
                                              true : false;
    boolean isApply = (pageContext.getParameter("Apply") != null) ?
                                              true : false;
    boolean isOk = (pageContext.getParameter("ManageSearchOk") != null) ?
                                              true : false;
    String viewIterQueryBeanName = (String)pageContext.getSessionValue("queryBeanName");
    
    boolean isInfoTileMarkerForSelectedViewIter = false;
    
    if(viewIterQueryBeanName != null){
      isInfoTileMarkerForSelectedViewIter = OAQueryUtils.isInfotileViewEnabledForQueryBean(viewIterQueryBeanName, pageContext);
    }
    
    
    // Cancel only redirects back. The other triggers go through the save block first, and then
    // each ends its own way.
    if(isCancel || isApply || isOk || isDelete || isSavedSearchAlertLinkClicked(pageContext))
    {
 
        // The return URL is the saved page hierarchy URI. Failing that, it is the
        // returnToQueryBean session value, keyed by jradRef, ":" and the application id; for
        // jradRef "/x/RN" and id "0" the key is "/x/RN:0returnToQueryBean". When neither exists
        // the user is sent to a dialog page: a navigation error if back navigation fired,
        // otherwise a state loss error.
        String pageHierarchyURI = (String) pageContext.getSessionValue("pageHierarchyURI");

      String custRegionApplId  = pageContext.getParameter("custRegionApplId");

      StringBuffer sb = new StringBuffer();
      if(pageHierarchyURI != null )
      {
              sb.append(pageHierarchyURI).append("&retainAM=Y&addBreadCrumb=S");
      }
      else
      {
        String returnToQueryBean = (String) pageContext.getSessionValue(jradRef +":" + custRegionApplId + "returnToQueryBean");
        if(returnToQueryBean == null || "".equals(returnToQueryBean.trim())){
          if(pageContext.isBackNavigationFired(true)){//means out of toolbar action was initiated.
            pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
          }
          else {
            pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));  
          }
        }
          String source = "PersonalizationParamUser";       
          sb.append(returnToQueryBean)
            .append("&")
            .append("PersonalizationParam")
            .append("=")
            .append(source)
            .append("&retainAM=Y&addBreadCrumb=S");
        }

  

        if(isCancel)
        {
           pageContext.redirectImmediately(sb.toString(), true,"S");
           pageContext.putParameter("REDIRECT_FROM_PERSONALIZE_SAVED_SEARCH",Boolean.TRUE);          
        }
        else
        {

              String levelIdString     =
                      pageContext.getParameter("levelId");

              int levelId = (levelIdString == null ? 60 :
                      Integer.parseInt(levelIdString));
              
              // Only levels 80 and 60 write to documents. For any other level the posted changes
              // are dropped, and the method goes straight to the closing redirect or script.
              boolean validLevel = (levelId == 80) || (levelId == 60);
              
              String viewIdParamFromUrl = pageContext.getParameter("viewId"); 
              if(validLevel)
              {
                  String levelValueString = null;
                  // At level 80 the documents belong to the seededdeveloper layer when the
                  // FND_PERSONALIZATION_SEEDING_MODE profile is Y, and otherwise to
                  // seededcustomer. At level 60 the layer value is the current user's id.
                  if (levelId == 80)
                  {
                      // Might be seededdeveloper or seededcustomer.
                     if ("Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE")))
                       levelValueString = "seededdeveloper";
                     else
                       levelValueString = "seededcustomer";
                  }
                  else
                  {
                      levelValueString = Integer.toString(pageContext.getApplicationModule(webBean).getOADBTransaction().getUserId());
                  
                  }


                  String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");
                  MElement refElement = null;   // for inlined regions: region containing form
                  MElement currentElement = null; // jradRef of the requested table

                  refElement = getMElement(mdsContext, refElement, jradRef);
                  currentElement = refElement;
                                     
                  if((custRefIdAttr != null) && !("".equals(custRefIdAttr)) && !("null".equals(custRefIdAttr)))
                  {
                    currentElement = getMElement(mdsContext, refElement, custRefIdAttr);
                  }

                  // The literal "null" is turned into a real null only after element resolution.
                  // Later removeDefault calls receive custRefIdAttr in this form.
                  if ("null".equals(custRefIdAttr))
                    custRefIdAttr=null;                  

                  /*-------------------------------------------------------------------------------------------*
                   * Since the table might be in any level we have to do some more effort to find out the  
                   * document in which the view is getting updated. It may be the document in which the
                   * table component is defined or any document that has inherited it.                              
                   *------------------------------------------------------------------------------------------*/
                  CustomizationManagerFactory factory =  CustomizationManagerFactory.sharedInstance();
                  String jradDocName = currentElement.getDocumentReference(mdsContext);
                  String localReference = currentElement.getLocalRef(mdsContext);
                  CustomizationManager manager = factory.getManager();
                  CustomizationDoc doc = null;
                  // create a customizationContext - we can use the same customization context for any MDS operations
                  CustomizationLayer [] list = 
                           { 
                              new CustomizationLayer("site", "0"), 
                              new CustomizationLayer("user", levelValueString)
                          };
                                    
                          // The context stacks the site layer "0" under the chosen user layer. The
                          // same context is used to find, save and release every document in this
                          // block.
                          mdsContext.setCustomizationContext(new CustContextImpl(list));       
                          doc = manager.findDoc(mdsContext,jradDocName, "user", levelValueString);
                          
                          /* If we are coming from the table Alerts linker then we need to navigate to create/update/delete Alert 
                           */
                          if(isSavedSearchAlertLinkClicked(pageContext)){
                             // After an alert click, navigation replaces the row write-back for
                             // this document. The document is still saved below.
                             handleSavedSearchAlertNavigation(pageContext, webBean, (OAViewObject)pageContext.getRootApplicationModule().findViewObject("CustomTableViewsVO"),localReference, doc, custRegionApplId);                             
                          }
                          else if (doc != null && !isDelete)
                          {

                              /*-----------------------------------------------------------------------*
                               * Process all the rows in the table to check if any of the attributes    
                               * are changed. If so then set them to the doc.                     
                               *-----------------------------------------------------------------------*/
                             
                              OAViewObject viewObject = 
                                  (OAViewObject)pageContext.getRootApplicationModule().findViewObject("CustomTableViewsVO");
                              
                              
                              // Apply keeps the current range because reset and the full scan
                              // below move it. The saved start and size are put back after the
                              // save.
                              if(isApply)//means part of rowset is available for population.
                              {
                                  rangeStartSaved = viewObject.getRangeStart();
                                  rangeSizeSaved = viewObject.getRangeSize();
                              }
                              
                              viewObject.reset();

                              /*-------------------------------------------------------------*
                               * Save view display order from client to server            
                               * "RESET" is for reset to default.
                               * If the value is not specified then it means that the display     
                               * order is not yet set and saved values are kept unchanged.  
                               *-------------------------------------------------------------*/
                              
                              String displayOrder = 
                                  (String) pageContext.getSessionValueDirect("savedSearchDisplayOrder");
                              
                              // A reorder leaves the new order in the session. It is used once and
                              // removed. "RESET" becomes null, which clears the stored order. The
                              // order is kept on the table's _UserView, which is created if it
                              // does not exist, under the query region id of currentElement.
                              if(displayOrder != null)
                              {
                                  pageContext.removeSessionValueDirect("savedSearchDisplayOrder");
                                  
                                  CustomizationView userView = getRichTableViewFromCurrentDoc(doc,localReference, true);
                                  
                                  if(userView != null)
                                  {
                                      if("RESET".equals(displayOrder))
                                        displayOrder = null;                                      
                                      
                                      userView.setAttribute(OACustomizationCOHelper.findQueryRegionId(pageContext, currentElement),
                                                               "savedSearchDisplayOrder", displayOrder);
                                  }                              
                              }
                              
                              // defaultValue turns to 1 the first time a popup row finds a
                              // non-empty DefaultOptionFV. At that moment the old default is
                              // removed once. rowIndex counts every row, skipped ones too, so it
                              // matches the position the client sent. For DefaultOptionFV "2",
                              // rows 0 and 1 get DefaultOption N and row 2 gets Y and becomes the
                              // document's default.
                              int defaultValue=0;
                              int defaultRowIndex = -1;
                              int rowIndex = 0;

                              StringBuffer enabledInfoTileIds = new StringBuffer();
                              
                              while(viewObject.hasNext())
                              {
                                  OARow row = (OARow)viewObject.next();

                                  // Retrive the view attributes
                                  String hiddenId = (String) row.getAttribute("ViewId");
                                    String displayed = null;
                                    String viewDesc = null;
                                    String viewNameSimplified = null;
                                    oracle.jbo.domain.Number rowCount = null;


                                  // In the popup, name, description, row count and display state
                                  // all come from the simplified attributes. A missing display
                                  // value counts as "Yes". The classic page only sends
                                  // ViewDisplayed, so the other values stay null and are not
                                  // written.
                                  if (isSimplifiedPopup)
                                  {
                                          String defaultFlag = pageContext.getParameter("DefaultOptionFV");
                                          if(defaultValue == 0 && (defaultFlag != null) && !("".equals(defaultFlag)))
                                          {
                                              defaultValue = 1;
                                              defaultRowIndex = Integer.parseInt(defaultFlag);
                                              doc.removeDefault(jradRef);
                                          }

                                    String CustTableViewNameEditableSimplified = (String) row.getAttribute("ViewNameEditableSimplified");
                                    viewNameSimplified = (String)row.getAttribute("ViewNameSimplified");
                                    viewDesc = (String)row.getAttribute("ViewDescription");
                                    rowCount = (oracle.jbo.domain.Number)row.getAttribute("ViewRowCount");
                                    
                                    String simpleDisplay = (String)row.getAttribute("ViewDisplayedSimplified");
                                    if (simpleDisplay !=null)
                                        displayed = simpleDisplay;
                                    else
                                    displayed = "Yes";
                                  }
                                  else
                                  {
                                        displayed =
                                      (String) row.getAttribute("ViewDisplayed");

                                  } 
                                  /*
                                   *  Rows of inherited docs are processed only
                                   *  in the simplified popup here.
                                   */
                                  
                                  String jradViewSource =
                                      (String) row.getAttribute("JradViewSource");

                                  // Rows with a JradViewSource belong to inherited documents. The
                                  // classic page skips them here and handles them in the
                                  // inheritance loop below. The popup also looks them up in this
                                  // document.
                                  if ((jradViewSource == null) ||
                                        (isSimplifiedPopup))
                                  {

                                      CustomizationView view = doc.findView(hiddenId);

                                      boolean isCCAC = false;
                                      
                                      if(view != null)
                                      {
                                        String viewName = view.getName();
                                        // A view whose name ends in "_UserView" holds settings,
                                        // not a saved search, so its row values are never written
                                        // into it.
                                        if(viewName != null && viewName.endsWith("_UserView"))
                                          isCCAC = true;
                                      }
                                      
                                      if((view != null) && !isCCAC)
                                      {

                                          if (displayed != null)
                                          {
                                              // Only "Yes" and "No" change the active flag. Any
                                              // other value leaves the view as it was.
                                              if ("Yes".equals(displayed))
                                                  view.setActive(true);
                                              else if ("No".equals(displayed))
                                                  view.setActive(false);
                                          }
 
                                          if (viewNameSimplified != null)
                                          {
                                              view.setName(viewNameSimplified);
                                          }
                                          
                                          if (viewDesc !=null && !"".equals(viewDesc))
                                          {
                                              view.setDescription(viewDesc);
                                          }                                        
                                          
                                          if (rowCount !=null)
                                          {
                                              // The row count is stored as the view's BLOCK_SIZE
                                              // attribute on its component reference, written as a
                                              // decimal string. intValue drops any fraction, so
                                              // 25.7 is stored as "25".
                                              view.setAttribute(
                                               view.getComponentRef(),
                                               BLOCK_SIZE_ATTR.getAttributeName(), 
                                               Integer.toString(rowCount.intValue()));
                                          }
                                          if(defaultValue==1)
                                          {
                                            if(rowIndex!=defaultRowIndex){
                                            row.setAttribute("DefaultOption", "N");
                                              doc.removeDefault(custRefIdAttr);
                                            }
                                            else{
                                              row.setAttribute("DefaultOption", "Y");
                                              doc.makeDefault(view);
                                            }
                                          }

                                          // The per-view tileenabled flag is written only when the
                                          // query bean uses info tiles. It is keyed by the table's
                                          // local reference.
                                          if(isInfoTileMarkerForSelectedViewIter){
                                            String isViewInfoTile = (String)row.getAttribute("ViewDisplayedInTileSimplified");
                                            if("Yes".equals(isViewInfoTile)){
                                               view.setAttribute(localReference, "tileenabled", "true");
                                             }
                                            else{
                                              view.setAttribute(localReference, "tileenabled", "false");
                                            }
                                         }
                                      }   
                                      // retain tile enabled seeded saved searches even when they are unchanged
                                      else if("Y".equals(((String) row.getAttribute("SeededCustomization"))) && "Yes".equals((String)row.getAttribute("ViewDisplayedInTileSimplified")) ) {
                                          enabledInfoTileIds.append( hiddenId ).append("$|");
                                      }
 
                                    }
                                  rowIndex++;
                              }

                              // The collected ids, or "NONE" when there are none, go on the user
                              // view under tileEnabledSavedSearches. With "NONE", every seeded row
                              // is switched off as a tile on the next render.
                              if(enabledInfoTileIds.toString().length() > 0) {
                                  CustomizationView userView = getRichTableViewFromCurrentDoc(doc,localReference, true);
                                  if(userView != null)
                                  {
                                      userView.setAttribute(OACustomizationCOHelper.findQueryRegionId(pageContext, currentElement),
                                                               "tileEnabledSavedSearches", enabledInfoTileIds.toString());
                                  } 
                              }
                              else {
                                  CustomizationView userView = getRichTableViewFromCurrentDoc(doc,localReference, true);
                                  if(userView != null)
                                  {
                                      userView.setAttribute(OACustomizationCOHelper.findQueryRegionId(pageContext, currentElement),
                                                               "tileEnabledSavedSearches", "NONE");
                                  } 
                              }
                              
                          }   
                          else if( (doc != null ) && isDelete)
                          {
                                  // A popup delete finds the view by the viewId request parameter,
                                  // not by a selected row. If an alert request id is stored on the
                                  // view, that concurrent request is cancelled through the session
                                  // metadata before the view is deleted.
                                  CustomizationView view = doc.findView(viewIdParamFromUrl);
                                  if(view != null)
                                  {
                                    /* Check the viewID and if any alerts are created then cancel them through a concurrent 
                                     * request and delete them from the Alert Repository
                                     */
                                      String requestId = view.getAttribute(localReference,SavedSearchAlertUtils.JRAD_CP_REQUEST_ID);
                                     
                                     if(requestId != null && !"".equals(requestId))
                                     {
                                         SavedSearchAlertInputMetaData savedSearchAlerINPUTVO = SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);
                                         savedSearchAlerINPUTVO.setSelectedViewID(view.getID());
                                         savedSearchAlerINPUTVO.setLocalReference(localReference);
                                         SavedSearchAlertUtils.cancelSavedSearchAlertConcurrentRequest(pageContext);
                                     }
                                  
                                      doc.deleteView(view);
                                  }
                              }
               
                        // Update the local document at all reference levels.

                        try
                        {
                            // The document is saved only when one was found. The manager is
                            // released in either case. A CustomizationDefException is rethrown as
                            // an OAException.
                            if (doc != null)
                              manager.saveDoc(mdsContext, doc);
                            manager.release(mdsContext);
                        }
                        catch (CustomizationDefException e)
                        {
                            throw OAException.wrapperException(e);
                        }                  

                     
                        // The loop walks the chain of directly inherited elements until the helper
                        // returns null. Each inherited element's document is looked up in the same
                        // layer as the table's own.
                        MElement inheritedElement = currentElement;
                        while ((OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, inheritedElement)) != null)
                        {
                            inheritedElement = (OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext,inheritedElement));
                            String currentDocName = inheritedElement.getDocumentReference(mdsContext);
                          
                                  CustomizationDoc inheritedDoc = manager.findDoc(mdsContext,currentDocName, "user", levelValueString);
                         
                                  if(isSavedSearchAlertLinkClicked(pageContext)){
                                     handleSavedSearchAlertNavigation(pageContext, webBean, (OAViewObject)pageContext.getRootApplicationModule().findViewObject("CustomTableViewsVO"),localReference, doc, custRegionApplId);
                                  }
                                  else if (inheritedDoc != null && !isDelete)
                                  {

                                      /*-----------------------------------------------------------------------*
                                      * Process all the rows in the table to check if any of the attributes    
                                      * are changed. If so then set them to the doc.                     
                                      *-----------------------------------------------------------------------*/
                                     
                                      OAViewObject viewObject = 
                                          (OAViewObject)pageContext.getRootApplicationModule().findViewObject("CustomTableViewsVO");
                                      viewObject.reset();

                                              int rowIndex = 0;
                                      StringBuilder enabledInfoTileIds = new StringBuilder();

                                      while(viewObject.hasNext())
                                      {
                                          OARow row = (OARow)viewObject.next();                                  
                                          // Retrive the view attributes
                                          String hiddenId = (String) row.getAttribute("ViewId");

                                          String displayed = null;
                                          String viewDesc = null;
                                          // Here the default state is reset for every row, so each
                                          // row reads DefaultOptionFV again and is compared with
                                          // its own position.
                                          int defaultValue = 0;
                                          int defaultRowIndex = -1;
                                          String viewNameSimplified = null;
                                          oracle.jbo.domain.Number rowCount = null;

                                          if (isSimplifiedPopup)
                                          {
                                            String defaultFlag = pageContext.getParameter("DefaultOptionFV");
                                                if((defaultFlag != null) && !("".equals(defaultFlag)))
                                                {
                                                  defaultValue = 1;
                                                  defaultRowIndex = Integer.parseInt(defaultFlag);
                                                }

                                                String CustTableViewNameEditableSimplified = (String) row.getAttribute("ViewNameEditableSimplified");
                                            viewNameSimplified = (String)row.getAttribute("ViewNameSimplified");
                                            viewDesc = (String)row.getAttribute("ViewDescription");
                                            rowCount = (oracle.jbo.domain.Number)row.getAttribute("ViewRowCount");
                                            
                                                String simpleDisplay = (String)row.getAttribute("ViewDisplayedSimplified");
                                            if (simpleDisplay !=null)
                                                displayed = simpleDisplay;
                                            else
                                            displayed = "Yes";
                                          }
                                          else
                                          {
                                                displayed =
                                              (String) row.getAttribute("ViewDisplayed");

                                          } 
                                          /*
                                           *  Process only those rows that came in towards this inherited
                                           *  doc
                                           */
                                          
                                          String jradViewSource =
                                              (String) row.getAttribute("JradViewSource");

                                          // Only rows that came from this inherited document,
                                          // where JradViewSource equals its name, are written back
                                          // to it.
                                          if ((jradViewSource != null) &&
                                                (jradViewSource.equals(currentDocName)))
                                          {

                                              CustomizationView view = inheritedDoc.findView(hiddenId);


                                              if(view != null)
                                              {

                                                  if (displayed != null)
                                                  {
                                                      if ("Yes".equals(displayed))
                                                          view.setActive(true);
                                                      else if ("No".equals(displayed))
                                                          view.setActive(false);
                                                  }

                                                  if (viewNameSimplified != null)
                                                  {

                                              view.setName(viewNameSimplified);
                                                  }
                                                  
                                                  if (viewDesc !=null && !"".equals(viewDesc))
                                                  {
                                                      view.setDescription(viewDesc);
                                                  }                                        
                                                  
                                                  if (rowCount !=null)
                                                  {
                                                      view.setAttribute(
                                                       view.getComponentRef(),
                                                       BLOCK_SIZE_ATTR.getAttributeName(), 
                                                       Integer.toString(rowCount.intValue()));
                                                  }

                                                  if(defaultValue==1)
                                                  {
                                                          if(rowIndex!=defaultRowIndex){                                                            
                                                              row.setAttribute("DefaultOption","N");
                                                              inheritedDoc.removeDefault(custRefIdAttr);
                                                          }
                                                          else{
                                                              row.setAttribute("DefaultOption","Y");
                                                              inheritedDoc.makeDefault(view);
                                                          }
                                                   }

                                                  if(isInfoTileMarkerForSelectedViewIter){
                                                      String isViewInfoTile = (String)row.getAttribute("ViewDisplayedInTileSimplified");
                                                      if("Yes".equals(isViewInfoTile)){
                                                         // The tile flag is keyed by the inherited element's
                                                         // local reference, not by the table's.
                                                         view.setAttribute(inheritedElement.getLocalRef(mdsContext), "tileenabled", "true");
                                                      }
                                                      else{
                                                        view.setAttribute(inheritedElement.getLocalRef(mdsContext), "tileenabled", "false");
                                                      }
                                                }

                                              }
                                              else
                                              {
                                                  /*
                                                   *Seeded but customized, prepare the list. 
                                                   */ 
                                                  if("Y".equals(((String) row.getAttribute("SeededCustomization"))) && "Yes".equals((String)row.getAttribute("ViewDisplayedInTileSimplified")) )
                                                  {
                                                      enabledInfoTileIds.append( hiddenId ).append("$|");
                                                  }
                                              }
                                            }
                                          rowIndex++;
                                          }

                                          // Seeded tile rows of this inherited level are recorded
                                          // on the user view of the table's own document doc,
                                          // keyed by the query region id of currentElement.
                                          // Nothing is written when the list is empty.
                                          if(enabledInfoTileIds.toString().length() > 0 && doc != null){
                                                  CustomizationView userView = getRichTableViewFromCurrentDoc(doc,localReference, true);
                                                  if(userView != null)
                                                  {
                                                      userView.setAttribute(OACustomizationCOHelper.findQueryRegionId(pageContext, currentElement),
                                                                               "tileEnabledSavedSearches", enabledInfoTileIds.toString());
                                                  }
                                          }
                                          
                                      }  
                                else if((inheritedDoc != null ) && isDelete )
                                {
                                      CustomizationView view = inheritedDoc.findView(viewIdParamFromUrl);
                                      if(view != null)
                                      {
                                        /* Check the viewID and if any alerts are created then cancel them through a concurrent 
                                         * request and delete them from the Alert Repository
                                         */
                                          String requestId = view.getAttribute(localReference,SavedSearchAlertUtils.JRAD_CP_REQUEST_ID);
                                         
                                         if(requestId != null && !"".equals(requestId))
                                         {
                                             SavedSearchAlertInputMetaData savedSearchAlerINPUTVO = SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);
                                             savedSearchAlerINPUTVO.setSelectedViewID(view.getID());
                                             savedSearchAlerINPUTVO.setLocalReference(localReference);
               
                                             SavedSearchAlertUtils.cancelSavedSearchAlertConcurrentRequest(pageContext);
                                         }
                                      
                                          inheritedDoc.deleteView(view);
                                      }
                                  }
                                try
                                {
                                    // Each inherited document that was found is saved, and the
                                    // manager is released after every level.
                                    if (inheritedDoc != null)
                                      manager.saveDoc(mdsContext, inheritedDoc);
                                  manager.release(mdsContext);
                                }
                                catch (CustomizationDefException e)
                                {
                                    throw OAException.wrapperException(e);
                                }
                            }
                  }

                         // The classic page redirects back to the return URL. In the popup, OK
                         // puts back the range kept by Apply and sets the body onload to the same
                         // closing script as Cancel. Apply puts back the range and stays. Delete
                         // forwards to the current page so the list is built again.
                         if(!isSimplifiedPopup  && !isSavedSearchAlertLinkClicked(pageContext))
                         {
                            pageContext.redirectImmediately(sb.toString(),
                                  true,"S");
                            pageContext.putParameter("REDIRECT_FROM_PERSONALIZE_SAVED_SEARCH", Boolean.TRUE);
                         }
                         else if(isOk)
                         {
                           OAViewObject viewObject = 
                            (OAViewObject)pageContext.getRootApplicationModule().findViewObject("CustomTableViewsVO");
                           viewObject.setRangeStart(rangeStartSaved);
                           viewObject.setRangeSize(rangeSizeSaved);  
                           
                           String manageAction = OAQueryUtils.FROM_MANAGE_UI_FORWARD;
                           String resultBeanUiName = OAQueryUtils.FROM_MANAGE_UI_RESULTBEANUINODENAME;
                           String rName = jradRef.substring(jradRef.lastIndexOf(".") + 1,
                                                                     jradRef.length());
                           
                           String script = "var topForm = window.top.document.forms['DefaultFormName']; "+
                             "if(topForm != null) { var tmpField = window.top.document.createElement('input'); "+
                             "tmpField.type = 'hidden'; tmpField.name = '"+manageAction+"'; "+
                             "tmpField.value = 'true'; topForm.appendChild(tmpField); tmpField = window.top.document.createElement('input'); "+
                             "tmpField.type='hidden'; tmpField.name = '"+resultBeanUiName+"'; "+
                             "tmpField.value = '"+rName+"'; topForm.appendChild(tmpField);}";
                           
                           script += "window.top.submitFormPgRefresh(); "+
                             "if(window.top.document.getElementById('_oaModwin') != null)"+
                             "{window.top.document.body.removeChild(window.top.document.getElementById('_oaModwin'));} "+
                             "window.top.closeit(); return false;";
                           
                           OABodyBean bodyBean = (OABodyBean) pageContext.getRootWebBean();
                           bodyBean.setOnLoad(script);
                         }
                        else if(isApply)
                        {
                          OAViewObject viewObject = 
                              (OAViewObject)pageContext.getRootApplicationModule().findViewObject("CustomTableViewsVO");
                          viewObject.setRangeStart(rangeStartSaved);
                          viewObject.setRangeSize(rangeSizeSaved);
                        }
                        else if(isDelete)
                        {
                          pageContext.forwardImmediatelyToCurrentPage( null, true,"S");
                        }
        }
    }

  }                                          

 
  /**
   * The view row comes from the request parameters for update and delete, and from the selected
   * row otherwise. Seeded views are refused for update and delete unless the level allows them.
   * Then the target page URL is built and the user is either redirected or, for updatePopup in the
   * popup, the alert popup is opened.
   */
  private final void redirectWithAction(
    OAPageContext pageContext,
    OAWebBean       webBean,
    String          jradRef,
    String          destPage,
    String          action)
  {
    // update and delete identify the view from the request, other actions use the selected row
    boolean isUpdateOrDelete = "update".equals(action) || "delete".equals(action);

    OARow row       = null;
    if (!isUpdateOrDelete)
    {
      row       = this.getSelectedRow(pageContext, webBean);
    }
    else
    {
      row       = this.findRequestedViewRow(pageContext, webBean);
    }

    boolean isSimplifiedPopup =
      ("Y".equals(pageContext.getParameter("Simplified"))) ? true:false;
    boolean openActionViaAlertPopUp = false;
    OAPopupBean manageViewAlertPopup = null;
    StringBuffer popupParam = new StringBuffer(50);

    if (isSimplifiedPopup)
    {
      String event = pageContext.getParameter("event");
      String rowIndex = pageContext.getParameter("evtSrcRowIdx");
      // Only the updatePopup event, in the popup and with the ManageViewAlertPopup bean present,
      // opens the popup. Every other case redirects.
      if ("updatePopup".equals(event))
      {
        String tableName = (String)webBean.findChildRecursive("CustTableViewTable").getAttributeValue(NAME_ATTR);
        String partElement = tableName + ":popupManageViewAlertPopup:" + rowIndex;
        manageViewAlertPopup = (OAPopupBean)webBean.findChildRecursive("ManageViewAlertPopup");
        if (manageViewAlertPopup != null)
          openActionViaAlertPopUp = true;
      }
    }

        String levelIdString     =
                pageContext.getParameter("levelId");

        int levelId = (levelIdString == null ?
                    60 :
                    Integer.parseInt(levelIdString));
        String startPage = "OA.jsp";

        int userId = pageContext.getApplicationModule(webBean).getOADBTransaction().getUserId();
        String viewWebUserIdString = null;

        // Retrieve the user's Id from the row
        viewWebUserIdString = (String) row.getAttribute("WebUserId");

        // An empty or missing WebUserId on the row falls back to the current user's id.
        int viewWebUserId = (viewWebUserIdString == null
                                               || "".equals(viewWebUserIdString)) ?
                                                    userId :
                                                    Integer.parseInt(viewWebUserIdString);

        String devMode  = null;
        String seededCustomizedView = null;
        String viewSource = null;
        devMode = (String) row.getAttribute("DeveloperMode");
        seededCustomizedView = (String) row.getAttribute("SeededCustomization");                    
        viewSource = (String) row.getAttribute("JradViewSource");
        "Y".equals(devMode);

        String viewTypeFlagParam = null;
        viewTypeFlagParam = (String) row.getAttribute("ViewTypeFlag");

        // Seeded views may only be edited at site level (developer views only in seeding mode)
        if (isUpdateOrDelete &&
            (("D".equals(viewTypeFlagParam) && 80 != levelId)
            ||
            ("D".equals(viewTypeFlagParam)
            && levelId == 80 
            && !"Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE")))
            ||
            ("C".equals(viewTypeFlagParam) &&
            80 != levelId)))
            {
            String viewName = pageContext.getParameter("viewName");
            MessageToken[] tokens = { new MessageToken("CUSTOMIZATIONNAME", viewName) };
              throw new OAException("FND", "FND_CANNOT_EDIT_CUSTOMIZATION",tokens);
            }

        String viewName = null;
        String viewId = null;
        if (!isUpdateOrDelete)
        {
          viewName = (String) row.getAttribute("ViewName");
          viewId = (String) row.getAttribute("ViewId");
        }
        else
        {
          viewName = pageContext.getParameter("viewName");
          viewId = pageContext.getParameter("viewId");
        }

        String custRegionCode     =
                pageContext.getParameter("custRegionCode");
        String custRegionApplId   =
                pageContext.getParameter("custRegionApplId");
        String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");

        // The sum only sizes the initial buffer, but it calls length() on custRegionCode,
        // custRegionApplId and the row's ViewTypeFlag, so none of them may be null here.
        StringBuffer destPg = new StringBuffer(startPage.length() + 14 + destPage.length() + 24 + 1
                + "custRegionCode".length() + 1 + custRegionCode.length() + 1 + "custRegionApplId".length() + 1
                + custRegionApplId.length() + 1 + "custAction".length() + 1 + action.length() + 1 + "custName".length()
                + OAUrl.encode(pageContext, viewName).length() + 1 + "persViewTypeFlag".length() + 1 + viewTypeFlagParam.length()
                + 1 + 1 + "levelId".length() + 1 + 28);

        // For the popup, the string starts without the "OA.jsp?" prefix, because it is passed as a
        // parameter to the popup, not used as a URL.
        if (openActionViaAlertPopUp)
        {
          destPg = popupParam;
          destPg.append("akRegionCode=").append(destPage).append("&akRegionApplicationId=0&");
        }
        else
        {
          destPg.append(startPage).append("?akRegionCode=").append(destPage).append("&akRegionApplicationId=0&");
        }

        // For example, page CustomJRADViewUpdatePage, region R1, application 0, action update,
        // flag U and level 60 give
        // "OA.jsp?akRegionCode=CustomJRADViewUpdatePage&akRegionApplicationId=0&custRegionCode=R1&custRegionApplId=0&custAction=update&custName=<encoded
        // name>&persViewTypeFlag=U&levelId=60&retainAM=Y&addBreadCrumb=S".
        destPg.append("custRegionCode").append("=").append(custRegionCode).append("&").append("custRegionApplId")
              .append("=").append(custRegionApplId).append("&").append("custAction").append("=").append(action).append("&")
              .append("custName").append("=").append(OAUrl.encode(pageContext, viewName)).append("&")
              .append("persViewTypeFlag").append("=").append(viewTypeFlagParam).append("&").append("levelId").append("=")
              .append(levelId).append("&").append("retainAM=Y&addBreadCrumb=S");

        if (jradRef != null && !"".equals(jradRef))
        {
          destPg.append("&").append("jradRef").append("=").append(jradRef);
        }

        if (custRefIdAttr != null && !"".equals(custRefIdAttr))
        {
          destPg.append("&").append("CUSTREFIDATTR").append("=").append(custRefIdAttr);
        }

        // A null DeveloperMode or SeededCustomization is appended as the text "null", because
        // StringBuffer.append writes null strings that way.
        destPg.append('&').append("DeveloperModeView").append('=').append(devMode).append('&')
              .append("SeededCustomizedView").append('=').append(seededCustomizedView).append('&').append("CUSTVIEWID")
              .append('=').append(viewId);

        if (viewSource != null && !"".equals(viewSource))
        {
          destPg.append("&").append("jradViewSource").append("=").append(viewSource);
        }

        if ("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
        {
          destPg.append("&").append("storeViewsOnSharedRegion").append("=").append("Y");
        }

        // listSearch=true sends the target page into popup mode through isPopupRegion=Y.
        if (pageContext.getParameter("listSearch") != null && "true".equals(pageContext.getParameter("listSearch")))
        {
          destPg.append("&").append("isPopupRegion").append("=").append("Y");
        }

        String redirectUrl = OACustomizationCOHelper.appendInqParams(pageContext,
                OACustomizationCOHelper.appendAdvSearchParams(pageContext, destPg.toString()));

        // The popup gets destPg without the advanced search parameters that redirectUrl carries.
        // The string goes into the PopupParameter attribute of the single row of
        // UpdateViewAlertDynamicVO, which is created if it does not exist, and
        // LSR_INTERNAL_REDIRECT is set in the session before the popup opens.
        if (openActionViaAlertPopUp)
        {
          OAApplicationModuleImpl am = 
                 (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
          String alertViewObjectName = "UpdateViewAlertDynamicVO";
          ViewObject userViewVO = am.findViewObject(alertViewObjectName);

          if(userViewVO!=null)
          {
              ((ViewObjectImpl)userViewVO).setKeyAttributeDefs(new int[] { 0});
              ((ViewObjectImpl)userViewVO).setPassivationEnabled(false);
               // The first call runs an empty query and inserts one row. Later calls overwrite
               // PopupParameter on the current row.
               if (userViewVO.getFetchedRowCount() == 0)
              {
                userViewVO.setMaxFetchSize(0);
                userViewVO.executeQuery();
                userViewVO.insertRow(userViewVO.createRow());
                Row toBePopulatedRow = userViewVO.first();
                toBePopulatedRow.setAttribute("PopupParameter",destPg.toString());
                userViewVO.setCurrentRow(toBePopulatedRow);
              }
              else
              {
                  userViewVO.getCurrentRow().setAttribute("PopupParameter",destPg.toString());
              }
          }

          pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT", Boolean.TRUE);
          pageContext.openPopup(manageViewAlertPopup);
        }
        else
        {
          pageContext.setRedirectURL(redirectUrl, true, "S");
        }
  }

      /**
       * Builds a popup parameter string for the Manage_Saved_Search_Alert action on
       * CustomJRADViewUpdatePage. It starts with rowIndex, always ends with isPopupRegion=Y, and
       * adds jradRef, CUSTREFIDATTR, jradViewSource and the shared-region flag only when they are
       * set. seededCustomizedView is never assigned, so its parameter is always the text "null".
       */
      private String preparePopupParameter(OAPageContext pageContext, OAWebBean webBean, String viewId, String viewName, String viewSource, int levelId, String jrad_region, String cust_region_ref, String persViewTypeFlag, String devMode, int rowIndex){
        String action = "Manage_Saved_Search_Alert";
        String jradRef = pageContext.getParameter("jradRef"); 
        StringBuffer destPg = new StringBuffer(50);
        String seededCustomizedView = null;
        String custRegionCode     = pageContext.getParameter("custRegionCode");  
        String custRegionApplId   = pageContext.getParameter("custRegionApplId");
        String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");
        
        destPg =  destPg.append("rowIndex=").append(rowIndex);
        
        destPg = destPg.append("&akRegionCode=").append("CustomJRADViewUpdatePage").append("&akRegionApplicationId=0&");
        destPg = destPg.append("custRegionCode").append("=").append(custRegionCode).append("&").append("custRegionApplId").append("=").append(custRegionApplId).append("&").append("custAction").append("=").append(action).append("&").append("custName").append("=").append(OAUrl.encode(pageContext, viewName)).append("&").append("persViewTypeFlag").append("=").append(persViewTypeFlag).append("&").append("levelId").append("=").append(levelId).append("&").append("retainAM=Y&addBreadCrumb=S");

    
    if (jradRef != null && !"".equals(jradRef))
        {
              destPg = destPg.append("&").append("jradRef").append("=").append(jradRef);
        }

    if (custRefIdAttr != null && !"".equals(custRefIdAttr))
    {
            destPg = destPg.append("&").append("CUSTREFIDATTR").append("=").append(custRefIdAttr);
    }

    /*
     *  Pass the DeveloperMode, the Seeded Customization Status
     *  and the viewId to the update CO
     */
    destPg = destPg.append('&').append("DeveloperModeView").append('=').append(devMode);

    destPg = destPg.append('&').append("SeededCustomizedView").append('=').append(seededCustomizedView);

    destPg = destPg.append('&').append("CUSTVIEWID").append('=').append(viewId);

    if (viewSource != null && !"".equals(viewSource))
    {
            destPg = destPg.append("&").append("jradViewSource").append("=").append(viewSource);
    }

    if ( "Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")) )
    {
             destPg = destPg.append("&").append("storeViewsOnSharedRegion").append("=").append("Y");            
    }
    destPg = destPg.append("&").append("isPopupRegion").append("=").append("Y");
    return destPg.toString();
  }

  /**
   * Resets the VO and returns the first fetched row whose SelectFlag is "Y". If none is found, the
   * range start is put back and FND_CUST_VIEWS_NO_SELECTION is thrown.
   */
  private final OARow getSelectedRow(OAPageContext pageContext, OAWebBean webBean)
  {
                OAViewObject viewObject = (OAViewObject)
                       pageContext.getApplicationModule(webBean).findViewObject("CustomTableViewsVO");

          int pageRangeStart = viewObject.getRangeStart();

                viewObject.reset();

              for (int k = 0; k < viewObject.getFetchedRowCount(); k++)
              {
                       OARow row = (OARow) viewObject.next();
            if ("Y".equals((String) row.getAttribute("SelectFlag")))
                return row;
        }
    
        viewObject.setRangeStart(pageRangeStart);
            throw new OAException("FND", "FND_CUST_VIEWS_NO_SELECTION");
                               
  }

  /**
   * A view id alone may match several rows, since the same id can exist in different documents or
   * layers, so the source and optional type flag narrow it down. For request viewId v1, an empty
   * jradViewSource and viewTypeFlag C, the row v1 with no source and flag C matches, and a row v1
   * from "/a/DocX" does not. A null viewId skips the loop and throws.
   */
  private final OARow findRequestedViewRow(OAPageContext pageContext, OAWebBean webBean)
  {
    String viewId = pageContext.getParameter("viewId");
    String viewSource = pageContext.getParameter("jradViewSource");
    String viewTypeFlag = pageContext.getParameter("viewTypeFlag");
    boolean noSource = (viewSource == null || "".equals(viewSource));

    OAViewObject viewObject = (OAViewObject)
           pageContext.getApplicationModule(webBean).findViewObject("CustomTableViewsVO");
    int pageRangeStart = viewObject.getRangeStart();
    viewObject.reset();
    while (viewId != null && viewObject.hasNext())
    {
      OARow row = (OARow) viewObject.next();
      String rowSource = (String) row.getAttribute("JradViewSource");
      boolean sourceMatches = (rowSource == null || "".equals(rowSource)) ?
                                noSource : rowSource.equals(viewSource);
      if (viewId.equals(row.getAttribute("ViewId")) && sourceMatches
          && (viewTypeFlag == null || viewTypeFlag.equals(row.getAttribute("ViewTypeFlag"))))
      {
        viewObject.setRangeStart(pageRangeStart);
        return row;
      }
    }
    viewObject.setRangeStart(pageRangeStart);
    throw new OAException("FND", "FND_CUST_VIEWS_NO_SELECTION");
  }

  /**
   * Marks the row whose "documentName|viewId" key equals the given value. Rows without a
   * JradViewSource use the table's own document name. The range is then moved so that the page
   * holding the row is shown.
   */
  private final void setSelectedRow(OAPageContext pageContext, OAWebBean webBean, String selectedViewValue)
  {
            OAViewObject viewObject = (OAViewObject)
                       pageContext.getApplicationModule(webBean).findViewObject("CustomTableViewsVO");
              OATableBean table   = (OATableBean)webBean.findIndexedChildRecursive("CustTableViewTable"); 
           int index = 0;
              /*
               *   Get the document reference of the table region
               */
              MDSContext mdsContext   = pageContext.getMDSContext();
              String jradRef = pageContext.getParameter("jradRef");
              MElement refelement = getMElement(mdsContext, null, jradRef);
              String jradDocName = refelement.getDocumentReference(mdsContext);

              viewObject.reset();
                while (viewObject.hasNext())
                {                                  
                    OARow row = (OARow)viewObject.next();
            index++;
            // look at the JradViewSource and ViewId to select the row
                    String selectViewValSource = (String) row.getAttribute("ViewId");
                String selectViewJrdaSource = (String) row.getAttribute("JradViewSource");
                    String selectedVal = "";
                    if (selectViewJrdaSource != null && !"".equals(selectViewJrdaSource))
              selectedVal = selectViewJrdaSource + '|' + selectViewValSource;
            else
                selectedVal =  jradDocName  + '|' + selectViewValSource;
                if((selectedVal != null) && selectedVal.equals(selectedViewValue))
            {

                 row.setAttribute("SelectFlag", "Y");
               // index counts from 1. With 10 rows shown, a match at index 4 gives range start
               // 4-4=0, and a match at index 13 gives 13-3=10. If the table is missing, 10 is
               // subtracted instead.
               viewObject.setRangeStart(index-( null== table?10:(index%(table.getNumberOfRowsDisplayed())))); 
                  break;
            }
        }
               
  }

  /**
   * Empties CustomTableViewsVO, fills the Yes/No choice list once, and adds rows for each layer.
   * Then it marks the default and applies the stored tile and display-order lists.
   */
  private void initializeTableVO(OAPageContext pageContext, OAWebBean webBean,
                                 MElement element, String jradRef, String levelIdString,
                                 boolean isSimplifiedPopup, boolean isAlertEnabled)
  {
    
        MDSContext mdsContext   = pageContext.getMDSContext(); 
        CustomizationManagerFactory factory = CustomizationManagerFactory.sharedInstance();
        String jradDocName = element.getDocumentReference(mdsContext);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        
        String yesText = pageContext.getMessage("FND",
                                                "FND_DIALOG_YES_DESC", null);
        
        String noText = pageContext.getMessage("FND",
                                                "FND_DIALOG_NO_DESC", null);
 
        OADBTransaction txn = am.getOADBTransaction();

        OAViewObject customViews = (OAViewObject)am.findViewObject("CustomTableViewsVO");
        // A max fetch size of 0 keeps the VO from querying the database, so it holds only the rows
        // this method inserts.
        customViews.setMaxFetchSize(0);
        customViews.clearCache();
        customViews.reset();
 
        while (customViews.hasNext())
             customViews.next().remove();

    int rn = 0;

    /*
     *  The Viewdisplay attributes are used always in a
     *  poplist menu. Added for the simplified table view.
     */
    
    OAViewObjectImpl viewDisplay = (OAViewObjectImpl)am.findViewObject("ViewDisplayVO");

    // ViewDisplayVO keeps its Yes/No rows for its whole lifetime. The isPreparedForExecution flag
    // stops them being inserted again on every render. The shown text comes from the dialog
    // messages, and the stored values are "Yes" and "No".
    if (!viewDisplay.isPreparedForExecution())
    {
      viewDisplay.setMaxFetchSize(0);
      viewDisplay.clearCache();
      viewDisplay.reset();

      while (viewDisplay.hasNext())
           viewDisplay.next().remove();

      OARow row1 = (OARow) viewDisplay.createRow();
      row1.setAttribute("DisplayFlag", yesText);
      row1.setAttribute("ValueFlag", "Yes");      
      viewDisplay.insertRow(row1);

      OARow row2 = (OARow) viewDisplay.createRow();
      row2.setAttribute("DisplayFlag", noText);
      row2.setAttribute("ValueFlag", "No");      
      viewDisplay.insertRow(row2);
      viewDisplay.setPreparedForExecution(true);
    }


    boolean forceListViewActive = false;
    // The list view flag is read only in the popup. Elsewhere DetailHideShow is based on false.
    if (isSimplifiedPopup) {
      forceListViewActive = 
        Boolean.TRUE.equals(webBean.getAttributeValue("listviewActiveMode"));
    }
    
    int levelId = Integer.parseInt(levelIdString);

    /*
     *  Add the rows of the seeded developer and seeded customer views
     *  and, below site level (80), of the current user's views.
     */
    String defaultViewCustRefId =null;
    String levelIdStr = (levelId == 80)
        ? ("Y".equals(pageContext.getProfile("FND_CREATE_SEEDED_PERSONALIZATIONS")) ? "seededdeveloper" : "seededcustomer")
        : Integer.toString(txn.getUserId());

    // Each call starts inserting at position 0, because rn is passed by value. Each later layer
    // therefore goes above the earlier ones. Developer rows D1, D2, then customer row C1, then
    // user row U1 give the order U1, C1, D1, D2. Level 80 skips the user layer.
    defaultViewCustRefId = addRowsForLevelValue(pageContext, webBean, mdsContext, factory, element, jradDocName, 
                            "seededdeveloper", customViews, rn, isSimplifiedPopup, isAlertEnabled, forceListViewActive);
              
              String defaultViewCustRefId1 = addRowsForLevelValue(pageContext, webBean, mdsContext, factory, element, jradDocName, 
                            "seededcustomer", customViews, rn, isSimplifiedPopup, isAlertEnabled, forceListViewActive);
              
              String defaultViewCustRefId2 = null;
              
              if (levelId != 80)
               {
                  defaultViewCustRefId2 = addRowsForLevelValue(pageContext, webBean, mdsContext, factory, element, jradDocName, 
                                              Integer.toString(txn.getUserId()), customViews, rn, isSimplifiedPopup, isAlertEnabled, forceListViewActive);
               }


          setDefaultViewinTableVO(pageContext, customViews, defaultViewCustRefId, defaultViewCustRefId1, defaultViewCustRefId2, isSimplifiedPopup);
          // Both parameters are put on the request by addRowsForLevelValue, from the _UserView
          // settings or, after a reorder, from the session. Each is a list of view ids joined with
          // "$|".
          String orderedList = pageContext.getParameter("SavedSearchOrderedList");
          String infotileTableViews = pageContext.getParameter("infotileDisplayedSeededViews");
          
          if(orderedList != null || infotileTableViews != null){
            String[] orderedViewIds = (orderedList == null ? null: orderedList.split("\\$\\|"));
            String[] tileDisplayedViewIds = (infotileTableViews == null ? null: infotileTableViews.split("\\$\\|"));
            RowSetIterator reorderIterator;  
            int range = customViews.getFetchedRowCount();
            reorderIterator = customViews.findRowSetIterator("reorderViewIter");
            if (reorderIterator == null) {
              reorderIterator = customViews.createRowSetIterator("reorderViewIter");
            }
            reorderIterator.setRangeSize(range);
            int lastViewDisplayOrderIndex;
            int lastViewTileDisplayOrderIndex;
            // A separate named iterator sized to every row reads rows by position without moving
            // the VO's own range.
            if(range > 0){
              // Seeded rows whose ids are not in the tile list are switched off as tiles. The
              // stored value "NONE" gives the list ["NONE"], so it switches off every seeded row.
              if(tileDisplayedViewIds != null){
                
                List listOfTileDisplayViews = Arrays.asList(tileDisplayedViewIds);
                
                reorderIterator.setRangeStart(0);
                
                for(lastViewTileDisplayOrderIndex = 0; lastViewTileDisplayOrderIndex < range; lastViewTileDisplayOrderIndex++){
                  Row row = (Row)reorderIterator.getRowAtRangeIndex(lastViewTileDisplayOrderIndex);
                  String isSeededViewFlag = (String)row.getAttribute("SeededCustomization");
                  if("Y".equals(isSeededViewFlag)){//seededViews
                    String viewId = (String)row.getAttribute("ViewId");
                    if(!listOfTileDisplayViews.contains(viewId))
                    {
                      row.setAttribute("ViewDisplayedInTileSimplified", "No");
                    }
                  }
                }

              }
              
              // The ids are taken from last to first, and each one is moved to position 0. The
              // listed views end up on top in list order, and unlisted rows keep their old order
              // below them. Rows U1, C1, D1 with list "D1$|U1" become D1, U1, C1. Ids that are not
              // found, including the "" left by a reset, change nothing.
              if(orderedViewIds != null){
                lastViewDisplayOrderIndex = orderedViewIds.length -1;
                
                // move each listed view to the top, starting from the last one
                for(int index = lastViewDisplayOrderIndex; index >= 0; index--){
                  String viewIdTobeReordered = orderedViewIds[index];
                  
                  reorderIterator.setRangeStart(0);
                  
                  for(int rIndex = 0; rIndex < range; rIndex++){
                    Row row = (Row)reorderIterator.getRowAtRangeIndex(rIndex);
                    String viewId = (String)row.getAttribute("ViewId");
                    if(viewIdTobeReordered.equals(viewId)){
                      customViews.setCurrentRow(row);
                      customViews.removeCurrentRowAndRetain();
                      customViews.insertRowAtRangeIndex(0, row);
                      break;
                    }
                  }
                }
              }
            }
            
            
          }
        
 }
 
                        
  /**
   * With a base element the reference is resolved relative to it, otherwise absolutely. A metadata
   * failure is rethrown as an OAException. An unresolved reference can come back as null.
   */
  private MElement getMElement(MDSContext mdsContext, MElement baseElement , String ref)      
  {
        MElement refElement = null;
        try 
        {
            if (baseElement != null)
                refElement = (baseElement.findRelative(mdsContext, ref));
            else
                refElement = MElement.findElement(mdsContext, ref);
        }
        catch(MetadataDefException e)
           {
               throw OAException.wrapperException(e);
           }
            return refElement;   
  }

  /**
   * Adds one row to CustomTableViewsVO for each visible view at one layer: first from the table's
   * own document, then, below level 80, from each inherited document. In the popup the _UserView
   * is not shown as a row; its settings become the SavedSearchOrderedList and
   * infotileDisplayedSeededViews request parameters. Returns the reference of the active default
   * view: a plain id for the own document, "documentName|id" for an inherited one, or null.
   */
  private String addRowsForLevelValue(OAPageContext pageContext, 
                                  OAWebBean webBean,
                                  MDSContext mdsContext,
                                  CustomizationManagerFactory factory,
                                  MElement originalElement,
                                  String jradDocName,
                                  String levelValueString,
                                  OAViewObject customViews,
                                  int rn, 
                                  boolean isSimplifiedPopup,
                                  boolean enableAlert, boolean isListViewActive)
  {
    String levelIdString     =
                pageContext.getParameter("levelId");

      int levelId = (levelIdString == null ?
        60 :
        Integer.parseInt(levelIdString));

    
    // The view type follows the layer: "D" for seededdeveloper, "C" for seededcustomer, and "U"
    // for a user id. redirectWithAction and the read-only rule below both depend on this flag.
    String viewTypeFlag = "U";
    if ("seededdeveloper".equals(levelValueString))                     
       viewTypeFlag = "D";
    else if ("seededcustomer".equals(levelValueString))
       viewTypeFlag = "C";

    CustomizationManager manager =
          factory.getManager(mdsContext, "oracle.adf.mds.custom.CustomizationManagerImpl");

          // create two levels: site/base level and the requested level
          CustomizationLayer [] list = {
                                          new CustomizationLayer("site", "0"),

                                          new CustomizationLayer("user", levelValueString)
                                   };

          manager.setCustomizationContext(list);

        // After a reorder, the order in the session is passed on as SavedSearchOrderedList.
        // "RESET" becomes "", which matches no id and keeps the natural order. The session value
        // is not removed here.
        int reorder = "Y".equals(pageContext.getParameter("redirectFromReorder")) ? 1 : 0;

        if (reorder == 1) {
          String savedSearchDisplayOrder = (String) pageContext.getSessionValueDirect("savedSearchDisplayOrder");
          
          if("RESET".equals(savedSearchDisplayOrder))
          savedSearchDisplayOrder = "";
          
          pageContext.putParameter("SavedSearchOrderedList", savedSearchDisplayOrder);
        }
        CustomizationView [] views = null;
    
              
        CustomizationDoc doc = manager.findDoc(jradDocName, "user", levelValueString);
              if (doc != null)
                views = doc.getViews(originalElement.getLocalRef(mdsContext));

        CustomizationView [] inheritViews = null;

        int viewsLen = (views ==null) ? 0 : views.length;

        String actDeveloperMode = "seededdeveloper".equals(levelValueString) ? "Y" : "N"; 

    String actSeededCustomizationFlag = ("seededdeveloper".equals(levelValueString)) || 
                                     ("seededcustomer".equals(levelValueString)) ? "Y" : "N"; 

    String defaultCustRefId =null;
    String defaultYesText;

    String defaultText = pageContext.getMessage("FND",
                "FND_DEFAULT_CUST_NO",
                null );

    defaultYesText = pageContext.getMessage("FND",
                "FND_DEFAULT_CUST_YES",
                null );

    defaultCustRefId = null;

    // Views failing checkForViewPermission are skipped before any row is made.
    for (int i = 0; i < viewsLen; i++)
    {
      CustomizationView userView = views[i];
      String name = userView.getName();
      if (!checkForViewPermission(pageContext, mdsContext, userView))
        continue;
      // the user view holds the saved search order and the tile enabled seeded views
      if(isSimplifiedPopup && (name != null && name.endsWith("_UserView"))) {
      
         String viewIdStr = OACustomizationCOHelper.findQueryRegionId(pageContext, originalElement);
         
         String displayOrder = userView.getAttribute(viewIdStr, "savedSearchDisplayOrder");

         // The stored order is used only when the request does not come from a reorder, so a fresh
         // reorder wins over the saved one. Each layer call may overwrite these parameters, so the
         // user layer, which is handled last, wins.
         if(displayOrder != null && reorder == 0){
           
           pageContext.putParameter("SavedSearchOrderedList", displayOrder);
         }
         
         String viewDisplayLevel = userView.getAttribute(viewIdStr,"tileEnabledSavedSearches");
         // The tile list is put even when it is null, replacing any value an earlier layer left.
         pageContext.putParameter("infotileDisplayedSeededViews", viewDisplayLevel);
         
         
         continue;
      }
      
      String id = userView.getID();
                
      OARow row1 = (OARow) customViews.createRow();
      row1.setAttribute("ViewId", id);

      row1.setAttribute("ViewName", userView.getName());

      row1.setAttribute("DetailDisplayEnabled", Boolean.FALSE);

      if (isSimplifiedPopup)
      {
        row1.setAttribute("ViewNameSimplified", userView.getName());

        if(isListViewActive) {
          row1.setAttribute("DetailHideShow", Boolean.TRUE);
        }
        else {
          row1.setAttribute("DetailHideShow", Boolean.FALSE);
        }

        // BLOCK_SIZE is parsed into a Number for the row count. A value that fails to parse is
        // ignored, and ViewRowCount stays unset.
        if(userView.getAttribute(userView.getComponentRef(),
               BLOCK_SIZE_ATTR.getAttributeName())!=null)
        {
          try
          {
             oracle.jbo.domain.Number number = new oracle.jbo.domain.Number(userView.getAttribute(userView.getComponentRef(),
               BLOCK_SIZE_ATTR.getAttributeName()));
             row1.setAttribute("ViewRowCount",number);
          }
          catch(Exception ex)
          {
          }
        }   
        
        // Detail display is enabled only in the popup. The classic page keeps the FALSE set above.
        row1.setAttribute("DetailDisplayEnabled", Boolean.TRUE);
      }

      row1.setAttribute("ViewDescription", userView.getDescription());

                        
      row1.setAttribute("DeveloperMode", actDeveloperMode);

      /*
       *  SeededCustomization = Y, if viewSource is seeded i.e
       *                           if customizationLevel is 
       *                           seededdeveloper/seededcustomer.
       *                        = N, Otherwise                 
       */

      row1.setAttribute("SeededCustomization", actSeededCustomizationFlag);

      // Within the own document, each active default replaces the previous one, so the last one
      // found is returned. A default that is not active is never returned.
      if (userView.isDefault() && userView.isActive())
           defaultCustRefId = id;
                    
      row1.setAttribute("ViewTypeFlag", viewTypeFlag);
 
      ((OAViewObjectImpl)customViews).getDefaultRowSet().insertRowAt( rn++,row1 );
                        
    // This is to prevent modification for other than 60 for cust/user
                          
      if (("seededdeveloper".equals(levelValueString) && 
           (80 != levelId)) ||
                         ("seededdeveloper".equals(levelValueString) && 
                          (80 == levelId) &&
          !("Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE")))) ||
          ("seededcustomer".equals(levelValueString) &&
           (80 != levelId)))
                          
       {
        // If I'm not a SystemAdmin, then I can only read it
        row1.setAttribute("ViewUpdate", "CustViewUpdateDisabled");
    row1.setAttribute("ViewDelete", "CustViewDeleteDisabled");
    row1.setAttribute("ActiveDisabled", Boolean.TRUE);
    if (isSimplifiedPopup)
    {
      row1.setAttribute("ViewNameEditableSimplified", "CustTableViewNameReadOnly");
      row1.setAttribute("ViewUpdateDetail", "CustViewUpdateDetailDisabled");
    }      
          }
          else
          {
            if (isSimplifiedPopup){
              row1.setAttribute("ViewUpdate", "CustViewUpdateEnabled");
              row1.setAttribute("ViewUpdateDetail", "CustViewUpdateDetailEnabled");
            }
            else
              row1.setAttribute("ViewUpdate", "CustViewUpdateEnabled");
      row1.setAttribute("ViewDelete", "CustViewDeleteEnabled");               
            row1.setAttribute("ActiveDisabled", Boolean.FALSE);

            if (isSimplifiedPopup)      
        {
              row1.setAttribute("ViewNameEditableSimplified", "CustTableViewNameReadOnly");
        }        
          }
                        
      String actDisplayed = userView.isActive() ? "Yes" : "No";
                        
      row1.setAttribute("ViewDisplayed", actDisplayed);

          if (isSimplifiedPopup)
          {
            row1.setAttribute("ViewDisplayedSimplified",
                        actDisplayed);
          String infoTileAttrVal = userView.getAttribute(originalElement.getLocalRef(mdsContext), "tileenabled");
          // Seeded ("D" or "C") rows start with tile display Yes. User rows get Yes only when
          // their tileenabled attribute is "true". Other rows are left unset, and
          // initializeTableVO may later set seeded rows to No.
          if(("D".equals(viewTypeFlag)) || ("C".equals(viewTypeFlag)) || (infoTileAttrVal != null && "true".equals(infoTileAttrVal) )){
          row1.setAttribute("ViewDisplayedInTileSimplified", "Yes");
          }
          }
          
          // The per-row alert icon appears only on user views, and only when alerts are enabled.
          if (enableAlert && ("U".equals(viewTypeFlag)))
             row1.setAttribute("AlertRendered", "true");
          else
            row1.setAttribute("AlertRendered", "false");

        }
                    
              /*
               *   Now process the views of the elements this element
               *   inherits from (not at site level).
               */

                MElement cElement = originalElement;
                // At level 80 the inheritance walk is skipped entirely. Below it, each ancestor
                // document is looked up in the same layer.
                while ((OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, cElement)) != null && (levelId!=80))
         { 
              cElement = (OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext,cElement)); 
                    String inheritedJradDocName = cElement.getDocumentReference(mdsContext);

                    CustomizationDoc inheritedDoc = manager.findDoc(inheritedJradDocName, 
                                                                         "user", 
                                                                         levelValueString);

        if(inheritedDoc != null)
                        inheritViews = inheritedDoc.getViews(cElement.getLocalRef(mdsContext));

        viewsLen = (inheritViews ==null) ? 0 : inheritViews.length;

                    
      
        for (int i = 0; i < viewsLen; i++)
        {
          CustomizationView userView = inheritViews[i];
          String name = userView.getName();
          if (!checkForViewPermission(pageContext, mdsContext, userView))
            continue;
          if(isSimplifiedPopup && (name != null && name.endsWith("_UserView"))) {
            continue;
          }
          String viewId = userView.getID();

          /*
          *  Now construct a row
          */

          OARow row1 = (OARow) customViews.createRow();
          row1.setAttribute("ViewId", viewId);

          row1.setAttribute("DetailDisplayEnabled", Boolean.FALSE);
          
          if (isSimplifiedPopup)
          {
              row1.setAttribute("ViewNameSimplified", userView.getName());

              if(isListViewActive) {
                row1.setAttribute("DetailHideShow", Boolean.TRUE);
              }
              else {
                row1.setAttribute("DetailHideShow", Boolean.FALSE);
              }

              if(userView.getAttribute(userView.getComponentRef(),
                   BLOCK_SIZE_ATTR.getAttributeName())!=null)
              {
                try
                {
                    oracle.jbo.domain.Number number = new oracle.jbo.domain.Number(userView.getAttribute(userView.getComponentRef(),
                   BLOCK_SIZE_ATTR.getAttributeName()));
                    row1.setAttribute("ViewRowCount",number);
                }
                catch(Exception ex)
                {
                }
              } 
              row1.setAttribute("DetailDisplayEnabled", Boolean.TRUE);              
          }

          row1.setAttribute("ViewName", userView.getName());

          row1.setAttribute("ViewDescription", userView.getDescription());
                  
          row1.setAttribute("DeveloperMode", actDeveloperMode);
                    
          row1.setAttribute("SeededCustomization", actSeededCustomizationFlag);
                

          // Inherited rows record their document name. processFormRequest uses it to pick the
          // document to write back to, and setSelectedRow uses it to build the row key.
          row1.setAttribute("JradViewSource",inheritedJradDocName);

          // An inherited default is taken only if no default was found earlier in the own document
          // or in a nearer ancestor.
          if (userView.isDefault() && userView.isActive() )
            if (defaultCustRefId == null || "".equals(defaultCustRefId))
                  {
                   defaultCustRefId = inheritedJradDocName + '|' + viewId;
                  }
                  

          row1.setAttribute("ViewTypeFlag", viewTypeFlag);

         ((OAViewObjectImpl)customViews).getDefaultRowSet().insertRowAt( rn++,row1 );

                      
         // This is to prevent modification for other than 60 for cust/user
          if (("seededdeveloper".equals(levelValueString) && 
               (80 != levelId)) ||
                           ("seededdeveloper".equals(levelValueString) && 
                            (80 == levelId) &&
              !("Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE")))) ||
              ("seededcustomer".equals(levelValueString) &&
               (80 != levelId)))
                            
           {
                    /*
                     * If I'm not a SystemAdmin, then I can only read it
                     */                    
                    row1.setAttribute("ViewUpdate", "CustViewUpdateDisabled");
          row1.setAttribute("ViewDelete", "CustViewDeleteDisabled");
          row1.setAttribute("ActiveDisabled", Boolean.TRUE);
          if (isSimplifiedPopup)
          {
                  row1.setAttribute("ViewNameEditableSimplified", "CustTableViewNameReadOnly");
            row1.setAttribute("ViewUpdateDetail", "CustViewUpdateDetailDisabled");
          }

           }
                        else
          {
            if (isSimplifiedPopup){
                      row1.setAttribute("ViewUpdate", "CustViewUpdateEnabled");
                      row1.setAttribute("ViewUpdateDetail", "CustViewUpdateDetailEnabled");
                   }
                   else
                      row1.setAttribute("ViewUpdate", "CustViewUpdateEnabled");
            row1.setAttribute("ViewDelete", "CustViewDeleteEnabled");               
            row1.setAttribute("ActiveDisabled", Boolean.FALSE);

            if (isSimplifiedPopup)
            {
                row1.setAttribute("ViewNameEditableSimplified", "CustTableViewNameReadOnly");
            }
                        }
                        
                        String actDisplayed=  userView.isActive() ?  "Yes" : "No";
                        
                        row1.setAttribute("ViewDisplayed", actDisplayed);

            if (isSimplifiedPopup)
            {
              row1.setAttribute("ViewDisplayedSimplified",
                actDisplayed);
            
              String infoTileAttrVal = userView.getAttribute(cElement.getLocalRef(mdsContext), "tileenabled");
              if(("D".equals(viewTypeFlag)) || ("C".equals(viewTypeFlag)) || (infoTileAttrVal != null && "true".equals(infoTileAttrVal) )){
              row1.setAttribute("ViewDisplayedInTileSimplified", "Yes");
              }
            }

              if (enableAlert && ("U".equals(viewTypeFlag)))
                 row1.setAttribute("AlertRendered", "true");
              else
                row1.setAttribute("AlertRendered", "false");

        }
              
    }
      // The manager is released once all documents for this layer have been read.
      manager.release();

      return defaultCustRefId;
                 
    }

  /**
   * The user layer's default is chosen over the admin layer's, and the admin layer's over the
   * seeded one. The chosen row gets the default icon and the text of its layer, and in the popup
   * DefaultOption Y. Every other row is cleared.
   */
  private void setDefaultViewinTableVO(OAPageContext pageContext, OAViewObject customViews,
                                String defaultCustRefId, String defaultCustRefId1, 
                                String defaultCustRefId2, boolean isSimplifiedPopup) 
  {

      String msgDefSeedView = pageContext.getMessage(
                       "FND",
                                                    "FND_CUST_VIEW_SEEDED",
                                                    null);

      String msgDefUserView = pageContext.getMessage(
                       "FND",
                       "FND_CUST_VIEW_USER",
                                                    null);

      String msgDefAdminView = pageContext.getMessage(
                       "FND",
                       "FND_CUST_VIEW_ADMIN",
                        null);

      /*
       *  The user default wins over the admin default, which wins
       *  over the seeded default; pick the matching level text.
       */
      String selectedCustRefId = null;
      String defaultText = null;
      if (defaultCustRefId2 != null)
      { selectedCustRefId = defaultCustRefId2;
        defaultText = msgDefUserView;
      }
      else if (defaultCustRefId1 != null)
      { selectedCustRefId = defaultCustRefId1;
        defaultText = msgDefAdminView;
      }
      else
      { selectedCustRefId = defaultCustRefId;
        defaultText = msgDefSeedView;
      }

      /*
       *  Retrieve the current rows and mark the default view.
       */

      OAViewObject rootChoiceVO =
                  customViews;
      RowSetIterator defaultViewIterator =null;

      int index = rootChoiceVO.getFetchedRowCount();          

      int indexTemp;

      defaultViewIterator = 
                                      rootChoiceVO.findRowSetIterator("defaultViewIter");

          // The named iterator is created on the first call, reused when found, and closed at the
          // end of this method.
          if (defaultViewIterator == null)
                defaultViewIterator = rootChoiceVO.createRowSetIterator("defaultViewIter");
     
      if (index > 0) 
      {  
          defaultViewIterator.setRangeStart(0);
          defaultViewIterator.setRangeSize(index);
          for (int k = 0; k < index; k++)
          {
               OARow row = (OARow) defaultViewIterator.getRowAtRangeIndex(k);

               String currentRowValJradRef = (String) row.getAttribute("ViewId");
               
                String jradViewSource = (String) row.getAttribute("JradViewSource");
              
             // Inherited rows are matched by splitting the chosen reference at its first '|'.
             // "/a/DocX|v3" marks the row with source "/a/DocX" and ViewId "v3". A reference with
             // no '|' matches no inherited row.
             if ((jradViewSource != null && !"".equals(jradViewSource)))
             {
                       // lets parse out the source key
                       String key = null;
                       String value = null;

                       if (selectedCustRefId != null && selectedCustRefId.indexOf("|") != -1)
                       {
                       indexTemp = selectedCustRefId.indexOf("|");
                           key = selectedCustRefId.substring(0,indexTemp);
                           value = selectedCustRefId.substring(indexTemp+1);
                       }

                          if ((currentRowValJradRef != null) && currentRowValJradRef.equals(value)
                              && jradViewSource.equals(key))
          {
                                // if the both the JRad source and ViewId defined in row
                                // matches with the customization id retreived from mds, update
                                // the default view.
                              row.setAttribute("DefaultCustomizationFlag", "CustViewDefaultIconRN");
              row.setAttribute("DefaultViewText", defaultText);

              if(isSimplifiedPopup){                                
                row.setAttribute("DefaultOption", "Y");
              }
                      }
                         else
                         {
                           row.setAttribute("DefaultCustomizationFlag", 
                              "CustViewDefaultBlank");
               row.setAttribute("DefaultViewText", "");
                  if(isSimplifiedPopup) {
                row.setAttribute("DefaultOption", "N");
              }
                         }
                    }
             else if ((currentRowValJradRef != null) && 
                  currentRowValJradRef.equals(selectedCustRefId))
                   {
                            row.setAttribute("DefaultCustomizationFlag", "CustViewDefaultIconRN");
           row.setAttribute("DefaultViewText", defaultText);
           if(isSimplifiedPopup){                                
            row.setAttribute("DefaultOption", "Y");
           }
                    }
                  else
                  {
                            row.setAttribute("DefaultCustomizationFlag", 
                        "CustViewDefaultBlank");
            row.setAttribute("DefaultViewText", "");
            if(isSimplifiedPopup){                                
              row.setAttribute("DefaultOption", "N");
            }
           }
        }
      }
      defaultViewIterator.closeRowSetIterator();
  }                              

  /**
   * Returns the servlet request of the current rendering context. The popup flag is stored as an
   * attribute on it.
   */
  private final HttpServletRequest _getRequest(OAPageContext pageContext)
  {
    return (HttpServletRequest)pageContext.getRenderingContext().
                           getServletRequest();
  }
                        
  /**
   * A view without a permission is always visible. Otherwise it is visible when testFunction
   * grants the permission. If it does not, the view stays visible only when the page has no
   * function name or its function equals the permission, and no differing OAFunc parameter is
   * present. For example, permission F1 that is not granted, page function F1 and no OAFunc means
   * the view is shown.
   */
  boolean checkForViewPermission(OAPageContext pageContext, 
                                  MDSContext mdsContext,
                                  CustomizationView userView) 
  {
    boolean enableRendering =  true;
    String viewPermission = userView.getPermissions();
    if (viewPermission != null)
    {
       OAPageLayoutBean pLBean = pageContext.getPageLayoutBean();

       enableRendering = pageContext.testFunction(viewPermission);           
     
       if (!enableRendering)
       {
         String actualFunctionName = null;
         if (pLBean != null)
           actualFunctionName = pLBean.getPageFunctionName();          
         if ( (actualFunctionName == null) || viewPermission.equals(actualFunctionName) )
         {
           // Covers the case when the OA function is hidden or of a home page
           String oaFuncParam = pageContext.getParameter("OAFunc");
           if(oaFuncParam != null && !viewPermission.equals(oaFuncParam)){
              enableRendering = false;
           }
         }
         else
         {
           enableRendering = false;             
         }
       }
    }   
    return enableRendering;
  }

  
    /**
     * Each message falls back to fixed English text when it is missing or its text contains
     * "Message not found". The duplicate-name message keeps the literal SEARCH_NAME as its token
     * value. The three strings are UTF-8 URL-encoded in the order empty, exists, OK.
     */
    private String[] getErrorMessages(OAPageContext pageContext){
      String emptyMsg = pageContext.getMessage("FND", "FND_EMPTY_SEARCH_NAME", null);
      if(emptyMsg == null || emptyMsg.contains("Message not found")){
        emptyMsg = "Please enter a name for the search.";
      }
      
      String existsMsg = pageContext.getMessage("FND", "FND_SEARCH_NAME_EXISTS",
        new MessageToken[]{new MessageToken("SEARCH_NAME", "SEARCH_NAME", false)});
      if(existsMsg == null || existsMsg.contains("Message not found")){
        existsMsg = "Search name SEARCH_NAME already exists. Please enter a different name.";
      }
      
      String okTextMsg = pageContext.getMessage("FND", "FND_DIALOG_OK_BTN_TXT", null);
      
      return new String[]{OAUrl.encode(pageContext, emptyMsg, "utf-8"), OAUrl.encode(pageContext, existsMsg, "utf-8"), 
        OAUrl.encode(pageContext, okTextMsg, "utf-8")};
    }
    
    /**
     * Returns a form holding a modal parameterized popup of 500 by 500 that shows
     * ManageViewAlertPopupRN, and a text bean hidden with display None that opens it on click. The
     * popup's parameters end with popupParameters bound to the PopupParameter attribute of the
     * transient ManageViewAlertDynamicVO.
     */
    private OAFlowLayoutBean getManageViewAlertPopupLayout(OAPageContext pageContext, OAWebBean webBean){
    
        OAFlowLayoutBean manageViewAlertPopupFl=(OAFlowLayoutBean)
                          pageContext.getWebBeanFactory().createWebBean(pageContext,"FORM");
        manageViewAlertPopupFl.setUINodeName("ManageViewAlertPopupFL");
        
        OAMessageStyledTextBean alertHref = (OAMessageStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT");
        alertHref.setText("Manage Saved Search Alert");
        alertHref.setUINodeName("dummyText");
        alertHref.setPopupEnabled(true);
        alertHref.setPopupRenderEvent("onClick");
        alertHref.setPopupID("ManageViewAlertPopup");
        
        Hashtable renderer = new Hashtable();
        renderer.put("display", "None");
                                           
        CSSStyle tableInlineStyleObject =  new CSSStyle(renderer);
              
        alertHref.setInlineStyle(tableInlineStyleObject);

        OAPopupBean viewAlertManageCEPopupWB = (OAPopupBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");
        
        viewAlertManageCEPopupWB.setUINodeName("ManageViewAlertPopup");
        viewAlertManageCEPopupWB.setID("ManageViewAlertPopup");
        
         viewAlertManageCEPopupWB.setAutoPosition(0);
         viewAlertManageCEPopupWB.setAutoResizeEnable(false);
         viewAlertManageCEPopupWB.setWidth("500");
         viewAlertManageCEPopupWB.setHeight("500");
         viewAlertManageCEPopupWB.setType("ParameterizedPopup");
         viewAlertManageCEPopupWB.setModal(true);
      
         viewAlertManageCEPopupWB.setRegion("/oracle/apps/fnd/framework/customjrad/webui/ManageViewAlertPopupRN");
        
        StringBuffer firstParam = new StringBuffer(10);
         firstParam.append("baseAppMod=").append(pageContext.getRootApplicationModule().getDefFullName());
         firstParam.append("&baseRegionCode=").append(pageContext.getRootRegionCode());
         firstParam.append("&amUsageMode=").append("6");

            OAApplicationModuleImpl am = 
                      (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
           
           // transient view object holding the parameters of the popup
           String alertViewObjectName = "ManageViewAlertDynamicVO";
             // The view definition has one transient string attribute, PopupParameter. Any VO
             // already holding the name is removed first, so the VO is rebuilt from the new
             // definition on every call.
             OAViewDef viewDef = am.getOADBTransaction().createViewDef();
               ((OAViewDefImpl)viewDef).setFullName(alertViewObjectName );
               viewDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
               viewDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
               viewDef.addTransientAttrDef(
                 "PopupParameter", "java.lang.String", null, false,
                 (byte) 2);

               ViewObject userViewVO = am.findViewObject(alertViewObjectName);
               if(userViewVO!=null)
               userViewVO.remove();
               userViewVO = am.createViewObject(alertViewObjectName,viewDef);
               
                       ((ViewObjectImpl)userViewVO).setKeyAttributeDefs(new int[] { 0});
                       ((ViewObjectImpl)userViewVO).setPassivationEnabled(false);
                        // Running the query with a max fetch size of 0 leaves the VO empty, so no
                        // database rows are read.
                        if (userViewVO.getFetchedRowCount() == 0)
                       {

                         userViewVO.setMaxFetchSize(0);
                         userViewVO.executeQuery();  
                       }
           
           String alertViewParamSecond="&popupParameters={@PopupParameter}";

         viewAlertManageCEPopupWB.setViewUsageName(alertViewObjectName);
         viewAlertManageCEPopupWB.setParameters(firstParam.toString() + alertViewParamSecond);
         viewAlertManageCEPopupWB.setAutoResizeEnable(true);

         manageViewAlertPopupFl.addIndexedChild(viewAlertManageCEPopupWB);
        manageViewAlertPopupFl.addIndexedChild(alertHref);
      viewAlertManageCEPopupWB.setTitle("Manage Saved Search Alert");
      
      return manageViewAlertPopupFl;
    }


    /**
     * Returns the first view of the document, for this local reference, whose name ends in
     * "_UserView". If there is none and createView is true, one is created and made active. Any
     * exception, for example a null doc when a view has to be created, is swallowed and null is
     * returned, so callers must check for null.
     */
    private CustomizationView getRichTableViewFromCurrentDoc(CustomizationDoc doc, String localRefernce, boolean createView){
      
      CustomizationView userView = null;
      
      CustomizationView [] oldViews = null; 
      
      try{
        
      if(doc != null){
        oldViews= doc.getViews(localRefernce);
      }
      
      if (oldViews != null)
      {
          // The user has customized. Find his existing view
          for (int i = 0; i < oldViews.length; i++) {
              CustomizationView existingView = oldViews[i];
              String name = existingView.getName();
              if (name.endsWith("_UserView")) {
                  userView = existingView;
                  break;
              }
          }
      }
      if ((userView == null) && createView)
      {

            // Create the user view that holds the saved search settings
            String viewName = localRefernce;
            // If the reference has a dot after its first character, the name starts at that dot,
            // keeping it. "pg.Table" gives ".Table_UserView", while "Table" gives
            // "Table_UserView".
            if (localRefernce.indexOf(".") > 0) {
              viewName = localRefernce.substring(localRefernce.indexOf("."));
            }

          userView = doc.createView(localRefernce,viewName + "_UserView");
            userView.setActive(true);

        }
      }
      catch(Exception ex)
      {
        
      }
      return userView;
    }
  
  
}
