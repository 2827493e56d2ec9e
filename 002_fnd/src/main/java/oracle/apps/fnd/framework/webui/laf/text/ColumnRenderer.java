/*
 * Decides what a table column writes by reading a stage property from the rendering context. In
 * the column-header stage only the child named "columnHeader" is rendered. In any other stage the
 * normal BaseRenderer content renders instead. getNodeRole gives every node the same table-column
 * role.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.NodeRole;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RoledRenderer;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

/**
 * Renders the column header child during the table's header stage,
 * and the column content otherwise.
 */
public class ColumnRenderer extends BaseRenderer implements RoledRenderer,
  UIConstants
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: ColumnRenderer.java 120.1 2005/06/03 10:44:10 relbuild noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework.webui.laf.text");


  public void renderContent(
    RenderingContext arg,
    UINode           node
    ) throws IOException
  {
    // The stage is read under the UI namespace, so whatever sets it must use that same namespace
    // and key.
    Object stageProperty = arg.getProperty("http://xmlns.oracle.com/uix/ui", 
                                           TextConstants.TABLE_STAGE_PROPERTY);
    // An unset or different stage value fails this comparison and falls through to the ordinary
    // content.
    if (TextConstants.COLUMN_HEADER_STAGE.equals(stageProperty))
    {
      renderNamedChild(arg, node, "columnHeader");
    }
    else
      super.renderContent(arg, node);
  }

  /**
   * Ignores both arguments and returns the one fixed role.
   */
  public NodeRole getNodeRole(
    RenderingContext context, UINode node)
  {
    return TextConstants.TABLE_COLUMN_ROLE;
  }
}
