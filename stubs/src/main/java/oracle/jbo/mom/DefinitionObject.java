// Stand-in for the outside class oracle.jbo.mom.DefinitionObject: only the members this project uses; plain bodies.
package oracle.jbo.mom;

public class DefinitionObject {
    public DefinitionObject() {
    }

    public DefinitionObject getBaseDefObject() {
        return null;
    }

    public String getFullName() {
        return null;
    }
}
