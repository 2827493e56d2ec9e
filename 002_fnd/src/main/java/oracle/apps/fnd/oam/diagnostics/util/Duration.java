package oracle.apps.fnd.oam.diagnostics.util;

/**
 * This class is the container for the duration in hours, mins, secs and millisecs
 * of the time taken for completion of an operation.
 *
 */

public class Duration {

    public static final String RCS_ID = "$Header: Duration.java 120.1 2007/09/04 09:32:58 devfive noship $";

    public final static String HOURS = "hr";
    public final static String MINUTES = "min";
    public final static String SECONDS = "sec";
    public final static String MILLISECONDS = "millisec";

    private long totalTime;
    private int hours;
    private int minutes;
    private int seconds;
    private int milliseconds;

    /**
     * The contructor
     *
     * @param l the total time taken in millisecs
     */
    public Duration(long l) {
        // The breakdown is computed once here; the fields never change afterwards.
        totalTime = l;
        parseTotalTime();
    }

    /**
     * Private method used to divide the total time into hours, mins, secs and millisecs
     *
     */
    private void parseTotalTime() {
        // The cast applies to totalTime before the division. Example: 3,723,004 ms gives 1 hr, 2
        // min, 3 sec, 4 millisec.
        hours = (int) totalTime / (60 * 60 * 1000);
        int leftOverTimeAsMillisecs = (int) totalTime % (60 * 60 * 1000);
        minutes = leftOverTimeAsMillisecs / (60 * 1000);
        leftOverTimeAsMillisecs = leftOverTimeAsMillisecs % (60 * 1000);
        seconds = leftOverTimeAsMillisecs / 1000;
        leftOverTimeAsMillisecs = leftOverTimeAsMillisecs % 1000;
        milliseconds = leftOverTimeAsMillisecs;
    }

    /**
     * Method to return back the start-end time in a formatted string.
     *
     */
    public String toString() {

        // Zero parts are skipped: 60,000 ms prints "1 min " with a trailing space.
        StringBuffer buffer = new StringBuffer();

        if (hours != 0)
            buffer.append(hours + " " + HOURS + " ");

        if (minutes != 0)
            buffer.append(minutes + " " + MINUTES + " ");

        if (seconds != 0)
            buffer.append(seconds + " " + SECONDS + " ");

        if (milliseconds != 0)
            buffer.append(milliseconds + " " + MILLISECONDS + " ");

        // A zero duration prints "0 sec", so the result is never empty.
        if (hours == 0 && minutes == 0 && seconds == 0 && milliseconds == 0)
            buffer.append(seconds + " " + SECONDS);

        return buffer.toString();

    }

    /**
     * @return Returns the total time taken in millisecs.
     */
    public long getTotalTime() {
        return totalTime;
    }

    /**
     * @return Returns the hours.
     */
    public int getHours() {
        return hours;
    }

    /**
     * @return Returns the milliseconds.
     */
    public int getMilliseconds() {
        return milliseconds;
    }

    /**
     * @return Returns the minutes.
     */
    public int getMinutes() {
        return minutes;
    }

    /**
     * @return Returns the seconds.
     */
    public int getSeconds() {
        return seconds;
    }
}
