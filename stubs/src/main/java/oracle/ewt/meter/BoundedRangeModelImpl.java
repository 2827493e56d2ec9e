// Stand-in for the outside class oracle.ewt.meter.BoundedRangeModelImpl: a value kept between a minimum and a maximum.
package oracle.ewt.meter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class BoundedRangeModelImpl {
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private int minimum;
    private int maximum;
    private int value;

    public BoundedRangeModelImpl() {
        this(0, 100, 0);
    }

    public BoundedRangeModelImpl(int minimum, int maximum, int value) {
        this.minimum = minimum;
        this.maximum = Math.max(minimum, maximum);
        this.value = Math.max(this.minimum, Math.min(this.maximum, value));
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getValue() {
        return value;
    }

    /** Sets the value, kept within the range. */
    public void setValue(int v) {
        int old = value;
        value = Math.max(minimum, Math.min(maximum, v));
        changes.firePropertyChange("value", old, value);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }
}
