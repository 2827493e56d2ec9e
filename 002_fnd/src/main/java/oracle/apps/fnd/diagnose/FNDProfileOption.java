/*
 * Searches profile options by display name or by value and reports the matches in four tables:
 * site, application, responsibility and user level. runSupportTest reads and echoes the inputs,
 * then validates them in a fixed order and stops at the first failure. The language code is
 * checked against the languages table by checkLanguageCode. It then calls displayProfileOptions
 * once per level, passing that level's SQL and headers. The guestValue field carries state between
 * those calls: it names the result column holding the internal profile name, which
 * checkPasswordString tests against a fixed list so that values of listed options are masked or
 * their rows dropped.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.base.DiagBase;
import oracle.apps.jtf.regress.qatool.fnd.FNDUtility;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;

/**
 *	This Class Implements the Profile Options Search Test
 *  <br>
 */
public class FNDProfileOption extends DiagBase {

    /**
     * RCS Id field
     */
    public static final String RCS_ID = "$Header: FNDProfileOption.java 120.0 2007/07/13 21:46:43 devuser noship $";
    /**
     * Input key for the search pattern, used both when registering the input and when reading it
     * back from the report context.
     */
    private static final String PROFILE_SEARCH_VALUE = "Profile Search Value";
    /**
     * Internal profile names whose values are treated as passwords. checkPasswordString matches
     * against them exactly and case-sensitively, and displayProfileOptions uses the entry at index
     * 2 for partial masking.
     */
    private static final String[] NONPASS1 =
        { "FPT_SCRIPTING_PASSWORD", "HR_KPI_RIA_PASSWORD", "GUEST_USER_PWD", "IEM_UTF_ADMIN_PASS",
          "IES_SCRIPTING_AGENTPWD", "AMF_DEFAULT_EMAIL_PASSWD", "ASG_CONS_PASSWD",
          "BSC_WALLET_PASSWORD", "CCT_BASIC_TELEPHONY_ACD_PWD", "HZ_DNB_PWD", "HZ_WEBPROXY_PWD",
          "IBY_WALLET_PASSWD", "IEM_UTF_ADMIN_PASS", "IRC_PROXY_AUTHORIZATION_PASSWORD",
          "QP_JPE_HTTPS_WALLET_PASSWORD" };
    /**
     * Passed both to setValidApplications and to FNDUtility.displayProductStatus, so both work
     * from the same application list.
     */
    private static final int[] PRODUCTS = { 0, 1 };
    /**
     * Binds :1 to the language code (the session language when it is null), :2 to the search
     * option and :3 to the pattern. The decode picks the uppercased display name when :2 is 1 and
     * the uppercased value when :2 is 2, and LIKE compares it with the uppercased pattern. Column
     * 3 is the internal profile name and column 2 its value, which matches guestValue 3.
     */
    private static final String SITE_PROFILE_OPTIONS_SQL =
        "select       t.user_profile_option_name" + "     ,profile_option_value"
        + "     ,o.profile_option_name"
        + "     ,t.description"
        + "     ,to_char(o.last_update_date,'DD-MON-RR HH24:MI:SS') last_update_date"
        + "     ,to_char(o.start_date_active,'DD-MON-RR') start_date_active"
        + "     ,to_char(o.end_date_active,'DD-MON-RR') end_date_active "
        +

        "from fnd_profile_options o, " + "fnd_profile_option_values v, "
        + "     fnd_profile_options_tl t " +

        "where o.profile_option_id = v.profile_option_id(+) "
        + "     and o.application_id = v.application_id(+) "
        + "     and start_date_active <= SYSDATE "
        + "     and nvl(end_date_active,SYSDATE) >= SYSDATE "
        + "     and o.profile_option_name = t.profile_option_name "
        + "     and level_id (+)=10001 "
        + "     and t.language = NVL(UPPER(:1),userenv('LANG')) "
        + "     and decode(:2, "
        + "     1, upper(t.user_profile_option_name), "
        + "     2, upper(profile_option_value)) " + "     like upper(:3) "
        + "order by t.user_profile_option_name ";

    /**
     * Same binds and decode as the site query, filtered on level_id 10002 and joined to
     * application names in the same language. The application name is added as the first column,
     * so the internal name moves to column 4 and the value to column 3.
     */
    private static final String APPLICATION_PROFILE_OPTIONS_SQL =
        "select      " + "application_name " + "     ,t.user_profile_option_name "
        + "     ,profile_option_value "
        + "     ,o.profile_option_name "
        + "     ,t.description "
        + "     ,to_char(o.last_update_date,'DD-MON-RR HH24:MI:SS') last_update_date "
        + "     ,to_char(o.start_date_active,'DD-MON-RR') start_date_active "
        + "     ,to_char(o.end_date_active,'DD-MON-RR') end_date_active "
        +

        "from fnd_profile_options o, "
        + "fnd_profile_option_values v, "
        + "     fnd_profile_options_tl t, " + "fnd_application_tl a " +

        "where o.profile_option_id = v.profile_option_id(+) "
        + "     and o.application_id = v.application_id(+) "
        + "     and start_date_active <= SYSDATE "
        + "     and nvl(end_date_active,SYSDATE) >= SYSDATE "
        + "     and o.profile_option_name = t.profile_option_name "
        + "     and a.application_id = level_value " + "     and level_id (+)=10002 "
        + "     and t.language = a.language "
        + "     and t.language = NVL(UPPER(:1),userenv('LANG')) "
        + "     and decode(:2, "
        + "     1, upper(t.user_profile_option_name), "
        + "     2, upper(profile_option_value)) " + "     like upper(:3) "
        + "order by application_name, t.user_profile_option_name";

    /**
     * Same binds and column layout as the application query, filtered on level_id 10003, joined to
     * responsibility names and sorted by responsibility name, then display name.
     */
    private static final String RESPONSIBILITY_PROFILE_OPTIONS_SQL =
        "select      " + "responsibility_name " + "     ,t.user_profile_option_name "
        + "     ,profile_option_value "
        + "     ,o.profile_option_name "
        + "     ,t.description "
        + "     ,to_char(o.last_update_date,'DD-MON-RR HH24:MI:SS') last_update_date "
        + "     ,to_char(o.start_date_active,'DD-MON-RR') start_date_active "
        + "     ,to_char(o.end_date_active,'DD-MON-RR') end_date_active "
        +

        "from fnd_profile_options o, "
        + "fnd_profile_option_values v, "
        + "     fnd_profile_options_tl t, " + "fnd_responsibility_tl r " +

        "where o.profile_option_id = v.profile_option_id(+) "
        + "     and o.application_id = v.application_id(+) "
        + "     and start_date_active <= SYSDATE "
        + "     and nvl(end_date_active,SYSDATE) >= SYSDATE "
        + "     and o.profile_option_name = t.profile_option_name "
        + "     and responsibility_id = level_value " + "     and level_id (+)=10003 "
        + "     and t.language = r.language "
        + "     and t.language = NVL(UPPER(:1),userenv('LANG')) "
        + "     and decode(:2, " + "     1, upper(t.user_profile_option_name), "
        + "     2, upper(profile_option_value)) "
        + "     like upper(:3) " + "order by  responsibility_name, t.user_profile_option_name ";

    /**
     * Same binds and column layout as the application query, filtered on level_id 10004 and joined
     * to user names.
     */
    private static final String USER_PROFILE_OPTIONS_SQL =
        "select      " + "user_name " + "     ,t.user_profile_option_name "
        + "     ,profile_option_value "
        + "     ,o.profile_option_name "
        + "     ,t.description "
        + "     ,to_char(o.last_update_date,'DD-MON-RR HH24:MI:SS') last_update_date "
        + "     ,to_char(o.start_date_active,'DD-MON-RR') start_date_active "
        + "     ,to_char(o.end_date_active,'DD-MON-RR') end_date_active " +

        "     from fnd_profile_options o, "
        + "fnd_profile_option_values v, " + "     fnd_profile_options_tl t, "
        + "fnd_user " +

        "where o.profile_option_id = v.profile_option_id(+) "
        + "     and o.application_id = v.application_id(+) "
        + "     and start_date_active <= SYSDATE "
        + "     and nvl(end_date_active,SYSDATE) >= SYSDATE "
        + "     and o.profile_option_name = t.profile_option_name " + "     and user_id = level_value "
        + "     and level_id (+)=10004 "
        + "     and t.language = NVL(UPPER(:1),userenv('LANG')) " + "     and decode(:2, "
        + "     1, upper(t.user_profile_option_name), "
        + "     2, upper(profile_option_value)) " + "     like upper(:3) "
        + "     order by user_name, t.user_profile_option_name";

    private static final String INSTALLED_LANGUAGES_SQL =
        "select       language_code " + "     ,decode(installed_flag,'I','Installed', "
        + "'B','Base', 'Unknown') installed_flag " + "     ,nls_language "
        + "from  fnd_languages " + "where installed_flag in ('I','B') "
        + "and language_code in (:1) " + "order by installed_flag ";
    /**
     * One-based result column holding the internal profile name: 3 for the site layout and 4 for
     * the three layouts that add a leading name column. guestValue - 1 is then always the value
     * column. runSupportTest sets it to 4 after the site section, so the site section has to run
     * first.
     */
    private int guestValue = 3;


    /**
     * Sets the name and description shown by the framework, registers the helper classes with the
     * inherited version record and limits the test to PRODUCTS.
     */
    public FNDProfileOption() {
        super();

        // name of the test
        super.setTestName("Profile Options ");

        // description of the test
        super.setTestDesc("Collects information about profile options defined at Site, "
                          + "Application,  Responsibility or User levels. "
                          + "Password related profile values are not displayed when "
                          + "search is based on profile values");
        version.addClassName("oracle.apps.jtf.regress.qatool.base.DiagBase");
        version.addClassName("oracle.apps.jtf.regress.qatool.fnd.FNDUtility");
        version.addClassName("oracle.apps.fnd.diagnose.FNDLangLov");
        version.addClassName("oracle.apps.fnd.diagnose.FNDProfileSearchOptionLov");
        super.setValidApplications(PRODUCTS);
    }

    /**
     * Adds the language code, search option and profile search value inputs
     * to the standard inputs.
     */
    @Override
    protected void setupInputs() {
        // Base inputs are added first, so the three test-specific inputs follow them.
        super.setupInputs();
        addInput(new QATestInput("Language Code", new FNDLangLov()));
        addInput(new QATestInput("Search Option", new FNDProfileSearchOptionLov()));
        // The default "%" is refused by runSupportTest, so the user has to narrow it before the
        // test will search.
        addInput(new QATestInput(PROFILE_SEARCH_VALUE, "%", false));
    }

    /**
     * Searches the profile options at site, application, responsibility and
     * user level and reports the matches.
     *
     * @param report a Report object
     */
    protected void runSupportTest(Report report) {
        final String secname = "Site Level Profile Options";
        final String secname2 = "Application Level Profile Options";
        final String secname3 = "Responsibility Level Profile Options";
        final String secname4 = "User Level Profile Options";
        // Each header array has one entry per selected column of its query: seven for site and
        // eight for the other levels.
        String[] siteheaders =
        { "User Profile Name", "Profile Value", "Profile Name", "Description", "Last Update Date",
          "Start Date Active", "End Date Active" };
        String[] appheaders =
        { "Application Name", "User Profile Name", "Profile  Value", "Profile Name", "Description",
          "Last Update Date", "Start Date Active", "End Date Active" };
        String[] respheaders =
        { "Responsibility Name", "User Profile Name", "Profile  Value", "Profile Name",
          "Description", "Last Update Date", "Start Date Active", "End Date Active" };
        String[] userheaders =
        { "Username", "User Profile Name", "Profile  Value", "Profile Name", "Description",
          "Last Update Date", "Start Date Active", "End Date Active" };
        String respId = "";
        int searchOption = -1;
        String langCode = "";
        int keyCounter = 0;

        try {
            ReportContext context = report.getReportContext();

            // Product status is printed first, ahead of the parameters and of any validation.
            FNDUtility.displayProductStatus(report, PRODUCTS);

            // This section displays the current values of the test's
            // input parameters
            report.beginSection("Parameters");

            report.println("Username = " + context.getUsername().toUpperCase());
            report.print("Responsibility = ");
            report.print(FNDUtility.getResponsibilityName(report,
                                                          report.getReportContext()
                                                          .getResponsibilityId()));
            report.print(" (");
            report.print(report.getReportContext().getResponsibilityId());
            report.println(")");
            // A missing input stays null and is echoed as Not Defined. The language code is
            // trimmed and uppercased before it is checked and bound, so "us " becomes "US".
            langCode = context.get("Language Code") == null ? null : context.get("Language Code").trim().toUpperCase();
            report.println("Language Code = " + (langCode == null || langCode.equals("") ? "Not Defined" : langCode));

            // The search option is trimmed but not uppercased, and must afterwards equal "1" or
            // "2" exactly.
            final String searchOptionInput = context.get("Search Option")==null?null:context.get("Search Option").trim();
            report.println("Search Option = " + (searchOptionInput == null || searchOptionInput.equals("") ? "Not Defined" :
                                                 searchOptionInput) + "");

            // The pattern is uppercased here and again inside the SQL, so matching ignores case:
            // "%printer%" becomes "%PRINTER%".
            final String userProfileInput = context.get(PROFILE_SEARCH_VALUE) == null?null:context.get(PROFILE_SEARCH_VALUE).trim().toUpperCase();
            report.println("Profile Search Value = " + (userProfileInput == null || userProfileInput.equals("") ?
                                                        "Not Defined" : userProfileInput));
            // The Parameters section is closed before validation, so the echoed inputs appear even
            // when a check below fails and returns early.
            report.endSection();

            // parameter validation
            if (langCode == null || langCode.equals("")) {
                // From here on, each failing check prints an error and returns before any result
                // section is opened, so no table is printed for bad input.
                report.printError("No value entered for language code parameter",
                                  "Please enter a valid language code or choose a value from the list of values and then rerun the test");
                return;
            }
            // A database error inside checkLanguageCode also lands here, since that method prints
            // the exception and returns false.
            if (!checkLanguageCode(report, langCode)) {
                report.printError("The language code is invalid ",
                                  "Please rerun the test using a valid language code");
                return;
            }

            if (searchOptionInput == null || searchOptionInput.equals("")) {
                report.printError("No value entered for search option parameter",
                                  "Please enter a valid search option or choose a value from " +
                                  "the list of values and rerun the test");
                return;
            }
            // Only "1" and "2" pass, matching the options of FNDProfileSearchOptionLov, so the
            // parseInt below cannot throw.
            if(!searchOptionInput.equals("1") && !searchOptionInput.equals("2")){
                report.printError("The search option code is invalid",
                                  "Please enter a valid search option and rerun the test");
                return;
            }
            searchOption = Integer.parseInt(searchOptionInput);

            if (userProfileInput == null || userProfileInput.equals("")) {
                report.printError("No value entered for profile search value parameter",
                                  "Please enter a valid profile search value and rerun the test");
                return;
            }
           // Only the bare "%" is refused. Any other pattern, such as "%PRINTER%", goes on to the
           // four searches.
           if(userProfileInput.equals("%")){
              report.printError("% is not allowed for search value parameter (performance restriction)",
                                  "Please refine the search criteria (eg.: %printer%)");
                return;
            }
            report.beginSection(secname);
            // displays the site level profile
            // options that meet the criteria.
            displayProfileOptions(report, langCode, searchOption, userProfileInput, siteheaders,
                                  secname, SITE_PROFILE_OPTIONS_SQL);
            report.endSection();

            // the remaining levels have an extra leading column
            guestValue = 4;

            // From here on guestValue is 4, so displayProfileOptions reads the internal name from
            // column 4 and the value from column 3 for the three remaining layouts.
            report.beginSection(secname2);
            // displays the application level profile
            // options that meet the criteria.
            displayProfileOptions(report, langCode, searchOption, userProfileInput, appheaders,
                                  secname2, APPLICATION_PROFILE_OPTIONS_SQL);
            report.endSection();

            report.beginSection(secname3);
            // displays the responsibility level profile
            // options that meet the criteria.
            displayProfileOptions(report, langCode, searchOption, userProfileInput, respheaders,
                                  secname3, RESPONSIBILITY_PROFILE_OPTIONS_SQL);
            report.endSection();

            report.beginSection(secname4);
            // displays the user level profile
            // options that meet the criteria.
            displayProfileOptions(report, langCode, searchOption, userProfileInput, userheaders,
                                  secname4, USER_PROFILE_OPTIONS_SQL);
            report.endSection();

            // References are printed last, and only after all four searches finish without an
            // exception reaching the outer catch.
            report.beginSection("References");
            displayReferences(report);
            report.endSection();

        } catch (Exception e) {
            // Any exception not handled further down ends the whole run here and is printed into
            // the report instead of propagating.
            report.printException(e, " Caught in FNDProfileOption.runSupportTest");
        }
    }

    /**
     * Verify the language code
     *
     * @param report a Report object
     * @param languageCode the language code that is to be verified
     *
     * @return true if the language code exist, false otherwise
     */
    private boolean checkLanguageCode(Report report, String languageCode) {
        PreparedStatement pStmt = null;
        ResultSet rSet = null;
        boolean validated = false;

        try {
            // A scroll-insensitive result set is requested because isBeforeFirst, used below as a
            // has-rows test, is optional in JDBC for forward-only result sets.
            pStmt =
                    report.getConnection().prepareStatement(INSTALLED_LANGUAGES_SQL, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                            ResultSet.CONCUR_UPDATABLE);

            // The code is bound as the single value of the IN list, so one language is checked per
            // call.
            pStmt.setString(1, languageCode);
            rSet = pStmt.executeQuery();

            // isBeforeFirst is true only when the result has at least one row, so an unknown or
            // not-installed code leaves validated false.
            if (rSet.isBeforeFirst())
                validated = true;

        } catch (SQLException e) {
            // On a database error the exception is printed and false is returned, so the caller
            // also reports the code as invalid.
            report.printException(e, " caught in FNDProfileOption.checkLanguageCode");
        } finally {
            // Close errors are ignored so they cannot replace the result. The result set is closed
            // before its statement.
            if (rSet != null)
                try {
                    rSet.close();
                } catch (SQLException e) {
                }
            if (pStmt != null)
                try {
                    pStmt.close();
                } catch (SQLException e) {
                }
        }
        return validated;
    }

    /*
     * Check whether the data entered meet the password filter
     *
     * @param s - the data to be checked
     * @return true when there is a match, false otherwise
     */
    private boolean checkPasswordString(String s) {
        // Scans NONPASS1 from index 0, using length as a countdown, and stops at the first exact
        // match. s must be non-null because equals is called on it. For example, "HZ_DNB_PWD"
        // returns true while "hz_dnb_pwd" returns false.
        boolean foundPasswordString = false;
        final boolean myArrayString = true;
        int index = 0;
        int length = NONPASS1.length;

        while (length > 0) {
            if (s.equals(NONPASS1[index])) {
                foundPasswordString = myArrayString;
                break;
            }
            index = index + 1;
            length = length - 1;

        }
        return foundPasswordString;
    }


    /**
     * Gets the information on the profiles that match the search criteria (search option +
     * profile search value) and displays them.
     *
     * @param report a Report object
     * @param languageCode the language code (e.g. US)
     * @param searchOption (1 = search by profile name, 2 = search by profile value)
     * @param userProfileInput (this is either the user profile name or the profile value,
     *                         depending on searchOption's value)
     * @param headers correct headers to display depending on the level of the profiles
     * @param secname section name
     * @param sql passed accordingly to the level of profiles to be displayed
     */

    private void displayProfileOptions(Report report, String languageCode, int searchOption,
                                       String userProfileInput, String headers[], String secname,
                                       String sql) {

        PreparedStatement pStmt = null;
        ResultSet rSet = null;
        Object rowData[] = null;
        // Mask printed in place of a password value. It is restored after each masked row because
        // the partial mask below prefixes it and the empty-value case clears it.
        String displayValue = "*****";
        // Visible prefix built for the partial mask, one character at a time.
        String un = "";
        Object key[] = null;
        String keyId = "";
        // Character code of '/', compared with each character of the value.
        final int fslash = 47;
        int position = 0;
        boolean isSlashExist = false;
        // Counts only the rows actually printed, which feeds the footer.
        int counter = 0;

        try {
            // Scroll-insensitive for the same reason as in checkLanguageCode: isBeforeFirst is
            // used below to skip the loop on an empty result.
            pStmt =
                    report.getConnection().prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                            ResultSet.CONCUR_UPDATABLE);

            // Bind order follows the :1, :2, :3 placeholders shared by all four level queries.
            pStmt.setString(1, languageCode);
            pStmt.setInt(2, searchOption);
            pStmt.setString(3, userProfileInput);
            rSet = pStmt.executeQuery();

            // The header is printed even when nothing matches, so an empty level still shows a
            // table with a "0 Rows Selected" footer.
            report.printTableHeader(secname, headers);
            if (rSet.isBeforeFirst()) {
                while (rSet.next()) {
                    // Reads the internal profile name from the layout-dependent column. A null
                    // here would make checkPasswordString throw, and that exception is not caught
                    // by the SQLException handler.
                    final String pName = rSet.getString(guestValue);
                    // Rows for listed password options are printed only when searching by name
                    // (option 1). When searching by value (option 2) they are neither printed nor
                    // counted.
                    if (checkPasswordString(pName)) {

                        if (searchOption == 1) {
                            if (rSet.getString(guestValue).equals(NONPASS1[2])) {
                                // keep the part up to and including the first '/' and mask the rest
                                int len = rSet.getString(guestValue - 1) == null ? 0
                                          : rSet.getString(guestValue - 1).length();
                                // Tracing "ABC/XYZ": len starts at 7, positions 0 to 3 append 'A',
                                // 'B', 'C' and '/', and the slash breaks the loop. At most length
                                // minus one characters are examined.
                                while (len > 1) {
                                    len = len - 1;

                                    final char keyVal =
                                        rSet.getString(guestValue - 1).charAt(position);
                                    if (!isSlashExist)
                                        un += keyVal;

                                    if (keyVal == fslash) {
                                        isSlashExist = true;
                                        break;
                                    }
                                    position = position + 1;
                                }
                                displayValue = un + displayValue;
                            } else {
                                // Other listed options show the plain mask, or an empty cell when
                                // no value is stored, so a blank value is not shown as if one were
                                // set.
                                if (rSet.getString(guestValue - 1) == null ||
                                    rSet.getString(guestValue - 1).equals(""))
                                    displayValue = "";
                            }
                            // The site layout puts the value in column 2 and the other layouts put
                            // it in column 3 after their leading name column, so displayValue
                            // replaces a different cell in each branch.
                            if (guestValue == 3)
                                report.printTableRow(new String[] { rSet.getString(1),
                                                                    displayValue, rSet.getString(3),
                                                                    rSet.getString(4),
                                                                    rSet.getString(5),
                                                                    rSet.getString(6),
                                                                    rSet.getString(7) });
                            else
                                report.printTableRow(new String[] { rSet.getString(1),
                                                                    rSet.getString(2), displayValue,
                                                                    rSet.getString(4),
                                                                    rSet.getString(5),
                                                                    rSet.getString(6),
                                                                    rSet.getString(7),
                                                                    rSet.getString(8) });

                            // Restored so the next masked row does not start from this row's
                            // prefixed or emptied value.
                            displayValue = "*****";
                            counter = counter + 1;
                        }
                    } else {
                        // Rows for options outside the list are printed unchanged, with seven
                        // cells for the site layout and eight otherwise, matching the headers
                        // passed in.
                        if (guestValue == 3)
                            report.printTableRow(new String[] { rSet.getString(1),
                                                                rSet.getString(2), rSet.getString(3),
                                                                rSet.getString(4), rSet.getString(5),
                                                                rSet.getString(6),
                                                                rSet.getString(7) });
                        else
                            report.printTableRow(new String[] { rSet.getString(1),
                                                                rSet.getString(2), rSet.getString(3),
                                                                rSet.getString(4), rSet.getString(5),
                                                                rSet.getString(6),
                                                                rSet.getString(7),
                                                                rSet.getString(8) });
                        counter = counter + 1;
                    }
                }
            }
            // The footer reads "1 Row Selected" for exactly one row and "n Rows Selected"
            // otherwise, including 0.
            report.printTableClose(counter + "" + (counter == 1 ? " Row " : " Rows ") +
                                   "Selected");
        } catch (SQLException e) {
            // A database error ends this level only. The finally block closes the resources and
            // runSupportTest goes on to the next section.
            report.printException(e, "caught in FNDProfileOption.displayProfileOptions");
        } finally {
            if (rSet != null)
                try {
                    rSet.close();
                } catch (SQLException e) {
                }
            if (pStmt != null)
                try {
                    pStmt.close();
                } catch (SQLException e) {
                }
        }
    }

    /**
     * This method displays the reference documents for this test
     *
     * @param report a Report object
     */
    private void displayReferences(Report report) {

        try {
            // A failure while printing the link is reported in the report rather than ending the
            // test.
            report.printNoteLink("Note ", "190158.1",
                                 "How to Find Profiles with Certain Values or Names");
        } catch (Exception e) {
            report.printException(e, "caught in FNDProfileOption.displayReferences");
        }
    }

    /**
     * Runs the test from the command line. Expects username, password, responsibility id,
     * language code, search option and profile search value; with fewer than six arguments
     * the following default inputs are used: <p>
     * -userid = SYSADMIN
     * -pwd = SYSADMIN
     * -respId = 20420
     * -langCode = US
     *  searchOption = 1
     * -userProfileName = %pass%
     *
     */

    public static void main(String[] args) {
        // Keys must match the input names the framework reads back. With fewer than six arguments
        // all six inputs fall back to fixed defaults, so a partial argument list is ignored.
        Hashtable parms = new Hashtable();
        FNDProfileOption test = new FNDProfileOption();
        if (args.length >= 6) {
            parms.put("Username", args[0]);
            parms.put("Password", args[1]);
            parms.put("Responsibility ID", args[2]);
            parms.put("Language Code", args[3]);
            parms.put("Search Option", args[4]);
            parms.put("Profile Search Value", args[5]);

        } else {
            parms.put("Username", "SYSADMIN");
            parms.put("Password", "SYSADMIN");
            parms.put("Responsibility ID", "20420");
            parms.put("Language Code", "US");
            parms.put("Search Option", "1");
            parms.put(PROFILE_SEARCH_VALUE, "%pass%");
        }

        // The boolean returned by runTest is not acted on.
        if (test.runTest(parms)) {
        }
    }
}
