// Stand-in for the outside class oracle.dss.util.DataAvailableEvent: only the members this project uses; plain bodies.
package oracle.dss.util;

import oracle.apps.fnd.oam.sdk.chart.ChartDataSource;

public class DataAvailableEvent {
    public DataAvailableEvent() {
    }

    public DataAvailableEvent(ChartDataSource chartDataSource, ChartDataSource chartDataSource2) {
    }
}
