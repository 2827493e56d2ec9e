// Stand-in for the outside class oracle.jbo.server.AssociationEnd: only the members this project uses; one side of an association.
package oracle.jbo.server;

public class AssociationEnd {
    private final Object mOwner;
    private final AttributeDefImpl[] mAttrs;

    public AssociationEnd(Object owner, AttributeDefImpl[] attrs) {
        mOwner = owner;
        mAttrs = attrs == null ? new AttributeDefImpl[0] : attrs;
    }

    /** The entity or view definition on this side. */
    public Object getOwner() {
        return mOwner;
    }

    public AttributeDefImpl[] getAttributeDefImpls() {
        return mAttrs;
    }
}
