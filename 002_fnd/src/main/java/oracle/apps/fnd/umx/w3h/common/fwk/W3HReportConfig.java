/*
 * Registers the nine W3H reports with W3HReportFactory. Each private init method builds one
 * W3HReportMetaInfoDefaultImpl from a report name constant, a region name, the advanced table bean
 * IDs to clear, a data template, a message name with its single token, and one filter number and
 * one LOV number. It then wraps that meta info in a W3HReportDefaultImpl and stores it in the
 * factory's map as a prototype. init runs all nine, and the factory calls init at the start of
 * every getReport and getReportMetaInfo. So the map is refilled on each lookup, and each put
 * replaces the entry already held under the same key with a fresh object.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

public class W3HReportConfig
{
  public static final String RCS_ID = "$Header: W3HReportConfig.java 120.1 2010/04/08 09:52:47 jdoe noship $";

  /**
   * Each report name constant is passed as the meta info's report name.
   * W3HReportDefaultImpl.getTokenValue compares against the same constant, ignoring case, to
   * choose the request parameter that fills the title token.
   */
  public static final String W3H_ROLE_USERS        = "W3H_ROLE_USERS";

  private static void init_W3H_Role_Users()
  {
    // Bean IDs that processReportRequest looks up and clears in order. An ID with no matching
    // advanced table on the page is skipped, so the list may name tables that are not rendered.
    String[] advTablesToBeCleared = { "B", "I", "D" };
    String dataTemplate           = "W3H_Role_Users";
    String messageName            = "W3H_ROLE_USERS";
    // The token name must match the token placeholder in the FND message named above. For this
    // report getReportTitle fills it from the MainRoleNameLov request parameter.
    String tokenName              = "ROLE_NAME";
    // Passed as plain ints; the meta info wraps each in a one-element array, and getFilterNum()
    // and getLovNum() return element 0.
    int filterNum                 = 1;
    int lovNum                    = 2;

    // The second argument is the region name, to which processReportRequest and getViewObjectName
    // append Header and Table. This report therefore expects beans with the IDs RoleUserHeader and
    // RoleUserTable.
    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_ROLE_USERS, "RoleUser", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    // addToMap creates the factory on first use, so registration works before any getReport call.
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }

  public static final String W3H_USER_FUNCTIONS    = "W3H_USER_FUNCTIONS";

  private static void init_W3H_User_Functions()
  {
    String[] advTablesToBeCleared = { "Detailtable" };
    String dataTemplate           = "W3H_User_Functions";
    String messageName            = "W3H_USER_FUNCTIONS";
    // USER_NAME is filled from MainUserNameLov for this report, as for the other two user reports.
    String tokenName              = "USER_NAME";
    int filterNum                 = 2;
    int lovNum                    = 1;

    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_USER_FUNCTIONS, "UserFunction", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }

  public static final String W3H_USER_RESPONSIBILITIES    = "W3H_USER_RESPONSIBILITIES";

  private static void init_W3H_User_Responsibilities()
  {
    // Three advanced tables are cleared for this report, where most reports clear the single
    // Detailtable.
    String[] advTablesToBeCleared = { "Both", "Inherited", "direct" };
    String dataTemplate           = "W3H_User_Roles";
    String messageName            = "W3H_USER_RESPONSIBILITIES";
    String tokenName              = "USER_NAME";
    int filterNum                 = 3;
    int lovNum                    = 1;

    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_USER_RESPONSIBILITIES, "UserResp", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }

  public static final String W3H_USER_OBJECTS    = "W3H_USER_OBJECTS";

  private static void init_W3H_User_Objects()
  {
    String[] advTablesToBeCleared = { "Detailtable" };
    String dataTemplate           = "W3H_User_Objects";
    String messageName            = "W3H_USER_OBJECTS";
    String tokenName              = "USER_NAME";
    int filterNum                 = 4;
    int lovNum                    = 1;

    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_USER_OBJECTS, "UserObject", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }

  public static final String W3H_OBJECT_USERS    = "W3H_OBJECT_USERS";

  private static void init_W3H_Object_Users()
  {
    String[] advTablesToBeCleared = { "Detailtable" };
    String dataTemplate           = "W3H_Object_Users";
    String messageName            = "W3H_OBJECT_USERS";
    // OBJECT_NAME is filled from MainObjectNameLov for both object reports.
    String tokenName              = "OBJECT_NAME";
    int filterNum                 = 5;
    int lovNum                    = 4;

    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_OBJECT_USERS, "ObjectUser", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }

  public static final String W3H_OBJECT_ROLESRESP = "W3H_OBJECT_ROLESRESP";

  private static void init_W3H_Object_Rolesresp()
  {
    String[] advTablesToBeCleared = { "Detailtable" };
    String dataTemplate = "W3H_Object_RolesResp";
    String messageName  = "W3H_OBJECT_ROLESRESP";
    String tokenName    = "OBJECT_NAME";
    int filterNum       = 6;
    int lovNum          = 4;
    
    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_OBJECT_ROLESRESP, "ObjectRole", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }

  public static final String W3H_ROLE_FUNCTIONS    = "W3H_ROLE_FUNCTIONS";

  private static void init_W3H_Role_Functions()
  {
    String[] advTablesToBeCleared = { "Detailtable" };
    String dataTemplate           = "W3H_Role_Functions";
    String messageName            = "W3H_ROLE_FUNCTIONS";
    String tokenName              = "ROLE_NAME";
    int filterNum                 = 7;
    int lovNum                    = 2;

    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_ROLE_FUNCTIONS, "RoleFunc", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }

  public static final String W3H_FUNCTION_USERS    = "W3H_FUNCTION_USERS";

  private static void init_W3H_Function_Users()
  {
    String[] advTablesToBeCleared = { "Detailtable" };
    String dataTemplate           = "W3H_Function_Users";
    String messageName            = "W3H_FUNCTION_USERS";
    // FUNCTION_NAME is filled from MainFunctionNameLov; this is the only report that reads that
    // parameter.
    String tokenName              = "FUNCTION_NAME";
    int filterNum                 = 8;
    int lovNum                    = 3;

    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_FUNCTION_USERS, "FuncUser", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }

  public static final String W3H_ROLE_OBJECTS    = "W3H_ROLE_OBJECTS";

  private static void init_W3H_Role_Objects()
  {
    String[] advTablesToBeCleared = { "Detailtable" };
    String dataTemplate           = "W3H_Role_Objects";
    String messageName            = "W3H_ROLE_OBJECTS";
    String tokenName              = "ROLE_NAME";
    // Zero is stored as given, and getFilterNum() returns it unchanged; only an out-of-range index
    // makes the indexed getter return -1.
    int filterNum                 = 0;
    int lovNum                    = 2;

    IntW3HReportMetaInfo objReportMetaInfo = new W3HReportMetaInfoDefaultImpl(W3H_ROLE_OBJECTS, "RoleObject", advTablesToBeCleared, dataTemplate, messageName, tokenName, filterNum, lovNum);
    W3HReportDefaultImpl objReport = new W3HReportDefaultImpl(objReportMetaInfo);
    W3HReportFactory.addToMap(objReport.getReportName(), objReport);
  }


  /**
   * Every name constant passed here is distinct, so the nine registrations do not overwrite one
   * another and their order does not change the resulting map.
   */
  public static void init()
  {
    init_W3H_Role_Users();
    init_W3H_User_Functions();
    init_W3H_User_Responsibilities();
    init_W3H_User_Objects();
    init_W3H_Object_Users();
    init_W3H_Object_Rolesresp();
    init_W3H_Role_Functions();
    init_W3H_Function_Users();
    init_W3H_Role_Objects();
  }
}
