/*
 * Builds a complete HTTP/1.0 POST request, headers and body, as one string ready to be written
 * straight to a socket. The body is form-urlencoded key=value pairs joined by &. It holds the
 * fixed transport protocol, version and request type pairs, then the message id and each
 * string-typed message column, with the payload last. The Content-length header is the body's
 * length, followed by a CRLF blank line and the body.
 */
package oracle.apps.fnd.wf.diagnose.util;

import java.net.URL;

import oracle.apps.ecx.oxta.OXTAURLEncoder;

/**
 * An OXTA Http Request
 */
public class OXTAHttpRequest
{
  //-----------------------------------------------------------------------------
  //  Standard Header
  //-----------------------------------------------------------------------------
  public static final String RCS_ID = "$Header: OXTAHttpRequest.java 120.0 2005/05/07 11:23:59 appldev noship $";

  protected static final String VALUE_SEP = "=";
  protected static final String PAIR_SEP = "&";

  /**
   * Keys and fixed values are encoded once when the class loads rather than on every request.
   */
  public static final String ENCODED_TRANSPORT_PROTOCOL_KEY         = OXTAURLEncoder.encode("TRANSPORT_PROTOCOL", "UTF-8");
  public static final String ENCODED_TRANSPORT_PROTOCOL_VALUE       = OXTAURLEncoder.encode("OXTA", "UTF-8");
  public static final String ENCODED_TRANSPORT_PROTOCOL_VERSION_KEY = OXTAURLEncoder.encode("TRANSPORT_PROTOCOL_VERSION", "UTF-8");
  public static final String ENCODED_TRANSPORT_PROTOCOL_VERSION_VALUE = OXTAURLEncoder.encode("1.0", "UTF-8");
  public static final String ENCODED_REQUEST_TYPE_KEY               = OXTAURLEncoder.encode("REQUEST_TYPE", "UTF-8");
  public static final String ENCODED_MESSAGE_ID_KEY                 = OXTAURLEncoder.encode("MESSAGE_ID", "UTF-8");
  public static final String ENCODED_PAYLOAD_KEY                    = OXTAURLEncoder.encode("PAYLOAD", "UTF-8");
  public static final String ENCODED_USERNAME_KEY                   = OXTAURLEncoder.encode("USERNAME", "UTF-8");
  public static final String ENCODED_PASSWORD_KEY                   = OXTAURLEncoder.encode("PASSWORD", "UTF-8");
  public static final String SEND_REQUEST_TYPE                      = "SEND";
  public static final String AUTH_REQUEST_TYPE                      = "AUTH";

  public static final String METHOD_NAME_STRING_PREFIX              = "POST ";
  public static final String METHOD_NAME_STRING_SUFFIX              = " HTTP/1.0\r\n";

  public static final String HOST_HEADER_PREFIX                     = "Host: ";

  public static final String AUTHORIZATION_PREFIX                   = "Authorization: Basic ";

  public static final String CONTENT_TYPE_HEADER                    = "Content-type: application/x-www-form-urlencoded\n";
  public static final String CONTENT_LENGTH_PREFIX                  = "Content-length: ";

  public static final String HEADER_SEPERATOR                       = ":";
  public static final String NEW_LINE                               = "\n";

  public static final String CARRIAGE_RETURN_NEW_LINE               = "\r\n";


  protected OXTAQueueMessage m_message = null;
  protected StringBuffer m_payload = null;
  protected URL m_url = null;
  /**
   * The constructor always sets SEND, so the REQUEST_TYPE pair is SEND for every request built
   * here.
   */
  protected String m_requestType = SEND_REQUEST_TYPE;


  public OXTAHttpRequest(OXTAQueueMessage message, StringBuffer payload, URL url)
  {
    m_message = message;
    m_payload = payload;
    m_url = url;
    m_requestType = SEND_REQUEST_TYPE;
  }

  public String getRequestStr()
  {
    StringBuffer buf = new StringBuffer();

    //How you want to call the server
    buf.append(ENCODED_TRANSPORT_PROTOCOL_KEY);
    buf.append(VALUE_SEP);
    buf.append(ENCODED_TRANSPORT_PROTOCOL_VALUE);
    buf.append(PAIR_SEP);
    //The version of the protocol
    buf.append(ENCODED_TRANSPORT_PROTOCOL_VERSION_KEY);
    buf.append(VALUE_SEP);
    buf.append(ENCODED_TRANSPORT_PROTOCOL_VERSION_VALUE);
    buf.append(PAIR_SEP);
    //The type of request being made
    buf.append(ENCODED_REQUEST_TYPE_KEY);
    buf.append(VALUE_SEP);
    buf.append(OXTAURLEncoder.encode(m_requestType, "UTF-8"));
    buf.append(PAIR_SEP);

    // Without a message the body holds only the three fixed pairs and ends with a trailing &.
    if (m_message != null)
    {
      buf.append(ENCODED_MESSAGE_ID_KEY);
      buf.append(VALUE_SEP);
      buf.append(OXTAURLEncoder.encode(m_message.getMessageID(), "UTF-8"));
      buf.append(PAIR_SEP);

      for (int i = 0; i < m_message.getColumnCount(); i++)
      {
        // only string columns are sent
        if (OXTAQueueMessage.getType(i) == 0 && m_message.getValue(i)!= null)
        {
          buf.append(OXTAURLEncoder.encode(OXTAQueueMessage.getColumnName(i), "UTF-8"));
          buf.append(VALUE_SEP);
          buf.append(OXTAURLEncoder.encode((String) m_message.getValue(i), "UTF-8"));
          buf.append(PAIR_SEP);
        }
      }

      // The payload is the last pair and gets no trailing &; without a payload the body ends with
      // the & left by the last column.
      if (m_payload != null)
      {
        buf.append(ENCODED_PAYLOAD_KEY);
        buf.append(VALUE_SEP);
        buf.append(OXTAURLEncoder.encode(m_payload.toString(), "UTF-8"));
      }
    }

    StringBuffer headers = new StringBuffer();

    headers.append(METHOD_NAME_STRING_PREFIX + m_url.getFile()  + METHOD_NAME_STRING_SUFFIX);
    // The port comes straight from the URL, so a URL without an explicit port would give -1 here;
    // InboundSenderMain passes a URL with its port filled in.
    headers.append(HOST_HEADER_PREFIX + m_url.getHost() + HEADER_SEPERATOR + m_url.getPort() + NEW_LINE);
    String userPass = null;
    if (m_message != null)
    {
      String username = (String) m_message.getValue(10);
      String password = (String) m_message.getValue(11);
      userPass =  username + ":" + password;
    }

    headers.append(CONTENT_TYPE_HEADER);
    // Counts chars in the body; the trailing newline added after the body below is not included.
    headers.append(CONTENT_LENGTH_PREFIX + buf.length() + NEW_LINE);
    // The CRLF blank line ends the headers; the header lines before it end in a bare LF.
    headers.append(CARRIAGE_RETURN_NEW_LINE);
    headers.append(buf.toString());
    headers.append(NEW_LINE);
    return headers.toString();
  }
}
