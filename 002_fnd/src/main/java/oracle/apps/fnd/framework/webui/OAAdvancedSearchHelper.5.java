package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.collection.Parameter;
import oracle.jbo.Row;

public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{
  /**
   * Builds the drop-down menu of the given button with one item per row of
   * the add-more pick list view object. Items already displayed get a
   * presence icon.
   */
  private void populateSearchableMenuItems(
    OAAdvancedSearchBean panelBean,
    OAButtonBean button,
    OAPageContext pageContext)
  {

    String buttonUINodeName = button.getUINodeName();
    String poplistName = panelBean.getAddPoplistName();
    // The pick list must be queried and rewound before walking it, so the menu always starts at
    // the first row even if the view object was iterated earlier in the request.
    OAViewObject pickListViewObject = panelBean.getPickListViewObject();
    String menuId = buttonUINodeName + "_menu";

    OAMenuBean menuBean = (OAMenuBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MENU_BEAN", null, menuId);
    menuBean.setID(menuId);

    Vector displayedItems = getDisplayedItems(pageContext, panelBean,
                                              (OAWebBeanMetaData)panelBean.getAttributeValue(META_DATA_CACHE_ATTR));

    pickListViewObject.executeQuery();
    pickListViewObject.reset();

    int itemIndex = 0;

    while (pickListViewObject.hasNext())
    {
      Row row = pickListViewObject.next();
      // Item IDs are the menu ID plus a running index, e.g. button "addButton" gives items
      // "addButton_menu_0", "addButton_menu_1" in row order.
      String currentMenuItemName = menuId + "_" + itemIndex;
      OAMenuItemBean menuItemBean = (OAMenuItemBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MENU_ITEM_BEAN", null, menuId + "_" + itemIndex);
      String meaning = (String)row.getAttribute("Meaning");
      String lookupCode = (String)row.getAttribute("LookupCode");

      menuItemBean.setText(meaning);
      menuItemBean.setID(currentMenuItemName);
      menuBean.addIndexedChild(menuItemBean);

      // Rows are matched against displayed items by lookup code, not by the shown meaning, so
      // renamed labels still get the presence icon.
      if (displayedItems.contains(lookupCode))
      {
        menuItemBean.setIconURI("/OA_HTML/cabo/images/alta/attribute_presence_icon_on.png");
        menuItemBean.setIconWidth(11);
        menuItemBean.setIconHeight(11);
      }

      Hashtable params = new Hashtable();
      params.put("_FORM_SUBMIT_BUTTON", buttonUINodeName);
      params.put(poplistName, lookupCode);
      OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(panelBean, "QUERY_BEAN", OAQueryBean.class);

      // Inside a query region the item fires a partial, unvalidated refresh of the query bean
      // only, carrying poplist name = lookup code. Without one it falls back to a full form submit
      // that names the add button as the submitting button, as if it had been clicked.
      if (queryBean != null)
      {
        String[] callbackIds = new String[1];
        callbackIds[0] = queryBean.getID();

        FirePartialAction partialAction = new FirePartialAction(buttonUINodeName, true, callbackIds);
        partialAction.setUnvalidated(true);

        Parameter param = new Parameter();
        param.setKey(poplistName);
        param.setValue(lookupCode);
        partialAction.setParameters(new Parameter[] { param });

        menuItemBean.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, partialAction);

      }
      else
      {
        menuItemBean.setFireActionForSubmit("MenuItemSubmit", params, null, true);
      }

      itemIndex++;
    }

    // The menu is attached only after all items are built, so the button never shows a partial
    // list.
    button.setMenu(menuBean);
  }

  protected static final String getDisplayedItemsKey(OAPageContext pageContext, OAAdvancedSearchBean panelBean)
  {
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    return getDisplayedItemsKey(pageContext, metaData);
  }

  /**
   * All per-region keys derive from the same region key, so the panel and metadata overloads must
   * resolve to the same metadata for a value to round-trip, e.g. "displayedItems_" + region key.
   */
  protected static final String getDisplayedItemsKey(OAPageContext pageContext, OAWebBeanMetaData metaData)
  {
    return "displayedItems_" + getRegionKey(pageContext, metaData, "");
  }

  protected static final String getInitialCriteriaCountKey(OAPageContext pageContext, OAAdvancedSearchBean panelBean)
  {
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    return "initialCriteria_" + getRegionKey(pageContext, metaData, "");
  }

  protected static final String getLastFormElementKey(OAPageContext pageContext, OAAdvancedSearchBean panelBean)
  {
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    return getLastFormElementKey(pageContext, metaData);
  }

  protected static final String getLastFormElementKey(OAPageContext pageContext, OAWebBeanMetaData metaData)
  {
    return getRegionKey(pageContext, metaData, "") + "_lastFormElement";
  }

  public static final String getAddButtonClickedKey(OAPageContext pageContext, OAAdvancedSearchBean panelBean)
  {
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    return getAddButtonClickedKey(pageContext, metaData);
  }

  protected static final String getAddButtonClickedKey(OAPageContext pageContext, OAWebBeanMetaData metaData)
  {
    return "addButtonClicked_" + getRegionKey(pageContext, metaData, "");
  }

  private Vector getDisplayedItemsFromRequest(OAPageContext pageContext,
                                              OAAdvancedSearchBean panelBean)
  {
    return OAQueryUtils.getDisplayedItemsFromRequest(pageContext, panelBean);
  }

  private void setDisplayedItemsOnForm(OAPageContext pageContext, Vector displayedItems,
                                       OAAdvancedSearchBean panelBean)
  {
    OAFormBean formBean = (OAFormBean)OAWebBeanUtils.findParentByType(panelBean, "HTMLFORM", null);
    if (formBean == null) return;

    // An empty or null list writes nothing, so any hidden value from an earlier render is left as
    // it was.
    if ((displayedItems == null) || (displayedItems.size() == 0))
    {
      return;
    }
    else
    {
      String propKey = getDisplayedItemsKey(pageContext, panelBean);
      StringBuffer sb = new StringBuffer();
      int size = displayedItems.size();
      // Items are joined with ":~:" and no trailing separator, e.g. ["A","B","C"] becomes
      // "A:~:B:~:C"; a single item is written alone.
      for (int i = 0; i < size - 1; i++)
      {
        sb.append((String)displayedItems.elementAt(i)).append(":~:");
      }

      sb.append((String)displayedItems.elementAt(size - 1));
      // An existing hidden field under the same key is reused, so repeated calls update one value
      // instead of adding duplicates.
      OAFormValueBean formValue = (OAFormValueBean)formBean.findIndexedChild(propKey);
      if (formValue == null)
      {
        formValue = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                   "HIDDEN",
                                                                                   null, propKey);
      }

      formValue.setValue(pageContext, sb);
      formBean.addIndexedChild(formValue);
    }
  }

  private final Vector getDisplayedItems(OAPageContext pageContext,
                                         OAAdvancedSearchBean panelBean,
                                         OAWebBeanMetaData panelBeanMetaData)
  {
    return OAQueryUtils.getDisplayedItems(pageContext, panelBean, panelBeanMetaData);
  }

  private final OAMessageRadioGroupBean getRadioGroup(OAPageContext pageContext)
  {
    OAMessageRadioGroupBean rgBean
      = (OAMessageRadioGroupBean)pageContext.getWebBeanFactory().
                                             createWebBean(pageContext, 
                                                           "MESSAGE_RADIO_GROUP");

    // A transient session value may override the radio group name; otherwise the default name is
    // used.
    rgBean.setUINodeName((((String)(pageContext.getTransientSessionValue("queryAdvRadioGroup")) != null)
    ? (String)(pageContext.getTransientSessionValue("queryAdvRadioGroup")): "advancedSearchRadioGroup"));

    rgBean.setAttributeValue(ORIENTATION_ATTR, "horizontal");

    rgBean.setAttributeValue(V_ALIGN_ATTR, "middle");

    rgBean.setLabel(pageContext.getMessage("FND", "FND_MATCH_CONDITION_LABEL", null));


    rgBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.IcxAndOrVO");
    rgBean.setListDisplayAttribute("Meaning");
    rgBean.setListValueAttribute("LookupCode");


    Hashtable inlineStyleMap = new Hashtable();
    inlineStyleMap.put("padding", "0px 5px 0px 5px");
    rgBean.setInlineStyle(new CSSStyle(inlineStyleMap));

    // Only the exact string "true" selects OR; a missing or any other value gives AND.
    if ("true".equals(pageContext.getParameter(
                                "CRITERIA_JOIN_CONDITION_OR")))
    {
      rgBean.setDefaultValue("OR");
      rgBean.setValue(pageContext, "OR");
    }
    else
    {
      rgBean.setDefaultValue("AND");
      rgBean.setValue(pageContext, "AND");
    }

    return rgBean;
  }

  private final OAWebBean getAddColumnElement(OAPageContext pageContext,
                                              OAAdvancedSearchBean panelBean,
                                              OAWebBeanMetaData panelBeanMetaData,
                                              boolean populateOnly,
                                              OAQueryBean queryBean)
  {
    OAWebBean poplistBean = null;
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAMessageChoiceBean poplistChoiceBean = null;

    String uiNodeName
      = (pageContext.getTransientSessionValue("queryAddPoplist") != null
         ? (String)pageContext.getTransientSessionValue("queryAddPoplist")
         : "addMorePickList"); // constant poplist name

    String buttonUiNodeName
      = (pageContext.getTransientSessionValue("queryAddButton") != null
         ? (String)pageContext.getTransientSessionValue("queryAddButton")
         : "addButton"); // constant button name

    // In populate-only mode no poplist is built, so poplistChoiceBean stays null and the pick list
    // setup below leaves it untouched.
    if (!populateOnly)
    {
      poplistChoiceBean =
        (OAMessageChoiceBean)factory.createWebBean(pageContext,
                                                   "MESSAGE_POPLIST");
      poplistChoiceBean.setAllowBlankValue(false);
      poplistChoiceBean.setPrompt(pageContext.
                                  getMessage("FND", "ICX_INQ_ADD_MORE_ROWS_TEXT",
                                             null));

      poplistChoiceBean.setUINodeName(uiNodeName);
      poplistChoiceBean.setPickListCacheEnabled(false);
    }

    String nodeName = panelBean.getUINodeName();
    // Filter panel events may override the names per panel
    if (Boolean.TRUE.equals(pageContext.getTransientSessionValue("lsrFilterPanelInternalEvent" + nodeName)))
    {
     uiNodeName
      = (pageContext.getTransientSessionValue("queryAddPoplist"+nodeName) != null
         ? (String)pageContext.getTransientSessionValue("queryAddPoplist"+nodeName)
         : uiNodeName); // constant poplist name

     buttonUiNodeName
      = (pageContext.getTransientSessionValue("queryAddButton"+nodeName) != null
         ? (String)pageContext.getTransientSessionValue("queryAddButton"+nodeName)
         : buttonUiNodeName); 
    } 

    // The names must be on the panel before the pick list view object is made, because its
    // instance name includes the add poplist name.
    panelBean.setAddPoplistName(uiNodeName);
    panelBean.setAddButtonName(buttonUiNodeName);

    createPickListViewObject(pageContext, panelBean, panelBeanMetaData,
                             populateOnly, queryBean);

    // Set the viewattributes & vo.
    initAddMorePickListVO(pageContext, panelBean, poplistChoiceBean);


    if (!populateOnly)
    {
      OASubmitButtonBean submitBean =
        (OASubmitButtonBean)factory.createWebBean(pageContext,
                                                  "BUTTON_SUBMIT");
      submitBean.setUINodeName(buttonUiNodeName);
      // The value equals the node name, so the request carries the button name when it submits.
      submitBean.setValue(buttonUiNodeName);
      submitBean.setText(pageContext.getMessage("FND",
                                                "ICX_INQ_ADD_BUTTON", null));
      submitBean.setShortDesc(pageContext.getMessage("FND",
                                                     "ICX_INQ_ADD_BUTTON", null));
      submitBean.setUnvalidated(true);
      poplistChoiceBean.setEnd(submitBean);
      poplistBean = poplistChoiceBean;
    }
    else
    {
      OAButtonBean buttonBean = (OAButtonBean)factory.createWebBean(pageContext, "BUTTON");
      buttonBean.setUINodeName(buttonUiNodeName);
      buttonBean.setText(pageContext.getMessage("FND", "ICX_INQ_ADD_BUTTON", null));
      buttonBean.setShortDesc(pageContext.getMessage("FND", "ICX_INQ_ADD_BUTTON", null));
      poplistBean = buttonBean;
    }

    return poplistBean;
  }

  public void initAddMorePickListVO(OAPageContext pageContext,
                                    OAAdvancedSearchBean advSearchBean,
                                    OAWebBean poplistBean)
  {
    if (poplistBean != null)
    {
      OAMessageChoiceBean pickListBean = (OAMessageChoiceBean)poplistBean;
      pickListBean.setListDisplayAttribute(advSearchBean.getPickListDisplayAttribute());
      pickListBean.setListValueAttribute(advSearchBean.getPickListValueAttribute());
      pickListBean.setListViewObject(pageContext, advSearchBean.getPickListViewObject());
    }
  }

  public void initConditionsVO(OAPageContext pageContext,
                               OAAdvancedSearchBean advSearchBean,
                               boolean isRecursive)
  {
    OAViewObject vo = advSearchBean.getConditionPickListViewObject();
    String vodefname = (vo != null) ? vo.getDefName() : null;
    // A missing condition view object, or one with a null or empty definition name, counts as
    // IcxConditionsVO. Otherwise only the exact definition name "IcxConditionsVO" does.
    boolean isIcxVO = ((vo != null) && (vodefname != null) &&
      !"".equals(vodefname)) ? "IcxConditionsVO" . equals (vo .getDefName ())
                     : true; // Defaulting to IcxConditionsVO.

    String defaultCriteriaCondition
      = advSearchBean.getConditionPickListDefaultValue();
    int numCriteria = advSearchBean.getDisplayedCriteriaCount();

    String nonFirstDecision = "";
    Boolean isNonFirst = (Boolean)advSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    // On non-first panels the condition and value names are prefixed with the region key, e.g.
    // "<regionKey>Condition_0".
    if ((isNonFirst != null) && isNonFirst.equals(Boolean.TRUE))
    {
      nonFirstDecision = getRegionKey(pageContext, advSearchBean);
    }
    
    boolean processDffSegmentsOnly = Boolean.TRUE.equals(advSearchBean.getAttributeValue("PROCESS_DFF_SEGMENTS_ONLY")); 
    boolean defaultConditionRequired = Boolean.TRUE.equals(advSearchBean.getAttributeValue("DEFAULT_CONDITION_REQUIRED"));
    // Saved flex search criteria, keyed by view attribute name
    HashMap hash= new HashMap();
    if (defaultConditionRequired) {
     Dictionary[] savedCriteria=(Dictionary[])pageContext.getTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");
     if (savedCriteria != null && savedCriteria.length> 0) {
        for (Dictionary d : savedCriteria) {
          if (d !=null) {
            // Entries are keyed by view attribute name; a later entry with the same name replaces
            // an earlier one.
            hash.put((String)d.get("criteriaViewAttributeName"), d);
          }
        }
      }
    }

    java.util.ArrayList dffSegments = (java.util.ArrayList)pageContext.getTransientSessionValue("DFF_SEGMENTS");
    java.util.ArrayList dffSegmentToProcess=null;
    // A copy is consumed so the session list itself keeps all its segments.
    if (dffSegments != null) dffSegmentToProcess = new java.util.ArrayList(dffSegments);
    for (int i = 0; i < numCriteria; i++ )
    {
      OAWebBean poplistBean = advSearchBean.findIndexedChildRecursive(nonFirstDecision + "Condition_" + String.valueOf(i));
      String segName=null;
      // Each missing Condition_i takes the next DFF segment in order, so segName is set only on
      // rows resolved through a segment. The segment is used up even if the row is then skipped.
      if(poplistBean==null) {
       // Fall back to the next DFF segment
       if (dffSegmentToProcess != null && dffSegmentToProcess.size()>0) {
         segName = (String)dffSegmentToProcess.get(0);
         poplistBean = advSearchBean.findIndexedChildRecursive("Condition_" + segName);
         dffSegmentToProcess.remove(0);
       }
      }
      // With the DFF-only flag only segment rows are processed; without it, segment rows are
      // skipped and only indexed rows are processed.
      if (processDffSegmentsOnly && !(segName !=null)) continue;
      if (!processDffSegmentsOnly && (segName !=null)) continue;
        
      if (poplistBean != null
          && !poplistBean.getStyle().equals("HIDDEN"))
      {
        OAMessageChoiceBean pickListBean = (OAMessageChoiceBean)poplistBean;
        String valueNodeName = nonFirstDecision + "Value_" + String.valueOf(i);
        // Segment rows name their value field by the segment name alone, without the region
        // prefix.
        if (segName !=null) valueNodeName =segName;
        if (advSearchBean.findIndexedChildRecursive(valueNodeName) instanceof OAWebBeanFormElement)
        {
          OAWebBean itemBean = advSearchBean.findIndexedChildRecursive(valueNodeName);

          pickListBean.setListDisplayAttribute(advSearchBean.
                                               getConditionPickListDisplayAttribute());
          pickListBean.setListValueAttribute(advSearchBean.
                                             getConditionPickListValueAttribute());

          String defaultCondition = defaultCriteriaCondition;
          // A saved criterion replaces the panel default only when its view attribute name matches
          // this value field.
          if (hash.size() > 0) {
            String attrName = itemBean.getViewAttributeName();
            Dictionary d= null;
            if (attrName != null && (d=(Dictionary)hash.get(attrName)) !=null ) {
              defaultCondition =(String)d.get("criteriaCondition");
            }
          }
          if (isIcxVO)
          {
            if(advSearchBean.isIntermediaStyle())
              setConditionsPickListIntermediaStyle(pageContext, advSearchBean, itemBean, pickListBean, isRecursive);
            else
              setConditionsPickListNonIntermediaStyle(pageContext, advSearchBean, (OAWebBeanFormElement)itemBean, pickListBean);
          }
          else
          {
            pickListBean.setListViewObject(pageContext,
                                           advSearchBean.getConditionPickListViewObject());
          }

          // A null or empty condition leaves the pick list default unset.
          if ((defaultCondition != null) && !"".equals(defaultCondition))
          {
            pickListBean.setDefaultValue(OACustomizationCOHelper.getNormalizedJRADCondition(defaultCondition));
          }

        }
      }
    }
  }

  private final void createPickListViewObject(OAPageContext pageContext,
                                              OAAdvancedSearchBean panelBean,
                                              OAWebBeanMetaData panelBeanMetaData,
                                              boolean populateOnly, OAQueryBean queryBean)
  {
    OAApplicationModuleImpl rootApp = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    // The VO name is made unique per region and add poplist name
    String regionKey = OACommonUtils.replace(getRegionKey(pageContext, panelBean),"/","_");
    regionKey = OACommonUtils.replace(regionKey,".","_");
    OAViewObject vo = (OAViewObject)rootApp.
                                    findViewObject("defaultPickListVO" + regionKey + panelBean.getAddPoplistName());

    // The view object is made once per root application module and then reused under the same
    // name, so later renders do not create a second instance.
    if (vo == null)
    {
      vo = (OAViewObject)rootApp.createViewObject("defaultPickListVO" + regionKey + panelBean.getAddPoplistName(), "oracle.apps.fnd.framework.server." +
                                                  "OADynamicPoplistVO");
    }

    // The panel must hold the view object before the data is populated.
    panelBean.setPickListViewObject((OAViewObject)vo);

    populateAddAnotherPickListData(pageContext, panelBean, panelBeanMetaData, populateOnly, queryBean);
  }

  private void populateAddAnotherPickListData(OAPageContext pageContext,
                                              OAAdvancedSearchBean panelBean,
                                              boolean populateOnly, OAQueryBean queryBean)
  {
    // Without metadata there is nothing to populate, so the five-argument overload is reached only
    // with metadata present.
    OAWebBeanMetaData panelBeanMetaData
            = (OAWebBeanMetaData)panelBean.getAttributeValue("advancedSearchMetaData");
    // Without metadata there is nothing to populate.
    if (panelBeanMetaData == null)
      return;
    populateAddAnotherPickListData(pageContext, panelBean,
                                   panelBeanMetaData, populateOnly, queryBean);
  }

}
