// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = new Block(Properties.of()), STONE = new Block(Properties.of());

    private Blocks() {}
}
