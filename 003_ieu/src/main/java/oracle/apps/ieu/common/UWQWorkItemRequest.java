package oracle.apps.ieu.common;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * <p>Title: UWQWorkItemRequest.java</p>
 * <p>Description: This encapsulates the data passed from an agent's client tool
 * to the WBUWQ Server. This includes the UUID of the requested media type as well
 * as an array of meta data that clients can use to attempt to classify the work item.</p>
 */

public class UWQWorkItemRequest implements Serializable {
	public static final String RCS_ID = "$Header: UWQWorkItemRequest.java 120.0 2005/06/02 15:44:32 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.ieu.common");
	/**
	 * This is fixed so that client and server serialised forms stay compatible.
	 */
	static final long serialVersionUID = -1353066999863288227L;
	
	protected String[] 	m_CData = null;
	protected UUID 	m_CMediaItemType = null;
    /**
     * The ID of the work item this request refers to.
     */
    protected String m_workItemID = null;
    
	/**
	 * Gets the Meta Data related to the work item request.
	 * @return Returns an array of Strings which represent
	 * the meta data related to the Media Item
	 * requested.
	 */
	public String[] getData() {
		// This returns the stored array itself, so changes the caller makes to it change this
		// request.
		return m_CData;
	}
	
	/**
	 * Sets the Meta Data related to the Media Item that is being Work.
	 * @param data The data to set
	 */
	public void setData(String[] data) {
		m_CData = data;
	}
	
	/**
	 * Gets the underlying Media Item Type.
	 * @return Returns a UUID representing the Media Item Type related 
	 * to this work item request
	 */
	public UUID getMediaItemType() {
		return m_CMediaItemType;
	}

	/**
	 * Sets the MediaItemType for this work item request.
	 * @param type The type to set
	 */
	public void setMediaItemType(UUID type) {
		m_CMediaItemType = type;
	}
	
	public String toString(){
		
		StringBuffer result = new StringBuffer();
		result.append("\n\tMedia Type = ");
		result.append(MediaTypeUUID.uuidToString(m_CMediaItemType));
		result.append("\n\t Meta Data:");
		
		if (m_CData != null){
			for (int i=0;i < m_CData.length; i++){
				result.append("\n\t\t");
				result.append(m_CData[i]);
			}
		}
		result.append("\n");
		
		return result.toString();
	}
	
	/**
	 * The classification is the first meta data entry. Both a null array and an empty array give
	 * null, because the exception is caught.
	 */
	public String getClassification(){
		String result = null;
		
		try{
			result = m_CData[0];
		}
		catch (Exception e){}
		
		return result;
	}

    /**
     * This is true only when both the meta data and the media type are null. An empty array counts
     * as data, and the work item ID is not considered.
     */
    public boolean isEmpty(){
        boolean result = false;
        if ((m_CData == null) 
                && (m_CMediaItemType == null)){
            result = true;
        }
        
        return result;
    }

    public String getWorkItemID() {
        return m_workItemID;
    }

    public void setWorkItemID(String itemID) {
        this.m_workItemID = itemID;
    }

}
