/*
 * Bean for one flexible content item, created in the portal namespace with local name
 * "flexibleContent". It adds accessors for a description, remove and create-item URIs and a
 * flexible layout reference, with the static getters returning an empty string when a value is
 * missing. On each render it reads the render mode from the rendering context and returns a new
 * design-time or run-time renderer.
 */
package oracle.apps.fnd.framework.configpage.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.configpage.PortalUIConstants;
import oracle.apps.fnd.framework.configpage.renderer.FlexibleContentRenderer;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class FlexibleContentBean extends BasePortalUIBean
{
  public static final String RCS_ID=
"$Header: FlexibleContentBean.java 120.1 2010/10/27 10:42:05 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.beans");

  /**
   * Fixed namespace and local name with a null id.
   */
  public FlexibleContentBean()
  {
    super(PortalUIConstants.PORTAL_NAMESPACE,"flexibleContent",null);
  }

  /**
   * Returns null when unset; the static overload returns an empty string instead.
   */
  public final String getDescription() 
  {
    return (String)getAttributeValue(FlexibleContentConstants.DESCRIPTION_ATTR);
  }

  public static String getDescription(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context, FlexibleContentConstants.DESCRIPTION_ATTR);
    return (value == null) ? "": (String)value; 
  }

  public static String getRemoveURI(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context,FlexibleContentConstants.REMOVE_URI_ATTR);
    return (value == null) ? "": (String)value;     

  }

  public void setFlexibleLayoutRef(String flexibleLayoutRef)
  {
    setAttributeValue(FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR,
                             flexibleLayoutRef);
  }

  public String getFlexibleLayoutRef()
  {
    return (String)getAttributeValue(FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR);
  }
  
  public static String getCreateItemURI(RenderingContext context, UINode node)
  {
    Object value = node.getAttributeValue(context,FlexibleContentConstants.CREATE_ITEM_URI_ATTR);
    return (value == null) ? "": (String)value;     

  }
  
  /**
   * Builds a new renderer on every call. A missing RENDER_MODE property counts as run time. Either
   * design-time value gives the renderer from the dt package, and any other string, including an
   * unrecognized one, gives the run-time FlexibleContentRenderer.
   */
  public Renderer getRenderer(
        RenderingContext context,
        UINode node
        )
      {
        Object value = context.getProperty(PortalUIConstants.PORTAL_NAMESPACE,
                                           PortalUIConstants.RENDER_MODE);
        // The value is cast to String, so a property of another type throws ClassCastException;
        // the later trim means " renderModeLayoutDesignTime " still selects design time.
        String renderMode = (value == null) ? PortalUIConstants.RENDER_MODE_RUN_TIME : (String) value;

        // Design-time modes use the design-time renderer.
        if(PortalUIConstants.RENDER_MODE_LAYOUT_DESIGN_TIME.equals(renderMode.trim()) ||
           PortalUIConstants.RENDER_MODE_CONTENT_DESIGN_TIME.equals(renderMode.trim()))
        {
          return new oracle.apps.fnd.framework.configpage.renderer.dt.FlexibleContentRenderer();
        }
                
        return new FlexibleContentRenderer();
      }
}
