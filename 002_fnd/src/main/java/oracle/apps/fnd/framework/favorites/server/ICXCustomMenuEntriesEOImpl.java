package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one custom menu entry, keyed by the composite of UserId, PlugId and Prompt (see
 * createPrimaryKey). These index constants are this entity's own numbering and differ from the
 * view row's. For example, NEWWINDOW is 12 here but 18 in FndSeededFavoritesVORowImpl.
 */
public class ICXCustomMenuEntriesEOImpl extends OAEntityImpl {
    public static final int USERID = 0;
    public static final String RCS_ID =
        "$Header: ICXCustomMenuEntriesEOImpl.java 120.2.12020000.3 2019/04/09 12:32:19 devuser2 ship $";
    /**
     * Evaluated once when the class is initialised, which records RCS_ID with VersionInfo. The
     * boolean itself is not read in this class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");
    public static final int PLUGID = 1;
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
    public static final int WEBICON = 18;
    /**
     * One definition object shared by every instance of this class. It is filled on the first call
     * to getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;


    /**Retrieves the definition object for this instance class.
    */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The lookup by full definition name happens only on the first call; synchronized lets
        // concurrent first callers see a single assignment. If the lookup yields null, the field
        // stays null and the lookup is repeated on the next call. The cast fails if the definition
        // found is not an OAEntityDefImpl.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.favorites.server.ICXCustomMenuEntriesEO");
        }
        return mDefinitionObject;
    }

    /**
     * Defaults the user and security group from the current transaction.
     */
    public void create(AttributeList attributeList) {
        // The superclass initialises the row first and the defaults are applied after it. This
        // means they overwrite any UserId or SecurityGroupId supplied in attributeList.
        super.create(attributeList);
        OADBTransaction transaction = (OADBTransaction)getDBTransaction();
        // UserId is the first primary key part, so every new entry is keyed under the
        // transaction's current user. Both ids are wrapped in oracle.jbo.domain.Number to match
        // the attribute types.
        setUserId(new Number(transaction.getUserId()));
        setSecurityGroupId(new Number(transaction.getSecurityGroupId()));
    }

    public void remove() {
        super.remove();
    }

    /**Sets <code>value</code> as attribute value for LastUpdateLogin.
    @param value value to set the LastUpdateLogin
    */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Sets <code>value</code> as attribute value for LastUpdatedBy.
    @param value value to set the LastUpdatedBy
    */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Sets <code>value</code> as attribute value for LastUpdateDate.
    @param value value to set the LastUpdateDate
    */
    public void setLastUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Sets <code>value</code> as attribute value for CreatedBy.
    @param value value to set the CreatedBy
    */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Sets <code>value</code> as attribute value for CreationDate.
    @param value value to set the CreationDate
    */
    public void setCreationDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for USERID, using the alias name UserId.
    @return the USERID
    */
    public Number getUserId() {
        return (Number)getAttributeInternal(USERID);
    }

    /**Sets <code>value</code> as attribute value for USERID, using the alias name UserId.
    @param value value to set the USERID
    */
    public void setUserId(Number value) {
        setAttributeInternal(USERID, value);
    }

    /**Gets the attribute value for PLUGID, using the alias name PlugId.
    @return the PLUGID
    */
    public Number getPlugId() {
        return (Number)getAttributeInternal(PLUGID);
    }

    /**Sets <code>value</code> as attribute value for PLUGID, using the alias name PlugId.
    @param value value to set the PLUGID
    */
    public void setPlugId(Number value) {
        setAttributeInternal(PLUGID, value);
    }

    /**Gets the attribute value for DISPLAYSEQUENCE, using the alias name DisplaySequence.
    @return the DISPLAYSEQUENCE
    */
    public Number getDisplaySequence() {
        // DisplaySequence is a Number here, while ICXCustomMenuEntriesMaxVORowImpl exposes
        // MaxDisplaySequence as a String.
        return (Number)getAttributeInternal(DISPLAYSEQUENCE);
    }

    /**Sets <code>value</code> as attribute value for DISPLAYSEQUENCE, using the alias name DisplaySequence.
    @param value value to set the DISPLAYSEQUENCE
    */
    public void setDisplaySequence(Number value) {
        setAttributeInternal(DISPLAYSEQUENCE, value);
    }

    /**Gets the attribute value for PROMPT, using the alias name Prompt.
    @return the PROMPT
    */
    public String getPrompt() {
        // Prompt is the third primary key part, so two entries for the same user and plug are told
        // apart only by this text.
        return (String)getAttributeInternal(PROMPT);
    }

    /**Sets <code>value</code> as attribute value for PROMPT, using the alias name Prompt.
    @param value value to set the PROMPT
    */
    public void setPrompt(String value) {
        setAttributeInternal(PROMPT, value);
    }

    /**Gets the attribute value for RESPONSIBILITYID, using the alias name ResponsibilityId.
    @return the RESPONSIBILITYID
    */
    public Number getResponsibilityId() {
        return (Number)getAttributeInternal(RESPONSIBILITYID);
    }

    /**Sets <code>value</code> as attribute value for RESPONSIBILITYID, using the alias name ResponsibilityId.
    @param value value to set the RESPONSIBILITYID
    */
    public void setResponsibilityId(Number value) {
        setAttributeInternal(RESPONSIBILITYID, value);
    }

    /**Gets the attribute value for FUNCTIONID, using the alias name FunctionId.
    @return the FUNCTIONID
    */
    public Number getFunctionId() {
        return (Number)getAttributeInternal(FUNCTIONID);
    }

    /**Sets <code>value</code> as attribute value for FUNCTIONID, using the alias name FunctionId.
    @param value value to set the FUNCTIONID
    */
    public void setFunctionId(Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**Gets the attribute value for FUNCTIONTYPE, using the alias name FunctionType.
    @return the FUNCTIONTYPE
    */
    public String getFunctionType() {
        return (String)getAttributeInternal(FUNCTIONTYPE);
    }

    /**Sets <code>value</code> as attribute value for FUNCTIONTYPE, using the alias name FunctionType.
    @param value value to set the FUNCTIONTYPE
    */
    public void setFunctionType(String value) {
        setAttributeInternal(FUNCTIONTYPE, value);
    }

    /**Gets the attribute value for URL, using the alias name Url.
    @return the URL
    */
    public String getUrl() {
        return (String)getAttributeInternal(URL);
    }

    /**Sets <code>value</code> as attribute value for URL, using the alias name Url.
    @param value value to set the URL
    */
    public void setUrl(String value) {
        setAttributeInternal(URL, value);
    }

    /**Gets the attribute value for RESPONSIBILITYAPPLICATIONID, using the alias name ResponsibilityApplicationId.
    @return the RESPONSIBILITYAPPLICATIONID
    */
    public Number getResponsibilityApplicationId() {
        return (Number)getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
    }

    /**Sets <code>value</code> as attribute value for RESPONSIBILITYAPPLICATIONID, using the alias name ResponsibilityApplicationId.
    @param value value to set the RESPONSIBILITYAPPLICATIONID
    */
    public void setResponsibilityApplicationId(Number value) {
        setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
    }

    /**Gets the attribute value for SECURITYGROUPID, using the alias name SecurityGroupId.
    @return the SECURITYGROUPID
    */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**Sets <code>value</code> as attribute value for SECURITYGROUPID, using the alias name SecurityGroupId.
    @param value value to set the SECURITYGROUPID
    */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**Gets the attribute value for REFERENCEPATH, using the alias name ReferencePath.
    @return the REFERENCEPATH
    */
    public String getReferencePath() {
        return (String)getAttributeInternal(REFERENCEPATH);
    }

    /**Sets <code>value</code> as attribute value for REFERENCEPATH, using the alias name ReferencePath.
    @param value value to set the REFERENCEPATH
    */
    public void setReferencePath(String value) {
        setAttributeInternal(REFERENCEPATH, value);
    }

    /**Gets the attribute value for FAVORITETYPE, using the alias name FavoriteType.
    @return the FAVORITETYPE
    */
    public String getFavoriteType() {
        return (String)getAttributeInternal(FAVORITETYPE);
    }

    /**Sets <code>value</code> as attribute value for FAVORITETYPE, using the alias name FavoriteType.
    @param value value to set the FAVORITETYPE
    */
    public void setFavoriteType(String value) {
        setAttributeInternal(FAVORITETYPE, value);
    }

    /**getAttrInvokeAccessor: returns the attribute value for the given index.
    @param index index value
    @param attrDef attribute Def Impl object
    */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Routes index-based reads through the typed getters. Indices 0 to 18 are handled here;
        // all others go to the superclass.
        switch (index) {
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
        case NEWWINDOW:
            return getNewWindow();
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
        case WEBICON:
            return getWebIcon();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: sets the attribute value for the given index.
    @param index index value
    @param value value to set
    @param attrDef attribute Def Impl object
    */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts value to each attribute's type before calling the typed setter. A wrong type
        // throws ClassCastException, while null passes every cast. A new attribute needs a
        // constant and a case in both switches. USERID also reaches setUserId here, so the user
        // defaulted in create can still be replaced through generic access.
        switch (index) {
        case USERID:
            setUserId((Number)value);
            return;
        case PLUGID:
            setPlugId((Number)value);
            return;
        case DISPLAYSEQUENCE:
            setDisplaySequence((Number)value);
            return;
        case PROMPT:
            setPrompt((String)value);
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
        case NEWWINDOW:
            setNewWindow((String)value);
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
        case WEBICON:
            setWebIcon((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the attribute value for NEWWINDOW, using the alias name NewWindow.
   */
    public String getNewWindow() {
        return (String)getAttributeInternal(NEWWINDOW);
    }

    /**Sets <code>value</code> as attribute value for NEWWINDOW, using the alias name NewWindow.
   */
    public void setNewWindow(String value) {
        setAttributeInternal(NEWWINDOW, value);
    }

    /**Gets the attribute value for CREATEDBY, using the alias name CreatedBy.
   */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Gets the attribute value for CREATIONDATE, using the alias name CreationDate.
   */
    public oracle.jbo.domain.Date getCreationDate() {
        return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
    }

    /**Gets the attribute value for LASTUPDATEDBY, using the alias name LastUpdatedBy.
   */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Gets the attribute value for LASTUPDATEDATE, using the alias name LastUpdateDate.
   */
    public oracle.jbo.domain.Date getLastUpdateDate() {
        return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Gets the attribute value for LASTUPDATELOGIN, using the alias name LastUpdateLogin.
   */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Gets the attribute value for WEBICON, using the alias name WebIcon.
   */
    public String getWebIcon() {
        return (String)getAttributeInternal(WEBICON);
    }

    /**Sets <code>value</code> as attribute value for WEBICON, using the alias name WebIcon.
   */
    public void setWebIcon(String value) {
        setAttributeInternal(WEBICON, value);
    }

    /**Creates a Key object based on given key constituents.
      @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(Number userId, Number plugId, String prompt) {
        // Key parts must follow the entity's key attribute order: UserId, PlugId, then Prompt.
        // Passing them in another order or count builds a different key.
        return new Key(new Object[] { userId, plugId, prompt });
    }


}
