package oracle.apps.fnd.help.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpLinkData;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.Communicator;
import oracle.apps.fnd.hierarchy.client.DataManager;
import oracle.apps.fnd.hierarchy.client.SimplePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDataSource;
import oracle.apps.fnd.hierarchy.client.TreeNodeEvent;
import oracle.apps.fnd.hierarchy.client.TreeNodeEventListener;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreePropertyPanel;
import oracle.apps.fnd.hierarchy.client.TreePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * Property sheet for help tree links. It shows eleven properties of the selected link, sends edits
 * to the tree node listener when Apply is pressed, restores the link if the update fails, and asks
 * about unsaved edits before the selection moves on.
 */
public class HelpPropertySheet extends SimplePropertySheet
                               implements ActionListener, TreePropertySheet

{
  public static final String RCS_ID =
        "$Header: HelpPropertySheet.java 120.0 2005/05/07 09:42:18 builder ship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");


  // Tells whether or not this object will be used as the main property sheet
  // of the help system administration program.

  public static boolean s_mainPropertySheetFlag = false;


  // Help table names.

  private static String s_helpDocumentTableName =
		HelpKeyInfo.s_helpDocumentTableName;

  private static String s_helpTargetTableName =
		HelpKeyInfo.s_helpTargetTableName;


  // Colors.

  private final static Color YELLOW = new Color(255, 255, 200);
  private final static Color GRAY   = new Color(204, 204, 204);


  // Constants used for internal organization of the property sheet.

  private final static int NUM_PROPERTIES = 11;
  private final static int PROMPT_INDEX                          = 0;
  private final static int DESCRIPTION_INDEX                     = 1;
  private final static int DATA_INDEX                            = 2;
  private final static int ICON_INDEX                            = 3;
  private final static int TYPE_INDEX                             = 4;
  private final static int NODE_APPLICATION_INDEX                = 5;
  private final static int NODE_KEY_INDEX                        = 6;
  private final static int PARENT_APPLICATION_INDEX              = 7;
  private final static int PARENT_KEY_INDEX                      = 8;
  private final static int LANGUAGE_INDEX                        = 9;
  private final static int CUSTOM_LEVEL_INDEX                   = 10;


  // Constraints on value field lengths.

  private final static int MAX_PROMPT_LENGTH                   =  80;
  private final static int MAX_DESCRIPTION_LENGTH              = 256;
  private final static int MAX_DATA_LENGTH                    = 2000;
  private final static int MAX_ICON_LENGTH                    =   30;
  private final static int MAX_NODE_APPLICATION_LENGTH        =    8;
  private final static int MAX_NODE_KEY_LENGTH                =   32;
  private final static int MAX_PARENT_APPLICATION_LENGTH      =    8;
  private final static int MAX_PARENT_KEY_LENGTH              =   32;
  private final static int MAX_LANGUAGE_LENGTH                =    4;
  private final static int MAX_CUSTOM_LEVEL_LENGTH            =   15;


  // The data manager.

  private DataManager m_server;

  // The messaging connection.

  private Communicator m_comm;


  // The prompts.

  private String[] m_prompts;


  private LWLabel m_customLevelLabel;


  // Type specific components.

  private LWChoice m_typeValueField;
  private LWButton m_showDocumentButton;
  private LWButton m_applyButton;
  private boolean m_applyButtonSimulatedPushFlag = false;


  // The client browser.

  private String m_clientBrowser = "netscape";


  // The apps web agent name (for document viewing).

  private String m_appsWebAgent = "";


  private TreeNodeEventListener m_treeNodeListener;


  private HelpTreeViewer m_helpTreeViewer;


  // Variables used for update detection.

  private boolean m_newNodeFlag = false;
  /**
   * Concatenated property values of the displayed node, or null when no node is shown or the last
   * apply succeeded.
   */
  private String m_previousPropertyValues = null;
  private boolean m_deletedNodeFlag = false;


  // Localized text for the word required.

  private String REQUIRED  = null;


  /**
   * Creates a new help property sheet.
   *
   * @param repository  the help repository
   * @param helpTreeViewer  the main help tree viewer
   */

  public HelpPropertySheet(TreeRepository repository, HelpTreeViewer helpTreeViewer)
  {
    super(repository, NUM_PROPERTIES, true);

    m_server        = repository.getServer();
    m_comm          = repository.getCommunicator();
    m_helpTreeViewer = helpTreeViewer;
  }


  /**
   * Initializes the localized text for the property sheet.
   */

  public void init()
  {
    m_prompts = new String[m_numProperties];

    m_prompts[PROMPT_INDEX]                         =
      getText("FND", "HE_HELP_PROMPT");
    m_prompts[DESCRIPTION_INDEX]                    =
      getText("FND", "HE_HELP_DESCRIPTION");
    m_prompts[DATA_INDEX]                           =
      getText("FND", "HE_HELP_DATA");
    m_prompts[ICON_INDEX]                           =
      getText("FND", "HE_HELP_ICON");
    m_prompts[TYPE_INDEX]                            =
      getText("FND", "HE_HELP_TYPE");
    m_prompts[NODE_APPLICATION_INDEX]               =
      getText("FND", "HE_HELP_NODE_APPLICATION");
    m_prompts[NODE_KEY_INDEX]                       =
      getText("FND", "HE_HELP_NODE_KEY");
    m_prompts[PARENT_APPLICATION_INDEX]             =
      getText("FND", "HE_HELP_PARENT_APPLICATION");
    m_prompts[PARENT_KEY_INDEX]                     =
      getText("FND", "HE_HELP_PARENT_KEY");
    m_prompts[LANGUAGE_INDEX]                       =
      getText("FND", "HE_HELP_LANGUAGE");
    m_prompts[CUSTOM_LEVEL_INDEX]                   =
      getText("FND", "HE_HELP_CUSTOM_LEVEL");

    super.init();
  }


  /**
   * Returns the label for a particular property of some data object.
   *
   * @param data  the data object
   * @param propertyIndex  the property index
   *
   * @return the label.
   */

  public String getLabel(TreeData data, int propertyIndex)
  {
    return m_prompts[propertyIndex];
  }


  /**
   * Returns the value for a particular property of some data object.
   *
   * @param data  the data object
   * @param propertyIndex  the property index
   *
   * @return the value.
   */

  public String getValue(TreeData data, int propertyIndex)
  {
    HelpNodeData helpData;  // Help node data.


    // Get the help node data.

    if (data == null)
      return null;

    // A link is unwrapped to its node data; any other non-null data must already be a HelpNodeData
    // for the cast to succeed.
    if (data instanceof LinkData)
      helpData = (HelpNodeData)((LinkData)data).getData();
    else
      helpData = (HelpNodeData)data;


    // Get the property value based on the property index.

    if (propertyIndex == PROMPT_INDEX)
      return helpData.getLabel();

    if (propertyIndex == DESCRIPTION_INDEX)
      return helpData.getDescription();

    if (propertyIndex == DATA_INDEX)
      return helpData.getDataField();

    if (propertyIndex == ICON_INDEX)
      return helpData.getIcon();

    if (propertyIndex == TYPE_INDEX)
          return helpData.getType();

    if (propertyIndex == NODE_APPLICATION_INDEX)
      return helpData.getHelpKeyInfo().getNodeApplication();

    if (propertyIndex == NODE_KEY_INDEX)
      return helpData.getHelpKeyInfo().getNodeKey();

    if (propertyIndex == PARENT_APPLICATION_INDEX)
      return helpData.getHelpKeyInfo().getParentApplication();

    if (propertyIndex == PARENT_KEY_INDEX)
      return helpData.getHelpKeyInfo().getParentKey();

    if (propertyIndex == LANGUAGE_INDEX)
      return helpData.getHelpKeyInfo().getLanguage();

    if (propertyIndex == CUSTOM_LEVEL_INDEX)
      return helpData.getHelpKeyInfo().getCustomLevel();

    // An index outside 0 to 10 gives null.
    return null;
  }


  /**
   * Updates the property panel with respect to a new data object.  The data
   * fields are only refreshed while the property sheet is visible.
   *
   * @param data  the data object
   */

  public void update(TreeData data)
  {
    // Update the data fields.

    updateData(data);


    // Set the current data.

    super.setCurrentData(data);


    // Validate the property sheet.

    validate();


    // Fields that are never editable.

    m_valueFields[PARENT_APPLICATION_INDEX].setEditable(false);
    m_valueFields[PARENT_KEY_INDEX].setEditable(false);


    // Set the editability flags.

    if (data == null)
    {
      m_valueFields[PROMPT_INDEX].setEditable(false);
      m_valueFields[DESCRIPTION_INDEX].setEditable(false);
      m_valueFields[DATA_INDEX].setEditable(false);
      m_valueFields[ICON_INDEX].setEditable(false);
      m_valueFields[NODE_APPLICATION_INDEX].setEditable(false);
      m_valueFields[NODE_KEY_INDEX].setEditable(false);
      m_valueFields[LANGUAGE_INDEX].setEditable(false);
      m_valueFields[CUSTOM_LEVEL_INDEX].setEditable(false);
      m_typeValueField.setBackground(GRAY);
    }
    else
    {
      m_valueFields[PROMPT_INDEX].setEditable(true);
      m_valueFields[DESCRIPTION_INDEX].setEditable(true);
      m_valueFields[DATA_INDEX].setEditable(true);
      m_valueFields[ICON_INDEX].setEditable(true);

      // The new node flag is consumed by the first update after it is set, so the application and
      // key fields are editable only while a freshly created node is first shown.
      if (m_newNodeFlag)
      {
        m_valueFields[NODE_APPLICATION_INDEX].setEditable(true);
        m_valueFields[NODE_KEY_INDEX].setEditable(true);
        setNewNodeFlag(false);
      }
      else
      {
        m_valueFields[NODE_APPLICATION_INDEX].setEditable(false);
        m_valueFields[NODE_KEY_INDEX].setEditable(false);
      }

      // Language and custom level are never editable by hand; the custom level is set from the
      // viewer after a successful apply.
      m_valueFields[LANGUAGE_INDEX].setEditable(false);
      m_valueFields[CUSTOM_LEVEL_INDEX].setEditable(false);

      m_typeValueField.setBackground(YELLOW);
    }
  }


  /**
   * Responds to action events from components on the property panel.
   *
   * @param event  the action event
   */

  public void actionPerformed(ActionEvent event)
  {
    // Apply event.

    if (event.getSource() == m_applyButton)
    {
      // updatePreviousData sets this flag just before simulating a push, and the flag is cleared
      // on entry, so it is true only for that single programmatic push.
      if (m_applyButtonSimulatedPushFlag)
        m_applyButtonSimulatedPushFlag = false;

      TreeData data = getCurrentData();

      // Apply works only for help links and only once a listener has been added; anything else
      // reports that no update is possible.
      if ((m_treeNodeListener != null) && (data instanceof HelpLinkData))
      {
        HelpLinkData helpLinkData = (HelpLinkData)data;  // The link data to update.
        HelpLinkData previousLinkData;                   // Copy used to restore the link if the update fails.


        // Get the previous data.

        if (helpLinkData.getParentKeyInfo() == null) {
          // Copy of the link taken from its string form before any field is changed, so the values
          // can be restored if the listener reports failure. A link with no parent key is rebuilt
          // from its node data alone.
          previousLinkData =
            new HelpLinkData(null,
                             helpLinkData.getHelpNodeData().parseNode(helpLinkData.getData().toString()));
        } else {
          previousLinkData = 
            (HelpLinkData)helpLinkData.getHelpNodeData().parseLink
              (helpLinkData.toString(),
               HelpKeyInfo.getFactory(),
               HelpNodeData.getFactory());
        }


        // Convert node application and key to upper case.

        m_valueFields[NODE_APPLICATION_INDEX].setText
          (m_valueFields[NODE_APPLICATION_INDEX].getText().toUpperCase());
        m_valueFields[NODE_KEY_INDEX].setText
          (m_valueFields[NODE_KEY_INDEX].getText().toUpperCase());


        // Get new property values.

        String prompt = m_valueFields[PROMPT_INDEX].getText();

        String description = m_valueFields[DESCRIPTION_INDEX].getText();

        String dataField = m_valueFields[DATA_INDEX].getText();

        String icon = m_valueFields[ICON_INDEX].getText();

        String type = (String)m_typeValueField.getSelectedItem();

        String nodeApplication =
          m_valueFields[NODE_APPLICATION_INDEX].getText();

        String nodeKey = m_valueFields[NODE_KEY_INDEX].getText();

        String language = m_valueFields[LANGUAGE_INDEX].getText();

        String customLevel = m_valueFields[CUSTOM_LEVEL_INDEX].getText();


        // Validate the values.

        if (!areValidValues(helpLinkData))
          return;


        // The keys as they were before this edit are kept as the previous keys, so the update
        // still carries both the old identity and the new one when the key fields were editable.
        String oldNodeKey = helpLinkData.getHelpKeyInfo().getNodeKey();

        String oldNodeApplication =
          helpLinkData.getHelpKeyInfo().getNodeApplication();

        boolean typeChanged = false;
        String originalType = helpLinkData.getType();

        // Only a change between DOCUMENT and ROOT or NODE counts as a type change. ROOT to NODE,
        // or NODE to ROOT, keeps the child count and the tree item as they are.
        if (((originalType.compareTo("ROOT") == 0) ||
          (originalType.compareTo("NODE") == 0)) &&
          (type.compareTo("DOCUMENT") == 0))
        {
          typeChanged = true;
        }
        else if (((type.compareTo("ROOT") == 0) ||
          (type.compareTo("NODE") == 0)) &&
          (originalType.compareTo("DOCUMENT") == 0))
        {
          typeChanged = true;
        }


        // Set the property values of the help link data.

        helpLinkData.setPrompt(prompt);
        helpLinkData.setDescription(description);
        helpLinkData.setDataField(dataField);
        helpLinkData.setIcon(icon);
        helpLinkData.setType(type);

        helpLinkData.getHelpKeyInfo().setNodeKey(nodeKey);
        helpLinkData.getHelpKeyInfo().setPreviousNodeKey(oldNodeKey);
        helpLinkData.getHelpKeyInfo().setNodeApplication(nodeApplication);
        helpLinkData.getHelpKeyInfo().setPreviousNodeApplication(oldNodeApplication);
        helpLinkData.getHelpKeyInfo().setLanguage(language);
        helpLinkData.getHelpKeyInfo().setCustomLevel(customLevel);


        TreeData[] dataArray = new TreeData[1];  // The data array.

        dataArray[0] = helpLinkData;

        if (typeChanged)
        {
          // Set the new num children: -2 for a document, -1 otherwise.

          if (type.compareTo("DOCUMENT") == 0)
            helpLinkData.getHelpNodeData().setNumChildren(-2);
          else
            helpLinkData.getHelpNodeData().setNumChildren(-1);


          // Change the selected item type in the tree.

          m_helpTreeViewer.getHelpTreeControl().changeSelectedItemType(helpLinkData);
        }


        // Give a link without a parent key the key factory as its parent.

        if (helpLinkData.getParentKeyInfo() == null) {
          // A link without a parent key is given the key factory as its parent before the update
          // event is fired; on failure the saved copy puts the original parent back.
          helpLinkData.setNewParent((KeyInfo)HelpKeyInfo.getFactory());
        }


        // Fire a tree node update event.

        TreeNodeEvent updateEvent =
          new TreeNodeEvent(this, 2003, dataArray);

        m_treeNodeListener.treeNodeUpdated(updateEvent);


        // If the update was unsuccessful, reset the data fields on the link.

        if (m_helpTreeViewer.getHelpTreeControl().getMostRecentUpdateChildStatus() < 0) {
          helpLinkData.setNewParent(previousLinkData.getParentKeyInfo());
          helpLinkData.setPrompt(previousLinkData.getPrompt());
          helpLinkData.setDescription(previousLinkData.getDescription());
          helpLinkData.setDataField(previousLinkData.getDataField());
          helpLinkData.setIcon(previousLinkData.getIcon());
          helpLinkData.setType(previousLinkData.getType());
          helpLinkData.getHelpNodeData().setNumChildren(previousLinkData.getData().getNumChildren());
          helpLinkData.getHelpKeyInfo().setNodeKey(previousLinkData.getHelpKeyInfo().getNodeKey());
          helpLinkData.getHelpKeyInfo().setPreviousNodeKey(previousLinkData.getHelpKeyInfo().getPreviousNodeKey());
          helpLinkData.getHelpKeyInfo().setNodeApplication(previousLinkData.getHelpKeyInfo().getNodeApplication());
          helpLinkData.getHelpKeyInfo().setPreviousNodeApplication(previousLinkData.getHelpKeyInfo().getPreviousNodeApplication());
          helpLinkData.getHelpKeyInfo().setLanguage(previousLinkData.getHelpKeyInfo().getLanguage());
          helpLinkData.getHelpKeyInfo().setCustomLevel(previousLinkData.getHelpKeyInfo().getCustomLevel());
        }
        else
        {
          // On success the snapshot is cleared, so updatePreviousData does not ask about these
          // changes again, and the custom level is replaced by the viewer's current level.
          m_previousPropertyValues = null;
          m_valueFields[CUSTOM_LEVEL_INDEX].setText(m_helpTreeViewer.getCustomLevel());
          helpLinkData.getHelpKeyInfo().setCustomLevel(m_helpTreeViewer.getCustomLevel());
        }
      }
      else
      {
        m_comm.errorMessage("FND", "HE_HELP_ERROR_NO_UPDATE");
      }
    }


    // View document event.

    else if (event.getSource() == m_showDocumentButton)
    {
      String documentName = m_valueFields[DATA_INDEX].getText();

      if (documentName.compareTo("") == 0)
      {
        m_comm.errorMessage("FND", "HE_HELP_ERROR_NO_DOCUMENT");
	      return;
      }

	    String language = m_valueFields[LANGUAGE_INDEX].getText();
      String application = m_valueFields[NODE_APPLICATION_INDEX].getText();


      // Get the proper url for the apps web agent.

      if ((m_appsWebAgent != null) &&
          (m_appsWebAgent.lastIndexOf("/") != (m_appsWebAgent.length() - 1)))
        m_appsWebAgent += "/";

      String documentUrl = m_appsWebAgent + language + "/" +
        application + "/" + documentName;


      // Show the document.

      m_helpTreeViewer.showDocument(documentUrl);
    }
  }


  /**
   * Adds a tree node listener to this object.
   *
   * @param treeNodeListener  the tree node listener
   */

  public void addTreeNodeListener(TreeNodeEventListener treeNodeListener)
  {
    m_treeNodeListener = treeNodeListener;
  }


  /**
   * Sets the client-side information.
   *
   * @param clientBrowser  the client browser name
   * @param appsWebAgent   the apps web agent name
   */

  public void setClientInfo(String clientBrowser, String appsWebAgent)
  {
    // Null arguments keep the current values, so the agent is never null after this call.
    if (clientBrowser != null)
      m_clientBrowser = clientBrowser;

    if (appsWebAgent != null)
      m_appsWebAgent = appsWebAgent;
  }


  /**
   * Updates the data fields of the property sheet so they are properly
   * displayed.
   *
   * @param data  the selected tree data
   */

  public void updateData(TreeData data)
  {
    // A null snapshot means there is nothing to compare. Otherwise the snapshot becomes the
    // concatenation of every property value in index order and is what updatePreviousData compares
    // against. While the sheet is hidden the fields are not refreshed, so the snapshot is null.
    if (data == null)
      m_previousPropertyValues = null;
    else
      m_previousPropertyValues = "";

    if (!isVisible())
    {
      m_previousPropertyValues = null;
      return;
    }

    for (int property = 0; property < m_numProperties; property++)
    {
      if (m_headers[property] != null)
        m_headers[property].
          setText(getHeader(data, property));

      if (m_previousPropertyValues != null)
        m_previousPropertyValues += getValue(data, property);

      if (property == TYPE_INDEX)
        m_typeValueField.select(getValue(data, property));
      else if (property == CUSTOM_LEVEL_INDEX) {

        // Custom level field.

        m_valueFields[property].setText(getValue(data, property));

        // The custom level is parsed as a double only to choose its description. Text that is not
        // a number counts as 0 and leaves the description blank. For example "20" shows the base
        // product text and "25" shows nothing.
        double customLevel = 0;

        try {
          customLevel = Double.valueOf(m_valueFields[property].getText()).doubleValue();
        } catch (NumberFormatException e) {
          customLevel = 0;
        }

        if (customLevel == 10)
          m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_RESERVED"));
        else if (customLevel == 20)
          m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_BASE_PRODUCT"));
        else if (customLevel == 30)
          m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_VERTICAL"));
        else if (customLevel == 40)
          m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_LOCALIZATION"));
        else if (customLevel == 100)
          m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_CUSTOMER"));
        else
          m_customLevelLabel.setText("");
      } else
      {
        m_valueFields[property].setText(getValue(data, property));
      }
    }
  }


  /**
   * Sets the new node flag.
   *
   * @param newNodeFlag  the new node flag
   */

  public void setNewNodeFlag(boolean newNodeFlag)
  {
    m_newNodeFlag = newNodeFlag;
  }


  /**
   * Sets the deleted node flag.
   *
   * @param deletedNodeFlag  the deleted node flag
   */

  public void setDeletedNodeFlag(boolean deletedNodeFlag)
  {
    m_deletedNodeFlag = deletedNodeFlag;
  }


  /**
   * Updates the previous link data if there have been any changes
   * to the property values.
   *
   * @return whether updates occurred successfully.
   */

  public boolean updatePreviousData()
  {
    // Returning true lets the caller go on, for example to change the selection; returning false
    // keeps the current node. With no snapshot there is nothing to check.
    if (m_previousPropertyValues == null)
      return true;

    // The deleted flag is consumed here, so one deletion skips exactly one check.
    if (m_deletedNodeFlag)
    {
      setDeletedNodeFlag(false);
      return true;
    }

    LinkData[] selections =
      m_helpTreeViewer.getHelpTreeControl().getCurrentData();

    if (selections == null)
      return true;

    // Only a single selection that is still the node shown on this sheet is compared; any other
    // selection state lets the caller go on without asking.
    if (selections.length != 1)
      return true;

    if (!selections[0].getKeyInfo().equals(getCurrentData().getKeyInfo()))
      return true;

    String newPropertyValues = "";

    // Built the same way as the snapshot, except that the type is read from the choice, so any
    // edit to any field, the type included, counts as a change.
    for (int property = 0; property < m_numProperties; property++)
    {
      if (property != TYPE_INDEX)
        newPropertyValues += m_valueFields[property].getText();
      else
        newPropertyValues += (String)m_typeValueField.getSelectedItem();
    }

    if (m_previousPropertyValues.compareTo(newPropertyValues) == 0)
      return true;

    // Answer 1 applies the changes, 2 discards them.

    int answer = m_comm.questionPopup("FND", "HE_APPLY_PROPERTY_CHANGES", 1);

    if (answer == 1)
    {
	  	// Invalid values return false before the push, so the user stays on the node to correct
	  	// them; the push itself validates again.
	  	TreeData treeData = getCurrentData();

		  if ((treeData instanceof HelpLinkData) &&
        (!areValidValues((HelpLinkData)treeData)))
		  {
			  return false;
		  }

      m_applyButtonSimulatedPushFlag = true;
      m_applyButton.simulatePush();
      return true;
    }
    else if (answer == 2)
    {
      return true;
    }

    // Any answer other than 1 or 2 returns false, which keeps the current node.
    return false;
  }


  /**
   * Requests the focus on the prompt field.
   */

  public void requestFocusOnPrompt()
  {
    m_valueFields[PROMPT_INDEX].requestFocus();
  }


  /**
   * Creates the panel and lays out components on it.
   *
   * @return the container that holds the components.
   */

  protected LWContainer layoutPanel()
  {
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    m_innerPanel = new TreePropertyPanel();
    m_innerPanel.setLayout(gridBag);

    Font headerFont = null;

    if (m_font != null)
      headerFont = new Font(m_font.getName(), Font.BOLD, m_font.getSize());

    for (int property = 0; property < m_numProperties; property++)
    {
      String header = getHeader(property);

      if (header != null)
      {
        // Layout header.

        constraints.gridx                    = GridBagConstraints.RELATIVE;
        constraints.insets.right             = 8;
        constraints.insets.left              = 8;
        constraints.insets.top               = 4;
        constraints.insets.bottom            = 8;
        constraints.gridwidth                = 1;
        constraints.gridheight               = 2;
        // The REMAINDER width set last is the one used, so each header takes a row of its own.
        constraints.weightx                  = 1.0;
        constraints.weighty                  = 0.1;
        constraints.anchor                   = GridBagConstraints.SOUTHWEST;
        constraints.fill                     = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth                = GridBagConstraints.REMAINDER;
        m_headers[property]                 = new LWLabel(header);

        gridBag.setConstraints(m_headers[property], constraints);

        m_innerPanel.add(m_headers[property]);
      }

      constraints.insets.right             = 4;
      constraints.insets.left              = 16;
      constraints.insets.top               = 0;
      constraints.insets.bottom            = 0;
      constraints.gridwidth                = 1;
      constraints.weightx                  = 0.0;
      constraints.anchor                   = GridBagConstraints.NORTHEAST;
      constraints.fill                     = GridBagConstraints.HORIZONTAL;

      // Only the last row takes vertical weight, so extra height collects below the final field
      // and the rows stay at the top.
      if (property == (m_numProperties - 1))
        constraints.weighty = 1.0;
      else
        constraints.weighty = 0.0;

      String label = getLabel(property);

      if (label != null)
        m_labels[property] = new LWLabel(label);
      else
        m_labels[property] = new LWLabel();

      m_labels[property].setAlignment(Label.RIGHT);
      gridBag.setConstraints(m_labels[property], constraints);
      m_innerPanel.add(m_labels[property]);

      constraints.insets.left   = 10;
      constraints.insets.right  = 6;
      constraints.weightx       = 1.0;
      constraints.fill          = GridBagConstraints.HORIZONTAL;
      constraints.anchor        = GridBagConstraints.NORTHWEST;
      constraints.gridwidth     = GridBagConstraints.REMAINDER;;
      m_valueFields[property]  = new LWTextField();
      // Every field starts read-only; update decides which ones become editable.
      m_valueFields[property].setEditable(false);

      if (isRequiredPropertyValue(property))
      {
        // The localized word is fetched once and reused for every required field's accessible
        // name.
        if (REQUIRED == null)
          REQUIRED = getText("FND", "REQUIRED");

        m_valueFields[property].setBackground(YELLOW);
        m_valueFields[property].getAccessibleContext().setAccessibleName(label + " " + REQUIRED);
      }

      if (property == TYPE_INDEX)
      {
        // The type is chosen from a fixed list; the text field created above for this index is not
        // added to the panel.
        m_typeValueField = new LWChoice();
        m_typeValueField.addItem("ROOT");
        m_typeValueField.addItem("NODE");
        m_typeValueField.addItem("DOCUMENT");
        gridBag.setConstraints(m_typeValueField, constraints);
        m_innerPanel.add(m_typeValueField);

		    m_labels[property].setLabelFor(m_typeValueField);
      }
      else if (property == CUSTOM_LEVEL_INDEX)
      {
        // The custom level field sits in its own panel with a label beside it that describes the
        // level; updateData fills the label.
        m_valueFields[property].setColumns(4);
        m_customLevelLabel = new LWLabel();

        LWContainer customLevelPanel =
           new LWContainer(gridBag);

        constraints.fill =
          GridBagConstraints.NONE;

        gridBag.setConstraints(customLevelPanel, constraints);

        constraints.gridx = 5;
        constraints.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(m_customLevelLabel, constraints);

        customLevelPanel.add(m_valueFields[property]);
        customLevelPanel.add(m_customLevelLabel);
        m_innerPanel.add(customLevelPanel);

        m_labels[property].setLabelFor(m_valueFields[property]);
      }
      else
      {
        gridBag.setConstraints(m_valueFields[property], constraints);
        m_innerPanel.add(m_valueFields[property]);

        m_labels[property].setLabelFor(m_valueFields[property]);
      }
    }


    // Set the maximum value field lengths.

    m_valueFields[PROMPT_INDEX].setMaximumChars   (MAX_PROMPT_LENGTH);
    m_valueFields[DESCRIPTION_INDEX].setMaximumChars   (MAX_DESCRIPTION_LENGTH);
    m_valueFields[DATA_INDEX].setMaximumChars      (MAX_DATA_LENGTH);
    m_valueFields[ICON_INDEX].setMaximumChars      (MAX_ICON_LENGTH);
    m_valueFields[NODE_APPLICATION_INDEX].setMaximumChars
      (MAX_NODE_APPLICATION_LENGTH);
    m_valueFields[NODE_KEY_INDEX].setMaximumChars       (MAX_NODE_KEY_LENGTH);
    m_valueFields[PARENT_APPLICATION_INDEX].setMaximumChars
      (MAX_PARENT_APPLICATION_LENGTH);
    m_valueFields[PARENT_KEY_INDEX].setMaximumChars     (MAX_PARENT_KEY_LENGTH);
    m_valueFields[LANGUAGE_INDEX].setMaximumChars  (MAX_LANGUAGE_LENGTH);
    m_valueFields[CUSTOM_LEVEL_INDEX].setMaximumChars(MAX_CUSTOM_LEVEL_LENGTH);


    // Return the container for all components.

    m_scrollBox = new ScrollBox(m_innerPanel, 0, 0);

    LWContainer host = new LWContainer(new BorderLayout());

    host.add(m_scrollBox, BorderLayout.CENTER);

    return host;
  }


  /**
   * Creates the buttons on the property sheet.
   *
   * @return the container that holds the buttons.
   */

  protected LWContainer createButtonPanel()
  {
    // Buttons exist only on the main sheet. The flag must be set before the panel is built;
    // otherwise there is no Apply or View button and null is returned.
    if (s_mainPropertySheetFlag)
    {
      LWContainer panel = new LWContainer();
      panel.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 10));

      String updateString = getText("FND", "HE_APPLY");
      String showString = getText("FND", "HE_VIEW");
      m_applyButton = new LWButton(updateString);
      m_applyButton.addActionListener(this);
      m_applyButton.setLeftmost(true);
      panel.add(m_applyButton);

      m_showDocumentButton = new LWButton(showString);
      m_showDocumentButton.addActionListener(this);
      m_showDocumentButton.setRightmost(true);
      panel.add(m_showDocumentButton);

      return panel;
    }

    return null;
  }


  /**
   * Determines whether or not a set of property values are valid.
   *
   * @param data  the tree data
   *
   * @return whether the property values are valid.
   */

  private boolean areValidValues(HelpLinkData data)
  {
    // 11 is the number of properties, so every field is checked.
    for (int i = 0; i < 11; i++)
	{
      // Required fields are recognized only by the YELLOW background set in layoutPanel, and the
      // test compares Color references, so a required field must be given this same YELLOW object
      // for the check to apply.
      if ((m_valueFields[i].getBackground() == YELLOW) &&
          (m_valueFields[i].getText().compareTo("") == 0))
      {
        // The text field at TYPE_INDEX is colored as required but is never added to the panel and
        // never given text, because the choice is shown in its place; it would always look empty,
        // so it is skipped here.
        if (i != TYPE_INDEX)
        {
          m_comm.errorMessage("FND", "HE_HELP_ERROR_ALL_FIELDS");
          return false;
        }
      }
	 }

    String prompt = m_valueFields[PROMPT_INDEX].getText();

    String description = m_valueFields[DESCRIPTION_INDEX].getText();

    String dataField = m_valueFields[DATA_INDEX].getText();

    String graphic = m_valueFields[ICON_INDEX].getText();

    String type = (String)m_typeValueField.getSelectedItem();

    String nodeApp = m_valueFields[NODE_APPLICATION_INDEX].getText();

    String nodeKey = m_valueFields[NODE_KEY_INDEX].getText();

    String language = m_valueFields[LANGUAGE_INDEX].getText();

    String customLevel = m_valueFields[CUSTOM_LEVEL_INDEX].getText();


    if (prompt.length() > MAX_PROMPT_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_PROMPT");
      return false;
    }

    if (description.length() > MAX_DESCRIPTION_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_DESC");
      return false;
    }

    if (dataField.length() > MAX_DATA_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_DATA");
      return false;
    }

    if (graphic.length() > MAX_ICON_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_ICON");
      return false;
    }

    if (nodeApp.length() > MAX_NODE_APPLICATION_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_NODE_APP");
      return false;
    }

    if (nodeKey.length() > MAX_NODE_KEY_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_NODE_KEY");
      return false;
    }

    if (language.length() > MAX_LANGUAGE_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_LANG");
      return false;
    }

    if (customLevel.length() > MAX_CUSTOM_LEVEL_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_CL");
      return false;
    }


    // Make sure the custom level is an integer.

    try {
      Integer.valueOf(customLevel).intValue();
    } catch (NumberFormatException e) {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_NON_INT_CL");
      return false;
    }


    // A document without a data field needs no special handling.

    if (dataField.compareTo("") == 0)
	{
      if (type.compareTo("DOCUMENT") == 0)
      {
      }
	}


    // Determine whether there is an original node selected with children.

    boolean childExists = false;

    DTreeItem selectedItem =
      m_helpTreeViewer.getHelpTreeControl().oneItemSelected();

    // Children are counted only when the item selected in the tree holds this very data object;
    // otherwise childExists stays false and no type change is blocked.
    if ((selectedItem != null) &&
        TreeControl.getItemData(selectedItem) == data)
    {
        if (selectedItem instanceof TreeParentingItem) {
          TreeDataSource source =
            ((TreeParentingItem)selectedItem).getTreeDataSource();

          int numChildren = source.getItemCount();

          // A count of -1 means the children have not been loaded yet.

          if (numChildren == -1) {
            // Loading the children here makes the count exact. An item that turns out to have no
            // children is marked expanded.
            source.instantiateChildren();
            numChildren = source.getItemCount();

            if (numChildren == 0)
              selectedItem.setExpanded(true);
          }

          if (numChildren > 0) {
            childExists = true;
          }
        }
    }


    // Type based validation.

    if (data != null)
    {
      if (data.getType().compareTo("DOCUMENT") == 0)
	  {
        if ((type.compareTo("ROOT") == 0) ||
          (type.compareTo("NODE") == 0))
        {
        }
      }
      else if (data.getType().compareTo("NODE") == 0)
      {
        // Any new type except DOCUMENT passes; only a change from NODE to DOCUMENT is checked, and
        // it is refused when children exist.
        if ((type.compareTo("ROOT") == 0) ||
          (type.compareTo("DOCUMENT") != 0))
	    {
          // okay - leave it
        }
        else
        {
           if (childExists)
           {
             m_comm.errorMessage("FND", "HE_HELP_ERROR_NODE_TO_DOC");
             return false;
           }
        }
      }
	  else if (data.getType().compareTo("ROOT") == 0)
      {
        // A ROOT with children cannot become a DOCUMENT; a ROOT with no children may.
        if (type.compareTo("DOCUMENT") == 0)
	    {
           if (childExists)
           {
             m_comm.errorMessage("FND", "HE_HELP_ERROR_ROOT_TO_DOC");
             return false;
           }
		   else
		   {
		   }
		}
        else if (type.compareTo("NODE") == 0)
	    {
        }
      }
    }

    return true;
  }


  /**
   * Determines whether a document name is valid.
   *
   * @param documentName  the name of the document
   *
   * @return whether the document name is valid.
   */

  private boolean isValidDocument(String documentName)
  {
    String[] propArray = m_server.queryInfo(documentName);

    if (propArray[0].compareTo("null") == 0)
      return false;

    return true;
  }


  /**
   * Returns whether a property is a required value.
   *
   * @param property  the property index to test
   * 
   * @return whether the property index refers to a required property value.
   */

  private boolean isRequiredPropertyValue(int property)
  {
     switch(property)
     {
       case(PROMPT_INDEX):                return true;
       case(NODE_APPLICATION_INDEX):      return true;
       case(NODE_KEY_INDEX):              return true;
       case(LANGUAGE_INDEX):              return true;
       case(CUSTOM_LEVEL_INDEX):          return true;
       case(TYPE_INDEX):                  return true;
     }

     return false;
  }
}
