package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * This entity holds three attributes: AccessId, FileId and Timestamp. It overrides the standard
 * who-column setters so that they store nothing.
 */
public class FndLobAccessImpl extends OAEntityImpl 
{

  /**
   * These indexes must match the attribute order of the FndLobAccess entity definition. Both
   * accessor switches depend on them.
   */
  protected static final int ACCESSID = 0;
  protected static final int FILEID = 1;
  protected static final int TIMESTAMP = 2;
  public static final String RCS_ID="$Header: FndLobAccessImpl.java 120.4 2005/10/11 04:22 asmith noship $";

  private static OAEntityDefImpl mDefinitionObject;

  public FndLobAccessImpl() 
  {
  }

  /**
   * The definition is looked up once by its full name and cached in a static field shared by all
   * instances. Synchronization keeps concurrent first callers from racing on the null check. The
   * name must match the entity definition exactly, or the lookup fails.
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndLobAccess");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for AccessId using the alias name AccessId
   * @return the AccessId
   */

  public oracle.jbo.domain.Number getAccessId()  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ACCESSID);
  }

  /**Sets <code>value</code> as the attribute value for AccessId using the alias name AccessId
   * @param value value to sets the AccessId
   */
  public void setAccessId(oracle.jbo.domain.Number value) {
    setAttributeInternal(ACCESSID, value);
  }

  /**Gets the attribute value for FileId using the alias name FileId
   * @return the FileId
   */

  public oracle.jbo.domain.Number getFileId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FILEID);
  }

  /**Sets <code>value</code> as the attribute value for FileId using the alias name FileId
   * @param value value to sets the FileId
   */
  public void setFileId (oracle.jbo.domain.Number value) {
    setAttributeInternal(FILEID, value);
  }

  /**Gets the attribute value for Timestamp using the alias name Timestamp
   * @return the Timestamp
   */

  public oracle.jbo.domain.Date getTimestamp() {
    return (oracle.jbo.domain.Date)getAttributeInternal(TIMESTAMP);
  }

  /**Sets <code>value</code> as the attribute value for Timestamp using the alias name Timestamp
   * @param value value to sets the Timestamp
   */
  public void setTimestamp (oracle.jbo.domain.Date value) {
    setAttributeInternal(TIMESTAMP, value);
  }

// BEGIN JCR GENERATED
    
    /**getAttrInvokeAccessor: generated method. Do not modify.
    */
    protected Object getAttrInvokeAccessor(int ___attrIndex, AttributeDefImpl ___ADI) throws Exception {
        // Indexes 0 to 2 map to the typed accessors. Any other index goes to the superclass.
        switch (___attrIndex) {
            case ACCESSID : return getAccessId();
            case FILEID : return getFileId();
            case TIMESTAMP : return getTimestamp();
        }
        return super.getAttrInvokeAccessor(___attrIndex, ___ADI);
    }

    /**setAttrInvoke: generated method. Do not modify.
    */
    protected void setAttrInvokeAccessor(int ___attrIndex, Object value, AttributeDefImpl ___ADI) throws Exception {
        // A value of the wrong class throws ClassCastException from the cast before anything is
        // stored.
        switch (___attrIndex) {
            case ACCESSID :
                setAccessId((oracle.jbo.domain.Number)value);
                return;
            case FILEID :
                setFileId((oracle.jbo.domain.Number)value);
                return;
            case TIMESTAMP :
                setTimestamp((oracle.jbo.domain.Date)value);
                return;
        }
        super.setAttrInvokeAccessor(___attrIndex, value, ___ADI);
        return;
    }

// END JCR GENERATED

    
    //========================================================================
    //FOLLOWING CODE ADDED TO OVERRIDE LAST_UPDATE* COLUMNS
    //========================================================================
    
  // do not update who columns
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
      // do nothing
    }
    /**
     * This setter and the next three, like setLastUpdateLogin above, discard their argument. Calls
     * through them never change an attribute, whoever makes them, including the superclass during
     * create or update.
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
      // do nothing
    }    
    public void setLastUpdateDate(Date value) {
      // do nothing
    }
    public void setCreatedBy(oracle.jbo.domain.Number value) {
      // do nothing
    }
    public void setCreationDate(Date value) {
      // do nothing
    }
    
    /**
     * This override and the ones below only call the superclass, so create, remove, validation,
     * locking and DML all behave as in OAEntityImpl.
     */
    public void create(AttributeList attributeList) {
        super.create(attributeList);
    }  // create 


    /** 
    *   standard remove. 
    */
    public void remove() {
        super.remove();
    }
    
    /** defers to the superclass 
    */
    protected void validateEntity() {
       super.validateEntity();
    }
    /** defers to the superclass 
    */
   public void lock() {
        super.lock();
    }
    protected void doDML(int operation, TransactionEvent e) {
        super.doDML(operation, e);
    }

   /**
    * The key holds one element, the access id, matching the single-attribute primary key. A null
    * accessId still builds a key, which holds null.
    */
   public static Key createPrimaryKey(oracle.jbo.domain.Number accessId) {
     return new Key(new Object[]{accessId});
   }

    
}
