/*
 * Orders RegisOracleSchema objects by one of seven fields picked at construction. The two int
 * fields are compared through JavaUtil.compare and the five String fields through
 * String.compareTo. RegisOracleSchemaList creates one on every sort from its current attribute and
 * passes it to JavaUtil.sortList, which applies the direction.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
    A class to sort Registered Oracle Schema list
    based on username, Oracle ID, etc.
 */
public class RegisOracleSchemaComparator
    implements Comparator
{
    public static final String RCS_ID =
        "$Header: RegisOracleSchemaComparator.java 120.0 2005/05/07 10:16:57 buildsys noship $";

    private int   m_compAttrib;
    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.activity.RegisOracleSchemaComparator";
    private static final boolean DEBUG = false;

    /**
        constructor
    */
    public RegisOracleSchemaComparator(int compAttrib)
    {
        // An attribute outside COL_ID..COL_TEMP_TS (0 to 6) falls back to sorting by oracle id.
        if ( compAttrib>=RegisOracleSchema.COL_ID && compAttrib<=RegisOracleSchema.COL_TEMP_TS )
        {
            m_compAttrib = compAttrib;
        }
        else
        {
            m_compAttrib = RegisOracleSchema.COL_ID;
        }
    }


    @Override
    public int compare(Object o1, Object o2)
    {

        int result = 0;

        // Both arguments must be RegisOracleSchema objects, or the cast throws ClassCastException.
        RegisOracleSchema comp1 = (RegisOracleSchema)o1;
        RegisOracleSchema comp2 = (RegisOracleSchema)o2;

        switch ( m_compAttrib )
        {
        case RegisOracleSchema.COL_ID:
            result = JavaUtil.compare( comp1.getOracleID(), comp2.getOracleID() );
            break;
        case RegisOracleSchema.COL_USERNAME:
            // String comparisons are case-sensitive char-value comparisons, and the first value
            // must be non-null for the call to be made.
            result = comp1.getUsername().compareTo( comp2.getUsername() );
            break;
        case RegisOracleSchema.COL_GROUP_NUM:
             result = JavaUtil.compare( comp1.getGroupNum(), comp2.getGroupNum() );
            break;
        case RegisOracleSchema.COL_READ_ONLY:
            // The read-only flag is compared as text, so its order is simply the character order
            // of whatever flag values the query returned.
            result = comp1.getReadOnly().compareTo( comp2.getReadOnly() );
            break;
        case RegisOracleSchema.COL_DBA_USER:
            // The values are "Yes" and "No", so ascending order puts schemas missing from
            // dba_users first, since 'N' comes before 'Y'.
            result = comp1.getDBAUser().compareTo( comp2.getDBAUser() );
            break;
        case RegisOracleSchema.COL_DEF_TS:
            // Schemas missing from dba_users hold "Unknown" here, which sorts among the real
            // tablespace names by character order.
            result = comp1.getDefault_tablespace().compareTo( comp2.getDefault_tablespace() );
           break;
        case RegisOracleSchema.COL_TEMP_TS:
           result = comp1.getTemp_tablespace().compareTo( comp2.getTemp_tablespace() );
          break;
        }

        return result;
    }  // end of compare() method


} // end of class RegisOracleSchemaComparator
