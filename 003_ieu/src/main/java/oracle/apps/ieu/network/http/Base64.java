package oracle.apps.ieu.network.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A base64 encoder and decoder.
 */
public class Base64 
{
    public static final String RCS_ID =
        "$Header: Base64.java 120.0 2005/06/02 15:59:38 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

    private final int BUFFER_SIZE=1024;

    /**
     * Index 64 is '=', the padding byte. Encoding lookups only ever use indices 0 to 63.
     */
    private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                             "abcdefghijklmnopqrstuvwxyz" +
                             "0123456789+/=";

    private byte [] encoding = new byte[charset.length()];

    public Base64()
    {
        for (int i = 0; i < charset.length(); i++)
            encoding[i] = (byte)charset.charAt(i);
    }


    public String encode(String s)
    {
        // getBytes() and new String() both use the platform default charset. Exceptions are
        // swallowed, so whatever was written before a failure is returned.
        ByteArrayInputStream bais= new ByteArrayInputStream(s.getBytes());
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        try {
            encode(bais,baos);
        }
        catch (Exception e) {}
        return new String(baos.toByteArray());
    }

    public String decode(String s)
    {
        ByteArrayInputStream bais= new ByteArrayInputStream(s.getBytes());
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        try {
            decode(bais,baos);
        }
        catch (Exception e) {}
        return new String(baos.toByteArray());
    }

    // these four methods encode 3 bytes of data (24 bits) using the index
    // at specified location to look up the encoding scheme.
    private final byte en1(byte[] b, int i)
    {
        // Each call takes 6 of the 24 bits. Example: 'M','a','n' (0x4D,0x61,0x6E) give indices 19,
        // 22, 5, 46, which encode as "TWFu".
        return (encoding[(b[i] & 0xFC) >> 2]);
    }

    private final byte en2(byte[] b, int i)
    {
        return (encoding[((b[i] & 0x03) << 4) | ((b[i+1] & 0xF0) >>> 4)]);
    }

    private final byte en3(byte[] b, int i)
    {
        return (encoding[((b[i+1] & 0x0F) << 2) | ((b[i+2] & 0xC0) >>> 6)]);
    }

    private final byte en4(byte[] b, int i)
    {
        return (encoding[b[i+2] & 0x3F]);
    }

    // these three methods decode a single grouping of 4 encoded bytes into 
    // the corresponding bytes of unencoded data by looking up the index 
    // within the encoding scheme.
    private final int de1(byte[] b, int i)
    {
        // The inputs are alphabet indices from check(), not characters. Example: indices 19, 22,
        // 5, 46 give 77, 97, 110, which is "Man".
        return ((b[i] & 0x3F) << 2) | ((b[i+1] & 0x30) >>> 4);
    }

    private final int de2(byte[] b, int i)
    {
        return ((b[i+1] & 0x0F) << 4) | ((b[i+2] & 0x3C) >>> 2);
    }

    private final int de3(byte[] b, int i)
    {
        return ((b[i+2] & 0x03) << 6) | ((b[i+3] & 0x3F));
    }

    /**
     * encodes the entire contents of an InputStream
     *@param ins the stream to encode
     *@param outs the stream to write the result to
     *@exception IOException
     */
    public void encode(InputStream ins, OutputStream outs)
                                throws IOException
    {
        byte [] buf0 = new byte[BUFFER_SIZE];
        int marker = -1;
        int bufferSize = 0;
        // line position; it is never advanced, so the output is not wrapped
        int cnt = 0;
        int j,i;
        byte [] tmp = new byte[4];

        // Each read appends after the 0 to 2 bytes carried over. When fewer than 3 bytes
        // are held in total, they are only accumulated until a later read.
        while ((marker = ins.read(buf0, bufferSize, buf0.length-bufferSize)) > 0)
        {
            // if we have 3 or more bytes in our buffer, encode those
            // groups of 3 until you are left with less than 3 bytes 
            if (marker + bufferSize >= 3)
            {
                marker += bufferSize;

                for (j=0; j+3 <= marker; j+=3)
                {
                    tmp[0] = en1(buf0, j);
                    tmp[1] = en2(buf0, j);
                    tmp[2] = en3(buf0, j);
                    tmp[3] = en4(buf0, j);
                    // if we have reached a line break, then start a newline
                    if (cnt == 76)
                    {
                        outs.write('\n');
                    }
                    // if the new 4 bytes will push the line over the edge
                    // wrap around to the next line
                    if (cnt >= 73 && cnt != 76)
                    {
                        // put enough in to make the line 76 bytes long
                        outs.write(tmp,0,76-cnt);
                        outs.write('\n');
                        outs.write(tmp,76-cnt,cnt-72);
                        continue;
                    }
                    outs.write(tmp);
                }
                // Move the leftover bytes to the front and zero the rest. The next read then
                // appends after them, and the padding step below reads zeros for missing bytes.
                for (i=0; i<3; i++)
                {
                    if (i < marker - j)
                        buf0[i] = buf0[j+i];
                    else
                        buf0[i] = 0;
                }
                bufferSize = marker - j;
            }
            else 
                bufferSize+=marker;
        }

        // One leftover byte gives two characters plus "==", and two leftover bytes give three plus
        // "=". Example: "M" encodes as "TQ==".
        if (bufferSize == 1)
        {
            outs.write(en1(buf0,0));
            outs.write(en2(buf0,0));
            outs.write('=');
            outs.write('=');
        }
        else if (bufferSize == 2)
        {
            outs.write(en1(buf0,0));
            outs.write(en2(buf0,0));
            outs.write(en3(buf0,0));
            outs.write('=');
        }
    }

    /**
     * decodes a stream
     *@param ins the stream to decode
     *@param outs the stream to write the decoded result to
     *@exception IOException
     */
    public void decode(InputStream ins, OutputStream outs)
                                              throws IOException
    {
        byte data [] = new byte[BUFFER_SIZE];
        byte [] buf0 = new byte[4];
        int marker = -1;
        int bufferPos = 0;
        int i,dc;
        // Bytes outside the alphabet, such as line breaks, are skipped, so wrapped input decodes
        // the same as unwrapped input.
        while ((marker = ins.read(data)) > 0)
        {
            for (i=0; i < marker; )
            {
                while (bufferPos < 4)
                {
                    if (i >= marker)
                        break;
                    // make sure the char is one of the possible base64 chars
                    // if it isn't, ignore it.
                    dc = check(data[i++]);
                    if (dc >= 0)
                        buf0[bufferPos++] = (byte)dc;
                }
                // if we have filled the buffer, interpret the info
                if (bufferPos == 4)
                {
                    // if we only got two bytes of useful data, write out
                    // one byte and exit
                    if (buf0[2] == 'A')
                    {
                        outs.write(de1(buf0,0));
                        return;
                    }
                    // likewise, if we only have three bytes of useful data,
                    // write out two bytes and exit
                    else if (buf0[3] == 'A')
                    {
                        outs.write(de1(buf0,0));
                        outs.write(de2(buf0,0));
                        return;
                    }
                    // otherwise, write out three bytes and continue
                    else 
                    {
                        outs.write(de1(buf0,0));
                        outs.write(de2(buf0,0));
                        outs.write(de3(buf0,0));
                        bufferPos = 0;
                    }
                }
            }
        }
        // A trailing group of 1 to 3 characters that never reaches 4 is rejected.
        if (bufferPos != 0)
            throw new IOException("Illegal Length");
        outs.flush();
    }



    // convert the - once found - corresponding character from our encoding
    // scheme back to the index that character represents
    private final int check(int c)
    {
        if (c >= 'A' && c <= 'Z')
            return c - 'A';
        if (c >= 'a' && c <= 'z')
            return c - 'a' + 26;
        if (c >= '0' && c <= '9')
            return c - '0' + 52;
        if (c == '=')
            return 'A';
        if (c == '+')
            return 62;
        if (c == '/')
            return 63;
        return -1;
    }

}
