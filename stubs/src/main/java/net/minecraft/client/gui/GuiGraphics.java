// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

/** Paints fills and text onto a headless image. */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    // Colours are ARGB; corners in either order.
    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * No drop shadow is drawn here, unlike the game's overload with these arguments, which draws
     * one.
     */
    public int drawString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        g.setFont(font.awt);
        g.setColor(new Color(color, true));
        g.drawString(s, x, y + g.getFontMetrics().getAscent());
        return x + font.width(s);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text.getString()) / 2, y, color);
    }
}
