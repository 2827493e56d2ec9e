/*
 * Builds the column properties section of a table customization page. It resolves the metadata
 * element for the customized view from the request parameters, either the view source's table
 * region or the jradRef path, which is redirected to the document's table region when views are
 * stored on the shared region. A second reference starts at that element and can be narrowed to
 * its document and then to a selected attribute. It sets the header text, adds a row with help
 * text and a settings button, and adds the shown-columns, sort and flex settings regions,
 * depending on the customization level and the bean style of the view element.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.cabo.ui.data.DataObject;

public class CustomJRADTableViewsUpdateColPropCO
      extends OAControllerImpl
      implements CustomizationConstants 
{
  public static final String RCS_ID="$Header: CustomJRADTableViewsUpdateColPropCO.java 120.3 2006/06/18 07:51:54 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Every region created below is added to this stack, in order: the help row, shown columns,
    // sort, then flex settings.
    OAStackLayoutBean stackLayoutBean =
      (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(stackLayoutBean);

    String custRegionCode  = pageContext.getParameter("custRegionCode");
    String custRegionApplId  = pageContext.getParameter("custRegionApplId");

    String levelId = pageContext.getParameter("levelId");
    String levelValue = pageContext.getParameter("levelValue");
    String custLevelIndicator =
         pageContext.getParameter("CustLevelIndicator");

    // A missing levelId counts as 60, which makes the page shared and not admin. For example, "30"
    // gives admin and not shared, and "80" gives shared and not admin. A non-numeric value makes
    // parseInt throw NumberFormatException.
    int levelIdInt = (levelId == null)? 60: Integer.parseInt(levelId);
    boolean isAdmin = (levelIdInt < 60);

    // Shared customization levels (60 and 80)
    boolean isAtSharedLevel = (levelIdInt == 60 || levelIdInt == 80);

    MDSContext mdsContext = pageContext.getMDSContext();

    String jradRefPath = pageContext.getParameter("jradRef");

    // Relative path of the selected attribute, if any
    String custRefIdAttributePath = pageContext.getParameter("CUSTREFIDATTR");

    String jradViewSource = pageContext.getParameter("jradViewSource");

    // On update the jradRef path is used as given, even when views are stored on the shared
    // region.
    boolean isUpdate = "update".equals(pageContext.getParameter("custAction"));
    boolean isAtStoreViewsOnSharedRegionLevel =
        "Y".equals(pageContext.getParameter("storeViewsOnSharedRegion"));

    // Views stored on the shared region: point to the table region of the document
    if (isAtStoreViewsOnSharedRegionLevel && !isUpdate)
    {
            // The table region is found from the document that holds the jradRef element. The path
            // is replaced before it is resolved below.
            MElement jradRef = 
                  OACustomizationCOHelper.getMElement(mdsContext, null, jradRefPath);
            String refDocName = OACustomizationCOHelper.getMElementDocName(pageContext, jradRef);
            jradRefPath = OACustomizationCOHelper.findTableRegion(pageContext, refDocName);
    }

    MElement jradViewRef = null;
    MElement layoutBeanRef = null;

    try
    {
      // An empty view source is treated the same as a missing one.
      if (jradViewSource != null && !"".equals(jradViewSource))
      {
        // Use the table region of the view source
        layoutBeanRef = jradViewRef = MElement.findElement(mdsContext, 
                  OACustomizationCOHelper.findTableRegion(pageContext, jradViewSource));
        // The path is replaced so that the later check, whether the path lies inside the document,
        // compares against the view source.
        jradRefPath = jradViewSource;
      }
      else
      {
        // Both references start on the same element. Only layoutBeanRef is narrowed later, so
        // jradViewRef still gives the style and the region info.
        jradViewRef = layoutBeanRef =  MElement.findElement(mdsContext, jradRefPath);
      }
    }
    catch (MetadataDefException e)
    {
        // The checked metadata exception is rethrown wrapped in an OAException.
        throw OAException.wrapperException(e);
    }

    String docName = null;

    // With a view source or at a shared level, the name comes from the element's document
    // reference. Otherwise the helper works it out from the element.
    if ((jradViewSource != null && !"".equals(jradViewSource)) || isAtSharedLevel)
    {
      docName =  layoutBeanRef.getDocumentReference(mdsContext);
    }
    else
    {
      docName =  OACustomizationCOHelper.getMElementDocName(pageContext, layoutBeanRef);
    }

    // Switch to the document element when the reference path lies outside it
    if (jradRefPath != null && docName != null && jradRefPath.indexOf(docName) == -1)
    {
       try
       {
          // After this switch, a selected attribute path is resolved relative to the document
          // element, not the original element.
          layoutBeanRef = MElement.findElement(mdsContext, docName);
       }
       catch (MetadataDefException e)
       {
          throw OAException.wrapperException(e);
       }
    }

    // The literal string "null" is also treated as no selected attribute.
    if (custRefIdAttributePath != null && !"".equals(custRefIdAttributePath) &&
        !"null".equals(custRefIdAttributePath))
    {
      try
      {
        // The path is resolved from whatever element layoutBeanRef holds at this point, either the
        // view element or its document.
        layoutBeanRef = layoutBeanRef.findRelative(mdsContext, custRefIdAttributePath);
      }
      catch (MetadataDefException e)
      {
          throw OAException.wrapperException(e);
      }
    }

    // Retrieve the customized header text and keep the standard text
    // if it cannot be retrieved.
    DataObject customizationHeaderTexts =
        pageContext.getCustomizationHeaderTexts(custRegionCode, custRegionApplId);
    if (customizationHeaderTexts != null)
    {
        String headerText =
            (String) customizationHeaderTexts.selectValue(
                pageContext.getRenderingContext(), "_COLPROP_HEADER_TEXT");
        if (headerText != null && !"".equals(headerText)) // keep the default header if the header label is not set
           ((OAHeaderBean)webBean).setText(pageContext, headerText);
    }

    // The style is read from jradViewRef, so narrowing to an attribute does not change which
    // regions are added.
    String bodyOfProperties = OACustomizationCOHelper.styleForMElement(pageContext, jradViewRef);
    boolean isTable = "TABLE".equals(bodyOfProperties);
    boolean isHgrid = "HGRID".equals(bodyOfProperties);
    boolean isGantt = "GANTT".equals(bodyOfProperties);
    boolean isAdvancedTable = "ADVANCED_TABLE_BEAN".equals(bodyOfProperties);

    // Use the attribute properties header for all but plain tables and hgrids
    if ((!isTable && !isHgrid) || isGantt || isAdvancedTable)
    {
        ((OAHeaderBean)webBean).setText(pageContext.getMessage("FND", "FND_CUSTOM_ATTR_PROPERTIES", null));
    }
    
    // A full-width row of two cells: the help text at the start and the settings button at the
    // end.
    OATableLayoutBean tableLayoutBean = (OATableLayoutBean)
                              createWebBean(pageContext, "TABLE_LAYOUT");
    tableLayoutBean.setWidth("100%");
    stackLayoutBean.addIndexedChild(tableLayoutBean);

    OARowLayoutBean rowLayoutBean = (OARowLayoutBean)
                              createWebBean(pageContext, "ROW_LAYOUT");
    tableLayoutBean.addRowLayout(rowLayoutBean);

    OACellFormatBean cellFormatBean1 = (OACellFormatBean)
                            createWebBean(pageContext, "CELL_FORMAT");
    cellFormatBean1.setHAlign("start"); // Align the text to the start.
    rowLayoutBean.addIndexedChild(cellFormatBean1);
    OACellFormatBean cellFormatBean2 = (OACellFormatBean)
                            createWebBean(pageContext, "CELL_FORMAT");
    cellFormatBean2.setHAlign("end"); // Align the button to the end.
    rowLayoutBean.addIndexedChild(cellFormatBean2);

    OAStaticStyledTextBean rowShuttlerNote = (OAStaticStyledTextBean)
                           createWebBean(pageContext, webBean, "ColPropHelp");
    rowShuttlerNote.setText(pageContext, pageContext.getMessage("FND", "FND_COL_PROP_HELP", null));
    cellFormatBean1.addIndexedChild(rowShuttlerNote);

    OASubmitButtonBean columnProp = (OASubmitButtonBean)
                         createWebBean(pageContext, webBean, "ColPropAdvSet");

    // At shared levels the button keeps its declared label unless this message replaces both its
    // text and its short description.
    if (isAtSharedLevel)
    {
      String str =  pageContext.getMessage("FND", "FND_CUSTOM_REN_COLS_TOTAL", null);
      columnProp.setText(str);
      columnProp.setShortDesc(str);
    }

    // The button submits the page without running validation on its fields.
    columnProp.setUnvalidated(true);

    cellFormatBean2.addIndexedChild(columnProp);

    // Region info is reused from the transaction when it is present. It is only computed when
    // absent, and the computed value is not stored here.
    CustomRegionInfo regionInfo = (CustomRegionInfo)
        pageContext.getTransactionTransientValue("regionInfoKey");

    if (regionInfo == null)
    {
      regionInfo = OACustomizationCOHelper.getRegionInfo(pageContext, jradViewRef,
                                  layoutBeanRef, isAtSharedLevel, levelIdInt,
                                  levelValue, custLevelIndicator);
    }
    // The shown-columns region is added for an admin level with an admin-customizable region, or
    // for a shared level with a user-customizable region. For example, level 80 with a
    // user-customizable region gets it.
    if ((isAdmin && regionInfo.isAdminCustomizable()) ||
        (isAtSharedLevel && regionInfo.isUserCustomizable()))
    {
      OAWebBean shttler =
          createWebBean(pageContext, webBean, "ColShownRegion");
      stackLayoutBean.addIndexedChild(shttler);
    }

    // Sort settings only for tables and advanced tables
    if (isTable || isAdvancedTable)
    {
      // HGRID and GANTT styles get no sort region.
      OAWebBean shttler =
            createWebBean(pageContext, webBean, "ColSortRegion");
      stackLayoutBean.addIndexedChild(shttler);
    }

    // Flex segment settings only at the admin level
    if (isAdmin)
    {
      // isAdmin holds only for levelId values below 60, so a missing levelId never shows flex
      // settings.
      OAWebBean flexSettingsRegion =
            createWebBean(pageContext, webBean, "ColFlexSettings");
      stackLayoutBean.addIndexedChild(flexSettingsRegion);
    }
  }
}
