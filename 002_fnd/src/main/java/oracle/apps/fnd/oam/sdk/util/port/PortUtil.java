/*
 * Checks whether a port on a host is in use by trying to open and close a TCP socket to it. main
 * runs that check for one fixed host and port and logs the result.
 */
package oracle.apps.fnd.oam.sdk.util.port;

import java.net.Socket;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class PortUtil
{
  public static final String RCS_ID = "$Header: PortUtil.java 120.1 2005/10/10 05:49:52 devuser2 noship $";
  
  // A port counts as free when no connection to it can be opened.
  public static boolean isPortFree (String targetName, int port)
  {
    try {
      // Any exception from connecting or closing makes the method return true, not only a refused
      // connection.
      Socket sock=new Socket(targetName,port);
      sock.close();
    }
    catch (Exception e)
    {
      return true;    
    }
    return false;
  }
  
  public static void main(String args[])
  {
    String host = "host1.example";
    int port = -1;
    
    if (isPortFree(host, port))
      Logger.println("Port "+port+" is free on Target "+host, 3);
    else
      Logger.println("Port "+port+" is NOT free on Target "+host, 3);
  }
  
}
