package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the PVO for displaying Minutes field list of PoplistBean 
 */
public class MinutesPVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID =
            "$Header: MinutesPVORowImpl.java 120.0 2008/01/13 10:27:41 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

	/**
	 * This is the default constructor (do not remove)
	 */
	public MinutesPVORowImpl() {
	}


	/**
	 * Attribute indexes used by getAttributeInternal and both accessor switches. They must follow
	 * the attribute order of the view object definition, or each getter reads the other column.
	 */
	public static final int MINUTENAME = 0;
	public static final int MINUTEVALUE = 1;



	/**Gets the attribute value for MinuteName using the alias name MinuteName
	 */
	public String getMinuteName() {
		return (String)getAttributeInternal(MINUTENAME);
	}

	/**Sets <code>value</code> as attribute value for MinuteName using the alias name MinuteName
	 */
	public void setMinuteName(String value) {
		setAttributeInternal(MINUTENAME, value);
	}

	/**Gets the attribute value for MinuteValue using the alias name MinuteValue
	 */
	public oracle.jbo.domain.Number getMinuteValue() {
		return (oracle.jbo.domain.Number)getAttributeInternal(MINUTEVALUE);
	}

	/**Sets <code>value</code> as attribute value for MinuteValue using the alias name MinuteValue
	 */
	public void setMinuteValue(oracle.jbo.domain.Number value) {
		setAttributeInternal(MINUTEVALUE, value);
	}

	/**getAttrInvokeAccessor: generated method. Do not modify.
	 */
	@Override
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
		throws Exception {
		// Each known index goes to its typed getter. Any other index goes to the framework
		// default.
		switch (index) {
		case MINUTENAME:
			return getMinuteName();
		case MINUTEVALUE:
			return getMinuteValue();
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**setAttrInvokeAccessor: generated method. Do not modify.
	 */
	@Override
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
		throws Exception {
		switch (index) {
		case MINUTENAME:
			// The value is cast to the attribute's type, so a value of the wrong type fails here
			// with a ClassCastException.
			setMinuteName((String)value);
			return;
		case MINUTEVALUE:
			setMinuteValue((oracle.jbo.domain.Number)value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}
}
