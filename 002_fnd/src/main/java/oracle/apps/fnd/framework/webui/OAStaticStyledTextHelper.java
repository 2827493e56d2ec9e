package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.UIConstants;

public class OAStaticStyledTextHelper extends OALabelHelper
{
  /**
   * Whichever path runs, the bean ID is then forced to equal the UI node name, so the ID follows
   * the metadata name or the generated one.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {

    OAWebBean bean = new OAStaticStyledTextBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData,name);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }

    // _warnAboutChanges is only taken from the JRAD metadata.
    if (metaData != null && metaData.isJRADMetaData(pageContext))
    {
      bean.setAttributeValue(WARN_ABOUT_CHANGES,
                           metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES));
    }
    // Use the UI node name as the bean ID.
    bean.setID(bean.getUINodeName());

    // Set the TARGET_FRAME_ATTR to "ebsContentWindow" for all Static Text which is used to render link
    // when rendered in Portal or in portlet render mode.
  if( (pageContext.isPortal() || pageContext.getParameter(Const.PORTAL_REDIRECT) != null
     || ((OAPageContextImpl)pageContext).isPortletRenderModeShow() || ((OAPageContextImpl)pageContext).isPortletRenderModeEdit())
       && ("Y".equalsIgnoreCase(pageContext.getProfile("FND_PORTLET_LINK_NEWWINDOW_ENABLED")))){
   // Only applies in portal, portal redirect, or portlet show or edit mode, and only when the
   // profile is "Y" in any case. The casts require an OAPageContextImpl.
   bean.setAttributeValue(UIConstants.TARGET_FRAME_ATTR, "ebsContentWindow");
  }

    return bean;
  }

  public static final String RCS_ID=
    "$Header: OAStaticStyledTextHelper.java 120.4 2010/02/23 09:04:07 devthree ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
