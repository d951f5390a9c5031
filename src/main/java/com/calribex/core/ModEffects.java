/*
 * Registers the killer bee venom mob effect, building KillerBeeVenomEffect through its no-argument
 * constructor when registration runs.
 */
package com.calribex.core;

import com.calribex.effect.KillerBeeVenomEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All mod status effects are registered here.
 */
public final class ModEffects {

    private ModEffects() {}

    /**
     * The effect gets the id calribex:killer_bee_venom; its holder resolves only after this
     * register is bound to the mod event bus.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "calribex");

    /**
     * Killer Bee Venom — a custom status effect.
     */
    public static final DeferredHolder<MobEffect, KillerBeeVenomEffect> KILLER_BEE_VENOM =
            MOB_EFFECTS.register("killer_bee_venom", KillerBeeVenomEffect::new);
}
