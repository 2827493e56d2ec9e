/*
 * Workflow business-event subscription that mirrors device push registrations to an MCS backend
 * over HTTP. Each event first runs init, which takes the JDBC connection and log from the workflow
 * context and loads the backend user, password, id and URL through MCSPreferences. onBusinessEvent
 * then dispatches on the ACTION property to register one device, deregister one, or register every
 * READY row. Registration POSTs a JSON body built from RegisterRequestObject and writes the
 * outcome back to the registration row through PushDBUtils, while deregistration only logs its
 * result. The fields hold per-event state set by init, so init must run before any other method.
 */
package oracle.apps.fnd.mobile.push.register;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.mobile.push.utils.MCSPreferences;
import oracle.apps.fnd.mobile.push.utils.MCSPushUtils;
import oracle.apps.fnd.mobile.push.utils.PushDBUtils;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.SubscriptionInterface;
import oracle.apps.fnd.wf.bes.server.Subscription;
import oracle.apps.fnd.wf.common.WorkflowContext;

public class SynchRegistration implements SubscriptionInterface
{

    public static final String RCS_ID = "$Header: SynchRegistration.java 120.0.12020000.11 2019/12/22 16:28:00 devuser3 noship $";

    /**
     * Prefix for the module names passed to the log; init, for example, logs under the class name
     * followed by ".init(WorkflowContext)".
     */
    private static final String CLASS_PREFIX =
        SynchRegistration.class.getName() + ".";

    /**
     * Taken from the workflow context in init and used for every PushDBUtils call; this class
     * never closes it.
     */
    private Connection connection;
    private Log log;

    private String mcsUser;
    private String mcsPassword;
    private String mcsBackendId;
    private String mcsBackendUrl;
    /**
     * Built once per event from the user and password, then sent as the Authorization header on
     * each request.
     */
    private String mcsBasicAuthHeader;

    /**
     * Returns the log that init sets, so it is null until init has run.
     */
    private Log getLogger() {
        return log;
    }

    private void init(WorkflowContext workflowcontext) {
        String apiName = CLASS_PREFIX + "init(WorkflowContext)";
        // The log is written to before the connection null check below, so the context must supply
        // a log.
        connection = workflowcontext.getJDBCConnection();
        log = workflowcontext.getLog();
        getLogger().write(apiName, "BEGIN ", Log.PROCEDURE);

        if (connection == null) {
            // This exception is unchecked, so it escapes onBusinessEvent as is rather than as a
            // BusinessEventException.
            throw new RuntimeException(apiName +
                                       " - Unable to get JDBC Connection");
        }

        // Preferences are initialized with this event's connection before the four values are read
        // from them.
        MCSPreferences.init(connection);
        mcsUser = MCSPreferences.getUsername();
        mcsPassword = MCSPreferences.getPassword();
        mcsBackendId = MCSPreferences.getBackendID();
        mcsBackendUrl = MCSPreferences.getBackendURL();

        mcsBasicAuthHeader =
                MCSPushUtils.getBasicAuthHeader(mcsUser, mcsPassword);

        getLogger().write(apiName, "END ", Log.PROCEDURE);
    }

    public void onBusinessEvent(Subscription s, BusinessEvent businessevent,
                                WorkflowContext workflowcontext) throws BusinessEventException {
        // Runs first because every later step uses the connection, log and backend fields it sets.
        init(workflowcontext);
        String apiName = CLASS_PREFIX + "onBusinessEvent(Subscription, BusinessEvent, WorkflowContext)";
        getLogger().write(apiName , "BEGIN ", Log.PROCEDURE);

        // Any of these properties may be absent; ACTION alone drives dispatch, and
        // USER_NAME_SUFFIX is used only for REGISTERALL.
        String appDeploymentBundleId =
            businessevent.getStringProperty("APP_DEPLOYMENT_BUNDLE_ID");
        String userName =
            businessevent.getStringProperty("USER_NAME");
        String mobileOs =
            businessevent.getStringProperty("MOBILE_OS");
        String registrationId =
            businessevent.getStringProperty("REGISTRATION_ID");
        String version =
            businessevent.getStringProperty("VERSION");
        String action =
            businessevent.getStringProperty("ACTION");
        String userNameSuffix =
            businessevent.getStringProperty("USER_NAME_SUFFIX");

        getLogger().write(apiName, "Action - " + action , Log.STATEMENT);
        getLogger().write(apiName ,
                        "Registration Params : " +
                        "Bundle ID " + appDeploymentBundleId +
                        ", Username " + userName +
                        ", Mobile OS " + mobileOs +
                        ", Registration ID " + registrationId +
                        ", Version " + version , Log.STATEMENT);

        getLogger().write(apiName ,
                        "MCS Backend Params : Backend ID " +
                        MCSPreferences.getBackendID() + ", Backend URL " +
                        MCSPreferences.getBackendURL(), Log.EXCEPTION);

        // Matched case-sensitively, unlike RegisterAMImpl; any other value produces nothing beyond
        // the BEGIN and END log lines.
        if (action.equals("REGISTER"))
        {
          registerWithMCS(registrationId, userName, mobileOs,
                          appDeploymentBundleId,
                          version);
        }
        else if (action.equals("DEREGISTER"))
        {
          // The user name is not sent when deregistering.
          deRegisterWithMCS(registrationId, mobileOs, appDeploymentBundleId,
                            version);
        }
        else if (action.equals("REGISTERALL"))
        {
        // Registers every READY row, appending the suffix to each stored user name.
        registerAllWithMCS(userNameSuffix);}

        getLogger().write(apiName, "END ", Log.PROCEDURE);
    }

    /**
     * Posts one registration and records the result on the row keyed by registrationId: the MCS
     * registration id and REGISTERED on success, otherwise an error text and FAILED. Every
     * exception is caught inside, so the declared BusinessEventException never leaves this method.
     */
    private void registerWithMCS(String registrationId, String userName,
                                 String mobileOs, String bundleId,
                                 String version) throws BusinessEventException
    {
        String apiName = CLASS_PREFIX + "registerWithMCS()";

        getLogger().write(apiName, "BEGIN ", Log.PROCEDURE);

        HttpURLConnection mcsConnection = null;
        DataOutputStream wr = null;
        String response = null;

        try
        {
            // The path is appended directly, so a backend URL ending in a slash produces a double
            // slash.
            String serviceUrl = mcsBackendUrl + "/mobile/platform/devices/register";

            getLogger().write(apiName, "Device Registration End Point: " + serviceUrl, Log.STATEMENT);
            URL url = new URL(serviceUrl);

            mcsConnection = (HttpURLConnection)url.openConnection();

            mcsConnection.setRequestMethod("POST");
            mcsConnection.setDoOutput(true);
            mcsConnection.setDoInput(true);
            mcsConnection.setRequestProperty("Content-Type", "application/json; charset=\"UTF-8\"");

            getLogger().write(apiName, "MCS Username: " + mcsUser, Log.STATEMENT);
            mcsConnection.addRequestProperty("Authorization", mcsBasicAuthHeader);
            // The basic auth header and the backend id header both come from init.
            mcsConnection.addRequestProperty("Oracle-Mobile-Backend-ID", mcsBackendId);

            String payload = constructRegisterPayload(registrationId, mobileOs, userName, bundleId, version);
            getLogger().write(apiName, "Registration Payload: " + payload, Log.STATEMENT);
            wr = new DataOutputStream(mcsConnection.getOutputStream());
            // writeBytes sends only the low eight bits of each char, so the bytes sent match the
            // payload only while it is plain ASCII.
            wr.writeBytes(payload);
            wr.flush();
            wr.close();

            // Reading the status sends the request; the body is read afterwards, and getResponse
            // may return null, which the handling after the switch covers.
            int status = mcsConnection.getResponseCode();
            response = MCSPushUtils.getResponse(mcsConnection, getLogger());
            getLogger().write(apiName, "HTTP Status Code - " + status , Log.STATEMENT);
            switch (status)
            {
                // Any of 200, 201 and 202 counts as success.
                case 200:
                case 201:
                case 202:
                    // success: store the MCS registration id and mark as registered
                        String mcsRegistrationId =
                            MCSPushUtils.getRegistrationID(response, getLogger());
                        PushDBUtils.setMCSRegistrationID(connection,
                                                         registrationId,
                                                         mcsRegistrationId,
                                                         getLogger());
                        PushDBUtils.updateRegistrationStatus(connection,
                                                             registrationId,
                                                             "REGISTERED",
                                                             getLogger());
                        getLogger().write(apiName, "END ", Log.PROCEDURE);
                        // Returning here skips the failure handling that follows the switch.
                        return;
                // After the break, control reaches the shared failure handling below, which writes
                // the server response over this message and sets FAILED again.
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                        getLogger().write(apiName ,
                                        "HTTP Response - " + response , Log.STATEMENT);
                        String errorResponse = "HTTP 401: Unauthorized. Check MCS configuration for valid credentials, MCS roles etc.";
                        PushDBUtils.setMCSRegistrationID(connection,
                                                         registrationId,
                                                         errorResponse,
                                                         getLogger());
                        PushDBUtils.updateRegistrationStatus(connection,
                                                            registrationId,
                                                            "FAILED",
                                                            getLogger());
                    break;
                // Every other status goes straight to the shared failure handling.
                default:
                    break;
            }

            if (response == null)
            {
                // When the normal body could not be read, the error body is fetched instead.
                response = MCSPushUtils.getErrorResponse(mcsConnection, getLogger());
            }
            /**
             * Handle unexpected response
             */
            String storedResponse = response;
            // Stored text is capped at 499 characters: a 620-character response keeps its first
            // 499, while a null response is stored as null.
            if (response != null && response.length() > 499)
            {
                storedResponse = response.substring(0, 499);
            }
            PushDBUtils.setMCSRegistrationID(connection, registrationId, storedResponse, getLogger());
            PushDBUtils.updateRegistrationStatus(connection, registrationId, "FAILED", getLogger());
            getLogger().write(apiName, "HTTP Error Response - " + response , Log.STATEMENT);
        }
        catch (Exception e)
        {
            // Reached for any exception, including those from URL parsing, I/O, payload building
            // or the database updates above; the row is then marked FAILED with the message.
            getLogger().write(apiName ,
                            "Exception occurred when registering with MCS -> " +
                            e.getMessage() , Log.EXCEPTION);
            try {
                String errorMessage = e.getMessage();
                // Applies the same 499-character cap as the HTTP failure path; a null message is
                // stored as null.
                if (errorMessage != null && errorMessage.length() > 499) {
                    errorMessage = errorMessage.substring(0, 499);
                }
                PushDBUtils.setMCSRegistrationID(connection,
                                                 registrationId,
                                                 errorMessage,
                                                 getLogger());
                PushDBUtils.updateRegistrationStatus(connection,
                                                     registrationId,
                                                     "FAILED",
                                                     getLogger());
            } catch (Exception ex) {
                // A failure while recording the failure is only logged, so processing of the event
                // continues.
                getLogger().write(apiName ,
                                "Exception occurred when updating Registration Status -> " +
                                ex.getMessage() , Log.EXCEPTION);
            }
        }
        getLogger().write(apiName, "END ", Log.PROCEDURE);
    }

    /**
     * Posts a deregistration and only logs the outcome, without updating any registration row.
     * Every exception is caught and logged, including the one thrown below for a non-200 status,
     * so nothing leaves this method.
     */
    private void deRegisterWithMCS(String registrationId, String mobileOs,
                                   String bundleId,
                                   String version)
    {
        String apiName = CLASS_PREFIX + "deRegisterWithMCS()";

        getLogger().write(apiName , "BEGIN ", Log.PROCEDURE);

        HttpURLConnection mcsConnection = null;
        DataOutputStream wr = null;

        try
        {
            String serviceUrl =
                mcsBackendUrl + "/mobile/platform/devices/deregister";
            URL url = new URL(serviceUrl);
            mcsConnection = (HttpURLConnection)url.openConnection();
            mcsConnection.setRequestMethod("POST");
            mcsConnection.setDoOutput(true);
            mcsConnection.setDoInput(true);
            mcsConnection.setRequestProperty("Content-Type",
                                             "application/json; charset=\"UTF-8\"");
            mcsConnection.addRequestProperty("Authorization",
                                             mcsBasicAuthHeader);
            mcsConnection.addRequestProperty("Oracle-Mobile-Backend-ID",
                                             mcsBackendId);

            wr = new DataOutputStream(mcsConnection.getOutputStream());
            // The body carries only the token, bundle id and platform.
            wr.writeBytes(constructDeRegisterPayload(registrationId, mobileOs,
                                                     bundleId));

            wr.flush();
            wr.close();

            int status = mcsConnection.getResponseCode();
            String response =
                MCSPushUtils.getResponse(mcsConnection, getLogger());
            getLogger().write(apiName , "HTTP Status Code for DeRegistration - " +
                            status , Log.STATEMENT);
            getLogger().write(apiName , "Response for DeRegistration from MCS - " +
                            response , Log.STATEMENT);

            // Only 200 counts as success here, whereas registration also accepts 201 and 202.
            if (status != 200)
            {
                throw new RuntimeException("Failed : HTTP error code : " +
                                           mcsConnection.getResponseCode() +
                                           " " + response);

            }
        }
        catch (Exception e)
        {
            getLogger().write(apiName ,
                            "Exception occurred when deregistering with MCS " +
                            e.getMessage() , Log.EXCEPTION);
        }

        getLogger().write(apiName , "END ", Log.PROCEDURE);
    }

    /**
     * Registers every row in READY state, re-querying between passes because registerWithMCS moves
     * rows to REGISTERED or FAILED. An empty first result ends the method at once.
     */
    private void registerAllWithMCS(String userNameSuffix) throws BusinessEventException
    {
        String apiName = CLASS_PREFIX + "registerAllWithMCS()";

        getLogger().write(apiName , "BEGIN ", Log.PROCEDURE);

        List<RegistrationDAO> registrationList =
            PushDBUtils.getRegistrations(connection, null,
                                         "READY", log);

        getLogger().write(apiName , "Username Suffix - " + userNameSuffix , Log.STATEMENT);

        // The list is re-queried after each pass, and the loop stops when no READY rows remain or
        // every remaining READY row has already been tried in this event.
        Set<String> attempted = new HashSet<String>();
        while (registrationList.size() > 0)
        {
            getLogger().write(apiName ,
                            "Count of Registrations being synched: " +
                            registrationList.size() , Log.STATEMENT);

            int attemptedCount = 0;
            for (int idx = 0; idx < registrationList.size(); idx++)
            {
                if (!attempted.add(registrationList.get(idx).getRegistrationId()))
                    continue;
                attemptedCount++;
                // String concatenation turns a null suffix into the text "null", so "USER1"
                // becomes "USER1null". The version is null, so the payload falls back to "1.0".
                registerWithMCS(registrationList.get(idx).getRegistrationId(),
                                registrationList.get(idx).getUserName() + userNameSuffix,
                                registrationList.get(idx).getMobileOs(),
                                registrationList.get(idx).getAppDeploymentBundleId(),
                                null);
            }
            // Example: rows A and B are READY, pass one tries both, A becomes REGISTERED and B
            // FAILED, and the re-query returns nothing. If A's status update had failed and A
            // stayed READY, pass two would find A already attempted, attemptedCount would stay 0,
            // and the loop would stop.
            if (attemptedCount == 0)
                break;

            registrationList =
                    PushDBUtils.getRegistrations(connection, null, "READY", log);
        }

        getLogger().write(apiName, "END ", Log.PROCEDURE);
    }

    /**
     * Builds the registration JSON with a default ObjectMapper, so any field left unset appears as
     * null in the output.
     */
    private String constructRegisterPayload(String registrationId,
                                            String mobileOs, String userName,
                                            String bundleId,
                                            String version) throws Exception
    {
        String apiName = CLASS_PREFIX + "constructRegisterPayload()";

        getLogger().write(apiName, "BEGIN ", Log.PROCEDURE);

        String payload = "";

        RegisterRequestObject requestPayload =
            new RegisterRequestObject();
        RegisterRequestObject.MobileClient mobileClient =
            requestPayload.new MobileClient();
        mobileClient.setId(bundleId);
        mobileClient.setPlatform(mobileOs);
        if (version == null) {
            // A missing version defaults to "1.0".
            version = "1.0";
        }
        mobileClient.setVersion(version);

        requestPayload.setNotificationToken(registrationId);
        requestPayload.setMobileClient(mobileClient);
        // The user name is sent upper-cased.
        requestPayload.setUser(userName.toUpperCase());
        
        // The platform picks the provider ignoring case: IOS gives APNS, ANDROID gives FCM, and
        // any other platform leaves the provider null.
        if (mobileOs.equalsIgnoreCase("IOS"))
            requestPayload.setNotificationProvider("APNS");
        else if (mobileOs.equalsIgnoreCase("ANDROID"))
            requestPayload.setNotificationProvider("FCM");

        ObjectMapper mapper = new ObjectMapper();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mapper.writeValue(baos, requestPayload);
        payload = baos.toString();

        getLogger().write(apiName, "Payload " + payload, Log.STATEMENT);
        getLogger().write(apiName, "END ", Log.PROCEDURE);

        return payload;
    }

    /**
     * Builds the deregistration JSON: the token plus a mobile client with bundle id and platform,
     * with no user, version or provider.
     */
    private String constructDeRegisterPayload(String registrationId,
                                              String mobileOs,
                                              String bundleId) throws Exception
    {
        String apiName = CLASS_PREFIX + "constructDeRegisterPayload()";
        getLogger().write(apiName, "BEGIN ", Log.PROCEDURE);

        String payload = "";
        DeRegisterRequestObject requestPayload =
            new DeRegisterRequestObject();
        DeRegisterRequestObject.MobileClient mobileClient =
            requestPayload.new MobileClient();

        mobileClient.setId(bundleId);
        mobileClient.setPlatform(mobileOs);

        requestPayload.setNotificationToken(registrationId);
        requestPayload.setMobileClient(mobileClient);

        ObjectMapper mapper = new ObjectMapper();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mapper.writeValue(baos, requestPayload);
        payload = baos.toString();
        getLogger().write(apiName, "Payload " + payload , Log.STATEMENT);

        getLogger().write(apiName, "END ", Log.PROCEDURE);
        return payload;
    }
}
