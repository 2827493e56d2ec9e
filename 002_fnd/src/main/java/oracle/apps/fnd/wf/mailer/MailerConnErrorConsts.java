package oracle.apps.fnd.wf.mailer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;

/*
 * This class defines the SMTP connection error string constants.
 *
 *  Note:  The key (in errorMappings) is connection error codes and
 *         value(in array format) is the corresponding connection error messages.
 *         ex:  key = "421", value["Connection timed out", "closing connection"].
 */
public class MailerConnErrorConsts
{

    // RCS Id field.
    public static final String RCS_ID="$Header: MailerConnErrorConsts.java 120.0.12020000.2 2013/09/02 14:04:34 rlee noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

    // Class prefix.
    private static final String CLASS_PREFIX =
        MailerConnErrorConsts.class.getName()+".";

    // Store the connection error code and the corresponding error messages.
    private static HashMap<String, List<String>> errorMappings = new HashMap<String, List<String>>();

    /**
     * Each code maps to phrases. A message matches only when it contains both the code and at
     * least one of that code's phrases.
     */
    static
    {
       errorMappings.put("421", Arrays.asList("Connection timed out", "closing connection"));
       errorMappings.put("451", Arrays.asList("Timeout waiting for client input"));
       errorMappings.put("EOF", Arrays.asList("EOF"));       
    }

    /**
     * Both tests are case-sensitive substring searches. For example, "421 ... Connection timed
     * out" returns true, while "421 Service not available" returns false. Any message containing
     * "EOF" matches, because that key's only phrase is itself. error_msg and mLogger must be
     * non-null.
     */
    public static boolean checkConnectionError(String error_msg, Logger mLogger)
    {
        final String METHOD_NAME = CLASS_PREFIX + "checkConnectionError(String, Logger)";

        Object[] keys = errorMappings.keySet().toArray();
        boolean matchingMsg = false;

        // Iterate through each error code for connections.  Return true if any of the error
        // codes matches the given error message, else return false.
        mLogger.write(METHOD_NAME, "The exception message is ->" + error_msg, Logger.STATEMENT);
        outerLoop:
        for (Object errorCode : keys)
        {
            // Matching error code is found.
            if (error_msg.indexOf((String) errorCode) > -1)
            {
                List errorMessages = (List) errorMappings.get(errorCode);
                // Iterate through the error messages corresponding to the error code.
                // Return true if any one of the error messages matches the error message given.
                for (Object message : errorMessages)
                {
                    if(error_msg.indexOf((String) message) > -1)
                    {
                        matchingMsg = true;
                        // Stops at the first hit, so the HashMap's iteration order does not affect
                        // the result.
                        break outerLoop;
                    }
                }
            }
        }
        if(matchingMsg)
        {
            mLogger.write(METHOD_NAME,
                          "The exception string contains the predefined connection error constants, returning true", Logger.STATEMENT);
            return true;
        }
        else
        {
            mLogger.write(METHOD_NAME,
                          "The exception string does not contain any of the predefined connection error constants, returning false.", Logger.STATEMENT);
            return false;
        }
    } /* checkConnectionError(String, Logger)  */
} /* class MailerConnErrorConsts */
