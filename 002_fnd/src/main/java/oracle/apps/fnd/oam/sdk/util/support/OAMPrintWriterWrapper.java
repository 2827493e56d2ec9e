package oracle.apps.fnd.oam.sdk.util.support;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;

import oracle.apps.fnd.util.URLEncoder;

/**
 *
 * This wrapper copies everything written to the print writer
 * into a second writer on the given output stream.
 *
 */

public class OAMPrintWriterWrapper extends PrintWriter {
   public final static String RCS_ID = "$Header: OAMPrintWriterWrapper.java 120.0.12020000.3 2015/04/20 14:55:59 pdeluna ship $";
   /**
    * setOAMPrintWriterWrapper must be called before any overridden method runs, because until then
    * both writers are null.
    */
   private PrintWriter _pw = null;
   private PrintWriter _oamw = null;
   private OutputStream _os = null;


    /**
     * The overridden methods never write to the writer passed here. Output goes only to the two
     * writers set afterwards.
     */
    public OAMPrintWriterWrapper(Writer w) {
	super(w);
    }

    public void setOAMPrintWriterWrapper(PrintWriter pw, OutputStream os) {
	_pw = pw;
	// The copy writer uses the platform default charset and does not flush on its own. Output
	// reaches os only when flush() or close() is called.
	_oamw = new PrintWriter(os);
    }

/**
 * override write
 * @param i character to write
 */
    public void write(int i) {
	_pw.write(i);
	_oamw.write(i);
    }
    
    /**
     * override write
     * @param cbuf Char buffer to write
     * @param off offset
     * @param len length
     */
    public void write(char[] cbuf, int off, int len) {
	_pw.write(cbuf, off, len);
        _oamw.write(cbuf, off, len);
    }

    /**
     * override write
     * @param cbuf char buffer
     */
    public void write(char[] cbuf) {
	_pw.write(cbuf);
        _oamw.write(cbuf);
    }
    
    /**
     * write
     * @param s String to write
     * @param off offset
     * @param len length
     */
    public void write(String s, int off, int len) {
	_pw.write(s, off, len);
        _oamw.write(s, off, len);
    }

    /**
     * write
     * @param s String to write
     */
    public void write(String s) {
	// write(String) passes the text through unencoded, unlike print(String).
	_pw.write(s);
        _oamw.write(s);
    }
    
    /**
     * override print, boolean
     * @param b boolean to print
     */
    public void print(boolean b) {
	_pw.print(b);
        _oamw.print(b);
    }

    /**
     * overrdie print, char
     * @param c Character Character to print
     */
    public void print(char c) {
	_pw.print(c);
        _oamw.print(c);
    }

    /**
     * print, int
     * @param i int to print
     */
    public void print(int i) {
	_pw.print(i);
        _oamw.print(i);
    }

    /**
     * Print long
     * @param l long to print
     */
    public void print(long l) {
	_pw.print(l);
        _oamw.print(l);
    }

    /**
     * print, float
     * @param f float to print
     */
    public void print(float f) {
	_pw.print(f);
        _oamw.print(f);
    }

    /**
     * print, double
     * @param d double to print
     */
    public void print(double d) {
	_pw.print(d);
        _oamw.print(d);
    }

    /**
     * print, char[]
     * @param c Character buffer
     */
    public void print(char[] c) throws java.lang.NullPointerException {
	_pw.print(c);
        _oamw.print(c);
    }

    /**
     * print, String, URL encoded
     * @param s String to print
     */
    public void print(String s) {
        // Both writers receive the encoded form, never the raw string.
        String temp = null;
    	temp = URLEncoder.encode(s);
	_pw.print(temp);
        _oamw.print(temp);
    }

    /**
     * print, object
     * @param o Object to print
     */
    public void print(Object o) {
	// A String passed as an Object takes this path, so it is printed without URL encoding.
	_pw.print(o);
        _oamw.print(o);
    }

    /**
     * println
     */
    public void println() {
	_pw.println();
        _oamw.println();
    }

    /**
     * println, boolean
     * @param b boolean to println
     */
    public void println(boolean b) {
	_pw.println(b);
        _oamw.println(b);
    }

    /**
     * println, char
     * @param c Character character to println
     */
    public void println(char c) {
	_pw.println(c);
        _oamw.println(c);
    }

    /**
     * println, int
     * @param i int to println
     */
    public void println(int i) {
	_pw.println(i);
        _oamw.println(i);
    }

    /**
     * println, long
     * @param l long to println
     */
    public void println(long l) {
	_pw.println(l);
        _oamw.println(l);
    }

    /**
     * println, float
     * @param f float to println
     */
    public void println(float f) {
	_pw.println(f);
        _oamw.println(f);
    }

    /**
     * println, double
     * @param d double to println
     */
    public void println(double d) {
	_pw.println(d);
        _oamw.println(d);
    }

    /**
     * println, char[]
     * @param c Character arrays to println
     */
    public void println(char[] c) {
	_pw.println(c);
        _oamw.println(c);
    }

    /**
     * println, String, URL encoded
     * @param s String to println
     */
    public void println(String s) {
        // Only the text is encoded. The line separator that println adds is not.
        String temp = null;
    	temp = URLEncoder.encode(s);
	_pw.println(temp);
        _oamw.println(temp);
    }

    /**
     * println, Object
     * @param o Object to print
     */
    public void println(Object o) {
	_pw.println(o);
        _oamw.println(o);
    }

    /**
     * flush, flush both writers
     */
    public void flush() {
	_pw.flush();
	_oamw.flush();
    }

    /**
     * close, close both writers
     */
    public void close() {
	// Closing the copy writer also closes the output stream given to setOAMPrintWriterWrapper.
	_pw.close();
	_oamw.close();
    }

}
