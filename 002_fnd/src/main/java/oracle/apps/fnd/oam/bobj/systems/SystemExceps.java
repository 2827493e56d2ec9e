/*
 * Holds one event row read by SystemExcepsList: its id, severity, processed flag, module,
 * application, user, session id, time and message text, plus a source id and type that
 * SystemExcepsList.retrieveList does not fill. Numeric fields start at -1 and the others at null
 * until a setter runs. The COL_ constants number the attributes that SystemExcepsComparator and
 * SystemExcepsList.setSort can sort by. Both accept only 0 through 7, so a new sortable attribute
 * needs a new constant, a new comparator case and a wider range check.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.Timestamp;

public class SystemExceps 
{
    public static final String RCS_ID="$Header: SystemExceps.java 120.0 2005/05/07 10:22:49 appldev noship $";

    private int mEventID=-1;
    private int sourceID = -1;
    private String sourceType = null;
    private String severity = null;
    private String message = null;
    private String module = null;
    private String application = null;
    private String user = null;
    private int session_id = -1;
    private Timestamp time = null;
    private String processed = null;

    /**
     * Values must stay contiguous from COL_SEVERITY to COL_PROCESSED, because callers check a sort
     * attribute only against those two bounds.
     */
    public static final int COL_SEVERITY = 0;
    public static final int COL_MESSAGE = 1;
    public static final int COL_MODULE = 2;
    public static final int COL_APP = 3;
    public static final int COL_USER = 4;
    public static final int COL_SID = 5;
    public static final int COL_TIME = 6;
    public static final int COL_PROCESSED = 7;

    public int getEventID()
    {
	return mEventID;
    }

    public void setEventID(int EventID)
    {
	mEventID = EventID;
    }
    
    public int getSourceID()
    {
        return sourceID;
    }

    public String getSourceType()
    {
        return sourceType;
    }

    public String getSeverity()
    {
        return severity;
    }

    public String getMessage()
    {
        return message;
    }

    public String getModule()
    {
        return module;
    }

    public String getUser()
    {
        return user;
    }

    public String getApplication()
    {
        return application;
    }

    /**
     * SystemExcepsList.retrieveList fills this from the audsid column.
     */
    public int getSid()
    {
        return session_id;
    }

    /**
     * Null until set; retrieveList takes it from the time column with getTimestamp.
     */
    public Timestamp getTime()
    {
            return time;
    }

    public String getProcessed()
    {
        return processed;
    }

    public void setSourceID(int id)
    {
	sourceID = id;
    }

    public void setSourceType(String type)
    {
	sourceType = type;
    }

    public void setSeverity(String sev)
    {
	severity = sev;
    }

    public void setMessage(String msg)
    {
	message = msg;
    }

    public void setUser(String userName)
    {
	user = userName;
    }

    public void setModule(String mod)
    {
	module = mod;
    }

    public void setApplication(String app)
    {
	application = app;
    }

    public void setSid(int sid)
    {
	session_id = sid;
    }

    public void setTime(Timestamp timestamp)
    {
	time = timestamp;
    }

    public void setProcessed(String flag)
    {
	processed = flag;
    }
}
