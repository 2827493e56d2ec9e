/*
 * Renders UIX colorField nodes through the base renderer proxy. When the rendering context's form
 * encoder is an OAFormEncoder, it marks that encoder as inside a color field while the node
 * renders and clears the mark afterwards, so encoding done during that render can tell it is
 * within a color field.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.LookAndFeel;

class OAColorFieldRendererProxy extends OARendererProxy
{
  OAColorFieldRendererProxy(LookAndFeel lookAndFeel)
  {
    super(lookAndFeel, "http://xmlns.oracle.com/uix/ui", "colorField");
  }

   /**
    * Renders the color field, flagging the OA form encoder as being
    * inside a color field while rendering.
    */
  public void render(
    RenderingContext context,
    UINode bean
    ) throws IOException
  {
    FormEncoder formEncoder = context.getFormEncoder();
    // A null encoder, or one of another type, has no color-field flag to set, so the node is
    // rendered plainly.
    if ((formEncoder == null) ||
        !(formEncoder instanceof OAFormEncoder))
    {
      super.render(context, bean);
      return;
    }

    OAFormEncoder oaFormEncoder = (OAFormEncoder) formEncoder;
    oaFormEncoder.setInColorField(true);
    super.render(context, bean);
    oaFormEncoder.setInColorField(false);
  }

  public static final String RCS_ID = "$Header: OAColorFieldRendererProxy.java 120.2 2006/08/01 20:05:39 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
