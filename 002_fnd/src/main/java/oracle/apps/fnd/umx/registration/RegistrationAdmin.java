/*
 * Builds a registration bean from an encoded parameter string, keeps it on an OA transaction, and
 * passes its registration data through database calls. instantiateRegBean creates the bean at most
 * once per transaction under the key "_umxRegistrationBean" and then adds a RegistrationListener
 * to that transaction. doCreateRegistrationBean parses the string with RegURLGenerator, requires
 * reg_service_code, loads the bean's registration data from the database and attaches the parsed
 * map as custom data. processRegistrationRequest and assignRole each read the bean's
 * two-dimensional registration data array, hand it to UmxRegistrationPvt and set it back on the
 * bean. Most methods log entry and exit at procedure level when that level is enabled.
 */
package oracle.apps.fnd.umx.registration;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.umx.util.GeneralUtil;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.umx.util.regURL.URLInfo;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.TransactionListener;
import oracle.jdbc.OracleConnection;

public class RegistrationAdmin
{

  /**
   * Initializing RCS_ID_RECORDED passes this header to VersionInfo.recordClassVersion when the
   * class is initialized.
   */
  public static final String RCS_ID =
    "$Header: RegistrationAdmin.java 120.7 2009/07/24 16:21:02 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID,
                                                          "%packagename%");


  /**
   * All members are static, so the private constructor keeps the class from being instantiated
   * elsewhere.
   */
  private RegistrationAdmin()
  {
  }

  /**
   * This method instantiates RegistrationBean and makes available to java obj
   * @param regParams
   * @param dbTxn
   * @throws Exception
   */
  public static void instantiateRegBean(String regParams,
                                        OADBTransaction dbTxn) throws Exception
  {

    AppsLog aLog = GeneralUtil.getAppsLog();
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.instantiateRegBean.begin",
                 "Entering Method instantiateregBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    // The null check means a second call on the same transaction keeps the first bean, ignores the
    // new regParams and adds no second listener.
    if (getRegistrationBean(dbTxn) == null)
    {
      // The key must match the one getRegistrationBean passes to findObject, or the bean would
      // never be found again and a new one would be built on each call.
      dbTxn.registerObject("_umxRegistrationBean", doCreateRegistrationBean(regParams,
                                                                            dbTxn.getJdbcConnection()));
      // The listener is added only alongside a newly stored bean, so this path adds one listener
      // per transaction.
      registerCommitListener(dbTxn);
    }

    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.instantiateRegBean.end",
                 "Exiting Method instantiateregBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);

  }

  /**
   * Builds a bean from a plain connection without storing it on any transaction or adding a
   * listener.
   */
  public static RegistrationBean createRegistrationBean(String regParams,
                                                        Connection conn) throws Exception
  {
    return doCreateRegistrationBean(regParams, conn);
  }

  private static RegistrationBean doCreateRegistrationBean(String regParams,
                                                           Connection conn) throws Exception
  {

    AppsLog aLog = GeneralUtil.getAppsLog();
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.doCreateRegistrationBean.begin",
                 "Entering Method doCreateRegistrationBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    // A null or empty string is rejected with the translated UMX_COMMON_MISS_PARAM_MSG, whose
    // PARAM token names umxRegParams.
    if ((regParams != null) && (!regParams.equals("")))
    {
      RegistrationBean rbean = new RegistrationBean();
      // The casts below assume this order in the returned list: the full parameter map at index 0,
      // the target URLInfo at 1 and the originating URLInfo at 2.
      ArrayList paramsList = RegURLGenerator.getRegistrationParams(regParams);

      if (aLog.isEnabled(AppsLog.PROCEDURE))
        aLog.write("UMX", "UMXParams are: " + dumpArrayList(paramsList),
                   AppsLog.PROCEDURE);

      HashMap totalParams = (HashMap)paramsList.get(0);
      URLInfo tURL = (URLInfo)paramsList.get(1);
      URLInfo oURL = (URLInfo)paramsList.get(2);

      rbean.setTargetURL(tURL);
      rbean.setOriginatingURL(oURL);

      String regServiceCode =
        (String)totalParams.get("reg_service_code");
      String regRequestId =
        (String)totalParams.get("reg_request_id");

      // The request id is optional; when the key is absent the bean's request id is left unset,
      // while an empty string is still stored.
      if (regRequestId != null)
        rbean.setRequestRegid(regRequestId);

      // The service code is mandatory; when it is missing or empty the partly filled bean is
      // dropped and the missing-parameter message names regServiceCode.
      if ((regServiceCode == null) || (regServiceCode.equals("")))
      {
        Message msg = new Message("FND", "UMX_COMMON_MISS_PARAM_MSG");
        msg.setToken("PARAM", "regServiceCode", true);
        throw new Exception(GeneralUtil.getTranslatedMessage(msg));
      }

      rbean.setRegServiceCode(regServiceCode);

      // The map passed on still holds every parsed key, including reg_service_code and
      // reg_request_id, so custom data repeats those two values.
      populateRegBean(totalParams, rbean, conn);

      if (aLog.isEnabled(AppsLog.PROCEDURE))
        aLog.write("fnd.umx.RegistrationAdmin.doCreateRegistrationBean.end",
                   "Exiting Method doCreateRegistrationBean of RegistrationAdmin",
                   AppsLog.PROCEDURE);

      return rbean;
    }
    else
    {
      Message msg = new Message("FND", "UMX_COMMON_MISS_PARAM_MSG");
      msg.setToken("PARAM", "umxRegParams", true);
      throw new Exception(GeneralUtil.getTranslatedMessage(msg));
    }

  }

  private static void populateRegBean(HashMap totalParams,
                                      RegistrationBean rbean,
                                      Connection conn) throws Exception
  {
    AppsLog aLog = GeneralUtil.getAppsLog();
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.populateRegBean.begin",
                 "Entering Method populateRegBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    // Registration data is loaded from the database before the custom data map is attached to the
    // bean.
    doPopulateRegBean(rbean, conn);
    rbean.setCustomData(totalParams);

    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.populateRegBean.end",
                 "Exiting Method populateRegBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);
  }

  private static void doPopulateRegBean(RegistrationBean rbean,
                                        Connection conn) throws Exception
  {
    AppsLog aLog = GeneralUtil.getAppsLog();
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.doPopulateRegBean.begin",
                 "Entering Method doPopulateRegBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    // The array is read from the bean, filled by populateRegData and then set back, so the bean
    // holds the array that the database call worked on.
    UmxRegistrationPvt.UmxRegistrationData[][] RegBeanParams =
      rbean.getRegistrationData();
    // The cast requires conn to be an OracleConnection; any other Connection type fails here with
    // a ClassCastException.
    UmxRegistrationPvt.populateRegData((OracleConnection)conn,
                                       RegBeanParams);
    rbean.setRegistrationData(RegBeanParams);

    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.doPopulateRegBean.end",
                 "Exiting Method doPopulateRegBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);

  }

  private static void registerCommitListener(OADBTransaction dbTxn) throws Exception
  {

    AppsLog aLog = GeneralUtil.getAppsLog();
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.registerCommitListener.begin",
                 "Entering Method registerCommitListener of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    // Guards addTransactionListener; instantiateRegBean would already have failed on a null
    // transaction in getRegistrationBean.
    if (dbTxn == null)
      throw new Exception("The dbTxn is null");

    dbTxn.addTransactionListener(getRegistrationListener());

    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.registerCommitListener.end",
                 "Exiting Method registerCommitListener of RegistrationAdmin",
                 AppsLog.PROCEDURE);
  }

  /**
   * Returns null when no bean is stored under the key; instantiateRegBean relies on that null to
   * decide whether to create one.
   */
  public static RegistrationBean getRegistrationBean(OADBTransaction dbTxn) throws Exception
  {

    AppsLog aLog = GeneralUtil.getAppsLog();
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.getRegistrationBean.begin",
                 "Entering Method getRegistrationBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    if (dbTxn == null)
      throw new Exception("The dbTxn is null");

    RegistrationBean rbean =
      (RegistrationBean)dbTxn.findObject("_umxRegistrationBean");

    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.getRegistrationBean.end",
                 "Exiting Method getRegistrationBean of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    return rbean;
  }

  public static void processRegistrationRequest(RegistrationBean rbean,
                                                TransactionEvent event) throws Exception
  {

    AppsLog aLog = GeneralUtil.getAppsLog();
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.processRegistrationRequest.begin",
                 "Entering Method processRegistrationRequest of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    // A null event is rejected before the bean is checked, with a message about a missing database
    // connection.
    if (event == null)
      throw new Exception("The connection is null. The message could not be translated as there is no database connection");

    if (rbean == null)
      throw new Exception("Registration Bean is null");

    UmxRegistrationPvt.UmxRegistrationData[][] RegBeanParams =
      rbean.getRegistrationData();

    try
    {
      // Any exception from the database call is rethrown through OAException.wrapperException, and
      // then the write-back below is skipped, leaving the bean's data untouched.
      UmxRegistrationPvt.umxProcessRegRequest(event, RegBeanParams);

    }
    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }

    rbean.setRegistrationData(RegBeanParams);

    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.processRegistrationRequest.end",
                 "Exiting Method processRegistrationRequest of RegistrationAdmin",
                 AppsLog.PROCEDURE);

  }

  /**
   * Each call returns a new listener instance, so listeners are not shared between transactions.
   */
  private static TransactionListener getRegistrationListener()
  {
    return new RegistrationListener();
  }

  /**
   * Joins each element's string form followed by a comma, so a list of "a" and "b" gives "a,b,"
   * and an empty or null list gives "".
   */
  @SuppressWarnings("unchecked")
  private static String dumpArrayList(ArrayList arr)
  {
    if (arr == null)
      return "";
    String returnStr = "";
    int len = arr.size();
    for (int i = 0; i < len; i++)
    {
      returnStr = returnStr + arr.get(i) + ",";
    }
    return returnStr;
  }

  /**
   * Takes the transaction's JDBC connection and casts it to OracleConnection before delegating, so
   * a non-Oracle connection fails at this cast.
   */
  public static void assignRole(OADBTransaction dbTxn,
                                RegistrationBean rbean) throws Exception
  {
    Connection conn = dbTxn.getJdbcConnection();
    doAssignRole((OracleConnection)conn, rbean);
  }

  /**
   * No cast happens here; doAssignRole casts the connection later when it calls
   * UmxRegistrationPvt.assignRole.
   */
  public static void assignRole(Connection conn,
                                RegistrationBean rbean) throws Exception
  {
    doAssignRole(conn, rbean);
  }

  @SuppressWarnings("unchecked")
  private static void doAssignRole(Connection conn,
                                   RegistrationBean rbean) throws Exception
  {
    AppsLog aLog = GeneralUtil.getAppsLog();
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.assignRole.begin",
                 "Entering Method assignRole of RegistrationAdmin",
                 AppsLog.PROCEDURE);

    // A null connection and a null bean are both rejected before any registration data is read.
    if (conn == null)
      throw new Exception("The conn is null");

    if (rbean == null)
    {
      Message msg = new Message("FND", "UMX_COMMON_MISS_PARAM_MSG");
      msg.setToken("PARAM", "rbean", true);
      throw new Exception(GeneralUtil.getTranslatedMessage(msg));
    }

    // The attribute values are copied into a list only when procedure logging is enabled, so the
    // dump costs nothing otherwise.
    if (aLog.isEnabled(AppsLog.PROCEDURE))
    {
      ArrayList paramsList = new ArrayList(rbean.getAllAttributes().values());
      aLog.write("UMX", "RegBean params are: " + dumpArrayList(paramsList),
                 AppsLog.PROCEDURE);
    }

    UmxRegistrationPvt.UmxRegistrationData[][] rdata =
      rbean.getRegistrationData();

    // Role assignment works on the bean's registration array, which is then set back on the bean
    // so it holds the array after the call.
    UmxRegistrationPvt.assignRole((OracleConnection)conn, rdata);

    rbean.setRegistrationData(rdata);
    if (aLog.isEnabled(AppsLog.PROCEDURE))
      aLog.write("fnd.umx.RegistrationAdmin.assignRole.end",
                 "Exiting Method assignRole of RegistrationAdmin",
                 AppsLog.PROCEDURE);

  }


}
