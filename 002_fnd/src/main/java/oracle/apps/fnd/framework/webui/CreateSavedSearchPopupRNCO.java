/*
 * Builds the save-search popup and, when OK is pressed, saves the entered search as a user-layer
 * customization view of a table region. Both processRequest and processFormRequest decode the same
 * ampersand-separated popupParameters string into a map. On OK, processSearchCriterias resolves
 * the region element and gets the customization document through findCustomizationDoc. It then
 * classifies the name as new, a duplicate or a rename, and calls initCustomRegionItemInfo, which
 * stores the region info under regionInfoKey for the rest of the save to read back. The
 * _extensionDepth field is set during the save and read by
 * getCorrectElementReferenceForFetchingAttributeFromView to trim element references.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.HashMap;
import java.util.Vector;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertCreateCO;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAUtility;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

public class CreateSavedSearchPopupRNCO extends OAControllerImpl implements CustomizationConstants
{
  public static final String  RCS_ID = "$Header: CreateSavedSearchPopupRNCO.java 120.0.12020000.23 2020/05/28 07:35:29 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Same key as the literal used when processSearchCriterias publishes the current selection as a
   * page parameter.
   */
  public static final String ORIGINAL_VIEW_NAME = "OriginalViewName";
  /**
   * These three reserved names are static, so they are filled once, from the first save that
   * reaches them, and then shared by every later request on this class.
   */
  private static String manageSearchTxt = null;
  private static String newSearchTxt = null;
  private static String quickSearchTxt = null;


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass setup runs before any beans are added to this region.
    super.processRequest(pageContext, webBean);
    // Sets the session function name to OA_GLOBAL_FUNC only when none is set, so an existing value
    // is kept.
    if(pageContext.getSessionValueDirect("fwkFunctionName") == null)
    {
        pageContext.putSessionValueDirect("fwkFunctionName", "OA_GLOBAL_FUNC");
    }

    //Extract the Parameters from the Popup
    String popUpParams  = pageContext.getParameter("popupParameters");

    HashMap po = new HashMap();
    // The popupParameters parameter must be present, because trim is called on it directly. Only
    // pieces of exactly one key and one value are kept: for "a=1&b=&c=2=3", "b=" splits to one
    // element because trailing empty strings are dropped, and "c=2=3" splits to three, so only a
    // maps to 1.
    String[] paramsParsed = popUpParams.trim().split("&");

    for(String param: paramsParsed)
    {
      if(param != null && !"".equals(param))
      {
        String[] keyValues = param.split("=");
        if(keyValues.length == 2)
        {
          po.put(keyValues[0].trim(),keyValues[1].trim());
        }
      }
    }
    OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
    // The current view id is copied from the popup map onto the page parameters.
    pageContext.putParameter("currentViewIdforViewsList", (String)po.get("currentViewIdforViewsList"));

    String currentSelectedViewName = (String)po.get("currentSelectedViewName");
    if(currentSelectedViewName !=null)
    {
      // The selected view name arrives URL-encoded inside the popup string, so it is decoded
      // before it is used in a message.
      currentSelectedViewName = OAUrl.decode(pageContext,currentSelectedViewName);
    }

    String nameText = pageContext.getMessage("FND", "FND_DEFAULT_SEARCH_NAME", null);

    // The popup can pass the literal text "null" for no selection, so that text is treated like a
    // missing value. Any real selection turns the placeholder into the FND_COPY_OF message with
    // the name as VIEWNAME.
    if(currentSelectedViewName !=null && !"".equals(currentSelectedViewName) && !"null".equals(currentSelectedViewName))
    {
      nameText = pageContext.getMessage("FND", "FND_COPY_OF", new MessageToken[]{new MessageToken("VIEWNAME", currentSelectedViewName,false)});
    }

    String jradRef      = (String)po.get("jradRef");
    String  attrRef     = (String)po.get("CUSTREFIDATTR");


    // With shared-region storage, jradRef is replaced by the table region found in the document
    // that holds the referenced element.
    if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
    {
      String tableRefInt = OACustomizationCOHelper.findTableRegion(pageContext,OACustomizationCOHelper.getMElementDocName(pageContext, OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, jradRef)), false);
      jradRef = tableRefInt;
    }

    // The resolved region reference, the id attribute and the query bean node name are published
    // as page parameters before the view lists are fetched.
    pageContext.putParameter("jradRef", jradRef);
    pageContext.putParameter("CUSTREFIDATTR", attrRef);
    pageContext.putParameter("queryBeanUINodeName", (String)po.get("queryBeanUINodeName"));

    // Names from these two arrays are written to client script at the end of this method.
    CustomizationView[] userViews = OAQueryUtils.getAllUserViews(pageContext, webBean);
    CustomizationView[] seededViews = OAQueryUtils.getAllSeededViews(pageContext, webBean);

    // Rows are added to this table in the order: 5-pixel spacer, name label, name field, 15-pixel
    // spacer, default checkbox, optional tile checkbox, spacer again.
    OATableLayoutBean tableLayout = (OATableLayoutBean)factory.createWebBean(pageContext, "TABLE_LAYOUT");

    OARowLayoutBean rowLayoutSpacRow1 = new OARowLayoutBean();
    OACellFormatBean cellFormatSpacing = new OACellFormatBean();
    OASpacerBean spacingSpacer = new OASpacerBean();
    spacingSpacer.setHeight(5);
    rowLayoutSpacRow1.addIndexedChild(cellFormatSpacing);
    cellFormatSpacing.addIndexedChild(spacingSpacer);
    tableLayout.addIndexedChild(rowLayoutSpacRow1);

    //Cell Format 1
    OARowLayoutBean rowLayout1 = (OARowLayoutBean)factory.createWebBean(pageContext,"ROW_LAYOUT");
    OACellFormatBean cellFormat1 = (OACellFormatBean)factory.createWebBean(pageContext,"CELL_FORMAT");
    cellFormat1.setWrappingDisabled(true);
    rowLayout1.addIndexedChild(cellFormat1);

    OAMessageStyledTextBean nameLabel = (OAMessageStyledTextBean)factory.createWebBean(pageContext,"MESSAGE_TEXT");
    nameLabel.setText(pageContext, pageContext.getMessage("FND", "FND_NAME", null));
    nameLabel.setRequired("yes");
    nameLabel.setCSSClass("OraPromptText");
    // The label points at the ViewName id, which is the id given to the text input created below.
    nameLabel.setLabeledNodeID("ViewName");

    OATableLayoutBean nameLabelTableBean = (OATableLayoutBean)factory.createWebBean(pageContext,"TABLE_LAYOUT");
    nameLabelTableBean.addIndexedChild(nameLabel);
    cellFormat1.addIndexedChild(nameLabelTableBean);

    //Cell Format 2
    OARowLayoutBean rowLayout2 = (OARowLayoutBean)factory.createWebBean(pageContext,"ROW_LAYOUT");
    OACellFormatBean cellFormat2 = (OACellFormatBean)factory.createWebBean(pageContext,"CELL_FORMAT");
    rowLayout2.addIndexedChild(cellFormat2);

    // The field id ViewName is also the request parameter that processSearchCriterias reads for
    // the new name; input is capped at 80 characters.
    OAMessageTextInputBean nameTextField = (OAMessageTextInputBean) factory.createWebBean(pageContext, "MESSAGE_TEXT_INPUT", null, "ViewName");
    nameTextField.setMaximumLength(80);

    // The transient view object is rebuilt on each render. One blank row is inserted and made
    // current so the field below has a row to bind its ViewName attribute to.
    ViewObject vo = initDynamicView(pageContext);
    vo.insertRow(vo.createRow());
    vo.setCurrentRow(vo.first());
    nameTextField.setViewUsageName("CreateSearchDynamicVO");
    nameTextField.setViewAttributeName("ViewName");
    // Key presses in the field are handled by the bound value built from this field.
    nameTextField.setAttributeValue(UIConstants.ON_KEY_PRESS_ATTR, new OABoundValueCreateSavedSearchViewNameFieldEnterKeyPress(nameTextField));
    // The computed name is shown only as a placeholder, so an untouched field submits no name and
    // fails the empty-name check on save.
    nameTextField.setAttributeValue(PLACEHOLDER_ATTR,nameText);

    OATableLayoutBean createNewTableBean = (OATableLayoutBean)factory.createWebBean(pageContext,"TABLE_LAYOUT");
    createNewTableBean.addIndexedChild(nameTextField);
    cellFormat2.addIndexedChild(createNewTableBean);

    //Cell Format 3
    OARowLayoutBean rowLayoutDefault3 = (OARowLayoutBean)factory.createWebBean(pageContext,"ROW_LAYOUT");
    OACellFormatBean cellFormatDefault3 = (OACellFormatBean)factory.createWebBean(pageContext,"CELL_FORMAT");
    cellFormatDefault3.setWrappingDisabled(true);
    rowLayoutDefault3.addIndexedChild(cellFormatDefault3);
    // The checkbox id ViewDefault is read on save, where only the value "on" makes the view the
    // default.
    OAMessageCheckBoxBean defaultCheckBox = (OAMessageCheckBoxBean)factory.createWebBean(pageContext,"MESSAGE_CHECKBOX",null, "ViewDefault");
    String defaultCheckBoxLabel = pageContext.getMessage("FND", "FND_CUSTOM_SET_AS_DEFAULT", null);
    defaultCheckBox.setText(pageContext, defaultCheckBoxLabel);
    defaultCheckBox.setCSSClass("OraPromptText");
    defaultCheckBox.setShortDesc(defaultCheckBoxLabel);

    OATableLayoutBean defaultCheckBoxTableBean = (OATableLayoutBean)factory.createWebBean(pageContext,"TABLE_LAYOUT");
    defaultCheckBoxTableBean.addIndexedChild(defaultCheckBox);
    cellFormatDefault3.addIndexedChild(defaultCheckBoxTableBean);

    //Cell Format Tiles
    OARowLayoutBean rowLayoutTile = (OARowLayoutBean)factory.createWebBean(pageContext,"ROW_LAYOUT");
    OACellFormatBean cellFormatTile = (OACellFormatBean)factory.createWebBean(pageContext, "CELL_FORMAT");
    cellFormatTile.setWrappingDisabled(true);
    rowLayoutTile.addIndexedChild(cellFormatTile);
    // The tileDisplay checkbox value is read on save to write the tileenabled attribute as "true"
    // or "false".
    OAMessageCheckBoxBean tileCheckBox = (OAMessageCheckBoxBean)factory.createWebBean(pageContext,"MESSAGE_CHECKBOX",null, "tileDisplay");
    String tileCheckBoxLabel = pageContext.getMessage("FND", "FND_DISPLAY_CUSTOM_IN_TILE", null);
    tileCheckBox.setText(pageContext, tileCheckBoxLabel);
    tileCheckBox.setCSSClass("OraPromptText");
    OATableLayoutBean tileCheckBoxTableBean = (OATableLayoutBean)factory.createWebBean(pageContext,"TABLE_LAYOUT");
    tileCheckBoxTableBean.addIndexedChild(tileCheckBox);
    cellFormatTile.addIndexedChild(tileCheckBoxTableBean);

    OARowLayoutBean rowLayoutSpacer = (OARowLayoutBean)factory.createWebBean(pageContext,"ROW_LAYOUT");
    OASpacerBean spacer = (OASpacerBean)factory.createWebBean(pageContext,"SPACER");
    OACellFormatBean cellSpacer = (OACellFormatBean)factory.createWebBean(pageContext,"CELL_FORMAT");
    spacer.setHeight("15");
    cellSpacer.addIndexedChild(spacer);
    rowLayoutSpacer.addIndexedChild(cellSpacer);

    // The same spacer row bean is added twice, once after the name field and once at the end.
    tableLayout.addIndexedChild(rowLayout1);
    tableLayout.addIndexedChild(rowLayout2);
    tableLayout.addIndexedChild(rowLayoutSpacer);
    tableLayout.addIndexedChild(rowLayoutDefault3);

    // The tile row appears only when the tileEnabled parameter is exactly "true".
    if("true".equals(pageContext.getParameter("tileEnabled")))
      tableLayout.addIndexedChild(rowLayoutTile);

    tableLayout.addIndexedChild(rowLayoutSpacer);

    // Emits a script array of URL-encoded view names; views A and B give "var
    // userViews=['A','B',];". Null entries are skipped, and no script is written when the array is
    // null or empty.
    if(userViews!= null && userViews.length>0)
    {
      ScriptBean scriptBean = new ScriptBean();
      StringBuilder script = new StringBuilder("var userViews=[");
      for(CustomizationView view: userViews)
      {
        if(view !=null )
        {
          script = script.append("'").append(OAUrl.encode(pageContext, view.getName(),"utf-8")).append("'").append(",");
        }
      }
      script = script.append("];");
      scriptBean.setText(script.toString());
      tableLayout.addIndexedChild(scriptBean);
    }

    // Seeded view names are written the same way under the variable seededViews.
    if(seededViews!= null && seededViews.length>0)
    {
      ScriptBean scriptBean = new ScriptBean();
      StringBuilder script = new StringBuilder("var seededViews=[");
      for(CustomizationView view: seededViews)
      {
        if(view !=null )
        {
          script = script.append("'").append(OAUrl.encode(pageContext, view.getName(),"utf-8")).append("'").append(",");
        }
      }
      script = script.append("];");
      scriptBean.setText(script.toString());
      tableLayout.addIndexedChild(scriptBean);
    }

    // The field table is added before the footer, so the buttons render below the fields.
    webBean.addIndexedChild(tableLayout);
    setContentFooter(pageContext, webBean);
  }

  /**
   * Saves the search entered in the popup as a user view.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   * @param po the parameters passed to the popup
   */
  private void processSearchCriterias(OAPageContext pageContext, OAWebBean webBean,HashMap po)
  {
    // Region codes, view source and level values from the popup map are republished as page
    // parameters for the code called later in this save.
    String custRegionCode = (String)po.get("custRegionCode");
    pageContext.putParameter("custRegionCode", custRegionCode);
    String custRegionApplId = (String)po.get("custRegionApplId");
    pageContext.putParameter("custRegionApplId", custRegionApplId);
    String queryRegionCode      = (String)po.get("queryRegionCode");
    pageContext.putParameter("queryRegionCode", queryRegionCode);
    String queryRegionApplId = (String)po.get("queryRegionApplId");
    pageContext.putParameter("queryRegionApplId", queryRegionApplId);
    String custCode = (String)po.get("custCode");
    String custApplId = (String)po.get("custApplId");
    String custName = (String)po.get("custName");

    String jradViewSource = (String)po.get("jradViewSource");
    pageContext.putParameter("jradViewSource", jradViewSource);

    String levelId        = (String)po.get("levelId");
    pageContext.putParameter("levelId", levelId);

    String levelValue      = (String)po.get("levelValue");
    pageContext.putParameter("levelValue", levelValue);

    // A missing level id counts as 60; for example "80" gives isCustomerOrSiteLevel true and
    // isViewLevel false, while "40" gives isViewLevel true.
    int iLevelId          = (levelId == null) ? 60: Integer.parseInt(levelId);
    String custLevelIndicator  = pageContext.getParameter("CustLevelIndicator");
    String custLevelIndicatorName  = pageContext.getParameter("CustLevelIndicatorName");

    boolean isViewLevel   = (iLevelId < 60);
    boolean isCustomerOrSiteLevel = (iLevelId == 60 || iLevelId == 80);
    boolean isSiteLevel   = (iLevelId == 70);

    String storeViewsOnSharedRegion = (String)po.get("storeViewsOnSharedRegion");

    pageContext.putParameter("storeViewsOnSharedRegion", storeViewsOnSharedRegion);

    // CUSTVIEWID is cleared here, so a value read back later holds only what the duplicate checks
    // below left there.
    String CUSTVIEWID     = null;
    pageContext.putParameter("CUSTVIEWID", CUSTVIEWID);

    boolean defaultViewSaved = false;
    String defViewTxt = pageContext.getMessage("FND", "FND_QBLISTSRCH_DFLT_CRIT_TXT", null);
    String currentSelectedViewName = (String)po.get("currentSelectedViewName");

    // The literal text "null" from the popup string is treated as no selection before decoding.
    if("null".equals(currentSelectedViewName))
    {
      currentSelectedViewName = null;
    }

    if(currentSelectedViewName !=null)
    {
      currentSelectedViewName = OAUrl.decode(pageContext,currentSelectedViewName);
    }

    // When the current selection is the default-criteria entry, the rename branch below searches
    // the region's views for a user view instead of matching by name.
    if(defViewTxt.equals(currentSelectedViewName))
    {
      defaultViewSaved = true;
    }

    pageContext.putParameter("OriginalViewName", currentSelectedViewName);

    String viewName       = pageContext.getParameter("ViewName");
    String makeDefault  	= pageContext.getParameter("ViewDefault");
    boolean isDefaultView = false;

    // An unchecked box sends no value, so isDefaultView stays false.
    if("on".equals(makeDefault))
    {
      isDefaultView = true;
    }

    if(manageSearchTxt ==  null)
    {
      // Each message is fetched twice; a null result falls back to the fixed English text.
      manageSearchTxt = (pageContext.getMessage("FND", "FND_QUERY_MANAGE_SEARCH_TXT", null)==null)?"Manage Saved Searches": pageContext.getMessage("FND", "FND_QUERY_MANAGE_SEARCH_TXT", null);
    }

    if(newSearchTxt ==  null)
    {
      newSearchTxt = (pageContext.getMessage("FND", "FND_QBLISTSRCH_DFLT_CRIT_TXT", null)==null)?"New Search":pageContext.getMessage("FND", "FND_QBLISTSRCH_DFLT_CRIT_TXT", null);
    }

    if(quickSearchTxt ==  null)
    {
      quickSearchTxt = (pageContext.getMessage("FND", "FND_QB_QUICKSRCH_FIELD_TXT", null)==null)?"Quick Search":pageContext.getMessage("FND", "FND_QB_QUICKSRCH_FIELD_TXT", null);
    }


    // Names are rejected in this order: null or blank after trimming, the literal DefaultCriteria,
    // then any of the three reserved texts; for example "  " throws the first message.
    if(viewName== null || "".equals(viewName.trim()))
    {
      throw new OAException("Please enter a name.");
    }
    else if("DefaultCriteria".equals(viewName))
    {
      throw new OAException("Please enter a name other than 'DefaultCriteria'.");
    }
    else if(manageSearchTxt.equals(viewName) || newSearchTxt.equals(viewName) || quickSearchTxt.equals(viewName))
        throw new OAException("Please enter a name other than '"+viewName+"'.");

    boolean isValid                 = true;
    OAApplicationModule rootAm          = pageContext.getApplicationModule(webBean);
    OADBTransaction txn                 = rootAm.getOADBTransaction();
    String custAction                   = pageContext.getParameter("custAction");
    boolean isNewView                   = false;
    boolean isDuplicateUserView         = false;
    boolean isDuplicateSeededView       = false;
    boolean isUserViewExisting          = false;
    MDSContext mdsCtx                   = pageContext.getMDSContext();
    CustomizationManager custMgr        = null;
    // The factory gives the manager used to save the document at the end of this method.
    CustomizationManagerFactory mgrFactory  = CustomizationManagerFactory.sharedInstance();
    String jradRef                      = (String)po.get("jradRef");
    String attrRef                      = (String)po.get("CUSTREFIDATTR");
    // The same shared-region substitution as at render time is repeated, because the save request
    // carries the unresolved jradRef in the popup map.
    if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
    {

      String tableRefInt = OACustomizationCOHelper.findTableRegion(pageContext,OACustomizationCOHelper.getMElementDocName(pageContext, OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, jradRef)), false);
      jradRef = tableRefInt;
    }

    pageContext.putParameter("jradRef", jradRef);
    pageContext.putParameter("CUSTREFIDATTR", attrRef);

    MElement jradDoc                    = null;
    MElement regionEl                   = null;
    MElement rootEl                     = null;
    MElement overridingEl               = null;
    String userID                       = Integer.toString(txn.getUserId());

    try
    {
      // A non-empty view source overrides jradRef, and its table region becomes the region, the
      // root and the base document element.
      if(jradViewSource !=null && !"".equals(jradViewSource))
      {
        regionEl  = MElement.findElement(mdsCtx, OACustomizationCOHelper.findTableRegion(pageContext,jradViewSource));
        rootEl    = regionEl;
        jradDoc   = regionEl;
        jradRef   = jradViewSource;
      }
      else
      {
        regionEl = MElement.findElement(mdsCtx, jradRef);
        rootEl = regionEl;
        jradDoc = regionEl;
      }

      //check if the region reference points to a region map
      if(jradRef.indexOf("regionMap") != -1)
      {
        // A reference that contains "regionMap" is swapped for the element it inherits from, and
        // that element is used for all three roles.
        regionEl  = OAFwkUtils.getInheritingFromElement(mdsCtx, rootEl);//is the table region .xml file
        rootEl    = regionEl;
        jradDoc   = regionEl;
      }
    }
    catch(MetadataDefException mex)
    {
      // Metadata lookup failures are rethrown as OAException.
      throw OAException.wrapperException(mex);
    }

    //get the user layer
    CustomizationLayer[] custLayers = OACustomizationCOHelper.createCustLayers(mdsCtx,
      "user",
      userID);
    // The user layer is keyed by the current user id, and the manager built on it is the one that
    // saves and releases the document.
    CustContextImpl custContext = new CustContextImpl(custLayers);

    //Registering the customization layer in MDS Context
    custMgr = mgrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx, custContext),
      "oracle.adf.mds.custom.CustomizationManagerImpl");

    //find the customization doc for the JRAD in the open session

    CustomizationDoc custDoc    = findCustomizationDoc(pageContext, webBean, jradRef, jradViewSource, regionEl,jradDoc, isCustomerOrSiteLevel, true);

    boolean originalViewFoundInUserViewTypes=false;
    boolean originalViewFoundInSeededViewTypes=false;
    String  originalViewID = null;

    // Both duplicate checks use the document just fetched with createCustDoc true, which
    // findCustomizationDoc fills only at customer or site level.
    boolean viewNameIsUserView = OAQueryUtils.isDuplicateUserView(pageContext, webBean, userID, custDoc, viewName);
    isDuplicateSeededView = OAQueryUtils.isDuplicateSeededView(pageContext, webBean, viewName);

    // A name that matches an existing user view takes that view's id, so the save updates that
    // view instead of adding one.
    if(viewNameIsUserView)
    {
      CUSTVIEWID  = pageContext.getParameter("CUSTVIEWID");
      originalViewID  = CUSTVIEWID;
      isDuplicateUserView = true;
    }
    else if(isDuplicateSeededView)
    {
      //Seeded views cannot be replaced.
      if(isValid)
      {
        // A name that matches a seeded view stops the save with an error attached to the ViewName
        // attribute of the current row of the popup's transient view object.
        String seededVoName = "CreateSearchDynamicVO";
        ViewObject vo= null;

        // check for null since may or may not be needed for this scenario...
        if(vo == null)
        {
          vo = rootAm.findViewObject(seededVoName);
        }

        throw new OAAttrValException(111,
          vo.getFullName(),
          vo.getCurrentRow().getKey(),
          "ViewName",
          viewName,
          "FND",
          "FND_CANNOT_EDIT_SEEDED_VIEW");
      }
    }

    // Saving under the name already selected needs no rename handling.
    if(currentSelectedViewName != null && currentSelectedViewName.equals(viewName))
    {
      //do nothing
    }
    else if(currentSelectedViewName != null) //user has renamed the current selection...
    {
      // For the default-criteria entry, every view whose name ends with "_UserView" is taken in
      // turn. The loop does not stop, so the last match supplies the original id and name.
      if(defaultViewSaved)
      {
        MElementList viewList = OAFwkUtils.getViews(pageContext.getMDSContext(),	rootEl);
        if(viewList != null)
        {
          for(int j=0; j<viewList.length(); j++)
          {
            String viewIdKey = (String)viewList.element(j).getAttributeValue(pageContext.getMDSContext(),
                                                                                          AttributeKey.getAttributeKey("name"));
            if(viewIdKey.endsWith("_UserView"))
            {
              String viewID = viewList.element(j).getLocalRef(mdsCtx);
              originalViewFoundInUserViewTypes = true;
              originalViewID = viewID;
              currentSelectedViewName=viewIdKey;
              pageContext.putParameter("CUSTVIEWID", originalViewID);

            }

          }
        }
      }
      else
      {
      // Otherwise the selected name is checked against user views in the same way as the new name.
      originalViewFoundInUserViewTypes = OAQueryUtils.isDuplicateUserView(pageContext, webBean, userID, custDoc, currentSelectedViewName);
      }

      // A found original marks the save as an update of an existing view and clears the duplicate
      // flag, so the two flags are never both true from this branch.
      if(originalViewFoundInUserViewTypes)
      {
        originalViewID = pageContext.getParameter("CUSTVIEWID");
        isUserViewExisting = true;
        isDuplicateUserView = false;
      }
      else
      {
        // A selection found only among seeded views also counts as an existing view, which sends
        // the save through the seeded inheritance walk below.
        originalViewFoundInSeededViewTypes = OAQueryUtils.isDuplicateSeededView(pageContext, webBean, currentSelectedViewName);

        if(originalViewFoundInSeededViewTypes)
        {
          originalViewID = pageContext.getParameter("CUSTVIEWID");
          isUserViewExisting = true;
          isDuplicateUserView = false;
        }
      }

    }

    if(isDuplicateUserView || isUserViewExisting)
    {
      //pass
    }
   else
    {
      // isNewView is set exactly when neither flag is set, so one of the three flags is always
      // true from here on.
      isNewView = true;
    }

    // Updates use the original view's id; new views use CUSTVIEWID, which is still null unless the
    // name matched a user view.
    String custViewID = (isDuplicateUserView || isUserViewExisting)?originalViewID:CUSTVIEWID;

    CustomizationDoc viewCustDoc = custDoc;
    CustomizationView custView = null;
    MElement inheritedEl = regionEl;

    if(originalViewFoundInSeededViewTypes || originalViewFoundInUserViewTypes)
    {
      //fetch a fresh customization document and walk up the inheritance chain of the region
      //until the element whose document is the base reference of that customization document is found
      _extensionDepth=0;
      // A fresh document is fetched without creating one; in that mode findCustomizationDoc
      // prefers the CUSTDOCNAME parameter when it is present.
      viewCustDoc    = findCustomizationDoc(pageContext, webBean, jradRef, jradViewSource, regionEl,jradDoc, isCustomerOrSiteLevel, false);
      String regionRef = inheritedEl.getDocumentReference(mdsCtx);
      String docRef = viewCustDoc.getBaseReference();

      // Walks up the inheritance chain from the region until an element's document equals the
      // document's base reference. Each step adds one to _extensionDepth only for seeded
      // originals; for example, a match two levels up gives depth 2 and sets overridingEl.
      while(!OAUtility.isEqual(regionRef, docRef))
      {
        // The walk stops at the top of the chain even without a match, leaving overridingEl null.
        if(OACustomizationCOHelper.getDirectlyInheritedMElement(mdsCtx, inheritedEl) == null)
          break;
        inheritedEl = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsCtx, inheritedEl);
        regionRef = inheritedEl.getDocumentReference(mdsCtx);

        if(originalViewFoundInSeededViewTypes)
        {
          _extensionDepth=_extensionDepth
            +1;
        }

        if(regionRef.equals(docRef))
        {
          overridingEl = inheritedEl;
          break;
        }
      }

    }

    try
    {
      ArrayList jradItemList              = null;

      //To pass the correct doc reference for overriding
      //cust doc in case of inherited cust doc check in met functions
      // jradDoc-> MElement (original base element)
      //regionEl-> MElement (the element in open session top of the inheritance stack )

      if(isNewView || isDuplicateUserView || isUserViewExisting)
      {
        // The JRAD metadata attribute is cleared on the overriding, base and open-session elements
        // before item info is read from them.
        if( overridingEl !=null)
        overridingEl.setAttributeValue(mdsCtx, JRAD_METADATA_ATTR, null);
        jradDoc.setAttributeValue(mdsCtx, JRAD_METADATA_ATTR, null); // base region document
        regionEl.setAttributeValue(mdsCtx, JRAD_METADATA_ATTR, null);//top of Element in the open session
      }

      // Base item info is read from the overriding element when the walk found one, otherwise from
      // the base element.
      if( overridingEl !=null)
      jradItemList  = OACustomizationCOHelper.getRegionItemInfoList(pageContext, custDoc, overridingEl, overridingEl, isCustomerOrSiteLevel, iLevelId, levelValue, custLevelIndicator);
      else if(jradDoc !=null)
      jradItemList  = OACustomizationCOHelper.getRegionItemInfoList(pageContext, custDoc, jradDoc, jradDoc, isCustomerOrSiteLevel, iLevelId, levelValue, custLevelIndicator);

      // This call also stores the region info under regionInfoKey, which is read back a few lines
      // below, so it must run first.
      ArrayList itemList = initCustomRegionItemInfo(pageContext,
        viewCustDoc, isCustomerOrSiteLevel,
        custViewID,
        jradRef,
        txn,jradDoc,regionEl,
        iLevelId,
        levelValue,
        custLevelIndicator,
        isNewView, isDuplicateUserView, isUserViewExisting);

      // The item list is shared through the transient session only for the rest of this save; the
      // finally block removes it.
      pageContext.putTransientSessionValue("initRegionItemInfoList",itemList);

      // Stored criteria are copied only when a value exists under the key built from the region
      // reference and application id, for example "Reg:0_saveSearchCriteria".
      if(pageContext.getTransientSessionValue(jradRef+":"+custRegionApplId+"_"+"saveSearchCriteria") !=null)
      {
        OAQueryUtils.initCriteriaInfo(pageContext, viewCustDoc,	inheritedEl, jradRef, attrRef,
          custRegionCode, custRegionApplId, custViewID,
          isCustomerOrSiteLevel,
          isNewView, isDuplicateUserView, isUserViewExisting);
      }

      //get the regionInfo from the session...
      CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
      // The region info is the one left by initCustomRegionItemInfo; the entered name and the
      // default flag are copied onto it.
      regionInfo.setCustomizationName(viewName);
      regionInfo.setDefaultCustomization(isDefaultView);

      String attr_clause = regionInfo.getRefIdAttr();
      // VIEWID, the base element's local reference, keys the region attributes below. A name that
      // matched a user view reuses that view when its id is known; otherwise a new view with the
      // entered name is created under VIEWID.
      String VIEWID = jradDoc.getLocalRef(mdsCtx);

      // check if duplicate user view. if yes, update that view instead of creating new view.
      if(viewNameIsUserView && CUSTVIEWID != null)
        custView = custDoc.findView(CUSTVIEWID);
      else
        custView = custDoc.createView(VIEWID, regionInfo.getCustomizationName());

      //entry in the saved views list
      custView.setActive(true);

      //find the original view to fetch the Item Order
      CustomizationView OriginalUserView=null;
      // The original view is looked up in a newly fetched document by the id chosen during the
      // rename checks.
      if(originalViewFoundInUserViewTypes || originalViewFoundInSeededViewTypes)
        OriginalUserView=findCustomizationDoc(pageContext, webBean, jradRef, jradViewSource, regionEl,jradDoc, isCustomerOrSiteLevel, false).findView(originalViewID);

      // With no original view, the item order stays empty.
      String[] itemOrder  = new String[0];
      if(OriginalUserView!=null)
        itemOrder = OriginalUserView.getOrder(inheritedEl.getLocalRef(mdsCtx),
          Constants.CONTENTS);

      // -1 marks an unknown rows-displayed value.
      int originalNumRowsDisplayed    = -1;

      if(overridingEl != null)
        originalNumRowsDisplayed = regionInfo.getOriginalNumRowsDisplayed();
      else
      {
        if(OriginalUserView != null)
        {
          try
          {
            // The attribute reference is trimmed by the current extension depth before it is read
            // from the original view. Any parse or lookup failure leaves the value at -1.
            String attr_clause_changed = getCorrectElementReferenceForFetchingAttributeFromView(attr_clause);
            originalNumRowsDisplayed = (OriginalUserView.getAttribute(attr_clause_changed, BLOCK_SIZE_ATTR.getAttributeName())) ==
              null? -1:
              Integer.parseInt(OriginalUserView.getAttribute(attr_clause_changed, BLOCK_SIZE_ATTR.getAttributeName()));
          }
          catch(Exception e)
          {
            //do nothing
          }
        }
      }

      // An unknown value becomes 10 rows; a stored block size of "25" gives 25, while a missing
      // one or "abc" gives 10.
      regionInfo.setNewNumRowsDisplayed((originalNumRowsDisplayed==-1)?10:originalNumRowsDisplayed);

      // Region properties are written before item properties and criteria, all into the same view
      // of the same document.
      OAQueryUtils.insertCustomRegionProperties(pageContext, custDoc, custView, VIEWID, regionInfo,false);

      //for inserting more specific changes , for example to a customized region item
      OAQueryUtils.insertCustomRegionItemProperties(pageContext, custDoc, custView, regionInfo,
        itemList, jradItemList,
        itemOrder,true,VIEWID);

      // isDuplicateUserView and isViewLevel are passed so the criteria insert can treat updates
      // and view-level saves differently.
      OAQueryUtils.insertCriteria(pageContext, custDoc, custView, jradRef, regionInfo, itemList,  isDuplicateUserView, isViewLevel);

      // The tile flag is always written, so an update also clears an earlier "true".
      if("on".equals(pageContext.getParameter("tileDisplay")))
        custView.setAttribute(VIEWID, "tileenabled", "true");
      else
        custView.setAttribute(VIEWID, "tileenabled", "false");

      try
      {
        // The document is saved with the user-layer context built earlier; a save failure is
        // rethrown, and the manager is released either way.
        custMgr.saveDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, custContext),
          custDoc);
      }
      catch(CustomizationDefException cdefex)
      {
        throw OAException.wrapperException(cdefex);
      }
      finally
      {
        custMgr.release(mdsCtx);
      }

      String resultsRegion = jradRef;

      // The results region is jradRef up to its first dot; "Reg.Item" with view id V1 gives
      // "Reg|V1".
      int len = jradRef.indexOf(".");

      if(len !=-1)
      {
        resultsRegion=jradRef.substring(0,len);
      }

      // The id is taken from the saved view, so a newly created view reports its own id.
      custViewID = custView.getID();

      // The buffer is sized to the exact result length: region, separator and id.
      StringBuffer viewCustResult = new StringBuffer(resultsRegion.length()+custViewID.length()+1);
      viewCustResult = viewCustResult.append(resultsRegion).append("|").append(custViewID);

      pageContext.putParameter("custApplyandViewResults", viewCustResult.toString());
      // The result is published both as a page parameter and as a transient session value.
      pageContext.putTransientSessionValue("custApplyandViewResults", viewCustResult.toString());

      // The query region code is kept for later requests only when the popup supplied it.
      if(queryRegionCode != null)
      {
        pageContext.putTransientSessionValue("customizedQueryRegionCode", queryRegionCode);
      }
    }
    catch(Exception ex)
    {
      // Every failure inside the save is rethrown as an OAException, and the item list stored
      // above is always removed.
      throw OAException.wrapperException(ex);
    }
    finally
    {
      // cleanup
      pageContext.removeTransientSessionValue("initRegionItemInfoList");
    }
  }

  /**
   * Adds two floating spans to the region, the first empty and the second holding the button bar;
   * the float sides swap when the reading direction value equals 2.
   */
  private void setContentFooter(OAPageContext pageContext, OAWebBean webBean)
  {

    OARawTextBean raw_left_start_span = new OARawTextBean();
    OARawTextBean raw_release_next_span = new OARawTextBean();
    int readDirection = pageContext.getRenderingContext().getLocaleContext().getReadingDirection();
    boolean isRightToLeft =(readDirection ==2);
    raw_left_start_span.setText("<span style=\"float:" + (isRightToLeft?"right":"left") + "\" >");
    raw_release_next_span.setText("<span style=\"float:"+(isRightToLeft?"left":"right")+"\" >");

    OARawTextBean endSpan = new OARawTextBean();
    endSpan.setText("</span>");

    // The button bar is added as a child of the second span bean rather than between the span
    // markers.
    setPageButtons(pageContext, raw_release_next_span);

    // The same closing span bean is added twice, once after each opening span.
    webBean.addIndexedChild(raw_left_start_span);
    webBean.addIndexedChild(endSpan);
    webBean.addIndexedChild(raw_release_next_span);
    webBean.addIndexedChild(endSpan);
  }

  /**
   * Builds a page button bar with Cancel first and OK second and adds it to the given bean.
   */
  private void setPageButtons(OAPageContext pageContext, OAWebBean webBean)
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    OAPageButtonBarBean pageButtonBarSpanBean = (OAPageButtonBarBean)factory.createWebBean(pageContext, "PAGE_BUTTON_BAR_BEAN",null, "pageButtons");

    OASubmitButtonBean cancelBtn = (OASubmitButtonBean)factory.createWebBean(pageContext,"BUTTON_SUBMIT",null, "createSearchPopupCancel");
    // Cancel skips both client and server validation so it can close the popup with an empty or
    // invalid name.
    cancelBtn.setUnvalidated(true);

    cancelBtn.setServerUnvalidated(true);
    // Both buttons target the top frame.
    cancelBtn.setAttributeValue(TARGET_FRAME_ATTR,"_top");

    String cancel = pageContext.getMessage("FND", "FND_CANCEL", null);
    cancelBtn.setText(cancel);
    cancelBtn.setAttributeValue(PROMPT_ATTR,cancel);
    pageButtonBarSpanBean.addIndexedChild(cancelBtn);

    // The fixed id lets processFormRequest detect OK by the createSearchPopupApply parameter.
    OASubmitButtonBean applyBtn = (OASubmitButtonBean)factory.createWebBean(pageContext,"BUTTON_SUBMIT",null, "createSearchPopupApply");
    applyBtn.setID("createSearchPopupApply");
    applyBtn.setUnvalidated(true);
    applyBtn.setServerUnvalidated(true);

    // The seven messages are passed to the script in array order, so the order in getErrorMessages
    // is the argument order here.
    String[] errorMsgs = getErrorMessages(pageContext);
    String defaultCriteria = pageContext.getMessage("FND", "FND_QBLISTSRCH_DFLT_CRIT_TXT", null);
    // The popup reference joins a fixed prefix with the escaped query bean node name.
    String popUpReference = "popupcreateSavedSearchPopup_"+SavedSearchAlertCreateCO.escapeJavaScriptString(pageContext.getParameter("queryBeanUINodeName"));

    // Each message and the default-criteria text are URL-encoded inside single quotes, and the
    // handler returns false, so the button does not submit on its own.
    applyBtn.setOnClick("oaHandleSaveSearchView('"+popUpReference+"'"+","+"'"+OAUrl.encode(pageContext,errorMsgs[0],"utf-8")+"'"+","+"'"+OAUrl.encode(pageContext,errorMsgs[1],"utf-8")+"'"+","+"'"+OAUrl.encode(pageContext,errorMsgs[2],"utf-8")+"'"+","+"'"+OAUrl.encode(pageContext,errorMsgs[3],"utf-8")+"'"+","+"'"+OAUrl.encode(pageContext,errorMsgs[4],"utf-8")+"'"+","+"'"+OAUrl.encode(pageContext,errorMsgs[5],"utf-8")+"'"+","+"'"+OAUrl.encode(pageContext,errorMsgs[6],"utf-8")+"'"+","+"'"+OAUrl.encode(pageContext,defaultCriteria, "utf-8")+"'"+");return false;");

    applyBtn.setAttributeValue(TARGET_FRAME_ATTR,"_top");
    String ok = pageContext.getMessage("FND", "FND_DIALOG_OK", null);
    applyBtn.setText(ok);
    applyBtn.setAttributeValue(PROMPT_ATTR,ok);
    pageButtonBarSpanBean.addIndexedChild(applyBtn);

    webBean.addIndexedChild(pageButtonBarSpanBean);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Simplified mode is turned on for this handling and turned off again at the end of this
    // method.
    super.processFormRequest(pageContext, webBean);
    OAQueryUtils.setSimplifiedMode(true);

    // Only the OK button triggers a save; Cancel and other submits fall through with no action.
    if(pageContext.getParameter("createSearchPopupApply") !=null)
    {
      // The region key is read before the save because it names the flag written after it.
      String qbRegionKey = pageContext.getParameter("qbRegionKey");

      String  popUpParams = pageContext.getParameter("popupParameters");

      HashMap po = new HashMap();
      // The popup string is parsed here with the same key=value rules as in processRequest.
      String[] paramsParsed = popUpParams.trim().split("&");

      for(String param: paramsParsed)
      {
        if(param != null && !"".equals(param))
        {
          String[] keyValues = param.split("=");
          if(keyValues.length == 2)
          {
            po.put(keyValues[0].trim(),keyValues[1].trim());
          }
        }
      }

      // The save throws on an invalid name, a seeded-name clash or any save error, and then the
      // flag and cleanup below do not run.
      processSearchCriterias(pageContext, webBean,po);
      // A "Y" under "<qbRegionKey>_backFromSavePopup" records that the save popup just completed.
      pageContext.putTransientSessionValue(qbRegionKey+"_"+"backFromSavePopup", "Y");

      // The customization, region and item info cached during the save are dropped after a
      // successful save.
      pageContext.removeTransactionTransientValue("customizationInfoKey");
      pageContext.removeTransactionTransientValue("regionInfoKey");
      pageContext.removeTransactionTransientValue("regionItemInfoKey");

    }
    else if(pageContext.getParameter("createSearchPopupCancel") !=null)
    {
      //Do Nothing
    }
    OAQueryUtils.setSimplifiedMode(false);
  }

  /**
   * Returns the user-layer customization document for the region, or null when the level is not
   * customer or site. With createCustDoc true it creates the document if none exists.
   */
  private CustomizationDoc findCustomizationDoc(OAPageContext pageContext,
    OAWebBean webBean,
    String jradRef,
    String jradViewSource,
    MElement regionEl,
    MElement jradDoc,
    boolean isCustomerOrSiteLevelPersonalization,
    boolean createCustDoc)
  {

    MDSContext mdsCtx = pageContext.getMDSContext();
    // find the document reference of the JRAD object

    OAApplicationModule rootAm = pageContext.getApplicationModule(webBean);
    OADBTransaction txn = rootAm.getOADBTransaction();
    CustomizationManagerFactory mgrFactory = CustomizationManagerFactory.sharedInstance();
    String jradDocName  = "";

    // Without a view source, page-level personalization uses the helper's document name; every
    // other case uses the element's own document reference.
    if(jradViewSource == null || "".equals(jradViewSource))
    {
      if(!isCustomerOrSiteLevelPersonalization)
      {
        jradDocName = OACustomizationCOHelper.getMElementDocName(pageContext, regionEl);
      }
      else
        jradDocName  = regionEl.getDocumentReference(mdsCtx);
    }
    else
    {
      jradDocName = regionEl.getDocumentReference(mdsCtx);
    }

    //now, get the root element,  default when jrad does not inherit from tmpl
    if(jradRef != null && jradDocName != null)
    {
      // When jradRef does not contain the document name, that document is looked up by name so
      // that a bad name fails here as an OAException. The found element itself is not kept.
      int i = jradRef.indexOf(jradDocName);
      if(i == -1)
        try
      {
        MElement.findElement(mdsCtx, jradDocName);
      }
      catch(MetadataDefException mex)
      {
        throw OAException.wrapperException(mex);
      }
    }
    CustomizationDoc custDoc = null;

    // Only customer or site level builds a document; otherwise custDoc stays null.
    if(isCustomerOrSiteLevelPersonalization)
    {
      // The flag "D" stores under the seeded developer user, "C" under the seeded customer user,
      // and any other value under the current user id.
      String StoreUserView      = pageContext.getParameter("persViewTypeFlag"); //flag for D- developer, C-customizer layer

      String userID = null;

      if("D".equals(StoreUserView))
      {
        userID = "seededdeveloper";
      }
      else if("C".equals(StoreUserView))
      {
        userID = "seededcustomer";
      }
      else
      {
        userID = Integer.toString(txn.getUserId());
      }

      //get the site and user layers
      CustomizationLayer[] custLayers = {
        new CustomizationLayer("site", Integer.toString(0)),
        new CustomizationLayer("user", userID)
      };

      //get the custom context
      CustContextImpl custContext = new CustContextImpl(custLayers);
      // The manager uses a context with site layer "0" below the chosen user layer.
      CustomizationManager custMgr =
        mgrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx,
        custContext),
        "oracle.adf.mds.custom.CustomizationManagerImpl");

      try
      {
        String CUSTDOCNAME = pageContext.getParameter("CUSTDOCNAME");

        // The CUSTDOCNAME parameter names the document only when creation is off; otherwise the
        // base element's document reference is used.
        if(CUSTDOCNAME != null && !createCustDoc)
          custDoc = custMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,
            custContext),
            CUSTDOCNAME,
            "user",
            userID);
        else
          // find the customization document
          custDoc = custMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx,
            custContext),
            jradDoc.getDocumentReference(pageContext.getMDSContext()),
            "user",
            userID);

        // A document is created only when the lookup found nothing and creation was asked for;
        // creation failures are rethrown.
        if(custDoc == null && createCustDoc)
        {
          try
          {
            //no customization document exists yet, so create one
            custDoc = custMgr.createDoc(jradDoc.getDocumentReference(pageContext.getMDSContext()),
              "user",
              userID);
          }
          catch(CustomizationDefException cdefex)
          {
            throw OAException.wrapperException(cdefex);
          }
        }
      }

      finally
      {
        // The manager is released even when the lookup or creation fails.
        custMgr.release(mdsCtx);
      }
    }
    return custDoc;

  }


  /**
   * Builds a fresh transient view object named CreateSearchDynamicVO with a single String
   * attribute ViewName, for the popup's name field to bind to.
   */
  private ViewObject initDynamicView(OAPageContext pageContext)
  {
    //get the application module
    OAApplicationModuleImpl rootAm = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    //set up transient view object.
    String createSearchDynamicVoName = "CreateSearchDynamicVO";
    // The definition is created on every call; the object class and row class are set before the
    // attribute is added.
    OAViewDef cpEventDetailsVDef = rootAm.getOADBTransaction().createViewDef();
    OAViewDefImpl defImpl = (OAViewDefImpl)cpEventDetailsVDef;
    defImpl.setFullName(createSearchDynamicVoName);
    cpEventDetailsVDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
    cpEventDetailsVDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
    cpEventDetailsVDef.addTransientAttrDef("ViewName", java.lang.String.class.getName(), null, false, (byte) 2);

    ViewObject vo = null;

    // check for null since may or may not be needed for this scenario...
    if(vo == null)
    {
      // Any object left under the same name from an earlier request is removed, so the name can be
      // reused for the new definition.
      vo = rootAm.findViewObject(createSearchDynamicVoName);
      if(vo != null)
      {
        vo.remove();
      }

      // Attribute 0, ViewName, is the key, and passivation is off, so the row is not kept across
      // requests.
      vo = rootAm.createViewObject(createSearchDynamicVoName,cpEventDetailsVDef);
      ((ViewObjectImpl)vo).setKeyAttributeDefs(new int[]{ 0});
      ((ViewObjectImpl)vo).setPassivationEnabled(false);

      if(vo.getFetchedRowCount() == 0)
      {
        // A fetch size of 0 lets the query run without fetching rows, leaving the object empty
        // until the caller inserts its blank row.
        vo.setMaxFetchSize(0); //No Range at all => simple, fast
        vo.executeQuery();
      }
    }
    return vo;
  }

  /**
   * Returns seven texts in a fixed order: empty name, invalid name, replace prompt, no permission,
   * yes, no and ok.
   */
  private String[] getErrorMessages(OAPageContext pageContext)
  {
    String emptySearchNameTxt     = pageContext.getMessage("FND", "FND_EMPTY_SEARCH_NAME", null);

    // A missing message, or one whose text contains "Message not found", is replaced by fixed
    // English text.
    if(emptySearchNameTxt  == null || emptySearchNameTxt.contains("Message not found"))
    {
      emptySearchNameTxt = "Please enter a name for the search.";

    }

    // The SEARCH_NAME token is filled with the literal text SEARCH_NAME, so the returned messages
    // keep that word in place of a real name.
    MessageToken[] tokens         = {new MessageToken("SEARCH_NAME", "SEARCH_NAME",false)};
    String invalidSearchNameTxt  = pageContext.getMessage("FND", "FND_INVALID_SEARCH_NAME", tokens);

    if(invalidSearchNameTxt  == null || invalidSearchNameTxt.contains("Message not found"))
    {
      invalidSearchNameTxt = "Search name cannot be "+"SEARCH_NAME. Please enter a different name.";

    }


    String replaceexistingSearchTxt = pageContext.getMessage("FND", "FND_REPLACE_SAVED_SEARCH", tokens);

    if(replaceexistingSearchTxt == null || replaceexistingSearchTxt.contains("Message not found"))
    {
      replaceexistingSearchTxt = "Replace existing search: SEARCH_NAME?";

    }



    String noPermissionToReplaceExistingSearchTxt =  pageContext.getMessage("FND", "FND_CANNOT_EDIT_SEEDED_VIEW", tokens);

    if(noPermissionToReplaceExistingSearchTxt == null || noPermissionToReplaceExistingSearchTxt.contains("Message not found"))
    {
      noPermissionToReplaceExistingSearchTxt = "You do not have permission to replace this search: SEARCH_NAME.";

    }


    // The yes, no and ok texts have no fallback and can be null.
    String yes = pageContext.getMessage("FND", "FND_DIALOG_YES_DESC", null);

    String no = pageContext.getMessage("FND", "FND_DIALOG_NO_DESC", null);

    String ok = pageContext.getMessage("FND", "FND_DIALOG_OK_BTN_TXT", null);

    String[] args = {emptySearchNameTxt,invalidSearchNameTxt,replaceexistingSearchTxt,noPermissionToReplaceExistingSearchTxt,yes,no,ok};

    return args;
  }
  /**
   * Reads item info and region info for the region and, at customer or site level, renames each
   * item to its item reference. For updates it also copies label, sort, total and display settings
   * from the stored view onto the item info. It ends by storing the region info under
   * regionInfoKey.
   */
  private ArrayList initCustomRegionItemInfo(OAPageContext pageContext, CustomizationDoc custDoc,
  											boolean isCustomerOrSiteLevelPersonalization,
                                           String custViewID,
                                           String jradRef,
                                           OADBTransaction txn,
                                           MElement jradDoc,
  										 MElement regionEl,
  										 int iLevelId,
  										 String levelValue,
                                           String custLevelIndicator,
       									 boolean isNewView,
       								     boolean isDuplicateUserView,
       								     boolean isUserViewExisting)

  {
    CustomizationView custView = null;
    CustomRegionItemInfo regionItemInfo = null;

    // The same list object is returned to the caller, so the renaming below changes the list the
    // caller uses.
    ArrayList itemInfoList =
      OACustomizationCOHelper.getRegionItemInfoList(pageContext,
      custDoc,
      jradDoc,
      regionEl,
      isCustomerOrSiteLevelPersonalization,
      iLevelId,
      levelValue,custLevelIndicator);

    ArrayList refRegionItemInfoList = itemInfoList;

    // The region info is read before any renaming and is stored unchanged at the end.
    CustomRegionInfo regionInfo = OACustomizationCOHelper.getRegionInfo(pageContext, jradDoc,
                                                                        regionEl,
                                                                        isCustomerOrSiteLevelPersonalization, iLevelId, levelValue, custLevelIndicator);

    String storeViewSrc = pageContext.getParameter("jradViewSource");
    String refIdAttr = jradRef;
    // Below customer or site level the items are returned without renaming.
    if(isCustomerOrSiteLevelPersonalization)
    {

      String attr_clause = regionInfo.getRefIdAttr();

      // The stored view is looked up only for updates with a real id; an empty id or the text
      // "null" leaves it null.
      if((isDuplicateUserView || isUserViewExisting) && custViewID != null && !"".equals(custViewID)&& !"null".equals(custViewID))
        custView  = custDoc.findView(custViewID);

      // The item references are collected once from the region element and used for every item
      // below.
      Vector vItemRef = OACustomizationCOHelper.getAllItemRef(pageContext,regionEl,new Vector());

      if(isNewView)
      {
        for(int i=0; i<itemInfoList.size(); i++)
        {

          CustomRegionItemInfo createNewCustomizationItem = (CustomRegionItemInfo)itemInfoList.get(i);

          if(createNewCustomizationItem != null)
          {
            String originalItemName = createNewCustomizationItem.getItemName();
            // For a new view each item only has its name replaced by its reference; nothing is
            // read from a stored view.
            createNewCustomizationItem.setItemName(OACustomizationCOHelper.getItemRef(pageContext, vItemRef, originalItemName));

            if(refRegionItemInfoList != null)
              regionItemInfo = OAQueryUtils.findCustomRegionItemInfo(refRegionItemInfoList, originalItemName);
          }
        }
      }

      // For updates each item is renamed the same way, and its stored settings are then copied
      // from the view.
      if(isDuplicateUserView || isUserViewExisting)
      {
        for(int i=0; i<itemInfoList.size(); i++)
        {

          CustomRegionItemInfo customizedItem = (CustomRegionItemInfo)itemInfoList.get(i);

          if(customizedItem != null)
          {
            String originalItemName = customizedItem.getItemName();

            String itemRef = OACustomizationCOHelper.getItemRef(pageContext, vItemRef, originalItemName);

            customizedItem.setItemName(itemRef);

            regionItemInfo = customizedItem;
            if(refRegionItemInfoList != null)
              regionItemInfo = OAQueryUtils.findCustomRegionItemInfo(refRegionItemInfoList, originalItemName);

            // A missing stored view sends the user to an error dialog, a navigation error when
            // back navigation fired and a state-loss error otherwise.
            if(custView == null)
            {

              if(pageContext.isBackNavigationFired(true))
                pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
              else
                pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
            }

            // In advanced tables the label is read as the text attribute at the sortable header
            // reference; other regions read the prompt attribute at the item's original name.
            if("ADVANCED_TABLE_BEAN".equals(regionInfo.getRegionStyle()))
            {

              // Header, column and item references are each trimmed by the current extension depth
              // before lookup, and only non-empty stored values overwrite the item info.
              String sortRef = OACustomizationCOHelper.getSortableHeaderProperties(pageContext,jradRef, itemRef,ITEM_NAME_ATTR);
              String attr_clause_changed = getCorrectElementReferenceForFetchingAttributeFromView(sortRef);

              String newAttrLabel  =custView.getAttribute(attr_clause_changed, TEXT_ATTR.getAttributeName());

              if(newAttrLabel != null && !"".equals(newAttrLabel))
                regionItemInfo.setNewAttributeLabel(newAttrLabel);
              String newSortDir  =custView.getAttribute(attr_clause_changed, SORTABLE_STATE.getAttributeName());
              if(newSortDir != null && !"".equals(newSortDir))
                regionItemInfo.setNewSortDirection(newSortDir);

              String newInitialSortSequence  =custView.getAttribute(attr_clause_changed, SORT_SEQUENCE.getAttributeName());
              if(newInitialSortSequence != null && !"".equals(newInitialSortSequence))
                regionItemInfo.setNewInitialSortSequence(OACustomizationCOHelper.getJRADSortSequence(newInitialSortSequence));

              // The totals setting is read at the column reference rather than the header
              // reference.
              attr_clause_changed = getCorrectElementReferenceForFetchingAttributeFromView((String)OACustomizationCOHelper.getColumnProperties(pageContext, jradRef, itemRef, ITEM_NAME_ATTR));

              newInitialSortSequence  =custView.getAttribute(attr_clause_changed, TOTAL_ATTR.getAttributeName());
              if(newInitialSortSequence != null && !"".equals(newInitialSortSequence))
                regionItemInfo.setNewTabularFunctionCode(newInitialSortSequence);

              // The display flag is read at the item reference itself.
              attr_clause_changed = getCorrectElementReferenceForFetchingAttributeFromView(itemRef);

              newInitialSortSequence  =custView.getAttribute(attr_clause_changed, DISPLAYED.getAttributeName());
              if(newInitialSortSequence != null && !"".equals(newInitialSortSequence))
                regionItemInfo.setNewNodeDisplayFlag(newInitialSortSequence);
            }
            else
            {
              // Outside advanced tables all five settings are read at the item's original name.
              String attr_clause_changed = getCorrectElementReferenceForFetchingAttributeFromView(originalItemName);
              String newAttrLabel  =custView.getAttribute(attr_clause_changed, PROMPT_ATTR.getAttributeName());

              if(newAttrLabel != null && !"".equals(newAttrLabel))
                regionItemInfo.setNewAttributeLabel(newAttrLabel);

              String newSortDir  =custView.getAttribute(attr_clause_changed, SORTABLE_STATE.getAttributeName());
              if(newSortDir != null && !"".equals(newSortDir))
                regionItemInfo.setNewSortDirection(newSortDir);

              String newInitialSortSequence  =custView.getAttribute(attr_clause_changed, SORT_SEQUENCE.getAttributeName());

              if(newInitialSortSequence != null && !"".equals(newInitialSortSequence))
                regionItemInfo.setNewInitialSortSequence(OACustomizationCOHelper.getJRADSortSequence(newInitialSortSequence));

              newInitialSortSequence  =custView.getAttribute(attr_clause_changed, TOTAL_ATTR.getAttributeName());
              if(newInitialSortSequence != null && !"".equals(newInitialSortSequence))
                regionItemInfo.setNewTabularFunctionCode(newInitialSortSequence);

              newInitialSortSequence  =custView.getAttribute(attr_clause_changed, DISPLAYED.getAttributeName());
              if(newInitialSortSequence != null && !"".equals(newInitialSortSequence))
                regionItemInfo.setNewNodeDisplayFlag(newInitialSortSequence);
            }
          }
        }

      }

    }

    // The caller reads this region info back from regionInfoKey right after this returns.
    pageContext.putTransactionTransientValue("regionInfoKey",regionInfo);

    return itemInfoList;
  } // initCustomRegionItemInfo()

  /**
   * Drops the first _extensionDepth dot-separated parts of a reference. For depth 2, "a.b.c.d"
   * gives "c.d". Depth 0, null, a one-part name, or a depth that leaves nothing returns the input,
   * so depth 3 on "a.b" gives "a.b".
   */
  public String getCorrectElementReferenceForFetchingAttributeFromView(String refIdAttr)
  {
        if(_extensionDepth == 0 || refIdAttr== null)
          return refIdAttr;

        String arr[] = refIdAttr.split("\\.");
        String modifiedThreadStack = "";
        if(arr.length >1)
        {
            for(int index=_extensionDepth; index<arr.length; index++)
            {
              if("".equals(modifiedThreadStack))
                modifiedThreadStack = arr[index];
              else
                modifiedThreadStack= modifiedThreadStack+"."+arr[index];
            }
        }
      return ("".equals(modifiedThreadStack))?refIdAttr:modifiedThreadStack;
  }
  /**
   * Set only inside the inheritance walk in processSearchCriterias and otherwise keeps its last
   * value on this controller instance; it starts at 0, which leaves references untrimmed.
   */
  private int _extensionDepth = 0;
}
