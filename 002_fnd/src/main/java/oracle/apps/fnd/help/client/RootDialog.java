/*
 * Builds a window where the user enters the attributes of a new root help node, checks them, and
 * asks the server to create that node. The constructor lays out eight labelled text fields through
 * addProperty. Yellow-backed fields are required, and the language, custom level and a generated
 * node key are filled in beforehand. On Apply, actionPerformed checks the required fields,
 * upper-cases the node application and key, and runs areValidPropertyValues. It then builds a
 * HelpKeyInfo with FND_NULL as parent application and key, wraps it in HelpNodeData of type ROOT,
 * and sends it to createRow. On success it installs the node as the tree root and closes the
 * window.
 */
package oracle.apps.fnd.help.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.Communicator;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * This class represents the dialog that handles the creation of a new root
 * node.
 */
public class RootDialog extends LWWindow implements ActionListener
{
  public static final String RCS_ID =
    "$Header: RootDialog.java 120.0 2005/05/07 09:42:29 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");

  // Reference to the Help Main Viewer.
  private HelpTreeViewer    m_viewer = null;
  /**
   * Put into the language field when the window is built; the user can overwrite it.
   */
  private String            m_defaultLanguage = null;
  /**
   * Put into the custom level field when the window is built; it must parse as an int before Apply
   * succeeds.
   */
  private String            m_defaultCustomLevel = null;
  private ResourceStore     m_resourceManager = null;

  /**
   * One field per property, addressed by the *_INDEX constants below; all slots are filled by the
   * addProperty calls in the constructor.
   */
  private LWTextField[]   m_properties = null;
  private LWButton        m_newRootButton = null;
  private LWButton        m_cancelButton = null;
  private LWContainer     m_propertiesPanel = null;
  /**
   * The layout and the constraints below are shared by every addProperty call, so each row is
   * built with the same insets and fill.
   */
  private GridBagLayout   m_layout = null;
  private GridBagConstraints m_constraints = null;

  // Indexes into the properties array.
  private static final int PROMPT_INDEX             = 0;
  private static final int DESCRIPTION_INDEX        = 1;
  private static final int DATA_INDEX               = 2;
  private static final int ICON_INDEX               = 3;
  private static final int NODE_APPLICATION_INDEX   = 4;
  private static final int NODE_KEY_INDEX           = 5;
  private static final int LANGUAGE_INDEX           = 6;
  private static final int CUSTOM_LEVEL_INDEX       = 7;

  /**
   * Each limit is applied twice: once as the field's setMaximumChars, and again in
   * areValidPropertyValues before the row is sent.
   */
  private static final int MAX_PROMPT_LENGTH        = 80;
  private static final int MAX_DESCRIPTION_LENGTH   = 256;
  private static final int MAX_DATA_LENGTH          = 2000;
  private static final int MAX_ICON_LENGTH          = 30;
  private static final int MAX_NODE_APPLICATION_LENGTH
                                                    = 8;
  private static final int MAX_NODE_KEY_LENGTH      = 32;
  private static final int MAX_LANGUAGE_LENGTH      = 4;
  private static final int MAX_CUSTOM_LEVEL_LENGTH  = 15;

  /**
   * Sizes m_properties and bounds the required-field loop, so it must stay one more than the
   * highest *_INDEX (7).
   */
  private static final int NUM_PROPERTIES = 8;

  /**
   * Backgrounds also carry meaning: the required-field checks compare a field's background with ==
   * against YELLOW, so a field counts as required only if these exact objects are passed.
   */
  private static final Color WHITE =  new Color(255, 255, 255);
  private static final Color YELLOW = new Color(255, 255, 200);

  /**
   * Loaded lazily by addProperty on the first required field, then reused for every later
   * accessible name.
   */
  private String REQUIRED = null;

  public RootDialog(HelpTreeViewer m_view,
                    String language,
                    String customLevel)
  {
    super(WindowType.FRAME, null, false);

    m_viewer = m_view;
    m_defaultLanguage = language;
    m_defaultCustomLevel = customLevel;
    // m_viewer must not be null here; a null resource store is allowed because getFndText then
    // falls back to the key itself.
    m_resourceManager = m_viewer.getResourceManager();

    m_properties = new LWTextField[NUM_PROPERTIES];

    setTitle(getFndText("HE_HELP_ROOT_TITLE"));
    LWContainer jpMain = new LWContainer();
    LWContainer jpButtons = new LWContainer();
    jpMain.setLayout(new GridLayout());
    jpButtons.setLayout(new GridLayout());

    m_propertiesPanel = new LWContainer();
    m_layout = new GridBagLayout();
    m_constraints = new GridBagConstraints();
    m_propertiesPanel.setLayout(m_layout);
    // These insets and fill apply to every property row, since addProperty reuses this one
    // constraints object.
    m_constraints.insets.left=3;
    m_constraints.insets.right=3;
    m_constraints.insets.top = 2;
    m_constraints.insets.bottom = 2;
    m_constraints.fill = GridBagConstraints.BOTH;

    LWContainer jpCreateCancel = new LWContainer();
    jpCreateCancel.setLayout(new BorderLayout());


    LWContainer jpButtonLayout = new LWContainer();
    jpButtonLayout.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 10));

    m_newRootButton = new LWButton(getFndText("HE_APPLY"));
    jpButtonLayout.add(m_newRootButton);
    m_newRootButton.addActionListener(this);
    m_newRootButton.setLeftmost(true);

    m_cancelButton = new LWButton(getFndText("HE_CANCEL"));
    jpButtonLayout.add(m_cancelButton);
    m_cancelButton.addActionListener(this);
    m_cancelButton.setRightmost(true);

    jpCreateCancel.add(jpButtonLayout, BorderLayout.SOUTH);
    jpMain.add(m_propertiesPanel);
    jpButtons.add(jpCreateCancel);

    LWContainer cp = new LWContainer(new BorderLayout());
    cp.add(jpMain, BorderLayout.CENTER);
    cp.add(jpButtons, BorderLayout.SOUTH);
    setContent(cp);

    // Create the various property display rows.
    addProperty(getFndText("HE_HELP_PROMPT"), PROMPT_INDEX, YELLOW);

    addProperty(getFndText("HE_HELP_DESCRIPTION"), DESCRIPTION_INDEX,
                WHITE);

    addProperty(getFndText("HE_HELP_DATA"), DATA_INDEX, WHITE);
    addProperty(getFndText("HE_HELP_ICON"), ICON_INDEX, WHITE);

    addProperty(getFndText("HE_HELP_NODE_APPLICATION"),
                NODE_APPLICATION_INDEX, YELLOW);

    addProperty(getFndText("HE_HELP_NODE_KEY"), NODE_KEY_INDEX, YELLOW);
    addProperty(getFndText("HE_HELP_LANGUAGE"), LANGUAGE_INDEX, YELLOW).
                setText(m_defaultLanguage);
    addProperty(getFndText("HE_HELP_CUSTOM_LEVEL"), CUSTOM_LEVEL_INDEX,
                YELLOW).setText(m_defaultCustomLevel);

    // Set maximum lengths for input.
    m_properties[PROMPT_INDEX].setMaximumChars(MAX_PROMPT_LENGTH);
    m_properties[DESCRIPTION_INDEX].setMaximumChars(MAX_DESCRIPTION_LENGTH);
    m_properties[DATA_INDEX].setMaximumChars(MAX_DATA_LENGTH);
    m_properties[ICON_INDEX].setMaximumChars(MAX_ICON_LENGTH);
    m_properties[NODE_APPLICATION_INDEX].
                setMaximumChars(MAX_NODE_APPLICATION_LENGTH);
    m_properties[NODE_KEY_INDEX].setMaximumChars(MAX_NODE_KEY_LENGTH);
    m_properties[LANGUAGE_INDEX].setMaximumChars(MAX_LANGUAGE_LENGTH);
    m_properties[CUSTOM_LEVEL_INDEX].
                setMaximumChars(MAX_CUSTOM_LEVEL_LENGTH);

    // Set temporary default values for creating a random root node.
    Random randomNumberGenerator = new Random();
      // Form the new root name.
    String rootName = "ROOT_" + String.valueOf(
                                randomNumberGenerator.
                                nextLong());

    // The longest long in decimal is "-9223372036854775808" (20 chars), so the name is at most 25
    // characters and fits within the 32-character key limit.
    if (rootName.length() > MAX_NODE_KEY_LENGTH)
    {
      // Truncate to max node key size.
      rootName = rootName.substring(0, MAX_NODE_KEY_LENGTH);
    }
    // Set text for the new root.
    m_properties[NODE_KEY_INDEX].setText(rootName);
  }

  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent ae)
  {
    // The two buttons are told apart by object identity against the fields saved in the
    // constructor.
    Object source = ae.getSource();

    if (source == m_newRootButton)
    {
      // The first required field left empty stops Apply with one generic error. A field holding
      // only spaces is not empty and passes this check.
      for (int i = 0; i < NUM_PROPERTIES; i++)
      {
        if ((m_properties[i].getBackground() == YELLOW) &&
           (m_properties[i].getText().compareTo("") == 0))
        {
          m_viewer.getRepository().getCommunicator().
             errorMessage("FND", "HE_HELP_ERROR_ALL_FIELDS");
           return;
        }
      }

      // The upper-cased values are written back into the fields, so the key sent to the server and
      // the text the user sees match; for example, "fnd" becomes "FND".
      m_properties[NODE_APPLICATION_INDEX].setText(
                        m_properties[NODE_APPLICATION_INDEX].
                        getText().toUpperCase());
      m_properties[NODE_KEY_INDEX].setText(
                        m_properties[NODE_KEY_INDEX].
                        getText().toUpperCase());


      // On failure the window stays open with the user's input intact, so they can correct it and
      // press Apply again.
      if (!areValidPropertyValues())
      {
        return;
      }

      // Get new node identifier.
      HelpKeyInfo rootKey =
                  new HelpKeyInfo(m_properties[LANGUAGE_INDEX].getText(),
                                  "FND_NULL",
                                  "FND_NULL",
                                  m_properties[NODE_APPLICATION_INDEX].
                                  getText(),
                                  m_properties[NODE_APPLICATION_INDEX].
                                  getText(),
                                  m_properties[NODE_KEY_INDEX].
                                  getText(),
                                  m_properties[NODE_KEY_INDEX].
                                  getText(),
                                  m_properties[CUSTOM_LEVEL_INDEX].
                                  getText());

      // Create root node data.
      HelpNodeData rootData = new HelpNodeData(rootKey,
                                m_properties[PROMPT_INDEX].getText(),
                                m_properties[DESCRIPTION_INDEX].getText(),
                                m_properties[DATA_INDEX].getText(),
                                0.0,
                                "ROOT",
                                m_properties[ICON_INDEX].getText());

      // Make request to server.
      int ret=m_viewer.getRepository().getServer().createRow(rootData);

      // A negative result from createRow leaves the window open and the tree untouched.
      if (ret < 0)
        return;

      // The tree is given the new root, marked dirty, and laid out again before the window is
      // closed.
      m_viewer.getHelpTreeControl().setRootData(rootData);
      m_viewer.getHelpTreeControl().setDirty(true);
      m_viewer.getHelpTreeControl().validate();
      dispose();

      // Runs after dispose: it selects item 0 under the tree's root and moves focus to the prompt
      // field of the property sheet.
      m_viewer.getHelpTreeControl().
           selectItem(m_viewer.getHelpTreeControl().getRoot().getItem(0));
      m_viewer.getHelpPropertySheet().requestFocusOnPrompt();
    }
    else if (source == m_cancelButton)
    {
      // Cancel closes the window with no server call and no change to the tree.
      dispose();
    }
  }

  /**
   * Adds one row made of a label and its field, stores the field in m_properties[index], and
   * returns it. Required rows are marked by the yellow background, which the Apply checks rely on.
   */
  private LWTextField addProperty(String prompt, int index, Color bg)
  {
    LWLabel label = new LWLabel(prompt);
    m_properties[index] = new LWTextField();
    m_properties[index].setBackground(bg);
    // Right-align the label.
    label.setAlignment(2);

    m_layout.setConstraints(label, m_constraints);
    // GridBagLayout.setConstraints keeps a copy, so switching to REMAINDER now affects only the
    // field. The field then ends the row, and the next label starts a new one.
    m_constraints.gridwidth = GridBagConstraints.REMAINDER;
    m_layout.setConstraints(m_properties[index], m_constraints);

    m_propertiesPanel.add(label);
    m_propertiesPanel.add(m_properties[index]);

    // Restored so that the label of the next row takes a single cell.
    m_constraints.gridwidth = 1;
    label.setLabelFor( m_properties[index] );

    // Required fields get "prompt" plus the localized REQUIRED text as their accessible name, so
    // assistive tools can tell they are mandatory.
    if (bg == YELLOW)
    {
      if (REQUIRED == null)
        REQUIRED = getFndText("REQUIRED");
      m_properties[index].getAccessibleContext().
                                setAccessibleName(prompt + " "+REQUIRED);
    }

    return m_properties[index];
  }

  /**
   * Checks the field lengths in row order and reports only the first field that is too long. It
   * then requires the custom level to parse as an int. Returns false after showing an FND error
   * message, true otherwise.
   */
  private boolean areValidPropertyValues()
  {
    Communicator communicator =
                     m_viewer.getRepository().getCommunicator();
    // An empty text means no length error has been found yet; the test after the chain relies on
    // this.
    String appName = "FND";
    String text = "";

    String prompt = m_properties[PROMPT_INDEX].getText();
    String description = m_properties[DESCRIPTION_INDEX].getText();
    String data = m_properties[DATA_INDEX].getText();
    String icon = m_properties[ICON_INDEX].getText();
    String nodeApplication = m_properties[NODE_APPLICATION_INDEX].
                             getText();
    String nodeKey = m_properties[NODE_KEY_INDEX].getText();
    String language = m_properties[LANGUAGE_INDEX].getText();
    String customLevel = m_properties[CUSTOM_LEVEL_INDEX].getText();

    // Find out of any of the fields exceed max size.
    if (prompt.length() > MAX_PROMPT_LENGTH)
    {
      text = "HE_HELP_ERROR_LONG_PROMPT";
    }
    else if (description.length() > MAX_DESCRIPTION_LENGTH)
    {
      text = "HE_HELP_ERROR_LONG_DESC";
    }
    else if (data.length() > MAX_DATA_LENGTH)
    {
      text = "HE_HELP_ERROR_LONG_DATA";
    }
    else if (icon.length() > MAX_ICON_LENGTH)
    {
      text = "HE_HELP_ERROR_LONG_ICON";
    }
    else if (nodeApplication.length() > MAX_NODE_APPLICATION_LENGTH)
    {
      text = "HE_HELP_ERROR_LONG_NODE_APP";
    }
    else if (nodeKey.length() > MAX_NODE_KEY_LENGTH)
    {
      text = "HE_HELP_ERROR_LONG_NODE_KEY";
    }
    else if (language.length() > MAX_LANGUAGE_LENGTH)
    {
      text = "HE_HELP_ERROR_LONG_LANG";
    }
    else if (customLevel.length() > MAX_CUSTOM_LEVEL_LENGTH)
    {
      text = "HE_HELP_ERROR_LONG_CL";
    }

    // Report any size error.
    if (text.length() > 0)
    {
      communicator.errorMessage(appName, text);
      return false;
    }

    // Ensure that custom level is an integer.
    try
    {
      // The parsed value is not used; only whether parsing succeeds matters. "-5" passes, while
      // "1a" and "99999999999" (beyond the int range, yet within 15 characters) are rejected.
      Integer cl = Integer.valueOf(customLevel);
    }
    catch (NumberFormatException e)
    {
      text = "HE_HELP_ERROR_NON_INT_CL";
      communicator.errorMessage(appName, text);
      return false;
    }

    return true;
  }

  /**
   * Looks up the key under the FND application. With no resource store it returns the key itself,
   * so a label shows as "HE_APPLY".
   */
  private String getFndText(String key)
  {
    if (m_resourceManager == null)
      return key;
    else
      return m_resourceManager.getResourceText("FND", key);
  }
}
