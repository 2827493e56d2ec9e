/*
 * Sends a test inbound message to a transport server over a raw socket and returns the server's
 * reply as text. sendInbound reads the whole input stream into the payload buffer.
 * createMessageAndSend then fills the shared queue message from system properties and calls doPost
 * once per requested inbound. doPost builds the request with OXTAHttpRequest and connects either
 * directly or through an HTTP CONNECT tunnel when ProxyHost is set. It writes the request and
 * reads until the server closes the connection. logMessage has an empty body, so every progress
 * call here produces no output.
 */
package oracle.apps.fnd.wf.diagnose.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Socket;
import java.net.URL;

public class InboundSenderMain
{
  //-----------------------------------------------------------------------------
  //  Standard Header
  //-----------------------------------------------------------------------------
  public static final String RCS_ID = "$Header: InboundSenderMain.java 120.0 2005/05/07 11:23:56 appldev noship $";

  /**
   * Payload text accumulates here across reads and is never cleared, so a second sendInbound on
   * the same instance sends both inputs joined.
   */
  StringBuffer payload = new StringBuffer();
  OXTAQueueMessage msg = new OXTAQueueMessage();

  /**
   * Static, so the Debug setting read by the latest sendInbound call applies to every instance.
   */
  static boolean debug = false;

  /**
   * Read from system properties at the start of each doPost; getProxyConnection may replace an
   * empty proxyport with 80.
   */
  private String proxyhost=null;
  private String proxyport=null;

  public InboundSenderMain()
  {
    super();
  }

  /**
   * Prints value slots 0 to 10 and 12 to 16; slot 11, filled from the Password property, is left
   * out.
   */
  private void printMessageDetails()
  {
    logMessage("Printing message contents:");

    logMessage("MessageID: " + msg.getMessageID() );
    logMessage("MessageType: " + msg.getValue(0)) ;
    logMessage("MessageStandard: " + msg.getValue(1));

    //transaction

    logMessage("TransactionType: " + msg.getValue(2));
    logMessage("TransactionSubType: " + msg.getValue(3));
    logMessage("DocumentNumber: " + msg.getValue(4));
    //party
    logMessage("PartyID: " + msg.getValue(5));
    logMessage("PartySiteID: " + msg.getValue(6));
    logMessage("PartyType: " + msg.getValue(7));
    //protocol
    logMessage("ProtocolType: " + msg.getValue(8));
    logMessage("ProtocolAddress: " + msg.getValue(9));
    logMessage("Username: " + msg.getValue(10));
    //userdefined
    logMessage("Attribute1: " + msg.getValue(12));
    logMessage("Attribute2: " + msg.getValue(13));
    logMessage("Attribute3: " + msg.getValue(14));
    logMessage("Attribute4: " + msg.getValue(15));
    logMessage("Attribute5: " + msg.getValue(16));
  }

  private void setMessageDetails()
  {
    // Each setting comes from a system property with a fallback. MessageID defaults to the clock
    // in milliseconds, read on every call, so repeated sends without that property each take the
    // time at that moment.
    msg.setMessageID(System.getProperty("MessageID", ""+System.currentTimeMillis() )) ;
    msg.setValue(0, System.getProperty("MessageType", "XML"));
    msg.setValue(1, System.getProperty("MessageStandard", "OAG"));
    //transaction
    msg.setValue(2, System.getProperty("TransactionType", "IN1"));
    msg.setValue(3, System.getProperty("TransactionSubType", "IN1"));
    msg.setValue(4, System.getProperty("DocumentNumber", "12"));
    //party
    msg.setValue(5, System.getProperty("PartyID", "110_9th"));
    msg.setValue(6, System.getProperty("PartySiteID", "110_9th"));
    msg.setValue(7, System.getProperty("PartyType", ""));
    //protocol
    msg.setValue(8, System.getProperty("ProtocolType", ""));
    msg.setValue(9,System.getProperty("ProtocolAddress", ""));
    msg.setValue(10, System.getProperty("Username", "MFG"));
    msg.setValue(11, System.getProperty("Password", "PASSWORD_PLACEHOLDER"));
    //userdefined
    msg.setValue(12, System.getProperty("Attribute1", ""));
    msg.setValue(13, System.getProperty("Attribute2", ""));
    msg.setValue(14, System.getProperty("Attribute3", ""));
    msg.setValue(15, System.getProperty("Attribute4", ""));
    msg.setValue(16, System.getProperty("Attribute5", ""));
  }

  private void readPayloadFromInputStream(InputStream is)
  {
    Reader reader = null;
    try
    {
      reader = new BufferedReader(new InputStreamReader(is));
      int charsRead = 0;
      int bufLen = 1024;
      char buf[] = new char[bufLen];

      logMessage("reading from input stream");
      // read returns -1 at end of stream, ending the loop; chars are decoded with the platform
      // default charset.
      while ( (charsRead = reader.read(buf, 0, bufLen)) > 0)
      {
        payload.append(buf, 0, charsRead);
      }

    }
    catch(IOException e)
    {
      logMessage("IOException." + e.getMessage());
      // An unreadable input stops the whole JVM with status 1 rather than returning to the caller.
      System.exit(1);
    }
    finally
    {
      if(reader != null)
      {
        try
        {
          reader.close();
          is.close();
        }
        catch(IOException ioe)
        {
        }
      }
    }
  }

  public String sendInbound(InputStream inst)
  {
    debug = System.getProperty("Debug", "false").equalsIgnoreCase("true");
    readPayloadFromInputStream(inst);
    return createMessageAndSend();
  }

  private String createMessageAndSend()
  {
    String result = "";
    int numOfInbounds = 1;

    try
    {
      // A non-numeric value falls back to 1; zero or a negative count skips the loop and returns
      // an empty string.
      numOfInbounds = Integer.parseInt(System.getProperty("NumOfInbounds", "1"));
    }
    catch(NumberFormatException nfe)
    {
      numOfInbounds = 1;
    }

    for(int i=0; i< numOfInbounds; i++)
    {
      setMessageDetails();
      if(debug)
      {
        printMessageDetails();
      }

      // Only the last response is kept: with NumOfInbounds=3 three posts are made and the third
      // reply is returned.
      result = doPost();
    }

    return result;
  }

  private String doPost()
  {
    String response = "";

    Socket socket = null;
    OutputStreamWriter streamWriter = null;

    String urlName = System.getProperty("PostURL", "http://ota-server.example:4101/servlets/oracle.apps.ecx.oxta.TransportAgentServer");

    proxyhost=System.getProperty("ProxyHost",null);
    proxyport=System.getProperty("ProxyPort",null);

    try
    {
      URL url = new URL(urlName);
      int port = url.getPort();
      if(port == -1)
        port = 80;
      URL newUrl = new URL(url.getProtocol(), url.getHost(), port, url.getFile() );

      logMessage("TransportSenderHTTP: Connecting to " + url.getHost() + " port " + port);

      OXTAHttpRequest httpRequest = new OXTAHttpRequest(msg, payload, newUrl);

      StringReader stringReader = new StringReader(httpRequest.getRequestStr());
      

      if(proxyhost!= null && !proxyhost.equals("") && 
         proxyhost.length()!= 0) 
      {
        // The tunnel is opened to the target host and port, so the request written next passes
        // through the proxy unchanged.
        socket = getProxyConnection(url.getHost(),port); 
      }
      else {
        // getConn returns null when the connection fails; the getOutputStream call below then
        // throws, the catch logs it and an empty response is returned.
        socket = getConn(url.getHost(), port); 
      }

      logMessage("Writing to socket.");

      streamWriter = new OutputStreamWriter(socket.getOutputStream());

      int charsRead = 0;
      int totalBytes = 0;
      int bufLen = 1024;
      char buf[] = new char[bufLen];

      // Writes in 1024-char chunks and flushes each one; totalBytes counts chars, not encoded
      // bytes.
      while ( (charsRead = stringReader.read(buf, 0, bufLen)) > 0)
      {
        streamWriter.write(buf, 0, charsRead);
        streamWriter.flush();

        totalBytes += charsRead;
      }
      logMessage("Total byptes sent: " + totalBytes);

      logMessage("Waiting for response.");

      InputStream inputStream = socket.getInputStream();
      // Same read limit as the proxy connection, so a silent server cannot block forever.
      socket.setSoTimeout(50000);

      // Blocks until response data arrives, the server closes the connection, or the read times out.
      logMessage("Getting response.");
      charsRead = 0;
      totalBytes = 0;
      InputStreamReader streamReader = new InputStreamReader(inputStream);

      StringWriter responseWriter = new StringWriter();
      // Reads until end of stream, so the response is complete only when the server closes the
      // connection; 50 seconds of silence throws instead.
      while ( (charsRead = streamReader.read(buf, 0,  bufLen)) > 0)
      {
        responseWriter.write(buf, 0, charsRead);
        totalBytes += charsRead;
      }

      responseWriter.flush();
      logMessage("Total byptes received: " + totalBytes);

      response = responseWriter.toString();
      logMessage("Response: " + response);

    }

    catch(Exception e)
    {

      logMessage(e.toString());
    }
    finally
    {
      try
      {
        if(socket != null)
        {
          socket.close();
        }
        if(streamWriter != null)
          streamWriter.close();
      }
      catch(IOException ioe)
      {
        logMessage("final :" + ioe.toString());
      }
    }

    logMessage("Exiting.");

    return response;
  }

  protected Socket getConn(String host, int port)
  {
    try{
    return new Socket(host, port);
    }catch(IOException e){return null;}
  }

  public static void logMessage(String str)
  {
    // logging is disabled
  }



  /**
   * Opens a socket to the proxy and sends an HTTP/1.0 CONNECT request asking it to tunnel to
   * host:port. The socket is returned once the proxy's reply header has been read and discarded.
   * An unparsable ProxyPort throws NumberFormatException up to doPost.
   */
  public Socket getProxyConnection(String host, int port)throws Exception
  {
    Socket newproxysocket=null;
    
    if((proxyport==null || proxyport.equals("")) || 
       proxyport.length()==0)
    {
      proxyport="80";
    }
    int proxyportint=Integer.parseInt(proxyport);
    
    //the tunnel essentially is a TCP connection from the proxy to the 
    //remote host and port.
    //The HTTP CONNECT request issued to the proxy is essentially a request 
    //for a TCP connection to the remote host and port.
    newproxysocket=new Socket(proxyhost,proxyportint);
    newproxysocket.setSoTimeout(50000);
    
    InputStream insock=newproxysocket.getInputStream();
    OutputStream outsock=newproxysocket.getOutputStream();

    String host_num=String.valueOf(port);
    String connect_request = "CONNECT "+host+":"+host_num+" HTTP/1.0\n"+
                             "User-Agent: Oracle Proxy Enabled Socket\r\n\r\n";

    outsock.write(connect_request.getBytes(),0,connect_request.length()); 
    //need to consume the response from the proxy because the response will come in a 
    //separate packet and failing to consume will leave junk in the socket Stream
    
    byte[] readbuf=new byte[2048];
    int nread=-1;
    int readcount=0;
    String reply=null;
    // Each pass overwrites reply, so the loop ends when a single chunk ends with the blank line
    // CRLF CRLF or the proxy closes the stream. The status line is not checked, and 50 seconds of
    // silence throws SocketTimeoutException.
    do 
    {
      readbuf=new byte[2048];
      nread=insock.read(readbuf,0,2048);
      readcount++;
      if(nread != -1)
       reply=new String(readbuf,0,nread);
      else if((nread==-1) && (readcount==1))//nothing received on first read
        throw new Exception("Timeout waiting for response from proxy");
      
    } while(nread != -1 && !reply.endsWith("\r\n\r\n"));
    // this takes care of the problem when the response of the CONNECT
    // comes in multiple packets. 
    // But does not take care of the problem when there's actually a
    // protocol exeception.
    return newproxysocket;
  }



}
