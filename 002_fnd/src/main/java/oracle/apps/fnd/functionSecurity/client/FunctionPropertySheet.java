/*
 * Shows one function-security tree node as six labelled rows: entry sequence, prompt and
 * description, which come only from link data, then ID, internal name and translated name. init
 * fills the row labels before the superclass builds the panel. When the sheet is updateable, all
 * fields start read-only and update reopens prompt and description for link data that has parent
 * key info. Apply copies the current link, puts the edited text on the copy and sends it out as a
 * TreeNodeEvent.
 */
package oracle.apps.fnd.functionSecurity.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionLinkData;
import oracle.apps.fnd.functionSecurity.common.FunctionNodeData;
import oracle.apps.fnd.hierarchy.client.SimplePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeNodeEvent;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;

/**
 * Sheet of Properties for Function Data
 */
public class FunctionPropertySheet extends SimplePropertySheet
    implements ActionListener
{
  /** SCCS id */
  public static final String RCS_ID = "$Header: FunctionPropertySheet.java 120.0 2005/05/07 09:32:29 appldev ship $";
  /** SCCS id */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");

  /**
   * Row count; it must match the six labels filled in init and columns 0 to 5 handled in getValue.
   */
  private static final int NUMPROPERTIES = 6;
  
  /**
   * Row labels indexed by column, filled in init.
   */
  private String[] m_prompts;
  
  /**
   * Stays null when the sheet is not updateable, since createButtonPanel then builds no button.
   */
  private LWButton m_applyButton;


  //---------------------------------------------------------------------------
  public FunctionPropertySheet(TreeRepository repository)
  {
    super(repository, NUMPROPERTIES);
  }

  //---------------------------------------------------------------------------
  public void init()
  {
    // Labels must exist before super.init, which presumably lays out the rows and asks getLabel
    // for them.
    m_prompts = new String[m_numProperties];
    m_prompts[0] = getText("FND", "FS_SEQUENCE");
    m_prompts[1] = getText("FND", "FS_PROMPT");
    m_prompts[2] = getText("FND", "FS_DESCRIPTION");
    m_prompts[3] = getText("FND", "FS_ID");
    m_prompts[4] = getText("FND", "FS_NAME");
    m_prompts[5] = getText("FND", "FS_DISP_NAME");

    super.init();
  }
  
  //---------------------------------------------------------------------------
  public String getLabel(TreeData data, int column)
  {
    return m_prompts[column];
  }

  //---------------------------------------------------------------------------
  protected LWContainer layoutPanel()
  {
    // When the sheet is updateable, every field starts read-only here; update later makes rows 1
    // and 2 editable for suitable data.
    LWContainer c = super.layoutPanel();

    // Function Definition data is never updateable!
    for (int i=0; i<m_numProperties; i++)
      if (isUpdateable())
        m_valueFields[i].setEditable(false);

    return c;
  }

  //---------------------------------------------------------------------------
  public String getValue(TreeData generic, int column)
  {
    if (generic==null)
      return null;

    // A link is unwrapped to its node, so rows 3 to 5 show the same values whether a link or a
    // bare node is selected.
    FunctionNodeData data = (generic instanceof LinkData)
                            ? (FunctionNodeData)((LinkData)generic).getData()
                            : (FunctionNodeData)generic;

    if (column==0)
    {
      // Rows 0 to 2 exist only on a link; for a bare node they fall through to null.
      if (generic instanceof FunctionLinkData)
      {
        FunctionLinkData f = (FunctionLinkData)generic;
        int entrySeq = f.getEntrySeq();
    // A sequence of -1, as set on links made by FunctionTreeControl, shows as blank; 3 shows as
    // "3".
    return entrySeq==-1 ? "" : "" + entrySeq;
      }
    }
    else if (column==1)
    {
      if (generic instanceof FunctionLinkData)
      {
        FunctionLinkData f = (FunctionLinkData)generic;
        String text = f.getPrompt();
        return text==null ? "" : text;
      }
    }
    else if (column==2)
    {
      if (generic instanceof FunctionLinkData)
      {
        FunctionLinkData f = (FunctionLinkData)generic;
        String text = f.getDescription();
        return text==null ? "" : text;
      }
    }
    else if (column==3)
    {
      return data.getID().toString();
    }
    else if (column==4)
    {
      return data.getInternalName();
    }
    else if (column==5)
    {
      return data.getTranslatedName();
    }
    
    return null;
  }
  

  //---------------------------------------------------------------------------
  public String getHeader(TreeData generic, int column)
  {
    int type;
    
    // With no data the type is -1, so row 3 takes the combined menu-and-function header.
    if (generic==null)
      type = -1;
    else
    {
      FunctionNodeData data = (generic instanceof LinkData)
                              ? (FunctionNodeData)((LinkData)generic).getData()
                              : (FunctionNodeData)generic;
      type = data.getType();
    }


    // Only rows 0 and 3 open a section; other rows get no header.
    if (column==0)
    {
      return getText("FND", "FS_ENTRY_INFO");
    }
    else if (column==3)
    {
      String text;
      if (type == 0)          // menu
        text = getText("FND", "FS_MENU");
      else if (type == 1)     // function
        text = getText("FND", "FS_FUNCTION");
      else
        text = getText("FND", "FS_MENU_FUNCTION");

      return text;
    }

    return null;
  }

  //---------------------------------------------------------------------------
  public void update(TreeData data)
  {
    super.update(data);
    
    // A read-only sheet keeps every field locked.
    if (!isUpdateable())
      return;
    
    if (isDataUpdateable(data)) 
    {
      m_valueFields[1].setEditable(true);
      m_valueFields[2].setEditable(true);
    }
    else
    {
      m_valueFields[1].setEditable(false);
      m_valueFields[2].setEditable(false);
    }
  }
    
  //---------------------------------------------------------------------------
  protected LWContainer createButtonPanel()
  {
    // Returning null leaves a read-only sheet with no Apply button.
    if (!isUpdateable())
      return null;

    LWContainer c = new LWContainer();

    String label = getText("FND", "HE_APPLY");
    
    m_applyButton = new LWButton(label);
    m_applyButton.addActionListener(this);
    
    c.add(m_applyButton);
    return c;
  }

  //---------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_applyButton)
    {
      TreeData data = getCurrentData();
      if (isDataUpdateable(data))
      {
        // Edits go on a copy, so the shown data changes only when the event is handled.
        FunctionLinkData newData = (FunctionLinkData)((FunctionLinkData)data).clone();
        
        String prompt = m_valueFields[1].getText();
        String description = m_valueFields[2].getText();
        
        // Blank text is stored as null, matching getValue, which shows null as blank.
        if (prompt.equals(""))
          prompt = null; 
        if (description.equals(""))
          description = null; 

        newData.setPrompt(prompt); 
        newData.setDescription(description); 

        TreeData[] datas = new TreeData[1];
        datas[0] = newData;

        processEvent(new TreeNodeEvent(this, 2003, datas));
      }
      else
      {
        // Data that is not a link with parent key info cannot be edited, so only a message is
        // shown.
        getRepository().getCommunicator().messageLine("FND", "FS_NO_CHANGES_TO_APPLY");
      }
    }
  }

  //---------------------------------------------------------------------------
  private boolean isDataUpdateable(TreeData data)
  {
    // A link without parent key info is treated as fixed.
    return (data != null) && (data instanceof FunctionLinkData) 
           && (((FunctionLinkData)data).getParentKeyInfo()!=null);
  }
  

}
