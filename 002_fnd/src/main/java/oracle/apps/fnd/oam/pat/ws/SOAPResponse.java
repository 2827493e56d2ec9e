/*
 * Response-side audit record holding the raw XML body, method details and extra header attributes
 * next to the SOAPMessage fields. The constructor passes the attributes through setAttributes, so
 * too many of them make it fail with InvalidParamException.
 */
package oracle.apps.fnd.oam.pat.ws;

import java.util.Date;

public class SOAPResponse extends SOAPMessage implements WSAuditConstants
{
	public static final String RCS_ID="$Header: SOAPResponse.java 120.4 2006/01/05 04:01:33 devuser noship $";

	private String xmlBody;
	private MethodDetail[] methods;
	private String[][] headerAttribs;

	public SOAPResponse(
		String msgId,
		Date timeStamp,
		String[][] headerAttribs,
		String xmlBody,
		MethodDetail[] methods,
		AttachmentMetaData attachments
	)
		throws InvalidParamException
	{
		setMsgId(msgId);
		setTimeStamp(timeStamp);
		this.xmlBody = xmlBody;
		this.methods = methods;
		setAttachments(attachments);
		setAttributes(headerAttribs);
	}

	public String getXmlBody()
	{
		return xmlBody;
	}

	public void setXmlBody(String xmlBody)
	{
		this.xmlBody = xmlBody;
	}

	public MethodDetail[] getMethods()
	{
		return methods;
	}

	public void setMethods(MethodDetail[] methods)
	{
		this.methods = methods;
	}

	public String[][] getHeaderAttributes()
	{
		return headerAttribs;
	}

	public void setAttributes(String[][] headerAttribs)
		throws InvalidParamException
	{
		// A null argument becomes an empty array, so getHeaderAttributes never returns null. Only
		// the row count is limited: 15 rows are accepted and 16 are rejected, and the contents of
		// a row are not checked.
		if(headerAttribs == null)
			this.headerAttribs = new String[0][0];
		else if(headerAttribs.length > WSAuditConstants.MAX_ADDITIONAL_HEADER_ATTRIBUTES)
			throw new InvalidParamException("The number of attributes passed in is more than the " +
				"maximum number of additional header attributes supported which is " +
				WSAuditConstants.MAX_ADDITIONAL_HEADER_ATTRIBUTES);
		else
			this.headerAttribs = headerAttribs;
	}
}
