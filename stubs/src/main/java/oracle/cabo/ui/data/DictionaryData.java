// Stand-in for the outside class oracle.cabo.ui.data.DictionaryData: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

import java.util.Dictionary;
import java.util.Enumeration;
import oracle.cabo.ui.RenderingContext;

public class DictionaryData implements DataObject {
    public DictionaryData() {
    }

    public DictionaryData(Dictionary map) {
    }

    public DictionaryData(String formatProperty, Object cellNoWrapFormat) {
    }

    public Object get(String string) {
        return null;
    }

    public Enumeration keys(RenderingContext renderingContext) {
        return null;
    }

    public Object put(Object key, Object header) {
        return null;
    }

    public void remove(String string) {
    }

    public void updateValue(RenderingContext ui_rc, String string, String time) {
    }
}
