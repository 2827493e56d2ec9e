// Stand-in for the outside class oracle.search.query.webservice.client.OracleSearchService: only the members this project uses; plain bodies.
package oracle.search.query.webservice.client;

public class OracleSearchService {
    public OracleSearchService() {
    }

    public DataGroup[] getDataGroups(Object object) {
        return new DataGroup[0];
    }

    public void setSoapURL(String string) {
    }
}
