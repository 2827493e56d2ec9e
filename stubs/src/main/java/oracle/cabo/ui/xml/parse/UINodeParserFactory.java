// Stand-in for the outside class oracle.cabo.ui.xml.parse.UINodeParserFactory: only the members this project uses; plain bodies.
package oracle.cabo.ui.xml.parse;

import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.share.xml.ParserManager;

public class UINodeParserFactory {
    public UINodeParserFactory() {
    }

    public UINodeParserFactory(String string, Object object, ArrayMap arrayMap) {
    }

    public void registerSelf(ParserManager lManager) {
    }
}
