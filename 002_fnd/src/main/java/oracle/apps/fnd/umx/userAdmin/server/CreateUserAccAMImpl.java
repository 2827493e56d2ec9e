/*
 * This application module supports creating a user account for a person party, using the current
 * OADBTransaction to run PL/SQL blocks and SQL queries. Most results are not returned but stored
 * as named values on the transaction (for example UMXUPGenUsername, UMXCUAUserID, _umxUserId) for
 * later pages or code to read. getUserID and getRegistrationBean read back, through
 * RegistrationAdmin and the same transaction, the registration bean that instantiateRegBean
 * builds. Database and registration failures are wrapped with OAException.wrapperException, and
 * callable and prepared statements are closed in finally blocks.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.umx.regRequests.server.RegRequestsVOImpl;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.jbo.domain.Date;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

public class CreateUserAccAMImpl
  extends OAApplicationModuleImpl 
{
    /**
     * Prefix for diagnostic module names, so runUsernamePolicy logs under
     * "fnd.umx.CreateUserAccAMImpl.runUsernamePolicy" with ".begin" and ".end" suffixes.
     */
    private final String gClassName = "fnd.umx.CreateUserAccAMImpl";
    private final String AMName = "CreateUserAccAMImpl";

    public static final String RCS_ID="$Header: CreateUserAccAMImpl.java 120.4.12020000.3 2015/11/03 06:00:49 jsmith ship $";
    /**
     * Evaluated once when the class loads, registering the version string with VersionInfo as a
     * static initializer side effect.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public CreateUserAccAMImpl()
    {
    }

  /** This method runs the UMX_USERNAME_POLICY_PVT.get_suggested_username procedure
   *  to get the suggested username and also fetches username policy information
   *  and the party's email address, storing them in OADBTransaction.
   *
   * @param p_person_party_id party id of the person
   */
    public void runUsernamePolicy( String p_person_party_id )
    {
        // Stays null unless PROCEDURE logging is enabled, and is only read inside logging
        // branches.
        String methodName = null;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            methodName = gClassName+".runUsernamePolicy";
            writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "partyID=" + 
              ((p_person_party_id==null)?"null":p_person_party_id.toString()), OAFwkConstants.PROCEDURE);
        }

        OADBTransaction txn = (OADBTransaction)getDBTransaction();
        OracleCallableStatement cs=null;

        // One anonymous block makes three procedure calls in a single database round trip. The
        // party id is bound once to :1, copied into a local, and reused by the first and third
        // calls. :2 through :7 are all outputs.
        String plsql="DECLARE "+
                     "  l_person_party_id hz_parties.party_id%type := :1; "+ // input
                     "BEGIN "+
                     "  UMX_USERNAME_POLICY_PVT.get_suggested_username ( "+
                     "    p_person_party_id     => l_person_party_id, "+
                     "    x_suggested_username  => :2 "+  // output
                     "  ); "+
                     "  UMX_USERNAME_POLICY_PVT.get_username_policy_desc ( "+
                     "    x_policy_code         => :3, "+ // output
                     "    x_description         => :4, "+ // output
                     "    x_prompt              => :5, "+ // output
                     "    x_hint                => :6  "+ // output
                     "  ); "+
                     "  UMX_REGISTER_USER_PVT.Get_Party_Email_Address ( "+
                     "    p_person_party_id => l_person_party_id,   "+ // input
                     "    x_email_address   => :7              "+ // output
                     "  ); "+
                     "END;";

        cs=(OracleCallableStatement) 
            txn.createCallableStatement(plsql, -1);
        
        try
        {
            String x_suggested_username=null;
            String x_policy_code=null;
            String x_description=null;
            String x_prompt=null;
            String x_hint=null;
            String x_email_address=null;

            // The party id string becomes a BigDecimal here. A null id throws NullPointerException
            // and a non-numeric id throws NumberFormatException; the catch below wraps both, and
            // the finally still closes the statement.
            cs.setBigDecimal(1,new BigDecimal(p_person_party_id));
            // The last argument reserves the maximum VARCHAR length for each output: 100 for the
            // username, 30 for the policy code, 80 each for description, prompt and hint, and 2000
            // for the email address.
            cs.registerOutParameter(2, java.sql.Types.VARCHAR, 0, 100);
            cs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 30);
            cs.registerOutParameter(4, java.sql.Types.VARCHAR, 0, 80);
            cs.registerOutParameter(5, java.sql.Types.VARCHAR, 0, 80);
            cs.registerOutParameter(6, java.sql.Types.VARCHAR, 0, 80);
            cs.registerOutParameter(7, java.sql.Types.VARCHAR, 0, 2000);
            cs.execute();
            
            x_suggested_username=cs.getString(2);//get the auto-generated username
            // Only a non-null username is lower-cased; a null result is stored as null.
            if(x_suggested_username!=null){
              x_suggested_username=x_suggested_username.toLowerCase();  
            }
            // Every output is stored even when null, so a second call overwrites all six keys from
            // the previous call.
            txn.putValue("UMXUPGenUsername", x_suggested_username);

            x_policy_code=cs.getString(3);
            txn.putValue("UMXUPPolicyCode", x_policy_code);
            
            x_description=cs.getString(4);
            txn.putValue("UMXUPPolicyDesc", x_description);

            x_prompt=cs.getString(5);
            txn.putValue("UMXUPPolicyPrompt", x_prompt);
            
            x_hint=cs.getString(6);
            txn.putValue("UMXUPPolicyHint", x_hint);
            
            x_email_address=cs.getString(7);
            txn.putValue("UMXUPEmailAddress", x_email_address);
        }
        catch (Exception ex)
        {
            throw OAException.wrapperException(ex);
        }
        finally
        {
            // Errors from close are swallowed, so they cannot replace the exception already being
            // thrown or fail a call that succeeded.
            try
            {
                if (cs!=null)
                {
                    cs.close();
                }
            }
            catch (Exception e){}
        }

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }

    /** This method instantiates the UMX_REGISTRATION_BEAN and places
     *  the parameters (UMXRegParams) into it.  Outputs the regServiceCode.
     *
     * @param p_umx_reg_params registration parameters (UMXRegParams)
     */
    public String instantiateRegBean( String p_umx_reg_params)
    {
        String methodName = null;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            methodName = gClassName+".instantiateRegBean";
            writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "UMXRegParams="+
               ((p_umx_reg_params==null)?"null":p_umx_reg_params.toString()), OAFwkConstants.PROCEDURE);
        }

        String regSrvCode = null;
        try
        {
            // Builds the registration bean from the parameter string against this module's
            // transaction. The next statement reads the bean back through the same transaction, so
            // the returned service code comes from the bean just built.
            RegistrationAdmin.instantiateRegBean(p_umx_reg_params, getOADBTransaction());
            regSrvCode =
              (RegistrationAdmin.getRegistrationBean(getOADBTransaction())).getRegServiceCode();    
        }
        catch (Exception ex)
        {
            throw OAException.wrapperException(ex);
        }

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            writeDiagnostics(methodName, "regSrvCode="+
              ((regSrvCode==null)?"null":regSrvCode), 
              OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
        }
        return regSrvCode;
    }

 /** This function extracts the regID and userID from the regBean and saves
  *  them into OADBTransaction for future use.
  */
    public void getUserID()
    {
        String methodName = null;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            methodName = gClassName+".getUserID";
            writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
        }

        String regID = null;
        String userID = null;

        OADBTransaction txn = (OADBTransaction)getDBTransaction();

        try
        {
            // Reads the bean set up by instantiateRegBean; any exception from the lookup or the
            // getters is wrapped.
            RegistrationBean regBean  = RegistrationAdmin.getRegistrationBean(txn);
            regID =  regBean.getRequestRegid();
            userID = regBean.getRequestedForUserId();       
        }
        catch (Exception ex)
        {
            throw OAException.wrapperException(ex);
        }

        // regID is checked before userID, so if both are missing the log reports only the missing
        // regID. Both cases raise the same generic FND message, and the detail appears only in the
        // ERROR diagnostics.
        if (regID == null)
        {
            if (isLoggingEnabled(OAFwkConstants.ERROR))
                writeDiagnostics(methodName, "regID is null in CreateUserAccAMImpl", OAFwkConstants.ERROR);
            throw new OAException ("FND","UMX_COMMON_UNEXPECTED_ERR_MSG");
        }

        if (userID == null)
        {
            if (isLoggingEnabled(OAFwkConstants.ERROR))
                writeDiagnostics(methodName, "RequestedForUserId is missing for regID ("+ regID+").", OAFwkConstants.ERROR);
            throw new OAException ("FND","UMX_COMMON_UNEXPECTED_ERR_MSG");
        }    
        // Nothing is stored until both checks pass, so a failing call leaves any earlier
        // UMXCUAUserID and UMXCUARegID values in place.
        txn.putValue("UMXCUAUserID", userID);

        txn.putValue("UMXCUARegID", regID);

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }  
 
 /** This method retrieves a person party name given his/her party id
  *
  * @param p_person_party_id party id for the user
  */

    public void getPersonPartyName( String p_person_party_id)
    {
        String methodName = null;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            methodName = gClassName+".getPersonPartyName";
            writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "partyID="+
               ((p_person_party_id==null)?"null":p_person_party_id.toString()), OAFwkConstants.PROCEDURE);
        }

        OADBTransaction txn=(OADBTransaction)getDBTransaction();
        OracleCallableStatement cs=null;

        // A PL/SQL function call: :1 receives the return value and :2 carries the party id. The
        // six style and locale arguments are all bound as SQL NULL below.
        String plsql="BEGIN :1 := hz_format_pub.format_name ( "+
                     "  p_party_id  => :2, "+
                     "  p_style_code => :3, "+
                     "  p_style_format_code => :4, "+
                     "  p_line_break => :5, "+
                     "  p_space_replace => :6, "+
                     "  p_ref_language_code => :7, "+
                     "  p_ref_territory_code => :8 "+
                     "); END;";

        cs=(OracleCallableStatement) 
            txn.createCallableStatement(plsql, -1);

        try
        {
            String partyName=null;

            // Up to 360 characters of formatted name are reserved for the result.
            cs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 360);
            cs.setBigDecimal(2, new BigDecimal(p_person_party_id));
            cs.setNull(3, java.sql.Types.VARCHAR);
            cs.setNull(4, java.sql.Types.VARCHAR);
            cs.setNull(5, java.sql.Types.VARCHAR);
            cs.setNull(6, java.sql.Types.VARCHAR);
            cs.setNull(7, java.sql.Types.VARCHAR);
            cs.setNull(8, java.sql.Types.VARCHAR);
            cs.execute();

            partyName=cs.getString(1);//get the User's Party Name
            txn.putValue("UMXCUAPartyName", partyName);
        }

        catch (Exception ex)
        {
            throw OAException.wrapperException(ex);
        }
        finally
        {
            try
            {
                if (cs!=null)
                {
                    cs.close();
                }
            }
            catch (Exception e){}          
        }

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }

    /**
     * Returns the registration bean that RegistrationAdmin holds for this module's transaction,
     * wrapping any failure in an OAException.
     */
    public RegistrationBean getRegistrationBean()
    {

        String methodName = null;
        RegistrationBean regBean = null;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            methodName = gClassName+".getRegistrationBean";
            writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
        }

        try
        {
         regBean  = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
         } //end try 
         catch (Exception ex) {
         throw OAException.wrapperException(ex);
         }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
        return regBean;
      }

 /** This method sets the user id and username into OADBTransaction if the user
  *  account exists and leaves them unset if it doesn't.
  *
  * @param p_person_party_id party id for the user
  */
    public void getPersonUserInfo( String p_person_party_id)
    {
        String methodName = null;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            methodName = gClassName+".getPersonUserInfo";
            writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName, "personPartyId="+
              ((p_person_party_id==null)?"null":p_person_party_id.toString()), OAFwkConstants.PROCEDURE);
        }

        // The user name is lower-cased in SQL, which matches the lower-casing of the suggested
        // username in runUsernamePolicy.
        String query="select user_id, lower(user_name) from fnd_user " +
                     "where person_party_id = :0";

        OADBTransaction txn=(OADBTransaction)getDBTransaction();
        OraclePreparedStatement pst=null;
        OracleResultSet rs=null;

        BigDecimal userID=null;
        String userName=null;

        try
        {
            pst=(OraclePreparedStatement) txn.createPreparedStatement(query, 0);
            // Oracle JDBC binds placeholders by position, so the single placeholder :0 is
            // parameter 1.
            pst.setBigDecimal(1,new BigDecimal(p_person_party_id));    

            rs=(OracleResultSet) pst.executeQuery();
            if (rs!=null)
            {
                // Only the first row is read. If several fnd_user rows share the party, the
                // unordered query decides which user id and name are kept.
                if  (rs.next())
                {
                    userID=rs.getBigDecimal(1);
                    userName=rs.getString(2);
                }
            }

            // store the runtime values in OADBTransaction
            if (userID != null)
                txn.putValue("_umxUserId", userID.toString());

            // When no account row exists, nothing is written, so any value already under
            // _umxUserId or _umxUsername stays as it was.
            if (userName != null)
                txn.putValue("_umxUsername", userName);

        }
            catch (SQLException sqle)
        {
            // Only SQLException is wrapped here, so a NumberFormatException from a non-numeric
            // party id propagates as it is.
            throw OAException.wrapperException(sqle);
        }
        finally
        {
            if (rs!=null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception e){}
            }
            if (pst!=null)
            {
                try
                {
                    pst.close();
                }
                catch (Exception e){}
            }
        }

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }

    /**Container's getter for RegRequestsVO.
     */
    private static final String REG_REQUESTS_VO_NAME =
            "RegRequestsVO";

    public RegRequestsVOImpl getRegRequestsVO()
    {
      String methodName = null;

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
          methodName = gClassName+".getRegRequestsVO";
          writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
      }

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
          writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);

      // Looks up the view object instance by its name within this module; findViewObject returns
      // null if no instance has that name.
      return (RegRequestsVOImpl)findViewObject(REG_REQUESTS_VO_NAME);
    }

  /**
   *  determines if the person in registration has future dated employment info;
   *  returns the future start date, or null if there is none
   */
   public Date checkIfFutureDatedEmployee(String personPartyId){
     Date ret = null;


     if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
         String methodName = gClassName+".checkIfFutureDatedEmployee";
         writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);
         writeDiagnostics(methodName, "partyID="+
           ((personPartyId==null)?"null":personPartyId.toString()), OAFwkConstants.PROCEDURE);

     }

     OADBTransaction txn = getOADBTransaction();
     // Matches person rows whose start date, truncated to the day, is after today. A row starting
     // today does not match; one starting tomorrow does.
     String sql = "select trunc(EFFECTIVE_START_DATE) from per_all_people_f where party_id = :1 and trunc(EFFECTIVE_START_DATE) > trunc(sysdate)";
     OraclePreparedStatement stmt = null;
     try{
       // The statement is prepared on the transaction's JDBC connection directly, and the party id
       // is bound to :1 as a BigDecimal.
       stmt = (OraclePreparedStatement) txn.getJdbcConnection().prepareStatement(sql);
       OracleResultSet resultSet = null;
       stmt.setBigDecimal(1, new BigDecimal(personPartyId));
       resultSet = (OracleResultSet) stmt.executeQuery();
       // The loop breaks after the first row. With two future start dates, for example next week
       // and next month, either may be returned because the query has no ORDER BY. When no rows
       // match, null is returned.
       while(resultSet.next()){
         // The java.sql.Date from JDBC is converted to the oracle.jbo.domain.Date that this method
         // returns.
         ret = new oracle.jbo.domain.Date(resultSet.getDate(1));
         break;
       }
     }catch(SQLException sqle){
         throw OAException.wrapperException(sqle);
     }finally {
       try{
         stmt.close();
       }
       catch (Exception e){
         // Unlike the other methods, a failure to close the statement here is wrapped and thrown
         // instead of ignored.
         throw OAException.wrapperException(e);
       }
     }
     return ret;
   }



    /**
     *
     * This is the main method for the application module. It is supplied
     * so that the batch tester can be used to run this application module.
     *
     */

    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.umx.userAdmin.server", /* package */
                     "CreateUserAccAMLocal" /* Configuration Name */);
    }

}
