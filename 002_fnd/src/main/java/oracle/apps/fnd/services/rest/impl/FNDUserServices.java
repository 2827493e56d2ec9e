/*
 * Answers a REST call on POST, PUT, GET or DELETE with profile fields of the user bound to the
 * current session. getUserInfo reads the user id from the request's WebAppsContext and borrows a
 * JDBC connection from that context. It runs one parameterised fnd_user query and builds a Json
 * reply holding an fndUserInfo entry. A finally block closes the result set and statement and
 * hands the connection back to the context.
 */
package oracle.apps.fnd.services.rest.impl;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.services.rest.DELETE;
import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.GET;
import oracle.apps.fnd.services.rest.IgnoreTemplate;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.services.rest.POST;
import oracle.apps.fnd.services.rest.PUT;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.RestServiceException;
import oracle.apps.fnd.services.rest.Utils;

public class FNDUserServices
{
  /**
   * Matches only users whose start date has passed and whose end date is null or still ahead; nvl
   * turns a null end date into sysdate+1, so such a row passes. The display name comes from
   * wf_directory, not from fnd_user.
   */
  private static final String FNDUSER_SQL_BY_ID =
    " SELECT user_id, user_name, start_date, end_date, description, email_address, fax, \n" +
    " person_party_id, employee_id, supplier_id, customer_id, wf_directory.getRoleDisplayName(user_name) display_name \n" +
    " FROM fnd_user WHERE user_id = :1 \n" +
    " AND start_date <= sysdate and nvl(end_date,sysdate+1) > sysdate";

  @POST
  @PUT
  @GET
  @DELETE
  @IgnoreTemplate  
  public Data getUserInfo() throws RestServiceException
  {
    WebAppsContext wctx = RestContext.getWebAppsContext();
    Utils.log(wctx, this, Log.STATEMENT, "* getUserInfo() BEGIN*");
    String contentType = RestContext.getRequest().getHeader("Content-Type"); 
    Connection conn = null;
    CallableStatement stmt = null;
    ResultSet result = null;

    Json alert = new Json();
    int userId = wctx.getUserId();
    Utils.log(wctx, this, Log.STATEMENT, "Got userid: " + userId);
  
    try
    {
      conn = wctx.getJDBCConnection();
      stmt = conn.prepareCall(FNDUSER_SQL_BY_ID);
    
      stmt.setInt(1, userId);
      result = stmt.executeQuery();

      // Each matching row adds an fndUserInfo entry to alert; when no row matches, for example an
      // end-dated user, the reply is an empty Json.
      while(result.next())
      {
        String userName = result.getString("user_name");
        String description = result.getString("description");
        String emailAddress = result.getString("email_address");
        String fax = result.getString("fax");
        String displayName = result.getString("display_name");

        Json fndUserInfo = new Json();

        fndUserInfo.add("userName", userName);
        fndUserInfo.add("displayName", displayName);
        fndUserInfo.add("description", description);
        fndUserInfo.add("emailAddress", emailAddress);
        fndUserInfo.add("fax", fax);
        alert.add("fndUserInfo", fndUserInfo);
      }
    }
    catch ( SQLException ex )
    {
      Utils.log(wctx, this, Log.STATEMENT, "sqlexception: " + ex);
      // Wraps the SQLException as the cause so the REST layer reports the failure; errors while
      // closing in finally are swallowed so they cannot replace this exception or the result.
      throw new RestServiceException("SQL Error", ex);
    }
    finally
    {
      if ( result != null )  try { result.close(); } catch( Exception ignore ) {}
      if ( stmt != null )    try { stmt.close(); } catch( Exception ignore ) {}
      // The connection goes back through the context that lent it instead of being closed here.
      if ( conn != null )    wctx.releaseJDBCConnection();
    }
    return alert;
  }
    public static final String RCS_ID="$Header: FNDUserServices.java 120.0.12020000.6 2014/07/03 21:25:29 cdev noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.impl");

}
