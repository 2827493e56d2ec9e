package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.common.ampool.SessionCookie;

/**
 * Adds ICX cookie handling, release options and passivation controls to the pooled session cookie.
 */
public interface OASessionCookie extends SessionCookie {
    public static final String RCS_ID =
            "$Header: OASessionCookie.java 120.1 2005/06/05 14:43:06 builder noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

    public static final long DEFAULT_WAIT_TIMEOUT = -1;

    /**
     * Returns the ICX cookie of this session cookie.
     */
    public String getIcxCookie();
    
    public void setIcxCookie(String icx_sid);
    
    /**
     * Validates the passed in ICX cookie.
     */
    public void validateIcxCookie(OAApplicationModule am, String icxcookie);
    
    /**
     * Unlike validateIcxCookie, this returns a String, and its flag chooses whether validation is
     * done.
     */
    public String checkIcxCookie(OAApplicationModule am, boolean validate);

    /**
     * Release application module from session cookie.
     */
    public void releaseApplicationModule(boolean commit,boolean discardTxn,boolean releaseLock);

    /**
     *  Set failover enabled SessionCookie 
     */
    public void setFailoverEnabledInternal(byte setValue);
    
    /**
     * Set flag to disable passivation for this session
     */
    public void disablePassivationOnTimeout();
    
    /**
     * get flag on whether passivation is enabled for this sessionCookie.
     */
    public boolean isPassivationEnabledOnTimeout();
}
