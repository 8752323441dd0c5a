/*
 * Stand-in for the ThingMagic Mercury API (the vendor SDK of the RFID reader; not the vendor's code): the one
 * protocol the client's read plan names. See Reader.java.
 */
package com.thingmagic;

public enum TagProtocol {
    GEN2
}
