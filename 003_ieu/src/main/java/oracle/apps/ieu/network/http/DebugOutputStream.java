/*
 * Buffers socket output and, while AsyncMessageLayer.s_netTrace is set, logs each write's bytes
 * and each flush and close to SjmLog before passing them on. HttpConnection uses it in place of a
 * plain BufferedOutputStream when tracing was on at connect time.
 */
package oracle.apps.ieu.network.http;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.AsyncMessageLayer;
import oracle.apps.ieu.network.SjmLog;

public class DebugOutputStream extends BufferedOutputStream
{
  public static final String RCS_ID =
      "$Header: DebugOutputStream.java 120.0 2005/06/02 15:41:58 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

   public DebugOutputStream( OutputStream out )
   {
      super(out);
   }

  public void write(byte[] b, int off, int len) throws IOException 
  {
    if (AsyncMessageLayer.s_netTrace)
      SjmLog.write("DebugOutputStream",b,len,false);
    super.write(b, off, len);
  }


    public void write(byte[] b) throws IOException
    {
        if ( AsyncMessageLayer.s_netTrace )
            SjmLog.write("DebugOutputStream",b,b.length,false);

        super.write(b);
    }

    public void write (int b) throws IOException 
    { 
          // Wrapping the single byte in an array lets it use the same array-based SjmLog call as
          // block writes.
          byte [] a_byte = {(byte)b};
        if (AsyncMessageLayer.s_netTrace)  SjmLog.write("DebugOutputStream", a_byte, 1, false);
        super.write(b);
    }

  /**
   * The trace line is written before the buffered bytes go out.
   */
  public void flush() throws IOException
  {
    if (AsyncMessageLayer.s_netTrace)
      SjmLog.write("DebugOutputStream.flush");
    super.flush();
  }

  /**
   * BufferedOutputStream closes by first calling the overridden flush, so a close trace is
   * followed by a flush trace.
   */
  public void close() throws IOException
  {
    if (AsyncMessageLayer.s_netTrace)
      SjmLog.write("DebugOutputStream.close");
    super.close();
  }


}
