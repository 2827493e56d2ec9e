package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.ColorFilter;

/**
 * A range of time that should be marked on a timeline. 
 */
public class Range implements java.io.Serializable
{
    public static final String RCS_ID = "$Header: Range.java 120.0 2005/05/07 09:36:08 appldev ship $";

    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    ////////////////////////////////////////// public static final members ///////////////////////////
    
    /**
     * The PropertyChangeEvent name constant that is fired when the range's starting time changes.
     */
    public static final String PROPERTY_STARTING_TIME = "Starting Time";
    
    /**
     * The PropertyChangeEvent name constant that is fired when the range's ending time changes.
     */
    public static final String PROPERTY_ENDING_TIME = "Ending Time";
    
    /** 
     * The PropertyChangeEvent name constant that is fired when the range's visible property changes.
     */
    public static final String PROPERTY_VISIBLE = "Visible";
    
    /////////////////////////////////////////// private members ////////////////////////////////////

    //
    // callback management
    //
    private TimelineManager manager;
    /**
     * Uses this range as the event source. setPropertyChangeSupport can replace it.
     */
    private PropertyChangeSupport _support = new PropertyChangeSupport(this);

    //
    // property values
    //
    private long startingTime, endingTime;
    /**
     * Ranges start hidden, and FlatTickPainter shades only visible ranges.
     */
    private boolean visible = false;

    //
    // lazily created color filters
    //
    private ColorFilter _colorFilter;
    private RangeFilter rangeFilter;
    
    ////////////////////////////////////////////// accessors ////////////////////////////////////////
    
    //--------------------------- constructors ---------------------------------------------------
    
    public Range(TimelineManager manager) {
        this.manager = manager;
    }
    
    public TimelineManager getManager() {
        return manager;
    }
    
    //--------------------------- property change support ---------------------------------------
    
    /**
     * Adds a property change listener to this range.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        _support.addPropertyChangeListener(listener);
    }
    
    /**
     * Removes a property change listener from this range.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        _support.removePropertyChangeListener(listener);
    }
    
    /**
     * Fires a property change event corresponding to the name of the property 
     * changed by this range.
     */
    protected void firePropertyChange(String property, Object oldValue, Object newValue){
        // Events fire only on a real change, and the old value must not be null. The setters shown
        // here always box a primitive, so it never is.
        if (! oldValue.equals(newValue)) {
            _support.firePropertyChange(property, oldValue, newValue);
        }
    }
    
    /**
     * Changes the property change support used by this range. Developers should not need to call 
     * this method. It is provided to provide control over the event firing mechanism if 
     * necessary.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport pcS) {
        // Listeners added to the old support are not carried over to the new one.
        _support = pcS;
    }
    
    //--------------------------- range properties -----------------------------------------------
    
    /**
     * Returns the starting time of this range.
     */
    public synchronized long getStartingTime() {
        return startingTime;
    }
    
    /**
     * Sets the starting time of this range.
     */
    public synchronized void setStartingTime(long startingTime) {
        // The read, store and fire all happen under this range's lock, so listeners run while it
        // is held.
        Long oldValue = new Long(this.startingTime);
        this.startingTime = startingTime;
        firePropertyChange(PROPERTY_STARTING_TIME, oldValue, new Long(startingTime));
    }
    
    /**
     * Returns the ending time of this range.
     */
    public long getEndingTime() {
        return endingTime;
    }
    
    /**
     * Sets the ending time of this range.
     */
    public synchronized void setEndingTime(long endingTime) {
        Long oldValue = new Long(this.endingTime);
        this.endingTime = endingTime;
        firePropertyChange(PROPERTY_ENDING_TIME, oldValue, new Long(endingTime));
    }
    
    /**
     * Returns true if the range should be visible, false otherwise.
     */
    public synchronized boolean isVisible() {
        return visible;
    }
    
    /**
     * Makes the range visible if true and invisible if false.
     */
    public synchronized void setVisible(boolean visible) {
        Boolean oldValue = new Boolean(this.visible);
        this.visible = visible;
        firePropertyChange(PROPERTY_VISIBLE, oldValue, new Boolean(visible));
    }
    
    //--------------------------- range decoration -----------------------------------------------
    
    /**
     * Returns the color of the region that represent this range in decorated timelines.
     * The default behavior is to return a darker color than the color specified.
     */
    public Color getRangeColor(Color base) {
        // Every shading path goes through this method: the color filter, the image filter and
        // FlatTickPainter. Overriding it changes all of them. The base must not be null.
        return base.darker();
    }
    
    /**
     * Returns a color filter for decorating time ranges into the background of a timeline.
     */
    public ColorFilter getRangeColorFilter() {
        if (_colorFilter == null) {
            // Delegates rather than copying the color, so overrides of getRangeColor still apply.
            _colorFilter = new ColorFilter() {
                public Color getColor(Color base) {
                    return getRangeColor(base);
                }
            };
        }
        return _colorFilter;
    }
    
    /**
     * Returns an image filter for decorating time ranges into the background of a timeline.
     */
    public ImageFilter getRangeFilter() {
        if (rangeFilter == null) {
            rangeFilter = new RangeFilter();
        }
        return rangeFilter;
    }
    
    ////////////////////////////////////////////// methods //////////////////////////////////////////
    
    /**
     * Returns a string representation of this range.
     */
    public String toString() {
        // Uses the identity hash, so two ranges with equal times still print differently.
        return "[Range @" + Integer.toHexString(super.hashCode()) + "]";
    }
    
    /////////////////////////////////////////// private class ///////////////////////////////////////
    
    //--------------------------- range image filter ---------------------------------------------
    
    private class RangeFilter extends RGBImageFilter {
        public RangeFilter() {
            // Lets the filter recolor a color table instead of every pixel. This holds because
            // filterRGB ignores x and y.
            canFilterIndexColorModel = true;
        }
        public int filterRGB(int x, int y, int rgb) {
            // new Color(rgb) ignores the alpha bits, so every filtered pixel comes out opaque.
            Color base = new Color(rgb);
            return getRangeColor(base).getRGB();
        }
    }
}

//////////////////////////////////////////////// EOF /////////////////////////////////////////////////
