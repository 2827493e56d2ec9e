/*
 * Single shared entry point for auditing SOAP traffic. auditRequest checks its arguments, builds a
 * message id, fills in placeholder header and body data and queues a SOAPRequest in a
 * RequestBuffer. auditResponse checks its arguments and queues a SOAPResponse in a ResponseBuffer
 * under the msgId the caller supplies, such as one returned by auditRequest. Buffer size and flush
 * interval are read from profiles once, while the instance is built, and both buffers get the same
 * values.
 */
package oracle.apps.fnd.oam.pat.ws;

import java.security.SecureRandom;
import java.util.Date;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.WebAppsContext;

public class SOAPAudit implements WSAuditConstants
{
	public static final String RCS_ID="$Header: SOAPAudit.java 120.6 2006/01/05 03:51:05 devuser noship $";

	private final static SOAPAudit instance = new SOAPAudit();
	private RequestBuffer reqBuf;
	private ResponseBuffer resBuf;
	private int bufferCnt;
	private long maxSaveInterval;
	/**
	 * Field initializers run before the constructor body, so this context already exists when the
	 * constructor calls setProfiles.
	 */
	private WebAppsContext webAppsCtx = new WebAppsContext(System.getProperty("JTFDBCFILE"));

	private SOAPAudit()
	{
		setProfiles();

		reqBuf = new RequestBuffer(bufferCnt, maxSaveInterval);
		resBuf = new ResponseBuffer(bufferCnt, maxSaveInterval);
	}

	public static SOAPAudit getInstance()
	{
		return instance;
	}

	private void setProfiles()
	{
		ProfileStore ps = webAppsCtx.getProfileStore();
		try
		{
			// Any failure, including a missing profile (parseInt of null throws), falls back to
			// DEFAULT_BUFFER_CNT, which is 5.
			bufferCnt = Integer.parseInt(ps.getProfile("OAM_WS_BUFFER_COUNT"));
		}
		catch(Exception e)
		{
			bufferCnt = DEFAULT_BUFFER_CNT;
		}
		
		try 
	        {
        	  // The profile is in seconds and is turned into milliseconds: 60 becomes 60000. A
        	  // missing or non-numeric value falls back to 120000 ms.
        	  maxSaveInterval = (Integer.parseInt(ps.getProfile("OAM_WS_MAX_SAVE_INTERVAL_SEC")) ) * 1000;
	        }
	        catch (Exception e) 
        	{
	          maxSaveInterval = DEFAULT_MAX_SAVE_INTERVAL;
        	}
	}

	public String auditRequest(
		Date timeStamp,
		String ipAddress,
		HeaderData header,
		BodyData body,
		AttachmentMetaData attachments
	)
		throws InvalidParamException
	{
		if(timeStamp == null || ipAddress == null)
		{
			throw new InvalidParamException("Check to make sure that 'request time stamp' and " +
				"'ip address' are not null");
		}
		// The id is generated before the null header and body are replaced, so it depends only on
		// the time, the IP address and a random number.
		String msgId = generateUniqueID(ipAddress);

		//If there's no header or body data to be audited, use default
		//values (-999 for the numeric fields, "" for the strings)
		if(header == null)
		{
			header = new HeaderData(
				-999, -999, -999, "", "", (String[][])null);
		}

		if(body == null)
		{
			body = new BodyData("", "", "", "", "");
		}

		SOAPRequest request = new SOAPRequest(
			msgId, ipAddress, timeStamp, header, body, attachments);

		reqBuf.put(request);

		return msgId;
	}

	public void auditResponse(
		String msgId,
		Date timeStamp,
		String[][] headerAttribs,
		String xmlBody,
		MethodDetail[] methods,
		AttachmentMetaData attachments
	)
		throws InvalidParamException
	{
		if(msgId == null || timeStamp == null || xmlBody == null || methods == null)
		{
			throw new InvalidParamException("Check to make sure that 'message id', " +
				"'response time stamp', 'body' and 'methods' are not null");
		}

		SOAPResponse response = new SOAPResponse(
			msgId, timeStamp, headerAttribs, xmlBody, methods, attachments);

		resBuf.put(response);
	}
	
	private String generateUniqueID(String ipAddress) 
	{
		StringBuffer sb = new StringBuffer(43);
		long time = System.currentTimeMillis();
		ipAddress = StringUtil.strip(ipAddress, ".");
		
		SecureRandom ranGen = new SecureRandom();
		int rand = ranGen.nextInt();
		
		sb.append(time).
		append(ipAddress.equals("") ? "" : "-" + ipAddress).
		append("-").
		append(rand);
		
		return sb.toString();
	}

	WebAppsContext getWebAppsContext()
	{
		return webAppsCtx;
	}
}
