/*
 * Simple name/value string pair; D_NAME and D_VALUE select which of the two NameValueComparator
 * orders by.
 */
package oracle.apps.fnd.oam.bobj.systems;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/** 
 * This class contains the name value information.
 */

public class NameValue 
{
   
    public final static String RCS_ID 
      = "$Header: NameValue.java 120.0 2005/05/07 10:22:34 appldev noship $";      

 
    private String mName = null;
    private String mValue = null;

    /**
     * Index constants; the comparator falls back to D_NAME for any value outside 0 and 1.
     */
    public final static int D_NAME = 0;
    public final static int D_VALUE = 1;

   public NameValue(String pName, String pValue)
   {
       setName(pName);
       setValue(pValue);
   }
   
   public String getName()
   {
      return mName;
   }
    
   public String getValue()
   {
      return mValue;
   }

   public void setName(
      String pName)
   {
     mName = pName;
   }

   public void setValue(
      String pValue)
   {
     mValue = pValue;
   }

   /**
    * Writes both fields to standard output and also to the logger at level 1.
    */
   public void debugPrint()
   {
    Logger.systemOutPrintln("Name: " + getName());
    Logger.systemOutPrintln("Value: " + getValue());

    Logger.println("Name: " + getName(), 1);
    Logger.println("Value: " + getValue(), 1);

   }

}
