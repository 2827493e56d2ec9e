/*
 * Carries one application node: its name, its platform and its per-tier support flags, as NodeList
 * fills them in.
 */
package oracle.apps.fnd.oam.bobj.config;

 public class Node
 {
  public static final String RCS_ID = "$Header: Node.java 120.0 2005/05/07 10:16:45 builder noship $";

  private String m_nodeName = null;
  private String m_platform=null;
  /**
   * The support fields hold flag strings as read from the database, except the database flag,
   * which NodeList itself sets to "Y" or "N".
   */
  private String m_support_admin=null;
  private String m_support_database=null;
  private String m_support_cp=null;
  private String m_support_forms=null;
  private String m_support_web=null;

  /**
   * Leaves every field null until the setters are called.
   */
  public Node() {
  }

  /**
   * The arguments are stored in order: node name, platform, then the admin, database, concurrent
   * processing, forms and web support flags.
   */
  public Node(String nname, String ptfm, String admin, String db, String cp, String forms, String web) {
    m_nodeName = nname;
    m_platform = ptfm;
    m_support_admin=admin;
    m_support_database=db;
    m_support_cp=cp;
    m_support_forms=forms;
    m_support_web=web;
  }

  public void setNodeName(String name){
    this.m_nodeName = name;
  }

  public void setPlatform(String ptfm){
    this.m_platform = ptfm;
  }

  public void setSupportAdmin(String admin){
    this.m_support_admin = admin;
  }

  public void setSupportDatabase(String db){
    this.m_support_database = db;
  }

  public void setSupportCp(String cp){
    this.m_support_cp = cp;
  }

  public void setSupportForms(String forms){
    this.m_support_forms = forms;
  }

  public void setSupportWeb(String web){
    this.m_support_web = web;
  }


  public String getNodeName() {
    return m_nodeName;
  }

  public String getPlatform() {
    return m_platform;
  }

  public String getSupportAdmin() {
    return m_support_admin;
  }

  public String getSupportDatabase() {
    return m_support_database;
  }

  public String getSupportCp() {
    return m_support_cp;
  }

  public String getSupportForms() {
    return m_support_forms;
  }

  public String getSupportWeb() {
    return m_support_web;
  }
}
