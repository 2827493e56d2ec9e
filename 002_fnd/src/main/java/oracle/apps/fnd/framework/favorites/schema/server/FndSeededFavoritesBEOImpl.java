package oracle.apps.fnd.framework.favorites.schema.server;

import java.util.concurrent.ConcurrentHashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity for a seeded favorite. It keeps its TL child rows in step with itself. One TL row per
 * installed language is created when this row is inserted, and all TL rows are removed when it is
 * removed. Whenever FavoriteName is set, the TL rows whose SourceLang is the session language
 * receive the new name.
 */
public class FndSeededFavoritesBEOImpl extends OAEntityImpl {
    /**
     * These indexes are passed to getAttributeInternal and setAttributeInternal and matched in
     * both accessor switches. Each value must stay paired with the same attribute in all of them.
     */
    public static final int FAVORITEID = 0;
    public static final String RCS_ID = "$Header: FndSeededFavoritesBEOImpl.java 120.0.12020000.2 2019/04/08 07:36:41 buildop1 noship $";
    /**
     * Evaluated once during class initialization, which records RCS_ID under this package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.framework.favorites.schema.server");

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

    public static final int MENUTREE = 20;

    public static final int FAVORITENAME = 21;

    public static final int STATUS = 22;
		
		/**
		 * Index of the association accessor to the TL rows. getAttrInvokeAccessor can read it, but
		 * setAttrInvokeAccessor has no case for it, so a set by this index goes to the superclass.
		 */
		public static final int FNDSEEDEDFAVORITESTLEO = 23;

		/**
		 * Cached entity definition, filled on the first call to getDefinitionObject and shared by
		 * all instances.
		 */
		private static OAEntityDefImpl mDefinitionObject;
    /**
     * Sequence that supplies FavoriteId in create.
     */
    private static final String FND_SEEDED_FAVORITES_S = "FND_SEEDED_FAVORITES_S";

    /**
     * This is the default constructor
     */
    public FndSeededFavoritesBEOImpl() {
    }

    /**
     * Gets Entity object definition for FndSeededFavoritesBEO
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The method is synchronized, so concurrent first calls do the lookup once and all see the
        // same cached object.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                (oracle.apps.fnd.framework.server.OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.favorites.schema.server.FndSeededFavoritesBEO");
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
     * Gets the attribute value for the Number using the alias name UserId
     */
    public Number getUserId() {
        return (Number)getAttributeInternal(USERID);
    }

    /**
     * Sets the attribute value for the Number using the alias name UserId
     */
    public void setUserId(Number value) {
        setAttributeInternal(USERID, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name PlugId
     */
    public Number getPlugId() {
        return (Number)getAttributeInternal(PLUGID);
    }

    /**
     * Sets the attribute value for the Number using the alias name PlugId
     */
    public void setPlugId(Number value) {
        setAttributeInternal(PLUGID, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name DisplaySequence
     */
    public Number getDisplaySequence() {
        return (Number)getAttributeInternal(DISPLAYSEQUENCE);
    }

    /**
     * Sets the attribute value for the Number using the alias name DisplaySequence
     */
    public void setDisplaySequence(Number value) {
        setAttributeInternal(DISPLAYSEQUENCE, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name ResponsibilityId
     */
    public Number getResponsibilityId() {
        return (Number)getAttributeInternal(RESPONSIBILITYID);
    }

    /**
     * Sets the attribute value for the Number using the alias name ResponsibilityId
     */
    public void setResponsibilityId(Number value) {
        setAttributeInternal(RESPONSIBILITYID, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name FunctionId
     */
    public Number getFunctionId() {
        return (Number)getAttributeInternal(FUNCTIONID);
    }

    /**
     * Sets the attribute value for the Number using the alias name FunctionId
     */
    public void setFunctionId(Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**
     * Gets the attribute value for the String using the alias name FunctionType
     */
    public String getFunctionType() {
        return (String)getAttributeInternal(FUNCTIONTYPE);
    }

    /**
     * Sets the attribute value for the String using the alias name FunctionType
     */
    public void setFunctionType(String value) {
        setAttributeInternal(FUNCTIONTYPE, value);
    }

    /**
     * Gets the attribute value for the String using the alias name Url
     */
    public String getUrl() {
        return (String)getAttributeInternal(URL);
    }

    /**
     * Sets the attribute value for the String using the alias name Url
     */
    public void setUrl(String value) {
        setAttributeInternal(URL, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name ResponsibilityApplicationId
     */
    public Number getResponsibilityApplicationId() {
        return (Number)getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
    }

    /**
     * Sets the attribute value for the Number using the alias name ResponsibilityApplicationId
     */
    public void setResponsibilityApplicationId(Number value) {
        setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
    }

    /**
     * Gets the attribute value for the Number using the alias name SecurityGroupId
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets the attribute value for the Number using the alias name SecurityGroupId
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * Gets the attribute value for the String using the alias name ReferencePath
     */
    public String getReferencePath() {
        return (String)getAttributeInternal(REFERENCEPATH);
    }

    /**
     * Sets the attribute value for the String using the alias name ReferencePath
     */
    public void setReferencePath(String value) {
        setAttributeInternal(REFERENCEPATH, value);
    }

    /**
     * Gets the attribute value for the String using the alias name FavoriteType
     */
    public String getFavoriteType() {
        return (String)getAttributeInternal(FAVORITETYPE);
    }

    /**
     * Sets the attribute value for the String using the alias name FavoriteType
     */
    public void setFavoriteType(String value) {
        setAttributeInternal(FAVORITETYPE, value);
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
     * Gets the attribute value for the String using the alias name NewWindow
     */
    public String getNewWindow() {
        return (String)getAttributeInternal(NEWWINDOW);
    }

    /**
     * Sets the attribute value for the String using the alias name NewWindow
     */
    public void setNewWindow(String value) {
        setAttributeInternal(NEWWINDOW, value);
    }

    /**
     * Gets the attribute value for the String using the alias name WebIcon
     */
    public String getWebIcon() {
        return (String)getAttributeInternal(WEBICON);
    }

    /**
     * Sets the attribute value for the String using the alias name WebIcon
     */
    public void setWebIcon(String value) {
        setAttributeInternal(WEBICON, value);
    }

    /**
     * getAttrInvokeAccessor: returns the attribute value for the given index.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an attribute index to its typed getter. Any index not listed here, including
        // inherited ones, is handled by the superclass.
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
        case FNDSEEDEDFAVORITESTLEO:
            return getFndSeededFavoritesTLEO();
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
        // wrong type fails with a ClassCastException. Setting FavoriteName through this switch
        // also runs updateTLRows.
        switch (index) {
        case FAVORITEID:
            setFavoriteId((Number)value);
            return;
        case FAVORITEKEY:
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

    /**
     * getSeededFavoritesEntityExpert: returns the entity expert for this entity.
     */
    public static FndSeededFavoritesEntityExpert getSeededFavoritesEntityExpert(OADBTransaction transaction) {
        // The cast fails unless the transaction's expert for this entity definition is a
        // FndSeededFavoritesEntityExpert.
        return (FndSeededFavoritesEntityExpert)transaction.getExpert(getDefinitionObject());
    }

    /**
     * prepareForDML: Invoked before the framework applies the changes to the database.
     * On insert, the TL rows are created first.
     */
    protected void prepareForDML(int i, TransactionEvent transactionevent) {
        // TL rows are added only for inserts, and before the superclass handles this row's DML.
        // Updates and deletes go straight to the superclass.
        if ( i == DML_INSERT ) {
        //following function inserts rows for enabled languages in TL table
        insertTLRows();
        }
        super.prepareForDML(i, transactionevent);
    }

    /**
     * remove: Invoked when an entity instance is scheduled for deletion.
     * The corresponding TL rows are removed first.
     */
    public void remove() {
        //following function will delete corresponding entries in TL table
        removeTLRows();
        // The TL rows are removed first, while FavoriteId and the TL accessor can still be read
        // from this row. super.remove then schedules this row itself.
        super.remove();
    }


    /**
     * insertTLRows will insert entries in TL table depending upon the number of installed languages
     */
    private void insertTLRows() {
        // Creates one TL row for each installed language. The session language always takes
        // FavoriteName. Other languages take their translated prompt from the expert, or
        // FavoriteName when none is found. With a null MenuTree the expert returns an empty map,
        // so every other language falls back to FavoriteName.
        RowIterator fndSeededFavoritesTLEO = getFndSeededFavoritesTLEO();
        //Obtaining translated Menu Names for all languages
        ConcurrentHashMap functionPrompts = getSeededFavoritesEntityExpert(getOADBTransaction()).getTranslatedPrompts(getMenuTree()) ;
      //getting current language
      String currentLang = getOADBTransaction().getCurrentLanguage();
        //Fetch all installed languages and for each language insert the prompt into the TL table
        String[] installedLangs = getInstalledLanguages();
        // Example: installed languages US, F and D, session language US, and a prompt found only
        // for F. US gets the name with SourceLang US. F gets its prompt with SourceLang F. D gets
        // the name with SourceLang US.
        for (String lang: installedLangs){
            // The iterator is moved past its last row before each new row is created.
            fndSeededFavoritesTLEO.last();
            fndSeededFavoritesTLEO.next();
            Row tlTableRow = fndSeededFavoritesTLEO.createRow();
            // FavoriteId is already set at this point, because create assigns it from the
            // sequence. Together with Language it forms the TL primary key, so each language must
            // occur only once.
            tlTableRow.setAttribute("FavoriteId", getFavoriteId());
            tlTableRow.setAttribute("Language", lang);
            // The session language takes FavoriteName even when a translation exists for it.
            if (lang.equals(currentLang)){
                tlTableRow.setAttribute("Prompt", getFavoriteName());
                tlTableRow.setAttribute("SourceLang", currentLang);
            }else{
                //Pick translated prompt for each language
            String prompt = (String)functionPrompts.get(lang);
        if(prompt!=null){
        tlTableRow.setAttribute("Prompt", prompt);
        tlTableRow.setAttribute("SourceLang", lang);
        }else {
        //No translated prompt is found for lang, fall back to the favorite name
        if (Diagnostic.isOn()) {
        Diagnostic.println("FndSeededFavoritesTLEO: insertTLRows, TL table entry is null for functionId="+getFavoriteId()+", language="+lang);
        }
        tlTableRow.setAttribute("Prompt", getFavoriteName());
        // SourceLang is the session language here, not lang. This marks the row as holding the
        // untranslated name, and updateTLRows rewrites only rows whose SourceLang matches the
        // session language.
        tlTableRow.setAttribute("SourceLang", currentLang);
        }
            }
        }
    }

     /**
     * updateTLRows will update corresponding rows in TL table based on SourceLanguage
     */
    private void updateTLRows(){
        // Called from setFavoriteName after the new value is stored. A TL row is rewritten only
        // when its SourceLang equals the session language and FavoriteName is non-null and differs
        // from its Prompt. Rows in other source languages keep their translation.
        RowIterator fndSeededFavoritesTLEO = getFndSeededFavoritesTLEO(); // fetch FndSeededFavoritesTLEO RowSet
        String currentLang = getOADBTransaction().getCurrentLanguage();
        //get all the rows from TL table for this favorite id
        if (fndSeededFavoritesTLEO!=null){
        fndSeededFavoritesTLEO.findByKey(createPrimaryKey(getFavoriteId()), 0);
        while (fndSeededFavoritesTLEO.hasNext()) {
            FndSeededFavoritesTLEOImpl fndSeededFavoritesTLEOImpl = (FndSeededFavoritesTLEOImpl)fndSeededFavoritesTLEO.next();
            // currentLang is on the left of equals, so a row with a null SourceLang simply does
            // not match.
            if (currentLang.equals(fndSeededFavoritesTLEOImpl.getAttribute("SourceLang"))){
                String functionPrompt = (String)fndSeededFavoritesTLEOImpl.getAttribute("Prompt");
                String menuName = getFavoriteName();
                    // A null FavoriteName never blanks the TL prompts.
                    if ((menuName != null) && (!menuName.equals(functionPrompt))){
                    //update rows in TL table for eligible rows
                    fndSeededFavoritesTLEOImpl.setAttribute("Prompt", menuName);
                }
                    }
        }
        }
    }

    /**
     * removeTLRows will delete entries in TL table for the favorite id
     */
    private void removeTLRows(){
        // Removes every row the TL accessor iterates over. A null accessor result removes nothing.
        RowIterator fndSeededFavoritesTLEO = getFndSeededFavoritesTLEO();
        if (fndSeededFavoritesTLEO!=null){
            fndSeededFavoritesTLEO.findByKey(createPrimaryKey(getFavoriteId()), 0);
        while (fndSeededFavoritesTLEO.hasNext()) {
            // Every row from the accessor is cast to FndSeededFavoritesTLEOImpl.
            FndSeededFavoritesTLEOImpl fndSeededFavoritesTLEOImpl = (FndSeededFavoritesTLEOImpl)fndSeededFavoritesTLEO.next();
                //delete entry from TL table for the favorite id
                fndSeededFavoritesTLEOImpl.remove();
                }
        }
        }

    /**
     * create: Called when a new row is created; assigns a new FavoriteId
     * from the FND_SEEDED_FAVORITES_S sequence.
     */
    public void create(AttributeList attributeList) {
        // super.create runs first. The FavoriteId set afterwards replaces any FavoriteId given in
        // attributeList, and each call draws a new sequence value.
        super.create(attributeList);
        Number favoriteId = getOADBTransaction().getSequenceValue(FND_SEEDED_FAVORITES_S);
        setFavoriteId(favoriteId);
    }

    /**
     * createPrimaryKey: Constructs the primary key from the favorite id.
     */
    public static Key createPrimaryKey(Number favoriteId) {
        // Single-part key on FavoriteId. The TL entity's key adds Language after it.
        return new Key(new Object[] { favoriteId });
    }

    
        /**
         * Accessor for the 'FndSeededFavoritesTLEO' association end.
         */
        public RowIterator getFndSeededFavoritesTLEO() {
            // The TL rows linked to this favorite. insertTLRows creates new TL rows through this
            // accessor.
            return (RowIterator)getAttributeInternal(FNDSEEDEDFAVORITESTLEO);
        }
    
        /**
         * Gets the attribute value for MenuTree, using the alias name MenuTree
         */
        public String getMenuTree() {
            return (String)getAttributeInternal(MENUTREE);
        }
    
        /**
         * Sets <code>value</code> as the attribute value for MenuTree
         */
        public void setMenuTree(String value) {
           setAttributeInternal(MENUTREE, value);
        }

        /**
         * Gets the attribute value for FavoriteName
         */
        public String getFavoriteName() {
        return (String)getAttributeInternal(FAVORITENAME);
    }

        /**
         * Sets <code>value</code> as attribute value for FavoriteName and updates the matching TL rows
         */    
    public void setFavoriteName(String  value) {
    setAttributeInternal(FAVORITENAME, value);
        // The name is stored first because updateTLRows reads it back through getFavoriteName.
        updateTLRows();
    }
    
        /**
         * getting FavoriteKey
         */    
        public String getFavoriteKey() {
        return (String)getAttributeInternal(FAVORITEKEY);
        }
    
        /**
         * Sets <code>value</code> as attribute value for FavoriteKey
         */
        public void setFavoriteKey(String  value) {
        setAttributeInternal(FAVORITEKEY, value);
        }

        /**
         * Gets the attribute value for Status
         */
        public String getStatus() {
        return (String)getAttributeInternal(STATUS);
        }
    
        /**
         * Sets <code>value</code> as attribute value for Status
         */
        public void setStatus(String  value) {
        setAttributeInternal(STATUS, value);
        }
    
}
