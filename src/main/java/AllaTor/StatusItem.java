package AllaTor;

/**
 * One visibility choice of AddNotesController (0 select, 1 public, 2 private); shown by its name in the ComboBox.
 */
public class StatusItem {

    private int id;
    private String name;

    public StatusItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }

}
