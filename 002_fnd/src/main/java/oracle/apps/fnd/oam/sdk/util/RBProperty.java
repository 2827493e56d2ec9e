package oracle.apps.fnd.oam.sdk.util;

import oracle.cabo.servlet.BajaContext;

/**
* A class that represents a property value coming from the OAM java resource bundle, or
* one that matches its accessible format.
*
*
 */
public class RBProperty 
{
   public static final String RCS_ID = "$Header: RBProperty.java 120.0 2005/05/07 10:35:15 bldacct noship $";
   
   private String m_name;
   private String m_rbClass;
   
   /**
    * Both values are stored as given; neither is checked here.
    */
   public RBProperty(String name, String rbClass)
   {
      m_name = name;
      m_rbClass = rbClass;
   }
   
   public String getName()
   {
      return m_name;
   }
   
   public String getResourceBundle()
   {
      return m_rbClass;
   }
   
   /**
    * Looks the name up in the bundle class on every call; nothing is stored in this object.
    */
   public String getValue(BajaContext context)
   {
      return BajaUtil.getResourceBundleString(
                        m_name,
                        m_rbClass,
                        context);
   }
}
