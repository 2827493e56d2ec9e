/*
 * Records one log line per page request, holding the request's values in a per-thread object.
 * currentPageValues creates that object on first use, fixing its start time and reading the
 * JTF_PF_ENABLED profile once, so a profile change takes effect from the next request. getPageInfo
 * then copies the request's address and the elapsed time, and end unbinds the object and writes
 * the line. The order is start, getPageInfo, end: end reports whatever getPageInfo last stored, so
 * without that call uri, host and elapsedMs print as null, null and 0.
 */
package oracle.apps.jtf.activity;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Activity tracking of the pages a user visits: for each page request the page, the user,
 * the time taken and the response status are recorded in the applications log. Tracking is on
 * when the profile JTF_PF_ENABLED is 'Y'.
 */
public class PageValues {

    public static final String ENABLED_PROFILE = "JTF_PF_ENABLED";

    /** Log level of the page activity records (statement level). */
    private static final int LOG_LEVEL = 1;

    private static final ThreadLocal sCurrent = new ThreadLocal();

    private boolean mEnabled;
    private OAPageTerritory mTerritory;
    private String mUri;
    private String mQuery;
    private String mRemoteHost;
    private long mStartTime;
    private long mElapsed;

    public PageValues() {
    }

    /**
     * Any runtime failure while reading the profile counts as tracking off. The comparison ignores
     * case, so "y" also turns tracking on.
     */
    private static boolean enabled(WebAppsContext wctx) {
        try {
            return wctx.getProfileStore() != null
                && "Y".equalsIgnoreCase(wctx.getProfileStore().getProfile(ENABLED_PROFILE));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The page values of the request the current thread serves; started when none is.
     */
    public static PageValues currentPageValues(WebAppsContext wctx) {
        PageValues pv = (PageValues) sCurrent.get();
        if (pv == null) {
            pv = new PageValues();
            pv.mEnabled = enabled(wctx);
            pv.mStartTime = System.currentTimeMillis();
            sCurrent.set(pv);
        }
        return pv;
    }

    /**
     * Starts the values of a new page request when tracking is on.
     */
    public static void startNewIfStarted(WebAppsContext wctx) {
        // Drops the previous request's values first. When tracking is off nothing is created here,
        // though a later currentPageValues call still creates values with mEnabled false.
        sCurrent.remove();
        if (enabled(wctx))
            currentPageValues(wctx);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setPageTerritory(OAPageTerritory territory) {
        mTerritory = territory;
    }

    /**
     * Takes the request's address and the time since startTime.
     */
    public void getPageInfo(WebAppsContext wctx, HttpServletRequest request, HttpServletResponse response,
                            long startTime) {
        if (request != null) {
            mUri = request.getRequestURI();
            mQuery = request.getQueryString();
            mRemoteHost = request.getRemoteHost();
        }
        // A startTime of zero or less keeps the time at which the values were created.
        if (startTime > 0)
            mStartTime = startTime;
        // Example: values created at 1000 ms and this call at 1250 ms give mElapsed 250.
        mElapsed = System.currentTimeMillis() - mStartTime;
    }

    /**
     * Records the page visit with its response status and ends the values of this request.
     */
    public void end(WebAppsContext wctx, int status) {
        // Unbinds before the enabled check, so even untracked values never carry over to the next
        // request this thread serves.
        sCurrent.remove();
        if (!mEnabled)
            return;
        Log log = wctx.getLog();
        if (log == null)
            return;
        // A territory that was never set prints as "null".
        StringBuffer sb = new StringBuffer("Page activity: page=").append(mTerritory)
            .append(" user=").append(wctx.getUserName())
            .append(" uri=").append(mUri);
        // The query is added only when present: uri /a with query x=1 prints "uri=/a?x=1".
        if (mQuery != null)
            sb.append('?').append(mQuery);
        sb.append(" host=").append(mRemoteHost)
          .append(" elapsedMs=").append(mElapsed)
          .append(" status=").append(status);
        log.write(PageValues.class.getName(), sb.toString(), LOG_LEVEL);
    }
}
