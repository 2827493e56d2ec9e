package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

/** 
 * A rule on a line at the specified time.
 */
public class Rule implements java.io.Serializable
{
    public static final String RCS_ID = "$Header: Rule.java 120.1 2005/07/10 00:42:54 asmith ship $";

    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    ///////////////////////////////////////// Public Static Final Variables ////////////////////////

    /**
     * The PropertyChangeEvent name constant that is fired when the rule's time property changes.
     */
    public static final String PROPERTY_TIME  = "Time";

    /**
     * The PropertyChangeEvent name constant that is fired when the rule's color changes.
     */
    public static final String PROPERTY_COLOR = "Color";

    /**
     * The PropertyChangeEvent name constant that is fired when the rule's width changes.
     */
    public static final String PROPERTY_WIDTH = "Width";

    /**
     * The PropertyChangeEvent name constant for the rule's visible property.
     */
    public static final String PROPERTY_VISIBLE = "Visible";

    ///////////////////////////////////////// Instance Variables ///////////////////////////////////

    //
    // callback management
    //
    private TimelineManager manager;
    private PropertyChangeSupport _support = new PropertyChangeSupport(this);

    //
    // property values
    //
    private long     time;
    /**
     * Defaults are width 1, blue and visible. The time is 0 until it is set.
     */
    private int      width   = 1;
    private Color    color   = Color.blue;
    private boolean  visible = true;

    ////////////////////////////////////////////// accessors ////////////////////////////////////////

    //--------------------------- constructors ---------------------------------------------------

    public Rule(TimelineManager manager) {
        this.manager = manager;
    }

    public TimelineManager getManager() {
        return manager;
    }

    /**
     * Clears the support and manager. Listener methods and the property setters throw after this,
     * so the rule must not be used again.
     */
    public void destroy() {
        this.color      = null;
        this.manager    = null;
        this._support   = null;
    }
    
    //--------------------------- property change support ---------------------------------------

    /**
     * Adds a property change listener to this rule.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        _support.addPropertyChangeListener(listener);
    }

    /**
     * Removes a property change listener from this rule.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        _support.removePropertyChangeListener(listener);
    }

    /**
     * Fires a property change event corresponding to the name of the property
     * changed by this rule.
     */
    protected void firePropertyChange(String property,
                                      Object oldValue,
                                      Object newValue) {
        // Events fire only on a change, and the old value must not be null. A color set to null
        // makes the next setColor throw.
        if (!oldValue.equals(newValue)) {
            _support.firePropertyChange(property, oldValue, newValue);
        }
    }

    /**
     * Changes the property change support used by this rule. Developers should
     * not need to call this method. It is provided to provide control over the
     * event firing mechanism if necessary.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport pcS) {
        // Listeners registered on the replaced support are not moved to the new one.
        _support = pcS;
    }

    //--------------------------- rule properties ------------------------------------------------

    /**
     * Returns the time of this rule.
     */
    public synchronized long getTime() {
        return time;
    }

    /**
     * Sets the time of this rule.
     */
    public synchronized void setTime(long time) {
        // The store and the event happen under this rule's lock, so listeners run while it is
        // held.
        Long oldValue = new Long(this.time);
        this.time = time;
        firePropertyChange(PROPERTY_TIME, oldValue, new Long(time));
    }

    /**
     * Returns the width of this rule.
     */
    public synchronized int getWidth() {
        return width;
    }

    /**
     * Sets the width of this rule.
     */
    public synchronized void setWidth(int width) {
        Integer oldValue = new Integer(this.width);
        this.width = width;
        firePropertyChange(PROPERTY_WIDTH, oldValue, new Integer(width));
    }

    /**
     * Returns the color of this rule.
     */
    public synchronized Color getColor() {
        return color;
    }

    /**
     * Sets the color of this rule.
     */
    public synchronized void setColor(Color color) {
        Color oldColor = this.color;
        this.color = color;
        firePropertyChange(PROPERTY_COLOR, oldColor, color);
    }
    
    /**
     * Returns true if this rule is visible.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Makes this rule visible if true and invisible if false.
     */
    public void setVisible(boolean visible) {
        // Unlike the other setters, this takes no lock and fires no event.
        this.visible = visible;
    }

    //////////////////////////////////////////// methods ////////////////////////////////////////////

    /**
     * Returns a string representation of this rule.
     */
    public String toString() {
        return "[Rule @" + Integer.toHexString(super.hashCode()) + "]";
    }
}

//////////////////////////////////////////////// EOF /////////////////////////////////////////////////
