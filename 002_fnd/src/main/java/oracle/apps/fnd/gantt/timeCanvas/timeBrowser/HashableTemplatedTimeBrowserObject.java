package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.HashableTemplatedLayoutObject;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

/**
 * Time browser object over a hashable template node. Only link navigation reads the graph. Every
 * other hook returns a fixed answer: a near-unbounded time span, no overhang, null painters and
 * properties, and false from each mouse handler.
 */
public
class    HashableTemplatedTimeBrowserObject
  extends       HashableTemplatedLayoutObject
  implements    TimeBrowserObject
  {
    public static final String RCS_ID = "$Header: HashableTemplatedTimeBrowserObject.java 120.0 2005/05/07 09:34:11 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    // Edge enumeration.
    public final static int DEGREE                  = 6;
    /**
     * DEGREE 6 covers edge indices 0 to 5, and the outward and inward link chains start on the top
     * two. Changing these moves where links are looked up for every object of this class.
     */
    public final static int FIRST_OUTWARD_LINK_EDGE = 4;
    public final static int FIRST_INWARD_LINK_EDGE  = 5;

    // Reference to this object's container.
    public TimeBrowserContainer      container                     = null;
    
    public HashableTemplatedTimeBrowserObject
      (final HashableTemplateNodePromise  promiseRef,
       final HashableTemplateWalker       ancestorWalkerRef)
      {
        super(promiseRef, ancestorWalkerRef);      
      }
            
    //###############################################################################
    /**
     * Search Method.
     * Returns the first child regardless of the time range.
     */
    @Override
    public
    LayoutSentry
    moveToFirstOnscreenChild
      (final long   startingTime,
       final long   endingTime)
      throws ReferenceException
      {
        // Both times are ignored, so even a child far outside the visible span is returned.
        return(this.moveToFirstChild());
      }

    //###############################################################################
    /**
     * First Outward Link.
     * @return A TimeBrowserLinkSentry representing the first outward link.
     */
    @Override
    public final
    TimeBrowserLinkSentry
    moveToFirstOutwardLink()
      throws ReferenceException
      {
        // Final, so subclasses cannot redirect link lookup. Unlike the link sentry classes, no
        // access check runs before the move.
        return((TimeBrowserLinkSentry)this.moveToNode(FIRST_OUTWARD_LINK_EDGE));
      }

    //###############################################################################
    /**
     * Test Outward Link Presence.
     */
    @Override
    public final
    boolean
    isOutwardLinkPresent()
      throws ReferenceException
      {
        // Tests the same edge that moveToFirstOutwardLink moves along.
        return(this.isNodePresentOnEdge(FIRST_OUTWARD_LINK_EDGE));
      }

    //###############################################################################
    /**
     * First Inward Link.
     * @return A TimeBrowserLinkSentry representing the first inward link.
     */
    @Override
    public final
    TimeBrowserLinkSentry
    moveToFirstInwardLink
      ()
      throws ReferenceException
      {
        // Inward links use edge 5, one above the outward chain.
        return((TimeBrowserLinkSentry)this.moveToNode(FIRST_INWARD_LINK_EDGE));
      }

    //###############################################################################
    /**
     * Test Inward Link Presence.
     */
    @Override
    public final
    boolean
    isInwardLinkPresent
      ()
      throws ReferenceException
      {
        return(this.isNodePresentOnEdge(FIRST_INWARD_LINK_EDGE));
      }
    //###############################################################################
    /**
     * Compare Object to a static topology.
     * @return -1 if lesser, 1 if greater, otherwise 0 (equal).
     */
    @Override
    public
    int
    compare
      (final TimeBrowserObjectTopology  timeBrowserObjectTopology)
      throws ReferenceException
      {
        // Always 0, whatever the argument, so every object ranks equal to any topology.
        return(0); // assume equal
      }

    //###############################################################################
    /**
     * Starting Time.
     * @getter
     */
    @Override
    public
    long
    getStartingTime()
      throws ReferenceException
      {
        // One eighth of the long range at each end. The span from start to end is then 2^61 - 1,
        // which fits in a long, whereas Long.MAX_VALUE - Long.MIN_VALUE would overflow.
        return(Long.MIN_VALUE/8L);
      }

    //###############################################################################
    /**
     * Ending Time.
     * @getter
     */
    @Override
    public
    long
    getEndingTime()
      throws ReferenceException
      {
        // Pairs with getStartingTime. Adding up to seven eighths of Long.MAX_VALUE to this value
        // still fits in a long.
        return(Long.MAX_VALUE/8L);
      }

    //#######################################################################
    /**
     * Left Overhang.
     * @getter
     */
    @Override
    public
    double
    getLeftOverhang()
      throws ReferenceException
      {
        // Zero on both sides, so nothing extends past the object's own time span.
        return((double)0.0);
      }

    //#######################################################################
    /**
     * Right Overhang.
     * @getter
     */
    @Override
    public
    double
    getRightOverhang()
      throws ReferenceException
      {
        return((double)0.0);
      }

    //#######################################################################
    /*
     * Background Painter.
     */
    @Override
    public
    Painter
    getBackgroundPainter()
      throws    ReferenceException
      {
        return(null); // default to time browser default
      }

    //###############################################################################
    /*
     * Background Properties.
     */
    @Override
    public
    PainterProperties
    getBackgroundProperties()
      throws    ReferenceException
      {
        return(null); // default to time browser default
      }

    //#######################################################################
    /*
     * Public Header Interface.
     */
    @Override
    public
    Painter
    getHeaderPainter()
      throws    ReferenceException
      {
        // Header and footer hooks return null for both painter and properties, as the background
        // hooks do.
        return(null);
      }

    /*
     * Header Properties.
     */
    @Override
    public
    PainterProperties
    getHeaderProperties()
      throws    ReferenceException
      {
        return(null);
      }

    /**
     * Process a Header Mouse Event.
     */
    @Override
    public
    boolean
    processHeaderMouseEvent
      (final TimeBrowserMouseEvent  event,          // => The mouse event.
       final TimeBrowserAttache     timeBrowserAttache) // => The argument search time browser attache.
      throws ReferenceException
      {
        return(false); // The default timeBrowserAttache will disposition the event
      }

    /**
     * Process   a Header Mouse Motion Event.
     */
    @Override
    public
    boolean
    processHeaderMouseMotionEvent
      (final TimeBrowserMouseEvent  event,          // => The mouse event.
       final TimeBrowserAttache     timeBrowserAttache) // => The argument search time browser attache.
      throws ReferenceException
      {
        return(false); // The default timeBrowserAttache will disposition the event
      }

    //#######################################################################
    /*
     * Public Footer Interface
     */
    @Override
    public
    Painter
    getFooterPainter()
      throws    ReferenceException
      {
        return(null);
      }

    /*
     * Footer Properties.
     */
    @Override
    public
    PainterProperties
    getFooterProperties()
      throws    ReferenceException
      {
        return(null);
      }

    /**
     * Process a Footer Mouse Event.
     */
    @Override
    public
    boolean
    processFooterMouseEvent
      (final TimeBrowserMouseEvent  event,          // => The mouse event.
       final TimeBrowserAttache     timeBrowserAttache) // => The argument search time browser attache.
      throws ReferenceException
      {
        return(false); // The default timeBrowserAttache will disposition the event
      }
    
    /**
     * Process   a Footer Mouse Motion Event.
     */
    @Override
    public
    boolean
    processFooterMouseMotionEvent
      (final TimeBrowserMouseEvent  event,          // => The mouse event.
       final TimeBrowserAttache     timeBrowserAttache) // => The time browser attache.
      throws ReferenceException
      {
        return(false); // The default timeBrowserAttache will disposition the event
      }

    //#######################################################################
    /**
     * Access Control Method
     * Defines if an event has a chance for this time browser plane.
     */
    @Override
    public
    boolean
    checkChildMouseEvent
      (final TimeBrowserMouseEvent  event,          // => The mouse event.
       final TimeBrowserAttache     timeBrowserAttache) // => The time browser attache.
      throws ReferenceException
      {
        // Both child checks return false for every event, and neither argument is read.
        return(false); // The default attache will disposition the event
      }
    
    /**
     * Access Control Method
     * Defines if a drag event has a chance for this time browser plane.
     */
    @Override
    public
    boolean
    checkChildMouseMotionEvent
      (final TimeBrowserMouseEvent  event,          // => The mouse event.
       final TimeBrowserAttache     timeBrowserAttache) // => The time browser attache.
      throws ReferenceException
      {
        return(false); // The default attache will disposition the event
      }

    /**
     * Process the Body Region.
     */
    @Override
    public
    boolean
    processBodyMouseEvent
      (final TimeBrowserMouseEvent  event,          // => The mouse event.
       final TimeBrowserAttache     timeBrowserAttache) // => Temporal access.
      throws ReferenceException
      {
        return(false); // The default attache will disposition the event
      }
    

    /**
     * Process   a Body Mouse Motion.
     */
    @Override
    public
    boolean
    processBodyMouseMotionEvent
      (final TimeBrowserMouseEvent  event,          // => The mouse event.
       final TimeBrowserAttache     timeBrowserAttache) // => The time browser attache.
      throws ReferenceException
      {
        return(false); // The time browser attache will disposition the event
      }

    //###############################################################################
    // No links are calculated by default.
    @Override
    public
    void
    calculateLinks
      (final TimeBrowserContainer   argumentContainer)
      throws ReferenceException
      {
      }

  }
