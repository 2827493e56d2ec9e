/*
 * Holds one help topic found in a single language: a display description of that language, the
 * language value, the title and the file name, all set once in the constructor. HelpServlet uses
 * the description and title as link text and the language as the link's path prefix.
 */
package oracle.apps.fnd.ihelp.provider;

import oracle.apps.fnd.common.VersionInfo;

class TopicInfo
{
  public static final String RCS_ID = "$Header: TopicInfo.java 120.3 2008/01/07 17:38:27 usertwo ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.provider" );

  private String langDesc;
  private String language;
  private String title;
  private String fileName;

  // constructor
  public TopicInfo(String pLang,
              String pLanguage,
              String pTitle,
              String pFileName)
  {
    langDesc = pLang;
    language = pLanguage;
    title = pTitle;
    fileName = pFileName;
  }

  String getLangDesc()
  {
    return langDesc;
  }

  String getLanguage()
  {
    return language;
  }

  String getTitle()
  {
    return title;
  }

  String getFileName()
  {
    return fileName;
  }
}
