package oracle.apps.ieu.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.text.NumberFormat;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/**
 * CustomWriter is a class which can be used to create a persistent
 * text file, and provides control over the size and number of 
 * individual files.  A user can choose the base file name, number
 * of files to use in rollover, and the size of an individual file
 * in the rollover scheme.
 * If any values passed in to this class are outside of their
 * mininum and maximum values, they will be set to their default
 * values.  <p>
 * Files are named from the base file name, a separator, a three digit
 * index and the extension, for example <b>file_001.txt</b>.
 * When the current file is used to its specified capacity, files
 * beyond the allowed number are deleted, every remaining file is
 * renamed to the next index (<b>file_002.txt</b> becomes
 * <b>file_003.txt</b>, <b>file_001.txt</b> becomes <b>file_002.txt</b>),
 * and a new <b>file_001.txt</b> is opened.
 */
public class CustomWriter 
{

    public static final String RCS_ID =
	"$Header: CustomWriter.java 120.0 2005/06/02 15:42:14 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");

	/**
	 * The default base file name. With no value passed, this value will be used. 
	 */    
	public static final String DEFAULT_BASEFILE_NAME = "LogFile";
	/**
	 * The default extension. With no value specified, this value will be used. 
	 */    
	public static final String DEFAULT_EXT = ".txt";
	/**
	 * The default file size 10240000 (about 10M). This is used if the rollover flag is set when 
	 * the class is instantiated, but no value is provided for the file size. 
	 */      
	public static final long DEFAULT_FILE_SIZE = 10240000L;
	/**
	 * The minimum file size 500000 (about 500K). If the user wants to specify a smaller file size, 
	 * it will be set to the default value.
	 */  
	public static final long MINIMUM_FILE_SIZE = 500000L;
	/**
	 * The maximum file size 1024000000L (1G). If the user wants to specify a larger file size,
	 * it will be set to the default value.
	 */  
	public static final long MAXIMUM_FILE_SIZE = 1024000000L;
	/**
	 * The default number of files to use in the rollover scheme. 
	 */       
	public static final short DEFAULT_NUM_FILES = 10;
	/**
	 * The minimum number of files to use in the rollover file scheme.
	 */  
	public static final short MINIMUM_NUM_FILES = 2;
	/**
	 * The maximum number of files to use in the rollover file scheme.
	 */  
	public static final short MAXIMUM_NUM_FILES = 100;  

	/**
	 * The number of characters to use in the individual file numbers for the rollover scheme. 
	 * For example, 3 would allow for numbers up to 999.
	 */      
	public static final int FILE_NUMBER_FIELD_WIDTH = 3; 

	/**
	 * Separater character to append to the file name (for an individual file in the rollover scheme.  
	 */        
	public static final char SEPARATOR = '_';

    /**
     * The beginning number to start the naming scheme in the rollover scheme.
     */      
    public static final int START_FILE_INDEX = 1;     
    
    /**
     * a Property indicating the maximum number of trace files to use, if the
     * rollover scheme is used.  If no values is specified with the properties,
     * then the DEFAULT_NUM_FILES will be used.
     */  
    public static final String NUM_FILES_PRM = "num_trace_files";

	/**
	 * a Property indicating the maximum size of each file in the 
	 * rollover scheme.  If no values is specified with the properties,
	 * then the DEFAULT_FILE_SIZE will be used.
	 */  
	public static final String FILE_SIZE_PRM = "trace_file_size";
	
	/**
	 * a Property whose presence turns on the rollover scheme.
	 */  
	public static final String ROLLOVER_PRM = "do_rollover";
	/**
	 * a Property indicating whether or not to overwrite the file 
	 * when opening it up.  This will also cancel off any rollover file
	 * scheme requests, as there will only be one (possibly growing) file.
	 */  
	public static final String OVERWRITE_PRM = "overwrite";


	/**
	 * Flag is set indicating if a rollover is requested.
	 */
	protected boolean m_rolloverFlag = false;
	/**
	 * Flag is set indicating if an overwrite is requested.
	 */
	protected boolean m_overwrite = false;
	/**
	 * Flag is set indicating if this class is in a legal
	 * state.  If the input files cannot be opened or 
	 * created, this flag will be false.
	 */
	protected boolean m_initialized = true;
	/**
	 * The base filename without any file separation or
	 * extensions.
	 */
	protected String m_baseFileName = DEFAULT_BASEFILE_NAME;
	/**
	 * The extension for the file, including the dot.
	 */
	protected String m_extension = DEFAULT_EXT;
	/**
	 * max number of files to use in the rollover scheme.
	 */
	protected short m_numFiles = DEFAULT_NUM_FILES;
	/**
	 * the maximum size of each file in the rollover scheme. 
	 */
	protected long m_fileSize = DEFAULT_FILE_SIZE;
	/**
	 * the file that is currently being written to.
	 */
	protected File m_currentFile = null;
	/**
	 * the base file, which has no delimiters or numbers appended to it.
	 */
	protected File m_baseFile = null;
	/**
	 * The  FileWriter which performs the actually write to the file.
	 */
	protected FileWriter m_writer = null;
	/**
	 * the underlying buffered writer.
	 */
	protected BufferedWriter m_bWriter = null;
	/**
	 * The current size of the current file.  This is computed during each write
	 * for speed considerations.  If it were computed as needed, a file.size()
	 * call would occur every sample, which could possibly crush the computer
	 * with I/O requests.
	 */
	protected long m_currentSize = 0L;
	/**
	 * File filter utility object for performing special searches.
	 */
	protected CustomFileFilter m_searchFilter = null;
	/**
	 * Last flush time used for intermittent write flushing.
	 */
	private long m_lastFlushTime = 0L;
	/**
	 * Amount of time in milleseconds to wait in between a flush of the
	 * internal buffer.
	 */
	private long m_flushInterval = 2000L;
	/**
	 * The size in bytes of the buffer.
	 */
	private int m_bufferSize = 1024;
	/**
	 * Default Constructor uses all default values.  Since there is
	 * no user input, the class will use it defaults.
	 */
	public CustomWriter()
	{		
		// A null Properties makes every lookup in that constructor throw and be caught, so
		// rollover and overwrite stay off and the default count and size are kept.
		this(DEFAULT_BASEFILE_NAME, null);
	}	
	/**
	 * Constructor with only a base name and rollover flag.  Use defaults for
	 * number of files and size of each file.
	 * @param baseName The full base file name including the entire path to which
	 * reference is being made.  If the named file or directory does not exist, the 
	 * intialized flag will be false.
	 * @param doRollover indicates if the rollover scheme is to be used.  If false,
	 * the file will just append forever.
	 */  
	public CustomWriter(String baseName, boolean doRollover)
	{
		m_rolloverFlag = doRollover;
		init(baseName,DEFAULT_EXT, DEFAULT_NUM_FILES, DEFAULT_FILE_SIZE);
	}
   /**
     * Constructor using a base name and Properties object to specify number 
     * and size of indivdual files.
     * @param baseName The full base file name including the entire path to which
     * reference is being made.  If the named file or directory does not exist, the 
     * intialized flag will be false.
     * @param props Properties which contain the mapping for the number and size
     * of each individual file in the rollover scheme.
     */    
    public CustomWriter(String baseName, Properties props)
    {
    	// get params from props if exists, else use default
		// check for null props - assume never set
		try
		{
			// Only the presence of the key counts; do_rollover=false still turns rollover on.
			if (props.containsKey(CustomWriter.ROLLOVER_PRM))
			{
				m_rolloverFlag = true;
			}
			if (props.containsKey(CustomWriter.OVERWRITE_PRM))
			{
				m_overwrite = true;
			}
			if (!m_rolloverFlag)
			{
			}
		}
		catch(Exception e)
		{
		}

    	
    	short numFiles = DEFAULT_NUM_FILES;
    	long fileSize = DEFAULT_FILE_SIZE;
		try
		{
			// If the lookup or parse throws, the default stays. The cast to short keeps the low 16
			// bits, so 65539 becomes 3.
			numFiles = (short)CommonUtils.getInt((String)props.get(CustomWriter.NUM_FILES_PRM));
		}
		catch(Exception e)
		{
		}
		try
		{
			fileSize = CommonUtils.getLong((String)props.get(CustomWriter.FILE_SIZE_PRM));
		}
		catch(Exception e)
		{
		}    	
		init(baseName, DEFAULT_EXT, numFiles, fileSize);
    		
        	
    }
    /**
     * Constructor with exact parameter passing
     * @param baseName The full base file name including the entire path to which
     * reference is being made.  If the named file or directory does not exist, the 
     * intialized flag will be false.
     * @param extension the exquired extension for the file.
     * @param numFiles The number of files to use in the rollover scheme.
     * @param fileSize The size of each file in the rollover scheme.
     */  
    public CustomWriter(String baseName, String extension, short numFiles, long fileSize)
    {
    	init(baseName,extension, numFiles, fileSize);
    }
	/**
	 * Does all init work for this class passed in discrete values.
	 * @param baseName The full base file name including the entire path to which
	 * reference is being made.  If the named file or directory does not exist, the 
	 * intialized flag will be false.
	 * @param extension The extension used for the file name.  All rolled over file
	 * will contain this extension, and this can be used for filtering searches.
	 * @param numFiles The number of files to use in the rollover scheme.  The value
	 * must lie strictly between the MINIMUM_NUM_FILES and the 
	 * MAXIMUM_NUM_FILES variables or the default value is kept.
	 * @param fileSize The size of each file in the rollover scheme.  The value
     * must lie strictly between the MINIMUM_FILE_SIZE and the 
     * MAXIMUM_FILE_SIZE variables or the default value is kept. 	 
	 */
	private void init(String baseName, String extension, short numFiles, long fileSize)
	{
		if (baseName == null || extension == null)
		{
			throw new IllegalArgumentException("CustomWriter<init> Null Arguments");
		}
		// Both bounds are exclusive: 2 or 100 files, or a size of exactly 500000, leave the
		// defaults of 10 files and 10240000 in place.
		if (numFiles < MAXIMUM_NUM_FILES && numFiles > MINIMUM_NUM_FILES)
		{
			m_numFiles = numFiles;
		}
		if (fileSize < MAXIMUM_FILE_SIZE && fileSize > MINIMUM_FILE_SIZE)
		{
			m_fileSize = fileSize;
		}
		// Nothing is opened here; m_initialized only changes when initFile runs on the first
		// write.
		setBaseFile(baseName);
		m_extension = extension;
		m_searchFilter = new CustomFileFilter();
	}
	/**
	 * Write a message to the current file in the rollover scheme. Or the single file
	 * if no rollover is in place.
	 * @param object the value to write to the current file as a String.
	 * @exception Exception an error occurred which prevented this write.
	 */
	public synchronized void write(Object object)
		throws Exception
	{
		// A null object writes nothing, not even a newline, and leaves the size count alone.
		if (object == null)
		{
			return;
		}		
		// Must run before writing: on the first call it opens the file, and later it may close the
		// current file and switch to a fresh _001.
		checkForRollover(object);
		String value = object.toString();
		m_bWriter.write(value, 0, value.length());
		m_bWriter.newLine();
		// Buffered lines reach disk at most every 2000 ms and only on a later write, or when
		// flush() closes the streams.
		if (checkFlush())
		{
			m_bWriter.flush();
		}		
	}
	/**
	 * returns whether or not the inilization was successful.  This will
	 * only be false if the file cannot be opened, likely due to some
	 * IO error.
	 * @return true if initialization was successful, false otherwise.
	 */  
	public boolean isInitialized()
	{
		return m_initialized;
	}	
	/**
	* Flush and close out all I/O streams under this class.
	*/
	public void flush()
	{
		try
		{
			// This closes both streams as well as flushing. Before the first file is opened
			// m_writer is null, and the exception that raises is swallowed, so a call then does
			// nothing.
			m_writer.flush();
			m_bWriter.flush();
			m_writer.close();
			m_bWriter.close();
		}
		catch(Exception e)
		{
		}
	}
	
	private void setBaseFile(String baseName)
	{
		m_baseFileName = baseName;
		m_baseFile = new File(m_baseFileName);
	}	
	private synchronized void checkForRollover(Object object)
		throws Exception
	{
		boolean doInit = false;
		// Size is counted in characters, not bytes, and excludes the newline. Example: limit
		// 10240000, current 10239990, a 20-character line gives 10240010 and triggers a rollover.
		long len = object.toString().length();
		// Scans the directory on every write; the count includes every name the filter accepts,
		// not only numbered files.
		int existingFiles = existingFilesPresent();
		if (m_writer == null || 
		     (m_rolloverFlag && len + m_currentSize > m_fileSize && existingFiles > 0))
		{
			flush();
			// initFile resets this to 0, so the line that triggered the switch is not counted
			// toward the new file.
			m_currentSize = len;
			// now rollover
			if (m_overwrite)
			{
				// With overwrite nothing is shifted and every index names the same unnumbered
				// file, which FileWriter then truncates.
				existingFiles = 0;
			}
			// Shifting before opening moves the old _001 out of the way, otherwise FileWriter
			// would truncate it. On the first write this runs even without rollover, so earlier
			// files move up one index.
			rollover(START_FILE_INDEX, existingFiles);
			doInit = true;
			
		}
		else
		{
			m_currentSize += len;
		}
		if (m_writer == null || doInit)
		{
			initFile(START_FILE_INDEX);
		}		
	}
	private int existingFilesPresent()
	{
		int result = 0;
		String parent = null;
		String[] currentFiles = null;
		parent = m_baseFile.getParent();
		if (parent == null)
		{
			parent = ".";
		}
		// File.list returns null when the parent is not a readable directory, which makes the next
		// line throw NullPointerException out of write.
		currentFiles = new File(parent).list(m_searchFilter);
		result = currentFiles.length;
		return result;
	}
	
	/**
	 * Deletes first, then renames from the highest index down so each target name is vacated
	 * before a file is renamed onto it. With 10 files allowed and 12 found, _010 to _012 are
	 * deleted, then _009 becomes _010 down to _001 becoming _002.
	 */
	private void rollover(int start, int existingFiles)
	{
		// Results of delete and renameTo are not checked, and any exception ends the whole pass
		// without notice.
		try
		{
		
			// First delete too many files
			for (int i = m_numFiles; m_rolloverFlag && i <= existingFiles; i++)
			{
				File file = getFileFromIndex(i);
				if (file.exists())
				{
					file.delete();
				}
			}
			// second, rename all files SO: file_002 ->file_003
			for (int i = existingFiles + start; i > start; i--)
			{
				// with rollover, rename only within the m_numFiles limit
				if (m_rolloverFlag && i > m_numFiles)
				{
					continue;
				}
				else
				{
					File file = getFileFromIndex(i-1);
					// Without rollover nothing is deleted and every file moves up one index, so
					// the set grows by one for each new writer.
					file.renameTo(getFileFromIndex(i));
				}			
			}
	    }
		catch(Exception e)
		{;
		}
	}	
	private void initFile(int index)
		throws Exception
	{
		try
		{
			m_currentFile = getFileFromIndex(index);
			m_currentSize = 0;
			// FileWriter(File) truncates an existing file and uses the platform default encoding.
			m_writer = new FileWriter(m_currentFile);
			m_bWriter = new BufferedWriter(m_writer, m_bufferSize);
			m_initialized = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			m_initialized = false;
			// The flag drops to false and the error goes on to the caller of write.
			throw e;
		}
		
	}

	private File getFileFromIndex(int index)
	{
		String fileName = null;
		NumberFormat format = NumberFormat.getInstance();
		format.setGroupingUsed(false);
		// Minimum digits only: index 7 gives "007", index 1000 gives "1000"; grouping is off so it
		// is never "1,000".
		format.setMinimumIntegerDigits(FILE_NUMBER_FIELD_WIDTH);
		StringBuffer buff = null;	
		File file;
		//file_002
		if (!m_overwrite)
		{
			// Example: base "/tmp/log" with index 2 gives "/tmp/log_002.txt"; with overwrite every
			// index gives "/tmp/log.txt".
			fileName = m_baseFile.getPath() 
				+ SEPARATOR
				+ format.format(index)
				+ m_extension;
		}
		else
		{
			fileName = m_baseFile.getPath() + m_extension;
		}
		file = new File(fileName);
		return file;
	}		
	
	/**
	 * Determines whether to flush or not based on a time interval.  This 
	 * method is synchronized so that only one thread may be performing this 
	 * method at a time.
	 * @return True if flush should be called.
	 */
	protected synchronized boolean checkFlush()
	{
		long cur = System.currentTimeMillis();
		boolean result = false;

		// m_lastFlushTime starts at 0, so the first call always returns true; afterwards at most
		// one true per 2000 ms across all callers.
		if (cur - m_lastFlushTime < m_flushInterval)
		{
			// do nothing, setting flush time at beginning of routine
		}
		else
		{
			m_lastFlushTime = cur;
			result = true;
		}
		return result;
	}
	/**
	 * File filer to guarantee search for only valid files.
	 */  
	class CustomFileFilter implements FilenameFilter
	{
		
		/**
		 * Returns if the input files set the criteria for this filter.
		 * @param dir the directory name to search in
		 * @param name the file name to test in the case of rollover or overwrite.
		 * @see #m_searchFilter
		 * @return true if the file matches the filter, false otherwsie.
		 */  
		public boolean accept(File dir, String name)
		{
			// Prefix and suffix only: with base LogFile and .txt, LogFile.txt, LogFile_001.txt and
			// LogFileOld.txt all match and count toward existingFiles.
			return (name.startsWith(m_baseFile.getName()) 
				&& name.endsWith(m_extension));			
		}
		
	}	

}
