// Stand-in for MPAndroidChart (components.Description), which no registry here serves (JitPack only). Written
// from the app's calls: it keeps what it is given.
package com.github.mikephil.charting.components;

/** A text drawn in the chart's corner. */
public class Description extends ComponentBase {
    private String text = "";

    /**
     * Hidden by default here, whereas MPAndroidChart shows it.
     */
    public Description() { enabled = false; }

    public void setText(String text) { this.text = text == null ? "" : text; }
    public String getText() { return text; }
}
