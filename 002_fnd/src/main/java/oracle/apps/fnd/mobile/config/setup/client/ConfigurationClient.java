/*
 * Command-line tool with two modes chosen by the first argument. One mode reads mobile application
 * definitions from database tables and writes them as an editable XML file. The other reads that
 * file back, validates each selected application's choices, and writes status and connection
 * parameter values to the database. Both modes get connections from a context built from the JDBC
 * file named by a system property; main stores it in the static ctx field, and the profile lookups
 * during configuration also read that field. In configure mode one connection with auto-commit off
 * is shared by every helper, and each application is committed on its own after its writes. Every
 * caught exception goes to a logger that prints it and ends the process with status 1, and so does
 * each failed validation.
 */
package oracle.apps.fnd.mobile.config.setup.client;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.mobile.config.setup.objects.Applications;
import oracle.apps.fnd.mobile.config.setup.objects.Applications.Application;
import oracle.apps.fnd.mobile.config.setup.objects.Applications.Application.AppInfo;
import oracle.apps.fnd.mobile.config.setup.objects.Applications.Application.AppInfo.StatusEnum;
import oracle.apps.fnd.mobile.config.setup.objects.Applications.Application.ConnectionSettings;
import oracle.apps.fnd.mobile.config.setup.objects.Applications.Application.ConnectionSettings.SubCategory;
import oracle.apps.fnd.mobile.config.setup.objects.Applications.Application.ConnectionSettings.SubCategory.Param;
import oracle.apps.fnd.mobile.config.setup.objects.Applications.Application.ConnectionSettings.SubCategory.Param.ParamDataTypeEnum;
import oracle.apps.fnd.mobile.config.setup.objects.Applications.Application.ConnectionSettings.SubCategory.Param.ParamTypeEnum;
import oracle.apps.fnd.mobile.config.setup.server.ConfigFileGenerator;
import oracle.apps.fnd.mobile.register.util.FoundationUtil;
import oracle.jbo.domain.Number;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * This is the main program to generate Applications.xml and to parse
 * this xml to configure Applications.
 */

public class ConfigurationClient {
    public static final String RCS_ID = "$Header: ConfigurationClient.java 120.0.12020000.6 2015/11/03 10:38:13 devuser noship $";
    /**
     * The static initializer passes the header string and the package name to VersionInfo once,
     * when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mobile.config.setup.client");
    
    /**
     * This is a relative name, so both modes write or read the file in the working directory the
     * JVM was started in.
     */
    private static final String APPLICATION_FILE = "Applications.xml";
    /**
     * This and CONNECTIONS_CATEGORY are always bound together to a file_name IN (x, y) pair, so
     * parameters filed under either name count as connection settings.
     */
    private static final String CONNECTIONS_FILE = "connections.xml";
    private static final String CONNECTIONS_CATEGORY = "Connection Settings";
    /**
     * These are sub-category keys. getConnectionInfo matches HTTP_BASIC ignoring case and files
     * every other sub-category under WEB_SSO.
     */
    private static final String HTTP_BASIC = "HTTP_BASIC";
    private static final String WEB_SSO = "WEB_SSO";
    
    /**
     * These are the accepted values of args[0], compared exactly and case-sensitively. Any other
     * value makes main return after only building the context.
     */
    private static final String GENERATE_APPLICATION_FILE = "generateApplicationInfo";
    private static final String CONFIGURE_APPLICATIONS = "configureApplications";
    
    /**
     * This system property names the JDBC config file that is given to the WebAppsContext
     * constructor.
     */
    private static final String JTFDBCFILE = "JTFDBCFILE";
    
    /**
     * Generate mode writes this value as the configureAll flag, as each application's configure
     * flag and as each sub-category's select attribute. A freshly generated file therefore selects
     * nothing until it is edited.
     */
    private static final String NOT_CONFIGURED = "N";
    /**
     * This is compared ignoring case with the application_type column. Only matching applications
     * get ConfigFileGenerator run after their parameters are committed.
     */
    private static final String ADF_APPLICATION_TYPE = "ADFM11";
    
    /**
     * The query has no filter, and generate mode emits one Application element per distinct bundle
     * id it returns.
     */
    private static final String getApplicationList =
        "select application_bundle_id from fnd_mbl_application";
    
    /**
     * Both getApplicationInfo overloads keep the last row read, so this expects at most one row
     * per bundle id.
     */
    private static String getAppInfo =
        "select application_name, application_short_name, status, application_type from fnd_mbl_application_vl where application_bundle_id = :1";
    
    /**
     * Column order matters: getConnectionInfo reads columns 1 to 3 (name, type, sub-category) and
     * getActualConnectionInfo reads columns 4 and 5 (data type, parameter id). :1 and :2 take the
     * two file names and :3 the bundle id.
     */
    private static final String getConnectionInfo =
        "select FndMblConfigParams.parameter_name,\n" + 
        "        FndMblConfigParams.parameter_type,\n" + 
        "        FndMblConfigParams.sub_category,\n" + 
        "FndMblConfigParams.parameter_data_type, \n" + 
        "FndMblConfigParams.parameter_id \n" + 
        "from fnd_mbl_config_params FndMblConfigParams,\n" + 
        "      fnd_mbl_config_files FndMblConfigFiles,\n" + 
        "      fnd_mbl_application FndMblApplication\n" + 
        "where FndMblConfigParams.file_id = FndMblConfigFiles.file_id\n" + 
        "      and FndMblConfigFiles.application_type = FndMblApplication.application_type\n" + 
        "      and FndMblConfigFiles.file_name in (:1,:2)\n" + 
        "      and FndMblApplication.application_bundle_id = :3";
        
    /**
     * :2 receives the client's current time and :3 the fixed literal bound in
     * updateApplicationInfo.
     */
    private static final String updateApplicationInfo =
        "UPDATE FND_MBL_APPLICATION SET STATUS=:1, last_update_date=:2, last_updated_by=:3 WHERE APPLICATION_BUNDLE_ID = :4";
    
    /**
     * Updates every stored value of the named parameter whose configuration belongs to the bundle
     * id's application. :1 to :4 are value, type, time and updater, :5 is the bundle id, :6 and :7
     * are the two file names, and :8 is the parameter name.
     */
    private static final String updateConnectionInfo =
        "update fnd_mbl_config_param_values a set a.parameter_value=:1, a.parameter_type=:2, a.last_update_date=:3, a.last_updated_by=:4\n" + 
        "where a.parameter_id in (\n" + 
        "select fnd_mbl_config_params.parameter_id from fnd_mbl_configurations, \n" + 
        "fnd_mbl_config_params, \n" + 
        "fnd_mbl_config_files,\n" + 
        "fnd_mbl_application\n" + 
        "where fnd_mbl_application.application_bundle_id=:5\n" + 
        "and fnd_mbl_application.application_type=fnd_mbl_config_files.application_type\n" + 
        "and fnd_mbl_config_files.file_id=fnd_mbl_config_params.file_id\n" + 
        "and fnd_mbl_application.application_id=fnd_mbl_configurations.application_id\n" + 
        "and fnd_mbl_configurations.file_id=fnd_mbl_config_files.file_id\n" + 
        "and fnd_mbl_config_files.file_name in (:6,:7)\n" +
        "and fnd_mbl_config_params.parameter_name = :8\n" + 
        "and fnd_mbl_configurations.configuration_id=a.configuration_id)";
        
    /**
     * A parameter of this type keeps the server's value. updateConnectionsInfo skips it entirely,
     * and createConnectionsInfo inserts the definition's default value and type instead of the
     * file's value.
     */
    private static final String DEFAULT_PARAM = "SERVER_DEFAULT";
    
    /**
     * getAppId runs this query; when no row matches it returns its -1 sentinel, which main treats
     * as an application definition missing from this instance.
     */
    private static final String getAppId =
    "select application_id from fnd_mbl_application where application_bundle_id = :1";

    /**
     * Reads the sub-category stored on the application's configuration rows; getSubcategory keeps
     * only the first row.
     */
    private static final String FETCH_SUB_CATEGORY = 
        "select sub_category \n" +
        "from fnd_mbl_configurations fmc,\n" +
        "      fnd_mbl_application fma\n" +
        "where fma.application_id = fmc.application_id\n" +
        "  and fma.application_bundle_id = :1";
        
    /**
     * Removes every stored value of both config files for the application before
     * createConnectionsInfo inserts a fresh set. :1 is the bundle id and :2 and :3 are the file
     * names.
     */
    private static final String DELETE_CONNECTION_INFO =
    "delete \n" +
    "from fnd_mbl_config_param_values a\n" +
    "where parameter_id in\n" +
    "  (select fnd_mbl_config_params.parameter_id from fnd_mbl_configurations, \n" +
    "    fnd_mbl_config_params,  fnd_mbl_config_files, fnd_mbl_application\n" +
    "    where fnd_mbl_application.application_bundle_id=:1\n" +
    "    and fnd_mbl_application.application_type=fnd_mbl_config_files.application_type\n" +
    "    and fnd_mbl_config_files.file_id=fnd_mbl_config_params.file_id\n" +
    "    and fnd_mbl_application.application_id=fnd_mbl_configurations.application_id\n" +
    "    and fnd_mbl_configurations.file_id=fnd_mbl_config_files.file_id\n" +
    "    and fnd_mbl_config_files.file_name in (:2,:3) \n" +
    "    and fnd_mbl_configurations.configuration_id=a.configuration_id)";
        
    /**
     * The ten binds follow the column order. CONFIG_PARAM_ID comes from FETCH_SEQUENCE_SQL,
     * fetched once per inserted row.
     */
    private static final String CREATE_CONN_PARAMS =
    "insert into fnd_mbl_config_param_values \n" +
    "  (CONFIG_PARAM_ID, \n" +
    "  CONFIGURATION_ID, \n" +
    "  PARAMETER_ID, \n" +
    "  PARAMETER_VALUE, \n" +
    "  PARAMETER_TYPE, \n" +
    "  LAST_UPDATE_DATE, \n" +
    "  LAST_UPDATED_BY, \n" +
    "  CREATION_DATE, \n" +
    "  CREATED_BY, \n" +
    "  LAST_UPDATE_LOGIN)\n" +
    "VALUES (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10)";
    
    /**
     * Each call takes one new key from the sequence; sys.dual supplies the single row to select it
     * from.
     */
    private static final String FETCH_SEQUENCE_SQL =
    "select FND_MBL_CONFIG_PARAM_VALUES_S.nextval from sys.dual";
    
    /**
     * Rewrites sub_category on every configuration row of the bundle id's application, so the
     * stored value follows the newly selected authentication type.
     */
    private static final String UPDATE_CONF_SUB_CATEGORY =
    "update fnd_mbl_configurations set sub_category = :1 \n" +
    "where configuration_id in (\n" +
    "  select configuration_id \n" +
    "  from fnd_mbl_configurations fmc,\n" +
    "    fnd_mbl_application fma\n" +
    "  where fma.application_bundle_id = :2\n" +
    "  and fmc.application_id = fma.application_id)";
    
    /**
     * Looks up one parameter of the given sub-category by name. :1 is the bundle id, :2 and :3 are
     * the file names, :4 is the sub-category and :5 is the parameter name. getActualParamInfo
     * reads the five columns by position.
     */
    private static final String FETCH_ACTUAL_PARAMS_INFO =
    "select FndMblConfigParams.parameter_id,\n" +
    "  FndMblConfigParams.parameter_name,\n" +
    "  FndMblConfigurations.configuration_id,\n" +
    "  FndMblConfigParams.default_value,\n" +
    "  FndMblConfigParams.parameter_type\n" +
    "from fnd_mbl_config_params FndMblConfigParams,\n" +
    "  fnd_mbl_configurations FndMblConfigurations,\n" +
    "  fnd_mbl_application FndMblApplication,\n" +
    "  fnd_mbl_config_files FndMblConfigFiles\n" +
    "where FndMblApplication.application_bundle_id=:1\n" +
    "and FndMblConfigFiles.application_type = FndMblApplication.application_type\n" +
    "and FndMblConfigFiles.file_id = FndMblConfigParams.file_id\n" +
    "and FndMblApplication.application_id = FndMblConfigurations.application_id\n" +
    "and FndMblConfigFiles.file_name in (:2,:3)\n" +
    "and FndMblConfigParams.sub_category = :4\n" +
    "and FndMblConfigParams.parameter_name = :5";
    
    /**
     * main assigns this before either mode runs. The parameter helpers pass it to
     * FoundationUtil.getProfileValue, so they see whatever context main built.
     */
    public static WebAppsContext ctx = null;
    
    /**
     * For the mode operation "generateApplicationInfo" it expects a JDBC config file as system argument
     * and writes Applications.xml to the current directory.
     * For the mode operation "configureApplications" it expects a JDBC config file as system argument
     * and reads Applications.xml from the current directory.
     * 
     * Usage:
     * For generating application Info:
     * java -DJTFDBCFILE=<your JDBC property file> oracle.apps.fnd.mobile.config.setup.client.ConfigurationClient generateApplicationInfo
     * 
     * For configuring Applications:
     * java -DJTFDBCFILE=<your JDBC property file> oracle.apps.fnd.mobile.config.setup.client.ConfigurationClient configureApplications
     * */
    public static void main(String[] args) {
        // This is read before branching so both modes share one context. A missing property makes
        // this null, and that null is what the constructor receives.
        String jdbcFile = System.getProperty(JTFDBCFILE);
        ctx = new WebAppsContext(jdbcFile);
        // At least one argument is required; an empty args array throws here before either mode
        // runs.
        String operation = args[0];
        if (CONFIGURE_APPLICATIONS.equals(operation)) {
            Applications applications = null;
            Connection conn = null;
            try {
                Unmarshaller unmarshaller = null;
                // Any unmarshal failure goes through log with an exception, which exits, so the
                // code after this block runs only with a parsed tree.
                try {
                    File file = new File(APPLICATION_FILE);
                    JAXBContext jaxbContext = JAXBContext.newInstance(Applications.class);
                    unmarshaller = jaxbContext.createUnmarshaller();
                    // The JAXB context is built for Applications alone, so the root element of the
                    // file must map to that class.
                    applications = (Applications)unmarshaller.unmarshal(file);
                } catch (JAXBException jaxbe) {
                    log("Please check the validity of your input " + APPLICATION_FILE + ".\n" +
                        "Please check EBSMblConfigError.log for more information.", jaxbe);
                } catch (Exception e) {
                    log("Please check EBSMblConfigError.log for error",e);
                }
                // One connection with auto-commit off carries the writes for every application.
                // Nothing is saved until one of the commits below.
                conn = ctx.getJDBCConnection();
                conn.setAutoCommit(Boolean.FALSE);
                List<Application> appList = applications.getApplication();
                // A configureAll of exactly "Y" selects every application whatever its own flag
                // says. Any other value, including the "N" of a generated file, defers to each
                // application's configure flag.
                boolean configureAll = "Y".equals(applications.getConfigureAll());
                List<String> configuredList = new ArrayList<String>();
                List<String> notConfiguredList = new ArrayList<String>();
                for (Application app : appList) {
                    if ("Y".equals(app.getConfigure()) || configureAll) {
                        AppInfo appInfo = app.getAppInfo();
                        // A bundle id with no row gives -1. Such an application is listed as not
                        // configured and nothing is written for it.
                        int appId = getAppId(conn, appInfo.getBundleId());
                        if (appId == -1) {
                            notConfiguredList.add(appInfo.getName());
                            continue;
                        }
                        // This is kept for ConfigFileGenerator, which takes the application id as
                        // a domain Number after the parameter commit.
                        Number applicationId = new Number(appId);
                        try {
                            // A null status stops the whole run with status 1. Later applications
                            // are not processed, while earlier ones have already been committed.
                            StatusEnum status = appInfo.getStatus();
                            if (status == null) {
                                log("The status of Application, " + appInfo.getName() + ", is invalid.\n" + 
                                    "The status must be among ENABLED, DISABLED and NOT_CONFIGURED");
                                System.exit(1);
                            }
                            String stat = status.value();
                            // The status update runs before the connection checks but is committed
                            // only together with them. An exit during validation leaves it
                            // uncommitted.
                            updateApplicationInfo(conn, appInfo.getBundleId(), stat);
                            ConnectionSettings connectionSettings = app.getConnectionSettings();
                            List<SubCategory> subCategoryList = connectionSettings.getSubCategory();
                            String connectionType = null;
                            // The first pass validates. Every select must be Y or N ignoring case,
                            // and exactly one sub-category may have select "Y". For example,
                            // selects N, Y, Y stop at the second Y, and selects N, N fall through
                            // to the none-selected check below.
                            for (SubCategory subCategory : subCategoryList) {
                                String select = subCategory.getSelect();
                                if (select == null || 
                                    "".equalsIgnoreCase(select) || 
                                    !("Y".equalsIgnoreCase(select) || "N".equalsIgnoreCase(select))) {
                                    log("The Authentication Type selected for the Application, " + appInfo.getName() + " is incorrect." + 
                                        "\n The \"select\" attribute can have only Y or N as values");
                                    System.exit(1);
                                }
                                if ("Y".equals(subCategory.getSelect())) {
                                    if (connectionType == null) {
                                        connectionType = subCategory.getName();
                                    } else {
                                        log("There are two Authentication types selected for the Application, " + appInfo.getName() + ".\n" + 
                                            "There can be only one type of authentication selected while configuring");
                                        System.exit(1);
                                    }
                                }
                            }
                            if (connectionType == null) {
                                log("There are no Authentication types selected for the Application, " + appInfo.getName() + ".\n" + 
                                    "There must be an Authentication type selected while configuring");
                                System.exit(1);
                            }
                            List<Param> paramList = null;
                            // The second pass takes the parameter list of the selected
                            // sub-category. The first pass guarantees exactly one exact "Y", so
                            // paramList is not null afterwards.
                            for (SubCategory subCategory : subCategoryList) {
                                if ("Y".equals(subCategory.getSelect())) {
                                    paramList = subCategory.getParam();
                                }
                            }
                            // The stored sub-category decides the path. If it equals the selected
                            // name ignoring case, the existing value rows are updated in place. If
                            // it differs or is null, those rows are deleted and a fresh set is
                            // inserted; for example, stored HTTP_BASIC with WEB_SSO selected goes
                            // to createConnectionsInfo.
                            String existingSubCategory = getSubcategory(conn, appInfo.getBundleId());
                            if (connectionType.equalsIgnoreCase(existingSubCategory)) {
                                updateConnectionsInfo(conn, appInfo.getBundleId(), paramList, existingSubCategory);
                            } else {
                                createConnectionsInfo(conn, appInfo.getBundleId(), paramList, connectionType);
                            }
                            // Commits this application's status and parameter writes together.
                            // Earlier applications stay committed even if a later one exits.
                            conn.commit();
                        } catch (Exception e) {
                            log("Please check EBSMblConfigError.log for error",e);
                        }
                        // Runs on the shared connection after the commit. When no row matches,
                        // applicationType is null, and equalsIgnoreCase against null is false, so
                        // the generator is skipped.
                        String appType = (String)getApplicationInfo(conn, appInfo.getBundleId()).get("applicationType");
                        if (ADF_APPLICATION_TYPE.equalsIgnoreCase(appType)) {
                            try {
                                // This is its own unit of work: it is committed separately, and on
                                // failure the rollback discards only what was written since the
                                // commit above before log ends the process.
                                ConfigFileGenerator.generateConfigFiles(applicationId, conn);
                                conn.commit();
                            } catch (Exception e) {
                                conn.rollback();
                                log("Please check EBSMblConfigError.log for error",e);
                            }
                        }
                        // This is reached only when nothing above exited, so the list names
                        // applications whose writes were committed.
                        configuredList.add(appInfo.getName());
                    }
                }
                // Both lists are empty only when no application was flagged and configureAll was
                // not "Y". The run then ends with status 1 rather than a normal return.
                if (configuredList.size() == 0 && notConfiguredList.size() == 0) {
                    log("There were no applications selected for Configuration");
                    System.exit(1);
                }
                if (configuredList.size() > 0) {
                    log("Applications Configured:\n");
                    for (String appName : configuredList) {
                        log("    - " + appName + "\n");
                    }
                }
                if (notConfiguredList.size() > 0) {
                    // These applications were selected but had no row for their bundle id, so
                    // nothing was written for them.
                    log("Applications NOT configured (Definitions not present in the instance):\n");
                    for (String appName : notConfiguredList) {
                        log("    - " + appName + "\n");
                    }
                }
            } catch (Exception e) {
                log("Please check EBSMblConfigError.log for error",e);
            } finally {
                // Runs only when the loop completes normally; paths that call System.exit leave
                // without reaching this close.
                try {
                    conn.close();
                } catch (SQLException e) {
                    log("Please check EBSMblConfigError.log for error",e);
                }
            }
        } else if (GENERATE_APPLICATION_FILE.equals(operation)) {
            // Generate mode builds the whole tree in memory from the database, then marshals it
            // once.
            Applications applications = new Applications();
            applications.setConfigureAll(NOT_CONFIGURED);
            List<Application> appList = applications.getApplication();
            Applications.Application app = null;
            // The two helpers called for each bundle id below each open and close their own
            // connection from ctx.
            Set<String> bundleIds = getApplicationBundleIds(ctx);
            // This iterates a HashSet, so the order of applications in the written file is not
            // fixed between runs.
            for (String appBundle : bundleIds) {
                Map<String, String> appInfo = getApplicationInfo(ctx, appBundle);
                Map<String, Object> connInfo = getConnectionInfo(ctx, appBundle);
                app = new Application();
                AppInfo appInfoElement = new AppInfo();
                appInfoElement.setName(appInfo.get("name"));
                appInfoElement.setAppShortName(appInfo.get("app-short-name"));
                appInfoElement.setBundleId(appInfo.get("bundle-id"));
                // The database status text goes through StatusEnum.fromValue; configure mode later
                // reads it back through StatusEnum.value().
                appInfoElement.setStatus(StatusEnum.fromValue(appInfo.get("status")));
                app.setAppInfo(appInfoElement);
                ConnectionSettings connSettings = new ConnectionSettings();
                List<SubCategory> subCategoryList = connSettings.getSubCategory();
                // After a successful query connInfo always holds both the HTTP_BASIC and WEB_SSO
                // keys, so each application gets two sub-category elements, either of which may
                // have no params.
                for (Object subCategory: connInfo.keySet()) {
                    SubCategory subCategoryElement = new SubCategory();
                    List<Param> paramList = subCategoryElement.getParam();
                    subCategoryElement.setName((String)subCategory);
                    subCategoryElement.setSelect(NOT_CONFIGURED);
                    // Only parameter names are written; the stored type held as each map value is
                    // not copied. Every param is marked SERVER_DEFAULT, yet configure mode still
                    // demands a data type that matches the definition.
                    for (Object param: ((Map)connInfo.get(subCategory)).keySet()) {
                        Param paramElement = new Param();
                        paramElement.setName((String)param);
                        paramElement.setType(ParamTypeEnum.SERVER_DEFAULT);
                        paramList.add(paramElement);
                    }
                    subCategoryList.add(subCategoryElement);
                }
                app.setConnectionSettings(connSettings);
                app.setConfigure(NOT_CONFIGURED);
                appList.add(app);
            }
            try {
                File file = new File(APPLICATION_FILE);
                // createNewFile only makes an empty file when none exists; the marshal call then
                // writes the whole document over whatever the file holds.
                file.createNewFile();
                JAXBContext jaxbContext = JAXBContext.newInstance(Applications.class);
                Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
                // Indented output keeps the file readable for hand editing.
                jaxbMarshaller.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, true);
                jaxbMarshaller.marshal(applications, file);
            } catch (JAXBException jaxbe) {
                log("Please check EBSMblConfigError.log for error",jaxbe);
            } catch (IOException ioe) {
                log("Please check EBSMblConfigError.log for error",ioe);
            }
        }
    }
    
    /**
     * Collects the distinct bundle ids on its own connection and closes it. A failure makes log
     * end the process, so a caller gets either the full set or no return.
     */
    private static Set getApplicationBundleIds(WebAppsContext ctx) {
        Connection conn = null;
        Set<String> appList = new HashSet<String>();
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        
        try {
            conn = ctx.getJDBCConnection();
            ps = (OraclePreparedStatement)conn.prepareCall(getApplicationList);
            rs = (OracleResultSet)ps.executeQuery();
            while(rs.next()) {
                appList.add(rs.getString(1));
            }
        } catch (Exception e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
                conn.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return appList;
    }
    
    /**
     * This ctx overload opens and closes its own connection. The map has the keys name,
     * app-short-name, bundle-id, status and applicationType. With no matching row every value
     * except bundle-id is null; with several rows the last row wins.
     */
    private static Map getApplicationInfo(WebAppsContext ctx,
                                          String appBundle) {
        Connection conn = null;
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        Map<String, String > detailsMap = new HashMap<String, String>();
        String appName = null;
        String appShortName = null;
        String status = null;
        String appType = null;
        
        try {
            conn = ctx.getJDBCConnection();
            ps = (OraclePreparedStatement)conn.prepareCall(getAppInfo);
            ps.setString(1, appBundle);
            rs = (OracleResultSet)ps.executeQuery();
            while(rs.next()) {
                appName = rs.getString(1); 
                appShortName = rs.getString(2);
                status = rs.getString(3);
                appType = rs.getString(4);
            }
            detailsMap.put("name", appName);
            detailsMap.put("app-short-name", appShortName);
            detailsMap.put("bundle-id", appBundle);
            detailsMap.put("status", status);
            detailsMap.put("applicationType", appType);
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
                conn.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return detailsMap; 
    }
    
    /**
     * This overload serves configure mode and follows the same key and null rules. It uses the
     * caller's connection and leaves it open, so the shared transaction carries on.
     */
    private static Map getApplicationInfo(Connection con,
                                          String appBundle) {
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        Map<String, String > detailsMap = new HashMap<String, String>();
        String appName = null;
        String appShortName = null;
        String status = null;
        String appType = null;
        
        try {
            ps = (OraclePreparedStatement)con.prepareCall(getAppInfo);
            ps.setString(1, appBundle);
            rs = (OracleResultSet)ps.executeQuery();
            while(rs.next()) {
                appName = rs.getString(1); 
                appShortName = rs.getString(2);
                status = rs.getString(3);
                appType = rs.getString(4);
            }
            detailsMap.put("name", appName);
            detailsMap.put("app-short-name", appShortName);
            detailsMap.put("bundle-id", appBundle);
            detailsMap.put("status", status);
            detailsMap.put("applicationType", appType);
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return detailsMap; 
    }

    /**
     * Builds a two-level map: sub-category key to a map of parameter name to parameter type, used
     * by generate mode. Rows whose sub-category is HTTP_BASIC in any case go under HTTP_BASIC, and
     * every other value, null included, goes under WEB_SSO. A parameter name repeated within one
     * group keeps the last row's type.
     */
    private static Map getConnectionInfo(WebAppsContext ctx,
                                         String appBundle) {
        Connection conn = null;
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        Map<String, Map<String, String>> connectionsMap = new HashMap<String, Map<String, String>>();
        Map<String, String> httpMap = new HashMap<String, String>();
        Map<String, String> ssoMap = new HashMap<String, String>();
        try {
            conn = ctx.getJDBCConnection();
            ps = (OraclePreparedStatement)conn.prepareCall(getConnectionInfo);
            ps.setString(1, CONNECTIONS_FILE);
            ps.setString(2, CONNECTIONS_CATEGORY);
            ps.setString(3, appBundle);
            rs = (OracleResultSet)ps.executeQuery();
            String paramName = null;
            String paramType = null;
            String subCategory = null;
            while(rs.next()) {
                paramName = rs.getString(1);
                paramType = rs.getString(2);
                subCategory = rs.getString(3);
                if(HTTP_BASIC.equalsIgnoreCase(subCategory)) {
                    httpMap.put(paramName, paramType);
                } else {
                    ssoMap.put(paramName, paramType);
                }
            }
            // Both keys are put even when no row matched, which gives empty inner maps.
            connectionsMap.put(HTTP_BASIC, httpMap);
            connectionsMap.put(WEB_SSO, ssoMap);
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
                conn.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return connectionsMap; 
    }
    
    /**
     * Sets the application's status from the file. If no row matches the bundle id, the update
     * changes nothing; main has already checked that the id exists.
     */
    private static void updateApplicationInfo(Connection con,
                                              String bundleId,
                                              String status) {
        OraclePreparedStatement ps = null;
        try {
            ps = (OraclePreparedStatement)con.prepareStatement(updateApplicationInfo);
            ps.setString(1, status);
            // The timestamp comes from the client clock, not the database.
            ps.setDate(2, new java.sql.Date(System.currentTimeMillis()));
            ps.setInt(3, 690);
            ps.setString(4, bundleId);
            ps.executeUpdate();
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
    }
    
    /**
     * This is the same-sub-category path. It validates each param against the stored definition,
     * then updates the existing value rows in place. The first invalid param ends the process,
     * leaving the params before it updated but uncommitted.
     */
    private static void updateConnectionsInfo(Connection con,
                                              String bundleId,
                                              List<Param> paramList,
                                              String subCategory) {
        OraclePreparedStatement ps = null;
        try {
            ps = (OraclePreparedStatement)con.prepareStatement(updateConnectionInfo);
            // Maps each parameter id, as a string, to its stored data type for all connection
            // parameters of this application, fetched once before the loop.
            Map<String, String> configs = getActualConnectionInfo(con, bundleId);
            for (Param param : paramList) {
                Map paramsInfo = null;
                ParamTypeEnum paramType = param.getType();
                ParamDataTypeEnum paramDataType = param.getDataType();
                // A null type or data type for a param in the file stops the run; the type is
                // checked before the definition lookup and the data type after it.
                if (paramType == null) {
                    log("The parameter type for the parameter " + param.getName() + " is incorrect.\n" + 
                        "The parameter type must be among CONSTANT, PROFILE_OPTION and SERVER_DEFAULT");
                    System.exit(1);
                }
                // An empty map comes back when the name is not defined for this sub-category. Then
                // paramsInfo.get gives null, configs.get(null) gives null, and the
                // invalid-parameter check below exits.
                paramsInfo = getActualParamInfo(con, bundleId, subCategory, param.getName());
                if (paramDataType == null) {
                    log("The parameter Data type for the parameter " + param.getName() + " is incorrect.\n" + 
                        "The parameter Data type must be among URL, Numeric, Role and Varchar2");
                    System.exit(1);
                } 
                String actualDataType = configs.get(paramsInfo.get("parameterId"));
                String paramValue = param.getValue();
                if (actualDataType == null) {
                    log("The parameter " + param.getName() + " is invalid.");
                    System.exit(1);
                }
                // A file data type that differs from the stored one only in case passes; any other
                // difference exits.
                if (!actualDataType.equalsIgnoreCase(paramDataType.value())) {
                    log("The parameter Data type for the parameter " + param.getName() + " is incorrect.\n" + 
                        "The parameter Data type cannot be changed");
                    System.exit(1);
                }   
                // CONSTANT values are checked as given. Only the URL and NUMERIC data types are
                // validated; values of other data types pass unchecked.
                if ("CONSTANT".equals(paramType.value())) {
                    if (actualDataType.equalsIgnoreCase("URL")) {
                        try {
                            FoundationUtil.validateURL(paramValue);
                        } catch (Exception e) {
                            log("The parameter value for the parameter " + param.getName() + " is not a valid URL");
                            System.exit(1);
                        }
                    } else if (actualDataType.equalsIgnoreCase("NUMERIC")) {
                        try {
                            FoundationUtil.validateInteger(paramValue);
                        } catch (Exception e) {
                            log("The parameter value for the parameter " + param.getName() + " is not a valid Number");
                            System.exit(1);
                        }
                    }
                }
                // For PROFILE_OPTION the file value is an option name. The value resolved through
                // the static ctx is what gets validated, but the name itself is what gets stored
                // below.
                if ("PROFILE_OPTION".equals(paramType.value())) {
                    String value = null;
                    value = FoundationUtil.getProfileValue(ctx, paramValue);
                    if (actualDataType.equalsIgnoreCase("URL")) {
                        try {
                            FoundationUtil.validateURL(value);
                        } catch (Exception e) {
                            log("The parameter value for the parameter " + param.getName() + " is not a valid URL");
                            System.exit(1);
                        }
                    } else if (actualDataType.equalsIgnoreCase("NUMERIC")) {
                        try {
                            FoundationUtil.validateInteger(value);
                        } catch (Exception e) {
                            log("The parameter value for the parameter " + param.getName() + " is not a valid Number");
                            System.exit(1);
                        }
                    }
                }
                // SERVER_DEFAULT params are validated but never written here, so their stored
                // values stay as they are.
                if (DEFAULT_PARAM.equals(paramType.value())) {
                    continue;
                }
                // The single statement prepared before the loop is rebound for each param.
                ps.setString(1, param.getValue());
                ps.setString(2, paramType.value());
                ps.setDate(3, new java.sql.Date(System.currentTimeMillis()));
                ps.setInt(4, 690);
                ps.setString(5, bundleId);
                ps.setString(6, CONNECTIONS_FILE);
                ps.setString(7, CONNECTIONS_CATEGORY);
                ps.setString(8, param.getName());
                // Zero updated rows only prints a warning on stderr; the loop goes on with the
                // next param.
                int updated = ps.executeUpdate();
                if (updated == 0) {
                    logError("WARNING: The parameter, " + param.getName() + " is not a supported one. Hence, this is neglected.");
                }
            }
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
    }

    /**
     * This is the changed-sub-category path. It deletes the application's stored values, records
     * the new sub-category on its configuration rows, then inserts one value row for each param in
     * the file. Params left out of the file have no value row at all after the delete.
     */
    private static void createConnectionsInfo(Connection con,
                                              String bundleId,
                                              List<Param> paramList,
                                              String subCategory) {
        OraclePreparedStatement ps = null;
        try {
            // The delete comes first so the inserts below do not sit beside the old sub-category's
            // values.
            deleteConnectionInfo(con, bundleId);
            updateConfigurationInfo(con, bundleId, subCategory);
            Map<String, String> configs = getActualConnectionInfo(con, bundleId);
            for (Param param : paramList) {
                Map paramsInfo = null;
                ParamTypeEnum paramType = param.getType();
                ParamDataTypeEnum paramDataType = param.getDataType();
                if (paramType == null) {
                    log("The parameter type for the parameter " + param.getName() + " is incorrect.\n" + 
                        "The parameter type must be among CONSTANT, PROFILE_OPTION and SERVER_DEFAULT");
                    System.exit(1);
                }
                paramsInfo = getActualParamInfo(con, bundleId, subCategory, param.getName());
                if (paramDataType == null) {
                    log("The parameter Data type for the parameter " + param.getName() + " is incorrect.\n" + 
                        "The parameter Data type must be among URL, Numeric, Role and Varchar2");
                    System.exit(1);
                } 
                String actualDataType = configs.get(paramsInfo.get("parameterId"));
                String paramValue = param.getValue();
                if (actualDataType == null) {
                    log("The parameter " + param.getName() + " is invalid.");
                    System.exit(1);
                }
                if (!actualDataType.equalsIgnoreCase(paramDataType.value())) {
                    log("The parameter Data type for the parameter " + param.getName() + " is incorrect.\n" + 
                        "The parameter Data type cannot be changed");
                    System.exit(1);
                }   
                if ("CONSTANT".equals(paramType.value())) {
                    if (actualDataType.equalsIgnoreCase("URL")) {
                        try {
                            FoundationUtil.validateURL(paramValue);
                        } catch (Exception e) {
                            log("The parameter value for the parameter " + param.getName() + " is not a valid URL");
                            System.exit(1);
                        }
                    } else if (actualDataType.equalsIgnoreCase("NUMERIC")) {
                        try {
                            FoundationUtil.validateInteger(paramValue);
                        } catch (Exception e) {
                            log("The parameter value for the parameter " + param.getName() + " is not a valid Number");
                            System.exit(1);
                        }
                    }
                }
                if ("PROFILE_OPTION".equals(paramType.value())) {
                    String value = null;
                    value = FoundationUtil.getProfileValue(ctx, paramValue);
                    if (actualDataType.equalsIgnoreCase("URL")) {
                        try {
                            FoundationUtil.validateURL(value);
                        } catch (Exception e) {
                            log("The parameter value for the parameter " + param.getName() + " is not a valid URL");
                            System.exit(1);
                        }
                    } else if (actualDataType.equalsIgnoreCase("NUMERIC")) {
                        try {
                            FoundationUtil.validateInteger(value);
                        } catch (Exception e) {
                            log("The parameter value for the parameter " + param.getName() + " is not a valid Number");
                            System.exit(1);
                        }
                    }
                }
                // A new statement is prepared for each param, and one sequence value is fetched
                // for its key.
                ps = (OraclePreparedStatement)con.prepareStatement(CREATE_CONN_PARAMS);
                int param_seq_val = getParameterSequenceVal(con);
                ps.setNUMBER(1, new Number(param_seq_val));
                // The ids come back from getActualParamInfo as decimal strings. Reaching this line
                // means that lookup found a row, because an empty map exits at the
                // invalid-parameter check.
                ps.setNUMBER(2, new Number((String)paramsInfo.get("configurationId")));
                ps.setNUMBER(3, new Number((String)paramsInfo.get("parameterId")));
                // SERVER_DEFAULT stores the definition's default value and stored parameter type.
                // Other types store the file value and its type name; for example, a
                // PROFILE_OPTION param stores the option name with type PROFILE_OPTION.
                if (DEFAULT_PARAM.equals(paramType.value())) {
                    ps.setString(4, (String)paramsInfo.get("defaultValue"));
                    ps.setString(5, (String)paramsInfo.get("parameterType"));
                } else {
                    ps.setString(4, param.getValue());
                    ps.setString(5, param.getType().value());
                }
                // The update and creation dates both come from the client clock at insert time.
                ps.setDate(6, new java.sql.Date(System.currentTimeMillis()));
                ps.setInt(7, 690);
                ps.setDate(8, new java.sql.Date(System.currentTimeMillis()));
                ps.setInt(9, 690);
                ps.setInt(10, 690);
                ps.executeUpdate();
            }
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
    }
    
    /**
     * Clears the value rows of both config files for the application; deleting zero rows is not an
     * error.
     */
    private static void deleteConnectionInfo(Connection con,
                                             String bundleId) {
        OraclePreparedStatement ps = null;
        try {
            ps = (OraclePreparedStatement)con.prepareStatement(DELETE_CONNECTION_INFO);
            ps.setString(1, bundleId);
            ps.setString(2, CONNECTIONS_FILE);
            ps.setString(3, CONNECTIONS_CATEGORY);
            ps.executeUpdate();
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
    }
    
    /**
     * Stores the selected sub-category on every configuration row of the application. On the next
     * run getSubcategory reads it back to choose the update path.
     */
    private static void updateConfigurationInfo(Connection con,
                                                String bundleId,
                                                String subCategory) {
        OraclePreparedStatement ps = null;
        try {
            ps = (OraclePreparedStatement)con.prepareStatement(UPDATE_CONF_SUB_CATEGORY);
            ps.setString(1, subCategory);
            ps.setString(2, bundleId);
            ps.executeUpdate();
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
    }
    
    /**
     * Keys are String.valueOf of the int parameter_id, so they match the parameterId strings from
     * getActualParamInfo; for example, id 1001 becomes key "1001". A duplicate id keeps the last
     * row's data type.
     */
    private static Map<String, String> getActualConnectionInfo(Connection con, 
                                                               String bundleId) {
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        Map<String, String> resultMap = new HashMap<String, String>();
        try {
            ps = (OraclePreparedStatement)con.prepareStatement(getConnectionInfo);
            ps.setString(1, CONNECTIONS_FILE);
            ps.setString(2, CONNECTIONS_CATEGORY);
            ps.setString(3, bundleId);
            rs = (OracleResultSet)ps.executeQuery();
            int parameterId = -1;
            String paramDataType = null;
            while(rs.next()) {
                parameterId = rs.getInt(5);
                paramDataType = rs.getString(4);
                resultMap.put(String.valueOf(parameterId), paramDataType);
            }
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return resultMap;
    }
                                                               
    /**
     * Returns parameterId, paramName, configurationId, defaultValue and parameterType from the
     * first matching row only, with the ids as decimal strings. When no row matches, the map is
     * empty, and callers turn that into an invalid-parameter exit.
     */
    private static Map<String, String> getActualParamInfo(Connection con,
                                                          String bundleId,
                                                          String subCategory,
                                                          String param) {
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        Map<String, String> resultMap = new HashMap<String, String>();
        try {
            ps = (OraclePreparedStatement)con.prepareCall(FETCH_ACTUAL_PARAMS_INFO);
            ps.setString(1, bundleId);
            ps.setString(2, CONNECTIONS_FILE);
            ps.setString(3, CONNECTIONS_CATEGORY);
            ps.setString(4, subCategory);
            ps.setString(5, param);
            rs = (OracleResultSet)ps.executeQuery();
            int parameterId = -1;
            String paramName = null;
            int configurationId = -1;
            String defaultValue = null;
            String parameterType = null;
            if(rs.next()) {
                parameterId = rs.getInt(1);
                paramName = rs.getString(2);
                configurationId = rs.getInt(3);
                defaultValue = rs.getString(4);
                parameterType = rs.getString(5);
                resultMap.put("parameterId", String.valueOf(parameterId));
                resultMap.put("paramName", paramName);
                resultMap.put("configurationId", String.valueOf(configurationId));
                resultMap.put("defaultValue", defaultValue);
                resultMap.put("parameterType", parameterType);
            }
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return resultMap;
    }
    
    /**
     * Returns the application id for the bundle id, or the last row's id if there are several. The
     * -1 start value remains when no row matches.
     */
    private static int getAppId(Connection con, String bundleId) {
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        int appId = -1;
        try {
            ps = (OraclePreparedStatement)con.prepareCall(getAppId);
            ps.setString(1, bundleId);
            rs = (OracleResultSet)ps.executeQuery();
            while(rs.next()) {
                appId = rs.getInt(1);
            }
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return appId;
    }
    
    /**
     * Called once per inserted value row. The -1 start value remains only if the query returns no
     * row.
     */
    private static int getParameterSequenceVal(Connection con) {
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        int param_seq_val = -1;
        try {
            ps = (OraclePreparedStatement)con.prepareCall(FETCH_SEQUENCE_SQL);
            rs = (OracleResultSet)ps.executeQuery();
            while(rs.next()) {
                param_seq_val = rs.getInt(1);
            }
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return param_seq_val;
    }
    
    /**
     * Returns the first stored sub-category, or null when the application has no configuration
     * row. A null never equals the selected name, so main then takes the create path.
     */
    private static String getSubcategory(Connection con, String bundleId) {
        OraclePreparedStatement ps = null;
        OracleResultSet rs = null;
        String subCategory = null;
        try {
            ps = (OraclePreparedStatement)con.prepareCall(FETCH_SUB_CATEGORY);
            ps.setString(1, bundleId);
            rs = (OracleResultSet)ps.executeQuery();
            if(rs.next()) {
                subCategory = rs.getString(1);
            }
        } catch (SQLException e) {
            log("Please check EBSMblConfigError.log for error",e);
        } finally {
            try {
                rs.close();
                ps.close();
            } catch (SQLException e) {
                log("Please check EBSMblConfigError.log for error",e);
            }
        }
        return subCategory;
    }
    
    /**
     * Progress messages and errors both go to stdout; only logError writes to stderr.
     */
    private static void log(String message){
        System.out.println(message);
    }
  
    /**
     * Prints the message and stack trace, then ends the JVM with status 1. Every caller's catch
     * block therefore stops the tool, and finally blocks around it do not run.
     */
    private static void log(String message, Exception e){
        log(message);
        e.printStackTrace();
        System.exit(1);
    }
    
    /**
     * For warnings that must not stop the run; unlike the two-argument log, this returns.
     */
    private static void logError(String message){
        System.err.println(message);
    }
}
