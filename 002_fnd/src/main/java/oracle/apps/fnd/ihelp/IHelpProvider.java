/*
 * Contract for a help content source: connection settings, book root and title, search
 * applications, an active flag, and queries for the contents tree, child nodes, topic URLs and
 * search results. Implementations are serializable.
 */
package oracle.apps.fnd.ihelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.contents.IHelpNodeInfo;

public interface IHelpProvider extends Serializable
{
  public static final String RCS_ID =
      "$Header: IHelpProvider.java 120.3.12020000.2 2017/06/06 14:18:21 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp");


  public String getHost();

  public void setHost(String url);

  public int getPort();

  public void setPort(int port);

  public String getSid();

  public void setSid(String sname);

  public String getUser();

  public void setUser(String user);

  public String getPassword();

  public void setPassword(String pass);

  public String getBookRoot();

  public void setBookRoot(String root);

  public String getBookTitle();

  public void setBookTitle(String title);

  public List getSearchApps();

  public void setSearchApps(String comaList);

  public String getBaseUrl();

  public boolean isActive();

  /**
   * IHelpBook calls this only after isComplete returns true, and providers still inactive are then
   * purged from the context.
   */
  public void setActive();

  public boolean isComplete();
  
  public Locale getLocaleForBook() ;   
  public String getBookLang() ;

  public IHelpNodeInfo getRootInfo(String toplevel, String lang, String bookTitle, String bookViewType, String category);

  public ArrayList getChildren(String parent, String lang);

  public String getTopicURL(String topicId, String HTTPLocation, String lang, String version);
  
  public List getSearchResults(String query, String lang, Set filter, String isCaseSensitive, int maxResults);
  
  public Set getSupportedSources();
  
  /**
   * When false, IHelpBook.mapIDToURL returns null for any topic id that starts with http.
   */
  public boolean getHTTPUrlTopicAllowed();
}
