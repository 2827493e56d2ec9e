/*
 * Static helpers that call a REST message service over HttpURLConnection. They check sender
 * addresses and request their verification, validate a server URL and token, create folders, and
 * move, mark, delete and fetch messages. Every request sends the token in the Authorization header
 * as "X-OCNS-TOKEN <token>", and request bodies are small JSON objects built by constructJson.
 * Responses are read either by the line-oriented parser getEmailInfo or by Jackson into
 * ONSInboundMessage. No state is shared: each method opens its own connection, so calls may come
 * in any order. Failure handling differs per method: some return a status value,
 * fetchInboxMessages returns null, and the folder and message methods throw RuntimeException on an
 * unexpected status code.
 */
package oracle.apps.fnd.wf.mailer;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.mail.Address;
import javax.mail.internet.InternetAddress;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.cp.gsc.Logger;

public class ONSMessageHandlerUtils {

    /**
     * Result of sendEmailVerificationRequest. REQUESTED means the POST got 201, VERIFIED means it
     * got 200, and FAILED means any other code or an exception.
     */
    public static enum EmailAddressStatus {

        EMAIL_VERIFICATION_REQUESTED,

        EMAIL_VERIFIED,

        EMAIL_VERIFICATION_FAILED

    }

    /**
     * Result of serverTokenValid. TOKEN_INVALID means the server answered with a code other than
     * 200. SERVER_INVALID means no answer was obtained because building the URL, connecting or
     * reading threw.
     */
    public enum ServerTokenValidity {

        SERVER_TOKEN_VALID,

        SERVER_TOKEN_INVALID,

        SERVER_INVALID

    }

    /**
     * Path segment appended to the base server URL for sender lookups, verification requests and,
     * when isFrom is true, token checks.
     */
    public static final String EMAIL_SENDERS                          = "emailSenders";

    /**
     * Path segment that serverTokenValid uses instead of EMAIL_SENDERS when isFrom is false.
     */
    public static final String EMAIL_ACCOUNTS                         = "emailAccounts";

    /**
     * Returns true if every sender address is verified at the REST server
     */

    public static boolean isFromAddressVerified(Address[] fromAddresses, String OCNSRestServerURL, String OracleTokenServiceToken,
                                                Logger theLog) {

        // Unwraps the Logger into its Log and delegates, so both overloads follow the same rules.
        return isFromAddressVerified(fromAddresses, OCNSRestServerURL, OracleTokenServiceToken, theLog.getLog());

    }

    /**
     * Builds the sender endpoint once, then checks each address in array order. It returns false
     * at the first unverified address, so later addresses are never queried. A null or empty array
     * yields true. Every element must be an InternetAddress or the cast in the loop fails.
     * Exceptions from isEmailVerified are not caught here and reach the caller as
     * RuntimeException.
     */
    public static boolean isFromAddressVerified(Address[] fromAddresses, String OCNSRestServerURL, String OracleTokenServiceToken,
                                                Log theLog) {

        String senderFormsEndPoint = null;

        // Normalises the join, so a base of "x/" and a base of "x" both give "x/emailSenders" with
        // a single slash.
        if (OCNSRestServerURL.endsWith("/")) {

            senderFormsEndPoint = OCNSRestServerURL + EMAIL_SENDERS;

        } else {

            senderFormsEndPoint = OCNSRestServerURL + "/" + EMAIL_SENDERS;

        }

        if (fromAddresses != null) {

            for (Address fromAddress : fromAddresses) {

                InternetAddress iFromAddr = (InternetAddress)fromAddress;

                // getAddress returns only the bare address part, without any personal name, and
                // that is what the lookup query carries.
                String fromEmailAddr = iFromAddr.getAddress();

                if (isEmailVerified(fromEmailAddr, senderFormsEndPoint, OracleTokenServiceToken, theLog)) {

                    continue;

                } else {

                    return false;

                }

            }

        }

        return true;

    }

    /**
     * Method determines if the email address is verified
     */

    @SuppressWarnings("unchecked")
    private static boolean isEmailVerified(String fromEmailAddress, String senderFormsEndPoint, String OracleTokenServiceToken, Log mLog) {

        final String METHOD_NAME = "isEmailVerified";

        // A null address skips the lookup and falls through to the final return true, so it never
        // makes the caller's check fail.
        if (fromEmailAddress != null) {

            HttpURLConnection restConn = null;

            try {

                final String EMAIL_SENDER_RECORD_ENDPOINT = senderFormsEndPoint + "?emailAddress=" + fromEmailAddress;

                URL sRecordURL = new URL(EMAIL_SENDER_RECORD_ENDPOINT);

                restConn = (HttpURLConnection)sRecordURL.openConnection();

                restConn.setRequestMethod("GET");

                // The token travels under the "X-OCNS-TOKEN" scheme in the Authorization header,
                // the same form every method in this class uses.
                final String OIC_FORMS_AUTH_HEADER = "X-OCNS-TOKEN " + OracleTokenServiceToken;

                restConn.setDoOutput(true);

                restConn.setDoInput(true);

                restConn.setRequestProperty("Content-Type", "application/json");

                restConn.setRequestProperty("Authorization", OIC_FORMS_AUTH_HEADER);

                restConn.connect();

                int statusCode = restConn.getResponseCode();

                // Only a 200 reply has its body read. Any other code is logged at EXCEPTION level
                // and counts as not verified rather than as an error.
                if (statusCode == 200) {

                    InputStream in = restConn.getInputStream();

                    // getEmailInfo flattens the reply into string pairs. A line such as
                    // "status":"VERIFIED", has its quotes stripped and stores the pair status ->
                    // VERIFIED.
                    Map<String, String> emailMap = getEmailInfo(in, mLog);

                    // The match is exact and case-sensitive. A missing status key or a value such
                    // as lowercase verified gives false.
                    if (emailMap.containsKey("status") && emailMap.get("status").equals("VERIFIED"))

                        return true;

                    else

                        return false;

                } else {

                    mLog.write(METHOD_NAME, "Unable to verify the email address - " + fromEmailAddress, Log.EXCEPTION);

                    mLog.write(METHOD_NAME, "REST endpoint " + EMAIL_SENDER_RECORD_ENDPOINT + " returned HTTP error code " + statusCode,
                               Log.EXCEPTION);

                    mLog.write(METHOD_NAME, "REST endpoint " + EMAIL_SENDER_RECORD_ENDPOINT + " returned HTTP error message" +
                               restConn.getResponseMessage(), Log.EXCEPTION);

                    return false;

                }

            } catch (Exception e) {

                // Any failure in the block, such as a malformed URL, a connection error or a read
                // error, is logged and rethrown wrapped in RuntimeException. Callers of
                // isFromAddressVerified therefore get an unchecked exception, not false.
                mLog.write(METHOD_NAME, "Unable to connect to REST server", Log.ERROR);

                throw new RuntimeException(e);

            }

        }

        return true;

    }

    /**
     * Posts {"emailAddress" : "<address>"} to the sender endpoint and maps the reply onto
     * EmailAddressStatus. Unlike isEmailVerified it never throws: any exception is logged and
     * becomes EMAIL_VERIFICATION_FAILED.
     */
    public static EmailAddressStatus sendEmailVerificationRequest(String OCNSRestServerURL, String fromEmailAddress,
                                                                  String OracleTokenServiceToken, Log mLog) {

        final String METHOD_NAME = "sendEmailVerificationRequest";

        // Starts as REQUESTED, so the 201 branch, which only logs at STATEMENT level, needs no
        // assignment.
        EmailAddressStatus eAddrStatus = EmailAddressStatus.EMAIL_VERIFICATION_REQUESTED;

        HttpURLConnection restConn = null;

        try {

            String senderFormsEndPoint = null;

            // Same slash normalisation as isFromAddressVerified, giving "<base>/emailSenders".
            if (OCNSRestServerURL.endsWith("/")) {

                senderFormsEndPoint = OCNSRestServerURL + EMAIL_SENDERS;

            } else {

                senderFormsEndPoint = OCNSRestServerURL + "/" + EMAIL_SENDERS;

            }

            final String OCI_FORMS_ENDPOINT_URL = senderFormsEndPoint;

            URL iFormsURL = new URL(OCI_FORMS_ENDPOINT_URL);

            Map<String, Object> emailInfoMap = new HashMap<String, Object>();

            emailInfoMap.put("emailAddress", fromEmailAddress);

            String jsonMessage = constructJson(emailInfoMap, mLog);

            restConn = (HttpURLConnection)iFormsURL.openConnection();

            restConn.setRequestMethod("POST");

            final String OIC_FORMS_AUTH_HEADER = "X-OCNS-TOKEN " + OracleTokenServiceToken;

            restConn.setDoOutput(true);

            restConn.setDoInput(true);

            restConn.setRequestProperty("Content-Type", "application/json");

            restConn.setRequestProperty("Authorization", OIC_FORMS_AUTH_HEADER);

            // writeBytes sends only the low byte of each char, so the JSON is expected to be
            // ASCII. Closing the stream before reading the status code completes the request body.
            DataOutputStream wr = new DataOutputStream(restConn.getOutputStream());

            wr.writeBytes(jsonMessage);

            wr.flush();

            wr.close();

            int statusCode = restConn.getResponseCode();

            // 201 keeps REQUESTED, 200 means the address is already verified, and any other code
            // is logged at EXCEPTION level and reported as failed.
            if (statusCode == 201) {

                mLog.write(METHOD_NAME, "Email address is not verified, hence sending email to " + fromEmailAddress, Log.STATEMENT);

                mLog.write(METHOD_NAME, "REST endpoint " + OCI_FORMS_ENDPOINT_URL + " returned HTTP error code " + statusCode,
                           Log.STATEMENT);

                mLog.write(METHOD_NAME, "REST endpoint " + OCI_FORMS_ENDPOINT_URL + " returned HTTP error message" +
                           restConn.getResponseMessage(), Log.STATEMENT);

            } else {
                if (statusCode == 200) {

                    mLog.write(METHOD_NAME, "Email address - " + fromEmailAddress + " is already verified ", Log.STATEMENT);

                    eAddrStatus = EmailAddressStatus.EMAIL_VERIFIED;

                } else {

                    mLog.write(METHOD_NAME, "Unable to send verification email to email address - " + fromEmailAddress, Log.EXCEPTION);

                    mLog.write(METHOD_NAME, "REST endpoint " + OCI_FORMS_ENDPOINT_URL + " returned HTTP error code " + statusCode,
                               Log.EXCEPTION);

                    mLog.write(METHOD_NAME, "REST endpoint " + OCI_FORMS_ENDPOINT_URL + " returned HTTP error message" +
                               restConn.getResponseMessage(), Log.EXCEPTION);

                    eAddrStatus = EmailAddressStatus.EMAIL_VERIFICATION_FAILED;

                }

            }

        } catch (Exception e) {

            mLog.write(METHOD_NAME, "Unable to connect to REST server", Log.ERROR);

            eAddrStatus = EmailAddressStatus.EMAIL_VERIFICATION_FAILED;

        }

        return eAddrStatus;

    }

    /**
     * Parses a reply line by line into a flat string map without a JSON parser. A line containing
     * a comma has its double quotes and the "{[" and "]}" markers removed, is split on commas, and
     * each piece containing a colon becomes a key and value. A line with a colon but no comma
     * gives one pair. A line with neither is skipped. A later key overwrites an earlier one.
     */
    private static Map<String, String> getEmailInfo(InputStream in, Log mLog) {

        final String METHOD_NAME = "getEmailInfo";

        // InputStreamReader without a charset argument decodes with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(in));

        String output = null;

        Map<String, String> emailInfoMap = new HashMap<String, String>();

        try {

            while ((output = br.readLine()) != null) {

                // Example: the line "id":"7","status":"VERIFIED", becomes id:7,status:VERIFIED,
                // and then yields the pairs id -> 7 and status -> VERIFIED.
                if (output != null && output.contains(",")) {

                    String lineData = output;

                    if (lineData.contains("\"")) {

                        lineData = lineData.replaceAll("\"", "");

                    }

                    if (lineData.contains("{[")) {

                        lineData = lineData.replace("{[", "");

                    }

                    if (lineData.contains("]}")) {

                        lineData = lineData.replaceAll("]}", "");

                    }

                    StringTokenizer emailResponse1 = new StringTokenizer(lineData, ",");

                    while (emailResponse1.hasMoreTokens()) {

                        String emailResponse = emailResponse1.nextToken();

                        if (emailResponse.contains(":")) {

                            StringTokenizer emailResponse2 = new StringTokenizer(emailResponse, ":");

                            // The key is the text before the first colon and the value is the text
                            // up to the next colon. Anything after a second colon is dropped.
                            emailInfoMap.put(emailResponse2.nextToken(), emailResponse2.nextToken());

                        }

                    }

                }

                else
                    if (output != null && output.contains(":")) {

                        // This line is split as it is, without the quote and marker stripping done
                        // in the comma branch.
                        StringTokenizer emailResponse2 = new StringTokenizer(output, ":");

                        emailInfoMap.put(emailResponse2.nextToken(), emailResponse2.nextToken());

                    }

            }

        }

        catch (IOException io) {

            // A read failure is only logged, and the pairs gathered so far are still returned.
            mLog.write(METHOD_NAME, "Unable to read REST response", Log.EXCEPTION);

        }

        try {

            // Closing the BufferedReader also closes the wrapped connection stream.
            br.close();

        } catch (IOException io) {

            mLog.write(METHOD_NAME, "Unable to close bufferedreader", Log.EXCEPTION);

        }

        return emailInfoMap;

    }

    /**
     * Serialises a flat map into a JSON object by string concatenation. String values are quoted,
     * List values become arrays of quoted elements, and anything else is appended through
     * String.valueOf, so Boolean true becomes a bare true and null becomes null. Entries follow
     * the key set's iteration order, which HashMap does not fix. Example: {isRead=true} gives "{",
     * then "\"isRead\" : true,", and the trailing comma is then replaced so the result is
     * {"isRead" : true}.
     */
    @SuppressWarnings("unchecked")
    public static String constructJson(Map<String, Object> inputMap, Log mLog) {

        StringBuffer sb = new StringBuffer();

        sb.append("{");

        for (Iterator iter = inputMap.keySet().iterator(); iter.hasNext();) {

            // Keys must be Strings; any other key type fails this cast with ClassCastException.
            String key = (String)iter.next();

            Object value = inputMap.get(key);

            sb.append("\"" + key + "\" : ");

            if (value instanceof String) {

                sb.append("\"" + value + "\"");

            } else if (value instanceof List<?>) {

                List<String> messageTagsList = (List<String>)value;

                sb.append('[');

                for (int i = 0; i < messageTagsList.size(); ++i) {

                    sb.append("\"" + messageTagsList.get(i) + "\"");

                    // Commas go only between elements, so a list of a and b becomes ["a","b"] and
                    // an empty list becomes [].
                    if (i < messageTagsList.size() - 1) {

                        sb.append(',');

                    }
                }

                sb.append(']');

            } else {

                sb.append(value);

            }

            // The separator is appended after every entry, so the last comma in the buffer is
            // always the one after the final entry and never one inside a value.
            sb.append(",");

        }

        // Drop the trailing comma and close the object
        if (sb.toString().contains(",")) {

            int fromIndex = sb.lastIndexOf(",");

            int toIndex = fromIndex + 1;

            String replace = "";

            sb.replace(fromIndex, toIndex, replace);

            sb.append("}");

        }

        return sb.toString();

    }

    /**
     * Unwraps the Logger and delegates to the Log version.
     */
    public static String constructJson(Map<String, Object> inputMap, Logger theLog) {

        return ONSMessageHandlerUtils.constructJson(inputMap, theLog.getLog());

    }


    /**
     * Creates a custom message folder at the REST server
     */

    public static void createCustomMessageFolder(String OCNSRestServerURL, String custFolderName,
                                                 String OracleTokenServiceToken, Logger theLog) {

        ONSMessageHandlerUtils.createCustomMessageFolder(OCNSRestServerURL, custFolderName, OracleTokenServiceToken,
                                                         theLog.getLog());

    }

    /**
     * Posts {"name" : "<folder>"} to "<base>/folders". The base is not slash-normalised here, so
     * it is expected not to end in "/". A reply other than 201 is logged and thrown as
     * RuntimeException, which the IOException handler does not catch. IOExceptions, including a
     * malformed URL, are only logged, and the method then returns normally.
     */
    public static void createCustomMessageFolder(String OCNSRestServerURL, String custFolderName,
                                                 String OracleTokenServiceToken, Log theLog) {

        final String METHOD_NAME = "createCustomMessageFolder";

        HttpURLConnection restConn = null;

        try {

            final String OCI_FORMS_ENDPOINT_URL = OCNSRestServerURL + "/folders";

            URL iFormsURL = new URL(OCI_FORMS_ENDPOINT_URL);

            restConn = (HttpURLConnection)iFormsURL.openConnection();

            restConn.setRequestMethod("POST");

            final String OIC_FORMS_AUTH_HEADER = "X-OCNS-TOKEN " + OracleTokenServiceToken;

            restConn.setDoOutput(true);

            restConn.setDoInput(true);

            restConn.setRequestProperty("Content-Type", "application/json");

            restConn.setRequestProperty("Authorization", OIC_FORMS_AUTH_HEADER);

            Map<String, Object> messageMap = new HashMap<String, Object>();

            messageMap.put("name", custFolderName);

            String jsonMessage = constructJson(messageMap, theLog);

            DataOutputStream wr = new DataOutputStream(restConn.getOutputStream());

            wr.writeBytes(jsonMessage);

            wr.flush();

            wr.close();

            // HttpURLConnection keeps the status code after the first getResponseCode, so the
            // repeated calls below read the same value without a new request.
            if (restConn.getResponseCode() != 201) {

                theLog.write(METHOD_NAME, "Unable to make POST method to deliver e-mail", Log.ERROR);

                theLog.write(METHOD_NAME, "HTTP-POST failed with error code - " + restConn.getResponseCode(), Log.ERROR);

                theLog.write(METHOD_NAME, "HTTP-POST failed with error stack - " + restConn.getResponseMessage(), Log.ERROR);

                throw new RuntimeException("Failed : HTTP error code : " + restConn.getResponseCode() + " " +
                                           restConn.getResponseMessage());

            }

        } catch (IOException e) {

            theLog.write(METHOD_NAME, "Unable to get HTTP Response code", Log.ERROR);

        }

    }

    /**
     * Move messages from the system folder to custom folder
     */

    public static void moveMessage(String OCNSRestServerURL, String custFolderId, String messageId,
                                   String OracleTokenServiceToken, Logger theLog) {

        // Posts {"sourceMessageLink" : "<messageId>"} to "<base>/folders/<custFolderId>", passing
        // messageId as the link of the message to move. A reply other than 201 is logged and
        // thrown as RuntimeException. IOExceptions are logged only.
        final String METHOD_NAME = "moveMessage";

        HttpURLConnection restConn = null;

        try {

            final String OCI_FORMS_ENDPOINT_URL = OCNSRestServerURL + "/folders/" + custFolderId;

            URL iFormsURL = new URL(OCI_FORMS_ENDPOINT_URL);

            restConn = (HttpURLConnection)iFormsURL.openConnection();

            restConn.setRequestMethod("POST");

            final String OIC_FORMS_AUTH_HEADER = "X-OCNS-TOKEN " + OracleTokenServiceToken;

            restConn.setDoOutput(true);

            restConn.setDoInput(true);

            restConn.setRequestProperty("Content-Type", "application/json");

            restConn.setRequestProperty("Authorization", OIC_FORMS_AUTH_HEADER);

            Map<String, Object> messageMap = new HashMap<String, Object>();

            messageMap.put("sourceMessageLink", messageId);

            String jsonMessage = ONSMessageHandlerUtils.constructJson(messageMap, theLog);

            DataOutputStream wr = new DataOutputStream(restConn.getOutputStream());

            wr.writeBytes(jsonMessage);

            wr.flush();

            wr.close();

            if (restConn.getResponseCode() != 201) {

                theLog.write(METHOD_NAME, "Unable to make POST method to deliver e-mail", Logger.ERROR);

                theLog.write(METHOD_NAME, "HTTP-POST failed with error code - " + restConn.getResponseCode(), Logger.ERROR);

                theLog.write(METHOD_NAME, "HTTP-POST failed with error stack - " + restConn.getResponseMessage(), Logger.ERROR);

                throw new RuntimeException("Failed : HTTP error code : " + restConn.getResponseCode() + " " +
                                           restConn.getResponseMessage());

            }

        } catch (IOException e) {

            theLog.write(METHOD_NAME, "Unable to get HTTP Response code", Logger.ERROR);

        }

    }

    /**
     * Sends {"isRead" : true|false} directly to messageFolderLink, which must be the full URL of
     * the message. HttpURLConnection.setRequestMethod does not accept PATCH, so the request goes
     * out as POST with an X-HTTP-Method-Override header naming PATCH. It expects 200; other codes
     * throw RuntimeException.
     */
    public static void markMessageRead(String messageFolderLink, Boolean readStatus, String OracleTokenServiceToken,
                                       Logger theLog) {

        final String METHOD_NAME = "markMessageRead";

        HttpURLConnection restConn = null;

        try {

            URL iFormsURL = new URL(messageFolderLink);

            restConn = (HttpURLConnection)iFormsURL.openConnection();

            restConn.setRequestProperty("X-HTTP-Method-Override", "PATCH");

            restConn.setRequestMethod("POST");

            final String OIC_FORMS_AUTH_HEADER = "X-OCNS-TOKEN " + OracleTokenServiceToken;

            restConn.setDoOutput(true);

            restConn.setDoInput(true);

            restConn.setRequestProperty("Content-Type", "application/json");

            restConn.setRequestProperty("Authorization", OIC_FORMS_AUTH_HEADER);

            Map<String, Object> messageMap = new HashMap<String, Object>();

            // A Boolean is neither a String nor a List, so constructJson writes it unquoted, and a
            // null readStatus is written as null.
            messageMap.put("isRead", readStatus);

            String jsonMessage = ONSMessageHandlerUtils.constructJson(messageMap, theLog);

            DataOutputStream wr = new DataOutputStream(restConn.getOutputStream());

            wr.writeBytes(jsonMessage);

            wr.flush();

            wr.close();



            if (restConn.getResponseCode() != 200) {

                theLog.write(METHOD_NAME, "Unable to make POST method to deliver e-mail", Logger.ERROR);

                theLog.write(METHOD_NAME, "HTTP-POST failed with error code - " + restConn.getResponseCode(), Logger.ERROR);

                theLog.write(METHOD_NAME, "HTTP-POST failed with error stack - " + restConn.getResponseMessage(), Logger.ERROR);

                throw new RuntimeException("Failed : HTTP error code : " + restConn.getResponseCode() + " " +
                                           restConn.getResponseMessage());

            }

        } catch (IOException e) {

            theLog.write(METHOD_NAME, "Unable to get HTTP Response code", Logger.ERROR);

        }

    }

    /**
     * Deletes the message at the given link
     */

    public static void deleteMEssage(String messageFolderLink, String OracleTokenServiceToken, Logger theLog) {

        // Deletes the message at messageFolderLink with a DELETE request and a matching override
        // header. No body is written, so getResponseCode is what sends the request. It expects
        // 200; other codes throw RuntimeException, and IOExceptions are logged only.
        final String METHOD_NAME = "deleteMEssage";

        HttpURLConnection restConn = null;

        try {

            URL iFormsURL = new URL(messageFolderLink);

            restConn = (HttpURLConnection)iFormsURL.openConnection();

            restConn.setRequestProperty("X-HTTP-Method-Override", "DELETE");

            restConn.setRequestMethod("DELETE");

            final String OIC_FORMS_AUTH_HEADER = "X-OCNS-TOKEN " + OracleTokenServiceToken;

            restConn.setDoOutput(true);

            restConn.setDoInput(true);

            restConn.setRequestProperty("Content-Type", "application/json");

            restConn.setRequestProperty("Authorization", OIC_FORMS_AUTH_HEADER);

            if (restConn.getResponseCode() != 200) {

                theLog.write(METHOD_NAME, "Unable to make POST method to deliver e-mail", Logger.ERROR);

                theLog.write(METHOD_NAME, "HTTP-POST failed with error code - " + restConn.getResponseCode(), Logger.ERROR);

                theLog.write(METHOD_NAME, "HTTP-POST failed with error stack - " + restConn.getResponseMessage(), Logger.ERROR);

                throw new RuntimeException("Failed : HTTP error code : " + restConn.getResponseCode() + " " +
                                           restConn.getResponseMessage());

            }

        } catch (IOException e) {

            theLog.write(METHOD_NAME, "Unable to get HTTP Response code", Logger.ERROR);

        }

    }

    /**
     * Fetches an inbound message from the given link
     */

    public static ONSInboundMessage fetchInboxMessages(String OCNSRestServerURL, String OracleTokenServiceToken,
                                                       Logger theLog) {

        // GETs the given URL as it is, with no path appended, and maps the JSON body onto
        // ONSInboundMessage through getInboundMessage. The non-200 RuntimeException is thrown
        // inside a try that catches Exception. So every failure, including a parse failure, ends
        // with a log entry and a null result, and callers must check for null.
        final String METHOD_NAME = "ONSInboundMessage";

        ONSInboundMessage iMessage = null;

        HttpURLConnection restConn = null;

        try {

            URL msgLinkURL = new URL(OCNSRestServerURL);

            restConn = (HttpURLConnection)msgLinkURL.openConnection();

            restConn.setRequestMethod("GET");

            final String OIC_FORMS_AUTH_HEADER = "X-OCNS-TOKEN " + OracleTokenServiceToken;

            restConn.setDoOutput(true);

            restConn.setDoInput(true);

            restConn.setRequestProperty("Content-Type", "message/rfc822; charset=\"UTF-8\"");

            restConn.setRequestProperty("Authorization", OIC_FORMS_AUTH_HEADER);

            restConn.connect();

            if (restConn.getResponseCode() != 200) {

                theLog.write(METHOD_NAME, "Unable to make GET method to deliver e-mail", Logger.ERROR);

                theLog.write(METHOD_NAME, "HTTP-GET failed with error code - " + restConn.getResponseCode(), Logger.ERROR);

                theLog.write(METHOD_NAME, "HTTP-GET failed with error stack - " + restConn.getResponseMessage(), Logger.ERROR);

                throw new RuntimeException("Failed : HTTP error code : " + restConn.getResponseCode() + " " +
                                           restConn.getResponseMessage());

            }

            iMessage = getInboundMessage(restConn.getInputStream(), theLog);

        } catch (Exception e) {

            theLog.write(METHOD_NAME, "Unable to connect to REST service", Logger.EXCEPTION);

        }

        return iMessage;

    }

    /**
     * Checks the base URL and the token together with one GET on "<base>/emailSenders" when isFrom
     * is true, or "<base>/emailAccounts" otherwise. A 200 reply gives SERVER_TOKEN_VALID. Any
     * other reply, for example 401, gives SERVER_TOKEN_INVALID. An exception, such as an unknown
     * host or a malformed URL, gives SERVER_INVALID.
     */
    public static ServerTokenValidity serverTokenValid(String OCNSRestServerURL, String OracleTokenServiceToken,

                                                       boolean isFrom, Log mLog) {

        final String METHOD_NAME = "serverTokenValid";

        String formsEndPoint = null;

        // Ensures exactly one slash before the collection name, whether or not the base already
        // ends in "/".
        if (OCNSRestServerURL.endsWith("/")) {

            formsEndPoint = OCNSRestServerURL;

        } else {

            formsEndPoint = OCNSRestServerURL + "/";

        }

        if (isFrom) {

            formsEndPoint = formsEndPoint + EMAIL_SENDERS;

        } else {

            formsEndPoint = formsEndPoint + EMAIL_ACCOUNTS;

        }

        HttpURLConnection restConn = null;

        try {

            URL msgLinkURL = new URL(formsEndPoint);

            restConn = (HttpURLConnection)msgLinkURL.openConnection();

            restConn.setRequestMethod("GET");

            final String OIC_FORMS_AUTH_HEADER = "X-OCNS-TOKEN " + OracleTokenServiceToken;

            restConn.setDoOutput(true);

            restConn.setDoInput(true);

            restConn.setRequestProperty("Content-Type", "message/rfc822; charset=\"UTF-8\"");

            restConn.setRequestProperty("Authorization", OIC_FORMS_AUTH_HEADER);

            restConn.connect();

            if (restConn.getResponseCode() != 200) {

                mLog.write(METHOD_NAME, "Server URL and Token validation error", Log.ERROR);

                mLog.write(METHOD_NAME, "Server URL and Token validation failed with error code - " +
                           restConn.getResponseCode(), Log.ERROR);

                mLog.write(METHOD_NAME, "HTTP-GET failed with error stack - " + restConn.getResponseMessage(),
                           Log.ERROR);

                return ServerTokenValidity.SERVER_TOKEN_INVALID;

            }

            return ServerTokenValidity.SERVER_TOKEN_VALID;

        } catch (Exception e) {

            mLog.write(METHOD_NAME, "Unable to connect to REST service", Log.EXCEPTION);

            return ServerTokenValidity.SERVER_INVALID;

        }

    }

    /**
     * Binds the whole stream to ONSInboundMessage with a new Jackson ObjectMapper. Jackson's parse
     * and mapping exceptions extend IOException, so they must be caught before it. In each case
     * the error is logged, the stack trace printed and null returned.
     */
    private static ONSInboundMessage getInboundMessage(InputStream in, Logger mLog) {

        final String METHOD_NAME = "getInboundMessage";

        ONSInboundMessage iMail = null;

        ObjectMapper mapper = new ObjectMapper();

        try {

            iMail = mapper.readValue(in, ONSInboundMessage.class);

        } catch (JsonParseException e) {

            mLog.write(METHOD_NAME, "Unable to parse JSON response", Logger.EXCEPTION);

            e.printStackTrace();

        } catch (JsonMappingException e) {

            mLog.write(METHOD_NAME, "Unable to parse JSON response", Logger.EXCEPTION);

            e.printStackTrace();

        } catch (IOException e) {

            mLog.write(METHOD_NAME, "Unable to parse JSON response", Logger.EXCEPTION);

            e.printStackTrace();

        }

        return iMail;
    }

    public static final String RCS_ID = "$Header: ONSMessageHandlerUtils.java 120.0.12020000.5 2017/06/05 01:09:53 usera noship $";

}
