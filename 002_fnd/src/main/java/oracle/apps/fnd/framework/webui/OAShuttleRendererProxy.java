package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.LookAndFeel;

/**
 * Shuttle renderer proxy that marks the OAFormEncoder as being inside
 * a shuttle while the shuttle is rendered.
 * @see OARendererProxy
 */
class OAShuttleRendererProxy extends OARendererProxy
{
  public static final String RCS_ID=
    "$Header: OAShuttleRendererProxy.java 120.2 2006/08/01 20:16:05 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  OAShuttleRendererProxy(LookAndFeel lnf)
  {
    // Proxies the "shuttle" element of the UIX ui namespace.
    super(lnf, "http://xmlns.oracle.com/uix/ui", "shuttle");
  }

  /**
   * Render the ShuttleNode to the response.
   * @param context RenderingContext used to render the node.
   * @param node UINode to render.
   * @throws IOException Thrown from underlying Writer methods.
   */
  public void render(RenderingContext context, UINode node)
    throws IOException
  {
    FormEncoder encoder = context.getFormEncoder();
    // Only an OAFormEncoder is flagged; any other encoder renders the shuttle unchanged.
    if (encoder != null && encoder instanceof OAFormEncoder)
    {
      OAFormEncoder oaEncoder = (OAFormEncoder)encoder;
      // The flag is on only while super.render runs, so encoding outside the shuttle is not
      // affected.
      oaEncoder.setInShuttle(true);
      super.render(context, node);
      oaEncoder.setInShuttle(false);
    }
    else
    {
      super.render(context, node);
    }
  }
   
  

  
}
