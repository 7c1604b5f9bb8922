package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 *
 * This class is a MIDlet "about" screen.
 *
 * The "Back" command returns to {@link #returnTo}.
 *
 */
public final class AboutForm extends Form implements CommandListener {

	public MIDlet midlet;
	/**
	 * Must be set by the caller before the form is shown; Back shows this displayable.
	 */
	public Displayable returnTo;

	private Command backCommand;
	/**
	 * Empty by default. MainMenu checks for the empty string to decide whether to add an author
	 * line.
	 */
	public String author = "";
	public int year;

	public AboutForm(MIDlet midlet) {
		this(midlet, 2009);
	}

	/**
	 *
	 * @param midlet The midlet.
	 *
	 * @param year The year of the copyright line.
	 *
	 */
	private AboutForm(MIDlet midlet, int year) {
		super("About");

		this.midlet = midlet;
		this.backCommand = new Command("Back", Command.BACK, 1);
		this.year = year;

		this.addCommand(this.backCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s) {
		if (c == this.backCommand)
			Display.getDisplay(this.midlet).setCurrent(this.returnTo);
	}
}
