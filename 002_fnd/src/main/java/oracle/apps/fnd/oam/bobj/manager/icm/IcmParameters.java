/*
 * Reads the three ICM tuning parameters PMON, SLEEP and QSIZ from fnd_concurrent_queue_params for
 * concurrent queue id 1 and queue application id 0, range-checks them and writes them back. Each
 * value is kept both as an int and as a string; retrive fills both forms, while each setter
 * changes only one form. upDateInDataBase checks all three ints before writing any row, then
 * issues three updates through one prepared statement. equals compares only the int values.
 */
package oracle.apps.fnd.oam.bobj.manager.icm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class IcmParameters
{
	public static final String RCS_ID = "$Header: IcmParameters.java 120.3 2008/01/10 15:24:30 jdoe ship $";
    /**
     * Only the int fields are validated, written back and compared in equals; the string fields
     * are kept separately.
     */
    private int _pmon;
    private int _qSize;
    private int _sleep;
    private String _pmonString;
    private String _sleepString;
    private String _qSizeString;
      public static final String PMON = "PMON";
      public static final String SLEEP = "SLEEP";
      public static final String QSIZ="QSIZ";

      /**
       * Bounds are inclusive, so SLEEP 600 is valid and 601 is not.
       */
      public static final int SLEEP_MIN_VALUE = 0;
      public static final int SLEEP_MAX_VALUE = 600;
	  public static final int PMON_MIN_VALUE = 0;
      public static final int PMON_MAX_VALUE = 2400;
      public static final int QSIZE_MIN_VALUE = 0;
      public static final int QSIZE_MAX_VALUE = 24000;


public IcmParameters()
{
     _pmon = 0;
    _qSize =0;
    _sleep =0;
    _pmonString = String.valueOf(_pmon);
    _qSizeString = String.valueOf(_qSize);
    _sleepString = String.valueOf(_sleep);
}

/**
 * The string forms stay null here until retrive or their setters run.
 */
public IcmParameters(int pmon, int queueSize, int sleep)
{
    _pmon = pmon;
    _qSize = queueSize;
    _sleep = sleep;
}


/**
 * Changes only the int value; getPmonString still returns the earlier text.
 */
public void setPmon(int pmon)
{
    _pmon = pmon;
}

public int getPmon()
{
    return _pmon;
}

public boolean isValidPmon() 
{
    return isInRange(_pmon, PMON_MIN_VALUE, PMON_MAX_VALUE);
}



public void setQSize(int qSize)
{
    _qSize = qSize;
}

public int getQSize()
{
    return _qSize;
}

public boolean isValidQSize() 
{
    return isInRange(_qSize, QSIZE_MIN_VALUE, QSIZE_MAX_VALUE);
}





public void setSleep(int sleep)
{
    _sleep = sleep;
}

public int getSleep()
{
    return _sleep;
}


public void setSleepString(String value)
{
    _sleepString = value;
}

public String getSleepString()
{
    return _sleepString;
}

public void setPmonString(String value)
{
    _pmonString = value;
}

public String getPmonString() 
{
    return _pmonString;
}

public void setQueueSizeString(String value)
{
    _qSizeString=value;
}

public String getQueueSizeString()
{
    return _qSizeString;
}


public boolean isValidSleep()
{
    return isInRange(_sleep, SLEEP_MIN_VALUE, SLEEP_MAX_VALUE);
}

// Both the lower and the upper bound are checked.
private boolean isInRange(int value, int minValue, int maxValue)
{
    boolean inRange = false;
    if( (value >= minValue) && (value <= maxValue) )
    {
        inRange = true;
    }
    return inRange;
}

public void retrive(Connection connection)
    throws SQLException
{
    PreparedStatement stmt = null;
    ResultSet rSet = null;


	final String cpIcmSql = getCpIcmSql();
    try {
        stmt = connection.prepareStatement(cpIcmSql);
		// Binding order must match placeholders :1 to :5 in getCpIcmSql.
		int i = 1;
		stmt.setInt(i++, 1);  // concurrent queue id
		stmt.setInt(i++, 0);  // queue application id
		stmt.setString(i++, PMON);
		stmt.setString(i++, QSIZ);
		stmt.setString(i++, SLEEP);

        i = 1;
        rSet = stmt.executeQuery();

        // Keyed by the trimmed parameter name; if a name repeats, the last row's value wins.
        Hashtable table = new Hashtable();
        while (rSet != null && rSet.next()) {
            i = 1;
            String name = rSet.getString(i++);
            name = name.trim();
            String value = rSet.getString(i++);
            value = value.trim();
            table.put(name, value);
        }

        // A name missing from the result yields null, and a non-numeric value fails parsing;
        // either case throws NumberFormatException out of retrive. Fields assigned before the
        // failing one keep their new values, for example SLEEP when PMON is absent.
        _sleepString = (String)table.get(SLEEP);
        _sleep = Integer.parseInt(_sleepString);

        _pmonString = (String)table.get(PMON);
        _pmon = Integer.parseInt(_pmonString);

        _qSizeString = (String)table.get(QSIZ);
        _qSize = Integer.parseInt(_qSizeString);

    } finally {
        try {
            if( rSet != null ) {
                rSet.close();
            }
        } catch(Exception e) {
        }

        try {
            if( stmt != null ) {
                stmt.close();
            }
        } catch(Exception e) {
        }

    }
}




private String getCpIcmSql() {
	String sql = "select name, value from fnd_concurrent_queue_params " +
		"where concurrent_queue_ID=" + ":1" +
		" and queue_application_ID=" + ":2 " +
		" and name in (" + ":3" + ", " + ":4" + ", " + ":5" + ")";
	// Prints the SQL text on every call.
	debug(sql);
return sql;
}


public void upDateInDataBase(Connection connection)
    throws SQLException, InvalidSleepValueException, InvalidPMONValueException,
 InvalidQSIZEValueException
{
    // All checks run before the statement is prepared, so an out-of-range value changes no row.
    // When several values are bad, the check order (SLEEP, PMON, QSIZ) decides which exception is
    // thrown.
    if( !(isValidSleep()))
    {
        throw new InvalidSleepValueException();
    }

	if( !(isValidPmon()))
	{
		throw new InvalidPMONValueException();
	}

	if( !(isValidQSize()))
	{
		throw new InvalidQSIZEValueException();
	}

    String sql = "update fnd_concurrent_queue_params " +
                 "  set value=" + ":1 " +
                 " where concurrent_queue_ID=" + ":2" +
                 " and queue_application_ID=" + ":3" +
                 " and name=" + ":4";

    PreparedStatement stmt = null;
    try {
        stmt = connection.prepareStatement(sql);
        // Each update executes immediately and no commit is issued here; if a later update throws,
        // the earlier ones have already run.
        update_fnd_concurrent_queue_params(stmt, SLEEP, _sleep);
        update_fnd_concurrent_queue_params(stmt, PMON, _pmon);
        update_fnd_concurrent_queue_params(stmt, QSIZ, _qSize);
       }
     finally {
        try {
            if (stmt != null)
                stmt.close();
        } catch (Exception e) {
        }
    }
}

/**
 * Binds value, queue id 1, application id 0 and name to placeholders :1 to :4 of the update, in
 * that order, matching the ids used by retrive.
 */
private void update_fnd_concurrent_queue_params(PreparedStatement pstmt,
												String name, int value)
	throws SQLException {

	int queueApplicationId = 0;
	int concurrentQueueId = 1;
	int i = 1;
	pstmt.setInt(i++, value);
	pstmt.setInt(i++, concurrentQueueId);
	pstmt.setInt(i++, queueApplicationId);
	pstmt.setString(i++, name);
	pstmt.execute();
}


public void debugPrint()
{
	Logger.systemOutPrintln("PMON=" + _pmon);
	Logger.systemOutPrintln("QSIZE=" + _qSize);
    Logger.systemOutPrintln("SLEEP=" + _sleep);
}

private static void debug(String s) {
	Logger.systemOutPrintln(s);
}

  /**
   * @param obj The reference object with which to compare.
   * @return <code>true</code> if this object is the same as the obj
   * argument; <code>false</code> otherwise.
   * @see #hashCode()
   */
  public boolean equals(Object obj) {
	// Objects of a different runtime class are never equal; the string forms are ignored.
	boolean isEq = false;
	if( null == obj ) {
	  isEq = false;
	}
	else if( this == obj ) {
	  isEq = true;
	}
	else if( this.getClass() != obj.getClass() ) {
	  isEq = false;
	}
	else {
	  IcmParameters other = (IcmParameters)obj;
	  final int pmon = other.getPmon();
	  final int queueSize = other.getQSize();
	  final int sleep = other.getSleep();
	  if( _pmon == pmon && _qSize == queueSize && _sleep == sleep ) {
		isEq = true;
	  }
	}
	return isEq;
  }


/**
 * Reads and prints the current values, writes SLEEP 30, PMON 120 and QSIZ 120 (all within range),
 * then reads them back with a fresh instance to print what was stored.
 */
public static void main(String[] args)
{

    String LOCAL = "jdbc:oracle:thin:@db-host-2.example:2222:oam1159";

	String url = LOCAL;

    try
    {
        Class.forName("oracle.jdbc.OracleDriver");
        Connection connection = DriverManager.getConnection(url, "apps"	, "<password>");
        IcmParameters icmParameters = new IcmParameters();
        icmParameters.retrive(connection);
        icmParameters.debugPrint();
        icmParameters.setSleep(30);
        icmParameters.setPmon(120);
        icmParameters.setQSize(120);
        icmParameters.upDateInDataBase(connection);

        IcmParameters icmParameters1 = new IcmParameters();
        icmParameters1.retrive(connection);
        icmParameters1.debugPrint();
        connection.close();

        Logger.systemOutPrintln("Done");

    } catch(Exception e) {
        Logger.print_stack_trace(e);
    }
}

}
