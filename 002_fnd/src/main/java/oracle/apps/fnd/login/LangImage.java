package oracle.apps.fnd.login;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class stores the language code and its equivalent image name (for
 * active and inactive state) and also the image file location.
 */
public class LangImage
{
    public static final String RCS_ID =
            "$Header: LangImage.java 120.1 2006/07/24 21:51:42 bwhite noship $";
    public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /** This member variable stores the language code of a specified language. */
    private String langCode;

    /**
     * This member variable stores the language name of a specified language.
     */
    private String langName;


    /** This member variable stores the image file location. */
    private String langURL;

    /**
     * This member variable stores the name of the flag image for the
     * corresponding active language.
     */
    private String activeLangImageName;

    /**
     * This member variable stores the name of the flag image for the
     * corresponding inactive language.
     */
    private String inactiveLangImageName;

    /**
     * This Hashtable stores the language names equivalents to the specified
     * language.
     */
    private Hashtable langDesc;

    /**
     * Constructor for the class LangImage. This is the standard way to get an
     * instance of this class.
     * <PRE>
     *
     * </PRE>
     */
    protected LangImage()
    {
    }

    /**
     * This method returns the language code of a specified language.
     * <PRE>
     *
     * @return String - The language code of a specified language.
     * </PRE>
     */
    public String getLangCode()
    {
        // Values are set only through the protected setters. Code outside this package and its
        // subclasses can read them but not change them.
        return langCode;
    }

    /**
     * This method sets the language code of a specified language.
     * <PRE>
     *
     * @param langCode -Parameter representing the language code of a particular
     *                 language.
     *                 </PRE>
     */
    protected void setLangCode(String langCode)
    {
        this.langCode = langCode;
        return;
    }

    /**
     * This method returns the URL of the language image(flag).
     * <PRE>
     *
     * @return String - Returns the URL of the language image(flag).
     * </PRE>
     */
    public String getLangURL()
    {
        return langURL;
    }

    /**
     * This method sets the URL of the language image(flag).
     * <PRE>
     *
     * @param langURL - The URL of the language image(flag).
     *            </PRE>
     */
    protected void setLangURL(String langURL)
    {
        this.langURL = langURL;
        return;
    }

    /**
     * This method returns the name of the flag image for the corresponding
     * active language.
     * <PRE>
     *
     * @return String - The name of the flag image for the corresponding active
     *         language.
     *         </PRE>
     */
    public String getActiveLangImageName()
    {
        return activeLangImageName;
    }

    /**
     * This method sets the name of the flag image for the corresponding active
     * language.
     * <PRE>
     *
     * @param activeLangImageName - A parameter representing the name of the
     *                            flag image for the corresponding active
     *                            language.
     *                            </PRE>
     */
    protected void setActiveLangImageName(String activeLangImageName)
    {
        this.activeLangImageName = activeLangImageName;
        return;
    }

    /**
     * This method returns the name of the flag image for the corresponding
     * inactive language.
     * <PRE>
     *
     * @return String - The name of the flag image for the corresponding inactive
     *         language.
     *         </PRE>
     */
    public String getInActiveLangImageName()
    {
        return inactiveLangImageName;
    }

    /**
     * This method sets the name of the flag image for the corresponding
     * inactive language.
     * <PRE>
     *
     * @param inactiveLangImageName - A parameter representing the name of the
     *                              flag image for the corresponding inactive
     *                              language.
     *                              </PRE>
     */
    protected void setInActiveLangImageName(String inactiveLangImageName)
    {
        this.inactiveLangImageName = inactiveLangImageName;
        return;
    }

    /**
     * This method inserts the name of the language in different languages in to
     * the Hashtable.
     * <PRE>
     *
     * @param langCode - A parameter which specifies the language code of the
     *                 specified language.
     * @param langDesc - A Parameter which specifies the name of the language in
     *                 different languages.
     *                 </PRE>
     */
    protected void addLangDescIn(String langCode, String langDesc)
    {
        // A null or empty code is ignored and nothing is stored.
        if ((langCode == null) || (langCode.equalsIgnoreCase("")))
        {
            return;
        }
        // The table is created on the first valid add. Until then every lookup returns null.
        if (this.langDesc == null)
        {
            this.langDesc = new Hashtable();
        }
        // Codes are stored upper-cased, so "fr" and "FR" share one entry and a later add replaces
        // the earlier description. Hashtable rejects a null value, so a null langDesc throws
        // NullPointerException here.
        this.langDesc.put(langCode.toUpperCase(), langDesc);
        return;
    }

    /**
     * This method returns the name of the language in the language specified
     * by the given language code.
     * <PRE>
     *
     * @param langCode - A parameter which specifies the language in which the
     *                 projected name of the language is requested.
     * @return String The name of the language.
     *              </PRE>
     */
    public String getLangDescIn(String langCode)
    {
        String l_name = null;

        // A null or empty code returns null without consulting the table.
        if ((langCode == null) || ("".equalsIgnoreCase(langCode)))
        {
            return l_name;
        }

        if (langDesc != null)
        {
            // Upper-casing matches the keys stored by addLangDescIn, so the lookup ignores case.
            // An unknown code yields null.
            l_name = (String) langDesc.get(langCode.toUpperCase());
        }
        return l_name;
    }


    /**
     * This method sets the language name.
     * <PRE>
     *
     * @param langName - A parameter representing the language name of the
     *                 specified language.
     *                 </PRE>
     */
    protected void setLangName(String langName)
    {
        this.langName = langName;
        return;
    }

    /**
     * This method returns the language name of a specified language.
     * <PRE>
     *
     * @return String - The language name of a specified language.
     * </PRE>
     */
    public String getLangName()
    {
        return langName;
    }
}
