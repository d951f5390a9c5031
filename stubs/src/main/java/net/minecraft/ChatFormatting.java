// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY, RED
}
