/*
 * Keeps two Boolean flags per row that say whether the EBS and SES search interfaces are shown;
 * the typed getters and setters read and write them through the framework's attribute storage, and
 * both accessor switches send index-based access to those same methods.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class AppsSearchResultRenderVORowImpl extends OAViewRowImpl 
{
    /**
     * The getters, setters and both switches all use these indexes, so changing one shifts which
     * flag every path reads or writes.
     */
    public static final int EBSUIRENDERED = 0;
    public static final int SESUIRENDERED = 1;
    public static final String RCS_ID = "$Header: AppsSearchResultRenderVORowImpl.java 120.1 2011/03/02 10:23:45 dev1 noship $";

    public AppsSearchResultRenderVORowImpl()  
    {
    }

    /**
     * 
     * @return whether the EBS search UI is rendered
     */
    public Boolean getEBSUIRendered()  
    {
        return (Boolean)getAttributeInternal(EBSUIRENDERED);
    }

    /**
     * 
     * @param value
     */
    public void setEBSUIRendered(Boolean value)  
    {
        setAttributeInternal(EBSUIRENDERED, value);
    }
    
    /**
     * 
     * @return whether the SES search UI is rendered
     */
    public Boolean getSESUIRendered()  
    {
        return (Boolean)getAttributeInternal(SESUIRENDERED);
    }

    /**
     * 
     * @param value
     */
    public void setSESUIRendered(Boolean value)  
    {
        setAttributeInternal(SESUIRENDERED, value);
    }


	@Override
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
		throws Exception 
	{
		switch(index)
		{
			case EBSUIRENDERED:
				return getEBSUIRendered() ;
			
			case SESUIRENDERED:
				return getSESUIRendered() ;
	
            // Any index other than these two is passed to the superclass unchanged.
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	@Override
	protected void setAttrInvokeAccessor(int index, Object value,
			AttributeDefImpl attrDef) throws Exception {
		switch(index)
        {
	        case EBSUIRENDERED:
	        	// The cast throws ClassCastException if a value that is not a Boolean is set at
	        	// this index; null passes through.
	        	setEBSUIRendered((Boolean)value);
	            return;
	        
	        case SESUIRENDERED:
	        	setSESUIRendered((Boolean)value);
	            return;
        	
	        default:
	            super.setAttrInvokeAccessor(index, value, attrDef);
		}
	}
}
