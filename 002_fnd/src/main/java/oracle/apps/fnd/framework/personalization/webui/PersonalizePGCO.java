package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.TreeMap;

import java.util.Vector;

import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper.ActionGrouping;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper.ActionItem;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper.Level;
import oracle.apps.fnd.framework.personalization.PropertyDescriptor;
import oracle.apps.fnd.framework.personalization.Sortable;
import oracle.apps.fnd.framework.personalization.ToolMetadata;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OABoundValueRowHeaderFormat;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.RowSet;

/**
 * Controller for the page that edits one item's personalization properties. The table has one row
 * per property and one column group per selected level, and Apply writes each level's values into
 * its customization document.
 */
public class PersonalizePGCO extends PageLayoutCO implements CustomizationConstants
{
  public static final String RCS_ID =
       "$Header: PersonalizePGCO.java 120.21.12020000.4 2015/09/07 05:50:14 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Transaction key for the hidden levels. It is read when returning from a sub page and removed
   * after a successful Apply.
   */
  private static final String LEVELS_HIDDEN = "LevelsHidden";
  /**
   * These suffixes are appended to a level type to name row attributes and table beans. For
   * example, "site" + "Pop" gives "sitePop".
   */
  private static final String POPLIST_ATTR = "Pop";
  private static final String TEXT_ATTR = "Text";
  private static final String LOV_ATTR = "Lov";
  private static final String PROPERTY_ATTR = "Property";
  private static final String BASE_ATTR = "Base";
  private static final String RESULT_ATTR = "Result";
  private static final String SWITCHER_ATTR = "Switcher";
  private static final String BUTTON_ATTR = "Button";
  private static final String QUERY_ATTR  = "Query";
  private static final String CATEGORIES_ATTR = "Categories";
  private static final String IMAGE_ATTR = "Image";
  private static final String IMG_ATTR = "Img";
  private static final String ENABLE_ATTR = "Enable";
  private static final String DISABLE_ATTR = "Disable";
  private static final String INHERIT_ATTR = "Inherit";
  private static final String DEV_ATTR = "Dev";
  private static final String FLOW_ATTR = "Flow";
  private static final String VAL_ATTR = "Val";
  private static final String SPEL_ATTR = "Spel";
  /**
   * Poplist value meaning the real value is a SpEL expression held in "<level>SpelVal".
   */
  private static final String SPEL_VAL = "SPEL";
  private static final String MAIN_PAGE_URL =
    "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/MainPG";
  private static final String PERSONALIZE_TABLE_PAGE_URL=
    "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/PersonalizeTablePG";
  private static final String PPR_ENABLE = "PPREnable";
  private static final String PPR_DISABLE = "PPRDisable";
  /**
   * Session key prefix. The full key is CACHE_KEY + itemRef + "_" + levelType.
   */
  private static final String CACHE_KEY = "PersonalizationHelper.clientActionData.";

  /**
   * Called once a page is initialised.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAWebBean body = pageContext.getRootWebBean();
    if (body instanceof OABodyBean)
    {
      body.setAttributeValue(OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR, Boolean.TRUE);
    }

    String defaultMsg = pageContext.getMessage("FND", "PERZ_DEFAULT", null);
    String inherit = pageContext.getMessage("FND", "PERZ_INHERIT", null);

    PersonalizationHelper helper = new PersonalizationHelper(pageContext);

    try
    {
      ActionItem item = helper.getActionItem();

      item.getFullReference();
      String svalue = item.getLocalReference();
      item.getStyleName();
      String localName = item.getLocalName();
      String[] levels = getLevelsArray(item);

      OATableBean tabBean = (OATableBean)webBean.findChildRecursive("PersonalizePropertiesTable");
      tabBean.disableRichInteractions();

      // Does the item have sort or criteria attached to it?
      boolean sortCriteria = false;
      boolean categories = false;
      ActionGrouping grouping = item.getGrouping();

      if (grouping != null)
        sortCriteria = grouping.hasSortables() || grouping.hasCriteriables();

      // This item is attachments, and there are categorizable docs
      if ("attachmentImage".equals(localName) ||
          "attachmentLink".equals(localName) ||
          "attachmentTable".equals(localName))
      {
        // Categories are offered only for attachment items with at least one of the function,
        // localization or site levels selected.
        for (int i = 0; i < levels.length; i++)
        {
          if (levels[i].equals("function") ||
              levels[i].equals("localization") ||
              levels[i].equals("site"))
          {
            categories = true;
            break;
          }
        }
      }

      HashMap itemMaps = new HashMap();
      // allDocs maps from level to document
      HashMap allDocs = getDocLevelMap(helper);

      // popListMap maps a property to its list of values
      HashMap popListMap = new HashMap();

      // propertyNames stores the list of property names in the order they should be displayed
      // in personalizeProperties table
      Vector propertyNames = new Vector();

      // propertyMap is the mapping of properties to their displayname
      HashMap propertyMap = initPropertyMap(item, pageContext, popListMap, sortCriteria, categories,
                                            propertyNames, inherit);
      itemMaps.put(PROPERTY_ATTR, propertyMap);

      // Show the base style and hint
      setPageAndTableColumnsTitle(pageContext, webBean, helper, item);

      // 1. Turn off table navigation bar
      tabBean.setTableNavigationDisplayed(false);
      // With the navigation bar turned off, every property must fit on one page. The row count
      // follows the property map, which includes the Query entry when it is added.
      tabBean.setNumberOfRowsDisplayed(propertyMap.size());
      tabBean.prepareForRendering(pageContext);

      setTableColumnAlignmentAndBanding(pageContext, tabBean, levels);

      markPopListRequiredIcon(tabBean, levels);

      setPopListBoundValue(helper, allDocs, tabBean, popListMap, levels);

      setTableControlBar(pageContext, webBean, helper, allDocs, tabBean);

      setPageButtonsDest(pageContext, webBean, item);

      if (sortCriteria)
        setDataFilterImageDestination(pageContext, item, allDocs, tabBean);

      if (categories)
        setCategoriesDestination(pageContext, item, allDocs, tabBean);

      // Attach partial actions to the enable images of each level
      checkDocDeveloperMode(pageContext, webBean, helper, allDocs, tabBean);

      // Hide the levels that don't exist
      for (int i = 0; i < allLevels.length; i++)
      {
        if (!allDocs.containsKey(allLevels[i]))
          tabBean.findChildRecursive(allLevels[i] + FLOW_ATTR).setRendered(false);
      }


      // Hide the unselected levels when coming back from a sub page
      String fromChooseLevel = pageContext.getParameter("fromChooseLevelPG");
      String fromDataFilter = pageContext.getParameter("fromDataFilterPG");
      String fromAttachCategories = pageContext.getParameter("fromAttachCategoriesPG");

      // Each flag is true only when its parameter is exactly "Y".
      boolean fromChooseLevelPG = true;
      boolean fromDataFilterPG = true;
      boolean fromAttachCategoriesPG = true;
      if (fromChooseLevel == null || !"Y".equals(fromChooseLevel))
        fromChooseLevelPG = false;
      if (fromDataFilter == null || !"Y".equals(fromDataFilter))
        fromDataFilterPG = false;
      if (fromAttachCategories == null || !"Y".equals(fromAttachCategories))
        fromAttachCategoriesPG = false;

      // Coming back from a sub page keeps the VO rows already edited. Only the levels saved under
      // LEVELS_HIDDEN are hidden, and the base data and VO are not rebuilt.
      if (fromChooseLevelPG || fromDataFilterPG || fromAttachCategoriesPG)
      {
        String lh = (String)pageContext.getTransactionValue(LEVELS_HIDDEN);
        if (lh != null && !("".equals(lh)))
        {
          hideTableColumns(helper, tabBean, lh);
        }
      }
      else
      {
        // Populate the base data and add it to the itemMaps
        HashMap baseData = fetchBaseData(propertyMap, item, defaultMsg);
        // Null when the item has no base attribute values, in which case rows get no base value.
        if (baseData != null)
          itemMaps.put(BASE_ATTR, baseData);

        // Populate the level data for each document, and add them to itemMaps
        for (int i = 0; i < levels.length; i++)
        {
          if (allDocs.containsKey(levels[i]))
          {
            HashMap items = getItemDataForLevel(propertyMap, svalue,
                (CustomizationDoc)allDocs.get(levels[i]), inherit, helper, pageContext);
            itemMaps.put(levels[i], items);
          }
          else // this level doesnt exist, don't show it
          {
            tabBean.findChildRecursive(levels[i] + FLOW_ATTR).setRendered(false);
          }
        }


        // only init personalizePropertiesVO if not passivation.
        if( !pageContext.isPassivationTestMode() || !pageContext.isFormSubmission() )
        {
          // Skip the VO initialisation for an LOV update or a back navigation, so that
          // unsaved changes in the VO are not lost.
          if( !"lovUpdate".equals(pageContext.getParameter("event"))  &&
               !(pageContext.isBackNavigationFired(true)))
          {
              initPersonalizePropertiesVO(pageContext, webBean, helper, itemMaps, popListMap,
                                      levels, sortCriteria, categories, allDocs, propertyNames,
                                      inherit);
          }
        }// end of passivation condition test
      }
    }
    finally
    {
      // The helper is released on every exit, including thrown OAExceptions.
      helper.release();
    }
  }

  /**
   * Handles form submissions.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Place holder for translatable string "Default".
    String defaultMsg = pageContext.getMessage("FND", "PERZ_DEFAULT", null);
    String inherit = pageContext.getMessage("FND", "PERZ_INHERIT", null);
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);

    try
    {
      ActionItem item = helper.getActionItem();

      String[] levels = getLevelsArray(item);

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject vo;

      // Handle the event/source parameters sent by the client
      String event = pageContext.getParameter("event");
      String source = pageContext.getParameter("source");

      // What is the set of levels for which we have customized documents?
      HashMap allDocs = getDocLevelMap(helper);

      // Client side event, updating a specific level, on a specific row...
      if (event != null && source != null && allDocs.containsKey(event))
      {
        String rowRef = pageContext.getParameter("evtSrcRowRef");
        if (rowRef != null)
        {
          OARow row = (OARow)am.findRowByRef(rowRef);
          // source is of the form <level><control>, e.g. functionPop
          if (row != null)
          {
            // The Enable check comes first. This branch resets the level to inherit, and every
            // other control source falls through to the value-change branch below.
            if (source.indexOf(ENABLE_ATTR) != -1)
            {
              String level = source.substring(0, source.indexOf(ENABLE_ATTR));
              // Set the inheritance to DISABLE, and reset the level attribute value
              String switcher = (String)row.getAttribute(level + SWITCHER_ATTR);
              row.setAttribute(switcher, inherit);
              // Set the valid bit correctly
              String spel = (String)row.getAttribute(level + SPEL_ATTR);
              // When the SpEL switcher points at the value field, it is set back to
              // "<level>SpelDefault" and the stored expression is cleared, so setRowResultValue no
              // longer resolves it.
              if ((spel != null) && (spel.indexOf(VAL_ATTR) != -1))
              {
                row.setAttribute(level+SPEL_ATTR, level+SPEL_ATTR + "Default");
                row.setAttribute(spel, null);
              }
              if (switcher != null)
              {
                // For a Lov switcher the paired application short name is reset too. For example,
                // "siteLov" resets "siteAppLov".
                int k = switcher.indexOf(LOV_ATTR);
                if (k != -1)
                {
                  // Handling messageName or tipMessageName Lovs
                  row.setAttribute(switcher.substring(0, k)+"AppLov", inherit);
                }
              }

              // Special handling for the primaryClientAction overrides
              if ("primaryClientAction".equals((String)row.getAttribute("property")))
              {
                row.setAttribute(level + "PPRSwitcher", level + PPR_DISABLE);
                pageContext.putSessionValueDirect(event+"EnablePPRData", Boolean.FALSE);
                pageContext.putSessionValueDirect(event+"SubmitPPRData", Boolean.FALSE);
                pageContext.putSessionValueDirect(event+"ActionType", inherit);
              }

              row.setAttribute(level + INHERIT_ATTR, level + DISABLE_ATTR);
              // Update the result value of the row
              setRowResultValue(row, helper, levels, pageContext, inherit);

            }
            else if (source.indexOf(TEXT_ATTR) != -1 || source.indexOf(POPLIST_ATTR) != -1 ||
                     source.indexOf(LOV_ATTR) != -1 || source.indexOf(VAL_ATTR) != -1)
            {
              String level = null;
              String propName = (String)row.getAttribute("property");
              String newProperty = (String)row.getAttribute(source);
              String baseValue = (String)row.getAttribute("base");
              String warnMsgKey = null;

              // Handle the change in the property switcher
              if (source.indexOf(TEXT_ATTR) != -1)
              {
                level = source.substring(0, source.indexOf(TEXT_ATTR));
              }
              else if (source.indexOf(POPLIST_ATTR) != -1)
              {
                level = source.substring(0, source.indexOf(POPLIST_ATTR));

                // See if the propName has a spel-expression switcher UI
                if (ToolMetadata.isPropertySPELSupported(propName))
                {
                  // If expression is active, select spel-expression switcher
                  if (SPEL_VAL.equals(newProperty))
                  {
                    row.setAttribute(level + SPEL_ATTR, level + SPEL_ATTR + VAL_ATTR);
                  }
                  else
                  {
                    row.setAttribute(level + SPEL_ATTR, level + SPEL_ATTR + "Default");
                  }

                  if ("rendered".equals(propName))
                  {
                    if (("true".equals(baseValue) ||
                         (baseValue != null && OAFwkUtils.containsOAExpression(baseValue))) &&
                        ("false".equals(newProperty) || SPEL_VAL.equals(newProperty)))
                    {
                      warnMsgKey = "FND_PERZ_RENDERED_VAL_CHG";
                    }
                  }
                  else if ("required".equals(propName))
                  {
                    if (SPEL_VAL.equals(newProperty))
                    {
                      warnMsgKey = "FND_PERZ_REQUIRED_VAL_CHG";
                    }
                  }
                  else if ("readOnly".equals(propName) )
                  {
                    if ("true".equals(newProperty) || SPEL_VAL.equals(newProperty))
                    {
                      warnMsgKey = "FND_PERZ_READONLY_VAL_CHG";
                    }
                  }
                }
                // Special handling for the primaryClientAction overrides
                if ("primaryClientAction".equals(propName) )
                {
                  // The "fire" substring matches both "fireAction" and "firePartialAction", the
                  // two types that insertPPRComponent can insert.
                  if (newProperty.indexOf("fire") != -1 &&
                      !"Y".equals(pageContext.getSessionValue(event+"ExistPPRData")))
                  {
                    pageContext.putSessionValueDirect(event+"EnablePPRData", Boolean.TRUE);
                    // SubmitPPRData and ActionType are set only when the choice differs from the
                    // base value. Picking the base value leaves them as they were.
                    if (!newProperty.equals(baseValue))
                    {
                      pageContext.putSessionValueDirect(event+"SubmitPPRData", Boolean.TRUE);
                      pageContext.putSessionValueDirect(event+"ActionType", newProperty);
                      row.setAttribute(level + "PPRSwitcher", level + PPR_ENABLE);
                    }
                  }
                  else
                  {
                    pageContext.putSessionValueDirect(event+"EnablePPRData", Boolean.FALSE);
                    pageContext.putSessionValueDirect(event+"SubmitPPRData", Boolean.FALSE);
                    pageContext.putSessionValueDirect(event+"ActionType", newProperty);
                    row.setAttribute(level + "PPRSwitcher", level + PPR_DISABLE);
                  }
                }
              }

              // A change to a SpEL field leaves the inheritance flag alone. Only the value
              // controls switch it.
              if (source.indexOf(SPEL_ATTR) == -1)
              {
                if (!inherit.equals(newProperty))
                {
                  // Set the inheritance to ENABLE
                  row.setAttribute(level + INHERIT_ATTR, level + ENABLE_ATTR);

                  // Only the validity result is used here. A date rewritten to canonical form in
                  // the buffer is not copied back to the row, so setCustDocAttrs converts it again
                  // on Apply.
                  if (!checkDefaultValue(pageContext, item, propName,
                            (newProperty == null ? null : new StringBuffer(newProperty))))
                  {
                    throw new OAException(pageContext.getMessage("FND", "PERZ_DEFAULT_ERR", null));
                  }
                }
                else
                {
                  // Set the inheritance to DISABLE
                  row.setAttribute(level + INHERIT_ATTR, level + DISABLE_ATTR);
                }
              }

              // Update the result value of the row
              setRowResultValue(row, helper, levels, pageContext, inherit);

              MessageToken tokens[] = { new MessageToken("PROPERTY_NAME",  propName, false),
                                        new MessageToken("PROPERTY_VALUE", newProperty, false) };

              // If there is a warning message, its about a potential selection of spel-expression
              if (warnMsgKey != null)
              {
                // The warning is thrown after the row and its result value are updated, so the
                // user's choice stays in the row and is shown with the warning.
                throw (new OAException("FND", warnMsgKey, tokens,
                             OAException.WARNING, null));
              }
            } // end of else expression
          }
        }
      }

      // A LOV request from the client!
      if (pageContext.isLovEvent())
      {
        // The LOV source has the form "<prefix>:<lovSource>:<rowIndex>". For example,
        // "x:siteLov:3" gives lovSource "siteLov", level "site" and range index 3.
        if (source.indexOf(LOV_ATTR) != -1)
        {
          int cIndex1 = source.indexOf(":");
          int cIndex2 = source.lastIndexOf(":");

          String iIndex = source.substring(cIndex2+1, source.length());
          String lovSource = source.substring(cIndex1+1, cIndex2);
          String level = lovSource.substring(0, lovSource.indexOf(LOV_ATTR));

          if (iIndex != null)
          {
            vo = (OAViewObject)am.findViewObject("RegionItemPropertiesVO");
            // The index is a position in the VO's current range, not a row key.
            OARow row = (OARow)vo.getRowAtRangeIndex(Integer.parseInt(iIndex));

            if (row != null)
            {
              if (!inherit.equals((String) row.getAttribute(lovSource)))
                row.setAttribute(level + INHERIT_ATTR, level + ENABLE_ATTR);
              else
                row.setAttribute(level + INHERIT_ATTR, level + DISABLE_ATTR);
            }
            // Update the result value of the row
            setRowResultValue(row, helper, levels, pageContext, inherit);
          }
        }
      }

      // Someone clicked the GO button
      if (pageContext.getParameter("GoButton") != null)
      {
        // Reset the values of the selected level to inherit
        String refreshLevel = pageContext.getParameter("LevelChoice");
        // A missing or blank level choice is rejected before any row is touched.
        if ( (refreshLevel == null) || ("".equals(refreshLevel.trim())) )
        {
          // You must choose a level from the drop - down list first before you can refresh values
          throw new OAException (pageContext.getMessage("FND", "PERZ_CHOOSE_LEVEL", null));
        }

        vo = (OAViewObject)am.findViewObject("RegionItemPropertiesVO");
        vo.reset();

        RowSet rowSet = vo.getRowSet();
        while (rowSet.hasNext())
        {
          OARow row = (OARow)rowSet.next();
          // The Query and Categories rows are skipped
          String switcher = (String)row.getAttribute(refreshLevel + SWITCHER_ATTR);
          // Rows shown with an image or a button (Query and Categories) have no value to reset.
          if (switcher.indexOf(IMAGE_ATTR) == -1 && switcher.indexOf(BUTTON_ATTR) == -1)
          {
            // Set the value to inherit
            row.setAttribute(switcher, inherit);
            // Set the valid bit correctly
            String spel = (String)row.getAttribute(refreshLevel + SPEL_ATTR);
            if ((spel != null) && (spel.indexOf(VAL_ATTR) != -1))
            {
              row.setAttribute(refreshLevel+SPEL_ATTR, refreshLevel+SPEL_ATTR + "Default");
              row.setAttribute(spel, null);
            }
            if (switcher != null)
            {
              int k = switcher.indexOf(LOV_ATTR);
              if (k != -1)
              {
                  // Handling messageName or tipMessageName Lovs
                  row.setAttribute(switcher.substring(0, k)+"AppLov", inherit);
              }
            }

            row.setAttribute(refreshLevel + INHERIT_ATTR, refreshLevel + DISABLE_ATTR);

            setRowResultValue(row, helper, levels, pageContext, inherit);
          }
        }
      } //end of if (pageContext.getParameter("GoButton") != null)


      // Someone clicked APPLY
      if (   pageContext.getParameter("perzApplyButton")  != null
          || pageContext.getParameter("perzApplyButton2") != null)
      {
        // All the work happens here ...
        String itemRef = item.getLocalReference();

        // Capture errors here, so we don't stop on the 1st one and hide the rest. If any error
        // occurs, throw them back at the user in a single batch.
        ArrayList errors = new ArrayList();

        // Now set all the customization attributes for each customization document that's affected by
        // this action item
        CustomizationDoc[] selectedDocuments = item.getSelectedDocuments();

        for (int i = 0; i < selectedDocuments.length; i++)
        {
          setCustDocAttrs(pageContext, helper, item, webBean, itemRef,
                          selectedDocuments[i], defaultMsg, inherit, errors);
        }

        // Now call the API to insert or delete a partial action component in the customization document
        processPPRActionEvent(selectedDocuments, itemRef, helper, pageContext);

        // saveDocuments is reached only when no document reported an error. Validation failures
        // inside setCustDocAttrs (SpEL value, maximum length, default value) are thrown at once
        // and never reach this list.
        if (errors.size() > 0)
        {
          // Bundle up the errors, and submit the exception as a collection of errors
          OAException.raiseBundledOAException(errors);
        }

        // Save the modified customization documents
        helper.saveDocuments(selectedDocuments);

        pageContext.removeTransactionValue(LEVELS_HIDDEN);

        // Remove all session parameters used for ppr component
        clearPPRSessionParams(helper, pageContext, itemRef);

        // Forward to the return page
        if (pageContext.getParameter("perzApplyButton2") != null)
          item.setForwardToReturnURI(item.getReturnPage1());
        else
          item.setForwardToReturnURI();
      }
    }
    finally
    {
      helper.release();
    }
  }

  public String [] validateParametersXSS(OAPageContext pageContext,
                                               Vector exceptions)
  {
    // Returns the request parameter names of the text fields for the function, localization, site,
    // org and responsibility columns.
    String tableName = "PersonalizePropertiesTable";
    String ftAttr = "functionText";
    String ltAttr = "localizationText";
    String stAttr = "siteText";
    String otAttr = "orgText";
    String rtAttr = "responsibilityText";

    String ft = pageContext.getTableParameterName(tableName, ftAttr);
    String lt = pageContext.getTableParameterName(tableName, ltAttr);
    String st = pageContext.getTableParameterName(tableName, stAttr);
    String ot = pageContext.getTableParameterName(tableName, otAttr);
    String rt = pageContext.getTableParameterName(tableName, rtAttr);
    String [] attrs = {ft, lt, st, ot, rt};
    return(attrs);
  }

  /****************************************************************************
   *Methods to manage the object private data
   ****************************************************************************/

  private HashMap initPropertyMap(ActionItem item, OAPageContext pageContext, HashMap popListMap,
                               boolean  sortCriteria, boolean  categories, Vector propertyNames, String inherit)
  {
    HashMap propertyMap = new HashMap();
    if ( propertyNames != null)
      propertyNames.removeAllElements();
    // The TreeMap is keyed by display name, so propertyNames comes out sorted by display name,
    // with null names first. Two properties with the same display name keep only the later one in
    // propertyNames, although both stay in propertyMap.
    final TreeMap map = new TreeMap(new Comparator()
      {
        // compare nulls as less than robustly
        public int compare( Object o1, Object o2 )
        {
          if ( o1 == null && !(o2 == null) )
            return -1;
          else if ( o1 == null && o2 == null )
            return 0;
          else if ( !(o1 == null ) && o2 == null )
            return 1;
          else
            return o1.toString().compareTo( o2.toString() );
        }
      } );
      PropertyDescriptor[] pdArr = item.getPropertyDescriptors();
      for (int i = 0; i < pdArr.length; i++)
      {
        // Skip the JRAD region code property
        if( !(JRAD_REGION_CODE.getAttributeName()).equals(pdArr[i].getName()) )
        {
          PropertyDescriptor pd = pdArr[i];
          String vop = pdArr[i].getName();
          propertyMap.put(vop, pdArr[i].getDisplayName());
          map.put( pdArr[i].getDisplayName(), vop );

          // if the property has a list of values assigned, set the list of values associated with
          // the property
          String[][] listOfValues = null;
          // For userOperations the list includes a "Default" entry whose label is the localized
          // PERZ_DEFAULT message.
          if( vop.equals( "userOperations" ) )
          {
             // Special case where we have localized messages appear as
             // labels for the list of values.
             String personalizeCode =
                pageContext.getMessage("FND", "PERZ_DEFAULT", null);
             String personalizeValue = "Default";
             String[] personalizeValues =
                {personalizeCode, personalizeValue};
             listOfValues =
                pd.getListOfValuesWithDefault( personalizeValues );
          }
          else
          {
             listOfValues = pd.getListOfValues();
          }
          if ( listOfValues != null)
          {
            // The first list registered for a property name is kept.
            if ( popListMap.get(pdArr[i].getName()) == null)
            {
              // The inherit entry is put first. For example, 3 values become 4 rows, with row 0 =
              // {inherit, inherit}.
              String[][] listOfValuesWithInherit = new String[listOfValues.length+1][2];
              listOfValuesWithInherit[0][0] = inherit;
              listOfValuesWithInherit[0][1] = inherit;
              System.arraycopy(listOfValues, 0, listOfValuesWithInherit, 1, listOfValues.length);

              popListMap.put(pdArr[i].getName(), listOfValuesWithInherit);
            }
          }
        }
      }
      String propertyMapKeys[] = new String[map.values().size()];
      String[] propertyMapKeyz = (String[])((String[])map.values().toArray( propertyMapKeys ));

      for (int i = 0; i < propertyMapKeyz.length; i++)
          propertyNames.addElement( propertyMapKeyz[i] );

    // Add the query property to the map if appropriate
    if (sortCriteria)
    {
      // Query is appended after the sorted names, so it is always the last row.
      propertyMap.put(QUERY_ATTR, pageContext.getMessage("FND", "PERZ_QUERY", null));
      propertyNames.addElement(QUERY_ATTR);
    }

    return(propertyMap);
  }


  private HashMap getDocLevelMap(PersonalizationHelper helper)
  {
    ActionItem item = helper.getActionItem();
    CustomizationDoc[] selectedDocuments = item.getSelectedDocuments();
    HashMap rslt = new HashMap();

    for (int i = 0; i < selectedDocuments.length; i++)
    {
      // Documents are keyed by layer type. Two documents of the same type keep the last one.
      rslt.put(selectedDocuments[i].getLayer().getType(),
               selectedDocuments[i]);
    }
    return rslt;
  }


  /**
   * Creates an HashMap using propertyMap to initialize the keys of the resulting HashMap.
   * Populates the values from item.getBaseAttributeValues(). If item.getBaseAttributeValues()
   * does not contain any base values then null is returned.
   */
  private HashMap fetchBaseData(HashMap propertyMap, ActionItem item, String defaultMsg)
  {
    HashMap returnMap = new HashMap();
    TreeMap baseAttrMap = item.getBaseAttributeValues();

    if ( baseAttrMap == null)
      return null;

    Iterator iter = propertyMap.keySet().iterator();
    while(iter.hasNext())
    {
      String key = (String)iter.next();
      // Query and Categories have no base value. Any other property missing from the base values
      // shows the "Default" message.
      if (!QUERY_ATTR.equals(key) && !CATEGORIES_ATTR.equals(key))
      {
        Object baseValue = baseAttrMap.get(key);
        if (baseValue != null)
          returnMap.put(key, baseValue.toString());
        else
          returnMap.put(key, defaultMsg);
      }
    }
    return(returnMap);
  }

  /**
   * The doc can be null.
   */
  private HashMap getItemDataForLevel(HashMap propertyMap, String svalue,
      CustomizationDoc doc, String inherit, PersonalizationHelper helper, OAPageContext pageContext)
  {
    HashMap returnValue = new HashMap();

    // If doc == null create data where all values are inherited
    if (doc == null)
      initItemData(returnValue, propertyMap, inherit);
    else
      initItemData(doc, svalue, returnValue, propertyMap, inherit, helper, pageContext);

    return returnValue;
  }

  private void initItemData(HashMap returnValue, HashMap propertyMap, String inherit)
  {
    Iterator iter = propertyMap.keySet().iterator();

    while(iter.hasNext())
    {
      String key = (String)iter.next();
      {
        returnValue.put(key, inherit);
      }
    }
  }

  private void initItemData(CustomizationDoc doc, String svalue, HashMap returnValue,
                            HashMap propertyMap, String inherit,
                            PersonalizationHelper helper, OAPageContext pageContext)
  {
    Iterator iter = propertyMap.keySet().iterator();

    while(iter.hasNext())
    {
      String key = (String)iter.next();
      if ( key != null)
      {
        // Client action data is loaded into the session the first time primaryClientAction is seen
        // for a document.
        if ("primaryClientAction".equals(key))
        {
          // Initialise the client action data
          initClientActionData(doc, svalue, returnValue, propertyMap,
                               inherit, helper, pageContext);
        }
      }
      String attrValue = doc.getAttribute(svalue, key);

      if (attrValue != null)
        returnValue.put(key, attrValue);
      else
        returnValue.put(key, inherit);
    }
  }

  /**
   * Loads the client action data of the document into the session cache, unless it is cached already.
   */
  private void initClientActionData(CustomizationDoc doc, String itemRef, HashMap returnValue,
                                    HashMap propertyMap, String inherit, PersonalizationHelper helper,
                                    OAPageContext pageContext)
  {
    String cacheKey = CACHE_KEY + itemRef;
    ActionItem item = helper.getActionItem();

    // Load the client action data from the cache
    HashMap clientActionMap = null;
    Object cached = pageContext.getSessionValueDirect(cacheKey + "_" + doc.getLayer().getType());
    // A cached map, even an empty one, is not reloaded. On a load failure nothing is cached, so
    // the next request retries, and the PPR flags are turned off.
    if (cached == null)
    {
      // Cache miss, so load the client action data from the customization document
      try
      {
        clientActionMap = helper.loadClientActionMap(doc, item, doc.getLayer().getType(), doc.getLayer().getValue());

        // Put the client action data object into the session
        pageContext.putSessionValueDirect(cacheKey + "_" + doc.getLayer().getType(), clientActionMap);
      }
      catch (OAException exception)
      {
        pageContext.putSessionValueDirect(doc.getLayer().getValue() + "EnablePPRData",
                                          Boolean.FALSE);
        pageContext.putSessionValueDirect(doc.getLayer().getValue() + "SubmitPPRData",
                                          Boolean.FALSE);
        pageContext.removeSessionValueDirect(doc.getLayer().getValue() + "ChangePPRData");
      }
    }
  }

  /**
   * Returns the cached client action data of the item at the given level, or null.
   */
  private HashMap getClientActionData(String levelType, String itemRef, OAPageContext pageContext)
  {
    String cacheKey = CACHE_KEY + itemRef;

    Object cached = pageContext.getSessionValueDirect(cacheKey + "_" + levelType);
    if (cached == null)
      return null;

    return (HashMap)cached;
  }

  /**
   * Shows the style and hint in the page title, and the level names as column prompts.
   */
  private void setPageAndTableColumnsTitle(OAPageContext pageContext, OAWebBean webBean,
                                           PersonalizationHelper helper, ActionItem item)
  {
    MessageToken tokens[] = { new MessageToken("STYLE", item.getStyleName(), false),
                              new MessageToken("HINT", item.getHint(), false) };
    ((OAPageLayoutBean)webBean).setTitle(pageContext.getMessage("FND", "PERZ_STYLE_HINT", tokens));

    Level[] selectedLevels = item.getSelectedLevels();
    for (int i = 0; i < selectedLevels.length; i++)
    {
      ((OAFlowLayoutBean)webBean.findChildRecursive(selectedLevels[i].getType() + FLOW_ATTR))
        .setAttributeValue(PROMPT_ATTR, selectedLevels[i].toString());
    }
  }

  /**
   * Renders the level columns as text and bands the table rows.
   */
  private void setTableColumnAlignmentAndBanding(OAPageContext pageContext, OATableBean tabBean,
                                                 String[] levels)
  {
    // Set the format of the table so that each level's columns are rendered as text
    DataObjectList columnFormats = tabBean.getColumnFormats();

    DictionaryData ddColFormat = null;
    int k;
    for (int i = 0; i < levels.length; i++)
    {
      // The child index of the level's flow is used as its index into the column formats, so each
      // level flow must be a direct table column.
      k = pageContext.findChildIndex(tabBean, levels[i] + FLOW_ATTR);

      ddColFormat = (DictionaryData)columnFormats.getItem(k);
      ddColFormat.put("columnDataFormat", "textFormat");
    }

    // Set the row-header text format
    tabBean.setAttributeValue(ROW_HEADER_FORMATS_ATTR,
      new OABoundValueRowHeaderFormat(tabBean, "cellNoWrapFormat", Boolean.TRUE));

    DictionaryData dd = new DictionaryData();
    dd.put("tableBanding", "rowBanding");
    tabBean.setTableFormat(dd);
  }


  /**
   * Get the Data Filter destinations right. Also, set the updateable/non-updateable images correctly.
   */
  private void setDataFilterImageDestination(OAPageContext pageContext, ActionItem item,
                                             HashMap allDocs, OATableBean tabBean)
  {
    StringBuffer urlPostfix = new StringBuffer(256);
    urlPostfix.append("&").append(item.toQueryString());

    String[] levels = getLevelsArray(item);
    CustomizationDoc tmpDoc;
    String docLevel;
    String itemRef;
    OAImageBean image;

    // Get the list of image beans, and set their destinations correctly and the appropriate image source

    for (int i = 0; i < levels.length; i++)
    {
      if (allDocs.containsKey(levels[i]))
      {
        tmpDoc = (CustomizationDoc)allDocs.get(levels[i]);
        docLevel = tmpDoc.getLayer().getType();
        itemRef = tmpDoc.getLayer().getValue();

        image = (OAImageBean)tabBean.findChildRecursive(levels[i] + IMAGE_ATTR);
        if (image != null)
        {
          // If there's a sort or criteria, show the update image
          boolean isUpdateable = checkDocForSort(item, tmpDoc) || checkDocForCriteria(item, tmpDoc);

          // isUpdate tells the data filter page whether the level already has a sort or criteria.
          // The update icon replaces the image source only in that case.
          image.setDestination("OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/DataFilterPG" +
                               "&retainAM=Y&addBreadCrumb=S" +
                               "&stype=" + OAUrl.encode(pageContext, docLevel) +
                               "&svalue=" + OAUrl.encode(pageContext, itemRef) + urlPostfix +
                               "&isUpdate=" + isUpdateable);

          if (isUpdateable)
            image.setSource(pageContext.getAppsMediaDirectory() +
                            "updateicon_enabled.gif");

        }
      }
    }
  }


  private void setCategoriesDestination(OAPageContext pageContext, ActionItem item,
                                        HashMap allDocs, OATableBean tabBean)
  {
    StringBuffer urlPostfix = new StringBuffer(256);
    urlPostfix.append("&").append(item.toQueryString());

    String[] levels = getLevelsArray(item);
    CustomizationDoc tmpDoc;
    String docLevel;
    String itemRef;
    OAButtonBean button;

    // Get the list of button beans, and set their destinations correctly

    for (int i = 0; i < levels.length; i++)
    {
      // Attachment categories are not offered at the org and responsibility levels.
      if (allDocs.containsKey(levels[i]) && !levels[i].equals("org") &&
          !levels[i].equals("responsibility"))
      {
        tmpDoc = (CustomizationDoc)allDocs.get(levels[i]);
        docLevel = tmpDoc.getLayer().getType();
        itemRef = tmpDoc.getLayer().getValue();

        button = (OAButtonBean)tabBean.findChildRecursive(levels[i] + BUTTON_ATTR);
        if (button != null)
        {
          button.setDestination("OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/AttachCategoriesPG" +
                  "&retainAM=Y&addBreadCrumb=S" +
                  "&stype=" + OAUrl.encode(pageContext, docLevel) +
                  "&svalue=" + OAUrl.encode(pageContext, itemRef) + urlPostfix);
        }
      }
    }
  }


  /**
   * Handle the table action bar. Populate the poplist and set the table-actions cell.
   */
  private void setTableControlBar(OAPageContext pageContext, OAWebBean webBean,
                                  PersonalizationHelper helper, HashMap allDocs,
                                  OATableBean tabBean)
  {
    OAStackLayoutBean hBean = (OAStackLayoutBean)webBean.findChildRecursive("HiddenRegion");
    OAMessageChoiceBean lChoice =
      (OAMessageChoiceBean)hBean.findChildRecursive("LevelChoice");
    // The level poplist is rebuilt on every request, so its list is not cached.
    lChoice.setPickListCacheEnabled(false);
    OAFlowLayoutBean tbal = (OAFlowLayoutBean)pageContext.getWebBeanFactory().
                            createWebBean(pageContext, "FORM", null, "tableActionsCell");
    tbal.addIndexedChild(lChoice);

    tabBean.setTableActions(tbal);

    // Align the Apply/Cancel buttons
    lChoice.setEnd(hBean.findChildRecursive("ButtonsFlow"));

    // Populate the poplist
    ActionItem item = helper.getActionItem();

    Level[] levels = item.getSelectedLevels();

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("PropertyPopListVO_Level");
    // The level choices are rebuilt each time with only the levels that have a writable document,
    // in selected-level order. Read-only levels cannot be refreshed with Go.
    vo.reset();

    while (vo.hasNext())
    {
      OARow row = (OARow)vo.next();
      row.remove();
    }
    vo.setMaxFetchSize(0);

    int i = 0;

    for (int j = 0; j < levels.length; j++)
    {
      String levelType = levels[j].getType();
      if (allDocs.containsKey(levelType)
          && !helper.isReadOnly((CustomizationDoc)allDocs.get(levelType)))
      {
        String value = levels[j].toString();
        OARow row = (OARow)vo.createRow();
        row.setAttribute("PropertyDisplay", value);
        row.setAttribute("PropertyValue", levelType);
        ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(i++, row);
      }
    }
    vo.setPreparedForExecution(true);
  }

  /**
   * Extracts data from the table bean (after rendering and finding out what's selected by the user)
   * and updates the customization documents accordingly.
   */
  private void setCustDocAttrs(OAPageContext pageContext, PersonalizationHelper helper,
                               ActionItem item, OAWebBean webBean, String itemRef,
                               CustomizationDoc doc, String defaultMsg, String inherit,
                               ArrayList errors)
  {
    String docLevel = doc.getLayer().getType();
    String switcher = null;
    String newProperty = null;

    OAApplicationModule am =
      pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("RegionItemPropertiesVO");

    vo.reset();

    while (vo.hasNext())
    {
      OARow row = (OARow)vo.next();
      // Do not do anything about the following properties: query & categories
      String propName = (String)row.getAttribute("property");
      switcher = (String)row.getAttribute(docLevel + SWITCHER_ATTR);
      // Button and image switchers, and the Query and Categories rows, have nothing to write to a
      // document.
      if( ((switcher != null) && (switcher.endsWith(BUTTON_ATTR) || switcher.endsWith(IMAGE_ATTR)))
          || QUERY_ATTR.equals(propName) || CATEGORIES_ATTR.equals(propName))
        continue;

      newProperty = (String)row.getAttribute(switcher);

      // Special case for SpEL-enabled properties
      if (ToolMetadata.isPropertySPELSupported(propName) && SPEL_VAL.equals(newProperty))
      {
        newProperty = (String)row.getAttribute(docLevel + SPEL_ATTR + VAL_ATTR);

        MessageToken token[] = { new MessageToken("PROPERTY_NAME",  propName, false) };
        if (newProperty == null || !OAFwkUtils.containsOAExpression(newProperty))
          throw new OAException(pageContext.getMessage("FND", "FND_VALID_SPEL_VALUE", token));
      }

      // A null value becomes "", which differs from inherit and so is written rather than deleted.
      if (newProperty == null)
        newProperty = "";

      // The maximum length may not exceed the base value
      if ("maximumLength".equals(propName))
      {
        try
        {
          String baseValue = (String)row.getAttribute("base");
          if (baseValue != null && !defaultMsg.equals(baseValue) &&
              !inherit.equals(newProperty))
          {
            int bL = Integer.parseInt(baseValue);
            int nL = Integer.parseInt(newProperty);
            if (nL > bL)
            {
              throw new OAException(pageContext.getMessage("FND", "FND_PERZ_MAX_LENGTH", null));
            }
          }
        }
        catch (NumberFormatException excep)
        {
          // this will catch if a bad string is put into newProperty or baseValue.
          // or if someone tries to put something like 12.345 in there.
          throw new OAException(pageContext.getMessage("FND", "FND_PERZ_INVALID_MAX_LEN", null));
        }
      }

      // Set the new value only if it's different then the inherit.  toss up a dialog if there are errors.
      if (!inherit.equals(newProperty))
      {
        // checkDefaultValue may rewrite a date in this buffer to canonical form, and that
        // rewritten text is what gets stored.
        StringBuffer property = newProperty == null ? null : new StringBuffer(newProperty);

        if (!checkDefaultValue(pageContext, item, propName, property))
        {
          throw new OAException(pageContext.getMessage("FND", "PERZ_DEFAULT_ERR", null));
        }
        // Actually populate the customization document here!
        OAException excep =  helper.setDocumentAttribute(doc, itemRef, item.getLocalName(),
                                          propName, property.toString(),
                                          (String)row.getAttribute("propertyName"));

        // A document error is collected with the level's display name in front, and the loop goes
        // on to the next row.
        if (excep != null)
        {
          errors.add(new OAException(
              PersonalizationHelper.getLevelTypeDisplayName(docLevel) + " " + excep.getMessage()));
        }
        // Special handling for the messageName, tipMessageName properties
        int k = switcher.indexOf(LOV_ATTR);
        // The application short name is stored next to the message. tipMessageName goes to
        // tipMessageAppShortName, and any other Lov property goes to messageAppShortName.
        if (k != -1)
        {
          // Handling messageName or tipMessageName Lovs
          if ("tipMessageName".equals(propName))
            doc.setAttribute(itemRef, "tipMessageAppShortName",
                               (String)row.getAttribute(switcher.substring(0, k)+"AppLov"));
          else
            doc.setAttribute(itemRef, "messageAppShortName",
                               (String)row.getAttribute(switcher.substring(0, k)+"AppLov"));
        }
      }
      else // Delete the attribute from the document (ok to attempt a delete on a non-existent attr)
      {
        // An inherit value removes the attribute, so the level falls back to the less specific
        // levels.
        doc.deleteAttribute(itemRef, propName);
      }
    }
  }


  /**
   * Whether the document has a sort set on the item.
   */
  private boolean checkDocForSort(ActionItem item, CustomizationDoc doc)
  {
    ActionGrouping grouping = item.getGrouping();
    Sortable[] sortables = grouping.getSortables(doc);

    if (sortables != null)
    {
      for (int i = 0; i < sortables.length; i++)
      {
        String auto = sortables[i].getSortSequence();
        String manual = sortables[i].getSortableState();

        // A sort counts when its sequence is set to something other than "-1" or "none", or its
        // state is anything but "no". This is only called when the item has a grouping.
        if ((auto != null && !auto.equals("-1") && !auto.equals("none"))
            || (manual != null && !manual.equals("no")))
          return true;
      }
    }
    return false;
  }


  private boolean checkDocForCriteria(ActionItem item, CustomizationDoc doc)
  {
    Criteria crit = doc.getCriteria(item.getLocalReference());
    return (crit != null && crit.size() > 0);
  }


  /**
   * Adds a partial action to the enable image of each level that has a document.
   */
  private void checkDocDeveloperMode(OAPageContext pageContext, OAWebBean webBean,
                                     PersonalizationHelper helper, HashMap allDocs,
                                     OATableBean tabBean)
  {
    String[] levels = getLevelsArray(helper.getActionItem());
    CustomizationDoc doc;
    for (int i = 0; i < levels.length; i++)
    {
      if (allDocs.containsKey(levels[i]))
      {
        doc = (CustomizationDoc)allDocs.get(levels[i]);
        OAImageBean enableImage =
          (OAImageBean)tabBean.findChildRecursive(levels[i] + ENABLE_ATTR);
        // The partial action uses the level type as its event name. processFormRequest matches
        // that event against the document map.
        P13NWebUIHelper.addPartialAction(pageContext, enableImage, levels[i], Boolean.TRUE,
                                           Boolean.TRUE);
      }
    }
  }

  /**
   * Hides the levels appearing in the String we iterate through all the selected levels
   * corresponding action-item and ask whether or not they are present in the String.
   * If so, we hide the column correspondingly.
   */
  private void hideTableColumns(PersonalizationHelper  helper, OATableBean tabBean,
                                String levelsHidden)
  {
    ActionItem ai = helper.getActionItem();
    // Note: since all we need to test is whether or not the current
    //  level type is present in the String, we don't need to sort the levels
    Level[] selectedLevels = ai.getSelectedLevels();
    String levelName;

    for (int i = 0; i < selectedLevels.length; i++)
    {
      levelName = selectedLevels[i].getType();
      // A plain substring test, so the hidden-levels value can be any concatenation of level
      // types.
      if (levelsHidden.indexOf(levelName) != -1)
      {
        tabBean.findChildRecursive(levelName + FLOW_ATTR).setRendered(false);
      }
    }
  }

  /**
   * Fills the properties VO with one row per property.
   */
  private void initPersonalizePropertiesVO(OAPageContext pageContext,
                  OAWebBean webBean, PersonalizationHelper helper,
                  HashMap itemMaps, HashMap  popListMap,
                  String[] levels,
                  boolean sortCriteria, boolean categories, HashMap allDocs,
                  Vector propertyNames, String inherit)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Do not refresh the VO if already populated under passivation testing
    OAViewObject vo = (OAViewObject)am.findViewObject("RegionItemPropertiesVO");
    // Under passivation testing on a form submission, rows that already exist are kept, so
    // restored state is not overwritten.
    vo.reset();
    if ( vo.hasNext() && pageContext.isFormSubmission()
                              && pageContext.isPassivationTestMode() )
    {
      return;
    }
    // Rather than destroy the old VO, discard its contents then re-enter the rows.
    vo.reset();

    // now remove any rows from original vo
    while (vo.hasNext())
    {
      OARow row = (OARow)vo.next();
      row.remove();
    }
    // A fetch size of 0 keeps the VO from querying, so only the rows inserted below are shown.
    // setPreparedForExecution(true) at the end keeps it from being executed later.
    vo.setMaxFetchSize(0);


      OARow rowTmp;   // Temporary row used to create new record.
    HashMap propertyMapp = (HashMap)itemMaps.get(PROPERTY_ATTR);
    HashMap itemMap = null;
    String key = null;
    String newProperty = null;
    String switcherBaseType = null;
    int index  = 0;
    int rowCount = 0;
    // One row per entry of propertyNames, which has Query last. Skipped appShortName entries do
    // not advance rowCount, so propertyId values stay contiguous from 0.
    for (int j = 0; j < propertyNames.size(); j++)
    // for each property
    {
      rowTmp = (OARow)vo.createRow();

      // The property names list keeps the query & categories bits last
      key = (String)propertyNames.elementAt(j);
      rowTmp.setAttribute("property", key);
      // Set the propertyName (the display name of the property)
      rowTmp.setAttribute("propertyName", propertyMapp.get(key));
      rowTmp.setAttribute("itemRefID", helper.getActionItem().getLocalReference());

      HashMap baseMap = (HashMap)itemMaps.get(BASE_ATTR);

      // Set the base value for the base attribute. This may be "inherit" or a
      // real value, depending on what the attr looked like when cloned
      if (baseMap != null)
      {
        rowTmp.setAttribute("base", baseMap.get(key));
      }

      // Choose the base and result switchers of the row
      if (FLEXFIELD_SEGMENT_LIST.getAttributeName().equals(key))
      {
        rowTmp.setAttribute("baseSwitch", "BaseValueHS");
        rowTmp.setAttribute("baseHS", "Y");
        rowTmp.setAttribute("resultSwitch", "ResultValueHS");
        rowTmp.setAttribute("resultHS", "Y");
      }
      else
      {
        rowTmp.setAttribute("baseSwitch", "BaseValue");
        rowTmp.setAttribute("resultSwitch", "ResultValue");
      }

      // find out the dataType for the current property.
      String baseDataType = null;
      ActionItem item = helper.getActionItem();
      // if item is inserted, then get the dataType value from docs
      if( item.isInserted() )
      {
        CustomizationDoc[] selectedDocs  = item.getSelectedDocuments();
        if (selectedDocs != null && selectedDocs.length > 0)
        {
          baseDataType =
                  selectedDocs[0].getAttribute(item.getLocalReference(), "dataType");
        }
      }
      else // non inserted item , get hold of the dataType from the base attribute values
      {
        TreeMap baseAttrMap = item.getBaseAttributeValues();
        if ( baseAttrMap != null )
          baseDataType = (String)baseAttrMap.get("dataType");
      }

      // The switcher type is decided in this order: a list of values gives a poplist, then Query
      // gives an image, Categories gives a button, message names with a matching appShortName
      // property give a Lov, and anything else gives text.
      if (popListMap.get(key) != null)
      {
        switcherBaseType = POPLIST_ATTR;
      }
      else
      {
        if ("Query".equals(key))
        {
          switcherBaseType = IMAGE_ATTR;
        }
        else if ("Categories".equals(key))
        {
          switcherBaseType = BUTTON_ATTR;
        }
        // message Name and tip message Name use lovs
        else if ( ("messageName".equals(key) &&
                   propertyMapp.containsKey("messageAppShortName")) ||
                  ("tipMessageName".equals(key) &&
                   propertyMapp.containsKey("tipMessageAppShortName")))
        {
          switcherBaseType = LOV_ATTR;
        }

        // The appShortName properties are handled by the AppLov of the messageName
        // and tipMessageName rows, so they get no row of their own
        else if ( ("messageAppShortName".equals(key) &&
                   propertyMapp.containsKey("messageName")) ||
                    ("tipMessageAppShortName".equals(key) &&
                     propertyMapp.containsKey("tipMessageName")))
        {
          // The appShortName properties are edited through the AppLov of their message row, so
          // they get no row of their own.
          continue;
        }
        else
        {
          // Otherwise, it's a "text" switcher type (default)
          switcherBaseType = TEXT_ATTR;
        }
      }

      // Image and button rows carry no editable value, so no value or SpEL state is stored for
      // them.
      boolean disableReadonlyValue =
        (BUTTON_ATTR.equals(switcherBaseType) || IMAGE_ATTR.equals(switcherBaseType));

      for (index = 0; index < levels.length; index++)
      // for each of the item's levels (from base to specific)
      {
        itemMap = (HashMap)itemMaps.get(levels[index]);
        if (itemMap != null)
        {
          newProperty = (String)itemMap.get(key);
          CustomizationDoc doc = (CustomizationDoc)allDocs.get(levels[index]);
          if ("primaryClientAction".equals(key))
          {
            String primaryClientAction =
              (String)itemMap.get("primaryClientAction");
            Boolean enablePPRData =
              (Boolean)pageContext.getSessionValueDirect(levels[index] +
                                              "EnablePPRData");
            Boolean submitPPRData =
              (Boolean)pageContext.getSessionValueDirect(levels[index] +
                                              "SubmitPPRData");
            String actionType =
              (String)pageContext.getSessionValueDirect(levels[index] + "ActionType");
            // Populate the VO
            if ("pprSubmitPopup".equals(pageContext.getParameter("popupEvent")) &&
                enablePPRData != null && enablePPRData.equals(Boolean.TRUE) &&
                actionType != null && actionType.indexOf("fire") != -1 )
            {
              rowTmp.setAttribute(levels[index] + "PPRSwitcher", levels[index] + PPR_ENABLE);
            }
            // primary client act is 'Inherit', do not set the switcher.
            else if (primaryClientAction != null && !INHERIT_ATTR.equals(primaryClientAction))
            {
              if (primaryClientAction.indexOf("fire") != -1)
              {
                rowTmp.setAttribute(levels[index] + "PPRSwitcher", levels[index] + PPR_ENABLE);
              }
              else
              {
                rowTmp.setAttribute(levels[index] + "PPRSwitcher", levels[index] + PPR_DISABLE);
              }
            }
          }
          // A read-only document shows its value through the "Dev" switcher, and its inherit and
          // SpEL fields are pinned to their defaults.
          if (helper.isReadOnly(doc))
          {
            // The user can't customize the values. Display
            //  the default value
            rowTmp.setAttribute(levels[index] + SWITCHER_ATTR, levels[index] + DEV_ATTR);
            rowTmp.setAttribute(levels[index] + INHERIT_ATTR, levels[index] + "Default");
            rowTmp.setAttribute(levels[index] + SPEL_ATTR, levels[index] + SPEL_ATTR + "Default");
            if (!disableReadonlyValue)
            rowTmp.setAttribute(levels[index] + DEV_ATTR, newProperty);
          }

          else
          {
            if (!newProperty.equals(inherit))
            {
              rowTmp.setAttribute(levels[index] + INHERIT_ATTR, levels[index] + ENABLE_ATTR);

              if ("DATE".equals(baseDataType) && "translatableDefaultValue".equals(key))
              {
                // Dates are stored in canonical form and shown in the user's format here.
                // checkDefaultValue converts them back before they are saved.
                java.util.Date date =
                  pageContext.getOANLSServices().canonicalToDate(newProperty);
                newProperty = pageContext.getOANLSServices().dateToString(date);
              }
            }
            else
            {
              rowTmp.setAttribute(levels[index] + INHERIT_ATTR, levels[index] + DISABLE_ATTR);
            }

            // Initialise the combo boxes and text boxes as appropriate
            if (!disableReadonlyValue)
            {
              rowTmp.setAttribute(levels[index] + SWITCHER_ATTR, levels[index] + switcherBaseType);

              // If the incoming preference value (i.e. newProperty) is
              // a spel-expression then need to select the spel switcher
              // enabled under each text switcher
              // Note: Actual spel-expression is placed inside the
              //       appropriate 'spel-val' field in the row
              if (ToolMetadata.isPropertySPELSupported(key) &&
                  newProperty != null && OAFwkUtils.containsOAExpression(newProperty))
              {
                StringBuffer sb = new StringBuffer();
                sb.append(levels[index]).append(SPEL_ATTR).append(VAL_ATTR);
                rowTmp.setAttribute(levels[index] + switcherBaseType, SPEL_VAL);
                rowTmp.setAttribute(levels[index]+SPEL_ATTR, sb.toString());
                rowTmp.setAttribute(sb.toString(), newProperty);
              }
              else
              {
                rowTmp.setAttribute(levels[index] + switcherBaseType, newProperty);
                rowTmp.setAttribute(levels[index]+SPEL_ATTR, levels[index]+SPEL_ATTR + "Default");
              }

              // Set the appShortName of the message lov, or else of the tip message
              if ( LOV_ATTR.equals(switcherBaseType) && "messageName".equals((String)key))
                rowTmp.setAttribute( levels[index] + "AppLov",
                  itemMap.get("messageAppShortName"));
              else
                rowTmp.setAttribute( levels[index] + "AppLov",
                  itemMap.get("tipMessageAppShortName"));

            }
            else
            {
              rowTmp.setAttribute(levels[index]+INHERIT_ATTR, levels[index]+"Default");
              rowTmp.setAttribute(levels[index]+SWITCHER_ATTR, levels[index]+switcherBaseType);
            }
          }
        } // if itemMap
      } // end of for each level
      if (disableReadonlyValue)
      {
        // happens if the item type is either Image or Button
        rowTmp.setAttribute("ResultValue", "");
      }
      else
      {
        setRowResultValue(rowTmp, helper, levels, pageContext, inherit);
      }

      // propertyId is the row's insertion position.
      rowTmp.setAttribute("propertyId",new oracle.jbo.domain.Number(rowCount));
      ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(rowCount++, rowTmp);
    } // end of for each property

    vo.setPreparedForExecution(true);
  }

  private void markPopListRequiredIcon(OATableBean tabBean, String[] levels)
  {
    for (int i = 0; i < levels.length; i++)
    {
      // Every selected level must have a poplist bean in the table.
      OAMessageChoiceBean cb = (OAMessageChoiceBean)tabBean.findChildRecursive(levels[i] + POPLIST_ATTR);
      cb.setRequiredIcon("no");
    }
  }


  private void insertPPRComponent(CustomizationDoc doc, String itemRef,
                                  String levelType, String actionType,
                                  PersonalizationHelper helper, OAPageContext pageContext)
  {
    HashMap clientActionAttributes = null;
    HashMap clientActionParameter = null;

    // Load the clientActionData from the cache
    HashMap clientActionMap = getClientActionData(levelType, helper.getActionItem().getLocalReference(),
                                                  pageContext);

    clientActionAttributes = getClientActionAttr(clientActionMap);
    clientActionParameter = getClientActionParameterAttr(clientActionMap);

    // Only "fireAction" and "firePartialAction" insert a component. Any other action type inserts
    // nothing.
    if ("fireAction".equals(actionType))
    {
      // Insert fireAction Component
      helper.insertFireActionComponent(doc, clientActionAttributes, clientActionParameter, itemRef);
    }
    else if ("firePartialAction".equals(actionType))
    {
      // Insert firePartialAction Component
      helper.insertFirePartialActionComponent(doc, clientActionAttributes, clientActionParameter,
                                              itemRef);
    }
  }

  private void deletePPRComponent(CustomizationDoc doc, String id, String levelType,
                                  String actionType, PersonalizationHelper helper,
                                  OAPageContext pageContext)
  {
    // A null id deletes nothing. Otherwise the document is saved at once, apart from the Apply
    // save.
    if (id != null)
    {
      doc.deleteInserted(id);
      // Save the customization doc
      helper.saveDocument(doc);
    }
  }

  private HashMap getClientActionAttr(HashMap clientActionMap)
  {
    // If map is empty there is nothing to return
    if (!clientActionMap.isEmpty())
    {
      HashMap returnMap = new HashMap();
      for(int i=0; i < clientActionMap.size(); i++)
      {
        Iterator iter = clientActionMap.keySet().iterator();
        while (iter.hasNext())
        {
          Object type = iter.next();
          if (!OAWebBeanConstants.PARAMETER_ATTR.equals(type))
          {
            if (OAWebBeanConstants.ID_ATTR.equals(type))
            {
              returnMap.put(OAWebBeanConstants.ID_ATTR, clientActionMap.get(type));
            }
            if (OAWebBeanConstants.EVENT_ATTR.equals(type))
            {
              returnMap.put(OAWebBeanConstants.EVENT_ATTR, clientActionMap.get(type));
            }
            if (OAWebBeanConstants.FORM_SUBMITTED_ATTR.equals(type))
            {
              returnMap.put(OAWebBeanConstants.FORM_SUBMITTED_ATTR,
                            clientActionMap.get(type));
            }
            if (OAWebBeanConstants.CLIENTACTION_TYPE_ATTR.equals(type))
            {
              returnMap.put(OAWebBeanConstants.CLIENTACTION_TYPE_ATTR,
                            clientActionMap.get(type));
            }
          }
        }
      }
      return returnMap;
    }
    return null;
  }

  private HashMap getClientActionParameterAttr(HashMap clientActionMap)
  {
    Object type = null;
    // If map is empty there is nothing to return
    if (!clientActionMap.isEmpty())
    {
      boolean param = false;
      HashMap returnMap = new HashMap();
      Iterator iter = clientActionMap.keySet().iterator();
      while (iter.hasNext())
      {
        type = iter.next();
        if (!OAWebBeanConstants.PARAMETER_ATTR.equals(type))
          continue;
        else
        {
          param = true;
          // The parameter map is returned as stored in the client action map. Null is returned
          // when there is none or the map is empty.
          returnMap = (HashMap)clientActionMap.get(type);
          break;
        }
      }
      if (!param)
        return null;
      else
        return returnMap;
    }
    return null;
  }


  private void processPPRActionEvent(CustomizationDoc[] selectedDocs, String itemRef,
                                     PersonalizationHelper helper, OAPageContext pageContext)
  {
    CustomizationDoc doc = null;
    String[] levels = getLevelsArray(helper.getActionItem());
    String levelType = null;
    Object cached = null;
    HashMap clientActionMap = null;
    String key = CACHE_KEY + itemRef;
    HashMap docsByLevel = new HashMap();
    for (int j = 0; j < selectedDocs.length; j++)
      docsByLevel.put(selectedDocs[j].getLayer().getType(), selectedDocs[j]);
    for (int i = 0; i < levels.length; i++)
    {
      levelType = levels[i];
      // The operators group as (not Exists and Enable and Submit) or (Enable and Change), because
      // && binds tighter than ||. So the ExistsPPRData check guards only the first pair, and a
      // level with EnablePPRData and ChangePPRData both TRUE gets a component inserted even when
      // ExistsPPRData is "Y". A null flag counts as not TRUE.
      if (!"Y".equals(pageContext.getSessionValueDirect(levelType + "ExistsPPRData")) &&
          (Boolean.TRUE.equals(pageContext.getSessionValueDirect(levelType + "EnablePPRData"))
           &&
           Boolean.TRUE.equals(pageContext.getSessionValueDirect(levelType + "SubmitPPRData")))
          ||
          (Boolean.TRUE.equals(pageContext.getSessionValueDirect(levelType + "EnablePPRData")) &&
           Boolean.TRUE.equals(pageContext.getSessionValueDirect(levelType + "ChangePPRData")))
         )
      {
        // The document is looked up by the level type of its layer.
        doc = (CustomizationDoc)docsByLevel.get(levelType);
        insertPPRComponent(doc, itemRef, levelType,
                           (String)pageContext.getSessionValueDirect(levelType + "ActionType"),
                           helper, pageContext);
        // The cached client action map is dropped once the component is inserted, so the next
        // visit reloads it from the document.
        pageContext.removeSessionValueDirect(key + "_" + levelType);
      }
      else if ((Boolean.FALSE.equals(pageContext.getSessionValueDirect(levelType + "EnablePPRData"))))
      {
        cached = pageContext.getSessionValueDirect(key + "_" + levelType);
        if (cached == null || ((HashMap)cached).isEmpty())
          continue;

        clientActionMap = getClientActionAttr((HashMap)cached);
        if (clientActionMap == null || clientActionMap.isEmpty())
          continue;

        // The component can only be deleted when the cached map holds an ID entry. An empty cache,
        // or a map without the tracked keys, skips the level.
        String id = (String)clientActionMap.get(OAWebBeanConstants.ID_ATTR);
        deletePPRComponent((CustomizationDoc)docsByLevel.get(levelType),id, levelType, (String)pageContext.getSessionValueDirect(levelType + "ActionType"),
                           helper, pageContext);
      }
    }
  }


  private void clearPPRSessionParams(PersonalizationHelper helper, OAPageContext pageContext,
                                     String itemRef)
  {
    String[] levels = getLevelsArray(helper.getActionItem());
    String levelType = null;
    String key = CACHE_KEY + itemRef;
    for (int i = 0; i < levels.length; i++)
    {
      levelType = levels[i];
      pageContext.removeSessionValueDirect(levelType + "EnablePPRData");
      pageContext.removeSessionValueDirect(levelType + "SubmitPPRData");
      pageContext.removeSessionValueDirect(levelType + "ActionType");
      pageContext.removeSessionValueDirect(key + "_" + levelType);
      pageContext.removeSessionValueDirect(levelType + "ChangePPRData");
      pageContext.removeSessionValue(levelType + "ExistsPPRData");
    }
  }


  private void setRowResultValue(OARow row, PersonalizationHelper helper, String[] levels,
                                 OAPageContext pageContext, String inherit)
  {
    String levelName;
    String levelDescription;
    String value;

    HashMap allDocs = getDocLevelMap(helper);

    // The most specific level with a non-inherit value defines the result
    for (int i = levels.length - 1; i >= 0; i--)
    {
      levelName = levels[i];
      if (allDocs.containsKey(levelName))
      {
        String switcher = (String)row.getAttribute(levelName + SWITCHER_ATTR);
        value = (String)row.getAttribute(switcher);
        // A "SPEL" poplist value is replaced by the expression held in "<level>SpelVal".
        if (SPEL_VAL.equals(value))
          value = (String)row.getAttribute(levelName + SPEL_ATTR + VAL_ATTR);
        if (value == null)
          value = "";

        // If the level I am passed has a non-inherit value, then set the result-row
        if (!inherit.equals(value))
        {
          levelDescription = PersonalizationHelper.getLevelTypeDisplayName(levelName);
          row.setAttribute("ResultValue", value + " / " + levelDescription);
          return;
        }
      }
    }
    // If we get there, it's because none of the levels in my own levels array have defined a
    //  value, so the base value is the result
    value = (String)row.getAttribute("base");
    levelDescription = pageContext.getMessage("FND", "PERZ_ORG_DEFN", null);

    if (value != null)
      row.setAttribute("ResultValue", value + " / " + levelDescription);
    else
      row.setAttribute("ResultValue", "");
  }

  private String getLevelDescription(PersonalizationHelper helper, String levelType)
  {
    String descript = null;
    ActionItem ai = helper.getActionItem();

    Level[] levels = ai.getSelectedLevels();

    for (int i = 0; i < levels.length; i++)
    {
      if (levels[i].getType().equals(levelType))
      {
        descript = levels[i].getDescription();
        break;
      }
    }
    return descript;
  }

  private void setPopListBoundValue(PersonalizationHelper helper, HashMap allDocs,
                                    OATableBean tabBean, HashMap map, String[] levels)
  {
    for (int i = 0; i < levels.length; i++)
    {
      if (allDocs.containsKey(levels[i]))
      {
        OAMessageChoiceBean cb =
          (OAMessageChoiceBean)tabBean.findChildRecursive(levels[i]+POPLIST_ATTR);
        // Each level's poplist reads its choices per row from the property's list in popListMap.
        PropertiesPopListBoundValue pl = new PropertiesPopListBoundValue(cb, map);
        cb.setAttributeValue(CHILD_DATA_ATTR, pl);
      }
    }
  }

  /**
   * Sets the destinations of the choose-level and cancel buttons, and shows the second
   * apply button when a return page is set.
   */
  private void setPageButtonsDest(OAPageContext pageContext, OAWebBean webBean, ActionItem item)
  {
    // Set the url for choose level button
    OAButtonBean lb = (OAButtonBean)webBean.findChildRecursive("ChooseLevelButton");
    StringBuffer b = new StringBuffer(
            "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/LevelDisplayedPG" +
            "&retainAM=Y&addBreadCrumb=S");
    b.append("&").append(item.toQueryString());
    lb.setDestination(b.toString());

    String bcOn = PersonalizationHelper.setRetainAMFlag(item.getAcknowledgedReturnURI());
    // Set the destination on the page's Cancel button
    OAButtonBean ab = (OAButtonBean)webBean.findChildRecursive("perzCancelButton");
    if (ab != null)
    {
      ab.setDestination(bcOn + "&addBreadCrumb=" + "S");
    }

    // If there is a return page, show the 2nd apply button and return the cancel button there
    String ids = item.getReturnPage1();

    // Only when a return page exists does the second Apply button show and Cancel lead there.
    if (ids != null)
    {
      webBean.findChildRecursive("perzApplyButton2").setRendered(true);

      if (ab != null)
      {
        bcOn = PersonalizationHelper.setRetainAMFlag(item.getAcknowledgedURI(ids));
        ab.setDestination(bcOn + "&addBreadCrumb=" + "S");
      }
    }
  }

  /**
   * Check the validity of the default value in certain cases
   */
  private boolean checkDefaultValue(OAPageContext pageContext, ActionItem item, String propName,
                                    StringBuffer property)
  {
    String dataType = null;
    // A null value always passes. Only a non-empty translatableDefaultValue of a messageTextInput
    // is checked, and data types other than NUMBER, BIGDECIMAL and DATE always pass.
    if (property == null)
      return true;
    String val = property.toString();

    // Only check for default-value of items of messageTextInput!
    if (!"translatableDefaultValue".equals(propName) ||
        !"messageTextInput".equals(item.getLocalName()) || val == null || "".equals(val))
      return true;

    if (item.isInserted())
    {
      // Get the value from the current document
      CustomizationDoc[] docs = item.getSelectedDocuments();
      if (docs != null && docs.length > 0)
        dataType = docs[0].getAttribute(item.getLocalReference(), "dataType");
    }
    else
    {
      // Use the base value
      TreeMap baseData = item.getBaseAttributeValues();
      if (baseData != null)
        dataType = (String)baseData.get("dataType");
    }

    Object parsed = null;
    if ("NUMBER".equals(dataType))
    {
      parsed = pageContext.getOANLSServices().stringToNumber(val);
      if (parsed == null)
        return false;
    }
    else if ("BIGDECIMAL".equals(dataType))
    {
      parsed = pageContext.getOANLSServices().stringToBigDecimal(val);
      if (parsed == null)
        return false;
    }
    else if ("DATE".equals(dataType))
    {
      java.util.Date date = pageContext.getOANLSServices().stringToDate(val);
      if (date == null)
        return false;
      else
      {
        // Convert the date to canonical format so that when saving, it'll be in canonical format
        int length = val.length();
        // The whole buffer is replaced, so the caller's buffer now holds the canonical date.
        property.replace(0, length, pageContext.getOANLSServices().dateToCanonical(date));
      }
    }
    return true;
  }

  /**
   * Utility routine to improve code readability
   */
  private static final String[] getLevelsArray(ActionItem ai)
  {
    // Types come back in getSelectedLevels() order, which the level loops treat as base to
    // specific.
    Level[] selectedLevels = ai.getSelectedLevels();
    String[] retValue = new String[selectedLevels.length];
    for (int i = 0; i < retValue.length; i++)
    {
      retValue[i] = selectedLevels[i].getType();
    }
    return retValue;
  }

// All level types; the columns of levels without a document are hidden.
  private static final String[] allLevels =
  { "function", "verticalization", "localization",
    "site", "org", "responsibility" };
}
