/*
 * Tracks killer-bee venom on living entities: stings on server players add venom, pain, panic and
 * a sting count to a per-entity attachment, while other entities get a short venom effect plus
 * direct damage. Writes through set push the full state to a player's client and record it in
 * LAST_SYNCED. The per-tick handler decays the state and stores it without syncing, then lets
 * maybeSyncPassive decide whether a packet is worth sending. Antivenom and clear roll the
 * affliction back, and forget and clearAll drop the sync records.
 */
package com.calribex.venom;

import com.calribex.attachment.VenomData;
import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModAttachments;
import com.calribex.core.ModEffects;
import com.calribex.core.ModParticles;
import com.calribex.core.ModSounds;
import com.calribex.network.ModNetworking;
import com.calribex.network.payload.StingFlashPayload;
import com.calribex.network.payload.VenomSyncPayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class VenomSystem {
    /** Damage type for venom-induced hurt. */
    public static final ResourceKey<DamageType> KILLER_BEE_VENOM_DAMAGE = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("calribex", "killer_bee_venom"));

    /** ~20s of the venom effect on a freshly stung player. */
    private static final int VENOM_EFFECT_DURATION_TICKS = 400;
    /** Mobs always get a ~10s dose. */
    private static final int VENOM_EFFECT_DURATION_TICKS_MOB = 200;
    /** Passive (decay) updates only go to the client this often. */
    private static final int PASSIVE_SYNC_INTERVAL_TICKS = 10;
    /** Passive updates smaller than this aren't worth a packet. */
    private static final float PASSIVE_SYNC_EPSILON = 0.2F;
    /** Venom amount per sting that produces a full-strength sting-flash overlay. */
    private static final float FULL_FLASH_VENOM = 40F;
    /** Direct mob damage per sting, as a fraction of the sting's venom amount. */
    private static final float MOB_VENOM_DAMAGE_RATIO = 0.15F;
    /** Minimum direct mob damage per sting. */
    private static final float MOB_VENOM_MIN_DAMAGE = 1.0F;
    /** Lethal venom kills with an intentionally absurd amount of damage. */
    private static final float LETHAL_DAMAGE = 1000F;
    private static final int STING_PARTICLE_COUNT = 12;

    /** Last venom state pushed per player, to decide when passive sync is worth a packet. */
    private static final Map<UUID, VenomData> LAST_SYNCED = new ConcurrentHashMap<>();

    private VenomSystem() {}

    public static VenomData get(LivingEntity entity) {
        // Every read of venom state in this class goes through this attachment lookup.
        return entity.getData(ModAttachments.VENOM_STATE.get());
    }

    /** Applies a change and re-syncs players immediately. */
    public static void mutate(LivingEntity entity, UnaryOperator<VenomData> fn) {
        set(entity, fn.apply(get(entity)));
    }

    /** Stores the state on any living entity and keeps the owning player's HUD in sync. */
    static void set(LivingEntity entity, VenomData data) {
        entity.setData(ModAttachments.VENOM_STATE.get(), data);
        // Only server players are synced; state stored on other entities stays server-side.
        if (entity instanceof ServerPlayer sp) {
            sync(sp, data);
        }
    }

    private static void sync(ServerPlayer player, VenomData data) {
        // Recording before sending lets maybeSyncPassive compare later decay against exactly what
        // the client last received. The payload also carries the server-wide hallucination
        // setting, so each sync refreshes it on the client.
        LAST_SYNCED.put(player.getUUID(), data);
        ModNetworking.sendToClient(player, new VenomSyncPayload(data.venom(), data.pain(),
                data.panic(), data.control(), data.stingCount(),
                CalriBexConfig.HALLUCINATIONS_ENABLED_SERVERWIDE.get()));
    }

    /** Drops the sync bookkeeping for a single player. */
    public static void forget(UUID playerId) {
        // Nothing else shown removes entries. A player with no entry is synced on their next
        // decaying tick, because maybeSyncPassive treats a missing record as due.
        LAST_SYNCED.remove(playerId);
    }

    /** Clears the per-player sync bookkeeping. */
    public static void clearAll() {
        LAST_SYNCED.clear();
    }

    public static boolean canBeEnvenomated(LivingEntity target) {
        // Dead, removed or invulnerable entities are excluded, and so are players in creative or
        // spectator mode.
        if (!target.isAlive() || target.isRemoved() || target.isInvulnerable()) {
            return false;
        }
        if (target instanceof Player player) {
            return !player.isCreative() && !player.isSpectator();
        }
        return true;
    }

    /**
     * Applies one sting's worth of venom. Players accumulate the build-up mechanic;
     * mobs get the venom effect plus a direct venom-damage hit scaled from the venom amount.
     */
    public static void applyVenom(LivingEntity target, float venomAmount, float painAmount,
                                  float panicAmount, @Nullable Entity source) {
        if (!canBeEnvenomated(target)) {
            return;
        }
        // Only ServerPlayer gets the build-up path. A client-side Player falls through to
        // applyVenomToMob, which returns early because its level is not a ServerLevel.
        if (target instanceof ServerPlayer player) {
            applyVenomToPlayer(player, venomAmount, painAmount, panicAmount, source);
        } else {
            applyVenomToMob(target, venomAmount, source);
        }
    }

    private static void applyVenomToPlayer(ServerPlayer player, float venomAmount, float painAmount,
                                           float panicAmount, @Nullable Entity source) {
        // Amounts add onto the stored values and the sting count goes up by one; for example,
        // venom 30 plus a 25 sting gives 55. set then syncs the new state at once.
        VenomData before = get(player);
        VenomData data = before
                .withVenom(before.venom() + venomAmount)
                .withPain(before.pain() + painAmount)
                .withPanic(before.panic() + panicAmount)
                .withStingCount(before.stingCount() + 1);
        set(player, data);

        // The 400-tick effect uses amplifier 0 and is not ambient, with visible particles and
        // icon.
        player.addEffect(new MobEffectInstance(ModEffects.KILLER_BEE_VENOM, VENOM_EFFECT_DURATION_TICKS,
                0, false, true, true));

        // The sting flash is a quick local reaction — it bypasses the rate-limited state sync.
        ModNetworking.sendToClient(player,
                new StingFlashPayload(Math.min(1F, venomAmount / FULL_FLASH_VENOM)));
        // Sting sound and particles play at the victim.
        player.level().playSound(null, player.blockPosition(), ModSounds.KILLER_BEE_STING.get(),
                SoundSource.PLAYERS, 1F, 0.9F + player.level().getRandom().nextFloat() * 0.2F);
        // Particles spawn 0.2 blocks below eye height, spread 0.3 on each axis at speed 0.02.
        if (player.level() instanceof ServerLevel level) {
            level.sendParticles(ModParticles.VENOM_STING.get(), player.getX(),
                    player.getEyeY() - 0.2D, player.getZ(), STING_PARTICLE_COUNT, 0.3D, 0.3D, 0.3D, 0.02D);
        }

        // This runs after set, so the lethal check sees the venom total that includes this sting.
        maybeKillFromVenom(player, source);
    }

    private static void applyVenomToMob(LivingEntity target, float venomAmount, @Nullable Entity source) {
        if (!(target.level() instanceof ServerLevel level)) {
            return;
        }
        target.addEffect(new MobEffectInstance(ModEffects.KILLER_BEE_VENOM, VENOM_EFFECT_DURATION_TICKS_MOB,
                0, false, true, true));
        // Damage is max(1, venom × 0.15): venom 20 gives 3.0, and venom 5 gives 0.75, which is
        // raised to 1.0. The mob's attachment state is not touched here.
        target.hurt(venomDamageSource(level, source),
                Math.max(MOB_VENOM_MIN_DAMAGE, venomAmount * MOB_VENOM_DAMAGE_RATIO));
    }

    /** Antivenom effect — reduces active affliction; non-players just lose the venom effect. */
    public static void applyAntivenom(LivingEntity target) {
        // Configured reductions are subtracted and control is restored. Whether values stop at
        // zero is up to VenomData's with-methods.
        if (target instanceof ServerPlayer player) {
            VenomData data = get(player);
            data = data
                    .withVenom(data.venom() - configFloat(CalriBexConfig.ANTIVENOM_VENOM_REDUCTION))
                    .withPain(data.pain() - configFloat(CalriBexConfig.ANTIVENOM_PAIN_REDUCTION))
                    .withPanic(data.panic() - configFloat(CalriBexConfig.ANTIVENOM_PANIC_REDUCTION))
                    .withControl(data.control() + configFloat(CalriBexConfig.ANTIVENOM_CONTROL_RESTORE));
            set(player, data);
            // This check uses the reduced state, so the effect is removed only once antivenom
            // alone ends the envenomation.
            if (!data.isEnvenomated()) {
                player.removeEffect(ModEffects.KILLER_BEE_VENOM);
            }
            player.level().playSound(null, player.blockPosition(),
                    ModSounds.SYRINGE_INJECT.get(), SoundSource.PLAYERS, 1F, 1.2F);
        } else {
            // Non-players keep their attachment state; only the effect is removed.
            target.removeEffect(ModEffects.KILLER_BEE_VENOM);
        }
    }

    private static DamageSource venomDamageSource(ServerLevel level, @Nullable Entity source) {
        // Both lookups throw if the venom damage type is missing from the registry.
        Holder<DamageType> type = level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(KILLER_BEE_VENOM_DAMAGE);
        // The damage is credited to the stinging entity when one is known, and otherwise has no
        // attacker.
        return source != null ? new DamageSource(type, source) : new DamageSource(type);
    }

    private static void maybeKillFromVenom(ServerPlayer player, @Nullable Entity source) {
        // A kill needs both the VENOM_CAN_KILL switch and venom at or above the configured
        // threshold.
        if (!CalriBexConfig.VENOM_CAN_KILL.get()) {
            return;
        }
        if (get(player).venom() < CalriBexConfig.LETHAL_VENOM_THRESHOLD.get()) {
            return;
        }
        if (player.level() instanceof ServerLevel level) {
            // The damage amount of 1000 is far beyond normal player health.
            player.hurt(venomDamageSource(level, source), LETHAL_DAMAGE);
        }
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side ticks are ignored, so decay and sync happen only on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        VenomData data = get(player);
        // Creative and spectator players have leftover state wiped through clear, which syncs.
        // Because that happens only when the state is not fully recovered, no packet is sent on
        // every tick.
        if (player.isSpectator() || player.isCreative()) {
            if (!data.isFullyRecovered()) {
                clear(player);
            }
            return;
        }
        // Fully recovered players leave before decay, so the panic-impulse and keep-control ticks
        // do not run for them.
        if (data.isFullyRecovered()) {
            return;
        }

        VenomData updated = decay(data);
        // This writes straight to the attachment instead of calling set, so no packet is sent
        // here; maybeSyncPassive decides that.
        player.setData(ModAttachments.VENOM_STATE.get(), updated);

        if (!updated.isEnvenomated()) {
            player.removeEffect(ModEffects.KILLER_BEE_VENOM);
        }

        // The HUD is deliberately sync-lagged: passive decay only reaches the client every
        // PASSIVE_SYNC_INTERVAL_TICKS ticks, while gameplay events sync immediately.
        maybeSyncPassive(player, updated);

        // Both subsystems run after decay and sync, and the panic system receives the
        // already-decayed state.
        PanicImpulseSystem.serverTick(player, updated);
        KeepControlSystem.serverTick(player);
    }

    /**
     * Each tick subtracts the configured decay rates, regenerates control, and counts both
     * cooldowns down by one. Once the state no longer counts as envenomated, the sting count
     * resets to 0, so the next sting starts a fresh count.
     */
    private static VenomData decay(VenomData data) {
        VenomData updated = data
                .withVenom(data.venom() - configFloat(CalriBexConfig.VENOM_DECAY_PER_TICK))
                .withPain(data.pain() - configFloat(CalriBexConfig.PAIN_DECAY_PER_TICK))
                .withPanic(data.panic() - configFloat(CalriBexConfig.PANIC_DECAY_PER_TICK))
                .withControl(data.control() + configFloat(CalriBexConfig.CONTROL_REGEN_PER_TICK))
                .withImpulseCooldown(data.impulseCooldown() - 1)
                .withKeepControlCooldown(data.keepControlCooldown() - 1);
        if (!updated.isEnvenomated()) {
            updated = updated.withStingCount(0);
        }
        return updated;
    }

    private static void maybeSyncPassive(ServerPlayer player, VenomData updated) {
        VenomData lastSent = LAST_SYNCED.get(player.getUUID());
        // Due on ticks whose count is a multiple of 10, such as 10, 20 and 30.
        boolean duePassiveSync = player.tickCount % PASSIVE_SYNC_INTERVAL_TICKS == 0;
        boolean recovered = updated.isFullyRecovered();
        // Syncs when nothing has been sent yet, or on the tick decay reaches full recovery so the
        // HUD ends on the final state. Otherwise it syncs only on a due tick where maxDelta
        // against the last sent state is at least 0.2.
        if (lastSent == null || recovered
                || (duePassiveSync && updated.maxDelta(lastSent) >= PASSIVE_SYNC_EPSILON)) {
            sync(player, updated);
        }
    }

    public static void clear(ServerPlayer player) {
        // Keep-control is cancelled first. set then stores and syncs the empty state before the
        // effect is removed.
        KeepControlSystem.cancel(player);
        set(player, VenomData.empty());
        player.removeEffect(ModEffects.KILLER_BEE_VENOM);
    }

    private static float configFloat(ModConfigSpec.DoubleValue value) {
        // Config doubles are narrowed to float to match the VenomData fields used here.
        return value.get().floatValue();
    }
}
