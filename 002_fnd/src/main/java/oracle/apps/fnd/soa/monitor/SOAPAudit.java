package oracle.apps.fnd.soa.monitor;

import java.security.SecureRandom;
import java.util.Date;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.soa.util.SOAException;

/**
 *This is the main class that the client would interact with.  They would obtain the
 * SOAPAudit instance through getInstance() and then call the auditRequest() to start
 * the audit.  If the call is successful, a Message Id is returned which
 * the client would have to use in subsequent calls to create the audit records.
 */
public class SOAPAudit implements WSAuditConstants
{
    public static final String RCS_ID = "$Header: SOAPAudit.java 120.3 2010/04/09 09:46:57 jdoe ship $";
    /**
     * This is created eagerly when the class loads, so the profiles are read only once and every
     * caller shares the same buffers and context.
     */
    private static final SOAPAudit instance = new SOAPAudit();

    public static SOAPAudit getInstance()
    {
        return instance;
    }

    private RequestBuffer reqBuf;
    private ResponseBuffer resBuf;
    private int bufferCnt;
    private long maxSaveInterval;
    private WebAppsContext webAppsCtx = new WebAppsContext();

    private SOAPAuditUtil auditUtil;
    public static final String MESSAGE_ID_SEQUENCE = "FND_SOA_REQUEST_S";

    private SOAPAudit()
    {
        // The profiles must be read before the buffers are built, because both buffers take
        // bufferCnt and maxSaveInterval, which are still zero until setProfiles runs.
        setProfiles();

        auditUtil = new SOAPAuditUtil();
        reqBuf = new RequestBuffer(bufferCnt, maxSaveInterval);
        resBuf = new ResponseBuffer(bufferCnt, maxSaveInterval);
    }

    private void setProfiles()
    {
        ProfileStore profStr = webAppsCtx.getProfileStore();
        try
        {
            // A missing or non-numeric profile is caught here, and the count falls back to 5.
            bufferCnt = Integer.parseInt(profStr.getProfile("FND_SOA_BUFFER_COUNT"));
        } catch (Exception e)
        {
            bufferCnt = 5;
        }
        try
        {
            // The profile is given in seconds and stored in milliseconds, so a value of 30 becomes
            // 30000.
            maxSaveInterval = Integer.parseInt(profStr.getProfile("FND_SOA_MAX_SAVE_INTERVAL_SEC")) * 1000;
        } catch (Exception e)
        {
            // The default is 120 seconds.
            maxSaveInterval = 120000L;
        }
    }

    /**
     * Creates a Request Audit Record. If the client is calling the 'auditRequest' method
     * to generate a request Audit Record, the same Message Id should then be used by
     * the client to add a response record in the 'auditResponse()' call.
     *
     * @param timeStamp - stime stamp of the request
     * @param ipAddress - IP address of the system from where the request came
     * @param header - header data of the request
     * @param body - body data of the request
     * @param attachMetaData - request attachments information
     * @throws InvalidParamException - thrown if the input parameters are null
     * 
     * @return String
     */
    public String auditRequest(Date timeStamp, String ipAddress,
                               HeaderData header, BodyData body,
                               AttachmentMetaData attachMetaData) throws InvalidParamException
    {

        if (timeStamp == null || ipAddress == null)
            throw new InvalidParamException("Check to make sure that 'request time stamp' and 'ip address' are not null");

           // Each call draws a new value from the sequence, and the value is taken before the
           // inputs are defaulted.
           String msgId = Integer.toString(getInstanceId());
        if (header == null)
        {
            // A missing header or body is replaced with placeholder values, so SOAPRequest never
            // receives null for either.
            header = new HeaderData(-999,
                                    -999, -999, "", "", null);
        }
        if (body == null)
            body = new BodyData("", "", "", "", "");

        
           SOAPRequest req = new SOAPRequest(msgId, ipAddress, timeStamp,
                                          header, body, attachMetaData);
        
        // The record is created before its status is set to IN_PROCESS, so the update has a record
        // to act on. Both use the request time stamp.
        auditUtil.createRequest(req, this.webAppsCtx);
        auditUtil.updateRequest(msgId, timeStamp, "IN_PROCESS", null, webAppsCtx);
        return msgId;
    }

     // To store the response data of an already logged request and set its status
     // from the outcome of the first method.
     public void auditResponse(String msgId, Date resTimeStamp,
                               String[][] resHeader, String resIpAddress,
                               MethodDetail[] method, AttachmentMetaData resMetaData) throws InvalidParamException
    {

        if (msgId == null || resTimeStamp == null || method == null)
        {
            throw new InvalidParamException("Check to make sure that 'message id', 'response time stamp', and 'methods' are not null");
        }
        SOAPResponse response =
            new SOAPResponse(msgId, resTimeStamp, resHeader, resIpAddress, method,
                             resMetaData);
        auditUtil.createResponse(response, this.webAppsCtx);
        String resStatus = null;
        // Only the first method decides the status, so an empty array throws
        // ArrayIndexOutOfBoundsException after the response record has already been created.
        if (method[0].isNormal())
            resStatus = "SUCCESS";
        else
            resStatus = "FAILED";
        auditUtil.updateResponse(msgId, resTimeStamp, resStatus, null, this.webAppsCtx);

    }

     /**
     * Creates a Request Audit Record. If the client is calling the 'auditRequest' method
     * to generate a request Audit Record, the same Message Id should then be used by
     * the client to add a response record in the 'auditResponse()' call.
     *
     * @param msgId - Logged request msgId. 
     * @param timeStamp - stime stamp of the request
     * @param ipAddress - IP address of the system from where the request came
     * @param header - header data of the request
     * @param body - body data of the request
     * @param attachMetaData - request attachments information
     * @throws InvalidParamException - thrown if the input parameters are null
     * 
     * @return String
     */
    public String auditRequest(String msgId, Date timeStamp,
                               String ipAddress, HeaderData header,
                               BodyData body,
                               AttachmentMetaData attachMetaData) throws InvalidParamException
    {

       
        // With a caller-supplied id, no status is written here. The caller sets it through
        // updateRequest.
        if (msgId == null || timeStamp == null || ipAddress == null)
            throw new InvalidParamException("Check to make sure that 'Message Id', 'request time stamp' and 'ip address' are not null");

        if (header == null)
        {
            header = new HeaderData(-999,
                                    -999, -999, "", "", null);
        }
        if (body == null)
            body = new BodyData("", "", "", "", "");

        SOAPRequest req =
            new SOAPRequest(msgId, ipAddress, timeStamp, header, body,
                            attachMetaData);
        auditUtil.createRequest(req, this.webAppsCtx);
        return msgId;
    }

     // To store the response data of an already logged request.
     public void auditResponse(String msgId, Date resTimeStamp,
                               String[][] resHeader, String resIpAddress,
                               MethodDetail method,
                               AttachmentMetaData resMetaData) throws InvalidParamException
    {
        // Unlike the array overload, this does not set a response status. The caller sets it
        // through updateResponse.
        if (msgId == null || resTimeStamp == null || method == null)
        {
            throw new InvalidParamException("Check to make sure that 'message id', 'response time stamp' and 'method' are not null");
        }
        SOAPResponse response = new SOAPResponse(msgId, resTimeStamp, resHeader, resIpAddress, method, resMetaData);
        auditUtil.createResponse(response, this.webAppsCtx);
    }


    /*
     * Updates the request with given time stamp and status info.
     * The request is identified by the messageId input.
     * @param timeStamp - Time stamp of the request
     * @param status - Status of the request
     * @param excep - SOAException exception occurred - can be null
     * @param messageId - message identifier for the request
     */
    public void updateRequest(String messageId, Date timeStamp,
                              String status, SOAException excep) throws InvalidParamException
    {
        if (messageId == null || timeStamp == null || status == null)
            throw new InvalidParamException("Check to make sure that 'message id', 'Request time stamp' and 'Request Status' are not null");
        auditUtil.updateRequest(messageId, timeStamp, status, excep,
                                this.webAppsCtx);
    }

/*
 * Updates the response with given time stamp and status info.
 * The Request is identified by the messageId input variable
 * @param timeStamp - Time stamp of the response
 * @param status - Status of the response
 * @param excep - SOAException exception occurred - can be null
 * @param messageId - message identifier for the response
 */
    public void updateResponse(String messageId, Date timeStamp,
                               String status, SOAException excep) throws InvalidParamException
    {
        if (messageId == null || timeStamp == null || status == null)
            throw new InvalidParamException("Check to make sure that 'message id', 'Response time stamp' and 'Response Status' are not null");
        auditUtil.updateResponse(messageId, timeStamp, status, excep,
                                 this.webAppsCtx);
    }

    /**
     * This is not cached, so every call consumes a sequence value.
     */
    public int getInstanceId()
    {
        return SOAPAuditUtil.getSequenceValue(webAppsCtx,
                                      MESSAGE_ID_SEQUENCE);
    }

        // Builds an id from the current time, the app id without dots and a random number.
        private String generateUniqueID(String appId)
        {
        // 43 is only the starting capacity, and the buffer grows if the id is longer.
        StringBuffer uid = new StringBuffer(43);
        long loggedDate = System.currentTimeMillis();
        String strippedAppId = StringUtil.strip(appId, ".");
        int secureRandom = new SecureRandom().nextInt();
        // An empty stripped app id drops its segment. A negative random number gives a double
        // dash, as in "1700000000000-app--42".
        uid.append(loggedDate).append(strippedAppId.equals("") ? "" : "-" +
                                                                  strippedAppId).append("-").append(secureRandom);
        return uid.toString();
        }

    /**
     * Package-private so that classes in this package use the singleton's own context.
     */
    WebAppsContext getWebAppsContext()
    { 
        return webAppsCtx;     
    }

    public RequestBuffer getReqBuf() {
        return reqBuf;
    }

    public ResponseBuffer getResBuf() {
        return resBuf;
    }
}
