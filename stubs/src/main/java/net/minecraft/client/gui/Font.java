// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

/** A plain AWT font of about the game's size. */
public class Font {
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

    public int width(String text) {
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt).stringWidth(text);
    }
}
