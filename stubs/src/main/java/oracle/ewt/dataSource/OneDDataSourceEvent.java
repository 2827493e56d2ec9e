// Stand-in for the outside class oracle.ewt.dataSource.OneDDataSourceEvent: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

import oracle.apps.fnd.wf.ResultsDataSource;

public class OneDDataSourceEvent {
    public OneDDataSourceEvent() {
    }

    public OneDDataSourceEvent(ResultsDataSource resultsDataSource, int type, int start, int end) {
    }
}
