// Stand-in for the outside class oracle.xml.parser.schema.XSDNode: only the members this project uses; plain bodies.
package oracle.xml.parser.schema;

import javax.wsdl.Types;

public class XSDNode {
    public XSDNode() {
    }

    public String getName() {
        return null;
    }

    public Types getTargetNS() {
        return null;
    }
}
