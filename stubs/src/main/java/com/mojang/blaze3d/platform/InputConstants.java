// Stand-in for Minecraft 1.21.1: called members only.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_R = 82;

    public enum Type { KEYSYM }
}
