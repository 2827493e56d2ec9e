// Stand-in for the outside class oracle.jbo.server.AssociationDefImpl: only the members this project uses; the accessor attribute of one end of an association.
package oracle.jbo.server;

public class AssociationDefImpl extends AttributeDefImpl {
    private AssociationDefBase mAssociation = new AssociationDefBase();
    private boolean mSourceSide = true;

    public AssociationDefImpl() {
    }

    public AssociationDefImpl(String name, AssociationDefBase association, boolean sourceSide) {
        setName(name);
        mAssociation = association;
        mSourceSide = sourceSide;
    }

    public AssociationDefBase getAssociation() {
        return mAssociation;
    }

    public AssociationEnd getAssociationEnd() {
        return mSourceSide ? mAssociation.getSourceEnd() : mAssociation.getDestinationEnd();
    }

    public AssociationEnd getOtherAssociationEnd() {
        return mSourceSide ? mAssociation.getDestinationEnd() : mAssociation.getSourceEnd();
    }

    /** The join of the two ends: "src_col = dest_col AND ...", one term per key attribute pair. */
    public String getAssociationClause(ViewLinkDefImpl vlDef, boolean forSource) {
        AttributeDefImpl[] mine = getAssociationEnd().getAttributeDefImpls();
        AttributeDefImpl[] other = getOtherAssociationEnd().getAttributeDefImpls();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mine.length && i < other.length; i++) {
            if (i > 0) {
                sb.append(" AND ");
            }
            sb.append(mine[i].getColumnNameForQuery()).append(" = ").append(other[i].getColumnNameForQuery());
        }
        return sb.toString();
    }
}
