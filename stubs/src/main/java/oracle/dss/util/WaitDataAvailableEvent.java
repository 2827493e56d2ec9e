// Stand-in for the outside class oracle.dss.util.WaitDataAvailableEvent: only the members this project uses; plain bodies.
package oracle.dss.util;

import oracle.apps.fnd.oam.sdk.chart.ChartDataSource;

public class WaitDataAvailableEvent {
    public WaitDataAvailableEvent() {
    }

    public WaitDataAvailableEvent(ChartDataSource chartDataSource) {
    }
}
