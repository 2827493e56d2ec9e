package oracle.apps.fnd.odf2;

import java.util.Vector;

/* 
*    This is a utility class having the structure for creating and holding partitioning info for Indexes
*/

public class FndIndexPartition
{
    public static final String RCS_ID="$Header: FndIndexPartition.java 120.1.12020000.2 2015/11/05 11:44:12 xdfdev3 ship $";

    // Field to hold Locality of the partition as LOCAL or GLOBAL
    String locality;
    
    // Field to hold the partitioning type as range or Hash
    String partitioningType; 
    
    // Field to hold Column List as Vector
    Vector colList;
    
    // Field to hold Partition Clause as vector
    Vector partitionClause = new Vector();
    // Field to hold interval clause
    String partitioningInterval;
    
    // Method to set Locality of Partition from the string passed as parameter 
    public void setLocality(String loc)
    {
        // Stored upper-cased and trimmed, so " local " becomes "LOCAL". A null argument throws
        // NullPointerException.
        this.locality = loc.toUpperCase().trim();
    }
    
    // Method to get the Locality of the Partition 
    public String getLocality()
    {
        return locality;
    }

    // get partitioning type (range/hash)
    public String getPartitioningType(){
	return partitioningType;
    }

    //set partitioning type 
    public void setPartitioningType(String p){
        // Stored as given, without the case and space normalisation applied to locality.
        this.partitioningType = p;
    }

    // Method to get the Interval
    public String getIntervalString()
    {
        return partitioningInterval;
    }

    // Method to set the interval string
    public void setIntervalString(String s)
    {
        // Stored as given. A null leaves no interval set.
        partitioningInterval = s;
    }	
}
