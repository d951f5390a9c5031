/*
 * Registers calribex:syringe_dose, an integer data component that item stacks can carry.
 */
package com.calribex.core;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {

    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "calribex");

    /**
     * persistent(Codec.INT) writes the value into saved item data, and
     * networkSynchronized(VAR_INT) sends it to clients as a variable-length int, so a value such
     * as 3 costs one byte.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SYRINGE_DOSE =
            DATA_COMPONENTS.register("syringe_dose", () ->
                    DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build()
            );

    private ModDataComponents() {}
}
