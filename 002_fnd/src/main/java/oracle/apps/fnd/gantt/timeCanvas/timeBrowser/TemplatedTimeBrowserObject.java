package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.gantt.timeCanvas.TemplatedLayoutObject;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

/**
 * Same fixed defaults as HashableTemplatedTimeBrowserObject, but over a plain TemplateNodePromise
 * and without a container field.
 */
public
class    TemplatedTimeBrowserObject
  extends       TemplatedLayoutObject
  implements    TimeBrowserObject
  {
    public static final String RCS_ID = "$Header: TemplatedTimeBrowserObject.java 120.0 2005/05/07 09:34:12 appldev ship $";
    /**
     * Not a constant expression, so the recording happens when the class is initialized, not when
     * RCS_ID is read.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    // Edge enumeration.
    public final static int DEGREE                  = 6;
    /**
     * DEGREE 6 spans edges 0 to 5. The first outward link sentry sits on edge 4 and the first
     * inward one on edge 5. Both the move and the presence test read these same constants.
     */
    public final static int FIRST_OUTWARD_LINK_EDGE = 4;
    public final static int FIRST_INWARD_LINK_EDGE  = 5;
    
    public TemplatedTimeBrowserObject
      (final TemplateNodePromise  promiseRef,
       final TemplateWalker       ancestorWalkerRef)
      {
        super(promiseRef, ancestorWalkerRef);      
      }
    
    //###############################################################################
    /**
     * Search Method.
     */
    @Override
    public
    LayoutSentry
    moveToFirstOnscreenChild
      (final long   startingTime,
       final long   endingTime)
      throws ReferenceException
      {
        // Returns the first child regardless of the time range.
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
        // Final, so subclasses cannot change which edge holds the outward chain. No access check
        // runs before the move.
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
        // Tests the edge that moveToFirstOutwardLink moves along, so a true result means that move
        // has a node to reach.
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
        // Inward links come from edge 5. The cast assumes a link sentry sits there.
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
        // Always 0: no topology is ever ranked above or below this object.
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
        // One eighth of the minimum long. The span to getEndingTime is 2^61 - 1, which stays in
        // range, whereas the full range from Long.MIN_VALUE to Long.MAX_VALUE would overflow.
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
        // One eighth of the maximum long. This leaves headroom for adding offsets to the end time
        // without wrapping negative.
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
        // No overhang on either side of the object's time span.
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
        // Header and footer return null painter and null properties, matching the background
        // hooks.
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
        // Both child checks return false unconditionally, and neither argument is read.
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
      (final TimeBrowserContainer argumentContainer)
      throws ReferenceException
      {
      }
  }
