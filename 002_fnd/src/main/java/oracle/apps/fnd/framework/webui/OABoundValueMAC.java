package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.RenderingContext;

/**
 * <p><strong>OABoundValueMAC</strong> is an OABoundValue that appends a MAC
 * to a form input value.
 *
 **/
public class OABoundValueMAC implements OABoundValue {

	public static final String RCS_ID = "$Header: OABoundValueMAC.java 120.6 2006/06/18 11:53:26 relmgr noship $";


	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

	private Object mInputValue;
	private Object mFormName;
	private Object mInputName;
 
	 // create an OABoundValueMAC instance given the input value, input name and form name
	public OABoundValueMAC(Object pFormName, Object pInputName, Object pInputValue) 
	{
		mFormName = pFormName;
		mInputName = pInputName;
		mInputValue = pInputValue;
	}

	/**
     *  Returns the input value with its MAC appended and registers the
     *  input name in the current page MAC list.
     */
	 
	public Object getValue(RenderingContext pContext) 
	{
		// The cast expects the implementation class, which owns the current page MAC list.
		OAPageContextImpl pageContext = (OAPageContextImpl)OARenderingContext.getOAPageContext(pContext);
		// Without a context, a page context or an input name, nothing is registered and the value
		// is returned without a MAC.
		if (pContext == null || pageContext == null || mInputName == null)
			
		{
		   //do nothing field is either empty or dont need to get in the MAC List
			return mInputValue;
		}

		FormEncoder formEncoder = pContext.getFormEncoder();

		// Without an OAFormEncoder or a value, the name is still registered, but as an element
		// that carries no MAC.
		if ((formEncoder == null) || (!(formEncoder instanceof OAFormEncoder)) || (mInputValue == null))
		{
			//just add the input name as a non-MAC element
		   	pageContext.getCurrentPageMACList().addNonMACElement((String)mInputName);
			return mInputValue;
		}
		boolean isInTable = ((OAFormEncoder)formEncoder).isInTable();
        if (isInTable)
		{
			//add the Table element name
			pageContext.getCurrentPageMACList().addTableElement((String)mInputName);
		}
		else
		{
			//not in table so add just the Element name
			pageContext.getCurrentPageMACList().addElement((String)mInputName);
		}
		// The MAC is taken over the name, "=" and the value, so the same value under another
		// name gets a different MAC. The result is the value with its MAC appended directly.
		return mInputValue.toString()+OAFormValueEncoder.getMAC((String)mInputName+ "=" + mInputValue.toString(),pageContext);
		
	}
}
