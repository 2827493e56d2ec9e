// Stand-in for the outside class oracle.search.query.webservice.client.OracleSearchResult: only the members this project uses; plain bodies.
package oracle.search.query.webservice.client;

public class OracleSearchResult {
    public OracleSearchResult() {
    }

    public ResultElement[] getResultElements() {
        return new ResultElement[0];
    }

    public int getEstimatedHitCount() {
        return 0;
    }
}
