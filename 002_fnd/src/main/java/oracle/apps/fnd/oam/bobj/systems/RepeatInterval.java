package oracle.apps.fnd.oam.bobj.systems;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Repeat frequency with its unit. Both are -1 until set, and -1 is not a defined unit.
 */
public class RepeatInterval
{
  public final static String RCS_ID = "$Header: RepeatInterval.java 120.0 2005/05/07 10:22:44 buildacct noship $";
  /**
   * Pre-defined frequency units.
   */
  public static final int DAYS = 0;
  public static final int HOURS = 1;
  public static final int MINUTES = 2;
  private int mFrequency = -1;
  private int mFrequencyUnit = -1;

  /**
   * Default constructor
   */

  public RepeatInterval ()
    {
    }

  /**
   * Initializes the frequency and its unit.
   * @param frequency Integer value of the frequency.
   * @param frequencyUnit Unit of frequency, like hourly,
   *  daily etc. The values pre-defined are - DAYS, HOURS, MINUTES.
   */

  public RepeatInterval (int frequency, int frequencyUnit)
    {
      // Setters store any value. Nothing checks that the unit is DAYS, HOURS or MINUTES.
      setFrequency (frequency);
      setFrequencyUnit (frequencyUnit);
    }

  /**
   * Fetch method for frequency
   *  @see setFrequency
   */

  public int getFrequency ()
    {
      return mFrequency;
    }

  /**
   * Fetch method for frequency unit.
   *  @see setFrequencyUnit
   */

  public int getFrequencyUnit ()
    {
      return mFrequencyUnit;
    }

  /**
   * Sets the frequency field .
   * @param frequency Integer value signifying the frequency
   * of the scheduled program.
   */

  public void setFrequency (int frequency)
    {
      mFrequency = frequency;
    }

  /**
   * Sets the Frequency unit field from the constants pre-defined
   * in this class.
   * @param frequencyUnit Frequency unit must be one of the pre-defined
   * values - DAYS, HOURS and MINUTES.
   */

  public void setFrequencyUnit (int frequencyUnit)
    {
      mFrequencyUnit = frequencyUnit;
    }


  /**
   * Debug method. Prints the state information
   * of this object in a formatted way at log file.
   */

  public void debugPrint ()
    {
      String unit = null;
      // Any unit other than 0, 1 or 2, including the initial -1, prints as "Unknown".
      switch (getFrequencyUnit ())
	{
	case DAYS:
	  {
	    unit = "Days";
	    break;
	  }

	case HOURS:
	  {
	    unit = "Hours";
	    break;
	  }

	case MINUTES:
	  {
	    unit = "Minutes";
	    break;
	  }

	default:
	    {
	      unit = "Unknown";
	    }
	}

      // The same two lines go to both standard output and the log.
      Logger.systemOutPrintln ("Frequency: " + String.valueOf (getFrequency ()));
      Logger.systemOutPrintln ("Unit: " + unit);
      Logger.println ("Frequency: " + String.valueOf (getFrequency ()),
		      0);
      Logger.println ("Unit: " + unit, 0);
    }

}
