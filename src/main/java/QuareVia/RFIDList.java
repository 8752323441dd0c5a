package QuareVia;

/**
 * Type of the unused AddController.rfidList field.
 */
public class RFIDList {

}
