package oracle.apps.ieu.util;

import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class CommandLineLoader
{
   public static final String RCS_ID = "$Header: CommandLineLoader.java 120.0 2005/06/02 15:58:28 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");

   protected String m_separator = "-";
   protected Properties m_properties = new Properties();

   /**
    * eg of expected command line:
    *  "-a aValue -b bValue -c cval1,cval2,cval3"
    * @param args
    */
   public void load( String[] args )
   {
      // An argument that follows a name becomes its value unless it starts with the separator, in
      // which case the name gets "". "-a x -b -c y" gives a=x, b="", c=y, while "-a x y" throws on
      // y. A repeated name keeps its last value.
      for ( int i = 0; i < args.length; i++ )
      {
         String name = null;
         String value = "";
         if ( !args[i].startsWith( m_separator ) )
         {
            throw new IllegalArgumentException( "[" + args[i] + "]: All parameter names should begin with " + m_separator );
         }
         // trim returns null for an argument made only of separator characters, such as "-", and
         // the null check below drops it.
         name = trim( args[i] );
         try
         {
            if ( i + 1 < args.length )
            {
               value = args[i + 1]; // expecting the next [i+1] to be the value for the parameter [i]
               if ( value.startsWith( m_separator ) )
               {
                  value = "";
               }
               else
               {
                  i++;
               }
            }
         }
         catch ( Exception e )
         {
         }

         if ( name != null )
         {
            m_properties.put( name, value );
         }
      }
   }

   /**
    * Trim the given value of the separator token ('-' by default).
    *
    * @param value
    * @return
    */
   String trim( String value )
   {
      // Every character of m_separator is a delimiter and the last token wins: "--name" gives
      // name, "-a-b" gives b.
      StringTokenizer st = new StringTokenizer( value, m_separator );
      String v = null;
      try
      {
         while ( st.hasMoreTokens() )
         {
            v = st.nextToken();
         }
      }
      catch ( Exception e )
      {
      }
      return v;
   }

   /**
    * Get the properties resulting from a call to load.
    *
    * @return
    */
   public Properties getProperties()
   {
      return m_properties;
   }

}
