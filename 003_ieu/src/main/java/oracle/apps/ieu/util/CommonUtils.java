/*
 * Static helpers that turn strings into boolean, int and long values and render an array or a
 * Hashtable as text, one indented entry per line.
 */
package oracle.apps.ieu.util;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

public class CommonUtils
{
   public static final String RCS_ID = "$Header: CommonUtils.java 120.0 2005/06/02 15:48:52 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");

   /**
    * Given a String, return the boolean value. Value accepted are t, T, y, Y, 1
    * and true in any case.
    */
   public static boolean getBoolean( String str )
   {
      boolean val = false;
      // A null str throws NullPointerException here. After upper-casing, "t", "y" and "1" become
      // "TRUE", and Boolean accepts only "TRUE", so "yes" or "N" give false.
      str = str.toUpperCase();
      if ( str.equals( "T" ) || str.equals( "Y" ) || str.equals( "1" ) )
      {
         str = "TRUE";
      }
      val = new Boolean( str ).booleanValue();
      return val;
   }

   public static int getInt( String str )
   {
      int val = 0;
      // decode also takes hex and octal, so "0x1F" gives 31 and "010" gives 8. Bad input throws
      // NumberFormatException.
      val = Integer.decode( str ).intValue();
      return val;
   }

   public static long getLong( String str )
   {
      long val = 0;
      // This accepts decimal only, unlike getInt, so "0x10" throws NumberFormatException here.
      val = Long.parseLong( str );
      return val;
   }

   public static String arrayToString( Object[] array )
   {
      StringBuffer sb = new StringBuffer();
      if ( array != null )
      {
         for ( int i = 0; i < array.length; i++ )
         {
            // {"a","b"} renders as "\n   0: a\n   1: b", and a null or empty array gives "".
            sb.append( "\n   " ).append( i ).append( ": " ).append( array[i] );
         }
      }
      return sb.toString();
   }

   public static String hashtableToString( Hashtable ht )
   {
      StringBuffer sb = new StringBuffer();
      if ( ht != null )
      {
         for ( Enumeration e = ht.keys(); e.hasMoreElements(); )
         {
            Object key = e.nextElement();
            sb.append( "\n   " ).append( key ).append( " = " ).append( ht.get( key ) );
         }
      }
      return sb.toString();
   }

}
