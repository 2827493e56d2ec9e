package oracle.apps.cz.javaRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class UIObject_textBox extends UIObjectBase {
    public static final String RCS_ID =
    "$Header: UIObject_textBox.java 120.0 2005/05/25 06:57:59 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

    private LWTextField m_textField = null;
    private GridTextBox m_gridTextBox = null;

    public UIObject_textBox(Object parentId, String objClass, String objValue) {
        super(parentId, objClass, objValue);
    }

    /**
     * When the parent is a gridCell, no LWTextField exists and m_textField stays null. Properties
     * are then only stored, and GridTextBox reads them from the store.
     */
    public void setProperty(String name, String value) {
        super.setProperty(name, value);

        // Do not set properties for a text box natively on the grid.
        if (m_visObject != null && !m_parentId.getClass().getName().endsWith("gridCell")) {
            if (name.equals("visible"))
                m_textField.setVisible(new Boolean(value).booleanValue());

            // "enabled" controls editability, not setEnabled, so a disabled box still shows its
            // text.
            if (name.equals("enabled"))
                m_textField.setEditable(new Boolean(value).booleanValue());

            int width, height, left, top;
            if (name.equals("width") || name.equals("height") ||
                name.equals("top") || name.equals("left")) {
                // There are no defaults here, unlike the tab page. Each of the four must hold an
                // integer string, or parseInt throws NumberFormatException.
                width = Integer.parseInt(getProperty("width"));
                height = Integer.parseInt(getProperty("height"));
                left = Integer.parseInt(getProperty("left"));
                top = Integer.parseInt(getProperty("top"));

                m_textField.setBounds(left, top, width, height);
            }

            if (name.equals("value")) {
                m_textField.setText(value);
            }
        }
    }

    public void create() throws RendererException {

        // Inside a grid no widget is built and super.create() is not called. The box borrows the
        // cell's visual object, and the cell holds this object.
        if (m_parentId.getClass().getName().endsWith("gridCell")) {
            // Create a GridTextBox instance to hold the data for this text box object.
            m_gridTextBox = new GridTextBox();
            m_visObject = ((UIObjectBase)m_parentId).getVisObject();

            // Add the text box as a child of the gridCell.
            ((UIObject_gridCell)m_parentId).addCell(this);
        }
        else {
            // Default value needs to be the value object, which we've already got.
            // It comes in as m_objValue.
            m_textField = new LWTextField(m_objValue);
            m_visObject = m_textField;
            m_textField.addActionListener(new TextAction());
            m_textField.addFocusListener(new TextFocus());
            m_textField.setVisible((new Boolean(getProperty("visible", "true"))).booleanValue());
            m_textField.setEditable((new Boolean(getProperty("enabled", "true"))).booleanValue());
            int width = Integer.parseInt(getProperty("width"));
            int height = Integer.parseInt(getProperty("height"));
            int left = Integer.parseInt(getProperty("left"));
            int top = Integer.parseInt(getProperty("top"));
            m_textField.setBounds(left, top, width, height);

            super.create();
        }
    }

    /**
     * This mirrors create(): the grid branch skips super.destroy() because super.create() never
     * ran for it.
     */
    public void destroy() throws RendererException {

        // If the text box had a grid as a parent.
        if (m_parentId.getClass().getName().endsWith("gridCell")) {
            // This is being cleaned out of the grid gracefully
            m_gridTextBox = null;
            m_visObject = null;
        }
        else {
            m_textField = null;

            super.destroy();
        }
    }

    // This method, if called, will return the GridText object for the text
    // box, or null if none is set.
    public GridTextBox getGridTextBox() {
        return m_gridTextBox;
    }

    // This class is bound to the LWTextField as a focus
    // listener for that field, and will tell the framework
    // when the user has changed the contents of the text
    // field.  It only notifies if there was a definite
    // change in the contents.
    private class TextFocus extends FocusAdapter {
        /**
         * The raw text is stored, as in TextAction; notifyServer escapes it.
         */
        public void focusLost(FocusEvent evt) {
            String newContents = m_textField.getText();
            if (!newContents.equals(m_objValue)) {
                // Change the value of the textbox and perform an OnInput event
                m_objValue = newContents;
                notifyServer("input");
            }
        }
    }

    private class TextAction implements ActionListener {
        /**
         * After Enter has notified, a following focus loss with unchanged text sends nothing,
         * because m_objValue now equals the text.
         */
        public void actionPerformed(ActionEvent evt) {
            // Notify the server only if the text differs from the stored value.
            String newContents = m_textField.getText();
            if (!newContents.equals(m_objValue)) {
                m_objValue = newContents;
                notifyServer("input");
            }
        }
    }

    // Defines a wrapper class so that grid cells that will contain text
    // field objects have a local way of handling that text.
    public class GridTextBox {
        public String toString() {
            // This is the stored "value" property, or "" when none has been set.
            return getProperty("value", "");
        }

        /**
         * setProperty only stores the value here, since the grid guard skips the widget. The
         * server is then told of the input.
         */
        public void notifyValue(String value) {
            setProperty("value", value);
            notifyServer("input");
        }
    }
}
