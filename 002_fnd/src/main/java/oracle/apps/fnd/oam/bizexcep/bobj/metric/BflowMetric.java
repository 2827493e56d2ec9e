/*
 * Carries one metric row, with a code, a type, string, number and date values and an event key, on
 * top of the transaction context it inherits. The long constructor passes the context fields to
 * super, then stores the metric fields through the public setters. Going through setEventKey is
 * what keeps mEventPosted in step with the key. BflowMetricList builds these objects from query
 * rows, and BflowMetricComparator sorts them, including by the posted flag.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.metric;

import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.bizexcep.bobj.general.TransactionContext;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *   BflowMetric is a wrapper class that holds the metric data of the
 *   fnd_log_metrics table in the database together with its transaction
 *   context.
 */

public class BflowMetric extends TransactionContext
  implements BflowMetricConstants {

  public static final String RCS_ID = "$Header: BflowMetric.java 120.1 2010/08/13 14:34:14 builduser ship $";

  private String mMetricCode;
  private String mType;
  private String mStrValue;
  /**
   * -1 only from the locale-only constructor; rows from the database give 0 when number_value is
   * SQL NULL, because ResultSet.getInt returns 0 then.
   */
  private int mNumValue;
  private Date mDateValue;
  private String mEventKey;
  /**
   * "Y" or "N", derived from the event key and writable only through the private setter, so
   * callers cannot make it disagree with mEventKey.
   */
  private String mEventPosted;

  public BflowMetric (Locale locale) {
    super(locale);
    mMetricCode = null;
    mType = null;
    mStrValue = null;
    mNumValue = -1;
    mDateValue = null;
    mEventKey = null;
    // "N" matches the null event key set just above.
    mEventPosted = "N";
  }

  // create Metric Object along with transactionContext object
  public BflowMetric(int metricSequence, String module,
                     int sessionId, int userId,
                     String userName, Date time,
                     int transactionContextId, String transactionType,
                     int transactionId, int respApplId,
                     String respApplShortName, String respApplName,
                     int responsibilityId, String responsibilityKey,
                     String respName, int securityGroupId,
                     String securityGroupKey, String securityGroupName,
                     String compType, int compApplId, String compAppShortName,
                     String compAppName, int compId, String compName,
                     String compDispName, String compDesc, int audsid,
                     int dbInstance, String node, String processId,
                     String threadId, String jvmId, String nodeIpAddress,
                     String sessionModule, String sessionAction,
                     String metricCode, String type, String strValue,
                     int numValue, Date dateValue, String eventKey,
                     Locale locale) {
    // The four trailing arguments are fixed as null, 0, null, null rather than taken from this
    // constructor's parameters; the locale is passed just before them.
    super(metricSequence, module, sessionId, userId, userName, time,
          transactionContextId, transactionType, transactionId, respApplId,
          respApplShortName, respApplName, responsibilityId, responsibilityKey,
          respName, securityGroupId, securityGroupKey, securityGroupName,
          compType, compApplId, compAppShortName, compAppName, compId, compName,
          compDispName, compDesc, audsid, dbInstance, node, processId, threadId,
          jvmId, nodeIpAddress, sessionModule, sessionAction,
          locale, null, 0, null, null);
    // Setters are used instead of direct field writes so that setEventKey also sets the posted
    // flag.
    setMetricCode(metricCode);
    setMetricType(type);
    setStrValue(strValue);
    setNumValue(numValue);
    setDateValue(dateValue);
    setEventKey(eventKey);
  }

  public String getMetricCode() {
    return mMetricCode;
  }

  public String getMetricType(){
    return mType;
  }

  public String getStrValue() {
    return mStrValue;
  }

  public int getNumValue() {
    return mNumValue;
  }

  public Date getDateValue() {
    return mDateValue;
  }

  public String getEventKey() {
    return mEventKey;
  }

  public String getEventPosted() {
    return mEventPosted;
  }

  public void setMetricCode(String metricCode) {
    mMetricCode = metricCode;
  }

  public void setMetricType(String type) {
    mType = type;
  }

  public void setStrValue(String strValue) {
    mStrValue = strValue;
  }

  public void setNumValue(int numValue) {
    mNumValue = numValue;
  }

  public void setDateValue(Date dateValue) {
    mDateValue = dateValue;
  }

  /**
   * Example: a null or empty key stores "N" as the posted flag, and a key such as "k1" stores "Y";
   * the key itself is stored unchanged either way.
   */
  public void setEventKey(String eventKey) {
    mEventKey = eventKey;

    if (JavaUtil.isNullOrEmpty(eventKey))
      setEventPosted("N");
    else
      setEventPosted("Y");
  }

  private void setEventPosted (String eventPosted) {
    mEventPosted = eventPosted;
  }

  /**
   * Prints the inherited context first, then the metric fields, to standard output and to the
   * logger at level 0; the date is null-checked so its toString is only called on a real value.
   */
  public void debugPrint() {
    super.debugPrint();
    Logger.systemOutPrintln("Metric Code: " + getMetricCode());
    Logger.systemOutPrintln("Metric Type: " + getMetricType());
    Logger.systemOutPrintln("Metric Str Value: " + getStrValue());
    Logger.systemOutPrintln("Metric Num Value: " + getNumValue());
    if (getDateValue() != null)
      Logger.systemOutPrintln("Metric Date Value: " + getDateValue().toString());
    else
      Logger.systemOutPrintln("Metric Date Value: null");
    Logger.systemOutPrintln("Event Key: " + getEventKey());

    Logger.println("Metric Code: " + getMetricCode(), 0);
    Logger.println("Metric Type: " + getMetricType(), 0);
    Logger.println("Metric Str Value: " + getStrValue(), 0);
    Logger.println("Metric Num Value: " + getNumValue(), 0);
    if (getDateValue() != null)
      Logger.println("Metric Date Value: " + getDateValue().toString(),
                      0);
    else
      Logger.println("Metric Date Value: null", 0);
    Logger.println("Event Key: " + getEventKey(), 0);

  }
}
