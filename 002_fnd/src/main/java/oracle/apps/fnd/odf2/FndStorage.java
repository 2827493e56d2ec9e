package oracle.apps.fnd.odf2;

import java.math.BigDecimal;

public class FndStorage 
{
    /** STORAGE clause class, provides get & set methods to retrieve 
     * & set the parameters of the STORAGE clause
     */

    /**
     *  Revision variable
     */
    public static final String RCS_ID =
      "$Header: FndStorage.java 120.2 2005/12/05 11:23:41 rroe noship $";

    /**
     * Every numeric field stays null until its setter is called, and each getter returns it
     * unchanged.
     */
    BigDecimal pctfree;
    BigDecimal initialTrans;
    BigDecimal maxTrans;
    BigDecimal initialExtents;
    BigDecimal nextExtent;
    BigDecimal minExtent;
    BigDecimal maxExtent;
    BigDecimal pctincrease;
    BigDecimal freeLists;
    BigDecimal freelist_groups;
    BigDecimal degree;
    BigDecimal blockSize;
    String     compression;
    BigDecimal prefixLength;
      
    /**
     *  method to get PCTFREE value
     *  @return PCTFREE value
     */
    public BigDecimal getPctFree()
    {
      return pctfree;
    }
    /**
     *  method to set PCTFREE value, the value is
     *  passed as STRING and converted to BigDecimal
     *  @param -- STRING type value containing PCTFREE
     */
    public void setPctFree(String value)
    {
      // new BigDecimal(String) accepts only numeric text without surrounding blanks. " 10" or
      // "DEFAULT" throw NumberFormatException, and null throws NullPointerException. "10" gives
      // 10, and "1E+3" gives 1E+3 with scale -3.
      pctfree = new BigDecimal(value);
    }
    /**
     * method to get INITIAL TRANSACTIONS value
     * @return INITIAL TRANSACTIONS
     */
    public BigDecimal getIniTrans()
    {
      return initialTrans;
    }
    /**
     * method to set INITIAL TRANSACTIONS
     */
    public void setIniTrans(String value)
    {
      // Same parsing rule as setPctFree. A failed parse leaves the previous value in place.
      initialTrans = new BigDecimal(value);
    }
    /**
     * method to get MAX TRANSACTIONS value
     * @return MAX TRANSACTIONS
     */
    public BigDecimal getMaxTrans()
    {
      return maxTrans;
    }
   /**
    * method to set MAX TRANSACTIONS value
    * @param Value of MAX TRANSACTIONS
    */
    public void setMaxTrans(String value)
    {
      maxTrans = new BigDecimal(value);
    }

  /**
   * method to get INITIAL EXTENTS value
   * @return INITIAL EXTENTS
   */
    public BigDecimal getInitExtents()
    {
      return initialExtents;
    }
   /**
    * method to set INITIAL EXTENTS value
    * @param Value of INITIAL EXTENTS
    */
    public void setInitExtents(String value)
    {
      // Stored exactly as written. "65536" gives 65536, and "65536.0" keeps its scale of 1, so
      // equals() treats the two as different.
      initialExtents = new BigDecimal(value);
    }

  /**
   * method to get NEXT EXTENTS value
   * @return NEXT EXTENTS
   */
    public BigDecimal getNextExtents()
    {
      return nextExtent;
    }
   /**
    * method to set NEXT EXTENTS value
    * @param Value of NEXT EXTENTS
    */
    public void setNextExtents(String value)
    {
      nextExtent = new BigDecimal(value);
    }
    /**
     * method to get MIN EXTENTS value
     * @return MIN EXTENTS
     */
    public BigDecimal getMinExtents()
    {
      return minExtent;
    }
    /**
     * method to set MIN EXTENTS value
     * @param MIN EXTENTS value
     */
    public void setMinExtents(String value)
    {
      minExtent = new BigDecimal(value);
    }

  /**
   * method to get MAX EXTENTS
   * @return MAX EXTENTS
   */
    public BigDecimal getMaxExtents() 
    {
      return maxExtent;      
    }
    /**
     * method to set MAX EXTENTS value
     * @param Value of MAX EXTENTS
     */
    public void setMaxExtents(String value) 
    {	
     maxExtent = new BigDecimal(value); 	
    }

   /**
    * method to get PCT INCREASE value
    * @return - PCT INCREASE
    */
    public BigDecimal getPctIncrease()
    {
      return pctincrease;
    }
    /**
     * method to set PCT INCREASE value
     * @param Value of PCT INCREASE
     */
    public void setPctIncrease(String value)
    {
      pctincrease = new BigDecimal(value);
    }

    /**
     * method to get FREE LISTS VALUE
     * @return FREE LISTS
     */
    public BigDecimal getFreeLists()
    {
      return freeLists;
    }
    /**
     * method to set FREE LISTS value
     * @param value for FREE LISTS value
     */
    public void setFreeLists(String value) 
    {
      freeLists =  new BigDecimal(value);
    }

    /**
     * method to get FREE LIST GROUPS value
     * @return FREE LIST GROUPS
     */
    public BigDecimal getFreelist_Groups() 
    {
      return freelist_groups;
    }
    /**
     * method to set FREE LIST GROUPS value 
     * @param value of FREE LIST GROUPS
     */
    public void setFreelist_Groups(String value)
    {
      freelist_groups =  new BigDecimal(value);
    }
    /**
     * method to get DEGREE value
     * @return DEGREE value
     */
    public BigDecimal getDegree()
    {
      return degree;
    }
    /**
     * method to set DEGREE value
     * @param DEGREE value
     */
    public void setDegree(String value)
    {
      degree =  new BigDecimal(value);
    }
    /**
     * method to get BLOCK SIZE
     * @return BLOCK SIZE
     */
    public BigDecimal getblockSize() 
    {
      return blockSize;
    }
    /**
     * method to set BLOCK SIZE
     * @param BLOCK SIZE value
     */
    public void setblockSize(String value)
    {
      blockSize =  new BigDecimal(value);
    }

  /**
    * method to get PREFIX LENGTH value
    * @return PREFIX LENGTH
    */
    public BigDecimal getPrefixLength()
     {
       return prefixLength;
     }
    /**
     * method to set PREFIX LENGTH value
     * @param PREFIX LENGTH value
     */
    public void setPrefixLength(String value)
    {
      prefixLength = new BigDecimal(value);
    }

    /**
     * method to get Compression
     */
    public String getCompression()
    {
      return compression;
    }
    /**
     * method to set Compression
     */
    public void setCompression(String cmp)
    {
      // Stored as given, with no parsing or case change; null is accepted.
      compression = cmp;
    }
}
