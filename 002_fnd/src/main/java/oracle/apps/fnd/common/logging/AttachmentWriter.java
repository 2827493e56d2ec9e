package oracle.apps.fnd.common.logging;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Collects text in memory and writes it to the database for one log sequence. A chunk is written
 * each time the buffer reaches the size limit, and again on close.
 */
public class AttachmentWriter
{
  public static final String RCS_ID = "$Header: AttachmentWriter.java 120.0 2005/05/07 09:29:59 devuser noship $";
  private static final String _self = oracle.apps.fnd.common.logging.AttachmentWriter.class.getName();
  public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID,
          _self.substring(0, _self.lastIndexOf(".")));

  // buffer to write in-memory file object
  private StringBuffer mBuffer = null;
  // maximum buffer size is 1MB
  private int mMAX_BUFFER_SIZE = 1000000;
  // log sequence number
  private int mSequence = -1;
  // debug manager used to get database connection
  private DebugEventManager mDebugMgr;
  // character set of the attachment
  private String mCharset = "UTF-8";
  // mime type of the attachment
  private String mMimeType = "text";
  // encoding of the attachment
  private String mEncoding = null;
  // language of the attachment
  private String mLang = null;
  // file extension of the attachment
  private String mFileExtn = "txt";
  // description of the attachment
  private String mDesc = null;

  /**
   * Creates an attachment writer for the given log sequence.
   */
  public AttachmentWriter(int lSequence, DebugEventManager debugMgr)
  {
    mSequence = lSequence;
    mDebugMgr = debugMgr;
    mBuffer = new StringBuffer(8000);
  }

  /**
   * Creates an attachment writer for the given log sequence; empty or null
   * attachment properties keep their defaults.
   */
  public AttachmentWriter(int lSequence, DebugEventManager debugMgr,
                          String pCharset,
                          String pMime,
                          String pEncoding,
                          String pLang,
                          String pFileExtn,
                          String pDesc)
  {
    mSequence = lSequence;
    mDebugMgr = debugMgr;
    mBuffer = new StringBuffer(8000);

    if(pCharset != null && pCharset.length() > 0)
      mCharset = pCharset;

    if(pMime != null && pMime.length() > 0)
      mMimeType = pMime;

    if(pEncoding != null && pEncoding.length() > 0)
      mEncoding = pEncoding;

    if(pLang != null && pLang.length() > 0)
      mLang = pLang;

    if(pFileExtn != null && pFileExtn.length() > 0)
      mFileExtn = pFileExtn;

    if(pDesc != null && pDesc.length() > 0)
      mDesc = pDesc;
  }

  /**
   * Sets the maximum size of this attachment writer's internal memory buffer.
   * Default buffer size is 1MB.
   *
   *
   * @param size the max buffer size
   */
  public void setBufferSize(int size)
  {
    // Not validated. A size of zero or less makes every non-null print flush at once.
    mMAX_BUFFER_SIZE = size;
  }

  /**
   * Gets the maximum size of this attachment writer's internal memory buffer.
   *
   * @return the max buffer size
   */
  public int getBufferSize()
  {
    return mMAX_BUFFER_SIZE;
  }

  /**
   * Write character data to the attachment writer
   *
   * @param str is the character data to write to the attachment
   */
  public synchronized void print(String str) throws SQLException, java.io.IOException
  {
    if(str == null)
      return ;

    mBuffer.append(str);

    // The limit is checked after appending, so a chunk can exceed it: 999,990 buffered characters
    // plus a 20-character string flush 1,000,010 characters together.
    if(mBuffer.length() >= mMAX_BUFFER_SIZE)
    {
      flush();
    }
  }

  /**
   * Write character data to the attachment writer
   *
   * @param strB is the character data to write to the attachment
   */
  public synchronized void print(StringBuffer strB) throws SQLException, java.io.IOException
  {
    if(strB == null)
      return ;

    mBuffer.append(strB);

    if(mBuffer.length() >= mMAX_BUFFER_SIZE)
    {
      flush();
    }
  }

  /**
   * Write character data to the attachment writer
   *
   * @param str is the character data to write to the attachment
   */
  public synchronized void println(String str) throws SQLException, java.io.IOException
  {
    if(str == null)
      return ;

    // Always appends '\n', not the platform line separator.
    this.print(str + '\n');
  }

  /**
   * Flushes the attachment data to the database
   */
  private synchronized void flush() throws SQLException, java.io.IOException
  {
    // An empty buffer returns before taking a connection, so closing right after a flush writes
    // nothing.
    if(mBuffer.length() == 0)
      return;

    Connection dbCon = null;

    try
    {
      dbCon = mDebugMgr.getLogConnection();

      // Text is encoded in mCharset, which is also passed as its label. With no
      // connection nothing is written, yet the buffer is still cleared below, so that text is
      // dropped.
      if (dbCon != null)
        BinaryAttachmentWriter.flush(dbCon, mSequence, mBuffer.toString().getBytes(mCharset),
                                     mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
    }
    finally
    {
      if(dbCon != null)
        mDebugMgr.releaseLogConnection(dbCon);
    }

    // Reached only when the write did not throw. After an exception the buffer is kept, and the
    // next flush sends it again together with newer text.
    mBuffer.setLength(0);
  }

  /**
   * Writes any data left in internal buffer to the database.
   */
  public synchronized void close() throws SQLException, java.io.IOException
  {
    // Holds no connection between calls, so the writer remains usable after close.
    flush();
  }
}
