package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------------
// ---    File:
// ---    oracle.apps.fnd.server.FndAttachedDocumentsEOImpl
// ---
// ---    Description:
// ---      Entity object - FND_ATTACHED_DOCUMENTS table
// =======================================================================

public class FndAttachedDocumentsEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{

  // internal constants for attribute index
  protected final static int ATTACHEDDOCUMENTID      = 0;
  /**
   * These indexes, counting from 0 above, must match the attribute order of the
   * FndAttachedDocumentsEO definition. The getters, setters and accessor switches read attributes
   * by them.
   */
  protected final static int DOCUMENTID              = 1;
  protected final static int CREATIONDATE            = 2;
  protected final static int CREATEDBY               = 3;
  protected final static int LASTUPDATEDATE          = 4;
  protected final static int LASTUPDATEDBY           = 5;
  protected final static int LASTUPDATELOGIN         = 6;
  protected final static int SEQNUM                  = 7;
  protected final static int ENTITYNAME              = 8;
  protected final static int PK1VALUE                = 9;
  protected final static int PK2VALUE                = 10;
  protected final static int PK3VALUE                = 11;
  protected final static int PK4VALUE                = 12;
  protected final static int PK5VALUE                = 13;
  protected final static int AUTOMATICALLYADDEDFLAG  = 14;
  protected final static int PROGRAMAPPLICATIONID    = 15;
  protected final static int PROGRAMID               = 16;
  protected final static int PROGRAMUPDATEDATE       = 17;
  protected final static int REQUESTID               = 18;
  protected final static int ATTRIBUTECATEGORY       = 19;
  protected final static int ATTRIBUTE1              = 20;
  protected final static int ATTRIBUTE2              = 21;
  protected final static int ATTRIBUTE3              = 22;
  protected final static int ATTRIBUTE4              = 23;
  protected final static int ATTRIBUTE5              = 24;
  protected final static int ATTRIBUTE6              = 25;
  protected final static int ATTRIBUTE7              = 26;
  protected final static int ATTRIBUTE8              = 27;
  protected final static int ATTRIBUTE9              = 28;
  protected final static int ATTRIBUTE10             = 29;
  protected final static int ATTRIBUTE11             = 30;
  protected final static int ATTRIBUTE12             = 31;
  protected final static int ATTRIBUTE13             = 32;
  protected final static int ATTRIBUTE14             = 33;
  protected final static int ATTRIBUTE15             = 34;
  protected final static int COLUMN1                 = 35;
  protected final static int APPSOURCEVERSION        	= 36;
  protected final static int ATTACHMENTCATEGORYID		 = 37;
  protected final static int STATUS					= 38;
  protected final static int FNDDOCUMENTSVLEO        = 39;

/**
 * VERSION HEADER
 *
 *   @(#)VERSION_ID_STRING
 **/
public static final String RCS_ID=
  "$Header: FndAttachedDocumentsEOImpl.java 120.3.12020000.5 2020/04/02 11:17:49 builder ship $";


   private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;

/**
 * This is the default constructor (do not remove)
 */
public FndAttachedDocumentsEOImpl()
{
}

/**
 * Retrieves the definition object for this instance class.
 */
public static synchronized oracle.jbo.server.EntityDefImpl getDefinitionObject()
{
  // The definition is looked up once and cached in a static field shared by all instances. The
  // method is synchronized, so concurrent first calls do the lookup only once.
  if( mDefinitionObject == null )
  {
    mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndAttachedDocumentsEO");
  }
  return mDefinitionObject;
}


   /**
    * Act Method for create(). Override this method to populate the values
    * for SeqNum
   */

       public void create(AttributeList atts)
       {

           // The base create runs first, so the id, flag and SEQNUM set below override anything
           // passed in atts or defaulted there.
           super.create(atts);

                    oracle.jbo.domain.Number nextval = null;

                    // One new value is fetched from FND_ATTACHED_DOCUMENTS_S through a query view
                    // object, so every create consumes a sequence number.
                    ViewObject auxView =  ((OADBTransactionImpl) getOADBTransaction()).createViewObjectFromQueryStmt("select FND_ATTACHED_DOCUMENTS_S.nextval from dual");

                    // The loop keeps the last row read. A select from dual returns a single row.
                    while (auxView.hasNext())
                    {
                      nextval = (oracle.jbo.domain.Number)  auxView.next().getAttribute(0);
                    }

                    // With no value read, the entity gets no primary key and create ends with the
                    // AK_CANNOT_GET_ATTACHDOCID error.
                    if (nextval != null) {
                          setAttachedDocumentId((oracle.jbo.domain.Number)nextval);
                          auxView.remove();
                          setAutomaticallyAddedFlag("N");
                          // -1 marks SEQNUM as not yet computed. validateEntity, postChanges and
                          // calculateSeqNum replace it, and values from calculateSeqNum are
                          // positive, so the two cannot be confused.
                          setSeqNum(new oracle.jbo.domain.Number(-1));
                          return;
                    }

                  throw new OAException("AK", "AK_CANNOT_GET_ATTACHDOCID");
   }



/**
 * Remove the underlying database row. This performs the SQL delete form
 * operation.
 */
public void remove()
{
  super.remove();
}

/**
 * Lock the underlying database row, pre-vetting for concurrent access with
 * an optimistic lock before locking with a "for update nowait".
 */
public void lock()
{
  super.lock();
}

/**
 * Perform DML on the database. On insert, the seqnum is set equal to
 * itself before the DML is performed.
 */
public void doDML(int operation, oracle.jbo.server.TransactionEvent e)
{
  if (operation == DML_INSERT) 
  {
  	// Only inserts rewrite SEQNUM, using the value validateEntity or postChanges left there, just
  	// before the row is written.
  	setSeqNum(getSeqNum()); // set "this" seqnum with itself
  }
  
  super.doDML(operation, e);
  
}// doDML(int, TransactionEvent)

 /**
  * Getter method for AttachedDocumentId
  */
public oracle.jbo.domain.Number getAttachedDocumentId(){
             return (oracle.jbo.domain.Number)getAttributeInternal(ATTACHEDDOCUMENTID);
    }

 /**
  * Setter method for AttachedDocumentId
  */
public void setAttachedDocumentId(oracle.jbo.domain.Number value){
          setAttributeInternal(ATTACHEDDOCUMENTID, value);
    }

 /**
  * Getter method for DocumentId
  */
public oracle.jbo.domain.Number getDocumentId(){
             return (oracle.jbo.domain.Number)getAttributeInternal(DOCUMENTID);
    }

 /**
  * Setter method for DocumentId
  */
public void setDocumentId(oracle.jbo.domain.Number value){
          setAttributeInternal(DOCUMENTID, value);
    }

 /**
  * Getter method for CreationDate
  */
public oracle.jbo.domain.Date getCreationDate(){
             return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
    }

 /**
  * Setter method for CreationDate
  */
   public void setCreationDate(oracle.jbo.domain.Date value){
          setAttributeInternal(CREATIONDATE, value);
    }

 /**
  * Getter method for CreatedBy
  */
  public oracle.jbo.domain.Number getCreatedBy(){
             return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

 /**
  * Setter method for CreatedBy
  */
  public void setCreatedBy(oracle.jbo.domain.Number value){
          setAttributeInternal(CREATEDBY, value);
    }

 /**
  * Getter method for LastUpdateDate
  */
  public oracle.jbo.domain.Date getLastUpdateDate(){
             return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
    }

 /**
  * Setter method for LastUpdateDate
  */
  public void setLastUpdateDate(oracle.jbo.domain.Date value){
          setAttributeInternal(LASTUPDATEDATE, value);
    }

 /**
  * Getter method for LastUpdatedBy
  */
  public oracle.jbo.domain.Number getLastUpdatedBy(){
             return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

 /**
  * Setter method for LastUpdatedBy
  */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value){
          setAttributeInternal(LASTUPDATEDBY, value);
    }

 /**
  * Getter method for LastUpdateLogin
  */
  public oracle.jbo.domain.Number getLastUpdateLogin(){
             return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

 /**
  * Setter method for LastUpdateLogin
  */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value){
          setAttributeInternal(LASTUPDATELOGIN, value);
    }

 /**
  * Getter method for SeqNum
  */
  public oracle.jbo.domain.Number getSeqNum(){
             return (oracle.jbo.domain.Number)getAttributeInternal(SEQNUM);
    }

 /**
  * Setter method for SeqNum
  */
  public void setSeqNum(oracle.jbo.domain.Number value){
          setAttributeInternal(SEQNUM, value);
    }

 /**
  * Getter method for EntityName
  */
  public java.lang.String getEntityName(){
             return (java.lang.String)getAttributeInternal(ENTITYNAME);
    }

 /**
  * Setter method for EntityName
  */
  public void setEntityName(java.lang.String value){
          setAttributeInternal(ENTITYNAME, value);
    }

 /**
  * Getter method for Pk1Value
  */
  public java.lang.String getPk1Value(){
             return (java.lang.String)getAttributeInternal(PK1VALUE);
    }

 /**
  * Setter method for Pk1Value
  */
  public void setPk1Value(java.lang.String value){
          setAttributeInternal(PK1VALUE, value);
    }

 /**
  * Getter method for Pk2Value
  */
  public java.lang.String getPk2Value(){
             return (java.lang.String)getAttributeInternal(PK2VALUE);
    }

 /**
  * Setter method for Pk2Value
  */
  public void setPk2Value(java.lang.String value){
          setAttributeInternal(PK2VALUE, value);
    }

 /**
  * Getter method for Pk3Value
  */
  public java.lang.String getPk3Value(){
             return (java.lang.String)getAttributeInternal(PK3VALUE);
    }

 /**
  * Setter method for Pk3Value
  */
  public void setPk3Value(java.lang.String value){
          setAttributeInternal(PK3VALUE, value);
    }

 /**
  * Getter method for Pk4Value
  */
  public java.lang.String getPk4Value(){
             return (java.lang.String)getAttributeInternal(PK4VALUE);
    }

 /**
  * Setter method for Pk4Value
  */
  public void setPk4Value(java.lang.String value){
          setAttributeInternal(PK4VALUE, value);
    }

 /**
  * Getter method for Pk5Value
  */
  public java.lang.String getPk5Value(){
             return (java.lang.String)getAttributeInternal(PK5VALUE);
    }

 /**
  * Setter method for Pk5Value
  */
  public void setPk5Value(java.lang.String value){
          setAttributeInternal(PK5VALUE, value);
    }

 /**
  * Getter method for AutomaticallyAddedFlag
  */
  public java.lang.String getAutomaticallyAddedFlag(){
             return (java.lang.String)getAttributeInternal(AUTOMATICALLYADDEDFLAG);
    }

 /**
  * Setter method for AutomaticallyAddedFlag
  */
  public void setAutomaticallyAddedFlag(java.lang.String value){
          setAttributeInternal(AUTOMATICALLYADDEDFLAG, value);
    }

 /**
  * Getter method for ProgramApplicationId
  */
  public oracle.jbo.domain.Number getProgramApplicationId(){
             return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMAPPLICATIONID);
    }

 /**
  * Setter method for ProgramApplicationId
  */
  public void setProgramApplicationId(oracle.jbo.domain.Number value){
          setAttributeInternal(PROGRAMAPPLICATIONID, value);
    }

 /**
  * Getter method for ProgramId
  */
  public oracle.jbo.domain.Number getProgramId(){
             return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMID);
    }

 /**
  * Setter method for ProgramId
  */
  public void setProgramId(oracle.jbo.domain.Number value){
          setAttributeInternal(PROGRAMID, value);
    }

 /**
  * Getter method for ProgramUpdateDate
  */
  public oracle.jbo.domain.Date getProgramUpdateDate(){
             return (oracle.jbo.domain.Date)getAttributeInternal(PROGRAMUPDATEDATE);
    }

 /**
  * Setter method for ProgramUpdateDate
  */
  public void setProgramUpdateDate(oracle.jbo.domain.Date value){
          setAttributeInternal(PROGRAMUPDATEDATE, value);
    }

 /**
  * Getter method for RequestId
  */
  public oracle.jbo.domain.Number getRequestId(){
             return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTID);
    }

 /**
  * Setter method for RequestId
  */
  public void setRequestId(oracle.jbo.domain.Number value){
          setAttributeInternal(REQUESTID, value);
    }

 /**
  * Getter method for AttributeCategory
  */
  public java.lang.String getAttributeCategory(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTECATEGORY);
    }

 /**
  * Setter method for AttributeCategory
  */
  public void setAttributeCategory(java.lang.String value){
          setAttributeInternal(ATTRIBUTECATEGORY, value);
    }

 /**
  * Getter method for Attribute1
  */
  public java.lang.String getAttribute1(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE1);
    }

 /**
  * Setter method for Attribute1
  */
  public void setAttribute1(java.lang.String value){
          setAttributeInternal(ATTRIBUTE1, value);
    }

 /**
  * Getter method for Attribute2
  */
  public java.lang.String getAttribute2(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE2);
    }

 /**
  * Setter method for Attribute2
  */
  public void setAttribute2(java.lang.String value){
          setAttributeInternal(ATTRIBUTE2, value);
    }

 /**
  * Getter method for Attribute3
  */
  public java.lang.String getAttribute3(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE3);
    }

 /**
  * Setter method for Attribute3
  */
  public void setAttribute3(java.lang.String value){
          setAttributeInternal(ATTRIBUTE3, value);
    }

 /**
  * Getter method for Attribute4
  */
  public java.lang.String getAttribute4(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE4);
    }

 /**
  * Setter method for Attribute4
  */
  public void setAttribute4(java.lang.String value){
          setAttributeInternal(ATTRIBUTE4, value);
    }

 /**
  * Getter method for Attribute5
  */
  public java.lang.String getAttribute5(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE5);
    }

 /**
  * Setter method for Attribute5
  */
  public void setAttribute5(java.lang.String value){
          setAttributeInternal(ATTRIBUTE5, value);
    }

 /**
  * Getter method for Attribute6
  */
  public java.lang.String getAttribute6(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE6);
    }

 /**
  * Setter method for Attribute6
  */
  public void setAttribute6(java.lang.String value){
          setAttributeInternal(ATTRIBUTE6, value);
    }

 /**
  * Getter method for Attribute7
  */
  public java.lang.String getAttribute7(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE7);
    }

 /**
  * Setter method for Attribute7
  */
  public void setAttribute7(java.lang.String value){
          setAttributeInternal(ATTRIBUTE7, value);
    }

 /**
  * Getter method for Attribute8
  */
  public java.lang.String getAttribute8(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE8);
    }

 /**
  * Setter method for Attribute8
  */
  public void setAttribute8(java.lang.String value){
          setAttributeInternal(ATTRIBUTE8, value);
    }

 /**
  * Getter method for Attribute9
  */
  public java.lang.String getAttribute9(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE9);
    }

 /**
  * Setter method for Attribute9
  */
  public void setAttribute9(java.lang.String value){
          setAttributeInternal(ATTRIBUTE9, value);
    }

 /**
  * Getter method for Attribute10
  */
  public java.lang.String getAttribute10(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE10);
    }

 /**
  * Setter method for Attribute10
  */
  public void setAttribute10(java.lang.String value){
          setAttributeInternal(ATTRIBUTE10, value);
    }

 /**
  * Getter method for Attribute11
  */
  public java.lang.String getAttribute11(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE11);
    }

 /**
  * Setter method for Attribute11
  */
  public void setAttribute11(java.lang.String value){
          setAttributeInternal(ATTRIBUTE11, value);
    }

 /**
  * Getter method for Attribute12
  */
  public java.lang.String getAttribute12(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE12);
    }

 /**
  * Setter method for Attribute12
  */
  public void setAttribute12(java.lang.String value){
          setAttributeInternal(ATTRIBUTE12, value);
    }

 /**
  * Getter method for Attribute13
  */
  public java.lang.String getAttribute13(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE13);
    }

 /**
  * Setter method for Attribute13
  */
  public void setAttribute13(java.lang.String value){
          setAttributeInternal(ATTRIBUTE13, value);
    }

 /**
  * Getter method for Attribute14
  */
  public java.lang.String getAttribute14(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE14);
    }

 /**
  * Setter method for Attribute14
  */
  public void setAttribute14(java.lang.String value){
          setAttributeInternal(ATTRIBUTE14, value);
    }

 /**
  * Getter method for Attribute15
  */
  public java.lang.String getAttribute15(){
             return (java.lang.String)getAttributeInternal(ATTRIBUTE15);
    }

 /**
  * Setter method for Attribute15
  */
  public void setAttribute15(java.lang.String value){
          setAttributeInternal(ATTRIBUTE15, value);
    }

 /**
  * Getter method for Column1
  */
  public java.lang.String getColumn1(){
             return (java.lang.String)getAttributeInternal(COLUMN1);
    }

 /**
  * Setter method for Column1
  */
  public void setColumn1(java.lang.String value){
          setAttributeInternal(COLUMN1, value);
    }

 /**
  * Getter method for AppSourceVersion
  */
  public java.lang.String getAppSourceVersion(){
             return (java.lang.String)getAttributeInternal(APPSOURCEVERSION);
    }

 /**
  * Setter method for AppSourceVersion
  */
  public void setAppSourceVersion(java.lang.String value){
          setAttributeInternal(APPSOURCEVERSION, value);
    }

   /**
    * getAttachmentStatus
    * gets the pending change status of the documents attached to the given
    * entity name and pk values. The returned string has three positions:
    *   position 1 is 'A' if one or more documents have been added
    *   position 2 is 'D' if one or more documents have been deleted
    *   position 3 is 'M' if the data of one or more documents has been modified
    * Positions without a change stay 'X', so "XXX" means no pending changes.
    **/

public static synchronized String getAttachmentStatus(oracle.jbo.server.DBTransaction txn,
                          String entityName, String pk1Value, String pk2Value,
                          String pk3Value, String pk4Value, String pk5Value)
   {
      // This method is static synchronized, so all callers in the JVM serialize on the class lock.
      // Flags only go from 0 to 1, so the result tells whether any matching attachment changed,
      // not how many.
      String status = "XXX";
      int docAdded = 0;
      int docDeleted = 0;
      int docModified = 0;
      int entityMatched = 0;
      int pk1ValueMatched = 0;
      int pk2ValueMatched = 0;
      int pk3ValueMatched = 0;
      int pk4ValueMatched = 0;
      int pk5ValueMatched = 0;
      FndAttachedDocumentsEOImpl entity = null;
      java.util.Iterator iter = null;
      oracle.jbo.domain.Number documentId = null;

      oracle.jbo.server.EntityDefImpl eDef =
      (oracle.jbo.server.EntityDefImpl)getDefinitionObject();

      iter = eDef.getAllEntityInstances(txn);
      oracle.jbo.server.EntityDefImpl vlDef =
            (oracle.jbo.server.EntityDefImpl)FndDocumentsVlEOImpl.getDefinitionObject();

      oracle.jbo.server.EntityDefImpl	ltDef =
            (oracle.jbo.server.EntityDefImpl)FndDocumentsLongTextEOImpl.getDefinitionObject();
      oracle.jbo.server.EntityDefImpl	lobDef =
            (oracle.jbo.server.EntityDefImpl)FndLobsEOImpl.getDefinitionObject();

      // Only the attachment rows cached in txn are scanned, not the table, so rows never brought
      // into this transaction are not seen.
      while (iter.hasNext()) {
          entityMatched = 0;
          pk1ValueMatched = 0;
          pk2ValueMatched = 0;
          pk3ValueMatched = 0;
          pk4ValueMatched = 0;
          pk5ValueMatched = 0;

          entity = (FndAttachedDocumentsEOImpl)iter.next();
          String entName = entity.getEntityName();
          // entityName and pk1Value must not be null, because equals is called on them directly.
          if (entityName.equals(entName))
             entityMatched++;

          String pk1 = entity.getPk1Value();
          if (pk1Value.equals(pk1))
             pk1ValueMatched++;

          String pk2 = entity.getPk2Value();
          // Null matches only null. A null parameter does not act as a wildcard, and a non-null
          // one never matches a null column.
          if ((pk2Value == null) && (pk2 == null))
             pk2ValueMatched++;
          else if (
          (pk2Value != null) && (pk2 != null) &&
           pk2Value.equals(pk2))
             pk2ValueMatched++;

          String pk3 = entity.getPk3Value();
          if ((pk3Value == null) && (pk3 == null))
             pk3ValueMatched++;
          else if (
          (pk3Value != null) && (pk3 != null) &&
           pk3Value.equals(pk3))
             pk3ValueMatched++;

          String pk4 = entity.getPk4Value();
          if ((pk4Value == null) && (pk4 == null))
             pk4ValueMatched++;
          else if (
          (pk4Value != null) && (pk4 != null) &&
           pk4Value.equals(pk4))
             pk4ValueMatched++;

          String pk5 = entity.getPk5Value();
          if ((pk5Value == null) && (pk5 == null))
             pk5ValueMatched++;
          else if (
          (pk5Value != null) && (pk5 != null) &&
           pk5Value.equals(pk5))
             pk5ValueMatched++;

          // All six parts must match. Each counter is 0 or 1 and is reset for every row.
          if ((entityMatched == 1) &&
              (pk1ValueMatched == 1) &&
              (pk2ValueMatched == 1) &&
              (pk3ValueMatched == 1) &&
              (pk4ValueMatched == 1) &&
              (pk5ValueMatched == 1))
          {

            // A new or deleted match sets its flag and skips the document data check below.
            if (entity.getEntityState() == oracle.jbo.server.EntityImpl.STATUS_NEW)
            {
               docAdded = 1; continue;
            }
            else if (entity.getEntityState() == oracle.jbo.server.EntityImpl.STATUS_DELETED) {
                 docDeleted = 1; continue;
            }
            // An exception while checking one attachment leaves the flags as they are, and the
            // scan goes on with the next row.
            try {
                boolean exit = false;
                FndDocumentsVlEOImpl vlDoc = null;
                oracle.jbo.domain.Number mediaId = null;

                /* Check the document information itself */

                documentId = entity.getDocumentId();
                // try basic DR data
                vlDoc = null;
                // The document row is looked up by DocumentId among cached document rows only. The
                // first match ends the search.
                java.util.Iterator vlIter = vlDef.getAllEntityInstances(txn);
                while (vlIter.hasNext() && !exit){
                    vlDoc = (FndDocumentsVlEOImpl)vlIter.next();
                    if (documentId.equals(vlDoc.getDocumentId())){
                        exit = true;
                        mediaId = vlDoc.getMediaId();
                        oracle.jbo.domain.Number datatypeId = vlDoc.getDatatypeId();
                        // The datatype decides where modified content is looked for: the document
                        // row itself for 5, the long text rows for 2, and the LOB rows for 6,
                        // matched on FileId. Other datatypes never set the modified flag.
                        if (datatypeId.equals(new oracle.jbo.domain.Number("5"))) {
                            if (vlDoc.getEntityState() == oracle.jbo.server.EntityImpl.STATUS_MODIFIED) {
                              docModified = 1;
                            }
                        }
                        else if (datatypeId.equals(new oracle.jbo.domain.Number("2"))) {
                            // Try Long Text Data
                            boolean mediaFound = false;
                            FndDocumentsLongTextEOImpl ltDoc = null;
                            java.util.Iterator ltIter = ltDef.getAllEntityInstances(txn);
                            while (ltIter.hasNext() && !mediaFound){
                               ltDoc = (FndDocumentsLongTextEOImpl)ltIter.next();
                               if (mediaId.equals(ltDoc.getMediaId())){
                                   mediaFound = true;
                                   if (ltDoc.getEntityState() == oracle.jbo.server.EntityImpl.STATUS_MODIFIED) {
                                      docModified = 1;
                                   }
                               }
                            }
                        }
                        else if (datatypeId.equals(new oracle.jbo.domain.Number("6"))) {
                            // Try LOB Data
                            boolean mediaFound = false;
                            FndLobsEOImpl lobDoc = null;
                            java.util.Iterator lobIter = lobDef.getAllEntityInstances(txn);
                            while (lobIter.hasNext() && !mediaFound){
                               lobDoc = (FndLobsEOImpl) lobIter.next();
                               if (mediaId.equals(lobDoc.getFileId())){
                                   mediaFound = true;
                                   if (lobDoc.getEntityState() == oracle.jbo.server.EntityImpl.STATUS_MODIFIED) {
                                      docModified = 1;
                                   }
                               }
                            }
                        }
                     }
                 }
            } catch (Exception e) { }

          }
      }

      // Each flag overwrites one position of "XXX". Worked example: an added and a modified
      // attachment give "AXM", and all three kinds give "ADM".
      if (docAdded == 1) status = "A"+status.substring(1);
      if (docDeleted == 1) status = status.substring(0,1) + "D" + status.substring(2);
      if (docModified == 1) status = status.substring(0,2) + "M";

      return status;
     }


  protected Object getAttrInvokeAccessor(int index, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case ATTACHEDDOCUMENTID:
        return getAttachedDocumentId();
      case DOCUMENTID:
        return getDocumentId();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case SEQNUM:
        return getSeqNum();
      case ENTITYNAME:
        return getEntityName();
      case PK1VALUE:
        return getPk1Value();
      case PK2VALUE:
        return getPk2Value();
      case PK3VALUE:
        return getPk3Value();
      case PK4VALUE:
        return getPk4Value();
      case PK5VALUE:
        return getPk5Value();
      case AUTOMATICALLYADDEDFLAG:
        return getAutomaticallyAddedFlag();
      case PROGRAMAPPLICATIONID:
        return getProgramApplicationId();
      case PROGRAMID:
        return getProgramId();
      case PROGRAMUPDATEDATE:
        return getProgramUpdateDate();
      case REQUESTID:
        return getRequestId();
      case ATTRIBUTECATEGORY:
        return getAttributeCategory();
      case ATTRIBUTE1:
        return getAttribute1();
      case ATTRIBUTE2:
        return getAttribute2();
      case ATTRIBUTE3:
        return getAttribute3();
      case ATTRIBUTE4:
        return getAttribute4();
      case ATTRIBUTE5:
        return getAttribute5();
      case ATTRIBUTE6:
        return getAttribute6();
      case ATTRIBUTE7:
        return getAttribute7();
      case ATTRIBUTE8:
        return getAttribute8();
      case ATTRIBUTE9:
        return getAttribute9();
      case ATTRIBUTE10:
        return getAttribute10();
      case ATTRIBUTE11:
        return getAttribute11();
      case ATTRIBUTE12:
        return getAttribute12();
      case ATTRIBUTE13:
        return getAttribute13();
      case ATTRIBUTE14:
        return getAttribute14();
      case ATTRIBUTE15:
        return getAttribute15();
      case COLUMN1:
        return getColumn1();
      case APPSOURCEVERSION:
         return getAppSourceVersion();
      case ATTACHMENTCATEGORYID:
      	return getAttachmentCategoryId();
      case STATUS:
      	return getStatus();
      case FNDDOCUMENTSVLEO:
        return getFndDocumentsVlEO();

      default:
        // Indexes not listed here go to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case ATTACHEDDOCUMENTID:
        setAttachedDocumentId((oracle.jbo.domain.Number)value);
        return;
      case DOCUMENTID:
        setDocumentId((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case SEQNUM:
        setSeqNum((oracle.jbo.domain.Number)value);
        return;
      case ENTITYNAME:
        setEntityName((java.lang.String)value);
        return;
      case PK1VALUE:
        setPk1Value((java.lang.String)value);
        return;
      case PK2VALUE:
        setPk2Value((java.lang.String)value);
        return;
      case PK3VALUE:
        setPk3Value((java.lang.String)value);
        return;
      case PK4VALUE:
        setPk4Value((java.lang.String)value);
        return;
      case PK5VALUE:
        setPk5Value((java.lang.String)value);
        return;
      case AUTOMATICALLYADDEDFLAG:
        setAutomaticallyAddedFlag((java.lang.String)value);
        return;
      case PROGRAMAPPLICATIONID:
        setProgramApplicationId((oracle.jbo.domain.Number)value);
        return;
      case PROGRAMID:
        setProgramId((oracle.jbo.domain.Number)value);
        return;
      case PROGRAMUPDATEDATE:
        setProgramUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case REQUESTID:
        setRequestId((oracle.jbo.domain.Number)value);
        return;
      case ATTRIBUTECATEGORY:
        setAttributeCategory((java.lang.String)value);
        return;
      case ATTRIBUTE1:
        setAttribute1((java.lang.String)value);
        return;
      case ATTRIBUTE2:
        setAttribute2((java.lang.String)value);
        return;
      case ATTRIBUTE3:
        setAttribute3((java.lang.String)value);
        return;
      case ATTRIBUTE4:
        setAttribute4((java.lang.String)value);
        return;
      case ATTRIBUTE5:
        setAttribute5((java.lang.String)value);
        return;
      case ATTRIBUTE6:
        setAttribute6((java.lang.String)value);
        return;
      case ATTRIBUTE7:
        setAttribute7((java.lang.String)value);
        return;
      case ATTRIBUTE8:
        setAttribute8((java.lang.String)value);
        return;
      case ATTRIBUTE9:
        setAttribute9((java.lang.String)value);
        return;
      case ATTRIBUTE10:
        setAttribute10((java.lang.String)value);
        return;
      case ATTRIBUTE11:
        setAttribute11((java.lang.String)value);
        return;
      case ATTRIBUTE12:
        setAttribute12((java.lang.String)value);
        return;
      case ATTRIBUTE13:
        setAttribute13((java.lang.String)value);
        return;
      case ATTRIBUTE14:
        setAttribute14((java.lang.String)value);
        return;
      case ATTRIBUTE15:
        setAttribute15((java.lang.String)value);
        return;
      case COLUMN1:
        setColumn1((java.lang.String)value);
        return;
       case APPSOURCEVERSION:
         setAppSourceVersion((java.lang.String)value);
         return;
    	case ATTACHMENTCATEGORYID:
    		setAttachmentCategoryId((oracle.jbo.domain.Number)value);
    		return;
    	case STATUS:
    		setStatus((java.lang.String)value);
    		return;
      // FNDDOCUMENTSVLEO has no case here, so writes to the association index go to the
      // superclass.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

    /**
     *
     * Gets many-to-one association oracle.apps.fnd.server.FndDocumentsVlEOImpl
     */
      public FndDocumentsVlEOImpl getFndDocumentsVlEO()
      {
         return (FndDocumentsVlEOImpl)getAttributeInternal(FNDDOCUMENTSVLEO);
      }

    /**
     *
     * Sets **CALLED INTERNALLY BY ASSOCIATIONS**
     */
      public void setFndDocumentsVlEO(FndDocumentsVlEOImpl value)
      {
         setAttributeInternal(FNDDOCUMENTSVLEO, value);
      }

    /**
     * Getter method for AttachmentCategoryId
     */
       public oracle.jbo.domain.Number getAttachmentCategoryId()
    {
           return (oracle.jbo.domain.Number)getAttributeInternal(ATTACHMENTCATEGORYID);
    }

     /**
     * Setter method for AttachmentCategoryId
     */
       public void setAttachmentCategoryId(oracle.jbo.domain.Number value)
    {
           setAttributeInternal(ATTACHMENTCATEGORYID, value);
    }

     /**
     * Getter method for Status
     */
       public java.lang.String getStatus()
    {
           return (java.lang.String)getAttributeInternal(STATUS);
    }

     /**
     * Setter method for Status
     */
       public void setStatus(java.lang.String value)
    {
           setAttributeInternal(STATUS, value);
    }

      /**
       * Creates a Key object based on given key constituents
      */
      public static Key createPrimaryKey(oracle.jbo.domain.Number attachedDocumentId)
      {
        // The primary key has a single part, AttachedDocumentId, which create assigns from the
        // sequence.
        return new Key(new Object[]{attachedDocumentId});
      }

/**
 * Populates SeqNum if it has not been set yet, then validates the entity.
 */
protected void validateEntity()
{
   // populate Seqnum if it is null or -1
   oracle.jbo.domain.Number n = getSeqNum();
   // null and -1, the value create stores, both mean SEQNUM has not been computed yet.
   // populateAttribute stores the result without running attribute validation.
   if ((n == null) || n.equals(new oracle.jbo.domain.Number(-1)))  {
       populateAttribute(SEQNUM, calculateSeqNum());
   }

   super.validateEntity();
}
/**
 * Populates SeqNum if it has not been set yet, then posts the changes.
 */
public void postChanges(TransactionEvent e)
{

  // populate Seqnum if it is null or -1
  oracle.jbo.domain.Number n = getSeqNum();
  // This is the same check as in validateEntity, so a row reaching posting with SEQNUM still unset
  // gets one before its insert. An assigned value is left alone.
  if ((n == null) || n.equals(new oracle.jbo.domain.Number(-1)))
  {
      populateAttribute(SEQNUM, calculateSeqNum());
  }

  super.postChanges(e);

}

   /**
    * The seqnum is generated based on the given entity, pk values.
    * The value is derived based on the combination of these values
    */
    protected oracle.jbo.domain.Number calculateSeqNum() {

        OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
        // The next SEQNUM is 10 above the highest one stored for the same entity name and pk
        // values. Entity name and pk1 are always filtered.
        StringBuffer query = new StringBuffer("select max(seq_num) from fnd_attached_documents ");
        query.append("where entity_name = :1");
        query.append(" and pk1_value = :2");

        int bindCount = 2;

        // A pk column adds a filter only when this entity's value for it is non-null. When it is
        // null, rows with any value in that column count toward the max.
        if (getPk2Value() != null) {
            query.append(" and pk2_value  = :3");
            bindCount += 1;
        }
        if (getPk3Value() != null) {
            query.append(" and pk3_value  = :4");
            bindCount += 1;
        }

        if (getPk4Value() != null) {
            query.append(" and pk4_value  = :5");
            bindCount += 1;
        }

        if (getPk5Value() != null) {
            query.append(" and pk5_value  = :6");
            bindCount += 1;
        }

        ViewObject vo = txn.createViewObjectFromQueryStmt(query.toString());

        // There is one bind slot per clause added above, with the entity name first and pk1
        // second.
        String[] bindValues = new String[bindCount];
        bindValues[0] = getEntityName();
        bindValues[1] = getPk1Value();

        for (int i=2; i<bindCount; i++) {
             if (i==2)
                bindValues[i] = getPk2Value();
             else if (i==3)
                bindValues[i] = getPk3Value();
              if (i==4)
                bindValues[i] = getPk4Value();
               if (i==5)
                bindValues[i] = getPk5Value();
        }

        // Any earlier params are cleared before the new ones are bound.
        vo.setWhereClauseParams(null);
        vo.setWhereClauseParams(bindValues);

        oracle.jbo.domain.Number seqnum = null;
        int newSeqnum = 1;

        // The value 1 is what is returned if the query yields no row at all.
        seqnum = new oracle.jbo.domain.Number(1);
        // read the max(seqnum) for this entityname/ pk set from the VO.
        // Add on to 10.
        // NOTE: the max may be null, i.e., this is the first time that this
        //       combination is being referenced
        if (vo.hasNext()) {
          // a null max forces this logic to consider the seqnum to be 10
          seqnum = (oracle.jbo.domain.Number)vo.next().getAttribute(0);
          // Worked example: a max(seq_num) of 30 gives 40. A null max, as when no row has this
          // entity name and pk set, gives 10, and newSeqnum then stays 1.
          if (seqnum != null) {
            newSeqnum = seqnum.intValue();
            newSeqnum += 10;
            seqnum = new oracle.jbo.domain.Number(newSeqnum);
          }
          else
             seqnum = new oracle.jbo.domain.Number(10);
        }
        // The query view object is removed once read, so it does not stay in the transaction.
        vo.remove();

        //Code added to cope with the scenario of creating entities in the
        //'new' state within the same oadbtransaction. This transaction
        //might try to calculate the seqnum for the same pk combination,
        //which needs to generate a different sequence number
        java.util.Iterator iter = getDefinitionObject().getAllEntityInstances(txn);

        FndAttachedDocumentsEOImpl entity = null;
        FndAttachedDocumentsEOImpl currentEntity = null;  // the entity the seqnum is calculated for

        // This pass also finds this entity among the cached ones. Its AttachedDocumentId must be
        // non-null, because equals is called on it.
        while (iter.hasNext()) {

           entity = (FndAttachedDocumentsEOImpl)iter.next();

           // Only entities still in the new state are compared with this one.
           if (entity.getEntityState() == entity.STATUS_NEW) {

             //Check if this is not its own self
             if (!getAttachedDocumentId().equals(entity.getAttachedDocumentId())) {
                 //Proceed only if this is <> itself
                 // all are "new"
                 if (getEntityName().equals(entity.getEntityName()) &&
                     getPk1Value().equals(entity.getPk1Value()) &&
                   ((getPk2Value() == null && entity.getPk2Value() == null) ||
                    (getPk2Value() != null && entity.getPk2Value() != null && getPk2Value().equals(entity.getPk2Value()))) &&
                    ((getPk3Value() == null && entity.getPk3Value() == null) ||
                     (getPk3Value() != null && entity.getPk3Value() != null && getPk3Value().equals(entity.getPk3Value()))) &&
                    ((getPk4Value() == null && entity.getPk4Value() == null) ||
                     (getPk4Value() != null && entity.getPk4Value() != null && getPk4Value().equals(entity.getPk4Value()))) &&
                    ((getPk5Value() == null && entity.getPk5Value() == null) ||
                     (getPk5Value() != null && entity.getPk5Value() != null && getPk5Value().equals(entity.getPk5Value())))) {

                   // keep track of the entity's max seqnum that is "new".
                   oracle.jbo.domain.Number tempSeqnum = entity.getSeqNum();
                    // Worked example: a table max of 30 gives a candidate of 40. A new sibling
                    // holding 40 raises it to 50, and a later one holding 50 raises it to 60. A
                    // sibling still at -1 never counts. When the table max was null, newSeqnum is
                    // still 1, so a sibling at 10 yields 20.
                    if ((tempSeqnum != null) && (tempSeqnum.intValue() >= newSeqnum)) {
                        newSeqnum = tempSeqnum.intValue();
                        // add to 10
                        newSeqnum += 10;
                        seqnum = new oracle.jbo.domain.Number(newSeqnum); // new seqnumber for this entity
                    }
                 }
             }

             //keep track of this entity's  data
             if (getAttachedDocumentId().equals(entity.getAttachedDocumentId()))
                  currentEntity = entity;
           }
        }

        // Now, set the generated seqnum value for the "currentEntity" if it
        // has not already been assigned with a seqnum value
        if (currentEntity != null) {
            // A value other than null or -1 already on the cached entity wins and is returned
            // unchanged, so calling this again does not move an assigned SEQNUM.
            if ((currentEntity.getSeqNum() == null) || (currentEntity.getSeqNum().intValue() == -1)) {
               currentEntity.setSeqNum(seqnum);
           }
            else
               seqnum = currentEntity.getSeqNum();
        }

       return seqnum;
    }


} // end of class
