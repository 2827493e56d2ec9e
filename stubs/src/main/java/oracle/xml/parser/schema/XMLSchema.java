// Stand-in for the outside class oracle.xml.parser.schema.XMLSchema: only the members this project uses; plain bodies.
package oracle.xml.parser.schema;

public class XMLSchema {
    public XMLSchema() {
    }

    public Iterable getAllTargetNS() {
        return null;
    }

    public XSDElement getElement(String tns_response, String response_elem) {
        return null;
    }

    public String getSchemaTargetNS() {
        return null;
    }
}
