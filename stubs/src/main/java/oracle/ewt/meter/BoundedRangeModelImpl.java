// Stand-in for the outside class oracle.ewt.meter.BoundedRangeModelImpl: only the members this project uses; plain bodies.
package oracle.ewt.meter;

public class BoundedRangeModelImpl {
    public BoundedRangeModelImpl() {
    }

    public BoundedRangeModelImpl(int index, int index2, int index3) {
    }

    public int getMaximum() {
        return 0;
    }

    public int getValue() {
        return 0;
    }

    public void setValue(int m_minSteps) {
    }
}
