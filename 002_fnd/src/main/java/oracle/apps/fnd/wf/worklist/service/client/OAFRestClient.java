/*
 * Posts one form-encoded request per call to the configured end point and returns the response
 * text. Each call opens a new connection and always disconnects it afterwards. Set the end point
 * before calling execute; the timeout applies to both connecting and reading.
 */
package oracle.apps.fnd.wf.worklist.service.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls a function of the worklist REST service: an HTTP POST to the end
 * point with the session id, the function name and its parameters (an XML
 * fragment) as form fields. The response body is returned as text.
 */
public class OAFRestClient
{
    private String mEndPointUrl;
    /**
     * Sixty seconds unless setTimeout changes it.
     */
    private int mTimeout = 60000;

    public OAFRestClient()
    {
    }

    public void setEndPointUrl(String endPointUrl)
    {
        mEndPointUrl = endPointUrl;
    }

    /** Connect and read timeout in milliseconds. */
    public void setTimeout(int timeout)
    {
        mTimeout = timeout;
    }

    /**
     * @return the response body, or null when the call failed or the service
     *         answered with an error status
     */
    public String execute(String sessionId, String functionName, String params)
    {
        // With no end point, no request is made and the result is null.
        if (mEndPointUrl == null)
            return null;
        HttpURLConnection conn = null;
        try
        {
            // Null arguments are sent as empty fields, so a null sessionId gives sessionId= with
            // no value.
            String body = "sessionId=" + URLEncoder.encode(nvl(sessionId), "UTF-8")
                          + "&function=" + URLEncoder.encode(nvl(functionName), "UTF-8")
                          + "&params=" + URLEncoder.encode(nvl(params), "UTF-8");
            conn = (HttpURLConnection) new URL(mEndPointUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(mTimeout);
            conn.setReadTimeout(mTimeout);
            conn.setRequestProperty("Content-Type",
                                    "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any status except 200, including other 2xx codes, yields null without reading the
            // body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                bos.write(buf, 0, n);
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return bos.toString("UTF-8");
        }
        catch (IOException e)
        {
            // I/O failures also return null, so callers cannot tell them apart from an error
            // status.
            return null;
        }
        finally
        {
            if (conn != null)
                conn.disconnect();
        }
    }

    private static String nvl(String s)
    {
        return s == null ? "" : s;
    }
}
