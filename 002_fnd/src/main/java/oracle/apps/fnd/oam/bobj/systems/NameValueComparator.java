package oracle.apps.fnd.oam.bobj.systems;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class can used with the java.util.Arrays class  to
 * sort a list of NameValue Objects.
 */
public class NameValueComparator implements Comparator 
{

    public static final String RCS_ID
       = "$Header: NameValueComparator.java 120.0 2005/05/07 10:22:35 appldev noship $";
      
    private int m_compAttrib;

   private static final String clNm = "oracle.apps.fnd.oam.bobj.systems.NameValue";

   private static final boolean DEBUG = false;   

   /**
    * An out-of-range attribute falls back to sorting by name, so 5 behaves like D_NAME.
    */
   public NameValueComparator(int pCompAttrib)
   {
        if (pCompAttrib < NameValue.D_NAME || pCompAttrib > NameValue.D_VALUE)
            pCompAttrib = NameValue.D_NAME;

        m_compAttrib = pCompAttrib;
   }

   /**
    * Compares two NameValue objects by name or by value.
    *
    *@param pObj1
    *         The first NameValue object to be compared.
    *@param pObj2
    *         The second NameValue object to be compared.
    *@return the result of JavaUtil.compare on the selected attribute.
    */
   public int compare(
      Object pObj1,
      Object pObj2)
   {


        int l_value = 0;
        // Arguments that are not NameValue objects throw ClassCastException.
        NameValue l_device1 = (NameValue) pObj1;
        NameValue l_device2 = (NameValue) pObj2;

        // No default case is needed because the constructor limits m_compAttrib to these two
        // values.
        switch (m_compAttrib)
        {
         case NameValue.D_NAME:
                l_value = JavaUtil.compare(l_device1.getName(), l_device2.getName());
            break;
        case NameValue.D_VALUE:
                l_value = JavaUtil.compare(l_device1.getValue(), l_device2.getValue());
            break;
        } // end switch
      
      return l_value;

   } // end compare
   
}
