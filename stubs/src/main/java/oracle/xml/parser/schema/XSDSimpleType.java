// Stand-in for the outside class oracle.xml.parser.schema.XSDSimpleType: only the members this project uses; plain bodies.
package oracle.xml.parser.schema;

import java.util.Vector;

public class XSDSimpleType extends XSDNode {
    public XSDSimpleType() {
    }

    public XSDNode getBase() {
        return null;
    }

    public XSDConstrainingFacet[] getFacets() {
        return null;
    }

    public Vector getMemberTypes() {
        return null;
    }
}
