package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*-----------------------------------------------------------------------------
*
* File: LafOptionsVORowImpl
*
*----------------------------------------------------------------------------*/
public class LafOptionsVORowImpl extends OAViewRowImpl {
	public static final String RCS_ID = "$Header: LafOptionsVORowImpl.java 120.4 2005/09/07 09:21:19 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");
	
	/**
	 * Indexes must match the attribute order in the view definition: DisplayValue at 0, Value at
	 * 1.
	 */
	protected static final int DISPLAYVALUE = 0;
	protected static final int VALUE = 1;
	
	/**
	 * Gets the attribute value for DisplayValue, using the alias name DisplayValue
	 */
	public String getDisplayValue()
	{
		return (String) getAttributeInternal(DISPLAYVALUE);
	}
	
	/**
	 * Sets <code>value</code> as attribute value for DisplayValue, using the alias name DisplayValue
	 */
	public void setDisplayValue(String value)
	{
		setAttributeInternal(DISPLAYVALUE, value);
	}
	
	/**
	 * Reads an attribute through its accessor, by index.
	 */
	protected Object getAttrInvokeAccessor(final int index, final AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
			case DISPLAYVALUE:
				return getDisplayValue();
			case VALUE:
				return getValue();
			default:
				return super.getAttrInvokeAccessor(index, attrDef);
		}
	}
	
	/**
	 * Writes an attribute through its accessor, by index.
	 */
	protected void setAttrInvokeAccessor(final int index, final Object value, final AttributeDefImpl attrDef) throws Exception
	{
		// Both attributes are strings, so any other type throws ClassCastException. Unknown
		// indexes go to OAViewRowImpl.
		switch (index)
		{
			case DISPLAYVALUE:
				setDisplayValue((String) value);
				return;
			case VALUE:
				setValue((String) value);
				return;
			default:
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}
	
	/**
	 * Gets the attribute value for Value, using the alias name Value
	 */
	public String getValue()
	{
		return (String) getAttributeInternal(VALUE);
	}
	
	/**
	 * Sets <code>value</code> as attribute value for Value, using the alias name Value
	 */
	public void setValue(String value)
	{
		// When filled by LafOptionsVOImpl.initQuery, Value holds the option code "delete",
		// "update" or "create", while the user-visible text stays in DisplayValue.
		setAttributeInternal(VALUE, value);
	}
}
