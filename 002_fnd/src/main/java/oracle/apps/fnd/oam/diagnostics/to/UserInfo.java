/*
 * Holds a user's name, responsibility name, responsibility id and user id as a plain transfer
 * object with getters and setters.
 */
package oracle.apps.fnd.oam.diagnostics.to;

public class UserInfo {
    public static final String RCS_ID = "$Header: UserInfo.java 120.3 2008/02/01 12:44:14 jsmith noship $";


    /**
     * Starts empty. The two-argument constructor turns a null username into "", but setName stores
     * whatever it is given, null included.
     */
    private String name = "";

  
    public String getName() {
        return name;
    }
  
    public void setName(String name) {
        this.name = name;
    }

    private String responsibility = "";
  
    private int responsibilityId;

    int userId;

    public String getResponsibility() {
        return responsibility;
    }

    public int getResponsibilityId()
    {
        return responsibilityId;
    }

    public UserInfo(String username, int respId) {
        name = (username != null) ? username : "";
        responsibilityId = respId;
    }

    public UserInfo() {
    }

    /**
     * Null becomes "", and this is the only place responsibility changes from its "" default, so
     * getResponsibility never returns null.
     */
    public void setResponsiblity(String res)
    {
        responsibility = (res != null) ? res : "";
    }
    
    public void setUserId(int userId)
    {
    	this.userId = userId;
    }
    
    public int getUserId() 
    {
    	return this.userId;
    }
    
}
