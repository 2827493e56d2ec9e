package oracle.apps.fnd.tcf;

import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.NameValueType;

/**
 * Maintains a {@link java.util.Properties} Object within the client VM
 * holding a memory-based copy of the preferences.
 * <p>
 * Works with ServerPreferenceManager to implement the load, clear,
 * setPreference, removePreference, save, etc. operations.
 * </p>
 */
public class ClientPreferenceManager implements Proxy, PreferenceStore
{
    public static final String  RCS_ID = "$Header: ClientPreferenceManager.java 120.0 2005/05/07 11:11:29 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

	/**
	 * mLoaded stays false until a LoadResults reply says true. mSaved starts true before any save.
	 */
	private ClientDispatcher  mDisp;
	private String                mUser;
	private String                mModule;
	private Properties            mPrefs;
	private boolean               mLoaded   = false;
	private boolean               mSaved    = true;

	public Dispatcher getDispatcher()
	{
		return mDisp;
	}

	/**
	 * Dynamic instantiation.
	 */
	public ClientPreferenceManager()
	{
		mDisp   = null;
		mUser   = "";
		mModule = "";
		mPrefs  = null;
	}

    /**
     * Starts up the interlink.
     */
	public ClientPreferenceManager(String            pUser,
		                      String            pModule,
		                      ClientDispatcher  pDisp)
	{
		mUser = pUser;
		mModule = pModule;
		mDisp = pDisp;				
		// The map exists before connecting, so a readItem arriving after connectProxy always has
		// somewhere to put preferences.
		mPrefs = new Properties();
        Item mItem = new Item();	
		// User and module, in that order, form the peer name.
		mItem.addString(mUser);
		mItem.addString(mModule);
		mDisp.connectProxy(this, mItem.toString());										   
	}

	/**
	 * Only the local field changes here; nothing is sent to the peer.
	 */
	public void setUser(String pUser)
	{
		mUser = pUser;
	}
	public void setModule(String pModule)
	{
		mModule = pModule;
	}

	// Returns the appropriate server class required by Proxy
	public String getPeerType()
	{
		return "oracle.apps.fnd.tcf.ServerPreferenceManager";
	}

	// No-op required by Proxy
	public void init(String pGatewayName, Dispatcher pDisp) {}

	/**
	 * Handles the load and save results sent by the server peer.
	 * Loaded preferences are put into the memory-based Properties map.
	 */
	public void readItem(Item pItem, Dispatcher disp)
	{
		String sCommand = pItem.getNextString();
		if (sCommand.equals("LoadResults"))
		{
			// A false result leaves the map as it was. A true result merges pairs without
			// clearing, and a repeated name overwrites. Names are stored exactly as sent, while
			// lookups upper-case, so a loaded name is only found if it arrived upper-case.
			mLoaded = pItem.getNextBoolean();
			if (mLoaded)
			{
				while (pItem.hasMoreSubItems())                        
				{
					NameValueType sCookie = pItem.getNextNameValueType();
					mPrefs.put(sCookie.name,sCookie.value);
				}
			}
		}
		// A SaveResults reply with no boolean leaves mSaved unchanged.
		if (sCommand.equals("SaveResults"))
		{
			if (pItem.hasMoreSubItems())
			{
				mSaved = pItem.getNextBoolean();
			}
		}
	}

    /**
     * ======================================
     * The following methods implement the
     * PreferenceStore interface
     * ======================================
     */
	public void load()
	{
		Item mItem = new Item();
		// Only sends the request; isLoaded() changes when LoadResults is handled.
		mItem.addString("LO");
		mDisp.writeItem(mItem, this);
	}

	/**
	 * Removes the preference with pName from the preferences
	 * Properties object on the client, and sends a remove
	 * request to the server peer.
	 */
	public void removePreference(String pName)
	{
		// Both spellings are removed, since loaded names keep their case but setPreference stores
		// upper-case.
		mPrefs.remove(pName);
		mPrefs.remove(pName.toUpperCase());
		Item mItem = new Item();
		mItem.addString("RP");
		mItem.addString(pName);
		mDisp.writeItem(mItem, this);
	}

	public void setPreference(String pName, String pValue)
	{
		// Stored upper-cased locally, while the peer gets the name as given.
		mPrefs.put(pName.toUpperCase(),pValue);
		Item mItem = new Item();
		mItem.addString("SP");
		mItem.addString(pName,pValue);
		mDisp.writeItem(mItem, this);
	}

	// SYNCH - ON CLIENT ONLY
	public String getPreference(String pName)
	{
		// Returns null when absent. A name that differs from a stored key only in case is not
		// found unless the key is upper-case.
		return mPrefs.getProperty(pName.toUpperCase());
	}

	// SYNCH - ON CLIENT ONLY
	public String  getPreference(String pName, String pDefaultValue)
	{
		String sRet = "";
		sRet = mPrefs.getProperty(pName.toUpperCase());
		return (sRet == null)? pDefaultValue : sRet;
	}

	/**
	 * Gets the keys in the Properties map
	 * SYNCH - ON CLIENT ONLY
	 */
	public Enumeration getPreferenceNames()
	{
		// Keys come back as stored: upper-case from setPreference, original case from load.
		return mPrefs.keys();
	}

	public void clear()
	{
		// The local map empties at once, regardless of the server's outcome.
		mPrefs.clear();
		Item mItem = new Item();
		mItem.addString("C");
		mDisp.writeItem(mItem, this);
	}

	// SYNCH - ON CLIENT ONLY
	public int size()
	{
		return mPrefs.size();
	}

	/**
	 * Sends a save request to the server peer. The outcome is
	 * reported back through readItem and returned by isSaved().
	 */
	public void save()
	{
		Item mItem = new Item();
		// mSaved is not reset, so isSaved() reports the last SaveResults received until a new one
		// arrives.
		mItem.addString("SAV");
		mDisp.writeItem(mItem, this);
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	public boolean isSaved()
	{
		return mSaved;
	}
	// END ------- PreferenceStore interface methods

	/**
	 * Sends an upload request for pName to the server peer.
	 */
	private void upload(String pName)
	{
		Item mItem = new Item();
		mItem.addString("","UL");
		mItem.addString(pName);
		mDisp.writeItem(mItem, this);
	}

	/**
	 * Sends a download request for pName to the server peer.
	 */
	private void download(String pName)
	{
		Item mItem = new Item();
		mItem.addString("","DL");
		mItem.addString(pName);
		mDisp.writeItem(mItem, this);
	}

} // end ClientPreferenceManager class
