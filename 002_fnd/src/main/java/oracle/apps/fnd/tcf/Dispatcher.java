/*
 * Routes framed messages between local proxies and their peers across a connection, using two
 * tables that map proxy ID strings to proxies and back. parseItem cuts incoming text into items by
 * reading a "[id;length]" header and then exactly that many characters between braces. Items for
 * ID 0 go to readItem or readSynch, which handle control verbs: creating or removing proxies,
 * building the Apps context from a DBC file, logins and session validation. All other items go to
 * the proxy registered under their ID. Outgoing items are framed the same way by
 * appendItemToBuffer into whichever output buffer is current. Access and responsibility checks
 * throw in this class, and server-only calls are reached through ServerDispatcher casts or
 * instanceof guards.
 */
package oracle.apps.fnd.tcf;

import java.io.File;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;

/**
 * A Dispatcher dispatches PROXY messages between the two sides of a connection.
 * <br> Each message is written as:
 * <br> [ProxyID;Length]{ProxyMsg}
 * <br> Messages addressed to proxy ID 0 are control messages handled by the
 * dispatcher itself (creating, removing proxies, initializing the context, ...).
 * All other messages are handed to the proxy registered under that ID.
 * See {@link Proxy} for the proxy API.
 */
public class Dispatcher
{
  public static final String  RCS_ID = "$Header: Dispatcher.java 120.4.12020000.6 2019/06/13 12:51:44 builder ship $";
  /**
   * Registers the header string with VersionInfo under the package name when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  /**
   * Maps each proxy to its ID string. Every registered proxy appears here and in mIDs2Proxies,
   * because lookups in either direction assume createProxy or connectProxy added the pair
   * together.
   */
  private Dictionary mProxies2IDs = new Hashtable();
  /**
   * Maps an ID string to its proxy. Keys are ProxyID.toString() values, so IDs parsed from
   * incoming messages are looked up by their string form, not by ProxyID object identity.
   */
  private Dictionary mIDs2Proxies = new Hashtable();

  /**
   * The buffer that writeItem appends to. initVars points it at the asynchronous buffer and
   * setOutputBuffer switches it.
   */
  protected OutputBuffer mCurrentOutBuffer;
  protected OutputBuffer mAsynchOutBuffer;
  protected OutputBuffer mSynchOutBuffer;
  protected OutputBuffer mPostSynchOutBuffer;

  protected InputBuffer  mAsynchInBuffer;
  protected InputBuffer  mSynchInBuffer;
  protected InputBuffer  mPostSynchInBuffer;

  /**
   * The step added to mCurrentID for each locally connected proxy. With a step of 1, the first
   * connectProxy yields ID 1, the next ID 2, and so on, leaving ID 0 for control messages.
   */
  protected int           mIDIncrement;
  /**
   * getNextID mutates this counter in place, so it returns the same instance every time; callers
   * take its string form at once.
   */
  protected ProxyID       mCurrentID;
  /**
   * Shared ID 0 that marks a message as a control message for the dispatcher itself.
   */
  protected static ProxyID mZeroID = new ProxyID(0);
  protected ProxyFactory  mProxyFactory;
  /**
   * The context used by the login, session and context-init verbs. It is null until an init verb
   * arrives, and freeExistingContext frees it before each new context is built.
   */
  protected AppsContext   mCtx;

  public Dispatcher()
  {
    initVars(null);
  }

  public Dispatcher(ProxyFactory factory)
  {
    initVars(factory);
  }

  /**
   * Shared by both constructors: starts the ID counter at 0, creates the three output and three
   * input buffers, makes the asynchronous output buffer current, and falls back to
   * DefaultProxyFactory when no factory is given.
   */
  private void initVars(ProxyFactory factory)
  {
    mCurrentID = new ProxyID(0);
    mIDIncrement = 1;
    mAsynchOutBuffer = new OutputBuffer();
    mSynchOutBuffer = new OutputBuffer();
    mPostSynchOutBuffer = new OutputBuffer();

    mAsynchInBuffer = new InputBuffer();
    mSynchInBuffer = new InputBuffer();
    mPostSynchInBuffer = new InputBuffer();

    mCurrentOutBuffer = mAsynchOutBuffer;

    //This must point to the correct ProxyFactory object
    if (factory != null)
    {
      mProxyFactory = factory;
    }
    else
    {
      mProxyFactory = new DefaultProxyFactory();
    }
  }

  public OutputBuffer currentOutputBuffer()
  {
    return mCurrentOutBuffer;
  }

  /**
   * Returns the buffer just installed, so a caller can select a buffer and write to it in one
   * expression.
   */
  protected OutputBuffer setOutputBuffer(OutputBuffer ob)
  {
    // Select either synch, asynch, postsynch buffer
    mCurrentOutBuffer = ob;
    return mCurrentOutBuffer;
  }

  /**
   * Consumes every item in the buffer. Items whose ID fails checkAccess are dropped without a
   * reply, ID 0 items run as control messages and the rest go to their proxy. Unlike parseInput,
   * this does not reset the buffer afterwards.
   */
  protected void parseAsynch(InputBuffer ib)
  {
    while( ib.moreItems() == true )
    {
      Item i = parseItem(ib);

      if (checkAccess(i.mID))
      {
        if ( i.mID.equals(mZeroID) )
          readItem(i,this);
        else
          dispatchItem(i);
      }
    }
  }

  /**
   * Handles at most one item and writes exactly one reply into ob when access passes. Control
   * replies are framed under ID 0 through a null proxy; proxy replies are framed under that
   * proxy's ID. Nothing is written when the buffer is empty or access is denied.
   */
  protected void parseSynch(InputBuffer ib, OutputBuffer ob)
  {

    if( ib.moreItems() == true )
    {
      Item reponse = null;
      SynchronousProxy proxy = null;
      Item i = parseItem(ib);

      if (checkAccess(i.mID))
      {
        if ( i.mID.equals(mZeroID) )
        {
          reponse = readSynch(i,this);
          appendItemToBuffer(reponse,null,ob);
        }
        else
        {
          // The entry from mIDs2Proxies is cast straight to SynchronousProxy, so any proxy
          // addressed synchronously must implement that interface.
          proxy = id2synproxy(i.mID);
          reponse = proxy.readSynch(i,this);
          appendItemToBuffer(reponse,proxy,ob);
        }
      }
    }
  }

  /**
   * Splits the header at its first ';'. For "[12;5]" the ID is the text between '[' and ';' (12)
   * and the length is the text between ';' and the final ']' (5). It then skips one character for
   * the opening brace, reads exactly 5 characters as the message and skips one for the closing
   * brace. The body may therefore hold braces or brackets, as long as the declared length is
   * right.
   */
  protected Item parseItem(InputBuffer ib)
  {
    Item tmp;

    String msg = parseItemHeader(ib);

    int nDataLen=0, nAligned=0,iProxyID=0,
      iProxyIDLen=0,    iMsgLen=0, mark = msg.indexOf(";");
    Integer i = new Integer(0);

    String strProxyID = "", strMsgLen = "",  strMsg = "";

    //get ProxyID
    strProxyID = msg.substring(1, mark);
    // Integer.parseInt throws NumberFormatException when the header ID is not a decimal number.
    iProxyID   = Integer.parseInt(strProxyID);

    // get the message length
    strMsgLen = msg.substring((mark+1), msg.length()-1);

    iMsgLen = Integer.parseInt((String)strMsgLen);

    // remove beginning brace
    ib.readTo(1);

    // fill in the tmp Item after reading in the message

    strMsg =  ib.readTo(iMsgLen);

    // remove ending brace
    ib.readTo(1);

    tmp = new Item(new ProxyID(iProxyID), strMsg);

    return tmp;
  }

  /**
   * Reads up to and including the first ']' in the buffer. When there is none, the index jumps to
   * the end so the rest is skipped, and an empty header is returned.
   */
  protected String parseItemHeader(InputBuffer ib)
  {
    String msg = "";
    int iPos = 0;


    iPos  = ib.indexOf("]");

    //Return an empty item header if no header end was found
    if (iPos < 0)
    {
      msg = "";
      ib.setIndex(ib.length());
    }
    else
    {
      //Read the header up to and including ']'
      msg = ib.readTo(iPos + 1);
    }

    return msg;
  }

  private ProxyID getCurrentID()
  {
    return mCurrentID;
  }

  /**
   * Advances the shared counter by mIDIncrement before returning it, so ID 0 is never handed out
   * here.
   */
  private ProxyID getNextID()
  {
    mCurrentID.increment(mIDIncrement);
    return mCurrentID;
  }

  // The following message is from either the server or the client to enact the creation of the proxy matching the info.
  // {+,<proxy peer>,<ID>,<serialized data>}
  protected void createProxy(Item i)
  {
    // Reads up to three sub-items in order: peer proxy type, the ID chosen by the peer, and the
    // init argument. Any missing one stays empty. The type is checked with checkAccess before the
    // factory builds the proxy.
    String proxyType = "", strArg = "",strProxyID="";


    // proxy peer
    if (i.hasMoreSubItems())
      proxyType = (String) i.getNextString();

    // ProxyID

    if (i.hasMoreSubItems())
      strProxyID = (String) i.getNextString();

    // aString to convert (think 'string representation of proxy object')

    if (i.hasMoreSubItems())
      strArg = (String) i.getNextString();

    if ( ! checkAccess(proxyType))
    {
      writeLog("createProxy failed instantiating type: " +proxyType , 5);
      return;
    }

    Proxy proxy = this.mProxyFactory.newProxy(proxyType);

    if (proxy != null)
    {
      String tmpID = "";
      // register the proxy under the ID sent by the peer
      tmpID = new ProxyID(strProxyID).toString();
      mIDs2Proxies.put(tmpID, (Proxy) proxy );
      mProxies2IDs.put( proxy, (String) tmpID );

      // init runs only after both tables hold the proxy, so it can already look up its own ID or
      // send items through this dispatcher.
      proxy.init(strArg, this);

      tmpID = proxy2id(proxy).toString();
    }
    else
    {
      writeLog("createProxy failed instantiating " +proxyType , 5);
    }
  } //end createProxy

  // Remove an old proxy
  // {-,<proxy ID>}
  protected void removeProxy(Item i)
  {
    // Handles {-,id}. Table entries are removed only when a proxy is registered under that ID; an
    // unknown ID is ignored.
    String proxyID = "";
    Proxy tmpProxy;

    // Item Proxy ID
    if (i.hasMoreSubItems())
      proxyID = (String) i.getNextString();

    tmpProxy = (Proxy) id2proxy( new ProxyID(proxyID));
    if (tmpProxy != null)
    {
      mIDs2Proxies.remove(proxyID);
      mProxies2IDs.remove(tmpProxy);
    }


  }

  /**
   * Dispatches on the first sub-item. "+" and "+CTX" create a proxy the peer asked for, "-"
   * removes one, and "." only logs. "IC", "ICX", "ICD" and "ICW" replace mCtx with a new context.
   * "J1" and "J2" validate a login and "RJ" releases the connection. Unknown verbs are ignored.
   * Later sub-items must be read in the sender's order, because each getNext call consumes the
   * next one.
   */
  private void readItem(Item i, Dispatcher dispatcher)
  {
     String strSubItem;

    strSubItem = "";

    if (i.hasMoreSubItems())
      strSubItem = (String) i.getNextString();

    writeLog("-Dispatcher.readItem " +strSubItem , 1);


    if (strSubItem.compareTo("+") == 0)
    {
      writeLog("-Dispatcher.readItem.  Request for a new proxy.", 1);

      // Create a new proxy with the given subitem
      createProxy(i);
    }
    else if (strSubItem.compareTo("+CTX") == 0)
    {
      //Request to create a new proxy AND initialize the responsibility context.
      writeLog("-Dispatcher.readItem.  Request for a new proxy with new Resp context.", 1);

      // Reads the application, responsibility and security group IDs, each parsed as an int, ahead
      // of the usual "+" fields. They come first because connectProxy with context writes them in
      // that order.
      String strAppID  = "";
      String strRespID  = "";
      String strSecGrpID  = "";
      int appID = -1;
      int respID = -1;
      int secGrpID = -1;

      // get the Application ID
      strAppID = (String) i.getNextString();
      appID = Integer.parseInt(strAppID);

      // get the Responsibility ID
      strRespID = (String) i.getNextString();
      respID = Integer.parseInt(strRespID);

      // get the Security Group ID
      strSecGrpID = (String) i.getNextString();
      secGrpID = Integer.parseInt(strSecGrpID);

      // The session context is updated only when isRespAvailable accepts the triple, but
      // createProxy runs either way.
      boolean isValidResp = isRespAvailable(mCtx, respID, appID, secGrpID);
      writeLog("isValidResp = " +isValidResp, 1);
      if (isValidResp)
        ((WebAppsContext) mCtx).updateSessionContext(appID, respID, secGrpID);

      createProxy(i);
    }
    else if (strSubItem.compareTo("-") == 0)
    {
      writeLog("-Dispatcher.readItem.  Request to disconnect a proxy.", 1);

      removeProxy(i);
    }
    else if (strSubItem.compareTo(".") == 0)
    {
      writeLog("-Dispatcher.readItem.  Request to terminate.", 1);
    }
    else
    if ( strSubItem.equals("IC") == true )
    {
      // Builds a plain AppsContext from user, FND name, two-task name and environment argument, in
      // that order.
      String userID=null, fndName="", twoName="", envArg="";

      userID = (String)i.getNextString();

      //user name will be converted to upper case
      if(userID != null) {
        // Upper-cases the user name, so "abc" is stored as "ABC".
        userID = userID.toUpperCase();
      }

      fndName = (String)i.getNextString();

      twoName = (String)i.getNextString();

      envArg = (String)i.getNextString();

      writeLog("Initializing context, gwyuid " + userID + ", fndnam " + fndName +
               ", twoTask " + twoName,1);

      freeExistingContext();

      mCtx = new AppsContext(userID, twoName, fndName, envArg);

      // Four optional trailing values set display language, date language, date format and numeric
      // characters in the environment store. Each is applied only when non-null.
      if ( i.hasMoreSubItems() )
      {
        EnvironmentStore envStore = mCtx.getEnvStore();


        String strDisplayLang = (String)i.getNextString();
        if ( strDisplayLang != null )
          envStore.setEnv( "DISPLAY_LANGUAGE", strDisplayLang );

        String strDateLang = (String)i.getNextString();
        if ( strDateLang != null )
          envStore.setEnv( "DATE_LANGUAGE", strDateLang );

        String strDateFormat = (String)i.getNextString();
        if ( strDateFormat != null )
          envStore.setEnv( "DATE_FORMAT", strDateFormat );

        String strNumberSetting = (String)i.getNextString();
        if ( strNumberSetting != null )
          envStore.setEnv( "NUMERIC_CHARACTERS", strNumberSetting );

      }
    }
    else if ( strSubItem.equals("ICX") )
    {
      writeLog("-Dispatcher.readItem.  Request to createWebAppsContext.", 1);


      //Instantiate the context based on a dbc file.
      String dbcFile="";

      // createWebAppsContext may return null for an unresolvable DBC name, in which case mCtx ends
      // up null after the old context is freed.
      dbcFile = (String)i.getNextString();
      freeExistingContext();
      mCtx = createWebAppsContext(dbcFile);

    }
    else if ( strSubItem.equals("ICD") )
    {
      String dbcFile="";

      dbcFile = (String)i.getNextString();
      writeLog("Initializing context, loading DBC file " + dbcFile,1);

      // When resolution fails, this returns before freeing anything, so the previous context stays
      // in place.
      String dbcPath = resolveDBCFile(dbcFile);
      if (dbcPath == null)
      {
        writeLog("Failed to load DBC file " + dbcFile,5);
        return;
      }
      dbcFile = dbcPath;

      freeExistingContext();
      mCtx = new AppsContext(dbcFile);

     // A missing session manager is only logged; the new context remains in mCtx.
     if ( mCtx.getSessionManager() == null )
      {

          writeLog("Failed to load DBC file " + dbcFile,5);

      }

       // Check for additional parameters at init context time. Language, date format,
        //  number format.
        if ( i.hasMoreSubItems() )
        {
          EnvironmentStore envStore = mCtx.getEnvStore();
          String strDisplayLang = (String)i.getNextString();
          if ( strDisplayLang != null )
            envStore.setEnv( "DISPLAY_LANGUAGE", strDisplayLang );
          String strDateLang = (String)i.getNextString();
          if ( strDateLang != null )
            envStore.setEnv( "DATE_LANGUAGE", strDateLang );
          String strDateFormat = (String)i.getNextString();
          if ( strDateFormat != null )
            envStore.setEnv( "DATE_FORMAT", strDateFormat );
          String strNumberSetting = (String)i.getNextString();
          if ( strNumberSetting != null )
            envStore.setEnv( "NUMERIC_CHARACTERS", strNumberSetting );

        }

    }
    else if ( strSubItem.equals("ICW") )
    {
      writeLog(
      "Received outdated initContext call from client - your clientside jarfiles are out of date##### " , 1);

      //Instantiate a Web context. The 1st argument is the name of a DBC file.
      String dbcFile = "";
      String sessionTicket = "";

      dbcFile = (String)i.getNextString();
      sessionTicket = (String)i.getNextString();

      writeLog("Initializing web context, loading DBC file " + dbcFile,1);

      // Resolves the DBC name the same way as ICD and stops without touching mCtx on failure.
      String dbcPath = resolveDBCFile(dbcFile);
      if (dbcPath == null)
      {
        writeLog("Failed to load DBC file " + dbcFile,5);
        return;
      }
      dbcFile = dbcPath;

      String uapi="", uOnly = "";

      // Two extra sub-items select the three-argument WebAppsContext constructor; without them
      // only the DBC path is used.
      if ( i.hasMoreSubItems() )
      {
         uapi = (String)i.getNextString();
         uOnly = (String)i.getNextString();

         freeExistingContext();
         mCtx = new WebAppsContext(uapi, uOnly,dbcFile);
      }
      else
      {
         freeExistingContext();
         mCtx = new WebAppsContext(dbcFile);
      }

      // On a failed ticket validation, each error stack message is copied to the log at level 5,
      // and mCtx stays set.
      if (!((WebAppsContext) mCtx).validateSession(sessionTicket))
      {
        // the error messages can only be written to the log here
        int messageCount = mCtx.getErrorStack().getMessageCount();
        for(int k =0; k<messageCount; k++)
        {
          writeLog(mCtx.getErrorStack().nextMessage(),5);
        }

      }
    }
    else if ( strSubItem.equals("J1") )
    {
        //login
        String userID = "", password="";
        // The login status defaults to false and stays false when the context has no session
        // manager. The result is handed to ServerDispatcher through a cast.
        boolean status = false;

        userID = (String)i.getNextString();
        password = (String)i.getNextString();

        writeLog( "making JDBC connection as " + userID, 1 );

        if ( mCtx.getSessionManager() != null )
          status = mCtx.getSessionManager().validateLogin( userID, password );

        writeLog( "validateLogin returned " + status, 1 );

        ((ServerDispatcher) this).setLoginStatus( status );

        //record the user name and password
        if ( status )
        {
          // On success, the credentials are stored as "user/password" under GUEST_USER_PWD in the
          // environment store.
          mCtx.getEnvStore().setEnv( "GUEST_USER_PWD", userID + "/" + password );
        }
    }
    else if ( strSubItem.equals("J2") )
    {
        //login
        String userID = "", password="";
        // Same as J1, but also passes an application name and responsibility key to validateLogin.
        boolean status = false;

        userID = (String)i.getNextString();
        password = (String)i.getNextString();

        String appName = "", respKey = "";
        appName = (String)i.getNextString();
        respKey = (String)i.getNextString();

        writeLog( "making JDBC connection as " + userID + ", app " + appName +
                  ", responsibility " + respKey, 1 );

        if ( mCtx.getSessionManager() != null )
          status = mCtx.getSessionManager().validateLogin( userID, password, appName, respKey );

        writeLog( "validateLogin returned " + status, 1 );

        ((ServerDispatcher) this).setLoginStatus( status );

        //record the user name and password
        if ( status )
        {
          mCtx.getEnvStore().setEnv( "GUEST_USER_PWD", userID + "/" + password );
        }

    }
    // This is an explicit call from the servlet or applet to release the DB Connection.
    else if ( strSubItem.equals("RJ") )
    {
      writeLog( "Releasing JDBC connection", 1 );
      // Delegates to the public method, which does nothing when no context exists.
      releaseJDBCConnection();
    }


  }

  //Releases the DB connection held by the context.
  public void releaseJDBCConnection()
  {
    if ( mCtx != null )
    {
      mCtx.releaseJDBCConnection();
    }
  }


  /**
   * Answers a synchronous control message with a new reply Item. "CS" checks a session. Any verb
   * starting "IV" builds a fresh dedicated web context and validates a session given directly
   * ("IVS") or through a one-time ticket ("IVT"). "VSI" and "VST" revalidate using the current
   * context. "stop", "status" and "update" go to ServerDispatcher, "getURL" builds a URL and "VS"
   * validates without an update. Anything unmatched, including server verbs on a non-server
   * dispatcher, returns the request item itself.
   */
  private Item readSynch(Item i, Dispatcher dispatcher)
  {
    Item response = null;
    String strSubItem="";

    response = new Item();


    if ( i.hasMoreSubItems() )
    {
      strSubItem = (String)i.getNextString();

      if ( strSubItem.equals("CS") )
      {
        writeLog("Dispatcher.readSynch()  token.equals(CS)", 1);
        int sessionID = i.getNextInt();

        // The reply carries checkSession's status text unchanged.
        String checkstatus = ((WebAppsContext) mCtx).checkSession(sessionID);
        writeLog("Dispatcher checkSession " + sessionID + " returned " + checkstatus,1);
        response.addString(checkstatus);
        return response;
      }
      else
      {
        if(strSubItem.startsWith("IV"))
        {
          writeLog("Dispatcher.readSynch()  token.equals(IV)", 1);
          //The session ID is either sent directly (IVS) or looked up
          //from a one-time ticket (IVT).
          freeExistingContext();
          // mCtx is assigned even when creation returns null, so a failed "IV" leaves no context,
          // and the reply is "FAILED".
          WebAppsContext ctx = createWebAppsContext(i.getNextString());
          mCtx = ctx;
          if (ctx == null)
          {
            response.addString("FAILED");
            return response;
          }
          // Any "IV" suffix other than "IVS" or "IVT" leaves sessionID at -1 and goes on to the
          // update step.
          int sessionID = -1;

          if(strSubItem.equals("IVS"))
          {
            sessionID = i.getNextInt();
          }
          else if(strSubItem.equals("IVT"))
          {
            String entry="";
            String ticket = i.getNextString();

            // Looks the ticket up under the "FORMS_APPLET" key. A null entry ends with "FAILED";
            // otherwise the entry text is parsed as the session ID.
            entry = (String) ctx.getGenericFileManager().oneTimeUseRetrieve(ticket,"FORMS_APPLET");
            if(entry == null)
            {
                  writeLog("Invalid ticket "+ticket+" received by Dispatcher",5);
                  response.addString("FAILED");
                  return response;
            }
            else sessionID = Integer.parseInt(entry);
          }

          // Get the context arguments from the client: App, Resp, Security group.
          int appID = i.getNextInt();
          int respID = i.getNextInt();
          int secGrp = i.getNextInt();

          if (!updateSessionContext(ctx, sessionID, appID, respID, secGrp))
          {
            response.addString("FAILED");
            return response;
          }

          //now check if session is valid
          //the 3 ids have been set up, so tell validateSession to use
          //this session's current user, resp and security group IDs
          boolean status = ctx.validateSession(sessionID, true);
          writeLog("Dispatcher validateSession " + sessionID + " returned " + status,1);
          // A failed validation replies with checkSession's status text instead of "FAILED", so
          // the caller receives the session's state.
          if(!status)
          {
            //failed so get and send token
            response.addString(ctx.checkSession(sessionID));
          }
          else response.addString("SUCCESS");
          return response;
        }
        else
        {
          if (strSubItem.startsWith("VSI"))
          {
            writeLog("Dispatcher.readSynch()  token.equals(VSI)", 1);

            // Unlike "IV", this reuses mCtx. The boolean reply is false if either the context
            // update or the validation fails.
            WebAppsContext ctx = (WebAppsContext) mCtx;


            int sessionID = i.getNextInt();
            int appID = i.getNextInt();
            int respID = i.getNextInt();
            int secGrp = i.getNextInt();

            boolean status = updateSessionContext(ctx, sessionID, appID, respID, secGrp);
            if (status)
            {
              status = ctx.validateSession(sessionID, true);
              writeLog("Dispatcher validateSession " + sessionID + " returned " + status,1);
            }
            response.addBoolean(status);
            return response;
          }
          else
          {
            if ( strSubItem.equals("VST") ) //validation of a session, a ticket is used this time
            {
              writeLog("Dispatcher.readSynch()  token.equals(VST)", 1);
              WebAppsContext ctx = (WebAppsContext) mCtx;

              String entry = "";
              int sessionID = -1;
              String ticket = i.getNextString();

              entry = (String) ctx.getGenericFileManager().oneTimeUseRetrieve(ticket,"FORMS_APPLET");
              // -1 doubles as the failure marker. An unknown ticket, a failed update or a failed
              // validation all reply -1; success replies with the session ID from the ticket, e.g.
              // an entry "1234" gives 1234.
              sessionID = (entry == null) ? -1 : Integer.parseInt(entry);

              if(sessionID != -1)
              {
                int appID = i.getNextInt();
                int respID = i.getNextInt();
                int secGrp = i.getNextInt();

                boolean status = updateSessionContext(ctx, sessionID, appID, respID, secGrp);
                if (status)
                {
                  status = ctx.validateSession(sessionID, true);
                  writeLog("Dispatcher validateSession " + sessionID + " returned " + status,1);
                }
                if (!status)
                  sessionID = -1;

              }
              else
              {
                writeLog("Invalid ICX ticket "+ticket+" passed to Dispatcher", 5);

              }
              response.addInt(sessionID);
              return response;
            }
            else
            {


              // Shut down the server
              if (strSubItem.equals("stop"))
              {
                writeLog("Dispatcher.readSynch()  token.equals(stop)", 1);
                String hostPort = "";
                String login = "";
                hostPort = (String) i.getNextString();
                login = (String) i.getNextString();
                if (this instanceof ServerDispatcher)
                {
                  // The reply is the "stop-reply" marker followed by the flag returned from
                  // shutDownServer.
                  boolean stopped = ((ServerDispatcher) this).shutDownServer(hostPort, login);
                  response.addString("stop-reply");
                  response.addBoolean(stopped);
                  return response;
                }
              }


               // Get a status report from the server
               else if (strSubItem.equals("status"))
               {
                 writeLog("Dispatcher.readSynch()  token.equals(status)", 1);
                 String status = "";
                 if (this instanceof ServerDispatcher)
                 {
                   // The reply pairs the "status-reply" marker with the server's status text.
                   status = ((ServerDispatcher) this).getServerStatus();
                   response.addString("status-reply");
                   response.addString(status);
                   return response;
                 }
               }



               // Update the server parameters
               else if (strSubItem.equals("update"))
               {
                 writeLog("Dispatcher.readSynch()  token.equals(update)", 1);
                 String reponse = "";
                 String hostPort = "";
                 String login = "";
                 String params = "";

                 hostPort = (String) i.getNextString();
                 login = (String) i.getNextString();
                 params = (String) i.getNextString();

                 if (this instanceof ServerDispatcher)
                 {
                   // The update result is sent under the same "status-reply" marker as a status
                   // request.
                   reponse = ((ServerDispatcher) this).updateServer(
                     hostPort,
                     login,
                     params);

                   response.addString("status-reply");
                   response.addString(reponse);
                   return response;
                 }

              }

              //A client sends a request to get a URL on this machine
              else
              if ( strSubItem.equals("getURL") )
              {
                writeLog( "Dispatcher.readSynch()  token.equals(getURL)", 1 );
                String machine = "";
                String contextURL = "";
                machine = (String)i.getNextString();
                contextURL = (String)i.getNextString();

                response.addString( "getURL-reply" );
                // When mCtx is not an AppsContext, including when it is null, the reply holds only
                // the "getURL-reply" marker.
                if ( mCtx instanceof AppsContext )
                  response.addString( mCtx.getURLUtils().getURL( machine, contextURL ) );
                return response;
              }
              else if(strSubItem.equals("VS"))
              {
                writeLog("Dispatcher.readSynch()  token.equals(VS)", 1);

                writeLog("##### Received outdated validateSession call from client - your clientside jarfiles are out of date##### " , 1);


                // Validates with the current context's user, responsibility and security group,
                // without calling updateSessionContext first.
                int sessionID = i.getNextInt();
                // throws a NullPointerException if mCtx hasn't been set
                boolean status = ((WebAppsContext) mCtx).validateSession(sessionID, true);
                writeLog("Dispatcher validateSession " + sessionID + " returned " + status,1);
                response.addBoolean(status);
                return response;
              }
            }
          }
        }
      }
    }
    // unhandled requests are echoed back
    return i;
  }

  //Creates a WebAppsContext object based on a DBC file
  private WebAppsContext createWebAppsContext(String dbcFile)
  {
      // Returns null when the DBC name does not resolve. Otherwise the new context has its
      // "dedicated" property set to "true".
      writeLog("Initializing web context, loading DBC file " + dbcFile,1);
      String dbcPath = resolveDBCFile(dbcFile);
      if (dbcPath == null)
      {
        writeLog("Failed to load DBC file " + dbcFile,5);
        return null;
      }
      dbcFile = dbcPath;
      WebAppsContext ctx = new WebAppsContext(dbcFile);
      ctx.setContextProperty("dedicated", "true");
      return ctx;
  }

  //Prefixes the DBC file name with the server's DBC path, if one is configured.
  //Returns null if the file would lie outside the configured DBC path.
  private String resolveDBCFile(String dbcFile)
  {
    // A dispatcher that is not a ServerDispatcher uses the name unchanged, as does a server with
    // no DBC path. Otherwise the joined path is canonicalised and must start with the canonical
    // directory plus a separator. With directory /d and name a.dbc the result is /d/a.dbc, while
    // ../a.dbc canonicalises to /a.dbc and yields null. An IOException also yields null. The
    // returned path is the plain join, not the canonical form.
    if(!(this instanceof ServerDispatcher))
      return dbcFile;
    String s = ((ServerDispatcher)this).getSocketServer().getDBCPath();
    if(s == null)
      return "" + dbcFile;
    if(!s.endsWith(File.separator))
      s = s + File.separator;
    try
    {
      String basePath = new File(s).getCanonicalPath();
      // The trailing separator stops directory /d from also matching a sibling such as /dx/a.dbc.
      if(!basePath.endsWith(File.separator))
        basePath = basePath + File.separator;
      String filePath = new File(s + dbcFile).getCanonicalPath();
      if(!filePath.startsWith(basePath))
        return null;
    }
    catch (IOException e)
    {
      return null;
    }
    return s + dbcFile;
  }

  //Updates the session based on sessionID and the resp, app, security group
  private boolean updateSessionContext(WebAppsContext ctx, int sessionID, int appID, int respID, int secGrp)
  {

    // Borrows a JDBC connection from the context for its current session. Only when none of app,
    // responsibility and security group is -1 does it run icx_sec.updateSessionContext with all
    // four values bound as ints. It returns false when no connection is available or the call
    // throws SQLException; the error code and text go onto the context's error stack and into the
    // log. If any ID is -1, the call is skipped and true is returned.
    String sqlStmt;
    CallableStatement callStmt = null;
    Connection jdbcConnection = null;

    jdbcConnection = ctx.getJDBCConnection(this,
            ctx.getSessionId(),true);

    if (jdbcConnection != null)
    {

      if (!((appID == -1) || (respID == -1) || (secGrp == -1)))
      {
        sqlStmt = "Begin icx_sec.updateSessionContext(p_application_id=>:1,"
                + "p_responsibility_id=>:2,p_security_group_id=>:3,"
                + "p_session_id=>:4 );end;";
        try
        {
          callStmt = jdbcConnection.prepareCall(sqlStmt);
          callStmt.setInt(1,appID);
          callStmt.setInt(2,respID);
          callStmt.setInt(3,secGrp);
          callStmt.setInt(4,sessionID);
          callStmt.execute();

          writeLog("Dispatcher updateSession " + sessionID + ", resp " + appID + "/" + respID + ", secgroup " + secGrp + " succeeded",1);
        }
        catch (SQLException e)
        {

              ErrorStack errorStack = ctx.getErrorStack();
              errorStack.addMessage("FND","SQL_PLSQL_ERROR");
              errorStack.addToken("ERRNO", e.getErrorCode());
              errorStack.addToken("REASON", e.toString());
              errorStack.addToken("ROUTINE", "Dispatcher.updateSessionContext");
              writeLog(errorStack.getAllMessages(),4);
              return false;
        }
        finally
        {
          // Closes the statement and ignores any close error; the connection itself is not closed
          // here.
          try { if ((callStmt != null)) callStmt.close(); } catch (Exception ne) {}
        }
      }
    }
    else
    {
        writeLog("Dispatcher.updateSessionContext failed to get a JDBC connection",4);
        writeLog(ctx.getErrorStack().getAllMessages(),4);
        return false;
    }
    return true;
  }


  // Dispatch an item to an appropriate client Proxy object. The client must
  // already be established.
  private void dispatchItem(Item i)
  {
    // Looks the proxy up by ID string and lets it handle the item.
    Proxy proxy = id2proxy(i.mID);
    proxy.readItem(i, this);
  }

  /**
   * Empty hook that subclasses can override.
   */
  protected void readyOutBuffers() {}

  /**
   * Replaces all three output buffers with new ones; mCurrentOutBuffer is not reassigned here.
   */
  protected void resetOutBuffers()
  {
    mAsynchOutBuffer = new OutputBuffer();
    mSynchOutBuffer = new OutputBuffer();
    mPostSynchOutBuffer = new OutputBuffer();
  }

  /**
   * Writes "[id;len]", using 0 for a null proxy. For proxy 3 and a 5-character body this gives
   * "[3;5]", the form parseItem reads.
   */
  protected void writeItemHeader(Proxy proxy, int itemLen, OutputBuffer ob)
  {
    ob.append("["); // start a message
    if (proxy != null)
      ob.append( proxy2id(proxy).toString() ); // write the proxy ID
    else
      ob.append( "0" );
    ob.append(";" +itemLen); // write data length
    ob.append("]");
  }
  // Main single message writer
  public void writeItem(Item i, Proxy proxy)
  {
    // Choose the correct output buffer to use depending on if we're in
    // synch mode or asynch mode
    appendItemToBuffer(i, proxy, currentOutputBuffer());
  }

  protected void appendItemToBuffer(Item i, Proxy proxy, OutputBuffer ob)
  {
    // The header length comes from i.length() while the body written is i.toString(). The reader
    // takes exactly that many characters, so the two must agree.
    writeItemHeader(proxy, i.length(), ob);
    ob.append("{"); // start data block
    ob.append(i.toString()); // write the data
    ob.append("}");
  }

  /**
   * Like parseAsynch but without the checkAccess filter. The buffer is reset once every item has
   * been consumed.
   */
  protected void parseInput(InputBuffer ib)
  {
    Item i;
    // Get each message in the input buffer and handle each in turn

    while( ib.moreItems() == true )
    {
      i = parseItem(ib);

      // Messages for proxy ID 0 are handled by the dispatcher itself
      if (i.mID.equals(mZeroID))
      {

        readItem(i,this);
      }
      else
      {
        dispatchItem(i);
      }
    }
    resetInBuffer(ib);

  } // end parseInput


  ////////////////////////////////////////////////////////
  // Reset the specified input buffer after all items
  // in it has been read.
  ////////////////////////////////////////////////////////
  protected void resetInBuffer(InputBuffer ib)
  {
    ib.reset();
  } // end resetInBuffer()

  public boolean proxyConnected(Proxy proxy)
  {
    // True only when the proxy has been registered by this dispatcher, either locally by
    // connectProxy or at the peer's request by createProxy.
    return ((Hashtable) mProxies2IDs).containsKey(proxy);
  }


  //This method connects a local proxy to a newly created peer proxy.
  public void connectProxy(Proxy proxy, String proxyInitArgs)
  {
    Item item;
    String theID;

    // Ignores a null or already connected proxy. Otherwise it assigns the next local ID, registers
    // the proxy in both tables and sends {+,peer type,ID,args} under ID 0, so the peer's
    // createProxy registers a counterpart under the same ID.
    if ( (proxy != null) && ! proxyConnected(proxy) )
    {
      theID = getNextID().toString();
      mIDs2Proxies.put(theID, proxy);
      mProxies2IDs.put(proxy, theID);
      // send {+,proxy type, proxyID, args}
      item = new Item();
      item.addString("+");
      item.addString(proxy.getPeerType());
      item.addInt( ((proxy2id(proxy)).toInt()) );
      item.addString( proxyInitArgs );
      writeItem(item, null);
    }
  }

  public void connectProxy( Proxy proxy, String proxyInitArgs,
                            int appID, int respID, int secGrp )
  {
    Item item;
    String theID;

    // Variant that puts app, responsibility and security group first as strings, in the order the
    // "+CTX" branch of readItem reads them.
    if ( (proxy != null) && ! proxyConnected(proxy) )
    {
      theID = getNextID().toString();
      mIDs2Proxies.put(theID, proxy);
      mProxies2IDs.put(proxy, theID);
      // send {+CTX,appID,respID,secGrp,proxy type, proxyID, args}
      item = new Item();
      item.addString("+CTX");
      item.addString(""+appID);
      item.addString(""+respID);
      item.addString(""+secGrp);
      item.addString(proxy.getPeerType());
      item.addInt( ((proxy2id(proxy)).toInt()) );
      item.addString( proxyInitArgs );
      writeItem(item, null);

    }
  }

  public void disconnectProxy(Proxy proxy)
  {
    Item item;
    String proxyID;

    // Unregisters locally first, then sends {-,id} so the peer removes its counterpart. A null or
    // unconnected proxy is ignored.
    if ( (proxy != null) && proxyConnected(proxy))
    {
      proxyID = proxy2id(proxy).toString();
      // remove the proxy ID from the 1st bucket
      mIDs2Proxies.remove(proxyID);

      // remove the proxy from the 2nd bucket
      mProxies2IDs.remove(proxy);

      // send {-,proxy ID}
      item = new Item();
      item.addString("-");
      item.addString(proxyID);
      writeItem(item, null);
    }
  }

  private void completeConnection(ProxyID id)
  {

  }

  private void completeDisconnection(ProxyID id)
  {

  }

  private Proxy id2proxy(ProxyID id)
  {
    // Returns null for an ID with no registered proxy.
    Proxy proxy = (Proxy) mIDs2Proxies.get(id.toString());
    return proxy;
  }

  private SynchronousProxy id2synproxy(ProxyID id)
  {
    SynchronousProxy synProxy = (SynchronousProxy) mIDs2Proxies.get(id.toString());
    return synProxy;
  }

  private ProxyID proxy2id(Proxy proxy)
  {
    // Builds a new ProxyID from the stored string on every call.
    ProxyID id = new ProxyID((String) mProxies2IDs.get(proxy));
    return id;
  }

  public ProxyID makeProxyID(Proxy proxy)
  {
    // Returns null for a null proxy instead of looking it up.
    if (proxy == null)
      return null;
    return proxy2id(proxy);
  }

  public Proxy getProxyFromID(ProxyID proxyID)
  {
    return id2proxy(proxyID);
  }

////////////////////////////////////////////////////////////
  protected void writeLog(String txt, int level)
  {
    // Only a ServerDispatcher logs, through its socket server's log. Levels in this class run from
    // 1 for traces up to 5 for failures.
    if(this instanceof ServerDispatcher)
    {
      ((ServerDispatcher)this).getSocketServer().getLog().write(this, txt, level);
    }
  }

  //Both these must be overridden to decide which proxy IDs and
  //proxy types may be used.
  protected boolean checkAccess( ProxyID id )
  {
    // Both checkAccess versions throw UnsupportedOperationException here, so parseAsynch,
    // parseSynch and createProxy work only on a subclass that overrides them.
    throw new UnsupportedOperationException("checkAccess()");
  }

  protected boolean checkAccess(String proxyType)
  {
    throw new UnsupportedOperationException("checkAccess()");
  }


  private void freeExistingContext()
  {
    // Frees the current context and clears mCtx before every verb that builds a new one, so at
    // most one context is held at a time.
    writeLog("Entered freeExistingContext()",1);

    if(mCtx != null)
    {
      writeLog("There's already context object attached with TCF session, free'g it",1);
      mCtx.free();
      mCtx = null;
    }
    else
    {
      writeLog("No context object attached with TCF session",1);
    }
  }

  protected boolean isRespAvailable(AppsContext ctx, int respId, int appId, int secGrpId)
  {
    // Throws here, so the "+CTX" branch of readItem works only on a subclass that overrides this.
    throw new UnsupportedOperationException("isRespAvailable()");
  }

}
