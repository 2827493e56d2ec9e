/*
 * Stands in for a renderer and delays its lookup. The constructor stores a look and feel plus a
 * namespace and name, and getRenderer fetches the real renderer from the look and feel's renderer
 * manager on first use and caches it. render and getNodeRole delegate to that renderer. The
 * protected helpers change the rendering context's form encoder only when it is an OAFormEncoder,
 * and resetSecurityMode clears the mode that setSecurityMode stored.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.NodeRole;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RoledRenderer;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.LookAndFeel;

class OARendererProxy implements RoledRenderer
{
  public static final String RCS_ID=
    "$Header: OARendererProxy.java 120.2 2006/08/01 20:15:04 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * componentType becomes the lookup namespace and rendererType the renderer name.
   */
  OARendererProxy(
                 LookAndFeel laf,
                 String componentType,
                 String rendererType)
  {
    mLAF =  laf;
    mNameSpace = componentType;
    mName =  rendererType;
  }

  // the renderer is looked up lazily on first use
  protected Renderer getRenderer()
  {
    // While the lookup gives null, the field stays null and the manager is asked again on the next
    // call.
    if(mRenderer == null)
    {
      mRenderer = mLAF.getRendererManager().getRenderer(mNameSpace,mName);
    }
    
    return mRenderer;
  }

  public void render(RenderingContext context, UINode node) throws IOException
  {
    getRenderer().render(context,node);
  }

  protected void setSecurityMode(RenderingContext context, UINode node)
  {
    FormEncoder encoder = context.getFormEncoder();
    // Encoders of any other type, or a null encoder, are left unchanged.
    if (encoder!=null && 
        (encoder instanceof OAFormEncoder))
    {
       // The mode comes from the node's SECURITY_MODE attribute and may be null.
       Object securityMode =
           node.getAttributeValue(context,OAWebBeanConstants.SECURITY_MODE);
       ((OAFormEncoder)encoder).setSecurityMode(securityMode);
    }
  }
  
  protected void resetSecurityMode(RenderingContext context)
  {
    FormEncoder encoder = context.getFormEncoder();
    if (encoder!=null && 
        (encoder instanceof OAFormEncoder))
    {
       ((OAFormEncoder)encoder).setSecurityMode(null);
    }
  }

  protected void setEncoderMode(RenderingContext context, int mode)
  {
    FormEncoder encoder = context.getFormEncoder();
    if (encoder!=null && 
        (encoder instanceof OAFormEncoder))
    {
       ((OAFormEncoder)encoder).setEncoderMode(mode);
    }
  }

  public NodeRole getNodeRole( RenderingContext context, UINode node )
  {
    Renderer renderer = getRenderer();
    // A delegate without roles makes this proxy report UNKNOWN_ROLE.
    if ( renderer instanceof RoledRenderer )
    {
      return ( (RoledRenderer)renderer ).getNodeRole( context, node );
    }    
    return UIConstants.UNKNOWN_ROLE;
  }


  /**
   * Null until getRenderer first succeeds.
   */
  private Renderer mRenderer;
  private LookAndFeel mLAF;
  private String mNameSpace;
  private String mName;
}
