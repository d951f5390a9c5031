/*
 * Registers calribex:config_rarity so worldgen placement data can use ConfigRarityFilter.
 */
package com.calribex.core;

import com.calribex.worldgen.ConfigRarityFilter;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModPlacementModifiers {

    private ModPlacementModifiers() {}

    public static final DeferredRegister<PlacementModifierType<?>> PLACEMENT_MODIFIER_TYPES =
            DeferredRegister.create(Registries.PLACEMENT_MODIFIER_TYPE, "calribex");

    /**
     * The outer lambda is the registry supplier; the inner one implements PlacementModifierType,
     * whose single method returns the codec that decodes ConfigRarityFilter.
     */
    public static final DeferredHolder<PlacementModifierType<?>, PlacementModifierType<ConfigRarityFilter>> CONFIG_RARITY =
            PLACEMENT_MODIFIER_TYPES.register("config_rarity", () ->
                    () -> ConfigRarityFilter.CODEC
            );
}
