/*
 * Fetches pages of a remote log or output file through FileFetch, keeps the page size, current
 * page and highest known page number between calls, and can copy each fetched page into a
 * temporary file under a local cache directory. Callers first set connection and source file
 * details, which go into the shared FNDFSFileInfo, and then call getPageContents or
 * getLastPageContents with a JDBC connection. getPageContents uses the requested page size and
 * number to choose between the last page, a cached copy and a fresh page. getLastPageContents
 * empties the cache first and sets the maximum page number. Cached files are tracked in a hash
 * keyed by file identity plus page number.
 */
package oracle.apps.fnd.oam.launchMode.apps.bobj.log;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.cp.fileops.FNDFSFileInfo;
import oracle.apps.fnd.oam.cp.fileops.FileFetch;
import oracle.apps.fnd.oam.cp.fileops.PageInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogFetcher;
import oracle.apps.fnd.oam.sdk.util.log.LogFetcherException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

public class LogFetcherApps extends LogFetcher
{
    public static final String RCS_ID = "$Header: LogFetcherApps.java 120.1 2008/01/10 16:53:28 devuser ship $";

    /**
     * Holds the source file, connection details, page number and page length; every fetch passes
     * this one object to FileFetch, so the setters must run before fetching.
     */
    protected FNDFSFileInfo mFileInfo;
    /**
     * Created on the first fetch and reused afterwards, with the caller's connection swapped in on
     * each call.
     */
    protected FileFetch  mFileFetch;
    /**
     * Result of the latest remote fetch; _readContents reads its stream, and its encoding is also
     * used when a cached page is read back.
     */
    protected PageInfo   mPageInfo;

    /**
     * Stays -1 until a page has been fetched; after that it holds the page offset the fetch
     * reported, which is also part of the cache key.
     */
    protected int        mCurrentPageNumber = -1;
    /**
     * Null until the first fetch; a change in this value is what makes getPageContents reload the
     * last page.
     */
    protected BigInteger mCurrentNumLinesPerPage = null;
    /**
     * Only getLastPageContents raises this, to the last page's offset; cleanupLocalPageCache
     * resets it to -1.
     */
    protected int        mMaxPageNumber = -1;

    protected boolean    mEnableLocalPageCache = false;
    protected String     mLocalPageCacheDir = null;
    /**
     * Maps a key from _getCachedPageFileKey to the absolute path of the temporary file that holds
     * that page.
     */
    protected Hashtable  mPageFileHash = new Hashtable();

    /**
     * Used only when the fetched page reports no encoding of its own.
     */
    protected String     mDefaultEncoding = null;

    public static final String clNm = "oracle.apps.fnd.oam.launchMode.apps.bobj.log.LogFetcherApps";
    private static final String IN = "In";
    private static final String OUT = "Out";

    /**
     * Creating the file info here lets the connection and source setters be called before any
     * fetch.
     */
    public LogFetcherApps()
    {
        mFileInfo = new FNDFSFileInfo();
    }


    /**
     * Passes the gateway id, two-task value and expiry time straight to the file info; pExpiryTime
     * must not be null because it is logged with toString.
     */
    public void setConnectionInfo(String pGatewayUID, String pTwoTask,
                                  BigDecimal pExpiryTime)
    {
        String lMthNm = "setConnectionInfo()";
        Logger.println(clNm, lMthNm, IN, 0);
        Logger.println(clNm, lMthNm, "pGatewayUID: " + pGatewayUID,
                       0);
        Logger.println(clNm, lMthNm, "pTwoTask: " + pTwoTask, 0);
        Logger.println(clNm, lMthNm, "pExpiryTime: " + pExpiryTime.toString(),
                       0);

        mFileInfo.setConnectionInfo(pGatewayUID, pTwoTask, pExpiryTime);

        Logger.println(clNm, lMthNm, OUT, 0);
    }


    /**
     * Records host, file name, type and id on the file info, converting the type string with
     * mapFileType; the fourth argument is fixed at 1.
     */
    @Override
    public void setSourceFileInfo(String pHostName, String pFileName,
                                  String pFileType, BigDecimal pId)
    {
        String lMthNm = "setSourceFileInfo()";
        Logger.println(clNm, lMthNm, IN, 0);
        Logger.println(clNm, lMthNm, "pHostName: " + pHostName, 0);
        Logger.println(clNm, lMthNm, "pFileName: " + pFileName, 0);
        Logger.println(clNm, lMthNm, "pFileType: " + pFileType, 0);
        if (pId != null)
            Logger.println(clNm, lMthNm, "pId: " + pId.toString(),
                           0);
        else
            Logger.println(clNm, lMthNm, "pId: null", 0);


        mFileInfo.setSourceFileInfo(pHostName, pFileName,
                                    mapFileType(pFileType),
                                    1, pId);
        Logger.println(clNm, lMthNm, OUT, 0);
    }


    /**
     * Enabling without a directory is rejected. When disabling, the page files are deleted while
     * the old directory field is still set, because cleanupLocalPageCache does nothing when that
     * field is null; only then is the given directory, which may be null, stored.
     */
    public void setEnableLocalPageCache(boolean pEnableLocalPageCache,
                                        String pLocalPageCacheDir) throws IllegalArgumentException
    {
        String lMthNm = "setEnableLocalPageCache()";
        Logger.println(clNm, lMthNm, IN, 0);
        Logger.println(clNm, lMthNm,
                       "pEnableLocalPageCache: " + pEnableLocalPageCache,
                       0);
        Logger.println(clNm, lMthNm,
                       "pLocalPageCacheDir: " + pLocalPageCacheDir,
                       0);

        if (pEnableLocalPageCache && pLocalPageCacheDir == null)
        {
            throw new IllegalArgumentException("pLocalPageCacheDir cannot be null when enabling local page cache");
        }

        if (!pEnableLocalPageCache)
        {
            cleanupLocalPageCache();
        }

        mEnableLocalPageCache = pEnableLocalPageCache;
        mLocalPageCacheDir = pLocalPageCacheDir;

        Logger.println(clNm, lMthNm, OUT, 0);
    }


    public void setDefaultEncoding(String pDefaultEncoding)
    {
        mDefaultEncoding = pDefaultEncoding;
    }


    /**
     * Releases the local page files through cleanupLocalPageCache.
     */
    @Override
    public void cleanup()
    {
        cleanupLocalPageCache();
    }


    /**
     * Deletes each file recorded in mPageFileHash, then empties the hash and resets mMaxPageNumber
     * to -1, so the next same-size request for any page of 0 or more fetches the last page again.
     * If no cache directory has been set, it returns at once and leaves the hash and
     * mMaxPageNumber unchanged.
     */
    protected void cleanupLocalPageCache()
    {
        String lMthNm = "cleanupLocalPageCache()";
        Logger.println(clNm, lMthNm, IN, 0);

        if (mLocalPageCacheDir == null)
            return;

        // Only the cached page files are deleted, not the directory

        Enumeration lKeys = mPageFileHash.keys();
        while (lKeys.hasMoreElements())
        {
            String lKey = (String)lKeys.nextElement();
            String lFileName = (String)mPageFileHash.get(lKey);
            // Null or empty entries are skipped, and the result of delete is not checked.
            if (!JavaUtil.isNullOrEmpty(lFileName))
            {
                File lFile = new File(lFileName);
                lFile.delete();

                Logger.println(clNm, lMthNm, "Deleted : " + lFileName,
                               0);
            }
        }

        mPageFileHash.clear();
        mMaxPageNumber = -1;

        Logger.println(clNm, lMthNm, OUT, 0);
        return;
    }


    /**
     * Takes one of three paths. If the page size changed, it reloads the last page, which empties
     * the cache and sets the maximum, and a request at or past that page returns it directly. If
     * the size is unchanged and the request is past mMaxPageNumber, it returns a fresh last page.
     * Otherwise it fetches the requested page, from the cache if present. Example: a first call
     * with size 3000 and page 20, where the last offset is 12, returns page 12; a later call with
     * size 3000 and page 5 fetches page 5.
     */
    @Override
    public String getPageContents(Connection pConnection, int pPageNumber,
                                  BigInteger pNumLinesPerPage) throws LogFetcherException
    {
        String lMthNm = "getPageContents()";
        Logger.println(clNm, lMthNm, IN, 0);
        Logger.println(clNm, lMthNm, "pPageNumber: " + pPageNumber,
                       0);
        Logger.println(clNm, lMthNm, "pNumLinesPerPage: " + pNumLinesPerPage,
                       0);
        Logger.println(clNm, lMthNm,
                       "mCurrentNumLinesPerPage: " + mCurrentNumLinesPerPage,
                       0);
        Logger.println(clNm, lMthNm, "mCurrentPageNumber: " +
                       mCurrentPageNumber, 0);
        Logger.println(clNm, lMthNm, "mMaxPageNumber: " + mMaxPageNumber,
                       0);

        // if difft lines-per-page value -- cleanup cache and fetch last one
        // else if pageNumber > max fetched page number, fetch last page
        // else fetch correct page
        String lContents = null;

        String lLastFetchedContents = null;

        // 1) If pNumLinesPerPage is  different from previous one,
        //    cleanup Local page cache and fetch last page.
        if (pNumLinesPerPage != null &&
            !pNumLinesPerPage.equals(mCurrentNumLinesPerPage))
        {
            Logger.println(clNm, lMthNm,
                           "ATTN: pNumLinesPerPage is different from previous: " +
                           mCurrentNumLinesPerPage +
                           " So, cleaning up Local page cache. ",
                           0);

            // CAUTION: Calling getLastPageContents() will set mCurrentNumLinesPerPage value
            lLastFetchedContents = getLastPageContents(pConnection, pNumLinesPerPage);

            // mCurrentPageNumber now holds the last page's offset, set by getLastPageContents.
            // With a last page of 12, requests for 12 or more return it, and requests for 11 or
            // less fall through to fetch that page.
            if (mCurrentPageNumber <= pPageNumber)
            {
                Logger.println(clNm, lMthNm,
                               "ATTN: pPageNumber is >= last available page number: " +
                               getCurrentPageNumber(), 0);
                Logger.println(clNm, lMthNm, OUT, 0);
                return lLastFetchedContents;
            }
        }

        // 2) if pNumLinesPerPage is same as previous one
        //    then if pPageNumber > mMaxPageNumber fetch last page
        else if (pNumLinesPerPage != null &&
                 pNumLinesPerPage.equals(mCurrentNumLinesPerPage))
        {
            // After a cleanup mMaxPageNumber is -1, so any non-negative page number takes this
            // branch.
            if (pPageNumber > mMaxPageNumber)
            {
                Logger.println(clNm, lMthNm,
                               "ATTN: pNumLinesPerPage is same but pPageNumber is >= last available page number: " +
                               getCurrentPageNumber() + ". So fetching last page.",
                               0);
                Logger.println(clNm, lMthNm, OUT, 0);
                return getLastPageContents(pConnection, pNumLinesPerPage);
            }
        }

        // 3) Status: (pNumLinesPerPage is null) or
        //            (pNumLinesPerPage is same as previous and pPageNumber <= mMaxPageNumber)
        //            or (pNumLinesPerPage is different from previous and pPageNumber < mMaxPageNumber)
        //    Fetch requested PageNumber

        try
        {
            // 3a) Create and Initialize Fetcher
            if (mFileFetch == null)
                mFileFetch = new FileFetch(pConnection);
            else
                mFileFetch.setConnection(pConnection);

            // 3b) Initialize FileInfo and set current Page Number
            mFileInfo.setPageNumber(new BigInteger(String.valueOf(pPageNumber)));
            // A null page size reaches this point unchanged and is stored as it is.
            mFileInfo.setLength(pNumLinesPerPage);

            // Both fields are set before the cache lookup because the cache key includes the
            // current page number.
            mCurrentNumLinesPerPage = pNumLinesPerPage;
            mCurrentPageNumber = pPageNumber;


            // 3c) Read from local cache if page exists there
            if (!_doesPageExistInLocalCache())
            {
                // 3d) Fetch the page from FS
                mPageInfo = mFileFetch.getPage(mFileInfo);
                // The page number is replaced by the offset the fetch reports, so the cache file
                // written next is keyed by that offset rather than by the requested number.
                mCurrentPageNumber = mPageInfo.getOffset().intValue();
                if (mMaxPageNumber > mMaxPageNumber)
                    mMaxPageNumber = mMaxPageNumber;

                // 3e) Read the page's stream
                lContents = _readContents();

                Logger.systemOutPrintln("_doesPageExistInLocalCache() == false");
            }
            else
            {
                // The cached copy is decoded with the encoding of mPageInfo, which is left over
                // from the most recent remote fetch.
                lContents = _readContentsFromLocalCache();
                Logger.systemOutPrintln("_doesPageExistInLocalCache() == true");
            }
        }
        catch (Exception e)
        {
            Logger.println(e, 0);
            // Any failure, including I/O on cache files, is wrapped in LogFetcherException with
            // the cause kept.
            throw new LogFetcherException("Error while fetching page contents: " + e.getMessage(), e);
        }

        Logger.println(clNm, lMthNm, OUT, 0);
        return lContents;
    }


    /**
     * Empties the local cache first, so pages cached at an earlier page size are not reused, and
     * then asks FileFetch for the last page at the given size. The reported offset becomes both
     * the current and the maximum page number. The page is read through _readContents, which
     * caches it again if caching is enabled.
     */
    @Override
    public String getLastPageContents(Connection pConnection,
                                      BigInteger pNumLinesPerPage) throws LogFetcherException
    {
        String lMthNm = "getLastPageContents()";
        Logger.println(clNm, lMthNm, IN, 0);
        Logger.println(clNm, lMthNm, "pNumLinesPerPage: " + pNumLinesPerPage,
                       0);

        cleanupLocalPageCache();

        String lContents = null;

        try
        {
            // Create and Initialize Fetcher
            if (mFileFetch == null)
                mFileFetch = new FileFetch(pConnection);
            else
                mFileFetch.setConnection(pConnection);

            // Initialize FileInfo
            mFileInfo.setLength(pNumLinesPerPage);
            // Stored before the fetch, so the new size is kept even if the fetch then fails.
            mCurrentNumLinesPerPage = pNumLinesPerPage;

            // Fetch the last page from FS
            mPageInfo = mFileFetch.getLastPage(mFileInfo);
            mCurrentPageNumber = mPageInfo.getOffset().intValue();
            // Initialize mMaxPageNumber to the last page number
            mMaxPageNumber = mCurrentPageNumber;

            // Read the page's stream
            lContents = _readContents();
        }
        catch (Exception e)
        {
            Logger.println(e, 0);
            throw new LogFetcherException("Error while fetching page contents: " + e.getMessage(), e);
        }

        Logger.println(clNm, lMthNm, OUT, 0);
        return lContents;
    }


    @Override
    public int getCurrentPageNumber()
    {
        return mCurrentPageNumber;
    }


    @Override
    public int getMaxPageNumber()
    {
        return mMaxPageNumber;
    }


    @Override
    public BigInteger getCurrentNumLinesPerPage()
    {
        return mCurrentNumLinesPerPage;
    }

    // Maps FND log type to FSFile TypeID; defaults to the generic log type
    private static int mapFileType(String pFndLogType)
    {
        // Each of the ten recognised type strings maps to its own value from 1 to 10; null, empty
        // or unknown strings keep the starting value 7, the same as generic_log. Example:
        // fnd_webfile.request_mgr gives 5.
        int lFsFileId = 7;

        if (!JavaUtil.isNullOrEmpty(pFndLogType))
        {
            if ("fnd_webfile.process_log".equals(pFndLogType))
                lFsFileId = 1;
            else if ("fnd_webfile.icm_log".equals(pFndLogType))
                lFsFileId = 2;
            else if ("fnd_webfile.request_log".equals(pFndLogType))
                lFsFileId = 3;
            else if ("fnd_webfile.request_out".equals(pFndLogType))
                lFsFileId = 4;
            else if ("fnd_webfile.request_mgr".equals(pFndLogType))
                lFsFileId = 5;
            else if ("fnd_webfile.frd_log".equals(pFndLogType))
                lFsFileId = 6;
            else if ("fnd_webfile.generic_log".equals(pFndLogType))
                lFsFileId = 7;
            else if ("fnd_webfile.generic_trc".equals(pFndLogType))
                lFsFileId = 8;
            else if ("fnd_webfile.generic_ora".equals(pFndLogType))
                lFsFileId = 9;
            else if ("fnd_webfile.generic_cfg".equals(pFndLogType))
                lFsFileId =
                        10;
        }

        return lFsFileId;
    }


    /**
     * Reads the whole page stream of mPageInfo into memory in 10000-byte chunks. When caching is
     * enabled, it also copies the same bytes into a new temporary file registered under the
     * current page's key. The bytes are decoded with the page's encoding, or with mDefaultEncoding
     * when the page reports none, and the page stream is closed through mPageInfo after reading.
     */
    private String _readContents() throws Exception
    {
        String lMthNm = "_readContents()";
        Logger.println(clNm, lMthNm, IN, 0);

        InputStream lInStream = mPageInfo.openPageStream();
        String _enc = mPageInfo.getPageEncoding();
        Logger.println(clNm, lMthNm, "_enc: " + _enc, 0);

        // File output stream to local page cache
        FileOutputStream lFileOutputStream = null;
        if (mEnableLocalPageCache)
        {
            // Creating the file name also records it in mPageFileHash, so the page counts as
            // cached from here on, even before any bytes are written.
            String lFilePath = _getCachedPageFileName();
            File lLocalCache = new File(lFilePath);

            // Remove the cached page file when the JVM exits
            lLocalCache.deleteOnExit();
            lFileOutputStream = new FileOutputStream(lLocalCache);
        }

        ByteArrayOutputStream lByteStream = new ByteArrayOutputStream();
        byte[] jContent;
        int lBufSize = 10000;
        jContent = new byte[lBufSize];

        //safe to ignore the exception thrown here
        try
        {
            int len;
            // The loop ends when read returns 0 or -1; an EOFException also ends it and is only
            // logged.
            while ((len = lInStream.read(jContent, 0, lBufSize)) > 0)
            {
                lByteStream.write(jContent, 0, len);
                if (mEnableLocalPageCache)
                    lFileOutputStream.write(jContent, 0, len);
            }
        }
        catch (EOFException e)
        {
            Logger.println(e, 0);
        }

        if (lFileOutputStream != null)
            lFileOutputStream.close();

        lByteStream.close();
        mPageInfo.closePageStream();

        String lContents = null;

        // Example: a page that reports UTF-8 is decoded as UTF-8, and a page with no encoding uses
        // whatever setDefaultEncoding stored.
        if (_enc != null)
        {
            lContents = lByteStream.toString(_enc);
        }
        else
        {
            // try using default explicitly set
            lContents = lByteStream.toString(mDefaultEncoding);
        }

        Logger.println(clNm, lMthNm, OUT, 0);
        return lContents;
    }

    /**
     * Reads the cached file recorded for the current page key back into memory, with the same
     * chunked loop as _readContents. The caller must first check _doesPageExistInLocalCache,
     * because the path comes straight from mPageFileHash and is null for an unknown key.
     */
    private String _readContentsFromLocalCache() throws Exception
    {
        String lMthNm = "_readContentsFromLocalCache()";
        Logger.println(clNm, lMthNm, IN, 0);

        String lFilePath = (String)mPageFileHash.get(_getCachedPageFileKey());
        FileInputStream lInStream = new FileInputStream(lFilePath);

        String _enc = mPageInfo.getPageEncoding();
        Logger.println(clNm, lMthNm, "_enc: " + _enc, 0);

        ByteArrayOutputStream lByteStream = new ByteArrayOutputStream();
        byte[] jContent;
        int lBufSize = 10000;
        jContent = new byte[lBufSize];

        //safe to ignore the exception thrown here
        try
        {
            int len;
            while ((len = lInStream.read(jContent, 0, lBufSize)) > 0)
            {
                lByteStream.write(jContent, 0, len);
            }
        }
        catch (EOFException e)
        {
            Logger.println(e, 0);
        }

        lInStream.close();
        lByteStream.close();

        String lContents = null;

        if (_enc != null)
        {
            lContents = lByteStream.toString(_enc);
        }
        else
        {
            // try using default explicitly set
            lContents = lByteStream.toString(mDefaultEncoding);
        }

        Logger.println(clNm, lMthNm, OUT, 0);
        return lContents;
    }


    /**
     * Builds the key from the file id and numeric file type when an id is set, otherwise from node
     * and file name, and always ends it with the current page number. Examples: id 2731807 with
     * type 5 on page 12 gives oamLog_2731807_FTYPE_5_12; no id, node n1, file a.log and page 3
     * give oamLog_n1_a.log_3; with neither set, page 3 gives oamLog_3.
     */
    private String _getCachedPageFileKey()
    {
        String lMthNm = "_getCachedPageFileKey()";
        Logger.println(clNm, lMthNm, IN, 0);

        StringBuffer lKey = new StringBuffer("oamLog_");

        String lNodeName = null;
        String lFileName = null;
        String lFileTypeStr = null;
        int lFileType = -1;
        String lFileId = null;

        if (mFileInfo.getID() != null)
        {
            lFileId = mFileInfo.getID().toString();
            lKey.append(lFileId).append("_");

            lFileType = mFileInfo.getFileType();
            lFileTypeStr = String.valueOf(lFileType);
            lKey.append("FTYPE_").append(lFileTypeStr).append("_");
        }
        else if (mFileInfo.getSourceFileName() != null)
        {
            lNodeName = mFileInfo.getSourceNodeName();
            lFileName = mFileInfo.getSourceFileName();

            lKey.append(lNodeName).append("_");
            lKey.append(lFileName).append("_");
        }

        lKey.append(getCurrentPageNumber());
        Logger.println(clNm, lMthNm, "lKey: " + lKey.toString(),
                       0);

        Logger.println(clNm, lMthNm, OUT, 0);
        return lKey.toString();
    }


    /**
     * When caching is enabled, it creates the cache directory if it is missing (one level only,
     * through mkdir), creates a uniquely named oamlog*.txt temporary file inside it, records the
     * key and absolute path in mPageFileHash and returns the path; otherwise it returns null.
     */
    private String _getCachedPageFileName() throws Exception
    {
        String lMthNm = "_getCachedPageFileName()";
        Logger.println(clNm, lMthNm, IN, 0);

        String lLogFileName = null;

        if (mEnableLocalPageCache)
        {
            File lCDir = new File(mLocalPageCacheDir);
            if (!lCDir.exists())
            {
                lCDir.mkdir();
                Logger.println(clNm, lMthNm, "created dir: " + lCDir,
                               0);
            }

            File lLogFile = File.createTempFile("oamlog", ".txt", lCDir);
            lLogFile.deleteOnExit();

            // A pre-existing temp file for the same log may be present, so use unique file names;
            // the temp file name is recorded in the page file hash

            lLogFileName = lLogFile.getAbsolutePath();

            // The key uses the current page number, which getPageContents has already set to the
            // fetched offset.
            String lKey = _getCachedPageFileKey();
            mPageFileHash.put(lKey, lLogFileName);

            Logger.println(clNm, lMthNm,
                           "Added to PageFileHash: " + lKey + " : " +
                           lLogFileName, 0);
            Logger.systemOutPrintln("Added to PageFileHash: " + lKey + " : " + lLogFileName);
            Logger.println(clNm, lMthNm, "logFileName: " + lLogFileName,
                           0);
        }

        Logger.println(clNm, lMthNm, OUT, 0);
        return lLogFileName;
    }


    /**
     * Checks both that the key is recorded and that the file still exists on disk, so a cache file
     * removed from disk leads to a remote fetch instead.
     */
    private boolean _doesPageExistInLocalCache()
    {
        String lKey = _getCachedPageFileKey(); // incorporates the currPage no.
        boolean lResult = false;

        String lFilePath = (String)mPageFileHash.get(lKey);
        if (lFilePath != null)
        {
            File lFile = new File(lFilePath);
            lResult = lFile.exists();
        }

        return lResult;
    }

    // Test driver
    public static void main(String[] args)
    {
        // Connects over JDBC, enables the page cache, points the fetcher at a request manager file
        // by id, then fetches the last page twice at different sizes and prints the page number
        // and size after each fetch.
        String DB_DRIVER = "oracle.jdbc.OracleDriver";
        String DB_URL = "jdbc:oracle:thin:@dbhost.example:1521:oamdev21";

        // Load driver.
        try
        {
            // A missing driver class is only printed; the driver is also registered directly
            // below.
            Class.forName(DB_DRIVER);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }

        try
        {
            //  Connect to database.
            java.sql.Driver driver = new OracleDriver();
            DriverManager.registerDriver(driver);
            Connection con =
                DriverManager.getConnection(DB_URL, "apps", "<password>");

            String lGatewayUid = "APPLSYSPUB/<password>";
            String lTwoTask = "oamdev2";
            String lLogDir =
                "C:\\work\\dev\\code\\weboam\\jdev\\oam23test\\user\\oam\\tmp\\logView";
            BigInteger lLinesPerPage = new BigInteger("3000");

            LogFetcherApps lFetcher = new LogFetcherApps();
            lFetcher.setConnectionInfo(lGatewayUid, lTwoTask,
                                       new BigDecimal(5));

            lFetcher.setEnableLocalPageCache(true, lLogDir);

            // REQUEST_MGR
            lFetcher.setSourceFileInfo(null, null,
                                       "fnd_webfile.request_mgr",
                                       new BigDecimal(2731807));

            // Do page fetch
            lFetcher.getLastPageContents(con, lLinesPerPage);

            Logger.systemOutPrintln("Curr Page Num: " +
                                    lFetcher.getCurrentPageNumber());
            Logger.systemOutPrintln("Curr Num Lines Per Page: " +
                                    lFetcher.getCurrentNumLinesPerPage());

            // Three times the page size, so 9000 lines; this call empties the cache filled by the
            // previous fetch before reading the new last page.
            lFetcher.getLastPageContents(con, lLinesPerPage.multiply(new BigInteger("3")));


            Logger.systemOutPrintln("Curr Page Num: " +
                                    lFetcher.getCurrentPageNumber());
            Logger.systemOutPrintln("Curr Num Lines Per Page: " +
                                    lFetcher.getCurrentNumLinesPerPage());

            // Close connection
            con.close();

            Logger.systemOutPrintln("Now sleeping ...");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
