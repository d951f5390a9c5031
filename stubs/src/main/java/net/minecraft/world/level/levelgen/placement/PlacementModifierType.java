// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

public interface PlacementModifierType<P> {
    MapCodec<P> codec();
}
