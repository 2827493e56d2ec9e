// Stand-in for the outside class oracle.xml.parser.schema.XSDConstrainingFacet: only the members this project uses; plain bodies.
package oracle.xml.parser.schema;

public class XSDConstrainingFacet {
    public XSDConstrainingFacet() {
    }

    public Object getLexicalValue() {
        return null;
    }

    public Object getName() {
        return null;
    }
}
