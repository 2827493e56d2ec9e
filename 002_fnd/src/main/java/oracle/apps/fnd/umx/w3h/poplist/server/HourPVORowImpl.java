package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the PVO for displaying Hour field list of PoplistBean 
 */
public class HourPVORowImpl extends OAViewRowImpl {


    public static final String RCS_ID =
            "$Header: HourPVORowImpl.java 120.0 2008/01/13 10:26:52 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

	/**
	 * This is the default constructor (do not remove)
	 */
	public HourPVORowImpl() {
	}


	/**
	 * Attribute indexes used by getAttributeInternal and both accessor switches. They must follow
	 * the attribute order of the view object definition, or each getter reads the other column.
	 */
	public static final int HOURNAME = 0;
	public static final int HOURVALUE = 1;



	/**Gets the attribute value for HourName using the alias name HourName
	 */
	public String getHourName() {
		return (String)getAttributeInternal(HOURNAME);
	}

	/**Sets <code>value</code> as attribute value for HourName using the alias name HourName
	 */
	public void setHourName(String value) {
		setAttributeInternal(HOURNAME, value);
	}

	/**Gets the attribute value for HourValue using the alias name HourValue
	 */
	public oracle.jbo.domain.Number getHourValue() {
		return (oracle.jbo.domain.Number)getAttributeInternal(HOURVALUE);
	}

	/**Sets <code>value</code> as attribute value for HourValue using the alias name HourValue
	 */
	public void setHourValue(oracle.jbo.domain.Number value) {
		setAttributeInternal(HOURVALUE, value);
	}

	/**getAttrInvokeAccessor: generated method. Do not modify.
	 */
	@Override
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
		throws Exception {
		// Each known index goes to its typed getter. Any other index goes to the framework
		// default.
		switch (index) {
		case HOURNAME:
			return getHourName();
		case HOURVALUE:
			return getHourValue();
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
		case HOURNAME:
			// The value is cast to the attribute's type, so a value of the wrong type fails here
			// with a ClassCastException.
			setHourName((String)value);
			return;
		case HOURVALUE:
			setHourValue((oracle.jbo.domain.Number)value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}
}
