/*
 * Turns a character stream into LDIFRecord entries in three layers. readPhysical reads and counts
 * lines, nextLogicalLine joins folded lines and drops comments using one line of lookahead, and
 * nextRecord parses name/value pairs into the current entry until a blank line ends it. The file
 * constructor decodes the file as UTF-8. Callers call nextRecord until it returns null and then
 * close.
 */
package oracle.apps.fnd.oid;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import java.nio.charset.StandardCharsets;

import java.util.Base64;

/**
 * Reads the entries of an LDIF file (RFC 2849 content records) one at a time. Entries are
 * separated by blank lines; a line starting with one space continues the previous line; lines
 * starting with '#' are comments; "name:: value" holds base64 data. The "version" line and
 * "changetype" lines are skipped, and values given by URL ("name:< url") are not fetched.
 */
public class LDIFReader
{
  private final BufferedReader mReader;
  /**
   * A physical line already read while looking for continuations; the next logical line starts
   * from it before anything more is read.
   */
  private String mPending;
  /**
   * Counts the physical lines read, including the lookahead line, and is the number given in error
   * messages.
   */
  private int mLineNumber = 0;

  public LDIFReader(String fileName)
    throws IOException
  {
    this(new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8));
  }

  public LDIFReader(Reader reader)
  {
    mReader = new BufferedReader(reader);
  }

  /**
   * Returns the next entry, or null at the end of the file.
   * @throws InvalidLDIFRecordException when an entry does not start with "dn:" or a line has no
   *         ':'
   */
  public LDIFRecord nextRecord()
    throws IOException
  {
    LDIFRecord record = null;
    String line;
    while ((line = nextLogicalLine()) != null)
    {
      // Blank lines before an entry are skipped; one after it ends the entry and is consumed.
      if (line.length() == 0)
      {
        if (record != null)
          return record;
        continue;
      }
      int colon = line.indexOf(':');
      // A colon at position 0 means an empty name, so ":x" fails like a line with no colon.
      if (colon <= 0)
        throw new InvalidLDIFRecordException(mLineNumber, "Invalid LDIF line: " + line);
      String name = line.substring(0, colon).trim();
      boolean base64 = colon + 1 < line.length() && line.charAt(colon + 1) == ':';
      boolean url = colon + 1 < line.length() && line.charAt(colon + 1) == '<';
      // The one- or two-character marker is dropped and the value trimmed, so "cn: Bob" gives Bob.
      String value = line.substring(colon + ((base64 || url) ? 2 : 1)).trim();

      if (record == null)
      {
        // version is skipped only before the dn; after it, a version line is stored as an
        // attribute.
        if ("version".equalsIgnoreCase(name))
          continue;
        if (!"dn".equalsIgnoreCase(name))
          throw new InvalidLDIFRecordException(mLineNumber, "LDIF entry must start with dn: " + line);
        record = new LDIFRecord(base64 ? decodeString(value) : value);
        continue;
      }
      // URL values are dropped without being read, so that line adds no value.
      if ("changetype".equalsIgnoreCase(name) || url)
        continue;
      if (base64)
        record.addValue(name, decodeString(value));
      else
        record.addValue(name, value);
    }
    // At end of input the last entry is returned even without a trailing blank line, and the next
    // call returns null.
    return record;
  }

  public void close()
    throws IOException
  {
    mReader.close();
  }

  /**
   * Joins continuation lines and drops comments; returns "" for a blank line, null at the end.
   */
  private String nextLogicalLine()
    throws IOException
  {
    String line = (mPending != null) ? mPending : readPhysical();
    mPending = null;
    // Comment lines, and any lines continuing them, are skipped before the logical line starts.
    while (line != null && line.startsWith("#"))
    {
      // a comment, with its own continuation lines
      line = readPhysical();
      while (line != null && line.startsWith(" "))
        line = readPhysical();
    }
    if (line == null)
      return null;
    // A line of only whitespace counts as blank here, not as content.
    if (line.trim().length() == 0)
      return "";
    StringBuffer sb = new StringBuffer(line);
    String next;
    // Each continuation loses its single leading space, so "description: ab" followed by " cd"
    // gives "description: abcd".
    while ((next = readPhysical()) != null && next.startsWith(" "))
      sb.append(next.substring(1));
    // The first line that is not a continuation, or null at end, is kept for the next call.
    mPending = next;
    return sb.toString();
  }

  private String readPhysical()
    throws IOException
  {
    String line = mReader.readLine();
    if (line != null)
      mLineNumber++;
    return line;
  }

  private static String decodeString(String base64)
  {
    // The MIME decoder ignores characters outside the base64 alphabet, and the decoded bytes are
    // read as UTF-8.
    return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
  }
}
