/*
 * Renders formValue nodes of the UIX namespace. When the form encoder is an OAFormEncoder, the
 * inherited rendering is wrapped: the security mode and encoder mode 1 are set first, then undone
 * in reverse order afterwards, so later nodes see the earlier state.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.LookAndFeel;

/**
 * Handles <formValue>
 *
 */
class OAFormValueRendererProxy extends OARendererProxy
{
  public static final String RCS_ID =
    "$Header: OAFormValueRendererProxy.java 120.2 2006/08/01 20:10:52 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  OAFormValueRendererProxy(LookAndFeel laf)
  {
    super(laf, "http://xmlns.oracle.com/uix/ui", "formValue");
  }

  public void render(RenderingContext arg, UINode node)
    throws IOException
  {
    FormEncoder feb = arg.getFormEncoder();
    // With no encoder, or any other encoder type, the node renders with no set-up at all.
    if ( feb != null && feb instanceof OAFormEncoder )
    {
      setSecurityMode(arg, node);
      setEncoderMode(arg, 1);
      super.render(arg, node);
      setEncoderMode(arg, 0);
      resetSecurityMode(arg);
    }
    else
    {
      super.render(arg, node);
    }
  }
}
