package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: map report definition
// ---------------------------------------------------------------------
public class MapReportVORowImpl extends OAViewRowImpl
{
  /**
   * Indexes 0 to 4 must match the view object's attribute order. All five attributes are Strings.
   */
  protected static final int TARGETXML = 0;
  protected static final int REQUIREDOPTIONAL = 1;
  protected static final int TRANSFORMATION = 2;
  protected static final int SOURCE = 3;
  protected static final int FIELDCONSTRAINT = 4;

  /**This is the default constructor.
   */
  public MapReportVORowImpl()
  {
  }

  /**Gets view attribute 
   */
  public String getTargetXML()
  {
    // The value is cast to String; null is returned when the column is null.
    return (String)getAttributeInternal(TARGETXML);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setTargetXML(String value)
  {
    setAttributeInternal(TARGETXML, value);
  }

  /**Gets view attribute 
   */
  public String getRequiredOptional()
  {
    return (String)getAttributeInternal(REQUIREDOPTIONAL);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setRequiredOptional(String value)
  {
    setAttributeInternal(REQUIREDOPTIONAL, value);
  }

  /**Gets view attribute 
   */
  public String getTransformation()
  {
    return (String)getAttributeInternal(TRANSFORMATION);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setTransformation(String value)
  {
    setAttributeInternal(TRANSFORMATION, value);
  }

  /**Gets view attribute 
   */
  public String getSource()
  {
    return (String)getAttributeInternal(SOURCE);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setSource(String value)
  {
    setAttributeInternal(SOURCE, value);
  }

  /**Gets view attribute 
   */
  public String getFieldConstraint()
  {
    return (String)getAttributeInternal(FIELDCONSTRAINT);
  }

  /**Sets view attribute <code>value</code>
   */
  public void setFieldConstraint(String value)
  {
    setAttributeInternal(FIELDCONSTRAINT, value);
  }

  /**getAttrInvokeAccessor: generated method. This method must be used 
   * to get the value of transient attributes.
   * This method must not be used to get the value of persistent attributes.
   * Use getAttributeInternal(int) for persistent attributes 
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Only indexes 0 to 4 are handled here. Any other index goes to the superclass.
    switch (index)
    {
    case TARGETXML:
      return getTargetXML();
    case REQUIREDOPTIONAL:
      return getRequiredOptional();
    case TRANSFORMATION:
      return getTransformation();
    case SOURCE:
      return getSource();
    case FIELDCONSTRAINT:
      return getFieldConstraint();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. This method must be used 
   * to set the value of transient attributes.
   * This method must not be used to set the value of persistent attributes.
   * Use setAttributeInternal(int, Object) for persistent attributes 
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Every attribute here is a String, so a non-String value throws ClassCastException before it
    // is stored.
    switch (index)
    {
    case TARGETXML:
      setTargetXML((String)value);
      return;
    case REQUIREDOPTIONAL:
      setRequiredOptional((String)value);
      return;
    case TRANSFORMATION:
      setTransformation((String)value);
      return;
    case SOURCE:
      setSource((String)value);
      return;
    case FIELDCONSTRAINT:
      setFieldConstraint((String)value);
      return;
    default:
      // Indexes beyond 4 are passed on unchanged to the superclass.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Revision header of this source file.
  */
  public static final String RCS_ID="$Header: MapReportVORowImpl.java 120.0 2005/05/07 08:43:11 builduser noship $";

  /**Records the revision header with the class version registry.
  */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
