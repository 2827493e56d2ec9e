// Stand-in for the outside class oracle.search.query.webservice.client.OracleSearchService: only the members this project uses; plain bodies.
package oracle.search.query.webservice.client;

public class OracleSearchService {
    public OracleSearchService() {
    }

    public DataGroup[] getDataGroups(Object object) {
        return new DataGroup[0];
    }

    public void setSoapURL(String soapURL) {
    }

    public void setMaintainSession(boolean maintainSession) {
    }

    /** Logs in as the proxy user, acting for endUser. */
    public void proxyLogin(String proxyUser, String proxyPassword, String endUser) {
    }

    /**
     * Runs query over the given data groups (all when null); each attribute filter is
     * {name, operator, value, dataType}. startIndex counts from 1.
     */
    public OracleSearchResult search(String query, String[] dataGroups, String[][] attributeFilters,
                                     int startIndex, int docsRequested, String languageCode) {
        // Ignores its arguments and returns an empty result; the real client sends the query to
        // the search server.
        return new OracleSearchResult();
    }
}
