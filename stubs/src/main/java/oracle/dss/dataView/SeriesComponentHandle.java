// Stand-in for the outside class oracle.dss.dataView.SeriesComponentHandle: only the members this project uses; plain bodies.
package oracle.dss.dataView;

public class SeriesComponentHandle {
    public SeriesComponentHandle() {
    }

    public int getSeries() {
        return 0;
    }
}
