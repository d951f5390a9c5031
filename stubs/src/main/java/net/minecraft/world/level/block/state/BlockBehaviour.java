// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    /**
     * Always false, even after randomTicks(); Minecraft returns what the properties set.
     */
    protected boolean isRandomlyTicking(BlockState state) { return false; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {}

    public static class Properties {
        public static Properties of() { return new Properties(); }
        /**
         * Every setter here discards its argument.
         */
        public Properties mapColor(MapColor c) { return this; }
        public Properties strength(float s) { return this; }
        public Properties sound(SoundType s) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties randomTicks() { return this; }
    }
}
