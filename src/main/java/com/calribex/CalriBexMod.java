/*
 * Wires the mod together at load time. The constructor binds every content register, the common
 * and client configs and the network payloads to the mod bus, then hooks game-bus listeners. Venom
 * behaviour is driven from two tick hooks: a per-player tick into VenomSystem, and a
 * post-server-tick into InjectionSystem. The remaining listeners keep the per-player runtime state
 * of the four venom systems in step with the player lifecycle. Death and logout release that
 * state, clones release it and then either wipe or keep venom, and a server stop clears every
 * system's state at once.
 */
package com.calribex;

import com.calribex.command.CalriBexCommands;
import com.calribex.config.CalriBexClientConfig;
import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModAttachments;
import com.calribex.core.ModBlocks;
import com.calribex.core.ModCreativeTabs;
import com.calribex.core.ModDataComponents;
import com.calribex.core.ModEffects;
import com.calribex.core.ModEntities;
import com.calribex.core.ModItems;
import com.calribex.core.ModParticles;
import com.calribex.core.ModPlacementModifiers;
import com.calribex.core.ModRecipes;
import com.calribex.core.ModSounds;
import com.calribex.entity.KillerBeeEntity;
import com.calribex.network.ModNetworking;
import com.calribex.venom.InjectionSystem;
import com.calribex.venom.KeepControlSystem;
import com.calribex.venom.PanicImpulseSystem;
import com.calribex.venom.VenomSystem;
import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;

/**
 * Killer Bees (NeoForge) entry point: registers content, configs, networking and
 * the game-bus listeners that drive the venom systems.
 */
@Mod(CalriBexMod.MODID)
public class CalriBexMod {

    public static final String MODID = "calribex";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CalriBexMod(IEventBus modEventBus, ModContainer modContainer) {
        // Each deferred register is bound to the mod bus here so its entries are created when the
        // registration events fire.
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);

        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModParticles.PARTICLE_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModPlacementModifiers.PLACEMENT_MODIFIER_TYPES.register(modEventBus);

        // Needed because a custom living entity type must have its attribute set supplied through
        // this mod-bus event before it can spawn.
        modEventBus.addListener(this::onEntityAttributeCreation);

        // Configs
        modContainer.registerConfig(ModConfig.Type.COMMON, CalriBexConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, CalriBexClientConfig.SPEC);

        // Networking (payload registration)
        ModNetworking.register(modEventBus);

        // Game-bus listeners
        NeoForge.EVENT_BUS.register(this);
        // VenomSystem runs once per player tick, while injections advance once after each whole
        // server tick and receive the server instance.
        NeoForge.EVENT_BUS.addListener(VenomSystem::onPlayerTick);
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) -> InjectionSystem.serverTick(event.getServer()));
    }

    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.KILLER_BEE.get(), KillerBeeEntity.createAttributes().build());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Hands the server's command dispatcher to the mod's command tree whenever the game fires
        // this event.
        CalriBexCommands.register(event.getDispatcher());
    }

    /** A player who dies is released from all forced-movement systems. */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // KeepControlSystem is first cancelled through the player object, then releasePlayer
            // also clears it by UUID along with the other systems.
            KeepControlSystem.cancel(player);
            releasePlayer(player);
        }
    }

    /**
     * Releases runtime state on the new player instance; venom is wiped after a death
     * and kept otherwise.
     */
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Only server-side players carry venom state, so client copies are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The clone is a new player object with the same UUID, so UUID-keyed state is released
        // before venom is either wiped or carried over.
        releasePlayer(player);

        if (event.isWasDeath()) {
            VenomSystem.clear(player);
        } else {
            // The mutator returns the data unchanged, so any effect here comes from mutate itself
            // acting on the new instance.
            VenomSystem.mutate(player, data -> data);
        }
    }

    /** Touch the player's venom data right after joining. */
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            VenomSystem.mutate(player, data -> data);
        }
    }

    /** Release runtime state on logout. */
    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            releasePlayer(player);
        }
    }

    /** Clear all runtime state so nothing leaks across server restarts. */
    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        // Each system's whole table is cleared, not just the entries of players known at this
        // point.
        VenomSystem.clearAll();
        KeepControlSystem.clearAll();
        InjectionSystem.clearAll();
        PanicImpulseSystem.clearAll();
    }

    /**
     * All four calls key on the UUID, so this works on either the dying, logging-out or cloned
     * player object, and it touches only this player's entries.
     */
    private static void releasePlayer(ServerPlayer player) {
        KeepControlSystem.clear(player.getUUID());
        InjectionSystem.cancel(player.getUUID());
        PanicImpulseSystem.forget(player.getUUID());
        VenomSystem.forget(player.getUUID());
    }
}
