/*
 * Implements the Log interface by appending timestamped lines to SIFLog.log in the directory named
 * by the SOA_SERVER_TEMP_DIRECTORY_LOCATION system property. The path, file and writer are static,
 * so all instances share one writer and each new instance resets the path. Each write reopens the
 * writer in append mode, with a banner, when it is missing or in error or the file is gone or
 * read-only. Every line is flushed.
 */
package oracle.apps.fnd.sif.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;

/**
 * Default logger for the SIF API
 * 
 * Creates a SIFLog.log file under SOA Server Temp directory.
 */
public class SIFLogger implements Log {
    public static final
      String RCS_ID = "$Header: SIFLogger.java 120.0.12020000.1 2013/03/23 17:59:53 builduser noship $";
    
    private static PrintWriter logWriter = null;
    private static File logFile = null;
    private static String logLocation = null;
    
    public SIFLogger() throws SIFException {
        // If the property is unset, the File constructor throws NullPointerException; an
        // unwritable directory raises SIFSystemException with a null cause.
        File tempDir = new File(System.getProperty("SOA_SERVER_TEMP_DIRECTORY_LOCATION"));
        if(tempDir.canWrite()) {
            String log = System.getProperty("SOA_SERVER_TEMP_DIRECTORY_LOCATION") + File.separator + "SIFLog.log";
            if(!(log==null || log.trim().length() == 0))
                logLocation = log;
        } else
            throw new SIFSystemException("Cannot instantiate logger, no write permissions", null);
    }
    
    public static void close() {
        if(logWriter != null)
            logWriter.close();
    }
        
    /**
     * The level argument is not consulted, so every call is written; an I/O failure is printed to
     * standard error and that line is lost.
     */
    public void write(Object object, String message, int arg2) {
        String date = Calendar.getInstance().getTime().toString();
        String msg  = date + " : " + object + " : " + message;
        try {
            if(logFile == null || logFile.isFile() == false || logFile.canWrite() == false || logWriter == null || logWriter.checkError()) {
                logFile = new File(logLocation);
                logWriter = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true)));
                logWriter.println("##########################");
                logWriter.println("New Logger Instantiated...");
                logWriter.println("##########################");
            }
            logWriter.println(msg);
            logWriter.flush();
        } catch(Exception ex) {
          ex.printStackTrace();
        }
    }

    public void write(String message, int arg1) {
        write("", message, arg1);
    }

    public void write(Object object, Message message, int arg2) {
        StackTraceElement stackTraceElement = null;
        // Frame 1 is the direct caller, so the location comes from the calling class and method,
        // and the object argument is ignored.
        stackTraceElement = new Throwable().getStackTrace()[1];
        
        String className  = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        
        String locObject = className + "." + methodName;
        
        String date = Calendar.getInstance().getTime().toString();
        String msg  = date + " : " + locObject + " : " + message;
        try {
            if(logFile == null || logFile.isFile() == false || logFile.canWrite() == false || logWriter == null || logWriter.checkError()) {
                logFile = new File(logLocation);
                logWriter = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true)));
                logWriter.println("##########################");
                logWriter.println("New Logger Instantiated...");
                logWriter.println("##########################");
            }
            logWriter.println(msg);
            logWriter.flush();
        } catch(Exception ex) {
          ex.printStackTrace();
        }
    }
    
    public void writeEncoded(Object arg0, String arg1, int arg2) {}

    /**
     * Always returns false, and the remaining methods do nothing, so level and module settings
     * have no effect.
     */
    public boolean test(Object arg0, int arg1) {
        return false;
    }
    
    public void setLevel(int arg0) {}
    
    public void setModule(String arg0) {}
}
