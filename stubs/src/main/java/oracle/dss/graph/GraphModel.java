// Stand-in for the outside class oracle.dss.graph.GraphModel (chart host): the data behind a chart.
package oracle.dss.graph;

import oracle.dss.util.DataAccess;

public class GraphModel {
    private Object dataSource;

    public GraphModel() {
    }

    void setDataSource(Object dataSource) {
        this.dataSource = dataSource;
    }

    /** The data source when it gives data access; null otherwise. */
    public DataAccess getDataAccess() {
        return dataSource instanceof DataAccess ? (DataAccess) dataSource : null;
    }
}
