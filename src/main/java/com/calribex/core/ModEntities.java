/*
 * Registers the killer bee entity type in the monster category, with a hitbox 0.9 wide and 0.7
 * tall and eyes at 0.45. Clients track it within 10 chunks and get position updates every 3 ticks.
 */
package com.calribex.core;

import com.calribex.entity.KillerBeeEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {

    private ModEntities() {}

    /**
     * The string passed to build matches the registered id killer_bee, so both name the same type.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "calribex");

    // ═════════════════════════════════════════════════════════════════
    // KillerBeeEntity: hostile bee.
    // MobCategory.MONSTER, width=0.9, height=0.7.
    // ═════════════════════════════════════════════════════════════════
    public static final DeferredHolder<EntityType<?>, EntityType<KillerBeeEntity>> KILLER_BEE =
            ENTITY_TYPES.register("killer_bee", () ->
                    EntityType.Builder.of(KillerBeeEntity::new, MobCategory.MONSTER)
                            .sized(0.9f, 0.7f)
                            .eyeHeight(0.45f)
                            .clientTrackingRange(10)
                            .updateInterval(3)
                            .build("killer_bee")
            );
}
