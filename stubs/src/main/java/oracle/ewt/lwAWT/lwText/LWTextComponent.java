// Stand-in for the outside class oracle.ewt.lwAWT.lwText.LWTextComponent: editable text, shown by an AWT text component inside; text and action events come from this component.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.TextComponent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import oracle.ewt.lwAWT.LWComponent;

public class LWTextComponent extends LWComponent {
    protected final TextComponent text;
    private TextListener textListener;
    private int maximumChars = -1;

    protected LWTextComponent(TextComponent text) {
        this.text = text;
        setLayout(new BorderLayout());
        add(text, BorderLayout.CENTER);
        text.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent e) {
                if (maximumChars >= 0 && LWTextComponent.this.text.getText().length() > maximumChars) {
                    LWTextComponent.this.text.setText(LWTextComponent.this.text.getText().substring(0, maximumChars));
                    return;
                }
                TextListener l = textListener;
                if (l != null)
                    l.textValueChanged(new TextEvent(LWTextComponent.this, e.getID()));
            }
        });
    }

    public LWTextComponent() {
        this(new java.awt.TextField());
    }

    public String getText() {
        return text.getText();
    }

    public void setText(Object value) {
        text.setText(value == null ? "" : value.toString());
    }

    public int getTextLength() {
        return text.getText().length();
    }

    public void setEditable(boolean b) {
        text.setEditable(b);
    }

    public void selectAll() {
        text.selectAll();
    }

    /** Longest text the user may enter; -1 for no limit. */
    public void setMaximumChars(int max) {
        maximumChars = max;
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        text.setEnabled(b);
    }

    public void requestFocus() {
        text.requestFocus();
    }

    public void setFont(java.awt.Font f) {
        super.setFont(f);
        text.setFont(f);
    }

    public void setBackground(java.awt.Color c) {
        super.setBackground(c);
        text.setBackground(c);
    }

    public void setForeground(java.awt.Color c) {
        super.setForeground(c);
        text.setForeground(c);
    }

    public void addFocusListener(java.awt.event.FocusListener l) {
        super.addFocusListener(l);
        text.addFocusListener(l);
    }

    public void addKeyListener(java.awt.event.KeyListener l) {
        super.addKeyListener(l);
        text.addKeyListener(l);
    }

    public synchronized void addTextListener(TextListener l) {
        textListener = AWTEventMulticaster.add(textListener, l);
    }
}
