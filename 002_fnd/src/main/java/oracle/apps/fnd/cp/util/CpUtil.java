/*
 * Offers two stand-alone helpers: temporary file creation in a chosen directory and a blank-string
 * test.
 */
package oracle.apps.fnd.cp.util;

import java.io.File;
import java.io.IOException;

/**
 * Small helpers of the concurrent processing code.
 */
public class CpUtil
{
    public CpUtil()
    {
    }

    /**
     * Creates an empty temporary file and returns its path.
     *
     * @param prefix start of the file name
     * @param suffix end of the file name, e.g. ".log"
     * @param directory the directory (a File or a path); null for the system
     *        temporary directory
     */
    public String createTempFile(String prefix, String suffix, Object directory)
        throws IOException
    {
        // A File is used as is and any other object by its toString, e.g. the String "/var/tmp";
        // File.createTempFile needs a prefix of at least three characters and uses .tmp for a null
        // suffix.
        File dir = null;
        if (directory instanceof File)
            dir = (File) directory;
        else if (directory != null)
            dir = new File(directory.toString());
        return File.createTempFile(prefix, suffix, dir).getPath();
    }

    /** True when the string is null, empty or only white space. */
    public static boolean isStringBlankOrNull(String s)
    {
        return s == null || s.trim().length() == 0;
    }
}
