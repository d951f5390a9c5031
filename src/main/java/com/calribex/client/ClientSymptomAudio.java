package com.calribex.client;

import com.calribex.attachment.VenomData;
import com.calribex.config.CalriBexClientConfig;
import com.calribex.core.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;

/**
 * Client-only audio cues for the player's own symptoms. Plays locally via
 * {@link net.minecraft.world.entity.player.Player#playSound} so it never adds
 * server load — the server only drives these through synced state.
 */
public final class ClientSymptomAudio {

    /** Distress level below which all symptom audio stays silent. */
    private static final float MIN_DISTRESS = 12.0f;

    /** Heart rate (BPM) at rest vs at full panic. */
    private static final float RESTING_BPM = 62.0f;
    private static final float MAX_BPM = 185.0f;
    /** Ticks per minute, for turning a beat rate into a tick cooldown. */
    private static final float TICKS_PER_MINUTE = 20.0f * 60.0f;

    /** Volume floor/ceiling for heartbeats, before configured effect intensity is applied. */
    private static final float HEARTBEAT_MIN_VOLUME = 0.25f;
    private static final float HEARTBEAT_MAX_VOLUME = 0.95f;

    /** Panic level at which breathing turns audible, and its cadence range. */
    private static final float BREATHING_MIN_PANIC = 45.0f;
    private static final int BREATHING_INTERVAL_TICKS = 90;
    private static final float BREATHING_VOLUME = 0.5f;

    /** Venom level at which the tinnitus ring starts, plus its steady cadence. */
    private static final float RINGING_MIN_VENOM = 60.0f;
    private static final int RINGING_INTERVAL_TICKS = 220;
    private static final float RINGING_VOLUME = 0.35f;

    /**
     * Countdowns are in ticks. A countdown of zero means the cue plays on the next tick it is
     * allowed, because the pre-decrement takes it below 1.
     */
    private static int heartbeatCountdown;
    private static int breathingCountdown;
    private static int ringingCountdown;

    private ClientSymptomAudio() {
    }

    public static void clientTick() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !CalriBexClientConfig.HEARTBEAT_AUDIO_ENABLED.get()) {
            // Resetting here means the first cue plays at once when the symptoms return.
            reset();
            return;
        }

        float pain = ClientVenomState.smoothedPain();
        float panic = ClientVenomState.smoothedPanic();
        float distress = Math.max(pain, panic);
        if (distress < MIN_DISTRESS) {
            reset();
            return;
        }
        float intensity = CalriBexClientConfig.EFFECT_INTENSITY.get().floatValue();
        // Returns without resetting, so the countdowns stay where they were while intensity is
        // zero.
        if (intensity <= 0.0f) {
            return;
        }

        tickHeartbeat(player, panic, pain, intensity);
        tickBreathing(player, panic, intensity);
        tickRinging(player, intensity);
    }

    private static void tickHeartbeat(LocalPlayer player, float panic, float pain, float intensity) {
        if (--heartbeatCountdown > 0) {
            return;
        }
        // At panic 50 this gives 123.5 BPM, then 1200 / 123.5 ≈ 10 ticks per beat. At panic 100 it
        // gives 6 ticks. The floor of 4 only applies if panic goes above 100, since lerp
        // extrapolates.
        float bpm = Mth.lerp(panic / VenomData.MAX, RESTING_BPM, MAX_BPM);
        heartbeatCountdown = Math.max(4, Math.round(TICKS_PER_MINUTE / bpm));
        float volume = Mth.lerp(pain / VenomData.MAX, HEARTBEAT_MIN_VOLUME, HEARTBEAT_MAX_VOLUME) * intensity;
        float pitch = 0.92f + (panic / VenomData.MAX) * 0.22f;
        // Volume is clamped to 1 after intensity scaling.
        player.playSound(ModSounds.HEARTBEAT.get(), Math.min(1.0f, volume), pitch);
    }

    private static void tickBreathing(LocalPlayer player, float panic, float intensity) {
        if (panic < BREATHING_MIN_PANIC) {
            // Zeroing the countdown makes the first breath play as soon as panic crosses the
            // threshold.
            breathingCountdown = 0;
            return;
        }
        if (--breathingCountdown > 0) {
            return;
        }
        // Cadence speeds up as panic climbs above the threshold.
        float panicFactor = (panic - BREATHING_MIN_PANIC) / (VenomData.MAX - BREATHING_MIN_PANIC);
        // The interval goes from 90 ticks at panic 45 down to round(40.5) = 41 ticks at panic 100.
        breathingCountdown = Math.round(Mth.lerp(panicFactor, BREATHING_INTERVAL_TICKS, BREATHING_INTERVAL_TICKS * 0.45f));
        player.playSound(ModSounds.BREATHING_HEAVY.get(), BREATHING_VOLUME * intensity, 0.95f + panicFactor * 0.2f);
    }

    private static void tickRinging(LocalPlayer player, float intensity) {
        // Uses raw venom rather than a smoothed value, and zeroes the countdown for an immediate
        // ring when the threshold is crossed.
        if (ClientVenomState.venom() < RINGING_MIN_VENOM) {
            ringingCountdown = 0;
            return;
        }
        if (--ringingCountdown > 0) {
            return;
        }
        ringingCountdown = RINGING_INTERVAL_TICKS;
        player.playSound(ModSounds.RINGING.get(), RINGING_VOLUME * intensity, 1.0f);
    }

    public static void reset() {
        heartbeatCountdown = 0;
        breathingCountdown = 0;
        ringingCountdown = 0;
    }
}
