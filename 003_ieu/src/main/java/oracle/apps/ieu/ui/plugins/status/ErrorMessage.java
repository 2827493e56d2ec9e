/*
 * Builds readable status-log text for a UWQEvent: the event's name selects a MessageType from a
 * shared message table, and that message's template is filled by putting values from the event's
 * own hashtable in place of token-marked words. getBriefMsg gives that single line, and getDetails
 * adds below it the text of each nested UWQEvent value, each after a dash. When a nested event has
 * no translation, getDetails fetches one through UWQClientController before recursing. The message
 * table is held by reference, so entries cached into it serve later instances and recursive calls.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.ui.controller.ErrorValue;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.CustomTokenizer;
import oracle.apps.ieu.util.UUID;

public class ErrorMessage
{
    public static final String RCS_ID = "$Header: ErrorMessage.java 120.0 2005/06/02 15:54:02 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

    public static final String CLASS = "ErrorMessage";
    static final String EVENT_CD_PREPEND_STRING = "IEU";
    static final int EVENT_CD_MIN_LENGTH = 4; // 4 chars + 3 char prefixed string

    private MessageType m_type;
    /**
     * Values that fill the message template, keyed by the word that follows the token; stays empty
     * when the event carries no hashtable.
     */
    private Hashtable m_table = new Hashtable();
    private UWQEvent m_event;
    /**
     * Same table object the caller passed in, so cacheEvent's additions are visible to every
     * ErrorMessage built from it.
     */
    private Hashtable m_msgTable;
    /**
     * Set only by getDetails, so hasDetails stays false until getDetails has run and found a value
     * that is neither a String nor a UUID.
     */
    private boolean m_details;

    /**
     * Resolves UUID values to display strings in getParsedString; may be null, in which case the
     * UUID's own text is shown.
     */
    private Hashtable m_uuidTable = null;

    public ErrorMessage(UWQEvent p_event,
                        Hashtable p_msgTable,
                        Hashtable p_uuidTable)
    {
	m_uuidTable = p_uuidTable;
        m_event = p_event;

	// Null when the event name has no entry, which makes both getEventOutline and getBriefMsg
	// return an empty string.
	this.m_type = (MessageType)p_msgTable.get(m_event.getEventName());

	this.m_msgTable = p_msgTable;

        if(m_event.getHashtable() != null)
	    this.m_table = m_event.getHashtable();

	m_details = false;
    }

    /**
     * With this constructor getEventOutline and getBriefMsg give empty strings and getDetails
     * gives just a newline, but getEventDuration throws NullPointerException because m_event stays
     * null.
     */
    public ErrorMessage() {}

    public boolean hasDetails()
    {
	return m_details;
    }

    public String getEventOutline()
    {
	StringBuffer t_sb = new StringBuffer();

	if(m_type == null)
	    return "";

	// Pads the index with leading zeros to at least four digits after the prefix: index 7 gives
	// IEU_0007, while index 12345 gives IEU_12345 unpadded.
	t_sb.append(EVENT_CD_PREPEND_STRING + "_");
	String t_index = String.valueOf(m_type.getIndex());

	if(m_type.getIndex() == 0);
	if (t_index.length() < EVENT_CD_MIN_LENGTH)
	{
	    int t_diff = EVENT_CD_MIN_LENGTH - t_index.length();
	    for(int i=0;i<t_diff;i++)
		t_sb.append("0");
	}

	t_sb.append(t_index);

	return t_sb.toString();
    }

    public String getBriefMsg()
    {
	String r_briefMsg = "";
	try
	{
	    // A null m_type throws NullPointerException here, which is swallowed so the result stays
	    // empty.
	    r_briefMsg = getParsedString(m_type.getTranslatedValue(),
					 m_type.getToken(),
					 m_table);
	}
	catch(NullPointerException npe)
	{}
	finally
	{}

	return r_briefMsg;

    }

    public String getDetails()
    {
 	// Works on a copy so that dropping the String and UUID entries, already used as template
 	// values, leaves the event's table intact; only nested values remain.
 	Hashtable t_table = (Hashtable)m_table.clone();
	StringBuffer t_sb = new StringBuffer();

	try
	{
	    Enumeration t_keys = t_table.keys();
	    while(t_keys.hasMoreElements())
	    {
		Object tempKey = t_keys.nextElement();
		Object tempValue = m_table.get(tempKey);
		if(tempValue instanceof String || tempValue instanceof UUID)
		    t_table.remove(tempKey);
		else
		    continue;
	    }
	}
	catch(NullPointerException npe)
	{}
	finally
	{}

	t_sb.append(getBriefMsg());

	t_sb.append("\n");

	if(!t_table.isEmpty())
	{
	    Enumeration t_keys = t_table.keys();
	    while(t_keys.hasMoreElements())
	    {
		// Set as soon as any nested value remains, even one that is not a UWQEvent and adds no
		// text.
		m_details = true;
		Object keyPointer = t_keys.nextElement();
		Object valPointer = m_table.get(keyPointer);
		if(valPointer instanceof UWQEvent)
		{
		    UWQEvent t_event = (UWQEvent)valPointer;
		    MessageType type = (MessageType)m_msgTable.get(t_event.getEventName());
		    if (type == null || type.getTranslatedValue() == null)
		    {
			// no message translation for the event:
			// get it from the DB and populate the cache.
			retrieveEventInfo(t_event.getEventName(), t_event.getAppName());
		    }
		    // re-created type from the cached table (if any)
		    ErrorMessage t_msg = new ErrorMessage(t_event,
							  m_msgTable, m_uuidTable);
		    // The nested message's own getDetails recurses in turn, so recursion is as deep as the
		    // events are nested.
		    t_sb.append("-");
		    t_sb.append(t_msg.getDetails());
		}
	    }
	}

	return t_sb.toString();
    }

    /**
     * Asks the controller for the translated text and index of one event name, then stores them
     * through cacheEvent; the reply must hold an ErrorValue under that exact name.
     */
    private void retrieveEventInfo(String p_eventName, String p_applName)
    {
	final String methodName= "ErrorMessageRetrieveEventInfo : ";
	Logger.writeLog(methodName, "entering");
	Logger.writeLog(methodName, "Dynamically querying DB for details of " +
			p_eventName);
	String[] msginfo = new String[1];
	msginfo[0] = p_eventName;
	// only one event is an input, so pick up the one msg alone from our data
	// structure
	Hashtable reply = UWQClientController.getInstance().getFNDMessages (msginfo, true, p_applName);

	ErrorValue r_val = (ErrorValue)reply.get (p_eventName);
	String temp_msg = r_val.getMsg();
	long temp_index = r_val.getIndex();

	Logger.writeLog(methodName, "Got back translated details of " + p_eventName +
			" as : " + temp_msg);

	cacheEvent(p_eventName, temp_msg, temp_index);
	Logger.writeLog(methodName, "exiting");
    }

    private void cacheEvent(String p_event, String p_value, long p_index)
    {
	// Cached messages use & as their substitution token; the entry also goes into LogPanel's
	// cache.
	MessageType t_type = new MessageType(p_event, p_value, p_index, "&");
	m_msgTable.put(p_event, t_type);

	LogPanel.cacheEvent(p_event, p_value, p_index);
    }

    public Hashtable getLookupTable()
    {
	// Returns the live table, not a copy, so changes through it affect later message text.
	return this.m_table;
    }

    /**
     * Splits p_subject at each p_token, takes the first word of each piece, and finds the longest
     * leading part of that word that is a key in p_lookupTable. The key's value then replaces the
     * token and key, and characters after the key in the word and after the word in the piece are
     * kept. A piece with no key is copied unchanged.
     */
    public String getParsedString(String p_subject, String p_token,
				  Hashtable p_lookupTable)
    {
	String t_currentToken	= new String("");
	String t_trimmed_token	= new String("");
    String t_appendage = "";


	// Zero only for the first piece, which is copied without a token in front.
	int edgeDetect = 0; // detect if it is the first token



	StringBuffer mainWorld = new StringBuffer();


	CustomTokenizer t_tokenTokenizer = new CustomTokenizer(p_subject,
							       p_token);

	// break the subject into tokens.
	if(t_tokenTokenizer.countTokens() > 0)
	{


	    while(t_tokenTokenizer.hasMoreTokens())
	    {
		StringBuffer t_appendBuffer = new StringBuffer();
		String leftovers = "";

		t_currentToken = t_tokenTokenizer.nextToken();

		CustomTokenizer t_wordTokenizer;
		String t_workString;
		t_wordTokenizer = new CustomTokenizer(t_currentToken);
		if(t_wordTokenizer.hasMoreTokens())
		    t_workString = t_wordTokenizer.nextToken();
		else
		    t_workString = t_currentToken;

		// Trailing unwanted characters are stored.
		if(t_currentToken.length() - t_workString.length() > 0)
		    leftovers = t_currentToken.substring(t_workString.length());

		t_trimmed_token = getTrimmed(t_workString,
					     p_lookupTable);

		if(t_trimmed_token != null)
		{
		    // Characters of the word that follow the matched key.
		    int t_diff = t_workString.length() - t_trimmed_token.length();
		    String t_dollaryDoos = "";

		    if(t_diff > 0)
			// put the unwanted characters in the token in the buffer
			t_dollaryDoos = t_workString.substring(t_trimmed_token.length());

		    Object t_obj = p_lookupTable.get(t_trimmed_token);



		    if(t_obj instanceof String)
		    {
			t_appendBuffer.append((String)t_obj);
		    }
		    else if(t_obj instanceof UUID)
		    {
			try
			{
			    // Looks up an equal UUID built from the value's text; a NullPointerException, as
			    // when m_uuidTable is null, falls back to the UUID's own text.
			    t_appendBuffer.append((String)m_uuidTable.get
						  (new UUID(t_obj.toString())));
			}
			catch(NullPointerException npe)
			{
			    t_appendBuffer.append(((UUID)t_obj).toString());
			}
		    }
		    else
			{
			    t_appendBuffer.append(t_obj.toString());
			}


		    t_appendBuffer.append(t_dollaryDoos); // keeping the extra '.', ',',
		    t_appendBuffer.append(leftovers);
}
		else
		{
		    if(edgeDetect == 0){
			// if it is the first one.
			t_appendBuffer.append(t_currentToken);
		    }else{
			// Later unmatched pieces get the token back, so an unknown &NAME appears as written.
			t_appendBuffer.append(p_token+t_currentToken);
		    }
		}
		mainWorld.append( t_appendBuffer.toString() );
		edgeDetect++;
	    }
	}

	return mainWorld.toString();
    }

    // PRIVATE METHODS
    private String getTrimmed(String p_token,
			      Hashtable p_table)
    {
	final int intUndefinedIndex = 0;
	String t_token = p_token;
	int t_undefinedIndex = intUndefinedIndex;

	// Trims whitespace, then drops one character at a time from the end until a prefix is a key:
	// for PORT.. with PORT in the table it tries PORT.., PORT., then returns PORT. Returns null
	// for a blank word, for no matching prefix, or for a null table.
	String t_trimmed = p_token.trim();
	int t_workingIndex = t_trimmed.length() - 1;

	while(t_trimmed.length() > 0)
	{
	    try
	    {
	    	if(p_table.containsKey(t_trimmed))
		    return t_trimmed;
	    }
	    catch(NullPointerException npe)
	    {
		return null;
	    }

	    t_trimmed = t_trimmed.substring(0,t_workingIndex);
	    t_workingIndex--;
	}

	return null;
    }

    public long getEventDuration()
    {
	return m_event.getEventTime();
    }


// CODE FOR TESTINGS

    public void populateTestHash()
    {
	// Replaces the lookup table with three fixed entries whose keys match the &-words in
	// getTestString.
	m_table = new Hashtable();
	m_table.put("SVRNAME", "svr01.example");
	m_table.put("PORT", "12050");
	m_table.put("CHANNEL", "UWQ");
    }

    public String getTestString()
    {
	return new String(" &SVRNAME, is down on &CHANNEL!!! for port no. &PORT.., and also everything &    ELSE is down on &SVRNAME so .");
    }

    // TESTING
    public static void main(String[] args)
    {
	ErrorMessage em = new ErrorMessage();
	// Only builds and fills a test instance; nothing is parsed or printed.
	em.populateTestHash();
    }
}
