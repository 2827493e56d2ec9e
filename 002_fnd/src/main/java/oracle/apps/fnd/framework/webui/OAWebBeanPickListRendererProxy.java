package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.LookAndFeel;

/**
 * OAWebBeanPickListRendererProxy is a proxy class for rendering of
 * pickLists.
 *
 * When an OAFormEncoder is in use, the security mode and a dedicated
 * encoder mode are set around the rendering of the pickList.
 */
class OAWebBeanPickListRendererProxy extends OARendererProxy
{
  OAWebBeanPickListRendererProxy(LookAndFeel lnf,
                                 String        localName)

  {
    // The namespace is fixed, so instances differ only by local name.
    super(lnf, "http://xmlns.oracle.com/uix/ui", localName);

  }
  /**
   * Renders a node.
   * @param context the current rendering context
   * @param node the node currently being rendered
   */
  //Sets the security and encoder modes around the parent's render()
  //when the form encoder is an OAFormEncoder
  public void render(RenderingContext context,
                               UINode            node) throws IOException
  {
    FormEncoder encoder = context.getFormEncoder();

    //if we have an OAFormEncoder
    if ((encoder != null) && (encoder instanceof OAFormEncoder))
    {
      //render a sub-tree
      setSecurityMode(context, node);
      // The security mode is set first and the encoder mode second. The resets below undo them in
      // reverse order.
      setEncoderMode(context, 3);
      super.render(context, node);

      // Encoder mode goes back to 0 so that later nodes sharing this context are not encoded in
      // pickList mode.
      setEncoderMode(context, 0);
      resetSecurityMode(context);
    }
    else
    {
      // Other encoders render with no mode changes.
      super.render(context, node);
    }
  }

  public static final String RCS_ID =
    "$Header: OAWebBeanPickListRendererProxy.java 120.2 2006/08/01 20:31:56 opsuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


}
