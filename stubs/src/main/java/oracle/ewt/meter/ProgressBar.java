// Stand-in for the outside class oracle.ewt.meter.ProgressBar: only the members this project uses; plain bodies.
package oracle.ewt.meter;

public class ProgressBar {
    public ProgressBar() {
    }

    public ProgressBar(BoundedRangeModelImpl m_model) {
    }
}
