package oracle.apps.fnd.framework.favorites.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity Object Implementation for the FndSeededFavoritesVLEO entity.
 */
public class FndSeededFavoritesVLEOImpl extends OAEntityImpl {
    /**
     * This is the default constructor (do not remove)
     */
    public FndSeededFavoritesVLEOImpl() {
    }

    /**
     * Definition Object VO used to retrieve entity def object.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Retrieves the Definition object for this EntityImpl.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The lookup runs lazily under the class lock, so concurrent first callers share one
        // definition instance. If the lookup yields null, the field stays null and the next call
        // tries again.
        if (mDefinitionObject == null) {
            // The name must match the entity's full definition name. The cast throws
            // ClassCastException if the definition found is not an OAEntityDefImpl.
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.favorites.schema.server.FndSeededFavoritesVLEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for favoriteId, using the alias name favoriteId
     */
    public oracle.jbo.domain.Number getFavoriteId() {
        // Each accessor reads through the index constants at the bottom of the class, not a field.
        // The cast assumes the definition maps this attribute to oracle.jbo.domain.Number. A null
        // value passes through, because casting null never fails.
        return (oracle.jbo.domain.Number)getAttributeInternal(FAVORITEID);
    }

    /**
     * Sets <code>value</code> as attribute value for favoriteId.
     */
    public void setFavoriteId(oracle.jbo.domain.Number value) {
        // Writing through setAttributeInternal, rather than a field, lets the framework record the
        // change on the entity.
        setAttributeInternal(FAVORITEID, value);
    }

    /**
     * Gets the attribute value for userId, using the alias name userId
     */
    public oracle.jbo.domain.Number getUserId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
    }

    /**
     * Sets <code>value</code> as attribute value for userId.
     */
    public void setUserId(oracle.jbo.domain.Number value) {
        setAttributeInternal(USERID, value);
    }

    /**
     * Gets the attribute value for plugId, using the alias name plugId
     */
    public oracle.jbo.domain.Number getPlugId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PLUGID);
    }

    /**
     * Sets <code>value</code> as attribute value for plugId.
     */
    public void setPlugId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PLUGID, value);
    }

    /**
     * Gets the attribute value for displaySequence, using the alias name displaySequence
     */
    public oracle.jbo.domain.Number getDisplaySequence() {
        return (oracle.jbo.domain.Number)getAttributeInternal(DISPLAYSEQUENCE);
    }

    /**
     * Sets <code>value</code> as attribute value for displaySequence.
     */
    public void setDisplaySequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(DISPLAYSEQUENCE, value);
    }

    /**
     * Gets the attribute value for prompt, using the alias name prompt
     */
    public String getPrompt() {
        // String attributes are read the same way. A value of another type stored at this index
        // would fail the cast here.
        return (String)getAttributeInternal(PROMPT);
    }

    /**
     * Sets <code>value</code> as attribute value for prompt.
     */
    public void setPrompt(String value) {
        setAttributeInternal(PROMPT, value);
    }

    /**
     * Gets the attribute value for responsibilityId, using the alias name responsibilityId
     */
    public oracle.jbo.domain.Number getResponsibilityId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
    }

    /**
     * Sets <code>value</code> as attribute value for responsibilityId.
     */
    public void setResponsibilityId(oracle.jbo.domain.Number value) {
        setAttributeInternal(RESPONSIBILITYID, value);
    }

    /**
     * Gets the attribute value for functionId, using the alias name functionId
     */
    public oracle.jbo.domain.Number getFunctionId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for functionId.
     */
    public void setFunctionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**
     * Gets the attribute value for functionType, using the alias name functionType
     */
    public String getFunctionType() {
        return (String)getAttributeInternal(FUNCTIONTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for functionType.
     */
    public void setFunctionType(String value) {
        setAttributeInternal(FUNCTIONTYPE, value);
    }

    /**
     * Gets the attribute value for url, using the alias name url
     */
    public String getUrl() {
        return (String)getAttributeInternal(URL);
    }

    /**
     * Sets <code>value</code> as attribute value for url.
     */
    public void setUrl(String value) {
        setAttributeInternal(URL, value);
    }

    /**
     * Gets the attribute value for responsibilityApplicationId, using the alias name responsibilityApplicationId
     */
    public oracle.jbo.domain.Number getResponsibilityApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for responsibilityApplicationId.
     */
    public void setResponsibilityApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
    }

    /**
     * Gets the attribute value for securityGroupId, using the alias name securityGroupId
     */
    public oracle.jbo.domain.Number getSecurityGroupId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> as attribute value for securityGroupId.
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * Gets the attribute value for referencePath, using the alias name referencePath
     */
    public String getReferencePath() {
        return (String)getAttributeInternal(REFERENCEPATH);
    }

    /**
     * Sets <code>value</code> as attribute value for referencePath.
     */
    public void setReferencePath(String value) {
        setAttributeInternal(REFERENCEPATH, value);
    }

    /**
     * Gets the attribute value for favoriteType, using the alias name favoriteType
     */
    public String getFavoriteType() {
        return (String)getAttributeInternal(FAVORITETYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for favoriteType.
     */
    public void setFavoriteType(String value) {
        setAttributeInternal(FAVORITETYPE, value);
    }

    /**
     * Gets the attribute value for createdBy, using the alias name createdBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for createdBy.
     */
    @Override
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        // This overrides the base class's who-column setter, so base code that sets the creator
        // writes to this entity's CREATEDBY index. The same holds for the four overriding setters
        // below.
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for creationDate, using the alias name creationDate
     */
    public Date getCreationDate() {
        // Date here is oracle.jbo.domain.Date from the import, not java.util.Date.
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for creationDate.
     */
    @Override
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for lastUpdatedBy, using the alias name lastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for lastUpdatedBy.
     */
    @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for lastUpdateDate, using the alias name lastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for lastUpdateDate.
     */
    @Override
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for lastUpdateLogin, using the alias name lastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for lastUpdateLogin.
     */
    @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for newWindow, using the alias name newWindow
     */
    public String getNewWindow() {
        return (String)getAttributeInternal(NEWWINDOW);
    }

    /**
     * Sets <code>value</code> as attribute value for newWindow.
     */
    public void setNewWindow(String value) {
        setAttributeInternal(NEWWINDOW, value);
    }

    /**
     * Gets the attribute value for webIcon, using the alias name webIcon
     */
    public String getWebIcon() {
        return (String)getAttributeInternal(WEBICON);
    }

    /**
     * Sets <code>value</code> as attribute value for webIcon.
     */
    public void setWebIcon(String value) {
        setAttributeInternal(WEBICON, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception {
        // Index-based reads from the framework are routed to the typed getters, so an override of
        // a getter also applies to generic access. Indexes not listed, such as ones a superclass
        // defines, fall through to the base implementation.
        switch (index) {
        case FAVORITEID:
            return getFavoriteId();
        case USERID:
            return getUserId();
        case PLUGID:
            return getPlugId();
        case DISPLAYSEQUENCE:
            return getDisplaySequence();
        case PROMPT:
            return getPrompt();
        case RESPONSIBILITYID:
            return getResponsibilityId();
        case FUNCTIONID:
            return getFunctionId();
        case FUNCTIONTYPE:
            return getFunctionType();
        case URL:
            return getUrl();
        case RESPONSIBILITYAPPLICATIONID:
            return getResponsibilityApplicationId();
        case SECURITYGROUPID:
            return getSecurityGroupId();
        case REFERENCEPATH:
            return getReferencePath();
        case FAVORITETYPE:
            return getFavoriteType();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case NEWWINDOW:
            return getNewWindow();
        case WEBICON:
            return getWebIcon();
        // FAVORITEKEY is index 1 even though its case is listed last. Case order carries no
        // meaning; only the constant values do.
        case FAVORITEKEY:
            return getFavoriteKey();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef)
        throws Exception {
        // Each case casts the incoming Object to the attribute's Java type. A value of another
        // type raises ClassCastException before anything is stored.
        switch (index) {
        case FAVORITEID:
            setFavoriteId((oracle.jbo.domain.Number)value);
            return;
        case USERID:
            setUserId((oracle.jbo.domain.Number)value);
            return;
        case PLUGID:
            setPlugId((oracle.jbo.domain.Number)value);
            return;
        case DISPLAYSEQUENCE:
            setDisplaySequence((oracle.jbo.domain.Number)value);
            return;
        case PROMPT:
            setPrompt((String)value);
            return;
        case RESPONSIBILITYID:
            setResponsibilityId((oracle.jbo.domain.Number)value);
            return;
        case FUNCTIONID:
            setFunctionId((oracle.jbo.domain.Number)value);
            return;
        case FUNCTIONTYPE:
            setFunctionType((String)value);
            return;
        case URL:
            setUrl((String)value);
            return;
        case RESPONSIBILITYAPPLICATIONID:
            setResponsibilityApplicationId((oracle.jbo.domain.Number)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        case REFERENCEPATH:
            setReferencePath((String)value);
            return;
        case FAVORITETYPE:
            setFavoriteType((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case NEWWINDOW:
            setNewWindow((String)value);
            return;
        case WEBICON:
            setWebIcon((String)value);
            return;
        case FAVORITEKEY:
            setFavoriteKey((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * create primary key.
     */

    public static Key createPrimaryKey(oracle.jbo.domain.Number favoriteId) {
        // The key holds only favoriteId, so that single value must identify one row. A null
        // favoriteId yields a key with a null element.
        return new Key(new Object[] { favoriteId });
    }

    /**
     * Gets the attribute value for favoriteKey.
     */
    public String getFavoriteKey() {
        // This accessor is declared after the generated ones, but its attribute is stored at index
        // 1, between FAVORITEID and USERID.
        return (String)getAttributeInternal(FAVORITEKEY);
    }

    /**
     * Sets <code>value</code> as attribute value for favoriteKey.
     */
    public void setFavoriteKey(String value) {
        setAttributeInternal(FAVORITEKEY, value);
    }

    /**
     * These indexes must follow the attribute order in the entity definition, zero-based with no
     * gaps from 0 to 20. If an attribute is reordered or inserted in the definition without
     * renumbering here, every accessor and both dispatch switches reach the wrong slot.
     */
    public static final int FAVORITEID = 0;
    public static final int FAVORITEKEY = 1;
    public static final int USERID = 2;
    public static final int PLUGID = 3;
    public static final int DISPLAYSEQUENCE = 4;
    public static final int PROMPT = 5;
    public static final int RESPONSIBILITYID = 6;
    public static final int FUNCTIONID = 7;
    public static final int FUNCTIONTYPE = 8;
    public static final int URL = 9;
    public static final int RESPONSIBILITYAPPLICATIONID = 10;
    public static final int SECURITYGROUPID = 11;
    public static final int REFERENCEPATH = 12;
    public static final int FAVORITETYPE = 13;
    public static final int CREATEDBY = 14;
    public static final int CREATIONDATE = 15;
    public static final int LASTUPDATEDBY = 16;
    public static final int LASTUPDATEDATE = 17;
    public static final int LASTUPDATELOGIN = 18;
    public static final int NEWWINDOW = 19;
    public static final int WEBICON = 20;

    /** Version header string of this class. */
    public static final String RCS_ID =
        "$Header: FndSeededFavoritesVLEOImpl.java 120.0.12020000.1 2019/03/19 08:50:23 relbuild noship $";
    /** Records the version of this class when it is loaded. */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.favorites.schema.server");
}
