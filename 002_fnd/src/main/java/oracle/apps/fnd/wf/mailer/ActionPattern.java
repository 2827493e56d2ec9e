package oracle.apps.fnd.wf.mailer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This object represents a single pattern to be matched within a message
 * and the action to be taken in the event of a matching pattern.
 * <BR>
 * This class also overrides the equals() method so that a list can
 * determine whether or not an ActionPattern is already present based on
 * the pattern. The name of the action is not considered.
 */
public final class ActionPattern
{
  public static final String RCS_ID="$Header: ActionPattern.java 120.1 2005/08/15 08:47:23 jdoe ship $";
  /**
   * Evaluated once when the class is initialised; it registers RCS_ID under the package name.
   */
  public static final boolean RCS_ID_RECORD
                 = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");
private static final String CLASS_PREFIX  = ActionPattern.class.getName() + ".";


  /* Action codes: IGNORE, UNAVAIL, ERROR, UNDELVRD */
  public static final String ACTION_IGNORE
    = "IGNORE";

  public static final String ACTION_UNAVAIL
    = "UNAVAIL";

  public static final String ACTION_ERROR
    = "ERROR";


  public static final String ACTION_UNDELVRD
    = "UNDELVRD";

  /** The name of the action */
  private String mAction
    = "";

  /** The pattern to look for in a message */
  private String mPattern
    = "";

  /**
   * Create a new action/pattern pair.
   */
  public ActionPattern(String pAction, String pPattern)
  {
    setAction(pAction);
    setPattern(pPattern);
  }

  /**
   * Compare two ActionPattern instances and return true only if the
   * pattern is the same.
   */
  @Override
  public boolean equals(Object pOther)
  {
    // Only the pattern counts. Two instances with the same pattern but different actions are
    // equal, so a list using indexOf keeps just the first. mPattern must not be null here.
    if (pOther instanceof ActionPattern)
    {
      ActionPattern ap = (ActionPattern) pOther;
      return mPattern.equals(ap.getPattern());
    }

    // Anything else, including null, falls back to Object identity and so is unequal.
    return super.equals(pOther);
  }

  /**
   * Set the name of the action to be taken if the pattern is found.
   */
  public void setAction(String action)
  {
    mAction = action;
  }

  /**
   * Set the pattern to match against a message.
   */
  public void setPattern(String pPattern)
  {
    mPattern = pPattern;
  }

  /**
   * @return the name of the action to be triggered if the pattern is found
   */
  public String getAction()
  {
    return mAction;
  }

  /**
   * @return the pattern to match against the message
   */
  public String getPattern()
  {
    return mPattern;
  }

  @Override
  public String toString()
  {
    // For pattern "mailbox full" and action UNAVAIL this gives "PTN {mailbox full} ATN {UNAVAIL}".
    return "PTN {" + mPattern + "} ATN {" + mAction + "}";
  }
}
