/*
 * Runs a script file as an external command, captures its output in a given file, and returns that
 * file's text. The command is the script's absolute path followed by the arguments, and the file
 * is read back only after the process ends and the stream is closed.
 */
package oracle.apps.fnd.oam.bobj.util.shell;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.process.ProcessUtil;

public class ShellUtil 
{
  /** Store the SDK revision info. */
  public static final String RCS_ID = 
    "$Header: ShellUtil.java 120.0 2005/05/07 10:23:02 appldev noship $";
	 
  public static String executeShellFile(
	File out_file,
	String cmd_file,
	Vector arg_vector)
       throws IOException, SecurityException
  {
	String complete_cmd = (new File
                                  (cmd_file)).getAbsolutePath();

        /* append the arguments to the command */
	if (arg_vector != null && arg_vector.size() > 0)
	{
		for (int i = 0; i < arg_vector.size(); i++)
		{
			complete_cmd=complete_cmd+ " " +
				(String)arg_vector.elementAt(i);
		}
	}

	Logger.println("executing Shell File cmd = " 
				+ complete_cmd + ".",3); 

	// Opening the stream truncates any earlier content of out_file, so the returned text holds
	// only this run's output.
	FileOutputStream fos = new FileOutputStream(out_file);

	/* start the shell file, its output goes to out_file */
	try 
	{
		ProcessUtil process_util = 
			new ProcessUtil(null, fos, null);
		int code = process_util.executeCommand(complete_cmd);
		Logger.println("Exit code =" + code + ".",3); 
		fos.close();
                String line = "";
		if(out_file == null)
			return null;
		else
		{
        		BufferedReader in = new BufferedReader(new FileReader(out_file));
        		String outputLine = null;
        		// Each line gets a trailing newline, so output lines "x" and "y" come back as
        		// "x\ny\n"; empty output returns "".
        		while ((outputLine = in.readLine()) != null) 
                		line = line + outputLine + "\n";
        		in.close();
                       return line;
		}
	}
	catch (InterruptedException ie) 
	{
		// An interrupted run is only logged, and the method then returns null.
		Logger.println(ie,3); 
	}
	return null;
  }

}
