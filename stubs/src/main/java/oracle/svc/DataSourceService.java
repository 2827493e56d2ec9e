// Stand-in for the outside interface oracle.svc.DataSourceService: only the members this project uses; plain bodies.
package oracle.svc;

public interface DataSourceService {
    default DataObject queryDataSource(String entityName, DataCriteria dataCriteria, QueryControl queryControl) {
        return null;
    }
}
