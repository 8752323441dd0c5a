/*
 * Stand-in for the ThingMagic Mercury API (the vendor SDK of the RFID reader; not the vendor's code): the read plan
 * the client sets with paramSet("/reader/read/plan", ...). The stand-in keeps it and reads every tag anyway.
 * See Reader.java.
 */
package com.thingmagic;

public class SimpleReadPlan {

    final int[] antennas;
    final TagProtocol protocol;

    public SimpleReadPlan(int[] antennas, TagProtocol protocol, TagFilter filter, TagOp op, int weight) {
        this.antennas = antennas;
        this.protocol = protocol;
    }
}
