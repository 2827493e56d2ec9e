/*
 * Declares a single method that maps a BajaContext, a connection key and a PageEvent to an IHelp
 * function key string.
 */
package oracle.apps.fnd.oam.sdk.srvc.common;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.event.PageEvent;

public interface IHelpProvider
{ 
   public static final  String RCS_ID="$Header: IHelpProvider.java 120.0 2005/12/27 16:15:19 buildacct noship $";

   /**
    * returns IHelp key;
    */

   public String getIHelpOAMFunctionKey(BajaContext context, String  connKey, PageEvent evt);

}
