package oracle.apps.fnd.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with two String attributes, Meaning at index 0 and LookupCode at index 1, the same order as
 * FndProfileHierarchyTypeVORowImpl.
 */
public class FndProfileSearchHierarchyTypeVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: FndProfileSearchHierarchyTypeVORowImpl.java 120.1 2005/10/31 01:09 devbravo noship $";
  /**
   * The version is recorded once, when the class is initialized, because the call sits in a static
   * initializer.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                  "oracle.apps.fnd.profile.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndProfileSearchHierarchyTypeVORowImpl()
  {
  }
  
   /**
    * These indexes must follow the attribute order in the view definition; swapping them would
    * return Meaning as the code.
    */
   protected static final int MEANING = 0;
   protected static final int LOOKUPCODE = 1;
  
    /**
     * 
     * Gets the Meaning attribute.
     * @return String
     */
    public String getMeaning()
    {
	    return (String)getAttributeInternal(MEANING);
	}

    /**
     * 
     * Sets the <code>value</code> as the attribute value for Meaning.
     */
    public void setMeaning(String value)
    {
	    setAttributeInternal(MEANING, value);
	}
	
    /**
     * 
     * Gets the LookupCode attribute.
     * @return String
     */
    public String getLookupCode()
    {
	    return (String)getAttributeInternal(LOOKUPCODE);
	}
	
    /**
     * 
     * Sets the <code>value</code> as the attribute value for LookupCode.
     */
    public void setLookupCode(String value)
    {
	    setAttributeInternal(LOOKUPCODE, value);
	}
      
  
	/**
	 * Gets attribute value for the attribute at the passed in <code>index</code>.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
		throws Exception
	{
		// Any other index is passed to the superclass unchanged.
		switch(index)
		{
			case MEANING:
			return getMeaning();

			case LOOKUPCODE:
			return getLookupCode();

			default:
			return super.getAttrInvokeAccessor(index,attrDef);
		}
	}

	/**
	 * Sets the Attribute <code>value</code> for the attribute at the passed in <code>index</code>.
	 */
	protected void setAttrInvokeAccessor(int index, Object value,
										 AttributeDefImpl attrDef)
		throws Exception
	{
		switch(index)
		{
			case MEANING:
			// A value that is not a String throws ClassCastException here.
			setMeaning((String)value);
            break;

			case LOOKUPCODE:
			setLookupCode((String)value);
            break;

			default:
			super.setAttrInvokeAccessor(index,value,attrDef);
		}
	}
}
