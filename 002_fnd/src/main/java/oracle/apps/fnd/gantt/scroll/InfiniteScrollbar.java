/*
 * A lightweight scrollbar whose thumb maps a value in [0, outerSize - visibleSize] onto a pixel
 * track, and which can keep scrolling past either end through "sponge" margins placed beside the
 * track. Mouse input arrives through processMouseEvent and processMouseMotionEvent. Arrow buttons
 * and track presses step the value through _doPulse, driven by a shared Pulser, while thumb drags
 * turn pixel offsets into values. When a step or drag overshoots an enabled end, the thumb slides
 * half a margin into that margin and an OuterScrollEventSender keeps posting outer and infinite
 * scroll events until _taskDealer is cleared. doLayout fixes the track and margin geometry that
 * painting, hit testing and the thumb math all read.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.EventUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.button.ContinuousButton;
import oracle.ewt.button.PulsingButtonEvent;
import oracle.ewt.button.PulsingButtonListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Lightweight component with no layout manager; its two arrow buttons are added as children the
 * first time layout or sizing needs them.
 */
public class InfiniteScrollbar extends LWComponent {
    public static final String     RCS_ID          =
        "$Header: InfiniteScrollbar.java 120.3 2005/06/13 21:17:54 devuser noship $";

    /**
     * Evaluated during class initialisation so that VersionInfo records RCS_ID under this package
     * name; the boolean result is only kept as a field.
     */
    public static final boolean    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

    /**
     * Only HORIZONTAL and VERTICAL pass setOrientation; any other int makes it throw.
     */
    public static final int        HORIZONTAL      = 0;
    public static final int        VERTICAL        = 1;
    private InfiniteScrollbarUI    _scrollBarUI    = new InfiniteScrollbarUI(this);

    private double                 _value;
    /**
     * Holds HORIZONTAL or VERTICAL, except that it is briefly set to 2 so that setOrientation sees
     * a change and runs its body.
     */
    private int                    _orientation;
    private double                 _unitIncrement  = 1;
    /**
     * Page amount used by track presses; recomputed as _visibleSize - _overlap whenever
     * _setValuesInternal or setOverlapAmount runs.
     */
    private double                 _blockIncrement = 10;
    /**
     * Set equal to outerSize by _setValuesInternal; the thumb position, thumb extent and drag
     * conversion all scale by it.
     */
    private double                 _maximum;
    private double                 _overlap        = 0;
    private double                 _visibleSize;
    private double                 _outerSize;
    /**
     * Multiplied by the 20 ms tick to give each outer scroll delta; for example, a rate of 0.5
     * gives -10 or +10 per tick.
     */
    private double                 _outerScrollRate;
    /**
     * Pixel size of each margin; half of it is how far the thumb slides into a margin during outer
     * scrolling.
     */
    private int                    _spongeSize;
    /**
     * Thumb extent in pixels from the last _getThumbBounds call, read when a drag tests whether it
     * has reached the increment end.
     */
    private int                    _visible;
    /**
     * Whether the increment and decrement margins exist; while one is off, the track takes over
     * its pixels.
     */
    private boolean                _incArea        = true;
    private boolean                _decArea        = true;
    /**
     * End toward which outer scrolling heads; read by OuterScrollEventSender and by the thumb
     * slide into and out of a margin.
     */
    private boolean                _towardsDec     = true;
    /**
     * True while the track is stretched half a margin into one margin; while true, drag value
     * events are held back.
     */
    private boolean                _occupyMargin   = false;
    /**
     * Sender currently scheduled, if any; the scheduling paths check it for null so they never
     * start a second one.
     */
    private OuterScrollEventSender _oseSender      = null;

    private ListenerManager        _mouseListeners;
    private ListenerManager        _outerListeners;
    private ListenerManager        _innerListeners;
    private ListenerManager        _scrollListeners;

    /**
     * Created lazily by _ensureArrowsCreated, so code run before layout or sizing checks them for
     * null.
     */
    private ContinuousButton       _incArrow;
    private ContinuousButton       _decArrow;
    private Pulser                 _pulser;

    /**
     * Stays -1 until the first doLayout; the setInfinite*Scroll methods use _barX == -1 to skip
     * geometry adjustments.
     */
    private int                    _barX           = -1;
    private int                    _barY           = -1;
    private int                    _barWidth       = -1;
    private int                    _barHeight      = -1;
    private int                    _decX, _decY, _decWidth, _decHeight;
    private int                    _incX, _incY, _incWidth, _incHeight;
    private Rectangle              _decRectangle;                               //hit area of the decrement margin
    private Rectangle              _incRectangle;                               //hit area of the increment margin
    /**
     * Set when a track press lands in a margin hit area, letting block paging there turn into
     * outer scrolling at the range end.
     */
    private boolean                _mouseInIncArea = false;
    private boolean                _mouseInDecArea = false;
    /**
     * Arrow currently held down, set and cleared by Pulser; a non-null value means arrow stepping
     * is in progress.
     */
    ContinuousButton               _currentButton;
    /**
     * Counts pulses since the arrow press: the first pulse waits _FIRST_PULSE_DELAY, later ones
     * wait _PULSE_DELAY.
     */
    int                            _pulseCount;
    /**
     * During a thumb drag this is the thumb offset from the bar start; during block tracking it is
     * the raw pointer coordinate.
     */
    private int                    _dragPos;
    private boolean                _draggingThumb;
    /**
     * Thumb leading edge minus the grab point, zero or negative, so pointer plus delta gives the
     * thumb edge the drag asks for.
     */
    private int                    _dragDelta;
    /**
     * Where the drag started and the value at that moment; moving back to the same pixel restores
     * that exact value.
     */
    private int                    _dragStartPos;
    private double                 _dragStartValue;
    /**
     * True while a held press on the track is paging the value by _blockIncrement.
     */
    boolean                        _blockTracking;
    private boolean                _blockGoingDown;
    private boolean                _startPulsing;
    /**
     * Runs the Pulser for block paging, first after _FIRST_PULSE_DELAY and then every
     * _PULSE_DELAY.
     */
    TaskScheduler                  _scheduler      = TaskScheduler.getDefaultTaskScheduler();
    /**
     * A non-null value means outer scrolling may continue; clearing it stops
     * OuterScrollEventSender at its next tick.
     */
    TaskScheduler                  _taskDealer     = null;

    /**
     * For a track shorter than this many pixels, _getThumbBounds returns null, so no thumb is
     * drawn or hit.
     */
    private static final int       _MINIMUM_USABLE_THUMB_SIZE = 4;
    /**
     * Track length placed between the two arrows when computing the preferred size.
     */
    private static final int       _PREFERRED_ALLEY_SIZE      = 50;

    static final int               _FIRST_PULSE_DELAY         = 200;
    static final int               _PULSE_DELAY               = 15;
    static final int               _OUTER_SCROLL_DELAY        = 20;

    public InfiniteScrollbar(double visibleSize, double outerSize, double position, double outerScrollRate,
                             int spongeSize) {
        // An orientation is not given here, so the scrollbar is vertical.
        this(VERTICAL, visibleSize, outerSize, position, outerScrollRate, spongeSize);
    }

    public InfiniteScrollbar(int orientation, double visibleSize, double outerSize, double position,
                             double outerScrollRate, int spongeSize) {
        // Calls the superclass directly, because this class overrides setLayout to ignore calls.
        super.setLayout(null);
        // Enables mouse and motion events so that processMouseEvent and processMouseMotionEvent
        // run even with no listeners added.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);

        // Puts an impossible orientation in place so that the setOrientation call below always
        // counts as a change.
        _orientation = 2;

        setOrientation(orientation);
        setOuterScrollRate(outerScrollRate);
        // Grows the outer size so that the requested position fits: visible 50, position 180 and
        // outer 200 become outer 230.
        if (outerSize < visibleSize + position) {
            outerSize = visibleSize + position;
        }
        // setValues returns early if all four values equal the current ones, so all-zero arguments
        // leave the fields at their defaults.
        setValues(visibleSize, outerSize, position, spongeSize);
    }

    /**
     * Sets the scroll rate used to compute the amount of outer scroll events.
     */
    public void setOuterScrollRate(double rate) {
        _outerScrollRate = rate;
    }

    /**
     * Enables/disables the increment "outer" scrolldistance.
     */
    public void setInfiniteIncrementScroll(boolean enabled) {
        // Calling with the current state does nothing.
        if (enabled == _incArea)
            return;

        // Before the first layout, only the flag is recorded; doLayout later sizes the bar from
        // it.
        if (_barX == -1) {
            _incArea = enabled;
            return;
        }
        synchronized (this) {
            // Turning the margin off (it is currently on) gives its pixels to the end of the bar,
            // and turning it on takes them back; the bar origin stays put because this margin
            // follows the bar.
            if (this._orientation == HORIZONTAL) {
                if (_incArea)
                    _barWidth += _spongeSize;
                else
                    _barWidth -= _spongeSize;
            } else {
                if (_incArea)
                    _barHeight += _spongeSize;
                else
                    _barHeight -= _spongeSize;
            }
            _incArea = enabled;
            _repaintChangedThumb();
        }
    }

    /**
     * Enables/disables the decrement "outer" scrolldistance.
     */
    public void setInfiniteDecrementScroll(boolean enabled) {
        if (enabled == _decArea)
            return;

        if (_barX == -1) {
            _decArea = enabled;
            return;
        }
        synchronized (this) {
            // The decrement margin sits before the bar, so toggling it moves the bar origin as
            // well as its length: turning it off shifts the origin back by _spongeSize and widens
            // the bar by the same amount.
            if (this._orientation == HORIZONTAL) {
                if (_decArea) {
                    _barX -= _spongeSize;
                    _barWidth += _spongeSize;
                } else {
                    _barX += _spongeSize;
                    _barWidth -= _spongeSize;
                }
            } else {
                if (_decArea) {
                    _barY -= _spongeSize;
                    _barHeight += _spongeSize;
                } else {
                    _barY += _spongeSize;
                    _barHeight -= _spongeSize;
                }
            }
            _decArea = enabled;
            _repaintChangedThumb();
        }
    }

    /**
     * <p>Returns the orientation of this scrollbar.
     * The following  orientation types are supported:
     * <ul>
     * <li>{@link #HORIZONTAL}</li>
     * <li>{@link #VERTICAL}</li>
     * </ul>
     * </p>
     */
    public int getOrientation() {
        return _orientation;
    }

    /**
     * <p>Sets the orientation of this scrollbar.
     * The following orientation types are supported:
     * <ul>
     * <li>{@link #HORIZONTAL}</li>
     * <li>{@link #VERTICAL}</li>
     * </ul>
     * If the desired orientation is the same as the current orientation,
     * this method has no effect.</p>
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Illegal scrollbar orientation");
        }

        boolean changed = false;
        synchronized (this) {
            // Arrow painters depend on orientation, so they are swapped only once the arrows
            // exist; invalidate runs outside the lock.
            if (orientation != _orientation) {
                _orientation = orientation;

                if (_incArrow != null) {
                    InfiniteScrollbarUI ui = getScrollBarUI();
                    _incArrow.setPainter(ui.getIncrementPainter(this));
                    _decArrow.setPainter(ui.getDecrementPainter(this));
                }
                changed = true;
            }
        }

        if (changed)
            invalidate();
    }

    /**
     * Returns the value of the scrollbar.  This is the value represented
     * by the upper (visible) side of the scrollbar thumb.
     *
     * @return a value in the range <code>[0, outerSize - visibleSize]</code>
     * @see #setValue(double)
     */
    public final double getValue() {
        return getVisiblePosition();
    }

    /**
     * Sets the value of this scrollbar.  The scrollbar value corresponds
     * to the upper (visible) side of the scrollbar's thumb.
     *
     * @see #getValue
     */
    public final void setValue(double value) {
        setVisiblePosition(value);
    }

    /**
     * Returns the current visible position.
     *
     * @return A number between  0 and <b>outerSize</b> - <b>innerSize</b>
     * @see #_value
     */
    public double getVisiblePosition() {
        return _value;
    }

    /**
     * Returns the visible size of this scrollbar.
     *
     * @return the current visible size
     */
    public double getVisibleSize() {
        return _visibleSize;
    }

    /**
     * Returns the outer size of this scrollbar.
     *
     * @return the current outer size (aka the value of _maximum)
     * @see #_maximum
     */
    public double getOuterSize() {
        return _outerSize;
    }

    /**
     * Sets the visible position of the scrollbar.
     * The method ensures that the value will be between <code>0</code>
     * and <code>outerSize - visibleSize</code>.
     */
    public void setVisiblePosition(double position) {
        double newValue, visible, outer;
        int sponge;

        // Reads the other three values under the lock and passes them on with the new position, so
        // _setValuesInternal does the clamping.
        synchronized (this) {
            newValue = position;
            visible = _visibleSize;
            outer = _outerSize;
            sponge = _spongeSize;
        }
        setValues(visible, outer, newValue, sponge);
    }

    /**
     * Sets the unit increment for scrolling.  Defaults to 1.
     * @see #getUnitIncrement
     */
    public synchronized void setUnitIncrement(double increment) {
        _unitIncrement = increment;
    }

    /**
     * Returns the unitIncrement property.
     * @see #setUnitIncrement
     */
    public double getUnitIncrement() {
        return _unitIncrement;
    }

    /**
     *  lets you set the number of visible lines common to 2 views.
     */
    public synchronized void setOverlapAmount(double overlap) {
        // Caps the overlap at the visible size, so paging never moves backward: visible 50 and
        // overlap 60 give overlap 50 and block 0, while overlap 10 gives block 40.
        if (overlap > _visibleSize)
            _overlap = _visibleSize;
        else
            _overlap = overlap;

        _blockIncrement = _visibleSize - _overlap;
    }

    /**
     * Sets the values of this Scrollbar.
     * The values are set in an atomic operation.
     * @param visibleSize
     * @param outerSize
     * @param value
     * @param spongeSize
     */
    private void setValues(double visibleSize, double outerSize, double value, int spongeSize) {
        double oldPSP = _value;

        synchronized (this) {
            // The comparison uses the unclamped value, so a negative position while _value is 0
            // still goes through _setValuesInternal and a repaint.
            if (visibleSize == _visibleSize && outerSize == _outerSize && value == _value && spongeSize == _spongeSize)
                return;

            _setValuesInternal(visibleSize, outerSize, value, spongeSize);
        }

        // Repaints outside the lock; during an interaction this paints at once rather than
        // queueing.
        _repaintChangedThumb();
    }

    /**
     * Each listener set is created on first add; removing from a set that was never created does
     * nothing.
     */
    public synchronized void addInnerScrollListener(InnerScrollListener listener) {
        if (_innerListeners == null)
            _innerListeners = new ListenerManager();
        _innerListeners.addListener(listener);
    }

    public synchronized void addOuterScrollListener(OuterScrollListener listener) {
        if (_outerListeners == null)
            _outerListeners = new ListenerManager();
        _outerListeners.addListener(listener);
    }

    public synchronized void addInfiniteScrollListener(InfiniteScrollListener listener) {
        if (_scrollListeners == null)
            _scrollListeners = new ListenerManager();
        _scrollListeners.addListener(listener);
    }

    public synchronized void removeInnerScrollListener(InnerScrollListener listener) {
        if (_innerListeners == null)
            return;
        _innerListeners.removeListener(listener);
    }

    public synchronized void removeOuterScrollListener(OuterScrollListener listener) {
        if (_outerListeners == null)
            return;
        _outerListeners.removeListener(listener);
    }

    public synchronized void removeInfiniteScrollListener(InfiniteScrollListener listener) {
        if (_scrollListeners == null)
            return;
        _scrollListeners.removeListener(listener);
    }

    /**
     * Prevents inappropriate uses of layout manager.
     */
    public void setLayout(LayoutManager manager) {
        //Does NOTHING
    }

    public Dimension getPreferredSize() {
        // The preferred size is both arrows plus a 50 pixel track along the scroll axis.
        return _getPreferredSize(_PREFERRED_ALLEY_SIZE);
    }

    public Dimension getMinimumSize() {
        // The minimum size uses the thumb painter's minimum thumb length as the track length.
        return _getPreferredSize(_getMinimumThumbSize());
    }


    /**
     * Enables the scrollbar. LWComp sub-classes which extend this method should take care of
     * calling super.enable and add their own stuff.
     */
    public void enable() {
        // The arrows are enabled only if they already exist; arrows made later copy isEnabled()
        // when they are created.
        if (_incArrow != null) {
            _incArrow.setEnabled(true);
            _decArrow.setEnabled(true);
        }
        super.enable();
    }

    /**
     * Disables the scrollbar. LWComp sub-classes which extend this method should take care of
     * calling super.disable and add their own stuff.
     */
    public void disable() {
        if (_incArrow != null) {
            _incArrow.setEnabled(false);
            _decArrow.setEnabled(false);
        }
        super.disable();
    }


    public void doLayout() {
        // Arrow sizes are read below, so the arrows must exist first.
        _ensureArrowsCreated();

        Dimension size = getSize();
        Dimension incSize = _incArrow.getMaximumSize();
        Dimension decSize = _decArrow.getMaximumSize();

        // Vertical example: height 200, arrows 16, margin 20, both margins on: barY = 36,
        // barHeight = 200 - 32 - 40 = 128, the decrement margin starts at 16 and the increment
        // margin at 164.
        if (_orientation == HORIZONTAL) {
            // Caps the arrow cross size at the component size so the bar never grows wider than
            // the scrollbar.
            if (incSize.height > size.height)
                incSize.height = size.height;

            _incArrow.setBounds(size.width - decSize.width, 0, decSize.width, incSize.height);

            // The bar starts after the decrement arrow, which is sized from incSize below, and
            // after the decrement margin if that margin is on.
            _barX = incSize.width;
            if (_decArea)
                _barX += _spongeSize;

            _barY = 0;
            _barWidth = size.width - incSize.width - decSize.width;
            if (_decArea)
                _barWidth -= _spongeSize;
            if (_incArea)
                _barWidth -= _spongeSize;

            _barHeight = incSize.height;

            _decX = incSize.width;
            _decY = _barY;
            _decWidth = _spongeSize;
            _decHeight = _barHeight;

            // The increment margin starts right where the bar ends.
            _incX = _barX + _barWidth;
            _incY = _barY;
            _incWidth = _spongeSize;
            _incHeight = _barHeight;
        } else {
            if (incSize.width > size.width)
                incSize.width = size.width;

            _incArrow.setBounds(0, size.height - decSize.height, incSize.width, decSize.height);

            _barX = 0;
            _barY = incSize.height;
            if (_decArea)
                _barY += _spongeSize;

            _barWidth = incSize.width;
            _barHeight = size.height - incSize.height - decSize.height;
            if (_incArea)
                _barHeight -= _spongeSize;
            if (_decArea)
                _barHeight -= _spongeSize;

            _decX = _barX;
            _decY = incSize.height;
            _decWidth = _barWidth;
            _decHeight = _spongeSize;

            _incX = _barX;
            _incY = _barY + _barHeight;
            _incWidth = _barWidth;
            _incHeight = _spongeSize;
        }
        // Both orientations put the decrement arrow at the origin, sized like the increment arrow.
        _decArrow.setBounds(0, 0, incSize.width, incSize.height);
        // Margin hit rectangles are rebuilt on every layout; processMousePressed tests presses
        // against them.
        _incRectangle = new Rectangle(_incX, _incY, _incWidth, _incHeight);
        _decRectangle = new Rectangle(_decX, _decY, _decWidth, _decHeight);
    }

    public void setBackground(Color color) {
        if (_incArrow != null) {
            _incArrow.setBackground(color);
            _decArrow.setBackground(color);
        }
        super.setBackground(color);
    }

    public boolean isChildClipped(Component child) {
        // Child clipping follows whether this scrollbar itself is clipped by a sibling.
        return isClippedBySibling();
    }

    public boolean isInteriorTransparent() {
        // Transparent only if the superclass says so and at least one arrow is transparent; before
        // the arrows exist it reports false.
        if (!super.isInteriorTransparent())
            return false;

        if (_incArrow != null)
            return (_incArrow.isTransparent() || _decArrow.isTransparent());

        return false;
    }

    public void paint(Graphics g) {
        super.paint(g);

        // A track press sets this flag; the first repeat is scheduled 200 ms after this paint, and
        // Pulser.runTask keeps rescheduling while block tracking lasts.
        if (_startPulsing) {
            _startPulsing = false;
            Pulser pulser = _pulser;
            if (pulser != null) {
                _scheduler.schedule(pulser, _FIRST_PULSE_DELAY);
            }
        }
    }

    public void paintInterior(Graphics g) {
        InfiniteScrollbarUI ui = getScrollBarUI();
        PaintContext pc = getPaintContext();

        // The track is painted first, then any margins, then the thumb and block highlight on top;
        // repaints are frozen until the end.
        freezeRepaints();

        ui.getTrackPainter(this).paint(pc, g, _barX, _barY, _barWidth, _barHeight);

        if (_decArea) {
            ui.getDecMarginPainter(this).paint(pc, g, _decX, _decY, _decWidth, _decHeight);
        }

        if (_incArea) {
            ui.getIncMarginPainter(this).paint(pc, g, _incX, _incY, _incWidth, _incHeight);
        }

        Rectangle rect = _getThumbBounds();
        // A null result means the track is too short for a thumb, so neither the thumb nor the
        // highlight is drawn.
        if (rect != null) {
            g.setColor(getBackground());
            ui.getThumbPainter(this).paint(getPaintContext(), g, rect.x, rect.y, rect.width, rect.height);

            // While paging, the track between the thumb and the end being paged toward is drawn
            // with the block track painter.
            if (_blockTracking && isEnabled()) {
                g.setColor(getForeground());

                int x = _barX, y = _barY, w = _barWidth, h = _barHeight;

                // Paging toward the decrement end highlights from the bar start to the thumb
                // start; otherwise it highlights from the thumb end to the bar end.
                if (_blockGoingDown) {
                    if (_orientation == HORIZONTAL)
                        w = rect.x - x;
                    else
                        h = rect.y - y;
                } else {
                    if (_orientation == HORIZONTAL) {
                        x = rect.x + rect.width;
                        w -= (x - _barX);
                    } else {
                        y = rect.y + rect.height;
                        h -= (y - _barY);
                    }
                }

                ui.getBlockTrackPainter(this).paint(pc, g, x, y, w, h);
            }
        }
        unfreezeRepaints();
    }

    protected void setUI(ComponentUI ui) {
        // Allow null UI.
        super.setUI(ui);
        // A null UI is passed through; the arrow painters are refreshed only when a UI is given
        // and the arrows exist.
        if (ui != null && _incArrow != null) {
            InfiniteScrollbarUI scrollBarUI = getScrollBarUI();
            _incArrow.setPainter(scrollBarUI.getIncrementPainter(this));
            _decArrow.setPainter(scrollBarUI.getDecrementPainter(this));
        }
    }

    protected int getRepaintFlags() {
        InfiniteScrollbarUI ui = getScrollBarUI();
        PaintContext context = getPaintContext();

        // Combines the component flags with those of the thumb, track and both margin painters.
        return super.getRepaintFlags() | ui.getThumbPainter(this).getRepaintFlags(context)
            | ui.getTrackPainter(this).getRepaintFlags(context) | ui.getDecMarginPainter(this).getRepaintFlags(context)
            | ui.getIncMarginPainter(this).getRepaintFlags(context);
    }

    protected final InfiniteScrollbarUI getScrollBarUI() {
        return _scrollBarUI;
    }

    /**
     * A point hits the interior if it is in the track or in an enabled margin, or else in a child
     * such as an arrow.
     */
    protected boolean interiorContains(int x, int y, int width, int height) {
        int x1 = _barX;
        int x2 = _barX + _barWidth;
        int y1 = _barY;
        int y2 = _barY + _barHeight;

        if (_incArea) {
            if (_orientation == HORIZONTAL)
                x2 += _spongeSize;
            else
                y2 += _spongeSize;
        }

        // The decrement margin extends the hit area back by one margin before the bar start.
        if (_decArea) {
            if (_orientation == HORIZONTAL) {
                x1 -= _spongeSize;
                x2 += _spongeSize;
            } else {
                y1 -= _spongeSize;
                y2 += _spongeSize;
            }
        }

        if (x >= x1 && y >= y1 && x < x2 && y < y2)
            return true;

        return pointIsInChild(x, y);
    }

    protected void processEventImpl(AWTEvent e) {
        // Routes the three scroll event types to their dispatchers; every other event goes to the
        // superclass.
        if (e instanceof InnerScrollEvent) {
            processInnerScrollEvent((InnerScrollEvent)e);
        } else if (e instanceof OuterScrollEvent) {
            processOuterScrollEvent((OuterScrollEvent)e);
        } else if (e instanceof InfiniteScrollEvent) {
            processInfiniteScrollEvent((InfiniteScrollEvent)e);
        } else {
            super.processEventImpl(e);
        }
    }

    protected void processInnerScrollEvent(final InnerScrollEvent e) {
        // Captures the listener set when the event is posted and notifies each listener through
        // EventUtils.invokeLater instead of calling it inline.
        final ListenerManager listeners = _innerListeners;
        EventUtils.invokeLater(new Runnable() {
                public void run() {
                    if (listeners != null) {
                        Enumeration events = listeners.getListeners();
                        if (events != null) {
                            while (events.hasMoreElements()) {
                                ((InnerScrollListener)events.nextElement()).adjustmentValueChanged(e);
                            }
                        }
                    }
                }
            });
    }

    protected void processOuterScrollEvent(final OuterScrollEvent e) {
        final ListenerManager listeners = _outerListeners;
        EventUtils.invokeLater(new Runnable() {
                public void run() {
                    if (listeners != null) {
                        Enumeration events = listeners.getListeners();
                        if (events != null) {
                            while (events.hasMoreElements()) {
                                ((OuterScrollListener)events.nextElement()).outerPositionChanged(e);
                            }
                        }
                    }
                }
            });
    }

    protected void processInfiniteScrollEvent(final InfiniteScrollEvent e) {
        final ListenerManager listeners = _scrollListeners;
        EventUtils.invokeLater(new Runnable() {
                public void run() {
                    if (listeners != null) {
                        Enumeration events = listeners.getListeners();
                        if (events != null) {
                            while (events.hasMoreElements()) {
                                ((InfiniteScrollListener)events.nextElement()).scrollPositionChanged(e);
                            }
                        }
                    }
                }
            });
    }

    protected void processMouseEvent(MouseEvent e) {
        // Acts only if the superclass left the event unconsumed; presses must land inside the
        // component, but releases are handled anywhere so a drag that ends outside still finishes.
        super.processMouseEvent(e);
        if (e.isConsumed())
            return;

        boolean ate = false;
        int x = e.getX();
        int y = e.getY();
        switch (e.getID()) {
        case MouseEvent.MOUSE_PRESSED:
            if (contains(x, y))
                ate = processMousePressed(e, x, y);
            break;

        case MouseEvent.MOUSE_RELEASED:
            ate = processMouseReleased(e, x, y);
            break;
        }

        // Events this scrollbar handled are consumed.
        if (ate)
            e.consume();
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        super.processMouseMotionEvent(e);
        if (e.isConsumed())
            return;

        boolean ate = false;
        int x = e.getX();
        int y = e.getY();
        switch (e.getID()) {
        case MouseEvent.MOUSE_DRAGGED:
            ate = processMouseDragged(e, x, y);
            break;
        }

        if (ate)
            e.consume();
    }

    protected boolean processMousePressed(MouseEvent e, int x, int y) {
        // Presses during a drag or paging are ignored, presses while disabled are swallowed, and
        // only button 1 starts an interaction.
        if (_draggingThumb || _blockTracking)
            return false;
        if (!isEnabled())
            return true;

        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
            Rectangle thumbBounds = _getThumbBounds();

            if (thumbBounds == null)
                return false;

            int orientation = _orientation;
            if (thumbBounds.contains(x, y)) {
                _draggingThumb = true;
                if (orientation == HORIZONTAL) {
                    // Example: thumb at y 50, press at 58 and bar at 36 give delta -8 and dragPos
                    // 22 - 8 = 14, which is the thumb offset inside the bar.
                    _dragDelta = thumbBounds.x - x;
                    _dragPos = x - _barX;
                } else {
                    _dragDelta = thumbBounds.y - y;
                    _dragPos = y - _barY;
                }
                _dragPos += _dragDelta;
                _dragStartPos = _dragPos;
                _dragStartValue = _value;
                _repaintChangedThumb();
            } else {
                // Records a press inside a margin so that _doPulse can turn overshoot there into
                // outer scrolling.
                if (_incRectangle.contains(x, y))
                    _mouseInIncArea = true;

                if (_decRectangle.contains(x, y))
                    _mouseInDecArea = true;

                _blockTracking = true;
                _dragPos = (orientation == HORIZONTAL ? x : y);
                // Pages toward the decrement end when the press lies before the thumb along the
                // axis.
                _blockGoingDown = _belowThumb(_dragPos, thumbBounds);
                // Steps once at once; paint() then schedules the repeats.
                _doPulse();
                _startPulsing = true;
                // A one pixel repaint makes paint() run, which starts the Pulser.
                repaint(_barX, _barY, 1, 1);
            }
        }

        return true;
    }

    protected boolean processMouseReleased(MouseEvent e, int x, int y) {
        // A release during a drag runs one last drag step, which ends the drag and slides the
        // thumb out of any margin.
        if (_draggingThumb) {
            processMouseDragged(e, x, y);
            return true;
        } else if (_blockTracking) {
            _startPulsing = false;
            // Stops outer scrolling and pulls the thumb back when the press was in an enabled
            // margin and the value sits at that end.
            if ((_incArea && _mouseInIncArea && _value == _maximum - _visibleSize)
                || (_decArea && _mouseInDecArea && _value == 0)) {
                synchronized (this) {
                    _taskDealer = null;
                    _oseSender = null;
                    _thumbOutMargin();
                }
            }
            _mouseInIncArea = false;
            _mouseInDecArea = false;
            _blockTracking = false;
            _repaintChangedThumb();
            return true;
        }

        return false;
    }

    protected boolean processMouseDragged(MouseEvent e, int x, int y) {
        if (_draggingThumb) {
            double oldPSP = _value;
            double newPSP;

            // A release, or the scrollbar turning disabled, makes this the final step: outer
            // scrolling stops and the thumb leaves the margin first.
            boolean up = !isEnabled() || e.getID() == MouseEvent.MOUSE_RELEASED;

            if (up) {
                synchronized (this) {
                    _taskDealer = null;
                    _oseSender = null;
                    _thumbOutMargin();
                }
            }

            int pos;
            if (_orientation == HORIZONTAL) {
                int tmpBarX = _barX;
                // While stretched toward the decrement end, the bar origin was moved back half a
                // margin; adding it back keeps the pointer-to-position mapping unchanged.
                if (_occupyMargin && _towardsDec)
                    tmpBarX += _spongeSize / 2;
                pos = x - tmpBarX + _dragDelta;
                if (pos > _barWidth)
                    pos = _barWidth;
            } else {
                int tmpBarY = _barY;
                if (_occupyMargin && _towardsDec)
                    tmpBarY += _spongeSize / 2;
                pos = y - tmpBarY + _dragDelta;
                if (pos > _barHeight)
                    pos = _barHeight;
            }

            if (pos < 0)
                pos = 0;

            if (pos != _dragPos || up) {
                // Returning to the start pixel restores the exact start value, avoiding rounding
                // drift.
                if (pos == _dragStartPos) {
                    newPSP = _dragStartValue;
                } else {
                    int length;
                    if (_orientation == HORIZONTAL)
                        length = _barWidth;
                    else
                        length = _barHeight;
                    if (_occupyMargin)
                        length -= _spongeSize / 2;
                    // Example: pos 64, maximum 200 and length 128 give 100; _setValuesInternal
                    // then clamps this to [0, outer - visible].
                    newPSP = (pos * _maximum) / length;
                }
                if (newPSP != _value) {
                    _setValuesInternal(_visibleSize, _outerSize, newPSP, _spongeSize);
                    // Value events are held back while the thumb sits in a margin. Direction 2002
                    // is posted when the value rose and 2001 otherwise, with the change as the
                    // delta.
                    if (!_occupyMargin && oldPSP != _value) {
                        postInnerScrollEvent(2005);
                        int infidir = 2001;
                        if (_value > oldPSP)
                            infidir = 2002;
                        postInfiniteScrollEvent(infidir, _value - oldPSP);
                    }
                }
                _dragPos = pos;
                if (up)
                    _draggingThumb = false;
                _repaintChangedThumb();
            }

            if (!up) {
                boolean down = false;
                boolean towardsDec = _towardsDec;
                // Checks whether the pointer pushes past an end that has a margin; at the
                // decrement end, pointer plus delta at or before the track start counts.
                if (oldPSP >= 0 && _value == 0 && _decArea) {
                    int minX = _barX;
                    int minY = _barY;
                    if (_occupyMargin) {
                        if (_orientation == HORIZONTAL)
                            minX += _spongeSize / 2;
                        else
                            minY += _spongeSize / 2;
                    }
                    if (_orientation == HORIZONTAL) {
                        if ((x - minX + _dragDelta) <= 0) {
                            down = towardsDec = true;
                        }
                    } else {
                        if ((y - minY + _dragDelta) <= 0) {
                            down = towardsDec = true;
                        }
                    }
                } else if (oldPSP <= _maximum - _visibleSize && _value == _maximum - _visibleSize && _incArea) {
                    if (_orientation == HORIZONTAL) {
                        if ((_barX - x - _dragDelta) <= _visible) {
                            down = true;
                            towardsDec = false;
                        }
                    } else {
                        if ((_barY - y - _dragDelta) <= _visible) {
                            down = true;
                            towardsDec = false;
                        }
                    }
                }

                if (down) {
                    // With both margins on, a jump across the whole range while in a margin stops
                    // outer scrolling, pulls the thumb back, and reports the change.
                    if (_occupyMargin && _decArea && _incArea) {
                        if (Math.abs(oldPSP - _value) >= _maximum - _visibleSize) {
                            synchronized (this) {
                                _taskDealer = null;
                                _oseSender = null;
                            }
                            _thumbOutMargin();

                            if (oldPSP != _value) {
                                postInnerScrollEvent(2005);
                                int infidir = 2001;
                                if (_value > oldPSP)
                                    infidir = 2002;
                                postInfiniteScrollEvent(infidir, _value - oldPSP);
                            }
                        }
                    }
                }

                // Stored even when nothing overshoots, so the next slide and the sender use the
                // latest direction.
                _towardsDec = towardsDec;

                if (down) {
                    synchronized (this) {
                        // Starts outer scrolling only if none is running, and slides the thumb
                        // half a margin into the margin it heads toward.
                        if (_taskDealer == null && _oseSender == null) {
                            _oseSender = new OuterScrollEventSender();
                            _taskDealer = TaskScheduler.getDefaultTaskScheduler();
                            _taskDealer.schedule(_oseSender, _OUTER_SCROLL_DELAY);
                            _thumbInMargin();
                        }
                    }
                }

                if (!down && _occupyMargin) {
                    //
                    // slide the thumb back into the main track.
                    //
                    synchronized (this) {
                        _taskDealer = null;
                        _oseSender = null;
                    }
                    _thumbOutMargin();
                    if (oldPSP != _value) {
                        postInnerScrollEvent(2005);
                        int infidir = 2001;
                        if (_value > oldPSP)
                            infidir = 2002;
                        postInfiniteScrollEvent(infidir, _value - oldPSP);
                    }
                }
            }

            return true;
        } else if (_blockTracking) {
            _dragPos = _orientation == HORIZONTAL ? x : y;
            return true;
        }

        return false;
    }

    protected String paramString() {
        return super.paramString() + ",innnerSize=" + _visibleSize + ",outerSize=" + _outerSize + ",val=" + _value
            + ",outerScrollRate=" + _outerScrollRate + ",spongeSize=" + _spongeSize
            + (_orientation == VERTICAL ? ",vert" : ",horz");
    }

    protected int getPaintState() {
        int paintState = super.getPaintState();
        if (_draggingThumb)
            paintState |= 2;

        return paintState;
    }

    protected void postInnerScrollEvent(int type) {
        // The event carries the current value, so post it after the value changes.
        processEvent(new InnerScrollEvent(this, 2000, type, _value));
    }

    protected void postOuterScrollEvent(int direction) {
        // Example: rate 0.5 gives 20 * 0.5 = 10, negated for direction 2001.
        double ds = _OUTER_SCROLL_DELAY * _outerScrollRate;
        if (direction == 2001)
            ds = -ds;
        processEvent(new OuterScrollEvent(this, 2000, direction, ds));
    }

    protected void postInfiniteScrollEvent(int direction, double delta) {
        processEvent(new InfiniteScrollEvent(this, 2000, direction, delta));
    }

    void _doPulse() {
        // Runs for each arrow pulse and each block-paging tick, moving the value one step and
        // deciding whether overshoot should start outer scrolling.
        double amount = 0.0;
        int direction = 0;
        boolean handleAsOutern = false;
        if (_blockTracking) {
            if (!isEnabled()) {
                return;
            } else {
                Rectangle thumbBounds = _getThumbBounds();
                boolean down = _blockGoingDown;

                // Pages only while the pointer stays beyond the thumb in the paging direction, so
                // paging stops once the thumb reaches the pointer.
                if ((down && _belowThumb(_dragPos, thumbBounds)) || (!down && _aboveThumb(_dragPos, thumbBounds))) {
                    amount = _blockIncrement;

                    if (down) {
                        direction = 2003;
                        amount = -amount;
                    } else {
                        direction = 2004;
                    }
                }
            }
        } else {
            if (_currentButton == null) {
                return;
            } else {
                // Arrow steps use the unit increment: the decrement arrow subtracts it and the
                // increment arrow adds it; their inner event directions are 2002 and 2001
                // respectively.
                amount = getUnitIncrement();
                if (_currentButton == _decArrow) {
                    amount = -amount;
                    direction = 2002;
                } else {
                    direction = 2001;
                }
                // The first pulse waits 200 ms and each later pulse waits 15 ms.
                _currentButton.setDelay(_pulseCount++ > 0 ? _PULSE_DELAY : _FIRST_PULSE_DELAY);
            }
        }

        double cp = getVisiblePosition();
        double v = cp + amount;
        // uv keeps the unclamped target so overshoot past either end can be detected after
        // clamping.
        double uv = v;
        // Example: value 5 with a step of -10 gives uv -5 and v 0.
        if (v < 0) {
            v = 0;
        } else if (v > _maximum - _visibleSize) {
            v = _maximum - _visibleSize;
        }
        // Events and the position change happen only if clamping left a real move.
        if (v != cp) {
            setVisiblePosition(v);
            postInnerScrollEvent(direction);
            int infidir = 2001;
            // The infinite event direction follows the sign of the step: 2002 for a positive
            // amount, otherwise 2001.
            if (amount > 0)
                infidir = 2002;
            postInfiniteScrollEvent(infidir, v - cp);
        }
        if (!_blockTracking) {
            // An arrow pressed past an end that has a margin starts outer scrolling toward that
            // end.
            if (_currentButton == _decArrow && _decArea && uv < 0) {
                handleAsOutern = true;
                _towardsDec = true;
            } else if (_currentButton == _incArrow && _incArea && uv > _maximum - _visibleSize) {
                handleAsOutern = true;
                _towardsDec = false;
            }
        } else {
            // In paging mode, overshoot counts only if the press landed in that end's margin.
            if (_decArea && _mouseInDecArea && uv < 0) {
                handleAsOutern = true;
                _towardsDec = true;
            }
            if (_incArea && _mouseInIncArea && uv > _maximum - _visibleSize) {
                handleAsOutern = true;
                _towardsDec = false;
            }

            // In paging mode, this call enables outer scrolling; in arrow mode, pulseStartPulsing
            // has already set _taskDealer.
            if (handleAsOutern) {
                synchronized (this) {
                    _taskDealer = TaskScheduler.getDefaultTaskScheduler();
                }
            }
        }
        if (handleAsOutern) {
            synchronized (this) {
                // Schedules a sender only if scrolling is enabled and none is already running.
                if (_taskDealer != null && _oseSender == null) {
                    _oseSender = new OuterScrollEventSender();
                    _taskDealer.schedule(_oseSender, _OUTER_SCROLL_DELAY);
                }
            }

            if (!_occupyMargin)
                _thumbInMargin();
        }
    }

    boolean __isBusy() {
        // True during any arrow hold, thumb drag or track paging.
        return _currentButton != null || _draggingThumb || _blockTracking;
    }

    private void _thumbInMargin() {
        // Example with margin 20: delta is 10, so a vertical bar at y 30 with height 100 becomes y
        // 20 with height 110 toward the decrement end, or stays at y 30 with height 110 toward the
        // increment end.
        if (!_occupyMargin) {
            int delta = _spongeSize / 2;
            if (_orientation == HORIZONTAL) {
                _barX += (_towardsDec ? -delta : 0);
                _barWidth += delta;

            } else {
                _barY += (_towardsDec ? -delta : 0);
                _barHeight += delta;
            }
            _occupyMargin = true;
            _repaintChangedThumb();
        }
    }

    private void _thumbOutMargin() {
        // Undoes _thumbInMargin using the current _towardsDec, then paints the margins at once so
        // no stretched thumb is left drawn over them.
        if (_occupyMargin) {
            _occupyMargin = false;
            int delta = _spongeSize / 2;
            if (_orientation == HORIZONTAL) {
                _barX += (_towardsDec ? delta : 0);
                _barWidth -= delta;
            } else {
                _barY += (_towardsDec ? delta : 0);
                _barHeight -= delta;
            }
            _repaintMargins();
            _repaintChangedThumb();
        }
    }

    private int _getMinimumThumbSize() {
        // Uses the thumb painter's minimum size along the scroll axis.
        Dimension s = getScrollBarUI().getThumbPainter(this).getMinimumSize(getPaintContext());

        if (getOrientation() == HORIZONTAL)
            return s.width;

        return s.height;
    }

    public Rectangle getThumbBounds() {
        return _getThumbBounds(); //returns a new rectangle on each call
    }

    private Rectangle _getThumbBounds() {
        //
        // Compute rendering length.
        //
        long length;
        // The length is held in a long so that length * _value in the position formula is computed
        // as a double.
        if (_orientation == HORIZONTAL)
            length = _barWidth;
        else
            length = _barHeight;

        // Too short a track has no thumb, and callers treat null as "no thumb".
        if (length < _MINIMUM_USABLE_THUMB_SIZE)
            return null;

        double maximum = _maximum;

        // Leaves one pixel off the length unless the value is at its end.
        if (_value < _maximum - _visibleSize)
            length = Math.max(0, length - 1);

        //
        // Compute thumb position
        //
        int pos;
        if (_draggingThumb) {
            pos = _dragPos;
        } else {
            // Adding maximum - 1 before dividing rounds up: length 99, value 30 and maximum 200
            // give (2970 + 199) / 200 = 15.
            pos = (int)((length * _value + (maximum - 1)) / maximum);
        }
        if (pos < 0)
            pos = 0;

        //
        // Compute thumb length
        //
        int extent = (int)((length * _visibleSize + (maximum - 1)) / maximum);

        int minLength = _getMinimumThumbSize();
        if (extent < minLength) {
            extent = minLength;
        }

        //
        // Keep the thumb inside the track.
        //
        int total = pos + extent;
        // Pulls the thumb back so it ends inside the track, which matters when the extent was
        // raised to the minimum.
        if (total > length) {
            pos = (int)(length - extent);
        }

        // Stores the extent for the drag end test in processMouseDragged.
        _visible = extent;
        Rectangle bounds;
        if (_orientation == HORIZONTAL)
            bounds = new Rectangle(_barX + pos, 0, extent, _barHeight);
        else
            bounds = new Rectangle(0, _barY + pos, _barWidth, extent);
        return bounds;
    }

    private void _repaintChangedThumb() {
        // Outside interactions the repaint is queued; during a drag, paging or arrow hold it
        // paints at once so the thumb keeps up.
        if (!_blockTracking && !_draggingThumb && _currentButton == null) {
            repaint(_barX, _barY, _barWidth, _barHeight);
        } else {
            paintImmediate(_barX, _barY, _barWidth, _barHeight);
        }
    }

    private void _repaintMargins() {
        // Paints only the margins that are enabled.
        if (_decArea)
            paintImmediate(_decX, _decY, _decWidth, _decHeight);
        if (_incArea)
            paintImmediate(_incX, _incY, _incWidth, _incHeight);
    }

    /**
     *  just like getter/setters, setting values is better done in atomic operation.
     */
    private synchronized void _setValuesInternal(double visibleSize, double outerSize, double value, int spongeSize) {
        // Clamps to 0 first and then to outer - visible, so the upper bound wins when outer is
        // smaller than the visible size.
        if (value < 0)
            value = 0;
        if (value > (outerSize - visibleSize))
            value = (outerSize - visibleSize);

        _value = value;
        _visibleSize = visibleSize;
        _outerSize = outerSize;
        _spongeSize = spongeSize;

        // The block increment is recomputed here so an overlap set earlier still applies after the
        // sizes change.
        _maximum = outerSize;

        _blockIncrement = _visibleSize - _overlap;
    }

    private Dimension _getPreferredSize(int alleySize) {
        _ensureArrowsCreated();
        Dimension incSize = _incArrow.getPreferredSize();
        Dimension decSize = _decArrow.getPreferredSize();

        if (_orientation == HORIZONTAL) {
            // Adds the decrement arrow and the track length along the axis; the cross size is the
            // increment arrow's.
            incSize.width += decSize.width + alleySize;
        } else {
            incSize.height += decSize.height + alleySize;
        }

        return incSize;
    }

    public boolean isDragScrolling() {
        return _draggingThumb;
    }

    private boolean _belowThumb(int pos, Rectangle rect) {
        // The pointer is before the thumb when its coordinate is less than the thumb start.
        if (_orientation == HORIZONTAL)
            return pos < rect.x;
        return pos < rect.y;
    }

    private boolean _aboveThumb(int pos, Rectangle rect) {
        // The pointer is after the thumb only past its end; a pointer on the thumb is neither
        // before nor after it.
        if (_orientation == HORIZONTAL)
            return pos > (rect.x + rect.width);
        return pos > (rect.y + rect.height);
    }

    private void _ensureArrowsCreated() {
        // Double-checked creation: the unsynchronized check skips the lock once the arrows exist.
        if (_incArrow != null)
            return;

        synchronized (this) {
            if (_incArrow != null)
                return;

            // One Pulser serves as both arrows' pulse source and listener, so _currentButton tells
            // which arrow is held.
            _pulser = new Pulser();

            LookAndFeel lnf = getLookAndFeel();
            ContinuousButton but = new ContinuousButton(_pulser);
            but.setLookAndFeel(lnf);
            but.addPulsingButtonListener(_pulser);
            but.setFocusable(false);
            but.setEnabled(isEnabled());
            but.setBackground(getBackground());
            _incArrow = but;

            but = new ContinuousButton(_pulser);
            but.setLookAndFeel(lnf);
            but.addPulsingButtonListener(_pulser);
            but.setFocusable(false);
            but.setEnabled(isEnabled());
            but.setBackground(getBackground());
            _decArrow = but;

            int orientation = _orientation;
            // Forces setOrientation to run again now that the arrows exist, giving them their
            // painters.
            _orientation = 2;
            setOrientation(orientation);
        }

        // Children are added after the lock is released.
        add(_incArrow);
        add(_decArrow);
    }

    /**
     * Drives repeated stepping: as the arrows' pulse source it runs _doPulse, and as a scheduler
     * task it repeats _doPulse while paging lasts.
     */
    class Pulser implements PulsingButtonListener, Task, Runnable {
        public void run() {
            _doPulse();
        }

        public void runTask(TaskEvent e) {
            _doPulse();
            // Reschedules only while paging; releasing the mouse clears _blockTracking and so ends
            // the chain.
            if (_blockTracking)
                _scheduler.schedule(this, _PULSE_DELAY);
        }

        public void pulseStartPulsing(PulsingButtonEvent e) {
            // Resets the pulse count and enables outer scrolling for the held arrow; _doPulse
            // decides whether it actually starts.
            _currentButton = (ContinuousButton)e.getSource();
            _pulseCount = 0;
            _currentButton.setDelay(_FIRST_PULSE_DELAY);

            synchronized (this) {
                _taskDealer = TaskScheduler.getDefaultTaskScheduler();
            }
        }

        public synchronized void pulseEndPulsing(PulsingButtonEvent e) {
            synchronized (this) {
                // Stops any outer scrolling, ends the arrow hold, and pulls the thumb out of a
                // margin.
                _taskDealer = null;
                _oseSender = null;
            }
            _currentButton = null;
            _thumbOutMargin();
        }
    }

    /**
     * Repeated task that posts one outer and one infinite scroll event per tick and reschedules
     * itself while _taskDealer is set.
     */
    class OuterScrollEventSender implements Task {
        public void runTask(TaskEvent e) {

            // Same delta as postOuterScrollEvent: 20 times the rate, negated toward the decrement
            // end.
            double ds = 20 * _outerScrollRate;
            int direction = 2002;
            int direction2 = 2002;

            //initialize scrolling amounts and directions
            if (_towardsDec) {
                direction = 2001;
                direction2 = 2001;

                ds = -ds;
            }

            //post an outerScrollEvent if allowed
            synchronized (this) {
                // Once _taskDealer is cleared, the task neither posts nor reschedules, so the
                // chain ends.
                if (_taskDealer != null) {
                    postOuterScrollEvent(direction);
                    postInfiniteScrollEvent(direction2, ds);
                    _taskDealer.schedule(this, _OUTER_SCROLL_DELAY);
                }
            }
        }
    }
}
