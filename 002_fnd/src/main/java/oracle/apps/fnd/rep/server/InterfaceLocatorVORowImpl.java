package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepDocumentsInterfacesEOImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

public class InterfaceLocatorVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes are protected, not public, and must match the attribute positions 0 to 3 in the
   * view object definition.
   */
  protected static final int CLASSID = 0;
  protected static final int ASSOCCLASSID = 1;
  protected static final int CLASSTYPE = 2;
  protected static final int SRCTABLE = 3;
  // RCS identifier
  public static final String RCS_ID = "$Header: InterfaceLocatorVORowImpl.java 120.0 2005/05/07 08:42:00 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  public FndObjectsVLEOImpl getFndObjectsVLEO()
  {
    // Casts entity usage 0 to FndObjectsVLEOImpl. The call throws ClassCastException unless the
    // row's first entity is of that type.
    return (FndObjectsVLEOImpl) getEntity(0);
  }

  /**
   * This method is a switch yard to delegate to the correct accessor (get<attr_name>) in the RowImpl.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // The cases are listed out of index order. Dispatch is by value, so the order is free, but a
    // duplicated constant value would not compile.
    switch (index) {
      case ASSOCCLASSID:
        return getAssocClassId();
      case CLASSTYPE:
        return getClassType();
      case SRCTABLE:
        return getSrcTable();
      case CLASSID:
        return getClassId();
      // Indexes above 3 are delegated to OAViewRowImpl.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * This method is a switch yard to delegate to the correct accessor (set<attr_name>) in the RowImpl.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index) {
      case ASSOCCLASSID:
        // ClassId and AssocClassId take oracle.jbo.domain.Number, while ClassType and SrcTable
        // take String. A value of any other type fails the cast.
        setAssocClassId((oracle.jbo.domain.Number)value);
        return;
      case CLASSTYPE:
        setClassType((String)value);
        return;
      case SRCTABLE:
        setSrcTable((String)value);
        return;
      case CLASSID:
        setClassId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * This reads the same entity usage 0 as the other two entity getters. It succeeds only when that
   * entity is a FndIrepClassesVLEOImpl.
   */
  public FndIrepClassesVLEOImpl getFndIrepClassesVLEO()
  {
    return (FndIrepClassesVLEOImpl) getEntity(0);
  }

  public FndIrepDocumentsInterfacesEOImpl getFndIrepDocumentsInterfacesEO()
  {
    // Same slot as above. This cast holds only when entity 0 is a
    // FndIrepDocumentsInterfacesEOImpl.
    return (FndIrepDocumentsInterfacesEOImpl) getEntity(0);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassId
   */
  public oracle.jbo.domain.Number getClassId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AssocClassId
   */
  public oracle.jbo.domain.Number getAssocClassId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(ASSOCCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute AssocClassId
   */
  public void setAssocClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassType
   */
  public String getClassType()
  {
    return (String) getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ClassType
   */
  public void setClassType(String value)
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SrcTable
   */
  public String getSrcTable()
  {
    return (String) getAttributeInternal(SRCTABLE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SrcTable
   */
  public void setSrcTable(String value)
  {
    setAttributeInternal(SRCTABLE, value);
  }
}
