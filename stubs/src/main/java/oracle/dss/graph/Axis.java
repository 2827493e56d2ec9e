// Stand-in for the outside class oracle.dss.graph.Axis (chart host): an axis of a chart: its number format and tick steps (the step is read when the chart is drawn).
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;

public class Axis extends GraphComponent {
    private final ViewFormat viewFormat = new ViewFormat();
    private boolean autoScaledFromZero = true;
    double majorTickStep;
    boolean majorTickStepAutomatic = true;

    public Axis() {
    }

    public ViewFormat getViewFormat() {
        return viewFormat;
    }

    public void setAxisAutoScaledFromZero(boolean b) {
        autoScaledFromZero = b;
    }

    public void setMajorTickStep(double step) {
        majorTickStep = step;
    }

    public void setMajorTickStepAutomatic(boolean b) {
        majorTickStepAutomatic = b;
    }
}
