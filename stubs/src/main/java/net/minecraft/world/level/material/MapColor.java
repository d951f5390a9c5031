// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor COLOR_BROWN = new MapColor();
}
