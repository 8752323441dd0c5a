/*
 * Keeps a single process-wide connection flag on an eagerly created instance, and looks up the
 * reader address in the classpath settings.properties each time readerURI is called.
 */
package RFID;

import java.io.InputStream;
import java.util.Properties;

public class RFID_Device_Connection {

    /**
     * Created at class load and, with the private constructor, the only instance; its flag starts
     * false.
     */
    private static RFID_Device_Connection instance = new RFID_Device_Connection();

  private  boolean  connection_esathiblish;
    private RFID_Device_Connection() {
    }

    /** Returns the shared connection state instance. */
    public static RFID_Device_Connection getInstance() {
        return instance;
    }

    public boolean connection_esathiblishp() {
        return connection_esathiblish;
    }

    public void setconnection_esathiblish(boolean connection_esathiblish) {
        this.connection_esathiblish = connection_esathiblish;
    }

    /** The reader's address: RFIDReaderURI of settings.properties (a system property of the same name wins). */
    public static String readerURI() {
        Properties settings = new Properties();
        try (InputStream in = RFID_Device_Connection.class.getResourceAsStream("/settings.properties")) {
            settings.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing file makes load throw on the null stream; the trace is printed and the result
        // falls back to the system property or null.
        return System.getProperty("RFIDReaderURI", settings.getProperty("RFIDReaderURI"));
    }
}
