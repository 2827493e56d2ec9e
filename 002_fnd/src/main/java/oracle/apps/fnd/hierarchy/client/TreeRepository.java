/*
 * One shared holder for what the viewer's parts need. The server data manager, dispatcher,
 * resource and preference managers and communicator are plain properties that stay null until set.
 * The image table and the clipboard exist from construction. Passing the same repository to each
 * part lets them share the clipboard and images.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.util.Hashtable;

import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;

/**
 * What the parts of a tree viewer share: the server connection, the
 * dispatcher, resources, preferences, images, the clipboard and the
 * communicator.
 */
public class TreeRepository
{
  public static final String RCS_ID = "$Header: TreeRepository.java noship $";

  private DataManager m_server;
  private ClientDispatcher m_dispatcher;
  private ClientResourceManager m_resourceMgr;
  private ClientPreferenceManager m_prefs;
  private Communicator m_comm;
  private final Hashtable m_images = new Hashtable();
  /**
   * A private clipboard, not the system clipboard, so cut and copied tree data is seen only by
   * code holding this repository.
   */
  private final Clipboard m_clipboard = new Clipboard("tree");

  public TreeRepository()
  {
  }

  public DataManager getServer() { return m_server; }
  public void setServer(DataManager server) { m_server = server; }

  public ClientDispatcher getDispatcher() { return m_dispatcher; }
  public void setDispatcher(ClientDispatcher dispatcher) { m_dispatcher = dispatcher; }

  public ClientResourceManager getResourceManager() { return m_resourceMgr; }
  public void setResourceManager(ClientResourceManager mgr) { m_resourceMgr = mgr; }

  public ClientPreferenceManager getPreferenceManager() { return m_prefs; }
  public void setPreferenceManager(ClientPreferenceManager prefs) { m_prefs = prefs; }

  public Communicator getCommunicator() { return m_comm; }
  public void setCommunicator(Communicator comm) { m_comm = comm; }

  /** The clipboard tree items are cut and copied to. */
  public Clipboard getClipboard() { return m_clipboard; }

  public void addImage(String name, Image image)
  {
    // Hashtable rejects null keys and values, so a null name or image is ignored rather than
    // stored; adding a name again replaces its image.
    if (name != null && image != null)
      m_images.put(name, image);
  }

  public Image getImage(String name)
  {
    // A null name gives null rather than a Hashtable error, as does a name never added.
    return name == null ? null : (Image) m_images.get(name);
  }
}
