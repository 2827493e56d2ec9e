// Stand-in for the outside class oracle.jbo.StructureDef: only the members this project uses; plain bodies.
package oracle.jbo;

import oracle.jbo.common.NamedObjectImpl;

public class StructureDef extends NamedObjectImpl {
    public StructureDef() {
    }

    public AttributeDef[] getAttributeDefs() {
        return null;
    }

    public Object lookupAttributeDef(String pAttrName) {
        return null;
    }
}
