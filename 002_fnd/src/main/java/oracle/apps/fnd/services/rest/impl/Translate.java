package oracle.apps.fnd.services.rest.impl;

import java.util.Vector;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.GET;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.services.rest.POST;
import oracle.apps.fnd.services.rest.PUT;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.RestServiceException;

/**
 * Class to translate a message specification into a text
 * A message is a three tuple: application shortname, mesage name, tokens (optional)
 *
 * Class to translate a request of one or more messages into the orresponding text
 * Implemenst methods to construct a request nd trsnslate the message
 * <OL><LI> getMessage(), addTokenValue() to construct a message
 * <LI>makeRequest() to assemble a request
 * <LI> service() to process the request</LI></OL>
 * <p><i>Privileges:</i><ul><li>No special privileges required</li></ul> 
 * @rep.scope internal
 * @rep.product FND
 * @rep:displayname oracle.apps.fnd.services.rest.impl.Translate
 * @rep:category BUSINESS_ENTITY FND
 * @rep.lifecycle active
 */
public  class Translate
{
  /**
   * One instance serves one service call; these fields are fixed by the constructor.
   */
  Data data;
  WebAppsContext wctx;
  AppsLog  log;
  ResourceStore store;
  String langCode;
  
  boolean lProc;
  boolean lStmt;
  boolean lUnexpected;

  static final String module = Translate.class.getName();

  private Translate(Data data, WebAppsContext wctx)
  {
    // These RuntimeExceptions are caught in service() and returned as error Data.
    if ( data == null )
      throw new RuntimeException("Empty iunput Data");
    // A request must carry "message" or "messages"; if it carries both, "message" is used and
    // "messages" is ignored.
    if ( data.get("message") == null && data.get("messages") == null )
      throw new RuntimeException("Invalid input Data: not a message");
    this.data = data;
    this.wctx = wctx;
    if ( wctx != null )
    {
      log = this.wctx.getAppsLog();
      langCode = this.wctx.getCurrLangCode();
      store = this.wctx.getResourceStore();
    }
    else
    {
      log = null;
      store = null;
      // Without a context there is no resource store, and the language falls back to "US".
      langCode = "US";
    }
    if ( log != null )
    {
      // all three flags are checked at PROCEDURE level
      lProc = log.isEnabled(module, AppsLog.PROCEDURE);
      lStmt = log.isEnabled(module, AppsLog.PROCEDURE);
      lUnexpected = log.isEnabled(module, AppsLog.PROCEDURE);
    }
    else
    {
      lUnexpected = lStmt = lProc = false;
    }
  }

  /**
   * Calling entry for Translate
   * @param data Data for message(s) to be translated
   * @return Json with translated text
   */
  @POST
  @PUT
  @GET
  public static Data service(Data data)
  {
    // These calls run before the try, so an exception here is not turned into error Data.
    AppsLog appsLog = RestContext.getWebAppsContext().getAppsLog();
    String curModule = module + ".service";
    boolean lProc = appsLog.isEnabled(curModule, appsLog.PROCEDURE);
    boolean lStmt = appsLog.isEnabled(curModule, appsLog.STATEMENT);
    boolean lUnexpected = appsLog.isEnabled(curModule, appsLog.UNEXPECTED);

    if ( lProc ) appsLog.procedure(curModule, "BEGIN");
    try
    {
      // Any Throwable, from construction or from translation, becomes an error response instead of
      // propagating.
      return new Translate(data, RestContext.getWebAppsContext()).getTranslation();
    }
    catch(Throwable th)
    {
      if ( lUnexpected ) appsLog.unexpected(curModule,  "fail to trainslate", th);
      // The finally block still runs, so a failed call logs "END: failed" and then "END".
      if ( lProc ) appsLog.procedure(curModule, "END: failed");
      return error("Error during translation", th);
    }
    finally
    {
      if ( lProc ) appsLog.procedure(curModule, "END");
    }
  }

  private Data getTranslation()
  {
    if ( lProc ) log.procedure(module, "BEGIN getTranslation");
    // Translate from json to Vector
    // First lest make sure wither we have amessege or messages in data
    Json rsp = new Json();
    Vector<Data> vData = new Vector<Data>();
    if ( data.get("message") != null )
      vData.add(data.get("message"));
    else if ( data.get("messages")!=null )
    {
      // The cast requires "messages" to be a Data.Array; anything else throws ClassCastException,
      // which service() reports as an error.
      Data.Array da = (Data.Array) data.get("messages");
      for ( Data d : da )
        vData.add(d);
    }
    //
    // For each message call translated message, and add to response Vector
    //
    Data.Array rspArray = new Data.Array();
    rsp.add("response", rspArray);
    rsp.add("langCode", langCode);
    if ( data != null )
      for ( Data d : vData )
        rspArray.add(new Data.Flat(translateMessage(d)));

    if ( lProc ) log.procedure(module, "END getTranslation");
    return rsp;
  }

  //
  // translateMessage(Data d) 
  //
  // This is the hart of the implemenation
  // received a single ReStML corresponding to a messages
  // then
  //    1. builds a messages
  //    2. set tokens
  //    3. call message translation
  //
  private String translateMessage(Data d)
  {
    if ( lProc ) log.procedure(module, "BEGIN translateMessage");
    // see if data is a message
    if ( lStmt ) log.statement(module, d==null?"__NULL__":d.toString());
    String app=null;
    String name=null;
    Data tokens=null;
    try
    {
      // A missing "app" or "name" raises NullPointerException, which is rethrown as
      // RestServiceException.
      app = (String) d.get("app").getValue();
      name = (String) d.get("name").getValue();
      tokens = d.get("token");
    }
    catch ( NullPointerException ptr )
    {
      if ( lUnexpected ) log.unexpected(module, "Invalid message", d.toJson().toString());
      throw new RestServiceException("Invalid message " + d.toString());
    }
    Message mg = new Message(app, name);
    // Tokens are applied only when "token" is a Data.Array; a token of any other type is ignored.
    if ( tokens != null && tokens instanceof Data.Array )
      for ( Data token : (Data.Array)tokens )
      {
        String tokenName = token.getName();
        Object value = token.getValue();
        // Non-string values are converted with toString(); a null value stays null.
        if ( value != null && ! (value instanceof String) )
          value = value.toString();
        mg.setToken(tokenName, (String)value, true);
      }
    // The text is resolved in langCode from the store, which is null when there is no context.
    String tran = mg.getMessageText(store, langCode);
    if ( lProc ) log.procedure(module, "END translateMessage:"+tran);
    return tran;
  }

  private static Data error(Object... parm)
  {
    // parm is passed through unchanged, for example ("Error during translation", th) from
    // service().
    Data error = new oracle.apps.fnd.services.rest.Error(500,"Bad Request", "Error during translation", parm);
    return error;
  }

  /**
   * Construct the message to tranlate
   * @param app Application shortname of the message to be translated
   * @param name Message name of the message to be translated
   * @return Data with the structure if the message object
   */
  static public Data getMessage(String app, String name)
  {
    Json rp = new Json();
    rp.add("app", app);
    rp.add("name", name);
    // "token" starts as an empty Json so that addTokenValue can add to it.
    rp.add("token", new Json());
    rp.setName("message");
    return rp;
  }

  /**
   * Add Data fo the corresponding token to an existing messages
   * @param message as created byi getMessage or the result of a previous call to this method
   * @param tokenName name of the token
   * @param value value of the token as string
   * @return Data with the structure of the message with the new token
   */
  static public Data addTokenValue(Data message, String tokenName, String value) throws RestServiceException
  {
    if ( message == null )
      throw new RestServiceException("Data is null");
    if ( tokenName == null )
      throw new RestServiceException ("Token name is null");
    // A null value is stored as an empty string.
    if ( value == null )
      value = "";
    // Only the shape that getMessage builds is accepted: a Json whose "token" is also a Json.
    if ( message instanceof Json && message.get("token") instanceof Json )
    {
      ((Json)message.get("token")).add(tokenName, value);
      return message;
    }
    else
      throw new RestServiceException ("Data is not a message \n" + message.toString());
  }

  /**
   * CReate revues to be translated
   * @param msgs Array of Data each one being the result of getMessage and addTokenValue
   * @return Data content of all the array of messages
   */
  static public Data makeRequest(Data... msgs)
  {
    Json request = new Json();
    request.setName("request");
    // One message goes under "message". Zero or several go under a "messages" array, and zero
    // yields an empty response. A null array adds neither key, so service() rejects the request.
    if ( msgs != null )
      if ( msgs.length == 1 )
        request.add("message", msgs[0]);
      else
      {
        Data.Array ma = new Data.Array();
        for (Data  msg : msgs)
          ma.add(msg);
        request.add("messages", ma);
      }
    return request;
  }
  public static final String RCS_ID = "$Header: Translate.java 120.0.12020000.3 2016/10/27 22:24:11 ddev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.impl.Translate");
}
