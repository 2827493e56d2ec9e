// Stand-in for the outside class oracle.search.query.webservice.client.CustomAttribute: only the members this project uses; plain bodies.
package oracle.search.query.webservice.client;

public class CustomAttribute {
    public CustomAttribute() {
    }

    public String getName() {
        return null;
    }

    public String getValue() {
        return null;
    }
}
