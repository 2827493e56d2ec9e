/*
 * Entity object over fnd_document_entities whose attributes are read and written by index through
 * the framework's internal attribute storage. Each typed getter and setter pairs with one index
 * constant, and those constants follow the attribute order of the entity definition that
 * getDefinitionObject fetches once. The lifecycle overrides pass straight to OAEntityImpl, so
 * creation, locking, deletion and DML behave exactly as the base class defines them.
 * createPrimaryKey builds the one-part key on DocumentEntityId. The five Pk*Column strings are
 * what the view object's getPkColumns reads back for a data object code.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity Object for fnd_document_entities.
 *
 */
public class FndDocumentEntitiesVlEOImpl extends OAEntityImpl
{
  // Column Index
  protected static final int ROWID = 0;
  /**
   * Indexes run from ROWID at 0 up to PK5COLUMN at 17, and each must equal the attribute's
   * position in the entity definition, because getAttributeInternal(int) resolves values by that
   * position; adding an attribute in the middle means renumbering every constant after it.
   */
  protected static final int DOCUMENTENTITYID = 1;
  protected static final int DATAOBJECTCODE = 2;
  protected static final int TABLENAME = 3;
  protected static final int APPLICATIONID = 4;
  protected static final int APPLICATIONNAME = 5;
  protected static final int USERENTITYNAME = 6;
  protected static final int USERENTITYPROMPT = 7;
  protected static final int CREATIONDATE = 8;
  protected static final int CREATEDBY = 9;
  protected static final int LASTUPDATEDATE = 10;
  protected static final int LASTUPDATEDBY = 11;
  protected static final int LASTUPDATELOGIN = 12;
  /**
   * PK1COLUMN to PK5COLUMN hold String values, and the view object reads these same five
   * attributes by name into a five-element array.
   */
  protected static final int PK1COLUMN = 13;
  protected static final int PK2COLUMN = 14;
  protected static final int PK3COLUMN = 15;
  protected static final int PK4COLUMN = 16;
  protected static final int PK5COLUMN = 17;

  /**
   * Version marker string only; unlike FndDocumentsShortTextEOImpl, this class does not pass it to
   * VersionInfo.recordClassVersion.
   */
  public static final String RCS_ID=
      "$Header: FndDocumentEntitiesVlEOImpl.java 120.0 2005/05/07 11:09:13 appldev noship $";

  public FndDocumentEntitiesVlEOImpl()
  {
  }

  /**
   * Gets Definition object for this Entity.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Resolves the definition by its full name on the first call and caches it in the static field,
   * so every caller shares one instance. The method is synchronized, so concurrent first calls do
   * a single lookup. If the lookup returns null, the field stays null and the next call tries
   * again.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if( mDefinitionObject == null ) {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
        "oracle.apps.fnd.server.FndDocumentEntitiesVlEO");
    }
    return mDefinitionObject;
  }

  /**
   * This override and the next three call only their super method, so defaults, lock checks and
   * the insert, update or delete statements all come from OAEntityImpl.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  public void remove()
  {
    super.remove();
  }

  public void lock()
  {
    super.lock();
  }

  public void doDML(int operation, TransactionEvent e)
  {
    super.doDML(operation, e);
  }

  // Attribute Accessors

  public oracle.jbo.domain.RowID getRowId()
  {
    // Each getter casts the stored Object to its declared type, so a value of another type stored
    // at that index fails here with a ClassCastException.
    return (oracle.jbo.domain.RowID)getAttributeInternal(ROWID);
  }

  public void setRowId(oracle.jbo.domain.RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  public oracle.jbo.domain.Number getDocumentEntityId()
  {
    // DocumentEntityId is the only part of the primary key, as createPrimaryKey shows.
    return (oracle.jbo.domain.Number)getAttributeInternal(DOCUMENTENTITYID);
  }

  public void setDocumentEntityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DOCUMENTENTITYID, value);
  }

  public String getDataObjectCode()
  {
    return (String)getAttributeInternal(DATAOBJECTCODE);
  }

  public void setDataObjectCode(String value)
  {
    setAttributeInternal(DATAOBJECTCODE, value);
  }

  public String getTableName()
  {
    return (String)getAttributeInternal(TABLENAME);
  }

  public void setTableName(String value)
  {
    setAttributeInternal(TABLENAME, value);
  }

  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  public String getUserEntityName()
  {
    return (String)getAttributeInternal(USERENTITYNAME);
  }

  public void setUserEntityName(String value)
  {
    setAttributeInternal(USERENTITYNAME, value);
  }

  public String getUserEntityPrompt()
  {
    return (String)getAttributeInternal(USERENTITYPROMPT);
  }

  public void setUserEntityPrompt(String value)
  {
    setAttributeInternal(USERENTITYPROMPT, value);
  }

  /**
   * The audit attributes at indexes 8 to 12 keep working setters in this class, whereas the
   * short-text and long-text entities override the same setter names with empty bodies.
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public String getPk1Column()
  {
    return (String)getAttributeInternal(PK1COLUMN);
  }

  public void setPk1Column(String value)
  {
    setAttributeInternal(PK1COLUMN, value);
  }

  public String getPk2Column()
  {
    return (String)getAttributeInternal(PK2COLUMN);
  }

  public void setPk2Column(String value)
  {
    setAttributeInternal(PK2COLUMN, value);
  }

  public String getPk3Column()
  {
    return (String)getAttributeInternal(PK3COLUMN);
  }

  public void setPk3Column(String value)
  {
    setAttributeInternal(PK3COLUMN, value);
  }

  public String getPk4Column()
  {
    return (String)getAttributeInternal(PK4COLUMN);
  }

  public void setPk4Column(String value)
  {
    setAttributeInternal(PK4COLUMN, value);
  }

  public String getPk5Column()
  {
    return (String)getAttributeInternal(PK5COLUMN);
  }

  public void setPk5Column(String value)
  {
    setAttributeInternal(PK5COLUMN, value);
  }

  /**
   * @param documentEntityId key constituent
   *
   * @return the primary key for the given document entity id.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number documentEntityId)
  {
    // Wraps documentEntityId in a one-element Key that matches the single-attribute key; for an id
    // of 42, the key holds new Object[]{42}.
    return new Key(new Object[] { documentEntityId });
  }
}
