/*
 * Serializable per-session holder for two search service clients, one for the end user and one for
 * administration, each wrapped with the time it was last used so callers can decide whether to
 * reuse it. It also keeps the visibility level and context key last applied. Each setter creates
 * its wrapper on first use, and the matching get and update methods dereference that wrapper, so
 * the setter must run first.
 */
package oracle.apps.fnd.search.ses.impl;

import java.io.Serializable;

import oracle.apps.fnd.search.ses.admin.SESAdmin;
import oracle.search.admin.ws.client.SearchAdminClient;
import oracle.search.query.webservice.client.OracleSearchService;

public class SESSessionObject implements Serializable {
    public static final String RCS_ID = "$Header: SESSessionObject.java 120.10 2011/03/02 06:58:05 devuser ship $";

    private SESProxySession userProxy; //the connection proxy associated with an end user

    private SESProxySession adminProxy;//the admin proxy

    static class SESProxySession implements Serializable {
        /**
         * Being transient, the proxy is null after deserialization, so isTimeOut reports a timeout
         * and a new proxy must be set.
         */
        transient Object proxy = null;

        long lastTimeUsed;

        boolean adminProxy;

        public SESProxySession(boolean isAdminProxy) {
            this.adminProxy = isAdminProxy;
        }

        boolean isTimeOut() { //timeout in second
            if (proxy == null) {
                return true;
            }

            long thisTime = System.currentTimeMillis();

            // The timeout setting is a string of seconds parsed on every call; a value of "1800"
            // gives 1,800,000 ms, and non-numeric text throws NumberFormatException.
            long sessionTimeOut =
                    Integer.parseInt(adminProxy ? SESAdmin.SESSION_TIMEOUT :
                                     SearcherImpl.SESSION_TIMEOUT) * 1000;

            // lastTimeUsed stays 0 until update is called, so a proxy that was set but never
            // updated always counts as timed out.
            return thisTime - lastTimeUsed > sessionTimeOut;
        }

        void update() {
            this.lastTimeUsed = System.currentTimeMillis();
        }

        public Object getSESProxy() {
            return proxy;
        }

        public void setSESProxy(Object proxy) {
            this.proxy = proxy;
        }
    }

    // the visibility level and context key last set on the session
    private String prevVisibilityLevel = "";

    /**
     * Package-private, unlike prevVisibilityLevel; both start as empty strings.
     */
    Object prevContextKey = "";

    public boolean isUserSessionTimeOut() {
        if (userProxy == null) {
            return true;
        }
        return userProxy.isTimeOut();
    }

    /**
     * Reuses an existing wrapper, so the previous last-use time is kept; call updateUserTimestamp
     * to restart the timeout.
     */
    public void setUserProxy(OracleSearchService proxy) {
        if (userProxy == null) {
            userProxy = new SESProxySession(false);
        }

        userProxy.setSESProxy(proxy);
    }

    public OracleSearchService getUserProxy() {
        // Throws NullPointerException if setUserProxy has never been called.
        return (OracleSearchService) userProxy.getSESProxy();
    }

    public void updateUserTimestamp() {
        userProxy.update();
    }

    public boolean isAdminSessionTimeOut() {
        if (adminProxy == null) {
            return true;
        }
        return adminProxy.isTimeOut();
    }

    /**
     * Same wrapper reuse as setUserProxy, but flagged as admin so the admin timeout setting
     * applies.
     */
    public void setAdminProxy(SearchAdminClient proxy) {
        if (adminProxy == null) {
            adminProxy = new SESProxySession(true);
        }
        adminProxy.setSESProxy(proxy);
    }

    public SearchAdminClient getAdminProxy() {
        return (SearchAdminClient) adminProxy.getSESProxy();
    }

    public void updateAdminTimestamp() {
        adminProxy.update();
    }

    public void setPrevVisibilityLevel(String level) {
        this.prevVisibilityLevel = level;
    }

    public String getPrevVisibilityLevel() {
        return prevVisibilityLevel;
    }

    public void setPrevContextKey(Object contextKey) {
        this.prevContextKey = contextKey;
    }

    public Object getPrevContextKey() {
        return prevContextKey;
    }

}
