/*
 * Builds and handles a page that lists a personalized region's columns one per table row, so that
 * each column's label, required and updateable flags, total, default value, CSS classes, URL and
 * tip can be edited. On a render request the controller lays out help text, level details, the
 * table and footer buttons, and it fills AdvancedSettingsVO from the CustomRegionItemInfo list
 * kept in the transaction under regionItemInfoKey. On Apply it walks that list and the view object
 * rows side by side, copies each edited value into the item's new-value setters, stores the list
 * back and redirects to the view update page. Both passes apply the same item filter, so the n-th
 * accepted item always lines up with the n-th view object row, and changing one filter without the
 * other misaligns the data. The levelId request parameter, 60 when absent, decides which columns
 * show and which items get rows.
 */
package oracle.apps.fnd.framework.custom.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Controller for the advanced settings region; implementing CustomizationConstants gives
 * unqualified access to that interface's constants.
 */
public class CustomTableViewsAdvSettingsCO extends OAControllerImpl
  implements CustomizationConstants
{
  public static final String  RCS_ID = "$Header: CustomTableViewsAdvSettingsCO.java 120.1 2005/06/02 12:35:31 devuser noship $";
  /**
   * Evaluated once when the class loads, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");

  /**
   * View object attribute names for the editable columns; the same strings are used to find the
   * matching table items with findIndexedChildRecursive.
   */
  private static final String LABEL_CSS_CLASS_ATTR = "LabelCSSClass";
  /**
   * Switcher attributes hold the name of the child a switcher shows in a row; for example
   * ShowCSSSwitcher is set to DataCSSClass or DataCSSClassBlank depending on the item style.
   */
  private static final String SHOW_CSS_SWITCHER_ATTR = "ShowCSSSwitcher";
  private static final String SHOW_DATA_CSS_CLASS_ATTR_BLANK = "DataCSSClassBlank";
  private static final String DATA_CSS_CLASS_ATTR = "DataCSSClass";
  private static final String URL_ATTR = "Url";
  private static final String SHOW_TOTAL_SWITCHER_ATTR = "ShowTotalSwitcher";
  private static final String SHOW_TOTAL_ATTR = "ShowTotal";
  /**
   * Default value switcher and its three typed attributes; a row fills only the attribute that
   * matches the item's data type and leaves the other two unset.
   */
  private static final String DEF_VAL_SWITCHER_ATTR = "DefValSwitcher";
  private static final String DEF_VAL_VARCHAR2_ATTR = "DefValVarchar2";
  private static final String DEF_VAL_NUMBER_ATTR = "DefValNumber";
  private static final String DEF_VAL_DATE_ATTR = "DefValDate";
  /**
   * Switcher child names, written into switcher attributes and looked up with getNamedChild;
   * ShowTotal is both the checkbox child name and the row attribute that holds Y or N.
   */
  private static final String SHOW_TOTAL_CHECKBOX_ITEM = "ShowTotal";
  private static final String SHOW_TOTAL_BLANK_ITEM = "ShowBlank";
  private static final String USER_CUSTOMIZABLE_ATTR = "UserCustomizable";
  private static final String DEF_VAL_VARCHAR2_ITEM = "ShowVarchar2";
  private static final String DEF_VAL_NUMBER_ITEM = "ShowNumber";
  private static final String DEF_VAL_DATE_ITEM = "ShowDate";
  private static final String TIP_TYPE_ATTR = "TipType";
  private static final String TIP_MESSAGE_NAME_ATTR = "TipMessageName";
  private static final String TIP_MESSAGE_APPL_ID_ATTR = "TipMessageApplId";
  private static final String REQUIRED_FLAG_ATTR = "RequiredFlag";
  private static final String UPDATEABLE_ATTR = "Updateable";
  /**
   * The edit and delete columns are switchers that show an image only for items this customization
   * created itself, and a blank child otherwise.
   */
  private static final String EDIT_ITEM_SWITCHER_ATTR = "EditItemSwitcher";
  private static final String EDIT_ITEM_ATTR = "EditItem";
  private static final String EDIT_ITEM_IMAGE_ITEM = "EditItemImage";
  private static final String EDIT_ITEM_BLANK_ITEM = "EditItemBlank";
  private static final String DELETE_ITEM_SWITCHER_ATTR = "DeleteItemSwitcher";
  private static final String DELETE_ITEM_ATTR = "DeleteItem";
  private static final String DELETE_ITEM_IMAGE_ITEM = "DeleteItemImage";
  private static final String DELETE_ITEM_BLANK_ITEM = "DeleteItemBlank";
  /**
   * Request parameter names for the personalization level label and level value name; both are
   * passed on in the cancel and redirect URLs.
   */
  private static final String CUST_LEVEL_INDICATOR = "LevelIndicator";
  private static final String CUST_LEVEL_INDICATOR_NAME = "LevelIndicatorName";


  //###############################################################################
  //####################### OAControllerImpl METHODS ##############################
  //###############################################################################

  /**
   * Procedure to perform all "GET" requests once a page is submitted
   * @param pageContext base content
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Disable the customization global button panel on this page.
    OACustomizationCOHelper.disableCustomizationGlobalButton(pageContext);

    // A stack layout created in code collects the help text, level details and table in display
    // order, because each later addIndexedChild appends below the previous child.
    OAStackLayoutBean stackLayout = (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(stackLayout);

    String levelIdParam = pageContext.getParameter("levelId");
    // A missing levelId counts as 60, which the flags below treat as a developer level; a
    // non-numeric value makes parseInt throw NumberFormatException.
    int levelId = (levelIdParam == null) ? 60 : Integer.parseInt(levelIdParam);

    final String levelIndicator = pageContext.getParameter(CUST_LEVEL_INDICATOR);
    final String levelIndicatorName = pageContext.getParameter(CUST_LEVEL_INDICATOR_NAME);

    // isAdminLev tells us that the user is at other than user level.
    boolean isAdminLev = (levelId < 60);

    // isDevLevel is true for the level ids 60 and 80.
    boolean isDevLevel = ((levelId == 60) || (levelId == 80));

    // isFunctionLevel is true for the level id 70.
    boolean isFunctionLevel = (levelId == 70);

    // The help text uses one of two message texts, and levels below 60 get the admin wording.
    OAStaticStyledTextBean helpText = (OAStaticStyledTextBean)createWebBean(pageContext, webBean, "AdvSettingsHelp");
    if (isAdminLev)
    {
      String helpText2 = pageContext.getMessage("FND",
                                                "FND_ADV_SETTINGS_HELP_ADMIN",
                                                null);
      helpText.setText(pageContext, helpText2);
    }
    else
    {
      String helpText2 = pageContext.getMessage("FND",
                                                "FND_ADV_SETTINGS_HELP",
                                                null);
      helpText.setText(pageContext, helpText2);
    }
    stackLayout.addIndexedChild(helpText);

    if (isAdminLev)
    {
      // Admin levels also get an instruction line, built from a message text and styled with
      // OraInstructionText.
      OAStaticStyledTextBean labelBean = (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");
      labelBean.setStyleClass("OraInstructionText");
      labelBean.setText(pageContext, pageContext.getMessage("FND", "FND_PER_AK_REPOS", null));
      stackLayout.addIndexedChild(labelBean);
    }

    // Based on the customization-level, we want to use two different
    // help targets.
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    if (isDevLevel)
    {
      pageLayoutBean.setHelpTarget("FND_FNDCUSTOMADVUSER");
    }
    else
    {
      pageLayoutBean.setHelpTarget("FND_FNDCUSTOMADVSETTINGSPAGE");
    }

    if (isAdminLev)
    {
      // The LevelSpacer_20 bean is created once and appended both before the level label, when a
      // label is present, and again after the level block.
      OASpacerBean levelSpacer = (OASpacerBean)createWebBean(pageContext, webBean, "LevelSpacer_20");

      if (levelIndicator != null)
      {
        stackLayout.addIndexedChild(levelSpacer);
        OAMessageStyledTextBean levelBean = (OAMessageStyledTextBean)
          createWebBean(pageContext, webBean, "PersonalizationLevel");
        levelBean.setText(pageContext, levelIndicator);
        stackLayout.addIndexedChild(levelBean);
      }

      // The level value line is added for every indicator other than Site, including a null
      // indicator, and its text is the LevelIndicatorName parameter as passed.
      if (!"Site".equals(levelIndicator))
      {
        // Add spacer and level value.
        stackLayout.addIndexedChild(
          createWebBean(pageContext, webBean, "LevelSpacer_10"));
        OAMessageStyledTextBean levelValueBean = (OAMessageStyledTextBean)
          createWebBean(pageContext, webBean, "PersonalizationLevelValue");
        levelValueBean.setText(pageContext, levelIndicatorName);
        stackLayout.addIndexedChild(levelValueBean);
      }

      stackLayout.addIndexedChild(levelSpacer); // spacer
    }

    String custRegionCode = pageContext.getParameter("custRegionCode");
    String custRegionAppl = pageContext.getParameter("custRegionApplId");

    // The region style decides two things below: TABLE and HGRID regions lose the edit and delete
    // columns and the Add button, and only TABLE regions show the total column.
    String regionStyle = OACustomizationCOHelper.styleForRegion(pageContext,
                                                                custRegionCode, custRegionAppl);
    boolean isRegionTable = "TABLE".equals(regionStyle);
    boolean isRegionHGrid = "HGRID".equals(regionStyle);

    // A non-empty _ADVSETTINGS_HEADER_TEXT from the region's header texts replaces the header
    // title, while null or empty keeps the default; the cast requires webBean to be an
    // OAHeaderBean.
    DataObject headerTexts =
       pageContext.getCustomizationHeaderTexts(custRegionCode, custRegionAppl);

    if (headerTexts != null)
    {
      String advSettingsHeader =
        (String)headerTexts.selectValue(pageContext.getRenderingContext(),
                                        "_ADVSETTINGS_HEADER_TEXT");
      if ((advSettingsHeader != null) && (!"".equals(advSettingsHeader)))
        ((OAHeaderBean)webBean).setText(pageContext, advSettingsHeader);
    }

    // Initial capacity is the JSP path length plus 12 + 21 + 21 + 14 characters of parameter names
    // plus 40, so a 20-character path starts the buffer at 128; the StringBuffer still grows if
    // the URL is longer.
    int maxCapacity = pageContext.getApplicationJSP().length() +
                      "akRegionCode".length() +
                      "AK_EXTENDED_ITEM_PAGE".length() +
                      "akRegionApplicationId".length() +
                      "extActionParam".length() +
                      40;
    StringBuffer buf =  new StringBuffer(maxCapacity);

    // Builds the extended item page URL with the menu context appended, ending in extActionParam=
    // so that callers append the action value, as the Add button does with extActionAdd.
    buf.append(pageContext.getApplicationJSP())
       .append('?').append("akRegionCode")
       .append('=').append("AK_EXTENDED_ITEM_PAGE")
       .append('&').append("akRegionApplicationId").append('=').append("601")
       .append('&').append("retainAM=Y");

    buf.append(OACustomizationCOHelper.getMenuContextParameter(pageContext))
       .append('&').append("extActionParam").append('=');
    String extendedItemUrl = buf.toString();

    // The view object is filled before the table is created, so the table can be sized to exactly
    // the rows just added; navigation is turned off so every row appears on one page.
    int numberOfRows = initAdvancedSettingsVO(pageContext, webBean, isAdminLev,
                                              isDevLevel, isFunctionLevel);

    OATableBean advSettingsTable = (OATableBean)createWebBean(pageContext, webBean, "AdvSettingsTable");
    advSettingsTable.setNumberOfRowsDisplayed(numberOfRows);
    advSettingsTable.setTableNavigationDisplayed(false);

    // Edit and delete are hidden for TABLE and HGRID regions; each lookup is null-checked so that
    // an item the table lacks is simply skipped.
    if (isRegionTable || isRegionHGrid)
    {
      OASwitcherBean editItem =
         (OASwitcherBean)advSettingsTable.findIndexedChildRecursive("EditItem");
      if (editItem != null)
        editItem.setRendered(false);
      OASwitcherBean deleteItem =
         (OASwitcherBean)advSettingsTable.findIndexedChildRecursive("DeleteItem");
      if (deleteItem != null)
        deleteItem.setRendered(false);
    }

    // At levels 60, 70 and 80, twelve columns from user customizable through delete are hidden,
    // although initAdvancedSettingsVO still loads their values into every row.
    if (isDevLevel || isFunctionLevel)
    {
      OAMessageCheckBoxBean userCustomizable =
         (OAMessageCheckBoxBean)advSettingsTable.findIndexedChildRecursive(USER_CUSTOMIZABLE_ATTR);
      if (userCustomizable != null)
        userCustomizable.setRendered(false);
      OAMessageTextInputBean labelCSSClass =
         (OAMessageTextInputBean)advSettingsTable.findIndexedChildRecursive(LABEL_CSS_CLASS_ATTR);
      if (labelCSSClass != null)
        labelCSSClass.setRendered(false);
      OASwitcherBean showCSSAttr =
         (OASwitcherBean)advSettingsTable.findIndexedChildRecursive("ShowCSS");
      if (showCSSAttr != null)
        showCSSAttr.setRendered(false);
      OAMessageTextInputBean url =
         (OAMessageTextInputBean)advSettingsTable.findIndexedChildRecursive(URL_ATTR);
      if (url != null)
        url.setRendered(false);
      OASwitcherBean defValSwitcher =
         (OASwitcherBean)advSettingsTable.findIndexedChildRecursive("DefaultValue");
      if (defValSwitcher != null)
        defValSwitcher.setRendered(false);
      OAMessageChoiceBean tipType =
         (OAMessageChoiceBean)advSettingsTable.findIndexedChildRecursive(TIP_TYPE_ATTR);
      if (tipType != null)
        tipType.setRendered(false);
      OAWebBean tipMessageName =
         advSettingsTable.findIndexedChildRecursive(TIP_MESSAGE_NAME_ATTR);
      if (tipMessageName != null)
        tipMessageName.setRendered(false);
      OAFormValueBean tipMessageApplId =
         (OAFormValueBean)advSettingsTable.findIndexedChildRecursive(TIP_MESSAGE_APPL_ID_ATTR);
      if (tipMessageApplId != null)
        tipMessageApplId.setRendered(false);
      OAMessageCheckBoxBean required =
         (OAMessageCheckBoxBean)advSettingsTable.findIndexedChildRecursive("Required");
      if (required != null)
        required.setRendered(false);
      OAMessageCheckBoxBean updateable =
         (OAMessageCheckBoxBean)advSettingsTable.findIndexedChildRecursive(UPDATEABLE_ATTR);
      if (updateable != null)
        updateable.setRendered(false);
      OASwitcherBean editItem =
         (OASwitcherBean)advSettingsTable.findIndexedChildRecursive(EDIT_ITEM_ATTR);
      if (editItem != null)
        editItem.setRendered(false);
      OASwitcherBean deleteItem =
         (OASwitcherBean)advSettingsTable.findIndexedChildRecursive(DELETE_ITEM_ATTR);
      if (deleteItem != null)
        deleteItem.setRendered(false);
    }

    // The data CSS class input is hidden at every level, whatever the per-row ShowCSSSwitcher
    // value says.
    OAMessageTextInputBean dataCSSClass =
       (OAMessageTextInputBean)advSettingsTable.findIndexedChildRecursive(DATA_CSS_CLASS_ATTR);
    if (dataCSSClass != null)
      dataCSSClass.setRendered(false);

    // Both total switcher children get the VARCHAR2 data type, matching the Y, N or null strings
    // the row attribute holds, and the column renders only for TABLE regions.
    OASwitcherBean showTotalSwitcher =
      (OASwitcherBean)advSettingsTable.findIndexedChildRecursive(SHOW_TOTAL_ATTR);
    if (showTotalSwitcher != null)
    {
      ((OAWebBeanDataAttribute)showTotalSwitcher.getNamedChild(SHOW_TOTAL_CHECKBOX_ITEM)).
         setDataType("VARCHAR2");
      ((OAWebBeanDataAttribute)showTotalSwitcher.getNamedChild(SHOW_TOTAL_BLANK_ITEM)).
         setDataType("VARCHAR2");
      showTotalSwitcher.setRendered(isRegionTable);
    }

    // The Required checkbox gets a per-row bound value that disables it on rows whose attribute is
    // required in the base region; processFormRequest keeps that requirement on save as well.
    OAMessageCheckBoxBean required =
       (OAMessageCheckBoxBean)advSettingsTable.findIndexedChildRecursive("Required");
    if (required != null)
      required.setAttributeValue(DISABLED_ATTR,
                                 new CustomRequiredDisabledBV(advSettingsTable, custRegionCode,
                                                              custRegionAppl));

    // URL entries allow up to 2000 characters in a 40-column field.
    OAMessageTextInputBean urlInput = 
       (OAMessageTextInputBean)advSettingsTable.findIndexedChildRecursive(URL_ATTR);
    if (urlInput != null)
    {
      urlInput.setMaximumLength(2000);
      urlInput.setColumns(40);
    }

    stackLayout.addIndexedChild(advSettingsTable);

    // The footer is a full-width table layout with one end-aligned cell that holds Cancel, Apply
    // and, for some regions, Add, separated by button spacers.
    OAContentFooterBean contentFooter = (OAContentFooterBean)
                                         createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
    pageContext.getPageLayoutBean().setContentFooter(contentFooter);
    OATableLayoutBean layoutBean = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    layoutBean.setWidth("100%");
    contentFooter.addIndexedChild(layoutBean);

    OARowLayoutBean rowLayoutBean = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    layoutBean.addRowLayout(rowLayoutBean);

    OACellFormatBean cellFormatBean  = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    cellFormatBean.setHAlign("end");
    rowLayoutBean.addIndexedChild(cellFormatBean);

    // Spacer Cell
    cellFormatBean.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));

    OAButtonBean cancelButtonBean = (OAButtonBean)createWebBean(pageContext, webBean, "AdvSettingsCancel");
    // The Cancel destination starts from the bean's declared destination and is extended below
    // with the region, action, level and name parameters, so the page it leads to gets the same
    // context.
    String cancelUrl = cancelButtonBean.getDestination();
    // The customization info stored in the transaction supplies the region code and application id
    // and must be present before this page renders.
    CustomizationInfo customizationInfo = (CustomizationInfo)
      pageContext.getTransactionTransientValue("customizationInfoKey");

    final String PARAM_AND = "&";
    buf = new StringBuffer();
    // Only levelIndicatorName and custName are URL-encoded; the other values are appended as
    // received, and StringBuffer writes a missing parameter as the text null.
    buf.append(cancelUrl)
       .append(PARAM_AND).append("custRegionCode")
       .append('=').append(customizationInfo.getRegionCode())
       .append(PARAM_AND).append("custRegionApplId")
       .append('=').append(customizationInfo.getRegionApplicationId())
       .append(PARAM_AND).append("custAction")
       .append('=').append(pageContext.getParameter("custAction"))
       .append(PARAM_AND).append("levelId")
       .append('=').append(pageContext.getParameter("levelId"))
       .append(PARAM_AND).append("levelValue")
       .append('=').append(pageContext.getParameter("levelValue"))
       .append(PARAM_AND).append(CUST_LEVEL_INDICATOR)
       .append('=').append(levelIndicator)
       .append(PARAM_AND).append(CUST_LEVEL_INDICATOR_NAME)
       .append('=').append(OAUrl.encode(pageContext, levelIndicatorName))
       // Keep the "custName" parameter on this link.
       .append(PARAM_AND).append("custName")
       .append('=').append(OAUrl.encode(pageContext, pageContext.getParameter("custName")))
       .append(PARAM_AND).append("adminSeededUserParam")
       .append('=').append(pageContext.getParameter("adminSeededUserParam"))
       .append(PARAM_AND).append("isDevFnLev")
       .append('=').append(pageContext.getParameter("isDevFnLev"))
       .append(PARAM_AND).append("frmAdvStngs").append("=Y")
       .append('&').append("retainAM=Y");

    // _backurl and showTree are passed on only when they are present in the request.
    String backUrl = pageContext.getParameter("_backurl");
    if (backUrl != null)
    {
      buf.append(PARAM_AND).append("_backurl")
         .append('=').append(OAUrl.encode(pageContext, backUrl));
    }

    String showTreeParam = pageContext.getParameter("showTree");
    if (showTreeParam != null)
    {
      buf.append(PARAM_AND).append("showTree")
         .append('=').append(showTreeParam);
    }
    cancelUrl = buf.toString();

    // The menu context parameter comes last, after every other parameter.
    cancelButtonBean.setDestination(cancelUrl +
                                    OACustomizationCOHelper.getMenuContextParameter(pageContext));

    cellFormatBean.addIndexedChild(cancelButtonBean);

    // Spacer Cell
    cellFormatBean.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));

    cellFormatBean.addIndexedChild(createWebBean(pageContext, webBean, "AdvSettingsApply"));

    // The Add button appears only at admin levels for regions other than TABLE and HGRID; before
    // it is added, this page's URL plus region and level parameters is stored as a transaction
    // value under AdvancedSettingsPageUrl.
    if (isAdminLev && (!isRegionTable) && (!isRegionHGrid))
    {
      // Remember the URL of this page in the transaction.
      pageContext.putTransactionValue("AdvancedSettingsPageUrl",
         pageContext.getCurrentUrlForRedirect() +
           '&' + "custRegionCode" + '=' + customizationInfo.getRegionCode() +
           '&' + "adminSeededUserParam" +
             '=' + pageContext.getParameter("adminSeededUserParam") +
           '&' + "isDevFnLev" +
             '=' + pageContext.getParameter("isDevFnLev") +
           '&' + "custRegionApplId" + '=' + customizationInfo.getRegionApplicationId());

     // Spacer Cell
      cellFormatBean.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));

      // The button is created in code under the name addItemButton; its destination is the
      // extended item URL with extActionAdd as the action value, and its label comes from the
      // EXT_ADD_BUTTON message.
      OAButtonBean addAetButton = (OAButtonBean)createWebBean(pageContext,
                                                              "BUTTON",
                                                              null, "addItemButton");
      addAetButton.setDestination(extendedItemUrl + "extActionAdd");
      String buttonName = pageContext.getMessage("FND","EXT_ADD_BUTTON",null);
      addAetButton.setText(buttonName);
      cellFormatBean.addIndexedChild(addAetButton);
    }

  }

  //---------------------------------------------------------------------------------

  /**
   * private method to init the Advanced Settings View object
   */
  private final int initAdvancedSettingsVO(OAPageContext pageContext, OAWebBean webBean,
                                           boolean isAdminLev, boolean isDevLevel, boolean isFunctionLevel)
  {
    // Rebuilds AdvancedSettingsVO from scratch on every render and returns how many rows it
    // inserted, which processRequest uses as the table's displayed row count.
    OAViewObject advSettingsVO =
      (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AdvancedSettingsVO");
    // A maximum fetch size of zero keeps the view object from fetching query rows; clearing the
    // cache, resetting and removing any remaining rows drops rows left from an earlier request, so
    // only the rows created below remain.
    advSettingsVO.setMaxFetchSize(0);
    advSettingsVO.clearCache();
    advSettingsVO.reset();

    while (advSettingsVO.hasNext())
    {
      advSettingsVO.next().remove();
    }

    // With no customization info stored, the code is null and the application id is -1, so no item
    // below can count as created by this customization.
    CustomizationInfo customizationInfo = (CustomizationInfo)
      pageContext.getTransactionTransientValue("customizationInfoKey");
    String customizationCode = (customizationInfo != null) ?
                                 customizationInfo.getCustomizationCode() :
                                 null;
    int customizationApplicationId = (customizationInfo != null) ?
                                       customizationInfo.getCustomizationApplicationId() :
                                       -1;

    // Without the item list in the transaction the view object stays empty and the table is sized
    // to zero rows.
    ArrayList regionItemInfos = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    if (regionItemInfos == null)
      return 0;

    OARow row;

    CustomRegionItemInfo theRegionItemInfo;
    boolean ignoreAttrForLovCheckBox;
    int numberOfCols = 0;
    for (int i = 0; i < regionItemInfos.size(); i++)
    {
      theRegionItemInfo = (CustomRegionItemInfo)regionItemInfos.get(i);

      String regionItemCode = theRegionItemInfo.getItemStyle();

      // Only the item at index 0 is skipped for being a checkbox or radio style;
      // processFormRequest runs the same test to keep the two loops aligned.
      ignoreAttrForLovCheckBox = ((i == 0) &&
                                  (("MESSAGE_CHECKBOX".equals(regionItemCode)) ||
                                   ("CHECKBOX".equals(regionItemCode)) ||
                                   ("MESSAGE_RADIO_BUTTON".equals(regionItemCode)) ||
                                   ("RADIO_BUTTON".equals(regionItemCode))));

      // An item gets a row only if its style is not excluded and is not a form parameter, hidden
      // field or selection button, and if it is admin-customizable at admin levels or
      // user-customizable otherwise. Example: at levelId 30 an item whose isAdminCustomizable is
      // false is skipped even when it is user-customizable.
      if (!OACustomizationCOHelper.isExcludedStyle(regionItemCode) &&
          (!"FORM_PARAMETER_BEAN".equals(regionItemCode)) &&
          (!"HIDDEN".equals(regionItemCode)) &&
          (!"BUTTON_SELECTION".equals(regionItemCode)) &&
          ((isAdminLev && theRegionItemInfo.isAdminCustomizable()) ||
           ((!isAdminLev) && (theRegionItemInfo.isUserCustomizable()))) &&
          (!ignoreAttrForLovCheckBox))
      {
        row = (OARow)advSettingsVO.createRow();

        row.setAttribute("OriginalColumnName", theRegionItemInfo.getOriginalAttributeLabel());
        row.setAttribute("NewColumnName", theRegionItemInfo.getAttributeLabel());
        row.setAttribute("AttributeCode", theRegionItemInfo.getAttributeCode());
        row.setAttribute("AttributeApplicationId",
                         Integer.toString(theRegionItemInfo.getAttributeApplicationId()));
        // A null required flag is stored as N and a null updateable flag as Y, so both columns
        // always hold Y or N.
        Boolean required = theRegionItemInfo.isRequired();
        if (required == null)
          required = Boolean.FALSE;
        row.setAttribute(REQUIRED_FLAG_ATTR, (required.booleanValue() ? "Y" : "N"));

        Boolean updateable = theRegionItemInfo.isUpdateable();
        if (updateable == null)
          updateable = Boolean.TRUE;

        row.setAttribute(UPDATEABLE_ATTR, (updateable.booleanValue() ? "Y" : "N"));
        row.setAttribute(USER_CUSTOMIZABLE_ATTR,
                         (theRegionItemInfo.isUserCustomizable() ? "Y" : "N"));

        row.setAttribute(LABEL_CSS_CLASS_ATTR, theRegionItemInfo.getLabelCSSClass());
        // Only the 13 styles listed in isCSSApplicable get a data CSS value; for any other style
        // the switcher points at the blank child and the value is cleared.
        if (isCSSApplicable(regionItemCode))
        {
          row.setAttribute(SHOW_CSS_SWITCHER_ATTR, DATA_CSS_CLASS_ATTR);
          row.setAttribute(DATA_CSS_CLASS_ATTR, theRegionItemInfo.getDataCSSClass());
        }
        else
        {
          row.setAttribute(SHOW_CSS_SWITCHER_ATTR, SHOW_DATA_CSS_CLASS_ATTR_BLANK);
          row.setAttribute(DATA_CSS_CLASS_ATTR, null);
        }

        row.setAttribute(URL_ATTR, theRegionItemInfo.getURL());

        row.setAttribute(TIP_TYPE_ATTR, (theRegionItemInfo.getTipType()));
        row.setAttribute(TIP_MESSAGE_NAME_ATTR, (theRegionItemInfo.getTipMessageName()));
        // The tip message application id is stored as an Integer object, which processFormRequest
        // casts back when it reads the row.
        row.setAttribute(TIP_MESSAGE_APPL_ID_ATTR,
                         IntegerUtils.getInteger(theRegionItemInfo.getTipMessageApplId()));

        // The data type picks the total and default value children: DATE and other types get no
        // total checkbox, NUMBER gets one checked when the tabular function code is SUM, and each
        // type fills only its own default value attribute.
        String dataType = theRegionItemInfo.getDataType();
        if ("DATE".equals(dataType))
        {
          row.setAttribute(SHOW_TOTAL_SWITCHER_ATTR, SHOW_TOTAL_BLANK_ITEM);
          row.setAttribute(SHOW_TOTAL_ATTR, null);
          row.setAttribute(DEF_VAL_SWITCHER_ATTR, DEF_VAL_DATE_ITEM);
          row.setAttribute(DEF_VAL_DATE_ATTR, theRegionItemInfo.getDefaultValueDate());
        }
        else if ("NUMBER".equals(dataType))
        {
          row.setAttribute(SHOW_TOTAL_SWITCHER_ATTR, SHOW_TOTAL_CHECKBOX_ITEM);
          if ("SUM".equals(theRegionItemInfo.getTabularFunctionCode()))
            row.setAttribute(SHOW_TOTAL_ATTR, "Y");
          else
            row.setAttribute(SHOW_TOTAL_ATTR, "N");
          row.setAttribute(DEF_VAL_SWITCHER_ATTR, DEF_VAL_NUMBER_ITEM);
          row.setAttribute(DEF_VAL_NUMBER_ATTR, theRegionItemInfo.getDefaultValueNumber());
        }
        else
        {
          row.setAttribute(SHOW_TOTAL_SWITCHER_ATTR, SHOW_TOTAL_BLANK_ITEM);
          row.setAttribute(SHOW_TOTAL_ATTR, null);
          row.setAttribute(DEF_VAL_SWITCHER_ATTR, DEF_VAL_VARCHAR2_ITEM);
          row.setAttribute(DEF_VAL_VARCHAR2_ATTR, theRegionItemInfo.getDefaultValueVarchar2());
        }

        String origCustCode = theRegionItemInfo.getOriginalCustomizationCode();
        int origCustApplId = theRegionItemInfo.getOriginalCustomizationApplicationId();

        // An item counts as created by this customization when its original code is non-null and
        // equal to the current code, and its original application id is not -1 and equals the
        // current id. Example: original X/20003 against current X/20003 shows the edit and delete
        // images; an original id of -1 never does.
        boolean newAttribute = origCustCode != null &&
                               origCustCode.equals(customizationCode) &&
                               origCustApplId != -1 &&
                               origCustApplId == customizationApplicationId;

        if (newAttribute)
        {
          row.setAttribute(EDIT_ITEM_SWITCHER_ATTR, EDIT_ITEM_IMAGE_ITEM);
          row.setAttribute(DELETE_ITEM_SWITCHER_ATTR, DELETE_ITEM_IMAGE_ITEM);
        }
        else
        {
          row.setAttribute(EDIT_ITEM_SWITCHER_ATTR, EDIT_ITEM_BLANK_ITEM);
          row.setAttribute(EDIT_ITEM_ATTR, null);
          row.setAttribute(DELETE_ITEM_SWITCHER_ATTR, DELETE_ITEM_BLANK_ITEM);
          row.setAttribute(DELETE_ITEM_ATTR, null);
        }

        ((OAViewObjectImpl)advSettingsVO).getDefaultRowSet().insertRowAt(numberOfCols++, row);
      }      // isExcludedStyle
    }          // for

    return numberOfCols;
  }         // END init

  //---------------------------------------------------------------------------------

  /**
   * Procedure to perform all "FORM SUBMIT" requests once a page is submitted
   * @param pageContext base content
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Explicitly store the page layout again.
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    // The page layout is saved on every form submit, before the Apply check, so it is kept even
    // when another button submitted the page.
    if (pageLayoutBean != null)
    {
      pageContext.savePageLayout(pageLayoutBean);
    }

    // Only the Apply button leads to copying values and redirecting; any other submit stops here
    // once the layout is saved.
    if (pageContext.getParameter("AdvSettingsApply") == null)
      return;

    OAViewObject advSettingsVO =
      (OAViewObject)pageContext.getApplicationModule(webBean).
        findViewObject("AdvancedSettingsVO");
    // Resetting places the view object before its first row, so each next() call below returns
    // rows in the order initAdvancedSettingsVO inserted them.
    advSettingsVO.reset();

    CustomizationInfo customizationInfo = (CustomizationInfo)
      pageContext.getTransactionTransientValue("customizationInfoKey");
    // The stored customization info must be present on Apply, since its region code and id are
    // read here and again for the redirect URL.
    String regionCode = customizationInfo.getRegionCode();
    int regionApplId = customizationInfo.getRegionApplicationId();
    String levelIdParam = pageContext.getParameter("levelId");
    // Same default as in processRequest: a missing levelId counts as 60.
    int levelId = (levelIdParam == null) ? 60 : Integer.parseInt(levelIdParam);

    final String levelIndicator = pageContext.getParameter(CUST_LEVEL_INDICATOR);
    final String levelIndicatorName = pageContext.getParameter(CUST_LEVEL_INDICATOR_NAME);

    // isAdminLev tells us that the user was at other than user level.
    boolean isAdminLev = (levelId < 60);

    // isDevLevel is true for the level ids 60 and 80.
    boolean isDevLevel = ((levelId == 60) || (levelId == 80));

    // isFunctionLevel is true for the level id 70.
    boolean isFunctionLevel = (levelId == 70);

    // The same item list that built the rows; each accepted item takes the next view object row,
    // so this loop must skip exactly the items initAdvancedSettingsVO skipped.
    ArrayList regionItemInfos = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

    if (regionItemInfos != null)
    {
      OARow row = null;
      String attrCode;
      int attrAppId;
      String attrType;
      CustomRegionItemInfo theRegionItemInfo = null;
      boolean ignoreAttrForLovCheckBox;

      for (int i = 0; i < regionItemInfos.size(); i++)
      {
        theRegionItemInfo = (CustomRegionItemInfo)regionItemInfos.get(i);
        attrCode = theRegionItemInfo.getAttributeCode();
        attrAppId = theRegionItemInfo.getAttributeApplicationId();
        attrType = theRegionItemInfo.getItemStyle();

        // If the item had been an excluded type, we would have never
        // put it up for update.
        if (OACustomizationCOHelper.isExcludedStyle(attrType) ||
            "HIDDEN".equals(attrType) ||
            "BUTTON_SELECTION".equals(attrType) ||
            "FORM_PARAMETER_BEAN".equals(attrType))
          continue;

        // Items not customizable at the current level got no row, so they are skipped before any
        // row is consumed.
        if (!((isAdminLev && theRegionItemInfo.isAdminCustomizable()) ||
              ((!isAdminLev) && theRegionItemInfo.isUserCustomizable())))
        {
          continue;
        }
        ignoreAttrForLovCheckBox = ((i == 0) &&
                                    (("MESSAGE_CHECKBOX".equals(attrType)) ||
                                     ("CHECKBOX".equals(attrType)) ||
                                     ("MESSAGE_RADIO_BUTTON".equals(attrType)) ||
                                     ("RADIO_BUTTON".equals(attrType))));

        // A first item with checkbox or radio style also got no row and must not advance the view
        // object.
        if (!ignoreAttrForLovCheckBox)
        {
          // With the filters matching, there is one row for each accepted item, taken in the same
          // order.
          row = (OARow)advSettingsVO.next();

          // A cleared label becomes an empty string, so setNewAttributeLabel always receives a
          // non-null value.
          String newColumnName = (String)row.getAttribute("NewColumnName");
          if (newColumnName == null)
            newColumnName = "";
          theRegionItemInfo.setNewAttributeLabel(newColumnName);

          // If the base region already requires the attribute, required stays true whatever the
          // row holds, matching the checkbox that CustomRequiredDisabledBV disables.
          if (OACustomizationCOHelper.getBaseRequired(pageContext, regionCode, regionApplId,
                                                      attrCode, attrAppId))
          {
            theRegionItemInfo.setNewRequired(true);
          }
          else
          {
            String requiredFlag = (String)row.getAttribute(REQUIRED_FLAG_ATTR);
            theRegionItemInfo.setNewRequired("Y".equals(requiredFlag));
          }

          // Only Y sets updateable; N or null store false.
          String updateable = (String)row.getAttribute("Updateable");
          theRegionItemInfo.setNewUpdateable("Y".equals(updateable));

          // A total of Y maps to the function code SUM; anything else, including the null stored
          // for non-number items, stores N.
          String tabularFunctionCode = (String)row.getAttribute(SHOW_TOTAL_ATTR);
          if ("Y".equals(tabularFunctionCode))
            theRegionItemInfo.setNewTabularFunctionCode("SUM");
          else
            theRegionItemInfo.setNewTabularFunctionCode("N");

          String UserCustomizable = (String)row.getAttribute(USER_CUSTOMIZABLE_ATTR);
          theRegionItemInfo.setNewUserCustomizable("Y".equals(UserCustomizable));

          // Null label CSS, data CSS and URL values each become empty strings before they are set.
          String labelCSSClass = (String)row.getAttribute(LABEL_CSS_CLASS_ATTR);
          if (labelCSSClass == null)
            labelCSSClass = "";
          theRegionItemInfo.setNewLabelCSSClass(labelCSSClass);

          String dataCSSClass = (String)row.getAttribute(DATA_CSS_CLASS_ATTR);
          if (dataCSSClass == null)
            dataCSSClass = "";
          theRegionItemInfo.setNewDataCSSClass(dataCSSClass);

          String url = (String)row.getAttribute(URL_ATTR);
          if (url == null)
            url = "";
          theRegionItemInfo.setNewURL(url);

          // Date and number defaults pass the row's objects through, possibly null; only the text
          // default turns null into an empty string.
          String dataType = theRegionItemInfo.getDataType();
          if ("DATE".equals(dataType))
            theRegionItemInfo.setNewDefaultValue(row.getAttribute(DEF_VAL_DATE_ATTR));
          else if ("NUMBER".equals(dataType))
            theRegionItemInfo.setNewDefaultValue(row.getAttribute(DEF_VAL_NUMBER_ATTR));
          else
          {
            String defVal = (String)row.getAttribute(DEF_VAL_VARCHAR2_ATTR);
            if (defVal == null)
              defVal = "";
            theRegionItemInfo.setNewDefaultValue(defVal);
          }

          theRegionItemInfo.setNewTipType((String)row.getAttribute(TIP_TYPE_ATTR));
          String tipMessageName = (String)row.getAttribute(TIP_MESSAGE_NAME_ATTR);
          if (tipMessageName == null)
            tipMessageName = "";
          theRegionItemInfo.setNewTipMessageName(tipMessageName);

          // The tip application id is copied only when present; a null value means the setter is
          // not called at all.
          Integer tipMessageApplId = (Integer)row.getAttribute(TIP_MESSAGE_APPL_ID_ATTR);
          if (tipMessageApplId != null)
            theRegionItemInfo.setNewTipMessageApplId(tipMessageApplId);

        }      // ignoreLovAttr
      } // for
    }

    // The updated list is stored again under regionItemInfoKey; when no list was stored, this
    // stores null.
    pageContext.putTransactionTransientValue("regionItemInfoKey", regionItemInfos);

    final String PARAM_AND = "&";
    // The redirect goes to FNDCUSTOMVIEWUPDATEPAGE with application id 0 and carries the same
    // region, action, level and name parameters as the Cancel link, plus frmAdvStngs=Y.
    String redirectUrl = pageContext.getApplicationJSP() +
                         "?" + "akRegionCode" + "=" + "FNDCUSTOMVIEWUPDATEPAGE" +
                         "&" + "akRegionApplicationId" + "=0" +
                         PARAM_AND + "custRegionCode" +
                         '=' + customizationInfo.getRegionCode() +
                         PARAM_AND + "custRegionApplId" +
                         '=' + customizationInfo.getRegionApplicationId() +
                         PARAM_AND + "custAction" +
                         '=' + pageContext.getParameter("custAction") +
                         PARAM_AND + "levelId" +
                         '=' + pageContext.getParameter("levelId") +
                         PARAM_AND + "levelValue" +
                         '=' + pageContext.getParameter("levelValue") +
                         PARAM_AND + CUST_LEVEL_INDICATOR +
                         '=' + levelIndicator +
                         PARAM_AND + CUST_LEVEL_INDICATOR_NAME +
                         '=' + OAUrl.encode(pageContext, levelIndicatorName) +
                         // Keep the "custName" parameter on this link.
                         PARAM_AND + "custName" +
                         '=' + OAUrl.encode(pageContext, pageContext.getParameter("custName")) +
                         PARAM_AND + "adminSeededUserParam" +
                         '=' + pageContext.getParameter("adminSeededUserParam") +
                         PARAM_AND + "isDevFnLev" +
                         '=' + pageContext.getParameter("isDevFnLev") +
                         PARAM_AND + "frmAdvStngs" + "=Y";

    // Optional parameters are appended only when present: the encoded back URL, the root region
    // pair only when both code and id exist, and showTree.
    String backUrl = pageContext.getParameter("_backurl");
    if (backUrl != null)
      redirectUrl = redirectUrl + "&_backurl=" + OAUrl.encode(pageContext, backUrl);

    // Keep track of the root region if any.
    String rootRegionCode = pageContext.getParameter("rootRegionCode");
    String rootRegionApplId = pageContext.getParameter("rootRegionApplId");
    if ((rootRegionCode != null) && (rootRegionApplId != null))
    {
      redirectUrl = redirectUrl +
                    "&rootRegionCode=" + rootRegionCode +
                    "&rootRegionApplId=" + rootRegionApplId;
    }

    String showTreeParam = pageContext.getParameter("showTree");
    if (showTreeParam != null)
    {
      redirectUrl = redirectUrl + "&showTree=" + showTreeParam;
    }

    // The menu context goes last, as it does in the URLs built by processRequest.
    pageContext.setRedirectURL(redirectUrl +
                               OACustomizationCOHelper.getMenuContextParameter(pageContext), true, "Y");
  }           // END processFormRequest

  //---------------------------------------------------------------------------------

  public String[] validateParametersXSS(OAPageContext pageContext, Vector parameterNames)
  {
    // Returns a single parameter name, the table parameter for the URL column of AdvSettingsTable;
    // parameterNames is not read, so every call gives the same result.
    String[] urlStuff = new String[1];
    urlStuff[0] = pageContext.getTableParameterName("AdvSettingsTable", URL_ATTR);

    return urlStuff;
  }

  //---------------------------------------------------------------------------------

  private class CustomRequiredDisabledBV implements OABoundValue
  {
    /**
     * Region code and application id as received from the request parameters; the id text is
     * parsed to an int on each getValue call.
     */
    private String mCustRegionCode;
    private String mCustRegionApplId;
    private OAWebBean mOAWebBean;

    CustomRequiredDisabledBV(OATableBean oaWebBean, String custRegionCode,
                             String custRegionApplId)
    {
      mOAWebBean = oaWebBean;
      mCustRegionCode = custRegionCode;
      mCustRegionApplId = custRegionApplId;
    }

    public Object getValue(RenderingContext context)
    {
      // Starts as FALSE, so a missing context, row, attribute code, attribute id or region leaves
      // the checkbox enabled.
      Object disabled = Boolean.FALSE;

      if (context != null)
      {
        OAPageContext pageContext = OARenderingContext.getOAPageContext(context);

        // While the table renders, the current data object is the row being drawn, which holds the
        // AttributeCode and AttributeApplicationId that initAdvancedSettingsVO stored.
        DataObject dataObject = context.getCurrentDataObject();
        if (dataObject != null)
        {
          // Obtain attribute information from the row object.
          String attrCode = (String)dataObject.selectValue(context, "AttributeCode");
          Object attrId = dataObject.selectValue(context, "AttributeApplicationId");

          if ((attrCode != null) && (attrId != null))
          {
            // The application id was stored as text by Integer.toString, so parsing it gives back
            // the number; for example "178" becomes 178.
            int attrAppId = Integer.parseInt(attrId.toString());

            if ((mCustRegionCode != null) && (mCustRegionApplId != null))
            {
              // Obtain the base requirement of the attribute.
              boolean baseRequired =
                 OACustomizationCOHelper.getBaseRequired(pageContext, mCustRegionCode,
                                                         Integer.parseInt(mCustRegionApplId),
                                                         attrCode, attrAppId);
              // TRUE is returned only when the base region already requires this attribute.
              if (baseRequired)
                disabled = Boolean.TRUE;
            } // if
          } // if
        } // if
      } // if

      return disabled;
    } // method
  }

  //---------------------------------------------------------------------------------

  private final boolean isCSSApplicable(String itemStyle)
  {
    // Matching is exact and case-sensitive over these 13 styles; a null style matches none of
    // them, so the result is false.
    String[] cssCheckitemStyles = { 
                                     "MESSAGE_CHECKBOX",
                                     "CHECKBOX",
                                     "MESSAGE_RADIO_BUTTON",
                                     "RADIO_BUTTON",
                                     "MESSAGE_POPLIST",
                                     "POPLIST",
                                     "LABEL",
                                     "MESSAGE_TEXT",
                                     "MESSAGE_TEXT_INPUT",
                                     "MESSAGE_RADIO_GROUP",
                                     "RADIO_GROUP",
                                     "TEXT_INPUT",
                                     "TEXT"
                                   };

    // A linear scan that returns on the first match.
    for (int k=0; k < cssCheckitemStyles.length; k++)
    {
      if (cssCheckitemStyles[k].equals(itemStyle))
        return true;
    }

    return false;
  }

  //---------------------------------------------------------------------------------

}
