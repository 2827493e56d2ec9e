package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LayoutSentry aggregates LayoutSentryTopology and LayoutSentryProperties.
 * LayoutNodePromise extends oracle.apps.fnd.promise.graph.NodePromise:
 *
 * LayoutSentry defines the protocol for what LayoutManagers use to fulfill
 * layout requests.
 *
 * The LayoutSentryTopology diagram is as follows.  Imagine the topology
 * graph tilted 45 degrees such that each thread is a row.  Then icons
 * next to the threads are accurate.  The * next to parent indicates
 * that it should not be considered as part of the degree.
 *
 *   <pre>
 *   *FirstThreadNode << --> >>LastThreadNode
 *        /\                    /\
 *        ||                    ||
 *        \/                    \/
 *   <==>PreviousChild>>-->LastChild>==>Parent<==LayoutSentry
 *        /\                    /\
 *        ||                    ||
 *        \/                    \/
 *    First Child >> --> Next Child
 *
 * </pre>
 *
 * @related LayoutSentry
 * @related LayoutSentryProperties
 * @related LayoutObject
 * @related LayoutNodePromise
 * @related BrowserSpatialAccessMethod
 */

public interface LayoutSentryTopology
  extends LayoutNodePromise
{	
	public static final String RCS_ID="$Header: LayoutSentryTopology.java 120.0 2005/05/07 09:33:55 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
   	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas" );
   	
  /**
   * Edge indices run 0..4, with PARENT_EDGE last. DEGREE is one more than the highest index.
   */
  public static final int DEGREE=5;	
  public static final int PREVIOUS_CHILD_THREAD_EDGE=0;		       //left
  public static final int NEXT_CHILD_THREAD_EDGE=1;		           //right
  public static final int FIRST_THREAD_NODE_EDGE=2;		       //down
  public static final int LAST_THREAD_NODE_EDGE=3;		       //up
  public static final int PARENT_EDGE=4;

  /**
   * Only sibling child-thread moves have isPresent queries. The thread-node and parent moves below
   * have none in this interface.
   */
  public LayoutSentry moveToNextChildThread()
    throws oracle.apps.fnd.promise.ReferenceException;
  public boolean isNextChildThreadPresent()
    throws oracle.apps.fnd.promise.ReferenceException;

  public LayoutSentry moveToPreviousChildThread()
    throws oracle.apps.fnd.promise.ReferenceException;
  public boolean isPreviousChildThreadPresent()
    throws oracle.apps.fnd.promise.ReferenceException;


  /**
   * These moves return LayoutObjects, the nodes of a thread or its parent, whereas sibling moves
   * return sentries.
   */
  public LayoutObject moveToFirstThreadNode()
    throws oracle.apps.fnd.promise.ReferenceException;
  public LayoutObject moveToLastThreadNode()
    throws oracle.apps.fnd.promise.ReferenceException;
  
  public LayoutObject moveToParent()
    throws oracle.apps.fnd.promise.ReferenceException;
  
};
