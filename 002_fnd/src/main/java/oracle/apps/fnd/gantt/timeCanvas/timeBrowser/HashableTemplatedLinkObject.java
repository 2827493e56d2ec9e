package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.HashableTemplatedNodePromise;
import oracle.apps.fnd.util.graphics.PainterProperties;

/**
 * Link promise on a hashable template node. Its only graph navigation is to its two endpoint
 * objects. Geometry, region, painter and mouse answers are fixed defaults.
 */
public
class HashableTemplatedLinkObject
  extends       HashableTemplatedNodePromise
  implements    TimeBrowserLinkObject
  {
    public static final String RCS_ID = "$Header: HashableTemplatedLinkObject.java 120.0 2005/05/07 09:34:08 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
    
    public HashableTemplatedLinkObject
      (final HashableTemplateNodePromise  promiseRef,
       final HashableTemplateWalker       ancestorWalkerRef)
      {
        super(promiseRef, ancestorWalkerRef);
      }

    /**
     * Edge Enumeration.
     * In terms of a container, Link Object promises have only two edges.
     */
    private static final
    class   DEGREE
      {
        /**
         * Edge indices on this node, equal to SOURCE_EDGE and DESTINATION_EDGE that moveToNode is
         * given (the inherited int DEGREE hides this class there). Edge 0 reaches the source object
         * and edge 1 the destination object.
         */
        public static final int FIRST_SOURCE_EDGE       = 0;
        public static final int FIRST_DESTINATION_EDGE  = 1;
      }
        
    //###############################################################################
    /**
     * Move to Source.
     */
    @Override
    public
    TimeBrowserObject
    moveToSource()
      throws ReferenceException
      {
        // Access is checked before the move. The cast throws ClassCastException if the node on
        // that edge is not a TimeBrowserObject.
        checkAccess();
        return((TimeBrowserObject)this.moveToNode(SOURCE_EDGE));
      }

    //###############################################################################
    /**
     * Move to Destination.
     */
    @Override
    public
    TimeBrowserObject
    moveToDestination()
      throws ReferenceException
      {
        checkAccess();
        return((TimeBrowserObject)this.moveToNode(DESTINATION_EDGE));
      }
    
    //###############################################################################
    /**
     * Source X Coordinate.
     */
    @Override
    public
    double
    getSourceX()
      throws ReferenceException
      {
        // Fixed at 1.0 for every link, whatever the source object's size or position. It is paired
        // with a Y of 0.5.
        return((double)1.0);
      }
 
    //###############################################################################
    /**
     * Source Y Coordinate.
     */
    @Override
    public
    double
    getSourceY()
      throws ReferenceException
      {
        return((double)0.5);
      }
 
    //###############################################################################
    /**
     * Link Source Region.
     */
    @Override
    public
    int
    getSourceRegion()
      throws ReferenceException
      {
        // Both regions are fixed at 1, so source and destination always report the same region.
        return(1);
      }
 
    //###############################################################################
    /**
     * Destination X Coordinate.
     */
    @Override
    public
    double
    getDestinationX()
      throws ReferenceException
      {
        // Mirrors the source: X is 0.0 instead of 1.0, and Y is the same 0.5.
        return((double)0.0);
      }
 
    //###############################################################################
    /**
     * Destination Y Coordinate.
     */
    @Override
    public
    double
    getDestinationY()
      throws ReferenceException
      {
        return((double)0.5);
      }
 
    //###############################################################################
    /**
     * Link Destination Region.
     */
    @Override
    public
    int
    getDestinationRegion()
      throws ReferenceException
      {
        return(1);
      }
 
    //###############################################################################
    /*
     * Link Painter.
     */
    @Override
    public
    TimeBrowserLinkPainter
    getLinkPainter()
      throws    ReferenceException
      {
        return(null); // default to time browser default
      }

    //###############################################################################
    /*
     * Link Properties.
     */
    @Override
    public
    PainterProperties
    getLinkProperties()
      throws    ReferenceException
      {
        return(null); // default to time browser default
      }

    //###############################################################################
    /**
     * Process a Mouse Event.
     */
    @Override
    public
    boolean
    processLinkMouseEvent
      (final TimeBrowserMouseEvent              event,   // => The mouse event.
       final TimeBrowserLinkAttache linkAttache) // => The browser connected at the link attache.
      throws ReferenceException
      {

        // Neither argument is read. Both link mouse handlers return false for every event.
        return(false); // The default link attache will disposition the event
      }


    //###############################################################################
    /**
     * Process a Mouse Motion Event.
     */
    @Override
    public
    boolean
    processLinkMouseMotionEvent
      (final TimeBrowserMouseEvent              event,   // => The mouse event.
       final TimeBrowserLinkAttache linkAttache) // => The browser connected at the link attache.
      throws ReferenceException
      {

        return(false); // The default link attache will disposition the event
      }
  }
