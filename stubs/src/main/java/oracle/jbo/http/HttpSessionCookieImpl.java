// Stand-in for the outside class oracle.jbo.http.HttpSessionCookieImpl: only the members this project uses; plain bodies.
package oracle.jbo.http;

import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.ampool.ApplicationPool;

public class HttpSessionCookieImpl {
    public HttpSessionCookieImpl() {
    }

    public HttpSessionCookieImpl(String amDefKey, String amPoolKey, ApplicationPool amFactory) {
    }

    public String getApplicationId() {
        return null;
    }

    public int getPassivationId() {
        return 0;
    }

    public int getReservedPassivationId() {
        return 0;
    }

    public Object getSyncLock() {
        return null;
    }

    public DictionaryData getUserData() {
        return null;
    }

    public String getValue() {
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

    public void releaseApplicationModule(int releaseFlag, long passivationIdValue) {
    }

    public void reservePassivationId() {
    }

    public void reservePassivationId(Object callCtx) {
    }

    public void resetState() {
    }

    public void setPassivationId(int index) {
    }

    public void setSingleThreaded(boolean flag) {
    }

    public void timeout() {
    }

    public ApplicationModule useApplicationModule(boolean bFailoverOptimization, long passivationIdValue) {
        return null;
    }
}
