package oracle.apps.fnd.docseq.categories.server;

import oracle.apps.az.fwk.server.BEEntityImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

public class CategoriesEOImpl extends BEEntityImpl {

  public static final String RCS_ID =
        "$Header: CategoriesEOImpl.java 120.0 2005/05/07 12:46:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.categories.server");


  /**
   * Cached entity definition, filled on the first call to getDefinitionObject and reused
   * afterwards.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Attribute indexes used by getAttributeInternal, setAttributeInternal and the accessor
   * switches. Each must match the attribute's position in the entity definition; a mismatch reads
   * or writes the wrong column.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int CODE = 1;
  protected static final int LASTUPDATEDATE = 2;
  protected static final int LASTUPDATEDBY = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int NAME = 7;
  protected static final int TABLENAME = 8;
  protected static final int DESCRIPTION = 9;
  /**
   * Last index; a new attribute needs its own constant plus a case in both switches below.
   */
  protected static final int APPSHORTNAME = 10;

    /**
     * Synchronized so concurrent first callers perform a single lookup and all receive the same
     * cached object.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.docseq.categories.server.CategoriesEO");
        }
        return mDefinitionObject;
    }




    /**
     * This method is a hook for any clean up actions to be taken during
        remove.
     */
    public void remove() {
        super.remove();
    }



   protected void validateEntity() {
   super.validateEntity();


    }
   public void lock() {
        super.lock();
    }

    /**
     * The operation code and event are passed to the superclass unchanged.
     */
    protected void doDML(int operation, TransactionEvent e) {
        super.doDML(operation, e);
    }



    /**
     * Gets the attribute value for ApplicationId, using the alias name ApplicationId
     * @return the ApplicationId
     */
    public Number getApplicationId() {
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId
     * @param value value to set the ApplicationId
     */
    public void setApplicationId(Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for Category Code, using the alias name Code
     * @return the Category Code
     */
    public String getCode() {
        return (String)getAttributeInternal(CODE);
    }

    /**
     * Sets <code>value</code> as attribute value for Category Code
     * @param value value to set the Category Code
     */
    public void setCode(String value) {
        setAttributeInternal(CODE, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     * @return the LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate
     * @param value value to set the LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     * @return the LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy
     * @param value value to set the LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate
     * @return the CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate
     * @param value value to set the CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy
     * @return the CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy
     * @param value value to set the CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     * @return the LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin
     * @param value value to set the LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for Name, using the alias name Name
     * @return the Name
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as attribute value for Name
     * @param value value to set the Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for TableName, using the alias name TableName
     * @return the TableName
     */
    public String getTableName() {
        return (String)getAttributeInternal(TABLENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for TableName
     * @param value value to set the TableName
     */
    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
    }

    /**
     * Gets the attribute value for Description, using the alias name Description
     * @return the Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }



    /**
     * @param index index of the attribute to retrieve.
     * @return the attribute for the index
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps each known index to its typed getter. Any other index falls through to the
        // superclass.
        switch (index) {
        case APPLICATIONID:
            return getApplicationId();
        case CODE:
            return getCode();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case NAME:
            return getName();
        case TABLENAME:
            return getTableName();
        case DESCRIPTION:
            return getDescription();    
        case APPSHORTNAME:
            return getAppShortName();  
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * sets the attribute for the index
     * @param index index of the attribute to retrieve.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts value to the attribute's declared type. A value of another type throws
        // ClassCastException, which propagates to the caller because the method throws Exception.
        // Null passes the cast and is stored.
        switch (index) {
        case APPLICATIONID:
            setApplicationId((Number)value);
            return;
        case CODE:
            setCode((String)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case TABLENAME:
            setTableName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case APPSHORTNAME:
            setAppShortName((String)value);
            return;
            
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for AppShortName, 
     * @return the AppShortName
     */
    public String getAppShortName() {
        return (String)getAttributeInternal(APPSHORTNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for AppShortName
     * @param value value to set the AppShortName
     */
    public void setAppShortName(String value) {
        setAttributeInternal(APPSHORTNAME, value);
    } 
    
    /**
     * @param applicationId Primary key for Categories.
     * @param code Primary key for Categories.
     * @return a key object based on given key constituents.
     */
    public static Key createPrimaryKey(Number applicationId, String code) {
        // Key order is applicationId then code. It must follow the primary key attribute order, or
        // lookups by key find nothing.
        return new Key(new Object[] { applicationId, code });
    }
}
