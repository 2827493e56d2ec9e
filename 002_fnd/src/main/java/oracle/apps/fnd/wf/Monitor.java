/*
 * Builds an applet that shows one workflow item's process diagram, lets the user open subprocesses
 * and, in admin mode, act on the selected activity. init reads the applet parameters, creates a
 * WFContext and a Database for the item, and lays out a header with zoom buttons, a scroll box for
 * the current WFProcess canvas, a set of tabbed property sheets and an admin button row. A
 * selection made in the header or on the diagram goes through setSelection, which refills the
 * sheets, and then showButtons, which enables actions by the activity's kind and state. Opened
 * subprocesses are cached in processes and stacked in procOrder so zoomOut can step back, and
 * reload rebuilds everything and replays that stack.
 */
package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FNDApplet;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.util.WindowUtils;

//
// The main class that realizes the GUI required for the java monitor.
// It shows the process diagram of a workflow item together with the
// property sheets of the selected activity and the admin actions.
//
public class Monitor extends FNDApplet implements ActionListener, ReloadListener
{
    // ReloadListener callbacks refresh the display after a role change
    //    or a full reload.


    public static final String RCS_ID="$Header: Monitor.java 120.9.12020000.3 2016/09/28 17:42:21 jdoe ship $";
    /**
     * Evaluated once when the class loads, registering RCS_ID with VersionInfo under the package
     * name; the field only keeps the boolean result.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");


    Frame parentFrame;  // For dialogs requiring a frame

    WFContext context;
    /**
     * Resource store taken from the context; every button and tab label is looked up through it
     * under the WF prefix.
     */
    WFResourceManager res;



    /**
     * Item type and key from the applet parameters; every Database built here, for the root or for
     * a subprocess, is created for this pair.
     */
    String  itemType;
    String  itemKey;
    /**
     * Sent as x_access_key in the suspend and resume requests and passed to Reassign, together
     * with the item's converted name and key.
     */
    String  accessKey;

    protected String  dataUrl;
    protected String  resUrl;
    protected String  ressUrl;

    protected String         postUrl   = null;
    protected String         formName;
    protected String         AMTxId;
    protected String         MACList;

    String  langCodeset;
    String  javaLang;
    String  origUrl;
    /**
     * Item loaded by the root Database; its converted name and key go into every admin request and
     * its properties fill the item tab.
     */
    Item item;
    Vector vecRoles = null;


    // (1) the root panel which display the Root header and two buttons
    ////////////////////////////////////////////////////////////////////

    LWComponent      rootPanel;
    LWComponent      southPanel;
    WFScrollBox      imagePanel;
    LWComponent      buttonPanel;
    HeaderCanvas     rootInfo;
    /**
     * inButton is enabled only for a process activity other than the shown root, and outButton
     * only after zoomIn has pushed a process to return to.
     */
    LWButton     inButton, outButton;
    /**
     * Canvas currently inside imagePanel; its selected activity is the target of zoom-in and of
     * every admin action that reads it.
     */
    WFProcess currProc = null;


    // (2) The tab panel to switch among the different property sheets.
    TabPanel         textTabPanel;
    TabPanelPage propFirstPage = null; // propSheetA
    TabPanelPage propSecondPage = null; // propSheetB
    TabPanelPage propThirdPage = null; // propSheetC
    TabPanelPage propForthPage = null; // textPanelDCard
    TabPanelPage propFifthPage = null; // For Item Attributes updates for admin.
    WFScrollBox      textPanelA;
    WFScrollBox      textPanelB;
    WFScrollBox      textPanelB2;
    WFScrollBox      textPanelC;
    LWComponent          textPanelDCard = null;
    /**
     * Layout manager of textPanelDCard, kept so setSelection can move to the last card.
     */
    CardLayout       textPanelDManager;

    /*
        The following are the property sheets that displays the properties
           and the content of the property sheets.
    */

    GridBagPanel   propSheetA = null;
    GridBagPanel   propSheetB = null;
    GridBagPanel   propSheetB2 = null;
    GridBagPanel   propSheetC = null;

    /*
         All the buttons for the button panel
    */
    LWButton         abortProc;
    LWButton         suspendProc;
    LWButton         resumeProc;
    LWButton         assignAct;
    LWButton   expedite;
    LWButton   setItemAttr;
    /**
     * Created on the first press of the attribute button and reused afterwards, so the applet
     * builds at most one such dialog.
     */
    Attribute updateAttr = null;


    int imageWidth;
    int imageHeight;

    /**
     * Cache of opened WFProcess canvases keyed by process name, so opening the same subprocess
     * again reuses its canvas instead of loading it again.
     */
    Hashtable processes;
    /**
     * Used as a stack: zoomIn pushes the process being left and zoomOut pops the last one.
     */
    Vector    procOrder;            // For keep track of order of open procs.

    public Font imagef, textf;
    public FontMetrics imagefm, textfm;
    int   imageFontAsc, imageFontHt;
    int   textFontAsc, textFontHt;
    /**
     * Guards setFonts so fonts and metrics are built once, from the first Graphics passed in.
     */
    boolean fontSet = false;

    String codeBase;
    String iconBase;
    String url;
    boolean adminMode = false;

    /**
     * Read while the applet is constructed; init reads the size again before it derives the panel
     * sizes.
     */
    Dimension appletSize = getSize();
    /**
     * Fixed heights in pixels; the diagram gets whatever height is left after these four are taken
     * from the applet height.
     */
    int rootPanelHeight = 35;
    int propSheetHeight = 130;
    int tabLength = 20;
    int buttonHeight = 30;

    public Color appletColor;
    Propertizable selected;   // For holding the seleced object on graph

    public void init()
    {
        // FNDApplet setup runs first, before any parameter is read.
        super.init();

        try
        {
            // Standalone installations use the Titanium color scheme.
            if ("STANDALONE".equals(getParameter("installType")))
            {
                LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
                lookAndFeel.setDefaultColorScheme(lookAndFeel.getColorScheme("Titanium"));

            } //END If
        } catch (Exception e)
        {
            // A look and feel failure is only printed, so the applet still starts with its default
            // colors.
            e.printStackTrace();
        } // END Try Catch

        // whiteBackground stays true only when a non-empty docbase parameter is given, and it makes the
        // applet, header and tab content white.
        boolean whiteBackground = true;  // for local color
        processes = new Hashtable(10, 0.80f);
        procOrder = new Vector(10, 10);

        parentFrame = WindowUtils.parentFrame(this);

        setBackground(UIManager.getColor(LookAndFeel.LIGHT_LOOK));
        // Captured before any white override, so appletColor keeps the scheme color even when a
        // docbase parameter later turns the applet white.
        appletColor = getBackground();

        setLayout(new BorderLayout(4, 4));
        itemType = getParameter("itemtype");
        itemKey = getParameter("itemkey");
        langCodeset = getParameter("langcodeset");
        String radminMode = getParameter("admin");
        //
        // Set up the values for the session info
        //
        String S_sessionCookieName = getParameter("sessionCookieName");
        String S_icxTicket         = getParameter("icx_ticket");

        // Ticket and cookie name are stored on the shared SessionManager before any Database is
        // created for this item.
        SessionManager sessionManager = SessionManager.getSessionManager();
        sessionManager.setIcxTicket(S_icxTicket);
        sessionManager.setSessionCookieName(S_sessionCookieName);

        // Admin mode needs the exact lowercase value yes; any other value, or a missing parameter,
        // leaves it off.
        if ((radminMode != null) && radminMode.equals("yes"))
        {
            adminMode = true;
        }

        accessKey = getParameter("accesskey");

        // The passed resUrl has "amper" standing in for '&'.
        try
        {

            origUrl = (getParameter("resUrl"));

            // A missing resUrl becomes an empty string, so WFContext never receives null for it.
            if (origUrl == null)
            {
                resUrl = "";
            }
            else
            {
                resUrl = origUrl.replaceAll("amper", "&");
            }


            origUrl = (getParameter("ressUrl"));
            // ressUrl and dataUrl arrive URL encoded and are decoded as UTF-8; the Java platform
            // always supports UTF-8, so the catch is not expected to run.
            ressUrl = URLDecoder.decode(origUrl, "UTF-8");

            origUrl = (getParameter("dataUrl"));
            dataUrl = URLDecoder.decode(origUrl, "UTF-8");

        } catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();
        }

        // iconBase points to the OA_MEDIA folder instead of OA_JAVA

        codeBase   = getCodeBase().toString();
        // iconBase is the codebase prefix in front of OA_JAVA with OA_MEDIA/ appended, so a
        // codebase of prefix + OA_JAVA/ gives prefix + OA_MEDIA/; if OA_JAVA is absent or sits at
        // index 0, iconBase stays null.
        int L_temp = codeBase.indexOf("OA_JAVA");

        if (L_temp > 0)
        {
            String temp = codeBase.substring(0, L_temp);
            iconBase = temp + "OA_MEDIA/";
        }

        /*
         Use the 'docbase' parameter when given, otherwise the
         document base of the applet.
        */

        String tmpDocBase = getParameter("docbase");

        // A null or empty docbase falls back to the applet's own document base and clears
        // whiteBackground.
        if ((tmpDocBase == null) || (tmpDocBase.equals("")))
        {
            tmpDocBase = getDocumentBase().toString();
            whiteBackground       = false;
        }

        // url is the base cut just before the first marker found, tried in the order
        // wf_monitor.html, OracleApps, fnd_web.ping; a base of prefix + wf_monitor.html + query
        // becomes just prefix, and a base holding none of them is kept whole.
        String temp = "wf_monitor.html";
        L_temp = tmpDocBase.indexOf(temp);

        if (L_temp == -1)
        {
            temp = "OracleApps";
            L_temp = tmpDocBase.indexOf(temp);
        }
        if (L_temp == -1)
        {
            temp = "fnd_web.ping";
            L_temp = tmpDocBase.indexOf(temp);
        }

        if (L_temp == -1)
        {
            url = tmpDocBase;
        } else
        {
            url = tmpDocBase.substring(0, L_temp);
        }

        // The context can only be built at this point, because it needs the decoded resource URLs
        // and the derived url, codeset and admin flag.
        context = new WFContext(resUrl, ressUrl, url, langCodeset, adminMode);
        res     = context.wResStore;

        appletSize = getSize();

        if (whiteBackground)
        {
            setBackground(Color.white);
        }

        // Loads the root of the item, with null in the two slots that zoomIn fills with the
        // subprocess key and the selected activity's item type.
        Database db = new Database(itemType, itemKey, null, null, this);
        item = db.item;

        if (db.rootProc == null)
        {
            // A missing root process is only reported, and the WFProcess canvas is still
            // constructed afterwards.
            WFUtil.error("No data on root Process Activity");
        }

        currProc = new WFProcess(db, this);


        // The layout is built only when the canvas has a name; otherwise only an error is reported
        // and the applet gets no panels.
        if ((currProc != null) && (currProc.name != null))
        {

            // The root canvas is cached under its own name, the same way reload caches it.
            processes.put(currProc.name, currProc);

            // Worked example: a 600 by 500 applet gives imageWidth 584 and imageHeight 500 - 35 -
            // 20 - 130 - 30 = 285 pixels for the diagram.
            imageWidth = appletSize.width - 16;
            imageHeight = appletSize.height - rootPanelHeight - tabLength - propSheetHeight - buttonHeight;

            rootPanel = new LWComponent();
            rootPanel.setLayout(new BorderLayout(0, 0));

            rootInfo = new HeaderCanvas(item, this);
            rootInfo.setSize(appletSize.width-100, rootPanelHeight);
            if (whiteBackground)
            {
                rootInfo.setBackground(Color.white);
            }
            rootInfo.setProcess(currProc.baseProc);

            inButton = new LWButton(res.getResourceText("WF","WFMON_ZOOM_IN"));
            inButton.addActionListener(this);
            outButton = new LWButton(res.getResourceText("WF","WFMON_ZOOM_OUT"));
            outButton.addActionListener(this);
            // Both zoom buttons start disabled; selectHeaderObj at the end of init, zoomIn and
            // zoomOut decide when they come on.
            inButton.setEnabled(false);
            outButton.setEnabled(false);
            // Create a logical grouping to use the layout efficiently
            LWContainer groupP = new LWContainer();
            groupP.add(inButton);
            groupP.add(outButton);

            rootPanel.add("Center", rootInfo);
            rootPanel.add("East", groupP);

            rootPanel.setSize(appletSize.width, rootPanelHeight);

            add("North", rootPanel);

            // (2) The scroll box holding the process diagram
            imagePanel = new WFScrollBox(currProc, 0, 0);
            // Scroll steps of 16 pixels per line and 64 per page, the same values used for every
            // scroll box here.
            imagePanel.setVLineIncrement(16);
            imagePanel.setHLineIncrement(16);
            imagePanel.setVPageIncrement(64);
            imagePanel.setHPageIncrement(64);

            imagePanel.setSize(imageWidth, imageHeight);
            imagePanel.setPreferredSize(imageWidth, imageHeight);
            imagePanel.invalidate();
            add("Center", imagePanel);

            // (3) The property sheets and their scroll boxes
            propSheetA = new GridBagPanel(this);
            propSheetB = new GridBagPanel(this);
            propSheetB2 = new GridBagPanel(this);
            propSheetC = new GridBagPanel(this);

            textPanelA = new WFScrollBox(propSheetA, 0, 0);
            textPanelA.setVLineIncrement(16);
            textPanelA.setHLineIncrement(16);
            textPanelA.setVPageIncrement(64);
            textPanelA.setHPageIncrement(64);
            // Each sheet box is 8 pixels wider than the diagram and 8 shorter than
            // propSheetHeight, which is 592 by 122 in the 600 by 500 example.
            textPanelA.setSize(imageWidth + 8, propSheetHeight - 8);
            textPanelA.setPreferredSize(imageWidth + 8, propSheetHeight - 8);
            textPanelA.setBorderPainter(new NullPainter());

            textPanelB = new WFScrollBox(propSheetB, 0, 0);
            textPanelB.setVLineIncrement(16);
            textPanelB.setHLineIncrement(16);
            textPanelB.setVPageIncrement(64);
            textPanelB.setHPageIncrement(64);
            textPanelB.setSize(imageWidth + 8, propSheetHeight - 8);
            textPanelB.setPreferredSize(imageWidth + 8, propSheetHeight - 8);
            textPanelB.setBorderPainter(new NullPainter());

            textPanelB2 = new WFScrollBox(propSheetB2, 0, 0);
            textPanelB2.setVLineIncrement(16);
            textPanelB2.setHLineIncrement(16);
            textPanelB2.setVPageIncrement(64);
            textPanelB2.setHPageIncrement(64);
            textPanelB2.setSize(imageWidth + 8, propSheetHeight - 8);
            textPanelB2.setPreferredSize(imageWidth + 8, propSheetHeight - 8);
            textPanelB2.setBorderPainter(new NullPainter());

            textPanelC = new WFScrollBox(propSheetC, 0, 0);
            textPanelC.setVLineIncrement(16);
            textPanelC.setHLineIncrement(16);
            textPanelC.setVPageIncrement(64);
            textPanelC.setHPageIncrement(64);
            textPanelC.setSize(imageWidth + 8, propSheetHeight - 8);
            textPanelC.setPreferredSize(imageWidth + 8, propSheetHeight - 8);
            textPanelC.setBorderPainter(new NullPainter());

            // Card panel holding one page per notification
            textPanelDCard = new LWComponent();
            textPanelDCard.setLayout(new CardLayout());

            textPanelDManager = (CardLayout) textPanelDCard.getLayout();
            // And then comes the tabbed panel with different boxes for
            //   toggling for different view in the bottom of the panel.

            textTabPanel = new TabPanel();
            textTabPanel.setSize(imageWidth, propSheetHeight + tabLength - 8);

            textTabPanel.setOrientation(0);
            propFirstPage = textTabPanel.addPage(res.getResourceText("WF","WFMON_DEFINITION"), textPanelA);
            propFirstPage.setSelected(true);
            propSecondPage = textTabPanel.addPage(res.getResourceText("WF","WFMON_USAGE"), textPanelB);
            propThirdPage = textTabPanel.addPage(res.getResourceText("WF","WFMON_STATUS"), textPanelC);
            propForthPage = textTabPanel.addPage(res.getResourceText("WF","WFMON_NOTIFICATION"), textPanelDCard);
            // Only admin mode gets the item tab; the item is marked not editable before its
            // properties are shown, and updateItemAttribute refills this sheet later.
            if (adminMode)
            {
                item.editable = false;
                propSheetB2.showProperty(item.getProperties());
                propFifthPage = textTabPanel.addPage(res.getResourceText("WF","WFMON_ITEM"), textPanelB2);
            }

            // Set the color of the page to be white
            if (whiteBackground)
            {
                textTabPanel.setContentBackground(Color.white);
            }

            //  (4) Now adding the buttons bellow the tabbedPanel
            //
            abortProc = new LWButton(res.getResourceText("WF","WFMON_ABORT_PROCESS"));
            abortProc.addActionListener(this);
            suspendProc = new LWButton(res.getResourceText("WF","WFMON_SUSPEND_PROCESS"));
            suspendProc.addActionListener(this);
            resumeProc = new LWButton(res.getResourceText("WF","WFMON_RESUME_PROCESS"));
            resumeProc.addActionListener(this);
            assignAct = new LWButton(res.getResourceText("WF","WFMON_REASSIGN"));
            assignAct.addActionListener(this);
            expedite = new LWButton(res.getResourceText("WF","WFMON_EXPEDITE"));
            expedite.addActionListener(this);
            setItemAttr = new LWButton(res.getResourceText("WF","WFMON_ATTRIBUTE"));
            setItemAttr.addActionListener(this);

            // Every action button starts disabled until showButtons runs for the first selection.
            abortProc.setEnabled(false);
            suspendProc.setEnabled(false);
            resumeProc.setEnabled(false);
            assignAct.setEnabled(false);
            expedite.setEnabled(false);
            setItemAttr.setEnabled(false);

            buttonPanel = new LWComponent();
            buttonPanel.setLayout(new FlowLayout());
            buttonPanel.add(abortProc);
            buttonPanel.add(suspendProc);
            buttonPanel.add(resumeProc);
            buttonPanel.add(assignAct);
            buttonPanel.add(setItemAttr);

            // A new panel to group TabPanel and buttonPanel
            southPanel = new LWComponent();
            southPanel.setLayout(new BorderLayout());
            southPanel.add("Center", textTabPanel);
            // The button row is placed only in admin mode, so other users see the tabs alone.
            if (adminMode)
            {
                southPanel.add("South", buttonPanel);

            }

            southPanel.setSize(appletSize.width,
                               (propSheetHeight + tabLength + buttonHeight));
            add("South", southPanel);

            // Preferred sizes are computed for the three panels and the results are discarded
            // before the first selection is made.
            textTabPanel.getPreferredSize();
            southPanel.getPreferredSize();
            rootPanel.getPreferredSize();
            // Selecting the root process fills every tab and sets the first button states.
            selectHeaderObj(currProc.baseProc);
        } else
        {
            WFUtil.error("Process is: " + currProc);
        }

    }    // End of init()


    /**
     * Rebuilds the item tab from the item's current properties; the sheet is sized to its
     * preferred size before textPanelB2 validates, so the scroll range matches the new rows.
     */
    public void updateItemAttribute()
    {
        propSheetB2.removeAll();
        propSheetB2.showProperty(item.getProperties());
        propSheetB2.validate();


        propSheetB2.setSize(propSheetB2.getPreferredSize());
        textPanelB2.validate();
    }

    /**
     * Refills the four activity tabs for the given object. getProperties must yield at least four
     * vectors, in sheet order A, B, C, D; extra elements are ignored, and fewer make nextElement
     * throw NoSuchElementException.
     */
    public void setSelection(Propertizable propertizable)
    {
        String voting_node_name = null;

        selected = propertizable;
        // Remove the contents in different panel and redisplay
        // the new contents by adding them to appropriate panel.

        propSheetA.removeAll();
        propSheetB.removeAll();
        propSheetC.removeAll();
        textPanelDCard.removeAll();

        // Get new lines from selected object and adding each line
        // to the panels using different property sheet component

        Enumeration enum_obj = propertizable.getProperties().elements();
        Vector propertyA     = (Vector) enum_obj.nextElement();
        Vector propertyB     = (Vector) enum_obj.nextElement();
        Vector propertyC     = (Vector) enum_obj.nextElement();
        Vector propertyD     = (Vector) enum_obj.nextElement();

        propSheetA.showProperty(propertyA);
        propSheetA.validate();
        // Need to set the size of the propTextA
        propSheetA.setSize(propSheetA.getPreferredSize());
        textPanelA.validate();

        propSheetB.showProperty(propertyB);
        propSheetB.validate();
        // Need to set the size fo the propTextB
        propSheetB.setSize(propSheetB.getPreferredSize());
        textPanelB.validate();

        propSheetC.showProperty(propertyC);
        propSheetC.validate();
        propSheetC.setSize(propSheetC.getPreferredSize());
        textPanelC.validate();

        //
        // Vector D holds one property vector per voting object, the last
        // one being a summary when there is more than one.
        //
        int sizeD = propertyD.size();
        Enumeration enum_votingObjs = propertyD.elements();
        Vector votingObj = null;
        LWComponent votingObjA = null;
        WFScrollBox votingObjB = null;
        for (int k=1; k < sizeD+1; k++)
        {
            votingObj= (Vector) enum_votingObjs.nextElement();
            votingObjA= new GridBagPanel(this);

            ((GridBagPanel) votingObjA).showProperty(votingObj);

            if ((k != 1) && (k == sizeD))
            {
                // This  is a summary entry
                voting_node_name = res.getResourceText("WF","WFMON_SUMMARY");
            } else
            {

                // Element 3 of each entry is a Property2 whose value1 is a label; when the
                // selected activity is not voting or the label is null the entry is named TEMP,
                // otherwise it takes the label's text.
                LWLabel tmp = (LWLabel)((Property2)votingObj.elementAt(3)).value1;
                if ( currProc.selected.voting == false  ||
                    tmp == null ||
                    tmp.equals(" "))
                {
                    voting_node_name = "TEMP";
                } else
                {
                    voting_node_name = tmp.getText();
                }

            }
            votingObjB = new WFScrollBox (votingObjA, 0, 0);
            votingObjB.setVLineIncrement(16);
            votingObjB.setHLineIncrement(16);
            votingObjB.setVPageIncrement(64);
            votingObjB.setHPageIncrement(64);
            votingObjB.setPreferredSize(imageWidth + 8, propSheetHeight-8);
            votingObjB.setBorderPainter(new NullPainter());

            // Each scroll box and its name are appended to the caches of the canvas's selected
            // activity, which selectHeaderObj and selectWFProcObj set before calling here, so each
            // new selection appends again.
            currProc.selected.voting_object_cache.addElement(votingObjB);
            currProc.selected.voting_name_cache.addElement(voting_node_name);
        }


        // After the loop only the last scroll box is added as a card, under the last name, and
        // last brings that card to the front.
        textPanelDCard.add(voting_node_name, votingObjB);
        textPanelDCard.setSize(imageWidth + 8, propSheetHeight - 8);
        textPanelDCard.validate();
        textPanelDManager.last(textPanelDCard);

    }


    // For setting up the selection of the object
    public void selectHeaderObj(Propertizable propertizable)
    {
        // Handles a selection from the header: the canvas selection is cleared first, then header,
        // canvas and sheets all receive the same object before the buttons are refreshed.
        currProc.clearSelection();
        rootInfo.setSelection(propertizable);

        selected = propertizable;

        currProc.setSelection(propertizable);
        setSelection(propertizable);

        // Keep the canvas size in step with its preferred size.
        if (currProc.getSize() != currProc.getPreferredSize())
        {
            currProc.setSize(currProc.getPreferredSize());
        }
        showButtons(propertizable);
    }

    /**
     * Turns every action off, then enables by kind and state; expedite and setItemAttr are enabled
     * in every case and outButton is never touched. The argument must be a ProcessActivity or the
     * casts throw ClassCastException. Example: an active subprocess other than the shown root
     * enables zoom-in, suspend and abort.
     */
    public void showButtons(Propertizable propertizable)
    {
        inButton.setEnabled(false);
        suspendProc.setEnabled(false);
        abortProc.setEnabled(false);
        resumeProc.setEnabled(false);
        assignAct.setEnabled(false);
        expedite.setEnabled(true);
        setItemAttr.setEnabled(true);
        if (((ProcessActivity) propertizable).isProcess())
        {
            // The root of the canvas on screen can't be opened again, so zoom-in stays off for it.
            if (((ProcessActivity) propertizable) != currProc.baseProc)
            {
                inButton.setEnabled(true);
            }
            if (((ProcessActivity) propertizable).isActive())
            {
                suspendProc.setEnabled(true);
                abortProc.setEnabled(true);
            } else if (((ProcessActivity) propertizable).isSuspend())
            {
                resumeProc.setEnabled(true);
            } else if (((ProcessActivity) propertizable).isNull())
            {
                suspendProc.setEnabled(true);
            } else if (((ProcessActivity) propertizable).isError())
            {
                abortProc.setEnabled(true);
            }
        } else if (((ProcessActivity) propertizable).isFunction())
        {
            expedite.setEnabled(true);
        } else if (((ProcessActivity) propertizable).isNull() ||
                   ((ProcessActivity) propertizable).isWaiting() ||
                   ((ProcessActivity) propertizable).isNotified() ||
                   ((ProcessActivity) propertizable).isError())
        {
            // Reassignment is offered only for activities that are neither a process nor a
            // function and whose state is null, waiting, notified or error.
            assignAct.setEnabled(true);
        }
        return;
    }

    /**
     * Handles a selection made on the diagram: only the header selection is cleared, and canvas,
     * sheets and buttons follow the new object; unlike selectHeaderObj it does not resize the
     * canvas.
     */
    public void selectWFProcObj(Propertizable propertizable)
    {
        rootInfo.clearSelection();

        currProc.setSelection(propertizable);
        setSelection(propertizable);

        showButtons(propertizable);
    }

    /**
     * Clears the selection everywhere and turns zoom-in off; the action buttons keep their last
     * state until showButtons runs again.
     */
    public void clearSelection()
    {
        selected = null;
        currProc.clearSelection();
        rootInfo.clearSelection();
        inButton.setEnabled(false);
    }

    /**
     * The parameter shadows the field: the new canvas is sized to its own canvas_width and
     * canvas_height and put in the scroll box before the field is switched, and then the header
     * shows its base activity.
     */
    void changeProcess(WFProcess currProc)
    {
        currProc.setSize(currProc.canvas_width, currProc.canvas_height);
        imagePanel.setContent(currProc);
        imagePanel.validate();

        this.currProc = currProc;
        rootInfo.setProcess(this.currProc.baseProc);
        return;
    }

    /**
     * Pushes the shown process onto procOrder, then shows the cached canvas for key or loads a new
     * one. A new Database receives key and the selected activity's item type, and its rootProc is
     * set to that activity so the subprocess hangs off it. Afterwards zoom-out is on, zoom-in is
     * off and the subprocess root is selected.
     */
    public void zoomIn(String key)
    {
        procOrder.addElement(currProc);

        WFProcess sJobInfo = (WFProcess) processes.get(key);

        if (sJobInfo != null)
        {
            changeProcess(sJobInfo);
        } else
        {
            // The wait cursor is shown while the subprocess loads and is reset once its canvas is
            // cached.
            setCursorBusy();
            Database db = new Database(itemType, itemKey, key, currProc.selected.itemType, this);

            // Link the subprocess to its parent activity
            db.rootProc = currProc.selected;

            changeProcess(new WFProcess(db, this));
            // currProc already refers to the new canvas here, because changeProcess switched it.
            processes.put(key, currProc);
            resetCursor();
        }

        repaint();

        outButton.setEnabled(true);
        inButton.setEnabled(false);

        selectHeaderObj(currProc.baseProc);
    }

    /**
     * Writes the role and user onto the canvas's selected activity, with the user stored as both
     * assignedUser and notRecipient, then refills the tabs from it.
     */
    public void reloadRole(String role, String user)
    {
        currProc.selected.roleName = role;
        currProc.selected.assignedUser = user;
        currProc.selected.notRecipient = user;
        setSelection(currProc.selected);

    }

    /**
     * Rebuilds the root from a fresh Database and replays the earlier drill-down. The shown canvas
     * is pushed first so the saved list ends with the process that was on screen, then both caches
     * are replaced with empty ones.
     */
    public void reload()
    {
        this.procOrder.addElement(currProc);

        WFProcess tmpSelected = null;
        Vector temporalOrderInfo = procOrder;

        processes = null;
        processes = new Hashtable(10, 0.80f);
        procOrder = null;
        procOrder = new Vector(10, 10);

        Database db = new Database(itemType, itemKey, null, null, this);
        changeProcess(new WFProcess(db, this));

        processes.put(currProc.name, currProc);
        outButton.setEnabled(false);
        inButton.setEnabled(false);

        Enumeration tmpE = temporalOrderInfo.elements();

        tmpSelected = null;


        // Reopen the processes that were open before the reload
        ProcessActivity procAct = null;
        // Each saved canvas's selected activity is looked up by name among the activities of
        // whichever canvas is shown now; a match is selected, and a name that isn't found selects
        // the shown root instead.
        while (tmpE.hasMoreElements())
        {
            tmpSelected = (WFProcess) tmpE.nextElement();


            boolean key_exist = false;
            for (int i = 0; i < currProc.db.procActs.size(); i++)
            {
                procAct = (ProcessActivity) (currProc.db.procActs.elementAt(i));

                if (tmpSelected.selected.name.equals(procAct.name))
                {
                    key_exist = true;
                    break;
                }
            }
            if (key_exist)
            {
                selectWFProcObj(procAct);

                // A matched process is opened only when its saved entry is not the last, and
                // zoomIn makes the next lookup search inside it. Example: saved root then A, with
                // A selected in root, opens A and then reselects A's old selection without opening
                // it.
                if ((((WFProcess) temporalOrderInfo.lastElement()) != tmpSelected) &&
                     procAct.isProcess() && (tmpSelected != temporalOrderInfo.lastElement()))
                {
                    zoomIn(procAct.name);
                }
            } else
            {
                selectHeaderObj(currProc.baseProc);
            }
        }
        repaint();

    }

    /**
     * Does nothing while procOrder is empty. Otherwise it pops the last pushed process, shows it
     * with its earlier selection refilled in the tabs, turns zoom-in on, and turns zoom-out off
     * once the stack is empty.
     */
    public void zoomOut()
    {
        if (!procOrder.isEmpty())
        {
            clearSelection();

            WFProcess tmp = (WFProcess) procOrder.lastElement();

            procOrder.removeElementAt(procOrder.indexOf(tmp));

            changeProcess(tmp);

            inButton.setEnabled(true);
            // The restored canvas keeps its own selected activity, which must not be null because
            // setSelection calls getProperties on it.
            setSelection(currProc.selected);

            if (procOrder.isEmpty())
            {
                outButton.setEnabled(false);
            }

            showButtons(currProc.selected);
        }
    }

    public void zoomTop()
    {}

    /**
     * Builds a plain 12 point Helvetica text font, plus an image font from WFUtil.getPtSize with
     * 10, and their metrics from the first Graphics passed in; later calls return at once because
     * of fontSet.
     */
    public void setFonts(Graphics g)
    {
        if (!fontSet)
        {
            textf = new Font("Helvetica",Font.PLAIN, 12);
            textfm = g.getFontMetrics(textf);
            setFont(textf);

            imagef = WFUtil.getPtSize(textf, 10);
            imagefm = g.getFontMetrics(imagef);

            imageFontAsc = imagefm.getAscent();
            imageFontHt = imagefm.getHeight();
            textFontAsc = textfm.getAscent();
            textFontHt = textfm.getHeight();

            // Fixed font dimensions override the measured ones
            imageFontAsc = 10;
            imageFontHt = 14;
            textFontAsc = 12;
            textFontHt = 16;
            fontSet = true;
        }
    }

    /**
     * Dispatches on the event source; zoom-in and abort act only when the selected activity is a
     * process, and a busy cursor is set while the attribute dialog is first built, while Reassign
     * runs and around the engine requests.
     */
    public void actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();

        if (source == inButton)
        {
            if ((currProc.selected != null) && currProc.selected.isProcess())
            {
                zoomIn(currProc.selected.name);
            }
        }
        else if (source == outButton)
        {
            zoomOut();
        } else if (source == abortProc)
        {
            if (currProc.selected.isProcess())
            {
                AbortProcess ap = new AbortProcess(this);
                ap.validate();
                ap.setVisible(true);
            }
        } else if (source == setItemAttr)
        {
            // The attribute dialog is built once, under a busy cursor, and afterwards only shown
            // again.
            if (updateAttr == null)
            {
                setCursorBusy();
                updateAttr = new Attribute(this);
                updateAttr.setVisible(true);
                resetCursor();
            } else
            {
                updateAttr.setVisible(true);
            }
        } else if (source == expedite)
        {
            // For Expedite Activity
            Expedite expedite = new Expedite(this);
            expedite.setVisible(true);

        } else if (source == assignAct)
        {
            // For Reassign Role
            setCursorBusy();

            // Reassign receives the converted item name and key, the access key and an activity id
            // made of the converted process name, a colon and the converted instance label.
            Reassign reassign = new Reassign(parentFrame, this, context);
            reassign.reassignRole(item.name_converted, item.key_converted, accessKey,
                                  currProc.name_converted + ":" +
                                  currProc.selected.instanceLabel_converted, false);
            resetCursor();
        }

        else if (source == suspendProc)
        {
            ErrorDialog ed;
            // The request carries the engine API name, the converted item type and key, the access
            // key and the selected activity as third_arg; the resume request below differs only in
            // api_name.
            String apiUrl = "WF_MONITOR.EngApi?api_name=SuspendProcess&x_item_type=" + item.name_converted + "&x_item_key=" + item.key_converted + "&x_access_key=" + accessKey + "&third_arg=" + currProc.selected.name_converted;

            setCursorBusy();
            // A non-null ErrorDialog from handleUrl is shown and brought to the front, and the
            // cursor is reset either way.
            if ((ed=WFUtil.handleUrl(this, parentFrame, context, apiUrl))!=null)
            {
                ed.setVisible(true);
                ed.toFront();
            }
            resetCursor();
            return;
        } else if (source == resumeProc)
        {
            ErrorDialog ed;

            String apiUrl = "WF_MONITOR.EngApi?api_name=ResumeProcess&x_item_type=" + item.name_converted + "&x_item_key=" + item.key_converted + "&x_access_key=" + accessKey + "&third_arg=" + currProc.selected.name_converted;

            setCursorBusy();
            if ((ed=WFUtil.handleUrl(this, parentFrame, context, apiUrl))!=null)
            {
                ed.setVisible(true);
                ed.toFront();
            }
            resetCursor();
            return;
        }
    }

    /**
     * Delegates unchanged to the superclass while holding the applet's monitor.
     */
    public synchronized void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
    }

    public void setCursorBusy()
    {
        setCursor(new Cursor(Frame.WAIT_CURSOR));
    }

    public void resetCursor()
    {
        setCursor(new Cursor(Frame.DEFAULT_CURSOR));
    }

    /**
     * Applies the cursor to the parent container instead of the applet, then syncs the toolkit so
     * the change reaches the display before long work starts.
     */
    public void setCursor(Cursor cursor)
    {
        Container c = this.getParent();

        while (!(c instanceof Component))
        {
            c = c.getParent();
        }
        ((Component) c).setCursor(cursor);
        this.getToolkit().sync();
    }

    /**
     * Stores the value and reports it through WFUtil.error; the three setters below follow the
     * same pattern.
     */
    public void setPostURL(String postUrl)
    {
        WFUtil.error("Setting the post URL :" + postUrl);
        this.postUrl = postUrl;
    }

    public void setFormName(String formName)
    {
        this.formName = formName;
        WFUtil.error("Setting the formName :" + formName);
    }

    public void setMACList(String MACList)
    {
        this.MACList = MACList;
        WFUtil.error("Setting the MACList :" + MACList);
    }

    public void setAMTxId(String AMTxId)
    {
        this.AMTxId = AMTxId;
        WFUtil.error("Setting the AMTxId :" + AMTxId);
    }

    /**
     * Destroying the applet calls FNDApplet.exitApplet with status 0.
     */
    public void destroy() {
        super.exitApplet(0);
    }

}
