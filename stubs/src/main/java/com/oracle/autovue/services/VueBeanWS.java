// Stand-in for the outside class com.oracle.autovue.services.VueBeanWS: only the members this project uses; plain bodies.
package com.oracle.autovue.services;

import java.util.List;

public class VueBeanWS {
    public VueBeanWS() {
    }

    /**
     * Both lists are always empty and both print calls return null without printing; the service
     * answers from its own printers.
     */
    public List getPaperList(String printerName) {
        return new java.util.ArrayList();
    }

    public List getPrinterNameList() {
        return new java.util.ArrayList();
    }

    public String packetPrint(List<String> targetFileList, String packetFileName, Object object, Object object2, WsPacketPrintOptions options, Object object3, Object object4, Object object5, boolean flag) {
        return null;
    }

    public String print(String aTargetFile, WsPrintOptions options, Object object, Object object2, Object object3, boolean flag, Object object4) {
        return null;
    }
}
