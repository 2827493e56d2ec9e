package oracle.apps.ieu.common;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * <p>Title: UWQMediaEvent</p>
 * <p>Description: Event object that represents a media item event.</p>
 */

public class UWQMediaEvent
	extends UWQEvent implements Serializable {
	public static final String RCS_ID = "$Header: UWQMediaEvent.java 120.0 2005/06/02 15:43:24 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.ieu.common");

	/**
	 * This is fixed for serialisation compatibility. Any field added below changes the serialised
	 * form but not this ID.
	 */
	static final long serialVersionUID = -9201650929489056478L;
/**
	 * Constructor for UWQMediaEvent.
	 * @param message The event message.
	 * @param mediaItemID
	 */
	public UWQMediaEvent(String message, String mediaItemID) {
		// The work item ID and the media type stay null. getMediaType then falls back to the
		// superclass value.
		super(message);	
		m_mediaItemID = mediaItemID;
	}
	
    public UWQMediaEvent(String message, String mediaItemID, String workItemID) {
        super(message);   
        m_mediaItemID = mediaItemID;
        m_workItemID = workItemID;
    }
    
	/**
	 * Constructor for UWQMediaEvent.
	 * @param type
	 */
	public UWQMediaEvent(int type, String mediaItemID, String workItemID) {
		// The media type is left null, so getMediaType returns the superclass value.
		super(type);
		
		m_mediaItemID = mediaItemID;
		m_workItemID = workItemID;
	}


	
	/**
	 * Constructor for UWQMediaEvent.
	 * @param type Must be defined from UWQEventType.
	 * @param mediaTypeID is only relevant for UWQEventType::EVENT_TYPE_MEDIA_ITEM_OFFER.
	 */
	public UWQMediaEvent(int type, String mediaItemID, String workItemID, UUID mediaTypeID){
		super(type);
		m_mediaItemID = mediaItemID;
		m_workItemID = workItemID;
		m_mediaType = mediaTypeID;	
	}
	
	/**
	 * Constructor for UWQMediaEvent.
	 * @param type Must be defined from UWQEventType.
	 * @param mediaTypeID is only relevant for UWQEventType::EVENT_TYPE_MEDIA_ITEM_OFFER.
	 */
	public UWQMediaEvent(int type, String mediaItemID, UUID mediaTypeID){
		// The work item ID stays null.
		super(type);
		m_mediaItemID = mediaItemID;
		m_mediaType = mediaTypeID;
	}
	
	
	/**
	 * Constructor UWQMediaEvent.
	 */
	public UWQMediaEvent() {
		// All fields keep their declared defaults: the IDs and media type are null, and both flags
		// are false.
		super();
	}
	
	/**
	 * Gets the Media Item ID.
	 * @return Returns the String representing a Media Item ID, Note that
	 *         this String can be used in the foundation classes.
	 */
	public String getMediaItemID(){
		return m_mediaItemID;
	}
	
	/**
	 * Sets the Media Item ID.
	 * @param id The ID must be a Media Item ID from the foundation classes.
	 */
	public void setMediaItemID(String id){
		m_mediaItemID = id;
	}
    
    /**
     * Get the work item ID. Work item is for media item.
     * @return Returns the work item ID.
     */
    public String getWorkItemID() {
        return m_workItemID;
    }

    /**
     * Set the work Item ID.
     * @param itemID
     */
    public void setWorkItemID(String itemID) {
        this.m_workItemID = itemID;
    }


	/**
	 * Prints a string representation of this event.
	 * @return Returns a String object containing a
	 *         printable version of this class.
	 */
	public String toString(){
		StringBuffer result = new StringBuffer();
		result.append("\n\t Media Item ID = ");
		result.append(m_mediaItemID);
        result.append("\n\t Work Item ID = ");
        result.append(m_workItemID);  
		result.append(super.toString());	
		return result.toString();
	}
	
	/**
	 * Prints the string representation returned from toString()
	 * as well as the details from the super classes.
	 * @see #toString()
	 */
	public String detail(){
		StringBuffer result = new StringBuffer();
		result.append(toString());
		// toString already ends with super.toString(), so this output is this class's IDs, then
		// super.toString(), then super.detail().
		result.append(super.detail());
		return result.toString();
	}
	

	String m_mediaItemID = null;
    String m_workItemID = null;
	/**
	 * A null value here means "use the superclass media type". See getMediaType.
	 */
	UUID m_mediaType = null;

	/**
	 * Sets the media item's classification.
	 * @param classification
	 */
	public void setClassification(String classification) {
		m_classification = classification;
	}

	/**
	 * Returns the media item's classification, or null if not available.
	 * @see #setClassification(String)
	 */
	public String getClassification() {
		return m_classification;
	}

	/**
	 * Assigns the media type for a media item. If this mediaType is
	 * left null, the media type of the super class is returned.
	 * @param uid
	 */
	public void setMediaType(UUID uid){
		m_mediaType = uid;
	}
	/**
	 * No constructor sets these flags. They change only through setContinuousMode and
	 * setConsultationCall.
	 */
	boolean m_continuousMode = false;
	boolean m_consultCall = false;
 	
    /**
     * A helper parameter for clients to categorize media sessions.
     */
    String m_classification = null;

    
    /** 
     * Gets the current state of the continuous mode attribute for this media event.
     * @return Returns true if this event represents a CM call.
     */
    public boolean getContinuousMode(){
        return m_continuousMode;
    }
    
    /**
     * Sets whether this represents a consultation call.
     * @param consultation
     */
    public void setConsultationCall(boolean consultation){
        m_consultCall = consultation;
    }
    
    /**
     * Gets whether this is set as a consultation call
     * @return Returns the state of being a consulation call.
     */
    public boolean isConsultationCall(){
        return m_consultCall;
    }
    
    /**
     * Sets whether this represents a CM call.
     * @param continuousMode
     */
    public void setContinuousMode(boolean continuousMode){
        m_continuousMode = continuousMode;
    }

	/**
	 * This returns the type set on this event when there is one, and otherwise the type from
	 * UWQEvent. Setting the type back to null restores the fallback.
	 */
	public UUID getMediaType() {
		if (m_mediaType == null)
			return super.getMediaType();
		else
			return m_mediaType;
	}

}
