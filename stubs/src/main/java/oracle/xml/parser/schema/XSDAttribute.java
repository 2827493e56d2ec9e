// Stand-in for the outside class oracle.xml.parser.schema.XSDAttribute: only the members this project uses; plain bodies.
package oracle.xml.parser.schema;

public class XSDAttribute {
    public XSDAttribute() {
    }

    public Object getName() {
        return null;
    }
}
