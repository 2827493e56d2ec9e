package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.LookAndFeel;

/**
 * The table proxy renderer is used to register the fact that a form field
 * is inside a table.
 *
 */
class OAWebBeanTableRendererProxy extends OARendererProxy
{
  OAWebBeanTableRendererProxy(LookAndFeel lookAndFeel, String name)
  {
    // Registered under the UIX namespace with the given renderer name.
    super(lookAndFeel, "http://xmlns.oracle.com/uix/ui", name);
  }


  /**
   * Delegate implementation of the <code>render()</code> method.
   */
  public void render(RenderingContext context, UINode node) throws IOException
  {
    FormEncoder formEncoder = context.getFormEncoder();
    // Only mark the table state if the encoder is an OAFormEncoder.

    if (formEncoder != null && formEncoder instanceof OAFormEncoder)
    {
      OAFormEncoder oFormEncoder = (OAFormEncoder) formEncoder;
      // The in-table flag and table name are set only for the span of super.render, so form fields
      // rendered inside the table are named with this table's name.
      oFormEncoder.setInTable(true);

      // Also stash the table name so we can properly create our field names.
      String ourTableName = (String) node.getAttributeValue(
          context, OAWebBeanConstants.NAME_ATTR);
      oFormEncoder.setTableName(ourTableName);

      super.render(context, node);

      // Cleared after rendering, so later fields are not named as table fields.
      oFormEncoder.setInTable(false);
      oFormEncoder.setTableName(null);
    }
    else
      super.render(context, node);
  }

  public final static String RCS_ID =
    "$Header: OAWebBeanTableRendererProxy.java 120.2 2006/08/01 20:33:15 opsuser noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
