/*
 * Checks whether a named data group exists on a search service and deletes searchable objects by
 * name, both through the shared context from EbsUtil. The service endpoint is read once from the
 * FND_SEARCH_SES_URL profile, extended with a fixed path, and cached in the static SOAP_URL for
 * later calls. main deletes the object named by its first argument.
 */
package oracle.apps.fnd.search.util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.jdbc.OracleCallableStatement;
import oracle.search.query.webservice.client.DataGroup;
import oracle.search.query.webservice.client.OracleSearchService;

public class SearchAdminUtil  {

  public static final String RCS_ID = "$Header: SearchAdminUtil.java 120.3 2011/03/02 05:43:20 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * An empty or null value means the URL must still be read from the profile. Setting it
   * beforehand skips that lookup.
   */
  public static String SOAP_URL = "";
  private static String URL_PROFILE_STMT = "begin fnd_profile.get('FND_SEARCH_SES_URL', :1); end;";

  public SearchAdminUtil() {
  }

  public boolean isDeployed(String aGroup) {
    SearchContext ctx =
    EbsUtil.getSearchContext();
    OracleSearchService sesService = new OracleSearchService();

    boolean b = false;

    try {
      // The class lock lets only one thread query the profile while the URL is unset.
      synchronized (SearchAdminUtil.class) {
        if (this.SOAP_URL == null || this.SOAP_URL.length() == 0) {
          getSOAPUrl(((WebAppsContext)ctx.getAppsContext()).getJDBCConnection());
        }
      }

      sesService.setSoapURL(this.SOAP_URL);
      DataGroup[] dg = sesService.getDataGroups(null);
      for (int i = 0; i < dg.length; i++) {
        // Names are compared case-insensitively. Any failure, including profile or SOAP errors,
        // surfaces as a RuntimeException.
        if (dg[i].getGroupName().equalsIgnoreCase(aGroup )) {
          return true;
        }
      }

    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
    return b;
  }

  public void delete(String aObjectName) {
    SearchContext ctx =
      EbsUtil.getSearchContext();

    RelationalSearchableObject so = new RelationalSearchableObject();
    so.setRuntimeContext(ctx);
    so.setName(aObjectName);
    so.getManager().delete(ctx, aObjectName);
  }

  public static void main(String[] args) {
    // Requires at least one argument.
    new SearchAdminUtil().delete(args[0]);
  }

  private static void getSOAPUrl(Connection aConnection) throws SQLException  {
    OracleCallableStatement stmt = null;
    try {
      stmt = (OracleCallableStatement)aConnection.prepareCall(URL_PROFILE_STMT);
      // The out value is read as a VARCHAR of up to 1024 characters.
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 1024);
      stmt.execute();
      SOAP_URL = stmt.getString(1);
      // SOAP_URL is left null here, so the next isDeployed call tries the profile again.
      if (SOAP_URL == null) {
        throw new RuntimeException("FND profile option FND_SEARCH_SES_URL not set.");
      }

      // A base value read from the profile gets the path /search/query/OracleSearch appended.
      SOAP_URL += "/search/query/OracleSearch";
    } catch (SQLException ex) {
      throw ex;
    } finally {
      if (stmt  != null) stmt.close();
    }
  }
}
