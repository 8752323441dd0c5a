package SolvaNo;

/**
 * Tag name and colours as plain strings. Nothing is validated, and each field stays null until
 * set.
 */
public class ToDoListTags {
	private String Name;
	private String BG_color;
	private String Font_color;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getBG_color() {
		return BG_color;
	}

	public void setBG_color(String bG_color) {
		BG_color = bG_color;
	}

	public String getFont_color() {
		return Font_color;
	}

	public void setFont_color(String font_color) {
		Font_color = font_color;
	}

}
