/*
 * Marker for the state of a context. It has no fields and no equals, so two states match only when
 * they are the same instance, as NORMAL is.
 */
package oracle.apps.fnd.common;

/**
 * A state a context can be in. States are compared by identity.
 */
public class State
{
  public static final String RCS_ID = "$Header: State.java 120.0 2005/05/07 09:29:30 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** The state of a context that is set up and usable. */
  public static final State NORMAL = new State();

  public State()
  {
  }
}
