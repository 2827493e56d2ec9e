/*
 * Holds three State constants, INIT, JDBC and LOGGING; the private constructor keeps other classes
 * from creating a ContextState.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

public final class ContextState extends State implements DatabaseClass
{
  public final static String RCS_ID =
    "$Header: ContextState.java 120.2 2009/01/07 22:28:31 cwhite ship $";

  private ContextState(){}

  public static final State INIT    = new State();
  public static final State JDBC    = new State();
  public static final State LOGGING = new State();
}
