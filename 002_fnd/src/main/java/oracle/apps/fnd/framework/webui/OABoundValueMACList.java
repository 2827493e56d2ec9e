package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * <p><strong>OABoundValueMACList</strong> is a BoundValue that produces the
 * script filling the page MAC list.
 *
 **/
class OABoundValueMACList implements BoundValue {

	public static final String RCS_ID = "$Header: OABoundValueMACList.java 120.1 2005/06/02 16:07:54 relmgr noship $";


	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
      * Create an OABoundValueMACList instance.
      */
	public OABoundValueMACList() 
	{
	}

	/** 
     *  Returns the fillMACList script that sets the FORM_MAC_LIST field
     *  to the current page MAC list.
     */
	 
	public Object getValue(RenderingContext pContext) 
	{
		// A page context must be present. The list is read at render time, so it holds whatever
		// has been registered by then.
		OAPageContextImpl pageContext = (OAPageContextImpl)getOAPageContext(pContext);
		String macList = (pageContext.getCurrentPageMACList()).getString(pContext);
		//to be put in the fillMACList function
		StringBuffer tmpValue = new StringBuffer();
		// The generated function fills FORM_MAC_LIST in the first form only, and does nothing when
		// that form or field is absent.
		tmpValue.append("function fillMACList(){ if(document.forms[0] != null && document.forms[0].FORM_MAC_LIST != null) { document.forms[0].FORM_MAC_LIST.value= '");
		
		// The list text from getString is placed between single quotes exactly as it is returned.
		tmpValue.append(macList);
		tmpValue.append("'; }");
		tmpValue.append(" }");
		return  tmpValue.toString();
	}
	
	
	  /**
	   * Returns the OAPageContext that is wrapped in the specified
	   * RenderingContext.
	   */
	  protected final static OAPageContext getOAPageContext(
	    RenderingContext context)
	  {
	    return OARenderingContext.getOAPageContext(context);
	  }

}
