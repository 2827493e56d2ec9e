/*
 * Static helpers for the REST side of MCS push. They build a Basic authorization header and drain
 * an HttpURLConnection's normal or error stream into a string. They also pull a registration id
 * out of a response body by plain string splitting, map a JSON status body onto
 * MCSNotificationStatusObject, and check a backend URL and its credentials. isMCSConfigValid
 * builds the header and calls isUsrPwdBackendURLValid, which reports a 401 by throwing a
 * RuntimeException whose message isMCSConfigValid then inspects, so that message text and the
 * validation result are tied together. Apart from the static key list, nothing is kept between
 * calls.
 */
package oracle.apps.fnd.mobile.push.utils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.mobile.push.notifications.MCSNotificationStatusObject;
import oracle.apps.fnd.security.Base64;

public class MCSPushUtils {
    public static final String RCS_ID =
        "$Header: MCSPushUtils.java 120.0.12020000.9 2017/05/30 15:06:26 devuser1 noship $";

    public MCSPushUtils() {
        super();
    }
    
    /**
     * Filled with its two key names by the static block below when the class loads.
     */
    public static final List<String> BES_STANDARD_KEYS_LIST = new ArrayList<String>();
    
    static {
        BES_STANDARD_KEYS_LIST.add("Q_CORRELATION_ID");
        BES_STANDARD_KEYS_LIST.add("BES_PAYLOAD_OBJECT");
    }
    
    /**
     * isMCSConfigValid returns each of these four codes in some case.
     */
    public static enum MCS_CONFIG_VALIDATION_CODES{
        SUCCESS,
        INVALID_OAUTH_PARAMS,
        INVALID_BACKEND_URL,
        INVALID_USERNAME_PASSWORD_CLIENT_ID_SECRET
    }

    /**
     * Joins the two values with a colon ("user" and "pw" give "user:pw"), Base64-encodes the bytes
     * of that text in the platform default charset and prefixes "Basic ". A null argument is
     * joined as the text "null".
     */
    public static String getBasicAuthHeader(String username, String password) {
        String authorization = username+":"+password;
        byte[] bytes = Base64.encode(new String(authorization).getBytes());
        String authString = "Basic "+new String(bytes);
        
        return authString;
        
    }
    
    /**
     * Works only when the body contains the exact text {"id". It is split on every ':', and the
     * token right after one equal to {"id" is cut from its second character to one before its
     * first comma, which strips the quotes. For {"id":"abc123","user":"x"} the next token is
     * "abc123","user", its first comma is at index 8, and substring(1,7) gives abc123. The matched
     * token must be exactly {"id", so the key has to open the body or follow directly after a
     * colon.
     */
    public static String getRegistrationID(String response, Log pLog){ 
        
        String registrationID = "";
        String id = "{\"id\"";
        String regid = "";
        
        String METHOD_NAME="getRegistrationID";
        
        if (response.contains(id)) {
            
            
            StringTokenizer st = new StringTokenizer(response, ":");
            while (st.hasMoreTokens()) {

                if(st.nextToken().equals(id)){
                    String regString = st.nextToken();
                    int index = regString.indexOf(',');
                    regid = regString.substring(1,index-1);
                    registrationID= regid;
                    return registrationID;
                    }


            }

        } else {

            pLog.write(METHOD_NAME, "The response payload does not have an id json key", Log.ERROR);
            
        }

        // Reached with the empty string when the key text is absent or no token equals {"id"
        // exactly; only the first case is logged.
        return registrationID;
        
    }
    
    /**
     * Creates a new ObjectMapper on each call and turns off failure on unknown properties, so body
     * fields with no matching property are ignored. Any parse, mapping or read failure is logged
     * and null is returned, so callers must check for null.
     */
    public static MCSNotificationStatusObject getMCSNotificationStatus(final InputStream is,
        Logger pWorkerLogger) {
        
        final String METHOD_NAME = "getMCSNotificationStatus";
        MCSNotificationStatusObject mcsNotificationStatus = null;
        
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        
        try {
           mcsNotificationStatus = mapper.readValue(is, MCSNotificationStatusObject.class);
       } catch (JsonParseException e) {
           pWorkerLogger.write(METHOD_NAME, "Unable to parse JSON response " + e.getMessage(), Logger.UNEXPECTED);
       } catch (JsonMappingException e) {
           pWorkerLogger.write(METHOD_NAME, "Unable to parse JSON response " + e.getMessage(), Logger.UNEXPECTED);
       } catch (IOException e) {
           pWorkerLogger.write(METHOD_NAME, "Unable to parse JSON response " + e.getMessage(), Logger.UNEXPECTED);
       }
        
        return mcsNotificationStatus;
        
    }
    
    /**
     * Reads the success body line by line and joins the lines with no separator, so line breaks
     * are lost. An IOException is logged and whatever was read before it is returned; a null
     * connection gives the empty string. HttpURLConnection throws from getInputStream for error
     * statuses, whose bodies getErrorResponse reads instead.
     */
    public static String getResponse(HttpURLConnection conn, Log pLog){
        
        String response="";
        String METHOD_NAME="getResponse";

        if(conn != null){
            StringBuffer resp  = new StringBuffer();
            try {
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line = null;
                while((line = rd.readLine()) != null){
                    resp.append(line);
                }
            } catch (IOException e) {
                pLog.write(METHOD_NAME, "Unable to set the JSON Payload for the REST service - register " + e.getMessage(), Log.UNEXPECTED);
            }

            response = resp.toString();
        }
        
        return response;
    }
    
    /**
     * Uses the same line joining as getResponse, but over the connection's error stream.
     */
    public static String getErrorResponse(HttpURLConnection conn, Log pLog){
        
        String response="";
        String METHOD_NAME="getResponse";
        
        if(conn!=null){
            StringBuffer resp  = new StringBuffer();
            try {
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                String line = null;
                while((line = rd.readLine()) != null){
                    resp.append(line);
                }
            } catch (IOException e) {
                pLog.write(METHOD_NAME, "Unable to set the JSON Payload for the REST service - register " + e.getMessage(), Log.UNEXPECTED);
            }
            
            response = resp.toString();
        }
        
        return response;
    }
    
  
    
    /**
     * POSTs with no body to the device register path under backendURL and judges only the status
     * code. 502 gives false. 401 throws a RuntimeException whose message contains "HTTP Error code
     * 401". Any other status, including other error codes, gives true. Failures before a status is
     * read, such as a malformed URL or a refused connection, are logged and give false.
     */
    private static boolean isUsrPwdBackendURLValid(String backendURL,String authHeader,Log pLog){
        
        final String METHOD_NAME = "isBackendURLValid";
        
        boolean isBackendURLValid = true;
        HttpURLConnection conn = null;
        URL url = null;
        try {
            url = new URL(backendURL +
                          "/mobile/platform/devices/register");
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=\"UTF-8\"");
            conn.addRequestProperty("Authorization", authHeader);
            conn.connect();
            int HttpResult = conn.getResponseCode();
            pLog.write(METHOD_NAME, "HTTP status returned while validating the mcs backend URL " + HttpResult,
                       Log.EXCEPTION);
            
            if (HttpResult == 502) {
               
                isBackendURLValid = false;
            } else if (HttpResult == 401) {
                throw new RuntimeException(" User is unauthorized HTTP Error code " +
                                           HttpResult+" HTTP response " +conn.getResponseMessage());
            }

        } catch (RuntimeException rte) {
            throw rte;
        } catch (Exception e) {

            pLog.write(METHOD_NAME, "Exception thrown while validating the mcs bakend URL" + e.getMessage(),
                       Log.UNEXPECTED);
            isBackendURLValid = false;
               
        }
        
        
        return isBackendURLValid;
    }
    
       
    /**
     * A true check gives SUCCESS and a false one INVALID_BACKEND_URL. A RuntimeException whose
     * message contains "HTTP Error code 401" gives INVALID_USERNAME_PASSWORD_CLIENT_ID_SECRET, and
     * any other RuntimeException gives INVALID_OAUTH_PARAMS.
     */
    public static MCS_CONFIG_VALIDATION_CODES isMCSConfigValid(String backendURL,String username,String password,Log rLog)
    {
        try{
            String authHeader = MCSPushUtils.getBasicAuthHeader(username,password);
            if (isUsrPwdBackendURLValid(backendURL,authHeader,rLog))
                return MCS_CONFIG_VALIDATION_CODES.SUCCESS;
            return MCS_CONFIG_VALIDATION_CODES.INVALID_BACKEND_URL;
        } catch (RuntimeException run_time_ex) {
            if (run_time_ex.getMessage() != null && run_time_ex.getMessage().contains("HTTP Error code 401")) {
                return MCS_CONFIG_VALIDATION_CODES.INVALID_USERNAME_PASSWORD_CLIENT_ID_SECRET;
            }
            return MCS_CONFIG_VALIDATION_CODES.INVALID_OAUTH_PARAMS;

        }


    }

}
