/*
 * Checked exception for program run summary failures, built with or without a message string.
 */
package oracle.apps.fnd.oam.bobj.activity;

public class ProgramRunSumException extends Exception{
    public static final String RCS_ID="$Header: ProgramRunSumException.java 120.0 2005/05/07 10:14:45 builder noship $";

    public ProgramRunSumException()
    {
    }

    public ProgramRunSumException(String message)
    {
        super(message);
    }
}
