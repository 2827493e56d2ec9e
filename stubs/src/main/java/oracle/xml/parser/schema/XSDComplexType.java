// Stand-in for the outside class oracle.xml.parser.schema.XSDComplexType: only the members this project uses; plain bodies.
package oracle.xml.parser.schema;

public class XSDComplexType extends XSDNode {
    public XSDComplexType() {
    }
}
