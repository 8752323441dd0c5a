package EditProject;

/**
 * Plain holder without validation; currencyId reads 0 and CurrencyName null until their setters
 * run.
 */
public class CurrencyEntity {
    private int currencyId;
    private String CurrencyName;

    /**
     * @return the CurrencyName
     */
    public String getCurrencyName() {
        return CurrencyName;
    }

    /**
     * @param CurrencyName the CurrencyName to set
     */
    public void setCurrencyName(String CurrencyName) {
        this.CurrencyName = CurrencyName;
    }

    /**
     * @return the currencyId
     */
    public int getCurrencyId() {
        return currencyId;
    }

    /**
     * @param currencyId the currencyId to set
     */
    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

}
