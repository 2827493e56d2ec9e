/*
 * Runs read-only queries against the FND tables and turns the results either into plain Java
 * values (names, ids, flags, schema names, profile values) or into report components such as
 * Section, Table, Note, Message and FormView built with the caller's ReportContext. Every method
 * takes its connection from ConnectionFactory, prepares one statement, reads either the first row
 * or the whole result set, and closes the result set and statement in a finally block. The profile
 * methods that build messages all start from getProfile. getProductProfiles assembles its SQL from
 * the constant fragments in a fixed order. getDFFInformation first resolves the application id and
 * then drives the three private flexfield helpers with it.
 */
package oracle.apps.fnd.oam.diagnostics.report.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportUtilException;
import oracle.apps.fnd.oam.diagnostics.report.FormView;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.oam.diagnostics.report.UIComponent;
import oracle.apps.fnd.oam.diagnostics.to.ProfileInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *  Class to contain utility methods associated with the FND schema.
 */
public class FNDUtility
{

  public static final String RCS_ID = "$Header: FNDUtility.java 120.1.12020000.5 2020/01/03 01:35:31 builder ship $";

  private static final String CLASS_NAME = "FNDUtility";

  /**
   * Sentinel that getUserId returns when no FND_USER row matches the name.
   */
  public static final int USER_NOT_FOUND = -99;
  /**
   * Sentinel that getApplicationId returns when no assignment that is active today matches the
   * user, responsibility and security group.
   */
  public static final int RESP_APPID_NOT_FOUND = -1;
 
  /**
   * Codes returned by getInstallStatus. Status 'I' maps here, 'S' maps to SHARED, and every other
   * value, including a missing row, maps to NOT_INSTALLED.
   */
  public static final int INSTALLED = 2;

  public static final int SHARED = 1;

  public static final int NOT_INSTALLED = 0;

  /**
   * Select list for getProductStatus. The decode turns the status letter into a label, and nvl
   * shows 'Not Available' for a null patch level. getProductStatus appends the FROM, the WHERE, an
   * optional IN filter and the ORDER BY after it, in that order.
   */
  private static final String PRODUCT_INSTALLATIONS_SEL_SQL =
  "SELECT b.application_name         \"Application\",        " +
  "b.application_short_name   \"Short Name\",        " +
  "a.application_id           \"Id\",        " +
  "decode(a.status, " +
  "'I', 'Installed',                         " +
  "'S', 'Shared',                         " +
  "'N', 'Not Installed',                         " +
  "'L', 'Custom', a.status ) \"Installation Status\",  " +
  "nvl(a.patch_level,'Not Available') \"Patch Level\" ";

  private static final String PRODUCT_INSTALLATIONS_FRM_SQL =
  "FROM   FND_PRODUCT_INSTALLATIONS a,        " +
  "FND_APPLICATION_VL b ";

  /**
   * This is an inner join, so installations whose id has no FND_APPLICATION_VL row are left out.
   * getProductStatus may append ' AND a.application_id in (...)' right after this clause.
   */
  private static final String PRODUCT_INSTALLATIONS_WHR_SQL =
  "WHERE  b.application_id = a.application_id ";

  private static final String PRODUCT_INSTALLATIONS_ORD_SQL =
  " ORDER BY b.application_name";

  /**
   * Outer-joins one profile definition to its value at four levels: s at level 10001 with no level
   * value, a at 10002 keyed by :2, r at 10003 keyed by :3 and u at 10004 keyed by :4. The (+)
   * marks keep the definition row even when a level has no value, leaving that column null. The
   * last column takes the first non-null of user, responsibility, application and site. For
   * example, site 'A', application null, responsibility 'B' and user null yield 'B'. getProfile
   * reads all 21 columns by position.
   */
  private static final String PROFILE_SQL =
  "select p.user_profile_option_name, p.description, p.write_allowed_flag, " +
  "p.read_allowed_flag, p.user_changeable_flag, p.user_visible_flag, " +
  "p.site_enabled_flag, p.site_update_allowed_flag, p.app_enabled_flag, " +
  "p.app_update_allowed_flag, p.resp_enabled_flag, p.resp_update_allowed_flag, " +
  "p.user_enabled_flag, p.user_update_allowed_flag, p.start_date_active, " +
  "p.end_date_active, s.profile_option_value, a.profile_option_value, " +
  "r.profile_option_value, u.profile_option_value, " +
  "nvl(u.profile_option_value,nvl(r.profile_option_value,nvl(a.profile_option_value,s.profile_option_value))) " +
  "from fnd_profile_options_vl p, fnd_profile_option_values s, " +
  "fnd_profile_option_values a, fnd_profile_option_values r, " +
  "fnd_profile_option_values u " +
  "where p.profile_option_id = s.profile_option_id(+) " +
  "and p.application_id = s.application_id(+) " +
  "and p.profile_option_id = a.profile_option_id(+) " +
  "and p.application_id = a.application_id(+) " +
  "and p.profile_option_id = r.profile_option_id(+) " +
  "and p.application_id = r.application_id(+) " +
  "and p.profile_option_id = u.profile_option_id(+) " +
  "and p.application_id = u.application_id(+) " +
  "and p.profile_option_name = :1 " +
  "and s.LEVEL_ID(+) = 10001 " +
  "and a.level_id (+)= 10002 and a.LEVEL_VALUE(+) = :2 " +
  "and r.level_id(+) = 10003 and r.level_value(+) = :3 " +
  "and u.level_id(+) = 10004 and u.level_value(+) = :4";

  /**
   * Returns the definition only when today lies between its start and end dates. A null end date
   * is replaced by sysdate, so an open-ended profile counts as active. A null start date makes
   * BETWEEN fail, so no row comes back.
   */
  private static final String PROFILE_ACTIVE_SQL =
  "SELECT  profile_option_name " +
  "FROM    FND_PROFILE_OPTIONS_VL " +
  "WHERE   profile_option_name = :1 " +
  "AND     sysdate BETWEEN start_date_active and NVL(end_date_active, sysdate)";

  /**
   * Select list for getProductProfiles. The first decode names the level of each value row. The
   * second resolves the level value into a readable name through the outer-joined user,
   * responsibility, application, node and operating-unit tables. Level ids outside 10001 to 10006
   * show 'Unknown'. Column 4 is the resolved level value, which the ORDER BY sorts on.
   */
  private static final String PRODUCT_PROFILES_SELECT_SQL =
    " SELECT po.user_profile_option_name as \"Long Name\"  " +
    ",      po.profile_option_name as \"Short Name\"  " +
    ",      decode(pov.level_id,  " +
    "              10001, 'Site',  " +
    "              10002, 'Application',  " +
    "              10003, 'Responsibility',  " +
    "              10004, 'User',  " +
    "              10005, 'Server',  " +
    "              10006, 'Organization',  " +
    "              'Unknown') \"Level\"  " +
    ",      decode(pov.level_id,  " +
    "              10001, 'Site',  " +
    "              10002, a.application_short_name,  " +
    "              10003, r.responsibility_name,  " +
    "              10004, u.user_name, " +
    "              10005, n.node_name,  " +
    "              10006, hru.name,  " +
    "              'Unknown') as \"Level Value\"  " +
    ",      pov.profile_option_value as \"Profile Value\"  " +
    ",      pov.profile_option_id as \"Profile Id\" ";

  /**
   * Optional columns, appended only when getUpdatedByInfo is true. They must follow the base
   * select list and come before the FROM clause. The date is formatted with the site date format
   * returned by JTF_DIAGNOSTIC_ADAPTUTIL.GET_SITE_DATE_FORMAT, followed by hours and minutes.
   */
  private static final String PRODUCT_PROFILES_SELECTUPDBY_SQL =
    " ,      to_char(pov.last_update_date,JTF_DIAGNOSTIC_ADAPTUTIL.GET_SITE_DATE_FORMAT||' HH24:MI') as \"Updated Date\"  " +
    ",      upd.user_name as \"Updated By\" ";

  private static final String PRODUCT_PROFILES_FROM_SQL =
    " FROM   FND_PROFILE_OPTIONS_VL po  " +
    ",      FND_PROFILE_OPTION_VALUES pov  " +
    ",      FND_USER upd  ,      FND_USER u  ,      FND_RESPONSIBILITY_VL r  " +
    ",      FND_APPLICATION a  ,      FND_NODES n  ,      HR_OPERATING_UNITS hru ";

  /**
   * Keeps only value rows of profiles whose start date has passed and whose end date is null or
   * still ahead. The updater and user lookups are outer joins, so a value row survives when no
   * matching FND_USER row exists.
   */
  private static final String PRODUCT_PROFILES_WHERE1_SQL =
    " WHERE  po.profile_option_id = pov.profile_option_id  " +
    "AND    po.application_id = pov.application_id  " +
    "AND    pov.last_updated_by = upd.user_id (+)  " +
    "AND    pov.level_value = u.user_id (+) " +
    "AND    (end_date_active is null OR end_date_active > sysdate) " +
    "AND start_date_active < sysdate  ";

  /**
   * Server-level join used when FND_NODES has a NODE_ID column; it matches the numeric level value
   * to the node id.
   */
  private static final String PRODUCT_PROFILES_WHERE2_SQL =
    " AND    pov.level_value = n.node_id (+) ";

  /**
   * Fallback join used when FND_NODES lacks NODE_ID. The level value is compared as text with
   * node_name, and getProductProfiles also removes the server bit from the mask.
   */
  private static final String PRODUCT_PROFILES_WHERE2DUMMY_SQL =
    " AND    to_char(pov.level_value) = n.node_name (+) ";

  /**
   * Every level value is outer-joined to responsibility, application and operating unit at once.
   * The decode in the select list decides which of those names is shown for a given level id.
   */
  private static final String PRODUCT_PROFILES_WHERE3_SQL =
    " AND    pov.level_value = r.responsibility_id (+)  " +
    "AND    pov.level_value = a.application_id (+)  " +
    "AND    pov.level_value = hru.organization_id (+) ";

  /**
   * Sorts by long profile name, then level id, then the resolved level value in column 4. Each
   * profile's rows stay grouped and are listed in level-id order, from Site (10001) to
   * Organization (10006).
   */
  private static final String PRODUCT_PROFILES_ORDERBY_SQL =
    " ORDER BY 1, pov.level_id, 4";

  /**
   * Bit flags for the security_mask argument of getProductProfiles; each set bit adds one level id
   * to the generated IN list.
   */
  public static final int PROFILE_OPTIONS_SITE = 1;
  public static final int PROFILE_OPTIONS_APPL = 2;
  public static final int PROFILE_OPTIONS_RESP = 4;
  public static final int PROFILE_OPTIONS_SVR  = 8;
  public static final int PROFILE_OPTIONS_ORG = 16;
  public static final int PROFILE_OPTIONS_USER = 32;

  /**
   * Site, application, responsibility and user: 1|2|4|32 = 39.
   */
  public static final int PROFILE_OPTIONS_SECURITY =
    PROFILE_OPTIONS_SITE | PROFILE_OPTIONS_APPL |
    PROFILE_OPTIONS_RESP | PROFILE_OPTIONS_USER;

  /**
   * Site, organization and user: 1|16|32 = 49.
   */
  public static final int PROFILE_OPTIONS_ORGANIZATION =
    PROFILE_OPTIONS_SITE | PROFILE_OPTIONS_ORG | PROFILE_OPTIONS_USER;

  /**
   * Site, server and user: 1|8|32 = 41.
   */
  public static final int PROFILE_OPTIONS_SERVER =
    PROFILE_OPTIONS_SITE | PROFILE_OPTIONS_SVR | PROFILE_OPTIONS_USER; 

  /**
   * Every level: 39|8|16 = 63. getProductProfiles also combines it with ~PROFILE_OPTIONS_SVR to
   * strip the server bit.
   */
  public static final int PROFILE_OPTIONS_ALL =
    PROFILE_OPTIONS_SECURITY |
    PROFILE_OPTIONS_SVR | PROFILE_OPTIONS_ORG;

  /**
   * Passing this as applicationId to getProductProfiles omits the application filter, so profiles
   * of every product are listed.
   */
  public static final int APPLICATION_ID_IGNORE = -99;

  /**
   * Maps an application id to the database user that owns its schema, through the oracle_id shared
   * by the two tables.
   */
  private static final String SQL_PRODUCT_SCHEMA_NAME = 
    "SELECT oracle_username " +
    "FROM   fnd_oracle_userid fou, " +
    "       fnd_product_installations fpi " +
    "WHERE  fpi.oracle_id = fou.oracle_id " +
    "AND    fpi.application_id = :1";

  /**
   * Selects a constant per installation row; productExists only asks whether any row came back.
   */
  private static final String SQL_PRODUCT_EXIST = 
    " SELECT 1 " +
    " FROM FND_PRODUCT_INSTALLATIONS" +
    " WHERE APPLICATION_ID = :1";

  /**
   * Picks the schema whose READ_ONLY_FLAG is 'U'; getAppsSchemaName uses the first such row.
   */
  private static final String SQL_APPS_SCHEMA_NAME = 
    "SELECT ORACLE_USERNAME " +
    "FROM FND_ORACLE_USERID " +
    "WHERE READ_ONLY_FLAG = 'U'";

  /**
   * Returns only installed ('I') and base ('B') languages. Ordering by the flag puts the 'B' row
   * before the 'I' rows. getInstalledLanguages reads only column 2, the language code.
   */
  private static final String INSTALLED_LANGUAGES_SQL =
    "select decode(installed_flag,'I','Installed', " +
    "'B','Base', " +
    "'Unknown') \" Installed Flag\" , " +
    "       language_code \"Language Code\" , " +
    "       nls_language \"NLS Language\"  " +
    " from fnd_languages " +
    " where installed_flag in ('I','B') " +
    " order by installed_flag ";

  /**
   * Unfiltered; getAppsVersion keeps only the first row's release name.
   */
  private static final String APPS_VERSION_SQL =
    "SELECT RELEASE_NAME FROM FND_PRODUCT_GROUPS";

  /**
   * Same table and filter as INSTALL_STATUS_SQL, but reads the patch level column.
   */
  private static final String PATCH_LEVEL_SQL =
    "SELECT PATCH_LEVEL " +
    "  FROM FND_PRODUCT_INSTALLATIONS " +
    " WHERE APPLICATION_ID = :1";

  private static final String APPLICATION_NAME_SQL =
    "SELECT APPLICATION_NAME " +
    "  FROM FND_APPLICATION_VL " +
    " WHERE APPLICATION_ID = :1";

  private static final String RESPONSIBILITY_NAME_SQL =
    "select a.responsibility_name " +
    "  from fnd_responsibility_vl a " +
    "  where a.responsibility_id = :1 ";

  /**
   * getUserId binds a trimmed, upper-cased name here, so the match against user_name is exact.
   */
  private static final String USER_ID_SQL =
    "select a.user_id from fnd_user a " +
    " where a.user_name = :1 ";

  private static final String USER_NAME_SQL =
    "select a.user_name from fnd_user a " +
    " where a.user_id = :1 ";

  private static final String INSTALL_STATUS_SQL =
    "SELECT STATUS " +
    "  FROM FND_PRODUCT_INSTALLATIONS " +
    " WHERE APPLICATION_ID = :1";

  /**
   * Unfiltered; getMOFlag treats only an exact 'Y' in the first row as true.
   */
  private static final String MO_FLAG_SQL =
    "SELECT MULTI_ORG_FLAG " +
    "FROM FND_PRODUCT_GROUPS";

  private static final String SEC_GROUP_NAME_SQL =
    "SELECT SECURITY_GROUP_NAME " +
    "  FROM FND_SECURITY_GROUPS_VL " +
    " WHERE SECURITY_GROUP_ID = :1";

  /**
   * Returns the responsibility's application id for an assignment active today. Null start or end
   * dates are read as today, so open-ended assignments match.
   */
  private static final String RESP_APPID_SQL =
    "SELECT RESPONSIBILITY_APPLICATION_ID " +
    "FROM    FND_USER_RESP_GROUPS " +
    "WHERE  USER_ID = :1 " +
    "AND       RESPONSIBILITY_ID = :2 " +
    "AND       SECURITY_GROUP_ID = :3 " +
    "AND       nvl(start_date, sysdate) <= sysdate " +
    "AND       nvl(end_date, sysdate) >= sysdate ";

 /**
  * Matches the application short name case-insensitively but the flexfield name exactly. The value
  * set join is outer, so a flexfield without a context override value set still returns its row,
  * with a null value set name in column 16. getDFFInformation reads the 17 columns by position.
  */
 private static final String DFF_PROPERTIES_QUERY = 
    "select fa.application_id, fa.application_name, fdf.descriptive_flexfield_name," + 
    "fdf.title, fdf.description, fdf.application_table_name, fdf.context_column_name," + 
    "fdf.form_context_prompt, fdf.protected_flag, fdf.freeze_flex_definition_flag," + 
    "fdf.concatenated_segment_delimiter, fdf.default_context_value," + 
    "fdf.default_context_field_name, fdf.context_required_flag," + 
    "fdf.context_user_override_flag, fvs.flex_value_set_name," + 
    "fdf.context_synchronization_flag from fnd_descriptive_flexs_vl fdf," + 
    "fnd_application_vl fa,fnd_flex_value_sets fvs" + 
    " where fdf.application_id = fa.application_id and UPPER(fa.application_short_name)" + 
    " = UPPER(:1) and fdf.descriptive_flexfield_name = :2 and fvs.flex_value_set_id(+)" + 
    " = fdf.context_override_value_set_id";

 /**
  * Lists every context of the flexfield with its column usages; the outer joins keep contexts that
  * have no segments. Global contexts (global_flag 'Y') come first, then rows are ordered by
  * context code and column sequence.
  */
 private static final String DFF_SEGMENTS_QUERY =
    "select fdfc.descriptive_flex_context_code as \"Flex Context Code\"," +
    " fdfc.descriptive_flex_context_name as \"Flex Context Name\"," +
    " fdfc.enabled_flag as \"ENA\"," +
    "fifs.column_seq_num as \"Column Seq. No.\", fifs.end_user_column_name as \"User Column Name\", fifs.application_column_name as \"Column Name\"," +
    "fifs.enabled_flag as \"Enabled\", fifs.display_flag as \"Display\"," +
    "fifs.required_flag as \"Required\", fifs.security_enabled_flag as \"Security Enabled\", fifs.form_above_prompt as \"Above Prompt\"," +
    "fifs.form_left_prompt as \"Left Prompt\", fvs.flex_value_set_name as" +
    "\"Value Set Name\" from fnd_descr_flex_contexts_vl fdfc, fnd_descr_flex_col_usage_vl fifs," +
    "fnd_flex_value_sets fvs where fdfc.application_id = :1 and fdfc.descriptive_flexfield_name = :2 and" +
    " fdfc.application_id = fifs.application_id(+) and fdfc.descriptive_flexfield_name = fifs.descriptive_flexfield_name(+)" +
    " and fdfc.descriptive_flex_context_code = fifs.descriptive_flex_context_code(+)" +
    " and fifs.flex_value_set_id = fvs.flex_value_set_id(+) order by" +
    " decode(fdfc.global_flag,'Y',1,2), fdfc.descriptive_flex_context_code," +
    " fifs.column_seq_num";

 /**
  * Uses the same joins and ordering as DFF_SEGMENTS_QUERY, but returns each segment's value set
  * attributes instead of its prompts and flags.
  */
 private static final String DFF_SEGMENTS_VALUE_SET_QUERY =
    "select fdfc.descriptive_flex_context_code as \"Flex Context Code\"," +
    " fifs.column_seq_num as \"Column Seq. No.\", fvs.flex_value_set_name as \"Value Set Name\"," +
    " fvs.format_type as \"Format\", fvs.maximum_size as \"Max Size\"," +
    " fvs.number_precision as \"Precision\", fvs.validation_type as \"Type\"," +
    " fvs.security_enabled_flag as \"Security Enabled\"" +
    " from fnd_descr_flex_contexts_vl fdfc, fnd_descr_flex_col_usage_vl fifs," +
    " fnd_flex_value_sets fvs" +
    " where fdfc.application_id = :1 and fdfc.descriptive_flexfield_name = :2" +
    " and fdfc.application_id = fifs.application_id(+)" +
    " and fdfc.descriptive_flexfield_name = fifs.descriptive_flexfield_name(+)" +
    " and fdfc.descriptive_flex_context_code = fifs.descriptive_flex_context_code(+)" +
    " and fifs.flex_value_set_id = fvs.flex_value_set_id(+)" +
    " order by decode(fdfc.global_flag,'Y',1,2), fdfc.descriptive_flex_context_code, fifs.column_seq_num";

 /**
  * Unlike the other flexfield queries, these joins are inner. Only segments whose default_type has
  * a FLEX_DEFAULT_TYPE lookup appear, and contexts without segments drop out. fl.meaning supplies
  * the readable default type.
  */
 private static final String DFF_SEGMENTS_DEFAULT_VAL_QUERY =
    "select fdfc.descriptive_flex_context_name as \"Flex Context Name\", fifs.form_above_prompt as \"Above Prompt\"," +
    " fifs.column_seq_num as \"Column Seq. No.\", fifs.application_column_name as \"Column Name\"," +
    " fl.meaning as \"Default Type\", fifs.default_value as \"Default Value\"" +
    " from fnd_descr_flex_contexts_vl fdfc, fnd_descr_flex_col_usage_vl fifs," +
    " fnd_lookups fl where fdfc.application_id = :1" +
    " and fdfc.descriptive_flexfield_name = :2" +
    " and fdfc.application_id = fifs.application_id" +
    " and fdfc.descriptive_flexfield_name = fifs.descriptive_flexfield_name" +
    " and fdfc.descriptive_flex_context_code = fifs.descriptive_flex_context_code" +
    " and fl.lookup_type = 'FLEX_DEFAULT_TYPE' and fl.lookup_code = fifs.default_type"+ 
    " order by fdfc.descriptive_flex_context_code, fifs.column_seq_num ";

 /**
  * Restricted to value sets whose validation_type is 'F'. Because that test sits in the WHERE
  * clause, rows whose outer-joined value set is missing or of another type are dropped.
  * getTableValidatedValueSets reads columns 1 to 12 by position.
  */
 private static final String DFF_TABLE_VALIDATED_VAL_QUERY =
    "select fvs.flex_value_set_name, fvt.application_table_name, fvt.value_column_name, fvt.value_column_type," +
    " fvt.value_column_size, fvt.meaning_column_name, fvt.meaning_column_type, fvt.meaning_column_size," +
    " fvt.id_column_name, fvt.id_column_type, fvt.id_column_size, fvt.additional_where_clause" +
    " from fnd_descr_flex_contexts_vl fdfc, fnd_descr_flex_col_usage_vl fifs," +
    " fnd_flex_value_sets fvs, fnd_flex_validation_tables fvt where fdfc.application_id = :1" +
    " and fdfc.descriptive_flexfield_name = :2 and fdfc.application_id = fifs.application_id(+)" +
    " and fdfc.descriptive_flexfield_name = fifs.descriptive_flexfield_name(+)" +
    " and fdfc.descriptive_flex_context_code = fifs.descriptive_flex_context_code(+)" +
    " and fifs.flex_value_set_id = fvs.flex_value_set_id(+) and fvs.flex_value_set_id = fvt.flex_value_set_id(+) and fvs.validation_type = 'F'" +
    " order by decode(fdfc.global_flag,'Y',1,2), fdfc.descriptive_flex_context_code," +
    " fifs.column_seq_num";

  /**
   * Returns a Section describing the installation status of the given products.
   */
  public static UIComponent getProductStatus(ReportContext context,
                                             int[] applicationIds)
    throws ReportException, SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    StringBuffer sql = new StringBuffer(PRODUCT_INSTALLATIONS_SEL_SQL);
    UIComponent resultComponent = null;

    try
    {
      sql.append(PRODUCT_INSTALLATIONS_FRM_SQL);
      sql.append(PRODUCT_INSTALLATIONS_WHR_SQL);

      // A null or empty array adds no filter, so every installation is listed. The ids are ints
      // and are appended directly; for example, {1, 201} produces ' AND a.application_id in
      // (1,201) '.
      if ((applicationIds != null) && (applicationIds.length > 0))
      {
        sql.append(" AND a.application_id in (");
        sql.append(applicationIds[0]);
        for (int i = 1; i < applicationIds.length; i++)
        {
          sql.append("," + applicationIds[i]);
        }
        sql.append(") ");
      }

      sql.append(PRODUCT_INSTALLATIONS_ORD_SQL);

      pstmt = conn.prepareStatement(sql.toString());
      rs = pstmt.executeQuery();

      // isBeforeFirst returns false when the query produced no rows. It does not move the cursor,
      // so the Table can still read from the first row.
      if (rs.isBeforeFirst() == false)
      {
        StringBuffer noInfoStr = new StringBuffer();
        noInfoStr.append(HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_NO_INFO_APPIDS"));
        // The resource text is followed by the requested ids in quotes, e.g. {1, 201} adds '1,
        // 201'. With no ids given, only the resource text appears.
        if ((applicationIds != null) && (applicationIds.length > 0))
        {
          noInfoStr.append("'" + applicationIds[0]);
          for (int i = 1; i < applicationIds.length; i++)
          {
          noInfoStr.append(", " + applicationIds[i]);
          }
          noInfoStr.append("'");
        }
        resultComponent = new Note(context, noInfoStr.toString());
      }
      else
      {
        // The Table is built while the result set is still open; the finally block closes the
        // result set before the Section reaches the caller.
        resultComponent = new Table(context, rs);
      }

      // Both outcomes go into the same headed Section, so a normal return is always a Section,
      // whether or not rows were found.
      Section sec =
        new Section(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_PROD_STATUS_HEADING"));
      sec.addComponent(resultComponent);
      return sec;
    }
    finally
    {
      // The result set and statement are closed in separate try blocks, so a failure closing one
      // still lets the other be closed. Close errors are only logged at level 3, so they do not
      // replace an exception thrown by the query. The connection itself is not closed. Every
      // method below repeats this pattern.
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

    }
  }

 /**
  *  Returns ProfileInfo object for the specified profile name or null
  *  if not found
  */
  public static ProfileInfo getProfile(String name, int applicationId, int respId, int userId)
    throws SQLException, ReportUtilException
  {
    ProfileInfo prof = null;
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    Connection conn = ConnectionFactory.getConnection();

    // A null or empty name is rejected with ReportUtilException before any statement is prepared.
    if (JavaUtil.isNullOrEmpty(name))
    {
      throw new ReportUtilException("EMPTY_ARGUMENT", new String[]{"name"});
    }

    try
    {
      // Bind order matters: :1 is the profile option name, and :2, :3 and :4 are the level values
      // for the application, responsibility and user levels of PROFILE_SQL.
      pstmt = conn.prepareStatement(PROFILE_SQL);
      pstmt.setString(1, name);
      pstmt.setInt(2, applicationId);
      pstmt.setInt(3, respId);
      pstmt.setInt(4, userId);
      rset = pstmt.executeQuery();

      // Only the first row is read. No row means the profile name is not defined, and null is
      // returned.
      if (rset.next())
      {
        // A flag becomes true only for the exact string 'Y'; null or any other value gives false.
        // Column 21 is the user, responsibility, application, site fallback value computed in SQL.
        prof =
        new ProfileInfo(
                        // name
                        name,
                        // user-visible name
                        rset.getString(1),
                        // description
                        rset.getString(2),
                        // writable flag
                        "Y".equals(rset.getString(3)),
                        // readable flag
                        "Y".equals(rset.getString(4)),
                        // user changeable flag
                        "Y".equals(rset.getString(5)),

                        // user visible flag
                        "Y".equals(rset.getString(6)),

                        // site enabled flag
                        "Y".equals(rset.getString(7)),

                        // site update allowed flag
                        "Y".equals(rset.getString(8)),

                        // application enabled flag
                        "Y".equals(rset.getString(9)),
                        // application update allowed flag
                        "Y".equals(rset.getString(10)),

                        // responsibility enabled flag
                        "Y".equals(rset.getString(11)),
                        // responsibility update allowed flag
                        "Y".equals(rset.getString(12)),
                        // user enabled flag
                        "Y".equals(rset.getString(13)),
                        // user update allowed flag
                        "Y".equals(rset.getString(14)),
                        // active start date
                        rset.getDate(15),
                        // active end date
                        rset.getDate(16),
                        // site value
                        rset.getString(17),
                        // application value
                        rset.getString(18),
                        // responsibility value
                        rset.getString(19),
                        // user value
                        rset.getString(20),
                        // effective value
                        rset.getString(21));
      }
    }
    finally
    {
      try
      {
        if (rset != null)
        {
          rset.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }

    return prof;
  }

  /**
  * Returns a Message describing the state of a named profile option. If the
  * profile is not active or not set, the given text is reported at the given level.
  */
  public static UIComponent getProfileValue(ReportContext context,
                                            String name,
                                            int applicationId,
                                            int respId,
                                            int userId,
                                            String level,
                                            String text,
                                            String action
                                            )
    throws SQLException, ReportException, ReportUtilException
  {
    ProfileInfo prof = null;
    boolean profVal = false;
    String messageText = null;


    // The profile is fetched before the level is checked, so an empty name throws even when the
    // level would also be rejected.
    prof = getProfile(name, applicationId, respId, userId);

    // Only 'error', 'warning' and 'info' are accepted, in any letter case. Any other level,
    // including null, returns a fixed error Message from the FNDUTIL_MSG_TYPE_ERR resource
    // instead.
    if((level != null) && (level.equalsIgnoreCase("error") ||
                                                 level.equalsIgnoreCase("warning") ||
                                                 level.equalsIgnoreCase("info")))
    {
      // The profile counts as set only when it exists, ProfileInfo reports it active, and its
      // value is non-empty. For example, value 'Y' on a profile whose visible name is Debug gives
      // "Profile Debug = 'Y'".
      if ((prof != null) && prof.isActive() && !JavaUtil.isNullOrEmpty(prof.getValue()))
      {
        String userVisName = prof.getUserVisName();
        profVal = true;
        StringBuffer profStr = new StringBuffer("Profile ");
        profStr.append(userVisName);
        profStr.append(" = '");
        profStr.append(prof.getValue());
        profStr.append("'");
        messageText = profStr.toString();
      }
      else
      {
        messageText = text;
      }
    }
    else
    {
      return new Message(context, 
                         HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_MSG_TYPE_ERR"), 
                         "error");
    }
    Message mes = null;
    // When the profile is set, the message is always info level and carries no action. Otherwise
    // the caller's text, level and action are used, so a missing, inactive or empty profile is
    // reported at the severity the caller chose.
    if(profVal == false)
    {
      mes = new Message(context, messageText, level);
      mes.setAction(action);
    }
    else
    {
      mes = new Message(context, messageText, "info");
    }
    return mes;
  }

  /**
  * Returns the value of the profile, or null if it does not exist or is not active.
  */
  public static String getProfileValue(String name,
                                            int applicationId,
                                            int respId,
                                            int userId
                                            )
    throws SQLException, ReportException, ReportUtilException
  {
    ProfileInfo prof = null;
    String messageText = null;

    // For an active profile this returns whatever value ProfileInfo holds, which may be null or
    // empty. Null is also returned when the profile is undefined or inactive, so the result alone
    // does not tell these cases apart.
    prof = getProfile(name, applicationId, respId, userId);

    if ((prof != null) && prof.isActive())
    {
      messageText =  prof.getValue();
    }
    return messageText;
  }


  /**
   * Returns an UiComponent describing the state of a named profile options.
   */
  public static UIComponent getProfileInformation(ReportContext context,
                                                  String name,
                                                  String defaultValue,
                                                  int applicationId,
                                                  int respId,
                                                  int userId)
    throws SQLException, ReportException, ReportUtilException
  {
    ProfileInfo prof = null;
    String mesText = null;

    // Always returns one info-level Message, whatever the outcome. The four outcomes are:
    // undefined profile, inactive profile, active but empty (with or without the caller's default
    // in the text), or set, shown as "Profile <name> = '<value>'".
    prof = getProfile(name, applicationId, respId, userId);

    if (prof == null)
    {
      mesText = HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_PROF_NOT_EXIST", new String[]{name});
    }
    else
    {
      String prompt = prof.getUserVisName();

      if (prof.isActive() == false)
      {
        mesText = HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_PROF_NOT_ACTIVE", new String[]{prompt});
      }
      else if (JavaUtil.isNullOrEmpty(prof.getValue()))
      {
        // defaultValue only changes the wording of the message; it is never reported as the
        // profile's value.
        if (JavaUtil.isNullOrEmpty(defaultValue))
        {
          mesText = HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_PROF_NOT_SET", new String[]{prompt});
        }
        else
        {
          mesText = HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_PROF_NOT_SET_DEFAULT", new String[]{prompt, defaultValue});
        }
      }
      else
      {
        StringBuffer profStr = new StringBuffer("Profile ");
        profStr.append(prompt);
        profStr.append(" = '");
        profStr.append(prof.getValue());
        profStr.append("'");
        mesText = profStr.toString();
      }
    }
    return new Message(context, mesText, "info");
  }

  public static boolean isProfileActiveButNotSet(String name,
                                                 int applicationId,
                                                 int respId,
                                                 int userId)
    throws SQLException, ReportUtilException
  {
    // True only when the profile exists, is active and has a null or empty value. An undefined
    // profile returns false rather than throwing.
    ProfileInfo prof = getProfile(name, applicationId, respId, userId);
    boolean found = false;
    if (prof != null)
    {

      if ((prof.isActive() == true) &&
          (JavaUtil.isNullOrEmpty(prof.getValue()) == true))
      {
        found = true;
      }
    }
    return found;
  }

  /**
  * Returns true/false value depending on whether the profile option is
  * currently active.
  */
  public static boolean isProfileActive(String profileName)  throws
    SQLException, ReportUtilException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rset = null;

    // Unlike the other profile checks, this one does not use getProfile. It tests the dates in
    // PROFILE_ACTIVE_SQL directly, so no level ids are needed.
    if (JavaUtil.isNullOrEmpty(profileName))
    {
      throw new ReportUtilException("EMPTY_ARGUMENT",
                                    new String[] {"profileName"});
    }

    try
    {
      pstmt = conn.prepareStatement(PROFILE_ACTIVE_SQL);
      pstmt.setString(1, profileName);
      rset = pstmt.executeQuery();

      // Any returned row means the profile is active now. The finally block still closes the
      // cursor and statement after either return.
      if (rset.next())
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    finally
    {
      try
      {
        if (rset != null)
        {
          rset.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

    }
  }

  /**
  * Returns a Table containing  the state of the specified profile option
  * for the specifed product.
  */
  public static UIComponent getProductProfiles(ReportContext context, String title,
                                               int applicationId,
                                               String[] profileNames,
                                               int security_mask,
                                               boolean getUpdatedByInfo)
    throws ReportException, SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    StringBuffer sql = new StringBuffer(PRODUCT_PROFILES_SELECT_SQL);
    Table tbl = null;

    try
    {
      // Fragments must be appended in this order: select list, optional updated-by columns, FROM,
      // base WHERE, node join, remaining joins, then the optional name and application filters,
      // the level list and the ORDER BY.
      if (getUpdatedByInfo)
      {
        sql.append(PRODUCT_PROFILES_SELECTUPDBY_SQL);
      }

      sql.append(PRODUCT_PROFILES_FROM_SQL);
      sql.append(PRODUCT_PROFILES_WHERE1_SQL);
      // DBUtility.getColumnExists decides which node join is used, and the else branch also
      // rewrites the mask. Example: mask 63 (ALL) becomes 63 & (63 & ~8) = 55, which drops 10005
      // from the level list. Bits outside ALL are cleared as well.
      if (DBUtility.getColumnExists("NODE_ID", "FND_NODES"))
      {
        sql.append(PRODUCT_PROFILES_WHERE2_SQL);
      }
      else
      {
        // Server level cannot be resolved without FND_NODES.NODE_ID
        security_mask = security_mask & (PROFILE_OPTIONS_ALL & ~PROFILE_OPTIONS_SVR);
        sql.append(PRODUCT_PROFILES_WHERE2DUMMY_SQL);
      }
      sql.append(PRODUCT_PROFILES_WHERE3_SQL);

      // Each non-empty name becomes a LIKE test, so % and _ act as wildcards, and single quotes
      // are doubled to keep the name inside its literal. Every test ends in ' OR ', and the last
      // three characters are deleted before the closing parenthesis. Example: {"FND%"} gives " AND
      // ( po.profile_option_name like 'FND%' )".
      if (HelperUtils.isNullOrEmpty(profileNames) == false)
      {
        sql.append(" AND (");
        for (int i = 0; i < profileNames.length; i++)
        {
          if (JavaUtil.isNullOrEmpty(profileNames[i]) == false)
          {
            sql.append(" po.profile_option_name like '");
            sql.append(profileNames[i].replace("'", "''"));
            sql.append("' OR ");
          }
        }
        sql.delete(sql.length() - 3, sql.length());
        sql.append(")");
      }

      // APPLICATION_ID_IGNORE (-99) drops this filter; any other id is appended as an integer
      // literal.
      if (applicationId != APPLICATION_ID_IGNORE)
      {
        sql.append(" AND po.application_id = ");
        sql.append(String.valueOf(applicationId));
      }

      // The list starts with 0 so it stays well-formed when no bit is set, and so each level after
      // it can be prefixed with a comma. Example: mask 39 (SECURITY) yields ' AND pov.level_id in
      // (0, 10001, 10002, 10003, 10004)'.
      sql.append(" AND pov.level_id in (0");

      if ((security_mask & PROFILE_OPTIONS_SITE) != 0)
        sql.append(", 10001");

      if ((security_mask & PROFILE_OPTIONS_APPL) != 0)
        sql.append(", 10002");

      if ((security_mask & PROFILE_OPTIONS_RESP) != 0)
        sql.append(", 10003");

      if ((security_mask & PROFILE_OPTIONS_SVR) != 0)
        sql.append(", 10005");

      if ((security_mask & PROFILE_OPTIONS_ORG) != 0)
        sql.append(", 10006");

      if ((security_mask & PROFILE_OPTIONS_USER) != 0)
        sql.append(", 10004");

      sql.append(")");

      sql.append(PRODUCT_PROFILES_ORDERBY_SQL);

      pstmt = conn.prepareStatement(sql.toString());
      rs = pstmt.executeQuery();

      // A null or empty title falls back to the FNDUTIL_PROD_PROF_HEADING resource. The Table
      // reads the result set here, before the finally block closes it.
      if (JavaUtil.isNullOrEmpty(title) == false)
        tbl = new Table(context, title, rs);
      else
        tbl = new Table(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_PROD_PROF_HEADING"), rs);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

    }
    // tbl is null only if an exception escapes, so a normal return always carries a Table, even
    // one built from zero rows.
    return tbl;

  }

  public static UIComponent getProductProfiles(ReportContext context, String title, String[] profileNames)
    throws SQLException, ReportException
  {
    // Lists the given names or patterns across all applications, at every level, with the
    // updated-by columns.
    return
    getProductProfiles(context, title,
                       APPLICATION_ID_IGNORE,
                       profileNames,
                       PROFILE_OPTIONS_ALL,
                       true);
  }



  public static UIComponent getProductProfiles(ReportContext context, String title, String profileName)
    throws SQLException, ReportException
  {
    // Wraps the single name in a one-element array and otherwise behaves like the array form.
    return
    getProductProfiles(context, title,
                       APPLICATION_ID_IGNORE,
                       new String[]{profileName},
                       PROFILE_OPTIONS_ALL,
                       true);
  }

  public static UIComponent getProductProfiles(ReportContext context, String title, int applicationId)
    throws SQLException, ReportException
  {
    // Passes no profile names and restricts the listing to the given application, at every level,
    // with the updated-by columns.
    return getProductProfiles(context, title, applicationId, null, PROFILE_OPTIONS_ALL, true);
  }

  /**
   * Return the product schema name for the specified product.<br>
   * Returns null if product is not installed
   * @throws SQLException
   * @param applicationId the product application id
   */
  public static String getProductSchemaName(int applicationId) throws SQLException
  {
    final Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String productSchemaName = null;

    // productExists runs first, so an unknown id returns null without running the join. An
    // installed product with no matching oracle user row also yields null.
    if (productExists(applicationId) == false)
    {
      return null;
    }

    try
    {
      pstmt = conn.prepareStatement(SQL_PRODUCT_SCHEMA_NAME);
      pstmt.setInt(1, applicationId);
      rs = pstmt.executeQuery();
      if (rs.next())
      {
        productSchemaName = rs.getString(1);
      }
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

    }
    return productSchemaName;
  }

  /**
   * Verifies that the product exists or not
   * @param applicationId the product application id
   * @throws SQLException
   */
  public static boolean productExists(int applicationId) throws SQLException
  {
    boolean exists = false;
    final Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      pstmt = conn.prepareStatement(SQL_PRODUCT_EXIST);
      pstmt.setInt(1, applicationId);
      rs = pstmt.executeQuery();

      // isBeforeFirst is true exactly when at least one row was returned, so the cursor never has
      // to move; duplicate rows still give true.
      if (rs.isBeforeFirst())
      {
        exists = true;
      }
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

    }
    return exists;
  }

  /**
  * Returns Apps schema name or the string APPS if cannot be determined.
  */
  public static String getAppsSchemaName() throws SQLException
  {
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    // This default is returned when no row has READ_ONLY_FLAG 'U'. A matching row whose name is
    // null replaces it with null.
    String appsSchemaName = "APPS";
    Connection conn = ConnectionFactory.getConnection();

    try
    {
      pstmt = conn.prepareStatement(SQL_APPS_SCHEMA_NAME);
      rset = pstmt.executeQuery();
      if (rset.next())
      {
        appsSchemaName = rset.getString(1);
      }
    }
    finally
    {
      try
      {
        if (rset != null)
        {
          rset.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return appsSchemaName;
  }

  /**
  * Returns an array containing the list of installed language codes.
  */
  public static String[] getInstalledLanguages() throws SQLException
  {
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    // Starts with capacity one and grows by one element at a time. Its contents are later copied
    // into an array, which is empty, not null, when no language qualifies.
    Vector list = new Vector(1, 1);
    String[] langList = null;
    Connection conn = ConnectionFactory.getConnection();

    try
    {
      pstmt = conn.prepareStatement(INSTALLED_LANGUAGES_SQL);
      rset = pstmt.executeQuery();

      while (rset.next())
      {
        // Column 2 is the language code; the label and NLS language columns are not read.
        list.addElement(rset.getString(2));
      }
    }
    finally
    {
      try
      {
        if (rset != null)
        {
          rset.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    // The array is sized from the vector, so toArray fills it in place. Element order follows the
    // query's ordering by installed flag.
    langList = new String[list.size()];
    list.toArray(langList);
    return langList;
  }

  /**
  * Return Apps version
  * @throws SQLException
  */
  public static String getAppsVersion() throws
    SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String appsVersion = null;

    try
    {
      pstmt = conn.prepareStatement(APPS_VERSION_SQL);
      rs = pstmt.executeQuery();
      // Only the first product-group row is used; null is returned when the table is empty.
      if (rs.next())
        appsVersion = rs.getString(1);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return appsVersion;
  }

  /**
  * Returns the patch level for the specified product
  * @throws SQLException
  */
  public static String getPatchLevel(int applicationId) throws SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String patchLevel = null;

      try
    {
      pstmt = conn.prepareStatement(PATCH_LEVEL_SQL);
      pstmt.setInt(1, applicationId);
      rs = pstmt.executeQuery();
      // Null both when the product has no installation row and when its patch level column is
      // null.
      if (rs.next())
        patchLevel = rs.getString(1);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return patchLevel;
  }


  /**
  * Return Application Name
  * @throws SQLException
  */
  public static String getApplicationName(int applicationId) throws
    SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String applicationName = null;

    try
    {
      pstmt = conn.prepareStatement(APPLICATION_NAME_SQL);
      pstmt.setInt(1, applicationId);
      rs = pstmt.executeQuery();
      // Stays null when no application has this id.
      if (rs.next())
      {
        applicationName = rs.getString(1);
      }
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return applicationName;
  }

  /**
  * Returns the  Responsibility Name for the specified resp id
  * @throws SQLException
  */
  public static String getResponsibilityName(int id) throws
    SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String name = null;

    try
    {
      pstmt = conn.prepareStatement(RESPONSIBILITY_NAME_SQL);
      pstmt.setInt(1, id);
      rs = pstmt.executeQuery();
      // Only the first matching row is used; the name stays null when the id is unknown.
      if (rs.next())
        name = rs.getString(1);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return name;
  }

  /**
  * Returns the User Id for the specified user name.
  *
  * @throws SQLException, ReportUtilException
  */
  public static int getUserId(String name) throws
    SQLException, ReportUtilException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    int userId = USER_NOT_FOUND;

    // Null or empty names are rejected before any query runs, the same way getProfile rejects
    // them.
    if (JavaUtil.isNullOrEmpty(name))
      throw new ReportUtilException("EMPTY_ARGUMENT", new String[] {"name"});

    try
    {
      pstmt = conn.prepareStatement(USER_ID_SQL);
      // The name is trimmed and upper-cased before binding, so ' sysadmin ' is looked up as
      // 'SYSADMIN'.
      pstmt.setString(1, name.trim().toUpperCase());
      rs = pstmt.executeQuery();
      // userId stays USER_NOT_FOUND (-99) when no user matches.
      if (rs.next())
        userId = rs.getInt(1);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return userId;
  }


  /**
  * Returns the User Name for the specified user id.
  *
  * @throws SQLException
  */
  public static String getUserName(int userId) throws
    SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String userName = null;

    try
    {
      pstmt = conn.prepareStatement(USER_NAME_SQL);
      pstmt.setInt(1, userId);
      rs = pstmt.executeQuery();
      // Stays null when no user has this id.
      if (rs.next())
        userName = rs.getString(1);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return userName;
  }


  /**
  * Returns status of product installation. The returned value is one of
  * the following:
  * <ul>
  * <li>INSTALLED: Product installed
  * <li>SHARED: Product shared
  * <li>NOT_INSTALLED: Product not installed
  * </ul>
  * @throws SQLException
  * @param id the product id
  */
  public static int getInstallStatus(int id) throws
    SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String status = null;

    try
    {
      pstmt = conn.prepareStatement(INSTALL_STATUS_SQL);
      pstmt.setInt(1, id);
      rs = pstmt.executeQuery();
      // A missing row becomes the empty string, so the comparisons below fall through to
      // NOT_INSTALLED.
      if (rs.next())
        status = rs.getString(1);
      else
        status = "";
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    // Only 'I' and 'S' have their own codes. 'N', 'L' and any other status map to NOT_INSTALLED,
    // even though getProductStatus labels 'L' as Custom.
    if (status.equals("I"))
      return INSTALLED;
    else if (status.equals("S"))
      return SHARED;
    return NOT_INSTALLED;
  }
  /**
  * Returns multi-org flag
  * @throws SQLException
  */
  public static boolean getMOFlag() throws SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String moFlagValue = null;
    boolean moFlag = false;

    try
    {
      pstmt = conn.prepareStatement(MO_FLAG_SQL);
      rs = pstmt.executeQuery();
      if (rs.next())
        moFlagValue = rs.getString(1);
      // True only for an exact 'Y'. No row, a null value or any other text gives false.
      if (moFlagValue != null)
      {
        if (moFlagValue.equals("Y"))
          moFlag = true;
      }
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return moFlag;
  }

  /**
  * Returns the security group name for the specified  id
  * @throws SQLException
  */
  public static String getSecurityGroupName(int id) throws
    SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String groupName = null;

    try
    {
      pstmt = conn.prepareStatement(SEC_GROUP_NAME_SQL);
      pstmt.setInt(1, id);
      rs = pstmt.executeQuery();
      // Only the first matching row is used; null when the security group id is unknown.
      if (rs.next())
        groupName = rs.getString(1);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return groupName;
  }

  // Returns the responsibility application id for the user, responsibility
  // and security group, or RESP_APPID_NOT_FOUND.
  public static int getApplicationId(int userId, int respId, int secGrpId)
  throws SQLException
  {
    Connection conn = ConnectionFactory.getConnection();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    int appId = RESP_APPID_NOT_FOUND;

    try
    {
      // Binds the user, responsibility and security group, in that order, to :1, :2 and :3.
      pstmt = conn.prepareStatement(RESP_APPID_SQL);
      pstmt.setInt(1, userId);
      pstmt.setInt(2, respId);
      pstmt.setInt(3, secGrpId);
      rs = pstmt.executeQuery();
      // The first active assignment wins; RESP_APPID_NOT_FOUND (-1) is kept when none is active
      // today.
      if (rs.next())
        appId = rs.getInt(1);
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return appId;
  }

  /**
  * Returns the profile value for the given profile name. 
  */
  public static String getProfileValue(String name) throws SQLException
  {
    String profValue = null;
    Connection conn = ConnectionFactory.getConnection();
    CallableStatement cstmt = null;
    try
    {
      // The anonymous PL/SQL block assigns FND_PROFILE.value to out parameter 1. The value is
      // resolved inside the database rather than through PROFILE_SQL, and no application,
      // responsibility or user ids are passed.
      cstmt = conn.prepareCall("BEGIN :1 := FND_PROFILE.value(:2); END;");
      // The out parameter must be registered before execute. getString(1) then reads it, giving
      // null when the function returns null.
      cstmt.registerOutParameter(1, java.sql.Types.VARCHAR);  
      cstmt.setString(2, name);
      cstmt.execute();
      profValue =  cstmt.getString(1);
    }
    finally
    {
      // Only the callable statement needs closing, since no result set is opened here.
      try
      {
        if (cstmt != null)
        {
          cstmt.close();
        }
      }
      catch (SQLException e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
    return profValue;
  }

  /**
  * Returns the following information  about a descriptive flexfield:
  * o  Main Descriptive Settings
  * o Descriptive Flexeld Segments
  * o Value set of segments
  * o Default values
  * o Table-validated values
  *
  * @param context instance of ReportContext
  * @param title section title under which information will be displayed
  * @param appShortName name of application associated with the flexfield
  * @param flexField name of flexfield
  *
  */
  public static UIComponent getDFFInformation(ReportContext context,
                                          String title,
                                          String appShortName,
                                          String flexField)
    throws SQLException, ReportException, ReportUtilException
  {
    // Arguments are checked before any statement is prepared or any section is created.
    if (JavaUtil.isNullOrEmpty(appShortName) == true)
    {
      throw new ReportUtilException("EMPTY_ARGUMENT",
                                    new String[] {"appShortName"});
    }
     if (JavaUtil.isNullOrEmpty(appShortName) == true)
    {
      throw new ReportUtilException("EMPTY_ARGUMENT",
                                    new String[] {"flexField"});
    }

    PreparedStatement pstmt = null;
    PreparedStatement pstmt2 = null;
    ResultSet rset = null;
    ResultSet rs2 = null;
    Connection conn = ConnectionFactory.getConnection();
    Table tbl = null;
    Message mes = null;
    int applicationId = 0;
    // A null or empty title falls back to the FNDUTIL_DFF_INFO_HEADING resource.
    String sectionHeading = title;
    if (JavaUtil.isNullOrEmpty(sectionHeading) == true)
    {
      sectionHeading = HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_DFF_INFO_HEADING");
    }
    Section sec = new Section(context, sectionHeading);
    UIComponent uicomp = null;
    try
    {
      // Get main descriptive flex settings.
      pstmt = conn.prepareStatement(DFF_PROPERTIES_QUERY);
      // The short name is bound as given; the query upper-cases both sides of the comparison.
      pstmt.setString(1, appShortName);
      pstmt.setString(2, flexField);
      rset = pstmt.executeQuery();

       Section sectionMainSettings =
        new Section(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_MAIN_SETTINGS_HEADING"));

      // No matching flexfield ends the report early. The returned Section holds only the
      // main-settings section with an error message and action, and none of the later queries run.
      if (rset.next() == false)
      {
        mes = new Message(context, 
                          HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_INV_FLEXFIELD",
                                                                 new String[] {flexField, appShortName}),
                                                                 "error");
        mes.setAction(HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_INV_FLEXFIELD_ACTION"));

        // Add message.
        sectionMainSettings.addMessage(mes);
        sec.addSection(sectionMainSettings);
        return sec;
      }

      // The id read here, not the short name, keys every later query, including those in the three
      // private helpers. Only the first matching row is read.
      applicationId = rset.getInt(1);

      // Sixteen label/value rows for the FormView. The display order differs from the select
      // order: column 16, the context value set name, is row 10, ahead of columns 12 to 15, and
      // column 17 comes last.
      String[][] dffPropValues = new String[16][2];

      dffPropValues[0] = new String[]{"Application Name",  rset.getString(2) + " (ID = " +
                                         applicationId + ")"};

      dffPropValues[1] = new  String[]{"Flexfield name", rset.getString(3)};
      dffPropValues[2] = new  String[]{"Title", rset.getString(4)};
      dffPropValues[3] = new  String[]{"Description", rset.getString(5)};
      dffPropValues[4] = new  String[]{"Application table name", rset.getString(6)};
      dffPropValues[5] = new  String[]{"Context column name", rset.getString(7)};
      dffPropValues[6] = new  String[]{"Context prompt", rset.getString(8)};
      dffPropValues[7] = new  String[]{"Protected flag", rset.getString(9)};
      dffPropValues[8] = new  String[]{"Freeze flex definition flag", rset.getString(10)};
      dffPropValues[9] = new  String[]{"Concatenated Segment Delim.", rset.getString(11)};

      dffPropValues[10] = new  String[]{"Context value set name", rset.getString(16)};
      dffPropValues[11] = new  String[]{"Context default value", rset.getString(12)};
      dffPropValues[12] = new  String[]{"Default context field name", rset.getString(13)};
      dffPropValues[13] = new  String[]{"Context required flag", rset.getString(14)};
      dffPropValues[14] = new  String[]{"Context user override flag", rset.getString(15)};
      dffPropValues[15] = new  String[]{"Context synchronization flag", rset.getString(17)};

      sectionMainSettings.addFormView(new FormView(context,
                                                       HelperUtils.getValueFromResourceBundle(context,
                                                                                              "FNDUTIL_MAIN_SETTINGS_SUB_HEADING"),
                                                       dffPropValues));

      // Add section.
      sec.addSection(sectionMainSettings);

      // Get segments information.
      pstmt2 = conn.prepareStatement(DFF_SEGMENTS_QUERY);
      pstmt2.setInt(1, applicationId);
      pstmt2.setString(2, flexField);
      rs2 = pstmt2.executeQuery();

      Section secSegments =
        new Section(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_SEG_CTXT_HEADING"));

      // With no contexts, the value-set and default-value sections are skipped, but the
      // table-validated section below is still added.
      if (rs2.isBeforeFirst() == false)
      {
        mes = new Message(context,
                          HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_SEGMENT_NOT_FOUND",
                                                                 new String[] {flexField}), "info");

        // Add message.
        secSegments.addMessage(mes);
        sec.addSection(secSegments);

      }
      else
      {
        // Add Segments Information under new section.
        tbl = new Table(context, rs2);
        secSegments.addComponent(tbl);
        sec.addSection(secSegments);

        // Get segment value sets information.
        uicomp = getDFFSegmentValueSets(context, applicationId, flexField);
        // Each helper prepares and closes its own statement on the same connection and returns a
        // complete Section, added here as a component. rs2 stays open until the finally block.
        sec.addComponent(uicomp);

        // Get segment default values information.
        uicomp = getDFFSegmentDefaultValues(context, applicationId, flexField);
        sec.addComponent(uicomp);
      }

      // Get table validated values information.
      uicomp = getTableValidatedValueSets(context, applicationId, flexField);
      // Runs whether or not segments were found. The sections end up in this order: main settings,
      // segments, value sets, default values, table-validated values.
      sec.addComponent(uicomp);
    }
    finally
    {
      // The statements are closed in the order they were opened. After the early return, rs2 and
      // pstmt2 are still null, and the null checks skip them.
      try
      {
        if (rset != null)
        {
          rset.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (rs2 != null)
        {
          rs2.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt2 != null)
        {
          pstmt2.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return sec;
  }

  private static UIComponent getDFFSegmentValueSets(ReportContext context, int applicationId, String flexField)
    throws SQLException, ReportException, ReportUtilException
  {
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    Connection conn = ConnectionFactory.getConnection();
    Table tbl = null;
    Message mes = null;

    // The headed Section is created before the query, so both outcomes return the same Section
    // object.
    Section section =
      new Section(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_SEG_VALUE_SETS_HEADING"));

    try
    {
      // Get segment value sets information.
      pstmt = conn.prepareStatement(DFF_SEGMENTS_VALUE_SET_QUERY);
      pstmt.setInt(1, applicationId);
      pstmt.setString(2, flexField);
      rset = pstmt.executeQuery();

      // No rows produces a warning with a corrective action, whereas the default-values helper
      // reports its empty case at info level.
      if (rset.isBeforeFirst() == false)
      {
        mes = new Message(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_SEG_VALUE_SETS_NOT_FOUND",
                                                           new String[] {flexField}), "warning");
        mes.setAction(HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_SEG_VALUE_SETS_NOT_FOUND_ACTION"));

        // Add message.
        section.addMessage(mes);
      }
      else
      {
        // Add Table.
        tbl = new Table(context, rset);
        section.addTable(tbl);
      }
    }
    finally
    {
      try
      {
        if (rset != null)
        {
          rset.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return section;
  }

  private static UIComponent getDFFSegmentDefaultValues(ReportContext context, int applicationId, String flexField)
    throws SQLException, ReportException, ReportUtilException
  {
    PreparedStatement pstmt2 = null;
    ResultSet rs2 = null;
    Connection conn = ConnectionFactory.getConnection();
    Message mes = null;
    Table tbl = null;
    Section section =
      new Section(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_DEF_SEG_VALUE_HEADING"));

    try
    {
      pstmt2 = conn.prepareStatement(DFF_SEGMENTS_DEFAULT_VAL_QUERY);
      pstmt2.setInt(1, applicationId);
      pstmt2.setString(2, flexField);
      rs2 = pstmt2.executeQuery();

      // An empty result is reported at info level with no action. This happens whenever no segment
      // has a default type with a FLEX_DEFAULT_TYPE lookup.
      if (rs2.isBeforeFirst() == false)
      {
        mes =
            new Message(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_NO_DEF_SEG_VALUE"),
                        "info");

        section.addMessage(mes);
      }
      else
      {
        tbl = new Table(context, rs2);
        section.addTable(tbl);
      }
    }
    finally
    {
      try
      {
        if (rs2 != null)
        {
          rs2.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt2 != null)
        {
          pstmt2.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }

    return section;
  }

  private static UIComponent getTableValidatedValueSets(ReportContext context, int applicationId, String flexField)
    throws SQLException, ReportException, ReportUtilException
  {
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    Connection conn = ConnectionFactory.getConnection();
    Message mes = null;
    Section section =
      new Section(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_TAB_VALID_VALUE_HEADING"));

    try
    {
      pstmt = conn.prepareStatement(DFF_TABLE_VALIDATED_VAL_QUERY);
      pstmt.setInt(1, applicationId);
      pstmt.setString(2, flexField);
      rset = pstmt.executeQuery();

      // next() moves to the first row, so only that row's value set is shown, even when the
      // flexfield uses several table-validated value sets.
      if (rset.next() == false)
      {
        mes =
            new Message(context, HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_NO_TAB_VALID_VALUESETS",
                                                     new String[] {flexField}), "info");
        // Add message.
        section.addMessage(mes);
      }
      else
      {
        // Thirteen label/value pairs: the caller's flexfield name first, then columns 1 to 12 in
        // select order.
        String[][] tableValidatedValues = new String[13][2];

        tableValidatedValues[0] = new String[] {"Flexfield name", flexField};
        tableValidatedValues[1] = new String[] {"Value Set Name", rset.getString(1)};
        tableValidatedValues[2] = new String[] {"Application Table Name", rset.getString(2)};
        tableValidatedValues[3] = new String[] {"Value Column Name", rset.getString(3)};
        tableValidatedValues[4] = new String[] {"Value Column Type", rset.getString(4)};
        tableValidatedValues[5] = new String[] {"Value Column Size", rset.getString(5)};
        tableValidatedValues[6] = new String[] {"Meaning Column Name", rset.getString(6)};
        tableValidatedValues[7] = new String[] {"Meaning Column Type", rset.getString(7)};
        tableValidatedValues[8] = new String[] {"Meaning Column Size", rset.getString(8)};
        tableValidatedValues[9] = new String[] {"ID Column Name", rset.getString(9)};
        tableValidatedValues[10] = new String[] {"ID Column Type", rset.getString(10)};
        tableValidatedValues[11] = new String[] {"ID Column Size", rset.getString(11)};
        tableValidatedValues[12] = new String[] {"Additional Where Clause", rset.getString(12)};

        section.addFormView(new FormView(context,
                                        HelperUtils.getValueFromResourceBundle(context, "FNDUTIL_TAB_VALID_VALUE_SUB_HEADING"),
                                        tableValidatedValues));
      }
    }
    finally
    {

      try
      {
        if (rset != null)
        {
          rset.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }

      try
      {
        if (pstmt != null)
        {
          pstmt.close();
        }
      }
      catch (Exception ignore)
      {
        Logger.println(ignore.getMessage(), 3);
      }
    }
    return section;
  }
} // End of class def.
