/*
 * Stand-in for the ThingMagic Mercury API (the vendor SDK of the RFID reader; not the vendor's code): one tag seen
 * by a read. toString() has Mercury's form "EPC:<hex> ant:<n> count:<n>", which the client splits on " " and ":".
 * See Reader.java.
 */
package com.thingmagic;

public class TagReadData {

    private final String epc;
    private final int antenna;

    TagReadData(String epc, int antenna) {
        this.epc = epc;
        this.antenna = antenna;
    }

    public String epcString() {
        return epc;
    }

    @Override
    public String toString() {
        return "EPC:" + epc + " ant:" + antenna + " count:1";
    }
}
