/*
 * Applies business group security to search. At index time, each document's BUSINESS_GROUP_ID
 * value becomes a single ACL string such as BG202. At query time, a PL/SQL block collects the
 * user's keys in the same 'BG' plus id form. Both public methods take the WebAppsContext from the
 * SearchContext and store its log in an instance field before they do anything else. Key lookup
 * borrows a connection from the context and hands it back in a finally block. Any other attribute
 * name is rejected when building ACLs and yields null keys.
 */
package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.util.Arrays;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.jdbc.OracleCallableStatement;

/**
 * <pre>Implementation for Business Group Security
 * </pre>
 *
 * @rep:scope internal
 * @rep:product FND
 * @rep:displayname BusinessGroupSearchPlugin
 */
public class BusinessGroupSearchPlugin
  extends DefaultSearchPlugIn
{
  public static final String RCS_ID = "$Header: BusinessGroupSearchPlugin.java 120.1 2011/03/02 09:45:00 devuser noship $";

  /**
   * Query that returns the business group of the person currently effective for a user name bound
   * as :userName; the key lookup below runs getBGIds instead.
   */
  private final static String getBusinessGrpId =
      "select business_group_id\n" +
      "from per_all_people_f p,fnd_user u\n" +
      "where sysdate between p.effective_start_date and p.effective_end_date\n" +
      "and p.person_id = u.employee_id\n" +
      "and u.user_name = :userName";

  /**
   * Anonymous PL/SQL block: bind 1 is the user name, matched upper-cased, and bind 2 receives a
   * table of 'BG'||id strings. For each application of the user's responsibilities it reads
   * ENABLE_SECURITY_GROUPS. When that is 'Y', it takes groups from the security groups of version
   * 4/W/M/H responsibilities; otherwise it resolves PER_BUSINESS_GROUP_ID per responsibility,
   * using group 0 when the profile is null. BgIdsList is keyed by group id, so duplicates
   * collapse, and it is copied into BgIds from index 1 in ascending id order: groups 202, 81, 202
   * give BG81, BG202.
   */
  private final static String getBGIds =
  "declare\n"+
  "    CURSOR c_resp_app_id(l_user_id NUMBER) IS\n"+
  "    SELECT DISTINCT responsibility_application_id\n"+
  "    FROM fnd_user_resp_groups_direct\n"+
  "    WHERE user_id = l_user_id;\n"+
  "    ---\n"+
  "    CURSOR c_prof_val(l_level_value IN NUMBER,   l_prof_op_name IN VARCHAR2) IS\n"+
  "    SELECT profile_option_value\n"+
  "    FROM fnd_profile_option_values fpov,\n"+
  "      fnd_profile_options fpo\n"+
  "    WHERE fpov.profile_option_id = fpo.profile_option_id\n"+
  "     AND profile_option_name = l_prof_op_name\n"+
  "     AND level_value = l_level_value;\n"+
  "    ---\n"+
  "    CURSOR c_resp(l_user_id NUMBER,   l_resp_app_id NUMBER) IS\n"+
  "    SELECT DISTINCT responsibility_id,\n"+
  "      responsibility_application_id\n"+
  "    FROM fnd_user_resp_groups_direct\n"+
  "    WHERE(responsibility_id,   responsibility_application_id) IN\n"+
  "      (SELECT responsibility_id,\n"+
  "        application_id\n"+
  "       FROM fnd_responsibility\n"+
  "       WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n"+
  "    AND user_id = l_user_id\n"+
  "     AND responsibility_application_id = l_resp_app_id\n"+
  "    UNION\n"+
  "    SELECT DISTINCT responsibility_id,\n"+
  "      responsibility_application_id\n"+
  "    FROM fnd_user_resp_groups_indirect\n"+
  "    WHERE(responsibility_id,   responsibility_application_id) IN\n"+
  "      (SELECT responsibility_id,\n"+
  "         application_id\n"+
  "       FROM fnd_responsibility\n"+
  "       WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n"+
  "    AND user_id = l_user_id\n"+
  "     AND responsibility_application_id = l_resp_app_id;\n"+
  "    ---\n"+
  "    CURSOR c_bg_id(l_user_id NUMBER,   l_resp_app_id NUMBER) IS\n"+
  "    SELECT business_group_id,\n"+
  "      name\n"+
  "    FROM per_business_groups\n"+
  "    WHERE security_group_id IN\n"+
  "      (SELECT DISTINCT security_group_id\n"+
  "       FROM fnd_user_resp_groups_direct\n"+
  "       WHERE(responsibility_id,    responsibility_application_id) IN\n"+
  "        (SELECT responsibility_id,\n"+
  "           application_id\n"+
  "         FROM fnd_responsibility\n"+
  "         WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n"+
  "      AND user_id = l_user_id\n"+
  "       AND responsibility_application_id = l_resp_app_id\n"+
  "       UNION\n"+
  "       SELECT DISTINCT security_group_id\n"+
  "       FROM fnd_user_resp_groups_indirect\n"+
  "       WHERE(responsibility_id,    responsibility_application_id) IN\n"+
  "        (SELECT responsibility_id,\n"+
  "           application_id\n"+
  "         FROM fnd_responsibility\n"+
  "         WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n"+
  "      AND(user_id = l_user_id)\n"+
  "       AND responsibility_application_id = l_resp_app_id);\n"+
  "    ---\n"+
  "    l_user_id number;\n"+
  "    l_enabled_flag varchar2(10);\n"+
  "    l_prof_value varchar2(200);\n"+
  "    l_bg_id number;\n"+
  "    l_name varchar2(200);\n"+
  "\n"+
  "    TYPE BgIdsTab IS TABLE OF VARCHAR2(25) INDEX BY BINARY_INTEGER;\n"+
  "    BgIdsList BgIdsTab;\n"+
  "    BgIds BgIdsTab;\n"+
  "\n"+
  "    l_index number;\n"+
  "    i number := 1;\n"+
  "begin\n"+
  "    select user_id into l_user_id from fnd_user where user_name=upper(:1);\n"+
  "    ---\n"+
  "    --- cursor to find out the application id of all the responsibilites attached to the user\n"+
  "\n"+
  "    for resp_app in c_resp_app_id(l_user_id)  \n"+
  "    loop\n"+
  "       l_enabled_flag := null;\n"+
  "       open c_prof_val(resp_app.responsibility_application_id,'ENABLE_SECURITY_GROUPS');\n"+
  "       fetch c_prof_val into l_enabled_flag; -- l_enabled_flag stores the value of profile ENABLE_SECURITY_GROUPS for a particular application id.\n"+
  "       close c_prof_val;\n"+
  "\n"+
  "       if nvl(l_enabled_flag,'N')='Y' then\n"+
  "          -- If the application is multi security group enabled, get all \n"+
  "          -- the distinct  business group values from cursor c_bg_id.\n"+
  "          l_bg_id := 1;\n"+
  "          for bg in c_bg_id(l_user_id,resp_app.responsibility_application_id)\n"+
  "          loop\n"+
  "             l_bg_id := bg.business_group_id;\n"+
  "             BgIdsList(l_bg_id) := 'BG'||l_bg_id;\n"+
  "             -- reset the index\n"+
  "             l_bg_id := 1;\n"+
  "          end loop;\n"+
  "       else\n"+
  "          -- If the application is not multi security group enabled, then for each \n"+
  "          -- application, find out the responsibility and corresponding profile value of \n"+
  "          -- PER_BUSINESS_GROUP_ID set at responsibility level, if not set at resp \n"+
  "          -- level, get value from user level, if not set at user level, get from site level.\n"+
  "          l_bg_id := 1;\n"+
  "          for resp in c_resp(l_user_id,resp_app.responsibility_application_id) \n"+
  "          loop\n"+
  "              l_prof_value:=null;\n"+
  "              l_prof_value := fnd_profile.value_specific('PER_BUSINESS_GROUP_ID',\n"+
  "                                                         l_user_id,\n"+
  "                                                         resp.responsibility_id,\n"+
  "                                                         resp_app.responsibility_application_id);\n"+
  "\n"+
  "              SELECT business_group_id, name\n"+
  "              INTO l_bg_id, l_name\n"+
  "              FROM per_business_groups\n"+
  "              WHERE business_group_id = nvl(l_prof_value,   0);\n"+
  "              \n"+
  "              BgIdsList(l_bg_id) := 'BG'||l_bg_id;             \n"+
  "              l_bg_id := 1;\n"+
  "              \n"+
  "          end loop;\n"+
  "       end if;        \n"+
  "    end loop;\n"+
  "    \n"+
  "    l_index := BgIdsList.FIRST;\n"+
  "    while l_index is not null\n"+
  "    loop\n"+
  "       BgIds(i) := BgIdsList(l_index);\n"+
  "       i := i +1;\n"+
  "       l_index := BgIdsList.NEXT(l_index);\n"+
  "    end loop;\n"+
  "    :2 := BgIds;\n"+
  "end;";



    /**
     * Overwritten from the context's log at the start of each public method, so logging goes
     * through the caller's current context.
     */
    private Log log;

    /**
     * Implementation for Business Group Security.
     * Returns the document's business group id, prefixed with "BG", as the ACL value
     * for the BUSINESS_GROUP_ID attribute.
     */
    public String[] getSecureAttrAcl(SearchContext context, IndexableDocument doc, String attributeName)
    {
        // The apps context must be a WebAppsContext; any other type fails this cast with
        // ClassCastException before anything is logged.
        WebAppsContext context1 = (WebAppsContext)context.getAppsContext();
        log = context1.getLog();

        String aclValue = null;
        Object objAttrValue = null;

        if(log.test(this, Log.PROCEDURE))
        {
            log.write(this,
                      "Start getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)",
                      Log.PROCEDURE);
            log.write(this,
                      "attributeName = " + attributeName,
                      Log.PROCEDURE);
        }

        // Only BUSINESS_GROUP_ID, in any letter case, is accepted; any other name ends the call
        // with a RuntimeException instead of an ACL.
        if(!"BUSINESS_GROUP_ID".equalsIgnoreCase(attributeName))
        {
            if(log.test(this, Log.PROCEDURE))
            {
                log.write(this, "Invalid Attribute.", Log.PROCEDURE);
            }
            throw new RuntimeException("Invalid Attribute. " + "attributeName = "
                                      + attributeName);
        }

        objAttrValue = doc.getFieldValue(attributeName);
        if(objAttrValue == null)
        {
            // A missing value gets a placeholder without the BG prefix that every key from the
            // PL/SQL block carries, so it cannot equal any key.
            aclValue = "invalidvalue";
        } else
        {
            // Worked example: a field value of 202, of any type via String.valueOf, gives BG202.
            // Lower-casing touches only the value part; the BG prefix stays upper case, matching
            // the 'BG'||id form of the keys.
            aclValue = "BG" + String.valueOf(objAttrValue).toLowerCase();
        }

        if(log.test(this, Log.PROCEDURE))
        {
            log.write(this,
                        "value = " + objAttrValue,
                        Log.PROCEDURE);
            log.write(this,
                        "End getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)",
                        Log.PROCEDURE);
          }

        // Exactly one ACL entry is returned for each document.
        String[] acls = new String[1];
        acls[0] = aclValue;
        return acls;

    }

    /**
     *  To get list of all the BGs to  which the logged in user's responsibilities are associated to.
     */
    public String[] getSecureAttrKeys(SearchContext sc, String attrName)
    {
      // Same WebAppsContext cast as in getSecureAttrAcl; the log field is refreshed here too.
      WebAppsContext context1 = (WebAppsContext)sc.getAppsContext();
      log = context1.getLog();

      if(log.test(this, Log.PROCEDURE))
      {
          log.write(this,
                    "Start getSecureAttrKeys(SearchContext,String attributeName)",
                    Log.PROCEDURE);
          log.write(this,
                    "attributeName = " + attrName,
                    Log.PROCEDURE);
      }
      // Stays null when the attribute is not BUSINESS_GROUP_ID or when the database call fails, so
      // callers see null in both cases.
      String[] businessGroupIds = null;
      Connection con = null;
      OracleCallableStatement stmnt = null;
      if("BUSINESS_GROUP_ID".equalsIgnoreCase(attrName))
      {
          // The user name comes from function security over the current apps context; the PL/SQL
          // block upper-cases it before matching fnd_user.
          String userName = (new FunctionSecurity(context1)).getUser().getUserName();
          try
          {
              // The connection comes from the search context and is handed back to it in the
              // finally block, whether or not the call succeeds.
              con = sc.getConnection();
              // Cast to OracleCallableStatement because the index-table out parameter used below
              // is an Oracle JDBC extension.
              stmnt = (OracleCallableStatement)con.prepareCall(getBGIds);
              if(log.test(this,Log.PROCEDURE)) {
                  log.write(this,"userName = "+userName,Log.PROCEDURE);
              }
              stmnt.setString(1,userName);
              // Registers bind 2 as a PL/SQL index-table out parameter of at most 1000 elements,
              // each a VARCHAR (java.sql.Types code 12) of up to 25 characters, matching the
              // block's VARCHAR2(25) table type.
              stmnt.registerIndexTableOutParameter(2,1000,12,25);
              stmnt.execute();
              // If the user name has no fnd_user row, or a resolved profile value has no
              // per_business_groups row, a SELECT INTO raises; control then goes to the catch and
              // the result stays null.
              businessGroupIds = (String[]) stmnt.getPlsqlIndexTable(2);

          }catch(Exception e)
          {
              if(log.test(this,Log.EXCEPTION))
                  log.write(this,"Get BusinessGroupIds failed(). Username = " + userName + " , Exception : " + e.getMessage() ,Log.EXCEPTION);
          } finally
          {
              try
              {
                  // The statement is closed before the connection is released; errors from either
                  // are ignored, so the method still returns whatever it gathered.
                  if(stmnt != null)
                      stmnt.close();
                  sc.releaseConnection(con);
              }
              catch(Exception exception) { }
          }
      }
      if(log.test(this, Log.PROCEDURE))
      {
          // Arrays.toString gives "null" for a null array, so the log shows that text when the
          // attribute was rejected or the call failed.
          String keys = Arrays.toString(businessGroupIds);
          log.write(this,
                    keys,
                    Log.PROCEDURE);
          log.write(this,
                    "End getSecureAttrKeys(SearchContext,String attributeName)",
                    Log.PROCEDURE);
      }
      return businessGroupIds;
    }

}
