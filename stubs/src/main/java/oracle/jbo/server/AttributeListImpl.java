// Stand-in for the outside class oracle.jbo.server.AttributeListImpl: only the members this project uses.
package oracle.jbo.server;

public class AttributeListImpl extends oracle.jbo.NameValuePairs {
    public AttributeListImpl() {
    }
}
