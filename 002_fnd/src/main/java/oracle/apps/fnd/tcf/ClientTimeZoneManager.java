package oracle.apps.fnd.tcf;

import java.io.IOException;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;

/**
 * Gives the client and server time zones on the client.
 * Works with ServerTimeZoneManager.
 * <p>
 * The readItem method of this class has no function; all
 * queries are done through writeSynch.
 * </p>
 * @see #getClientTimeZone()
 */
public class ClientTimeZoneManager implements SynchronousProxy 
{
    public static final String  RCS_ID = "$Header: ClientTimeZoneManager.java 120.3.12020000.2 2012/07/09 07:42:21 nchiring ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

    private static AppletLog m_log = new AppletLog();

	private ClientDispatcher m_disp;
	private TimeZone         m_clientTimeZone;
	private TimeZone         m_serverTimeZone;
	private Boolean          m_isTimeZoneEnabled;

	public ClientTimeZoneManager(ClientDispatcher dispatcher)
	{
		this(dispatcher, null);
	}
	
	public ClientTimeZoneManager(ClientDispatcher dispatcher, String pTZEnabled)
	{
		m_disp = dispatcher;
		Item mItem = new Item();
		// Without pTZEnabled the peer name is empty and the flag stays null, so
		// isTimeZoneEnabled() asks the server.
		if (pTZEnabled != null)
		{
			m_isTimeZoneEnabled = Boolean.valueOf(pTZEnabled);
			mItem.addBoolean(m_isTimeZoneEnabled.booleanValue());
		}
		m_disp.connectProxy(this, mItem.toString());
		m_disp.send();
	}

	public TimeZone getClientTimeZone()
	{
		//Lazy-loading strategy
		if (m_clientTimeZone == null) {
			// getTimeZone returns null on no reply or a read failure. The JVM default is then
			// cached in its place.
			m_clientTimeZone = getTimeZone("CTZ");
			if (m_clientTimeZone == null)
				m_clientTimeZone = TimeZone.getDefault();
		}

		return m_clientTimeZone;
	}

	public TimeZone getClientTimeZone2()
	{
		//Lazy-loading strategy
		if (m_clientTimeZone == null) {
			// This shares m_clientTimeZone with getClientTimeZone, so whichever runs first decides
			// the value both return.
			m_clientTimeZone = getTimeZone2("CTZ");
			if (m_clientTimeZone == null)
				m_clientTimeZone = TimeZone.getDefault();
		}

		return m_clientTimeZone;
	}

	public TimeZone getServerTimeZone()
	{
		//Lazy-loading strategy
		if (m_serverTimeZone == null)
			m_serverTimeZone = getTimeZone("STZ");

		return m_serverTimeZone;
	}

	public TimeZone getServerTimeZone2()
	{
		//Lazy-loading strategy
		if (m_serverTimeZone == null)
			m_serverTimeZone = getTimeZone2("STZ");

		return m_serverTimeZone;
	}

	public boolean isTimeZoneEnabled()
	{
		//Lazy-loading strategy
		if (m_isTimeZoneEnabled == null) {
			Item mItem = new Item();
			mItem.addString("ITZ");
			Item retItem = m_disp.writeSynch(mItem, this);

			// No answer from the server; not cached, so it is asked again next time.
			if (retItem == null)
				return false;

			m_isTimeZoneEnabled = new Boolean(retItem.getNextBoolean());
		}

		return m_isTimeZoneEnabled.booleanValue();
	}

	/**
	 * Synchronous call that will get a TimeZone object from
	 * the ServerTimeZoneManager.
	 * pParameter
	 * CTZ for client time zone
	 * STZ for server time zone
	 */
	private TimeZone getTimeZone(String pParameter)
	{
		TimeZone result = null;
		Item mItem = new Item();
		mItem.addString(pParameter);
		Item retItem = m_disp.writeSynch(mItem, this);
		try
		{
			if (retItem != null)
			{
				// Read failures are swallowed and give null.
				result = (TimeZone)retItem.getNextObject();
			}
		}
		catch (IOException ioe)
		{

		}
		catch (ClassNotFoundException cnfe)
		{

		}
		return result;
	}

	/**
	 * Like getTimeZone, but the server returns the time zone ID.
	 * Falls back to the default time zone if there is no answer.
	 */
	private TimeZone getTimeZone2(String pParameter)
	{
		Item mItem = new Item();
		// "CTZ" becomes "CTZ2" and "STZ" becomes "STZ2".
		mItem.addString(pParameter+ "2");
		if (m_log.isEnabled(AppletLog.STATEMENT))
		m_log.write(this.getClass(), 
		    "getTimeZone2():: writeSynch param=" + pParameter + "2", 
		    AppletLog.STATEMENT);

		Item retItem = m_disp.writeSynch(mItem, this);
		String tzID="";
		if (retItem != null)
		{
			tzID = retItem.getNextString();
			if (m_log.isEnabled(AppletLog.STATEMENT))
			m_log.write(this.getClass(), 
				"getTimeZone2():: returned ID=" + tzID, 
				AppletLog.STATEMENT);

			// TimeZone.getTimeZone returns GMT for an ID it does not recognise, including an empty
			// one.
			return TimeZone.getTimeZone(tzID);
		}
		else 
		{
			if (m_log.isEnabled(AppletLog.STATEMENT))
			m_log.write(this.getClass(), 
			"getTimeZone2():: retItem is null; setting default timezone", 
			AppletLog.STATEMENT);

			return TimeZone.getDefault();
		}

	}

	// Required by SynchronousProxy; no-op for this class.
	public Item readSynch(Item pItem, Dispatcher disp)
	{
		return null;
	}

	//  No-op required by Proxy
	public void init(String pName, Dispatcher disp)
	{
	}

	//Returns the appropriate server class required by Proxy
	public String getPeerType()
	{
		return "oracle.apps.fnd.tcf.ServerTimeZoneManager";
	}

	/**
	 * Replies arrive as writeSynch return values, never through this method.
	 */
	public void readItem(Item pItem, Dispatcher disp)
	{
	}
}
