package oracle.apps.fnd.oam.csa;

import java.sql.Timestamp;

/**
 * This class is a java bean used to set and get properties such as user_name, collection_time of the clob
 * which is written to the database table fnd_oam_csa_collections.
 *  
 */
public class CSAClobWriterBean	  
{
	public static final String RCS_ID="$Header: CSAClobWriterBean.java 120.0 2005/05/07 10:41:35 appldev noship $";
		
	private String	dataFileName;
	private String  userName;
	/**
	 * Collection time must be set before writing. It is stored in the row and, in the EMPTY_CLOB
	 * path, is used with userName to find the row again.
	 */
	private Timestamp collectionTime;
	private Timestamp creationDate;
	private Timestamp lastUpdateDate;
	/**
	 * The array is kept by reference, so later changes by the caller show up in what is written.
	 */
	private byte[] dataStreamArray;
	/**
	 * CSADataLoadHandler sets createdBy, lastUpdatedBy and lastUpdateLogin to the same user id,
	 * which is -1 when no id was found.
	 */
	private int createdBy;
	private int lastUpdateLogin;
	private int lastUpdatedBy;
			
	public CSAClobWriterBean()
	{				
	}
	
	/**
	 * @param aCollectionTime The collectionTime to set.
	 */
	public void setCollectionTime(Timestamp aCollectionTime)
	{
		collectionTime = aCollectionTime;
	}
	
	/**
	 * @return Returns the collectionTime.
	 */
	public Timestamp getCollectionTime()
	{
		return collectionTime;
	}
	
	/**
	 * @param createdBy The createdBy to set.
	 */
	public void setCreatedBy(int createdBy)
	{
		this.createdBy = createdBy;
	}
	/**
	 * @return Returns the createdBy.
	 */
	public int getCreatedBy()
	{
		return createdBy;
	}
	/**
	 * @param creationDate The creationDate to set.
	 */
	public void setCreationDate(Timestamp creationDate)
	{
		this.creationDate = creationDate;
	}
	/**
	 * @return Returns the creationDate.
	 */
	public Timestamp getCreationDate()
	{
		return creationDate;
	}
	/**
	 * @param aDataFileName The dataFileName to set.
	 */
	public void setDataFileName(String aDataFileName)
	{
		dataFileName = aDataFileName;
	}
	
	/**
	 * @return Returns the dataFileName.
	 */
	public String getDataFileName()
	{
		return dataFileName;
	}	
	/**
	 * @param dataStreamArray The dataStreamArray to set.
	 */
	public void setDataStreamArray(byte[] dataStreamArray)
	{
		this.dataStreamArray = dataStreamArray;
	}
	/**
	 * @return Returns the dataStreamArray.
	 */
	public byte[] getDataStreamArray()
	{
		return dataStreamArray;
	}
	
	/**
	 * @param lastUpdateDate The lastUpdateDate to set.
	 */
	public void setLastUpdateDate(Timestamp lastUpdateDate)
	{
		this.lastUpdateDate = lastUpdateDate;
	}	
	/**
	 * @return Returns the lastUpdateDate.
	 */
	public Timestamp getLastUpdateDate()
	{
		return lastUpdateDate;
	}
	
	/**
	 * @param lastUpdateLogin The lastUpdateLogin to set.
	 */
	public void setLastUpdateLogin(int lastUpdateLogin)
	{
		this.lastUpdateLogin = lastUpdateLogin;
	}
	/**
	 * @return Returns the lastUpdateLogin.
	 */
	public int getLastUpdateLogin()
	{
		return lastUpdateLogin;
	}
	/**
	 * @param lastUpdatedBy The lastUpdatedBy to set.
	 */
	public void setLastUpdatedBy(int lastUpdatedBy)
	{
		this.lastUpdatedBy = lastUpdatedBy;
	}
	/**
	 * @return Returns the lastUpdatedBy.
	 */
	public int getLastUpdatedBy()
	{
		return lastUpdatedBy;
	}	
	/**
	 * @param aUserName The userName to set.
	 */
	public void setUserName(String aUserName)
	{
		userName = aUserName;
	}
	
	/**
	 * @return Returns the userName.
	 */
	public String getUserName()
	{
		return userName;
	}	
}
