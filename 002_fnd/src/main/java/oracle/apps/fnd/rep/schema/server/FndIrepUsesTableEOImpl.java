package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndIrepUsesTableEOImpl extends OAEntityImpl 
{
  /**
   * Attribute indexes that must equal the attribute positions in the FndIrepUsesTableEO
   * definition. The switches below and every getter and setter rely on them.
   */
  protected static final int CLASSID = 0;
  protected static final int TABLEUSED = 1;
  protected static final int DISPLAYSEQUENCE = 2;
  protected static final int TABLEDIRECTION = 3;
  public static final String RCS_ID="$Header: FndIrepUsesTableEOImpl.java 120.0 2005/05/07 08:55:37 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**This is the default constructor (do not remove)
   */
  public FndIrepUsesTableEOImpl() 
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is fetched lazily and cached. Synchronization keeps the first lookup single,
    // and the cast throws if the definition is not an OAEntityDefImpl.
    if( mDefinitionObject == null )
    {
      mDefinitionObject = 
  (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepUsesTableEO");
    }
    return mDefinitionObject;
  }

  /**Gets attribute value for ClassId using the alias name ClassId
   */
  public Number getClassId()
  {
    return (Number)getAttributeInternal(CLASSID);
  }

  /**Sets <code>value</code> as attribute value for ClassId using the alias name ClassId
   */
  public void setClassId(Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  /**Gets attribute value for TableUsed using the alias name TableUsed
   */
  public String getTableUsed()
  {
    return (String)getAttributeInternal(TABLEUSED);
  }

  /**Sets <code>value</code> as attribute value for TableUsed using the alias name TableUsed
   */
  public void setTableUsed(String value)
  {
    setAttributeInternal(TABLEUSED, value);
  }

  /**Gets attribute value for DisplaySequence using the alias name DisplaySequence
   */
  public Number getDisplaySequence()
  {
    return (Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**Sets <code>value</code> as attribute value for DisplaySequence using the alias name DisplaySequence
   */
  public void setDisplaySequence(Number value)
  {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

  /**Gets attribute value for TableDirection using the alias name TableDirection
   */
  public String getTableDirection()
  {
    return (String)getAttributeInternal(TABLEDIRECTION);
  }

  /**Sets <code>value</code> as attribute value for TableDirection using the alias name TableDirection
   */
  public void setTableDirection(String value)
  {
    setAttributeInternal(TABLEDIRECTION, value);
  }

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    switch( index )
    {
      case CLASSID:
        return getClassId();
      case TABLEUSED:
        return getTableUsed();
      case DISPLAYSEQUENCE:
        return getDisplaySequence();
      case TABLEDIRECTION:
        return getTableDirection();
      default:
        return super.getAttrInvokeAccessor( index, attrDef);
    }
  }

  /**
   * The value is cast to the attribute's type, so a mismatched type throws ClassCastException
   * while null is passed on. Unknown indexes go to the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    switch( index )
    {
      case CLASSID:
        setClassId((Number)value);
        return;
      case TABLEUSED:
        setTableUsed((String)value);
        return;
      case DISPLAYSEQUENCE:
        setDisplaySequence((Number)value);
        return;
      case TABLEDIRECTION:
        setTableDirection((String)value);
        return;
      default:
        super.setAttrInvokeAccessor( index, value, attrDef);
        return;
    }
  }

  // Blank out the setters for standard WHO columns.
  public void setCreatedBy(Number value) 
  {
  }

  /**
   * These WHO overrides are empty, so creation and update values are dropped and never reach this
   * entity's attributes.
   */
  public void setCreationDate(Date value) 
  {
  }

  public void setLastUpdateDate(Date value) 
  {
  }

  public void setLastUpdatedBy(Number value) 
  {
  }

  public void setLastUpdateLogin(Number value) 
  {
  }

  /**Gets the primary key for this instance.
   */
  public static Key createPrimaryKey(Number classId, String tableUsed, Number displaySequence)
  {
    // Three-part key in the order classId, tableUsed, displaySequence, e.g. createPrimaryKey(new
    // Number(7), "T", new Number(10)). Two rows with the same class and table but different
    // display sequences are distinct keys.
    return new Key(new Object[]{classId, tableUsed, displaySequence});
  }

  private static OAEntityDefImpl mDefinitionObject;
}
