package oracle.apps.fnd.framework.attachments.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;

/*===========================================================================
 |   DESCRIPTION
 |      This class provides an implementation of scan() with Symantec
 |      AntiVirus for checking viruses in java
 +===========================================================================*/

public class SymantecVirus implements VirusScanner {
  /**
   * The port, and the scan server's host in the request line, come from serverURL; the
   * caller-supplied host goes only into the Host headers.
   */
  public static final String RCS_ID =
      "$Header: SymantecVirus.java 120.2 2011/12/26 05:51:59 jsmith ship $";
  /**
   * When true, the rest of the server's response is echoed to out, which must then be non-null.
   */
  boolean mCommandLine = false;

  /**
   * Scans the content with a Symantec AntiVirus ICAP server.
   * Status codes: 1 success, 2 virus found, 3 failed to handle,
   * 4 communication failure.
   * @param fileName   file name sent in the encapsulated request
   * @param data       content to scan
   * @param serverURL  scan server, optionally followed by ":port"
   * @param host       host name sent in the request headers
   * @param out        writer for the server's output in command line mode
   * @return list holding the resulting content and the status code
   */
  public ArrayList scan(String fileName, byte[] data, String serverURL,
                        String host, PrintWriter out) {
      
      OutputStream out1 = null;
      OutputStreamWriter out2 = null;
      InputStream is = null;
      InputStreamReader isReader = null;
      BufferedReader bReader = null;
      
      byte[] res = null;
      String status = null;
      String download = null;
      String serverName = serverURL;
      Socket socket = null;
      // Stays 3 only until a branch assigns a code; every path below assigns one.
      int statusObj = 3;
      
      try {
          // Default ICAP port. A colon at index 0 is not taken as a port separator, and a
          // non-numeric port throws, ending in status 4.
          int port = 1344;
          int colon = serverURL.indexOf(":");
          
          if (colon > 0) {
              port = new Integer(serverURL.substring(colon + 1)).intValue();
              serverName = serverURL.substring(0, colon);
          }
          
          socket = new Socket(serverName, port);

          out1 = socket.getOutputStream();
          out2 = new OutputStreamWriter(out1);
          out2.write("RESPMOD icap://" + serverName + ":" + port +
                     "/AVSCAN ICAP/1.0\n");
          out2.write("Host: " + host + ":" + port + "\n");
          out2.write("Preview: 4\n");
          out2.write("Allow: 204\n");

          // Must track the text of the two header lines written next. Example: fileName "a.txt"
          // and host "web" give 22 + 5 + 3 = 30.
          int offset = 22 + fileName.length() + host.length();
          out2.write("Encapsulated: req-hdr=0, res-body=" + offset + "\n\n");
          out2.write("GET " + fileName + " HTTP/1.1\n");
          out2.write("Host: " + host + "\n\n");
          out2.write("4\n");
          // Flush the writer before raw bytes go to the underlying stream, or buffered text would
          // be sent after them.
          out2.flush();
          // Sends a four-byte preview, so data shorter than four bytes throws and yields status 4.
          out1.write(data[0]);
          out1.write(data[1]);
          out1.write(data[2]);
          out1.write(data[3]);
          out1.flush();
          out2.write("\n");
          out2.write("0\n\n");
          out2.flush();

          is = socket.getInputStream();
          isReader = new InputStreamReader(is, "ISO-8859-1");
          bReader = new BufferedReader(isReader);
          String line = null;

          //skip empty lines
          while (line == null || "".equals(line) || line.length() == 0) {
              line = bReader.readLine();
              if (line == null) {
                  // connection closed before a status line arrived
                  throw new IOException("No response from scan server");
              }
          }

          // "ICAP/1.0 " is 9 characters, so this takes the three-digit status code. A shorter line
          // throws, ending in status 4.
          status = line.substring(9, 12);
          // read header fields so that the inputstream points to correct place
          while (bReader.readLine().length() > 0) {
          }

          if ("100".equals(status)) {
              int length = data.length;
              // The rest goes as one chunk sized in hex. Example: 10 bytes of data give "6".
              out2.write(new String(Integer.toHexString(length - 4) + "\n"));
              out2.flush();
              for (int i = 4; i < data.length; i++) {
                  out1.write(data[i]);
              }

              out1.flush();
              out2.write("\n\n0\n\n");
              out2.flush();
              line = null;
              
              //skip empty lines
              while (line == null ||
                     "".equals(line) ||
                     line.length() == 0) {
                  line = bReader.readLine();
                  if (line == null) {
                      // connection closed before a status line arrived
                      throw new IOException("No response from scan server");
                  }
              }

              status = line.substring(9, 12);
              if (status.equals("204")) {
                  //unmodified response
                  res = data;
                  statusObj = 1;
                  if (mCommandLine) {
                      while ((line = bReader.readLine()) != null) {
                          out.println(line);
                      }
                  }
              } else if (status.equals("200")) {
                  //unmodified response with body
                  statusObj = 3;
                  if (mCommandLine) {
                      while ((line = (bReader.readLine())) != null) {
                          out.println(line);
                      }
                  }
              } else if (status.equals("201")) {
                  //modified response
                  statusObj = 2;

                  // Reaching end of stream before an Encapsulated header throws, ending in status
                  // 4.
                  while ((line = bReader.readLine()).startsWith("Encapsulated") ==
                         false) {
                      if (mCommandLine)
                          out.println(line);
                  };

                  download =
                          line.substring(line.indexOf("res-body") + 9, line.length());
                  // Skips characters, not bytes, up to the body. The next line is the hex size of
                  // the first chunk, the only one read.
                  bReader.skip(new Long(download).longValue());
                  bReader.readLine();
                  line = bReader.readLine();
                  int size = java.lang.Integer.parseInt(line, 16);
                  // parseInt accepts a leading minus sign, so a negative size is possible here.
                  if (size < 0) {
                      throw new IOException("Invalid chunk size from scan server");
                  }
                  // grow the buffer as content arrives instead of trusting
                  // the announced size up front
                  ByteArrayOutputStream download1 =
                      new ByteArrayOutputStream(Math.min(size, 8192));
                  for (int i = 0; i < size; i++) {
                      int c = bReader.read();
                      if (c < 0) {
                          throw new IOException("Incomplete response from scan server");
                      }
                      // Each character read is kept as its low 8 bits.
                      download1.write((byte)c);
                  }
                  
                  res = download1.toByteArray();
              } else {
                  // there was a miscommunication.
                  statusObj = 4;
              }
          } else if ("204".equals(status)) {
              //unmodified response
              res = data;
              statusObj = 1;
          } else {
              // there was a miscommunication.
              statusObj = 4;
          }

          socket.close();
      } catch (Exception ex) {
        
          // Any failure reports 4; res keeps whatever was assigned before the failure.
          statusObj = 4;
          if (socket != null) {
              try {
                  socket.close();
              } catch (IOException e) {
              }
          }
          
      }
      // Index 0 holds the content, null unless a branch assigned it. Index 1 holds the Integer
      // status.
      Object[] r = { res, new Integer(statusObj) };
      ArrayList ret = new ArrayList(r.length);
      for (int i = 0; i < r.length; i++) {
          ret.add(r[i]);
      }
      return ret;
  }
}
