package oracle.apps.fnd.oam.sdk.bridge;

/**
 * The constructor does not set the bridge. Call setBridge before OAMUserData.destroyUserData runs,
 * because it calls getBridge().domainDisconnect().
 */
public class OAMLoginImpl implements OAMLogin {

  public static final String RCS_ID = "$Header: OAMLoginImpl.java 120.0 2005/05/07 10:36:41 builder noship $";

    private String _username, _password, _mode;
    private Bridge _omsb;
  private String _jdbcURL;


    //
    // Create a login from the credentials and the JDBC URL
    //
  public OAMLoginImpl( String username, String password, String jdbcURL )
    {
    _jdbcURL = jdbcURL;
        _username = username;
        _password = password;
    }

    //
    // No mode is set for this login; always returns null.
    //
    public String getMode( )
    {
        return null;
    }


    //
    // No dbc file is used for this login; always returns null.
    //
    public String getDBCFilePath()
    {
      return null;
    }

    //
    // Returns the username passed into the constructor.
    //
    public String getUsername()
    {
        return _username;
    }

    //
    // Retrieve the node implementation that will provide node connectivity.
    //
    public Bridge getBridge( ) {
        return _omsb;
    }

    //
    // Set the node implementation that will provide node connectivity.
    //
    public void setBridge( Bridge omsb )
    {
        _omsb = omsb;
    }

}
