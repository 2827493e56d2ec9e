/*
 * Entity object for the long-text rows of documents, keyed by a media id taken from a database
 * sequence when the entity is created. create fills MediaId and a fixed source-version string, and
 * wraps any failure in an OAException. lock and doDML share the transaction value
 * oaFndAttachDocDeleteSuccess. While it is "Y", a lock failure for an already-deleted row is
 * ignored and the next delete statement is skipped, and that skip removes the value. The audit
 * setters have empty bodies, so this entity stores no creation or update details.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity object for fnd_documents_long_text. Long text content of a document.
 *
 */
public class FndDocumentsLongTextEOImpl extends OAEntityImpl
{
  // Column Index
  protected static final int MEDIAID = 0;
  protected static final int LONGTEXT = 1;
  protected static final int APPSOURCEVERSION = 2;

  public static final String RCS_ID=
      "$Header: FndDocumentsLongTextEOImpl.java 120.1.12020000.2 2013/02/11 12:49:48 lmodugul ship $";

  public FndDocumentsLongTextEOImpl()
  {
  }

  /**
   * Gets Definition object for this Entity.
   */
  private static OAEntityDefImpl mDefinitionObject;

  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if( mDefinitionObject == null ) {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
        "oracle.apps.fnd.server.FndDocumentsLongTextEO");
    }
    return mDefinitionObject;
  }

  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
    OADBTransactionImpl tx = (OADBTransactionImpl)
      this.getOADBTransaction();
    final String QUERY =
                        "select fnd_documents_long_text_s.nextval from dual";
    try
    {
      ViewObject qr =
        tx.createViewObjectFromQueryStmt( QUERY);
      // Selecting nextval from dual returns exactly one row, so the loop leaves keyID holding that
      // single value; if no row comes back, keyID stays null.
      oracle.jbo.domain.Number keyID = null;
      while (qr.hasNext())
      {
        keyID =
            (oracle.jbo.domain.Number)qr.next().getAttribute(0);
      }
      // This exception is thrown inside the try, so the catch below wraps it again as the same AK
      // message with the first exception as its cause.
      if (keyID == null)
        throw new OAException("AK","AK_CANNOT_GET_LONGTEXTID");
      this.setMediaId(keyID);
      this.setAppSourceVersion("OA Phase 4.3");
      qr.remove();
    }
    catch (Exception e)
    {
      throw new OAException("AK","AK_CANNOT_GET_LONGTEXTID",e);
    }
  }

  public void remove()
  {
    super.remove();
  }

  public void lock()
  {
    try
    {
      super.lock();
    }
    catch (OAException e)
    {
      // Only the deleted-record error from product FND gets special handling; every other lock
      // failure is rethrown unchanged.
      if ("FND_RECORD_DELETED_ERROR".equals(e.getMessageName()) &&
                                            ("FND".equals(e.getProductCode())))
      {
        // "Y".equals copes with a missing value, so an unset flag counts as not set and the error
        // propagates.
        String flag = (String)getOADBTransaction().getValue("oaFndAttachDocDeleteSuccess");
        if ("Y".equals(flag))
        {
          // Ignore the already-deleted record while the attachment delete flag is set.
        }
        else
        {
          throw e;
        }
      }
      else
      {
        throw e;
      }
    }
  }

  public void doDML(int operation, TransactionEvent e)
  {
    String flag = (String)getOADBTransaction().getValue("oaFndAttachDocDeleteSuccess");

    // The operation is checked first, so inserts and updates always reach super.doDML whatever the
    // flag holds. Because the flag is removed here, a later lock or delete in the same transaction
    // no longer gets the relaxed handling unless the flag is set again.
    if (OAEntityImpl.DML_DELETE == operation && "Y".equals(flag))
    {
      // Skip the delete and clear the attachment delete flag.
      getOADBTransaction().removeValue("oaFndAttachDocDeleteSuccess");
    }
    else
    {
      super.doDML(operation, e);
    }
  }

  // Attribute Accessors

  public oracle.jbo.domain.Number getMediaId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MEDIAID);
  }

  public void setMediaId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MEDIAID, value);
  }

  public oracle.jbo.domain.ClobDomain getLongText()
  {
    return (oracle.jbo.domain.ClobDomain)getAttributeInternal(LONGTEXT);
  }

  public void setLongText(oracle.jbo.domain.ClobDomain value)
  {
    setAttributeInternal(LONGTEXT, value);
  }

  public String getAppSourceVersion()
  {
    return (String)getAttributeInternal(APPSOURCEVERSION);
  }

  public void setAppSourceVersion(String value)
  {
    setAttributeInternal(APPSOURCEVERSION, value);
  }

  // created by and date are not used.
  public void setCreationDate(oracle.jbo.domain.Date value)
  {

  }

  /**
   * Like setCreationDate above, these setters have empty bodies, so any value passed to them is
   * dropped, and no index constant exists for these values.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {

  }

  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {

  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {

  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {

  }

  /**
   * @param mediaId key constituent
   *
   * @return the primary key for the given media id.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number mediaId)
  {
    // One-element key on MediaId, the value that create draws from the sequence.
    return new Key(new Object[] { mediaId });
  }
}
