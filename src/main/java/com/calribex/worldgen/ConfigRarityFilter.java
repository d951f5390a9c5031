/*
 * Placement filter that keeps each nest candidate with probability 1/rarity, reading the rarity
 * from config on every call. A single shared instance with a unit codec needs no fields to
 * serialize, and type() links it to the registered placement modifier type.
 */
package com.calribex.worldgen;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModPlacementModifiers;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementFilter;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

/**
 * Applies the {@link CalriBexConfig#NEST_SPAWN_RARITY} config to natural nest placement.
 * Keeps roughly one in N nest candidates.
 */
public class ConfigRarityFilter extends PlacementFilter {
    public static final ConfigRarityFilter INSTANCE = new ConfigRarityFilter();
    public static final MapCodec<ConfigRarityFilter> CODEC = MapCodec.unit(() -> INSTANCE);

    private ConfigRarityFilter() {}

    @Override
    protected boolean shouldPlace(PlacementContext context, RandomSource random, BlockPos pos) {
        // Clamping to at least 1 avoids division by zero for zero or negative config values.
        // Rarity 4 keeps a candidate when nextFloat() is below 0.25, and rarity 1 always passes.
        int rarity = Math.max(1, CalriBexConfig.NEST_SPAWN_RARITY.get());
        return random.nextFloat() < (1f / rarity);
    }

    @Override
    public PlacementModifierType<?> type() {
        return ModPlacementModifiers.CONFIG_RARITY.get();
    }
}
