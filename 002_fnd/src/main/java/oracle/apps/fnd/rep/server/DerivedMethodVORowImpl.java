/*
 * Holds one row of a view with seven attributes, indexes 0 to 6, each read and written through
 * getAttributeInternal and setAttributeInternal using its index constant. The row is backed by one
 * entity row at position 0, of type FndFormFunctionsVLEOImpl. Two attributes, FUNCTIONID and
 * IREPCLASSID, are oracle.jbo.domain.Number values and the other five are strings. The two
 * overridden dispatch methods turn an index into a call to the matching typed accessor and pass
 * unknown indexes to the superclass.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DerivedMethodVORowImpl extends OAViewRowImpl 
{
  /**
   * Protected positional indexes, contiguous from 0 to 6. Changing a value changes which stored
   * attribute each accessor and switch case reaches.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int FUNCTIONNAME = 1;
  protected static final int USERFUNCTIONNAME = 2;
  protected static final int IREPASSOCFUNCTIONNAME = 3;
  protected static final int IREPCLASSID = 4;
  protected static final int IREPMETHODNAME = 5;
  protected static final int LINKTEXT = 6;
  public static final String RCS_ID = "$Header: DerivedMethodVORowImpl.java 120.0 2005/05/07 08:38:01 bjones noship $";
  /**
   * Runs once at class load and registers the header string with VersionInfo under the package
   * name.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * Default constructor.
   */
  public DerivedMethodVORowImpl() {
  }

  // Entity Association accessors.
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() {
      // Entity usage 0; the cast throws ClassCastException if the row's first entity is of another
      // type.
      return (FndFormFunctionsVLEOImpl)getEntity(0);
  }

  public oracle.jbo.domain.Number getFunctionId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  public String getFunctionName() {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }

  public void setFunctionName(String value) {
    setAttributeInternal(FUNCTIONNAME, value);
  }

  public String getUserFunctionName() {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  public void setUserFunctionName(String value) {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  public oracle.jbo.domain.Number getIrepClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(IREPCLASSID);
  }

  public void setIrepClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(IREPCLASSID, value);
  }

  /**
   * Reads the attribute with the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef)
                                  throws Exception {
      // All seven indexes have a case, so the superclass handles only indexes outside 0 to 6.
      switch (index)
      {
        case FUNCTIONID: 
            return getFunctionId();
        case FUNCTIONNAME: 
            return getFunctionName();
        case USERFUNCTIONNAME: 
            return getUserFunctionName();
        case IREPASSOCFUNCTIONNAME: 
            return getIrepAssocFunctionName();
        case IREPCLASSID: 
            return getIrepClassId();
        case IREPMETHODNAME: 
            return getIrepMethodName();
        case LINKTEXT: 
            return getLinkText();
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
      // Indexes 0 to 5 are written through their setters. LINKTEXT (6) has no case, so a write to
      // it is passed to the superclass and setLinkText is not reached from here. Each cast must
      // match the attribute type: index 0 or 4 takes a Number and the others take a String, so a
      // mismatched value throws ClassCastException.
      switch (index)
      {
        case FUNCTIONID: 
            setFunctionId((oracle.jbo.domain.Number)value);
            return;
        case FUNCTIONNAME: 
            setFunctionName((String)value);
            return;
        case USERFUNCTIONNAME: 
            setUserFunctionName((String)value);
            return;
        case IREPASSOCFUNCTIONNAME: 
            setIrepAssocFunctionName((String)value);
            return;
        case IREPCLASSID: 
            setIrepClassId((oracle.jbo.domain.Number)value);
            return;
        case IREPMETHODNAME: 
            setIrepMethodName((String)value);
            return;
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;

      }
  }

 
  public String getIrepMethodName() {
    return (String)getAttributeInternal(IREPMETHODNAME);
  }

  public void setIrepMethodName(String value) {
    setAttributeInternal(IREPMETHODNAME, value);
  }

  public String getLinkText() {
    return (String)getAttributeInternal(LINKTEXT);
  }

  public void setLinkText(String value) {
    setAttributeInternal(LINKTEXT, value);
  }

  public String getIrepAssocFunctionName() {
    return (String)getAttributeInternal(IREPASSOCFUNCTIONNAME);
  }

  public void setIrepAssocFunctionName(String value) {
    setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
  }

}
