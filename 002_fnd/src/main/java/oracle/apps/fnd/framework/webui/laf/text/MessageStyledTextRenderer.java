/*
 * Writes a message field as its prompt, the separator ": ", and then its text. The prompt is left
 * out when a table rendering context is active. For example, prompt "Name" and text "Smith" give
 * "Name: Smith" outside a table and just "Smith" inside one.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;

public class MessageStyledTextRenderer implements Renderer
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: MessageStyledTextRenderer.java 120.2 2007/04/10 14:12:01 relbuild ship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework.webui.laf.text");
    
  public void render(
    RenderingContext context, 
    UINode           node
    ) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    
    // The prompt and the text are read independently, so either one may be written without the
    // other.
    Object prompt = node.getAttributeValue(context, UIConstants.PROMPT_ATTR);
    Object text   = node.getAttributeValue(context, UIConstants.TEXT_ATTR);

    if (prompt != null && _showPrompt(context))
    {
      out.writeText(prompt);      
      // The separator goes only after a shown prompt, so text that has no prompt never starts with
      // ": ".
      out.writeText(": "); // NO TRANS
    }
    
    if (text != null)
    {
      out.writeText(text);
    }
  }
  
  /**
   * A non-null table rendering context found for the current render means a table is being drawn,
   * which hides the prompt.
   */
  private boolean _showPrompt(RenderingContext rc)
  {
    // Prompts are not shown inside a table.
    
    TableRenderingContext tableLayoutState =
      TableRenderingContext.getTableRenderingContext(rc);
    if (tableLayoutState != null)
      return false;

    return true;
  }
}
