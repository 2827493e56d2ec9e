/*
 * Posts a forms error message to an HTTP endpoint. It first obtains a one-time ticket from the
 * database function FND_GFM.one_time_use_store and appends it to actionurl as the soa_ticket query
 * parameter. It then sends the message as a form-encoded POST body. The statement and connection
 * are closed in finally, and exceptions from the lookup or the HTTP exchange do not reach the
 * caller.
 */
package oracle.apps.fnd.soa.forms.services.rt.jsp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.jdbc.driver.OracleDriver;

public class FormsErrorHandler implements DatabaseClass {
  public FormsErrorHandler() {
  }

  public static final String RCS_ID = "$Header: FormsErrorHandler.java 120.10 2010/08/20 16:16:33 jdev noship $";

  public static void handleError(String Id, String DocId, String message,
                                 String actionurl) throws IOException {
    OracleConnection conn = null;
    OracleCallableStatement pstmt = null;
    try {
      StringBuffer lUrl = new StringBuffer();
      lUrl.append(actionurl);
      lUrl.append("?soa_ticket=");
      DriverManager.registerDriver(new OracleDriver());
      conn =
          (OracleConnection)DriverManager.getConnection("jdbc:default:connection:");
      pstmt =
          (OracleCallableStatement)conn.prepareCall("begin :1 := FND_GFM.one_time_use_store(:2,:3,:4); end;");
      // Slot 1 holds the returned ticket, up to 100 characters long. The URL is only complete once
      // executeUpdate has succeeded and this value has been appended.
      pstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 100);
      pstmt.setString(2, "soa_ticket");
      pstmt.setString(3, "300");
      pstmt.setString(4, "SOA_TICKET");
      pstmt.executeUpdate();
      lUrl.append(pstmt.getString(1));
      HttpURLConnection lHttpUrlConn =
        (HttpURLConnection)(new URL(lUrl.toString())).openConnection();
      lHttpUrlConn.setRequestMethod("POST");
      lHttpUrlConn.setDoOutput(true);
      OutputStreamWriter writer =
        new OutputStreamWriter(lHttpUrlConn.getOutputStream());
      String stringEncode = URLEncoder.encode(message, "UTF-8");
      // The body has the shape REQ_TYPE=<DocId>&<Id>=<message>&FORM_ID=<Id>. For example, DocId
      // ERR, Id F1 and message "a b" give REQ_TYPE=ERR&F1=a+b&FORM_ID=F1. Only the message is
      // URL-encoded, so DocId and Id must already be form-safe.
      writer.write("REQ_TYPE=" + DocId + "&" + Id + "=" + stringEncode + "&FORM_ID=" +
                   Id);
      writer.flush();
      writer.close();
      // Asking for the input stream completes the POST and fetches the response. The response is
      // read to its end and dropped.
      BufferedReader reader =
        new BufferedReader(new InputStreamReader(lHttpUrlConn.getInputStream()));
      String line = null;
      while ((line = reader.readLine()) != null)
        ;
      reader.close();
    } catch (MalformedURLException mue) {
    } catch (IOException ioe) {
    } catch (Exception ex) {
    } finally {
      try {
        if (pstmt != null) {
          pstmt.close();
        }
        if (conn != null) {
          conn.close();
        }
      } catch (SQLException sql) {
      }
    }
  }

}
