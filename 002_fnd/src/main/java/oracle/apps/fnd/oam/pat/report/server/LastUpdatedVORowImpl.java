/*
 * Holds the single String attribute Currentdate at position 0 of the last-updated row. Besides the
 * typed getter and setter, it overrides the framework's index-based accessor hooks so that reads
 * and writes by index for position 0 go through getCurrentdate and setCurrentdate. Every other
 * index is handed to the superclass unchanged.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File:
// ---    LastUpdatedVORowImpl.java
// ---
// ---    Description:
// ---      LastUpdatedVO
// ---------------------------------------------------------------------
 public class LastUpdatedVORowImpl extends OAViewRowImpl
{

    public static final String RCS_ID=
        "$Header: LastUpdatedVORowImpl.java 120.1 2005/10/24 05:28 asmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");
    
    /**
     * Index of the Currentdate attribute.
     */
    protected static final int CURRENTDATE = 0;
    
    /**
     * Default constructor.
     */
    public LastUpdatedVORowImpl()
    {
    }

    /**
     * Gets attribute value for Currentdate using the alias name Currentdate
     * @return the Currentdate
     */
    public String getCurrentdate()
    {
        // The cast means the query must deliver this column as text; a date-typed value would
        // throw ClassCastException.
        return (String)getAttributeInternal(CURRENTDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for Currentdate using the alias name Currentdate
     * @param value value to set the Currentdate
     */
    public void setCurrentdate(String value)
    {
        setAttributeInternal(CURRENTDATE, value);
    }

    /**
     * getAttrInvokeAccessor: calls the getter for the given attribute.
     * @param index the attribute index
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
            // Only position 0 is dispatched here. An added attribute needs a case both here and in
            // setAttrInvokeAccessor to reach its typed accessor.
            case CURRENTDATE:
                return getCurrentdate();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: calls the setter for the given attribute.
     * @param index the attribute index
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
            case CURRENTDATE:
                // The Object value is cast to String, so a non-String value throws
                // ClassCastException before anything is stored.
                setCurrentdate((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }
}
