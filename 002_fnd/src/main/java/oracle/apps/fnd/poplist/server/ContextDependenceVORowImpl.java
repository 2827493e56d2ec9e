package oracle.apps.fnd.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with two String attributes, LookupCode at index 0 and Meaning at index 1.
 */
public class ContextDependenceVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: ContextDependenceVORowImpl.java 120.0 2005/05/07 08:34:09 builduser noship $";
  /**
   * The version is recorded once, when the class is initialized, because the call sits in a static
   * initializer.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.poplist.server");

  /**
   * 
   * This is the default constructor (do not remove).
   */
  public ContextDependenceVORowImpl()
  {
  }
  
   /**
    * getAttributeInternal reads by position, so these indexes must follow the attribute order in
    * the view definition.
    */
   protected static final int LOOKUPCODE = 0;
   protected static final int MEANING = 1;
  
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
	 * Gets attribute value for the attribute at the passed in <code>index</code>.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
		throws Exception
	{
		// Any other index is passed to the superclass unchanged.
		switch(index)
		{
			case LOOKUPCODE:
			return getLookupCode();

			case MEANING:
			return getMeaning();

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
			case LOOKUPCODE:
			// A value that is not a String throws ClassCastException here.
			setLookupCode((String)value);
            break;

			case MEANING:
			setMeaning((String)value);
            break;

			default:
			super.setAttrInvokeAccessor(index,value,attrDef);
		}
	}
}
