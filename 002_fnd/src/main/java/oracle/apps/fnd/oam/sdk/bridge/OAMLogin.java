package oracle.apps.fnd.oam.sdk.bridge;

/**
 * OAMLogin represents a login.
 */
public interface OAMLogin {

  public static final String RCS_ID = "$Header: OAMLogin.java 120.0 2005/05/07 10:36:40 builder noship $";

    /**
     * Returns the Mode.
     */
    public String getMode();

    /**
     * This will return the path to the dbc file that references the specified
     * node.
     */
    public String getDBCFilePath();


    /**
     * Returns the username the login was created with. This interface gives no access to the
     * password.
     */
    public String getUsername();


    /**
     * Retrieve the node implementation that will provide node connectivity.
     */
    public Bridge getBridge();

}
