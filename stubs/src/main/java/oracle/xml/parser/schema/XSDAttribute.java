// Stand-in for the outside class oracle.xml.parser.schema.XSDAttribute: an attribute declaration of a schema.
package oracle.xml.parser.schema;

import org.w3c.dom.Element;

public class XSDAttribute extends XSDNode {
    XSDAttribute(XMLSchema schema, Element decl, String name, String targetNS) {
        super(schema, decl, name, targetNS);
    }
}
