// Stand-in for the outside class oracle.ewt.dataSource.TwoDDataSourceEvent: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

import oracle.apps.fnd.wf.WFTwoDDataSource;

public class TwoDDataSourceEvent {
    public TwoDDataSourceEvent() {
    }

    public TwoDDataSourceEvent(WFTwoDDataSource wfTwoDDataSource, int type, int index, int count) {
    }

    public TwoDDataSourceEvent(WFTwoDDataSource wfTwoDDataSource, int index, int column, int index2, int row, int index3) {
    }
}
