/*
 * Reports whole-cache figures for one JVM from an array of component summaries, a component data
 * object and a host list. Totals are worked out on every call by walking the component array, so
 * they show whatever the summaries report at that moment, and nothing is kept between calls. The
 * distributed flag and both host getters all read the same host array, which the constructors set
 * to empty.
 */
package oracle.apps.jtf.cache;

import java.io.IOException;
import java.io.Serializable;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ReflectionException;
import javax.naming.NamingException;

/**
 * Usage summary of the whole cache of one JVM, as read by the monitoring console.
 */
public class CacheSummary implements Serializable {

    /**
     * Never null after construction, because a null array passed in is replaced by an empty one,
     * so the loops below need no null check on the array.
     */
    private CacheComponentSummary[] mComponents;
    private CacheComponentData mComponentData;
    private String[] mHosts;

    public CacheSummary() {
        this(new CacheComponentSummary[0], null);
    }

    public CacheSummary(CacheComponentSummary[] components, CacheComponentData data) {
        mComponents = (components == null) ? new CacheComponentSummary[0] : components;
        mComponentData = data;
        mHosts = new String[0];
    }

    public CacheComponentData getCacheComponentData() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mComponentData;
    }

    public CacheComponentSummary[] getCacheComponentSummary() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mComponents;
    }

    public boolean getDistributed() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        // True only when the host array holds at least one name, so it matches
        // getNoOfHostsInDistCache returning more than zero.
        return mHosts.length > 0;
    }

    public String getListOfHostsInDistCache() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        StringBuffer sb = new StringBuffer();
        // Names are joined by a bare comma with no spaces, so hosts a and b give "a,b" and an
        // empty array gives an empty string.
        for (int i = 0; i < mHosts.length; i++) {
            if (i > 0)
                sb.append(',');
            sb.append(mHosts[i]);
        }
        return sb.toString();
    }

    public int getNoOfHostsInDistCache() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mHosts.length;
    }

    public long getTotalMemoryConsumed() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        long total = 0;
        for (int i = 0; i < mComponents.length; i++) {
            long m = mComponents[i].getMemoryConsumed();
            // Values of zero or below are skipped rather than added, so a summary that reports -1
            // leaves the total unchanged.
            if (m > 0)
                total += m;
        }
        return total;
    }

    public int getTotalNoOfCacheComps() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        return mComponents.length;
    }

    public int getTotalNoOfObjects() throws MalformedObjectNameException, NamingException, IOException, MBeanException, InstanceNotFoundException, ReflectionException {
        // Object counts are summed in a long, then narrowed to int on return.
        long total = 0;
        for (int i = 0; i < mComponents.length; i++)
            total += mComponents[i].getNoOfObjects();
        return (int) total;
    }
}
