package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import java.awt.Dimension;
import java.awt.Point;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.IntegerBrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.IntegerLinearStorageSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Lays out the tree.  This includes determining the absolute position of
 * the tree nodes, height and width information, and line connectors.
 */
public class TreeBrowserLayoutEngineImpl implements TreeBrowserLayoutEngine
{
  public static final String RCS_ID = "$Header: TreeBrowserLayoutEngineImpl.java 120.0 2005/05/07 09:35:45 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

  /**
   * Default width of thread-join connector.
   */
  static protected final int HORIZ_LINE_LENGTH = 14;

  /**
   * Default margin for tree layout.
   */
  static protected final int MARGIN = 20;

  /**
   * Default indent for a label in a branch.
   */
  static protected final int LABEL_INDENT = 20;

  //==================
  // protected methods
  //==================


  /**
   * Responsible for positioning and sizing objects as we walk a layout tree
   * laying out objects node-by-node up the tree.
   */
  protected void _recursiveLayoutUp (TreeBrowserObject rsrc, PaintContext pc,
				   IntegerBrowserSpatialAccessMethod activeSAM,
				   IntegerBrowserSpatialAccessMethod storageSAM,
				   int curX, int curY, int topPerimeter)
     throws ReferenceException
  {      
    // Pick up height (currently curY is below the top of this node in its sentry).
    int offset = (int)Math.max ((double)rsrc.getHeaderHeight(),
				(double)rsrc.getLabelHeight());
    
    // curY arrives below this node's top, so it moves up by the taller of header and label. For
    // example, header 18 and label 22 move it up 22.
    curY -= offset;

    // Account for label to the left of its parent for promoted nodes.
    int xOffset = curX;
    boolean promoted = rsrc.isPromoted();
    if (promoted)
    {
      // A promoted label sits left of the node, so its box starts LABEL_INDENT + 1 = 21 pixels
      // left of curX.
      xOffset -= LABEL_INDENT + 1;
    }

    // Size the label.

    PainterProperties labelProperties = rsrc.getLabelProperties();
    // With no label properties, the label is measured in the caller's paint context.
    PaintContext lpc = (labelProperties == null) ? pc : labelProperties.getConfiguredPaintContext(pc);
    Painter labelPainter = rsrc.getLabelPainter();
    // With no label painter the width stays 0, but the stored box is still MARGIN (20) pixels
    // wide.
    int width = 0;
    if (labelPainter != null)
    {
      Dimension qbSize = labelPainter.getMinimumSize (lpc);
      width = qbSize.width;
    }
    storageSAM.insert (rsrc, xOffset, curY, width + MARGIN, (int) rsrc.getLabelHeight());

    // Continue with the node above this one.
    TreeBrowserObject parent = TreeBrowser.getPredecessor(rsrc);
                
    // Only a node with a predecessor gets a connector and another step up; the walk ends at the
    // first node without one.
    if (parent != null)
    {
      // Add segment from bottom to top of vert. connector.
      int connectX = xOffset + 7;
      // The connector starts one parent label height above this node's top, moved down by this
      // node's top separation. Its x is xOffset + 7.
      int connectY = curY - (int) parent.getLabelHeight() + (int) rsrc.getTopSeparation();

      // add to SAM
      activeSAM.insert (rsrc,
		   connectX, connectY,
		   HORIZ_LINE_LENGTH,
		   (int) parent.getLabelHeight());

      // Check to see whether we have another iteration to do.
      curY -= (int) rsrc.getTopSeparation();
      // The upward walk stops once curY reaches the top perimeter, so nodes above it get no
      // bounds.
      if (curY > topPerimeter)
      {
        // The parent's x comes from its depth, for example level 2 gives 20 + 14 * 2 = 48.
        _recursiveLayoutUp (parent, pc, activeSAM, storageSAM,
			  MARGIN + (HORIZ_LINE_LENGTH * getTreeLevel(parent)),
			  curY, topPerimeter);
      }
    }
  }

  /**
   * Responsible for positioning and sizing objects as we walk a layout tree
   * laying out objects top-down one level at a time.
   */
  protected int 
    _recursiveLayoutDown (TreeBrowserObject rsrc, PaintContext pc,
			  IntegerBrowserSpatialAccessMethod activeSAM,
			  IntegerBrowserSpatialAccessMethod storageSAM,
			  int curX, int curY,
			  Point outerStart, int bottomPerimeter)
                  throws ReferenceException
  {
    Point start;
    int objSeparation = 0;
    int subTreeHeight, rowHeight;
    int totalRowHeight = 0;

    // We layout objects left-to-right in a hierarchical tree.
    while (rsrc != null)
    {
      // This clone is taken before outerStart moves further down, so this node's connector starts
      // at the previous row's y.
      start = (Point)outerStart.clone();
      // A hidden node, or one not displayed in the tree, ends this thread's walk and returns the heights summed so far.
      if (rsrc.isVisible() && rsrc.isDisplayedInTree())
      {
        subTreeHeight = 0;

        objSeparation = (int) rsrc.getTopSeparation();
                
        // Layout the current tree sentry and get the
        // height of the tree node (uses the parent's x coordinate).
        rowHeight = 0;

        // Account for label on the left for promoted nodes.
        int xOffset = curX;
        boolean promoted = rsrc.isPromoted();
        if (promoted)
        {
          xOffset -= LABEL_INDENT + 1;
        }

        // Get height of main label for layout and store the bound info.
        PainterProperties labelProperties = rsrc.getLabelProperties();
        PaintContext lpc = (labelProperties == null) ? pc : labelProperties.getConfiguredPaintContext(pc);
        Painter labelPainter = rsrc.getLabelPainter();
        int width = 0;
        if (labelPainter != null)
        {
          Dimension qbSize = labelPainter.getMinimumSize (lpc);
          width = qbSize.width;
        }

        // Add bounding box of the label
        storageSAM.insert (rsrc, xOffset, curY + objSeparation,
		     width + MARGIN,
		     (int) rsrc.getLabelHeight());
                      
        Point end = new Point(xOffset,
			      curY + (int) rsrc.getLabelHeight());
        // A children height of NEGATIVE_INFINITY makes the height fall back to the taller of
        // header and label. Otherwise the height is separation + children + header, for example 4
        // + 60 + 20 = 84.
        if (rsrc.getChildrenHeight() == Double.NEGATIVE_INFINITY)
        {
          subTreeHeight = (int) (objSeparation + 
                                 Math.max (rsrc.getHeaderHeight(), 
                                           rsrc.getLabelHeight()));
        }
        else
        {
          subTreeHeight = (int) (objSeparation + 
                                 (rsrc.getChildrenHeight() + 
                                  rsrc.getHeaderHeight()));
        }

        // Layout the first level of children, if there are any.
        if (rsrc.isChildPresent() && (curY <= bottomPerimeter) && rsrc.isExpanded())
        {
	  // The moves act on copies, so rsrc itself stays put for the sibling step below.
	  TreeBrowserObject tempObj = (TreeBrowserObject) rsrc.copy();
	  TreeBrowserSentry treeLevel = (TreeBrowserSentry)tempObj.moveToFirstChild();

          // The child rows start under this node's subtree height. They are indented LABEL_INDENT
          // plus the sentry's own indentation from this node's xOffset.
          if (treeLevel.isVisible())
          {
            // Increment the subTree Height.
            subTreeHeight += _recursiveLayoutDown (
		 (TreeBrowserObject) ((TreeBrowserSentry) treeLevel.copy()).moveToFirstThreadNode(), 
		  pc, activeSAM, storageSAM,
		  xOffset + LABEL_INDENT + treeLevel.getIndentation(),
		  curY + subTreeHeight, end, bottomPerimeter);
          }
        }
                
        // Account for footer's height and move down to next row.
        subTreeHeight += rsrc.getFooterHeight();
        rowHeight = subTreeHeight;
                
        TreeBrowserObject nextRsrc = (TreeBrowserObject) ((TreeBrowserObject) rsrc.copy()).moveToNextThreadNode();

        // Add the connector for this node to the active SAM.
        activeSAM.insert (rsrc,
		     xOffset + 7, start.y,
		     HORIZ_LINE_LENGTH,
		     (int) ((curY - start.y) + rsrc.getLabelHeight() / 2.0 + rsrc.getTopSeparation()));

        // Move to the next row if we are still above the bottom perimeter.
        if (curY <= bottomPerimeter)
        {
          rsrc = nextRsrc;
          // This changes the caller's Point, so the next sibling's connector begins at this row's
          // y.
          outerStart.setLocation (outerStart.x, curY);
          curY += rowHeight;
          totalRowHeight += rowHeight;
        }
        else
        {
	  // Below the perimeter, time to quit now.

	  return (totalRowHeight);
        }
      }
      else
      {
        // Not visible or not displayed in tree.
	
        return (totalRowHeight);
      }
    }

    return (totalRowHeight);
  }

  //================
  // public methods
  //================

  /**
   * Responsible for positioning and sizing the visible nodes of the tree.
   * Label bounds are inserted into the storageSAM and connector bounds
   * into the activeSAM, starting at the browser manager's starting point.
   */
  public void layoutGraph (PaintContext pc, 
			   IntegerBrowserSpatialAccessMethod activeSAM,
			   IntegerBrowserSpatialAccessMethod storageSAM, 
			   double topPerimeter, double bottomPerimeter)
                  throws ReferenceException
  {
    TreeBrowserObject rsrc = (TreeBrowserObject) browserManager.getStartingPoint(); 
    // curY starts one top separation above the starting top, because the downward layout adds that
    // separation back when it stores each label.
    int curY = (int) (browserManager.getStartingTop() -  rsrc.getTopSeparation());
    int treeLevel = MARGIN;

    // Recursively layout children of rsrc (and thus rsrc too).
    _recursiveLayoutDown (rsrc, pc, activeSAM, storageSAM, treeLevel,
		          curY, new Point(treeLevel, curY), (int) bottomPerimeter);

    // Layout the nodes above the starting point.
    rsrc = TreeBrowser.getPredecessor(rsrc);
    if (rsrc != null)
    {
      treeLevel = MARGIN + (HORIZ_LINE_LENGTH * getTreeLevel(rsrc));

      _recursiveLayoutUp (rsrc, pc, activeSAM, storageSAM, 
			  treeLevel, curY, (int) topPerimeter);
    }
  }

  public IntegerBrowserSpatialAccessMethod createStorage() {
    // Storage created without a name is named "Unnamed".
    return createStorage("Unnamed");
  }

  public IntegerBrowserSpatialAccessMethod createStorage(java.lang.String name) {
    // Every call returns a new linear storage instance.
    return new IntegerLinearStorageSpatialAccessMethod(name);
  }

  //=======Constructors============

  /**
   * Constructs with specified browser manager and lead flag.
   */
  public TreeBrowserLayoutEngineImpl(BrowserManagerImpl browserManager, 
			       boolean lead )
  {
    this.browserManager = browserManager;
    this.lead = lead;
  }

  //========data members===========
  private BrowserManagerImpl browserManager;
  private boolean lead;

  //=======utilities===============

  /**
   * Calculate the nest level of an object by walking up
   * the ancestry of parents and counting them.
   *
   * @param object object in the tree
   * @return int level
   */
  private int getTreeLevel(TreeBrowserObject object)
    throws ReferenceException
  {
    // The count rises once for each top thread sentry from which a parent move is made. It is 0
    // when the object has no top thread sentry.
    int result = 0;
    TreeBrowserObject topNode = (TreeBrowserObject) object.copy();

    while (true)
    {
      TreeBrowserSentry myTopNode = (TreeBrowserSentry) topNode.moveToTopThreadSentry();
      if (myTopNode == null)
      {
        break;
      }

      // Move up tree, count a level.
      topNode = (TreeBrowserObject) myTopNode.moveToParent();
      result++;
    }

    return (result);
  }

  private int getMaxHeight (TreeBrowserSentry start) throws ReferenceException
  {
    TreeBrowserObject currObject;
    TreeBrowserSentry   currSentry = start;
    int maxRowHeight = 0;
    int rowHeight = 0;
    
    // The start sentry is examined before any null check, so start must be non-null. The result is
    // the largest summed height over the visible child threads.
    do
    {
      if (currSentry.isVisible())
      {
        rowHeight = 0;
        currObject = (TreeBrowserObject) currSentry.moveToFirstThreadNode();
        
        while (currObject != null)
        {
          if (currObject.isVisible())
          {
            rowHeight += (currObject.getTopSeparation() +
                                       currObject.getHeaderHeight() +
                                       currObject.getFooterHeight());
          }

          // A children height of NEGATIVE_INFINITY is replaced by the measured height of the child
          // threads, found by recursion.
          if (currObject.isChildPresent()
              && currObject.getChildrenHeight() == Double.NEGATIVE_INFINITY)
          {
            rowHeight += getMaxHeight((TreeBrowserSentry) ((TreeBrowserObject) currObject.copy()).moveToFirstChild());
          }
          else
          {
            rowHeight += currObject.getChildrenHeight();
          }

          currObject = (TreeBrowserObject) currObject.moveToNextThreadNode();
        } 

        maxRowHeight = Math.max (maxRowHeight, rowHeight);
      }

      // Move to next child thread if it exists.
      currSentry = (TreeBrowserSentry) currSentry.moveToNextChildThread();
    } while (currSentry != null);
    
    return (maxRowHeight);
  }
}
