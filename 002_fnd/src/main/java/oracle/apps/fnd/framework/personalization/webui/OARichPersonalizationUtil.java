/*
 * Static helpers that gather personalization data for one page component so a rich personalization
 * page can show it. A component id is first mapped through the transaction's "ComponentActions"
 * entries. It is then wrapped in a P13NEvent and set as the PersonalizationHelper's action item,
 * and the item's property descriptors, base values and per-level customization documents are read
 * into nested HashMaps: display names under "Property", base values under "Base", and one map per
 * loaded level type. Other helpers point the MDS customization context at the layer being viewed,
 * using the session's selected levels, the "LayeredLayoutRN" layered layout bean and the
 * "layerPerzLevelMap" transient value. setActionItem must run before getActionItem in each
 * builder.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.TreeMap;

import java.util.Vector;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.metamodel.MetamodelDefException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.Configuration;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.P13NEvent;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.PropertyDescriptor;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayeredLayoutBean;
import oracle.cabo.ui.AttributeKey;

/**
 * Final class with a private constructor, so only its static methods are used; implementing the
 * two constants interfaces lets REGION_APPLICATION_ID, JRAD_REGION_CODE and CONTENT be used
 * without qualification.
 */
public final class OARichPersonalizationUtil
  implements OAWebBeanConstants,
             Constants
{
  public static final String RCS_ID="$Header: OARichPersonalizationUtil.java 120.0.12020000.9 2018/05/14 08:07:24 jdoe noship $";  
  /**
   * Evaluated once when the class is initialized, registering RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID,  "%packagename%");
  private OARichPersonalizationUtil(){}  
  
  private static final String QUERY_ATTR = "Query";
  /**
   * Session key for an array of PersonalizationHelper.Level; the methods below treat its last
   * element as the lowest selected level and the default when no layer or level is chosen.
   */
  private static final String SELECTED_KEY = "perz_ctxt_slct";
  private static final String COMPONENT_ID = "componentId";
  protected static final String PROPERTY_ATTR = "Property";
  protected static final String BASE_ATTR = "Base";
  private static final String CATEGORIES_ATTR = "Categories";
  /**
   * Prefix of the session cache key for client action data; the full key is this prefix plus the
   * item reference plus "_" plus the layer type.
   */
  private static final String CACHE_KEY = "PersonalizationHelper.clientActionData.";

  /**
   * Key looked up in an attribute's design-time property map to find the attribute's group.
   */
  private static final AttributeKey group = AttributeKey.getAttributeKey("groupKey");  
  
  
  /**
   * Namespace passed to getProperties in getCategory to select the design-time property set.
   */
  private static final String JRADDT_NS = "http://xmlns.oracle.com/jrad/dt";

  /**
   * Looks up the element definition in the OA namespace, then the named attribute, then its
   * design-time properties, and returns the group value as text; null when no group is set or the
   * metamodel lookup throws.
   */
  public static String getCategory(String jradElement, String item, OAPageContext pageContext){
      Object category = null;
      // A date field shares the attribute definitions of messageTextInput, so its category is read
      // from that element.
      if(jradElement!=null && jradElement.equals("messageDateField"))jradElement = "messageTextInput";
      try{
         category = pageContext.getMDSContext().getMetadataManager().
                           getElementDef("http://xmlns.oracle.com/oa", jradElement).getAttributeDef(item).getProperties(JRADDT_NS).get(group);
      }
      catch(MetamodelDefException e){
          
      }
      return category == null ? null : category.toString();
  }
  
  /**
   * Builds the helper with a Configuration only when one exists for this request; in that case the
   * global function parameter value is also saved for later requests.
   */
  public static PersonalizationHelper getPersonalizationHelper(OAPageContext pageContext){
      PersonalizationHelper personalizationHelper;
      if(Configuration.hasConfiguration(pageContext)){
          Configuration configuration = new Configuration(pageContext);
          personalizationHelper = new PersonalizationHelper(pageContext, configuration);
          P13NWebUIHelper.saveGlobalFunctionParameterValue(pageContext);
      } else
      {
          personalizationHelper = new PersonalizationHelper(pageContext);
      }
      return personalizationHelper;
  }
  
  /**
   * Replaces the passed bean with a new bean created from the page being personalized. The initial
   * element reference must be non-blank or an OAPersonalizationException is thrown.
   */
  public static OAWebBean getPersonalizePageWebBean(OAPageContext pageContext,
                                                  OAWebBean webBean){
      PersonalizationHelper personalizationHelper = getPersonalizationHelper(pageContext);
      PersonalizationHelper.Workspace workspace = personalizationHelper.getWorkspace();
      String pageRef = personalizationHelper.getInitialElementReference();
      if(pageRef == null || pageRef.trim().equals(""))
          throw new OAPersonalizationException("NewPersonalizePG process request PERSONALIZED_PAGE_KEY not present.");
      Object applIdValue = webBean.getAttributeValue(REGION_APPLICATION_ID);
      // -1 stands for "no application id" when the region attribute is missing; a present value
      // must be an Integer or the cast fails.
      int applId = applIdValue == null ? -1 : ((Integer)applIdValue).intValue();
      // Besides returning the reference, this call changes the MDS customization context, so the
      // bean created next is built for the selected layer.
      String ref = getFullDocumentReference(pageContext, pageRef);
      webBean = pageContext.getWebBeanFactory().createWebBean(pageContext, ref, applId);
      PersonalizationHelper.Level levels[] = workspace.getContextLevels();
      ArrayList arraylist = new ArrayList(5);
      HashMap hashmap = new HashMap(5);
      HashMap levelValues = new HashMap(10);
      for(int i = 0; i < levels.length; i++)
          levelValues.put( levels[i].getType(), levels[i].getValue() );
      return webBean;
  }
  
  /**
   * Builds the same "Property" and optional "Base" entries as getComponentProperties, but without
   * per-level entries; the caller's levelSelection is filled in by initPropertyMap and so carries
   * the LOV arrays back to the caller.
   */
  public static HashMap getPropertyMap(OAPageContext pageContext, OAWebBean webBean, String componentId, String level, String locale, HashMap levelSelection){

      OAWebBean rootWebBean = pageContext.getRootWebBean();
      HashMap propertyMap = null;
      if(rootWebBean instanceof OABodyBean){
          // Only a body bean at the root is flagged with FIRST_CLICK_PASSED_ATTR; other root beans
          // are left unchanged.
          rootWebBean.setAttributeValue(OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR, Boolean.TRUE);
      }

      // Resolve componentId to the proper item reference
      componentId = resolvePersonalizedItemId(pageContext.getRootApplicationModule(), componentId);

      PersonalizationHelper helper = new PersonalizationHelper(pageContext);
      // The event names the controller, the "personalize" action and the resolved component id;
      // the grouping name and the secondary return page are cleared below.
      P13NEvent event = new P13NEvent("RichPersonalizationPGCO", "personalize", componentId);

      event.setGroupingName(null);
      event.setReturnPage(getReturnPageURL(pageContext));
      event.setReturnPage1(null);
      // The action item must be set here because getActionItem on the next line returns the item
      // built from this event.
      helper.setActionItem(event);

      PersonalizationHelper.ActionItem actionItem2 = helper.getActionItem();
      actionItem2.getLocalReference();

      boolean hasQuery = false;
      boolean hasGlobalFunction = false;
      PersonalizationHelper.ActionGrouping actiongrouping = actionItem2.getGrouping();

      if(actiongrouping != null){
          boolean hasSortables = actiongrouping.hasSortables();
          boolean hasCriteriables = actiongrouping.hasCriteriables();
          // A query entry is offered only when the item's grouping has sortable or criteria
          // members; with no grouping hasQuery stays false.
          hasQuery = hasSortables || hasCriteriables;
      }
      String inheritMessage = pageContext.getMessage("FND","PERZ_INHERIT", null);
      // The new Vector is only a scratch list for the ordered property names, which this method
      // does not return.
      propertyMap = initPropertyMap(actionItem2, pageContext, levelSelection, hasQuery, hasGlobalFunction, new Vector(), inheritMessage);

      HashMap localPropMap = new HashMap();
      localPropMap.put(PROPERTY_ATTR, propertyMap);

      pageContext.getMessage("FND","PERZ_DEFAULT", null);
      // fetchBaseData returns null when the item has no base values, in which case "Base" is left
      // out of the result.
      HashMap baseData = fetchBaseData(propertyMap, actionItem2, null);

      if(baseData != null){
        localPropMap.put(BASE_ATTR, baseData);
      }

    return localPropMap;
  }

  
  /**
   * Returns "Property" (name to display name), "Base" (name to base value) and, for each selected
   * level that has a customization document, a map from property name to that level's value or the
   * inherit message.
   */
  public static HashMap getComponentProperties(OAPageContext pageContext, OAWebBean webBean, String componentId, String level, String locale){

      OAWebBean rootWebBean = pageContext.getRootWebBean();
      HashMap propertyMap = null;
      if(rootWebBean instanceof OABodyBean){
          rootWebBean.setAttributeValue(OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR, Boolean.TRUE);
      }

      PersonalizationHelper helper = new PersonalizationHelper(pageContext);

      // On any exception the helper is released and propertyMap is returned as built so far: null
      // if the failure came before it was created, otherwise a partial map.
      try{

          // Resolve componentId to the proper item reference
          componentId = resolvePersonalizedItemId(pageContext.getRootApplicationModule(), componentId);

          P13NEvent event = new P13NEvent("RichPersonalizationPGCO", "personalize", componentId);


          event.setGroupingName(null);
          event.setReturnPage(getReturnPageURL(pageContext));
          event.setReturnPage1(null);
          helper.setActionItem(event);
          PersonalizationHelper.ActionItem actionItem = helper.getActionItem();
          String localRef = actionItem.getLocalReference();
          boolean hasQuery = false;
          boolean hasCategories = false;

          PersonalizationHelper.ActionGrouping grouping = actionItem.getGrouping();

          if(grouping != null){
              boolean hasSortable = grouping.hasSortables();
              boolean hasCriteriable = grouping.hasCriteriables();
              hasQuery = hasSortable || hasCriteriable;
          }

          // A fresh map, so the LOV arrays that initPropertyMap puts into it stay local to this
          // call.
          HashMap levelSelection = new HashMap();
          Vector itemsVector = new Vector();
          String inheritMessage = pageContext.getMessage("FND","PERZ_INHERIT", null);
          HashMap itemProperties = initPropertyMap(actionItem, pageContext, levelSelection, hasQuery, hasCategories, itemsVector, inheritMessage);

          propertyMap = new HashMap();
          propertyMap.put(PROPERTY_ATTR, itemProperties);

          String defaultMessage = pageContext.getMessage("FND","PERZ_DEFAULT", null);

          HashMap baseData = fetchBaseData(itemProperties, actionItem, defaultMessage);

          if(baseData != null){
              propertyMap.put(BASE_ATTR, baseData);
          }

          // Level types in the order of the item's selected levels; a level gets an entry only if
          // getDocLevelMap found a document of that type. For example, with selected types A and B
          // and a document only for B, the result holds key B only.
          String loadedLevels[] = getLevelsArray(actionItem);
          HashMap docMap = getDocLevelMap(helper);

          for(int i=0; i< loadedLevels.length; i++){
            if(docMap.containsKey(loadedLevels[i])){
                // Every document in docMap was dereferenced when the map was built, so here the
                // document branch of getItemDataForLevel is taken.
                HashMap itemdMap = getItemDataForLevel(itemProperties, localRef, (CustomizationDoc)docMap.get(loadedLevels[i]), inheritMessage, helper, pageContext);
                propertyMap.put(loadedLevels[i], itemdMap);
            }
          }

      } catch(Exception e){
          helper.release();
      }
      return propertyMap;
  }

  // return, in the current page context, a fully-specified doc reference
    private static String getFullDocumentReference(OAPageContext pageContext, String ref)
    {
        MDSContext mdsCtx = pageContext.getMDSContext();
        CustomizationContext customCtx = pageContext.getMDSContext().getCustomizationContext();

        //set the customization context to reflect which layer is being viewed
        OADBTransaction txn = (OADBTransaction)pageContext.getRootApplicationModule().getTransaction();
        // Maps layer bean ids to the PersonalizationHelper.Level that each layer shows.
        HashMap levelMap = (HashMap)txn.getTransientValue("layerPerzLevelMap");

        PersonalizationHelper.Level levels[] = (PersonalizationHelper.Level[])pageContext.getSessionValue(SELECTED_KEY);
        // A "LayeredLayoutRN" bean must exist under the root bean; the selected layer id may be
        // null when no layer is chosen.
        OALayeredLayoutBean layerBean = (OALayeredLayoutBean)pageContext.getRootWebBean().findChildRecursive("LayeredLayoutRN");
        String selectedLayerId = layerBean.getSelectedLayerId();
        String level = null;
        String levelValue = null;

        String previewButton = pageContext.getParameter("previewEnabled");

        //If this is a refresh from the context dialog, clear the levels;
        //otherwise if preview is enabled, apply all selected levels
        if("applyContext".equals(pageContext.getParameter("event"))) {

            // Refreshing from the context dialog clears every customization layer except the last
            // entry of CUST_LAYERS.
            clearOtherLevels(customCtx, null, true);

        } else if(pageContext.getParameter("previewEnabled") != null && "true".equals(pageContext.getParameter("previewEnabled")) ) {
            //preview mode - set every selected level in the customization context
            levels = (PersonalizationHelper.Level[])pageContext.getSessionValue(SELECTED_KEY);
            for(PersonalizationHelper.Level otherlevel : levels) {
                // In preview every selected level is set and none is cleared, so all selected
                // levels apply together.
                customCtx.setProperty(otherlevel.getType(), otherlevel.getValue());
            }

        } else {
            // Set the customization context to the selected layer, or to the lowest
            // selected level if no layer is selected
            if(selectedLayerId == null) {
                // With no layer selected, the last, lowest, selected level is used; this needs a
                // non-empty levels array in the session.
                level = levels[levels.length-1].getType();
                levelValue = levels[levels.length-1].getValue();
            } else {
                PersonalizationHelper.Level selectedLevel = (PersonalizationHelper.Level)levelMap.get(selectedLayerId);
                level = selectedLevel.getType();
                levelValue = selectedLevel.getValue();
            }
            customCtx.setProperty(level, levelValue);
            // After the chosen level is set, every other layer and the user layer are cleared so
            // only that one layer shows.
            clearOtherLevels(customCtx, level, false);
        }

        try {
            // The element is resolved under the customization context set above.
            MElement element = MElement.findElement(mdsCtx, ref);

            if ("page".equals(element.getLocalName(mdsCtx))) {
                MElementList elmList = element.getChildren(mdsCtx, Constants.CONTENT);
                if (elmList != null) {
                    int elmListLength = elmList.length();
                    for (int i = 0; i < elmListLength; i++) {
                        MElement e = elmList.element(i);
                        if ("pageLayout".equals(e.getLocalName(mdsCtx))) {
                            // Each pageLayout child adds "." and its local reference; for example,
                            // ref "/a/MyPG" with a pageLayout child whose local ref is "MainRN"
                            // becomes "/a/MyPG.MainRN".
                            ref += "." + e.getLocalRef(mdsCtx);
                        }
                    }
                }
            }
            return ref;
        }
        catch (MetadataDefException e) {
            // Metadata failures are rethrown as OAPersonalizationException with the cause
            // attached.
            throw new OAPersonalizationException("NewPersonalizePG.getFullDocumentReference MetadataDefException=", e);
        }
    }

    // clear all the other layers in the customization context (to make it simpler to view individual layers)
    private static CustomizationContext clearOtherLevels (CustomizationContext customCtx, Object level, Boolean clearAll) {
        // With a level given, every CUST_LAYERS entry whose name differs from it (ignoring case)
        // is set to null, and so is "user". When clearAll is TRUE, every entry but the last is set
        // to null; a null clearAll counts as false. Both steps can run in one call, and the same
        // context is returned.
        Object[] custLayersArray = CustomizationContext.CUST_LAYERS;

        //If a level is given, clear the levels other than it, and the user level
        if(level != null) {
            for(Object layer:custLayersArray) {
                if(!level.toString().equalsIgnoreCase(layer.toString())) {
                    customCtx.setProperty(layer.toString(), null);
                }
            }
            customCtx.setProperty("user", null);
        }
        //If clearAll then clear all levels except the last one
        if(Boolean.TRUE.equals(clearAll)) {
            // The loop stops one short of the end, so the last CUST_LAYERS entry keeps its value.
            for(int i=0; i < custLayersArray.length-1; i++) {
                customCtx.setProperty(custLayersArray[i].toString(), null);
            }
        }
        return customCtx;
    }

    /**
     * An explicit "selectedLevel" session value takes priority; otherwise the type of the last
     * level in the session array is returned.
     */
    public static String getCurrentLevelSelection(OAPageContext pageContext){

        Object currentSelectedLevel = pageContext.getSessionValue("selectedLevel");
        PersonalizationHelper.Level pLevels[] = (PersonalizationHelper.Level[])pageContext.getSessionValue(SELECTED_KEY);

        if(currentSelectedLevel != null){
            return currentSelectedLevel.toString();
        } else {
            return pLevels[pLevels.length-1].getType();
        }
    }

  /**
   * Starts from the personalization page path and appends query pairs, each beginning with "&".
   * amUsageMode and baseAppMod are added only together; for example, values "1" and "X" append
   * "&amUsageMode=1&baseAppMod=X".
   */
  private static String getReturnPageURL(OAPageContext pageContext){
      String amUsageMode = getParameter(pageContext, "amUsageMode");
      String baseAppMod = getParameter(pageContext, "baseAppMod");
      String baseRegionCode = getParameter(pageContext, "baseRegionCode");
      String baseRegionApplId = getParameter(pageContext, "baseRegionApplId");


      String pers2PageURL = "/oracle/apps/fnd/framework/personalization/webui/RichPersonalizationPG";
      if(amUsageMode != null && !"".equals(amUsageMode) &&
         baseAppMod != null && !"".equals(baseAppMod)){
           pers2PageURL += "&amUsageMode=" + amUsageMode + "&baseAppMod=" + baseAppMod;
      }
      if(baseRegionCode != null && !"".equals(baseRegionCode)){
           pers2PageURL += "&baseRegionCode=" + baseRegionCode;
      }
      if(baseRegionApplId != null && !"".equals(baseRegionApplId))
           pers2PageURL += "&baseRegionApplId=" + baseRegionApplId;

     return pers2PageURL;
  }

  /**
   * Returns the trimmed parameter value, or null when it is missing or only whitespace, so callers
   * need only a null check.
   */
  private static String getParameter(OAPageContext pageContext,String paramName){
      String paramValue = pageContext.getParameter(paramName);
      if(paramValue == null)
          return null;
      paramValue = paramValue.trim();
      if(paramValue.length() == 0)
          return null;
      else
          return paramValue;
  }
  
  /**
   * Clears propItems, then maps each property name to its display name, skipping the JRAD region
   * code property. A property with a list of values whose name is not yet in levelSelection gets
   * that list with an {inherit, inherit} row in front: a two-row list is stored with three rows.
   * propItems ends up holding the names ordered by display name, then "Query" when hasQuery is
   * set.
   */
  private static HashMap initPropertyMap(PersonalizationHelper.ActionItem actionItem, OAPageContext pageContext, HashMap levelSelection, boolean hasQuery, boolean hasCategories, Vector propItems, String inherit){
      HashMap propertyMap = new HashMap();
      if(propItems != null){
          propItems.removeAllElements();
      }
      
      // Orders display names by string comparison, with null placed before any value; two
      // properties with the same display name keep only the later name, so propItems can hold
      // fewer names than propertyMap.
      TreeMap sortedProps = new TreeMap(new Comparator(){
          public int compare(Object first, Object second){
            if(first==null)
            {
                if(second!=null)
                    return -1;
                return 0;
            }
            if(second==null)
                return 1;
            return first.toString().compareTo(second.toString());
          }
      }
      );
      PropertyDescriptor propDefnArray[] = actionItem.getPropertyDescriptors();
      for(int i=0;i < propDefnArray.length;i++){
          if(!JRAD_REGION_CODE.getAttributeName().equals(propDefnArray[i].getName())){
              PropertyDescriptor propDefn = propDefnArray[i];
              String propName = propDefnArray[i].getName();
              propertyMap.put(propName, propDefnArray[i].getDisplayName());
              sortedProps.put(propDefnArray[i].getDisplayName(), propName);
              String values[][] = null;
              if(propName.equals("userOperations")){
                  // userOperations gets an extra default choice, shown with the PERZ_DEFAULT
                  // message and stored as "Default".
                  String defaultValStr = pageContext.getMessage("FND","PERZ_DEFAULT", null);
                  values = propDefn.getListOfValuesWithDefault(new String[]{
                      defaultValStr, "Default"
                  });
              }
              else
              {
                  values = propDefn.getListOfValues();
              }
              if(values!=null && levelSelection.get(propDefnArray[i].getName()) == null){
                  String shadowValues[][] = new String[values.length + 1][2];
                  shadowValues[0][0] = inherit;
                  shadowValues[0][1] = inherit;
                  System.arraycopy(values, 0, shadowValues, 1, values.length);
                  levelSelection.put(propDefnArray[i].getName(), shadowValues);
              }
          }
      }
      
      String sortedArray[] = new String[sortedProps.values().size()];
      // The values come back in the TreeMap's key order, that is, sorted by display name.
      String items[] = (String[])sortedProps.values().toArray(sortedArray);
      for(int i= 0;i < items.length;i++)
      {
        propItems.addElement(items[i]);
      }
       if(hasQuery){
           propertyMap.put("Query", pageContext.getMessage("FND","PERZ_QUERY", null));
           propItems.addElement("Query");
       }
       return propertyMap;
  }

  /**
   * Converts the item's selected levels into their type strings in the same order.
   */
  private static final String[] getLevelsArray(PersonalizationHelper.ActionItem actionItem){
      PersonalizationHelper.Level loadedLevels[] = actionItem.getSelectedLevels();
      String levelsArray[] = new String[loadedLevels.length];
      for(int i=0; i < levelsArray.length; i++){
          levelsArray[i] = loadedLevels[i].getType();
      }
      return levelsArray;
  }
  

  /**
   * Returns null when the item has no base values. Otherwise it copies, as text, the base value of
   * each property key other than Query and Categories; a property with no base value is left out.
   */
  private static HashMap fetchBaseData(HashMap propertyMap, PersonalizationHelper.ActionItem actionItem, String defaultStr){
    TreeMap baseAttributeValues = actionItem.getBaseAttributeValues();
    if(baseAttributeValues == null)
        return null;
    Iterator it = propertyMap.keySet().iterator();
    HashMap baseData = new HashMap();
    
    for(; it.hasNext(); ){
      
      String currProp = (String)it.next();
      if(!QUERY_ATTR.equals(currProp) && !CATEGORIES_ATTR.equals(currProp)){
        Object currValue = baseAttributeValues.get(currProp);
        
        if(currValue != null)
            baseData.put(currProp, currValue.toString());
      }
    }
    
    return baseData;
  }

  /**
   * Maps each selected document's layer type to the document; if two documents share a type, the
   * later one replaces the earlier.
   */
  public static HashMap getDocLevelMap(PersonalizationHelper personalizationHelper){
    PersonalizationHelper.ActionItem actionItem = personalizationHelper.getActionItem();
    CustomizationDoc docsForLevels[] = actionItem.getSelectedDocuments();
    HashMap docLevelMap = new HashMap();
    for(int i=0; i < docsForLevels.length; i++)
    {
        docLevelMap.put(docsForLevels[i].getLayer().getType(), docsForLevels[i]);
    }
    return docLevelMap;
  }
  
  /**
   * With no document every property is set to the inherit message; with a document, values are
   * read from it.
   */
  private static HashMap getItemDataForLevel(HashMap propertyMap, String localRef, CustomizationDoc doc, String inherit, PersonalizationHelper personalizationHelper, OAPageContext pageContext){
      HashMap itemdMap = new HashMap();
      if(doc == null)
          initItemData(itemdMap, propertyMap, inherit);
      else
          initItemData(doc, localRef, itemdMap, propertyMap, inherit, personalizationHelper, pageContext);
      return itemdMap;
  }

  /**
   * Each property takes the value stored in the document for the item reference, or the inherit
   * message when none is stored. The primaryClientAction property also loads that layer's client
   * action data into the session.
   */
  private static void initItemData(CustomizationDoc doc, String ref, HashMap itemDataMap, HashMap propertyMap, String inherit, PersonalizationHelper personalizationHelper, OAPageContext pageContext){
      Iterator it = propertyMap.keySet().iterator();
      for(; it.hasNext(); )
      {
        String currKey = (String)it.next();
        if(currKey != null && "primaryClientAction".equals(currKey)){
            initClientActionData(doc, ref, itemDataMap, propertyMap, inherit, personalizationHelper, pageContext);
        }
        String currValue = (String)doc.getAttribute(ref, currKey);
        if(currValue != null)
        {
            itemDataMap.put(currKey, currValue);
        } else
        {
            itemDataMap.put(currKey, inherit);
        }
      }

  }

  private static void initClientActionData(CustomizationDoc doc, String ref, HashMap itemDataMap, HashMap propertyMap, String inherit, PersonalizationHelper personalizationHelper, OAPageContext pageContext){

      String clientActionCacheKey = CACHE_KEY + ref;
      PersonalizationHelper.ActionItem actionItem = personalizationHelper.getActionItem();

      // The cache key combines the item reference and the layer type, so the client action map is
      // loaded at most once per item and layer for the session.
      if((HashMap)pageContext.getSessionValueDirect(clientActionCacheKey + "_" + doc.getLayer().getType()) == null) {
          try{
              HashMap clientActionData = personalizationHelper.loadClientActionMap(doc, actionItem, doc.getLayer().getType(), doc.getLayer().getValue());
              pageContext.putSessionValueDirect(clientActionCacheKey + "_" + doc.getLayer().getType(), clientActionData);
          }catch(OAException oe){
              //Remove the client Action Attributes
              pageContext.putSessionValueDirect((doc.getLayer().getValue())+"EnablePPRData", Boolean.FALSE);
              pageContext.putSessionValueDirect((doc.getLayer().getValue())+"SubmitPPRData", Boolean.FALSE);
              pageContext.removeSessionValueDirect((doc.getLayer().getValue())+"ChangePPRData");
          }
      }
  }

  private static void initItemData(HashMap itemDataMap, HashMap propertyMap, String inherit){
      Iterator it = propertyMap.keySet().iterator();
      for(; it.hasNext(); )
      {
        String currKey = (String)it.next();
        itemDataMap.put(currKey, inherit);
      }

  }

  /**
   * Finds the named bean anywhere under the root bean and returns its local name, or null when no
   * such bean exists.
   */
  public static final String getWebBeanStyle(OAPageContext pageContext, String localName){
      OAWebBean webBean = (OAWebBean)pageContext.getRootWebBean();
      webBean = (OAWebBean)webBean.findChildRecursive(localName);
      if(webBean == null)
          return null;
      else
          return webBean.getLocalName();
  }

  /**
   * Returns the index in the session level array of the level shown by the selected layer, or the
   * last index when no type matches. The selected layer id must be present in "layerPerzLevelMap".
   */
  public static final int getSelectedLevelIndex(OAPageContext pageContext){
      OALayeredLayoutBean layerBean = (OALayeredLayoutBean)pageContext.getRootWebBean().findChildRecursive("LayeredLayoutRN");
      String selectedLayerId = layerBean.getSelectedLayerId();

      PersonalizationHelper.Level levels[] = (PersonalizationHelper.Level[])pageContext.getSessionValue(SELECTED_KEY);
      OADBTransaction txn = (OADBTransaction)pageContext.getRootApplicationModule().getTransaction();
      HashMap levelMap = (HashMap)txn.getTransientValue("layerPerzLevelMap");
      PersonalizationHelper.Level selectedLevel = (PersonalizationHelper.Level)levelMap.get( selectedLayerId );

      for(int j=0; j < levels.length; j++){
        if(selectedLevel.getType().equals(levels[j].getType())){
          return j;
        }
      }

      return levels.length-1;
  }

    public static String getSelectedLevel(OAPageContext pageContext) {

        OALayeredLayoutBean layerBean = (OALayeredLayoutBean)pageContext.getRootWebBean().findChildRecursive("LayeredLayoutRN");
        String selectedLayerId = layerBean.getSelectedLayerId();
        // The selected layer is looked up by id among the layered bean's descendants, and its text
        // is returned as the level label.
        OALayerBean selectedLayer = (OALayerBean)layerBean.findChildRecursive(selectedLayerId);

        return  selectedLayer.getText();
    }
  
 /**
   * Resolves the itemId used for personalization to the item reference of the
   * matching ComponentAction, if there is one.
   */
  public static String resolvePersonalizedItemId(OAApplicationModule rootAM, String itemReference) {
    // The reference is returned unchanged when there is no "ComponentActions" map, no entry for
    // it, or the entry's local reference is null.
    String resolvedRef = itemReference;
    OADBTransaction txn = (OADBTransaction)rootAM.getTransaction();
    HashMap h = (HashMap)txn.getTransientValue("ComponentActions");

    if(h != null) {
      ComponentAction targetAction = (ComponentAction)h.get(itemReference);
      if(targetAction != null && targetAction.getLocalReference() != null) {
        resolvedRef = targetAction.getLocalReference();
      }
    }
    return resolvedRef;
  }

}
