// Stand-in for the outside class oracle.search.query.webservice.client.DataGroup: only the members this project uses; plain bodies.
package oracle.search.query.webservice.client;

public class DataGroup {
    public DataGroup() {
    }

    public String getGroupName() {
        return null;
    }
}
