/*
 * Reads and writes "key = value" properties files through one shared instance from getInstance.
 * load parses lines into the caller's Properties, and save writes each key back out. Because load
 * trims both sides of the first "=" and uppercases keys, a file written by save reads back with
 * the same values but uppercase keys.
 */
package oracle.apps.ieu.util;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class which performs properties file IO.  Creates a Properties
 * file using input from a Properties object.
 */
public class FilePropertyManager 
{

    public static final String RCS_ID =
	"$Header: FilePropertyManager.java 120.0 2005/06/02 15:57:59 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");


    public static final String 	SEPARATOR 		= "=";
    public static final String	COMMENT 		= "#";
	
	/**
	 * Created when the class loads; the protected constructor leaves subclasses as the only other
	 * way to make instances.
	 */
	protected static FilePropertyManager s_filePropertyManager = new FilePropertyManager();
	
	protected FilePropertyManager()
	{
	}
	public static FilePropertyManager getInstance()
	{
		return s_filePropertyManager;
	}
    
	public void load(String filename, Properties props)
		throws IOException
	{
		if (filename == null)
		{
			throw new IllegalArgumentException("FilePropertyManager<load> filename cannot be null");
		}
		else if (props == null)
		{
			throw new IllegalArgumentException("FilePropertyManager<load> properties cannot be null");
		}

		BufferedReader br = null;
		String line  ="";
		String key = "";
		String value ="";
		try
		{
			br = new BufferedReader(new FileReader(filename));
			line = br.readLine();
			while (line != null)
			{
				// Only lines whose first character is "#" are skipped as comments; an indented "#"
				// is parsed as data.
				if (line.startsWith(COMMENT))
				{
					line = br.readLine();
					continue;
				}
				// Splitting at the first "=" keeps later ones in the value, so "URL=a=b" gives key
				// "URL" and value "a=b"; lines with no "=" are ignored.
				int iSep = line.indexOf(SEPARATOR);
				
				if (iSep != -1)
				{
					// Uppercasing means "Name" and "NAME" land on one entry, and the later line
					// wins.
					key 	= line.substring(0, iSep).toUpperCase();
					value 	= line.substring(iSep+1);
					 
					if (key != null)
					{
						key = key.trim();
					}
					if (value != null)
					{
						value = value.trim();
					}
					props.put(key, value);
				}
				line = br.readLine();
			}
			// Close on success
			br.close();
			
		} catch (IOException e)
		{
			throw e;
		}
	}
	
	public void save(String filename, Properties props)
		throws IOException
	{
		if (filename == null)
		{
			throw new IllegalArgumentException("FilePropertyManager<save> filename cannot be null");
		}
		else if (props == null)
		{
			throw new IllegalArgumentException("FilePropertyManager<save> properties cannot be null");
		}

		PrintWriter pw = null;
		try
		{
			pw = new PrintWriter(new FileOutputStream(filename));
			Enumeration e = null;
			// Only fetching the key enumeration holds the props lock; the write loop below does
			// not.
			synchronized(props)
			{
				e = props.keys();
			}
			while (e.hasMoreElements())
			{
				String name = (String)e.nextElement();
				if (name != null)
				{
					// Produces e.g. "NAME = value"; load's trimming removes the spaces around "=".
					pw.println(name + " " + SEPARATOR + " " + props.get(name));					
				}
			}
						
			// Close on success
			pw.flush();
			pw.close();
			
		} catch (IOException e)
		{
			throw e;
		}
	}	
}
