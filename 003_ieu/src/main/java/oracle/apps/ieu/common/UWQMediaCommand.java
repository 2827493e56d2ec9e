package oracle.apps.ieu.common;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * <p>Title: UWQMediaCommand.java</p>
 * <p>Description: This object is used by clients to control how a multiplexer processes 
 * a specific work item. This command can be broadcasted to all multiplexer or can be
 * sent to an individual multiplexer using the multiplexer's uuid.</p>
 */

public class UWQMediaCommand implements Serializable {
	public static final String RCS_ID = "$Header: UWQMediaCommand.java 120.0 2005/06/02 15:59:42 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.ieu.common");

	/**
	 * This value is fixed so that both ends of a serialised exchange accept the same class. Change
	 * it only when the serialised fields become incompatible.
	 */
	static final long serialVersionUID = -7009696658203712241L;
	
	/**
	 * A null provider ID means the command is broadcast to all multiplexers. See
	 * getMediaProviderID.
	 */
	UUID m_CMediaProviderID;
	MediaCommand m_CCommand = null;
	
	/**
	 * Parameters. The purpose of this table is to allow the media command to 
	 * carry additional parameters into the multiplexer. This can allow the Server
	 * to forward specific parameters to the multiplexer. It is up to the multiplexer
	 * implementation to appropriately handle this Hashtable data.
	 * All parameters must not be null, they cannot be null.
	 */
	Hashtable m_commandParams = null;
		
	/**
	 * This leaves the provider ID null, which makes the command a broadcast.
	 */
	public UWQMediaCommand(MediaCommand cmd){
		m_CCommand = cmd;		
	}
	
	public UWQMediaCommand(UUID mediaProviderID, MediaCommand command){
		m_CMediaProviderID = mediaProviderID;
		
		m_CCommand = command;
	}
	
	/**
	 * Gets the media provider ID, the provider ID identifies the
	 * target multiplexer that the command should be forwarded to.
	 * @return Returns the provider ID.
	 */
	public UUID getMediaProviderID() {
		// if this value is null, the command is broadcast to all multiplexers
		return m_CMediaProviderID;
	}

	/**
	 * Gets the actual Media Command object.
	 * @return Returns the command.
	 */
	public MediaCommand getCmd() {
		return m_CCommand;
	}
	/**
	 * Sets the Media Command object that will be sent to a multiplexer.
	 * @param command The command to set.
	 */
	public void setCmd(MediaCommand command) {
		m_CCommand = command;
	}
	
	/**
	 * Returns a description of this class.
	 * @return a description of this class.
	 */
	public String toString(){
		StringBuffer result = new StringBuffer();
		
		result.append("Provider UID = ");
		
		if (m_CMediaProviderID != null)
			result.append(m_CMediaProviderID);
		else
			result.append("null");
		
		result.append("\n\t");
		
		result.append("Command = ");
		// The command must be non-null here. With a null command, from either constructor or
		// setCmd(null), this line throws NullPointerException.
		result.append(m_CCommand.toString());
		result.append("\n");
		
		return result.toString();
	}
	
	/**
	 * Gets any parameters associated with these commands. 
	 * @return Returns and Hashtable object containing any parameters related to this command.
	 * All parameters must not be null, they cannot be null.
	 */
	public Hashtable getHashparams() {
			// The table is created lazily, so this method never returns null and callers can put
			// entries into the returned table directly. Hashtable throws NullPointerException on a
			// null key or value.
			if (m_commandParams  == null)
				m_commandParams  = new Hashtable();
			
		return m_commandParams;
	}
	
	/**
	 *Sets a hashtable containging command parameters used to define the command.
	 * All parameters must not be null, they cannot be null.
	 * @param hashparams The hashparams to set.
	 */
	public void setHashparams(Hashtable hashparams) {
		// The caller's table is stored by reference, so later changes made by the caller travel
		// with the command. After a null is set, the next get creates an empty table.
		this.m_commandParams = hashparams;
	}
}
