package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------
// ---    File: FndLobsEOImpl.java
// ---------------------------------------------------------------------
public class FndLobsEOImpl extends OAEntityImpl
{
  /**
   * These indexes address attributes by position, so they must follow the attribute order of the
   * FndLobsEO definition; if one shifts, a getter returns the wrong column.
   */
  protected static final int FILEID = 0;
  protected static final int FILENAME = 1;
  protected static final int FILECONTENTTYPE = 2;
  protected static final int UPLOADDATE = 3;
  protected static final int EXPIRATIONDATE = 4;
  protected static final int PROGRAMNAME = 5;
  protected static final int PROGRAMTAG = 6;
  protected static final int FILEDATA = 7;
  protected static final int LANGUAGE = 8;
  protected static final int ORACLECHARSET = 9;
  protected static final int FILEFORMAT = 10;

  /**This is the default constructor (do not remove)
   */
  public FndLobsEOImpl()
  {
  }

  public static final String RCS_ID = "$Header: FndLobsEOImpl.java 120.1 2006/05/24 14:01:20 akbansal noship $";
  /**
   * This is looked up once and then reused; getDefinitionObject is synchronized so that concurrent
   * first calls cannot race on this field.
   */
  private static OAEntityDefImpl mDefinitionObject;

/**
 * This method returns the definition object for the entity object. 
 */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
          (OAEntityDefImpl)OAEntityDefImpl.findDefObject("oracle.apps.fnd.server.FndLobsEO");
    }
    return mDefinitionObject;
  }


/**Creates the entity and assigns the next file id from fnd_lobs_s.
 */
  public void create(AttributeList attributeList)
  {
    // The base create runs first so the row exists before the sequence value is written into
    // FileId.
    super.create(attributeList);

    try
    {
      // Each call draws a new sequence value, so every created row gets its own id even if
      // creation later fails.
      ViewObject vo = ((OADBTransactionImpl)getOADBTransaction()).createViewObjectFromQueryStmt("select fnd_lobs_s.nextval from dual");

      oracle.jbo.domain.Number fileId = null;
      // Only the last row read is kept; a query that returns no rows leaves fileId null.
      while(vo.hasNext())
      {
        fileId = (oracle.jbo.domain.Number)vo.next().getAttribute(0);
      }
      // This exception is thrown inside the try, so the catch below rewraps it as
      // AK_FND_LOBS_NOT_CREATED.
      if (fileId == null)
        throw new OAException("AK", "AK_CANNOT_GET_FILEID");

      this.setFileId(fileId);
      vo.remove();
    }
    catch(Exception ex)
    {
      // Every failure in id assignment, including a missing sequence value, reaches the caller as
      // this one message, with the original exception as its cause.
      throw new OAException("AK", "AK_FND_LOBS_NOT_CREATED", ex);
    }
  }

/**Removes the entity.
 */
  public void remove()
  {
    super.remove();
  }

/*
 Locking a lob row that is already deleted raises FND_RECORD_DELETED_ERROR.
 That error is ignored when the attachment delete has already succeeded in
 this transaction (transaction value oaFndAttachDocDeleteSuccess is "Y");
 in every other case the exception is rethrown.
*/
  public void lock()
  {
  try {
  super.lock();
  }
  catch (oracle.apps.fnd.framework.OAException e) {
            OADBTransaction txn  = getOADBTransaction();
            String thrownMsg = e.getMessageName();
            String thrownProdCode = e.getProductCode();
            // The error is considered for suppression only when both the message name and the
            // product code match; any other lock error propagates unchanged.
            if (!"FND_RECORD_DELETED_ERROR".equals(thrownMsg) ||
                !"FND".equals(thrownProdCode))
                throw e;

            String  txnValue = (String)txn.getValue("oaFndAttachDocDeleteSuccess");
            if (!"Y".equals(txnValue)) throw e;            
        }
  }


    // After a successful attachment delete the delete DML is skipped and the flag cleared.
    public void doDML(int operation, TransactionEvent e) 
    {
        OADBTransaction txn  = getOADBTransaction();
        String  txnValue = (String)txn.getValue("oaFndAttachDocDeleteSuccess");
    
        // The flag is consumed by the first delete that sees it, so a later delete in the same
        // transaction runs normally. Inserts and updates always run, whether or not the flag is
        // set.
        if (DML_DELETE == operation && "Y".equals(txnValue))
        {
            txn.removeValue("oaFndAttachDocDeleteSuccess");
        }
        else 
        {
            super.doDML(operation, e);
        }
        
    }

//=======================================================================================================================================

/**This is the accessor (getter) method for the Attribute#0.
 */
  public oracle.jbo.domain.Number getFileId()
  {
     return (oracle.jbo.domain.Number)getAttributeInternal(FILEID);
  }

/**This is the mutator (setter) method for the Attribute#0.
 */
  public void setFileId(oracle.jbo.domain.Number value)
  {
     this.setAttributeInternal(FILEID, value);
  }

/**This is the accessor (getter) method for the Attribute#1.
 */
  public String getFileName()
  {
     return (String)getAttributeInternal(FILENAME);
  }

/**This is the mutator (setter) method for the Attribute#1.
 */
  public void setFileName(String value)
  {
     this.setAttributeInternal(FILENAME, value);
  }

/**This is the accessor (getter) method for the Attribute#2.
 */
  public String getFileContentType()
  {
     return (String)getAttributeInternal(FILECONTENTTYPE);
  }

/**This is the mutator (setter) method for the Attribute#2.
 */
  public void setFileContentType(String value)
  {
     this.setAttributeInternal(FILECONTENTTYPE, value);
  }

/**This is the accessor (getter) method for the Attribute#3.
 */
  public Date getUploadDate()
  {
     return (Date)getAttributeInternal(UPLOADDATE);
  }

/**This is the mutator (setter) method for the Attribute#3.
 */
  public void setUploadDate(Date value)
  {
     this.setAttributeInternal(UPLOADDATE, value);
  }

/**This is the accessor (getter) method for the Attribute#4.
 */
  public Date getExpirationDate()
  {
     return (Date)getAttributeInternal(EXPIRATIONDATE);
  }

/**This is the mutator (setter) method for the Attribute#4.
 */
  public void setExpirationDate(Date value)
  {
     this.setAttributeInternal(EXPIRATIONDATE, value);
  }

/**This is the accessor (getter) method for the Attribute#5.
 */
  public String getProgramName()
  {
     return (String)getAttributeInternal(PROGRAMNAME);
  }

/**This is the mutator (setter) method for the Attribute#5.
 */
  public void setProgramName(String value)
  {
     this.setAttributeInternal(PROGRAMNAME, value);
  }

/**This is the accessor (getter) method for the Attribute#6.
 */
  public String getProgramTag()
  {
     return (String)getAttributeInternal(PROGRAMTAG);
  }

/**This is the mutator (setter) method for the Attribute#6.
 */
  public void setProgramTag(String value)
  {
     this.setAttributeInternal(PROGRAMTAG, value);
  }

/**This is the accessor (getter) method for the Attribute#7.
 */
  public BlobDomain getFileData()
  {
     return (BlobDomain)getAttributeInternal(FILEDATA);
  }

/**This is the mutator (setter) method for the Attribute#7.
 */
  public void setFileData(BlobDomain value)
  {
     this.setAttributeInternal(FILEDATA, value);
  }

/**This is the accessor (getter) method for the Attribute#8.
 */
  public String getLanguage()
  {
     return (String)getAttributeInternal(LANGUAGE);
  }

/**This is the mutator (setter) method for the Attribute#8.
 */
  public void setLanguage(String value)
  {
     this.setAttributeInternal(LANGUAGE, value);
  }

/**This is the accessor (getter) method for the Attribute#9.
 */
  public String getOracleCharset()
  {
     return (String)getAttributeInternal(ORACLECHARSET);
  }

/**This is the mutator (setter) method for the Attribute#9.
 */
  public void setOracleCharset(String value)
  {
     this.setAttributeInternal(ORACLECHARSET, value);
  }

/**This is the accessor (getter) method for the Attribute#10.
 */
  public String getFileFormat()
  {
     return (String)getAttributeInternal(FILEFORMAT);
  }

/**This is the mutator (setter) method for the Attribute#10.
 */
  public void setFileFormat(String value)
  {
    // Only the value "text" sets the charset, and it does so before the format is stored; other
    // formats leave OracleCharset unchanged. For example, with the profile unset or empty,
    // OracleCharset becomes WE8ISO8859P1.
    if ("text".equals(value))
    {
      String charset = getOADBTransaction().getProfile("FND_NATIVE_CLIENT_ENCODING");
      if (charset == null || "".equals(charset)) charset = "WE8ISO8859P1";
      this.setOracleCharset(charset);
    }

    this.setAttributeInternal(FILEFORMAT, value);
  }

  /* ------------------------------------------------------------------
   The who columns are not maintained for this entity: these overrides
   ignore any value assigned to them, so they stay null.
   -------------------------------------------------------------------*/
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
   return;
  }

  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
   return;
  }

  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
   return;
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
   return;
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
   return;
  }

/**Custom method for Entity FndLobs
 */
  public static Key createPrimaryKey(oracle.jbo.domain.Number fileId)
  {
    // The key holds the file id as its only component.
    return new Key(new Object[] {fileId});
  }


  public void postChanges(TransactionEvent e)
  {
  // This adds no behaviour of its own; posting is left entirely to the base class.
  super.postChanges(e);
          
  }
  
}
