// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType();
}
