package oracle.apps.fnd.ext.jdbc.connection;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds the string as given, which may be null. It is a JNDI name in DATASOURCE mode and a class
 * name in CUSTOM mode.
 */
public class ConnectionReference {
	
    public static final String RCS_ID = "$Header: ConnectionReference.java 120.3 2008/09/11 10:38:03 devuser1 noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion (RCS_ID, "oracle.apps.fnd.ext.jdbc.connection");
	
	String reference;
	
	public ConnectionReference (String ref)
	{
		this.reference = ref;
	}
	
	/**
	 * 
	 * @return JNDI name of Datasource for Datasource connection
	 * @return Class name for custom connection
	 */
	public String getReference ()
	{
		return reference;
	}
}
