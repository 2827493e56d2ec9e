// Stand-in for the outside class oracle.ewt.meter.ProgressBar: only the members this project uses; plain bodies.
package oracle.ewt.meter;

import oracle.ewt.lwAWT.LWComponent;
public class ProgressBar extends LWComponent {
    public ProgressBar() {
    }

    public ProgressBar(BoundedRangeModelImpl m_model) {
    }
}
