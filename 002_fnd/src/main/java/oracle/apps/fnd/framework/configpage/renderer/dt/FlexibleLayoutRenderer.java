/*
 * Renders a flexible layout node as nested HTML tables for design-time editing, as a subclass of
 * the base flexible layout renderer. renderContent checks the node's rendered flag, wraps the
 * output in markup comments and calls renderExpandedState. renderExpandedState parses the row and
 * column counts, writes a header row of toolbar icons through createLinksForFlexLayout, then
 * writes a content row whose grid is drawn by one of three paint methods chosen from those counts.
 * In layout design-time mode the paint methods draw remove icons by appending an index parameter
 * to the node's remove FireAction through addParamToFireAction, then put back the action's
 * original parameters. All markup goes to the context's OutputMethod as raw text, and each method
 * closes the table, row and cell tags it opens.
 */
package oracle.apps.fnd.framework.configpage.renderer.dt;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleLayoutBean;
import oracle.apps.fnd.framework.configpage.renderer.RendererUtil;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Design-time renderer that keeps the base renderer's behaviour apart from the methods overridden
 * or added here.
 */
public class FlexibleLayoutRenderer extends oracle.apps.fnd.framework.configpage.renderer.FlexibleLayoutRenderer {
    public FlexibleLayoutRenderer() {
    }
    /**
     * Writes nothing but an optional log entry when the node is not rendered; otherwise wraps the
     * expanded layout in start and end markup comments.
     */
    protected void renderContent(RenderingContext arc, UINode node) throws IOException {
        // Prefix shared by the log entry and both markup comments, so each can be traced to one
        // node by its id.
        String classMsg = new StringBuffer(100).append(this._classMsg).append(" id=").append(node.getID()).append(": ").toString();
        // The cast requires the node to be a BaseMutableUINode.
        if (!((BaseMutableUINode)node).isRendered()) {
            ErrorLog log = arc.getErrorLog();
            // Checking the verbosity first means the message string is only built when level 3
            // messages are logged.
            if (log.matchesVerbosity(3)) {
                log.log(new StringBuffer(100).append(classMsg).append(" rendered attribute is false").toString(), null, 3);
            }
            return;
        }
        OutputMethod writer = arc.getOutputMethod();
        writer.writeComment(new StringBuffer(100).append(classMsg).append(" render start").toString());
        renderExpandedState(arc, node);
        writer.writeComment(new StringBuffer(100).append(classMsg).append(" render End").toString());
    }
    /**
     * Draws the outer table with a header row of toolbar links and a content row holding the
     * children. The layout shape comes from the rows and columns attributes.
     */
    protected void renderExpandedState(RenderingContext arc, UINode node) throws IOException {
        String id = node.getID();
        OutputMethod writer = arc.getOutputMethod();
        // A missing width falls back to the full available width.
        String width = (FlexibleLayoutBean.getWidth(arc, node) == null) ? "100%" : FlexibleLayoutBean.getWidth(arc, node);
        int indexedChildCount = node.getIndexedChildCount(arc);
        int rows = 0;
        int columns = 0;
        Object attrValue = node.getAttributeValue(arc, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
        // The attribute must hold a String, or the cast fails; a missing value counts as one row.
        String rowsStr = (attrValue == null) ? "1" : (String)attrValue;
        try {
            // A non-numeric value such as "two" falls back to 1, but "0" or a negative number
            // parses as it stands.
            rows = Integer.parseInt(rowsStr);
        } catch (NumberFormatException e) {
            rows = 1;
        }
        attrValue = node.getAttributeValue(arc, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
        String columnsStr = (attrValue == null) ? "1" : (String)attrValue;
        try {
            columns = Integer.parseInt(columnsStr);
        } catch (NumberFormatException e) {
            columns = 1;
        }
        String layoutStyle = FlexibleLayoutBean.getStyle(arc, node);
        ErrorLog log = arc.getErrorLog();
        // Logs the parsed shape, for example rows=2=columns=3=layoutStyle=horizontal, only at
        // verbosity 3.
        if (log.matchesVerbosity(3)) {           
            log.log(new StringBuffer(100).append("FlexibleLayoutRenderer.renderContentOfFlexibleLayout").append(" rows=").append(rows).append("=columns=").append(columns).append("=layoutStyle=").append(layoutStyle).toString(), null, 3);
        }
        writer.writeRawText(RendererUtil.createTableTag(id, width, "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;", "0", "0"));
        // Begin create Header row
        writer.writeRawText(RendererUtil.createRowTag(id + "_headerRow", "background-color:#f7f7e7;"));
        writer.writeRawText(RendererUtil.createColumnTag(id + "_headerRow_column1", "left", "top", "100%", "", "border-bottom:1px #6699cc solid;"));
        createLinksForFlexLayout(arc, node, rows, columns);
        writer.writeRawText(RendererUtil.closeColumnAndRowTag());
        //End create Header row
        //Begin create Content row
        writer.writeRawText(RendererUtil.createRowTag(id + "_contentRow", ""));        
        writer.writeRawText(RendererUtil.createColumnTag(id + "_contentRow_column1", "left", "top", "100%", "", ""));
        // A layout with no children still gets a non-breaking space, so the content cell is not
        // empty.
        if (indexedChildCount == 0) {
          writer.writeRawText("&nbsp;");
        } else if ((rows * columns) == 1) {
          if (layoutStyle.equals("horizontal")) {
            renderHorizontalLayout(arc, node);
          } else {
            renderVerticalLayout(arc, node);
          }
        }
        else {
          // Every other shape gets a nested table. When rows or columns is 0 or negative, the
          // product is not 1 and none of the three branches below match, so the nested table stays
          // empty.
          writer.writeRawText(RendererUtil.createTableTag(id + "_contentRow_column1_table", "100%", "", "1", "0"));
          if (rows >1 && columns > 1) {
            paintMultiRowsAndMultiColsFlexibleLayout(arc, node, id, width, rows, columns, layoutStyle, writer);
          } else if (rows >1 && columns == 1) {
            paintMultiRowsFlexibleLayout(arc, node, id, width, rows, columns, layoutStyle, writer);
          } else if (rows == 1 && columns > 1) {
            paintMultiColumnsFlexibleLayout(arc, node, id, width, rows, columns, layoutStyle, writer);
          }
          writer.writeRawText(RendererUtil.closeTableTag());
        }
        // Closes the content cell and row, then the outer table opened at the start.
        writer.writeRawText(RendererUtil.closeColumnAndRowTag());
        writer.writeRawText(RendererUtil.closeTableTag());
    }
    /**
     * Draws a rows-by-columns grid from the node's flexibleRowLayout children, each holding
     * flexibleCellLayout children. In layout design-time mode it adds a top row of remove-column
     * icons and a leading cell of remove-row icons. For example, rows=2 and columns=3 gives one
     * icon row with 3 column icons, then 2 rows, each with one row icon and 3 cells.
     */
    protected static void paintMultiRowsAndMultiColsFlexibleLayout(RenderingContext arc, UINode node, String id, String width, int rows, int columns, String layoutStyle, OutputMethod writer) throws IOException {
        String imagePath = FlexibleLayoutBean.getImagePath(arc, node);
        String renderMode = RendererUtil.getRenderMode(arc);
        FireAction fireAction = FlexibleLayoutBean.getRemoveFireAction(arc, node);
        // Snapshot of the action's parameters, taken before the loops add index parameters, so
        // each icon and the final step can return to it.
        Parameter[] originalParams = (fireAction == null) ? null : fireAction.getParameters(arc, node);
        // The remove icons appear only in layout design-time mode and only when the node has a
        // remove action.
        boolean dtMode = renderMode.equals("renderModeLayoutDesignTime")
                         && fireAction != null;
        if (dtMode) {
            // Icon row above the grid. Its leading spacer cell lines up with the remove-row cells
            // added to each grid row.
            writer.writeRawText(RendererUtil.createRowTag(id + "_contentRow_column1_table_row0", "background-color:#f7f7e7;"));
            // Create an extra column in order to draw the remove icon for each row.
            writer.writeRawText(RendererUtil.createColumnTag(id + "_contentRow_column1_table_row0_colextra", "left", "top", "10px", "", "border-bottom:1px #6699cc solid;border-right:1px #6699cc solid;"));
            writer.writeRawText("&nbsp;");
            writer.writeRawText(RendererUtil.closeColumnTag());
            for(int i=0; i<columns; i++) {
               // The last column gets no right border.
                String colBorderStyle = (i == (columns -1)) ? "border-bottom:1px #6699cc solid;" : "border-bottom:1px #6699cc solid;border-right:1px #6699cc solid;";
               writer.writeRawText(RendererUtil.createColumnTag(id + "_contentRow_column1_table_row0_col" + i, "right", "top", "", "", colBorderStyle));
               String columnIndex = String.valueOf(i);
               // Each icon starts from the action's original parameters and adds its own index.
               fireAction.setParameters(originalParams);
               addParamToFireAction(arc, node, fireAction, "columnIndexToBeRemoved", columnIndex);
               RendererUtil.createImageBeanWithFireAction(imagePath + "toolbar_remove_enabled.gif", "Remove the Column", fireAction).render(arc);
               writer.writeRawText(RendererUtil.closeColumnTag());
            }
            writer.writeRawText(RendererUtil.closeRowTag());
        }
        // Grid row i is drawn from the node's i-th indexed child.
        for(int i=0; i<rows; i++) {
            writer.writeRawText(RendererUtil.createRowTag(id + "_contentRow_column1_table_row" + i, ""));
            if (dtMode) {
                // The last row's remove cell has no bottom border; the other rows' remove cells
                // have one.
                String rowBorderStyle = (i == (rows - 1)) ? "border-right:1px #6699cc solid;background-color:#f7f7e7;" : "border-bottom:1px #6699cc solid;border-right:1px #6699cc solid;background-color:#f7f7e7;";
                writer.writeRawText(RendererUtil.createColumnTag(id + "_contentRow_column1_table_row" + i + "_colextra", "left", "top", "10px", "", rowBorderStyle));
                String rowIndex = String.valueOf(i);
                fireAction.setParameters(originalParams);
                addParamToFireAction(arc, node, fireAction, "rowIndexToBeRemoved", rowIndex);
                RendererUtil.createImageBeanWithFireAction(imagePath + "toolbar_remove_enabled.gif", "Remove the row", fireAction).render(arc);
                writer.writeRawText(RendererUtil.closeColumnTag());
            }
            UINode flxRowChild = node.getIndexedChild(arc, i);
            // Only children named flexibleRowLayout are drawn; any other child still produces an
            // empty table row.
            if (flxRowChild.getLocalName().equals("flexibleRowLayout")) {
                for(int j=0; j<columns; j++) {
                    // Cell j comes from the row child's j-th indexed child, so each row child
                    // needs at least as many children as the columns count.
                    UINode flxCellLayout = flxRowChild.getIndexedChild(arc, j);
                    if (flxCellLayout.getLocalName().equals("flexibleCellLayout")) {
                        // A cell without a width gets an empty width value.
                        String width1 = FlexibleLayoutBean.getWidth(arc, flxCellLayout);
                        width1 = (width1 == null) ? "" : width1;
                        // Cells in the last row get only a right border, and the bottom-right cell
                        // gets none. Cells in earlier rows get a bottom and right border, except
                        // the last column, which gets only a right border.
                        String colBorderStyle = (i == (rows - 1)) ? ((j == (columns -1)) ? "" :
                                    "border-right:1px #6699cc solid;") : (
                                    (j == (columns -1)) ? "border-right:1px #6699cc solid;" :
                                    "border-bottom:1px #6699cc solid;border-right:1px #6699cc solid;"
                          );
                        writer.writeRawText(RendererUtil.createColumnTag(id + "_contentRow_column1_table_row" + i + "_col" + j, "left", "top", width1, "", colBorderStyle));
                        flxCellLayout.render(arc);
                        writer.writeRawText(RendererUtil.closeColumnTag());
                    }
                }
            }
            writer.writeRawText(RendererUtil.closeRowTag());
        }
        // Leaves the shared remove action with the parameters it had before this method ran.
        if (dtMode) {
            fireAction.setParameters(originalParams);
        }
    }
    /**
     * Draws a single-column grid with one row per child, using only the first cell of each
     * flexibleRowLayout child. In layout design-time mode each row starts with a remove-row icon,
     * built the same way as in the multi-row, multi-column case.
     */
    protected static void paintMultiRowsFlexibleLayout(RenderingContext arc, UINode node, String id, String width, int rows, int columns, String layoutStyle, OutputMethod writer) throws IOException {
        String imagePath = FlexibleLayoutBean.getImagePath(arc, node);
        String renderMode = RendererUtil.getRenderMode(arc);
        FireAction fireAction = FlexibleLayoutBean.getRemoveFireAction(arc, node);
        Parameter[] originalParams = (fireAction == null) ? null : fireAction.getParameters(arc, node);
        boolean dtMode = renderMode.equals("renderModeLayoutDesignTime")
                         && fireAction != null;
            for(int i=0; i<rows; i++) {
                writer.writeRawText(RendererUtil.createRowTag(id + "_contentRow_column1_table_row" + i, ""));
                if (dtMode) {
                    String rowBorderStyle = (i == (rows - 1)) ? "border-right:1px #6699cc solid;background-color:#f7f7e7;" : "border-bottom:1px #6699cc solid;border-right:1px #6699cc solid;background-color:#f7f7e7;";
                    writer.writeRawText(RendererUtil.createColumnTag(id + "_contentRow_column1_table_row" + i + "_colextra", "left", "top", "10px", "", rowBorderStyle));
                    String rowIndex = String.valueOf(i);
                    // Reset before each append, so each row's icon carries only its own
                    // rowIndexToBeRemoved value.
                    fireAction.setParameters(originalParams);
                    addParamToFireAction(arc, node, fireAction, "rowIndexToBeRemoved", rowIndex);
                    RendererUtil.createImageBeanWithFireAction(imagePath + "toolbar_remove_enabled.gif", "Remove the row", fireAction).render(arc);
                    writer.writeRawText(RendererUtil.closeColumnTag());
                }
                UINode flxRowChild = node.getIndexedChild(arc, i);
                if (flxRowChild.getLocalName().equals("flexibleRowLayout")) {
                    // Only cell 0 is read, since this shape has exactly one column.
                    UINode flxCellLayout = flxRowChild.getIndexedChild(arc, 0);
                    if (flxCellLayout.getLocalName().equals("flexibleCellLayout")) {
                        String width1 = FlexibleLayoutBean.getWidth(arc, flxCellLayout);
                        width1 = (width1 == null) ? "" : width1;
                        // Every row except the last gets a bottom border that separates it from
                        // the row below.
                        String colBorderStyle = (i == (rows - 1)) ? "" :
                                    "border-bottom:1px #6699cc solid;";
                        writer.writeRawText(RendererUtil.createColumnTag(id + "_contentRow_column1_table_row" + i + "_col" + 0, "left", "top", width1, "", colBorderStyle));
                        flxCellLayout.render(arc);
                        writer.writeRawText(RendererUtil.closeColumnTag());
                    }
                }
                writer.writeRawText(RendererUtil.closeRowTag());
            }
        // Puts back the remove action's original parameters after the last row icon has been
        // rendered.
        if (dtMode) {
            fireAction.setParameters(originalParams);
        }
    }
    
    /**
     * Draws a single row from the first child's flexibleCellLayout children, one table cell per
     * column, with no remove icons in any mode.
     */
    protected static void paintMultiColumnsFlexibleLayout(RenderingContext arc, UINode node, String id, String width, int rows, int columns, String layoutStyle, OutputMethod writer) throws IOException {
        FlexibleLayoutBean.getImagePath(arc, node);
        // The whole row is written only when the first child is a flexibleRowLayout; otherwise the
        // nested table stays empty.
        UINode flxRowChild = node.getIndexedChild(arc, 0);
            if (flxRowChild.getLocalName().equals("flexibleRowLayout")) {
                writer.writeRawText(RendererUtil.createRowTag(id + "_contentRow_column1_table_row0", ""));
                for(int j=0; j<columns; j++) {
                    UINode flxCellLayout = flxRowChild.getIndexedChild(arc, j);
                    if (flxCellLayout.getLocalName().equals("flexibleCellLayout")) {
                        String width1 = FlexibleLayoutBean.getWidth(arc, flxCellLayout);
                        width1 = (width1 == null ) ? "" : width1;
                        // A right border separates each cell from the next; the last cell has
                        // none.
                        String colBorderStyle =  (j == (columns - 1)) ? "" : "border-right:1px #6699cc solid;";
                        writer.writeRawText(RendererUtil.createColumnTag(id + "_contentRow_column1_table_row"+ 0 + "_col" + j, "left", "top", width1, "", colBorderStyle));
                        flxCellLayout.render(arc);
                        writer.writeRawText(RendererUtil.closeColumnTag());
                    }
                }
                writer.writeRawText(RendererUtil.closeRowTag());
            }
    }
    /**
     * Fills the header cell with a one-row table: a left cell of icons, then, in layout
     * design-time mode when a remove action exists, a right cell holding the remove icon for the
     * whole layout.
     */
    private void createLinksForFlexLayout(RenderingContext arc, UINode node, int rows, int columns) throws IOException {
        String id = node.getID();
        OutputMethod writer = arc.getOutputMethod();
        writer.writeRawText(RendererUtil.createTableTag(id + "_headerRow_column1_table1", "100%", "", "0", "0"));
        writer.writeRawText(RendererUtil.createRowTag(id + "_headerRow_column1_table1_row1", ""));
        writer.writeRawText(RendererUtil.createColumnTag(id + "_headerRow_column1_table1_row1_column1", "left", "top", "",  "", ""));
        String imagePath = FlexibleLayoutBean.getImagePath(arc, node);
        // A personalization action takes precedence; the personalization URI is used only when
        // there is no action and the URI is not blank.
        FireAction fireAction = FlexibleLayoutBean.getPersonalizationFireAction(arc, node);
        if (fireAction != null) {
            RendererUtil.createImageBeanWithFireAction(imagePath + "toolbar_personalize_enabled.gif", "Personalize Properties", fireAction).render(arc);
        } else {
            String personalize = FlexibleLayoutBean.getPersonalizationURI(arc, node);
            if (personalize != null && !personalize.trim().equals("")) {
                RendererUtil.createLinkBean(arc, imagePath + "toolbar_personalize_enabled.gif", "Personalize Properties", personalize).render(arc);
            }
        }
        String renderMode = RendererUtil.getRenderMode(arc);
        // The add-row and add-column icons appear only in layout design-time mode, each only when
        // its action exists. A space is written before each icon to separate them.
        if (renderMode.equals("renderModeLayoutDesignTime")) {
            FireAction fireAction1 = FlexibleLayoutBean.getAddRowFireAction(arc, node);
            if (fireAction1 != null) {
                writer.writeRawText("&nbsp;");
                RendererUtil.createImageBeanWithFireAction(imagePath + "toolbar_addrow_enabled.gif", "Add a Row", fireAction1).render(arc);
            }
            fireAction1 = FlexibleLayoutBean.getAddColumnFireAction(arc, node);
            if (fireAction1 != null) {
                writer.writeRawText("&nbsp;");
                RendererUtil.createImageBeanWithFireAction(imagePath + "toolbar_addcolumn_enabled.gif", "Add a Column", fireAction1).render(arc);
            }
            // Style toggling applies only to a single-cell layout, the one shape
            // renderExpandedState draws with the inherited horizontal or vertical methods.
            if ((rows * columns) == 1) {
                FireAction fireAction2 = FlexibleLayoutBean.getChangeLayoutStyleFireAction(arc, node);
                // Parameters saved so the target-style parameter added below can be removed after
                // the icon is rendered.
                Parameter[] originalParams2 = (fireAction2 == null) ? null : fireAction2.getParameters(arc, node);
                String tooltipText = null;
                String iconim = FlexibleLayoutBean.getStyle(arc, node).equals("horizontal") ? "toolbar_toggletovertical_enabled.gif" : "toolbar_toggletohorizontal_enabled.gif";
                // Adds the style attribute name with the opposite style as its value; a horizontal
                // layout asks for vertical and any other style asks for horizontal. A null action
                // makes this a no-op.
                addParamToFireAction(arc, node, fireAction2, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR.getAttributeName(), FlexibleLayoutBean.getStyle(arc, node).equals("horizontal") ? "vertical" : "horizontal");
                tooltipText = FlexibleLayoutBean.getStyle(arc, node).equals("horizontal") ? "Change to Vertical Style" : "Change to Horizontal Style";
                // This space is written even when there is no toggle action, so no icon follows
                // it.
                writer.writeRawText("&nbsp;");
                if (fireAction2 != null) {
                    RendererUtil.createImageBeanWithFireAction(imagePath + iconim, tooltipText, fireAction2).render(arc);
                    fireAction2.setParameters(originalParams2);
                }
            }
            
        }
        // The Add Content link appears only in content design-time mode, and only when the node is
        // admin customizable, its admin operations equal "add" and its add-content URI is not
        // blank.
        if (renderMode.equals("renderModeContentDesignTime")) {
            String addContentURI = FlexibleLayoutBean.getAddContentURI(arc, node);
            if (FlexibleLayoutBean.isAdminCustomizable(arc, node) && "add".equals(FlexibleLayoutBean.getAdminOperations(arc, node)) && addContentURI != null && !addContentURI.trim().equals("")) {
                writer.writeRawText("&nbsp;");
                RendererUtil.createLinkBean(arc, imagePath + "toolbar_add_enabled.gif", "Add Content", addContentURI).render(arc);
            }
        }
        // The reorder link does not depend on the render mode; it appears whenever a non-blank
        // reorder URI is set.
        String reorderURI = FlexibleLayoutBean.getReorderURI(arc, node);
        if (reorderURI != null && !reorderURI.trim().equals("")) {
            writer.writeRawText("&nbsp;");
            RendererUtil.createLinkBean(arc, imagePath + "toolbar_reorder_enabled.gif", "Reorder Content", reorderURI).render(arc);
        }
        writer.writeRawText(RendererUtil.closeColumnTag());
        // This remove icon uses the remove action's own parameters, with no row or column index
        // added.
        if (renderMode.equals("renderModeLayoutDesignTime")) {
            FireAction fireAction3 = FlexibleLayoutBean.getRemoveFireAction(arc, node);
            if (fireAction3 != null) {
                writer.writeRawText(RendererUtil.createColumnTag(id + "_headerRow_column1_table1_row1_column2", "right", "top", "", "", ""));
                RendererUtil.createImageBeanWithFireAction(imagePath + "toolbar_remove_enabled.gif", "Remove", fireAction3).render(arc);
                writer.writeRawText(RendererUtil.closeColumnTag());
            }
        }
        // Closes the header's inner row and table; the header cell itself is closed by the caller.
        writer.writeRawText(RendererUtil.closeRowTag() + RendererUtil.closeTableTag());
    }
    /**
     * Appends one key/value parameter to the action's current parameters without checking for an
     * existing key. For example, 2 existing parameters become an array of 3 with the new one last.
     * A null or empty parameter array becomes a one-element array, and a null action is ignored.
     */
    protected static void addParamToFireAction(RenderingContext arc, UINode node, FireAction ownerAction, String key, String value) {
       if (ownerAction == null) return;
       Parameter newParam = new Parameter();
       newParam.setKey(key);
       newParam.setValue(value);
       // Parameters are read with the same context and node that the action is rendered with.
       Parameter[] originalParameters = ownerAction.getParameters(arc, node);
       if (originalParameters != null) {
          int originalParameterCount = originalParameters.length;
          // The new array is one longer than the old one, so the copied parameters keep their
          // order and the new parameter takes the last slot.
          Parameter[] newParams = new Parameter[originalParameterCount + 1];
          if (originalParameterCount > 0) {
             System.arraycopy(originalParameters, 0, newParams, 0, originalParameterCount);
             newParams[originalParameterCount] = newParam;
          }
          else {
             newParams[0] = newParam;
          }
          ownerAction.setParameters(newParams);
       }
       else {
          ownerAction.setParameters(new Parameter[] {newParam});
       }
    }
    public static final String RCS_ID = "$Header: FlexibleLayoutRenderer.java 120.1 2010/10/27 11:12:55 devuser noship $";
    /**
     * Registers the version string with VersionInfo when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.renderer.dt");
    /**
     * Built once per instance from the runtime class name, so a subclass's log and markup messages
     * carry the subclass's own name.
     */
    private String _classMsg = new StringBuffer(100).append(getClass().getName()).toString();
}
