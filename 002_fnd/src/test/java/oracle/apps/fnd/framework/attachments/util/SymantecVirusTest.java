/*
 * Runs a one-shot ICAP server on a free local port in a background thread, then calls
 * SymantecVirus.scan against it. The test checks the result list: element 0 holds the returned
 * content and element 1 the status. The server reads the preview up to its closing "0" chunk and
 * answers 100 Continue. It then reads the rest and answers 201 with one chunk of raw bytes,
 * followed by the ending "0" chunk.
 */
package oracle.apps.fnd.framework.attachments.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.junit.Test;

public class SymantecVirusTest
{
  /**
   * A scan server that returns modified content with bytes above 127: the content comes back
   * byte for byte with status 2.
   */
  @Test
  public void modifiedContentKeepsNonAsciiBytes() throws Exception
  {
    final byte[] cleaned = { 'c', 'a', 'f', (byte)0xE9, (byte)0x80, (byte)0xFF };
    // Port 0 lets the system choose a free port, which getLocalPort later reads back to build the
    // scan address.
    final ServerSocket server = new ServerSocket(0);
    Thread icap = new Thread() {
      public void run()
      {
        try
        {
          Socket s = server.accept();
          BufferedReader in =
            new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
          OutputStream out = s.getOutputStream();
          // Preview ends with the "0" chunk and a blank line.
          for (String line = in.readLine(); !"0".equals(line); line = in.readLine()) { }
          // Consumes the blank line after the "0" chunk before replying, so the next loop starts
          // on the body that follows.
          in.readLine();
          out.write("ICAP/1.0 100 Continue\n\n".getBytes("ISO-8859-1"));
          out.flush();
          for (String line = in.readLine(); !"0".equals(line); line = in.readLine()) { }
          // The chunk size goes out in hex ahead of the raw bytes: six bytes give "6".
          out.write(("ICAP/1.0 201 Created\nEncapsulated: res-body=0\n\n"
                     + Integer.toHexString(cleaned.length) + "\n").getBytes("ISO-8859-1"));
          out.write(cleaned);
          out.write("\n0\n\n".getBytes("ISO-8859-1"));
          out.flush();
          s.close();
        }
        catch (Exception e)
        {
        }
      }
    };
    icap.start();

    ArrayList result = new SymantecVirus().scan("a.txt", "caf\u00e9 data".getBytes("ISO-8859-1"),
                                                "127.0.0.1:" + server.getLocalPort(), "web", null);
    // Waits at most ten seconds, so a stalled exchange cannot hang the test. Exceptions in the
    // server thread are caught and dropped, which leaves any failure for the assertions below to
    // report.
    icap.join(10000);
    server.close();

    assertEquals(Integer.valueOf(2), result.get(1));
    assertArrayEquals(cleaned, (byte[])result.get(0));
  }
}
