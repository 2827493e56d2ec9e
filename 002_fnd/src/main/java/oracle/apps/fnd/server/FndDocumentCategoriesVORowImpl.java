/*
 * Typed row for the document-category view object with five attributes: category id, name, user
 * name, Attribute15 and application id. The first four accessor pairs resolve their attribute by
 * name string, while the application id pair uses the APPLICATIONID position.
 * getAttrInvokeAccessor and setAttrInvokeAccessor map positions 0 to 4 to these accessors and hand
 * any other index to OAViewRowImpl. FndDocumentCategoriesVOImpl.validateCategoryName casts its
 * first row to this class and calls intValue on getCategoryId.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class FndDocumentCategoriesVORowImpl extends OAViewRowImpl
{
  
  //
  //AttrIndices(Begin)
  //
  protected static final int CATEGORYID = 0;
  /**
   * These positions are the values the index switches and getApplicationId use, so they must stay
   * in step with the row's attribute order.
   */
  protected static final int NAME = 1;
  protected static final int USERNAME = 2;
  protected static final int ATTRIBUTE15 = 3;
  protected static final int APPLICATIONID = 4;

  //
  //AttrIndices(End)
  //
  
  public static final String RCS_ID = "$Header: FndDocumentCategoriesVORowImpl.java 120.0 2005/05/07 11:09:09 builder noship $";
  /**
   * Registers the header string with VersionInfo once, during class initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
  
  // Accessor Methods Begin
  
  public String getUserName()
  {
    // This accessor resolves the attribute by name, so it keeps working if positions move but
    // breaks if "UserName" is renamed.
    return (String)getAttributeInternal("UserName");
  }
  
  public void setUserName(String value)
  {
    setAttributeInternal("UserName", value);
  }
  
  public Number getCategoryId()
  {
    return (Number)getAttributeInternal("CategoryId");
  }
  
  public void setCategoryId(Number value)
  {
    setAttributeInternal("CategoryId", value);
  }
  
  public String getName()
  {
    return (String)getAttributeInternal("Name");
  }
  
  public void setName(String value)
  {
    setAttributeInternal("Name", value);
  }
  
  public String getAttribute15()
  {
    return (String)getAttributeInternal("Attribute15");
  }
  
  public void setAttribute15(String value)
  {
    setAttributeInternal("Attribute15", value);
  }

  public void sampleFndDocumentCategoriesVORowImplExportable()
  {
    
  }
  
  public void sampleFndDocumentCategoriesVORowImplExportable2(String param1)
  {
    
  }
  
  public Number getApplicationId()
  {
    // Unlike the other getters here, this one reads by position 4, so it depends on APPLICATIONID
    // rather than on a name.
    return (Number) getAttributeInternal(APPLICATIONID);
  }
  
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }
  
  /*
   * getAttrInvokeAccessor - reads an attribute by index through its typed getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps a position to its getter; for example, index 2 returns getUserName. Any other index
    // goes to the superclass.
    switch (index)
      {
      case CATEGORYID: 
        return getCategoryId();
      case NAME: 
        return getName();
      case USERNAME: 
        return getUserName();
      case ATTRIBUTE15: 
        return getAttribute15();
      case APPLICATIONID: 
        return getApplicationId();
      default: 
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }
  
  /*
   * setAttrInvokeAccessor - writes an attribute by index through its typed setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // The casts require a Number for positions 0 and 4 and a String for positions 1 to 3. A wrong
    // type throws ClassCastException, while null passes through.
    switch (index)
      {
      case CATEGORYID: 
        setCategoryId((Number)value);
        return;
      case NAME: 
        setName((String)value);
        return;
      case USERNAME: 
        setUserName((String)value);
        return;
      case ATTRIBUTE15: 
        setAttribute15((String)value);
        return;
      case APPLICATIONID: 
        setApplicationId((Number)value);
        return;
      default: 
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

}
