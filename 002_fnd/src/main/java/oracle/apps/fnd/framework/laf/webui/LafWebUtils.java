/*
 * Static helpers that rebuild and register the look and feel being edited, and keep its style
 * sheet manager in both the transaction and the session under cachedLafMgr. createLookAndFeel
 * takes the ids from the session and request on first use, or from the cached manager afterwards.
 * It writes the current definition to disk, registers the look and feel again from the written XML
 * file, and creates the manager if none exists yet. updateLookAndFeel attaches a manager to an
 * already registered extension and writes backup files once per session. Both disable icon caching
 * on the look and feel.
 */
package oracle.apps.fnd.framework.laf.webui;

import java.io.File;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.LafIOUtils;
import oracle.apps.fnd.framework.laf.LafStyleSheetManager;
import oracle.apps.fnd.framework.webui.OAConfigurationFactory;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.share.io.FileInputStreamProvider;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.laf.LookAndFeelExtension;
import oracle.cabo.ui.laf.config.ConfigLookAndFeelProvider;

public class LafWebUtils{

  public static final String RCS_ID="$Header: LafWebUtils.java 120.17 2007/10/25 04:52:36 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.webui");

  /**
   * Create our look and feel and sync it up in the session.
   * @param pageContext
   */
  static void createLookAndFeel(OAPageContext pageContext){

    String laf = null;
    String family = null;
    String baseLaf = null;

    // The cached manager decides where the ids come from: once one exists, its ids are used and
    // the session keys and request are ignored.
    LafStyleSheetManager mgr = (LafStyleSheetManager)pageContext.getSessionValueDirect("cachedLafMgr");

    if (mgr == null){ // We are new.
      laf = (String)pageContext.getSessionValue("LafId");
      family = (String)pageContext.getSessionValue("LafFamily");

      // The base laf is taken from the request first; if not there,
      // serve it from the session.
      baseLaf = pageContext.getParameter("BaseLafId");

      // The BaseLafId request parameter takes precedence; the session value is used only when the
      // request lacks it.
      if (baseLaf == null){ // When the request doesn't have it.
        baseLaf = (String)pageContext.getSessionValue("BaseLafId");
      }
    }else{ // We are repeating
      laf = mgr.getLafId();
      family = mgr.getFamily();
      baseLaf = mgr.getBaseLaf();
    }

    // The id becomes part of a file name below, so an id that is not a plain name is rejected
    // before anything is unregistered or written.
    if (!isPlainFileName(laf)){
      throw new IllegalArgumentException("Invalid look and feel id: " + laf);
    }

    LookAndFeel baseLaffy = OAConfigurationFactory.getLookAndFeel(baseLaf);
    if (baseLaffy == null){
    }

    // Unregister if needed
    OAConfigurationFactory.unregisterLookAndFeel(laf);

    // Dump out the current contents of the laf to disk!!!
    LafIOUtils.writeLAFFiles(pageContext);

    // Read in the LookAndFeel overlaying and register that thing within
    // the cache; now that we are sure that the old one is dead
    File file = new File(LafUtils.getLafDirectoryPath(pageContext.getPath()) + 
                         laf + ".xml");
    // The file read back is the id plus .xml in the look-and-feel directory for the current page
    // path; for example, the id dark reads dark.xml.
    FileInputStreamProvider streamProvider = new FileInputStreamProvider(file);
    ConfigLookAndFeelProvider provider = new ConfigLookAndFeelProvider(null, streamProvider);
    LafUtils.registerLookAndFeelProvider(provider, null);

    // Looked up after the new provider is registered; if the id is not found, no style sheet is
    // set and no manager is cached.
    LookAndFeelExtension laffy = (LookAndFeelExtension)OAConfigurationFactory.getLookAndFeel(laf);
    if (laffy != null){
      laffy.setStyleSheetName(LafIOUtils.getStyleSheetNameForLaf(laf)); // Set to the
      // stylesheet name for this laf.
      laffy.setProperty("oracle.cabo.ui.laf.disableIconCaching", Boolean.TRUE);
      // Cache the manager in the transaction and in the session.
      
      if (mgr == null){
        // An existing manager is never replaced, so the manager built on the first call keeps
        // supplying the ids for later regenerations.
        mgr = new LafStyleSheetManager(pageContext,
                                                    laffy);
        pageContext.putTransactionTransientValue("cachedLafMgr", mgr);
        pageContext.putSessionValueDirect("cachedLafMgr", mgr);
      }
    }
  }

  /**
   * Whether the name denotes a file directly within a directory.
   * @param name the name to check
   */
  private static boolean isPlainFileName(String name){
    // A null name is accepted. Any name containing a slash or a backslash is rejected, as is any
    // name that File.getName would change; for example, dark passes and sub/dark fails.
    return name == null ||
           (name.indexOf('/') < 0 && name.indexOf('\\') < 0 &&
            new File(name).getName().equals(name));
  }

  /**
   * Sets up the style sheet manager for an existing look and feel
   * extension; does nothing otherwise.
   * @param pageContext
   * @param laf name of the laf being edited/updated.
   */
  static void updateLookAndFeel(OAPageContext pageContext, String laf){

    LookAndFeel look = OAConfigurationFactory.getLookAndFeel(laf);

    // Only extensions are handled; a null or non-extension look and feel returns without creating
    // a manager.
    if ((look != null) && (look instanceof LookAndFeelExtension)){
      look.setProperty("oracle.cabo.ui.laf.disableIconCaching", Boolean.TRUE);
    }else{
      return;
    }

    LookAndFeelExtension laffy = (LookAndFeelExtension)look;
    LafStyleSheetManager manager = new LafStyleSheetManager(pageContext,
                                                                         laffy);
    // Stored under the same key that createLookAndFeel reads, so a later regeneration takes its
    // ids from this manager.
    pageContext.putTransactionTransientValue("cachedLafMgr", manager);
    pageContext.putSessionValueDirect("cachedLafMgr", manager);

    // If backup is not taken, dump it once and forever.
    if (pageContext.getSessionValue("BAK_TAKEN") == null){
      // The BAK_TAKEN flag limits the backup to the first update in a session; later calls skip
      // it.
      LafIOUtils.writeLAFBackupFiles(pageContext);
      pageContext.putSessionValue("BAK_TAKEN", "Y");
    }
  }

}
