package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpringboardBean;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 *  Basic helper for the springboard container.
 *  This component does not provide persistence of any changes.
 *  In other words, any changes done to the personalized view of the springboard by the user
 *  will *not* show up for any other user.  The owner of the component must listen to events
 *  coming from the component and persist those changes as appropriate.
 */
public class OASpringboardHelper extends OAWebBeanContainerHelper
{
  /**
   * Metadata or the generated name is applied first. IS_SIMPLE_HOMEPAGE is then always set as a
   * Boolean, so renderers never see it missing.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAWebBean bean = new OASpringboardBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData,name);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }
	// The match ignores case. A missing parameter or any value other than "YES" gives false. The
	// cast expects the parameter to be a String.
	if("YES".equalsIgnoreCase(pageContext.getParameter("IS_SIMPLE_HOMEPAGE")))
    {
   	bean.setAttributeValue("IS_SIMPLE_HOMEPAGE",Boolean.valueOf(true));
	}
	 else
    {
   	bean.setAttributeValue("IS_SIMPLE_HOMEPAGE",Boolean.valueOf(false));
	}
    return bean;
  }


  /**
   * Get the Renderer for the component.
   */
  public Renderer getRenderer(RenderingContext context, UINode bean)
  {
    // Looks up the renderer registered as "springboard" in the bean's own namespace.
    return context.getRendererManager().getRenderer(bean.getNamespaceURI(), "springboard");
  }

  public static final String RCS_ID =
    "$Header: OASpringboardHelper.java 120.0.12020000.11 2015/12/14 09:11:42 devone noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
