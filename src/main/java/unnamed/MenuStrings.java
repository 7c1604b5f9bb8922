/*
 * Menu labels; the switch cases in MainMenu rely on this order.
 */
package unnamed;

public final class MenuStrings {

	public static final String[] menuItems = new String[] {
		"Repeat tests",
		"My score",
		"About",
		"Exit"
	};

	private MenuStrings() {
	}
}
