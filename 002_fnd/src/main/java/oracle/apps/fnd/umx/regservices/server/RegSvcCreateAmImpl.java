package oracle.apps.fnd.umx.regservices.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.UUID;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OANavigation;
import oracle.apps.fnd.umx.common.server.FndGrantsEOVOImpl;
import oracle.apps.fnd.umx.common.server.FndGrantsEOVORowImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.apps.fnd.umx.common.server.WfLocalRolesVOImpl;
import oracle.apps.fnd.umx.common.server.WfLocalRolesVORowImpl;
import oracle.apps.fnd.umx.util.ViewObjectUtil;
import oracle.apps.fnd.umx.util.VoHelper;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.engine.WFEngineAPI;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jdbc.OracleCallableStatement;

/*
 * This App Module manages the display and editing of a Registration Service
 * and their associated Grants.
 *
 * The modes are:
 * Create: an empty row given for data entry.
 * Query: using the passed in key, a row will be returned (may be more than one).
 */
public class RegSvcCreateAmImpl extends OAApplicationModuleImpl {

  public static final String RCS_ID = "$Header: RegSvcCreateAmImpl.java 120.3.12020000.2 2012/07/18 14:16:03 jdoe ship $";
  /**
   * The boolean exists so that recordClassVersion runs once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static final String METHOD_LOG_PREFIX = "fnd.umx.regservices.server.RegsvcCreateAm";

  /**
   * This is the default constructor
   */
  public RegSvcCreateAmImpl()
  {
  }

  public static void main(String[] args) {
    // Starts the framework tester with the RegSvcCreateAmLocal configuration.
    launchTester("oracle.apps.fnd.umx.regservices.server", "RegSvcCreateAmLocal");
  }

  /**
   * Container's getter for RegServicesEOVO
   */
  public RegServicesEOVOImpl getRegServicesEOVO() {
    return (RegServicesEOVOImpl)findViewObject("RegServicesEOVO");
  }

  /**
   * Container's getter for FndGrantsEOVO
   */
  public FndGrantsEOVOImpl getFndGrantsEOVO() {
    return (FndGrantsEOVOImpl)findViewObject("FndGrantsEOVO");
  }

  /**
   * Container's getter for RegSvcCreatePVO
   */
  public OAViewObjectImpl getRegSvcCreatePVO() {
    return (OAViewObjectImpl)findViewObject("RegSvcCreatePVO");
  }

  /**
   * Container's getter for RoleTypeLookUPVO
   */
  public FndLookUPVOImpl getRoleTypeLookUPVO() {
    return (FndLookUPVOImpl)findViewObject("RoleTypeLookUPVO");
  }

  /**
   * Container's getter for FndLookUPVO
   */
  public FndLookUPVOImpl getFndLookUPVO() {
    return (FndLookUPVOImpl)findViewObject("FndLookUPVO");
  }

  /**
   * Container's getter for WfLocalRolesVO
   */
  public WfLocalRolesVOImpl getWfLocalRolesVO() {
    return (WfLocalRolesVOImpl)findViewObject("WfLocalRolesVO");
  }

  /**
   * Container's getter for RegSvcTypeLookUPVO
   */
  public FndLookUPVOImpl getRegSvcTypeLookUPVO() {
    return (FndLookUPVOImpl)findViewObject("RegSvcTypeLookUPVO");
  }

  /** Creates a new row in the View Object RegServicesEOVO.
   */
  public void createRegService() {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(METHOD_LOG_PREFIX,
                       "createregService.begin", OAFwkConstants.PROCEDURE);
    }

    RegServicesEOVOImpl markVO = getRegServicesEOVO();
    // A zero fetch size keeps the view object from querying the database, so the inserted row is
    // the only one it holds.
    markVO.setMaxFetchSize(0);
    Row row = markVO.createRow();
    markVO.insertRow(row);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(METHOD_LOG_PREFIX,
                       "createregService.end", OAFwkConstants.PROCEDURE);
    }
  }

  /** Performs a Query Operation when called.
    * @param regServiceCode- registration service code that is to be queried
   */

  public void queryRegService(String regServiceCode)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "queryregService.begin", OAFwkConstants.PROCEDURE);
    }

    getRegServicesEOVO().initQuery(regServiceCode);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "QueryRegService.end", OAFwkConstants.PROCEDURE);
    }
  }
/**
  * This method handles the duplicate action.
  * It queries teh registration Service row and duplicates the row.
  * @param regServiceCode- registration service code of the registration service to be duplicated.
*/
  public void duplicateRegService(String regServiceCode)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(METHOD_LOG_PREFIX, "DuplicateRegServicce.begin", OAFwkConstants.PROCEDURE);
    }

    RegServicesEOVOImpl vo = getRegServicesEOVO();
    vo.initQuery(regServiceCode);

    RegServicesEOVORowImpl row = (RegServicesEOVORowImpl)vo.first();
    // The creation and last-update who-columns are not copied from the source row into the clone.
    String[] skipAttrs =
      new String[] { "CreationDate", "CreatedBy", "LastUpdatedBy",
                     "LastUpdateDate" };
    RegServicesEOVORowImpl cloneRow =
      (RegServicesEOVORowImpl)VoHelper.cloneRow(vo, row, skipAttrs);

    // cloneRow is null-checked, and the clone is inserted and a range row made current only when
    // it is non-null.
    if (cloneRow != null) {
      vo.insertRow(cloneRow);
      vo.setCurrentRowAtRangeIndex(1);
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(METHOD_LOG_PREFIX, "DuplicateRegService.end", OAFwkConstants.PROCEDURE);
    }

  }

  /** This method queris the assigned roles for the instance.
    * The result holds "TRUE" with the number of grants found, or "FALSE"
    * when the only grant has no name or is the global grant.
    * @param instancePk1Value- instance value of the registration service
    * @param menuName- name of the menu of the flow.
    * @param objectName- name of the object corresponding for entitystore.
  */
  public Hashtable queryAssignedRoles(String instancePk1Value, String menuName, String objectName)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "QueryAssignedRoles.begin", OAFwkConstants.PROCEDURE);
    }

    if (instancePk1Value == null)
    {
      throw new OAException("FND", "UMX_REGSVC_CODE_NULL");
    }

    Hashtable result = new Hashtable();
    int rows = 0;
    FndGrantsEOVOImpl vo = getFndGrantsEOVO();
    vo.initQuery(instancePk1Value, menuName, objectName);
    rows = ViewObjectUtil.getNumberOfRows(vo);
    String retString = "TRUE";

    if (rows > 1 || rows == 0)
    {
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics(METHOD_LOG_PREFIX, "QueryAssignedRoles.begin", OAFwkConstants.PROCEDURE);
      }

      result.put(retString, new Integer(rows));
      return result; //No grant or several grants found
    }
    else if (rows == 1)
    {
      // Resetting the range start makes first() read the single grant from the top of the row set.
      vo.setRangeStart(0);
      FndGrantsEOVORowImpl grantsRow = (FndGrantsEOVORowImpl)vo.first();
      String name = grantsRow.getName();
      if (name == null || name.trim().equals("") || "_UMXGLOBAL".equals(name))
      {
        retString = "FALSE";
        result.put(retString, new Integer(0));
        return result;
      }
      else
      {
          result.put(retString, new Integer(1));
          return result;
      }
    }
    return result;
  }

  /** Searches the local roles based on the given parameters.
  *@param roleType- Roletype of the role.
  *@param action- name of the action.
  *@param menuName- name of the menu of the flow.
  *@param roleName- name of the role.
  *@param roleCode - RoleCode (originalSystem ID) of the Roles.
  *@param roleDescription - description of the roles.
  */
  public void queryAvailableRoles(String roleType, String action,
                                  String menuName, String roleName, String roleCode, String roleDescription, String roleCategory)
  {
    WfLocalRolesVOImpl vo = getWfLocalRolesVO();
    vo.queryEligibilityRoles(roleType, action, menuName, roleName, roleCode, roleDescription, roleCategory);
  }

  /** Convert a GUID into a Raw value. This method handles the conversion
    * of java hex string into Raw data type.
    * @param guidString guid as String
    * @return guid as Raw
    */
  private Raw convertToRaw(String guidString)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "ConvertToRaw.begin", OAFwkConstants.PROCEDURE);
    }
    Raw result = null;
    if (guidString != null)
    {
      // constructing the callable statement within a result out
      OracleCallableStatement st = (OracleCallableStatement)
        ((OADBTransaction)getTransaction()).
          createCallableStatement("BEGIN :1 := HEXTORAW(:2); end; ", OADBTransaction.DEFAULT);
      try
      {
        st.registerOutParameter(1, Types.BINARY); // RAW
        st.setString(2, guidString);
        st.execute();
        result = new Raw(st.getRAW(1));
      }
      catch (Exception exception)
      {
        throw OAException.wrapperException(exception);
      }
      finally
      {
        try
        {
          if (st != null)
          {
            st.close();
          }
        }
        catch (Exception exception)
        {
          //Ignore
        }
      }
    }
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "ConvertToRaw.end", OAFwkConstants.PROCEDURE);
    }
    return result;
  }

  /** Create a grant for the give role, grantee and instance.
    *@param roles- role name
    *@param instanceValue- instance value of the registration service
    *@param menuName- name of the menu of the flow.
    *@param objectName- name of the object corresponding for entitystore.
    */
  public void createGrant(Hashtable roles, String instanceValue,
                          String menuName, String objectName)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "CreateGrant.begin", OAFwkConstants.PROCEDURE);
    }

    String instanceType = "INSTANCE";

    if (roles != null)
    {
      String[] roleNames = new String[(roles.size())];
      int i = 0;
      for (Enumeration e = roles.keys(); e.hasMoreElements();i++)
      {
        roleNames[i] =(String) e.nextElement();
      }
    
      if (roleNames != null)
      {
        for (int j = 0; j < roleNames.length; j++)
        {
          if(!("_dummyRow".equals(roleNames[j])))
          {
            //Create new Grants Row
            FndGrantsEOVOImpl grantVO = getFndGrantsEOVO();
            FndGrantsEOVORowImpl grantRow =
              (FndGrantsEOVORowImpl)grantVO.createRow();
    
            String description = null;
            String wfRoleDisplayName = null;
            WfLocalRolesVOImpl roleVO = getWfLocalRolesVO();
            //Read all rows of the available roles
            roleVO.setRangeStart(0);
            // The range is widened to every role row so the lookup below sees all available roles.
            // If several rows carry the same name, the last one wins. If none match, the
            // description and display name stay null.
            roleVO.setRangeSize(ViewObjectUtil.getNumberOfRows(roleVO));
            Row[] rows = roleVO.getAllRowsInRange();
            if (rows != null)
            {
              for (int rowIndex = 0;
                   rowIndex < ViewObjectUtil.getNumberOfRows(roleVO);
                   rowIndex++)
              {
                WfLocalRolesVORowImpl locRow =
                  (WfLocalRolesVORowImpl)rows[rowIndex];
                if (roleNames[j].equals(locRow.getName()))
                {
                  description = locRow.getDescription();
                  wfRoleDisplayName = locRow.getDisplayName();
                }
              }
            }
            try
            {
    
              grantRow.setGrantGuid(new Raw(UUID.randomUUID().toString().replace("-", "").toUpperCase()));
            }
            catch (Exception e)
            {
              throw OAException.wrapperException(e);
            }
            grantRow.setGranteeKey(roleNames[j]);
            grantRow.setInstancePk1Value(instanceValue);
            grantRow.setMenuName(menuName);
            grantRow.setObjectName(objectName);
            grantRow.setInstanceType(instanceType);
            grantRow.setName(roleNames[j]);
            grantRow.setDescription(description);
            grantRow.setWfRoleDisplayName(wfRoleDisplayName);
            grantRow.setProgramName("ELIGIBILITY");
            grantRow.setProgramTag("UMX");
    
            //set Grantee Type
            if (roleNames[j].equals("_UMXGLOBAL"))
            {

              grantRow.setGranteeType("GLOBAL");
            }
            else
            {
              grantRow.setGranteeType("GROUP");
            }
    
            String grantName;
            String grantDescription;
            String regSvcDispNameLocal;
            String roleDispNameLocal;
            MessageToken[] tokens = null;
            // For the admin creation flow menu, the description token comes from the
            // "RegSvcDispName" transaction value. Every other menu takes it from
            // "roleDisplayName". The caller has to set the matching value first, or the token is
            // built from null. The grant name message takes no tokens.
            if (menuName!= null && menuName.equals("UMX_OBJ_ADMIN_CRTN_FLOW_PERMS"))
            {
              regSvcDispNameLocal = (String) getOADBTransaction().getValue("RegSvcDispName");
              tokens = new MessageToken[]{ new MessageToken("REG_SVC_DISP_NAME",
                                                                  regSvcDispNameLocal) };
              grantName = getOADBTransaction().getMessage("FND",
                                                          "UMX_ADMIN_GNT_NAME",
                                                          null);
              grantDescription = getOADBTransaction().getMessage("FND",
                                                                 "UMX_ADMIN_GNT_DESC",
                                                                 tokens);
              
            }
            else
            {
              roleDispNameLocal = (String) getOADBTransaction().getValue("roleDisplayName");
              tokens = new MessageToken[]{ new MessageToken("ROLE_DISP_NAME",
                                                                  roleDispNameLocal) };
              grantName = getOADBTransaction().getMessage("FND",
                                                          "UMX_ELGBLTY_GNT_NAME",
                                                          null);
              grantDescription = getOADBTransaction().getMessage("FND",
                                                                 "UMX_ELGBLTY_GNT_DESC",
                                                                 tokens);
            }
            grantRow.setGrantName(grantName);
            grantRow.setGrantDescription(grantDescription);
            grantVO.insertRow(grantRow);
        }
        }
      }
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "CreateGrant.end", OAFwkConstants.PROCEDURE);
    }
  }

  /** Validates the registration service type and the start date and end date attributes.
    */
  public void validateRow()
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "validateRow.begin", OAFwkConstants.PROCEDURE);
    }

    //Retrieve current row from RegServicesEOVO
    RegServicesEOVOImpl vo = getRegServicesEOVO();
    if (vo != null)
    {
      RegServicesEOVORowImpl row = (RegServicesEOVORowImpl)vo.getCurrentRow();
      if (row != null)
      {
        validations(row);
      }
    }
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "validateRow.end", OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Enforces two rules on the current registration service row. First, an ADDITIONAL_ACCESS or
   * ADMIN_ADDITIONAL_ACCESS service with a role name must not share that role and type with
   * another service that is still active. Each type raises its own message. Second, the end date
   * must not fall before the start date. An equal date or a null end date passes.
   */
  private void validations(RegServicesEOVORowImpl currentRow)
  {
    String sWfRoleName = currentRow.getWfRoleName();
    String sRegServiceType = currentRow.getRegServiceType();

    if ((null != sWfRoleName &&
         ("ADDITIONAL_ACCESS".equals(sRegServiceType) || "ADMIN_ADDITIONAL_ACCESS".equals(sRegServiceType))) &&
       checkRegServiceType(sWfRoleName, sRegServiceType)) 
    {
      if("ADDITIONAL_ACCESS".equals(currentRow.getRegServiceType()))
      {
        throw new OAException("FND", "UMX_UNQ_ART_REGSVC");
      }
      else
      {
          throw new OAException("FND", "UMX_UNQ_SMART_REGSVC");
      }
      
    }

    Date startDate = currentRow.getStartDate();
    Date endDate = currentRow.getEndDate();

    if (endDate != null &&
        (endDate.dateValue().getTime() < startDate.dateValue().getTime()))
    {
      throw new OAException("FND", "UMX_REGSVC_START_END_BAD");
    }
  }

  /** Sets default values for the registration service code, application name and
    * other attributes of the registration service.
    *@param regServiceCode- Registration Service Code.
    *@param displayName- Display Name of the Registration Service.
    *@param description- Description for the Registration Service.
    *@param applicationName- Application Name for the Registration Service.
    *@param applicationId- Application ID for the Registration Service.
    */
  public void defaultRegSvcCode(String regServiceCode, String displayName,
                                String description, String applicationName,
                                String applicationId)
  {

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "defaulRegSvcCode.begin", OAFwkConstants.PROCEDURE);
    }

    //Retrieve current row from RegServicesEOVO
    RegServicesEOVOImpl vo = getRegServicesEOVO();
    RegServicesEOVORowImpl quality =
      (RegServicesEOVORowImpl)vo.getCurrentRow();
    if (quality != null)
    {
      if (quality.getDisplayName() == null ||
           "".equals(quality.getDisplayName().trim()) && displayName != null)
      {
        quality.setDisplayName(displayName);
      }
      if (quality.getDescription() == null ||
           "".equals(quality.getDescription().trim()) && description != null)
      {
        quality.setDescription(description);
      }
      if ((quality.getApplicationName() == null) && applicationName != null)
      {
        quality.setApplicationName(applicationName);
      }
      if ((quality.getApplicationId() == null) && applicationId != null)
      {
        try
        {
        quality.setApplicationId(new oracle.jbo.domain.Number(applicationId));
        } catch(SQLException sqe)
        {
          throw OAException.wrapperException(sqe);
        }
      }
      if (quality.getRegServiceCode() == null ||
          "".equals(quality.getRegServiceCode().trim()) && regServiceCode != null)
      {
          try 
          {
            quality.setRegServiceCode(regServiceCode);
            
          } catch(OAAttrValException oae)
          {
          //Ignore it
          }
      }
    }
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "defaultRegSvcCode.end", OAFwkConstants.PROCEDURE);
    }
  }

  /*
  * This method is used to validate the registration service type for the
  * custom and delivered roles.
  * @param: key- role name.
  * @param: regsvctype- registration service type.
  */
  private boolean checkRegServiceType(String key, String regsvctype)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "CheckRegServiceType.begin", OAFwkConstants.PROCEDURE);
    }
    OracleCallableStatement st = null;
    ResultSet rs = null;
    String query;

    StringBuffer select = new StringBuffer();
    select.append(" Select count(Reg_service_code) from UMX_REG_SERVICES_B ");
    select.append(" WHERE WF_ROLE_NAME like :1 ");
    select.append(" AND REG_SERVICE_TYPE = :2 ");
    select.append(" AND nvl(END_DATE,sysdate+1) > sysdate ");
    query = select.toString();

    try
    {
      st = (OracleCallableStatement)
            this.getDBTransaction().createCallableStatement(query, 1);
      st.setString(1, key);
      st.setString(2, regsvctype);
      rs = st.executeQuery();
      if (rs != null)
      {
        rs.next();
        int cnt = rs.getInt(1);
        if (cnt > 0)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    }
    finally
    {
      // Close failures are ignored so they cannot replace the result or the wrapped query
      // exception.
      try
      {
        if (rs != null)
        {
          rs.close();
        }
        if (st != null)
        {
          st.close();
        }
      }
      catch (Exception ex)
      {
        // Ignore execption thrown by closing result set.
      }
    }
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "CheckRegServiceType.end", OAFwkConstants.PROCEDURE);
    }
    return false;
  }

  /** This method queries the Lookup value by taking the lookup type as the input parameter.
  *@param type- Lookup type
  */
  public void getRegSvcTypeLookups(String type)
  {
    FndLookUPVOImpl fndLookUpVO = getRegSvcTypeLookUPVO();
    fndLookUpVO.getFndLookUp(type);
  }

  /**
  * This method queries the Lookup value by taking the lookup type as the input parameter.
  *@param type- Lookup type
  */
  public void getFndLookups(String type)
  {
    FndLookUPVOImpl fndLookUpVO = getFndLookUPVO();
    fndLookUpVO.getFndLookUp(type);
  }

  /**
  * This method queries the Lookup value by taking the lookup type as the input parameter.
  *@param type- Lookup type
  */
  public void getRoleTypeLookups(String type)
  {
    FndLookUPVOImpl fndLookUpVO = getRoleTypeLookUPVO();
    fndLookUpVO.getFndLookUp(type);
  }

  /** Return registration service type meaning for the given type code.
    *@param regSvcTypeCode-Registration Service Type Code.
    */
  public String getRegSvcTypeMeaning(String regSvcTypeCode)
  {
    String wfRoleType = null;
    //Retrieve the description for the regsctype.
    if (regSvcTypeCode == null)
    {
      throw new OAException("FND", "UMX_REG_SVCTYPE_NULL");
    }

    FndLookUPVOImpl vo = getRegSvcTypeLookUPVO();
    vo.getFndLookUp("UMX_REG_SERVICE_TYPE", regSvcTypeCode);

    Row[] rows = vo.getAllRowsInRange();
    if (rows.length != 1)
    {
      throw new OAException("FND", "UMX_ILLGL_REGSVCTYPE");
    }

    wfRoleType = (String)rows[0].getAttribute("Meaning");
    return wfRoleType;
  }

  /** Initializes the create page row and queries the roles available
    * for the registration service type.
    *@param groupType- type of grouo
    *@param menuName- Menu Name of the registration service.
    *@param RegSvcType- registration service type
   */
  public void initializeLeadingList(String groupType, String menuName,
                                    String RegSvcType)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "initializeLeadingList.begin", OAFwkConstants.PROCEDURE);
    }

    OAViewObject vo = (OAViewObject)findViewObject("RegSvcCreatePVO");
    //create a new row of ViewObject

    vo.setMaxFetchSize(0);
    vo.insertRow(vo.createRow());
    OARow row = (OARow)vo.first();
    // Only "ALL_USERS" sets UmxGroupChange to TRUE here. In handleGroupChangeEvent, by contrast,
    // every value except "SOME_USERS", null included, sets it to TRUE.
    if ("ALL_USERS".equals(groupType))
    {
      row.setAttribute("UmxGroupChange", Boolean.TRUE);
    }
    else
    {
      row.setAttribute("UmxGroupChange", Boolean.FALSE);
    }

    String rolename = "_umxDummyRole";

    this.queryAvailableRoles(RegSvcType, "CREATE", menuName, rolename, null, null, null);
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "InitializeLeadingList.end", OAFwkConstants.PROCEDURE);
    }

  }

  /**
  * This method is used to handle the change of the search type on the page.
  * @param pageSearchType- search type selected on the page
  */
  public void handleSearchTypeEvent(String pageSearchType)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "handleSearchTypeEvent.begin", OAFwkConstants.PROCEDURE);
    }

    OAViewObject regSvcCreatePanelPVO =
      (OAViewObject)findViewObject("RegSvcCreatePVO");
    OARow coreRow = (OARow)regSvcCreatePanelPVO.getCurrentRow();

    // The panel row is created on demand so the flag can be set even when no page has initialised
    // the panel yet. The same pattern is used in the two change-event handlers.
    if (coreRow == null)
    {
      regSvcCreatePanelPVO.setMaxFetchSize(0);
      regSvcCreatePanelPVO.insertRow(regSvcCreatePanelPVO.createRow());
      coreRow = (OARow)regSvcCreatePanelPVO.first();
    }

    // Null, blank and ALL_GROUPS clear the category flag. ACCESS_ROLES and OTHER_ROLES set it and
    // load the matching category lookup. Any other value leaves the flag as it was.
    if (null == pageSearchType || pageSearchType.trim().equals(""))
    {
      coreRow.setAttribute("UmxCategoryChange", Boolean.FALSE);
    }
    else if ("ALL_GROUPS".equals(pageSearchType))
    {
      coreRow.setAttribute("UmxCategoryChange", Boolean.FALSE);
    }
    else if ("ACCESS_ROLES".equals(pageSearchType))
    {
      coreRow.setAttribute("UmxCategoryChange", Boolean.TRUE);
      initializeCategory("UMX_CATEGORY_LOOKUP");
    }
    else if ("OTHER_ROLES".equals(pageSearchType))
    {
      coreRow.setAttribute("UmxCategoryChange", Boolean.TRUE);
      initializeCategory("UMX_OTHER_CATEGORY_LOOKUP");
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "handleSearchTypeEvent.end", OAFwkConstants.PROCEDURE);
    }
  }

  /**
  * This method takes input as a lookup type and fetches the associated lookup value.
  * @param lookupType- lookup type name
  */
  public void initializeCategory(String lookupType)
  {
    FndLookUPVOImpl vo = getRoleCategoryLookUPVO();
    if (lookupType.equals("UMX_OTHER_CATEGORY_LOOKUP"))
    {
      // Only the other-roles lookup excludes the GLOBAL code.
      String whereClause = "lookup_code  <> 'GLOBAL'";
      vo.setWhereClause(whereClause);
    }
    // The cache is cleared so rows from a previously loaded lookup type do not stay in the
    // category list.
    vo.clearCache();
    vo.getFndLookUp(lookupType);
  }

  public FndLookUPVOImpl getRoleCategoryLookUPVO()
  {
    return (FndLookUPVOImpl)findViewObject("RoleCategoryLookUPVO");
  }

  /**
  * This method performs the update operation on the eligibility page.
  * @param roles - Roles Name that are selected
  * @param instancePk1Value- instance value of the registration service
  * @param menuName- Menu Name for the flow
  * @param objectName- name of the object corresponding for entitystore.
  */
  public void updateGrants(Hashtable roles, String instancePk1Value,
                           String menuName, String objectName)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "UpdateGrants.begin", OAFwkConstants.PROCEDURE);
    }

    //Retrieve current row from FndGrantsEOVO
    FndGrantsEOVOImpl vo = getFndGrantsEOVO();
    vo.initQuery(instancePk1Value, menuName, objectName);
    if (vo != null && roles != null)
    {

      // clean up existing grants
      vo.setRangeStart(0);
      // The range size is set to the full row count so getAllRowsInRange returns every grant, not
      // just the first window of the range.
      vo.setRangeSize(ViewObjectUtil.getNumberOfRows(vo));
      Row[] rows = vo.getAllRowsInRange();
      String nm = null;
      for (int i = 0; i < rows.length; ++i)
      {
        nm = ((FndGrantsEOVORowImpl)rows[i]).getName();

        // grant for this name exists
        if (nm != null && roles.containsKey(nm))
        {
          roles.remove(nm);
          continue;
        }
        else
        {
          rows[i].remove(); // delete this grants
        }
      }

      //if any roles left, then create Grants

      if (!roles.isEmpty())
      {
        createGrant(roles, instancePk1Value, menuName, objectName);
      }
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "UpdateGrants.end", OAFwkConstants.PROCEDURE);
    }
  }

  /**
  * This method is used to handle the each time the event is raised when RegistrationType in the Registration page
   * changes between Self Register and additional Role.
  */
  public void handleRegTypeChangeEvent(String regType)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "handleRegTypeChangeEvent.begin",
                       OAFwkConstants.PROCEDURE);
    }

    OAViewObject regSvcCreatePanelPVO =
      (OAViewObject)findViewObject("RegSvcCreatePVO");
    OARow regSvcCreateRow = (OARow)regSvcCreatePanelPVO.getCurrentRow();

    if (regSvcCreateRow == null)
    {
      regSvcCreatePanelPVO.setMaxFetchSize(0);
      regSvcCreatePanelPVO.insertRow(regSvcCreatePanelPVO.createRow());
      regSvcCreateRow = (OARow)regSvcCreatePanelPVO.first();
    }

    // This flag is stored as the strings "yes" and "no", unlike the Boolean flags on the same
    // panel row.
    if ((null != regType) && ("ADDITIONAL_ACCESS".equals(regType) || "ADMIN_ADDITIONAL_ACCESS".equals(regType)))
    {
      regSvcCreateRow.setAttribute("UmxRegTypeChange", "yes");
    }
    else
    {
      regSvcCreateRow.setAttribute("UmxRegTypeChange", "no");
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "handleRegTypeChangeEvent.end",
                       OAFwkConstants.PROCEDURE);
    }
  }

  /**
  * This method is used to handle the each time the event is raised when GroupType in the Registration page
   * changes between ALL_USERS and SOME_USERS.
  */
  public void handleGroupChangeEvent(String groupType)
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "handleGroupChangeEvent.begin",
                       OAFwkConstants.PROCEDURE);
    }

    OAViewObject regSvcCreatePanelPVO =
      (OAViewObject)findViewObject("RegSvcCreatePVO");
    OARow regSvcCreatePanelRow = (OARow)regSvcCreatePanelPVO.getCurrentRow();

    if (regSvcCreatePanelRow == null)
    {
      regSvcCreatePanelPVO.setMaxFetchSize(0);
      regSvcCreatePanelPVO.insertRow(regSvcCreatePanelPVO.createRow());
      regSvcCreatePanelRow = (OARow)regSvcCreatePanelPVO.first();
    }

    if ("SOME_USERS".equals(groupType))
    {
      regSvcCreatePanelRow.setAttribute("UmxGroupChange", Boolean.FALSE);
    }
    else
    {
      regSvcCreatePanelRow.setAttribute("UmxGroupChange", Boolean.TRUE);
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(METHOD_LOG_PREFIX, "handleGroupCHangeEvent.end", OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Each GUID string is converted and stored on the current RegServicesEOVO row only when it is
   * non-blank. In that case the matching "_umxLockGuid" or "_umxLockCustomGuid" transient value is
   * set to "true". A null or blank string leaves both the row and the flag untouched. A current
   * row must exist when a GUID is given.
   */
  public void insertGuid(String lockNotificationGuid, String lockCustomGuid)
  {
    if (this.getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      this.getOADBTransaction().writeDiagnostics("UMX",
                                                 "Entered insertGuid in regSvcAmImpl" +
                                                 lockNotificationGuid,
                                                 OAFwkConstants.PROCEDURE);
    }

    Raw notificationGuid = null;
    Raw customGuid = null;

    RegServicesEOVOImpl vo = getRegServicesEOVO();
    RegServicesEOVORowImpl currentRow = (RegServicesEOVORowImpl)vo.getCurrentRow();
    OADBTransaction tx = (OADBTransaction)getTransaction();

    if (lockNotificationGuid != null && !lockNotificationGuid.trim().equals(""))
    {
      notificationGuid = convertToRaw(lockNotificationGuid);
      tx.putTransientValue("_umxLockGuid", "true");
      currentRow.setWfNotificationEventGuid(notificationGuid);
      vo.setCurrentRow(currentRow);
    }

    if (lockCustomGuid != null && !lockCustomGuid.trim().equals(""))
    {
      customGuid = convertToRaw(lockCustomGuid);
      tx.putTransientValue("_umxLockCustomGuid", "true");
      currentRow.setWfBusLogicEventGuid(customGuid);
      vo.setCurrentRow(currentRow);
    }

    if (this.getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      this.getOADBTransaction().writeDiagnostics("UMX", "insertGuid.end",
                                                 OAFwkConstants.PROCEDURE);
    }

  }

  /**
   * Runs before the module is released. If the transaction holds an "itemKey" and the UMXRGSVC
   * workflow item with that key is ACTIVE, the UMXREGSVCPFLOW process is aborted with "#FORCE", so
   * an active item is not left running once the module is gone. super.beforeRelease() is called
   * last, whether or not an abort happened.
   */
  public void beforeRelease()
  {

    OADBTransaction tx = this.getOADBTransaction();
    if (!(tx == null || tx.getValue("itemKey") == null ||
        tx.getValue("itemKey") == ""))
    {
      String itemKeyVal = tx.getValue("itemKey").toString();
      WFContext wfCtx =
          ((OADBTransactionImpl)tx).getWFContext();
      boolean wfExists =
          OANavigation.getItemStatus((OADBTransactionImpl)tx,
                                     "UMXRGSVC",
                                     itemKeyVal).equals("ACTIVE");

      if (wfExists)
      {

        WFEngineAPI.abortProcess(wfCtx, "UMXRGSVC",
                                 itemKeyVal, "UMXREGSVCPFLOW",
                                 "#FORCE");

      }
    }
    super.beforeRelease();
  }
}
