// Stand-in for the outside class oracle.jbo.mom.DefinitionObject: only the members this project uses.
package oracle.jbo.mom;

import oracle.jbo.common.NamedObjectImpl;

public class DefinitionObject extends NamedObjectImpl {
    private DefinitionObject mBaseDefObject;

    public DefinitionObject() {
    }

    /** The definition this one extends; null at the top. */
    public DefinitionObject getBaseDefObject() {
        return mBaseDefObject;
    }
}
