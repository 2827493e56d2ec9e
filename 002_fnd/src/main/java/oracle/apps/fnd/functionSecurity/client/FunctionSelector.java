package oracle.apps.fnd.functionSecurity.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.NodeSelectorSource;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.ewt.grid.Grid;
import oracle.ewt.painter.ImagePainter;

/** Function Tree Node Selector (find) panel.
 */

public class FunctionSelector extends NodeSelector
{
  /** SCCS id */
  public static final String RCS_ID = "$Header: FunctionSelector.java 120.0 2005/05/07 09:32:31 appldev ship $";
  /** SCCS id */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");


  //-------------------------------------------------------------------------
  /**
   * Creates the Function Selector.
   * @param source the source to use for the node selector
   * @param repository the repository to display all messages
   */
  public FunctionSelector(NodeSelectorSource source, TreeRepository repository)
  {
    super(source, repository);
  }


  //-------------------------------------------------------------------------
  /**
   * Sets up the cell painters of the selector: the first column is
   * painted with icons.
   *
   * @param grid the grid for the list display area
   *
   */
  protected void setCellPainters(Grid grid)
  {
    // Column 0 gets an image painter because it holds the type icon and not text.
    grid.setColumnPainter(0, new ImagePainter(null, 0)); 
  }

}
