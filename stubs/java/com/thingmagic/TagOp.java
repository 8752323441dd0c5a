/*
 * Stand-in for the ThingMagic Mercury API (the vendor SDK of the RFID reader; not the vendor's code): the type of
 * the SimpleReadPlan argument the client passes as null. See Reader.java.
 */
package com.thingmagic;

public class TagOp {
}
