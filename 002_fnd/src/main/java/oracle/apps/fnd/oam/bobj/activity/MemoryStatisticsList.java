/*
 * Loads instance-wide PGA and UGA memory statistics from v$sysstat into MemoryStatistics objects,
 * one per returned row, with sizes in megabytes. retrieveList replaces the list contents with a
 * fresh query. get, getList and getList(start, count) read the stored order, which is ascending
 * raw value from the SQL; none of them sorts.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class  MemoryStatisticsList {
    public static final String RCS_ID="$Header: MemoryStatisticsList.java 120.0 2005/05/07 10:14:41 builder noship $";
    /**
     * MemoryStatistics objects in query order.
     */
    private ArrayList m_list;
    private String m_appsName;
    /**
     * Set only through setUpdateTime; starts empty.
     */
    private String mUpdateTime = "";

    public MemoryStatisticsList()
    {
        m_list = new ArrayList();
    }

    public MemoryStatisticsList(String appsName)
    {
        mUpdateTime = "";
        m_appsName = appsName;
        m_list = new ArrayList();
    }

    public MemoryStatistics get(int i)
    {
        return (MemoryStatistics)m_list.get(i);
    }

    public ArrayList getList()
    {
        return m_list;
    }

    public void setUpdateTime(String updateTime)
    {
        mUpdateTime = updateTime;
    }

    public String getUpdateTime()
    {
        return mUpdateTime;
    }

    public String getAppsName()
    {
        return m_appsName;
    }

    public int size()
    {
        return m_list.size();
    }

    public boolean isEmpty()
    {
        return m_list.isEmpty();
    }

    /**
     * Clears first, so each call replaces earlier rows; a SQLException is logged and rethrown as
     * DBStatusException with the formatted message.
     */
    public void retrieveList(Connection connection)
        throws DBStatusException
    {
        if(!m_list.isEmpty())
            m_list.clear();
        PreparedStatement preparedstatement = null;
        ResultSet resultset = null;
        String sql = getSql();
        try
        {
            preparedstatement = connection.prepareStatement(sql);
            resultset = preparedstatement.executeQuery();
            
            while(resultset != null && resultset.next())
            {
                MemoryStatistics memorystatistics = new MemoryStatistics();
                String name = resultset.getString(1);
                memorystatistics.setName(name);
                
                float size = 0.0F;
               
                // getFloat returns 0 for SQL NULL; the wasNull check states that default
                // explicitly, so a missing value is stored as 0.0.
                size = resultset.getFloat(2);
                if(resultset.wasNull())
                    size = 0.0F;
                memorystatistics.setSize(size);
                m_list.add(memorystatistics);
            }

            resultset.close();
            preparedstatement.close();
        }
        catch(SQLException sqlexception)
        {
            String message = SQLExceptionFormat.formatMessage(sqlexception);
            Logger.println(sqlexception, 1);
            throw new DBStatusException(message);
        }
    }

    private String getSql()
    {    
    
        // Converts bytes to megabytes rounded to two places, so 3670016 / 1024 / 1024 gives 3.5.
        // Only the four listed names are selected, and rows come back ordered by the unconverted
        // value, ascending.
        String sql = "select sy.name," +
                   "round(sy.value/1024/1024,2) AS MB " +
                   "from v$sysstat sy " +
                   "where sy.name in ('session pga memory','session pga memory max', " +
                                     "'session uga memory','session uga memory max') " +
                   "order by sy.value";
                     

        return sql;
    }

    // Returns up to count entries starting at index start
    public ArrayList getList(int start, int count) {
        // Pages in stored order: with 4 rows, start = 2 and count = 5 return rows 2 and 3; an out-of-range
        // start returns an empty list.
        ArrayList lcl = new ArrayList();
        int lclSize = m_list.size();
        if (start >= 0 && start < lclSize) {
            for (int k = 0; k < count; k++){
                // Once the end of the list is reached, k is set past count so the loop stops.
                if ((k + start) < lclSize)
                    lcl.add(m_list.get(k+start));
                else
                    k =  count +1 ;
            }
        }
        return lcl;
    }    
}
