package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * An interface for all objects going into a TimeBrowser
 */
public interface TimeBrowserObjectTopology
    extends LayoutObjectTopology
{
  // CVS revision version (automagically updated by CVS)
  public static final String RCS_ID =
    "$Header: TimeBrowserObjectTopology.java 120.0 2005/05/07 09:34:55 appldev ship $";
  /**
   * Initializing this interface records RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED      =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  // Addition Public compare constants
  public final static int ABOVE = -1;
  /**
   * The compare results are not comparator signs, because ALIGNED is 2, which is positive like
   * BELOW. Test results by equality with these constants rather than by sign.
   */
  public final static int BELOW = 1;
  public final static int ALIGNED = 2;
  /**
   * UNKNOWN is 0, the default value of an int field, so an unset comparison result reads as
   * UNKNOWN.
   */
  public final static int UNKNOWN = 0;
  
  // *************************************************************************
  //                            MOVE INTERFACE
  // *************************************************************************
  /**
   * Move to the first child in the list that is onscreen
   * @return the first child in the list that is onscreen,
   * 		null if there are no onscreen children
   */
  public LayoutSentry moveToFirstOnscreenChild(long leftEdge,
  		long rightEdge)
		throws ReferenceException;
  
  /**
   * Compare the heights of the two nodes
   * @param b the node to be compared against
   * @return ABOVE, BELOW, ALIGNED or UNKNOWN, telling where this
   * 		node lies relative to the node being compared against
   */
  public int compare(TimeBrowserObjectTopology b)
		throws ReferenceException;
  
  // **********************************************
  // OUTWARD LINK CALLS
  // **********************************************
  /**
   * Moves to the first TimeBrowserLinksenty
   * @return TimeBrowserLinkSentry to the first outwardlink,
   * 		null if no outwardlinks exist
   */
  public TimeBrowserLinkSentry moveToFirstOutwardLink()
  		throws ReferenceException;
  		
  /**
   * Checks if atleast one outward link is present
   * @return true if an outward link is present, false otherwise
   */
  public boolean isOutwardLinkPresent()
    throws ReferenceException;
  
  // **********************************************
  // INWARD LINK CALLS
  // **********************************************
  /**
   * Moves to the first TimeBrowserLinkSentry
   * @return TimeBrowserLinkSentry to the first inwardlink,
   * 		null if no inwardlinks exist
   */
  public TimeBrowserLinkSentry moveToFirstInwardLink()
  		throws ReferenceException;

  /**
   * Checks if atleast one inward link is present
   * @return true if an inward link is present, false otherwise
   */
  public boolean isInwardLinkPresent()
    throws ReferenceException;
  
}
