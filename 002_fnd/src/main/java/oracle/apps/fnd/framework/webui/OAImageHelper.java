package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.jbo.domain.BlobDomain;

/**
 * Helper that creates and configures image beans.
 */
public class OAImageHelper extends OAWebBeanDataHelper
{
  /**
   * Version header string; the next line records it with VersionInfo when the class is
   * initialized.
   */
  public static final String RCS_ID="$Header: OAImageHelper.java 120.8.12020000.15 2020/08/03 12:19:13 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * The AttributeKey associated with the image height in metadata
   */
  private static final AttributeKey IMAGE_HEIGHT_ATTR =
                                    AttributeKey.getAttributeKey("imageHeight");

  /**
   * The AttributeKey associated with the image width in metadata
   */
  private static final AttributeKey IMAGE_WIDTH_ATTR =
                                AttributeKey.getAttributeKey("imageWidth");

  /**
   * Creates an image bean. With metadata, its properties come from setMetaDataProperties. Without
   * metadata, only a UI node name is created and set.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    // create the bean
    OAImageBean item = new OAImageBean();
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, item, metaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName (pageContext, item, uiNodeName);
    }

    // The warn about changes flag is only copied for JRAD metadata.
    if ((metaData != null) && metaData.isJRADMetaData(pageContext))
    {
      item.setAttributeValue(WARN_ABOUT_CHANGES,
                             metaData.getAttribute(pageContext,
                                                   WARN_ABOUT_CHANGES));
    }

    return item;
  }

  /*
   *  Binds the image source to the blob rendering page when the image has
   *  no source but is bound to a BlobDomain view attribute.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean bean)
  {
    super.processRequest(pageContext, bean);
    OAImageBean imageBean = (OAImageBean)bean;

    // Check to see if view attribute name was set for the image
    String viewUsageName = null;
    String vaName = null;
    String sourceValue = null;
    // A failure while reading leaves every value not yet read as null. A null source counts as "no
    // source" in the check below.
    try
    {
      vaName = imageBean.getViewAttributeName();
      viewUsageName = imageBean.getViewUsageName();
      sourceValue = imageBean.getSource();
    }
    catch (Exception e) { }

    // An explicit non-empty source always wins. The blob URL is bound only when there is no source
    // and both the view usage and the attribute names are present.
    if (((sourceValue == null) || sourceValue.equals("")) && (viewUsageName != null) && (vaName != null))
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // If the root application module has no view object of this usage name, the image is left
      // unchanged.
      OAViewObject vo = (OAViewObject)am.findViewObject(viewUsageName);
      if (vo != null)
      {
        Class type = vo.findAttributeDef(vaName).getJavaType();
        // This is true when the attribute type is BlobDomain or a supertype of it, so an attribute
        // declared as Object also qualifies.
        if (type.isAssignableFrom(BlobDomain.class))
        {
          // The URL ends in "rowIndex=" with no value; the row index bound value is appended at
          // render time. For usage EmpVO, attribute Photo and row 3, the result ends
          // "viewUsageName=EmpVO&viewAttrName=Photo&...&rowIndex=3".
          FixedBoundValue urlValue = new FixedBoundValue
          ("OARenderBlobContent.jsp?viewUsageName="+viewUsageName+"&viewAttrName="+vaName+"&amDefName="+am.getDefFullName()+"&transactionid="+pageContext.getTransactionId()+"&rowIndex=");

          ConcatBoundValue urlConcatValue;
          // Any construction failure surfaces as an OAException that carries only the original
          // message.
          try
          {
            urlConcatValue = new ConcatBoundValue(
              new BoundValue[] {urlValue, new OADataBoundValueRowIndex(bean)});
          }
          catch (Exception e)
          {
            throw new OAException(e.getMessage());
          }

          ((OAImageBean) bean).setAttributeValue(SOURCE_ATTR, urlConcatValue);
        }
      }
    }
  }

  /**
   * set access properties on this webbean based on the values
   * in the metaData and the uiNodeName
   */
  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean item, OAWebBeanMetaData metaData, String uiNodeName)
  {
    // The superclass sets the common properties first, and the image-specific ones below build on
    // them.
    super.setMetaDataProperties(pageContext, item, metaData, uiNodeName);

    OAImageBean imageItem = (OAImageBean)item;

    // now set the properties for this item
    // set the destination
    imageItem.setDestination(metaData.getUrl(pageContext));

    // set the invoke function name
    imageItem.setInvokeFunctionName(
                  metaData.getInvokeFunctionName(pageContext));

    // set the image name
    imageItem.setSource(metaData.getImageFileName(pageContext));

    // set the target frame
    String targetFrame =
          (String)metaData.getAttribute(pageContext, TARGET_FRAME_ATTR);
    // A missing target frame leaves the bean's current value in place.
    if (targetFrame != null)
      imageItem.setTargetFrame(targetFrame);

    // Set the view attribute Name for use for blob domain details
    String viewAttrName = metaData.getViewAttributeName(pageContext);
    if (viewAttrName != null)
      imageItem.setViewAttributeName(viewAttrName);

    // Set the Popup Properties
    Boolean popupEnabled      = (Boolean)metaData.getAttribute(
                                           pageContext,
                                           POPUP_ENABLED);
    // Unlike the popup ID and render event below, this is stored even when the metadata value is
    // null.
    imageItem.setAttributeValue(POPUP_ENABLED, popupEnabled);
    String popupId       = (String)metaData.getAttribute(
                                           pageContext,
                                           POPUP_ID);
    if (popupId != null)
      imageItem.setAttributeValue(POPUP_ID, popupId);

    String popupRenderEvent = (String)metaData.getAttribute(
                                           pageContext,
                                           POPUP_RENDER_EVENT);
    if (popupRenderEvent != null)
      imageItem.setAttributeValue(POPUP_RENDER_EVENT, popupRenderEvent);
      
    // set the height
    String imageHeight = (String)metaData.getAttribute(
                                           pageContext,
                                           IMAGE_HEIGHT_ATTR);
    // Height and width are always passed through, null when the metadata has no value.
    imageItem.setHeight(imageHeight);

    // set the width
    String imageWidth = (String)metaData.getAttribute(
                                           pageContext,
                                           IMAGE_WIDTH_ATTR);
    imageItem.setWidth(imageWidth);

    // if shortDesc is decoration, set shortdesc to empty
    String shortDesc = (String)metaData.getAttribute(pageContext, SHORT_DESC_ATTR);
    // The match is case-sensitive, so only the exact text "DECORATION" is blanked; any other text,
    // such as "decoration", is kept as the description.
    if ((shortDesc != null) && (shortDesc.equals("DECORATION")))
    {
      imageItem.setShortDesc("");
    }

    // now process any contextual menus
    MDSContext mdsContext    = pageContext.getMDSContext();
    MElement possibleUpdate = metaData.getJRADMElement(mdsContext);
    // Menus are read only from JRADWebBeanMetaData; any other metadata type creates no menu.
    if (!(metaData instanceof JRADWebBeanMetaData))
      return;
    JRADWebBeanMetaData jradData = (JRADWebBeanMetaData)metaData;
    MElementList menu = jradData.getChildrenMetaData(pageContext, MENU_ATTR);
    // With no menu children in the metadata, no menu bean is created.
    if ((menu == null) || (menu.length() < 1))
      return;

    // walk the collection of menu elements
    for (int i=0, ismax = menu.length(); i < ismax; i++)
    {
      menu.element(i);
    }

    // get the menu children of the JRAD element
    MElementList menuMetaData =
           possibleUpdate.getChildren(mdsContext, MENU_ATTR);
    // The factory must be an OAWebBeanFactoryImpl for this cast to succeed.
    OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();

    // only the first child menu is used
    if (menuMetaData == null) return;
    MElement menuMetaData1 = menuMetaData.element(0);
    String ref = menuMetaData1.getLocalRef(mdsContext);

    // now create the menu
    OAWebBean subBean = factory.createWebBean(pageContext,
                                             imageItem,
                                             JRAD2AKMapper.getInstance().getIDFromRefname(pageContext, ref));

    // The menu is created as a child of the image, using the ID mapped from the element's local
    // reference.
    imageItem.setMenu(subBean);
  }

  /*
   * This method gets called by the Bean Factory initialize method
   */
  public void initialize(OAWebBean imageItem, String identifier)
  {
   // do the super call to initialize the rest of the node with the identifier
   super.initialize(imageItem, identifier);

   // The superclass initialize must run before the bound values below are built.
   final OAImageBean bean = (OAImageBean) imageItem;

   // set the default bound values
   // since the data bound values require the uid of the item
   // they are constructed from within this class

   OADataBoundValueURL destValue = new OADataBoundValueURL(bean);
   bean.setAttributeValue(DESTINATION_ATTR, destValue);

   OADataBoundValueURL sourceValue = new OADataBoundValueURL(bean,
                                             OAWebBeanConstants.RAW_SOURCE_KEY);
   // processRequest replaces this default source binding with the blob URL when there is no source
   // and the bean is bound to a BlobDomain attribute.
   bean.setAttributeValue(SOURCE_ATTR, sourceValue);

   OADataBoundValueOnClick clickValue = new OADataBoundValueOnClick(bean);
   bean.setAttributeValue(ON_CLICK_ATTR, clickValue);

   OABoundValueRendered renderedValue = new OABoundValueRendered(bean);
   bean.setAttributeValue(RENDERED_ATTR, renderedValue);

  }

  protected void processRequestAfterController(OAPageContext pageContext, OAWebBean item)
  {
    // set the resolved prompt value on the bean
    String prompt = (String)item.getAttributeValue(pageContext.getRenderingContext(), PROMPT_ATTR);
    // Stores the prompt as it resolves now, so later reads get this fixed string rather than
    // re-evaluating a bound value.
    item.setAttributeValue(PROMPT_ATTR, (String)prompt);

    OAImageBean imageBean = (OAImageBean)item;
    String destination = imageBean.getDestination();
    // This check runs before the touch-device step below. An onHover popup that is switched to
    // onClick there receives "#dummyAnchor" in that step.
    if(imageBean.isPopupEnabled() && "onClick".equals(imageBean.getPopupRenderEvent()) &&
        ((destination == null) || ("".equals(destination))))
    {
      // onClick popups need an anchor destination
      imageBean.setDestination("#dummyAnchor");
    }

    if(imageBean.isPopupEnabled() && "onHover".equals(imageBean.getPopupRenderEvent()) && AgentUtils.isTouchDevice(pageContext))
    {
      // On touch devices an onHover popup is opened from an onClick script
      // when the image has a destination link or a primary client action.
      String destLink   = imageBean.getDestination();
      Object cAction  = imageBean.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
      // An empty destination counts as none, while any non-null primary client action qualifies.
      if( ((null != destLink) && !("".equals(destLink.toString())))  || (null != cAction))
      {
        //Setting the popupId
        String popupId = imageBean.getPopupID();
        // For popup ID "p1" this gives "return onclick_IOS(event,'p1',this)". A null ID yields the
        // text 'null'.
        String onClickScript  = "return onclick_IOS(event,'"+popupId+"',this)";
        item.setOnClick(onClickScript);
      }
      else
      {
        // otherwise render the onHover popup as an onClick popup
        imageBean.setPopupRenderEvent("onClick");
        // onClick popups need an anchor destination
        imageBean.setDestination("#dummyAnchor");
      }
    }
    // The superclass runs last, so it sees the destination, onClick and render event as adjusted
    // above.
    super.processRequestAfterController(pageContext, item);
  }

  private void setBadgeProperties(OAPageContext pageContext,
                                 OAWebBean webBean,
                                 OAWebBeanMetaData metaData,
                                 String identifier)
  {
    String badgeViewUsage      = (String)metaData.getAttribute(
                                        pageContext,
                                        OAWebBeanConstants.BADGE_VIEW_USAGE_NAME);
    String badgeViewAttribute  = (String)metaData.getAttribute(
                                        pageContext,
                                        OAWebBeanConstants.BADGE_VIEW_ATTRIBUTE_NAME);
    // Badge attributes are set only when both the view usage and the attribute names are present;
    // otherwise the bean is left unchanged.
    if(badgeViewUsage != null && badgeViewAttribute != null)
    {
      // Validation runs before any badge attribute is stored on the bean.
      validateBadgeProperties(pageContext, webBean, metaData, badgeViewUsage, badgeViewAttribute);
      webBean.setAttributeValue(BADGE_VIEW_USAGE_NAME, badgeViewUsage);
      webBean.setAttributeValue(BADGE_VIEW_ATTRIBUTE_NAME, badgeViewAttribute);

      // Build the transient form value name.
      final StringBuffer badgeValueName = new StringBuffer("oa.");
      badgeValueName.append(badgeViewUsage);
      badgeValueName.append(".");
      badgeValueName.append(badgeViewAttribute);

      OADataBoundValueViewObject dbv =
      new OADataBoundValueViewObject(webBean, badgeViewAttribute, badgeViewUsage);
      webBean.setAttributeValue(BADGE_VALUE, dbv);
      webBean.setAttributeValue(BADGE_ENABLED, new Boolean(true));
    }
  }

  private void validateBadgeProperties(OAPageContext pageContext,
                                    OAWebBean webBean,
                                    OAWebBeanMetaData metaData,
                                    String usageName, String attrName)
  {
    OAApplicationModule am = pageContext.getRootApplicationModule();
    OAViewObject vo = null;
    if (usageName != null)
     vo = (OAViewObject)am.findViewObject(usageName);

    // The two checks here raise only in developer mode.
    if(vo == null && pageContext.isDeveloperMode())
    {
      MessageToken[] tokens = { new MessageToken("VONAME",usageName),
                            new MessageToken("APPLICATION_MODULE",am.getDefFullName())};
      pageContext.raiseDeveloperException(
        new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", tokens));
    }

    if(attrName == null && pageContext.isDeveloperMode())
    {
      MessageToken[] tokens = { new MessageToken("VIEWUSAGE",usageName),
                            new MessageToken("REGIONITEM",webBean.getUINodeName())};
      pageContext.raiseDeveloperException(
        new OAException("FND", "FND_VO_ATTR_IS_NULL", tokens));
    }

    // find attribute index
    int attrIdx = vo.getAttributeIndexOf(attrName);
    // the badge attribute must be an Integer
    if(attrIdx != -1)
    {
      // The type is compared by its Class.toString() text, so only java.lang.Integer passes. An
      // unknown attribute (index -1) skips this check.
      String returnType = vo.getAttributeDef(attrIdx).getJavaType().toString();
      if(!"class java.lang.Integer".equals(returnType))
      {
        MessageToken[] tokens = { new MessageToken("VIEWUSAGE",usageName),
                              new MessageToken("REGIONITEM",webBean.getUINodeName())};
        // This error is raised regardless of developer mode.
        pageContext.raiseDeveloperException(
            new OAException("FND", "FND_VO_ATTR_IS_NULL", tokens));
      }
    }
  }


};
