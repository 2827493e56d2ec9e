/*
 * Builds and configures link beans. createWebBean makes a new OALinkBean and fills it from
 * metadata through setMetaDataProperties, or only names it from the namespace when there is no
 * metadata. It then binds the short description to the link text and, in portal or portlet
 * contexts, sets a target frame. setMetaDataProperties copies frame, children, view binding, icon,
 * popup, multi-tab and menu settings. processRequestAfterController adjusts rendering and popup
 * behaviour for touch devices before the base processing runs. The badge methods bind a badge
 * value to an Integer view attribute after checking that the view object exists.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;

public class OALinkHelper extends OAWebBeanDataAttributeHelper
{
  public static final String RCS_ID="$Header: OALinkHelper.java 120.13.12020000.12 2020/03/09 20:29:55 jdoe ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  // Records on the bean whether the sub tab item is rendered
  private static final AttributeKey OA_HIDE_SUBTAB =
                                                AttributeKey.getAttributeKey("OA_HIDE_SUBTAB");

  //default constructor
  public OALinkHelper()
  {
  }


  /**
   * creates an element and sets it's attributes.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String namespace)
  {
    OALinkBean linkBean = new OALinkBean();
    if(metaData != null)
    {
      // The metadata path also names the bean, through the super call in setMetaDataProperties;
      // without metadata only the UI node name is derived from the namespace.
      setMetaDataProperties(pageContext, linkBean, metaData, namespace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, linkBean, namespace);
    }

    // Set Bound value to the short description
    linkBean.setAttributeValue(SHORT_DESC_ATTR, new NodeAttributeBoundValue(linkBean, TEXT_ATTR));

    // For JRAD metadata the label, URL and warn-about-changes flag are copied straight onto the
    // bean; other metadata types leave these three attributes as the metadata pass set them.
    if (metaData != null && metaData.isJRADMetaData(pageContext))
    {
      linkBean.setAttributeValue(TEXT_ATTR, metaData.getLabel(pageContext));
      linkBean.setAttributeValue(DESTINATION_ATTR, metaData.getUrl(pageContext));
      linkBean.setAttributeValue(WARN_ABOUT_CHANGES, metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES));
    }

    // Any one of the four portal or portlet checks is enough, but only when the profile is "Y" in
    // any case; an unset profile fails equalsIgnoreCase, so no frame is forced. The casts require
    // the page context to be an OAPageContextImpl.
    if ( (pageContext.isPortal() ||
          pageContext.getParameter(Const.PORTAL_REDIRECT) != null ||
          ((OAPageContextImpl)pageContext).isPortletRenderModeShow() ||
          ((OAPageContextImpl)pageContext).isPortletRenderModeEdit())
        && "Y".equalsIgnoreCase(pageContext.getProfile("FND_PORTLET_LINK_NEWWINDOW_ENABLED")))
    {
      // This runs after setMetaDataProperties, so it replaces any target frame taken from
      // metadata.
      linkBean.setTargetFrame("ebsContentWindow");
    }

    return linkBean;
  }

  /**
   * initializes OALinkBean with default values. DataBoundValues are also set on
   * frequently changed attributes like destination, onclick, text.
   */
  public void initialize(OAWebBean webBean, String namespace)
  {
    // The base initialization runs first, then the destination, onclick and text values are
    // replaced by data-bound objects built on this link bean.
    super.initialize(webBean, namespace);

    OALinkBean linkBean = (OALinkBean)webBean;

    OADataBoundValueURL destination = new OADataBoundValueURL(linkBean);
    linkBean.setAttributeValue(DESTINATION_ATTR, destination);

    OADataBoundValueOnClick onClick = new OADataBoundValueOnClick(linkBean);
    linkBean.setAttributeValue(ON_CLICK_ATTR,onClick);

    OADataBoundValueLinkText linkText = new OADataBoundValueLinkText(linkBean);
    linkBean.setAttributeValue(TEXT_ATTR,linkText);
  }

  /**
   * initializes all known bean attrbutes with values from metadata.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                              OAWebBean webBean,
                                              OAWebBeanMetaData metaData, String namespace)
  {
    // Base properties are applied before the link-specific ones, which cast the bean to
    // OALinkBean.
    super.setMetaDataProperties(pageContext, webBean, metaData, namespace);

    OALinkBean linkBean = (OALinkBean)webBean;

    linkBean.setTargetFrame((String)metaData.getAttribute(pageContext, TARGET_FRAME_ATTR));

    // Child beans are created from metadata before the view binding and icon are set.
    addAkChildren(pageContext,webBean,metaData);

    linkBean.setViewAttributeName((String)metaData.getAttribute(pageContext, VIEW_ATTRIBUTE_NAME));
    linkBean.setViewUsageName((String)metaData.getAttribute(pageContext, VIEW_USAGE_NAME));
    linkBean.setIcon((String)metaData.getAttribute(pageContext,ICON_ATTR));

    /*
     *** Purpose: Hide RegionItem sub tab
    */
    Boolean shownSubTab = (webBean.isRendered() ? Boolean.TRUE : Boolean.FALSE);
    // The stored value is TRUE when the bean is rendered and FALSE otherwise.
    webBean.setAttributeValue(OA_HIDE_SUBTAB, shownSubTab);

    linkBean.setInvokeFunctionName(metaData.getInvokeFunctionName(pageContext));

    /*
    *** Purpose: Set the popup enabled flag from metadata
    */
    Boolean popupLink = (Boolean)metaData.getAttribute(pageContext, POPUP_ENABLED);
    // Stored even when the metadata has no value, in which case null is written.
    linkBean.setAttributeValue(POPUP_ENABLED, popupLink);

    /*
    *** Purpose: Get the popup ID and event to render the popup
    */
    String popupID = (String)metaData.getAttribute(pageContext, POPUP_ID);
    // The popup ID and render event are only written when present, so the bean keeps any existing
    // value otherwise.
    if(null != popupID)
    {
      linkBean.setAttributeValue(POPUP_ID, popupID);
    }

    String popupEvt = (String)metaData.getAttribute(pageContext, POPUP_RENDER_EVENT);
    if(null != popupEvt)
    {
      linkBean.setAttributeValue(POPUP_RENDER_EVENT, popupEvt);
    }

    /*
    ** Disables the multi tab feature in links if FND_MULTI_TAB_ENABLED profile option is set to N.
    */
    Boolean multiTabEnabled = (Boolean)metaData.getAttribute(pageContext, MULTI_TAB_ENABLED);
    // A null flag leaves the bean's default. Otherwise multi-tab is on only when the metadata says
    // TRUE and the profile is not "N". Example: metadata TRUE with profile "n" gives false;
    // metadata TRUE with the profile unset gives true.
    if (multiTabEnabled != null)
    {
      linkBean.setMultiTabEnabled(multiTabEnabled && !"N".equalsIgnoreCase(pageContext.getProfile("FND_MULTI_TAB_ENABLED")));
    }


    MDSContext mdsContext = pageContext.getMDSContext();
    // The MDS element is fetched on every call but is only read when a menu child exists.
    MElement metaElement  = metaData.getJRADMElement(mdsContext);

    // Menu children are read only from JRAD metadata; other metadata types attach no menu.
    MElementList menuMetaDataList = (metaData instanceof JRADWebBeanMetaData)
      ? ((JRADWebBeanMetaData)metaData).getChildrenMetaData(pageContext,MENU_ATTR) : null;

    // Menu handling runs only when the JRAD metadata lists at least one menu child.
    if(menuMetaDataList != null && menuMetaDataList.length() >= 1)
    {
      int length = menuMetaDataList.length();

      for (int i=0; i<length; i++)
      {
        MElement menuMetaData = menuMetaDataList.element(i);
      }

      // The menu list is read again from the MDS element. A null list ends the method, which is
      // already the last step.
      MElementList menuElementList = metaElement.getChildren(mdsContext,MENU_ATTR);
      OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();

      if (menuElementList == null)
       return;

      // Only the first menu element is used. Its local reference is mapped to an ID, which serves
      // as the namespace the factory uses to build the menu bean.
      MElement menuElement = menuElementList.element(0);
      String namespaceMenu = JRAD2AKMapper.getInstance().getIDFromRefname(pageContext,menuElement.getLocalRef(mdsContext));
      linkBean.setMenu(factory.createWebBean(pageContext, linkBean, namespaceMenu));
    }
  }

  /**
   * adds all the nodes in the metadata under child-ui-nodes-list to the webbean.
   */
  protected void addAkChildren(OAPageContext pageContext, OAWebBean bean, OAWebBeanMetaData metaData)
  {
    // A null children array adds nothing. Children whose UI node name is null are skipped, and the
    // rest are added in array order.
    OAWebBeanMetaData[] childrenMetaData = metaData.getWebBeanChildrenMetaData(pageContext);

    if(childrenMetaData == null)
      return;

    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    for(int i=0 ; i < childrenMetaData.length; i++ )
    {
      String namespace = childrenMetaData[i].getUINodeName(pageContext);

      if(namespace != null)
      {
        OAWebBean childBean = factory.createWebBean(pageContext,bean, namespace);
        bean.addIndexedChild(childBean);
      }
    }
  }


  /**
   * Hides form links on touch devices and sets up popup handling for the link.
   */

  protected void processRequestAfterController(OAPageContext pageContext, OAWebBean webBean)
  {
    // The bean is hidden when the destination is a form link on a touch device, whatever its popup
    // settings.
    OALinkBean linkBean = (OALinkBean)webBean;
    // form element tag is not a valid children inside A tag
    if (AgentUtils.isTouchDevice(pageContext) && OAFwkUtils.isFormLink(linkBean.getDestination()))
    {
      linkBean.setRendered(Boolean.FALSE);
    }

    // For hover popups on a touch device, a link with a non-empty destination or a primary client
    // action gets an onclick that calls onclick_IOS with the popup ID. A link with neither is
    // switched to click rendering. Non-hover popups with no destination get the no-op
    // "javascript:;" destination.
    if(linkBean.isPopupEnabled())
    {
      if("onHover".equals(linkBean.getPopupRenderEvent()))
      {
        if(AgentUtils.isTouchDevice(pageContext))
        {
          String destURL = linkBean.getDestination();
          Object eventData = linkBean.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
          if((null != destURL && !("".equals(destURL.toString()))) || (null != eventData))
          {
            String popupID = linkBean.getPopupID();
            webBean.setOnClick("return onclick_IOS(event,'"+popupID+"',this)");
          }
          else
          {
            linkBean.setPopupRenderEvent("onClick");
          }
        }
      }
      else
      {
        String dest = linkBean.getDestination();
        if(dest == null || "".equals(dest))
        {
          linkBean.setDestination("javascript:;");
        }
      }
    }

    // The base post-controller processing runs after all the link adjustments.
    super.processRequestAfterController(pageContext, webBean);
  }

  /**
   * Returns early unless both the badge view usage and the badge view attribute are set. Otherwise
   * it validates them, stores both names on the bean, binds the badge value to that view attribute
   * and turns the badge on.
   */
  private void setBadgeProperties(OAPageContext pageContext, OAWebBean webBean, OAWebBeanMetaData metaData, String namespace)
  {
    String viewUsageName = (String) metaData.getAttribute(pageContext, OAWebBeanConstants.BADGE_VIEW_USAGE_NAME);
    String viewAttributeName = (String) metaData.getAttribute(pageContext, OAWebBeanConstants.BADGE_VIEW_ATTRIBUTE_NAME);

    if (viewUsageName == null || viewAttributeName == null)
    {
      return;
    }

    validateBadgeProperties(pageContext, webBean, metaData, viewUsageName, viewAttributeName);
    webBean.setAttributeValue(BADGE_VIEW_USAGE_NAME, viewUsageName);
    webBean.setAttributeValue(BADGE_VIEW_ATTRIBUTE_NAME, viewAttributeName);

    StringBuffer attributeNameBuf = new StringBuffer("oa.");
    attributeNameBuf.append(viewUsageName);
    attributeNameBuf.append(".");
    attributeNameBuf.append(viewAttributeName);
    OADataBoundValueViewObject context = new OADataBoundValueViewObject(webBean, viewAttributeName, viewUsageName);
    webBean.setAttributeValue(OAWebBeanConstants.BADGE_VALUE, context);
    webBean.setAttributeValue(OAWebBeanConstants.BADGE_ENABLED, new Boolean(true));
  }

  /**
   * Validates the Badge properties set in jrad metedata
   */
  private void validateBadgeProperties(OAPageContext pageContext, OAWebBean webBean, OAWebBeanMetaData metaData, String viewUsageName, String viewAttributeName)
  {
    // The view object is looked up by usage name in the root application module. In developer mode
    // a missing view object or a null attribute name raises a developer exception.
    OAApplicationModule am = (OAApplicationModule) pageContext.getRootApplicationModule();
    OAViewObject searchVO = null;

    if (viewUsageName != null)
    {
      searchVO = (OAViewObject) am.findViewObject(viewUsageName);
    }

    if (searchVO == null && pageContext.isDeveloperMode())
    {
      // Throw the exception if:
      // * the Voname is not supplied in the Metadata
      // * OR we cannot find the View object in the application Module
      pageContext.raiseDeveloperException(
        new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND",
          new MessageToken[] {
            new MessageToken("VONAME", viewUsageName),
            new MessageToken("APPLICATION_MODULE", am.getDefFullName())}));
    }

    if (viewAttributeName == null && pageContext.isDeveloperMode())
    {
      // Throw the exception if the ViewAttribute is not supplied in the Metadata
      pageContext.raiseDeveloperException(
        new OAException("FND", "FND_VO_ATTR_IS_NULL",
          new MessageToken[] {
                          new MessageToken("VIEWUSAGE", viewUsageName),
                          new MessageToken("REGIONITEM",
                          webBean.getUINodeName())}));
    }

    // The badge attribute must be an Integer
    int attrIndex        = searchVO.getAttributeIndexOf(viewAttributeName);
    Class attrClass = null;

    // An index of -1 means the attribute was not found, and the type check is skipped. Otherwise
    // only a Java type whose string form is exactly "class java.lang.Integer" passes; any other
    // type raises FND_VO_ATTR_IS_NULL.
    if (attrIndex != -1)
    {
      attrClass = searchVO.getAttributeDef(attrIndex).getJavaType();

      if (!"class java.lang.Integer".equals(attrClass.toString()))
      {
        pageContext.raiseDeveloperException(
          new OAException("FND", "FND_VO_ATTR_IS_NULL",
            new MessageToken[] {
                          new MessageToken("VIEWUSAGE", viewUsageName),
                          new MessageToken("REGIONITEM",
                          webBean.getUINodeName())}));
      }
    }
  }
}
