package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LayoutObject defines the protocol for what LayoutManagers use to fulfill
 * layout requests. Since it uses LayoutSentry, LayoutSentryTopology and
 * LayoutSentryProperties. LayoutSentry aggregates LayoutSentryTopology and
 * LayoutSentryProperties.
 *
 * @related LayoutObject
 * @related LayoutNodePromise
 * @related LayoutSentryTopology
 *
 */
public interface LayoutObjectTopology
  extends LayoutNodePromise
{	
	public static final String RCS_ID="$Header: LayoutObjectTopology.java 120.0 2005/05/07 09:33:52 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
   	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas" );
    
  /**
   * DEGREE is one more than the highest edge index below. Edge indices must stay distinct and
   * within 0..DEGREE-1.
   */
  public static final int DEGREE=4;	
  public static final int PREVIOUS_THREAD_NODE_EDGE=0;		       //left
  public static final int NEXT_THREAD_NODE_EDGE=1;		           //right
  public static final int FIRST_CHILD_EDGE=2;		               //down
  public static final int TOP_THREAD_SENTRY_EDGE=3;		       //up

  /**
   * Each moveTo has a matching isPresent query. Thread neighbours are LayoutObjects, while the
   * first child and the top thread sentry are LayoutSentries.
   */
  public LayoutObject moveToNextThreadNode()
    throws oracle.apps.fnd.promise.ReferenceException;
  public boolean isNextThreadNodePresent()
    throws oracle.apps.fnd.promise.ReferenceException;
  public LayoutObject moveToPreviousThreadNode()
    throws oracle.apps.fnd.promise.ReferenceException;
  public boolean isPreviousThreadNodePresent()
    throws oracle.apps.fnd.promise.ReferenceException;
  public LayoutSentry moveToFirstChild()
    throws oracle.apps.fnd.promise.ReferenceException;
  public boolean isChildPresent()
    throws oracle.apps.fnd.promise.ReferenceException;
  public LayoutSentry moveToTopThreadSentry()
    throws oracle.apps.fnd.promise.ReferenceException;
  public boolean isTopThreadSentryPresent()
    throws oracle.apps.fnd.promise.ReferenceException;
};
