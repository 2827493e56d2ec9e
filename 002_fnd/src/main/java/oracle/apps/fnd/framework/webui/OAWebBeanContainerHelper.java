package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARichContainerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.collection.GestureMap;
import oracle.jbo.Row;
import oracle.jbo.common.JboNameUtil;

public class OAWebBeanContainerHelper extends OAWebBeanDataHelper
{
  public static final String RCS_ID =
    "$Header: OAWebBeanContainerHelper.java 120.17.12020000.9 2016/04/21 07:21:25 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Private constants
  private final static AttributeKey OA_HIDE_SUBTAB = 
    AttributeKey.getAttributeKey("OA_HIDE_SUBTAB");

  ///////////////////////////////////////////////////////////////////////////
  ///                                                                     //
  ///                       Constructors                                 //
  ///                                                                  //
  /////////////////////////////////////////////////////////////////////

  protected OAWebBeanContainerHelper()
  {
  }

  ///////////////////////////////////////////////////////////////////////////
  ///                                                                     //
  ///                       Protected Methods                             //
  ///                                                                  //
  /////////////////////////////////////////////////////////////////////

  protected OAWebBean createWebBean(
    OAPageContext     pageContext,
    OAWebBeanMetaData beanMetaData,
    String            name
    )
  {
    return null;
  }

  public void initialize(
    OAWebBean bean,
    String    name
    )
  {
    super.initialize(bean, name);

    OAWebBeanContainer beanContainer = (OAWebBeanContainer) bean;
    // Standalone defaults to true here. setMetaDataProperties later replaces it with the metadata
    // value.
    beanContainer.setStandalone(true);
  }

  protected void setMetaDataProperties(
    OAPageContext     pageContext, 
    OAWebBean         bean,
    OAWebBeanMetaData beanMetaData,
    String            name
    )
  {
    super.setMetaDataProperties(pageContext, bean, beanMetaData, name);
    // Passing this as the helper lets addAkChildren dispatch to a subclass override from the
    // static method.
    setMetaDataProperties(pageContext, this, bean, beanMetaData, name);
  }

  static void setMetaDataProperties(
    OAPageContext     pageContext, 
    OAWebBeanHelper   helper,
    OAWebBean         bean,
    OAWebBeanMetaData beanMetaData,
    String            name
    )
  {
      OAWebBeanContainer beanContainer = (OAWebBeanContainer) bean;

      beanContainer.setAttributeValue(STYLE_SHEET_FILENAME, beanMetaData.getStyleSheetName(pageContext));  
      beanContainer.setApplicationModuleDefinitionName(beanMetaData.getApplicationModuleType(pageContext));
      beanContainer.setApplicationModuleUsageName(beanMetaData.getApplicationModuleName(pageContext));
      beanContainer.setAttributeValue(SECURITY_MODE, (String) 
                           beanMetaData.getAttribute(pageContext, SECURITY_MODE));

      beanMetaData.getStyle(pageContext);

      beanContainer.setViewUsageName(beanMetaData.getChildrenViewUsageName(pageContext));
      beanContainer.setAttributeValue(OAWebBeanConstants.CHILD_VIEW_ATTRIBUTE_NAME, 
                           (String) beanMetaData.getAttribute(pageContext, 
                                                   OAWebBeanConstants.CHILD_VIEW_ATTRIBUTE_NAME));

      String viewLinkName = (String) beanMetaData.getAttribute(pageContext, VIEW_LINK_NAME);
      if (viewLinkName != null)
        beanContainer.setAttributeValue(VIEW_LINK_NAME, viewLinkName);

      beanContainer.setStandalone(beanMetaData.isStandalone(pageContext));

      // OA_HIDE_SUBTAB records the bean's rendered state as it stands at this point, TRUE when
      // rendered.
      Boolean hideSubTab = beanContainer.isRendered() ? Boolean.TRUE : Boolean.FALSE;

      beanContainer.setAttributeValue(OA_HIDE_SUBTAB, hideSubTab);
      beanContainer.setAttributeValue(ADD_INDEXED_CHILDREN_ENABLED, 
                           BooleanUtils.getBoolean(beanMetaData.isAddIndexedChildrenEnabled(pageContext)));

      // A header bean from JRAD metadata with no text of its own shows the region name, but only
      // when an MDS context exists.
      if (pageContext.getMDSContext() != null &&
          beanMetaData instanceof JRADWebBeanMetaData && 
          beanMetaData.getAttribute(pageContext, TEXT_ATTR) == null &&
          beanContainer instanceof OAHeaderBean)
      {
        String regionName = (String) beanMetaData.getAttribute(pageContext, REGION_NAME);
        beanContainer.setAttributeValue(TEXT_ATTR, regionName);
      }
      
      boolean isJradMetadata      = (beanMetaData != null && beanMetaData.isJRADMetaData(pageContext));

      if(isJradMetadata)
      {
          String width = (String)beanMetaData.getAttribute(pageContext, WIDTH_ATTR);
          // A width must be a percentage or a plain integer. Any other text without '%' makes
          // Integer.parseInt throw NumberFormatException.
          if ((width != null) && (width.length() > 0))
          {
              // we only expect pixel or percentage values, so should always be
              // a percentage, or contain only digits
              // zero or negative values result in no width set
              if (width.indexOf('%') != -1  ||
                  Integer.parseInt(width) > 0)
                  beanContainer.setAttributeValue(WIDTH_ATTR, width);
          }
          MElementList gestures = 
            ((JRADWebBeanMetaData)beanMetaData).getChildrenMetaData(pageContext, UIConstants.GESTURE_MAP_ATTR);
          
          // Gestures are read only for JRAD metadata, and only when at least one gesture child
          // exists.
          if (gestures != null && gestures.length() >= 1)
              setGestureMapInternal(gestures, pageContext, bean);
          
          
      }
    // Indexed children are added last, after all container properties have been set.
    if (beanMetaData.isAddIndexedChildrenEnabled(pageContext))
        helper.addAkChildren(pageContext, beanContainer, beanMetaData);
    
  }

  protected void addAkChildren(
    OAPageContext     pageContext, 
    OAWebBean         bean,
    OAWebBeanMetaData beanMetaData
    )
  {
    String style = beanMetaData.getStyle(pageContext);

    // Skip processing this element if it is a LOV.
    if ("LOV".equals(style))
      return;

    OAWebBeanMetaData[] list = beanMetaData.getWebBeanChildrenMetaData(pageContext);

    // Bail early if there is no B4G children information.
    if (list == null)
      return;

    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    // Process each child as required.
    for (int i = 0; i < list.length; i++)
    {
      // Message text children of a LIST_OF_VALUES region are not added here.
      if ("LIST_OF_VALUES".equals(style) &&
          "MESSAGE_TEXT".equals(list[i].getStyle(pageContext)))
      {
        continue;
      }

      // Card beans skip nested return navigation, location and page button
      // bar regions.
      if ("CARD_BEAN".equals(style) &&
          "NESTED_REGION".equals(list[i].getStyle(pageContext)))
      {
        // The nested region bean is created only to read its style. It is not added unless the
        // checks below let it through.
        String nestedStyle = pageContext.getWebBeanFactory()
          .createWebBean(pageContext, bean, list[i].getUINodeName(pageContext)).getStyle();

        if ((list[i].getGrouping()  != null &&
             list[i].getGrouping().toString().equals("returnNavigation")) || 
            (list[i].getGrouping()  != null &&
             list[i].getGrouping().toString().equals("location")) ||
            "PAGE_BUTTON_BAR_BEAN".equals(nestedStyle))
          continue;
      }
      

       // Children are appended in metadata order, after the skipped ones are left out.
       OAWebBean newBean = factory.createWebBean(pageContext, bean, list[i].getUINodeName(pageContext));
       bean.addIndexedChild(newBean);
    }
  }

  public void processRequest(
    OAPageContext pageContext, 
    OAWebBean     bean
    )
  {
    OAWebBeanContainer container = (OAWebBeanContainer) bean;

    // Only create the application module when this container is rendered
    // or has a bound rendered expression.
    Object isRendered =
      container.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
    
    // A null RENDERED value counts as rendered. Only an explicit FALSE, with no bound rendered
    // expression, skips creating the application module.
    if (!Boolean.FALSE.equals(isRendered) || isRenderedBound(pageContext, container))
    {
      createApplicationModule(pageContext, container);
    }

    super.processRequest(pageContext, bean);
  }

  protected void processRequestAfterController(
    OAPageContext pageContext, 
    OAWebBean     bean 
    )
  {
    super.processRequestAfterController(pageContext, bean);
    processRequestAfterController(pageContext, this, bean);
    // The reverse gesture map is filled after both the superclass and the static processing have
    // run.
    OAWebBeanUtils.populateReverseGestureMap(bean);
  }

  static void processRequestAfterController(
    OAPageContext   pageContext, 
    OAWebBeanHelper helper,
    OAWebBean       bean
    )
  {
    OAWebBeanContainer beanContainer = (OAWebBeanContainer) bean;
    BaseMutableUINode  node = (BaseMutableUINode)beanContainer;

    String viewUsageName = beanContainer.getViewUsageName();

    // Tables, switchers, page layouts, hide/show containers, inline attachments, rich containers
    // and any bean nested under a table bind their rows elsewhere. They get no per-row node list
    // here.
    if ((viewUsageName != null) && !"".equals(viewUsageName.trim()) && 
        !(beanContainer instanceof OAWebBeanTable) &&
        !(beanContainer instanceof OASwitcherBean) &&
        !(beanContainer instanceof OAPageLayoutBean) &&
        !(beanContainer instanceof OADefaultHideShowBean) &&
        !(beanContainer instanceof OAHideShowHeaderBean) &&
        (OAWebBeanUtils.findParentByType(bean, null, OAWebBeanTable.class) == null) &&
        !(beanContainer instanceof OAMessageInlineAttachmentBean) && 
        !(beanContainer instanceof OARichContainerBean))
    {
      // Set the view usage name in case it has changed.
      beanContainer.setAttributeValue(OAWebBeanBaseTableHelper.BASE_TABLE_VIEW_USAGE_NAME, 
                           viewUsageName);

      // Get the dictionary ID.
      String dictionaryID = beanContainer.getDataObjectName();

      // With no data object name, or no named data object for it, the node list and child bindings
      // are left untouched.
      if (dictionaryID != null)
      {
        // Get the dictionary from the page.
        OADictionaryDataViewObject object = 
          (OADictionaryDataViewObject) pageContext.getNamedDataObject(dictionaryID);

        if (object != null)
        {
          // Add a node list that allows iteration over (dynamic) indexed (UIX) children
          // for each row and over important properties of current row.
          setAttributeSelf(node); // Ensure attributeSelf(mutable node) is set
          OABoundValueChildNodeList coreList = new OABoundValueChildNodeList(bean);

	  // Check if OABoundValueChildNodeList for Inline Attachments is required or not
          String isInlineAttachmentPresent =  
	    (String)bean.getAttributeValue(OAMessageInlineAttachmentHelper.OA_UNDER_INLINE_ATTACHMENT);

          // Only the exact value "Y" selects the inline-attachment-aware list.
          if("Y".equals(isInlineAttachmentPresent))
          {
            // Under an inline attachment the children need the inline
            // attachment aware node list.
            coreList = new OABoundValueInlineAttachmentChildNodeList(bean);
          }

          // The existing indexed node list is wrapped, not replaced, so its children stay
          // reachable through wrapperList.
          OADataObjectListNodeList wrapperList = new OADataObjectListNodeList(node.getIndexedNodeList(), coreList);

          node.setIndexedNodeList(wrapperList);

          Boolean viewObjectAutoQuerySetting =
            (Boolean)beanContainer.getAttributeValue(OAWebBeanConstants.CHILD_VIEW_AUTO_QUERY_ATTR);

          // Fetch all rows into the view object cache, then restore the
          // range start and the current row.
          if (viewObjectAutoQuerySetting == null ||
              viewObjectAutoQuerySetting ||
              object.mViewObject.isPreparedForExecution() )
          {
            // Retain and restore the current row's current row index.
	    OAViewObject vo = object.mViewObject;
            final int currentRowIndex = vo.getCurrentRowIndex();
	    final int rangeStart = vo.getRangeStart();
            // Walking to the end fetches every row into the view object cache. It moves the range
            // start and the current row, which is why both are captured first and restored after
            // the loop.
            while (vo.hasNext())
            {
              vo.next();
            }
	    // this resets the rangeStart[/lastIndex] to the correct
	    // value, rather than the value it is at the end of iteration
	    vo.setRangeStart(rangeStart); 
            vo.setCurrentRowAtRangeIndex(currentRowIndex);
            // The second call re-selects the current row as an offset from the restored range
            // start; for example, a current row index of 15 with a range start of 10 selects range
            // index 5. It runs only when both values are positive and the index is not below the
            // start; otherwise the plain index from the line above stands.
            if (currentRowIndex > 0 && (rangeStart > 0) 
		      && (currentRowIndex>=rangeStart))
              vo.setCurrentRowAtRangeIndex(currentRowIndex-rangeStart);
          }
          // A range size of -1 makes the range cover every fetched row, so getAllRowsInRange in
          // processFormDataContainerChildren returns all rows rather than one page of them.
          object.mViewObject.setRangeSize(-1);
          initializeChildProperties(pageContext, bean, bean);
        }
      }
    }
  }

  // Sets SELF on every mutable indexed child of the given node.
  private static void setAttributeSelf(MutableUINode node)
  {
    // Passing a null rendering context reads the children without one.
    int indexedChildCount = node.getIndexedChildCount(null);
    for (int i = 0; i < indexedChildCount; i++)
    {
      UINode bean = node.getIndexedChild(null, i);
      if (bean instanceof MutableUINode)
      {
          MutableUINode attributeSelfBean = (MutableUINode) bean;
          attributeSelfBean.setAttributeValue(SELF, bean);
      }
    }
  }


  public void processFormRequest(
    OAPageContext pageContext, 
    OAWebBean     bean
    )
  {
    super.processFormRequest(pageContext, bean);
  }

  protected void processFormRequestAfterController(
    OAPageContext pageContext, 
    OAWebBean     bean
    )
  {
      super.processFormRequestAfterController(pageContext, bean);
      processFormRequestAfterController(pageContext, this, bean);
  }

  static void processFormRequestAfterController(
    OAPageContext   pageContext, 
    OAWebBeanHelper helper,
    OAWebBean       bean
    )
  {
    OAWebBeanContainer beanContainer = (OAWebBeanContainer) bean;
  }

  static OAApplicationModule createApplicationModule(
    OAPageContext pageContext, 
    UINode          bean
    )
  {
    OAApplicationModule am = (OAApplicationModule)
      bean.getAttributeValue(null, APPLICATION_MODULE);

    // If we already have an AppModule instance, no need to get/create
    if (am != null)
      return am;

    String defName = (String) bean.getAttributeValue(null, APPLICATION_MODULE_DEFINITION_NAME);
    // An empty definition name or usage name is treated the same as null.
    boolean noDefName = ((defName == null) || ("".equals(defName)));
    
    String usageName = (String) bean.getAttributeValue(null, APPLICATION_MODULE_USAGE_NAME);
    boolean hasUsageName = ((usageName != null) && (!"".equals(usageName) ) );

    // Neither a definition nor a usage name: the AM is inherited.
    if (noDefName && !hasUsageName )
    {
      return null;
    }

    OAApplicationModule parentAM = getApplicationModule(pageContext, 
                                 (UINode) bean.getAttributeValue(null, PARENT));

    // Only a definition name: generate the usage name from the region.
    if (!noDefName && !hasUsageName)
    {
      String pathName = (String) bean.getAttributeValue(null, REGION_CODE);

      // REGION_APPLICATION_ID must be a non-null Integer here, or the cast and toString fail.
      String regionAppId = 
        ((Integer)bean.getAttributeValue(null, REGION_APPLICATION_ID)).toString();

      String name = (String) bean.getAttributeValue(null, NAME);
      String flatDefName = JboNameUtil.flattenName(defName);

      // For example, region code "EmpRN", application id 200 and name "Emp" give "EmpRN200_Emp_"
      // followed by the flattened definition name.
      usageName = pathName + regionAppId + '_' + name + '_' + flatDefName;
    }

    am = null;

    // An existing nested AM with the same usage name is reused, so repeated requests do not create
    // a second instance.
    if (parentAM != null)
      am = (OAApplicationModule) parentAM.findApplicationModule(usageName);
      
    if (am == null)
    {
      // Without a definition name the AM cannot be created.
      if (noDefName)
      {
         throw new OAException("FND", "FND_AM_NOT_FOUND", new MessageToken[]{new MessageToken("USAGE_NAME", usageName)});
      }

      am = (OAApplicationModule) parentAM.createApplicationModule(usageName, defName);
    }

    // Only an OAWebBean caches the AM under APPLICATION_MODULE. For any other UINode the lookup
    // above runs again on every call.
    if (bean instanceof OAWebBean)
    {
      ((OAWebBean)bean).setAttributeValue(APPLICATION_MODULE, am);
    }

    // Now initialize application modules from WebValues
    initializeWebValues(pageContext, am);

    return am;
  }

  static void validateStandaloneContainer(
    OAPageContext             pageContext,
    OAWebBeanContainer container
    )
  {
    // When the container is the launched bean and is not standalone,
    // redirect to an insufficient privileges dialog page.
    if ((container != ((OAPageContextImpl)pageContext).getLaunchedWebBean()) || 
        (container instanceof OAPageLayoutBean) ||
        (container.isStandalone()))
    {
      return;
    }

    OAException e = new OAException("FND", "FND_INSUFF_PRIVILEGES");
    OADialogPage page = new OADialogPage(OAException.ERROR, 
                                         e, null, null, null);

    page.setReusePageLayout(false);
    page.setReuseMenu(false);
    pageContext.redirectToDialogPage(page);
    return;
  }

  static void initializeWebValues(
    OAPageContext         pageContext, 
    OAApplicationModule   am
    )
  {
    if ((pageContext == null) || (am == null))
       return;

    // 1. Retrieve AMs Name and Definition name (full package)
    OAWebBeanFactoryImpl factory = 
      (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    String amDefName = am.getDefFullName();
    String amName = am.getFullName();

    // 2. Get the list of parameters needed by this AM
    Dictionary[] metadata = factory.getAMParameterRegistry(pageContext, amDefName);

    if (metadata == null)
       return;

    // 3. For each param, get it from request or session, and add it to a list
    Hashtable amParameters = new Hashtable();

    // Any source other than "REQUEST", including a missing one, is read from the session.
    // Parameters whose value resolves to null are left out of amParameters.
    for (int i = 0; i < metadata.length; i++)
    {
      String pName = (String) metadata[i].get("amParamName");
      Object pValue = null;
      String pSource = (String) metadata[i].get("amParamSource");

      if ("REQUEST".equals(pSource))
        pValue = pageContext.getParameter(pName);
      else
      {
        // First try the default transaction session
        pValue = pageContext.getSessionValue(pName);

        if (pValue == null)
        {
          // Otherwise read the raw session value
          pValue = OAPageContextImpl.getSessionValueRaw(
            ((OAPageContextImpl) pageContext).getSession(), pName);
        }
      }

      if (pValue != null)
        amParameters.put(pName, pValue);
    }

    // 4. Initialize the web values on the AM
    ArrayMap beanValues = am.initializeWebValues(amParameters);

    // 5. Save the values returned on the pageContext
    if ((beanValues != null) && !beanValues.isEmpty())
    {
      // Values are published under the AM's full name only when the AM returned a non-empty map.
      pageContext.putNamedDataObject(amName, new OADictionaryData(beanValues));
    }
  }

  static boolean isContainerBean(UINode node)
  {
    if ((node == null))
      return false;

    // A container bean carries the STANDALONE attribute
    Object value = node.getAttributeValue(null, STANDALONE);

    if ((value != null))
      return true;

    return false;
  }


  static void initializeChildProperties(
    OAPageContext pageContext,
    OAWebBean     parentBean,
    OAWebBean     instanceBean
    )
  {
    // Get vector of UIX children.
    int indexedChildCount = parentBean.getIndexedChildCount();

    // Indexed children are bound first, then named children. Both are bound against the same
    // instanceBean, and containers recurse through dataBindWebBean.
    for (int index = 0; index < indexedChildCount; index++)
    {
      OAWebBean childBean = (OAWebBean) parentBean.getIndexedChild(index);
      dataBindWebBean(pageContext, childBean, instanceBean);
    }

    // Get Enumeration of UIX Containers as well...
    Enumeration enumContainers = parentBean.getChildNames();
    Object childName = null;

    while ((enumContainers != null) && (enumContainers.hasMoreElements()))
    {
      childName = enumContainers.nextElement();
      OAWebBean childBean = 
        (OAWebBean) parentBean.getNamedChild((String) childName);

      dataBindWebBean(pageContext, childBean, instanceBean);
    }
  }
  
  
  static void dataBindWebBean(
    OAPageContext pageContext,
    OAWebBean     childBean,
    OAWebBean     instanceBean
    )
  {
    // Default table bindings two-fold:
    // 1. unique primary key values
    // 2. disclosure using primary key

    if ((!(childBean instanceof OAWebBeanContainer)) &&
        !(childBean instanceof OALinkBean))
    {
      // Not a container: bind it to the container bean it is part of.
      String viewUsageName = (String)instanceBean.getAttributeValue(
                                   OAWebBeanConstants.CHILD_VIEW_ATTRIBUTE_NAME);
      if (childBean instanceof OAWebBeanFormElement)
      {
        // Developer helpfulness -- throw exception for null CVAs in developer mode.
        if (viewUsageName == null)
        {
          // Outside developer mode a null view usage name does not throw. The id is still built
          // with the null name.
          if (pageContext.isDeveloperMode())
            throw new OAException("FND", "FND_CVU_INVALID_PK");
        }

        childBean.setAttributeValue(NAME_ATTR,
          new OADataBoundValueId(childBean, instanceBean, viewUsageName));
      }
      else if (childBean instanceof OAWebBeanHideShow)
      {
        childBean.setAttributeValue(DISCLOSED_ATTR,
          new OADataBoundValueDisclosed( (OAWebBeanHideShow)childBean));
      }
      
      if (childBean instanceof OAWebBeanData &&
          viewUsageName != null)
      {
          childBean.setAttributeValue(UIConstants.ID_ATTR, 
                                      new OADataBoundValueId(childBean, instanceBean, viewUsageName));
      }

      if (childBean instanceof MutableUINode)
          ((MutableUINode) childBean).setAttributeValue(SELF, childBean);
    }
    // Containers without their own view usage, and hide/show, table and
    // switcher containers, get their children initialized as well
    else if (childBean.getViewUsageName() == null || 
             childBean instanceof OADefaultHideShowBean ||
             childBean instanceof OAHideShowHeaderBean ||
             childBean instanceof OAWebBeanTable ||
	     childBean instanceof OASwitcherBean)
    {
      String viewUsageName = (String)instanceBean.getAttributeValue(
                                    OAWebBeanConstants.CHILD_VIEW_ATTRIBUTE_NAME);
      if (childBean instanceof OAWebBeanData &&
          viewUsageName != null)
      {
          childBean.setAttributeValue(UIConstants.ID_ATTR, 
                                      new OADataBoundValueId(childBean, instanceBean, viewUsageName));
      }

      // children of containers (including LOVs)
      initializeChildProperties(pageContext, childBean, instanceBean);
    }
  }

  public void processFormData(
    OAPageContext pageContext, 
    OAWebBean     bean
    )
  {
    // super.processFormData runs only when processFormDataContainerChildren did not already
    // process the children per row.
    if (processFormDataContainerChildren(pageContext, bean))
      super.processFormData(pageContext, bean);
  }

    
  private static void setGestureMapInternal(MElementList gestures,
                                        OAPageContext pageContext, OAWebBean bean )
  {
        // The bean must be a BaseWebBean for the gesture map to be read.
        int len = gestures.length();
        GestureMap gestureMap = ((BaseWebBean)bean).getGestureMap();
        MDSContext mdsContext = pageContext.getMDSContext();
        for (int i = 0; i < len; ++i ) {
        MElement gestureData =  gestures.element(i);
        // Only "gesture" elements with a local reference are used. An element missing any of the
        // three attributes is skipped without notice.
        if ( gestureData != null && 
             "gesture".equals(gestureData.getLocalName(mdsContext)) &&
             gestureData.getLocalRef(mdsContext) !=null) {
            String gestureType =
                (String)gestureData.getAttributeValue(mdsContext, GESTURE_NAME_ATTR);

            String targetBeanId =
                (String)gestureData.getAttributeValue(mdsContext, TARGET_BEAN_ID_ATTR);
            
            String targetBeanAction=
                (String)gestureData.getAttributeValue(mdsContext,TARGET_BEAN_ATTRIBUTE_ATTR);
            
            // GestureMap.Gestures.valueOf requires gestureType to match a constant name exactly,
            // or it throws IllegalArgumentException.
            if ( gestureType != null && targetBeanId != null &&
                 targetBeanAction != null)                          
                gestureMap.addGesture(GestureMap.Gestures.valueOf(gestureType), targetBeanId,
                                      targetBeanAction);               
        }
      }
              
  }
    
  private boolean processFormDataContainerChildren(
    OAPageContext pageContext, 
    OAWebBean     component
    )
  {
    // Returns true when the children should process their form data the
    // usual way; otherwise the children are processed here once per row of
    // the container's view object and false is returned.
    Object isRendered = component.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
    // Returning true leaves the children to the usual processing. This covers containers that are
    // not rendered, container types that bind their own rows, and anything nested under a table.
    if ((Boolean.FALSE.equals(isRendered))||
        ((component instanceof OAPageLayoutBean) ||
        (component instanceof OAWebBeanTable) ||
        (component instanceof OASwitcherBean) ||
        (component instanceof OADefaultHideShowBean) ||
        (component instanceof OAHideShowHeaderBean)) ||
        (component instanceof OAMessageInlineAttachmentBean) ||
        (OAWebBeanUtils.findParentByType(component, null, 
                                         OAWebBeanTable.class) != null))
      return true;

     // Get the actual view usage name.
    String viewUsage = component.getViewUsageName();

    // If no internal view usage name for the container bean, then bail
    // immediately.
    if (viewUsage == null)
      return true;

    // Get the standalone AppModule and the view object.
    OAApplicationModule am = pageContext.getApplicationModule(component);
    OAViewObject viewObject = (OAViewObject)am.findViewObject(viewUsage);

    if (viewObject == null)
    {
      // Fall back to the base table view usage name.
      String cvuName = (String)
        component.getAttributeValue(OAWebBeanBaseTableHelper.BASE_TABLE_VIEW_USAGE_NAME);

      if(cvuName == null)
        return true;

      viewObject = (OAViewObject)am.findViewObject(cvuName);
    }
    // In case the viewObject is still not found, simply return true
    if(viewObject == null  )
    {
        return true; 
    }

      // Record the view usage actually bound to the component.
      component.setAttributeValue(OAWebBeanConstants.ACTUAL_VIEW_USAGE_NAME, 
                                  ViewChangeListener.getViewUsageName(viewObject));

      Boolean viewObjectAutoQuerySetting =
        (Boolean)component.getAttributeValue(OAWebBeanConstants.CHILD_VIEW_AUTO_QUERY_ATTR);

      // Auto query is off and the view object was never prepared: let the
      // children process their form data the usual way.
      if (viewObjectAutoQuerySetting != null &&
          !viewObjectAutoQuerySetting &&
          !viewObject.isPreparedForExecution() )
      {
        return true;
      }

      // Loop through current rows, form the list of rows to process.
      Row[] rowList = viewObject.getAllRowsInRange();

      // Turn off row-level validation while the rows are processed.
      viewObject.setRowValidation(false);

      // Remember the initial (current) view object row.
      Row initialRow = viewObject.getCurrentRow();

      // Set semaphore on page to indicate we are in this particular loop for
      // processForm.
      setInContainerProcessFormData(pageContext);

      // Iterate over this row list, for each calling the indexed and named
      // children container routines.

      try 
      {
        // rowList was captured before the view object is moved to its first row. The loop then
        // sets each row explicitly, in rowList order.
        viewObject.first();
        for (int row = 0; (rowList != null) && (row < rowList.length); row++)
        {
          Row currentRow = null;
          try
          {
            currentRow = rowList[row];
          }
          catch (ArrayIndexOutOfBoundsException e)
          {
            currentRow = null;
          }
          // Set the view object referenced by the parent container to have this
          // new current row.
          if (currentRow != null)
          {
            viewObject.setCurrentRow(currentRow);

            // These parameters expose the row being processed and its index (0-based in rowList)
            // to the children. They are removed after each row.
            pageContext.putParameter("currentCVURow", currentRow);
            pageContext.putParameter("currentCVURowIndex", IntegerUtils.getInteger(row));

            processFormDataIndexedChildren(pageContext, component);
            processFormDataNamedChildren(pageContext, component);

            pageContext.removeParameter("currentCVURow");
            pageContext.removeParameter("currentCVURowIndex");
          }
        }
      }
      finally
      {
        // The nested finally turns row validation back on and clears the semaphore even if
        // restoring the initial row throws.
        try 
        {
            // Restore the view object's current row (changed during the routine)
            viewObject.setCurrentRow(initialRow);
        }
        finally
        {
          // Turn back on row validation at the view object (containers).
          viewObject.setRowValidation(true);
          
          // Reset semaphore indicating that we are done with this particular
          // loop.
          resetInContainerProcessFormData(pageContext);
        }
      }

      // Remove holder of the "current row".
      pageContext.removeParameter("currentCVURow");
      pageContext.removeParameter("currentCVURowIndex");

    // False tells processFormData not to call super.processFormData, because the children have
    // already processed their form data once per row.
    return false;
  }

  static boolean inContainerProcessFormData(OAPageContext pageContext)
  {
    // Only the exact value "Y" counts as being inside the per-row loop.
    return ( 
      (pageContext != null) && 
      ("Y".equals(pageContext.getTransactionTransientValue("_inCtnProcFormData"))));
  }

  static void setInContainerProcessFormData(OAPageContext pageContext)
  {
    if (pageContext != null)
      pageContext.putTransactionTransientValue("_inCtnProcFormData", "Y");
  }

  static void resetInContainerProcessFormData(OAPageContext pageContext)
  {
    if (pageContext != null)
      pageContext.removeTransactionTransientValue("_inCtnProcFormData");
  }
}
