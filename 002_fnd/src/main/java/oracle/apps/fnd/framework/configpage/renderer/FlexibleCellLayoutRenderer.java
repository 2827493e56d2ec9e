/*
 * Writes the HTML for one flexible layout cell as a table column, in one of three shapes picked
 * from the cell bean's attributes. renderContent takes the header-driven state view when the cell
 * has a header, is user customizable and offers the "disclose" operation. Otherwise it takes the
 * expanded view when the cell is disclosed, and the collapsed, header-only view when it is not.
 * The expanded and state views lay out children through renderVerticalLayout or
 * renderHorizontalLayout, which wrap each child named flexibleRowLayout in a table of its own
 * before rendering it. All tags are written as raw text from RendererUtil helpers, so each path
 * must close what it opened in reverse order, and the instance field _classMsg, reset at the start
 * of renderContent, prefixes every log line and the closing HTML comment.
 */
package oracle.apps.fnd.framework.configpage.renderer;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.configpage.beans.FlexibleContentBean;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleCellLayoutBean;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renders flexible cell layout nodes, reading most attributes through static
 * FlexibleCellLayoutBean accessors that take the current context and node.
 */
public class FlexibleCellLayoutRenderer extends BaseRenderer
{
    public FlexibleCellLayoutRenderer()
    {
    }

    /**
     * Entry point for one node: rebuilds the log prefix, skips a node whose rendered flag is
     * false, dispatches to one of the three shapes and ends with an HTML comment marking the end
     * of the cell.
     */
    protected void renderContent(RenderingContext context,
                                 UINode node) throws IOException
    {

        // Rebuilt on every call so log lines carry the current node id; for example, a node with
        // id cell1 gives a prefix ending in " id=cell1: ", while the field initializer holds only
        // the class name.
        _classMsg = new StringBuffer(100).append(this.getClass().getName()).append(" id=")
                                         .append(node.getID()).append(": ").toString();


        ErrorLog errorLog = context.getErrorLog();
        // The cast requires a BaseMutableUINode; any other UINode type fails here with a
        // ClassCastException before anything is written.
        BaseMutableUINode bmun = (BaseMutableUINode) node;
        // A node that is not to be rendered returns before any output, so it gets neither markup
        // nor the closing render End comment.
        if (!bmun.isRendered())
        {
            if (errorLog.matchesVerbosity(3))
            {
                errorLog.log(new StringBuffer(100).append(_classMsg)
                                                  .append(" rendered attribute is false")
                                                  .toString(), null,
                             3);
            }
            return;
        }

        // Fetched before the branch because the closing comment below is written through it,
        // whichever branch runs.
        OutputMethod outputMethod = context.getOutputMethod();

        // The state dump makes its four extra bean lookups only when verbosity 3 is enabled.
        if (errorLog.matchesVerbosity(3))
        {

            errorLog.log(new StringBuffer(100).append(_classMsg)
                                              .append(" isDisclosed=")
                                              .append(String.valueOf(FlexibleCellLayoutBean.isDisclosed(context,
                                                                                                        node)))
                                              .append(" hasHeader=")
                                              .append(String.valueOf(FlexibleCellLayoutBean.hasHeader(context,
                                                                                                      node)))
                                              .append(" userCustomizable=")
                                              .append(String.valueOf(FlexibleCellLayoutBean.isUserCustomizable(context,
                                                                                                               node)))
                                              .append(" hasBorder=")
                                              .append(String.valueOf(FlexibleCellLayoutBean.hasBorder(context,
                                                                                                      node)))
                                              .toString(), null,
                         3);
        }

        // Case 1 : Render state with CSS
        if (FlexibleCellLayoutBean.hasHeader(context,
                                             node) &&
            FlexibleCellLayoutBean.isUserCustomizable(context,
                                                      node) &&
            "disclose".equals(FlexibleCellLayoutBean.getUserOperations(context,
                                                                       node)))
        {
            // All three conditions must hold; a cell with a header that is customizable but whose
            // user operation is anything other than "disclose" falls to the disclosed check below
            // instead.
            renderState(context,
                        node);
        }
          // Case 2 :  Can't be or is not user customizable. Just render content.
          // Case 2.1 : Disclosed -> render content
          // Case 2.2 : Not disclosed -> don't render content
        else if (FlexibleCellLayoutBean.isDisclosed(context,
                                                    node))
        {
            // Here the disclosed flag alone picks between the full content and the header-only
            // view.
            renderExpandedState(context,
                                node);
        }
        else
        {
            // Not disclosed: only the column, its div and the optional header title are written,
            // and no children.
            renderCollapsedState(context,
                                 node);
        }

        // Written for every rendered node whatever branch ran, after that branch has closed all of
        // its tags.
        outputMethod.writeComment(new StringBuffer(100).append(_classMsg)
                                                       .append(" render End")
                                                       .toString());

    }
    /**
     * Writes a single column holding one div; children are never rendered here, only the title and
     * optional disclose link when the cell has a header.
     */
    protected void renderCollapsedState(RenderingContext context,
                                        UINode node) throws IOException
    {
        String id = node.getID();
        // Property name sent with the disclose link; for example, id cell1 gives
        // "flexibleLayout.cell1.disclosed".
        String disclosedProperty = "" +
            "flexibleLayout" + "." + id +
            "." +
            "disclosed";
        // The full four-sided border CSS when the bean asks for a border, otherwise an empty style
        // string.
        String borderStyle = "" +
            (FlexibleCellLayoutBean.hasBorder(context,
                                              node) ? "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;" :
             "");
        // The alta look-and-feel family takes its icons from RendererUtil, while other families
        // build the path from the bean's image path plus a gif file name.
        boolean isAlta =
            "alta".equals(context.getLookAndFeel().getFamily());
        // Alignment is computed from the rendering context alone, with no node argument.
        String hAlign = RendererUtil.getHAlign(context);
        OutputMethod outputMethod = context.getOutputMethod();

        // Width and height come from the bean and gain a "px" suffix, so 250 becomes "250px"; a
        // null value is passed on as an empty string.
        String cellWidth =
            FlexibleCellLayoutBean.getWidth(context,
                                            node) == null ? "" :
            (FlexibleCellLayoutBean.getWidth(context,
                                             node) + "px");
        String cellHeight =
            FlexibleCellLayoutBean.getHeight(context,
                                             node) == null ? "" :
            (FlexibleCellLayoutBean.getHeight(context,
                                              node) + "px");
        // Create col tag
        outputMethod.writeRawText(RendererUtil.createColumnTag(id,
                                                               hAlign,
                                                               "top",
                                                               cellWidth,
                                                               cellHeight,
                                                               ""));
        // Create Div tag
        outputMethod.writeRawText(RendererUtil.createDivTag(context,
                                                            id,
                                                            cellWidth,
                                                            cellHeight,
                                                            borderStyle));
        // Without a header the div holds nothing between its tags; the title is written only
        // inside this branch.
        if (FlexibleCellLayoutBean.hasHeader(context,
                                             node))
        {
            // Render the interactive Icon
            if (FlexibleCellLayoutBean.isUserCustomizable(context,
                                                          node))
            {
                // The link is added only when the user operation is exactly "disclose"; it carries
                // portalEvent with the disclosed property name and flexibleLayoutDisclosedEvent
                // with the value true.
                if ("disclose".equals(FlexibleCellLayoutBean.getUserOperations(context,
                                                                               node)))
                {
                    // The link bean is built and rendered at once here, whereas the expanded view
                    // uses createAndRenderLinkBean for its matching link.
                    RendererUtil.createPRRLinkBean(context,
                                                   isAlta ?
                                                   RendererUtil.getDiscloseImagePath(context) :
                                                   ("" +
                                                    FlexibleCellLayoutBean.getImagePath(context,
                                                                                        node) +
                                                    "hideshow_infohidden.gif"),
                                                   "Disclose",
                                                   new String[]{id },
                                                   new String[]{"portalEvent",
                                                                disclosedProperty
                    },
                                                   new String[]{"flexibleLayoutDisclosedEvent",
                                                                "true"
                    }).render(context);

                    //render a space
                    outputMethod.writeRawText("&nbsp;&nbsp;");
                }
            }
            // The title is concatenated straight into the raw output inside an OraHeaderSub font
            // tag, after the optional link and its two spaces.
            outputMethod.writeRawText("<font class=\"OraHeaderSub\">" +
                                      FlexibleCellLayoutBean.getTitle(context,
                                                                      node) +
                                      "</font>");
        }
        // Close Div tag and close col tag
        outputMethod.writeRawText(RendererUtil.closeDivTag() +
                                  RendererUtil.closeColumnTag());
    }
    // Renders the cell in the expanded state
    protected void renderExpandedState(RenderingContext context,
                                       UINode node) throws IOException
    {
        // The output nests as the outer column, table _internalTable1, its row, an optional icon
        // column, the content column, a div and then the children; the close calls at the end
        // unwind the same stack.
        ErrorLog errorLog = context.getErrorLog();
        boolean isAlta =
            "alta".equals(context.getLookAndFeel().getFamily());
        String hAlign = RendererUtil.getHAlign(context);

        // Read once up front; a count of zero later leads to a placeholder space instead of any
        // layout.
        int noOfChildren = node.getIndexedChildCount(context);
        String id = node.getID();
        String disclosedProperty = "" +
            "flexibleLayout" + "." + id +
            "." +
            "disclosed";
        // results of these calls are not used
        FlexibleCellLayoutBean.getListOfFlexibleContents(context,
                                                         node);
        FlexibleCellLayoutBean.isAdminCustomizable(context,
                                                   node);

        OutputMethod outputMethod = context.getOutputMethod();


        // Same pixel conversion as in the collapsed view, applied to both the outer column and the
        // inner div.
        String cellWidth =
            FlexibleCellLayoutBean.getWidth(context,
                                            node) == null ? "" :
            (FlexibleCellLayoutBean.getWidth(context,
                                             node) + "px");
        String cellHeight =
            FlexibleCellLayoutBean.getHeight(context,
                                             node) == null ? "" :
            (FlexibleCellLayoutBean.getHeight(context,
                                              node) + "px");
        // Create col tag
        outputMethod.writeRawText(RendererUtil.createColumnTag(id,
                                                               hAlign,
                                                               "top",
                                                               cellWidth,
                                                               cellHeight,
                                                               ""));
        // Now create a nested columnLayout with one row and 2 cells with div
        // inside to display the content and the interactive Icon
        outputMethod.writeRawText(RendererUtil.createTableTag(id +
                                                              "_internalTable1",
                                                              "100%", ""));
        // The row is opened before the optional icon column so that the icon and content columns
        // share it.
        outputMethod.writeRawText(RendererUtil.createRowTag(id +
                                                            "_internalTable1_Row1",
                                                            ""));
        // LHS cell to display interactive Icon

        if (FlexibleCellLayoutBean.hasHeader(context,
                                             node) &&
            FlexibleCellLayoutBean.isUserCustomizable(context,
                                                      node))
        {
            // Only for the "disclose" operation; the icon column is opened and closed inside this
            // block, so without it the row holds just the content column.
            if ("disclose".equals(FlexibleCellLayoutBean.getUserOperations(context,
                                                                           node)))
            {
                // Create a td column and then populate
                outputMethod.writeRawText(RendererUtil.createColumnTag(id +
                                                                       "_internalTable1_Row1_Col1",
                                                                       hAlign,
                                                                       "top",
                                                                       "10",
                                                                       "",
                                                                       ""));
                // Shown while expanded, this link sends flexibleLayoutDisclosedEvent with the
                // value false for the disclosed property name, the opposite of the collapsed
                // view's link.
                RendererUtil.createAndRenderLinkBean(context,
                                                     isAlta ?
                                                     RendererUtil.getCloseImagePath(context) :
                                                     ("" +
                                                      FlexibleCellLayoutBean.getImagePath(context,
                                                                                          node) +
                                                      "hideshow_infoshown.gif"),
                                                     "Don't Disclose",
                                                     new String[]{id },
                                                     new String[]{"portalEvent",
                                                                  disclosedProperty
                    },
                                                     new String[]{"flexibleLayoutDisclosedEvent",
                                                                  "false"
                    });
                // Close the LHS cell
                outputMethod.writeRawText(RendererUtil.closeColumnTag());
            }
        }

        // create RHS cell -> This contains the div
        String borderStyle = "" +
            (FlexibleCellLayoutBean.hasBorder(context,
                                              node) ? "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;" :
             "");
        // The content column is opened whether or not the icon column was written.
        outputMethod.writeRawText(RendererUtil.createColumnTag(id +
                                                               "_internalRow1_Col2",
                                                               hAlign,
                                                               "top", "",
                                                               "", ""));
        // Add div tag
        outputMethod.writeRawText(RendererUtil.createDivTag(context,
                                                            id,
                                                            cellWidth,
                                                            cellHeight,
                                                            borderStyle));

        // Closing order matters: first the div, then the content column, row and nested table,
        // then the outer column opened at the start of the method.
        if (noOfChildren == 0)
        {
            // write &nbsp; when there is nothing inside
            outputMethod.writeRawText("&nbsp;");
            // close the column, row and table for RHS
            outputMethod.writeRawText(RendererUtil.closeDivTag() +
                                      RendererUtil.closeColumnRowAndTableTag() +
                                      RendererUtil.closeColumnTag());
            // Returning here skips the style lookup, so an empty cell never reaches the layout
            // helpers.
            return;
        }
        // Render the flexible layout based on the style
        String style = FlexibleCellLayoutBean.getStyle(context,
                                                       node);
        errorLog.log(new StringBuffer(100).append(_classMsg)
                                          .append(" flexibleCellLayoutStyle=")
                                          .append(style).toString(), null,
                     3);
        // Only the exact value horizontal selects side-by-side columns; null or any other value
        // falls to the vertical layout.
        if ("horizontal".equals(style))
        {
            renderHorizontalLayout(context,
                                   node);
        }
        else
        {
            // By default lay it out vertically.
            renderVerticalLayout(context,
                                 node);
        }
        // close the column, row and table for RHS cell
        outputMethod.writeRawText(RendererUtil.closeDivTag() +
                                  RendererUtil.closeColumnRowAndTableTag() +
                                  RendererUtil.closeColumnTag());
    }
    /**
     * Renders the children whether the cell is disclosed or not, inside a header with a state
     * icon, then appends a show or hide header script chosen by the disclosed flag.
     */
    protected void renderState(RenderingContext context,
                               UINode node) throws IOException
    {

        ErrorLog errorLog = context.getErrorLog();
        // The family is kept as a string because the header and script helpers receive it, as well
        // as being tested for alta.
        String theme = context.getLookAndFeel().getFamily();
        boolean isAlta =
            "alta".equals(theme);
        String hAlign = RendererUtil.getHAlign(context);

        int noOfChildren = node.getIndexedChildCount(context);
        String id = node.getID();
        String disclosedProperty = "" +
        "flexibleLayout" + "." + id +
        "." +
        "disclosed";
        // results of these calls are not used
        FlexibleCellLayoutBean.getListOfFlexibleContents(context,
                                                         node);
        FlexibleCellLayoutBean.isAdminCustomizable(context,
                                                   node);

        OutputMethod outputMethod = context.getOutputMethod();
        
        //get the width and height to be applied
        String cellWidth =
        FlexibleCellLayoutBean.getWidth(context,
                                        node) == null ? "" :
        (FlexibleCellLayoutBean.getWidth(context,
                                         node) + "px");
        String cellHeight =
        FlexibleCellLayoutBean.getHeight(context,
                                         node) == null ? "" :
        (FlexibleCellLayoutBean.getHeight(context,
                                          node) + "px");
        String borderStyle = "" +
        (FlexibleCellLayoutBean.hasBorder(context,
                                          node) ? "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;" :
         "");
        
        // Create col tag
        outputMethod.writeRawText(RendererUtil.createColumnTag(id, hAlign,
                                                               "top", cellWidth, cellHeight,
                                                               ""));
        // Now create a nested columnLayout with one row and 2 cells with div
        // inside to display the content and the interactive Icon
        outputMethod.writeRawText(RendererUtil.createTableTag(id + "_internalTable1", "100%", ""));
        // No separate icon column is opened here, unlike the expanded view; the icon goes into the
        // header built inside the content column.
        outputMethod.writeRawText(RendererUtil.createRowTag(id + "_internalTable1_Row1", ""));

        // choose the interactive icon for the header
        String interactiveImagePath = null;
        // The icon follows the current state: a disclosed cell gets the close icon or
        // hideshow_infoshown.gif, and a closed cell gets the disclose icon or
        // hideshow_infohidden.gif.
        if(FlexibleCellLayoutBean.isDisclosed(context,node)) {
            interactiveImagePath = isAlta ? RendererUtil.getCloseImagePath(context) :
                                            (""+FlexibleCellLayoutBean.getImagePath(context,node) +
                                                                                            "hideshow_infoshown.gif");
        }
        else {
            interactiveImagePath = isAlta ? RendererUtil.getDiscloseImagePath(context) :
                                                     (""+FlexibleCellLayoutBean.getImagePath(context,node) + 
                                                                     "hideshow_infohidden.gif");
        }
        
        // RHS cell of the header        
        outputMethod.writeRawText(RendererUtil.createColumnTag(id + "_internalRow1_Col2",
                                                              hAlign, "top", "", "", ""));
        
        // create RHS cell -> This contains the div
        outputMethod.writeRawText(RendererUtil.createDivTag(context, id, cellWidth,
                                                            cellHeight, borderStyle));
        //append the header
        String baseDocRefAttr = null;
        String restUrl = null;
        // The root application module name comes from a context property under the flexibleLayout
        // namespace; the cast requires that property to hold a String or null.
        String rootAMName = (String)context.getProperty("flexibleLayout","rootAMName");
        // Requires the node to be an OAWebBean; the base document reference is read straight from
        // the bean, not through FlexibleCellLayoutBean.
        baseDocRefAttr = (String)((OAWebBean)node).getAttributeValue(FlexibleLayoutConstants.BASE_DOC_REF_ATTR);
        // The REST URL is prepared from the page context for the CONFIG_PAGE_REST_SERVICE name and
        // handed to the header along with the module name and document reference.
        restUrl = OARESTUtil.prepareRFUrl(OARenderingContext.getOAPageContext(context),"CONFIG_PAGE_REST_SERVICE");
        // The header gets the cell id, title, state icon, REST details and theme in one raw
        // string, before the content div opens.
        outputMethod.writeRawText(RendererUtil.createHeader(id,FlexibleCellLayoutBean.getTitle(context,node),interactiveImagePath,
                                                    rootAMName,baseDocRefAttr,restUrl,theme));
        // create the content div
        outputMethod.writeRawText(RendererUtil.createDivTag(context,id+ "_hsitem", "100%", "100%",
                                                            null));
        //Add the padding between the defaultContents and the content divs by creating an additional div
        outputMethod.writeRawText("<div class=\"OraFlexibleLayoutContentPadding\">");
        // An empty cell still gets a placeholder space, every closing tag and its show or hide
        // script, so the script is written whether or not there are children.
        if (noOfChildren == 0)
        {
            // write &nbsp; when there is nothing inside
            outputMethod.writeRawText("&nbsp;");
            // close the OraFlexibleLayoutContentPadding div
            outputMethod.writeRawText(RendererUtil.closeDivTag());
            // close the content div
            outputMethod.writeRawText(RendererUtil.closeDivTag());
            // Closes the bordered div, then the content column, row and nested table, then the
            // outer column, mirroring the opening order.
            outputMethod.writeRawText(RendererUtil.closeDivTag() +
                                      RendererUtil.closeColumnRowAndTableTag() +
                                      RendererUtil.closeColumnTag());
            // The script is written only after every tag is closed, and the disclosed flag picks
            // the show or the hide variant.
            if(FlexibleContentBean.isDisclosed(context,node))
                outputMethod.writeRawText(RendererUtil.createShowHeaderScript(id,theme));
            else
                outputMethod.writeRawText(RendererUtil.createHideHeaderScript(id,theme));

            return;
        }
        // Render the flexible layout based on the style
        String style = FlexibleCellLayoutBean.getStyle(context,
                                                       node);
        errorLog.log(new StringBuffer(100).append(_classMsg)
                                          .append(" flexibleCellLayoutStyle=")
                                          .append(style).toString(), null,
                     3);
        // Same style dispatch as the expanded view: exactly horizontal gives side-by-side columns,
        // and anything else is vertical.
        if ("horizontal".equals(style))
        {
            renderHorizontalLayout(context,
                                   node);
        }
        else
        {
            // By default lay it out vertically.
            renderVerticalLayout(context,
                                 node);
        }
        // close the OraFlexibleLayoutContentPadding div
        outputMethod.writeRawText(RendererUtil.closeDivTag());
        // close the content div
        outputMethod.writeRawText(RendererUtil.closeDivTag());
        // close the column, row and table for RHS cell
        outputMethod.writeRawText(RendererUtil.closeDivTag() +
                                  RendererUtil.closeColumnRowAndTableTag() +
                                  RendererUtil.closeColumnTag());
        //render the script that shows or hides the content
        if(FlexibleContentBean.isDisclosed(context,node))
            outputMethod.writeRawText(RendererUtil.createShowHeaderScript(id,theme));
        else
            outputMethod.writeRawText(RendererUtil.createHideHeaderScript(id,theme));
    }

    // The node is a FlexibleCellLayout
    protected void renderVerticalLayout(RenderingContext context,
                                        UINode node) throws IOException
    {
        // Stacks children in index order into the output the caller has already opened; only
        // flexibleRowLayout children get a table of their own.
        int noOfChildren = node.getIndexedChildCount(context);
        ErrorLog errorLog = context.getErrorLog();
        if (errorLog.matchesVerbosity(3))
        {
            errorLog.log(new StringBuffer(100).append(_classMsg)
                                              .append(" no. of children=")
                                              .append(noOfChildren)
                                              .toString(), null,
                         3);
        }
        // With no children nothing is written, not even an empty table.
        if (noOfChildren == 0)
        {
            return;
        }
        OutputMethod outputMethod = context.getOutputMethod();
        UINode flexibleRowLayoutBean;
        String id = node.getID();
        // render each child stacked vertically
        for (int i = 0; i < noOfChildren; i++)
        {
            // The local name decides the wrapping, and the index is appended straight after the
            // suffix, so the first child of cell1 gets a table with id cell1_internalTable20.
            flexibleRowLayoutBean = node.getIndexedChild(context,
                                                         i);
            // create a columnlayout
            if ("flexibleRowLayout".equals(flexibleRowLayoutBean.getLocalName()))
            {
                outputMethod.writeRawText(RendererUtil.createTableTag(id +
                                                                      "_internalTable2" +
                                                                      i,
                                                                      "100%",
                                                                      ""));
            }
            // Any other kind of child is rendered bare, directly inside the enclosing content div.
            flexibleRowLayoutBean.render(context);
            // The name is checked again after rendering so that the table is closed exactly when
            // one was opened.
            if ("flexibleRowLayout".equals(flexibleRowLayoutBean.getLocalName()))
            {
                // Close table
                outputMethod.writeRawText(RendererUtil.closeTableTag());
            }
        }
    }
    protected void renderHorizontalLayout(RenderingContext context,
                                          UINode node) throws IOException
    {
        // Places all children side by side: one full-width table with a single row, and one
        // top-aligned column per child.
        int noOfChildren = node.getIndexedChildCount(context);
        ErrorLog errorLog = context.getErrorLog();
        if (errorLog.matchesVerbosity(3))
        {
            errorLog.log(new StringBuffer(100).append(_classMsg)
                                              .append(" no. of children=")
                                              .append(noOfChildren)
                                              .toString(), null,
                         3);
        }
        if (noOfChildren == 0)
        {
            return;
        }
        // get horizontal alignment of the node
        String hAlign = RendererUtil.getHAlign(context);
        OutputMethod outputMethod = context.getOutputMethod();
        UINode flexibleRowLayoutBean;
        String id = node.getID();
        // Create one row with a column for each child
        outputMethod.writeRawText(RendererUtil.createTableTag(id +
                                                              "_internalTable2",
                                                              "100%", ""));
        outputMethod.writeRawText(RendererUtil.createRowTag(id +
                                                            "_internalTable2_Row1",
                                                            ""));
        // Ids take the child index, so the third child of cell1 gets column
        // cell1_internalTable2_Row1_Col2, and if it is a flexibleRowLayout, table
        // cell1_internalTable32.
        for (int i = 0; i < noOfChildren; i++)
        {
            flexibleRowLayoutBean = node.getIndexedChild(context,
                                                         i);
            // create a col tag
            outputMethod.writeRawText(RendererUtil.createColumnTag(id +
                                                                   "_internalTable2_Row1_Col" +
                                                                   i, hAlign,
                                                                   "top", ""));
            if ("flexibleRowLayout".equals(flexibleRowLayoutBean.getLocalName()))
            {
                // Add table
                outputMethod.writeRawText(RendererUtil.createTableTag(id +
                                                                      "_internalTable3" +
                                                                      i,
                                                                      "100%",
                                                                      ""));
            }
            // The child renders inside its column and must leave its own tags balanced for the
            // column close below to match.
            flexibleRowLayoutBean.render(context);
            if ("flexibleRowLayout".equals(flexibleRowLayoutBean.getLocalName()))
            {
                // Close table
                outputMethod.writeRawText(RendererUtil.closeTableTag());
            }
            // Each column is closed inside the loop, so the row and table close once, after the
            // loop.
            outputMethod.writeRawText(RendererUtil.closeColumnTag());
        }
        outputMethod.writeRawText(RendererUtil.closeRowTag() +
                                  RendererUtil.closeTableTag());
    }
    /**
     * Walks up two levels through PARENT_NODE_ATTR, from the cell to its parent and from that
     * parent to its own parent, and returns that second node.
     */
    protected UINode getParentNode(RenderingContext context,
                                   UINode node)
    {
        // If we have the node in the cache, return it right away
        if (_parentNode != null)
        {
            // A non-null cached node skips both attribute lookups.
            return _parentNode;
        }
        ErrorLog errorLog = context.getErrorLog();
        Object parentNode =
        node.getAttributeValue(context, FlexibleLayoutConstants.PARENT_NODE_ATTR);
        // A cell with no parent attribute logs at verbosity 3 and returns the cached field, which
        // is null here because the check above did not return.
        if (parentNode == null)
        {
            if (errorLog.matchesVerbosity(3))
            {
                errorLog.log("FlexibleCellLayoutRenderer FlexibleCellLayout doesn't have parent",
                             null, 3);
            }
            return _parentNode;
        }
        // The parent is cast to UINode to read its own PARENT_NODE_ATTR; a value of another type
        // would fail the cast.
        Object flexibleRowNode =
        ((UINode) parentNode).getAttributeValue(context,
                                                FlexibleLayoutConstants.PARENT_NODE_ATTR);

        if (flexibleRowNode == null)
        {
            if (errorLog.matchesVerbosity(3))
            {
                errorLog.log("FlexibleCellLayoutRenderer FlexibleRowLayout doesn't have parent",
                             null, 3);
            }
            return _parentNode;
        }

        // The cast requires the attribute to hold a UINode.
        return (UINode) flexibleRowNode;
    }
    /**
     * Cache checked first by getParentNode; its initial value is null.
     */
    private UINode _parentNode = null;
    /**
     * Log prefix that starts as the bare class name and is replaced by the class name plus node id
     * at the start of each renderContent call, so the other methods log the node that
     * renderContent last began.
     */
    private String _classMsg =
        new StringBuffer(100).append(this.getClass().getName()).toString();
    /**
     * Identification string that the static initializer below passes to
     * VersionInfo.recordClassVersion, together with the package name, when the class is
     * initialized.
     */
    public static final String RCS_ID =
        "$Header: FlexibleCellLayoutRenderer.java 120.1.12020000.6 2016/02/01 13:27:34 devuser ship $";
    // version recording code block
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.configpage.renderer");
}
