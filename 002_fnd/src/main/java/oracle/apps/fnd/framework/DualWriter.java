/*
 * Copies every character written to two underlying writers, each gated by its own enabled flag
 * that can be switched at any time; write, flush and close all go to the first writer and then the
 * second, skipping any that is disabled.
 */
package oracle.apps.fnd.framework;

import java.io.IOException;
import java.io.Writer;

import oracle.apps.fnd.common.VersionInfo;

public class DualWriter extends Writer
{


  public static final String RCS_ID = "$Header: DualWriter.java 120.1 2005/06/05 14:05:19 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  protected java.io.Writer mWriter1;
  protected java.io.Writer mWriter2;

  protected boolean mWriter1Enabled;
  protected boolean mWriter2Enabled;


  public DualWriter(Writer writer1, boolean writer1Enabled, Writer writer2, boolean writer2Enabled)
  {
    super();
    // Both writers must be given even when disabled, so the flags can later turn either on without
    // a null check.
    if ((writer1 == null) || (writer2 == null))
      throw new IllegalArgumentException("writer1 or writer2 cannot be null");

    mWriter1 = writer1;
    mWriter1Enabled = writer1Enabled;
    mWriter2 = writer2;
    mWriter2Enabled = writer2Enabled;
  }


  public void flush()
  {
    // An IOException from the first writer skips the second writer's flush and is swallowed.
    try
    {
      if (mWriter1Enabled)
        mWriter1.flush();
      if (mWriter2Enabled)
        mWriter2.flush();
    } catch (IOException ex)
    {
      //be quiet for these!
    }
  }

  public void close()
  {
    // As in flush, a failing first close leaves the second writer open and the error is swallowed.
    try
    {
      if (mWriter1Enabled)
        mWriter1.close();
      if (mWriter2Enabled)
        mWriter2.close();
    } catch (IOException ex)
    {
      //be quiet for these!
    }
  }

  public void write(final char cbuf[], final int off, final int len) throws IOException
  {

    // Unlike flush and close, an IOException here reaches the caller, and one from the first
    // writer means the second never gets this chunk.
    if (mWriter1Enabled)
      mWriter1.write(cbuf, off,len);
    if (mWriter2Enabled)
      mWriter2.write(cbuf, off,len);
  }


  //#################################################
  //######### getters and setters follow ############
  public Writer getFirstWriter() { return mWriter1; }//getFirstWriter

  public Writer getSecondWriter() { return mWriter2; }//getSecondWriter

  public void setFirstWriterEnabled(boolean isEnabled) { mWriter1Enabled = isEnabled; }//setFirstWriterEnabled

  public void setSecondWriterEnabled(boolean isEnabled) { mWriter2Enabled = isEnabled; }//setSecondWriterEnabled

}
