package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.gantt.browser.BrowserModel;
import oracle.apps.fnd.gantt.browser.StaleBrowserListener;
import oracle.apps.fnd.gantt.browser.StaleBrowserSupport;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserRecalculateListener;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeline.AutoscrollListener;
import oracle.apps.fnd.gantt.timeline.FlatTickPainter;
import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.Rule;
import oracle.apps.fnd.gantt.timeline.TickPainterProperties;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.FilteringGraphics;
import oracle.apps.fnd.util.graphics.GraphicUtils;
import oracle.apps.fnd.util.graphics.PermanentFilteringGraphics;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * This is a Browser with a time layout.  Basically, it lays itself out according
 * to its current layout engine and then draws the contents of the TimeBrowserContext,
 * which is that data that it last layed-out, but displays it as if it
 * just layed it out under the newest time conditions.  Thus the contents are
 * out of sync until the next recalculation.  This allows recalculations to be
 * very painless.
 * <p>
 * It is also aware of the TimelineManager which it is a part of.  When its time
 * scales are adjusted the Timeline notifies it that it needs to recalculate, which
 * then forces the recalculation.  That said, horizontal scaling of the Browser is supported.
 * The display must be completely layed out to enable the plug and play of two
 * viewpoints onto one Browser data set, though.
 */
public class TimeBrowser extends TimelineDisplay implements BrowserRecalculateListener {
    // ==================================================
    // Constants and Convenience Methods
    // ==================================================

    public static final String RCS_ID = "$Header: TimeBrowser.java 120.11 2006/09/21 05:28:58 devuser ship $";
    /**
     * Evaluated once at class load to record the header string with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: TimeBrowser.java 120.11 2006/09/21 05:28:58 devuser ship $",
            "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
    private static final String CLASS_STRING = "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser";

    /** The default background color is white. */
    public final static Color	DEFAULT_BACKGROUND	= new Color(255, 255, 255);
    public final static Color	OFFTIME_BACKGROUND	= new Color(198, 214, 214);
    public final static Color	SOMBER_BACKGROUND	= new Color(163, 178, 190);

    // ==================================================
    // Instance Variables
    // ==================================================
    private BrowserManager	browserManager;         // the brwoser manager which provides all data for the browser
    private boolean         lead		= false; /* is this browser the lead browser from a context of a
                                                     multiply displayed data set. */
    // -----------------------------------------------------
    // Scroll/Pan
    private transient int	oldheight	= 0;		// used for detecting need to recalculate

    /**
     * Embedded double scale: this is only for purposes of scale adjustments
     * and is not a maintained mechanism for high precision scaling.
     */
    private double		verticalScale	= 1.0;

    /**
     * Frozen state. If set to True no repaints will be performed and all reactions
     * to mouse actions will be ignored.
     */
    private volatile boolean			frozen		= false;

    /**
     * Recalculation overhead. This is a embeddedInsets object designed to hold
     * amounts by which the recalculation region will be expanded/contracted
     */
    private Insets		overcalculate	= new Insets(50, 50, 50, 50);

    /**
     * insets for the pane which determine whether or not recalculation is necessary
     * contains padding inward of the recalculation area which is compared to the timeline
     * area in order to determine the need to recalculate.  A negative number means that
     * the browser is allowed to be that many pixels larger in that dimension before
     * recalculation would occur.
     */
    private Insets		recalculationInsets	= new Insets(0, 0, 0, 0);

    /** notices both when programs become stale and when they are reactivated */
    protected StaleBrowserSupport          staleSupport = new StaleBrowserSupport();

    /**
     * Recalculator thread. This thread is used to calculate the Browser whenever a calculation
     * command is issued.
     */
    private Recalculator	_recalculator	= new Recalculator();

    /**
     * Layout engine. This engine lays out the browser data, including its links.
     */
    private TimeBrowserLinkableLayoutEngine		_layoutEngine;

    /**
     * Flag controlling whether the objects are tracked in hashes.
     */
    private boolean             hashableObjects	= true;

    /**
     * Context. This is a TimeBrowserContext which contains the data for
     * the last time that calculation occured. Repaint semantics use it.
     * <em>Note:</em> context is transient because it is created on each layout of the
     * object against the particular toolkit, so it can not be transferred over any
     * interprocess communication smoothly.
     */
    protected transient TimeBrowserContext	     _context;

    /**
     * Dragging Object list. This hashtable maintains the objects in the display that
     * are being dragged. It is possible that multiply-overlapping objects could
     * be being dragged into different places, or that one might be dragged
     * against another directly.
     */
    protected transient Hashtable                    _normalObjectsToHide;

    /**
     * The modifiers of the last mouse event. These are used to "kick" the event
     * handling system when the underlying layout changes such that the mouse event
     * processing thread has no real way of knowing about it otherwise.
     */
    private int					_lastMouseModifiers;

    /**
     * The Last canvas mouse x,y location.
     */
    private double				_lastMouseX, _lastMouseY;

    /** The attache handed out to regions for repaint and drag support. */
    private OurAttache _attache;

    /** Listener which performs autoscrolling while it is activated. */
    protected OurAutoscrollListener _ourAutoscrollListener;

    // ==================================================
    // Object Creation
    // ==================================================

    /**
     * Constructs a new TimeBrowser with no BrowserManager specified.
     */
    public TimeBrowser() {

        super();

        // Priority 3 is below Thread.NORM_PRIORITY, so layout work runs below the event and paint
        // threads' normal priority.
        _recalculator.setPriority(3);
        _recalculator.start();

        _context = new TimeBrowserContext(this);
        // Objects are put here when lifted to the drag plane and left out of layouts until
        // stopDrag.
        _normalObjectsToHide = new Hashtable(); // start with an empty list of objects to hide because the canvas is empty at the start.
        eventThreadLock = new Object();

        // Without the buffer, freeze and stale states cannot show the last painted image.
        transparentGraphicsAllowed = true; // we MUST buffer to do a drag

        _attache = createAttache();
        _setLookAndFeel();

        addComponentListener(new ResizeListener());
        // Only one recalculation request waits at a time; see Recalculator.enqueue.
        setSynchronousCallQueueSize(1);

    }


    public TimeBrowser(TimelineManager tlm, TimelineDisplayManager tdm, BrowserManager bmmodel, boolean lead) {

        super(tlm, tdm);

        _recalculator.setPriority(3);
        _recalculator.start();

        _context = new TimeBrowserContext(this);
        _normalObjectsToHide = new Hashtable(); // start with an empty list of objects to hide because the canvas is empty at the start.
        eventThreadLock = new Object();

        transparentGraphicsAllowed = true; // we MUST buffer to do a drag

        _attache = createAttache();
        _setLookAndFeel();

        addComponentListener(new ResizeListener());
        setSynchronousCallQueueSize(1);

        this.lead = lead;
        setBrowserManager(bmmodel);

    }

    /**
     * Releases the attache, the recalculator thread, the browser manager and the
     * look and feel of this browser.
     */
    public void destroy() {

        // Teardown order is attache, recalculator thread, manager and layout engine, children,
        // then look and feel, before the superclass.
        if (_attache != null) {
            _attache.destroy();
            _attache = null;
        }
        destroyRecalculator();
        if (browserManager != null) {
            destroyBrowserManager();
            browserManager = null;
        }
        removeAll();
        destroyLookAndFeel();
        super.destroy();

    }

    /** Constructs a new TimeBrowser which will represent the specified Browser */
    public TimeBrowser(TimelineManager tlm, TimelineDisplayManager tdm, boolean lead) {

        super(tlm, tdm);

        _recalculator.setPriority(3);
        _recalculator.start();

        _context = new TimeBrowserContext(this);
        _normalObjectsToHide = new Hashtable(); // start with an empty list of objects to hide because the canvas is empty at the start.
        eventThreadLock = new Object();

        transparentGraphicsAllowed = true; // we MUST buffer to do a drag

        _attache = createAttache();
        _setLookAndFeel();

        addComponentListener(new ResizeListener());
        setSynchronousCallQueueSize(1);

        this.lead = lead;

    }

    private void _setLookAndFeel() {

        getPaintContext().getPaintUIDefaults();

        setBackground(DEFAULT_BACKGROUND);
        setFont(new Font("SansSerif", Font.BOLD, 12));

    }

    private void destroyLookAndFeel() {

        setFont(null);
        setBackground(null);

    }

    public void setDisplayManager(TimelineDisplayManager tdm) {

        super.setDisplayManager(tdm);

        if (_ourAutoscrollListener == null)
            _ourAutoscrollListener = new OurAutoscrollListener();
        tdm.addAutoscrollListener(_ourAutoscrollListener);

    }

    // ------------------------------------------------------------------
    // Data Model support.
    // ------------------------------------------------------------------

    /**
     * Set the BrowserManager of this TimeBrowser. This browser is registered as
     * the recalculate listener of the new manager and a new layout engine is created.
     */
    public void setBrowserManager(BrowserManager bmm) {

        // The old manager stops notifying this browser before the swap. The layout engine is
        // rebuilt, because it is made from the manager and the lead flag. A null manager is not
        // accepted here.
        if (browserManager != null) {
            browserManager.removeBrowserRecalculateListener(this);
        }
        // do the swap
        browserManager = bmm;

        // set up listening link to the data processor for the manager
        browserManager.addBrowserRecalculateListener(this);

        // create the layout engine
        _layoutEngine = createLayoutEngine();

    }

    public void destroyBrowserManager() {

        // The engine is released through TimeBrowserLLEL, the type createLayoutEngine builds.
        if (_layoutEngine != null) {
            ((TimeBrowserLLEL) (_layoutEngine)).destroy();
            _layoutEngine = null;
        }

        if (browserManager != null) {
            browserManager.removeBrowserRecalculateListener(this);
        }

        browserManager = null;

    }

    /**
     * Get the BrowserManager of this TimeBrowser.
     */
    public BrowserManager getBrowserManager() {

        return browserManager;

    }

    public BrowserModel[] getModels() {

        // The array always has one element, even when no manager is set.
        return new BrowserModel[]{ browserManager };

    }

    public void setLead(boolean state) {

        this.lead = state;
        _layoutEngine = createLayoutEngine(); // need to recreate the layout engine so that it can use the state

    }

    public boolean isLead() {

        return lead;

    }

    /** set the timeconstraining modes for this browser */
    public void setModes(Mode[] modes) {

        super.setModes(modes);

    }

    /** find out what the browser's timeline mode is when it is containing one */
    public Mode[] getModes() {

        return super.getModes();

    }

    public Dimension getPreferredSize() {

        return new Dimension(300, 300);

    }

    public Dimension getMinimumSize() {

        return new Dimension(20, 20);

    }

    public Dimension getMaximumSize() {

        return super.getMaximumSize();

    }

    // ------------------------------------------------------------------
    // Scaling and Recalculation
    // ------------------------------------------------------------------

    /**
     * Sets the vertical scale of the Browser. Basically, this is a stretch
     * set up so that we can view the link layout close up. It changes
     * where the layout in the canvas will fall, so it is like an additional
     * scroll.
     */
    public void setVerticalScale(double d) {

        // Must be non-zero. Component heights and mouse y are divided by this value.
        verticalScale = d;

    }

    /**
     * Gets the vertical scale of the Browser. Basically, this is a stretch
     * set up so that we can view the link layout close up. It changes
     * where the layout in the canvas will fall, so it is like an additional
     * scroll.
     */
    public double getVerticalScale() {

        return verticalScale;

    }

    /**
     * Freeze the browser. Frozen means here that no input to the browser
     * will be processed, and no repaints will be accomplished.
     * We ask it to paint itself with the final repaint so that we can freeze
     * it because freezing will stop repaints immediately.
     */
    public void freeze() {

        paintImmediate();
        frozen = true;

    }

    /**
     * Unfreeze the browser. This will allow repaints and input processing
     * from now on.
     */
    public void unfreeze() {

        frozen = false;

    }

    /**
     * isFrozen. The frozen state of the browser. When frozen the
     * browser will not repaint.
     *
     * @return boolean
     */
    public boolean isFrozen() {

        return frozen;

    }

    /**
     * Set the calculation field of the Browser. The calculation field holds the amounts
     * by which the calculated region is expanded beyond the visible area.
     * This is expreessed in real coordinates of the Timeline, not device coordinates.
     */
    public void setCalculationField(Insets field) {
        overcalculate = field;
    }

    /**
     * Get the calculation field of the Browser. The calculation field holds the amounts
     * by which the calculated region is expanded beyond the visible area.
     * This is expreessed in real coordinates of the Timeline, not device coordinates.
     */
    public Insets getCalculationField() {
        return overcalculate;
    }

    /**
     * Set the recalculation insets. This makes us not request a recalculation when
     * we did not scroll more than the space between our region and the
     * insets. (I.e. if displayed region is in insets region no recalcuation happens.)
     */
    public void setRecalculationInsets(Insets insets) {
        recalculationInsets = insets;
    }

    /**
     * Get the recalculation insets. This makes us not request a recalculation when
     * we did not scroll more than the space between our region and the
     * insets. (I.e. if displayed region is in insets region no recalcuation happens.)
     */
    public Insets getRecalculationInsets() {
        return recalculationInsets;
    }

    /**
     * Tell the browser it needs a recalculation.
     * Take note of the recalculation insets so that this is not
     * called too frequently when scrolling.
     */
    protected boolean doWeRecalculate() {

        // No root container means nothing is laid out yet, so a calculation is always needed.
        if (_context == null || _context.getNormalDispatcher() == null
                || _context.getNormalDispatcher().getRootContainer() == null) {
            return true; // we aren't calculated!?
        }

        // get the rectangle that falls inside the window
        TimeBrowserArea root = _context.getNormalDispatcher().getRootContainer();
        double  x1,
                y1,
                x2,
                y2;
        // The visible-area height below must stay the same expression as the height of the
        // calculated area in _calculateImmediately. Otherwise the two areas disagree and this test
        // misjudges containment.
        x1 = root.getX();
        y1 = root.getY();
        x2 = x1 + root.getWidth();
        y2 = y1 + root.getHeight();

        x1 += recalculationInsets.left;  // positive insets make it smaller and negative make it larger
        y1 += recalculationInsets.top;
        x2 -= recalculationInsets.right;
        y2 -= recalculationInsets.bottom;

        Rectangle2D.Double insidewindow = new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);

        // get what we ourselves currently occupy of the areas set for calculating
        Rectangle2D myarea =
                new Rectangle2D.Double(0, 0, getManager().getWidth(),
                    getSize().height / getVerticalScale() - _getInsets().top - _getInsets().bottom);

        // Example: a root at (-50,-50) sized 900x500 with zero insets contains an 800x400 view, so
        // nothing is recalculated. Once scrolling moves the root's top edge past 0, containment
        // fails. Insets of 10 shrink the window to (-40,-40) sized 880x480.
        if (insidewindow.contains(myarea)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Find the object at the point. This is an event based request which
     * traverses the browser until it find the leaf object present at the point.
     * @param x,y double the coordinates in Browser-space to find the object containing
     */
    public TimeBrowserObjectProperties getObjectAt(double x, double y) {

        // Walks down from the root, following only the first child whose storage reports an
        // overlap with the point. The deepest container reached supplies the result, as a copy
        // promise rather than the object itself.
        synchronized (_context) {

            TimeBrowserContainer container;

            container =
                    (TimeBrowserContainer) (_context.getNormalDispatcher().getRootContainer());
            while (true) {

                Enumeration e = container.getStorage().getPointOverlaps(x, y);

                try {
                    if (e == null || !e.hasMoreElements()) {
                        return (TimeBrowserObjectProperties) container.getObject().copyPromise();
                    }
                } catch (Exception pe) {
                    // A failure here is only logged, and the search continues with the same
                    // enumeration.
                    AppletLog.getAnonymousLog().write(CLASS_STRING, pe, AppletLog.EXCEPTION);
                }

                // we have another storage to look at
                container = (TimeBrowserContainer) (e.nextElement());

                // Child positions are relative to their parent, so subtracting them makes x and y
                // local. Example: point (120,40) over a child at (100,30) becomes (20,10).
                y -= container.getY();
                x -= container.getCompleteX();

            }
        }

    }

    /**
     * Find the physical location of the object.
     * @param tlo TimeBrowserObject the object whose bounds in Browser-space are wanted
     */
    public Rectangle2D getObjectBounds(TimeBrowserObject tlo) {

        synchronized (_context) {

            TimeBrowserContainer target = _context.getContainer(tlo);
            TimeBrowserContainer end = target;

            // Starts with the target's own offsets, then adds every ancestor's offset up to the
            // root. Example: x 10 inside a container at 100 inside a root at -50 gives 60. Width
            // and height are never adjusted.
            double  x = target.getCompleteX(),
                    y = target.getY(),
                    w = target.getCompleteWidth(),
                    h = target.getHeight();

            while (true) {

                end = end.getParent();
                if (end == null) {
                    return new Rectangle2D.Double(x, y, w, h);
                }

                x += end.getCompleteX();
                y += end.getY();

            }

        }

    }

    /**
     * Find the container which displays the object.
     * Still interacting this way with containers does hold locks so should not be
     * done excessively when this isn't necessary.
     * @param tlo TimeBrowserObject the object whose container is wanted
     */
    public TimeBrowserContainer getObjectContainer(TimeBrowserObject tlo) {

        synchronized (_context) {

            TimeBrowserContainer target = _context.getContainer(tlo);
            return target;

        }

    }

    /**
     * Returns a spatial description of the layout occupied by all layout
     * objects. This spatial representation is NOT
     * linked to the internal screen representation of the browser.
     */
    public BrowserSpatialAccessMethod createNoObjectScreenLayout() {

        synchronized (_context) {

            return _getNoObjectScreenLayout((TimeBrowserContainer) _context.
                    getNormalDispatcher().getRootContainer());

        }

    }

    /**
     * Internal method which does the recursive decent of the container tree laying out empty
     * spaces.
     */
    private BrowserSpatialAccessMethod _getNoObjectScreenLayout(TimeBrowserContainer tbc) {

        if (tbc == null) {
            return null;
        }

        BrowserSpatialAccessMethod sam = getLayoutEngine().createStorage("No object layout");
        BrowserSpatialAccessMethod toreturn;

        BrowserSpatialAccessMethod storage = tbc.getStorage();
        if (storage == null) {
            return null;
        }
        Enumeration obs = storage.getObjects();

        while (obs.hasMoreElements()) {

            TimeBrowserContainer nexttbc = (TimeBrowserContainer) obs.nextElement();
            Rectangle2D toadd = nexttbc.getCompleteBounds();
            toreturn = _getNoObjectScreenLayout(nexttbc);

            // A child with no storage of its own is recorded with Void.class as a marker, so every
            // child still occupies its bounds in the result.
            sam.insert(toreturn == null ? (Object) Void.class : (Object) toreturn,
                        toadd.getX(), toadd.getY(), toadd.getWidth(), toadd.getHeight());

        }

        return sam;

    }

    /**
     * Adds the specified StaleBrowserListener to this browser.
     */
    public void addStaleBrowserListener(StaleBrowserListener l) {

        staleSupport.addStaleBrowserListener(l);

    }

    /**
     * Removes the specified StaleBrowserListener from this browser.
     */
    public void removeStaleBrowserListener(StaleBrowserListener l) {

        staleSupport.removeStaleBrowserListener(l);

    }

    /**
     * Gets the stale state of the browser.
     * @return true if the browser is stale.
     */
    public boolean isStale() {

        return staleSupport.isStale();

    }

    /**
     * Gets the ReferenceException that caused this browser to become stale.
     * @return the ReferenceException that caused this browser to become stale.
     */
    public ReferenceException getStaleException() {

        return staleSupport.getStaleException();

    }

    /**
     * Calls all the appropriate methods to make a browser go "stale".
     *
     * @param re  the ReferenceException
     */
   protected void goStale( ReferenceException re )
   {
        // The browser is frozen before listeners hear of it, so they see it already blocked. It
        // stays frozen until unfreeze() or a recalculation that unfreezes.
        invalidateBrowser();
        staleSupport.fireStaleEvent( this, true, browserManager, re );
   }

   protected void invalidateBrowser()
   {
       frozen = true;
   }

    /** Do the recalculation. Synchronous call which does not freeze and does not sync with other calls. Avoid doing this call directly. */
    public void calculateImmediately() {

        _calculateImmediately(false);

    }

    /** Do the recalculation. Synchronous call which unfreezes and does not sync with other calls. Avoid doing this call directly. */
    public void calculateImmediatelyAndUnfreeze() {

        _calculateImmediately(true);

    }

    /** Do the recalculation. Synchronous call which does not freeze and does not sync with other calls. Avoid doing this call directly. */
    public void calculateImmediatelyAndFreeze() {

        _calculateImmediately(false);

    }

    /**
     * _calculateImmediate. Do the calculations for now. Does unfreeze of the browser when
     * done if that is requested, keeps the browser frozen if not.
     *
     * @param unfreeze boolean whether to unfreeze when done or not.
     */
    protected void _calculateImmediately(boolean unfreeze) {

        if (getManager() == null)
            return;

        try{

        // the input side for the calculation
        TimeBrowserLinkableLayoutEngine viewer = (TimeBrowserLinkableLayoutEngine) _layoutEngine;

        // The new context is built entirely outside any lock, so painting and hit-testing keep
        // using the old context during layout. The swap below is the only point where they wait.
        TimeBrowserContext cxt = new TimeBrowserContext(this);
        // Carrying the drag dispatcher and dragging flag over lets a drag in progress survive a
        // recalculation.
        cxt.setDragDispatcher(_context.getDragDispatcher());
        cxt.setDragging(_context.isDragging());

        cxt.getNormalDispatcher().setLinkRoot(new TimeBrowserLinkRoot(this));

        // The area laid out is the visible area grown by overcalculate on every side. Example:
        // manager width 800, height 400, vertical scale 1, zero insets and 50 on each side give x
        // -50, y -50, width 900, height 500. Times are taken for positions -50 and 850.
        Rectangle2D _allareas =
                new Rectangle2D.Double(0 - overcalculate.left, (double) (0 - overcalculate.top),
                (double) (getManager().getWidth() + overcalculate.right + overcalculate.left),
                getSize().height / getVerticalScale() - _getInsets().bottom - _getInsets().top + overcalculate.bottom + overcalculate.top);

        TimeBrowserRootContainer tbc = null;

        // When the manager is cleared the root stays null. After the swap, isCalculated returns
        // false and doWeRecalculate asks for another calculation.
        if (!browserManager.isCleared()) {
            cxt.takeTimelineSnapshot();
            tbc = (TimeBrowserRootContainer) viewer.layoutGraph(
                        this, _allareas.getY(), _allareas.getBottom(),
                        getManager().getTime(_allareas.getX()),
                        getManager().getTime(_allareas.getRight()),
                        _normalObjectsToHide, cxt, cxt.getNormalDispatcher().getLinkRoot());
        }

        // This locks the context being replaced. Code that synchronizes on _context after the
        // assignment locks the new object.
        synchronized (_context) {

            cxt.getNormalDispatcher().setRootContainer(tbc);
            TimeBrowserContext _oldcontext = _context;
            _context = cxt;

            // notify that we are not stale if we have just assigned a new
            // context; this is a new context because it is calculated.
            staleSupport.fireStaleEvent( this , false , null , null );

            // This only ever clears frozen. Without unfreeze, the frozen state is left as it was.
            if (unfreeze == true) {
                this.frozen = false;
            }

            // "kick" the mouse event processing system because the context has changed
            // switch here so that mouse events sent to the old context do not get
            // suddenly ported to the new context.
            kickTheMouseEventHandler(_oldcontext);

        }

        }
        catch( ReferenceException re )
        {
            goStale( re );
        }
        catch(NullPointerException npe){
            //bypass it -- we know it can be null temporarily.
        }

    }

    /**
     * Do the recalculation. This is the normal asynchronous call that synchs up on tasks
     * already running in the background.
     * @param syncwithme Runnable the runnable thing that needs to happen immediately after
     * the calculation is layed out
     * @param unfreeze boolean whether or not to unfreeze the scroll lock after the final
     * recalculation is accomplished
     */
    public void recalculate(Runnable syncwithme, boolean unfreeze) {
        _recalculator.enqueue(syncwithme, unfreeze);

    }

    /** Do the recalculation. This is the normal asynchronous call that synchs up on tasks already running in the background.
        <p>
        Synchronously waits here up to the limit set in the parameter.
    */
    public void recalculate(Runnable syncwithme, long maxwait, boolean unfreeze) {

        // Holding the recalculator's monitor across enqueue and the wait means the thread cannot
        // dequeue in between. Its notifyAll therefore cannot fire before this caller is waiting.
        synchronized(_recalculator){
            _recalculator.enqueue(syncwithme, unfreeze);
            try{
                long t1=System.currentTimeMillis();
                // The loop guard keeps the remaining time above zero, so wait is never given 0,
                // which would block with no limit. Each wait releases the monitor so the
                // recalculator thread can dequeue.
                while(_recalculator.queueContains(syncwithme) && System.currentTimeMillis()-t1<maxwait){
                    // wait for some notify from the queue
                    _recalculator.wait(maxwait-(System.currentTimeMillis()-t1));
                }
            }
            catch(InterruptedException ie){
                // don't worry, this event is just ignored.
            }
        }

    }

    /** Do the recalculation. This is the normal asynchronous call that synchs up on tasks already running in the background.
        <p>
        Waits up to 100 milliseconds and repaints once the calculation is done.
    */
    public void recalculate() {

        recalculate(new Runnable() {
            public void run() {
                repaint();
            }
        }, 100, false);

    }

    /** Do the recalculation. This is the normal asynchronous call that synchs up on tasks already running in the background. This recalculation will unfreezes the browser. */
    public void recalculateAndUnfreeze() {

        recalculate(new Runnable() {
            public void run() {
                repaint();
            }
        }, 100, true);

    }

    /**
     * Set the synchronous call queue for the browser. This is the number of
     * recalculation requests kept waiting; older requests are dropped when it is full.
     */
    public void setSynchronousCallQueueSize(int queuesize) {

        _recalculator.setQueueSize(queuesize);

    }

    private void destroyRecalculator() {

        synchronized(_recalculator){
            _recalculator.setDestroyRequested();
            _recalculator.notify();
            // The thread notices the flag when woken and clears its own queue. After this the
            // field is null, so recalculation and priority methods must not be called again.
            _recalculator=null;
        }

    }

    /**
     * Set the priority of the calculation engine in this browser. This actually only
     * sets the priority of the inner thread that does the calculation, it doesn't
     * try to get at the synchronous call priority
     */
    public void setRecalculatorPriority(int prio) {
        _recalculator.setPriority(prio);
    }

    /**
     * Get the priority of the calculation engine in this browser. This is the
     * priority of the inner thread that does the calculation.
     */
    public int getRecalculatorPriority() {
        return _recalculator.getPriority();
    }

    // ------------------------------------------------------------------
    // Scrolling and Panning.
    // ------------------------------------------------------------------

    /**
     * Do vertical scroll without repaint.
     */
    public void scrollWithoutRepaint(double y) {

        // The check uses the root's position before this scroll. The recalculation is queued
        // without waiting, so the translation applies to the current context meanwhile.
        if (doWeRecalculate()) {
            recalculate(null, false);
        }
        _context.translateAll(0, -y);

    }

    /** Scroll the browser vertically by y and repaint */
    public void scroll(double y) {

        // Unlike scrollWithoutRepaint, this waits up to 100 ms for the queued calculation before
        // translating.
        if (doWeRecalculate()) {
            this.recalculate();
        }
        _context.translateAll(0, -y);
        repaint();

    }

    // ------------------------------------------------------------------
    // Overridden Timeline support
    // ------------------------------------------------------------------
    /**
     * Property change for the manager. This monitors start time, width and scale
     * of the manager and recalculates when one of them changes and the calculated
     * area no longer covers the display.
     */
    protected void propertyChangeForManager(PropertyChangeEvent e) {

        // Only these three properties can trigger a recalculation. Every event still reaches the
        // superclass afterwards.
        if (e.getPropertyName() == "Starting Time"
            || e.getPropertyName() == "Width"
            || e.getPropertyName() == "Scale") {

            if (doWeRecalculate()) {
                this.recalculate();
            }

        }

        super.propertyChangeForManager(e);

    }

    protected class OurAutoscrollListener implements AutoscrollListener {
        private boolean activated = false;

        public void activate() {
            activated = true;
        }

        public void deactivate() {
            activated = false;
        }

        public void autoscrolled(Object source, double time, double y) {

            // Callbacks are ignored outside the span from startAutoscroll to endAutoscroll.
            if (activated == false) {

                return;

            }
            // Repaints are batched into one. Every path after this reaches unfreezeRepaints.
            freezeRepaints();

            if (time != 0.0) {
                // The starting time is changed under the manager's lock. A zero time offset leaves
                // it alone.
                synchronized (getManager()) {
                    getManager().setStartingTime(getManager().getTime(time));
                }
            }

            if (y != 0) {
                getBrowserManager().scroll(y);
                // The scrolled view is painted before checking whether the calculated area still
                // covers it.
                paintImmediate();
                if (doWeRecalculate()) {
                    getBrowserManager().recalculate();
                }
            }

            unfreezeRepaints();

        }
    }

    // ==================================================
    // Control Dispatching
    // ==================================================
    public TimeBrowserLinkableLayoutEngine getLayoutEngine() {
        return _layoutEngine;
    }

    protected TimeBrowserLinkableLayoutEngine createLayoutEngine() {
        // The manager must be a BrowserManagerImpl, or this cast throws ClassCastException.
        return new TimeBrowserLLEL((BrowserManagerImpl) browserManager, lead);
    }

    /**
     * Set whether the objects are hashable on this browser.  If <CODE>true</CODE>,
     * this browser will track each TimeBrowserObject in a hash, and will provide
     * only references to the TimeBrowserObjects in all functions of the display.
     * If <CODE>false</CODE>, or not hashable, TimeBrowserMutableObjects must be
     * used for the lowest-level objects in the browser model so that the browser
     * can enforce that each of the objects gets a different object container
     * in the display.  This allows for any object to be duplicated in the real model
     * and still perform correctly.  However, it SHOULD be understood that this
     * identification and control comes at the price of management of hash tables
     * which can lose some efficiency in the Browser.  The benefit is the ability
     * to display the same data many times across the Browser.  For situations
     * where each row is intended to be hashed against a separate Mutable object
     * in the model to allow for reoccurance, the mutable techique does not
     * have the memory penalties of the hashing technique.
     */
    public void setObjectHashable(boolean hashableObjects) {
        this.hashableObjects = hashableObjects;
    }

    /**
     * Return whether the objects are hashable on this browser.  If <CODE>true</CODE>,
     * this browser will track each TimeBrowserObject in a hash, and will provide
     * only references to the TimeBrowserObjects in all functions of the display.
     * If <CODE>false</CODE>, or not hashable, TimeBrowserMutableObjects must be
     * used for the lowest-level objects in the browser model so that the browser
     * can enforce that each of the objects gets a different object container
     * in the display.  This allows for any object to be duplicated in the real model
     * and still perform correctly.  However, it SHOULD be understood that this
     * identification and control comes at the price of management of hash tables
     * which can lose some efficiency in the Browser.  The benefit is the ability
     * to display the same data many times across the Browser.  For situations
     * where each row is intended to be hashed against a separate Mutable object
     * in the model to allow for reoccurance, the mutable techique does not
     * have the memory penalties of the hashing technique.
     */
    public boolean isObjectHashable() {
        return hashableObjects;
    }

    // ==================================================
    // Painting methods
    // ==================================================
    public void clearCalculation() {

        // An empty context makes isCalculated false and empties the hide table. The browser is
        // also unfrozen.
        this._context = new TimeBrowserContext(this);
        this._normalObjectsToHide = new Hashtable();
        this.frozen = false;
        this.repaint();

    }

    public void clearCache() {

        // first tell the attache and buffer to clear their caches
        // as these are buffering items in the neighborhood of what the
        // browser is doing
        _attache.clear();
        // The buffer exists only after the first paint.
        if (buffer != null) buffer.clearCache();

        // now get to the dispatchers -- which are holding some links
        if (_context != null) {

            if (_context.getDragDispatcher() != null
                && _context.getDragDispatcher().getLinkRoot() != null
                && _context.getDragDispatcher().getLinkRoot().getLinkObjects() != null) {

                _context.getDragDispatcher().getLinkRoot().getLinkObjects().clear();

            }

            if (_context.getNormalDispatcher() != null
                && _context.getNormalDispatcher().getLinkRoot() != null
                && _context.getNormalDispatcher().getLinkRoot().getLinkObjects() != null) {

                _context.getNormalDispatcher().getLinkRoot().getLinkObjects().clear();

            }

        }

    }

    public boolean isCalculated() {

        if (_context == null || _context.getNormalDispatcher() == null
            || _context.getNormalDispatcher().getRootContainer() == null) {

            return false;

        } else {

            return true;

        }

    }

    protected void paintObjects(Graphics g, boolean print, int X, int Y, int W, int H) {

        // start translated by the layout so that the object are in browser coords
        _context.realignToTimelineManager();
        try {
            _context.paint(g, print);
        } catch (ReferenceException re) {
            goStale(re);
        }

    }

    /**
     * Kick the mouse event processing system.  We need to do this because
     * we are changing the event underneath the system and we need to make
     * events being processed on the Browser match the Browser again.
     */
    protected void kickTheMouseEventHandler(TimeBrowserContext oldcontext) {

        // create an exit mouse event (id 505) on the old context
        TimeBrowserMouseEvent me =
                new TimeBrowserMouseEvent(null, 505,
                        System.currentTimeMillis(),
                        _lastMouseModifiers, 0, -1, -1, false);
        try {
            // The old context gets an exit first, so regions it still tracks under the pointer let
            // go before the new context sees the pointer.
            oldcontext.processMouseEvent(me);
        } catch (ReferenceException re) {
            goStale(re);
        }

        // create a mouse moved event (id 499) at the last position
        TimeBrowserMouseEvent mme =
                new TimeBrowserMouseEvent(null, 499,
                        System.currentTimeMillis(),
                        _lastMouseModifiers, _lastMouseX, _lastMouseY, 0, false);

        // if we are out of the canvas, make it an exited event not a moved event
        int _mxx = (int) (_lastMouseX * getHorizontalScale());
        // Converted back to device pixels without the insets, for comparison with the component
        // size.
        int _myy = (int) (_lastMouseY * getVerticalScale());

        // Within one pixel of any edge counts as outside. Example: in a 300-wide browser, a last x
        // of 299 sends an exit instead of a move.
        if (_mxx <= 1 || _myy <= 1 || _mxx >= this.getSize().width - 1
            || _myy >= this.getSize().height - 1) {

            mme.setID(505);

        }

        try {
            _context.processMouseEvent(mme);
        } catch (ReferenceException re) {
            goStale(re);
        }

    }

    protected Object eventThreadLock;

    /**
     * Event handler that lets us process mouse events through the browser.
     */
    protected void processMouseEvent(MouseEvent me) {

        // Shared with _paintInterior, so mouse dispatch and painting never overlap. While frozen,
        // events are dropped entirely, including the component's own handling.
        synchronized (eventThreadLock) {

            if (frozen)
                return;

            // get the event in browser coordinates
            double  _mxx = ((double) me.getX() - _getInsets().left) / getHorizontalScale(),
                    _myy = ((double) me.getY() - _getInsets().top) / getVerticalScale();

            // Device to browser coordinates: (x - left inset) / horizontal scale. Example: x 110,
            // inset 10, scale 2 gives 50. The stored position and modifiers are replayed by
            // kickTheMouseEventHandler.
            _lastMouseX = _mxx;
            _lastMouseY = _myy;
            _lastMouseModifiers = me.getModifiers();

            TimeBrowserMouseEvent e = new TimeBrowserMouseEvent(null, me.getID(), me.getWhen(),
                        me.getModifiers(), _mxx, _myy, me.getClickCount(), me.isPopupTrigger());

            try {
                // Only events the context did not consume reach the component's own mouse
                // handling.
                if (_context.processMouseEvent(e) == false)
                    super.processMouseEvent(me);
            } catch (ReferenceException re) {
                goStale(re);
            }

        }

    }

    /**
     * Event handler that lets us process mouse motion events through the browser.
     */
    protected void processMouseMotionEvent(final MouseEvent me) {

        synchronized (eventThreadLock) {

            if (frozen)
                return;

            // get the event in browser coordinates
            double  _mxx = ((double) me.getX() - _getInsets().left) / getHorizontalScale(),
                    _myy = ((double) me.getY() - _getInsets().top) / getVerticalScale();

            // Kept up to date for the same replay as in processMouseEvent.
            _lastMouseX = _mxx;
            _lastMouseY = _myy;
            _lastMouseModifiers = me.getModifiers();

            TimeBrowserMouseEvent e = new TimeBrowserMouseEvent(null, me.getID(), me.getWhen(),
                        me.getModifiers(), _mxx, _myy, me.getClickCount(), me.isPopupTrigger());

            try {
                if (_context.processMouseMotionEvent(e) == false)
                    super.processMouseMotionEvent(me);
            } catch (ReferenceException re) {
                goStale(re);
            }

        }

    }

    // ==================================================
    // Painting of the Timeline
    // ==================================================

    private boolean transparentGraphicsAllowed;
    private transient PermanentFilteringGraphics buffer;

    public boolean isTransparentGraphicsAllowed() {
        return transparentGraphicsAllowed;
    }

    public void setTransparentGraphicsAllowed(boolean state) {
        transparentGraphicsAllowed = state;
    }

    // ==================================================
    // Painting
    // ==================================================
    public void paintInterior(Graphics g) {

        _paintInterior(g, false, getBackground(), getSize().width);

    }

    protected void repaintAndClip(long tm, int x, int y, int width, int height) {

        // The damage is clipped to the component. Example: x -10, width 30 in a 300-wide browser
        // becomes x 0, width 20. Damage lying fully outside causes no repaint.
        Rectangle r = new Rectangle(x, y, width, height).intersection(new Rectangle(new Point(0, 0), getSize()));

        if (r.width <= 0
            || r.height <= 0) {

            return;

        }

        repaint(tm, r.x, r.y, r.width, r.height);

    }

    public void print(Graphics g) {

        _paintInterior(g, true, new Color(210, 210, 210), getSize().width);

    }

    public void repaint() {

        super.repaint();

    }

    protected void _paintInterior(Graphics g, boolean print, Color colorToClear, int W) {

        // Locks are taken as eventThreadLock, then _context. Code needing both must keep that
        // order.
        synchronized (eventThreadLock) {

            // save the clip for later
            Shape oldclip = g.getClip();
            ImmInsets insets = _getInsets();

            // translate to the canvas so the rest of this is done in that coordinate system
            g.translate(insets.left, insets.top);

            // the area we are painting
            int x, y, w, h;

            // From here on, everything draws in interior coordinates with the insets already
            // removed. The width comes from W, not from the component.
            x = 0;
            y = 0;
            w = W - insets.left - insets.right;
            h = getSize().height - insets.top - insets.bottom;
            // clip down the area to be painted by the graphics
            g.clipRect(0, 0, w, h);

            Shape curclip = g.getClip(); // adjusted for insets.
            Rectangle newclip = g.getClipBounds();

            // The buffer is created on the first paint and reused after that.
            if (buffer == null) {
                buffer = new PermanentFilteringGraphics(g.getColor(), g.getClipBounds(), g.getFont());

            } else {
                // only update the graphics buffer on most paints, not on paints that are more painting partial
                if ((isStale() == false) && (frozen == false)) {
                    // While stale or frozen, the buffer keeps its last contents. drawCache below
                    // then shows the last good image instead of painting from a context that may
                    // be out of date. freeze() paints immediately for this reason.
                    buffer.resetCache(g.getColor(), g.getClipBounds(), g.getFont());
                }

            }

            Graphics gg;
            if (isTransparentGraphicsAllowed()) {
                gg = buffer;

            } else {
                gg = g;

            }

            // paint
                if ((isStale() == false) && (frozen == false) || (isTransparentGraphicsAllowed() == false)) {

                    // This is reached when the browser is live, or always when painting straight
                    // to g, which has no cache to fall back on.
                    buffer.resetCache(g.getColor(), g.getClipBounds(), g.getFont()); // make sure buffer font and color are current
                    gg.setClip(curclip);

                    paintBackground(getPaintContext(), gg, print, newclip.x, newclip.y, newclip.width, newclip.height);
                    // Without the buffer, the range cannot be filtered over finished painting. It
                    // is filled solid first, and rows, rules and objects are drawn over it.
                    if (isTransparentGraphicsAllowed() == false) {
                        // do special painting for the phony transparency painting
                        paintRange(gg, print, x, y, w, h);
                    }
                    paintRows(gg, print, x, y, w, h);
                    paintRules(gg, print, x, y, w, h);
                    // Holding the context keeps a swap in _calculateImmediately from landing in
                    // the middle of painting objects.
                    synchronized (_context) {
                        paintObjects(gg, print, x, y, w, h);
                    }

                }

            // draw from the buffer to the canvas if we are transparent
            if (isTransparentGraphicsAllowed()) {

                if ((isStale() == false) && (frozen == false) && (isTransparentGraphicsAllowed() == true)) {
                    // With the buffer, the range is filtered over everything already painted, so
                    // it tints the objects as well.
                    paintRange(buffer, print, x, y, w, h);
                }
                buffer.drawCache(g);
            }

            // restore the graphics context
            g.translate(-insets.left, -insets.top);
            // Translation and clip are restored before the border, so the border uses full
            // component coordinates and sits on top of everything.
            g.setClip(oldclip);

            // draw the border on top of everything
            if (isBorderDrawn() == true) {
                paintBorder(g, print, 0, 0, getSize().width, getSize().height);
            }

        } // end of synch lock paint

    }

    protected void paintBackground(PaintContext pc, Graphics gg, boolean print, int X, int Y, int W, int H) {
        if (getBackground() == null) {
            //doing nothing
        } else {
            /* fill using our background color */
            gg.setColor(getBackground());
            gg.fillRect(X, Y, W, H);

        }

        // paint our fill based on background color
        Painter p = getFill();
        // try to paint the painter
        if (p == null) {
        } else {
            // paint the bounds of this region with this
            p.paint(pc, gg,
                    X, Y, W, H);

        }

    }

    protected void paintRange(Graphics g, boolean print, int x, int y, int w, int h) {

        if ((getRange() != null) && (getRange().isVisible())) {
        } else {
            return;
        }

        // the complete area to paint
        int xp = x,
                yp = y,
                xp1 = x + w,
                yp1 = y + h;

        // range bounds in device coordinates
        int start = (int) (getManager().getPosition(getRange().getStartingTime()) * getHorizontalScale());
        int end = (int) (getManager().getPosition(getRange().getEndingTime()) * getHorizontalScale());

        // now constraint down
        xp = Math.max(xp, start);
        // Range ends are device positions. Example: a start time at position 100 with horizontal
        // scale 2 begins at 200. The painted span is clipped to the requested x..x+w, and nothing
        // is painted if the range lies outside it.
        xp1 = Math.min(xp1, end);

        if (xp < xp1) {

            // draw differently depending on whether we are using tranparency
            if (isTransparentGraphicsAllowed()) {
                ((FilteringGraphics) g).filterRect(xp, yp, xp1 - xp, yp1 - yp, getRange().getRangeColorFilter());
            } else {
                g.setColor(getRange().getRangeColor(getBackground()));
                g.fillRect(xp, yp, xp1 - xp, yp1 - yp);
            }

        }

    }

    protected void paintRows(Graphics g, boolean print, int x, int y, int w, int h) {

        Mode[] irl = getModes();
        paintNonOccludedTicks(irl, g, print, x, y, w, h, !isTransparentGraphicsAllowed());

    }

    // in our case these are drawn as lines.
    protected void paintRules(Graphics g, boolean print, int x, int y, int w, int h) {

        Rule[] rs = getRules();

        synchronized (displayLock) {

            // check the parameters now
            if (rs == null) {

                return;

            }

            TickPainterProperties tps = new TickPainterProperties();
            tps.setTickDirection(0);
            tps.setTimelineOrientation(0);

            if (isTransparentGraphicsAllowed() == false) {
                tps.setRange(getRange());
            }

            tps.setTimeline(this);
            PaintContext pc = tps.getConfiguredPaintContext(getPaintContext());

            // iterate
            for (int i = 0; i < rs.length; i++) {

                // check this rule for visibility
                if (rs[i].isVisible()) {

                    Painter p = (Painter) new FlatTickPainter(rs[i].getColor());
                    // Rules are placed in device pixels. The rule's width is passed to the painter
                    // unscaled.
                    int xp = (int) (getManager().getPosition(rs[i].getTime()) * getHorizontalScale());
                    p.paint(pc, g, xp, y, rs[i].getWidth(), h);
                }

            }

        }

    }

    // ==================================================
    // Miscellaneous
    // ==================================================

    public String toString() {
        return "[TimeBrowser @" + Integer.toHexString(super.hashCode()) + "]";
    }

    public boolean isInteriorTransparent() {
        return true;
    }

    // --------------------------------------------------
    // Attache generation.
    // --------------------------------------------------
    protected OurAttache createAttache() {
        return new OurAttache();
    }

    /** Reset the shared attache to the given region and mouse event and return it. */
    protected TimeBrowserAttache getAttache(TimeBrowserRegion region, TimeBrowserMouseEvent me) {
        // There is one shared attache, re-pointed on every call. Values from an earlier call are
        // overwritten, so callers must not keep it across events.
        _attache.resetAttache(region, me);
        return _attache;
    }

    // --------------------------------------------------
    // Attache class
    // --------------------------------------------------
    public class OurAttache implements TimeBrowserAttache {

        protected TimeBrowserRegion	region;		// owning region for this attache
        protected double		pointX, pointY;		// the real point used

        // Mouse points
        protected double 		deviceMousePointX, deviceMousePointY;
        protected double 		canvasMousePointX, canvasMousePointY;

        // repaint helper record
        private Rectangle2D oldOccupiedRegion	= new Rectangle2D.Double();	// the total area the region occupies in the display at the last point
        private Rectangle2D oldOccupiedLinks	= new Rectangle2D.Double();	// the total area outside the region occupied by links at the last call

        public void resetAttache(TimeBrowserRegion _r, TimeBrowserMouseEvent me) {
            resetAttache(_r, me.getPoint());
        }

        protected void resetAttache(TimeBrowserRegion _r, Point2D pp) {

            region = _r;
            pointX = pp.getX();
            pointY = pp.getY();

            // find our canvas point - it has a limited life span but is useful:
            // our aligned points
            double x, y;
            x = _r.getCompleteX();
            y = _r.getY();

            // Example: local x 5 in a region at 15, horizontal scale 2 and left inset 4 give
            // device x 44 and canvas x 20.
            deviceMousePointX = (pointX + x) * getHorizontalScale() + _getInsets().left;
            deviceMousePointY = (pointY + y) * getVerticalScale() + _getInsets().top;

            canvasMousePointX = pointX + x;
            canvasMousePointY = pointY + y;

            // The recorded bounds are those of the parent of the region's owner.
            // repaintAlteredDamage compares against the same container.
            TimeBrowserContainer r = getContainer().getParent(); // get the real container
            oldOccupiedRegion.setBounds(r.getCompleteX(), r.getY(), r.getCompleteWidth(), r.getHeight());
            oldOccupiedLinks = new Rectangle2D.Double();
            // Link areas are tracked only in hashable mode; otherwise the old link area stays
            // empty.
            if (isObjectHashable() == true) {
                _getOccupiedForLinks(r, oldOccupiedLinks);
            }

        }

        public void destroy() {
            oldOccupiedLinks = null;
            oldOccupiedRegion = null;
            region = null;
        }

        public void clear() {
            oldOccupiedLinks = new Rectangle2D.Double();
            oldOccupiedRegion = new Rectangle2D.Double();
            region = null;
        }

        // get the browser
        public TimeBrowser getBrowser() {
            return TimeBrowser.this;
        }

        // get the region
        public TimeBrowserRegion getRegion() {
            return region;
        }

        // get the container
        public TimeBrowserContainer getContainer() {
            return region.getOwner();
        }

        // repaint the active container OLD area ONLY
        public synchronized void repaintRegion() {
            Rectangle2D rr = getDeviceRect();
            TimeBrowser.this.repaintAndClip(0, (int) rr.getX(), (int) rr.getY(), (int) rr.getWidth() + 1, (int) rr.getHeight() + 1);
        }

        // repaint any region that has changed between the OLD area and the NEW area, as well as any link areas that were
        // positioned in random locations relative to the region.  This method will call for as little repainting as possible.
        public synchronized void repaintAlteredDamage() {

            Rectangle2D nooldregionwithlinks = new Rectangle2D.Double();
            TimeBrowserContainer r = getContainer().getParent(); // get the real container
            nooldregionwithlinks.setBounds(r.getCompleteX(), r.getY(), r.getCompleteWidth(), r.getHeight());

            // Repaint the two canvas regions only to adjust for the simple move.  Assume links have
            // not moved relative to their header and footer until proven otherwise.  Save work in odd
            // but likely moves.
            Rectangle2D fullareachange =
                    getDeviceRect(GraphicUtils.union(nooldregionwithlinks, oldOccupiedRegion.getX(), oldOccupiedRegion.getY(),
                                oldOccupiedRegion.getWidth(), oldOccupiedRegion.getHeight()));

            // paint the full area change reguardless of what is in it in change -- no need to batch
            // or multiply repaint over the unchanged area.  Freezing the repaint accumulator
            // gaurantees that we have one repaint.
            TimeBrowser.this.freezeRepaints();
            // The int casts truncate, so width and height are widened by one pixel. Repaints are
            // frozen around this, so the damage reported below merges into one repaint.
            TimeBrowser.this.repaintAndClip(0, (int) fullareachange.getX(), (int) fullareachange.getY(),
                        (int) fullareachange.getWidth() + 1, (int) fullareachange.getHeight() + 1);

            // if we are not in hash mode, then we have done a full computation previously -- nothing else is required.
            // just blind repaint the difference in the area and we are done.
            if (isObjectHashable() == false) {
                // Every return after freezeRepaints must call unfreezeRepaints, or repaints stay
                // blocked. Any new early return must do the same.
                oldOccupiedRegion.setBounds(nooldregionwithlinks);
                TimeBrowser.this.unfreezeRepaints();
                return;
            }

            // If the position did not change, then update nothing, not even the old for the sake of performance.  Repaints
            // issue to the link move or otherwise in which hashable is active do not affect the position of the non-link-attached
            // part of the region.
            if ((nooldregionwithlinks.getX() == oldOccupiedRegion.getX()) && (nooldregionwithlinks.getY() == oldOccupiedRegion.getY())
                    && (nooldregionwithlinks.getWidth() == oldOccupiedRegion.getWidth())
                    && (nooldregionwithlinks.getHeight() == oldOccupiedRegion.getHeight())) {
                // An unmoved region leaves the link record as it is, because only a move can
                // change where attached links lie.
                oldOccupiedRegion.setBounds(nooldregionwithlinks);
                TimeBrowser.this.unfreezeRepaints();
                return;
            }

            // in the case where our region moved, the links are now done with the old area but
            // are going to have to be repainted for the new area anyway so we do the best
            // we can and repaint both portions explicitly.  If the link area fails to move
            // relative to itself then this will repaint both anyway
            Rectangle2D.Double newOccupiedLinks = new Rectangle2D.Double();
            _getOccupiedForLinks(getContainer(), newOccupiedLinks);

            // determine the union of the link area that will contain both.  We will repaint
            // to cover this area.
            Rectangle2D.Double totlinksoccupied;
            // A zero-sized rectangle means "nothing recorded yet". A union with it would stretch
            // the result to its origin.
            if ((oldOccupiedLinks.getWidth() == 0) && (oldOccupiedLinks.getHeight() == 0)) {
                totlinksoccupied = newOccupiedLinks;
            } else {
                totlinksoccupied = new Rectangle2D.Double();
                Rectangle2D.union(newOccupiedLinks, oldOccupiedLinks, totlinksoccupied);
            }
            TimeBrowser.this.repaintAndClip(0, (int) totlinksoccupied.getX(), (int) totlinksoccupied.getY(), (int) totlinksoccupied.getWidth() + 1, (int) totlinksoccupied.getHeight() + 1);

            oldOccupiedLinks.setBounds(newOccupiedLinks);
            TimeBrowser.this.unfreezeRepaints();

        }

        // overall tree iteration method to find all need links
        // and the area occupied by them
        protected void _getOccupiedForLinks(TimeBrowserContainer in, Rectangle2D starting) {

            Rectangle2D.Double truthstarting = new Rectangle2D.Double();

            // start with us
            TimeBrowserHeader r1 = in.getHeader();
            if (r1 != null) {
                __getOccupiedForLinks(r1.getOutwardLinks(), starting);
                __getOccupiedForLinks(r1.getInwardLinks(), starting);
            }

            TimeBrowserFooter r2 = in.getFooter();
            if (r2 != null) {
                __getOccupiedForLinks(r2.getOutwardLinks(), starting);
                __getOccupiedForLinks(r2.getInwardLinks(), starting);
            }

            // now blunder down the tree a little bit
            BrowserSpatialAccessMethod bsam = in.getStorage();
            if (bsam == null) {
                return;
            }

            Enumeration temp = bsam.getObjects();
            while (temp.hasMoreElements()) {
                _getOccupiedForLinks((TimeBrowserContainer) temp.nextElement(), starting);
            }

        }

        // find all links here

        protected void __getOccupiedForLinks(java.util.Vector links, Rectangle2D starting) {
            for (int i = 0; i < links.size(); i++) {
                Rectangle2D starting1 = ((TimeBrowserLinkLayout) links.elementAt(i)).getBounds();
                // convert to device coordinates
                starting1 =
                        getDeviceRect(starting1);
                // combine into the thing
                if ((starting.getWidth() == 0) && (starting.getHeight() == 0)) {
                    // The same empty rule applies: the first link sets the bounds, and later links
                    // are unioned in. Bounds are converted to device coordinates before combining.
                    starting.setBounds(starting1);
                } else {
                    Rectangle2D.union(starting, starting1, starting);
                }
            }
        }

        // get the actual box that we occupy, in the canvas frame of reference
        public Rectangle2D getDeviceRect() {
            return getDeviceRect(
                    region.getCompleteX(),
                    region.getY(),
                    region.getCompleteWidth(),
                    region.getHeight()
                    );
        }

        // get the actual box that we occupy, in the canvas frame of reference
        public Rectangle2D getDeviceRect(Rectangle2D bb) {
            return getDeviceRect(bb.getX(), bb.getY(), bb.getWidth(), bb.getHeight());
        }

        // get the actual box that we occupy, in the canvas frame of reference
        public Rectangle2D getDeviceRect(double x, double y, double w, double h) {
            // Example: x 20 at horizontal scale 2 with a left inset of 5 gives 45. Width and
            // height are scaled, not offset.
            return new Rectangle2D.Double((double) (x * getHorizontalScale() + _getInsets().left),
                    (double) (y * getVerticalScale() + _getInsets().top),
                    (double) (w * getHorizontalScale()),
                    (double) (h * getVerticalScale()));
        }

        // get the point that the mouse is on in canvas space
        public Point2D getDeviceMouseEventPoint() {
            return new Point2D.Double(deviceMousePointX, deviceMousePointY);
        }

        // get the point that the mouse is of all this within the container pointer
        public Point2D getCanvasMouseEventPoint() {
            return new Point2D.Double(canvasMousePointX, canvasMousePointY);

        }

        // Autoscroll methods
        public void startAutoscroll() {
            // The listener is activated before dragStart, so autoscroll callbacks caused by the
            // drag are not ignored.
            _ourAutoscrollListener.activate();
            getDisplayManager().dragStart(TimeBrowser.this,
                    (double) ((getSize().width - _getInsets().left - _getInsets().right) / getHorizontalScale()),
                    (double) ((getSize().height - getInsets().top - getInsets().bottom) / getVerticalScale()));
        }

        public void updateAutoscroll(double xcanvento, double ycanve) {
            getDisplayManager().dragMoving(xcanvento, ycanve);
        }

        public void endAutoscroll(double xcanvento, double ycanve) {
            getDisplayManager().dragEnd(xcanvento, ycanve);
            _ourAutoscrollListener.deactivate();
        }

        // Starts and stops drags themselves
        public void startDrag() {

            // A drag must not already be running. The drag plane gets a fresh root with the same
            // bounds as the normal root, and a fresh link root.
            if (_context.isDragging() == true) {
                throw new IllegalStateException("Can not start dragging while attache is in drag mode already.");
            }

            _context.setDragging(true);
            TimeBrowserRootContainer nclp = new TimeBrowserRootContainer(TimeBrowser.this,
                        _context.getNormalDispatcher().getRootContainer().getBounds());
            TimeBrowserDragEventDispatcher ded = _context.getDragDispatcher();
            ded.setRootContainer(nclp);
            ded.setLinkRoot(new TimeBrowserLinkRoot(TimeBrowser.this));

            // The region this attache points at becomes the drag target.
            ded.setTarget(region);

        }

        // stop the drag by leaving drag mode and replacing the drag dispatcher.
        public void stopDrag() {

            synchronized (_context) {

                if (_context.isDragging() == false) {
                    throw new IllegalStateException("Can not use dragging attache calls when not in drag mode.");
                }

                // freeze the browser manager first, while the appearance is still
                // the one of the drag plane.
                getBrowserManager().freeze();

                _context.setDragging(false);

                // A fresh hide table lets the next recalculation lay out every object again. The
                // new drag dispatcher drops everything that was lifted.
                _normalObjectsToHide = new Hashtable();
                _context.getNormalDispatcher().setDragging(false);

                _context.setDragDispatcher(new TimeBrowserDragEventDispatcher(TimeBrowser.this)); // swap out link effects in the dds

            }

        }

        // Move a container to the drag plane, without rebuilding the table in the
        // layout.  This doesn't allow adjustments for the fact that it will
        // cause changes somewhere outside of where the drag object once was.
        // Repaint is required, too, because information abount the position of the layout
        // has not been adjusted.

        public void liftToDragPlane(TimeBrowserContainer tbc) {

            if (_context.isDragging() == false) {
                throw new IllegalStateException("Can not use dragging attache calls when not in drag mode.");
            }
            _liftToDragPlane(tbc);
            // This table is passed to layoutGraph, so a lifted object stays out of recalculated
            // layouts until stopDrag.
            _normalObjectsToHide.put((TimeBrowserObject) tbc.getObject(),
                    this);

        }

        // this one does the internal work of that, but does not insert into the hidden item hashtable.
        // This method is used solely to bump items out.
        protected void _liftToDragPlane(TimeBrowserContainer tbc) {

            // The container is detached from its parent before joining the drag root, so it is
            // never in both trees.
            TimeBrowserContainer parent = tbc.getParent();
            if (parent != null) {
                parent.remove(tbc);
            }
            _context.getDragDispatcher().getRootContainer().add(tbc);

            // do the hash control only when necessary
            if (isObjectHashable() == true) {

                // use the fact that we have the container to get it out quicker
                _liftLinksToDragPlane(tbc);

                // put in the reference which is hashed
                _liftContainerToDragHash(tbc);

            }

        }

        protected void _liftContainerToDragHash(TimeBrowserContainer tbc) {

            // get out of the normal hash
            if (_context.getNormalDispatcher().getLinkRoot() != null
                    && _context.getNormalDispatcher().getLinkRoot().getObjectsToContainers() != null) {

                _context.getNormalDispatcher().getLinkRoot().getObjectsToContainers().remove(tbc.getObject());

            }

            // insert into the drag dispatcher hash
            if (_context.getDragDispatcher().getLinkRoot() != null) {
                _context.getDragDispatcher().getLinkRoot().getObjectsToContainers().put(tbc.getObject(), tbc);

            }

            // now all the children
            if (tbc.getStorage() == null) {
                return;
            }
            Enumeration temp = tbc.getStorage().getObjects();
            while (temp.hasMoreElements()) {
                _liftContainerToDragHash((TimeBrowserContainer) temp.nextElement());
            }

        }

        // move all children links from the normal link root to the drag link root
        protected void _liftLinksToDragPlane(TimeBrowserContainer tbc) {

            // start with us
            TimeBrowserHeader r1 = tbc.getHeader();
            if (r1 != null) {
                __liftLinksToDragPlane(r1.getOutwardLinks());
                __liftLinksToDragPlane(r1.getInwardLinks());

            }

            TimeBrowserFooter r2 = tbc.getFooter();
            if (r2 != null) {
                __liftLinksToDragPlane(r2.getOutwardLinks());
                __liftLinksToDragPlane(r2.getInwardLinks());

            }

            // now blunder down the tree a little bit
            BrowserSpatialAccessMethod bsam = tbc.getStorage();
            if (bsam == null) {
                return;
            }
            Enumeration temp = bsam.getObjects();
            while (temp.hasMoreElements()) {

                _liftLinksToDragPlane((TimeBrowserContainer) temp.nextElement());

            }

        }

        private void __liftLinksToDragPlane(Vector links) {

            if (links == null) {
                return;
            }
            for (int i = 0; i < links.size(); i++) {

                TimeBrowserLinkLayout tbll = (TimeBrowserLinkLayout) links.elementAt(i);
                // Links already under the drag root are skipped, so a link joining two lifted
                // containers is moved only once.
                if (tbll.getRoot() != _context.getDragDispatcher().getLinkRoot()) {

                    // The link leaves its old storage, is inserted into the drag storage at
                    // unchanged bounds, and only then takes the new root.
                    tbll.getRoot().getRootStorage().delete(tbll);
                    Rectangle2D temp99 = tbll.getBounds();

                    // add the link from the normal representation to the drag
                    // representation at its current bounds
                    _context.getDragDispatcher().getLinkRoot().getRootStorage().
                            insert(tbll,
                                    temp99.getX(),
                                    temp99.getY(),
                                    temp99.getWidth(),
                                    temp99.getHeight());

                    tbll.setRoot(_context.getDragDispatcher().getLinkRoot());

                }
            }

        }

        // Copy a container into the drag plane.  This is a lift and clone operation
        // that allows someone to duplicate an object in the drag plane and release it.
        // It lifts the original into the drag plane and puts a clone of it
        // back into the original parent.
        public void copyToDragPlane(TimeBrowserContainer tbc) {

            if (_context.isDragging() == false) {
                throw new IllegalStateException("Can not use dragging attache calls when not in drag mode.");
            }

            // The parent is read before lifting, because lifting removes tbc from it.
            TimeBrowserContainer parent = tbc.getParent();
            _liftToDragPlane(tbc);

            if (parent != null) {
                // The original goes to the drag plane and a clone takes its place. Without a
                // parent, no clone is added.
                parent.add((TimeBrowserContainer) tbc.clone());
            }

        }

        // get the root that has been used to search for all links that we might need
        // to do changes on that are within it.
        public TimeBrowserLinkRoot getDragLinkRoot() {
            return _context.getDragDispatcher().getLinkRoot();
        }

        // used for replacing the container of the current region on the drag plane.
        public void updateInDragPlane(TimeBrowserContainer tbc) {

            if (_context.isDragging() == false) {
                throw new IllegalStateException("Can not use dragging attache calls when not in drag mode.");
            }

            TimeBrowserContainer target1 = region.getOwner();
            TimeBrowserContainer parent1 = target1.getParent();

            // A container in the drag plane always has the drag root or another container as
            // parent.
            if (parent1 == null) {
                throw new IllegalStateException("Can not have in drag plane a parent-less container");
            }

            // blow out the container cloned for searching
            parent1.remove(target1);

            // put in the new one
            parent1.add(tbc);

            // The new target is the same kind of region (header, footer or body) of the
            // replacement container.
            if (region instanceof TimeBrowserHeader) {
                region = tbc.getHeader();
            } else if (region instanceof TimeBrowserFooter) {
                region = tbc.getFooter();
            } else {
                region = tbc.getBody();
            }

            _context.getDragDispatcher().setTarget(region);

        }

    }

    /**
     * Resize event listener. The Browser needs to recalculate
     * when its height changes because that changes the area of
     * what is being displayed.
     */
    private class ResizeListener extends ComponentAdapter {

        public void componentResized(ComponentEvent ce) {

            // Only height matters, because the calculated width comes from the manager. oldheight
            // starts at 0, so the first resize to a real height runs the check.
            if (getSize().height != oldheight) {
                oldheight = getSize().height;
                if (doWeRecalculate()) {
                    recalculate();
                }
            }

        }

    }

    // --------------------------------------------------
    // Recalculation thinkery
    // --------------------------------------------------
    private class Recalculator extends Thread {

        private Vector queue		= new Vector();
        private int maxsize		= java.lang.Integer.MAX_VALUE;
        private boolean destroyRequested=false;

        public Recalculator() {
            super("TimeBrowser recalculator thread");
        }

        public void setQueueSize(int quesize) {
            maxsize = quesize;
        }

        /**
         * Entries go in at index 0 and dequeue takes the last element, so requests run in the
         * order they arrived. With the queue size of 1 that the constructors set, a new request
         * removes the one still waiting. At most one recalculation is then pending, and a burst of
         * requests collapses into a single layout.
         */
        public synchronized void enqueue(Runnable tocall, boolean unfreeze) {

            if (queue.size() >= maxsize) {
                queue.removeElementAt(0);
            }
            // Each entry pairs the callback with the unfreeze flag. The callback may be null, as
            // scrollWithoutRepaint passes it.
            queue.insertElementAt(new Object[]{ tocall, new Boolean(unfreeze) }, 0);
            notifyAll();

        }

        public synchronized boolean queueContains(Runnable runnable){
            for (int i = 0; i < queue.size(); i++) {
                if (((Object[]) queue.elementAt(i))[0] == runnable) {
                    return true;
                }
            }
            return false;
        }

        private synchronized Object[] dequeue() {

            if (queue.size() == 0) {
                return null;
            }

            Object[] a = (Object[]) queue.lastElement();
            queue.removeElementAt(queue.size() - 1);
            notifyAll();
            return a;

        }

        public void destroy(){
            queue.removeAllElements();
        }

        public void setDestroyRequested(){
            destroyRequested=true;
        }

        public void run() {

            Runnable syncme;
            boolean unfreeze;

            // An interrupt only ends the current wait. The loop goes round and blocks again unless
            // destruction was requested.
            while (!destroyRequested) {

                try {

                    // Waiting releases this monitor, so the notifyAll in enqueue and the notify in
                    // destroyRecalculator wake the loop. The destroy flag is checked again after
                    // every wakeup, before anything is dequeued.
                    synchronized(this){

                        while((queue.size()==0) && !destroyRequested) wait();

                        if(destroyRequested){
                            destroy();
                            return;
                        }

                        Object[] oa = dequeue();
                        syncme = (Runnable) oa[0];
                        unfreeze = ((Boolean) oa[1]).booleanValue();

                    }

                    // The layout runs outside the monitor so that enqueue, and callers waiting in
                    // recalculate, are not blocked for its whole length. The callback runs on this
                    // thread after the new context is installed.
                    _calculateImmediately(unfreeze);

                    if (syncme != null) {
                        syncme.run();
                    }

                } catch (InterruptedException can) {
                }

            }

        }

    }

}
