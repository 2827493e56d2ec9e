// Stand-in for the outside class oracle.forms.ui.VBean: only the members this project uses; plain bodies.
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import oracle.apps.ieu.ui.hgrid.HGridApp;
import oracle.forms.api.FException;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

public class VBean extends Component {
    public static final Object FOCUS_EVENT = null;
    public static final Object KEY_EVENT = null;

    public VBean() {
    }

    public void add(String string, Object m_wrapper) {
    }

    public void addFocusListener(HGridApp hGridApp) {
    }

    public void addKeyListener(HGridApp hGridApp) {
    }

    public void destroy() {
    }

    public void dispatchCustomEvent(CustomEvent customEvent) throws FException {
    }

    public void freezeRepaints() {
    }

    public int getComponentCount() {
        return 0;
    }

    public Object getProperty(ID prop) {
        return null;
    }

    public void init(IHandler handler) {
    }

    public void remove(int i) {
    }

    public void removeAll() {
    }

    public void removeFocusListener(HGridApp hGridApp) {
    }

    public void removeKeyListener(HGridApp hGridApp) {
    }

    public void repaint() {
    }

    public void repaintInterior() {
    }

    public void setLayout(BorderLayout borderLayout) {
    }

    public boolean setProperty(ID prop, Object obj) {
        return false;
    }

    public void unfreezeRepaints() {
    }
}
