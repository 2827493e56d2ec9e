package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.NodeUtils;
import oracle.jbo.AttributeDef;

/**
 * Strategy to rendering a Button.
 * OAButtonHelper is helper class for rendering for OAButton class.
 */
public class OAButtonHelper extends OAWebBeanDataHelper
{
  public static final String RCS_ID = 
    "$Header: OAButtonHelper.java 120.7.12020000.8 2015/05/04 16:27:25 devuser1 ship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui");

  @Override
  protected OAWebBean createWebBean
    (
      OAPageContext pageContext, 
      OAWebBeanMetaData metaData,
      String nameSpace
    )
  {
    OAWebBean webBean = new OAButtonBean();
    
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);
    }
    
    // Copy the warn-about-changes setting from the JRAD metadata.
    if (metaData != null && metaData.isJRADMetaData(pageContext))
    {
      webBean.setAttributeValue(WARN_ABOUT_CHANGES,
          metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES));
    }
    
    return webBean;
  }

  /**
   * Sets any attributes on OAButtonBean based on its metadata.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected void setMetaDataProperties
    (
      OAPageContext pageContext, 
      OAWebBean webBean, 
      OAWebBeanMetaData metaData,
      String nameSpace
    )
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    
    OAButtonBean button = (OAButtonBean)webBean;
    
    String text = metaData.getLabel(pageContext);

    button.setText(text);

    String url = metaData.getUrl(pageContext);

    button.setDestination(url);

    String functionName = metaData.getInvokeFunctionName(pageContext);

    button.setInvokeFunctionName(functionName);

    String targetFrame = 
      (String)metaData.getAttribute(pageContext, TARGET_FRAME_ATTR);

    button.setTargetFrame(targetFrame);

    Object disabled = 
      metaData.getAttribute(pageContext, DISABLED_ATTR);
    
    // JRAD instances may hold an expression for disabled, so it is resolved to a Boolean here;
    // other metadata is copied as is.
    if(metaData.isJRADInstance())
    {
      button.setAttributeValue(DISABLED_ATTR,
        OAExpressionUtils.handleExpression(pageContext, webBean, 
                              disabled, DISABLED_ATTR, Boolean.class));
    }
    else
    {
      button.setAttributeValue(DISABLED_ATTR, disabled);
    }
    
    Boolean popupEnabled = 
      (Boolean)metaData.getAttribute(pageContext, POPUP_ENABLED);
    
    button.setAttributeValue(POPUP_ENABLED, popupEnabled);

    String popupID = 
      (String)metaData.getAttribute(pageContext, POPUP_ID);

    // Popup ID, render event and icon settings are set only when present, so a null never
    // overwrites a bean default.
    if (popupID != null)
    {
      button.setAttributeValue(POPUP_ID, popupID);
    }

    String popupRenderEvent = 
      (String)metaData.getAttribute(pageContext, POPUP_RENDER_EVENT);

    if (popupRenderEvent != null)
    {
      button.setAttributeValue(POPUP_RENDER_EVENT, popupRenderEvent);
    }

    // metaData might not have Icon attributes.
    String iconLocation = 
      (String)metaData.getAttribute(pageContext, ICON_POSITION_ATTR);

    if (iconLocation != null)
    {
      button.setAttributeValue(ICON_POSITION_ATTR, iconLocation);
    }  

    String icon = 
      (String)metaData.getAttribute(pageContext, ICON_ATTR);

    if (icon != null)
    {
      button.setAttributeValue(ICON_ATTR, icon);
    }
      
    MDSContext mdsContext = pageContext.getMDSContext();
    
    // The menu is read from the JRADMElement
    MElement rawMetaData = metaData.getJRADMElement(mdsContext);
 
    MElementList menuList = (metaData instanceof JRADWebBeanMetaData) ?
      ((JRADWebBeanMetaData)metaData).getChildrenMetaData(pageContext, MENU_ATTR) : null;

    // No menu children means no menu is created, and the icon and popup settings above still stay
    // on the button.
    if ((menuList == null) || (menuList.length() < 1))
    {
      return;
    }
    
    final int mSize = menuList.length();
    
    for( int i =0 ; i < mSize; i++ )
    {
      menuList.element(i);
    }

    OAWebBeanFactoryImpl webBeanFactory = 
      (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();

    MElementList rawMenuList =
      rawMetaData.getChildren(mdsContext, MENU_ATTR);

    // Return if no RawElement found
    if ( rawMenuList == null )
    {
      return;
    }
    
    // Only the first raw menu child is used; any further menu children are ignored.
    MElement rawmenu  = rawMenuList.element(0);

    // resolve the menu's ref name to a web bean id and create the menu
    String resolved_id = 
      JRAD2AKMapper.getInstance().getIDFromRefname
              (pageContext, rawmenu.getLocalRef(mdsContext));

    button.setMenu(webBeanFactory.createWebBean(pageContext, button, resolved_id));
  }
  
  @Override
  public void initialize
    (
      OAWebBean bean,
      String id
    )
  {
    super.initialize(bean, id);
    
    // The destination is a bound value, so the URL is resolved from the bean's data at render
    // time, not fixed here.
    OADataBoundValueURL destinationVal = 
      new OADataBoundValueURL((OAWebBeanData)bean);

    bean.setAttributeValue(DESTINATION_ATTR, destinationVal);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected void processRequestAfterController
    (
      OAPageContext pageContext,
      OAWebBean webBean
    )
  {
    /**
     * If the button is inside a table, its text and access key must have
     * been set by the renderer. Therefore no need to do it again in here.
     * So check if it has a parent whose type is OAWebBeanTable. If yes, then
     * not do proceed.
     */
    
    OARenderingContext arc = pageContext.getRenderingContext();
    
    // Inside a table the renderer already set text and access key, so they are set here only for
    // buttons outside any table.
    if (OAWebBeanUtils.findParentByType(webBean, null,  OAWebBeanTable.class) == null)
    {
      NodeUtils.setTextAndAccessKey(webBean,
              (String)webBean.getAttributeValue(arc, TEXT_ATTR));
    }
    // Text and access key are set before the parent's processing runs.
    super.processRequestAfterController(pageContext, webBean);
  }
    
  // Sets the badge properties from the badge view usage name and
  // badge view attribute name
  private void setBadgeProperties
    (
      OAPageContext pageContext, 
      OAWebBean webBean, 
      OAWebBeanMetaData metaData,
      String nameSpace
    ) 
  {    
    // get Badge View Usage Name                                                                                                                  
    String badgeViewUsageName = 
             (String) metaData.getAttribute(pageContext,OAWebBeanConstants.BADGE_VIEW_USAGE_NAME) ;

    // get Badge View Attribute Name 
    String badgeViewAttributeName =
             (String) metaData.getAttribute(pageContext,OAWebBeanConstants.BADGE_VIEW_ATTRIBUTE_NAME);     
     
    if ( (badgeViewUsageName != null) && (badgeViewAttributeName != null))
    {     
      // validate the Badge Properties                                                                                                             
      validateBadgeProperties (pageContext, webBean, metaData, badgeViewUsageName,                                                               
                               badgeViewAttributeName);

      // Set badge View usage name & Badge View Attribute name as OAWebBeanAttributes in the bean  
      webBean.setAttributeValue(BADGE_VIEW_USAGE_NAME,badgeViewUsageName);                       
      webBean.setAttributeValue(BADGE_VIEW_ATTRIBUTE_NAME,badgeViewAttributeName);
    
      // Set boundvalue->ADB contextAttributeName                                                                                                  
      StringBuffer boundValueADBContext = new StringBuffer("oa.");     
      boundValueADBContext.append(badgeViewUsageName);
      boundValueADBContext.append(".");
      boundValueADBContext.append(badgeViewAttributeName);                                                          

      OADataBoundValueViewObject badgeValueBoundValue = new OADataBoundValueViewObject (webBean, 
                                                                              badgeViewAttributeName, badgeViewUsageName);
      webBean.setAttributeValue(BADGE_VALUE,badgeValueBoundValue);
      webBean.setAttributeValue(BADGE_ENABLED, new Boolean(true));
    }
  }

  // Validation for the Badge View Usage name & Badge View Attribute name
  private void validateBadgeProperties
    (
      OAPageContext pageContext, 
      OAWebBean webBean, 
      OAWebBeanMetaData metaData,
      String badgeViewUsageName,
      String badgeViewAttributeName
    ) 
  {     
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();    
    OAViewObject vo = null;
    if (badgeViewUsageName != null)
    {
       vo = (OAViewObject) rootAM.findViewObject(badgeViewUsageName);
    }

    if ((vo == null) && 
        pageContext.isDeveloperMode())
    {
      MessageToken[] tokens = {new MessageToken("VONAME",badgeViewUsageName),
                               new MessageToken("APPLICATION_MODULE",rootAM.getDefFullName())};
      OAException oaException = new OAException("FND","FND_VIEWOBJECT_NOT_FOUND", tokens);
      pageContext.raiseDeveloperException(oaException);
    }

    // the attribute name is required
    if ((badgeViewAttributeName == null) && 
        pageContext.isDeveloperMode())
    {
      MessageToken[] tokens = {new MessageToken("VIEWUSAGE",badgeViewUsageName),
                               new MessageToken("REGIONITEM",webBean.getUINodeName())};
      OAException oaException = new OAException("FND","FND_VO_ATTR_IS_NULL",tokens);
      pageContext.raiseDeveloperException(oaException);
    }

    // Now make sure that the Attribute exists in the VO as well
    // Get Index returns -1 if not found
    int index = vo.getAttributeIndexOf(badgeViewAttributeName);                                                                                

    if (index == -1)
    {
      // not found but the VO is valid.
      return ;
    }

    // The badge attribute must be an Integer
    AttributeDef attrDef = vo.getAttributeDef(index);

    // Get the JavaType (usually the class name). 
    @SuppressWarnings("rawtypes")
    Class attrDefJavaType = attrDef.getJavaType();

    if (!("class java.lang.Integer".equals(attrDefJavaType.toString())))
    {
      MessageToken[] tokens = {new MessageToken("VIEWUSAGE",badgeViewUsageName),
                               new MessageToken("REGIONITEM",webBean.getUINodeName())};
      OAException oaException = new OAException("FND","FND_VO_ATTR_IS_NULL",tokens);
      pageContext.raiseDeveloperException(oaException);
    }                                         
  }
  
} // end class
