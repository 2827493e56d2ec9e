/*
 * Builds and parses a serializable text record of typed values that are appended in order and read
 * back in the same order through a shared cursor, mPos. Each add method turns its value into text
 * and appends a field: 'T<type>:', then an optional 'N<len>:<name>:', then 'V<len>:<value>' and a
 * ',' terminator. The length prefixes let names and values contain the delimiter characters. Each
 * getNext method moves mPos over exactly one field, so reads must follow the type order of the
 * writes. Bytes travel as ISO8859_1 text, and serialized objects ride on that byte encoding
 * through object streams the item reuses.
 */
package oracle.apps.fnd.tcf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.NameValueType;

public class Item implements Serializable 
{
    public static final String RCS_ID = "$Header: Item.java 120.3 2006/04/17 18:07:55 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = 
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");
    /**
     * The encoded record; the add methods only ever append to it.
     */
    public StringBuffer mBody;
    public ProxyID mID = new ProxyID();
    /**
     * Read cursor into mBody. Between calls it points at the 'T' of the next field, and it equals
     * length() once every field has been read.
     */
    public int mPos = 0;
    public String mState = null;

	/**
	 * Two-character type codes written after 'T'. The getNext value readers skip over the code
	 * without checking it, so only getNextType exposes it.
	 */
	public static final String G_STRING = "00";
	public static final String G_INT = "01";
	public static final String G_DATE = "03";
	public static final String G_DOUBLE = "04";
	public static final String G_BOOLEAN = "05";
	public static final String G_PROXYID = "06";
    public static final String G_BYTES = "07";
	/**
	 * Returned by getNextInt and getNextDouble when the stored text does not parse as a number.
	 */
	public static final int    G_INVALID_NUMBER = Integer.MAX_VALUE;

   private final String itemDelimiter = ",";
   private final String subItemDelimiter = ":";

   private final String escCh = "^";
   private boolean escFlag = false;

   private ByteArrayInputStream m_bis = null;
   private ByteArrayOutputStream m_bos = null;
   private ObjectInputStream m_objectInputStream = null;
   private ObjectOutputStream m_objectOutputStream = null;
   
    public Item() 
	{
        mBody = new StringBuffer("");
	}

    Item(String aBody) 
	{
        mBody = new StringBuffer(aBody);
    }

	/**
	* Creates a new Item with proxy id and string
	*/
    public Item(ProxyID aProxyID, String aBody) 
	{
        mID = new ProxyID(aProxyID);
        mBody = new StringBuffer(aBody);
    }

	public String toString() 
	{
        return ( mBody.toString() );
    }

    public int length() 
	{
        return ( mBody.length() );
    }

    /**
     * Resets both the body and the cursor, so the item can be written and read again from the
     * start.
     */
    public void clear() 
	{
        mBody = new StringBuffer("");
		mPos = 0;
    }

    public boolean hasMoreSubItems() 
	{
		if (mPos < length()) 
		{
			return true;
		}
		else
			return false;
    }

    /**
     * Truncating mBody does not move mPos, so a cursor beyond the new length makes hasMoreSubItems
     * return false.
     */
    public void setLength(int aLength) 
	{
		mBody.setLength(aLength);
    }

    /**
     * Parses the one field at mPos. For 'T01:V2:42,' the first ':' is at index 3, so the type is
     * '01' and mPos becomes 4. getToken then reads the value '42' and leaves mPos at 9, and the
     * final increment skips the ',' to reach 10. The increment after a name skips the ':' that
     * follows the name.
     */
    public NameValueType getNextNameValueType() 
	{
        NameValueType nNameValueTypeToReturn = null;
    	StringBuffer nBody = mBody;
        String nName = null;
        String nValue = null;
        String nType = null;
        
        int nNextColon = nBody.indexOf(subItemDelimiter, mPos);
        // mPos+1 skips the leading 'T' marker.
        nType = nBody.substring(mPos+1, nNextColon);
        mPos = nNextColon + 1;
        
        if (nBody.charAt(mPos) == 'N')
        {
            nName = getToken(nBody);
            mPos++;
        }
        
        if (nBody.charAt(mPos) == 'V')
        {
            nValue = getToken(nBody);
            mPos++;
        }
        
        nNameValueTypeToReturn = new NameValueType();
        nNameValueTypeToReturn.name = nName;
        nNameValueTypeToReturn.value = nValue;
        nNameValueTypeToReturn.type = nType;

        return nNameValueTypeToReturn;
	}

    public String getNextType()
    {
        return (getNextNameValueType()).type;
    }
    
    private String getNextValue() 
	{
        return (getNextNameValueType()).value;
	}
    
    /**
     * Reads a length-prefixed token that starts at its 'N' or 'V' marker. The digits up to the
     * next ':' give a character count, and exactly that many characters are taken, so delimiters
     * inside the token are never treated as separators. Leaves mPos on the character just after
     * the token.
     */
    private String getToken(StringBuffer aBody)
	{
        int nNextColon = aBody.indexOf(subItemDelimiter, mPos);
        String nLength = aBody.substring(mPos+1, nNextColon);
        mPos = nNextColon + 1;
		int nValidLength = Integer.parseInt(nLength); 
        int nLastPos = mPos + nValidLength;
		String nParameter = aBody.substring( mPos, nLastPos );
        mPos = nLastPos; 
        return nParameter;
	}


	/**
	 * A null value is written with length zero, so it reads back as an empty string rather than
	 * null.
	 */
	private void addValue(String aType, String aValue)
	{
        if (aValue != null)
        {
            String nLengthString = String.valueOf(aValue.length());
            // Precomputes the final length so the buffer grows at most once for this field.
            int nCapacity = mBody.length() + aType.length() + 3 
                + 4 * subItemDelimiter.length() + itemDelimiter.length()
                				+ nLengthString.length() + aValue.length();
            if (mBody.capacity() < nCapacity)
                mBody.ensureCapacity(nCapacity);
                
            mBody.append("T");
            mBody.append(aType);
            mBody.append(subItemDelimiter);
            mBody.append("V");
            mBody.append(nLengthString);
            mBody.append(subItemDelimiter);
            mBody.append(aValue);
            mBody.append(itemDelimiter);
        }
        else
        {
            int nCapacity = mBody.length() + aType.length() + 3 
                + 2 * subItemDelimiter.length() + itemDelimiter.length();
            if (mBody.capacity() < nCapacity)
                mBody.ensureCapacity(nCapacity);
                
            mBody.append("T");
            mBody.append(aType);
            mBody.append(subItemDelimiter);
            mBody.append("V0");
            mBody.append(subItemDelimiter);
            mBody.append(itemDelimiter);        
        }
	}
    
    /**
     * A null name falls back to the unnamed form, while a null value keeps the name and writes a
     * zero-length value.
     */
    private void addNameValue(String aType, String aName, String aValue)
    {
        if (aValue != null && aName != null)
        {
            String nNameLengthString = String.valueOf(aName.length());
            String nValueLengthString = String.valueOf(aValue.length());
            int nCapacity = mBody.length() + aType.length() + 3 
                + 4 * subItemDelimiter.length() 
                + itemDelimiter.length() + nNameLengthString.length() 
                + aName.length() + nValueLengthString.length() 
                + aValue.length();
            if (mBody.capacity() < nCapacity)
                mBody.ensureCapacity(nCapacity);
                
            mBody.append("T");
            mBody.append(aType);
            mBody.append(subItemDelimiter);
            mBody.append("N");
            mBody.append(nNameLengthString);
            mBody.append(subItemDelimiter);
            mBody.append(aName);
            mBody.append(subItemDelimiter);
            mBody.append("V");
            mBody.append(nValueLengthString);
            mBody.append(subItemDelimiter);
            mBody.append(aValue);
            mBody.append(itemDelimiter);
        }
        else if (aName == null)
        {
            addValue(aType, aValue);
        }
        else if (aValue == null)
        {
            String nNameLengthString = String.valueOf(aName.length());
            int nCapacity = mBody.length() + aType.length() + 3 
                + 4 * subItemDelimiter.length() 
                + itemDelimiter.length() + nNameLengthString.length() 
                + aName.length();
            if (mBody.capacity() < nCapacity)
                mBody.ensureCapacity(nCapacity);
                
            mBody.append("T");
            mBody.append(aType);
            mBody.append(subItemDelimiter);
            mBody.append("N");
            mBody.append(nNameLengthString);
            mBody.append(subItemDelimiter);
            mBody.append(aName);
            mBody.append(subItemDelimiter);
            mBody.append("V0");
            mBody.append(subItemDelimiter);
            mBody.append(itemDelimiter);
        }               
    }
    
	public void addDate(java.sql.Date aValue)
	{
        addValue(G_DATE, aValue.toString());
	}
    
    public void addDate(String aName, java.sql.Date aValue)
	{   
        addNameValue(G_DATE, aName, aValue.toString());
	}
	
	public void addString(String aValue)
	{
        addValue(G_STRING, aValue);
	}
    
	public void addString(String aName, String aValue)
    {
        addNameValue(G_STRING, aName, aValue);
    }

	/**
	 * ISO8859_1 maps every byte from 0 to 255 to the char of the same value; getNextBytes reverses
	 * this by casting each char back to a byte.
	 */
	public void addBytes(byte[] aValue)
	{
        try
        {
            addValue(G_BYTES, new String(aValue,"ISO8859_1"));
        }
        catch (UnsupportedEncodingException e)
        {
            // ISO8859_1 is always available
        }
	}

	public void addBytes(byte[] aValue, int aOffset, int aCount)
	{
        try
        {
            addValue(G_BYTES, 
                new String(aValue, aOffset, aCount, "ISO8859_1"));
        }
        catch (UnsupportedEncodingException e)
        {
            // ISO8859_1 is always available
        }
	}    
    
    public void addBytes(String aName, byte[] aValue)
    {
        try
        {
            addNameValue(G_BYTES, aName, new String(aValue, "ISO8859_1"));
        }
        catch (UnsupportedEncodingException e)
        {
            // ISO8859_1 is always available
        }
    }
    
	public void addBytes(String aName, byte[] aValue, int aOffset, int aCount)
    {
        try
        {
            addNameValue(G_BYTES, aName, new String(aValue,
                                                    aOffset, 
                                                    aCount, 
                                                    "ISO8859_1"));
        }
        catch (UnsupportedEncodingException e)
        {
            // ISO8859_1 is always available
        }
    }
    
	public void addDouble(double aValue)
	{
        addValue(G_DOUBLE, String.valueOf(aValue));
	}
    
	public void addDouble(String aName, int aValue)
    {
        addNameValue(G_DOUBLE, aName, String.valueOf(aValue));
    }

	public void addInt(int aValue)
	{
        addValue(G_INT, String.valueOf(aValue));
	}
    
	public void addInt(String aName, int aValue)
    {
        addNameValue(G_INT, aName, String.valueOf(aValue));
    }
 
	public void addBoolean(boolean aValue)
	{
        addValue(G_BOOLEAN, String.valueOf(aValue));
	}
    
    public void addBoolean(String aName, boolean aValue)
    {
        addNameValue(G_BOOLEAN, aName, String.valueOf(aValue));
    }
    
	public void addProxyID(ProxyID aProxyID)
	{
        // A null id is written as 0.
        int nValue = (aProxyID == null ? 0 : aProxyID.toInt());
        addValue(G_PROXYID, String.valueOf(nValue));
	}

    public void addProxyID(String aName, ProxyID aProxyID)
    {
        int nValue = (aProxyID == null ? 0 : aProxyID.toInt());
        addNameValue(G_PROXYID, aName, String.valueOf(nValue));        
    }
	 

	/**
	 * Expects the yyyy-mm-dd text that java.sql.Date.toString produces. Text that does not parse
	 * yields null, and the cursor still moves past the field.
	 */
	public java.sql.Date getNextDate() 
	{
		java.sql.Date nDateToReturn = null;
        String nDate = getNextValue();
        
        try
        {
            nDateToReturn = java.sql.Date.valueOf(nDate);
        } 
		catch(IllegalArgumentException e) 
        {
        }

		return nDateToReturn;	
	}

	public String getNextString() 
	{
        return getNextValue();
    }

	public byte[] getNextBytes() 
	{
        String nValue = getNextValue();
        byte[] nBytes = new byte[nValue.length()];
        for (int i = 0; i < nValue.length(); i++)
        {
            nBytes[i] = (byte) nValue.charAt(i);
        }
		return nBytes;
	}
    
	public boolean getNextBoolean() 
	{
        String nBooleanString = getNextValue();
        
        // Any text other than 'true', ignoring case, reads as false, including an empty value.
        return Boolean.valueOf(nBooleanString).booleanValue();
	} 

	public double getNextDouble() 
	{
		String nValue = null;
	
		nValue = getNextValue();

		double nDoubleToReturn = G_INVALID_NUMBER;
		
		try
		{
			nDoubleToReturn = Double.valueOf(nValue).doubleValue();
		} 
		catch(NumberFormatException e)
		{
		}
	
		return nDoubleToReturn;
	}
	
    public int getNextInt() 
	{
        String nValue = null;
    
        nValue = getNextValue();
        
		int nIntegerToReturn = G_INVALID_NUMBER;
		
		try
		{
			nIntegerToReturn = Integer.parseInt(nValue);
		} 
		catch(NumberFormatException e)
		{
		}
    
		return nIntegerToReturn;
	}
	
    /**
     * Returns null rather than G_INVALID_NUMBER when the text does not parse.
     */
    public ProxyID getNextProxyID()
    {
		int nValue = G_INVALID_NUMBER;
        ProxyID nProxyID = null;
		
		try
		{
            String nID = getNextValue();
			nValue = Integer.parseInt(nID);
            nProxyID = new ProxyID(nValue);
		} 
		catch(NumberFormatException e)
		{
		}
		
		return nProxyID;
    }

    /**
     * Writes through one ObjectOutputStream that is kept for the item's lifetime. The stream
     * header goes into m_bos only when that stream is created, so only the first object's bytes
     * carry it. reset() clears the back-reference table so every later object is written in full,
     * and m_bos.reset() empties the buffer so each field holds exactly one object.
     */
    void addObject(Serializable aObject) throws IOException
    {
        if (m_objectOutputStream == null)
        {
            m_bos = new ByteArrayOutputStream();
            m_objectOutputStream = new ObjectOutputStream(m_bos);
        }
        m_objectOutputStream.writeObject(aObject);
        m_objectOutputStream.flush();
        m_objectOutputStream.reset();
        addBytes(m_bos.toByteArray());
        m_bos.reset();
    }
    
    /**
     * Reuses one ObjectInputStream whose anonymous source always reads from the current m_bis, so
     * replacing m_bis feeds each field's bytes to the same stream. The stream reads the header
     * when it is built on the first call. The first getNextObject on an item must therefore read
     * bytes from a writer's first addObject, and objects must be read in the order they were
     * written.
     */
    Object getNextObject() throws ClassNotFoundException, IOException
    {
        byte[] nBytes = getNextBytes();
        m_bis = new ByteArrayInputStream(nBytes);
        if (m_objectInputStream == null)
        {
            m_objectInputStream = new ObjectInputStream(new InputStream()
            {
                public int read() throws IOException
                {
                    return m_bis.read();
                }
                public int read(byte[] aBuf, int aOff, int aLen) throws IOException
                {
                    return m_bis.read(aBuf, aOff, aLen);
                }
            });
        }
        return m_objectInputStream.readObject();
    }

}
