/*
 * Pulls the locked and leaked connection stack traces from a remote connection-pool MBean over JMX
 * and turns each into a ConnNode holding its trace and how long ago it was recorded.
 * retrieveLockedList and retrieveLeakedList each clear their own list and refill it, but only
 * after both setHost and setRmiPort have been called; otherwise the list is left empty without
 * error. The two lists are kept apart, each with its own sort column and order flag. Every getter
 * that returns a list sorts it first, and the paginated getters cut a window out of the sorted
 * list.
 */
package oracle.apps.fnd.oam.bobj.jvm;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.NamingException;

import oracle.apps.fnd.oam.bobj.config.ConnComparator;
import oracle.apps.fnd.oam.bobj.config.ConnNode;
import oracle.apps.fnd.oam.sdk.jmx.JMXMbeanUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class LockedConnList {

    public static final String RCS_ID = "$Header: LockedConnList.java 120.3 2008/01/10 16:07:15 jdoe ship $";

    /**
     * Holds the ConnNode entries built from the locked stacks. It is replaced by a new ArrayList
     * on each sort, so a reference obtained earlier stops tracking later sorts or refreshes.
     */
    private ArrayList m_list;
    /**
     * Holds the ConnNode entries built from the leaked stacks. Like m_list, it is replaced on each
     * sort.
     */
    private ArrayList m_leaked_list;
    /**
     * Set only by the one-argument constructor; stays null with the no-argument one.
     */
    private String    m_appsName;
    private String    mUpdateTime;
    private String    mPid;
    private String    mUid;
    /**
     * Host of the JVM whose MBean is queried; a retrieve call does nothing until this and mRmiPort
     * are both non-null.
     */
    private String    mHost;
    private String    mRmiPort;

    // Sort Attributes
    private int       m_sortAttrib = ConnNode.COL_DUR;
    /**
     * Passed unchanged to JavaUtil.sortList as its order flag.
     */
    private boolean   m_sortOrder = false;
    private int       m_leaked_sortAttrib = ConnNode.COL_DUR;
    private boolean   m_leaked_sortOrder = false;

    private boolean sorted = false;
    private boolean leaked_sorted = false;

    public LockedConnList() {

        m_list = new ArrayList();
        m_leaked_list = new ArrayList();
    }

    public LockedConnList(String appsName) {

        m_appsName = appsName;

        m_list = new ArrayList();
        m_leaked_list = new ArrayList();
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getHost() {
    	return mHost;
    }
    
    public void setHost(String host) {
    	mHost = host;
    }
    
    public void setRmiPort(String rmiPort) {
        mRmiPort = rmiPort;
    }
    
    public String getRmiPort() {
        return mRmiPort;
    }
    
    public String getPid() {
        return mPid;
    }

    public String getUid() {
        return mUid;
    }

    public ConnNode get(int index) {
        return ((ConnNode)m_list.get(index));
    }

    public ArrayList getList() {
    	// Sorts before returning, so each call re-sorts and hands back the freshly built list, not
    	// one returned earlier.
    	sortList();
        return m_list;
    }

    public ConnNode getLeakedConn(int index) {
        return ((ConnNode)m_leaked_list.get(index));
    }

    public ArrayList getLeakedList() {
    	sortLeakedList();
        return m_leaked_list;
    }

    public String getAppsName() {
        return m_appsName;
    }

    public void setUpdateTime(String t) {
        mUpdateTime = t;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public int size() {
        return m_list.size();
    }

    public int leakedSize() {
        return m_leaked_list.size();
    }

    public boolean isEmpty() {
        return m_list.isEmpty();
    }

    public boolean isLeakedEmpty() {
        return m_leaked_list.isEmpty();
    }

    /**
     * Clears the locked list before querying, so a failure leaves it empty or only partly filled.
     * Any exception from the MBean read is logged at level 1 and rethrown unchanged.
     */
    public void retrieveLockedList() throws Exception {
   
    	if(!m_list.isEmpty())
    		m_list.clear();
    	
    	try {
            retrieveLockedStackFromMbean();
        } catch(Exception e) {
            Logger.println(e,1);
            throw e;
        }

    }

    /**
     * Clears and rebuilds the leaked list. The JMX and naming failures are logged at level 3 and
     * wrapped in StatsFromMbeanException with the original message. Anything else is logged at
     * level 1 and rethrown, including a ParseException from the time text.
     */
    public void retrieveLeakedList() throws Exception, StatsFromMbeanException {
    
    	if(!m_leaked_list.isEmpty())
    		m_leaked_list.clear();
    	
    	try {
        
        if( mHost != null && mRmiPort != null) {
            JMXMbeanUtil jmxutil = new JMXMbeanUtil(mHost); 
            ObjectName objName = JMXMbeanUtil.getConnPoolMbeanObjName();
            String[] leakedStacks = (String[])jmxutil.getAttribute(mHost,
                                                                   mRmiPort,
                                                                   objName,
                                                                   "LeakedConnectionStacks");
            // Each entry is split at its first two '$' signs: the text between them is the
            // recorded time, and the trace starts two characters after the second '$'. An entry
            // with no second '$' makes substring throw, and that ends the whole loop.
            for(int i = 0; i < leakedStacks.length; i++) {
                    ConnNode conn = new ConnNode();
                    String traceWithTime = leakedStacks[i];
                    String actualTrace;
                    int index = traceWithTime.indexOf('$');
                    
                    actualTrace = traceWithTime.substring(index + 1);
                    index = actualTrace.indexOf('$');
                    
                    String sTime = actualTrace.substring(0, index);
                    
                    conn.setStacktrace(actualTrace.substring(index + 2));
                    
                    // Parses with the default locale's LONG date and LONG time style, so the
                    // stored time text must match that format or parse throws ParseException.
                    DateFormat f = DateFormat.getDateTimeInstance(DateFormat.LONG,
                                                                  DateFormat.LONG);
    
                    java.util.Date d = f.parse(sTime);
    
                    long lTime = d.getTime();
                    
                    String duration = getDuration(lTime);
                    conn.setDuration(duration);
                          
                    // The node is added before the log line, so the log index i matches the node's
                    // position in the rebuilt list.
                    m_leaked_list.add(conn);
                    
                    Logger.println("Leaked connection stacktrace:" + i + ":" + leakedStacks[i],
                	      	       0);
            }
        }
        } catch(MalformedObjectNameException mo) {
            Logger.println(mo,3);
            throw new StatsFromMbeanException(mo.getMessage());
        } catch(NamingException ne) {
            Logger.println(ne,3);
            throw new StatsFromMbeanException(ne.getMessage());
        } catch(IOException ie) {
            Logger.println(ie,3);
            throw new StatsFromMbeanException(ie.getMessage());
        } catch(MBeanException me) {      
            Logger.println(me,3);
            throw new StatsFromMbeanException(me.getMessage());
        } catch(InstanceNotFoundException inse) {
            Logger.println(inse,3);            
            throw new StatsFromMbeanException(inse.getMessage());
        } catch(AttributeNotFoundException anfe) {
            Logger.println(anfe,3);            
            throw new StatsFromMbeanException(anfe.getMessage());
        } catch(ReflectionException re) {
            Logger.println(re,3);            
            throw new StatsFromMbeanException(re.getMessage());
        } catch (Exception e){
            Logger.println(e,1);
            throw e;      
        }
        
    }

    /**
     * Reads the LockedConnectionStacks attribute and appends one ConnNode per entry to m_list. Its
     * caller is expected to have cleared the list first. JMX and naming failures are logged at
     * level 3 and wrapped. ParseException passes through unwrapped, and retrieveLockedList then
     * logs it again.
     */
    private void retrieveLockedStackFromMbean() throws StatsFromMbeanException, ParseException {
    
    	if( mHost != null && mRmiPort != null) {

            JMXMbeanUtil jmxutil = new JMXMbeanUtil(mHost);
            
            try {
                ObjectName objName = JMXMbeanUtil.getConnPoolMbeanObjName();
                String[] lockedStacks = (String[])jmxutil.getAttribute(mHost,
                                                                       mRmiPort,
                                                                       objName,
                                                                       "LockedConnectionStacks");
                for(int i =0; i < lockedStacks.length; i++) {
                    ConnNode conn = new ConnNode();
                    String traceWithTime = lockedStacks[i];
                    String actualTrace;
                    int index = traceWithTime.indexOf('$');
                    
                    actualTrace = traceWithTime.substring(index + 1);                    
                    index = actualTrace.indexOf('$');
                    
                    // The time is the text between the first two '$' signs. The trace is taken
                    // from just after the first "]:", not from the '$', which is how locked
                    // entries differ from leaked ones.
                    String sTime = actualTrace.substring(0, index);
                    
                    index = actualTrace.indexOf("]:");
                    actualTrace = actualTrace.substring(index + 2);
                    conn.setStacktrace(actualTrace);
                    
                    DateFormat f = DateFormat.getDateTimeInstance(DateFormat.LONG,
                                                                  DateFormat.LONG);
    
                    java.util.Date d = f.parse(sTime);
    
                    long lTime = d.getTime();
                    
                    String duration = getDuration(lTime);
                    conn.setDuration(duration);
                          
                    m_list.add(conn);
                }
            } catch(MalformedObjectNameException mo) {
                Logger.println(mo,3);
                throw new StatsFromMbeanException(mo.getMessage());
            } catch(NamingException ne) {
                Logger.println(ne,3);
                throw new StatsFromMbeanException(ne.getMessage());
            } catch(IOException ie) {
                Logger.println(ie,3);
                throw new StatsFromMbeanException(ie.getMessage());
            } catch(MBeanException me) {      
                Logger.println(me,3);
                throw new StatsFromMbeanException(me.getMessage());
            } catch(InstanceNotFoundException inse) {
                Logger.println(inse,3);            
                throw new StatsFromMbeanException(inse.getMessage());
            } catch(AttributeNotFoundException anfe) {
                Logger.println(anfe,3);            
                throw new StatsFromMbeanException(anfe.getMessage());
            } catch(ReflectionException re) {
                Logger.println(re,3);            
                throw new StatsFromMbeanException(re.getMessage());
            }
        }
    }

    /**
     * Formats the time since lTime as hours:minutes:seconds without zero padding, for example
     * "1:2:6". A time at or after now gives "00:00:00". Any other result shows at least one
     * second.
     */
    private String getDuration(long lTime) {

        Calendar curTime = Calendar.getInstance();

        long date = curTime.getTime().getTime();

        if(date <= lTime) {
            // then 0 time
            return "00:00:00";
        }

        date = date - lTime;

        double msecs_per_hr = 1000 * 60 * 60;
        double msecs_per_min = 1000 * 60;
        double msecs_per_sec = 1000;
        
        // Worked example, 3,725,600 ms elapsed. Hours is 1, leaving 125,600. Minutes is 2, leaving
        // 5,600. Seconds is 5 and msecs is 600.
        long hours = (long)(date/msecs_per_hr);
        long mins = (long)((date - (hours  * msecs_per_hr))/msecs_per_min);
        long secs = (long)(((date - (hours  * msecs_per_hr)) - mins * msecs_per_min)/msecs_per_sec);
        long msecs = (long)(((date - (hours  * msecs_per_hr)) - mins * msecs_per_min) - secs * msecs_per_sec);

        // msecs/100 is integer division, so diff is 0, 10, …, 90 and reaches 50 exactly when msecs
        // is 500 or more. Seconds then round up, so 600 ms turns 5 into 6.
        long diff = ((msecs/100) * 10);

        if(diff >= 50) {
            secs = secs + 1;
        }

        // Report at least one second
        if (hours == 0 && mins == 0 && secs == 0) {
            secs = 1;
        }
        
        
        return hours + ":" + mins + ":" + secs;
    }

    // SORT

    public void setSort(int attrib, boolean order) {

         // validate
        if (attrib >= ConnNode.COL_LEAKED && attrib <= ConnNode.COL_DUR) {
            m_sortAttrib = attrib;
            m_sortOrder = order;
        }
        sorted = false;
    }

    public void setLeakedSort(int attrib, boolean order) {

        // validate
        if (attrib >= ConnNode.COL_LEAKED && attrib <= ConnNode.COL_DUR) {
            m_leaked_sortAttrib = attrib;
            m_leaked_sortOrder = order;
        }
        leaked_sorted = false;
    }

    /**
     * A sort column of -1 makes sortList skip sorting, so getList keeps the order the MBean
     * returned. Only the locked list's settings are touched.
     */
    public void unsetSort() {
        m_sortAttrib = -1;
        m_sortOrder = false;
        sorted = false;
    }

    public int getSortAttrib() {
        return m_sortAttrib;
    }

    public boolean getSortOrder() {
        return m_sortOrder;
    }

    public int getLeakedSortAttrib() {
        return m_leaked_sortAttrib;
    }

    public boolean getLeakedSortOrder() {
        return m_leaked_sortOrder;
    }

    public void sortList() {
    
        // If there is no sorting attribute, simply return.
        if (m_sortAttrib >= 0) {
            ConnComparator comp = new ConnComparator(m_sortAttrib);
            // JavaUtil.sortList's result is copied into a new ArrayList that replaces m_list. The
            // list object a caller held before this call is no longer the one this class uses.
            m_list = new ArrayList(JavaUtil.sortList(m_list,
                                                                      comp,
                                                                      m_sortOrder));
            sorted = true;
        }
    }
  
    public void sortLeakedList() {
    
        // If there is no sorting attribute, simply return.
        if (m_sortAttrib >= 0) {
            ConnComparator comp = new ConnComparator(m_leaked_sortAttrib);
            m_leaked_list = new ArrayList(JavaUtil.sortList(m_leaked_list,
                                                                             comp,
                                                                             m_leaked_sortOrder));
            leaked_sorted = true;
        }
    }

    
/*
 * Methods used for pagination
 */    
    public ArrayList getList(int listFrom, int displayLength) {
         
        ArrayList subList = new ArrayList();
        // Taking the size before sorting is fine, because sorting rebuilds the list with the same
        // entries.
        int sz = m_list.size();
         
        sortList();
      
        if((listFrom >= 0) && (listFrom < sz)){
            for(int i=0; i< displayLength; i++){
                if((i + listFrom) < sz){
                    subList.add(m_list.get(i + listFrom));
                }
                else{
                    i = displayLength+1;
                    break;
                }
             }
        }
        return subList; 
    }

     
    /**
     * Same windowing as getList(int, int), applied to the leaked list after sortLeakedList.
     */
    public ArrayList getLeakedList(int listFrom, int displayLength) {
          
         ArrayList subList = new ArrayList();
         int sz = m_leaked_list.size();

         sortLeakedList();

         if((listFrom >= 0) && (listFrom < sz)){
             for(int i=0; i< displayLength; i++){
                 if((i + listFrom) < sz){
                     subList.add(m_leaked_list.get(i + listFrom));
                 }
                 else{
                     i = displayLength+1;
                     break;
                 }
             }
         }
         return subList; 
    }

}
