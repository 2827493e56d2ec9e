package oracle.apps.fnd.odf2;

import java.math.BigDecimal;

/* 
*     This is a utility class having the structure for holding the index columns as well as their corresponding 
*     attributes like whether it should be a function index and the sequence number of index columns within the index
*/
public class FndIndexCol
{
    public static final String RCS_ID="$Header: FndIndexCol.java 120.1 2005/09/01 20:57:09 xdfdev2 noship $";
       
    // Column Name
    String indexColumnName;
    
    // Sequence Number of the column within the index
    BigDecimal sequenceNum;
    
    // True if it is a function index
    boolean isFunctionIndex;
    
    
    /**
     * Leaves the sequence number null, so getSeqNum throws NullPointerException until one is set.
     */
    public FndIndexCol()
    {
	}
        
	// Creates an index column with a  
	// Column Name as colName and sequence number as seqNum
	public FndIndexCol (String colName, BigDecimal seqNum)
    {
        this.sequenceNum = seqNum;
        // A null colName throws NullPointerException here and in setColName.
        this.indexColumnName = new String (colName);
	}    

	// Creates an index column with a  
	// Column Name as colName and sequence number as seqNum and a boolean value of isFunctionIndex
	public FndIndexCol (String colName, BigDecimal seqNum, boolean isFunctionIndex)
    {
        this.sequenceNum = seqNum;
        this.indexColumnName = new String (colName);
        this.isFunctionIndex = isFunctionIndex;
	}    

	// Override toString method from Object class
    public String toString()
    {
        // Each column renders with one trailing space, for example "EMP_ID ".
        return indexColumnName + " ";
    }
    
    // Method to set the Column Name using the string passed as parameter
    public void setColName(String colName)
    {
        this.indexColumnName = new String(colName);
    }
    
    // Method to get Column Name
    public String getColName()
    {
        return indexColumnName;
    }
    
    // Method to set the SequenceNumber using the BigDecimal value passed as parameter
    public void setSeqNum(BigDecimal seqNum)
    {
        this.sequenceNum = seqNum;    
    }

	// Method to set the SequenceNumber using the String value passed as parameter
	public void setSeqNum(String seqNum)
    {
        // A non-numeric string throws NumberFormatException.
        this.sequenceNum = new BigDecimal(seqNum);
    }
    
    // Method to get the Sequence Number
    public int getSeqNum()
    {
        // The fraction is dropped, so 2.7 returns 2. Values outside int range do not keep their
        // value.
        return sequenceNum.intValue();
    }
    
    // Method to set the isFunctionIndex value for the column
    public void setIsFunctionIndex(boolean isFuncIndex)
    {
        this.isFunctionIndex = isFuncIndex;
    }
    
    // Method to get whether the column uses function index or not	
    public boolean getIsFunctionIndex()
    {
        return isFunctionIndex;
    }
}
