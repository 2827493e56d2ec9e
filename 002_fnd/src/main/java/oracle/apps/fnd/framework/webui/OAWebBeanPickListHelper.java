package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;
import oracle.apps.jtf.cache.generic.CacheContext;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ComponentObject;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

public abstract class OAWebBeanPickListHelper extends oracle.apps.fnd.framework.webui.OAWebBeanFormElementHelper
{
  public static final String RCS_ID = "$Header: OAWebBeanPickListHelper.java 120.10.12020000.8 2019/01/08 16:20:41 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Cache component registration keys.
  static final String COMPONENT_KEY = "FND_OA_POPLIST";
  static final String APP_SHORT_NAME = "FND";

  public OAWebBeanPickListHelper()
  {
  }

  /**
   * Constructs an instance of the given OAWebBeanPickList subclass. 
   * This method must be implemented by the concrete sub-classes.
   **/
  protected abstract OAWebBean createWebBean(
    OAPageContext pageContext, 
    OAWebBeanMetaData      metaData,
    String                 uiNodeName);

  /**
   * Transfers metadata values from the metadata bean to the renderable bean.
   **/
  protected void setMetaDataProperties(
    OAPageContext pageContext, 
    OAWebBean      bean, 
    OAWebBeanMetaData      metaData, 
    String                 uiNodeName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, uiNodeName);

    OAWebBeanPickList pickListBean = (OAWebBeanPickList)bean;

    pickListBean.setUserCustomizable(metaData.isUserCustomizable(pageContext));
    
    pickListBean.setDefaultValue(metaData.getDefaultValue(pageContext));

    pickListBean.setPickListViewObjectDefinitionName(metaData.getPoplistViewobject(pageContext));

    pickListBean.setListDisplayAttribute(metaData.getPoplistDisplayAttribute(pageContext));
    pickListBean.setListValueAttribute(metaData.getPoplistValueAttribute(pageContext));
        
    pickListBean.setPickListViewUsageName(metaData.getPoplistViewUsageName(pageContext));

    pickListBean.setAttributeValue(SECURITY_MODE, (String)metaData.getAttribute(pageContext, SECURITY_MODE));

    // Handle JRAD / metadata instances differently.
    if (metaData.isJRADInstance())
    {
      // Evaluate the required attribute as an expression against the bean.
      Object  prop = metaData.getAttribute(pageContext, OAWebBeanConstants.REQUIRED_ATTR);
      
      // For JRAD instances the required value may be an expression and is resolved against the
      // bean to a String.
      bean.setAttributeValue(REQUIRED_ATTR, 
                             OAExpressionUtils.handleExpression(pageContext, bean, prop, REQUIRED_ATTR, String.class));          
    }
    else
    {
      pickListBean.setRequired(metaData.getRequired(pageContext));
    }
  }

  /**
   * Initializes the renderable bean with default data and attribute settings.
   **/
  public void initialize(OAWebBean childBean, String fieldName)
  {
    super.initialize(childBean, fieldName);

    OAWebBeanPickList bean = (OAWebBeanPickList)childBean;

    // Data, text, value, selection and required are bound values, so they are computed at render
    // time from the current row and list.
    bean.setAttributeValue(CHILD_DATA_ATTR, 
		       new OADataBoundValuePickListData(bean));
    
    bean.setAttributeValue(TEXT_ATTR, 
		       new OADataBoundValuePickListTextBinding(bean));
    
    bean.setAttributeValue(VALUE_ATTR, 
		       new OADataBoundValuePickListValueBinding(bean));

    bean.setAttributeValue(SELECTED_INDEX_ATTR, 
		       new OADataBoundValuePickListSelectionIndex(bean));

    bean.setAttributeValue(REQUIRED_ATTR, 
		       new OADataBoundValuePickListRequired(bean));
  }

  /**
   * Sets the OAViewObject that will provide the data associated with this poplist.
   * @param pageContext The currnet page context.
   * @param bean The OAPickList bean.
   * @param vo The OAViewObject representing the logic to be executed in order to get the data.
   **/
  public void setListViewObject(OAPageContext pageContext, 
                                OAWebBean bean, 
                                ViewObject vo)
  {
    if (null == vo)
    {
      return;
    }

    final String dataObjectName = getVODataObjectName(bean);

    final ApplicationModule am = vo.getApplicationModule();

    // The VO is stored under a name derived from the bean's ID. Beans with the same ID therefore
    // share one entry, and a later call replaces an earlier one.
    pageContext.putNamedDataObject(dataObjectName, new OADictionaryDataViewObject(am, vo, ((ComponentObject)vo).getName()));

    if (vo instanceof OAViewObject)   // Mark the view object as in use by this poplist.
    {
      ((OAViewObject)vo).setPckRem( (byte)1 );
    }
  }

  public void setListViewObject(
    OAPageContext pageContext, 
    OAWebBean      bean, 
    ViewObject             vo,
    boolean                cacheEnabled)
  {
    setListViewObject(pageContext, bean, vo);

    ((OAWebBeanPickList)bean).setPickListCacheEnabled(cacheEnabled);
  }

  // The RenderingContext could be a partition if the poplist is inside of a flex context.
  public DataObject getList(RenderingContext rc, OAWebBean bean)
  {
    OAPageContext oapc = OAAbstractBoundValue.getOAPageContext(rc);

    // During export processing the row values are not read, and dynamicUpdateVOWhereClauseParam
    // binds null for those columns.
    if (!Boolean.TRUE.equals(bean.getAttributeValue("_oa_bneExportProcessing")))
    {
      // When the poplist is bound to a container, refresh its VO where clause param values first.
      if (bean.getAttributeValue(rc, BOUND_CONTAINER_ATTR) != null)
      {
        dynamicGetVOWhereClauseParamValue(rc, bean);
      }
    }

    return getList(oapc, bean);
  }

  public static String getVODataObjectName(OAWebBean bean)
  {
    // The VO name is derived from the pick list's ID or UI node name.
    String nodeName = getPickListUINodeName(bean);
  
    String _vo = "_listVO";
    // The name is the node name followed by "_listVO" (7 characters), for example "DeptList" gives
    // "DeptList_listVO". A list with neither an ID nor a node name gets just "_listVO".
    StringBuffer b = new StringBuffer(7+(nodeName == null ? 0 : nodeName.length()));
    if(nodeName != null) 
    {
      b.append(nodeName);
    }
    b.append(_vo);
    return b.toString();
  }

  public DataObject getList(OAPageContext pageContext, OAWebBean bean)
  {
    final OAWebBeanPickList pickListBean = (OAWebBeanPickList)bean;

    // Lookup order: a VO put in by setListViewObject, then the view usage name, then the
    // definition name. If none is set, an error is raised.
    final OADictionaryDataViewObject oado = (OADictionaryDataViewObject)pageContext.getNamedDataObject(getVODataObjectName(bean));

    if (oado != null)
    {
      final String[] flexSegmentBindValues = OAFlexUtils.getFlexSegmentBindValues(bean);

      // Set the flex segment bind values for a weblist under a flex context vo.
      if ((flexSegmentBindValues != null) && (oado.mViewObject != null) && (oado.mViewObject.getName().endsWith("_CONTEXT_VO")))
      {
        OAViewObject vo = oado.mViewObject;

        // Earlier parameters are cleared before the flex segment values are applied. Only VOs
        // whose names end in "_CONTEXT_VO" get these values.
        vo.setWhereClauseParams(null);  // Reset first.
        vo.setWhereClauseParams(flexSegmentBindValues);
      }

      validateListViewUsage(pageContext, pickListBean, oado.mViewObject, null);

      return getListDataObject(pageContext, bean, oado.mViewObject); 
    }

    final String usageName = pickListBean.getPickListViewUsageName();

    if ((usageName != null) && !"".equals(usageName.trim()))
    {
      validateListViewUsage(pageContext, pickListBean, null, usageName);

      return getListDataObject(pageContext, bean, getApplicationModule(pageContext, bean).findViewObject(usageName));
    }
    else 
    { 
      final String viewDefName = pickListBean.getPickListViewObjectDefinitionName();

      if ((viewDefName == null) || (viewDefName.length() == 0))
      {
        // Neither attribute is found. Raise an exception.
        String uiNodeName = getPickListUINodeName(pickListBean);

        throw new OAException(APP_SHORT_NAME, "FND_PCKLIST_VIEWDEF_EMPTY", 
                              new MessageToken[] {new MessageToken("ITEM", uiNodeName)}); 
      }

      return getListDataObject(pageContext, bean, null);
    } 
  }
  
  /*
   * Cache key name for list data object.
   */
  String getListDataObjectName(OAPageContext pageContext, OAWebBean bean, ViewObject vo) 
  {
    OAWebBeanPickList pickListBean = (OAWebBeanPickList)bean;
    String dataObjectName = null;
    OADBTransaction txn = pageContext.getRootApplicationModule().getOADBTransaction();
    String language = txn.getCurrentLanguage();
    String orgid = String.valueOf(txn.getOrgId());
    String valueAttribute = pickListBean.getListValueAttribute();
    String displayAttribute = pickListBean.getListDisplayAttribute();
    StringBuffer newKey = null;
    int lengthLanguage = (language == null) ? 0 : language.length();
    int lengthOrgid = (orgid == null) ? 0 : orgid.length();
    int lengthValue = (valueAttribute == null) ? 0 : valueAttribute.length();
    int lengthDisplay = (displayAttribute == null) ? 0 : displayAttribute.length();
    if ( vo != null  ) 
    {
      /*
       * If dynamic bean properties are set, set them at the VOImpl.
       */
      if (pickListBean.getAttributeValue (BOUND_CONTAINER_ATTR) != null)
      {
        dynamicUpdateVOWhereClauseParam (vo, pickListBean);
      }
      boolean fromDef = false;
      // Get the View Definition from the PickListViewDefName.
       String pickListViewDefName = pickListBean.getPickListViewObjectDefinitionName();
      // Get the view accessor full name
      String viewAccessorDefFullName = null;
      String query = vo.getQuery();
      int lengthQuery = (query == null) ? 0 : query.length();
      if (pickListViewDefName == null || pickListViewDefName.length() == 0) 
      {
          viewAccessorDefFullName = vo.getDefFullName();
          if(viewAccessorDefFullName != null)
            pickListViewDefName = viewAccessorDefFullName;
          else
          {
            // Use the query as the view definition name if the view usage does not
            // have a view definition.
            StringBuffer dynamicName = new StringBuffer(17+lengthQuery).append("DYNAMIC_POPLIST:_");
            if (query != null)
              dynamicName.append(query);
            pickListViewDefName = dynamicName.toString();
            fromDef = true;
          }
      }
      int lengthDef = (pickListViewDefName == null ) ? 0 : pickListViewDefName.length();

      // Get the where clause bind values.
      Object [] allBindVal = vo.getWhereClauseParams();
      int bindLen = 0;
      if (allBindVal != null )
      {
        // Estimated length of the bind values plus the '_' seperators.
        bindLen = allBindVal.length * 5;
      }

      // Allocating the buffer.
      newKey = new StringBuffer(lengthDef+lengthLanguage+lengthOrgid+bindLen+(fromDef ? 0 : lengthQuery)+lengthValue+lengthDisplay+5);
      
      if(pickListViewDefName != null ) { 
        newKey.append(pickListViewDefName);
        newKey.append('_');
      }
      if(language != null ) {
        newKey.append(language);
        newKey.append('_');
      }
      if(orgid != null ) {
        newKey.append(orgid);
      }
      if(allBindVal != null)
      {
        for ( int i = 0 ; i < allBindVal.length ; i++ )
        {
          if (allBindVal[i] != null)
          {
            String bindVal = allBindVal[i].toString();
            // Null and empty bind values add nothing to the key, so they are not told apart from
            // absent ones.
            if ((bindVal != null) && (bindVal.length() > 0)) // Skip empty String or NullString.
            {
              newKey.append('_'); 
              newKey.append(bindVal);
            }
          }
        }
      }
      // When the query already serves as the definition name, it is not appended a second time.
      if (!fromDef && query != null )
      {
        newKey.append('_');
        newKey.append(query);
      }
      if(valueAttribute != null ) {
        newKey.append('_');
        newKey.append(valueAttribute);
      }
      if(displayAttribute != null ) {
        newKey.append('_');
        newKey.append(displayAttribute);        
      }
    }
    else 
    {
      String viewDefName = pickListBean.getPickListViewObjectDefinitionName(); 
      int lengthDef = (viewDefName == null) ? 0 : viewDefName.length();
      // Allocating the buffer.
      newKey = new StringBuffer(lengthDef+lengthLanguage+lengthOrgid+lengthValue+lengthDisplay+4);
      if(viewDefName != null) { 
        newKey.append(viewDefName);
        newKey.append('_');
      }
      if(language != null ) {
        newKey.append(language);
        newKey.append('_');
      }
      if(orgid != null ) {
        newKey.append(orgid);
        newKey.append('_');
      }
      if(valueAttribute != null ) {
        newKey.append(valueAttribute);
        newKey.append('_');
      }
      if(displayAttribute != null ) {
        newKey.append(displayAttribute);
      }
    }
    // Keys of view objects with cache events get the prefix getCacheKey(voCacheKey) + "_", for
    // example "K#&*_def_US_204". getPartialKey then gives "K#&*", and getKeys matches that same
    // prefix, so every list of that VO can be found from the VO's cache key alone.
    dataObjectName = newKey.toString();
    /*  Prefix the cache key when the VO has cache events */
                                                                             
    if ( vo != null && vo instanceof OAViewObjectImpl &&
         getEventKey(((OAViewObjectImpl)vo).getCacheEventNames()) != null )
    {
                 String cacheKey = getCacheKey(((OAViewObjectImpl)vo).getCacheKey());
                 if (cacheKey == null)
                 {
             // Do nothing
                 }
                 else
                 {
                    StringBuffer mNewKey = 
                      new StringBuffer(dataObjectName.length()+cacheKey.length()+1);
                    mNewKey.append(cacheKey);
                    mNewKey.append("_");
                    mNewKey.append(dataObjectName);
                    dataObjectName = mNewKey.toString();
                 }
    }
    return dataObjectName;
  }

  private CacheContext getCacheContext(OAPageContext pageContext)
  {
     AppsContext ctx = ((OADBTransactionImpl)pageContext.
                  getRootApplicationModule().getOADBTransaction()).getAppsContext();
     return new AppsCacheContext(ctx);
  }

  /* Register the database events with the cache manager */

  private static void registerDBEvent (OAViewObjectImpl vo) 
    throws FrameworkException
  {
    String[] evtNames = vo.getCacheEventNames();
    if (evtNames != null)
    {
       String evtKey = getEventKey(evtNames);
       if (evtKey == null)
       {
          // Do nothing.
       }
       else
       {
          // Each event name is registered with the cache manager only once per class loader. All
          // events of one VO are stored under a single event key: the key of an event that is
          // already registered, or else the first event name.
          for (int ii = 0 ; ii < evtNames.length ; ii++)
          {
        if (isEventRegistered(evtNames[ii]) == false)
        {
                          CacheManager.registerDBEvent(COMPONENT_KEY, APP_SHORT_NAME, evtNames[ii]);
                          REGEVENTS.put(evtNames[ii], evtKey);
        }
          }
       }
    }
  }

  /* Checks if the event is already registered */

  protected static boolean isEventsRegistered(String evtKey)
  {
     String vo = (String)REGEVENTS.get(evtKey);
     if (vo != null)
         return true;
     return false;
  }

  /*
   * Search thru the event Names and get the key associatedi with this event.
   */

  private static String searchEventKeys(String[] evtNames)
  {
     String key = null;
     if (evtNames == null)
     {
        return key;
     }
     else
     {
        for (int ii = 0 ; ii < evtNames.length ; ii++ )
        {
           key = (String) REGEVENTS.get(evtNames[ii]);
           if (key != null)
            return key;
        }
     } 
     return key;
  }
 
  /* Get the Event Key for a VO */
  protected static String getEventKey(String[] evtNames)
  {
     String evtKey = null;
     if (evtNames != null )
     {
       evtKey = searchEventKeys(evtNames);
       if (evtKey == null)
         evtKey = evtNames[0];
     }
     return evtKey;
  }

  /* Gets the Event key for an individual event */

  protected static String getEventKey(String evtName)
  {
     String key = null; 
       key = (String) REGEVENTS.get(evtName);
     if (key == null)
       key = evtName;
     return key;
  }


  /* Checks if a single event is already registered */
  private static boolean isEventRegistered (String evtName )
  {
      boolean registered = false;
      if (REGEVENTS.get(evtName) != null)
      {
         registered = true;
      }
      return registered;
  }

  static final String END_OF_DATA = "OAWEBBEANPICKLISTHELPER_END_OF_DATA";

  /**
   * Performs the actual work of fetching the list data. Sub-classes may override this method to
   * perform data modifications before the list is rendered.
   **/
  public DataObject getListDataObject( 
    OAPageContext          pageContext,
    OAWebBean  bean,
    ViewObject             vo)
  {
    DataObject dObject = null;
    boolean isNewVO = false;
    boolean isNullBindingList = false;
    OAWebBeanPickList pickListBean = (OAWebBeanPickList)bean;
    try 
    {
      // create a viewobject if necessary
      if (vo == null)
      {
        String viewDefName = pickListBean.getPickListViewObjectDefinitionName();       
        vo = getApplicationModule(pageContext, pickListBean).createViewObject("", viewDefName);                 
        // set the bind values for the view object here.
        Object [] bindObjects = (Object[])pickListBean.getAttributeValue(OAWebBeanPickList.PICKLIST_VODEF_BINDING_ATTR); 

        if (bindObjects != null)
        {
          vo.setWhereClauseParams(bindObjects);
        }
        else
        {
          isNullBindingList = true;
        }
        isNewVO = true;        
      }
      if (vo instanceof oracle.apps.fnd.framework.server.OAViewObjectImpl)
      {
         // Registering the VO's events first lets the cache key built below carry the VO's
         // cache-key prefix.
         registerDBEvent((OAViewObjectImpl)vo);
      }
      boolean cacheEnabled = isPickListCacheEnabled(pickListBean, vo);
      String dataObjectKey = null;

      /*
       * In 11.5.9 compatibility mode a list created without bind values
       * is keyed by its view definition only.
       */

      if ("11.5.9".equals(((OAPageContextImpl)pageContext).getCompatibilityMode()) &&
           isNullBindingList == true)
      {
        // In 11.5.9 mode, a list built from its definition without bind values uses the
        // definition-only key, even when caching is otherwise disabled.
        dataObjectKey = getListDataObjectName(pageContext, bean, null);
      }
      else
      {
        // When caching is off the key stays null. createListDataObject computes it later only in
        // 11.5.9 mode.
        dataObjectKey = ((cacheEnabled) ? getListDataObjectName(pageContext, bean, vo) : null );
      }
      /*
       * try to get it from the cache first
       */
      if (cacheEnabled)
      {
         CacheContext ctx = getCacheContext(pageContext);
         dObject = (DataObject)CacheManager.get(COMPONENT_KEY,
                        APP_SHORT_NAME, dataObjectKey, ctx);
         /*
          * Support of applications metadata invalidation using cache:
          * also get the partial key.
          */
         
         String metaKey = getPartialKey(dataObjectKey);
         // The partial key is looked up only for its effect on the cache; the result is discarded.
         // Without a marker the partial key equals the full key, so the same entry is read twice.
         if (metaKey != null )
         {
            CacheManager.get(COMPONENT_KEY,APP_SHORT_NAME, metaKey, ctx);
         }
      }
      
      if (!cacheEnabled || dObject == null)
      {
        if (vo == null)
        {
          dObject = createListDataObject(pageContext, pickListBean, dataObjectKey, pickListBean.getPickListViewObjectDefinitionName(),
                             pickListBean.getListDisplayAttribute(), pickListBean.getListValueAttribute());
        }
        else
        {
          dObject = createListDataObject( pageContext, pickListBean, dataObjectKey, 
                             vo, pickListBean.getListDisplayAttribute(),
                             pickListBean.getListValueAttribute() );
        }
      }
    } catch ( FrameworkException fe) 
    {
      // cannot get data object in cache
      return dObject;
    } finally 
    {
      // if the viewobject was just created for this transaction,
      // need to clear it explicitly
      if (isNewVO && vo != null)
      {
        // A VO created here from the definition name belongs only to this call and is always
        // removed, whether the call succeeds or fails.
        vo.remove();
      }
    }
    return dObject;
  }

  /**
   * Validate the condition in which both PoplistViewUsage and PoplistViewObject are set on a pick list
   * having the same underlying view object definition.
   **/
  void validateListViewUsage(OAPageContext pageContext, OAWebBeanPickList bean, ViewObject vo, String usageName)
  {
    // Outside developer mode this check is skipped.
    if (!pageContext.isDeveloperMode())
      return;

    final OAApplicationModule am = getApplicationModule(pageContext, bean);
      
    ViewObject vo2 = vo;

    final String viewDefName = bean.getPickListViewObjectDefinitionName();

    if (vo == null && usageName != null)
    {
      vo2 = am.findViewObject(usageName);

      if (vo2 == null)
      {
        String uiNodeName = getPickListUINodeName(bean);

        ((OAPageContextImpl)pageContext).raiseDeveloperException(
         new OAException(APP_SHORT_NAME, "FND_PCKLIST_VO_NOT_FOUND", 
         new MessageToken[] { new MessageToken("ITEM", uiNodeName), new MessageToken("VIEWOBJECT", viewDefName)} ));
      }
    }

    if ((vo2 != null) && (viewDefName != null) && !"".equals(viewDefName))
    {
      // If the accessor with the usage name resolves to a VO definition that does not
      // match the same which the poplist had set, raise exception.
      if (!viewDefName.equals(vo2.getDefFullName()))
      {
        String uiNodeName = getPickListUINodeName(bean);

        throw new OAException(APP_SHORT_NAME, "FND_PCKLIST_USAGE_DEF_CONFLICT",
                              new MessageToken[] {new MessageToken("ITEM", uiNodeName)});      
      }
    }
  }

  /**
   * Create a list data object based on the VO view definition name
   */

   DataObject createListDataObject(OAPageContext pageContext, 
    OAWebBean bean, String dataObjectName, String viewDefName,
    String displayAttribute, String valueAttribute) 
  {

    OAWebBeanPickList bProp = (OAWebBeanPickList) bean; 
    ViewObject vo = null;

    try 
    {
      // get the viewobject and datalookup from the application
      // module
      ApplicationModule am = getApplicationModule(pageContext, bProp);      
      vo = am.createViewObject("", viewDefName);
      return createListDataObject( pageContext, bProp, dataObjectName, vo, displayAttribute,
                   valueAttribute );
    } finally 
    {
      if (vo != null)
        vo.remove();
    }
  }

  /**
   * Render the list data object based on the pickList VO
   **/
  DataObject createListDataObject(
    OAPageContext pageContext, 
    OAWebBean bean, 
    String dataObjectName,
    ViewObject vo,
    String displayAttribute,
    String valueAttribute)
  {
    OAWebBeanPickList pickListBean = (OAWebBeanPickList)bean;

    if (pickListBean.getAttributeValue (BOUND_CONTAINER_ATTR) != null)
  {
      dynamicUpdateVOWhereClauseParam (vo, pickListBean);
    }

    // With a max fetch size of 0 no query is run. The rows are counted and iterated on the VO as
    // it stands.
    if (vo.getMaxFetchSize() != 0)
  {        
      int fetchSize = 10;
      if (vo instanceof ViewObjectImpl)
  {
        ((ViewObjectImpl)vo).setFetchSize((short)fetchSize);
      }

      // Only under an HGrid are query failures swallowed.
      if (OAWebBeanUtils.findParentByType(pickListBean, "HGRID", OAHGridBean.class) == null)
  {
        vo.executeQuery();
      } else 
  {
        try 
  {
          vo.executeQuery();
        } catch (Exception ore) 
  {
          return null;
        }
      } 
    }
    // reset moves the iterator before the first row, so hasNext starts from the top even if the VO
    // was iterated earlier.
    vo.reset();

    final int count = vo.getRowCount();


    //
    // loop through the rows from the view object
    //
    final DataObject[] elements = new DataObject[count];
    int index = 0;

    while (vo.hasNext())
    {
      // Rows are read without validation so that fetching list entries never fires row validation.
      final Row currentRow = OARowSetUtils.nextNoValidation(vo);
      Object attributeDisplayValue = currentRow.getAttribute(displayAttribute);
      Object attributeKeyValue2    = currentRow.getAttribute(valueAttribute);

      // Cache the values into a new map to follow
      // the standard DataObject look and feel
      final ArrayMap elementMap = new ArrayMap(2);

      elementMap.put(displayAttribute, attributeDisplayValue);
      elementMap.put(valueAttribute,   attributeKeyValue2);

      elements[index++] = new OADictionaryDataString(elementMap);
    }
    
    // Check to see if we're reading in VO XML-defs which don't have a matching
    // concrete implementation
    if (pageContext.isDeveloperMode() &&
        !(vo instanceof OAViewObject))
{
      ((OAPageContextImpl)pageContext).raiseDeveloperException
        (new OAException("FND", "FND_NOT_OAVIEWOBJECTIMPL",
                         new MessageToken[]{new MessageToken("VONAME",
                                                            ((ViewObject) vo).getDefName())}));
    }

    // Check if the VO is potentially returning more than the max fetch size rows.
    ArrayDataSet returnBean = null;

    if (pageContext.isDeveloperMode() && (vo instanceof OAViewObject))
    {
      boolean potentiallyMoreData = ((OAViewObject)vo).isTherePotentiallyMoreData();

      if (potentiallyMoreData)
      {
        // In developer mode a VO that may hold more rows than it fetched gets one extra entry
        // whose value is END_OF_DATA, so 25 fetched rows become 26 entries. The set with this
        // marker is what gets cached.
        DataObject[] elementsInOneExtra = new DataObject[count + 1];

        for (int i=0; i<count; i++)
        {
          elementsInOneExtra[i] = elements[i];
        }

        String sShort = pageContext.getMessage("FND", "POTENTIALLY_MORE_DATA_SHORT", 
                                               new MessageToken[] {new MessageToken("EOD_VALUE", "END_OF_DATA")});
  
        final ArrayMap elementMap = new ArrayMap(2);

        elementMap.put(displayAttribute, sShort);
        elementMap.put(valueAttribute,   END_OF_DATA);

        elementsInOneExtra[count] = (DataObject)new OADictionaryDataString(elementMap);

        returnBean = new ArrayDataSet(elementsInOneExtra);
      }
      else
      {
        returnBean = new ArrayDataSet(elements); 
      }
    } 
    else // Not in developer mode, or not an OAViewObject.
    {
      returnBean = new ArrayDataSet(elements);
    }

    // cache the DataSet
    boolean isV9Comp = "11.5.9".equals(((OAPageContextImpl)pageContext).getCompatibilityMode());
 
    // In 11.5.9 mode the list is put into the cache even when caching is disabled for the bean,
    // computing the key if none was passed.
    if (isV9Comp || isPickListCacheEnabled(pickListBean, vo))
    {
      try 
      {
        /* Construct the inputs for cache get/put   */
 
        if (isV9Comp && dataObjectName == null)
          dataObjectName = getListDataObjectName(pageContext, pickListBean, vo );

        CacheContext ctx = getCacheContext(pageContext);
        CacheManager.put(COMPONENT_KEY,APP_SHORT_NAME, 
                    dataObjectName, returnBean, ctx, true); 
        /*
        * Support of applications metadata invalidation using cache
        */
                                                                             
        if(isDBInvalidationKey(dataObjectName))
        {
          String metaKey = getPartialKey(dataObjectName);
          CacheManager.get(COMPONENT_KEY,APP_SHORT_NAME, 
                            metaKey, ctx);
        }
      } catch ( FrameworkException fe ) 
      {
        fe.printStackTrace();
        // cache put errored, but should still be OK
        // to continue
      }
    }
    return returnBean;
  }

/***************************************************************/
/**
   * Gets the default value for the specified pick list.
   * @return a String value.
   * @param bean The pick list whose default value is to be retrieved.
   **/
  public String getDefaultValue(OAWebBean bean)
  {
    final Object valueObject = ((OAWebBeanPickList)bean).getAttributeValue(DEFAULT_VALUE);
    String defaultValue;
    // An unset default value is returned as "".
    if (valueObject == null)
      defaultValue = "";
    else
      defaultValue = (String)valueObject;
    return defaultValue;
  }


  public String getText(OAPageContext pageContext, OAWebBean bean)
  {
  	return super.getText(pageContext, bean);
  }


  public void setText(OAPageContext pageContext, OAWebBean bean, String text)
  {
    super.setText(pageContext, bean, text);
  }

  /**
   * Returns the prompt of the currently selected value for the given bean.
   * @param pageContext The current page context.
   * @param bean The bean whose currently selected value will be found.
   * @return a pompt String.
   **/
  public String getSelectionText (OAPageContext pageContext, OAWebBean bean)
  {
    OAWebBeanPickList pickListBean = (OAWebBeanPickList)bean;

    String displayAttr = pickListBean.getListDisplayAttribute();
    String valueAttr = pickListBean.getListValueAttribute();

    // Without both attribute names, or without a selection, no prompt can be found.
    if ((displayAttr == null) || (valueAttr == null))
      return null;

    String selectedValue = pickListBean.getSelectionValue(pageContext);
    if (selectedValue == null)
      return null;

    DataSet lovData = (DataSet)getList(pageContext, bean);
    if (lovData == null)
      return null;

    Object selectedLovKey    = null;
    Object selectedLovPrompt = null;

    if (lovData != null)
    {
      for (int lovCorePtr=0, lovSize=lovData.getLength(); lovCorePtr<lovSize; lovCorePtr++)
      {
        OADictionaryDataString lovItem = (OADictionaryDataString)lovData.getItem(lovCorePtr);
        if (lovItem != null)
        {
          // Keys are compared as strings; dates use the session format so that they match the
          // submitted value. The first matching entry wins.
          selectedLovKey = lovItem.selectValue(null, valueAttr);

          // Convert dates according to the current session's format.
          if (selectedLovKey instanceof Date)
            selectedLovKey =  pageContext.getOANLSServices().dateToString((Date)selectedLovKey);
          else if (selectedLovKey != null)
            selectedLovKey = selectedLovKey.toString();

          if (selectedValue.equals(selectedLovKey))
          {
            selectedLovPrompt = lovItem.selectValue(null, displayAttr);

            break;
          }          
        }
      }
    }

    if (selectedLovPrompt == null)
    {
      return null;
    }
    else 
    {
      if (selectedLovPrompt instanceof Date)  // Convert to session date format.
        return pageContext.getOANLSServices().dateToString((Date)selectedLovPrompt);
      else
        return selectedLovPrompt.toString();
    }
  }

  public void finalizeRequest(OAPageContext pageContext, OAWebBean bean)
  {
    super.finalizeRequest(pageContext, bean);

    OAViewObject _viewObject = null;

    final String dataObjectName = getVODataObjectName(bean);

    if (pageContext != null)
    {
      OADictionaryDataViewObject oado = (OADictionaryDataViewObject)pageContext.getNamedDataObject(dataObjectName);

      if (oado != null)
      {
        _viewObject = oado.mViewObject;      
      }
    }

    if ((pageContext != null) && (_viewObject != null) && (_viewObject instanceof OAViewObject))
    {
      OAViewObject ivo = (OAViewObject)_viewObject;

      byte pckRem = ivo.getPckRem();

      // A value of 1 is set by setListViewObject when the VO is put in as a named data object. At
      // the end of the request a value of 2 removes both the named data object and the VO itself.
      // Any other nonzero value is only reset to 0, so the mark never outlasts one request.
      if (pckRem == 2)
      {
        pageContext.removeNamedDataObject(dataObjectName);

        // Reset to remove later.
        ivo.setPckRem( (byte)0 );

        ivo.remove();
      }
      else if (pckRem != 0)
      {
        ivo.setPckRem( (byte)0 );
      }
    }
  }

  protected void setValue(OAPageContext pageContext, 
                             OAWebBean      bean, 
                             Object           value, 
                             boolean                secureUrlRequest, 
                             boolean                repostPreserveData)
  {
    // Reject the end-of-data marker entry as a selection.
    if ((value instanceof String) && (OAWebBeanPickListHelper.END_OF_DATA.equals(value)))
    {
      String sShort = pageContext.getMessage("FND", "POTENTIALLY_MORE_DATA_SHORT", 
                                             new MessageToken[] {new MessageToken("EOD_VALUE", "END_OF_DATA")});

      throw new OAException(APP_SHORT_NAME, "INVALID_SELECTION", 
                            new MessageToken[] {new MessageToken("INVALID_VALUE", sShort)});     
    }

    super.setValue(pageContext, bean, value, secureUrlRequest, repostPreserveData);
  }

  public boolean isPickListCacheEnabled(OAWebBean bean)
  {
    // A list bound to a container depends on per-row bind values, so it is never cached. With no
    // explicit setting, caching is on.
    if (bean.getAttributeValue(BOUND_CONTAINER_ATTR) != null)
    {
        return false;
    }
    Boolean res = (Boolean)bean.getAttributeValue(PICKLIST_CACHE_ENABLED);
    if(res == null)
         return true;
    return res.booleanValue();
  }

  /**
   * Returns whether the list data of the given view object may be cached.
   * VOs without a query or with an OAViewDef definition are never cached.
   **/
  protected boolean isPickListCacheEnabled(OAWebBean bean, ViewObject vo)
  {
    if (vo != null)
    {
      String sQuery = vo.getQuery();

      // A VO with no query, or one defined by an OAViewDef, is never cached.
      if ((sQuery == null) || (sQuery.trim().length() == 0))
      {
        return false;
      }

      if ((vo instanceof OAViewObjectImpl) && (((OAViewObjectImpl)vo).getViewDefinition() instanceof OAViewDef))
      {
        return false;
      }
    }

    return isPickListCacheEnabled(bean);
  }

  public void setAttributeValue(OAWebBean bean, AttributeMap attrMap, AttributeKey attrKey, Object attrValue)
  {
    if ((bean != null) && (attrKey != null) && bean.isDeveloperMode())
    {
      // Setting the selected value directly is not allowed in developer mode.
      if (SELECTED_VALUE_ATTR.getAttributeName().equals(attrKey.getAttributeName()))
      {
        String name = getPickListUINodeName(bean);
        throw new oracle.apps.fnd.framework.OAException(APP_SHORT_NAME, "FND_ILLEGAL_LIST_SELECT_CALL", 
                                                           new MessageToken[] {new MessageToken("ITEM_NAME", name)});
      }
    }
    super.setAttributeValue(bean, attrMap, attrKey, attrValue);
  }

  public void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
  {
   super.processRequestAfterController(pageContext, bean);
  
   validatePickListAttributes(pageContext, bean);
  }  
  
  /**
   * Essential pick list attributes validation.
   **/
  void validatePickListAttributes(OAPageContext pageContext, OAWebBean bean)
  {
    // These checks run only in developer mode, and only when a usage or a definition name is set.
    if (!pageContext.isDeveloperMode())
    {
      return;
    }

    OAWebBeanPickList pickListBean = (OAWebBeanPickList)bean;

    String usageName = pickListBean.getPickListViewUsageName();
    String viewName = pickListBean.getPickListViewObjectDefinitionName();

    // Proceed to raise exception only if either one has been set
    if (((usageName == null) || "".equals(usageName.trim())) &&
         ((viewName == null) || "".equals(viewName.trim())))
    {
      return;
    }

    String displayName = pickListBean.getListDisplayAttribute();
    String valueName = pickListBean.getListValueAttribute();

    if ((displayName == null) || "".equals(displayName))
    {
      String uiNodeName = getPickListUINodeName(bean);

      ((OAPageContextImpl)pageContext).raiseDeveloperException
        (new OAException(APP_SHORT_NAME, "FND_PCKLIST_DISPLAY_NOT_FOUND",
                         new MessageToken[] {new MessageToken("ITEM", uiNodeName)})); 
    }

    if ((valueName == null) || "".equals(valueName))
    {
      String uiNodeName = getPickListUINodeName(bean);

      ((OAPageContextImpl)pageContext).raiseDeveloperException
        (new OAException(APP_SHORT_NAME, "FND_PCKLIST_VALUE_NOT_FOUND",
                         new MessageToken[] {new MessageToken("ITEM", uiNodeName)})); 
    }
  }

  /**
  * Get all the cache keys where the VO is executing query from the database
  * or finds out the Applications meta data invalidated cache.
  */
  protected static Object[] getKeys(Object[] cacheKeys, 
                                String cacheEvent, String key) {
     /* Cache event and the key to get all the cache keys */
     Object[] keys = null;
     List delKeys = null;
     if ( (cacheEvent == null || key == null) ||
          (cacheKeys == null))
     {
     }
     else
     {
        String evtKey = getEventKey(cacheEvent);
        String metaKey = getCacheKey(key);
        delKeys = new ArrayList();
        for (int ii = 0 ; ii < cacheKeys.length ; ii++ )
        {
           String mKey = (String)cacheKeys[ii];
           // Keys are matched by the prefix getCacheKey(key), for example "K" matches every key
           // starting with "K#&*". The result is null if any argument is null and empty if nothing
           // matches.
           if(mKey.startsWith(metaKey))
                delKeys.add(mKey);
        }
     }
     if (delKeys != null)
         keys = delKeys.toArray();
     return keys;
  }

  private static void registerCacheIfNeeded() throws FrameworkException
  {
     if (!CacheAdmin.isComponentRegistered(APP_SHORT_NAME, COMPONENT_KEY))
     {
       registerCache();
     }
     // A listener is registered for event type 0 each time the class is initialized, even when the
     // component already existed.
     OAPickListCacheListener pkList = new OAPickListCacheListener();
     // Register the cache listener with the cache manager.
     CacheManager.registerCacheEventListener(COMPONENT_KEY, 
                  APP_SHORT_NAME, 
                  new int[]{0}, pkList);
  }

  // Maps registered event names to their event keys
  static Hashtable REGEVENTS = new Hashtable();

  static 
  {
    try
    {
       // A failure here is only printed, and the class still loads. registerCache throws before
       // the listener is registered, so a failed registration leaves neither the component nor the
       // listener in place.
       registerCacheIfNeeded();
    } catch (Exception e)
    {
        e.printStackTrace();
    }

  }

  /**
  * Registers a new Cache for pick list.
  */
  private static void registerCache()
  {
    boolean distributed = true;

    CacheComponent comp = new CacheComponent();
    CacheComponentPolicy policy = comp.getCacheComponentPolicy();

    comp.setAppName(APP_SHORT_NAME);
    comp.setComponentKey(COMPONENT_KEY);
    policy.setEnabled(true);
    policy.setDistributed(distributed);
    // The time to live is 0, and entries are distributed. Missing entries are supplied by
    // OAPickListCacheLoader.
    policy.setTimeToLive(0);
    comp.setLoader(new OAPickListCacheLoader());

    try
    {
      CacheAdmin.registerComponentCache(COMPONENT_KEY, APP_SHORT_NAME,
                            comp);
    } catch (FrameworkException fe)
    {
      throw new java.lang.RuntimeException(fe.getAllInfo());
    }
  }

  ///////////////////////////////////////////
  // Cache Key helper methods. 
  ///////////////////////////////////////////
    
  protected static String getCacheKey(String key)
  {
      if (key == null)
      {
         return null;
      }
      return key+POPKEYEND;
  }
   
  static final String POPKEYEND  = "#&*";
  /**
   * POPKEYEND is a compile-time constant, but POPKEYENDLEN is set during class initialization,
   * after the static block above. That block must not reach code that uses the length.
   */
  static final int    POPKEYENDLEN = POPKEYEND.length();

  protected static String getPartialKey(String key)
  {
    String partialKey = key;
    // A partial key runs from the start through the end of the first marker, for example
    // "K#&*_def_US_204" gives "K#&*". A marker at index 0 is not counted, and a key without a
    // marker is returned unchanged.
    int indexEnd = key.indexOf(POPKEYEND);
    if (indexEnd > 0)
    {
      // we take the left most part to include the final meta marker
      partialKey = key.substring(0, indexEnd + POPKEYENDLEN);
    }
    return partialKey;
  }
   
  protected static boolean isDBInvalidationKey(String key)
  {
    if (key == null) return false;
      // Same rule as getPartialKey: a marker at index 0 does not count.
      return (key.indexOf(POPKEYEND) > 0);
  }
   
  protected static boolean isMetaKey(String key)
  {
     // True for a partial key itself, which always ends with the marker.
     return key.endsWith(POPKEYEND);
  }

  /*
   * Get the concatenated string of all the cache keys.
   */
  private static String getString(Object[] cacheKeys) 
  {
    StringBuffer temps = new StringBuffer();
    if (cacheKeys != null )
    {
       for (int ii = 0 ; ii < cacheKeys.length ; ii++ )
       { 
         temps.append(cacheKeys[ii].toString());
         // Each key is followed by "::" and a newline. A null array gives an empty string.
         temps.append("::\n");
       }
    }
    return temps.toString();
  }

  // Binds the poplist to a container column; marks it when the container is not a table.
  public void setListVOBoundTableColumn(OAWebBean bean, int columnIndex, OAWebBeanContainer beanContainer, String prompt)
  {
    setListVOBoundTableColumnInternal(bean, columnIndex, beanContainer, prompt);

    if (!(beanContainer instanceof OAWebBeanTable))
    {
      // Only non-table containers are flagged; tables take the other overload.
      bean.setAttributeValue(_OA_FND_POPLIST_UNDER_CONTAINER, Boolean.TRUE);
    }
  }

  /**
   * Force the poplist bean to do refresh its VO where clause parameter value using the given column value.
   **/
  public void setListVOBoundTableColumn(OAWebBean bean, int columnIndex, OAWebBeanTable beanTable, String prompt)
  {    
    setListVOBoundTableColumnInternal(bean, columnIndex, beanTable, prompt);  
  }

  private final void setListVOBoundTableColumnInternal(OAWebBean bean, int columnIndex, OAWebBean beanContainer, String prompt)
  {
    // A null container or a blank prompt leaves the bean unbound. Binding the same column index
    // again replaces its prompt.
    if ((beanContainer == null) || (prompt == null) || "".equals(prompt.trim()))
    {
      return;
    }

    // The poplist's bound container (a table or a boxedHeader)
    bean.setAttributeValue(BOUND_CONTAINER_ATTR, beanContainer);   

    // Hashtable used to store the column index and its dynamic prompt.
    Hashtable boundColumnTable = (Hashtable)bean.getAttributeValue(BOUND_CONTAINER_COL_ATTR);  

    if (boundColumnTable == null)
    {
      boundColumnTable = new Hashtable();
      bean.setAttributeValue(BOUND_CONTAINER_COL_ATTR, boundColumnTable);
    }

    boundColumnTable.put(IntegerUtils.getInteger(columnIndex), prompt);
  }
 
  /**
   * Gets the column value from the outside table currently, and stores its value internally.
   * @param context The current value binding context.
   * @param bean The current renderable object.
   **/
  final void dynamicGetVOWhereClauseParamValue(RenderingContext context, OAWebBean bean)
  {
    // The poplist's bound container (a table or a boxedHeader)
    OAWebBean boundContainer = (OAWebBean)bean.getAttributeValue(context, BOUND_CONTAINER_ATTR);

    if (boundContainer == null)
    {
      return;
    }

    Hashtable boundColumnTable = (Hashtable)bean.getAttributeValue(context, BOUND_CONTAINER_COL_ATTR);
    
    if (boundColumnTable == null)
    {
      return;
    }

    // Hashtable used to store the column index and its dynamic prompt value.
    Hashtable bindColumnValueTable = (Hashtable)bean.getAttributeValue(context, BOUND_CONTAINER_VAL_ATTR);  

    if (bindColumnValueTable == null)
    {
      bindColumnValueTable = new Hashtable();
      bean.setAttributeValue(BOUND_CONTAINER_VAL_ATTR, bindColumnValueTable);
    }

    Integer columnIndexKey;
    String  columnPrompt;

    // Values come from the container's current row, so this runs per row at render time. Each
    // bound column index gets the value of the column whose child bean the prompt finds.
    DataObject currentRow = context.getCurrentDataObject();
    Object columnValueObject;

    for (Enumeration columnKeys = boundColumnTable.keys(); columnKeys.hasMoreElements() ;) 
    {
      columnIndexKey = (Integer)columnKeys.nextElement();

      columnPrompt = (String)boundColumnTable.get(columnIndexKey);

      OAWebBean columnProperties = boundContainer.findChildRecursive(columnPrompt);  

      Object columnDataName = columnProperties.getDataAttributeName();

      columnValueObject = currentRow.selectValue(context, columnDataName);

      if (columnValueObject != null)
      {
        bindColumnValueTable.put(columnIndexKey, columnValueObject);
      } 
      else // If null, seed an empty string so the column still has a value. 
      {
        // Hashtable rejects null values, so a null column value is stored as "". The stored value
        // then still replaces one left over from an earlier row.
        bindColumnValueTable.put(columnIndexKey, "");
      }
    }
  }

  /**
   * Set the pick list VO's where clause param from outside table column dynamically.
   **/
  final void dynamicUpdateVOWhereClauseParam(ViewObject vo, OAWebBean bean)
  {    
    // The poplist's bound container (a table or a boxedHeader)
    OAWebBean boundContainer = (OAWebBean)bean.getAttributeValue(BOUND_CONTAINER_ATTR);

    // If the poplist beacon is not set with any table info, do nothing.
    if (boundContainer == null)
    { 
      return;
    }

    // Hashtable used to store the column index and its dynamic prompt.
    Hashtable boundColumnTable = (Hashtable)bean.getAttributeValue(BOUND_CONTAINER_COL_ATTR);  

    if (boundColumnTable == null)
    {
      return;
    }

    // Hashtable used to store the column index and its dynamic prompt value.
    Hashtable bindColumnValueTable = (Hashtable)bean.getAttributeValue(BOUND_CONTAINER_VAL_ATTR);  

    boolean exportProcessing = Boolean.TRUE.equals(bean.getAttributeValue("_oa_bneExportProcessing"));

    int columnIndex;
    Integer columnIndexKey;

    for (Enumeration columnKeys = boundColumnTable.keys(); columnKeys.hasMoreElements() ;) 
    {
      columnIndexKey = (Integer)columnKeys.nextElement();

      columnIndex = columnIndexKey.intValue();

      // Depending on export processing or not, set the where clause param either from the local hashtable or null.
      if (!exportProcessing && (bindColumnValueTable != null) && (bindColumnValueTable.containsKey(columnIndexKey))) 
      {
        // The column index is the position passed to setWhereClauseParam. During export
        // processing, or when no value has been read yet, the parameter is set to null.
        vo.setWhereClauseParam(columnIndex, bindColumnValueTable.get(columnIndexKey));
      }
      else
      {
        vo.setWhereClauseParam(columnIndex, null);
      }
    }
  }

  final static AttributeKey BOUND_CONTAINER_ATTR = AttributeKey.getAttributeKey("poplistBoundContainer");

  final static AttributeKey BOUND_CONTAINER_COL_ATTR = AttributeKey.getAttributeKey("poplistBoundContainerCol");

  final static AttributeKey BOUND_CONTAINER_VAL_ATTR = AttributeKey.getAttributeKey("poplistBoundContainerVal");

  /**
   * Returns the bean's ID, or its UI node name if it has no ID.
   **/
  protected static final String getPickListUINodeName(OAWebBean bean)
  {    
    // The ID takes precedence over the UI node name.
    String dirtyUINodeName = bean.getID();

    if (dirtyUINodeName == null)
    {
      dirtyUINodeName = bean.getUINodeName();
    }
    
    return dirtyUINodeName;
  }
  
  /**
   * Getter for the boundcontainer Attribute Key.
   **/
  public Object getDynamicPoplistBoundAttr(RenderingContext rc, OAWebBean bean) 
  {
    if (bean == null)
    {
      return null;
    }
    return bean.getAttributeValue(rc, BOUND_CONTAINER_ATTR);
  }

  /**
   * Setter for the boundcontainer Attribute Key.
   **/
  public void setDynamicPoplistBoundAttr(OAWebBean bean, Object value)  
  {
    if (bean != null)
    {
      bean.setAttributeValue(BOUND_CONTAINER_ATTR, value);
    }
  }

}
