package oracle.apps.fnd.ext.jdbc.connection;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * AppsConnectionFactory instantiates implementation object of AppsConnection depending upon the ConnectionMode argument
 * Three types of connections are currently supported
 * <ul>
 *  <li> DatasourceAppsConnection
 *  <li> AOLAppsConnection
 *  <li> a custom AppsConnection whose class name is given as the reference
 * </ul>
 */
public class AppsConnectionFactory 
{
    public static final String RCS_ID = "$Header: AppsConnectionFactory.java 120.6 2009/08/08 10:04:48 devuser2 noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion (RCS_ID, "oracle.apps.fnd.ext.jdbc.connection");
    
    private AppsConnection appsConnection = null;
    private int mode;
    private String reference;
    
    
    /**
     * Mode codes are read from configuration as plain integers; any other value makes the factory
     * constructor throw.
     */
    public final static int DATASOURCE = 1;
    public final static int CUSTOM = 2;
    public final static int AOL = 3;
    
    
    /**
     * Static fields initialize in text order, so PREFIX must stay above the two class names built
     * from it. The built-in implementations must live in the factory's own package, e.g.
     * oracle.apps.fnd.ext.jdbc.connection.AOLAppsConnection.
     */
    private static String PREFIX = prefix () + ".";
    private static final String DATASOURCE_APPS_CONNECTION_CLASS = PREFIX + "DatasourceAppsConnection";
    private static final String AOL_APPS_CONNECTION_CLASS = PREFIX + "AOLAppsConnection";
    
    /**
     * All the work happens here. An unknown mode, or a class that cannot be loaded, created or
     * cast, fails the constructor and not getAppsConnection.
     */
    public AppsConnectionFactory (int conMode, String conRef)
    {
        mode = conMode;
        reference = conRef;
        setAppsConnection();
    }
    
    /**
     * Function to instantiate AppsConnection object
     */
    private void setAppsConnection ()
    {
        String appsConnectionClassName = null;
        switch (mode)
        {
            case DATASOURCE:
                appsConnectionClassName = DATASOURCE_APPS_CONNECTION_CLASS;
                break;
            
            case CUSTOM:
                // In CUSTOM mode the reference is the class name itself, and init receives that
                // same string as its reference.
                appsConnectionClassName = reference;
                break;
                
            case AOL:
                appsConnectionClassName = AOL_APPS_CONNECTION_CLASS;
                break;
                
            default : throw new RuntimeException ("Unsupported Mode: " + mode);
        }
        try
        {
            // The target class needs a public no-argument constructor.
            appsConnection = (AppsConnection) Class.forName(appsConnectionClassName).newInstance ();
        
            //initialize attributes of appsConnection instance with the given Ref value
            appsConnection.init (mode, new ConnectionReference(reference));
        }
        catch ( Exception e)
        {   
            throw new RuntimeException (e);
        }
    }
    
    /**
     *
     * @return  AppsConnection instance
     * @throws SQLException
     */
    public AppsConnection getAppsConnection() throws SQLException
    {
        return appsConnection;
    }

    private static String prefix()
    {
      return AppsConnectionFactory.class.getPackage ().getName ();
    }
}
