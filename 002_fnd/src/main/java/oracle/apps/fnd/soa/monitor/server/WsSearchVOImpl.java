package oracle.apps.fnd.soa.monitor.server;

import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Web service request search view object. Same search rules as WsSearchSifVOImpl, plus a service
 * type filter.
 */
public class WsSearchVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
            "$Header: WsSearchVOImpl.java 120.3.12020000.4 2020/03/20 07:10:38 bjones ship $";
    /**
     * Evaluated when the class loads, so the version is recorded before any instance exists.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");
    /**
     * 86,400,000 ms per day. The int product fits, and storing it as long makes the day arithmetic
     * long.
     */
    public static final long ONE_DAY_MILLISECONDS = 1000 * 60 * 60 *
            24;

    /**
     * This is the default constructor (do not remove).
     */
    public WsSearchVOImpl() {
    }


    /**
     * Executes the VO's query after emptying out any existing contents.
     */
    public void initQuery() {
        // Discards rows from the previous search before the new query runs.
        this.clearCache();
        this.setWhereClause(null);
        // Clears the earlier search's bind values so none is applied to a clause with fewer
        // placeholders.
        this.setWhereClauseParams(null);

        // Default search: requests from the last seven days
        this.setWhereClause(" ( ( TO_DATE(TO_CHAR(REQDATETIME,'dd-mm-yyyy'),'dd-mm-yyyy')) >=trunc(SYSDATE-7)) ");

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
     * @param serviceType service type
     */
    public void initQuery(String messageId, String webServiceName,
                          String methodName, String timeRange,
                          String responseStatus, String userId,
                          String ipAddress, Date fromDate, Date toDate,
                          String requestPattern, String requestStatus,
                          String serviceType) {
        this.clearCache();
        String whereClause = "";
        // Placeholders start at :1. bindIndex stays one ahead of v.size().
        int bindIndex = 1;
        boolean isPrevious = false;

        Vector v = new Vector();
        this.setWhereClause(null);
        this.setWhereClauseParams(null);
        // A message ID skips every other criterion, including serviceType and the dates.
        if (messageId != null && !"".equals(messageId)) {
            // Without '%' the ID must match exactly. With one, it is a LIKE pattern.
            if (messageId.indexOf("%") == -1) {
                whereClause += "  (MESSAGE_ID = :" + bindIndex + " ) ";
            } else 
                whereClause += " (MESSAGE_ID like :" + bindIndex + " ) ";

            v.addElement(messageId);
            bindIndex++;
            isPrevious = true;

        } else {
            // The first criterion added has no leading " and "; isPrevious tracks this for every
            // later one.
            if (webServiceName != null && !"".equals(webServiceName)) // add ws if
            {
                whereClause +=
                        " (WEB_SERVICE_NAME = :" + bindIndex + " ) ";
                v.addElement(webServiceName);
                bindIndex++;
                isPrevious = true;
            }

            // "ANY" is treated like an empty value: no condition is added.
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
            // "ANY_TIME" disables the relative cutoff. Unknown values count back 0 days.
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

            // Both this and timeRange may apply. ANDed together, the later of the two lower bounds
            // takes effect.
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

            // REQDATETIME is truncated to the day, so rows from any time on the toDate's day still
            // match a midnight bound.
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
            
            // serviceType follows the same rule as the status filters: "ANY", null and empty all
            // mean no filter.
            if (serviceType != null && !"".equals(serviceType) && !"ANY".equals(serviceType)){
                if (isPrevious) {
                    whereClause += " and ";
                }
                whereClause += " (SERVICE_TYPE = :" + bindIndex + " ) ";
                bindIndex++;
                v.addElement(serviceType);
                isPrevious = true;
            }
        }
        // If no criterion is given, the clause built here is empty.
        this.setWhereClause(whereClause);
        // Zero-based binding: v element i fills placeholder :(i + 1), so v's order must follow the
        // clause.
        for (int i = 0; i < v.size(); i++)
            this.setWhereClauseParam(i, v.elementAt(i));

        this.executeQuery();
    }

    /**
     * This method calculates the number of days to subtract. This is used while
     * calculating the date startimg from which the resultset has to be fetched.
     * @param timeRange the time interval option selected by the user
     * @return number of days to subtract
     */
    private int getDaysToSubtract(String timeRange) {
        // Any range not listed, TODAY included, yields 0 days.
        int days = 0;
        if ("TODAY".equals(timeRange)) {
            days = 0;
        } else if ("THIS_WEEK".equals(timeRange)) {
            // THIS_WEEK is today plus the six days before it: seven days in all.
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
        // Uses the database's current time in the user's date context, not the application server
        // clock.
        long currTime =
            txn.getOANLSServices().getUserDate(txn.getCurrentDBDate().timestampValue()).getTime();
        // For LAST_90_DAYS, 89 * 86,400,000 = 7,689,600,000 ms. This exceeds int, which is why the
        // arithmetic is long.
        long fromTime = currTime - daysToSubtract * ONE_DAY_MILLISECONDS;
        java.sql.Date fromDate_sql = new java.sql.Date(fromTime);
        oracle.jbo.domain.Date fromDate_jbo =
            new oracle.jbo.domain.Date(fromDate_sql);
        return fromDate_jbo;
    }


}
