package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for the ICXCustomMenuEntriesVO view object.
 *
 */
public class ICXCustomMenuEntriesVORowImpl extends OAViewRowImpl {

    /**
     * UserId takes index 0, the first of the same sequence as the constants below. Both generated
     * switches map case 0 to getUserId and setUserId.
     */
    public static final int USERID = 0;

    public static final String RCS_ID = "$Header: ICXCustomMenuEntriesVORowImpl.java 120.3.12020000.3 2019/04/09 12:30:31 devuser1 ship $";

    /**
     * Runs once, when the class is initialized. It registers RCS_ID under this package name, and
     * the boolean only exists to force that call at load time.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.framework.favorites.server");

    /**
     * Attribute indexes of the view row.
     */
    public static final int PLUGID = 1;
    /**
     * Each index must equal the attribute's position in the view definition. The accessors below
     * use bare literals rather than these constants, so renumbering a constant also means editing
     * the matching literal in both the accessor and the two switches.
     */
    public static final int DISPLAYSEQUENCE = 2;
    public static final int PROMPT = 3;
    public static final int RESPONSIBILITYID = 4;
    public static final int FUNCTIONID = 5;
    public static final int FUNCTIONTYPE = 6;
    public static final int URL = 7;
    public static final int RESPONSIBILITYAPPLICATIONID = 8;
    public static final int SECURITYGROUPID = 9;
    public static final int REFERENCEPATH = 10;
    public static final int FAVORITETYPE = 11;
    public static final int NEWWINDOW = 12;
    public static final int CREATEDBY = 13;
    public static final int CREATIONDATE = 14;
    public static final int LASTUPDATEDBY = 15;
    public static final int LASTUPDATEDATE = 16;
    public static final int LASTUPDATELOGIN = 17;
    /**
     * WebIcon is the last index, 18. A new attribute takes 19 and needs a case in both switches,
     * or it falls through to the superclass.
     */
    public static final int WEBICON = 18;

    /**
     * vo access routines
     */
    public ICXCustomMenuEntriesEOImpl getICXCustomMenuEntriesEO() {
        // Entity usage 0 is the first entity usage of this row. The cast holds only while that
        // usage is based on ICXCustomMenuEntriesEOImpl; any other entity class there throws
        // ClassCastException.
        return (ICXCustomMenuEntriesEOImpl)getEntity(0);
    }

    /**
     * Gets attribute value for UserId using the alias name UserId.
     *
     */

    public Number getUserId() {
        // An attribute with no value returns null, and the cast passes null through. A value of
        // another type throws ClassCastException.
        return (Number)getAttributeInternal(0);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserId using the alias name UserId.
     *
     */

    public void setUserId(Number value) {
        setAttributeInternal(0, value);
    }

    /**
     * Gets attribute value for PlugId using the alias name PlugId.
     *
     */

    public Number getPlugId() {
        return (Number)getAttributeInternal(1);
    }

    /**
     * Sets <code>value</code> as the attribute value for PlugId using the alias name PlugId.
     *
     */

    public void setPlugId(Number value) {
        setAttributeInternal(1, value);
    }

    /**
     * Gets attribute value for DisplaySequence using the alias name DisplaySequence.
     *
     */

    public Number getDisplaySequence() {
        return (Number)getAttributeInternal(2);
    }

    /**
     * Sets <code>value</code> as the attribute value for DisplaySequence using the alias name DisplaySequence.
     *
     */

    public void setDisplaySequence(Number value) {
        setAttributeInternal(2, value);
    }

    /**
     * Gets attribute value for Prompt using the alias name Prompt.
     *
     */

    public String getPrompt() {
        return (String)getAttributeInternal(3);
    }

    /**
     * Sets <code>value</code> as the attribute value for Prompt using the alias name Prompt.
     *
     */

    public void setPrompt(String value) {
        setAttributeInternal(3, value);
    }

    /**
     * Gets attribute value for ResponsibilityId using the alias name ResponsibilityId.
     *
     */

    public Number getResponsibilityId() {
        return (Number)getAttributeInternal(4);
    }

    /**
     * Sets <code>value</code> as the attribute value for ResponsibilityId using the alias name ResponsibilityId.
     *
     */

    public void setResponsibilityId(Number value) {
        setAttributeInternal(4, value);
    }

    /**
     * Gets attribute value for FunctionId using the alias name FunctionId.
     *
     */

    public Number getFunctionId() {
        return (Number)getAttributeInternal(5);
    }

    /**
     * Sets <code>value</code> as the attribute value for FunctionId using the alias name FunctionId.
     *
     */

    public void setFunctionId(Number value) {
        setAttributeInternal(5, value);
    }

    /**
     * Gets attribute value for FunctionType using the alias name FunctionType.
     *
     */

    public String getFunctionType() {
        return (String)getAttributeInternal(6);
    }

    /**
     * Sets <code>value</code> as the attribute value for FunctionType using the alias name FunctionType.
     *
     */

    public void setFunctionType(String value) {
        setAttributeInternal(6, value);
    }

    /**
     * Gets attribute value for Url using the alias name Url.
     *
     */

    public String getUrl() {
        return (String)getAttributeInternal(7);
    }

    /**
     * Sets <code>value</code> as the attribute value for Url using the alias name Url.
     *
     */

    public void setUrl(String value) {
        setAttributeInternal(7, value);
    }

    /**
     * Gets attribute value for ResponsibilityApplicationId using the alias name ResponsibilityApplicationId.
     *
     */

    public Number getResponsibilityApplicationId() {
        return (Number)getAttributeInternal(8);
    }

    /**
     * Sets <code>value</code> as the attribute value for ResponsibilityApplicationId using the alias name ResponsibilityApplicationId.
     *
     */

    public void setResponsibilityApplicationId(Number value) {
        setAttributeInternal(8, value);
    }

    /**
     * Gets attribute value for SecurityGroupId using the alias name SecurityGroupId.
     *
     */

    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(9);
    }

    /**
     * Sets <code>value</code> as the attribute value for SecurityGroupId using the alias name SecurityGroupId.
     *
     */

    public void setSecurityGroupId(Number value) {
        setAttributeInternal(9, value);
    }

    /**
     * Gets attribute value for ReferencePath using the alias name ReferencePath.
     *
     */

    public String getReferencePath() {
        return (String)getAttributeInternal(10);
    }

    /**
     * Sets <code>value</code> as the attribute value for ReferencePath using the alias name ReferencePath.
     *
     */

    public void setReferencePath(String value) {
        setAttributeInternal(10, value);
    }

    /**
     * Gets attribute value for FavoriteType using the alias name FavoriteType.
     *
     */

    public String getFavoriteType() {
        return (String)getAttributeInternal(11);
    }

    /**
     * Sets <code>value</code> as the attribute value for FavoriteType using the alias name FavoriteType.
     *
     */

    public void setFavoriteType(String value) {
        setAttributeInternal(11, value);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     *
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads by index go through the typed getters, so any logic added to a getter also applies
        // to generic attribute access. Indexes outside 0 to 18 go to the superclass.
        switch (index) {
        case 0:
                return getUserId();
        case 1:
                return getPlugId();
        case 2:
                return getDisplaySequence();
        case 3:
                return getPrompt();
        case 4:
                return getResponsibilityId();
        case 5:
                return getFunctionId();
        case 6:
                return getFunctionType();
        case 7:
                return getUrl();
        case 8:
                return getResponsibilityApplicationId();
        case 9:
                return getSecurityGroupId();
        case 10:
                return getReferencePath();
        case 11:
                return getFavoriteType();
        case 12:
                return getNewWindow();
        case 13:
                return getCreatedBy();
        case 14:
                return getCreationDate();
        case 15:
                return getLastUpdatedBy();
        case 16:
                return getLastUpdateDate();
        case 17:
                return getLastUpdateLogin();
        case 18:
                return getWebIcon();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     *
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each value is cast to the attribute's type before the setter runs. A value of the wrong
        // type throws ClassCastException and nothing is set.
        switch (index) {
        case 0:
                setUserId((Number)value);
                return;
        case 1:
                setPlugId((Number)value);
                return;
        case 2:
                setDisplaySequence((Number)value);
                return;
        case 3:
                setPrompt((String)value);
                return;
        case 4:
                setResponsibilityId((Number)value);
                return;
        case 5:
                setFunctionId((Number)value);
                return;
        case 6:
                setFunctionType((String)value);
                return;
        case 7:
                setUrl((String)value);
                return;
        case 8:
                setResponsibilityApplicationId((Number)value);
                return;
        case 9:
                setSecurityGroupId((Number)value);
                return;
        case 10:
                setReferencePath((String)value);
                return;
        case 11:
                setFavoriteType((String)value);
                return;
        case 12:
                setNewWindow((String)value);
                return;
        case 13:
                setCreatedBy((Number)value);
                return;
        case 14:
                // This is oracle.jbo.domain.Date, not java.util.Date. Passing a java.util.Date
                // here fails the cast.
                setCreationDate((Date)value);
                return;
        case 15:
                setLastUpdatedBy((Number)value);
                return;
        case 16:
                setLastUpdateDate((Date)value);
                return;
        case 17:
                setLastUpdateLogin((Number)value);
                return;
        case 18:
                setWebIcon((String)value);
                return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * 
     * This is the default constructor (do not remove)
     */
    public ICXCustomMenuEntriesVORowImpl() {
    }


    /**
     * Gets attribute value for NewWindow using the alias name NewWindow.
     *
     */

    public String getNewWindow() {
        // NewWindow is held as a String, not a boolean, so callers compare its text.
        return (String)getAttributeInternal(12);
    }

    /**
     * Sets <code>value</code> as the attribute value for NewWindow using the alias name NewWindow.
     *
     */

    public void setNewWindow(String value) {
        setAttributeInternal(12, value);
    }

    /**
     * Gets attribute value for CreatedBy using the alias name CreatedBy.
     *
     */

    public Number getCreatedBy() {
        return (Number)getAttributeInternal(13);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreatedBy using the alias name CreatedBy.
     *
     */

    public void setCreatedBy(Number value) {
        setAttributeInternal(13, value);
    }

    /**
     * Gets attribute value for CreationDate using the alias name CreationDate.
     *
     */

    public Date getCreationDate() {
        // The value comes back as the framework Date domain type. Callers needing java.util.Date
        // must convert it.
        return (Date)getAttributeInternal(14);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreationDate using the alias name CreationDate.
     *
     */

    public void setCreationDate(Date value) {
        setAttributeInternal(14, value);
    }

    /**
     * Gets attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
     *
     */

    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(15);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
     *
     */

    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(15, value);
    }

    /**
     * Gets attribute value for LastUpdateDate using the alias name LastUpdateDate.
     *
     */

    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(16);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateDate using the alias name LastUpdateDate.
     *
     */

    public void setLastUpdateDate(Date value) {
        setAttributeInternal(16, value);
    }

    /**
     * Gets attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
     *
     */

    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(17);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
     *
     */

    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(17, value);
    }

    /**
     * Gets attribute value for WebIcon using the alias name WebIcon.
     *
     */

    public String getWebIcon() {
        return (String)getAttributeInternal(18);
    }

    /**
     * Sets <code>value</code> as the attribute value for WebIcon using the alias name WebIcon.
     *
     */

    public void setWebIcon(String value) {
        setAttributeInternal(18, value);
    }
}
