// Stand-in for the outside class oracle.ewt.button.ContinuousButton: a button that, while held down, pulses: it runs its pulse at once and then every delay milliseconds; its listeners hear when pulsing starts and ends.
package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

public class ContinuousButton extends LWComponent {
    private final ListenerManager listeners = new ListenerManager();
    private int delay = 100;
    private Painter painter;
    private boolean pulsing;
    private final Runnable pulse;
    private final Task repeat = new Task() {
        public void runTask(TaskEvent e) {
            if (pulsing) {
                pulse.run();
                TaskScheduler.getDefaultTaskScheduler().schedule(this, delay);
            }
        }
    };

    public ContinuousButton() {
        this(null);
    }

    /** The pulse runs while the button is held down. */
    public ContinuousButton(Runnable pulse) {
        this.pulse = pulse;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void addPulsingButtonListener(PulsingButtonListener l) {
        listeners.addListener(l);
    }

    /** Milliseconds between pulses. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setPainter(Painter painter) {
        this.painter = painter;
        repaint();
    }

    public boolean isTransparent() {
        return painter == null || painter.isTransparent(getPaintContext());
    }

    protected void processMouseEvent(MouseEvent e) {
        if (isEnabled()) {
            if (e.getID() == MouseEvent.MOUSE_PRESSED && !pulsing) {
                pulsing = true;
                fire(new PulsingButtonEvent(this, PulsingButtonEvent.PULSE_START));
                if (pulse != null) {
                    pulse.run();
                    TaskScheduler.getDefaultTaskScheduler().schedule(repeat, delay);
                }
                repaint();
            } else if ((e.getID() == MouseEvent.MOUSE_RELEASED || e.getID() == MouseEvent.MOUSE_EXITED) && pulsing) {
                pulsing = false;
                fire(new PulsingButtonEvent(this, PulsingButtonEvent.PULSE_END));
                repaint();
            }
        }
        super.processMouseEvent(e);
    }

    private void fire(PulsingButtonEvent e) {
        for (Enumeration en = listeners.getListeners(); en.hasMoreElements(); ) {
            PulsingButtonListener l = (PulsingButtonListener) en.nextElement();
            if (e.getID() == PulsingButtonEvent.PULSE_START)
                l.pulseStartPulsing(e);
            else
                l.pulseEndPulsing(e);
        }
    }

    protected int getPaintState() {
        return super.getPaintState() | (pulsing ? PaintContext.STATE_ARMED : 0);
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        if (painter != null)
            painter.paint(pc, g, 0, 0, width, height);
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || painter == null)
            return super.getPreferredSize();
        return addInsets(painter.getPreferredSize(getPaintContext()));
    }

    /** A button does not stretch: its preferred size. */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
}
