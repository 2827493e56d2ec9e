package oracle.apps.fnd.oam.bobj.config;

/**
 * Used by CSADataCollectionsMaster.java class to hold <br>
 * user attributes, and corresponding collection's last_modified date.
 */

public class CSADataCollectionsBean {

	public static final String RCS_ID = "$Header: CSADataCollectionsBean.java 120.0 2005/05/07 10:16:15 appldev noship $";
	private String userName;		/* User Name */
	/**
	 * Together with userName, this forms the key that delete and getClobData use to find the
	 * fnd_oam_csa_collections row.
	 */
	private java.sql.Timestamp lastModified;	/* Collection Time */

	/**
	 * Creates an empty bean.
	 */
	public CSADataCollectionsBean() {
		// Both fields stay null until set. CSADataCollectionsComparator calls compareTo on them.
		return;
	}

	/**
	 * Set 'last modified' date of the collection in this row.
	 * @param date
	 */
	public void setLastModified(java.sql.Timestamp dt) {
		this.lastModified = dt;
	}

	/**
	 * Returns last modified date for this row
	 */
	public java.sql.Timestamp getLastModified() {
		return this.lastModified;
	}

	/**
	 * Set user name
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns user name
	 */
	public String getUserName() {
		return this.userName;
	}

}
