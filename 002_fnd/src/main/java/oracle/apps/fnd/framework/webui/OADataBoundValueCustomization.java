/*
 * Resolves the customized value of one web bean attribute, acting as a bound value that the bean
 * queries in place of a fixed setting. Each instance pairs the customized attribute key with a
 * "_RAW" companion key that holds the bean's base value, and getValue falls back to that raw value
 * whenever no customization applies. For beans without JRAD metadata, values come from a
 * session-named OADictionaryDataCustomization and are loaded per region key under the session
 * lock. For JRAD beans, values are read from the JRAD2AKMapper user cache after the enclosing
 * table is switched to the user's view, and setValue writes JRAD values straight to the raw key.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

class OADataBoundValueCustomization extends OADataBoundValueViewObject
  implements OAMutableBoundValue, CustomizationConstants
{
  public static final String RCS_ID = "$Header: OADataBoundValueCustomization.java 120.15.12020000.21 2019/05/20 06:04:02 relbuild ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Maps customizable attribute keys to the property names appended to the non-JRAD lookup key. A
   * key that is not listed here makes getProperty return null, and the non-JRAD path then returns
   * the raw value.
   */
  private static ArrayMap mProperties = new ArrayMap(6);
  /**
   * Attribute this instance is bound to. Its value selects which branch of getValue runs.
   */
  public AttributeKey mPropertyAttr;
  /**
   * Companion key under which the bean keeps its uncustomized base value. Every fallback in
   * getValue reads this key.
   */
  private AttributeKey mPropertyAttrRaw;
  /**
   * Shared cache from attribute key to raw key, so all instances use one key object per attribute.
   * It is prefilled here and extended by the constructor while synchronized on the map itself.
   */
  private static HashMap rawAttributeMap = new HashMap(15);

  static {
       //Int Attr maps
       mProperties.put (NUMBER_OF_ROWS_DISPLAYED, "NUM_ROWS_DISPLAY");
       mProperties.put (RENDERED_ATTR,            "NODE_DISPLAY_FLAG");
       mProperties.put (PROMPT_ATTR,              "ATTRIBUTE_LABEL_LONG");
       mProperties.put (TABULAR_FUNCTION,         "TABULAR_FUNCTION_CODE");
       mProperties.put (SORTABLE_STATE,           "ORDER_DIRECTION");
       mProperties.put (SORT_SEQUENCE,            "INITIAL_SORT_SEQUENCE");
       mProperties.put (DISPLAY_SEQUENCE,         "DISPLAY_SEQUENCE");
       mProperties.put (USER_CUSTOMIZATION_CRITERIA,
                        "USER_CUSTOMIZATION_CRITERIA");

       //Raw Attr maps
       rawAttributeMap.put(NUMBER_OF_ROWS_DISPLAYED, AttributeKey.getAttributeKey("NUMBER_OF_ROWS_DISPLAYED_RAW"));
       rawAttributeMap.put(USER_CUSTOMIZATION_CRITERIA, AttributeKey.getAttributeKey("USER_CUSTOMIZATION_CRITERIA_RAW"));
       rawAttributeMap.put(TABULAR_FUNCTION, AttributeKey.getAttributeKey("TABULAR_FUNCTION_RAW"));
       rawAttributeMap.put(SORTABLE_STATE, AttributeKey.getAttributeKey("SORTABLE_STATE_RAW"));
       rawAttributeMap.put(SORT_SEQUENCE, AttributeKey.getAttributeKey("SORT_SEQUENCE_RAW"));
       // TEXT_ATTR, STYLE_CLASS_ATTR and several keys below have raw keys but no entry in
       // mProperties. For non-JRAD beans they therefore always resolve to their raw value.
       rawAttributeMap.put(TEXT_ATTR, AttributeKey.getAttributeKey("TEXT_ATTR_RAW"));
       rawAttributeMap.put(RENDERED_ATTR, AttributeKey.getAttributeKey("RENDERED_ATTR_RAW"));
       rawAttributeMap.put(PROMPT_ATTR, AttributeKey.getAttributeKey("PROMPT_ATTR_RAW"));
       rawAttributeMap.put(DISPLAY_SEQUENCE, AttributeKey.getAttributeKey("DISPLAY_SEQUENCE_RAW"));
       rawAttributeMap.put(STYLE_CLASS_ATTR, AttributeKey.getAttributeKey("STYLE_CLASS_ATTR_RAW"));
       rawAttributeMap.put(DEFAULT_VALUE, AttributeKey.getAttributeKey("DEFAULT_VALUE_RAW"));
       rawAttributeMap.put(COLUMNS_WIDTH_KEY, AttributeKey.getAttributeKey("COLUMNS_WIDTH_KEY_RAW"));
       rawAttributeMap.put(COLUMN_WIDTH_KEY, AttributeKey.getAttributeKey("COLUMN_WIDTH_KEY_RAW"));
       rawAttributeMap.put(FROZEN_COLUMN_ID, AttributeKey.getAttributeKey("FROZEN_COLUMN_ID_RAW"));
  }

  /**
   * Passes null as the second superclass argument. It then takes the raw key from the shared map
   * or, for an unlisted attribute, builds one from the attribute's string form plus "_RAW": a key
   * printing as "foo" gets "foo_RAW". The new key is stored so later instances reuse it.
   */
  public OADataBoundValueCustomization(OAWebBeanData data, AttributeKey propertyAttr)
  {
    super(data, null);
    this.mPropertyAttr = propertyAttr;
    // The lookup and the put happen under one lock, so two constructors for the same new attribute
    // cannot both create and store an entry.
    synchronized (rawAttributeMap) {
    this.mPropertyAttrRaw = (AttributeKey) rawAttributeMap.get(propertyAttr);
    if( this.mPropertyAttrRaw == null ){
       String attrName = this.mPropertyAttr.toString();
       this.mPropertyAttrRaw = AttributeKey.getAttributeKey(new StringBuffer(attrName).append("_RAW").toString());
       rawAttributeMap.put(propertyAttr, this.mPropertyAttrRaw);
    }
    }
  }

  /**
   * Returns the raw value when no rendering or page context exists. Otherwise it follows either
   * the non-JRAD session cache path or the JRAD user view path, and each path ends on the raw
   * value when nothing customized is found.
   */
  public Object getValue(RenderingContext context)
  {
    OAWebBeanData beanData = (OAWebBeanData)this.mOAWebBean;
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    // Without a page context there is no session or customization data to consult, so only the
    // base value can be returned.
    if ((context == null) || (pageContext == null))
      return this.mOAWebBean.getAttributeValue(context, this.mPropertyAttrRaw);

    // The cached metadata decides the path. A bean with no cached metadata is treated as non-JRAD.
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)beanData.getAttributeValue(META_DATA_CACHE_ATTR);

    if( ( metaData == null ) || ! metaData.isJRADMetaData(pageContext) ){
       // The bean is a non-JRAD Bean
       String customizationCode = beanData.getCustomizationCode();
       String customizationAppId = beanData.getCustomizationApplicationId();
       Object property = getProperty(this.mPropertyAttr);
       // Nothing can be looked up without both customization identifiers and a property name from
       // mProperties.
       if ((customizationCode == null) || (customizationAppId == null) || (property == null))
          return this.mOAWebBean.getAttributeValue(context, this.mPropertyAttrRaw);
       String regionCode = (String)beanData.getAttributeValue(REGION_CODE);
       String regionAppId = beanData.getAttributeValue(REGION_APPLICATION_ID).toString();
      StringBuffer keyBuffer = new StringBuffer(regionCode);
      synchronized (keyBuffer) {
        keyBuffer.append(regionAppId).append('_');
        keyBuffer.append(customizationCode).append(customizationAppId).append('_');
      }
    
    // regionKey is captured before any attribute-specific parts are added, so it names the whole
    // region customization and serves as the per-session load marker. Example: region "R", app
    // "0", customization "C", app "1" gives "R0_C1_". Rows displayed then gives valueKey
    // "R0_C1_regionCustomization_NUM_ROWS_DISPLAY". Criteria gives
    // "R0_C1_USER_CUSTOMIZATION_CRITERIA". A prompt with attribute code "A" and app "0" gives
    // "R0_C1_A0_ATTRIBUTE_LABEL_LONG".
    String regionKey = keyBuffer.toString();
    if (NUMBER_OF_ROWS_DISPLAYED.equals(this.mPropertyAttr)) {
      synchronized (keyBuffer) {
        keyBuffer.append("regionCustomization").append('_');
      }
    } else if(!USER_CUSTOMIZATION_CRITERIA.equals(this.mPropertyAttr)){
      synchronized (keyBuffer) {
        keyBuffer.append(beanData.getAttributeValue(ATTRIBUTE_CODE_KEY_ATTR)).append(beanData.getAttributeValue(ATTRIBUTE_APPLICATION_ID_ATTR)).append('_');
      }
    }
    
    keyBuffer.append(property.toString());
    String valueKey = keyBuffer.toString();
    
    // getValue and setValue share this session-named object. It is created lazily by whichever of
    // them runs first.
    OADictionaryDataCustomization customizationData = (OADictionaryDataCustomization)pageContext.getSessionNamedDataObject("_CUSTOMIZATION_DATA_OBJECT");
    if (customizationData == null) {
      customizationData = new OADictionaryDataCustomization(new Hashtable());
      pageContext.putSessionNamedDataObject("_CUSTOMIZATION_DATA_OBJECT", customizationData);
    }
    
    // Fast path that reads the cache without taking the session lock.
    Object cachedValue = customizationData.selectCustomizedValue(pageContext, valueKey);
    if (cachedValue != null) {
      return cachedValue;
    }   
    
    Object sessionLock = null; 
    
    // The per-session lock object is fetched while holding the session monitor. The region load
    // below then runs under that lock, so concurrent requests in one session do not both load the
    // same region.
    HttpSession session = ((OAPageContextImpl)pageContext).getSession();
    synchronized (session) {
      sessionLock = OAHttpSessionManager.getSessionLock(session);
    }
    synchronized (sessionLock) {
      // Load the region customizations once per session
      if (((OAPageContextImpl)pageContext).getTransientSessionValue(regionKey) == null) {
        // A missing SEEDED_USER_CUSTOMIZATION attribute counts as false.
        Object seeded = beanData.getAttributeValue(SEEDED_USER_CUSTOMIZATION);
        if (seeded == null)   {
          seeded = Boolean.FALSE;
        }
        // putValue loads all customizations for the region into the shared data. The marker is
        // then set even if this attribute has no value, so later misses for the same region skip
        // the reload and go straight to the raw value.
        customizationData.putValue(pageContext, regionCode, regionAppId, customizationCode, customizationAppId, 
        ((Boolean)seeded).booleanValue() );
        ((OAPageContextImpl)pageContext).putTransientSessionValue(regionKey, "Y");
        cachedValue = customizationData.selectCustomizedValue(pageContext, valueKey);
        if (cachedValue != null) {
          return cachedValue;
        }
      }
    }
    // Reached when no customized value exists. Unlike the early exits, this read passes no
    // rendering context.
    return beanData.getAttributeValue(this.mPropertyAttrRaw);
  } else {     
    // It is a JRAD Bean
    MDSContext mdsContext = pageContext.getMDSContext();
    CustomizationContext custContext = mdsContext.getCustomizationContext();
    // A view id attribute on the bean marks a user view.
    String viewId  = (String)beanData.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);
    // Without a user view, or for the default criteria view, the base value is used
    // unless the page is rendered in a portlet.
    if (viewId == null || "FND_DEFAULT_CRITERIA".equals(viewId) ) {
      if( custContext.getProperty( "portlet" ) == null )
      {
        return this.mOAWebBean.getAttributeValue(context,this.mPropertyAttrRaw);
      }
    }

    Object value = null;
    // The lookup holds the customization context lock for the whole span in which the mapper's
    // user customization flag is set and later cleared.
    synchronized (custContext)  {
      JRAD2AKMapper mapper = JRAD2AKMapper.getInstance();
      String viewSource = (String)this.mOAWebBean.getAttributeValue (JRAD_VIEW_SOURCE_ATT_KEY);
      if (viewId != null || ( custContext.getProperty( "portlet" ) != null ) ){
        // Switch the enclosing table to the user's view
        OAWebBean viewBean = null;
        // The view is switched on a table or HGrid. This is the bean itself if it is one;
        // otherwise the parent, and, if that parent is not a table or HGrid, the grandparent,
        // looking at most two levels up.
        if( this.mOAWebBean instanceof OAWebBeanTable ||
            this.mOAWebBean instanceof OAHGridBean   ){
            viewBean = this.mOAWebBean;
        }else{
            viewBean = (OAWebBean)this.mOAWebBean.getAttributeValue (PARENT);
            if( viewBean != null &&
                !(viewBean instanceof OAWebBeanTable) &&
                !(viewBean instanceof OAHGridBean)    ){
                viewBean =(OAWebBean) viewBean.getAttributeValue (PARENT);
            }
        }
        if( viewId != null && viewBean != null && viewSource != null ){
             //  call switch View
             String viewKey = (new StringBuffer(viewId.length() + 1 + viewSource.length())).append(viewId).append("$").append(viewSource).toString();
             if( !viewKey.equals(viewBean.getAttributeValue (JRAD_CUSTOMIZATION_VIEWID_SRC)) ||
                 Boolean.TRUE.equals(viewBean.getAttributeValue (UNDER_FLEXIBLE_CONTENT))
               ) {
                 mapper.switchView (mdsContext, viewBean , viewId , viewSource );
                 viewBean.setAttributeValue(JRAD_CUSTOMIZATION_VIEWID_SRC, viewKey);
             }
        }
        // The flag is set only when a view id or a portlet property exists. It is cleared again
        // before the block ends.
        mapper.setUserCustFlag(mdsContext,true);
      }
      if( USER_CUSTOMIZATION_CRITERIA.equals(this.mPropertyAttr) ){
          value = mapper.getUserCustomizationCriteria(pageContext,this.mOAWebBean,viewSource);
      } else if(SORT_SEQUENCE.equals(this.mPropertyAttr)) {
          String sortValue = (String)mapper.getUserCacheAttrributeValue(mdsContext,metaData ,  SORT_SEQUENCE  , viewSource);
          if( sortValue != null ){
            // The sort value is converted by mapJRADSort and boxed as an Integer. With no cached
            // sort value, the raw value is used further down.
            value = IntegerUtils.getInteger(mapper.mapJRADSort(sortValue));
          }
      } else if(SORTABLE_STATE.equals(this.mPropertyAttr)) {
          value = (String)mapper.getUserCacheAttrributeValue(mdsContext,metaData ,      SORTABLE_STATE  , viewSource);
          // Falls back to the sortable state declared on the bean's JRAD element when the user
          // cache has none.
          if(value  == null && metaData != null ){
              MElement element = metaData.getJRADMElement(mdsContext);
              if( element != null)
                  value = element.getAttributeValue(mdsContext,SORTABLE_STATE);
          }  
      } else if (PROMPT_ATTR.equals(this.mPropertyAttr)) {
        // Beans flagged BYPASS_FOR_DEFAULT_VIEW ignore the user cache for prompts and go straight
        // to the fallbacks below.
        if (Boolean.TRUE.equals(this.mOAWebBean.getAttributeValue(BYPASS_FOR_DEFAULT_VIEW)))
        {
          value = null;
        } 
        else
        {
          value = (String)mapper.getUserCacheAttrributeValue(mdsContext,metaData ,  PROMPT_ATTR , viewSource);
        }
        if (value == null) {
          // Fallback: the header text from the enclosing table's base column headers, taken from
          // the first entry whose uiNodeName matches this bean.
          OAWebBeanTable tableBean = (OAWebBeanTable)OAWebBeanUtils.findParentByType(this.mOAWebBean,null,OAWebBeanTable.class);
          if( tableBean != null){
              DataObjectList headerData = (DataObjectList)tableBean.getAttributeValue(BASE_COLUMN_HEADER_DATA);
              if( headerData != null){ // Map only with the base column headers
                 //Get the UINode name of the current bean
                 String uiNodeName = this.mOAWebBean.getUINodeName();
                 int intLength = headerData.getLength();
                 for (int intIndex= 0; intIndex < intLength; intIndex++) {
                     DictionaryData item = (DictionaryData)headerData.getItem(intIndex);
                     if(uiNodeName.equals(item.selectValue( context, "uiNodeName"))) {
                        value = item.selectValue( context, "headerText");
                        break;
                     }
                 }
              }
          }
          // If Still we dont have a value fall back to baseTemplate value
          if( value == null &&
              isAttributeBound(context,this.mOAWebBean,this.mPropertyAttrRaw) ) {
              // The raw prompt is used only when the raw attribute itself holds a bound value. An
              // unbound raw prompt leaves value null here, and the general fallback near the end
              // still reads it.
              value = this.mOAWebBean.getAttributeValue(context,this.mPropertyAttrRaw);
          }
       }
      } else if (TEXT_ATTR.equals(this.mPropertyAttr)) {
          value = (String)mapper.getUserCacheAttrributeValue(mdsContext,metaData ,  TEXT_ATTR , viewSource);
      } else if (RENDERED_ATTR.equals(this.mPropertyAttr)) {
          value = mapper.getUserCacheAttrributeValue(mdsContext,metaData ,  RENDERED_ATTR , viewSource);
          if( value == null ) {
              // An uncustomized rendered state comes from the base value, read with the rendering
              // context.
              value = beanData.getAttributeValue(context,this.mPropertyAttrRaw);
          }
          // The hiding rules below apply only to column and column group beans.
          String myStyle = metaData.getStyle(pageContext);
          if( "COLUMN_GROUP_BEAN".equals(myStyle) ||
              "COLUMN_BEAN".equals(myStyle)  ){
              // For query regions the column is hidden by default only when
              //  1. the current view is the table's default view,
              //  2. "ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH" is not set on the table and
              //  3. the column itself is not rendered.
              boolean defaultRendered = true;
              boolean isDefaultQuery  = false;
              Boolean userControlsOnDefaultCr = null;
              // Get the query region.
              String queryRegion = OACustomizationCOHelper.findQueryRegion(pageContext ,
                                 metaData.getJRADMElement(mdsContext) );

              OAWebBeanTable tableFND_DEFAULT_CRITERIA = (OAWebBeanTable)OAWebBeanUtils.findParentByType(this.mOAWebBean,null,OAWebBeanTable.class);
              if (queryRegion != null && tableFND_DEFAULT_CRITERIA != null) {
                  // isDefaultQuery is true only when the user's view id equals the rich table view
                  // id of the enclosing table.
                  isDefaultQuery = (viewId != null) &&
                         viewId.equals(OAQueryUtils.getRichTableViewId(pageContext,
                                                                        tableFND_DEFAULT_CRITERIA));
              }
              if( tableFND_DEFAULT_CRITERIA != null){
                  userControlsOnDefaultCr = (Boolean)tableFND_DEFAULT_CRITERIA.getAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH");
              }
              if( (queryRegion != null) &&
                  isDefaultQuery        &&
                  (userControlsOnDefaultCr == null) &&
                   ( "COLUMN_GROUP_BEAN".equals(myStyle) || "COLUMN_BEAN".equals(myStyle) )
                ){
                  // Reads the column's own rendered attribute with a null rendering context.
                  Boolean columnRendered = (Boolean)this.mOAWebBean.getAttributeValue(null,RENDERED_ATTR);
                  if( Boolean.FALSE.equals(columnRendered)){
                      defaultRendered = false;
                  }
              }
              //Table is User Customizable Only when,
              // 1) Definition does not have Query Region
              // 2) User controls are enabled on the table columns and the metadata is user customizable
              // 3) Table is an advanced table
              boolean localTableEditable = queryRegion == null &&
                                           OATableUtils.isUserControlsEnabledOnTableColumns(pageContext, tableFND_DEFAULT_CRITERIA )&&
                                           metaData.isUserCustomizable(pageContext) &&
                                           (tableFND_DEFAULT_CRITERIA instanceof OAAdvancedTableBean);
              // No query region: the column shows unless its rendered value is FALSE, or shows
              // anyway if the table is user editable. Query region on the default view with the
              // table flag set to TRUE: it always shows. Any other case uses defaultRendered.
              // Example: no query region, value FALSE and a non-editable table give showColumn
              // false.
              boolean showColumn = false;
              if( queryRegion == null ) {
                if( !Boolean.FALSE.equals(value) || localTableEditable ) {
                  showColumn = true;
                }
              }else if(isDefaultQuery && Boolean.TRUE.equals(userControlsOnDefaultCr)){
                showColumn = true;
              }else {
                showColumn = defaultRendered;
              }
              // A shown column is rendered only if some child other than a form value bean has
              // rendered TRUE or no rendered value at all. Otherwise value ends as FALSE.
              if( showColumn && ( "COLUMN_GROUP_BEAN".equals(myStyle) ||
                                  "COLUMN_BEAN".equals(myStyle)  )){
                // The column is rendered only if one of its children is rendered
                value = Boolean.FALSE;
                int myindex = this.mOAWebBean.getIndexedChildCount();
                for( int j=0; j < myindex; j++ ){
                  OAWebBean myChildBean = (OAWebBean)this.mOAWebBean.getIndexedChild(context,j);
                  Boolean childRendered = (Boolean)myChildBean.getAttributeValue(context ,RENDERED_ATTR);
                  // rendered true should be set only for non form value bean childs.
                  if( !(myChildBean instanceof OAFormValueBean)
                     && (childRendered == null || childRendered)){
                      value = Boolean.TRUE;
                      break;
                  }
                }
                // Without indexed children, check the nodes of the column's node list
                if(myindex == 0 && "COLUMN_BEAN".equals(myStyle)) {
                    UINodeList nodeList = ((OAColumnBean)this.mOAWebBean).getIndexedNodeList();
                    if((nodeList != null) && (nodeList instanceof DataObjectListNodeList)) {
                       UINodeList nList = ((DataObjectListNodeList)nodeList).getUINodeList(context);
                       if( nList != null )  {
                          for( int j=0; j < nList.size(context); j++ ) {
                            OAWebBean myChildBean = (OAWebBean)nList.getUINode(context,j);
                            Boolean childRendered = (Boolean)myChildBean.getAttributeValue(context ,RENDERED_ATTR);
                            // rendered true should be set only for non form value bean childs.
                            if( !(myChildBean instanceof OAFormValueBean)
                                    && (childRendered == null || childRendered)){
                                value = Boolean.TRUE;
                                break;
                            }
                          }
                        }
                   }
               }
            }
          }
    } else if (NUMBER_OF_ROWS_DISPLAYED.equals(this.mPropertyAttr)) {
                // BYPASS_NOR_ON_VIEW set to TRUE skips the user cache, so the raw row count
                // applies.
                boolean bypass = false;
                Boolean result = (Boolean)this.mOAWebBean.getAttributeValue(BYPASS_NOR_ON_VIEW);
                if( result != null ){
                 bypass = result.booleanValue();
                }
                if( !bypass )
                {
                  // Rows displayed is stored in the user cache as the block size attribute.
                  value = mapper.getUserCacheAttrributeValue( mdsContext, metaData, BLOCK_SIZE_ATTR ,viewSource);
                }
    }else if(COLUMNS_WIDTH_KEY.equals( this.mPropertyAttr ) ){
                value =  mapper.getUserCacheAttrributeValue( mdsContext, metaData,  COLUMNS_WIDTH_KEY ,viewSource);

    }else if(FROZEN_COLUMN_ID.equals( this.mPropertyAttr ) ){
                value =  mapper.getUserCacheAttrributeValue( mdsContext, metaData,  FROZEN_COLUMN_ID ,viewSource);

    }else if(COLUMN_WIDTH_KEY.equals( this.mPropertyAttr ) ){
                // Per-column widths are cached under the "width" attribute. When one exists, the
                // enclosing table gets an empty COLUMN_WIDTHS_MAP if it has none, and an existing
                // map is left untouched.
                value =  mapper.getUserCacheAttrributeValue( mdsContext, metaData,  AttributeKey.getAttributeKey("width") ,viewSource);
                if( value != null ){
                  // Make sure the table has a column widths map
                  OAWebBeanTable tableBean = (OAWebBeanTable)OAWebBeanUtils.findParentByType(this.mOAWebBean,null,OAWebBeanTable.class);
                  if(( tableBean != null) &&
                     ( tableBean.getAttributeValue(context,COLUMN_WIDTHS_MAP) == null ) ){
                    //  store the Empty Collection
                    tableBean.setAttributeValue(COLUMN_WIDTHS_MAP ,new java.util.HashMap());
                  }
                }

     }else if ( TABULAR_FUNCTION.equals(this.mPropertyAttr) ) {
          // A null totaling flag leaves value null, so the raw tabular function applies.
          Boolean     bool = (Boolean)mapper.getUserCacheAttrributeValue(mdsContext,metaData ,  TOTAL_ATTR , viewSource);
          // A totaled bean maps to "SUM", otherwise to "N" (no totaling)
          if( bool != null ){
            value = bool.booleanValue() ? "SUM" : "N";
          }
     } else {
           // Attributes with no dedicated branch are read straight from the bean metadata.
           value = metaData.getAttribute(pageContext,this.mPropertyAttr);
     }
     // The final fallback for every JRAD branch that found nothing.
     if( value == null )
     {
       value = beanData.getAttributeValue(this.mPropertyAttrRaw);
     }
     // Clears the flag set above, so later mapper calls outside this lookup do not read the user
     // customization.
     mapper.setUserCustFlag(mdsContext,false);
    }

    return value;
  }
  }

  /**
   * JRAD beans keep only the raw attribute. For other beans, a Hashtable value is also merged into
   * the session customization data when a page context exists. Every non-JRAD call, with or
   * without a Hashtable, ends by setting the raw attribute.
   */
  public void setValue(RenderingContext context, Object value)
  {
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    if (pageContext != null) {
      OAWebBeanMetaData metaData = (OAWebBeanMetaData)((OAWebBeanData)this.mOAWebBean).getAttributeValue(META_DATA_CACHE_ATTR);
      if ((metaData != null) && (metaData.isJRADMetaData(pageContext)))
      {
        // the bean is a JRAD Bean store the  new value in the bean
        this.mOAWebBean.setAttributeValue(this.mPropertyAttrRaw, value);
        return;
      }
    }

    if ((value instanceof Hashtable))
    {
      if (pageContext == null)
      {
        // Without a page context the session data is unreachable, so only the raw attribute is
        // set.
        this.mOAWebBean.setAttributeValue(this.mPropertyAttrRaw, value);
        return;
      }

      OADictionaryDataCustomization customizationData = (OADictionaryDataCustomization)pageContext.getSessionNamedDataObject("_CUSTOMIZATION_DATA_OBJECT");
      if (customizationData == null)
      {
        customizationData = new OADictionaryDataCustomization(new Hashtable());
        pageContext.putSessionNamedDataObject("_CUSTOMIZATION_DATA_OBJECT", customizationData);
      }

      // Merges the table of customizations into the same session object that getValue reads.
      customizationData.putValue(pageContext, (Hashtable)value);
    }

    this.mOAWebBean.setAttributeValue(this.mPropertyAttrRaw, value);
  }

  /**
   * Returns the property name for a customizable attribute, for example "ATTRIBUTE_LABEL_LONG" for
   * PROMPT_ATTR, or null for an attribute not listed.
   */
  public Object getProperty(AttributeKey key)
  {
    return mProperties.get(key);
  }

  /**
   * Hides a column or column group parent when none of the bean's siblings is rendered, then
   * repeats the check one level up. The walk stops when the parent is an advanced table or is not
   * a column or column group.
   */
  private void setRenderedAttr(OAPageContext oaPageContext, OAWebBean oaWebBean)
  {

    boolean siblingRendered = false;
    String beanID = oaWebBean.getID();
    OAWebBean parentWebBean = (OAWebBean)oaWebBean.getAttributeValue(PARENT);

    if(parentWebBean instanceof OAAdvancedTableBean)
     return;

    // Skips the bean itself and form value beans. A sibling counts as rendered when its rendered
    // state is TRUE, or when it has no rendered value and no cached metadata. The first such
    // sibling ends the scan.
    for( int i  = 0  ; i < parentWebBean.getIndexedChildCount(); i++){
        OAWebBean webBean = (OAWebBean)parentWebBean.getIndexedChild(i);


        if( beanID.equals(webBean.getID()) ||
                (webBean instanceof OAFormValueBean)){
            continue;
       }

       Boolean siblingRenState = (Boolean)webBean.getAttributeValue(  oaPageContext.getRenderingContext(),RENDERED_ATTR);
       OAWebBeanMetaData webBeanMetaData = (OAWebBeanMetaData)((OAWebBeanData)webBean).getAttributeValue( oaPageContext.getRenderingContext(),META_DATA_CACHE_ATTR);

       if (( siblingRenState != null && siblingRenState.booleanValue())
             || (siblingRenState == null && webBeanMetaData == null)) {

            siblingRendered = true;
            // As soon as we find one of the children is renedered
            // we dont have to check other children
            break;
       }else {
            siblingRendered = false;

       }
    }

    // Only column and column group parents are hidden. The recursive call applies the same sibling
    // test to the parent.
    if( ! siblingRendered   &&
        ((parentWebBean instanceof OAColumnBean) ||
         (parentWebBean instanceof OAColumnGroupBean)) ) {
        // Parent row should be made invisible only when all the children
        // are not rendered
        parentWebBean.setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
        // recursively go up the level call
        setRenderedAttr(oaPageContext, parentWebBean);

    }
  }

  /**
   * Reads the stored attribute-map entry instead of the evaluated attribute value, so a bound
   * value is detected without being evaluated. Beans that are not BaseMutableUINode, or that have
   * no attribute map, report false.
   */
  protected static boolean isAttributeBound(RenderingContext ctx, OAWebBean bean, AttributeKey key )
  {
      // True when the attribute of the bean is bound to an OADataBoundValue.
      boolean isBound= false;

      if( bean instanceof BaseMutableUINode )
      {
        AttributeMap attr = ((BaseMutableUINode)bean).getAttributeMap();

        if( attr != null )
        {
          isBound = (attr.getAttribute(ctx, key) instanceof OADataBoundValue);
        }
      }
    return isBound;
  }
}
