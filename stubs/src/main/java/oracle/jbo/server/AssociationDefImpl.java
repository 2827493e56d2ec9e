// Stand-in for the outside class oracle.jbo.server.AssociationDefImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.AttributeDef;

public class AssociationDefImpl extends AttributeDef {
    public AssociationDefImpl() {
    }

    public Object getAssociation() {
        return null;
    }

    public String getAssociationClause(ViewLinkDefImpl vlDef, boolean flag) {
        return null;
    }

    public AssociationEnd getAssociationEnd() {
        return null;
    }

    public int getIndex() {
        return 0;
    }

    public AssociationEnd getOtherAssociationEnd() {
        return null;
    }
}
