/*
 * Renders UIX formParameter nodes by handing the markup to OARendererProxy. When the rendering
 * context's form encoder is an OAFormEncoder, it then passes the parameter's name to the shared
 * form value encoder. With any other encoder, or none, rendering is all that happens.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.LookAndFeel;

class OAFormParameterRendererProxy extends OARendererProxy implements Renderer
{
  public static final String RCS_ID = 
         "$Header: OAFormParameterRendererProxy.java 120.2 2006/08/01 20:09:46 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  //---------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------
  OAFormParameterRendererProxy(LookAndFeel laf)
  {
     super(laf, "http://xmlns.oracle.com/uix/ui", "formParameter");
  }

  //---------------------------------------------------------------------
  // Public Methods
  //---------------------------------------------------------------------
   public void render(RenderingContext context, UINode node)
     throws IOException
   {
    FormEncoder encoder = context.getFormEncoder();
    // The instanceof test is false for null, so a missing encoder also takes the plain render
    // path.
    if (encoder != null && encoder instanceof OAFormEncoder)
    {
      super.render(context, node);

      // Add this parameter to the list of parameters that
      // need to be signed (and set up the placeholder in the URL)
      OAFormEncoder oaEncoder = (OAFormEncoder)encoder;
      if (oaEncoder==null)
         return;  // no info to tag the created param to the form
      // The result is discarded, so only the call's effect on the value encoder matters. The
      // node's NAME_ATTR is passed with an empty value, together with the encoder's current form
      // name, security mode and table context.
      OAFormEncoder.getFormValueEncoder().encodeClientParameter(
                  context, 
                  ((OAFormEncoder)encoder).getFormName(), 
                  node.getAttributeValue(context, UIConstants.NAME_ATTR), 
                  "",
                  oaEncoder.getSecurityMode(),
                  oaEncoder.isInTable(),
                  oaEncoder.getTableName());
    }
    else
       super.render(context, node);
  }
}
