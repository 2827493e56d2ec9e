package oracle.apps.fnd.framework.favorites.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for the per-language rows of a seeded favorite, keyed by FavoriteId and Language.
 * FndSeededFavoritesBEOImpl creates, renames and removes these rows. SourceLang records the
 * language Prompt was written in. Only rows whose SourceLang is the session language are rewritten
 * when the parent's FavoriteName changes.
 */
public class FndSeededFavoritesTLEOImpl extends OAEntityImpl {
    /**
     * These indexes are used by getAttributeInternal, setAttributeInternal and both accessor
     * switches. Each value must stay paired with the same attribute in all of them.
     */
    public static final int FAVORITEID = 0;
    public static final String RCS_ID = "$Header: FndSeededFavoritesTLEOImpl.java 120.0.12020000.1 2019/03/19 08:51:16 buildop1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.framework.favorites.schema.server");

    public static final int PROMPT = 1;

    public static final int LANGUAGE = 2;

    public static final int SOURCELANG = 3;

    public static final int CREATEDBY = 4;

    public static final int CREATIONDATE = 5;

    public static final int LASTUPDATEDBY = 6;

    public static final int LASTUPDATEDATE = 7;

    public static final int LASTUPDATELOGIN = 8;

    /**
     * Index of the association to the parent favorite. setAttrInvokeAccessor has no case for it,
     * so a set by this index goes to the superclass, while setFndSeededFavoritesBEO writes it
     * directly.
     */
    public static final int FNDSEEDEDFAVORITESBEO = 9;

    /**
     * Cached entity definition, filled on the first call to getDefinitionObject and shared by all
     * instances.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor
     */
    public FndSeededFavoritesTLEOImpl() {
    }

    /**
     * Gets Entity object definition for FndSeededFavoritesTLEO
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The method is synchronized, so concurrent first calls do the lookup once.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                (oracle.apps.fnd.framework.server.OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.favorites.schema.server.FndSeededFavoritesTLEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for the Number using the alias name FavoriteId
     */
    public Number getFavoriteId() {
        return (Number)getAttributeInternal(FAVORITEID);
    }

    /**
     * Sets the attribute value for the Number using the alias name FavoriteId
     */
    public void setFavoriteId(Number value) {
        setAttributeInternal(FAVORITEID, value);
    }

    /**
     * Gets the attribute value for the String using the alias name Prompt
     */
    public String getPrompt() {
        return (String)getAttributeInternal(PROMPT);
    }

    /**
     * Sets the attribute value for the String using the alias name Prompt
     */
    public void setPrompt(String value) {
        setAttributeInternal(PROMPT, value);
    }

    /**
     * Gets the attribute value for the String using the alias name Language
     */
    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets the attribute value for the String using the alias name Language
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for the String using the alias name SourceLang
     */
    public String getSourceLang() {
        return (String)getAttributeInternal(SOURCELANG);
    }

    /**
     * Sets the attribute value for the String using the alias name SourceLang
     */
    public void setSourceLang(String value) {
        setAttributeInternal(SOURCELANG, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets the attribute value for the Number using the alias name CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for the Date using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets the attribute value for the Date using the alias name CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets the attribute value for the Number using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for the Date using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets the attribute value for the Date using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets the attribute value for the Number using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * getAttrInvokeAccessor: returns the attribute value for the given index.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an attribute index to its typed getter. Any index not listed here is handled by the
        // superclass.
        switch (index) {
        case FAVORITEID:
            return getFavoriteId();
        case PROMPT:
            return getPrompt();
        case LANGUAGE:
            return getLanguage();
        case SOURCELANG:
            return getSourceLang();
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
        case FNDSEEDEDFAVORITESBEO:
            return getFndSeededFavoritesBEO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: sets the attribute value for the given index.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // The value is cast to the attribute's type before the setter runs, so a value of the
        // wrong type fails with a ClassCastException.
        switch (index) {
        case FAVORITEID:
            setFavoriteId((Number)value);
            return;
        case PROMPT:
            setPrompt((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case SOURCELANG:
            setSourceLang((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Accessor for the 'FndSeededFavoritesBEO' association end.
     */
    public FndSeededFavoritesBEOImpl getFndSeededFavoritesBEO() {
        // Returns the parent favorite, cast to FndSeededFavoritesBEOImpl.
        return (FndSeededFavoritesBEOImpl)getAttributeInternal(FNDSEEDEDFAVORITESBEO);
    }

    /**
     * Accessor for the 'FndSeededFavoritesBEO' association end.
     */
    public void setFndSeededFavoritesBEO(FndSeededFavoritesBEOImpl value) {
        setAttributeInternal(FNDSEEDEDFAVORITESBEO, value);
    }

    /**
     * createPrimaryKey: Constructs the primary key from the favorite id and language.
     */
    public static Key createPrimaryKey(Number favoriteId,
                                       String language) {
        // Two-part key in this order: FavoriteId, then Language. For example, favorite 100 in
        // language F gives the key {100, "F"}. The parent creates at most one such row per
        // installed language on insert.
        return new Key(new Object[] { favoriteId, language });
    }

}
