// Stand-in for the outside class oracle.xml.parser.schema.XSDConstrainingFacet: a facet (maxLength, pattern ...) of a simple type.
package oracle.xml.parser.schema;

public class XSDConstrainingFacet {
    private final String name;
    private final String value;

    XSDConstrainingFacet(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getLexicalValue() {
        return value;
    }
}
