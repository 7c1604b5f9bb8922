/*
 * Reports metrics for a font named by a camel-case key such as "ProportionalMediumBoldDouble".
 * lookup splits the key at capitals into face, size, style and sample-text words, builds the font
 * and returns "height,baseline,width". execute only shows a message, so all measuring happens
 * inside lookup calls.
 */
package com.garlaro.benchmark.tests;

import javax.microedition.lcdui.Font;

import unnamed.BenchmarkScreen;

public class Test00font extends BenchmarkScreen {

    /**
     * Returns height, baseline position and text width of the font described by the id
     */
    public final String lookup(String id) {
        //Parse test id
        StringBuffer str = new StringBuffer();
        // The key must hold exactly four capital-led words; a fifth would fall outside this array,
        // and fewer leaves entries null.
        String[] vals = new String[4];
        int current = 0;
        for (int i = 0; i < id.length(); i++) {
            char v = id.charAt(i);
            // Each capital starts a new word, so "SystemSmallPlainSingle" becomes System, Small,
            // Plain, Single; the length check stops an empty word being stored for the opening
            // capital.
            if (Character.isUpperCase(v)) {
                if (str.length() > 0) {
                    vals[current++] = str.toString();
                }
                str = new StringBuffer();
                str.append(v);
            } else {
                str.append(v);
            }
        }
        // The last word is never followed by a capital, so it is stored here.
        vals[current] = str.toString();
        // A word matching none of the names below leaves its value at 0, or text at null.
        int face = 0;
        int size = 0;
        int style = 0;
        String text = null;
        //Value face
        if (vals[0].equals("Monospace")) {
            face = Font.FACE_MONOSPACE;
        } else if (vals[0].equals("Proportional")) {
            face = Font.FACE_PROPORTIONAL;
        } else if (vals[0].equals("System")) {
            face = Font.FACE_SYSTEM;
        }
        //Value size
        if (vals[1].equals("Large")) {
            size = Font.SIZE_LARGE;
        } else if (vals[1].equals("Medium")) {
            size = Font.SIZE_MEDIUM;
        } else if (vals[1].equals("Small")) {
            size = Font.SIZE_SMALL;
        }
        //Value style
        if (vals[2].equals("Bold")) {
            style = Font.STYLE_BOLD;
        } else if (vals[2].equals("Italic")) {
            style = Font.STYLE_ITALIC;
        } else if (vals[2].equals("Plain")) {
            style = Font.STYLE_PLAIN;
        } else if (vals[2].equals("Underlined")) {
            style = Font.STYLE_UNDERLINED;
        }
        //Value text
        if (vals[3].equals("Single")) {
            // Single measures one W and Double two, so the width can be compared for one and two
            // characters.
            text = "W";
        } else if (vals[3].equals("Double")) {
            text = "WW";
        }
        Font f = Font.getFont(face, style, size);
        // Height 16, baseline 13 and width 9 would give "16,13,9".
        return "" + f.getHeight() + "," + f.getBaselinePosition() + "," + f.stringWidth(text);

    }

    public final void execute() {
        showMessage("Fonts", "Checking font properties");
    }
}
