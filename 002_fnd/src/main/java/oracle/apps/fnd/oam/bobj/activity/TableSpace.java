/*
 * Holds one tablespace row, which TableSpaceList fills from its query and TableSpaceComparator
 * reads through the getters to sort on the column chosen by a COL_ constant.
 */
package oracle.apps.fnd.oam.bobj.activity;

/**
 * A class which represents an item within the TableSpace List.
 */

public class TableSpace {
    
    public static final String RCS_ID =
    "$Header: TableSpace.java 120.0 2005/05/07 10:14:59 appldev noship $";

    private String   mName           = "";
    private long     mByteFree       = 0;
    private long     mBlockFree      = 0;
    /**
     * Size, used and free are in megabytes, rounded to two places by the TableSpaceList query;
     * when no free-space row joins, used falls back to the full size and free reads as 0.
     */
    private float    mSize           = 0;
    private float    mUsed           = 0;
    private float    mFree           = 0;
    /**
     * Whole-number percent free; a SQL NULL from the query is read by getInt as 0.
     */
    private int      mPercentFree    = 0;

    /**
     * TableSpaceList.setSort and TableSpaceComparator accept only values from COL_NAME through
     * COL_PERCENT, so a new column must extend this contiguous range.
     */
    public static final  int    COL_NAME                = 0;
    public static final  int    COL_SIZE                = 1;
    public static final  int    COL_USED                = 2; 
    public static final  int    COL_FREE                = 3;
    public static final  int    COL_PERCENT             = 4;
    
    public void setName(String name)
    { mName = name; }

    public void setSize(float size)
    { mSize = size; }
    
    public void setUsed(float used)
    { mUsed = used; }
    
    public void setFree(float free)
    { mFree = free; }
    
    public void setPercentFree(int pfree)
    { mPercentFree = pfree; }
    
    public void setByteFree(long free)
    { mByteFree = free; }
    
    public void setBlockFree(long free)
    { mBlockFree = free; }

    public String getName() { return mName;}
    public float getSize() { return mSize;}
    public float getUsed() { return mUsed;}
    public float getFree() { return mFree;}
    public int getPercentFree() { return mPercentFree; }
    public long getByteFree() { return mByteFree; }
    public long getBlockFree() { return mBlockFree; }
}
