/*
 * Drives the registration of one mobile application through view objects looked up by instance
 * name: the application row, its distribution rows per mobile OS, its configuration (category)
 * rows with their linked parameter value rows, and a set of global push and backend preference
 * rows. Lookup init methods fill choice lists. Most other methods read the first application row
 * through getCurrentApplicationID or getCurrentApplicationType, so initApplication or
 * createApplication must run before them. Category editing follows a set order. changeCategory
 * assigns a file, and addCategoryParams or handleCategoryEvent rebuilds the parameter rows from
 * the available parameter view. Then cleanParameters, removeUnUsedRows and the validate methods
 * prune and check the rows, and commit writes the shared transaction.
 */
package oracle.apps.fnd.mobile.register.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.mobile.register.poplist.server.MblConfigFilesVOImpl;
import oracle.apps.fnd.mobile.register.util.FoundationUtil;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.ViewLinkImpl;

// ---------------------------------------------------------------------
// ---    File: MblRegisterAMImpl
// ---------------------------------------------------------------------

public class MblRegisterAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID =
    "$Header: MblRegisterAMImpl.java 120.0.12020000.23 2017/05/22 07:11:53 devuser noship $";
  /**
   * This is evaluated once when the class is initialised, so loading the class registers the
   * header string above as a side effect.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * These are database sequence names passed to getSequenceValue to key new application,
   * distribution, configuration and parameter value rows. Each call draws a value even when the
   * row is later removed or never posted.
   */
  private static final String FND_MBL_APPLICATION_S = "FND_MBL_APPLICATION_S";
  private static final String FND_MBL_DISTRIBUTIONS_S = "FND_MBL_DISTRIBUTIONS_S";
  private static final String FND_MBL_CONFIGURATIONS_S = "FND_MBL_CONFIGURATIONS_S";
  private static final String FND_MBL_CONFIG_PARAM_VALUES_S = "FND_MBL_CONFIG_PARAM_VALUES_S";
  /**
   * This is an anonymous PL/SQL block with two positional binds, run by setPushSystemStatus
   * through a callable statement on this module's transaction.
   */
  private static final String setPushNtfSystemStatus = "BEGIN FND_MBL_NOTIFICATION.SetSystemStatus(:1,:2); END;";

  /**
   * This is the default constructor (do not remove)
   */
  public MblRegisterAMImpl()
  {
  }

  /**
   * Each fixed-type init method runs one lookup view object with a constant lookup type, so its
   * rows can back a choice list. The type codes are passed to initQuery exactly as written.
   */
  public void initStatusTypes()
  {
    MblLookupVOImpl vo = getMblLookupVO_Status();
    vo.initQuery("FND_MBL_APP_STATUS");
  }

  public void initDisplayTypes()
  {
    MblLookupVOImpl vo = getMblLookupVO_DisplayType();
    vo.initQuery("FND_MBL_APP_DISP_TYPES");
  }

  public void initApplicationTypes()
  {
    MblLookupVOImpl vo = getMblLookupVO_ApplnType();
    vo.initQuery("FND_MBL_APP_TYPES");

  }

  public void initPushEnabledOptions()
  {
    MblLookupVOImpl vo = getMblLookupVO_PushEnabled();
    vo.initQuery("FND_MBL_PUSH_ENABLED");

  }

  public void initMobileOSTypes()
  {
    MblLookupVOImpl vo = getMblLookupVO_DistributionType();
    vo.initQuery("FND_MBL_APP_DISTRIBUTIONS");

  }

  public void initConfigTemplateTypes()
  {
    MblLookupVOImpl vo = getMblLookupVO_TemplateType();
    vo.initQuery("FND_MBL_CONFIG_TEMPLATE_TYPE");

  }

  public void initParameterTypes()
  {
    MblLookupVOImpl vo = getMblLookupVO_ParamType();
    vo.initQuery("FND_MBL_PARAM_TYPE");

  }

  /**
   * The lookup type comes from the caller, so this one view object can list whichever sub category
   * set the current category needs.
   */
  public void initSubCategoryList(String mLookupType)
  {
    MblLookupVOImpl vo = getMblLookupVO_SubCategoryList();
    vo.initQuery(mLookupType);

  }

  /**
   * The current application must already be loaded. getCurrentApplicationType reads the first
   * application row's ApplicationType and returns null when there is no row, and that value goes
   * straight into the query.
   */
  public void initConfigFileNames()
  {
    getMblConfigFilesVO1().initQuery(this.getCurrentApplicationType());
  }

  public void initPushGroupStatus()
  {
    getMblLookupVO_PushGroupStatus().initQuery("FND_MBL_PUSH_NTF_STATUS");
  }

  public void initiOSProvider()
  {
    getMblLookupVO_iOSProvider().initQuery("FND_MBL_IOS_PUSH_PROVIDER");
  }

  public void initAndroidProvider()
  {
    getMblLookupVO_AndroidProvider().initQuery("FND_MBL_ANDROID_PUSH_PROVIDER");
  }

  public void initPushEventGroupStatus()
  {
    MblEventsVOImpl vo = getMblEventsVO1();
    // This queries the events view for the push group event name. handlePushGroupStatus later
    // edits the row through first(), so this call must come before it.
    vo.initQuery("oracle.apps.mobile.foundation.push.group");
  }

  /**
   * The event is enabled only when the text is ENABLED, compared case-insensitively. A null, empty
   * or any other value disables it. first() must return a row, so the events view needs to hold
   * the push group event.
   */
  public void handlePushGroupStatus(String mStatus)
  {
    MblEventsVOImpl pushGroupEvent = getMblEventsVO1();
    // A range size of -1 puts every fetched row in the range, a pattern used throughout this class
    // before reading or filtering rows.
    pushGroupEvent.setRangeSize(-1);

    if (mStatus != null && mStatus.equalsIgnoreCase("ENABLED"))
    {
      pushGroupEvent.first().setAttribute("Status", "ENABLED");
    }
    else
    {
      pushGroupEvent.first().setAttribute("Status", "DISABLED");
    }
  }

  public void initMblSvcComponents()
  {
    // This runs the service components view filtered by one fixed component name.
    getMblSvcComponentsVO1().initQuery("MCS Push Notification Provider");
  }

  /**
   * This loads the global push group status preference for the default user. When none is stored,
   * it inserts a blank one at range index 0 so the page always has a row to bind to.
   */
  public void initPushGroupCurrentStatus()
  {
    // Query for push group notification status
    MblUserPreferencesVOImpl pushGroupStatus = getMblUserPreferencesVO_PushGroupStatus();
    // Turning association consistency off keeps rows created through the other preference
    // instances, which share the same entity, out of this row set. Without it, the blank rows
    // inserted by sibling init methods could appear here too.
    pushGroupStatus.setAssociationConsistent(false);
    pushGroupStatus.initQuery("-FND_MBL_DEFAULT-", "FNDMBL_GLOBAL", "PUSH_GROUP_STATUS");
    pushGroupStatus.setRangeSize(-1);
    // An empty range after the query means this preference was never saved.
    if (pushGroupStatus.getAllRowsInRange().length < 1)
    {
      String[] configValuesArray =  { "-FND_MBL_DEFAULT-", "FNDMBL_GLOBAL", "PUSH_GROUP_STATUS", null };
      // A maximum fetch size of 0 stops this view object from fetching database rows, so the
      // inserted row stays the only row until the next query.
      pushGroupStatus.setMaxFetchSize(0);
      // The push preferences are seeded with a null value, while the FNDMBL backend preferences
      // below are seeded with an empty string.
      createUserPreferenceRow(0, pushGroupStatus, configValuesArray);
    }
  }

  /**
   * This is the same find-or-create pattern for the iOS push provider preference, under module
   * FNDMBL_GLOBAL.
   */
  public void initiOSProviderPreference()
  {
    // Query for iOS push provider preference
    MblUserPreferencesVOImpl pushiOSProvider = getMblUserPreferencesVO_iOSProvider();
    pushiOSProvider.setAssociationConsistent(false);
    pushiOSProvider.initQuery("-FND_MBL_DEFAULT-", "FNDMBL_GLOBAL", "IOS_PUSH_PROVIDER");
    pushiOSProvider.setRangeSize(-1);
    if (pushiOSProvider.getAllRowsInRange().length < 1)
    {
      String[] configValuesArray =  { "-FND_MBL_DEFAULT-", "FNDMBL_GLOBAL", "IOS_PUSH_PROVIDER", null };
      pushiOSProvider.setMaxFetchSize(0);
      createUserPreferenceRow(0, pushiOSProvider, configValuesArray);
    }
  }

  /**
   * This is the same find-or-create pattern for the Android push provider preference, under module
   * FNDMBL_GLOBAL.
   */
  public void initAndroidProviderPreference()
  {
    // Query for Android push provider preference
    MblUserPreferencesVOImpl pushAndroidProvider = getMblUserPreferencesVO_AndroidProvider();
    pushAndroidProvider.setAssociationConsistent(false);
    pushAndroidProvider.initQuery("-FND_MBL_DEFAULT-", "FNDMBL_GLOBAL", "ANDROID_PUSH_PROVIDER");
    pushAndroidProvider.setRangeSize(-1);
    if (pushAndroidProvider.getAllRowsInRange().length < 1)
    {
      String[] configValuesArray =  { "-FND_MBL_DEFAULT-", "FNDMBL_GLOBAL", "ANDROID_PUSH_PROVIDER", null };
      pushAndroidProvider.setMaxFetchSize(0);
      createUserPreferenceRow(0, pushAndroidProvider, configValuesArray);
    }
  }

  /**
   * This is the same find-or-create pattern, but under module FNDMBL rather than FNDMBL_GLOBAL,
   * and a missing preference is seeded with an empty string value.
   */
  public void initMCSBackendIDParam()
{
  MblUserPreferencesVOImpl mcsBackendID = getMblUserPreferencesVO_MCSBackendID();
  mcsBackendID.setAssociationConsistent(false);
  mcsBackendID.initQuery("-FND_MBL_DEFAULT-", "FNDMBL", "MCS_BACKEND_ID");
  mcsBackendID.setRangeSize(-1);
    if (mcsBackendID.getAllRowsInRange().length < 1)
  {
    String[] configValuesArray =  { "-FND_MBL_DEFAULT-", "FNDMBL", "MCS_BACKEND_ID", "" };
    mcsBackendID.setMaxFetchSize(0);
    createUserPreferenceRow(0, mcsBackendID, configValuesArray);
  }
}

  /**
   * This is the find-or-create pattern for the MCS_BACKEND_URL preference of the default user
   * under module FNDMBL.
   */
  public void initMCSBackendURLParam()
{
  MblUserPreferencesVOImpl mcsBackendURL = getMblUserPreferencesVO_MCSBackendURL();
  mcsBackendURL.setAssociationConsistent(false);
  mcsBackendURL.initQuery("-FND_MBL_DEFAULT-", "FNDMBL", "MCS_BACKEND_URL");
  mcsBackendURL.setRangeSize(-1);
 
  if (mcsBackendURL.getAllRowsInRange().length < 1)
  {
    String[] configValuesArray =  { "-FND_MBL_DEFAULT-", "FNDMBL", "MCS_BACKEND_URL", "" };
    mcsBackendURL.setMaxFetchSize(0);
    createUserPreferenceRow(0, mcsBackendURL, configValuesArray);
  }
}

/**
 * This is the find-or-create pattern for the MCS_USERNAME preference of the default user under
 * module FNDMBL.
 */
public void initMCSUserNameParam()
{
  MblUserPreferencesVOImpl mcsUsername = getMblUserPreferencesVO_MCSUsername();
  mcsUsername.setAssociationConsistent(false);
  mcsUsername.initQuery("-FND_MBL_DEFAULT-", "FNDMBL", "MCS_USERNAME");
  mcsUsername.setRangeSize(-1);
 
  if (mcsUsername.getAllRowsInRange().length < 1)
  {
    String[] configValuesArray =  { "-FND_MBL_DEFAULT-", "FNDMBL", "MCS_USERNAME", "" };
    mcsUsername.setMaxFetchSize(0);
    createUserPreferenceRow(0, mcsUsername, configValuesArray);
  }
}

/**
 * This is the find-or-create pattern for the MCS_PASSWORD preference. Its value sits in a plain
 * preference row like the others.
 */
public void initMCSPasswordParam()
{
  MblUserPreferencesVOImpl mcsPassword = getMblUserPreferencesVO_MCSPassword();
  mcsPassword.setAssociationConsistent(false);
  mcsPassword.initQuery("-FND_MBL_DEFAULT-", "FNDMBL", "MCS_PASSWORD");
  mcsPassword.setRangeSize(-1);
 
  if (mcsPassword.getAllRowsInRange().length < 1)
  {
    String[] configValuesArray =  { "-FND_MBL_DEFAULT-", "FNDMBL", "MCS_PASSWORD", "" };
    mcsPassword.setMaxFetchSize(0);
    createUserPreferenceRow(0, mcsPassword, configValuesArray);
  }
}


/**
 * The GCM project number instance queries the preference named ANDROID_SENDER_ID, so this is the
 * name a saved row must carry.
 */
public void initGCMProjectNumberParam()
{
  MblUserPreferencesVOImpl gcmProjectNumber = getMblUserPreferencesVO_GCMProjectNumber();
  gcmProjectNumber.setAssociationConsistent(false);
  gcmProjectNumber.initQuery("-FND_MBL_DEFAULT-", "FNDMBL", "ANDROID_SENDER_ID");
  gcmProjectNumber.setRangeSize(-1);
 
  if (gcmProjectNumber.getAllRowsInRange().length < 1)
  {
    String[] configValuesArray =  { "-FND_MBL_DEFAULT-", "FNDMBL", "ANDROID_SENDER_ID", "" };
    gcmProjectNumber.setMaxFetchSize(0);
    createUserPreferenceRow(0, gcmProjectNumber, configValuesArray);
  }
}

/**
 * This removes every row held by the eight preference instances, named as strings. Each name must
 * match an instance declared for this module. The removals become deletes on the next commit.
 */
public void removePreferences()
{
  String[] prefVOs = {"MblUserPreferencesVO_PushGroupStatus", "MblUserPreferencesVO_iOSProvider",
                      "MblUserPreferencesVO_AndroidProvider", "MblUserPreferencesVO_MCSBackendID",
                      "MblUserPreferencesVO_MCSBackendURL", "MblUserPreferencesVO_MCSUsername",
                      "MblUserPreferencesVO_MCSPassword", "MblUserPreferencesVO_GCMProjectNumber"};
  
  for(String voName : prefVOs)
  {
    OAViewObject tempVO = (OAViewObject)findViewObject(voName);
    tempVO.setRangeSize(-1);
    // The rows are captured in an array before any removal, so deleting one row does not shift the
    // rows still to visit.
    Row[] delRows = tempVO.getAllRowsInRange();
    for(Row row : delRows)
    {
      row.remove();
    }
  }
}

/**
 * The four array slots are copied in order into UserName, ModuleName, PreferenceName and
 * PreferenceValue, so callers must pass at least four entries. Inserting at the range index places
 * the row in the visible range. STATUS_NEW makes the row post as an insert on commit even if the
 * user never edits it, unlike STATUS_INITIALIZED.
 */
public void createUserPreferenceRow(int insertIndex, MblUserPreferencesVOImpl prefVO, String[] configValuesArray)
{
  Row prefRow = null;
  
  prefRow = prefVO.createRow();
  prefRow.setAttribute("UserName", configValuesArray[0]);
  prefRow.setAttribute("ModuleName", configValuesArray[1]);
  prefRow.setAttribute("PreferenceName", configValuesArray[2]);
  prefRow.setAttribute("PreferenceValue", configValuesArray[3]);
  prefVO.insertRowAtRangeIndex(insertIndex, prefRow);
  prefRow.setNewRowState(Row.STATUS_NEW);
}

/**
 * This commits every pending change held by this module's shared transaction, including rows
 * created or removed by all the other methods.
 */
public void commit()
  {
    OADBTransaction transaction = getOADBTransaction();
    transaction.commit();
  }

// Procedure to enable Business event based on selection of Push Notifications parameter
  public void enableBusinessEvent()
  {
    // This finds the configuration whose FileName is Push Notifications. When there is no such
    // configuration, the method does nothing.
    Row pushNtfRow =
      getMblConfigurationsVO1().getFirstFilteredRow("FileName", "Push Notifications");
    if (pushNtfRow != null)
    {
      // For the push category, SubCategory holds the push enabled flag, which changeCategory
      // defaults to N.
      String pushNtfEnabled = (String)pushNtfRow.getAttribute("SubCategory");
      RowSet paramV = (RowSet)pushNtfRow.getAttribute("MblConfigParamValuesVO");
      paramV.setRangeSize(-1);
      Row[] paramRows = paramV.getAllRowsInRange();
      String bizEvent = null;

      // Only the first parameter named NOTIFICATION_BUSINESS_EVENT, compared case-insensitively,
      // supplies the event name. The break stops any later match from overriding it.
      for (Row row : paramRows)
      {
        if ("NOTIFICATION_BUSINESS_EVENT".equalsIgnoreCase((String)row.getAttribute("ParameterName")))
        {
          bizEvent = (String)row.getAttribute("ParameterValue");
          break;
        }
      }

      // A missing parameter, or one with a null value, raises FND_MBL_BES_EVENT_EMPTY. An event
      // name that matches no event row raises FND_MBL_BES_EVENT_INVALID.
      if (bizEvent != null)
      {
        MblEventsVOImpl eventsVO = getMblEventsVO1();
        // Requerying the shared events view replaces what initPushEventGroupStatus loaded. Code
        // that uses both must requery in the order it needs.
        eventsVO.initQuery(bizEvent);
        eventsVO.setRangeSize(-1);
        Row eventRow = eventsVO.first();
        if (eventRow != null)
        {
          // Flag Y enables the event and N disables it. Any other flag value, including null,
          // returns without changing the event's status.
          if ("Y".equalsIgnoreCase(pushNtfEnabled))
          {
            eventRow.setAttribute("Status", "ENABLED");
          }
          else if ("N".equalsIgnoreCase(pushNtfEnabled))
          {
            eventRow.setAttribute("Status", "DISABLED");
          }
          else
          {
            return;
          }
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
  }

  public String getPushGroupStatusValue()
  {
    // This returns null when the preference view has no row, for example before
    // initPushGroupCurrentStatus has run.
    Row pushGroupStatusRow = getMblUserPreferencesVO_PushGroupStatus().first();
    String temp = null;
    if (pushGroupStatusRow != null)
    {
      temp = (String)pushGroupStatusRow.getAttribute("PreferenceValue");  
    }
    
    return temp;
  }


  /**
   * This runs the SetSystemStatus block with both binds set to empty strings. A SQLException is
   * rethrown as an OAException carrying the driver's message.
   */
  public void setPushSystemStatus()
  {
    CallableStatement oCs = null;  
    try
    {
      oCs = this.getOADBTransaction().createCallableStatement(setPushNtfSystemStatus, OADBTransaction.DEFAULT) ;
      oCs.setString(1,"");
      oCs.setString(2,"");
      oCs.execute();
    }
    catch (SQLException ex)
    {
        throw new OAException(ex.getMessage());
    }
    finally
    {
       try 
      {
        // Closing in finally releases the statement whether or not execute succeeded. A failure
        // while closing also becomes an OAException, which replaces any exception from the try
        // block.
        oCs.close();
      }
      catch (Exception ex) {
        throw new OAException(ex.getMessage());
        }
    }
       
  }


  /**
   * This queries the application view by the given id. The current-application readers below all
   * take the first row of this view.
   */
  public void initApplication(String searctAppId)
  {
    MblApplicationVOImpl appVO = getMblApplicationVO1();
    appVO.initQuery(searctAppId);
  }

  /**
   * This creates a new application row keyed from FND_MBL_APPLICATION_S, with push disabled,
   * status NOT_CONFIGURED, and the audit columns filled from the session user and the database
   * date.
   */
  public void createApplication()
  {
    MblApplicationVOImpl appVO = getMblApplicationVO1();
    oracle.jbo.domain.Number seqVal = getOADBTransaction().getSequenceValue(FND_MBL_APPLICATION_S);
    // The new id is also stored as text under applicationID in the transaction's value map, where
    // later code in the same transaction can read it.
    getOADBTransaction().putValue("applicationID", seqVal.toString());
    // A fetch size of 0 stops the view from querying existing applications, so the new row is the
    // only one and becomes first() for the current-application readers.
    appVO.setMaxFetchSize(0);
    Row appRow = appVO.createRow();
    appRow.setAttribute("ApplicationId", seqVal);
    appRow.setAttribute("PushEnabled", "N");
    appRow.setAttribute("Status", "NOT_CONFIGURED");
    appRow.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
    appRow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
    appRow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
    appRow.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
    appRow.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
    appVO.insertRow(appRow);
    // STATUS_INITIALIZED keeps an untouched new row from being validated or posted until one of
    // its attributes is changed.
    appRow.setNewRowState(Row.STATUS_INITIALIZED);
  }

  /**
   * This checks the current application's short name, name and bundle id against every row of the
   * validation view, case-insensitively and in that order. It throws on the first duplicate. For
   * example, a short name that differs from an existing one only in case raises
   * FND_MBL_DUPLICATE_APPLICATION before the name and bundle id are compared. All three attributes
   * must be non-null, because each is the receiver of equalsIgnoreCase.
   */
  public void validateApplication()
  {
    MblApplicationVOImpl appVO = getMblApplicationVO1();
    appVO.setRangeSize(-1);
    Row appRow = appVO.first();
    String appName = (String)appRow.getAttribute("ApplicationName");
    String shortName = (String)appRow.getAttribute("ApplicationShortName");
    String bundleId = (String)appRow.getAttribute("ApplicationBundleId");
    
    OAViewObjectImpl searchVO = getMblApplicationVVO1();
    // The validation view runs only on the first call, and its rows are reused on later calls.
    // Applications saved after that first execution are not compared until the view is requeried.
    if (!searchVO.isExecuted())
    {
      searchVO.executeQuery();
    }
    searchVO.setRangeSize(-1);
    Row[] prevAppRows = searchVO.getAllRowsInRange();

    for (Row prevAppRow: prevAppRows)
    {

      if (shortName.equalsIgnoreCase((String)prevAppRow.getAttribute("ApplicationShortName")))
      {
        MessageToken[] tokens = { new MessageToken("APPLICATION_NAME", shortName ) };
        throw new OAException("FND", "FND_MBL_DUPLICATE_APPLICATION", tokens);
      }
      else if (appName.equalsIgnoreCase((String)prevAppRow.getAttribute("ApplicationName")))
      {
        MessageToken[] tokens = { new MessageToken("APPLICATION_NAME", appName ) };
        throw new OAException("FND", "FND_MBL_DUPLICATE_APPLN_NAME", tokens);
      }
      else if (bundleId.equalsIgnoreCase((String)prevAppRow.getAttribute("ApplicationBundleId")))
      {
        MessageToken[] tokens = { new MessageToken("BUNDLE_ID", bundleId) };
        throw new OAException("FND", "FND_MBL_DUPLICATE_BUNDLE_ID", tokens);
      }
    }
  }

  /**
   * The query runs only on the first call, so later calls keep the pending distribution edits
   * instead of refetching them.
   */
  public void initDistributions()
  {
    oracle.jbo.domain.Number appId = getCurrentApplicationID();
    MblDistributionsVOImpl distributionsVO = getMblDistributionsVO1();
    if (!distributionsVO.isExecuted())
    {
      distributionsVO.initQuery(appId);
    }
    
  }

  /**
   * This reduces the distributions to a version and an OS. Two rows give the first row's version
   * and BOTH. One row gives its version and MobileOs. Zero rows, or more than two, give null. For
   * example, rows (1.0.0, IOS) and (1.0.0, ANDROID) give {1.0.0, BOTH}.
   */
  public String[] getDistributionData()
  {
    MblDistributionsVOImpl distributionsVO = getMblDistributionsVO1();
    String str[] = new String[2];
    distributionsVO.setRangeSize(-1);
    Row[] distRows = distributionsVO.getAllRowsInRange();
    if(distRows != null)
    {
      if(distRows.length == 2)
      {
        str[0] = (String)distRows[0].getAttribute("ApplicationVersion");
        str[1] = "BOTH";
        return str;
      }
      else if (distRows.length == 1)
      {
        str[0] = (String)distRows[0].getAttribute("ApplicationVersion");
        str[1] = (String)distRows[0].getAttribute("MobileOs");
        return str;
      }
    }
    return null;
  }

  public void createDistribution()
  {
    oracle.jbo.domain.Number seqVal = getOADBTransaction().getSequenceValue(FND_MBL_DISTRIBUTIONS_S);
    oracle.jbo.domain.Number appId = getCurrentApplicationID();
    MblDistributionsVOImpl distributionsVO = getMblDistributionsVO1();
    
    // The count of rows in the current range decides whether a third distribution is refused, and
    // it is also the index where the new row is appended.
    int rowCount = distributionsVO.getRowCountInRange();
    
    if(rowCount == 2)
    {
      throw new OAException("FND", "FND_MBL_ADD_DISTRIBUTION_ERROR");
    }
    Row row = distributionsVO.createRow();
    row.setAttribute("ApplicationDistributionId", seqVal);
    row.setAttribute("ApplicationId", appId);
    row.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
    row.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
    row.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
    row.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
    row.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
    // Inserting at rowCount appends the row after the existing ones. STATUS_INITIALIZED means this
    // blank row is not posted unless the user fills it in.
    distributionsVO.insertRowAtRangeIndex(rowCount, row);
    row.setNewRowState(Row.STATUS_INITIALIZED);
  }

  /**
   * This reconciles the distribution rows with one version and an os value of IOS, ANDROID or
   * BOTH, compared case-sensitively against the os argument.
   */
  public void updateDistributions(String version, String os)
  {
    MblDistributionsVOImpl distributionsVO = getMblDistributionsVO1();
    distributionsVO.setRangeSize(-1);
    Row[] distRows = distributionsVO.getAllRowsInRange();
    // With two rows, BOTH sets the version on both. A single OS removes the row for the other OS,
    // matched case-insensitively, and sets the version on the row that is kept. For example, os
    // ANDROID removes the IOS row.
    if(distRows.length == 2)
    {
      if("BOTH".equals(os))
      {
        for(Row row: distRows)
        {
          row.setAttribute("ApplicationVersion",version);
        }
      }
      else
      {
        Row row=null;
        String toRemove = null;
        // Any os other than ANDROID, including IOS, marks the ANDROID row for removal.
        if("ANDROID".equals(os))
          toRemove="IOS";
        else
          toRemove="ANDROID";
        // The loop walks the array captured before any removal, so removing the first row does not
        // cause the second to be skipped.
        for(int i=0; i<2; i++)
        {
          row = distRows[i];
          if(toRemove.equalsIgnoreCase((String)row.getAttribute("MobileOs")))
          {
            row.remove();
          }
          else
          {
            row.setAttribute("ApplicationVersion",version);
          }
        }
      }
    }
    else if(distRows.length == 1)
    {
      // With one row, the same OS only changes the version. BOTH changes the version and adds a
      // row for the other OS. A different single OS rewrites the existing row in place instead of
      // deleting and recreating it. The equals test here is case-sensitive.
      String device = (String)distRows[0].getAttribute("MobileOs");
      if(device.equals(os))
      {
        distRows[0].setAttribute("ApplicationVersion",version);
      }
      else
      {
        if("BOTH".equals(os))
        {
          distRows[0].setAttribute("ApplicationVersion",version);
          oracle.jbo.domain.Number seqVal = getOADBTransaction().getSequenceValue(FND_MBL_DISTRIBUTIONS_S);
          oracle.jbo.domain.Number appId = getCurrentApplicationID();

          Row row = distributionsVO.createRow();
          row.setAttribute("ApplicationDistributionId", seqVal);
          row.setAttribute("ApplicationId", appId);
          row.setAttribute("ApplicationVersion", version);
          // The added row gets IOS when the existing row is ANDROID, and ANDROID for any other
          // existing value.
          String dev="IOS";
          if("ANDROID".equals(device))
            dev="IOS";
          else
            dev="ANDROID";
          row.setAttribute("MobileOs", dev);
          row.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
          row.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
          row.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
          row.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
          row.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
          distributionsVO.insertRow(row);
          // Rows added here use STATUS_NEW, so they are inserted on commit even without further
          // edits.
          row.setNewRowState(Row.STATUS_NEW);
        }
        else
        {
          distRows[0].setAttribute("MobileOs",os);
          distRows[0].setAttribute("ApplicationVersion",version);
        }
      }
    }
    else
    {
      // With zero rows, or more than two, this creates one row for a single os, or two rows for
      // BOTH, with the first row IOS and the second ANDROID. Any rows already present are left as
      // they are.
      oracle.jbo.domain.Number appId = getCurrentApplicationID();
      int count=1;
      if("BOTH".equals(os))
        count =2;
      for(int i=0; i<count; i++)
      {
        // Each row draws its own key from the sequence inside the loop.
        oracle.jbo.domain.Number seqVal = getOADBTransaction().getSequenceValue(FND_MBL_DISTRIBUTIONS_S);
        Row row = distributionsVO.createRow();
        row.setAttribute("ApplicationDistributionId", seqVal);
        row.setAttribute("ApplicationId", appId);
        row.setAttribute("ApplicationVersion", version);
        if("BOTH".equals(os))
        {
          row.setAttribute("MobileOs", i==0?"IOS":"ANDROID");
        }
        else
          row.setAttribute("MobileOs", os);
        row.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
        row.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
        row.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
        row.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
        row.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
        distributionsVO.insertRow(row);
        row.setNewRowState(Row.STATUS_NEW);
      }
    }
    
  }

  public void deleteDistributions()
  {
    MblDistributionsVOImpl distributionsVO = getMblDistributionsVO1();
    // This removes each distribution whose Select attribute is Y, which is the row marker this
    // method filters on.
    Row[] rowsToDelete = distributionsVO.getFilteredRows("Select", "Y");
    
    for(Row curRow : rowsToDelete)
    {
      curRow.remove();
    }
  }

  public void validateDistributions(String version) throws Exception
  {
    String regex = "\\d+(\\.\\d+)(\\.\\d+)" ;
      if (!version.matches(regex))
      {
        throw new Exception();
      }     
  }


  /**
   * This maps an OS lookup code to its display meaning from the distribution type lookup,
   * returning null when no code matches. initMobileOSTypes must have queried that view, and every
   * LookupCode must be non-null.
   */
  private String getMobileOSDisplayName(String os_type)
  {
    MblLookupVOImpl lookupVO = getMblLookupVO_DistributionType();
    lookupVO.setRangeSize(-1);
    Row osRows[] = lookupVO.getAllRowsInRange();
    String os=null;
    
    for(Row row: osRows)
    {
      if( ((String) row.getAttribute("LookupCode")).equals(os_type))
      {
        os = (String) row.getAttribute("Meaning");
        break;
      }
    }
      
    return os;
  }

  /**
   * This runs the configurations query for the current application once, then passes the set of
   * sub categories in use to populateParameters. A blank sub category counts as N for Push
   * Notifications and as HTTP_BASIC for any other file, which are the same defaults changeCategory
   * assigns. With no configurations, nothing is populated.
   */
  public void initConfigurations()
  {
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    if (!configVO.isExecuted())
    {
      configVO.initQuery(getCurrentApplicationID());
    }
    configVO.setRangeSize(-1);
    Row[] existingConfigs = configVO.getAllRowsInRange();
    if (existingConfigs != null && existingConfigs.length > 0)
    {
      HashSet lookups = new HashSet();        
      String lookup;
      for (Row config : existingConfigs)
      {
        lookup = (String)config.getAttribute("SubCategory");
        String fileName = (String)config.getAttribute("FileName");
        if (lookup == null || "".equalsIgnoreCase(lookup))
        {
          if ("Push Notifications".equalsIgnoreCase(fileName))
            lookup = "N";
          else
            lookup = "HTTP_BASIC";
        }
        lookups.add(lookup);
      }
      populateParameters(lookups);
    }
  }

  /**
   * For each configuration, this adds a selected value row, with the default value, for every
   * available parameter of its file that it lacks, matched by ParameterId. Only parameters whose
   * sub category is in lookups are added. The set is shared across configurations, so if
   * configuration A uses HTTP_BASIC and B uses N, A also gains any of its file's N parameters.
   * cleanParameters later drops such rows.
   */
  public void populateParameters(HashSet lookups)
  {
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    Row[] existingConfigs = configVO.getAllRowsInRange();
    
    // initialize and execute ConfigParams VO to be used for filter
    MblConfigParamsViewVOImpl availParamsVO = getMblConfigParamsViewVO1();
    // The available parameter view is requeried for the current application type, so filtering by
    // FileId sees that type's parameters.
    availParamsVO.initQuery(getCurrentApplicationType());
    availParamsVO.setRangeSize(-1);
    
    for(Row config : existingConfigs)
    {
      Row[] filteredCBP = availParamsVO.getFilteredRows("FileId",
                                            (oracle.jbo.domain.Number)config.getAttribute("FileId"));
      RowSet configRows = (RowSet)config.getAttribute("MblConfigParamValuesVO");
      configRows.setRangeSize(-1);
      Row[] selectedCP = configRows.getAllRowsInRange();
      oracle.jbo.domain.Number pId;
      oracle.jbo.domain.Number existingParamId;
      for (Row cbp : filteredCBP) 
      {
        String lookup = (String)cbp.getAttribute("SubCategory");
        pId = (oracle.jbo.domain.Number)cbp.getAttribute("ParameterId");
        Boolean found = false ;
        if (lookups.contains(lookup))
        {
          //Parameter belongs to one of the sub categories in use.
          for (Row parValue : selectedCP)
          {
            existingParamId = (oracle.jbo.domain.Number)parValue.getAttribute("ParameterId");
            // Comparing longValue compares the numbers themselves rather than the object
            // references.
            if (pId.longValue() == existingParamId.longValue())
            {
              if (lookups.contains(lookup))
              {
                found = true;
                break; 
              }
            } 
          }
          if (!found)
          {
            Row cbpValue = configRows.createRow();
            // Each inserted row takes a fresh key from FND_MBL_CONFIG_PARAM_VALUES_S and is marked
            // STATUS_NEW so that it is saved on commit.
            cbpValue.setAttribute("ConfigParamId", getOADBTransaction().getSequenceValue(FND_MBL_CONFIG_PARAM_VALUES_S));
            cbpValue.setAttribute("ConfigurationId", config.getAttribute("ConfigurationId"));
            cbpValue.setAttribute("ParameterId", pId);
            cbpValue.setAttribute("ParameterType", cbp.getAttribute("ParameterType"));
            cbpValue.setAttribute("ParameterValue", cbp.getAttribute("DefaultValue"));
            cbpValue.setAttribute("SelectFlag", "Y");
            cbpValue.setAttribute("SubCategory", cbp.getAttribute("SubCategory"));
            cbpValue.setAttribute("ParameterName", cbp.getAttribute("ParameterName"));
            cbpValue.setAttribute("DisplayName", cbp.getAttribute("DisplayName"));
            cbpValue.setAttribute("DataTypeCode", cbp.getAttribute("DataTypeCode"));
            cbpValue.setAttribute("ParameterDataType", cbp.getAttribute("ParameterDataType"));   
            cbpValue.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
            cbpValue.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
            cbpValue.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
            cbpValue.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
            cbpValue.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
            configRows.insertRow(cbpValue);
            cbpValue.setNewRowState(Row.STATUS_NEW);
          }
        }
      }
    }
  }

// Adds an empty category row to the mobile application
  public void addCategory()
  {
    // This appends a blank configuration for the current application with an abstract template,
    // collapsed detail and a hidden sub category list. The file and its parameters are chosen
    // later through changeCategory, and removeUnUsedRows drops the row if no template is ever set.
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    
    int rowCount = configVO.getRowCountInRange();
    
    //Create new Row
    Row config = configVO.createRow();
    config.setAttribute("ConfigurationId",
                         getOADBTransaction().getSequenceValue(FND_MBL_CONFIGURATIONS_S)); 
    config.setAttribute("ApplicationId", getCurrentApplicationID());
    config.setAttribute("TemplateType", "ABSTRACT");
    config.setAttribute("ShowDetail", "N");
    config.setAttribute("ShowSubCategory", "False");
    config.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
    config.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
    config.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
    config.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
    config.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
    // Inserting at the current row count places the new configuration after all existing ones.
    configVO.insertRowAtRangeIndex(rowCount, config);
    config.setNewRowState(Row.STATUS_NEW);

    // Every row, including the new one, is collapsed so that no detail region stays open.
    hideExpandedParams();
  }

  public void changeCategory(String configID)
  {
    // This resolves the configuration from the row reference passed by the page and applies the
    // file name already set on it.
    OARow config = (OARow) findRowByRef(configID); 
 
    String category = (String)config.getAttribute("FileName");

    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    // All rows are brought into the range so that the duplicate filter below covers every
    // configuration.
    configVO.getAllRowsInRange();

    Row[] dupRows = configVO.getFilteredRows("FileName",category);
    // The filter also returns the row being edited, so only a length above 1 means another
    // configuration already uses this file. In that case the choice is cleared before
    // FND_MBL_DUPLICATE_CATEGORY is raised.
    if ((dupRows != null) &&  (dupRows.length > 1)){
      config.setAttribute("FileName", null);
      config.setAttribute("SubCategoryName", null);
      config.setAttribute("ShowSubCategory","False");
      MessageToken[] tokens = { new MessageToken("CATEGORY", category ) };
      throw new OAException("FND", "FND_MBL_DUPLICATE_CATEGORY", tokens);
    }

    MblConfigFilesVOImpl configFileVO = getMblConfigFilesVO1();
    configFileVO.setRangeSize(-1);
    // The file list must already be queried by initConfigFileNames, and the chosen name is
    // expected to appear in it, because _aFile is read without a null check.
    configFileVO.getAllRowsInRange();

    Row _aFile = configFileVO.getFirstFilteredRow("FileName", category);
    
    //Fill in the File Info and Template Info 
    oracle.jbo.domain.Number fileId = (oracle.jbo.domain.Number)_aFile.getAttribute("FileId");
    config.setAttribute("FileId",fileId); 
    config.setAttribute("AbstractTemplate",  _aFile.getAttribute("ConfigTemplate"));
    config.setAttribute("AbstractFileId",fileId);
    config.setAttribute("ShowSubCategory","True");
    String fileType =  (String)_aFile.getAttribute("SubCategoryValue");

    config.setAttribute("SubCategoryValue", fileType);
    // Files whose SubCategoryValue is FND_MBL_PUSH_ENABLED default to sub category N, and every
    // other file defaults to HTTP_BASIC. initConfigurations assumes the same defaults for blank
    // values.
    if ("FND_MBL_PUSH_ENABLED".equalsIgnoreCase(fileType))
    {
      config.setAttribute("SubCategoryName", "Mobile Application Push Enabled");
      config.setAttribute("SubCategory", "N");
    }
    else
    {
      config.setAttribute("SubCategoryName", "Mobile Application Authentication Types");
      config.setAttribute("SubCategory", "HTTP_BASIC");
    }

    // The parameter rows are then rebuilt for that default sub category.
    addCategoryParams(configID);
  }

// Replaces the parameter values of a category with those of its sub category
  public void addCategoryParams(String configID)
  {
    // This replaces every parameter value row of the configuration with one row per available
    // parameter of its file whose sub category equals the configuration's, compared
    // case-insensitively, each with its default value. Every available parameter must have a
    // non-null SubCategory.
    OARow config = (OARow) findRowByRef(configID); 
 
    oracle.jbo.domain.Number fileId = (oracle.jbo.domain.Number)config.getAttribute("FileId");
    String subCategory = (String)config.getAttribute("SubCategory");

    // initialize and execute ConfigParams VO to be used for filter
    MblConfigParamsViewVOImpl availParamsVO = getMblConfigParamsViewVO1();
    availParamsVO.initQuery(getCurrentApplicationType());
    availParamsVO.setRangeSize(-1);
    availParamsVO.getAllRowsInRange();
    Row[] filteredCBP = availParamsVO.getFilteredRows("FileId",fileId);

    // Get the ConfigParamValues VO to clean up previous selection
    RowSet configRows = (RowSet)config.getAttribute("MblConfigParamValuesVO");
    configRows.setRangeSize(-1);
    Row[] selectedCP = configRows.getAllRowsInRange();
    // Old rows are removed first, so rows from the previous file or sub category do not linger
    // beside the new ones.
    for (Row afterDel : selectedCP)
    {
      afterDel.remove();
    }
    
    // add new selection from filtered rows
    for (Row cbp : filteredCBP) 
    {
      String lookup = (String)cbp.getAttribute("SubCategory");
      if (lookup.equalsIgnoreCase(subCategory))
      {
        Row cbpValue = configRows.createRow();
        cbpValue.setAttribute("ConfigParamId", getOADBTransaction().getSequenceValue(FND_MBL_CONFIG_PARAM_VALUES_S));
        cbpValue.setAttribute("ConfigurationId", config.getAttribute("ConfigurationId"));
        cbpValue.setAttribute("ParameterId", cbp.getAttribute("ParameterId"));
        cbpValue.setAttribute("ParameterType", cbp.getAttribute("ParameterType"));
        cbpValue.setAttribute("ParameterValue", cbp.getAttribute("DefaultValue"));
        cbpValue.setAttribute("SelectFlag", "Y");
        cbpValue.setAttribute("SubCategory", lookup);
        cbpValue.setAttribute("ParameterName", cbp.getAttribute("ParameterName"));
        cbpValue.setAttribute("DisplayName", cbp.getAttribute("DisplayName"));
        cbpValue.setAttribute("DataTypeCode", cbp.getAttribute("DataTypeCode"));
        cbpValue.setAttribute("ParameterDataType", cbp.getAttribute("ParameterDataType"));   
        cbpValue.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
        cbpValue.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
        cbpValue.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
        cbpValue.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
        cbpValue.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
        configRows.insertRow(cbpValue);
        cbpValue.setNewRowState(Row.STATUS_NEW);
      }
    }  
  }

  public void deleteCategory(String configID)
  {
    // Child parameter values are removed before the configuration itself, so no value rows are
    // left referring to a removed parent.
    OARow config = (OARow) findRowByRef(configID); 
    
    //First remove Its Parameter Values
    RowSet paramValues = (RowSet) config.getAttribute("MblConfigParamValuesVO");
    paramValues.setRangeSize(-1);
    Row[] parmRows = paramValues.getAllRowsInRange();
    
    for (Row prow: parmRows)
    {
      prow.remove();
    }
    
    //Finally remove config Row
    config.remove(); 
  }

  /**
   * This sets ShowDetail to N on every configuration. addCategory calls it to collapse all rows,
   * and handleCustomParameters repeats the same loop before expanding one row.
   */
  public void hideExpandedParams()
  {
    //Make sure no Row is expanded for custom parameters
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    Row[] existingConfigs = configVO.getAllRowsInRange();
    for (Row cfg : existingConfigs) 
    {
      cfg.setAttribute("ShowDetail","N");
    }
  }

// Rebuilds the parameter values of a configuration for its current sub category
  public void handleCategoryEvent(String configID)
  {
    
    oracle.jbo.domain.Number configId = null;
    try
    {
      // The configuration id arrives as text. Text that is not a number is rethrown as an
      // OAException carrying the parse message.
      configId = new oracle.jbo.domain.Number( configID );
    }
    catch (Exception ex1)
    {
      throw new OAException (ex1.getMessage());
    }

    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    // This takes the first configuration with that id, so the id must match a configuration
    // already in the range.
    Row config = configVO.getFilteredRows("ConfigurationId",configId)[0];

    String subCategory = (String)config.getAttribute("SubCategory");

    // Get selected category values
    String fileType = (String)config.getAttribute("SubCategoryValue");

    // fetch ConfigParams VO rows to be used for filter
    MblConfigParamsViewVOImpl availParamsVO = getMblConfigParamsViewVO1();
    // Unlike addCategoryParams, this does not requery the available parameter view. The view must
    // already hold the current application type's parameters, for example from changeCategory or
    // populateParameters.
    availParamsVO.setRangeSize(-1);
    availParamsVO.getAllRowsInRange();
    Row[] filteredCBP = availParamsVO.getFilteredRows("FileId",(oracle.jbo.domain.Number)config.getAttribute("FileId"));

    // Get the ConfigParamValues VO to clean up previous selection
    RowSet configRows = (RowSet)config.getAttribute("MblConfigParamValuesVO");
    configRows.setRangeSize(-1);
    Row[] originalConfigRows = configRows.getAllRowsInRange();
    
    // To Keep Push Notification configurations intact section
    HashMap paramValueMap = new HashMap();

    // For push-enabled files, each old value is remembered by parameter name before its row is
    // removed, so switching the flag between N and Y keeps values the user already entered.
    for (Row prow: originalConfigRows) 
    {
      if ("FND_MBL_PUSH_ENABLED".equalsIgnoreCase(fileType))
      {
        paramValueMap.put(prow.getAttribute("ParameterName"),prow.getAttribute("ParameterValue"));      
      }
      
      prow.remove();
    }
    
    // add new selection from filtered rows
    for (Row cbp : filteredCBP) 
    {
      String lookup = (String)cbp.getAttribute("SubCategory");
      oracle.jbo.domain.Number pId = (oracle.jbo.domain.Number)cbp.getAttribute("ParameterId");
      if (lookup.equalsIgnoreCase(subCategory))
      { 
        //Create and add to filtered selection
        Row cbpValue = configRows.createRow();
        cbpValue.setAttribute("ConfigParamId", getOADBTransaction().getSequenceValue(FND_MBL_CONFIG_PARAM_VALUES_S));
        cbpValue.setAttribute("ConfigurationId", config.getAttribute("ConfigurationId"));
        cbpValue.setAttribute("ParameterId", pId);
        cbpValue.setAttribute("ParameterType", cbp.getAttribute("ParameterType"));
        //Keep the previous push notification values when the category changes
        if(!paramValueMap.isEmpty())
          cbpValue.setAttribute("ParameterValue", paramValueMap.get(cbp.getAttribute("ParameterName")));
        else
          cbpValue.setAttribute("ParameterValue", cbp.getAttribute("DefaultValue"));
        cbpValue.setAttribute("SelectFlag", "Y");
        cbpValue.setAttribute("SubCategory", cbp.getAttribute("SubCategory"));
        cbpValue.setAttribute("ParameterName", cbp.getAttribute("ParameterName"));
        cbpValue.setAttribute("DisplayName", cbp.getAttribute("DisplayName"));
        cbpValue.setAttribute("DataTypeCode", cbp.getAttribute("DataTypeCode"));
        cbpValue.setAttribute("ParameterDataType", cbp.getAttribute("ParameterDataType"));   
        cbpValue.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
        cbpValue.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
        cbpValue.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
        cbpValue.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
        cbpValue.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
        configRows.insertRow(cbpValue);
        cbpValue.setNewRowState(Row.STATUS_NEW);
      }
      }
      
    
  }

  /**
   * For every configuration, this adds value rows for all available parameters of its file that it
   * lacks, whatever their sub category, unlike populateParameters. These rows do not set display
   * name or data type attributes. MblConfigParamValuesVO1 is requeried for the current application
   * before the configurations' linked row sets are read.
   */
  private void initializeParameters()
  {
    //Initialize All VOs for Child tree iteration
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    Row[] existingConfigs = configVO.getAllRowsInRange();

    MblConfigParamValuesVOImpl selectedParamsVO = getMblConfigParamValuesVO1();
    selectedParamsVO.initQuery(getCurrentApplicationID());
    selectedParamsVO.setRangeSize(-1);
    
    MblConfigParamsViewVOImpl availParamsVO = getMblConfigParamsViewVO1();
    availParamsVO.initQuery(getCurrentApplicationType());
    availParamsVO.setRangeSize(-1);
    availParamsVO.getAllRowsInRange();
    
    for(Row config : existingConfigs)
    {
      Row[] filteredCBP = availParamsVO.getFilteredRows("FileId",(oracle.jbo.domain.Number)config.getAttribute("FileId"));
      RowSet  configRows = (RowSet)config.getAttribute("MblConfigParamValuesVO");
      configRows.setRangeSize(-1);
      Row[] selectedCP = configRows.getAllRowsInRange();
      oracle.jbo.domain.Number pId;
      oracle.jbo.domain.Number existingParamId;
      for (Row cbp : filteredCBP) 
      {
          pId = (oracle.jbo.domain.Number)cbp.getAttribute("ParameterId");
          Boolean found = false ;
          for (Row parValue : selectedCP)
          {
            existingParamId = (oracle.jbo.domain.Number)parValue.getAttribute("ParameterId");
            if (pId.longValue() == existingParamId.longValue())
            {
              found = true;
              break; 
            } 
          }
          if (!found)
          {
            Row cbpValue = configRows.createRow();
            cbpValue.setAttribute("ConfigParamId", getOADBTransaction().getSequenceValue(FND_MBL_CONFIG_PARAM_VALUES_S));
            cbpValue.setAttribute("ConfigurationId", config.getAttribute("ConfigurationId"));
            cbpValue.setAttribute("ParameterId", pId);
            cbpValue.setAttribute("ParameterType", cbp.getAttribute("ParameterType"));
            cbpValue.setAttribute("ParameterValue", cbp.getAttribute("DefaultValue"));
            cbpValue.setAttribute("SelectFlag", "Y");
            cbpValue.setAttribute("SubCategory", cbp.getAttribute("SubCategory"));
            cbpValue.setAttribute("ParameterName", cbp.getAttribute("ParameterName"));
            cbpValue.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
            cbpValue.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
            cbpValue.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
            cbpValue.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
            cbpValue.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
            configRows.insertRow(cbpValue);
            cbpValue.setNewRowState(Row.STATUS_NEW);
          }
      }
    }
    
  }

// Removes parameter values that do not belong to the configuration's sub category
  public void cleanParameters()
  {
    // This keeps only the parameter values whose SubCategory equals the configuration's, compared
    // case-insensitively, and removes the rest. Each configuration's SubCategory must be non-null
    // because it is the receiver of the comparison.
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    Row[] existingConfigs = configVO.getAllRowsInRange();
    for(Row config : existingConfigs)
    {
      String lookup = (String)config.getAttribute("SubCategory");
      RowSet  configRows = (RowSet)config.getAttribute("MblConfigParamValuesVO");
      configRows.setRangeSize(-1);
      Row[] selectedCP = configRows.getAllRowsInRange();
      // start removing unintended rows
      for (Row parValue : selectedCP)
      {
        if (lookup.equalsIgnoreCase( (String)parValue.getAttribute("SubCategory")))
        {
          //Nothing to do here
        }
        else
        {
          parValue.remove();
        }
      }
    }
  }

// Removes configurations without a template and unselected parameter values
  public void removeUnUsedRows()
  {
    //Make sure a File has been selected from the list
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    Row[] existingConfigs = configVO.getAllRowsInRange();
    boolean noTemp ;
    for(Row config : existingConfigs)
    {
      noTemp=false;
      if (config.getAttribute("ConfigTemplate") == null && config.getAttribute("AbstractTemplate") == null)
      {
        noTemp = true;
      }
      
      RowSet  configRows = (RowSet)config.getAttribute("MblConfigParamValuesVO");
      configRows.setRangeSize(-1);
      Row[] selectedCP = configRows.getAllRowsInRange();

      if (noTemp)
      {
        for (Row parValue : selectedCP)
        {
          //Need to cleanup Config parameters too
          parValue.remove();
        }
        //Need to cleanup config too
        config.remove();
      }
      else
      {
        for (Row parValue : selectedCP)
        {
          if (!"Y".equals(parValue.getAttribute("SelectFlag")))
          {
            parValue.remove();
          } 
        }
      }
    }
  }

// Validates the custom template of a row and expands only that row
  public void handleCustomParameters(String index)
  {
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);

    // The index is parsed as an int position in the configuration range, so non-numeric text
    // throws NumberFormatException.
    Row config = configVO.getRowAtRangeIndex(Integer.parseInt(index));
    String templateType = (String)config.getAttribute("TemplateType");
    // A custom template is validated before any row is expanded, so a validation error leaves the
    // current expansion unchanged.
    if (!"ABSTRACT".equalsIgnoreCase(templateType))
    {
      validateTemplateParameters((String)config.getAttribute("FileName"),
                                  (ClobDomain)config.getAttribute("ConfigTemplate"));
    }
    
    Row[] existingConfigs = configVO.getAllRowsInRange();
    for (Row cfg : existingConfigs) 
    {
      cfg.setAttribute("ShowDetail","N");
    }
  
    // After all rows are collapsed, only the chosen configuration is shown expanded.
    config.setAttribute("ShowDetail","Y");

  }

// Validates the parameters of all configurations against their templates
  public void validateCustomParameters()
  {
    // Custom templates get both checks against ConfigTemplate: every template parameter must
    // exist, and the selection must match the template. Abstract templates get only the selection
    // check, against AbstractTemplate.
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    Row[] existingConfigs = configVO.getAllRowsInRange();

    for (Row config : existingConfigs)
    {
      String templateType = (String)config.getAttribute("TemplateType");
      if (!"ABSTRACT".equalsIgnoreCase(templateType))
      {
        validateTemplateParameters((String)config.getAttribute("FileName"),
                                    (ClobDomain)config.getAttribute("ConfigTemplate"));
        validateSelectedParameters((String)config.getAttribute("FileName"),
                                    (ClobDomain)config.getAttribute("ConfigTemplate"));
      }
      else
      {
        validateSelectedParameters((String)config.getAttribute("FileName"),
                                    (ClobDomain)config.getAttribute("AbstractTemplate"));
      }
    }
       
  }

  public void validateTemplateParameters(String file, ClobDomain templateString)
  {
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    // This finds the configuration by FileName and uses the first match. The method returns at
    // once when that configuration's template type is abstract.
    Row []aFile = configVO.getFilteredRows("FileName",file);
    if ("ABSTRACT".equalsIgnoreCase((String)aFile[0].getAttribute("TemplateType")))
    {
      //Abstract template - No Validation required.
      return;
    }
    
    if (templateString != null &&  !"".equals(templateString))
    {
      String tempParams[] = null;
      if (templateString != null)
      {
        // ClobDomain positions start at 1, so reading from 1 for the full length gives the whole
        // template text. FoundationUtil.getTemplateParams then turns that text into the parameter
        // names to check.
        tempParams =  FoundationUtil.getTemplateParams(templateString.getSubString(1, (int)templateString.getLength()));
      }
      RowSet configParams = (RowSet)aFile[0].getAttribute("MblConfigParamValuesVO");
      configParams.setRangeSize(-1);
      Row[] existingParams = configParams.getAllRowsInRange();

      // A template that names more parameters than the configuration holds fails before any names
      // are compared. For example, a template naming host, port and path against the values host
      // and port raises FND_MBL_INVALID_CUSTOM_PARAMS.
      if ((tempParams != null) && (tempParams.length > existingParams.length))
      {
        MessageToken[] tokens = { new MessageToken("CONFIG_FILE", file) };
        throw new OAException("FND", "FND_MBL_INVALID_CUSTOM_PARAMS", tokens);
      }
      
      // A template from which no parameters are extracted passes.
      if (tempParams == null)
      {
        return;
      }

      //Check one by one if all template parameters present in available list
      for (String param: tempParams)
      {
        boolean isFound = false;
        for (Row par : existingParams)
        {
          if (param.equalsIgnoreCase((String)par.getAttribute("ParameterName")))
          {
              isFound = true;
              break;
          }
        }
        // Each template name must equal some ParameterName, compared case-insensitively, or
        // FND_MBL_INVALID_CUSTOM_PARAMS is raised naming the file.
        if (!isFound)
        {
          MessageToken[] tokens = { new MessageToken("CONFIG_FILE", file) };
          throw new OAException("FND", "FND_MBL_INVALID_CUSTOM_PARAMS", tokens);          
        }
      }
    }
  }

// Verify that the selected parameters and the template parameters match
  private void validateSelectedParameters(String file, ClobDomain templateString)
  {
    // This compares in both directions, case-insensitively, and collects every mismatch into one
    // comma-separated list. For example, template {host, port} with selected {host, path} reports
    // port, path in FND_MBL_PARAM_SELECT_ERROR. A null template, or one with no parameters,
    // passes.
    MblConfigurationsVOImpl configVO = getMblConfigurationsVO1();
    configVO.setRangeSize(-1);
    Row []aFile = configVO.getFilteredRows("FileName", file);
    String tempParams[] = null;
    if (templateString !=null)
    {
      tempParams =  
        FoundationUtil.getTemplateParams(templateString.getSubString(1, (int)templateString.getLength()));
      if (tempParams == null)
      {
        return;
      }
    }
    else
    {
      //Nothing to validate
      return;
    }
     
    RowSet configParams = (RowSet)aFile[0].getAttribute("MblConfigParamValuesVO");
    configParams.setRangeSize(-1);
    // Only values whose SelectFlag is Y count as selected for both passes.
    Row[] existingParams = configParams.getFilteredRowsInRange("SelectFlag","Y");
    
    StringBuffer notFound= new StringBuffer();
    String name;
    
    for (String param: tempParams)
    {
      boolean isFound = false;
      for (Row par : existingParams)
      {
        if (param.equalsIgnoreCase( (String)par.getAttribute("ParameterName")))
        {
          isFound = true;
          break;
        }
      }
      // Template parameters that are not selected are listed first.
      if (!isFound)
      {
        //Add name to error message list
        if (notFound.length() == 0)
        {
          notFound.append(param);
        }
        else
        {
          notFound.append(", " + param);
        }
      }
    }

    //Check if all selected parameters are part of the template
    for (Row par : existingParams)
    {
      name = (String)par.getAttribute("ParameterName");
      boolean isFound = false;
      for (String param: tempParams)
      {
        if (param.equalsIgnoreCase(name))
        {
          isFound = true;
          break;
        }
      }
      // Selected parameters absent from the template are appended after them.
      if (!isFound)
      {
        //Add name to error message list
        if (notFound.length() == 0)
        {
          notFound.append(name);
        }
        else
        {
          notFound.append(", " + name);
        }

      }
    }
    
    if (notFound.length() > 0)
    {
      MessageToken[] tokens = { new MessageToken("CONFIG_FILE", file),
                                new MessageToken("PARAM_LIST", notFound.toString())};
      throw new OAException("FND", "FND_MBL_PARAM_SELECT_ERROR", tokens);
      }
  }
          
  /**
   * This returns the ApplicationId of the first application row, or null when there is no row. It
   * raises an OAException when the row exists but has no id.
   */
  public oracle.jbo.domain.Number getCurrentApplicationID()
  {
     MblApplicationVOImpl appVO = getMblApplicationVO1();
     oracle.jbo.domain.Number mAppId = null;
     Row appId = appVO.first();
     if (appId != null)
     {
       mAppId = (oracle.jbo.domain.Number) appId.getAttribute("ApplicationId");
       if (mAppId == null)
        {
          throw new OAException("Application not created");
        }
     }
    return mAppId;
  }

  public String getCurrentApplicationName()
  {
     MblApplicationVOImpl appVO = getMblApplicationVO1();

     // Unlike the ID and type readers, this expects an application row to exist.
     Row appId = appVO.first();
     return (String )appId.getAttribute("ApplicationShortName");
  }

  /**
   * This returns the ApplicationType of the first application row, or null when there is none. A
   * row without a type raises an OAException, and the value drives the available parameter and
   * file queries.
   */
  public String getCurrentApplicationType()
  {
     MblApplicationVOImpl appVO = getMblApplicationVO1();
     String mType = null;
     Row appType = appVO.first();
     if (appType != null)
     {
        mType = (String) appType.getAttribute("ApplicationType");
        if (mType ==null)
        {
          throw new OAException("Application not created");
        }
     }
    return mType;
  }

//Validates the connection settings and the constant parameter values of all configurations
  public void validate()
  {
     // A configuration named Connection Settings is required, and FND_MBL_CONN_SETTING_NOT_FOUND
     // is raised when it is missing, including when there are no configurations at all. The lookup
     // runs only when rows exist.
     MblConfigurationsVOImpl appVO = getMblConfigurationsVO1();
     appVO.setRangeSize(-1);
     Row[] configs = appVO.getAllRowsInRange();
     Row connectRow=null;
     if (configs.length != 0)
     {
       connectRow = appVO.getFirstFilteredRow("FileName", "Connection Settings");
     }
     
     if (connectRow == null)
     {
       throw new OAException("FND", "FND_MBL_CONN_SETTING_NOT_FOUND");
     }
     
     
    for(Row config: configs)
    {
      RowSet paramVal = (RowSet)config.getAttribute("MblConfigParamValuesVO");
      paramVal.setRangeSize(-1);
      Row[] parmRows = paramVal.getAllRowsInRange();
      String value, name, type, dataType;
      
      for(Row parmRow:parmRows)
      {
        value = (String)parmRow.getAttribute("ParameterValue");
        name = (String)parmRow.getAttribute("DisplayName");
        type = (String)parmRow.getAttribute("ParameterType");
        dataType = (String)parmRow.getAttribute("ParameterDataType");
        // Only CONSTANT parameters are checked. URL values go through FoundationUtil.validateURL
        // and NUMERIC values through validateInteger. Any exception becomes FND_MBL_INVALID_VALUE
        // with the display name in quotes, for example 'Port' with type Number, and the first bad
        // value stops validation. A CONSTANT parameter must have a non-null data type.
        if ("CONSTANT".equalsIgnoreCase(type))
        {
          if (dataType.equalsIgnoreCase("URL"))
          {
            try
            {
              FoundationUtil.validateURL(value);
            }
            catch (Exception ex1)
            {
              MessageToken[] tokens = { new MessageToken("PARAM_NAME", "'"+name+"'"),
                                        new MessageToken("DATA_TYPE", "URL")};
              throw new OAException("FND", "FND_MBL_INVALID_VALUE",tokens);            
            }
          }
          else if (dataType.equalsIgnoreCase("NUMERIC"))
          {
            try
            {
              FoundationUtil.validateInteger(value);
            }
            catch (Exception ex1)
            {
              MessageToken[] tokens = { new MessageToken("PARAM_NAME", "'"+name+"'"),
                                        new MessageToken("DATA_TYPE", "Number")};
              throw new OAException("FND", "FND_MBL_INVALID_VALUE",tokens);            
            }
          }
        }
      }

    }
     

  }

/**
 * Container's getter for MblApplicationVO1
 */
  public MblApplicationVOImpl getMblApplicationVO1()
  {
    // Every getter in this class casts the instance found by name, so each instance must be
    // declared with the matching implementation class.
    return (MblApplicationVOImpl)findViewObject("MblApplicationVO1");
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // This starts the business components tester for this package with the MblRegisterAMLocal
    // configuration.
    launchTester("oracle.apps.fnd.mobile.register.server", "MblRegisterAMLocal");
  }

/**
 * Container's getter for MblLookupVO_Status
 */
  public MblLookupVOImpl getMblLookupVO_Status()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_Status");
  }

/**
 * Container's getter for MblLookupVO_ApplnType
 */
  public MblLookupVOImpl getMblLookupVO_ApplnType()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_ApplnType");
  }

/**
 * Container's getter for MblLookupVO_DisplayType
 */
  public MblLookupVOImpl getMblLookupVO_DisplayType()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_DisplayType");
  }

/**
 * Container's getter for MblLookupVO_PushEnabled
 */
  public MblLookupVOImpl getMblLookupVO_PushEnabled()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_PushEnabled");
  }

/**
 * Container's getter for MblDistributionsVO1
 */
  public MblDistributionsVOImpl getMblDistributionsVO1()
  {
    return (MblDistributionsVOImpl)findViewObject("MblDistributionsVO1");
  }

/**
 * Container's getter for MblLookupVO_DistributionType
 */
  public MblLookupVOImpl getMblLookupVO_DistributionType()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_DistributionType");
  }

/**
 * Container's getter for MblLookupVO_TemplateType
 */
  public MblLookupVOImpl getMblLookupVO_TemplateType()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_TemplateType");
  }

/**
 * Container's getter for MblConfigFilesVO1
 */
  public MblConfigFilesVOImpl getMblConfigFilesVO1()
  {
    return (MblConfigFilesVOImpl)findViewObject("MblConfigFilesVO1");
  }

/**
 * Container's getter for MblConfigParamsViewVO1
 */
  public MblConfigParamsViewVOImpl getMblConfigParamsViewVO1()
  {
    return (MblConfigParamsViewVOImpl)findViewObject("MblConfigParamsViewVO1");
  }

/**
 * Container's getter for MblLookupVO_ParamType
 */
  public MblLookupVOImpl getMblLookupVO_ParamType()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_ParamType");
  }

/**
 * Container's getter for MblConfigurationsVO1
 */
  public MblConfigurationsVOImpl getMblConfigurationsVO1()
  {
    return (MblConfigurationsVOImpl)findViewObject("MblConfigurationsVO1");
  }

/**
 * Container's getter for MblConfigParamValuesVO1
 */
  public MblConfigParamValuesVOImpl getMblConfigParamValuesVO1()
  {
    return (MblConfigParamValuesVOImpl)findViewObject("MblConfigParamValuesVO1");
  }

/**
 * Container's getter for MblConfigurationsToConfigParamValuesVL1
 */
  public ViewLinkImpl getMblConfigurationsToConfigParamValuesVL1()
  {
    return (ViewLinkImpl)findViewLink("MblConfigurationsToConfigParamValuesVL1");
  }

/**
 * Container's getter for MblApplicationVVO1
 */
  public OAViewObjectImpl getMblApplicationVVO1()
  {
    return (OAViewObjectImpl)findViewObject("MblApplicationVVO1");
  }

/**
 * Container's getter for MblLookupVO_SubCategoryList
 */
  public MblLookupVOImpl getMblLookupVO_SubCategoryList()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_SubCategoryList");
  }

/**
 * Container's getter for MblUserPreferencesVO_AndroidProvider
 */
  public MblUserPreferencesVOImpl getMblUserPreferencesVO_AndroidProvider()
  {
    return (MblUserPreferencesVOImpl)findViewObject("MblUserPreferencesVO_AndroidProvider");
  }

/**
 * Container's getter for MblUserPreferencesVO_iOSProvider
 */
  public MblUserPreferencesVOImpl getMblUserPreferencesVO_iOSProvider()
  {
    return (MblUserPreferencesVOImpl)findViewObject("MblUserPreferencesVO_iOSProvider");
  }

/**
 * Container's getter for MblLookupVO_iOSProvider
 */
  public MblLookupVOImpl getMblLookupVO_iOSProvider()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_iOSProvider");
  }

/**
 * Container's getter for MblLookupVO_AndroidProvider
 */
  public MblLookupVOImpl getMblLookupVO_AndroidProvider()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_AndroidProvider");
  }

/**
 * Container's getter for MblEventsVO1
 */
  public MblEventsVOImpl getMblEventsVO1()
  {
    return (MblEventsVOImpl)findViewObject("MblEventsVO1");
  }

/**
 * Container's getter for MblSvcComponentsVO1
 */
  public MblSvcComponentsVOImpl getMblSvcComponentsVO1()
  {
    return (MblSvcComponentsVOImpl)findViewObject("MblSvcComponentsVO1");
  }

/**
 * Container's getter for MblUserPreferencesVO_MCSBackendID
 */
  public MblUserPreferencesVOImpl getMblUserPreferencesVO_MCSBackendID()
  {
    return (MblUserPreferencesVOImpl)findViewObject("MblUserPreferencesVO_MCSBackendID");
  }

/**
 * Container's getter for MblUserPreferencesVO_MCSBackendURL
 */
  public MblUserPreferencesVOImpl getMblUserPreferencesVO_MCSBackendURL()
  {
    return (MblUserPreferencesVOImpl)findViewObject("MblUserPreferencesVO_MCSBackendURL");
  }

/**
 * Container's getter for MblUserPreferencesVO_MCSUsername
 */
  public MblUserPreferencesVOImpl getMblUserPreferencesVO_MCSUsername()
  {
    return (MblUserPreferencesVOImpl)findViewObject("MblUserPreferencesVO_MCSUsername");
  }

/**
 * Container's getter for MblUserPreferencesVO_MCSPassword
 */
  public MblUserPreferencesVOImpl getMblUserPreferencesVO_MCSPassword()
  {
    return (MblUserPreferencesVOImpl)findViewObject("MblUserPreferencesVO_MCSPassword");
  }

/**
 * Container's getter for MblUserPreferencesVO_GCMProjectNumber
 */
  public MblUserPreferencesVOImpl getMblUserPreferencesVO_GCMProjectNumber()
  {
    return (MblUserPreferencesVOImpl)findViewObject("MblUserPreferencesVO_GCMProjectNumber");
  }

  public void sampleMblRegisterAMImplExportable() {}

  public void sampleMblRegisterAMImplExportable2(String lookup) {}

/**
 * Container's getter for MblUserPreferencesVO_PushGroupStatus
 */
  public MblUserPreferencesVOImpl getMblUserPreferencesVO_PushGroupStatus()
  {
    return (MblUserPreferencesVOImpl)findViewObject("MblUserPreferencesVO_PushGroupStatus");
  }

/**
 * Container's getter for MblLookupVO_PushGroupStatus
 */
  public MblLookupVOImpl getMblLookupVO_PushGroupStatus()
  {
    return (MblLookupVOImpl)findViewObject("MblLookupVO_PushGroupStatus");
  }
}
