// Stand-in for the outside class oracle.jbo.server.ViewAttributeDefImpl: only the members this project uses.
package oracle.jbo.server;

public class ViewAttributeDefImpl extends AttributeDefImpl {
    private String mAliasName;
    private AttributeDefImpl mReferenceAttribute;
    private AssociationDefImpl mViewLinkAccessorDef;

    public ViewAttributeDefImpl() {
    }

    public ViewAttributeDefImpl(String name, int index, Class javaType) {
        super(name, index, javaType);
    }

    public String getAliasName() {
        return mAliasName != null ? mAliasName : getName();
    }

    public void setAliasName(String aliasName) {
        mAliasName = aliasName;
    }

    public AttributeDefImpl getReferenceAttribute() {
        // Never set, so always null here. ADF Business Components gives the mapped entity
        // attribute.
        return mReferenceAttribute;
    }

    public String getObjectType() {
        return getJavaType().getName();
    }

    public AssociationDefImpl getViewLinkAccessorDef() {
        return mViewLinkAccessorDef;
    }
}
