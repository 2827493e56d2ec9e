package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * <p><strong>OABoundValuePopupDisplayScriptText</strong> is a BoundValue instance for
 * an OAPopupBean which represents the popup display script.
 *
 */
public class OABoundValuePopupDisplayScriptText extends OAAbstractBoundValue {
    public static final String RCS_ID = "$Header: OABoundValuePopupDisplayScriptText.java 120.0.12020000.4 2018/05/15 09:54:01 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    OAPopupBean _popup = null;

    /**
     * Constructor
     * @param popup OAPopupBean
     */
    OABoundValuePopupDisplayScriptText(OAPopupBean popup) {
        super(popup);
        _popup = popup;
    }

    /**
     * Returns the popup display script for the supplied RenderingContext
     */
    public Object getValue(RenderingContext context) {

        Object popUpDisplayedOnClickValue = _popup.getAttributeValue(context, POPUP_DISPLAYED_ON_CLICK);
        OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    	// Colons become "_oa_" so the id can serve as a script variable name; for example,
    	// "r:0:pop" becomes "r_oa_0_oa_pop". The ID attribute must be set.
    	String beanName = ((String)_popup.getAttributeValue(context, ID_ATTR)).replace(":","_oa_");

		DataObject rowData = context.getCurrentDataObject();
    	String visualRowIndex = null;
    	if(rowData != null)	
        {
    		// The visual row index is read only when rendering inside a row.
    		visualRowIndex = (String)rowData.selectValue(context,"###VISUALROWINDEX@@@");
    	}
    	
    	int vri = -1;
    	//the visual row index may be non-numeric; treat it as no row then
    	try{
    		vri = (visualRowIndex == null)?-1 : Integer.parseInt(visualRowIndex);
    	} catch (Exception e) 
    	{
    		vri = -1;
    	}

    	String beanNodeName = _popup.getUINodeName();
    	String oaPopupValidateEvent = pageContext.getParameter("oaPopupValidateEvent");
    	String oaPopupValidateSource = pageContext.getParameter("oaPopupValidateSource");
    	String oaPopupValidateBeanId = pageContext.getParameter("oaPopupValidateBeanId");
    	String index = pageContext.getParameter("evtSrcRowIdx");
    	int ind = -1;
    	if(index != null && !"".equals(index)){
    	  // When evtSrcRowIdx is present it must be numeric; a non-numeric value throws
    	  // NumberFormatException here.
    	  ind = Integer.parseInt(index);
    	}

        // Outside any table both indexes are -1 and the row check passes. Inside a table the event
        // row must match the rendered row, so event index 3 shows the popup only in the row with
        // visual index 3.
        boolean isPerformValidate = ((ind == -1 && vri == -1)?true:false);

        //If clicking has popup attr "displayOnClick" and needs to display popup then we have to set the beanName_displayed to true or false
        if(( popUpDisplayedOnClickValue != null ) && ( Boolean.TRUE.equals(popUpDisplayedOnClickValue) ))
        {
          //We have to invoke pupup display only if it is ppr request and the source title in popup is same as this event drill down getting queued
          if((oaPopupValidateEvent != null && "true".equals(oaPopupValidateEvent)) && (oaPopupValidateSource != null && oaPopupValidateSource.equals(beanNodeName)) && pageContext.isPPRRequest() && ( isPerformValidate || (!isPerformValidate && ind != -1 && vri != -1 && ind == vri)))
          {
            // The displayed flag is set before the startup script runs.
            String script =  beanName + "_displayed = true;";
            // The request's bean id is escaped before it enters the script. String.valueOf turns a
            // missing id into "null".
            script += OAWebBeanUtils.getPopupStartUpScript()+"document.getElementById('"+escapeJavaScriptString(String.valueOf(oaPopupValidateBeanId))+"'),'"+beanNodeName+"');";
		    return script;
          }
		  else 
          {
            return (beanName + "_displayed = false;");
          }
        }
		// Popups that are not shown on click always reset the flag to false.
		return (beanName + "_displayed = false;");
    }

    /**
     * Writes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJavaScriptString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '_' || c == '-' || c == '.' || c == ':') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }
}
