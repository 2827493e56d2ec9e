/*
 * Holds the identity and runtime settings of one media provider server type, keyed by its server
 * type UUID. Descriptive fields are filled through setters, while the refresh rate, the two load
 * factors and the version number come from loadServerTypeData, which queries a database table and
 * uses m_maxMajorLoadFactor, starting at -1, as its "not yet loaded" marker. equals and hashCode
 * both rest on the server type UUID, so two equal objects always share a hash code.
 * printServerTypeData writes every loaded value to the trace when trace level is enabled.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
* <B>
* Purpose : This class contains helper methods loading resource specific data
* </B>
*/
public class MediaProviderPluginInfo
{
    public static final String RCS_ID = "$Header: MediaProviderPluginInfo.java 120.0 2005/06/02 15:58:56 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");

    private long m_typeID;
    int          m_versionID;
    UUID         m_serverTypeUUID;
    String       m_wireProtocol;
    String       m_compDefName;
    int          m_compDefVersion;
    String       m_compDefImpl;
    String       m_compName;
    String       m_name;
    int          m_rtRefreshRate;


    public MediaProviderPluginInfo(long aTypeID, UUID aServerType)
    {
        m_typeID = aTypeID;
        m_serverTypeUUID = aServerType;
    }

    /**
     * Leaves m_typeID at its default of 0, so getTypeID returns 0 for objects built this way.
     */
    public MediaProviderPluginInfo(UUID aServerType)
    {
        m_serverTypeUUID = aServerType;
    }

    public UUID getUUID(){
        return m_serverTypeUUID;
    }

    public long getTypeID()
    {
            return m_typeID;
    }

    /**
     * Returns the UUID's hash, or 0 when the UUID is null because the resulting
     * NullPointerException is swallowed.
     */
    @Override
    public int hashCode()
    {
        int hashCode = 0;
        try
        {
            hashCode = m_serverTypeUUID.hashCode();
        }
        catch (Exception ignore){}
        return hashCode;
    }

    /**
     * True only when aObj is a MediaProviderPluginInfo with the same version number and an equal,
     * non-null UUID; a null argument or another type throws inside the try and yields false. Type
     * ID, name and component fields are not compared, and since the version comes from
     * loadServerTypeData, an unloaded object (version 0) does not equal a loaded one whose version
     * is, say, 3.
     */
    @Override
    public boolean equals(Object aObj)
    {
        boolean retVal = false;
        try
        {
            MediaProviderPluginInfo tempObj =  (MediaProviderPluginInfo)aObj;
            if ((m_versionID ==  tempObj.m_versionID) && (m_serverTypeUUID != null)
                        && ( m_serverTypeUUID.equals(tempObj.m_serverTypeUUID)))
                    retVal = true;
        }
        catch (Exception ignore){}
        return retVal;
    }


    /**
    * Loads the server type specific run time data like the refresh rate,
    * load factors and object version.
    */
    void loadServerTypeData(Connection aConnection)
    {

        // Once a row has set a non-negative major load factor, later calls return at once; if the
        // query fails or finds no row the field stays -1 and the next call queries again.
        if (m_maxMajorLoadFactor >= 0)
            return;

        Trace trace = ServerSelectorManager.trace;
        if(trace.doTrace(Trace.LEVEL_TRACE))
           trace.write(Trace.LEVEL_TRACE, "MediaProviderPluginInfo.loadServerTypeData() loading...");
        // Retrieving Server Type specific Data (Run Time data)
        CallableStatement statement = null;
        ResultSet serverTypeResultSet = null;
        try
        {
            statement = aConnection.prepareCall(SERVER_TYPE_DATA_STR);
            // The UUID string is bound to the query's single placeholder.
            statement.setString(1, m_serverTypeUUID.toString());
            serverTypeResultSet = statement.executeQuery();

            // If several rows match, the values of the last row win.
            while (serverTypeResultSet.next())
            {
                //Mins to seconds
                m_rtRefreshRate  = 60 * serverTypeResultSet.getInt(1);
                // The major factor is read from the second column and also serves as the loaded
                // flag checked at the top of this method.
                m_maxMajorLoadFactor = serverTypeResultSet.getLong(2);
                m_maxMinorLoadFactor = serverTypeResultSet.getLong(3);
                m_versionID =  serverTypeResultSet.getInt(4);
            }
        }
        catch (Exception e)
        {
        }
        finally{
            // Each close has its own try so a failure closing the result set (including a null one
            // when prepareCall or executeQuery threw) still lets the statement be closed.
            try
            {
                serverTypeResultSet.close();
            }
            catch( Exception e){}
            try
            {
                statement.close();
            }
            catch ( Exception e){}
        }

    }

    public void setName(String aName)
    {
        m_name = aName;
    }

    public String getName()
    {
        return m_name;
    }

    public void setWireProtocol(String aName)
    {
        m_wireProtocol = aName;
    }

    public void setCompDefName(String aName)
    {
        m_compDefName = aName;
    }

    public void setCompDefVersion(int aInt)
    {
        m_compDefVersion = aInt;
    }

    public void setCompDefImpl(String aName)
    {
        m_compDefImpl =  aName;
    }

    public void setCompName(String aName)
    {
        m_compName = aName;
    }


    /**
    * Prints the loaded Server type specific parameters.
    */
    void printServerTypeData()
    {
        Trace trace = ServerSelectorManager.trace;
        if(trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write( Trace.LEVEL_TRACE,
              "Server Type =" + MediaProviderUUID.uuidToString(m_serverTypeUUID) + "\n"  +
              "REFRESH RATE =" + m_rtRefreshRate + "\n"  +
              "MAX MAJOR LOAD FACTOR =" + m_maxMajorLoadFactor + "\n"  +
              "MAX MINOR LOAD FACTOR =" + m_maxMinorLoadFactor + "\n"  +
              "OBJECT VERSION =" + m_versionID + "\n" +
              "WIRE PROTOCOL =" + m_wireProtocol + "\n" +
              "COMP DEF NAME =" + m_compDefName + "\n" +
              "COMP DEF VERSION =" + m_compDefVersion + "\n" +
              "COMP DEF IMPL =" + m_compDefImpl + "\n" +
              "COMP NAME =" + m_compName + "\n"
              );
        }
    }
    /**
     * -1 means server type data has not been loaded yet; see loadServerTypeData.
     */
    long  m_maxMajorLoadFactor = -1;
    long m_maxMinorLoadFactor;

    /**
     * Columns are read by position in loadServerTypeData, so their order here must match the
     * getInt/getLong indexes 1 to 4.
     */
    private static final String SERVER_TYPE_DATA_STR =
                                                "SELECT RT_REFRESH_RATE, " +
                                                "MAX_MAJOR_LOAD_FACTOR, " +
                                                " MAX_MINOR_LOAD_FACTOR, " +
                                                " OBJECT_VERSION_NUMBER " +
                                                " FROM IEO_SVR_TYPES_B WHERE TYPE_UUID = :1";

}
