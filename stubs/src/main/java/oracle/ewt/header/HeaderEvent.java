// Stand-in for the outside class oracle.ewt.header.HeaderEvent: an item of a header is being (or was) resized.
package oracle.ewt.header;

import oracle.ewt.event.EwtEvent;

public class HeaderEvent extends EwtEvent {
    public static final int ITEM_RESIZING = 2400;
    public static final int ITEM_RESIZED = 2401;

    private final int item;

    public HeaderEvent(Header source, int id, int item) {
        super(source, id);
        this.item = item;
    }

    public int getHeaderItem() {
        return item;
    }
}
