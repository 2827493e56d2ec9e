/*
 * Supplies ledger-based data security for search. getSecureAttrKeys works out which ledger tokens
 * the current user holds, and getSecureAttrAcl computes the token a document carries; both use the
 * "LDGR"+id form so the two can match. Only the attribute LEDGER_ID is handled. Each method takes
 * the log from the request's WebAppsContext and stores it in the log field before writing to it.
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

public class LegalEntitySearchPlugin extends DefaultSearchPlugIn {

  public static final String RCS_ID =
      "$Header: LegalEntitySearchPlugin.java 120.1 2011/03/02 09:45:55 devuser noship $";

  private Log log;

  /**
   * PL/SQL block where bind 1 is the user name, upper-cased for the fnd_user lookup, and bind 2 is
   * an index-table out parameter. For each responsibility application of the user, every direct or
   * indirect responsibility of version 4, W, M or H is checked for the GL_ACCESS_SET_ID profile.
   * The access set's ledgers go into a table indexed by ledger id, which drops duplicates. The
   * FIRST/NEXT loop then copies them in ascending id order into a dense table from 1, so ledgers 7
   * and 3 give ('LDGR3','LDGR7').
   */
  static final private String getLedgerIds =
  "declare\n    CURSOR c_resp_app_id(l_user_id NUMBER) IS\n" +
  "    SELECT DISTINCT responsibility_application_id\n" +
  "    FROM fnd_user_resp_groups_direct\n" +
  "    WHERE user_id = l_user_id;\n" +
  "    ---\n" +
  "    CURSOR c_resp(l_user_id NUMBER,   l_resp_app_id NUMBER) IS\n" +
  "    SELECT DISTINCT responsibility_id,\n" +
  "      responsibility_application_id\n" +
  "    FROM fnd_user_resp_groups_direct\n" +
  "    WHERE(responsibility_id,   responsibility_application_id) IN\n" +
  "      (SELECT responsibility_id,\n" +
  "        application_id\n" +
  "       FROM fnd_responsibility\n" +
  "       WHERE(version = '4' OR version = 'W' OR version = 'M' " +
     "OR version = 'H'))\n" +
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
  "       WHERE(version = '4' OR version = 'W' OR version = 'M' " +
     "OR version = 'H'))\n" +
  "    AND user_id = l_user_id\n" +
  "     AND responsibility_application_id = l_resp_app_id;\n" +
  "    ---\n" +
  "    CURSOR c_ledger_id(l_access_set_id in NUMBER) IS\n" +
  "    SELECT ledger_id\n" +
  "    from gl_access_set_assignments where access_set_id = " +
    "l_access_set_id;\n" +
  "    ---\n" +
  "    l_user_id number;\n" +
  "    l_prof_value varchar2(200);\n" +
  "    TYPE LedgersTab IS TABLE OF VARCHAR2(25) INDEX BY BINARY_INTEGER;\n" +
  "    ledgerIdsList LedgersTab;\n" +
  "    ledgerIds LedgersTab;\n" +
  "    i number := 1;\n" +
  "    l_index number;\n" +
  "begin\n" +
  "    select user_id into l_user_id from fnd_user where " +
    "user_name=upper(:1);\n" +
  "    --- cursor to find out the application id of all the " +
    "responsibilites attached to the user\n" +
  "\n" +
  "    for resp_app in c_resp_app_id(l_user_id)  \n" +
  "    loop\n" +
  "          for resp in " +
    "c_resp(l_user_id,resp_app.responsibility_application_id) loop\n" +
  "              l_prof_value := null;\n" +
  "              l_prof_value := " +
    "fnd_profile.value_specific('GL_ACCESS_SET_ID',\n" +
  "                                                    l_user_id,\n" +
  "                                                    resp.responsibility_id,\n" +
  "                                                    " +
    "resp_app.responsibility_application_id); \n" +
  "              \n" +
  "              if l_prof_value is not null\n" +
  "              then\n" +
  "                  for ledger in c_ledger_id(l_prof_value) loop\n" +
  "                     ledgerIdsList(ledger.ledger_id) := " +
    "'LDGR'||ledger.ledger_id;\n" +
  "                  end loop;\n" +
  "              end if;\n" +
  "          end loop;\n" +
  "    end loop;\n" +
  "    \n" +
  "    l_index := ledgerIdsList.FIRST;\n" +
  "    while l_index is not null\n" +
  "    loop\n" +
  "       ledgerIds(i) := ledgerIdsList(l_index);\n" +
  "       i := i + 1;\n" +
  "       l_index := ledgerIdsList.NEXT(l_index);\n" +
  "    end loop;\n" +
  "    :2 := ledgerIds;\n" +
  "end;";

  /**
   * Returns the user's ledger tokens for LEDGER_ID, and null for any other attribute or when the
   * database call fails.
   */
  public String[] getSecureAttrKeys(SearchContext context,
    String attr) {
    WebAppsContext appsContext =
      (WebAppsContext) context.getAppsContext();
    log = appsContext.getLog();
    if (log.test(this, Log.PROCEDURE)) {
      log.write(this,
        "Start getSecureAttrKeys(SearchContext,String attributeName)",
        Log.PROCEDURE);
      log.write(this, "attributeName = " + attr, Log.PROCEDURE);
    }

    String ledgerIds[] = null;

    OracleCallableStatement stmt = null;
    Connection connection = null;
    if ("LEDGER_ID".equalsIgnoreCase(attr)) {
      FunctionSecurity fs = new FunctionSecurity(appsContext);
      // The session user's name from FunctionSecurity is bound as :1 of the block.
      String userName = fs.getUser().getUserName();

      try {
        connection = context.getConnection();
        stmt =
            (OracleCallableStatement) connection.prepareCall(getLedgerIds);
        if (log.test(this, Log.PROCEDURE))
          log.write(this, "userName = " + userName, Log.PROCEDURE);
        stmt.setString(1, userName);
        // The out table takes up to 1000 entries of up to 25 characters each, which matches the
        // VARCHAR2(25) elements of LedgersTab.
        stmt.registerIndexTableOutParameter(2, 1000, Types.VARCHAR, 25);
        stmt.execute();
        ledgerIds =
            (String[]) stmt.getPlsqlIndexTable(2);
      } catch (Exception e) {
        // An unknown user name makes the block's SELECT INTO raise, which lands here; ledgerIds
        // stays null and the error is only logged.
        if (log.test(this, Log.EXCEPTION))
          log.write(this,
            "Get LedgerIds failed(). Username = " + userName +
            " , Exception : " + e.getMessage(), Log.EXCEPTION);
      } finally {
        // Errors while closing are ignored, so the method still returns any keys it has already
        // read.
        try {
          if (stmt != null)
            stmt.close();
          context.releaseConnection(connection);
        } catch (Exception e) {
          // All it does is to close connection. No need of handling this exception.
        }
      }
    }

    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, Arrays.toString(ledgerIds),
        Log.PROCEDURE);
      log.write(this,
        "End getSecureAttrKeys(SearchContext,String attributeName)",
        Log.PROCEDURE);
    }
    return ledgerIds;
  }

  /**
   * Builds the ACL value for a document as "LDGR" followed by the field value. Field value 2041
   * gives "LDGR2041", the same form as a key from getSecureAttrKeys, and toLowerCase leaves digits
   * unchanged. A null field gives "invalidvalue", which lacks the LDGR prefix. Any other attribute
   * throws RuntimeException.
   */
  public String[] getSecureAttrAcl(SearchContext context,
    IndexableDocument doc, String attr) {
    WebAppsContext appsContext =
      (WebAppsContext) context.getAppsContext();
    log = appsContext.getLog();

    String aclValue = null;
    Object docValue = null;

    if (log.test(this, Log.PROCEDURE)) {
      log.write(this,
        "Start getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)",
        Log.PROCEDURE);
      log.write(this, "attributeName = " + attr, Log.PROCEDURE);
    }

    if ("LEDGER_ID".equalsIgnoreCase(attr)) {
      docValue = doc.getFieldValue(attr);
      aclValue =
          docValue == null ? "invalidvalue" : ("LDGR" + String.valueOf(docValue).toLowerCase());
    } else {
      if (log.test(this, Log.PROCEDURE))
        log.write(this, "Invalid Attribute.", Log.PROCEDURE);
      throw new RuntimeException("Invalid Attribute. attributeName = " +
        attr);
    }

    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, "value = " + docValue,Log.PROCEDURE);
      log.write(this,
        "End getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)",
        Log.PROCEDURE);
    }

    // Always a one-element array, since only LEDGER_ID reaches this point.
    return new String[] { aclValue };
  }

}
