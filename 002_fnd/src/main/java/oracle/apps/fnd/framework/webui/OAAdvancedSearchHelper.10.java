package oracle.apps.fnd.framework.webui;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{


  /**
   * Moves the segments of the descriptive flexfield found in the advanced search
   * into the search table as criteria rows, and adds the links and icons that
   * show and hide the flexfield.
   */

  private void processFlexItem(OAPageContext pageContext, OAWebBean advBean, OAWebBean qBean)
  {

    // With no query bean, list search stays off and the saved search name stays "SaveSearch".
    boolean isListSearch = false;
    if (qBean != null)
      isListSearch = ((OAQueryBean)qBean).isListSearchEnabled();
    OAWebBean flexBean = null;
    String flexName = null;
    HashMap flexItemExists = (HashMap)pageContext.getTransactionTransientValue("flexItemExists");


    UINode[] flexItem = OAWebBeanUtils.findAllBeansOfStyle(advBean, "DESCRIPTIVE_FLEX");
    if (flexItem != null && flexItem.length > 0)
    {
      flexBean = (OAWebBean)flexItem[0];
      flexName = flexBean.getUINodeName();
    }

    int tgtIndex = -1;


    int displayedCriteriaCount = ((OAAdvancedSearchBean)advBean).getDisplayedCriteriaCount();
    if (flexName != null)
    {
      // Only the first descriptive flex found is used. When its name is one of "Value_0" to
      // "Value_<count-1>", the bean found under that name replaces it.
      for (int k = 0; k < displayedCriteriaCount; k++)
      {
        String valueName = "Value_" + k;
        OAWebBean valueBean = (OAWebBean)advBean.findIndexedChildRecursive(valueName);
        if (valueBean != null && flexName.equals(valueName))
        {
          flexBean = valueBean;
          break;
        }
      }
    }

    if (flexBean != null)
    {

      String savedSearchName = "SaveSearch";
      if (qBean != null)
        savedSearchName = qBean.getUINodeName();

      OATableLayoutBean mainTableLayout = null;
      if (!isListSearch)
      {
        // Falls back to the table named for "SaveSearch" when none exists for this saved search
        // name. The list search filter table has no fallback.
        mainTableLayout = (OATableLayoutBean)advBean.findIndexedChildRecursive("mainTableLayout_" + savedSearchName);
        if (mainTableLayout == null)
        {
          mainTableLayout = (OATableLayoutBean)advBean.findIndexedChildRecursive("mainTableLayout_SaveSearch");
        }
      }
      else
      {
        mainTableLayout = (OATableLayoutBean)advBean.findIndexedChildRecursive("filterTL_" + savedSearchName);
      }

      // Nothing is changed when no flex item was found or the table is missing.
      if (flexName != null && mainTableLayout != null)
      {
        int childCount = (mainTableLayout).getIndexedChildCount();


        // remove the last row; it is added back at the end
        RowLayoutBean lastRowLayout = mainTableLayout.getRowLayout(childCount - 1);
        // Every row added below lands before this one. lastRowLayout is appended again after the
        // segment rows and the 10-pixel row, so it stays last.
        mainTableLayout.removeRowLayout(childCount - 1);

        // add the link row
        OARowLayoutBean linkRow = (OARowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
        linkRow.setID("searchFFLinkRow");
        linkRow.setUINodeName("searchFFLinkRow");

        OALinkBean hideLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LINK_BEAN");
        hideLink.setID("searchFFHideLink");
        hideLink.setUINodeName("searchFFHideLink");
        if (isListSearch)
        {
          hideLink.setOnClick("lsrHandleSearchFFHideLinkClick();");

        }
        else
          hideLink.setOnClick("handleSearchFFHideLinkClick();");
        hideLink.setWrapEnabled(false);

        OALinkBean showLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LINK_BEAN");
        showLink.setID("searchFFShowLink");
        showLink.setUINodeName("searchFFShowLink");

        if (isListSearch)
        {
          showLink.setOnClick("lsrHandleSearchFFShowLinkClick();");

        }
        else
          showLink.setOnClick("handleSearchFFShowLinkClick();");
        showLink.setWrapEnabled(false);

        // by default the show link is hidden
        Hashtable styleAttributes = new Hashtable();
        styleAttributes.put("display", "none");
        // The same style object is given to the expand icon below, so in list search both the show
        // link and the expand icon start hidden.
        CSSStyle CSSStyle = new CSSStyle(styleAttributes);
        showLink.setAttributeValue(INLINE_STYLE_ATTR, CSSStyle);


        // Add the filter icon when the item sits at or beyond the initial criteria count
        OAImageBean filterIconBean = null;
        if (isListSearch)
        {

          OAWebBeanMetaData metaData = (OAWebBeanMetaData)advBean.getAttributeValue(META_DATA_CACHE_ATTR);

          Vector vec = getDisplayedItems(pageContext, (OAAdvancedSearchBean)advBean, metaData);

          int cnt = vec.size();

          String originalUiNodeName = ((OAAdvancedSearchBean)advBean).getOriginalUINodeName(flexName);

          // Stays -1 when the flex item is not among the displayed items. Since the initial count
          // is checked to be non-negative, -1 never reaches it and no filter icon is added.
          // Example: with an initial count of 3, a flex item at position 4 gets the icon and one
          // at position 1 does not.
          int flexIndex = -1;
          for (int j = 0; j < cnt; j++)
          {
            if (originalUiNodeName != null && originalUiNodeName.equals(vec.get(j)))
            {
              flexIndex = j;
              break;
            }
          }

          Object initCnt = pageContext.getTransientSessionValue(getInitialCriteriaCountKey(pageContext, (OAAdvancedSearchBean)advBean));
          if (initCnt != null)
          {
            int initialCount = ((Integer)initCnt).intValue();

            if (initialCount >= 0)
            {
              if (flexIndex >= initialCount)
              {

                filterIconBean = addRemoveFilterIcon(pageContext, flexBean, qBean, (OAAdvancedSearchBean)advBean, "DescriptiveFlex", flexIndex,
                                                     linkRow);

              }
            }
          }
        }


        OACellFormatBean cellFormat1 = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
        cellFormat1.setVAlign("absmiddle");
        cellFormat1.setHAlign("end");

        OACellFormatBean cellFormat2 = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
        cellFormat2.setVAlign("top");
        cellFormat2.setVAlign("top");


        OACellFormatBean cellFormat3 = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

        // Standard search uses three cells with the links in the middle one; list search uses only
        // the link cell.
        if (!isListSearch)
        {
          linkRow.addIndexedChild(cellFormat1);
        }

        // add hide and show links
        linkRow.addIndexedChild(cellFormat2);

        if (!isListSearch)
        {
          linkRow.addIndexedChild(cellFormat3);
        }

        if (isListSearch)
        {
          OAImageBean collapseImageBean = (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "IMAGE", null, null);
          collapseImageBean.setSource("/OA_MEDIA/collapse-arrow.png");
          collapseImageBean.setID("collapseFlexIcon");
          collapseImageBean.setOnClick("lsrHandleSearchFFHideLinkClick();");

          OAImageBean expandImageBean = (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "IMAGE", null, null);
          expandImageBean.setSource("/OA_MEDIA/expand-arrow.png");
          expandImageBean.setID("expandFlexIcon");
          expandImageBean.setOnClick("lsrHandleSearchFFShowLinkClick();");
          expandImageBean.setAttributeValue(INLINE_STYLE_ATTR, CSSStyle);

          OASpacerBean spacer = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
          spacer.setWidth(5);
          cellFormat2.addIndexedChild(collapseImageBean);
          cellFormat2.addIndexedChild(expandImageBean);
          cellFormat2.addIndexedChild(spacer);
        }


        cellFormat2.addIndexedChild(hideLink);
        cellFormat2.addIndexedChild(showLink);

        cellFormat2.setWrappingDisabled(true);

        if (filterIconBean != null)
        {

          OASpacerBean filterSpacer = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER");
          filterSpacer.setWidth(5);

          cellFormat2.addIndexedChild(filterSpacer);
          cellFormat2.addIndexedChild(filterIconBean);
        }


        OASpacerRowBean spacerRow = (OASpacerRowBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER_ROW");
        spacerRow.setCellHeight("4");


        // The count leaves out the last row removed above. The link and spacer rows are added only
        // after this search, so it scans the original rows only.
        int rcnt = mainTableLayout.getIndexedChildCount(pageContext.getRenderingContext());
        tgtIndex = -1;
        RowLayoutBean targetRow = null;
        for (int j = 0; j < rcnt; j++)
        {
          RowLayoutBean tmpRow = (RowLayoutBean)((OATableLayoutBean)mainTableLayout).getRowLayout(j);
          if (((OAWebBean)tmpRow).findIndexedChildRecursive(flexName) != null)
          {
            tgtIndex = j;
            targetRow = tmpRow;
            break;
          }
        }

        (mainTableLayout).addRowLayout((RowLayoutBean)linkRow);
        (mainTableLayout).addRowLayout((RowLayoutBean)spacerRow);

        OAWebBean searchBean = flexBean;

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(advBean);

        pageContext.removeTransactionValue("frmAddCrit");

        // qBean may be null here; the cast passes null through.
        OAQueryHelper.initSearchableDFFBean(pageContext, am, ((OAQueryBean)qBean), (OAAdvancedSearchBean)advBean, flexBean, true);

        if (!isListSearch && qBean == null)
          searchBean.setAttributeValue("UPDATE_SAVED_SEARCH_FLEX", Boolean.TRUE);


        boolean defaultConditionRequired = false;

        if (isListSearch || qBean == null)
        {
          Dictionary[] flexDictionary = (Dictionary[])pageContext.getTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");

          String flex = ((OAAdvancedSearchBean)advBean).getOriginalUINodeName(flexBean.getUINodeName());

          // reset the dynamic VO unless a flex context or parent event is being handled
          String _FORMEVENT = pageContext.getParameter("_FORMEVENT");
          // Despite its name, true here means the dynamic VO is kept and the saved flex criteria
          // below are not applied.
          boolean resetDynamicVO = false;

          if (_FORMEVENT != null)
          {
            if (_FORMEVENT.startsWith("FLEX_CONTEXT_CHANGED") || _FORMEVENT.startsWith("FLEX_PARENT_SELECTED"))
              resetDynamicVO = true;
          }


          boolean lsrFilterPanel = Boolean.TRUE.equals(((OAPageContextImpl)pageContext).getTransientSessionValue("lsrFilterPanelInternalEvent_FLEX"));

          boolean addedFlexItemEvent = Boolean.TRUE.equals(((OAPageContextImpl)pageContext).getTransientSessionValue("ADDED_FLEX_ITEM_EVENT"));

          // Reads as (!resetDynamicVO && !lsrFilterPanel) || addedFlexItemEvent, so
          // ADDED_FLEX_ITEM_EVENT forces the reset even during a flex context or parent event.
          if (!resetDynamicVO && !lsrFilterPanel || addedFlexItemEvent)
          {
            OAQueryHelper.resetDynamicVOForFlex(pageContext, am, savedSearchName, flex);
          }

          // Initialize the attributes of the dynamic VO's current row from the saved search criteria
          if (!resetDynamicVO && flexDictionary != null && flexDictionary.length > 0)
          {
            // Saved criteria were applied, so default conditions are requested from
            // initConditionsVO below.
            defaultConditionRequired = true;
            // The name joins the prefix, the saved search name and the flex's original name. For
            // example, "SaveSearch" and "DFF1" give "SearchDFFDynamicVOSaveSearchDFF1". If no such
            // VO exists, the saved criteria are skipped.
            String viewObjectName = "SearchDFFDynamicVO" + savedSearchName + flex;
            ViewObject flexViewObject = am.findViewObject(viewObjectName);


            if (flexViewObject != null)
            {
              Row row = flexViewObject.getCurrentRow();

              for (Dictionary dictionary : flexDictionary)
              {
                if (dictionary != null)
                {
                  String flexAttributeName = (String)dictionary.get("criteriaViewAttributeName");
                  Object value = dictionary.get("criteriaValue");

                  // For DateTime/Date type attributes set oracle.jbo.domain.Date type
                  String dataType = (String)dictionary.get("criteriaDataType");
                  if ("DATE".equals(dataType) || "DATETIME".equals(dataType))
                  {
                    int index = flexViewObject.getAttributeIndexOf(flexAttributeName);
                    AttributeDef attrDef = flexViewObject.getAttributeDef(index);

                    // if this is a oracle.jbo.domain.Date type attribute
                    if (oracle.jbo.domain.Date.class.equals(attrDef.getJavaType()) && !(value instanceof oracle.jbo.domain.Date))
                    {
                      oracle.jbo.domain.Date dateVal = null;

                      OANLSServices nlsServices = pageContext.getOANLSServices();
                      // if DateTime type attribute
                      if ("DATETIME".equals(dataType))
                      {
                        String stringVal;

                        // Values in canonical format are parsed by canonicalToDate; others in the user's format.
                        Date date = OANLSServices.canonicalToDate(value.toString());

                        if (date == null)
                        {
                          Timestamp datetime = nlsServices.stringToDateTime(value.toString());
                          dateVal = new oracle.jbo.domain.Date(datetime);
                        }
                        else
                        {
                          // A canonical value is formatted in the user's date-time format and
                          // parsed back with stringToDateTime.
                          stringVal = nlsServices.dateTimeToString(date);
                          dateVal = new oracle.jbo.domain.Date(nlsServices.stringToDateTime(stringVal));
                        }
                      }
                      else
                      {
                        String stringVal;

                        // Values in canonical format are parsed by canonicalToDate; others in the user's format.
                        Date date = OANLSServices.canonicalToDate(value.toString());

                        if (date == null)
                        {
                          java.sql.Date sqldate = nlsServices.stringToDate(value.toString());
                          dateVal = new oracle.jbo.domain.Date(sqldate);
                        }
                        else
                        {
                          // Same round trip as in the date-time branch, so a canonical value is
                          // parsed as a date-time here too.
                          stringVal = nlsServices.dateTimeToString(date);
                          dateVal = new oracle.jbo.domain.Date(nlsServices.stringToDateTime(stringVal));
                        }
                      }

                      value = dateVal;
                    }
                  }

                  row.setAttribute(flexAttributeName, value);
                }
              }
            }
          }
        }

        OADescriptiveFlexBean descFlex = ((OADescriptiveFlexBean)searchBean);

        descFlex.setRenderAsPopup(false);
        Hashtable hidetable = new Hashtable();
        hidetable.put("display", "none");
        CSSStyle hideStyle = new CSSStyle(hidetable);
        // Only the standard search hides the flex bean's own row; list search leaves it shown.
        if (!isListSearch)
        {
          if (targetRow != null)
          {
            // hide the row that held the flex bean itself
            targetRow.setAttributeValue(INLINE_STYLE_ATTR, hideStyle);
          }
        }


        // The loop below reads the segments from the flex bean's parent, so they must be merged
        // into it first.
        descFlex.mergeSegmentsWithParent(pageContext);

        Flexfield flexRef = (Flexfield)flexBean.getAttributeValue(FLEXFIELD_REFERENCE);
        String title = flexRef.getTitle();

        if (isListSearch)
        {
          showLink.setText(title);
          hideLink.setText(title);
          showLink.setCSSClass("OraPromptText MessageComponentLayoutText");
          hideLink.setCSSClass("OraPromptText MessageComponentLayoutText");
        }
        else
        {
          showLink.setText("Show '" + title + "'");
          hideLink.setText("Hide '" + title + "'");
        }

        // Cleared before the segments are moved; the names of the moved segments are stored under
        // this key again at the end.
        pageContext.removeTransientSessionValue("DFF_SEGMENTS");

        OAWebBean parent = (OAWebBean)flexBean.getAttributeValue(PARENT);

        int cnt = parent.getIndexedChildCount();

        java.util.ArrayList list = new java.util.ArrayList();
        java.util.ArrayList newList = new java.util.ArrayList();

        // Names are collected first because the loop below removes children from the parent, which
        // would shift indexes under a direct scan. Hidden value beans whose name contains
        // "_Read_Only_Flag" are left out.
        for (int j = 0; j < cnt; j++)
        {
          OAWebBean child = (OAWebBean)parent.getIndexedChild(j);
          if (child instanceof OAWebBeanFormElement)
          {
            if (child instanceof OAFormValueBean)
            {
              String nodeName = child.getUINodeName();
              if (!nodeName.contains("_Read_Only_Flag"))
              {
                list.add(child.getUINodeName());
              }
            }
            else
            {
              list.add(child.getUINodeName());
            }
          }
        }

        OAFormValueBean hiddenFlexField = null;

        for (int j = 0; j < list.size(); j++)
        {
          String uiNodeName = (String)list.get(j);

          // Hidden LOV id beans are skipped here; each one is moved together with its LOV segment
          // below.
          if (uiNodeName.contains("HiddenFlexId"))
            continue;
          // The count is read again on each pass because earlier passes removed children from the
          // parent.
          cnt = parent.getIndexedChildCount();

          for (int k = 0; k < cnt; k++)
          {
            OAWebBean child = (OAWebBean)parent.getIndexedChild(k);
            if (uiNodeName.equals(child.getUINodeName()))
            {
              // A hidden value bean stays in the parent and gets no criteria row, so the displayed
              // count does not grow for it.
              if (child instanceof OAFormValueBean)
              {
                break;
              }

              hiddenFlexField = null;

              parent.removeIndexedChild(k);
              if (child instanceof OAMessageLovInputBean)
              {
                // The LOV's hidden id bean carries the LOV name plus "HiddenFlexId". It is removed
                // from the parent and passed to the criteria row with its LOV. For other segments
                // hiddenFlexField stays null.
                hiddenFlexField = (OAFormValueBean)parent.findIndexedChild(child.getUINodeName() + "HiddenFlexId");
                if (hiddenFlexField != null)
                {
                  int flexFieldCnt = parent.getIndexedChildCount();
                  for (int l = 0; l < flexFieldCnt; l++)
                  {
                    OAWebBean child2 = (OAWebBean)parent.getIndexedChild(l);
                    if (hiddenFlexField.getUINodeName().equals(child2.getUINodeName()))
                    {
                      parent.removeIndexedChild(l);
                      break;
                    }
                  }
                }
              }

              if (isListSearch)
              {
                addCriteriaRowForFlexSegmentLSR(pageContext, mainTableLayout, advBean, child, hiddenFlexField);
              }
              else
              {
                addCriteriaRowForFlexSegment(pageContext, mainTableLayout, advBean, child, hiddenFlexField);
              }
              newList.add(uiNodeName);
              // One more displayed criterion per moved segment. For example, 3 criteria and 4
              // moved segments give 7.
              displayedCriteriaCount++;
              break;
            }
          }
        }


        OARowLayoutBean rl2 = (OARowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT");
        OACellFormatBean cellFormat4 = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");

        cellFormat4.setHeight("10");
        rl2.addIndexedChild(cellFormat4);
        mainTableLayout.addIndexedChild(rl2);
        (mainTableLayout).addRowLayout((RowLayoutBean)lastRowLayout);

        pageContext.putTransientSessionValue("DFF_SEGMENTS", newList);
        ((OAAdvancedSearchBean)advBean).setDisplayedCriteriaCount(displayedCriteriaCount);
        // These flags are set only for the initConditionsVO call and cleared straight after, so
        // later processing of the bean does not see them.
        advBean.setAttributeValue("PROCESS_DFF_SEGMENTS_ONLY", Boolean.TRUE);
        if (defaultConditionRequired || isListSearch)
          advBean.setAttributeValue("DEFAULT_CONDITION_REQUIRED", Boolean.TRUE);
        initConditionsVO(pageContext, (OAAdvancedSearchBean)advBean, isListSearch);
        advBean.setAttributeValue("PROCESS_DFF_SEGMENTS_ONLY", null);
        advBean.setAttributeValue("DEFAULT_CONDITION_REQUIRED", null);
        // The saved flex criteria are consumed by this call.
        pageContext.removeTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");
      }
    }
  }

  /**
   * For each LOV relation that is not yet marked modified and has a base item name, finds the
   * displayed criterion "Value_k" whose original name equals that base name. The relation is then
   * rewritten to the criterion's name. Returns the possibly replaced array; a null input is
   * returned unchanged.
   */
  private Dictionary[] updateRelationsForDependentLOV(Dictionary[] criteriaLovRelations, OAAdvancedSearchBean advBean, int displayedCriteriaCount,
                                                      OAPageContext pageContext)
  {
    if (criteriaLovRelations != null && criteriaLovRelations.length >= 0)
    {
      for (int j = 0; j < criteriaLovRelations.length; j++)
      {
        Dictionary criteria = criteriaLovRelations[j];
        Boolean isModified = (Boolean)criteria.get("lovRelationModified");

        if (!Boolean.TRUE.equals(isModified))
        {
          String baseName = (String)criteria.get("lovBaseItemName");
          if (baseName != null && !"".equals(baseName))
          {
            for (int k = 0; k < displayedCriteriaCount; k++)
            {
              String currentItem = "Value_" + String.valueOf(k);
              // On a non-first instance of the bean, criteria names carry the region key as a
              // prefix.
              Boolean isNonFirstInstance = (Boolean)advBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
              if (isNonFirstInstance != null && isNonFirstInstance.equals(Boolean.TRUE))
                currentItem = getRegionKey(pageContext, advBean) + currentItem;
              if (currentItem != null && advBean.findChildRecursive(currentItem) != null)
              {
                String origNd = ((OAAdvancedSearchHelper)OAAdvancedSearchBean.getHelper()).getOriginalUINodeName(advBean, currentItem);
                if (origNd != null && origNd.equals(baseName))
                {
                  String modifiedNd = currentItem;
                  if (pageContext.isLoggingEnabled(1))
                    pageContext.writeDiagnostics("FND", "Modifying LOV Relation for dependent lov : Original Name =>" + origNd + " Modified Name =>" + modifiedNd, 1);
                  // The returned array replaces the one being walked, so later entries are read
                  // from it.
                  criteriaLovRelations = modifyLovRelations(criteriaLovRelations, origNd, modifiedNd);
                }
              }
            }
          }
        }
      }

      // The final relations are logged only when level-1 diagnostics are enabled.
      if (pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics("FND", "Final Modified Lov Relations => ", 1);
        for (int k = 0; k < criteriaLovRelations.length; k++)
        {
          Dictionary criteria = criteriaLovRelations[k];
          pageContext.writeDiagnostics("FND", "LOV Item Name =>" + criteria.get("lovItemName"), 1);
          pageContext.writeDiagnostics("FND", "LOV Base Item Name =>" + criteria.get("lovBaseItemName"), 1);
          pageContext.writeDiagnostics("FND", "LOV Direction =>" + criteria.get("lovDirection"), 1);
        }
      }
    }
    return criteriaLovRelations;
  }

}
