/*
 * Builds the general-properties section of a table view customization page: it adds a table layout
 * under the header bean it is attached to and fills it with fields chosen by the numeric levelId
 * request parameter. It reads the CustomizationInfo and CustomRegionInfo objects stored as
 * transaction transient values under customizationInfoKey and regionInfoKey, so both must be in
 * place before processRequest runs. For TABLE-style regions, processRequest first calls
 * initNumRowsDisplayedVO to fill the view object behind the rows-displayed choice with fixed
 * counts, then creates that choice.
 */
package oracle.apps.fnd.framework.custom.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.data.DataObject;

/**
 * Controller for the general properties of a table view customization.
 */
public class CustomTableViewsUpdateGenPropCO extends OAControllerImpl
  implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: CustomTableViewsUpdateGenPropCO.java 120.4 2006/05/24 13:13:49 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");

  private static final String CUST_LEVEL_INDICATOR      = "LevelIndicator";
  private static final String CUST_LEVEL_INDICATOR_NAME = "LevelIndicatorName";

  /**
   * Page-size options for the rows-displayed choice, inserted in this order by
   * initNumRowsDisplayedVO; each becomes a row whose display text is the count plus the localized
   * FND_ROWS message and whose value is the count as an Integer.
   */
  private static final int _numRows[] = {5, 10, 15, 20, 25, 50, 100};

  public CustomTableViewsUpdateGenPropCO()
  {
  }

  /**
   * Implementation here adds the TABLE_LAYOUT bean to existing HEADER bean created in the
   * declarative framework.  Additional fields are created according to customization level.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Adding table layout to store all the fields.
    OATableLayoutBean tableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // Every field below is added to this layout, so the order of the addIndexedChild calls is the
    // order in which the fields appear.
    webBean.addIndexedChild(tableLayout);

    // Change header text based on customization directive.
    DataObject customizationHeaderTexts =
      pageContext.getCustomizationHeaderTexts(pageContext.getParameter(
                                                "custRegionCode"),
                                              pageContext.getParameter(
                                                "custRegionApplId"));

    // The header text can be overridden by the customization directive for the region named by the
    // custRegionCode and custRegionApplId parameters; the declared header text stays when there is
    // no directive or its _GENPROP_HEADER_TEXT value is null or empty.
    if (customizationHeaderTexts != null)
    {
      String headerClause = (String)customizationHeaderTexts.selectValue(
                                      pageContext.getRenderingContext(),
                                      "_GENPROP_HEADER_TEXT");
      if ((headerClause != null) && !("".equals(headerClause)))
      {
        // The cast assumes this controller is attached to a header bean; any other bean type fails
        // here with ClassCastException.
        OAHeaderBean header = (OAHeaderBean)webBean;
        header.setText(pageContext, headerClause);
      }
    }

    // Application module of the page.
    pageContext.getApplicationModule(webBean);

    // Shared customization information.
    CustomizationInfo customInfo =
      (CustomizationInfo)pageContext.getTransactionTransientValue("customizationInfoKey");

    String customLevelStr = pageContext.getParameter("levelId");
    // A missing levelId defaults to 60, which makes the page editable and shows the default
    // checkbox; a non-numeric value throws NumberFormatException from parseInt.
    int    customLevel    = customLevelStr == null ? 60 :
                            Integer.parseInt(customLevelStr);

    String custIndicator = pageContext.getParameter(CUST_LEVEL_INDICATOR);
    String custLevelName = pageContext.getParameter(CUST_LEVEL_INDICATOR_NAME);

    // Determines field styles.  Levels below 60 show the level choice and value instead of
    // the customization name.
    boolean readOnly       = customLevel < 60;
    // Only levels 60 and 80 get the set-as-default checkbox; for example, levelId=80 gives
    // readOnly false, allowDefault true and titleAsVariant false.
    boolean allowDefault   = (customLevel == 60) ||
      (customLevel == 80);
    boolean titleAsVariant = customLevel == 70;

    // If readonly, render the level choice set to the current level, and the level value as text.
    if (readOnly)
    {
      OAMessageChoiceBean custLevelButton =
        (OAMessageChoiceBean)createWebBean(pageContext, webBean, "CustLevel");

      //If the customization level is in the choice bean, then set it to default
      //on the selection list.

      custLevelButton.setSelectedValue(Integer.toString(customLevel));
      // The level choice is preselected with the current level as a string, for example "40".
      tableLayout.addIndexedChild(custLevelButton);

      //Render a text bean for the value selection.
      if (!"Site".equals(custIndicator))
      {
        // This value text is skipped only when the LevelIndicator parameter is exactly "Site"; a
        // null indicator still shows it, with text taken from LevelIndicatorName, which may itself
        // be null.
        OAMessageStyledTextBean custValueBean =
          (OAMessageStyledTextBean)createWebBean(pageContext, webBean,
                                                 "PersonalizationLevelValue");

        custValueBean.setText(pageContext, custLevelName);
        tableLayout.addIndexedChild(custValueBean);
      }
    }

    // Customization name, rendered only when not read only.
    OAMessageTextInputBean custNameBean =
      (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ViewName");

    custNameBean.setMaximumLength(80);

    // customInfo must be present even at read-only levels, because this bean is always created and
    // filled and is only hidden afterwards.
    custNameBean.setText(pageContext, customInfo.getCustomizationName());

    // Use the portlet title prompt for this level.
    if (titleAsVariant)
    {
      custNameBean.setPrompt(pageContext.getMessage("FND", "FND_CUSTOM_PORTLET_TITLE", null));
    }

    custNameBean.setRendered(!readOnly);

    tableLayout.addIndexedChild(custNameBean);

    // Get regionInfo Bean.
    CustomRegionInfo regionInfo =
      (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
    // The region style decides two optional fields: TABLE adds the rows-displayed choice, and
    // PAGE_LAYOUT adds corporate branding in the read-only branch.
    String regionStyle =
      OACustomizationCOHelper.styleForRegion(pageContext,
                                             customInfo.getRegionCode(),
                                             Integer.toString(customInfo.getRegionApplicationId()));

    // Get the number rows displayed if the style is of OATableBean type.
    if ("TABLE".equals(regionStyle))
    {
      // Initialize the number of rows list vo.
      initNumRowsDisplayedVO(pageContext, webBean);

      OAMessageChoiceBean rowsDisplayCountBc =
        (OAMessageChoiceBean)createWebBean(pageContext, webBean, "ViewRowCount");

      // The region's current count, as a string such as "10", is the preselected value.
      rowsDisplayCountBc.setSelectedValue(Integer.toString(regionInfo.getNumRowsDisplayed()));
      tableLayout.addIndexedChild(rowsDisplayCountBc);
    }

    if (allowDefault)
    {
      OAMessageCheckBoxBean defaultCustomBean =
        (OAMessageCheckBoxBean)createWebBean(pageContext, webBean, "ViewDefault");

      defaultCustomBean.setPrompt(pageContext.getMessage("FND", "FND_CUSTOM_SET_AS_DEFAULT", null));

      // "Y" is the value the checkbox carries when it is checked.
      defaultCustomBean.setValue("Y");
      // At level 80 the checkbox is shown disabled and unchecked, so it cannot be set there; at
      // level 60 it reflects whether this customization is already the default.
      if (customLevel == 80)
      {
        defaultCustomBean.setDisabled(true);
        defaultCustomBean.setChecked(false);
      }
      else
      { // set the selected value
        defaultCustomBean.setChecked(customInfo.isDefaultCustomization());
      }
      tableLayout.addIndexedChild(defaultCustomBean);
    }

    // Always allow user to change the description.
    OAMessageTextInputBean custDescriptionBean =
      (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ViewDesc");

    // The description accepts up to 2000 characters, against 80 for the name.
    custDescriptionBean.setMaximumLength(2000);
    custDescriptionBean.setText(pageContext, customInfo.getCustomizationDescription());
    tableLayout.addIndexedChild(custDescriptionBean);

    // Read-only levels also show the image and controller fields, plus branding for page layouts,
    // all filled from regionInfo; editable levels show none of them.
    if (readOnly)
    {
      // Display corporate branding image bean for PageLayoutBean.
      if ("PAGE_LAYOUT".equals(regionStyle))
      {
        OAMessageTextInputBean corpLogoBean =
          (OAMessageTextInputBean)createWebBean(pageContext, webBean, "CorporateBranding");

        corpLogoBean.setText(pageContext,
                             regionInfo.getCorporateBrandingImage());
        tableLayout.addIndexedChild(corpLogoBean);
      }

      // Allow setting of the image associated with the region.
      OAMessageTextInputBean iconImageBean =
        (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ImageFile");
      

      iconImageBean.setText(pageContext, regionInfo.getImageFileName());
      tableLayout.addIndexedChild(iconImageBean);

      OAMessageTextInputBean controllerBean =
        (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ControllerClass");

      controllerBean.setText(pageContext, regionInfo.getRegionObjectType());
      tableLayout.addIndexedChild(controllerBean);
    }
  }

  /**
   * Fills the number-of-rows choice list view object, unless it already has rows.
   */
  private void initNumRowsDisplayedVO(OAPageContext pageContext, OAWebBean webBean)
  {
    // The lookup assumes NumRowsDisplayedVO exists in the application module of webBean.
    OAViewObject nrView =
      (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NumRowsDisplayedVO");

    // A max fetch size of 0 stops the view object from fetching database rows, so its only rows
    // are the ones inserted below.
    nrView.setMaxFetchSize(0);

    // If the view object already reports fetched rows, the list is left as it is, which keeps
    // later requests from inserting the seven options again.
    if (nrView.getFetchedRowCount() > 0)
    {
      return;
    }

    // The suffix is built once as a space plus the localized FND_ROWS message, so the row for 25
    // displays as 25 followed by that text.
    String countSuffix = " " + pageContext.getMessage("FND", "FND_ROWS", null);

    for (int i = 0; i < _numRows.length; ++i)
    {
      // Each row is inserted at index i of the default row set, so the list keeps the ascending
      // order of _numRows, from 5 up to 100.
      OARow custLevelRow = (OARow)nrView.createRow();

      custLevelRow.setAttribute("RowDisplay", _numRows[i] + countSuffix);
      custLevelRow.setAttribute("RowValue", IntegerUtils.getInteger(_numRows[i]));

      // Insert into default rowset of viewObject.
      ((OAViewObjectImpl)nrView).getDefaultRowSet().insertRowAt(i, custLevelRow);
    }
  }
}
