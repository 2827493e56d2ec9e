/*
 * Holds the details of one patch as plain strings, each null until its setter is called, plus a
 * growing list of file entries. Callers fill it through the setters and read it back through the
 * matching getters. No value is checked or converted on the way in or out.
 */
package oracle.apps.fnd.txk.healthcheck.xmlrep;

import java.util.ArrayList;

public class TxkHealthRepPatchVO {

    public static final String RCS_ID = "$Header: TxkHealthRepPatchVO.java 120.1 2010/07/27 15:47:32 hcdevuser noship $";

    // the attributes to hold the patch details
    private String m_aruId = null;
    private String m_status = null;
    private String m_type = null;
    private String m_bugNo = null;
    private String m_product = null;
    private String m_platform = null;
    private String m_language = null;
    private String m_release = null;
    private String m_abstract = null;
    private String m_readmeUrl = null;
    private String m_patchUrl = null;
    private String m_comments = null;
    private String m_size = null;
    /**
     * Starts as an empty list rather than null, so getFiles never returns null. Entries keep the
     * order in which setFile added them, and duplicates are kept.
     */
    private ArrayList m_files = new ArrayList();


    public void setAruId(String aruId)
    {
        m_aruId = aruId;
    }

    public String getAruId()
    {
        return m_aruId;
    }

    public void setStatus(String status)
    {
        m_status = status;
    }

    public String getStatus()
    {
        return m_status;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    public String getType()
    {
        return m_type;
    }

    public void setBugNo(String bugNo)
    {
        m_bugNo = bugNo;
    }

    public String getBugNo()
    {
        return m_bugNo;
    }

    public void setProduct(String product)
    {
        m_product = product;
    }

    public String getProduct()
    {
        return m_product;
    }

    public void setPlatform(String platform)
    {
        m_platform = platform;
    }

    public String getPlatform()
    {
        return m_platform;
    }

    public void setLanguage(String language)
    {
        m_language = language;
    }

    public String getLanguage()
    {
        return m_language;
    }

    public void setRelease(String release)
    {
        m_release = release;
    }

    public String getRelease()
    {
        return m_release;
    }

    /**
     * The parameter is named abstractVal because abstract is a Java keyword and cannot be used as
     * a parameter name.
     */
    public void setAbstract(String abstractVal)
    {
        m_abstract = abstractVal;
    }

    public String getAbstract()
    {
        return m_abstract;
    }

    public void setReadmeUrl(String readmeUrl)
    {
        m_readmeUrl = readmeUrl;
    }

    public String getReadmeUrl()
    {
        return m_readmeUrl;
    }

    public void setPatchUrl(String patchUrl)
    {
        m_patchUrl = patchUrl;
    }

    public String getPatchUrl()
    {
        return m_patchUrl;
    }

    public void setComments(String comments)
    {
        m_comments = comments;
    }

    public String getComments()
    {
        return m_comments;
    }

    /**
     * The size is stored as given, with no numeric parsing, so any text is accepted.
     */
    public void setSize(String size)
    {
        m_size = size;
    }

    public String getSize()
    {
        return m_size;
    }


    /**
     * Appends rather than replaces, despite its name. Calling it with "a" and then "b" leaves two
     * entries, in that order.
     */
    public void setFile(String file)
    {
        m_files.add(file);
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes to it show up in this
     * object.
     */
    public ArrayList getFiles()
    {
        return m_files;
    }


}
