/*
 * Carries a username, password and machine name as public fields; both constructors keep every
 * field non-null by turning null into an empty string.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

public class OMSInputCredentials {
    public static final String RCS_ID =
    "$Header: OMSInputCredentials.java 120.0 2005/05/07 10:04:18 appldev noship $";
    public String username, password, machine;
    public OMSInputCredentials() {
        username = "";
        password = "";
        machine = "" ;
    }

    public OMSInputCredentials(String username, String password,
                               String machine) {
        this.username = (username == null) ? "" : username;
        this.password = (password == null) ? "" : password;
        this.machine = (machine == null)?"":machine;
    }
    
    /**
     * The password is replaced by a fixed mask, so printing or logging the object never shows it.
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("username="+username+";").
        append("password=********;").
        append("machine="+machine).append("\n");
        return sb.toString();
    }
    
}
