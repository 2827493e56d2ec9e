// Stand-in for the outside class oracle.jbo.common.ampool.SessionCookieImpl: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

import oracle.apps.fnd.framework.service.OrderedArrayMap;
import oracle.jbo.ApplicationModule;

public class SessionCookieImpl {
    public SessionCookieImpl() {
    }

    public SessionCookieImpl(String userSessionId, String idCookie, ApplicationPool pool) {
    }

    public Object getSyncLock() {
        return null;
    }

    public OrderedArrayMap getUserData() {
        return null;
    }

    public boolean isApplicationModuleReserved() {
        return false;
    }

    public boolean isFailoverEnabled() {
        return false;
    }

    public void releaseApplicationModule(int index) {
    }

    public void releaseApplicationModule(int releaseFlag, long timeout) {
    }

    public void resetState() {
    }

    public void timeout() {
    }

    public Object useApplicationModule(boolean flag) {
        return null;
    }

    public ApplicationModule useApplicationModule(boolean allowCheckout, long timeout) {
        return null;
    }
}
