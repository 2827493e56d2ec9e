package oracle.apps.fnd.wf.diagnose.util;

/*===========================================================================+
 |                                                                           |
 | FILENAME                                                                  |
 |   OXTAQueueMessage.java                                                   |
 |                                                                           |
 | DESCRIPTION                                                               |
 |   An object of this class represents a sample message row that is         |
 |   enqueued by the OXTA diagnostic tests.                                  |
 |                                                                           |
 | NOTES                                                                     |
 |   This is just a container object to hold/validate the sample             |
 |   messages. The PAYLOAD column is held as a CLOB, all other columns       |
 |   as varchar.                                                             |
 +===========================================================================*/

public class OXTAQueueMessage
{

public static final String RCS_ID = 
    "$Header: OXTAQueueMessage.java 120.0 2005/05/07 11:24:00 relbuild noship $";

public static final int TYPE_VARCHAR = 0;
public static final int TYPE_CLOB    = 1;

/**
 * Each COL_ index is the position of that column in m_columnNames, m_columnTypes and
 * m_columnRequired, so all four lists must stay in the same order.
 */
public final static int COL_MESSAGE_TYPE          = 0;
public final static int COL_MESSAGE_STANDRAD      = 1;
public final static int COL_TRANSACTION_TYPE      = 2;
public final static int COL_TRANSACTION_SUBTYPE   = 3;
public final static int COL_DOCUMENT_NUMBER       = 4;
public final static int COL_PARTYID               = 5;
public final static int COL_PARTY_SITE_ID         = 6;
public final static int COL_PARTY_TYPE            = 7;
public final static int COL_PROTOCOL_TYPE         = 8;
public final static int COL_PROTOCOL_ADDRESS      = 9;
public final static int COL_USERNAME              = 10;
public final static int COL_PASSWORD              = 11;
public final static int COL_ATTRIBUTE1            = 12;
public final static int COL_ATTRIBUTE2            = 13;
public final static int COL_ATTRIBUTE3            = 14;
public final static int COL_ATTRIBUTE4            = 15;
public final static int COL_ATTRIBUTE5            = 16;
public final static int COL_PAYLOAD               = 17;

/**
 * Has 18 entries, for indexes 0 to 17. m_numCols is taken from this length, so adding a name here
 * also needs an entry in the type and required arrays.
 */
protected static final String[] m_columnNames =
{
   "MESSAGE_TYPE",
   "MESSAGE_STANDARD",
   "TRANSACTION_TYPE",
   "TRANSACTION_SUBTYPE",
   "DOCUMENT_NUMBER",
   "PARTYID",
   "PARTY_SITE_ID",
   "PARTY_TYPE",
   "PROTOCOL_TYPE",
   "PROTOCOL_ADDRESS",
   "USERNAME",
   "PASSWORD",
   "ATTRIBUTE1",
   "ATTRIBUTE2",
   "ATTRIBUTE3",
   "ATTRIBUTE4",
   "ATTRIBUTE5",
   "PAYLOAD"
};

/**
 * The entries are in the same order as m_columnNames. Only PAYLOAD, at index 17, is held as a
 * CLOB, and every other column is a string.
 */
protected static final int[] m_columnTypes =
{
   TYPE_VARCHAR, // MESSAGE_TYPE
   TYPE_VARCHAR, // MESSAGE_STANDRAD
   TYPE_VARCHAR, // TRANSACTION_TYPE
   TYPE_VARCHAR, // TRANSACTION_SUBTYPE
   TYPE_VARCHAR, // DOCUMENT_NUMBER
   TYPE_VARCHAR, // PARTYID
   TYPE_VARCHAR, // PARTY_SITE_ID
   TYPE_VARCHAR, // PARTY_TYPE
   TYPE_VARCHAR, // PROTOCOL_TYPE
   TYPE_VARCHAR, // PROTOCOL_ADDRESS
   TYPE_VARCHAR, // USERNAME
   TYPE_VARCHAR, // PASSWORD
   TYPE_VARCHAR, // ATTRIBUTE1
   TYPE_VARCHAR, // ATTRIBUTE2
   TYPE_VARCHAR, // ATTRIBUTE3
   TYPE_VARCHAR, // ATTRIBUTE4
   TYPE_VARCHAR, // ATTRIBUTE5
   TYPE_CLOB     // PAYLOAD
};

/**
 * The entries are in the same order as m_columnNames. A true entry marks a column that must have a
 * value for the message to be valid.
 */
protected static final boolean[] m_columnRequired =
{
   true,  // MESSAGE_TYPE
   true,  // MESSAGE_STANDRAD
   true,  // TRANSACTION_TYPE
   false, // TRANSACTION_SUBTYPE
   true,  // DOCUMENT_NUMBER
   false,  // PARTYID
   true,  // PARTY_SITE_ID
   false,  // PARTY_TYPE
   false, // PROTOCOL_TYPE
   false, // PROTOCOL_ADDRESS
   true,  // USERNAME
   true,  // PASSWORD
   false,  // ATTRIBUTE1
   false, // ATTRIBUTE2
   false,  // ATTRIBUTE3
   false, // ATTRIBUTE4
   false,  // ATTRIBUTE5
   true,  // PAYLOAD
};

protected String   m_messageID  = null;
protected int      m_seqNumber  = 1;
protected Object[] m_columnVals = null;
/**
 * Field initializers run before the constructor body, so this is already 18 when the value array
 * is allocated.
 */
protected int      m_numCols    = m_columnNames.length;

/**
 * Constructor that initializes column value array.
 */
public OXTAQueueMessage()
{
   // A new message starts with all 18 values set to null.
   m_columnVals = new Object[m_numCols];
}

/**
 * This method resets all values and sets them to null.
 */
public void cleanup()
{
   // Puts the message back to the same state as a newly built object, with all values null.
   for (int i = 0; i < m_numCols; i++)
      m_columnVals[i] = null;

   m_messageID = null;
   // The sequence number defaults to 1, not 0.
   m_seqNumber = 1;
}

/**
 * This method returns the number of columns in this message
 *
 * @return int
 */
public int getColumnCount()
{
   return m_numCols;
}

/**
 * This method returns the type of the column
 *
 * @param columnIndex
 *
 * @return int
 */
public static int getType(int columnIndex)
{
   // Any index outside 0 to 17 throws ArrayIndexOutOfBoundsException, and so do the other static
   // lookups.
   return m_columnTypes[columnIndex];
}

/**
 * This method returns the name of the column to the caller.
 *
 * @param  columnIndex
 *
 * @return String
 */
public static String getColumnName(int columnIndex)
{
   return m_columnNames[columnIndex];
}

/**
 * This method returns True if the value of this column is
 * required to make the message valid
 *
 * @param columnIndex
 *
 * @return boolean
 */
public static boolean isColumnRequired(int columnIndex)
{
   return m_columnRequired[columnIndex];
}

/**
 * This method sets the value of the column to columnValue.
 *
 * @param  columnIndex
 * @param  columnValue
 *
 */
public void setValue(int columnIndex, Object columnValue)
{
   // No type check is done here. Callers should store a String for varchar columns and a CLOB for
   // PAYLOAD, as m_columnTypes lists.
   m_columnVals[columnIndex] = columnValue;
}

/**
 * This method returns the value of the column.
 *
 * @param  columnIndex
 *
 * @return Object
 */
public Object getValue(int     columnIndex)
{
   return m_columnVals[columnIndex];
}

/**
 * This method sets the value of m_messageID of this message
 * to the strValue passed by the caller
 *
 * @param  strValue
 *
 */
public void setMessageID(String strValue)
{
   m_messageID = strValue;
}

/**
 * This method returns the value of MessageID
 *
 * @return String
 */
public String getMessageID()
{
   return m_messageID;
}

/**
 * This method sets the value of m_seqNumber of this message
 * to the seqNumber passed by the caller
 *
 * @param  seqNumber
 */
public void setSeqNumber(int seqNumber)
{
   m_seqNumber = seqNumber;
}

/**
 * This method returns the sequence number of this message.
 *
 * @return int
 */
public int getSeqNumber()
{
   return m_seqNumber;
}

} // end of class
