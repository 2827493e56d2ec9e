package oracle.apps.fnd.functionSecurity;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The data context object.
 */
public class DataContext
{
    public static final String RCS_ID =
        "$Header: DataContext.java 120.0 2005/05/07 09:31:50 useralpha ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    private String m_granteeName, m_objectName;
    private String m_pk1, m_pk2, m_pk3, m_pk4, m_pk5;

    /**
     * Values are stored as given, nulls included.
     */
    DataContext(String granteeName, String objectName,
                String pk1, String pk2, String pk3, String pk4, String pk5)
    {
        m_granteeName = granteeName;
        m_objectName = objectName;
        m_pk1 = pk1;
        m_pk2 = pk2;
        m_pk3 = pk3;
        m_pk4 = pk4;
        m_pk5 = pk5;
    }
    
    /**
     * Returns the grantee, object and primary key values, separated by tabs.
     */
    public String toString()
    {
        // Always seven fields with six tabs, and null fields print as "null". For example, only
        // grantee "G" and object "O" set gives "G\tO\tnull\tnull\tnull\tnull\tnull".
        return (m_granteeName + '\t'
               + m_objectName + '\t'
               + m_pk1 + '\t'
               + m_pk2 + '\t'
               + m_pk3 + '\t'
               + m_pk4 + '\t'
               + m_pk5);
    }

    /** Gets the Grantee value for the key. */
    public String getGranteeName()
    {
        return m_granteeName;
    }

    /** Gets the Object value for the key. */
    public String getObjectName()
    {
        return m_objectName;
    }
    
    /** Gets the Primary Key 1 value for the key. */
    public String getPK1()
    {
        return m_pk1;
    }
    
    /** Gets the Primary Key 2 value for the key. */
    public String getPK2()
    {
        return m_pk2;
    }

    /** Gets the Primary Key 3 value for the key. */
    public String getPK3()
    {
        return m_pk3;
    }

    /** Gets the Primary Key 4 value for the key. */
    public String getPK4()
    {
        return m_pk4;
    }

    /** Gets the Primary Key 5 value for the key. */
    public String getPK5()
    {
        return m_pk5;
    }
}
