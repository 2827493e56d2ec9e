package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Validation VO
 */
public class UserProfileOptionNameVVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID = 
        "$Header: UserProfileOptionNameVVORowImpl.java 120.2 2005/10/26 15:10 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.schema.profile.server");


    /**
     * Index 0 must match this attribute's position in the view object definition, since both
     * accessors and the dispatch below use it.
     */
    protected static final int USERPROFILEOPTIONNAME = 0;

    /**
     * This is the default constructor (do not remove).
     */
    public UserProfileOptionNameVVORowImpl() {
    }

    /**
     * Gets userProfileOptionName attribute value.
     * @return the userProfileOptionName value
     */
    public String getUserProfileOptionName() {
        return (String) getAttributeInternal(USERPROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for
     * userProfileOptionName.
     * @param value value to set the userProfileOptionName
     */
    public void setUserProfileOptionName(String value) {
        setAttributeInternal(USERPROFILEOPTIONNAME, value);
    }

    /**
     * getAttrInvokeAccessor
     * @param index
     * @param attrDef 
     */

    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case USERPROFILEOPTIONNAME:
            return getUserProfileOptionName();
        default:
            // Indexes not handled here go to the framework default.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor
     * @param index
     * @param value
     * @param attrDef 
     */

    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case USERPROFILEOPTIONNAME:
            // The value is cast to String, so a non-String value for this attribute throws
            // ClassCastException.
            setUserProfileOptionName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
