/*
 * Application module for setting up a registered mobile application. It finds and selects the
 * application, loads its configurations and parameter values, and rebuilds a configuration's
 * parameter rows when its subcategory changes. It also validates connection settings, switches the
 * push notification business event, deletes an application with its dependent rows, generates
 * configuration files, and commits or rolls back. The current row of FndMblApplicationVO1 is
 * shared state: initApplication and queryMblAppDetails set it, and getApplicationName,
 * getCurrentApplicationType and generateFiles read it. queryMblAppDetails must run before
 * handleCategoryEvent, validate, enableBusinessEvent and areFilesGenerated, because they work on
 * the rows it queries.
 */
package oracle.apps.fnd.mobile.config.setup.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.mobile.register.server.MblApplicationVOImpl;
import oracle.apps.fnd.mobile.register.server.MblConfigParamValuesVOImpl;
import oracle.apps.fnd.mobile.register.server.MblConfigParamsViewVOImpl;
import oracle.apps.fnd.mobile.register.server.MblConfigurationsVOImpl;
import oracle.apps.fnd.mobile.register.server.MblDistributionsVOImpl;
import oracle.apps.fnd.mobile.register.server.MblEventsVOImpl;
import oracle.apps.fnd.mobile.register.server.MblLookupVOImpl;
import oracle.apps.fnd.mobile.register.util.FoundationUtil;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.server.ViewLinkImpl;


public class MobileSetupImpl extends OAApplicationModuleImpl
{
  /**
   * Header string that VersionInfo.recordClassVersion registers when the class loads;
   * RCS_ID_RECORDED keeps the result of that call.
   */
  public static final String RCS_ID =
    "$Header: MobileSetupImpl.java 120.0.12020000.18 2017/04/28 11:32:46 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.mobile.config.setup.server");
  /**
   * Database sequence that handleCategoryEvent draws each new ConfigParamId from.
   */
  private static final String FND_MBL_CONFIG_PARAM_VALUES_S =
    "FND_MBL_CONFIG_PARAM_VALUES_S";
  /**
   * Anonymous PL/SQL block with two positional binds; setPushSystemStatus binds both to empty
   * strings.
   */
  private static final String setPushNtfSystemStatus =
    "BEGIN FND_MBL_NOTIFICATION.SetSystemStatus(:1,:2); END;";

  public MobileSetupImpl()
  {
  }

  public FndMblApplicationVOImpl getFndMblApplicationVO1()
  {
    // Looks up the view object instance by its name in this module and casts it to its
    // implementation class.
    return (FndMblApplicationVOImpl)findViewObject("FndMblApplicationVO1");
  }

  public static void main(String[] args)
  {
    // Starts the framework's module tester with the MobileSetupLocal configuration of this
    // package.
    launchTester("oracle.apps.fnd.mobile.config.setup.server",
                 "MobileSetupLocal");
  }

  public void searchMblApps(String applicationName, String applicationType,
                            String applicationCode, String platform,
                            String status, String owner)
  {
    // Passes all six criteria unchanged to the view object; how null or blank criteria are treated
    // is decided there.
    getFndMblApplicationVO1().executeSearchQuery(applicationName,
                                                 applicationType,
                                                 applicationCode, platform,
                                                 status, owner);
  }

  /**
   * Makes the application with the given id the current row and returns its name. Text that cannot
   * be parsed as a number becomes an OAException carrying the parse message. If no row matches,
   * the current row is left as it was, and the returned name comes from that row.
   */
  public String initApplication(String applicationID)
  {
    FndMblApplicationVOImpl appVO = getFndMblApplicationVO1();
    Row[] r = null;
    oracle.jbo.domain.Number appId = null;

    try
    {
      appId = new oracle.jbo.domain.Number(applicationID);
    }
    catch (Exception ce)
    {
      throw new OAException(ce.getMessage());
    }
    // Asks for at most one row by primary key.
    r = appVO.findByKey(new Key(new Object[] { appId }), 1);
    if ((r != null) && (r.length > 0))
      appVO.setCurrentRow(r[0]);
    return getApplicationName();
  }

  public void queryMblAppDetails(String applicationID)
  {
    FndMblApplicationVOImpl appVO = getFndMblApplicationVO1();
    oracle.jbo.domain.Number appId = null;
    Row[] r = null;
    try
    {
      appId = new oracle.jbo.domain.Number(applicationID);
    }
    catch (Exception ce)
    {
      throw new OAException(ce.getMessage());
    }
    // Same lookup as initApplication, so the application type read below comes from the matched
    // row.
    r = appVO.findByKey(new Key(new Object[] { appId }), 1);
    if ((r != null) && (r.length > 0))
      appVO.setCurrentRow(r[0]);

    // Queries configurations and parameter values by the parsed id. A range size of -1 puts every
    // row in the range, so the later getAllRowsInRange calls see all rows, not just one page.
    FndMblConfigsVOImpl configsVO = this.getFndMblConfigsVO1();
    configsVO.initQuery(appId);
    configsVO.setRangeSize(-1);
    FndMblConfigParamValuesVOImpl configParamValuesVO =
      getFndMblConfigParamValuesVO1();
    configParamValuesVO.initQuery(appId);
    configParamValuesVO.setRangeSize(-1);
    MblConfigParamsViewVOImpl paramsVO = getMblConfigParamsViewVO1();
    // Parameter definitions are filtered by the current application's type, so this call must
    // follow setCurrentRow.
    paramsVO.initQuery(getCurrentApplicationType());
    paramsVO.setRangeSize(-1);
  }

  /**
   * Replaces a configuration's parameter value rows with new rows for the configuration's current
   * subcategory. Old values are carried over where the parameter ids match. For push-enabled
   * configurations, values are instead taken by parameter name. Changes stay pending until save.
   */
  public void handleCategoryEvent(String configurationId)
  {
    oracle.jbo.domain.Number cId = null;

    try
    {
      cId = new oracle.jbo.domain.Number(configurationId);
    }
    catch (Exception ce)
    {
      throw new OAException(ce.getMessage());
    }
    FndMblConfigsVOImpl configsVO = getFndMblConfigsVO1();
    configsVO.setRangeSize(-1);
    // Takes the first configuration with this id; an id with no matching row throws an index
    // exception instead of an OAException.
    Row configRow = configsVO.getFilteredRows("ConfigurationId", cId)[0];
    String subCategory = (String)configRow.getAttribute("SubCategory");
    oracle.jbo.domain.Number fId =
      (oracle.jbo.domain.Number)configRow.getAttribute("FileId");
    String subCategoryValue =
      (String)configRow.getAttribute("SubCategoryValue");
    RowSet configRowSet =
      (RowSet)configRow.getAttribute("FndMblConfigParamValuesVO");
    configRowSet.setRangeSize(-1);
    MblConfigParamsViewVOImpl paramsVO =
      (MblConfigParamsViewVOImpl)this.getMblConfigParamsViewVO1();
    paramsVO.setRangeSize(-1);
    //enforce all parameter values
    paramsVO.getAllRowsInRange();
    Row[] fParams =
      paramsVO.getFilteredRows("FileId", fId);
    Row[] existingParams = configRowSet.getAllRowsInRange();
    HashMap pushParams = new HashMap();

    // For each existing value row, copies its type and value onto the definition rows with the
    // same ParameterId, so the second loop starts from the old values. Example: an existing row
    // for id 5 with value "x" makes definition 5 carry "x". The existing row is then removed.
    for (Row exR : existingParams)
    {
      oracle.jbo.domain.Number paramId =
        (oracle.jbo.domain.Number)exR.getAttribute("ParameterId");

      for (Row vpR : fParams)
      {
        oracle.jbo.domain.Number viewParamId =
          (oracle.jbo.domain.Number)vpR.getAttribute("ParameterId");
        if (paramId.longValue() == viewParamId.longValue())
        {
          vpR.setAttribute("ParameterType", exR.getAttribute("ParameterType"));
          vpR.setAttribute("ParameterValue",
                           exR.getAttribute("ParameterValue"));
        }
      }
      // Only when the configuration's SubCategoryValue is FND_MBL_PUSH_ENABLED are old values kept
      // in a name-to-value map.
      if ("FND_MBL_PUSH_ENABLED".equalsIgnoreCase(subCategoryValue))
      {
        pushParams.put(exR.getAttribute("ParameterName"),
                       exR.getAttribute("ParameterValue"));
      }
      exR.remove();
    }

    // Creates a value row only for definitions whose SubCategory matches the configuration's,
    // ignoring case. Definitions for other subcategories get no row.
    for (Row fpR : fParams)
    {
      String subCat =
        (String)fpR.getAttribute("SubCategory");
      oracle.jbo.domain.Number paramId =
        (oracle.jbo.domain.Number)fpR.getAttribute("ParameterId");
      if (subCat.equalsIgnoreCase(subCategory))
      {
        Row newParam = configRowSet.createRow();
        newParam.setAttribute("ConfigParamId",
                              this.getOADBTransaction().getSequenceValue(FND_MBL_CONFIG_PARAM_VALUES_S));
        newParam.setAttribute("ConfigurationId",
                              configRow.getAttribute("ConfigurationId"));
        newParam.setAttribute("ParameterId", paramId);
        newParam.setAttribute("ParameterType",
                              fpR.getAttribute("ParameterType"));
        // With a non-empty push map, the value is looked up by parameter name. A name that is not
        // in the map gives null, and no default is used.
        if (!pushParams.isEmpty())
        {
          newParam.setAttribute("ParameterValue",
                                pushParams.get(fpR.getAttribute("ParameterName")));
        }
        else
        {
          // Otherwise the definition's value, possibly copied in by the first loop, is used. If
          // that is null or empty, DefaultValue is used instead.
          String pV = (String)fpR.getAttribute("ParameterValue");
          if ((pV == null) || ("".equals(pV)))
            pV = (String)fpR.getAttribute("DefaultValue");
          newParam.setAttribute("ParameterValue", pV);
        }
        newParam.setAttribute("DefaultValue",
                              fpR.getAttribute("DefaultValue"));
        newParam.setAttribute("ParameterName",
                              fpR.getAttribute("ParameterName"));
        newParam.setAttribute("DisplayName", fpR.getAttribute("DisplayName"));
        newParam.setAttribute("DefaultParamType", fpR.getAttribute("ParameterType"));
        // DefaultValue is passed to getProfile as a profile option name, so the row shows that
        // profile's current value.
        newParam.setAttribute("CurrentProfileValue", this.getOADBTransaction().getProfile((String)fpR.getAttribute("DefaultValue")));
        newParam.setAttribute("DataTypeCode", fpR.getAttribute("DataTypeCode"));
        newParam.setAttribute("ParameterDataType",
                              fpR.getAttribute("ParameterDataType"));
        // All three who-columns get the session user id, and both dates come from the database
        // clock.
        newParam.setAttribute("CreatedBy",
                              new Integer(this.getOADBTransaction().getUserId()));
        newParam.setAttribute("LastUpdatedBy",
                              new Integer(this.getOADBTransaction().getUserId()));
        newParam.setAttribute("LastUpdateLogin",
                              new Integer(this.getOADBTransaction().getUserId()));
        newParam.setAttribute("CreationDate",
                              this.getOADBTransaction().getCurrentDBDate());
        newParam.setAttribute("LastUpdateDate",
                              this.getOADBTransaction().getCurrentDBDate());
        configRowSet.insertRow(newParam);
        // Marks the inserted row as new so the transaction inserts it on commit.
        newParam.setNewRowState(Row.STATUS_NEW);
      }
    }
  }

  public String getApplicationName()
  {
    // Needs a current row; initApplication or queryMblAppDetails sets it.
    FndMblApplicationVOImpl appVO = getFndMblApplicationVO1();
    Row r = null;
    r = appVO.getCurrentRow();
    return (String)r.getAttribute("ApplicationName");
  }

  public String getCurrentApplicationType()
  {
    Row r = null;
    // Reads the type from the current application row; queryMblAppDetails uses it to filter
    // parameter definitions.
    r = getFndMblApplicationVO1().getCurrentRow();
    return (String)r.getAttribute("ApplicationType");
  }

  /**
   * Removes an application and its dependents, children before parents. For each configuration it
   * removes the parameter values reached through the view link accessor, then the configuration
   * itself. After that it removes the distributions and finally the application row. Nothing is
   * committed here; save does that.
   */
  public void deleteApplication(String applicationID)
  {
    oracle.jbo.domain.Number appId = null;
    try
    {
      // Parses the id only to query the configuration and distribution views by number; the
      // application view is queried with the original string.
      appId = new oracle.jbo.domain.Number(applicationID);
    }
    catch (Exception ce)
    {
      throw new OAException(ce.getMessage());
    }
    MblApplicationVOImpl appVO = getMblApplicationVO1();
    //There should be only one app for given appId
    appVO.initQuery(applicationID);

    //Delete from fnd_mbl_configurations
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.initQuery(appId);
    configVO.setRangeSize(-1);
    Row[] configRows = configVO.getAllRowsInRange();

    MblConfigParamValuesVOImpl valuesVO = getMblConfigParamValuesVO1();
    valuesVO.initQuery(appId);
    valuesVO.setRangeSize(-1);

    //delete from fnd_mbl_config_param_values
    for (Row configRow : configRows)
    {
      RowSet configRowSet =
        (RowSet)configRow.getAttribute("MblConfigParamValuesVO");
      // The accessor row set has its own range, so it also needs -1 for every value row to be
      // removed.
      configRowSet.setRangeSize(-1);
      Row[] valuesRows = configRowSet.getAllRowsInRange();
      for (Row vr : valuesRows)
      {
        vr.remove();
      }
      configRow.remove();
    }

    //delete from fnd_mbl_distributions
    MblDistributionsVOImpl distVO = getMblDistributionsVO1();
    distVO.initQuery(appId);
    distVO.setRangeSize(-1);
    Row[] distRows = distVO.getAllRowsInRange();
    for (Row distRow : distRows)
    {
      distRow.remove();
    }
    // Removes the single application row last, after its configurations and distributions are
    // gone.
    Row appRow = appVO.first();
    appRow.remove();
  }

  /**
   * Sets the status of the push notification business event from the Push Notifications
   * configuration. SubCategory Y sets ENABLED, N sets DISABLED, and any other value leaves the
   * status as it is. With no such configuration the method returns quietly. A missing event name
   * or an unknown event raises an OAException.
   */
  public void enableBusinessEvent()
  {
    Row pushConfRow =
      this.getFndMblConfigsVO1().getFirstFilteredRow("FileName",
                                                     "Push Notifications");
    if (pushConfRow == null)
      return;
    String subCategory =
      (String)pushConfRow.getAttribute("SubCategory");
    RowSet vls =
      (RowSet)pushConfRow.getAttribute("FndMblConfigParamValuesVO");
    vls.setRangeSize(-1);
    Row[] vlRows = vls.getAllRowsInRange();
    String event = null;

    for (Row vlRow : vlRows)
    {
      // The first parameter named NOTIFICATION_BUSINESS_EVENT, ignoring case, supplies the event
      // name; later matches are ignored.
      if ("NOTIFICATION_BUSINESS_EVENT".equalsIgnoreCase((String)vlRow.getAttribute("ParameterName")))
      {
        event = (String)vlRow.getAttribute("ParameterValue");
        break;
      }
    }
    //  NOTIFICATION_BUSINESS_EVENT is required
    if (event != null)
    {
      MblEventsVOImpl eventVO = this.getMblPushEventsVO();
      // Queries the events view by that name; only the first row returned is updated.
      eventVO.initQuery(event);
      eventVO.setRangeSize(-1);
      Row eventRow = eventVO.first();
      //set the event status
      if (eventRow != null)
      {
        if ("Y".equalsIgnoreCase(subCategory))
          eventRow.setAttribute("Status", "ENABLED");
        else if ("N".equalsIgnoreCase(subCategory))
          eventRow.setAttribute("Status", "DISABLED");
      }
      else
      {
        throw new OAException("FND", "FND_MBL_BES_EVENT_INVALID");
      }
    }
    else
    {
      throw new OAException("FND", "FND_MBL_BES_EVENT_EMPTY");
    }
  }

  /**
   * Runs the FND_MBL_NOTIFICATION.SetSystemStatus block in the module's transaction. A
   * SQLException is rethrown as an OAException with the same message, and the statement is closed
   * in the finally block.
   */
  public void setPushSystemStatus()
  {
    CallableStatement statement = null;
    try
    {
      statement =
          getOADBTransaction().createCallableStatement(setPushNtfSystemStatus,
                                                       OADBTransaction.DEFAULT);

      statement.setString(1, "");
      statement.setString(2, "");

      statement.execute();
    }
    catch (SQLException sqle)
    {
      throw new OAException(sqle.getMessage());
    }
    finally
    {
      try
      {
        statement.close();
      }
      catch (Exception ex)
      {
        throw new OAException(ex.getMessage());
      }
    }
  }

  //  Validation on connection settings
  public void validate()
  {
    String pV = null;
    String pT = null;
    String dP = null;
    String dT = null;

    // Checks every parameter value of every configuration, not only those of Connection Settings.
    // CONSTANT values are checked as given; for PROFILE_OPTION the value is a profile name, and
    // the profile's resolved value is checked. Only the URL and NUMERIC data types are checked,
    // and the first failure throws. Example: a CONSTANT NUMERIC value "abc" with display name Port
    // raises FND_MBL_INVALID_VALUE with PARAM_NAME 'Port' and DATA_TYPE Number.
    FndMblConfigsVOImpl configsVO = getFndMblConfigsVO1();
    configsVO.setRangeSize(-1);
    Row[] configRows = configsVO.getAllRowsInRange();

    // With no configuration rows, or none named Connection Settings,
    // FND_MBL_CONN_SETTING_NOT_FOUND is raised.
    if ((configRows.length != 0) &&
        (configsVO.getFirstFilteredRow("FileName",
                                       "Connection Settings") != null))
    {
      for (Row configRow : configRows)
      {
        RowSet configRowSet =
          (RowSet)configRow.getAttribute("FndMblConfigParamValuesVO");
        configRowSet.setRangeSize(-1);
        Row[] values = configRowSet.getAllRowsInRange();
        for (Row value : values)
        {
          pV = (String)value.getAttribute("ParameterValue");
          pT = (String)value.getAttribute("ParameterType");
          dP = (String)value.getAttribute("DisplayName");
          dT = (String)value.getAttribute("ParameterDataType");

          if ("CONSTANT".equalsIgnoreCase(pT))
          {
            if (dT.equalsIgnoreCase("URL"))
            {
              try
              {
                FoundationUtil.validateURL(pV);
              }
              catch (Exception e)
              {
                MessageToken[] toks =
                {
                  new MessageToken("PARAM_NAME",
                                   "'" + dP + "'"),
                  new MessageToken("DATA_TYPE",
                                   "URL")
                };
                throw new OAException("FND",
                                      "FND_MBL_INVALID_VALUE",
                                      toks);
              }
            }
            else if (dT.equalsIgnoreCase("NUMERIC"))
            {
              try
              {
                FoundationUtil.validateInteger(pV);
              }
              catch (Exception e)
              {
                MessageToken[] toks =
                {
                  new MessageToken("PARAM_NAME",
                                   "'" + dP + "'"),
                  new MessageToken("DATA_TYPE",
                                   "Number")
                };
                throw new OAException("FND", "FND_MBL_INVALID_VALUE", toks);
              }
            }
          }
          else if ("PROFILE_OPTION".equalsIgnoreCase(pT))
          {
            String val = null;

            // With no profile name the validator receives null; whether that passes is decided in
            // FoundationUtil.
            if (pV != null)
              val =
                  FoundationUtil.getProfileValue(((OADBTransactionImpl)getOADBTransaction()).getAppsContext(),
                                                 pV);

            if (dT.equalsIgnoreCase("URL"))
            {
              try
              {
                FoundationUtil.validateURL(val);
              }
              catch (Exception e)
              {
                MessageToken[] toks =
                {
                  new MessageToken("PARAM_NAME",
                                   "'" + dP + "'"),
                  new MessageToken("DATA_TYPE",
                                   "URL")
                };
                // Profile failures use their own message so the user knows the profile's value,
                // not the typed text, is wrong.
                throw new OAException("FND",
                                      "FND_MBL_INVALID_PROFILE_VALUE",
                                      toks);
              }
            }
            else if (dT.equalsIgnoreCase("NUMERIC"))
            {
              try
              {
                FoundationUtil.validateInteger(val);
              }
              catch (Exception e)
              {
                MessageToken[] toks =
                {
                  new MessageToken("PARAM_NAME",
                                   "'" + dP + "'"),
                  new MessageToken("DATA_TYPE",
                                   "Number")
                };
                throw new OAException("FND",
                                      "FND_MBL_INVALID_PROFILE_VALUE",
                                      toks);
              }
            }
          }
        }
      }
    }
    else
    {
      throw new OAException("FND", "FND_MBL_CONN_SETTING_NOT_FOUND");
    }
  }

  public void save()
  {
    // Commits every pending change of the transaction, including rows removed or inserted by the
    // methods above.
    super.getOADBTransaction().commit();
  }

  /**
   * Discards all pending changes of the transaction, such as rows rebuilt by handleCategoryEvent
   * or removed by deleteApplication.
   */
  public void cancel()
  {
    // unlock all records ..i.e. rollback
    super.getOADBTransaction().rollback();
  }

  /**
   * Generates configuration files for the current application over the transaction's own JDBC
   * connection, so the generator works in the same transaction. On success the transaction is
   * committed. On failure it is rolled back, the details are queried again for the same id, and
   * the error is rethrown as an OAException.
   */
  public void generateFiles()
  {
    Connection connection = getOADBTransaction().getJdbcConnection();
    OADBTransactionImpl t =
      (OADBTransactionImpl)getOADBTransaction();
    oracle.jbo.domain.Number appId = null;
    FndMblApplicationVORowImpl currentRow =
      (FndMblApplicationVORowImpl)getFndMblApplicationVO1().getCurrentRow();
    // The id is read before the try block because the failure path needs it after the rollback.
    appId = currentRow.getApplicationId();
    try
    {
      ConfigFileGenerator.generateConfigFiles(appId, connection);
    }
    catch (Exception e)
    {
      t.rollback();
      queryMblAppDetails(appId.stringValue());
      throw new OAException(e.getMessage());
    }
    t.commit();
  }

  /**
   * Reports whether the first configuration in range has generated content. A ConfigFile of 0 or 1
   * character counts as not generated. Any exception, such as a missing row or a null CLOB, also
   * gives false.
   */
  public boolean areFilesGenerated()
  {
    // check if the config file of the first configuration has content
    try
    {
      Row r =
          ((OAViewObjectImpl)this.getFndMblConfigsVO1()).getRowAtRangeIndex(0);
      oracle.jbo.domain.ClobDomain cd =
        (oracle.jbo.domain.ClobDomain)r.getAttribute("ConfigFile");
      if (cd.getLength() <= 1L)
        return false;
      else
        return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public void initSubCategoryList(String cat)
  {
    // Fills the subcategory lookup for the given category code.
    this.getMblLookupVO_CatList().initQuery(cat);
  }

  public void initParameterTypes()
  {
    // Fills the parameter type lookup from the FND_MBL_PARAM_TYPE lookup type.
    MblLookupVOImpl typeLookup = this.getMblLookupVO_ParamType();
    //FND_MBL_PARAM_TYPE
    typeLookup.initQuery("FND_MBL_PARAM_TYPE");
  }

  public MblLookupVOImpl getMblLookupVO_CatList()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_CatList");
  }

  /**
   * Container's getter for MblConfigParamsViewVO1
   */
  public MblConfigParamsViewVOImpl getMblConfigParamsViewVO1()
  {
    return (MblConfigParamsViewVOImpl)findViewObject("MblConfigParamsViewVO1");
  }

  public FndMblConfigsVOImpl getFndMblConfigsVO1()
  {
    return (FndMblConfigsVOImpl)findViewObject("FndMblConfigsVO1");
  }

  /**Container's getter for FndMblConfigParamValuesVO1
   */
  public FndMblConfigParamValuesVOImpl getFndMblConfigParamValuesVO1()
  {
    return (FndMblConfigParamValuesVOImpl)findViewObject("FndMblConfigParamValuesVO1");
  }

  /**Container's getter for FndMblConfToValVL1
   */
  public ViewLinkImpl getFndMblConfToValVL1()
  {
    return (ViewLinkImpl)findViewLink("FndMblConfToValVL1");
  }

  /**Container's getter for MblApplicationVO1
   */
  public MblApplicationVOImpl getMblApplicationVO1()
  {
    // Used by deleteApplication, which queries it by the application id as a string.
    return (MblApplicationVOImpl)findViewObject("MblApplicationVO1");
  }

  /**Container's getter for MblConfigurationsVO1
   */
  public MblConfigurationsVOImpl getMblConfigurationsVO1()
  {
    return (MblConfigurationsVOImpl)findViewObject("MblConfigurationsVO1");
  }

  /**Container's getter for MblConfigParamValuesVO1
   */
  public MblConfigParamValuesVOImpl getMblConfigParamValuesVO1()
  {
    return (MblConfigParamValuesVOImpl)findViewObject("MblConfigParamValuesVO1");
  }

    /**Container's getter for MblDistributionsVO1
     */
    public MblDistributionsVOImpl getMblDistributionsVO1()
    {
        return (MblDistributionsVOImpl) findViewObject("MblDistributionsVO1");
    }

    /**Container's getter for MblConfigurationsToConfigParamValuesVL1
     */
    public ViewLinkImpl getMblConfigurationsToConfigParamValuesVL1()
    {
        return (ViewLinkImpl) findViewLink("MblConfigurationsToConfigParamValuesVL1");
    }

    /**Container's getter for MblLookupVO_ParamType
     */
    public MblLookupVOImpl getMblLookupVO_ParamType()
    {
        return (MblLookupVOImpl) findViewObject("MblLookupVO_ParamType");
    }

  /**Container's getter for MblPushEventsVO
   */
  public MblEventsVOImpl getMblPushEventsVO()
  {
    // Events view that enableBusinessEvent queries by event name to set its status.
    return (MblEventsVOImpl)findViewObject("MblPushEventsVO");
  }


}
