/*
 * Holds one row with two String attributes, a primary key at index 0 and a value at index 1.
 * Generic access by index goes through the two accessor switches, which call the typed getters and
 * setters, and those read and write the stored values through getAttributeInternal and
 * setAttributeInternal.
 */
package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class PKTableVORowImpl extends OAViewRowImpl 
{
  /**
  * RCS ID string of this file.
  */
  public static final String RCS_ID = "$Header: PKTableVORowImpl.java 120.0 2005/05/07 11:02:27 appldev noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");

  protected static final int PRIMARYKEY = 0;

  protected static final int VALUE = 1;


  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
      case PRIMARYKEY:  return getPrimaryKey();
      case VALUE:  return getValue();
      // Any index other than 0 or 1 is left to the parent class.
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
      // A value that is not a String, such as a Number, throws ClassCastException here and is not
      // converted.
      case PRIMARYKEY:  setPrimaryKey((String)value);return;
      case VALUE:  setValue((String)value);return;
      default: super.setAttrInvokeAccessor(index, value, attrDef);return;
    }
  }




  public String getPrimaryKey()
  {
    return (String)getAttributeInternal(PRIMARYKEY);
  }

  public void setPrimaryKey(String value)
  {
    setAttributeInternal(PRIMARYKEY, value);
  }

  public String getValue()
  {
    return (String)getAttributeInternal(VALUE);
  }

  public void setValue(String value)
  {
    setAttributeInternal(VALUE, value);
  }

}
