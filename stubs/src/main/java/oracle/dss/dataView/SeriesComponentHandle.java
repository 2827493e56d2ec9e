// Stand-in for the outside class oracle.dss.dataView.SeriesComponentHandle (chart host): names the series
// that a chart area (a legend marker) shows.
package oracle.dss.dataView;

public class SeriesComponentHandle {
    private final int series;

    public SeriesComponentHandle(int series) {
        this.series = series;
    }

    public int getSeries() {
        return series;
    }
}
