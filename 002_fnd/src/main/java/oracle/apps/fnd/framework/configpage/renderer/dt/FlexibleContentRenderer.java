/*
 * Renders a flexible content region at design time in one of two forms, chosen by the render mode.
 * In layout design time it prints only a title and an optional description; a blank title is
 * replaced by the node ID in parentheses. In any other mode it draws a bordered table. The table's
 * first row comes from createLinksForFlexContent and holds toolbar icons; its second row holds the
 * region's own content from renderContentOfFlexibleContent. renderContent writes nothing for a
 * node that is not rendered, and otherwise places the output between two HTML comments.
 */
package oracle.apps.fnd.framework.configpage.renderer.dt;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.beans.FlexibleContentBean;
import oracle.apps.fnd.framework.configpage.renderer.RendererUtil;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.io.OutputMethod;

public class FlexibleContentRenderer extends oracle.apps.fnd.framework.configpage.renderer.FlexibleContentRenderer
{
    public static final String RCS_ID = "$Header: FlexibleContentRenderer.java 120.1 2010/10/27 11:12:19 devuser noship $";
    /**
     * This is evaluated when the class is initialised, registering the header string with
     * VersionInfo once for each class load.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FlexibleContentRenderer.java 120.1 2010/10/27 11:12:19 devuser noship $", "oracle.apps.fnd.framework.configpage.renderer.dt");

    public FlexibleContentRenderer()
    {
    }

/*
 * It's the Custom FlexibleContentRenderer for (Design Time) render mode.
 * render the title, description, or the content with personalize,
 * create item, reorder and remove links for design time render mode
 */


    protected void renderContent(RenderingContext context, UINode node)
        throws IOException
    {
        // This local shadows the field and adds the node ID, so log lines and output comments
        // identify the node.
        String _classMsg = (new StringBuffer(100)).append(this._classMsg).append(" id=").append(node.getID()).append(": ").toString();

        BaseMutableUINode bmuiNode = (BaseMutableUINode)node;
        // The cast requires a BaseMutableUINode. A node with rendered set to false is logged at
        // verbosity 3 and produces no output.
        if(!bmuiNode.isRendered())
        {
            ErrorLog errLog = context.getErrorLog();
            if(errLog.matchesVerbosity(3))
                errLog.log((new StringBuffer(100)).append(_classMsg).append(" rendered attribute is false").toString(), null, 3);
            return;
        }
        OutputMethod outputMethod = context.getOutputMethod();
        outputMethod.writeComment((new StringBuffer(100)).append(_classMsg).append(" render start ").toString());
        renderExpandedState(context, node);
        outputMethod.writeComment((new StringBuffer(100)).append(_classMsg).append(" render end").toString());
    }

    protected void renderExpandedState(RenderingContext context, UINode node)
        throws IOException
    {
        String id = node.getID();
        OutputMethod outputMethod = context.getOutputMethod();
        String renderMode = RendererUtil.getRenderMode(context);
        // The mode string must equal renderModeLayoutDesignTime exactly to get the compact title
        // view; every other mode gets the full framed table.
        if(renderMode.equals("renderModeLayoutDesignTime"))
        {
            String title = FlexibleContentBean.getTitle(context, node);

            if(title == null || title.trim().equals(""))
               title = (new StringBuffer()).append("(").append(node.getID()).append(")").toString() ;
            outputMethod.writeRawText("<font class=\"OraHeaderSubSub\">&nbsp;&nbsp;");
            // The title and description go through writeText, while only the fixed font markup
            // around them goes through writeRawText.
            outputMethod.writeText(title);
            outputMethod.writeRawText("</font><br>");
            String description = FlexibleContentBean.getDescription(context, node);
            // The description line is skipped when the description is null or only whitespace.
            if(description != null && !description.trim().equals(""))
            {
                outputMethod.writeRawText("<font class=\"OraInstructionText\">&nbsp;&nbsp;");
                outputMethod.writeText(description);
                outputMethod.writeRawText("</font>");
            }
        } else
        {
            // The table opened here is closed by closeColumnRowAndTableTag below.
            // createLinksForFlexContent must write a complete first row before the second row is
            // opened.
            outputMethod.writeRawText(RendererUtil.createTableTag(id, "100%", "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;"));
            createLinksForFlexContent(context, node);
            outputMethod.writeRawText(RendererUtil.createRowTag((new StringBuffer()).append(id).append("_internalRow2").toString(), ""));
            outputMethod.writeRawText(RendererUtil.createColumnTag((new StringBuffer()).append(id).append("_internalRow2_column1").toString(), "left", "center", ""));
            // The region's own content is written inside the second row's single cell.
            renderContentOfFlexibleContent(context, node);
            outputMethod.writeRawText(RendererUtil.closeColumnRowAndTableTag());
        }
    }

// creating the personalize, create item, reorder and remove links; the remove link
// depends on the adminCustomizable and operations properties

    private void createLinksForFlexContent(RenderingContext context,UINode node)
        throws IOException
    {
        // The node ID prefixes every generated element ID, so each region's toolbar elements get
        // distinct IDs.
        String id = node.getID();

        OutputMethod outputMethod = context.getOutputMethod();
//open row for 'internalRow1' -> column1-> table1 -> row1-> column1 : for personalization ,createcontent,reorder links

        outputMethod.writeRawText(RendererUtil.createRowTag((new StringBuffer()).append(id).append("_internalRow1").toString(), "background-color:#f7f7e7;"));
        outputMethod.writeRawText(RendererUtil.createColumnTag((new StringBuffer()).append(id).append("_internalRow1_column1").toString(), "left", "center", "", "", "border-bottom:1px #6699cc solid;"));
        // A nested one-row table inside the header cell lets the remove icon sit in its own
        // right-hand column beside the other icons.
        outputMethod.writeRawText(RendererUtil.createTableTag((new StringBuffer()).append(id).append("_internalRow1_column1_table1").toString(), "100%", ""));
        outputMethod.writeRawText(RendererUtil.createRowTag((new StringBuffer()).append(id).append("_internalRow1_column1_table1_row1").toString(), "background-color:#f7f7e7;"));
        outputMethod.writeRawText(RendererUtil.createColumnTag((new StringBuffer()).append(id).append("_internalRow1_column1_table1_row1_column1").toString(), "left", "center", "", "", "border-bottom:1px #6699cc solid;"));

//image path
        String imagePath = FlexibleContentBean.getImagePath(context, node);

//personalization link
        FireAction persoFireAction = FlexibleContentBean.getPersonalizationFireAction(context, node);
        // A fire action takes precedence over a personalization URI, so at most one personalize
        // icon appears. The two paths use different alt texts.
        if(persoFireAction != null)
            RendererUtil.createImageBeanWithFireAction((new StringBuffer()).append(imagePath).append("toolbar_personalize_enabled.gif").toString(), "Personalize Properties", persoFireAction).render(context);
        else
        {
            String uri = FlexibleContentBean.getPersonalizationURI(context, node);
            if(uri != null && !uri.trim().equals(""))
                RendererUtil.createLinkBean(context, (new StringBuffer()).append(imagePath).append("toolbar_personalize_enabled.gif").toString(), "Personalize", uri).render(context);
        }

//createContent link

        String URI = FlexibleContentBean.getCreateItemURI(context, node);
        // The create-item and reorder icons each need a URI that is not null, empty or whitespace.
        if(URI != null && !URI.trim().equals(""))
            RendererUtil.createLinkBean(context, (new StringBuffer()).append(imagePath).append("toolbar_create_enabled.gif").toString(), "Create Item ", URI).render(context);

//reorderuri link

        URI = FlexibleContentBean.getReorderURI(context, node);
        if(URI != null && !URI.trim().equals(""))
            RendererUtil.createLinkBean(context, (new StringBuffer()).append(imagePath).append("toolbar_reorder_enabled.gif").toString(), "Reorder Content", URI).render(context);

//close column1 of 'internalRow1' -> column1-> table1 -> row1-> column1

        outputMethod.writeRawText(RendererUtil.closeColumnTag());
//create remove link

        URI = FlexibleContentBean.getRemoveURI(context, node);
        // The remove icon needs all of these: the node is admin customizable, its operations value
        // is exactly "remove", and the URI is not blank.
        if(FlexibleContentBean.isAdminCustomizable(context, node) && "remove".equals(FlexibleContentBean.getAdminOperations(context, node)) && URI != null && !URI.trim().equals(""))
        {
            // The remove icon goes in a right-aligned column2 with the same bottom border as
            // column1.
            outputMethod.writeRawText(RendererUtil.createColumnTag((new StringBuffer()).append(id).append("_internalRow1_column1_table1_row1_column2").toString(), "right", "center", "", "", "border-bottom:1px #6699cc solid;"));
            RendererUtil.createLinkBean(context, (new StringBuffer()).append(imagePath).append("toolbar_remove_enabled.gif").toString(), "Remove", URI).render(context);
            outputMethod.writeRawText(RendererUtil.closeColumnTag());
        }
//close row1 and table1 of 'internalRow1' -> column1-> table1 -> row1-> column1
        outputMethod.writeRawText(RendererUtil.closeRowTag() + RendererUtil.closeTableTag());
//close column1 and row of 'internalRow1'
        outputMethod.writeRawText(RendererUtil.closeColumnAndRowTag());
    }


    /**
     * This is initialised from getClass() when an instance is created, so a subclass logs under
     * its own class name.
     */
    private String _classMsg = (new StringBuffer(100)).append(getClass().getName()).toString();

}
