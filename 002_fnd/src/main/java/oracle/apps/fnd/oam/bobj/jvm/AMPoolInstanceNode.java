package oracle.apps.fnd.oam.bobj.jvm;

/**
 * <p>
 * This class is for holding Application Module Instance data for an application module pool.
 * </p>
 * <br>Filename: AMPoolInstanceNode.java
 */

public class AMPoolInstanceNode {

    /**
     * One application module instance within a pool; a plain holder whose setters store values
     * without checks.
     */
    public static final String RCS_ID = "$Header: AMPoolInstanceNode.java 120.0 2006/08/02 23:48:34 asmith noship $";

    private String userName;

    private String sessionId;

    /**
     * Session identifiers are kept as text, so no numeric format is enforced.
     */
    private String audsid;

    /**
     * 0 until set; this class fixes no unit for the period.
     */
    private int lockPeriod;

    /**
     * @param userName
     *            The userName to set.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return Returns the userName.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param sessionId
     *            The sessionId to set.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * @return Returns the sessionId.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * @param audsid
     *            The audsid to set.
     */
    public void setAudsid(String audsid) {
        this.audsid = audsid;
    }

    /**
     * @return Returns the audsid.
     */
    public String getAudsid() {
        return audsid;
    }

    /**
     * @param lockPeriod
     *            The lockPeriod to set.
     */
    public void setLockPeriod(int lockPeriod) {
        this.lockPeriod = lockPeriod;
    }

    /**
     * @return Returns the lockPeriod.
     */
    public int getLockPeriod() {
        return lockPeriod;
    }

}
