package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the PVO for displaying Report type field list of Report Search Criteria 
 */
public class RptTypesPVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID =
            "$Header: RptTypesPVORowImpl.java 120.0 2008/01/13 10:30:07 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

	/**
	 * This is the default constructor (do not remove)
	 */
	public RptTypesPVORowImpl() {
	}

	/**
	 * Indexes follow the view object attribute order: SubMenuId, Prompt, WebHtmlCall. This differs
	 * from the order in RptSrchParamPVORowImpl, so index constants are not interchangeable between
	 * the two row classes.
	 */
	public static final int SUBMENUID = 0;
	public static final int PROMPT = 1;
	public static final int WEBHTMLCALL = 2;




	/**Gets the attribute value for WebHtmlCall using the alias name WebHtmlCall
	 */
	public String getWebHtmlCall() {
		return (String)getAttributeInternal(WEBHTMLCALL);
	}

	/**Sets <code>value</code> as attribute value for WebHtmlCall using the alias name WebHtmlCall
	 */
	public void setWebHtmlCall(String value) {
		setAttributeInternal(WEBHTMLCALL, value);
	}

	/**Gets the attribute value for Prompt using the alias name Prompt
	 */
	public String getPrompt() {
		return (String)getAttributeInternal(PROMPT);
	}

	/**Sets <code>value</code> as attribute value for Prompt using the alias name Prompt
	 */
	public void setPrompt(String value) {
		setAttributeInternal(PROMPT, value);
	}

	/**getAttrInvokeAccessor: generated method. Do not modify.
	 */
	@Override
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
		throws Exception {
		// Each of the three indexes goes to its typed getter. Any other index goes to the
		// framework default.
		switch (index) {
		case SUBMENUID:
			return getSubMenuId();
		case PROMPT:
			return getPrompt();
		case WEBHTMLCALL:
			return getWebHtmlCall();
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**setAttrInvokeAccessor: generated method. Do not modify.
	 */
	@Override
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
		throws Exception {
		// Only SUBMENUID is dispatched to a typed setter here. PROMPT, WEBHTMLCALL and any other
		// index go to the framework default.
		switch (index) {
		case SUBMENUID:
			// The value is cast to a Number domain, so any other type fails here with a
			// ClassCastException.
			setSubMenuId((oracle.jbo.domain.Number)value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

	/**Gets the attribute value for SubMenuId using the alias name SubMenuId
	 */
	public oracle.jbo.domain.Number getSubMenuId() {
		return (oracle.jbo.domain.Number)getAttributeInternal(SUBMENUID);
	}

	/**Sets <code>value</code> as attribute value for SubMenuId using the alias name SubMenuId
	 */
	public void setSubMenuId(oracle.jbo.domain.Number value) {
		setAttributeInternal(SUBMENUID, value);
	}
}
