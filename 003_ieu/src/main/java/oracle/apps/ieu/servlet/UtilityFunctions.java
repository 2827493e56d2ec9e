/*
 * Two static helpers for the servlet layer. One reads a single serialized object from a response
 * stream and throws it if it is a Throwable. The other returns the shared Trace, whose log
 * directory comes from a system property.
 */
package oracle.apps.ieu.servlet;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;

public class UtilityFunctions
{

  //
  // Constants
  // --------------------------------
  //------------------------------------------------------------------------
  public static final String RCS_ID
    = "$Header: UtilityFunctions.java 120.0 2005/06/02 15:50:09 builder noship $";

  //------------------------------------------------------------------------
  public static final boolean RCS_ID_RECORDED;
  static {
    RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(UtilityFunctions.RCS_ID,
                                     "oracle.apps.ieu.servlet");
  }

  //------------------------------------------------------------------------
  public static Object handleResponse(InputStream isResp) throws Throwable
  {
    // Reads exactly one object, then closes the wrapping stream, which also closes isResp. A
    // Throwable sent as the payload is thrown to the caller instead of returned, so remote
    // failures surface as exceptions.
    ObjectInputStream dataResponse = new ObjectInputStream(isResp);
    Object response = dataResponse.readObject();
    //
    dataResponse.close();
    //
    if (response instanceof Throwable)
      throw (Throwable) response;

    return response;
  }

  //------------------------------------------------------------------------
  public static Trace getTrace()
  {
    String strLogDir = null;
    //
    try {
      // The log directory is the cz.uimanager.logpath property with an ieurequestlog subdirectory
      // appended, using the platform's separator.
      strLogDir = System.getProperty("cz.uimanager.logpath");
      strLogDir = strLogDir + File.separator + "ieurequestlog";
    }
    catch (Exception e) {
    }
    //

    Trace trace = Trace.getInstance(strLogDir, null);
    return trace;
  }
  
  
} // UtilityFunctions
