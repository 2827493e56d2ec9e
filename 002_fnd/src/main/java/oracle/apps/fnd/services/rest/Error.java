/*
 * Builds an HTTP error body as a Json object: a "status" entry holding a nested object with "code"
 * and, when a message is given, "description", followed by optional extra entries. Each
 * constructor first runs the one with fewer arguments, then adds to the entries it created.
 */
package oracle.apps.fnd.services.rest;

import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class Error extends Json implements Data
{
  static public final String RCS_ID = "$Header: Error.java 120.0.12020000.6 2014/07/14 20:55:13 jdoe noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.Error");
  int status;
  String statusMsg;
  String _name;

  public Error()
  {
  }

  /**
   * 
   * @param status - http status
   */
  public Error(int status)
  {
    this();
    this.status = status;
    Json json = new Json();
    json.add("code", status);
    add("status", json);
  }
  
  public Error (int status, String msg)
  {
    // The cast to Json below relies on Error(int) having already added the "status" entry.
    this(status);
    this.statusMsg = msg;
    ((Json)this.get("status")).add("description", msg);
  }
 
  Object initalized = new Object();
  boolean printStack;
  
  /**
   * 
   * @param status httpStatus
   * @param msg Error msg
   * @param xtras [name], data : additional data to include in the error, includes error stack trace if profile FND_DIAGNOSTICS is set
   */
  public Error (int status, String msg, Object ... xtras)
  {
    this(status, msg);
    if (xtras == null)
      return;
      
    // Stack traces are included only when a context exists and FND_DIAGNOSTICS, trimmed, starts
    // with Y in either case.
    WebAppsContext wctx = RestContext.getWebAppsContext();
    printStack = false;
    if (wctx != null)
    {
      String prof = wctx.getProfileStore().getProfile("FND_DIAGNOSTICS");
      printStack = prof != null && prof.trim().toUpperCase().startsWith("Y");
    }

    for (int ii = 0; ii < xtras.length;)
    {
      Object o = xtras[ii++];
      String name = null;
      // A String is taken as the name of the next element, but a String in last place is a value.
      // Unnamed values get "d" plus the already advanced index, so {"user", u, ex} names ex "d3".
      if (o instanceof String && ii < xtras.length)
      {
        name = (String)o;
        o = xtras[ii++];
      }
      
      if (name == null)
        name = "d"+ii;
        
      if (o instanceof Throwable)
      {
        if (printStack)
        {
          StringWriter w = new StringWriter();
          ((Throwable)o).printStackTrace(new PrintWriter(w));
          add(name, w.toString());
        }
        else
        {
          add(name, o.toString());
        }
      }
      else if (o instanceof Data)
         add(name, (Data)o);
      else
        add(name, o == null ? "null" : o.toString());
    }
  }
  
  @Override public String getName(){return _name;}
  @Override public void setName(String name){_name = name;}
}
