/*
 * Loads the menu tree that a responsibility sees for one application and language, checks its
 * entries, and renders the tree as an HTML report for a diagnostic test. runTest parses the inputs
 * and switches the user context. examineMenu then builds a MenuFormRow tree by recursing through
 * examineSubmenu, and checkMenu walks up to five levels of it, flagging entries and collecting
 * numbered messages in an ExaminationResult. printHTMLReport turns the tree into nested lists. The
 * outcome is left in the error, fixInfo and report fields, which the getters read.
 */
package oracle.apps.fnd.diagnose;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.menu.Function;
import oracle.apps.jtf.menu.Menu;
import oracle.apps.jtf.menu.ProfileMenu;
import oracle.apps.jtf.regress.qatool.InadequatePrivilegeException;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.RespLovImpl;
import oracle.apps.jtf.util.AppUtil;
import oracle.apps.jtf.util.UIUtil;

/**
* The Menu test retrieves menu from the database.
*
* Parameters for the test are:
*    Username: super user name
*    Application ID: application ID
*    Responsibility ID: responsibility ID
*    Language code: language code
*
*/
public class MenuTest extends QATestImpl {
  public static final String RCS_ID =
	   "$Header: MenuTest.java 120.0 2007/10/11 17:47:44 devuser noship $";
  public static int RESPID = 21841;
  /**
   * Default value offered for the ApplicationID input in init.
   */
  public static int TABAPPID = 690;
  /**
   * Default value offered for the LanguageCode input in init.
   */
  public static final String LANG = "US";

  private String username;
  private int respID;
  private int tabAppID;
  private String lang;

  /**
   * Result state that each runTest call overwrites. On the success path error is set to null, so
   * callers treat a null error as a pass.
   */
  String error = "";
  String fixInfo = "";
  String report = "";
  boolean isFatal = false;

  /**
   * False whenever a servlet request and response are supplied, either to the constructor or to
   * runTest.
   */
  boolean standalone = true;
  HttpServletRequest request;
  HttpServletResponse response;

  /**
   * Standalone construction; init registers the inputs, so it must run in both constructors.
   */
  public MenuTest() {
    standalone = true;
    init();
  }

  public MenuTest(HttpServletRequest request, HttpServletResponse response) {
    standalone = false;
    this.request = request;
    this.response = response;
    init();
  }

  private void init() {
    testName = "Menu";
    testDesc = "This test retrieves menu from the database.";
    componentName = "JTF Menu";
    mode = BOTH_MODE;
    
    // set QA Version info
    version.setClass(this);
    version.addClassName("oracle.apps.jtf.menu.Menu");
    
    // The input names registered here must match the keys that parseParams reads back.
    addInput(new QATestInput("Username", "SYSADMIN"));
    addInput(new QATestInput("ApplicationID", new Integer(TABAPPID)));
    addInput(new QATestInput("ResponsibilityID", new RespLovImpl()));
    addInput(new QATestInput("LanguageCode", LANG));
  }

  /**
   * Parses and validates the input parameters passed on
   * construction
   *
   * @return TRUE is the input parameters are valid. FALSE otherwise.
   */
  private boolean parseParams() {
    // A non-String value makes this cast throw ClassCastException, which the outer catch in
    // runTest reports as an error.
    this.username = (String) getInputValue("Username");
    if (username == null) {
      return false;
    }

    Object respIDStr = getInputValue("ResponsibilityID");
    Object applIDStr = getInputValue("ApplicationID");
    Object langStr = getInputValue("LanguageCode");
    if (respIDStr == null || applIDStr == null || langStr == null) {
      return false;
    }

    // Both String and Integer inputs are accepted: "21841" is parsed, and an Integer is unboxed.
    // Any other type, or text that does not parse, makes the parameters invalid.
    if (respIDStr instanceof String) {
      try {
        this.respID = Integer.parseInt((String)respIDStr);
      } catch (NumberFormatException e) {
        return false;
      }
    } else if (respIDStr instanceof Integer) {
      this.respID = ((Integer) respIDStr).intValue();
    } else {
      return false;
    }

    if (applIDStr instanceof String) {
      try {
        this.tabAppID = Integer.parseInt((String)applIDStr);
      } catch (NumberFormatException e) {
        return false;
      }
    } else if (applIDStr instanceof Integer) {
      this.tabAppID = ((Integer) applIDStr).intValue();
    } else {
      return false;
    }

    // Unlike the IDs, the language code must already be a String.
    if (langStr instanceof String) {
      this.lang = ((String) langStr);
    } else {
      return false;
    }

    return true;
  }


  /**
   * Records the servlet context, then runs the same logic as the no-argument form.
   */
  public boolean runTest(HttpServletRequest request,
                         HttpServletResponse response) {
    this.standalone = false;
    this.request = request;
    this.response = response;
    return runTest();
  }

  /**
   * Runs the test, in the context passed on construction
   *
   * @return TRUE if the test is successful, FALSE otherwise
   */
  public boolean runTest() {
    try { // catch unexpected exceptions.
      ExaminationResult result;
      if (!parseParams()) {
        error = "Invalid test parameters.";
        fixInfo = "Please check if parameters are correctly set.";
        return false;
      }

      try {
         // The context switch has to come before any menu lookup. The application short name is
         // derived from tabAppID.
         QAManager.switchUserContext(username, AppUtil.getAppShortName(tabAppID), respID);
      } catch (InadequatePrivilegeException e) {
         error = "Inadequate privileges to call this test. Please login using superuser access level (Resp: JTF_ADMIN_USER)";
         fixInfo = "";
         report = e.getMessage();
         return false;
      } catch (Exception e) {
        error = "Session cannot be started.";
        fixInfo = "";
        report = e.getMessage();
        return false;
      }

      try {
        // examineMenu signals a missing root or an empty root with IllegalStateException. Any
        // other exception falls through to the outer catch.
        result = examineMenu(respID, tabAppID, lang);
      } catch (IllegalStateException e) {
        error = "Error conditions detected in the menu.";
        fixInfo = "Please verify the menu in the database.";
        report = e.getMessage();
        return false;
      }
      StringWriter sw = new StringWriter();
      printHTMLReport(new PrintWriter(sw), result.root);

      StringBuffer sb = sw.getBuffer();

      // The profile note is appended after the tree table, matching the asterisk printed on
      // profile entries.
      if (result.hasProfile) {
        sb.append("<SPAN CLASS=\"PROMPT\">");
        sb.append("* Profile is registered.");
        sb.append("</SPAN>");
      }

      // error starts as null and is only built up by findings. For example, with null entries and
      // two messages it reads "Menu API returns null element(s) in getMenuEntries method.
      // Potential error conditions detected in the menu."
      error = null;
      if (result.hasNullEntries) {
        error = "Menu API returns null element(s) in getMenuEntries method.";
      }
      String[] msgKeys = result.getMessageKeys();
      if (msgKeys.length > 0) {
        error = (error != null) ? error + " " : "";
        error = error + "Potential error conditions detected in the menu.";
      } 

      if (error == null) {
        // The "@html\n" prefix marks the report as HTML. The note about entries deeper than level
        // 5 appears only on the success path.
        report = "@html\n";
        if (result.hasTooManyLevels) {
          report = report + "Menu entries under level 5 will not be rendered.";
        }
        report = report + sb.toString();
      } else {
        report = "@html\n";
        // Each message is listed as its key, then its text, for example "1. An entry without
        // submenu ...<br>". These keys match the superscripts shown on the flagged tree entries.
        for (int i = 0; i < msgKeys.length; i++) {
          report = report + msgKeys[i] + ". " +  result.getMessage(msgKeys[i]) + "<br>";
        }
        report = report + sb.toString();
        return false;
      }
      
      return true;
    } catch (Exception e) {
      error = e.toString();
      fixInfo = "Please check the classes of the " + componentName +
                " component are correct.";
      return false; // signal the failure
    }
  }

  /**
   * Returns the error message moved to an output string
   * accessible from outside.
   *
   * @return Error message text
   */
  public String getError() {
    return this.error;
  }

  /**
   * Returns the fix information message
   *
   * @return Fix information message
   */
  public String getFixInfo() {
    return this.fixInfo;
  }

  /**
   * Returns the value of the flag indicating whether
   * error raised is fatal
   *
   * @return Fatal flag
   */
  public boolean isFatal() {
    return this.isFatal;
  }

  /**
   * Returns the result of the test. Additional output
   * produced by the test besides error message
   *
   * @return test report
   */
  public String getReport() {
    return this.report;
  }


  /**
   * Returns the test report.
   */
  @Override
  public String toString() {
    return getReport();
  }

  /**
   * Walks the tree with five nested loops. At levels 1 to 4, an entry is checked for an HTML call
   * only when it has no submenu, i.e. it is a leaf. At level 5 every non-null entry is checked
   * whether or not it has children, and children below it only set hasTooManyLevels. Null elements
   * set hasNullEntries and are skipped. Only first-level entries are looked at for isProfile.
   * root.submenu must be non-null, which examineMenu guarantees. Every flagged node gets its own
   * new key, even when the text repeats.
   */
  static ExaminationResult checkMenu(MenuFormRow root) {
    ExaminationResult ret = new ExaminationResult();
    ret.root = root;

    for (int i = 0; i < root.submenu.length; i++) { // 1st level
      if (root.submenu[i] != null) { 
        if (root.submenu[i].isProfile) {
          ret.hasProfile = true;
        }
      } else {
        ret.hasNullEntries = true;
        continue;
      }
      if (root.submenu[i].submenu != null) {
        for (int j = 0; j < root.submenu[i].submenu.length; j++) { // 2nd level
          if (root.submenu[i].submenu[j] != null) {
          } else {
            ret.hasNullEntries = true;
            continue;
          }
          if (root.submenu[i].submenu[j].submenu != null) {
            for (int k = 0; k < root.submenu[i].submenu[j].submenu.length; k++) { // 3rd level
              if (root.submenu[i].submenu[j].submenu[k] != null) {
              } else {
                ret.hasNullEntries = true;
                continue;
              }
              if (root.submenu[i].submenu[j].submenu[k].submenu != null) {
                for (int l = 0; l < root.submenu[i].submenu[j].submenu[k].submenu.length; l++) { // 4th level
                  if (root.submenu[i].submenu[j].submenu[k].submenu[l] != null) {
                  } else {
                    ret.hasNullEntries = true;
                    continue;
                  }
                  if (root.submenu[i].submenu[j].submenu[k].submenu[l].submenu != null) {
                    for (int m = 0; m < root.submenu[i].submenu[j].submenu[k].submenu[l].submenu.length; m++) { // 5th - deepest level
                      if (root.submenu[i].submenu[j].submenu[k].submenu[l].submenu[m] != null) {
                      } else {
                        ret.hasNullEntries = true;
                        continue;
                      }
                      // Fifth-level entries are checked even when they have children, because
                      // those children are not rendered.
                      if (!checkHTMLCall(root.submenu[i].submenu[j].submenu[k].submenu[l].submenu[m])) {
                        root.submenu[i].submenu[j].submenu[k].submenu[l].submenu[m].isSuspecious = true;
                        root.submenu[i].submenu[j].submenu[k].submenu[l].submenu[m].message = ret.addMessage("All 5th level entries should have HTML calls unless they are FORM functions.");
                      }
                      // Entries deeper than level five are not traversed; their presence only sets
                      // the flag.
                      if (root.submenu[i].submenu[j].submenu[k].submenu[l].submenu[m].submenu != null) {
                        // This menu has sub menu under level 5, which won't be rendered.
                        ret.hasTooManyLevels = true;
                      }
                    }
                  } else {
                    // Same leaf rule as at the shallower levels, applied to a level-4 entry with
                    // no submenu.
                    if (!checkHTMLCall(root.submenu[i].submenu[j].submenu[k].submenu[l])) {
                      root.submenu[i].submenu[j].submenu[k].submenu[l].isSuspecious = true;
                      root.submenu[i].submenu[j].submenu[k].submenu[l].message = ret.addMessage("An entry without submenu must have an HTML call unless it's a FORM function.");
                    }
                  }
                }
              } else {
                if (!checkHTMLCall(root.submenu[i].submenu[j].submenu[k])) {
                  root.submenu[i].submenu[j].submenu[k].isSuspecious = true;
                  root.submenu[i].submenu[j].submenu[k].message = ret.addMessage("An entry without submenu must have an HTML call unless it's a FORM function.");
                }
              }
            }
          } else {
            if (!checkHTMLCall(root.submenu[i].submenu[j])) {
              root.submenu[i].submenu[j].isSuspecious = true;
              root.submenu[i].submenu[j].message = ret.addMessage("An entry without submenu must have an HTML call unless it's a FORM function.");
            }
          }
        }
      } else {
        if (!checkHTMLCall(root.submenu[i])) {
          root.submenu[i].isSuspecious = true;
          root.submenu[i].message = ret.addMessage("An entry without submenu must have an HTML call unless it's a FORM function.");
        }
      }
    }

    return ret;
  }

  /**
   * Passes when the function type is FORM or an HTML call exists. "FORM".equals tolerates a null
   * type. A node with no function has both fields null, so it fails and is flagged.
   */
  private static boolean checkHTMLCall(MenuFormRow node) {
    return ("FORM".equals(node.functionType)) ||
              node.htmlCall != null;
  }

  /**
   * Fetches the root and its entries, builds the first level itself so it can mark profile menus,
   * recurses into the deeper levels, then hands the finished tree to checkMenu.
   */
  public static ExaminationResult examineMenu(int respID, int tabAppID, String lang)
                                  throws Exception {
    Menu menu;
    Menu[] submenu;

    menu = UIUtil.getRootMenu(respID, tabAppID, lang);
    if (menu == null) {
      throw new IllegalStateException("No menu is found.");
    }

    submenu = UIUtil.getMenuEntries(menu, respID, tabAppID, lang);
    if (submenu == null) {
      throw new IllegalStateException("The menu has only root, no entries. Root menu name: " + menu.getName());
    }

    // registered profile menu names
    Hashtable pMenuNames = new Hashtable();
    // The profile names go into a Hashtable used as a set: each value is an empty string, and a
    // non-null get() means membership. Null names are skipped because Hashtable rejects null keys.
    String[] pMenu = ProfileMenu.getProfileMenuNames();
    if (pMenu != null) {
      for (int i = 0; pMenu != null && i < pMenu.length; i++) {
        if (pMenu[i] != null) {
          pMenuNames.put(pMenu[i], "");
        }
      }
    }


    // The root row carries only a level of 0 and the menu name; it has no prompt or function
    // details.
    MenuFormRow ret = new MenuFormRow();
    ret.level = 0;
    ret.menuName = menu.getName();

    ret.submenu = new MenuFormRow[submenu.length];
    for (int i = 0; i < submenu.length; i++) {
      if (submenu[i] != null) {
        // Only first-level entries are compared against the registered profile menu names.
        ret.submenu[i] = examineSubmenu(1, submenu[i], respID, tabAppID, lang);
        if (ret.submenu[i].menuName != null &&
            pMenuNames.get(ret.submenu[i].menuName) != null) {
          ret.submenu[i].isProfile = true;
        }
      } else {
        ret.submenu[i] = null;
      }
    }
    return checkMenu(ret);
  }

  /**
   * Builds one row and recurses into its entries. Past level 20 it returns null, so a cycle or an
   * over-deep chain shows up as a null child, which the report prints as a highlighted "null".
   */
  private static MenuFormRow examineSubmenu(int level, Menu submenu, int respID, int tabAppID, String lang) throws Exception {
    Menu[] submenus;

    if (level > 20) {
     // Cyclic menu?
     return null;
    }

    MenuFormRow ret = new MenuFormRow();
    ret.level = level;
    ret.menuName = submenu.getName();
    // The prompt is resolved for the requested language, and the function details are copied only
    // when a function is attached.
    ret.prompt = UIUtil.getPrompt(submenu, lang);
    Function func = submenu.getFunction();
    if (func != null) {
      ret.functionName = func.getFunctionName();
      ret.functionID = func.getFunctionID();
      ret.functionType = func.getType();
      ret.htmlCall = func.getHtmlCall();
    }

    submenus = UIUtil.getMenuEntries(submenu, respID, tabAppID, lang);
    // When there are no entries, submenu stays null, which checkMenu and the printer treat as a
    // leaf rather than as a null element.
    if (submenus == null) {
      return ret;
    }

    ret.submenu = new MenuFormRow[submenus.length];
    for (int i = 0; i < submenus.length; i++) {
      if (submenus[i] != null) {
        ret.submenu[i] = examineSubmenu(level + 1, submenus[i], respID, tabAppID, lang);
      } else {
        ret.submenu[i] = null;
      }
    }

    return ret;
  }

  /**
   * Throws on a null root. The syntax legend and the list are printed only when the root has
   * entries.
   */
  public static void printHTMLReport(PrintWriter pw, MenuFormRow root) {
    if (root == null) {
      throw new IllegalArgumentException("root is null.");
    }
    pw.print("<br>Root menu name: <SPAN CLASS=\"prompt\">");
    pw.print(root.menuName);
    pw.println("</SPAN>");
    if (root.submenu != null) {
      pw.println("<P>");
      pw.println("<TABLE BORDER=0><TR><TD CLASS=\"prompt\" NOWRAP>");
      pw.println("Menu entry display syntax: <br>");
      pw.println("<pre>entry := &lt;level&gt; prompt [menu_name] {function_info}");
      pw.println("function_info := function_name HTML_call (function_ID) (function_type)</pre>");
      pw.println("[menu_name] or {function_info} may not exist.");
      pw.println("</TD></TR></TABLE>");
      pw.println("</P>");

      pw.println("<TABLE BORDER=0><TR><TD NOWRAP>");
      pw.println("<UL>");

      for (int i = 0; i < root.submenu.length; i++) {
        if (root.submenu[i] != null) {
          pw.print("<LI>");
          printHTMLReportForSubmenu(pw, root.submenu[i]);
        } else {
          // A null first-level element is printed as a highlighted "null" so the gap stays visible
          // in the report.
          pw.print("<LI>");
          pw.print("<SPAN  STYLE=\"background-color='#FFCCCC'\">");
          pw.print("null");
          pw.println("</SPAN>");
        }
      }
      pw.println("</UL>");
      pw.println("</TD></TR></TABLE>");
    }
  }

  private static void printHTMLReportForSubmenu(PrintWriter pw, MenuFormRow node) {
    StringBuffer sb = new StringBuffer("");
    // The indent is level times 4 spaces (for example, 8 at level 2). It only affects the layout
    // of the raw HTML source, since browsers collapse the whitespace.
    for (int i = 0; i < node.level * 4; i++) {
      sb.append(" ");
    }

    // Flagged nodes are highlighted. node.message holds the message key, not its text, so the
    // superscript is a number that refers to the list at the top of the report.
    if (node.isSuspecious) {
      pw.print("<SPAN " + "STYLE=\"background-color='#FFCCCC'\">");
      pw.print("<sup>");
      pw.print(node.message);
      pw.println("</sup>");
    } else {
      pw.print("<SPAN>");
    }

    pw.print("&lt;");
    pw.print(node.level);
    pw.print("&gt; ");
    // The asterisk marks a profile menu and pairs with the "* Profile is registered." note in
    // runTest.
    if (node.isProfile) {
      pw.print("*");
    }

    pw.print("<SPAN CLASS=\"navL0TextSlct\">");
    pw.print(node.prompt);
    pw.print("</SPAN>");

    if (node.menuName != null) {
      pw.print(" <SPAN CLASS=\"prompt\"><B>[");
      pw.print(node.menuName);
      pw.print("]</B></SPAN>");
    }

    // Function details are printed only when a function name exists. htmlCall can still print as
    // "null" for entries such as FORM functions.
    if (node.functionName != null) {
      pw.print(" <SPAN>{<b>");
      pw.print(node.functionName);
      pw.print("</b> <i>");
      pw.print(node.htmlCall);
      pw.print("</i> (");
      pw.print(node.functionID);
      pw.print(")");
      if (node.functionType != null) {
        pw.print(" (");
        pw.print(node.functionType);
        pw.print(")");
      }
      pw.print("}</SPAN>");
    }
    pw.println("</SPAN>");

    if (node.submenu != null) {
      pw.print(sb);
      pw.println("<UL>");
      // The same null-element handling as the first level is applied recursively at every depth.
      for (int i = 0; i < node.submenu.length; i++) {
        if (node.submenu[i] != null) {
          pw.print(sb);
          pw.print("<LI>");
          printHTMLReportForSubmenu(pw, node.submenu[i]);
        } else {
          pw.print(sb);
          pw.print("<LI>");
          pw.print("<SPAN  STYLE=\"background-color='#FFCCCC'\">");
          pw.print("null");
          pw.println("</SPAN>");
        }
      }
      pw.print(sb);
      pw.println("</UL>");
    }
  }

  /**
   * One menu node. Level 0 is the root. A null submenu means a leaf, while null elements inside
   * submenu are entries the API returned as null. isSuspecious and message are filled in later by
   * checkMenu.
   */
  public static class MenuFormRow {
    // node information
    String prompt;
    String menuName;
    MenuFormRow[] submenu;

    //function information
    String functionName;
    String htmlCall;
    String functionType;
    int functionID;

    //other informations
    int level;
    boolean isProfile;
    boolean isSuspecious;
    String  message;
  }

  /**
   * Flags and numbered messages collected by checkMenu, together with the tree they describe.
   */
  public static class ExaminationResult {
    /**
     * Records whether this menu has entries under level 5.
     * Currently Oracle Apps does not render the 6th-level entries and
     * under.
     */
    public boolean hasTooManyLevels;

    /**
     * Records if any null entries from the Menu API are found.
     */
    public boolean hasNullEntries;

    /**
     * If a profile is found in a menu.
     */
    public boolean hasProfile;

    /**
     * The root entry of the menu.
     */
    public MenuFormRow root;

    /**
     * messages maps each key to its text. messageKeys keeps insertion order, which the Hashtable
     * does not.
     */
    private Hashtable messages;
    private Vector messageKeys;

    public ExaminationResult() {
      messages = new Hashtable();
      messageKeys = new Vector();
    }

    /**
     * Keys are sequential strings starting at "1": the count of existing keys plus one. Null text
     * is stored as "null" because Hashtable rejects null values.
     */
    public String addMessage(String str) {
      if (str == null) {
        str = "null";
      }
      String key = String.valueOf(messageKeys.size()+1);
      messageKeys.addElement(key);
      messages.put(key, str);

      return key;
    }

    public String getMessage(String key) {
      if (key == null) return null;

      return (String) messages.get(key);
    }

    /**
     * Returns the keys in the order they were added, or an empty array when nothing was flagged,
     * which runTest treats as no findings.
     */
    public String[] getMessageKeys() {
      String[] ret = new String[messageKeys.size()];
      messageKeys.copyInto(ret);
      return ret;
    }
  }

}
