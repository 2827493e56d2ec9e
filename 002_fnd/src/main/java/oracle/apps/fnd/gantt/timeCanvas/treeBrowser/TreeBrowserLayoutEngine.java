package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.IntegerBrowserSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.painter.PaintContext;

/**
 * The layout engine positions the tree nodes in the tree browser.
 * This includes determining their absolute position, height
 * and width information, and line connectors.
 */
public interface TreeBrowserLayoutEngine 
{
  public static final String RCS_ID = "$Header: TreeBrowserLayoutEngine.java 120.0 2005/05/07 09:35:43 appldev ship $";
  /**
   * Initializing this constant calls recordClassVersion with the header and package name, so the
   * header is recorded as a side effect when this interface is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

  /**
   * Responsible for positioning and sizing the visible nodes of the tree
   * between the top and bottom perimeters. The bounds are inserted into
   * the given spatial access methods.
   */
  public void layoutGraph(PaintContext pc, IntegerBrowserSpatialAccessMethod activeSAM, 
      IntegerBrowserSpatialAccessMethod storageSAM, double topPerimeter, 
      double bottomPerimeter) throws ReferenceException;

  /**
   * Creates the storage used by this layout engine.
   */
  public IntegerBrowserSpatialAccessMethod createStorage();

  /**
   * Creates the storage used by this layout engine. Use "name" as the name.
   */
  public IntegerBrowserSpatialAccessMethod createStorage(java.lang.String name);
}
