/*
 * Holds one row with three String attributes: a lookup code, its meaning and a description. Each
 * is read and written through getAttributeInternal and setAttributeInternal by a fixed index. The
 * two invoke-accessor overrides let the framework reach these getters and setters by indices 0 to
 * 2 and hand every other index to OAViewRowImpl.
 */
package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: LafLookupsVORowImpl
// ---------------------------------------------------------------------
public class LafLookupsVORowImpl extends OAViewRowImpl
{
	public static final String RCS_ID = "$Header: LafLookupsVORowImpl.java 120.1 2005/06/05 17:09:43 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");
	
	/**
	 * Each index is shared by its getter, its setter and both switches, so changing a value moves
	 * all of them to another attribute slot.
	 */
	protected static final int LOOKUPCODE = 0;
	protected static final int MEANING = 1;
	protected static final int DESCRIPTION = 2;
	
	public String getLookupCode()
	{
		return (String)getAttributeInternal(LOOKUPCODE);
	}
	
	public void setLookupCode(String value)
	{
		setAttributeInternal(LOOKUPCODE, value);
	}
	
	public String getMeaning()
	{
		return (String)getAttributeInternal(MEANING);
	}
	
	public void setMeaning(String value)
	{
		setAttributeInternal(MEANING, value);
	}
	
	public String getDescription()
	{
		return (String)getAttributeInternal(DESCRIPTION);
	}
	
	public void setDescription(String value)
	{
		setAttributeInternal(DESCRIPTION, value);
	}
	
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
			case LOOKUPCODE:
				return getLookupCode();
			case MEANING:
				return getMeaning();
			case DESCRIPTION:
				return getDescription();
			default:
				return super.getAttrInvokeAccessor(index, attrDef);
		}
	}
	
	/**
	 * Casts each incoming value to String, so a non-String value throws ClassCastException and
	 * null is stored as is.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
			case LOOKUPCODE:
				setLookupCode((String)value);
				return;
			case MEANING:
				setMeaning((String)value);
				return;
			case DESCRIPTION:
				setDescription((String)value);
				return;
			default:
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}
}
