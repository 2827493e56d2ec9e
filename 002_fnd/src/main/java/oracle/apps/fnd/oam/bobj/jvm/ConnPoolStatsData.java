/*
 * Fetches the connection pool statistics of one pool manager over JMX. A caller sets the host and
 * RMI port, through setRmiHostPort or the two single setters, and then calls
 * retrieveStatsFromMbean, which asks the pool MBean on that host for a fixed list of attribute
 * names. Each JMX, naming or I/O failure is logged and turned into a StatsFromMbeanException. The
 * update time and process id are only stored for callers; the fetch does not read or change them.
 */
package oracle.apps.fnd.oam.bobj.jvm;

import java.io.IOException;

import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.NamingException;

import oracle.apps.fnd.oam.sdk.jmx.JMXMbeanUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class retrieves the connection pool statistics for an instance of pool manager. This
 * class can be used like a bean. It will be populated through JMXMbeanUtil.
 */
public class ConnPoolStatsData {

    public static final String RCS_ID = "$Header: ConnPoolStatsData.java 120.2 2006/09/29 23:46:25 asmith noship $";

    private String mAppsName;

    private String mUpdateTime;

    private String mPid;

    private String mHost;

    private String mRmiPort;

    /**
     * Sets only the application name; host and port stay null until set, and until then
     * retrieveStatsFromMbean returns null.
     */
    public ConnPoolStatsData(String appsName) {
        this.mAppsName = appsName;
    }

    /**
     * This method returns Apps Name
     * 
     * @return mAppsName
     */
    public String getAppsName() {

        return mAppsName;
    }

    /**
     * This method sets Updated time
     * 
     * @param updateTime
     */
    public void setUpdateTime(String updateTime) {
        this.mUpdateTime = updateTime;
    }

    /**
     * This method returns Updated Time
     * 
     * @return mUpdateTime
     */
    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setPid(String pid) {
        this.mPid = pid;
    }

    /**
     * Use this method to set Host and port before calling retrieveStatsFromMbean
     * 
     * @param hostAndPort
     */
    public void setRmiHostPort(String hostAndPort[]) {
        // The array needs at least two elements, the host at index 0 and the port at index 1; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        this.mHost = hostAndPort[0];
        this.mRmiPort = hostAndPort[1];
    }

    /**
     * @return AttributeList
     * @throws StatsFromMbeanException
     */

    public AttributeList retrieveStatsFromMbean() throws StatsFromMbeanException {
        AttributeList attrList = null;

        // With a missing host or port it returns null without any remote call, so callers must
        // tell null apart from a fetched list.
        if (this.mHost == null || this.mRmiPort == null)
            return attrList;

        // A new JMXMbeanUtil is built on every call, and the host is passed again in
        // getAttributes.
        JMXMbeanUtil jmxUtil = new JMXMbeanUtil(this.mHost);

        try {

            ObjectName objName = JMXMbeanUtil.getConnPoolMbeanObjName();

            String[] attrListStr = getStatNames();

            // retrieve attributes from Mbean
            attrList = jmxUtil.getAttributes(this.mHost, this.mRmiPort, objName, attrListStr);

        } catch (MalformedObjectNameException e) {
            // Each handler logs at level 3 and rethrows with the message text only, so callers see
            // a single exception type whichever failure occurred.
            Logger.println (e, 3);
            throw new StatsFromMbeanException (e.getMessage());
        } catch (MBeanException e) {
            Logger.println (e, 3);
            throw new StatsFromMbeanException (e.getMessage());
        } catch (InstanceNotFoundException e) {
            Logger.println (e, 3);
            throw new StatsFromMbeanException (e.getMessage());
        } catch (AttributeNotFoundException e) {
            Logger.println (e, 3);
            throw new StatsFromMbeanException (e.getMessage());
        } catch (ReflectionException e) {
            Logger.println (e, 3);
            throw new StatsFromMbeanException (e.getMessage());
        } catch (IOException e) {
            Logger.println (e, 3);
            throw new StatsFromMbeanException (e.getMessage());
        } catch (NamingException e){
            Logger.println (e, 3);
            throw new StatsFromMbeanException (e.getMessage());
        }

        return attrList;
    }

    /**
     * Builds a new array of 29 names on each call: the FND_JDBC configuration settings followed by
     * the counters for available, locked, leaked, created and destroyed connections and for
     * requests.
     */
    private String[] getStatNames() {

        String attrListStr[] = { "CreationTime", "FND_JDBC_MAX_CONNECTIONS", "FND_JDBC_BUFFER_MIN",
                "FND_JDBC_BUFFER_MAX", "FND_JDBC_BUFFER_DECAY_INTERVAL", "FND_JDBC_BUFFER_DECAY_SIZE",
                "FND_JDBC_USABLE_CHECK", "FND_JDBC_CONTEXT_CHECK", "FND_JDBC_PLSQL_RESET", "AvailableConnections",
                "LockedConnections", "LeakedConnections", "ConnectionsCurrentlyBeingCreated", "PoolSizeCounter",
                "ClientsWaiting", "NumOfRequests", "NumOfSuccessfulRequests", "NumOfTimedOutRequests",
                "NumOfCreatedConnections", "NumOfConnectionsCreatedByThread", "NumOfConnectionsCreatedByThreadFailed",
                "NumOfDestroyedConnections", "NumOfConnectionsDestroyedByThread", "NumOfClosedConnections",
                "NumOfRemovedAvailableConnections", "PoolAtMaximumSize", "CountOfBufferEmpty",
                "NumOfContextMismatch", "CountOfNotUsableConnections" };
        return attrListStr;
    }

    /**
     * @param mHost
     *            The mHost to set.
     */
    public void setHost(String mHost) {
        this.mHost = mHost;
    }

    /**
     * @return Returns the mHost.
     */
    public String getHost() {
        return mHost;
    }

    /**
     * @param mRmiPort
     *            The mRmiPort to set.
     */
    public void setRmiPort(String mRmiPort) {
        this.mRmiPort = mRmiPort;
    }

    /**
     * @return Returns the mRmiPort.
     */
    public String getRmiPort() {
        return mRmiPort;
    }
}
