package oracle.apps.fnd.security.objects.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.objects.server.ObjectInstanceSetVlEOImpl;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of ObjectInstanceSetsEditVO. Every attribute is read and written by the numeric index below.
 */
public class ObjectInstanceSetsEditVORowImpl extends OAViewRowImpl
{
    /**
     * These indexes must match the attribute order in the view definition. Inserting an attribute
     * shifts every later index, and the two switch statements along with it.
     */
    protected static final int INSTANCESETID = 0;
    protected static final int INSTANCESETCODE = 1;
    protected static final int NAME = 2;
    protected static final int DESCRIPTION = 3;
    protected static final int PREDICATE = 4;
    protected static final int OBJECTID = 5;
    /**
     * isSelected is transient and lives only in this row.
     */
    protected static final int ISSELECTED = 6;
    /**
     * RowId is a calculated attribute.
     */
    protected static final int ROWID = 7;
    public final static String RCS_ID = "$Header: ObjectInstanceSetsEditVORowImpl.java 120.0 2005/05/07 11:05:06 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.objects.server");


  /**
   * This is the default constructor
   */
  public ObjectInstanceSetsEditVORowImpl() {
  }



  /**
   * Gets the attribute value InstanceSetId
   */
  public oracle.jbo.domain.Number getInstanceSetId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTANCESETID);
  }




  /**
   * Gets the attribute value for EO  ObjectInstanceSetVL.Name,
   * using the alias name Name
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Gets the attribute value for EO  ObjectInstanceSetVL.Description,
   * using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for EO  ObjectInstanceSetVL.Description,
   * using the alias name Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }


  /**
   * Gets the attribute value for EO  ObjectInstanceSetVL.Predicate,
   * using the alias name Predicate
   */
  public String getPredicate() {
    return (String)getAttributeInternal(PREDICATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for EO  ObjectInstanceSetVL.Predicate,
   * using the alias name Predicate
   */
  public void setPredicate(String value) {
    setAttributeInternal(PREDICATE, value);
  }


  /**
   * Gets the attribute value for EO  ObjectInstanceSetVL.ObjectId,
   * using the alias name ObjectId
   */
  public oracle.jbo.domain.Number getObjectId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }




  /**
   * Gets the attribute value for transient attribute isSelected
   */
  public String getisSelected() {
    return (String)getAttributeInternal(ISSELECTED);
  }

  /**
   * Sets <code>value</code> as attribute value for transient attribute isSelected
   */
  public void setisSelected(String value) {
    setAttributeInternal(ISSELECTED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RowId
   */
  public RowID getRowId() {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**getAttrInvokeAccessor: dispatches attribute reads by index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Every index constant needs a case here and in setAttrInvokeAccessor. Any other index is
    // passed to the superclass.
    switch (index) {
      case INSTANCESETID:
        return getInstanceSetId();
      case INSTANCESETCODE:
        return getInstanceSetCode();
      case NAME:
        return getName();
      case DESCRIPTION:
        return getDescription();
      case PREDICATE:
        return getPredicate();
      case OBJECTID:
        return getObjectId();
      case ISSELECTED:
        return getisSelected();
      case ROWID:
        return getRowId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches attribute writes by index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // The value is cast to the attribute's type, so a value of the wrong type throws
    // ClassCastException.
    switch (index) {
      case INSTANCESETID:
          setInstanceSetId((oracle.jbo.domain.Number)value);
          return;
      case INSTANCESETCODE:
          setInstanceSetCode((String)value);
          return;
      case NAME:
          setName((String)value);
          return;
      case DESCRIPTION:
          setDescription((String)value);
          return;
      case PREDICATE:
          setPredicate((String)value);
          return;
      case OBJECTID:
          setObjectId((oracle.jbo.domain.Number)value);
          return;
      case ISSELECTED:
          setisSelected((String)value);
          return;
      case ROWID:
          setRowId((RowID)value);
          return;
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
    }
  }


    /**
     * Entity usage 0 is the ObjectInstanceSetVl entity that these attributes are mapped from.
     */
    public ObjectInstanceSetVlEOImpl getObjectInstanceSetVlEO()
    {
        return (ObjectInstanceSetVlEOImpl)getEntity(0);
    }

    public void setInstanceSetId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(INSTANCESETID, value);
    } // end setInstanceSetId


    public void setName(String value)
    {
        setAttributeInternal(NAME, value);
    } // end setName


    public void setObjectId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(OBJECTID, value);
    } // end setObjectId

    public void setRowId(RowID value)
    {
        setAttributeInternal(ROWID, value);
    } // end setRowId

    public String getInstanceSetCode()
    {
        return (String)getAttributeInternal(INSTANCESETCODE);
    } // end getInstanceSetCode()

    public void setInstanceSetCode(String value)
    {
        setAttributeInternal(INSTANCESETCODE, value);
    } // end setInstanceSetCode
}
