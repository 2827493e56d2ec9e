/*
 * Describes a file to fetch: its name, which page to get and the page size.
 */
package oracle.apps.fnd.oam.cp.fileops;

import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Provides the interface for mechanism-specific information about
 * files to be fetched.
 */
public interface FileInfo
{
    public static final String RCS_ID="$Header: FileInfo.java 120.0 2005/05/07 10:41:30 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");   

    void setSourceFileName(String p_sourceFileName);
    
    /**
     * The value is a page number: FileFetch sets 1 for the first page and -1 for the last.
     */
    void setOffset(BigInteger offset);
    
    void setLength(BigInteger length);
}
