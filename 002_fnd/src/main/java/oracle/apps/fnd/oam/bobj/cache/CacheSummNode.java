package oracle.apps.fnd.oam.bobj.cache;

/**
 * Holds the summary statistics for one cache component.
 *--------------------------------------------------------------------
 */


public class CacheSummNode
{
    public static final String RCS_ID = 
    "$Header: CacheSummNode.java 120.2 2006/07/07 22:19:27 jsmith noship $";
   
    
    /**************    Instance Variables    **************/
    private String compName;
    /**
     * Object count and memory are longs. CacheSummComparator compares them through
     * JavaUtil.compare.
     */
    private long   numObjects;
    private long   memory;
    private String hitsMiss;
    private String compAppName;
    private String compKey;

    /**************    Constants     **************/
   
    // column numbers for SummNode
    public static int COL_NAME          = 0;
    /**
     * The column codes must stay 0, 1 and 2 in this order. setSort accepts only COL_NAME through
     * COL_MEMORY, and CacheSummComparator reads the same numbers as name, object count and memory.
     */
    public static int COL_OBJECTS       = 1;
    public static int COL_MEMORY        = 2;

    /**************    Methods    **************/


    /******************************************************
     * Set name of component
     * @param compName
     ******************************************************/
    public void setCompName(String compName) {
        // CacheSummData sets this as "appName/key". The comparator's name sort calls compareTo on
        // it, so it must not be null when sorting by name.
        this.compName  = compName;
    }

     /******************************************************
     * Get name of component
     ******************************************************/
    public String getCompName() {
        return compName;
    }


      
    /******************************************************
     * Set number of objects
     * @param numObjects
     ******************************************************/
    public void setNumObjects(long numObjects) {
        this.numObjects = numObjects;
    }

      /******************************************************
     * Get number of objects
     ******************************************************/
    public long getNumObjects() {
        return numObjects;
    }


    /******************************************************
     * Set Memory consumed
     * @param memory
     ******************************************************/
    public void setMemory(long memory) {
        this.memory  = memory;
    }

    /******************************************************
     * Get Memory consumed
     ******************************************************/
    public long getMemory() {
        return memory;
    }


    /******************************************************
     * Set Hit miss ratio 
     * @param hitsMiss
     ******************************************************/
    public void setHitsMiss(String hitsMiss) {
        // Kept as the text supplied by the component summary. No ratio is computed here.
        this.hitsMiss  = hitsMiss;
    }

      /******************************************************
     * Get Hit miss ratio 
     ******************************************************/
    public String getHitsMiss() {
        return hitsMiss;
    }

     /******************************************************
     * Set name of Cache component application 
     * @param compAppName
     ******************************************************/
    public void setCompAppName(String compAppName) {
        this.compAppName  = compAppName;
    }

     /******************************************************
     * Get name of Cache components application 
     ******************************************************/
    public String getCompAppName() {
        return compAppName;
    }

     /******************************************************
     * Set name of Cache component key
     * @param compKey
     ******************************************************/
    public void setCompKey(String compKey) {
        this.compKey  = compKey;
    }

     /******************************************************
     * Get name of Cache components key
     ******************************************************/
    public String getCompKey() {
        return compKey;
    }
    
}
