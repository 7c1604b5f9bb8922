/*
 * Drives the benchmark's main menu and its two result screens, and keeps the main score in a
 * PersistentStore under "__mainScore". The List's selected index picks the action, so the cases
 * follow the order of MenuStrings.menuItems: repeat, score, about, exit. The store is loaded once
 * in the constructor and saved only in the two exit paths, each time just before notifyDestroyed.
 * The string "-1" marks that no score is stored.
 */
package unnamed;

import com.garlaro.benchmark.BenchmarkMIDlet;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

public final class MainMenu implements CommandListener {

	private List menu;
	private Command backCommand;
	private Command okCommand;

	private Form scoreForm;
	private Form finishForm;

	private StringItem infoText;
	private StringItem scoreText;

	/**
	 * Score read when the score screen was last opened; only case 1 sets it.
	 */
	private String lastScore;

	public ResultStore results;
	public PersistentStore store;

	public MainMenu() {
		menu = new List("Menu", List.IMPLICIT, MenuStrings.menuItems, null);
		scoreForm = new Form("Recent score");
		finishForm = new Form("Preparing for a new test");
		infoText = new StringItem("Info:", null);
		scoreText = new StringItem(null, null);
		backCommand = new Command("Back", Command.BACK, 1);
		okCommand = new Command("OK", Command.OK, 0);
		results = new ResultStore();
		// All values live in this one store; load runs here, before any menu action reads
		// store.values.
		store = new PersistentStore("__scores");
		store.load();

		// This one object listens to the menu and to both forms; commandAction tells them apart by
		// the Displayable it receives.
		menu.setCommandListener(this);

		scoreForm.append(infoText);
		scoreForm.append(scoreText);
		scoreForm.addCommand(backCommand);
		scoreForm.setCommandListener(this);

		finishForm.append("Application will now close. Please run it again in order to carry out the test.");
		finishForm.addCommand(okCommand);
		finishForm.setCommandListener(this);
	}

	public final void showMenu() {
		BenchmarkMIDlet.getDisplay().setCurrent(menu);
	}

	public final void commandAction(Command cmd, Displayable dis) {

		// On the menu, only the implicit List's SELECT_COMMAND acts, and the selected index is
		// matched against the order of MenuStrings.menuItems.
		if (dis == menu) {
			if (cmd == List.SELECT_COMMAND) {
				switch (menu.getSelectedIndex()) {
					case 0: {
						// Resetting to "-1" makes getMainScore report no score; the reset is saved
						// when OK is pressed on finishForm.
						setMainScore("-1");
						BenchmarkMIDlet.getDisplay().setCurrent(finishForm);
						break;
					}
					case 1: {
						lastScore = getMainScore();

						// "-1" is also what getMainScore returns when the key is absent, so both
						// cases show the no-score text.
						if (!lastScore.equals("-1")) {
							infoText.setText("Your recent score.\n");
							scoreText.setText("Score passed to your mobile phone browser. You can now quit application.");

							try {
								// The stored score string is passed as the URL for
								// platformRequest. On failure the text below says so, and the
								// form is still shown.
								BenchmarkMIDlet.getMidlet().platformRequest(lastScore);
							}
							catch (ConnectionNotFoundException ex) {
								scoreText.setText("Failed to get results. Please try again later.");
							}
							catch (SecurityException s) {
								scoreText.setText("Failed to get results. Please try again later.");
							}
						}
						else {
							infoText.setText("None of the test has not yet been carried out. Please run application again to carry out the test.\n");
							scoreText.setText(null);
						}

						// The score form is shown on every path, including after a failed
						// platformRequest.
						BenchmarkMIDlet.getDisplay().setCurrent(scoreForm);

						break;
					}
					case 2: {
						// First create an "about" screen.
						final AboutForm form = new AboutForm(BenchmarkMIDlet.getMidlet());

						// Then set what displayable you want to return to.
						form.returnTo = Display.getDisplay(form.midlet).getCurrent();

						// Now let's load an icon (if it's set).
						final String iconURI;
						// MIDlet-Icon may be written without a leading slash, so one is added to
						// make the resource path absolute: "icon.png" becomes "/icon.png".
						if ((iconURI = form.midlet.getAppProperty("MIDlet-Icon")) != null) {
							String uri = iconURI.startsWith("/") ? iconURI : "/" + iconURI;
							try {
								form.append(new ImageItem(null, Image.createImage(uri),
								ImageItem.LAYOUT_2 | ImageItem.LAYOUT_EXPAND | ImageItem.LAYOUT_NEWLINE_AFTER | ImageItem.LAYOUT_CENTER, null));
							}
							catch (final IOException e) {
								// An unreadable icon only skips the image; the rest of the form is
								// still built.
								e.printStackTrace();
							}
						}

						// Read contents of build.no file.
						String build = "";
						// Starts as null so the finally block closes the stream only if one was
						// opened.
						InputStream inputStream = null;

						try {
							inputStream = form.getClass().getResourceAsStream("/build.no");

							final StringBuffer stringBuffer = new StringBuffer();

							int ch;
							// Reads one byte at a time and widens each byte to a char, so the file
							// is not decoded as UTF-8.
							while ((ch = inputStream.read()) != -1)
								stringBuffer.append((char) ch);

							build = stringBuffer.toString();

							final String ident = "build.number=";

							int i0 = build.indexOf(ident);
							// Keeps the text after "build.number=" without the line ending. For
							// "build.number=57\r\n" this gives "57", shown as "(57)".
							build = build.substring(i0 + ident.length()).trim();

							build = "(" + build + ")";

						}
						catch (final IOException e) {
							// On a read error build stays "", so the version line gets no build
							// suffix.
							e.printStackTrace();
						}
						finally {
							// A failure to close is ignored.
							try {
								if (inputStream != null)
									inputStream.close();
							}
							catch (final IOException ex) {
							}
						}

						String appName = form.midlet.getAppProperty("MIDlet-Name");
						// Missing attributes become empty strings, because concatenating a null
						// would show the text "null".
						appName = appName != null ? appName : "";

						String appVersion = form.midlet.getAppProperty("MIDlet-Version");
						appVersion = appVersion != null ? appVersion : "";
						// For version 1.0 and build "(57)" this gives "1.0 (57)"; with no build
						// the version ends in a space.
						appVersion += " " + build;

						final StringItem about;
						if (form.author.equals(""))
							about = new StringItem(
							appName + " " + appVersion + "\n",
							"© " + form.year + " Example Apps Sp. z o.o." + "\n" +
							"\n");
						else
							about = new StringItem(
							appName + " " + appVersion + "\n",
							"© " + form.year + " Example Apps Sp. z o.o." + "\n" +
							", " + form.author + "\n");

						// LAYOUT_2 turns on the MIDP 2 layout rules, and NEWLINE_BEFORE puts each
						// text item on its own row.
						about.setLayout(ImageItem.LAYOUT_2 | ImageItem.LAYOUT_EXPAND | ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_LEFT);
						form.append(about);
						final StringItem rights = new StringItem(null, "All rights reserved.");
						rights.setLayout(ImageItem.LAYOUT_2 | ImageItem.LAYOUT_EXPAND | ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_LEFT);
						form.append(rights);
						final StringItem warning = new StringItem("Warning\n", "This software is protected by international copyrights.\n" +
							"Copying and/or distributions without the prior written consent is strictly prohibited by law.\n");
						warning.setLayout(ImageItem.LAYOUT_2 | ImageItem.LAYOUT_EXPAND | ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_LEFT);

						form.append(warning);
						final StringItem web = new StringItem("Web Site\n",
							"www.apps.example");
						web.setLayout(ImageItem.LAYOUT_2 | ImageItem.LAYOUT_EXPAND | ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_LEFT);

						form.append(web);
						// The About form takes over the display; its Back command returns to
						// returnTo, the screen that was current when About was chosen.
						Display.getDisplay(form.midlet).setCurrent(form);
						break;
					}
					case 3: {
						// Saving comes before notifyDestroyed, so stored values are written before
						// the application ends.
						store.save();
						BenchmarkMIDlet.getMidlet().notifyDestroyed();
						break;
					}
				}
			}
		}
		else if (dis == scoreForm) {
			// Back returns to the menu and leaves lastScore unchanged.
			if (cmd == backCommand) {
				BenchmarkMIDlet.getDisplay().setCurrent(menu);
			}
		}
		else if (dis == finishForm) {
			if (cmd == okCommand) {
				// The "-1" written by case 0 is saved together with the other stored values before
				// the application ends.
				store.save();
				BenchmarkMIDlet.getMidlet().notifyDestroyed();
			}
		}
	}

	/**
	 * Looks the key up directly in store.values; the stored value must be a String, or the cast
	 * throws ClassCastException.
	 */
	public final String getMainScore() {
		if (!store.values.containsKey("__mainScore"))
			return "-1";
		return (String) store.values.get("__mainScore");
	}

	public final void setMainScore(String score) {
		// Only changes the store's values; this class calls save only on exit.
		store.putString("__mainScore", score);
	}
}
