/*
 * Holds one named memory statistic and its size as a float, starting with an empty name and 0.0.
 */
package oracle.apps.fnd.oam.bobj.activity;

public class MemoryStatistics {
    public static final String RCS_ID="$Header: MemoryStatistics.java 120.0 2005/05/07 10:14:39 builder noship $";
    private String mName = "";
    private float mSize = 0.0F;

    /**
     * Column ids for name and size, unused within this class.
     */
    public static final int COL_NAME = 0;
    public static final int COL_SIZE = 1;    

    public MemoryStatistics()
    {
    }

    public void setName(String s)
    {
        mName = s;
    }

    public void setSize(float f)
    {
        mSize = f;
    }

    public String getName()
    {
        return mName;
    }

    public float getSize()
    {
        return mSize;
    }
}
