/*
 * Collects the .zip archives in the OAM support directory as SupportFile entries and serves them
 * sorted and paged. retrieveList fills m_list, either with every archive or with those whose name
 * or number contains a filter, and it must run before getSize, getList or getSupportFile, since
 * m_list starts null and only isEmpty copes with that. Each entry's number is read from inside its
 * archive by getFileNumber, which uses tmpDir, so setTmpDir comes first. setSort records the
 * column and direction; getList sorts with SupportFileComparator on every call, so the order
 * always follows the latest setting.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/** SupportFileList contains details of the support files in the
 *  OAM support directory.
 *
 */
public class SupportFileList extends CommonBusinessObject
{
    public static final String RCS_ID = "$Header: SupportFileList.java 120.1 2005/06/08 01:48:08 devuser noship $";

    /**
     * SupportFile objects from the last retrieveList call; it is replaced wholesale, never
     * appended to.
     */
    private ArrayList m_list;

    /**
     * Sort column: 0 name, 1 number, 2 size, 3 last modified; the default is file number
     * ascending.
     */
    private int     m_sortAttrib  = 1;
    private boolean m_sortOrder   = true; // Asc: true, Desc:false;

    /**
     * Working directory handed to XMLUtil.prepareParseZipFile when each archive is opened to read
     * its number.
     */
    private File tmpDir;
    public void    setTmpDir(File tmpDir)                  { this.tmpDir = tmpDir; }
    
    /**
     * Sets the sort attribute and sort order; out of range attributes are ignored.
     * @param sortBy sortAttribute (corresponding to table column)
     * @param ascending  sortOrder: true = asc, false = desc
     */
    public void setSort(int sortBy, boolean ascending)
    {
        // The range 0..3 matches the comparator's cases; an out-of-range value also leaves the
        // order unchanged, so setSort(7, false) keeps the previous direction.
        if (sortBy < 0 || sortBy > 3)
            return;
        
        m_sortAttrib = sortBy;
        m_sortOrder = ascending;
    }

    public boolean isEmpty()
    {
        // A list that was never retrieved counts as empty here, whereas getSize would fail on it.
        if (m_list == null || m_list.size() <= 0)
            return true;

        return false;
    }

    public int getSortAttrib()
    {
        return m_sortAttrib;
    }

    public boolean getSortOrder()
    {
        return m_sortOrder;
    }

    public void sortList(int sortBy, boolean ascending)
    {
        setSort(sortBy, ascending);
        sortList();
    }

    private void sortList()
    {
        SupportFileComparator comp = new SupportFileComparator(m_sortAttrib);
        // The sorted result is wrapped in a new ArrayList because the field is typed ArrayList.
        m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
    }

    public int getSize()
    {
        return m_list.size();
    }

    public List getList()
    {
        // Sorting on each call makes the returned order reflect any setSort made since retrieval.
        sortList();
        return m_list;
    }

    public SupportFile getSupportFile(int index)
    {
        return (SupportFile) m_list.get(index);
    }

    public ArrayList getList(int start, int numOfRows)
    {
        ArrayList reqList = new ArrayList();
        int size = m_list.size();
        sortList();

        // An out-of-range start yields an empty page rather than an exception.
        if (start < 0 || start >= size)
        {
            // Start index out of bounds
            return reqList;
        }

        // Example: with 5 entries, start 3 and 4 rows, indices 3 and 4 are added; at i 2, 3 + 2 is
        // not below 5, so the loop stops with two rows.
        for (int i = 0; i < numOfRows; i++)
        {
            if ((i + start) < size)
                reqList.add(m_list.get(i + start));
            else
                i = numOfRows + 1;
        }

        return reqList;
    }

    private String getFileNumber(String fileName) throws Exception
    {
        String tarNumber = "";
        
        // When no data provider is produced the number stays the empty string.
        PageDataProvider pdp = XMLUtil.prepareParseZipFile(tmpDir, fileName);
        if (pdp != null)
        {   
           tarNumber = pdp.getTARNumber();
        }
        return tarNumber;
    }
    
    /** Retrieves all the Support Files in the OAM Support Directory   
     */
    public ArrayList getAllSupportFiles() throws Exception
    {        
        // OAM Directory where files are available
        String oamDir = OAMSupportMetaDataHandler.getOAMSupportPath();
        
        ArrayList list = new ArrayList();
        // With no support path configured the result is an empty list.
        if (oamDir == null)
            return list;

        File dir = new File(oamDir);
        if (dir != null && dir.isDirectory())
        {
            File[] fileList = dir.listFiles();
            for (int i=0; fileList!=null && i<fileList.length; i++)
            {
                String name = fileList[i].getName();
                // Only the exact suffixes .zip and .ZIP match, so a name ending in .Zip is
                // skipped.
                if (name.endsWith(".zip") || name.endsWith(".ZIP"))
                {
                    SupportFile sf = new SupportFile(fileList[i]);
                    String fileNumber = getFileNumber(oamDir + name);
                    
                    sf.setFileNumber(fileNumber);
                    list.add(sf);
                }
            }
        }
        return list;
    }

    /** Gets All Support Files based on the file name 
     *  @param nameOfFile the name of the File
     */
    public ArrayList getAllSupportFilesForFileName(String nameOfFile) throws
      Exception
    {
        // OAM Directory where files are available
        String oamDir = OAMSupportMetaDataHandler.getOAMSupportPath();
        
        ArrayList list = new ArrayList();
        if (oamDir == null)
            return list;

        File dir = new File(oamDir);
        if (dir != null && dir.isDirectory())
        {
            File[] fileList = dir.listFiles();
            for (int i=0; fileList!=null && i<fileList.length; i++)
            {
                String name = fileList[i].getName();
                if (name.endsWith(".zip") || name.endsWith(".ZIP"))
                {
                    // Case-sensitive substring test on the file name; an archive is opened only
                    // after its name matches.
                    int index = name.indexOf(nameOfFile);
                    if (index >= 0)
                    {
                        SupportFile sf = new SupportFile(fileList[i]);
                        String fileNumber = getFileNumber(oamDir + name);
                        
                        sf.setFileNumber(fileNumber);
                        list.add(sf);
                    }
                }
            }
        }
        return list;
    }

    /** Gets All Support Files based on the file number
     *
     * @param filterFileNumber File Number (i.e. TAR number) 
     */
    public ArrayList getAllSupportFilesForFileNumber(String filterFileNumber) throws
      Exception
    {
        // OAM Directory where files are available
        String oamDir = OAMSupportMetaDataHandler.getOAMSupportPath();
        
        ArrayList list = new ArrayList();
        if (oamDir == null)
            return list;

        File dir = new File(oamDir);
        if (dir != null && dir.isDirectory())
        {
            File[] fileList = dir.listFiles();
            for (int i=0; fileList!=null && i<fileList.length; i++)
            {
                String name = fileList[i].getName();
                if (name.endsWith(".zip") || name.endsWith(".ZIP"))
                {
                    // The number is stored inside the archive, so every zip is opened before it
                    // can be filtered.
                    String fileNumber = getFileNumber(oamDir + name);
                    int index = fileNumber.indexOf(filterFileNumber);
                    if (index >= 0)
                    {
                        SupportFile sf = new SupportFile(fileList[i]);
                        sf.setFileNumber(fileNumber);
                        
                        list.add(sf);
                    }
                }
            }
        }
        return list;
    }
    
    public void retrieveList(String fileTarSwitch, String fileTarFilter) throws
      Exception
    {
        ArrayList files = null;
        
        // if fileTarFilter is not provided then retrieve the entire list
        if ((fileTarSwitch == null) || (fileTarSwitch.trim().length() == 0) ||
            (fileTarFilter == null) || (fileTarFilter.trim().length() == 0))
        {
            files = getAllSupportFiles();
        }
        else // retrieve the filtered list based on the params
        {
            // A switch other than "0" or "1" leaves this empty list as the result.
            files = new ArrayList();
                
            // "0" filters by file name
            if (fileTarSwitch.equals("0")) 
                files = getAllSupportFilesForFileName(fileTarFilter);
            // "1" filters by file number
            else if (fileTarSwitch.equals("1"))
                files = getAllSupportFilesForFileNumber(fileTarFilter);
        }
        // Entries stay in directory order until getList sorts them.
        m_list = files;
    }


    /**
     * Orders SupportFile entries by the column chosen in the constructor; the direction is applied
     * by the caller's sort.
     */
    static class SupportFileComparator implements Comparator
    {
        private int m_compAttrib;

        public SupportFileComparator(int sortBy)
        {   
            // Sanitize input data
            if (sortBy < 0 || sortBy > 3)
                m_compAttrib = 1;
            else
                m_compAttrib = sortBy;
        }

        // 0: file name, 1: file number, 2: file size, 3: last modified
        public int compare(Object o1, Object o2)
        {
            int result = 0;
            SupportFile touch1 = (SupportFile) o1;
            SupportFile touch2 = (SupportFile) o2;

            switch (m_compAttrib)
            {
            case 0:
                // Plain String ordering, so "10" sorts before "9" and numbers compare as text.
                result = touch1.getFileName().compareTo(touch2.getFileName());
                break;

            case 1:
                result = touch1.getFileNumber().compareTo(touch2.getFileNumber());
                break;
                
            case 2:
                // Explicit comparisons give the sign directly, avoiding narrowing a long
                // difference to an int.
                if (touch1.getFileSize() > touch2.getFileSize())
                    result = 1;
                else if (touch1.getFileSize() < touch2.getFileSize())
                    result = -1;
                else
                    result = 0;
                    
                break;

            case 3:
                if (touch1.getFileLastModified() > touch2.getFileLastModified())
                    result = 1;
                else if (touch1.getFileLastModified() < touch2.getFileLastModified())
                    result = -1;
                else
                    result = 0;

                break;

            default:
                break;
            }

            return result;
        }
    }
}
