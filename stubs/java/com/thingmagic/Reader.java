/*
 * Stand-in for the ThingMagic Mercury API (the vendor SDK of a hardware RFID reader, which no registry serves; not
 * the vendor's code). It has only the members RFID/CheckINController.java and RFID/AuditController.java call, and
 * it opens no connection: create() accepts only a reader on this machine (tmr://localhost or tmr://127.0.0.1,
 * the RFIDReaderURI setting of settings.properties) and refuses any other address with a ReaderException.
 * The tags in the reader's field are the lines of a text file, one EPC a line (blank lines and lines starting
 * with # are skipped): the file the system property RFIDTagFile names, else rfid-tags.txt in the user's home folder.
 * Each read() reads the file again, so a line added shows a tag arriving and a line removed shows it leaving;
 * no file means no tags in the field.
 */
package com.thingmagic;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Reader {

    public enum Region {
        UNSPEC, NA, EU, IN
    }

    private final String uri;
    private Region region = Region.UNSPEC;
    private Object readPlan;
    private boolean connected, destroyed;

    private Reader(String uri) {
        this.uri = uri;
    }

    /** A reader for "tmr://localhost" or "tmr://127.0.0.1"; nothing is contacted. */
    public static Reader create(String uri) throws ReaderException {
        String host = null;
        try {
            host = uri == null ? null : new URI(uri).getHost();
        } catch (Exception e) {
            // not a URI: refused below
        }
        if (uri == null || !uri.startsWith("tmr://") || !("localhost".equals(host) || "127.0.0.1".equals(host))) {
            throw new ReaderException("No reader at " + uri + " (the reader stand-in serves only tmr://localhost)");
        }
        return new Reader(uri);
    }

    public void connect() throws ReaderException {
        if (destroyed) {
            throw new ReaderException("Reader " + uri + " was destroyed");
        }
        connected = true;
        System.out.println("[reader stand-in] connected " + uri + ", tags from " + tagFile());
    }

    public Object paramGet(String name) throws ReaderException {
        switch (name) {
            case "/reader/region/id":
                return region;
            case "/reader/antenna/portList":
                return new int[]{1};
            default:
                throw new ReaderException("Unknown parameter " + name);
        }
    }

    public void paramSet(String name, Object value) throws ReaderException {
        switch (name) {
            case "/reader/region/id":
                region = (Region) value;
                break;
            case "/reader/read/plan":
                readPlan = value;
                break;
            default:
                throw new ReaderException("Unknown parameter " + name);
        }
    }

    /** The tags in the field now: the EPCs of the tag file. */
    public TagReadData[] read(long timeout) throws ReaderException {
        if (!connected || destroyed) {
            throw new ReaderException("Reader " + uri + " is not connected");
        }
        List<TagReadData> tags = new ArrayList<>();
        Path file = tagFile();
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                        tags.add(new TagReadData(line.trim(), 1));
                    }
                }
            }
        } catch (IOException e) {
            throw new ReaderException("Cannot read the tag file " + file + ": " + e);
        }
        return tags.toArray(new TagReadData[0]);
    }

    public boolean stopReading() {
        return true;
    }

    public void destroy() {
        connected = false;
        destroyed = true;
    }

    static Path tagFile() {
        String named = System.getProperty("RFIDTagFile");
        return named != null ? Paths.get(named) : Paths.get(System.getProperty("user.home"), "rfid-tags.txt");
    }

    @Override
    public String toString() {
        return "Reader stand-in " + uri;
    }
}
