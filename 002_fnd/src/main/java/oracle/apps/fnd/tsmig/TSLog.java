package oracle.apps.fnd.tsmig;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
  * This class provides functionality for writing
  * necessary messages to a log file.
  */

public class TSLog implements TSMigrationIntf {
/**
  * This static member will hold the revision string of this class
  */
    public static final String RCS_ID =
                      "$Header: TSLog.java 120.0 2005/05/07 08:21:30 appldev noship $";

    static PrintWriter pw = null;


/**
  * Description: This function creates the log file.
  * @param fileName: Name of the log file.
  * @return boolean.
  *		true - if log file is created successfully
  *		false - if log file is not created successfully
  */
public static boolean init(String fileName) {

		boolean result = false;

		try {
				// FileWriter truncates an existing file with this name, so each run starts a fresh
				// log.
				pw = new PrintWriter(new FileWriter(fileName));
				result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
}
/**
  * Description: This method writes a message to the log file.
  * @param msgToLog: Actual message to be written.
  */

public static synchronized void addLogMessage(Object msgToLog) {

		try {

			// The writer is flushed after every message so the log stays current if the process
			// stops. Before init(), pw is null and the exception is only printed.
			pw.println(msgToLog);
			pw.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
/**
  * Description: This function closes the writer to log file
  */

	public static void cleanUp() {
		if (pw != null) {
			pw.flush();
			pw.close();
			// The writer is cleared so that repeated cleanUp() calls do nothing.
			pw = null;
		}
	}
}
