package oracle.apps.fnd.soa.monitor.server;

import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object behind the web service request search. Every search rebuilds the WHERE clause and
 * its bind values from scratch, so no criterion carries over from an earlier call.
 */
public class WsSearchSifVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: WsSearchSifVOImpl.java 120.0.12020000.2 2013/05/22 03:35:27 jdoe noship $";
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 is computed in int and then widened to long. It fits below
     * Integer.MAX_VALUE (2,147,483,647).
     */
    public static final long ONE_DAY_MILLISECONDS = 1000 * 60 * 60 *
            24;

    public WsSearchSifVOImpl() {
    }

    /**
     * Executes the VO's query after emptying out any existing contents.
     */
    public void initQuery() {
        // Drops rows fetched by the previous search so only the new filter's results are shown.
        this.clearCache();
        String viewName = "";
        this.setWhereClause(null);
        // Clears old bind values. A stale parameter from an earlier search would otherwise stay
        // bound even if the new clause has fewer placeholders.
        this.setWhereClauseParams(null);

        // Default search: requests from the last seven days
        this.setWhereClause(" ( ( TO_DATE(TO_CHAR(REQDATETIME,'dd-mm-yyyy'),'dd-mm-yyyy')) >=trunc(SYSDATE-7))");

        this.executeQuery();

    }

    /**
     * @param messageId Message ID; when given, all other criteria are ignored
     * @param webServiceName WebService name
     * @param methodName Method name of the webService
     * @param timeRange time interval option selected by the user
     * @param responseStatus Response status of the webService
     * @param userId ID of the user invoking the webService
     * @param ipAddress IP address of the client
     * @param fromDate lower bound of the request date
     * @param toDate upper bound of the request date
     * @param requestPattern request pattern
     * @param requestStatus request status
     */
    public void initQuery(String messageId, String webServiceName,
                          String methodName, String timeRange,
                          String responseStatus, String userId,
                          String ipAddress, Date fromDate, Date toDate,
                          String requestPattern, String requestStatus) {
        this.clearCache();
        String whereClause = "";
        // Placeholders are numbered from 1. After each criterion, bindIndex equals v.size() + 1.
        int bindIndex = 1;
        boolean isPrevious = false;

        // Bind values must be added in the same order as their placeholders appear in the clause.
        Vector v = new Vector();
        this.setWhereClause(null);
        this.setWhereClauseParams(null);
        // A message ID overrides every other criterion, including the date ones, and no default
        // seven-day limit is added.
        if (messageId != null && !"".equals(messageId)) {

            // A '%' anywhere in the ID switches to LIKE, so "ABC%" matches every ID starting with
            // ABC.
            if (messageId.indexOf("%") == -1) {
                whereClause += "  (MESSAGE_ID = :" + bindIndex + " ) ";
            } else {
                whereClause += " (MESSAGE_ID like :" + bindIndex + " ) ";
            }
            v.addElement(messageId);
            bindIndex++;
            isPrevious = true;

        } else {
            // Only the first criterion added skips the leading " and "; isPrevious records whether
            // one is already present.
            if (webServiceName != null && !"".equals(webServiceName)) // add ws if
            {
                whereClause +=
                        " (WEB_SERVICE_NAME = :" + bindIndex + " ) ";
                v.addElement(webServiceName);
                bindIndex++;
                isPrevious = true;
            }

            // "ANY" means no filter on this column, the same as null or empty.
            if (requestPattern != null && !"".equals(requestPattern) &&
                !"ANY".equals(requestPattern)) {
                if (isPrevious) {
                    whereClause += " and ";
                }
                whereClause +=
                        " (REQUEST_PATTERN = :" + bindIndex + " ) ";
                bindIndex++;
                v.addElement(requestPattern);
                isPrevious = true;
            }

            if (requestStatus != null && !"".equals(requestStatus) &&
                !"ANY".equals(requestStatus)) {
                if (isPrevious) {
                    whereClause += " and ";
                }
                whereClause +=
                        " (REQUEST_STATUS = :" + bindIndex + " ) ";
                bindIndex++;
                v.addElement(requestStatus);
                isPrevious = true;
            }

            if (responseStatus != null && !"".equals(responseStatus) &&
                !"ANY".equals(responseStatus)) {
                if (isPrevious) {
                    whereClause += " and ";
                }
                whereClause +=
                        " (RESPONSE_STATUS = :" + bindIndex + " ) ";
                bindIndex++;
                v.addElement(responseStatus);
                isPrevious = true;
            }

            if (userId != null && !"".equals(userId)) {
                if (isPrevious) {
                    whereClause += " and ";
                }
                whereClause += " (USER_ID = :" + bindIndex + " ) ";
                bindIndex++;
                v.addElement(userId);
                isPrevious = true;
            }

            if (methodName != null && !"".equals(methodName)) {
                if (isPrevious) {
                    whereClause += " and ";
                }
                whereClause += " (METHOD_NAME = :" + bindIndex + " ) ";
                bindIndex++;
                v.addElement(methodName);
                isPrevious = true;
            }

            if (ipAddress != null && !"".equals(ipAddress)) {
                if (isPrevious) {
                    whereClause += " and ";
                }
                whereClause += " (IP_ADDRESS = :" + bindIndex + " ) ";
                bindIndex++;
                v.addElement(ipAddress);
                isPrevious = true;
            }
            // "ANY_TIME" means no relative cutoff. Any other value adds one, and unknown values
            // fall back to today.
            if (timeRange != null && !"".equals(timeRange) &&
                !"ANY_TIME".equals(timeRange)) {
                if (isPrevious) {
                    whereClause += " and ";
                }
                whereClause += " (REQDATETIME >= :" + bindIndex + " ) ";
                bindIndex++;
                v.addElement(getClientDate(getDaysToSubtract(timeRange)));
                isPrevious = true;
            }

            // This may be combined with timeRange. All conditions are ANDed, so the later cutoff
            // of the two wins.
            if (fromDate != null && !"".equals(fromDate)) {
                if (isPrevious) {
                    whereClause += " and ";
                }

                // Compare on the day only, ignoring the time of day
                whereClause +=
                        " ( TO_DATE(TO_CHAR(REQDATETIME,'dd-mm-yyyy'),'dd-mm-yyyy') >= :" +
                        bindIndex + ")";


                v.addElement(fromDate);
                bindIndex++;
                isPrevious = true;
            }

            // The row date is cut to midnight, so a toDate of the 15th at 00:00 still includes a
            // row from the 15th at 14:30.
            if (toDate != null && !"".equals(toDate)) {
                if (isPrevious) {
                    whereClause += " and ";
                }

                // Compare on the day only, ignoring the time of day
                whereClause +=
                        " ( TO_DATE(TO_CHAR(REQDATETIME,'dd-mm-yyyy'),'dd-mm-yyyy') <= :" +
                        bindIndex + ")";
                v.addElement(toDate);
                bindIndex++;
                isPrevious = true;
            }

        }
        // With no criteria the clause stays empty, and no filter from this method applies.
        this.setWhereClause(whereClause);
        // setWhereClauseParam is zero-based, so element i fills placeholder :(i + 1).
        for (int i = 0; i < v.size(); i++) {
            this.setWhereClauseParam(i, v.elementAt(i));
        }

        this.executeQuery();
    }


    /**
     * This method calculates the number of days to subtract. This is used while
     * calculating the date startimg from which the resultset has to be fetched.
     * @param timeRange the time interval option selected by the user
     * @return number of days to subtract
     */
    private int getDaysToSubtract(String timeRange) {
        // Unrecognised ranges return 0, which is the same as TODAY.
        int days = 0;
        if ("TODAY".equals(timeRange)) {
            days = 0;
        } else if ("THIS_WEEK".equals(timeRange)) {
            // Counts include today: 6 days back plus today gives a seven-day window.
            days = 6;
        } else if ("LAST_2_WEEKS".equals(timeRange)) {
            days = 13;
        } else if ("LAST_30_DAYS".equals(timeRange)) {
            days = 29;
        } else if ("LAST_60_DAYS".equals(timeRange)) {
            days = 59;
        } else if ("LAST_90_DAYS".equals(timeRange)) {
            days = 89;
        }
        return days;
    }

    /**
     * Returns the client date. Used for the greater than condition in the
     * VO query.
     * @return the client date
     */
    private oracle.jbo.domain.Date getClientDate(int daysToSubtract) {
        OADBTransaction txn =
            (OADBTransaction)getApplicationModule().getTransaction();
        // The cutoff is counted from the database's current time, converted through the session's
        // NLS services, not from the middle-tier clock.
        long currTime =
            txn.getOANLSServices().getUserDate(txn.getCurrentDBDate().timestampValue()).getTime();
        // For LAST_30_DAYS, 29 * 86,400,000 = 2,505,600,000 ms. The long constant keeps this
        // product from overflowing int.
        long fromTime = currTime - daysToSubtract * ONE_DAY_MILLISECONDS;
        java.sql.Date fromDate_sql = new java.sql.Date(fromTime);
        oracle.jbo.domain.Date fromDate_jbo =
            new oracle.jbo.domain.Date(fromDate_sql);
        return fromDate_jbo;
    }


    /**
     * Resets the VO to an empty result set.
     */
    public void resetQuery() {
        this.clearCache();
        String viewName = "";
        this.setWhereClause(null);
        this.setWhereClauseParams(null);

        // 1=2 never holds, so the query runs and returns no rows.
        String whereClause = " 1=2 ";
        this.setWhereClause(whereClause);
        this.executeQuery();

    }


    public void sampleWsSearchSifVOImplExportable() {
    }


    public void sampleWsSearchSifVOImplExportable2(String msg) {

    }
}
