package oracle.apps.fnd.tcf.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * Client side of a TCF server link over a plain socket. Every message is framed as a 4-byte
 * big-endian byte count followed by that many UTF-8 bytes.
 */
public class SocketServerConnection implements ServerConnection
{
  public static final String RCS_ID =
    "$Header: SocketServerConnection.java 120.3.12020000.2 2019/04/23 08:39:23 builder1 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");
  
  protected ClientDispatcher mClientDisp = null;
  protected Socket mSocket = null;

  protected DataInputStream mIn = null;
  protected DataOutputStream mOut = null;
  protected AppletLog mLog;
  /**
   * Every assignment to mState in these files is a string literal. Because equal literals are one
   * interned object, the == tests on it hold.
   */
  protected String mState = "D";  // "R" = ready (connected);"D" = disconnected

  protected String m_agent;
  //
  //  Getters for the connection state ("D" = DOWN, "R" = READY)
  //

  public String getState() 
  {
    return mState;
  }

  /**
   * This is a reference comparison, which relies on mState only ever holding literals.
   */
  public boolean isConnected()
  {
    return mState == "R";
  }

  //
  //  implementation methods (ServerConnection)
  //

  /**
   *  Connect to a TCF server.
   *
   *  First we establish the socket connection to pHost, pPort.  If this works,
   *  we exchange handshakes with the server.  This consists of us sending
   *  "TCF/SPv<protocol version number>" first, then expecting a compatible
   *  version string returned to us.  If we don't read what we expect, we treat
   *  it as a fatal error (mismatched protocols most likely).  If we're ready to
   *  go (no fatal errors occurred) we set the state flag to "R"eady so that
   *  other methods can make this connection go.
   */
  public boolean connect(String pHost, String pPort, String pServiceName, ClientDispatcher pClientDisp) 
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "connect(pHost, pPort, pServiceName, pClientDisp):: Start", AppletLog.PROCEDURE);

    mClientDisp = pClientDisp;
    mLog = mClientDisp.getAppletLog();

    // The state is reset first, so any failure path below leaves the connection marked down.
    mState      = "D";     // we don't start in ready state
    m_agent     = getAgent(pHost,pPort);


    try
    {
      // The handshake runs only if the socket opened. The state becomes "R" only when the reply
      // names a compatible version.
      if(connectSocket(pHost, pPort) &&
        sendHandshake() != null )
      {
        mState = "R";
        
        if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
          mLog.write(this, "connect(pHost, pPort, pServiceName, pClientDisp):: status = true", AppletLog.STATEMENT);

        if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
          mLog.write(this, "connect(pHost, pPort, pServiceName, pClientDisp):: End", AppletLog.PROCEDURE);      

        return true;
      }
    }
    catch(ConnectException connectException)
    {
      if (!calledByServerControl(connectException) && mLog != null && mLog.isEnabled(AppletLog.EXCEPTION))
      {
        mLog.write(this, "Unable to connect to server", AppletLog.EXCEPTION);
        mLog.write(this, StackTrace.getStackTrace(connectException), AppletLog.EXCEPTION);
      }

      ErrorStack errStack = getErrorStack();

      if (errStack != null)
      {
        errStack.addMessage("FND", "NO_TCF_SERVER");
        errStack.addToken("AGENT", m_agent);
      }
    }
    catch(OutOfMemoryError anyError)
    {
      if (!calledByServerControl(anyError) && mLog != null && mLog.isEnabled(AppletLog.EXCEPTION))
      {
        mLog.write(this, "Unable to connect to server - most likely a protocol mismatch.", AppletLog.EXCEPTION);
        mLog.write(this, StackTrace.getStackTrace(anyError), AppletLog.EXCEPTION);
      }

      ErrorStack errStack = getErrorStack();

      if (errStack != null)
      {
        errStack.addMessage("FND", "NO_TCF_SERVER");
        errStack.addToken("AGENT", m_agent);
      }
    }
    catch(Throwable t)
    {
      if (!calledByServerControl(t) && mLog != null && mLog.isEnabled(AppletLog.EXCEPTION))
      {
        mLog.write(this, "Unable to connect to server ", AppletLog.EXCEPTION);
        mLog.write(this, StackTrace.getStackTrace(t), AppletLog.EXCEPTION);
      }

      ErrorStack errStack = getErrorStack();

      if (errStack != null)
      {
        errStack.addMessage("FND", "NO_TCF_SERVER");
        errStack.addToken("AGENT", m_agent);
      }
    }

    // Something went wrong, so make sure to clean up the connections.
    try
    {
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "connect(pHost, pPort, pServiceName, pClientDisp):: Error occuered while connecting to the socket, cleaning up the resources.", AppletLog.STATEMENT);      

      if (mOut != null)
      {
        mOut.close();
      }

      if (mSocket != null) 
      {
      mSocket.close();
      }
    }
    catch(Exception e)
    {
      // At this point, i don't care.
    }
    
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "connect(pHost, pPort, pServiceName, pClientDisp):: End", AppletLog.PROCEDURE);      
    return false;
  }

  /**
   *  Set up a socket connection to the pPort of pHost.
   * @param pPort
   * @param pHost
   * @return 
   * @throws IOException
   */
  protected boolean connectSocket(String pHost, String pPort)
    throws IOException 
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"connectSocket(pHost, pPort): START", AppletLog.PROCEDURE);

    // A non-numeric pPort throws NumberFormatException here. connect reports that as
    // NO_TCF_SERVER.
    mSocket = new Socket(pHost, Integer.parseInt(pPort));
    mIn     = new DataInputStream(new BufferedInputStream(mSocket.getInputStream()));
    // The output is buffered, so writeBigUTF must flush or the server never sees the request.
    mOut    = new DataOutputStream(new BufferedOutputStream(mSocket.getOutputStream()));

    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"connectSocket(pHost, pPort): END", AppletLog.PROCEDURE);

    return true;
  }

  /**
   * Send a version string to the server and check that the reply names a
   * compatible protocol version.
   * @return the server's reply, or null if the protocol does not match
   * @throws IOException
   */
  protected String sendHandshake()
    throws IOException
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"sendHandshake(): START", AppletLog.PROCEDURE);
    
    // The reply is split on both 'v' and '.'. For "TCF/SPv1.1" that gives "TCF/SP", "1", "1". Only
    // the first three tokens are checked, so "TCF/SPv1.1.7" also passes.
    writeBigUTF(mOut, "TCF/SPv1.1");
    String str = readBigUTF(mIn);

    StringTokenizer tokens = new StringTokenizer(str,"v.");
    String TCFSP = "";
    String majorV = "";
    String minorV = "";
    if (tokens.hasMoreTokens())
    {
      TCFSP = tokens.nextToken();
    }

    if (tokens.hasMoreTokens())
    {
      majorV = tokens.nextToken();
    }

    if (tokens.hasMoreTokens())
    {
      minorV = tokens.nextToken();
    }

    if (TCFSP.equals("TCF/SP") && majorV.equals("1") && minorV.equals("1"))
    {
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "sendHandshake(): Should be safe to carry on.", AppletLog.STATEMENT);
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this,"sendHandshake(): END", AppletLog.PROCEDURE);

      return str;
    }
    else
    {
      // An empty or foreign reply leaves TCFSP unmatched and yields TCF_UNSUPPORTED_PROTOCOL. A
      // right prefix with another version, such as "TCF/SPv2.0", yields TCF_VERSION_INCOMPATIBLE.
      String msg = "";
      if (TCFSP.equals("TCF/SP"))
      {
        msg = "TCF_VERSION_INCOMPATIBLE";
      }
      else
      {
        msg = "TCF_UNSUPPORTED_PROTOCOL";
      }

      ErrorStack errStack = getErrorStack();
      if (errStack != null)
        errStack.addMessage("FND", msg);
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "sendHandshake(): Failure. message = "+msg+" ErrorStack = "+(errStack != null ? errStack.getAllMessages() : null), AppletLog.STATEMENT);
      
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "sendHandshake(): ErrorStack = "+(errStack != null ? errStack.getAllMessages() : null), AppletLog.STATEMENT); 
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this,"sendHandshake(): END", AppletLog.PROCEDURE);
      
      return null;
    }
  }

  /**
   * Sends pAsynchIn to the server as an asynchronous request and stores
   * the server's reply in pAsynchOut.
   * @param pAsynchIn
   * @param pAsynchOut
   */
  public void receive(String pAsynchIn, StringRef pAsynchOut)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"receive(pAsynchIn, pAsynchOut): START", AppletLog.PROCEDURE);

    // Asynchronous requests go out only when the state is "R". In any other state pAsynchOut is
    // left untouched.
    if (mState.equals("R") == true) 
    {
      try 
      {
        // The "A:" prefix marks an asynchronous request. receiveSynch uses "S:".
        String wrappedMsg = "A:" + pAsynchIn;
        writeBigUTF(mOut, wrappedMsg);

        pAsynchOut.mValue = readReply(wrappedMsg);
      }
      catch (IOException ioe) 
      {
        if (mLog != null && mLog.isEnabled(AppletLog.EXCEPTION))
          mLog.write(this,StackTrace.getStackTrace(ioe), AppletLog.EXCEPTION);

        // Any I/O failure, including an "X" reply from the server, marks the link down and adds
        // TCF_CONNECTION_LOST. After that, receive sends nothing until connect succeeds again.
        mState  = "D";
        ErrorStack errStack = getErrorStack();
        if (errStack != null)
        {
          errStack.addMessage("FND", "TCF_CONNECTION_LOST");
          errStack.addToken("AGENT", m_agent);
        }

      }
    }
    else
    {
      if (mLog != null && mLog.isEnabled(AppletLog.EXCEPTION))
        mLog.write(this,"SockerServerConnection.receive in "+mState+" state, not READY", AppletLog.EXCEPTION);
    }

    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"receive(pAsynchIn, pAsynchOut): END", AppletLog.PROCEDURE);
  }

  /**
   * Sends pSynchIn to the server as a synchronous request and stores
   * the server's reply in pSynchOut.
   * @param pSynchIn
   * @param pSynchOut
   */
  public void receiveSynch(String pSynchIn, StringRef pSynchOut)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"receiveSynch(pSynchIn, pSynchOut): START", AppletLog.PROCEDURE);

    try
    {
      writeBigUTF(mOut, "S:" + pSynchIn);
      pSynchOut.mValue = readReply("S:" + pSynchIn);
    }
    catch (IOException ioe)
    {
      if (mLog != null && mLog.isEnabled(AppletLog.EXCEPTION))
        mLog.write(this,StackTrace.getStackTrace(ioe), AppletLog.EXCEPTION);

      mState  = "D";
      ErrorStack errStack = getErrorStack();
      if (errStack != null)
      {
        errStack.addMessage("FND", "TCF_CONNECTION_LOST");
        errStack.addToken("AGENT", m_agent);
      }
    }

    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"receiveSynch(pSynchIn, pSynchOut): END", AppletLog.PROCEDURE);
  }

  /**
   * Reads replies from the server until a result ("R") arrives, answering
   * client alerts ("A") along the way.
   * @param pResend
   * @return 
   * @throws IOException
   */
  protected String readReply(String pResend)
    throws IOException
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"readReply(resend): START", AppletLog.PROCEDURE);

    boolean resend   = false;
    String outputStr = "";
    String token     = "";
    StringRef tmpRef = new StringRef();

    // Each reply must contain ':'. The text before the first one is the opcode and the rest is the
    // body. For example, "R:done" gives opcode "R" and body "done".
    do
    {
      token                 = readBigUTF(mIn);
      int oDelimiterAddress = token.indexOf(":");
      String opcode         = token.substring(0, oDelimiterAddress);
      outputStr             = token.substring(oDelimiterAddress + 1, token.length());

      if(opcode.equals("R"))
      {
        resend = false;
      }
      else if(opcode.equals("E"))
      {

        if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
          mLog.write(this,"readReply(resend): opCode.equals(E). opCode = "+opcode,AppletLog.STATEMENT);

        if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
          mLog.write(this,"readReply(resend): END", AppletLog.PROCEDURE);

        // An "E" reply ends the exchange with a null result and leaves the state unchanged.
        return null;  // should really do something a little more constructive...
      }
      else if(opcode.equals("X"))
      {

        if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
          mLog.write(this,"readReply(resend): opCode.equals(X). opCode = "+opcode+"outputBody = "+outputStr,AppletLog.STATEMENT);
       
        if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
          mLog.write(this,"readReply(resend): END", AppletLog.PROCEDURE);

        // The IOException reaches receive or receiveSynch, and they mark the connection down.
        throw new IOException("Error on server - \""+outputStr+"\"");
      }
      else if(opcode.equals("A"))
      {
        // For an alert, the dispatcher's answer is sent back and the loop then waits for the next
        // reply. Replies can interleave any number of alerts before the final "R".
        resend = true;

        mClientDisp.alertClient(outputStr, tmpRef);
        writeBigUTF(mOut, tmpRef.mValue);
      }
    }
    while(resend);
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"readReply(resend): END", AppletLog.PROCEDURE);

    return outputStr;
  }

  /**
   *
   * @param pClientDisp
   */
  public void disconnect(ClientDispatcher pClientDisp)
  {
    if( mState.equals("W") == true)
    {
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this,"SockerServerConnection.disconnect during WAIT", AppletLog.STATEMENT);
    }
    else if(mState.equals("R") == true)
    {
      try  // catch any errors, cause we don't care if we had issues.
      {
        // The state is cleared before closing, so a failed close still leaves the connection
        // marked down.
        mState = "D";
        mOut.close();
        mSocket.close();
      }
      catch(Throwable t)
      {
        // we don't care
      }
    }
  }

  /**
   *
   * @param pIn
   * @return 
   * @throws IOException
   */
  protected String readBigUTF(DataInputStream pIn)
    throws IOException
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"readBigUTF(pIn): START", AppletLog.PROCEDURE);
    String retStr = "";

    try
    {
      // readInt reads the 4-byte big-endian length. A negative count is rejected before any read.
      int len = pIn.readInt();
      if (len < 0)
        throw new IOException("Invalid message length: " + len);
      byte[] buf = readBytes(pIn, len);
      // The length counts bytes, not characters. For example, "é" is 2 bytes on the wire.
      retStr  = new String(buf, "UTF8");

    }
    catch(UnsupportedEncodingException we)
    {
      if (mLog != null && mLog.isEnabled(AppletLog.EXCEPTION))
        mLog.write(this,"SocketServerConnection.writeBigUTF hit: " + we, AppletLog.EXCEPTION);
    }
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"readBigUTF(pIn): END", AppletLog.PROCEDURE);

    return retStr;
  }

  // Reads exactly pLen bytes, growing the buffer only as data arrives.
  private static byte[] readBytes(DataInputStream pIn, int pLen)
    throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(Math.min(pLen, 8192));
    byte[] chunk = new byte[8192];
    int remaining = pLen;
    while (remaining > 0)
    {
      int n = pIn.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0)
        throw new EOFException();
      bytes.write(chunk, 0, n);
      remaining -= n;
    }
    return bytes.toByteArray();
  }

  /**
   *
   * @param pOut
   * @param pStr
   * @throws IOException
   */
  protected void writeBigUTF(DataOutputStream pOut, String pStr)
    throws IOException
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"writeBigUTF(pOut, pStr): START", AppletLog.PROCEDURE);

    try
    {
      byte[] data = pStr.getBytes("UTF8");
      // The prefix is the UTF-8 byte count, matching readBigUTF. For example, "A:x" is sent as
      // length 3.
      mOut.writeInt(data.length);
      mOut.write(data);
      mOut.flush();
    }
    catch(UnsupportedEncodingException we)
    {
      if (mLog != null && mLog.isEnabled(AppletLog.EXCEPTION))
        mLog.write(this,"SocketServerConnection.writeBigUTF hit: " + we, AppletLog.EXCEPTION);
    }
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"writeBigUTF(pOut, pStr): END", AppletLog.PROCEDURE);

  }

  /**
   *
   * @return 
   */
  protected ErrorStack getErrorStack()
  {
    // This returns null when there is no dispatcher or context, so every caller checks for null.
    if ((mClientDisp != null))
    {
      Context c = mClientDisp.getContext();
      if (c != null)
      {
        return c.getErrorStack();
      }
    }

    return null;
  }


  protected String getAgent(String pHost, String pPort)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this,"getAgent(pHost, pPort): START", AppletLog.PROCEDURE);

    // A port of "-1" gives the bare host. Otherwise the result is host and port, for example
    // "host:9000".
    if ("-1".equals(pPort))
    {
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this,"getAgent(pHost, pPort): pPort = -1", AppletLog.STATEMENT);
      
      return pHost;
    }
    else
      return pHost+":"+pPort;
  }

  // Utility method to check whether the outermost caller in the call stack
  // belongs to ServerControl.
  protected boolean calledByServerControl (Throwable t)
  {
    // When the outermost frame belongs to ServerControl, callers skip the error log but still add
    // the error-stack message. An empty stack leaves caller as "", which gives false.
    Enumeration callers = StackTrace.getCallers(); // Get a list of the methods in the call stack.

    // Get the last method in the call stack.
    String caller = "";
    for (;callers.hasMoreElements();)
      caller = (String)callers.nextElement();

    // Check if the last method was called by ServerControl.
    return caller.startsWith("oracle.apps.fnd.tcf.ServerControl");
  }
}
