/*
 * Holds one row of DALObject entries that travel between servlet and client, serving both as
 * statement parameters and as result values. setParameter or processResultSet first collect values
 * in m_objectVector, and setArrayFromVector then copies them into m_array. m_objectVector is
 * transient, so only m_array is serialized, and every lookup, binding and print reads m_array
 * alone. On the server, addStatementData binds the array into a statement before execution, and
 * addResultData reads OUT values back after it.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.util.Trace;

/**
 * This corresponds to the row of ResultSet.
 * This class is transferred between Servlet and its client.
 *
 */

public class DALRow implements Serializable
{
    public static final String RCS_ID="$Header: DALRow.java 120.0 2005/06/02 15:47:09 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(DALRow.RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    // For serialVersionUID
    static final long serialVersionUID = -1096172870915158104L;

    /**
     * Direction codes stored in DALObject.m_parameterType; the three-argument setParameter
     * supplies DEFAULT_PARAMETER.
     */
    protected static final short OUT_PARAMETER     = 1;
    protected static final short IN_PARAMETER      = 2;
    protected static final short DEFAULT_PARAMETER = 3;

    /**
     * Vector is used to collect the Objects in the row. When
     * a new object is added to the collection it is added to
     * this vector. At a later point, this vector is converted to
     * an array.
     */

    private transient Vector m_objectVector = new Vector();

    /**
     * The array of data objects that form the row.
     */

    private DALObject[] m_array = null;

    /**
     * Protected, so rows are created only within this package or by subclasses.
     */
    protected DALRow ()
    {
    }

    /**
     * This is used to set the Object at the specified index
     * of the object vector.
     * An index of 0 or less throws DALIndexOutOfBoundsException.
     *
     * @param index: index at which object is to be added.
     * @param value: object to be added.
     */
    protected void setParameter(int index, DALObject value)
        throws SQLException
    {
        if (index <= 0)
           throw new DALIndexOutOfBoundsException(index);

        // Grows the vector with null slots so the value lands at position index-1; for example,
        // index 3 on an empty vector gives [null, null, value]. Unlike the other overloads, this
        // one replaces an entry rather than appending.
        if (m_objectVector.size() < index)
            m_objectVector.setSize(index);
        m_objectVector.setElementAt(value, index - 1);
    }

    protected void setParameter ( int type,
                                 int index,
                                 Object value)
    throws SQLException
    {
       setParameter(type,index,value,DEFAULT_PARAMETER);
    }

    protected void setParameter( int type, int index,
                                Object value, int objType)
        throws SQLException
    {
        if (index <= 0)
           throw new DALIndexOutOfBoundsException(index);

        DALObject object = new DALObject();
        object.m_columnType = type;
        object.m_index = index;
        object.m_value = value;
        object.m_parameterType = objType;
        // Appends regardless of index, so vector position follows call order and the 1-based index
        // is kept only in m_index; getParameter(int) relies on that field when positions differ.
        m_objectVector.addElement(object);
    }

    protected void setParameter( int type, int index,
                                Object value, int objType,
                                int scale, int length)
        throws SQLException
    {
        if (index <= 0)
           throw new DALIndexOutOfBoundsException(index);

        DALObject object = new DALObject();
        object.m_columnType = type;
        object.m_index = index;
        object.m_value = value;
        object.m_parameterType = objType;
        object.m_scale = scale;
        object.m_maxLength = length;
        // Same as the four-argument form, but it also records scale and maximum length.
        m_objectVector.addElement(object);
    }


    protected void setParameter( int type, int index, Object value,
                                int objType, int scale)
        throws SQLException
    {
        if (index <= 0)
           throw new DALIndexOutOfBoundsException(index);

        DALObject object = new DALObject();
        object.m_columnType = type;
        object.m_index = index;
        object.m_value = value;
        object.m_parameterType = objType;
        object.m_scale = scale;
        // Records scale but leaves m_maxLength at DALObject's default.
        m_objectVector.addElement(object);
    }

    /**
     * This function retrieves an object from the array of objects.
     * The index specified should lie in the range of the array size
     * otherwise it will throw a DALIndexOutOfBoundsException.
     */
    protected Object getParameter(int index)
        throws SQLException
    {
        // checkAccessBounds returns without checking when m_array is null.
        checkAccessBounds(index);

        Object value = null;

        // The fast path expects slot index-1 to hold m_index equal to index, and otherwise it
        // scans the array. For example, if entries were appended with m_index 3, 1, 2,
        // getParameter(1) finds m_index 3 in slot 0, so the scan returns slot 1's value. If
        // nothing matches, the method returns null.
        if(m_array[index-1] == null || m_array[index-1].m_index != index)
        {
            for(int i=0; i<m_array.length; i++)
            {
                if(m_array[i] != null && m_array[i].m_index == index)
                    return m_array[i].m_value;
            }
        }
        else
            value = m_array[index-1].m_value;
        return value;
    }

    /**
     * This function retrieves the value of the object with the
     * given column name, or null if there is none.
     */
    protected Object getParameter(String colName)
        throws SQLException
    {
        // Matches m_columnName exactly and case-sensitively, and the first match wins; a null name
        // or no match returns null.
        if(colName == null) return null;

        Object value = null;

        for(int i=0; i<m_array.length; i++)
        {
            if(m_array[i] != null && colName.equals(m_array[i].m_columnName))
            {
                value =  m_array[i].m_value;
                break;
            }
        }
        return value;
    }

    protected int findColumn(String colName)
    {
        // Returns the 1-based array position of the first entry named colName, or 0 when there is
        // none or colName is null.
        int index = 0;

        if(colName == null) return index;

        for(int i=0; i<m_array.length; i++)
        {
            if(m_array[i] != null && colName.equals(m_array[i].m_columnName))
            {
                index =  i+1;
                break;
            }
        }
        return index;
    }

    /**
     * This is used to reset all the data objects.
     */
    protected void clearParameters()
    {
        // Also drops m_array, so lookups and binding see no data until setArrayFromVector runs
        // again.
        m_objectVector.removeAllElements();
        m_array = null;
    }

    protected void processResultSet(ResultSet rs,
                                   ResultSetMetaData rsmd,
                                   int totalColumns)
    {
        DALObject object = null;
        Trace trace = UtilityFunctions.getTrace();
        for (int k=0; k< totalColumns; k++)
        {
            object = null;

            try
            {
               // Reads column k+1 because JDBC columns are 1-based. A column that fails to read is
               // logged and skipped, so later columns shift down one array position.
               object = new DALObject(rs, k+1, rsmd);
            }
            catch (Exception ex)
            {
                if (trace != null)
                    trace.printStackTrace(ex);
                object = null;
            }
            if (object != null)
               m_objectVector.addElement(object);
        }

        // m_objectVector is not cleared here, so entries from earlier calls stay ahead of these in
        // the rebuilt array.
        setArrayFromVector();
    }

    protected void addStatementData(PreparedStatement ps,
                                    Connection con) throws Exception
    {
        // Binds entries in array order and does nothing when m_array is null, so values still held
        // only in m_objectVector are not bound.
        for (int count = 0; m_array != null && count < m_array.length; count++)
            m_array[count].prepareStatementData(ps, con);
    }

    protected void addResultData(PreparedStatement cs) throws Exception
    {
        Trace trace = UtilityFunctions.getTrace();
        // The cast requires a CallableStatement, as used by transaction types 8 and 9.
        CallableStatement callST = (CallableStatement)cs;
        for (int count = 0; m_array != null && count < m_array.length; count++)
            m_array[count].addResultData(callST);
        if(trace != null && trace.doTrace(Trace.LEVEL_TRACE))
            trace.write(Trace.LEVEL_TRACE, print());
    }

    protected void setArrayFromVector()
    {
        Trace trace = UtilityFunctions.getTrace();
        // An empty vector leaves m_array as it was, which may be null or an earlier fill.
        if(m_objectVector.size()>0)
        {
            m_array = new DALObject[m_objectVector.size()];
            m_objectVector.copyInto(m_array);
            if( (trace != null) && trace.doTrace(Trace.LEVEL_TRACE))
                trace.write(Trace.LEVEL_TRACE, "Each ResultSet row contains " +
                             m_array.length + " columns");
        }
    }

    protected void checkAccessBounds(int index)
        throws DALIndexOutOfBoundsException
    {
        if (m_array == null)
            return;

        // Accepts 0 through m_array.length and rejects anything else.
        if ((index < 0) || (index > m_array.length))
        {
            throw new DALIndexOutOfBoundsException(index);
        }
    }

    protected String print()
    {
        // Returns the literal <null> when there is no array; otherwise it joins the entries
        // without separators and skips null slots.
        String json = "<null>";

        if(m_array != null)
        {
            StringBuffer jo = new StringBuffer(100);
            for(int icount=0; icount<m_array.length; icount++)
            {
                if(m_array[icount] != null)
                    jo.append(m_array[icount].print());
            }
            return jo.toString();
        }
        return json;
    }
}
