/*
 * Holds one row of a view with three attributes: strings at indexes 0 and 1 and an
 * oracle.jbo.domain.Number at index 2. Each attribute sits in the row's attribute slots and is
 * reached by index through getAttributeInternal and setAttributeInternal. The row is backed by a
 * single entity row at position 0, of type FndObjectsVLEOImpl. The dispatch methods route each of
 * the three indexes to its typed accessor, for both reads and writes, and send any other index to
 * the superclass.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DocumentAccessVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: DocumentAccessVORowImpl.java 120.0 2005/05/07 08:38:08 bjones noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * Contiguous positional indexes from 0 to 2. Changing a value changes which stored attribute
   * both the accessors and the dispatch switches reach.
   */
  protected static final int IREPSCOPE = 0;
  protected static final int IREPLIFECYCLE = 1;
  protected static final int OBJECTID = 2;

  /**
   * Default constructor.
   */
  public DocumentAccessVORowImpl() {
  }

  // Entity Association accessors.
  public FndObjectsVLEOImpl getFndObjectsVLEO() {
      // Entity usage 0, cast to FndObjectsVLEOImpl.
      return (FndObjectsVLEOImpl)getEntity(0);
  }

  public String getIrepScope() {
    return (String)getAttributeInternal(IREPSCOPE);
  }

  public void setIrepScope(String value) {
    setAttributeInternal(IREPSCOPE, value);
  }

  public String getIrepLifecycle() {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  public void setIrepLifecycle(String value) {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  public oracle.jbo.domain.Number getObjectId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  public void setObjectId(oracle.jbo.domain.Number value) {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Reads the attribute with the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef)
                                  throws Exception {
      switch (index)
      {
        case IREPSCOPE: 
            return getIrepScope();
        case IREPLIFECYCLE: 
            return getIrepLifecycle();
        case OBJECTID: 
            return getObjectId();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);

      }
  }

  /**
   * Writes the attribute with the given index through its setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
                                throws Exception {
      // The value is cast to the attribute's type before the setter runs. For example, a String
      // passed for index 2 throws ClassCastException and nothing is written.
      switch (index)
      {
        case IREPSCOPE: 
            setIrepScope((String)value);
            return;
        case IREPLIFECYCLE: 
            setIrepLifecycle((String)value);
            return;
        case OBJECTID: 
            setObjectId((oracle.jbo.domain.Number)value);
            return;
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;

      }
  }
}
