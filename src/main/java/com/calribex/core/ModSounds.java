package com.calribex.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All custom sound events for Killer Bees.
 */
public final class ModSounds {

    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "calribex");

    // Killer Bee sounds
    public static final DeferredHolder<SoundEvent, SoundEvent> KILLER_BEE_BUZZ = register("killer_bee_buzz");
    public static final DeferredHolder<SoundEvent, SoundEvent> KILLER_BEE_SWARM = register("killer_bee_swarm");
    public static final DeferredHolder<SoundEvent, SoundEvent> KILLER_BEE_STING = register("killer_bee_sting");
    public static final DeferredHolder<SoundEvent, SoundEvent> KILLER_BEE_HURT = register("killer_bee_hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> KILLER_BEE_DEATH = register("killer_bee_death");
    public static final DeferredHolder<SoundEvent, SoundEvent> NEST_DISTURBED = register("nest_disturbed");

    // Player venom sounds
    public static final DeferredHolder<SoundEvent, SoundEvent> HEARTBEAT = register("heartbeat");
    public static final DeferredHolder<SoundEvent, SoundEvent> BREATHING_HEAVY = register("breathing_heavy");
    public static final DeferredHolder<SoundEvent, SoundEvent> RINGING = register("ringing");

    // Resistance sounds
    public static final DeferredHolder<SoundEvent, SoundEvent> RESISTANCE_SUCCESS = register("resistance_success");
    public static final DeferredHolder<SoundEvent, SoundEvent> RESISTANCE_FAIL = register("resistance_fail");

    // Item sounds
    public static final DeferredHolder<SoundEvent, SoundEvent> SYRINGE_INJECT = register("syringe_inject");

    // Phantom Bee sounds
    public static final DeferredHolder<SoundEvent, SoundEvent> PHANTOM_BUZZ = register("phantom_buzz");

    /**
     * Each sound id becomes calribex:<name>, so names must match the entries in sounds.json.
     * Variable-range events scale their audible distance with playback volume instead of using a
     * fixed range.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        // Call this only from static field initialisers. Registering after this register has fired
        // on the mod bus throws.
        return SOUND_EVENTS.register(name, () ->
                SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("calribex", name))
        );
    }
}
