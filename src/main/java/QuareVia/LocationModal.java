package QuareVia;

/**
 * One company location of GetLocationList (COMPANY_LOCATION_ID, PARENT_LOCATION_ID or null, LOCATION_NAME),
 * used as a TreeItem value in AddController.
 */
public class LocationModal {

    private int COMPANY_LOCATION_ID;
    private Integer PARENT_LOCATION_ID;
    private String LOCATION_NAME;

    public LocationModal(int COMPANY_LOCATION_ID, Integer PARENT_LOCATION_ID, String LOCATION_NAME) {
        this.COMPANY_LOCATION_ID = COMPANY_LOCATION_ID;
        this.PARENT_LOCATION_ID = PARENT_LOCATION_ID;
        this.LOCATION_NAME = LOCATION_NAME;
    }

    public int getCOMPANY_LOCATION_ID() {
        return COMPANY_LOCATION_ID;
    }

    public Integer getPARENT_LOCATION_ID() {
        return PARENT_LOCATION_ID;
    }

    public String getLOCATION_NAME() {
        return LOCATION_NAME;
    }

    @Override
    public String toString() {
        return LOCATION_NAME;
    }

}
