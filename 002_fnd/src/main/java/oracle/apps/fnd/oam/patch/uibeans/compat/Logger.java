/*
 * Forwards messages to oracle.apps.fnd.oam.sdk.util.logger.Logger at level 3, each with a "jtf:
 * Logger>" prefix; the Class and Object overloads derive a module name and reuse the String-module
 * form.
 */
package oracle.apps.fnd.oam.patch.uibeans.compat;

public class Logger {

   public static final String RCS_ID = "$Header: Logger.java 120.1 2005/10/17 15:09:06 devuser2 noship $";

   public static void out(Exception e) {
      oracle.apps.fnd.oam.sdk.util.logger.Logger.println("jtf: Logger> exception: ", 3);
      oracle.apps.fnd.oam.sdk.util.logger.Logger.println(e, 3);
   }

   public static void out(String msg) {
      oracle.apps.fnd.oam.sdk.util.logger.Logger.println("jtf: Logger> " + msg, 3);
   }

   public static void out(String msg, String level, String module) {
      oracle.apps.fnd.oam.sdk.util.logger.Logger.println("jtf: Logger> module(" + module + ") severity(" + level + ") msg: " + msg, 3);
   }

   public static void out(String msg, String level, Class c) {
      out(msg,level,c.getName());
   }

   /**
    * Uses the runtime class name; a String third argument binds instead to the module overload at
    * compile time.
    */
   public static void out(String msg, String level, Object o) {
      out(msg,level,o.getClass().getName());
   }

}
