/*
 * Runs a fixed sequence of canvas drawing benchmarks and keeps each one's result string for later
 * lookup by key. execute first makes the shared canvas current. For each benchmark it builds the
 * test object with this screen, sets its iteration count, calls runTest and stores getResult() in
 * the matching field. Input data is prepared before each run: text is wrapped by splitLines or
 * built to fit the canvas width, and the image is decoded into the public testImage and
 * testImageRgb fields. splitLines keeps a small per-font measurement cache in instance fields that
 * persists between calls.
 */
package com.garlaro.benchmark.tests;

import com.garlaro.benchmark.BenchmarkMIDlet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import unnamed.BenchmarkCanvas;
import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.ColorCycleTest;
import unnamed.ColorFadeTest;
import unnamed.ColorRampTest;
import unnamed.RandomBlitTest;
import unnamed.ScanvasClearTest;
import unnamed.ScanvasFlagTest;
import unnamed.ScanvasInvertTest;
import unnamed.ScanvasMoveTest;
import unnamed.ScanvasPlainTest;
import unnamed.TextBlockTest;
import unnamed.TextLinesTest;
import unnamed.TextOffsetTest;
import unnamed.TextScrollTest;
import unnamed.WrappedTextTest;

public class Test00scanvas extends BenchmarkScreen {
	/**
	 * Maps a result key to the field filled by execute. It returns null for an unknown key, and
	 * for any key before execute has stored that result. A null key throws NullPointerException
	 * from s.equals.
	 */
	public final String lookup(String s) {
		if (s.equals("breakLinesSmall")) {
			return breakLinesSmallResult;
		} else if (s.equals("breakLinesBig")) {
			return breakLinesBigResult;
		} else if (s.equals("breakCharsPaintingSmall")) {
			return breakCharsPaintingSmallResult;
		} else if (s.equals("completeStringInCanvas")) {
			return completeStringInCanvasResult;
		} else if (s.equals("semiCompleteStringInCanvas")) {
			return semiCompleteStringInCanvasResult;
		} else if (s.equals("lineGradientNormal")) {
			return lineGradientNormalResult;
		} else if (s.equals("lineGradientSlanted")) {
			return lineGradientSlantedResult;
		} else if (s.equals("drawRgbAlfa")) {
			return drawRgbAlfaResult;
		} else if (s.equals("drawRgbNoAlfa")) {
			return drawRgbNoAlfaResult;
		} else if (s.equals("drawTriangles")) {
			return drawTrianglesResult;
		} else if (s.equals("drawArc")) {
			return drawArcResult;
		} else if (s.equals("drawCompleteImageInCanvas")) {
			return drawCompleteImageInCanvasResult;
		} else if (s.equals("drawSemiCompleteImageInCanvas")) {
			return drawSemiCompleteImageInCanvasResult;
		} else if (s.equals("drawCompleteImageOutCanvas")) {
			return drawCompleteImageOutCanvasResult;
		} else if (s.equals("drawClippedImageInCanvas")) {
			return drawClippedImageInCanvasResult;
		}
		return null;
	}

	/**
	 * The tests run strictly one after another on the same canvas. Each result field is assigned
	 * only after its own runTest call returns.
	 */
	public final void execute() {
		BenchmarkMIDlet.getDisplay().setCurrent(canvas);
		BenchmarkTest test;
		int repeats;

		/**  break to lines (small string) - details and settings in class**/
		repeats = 25;
		String smallText = "Aliquam egestas iaculis orci auctor tincidunt.Nullam vulputate, metus sit amet gravida varius, dolor nulla eleifend neque, sed ullamcorper odio eros sit amet velit. Morbi id lacus dui. Aliquam ac dui id odio ultricies vestibulum. Fusce sagittis ullamcorper tellus, id facilisis tellus cursus ac. Quisque mauris ligula, condimentum non sollicitudin eget, ultricies vel tellus. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Aenean posuere leo et. Aliquam egestas iaculis orci auctor tincidunt.Nullam vulputate, metus sit amet gravida varius, dolor nulla eleifend neque, sed ullamcorper odio eros sit amet velit. Morbi id lacus dui. Aliquam ac dui id odio ultricies vestibulum. Fusce sagittis ullamcorper tellus, id facilisis tellus cursus ac. Quisque mauris ligula, condimentum non sollicitudin eget, ultricies vel tellus. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Aenean posuere leo et.";
		Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// This is the number of whole text rows that fit on the screen, using integer division.
		// For example, a canvas 320 pixels high and a font 18 pixels high give 17 rows.
		int smallHeight = canvas.getHeight() / smallFont.getHeight();
		canvas.clear();
		// The canvas is cleared and flushed before the text is wrapped. The next test then starts
		// from a blank, already flushed screen.
		canvas.flushGraphics();
		// Text is wrapped before runTest(), so the splitting is not part of the measured run.
		String[] smallLines = splitLines(smallText, smallFont, canvas.getWidth());
		// The test receives the wrapped lines, the visible row count and the font. The iteration
		// count has to be set before runTest, because it is read during the run.
		test = new TextBlockTest(this, smallLines, smallHeight, smallFont);
		test.iterations = repeats;
		test.runTest();
		breakLinesSmallResult = test.getResult();
		/**  break to lines (big string) - details and settings in class */
		repeats = 25;
		String bigText = "Aliquam egestas iaculis orci auctor tincidunt.Nullam vulputate, metus sit amet gravida varius, dolor nulla eleifend neque, sed ullamcorper odio eros sit amet velit. Morbi id lacus dui. Aliquam ac dui id odio ultricies vestibulum. Fusce sagittis ullamcorper tellus, id facilisis tellus cursus ac. Quisque mauris ligula, condimentum non sollicitudin eget, ultricies vel tellus. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Aenean posuere leo et. Aliquam egestas iaculis orci auctor tincidunt.Nullam vulputate, metus sit amet gravida varius, dolor nulla eleifend neque, sed ullamcorper odio eros sit amet velit. Morbi id lacus dui. Aliquam ac dui id odio ultricies vestibulum. Fusce sagittis ullamcorper tellus, id facilisis tellus cursus ac. Quisque mauris ligula, condimentum non sollicitudin eget, ultricies vel tellus. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Aenean posuere leo et.";
		Font bigFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		int bigHeight = canvas.getHeight() / bigFont.getHeight();
		canvas.clear();
		canvas.flushGraphics();
		String[] bigLines = splitLines(bigText, bigFont, canvas.getWidth());
		test = new TextLinesTest(this, bigLines, bigHeight, bigFont);
		test.iterations = repeats;
		test.runTest();
		breakLinesBigResult = test.getResult();
		/**  break to lines, char by char painting - details and settings in class */
		repeats = 25;
		String charText = "Aliquam egestas iaculis orci auctor tincidunt.Nullam vulputate, metus sit amet gravida varius, dolor nulla eleifend neque, sed ullamcorper odio eros sit amet velit. Morbi id lacus dui. Aliquam ac dui id odio ultricies vestibulum. Fusce sagittis ullamcorper tellus, id facilisis tellus cursus ac. Quisque mauris ligula, condimentum non sollicitudin eget, ultricies vel tellus. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Aenean posuere leo et. Aliquam egestas iaculis orci auctor tincidunt.Nullam vulputate, metus sit amet gravida varius, dolor nulla eleifend neque, sed ullamcorper odio eros sit amet velit. Morbi id lacus dui. Aliquam ac dui id odio ultricies vestibulum. Fusce sagittis ullamcorper tellus, id facilisis tellus cursus ac. Quisque mauris ligula, condimentum non sollicitudin eget, ultricies vel tellus. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Aenean posuere leo et.";
		// This test uses the same large font as the previous one, but the canvas is not cleared
		// first. It starts over whatever the previous test left on screen.
		Font charFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		int charHeight = canvas.getHeight() / charFont.getHeight();
		String[] charLines = splitLines(charText, charFont, canvas.getWidth());
		test = new WrappedTextTest(this, charLines, charHeight, charFont);
		test.iterations = repeats;
		test.runTest();
		breakCharsPaintingSmallResult = test.getResult();
		/**  complete string drawing - string built up to canvas width minus 20 */
		repeats = 40;
		Font lineFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		int rows = canvas.getHeight() / lineFont.getHeight();
		StringBuffer buffer = new StringBuffer();
		int counter = 0;
		// The loop builds a line of letters cycling from 'a' to 'y', because counter % 25 ranges
		// over 0..24. It stops as soon as the width reaches canvas width minus 20. The do-while
		// always appends at least one character.
		do {
			buffer.append((char) ((counter % 25) + 'a'));
			counter++;
		} while (lineFont.stringWidth(buffer.toString()) < canvas.getWidth() - 20);
		// For example, if each letter is 10 pixels wide on a 240-pixel canvas, the loop stops
		// after 22 letters (220 pixels is not below 220).
		String message = buffer.toString();
		
		test = new TextOffsetTest(this, message, rows, lineFont);
		
		test.iterations = repeats;
		test.runTest();
		completeStringInCanvasResult = test.getResult();
		/**  semi-complete string drawing - details and settings in class */
		runSemiCompleteString();
		/**  line gradient, normal - details and settings in class**/
		repeats = 100;
		test = new ColorFadeTest(this);
		test.iterations = repeats;
		test.runTest();
		lineGradientNormalResult = test.getResult();
		/**  line gradient, slanted - details in class **/
		repeats = 100;
		test = new ColorCycleTest(this);
		test.iterations = repeats;
		test.runTest();
		lineGradientSlantedResult = test.getResult();
		/**  triangles - details and settings in class **/
		repeats = 100;
		test = new ColorRampTest(this);
		test.iterations = repeats;
		test.runTest();
		drawTrianglesResult = test.getResult();
		/**  arcs - details and settings in class **/
		repeats = 100;
		test = new ScanvasMoveTest(this);
		test.iterations = repeats;
		test.runTest();
		drawArcResult = test.getResult();
		/**  draw complete image in canvas - details and settings in class */
		try {
			// Each image test decodes the resource again into the shared testImage field before
			// running. If decoding fails with IOException, only that test is skipped and its
			// result becomes "-1". Other exception types are not caught here.
			testImage = Image.createImage("/testimg.png");
			repeats = 50;
			test = new ScanvasFlagTest(this);
			test.iterations = repeats;
			test.runTest();
			drawCompleteImageInCanvasResult = test.getResult();
		} catch (IOException e) {
			// "-1" marks a test that could not run, in place of a measured result.
			drawCompleteImageInCanvasResult = "-1";
		}
		
		/* draw semi-complete image in canvas */
		try {
			testImage = Image.createImage("/testimg.png");
			repeats = 50;
			test = new ScanvasInvertTest(this);
			test.iterations = repeats;
			test.runTest();
			drawSemiCompleteImageInCanvasResult = test.getResult();
		} catch (IOException e) {
			drawSemiCompleteImageInCanvasResult = "-1";
		}
		/**  draw complete image out canvas - details and settings in class */
		try {
			testImage = Image.createImage("/testimg.png");
			repeats = 50;
			test = new ScanvasClearTest(this);
			test.iterations = repeats;
			test.runTest();
			drawCompleteImageOutCanvasResult = test.getResult();
		} catch (IOException e) {
			drawCompleteImageOutCanvasResult = "-1";
		}
		
		/* draw clipped image in canvas */
		try {
			testImage = Image.createImage("/testimg.png");
			repeats = 50;
			test = new ScanvasPlainTest(this);
			test.iterations = repeats;
			test.runTest();
			drawClippedImageInCanvasResult = test.getResult();
		} catch (IOException e) {
			drawClippedImageInCanvasResult = "-1";
		}
		
		/***  draw RGB data of the image, with and without alpha - details in class */
		try {
			testImage = Image.createImage("/testimg.png");
			// The buffer holds one ARGB int per pixel, width × height entries. For example, a
			// 64×48 image gives 3072 ints.
			testImageRgb = new int[testImage.getWidth() * testImage.getHeight()];
			// Fills the buffer row by row from offset 0. The scan length is the image width, so
			// row y starts at index y × width.
			testImage.getRGB(testImageRgb, 0, testImage.getWidth(), 0, 0, testImage.getWidth(), testImage.getHeight());
			repeats = 100;
			test = new RandomBlitTest(this);
			test.iterations = repeats;
			test.runTest();
			drawRgbAlfaResult = test.getResult();
			// One run yields two results: the primary one is stored as the alpha result and the
			// secondary one as the no-alpha result.
			drawRgbNoAlfaResult = test.getSecondaryResult();
		} catch (IOException e) {
			// A load failure marks both RGB results as "-1".
			drawRgbAlfaResult = "-1";
			drawRgbNoAlfaResult = "-1";
			return;
		}
	}
	/**
	 * Result fields start as null and are filled only by execute. lookup returns null for any test
	 * that has not run yet.
	 */
	private String breakLinesSmallResult;
	private String breakLinesBigResult;
	private String breakCharsPaintingSmallResult;
	private String completeStringInCanvasResult;
	private String semiCompleteStringInCanvasResult;
	private String lineGradientNormalResult;
	private String lineGradientSlantedResult;
	private String drawRgbAlfaResult;
	private String drawRgbNoAlfaResult;
	private String drawTrianglesResult;
	private String drawArcResult;
	private String drawCompleteImageInCanvasResult;
	private String drawSemiCompleteImageInCanvasResult;
	private String drawCompleteImageOutCanvasResult;
	private String drawClippedImageInCanvasResult;
	/**************************************************************
	 * everything for semi-complete string in canvas test
	 */
	private void runSemiCompleteString() {
		int repeats;
		repeats = 40;
		// Builds text the same way as the complete-string test in execute, so both tests use text
		// of matching width. Only the test class and the result field differ.
		Font lineFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		int rows = canvas.getHeight() / lineFont.getHeight();
		StringBuffer buffer = new StringBuffer();
		int i = 0;
		do {
			buffer.append((char) ('a' + i % 25));
			i = i + 1;
		} while (lineFont.stringWidth(buffer.toString()) < canvas.getWidth() - 20);
		String text = buffer.toString();
		
		BenchmarkTest test = new TextScrollTest(this, text, rows, lineFont);
		
		test.iterations = repeats;
		test.runTest();
		semiCompleteStringInCanvasResult = test.getResult();
	}
	/**
	 * The canvas is public and is created once per screen instance; every test is constructed with
	 * this screen.
	 */
	public BenchmarkCanvas canvas = new BenchmarkCanvas(true);
	/**
	 * lastWidth, charWidthDelta, charsPerLine and lastFont form the splitLines measurement cache.
	 * lastFont starts as null, so the first call with a non-null font always computes the values.
	 */
	private int lastWidth;
	private int charWidthDelta;
	private int charsPerLine;
	private Font lastFont;
	/**
	 * Public image data that the image and RGB tests are given through this screen; execute
	 * reassigns it before each image test.
	 */
	public Image testImage;
	public int[] testImageRgb;

	
	/**
	 * Splits str into display lines no wider than width pixels in font ft. It returns null for
	 * null input. Explicit '\n' breaks are kept, and overlong lines are broken at the last space
	 * before the overflow when possible.
	 */
	private String[] splitLines(String str, Font ft, int width) {
		if (str == null) {
			return null;
		}
		// Check if we need to reset our fonts measurements cache:
		if ((lastWidth != width) || (ft != lastFont)) {
			// reset cache:
			charWidthDelta = ft.stringWidth("WW") - ft.stringWidth("W");
			// Gives an estimate of the characters that fit on a line. For example, a width of 240
			// and a 'W' 12 pixels wide give 20.
			charsPerLine = width / charWidthDelta;
			lastWidth = width;
			lastFont = ft;
		}
		// Hope for no line-break, always create a Vector that lets us parse
		// the String:
		Vector bits = new Vector(10);
		int lastPos = 0;
		int index = 0;
		// parse into multiple lines if required:
		while ((index = str.indexOf('\n', lastPos)) != -1) {
			bits.addElement(str.substring(lastPos, index));
			lastPos = index + 1;
		}
		// add the remaining String:
		bits.addElement(str.substring(lastPos, str.length()));
		
		// make sure no individual line exceeds the maximum number of chars
		// per line - then it's safe to assume that the width is exceeded too:
		for (int i = 0; i < bits.size(); i++) {
			// The loop bound uses bits.size() on every pass. Remainders inserted at i + 1 are
			// therefore examined and split again in later iterations.
			String current = (String) bits.elementAt(i);
			// The cheap length check against charsPerLine runs first. stringWidth is measured only
			// for lines that may be too long.
			if ((current.length() > charsPerLine)
					&& (ft.stringWidth(current) > width)) {
				int pos = 0;
				pos = Math.min(charsPerLine, current.length());
				// This measures the first charsPerLine characters, or the whole line if it is
				// shorter. It then adds the width of one character at a time.
				int pixelWidthLine = ft.stringWidth(current.substring(0, pos));
				pos = charsPerLine;
				while (pos < current.length()) {
					char curChar = current.charAt(pos);
					pixelWidthLine = pixelWidthLine
							+ ft.stringWidth("" + curChar);
					if (pixelWidthLine > width) {
						// The break position steps back one character from the one that
						// overflowed. For example, with charsPerLine 10, if adding character 12
						// exceeds width, pos becomes 11 and first keeps characters 0..10. If
						// nothing overflows, pos ends at the line length and last is an empty
						// string.
						pos--;
						break;
					}
					pos++;
				}
				String first = current.substring(0, pos);
				String last = current.substring(pos, current.length());
				int lastSpace = first.lastIndexOf(' ');
				// break at the last space of the first part, if there is one:
				if (lastSpace > 0) {
					last = first.substring(lastSpace + 1, first.length()) + last;
					first = first.substring(0, lastSpace);
				}
				bits.setElementAt(first, i);
				// The first part replaces the current line, and the remainder is inserted right
				// after it so it is checked next.
				bits.insertElementAt(last, i + 1);
			}
		}
		
		String[] lines = new String[bits.size()];
		// Copies from the end so that each removeElementAt removes the last element. Nothing is
		// shifted, and bits is left empty.
		for (int i = lines.length - 1; i >= 0; i--) {
			lines[i] = (String) bits.elementAt(i);
			bits.removeElementAt(i);
		}
		
		return lines;
	}
	
	
}
