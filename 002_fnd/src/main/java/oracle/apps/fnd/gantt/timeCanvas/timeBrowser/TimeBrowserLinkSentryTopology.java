package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutNodePromise;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This interface specifies the methods required to be implemented
 * by any TimeBrowserLinkSentry implementation
 */
public interface TimeBrowserLinkSentryTopology
	extends LayoutNodePromise
{

  /**
   * RCS_ID is a compile-time constant, so it is inlined where it is read, and reading it does not
   * initialize this interface.
   */
  static final public String RCS_ID = "$Header: TimeBrowserLinkSentryTopology.java 120.0 2005/05/07 09:34:46 appldev ship $";
  /**
   * Initializing this interface records RCS_ID under this package. The edge indices below run from
   * 0 to 3, one per edge, and DEGREE is their count of 4. A new edge would need index 4 and DEGREE
   * raised to 5.
   */
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
	
  // Total number of edges here
  public final static int DEGREE = 4;
  // Previous link sentrys's edge
  public final static int PREVIOUS_LINK_SENTRY_EDGE = 0;
  // Next link sentry's edge
  public final static int NEXT_LINK_SENTRY_EDGE = 1;
  // Parent edge
  public final static int PARENT_EDGE = 2;
  // Link edge
  public final static int LINK_EDGE = 3;
  
  /**
   * Attempts to move to the parent
   * @return TimeBrowserObject of parent on success
   * 		   NULL if there is no parent
   */
  public TimeBrowserObject moveToParent()
  	throws ReferenceException;
 	
  // **********************************************
  // PREVIOUS LINK SENTRY CALLS
  // **********************************************
  /**
   * Moves to the previous link sentry
   * @return TimeBrowserLinkSentry of previous
   * 		sentry
   */
  public TimeBrowserLinkSentry moveToPreviousLinkSentry()
  	throws ReferenceException;
  
  /**
   * Checks if a previous link sentry is present
   * @return true if one exists, false otherwise
   */
  boolean isPreviousLinkSentryPresent()
  	throws ReferenceException;
	
  // **********************************************
  // NEXT LINK SENTRY CALLS
  // **********************************************
  /**
   * Moves to the next sentry
   * @return TimeBrowserLinkSentry of next
   * 		sentry
   */
  public TimeBrowserLinkSentry moveToNextLinkSentry()
  	throws ReferenceException;
 
  /**
   * Checks if a next link sentry is present
   * @return true if one exists, false otherwise
   */
  boolean isNextLinkSentryPresent()
  	throws ReferenceException;

  // **********************************************
  // TIMEBROWSER LINK OBJECT CALLS
  // **********************************************
  /**
   * Moves to the link of this sentry
   * @return TimeBrowserLinkObject of the link
   */
  public TimeBrowserLinkObject moveToLink()
    throws ReferenceException;
	
}
