/*
 * Wraps a servlet output stream, passes every written byte through to it, and injects a script
 * reference into the HTML along the way. In the default mode, a TagParser chosen from the user
 * agent scans the bytes for the first tag whose name is in a fixed list. It writes the script tag
 * right after that tag's closing '>', once, until resetBuffer re-arms it. With trapOnload set, an
 * OnLoadParser state machine watches for the body tag instead, inserts text after its onload= and,
 * at the tag's end, includes /loadCSRFGuard.js through the request dispatcher between two script
 * fragments. A running byte count backs writtenLength.
 */
package oracle.apps.fnd.security.csrf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.VersionInfo;

class InjectorOutputStream extends ServletOutputStream
{
  public static final String RCS_ID =
    "$Header: InjectorOutputStream.java 120.0.12020000.14 2020/06/04 05:53:07 devuser ship $";
  public static final String
    RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID,
                                                InjectorOutputStream.class);

  static Logger logger =
    ConsoleLogger.getLogger(InjectorOutputStream.class.getName());

  ServletOutputStream out;
  protected boolean traceCalls;
  TagParser tagParser;
  OnLoadParser onloadParser;
  boolean trapOnload;
  boolean trace;
  /**
   * Bytes written to out since construction or the last resetBuffer. In tag mode this includes the
   * injected text; in trapOnload mode only the caller's bytes are counted.
   */
  long length;
  /**
   * Read once at construction, so changing the logger level later does not turn byte tracing on or
   * off for this stream.
   */
  boolean traceOutput = logger.isLoggable(Level.FINEST);
  HttpServletRequest request;
  HttpServletResponse response;

  InjectorOutputStream(HttpServletRequest request,
                       HttpServletResponse response,
                       ServletOutputStream out,
                       String userAgent,
                       boolean traceCalls,
                       boolean trapOnload) throws java.io.IOException
  {
    this.request = request;
    this.response = response;
    this.out = out;

    this.traceCalls = traceCalls;
    this.trapOnload = trapOnload;

    tagParser = new TagParser(userAgent);
    // The onload parser exists only in trapOnload mode. The tag parser is built either way but is
    // consulted only when trapOnload is false.
    onloadParser = trapOnload ? new OnLoadParser(request, response) : null;
    length = 0;
    
    if ( logger.isLoggable(Level.FINE) )
    {
      logger.fine("stream:"+"<init> "+toString());
    }
  }

  /**
   * [done] means the script text has already been injected.
   */
  public String toString()
  {
    return Tools.objectAddress(this) + 
      (tagParser.done ? "[done]" : "[pending]") +
      "->" + Tools.objectAddress(this.out);
  }

  void traceOutput(byte[] b)
  {
    if ( b != null )
    {
      logger.finest("OUT:"+new String(b));
    }
  }

  void traceOutput(int b)
  {
    logger.finest("OUT:"+(char)b);
  }

  void traceOutput(byte[] b, int off, int len)
  {
    if ( b != null )
    {
      logger.finest("OUT:"+new String(b, off, len));
    }
  }

  /**
   * The byte goes out first, so any injected text lands right after the '>' that completed the
   * match. Tag injection and onload injection are exclusive, chosen by trapOnload.
   */
  public void write(int b) throws java.io.IOException
  {
    out.write(b);
    if ( traceOutput )
    {
      traceOutput(b);
    }
    length++;

    if ( !trapOnload && tagParser.processInt(b) )
    {
      out.write(tagParser.byteText);
      if ( traceOutput )
      {
        traceOutput(tagParser.byteText);
      }
      length += tagParser.byteText.length;
      
      // Marking the parser done makes process return false for every later byte, so the text is
      // injected only once.
      tagParser.done();

      // At FINEST a debug HTML comment follows the injected text and is counted in length.
      if ( logger.isLoggable(Level.FINEST)) {
        String ts = addTimeStamp();
        byte[] b1 = ts.getBytes();
        out.write(b1);
        length += b1.length;
        logger.finest("INJECTED "+ts);
      }
    }

    if ( trapOnload && onloadParser != null )
    {
      onloadParser.process(out, b);
    }
  }

  private static long counter = 0;
  
  /**
   * Builds an HTML comment holding a call count, the current time in milliseconds, and each stack
   * frame whose class name contains "page". The counter is static and so shared by all streams.
   */
  private static String addTimeStamp() {
    StringBuilder sb = new StringBuilder("\n<!--");
    sb.append("\n\tCount=").append(++counter);
    sb.append("\n\tTime=").append(System.currentTimeMillis());

    StackTraceElement[] stackTraceElements =
      Thread.currentThread().getStackTrace();
    for (StackTraceElement stackTraceElement : stackTraceElements) {
      if (stackTraceElement.getClassName().contains("page")) {
        sb.append("\n").append(stackTraceElement.toString());
      }
    }
    sb.append("-->\n");
    return sb.toString();
  }

  /**
   * Scans only until the first match, then splits the chunk around it. Example: off 0, len 10 and
   * a matching '>' at index 5 writes bytes 0 to 5, then the script text, then remains = 10-5-1 = 4
   * bytes from index 6. Parser state carries across calls, so a tag split between two chunks is
   * still found.
   */
  public void write(byte[] b, int off, int len) throws java.io.IOException
  {
    if ( !trapOnload )
    {
      int l = off+len;

      // Once the text is injected, chunks pass straight through with no scanning.
      if ( tagParser.done )
      {
        out.write(b, off, len);
        if ( traceOutput )
        {
          traceOutput(b, off, len);
        }
        length += len;
      }
      else
      {
        int closePos = -1;
        int pos;
  
        for ( pos = off; closePos < 0 && pos < l; pos++ )
        {
          if ( tagParser.process(b[pos]) )
          {
            closePos = pos;
          }
        }
        if ( closePos >= 0 )
        {
          out.write(b, off, closePos-off+1);
          if ( traceOutput )
          {
            traceOutput(b, off, closePos-off+1);
          }
  
          out.write(tagParser.byteText);
          if ( traceOutput )
          {
            traceOutput(tagParser.byteText);
          }
          length += tagParser.byteText.length;

          if ( logger.isLoggable(Level.FINEST)) {
            String ts = addTimeStamp();
            byte[] b1 = ts.getBytes();
            out.write(b1);
            length += b1.length;
            logger.finest("INJECTED "+ts);
          }
          
          tagParser.done();
          // When the match is the last byte of the chunk, remains is 0 and nothing more is
          // written.
          int remains = closePos+1 < l ? l-closePos-1 : 0;
  
          if ( remains > 0 )
          {
            out.write(b, closePos+1, remains);
            if ( traceOutput )
            {
              traceOutput(b, closePos+1, remains);
            }
          }
        }
        else
        {
          // No tag closed in this chunk, so it is forwarded whole. Any partial match is kept for
          // the next call.
          out.write(b, off, len);
          if ( traceOutput )
          {
            traceOutput(b, off, len);
          }
        }
        // len counts every caller byte once, whichever branch wrote it, on top of the injected
        // text counted above.
        length += len;
      }
    }
    else
    {
      // The onload state machine works byte by byte, so chunks are fed through write(int). Bytes
      // are sign-extended here, so values above 127 arrive negative and leave the onload state
      // unchanged.
      for ( int i = 0; i < len; i++ )
      {
        write(b[i+off]);
      }
    }
  }

  public void write(byte[] b) throws java.io.IOException
  {
    write(b, 0, b.length);
  }

  public void close() throws java.io.IOException
  {
    out.close();
    if ( logger.isLoggable(Level.FINER) )
    {
      logger.finer("close()"+toString());
    }
  }

  public void flush() throws java.io.IOException
  {
    out.flush();
    if ( logger.isLoggable(Level.FINER) )
    {
    logger.finer("flush()"+toString());
    }
  }

  protected Object clone() throws java.lang.CloneNotSupportedException
  {
    if ( logger.isLoggable(Level.FINER) )
    {
      logger.finer("clone()"+toString());
    }
    return super.clone();
  }

  protected void finalize() throws Throwable
  {
  }

  /**
   * True once the tag-mode text was injected. It stays false in trapOnload mode because the tag
   * parser is never fed.
   */
  protected boolean wasDone()
  {
    return tagParser.done;
  }

  public long writtenLength()
  {
    return length;
  }

  /**
   * Clearing done re-arms the parser, so the next matching tag receives the text again.
   */
  void resetBuffer()
  {
    if ( logger.isLoggable(Level.FINER) )
    {
      logger.finer("Buffer reset");
    }
    length = 0;
    tagParser.reset();
  }

  /**
   * Holds the text to inject and the tag names to look for. Each name is also kept as upper- and
   * lower-case bytes, so every position accepts either case; "HeAd" matches "head".
   */
  static class FDA
  {
    final String[]   tag;
    final byte[][]   uc;
    final byte[][]   lc;
    final String     text;
    final byte[]     byteText;

    public FDA(String text, String...tags)
    {
      this.text= text;
      byteText = this.text.getBytes();

      tag = new String[tags.length];

      uc = new byte[tag.length][];
      lc = new byte[tag.length][];

      for ( int i = 0; i < tag.length; i++ )
      {
        tag[i] = tags[i];
        uc[i] = tag[i].toUpperCase().getBytes();
        lc[i] = tag[i].toLowerCase().getBytes();
      }
    }
  }

  /**
   * The mozilla set also matches an opening head tag and a closing script tag; both ie sets match
   * the same five tags.
   */
  static FDA 
    mozilla = new FDA("\n<script src=/OA_HTML/loadCSRFGuard.js></script>\n", "head", "/head", "/script", "body", "/body", "/a", "/form"),
    ieNew   = new FDA("\n<script src=/OA_HTML/loadCSRFGuard.js></script>\n", "/head", "body", "/body", "/a", "/form"),
    ieOld   = new FDA("\n<script src=/OA_HTML/loadCSRFGuard.js></script>\n",     "/head", "body", "/body", "/a", "/form");

  /**
   * Tracks, per target tag, how many name characters have matched since the last '<'. A value of
   * -1 marks a tag ruled out, and openstates counts the tags still in play.
   */
  public class TagParser
  {
    boolean done;
    int[]   state;
    int     openstates;
    final String[]   tag;
    final byte[][]   uc;
    final byte[][]   lc;
    final String     text;
    final byte[]     byteText;

    public TagParser(int version)
    {
      if ( logger.isLoggable(Level.FINEST) )
      {
        logger.finest("TagParser IE="+version);
      }

      FDA set;
      // Version 0 picks mozilla, 9 and above picks ieNew, and any other value picks ieOld.
      if ( version == 0 )
      {
        set = mozilla;
      }
      else if ( version >= 9 )
      {
        set = ieNew;
      }
      else
      {
        set = ieOld;
      }

      tag = set.tag;
      logger.finest("TagParser "+"Valid tags are: "+tag);
      uc = set.uc;
      lc = set.lc;
      text = set.text;
      byteText = set.byteText;

      state = new int[tag.length];

      reset();
      done = false;
      reset();
    }

    public TagParser(String userAgent)
    {
      this(Tools.getIEVersion(userAgent));
      if ( logger.isLoggable(Level.FINEST) )
      {
        logger.finest("TagParser User-Agent="+userAgent);
      }
    }

    /**
     * Also clears done, so calling it re-arms injection.
     */
    protected void reset()
    {
      for ( int i = 0; state != null && i < state.length; i++ )
      {
        state[i] = -1;
      }

      done = false;
      openstates = 0;
    }

    /**
     * Returns true only on the '>' that closes a tag whose name matched in full. Example with
     * mozilla: after "<head" the state for "head" is 4, equal to its length, so the next '>'
     * returns true; every other tag dropped out at 'h'. Extra characters after a full name, such
     * as attributes, do not prevent the match.
     */
    protected boolean process(byte a)
    {
      if ( done ) 
      {
        return false;
      }
      // Every '<' restarts all tags at position 0, even if the previous tag was never closed.
      if ( a == '<' )
      {
        for ( int i = 0; i < state.length; i++ )
        {
          state[i] = 0;
        }
  
        openstates = state.length;
      }
      else if ( openstates > 0 )
      {
        for ( int i = 0; i < state.length; i++ )
        {
          if ( state[i] >= 0 )
          {
            // The first tag to complete wins. By then process(i, a) has already reset every state.
            if ( process(i, a) )
            {
              return true;
            }
          }
        }
      }

      return false;
    }

    /**
     * Values that fit in a byte are processed directly. Others feed their low byte first, then the
     * remaining higher bits shifted down by 8; for example, 200 becomes -56 and then 1.
     */
    protected boolean processInt(int b)
    {
      byte byt = (byte)b;

      if ( byt != b )
      {
        return process(byt) || processInt( (b-byt)>>8 );
      }
      else
      {
        return process(byt);
      }
    }

    private boolean process(int i, byte a)
    {
      boolean rc = false;
        
      if ( a == '<' )
      {
        state[i] = 0;
      }
      else if ( state[i] >= 0 ) // Negative state means not in the tag
      {
        if ( a == '>' && state[i] == uc[i].length )
        {
          rc = true; // an end of the potential target tag
        }

        // Any '>' closes the tag, so all states are reset whether or not this tag matched.
        if ( rc || a == '>' )
        {
          reset();
        }
        else if ( state[i] >= uc[i].length )
        {
          // Tag name fully matched - wait for the closing '>'
        }
        else
        {
          if ( a == uc[i][state[i]] || a == lc[i][state[i]] )
          {
            state[i]++;
          }
          else
          {
            // A mismatch drops this tag. Once openstates reaches 0, later bytes are ignored until
            // the next '<'.
            state[i] = -1;
            --openstates;
          }
        }
      }

      return rc;
    }

    /**
     * Called by the stream after it writes the text. From then on process ignores every byte until
     * reset.
     */
    public void done()
    {
      if ( logger.isLoggable(Level.FINEST) )
      {
        logger.finest("done() "+toString());
      }
      done = true;
    }
  }

  /**
   * Table-driven matcher over bytes 0 to 127. oltt[state][byte] gives the next state, and any
   * entry not set leads back to 0.
   */
  static class OnLoadParser
  {
    static final byte[]
      payload1 = "TrapOnload(this) formeronload=".getBytes(),
      payload2 = "\n<script type=\"text/javascript\" >\n".getBytes(),
      payload3 = "\nfunction TrapOnload( v )\n{\n   console.log('TrapOnload');\n}\n</script>\n".getBytes();

    static int[][] oltt = new int[19][];
    int state = 0; // 0 is the initial state. State 15 follows "onload=" inside the body tag, state 17 is the end of the body tag

    static
    {
      for ( int r = 0; r < oltt.length; r++ )
      {
        oltt[r] = new int[128];
        for ( int c = 0; c < oltt[r].length; c++ )
        {
          oltt[r][c] = 0;
        }
      }

      // Trace for <body onload=f()>: '<' 1, 'b' 2, 'o' 3, 'd' 4, 'y' 7, ' ' 8, then "onload" walks
      // 9 to 14, '=' 15, 'f' 16 and the closing '>' 17. A mismatch in states 1 to 4 returns to 0,
      // as with "<br".
      oltt[0][(int)'<'] = 1;
      oltt[1][(int)'b'] = 2;
      oltt[2][(int)'o'] = 3;
      oltt[3][(int)'d'] = 4;
      oltt[4][(int)'y'] = 7;
      oltt[1][(int)'B'] = 2;
      oltt[2][(int)'O'] = 3;
      oltt[3][(int)'D'] = 4;
      oltt[4][(int)'Y'] = 7;
      // The tag name must be followed by whitespace or '>'. "<body>" goes from state 7 straight
      // to state 17.
      oltt[7][(int)' '] = 8;
      oltt[7][(int)'\t'] = 8;
      oltt[7][(int)'\n'] = 8;
      oltt[7][(int)'\r'] = 8;
      oltt[7][(int)'>'] = 17;
      
      for ( int c = 0; c < oltt[8].length; c++ )
      {
        oltt[8][c] = 8;
      }

      oltt[8][(int)'>'] = 17;

      // Inside the body tag every byte stays in state 8 except 'o', which starts matching
      // "onload=", and '>', which ends the tag. Only lowercase onload is recognized, and a
      // mismatch in states 9 to 14 falls back to state 8.
      for ( int r = 9; r <= 14; r++ )
      {
        for ( int c = 0; c < oltt[r].length; c++ )
        {
          oltt[r][c] = 8;
        }
        oltt[r][(int)'o'] = 9;
        oltt[r][(int)'>'] = 17;
      }
      oltt[8][(int)'o'] = 9;
      oltt[9][(int)'n'] = 10;
      oltt[10][(int)'l'] = 11;
      oltt[11][(int)'o'] = 12;
      oltt[12][(int)'a'] = 13;
      oltt[13][(int)'d'] = 14;
      oltt[14][(int)'='] = 15;

      // State 15 lasts a single byte: whatever follows the '=' moves to 16.
      for ( int c = 0; c < oltt[15].length; c++ )
      {
        oltt[15][c] = 16; // Suppress
      }

      for ( int c = 0; c < oltt[15].length; c++ )
      {
        oltt[16][c] = 16; // Suppress
      }
      oltt[16][(int)'>'] = 17; // Termination

        
      for ( int c = 0; c < oltt[17].length; c++ )
      {
        // States 17 and 18 both lead to 18 for every byte, so the body tag is handled once per
        // stream.
        oltt[18][c] = oltt[17][c] = 18; // Nothing more to insert after the body tag
      }
    }

    HttpServletRequest req;
    HttpServletResponse resp;

    public OnLoadParser (HttpServletRequest req, HttpServletResponse resp)
    {
      this.req = req;
      this.resp = resp;
    }

    /**
     * Bytes outside 0 to 127 keep the current state. The caller has already written b, so payload1
     * lands right after "onload=" and ahead of the page's own handler, giving
     * onload=TrapOnload(this) formeronload=f().
     */
    public void process(OutputStream s, int b) throws IOException
    {
      state = b >= 0 && b < oltt[state].length ? oltt[state][b] : state;
      if ( state == 15 )
      {
        s.write(payload1);
      }

      // At the body tag's '>' a script block is opened, the content of /loadCSRFGuard.js is
      // included into the response through the dispatcher, and payload3 closes the block. A
      // ServletException from the include is rethrown as an IOException with the cause kept.
      if ( state == 17 )
      {
        s.write(payload2);
        
        RequestDispatcher rd =
          req.getRequestDispatcher("/loadCSRFGuard.js");
        try
        {
          rd.include(req, resp);
        }
        catch (ServletException e)
        {
          IOException ne = new IOException("Failed to include loadCSRFGuard.js");
          ne.initCause(e);
          throw ne;
        }
        s.write(payload3);
      }
    }
  }
}
