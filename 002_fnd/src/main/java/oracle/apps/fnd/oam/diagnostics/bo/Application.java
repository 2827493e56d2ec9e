package oracle.apps.fnd.oam.diagnostics.bo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.ApplicationDAO;
import oracle.apps.fnd.oam.diagnostics.dao.GroupDAO;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * An application identified by its short name, with its display name read through ApplicationDAO
 * at construction.
 */
public class Application {
    public final static String RCS_ID =
        "$Header: Application.java 120.6 2011/02/09 10:31:41 dev03 ship $";
    private String appShortName;
    private String applicationName;
    public static String INVALID_APP = "INVALID_APP";
    private static String NULL_APP_SHORT_NAME = "NULL_APP_SHORT_NAME";

    /**
     * InitialiseApplication() This method checks if the application is valid, if application
     * is not valid then the exception is thrown and other checks are done in subsequent
     * method calls
     *
     * @param appShortName Application's shortname
     * @param skipValidation Flag to see if the validation has to be skipped
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When appShortName is null or empty, or when validation is not skipped and an invalid app
     * is passed
     * @exception  SQLException self explanatory, an error in the database (of any type) has occured
     * @return void
     */
    private void InitialiseApplication(String appShortName,
                                       boolean skipValidation) throws DiagnosticsException,
                                                                      SQLException {
        // isValidApplication itself throws NULL_APP_SHORT_NAME for a null or empty name. The check
        // below therefore only takes effect when skipValidation is true.
        if (!skipValidation) {
            // This check always uses a default ApplicationDAO, whichever context or connection the
            // calling constructor was given.
            if (!isValidApplication(appShortName))
                throw new DiagnosticsException(INVALID_APP,
                                               "Application is not valid");
        }
        if (JavaUtil.isNullOrEmpty(appShortName)) {
            throw new DiagnosticsException(NULL_APP_SHORT_NAME,
                                           "Application short name can not be null or empty");
        }
        // Assigned only after all checks pass.
        this.appShortName = appShortName;
    }

    /**
     * Constructor Takes in as argument the shortname of the application, and then checks
     * if the application is valid and then initialises the shortname to the one sent in
     * if valid else throws an exception. The var skipValidation determines if this check has
     * to be performed
     *
     * @param appShortName Application's shortname
     * @param skipValidation Flag to see if the validation has to be skipped
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When appShortName is null or empty, or when validation is not skipped and an invalid app
     * is passed
     * @exception  SQLException self explanatory, an error in the database (of any type) has occured
     */
    public Application(String appShortName,
                       boolean skipValidation) throws DiagnosticsException,
                                                      SQLException {
        InitialiseApplication(appShortName, skipValidation);

        // The three constructors differ only in how ApplicationDAO is built: default, from an
        // AppsContext, or from an explicit Connection. With skipValidation true, an unknown short
        // name still constructs and applicationName holds whatever the DAO returns.
        ApplicationDAO applDAO = new ApplicationDAO();
        applicationName = applDAO.getApplicationName(appShortName);
    }

    /**
     * Constructor Takes in as argument the shortname of the application, and then checks
     * if the application is valid and then initialises the shortname to the one sent in
     * if valid else throws an exception. The var skipValidation determines if this check has
     * to be performed
     *
     * @param appShortName Application's shortname
     * @param skipValidation Flag to see if the validation has to be skipped
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When appShortName is null or empty, or when validation is not skipped and an invalid app
     * is passed
     * @exception  SQLException self explanatory, an error in the database (of any type) has occured
     */
    public Application(AppsContext context, String appShortName,
                       boolean skipValidation) throws DiagnosticsException,
                                                      SQLException {
        InitialiseApplication(appShortName, skipValidation);
        ApplicationDAO applDAO = new ApplicationDAO(context);
        applicationName = applDAO.getApplicationName(appShortName);
    }

    /**
     * Constructor Takes in as argument the shortname of the application, and then checks
     * if the application is valid and then initialises the shortname to the one sent in
     * if valid else throws an exception. The var skipValidation determines if this check has
     * to be performed
     *
     * @param appShortName Application's shortname
     * @param skipValidation Flag to see if the validation has to be skipped
     * @exception oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException When appShortName is null or empty, or when validation is not skipped and an invalid app
     * is passed
     * @exception  SQLException self explanatory, an error in the database (of any type) has occured
     */
    public Application(Connection dbConnection, String appShortName,
                       boolean skipValidation) throws DiagnosticsException,
                                                      SQLException {
        InitialiseApplication(appShortName, skipValidation);
        ApplicationDAO applDAO = new ApplicationDAO(dbConnection);
        applicationName = applDAO.getApplicationName(appShortName);
    }

    /**
     * getAllTests() Gets the list of all tests that have an Application
     *
     * @exception  SQLException self explanatory, an error in the database (of any type) has occured
     * @return ArrayList
     */
    public ArrayList getAllTests() throws SQLException {
        // Uses a default TestDAO, not the context or connection given to the constructor.
        TestDAO testDAO = new TestDAO();
        return testDAO.getAllTests(appShortName);
    }

    /**
     * getApplicationName() gets the name of the application
     *
     * @return String
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * getApplicationShortName() gets the shortname of the application
     *
     * @return String 
     */
    public String getApplicationShortName() {
        return this.appShortName;
    }


    /**
     * isValidApplication() checks to see if appShortName is valid
     *
     * @param appShortName application's shortname
     * @exception  SQLException self explanatory, an error in the database (of any type) has occured
     * @return boolean true (if valid) or false (if not valid)
     */
    public static boolean isValidApplication(String appShortName) throws DiagnosticsException,
                                                                         SQLException {
        // Null or empty input throws instead of returning false, so false means only that the name
        // was not found.
        if (JavaUtil.isNullOrEmpty(appShortName))
            throw new DiagnosticsException(NULL_APP_SHORT_NAME,
                                           "Application short name can not be null or empty");

        ApplicationDAO applicationDAO = new ApplicationDAO();
        return applicationDAO.isValidApplication(appShortName);
    }

    /**
     * getAllGroups() Gets the groups for a particular application
     *
     * @exception  SQLException self explanatory, an error in the database (of any type) has occured
     * @return ArrayList
     */
    public ArrayList getAllGroups() throws SQLException {
        // Uses a default GroupDAO, not the context or connection given to the constructor.
        GroupDAO groupDAO = new GroupDAO();
        return groupDAO.getAllGroups(appShortName);
    }
}
