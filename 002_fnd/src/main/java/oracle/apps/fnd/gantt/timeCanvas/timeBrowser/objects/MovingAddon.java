/*
 * Drags a time browser container with the mouse, moving it by how far the hot spot moved between
 * drag events and optionally autoscrolling while it moves. A drag begins on a MOUSE_DRAGGED event
 * whose modifiers share a bit with the configured keys or button while no drag is running. Later
 * drag events translate the container, repaint and update autoscroll. A MOUSE_RELEASED during a
 * drag ends it and asks the browser manager to recalculate and unfreeze. The dragging flag and
 * _hotSpot carry state from one event to the next, and subclasses can change cursors, hot-spot
 * mapping, movement and the final update through the protected hooks.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;

/**
 * Default moving mechanism for the container with 
 * auto scrolling capability in drag mode.
 * <P>
 *
 * @see TimeBrowserContainer
 */

public class MovingAddon 
    implements GreedyEventAddon
{
    
    public static final String RCS_ID = "$Header: MovingAddon.java 120.0 2005/05/07 09:35:29 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

    /**
     * Button bits are kept apart from keyboard bits, but both only serve the start test in
     * processMouseMotionEvent, where any single matching bit is enough.
     */
    private int _modifiers;
    private int _mouseButton;
    private boolean _autoscrollable;
    private boolean _liftToDragPlane;
    /**
     * Right edge of the drag container's parent (x plus width), taken when a drag starts and read
     * by subclasses through the getter.
     */
    protected double oldParentContainerRightLimit;
    
    
    private boolean dragging = false;
    private Point2D _mouseStart;
    private Point2D _hotSpot;
    
    /**
     * A pending autoscroll change, recorded by setAutoscrollable and applied only at the next drag
     * step or at the drop.
     */
    private boolean _alterAutoscrollable;
    private boolean _alterAutoscrollableToThis;
    
    /**
     * Constructor
     * @param modifiers Keyboard modifiers; mouse button bits are dropped
     * @param mouseButton Mouse button mask
     * @see TimeBrowserMouseEvent
     */
    public MovingAddon(int modifiers, int mouseButton, boolean autoscrollable, boolean liftToDragPlane)
    {
        _modifiers = modifiers & ~(InputEvent.BUTTON1_MASK | InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK);
        _mouseButton = mouseButton & (InputEvent.BUTTON1_MASK | InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK);
        _autoscrollable = autoscrollable;
     
        _liftToDragPlane = liftToDragPlane;
    }
    
    /**
     * Mouse event handling.
     */
    public boolean processMouseEvent(TimeBrowserMouseEvent tbme, TimeBrowserAttache attache)
    {
        // Exit restores the default cursor, release shows the hand and press shows the move
        // cursor.
        if (tbme.getID() == MouseEvent.MOUSE_EXITED) {
            attache.getBrowser().setCursor(Cursor.getDefaultCursor());
        } else if (tbme.getID() == MouseEvent.MOUSE_RELEASED) {
            attache.getBrowser().setCursor(getMouseOverCursor());
        } else if (tbme.getID() == MouseEvent.MOUSE_PRESSED) {
            attache.getBrowser().setCursor(getDraggingCursor());
    
        }

        // Every mouse event is reported as handled, but only a release during a drag ends it.
        if ((tbme.getID() == MouseEvent.MOUSE_RELEASED) && dragging) {
            stopDrag(tbme, attache);
        }
        return true;
    }
    
    /**
     * Order matters: a pending autoscroll change is applied first, autoscroll then ends at the
     * last hot spot, and the attache leaves drag mode before the update.
     */
    protected void stopDrag(TimeBrowserMouseEvent event, TimeBrowserAttache attache) {
        dragging = false;

        alterAutoscrollable(event, attache);

        if (_autoscrollable)
            attache.endAutoscroll(_hotSpot.getX(), _hotSpot.getY());


        attache.stopDrag();
        update(_hotSpot.getX(), _hotSpot.getY(), attache);
    
        attache.getBrowser().setCursor(Cursor.getDefaultCursor());
    }
        
    /**
     * Mouse motion event handling.
     */
    public boolean processMouseMotionEvent(TimeBrowserMouseEvent tbme, TimeBrowserAttache attache)
    {
        
        if (tbme.getID() == MouseEvent.MOUSE_DRAGGED) {
            attache.getBrowser().setCursor(getDraggingCursor());
        } else {
            attache.getBrowser().setCursor(getMouseOverCursor());
        }

        if (tbme.getID() == MouseEvent.MOUSE_DRAGGED) {
            // Example: with no keyboard modifiers and BUTTON1_MASK as the button, a drag with the
            // left button held starts a drag.
            if (((tbme.getModifiers() & (_modifiers | _mouseButton)) != 0) && !dragging) {
                _mouseStart = attache.getCanvasMouseEventPoint();

                dragging = true;

                attache.startDrag();

                TimeBrowserContainer container = _getDragContainer(attache);

                oldParentContainerRightLimit = container.getParent().getX() + container.getParent().getWidth();

                dragStarted(tbme, attache);

                if (_autoscrollable)
                    attache.startAutoscroll();



                // Both arguments are the current point, so the first hot spot is where the drag
                // was first seen.
                _hotSpot = getHotSpotPosition(attache.getCanvasMouseEventPoint(), attache.getCanvasMouseEventPoint(), attache.getBrowser());
            } else if (dragging) {
                // Example: hot spot (100,50) moving to (110,48) translates the container by
                // (10,-2).
                Point2D newHotSpot = getHotSpotPosition(attache.getCanvasMouseEventPoint(), _mouseStart, attache.getBrowser());
                moveWithHotSpot(attache, newHotSpot.getX() - _hotSpot.getX(), newHotSpot.getY() - _hotSpot.getY());
                _hotSpot = newHotSpot;

                attache.repaintAlteredDamage();

                alterAutoscrollable(tbme, attache);

                if (_autoscrollable)
                    attache.updateAutoscroll(_hotSpot.getX(), _hotSpot.getY());
            }
            // Motion without a drag returns false, so plain mouse moves are left to other
            // handlers.
            return true;
        }
        else return false;
    }

    protected double getOldParentContainerRightLimit() {
        return oldParentContainerRightLimit;
    }

    protected TimeBrowserContainer _getDragContainer(TimeBrowserAttache attache) {
        return attache.getContainer();
    }
    
    /**
     * Returns dragging status.
     */
    public boolean isDragging()
    {
        return dragging;
    }

    /**
     * Returns if component is in critical state, which is while dragging
     */
    public boolean isCritical()
    {
        return isDragging();
    }

    protected void setAutoscrollable(boolean autoscrollable)
    {
        // Asking for the current setting cancels any change already pending.
        if (_autoscrollable == autoscrollable) {
            _alterAutoscrollable = false;
            return;
        }

        _alterAutoscrollable = true;
        _alterAutoscrollableToThis = autoscrollable;
    }

    private void alterAutoscrollable(TimeBrowserMouseEvent tbme, TimeBrowserAttache attache) {
        if (_alterAutoscrollable) {
            _alterAutoscrollable = false;

            // The pending value may have come back to the current one, and then nothing has to
            // start or end.
            if (_alterAutoscrollableToThis == _autoscrollable)
                return;

            _autoscrollable = _alterAutoscrollableToThis;

            if (_autoscrollable) {
                attache.startAutoscroll();
            } else  {
                attache.endAutoscroll(_hotSpot.getX(), _hotSpot.getY());
            }
        }
    }
    
    protected Cursor getMouseOverCursor() {
        return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }
    protected Cursor getDraggingCursor() {
        return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    }
    
    /**
     * Empty hook, run after the drag starts and before autoscroll begins.
     */
    protected void dragStarted(TimeBrowserMouseEvent tbme,
                               TimeBrowserAttache attache) {
        ;
    }
    
    /**
     * By default the hot spot follows the mouse, and the start point and browser are ignored.
     */
    protected Point2D getHotSpotPosition(Point2D currentMouseLocation,
                                                    Point2D mouseStart,    
                                                    TimeBrowser browser) {
        return currentMouseLocation;
    }
    
    
    
    protected void moveWithHotSpot(TimeBrowserAttache attache,
                                   double hotSpotDx, double hotSpotDy) {
        attache.getContainer().translateAll(hotSpotDx, hotSpotDy);
    }

    /**
     * The drop position is passed in but not used by this default.
     */
    protected void update(double x, double y, TimeBrowserAttache attache) {        
        attache.getBrowser().getBrowserManager().recalculateAndUnfreeze();
    }
}
