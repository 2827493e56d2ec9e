package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.favorites.schema.server.FndSeededFavoritesBEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over one entity usage, FndSeededFavoritesBEO. Each int constant is the attribute's
 * position in the view definition. getAttributeInternal and both dispatch switches rely on these
 * numbers, so they must stay in step with the definition's attribute order.
 */
public class FndSeededFavoritesVORowImpl extends OAViewRowImpl {
    public static final int FAVORITEID = 0;
    public static final String RCS_ID =
        "$Header: FndSeededFavoritesVORowImpl.java 120.0.12020000.3 2019/04/08 07:44:21 opsuser noship $";
    /**
     * Evaluated once when the class is initialised, which records RCS_ID with VersionInfo under
     * this package name. The boolean itself is not read in this class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");
    /**
     * FavoriteKey is index 1 even though its accessors are declared near the end of the class. The
     * constant's value, not the order in the source, decides the position.
     */
    public static final int FAVORITEKEY = 1;
    public static final int USERID = 2;
    public static final int PLUGID = 3;
    public static final int DISPLAYSEQUENCE = 4;
    public static final int RESPONSIBILITYID = 5;
    public static final int FUNCTIONID = 6;
    public static final int FUNCTIONTYPE = 7;
    public static final int URL = 8;
    public static final int RESPONSIBILITYAPPLICATIONID = 9;
    public static final int SECURITYGROUPID = 10;
    public static final int REFERENCEPATH = 11;
    public static final int FAVORITETYPE = 12;
    public static final int CREATEDBY = 13;
    public static final int CREATIONDATE = 14;
    public static final int LASTUPDATEDBY = 15;
    public static final int LASTUPDATEDATE = 16;
    public static final int LASTUPDATELOGIN = 17;
    public static final int NEWWINDOW = 18;
    public static final int WEBICON = 19;
    /**
     * MenuTree, FavoriteName and Status (20 to 22) are the highest indices. Any index above 22
     * falls through to the superclass in both dispatch switches.
     */
    public static final int MENUTREE = 20;
    public static final int FAVORITENAME = 21;
    public static final int STATUS = 22;

    /**Gets the associated entity FndSeededFavoritesBEO.
   */
    public FndSeededFavoritesBEOImpl getFndSeededFavoritesBEO() {
        // Index 0 is the first entity usage of the view. The cast throws ClassCastException if
        // that usage is backed by a different entity class.
        return (FndSeededFavoritesBEOImpl)getEntity(0);
    }

    /**Gets the attribute value for FavoriteId using the alias name FavoriteId.
   */
    public Number getFavoriteId() {
        // Number here is oracle.jbo.domain.Number, not java.lang.Number. An unset attribute comes
        // back as null, since the cast passes null through unchanged.
        return (Number)getAttributeInternal(FAVORITEID);
    }

    /**Sets <code>value</code> as the attribute value for FavoriteId using the alias name FavoriteId.
   */
    public void setFavoriteId(Number value) {
        setAttributeInternal(FAVORITEID, value);
    }


    /**Gets the attribute value for UserId using the alias name UserId.
   */
    public Number getUserId() {
        return (Number)getAttributeInternal(USERID);
    }

    /**Sets <code>value</code> as the attribute value for UserId using the alias name UserId.
   */
    public void setUserId(Number value) {
        setAttributeInternal(USERID, value);
    }

    /**Gets the attribute value for PlugId using the alias name PlugId.
   */
    public Number getPlugId() {
        return (Number)getAttributeInternal(PLUGID);
    }

    /**Sets <code>value</code> as the attribute value for PlugId using the alias name PlugId.
   */
    public void setPlugId(Number value) {
        setAttributeInternal(PLUGID, value);
    }

    /**Gets the attribute value for DisplaySequence using the alias name DisplaySequence.
   */
    public Number getDisplaySequence() {
        return (Number)getAttributeInternal(DISPLAYSEQUENCE);
    }

    /**Sets <code>value</code> as the attribute value for DisplaySequence using the alias name DisplaySequence.
   */
    public void setDisplaySequence(Number value) {
        setAttributeInternal(DISPLAYSEQUENCE, value);
    }

    /**Gets the attribute value for ResponsibilityId using the alias name ResponsibilityId.
   */
    public Number getResponsibilityId() {
        return (Number)getAttributeInternal(RESPONSIBILITYID);
    }

    /**Sets <code>value</code> as the attribute value for ResponsibilityId using the alias name ResponsibilityId.
   */
    public void setResponsibilityId(Number value) {
        setAttributeInternal(RESPONSIBILITYID, value);
    }

    /**Gets the attribute value for FunctionId using the alias name FunctionId.
   */
    public Number getFunctionId() {
        return (Number)getAttributeInternal(FUNCTIONID);
    }

    /**Sets <code>value</code> as the attribute value for FunctionId using the alias name FunctionId.
   */
    public void setFunctionId(Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**Gets the attribute value for FunctionType using the alias name FunctionType.
   */
    public String getFunctionType() {
        return (String)getAttributeInternal(FUNCTIONTYPE);
    }

    /**Sets <code>value</code> as the attribute value for FunctionType using the alias name FunctionType.
   */
    public void setFunctionType(String value) {
        setAttributeInternal(FUNCTIONTYPE, value);
    }

    /**Gets the attribute value for Url using the alias name Url.
   */
    public String getUrl() {
        return (String)getAttributeInternal(URL);
    }

    /**Sets <code>value</code> as the attribute value for Url using the alias name Url.
   */
    public void setUrl(String value) {
        setAttributeInternal(URL, value);
    }

    /**Gets the attribute value for ResponsibilityApplicationId using the alias name ResponsibilityApplicationId.
   */
    public Number getResponsibilityApplicationId() {
        return (Number)getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
    }

    /**Sets <code>value</code> as the attribute value for ResponsibilityApplicationId using the alias name ResponsibilityApplicationId.
   */
    public void setResponsibilityApplicationId(Number value) {
        setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
    }

    /**Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId.
   */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**Sets <code>value</code> as the attribute value for SecurityGroupId using the alias name SecurityGroupId.
   */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**Gets the attribute value for ReferencePath using the alias name ReferencePath.
   */
    public String getReferencePath() {
        return (String)getAttributeInternal(REFERENCEPATH);
    }

    /**Sets <code>value</code> as the attribute value for ReferencePath using the alias name ReferencePath.
   */
    public void setReferencePath(String value) {
        setAttributeInternal(REFERENCEPATH, value);
    }

    /**Gets the attribute value for FavoriteType using the alias name FavoriteType.
   */
    public String getFavoriteType() {
        return (String)getAttributeInternal(FAVORITETYPE);
    }

    /**Sets <code>value</code> as the attribute value for FavoriteType using the alias name FavoriteType.
   */
    public void setFavoriteType(String value) {
        setAttributeInternal(FAVORITETYPE, value);
    }

    /**Gets the attribute value for CreatedBy using the alias name CreatedBy.
   */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for CreatedBy using the alias name CreatedBy.
   */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CreationDate using the alias name CreationDate.
   */
    public oracle.jbo.domain.Date getCreationDate() {
        // Uses the fully qualified oracle.jbo.domain.Date. A java.util.Date or java.sql.Date
        // passed through setAttrInvokeAccessor fails the cast there.
        return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the attribute value for CreationDate using the alias name CreationDate.
   */
    public void setCreationDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
    public oracle.jbo.domain.Date getLastUpdateDate() {
        return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
    public void setLastUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }


    /**Gets the attribute value for NewWindow using the alias name NewWindow.
   */
    public String getNewWindow() {
        return (String)getAttributeInternal(NEWWINDOW);
    }

    /**Sets <code>value</code> as the attribute value for NewWindow using the alias name NewWindow.
   */
    public void setNewWindow(String value) {
        setAttributeInternal(NEWWINDOW, value);
    }

    /**Gets the attribute value for WebIcon using the alias name WebIcon.
   */
    public String getWebIcon() {
        return (String)getAttributeInternal(WEBICON);
    }

    /**Sets <code>value</code> as the attribute value for WebIcon using the alias name WebIcon.
   */
    public void setWebIcon(String value) {
        setAttributeInternal(WEBICON, value);
    }

    /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Routes index-based reads to the typed getters, so an override of a getter also applies
        // to generic access by index. Indices 0 to 22 are handled here; anything else goes to the
        // superclass.
        switch (index) {
        case FAVORITEID:
            return getFavoriteId();
        case FAVORITEKEY:
            return getFavoriteKey();
        case USERID:
            return getUserId();
        case PLUGID:
            return getPlugId();
        case DISPLAYSEQUENCE:
            return getDisplaySequence();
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
        case MENUTREE:
            return getMenuTree();
        case FAVORITENAME:
            return getFavoriteName();
        case STATUS:
            return getStatus();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each branch casts value to the attribute's declared type before calling the typed
        // setter. A value of the wrong type throws ClassCastException, while null passes every
        // cast. Adding an attribute needs a new constant and a case in both switches.
        switch (index) {
        case FAVORITEID:
            setFavoriteId((Number)value);
            return;
        case FAVORITEKEY:
            // FavoriteKey is a String, unlike the neighbouring id attributes, which are Numbers.
            setFavoriteKey((String)value);
            return;
        case USERID:
            setUserId((Number)value);
            return;
        case PLUGID:
            setPlugId((Number)value);
            return;
        case DISPLAYSEQUENCE:
            setDisplaySequence((Number)value);
            return;
        case RESPONSIBILITYID:
            setResponsibilityId((Number)value);
            return;
        case FUNCTIONID:
            setFunctionId((Number)value);
            return;
        case FUNCTIONTYPE:
            setFunctionType((String)value);
            return;
        case URL:
            setUrl((String)value);
            return;
        case RESPONSIBILITYAPPLICATIONID:
            setResponsibilityApplicationId((Number)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((Number)value);
            return;
        case REFERENCEPATH:
            setReferencePath((String)value);
            return;
        case FAVORITETYPE:
            setFavoriteType((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((oracle.jbo.domain.Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((oracle.jbo.domain.Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case NEWWINDOW:
            setNewWindow((String)value);
            return;
        case WEBICON:
            setWebIcon((String)value);
            return;
        case MENUTREE:
            setMenuTree((String)value);
            return;
        case FAVORITENAME:
            setFavoriteName((String)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the attribute value for MenuTree using the alias name MenuTree.
   */
    public String getMenuTree() {
        return (String)getAttributeInternal(MENUTREE);
    }

    /**Sets <code>value</code> as the attribute value for MenuTree using the alias name MenuTree.
   */
    public void setMenuTree(String value) {
        setAttributeInternal(MENUTREE, value);
    }


    /**Gets the attribute value for FavoriteName using the alias name FavoriteName.
   */
    public String getFavoriteName() {
        return (String)getAttributeInternal(FAVORITENAME);
    }

    /**Sets <code>value</code> as the attribute value for FavoriteName using the alias name FavoriteName.
   */
    public void setFavoriteName(String value) {
        setAttributeInternal(FAVORITENAME, value);
    }

    /**Gets the attribute value for FavoriteKey using the alias name FavoriteKey.
   */
    public String getFavoriteKey() {
        return (String)getAttributeInternal(FAVORITEKEY);
    }

    /**Sets <code>value</code> as the attribute value for FavoriteKey using the alias name FavoriteKey.
   */
    public void setFavoriteKey(String value) {
        setAttributeInternal(FAVORITEKEY, value);
    }

    /**Gets the attribute value for Status using the alias name Status.
   */
    public String getStatus() {
        return (String)getAttributeInternal(STATUS);
    }

    /**Sets <code>value</code> as the attribute value for Status using the alias name Status.
   */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

}
