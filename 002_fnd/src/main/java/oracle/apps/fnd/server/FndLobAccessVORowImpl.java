package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * This view row exposes AccessId, FileId and Timestamp. It backs them with the FndLobAccess entity
 * usage at index 0.
 */
public class FndLobAccessVORowImpl extends OAViewRowImpl {
    
    public static final String RCS_ID="$Header: FndLobAccessVORowImpl.java 120.4 2005/10/10 06:38 asmith noship $";
    
    /**
     * These indexes must match the attribute order of the view definition. Index 0 is named
     * ACCESS_ID here but AccessId in the entity.
     */
    protected static final int ACCESS_ID = 0;
    protected static final int FILEID = 1;
    protected static final int TIMESTAMP = 2;
    
    public FndLobAccessVORowImpl() {
    }
    
    /**Gets EO instance of FndLobAccess entity object.
     */
    public FndLobAccessImpl getFndLobAccess() {
        // The cast throws ClassCastException if entity usage 0 is not backed by FndLobAccessImpl.
        return (FndLobAccessImpl)getEntity(0);
    }
    
    /**Gets the attribute value for ACCESS_ID
     * @return the ACCESS_ID
     */
    public oracle.jbo.domain.Number getACCESS_ID() {
        // This reads by index 0, so the attribute name in the view definition can differ from
        // ACCESS_ID without breaking this getter.
        return (oracle.jbo.domain.Number)getAttributeInternal(ACCESS_ID);
    }
    
    /**Sets <code>value</code> as the attribute value for ACCESS_ID
     * @param value value to sets the ACCESS_ID
     */
    public void setACCESS_ID(oracle.jbo.domain.Number value) {
        setAttributeInternal(ACCESS_ID, value);
    }
   
     /**Gets the attribute value for Timestamp using the alias name Timestamp
     * @return the Timestamp
     */
    public Date getTimestamp() {
        return (Date)getAttributeInternal(TIMESTAMP);
    }
    
    /**Sets <code>value</code> as the attribute value for Timestamp using the alias name Timestamp
     * @param value value to sets the Timestamp
     */
    public void setTimestamp(Date value) {
        setAttributeInternal(TIMESTAMP, value);
    }
    
    /**getAttrInvoke: to Dynamically invoke method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
        AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 2 map to the typed accessors, and the default branch hands every other
        // index to the superclass.
        switch (index) {
        case ACCESS_ID:
            return getACCESS_ID();
        case FILEID:
            return getFileId();
        case TIMESTAMP:
            return getTimestamp();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }
    
    /**setAttrInvoke: to Dynamically invoke method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
        AttributeDefImpl attrDef)
        throws Exception {
        // Each cast throws ClassCastException for a value of the wrong class. The superclass
        // handles indexes other than 0 to 2.
        switch (index) {
        case ACCESS_ID:
            setACCESS_ID((oracle.jbo.domain.Number)value);
            return;
        case FILEID:
            setFileId((oracle.jbo.domain.Number)value);
            return;
        case TIMESTAMP:
            setTimestamp((Date)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    
    /**Gets the attribute value for FileId using the alias name FileId
     *
     * @return the FileId
     */
    public oracle.jbo.domain.Number getFileId()
    {
      // FileId is index 1. The switches above call this getter and its setter, even though they
      // are declared after them.
      return (oracle.jbo.domain.Number)getAttributeInternal(FILEID);
    }
    
    
    /**Sets <code>value</code> as the attribute value for FileId using the alias name FileId
     *
     * @param value value to sets the FileId
     *
     */
    public void setFileId(oracle.jbo.domain.Number value)
    {
      setAttributeInternal(FILEID, value);
    }
}
