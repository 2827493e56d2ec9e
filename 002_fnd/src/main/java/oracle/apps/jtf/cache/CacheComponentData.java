/*
 * Snapshot of one component's definition and size, taken in the constructor and read back by
 * getters; later changes to the component are not reflected. Flags come back as "Y" or "N"
 * strings.
 */
package oracle.apps.jtf.cache;

import java.io.IOException;
import java.io.Serializable;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ReflectionException;
import javax.naming.NamingException;

import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;

/**
 * Definition of one cache component, as read by the monitoring console.
 */
public class CacheComponentData implements Serializable {

    private String mDBEventName;
    private boolean mDistributed;
    private long mIdleTime;
    private String mLoaderClassName;
    private int mNoOfKeys;
    private boolean mStatistics;
    private int mTimeToLive;

    /**
     * The no-argument constructor leaves the strings null, both flags "N" and the numbers 0.
     */
    public CacheComponentData() {
    }

    public CacheComponentData(CacheComponent comp) {
        CacheComponentPolicy p = comp.getCacheComponentPolicy();
        String[] events = comp.getDBEventNameList();
        StringBuffer sb = new StringBuffer();
        // Event names are joined with semicolons: ["A","B"] gives "A;B", and no events give an
        // empty string.
        for (int i = 0; i < events.length; i++) {
            if (i > 0)
                sb.append(';');
            sb.append(events[i]);
        }
        mDBEventName = sb.toString();
        mDistributed = p.isDistributed();
        mIdleTime = p.getIdleTime();
        // The cast fails with ClassCastException unless the value is a String or null.
        mLoaderClassName = (String) comp.getLoaderClassName();
        // The entry count at construction time.
        mNoOfKeys = comp.size();
        mStatistics = p.isStatisticsEnabled();
        // The cast to int keeps only the low 32 bits of the policy's time to live.
        mTimeToLive = (int) p.getTimeToLive();
    }

    public String getDBEventName() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mDBEventName;
    }

    public Object getDistFlag() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mDistributed ? "Y" : "N";
    }

    public long getIdleTime() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mIdleTime;
    }

    public String getLoaderClassName() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mLoaderClassName;
    }

    public int getNoOfKeys() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mNoOfKeys;
    }

    public Object getStatsFlag() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mStatistics ? "Y" : "N";
    }

    public int getTimeToLive() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mTimeToLive;
    }
}
