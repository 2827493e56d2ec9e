/*
 * Restricts search results to the operating units a user may access, using an ORG_ID secure
 * attribute. getSecureAttrAcl tags each indexed document with "ORG" followed by the document's org
 * id. getSecureAttrKeys runs a PL/SQL block that builds the user's accessible ids in the same
 * "ORG" form, so access is decided by matching strings. Both methods accept only the ORG_ID
 * attribute, and both reassign the shared log field from the request context before writing to it.
 */
package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.sql.Types;
import java.util.Arrays;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.jdbc.OracleCallableStatement;

public class OrganizationSearchPlugin extends DefaultSearchPlugIn
{

  public static final String RCS_ID =
    "$Header: OrganizationSearchPlugin.java 120.0 2009/08/14 11:48:04 devuser2 noship $";

  // PL/SQL block returning the "ORG"-prefixed operating unit ids accessible to the user bound as :1
  private static final String getOrgIds =
  "declare\n" +
  "    CURSOR c_resp_app_id(l_user_id NUMBER) IS\n" +
  "    SELECT DISTINCT responsibility_application_id\n" +
  "    FROM fnd_user_resp_groups_direct\n" +
  "    WHERE user_id = l_user_id;\n" +
  "    ---\n" +
  "    CURSOR c_prof_val(l_level_value IN NUMBER,   l_prof_op_name IN VARCHAR2) IS\n" +
  "    SELECT profile_option_value\n" +
  "    FROM fnd_profile_option_values fpov,\n" +
  "      fnd_profile_options fpo\n" +
  "    WHERE fpov.profile_option_id = fpo.profile_option_id\n" +
  "     AND profile_option_name = l_prof_op_name\n" +
  "     AND level_value = l_level_value;\n" +
  "    ---\n" +
  "    CURSOR c_resp(l_user_id NUMBER,   l_resp_app_id NUMBER) IS\n" +
  "    SELECT DISTINCT responsibility_id,\n" +
  "      responsibility_application_id\n" +
  "    FROM fnd_user_resp_groups_direct\n" +
  "    WHERE(responsibility_id,   responsibility_application_id) IN\n" +
  "      (SELECT responsibility_id,\n" +
  "        application_id\n" +
  "       FROM fnd_responsibility\n" +
  "       WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n" +
  "    AND user_id = l_user_id\n" +
  "     AND responsibility_application_id = l_resp_app_id\n" +
  "    UNION\n" +
  "    SELECT DISTINCT responsibility_id,\n" +
  "      responsibility_application_id\n" +
  "    FROM fnd_user_resp_groups_indirect\n" +
  "    WHERE(responsibility_id,   responsibility_application_id) IN\n" +
  "      (SELECT responsibility_id,\n" +
  "         application_id\n" +
  "       FROM fnd_responsibility\n" +
  "       WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n" +
  "    AND user_id = l_user_id\n" +
  "     AND responsibility_application_id = l_resp_app_id;\n" +
  "    ---\n" +
  "    CURSOR c_org_id IS\n" +
  "    SELECT HR.ORGANIZATION_ID ORG_ID, HR.NAME OPERATING_UNIT\n" +
  "     FROM HR_OPERATING_UNITS HR\n" +
  "     WHERE MO_GLOBAL.CHECK_ACCESS (HR.ORGANIZATION_ID) = 'Y';\n" +
  "    ---\n" +
  "    TYPE orgIdTab IS TABLE OF VARCHAR2(25) INDEX BY PLS_INTEGER;\n" +
  "    orgIdsList orgIdTab;\n" +
  "    orgIds orgIdTab;\n" +
  "    ---\n" +
  "    l_user_id number;\n" +
  "    l_enabled_flag varchar2(10);\n" +
  "    l_sp_id varchar2(200);\n" +
  "    l_org_id varchar2(200);\n" +
  "    l_app_short_name fnd_application.APPLICATION_SHORT_NAME%TYPE;\n" +
  "    l_index number;\n" +
  "    i number := 1;\n" +
  "begin\n" +
  "    select user_id into l_user_id from fnd_user where user_name=upper(:1);\n" +
  "\n" +
  "    for resp_app in c_resp_app_id(l_user_id)  \n" +
  "    loop\n" +
  "       l_enabled_flag := null;\n" +
  "       open c_prof_val(resp_app.responsibility_application_id,'MULTIPLE_ORG_ENABLED');\n" +
  "       fetch c_prof_val into l_enabled_flag;\n" +
  "       close c_prof_val;\n" +
  "\n" +
  "       if nvl(l_enabled_flag,'N')='Y' then\n" +
  "          null;\n" +
  "       else\n" +
  "          for resp in c_resp(l_user_id,resp_app.responsibility_application_id) \n" +
  "          loop\n" +
  "          \n" +
  "              l_sp_id := fnd_profile.value_specific('XLA_MO_SECURITY_PROFILE_LEVEL',\n" +
  "                                                    l_user_id,\n" +
  "                                                    resp.responsibility_id,\n" +
  "                                                    resp_app.responsibility_application_id);       \n" +
  "\n" +
  "              l_org_id := fnd_profile.value_specific('ORG_ID',\n" +
  "                                                     l_user_id,\n" +
  "                                                     resp.responsibility_id,\n" +
  "                                                     resp_app.responsibility_application_id);  \n" +
  "\n" +
  "              select application_short_name into l_app_short_name\n" +
  "              from fnd_application\n" +
  "              where application_id = resp_app.responsibility_application_id;\n" +
  "              \n" +
  "              BEGIN\n" +
  "                  mo_global.set_org_access(l_org_id,l_sp_id,l_app_short_name);\n" +
  "                  \n" +
  "                  for org_list in c_org_id\n" +
  "                  loop\n" +
  "                     orgIdsList(org_list.org_id) := 'ORG'||org_list.org_id; \n" +
  "                  end loop;\n" +
  "              EXCEPTION\n" +
  "              WHEN OTHERS THEN\n" +
  "                  null;\n" +
  "              END;\n" +
  "\n" +
  "          end loop;\n" +
  "       end if; \n" +
  "    end loop;\n" +
  "\n" +
  "    l_index := orgIdsList.FIRST;\n" +
  "    while l_index is not null\n" +
  "    loop\n" +
  "       orgIds(i) := orgIdsList(l_index);\n" +
  "       i := i + 1; \n" +
  "       l_index := orgIdsList.NEXT(l_index);\n" +
  "    end loop;\n" +
  "    :2 := orgIds;\n" +
  "end;";

  /**
   * Shared instance state, overwritten at the start of each public method; concurrent calls on one
   * instance may log through another request's Log.
   */
  private Log log;

  /**
   * Returns a one-element ACL for the document, which has to line up with the strings
   * getSecureAttrKeys produces for users.
   */
  public String[] getSecureAttrAcl(SearchContext context, IndexableDocument doc, String attrName)
  {

    log = ((WebAppsContext)context.getAppsContext()).getLog();
    String myRetval[] = null;
    Object obj = null;

    if (log.test(this, Log.PROCEDURE))
    {
      String myEvent1 = "Start getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)";
      log.write(this, myEvent1, Log.PROCEDURE);
      log.write(this, "attributeName = " + attrName, Log.PROCEDURE);
    }

    // Attribute names are compared case-insensitively, so "org_id" is accepted; any other name is
    // rejected with an unchecked exception.
    if (!"ORG_ID".equalsIgnoreCase(attrName))
    {

      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "Invalid Attribute.", Log.PROCEDURE);
      }

      throw new RuntimeException("Invalid Attribute. attributeName = " + attrName);

    } // if (!"ORG_ID".equalsIgnoreCase(attrName))

    obj = doc.getFieldValue(attrName);



    // A document with no org id gets "invalidvalue", which cannot equal any key from the PL/SQL
    // block because every key there begins with "ORG".
    if (obj == null)
    {
      myRetval = new String[1];
      myRetval[0] = "invalidvalue";
    }
    else
    {
      myRetval = new String[1];
      // For example, an org id of 204 becomes "ORG204"; lowercasing only affects letters, and the
      // "ORG" prefix stays uppercase to match the keys built in PL/SQL.
      myRetval[0] = "ORG" + (String.valueOf(obj)).toLowerCase();
    }

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "value = " + obj, Log.PROCEDURE);
      log.write(this,
        "End getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)",
        Log.PROCEDURE);
    }

    return myRetval;

  } // public String[] getSecureAttrAcl(SearchContext context, IndexableDocument doc, String attrName)

  /**
   * For ORG_ID this returns the user's accessible operating-unit keys. For any other name it
   * returns null without touching the database, and it also returns null when the query fails.
   */
  public String[] getSecureAttrKeys(SearchContext context, String attrName)
  {

    WebAppsContext wContxt = (WebAppsContext)context.getAppsContext();
    FunctionSecurity fSec = null;
    Connection con = null;
    OracleCallableStatement ocstat = null;
    String username = null;
    String orgIds[] = null;

    log = wContxt.getLog();

    if (log.test(this, Log.PROCEDURE))
    {
      String myEvent1 = "Start getSecureAttrKeys(SearchContext,String attributeName)";
      log.write(this, myEvent1, Log.PROCEDURE);
      log.write(this, "attributeName = " + attrName, Log.PROCEDURE);
    }

     if ("ORG_ID".equalsIgnoreCase(attrName))
     {

       fSec = new FunctionSecurity(wContxt);
       // The PL/SQL block applies upper() to this name when it looks up the user id in fnd_user.
       username = fSec.getUser().getUserName();

       try
       {
         con = context.getConnection();
         // The block loops over the user's responsibility applications and skips those whose
         // MULTIPLE_ORG_ENABLED profile is 'Y'. For each responsibility of version 4, W, M or H,
         // it sets MO access from the XLA_MO_SECURITY_PROFILE_LEVEL and ORG_ID profiles. It
         // collects the accessible units and ignores errors for each responsibility. Keying by org
         // id removes duplicates before the table is compacted into a 1-based table for :2.
         ocstat = (OracleCallableStatement)con.prepareCall(getOrgIds);
         if (log.test(this, Log.PROCEDURE))
           log.write(this, "userName = " + username, Log.PROCEDURE);
         ocstat.setString(1, username);
         // The out table holds up to 1000 VARCHAR elements of at most 25 characters each, matching
         // the orgIdTab VARCHAR2(25) element type in the block.
         ocstat.registerIndexTableOutParameter(2, 1000,
                                               Types.VARCHAR,
                                               25);
         ocstat.execute();
         // For a VARCHAR index table the driver returns the elements as a String array, hence the
         // cast.
         orgIds = (String[]) ocstat.getPlsqlIndexTable(2);

       } // try

       catch (Exception ex)
       {
         // Failures are logged and not rethrown, so orgIds stays null; this includes a username
         // with no fnd_user row, which makes the block raise NO_DATA_FOUND.
         if (log.test(this, Log.EXCEPTION))
           log.write(this, "Get OrgIds failed()." + " Username = " + username + " , Exception : " +  ex.getMessage(), Log.EXCEPTION);
       } // catch (Exception ex)

       finally
       {
         // The statement is closed before the connection is released, and any exception during
         // cleanup is discarded so it cannot replace the method's result.
         try
         {
           if (ocstat != null)
             ocstat.close();
           context.releaseConnection(con);
         }
         catch(Exception ex){}

       } // finally

     } // if ("ORG_ID".equalsIgnoreCase(attrName))

    if (log.test(this, Log.PROCEDURE))
    {
      // Arrays.toString prints "null" when orgIds was never set, so this logging also covers the
      // failure and non-ORG_ID paths.
      String arrToString = Arrays.toString(orgIds);
      log.write(this, arrToString, Log.PROCEDURE);
      log.write(this, "End getSecureAttrKeys(SearchContext,String attributeName)", Log.PROCEDURE);
    }

    return orgIds;

  } // public String[] getSecureAttrKeys(SearchContext context, String attrName)

}
