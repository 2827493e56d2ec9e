/*
 * Draws the design-time frame around a flexible cell layout as a bordered table with two rows: a
 * header row of toolbar icons and a content row holding the cell's children. renderContent writes
 * nothing when the node is not rendered; otherwise it places renderExpandedState between two
 * output comments. renderExpandedState reads the rows and columns attributes, falling back to 1
 * when they are missing or not numbers. It then calls createLinksForFlexCellLayout to fill the
 * header cell. The content row is drawn by the horizontal or vertical layout methods for a single
 * cell, or by the static painters of FlexibleLayoutRenderer for a grid. Which icons appear depends
 * on the render mode string and on which fire actions and URIs the beans supply.
 */
package oracle.apps.fnd.framework.configpage.renderer.dt;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleCellLayoutBean;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleLayoutBean;
import oracle.apps.fnd.framework.configpage.renderer.RendererUtil;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.io.OutputMethod;

public class FlexibleCellLayoutRenderer extends oracle.apps.fnd.framework.configpage.renderer.FlexibleCellLayoutRenderer
{
    public static final String RCS_ID = "$Header: FlexibleCellLayoutRenderer.java 120.1 2010/10/27 11:11:42 devuser noship $";
    /**
     * This is evaluated when the class is initialised, so the header string is registered with
     * VersionInfo once for each class load.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FlexibleCellLayoutRenderer.java 120.1 2010/10/27 11:11:42 devuser noship $", "oracle.apps.fnd.framework.configpage.renderer.dt");

    public FlexibleCellLayoutRenderer()
    {
    }
/* 
   The FlexibleCellLayoutRenderer for the  "Design Time"render mode
   to show "helper" links for flexible cell layout

*/
    protected void renderContent(RenderingContext context, UINode node)
        throws IOException
    {
        // This local shadows the field of the same name and adds the node ID, so every log line
        // and output comment below names the node it concerns.
        String _classMsg = (new StringBuffer(100)).append(this._classMsg).append(" id=").append(node.getID()).append(": ").toString();

        // The cast requires the node to be a BaseMutableUINode; any other UINode fails here with a
        // ClassCastException.
        BaseMutableUINode bmuiNode = (BaseMutableUINode)node;
        if(!bmuiNode.isRendered())
        {
            ErrorLog errLog = context.getErrorLog();
            // Checking the verbosity first means the message string is built only when level 3
            // logging is on.
            if(errLog.matchesVerbosity(3))
                errLog.log((new StringBuffer(100)).append(_classMsg).append(" rendered attribute is false").toString(), null, 3);
            // A node that is not rendered produces no markup at all, not even the start and end
            // comments.
            return;
        }
        OutputMethod outputMethod = context.getOutputMethod();
        // The start and end comments bracket this renderer's markup, which makes its output easy
        // to find in the page source.
        outputMethod.writeComment((new StringBuffer(100)).append(_classMsg).append(" render start ").toString());
        renderExpandedState(context, node);
        outputMethod.writeComment((new StringBuffer(100)).append(_classMsg).append(" render End").toString());
    }

    protected void renderExpandedState(RenderingContext context, UINode node)
        throws IOException
    {
        String id = node.getID();

        OutputMethod outputMethod = context.getOutputMethod();
        // When the width attribute is absent it defaults to "100%". The width is passed only to
        // the multi-cell painters below.
        String width = FlexibleLayoutBean.getWidth(context, node) == null ? "100%" : FlexibleLayoutBean.getWidth(context, node);
        int numChildren = node.getIndexedChildCount(context);
        int rows = 0;
        int columns = 0;

//Get the rows and columns attributes to decide what would be the layout type.
        Object rowsObj = node.getAttributeValue(context, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
        // A missing attribute counts as "1". For example, "3" parses to 3, while a value such as
        // "two" throws NumberFormatException and falls back to 1.
        String rowsStr = rowsObj == null ? "1" : (String)rowsObj;
        try
        {
            rows = Integer.parseInt(rowsStr);
        }
        catch(NumberFormatException nfe)
        {
            rows = 1;
        }

        Object columnsObj = node.getAttributeValue(context, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
        // Columns follow the same rule as rows: a missing or unparsable value becomes 1.
        String columnsStr = columnsObj == null ? "1" : (String)columnsObj;
        try
        {
            columns = Integer.parseInt(columnsStr);
        }
        catch(NumberFormatException nfe)
        {
            columns = 1;
        }
        // The style string later picks between the horizontal and vertical single-cell layouts,
        // and it is also passed to the grid painters.
        String layoutStyle = FlexibleLayoutBean.getStyle(context, node);

        ErrorLog errLog = context.getErrorLog();
        if(errLog.matchesVerbosity(3))
        {
            // The log prefix names FlexibleLayoutRenderer.renderContentOfFlexibleLayout whatever
            // class is actually running, so search for that text when reading the logs.
            errLog.log((new StringBuffer(100)).append("FlexibleLayoutRenderer.renderContentOfFlexibleLayout").append(" rows=").append(rows).append("=columns=").append(columns).append("=layoutStyle=").append(layoutStyle).toString(), null, 3);
        }

        // The outer table takes the node's own ID and is closed only at the very end of this
        // method. Every row opened between here and there must be closed first, or the page's HTML
        // nesting breaks.
        outputMethod.writeRawText(RendererUtil.createTableTag(id, "100%", "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;", "0", "0"));


//open headerRow
        outputMethod.writeRawText(RendererUtil.createRowTag((new StringBuffer()).append(id).append("_headerRow").toString(), "background-color:#f7f7e7;"));


        //set up links related to the flexible cell layout
        outputMethod.writeRawText(RendererUtil.createColumnTag((new StringBuffer()).append(id).append("_headerRow_column1").toString(), "left", "top", "100%", "", "border-bottom:1px #6699cc solid;"));

        // The header links are written inside the open headerRow_column1 cell, so this call must
        // come before that cell and its row are closed.
        createLinksForFlexCellLayout(context, node, rows, columns);

        //closing headerRow_column1 and headerRow
        outputMethod.writeRawText(RendererUtil.closeColumnAndRowTag());

// contentRow
        outputMethod.writeRawText(RendererUtil.createRowTag((new StringBuffer()).append(id).append("_contentRow").toString(), ""));


//open cell for layout

        outputMethod.writeRawText(RendererUtil.createColumnTag((new StringBuffer()).append(id).append("_contentRow_column1").toString(), "left", "top", "100%", "", ""));

        // With no children, a single &nbsp; goes into the content cell so it still has content.
        if(numChildren == 0)
            outputMethod.writeRawText("&nbsp;");
        else
            if(rows * columns == 1)
            {
//single cell
                if(layoutStyle.equals("horizontal"))
                    renderHorizontalLayout(context, node);
                else
                    renderVerticalLayout(context, node);
            } else
            {
 //flex layout with multiple cells

                outputMethod.writeRawText(RendererUtil.createTableTag((new StringBuffer()).append(id).append("_contentRow_column1_table").toString(), "100%", "", "1", "0"));
                // The rows and columns counts pick the painter. For example, rows=2 with columns=3
                // uses the multi-row, multi-column painter; rows=3 with columns=1 uses the
                // multi-row painter; rows=1 with columns=4 uses the multi-column painter.
                if(rows > 1 && columns > 1)
                    FlexibleLayoutRenderer.paintMultiRowsAndMultiColsFlexibleLayout(context, node, id, width, rows, columns, layoutStyle, outputMethod);
                else
                    if(rows > 1 && columns == 1)
                        FlexibleLayoutRenderer.paintMultiRowsFlexibleLayout(context, node, id, width, rows, columns, layoutStyle, outputMethod);
                    else
                        if(rows == 1 && columns > 1)
                            FlexibleLayoutRenderer.paintMultiColumnsFlexibleLayout(context, node, id, width, rows, columns, layoutStyle, outputMethod);
                // This closes only the inner _contentRow_column1_table opened above for the grid.
                // The single-cell and empty cases never open that table.
                outputMethod.writeRawText(RendererUtil.closeTableTag());
            }

 //closing contentRow_column1  cell containing the layout

        outputMethod.writeRawText(RendererUtil.closeColumnAndRowTag());

//closing root table
        outputMethod.writeRawText(RendererUtil.closeTableTag());

    }

    /**
     * Builds a one-row table inside the header cell that the caller has already opened. Column1
     * holds the personalize, add-row, add-column, style-toggle, add-content and reorder icons. An
     * optional right-aligned column2 holds the remove icon. The header cell itself is left open
     * for the caller to close.
     */
    private void createLinksForFlexCellLayout(RenderingContext context, UINode node, int rows, int columns)
        throws IOException
    {

        String id = node.getID();
        OutputMethod outputMethod = context.getOutputMethod();

//open table in the headerRow -> column1 : for row1
//row1 : personalize, add row, add column, change layout style, add content, reorder, remove
        outputMethod.writeRawText(RendererUtil.createTableTag((new StringBuffer()).append(id).append("_headerRow_column1_table1").toString(), "100%", "", "0", "0"));
        // Every ID here is derived from the node ID plus a fixed suffix, so a node's header
        // elements have predictable and distinct IDs.
        outputMethod.writeRawText(RendererUtil.createRowTag((new StringBuffer()).append(id).append("_headerRow_column1_table1_row1").toString(), ""));
        //open cell for row1 for links personalize, add row, add column, change layout style, add content, reorder
        outputMethod.writeRawText(RendererUtil.createColumnTag((new StringBuffer()).append(id).append("_headerRow_column1_table1_row1_column1").toString(), "left", "top", "", "", ""));

//image path
        String imagePath = FlexibleCellLayoutBean.getImagePath(context, node);

//perso link
        FireAction persoFireAction = FlexibleCellLayoutBean.getPersonalizationFireAction(context, node);
        // A personalization fire action takes precedence over a URI, so at most one personalize
        // icon is drawn.
        if(persoFireAction != null)
            RendererUtil.createImageBeanWithFireAction((new StringBuffer()).append(imagePath).append("toolbar_personalize_enabled.gif").toString(), "Personalize Properties", persoFireAction).render(context);
        else
        {
            String URI = FlexibleCellLayoutBean.getPersonalizationURI(context, node);
            // A URI that is null, empty or only whitespace produces no icon.
            if(URI != null && !URI.trim().equals(""))
                RendererUtil.createLinkBean(context, (new StringBuffer()).append(imagePath).append("toolbar_personalize_enabled.gif").toString(), "Personalize Properties", URI).render(context);
        }

//add row ,change layout style and add column links will be enabled only in the layoutDesignTime render mode
        String renderMode = RendererUtil.getRenderMode(context);
        // The add-row, add-column and style-toggle icons appear only when the mode string is
        // exactly renderModeLayoutDesignTime.
        if(renderMode.equals("renderModeLayoutDesignTime"))
        {

//add row link
            FireAction addRowFireAction = FlexibleCellLayoutBean.getAddRowFireAction(context, node);
            // Each icon is drawn only when the bean supplies its fire action.
            if(addRowFireAction != null)
            {
                // Each icon after the first is preceded by &nbsp; to space the icons apart.
                outputMethod.writeRawText("&nbsp;");
                RendererUtil.createImageBeanWithFireAction((new StringBuffer()).append(imagePath).append("toolbar_addrow_enabled.gif").toString(), "Add a Row", addRowFireAction).render(context);

            }

//add columnlink
            FireAction addColFireAction = FlexibleCellLayoutBean.getAddColumnFireAction(context, node);
            if(addColFireAction != null)
            {
                outputMethod.writeRawText("&nbsp;");
                RendererUtil.createImageBeanWithFireAction((new StringBuffer()).append(imagePath).append("toolbar_addcolumn_enabled.gif").toString(), "Add a Column", addColFireAction).render(context);
            }

//change style links are visible only for single cell flexible layout
            if(rows * columns == 1)
            {
                // The toggle is offered only when rows times columns equals 1, for example rows=1
                // and columns=1. The parameters are captured before the style parameter is added,
                // so they can be put back afterwards.
                FireAction layoutStyleChangeFireAction = FlexibleCellLayoutBean.getChangeLayoutStyleFireAction(context, node);
                Parameter[] originalParams = (layoutStyleChangeFireAction == null) ? null : layoutStyleChangeFireAction.getParameters(context, node);
                // The icon, the parameter value and the alt text all point to the opposite style.
                // For example, with "horizontal" the parameter is set to "vertical", the icon is
                // toolbar_toggletovertical_enabled.gif and the alt text is "Change to Vertical
                // Style". Any other style leads to the horizontal choices.
                String style = (FlexibleLayoutBean.getStyle(context, node).equals("horizontal")) ? "toolbar_toggletovertical_enabled.gif" : "toolbar_toggletohorizontal_enabled.gif";
                FlexibleLayoutRenderer.addParamToFireAction(context, node, layoutStyleChangeFireAction, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR.getAttributeName(), (FlexibleLayoutBean.getStyle(context, node).equals("horizontal")) ? "vertical" : "horizontal");
                String altText = FlexibleLayoutBean.getStyle(context, node).equals("horizontal") ? "Change to Vertical Style" : "Change to Horizontal Style";
                if(layoutStyleChangeFireAction != null)
                {
                    outputMethod.writeRawText("&nbsp;");
                    RendererUtil.createImageBeanWithFireAction((new StringBuffer()).append(imagePath).append(style).toString(), altText, layoutStyleChangeFireAction).render(context);
                    // Restoring the captured parameters after rendering means later uses of the
                    // same FireAction do not carry the toggle value added for this icon.
                    layoutStyleChangeFireAction.setParameters(originalParams);
                }
            }
        }
        // The add-content icon appears only in content design time. All of these must hold: the
        // node is admin customizable, its operations value is exactly "add", and the URI is not
        // blank.
        if(renderMode.equals("renderModeContentDesignTime"))
        {

// add content link

            String URI = FlexibleCellLayoutBean.getAddContentURI(context, node);
            if(FlexibleCellLayoutBean.isAdminCustomizable(context, node) && "add".equals(FlexibleCellLayoutBean.getAdminOperations(context, node)) && URI != null && !URI.trim().equals(""))
            {
                outputMethod.writeRawText("&nbsp;");
                RendererUtil.createLinkBean(context, (new StringBuffer()).append(imagePath).append("toolbar_add_enabled.gif").toString(), "Add Content", URI).render(context);
            }
        }

// reorder link

        String URI = FlexibleCellLayoutBean.getReorderURI(context, node);
        // The reorder icon does not depend on the render mode; it appears in any mode whenever a
        // non-blank reorder URI exists.
        if(URI != null && !URI.trim().equals(""))
        {
            outputMethod.writeRawText("&nbsp;");
            RendererUtil.createLinkBean(context, (new StringBuffer()).append(imagePath).append("toolbar_reorder_enabled.gif").toString(), "Reorder Content", URI).render(context);
        }

// closing cell for row1 for links personalize, add row, add column, change layout style, add content, reorder
        outputMethod.writeRawText(RendererUtil.closeColumnTag());

//remove link is visible in layoutDesignTime render mode, only when the parent flexible layout has a single row

        if(renderMode.equals("renderModeLayoutDesignTime"))
        {
            FireAction removeFireAction = FlexibleCellLayoutBean.getRemoveFireAction(context, node);
            int parentRows = 0;

            // The parent layout's rows attribute is read and parsed like this node's own rows:
            // missing or unparsable means 1.
            UINode flexLayoutNode = FlexibleCellLayoutBean.getFlexibleCellLayoutParent(context, node);
            Object parentRowsObj = flexLayoutNode.getAttributeValue(context, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);

            String parentRowsStr = parentRowsObj == null ? "1" : (String)parentRowsObj;
            try
            {
                parentRows = Integer.parseInt(parentRowsStr);
            }
            catch(NumberFormatException nfe)
            {
                parentRows = 1;
            }

//show remove link for single row parent layout
            if(parentRows == 1)
            {
                if(removeFireAction != null)
                {
                    // The remove icon gets its own right-aligned column2, which keeps it at the
                    // far edge of the header.
                    outputMethod.writeRawText(RendererUtil.createColumnTag((new StringBuffer()).append(id).append("_headerRow_column1_table1_row1_column2").toString(), "right", "top", "", "", ""));
                    RendererUtil.createImageBeanWithFireAction((new StringBuffer()).append(imagePath).append("toolbar_remove_enabled.gif").toString(), "Remove", removeFireAction).render(context);
                    //closing remove column
                    outputMethod.writeRawText(RendererUtil.closeColumnTag());
                }
            }
        }

//closing row1
//closing table for row1.
        outputMethod.writeRawText(RendererUtil.closeRowTag() + RendererUtil.closeTableTag());

    }

    /**
     * This is set during instance creation from getClass(), so a subclass instance logs under the
     * subclass's own name.
     */
    private String _classMsg = (new StringBuffer(100)).append(getClass().getName()).toString();

}
