/*
 * Keeps profile option values fetched from the server peer in an in-memory Properties map, and
 * sends get, set and clear requests over the ClientDispatcher. getProfile checks the map first
 * under the upper-cased name. On a miss it queues a GET request, flushes it with send() and looks
 * again, counting on readItem to have stored any "GetResults" reply by then. setProfile and clear
 * only queue their requests, and setProfile leaves the local map unchanged.
 */
package oracle.apps.fnd.tcf;

import java.util.Properties;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.profiles.ProfileOptionLevel;

/**
 * Contains the client-side mechanisms by which profile
 * options can be set and read through the server. Keeps
 * fetched values in a Properties object in memory, the same
 * way as does the {@link ClientPreferenceManager} for preferences.
 *
 * Works with ServerProfileManager.
 *
 */
public class ClientProfileManager implements Proxy, ProfileStore
{
	public static final String RCS_ID = "$Header: ClientProfileManager.java 120.1 2005/06/02 21:05:20 dehu ship $";

	private ClientDispatcher  mDisp;
	/**
	 * readItem stores keys as the server sends them, while the lookups upper-case the requested
	 * name, so a value is found only when the server's key has that form.
	 */
	private Properties        mProfiles;

	public Dispatcher getDispatcher()
	{
		return mDisp;
	}
	public ClientProfileManager()
	{
		mDisp = null;
		mProfiles = null;
	}
	public ClientProfileManager(ClientDispatcher pDisp)
	{
		mDisp = pDisp;
		mProfiles = new Properties();

		mDisp.connectProxy(this, null);
	}

	public String getPeerType()
	{
		return "oracle.apps.fnd.tcf.ServerProfileManager";
	}

	public void init(String pGatewayName, Dispatcher pDisp) {}

	public void readItem(Item pItem, Dispatcher disp)
	{
		String sCommand = pItem.getNextString();
		
		if (sCommand.equals("GetResults"))
		{
			// A false flag means the server found no value and no more fields are read; the entry
			// stays absent, so the next getProfile asks the server again.
			if (pItem.getNextBoolean())
        			{
				String sAttribute = pItem.getNextString();
				String sValue = pItem.getNextString();
				mProfiles.put(sAttribute,sValue);
			}
		}
	}

	public void clear()
	{
		mProfiles.clear();
		Item mItem = new Item();
		mItem.addString("CL");
		mDisp.writeItem(mItem, this);
	}

	public String getProfile(String psProfile)
	{
		String sRet = null;
		sRet = mProfiles.getProperty(psProfile.toUpperCase());
		if (sRet == null)
		{
			Item mItem = new Item();
			mItem.addString("GET");
			mItem.addString(psProfile);
			mDisp.writeItem(mItem, this);
			mDisp.send();
			// The second lookup finds a value only if the reply was handled by readItem during
			// send(); otherwise null is returned.
			sRet = mProfiles.getProperty(psProfile.toUpperCase());
		}
		return sRet;
	}

	public String getSpecificProfile(String psProfileName,
	                                   String psProfileLevel,
	                                   String psProfileAppName,
	                                   String psUserName)
	{
		Item mItem = new Item();
		mItem.addString("GET_SP");
		mItem.addString(psProfileName);
		mItem.addString(psProfileLevel);
		mItem.addString(psProfileAppName);
		mItem.addString(psUserName);
		mDisp.writeItem(mItem, this);
		mDisp.send();
		// The cache is not checked first, so this request always goes out; the answer is read from
		// the shared map under the profile name alone, so it can also return a value cached
		// earlier by getProfile for the same name.
		return mProfiles.getProperty(psProfileName.toUpperCase());
	}

	public boolean setProfile(String psProfile, String psProfileValue)
	{
		Item mItem = new Item();
		mItem.addString("SET");
		mItem.addString(psProfile);
		mItem.addString(psProfileValue);
		mDisp.writeItem(mItem, this);
		// Returns true as soon as the request is queued; the server's outcome is not checked and
		// any cached value for this profile is not updated.
		return true;
	}

	public boolean saveSpecificProfile(String element1,
	                                   String element2,
	                                   String element3,
	                                   String element4,
	                                   String element5)
	{
		return false;
	}

	public void clearSpecificProfile(String element1,
	                                 ProfileOptionLevel element2,
	                                 String element3,
	                                 String element4,
	                                 String element5)
	{
		throw new RuntimeException("unsupported operation");
	}
}
