/*
 * Registers three simple particle types, venom sting, venom drip and rage aura, none of which
 * carry extra data. The false argument leaves each of them under the client's normal particle
 * limits.
 */
package com.calribex.core;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All mod particle types are registered here.
 */
public final class ModParticles {

    private ModParticles() {}

    /**
     * A type here only supplies an id; the client must attach a particle provider to each one
     * before it can render.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "calribex");

    /** Venom sting particle. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> VENOM_STING =
            PARTICLE_TYPES.register("venom_sting", () -> new SimpleParticleType(false));

    /** Venom drip particle. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> VENOM_DRIP =
            PARTICLE_TYPES.register("venom_drip", () -> new SimpleParticleType(false));

    /** Rage aura particle. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> RAGE_AURA =
            PARTICLE_TYPES.register("rage_aura", () -> new SimpleParticleType(false));
}
