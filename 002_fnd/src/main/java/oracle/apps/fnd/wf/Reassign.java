/*
 * Runs the role picker used to reassign a workflow activity and sends the chosen role to the
 * server. reassignRole first calls fetchHeader, which reads column titles and widths from the web
 * agent's WF_MONITOR.GetRole. It then builds an empty grid and shows a PickValue panel in a
 * dialog. findPressed requests matching roles for the typed criteria on a LovFindThread, and
 * offers a stop dialog while that thread runs. A pick ends in valuePicked, which calls
 * WF_MONITOR.EngApi with api_name AssignActivity using the item type, key, access key and activity
 * stored by reassignRole, then tells the caller to reload and closes the dialog.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Acts as the ActionListener for the stop button and as the PickValueListener handed to the
 * PickValue panel it builds.
 */
public class Reassign extends Component
        implements ActionListener, PickValueListener
{
    public static final String RCS_ID = "$Header: Reassign.java 120.0 2005/05/07 11:31:46 buildacct ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
    
    /**
     * Component whose cursor is set busy during requests; after a successful reassignment it is
     * cast to ReloadListener, so it must implement that interface or a ClassCastException is
     * thrown.
     */
    Component caller;
    WFContext context;
    private String itemType;
    private String itemKey;
    private String accessKey;
    private String activityName;
    private boolean reload;
    private Vector vecRoles = null;

    public Frame frame;
    PickValue        pvalue;
    LWCommonDialog   pdialog;
    /**
     * Grid of search results, created in reassignRole with columnNum columns and no rows;
     * findPressed and the stop button both clear it.
     */
    private WFTwoDDataSource dataSource = null;
    private ArrayOneDDataSource headerSource = null;
    /**
     * Header cells parsed by fetchHeader, one per column; isColumnVisible indexes into them.
     */
    private LovCell[]            columns;
    /**
     * Set by fetchHeader from the server reply; setColumnNum and setRowNum can overwrite these,
     * and addRows uses rowNum.
     */
    private int                  columnNum;
    private int                  rowNum;

    /**
     * Dialog offering to stop a slow search; findPressed builds it and disposeStopDialog or the
     * stop button releases it.
     */
    private LWCommonDialog         stopDialog = null;
    LovFindThread  fThread = null;
    LWButton       stopButton;

    public Reassign(Frame frame, Component caller, WFContext context)
    {
        this.caller  = caller;
        this.context = context;
        this.frame   = frame;
    }

    /**
     * Must run before findPressed or valuePicked(int), since it creates the grid and PickValue
     * panel they use. The stored identifiers are what valuePicked later puts into the
     * AssignActivity request.
     */
    public void reassignRole(String itemType, String itemKey, String accessKey,
                             String activityName, boolean reload)
    {
      this.itemType = itemType;
      this.itemKey = itemKey;
      this.accessKey = accessKey;
      this.activityName = activityName;
      this.reload = reload;
  
      fetchHeader();
      // fetchHeader has to run first because it sets columnNum, which sizes this grid.
      dataSource = new WFTwoDDataSource(columnNum, 0);

      String title = context.wResStore.getResourceText("WF", "WFMON_REASSIGN_TO");
      pdialog = new LWCommonDialog(frame, true);
      pdialog.setTitle(title);
      
      // Passes this object as listener and the header row read by fetchHeader as the column
      // titles.
      pvalue  = new PickValue(this, dataSource, headerSource, context, false);
      pvalue.setColumnWidth(0, 250);
      pvalue.setColumnWidth(1, 250);
      pdialog.add("Center", pvalue );
      pdialog.pack();
      pdialog.center();
      
      pvalue.requestFocus();
      pvalue.setInitialFocus();
      pvalue.setVisible(true);
      
      pdialog.setVisible(true);
    }

    /**
     * Hides the dialog and panel, requests focus for both, then shows them again in reverse order;
     * initialFind picks PickValue.setInitialFocus, otherwise setGridFocus.
     */
    public void setInitialFocus(boolean initialFind) 
    {
        pdialog .setVisible(false);
        pvalue  .setVisible(false);

        pdialog.requestFocus();
        pvalue.requestFocus();
        if (initialFind)
          pvalue.setInitialFocus();
        else
          pvalue.setGridFocus();

        pvalue.setVisible(true);
        pdialog.setVisible(true);
    }
    
    /**
     * Reports a fixed 200 by 400 size whatever the contents.
     */
    public Dimension getSize()
    {
    	return (new Dimension(200,400));
    }
    
    /**
     * Reassigns straight to a known role without building a dialog, passing the role name as both
     * name and display name. If no dialog was built earlier, pdialog stays null, which valuePicked
     * and cancel both check.
     */
    public void reassignRole(String itemType, String itemKey, String accessKey,
                             String activityName, String roleName,
                             boolean reload)
    {
        this.itemType     = itemType;
        this.itemKey      = itemKey;
        this.accessKey    = accessKey;
        this.activityName = activityName;
        this.reload       = reload;
  
        valuePicked(roleName, roleName);
    }
  
    public void setColumnNum(int num)
    {
        columnNum = num;
    }
    
    public void setRowNum(int num)
    {
        rowNum = num;	
    }
    
    public void setColumnWidth()
    {
        pvalue.setColumnWidth(0, 250);
        pvalue.setColumnWidth(1, 250);
    }
    
    public void copySource()
    {
         dataSource.copySource();
    }
    
    public void setData(int rowIndex, int index, String value)
    {
        dataSource.setData(rowIndex, index, value);
    }
    
    /**
     * Uses rowNum as the row count, so fetchHeader or setRowNum must have set it first.
     */
    public void addRows()
    {
        dataSource.addRows(true, 0, rowNum);
    }
    
    /**
     * columnIndex must be below the column count read by fetchHeader, since columns has exactly
     * that many cells.
     */
    public boolean isColumnVisible(int columnIndex)
    {
        return columns[columnIndex].displayCell();
    }
  
    public void disposeStopDialog()
    {
      if (stopDialog != null)
      {
        stopDialog.dispose();
        // Clearing the field makes a second call do nothing.
        stopDialog = null;
      }  
    }
    
    public void cancel() {
        // Returns without effect when no dialog was built, as after the direct reassignRole
        // overload.
        if (pdialog == null)
          return;
        pdialog.setVisible(false);
        pdialog.dispose();
    }
    
    /**
     * Asks GetRole for titles only and reads the reply line by line: a leading line, the column
     * count, the row count, then a label line and a width line per column. For a column count of 2
     * it reads four more lines, making two LovCell entries and a two-label header row. An
     * IOException or malformed URL is reported through WFUtil.error instead of thrown; a count
     * line that is not a number throws NumberFormatException, which is not caught here.
     */
    public void fetchHeader()
    {
      StringBuilder buf = new StringBuilder().append(context.getWebAgent());
      
      buf.append("WF_MONITOR.GetRole?");
      buf.append("p_titles_only=Y");
    
      String requestUrl = buf.toString();
      try 
      {
         URL url = new URL(requestUrl);
    
         BufferedReader stream = WFUtil.fetchThuUrl(url, context.getCurrLangCode());
         try
         {
            String ifCSF = new String(stream.readLine());
            columnNum = (new Integer(stream.readLine())).intValue();
            rowNum = (new Integer(stream.readLine())).intValue();

            int i=0;
            int totalWidth = 0;
            String[] data = new String[columnNum];
            columns = new LovCell[columnNum];
            // each column is sent as a label line followed by a width line
            while (i < columnNum)
            {
               String columnLabel = new String(stream.readLine());
               int columnWidth = (new Integer(stream.readLine())).intValue();
               
               columns[i] = new LovCell(columnLabel, columnWidth);
               data[i] = columnLabel;
               totalWidth += columnWidth;
               i++;
            }
            headerSource = new ArrayOneDDataSource(data);
         }
         catch (IOException ie)
         {
            WFUtil.error("IOException when fetching Header data: " + ie);
         }
      }
      catch (java.net.MalformedURLException mue)
      {
           WFUtil.error("Malformed URL " + requestUrl + "passed as argument");
      }
    
      return;
    }

    /**
     * A null criteria is sent as an empty one, escaped with WFUtil.convertSpecialChars. The grid
     * is cleared and a LovFindThread started; cursors are reset right after the start, without
     * waiting for the thread.
     */
    public void findPressed(String criteriaString)
    {
      WFUtil.setCursorBusy(caller);
      WFUtil.setCursorBusy(pdialog);
      if( criteriaString == null ) criteriaString = "" ;
      // construct the URL
      StringBuilder buf = new StringBuilder().append(context.getWebAgent());
      
      buf.append("WF_MONITOR.GetRole?");
      buf.append("p_titles_only=N");
      buf.append("&P_FIND_CRITERIA=");
      buf.append(WFUtil.convertSpecialChars(criteriaString));
      
      String request = buf.toString();
      try 
      {
          URL url = new URL(request);
          // clear previous list
          dataSource.reset();
          if (fThread != null)
            fThread = null;
          fThread  = new LovFindThread(this, url, context);
          fThread.start();
      }
      catch (java.net.MalformedURLException mue)
      {
          WFUtil.error("Malformed URL " + request + "passed as argument");
      }
      WFUtil.resetCursor(caller);
      WFUtil.resetCursor(pdialog);
    
      // The stop dialog is built only if the thread is still running at this point, with
      // stopButton wired back to actionPerformed.
      if (!fThread.isFinished())
      {
          stopDialog = new LWCommonDialog(frame, true);
          stopDialog.setTitle(context.wResStore.getResourceText("WF", "WFMON_STOP_THREAD"));
          stopButton = new LWButton(context.wResStore.getResourceText("WF", "WFMON_STOP"));
          stopButton.addActionListener(this);
          LWLabel lb = new LWLabel("If this query is taking too long, please use the stop button to stop it");
          stopDialog.addButton(stopButton, false);
          stopDialog.add("Center", lb);
          stopDialog.pack();
          stopDialog.center();
          stopDialog.show();
      }
    }

    /**
     * Acts only on stopButton: a search still running is stopped, its input stream closed, the
     * grid emptied and the PickValue match stack cleared. The stop dialog is disposed either way,
     * but the stopDialog field keeps its reference.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object actionObject = e.getSource();
        if (actionObject instanceof LWButton) 
        {
            if (actionObject == stopButton) 
            {
                if (fThread != null && !fThread.isFinished())
                {
                    fThread.stop();
                    fThread.closeInputStream();
                    dataSource.reset();
                    pvalue.cleanMatchStack();
                }
                stopDialog.dispose();
            }
        }
    }

    /**
     * Column 1 of the picked row holds the role name and column 0 the display name, passed in that
     * order.
     */
    public void valuePicked(int rowIndex)
    {  
      valuePicked((String) dataSource.getData(1, rowIndex), 
                  (String) dataSource.getData(0, rowIndex));
    }

    /**
     * Only roleName is escaped; item type, key, access key and activity are appended as stored. A
     * non-null ErrorDialog from WFUtil.handleUrl is shown and no reload happens; otherwise the
     * caller reloads with the new role. Either way cursors are reset and the dialog is closed.
     */
    public void valuePicked(String roleName, String roleDisplayName)
    {  
      WFUtil.setCursorBusy(caller);
      if (pdialog != null)
        WFUtil.setCursorBusy(pdialog);

      StringBuilder buf = new StringBuilder();
      buf.append("WF_MONITOR.EngApi?api_name=AssignActivity")
         .append("&x_item_type=")
            .append(itemType)
         .append("&x_item_key=")
            .append(itemKey)
         .append("&x_access_key=")
            .append(accessKey)
         .append("&third_arg=")
            .append(activityName)
         .append("&forth_arg=")
            .append(WFUtil.convertSpecialChars(roleName));
  
      String strUrl = buf.toString();
                      
      ErrorDialog errDialog = WFUtil.handleUrl(frame, context, strUrl);
      if (errDialog != null)
      {
        errDialog.setVisible(true);
        errDialog.toFront();
      }
      else
      {
        ((ReloadListener)caller).reloadRole(roleName, roleDisplayName);
      }
    
      WFUtil.resetCursor(caller);
      if (pdialog != null)
        WFUtil.resetCursor(pdialog);
    
      cancel();
    }

    /**
     * Marks both the caller and the picker dialog busy; resetCursor undoes it.
     */
    public void setCursorBusy()
    {
      WFUtil.setCursorBusy(caller);
      WFUtil.setCursorBusy(pdialog);
    }
  
    public void resetCursor()
    {
      WFUtil.resetCursor(caller);
      WFUtil.resetCursor(pdialog);
    }
  
    /**
     * Forwards to the PickValue panel, so reassignRole must have created it.
     */
    public void findPressedAfter()
    {
        pvalue.findPressedAfter();
    }
}
