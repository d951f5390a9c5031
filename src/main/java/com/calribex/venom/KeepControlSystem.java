package com.calribex.venom;

import com.calribex.attachment.VenomData;
import com.calribex.config.CalriBexConfig;
import com.calribex.network.ModNetworking;
import com.calribex.network.payload.ControlBreakdownPayload;
import com.calribex.network.payload.KeepControlAvailablePayload;
import com.calribex.network.payload.KeepControlClosePayload;
import com.calribex.network.payload.KeepControlResultPayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * High-pain quick-time event: a short timed cursor/click challenge driven from the
 * player's {@link VenomData}. One active session per player is kept in a map.
 *
 * <p>Difficulty derives from pain (zone shrinks and speed rises as pain gets worse) on top
 * of the configured base zone size and speed. Only the session's start parameters and tick
 * time are sent to the client; the hit-or-miss decision is computed here when the client's
 * press arrives.
 */
public final class KeepControlSystem {

    private KeepControlSystem() {}

    /** How long the cursor stays animated before it times out as a miss. */
    private static final long SESSION_DURATION_TICKS = 110L; // ~5.5s at 20 TPS.

    private static final int SUCCESS_COOLDOWN_TICKS = 100; // ~5s.
    private static final int FAIL_COOLDOWN_TICKS = 70;     // ~3.5s, shorter than success.
    private static final float FAIL_PANIC_PENALTY = 6F;

    /** Smallest zone size, whatever the pain. */
    private static final double MIN_ZONE_SIZE = 0.10D;
    private static final double ZONE_SHRINK_AT_MAX_PAIN = 0.60D; // Zone size multiplier loss, pain 100.
    private static final double SPEED_GAIN_AT_MAX_PAIN = 1.60D;   // Speed multiplier gain, pain 100.

    private static final int MILLIS_PER_TICK = 50;
    private static final long MAX_LATENCY_COMPENSATION_TICKS = 8L;

    private static final float BREAKDOWN_CONTROL_RESET = 15F;
    private static final float BREAKDOWN_PANIC_PENALTY = 15F;
    private static final int BREAKDOWN_DARKNESS_TICKS = 80;
    private static final int BREAKDOWN_CONFUSION_TICKS = 100;
    private static final float BREAKDOWN_DROP_CHANCE = 0.35F;
    private static final int BREAKDOWN_IMPULSE_COUNT = 3;

    private record Session(long startTick, double zoneStart, double zoneSize,
                           double sweepsPerSecond, long expireTick) {}

    /** At most one active session per player. */
    private static final Map<UUID, Session> SESSIONS = new ConcurrentHashMap<>();

    /**
     * Opens a session when pain has crossed the threshold and the keep-control cooldown is
     * zero; a session left unanswered until it expires resolves as a failure.
     */
    public static void serverTick(ServerPlayer player) {
        // A dead player's open session is closed with a close payload rather than resolved.
        if (!player.isAlive()) {
            cancel(player);
            return;
        }
        VenomData data = VenomSystem.get(player);
        UUID id = player.getUUID();
        long now = player.level().getGameTime();
        Session session = SESSIONS.get(id);
        if (session == null) {
            // A session opens only while the cooldown is exactly zero. Both resolve paths set a
            // nonzero cooldown, so high pain does not reopen a session right away.
            if (data.pain() >= CalriBexConfig.KEEP_CONTROL_PAIN_THRESHOLD.get()
                    && data.keepControlCooldown() == 0) {
                startSession(player, data, now);
            }
            return;
        }
        // An unanswered session is removed before it resolves as a miss, so a late press finds
        // nothing.
        if (now >= session.expireTick()) {
            SESSIONS.remove(id);
            resolve(player, false);
        }
    }

    private static void startSession(ServerPlayer player, VenomData data, long now) {
        // Pain 100 gives factor 1.0. For example, a base zone of 0.30 at pain 100 shrinks to 0.30
        // × 0.4 = 0.12, and speed becomes base × 2.6.
        double painFactor = data.pain() / VenomData.MAX;
        // The MIN_ZONE_SIZE floor also holds if pain pushes the multiplier below it or negative.
        double zoneSize = Math.max(MIN_ZONE_SIZE,
                CalriBexConfig.KEEP_CONTROL_BASE_ZONE_SIZE.get() * (1.0D - ZONE_SHRINK_AT_MAX_PAIN * painFactor));
        double speed = CalriBexConfig.KEEP_CONTROL_BASE_SPEED.get() * (1.0D + SPEED_GAIN_AT_MAX_PAIN * painFactor);
        // The zone start is drawn from [0, 1 - zoneSize), so the zone always ends at or before 1.
        double zoneStart = player.getRandom().nextDouble() * (1.0D - zoneSize);
        SESSIONS.put(player.getUUID(), new Session(now, zoneStart, zoneSize, speed, now + SESSION_DURATION_TICKS));
        // The start tick and parameters are sent so the client animates the same phase the server
        // will judge.
        ModNetworking.sendToClient(player, new KeepControlAvailablePayload(
                now, (float) zoneStart, (float) zoneSize, (float) speed, (int) SESSION_DURATION_TICKS));
    }

    /**
     * The client's click. Latency is compensated for instead of judged against the
     * server's present tick: the click is mapped to the phase the cursor was at when it was
     * pressed, which is `serverTick - latency`, with the compensation clamped to
     * {@link #MAX_LATENCY_COMPENSATION_TICKS}.
     */
    public static void attemptPress(ServerPlayer player) {
        // The session is removed before judging, so a repeated or stray press resolves nothing.
        Session session = SESSIONS.remove(player.getUUID());
        if (session == null) return;
        // For example, a 300 ms round trip gives 3 ticks of compensation.
        long effectiveTick = player.level().getGameTime() - oneWayLatencyTicks(player);
        double phase = KeepControlMath.phase(effectiveTick - session.startTick(), session.sweepsPerSecond());
        resolve(player, KeepControlMath.isInZone(phase, session.zoneStart(), session.zoneSize()));
    }

    private static long oneWayLatencyTicks(ServerPlayer player) {
        // Latency is a round trip; half of it is the one-way delay.
        long ticks = player.connection.latency() / (2L * MILLIS_PER_TICK);
        return Math.min(MAX_LATENCY_COMPENSATION_TICKS, Math.max(0L, ticks));
    }

    private static void resolve(ServerPlayer player, boolean success) {
        boolean breakdown = false;
        if (success) {
            VenomSystem.mutate(player, d -> d
                    .withControl(d.control() + CalriBexConfig.KEEP_CONTROL_SUCCESS_CONTROL_GAIN.get().floatValue())
                    .withPanic(d.panic() - CalriBexConfig.KEEP_CONTROL_SUCCESS_PANIC_REDUCTION.get().floatValue())
                    .withKeepControlCooldown(SUCCESS_COOLDOWN_TICKS));
        } else {
            VenomSystem.mutate(player, d -> d
                    .withControl(d.control() - CalriBexConfig.KEEP_CONTROL_FAIL_CONTROL_LOSS.get().floatValue())
                    .withPanic(d.panic() + FAIL_PANIC_PENALTY)
                    .withKeepControlCooldown(FAIL_COOLDOWN_TICKS));
            // The breakdown check reads the stored state after the mutation. A breakdown happens
            // only on a miss.
            if (VenomSystem.get(player).control() <= VenomData.EPSILON) {
                breakdown = true;
                triggerBreakdown(player);
            }
        }
        ModNetworking.sendToClient(player, new KeepControlResultPayload(success, breakdown));
    }

    /**
     * Control hit zero: reset control to a fixed floor (not zero), spike panic, sometimes
     * drop one of the held items, brief darkness + confusion, and force several severe
     * impulses in a row via {@link PanicImpulseSystem#forceSevereImpulse}.
     */
    private static void triggerBreakdown(ServerPlayer player) {
        // The reset of 15 leaves control above the 0.01 breakdown threshold.
        VenomSystem.mutate(player, d -> d
                .withControl(BREAKDOWN_CONTROL_RESET)
                .withPanic(d.panic() + BREAKDOWN_PANIC_PENALTY));
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, BREAKDOWN_DARKNESS_TICKS, 0, false, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, BREAKDOWN_CONFUSION_TICKS, 0, false, false, true));
        if (player.getRandom().nextFloat() < BREAKDOWN_DROP_CHANCE) {
            ItemStack mainHand = player.getItemBySlot(EquipmentSlot.MAINHAND);
            if (!mainHand.isEmpty()) {
                // Only one item of the main-hand stack is dropped.
                player.drop(mainHand.split(1), true, false);
            }
        }
        // These three impulses land in the same tick with no chance or cooldown gate. Their pushes
        // add up because push() adds to the current velocity.
        for (int i = 0; i < BREAKDOWN_IMPULSE_COUNT; i++) {
            PanicImpulseSystem.forceSevereImpulse(player);
        }
        ModNetworking.sendToClient(player, new ControlBreakdownPayload());
    }

    /** Closes without resolving — e.g. player died, left, or the overlay was otherwise abandoned. */
    public static void cancel(ServerPlayer player) {
        if (SESSIONS.remove(player.getUUID()) != null) {
            ModNetworking.sendToClient(player, KeepControlClosePayload.INSTANCE);
        }
    }

    /**
     * This removes the session without sending a close payload.
     */
    public static void clear(UUID playerId) {
        SESSIONS.remove(playerId);
    }

    public static void clearAll() {
        SESSIONS.clear();
    }
}
