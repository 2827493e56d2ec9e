/*
 * View row backed by two entity objects that exposes one attribute, the category name, at index 0.
 * The generic accessor overrides send index 0 to the typed getter and setter and every other index
 * to the superclass. A new attribute therefore needs its own index constant and cases in both
 * switch statements.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileCatOptionsEOImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileCategoryEOImpl;
import oracle.jbo.server.AttributeDefImpl;

public class FndProfileCategoryVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FndProfileCategoryVORowImpl.java 120.2 2005/11/03 14:46 lreed noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * Index shared by the typed accessors and both switch statements; it selects the attribute by
   * position in getAttributeInternal and setAttributeInternal.
   */
  protected static final int CATEGORYNAME = 0;

  public FndProfileCategoryEOImpl getFndProfileCategoryEO()
  {
    // Entity usage 0 is the category entity; usage 1 is returned by getFndProfileCatOptionsEO.
    return (FndProfileCategoryEOImpl)getEntity(0);
  }


  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   * This is the java bean setter method for the Entity-based VO attribute:CategoryName
   */
   public void setCategoryName(String value)
   {
      setAttributeInternal(CATEGORYNAME, value);
   }

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Lets the framework read the attribute by index through the typed getter.
    switch( index )
    {
      case CATEGORYNAME:
        return getCategoryName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
                                       throws Exception
  {
    switch( index )
    {
      case CATEGORYNAME:
        // A value that is not a String fails here with ClassCastException.
        setCategoryName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public FndProfileCatOptionsEOImpl getFndProfileCatOptionsEO()
  {
    return (FndProfileCatOptionsEOImpl)getEntity(1);
  }

}
