/*
 * Application module for person information. It finds its view objects by instance name and
 * forwards party and employee ids to their queries. For a new user it seeds one blank row each in
 * the person, organization and contact-point view objects. It also calls two database procedures,
 * one that formats a phone number and one that reads the username policy. Apart from the returned
 * phone text, results leave these methods only as values stored on the database transaction under
 * fixed keys: the organization count, the lone organization's name and id, and the policy code,
 * prompt and hint.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.umx.lov.server.OrganizationsVOImpl;
import oracle.apps.fnd.umx.util.ViewObjectUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleCallableStatement;

public class PersonInformationAMImpl extends OAApplicationModuleImpl
{

  /**
   * This is the default constructor (do not remove)
   */
  public PersonInformationAMImpl ()
  {
  }

  /**
   * Container's getter for PersonInfoVO.
   */
  public PersonInfoVOImpl getPersonInfoVO ()
  {
    // findViewObject returns null when the module has no instance by this name; the cast assumes
    // PersonInfoVO uses this implementation class.
    return (PersonInfoVOImpl)findViewObject("PersonInfoVO");
  }

  /**
   * Container's getter for PersonPreNameAdjunctListVO.
   */
  public PersonPreNameAdjunctListVOImpl getPersonPreNameAdjunctListVO ()
  {
    return (PersonPreNameAdjunctListVOImpl)findViewObject("PersonPreNameAdjunctListVO");
  }

  /** 
   * Sample main to run AM stand-alone.
   */
  public static void main (String [] args)
  {
    launchTester("oracle.apps.fnd.umx.userAdmin.server", 
                 "PersonInformationAMLocal");
  }

  /**
   * Passes the party id as text, unchanged and unchecked, to PersonInfoVO, which builds and runs
   * its own query.
   */
  public void queryPersonInfo (String partyId) 
  {
      if (isLoggingEnabled(PROCEDURE)){
	  writeDiagnostics("fnd.umx.PersonInformationAMImpl.queryPersonInfo.begin",
			   "Entering Method queryPersonInfo of PersonInformationAMImpl",
			   PROCEDURE);	
      }
      
      if (isLoggingEnabled(STATEMENT)){
	  writeDiagnostics("UMX", "The partyId is : " + partyId, STATEMENT);			
      }
      
    // Logging wraps this step only; the work is the single initQuery call.
    PersonInfoVOImpl vo = getPersonInfoVO();
    vo.initQuery(partyId);

      if (isLoggingEnabled(PROCEDURE)){
	  writeDiagnostics("fnd.umx.PersonInformationAMImpl.queryPersonInfo.end",
			   "Exiting Method queryPersonInfo of PersonInformationAMImpl",
			   PROCEDURE);	
      }
  }

  public void createNewPerson () 
  {
      if (isLoggingEnabled(PROCEDURE)){
	  writeDiagnostics("fnd.umx.PersonInformationAMImpl.createNewPerson.begin",
			   "Entering Method createNewPerson of PersonInformationAMImpl",
			   PROCEDURE);
      }

    PersonInfoVOImpl vo = getPersonInfoVO(); 
    // A maximum fetch size of 0 stops the view object from fetching database rows, so after
    // insertRow it holds only the new blank row.
    vo.setMaxFetchSize(0); 
    Row r = vo.createRow();
    vo.insertRow(r); 

    // The organization and contact-point view objects get the same treatment, one blank row each
    // and no fetched rows.
    OrganizationsVOImpl vo1 = getOrganizationsVO(); 
    vo1.setMaxFetchSize(0); 
    r = vo1.createRow();
    vo1.insertRow(r); 

    ContactPointsVOImpl vo2 = getContactPointsVO(); 
    vo2.setMaxFetchSize(0); 
    r = vo2.createRow();
    vo2.insertRow(r); 

    // Runs a database procedure and keeps the username policy code, prompt and hint as transient
    // values on the transaction.
    getUsernamePolicyInfo();


      if (isLoggingEnabled(PROCEDURE)){
	  writeDiagnostics("fnd.umx.PersonInformationAMImpl.createNewPerson.end",
			   "Exiting Method createNewPerson of PersonInformationAMImpl",
			   PROCEDURE);
      }

  }

  // Getter for ContactPointsVO
  public ContactPointsVOImpl getContactPointsVO ()
  {
    return (ContactPointsVOImpl)findViewObject("ContactPointsVO");
  }

  // Getter for OrganizationsVO
  public OrganizationsVOImpl getOrganizationsVO ()
  {
    return (OrganizationsVOImpl)findViewObject("OrganizationsVO");
  }

  /**
   * Count the number of orgs & if 1 then save the org name and id
   */
  public void checkNumberOfOrgs (String whereClause) 
  {
      if (isLoggingEnabled(PROCEDURE)){
	  writeDiagnostics("fnd.umx.PersonInformationAMImpl.checkNumberOfOrgs.begin",
			   "Entering Method checkNumberOfOrgs of PersonInformationAMImpl",
			   PROCEDURE);	
      }
      
      if (isLoggingEnabled(STATEMENT)){
	  writeDiagnostics("UMX", "The whereClause is : " + whereClause, STATEMENT);			
      }
      
      int orgRowCount = 0;

      // Uses the separate OrgCountVO instance, not OrganizationsVO, so this count query does not
      // touch the blank organization row made by createNewPerson.
      OrganizationsVOImpl vo = getOrgCountVO();
      vo.initOrgsAvailToUserQuery(whereClause);

      //count the rows in the result
      orgRowCount = ViewObjectUtil.getNumberOfRows(vo);
      
    //save the org count
    getOADBTransaction().putValue("_umxOrgRowCount",
                                  String.valueOf(orgRowCount));

    //save default Org ID & name if only one
    if (orgRowCount == 1){
      // With exactly one row it sits at range index 0. For example, a count of 1 stores that
      // organization's name and its PartyId as text, such as "204". Counts of 0, or 2 and above,
      // skip this block, and any earlier _umxDefaultOrgName and _umxDefaultOrgId values stay on
      // the transaction.
      Row r = vo.getRowAtRangeIndex(0); 
      String name = (String)r.getAttribute("OrganizationName");
      Number id = (Number)r.getAttribute("PartyId");
      getOADBTransaction().putValue("_umxDefaultOrgName", name);
      getOADBTransaction().putValue("_umxDefaultOrgId", id.toString());
    }

      if (isLoggingEnabled(PROCEDURE)){
	  writeDiagnostics("fnd.umx.PersonInformationAMImpl.checkNumberOfOrgs.end",
			   "Exiting Method checkNumberOfOrgs of PersonInformationAMImpl",
			   PROCEDURE);	
      }

  }

  public String getFormattedPhone (String countryCode, String areaCode,
                                   String phoneNumber) {

      if (isLoggingEnabled(PROCEDURE)){
	  writeDiagnostics("fnd.umx.PersonInformationAMImpl.getFormattedPhone.begin",
			   "Entering Method getFormattedPhone of PersonInformationAMImpl",
			   PROCEDURE);	
      }
      
      if (isLoggingEnabled(STATEMENT)){
	  writeDiagnostics("UMX", "The countryCode is: " + countryCode +
			   ", areaCode is: " + areaCode +
			   ", number is: " + phoneNumber, STATEMENT);			
      }
      
    // Builds an anonymous PL/SQL block with positional binds :1 to :7; the set and register calls
    // below must keep the same numbering as the named arguments.
    OADBTransaction txn = (OADBTransaction)getDBTransaction();
    StringBuffer plSql = new StringBuffer(400);
    plSql.append ("BEGIN ");
    plSql.append ("HZ_FORMAT_PHONE_V2PUB.phone_display ( ");
    plSql.append ("p_phone_country_code     => :1, ");
    plSql.append ("p_phone_area_code        => :2, ");
    plSql.append ("p_phone_number           => :3, ");
    plSql.append ("x_formatted_phone_number => :4, ");
    plSql.append ("x_return_status          => :5, ");
    plSql.append ("x_msg_count              => :6, ");
    plSql.append ("x_msg_data               => :7); ");
    plSql.append ("END;");

    OracleCallableStatement cs = (OracleCallableStatement)
                                 txn.createCallableStatement(plSql.toString(),-1);
    String phone = null, status = null, msg = null;
    try {
      cs.setString (1,countryCode);
      cs.setString (2,areaCode);
      cs.setString (3,phoneNumber);
      // The OUT buffers hold up to 200 characters for the formatted number, 5 for the status and
      // 200 for the message text.
      cs.registerOutParameter(4,Types.VARCHAR,0,200);
      cs.registerOutParameter(5,Types.VARCHAR,0,5);
      cs.registerOutParameter(6,Types.NUMERIC);
      cs.registerOutParameter(7,Types.VARCHAR,0,200);
      cs.execute();
      phone = cs.getString (4);
      status = cs.getString (5);
      // The message count is read but not kept; only the status and message decide the outcome.
      cs.getNUMBER (6);
      msg = cs.getString(7);

      if (isLoggingEnabled(PROCEDURE)){
	  writeDiagnostics("fnd.umx.PersonInformationAMImpl.getFormattedPhone.end",
			   "Exiting Method getFormattedPhone of PersonInformationAMImpl",
			   PROCEDURE);
      }
    } catch (Exception ex){
      // Any SQL or binding error is rethrown as an unchecked OAException wrapper. The finally
      // block closes the statement whether or not the call succeeded.
      throw OAException.wrapperException(ex);
    } finally {
        try {
          cs.close();
        } catch (Exception ex){
          throw OAException.wrapperException(ex);
        }
    }
    
    // Any status other than "S", including null, counts as failure. For example, status "E" throws
    // an OAException carrying the procedure's message text instead of returning the number.
    if (!"S".equals(status)){
      throw new OAException(msg);
    }

    return phone;
  }

  /**
   * Same delegation as queryPersonInfo, but against EmployeeInfoVO and without diagnostics.
   */
  public void queryEmployeeInfo (String employeeId) 
  {
    EmployeeInfoVOImpl vo = getEmployeeInfoVO();
    vo.initQuery(employeeId);
  }

  // Getter for OrgCountVO 
  public OrganizationsVOImpl getOrgCountVO ()
  {
    // A second instance of the organizations view object class, kept apart from OrganizationsVO
    // and used only for counting.
    return (OrganizationsVOImpl)findViewObject("OrgCountVO");
  }

  public EmployeeInfoVOImpl getEmployeeInfoVO ()
  {
    return (EmployeeInfoVOImpl)findViewObject("EmployeeInfoVO");
  }

  /**
   * Reads the username policy and saves its code, prompt and hint
   * as transient values on the transaction.
   */
  private void getUsernamePolicyInfo()
  {

    OADBTransaction txn = (OADBTransaction)getDBTransaction();
    StringBuffer plSql = new StringBuffer(400);

    plSql.append ("BEGIN ");
    plSql.append ("UMX_USERNAME_POLICY_PVT.get_username_policy_desc ( ");
    plSql.append ("x_policy_code  => :1, ");
    plSql.append ("x_description  => :2, ");
    plSql.append ("x_prompt       => :3, ");
    plSql.append ("x_hint         => :4);");
    plSql.append ("END;");

    OracleCallableStatement cs = (OracleCallableStatement)
                                 txn.createCallableStatement(plSql.toString(), -1);
    
    String policyCode = null, prompt = null, hint = null;

    try 
    {
      // Four OUT binds: the policy code takes up to 30 characters, and the description, prompt and
      // hint take up to 80 each. The description at :2 must be registered for the call to bind,
      // but it is not stored.
      cs.registerOutParameter(1,Types.VARCHAR,0,30);
      cs.registerOutParameter(2,Types.VARCHAR,0,80);
      cs.registerOutParameter(3,Types.VARCHAR,0,80);
      cs.registerOutParameter(4,Types.VARCHAR,0,80);
      cs.execute();

      policyCode  = cs.getString(1); 
      prompt      = cs.getString(3); 
      hint        = cs.getString(4); 

      // Save these to transient attrs
      txn.putTransientValue("_umxPolicyCode", policyCode);
      txn.putTransientValue("_umxPolicyPrompt", prompt);
      txn.putTransientValue("_umxPolicyHint", hint);

    } 
    catch (Exception ex)
    {
      throw OAException.wrapperException(ex);
    } 
    finally 
    {
      try 
      {
        cs.close();
      } 
      catch (Exception ex)
      {
        throw OAException.wrapperException(ex);
      }
    }      
  }

    // Class specific CVS ID, and diagnostics constants.
    public static final String RCS_ID="$Header: PersonInformationAMImpl.java 120.4 2008/01/11 16:14:36 jsmith ship $";
    /**
     * Evaluated once when the class initializes, registering the header string with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
