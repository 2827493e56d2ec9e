/*
 * Builds an Oracle JDBC URL from a configuration map, an EnvironmentStore, a host/name/port triple
 * or a single connect string, and keeps it in mConnectString. The map and store constructors read
 * six keys through overridable accessor methods and pass them to a chooser that prefers an
 * explicit JDBC URL, then thin-driver host, SID and port, then a TWO_TASK alias. equals and
 * hashCode compare the stored URL ignoring case, so instances can serve as hash keys.
 */
package oracle.apps.fnd.security;

import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Note that this class should not be multi-thread safe.
 */
public class ConnectString implements Cloneable    {
    public static final String RCS_ID =
											VersionInfo.recordVersion(
																"$Header: ConnectString.java 120.0 2005/05/07 11:00:14 appldev noship $",
									ConnectString.class);

    /**
     * Key names come through methods rather than the constants directly, so a subclass can
     * override them; the constructors call them before any subclass fields are set.
     */
    protected String JDBC_DRIVER_TYPE()		{
			return Const.JDBC_DRIVER_TYPE;
		}
    protected String DB_HOST()				{
			return Const.DB_HOST;
		}
    protected String DB_NAME()				{
			return Const.DB_NAME;
		}
    protected String DB_PORT()				{
			return Const.DB_PORT;
		}
    protected String TWO_TASK()				{
			return Const.TWO_TASK;
		}
    protected String JDBC_URL()				{
			return Const.JDBC_URL;
		}

    public ConnectString(Hashtable p_config)    {
        initialize((String)p_config.get(JDBC_DRIVER_TYPE()),
            (String)p_config.get(DB_HOST()),
            (String)p_config.get(DB_NAME()),
            (String)p_config.get(DB_PORT()),
            (String)p_config.get(TWO_TASK()),
            (String)p_config.get(JDBC_URL()));
    }

    public ConnectString(EnvironmentStore p_store)    {
        initialize(p_store.getEnv(JDBC_DRIVER_TYPE()),
            p_store.getEnv(DB_HOST()),
            p_store.getEnv(DB_NAME()),
            p_store.getEnv(DB_PORT()),
            p_store.getEnv(TWO_TASK()),
            p_store.getEnv(JDBC_URL()));
    }

    private void initialize(String p_driver_type, String p_db_host,
        String p_db_name, String p_db_port, String p_two_task,
        String p_url)    {
        if (null != p_url)   {
            // if jdbcurl is set use this
            initialize(p_url);
        }
        else if ("THIN".equalsIgnoreCase(p_driver_type))   {
            // DB_NAME wins over TWO_TASK as the SID; if host, SID or port is still null, the
            // three-argument initialize throws NullPointerException.
            String sid = (null != p_db_name)? p_db_name : p_two_task;
            initialize(p_db_host, sid, p_db_port);
        }
        else    {
            // the host, name, or port could be NULL and still OK.
            if (null != p_two_task) {
                // When there is no URL, no THIN driver and no TWO_TASK, mConnectString stays null,
                // so toString returns null and equals always returns false.
                initialize(p_two_task);
            }
        }
    }

    public ConnectString(String p_host, String p_name, String p_port)    {
        initialize(p_host, p_name, p_port);
    }

    public ConnectString(String p_connect_string)    {
        initialize(p_connect_string);
    }

    private void initialize(String p_host, String p_name, String p_port)    {
        if (null == p_host || null == p_name || null == p_port)   {
            throw new NullPointerException("Host [" + p_host
                + "], Name [" + p_name + "] and/or Port [" + p_port + "] is null");
        }
        // The thin form orders host, port, then name. Example: host "h", port "1521" and name "x"
        // give jdbc:oracle:thin:@h:1521:x.
        mConnectString = new StringBuffer()
            .append("jdbc:oracle:thin:@")
            .append(p_host).append(":")
            .append(p_port).append(":")
            .append(p_name).toString();
    }

    private void initialize(String p_connect_string)    {
        if (null == p_connect_string) {
            throw new NullPointerException("The parameter can not be null");
        }
        else if (p_connect_string.indexOf("@") < 0) {
            // A string without "@" is treated as a bare alias and wrapped in an OCI URL; one
            // containing "@" is kept as a full URL.
            mConnectString = (new StringBuilder())
                .append("jdbc:oracle:oci").append(Const.S_OCI_LEVEL)
                .append(":@").append(p_connect_string).toString();
        }
        else    {
            mConnectString = p_connect_string;
        }
    }

    private String mConnectString;

    public String getConnectString() {
        return this.toString();
    }

    public Object clone()   {
        Object obj = null;
        try {
            // super.clone already copies the field, and the copy shares the same immutable String.
            ConnectString cs = (ConnectString)super.clone();
            cs.mConnectString = mConnectString;
            obj = cs;
        }
        catch (CloneNotSupportedException e)    {
            throw new InternalError();
        }
        return obj;
    }
	
	
	public boolean equals(Object o)	{
		if(o instanceof ConnectString)	{
			// An instance with no URL equals nothing, not even itself.
			if(null == mConnectString)		{
				return false;
				}
			else 	{
				// The connect strings should be case insensitive
				// two ConnectString objects should be equal even they have different cases.
				return toString().equalsIgnoreCase(o.toString());
			}
		}
		else	{
			return false; 
		}
	}

	public int hashCode()	{
		String s = toString();
		// A null URL hashes to 0.
		if(null == s)	{
			return 0;
		}
		// consistent with the case insensitive comparison in equals
		int h = 0;
		for(int i = 0; i < s.length(); i++)	{
			// Folding each char through upper then lower case matches how String.equalsIgnoreCase
			// compares, so strings equal ignoring case hash alike. Example: "AB" and "ab" give the
			// same hash.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}
	

    public String toString()    {
        return mConnectString;
    }
}
