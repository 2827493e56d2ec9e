package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Entity based Row VO.
 */
public class ProfileCategoryVORowImpl extends OAViewRowImpl 
{
    /**
     * These indices must follow the attribute order of the view definition. All three attributes
     * are Strings.
     */
    protected static final int NAME = 0;
    protected static final int DESCRIPTION = 1;
    protected static final int APPLICATIONNAME = 2;
    

  public static final String RCS_ID="$Header: ProfileCategoryVORowImpl.java 120.0 2005/05/07 08:33:28 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

    /**
	 * This is the default constructor (do not remove).
     */
    public ProfileCategoryVORowImpl() 
    {
    }



    /**	   
	 *
	 * Gets the attribute value for the calculated attribute Name.
	 * @return the Name
     */

    public String getName()
    {
    // The cast fails with ClassCastException if the stored value is not a String.
    return (String) getAttributeInternal(NAME);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute Name.
	 * @param value value to set the  Name
     */
    public void setName(String value)
    {
    // Writes the attribute directly, without going back through setAttrInvokeAccessor.
    setAttributeInternal(NAME, value);
    }



    /**	   
	 *
	 * Gets the attribute value for the calculated attribute Description.
	 * @return the Description
     */

    public String getDescription()
    {
    return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute Description.
	 * @param value value to set the  Description
     */
    public void setDescription(String value)
    {
    setAttributeInternal(DESCRIPTION, value);
    }



    /**	   
	 *
	 * Gets the attribute value for the calculated attribute ApplicationName.
	 * @return the ApplicationName
     */

    public String getApplicationName()
    {
    return (String) getAttributeInternal(APPLICATIONNAME);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationName.
	 * @param value value to set the  ApplicationName
     */
    public void setApplicationName(String value)
    {
    setAttributeInternal(APPLICATIONNAME, value);
    }



    /**   
	 * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Maps indices 0 to 2 to their getters. Any other index is left to the superclass.
        switch (index) {

          case NAME:
           return getName();

          case DESCRIPTION:
           return getDescription();

          case APPLICATIONNAME:
           return getApplicationName();

            default: 
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
	 * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Each value is cast to String before the write. A non-String value throws
        // ClassCastException.
        switch (index) {

          case NAME:
           setName((String)value);
           return;
  
           case DESCRIPTION:
           setDescription((String)value);
           return;
  
           case APPLICATIONNAME:
           setApplicationName((String)value);
           return;

            default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


}
