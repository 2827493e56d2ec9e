/*
 * Reads lines ended by CR, LF or CRLF from a byte stream one byte at a time, so it never takes
 * bytes beyond the line it returns. The rest of the stream therefore stays readable for body data.
 * Each byte becomes one char, and a char buffer kept between calls grows when a long line needs
 * it.
 */
package oracle.apps.ieu.network.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Parses the HTTP request line by line
 */
public
class LineInputStream extends FilterInputStream
{

    public final static String	RCS_ID = "$Header: LineInputStream.java 120.0 2005/06/02 15:59:32 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.network.http");

/**
 * Create a line reading stream on top of the given input stream.
 * @param		in   An InputStream
 */
public LineInputStream(InputStream in)
{
	super(in);
}

/**
 * Read a line of text.  A line is considered to be terminated by any one
 * of a line feed ('\n'), a carriage return ('\r'), or a carriage return
 * followed immediately by a linefeed.
 *
 * @return	   A String containing the contents of the line, not including
 *		   any line-termination characters, or null if the end of the
 *		   stream has been reached
 *
 * @exception  IOException  If an I/O error occurs
 *
 * @see java.io.LineNumberReader#readLine()
 */
public final synchronized String readLine() throws IOException {
	InputStream in = this.in;
	char[] lineBuffer = this.lineBuffer;
	if ( lineBuffer == null ) lineBuffer = this.lineBuffer = new char[128];
	int left = lineBuffer.length;
        int current = 0;
	int c;

	for (;;) {
		// End of stream and LF both end the line; end of stream with nothing read gives null,
		// while end of stream after some chars returns them as a final line.
		switch (c = in.read()) {
		  case -1:
		  case '\n':
			break;

		  case '\r':
			// After a CR, one byte of lookahead tells CRLF from a lone CR; a byte other than LF is
			// pushed back, wrapping the source in a PushbackInputStream first if needed, and that
			// wrapper replaces this.in from then on.
			int c2 = in.read();
			if ((c2 != '\n') && (c2 != -1)) {
                            if ( ! (in instanceof PushbackInputStream) )
				in = this.in = new PushbackInputStream(in);
			    ((PushbackInputStream)in).unread(c2);
			}
			break;

		  default:
                        --left;
			// The buffer grows to the current length plus 128: in a 130-char line, the 129th char
			// finds left at -1, the buffer becomes 256 chars with 127 left after this char, and
			// the first 128 chars are copied over.
			if (left < 0)
			{
			    lineBuffer = new char[current+128];
			    left = lineBuffer.length - current - 1;
			    System.arraycopy( this.lineBuffer, 0, lineBuffer, 0, current );
			    this.lineBuffer = lineBuffer;
			}
			// The cast keeps one byte per char, so multi-byte text arrives undecoded.
			lineBuffer[current++] = (char)c;
			continue;
		}
		break;
	}

        return ( (c == -1) && (current == 0) ) ?
            null : String.copyValueOf(lineBuffer, 0, current);
}

/**
 * Kept between calls and only ever grown, so later lines reuse the largest buffer allocated so
 * far.
 */
private char lineBuffer[];

}
