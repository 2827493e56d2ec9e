// Stand-in for the outside class oracle.ewt.meter.ProgressBar: a bar filled as far as its model's value has come.
package oracle.ewt.meter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

public class ProgressBar extends LWComponent {
    private BoundedRangeModelImpl model;
    private final PropertyChangeListener watcher = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
            repaint();
        }
    };

    public ProgressBar() {
        this(new BoundedRangeModelImpl());
    }

    public ProgressBar(BoundedRangeModelImpl model) {
        setModel(model);
    }

    public void setModel(BoundedRangeModelImpl model) {
        if (this.model != null)
            this.model.removePropertyChangeListener(watcher);
        this.model = model;
        model.addPropertyChangeListener(watcher);
        repaint();
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        int range = model.getMaximum() - model.getMinimum();
        int w = range <= 0 ? 0 : (int) ((long) (width - 2) * (model.getValue() - model.getMinimum()) / range);
        g.setColor(Color.gray);
        g.drawRect(0, 0, width - 1, height - 1);
        g.setColor(new Color(0x33, 0x66, 0x99));
        g.fillRect(1, 1, w, height - 2);
    }

    public Dimension getPreferredSize() {
        return isPreferredSizeSet() ? super.getPreferredSize() : addInsets(new Dimension(150, 16));
    }
}
