package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the PVO for displaying submenu type field list of RptSearch Criteria
 */
public class RptSrchParamPVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID =
            "$Header: RptSrchParamPVORowImpl.java 120.0 2008/01/13 10:29:18 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");
	/**
	 * This is the default constructor (do not remove)
	 */
	public RptSrchParamPVORowImpl() {
	}


	/**
	 * Indexes follow the view object attribute order: WebHtmlCall, Prompt, FunctionName,
	 * SubMenuId. Renumbering one without changing the definition makes its getter and setter read
	 * a different column.
	 */
	public static final int WEBHTMLCALL = 0;
	public static final int PROMPT = 1;
	public static final int FUNCTIONNAME = 2;
    public static final int SUBMENUID = 3;



    /**Gets the attribute value for SubMenuId
     */
    public oracle.jbo.domain.Number getSubMenuId() {
        // Returns a Number domain object, not a primitive, so the result may be null when the
        // attribute holds no value.
        return (oracle.jbo.domain.Number)getAttributeInternal(SUBMENUID);
    }

    /**Sets <code>value</code> as the attribute value for SubMenuId
     */
    public void setSubMenuId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SUBMENUID, value);
    }

    /**Gets the attribute value for Prompt
     */
    public String getPrompt() {
        return (String)getAttributeInternal(PROMPT);
    }

    /**Sets <code>value</code> as the attribute value for Prompt
     */
    public void setPrompt(String value) {
        setAttributeInternal(PROMPT, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception {
        // All four indexes go to their typed getters. Any other index goes to the framework
        // default.
        switch (index) {
        case WEBHTMLCALL:
            return getWebHtmlCall();
        case PROMPT:
            return getPrompt();
        case FUNCTIONNAME:
            return getFunctionName();
        case SUBMENUID:
            return getSubMenuId();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
        throws Exception {
        // Only WEBHTMLCALL and FUNCTIONNAME are dispatched to typed setters here. PROMPT,
        // SUBMENUID and any other index go to the framework default.
        switch (index) {
        case WEBHTMLCALL:
            // The value is cast to String, so any other type fails here with a ClassCastException.
            setWebHtmlCall((String)value);
            return;
        case FUNCTIONNAME:
            setFunctionName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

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

    /**Gets the attribute value for FunctionName using the alias name FunctionName
     */
    public String getFunctionName() {
        return (String)getAttributeInternal(FUNCTIONNAME);
    }

    /**Sets <code>value</code> as attribute value for FunctionName using the alias name FunctionName
     */
    public void setFunctionName(String value) {
        setAttributeInternal(FUNCTIONNAME, value);
    }
}
