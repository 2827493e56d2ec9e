/*
 * Caches resource text and IDs on the client, keyed by application short name, resource name and
 * language code, and fills that cache from the server peer. Each single-item getter turns a null
 * language into the session's display language and checks the cache. On a miss it queues an "LR"
 * request, flushes it with send() and reads the cache again, counting on readItem to store any
 * "LRResults:" reply. The display language is fetched through writeSynch and kept in mDisplayLang.
 * loadResource and loadResources only queue requests, so their results arrive after a later
 * send().
 */
package oracle.apps.fnd.tcf;

import java.util.Hashtable;

import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;

/**
 * A repository for resource strings on the client. Implements
 * the {@link ResourceStore} interface.
 * <p>
 * Works with ServerResourceManager. Resources fetched from the server
 * are cached by application short name, resource name and language code.
 * </p>
 */
public class ClientResourceManager implements SynchronousProxy, ResourceStore
{
    public static final String  RCS_ID = "$Header: ClientResourceManager.java 120.0.12020000.2 2012/07/23 06:11:54 nchiring ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

    /**
     * Shared by all instances; STATEMENT-level messages trace the connect, language and lookup
     * steps.
     */
    private static AppletLog m_log = new AppletLog();

	private ClientDispatcher  mDisp;
	private String                mMode;
	/**
	 * Maps appName + resName + langCode to a ResObject; for example "FND", "OK" and "US" are
	 * stored under "FNDOKUS". Only readItem adds entries, and nothing here removes them.
	 */
	private Hashtable             mCache;
	private boolean               loadFlag   = false;
	private boolean               saveFlag   = true;
	/**
	 * Null until a constructor sets it or getDisplayLang fetches it; once set, getDisplayLang()
	 * returns it without asking the server.
	 */
	private String                mDisplayLang = null;

	public Dispatcher getDispatcher()
	{
		return mDisp;
	}

    /**
     * Dynamic instantiation.
     */
    public ClientResourceManager()
    {
        mDisp = null;
        mMode   = "";
        mCache  = null;
        mDisplayLang = null;
    }

    public ClientResourceManager(String           mode,
                                 ClientDispatcher dispatcher)
    {
        // A null display language means the first lookup asks the server for it.
        this(mode, dispatcher, null);
    }

    /**
     * Begins the interlinking.
     */
    public ClientResourceManager(String           mode,
                                 ClientDispatcher dispatcher,
                                 String           pDisplayLang)
    {
        mMode   = mode;   
        mDisp = dispatcher;
        mDisplayLang = pDisplayLang;
        mCache  = new Hashtable();
        Item mItem = new Item();                                                   
        mItem.addString(mode);
        // The mode string goes out as the proxy name, and send() pushes the connect request out at
        // once rather than leaving it queued.
        mDisp.connectProxy(this, mItem.toString());
        mDisp.send();

        if (m_log.isEnabled(AppletLog.STATEMENT))
            m_log.write(ClientResourceManager.class, "init():: connectProxy is done successfully.", AppletLog.STATEMENT);
    } 

    public ClientResourceManager(ClientDispatcher dispatcher)
    {
        this(dispatcher, null);
    }

    /**
     * Begins the interlinking. Does the same thing as the 3-param
     * constructor, only defaults the mode to DB mode.
     */
    public ClientResourceManager(ClientDispatcher dispatcher, String pDisplayLang)
    {
        // Same connection steps as the three-argument constructor, with the mode fixed to "DB".
        mMode   = "DB";   
        mDisp = dispatcher;
        mDisplayLang = pDisplayLang;
        mCache  = new Hashtable();
        Item mItem = new Item();                                                   
        mItem.addString(mMode);
        mDisp.connectProxy(this, mItem.toString());
        mDisp.send();
        
        if (m_log.isEnabled(AppletLog.STATEMENT))
            m_log.write(ClientResourceManager.class, 
                "init():: connectProxy2 is done successfully.", 
                AppletLog.STATEMENT);
    } 

   /**
    * Returns the location of the server-side piece.
    */
    public String getPeerType()
    {
        return "oracle.apps.fnd.tcf.ServerResourceManager";
    }
 
    //  No-op required by Proxy                   
    public void init(String pGatewayName, Dispatcher pDisp)
    {
        if (m_log.isEnabled(AppletLog.STATEMENT))
            m_log.write(ClientResourceManager.class, 
                        "init():: Method ENDS.", 
                        AppletLog.STATEMENT);
    }

	/**
 	* Gets the session's lang-code, using the cached value if set.
	*/
	public String getDisplayLang()
	{
		// Passing true reuses a language that is already known, so only the first call costs a
		// server round trip.
		return getDisplayLang(true);
	}
	/** 
	* Gets the lang_code for the session.
	* @param blocking if TRUE, a lang_code already set is returned without
	*                 asking the server; otherwise the server is always queried.
	*                 Falls back to "US" if the server gives no answer.
	 */
	public String getDisplayLang(boolean blocking)
	 {
		 // With blocking false the server is asked even when a language is cached, and its answer
		 // replaces the cached one.
		 if (!blocking || mDisplayLang == null)   // query the server for the session's lang_code
		 {
			Item mItem = new Item();
			mItem.addString("DISPLAY_LANG");
			if (m_log.isEnabled(AppletLog.STATEMENT)) m_log.write(ClientResourceManager.class, "getDisplayLang():: Calling writeSynch.", AppletLog.STATEMENT);
			// writeSynch hands back the server's reply item directly instead of going through
			// readItem, so the language is read from retItem here.
			Item retItem = mDisp.writeSynch(mItem, this);
			if (m_log.isEnabled(AppletLog.STATEMENT)) m_log.write(ClientResourceManager.class, "getDisplayLang():: mDisplayLang value returned->" + String.valueOf(retItem), AppletLog.STATEMENT);
			 
			 if (retItem != null)
			 {
				mDisplayLang = retItem.getNextString();
			 }
            else // default
            {
            if (m_log.isEnabled(AppletLog.STATEMENT))
				m_log.write(ClientResourceManager.class, 
				"getDisplayLang():: returns default--US", 
				AppletLog.STATEMENT);
                // The fallback is stored, so later blocking calls return "US" without asking the
                // server again.
                mDisplayLang = "US";
			}
		 }
		else 
		{
			if (m_log.isEnabled(AppletLog.STATEMENT))
				m_log.write(ClientResourceManager.class, 
				"getDisplayLang():: returns from if block--" + mDisplayLang, 
				AppletLog.STATEMENT);
		}
		return mDisplayLang;
	}   // end getDisplayLang

	// Required by SynchronousProxy; no-op for this class.
	public Item readSynch(Item pItem, Dispatcher disp) { return null; }

  /**
   * Requests the resource from the server unless it is already
   * in the client's cache.
   */
  public void loadResource( String appName, String resName )
  {                        
	loadResource( appName, resName, null ); // null means use the display language
  }                        

  public void loadResource( String appName, String resName, String pLangCode )
  {                        
    if (m_log.isEnabled(AppletLog.STATEMENT))
      m_log.write(ClientResourceManager.class, 
        "loadResource(String, String, String):: begins with app-" + appName + ";resName-" + resName + ";langCode-" + pLangCode, 
        AppletLog.STATEMENT);

    if (pLangCode == null)
         pLangCode = getDisplayLang();

    // A hit means the resource was already received, so nothing is sent; a miss only queues the
    // request, and a caller must call send() before the reply can arrive.
    if (mCache.get( appName + resName + pLangCode ) != null)
      return;                
  
    Item mItem = new Item();
    mItem.addString("LR");
    mItem.addString(appName);
    mItem.addString(resName);
	mItem.addString(pLangCode);
    // The fields go out as command, application, resource, language; readItem reads the reply back
    // as application, resource, language, text and ID.
    mDisp.writeItem(mItem, this);
  }       
  public void loadResources( Resource[] pResources )
	{                        
		loadResources(pResources, null);
	}     
  /**
   * Requests all resources up to the first null entry of pResources
   * that are not already cached.
   */
  public void loadResources( Resource[] pResources, String pLangCode )
  {                        
    if (m_log.isEnabled(AppletLog.STATEMENT))
      m_log.write(ClientResourceManager.class, 
        "loadResources(Resource[], String):: begins with langCode-" + pLangCode, 
        AppletLog.STATEMENT);

    if (pLangCode == null)
         pLangCode = getDisplayLang();
  
    Item mItem = new Item();
    mItem.addString("LRS");
    // The language is sent once, at the head of the batch, and applies to every application and
    // resource pair listed after it.
    mItem.addString(pLangCode);

    Item mItem2 = new Item();
    Resource res = null;
    boolean writeFlag = false;
    int ndx = 0;
    // Stops at the first null entry or at the end of the array.
    while (ndx < pResources.length && (res = pResources[ndx++]) != null)
    {
        ResObject resObj = (ResObject) mCache.get(res.getAppShortName()+res.getResourceName()+pLangCode);
      // Cached entries are skipped: a batch of three resources of which two are cached sends only
      // one application and resource pair.
      if (resObj != null)
         continue;
      writeFlag = true;
      mItem.addString(res.getAppShortName());
      mItem.addString(res.getResourceName());
    }
    // Nothing is sent when every entry is cached or the first entry is null, and even a written
    // request is only queued, without send().
    if (writeFlag)
        mDisp.writeItem(mItem, this);
  }          

  /**
   * Gets the appropriate resource string from the hashtable
   */
  public String getResourceText(String appName, String resName)
  {
      return getResourceText( appName, resName, null );
  }

  public String getResourceText(String appName, String resName, String pLangCode)
  {
    if (m_log.isEnabled(AppletLog.STATEMENT))
      m_log.write(ClientResourceManager.class, 
        "getResourceText(String, String, String):: begins with app-" + appName + ";resName-" + resName + ";langCode-" + pLangCode, 
        AppletLog.STATEMENT);

    if (pLangCode == null)
         pLangCode = getDisplayLang();

    ResObject pair = (ResObject) mCache.get(appName + resName + pLangCode);
    if (pair == null)
    {                 
      // On a miss the request is flushed at once with send() so the cache can be checked again
      // right away; if no reply was stored, pair stays null.
      loadResource( appName, resName, pLangCode);
      mDisp.send();

      pair = (ResObject) mCache.get(appName + resName + pLangCode);
    }                                                    
    // An unknown resource returns its own name as the text, so this method does not return null
    // for a missing entry.
    if (pair != null)
        return pair.getResText();
    else
        return(resName);
  }                                                   
 
  /**
   * Gets the appropriate resource ID from the hashtable
   */
  public int getResourceID(String appName, String resName)
  {
      return getResourceID( appName, resName, null );
  }

  public int getResourceID(String appName, String resName, String pLangCode)
  {
    if (m_log.isEnabled(AppletLog.STATEMENT))
      m_log.write(ClientResourceManager.class, 
        "getResourceID(String, String, String):: begins with app-" + appName + ";resName-" + resName + ";langCode-" + pLangCode, 
        AppletLog.STATEMENT);

    if (pLangCode == null)
         pLangCode = getDisplayLang();

    ResObject pair = (ResObject) mCache.get(appName + resName + pLangCode);
    if (pair == null)
    {                 
      loadResource( appName, resName, pLangCode);
      mDisp.send();
      pair = (ResObject) mCache.get(appName + resName + pLangCode);
    }                                                    
    // The ID is kept as a string and parsed here, so a non-numeric ID makes Integer.valueOf throw
    // NumberFormatException; -1 stands for a resource that could not be loaded.
    if (pair != null)
        return (Integer.valueOf(pair.getResID()).intValue());
    else
        return(-1);
  }                                                   
 
  public ResObject getResource(String appName, String resName)
  { 
	  return getResource( appName, resName, null);
  }

  public ResObject getResource( String appName, String resName, String pLangCode )
  {                                                   
    if (m_log.isEnabled(AppletLog.STATEMENT))
      m_log.write(ClientResourceManager.class, 
        "getResource(String, String, String):: begins with app-" + appName + ";resName-" + resName + ";langCode-" + pLangCode, 
        AppletLog.STATEMENT);

    if (pLangCode == null)
         pLangCode = getDisplayLang();

    ResObject pair = (ResObject) mCache.get(appName + resName + pLangCode);
    if (pair == null)
    {                 
      loadResource( appName, resName, pLangCode);
      mDisp.send();

      pair = (ResObject) mCache.get(appName + resName + pLangCode);
    }                                                    
    // Unlike the text and ID getters, this one returns null for a missing resource.
    return(pair);
  } 
                        
  public void readItem(Item pItem, Dispatcher disp)
  {                                 
    String command = pItem.getNextString();
    // Only replies tagged "LRResults:", with the trailing colon, are handled; any other command is
    // ignored.
    if (command.equals("LRResults:"))
    {
      String appName = pItem.getNextString();
      // An application name of "failed" marks a failed lookup; nothing is cached, so the next
      // getter call asks the server again.
      if (appName.equals("failed"))
      {
          return;
      }
      else
      {
        String resName = pItem.getNextString();
        String langCode = pItem.getNextString();
        String resText = pItem.getNextString();
        String resID = pItem.getNextString();
        // The key uses the language the server echoes back, so it must match the language the
        // getters used or their second lookup misses.
        mCache.put( appName + resName + langCode, new ResObject(resText, resID) );
      }
    }
  } // end readItem

}   // end class
