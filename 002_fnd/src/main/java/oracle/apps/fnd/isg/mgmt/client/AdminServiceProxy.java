/*
 * Sends each administration operation as a form-encoded HTTP POST to one service address, with the
 * end point type when set and the operation's named arguments. The response body is returned as
 * text. Operations answering true/false parse the trimmed body with Boolean.valueOf, so any body
 * other than "true" (in any case) reads as false. Instances come only from this package, such as
 * from AdminServiceProxyFactory, and hold no connection between calls.
 */
package oracle.apps.fnd.isg.mgmt.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import oracle.apps.fnd.isg.mgmt.common.error.ISGManagementException;

/**
 * Client of the gateway administration service: each operation is an HTTP
 * POST to the service address with the operation and its arguments as form
 * fields; the answer body is the result ("true"/"false" or a text). An
 * answer other than 200 raises an ISGManagementException with its text.
 */
public class AdminServiceProxy
{
  public static final String RCS_ID = "$Header: AdminServiceProxy.java noship $";

  /**
   * May be null or empty; that is only detected when an operation is called.
   */
  private final String m_url;
  /**
   * Sent as an extra endPointType field when not null; the address-only factory method passes
   * null.
   */
  private final String m_endPointType;

  AdminServiceProxy(String url, String endPointType)
  {
    m_url = url;
    m_endPointType = endPointType;
  }

  public void generateService(int classId, String options) throws ISGManagementException
  {
    call("generateService", new String[] { "classId", String.valueOf(classId), "options", options });
  }

  public void deployService(int interfaceId, String options) throws ISGManagementException
  {
    call("deployService", new String[] { "interfaceId", String.valueOf(interfaceId),
                                         "options", options });
  }

  public void generateNdeploy(int implementationId, String options, String version,
                              String deploymentInfo) throws ISGManagementException
  {
    call("generateNdeploy", new String[] { "implementationId", String.valueOf(implementationId),
                                           "options", options, "version", version,
                                           "deploymentInfo", deploymentInfo });
  }

  public Boolean undeployService(int implementationId) throws ISGManagementException
  {
    return Boolean.valueOf(call("undeployService",
      new String[] { "implementationId", String.valueOf(implementationId) }).trim());
  }

  public void activateService(int interfaceId) throws ISGManagementException
  {
    call("activateService", new String[] { "interfaceId", String.valueOf(interfaceId) });
  }

  public void retireService(int interfaceId) throws ISGManagementException
  {
    call("retireService", new String[] { "interfaceId", String.valueOf(interfaceId) });
  }

  public Boolean resetService(int interfaceId) throws ISGManagementException
  {
    return Boolean.valueOf(call("resetService",
      new String[] { "interfaceId", String.valueOf(interfaceId) }).trim());
  }

  /** Where an artifact (location-bpel, location-jar, location-wsdl) of the service is. */
  public String getBPELServiceArtifactLocation(int interfaceId, String artifact)
    throws ISGManagementException
  {
    return call("getBPELServiceArtifactLocation",
      new String[] { "interfaceId", String.valueOf(interfaceId), "artifact", artifact }).trim();
  }

  private String call(String operation, String[] args) throws ISGManagementException
  {
    if (m_url == null || m_url.length() == 0)
      throw new ISGManagementException("No administration service address");
    HttpURLConnection conn = null;
    try
    {
      StringBuffer body = new StringBuffer("operation=").append(enc(operation));
      if (m_endPointType != null)
        body.append("&endPointType=").append(enc(m_endPointType));
      // args alternates names and values, so {"interfaceId","42","options",null} adds only
      // "&interfaceId=42" because pairs with a null value are left out. Only values are
      // URL-encoded, and a trailing name without a value is ignored.
      for (int i = 0; i + 1 < args.length; i += 2)
        if (args[i + 1] != null)
          body.append('&').append(args[i]).append('=').append(enc(args[i + 1]));
      conn = (HttpURLConnection) new URL(m_url).openConnection();
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      // The body is sent as UTF-8 bytes and the content type declares UTF-8, matching the encoding
      // used by enc.
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      OutputStream out = conn.getOutputStream();
      out.write(body.toString().getBytes("UTF-8"));
      out.close();
      int code = conn.getResponseCode();
      // A non-200 answer is read from the error stream so its text can go into the exception, as
      // in "resetService failed (500): ...". If that stream is null, read gives "".
      InputStream in = code == 200 ? conn.getInputStream() : conn.getErrorStream();
      String text = read(in);
      if (code != 200)
        throw new ISGManagementException(operation + " failed (" + code + "): " + text);
      return text;
    }
    catch (IOException e)
    {
      // Network and encoding failures become an ISGManagementException with the IOException as its
      // cause.
      throw new ISGManagementException(e);
    }
    finally
    {
      // Runs on every path, including after a non-200 answer has thrown.
      if (conn != null)
        conn.disconnect();
    }
  }

  private static String enc(String s) throws IOException
  {
    return URLEncoder.encode(s, "UTF-8");
  }

  private static String read(InputStream in) throws IOException
  {
    if (in == null)
      return "";
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int n;
    // Reads until read returns 0 or -1, then decodes all bytes at once as UTF-8, so a multi-byte
    // character split across buffers is kept whole.
    while ((n = in.read(buf)) > 0)
      bos.write(buf, 0, n);
    in.close();
    return bos.toString("UTF-8");
  }
}
