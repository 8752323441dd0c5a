/*
 * Stand-in for the ThingMagic Mercury API (the vendor SDK of the RFID reader, not served by any registry; not the
 * vendor's code): only the members RFID/CheckINController.java and RFID/AuditController.java call. See Reader.java.
 */
package com.thingmagic;

/** A failure of the reader: no reader at the address, a parameter it does not know, a read after destroy(). */
public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }
}
