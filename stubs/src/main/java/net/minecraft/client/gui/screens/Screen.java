// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.gui.screens;

/** Only its presence matters: an open screen. */
public class Screen {
}
