/*
 * Holds per-instance activity counts: users, DB sessions, running requests, forms and an "other"
 * count. The other count can be set directly or, when it is zero, worked out from the other counts
 * on read.
 */
package oracle.apps.fnd.oam.bobj.systems;

/** 
 * This class provides instance activity information.
 */
public class InstActivity 
{

    public final static String RCS_ID 
      = "$Header: InstActivity.java 120.0 2005/08/18 23:25:42 appldev noship $";    
      
    private String mInstName;
    private int mInstID;
    private int mUsers;
    private int mDBSessions;
    private int mRunningReqs;
    private int mForms;
    private int mOther;

    public String getInstName()
    {
        return mInstName;
    }

    public int getInstID()
    {
        return mInstID;
    }

    public int getUsers() 
    {
        return mUsers;
    }

    public int getDBSessions()
    {
        return mDBSessions;
    }

    public int getRunningReqs()
    {
        return mRunningReqs;
    }
    
    public int getForms() 
    {
        return mForms;
    }

    /**
     * A stored zero is replaced on each read by the derived value, which then stays cached.
     */
    public int getOther() 
    {
        // derive from the other counts when not set explicitly
        if (mOther==0) 
        {
            // With 50 sessions, 10 running requests and 15 forms this gives 25; the result can be
            // negative when requests plus forms exceed sessions.
            mOther = getDBSessions() - getRunningReqs() - getForms();
        }
        return mOther;
    }

    public void setInstName(String pInstName)
    {
        mInstName = pInstName;
    }

    public void setInstID(int pInstID)
    {
        mInstID = pInstID;
    }

    public void setDBSessions(int pDBSessions)
    {
        mDBSessions = pDBSessions;
    }

    public void setRunningReqs(int pRunningReqs)
    {
        mRunningReqs = pRunningReqs;
    }
    
    public void setUsers(int pUsers)
    {
        mUsers = pUsers;
    }
    
    public void setForms(int pForms)
    {
        mForms = pForms;
    }

    public void setOther(int pOther)
    {
        mOther=pOther;
    }

}
