// Stand-in for the outside class oracle.xml.parser.schema.XSDBuilder: only the members this project uses; plain bodies.
package oracle.xml.parser.schema;

import java.net.URL;

public class XSDBuilder {
    public XSDBuilder() {
    }

    public XMLSchema build(URL schemaLoc) {
        return null;
    }

    public XMLSchema build(Object tempDoc, Object object) {
        return null;
    }
}
