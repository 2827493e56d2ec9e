/*
 * Renders a button set as an empty div whose attributes carry the set's id, value attribute name,
 * optional change handler and icon size, followed by a script that declares a JavaScript array
 * named after the node id. The array has one object per rendered child button, giving its id,
 * source and text. Each of those values passes through escapeScriptString so it can sit inside a
 * double-quoted script literal.
 */
package oracle.apps.fnd.framework.webui.beans.renderer;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSetBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.FlowLayoutRenderer;

//==============================================================================
// Renderer for OA Button Set
//==============================================================================
public class OAButtonSetRenderer extends FlowLayoutRenderer
{
  public static final String RCS_ID =
    "$Header: OAButtonSetRenderer.java 120.0.12020000.5 2020/01/14 09:17:51 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.renderer");

  public OAButtonSetRenderer()
  {
    super();
  }

  public void render(
    RenderingContext context,
    UINode          node
    )  throws IOException
  {
    OutputMethod rw = (OutputMethod)context.getOutputMethod();

    // The cast requires the node to be an OAButtonSetBean; any other node type throws
    // ClassCastException.
    OAButtonSetBean btnSetBean = (OAButtonSetBean)node;
    int noOfButtons = node.getIndexedChildCount(context);
    String script;
    // Holder div carrying the button set's settings
    rw.startElement("div");
    // The "_ref" suffix keeps the holder div's id apart from the component id, which is written
    // separately as compid.
    rw.writeAttribute("id", node.getID()+"_ref");
    rw.writeAttribute("compid",node.getID());
    rw.writeAttribute("beanval",
                      node.getAttributeValue(context,"valueAttrName"));
    String changeHandler = (String)node.getAttributeValue(context,ON_CHANGE_ATTR);
    if(changeHandler != null)
      rw.writeAttribute("change",changeHandler);

    // Each dimension falls back to "16" on its own; for example, a width of "24" with no height
    // gives iconwidth 24 and iconheight 16.
    String iconWidth = "16";
    String iconHeight = "16";
    String defaultIconHeight = btnSetBean.getIconHeight();
    String defaultIconWidth = btnSetBean.getIconWidth();

    if(defaultIconWidth != null)
    {
      iconWidth = defaultIconWidth;
    }
    if(defaultIconHeight != null)
    {
      iconHeight = defaultIconHeight;
    }
    rw.writeAttribute("iconwidth", iconWidth);
    rw.writeAttribute("iconheight",iconHeight);
    rw.endElement("div");
    // For a node id "bs1" the script starts as "var bs1_options=[".
    script = "var " + node.getID()+ "_options=[";

    for(int i=0;i < noOfButtons;i++)
    {
      String srcAttr;
      OAButtonBean btnChild;
      String label;
      String buttonValAttr;
      // Every indexed child must be an OAButtonBean, or the cast fails.
      btnChild = (OAButtonBean)node.getIndexedChild(context,i);
      // Unrendered buttons are skipped, so the array can be shorter than noOfButtons, and each
      // entry is followed by a comma.
      if((btnChild).isRendered())
      {
        buttonValAttr = btnChild.getID();
        label = btnChild.getText();
        srcAttr = (String)btnChild.getAttributeValue(SOURCE_ATTR);
        script += "{buttonvalattr:\"" + escapeScriptString(buttonValAttr)+ "\",srcattr:\"" + escapeScriptString(srcAttr)+ "\",label:\"" + escapeScriptString(label)+ "\"},";
      }

    }
     script += "];";
     ScriptBean scriptBean = new ScriptBean();
     scriptBean.setText(script);
     scriptBean.render(context);

  }

  // Escapes a value for use inside a double-quoted script string; null is kept as is
  private static String escapeScriptString(String value)
  {
    if(value == null)
      return null;
    StringBuffer buffer = new StringBuffer(value.length());
    for(int i=0;i < value.length();i++)
    {
      char c = value.charAt(i);
      switch(c)
      {
        case '\\': buffer.append("\\\\"); break;
        case '"':  buffer.append("\\\""); break;
        case '\n': buffer.append("\\n"); break;
        case '\r': buffer.append("\\r"); break;
        // Writing '<' as \x3c means a value such as "</script>" cannot close the enclosing script
        // element early.
        case '<':  buffer.append("\\x3c"); break;
        default:   buffer.append(c);
      }
    }
    return buffer.toString();
  }

}
