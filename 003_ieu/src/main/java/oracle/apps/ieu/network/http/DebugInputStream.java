/*
 * Buffers a socket input stream and, while AsyncMessageLayer.s_netTrace is set, hands every byte
 * or block read to SjmLog, also logging the numeric code of a non-printable first character.
 * HttpConnection puts it under its PushbackInputStream only when tracing was on at connect time.
 */
package oracle.apps.ieu.network.http;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.AsyncMessageLayer;
import oracle.apps.ieu.network.SjmLog;

public class DebugInputStream extends BufferedInputStream
{
  public static final String RCS_ID =
      "$Header: DebugInputStream.java 120.0 2005/06/02 15:45:15 appldev noship $"; 

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

   public DebugInputStream( InputStream in )
   {
      super( in );
   }
   
    public int read () throws IOException 
    { 
        int c = super.read();
        byte [] a_byte = {(byte)c};
        if (AsyncMessageLayer.s_netTrace)
          SjmLog.write("DebugInputStream", a_byte, 1, true);
        // The range '!' to '~' excludes space, CR, LF and the end-of-stream value -1, so those are
        // logged by number.
        if ((c < '!') || (c > '~'))
            if (AsyncMessageLayer.s_netTrace)
              SjmLog.write("Char = <" + c + ">");
        return (c);
    }

    public int read (byte[] b, int off, int len) throws IOException
    {
      int b0 = super.read( b,off,len);

      if (AsyncMessageLayer.s_netTrace)
        SjmLog.write("DebugInputStream", b, b0, true);

      if ((b0>0) && (((b[0] < '!') || (b[0] > '~'))))
          if (AsyncMessageLayer.s_netTrace)
            SjmLog.write("Char = <" + b[0] + ">");
      return (b0);
    }

  /**
   * Skipped bytes bypass the trace.
   */
  public long skip(long n) throws IOException
  {
      return super.skip(n);
  }
}
