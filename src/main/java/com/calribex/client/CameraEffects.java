/*
 * Adds venom symptoms to the camera: ComputeFov narrows the view with smoothed panic and pulses it
 * wider with pain, while ComputeCameraAngles layers slow panic sway and fast shake jitter onto
 * yaw, pitch and roll. Both hooks return early when their config toggle is off, configured
 * intensity is zero or below, or their inputs are near zero; otherwise every offset is multiplied
 * by intensity. onPanicImpulse, fed by the network handler, converts each impulse type into a
 * shake magnitude for ClientVenomState, whose shakeAmount then drives the jitter and roll.
 */
package com.calribex.client;

import com.calribex.attachment.VenomData;
import com.calribex.config.CalriBexClientConfig;
import com.calribex.venom.ImpulseType;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Camera-level hallucination effects: FOV breathing and subtle roll/yaw sway while high on panic.
 * All values are client-side only and derived from synced data.
 */
public final class CameraEffects {

    private static final double FOV_PANIC_SHIFT = -6.0D; // degrees narrower at max panic
    /**
     * Peak FOV added by pain at the top of the pulse, so pain widens the view while panic narrows
     * it.
     */
    private static final double FOV_PAIN_PULSE = 4.0D;
    /**
     * Radians per tick: one full pulse takes about 2π/0.15 ≈ 42 ticks.
     */
    private static final double FOV_PULSE_RATE = 0.15D;

    private static final double AMBIENT_SWAY_RATE_YAW = 1.7D;
    private static final double AMBIENT_SWAY_RATE_PITCH = 1.3D;
    /**
     * Jitter rates are far higher than the sway rates, so shake reads as rapid trembling over a
     * slow drift.
     */
    private static final double JITTER_RATE_YAW = 13.0D;
    private static final double JITTER_RATE_PITCH = 17.0D;
    private static final double ROLL_RATE = 9.0D;

    private static final float AMBIENT_SWAY_STRENGTH = 1.6f;
    private static final float JITTER_YAW_STRENGTH = 4.0f;
    private static final float JITTER_PITCH_STRENGTH = 3.0f;
    private static final float ROLL_STRENGTH = 2.5f;

    // Shake energy contributed per panic impulse.
    private static final float STUMBLE_SHAKE = 1.0f;
    private static final float DASH_SHAKE = 0.7f;
    private static final float LOOK_AWAY_SHAKE = 0.6f;
    private static final float TWITCH_SHAKE = 0.5f;
    private static final float LANDING_SHAKE = 0.35f;
    private static final float FLINCH_SHAKE = 0.25f;

    private CameraEffects() {
    }

    /**
     * Read on every call, so a changed config value takes effect on the next frame.
     */
    private static float intensity() {
        return CalriBexClientConfig.EFFECT_INTENSITY.get().floatValue();
    }

    /**
     * Adding the partial tick to game time gives a smoothly advancing phase between ticks; without
     * a level the phase starts at 0.
     */
    private static double worldTime(float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        long gameTime = mc.level != null ? mc.level.getGameTime() : 0L;
        return gameTime + partialTick;
    }

    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        if (!CalriBexClientConfig.FOV_EFFECTS_ENABLED.get()) {
            return;
        }
        float intensity = intensity();
        if (intensity <= 0.0f) {
            return;
        }

        float panic = ClientVenomState.smoothedPanic() / VenomData.MAX;
        float pain = ClientVenomState.smoothedPain() / VenomData.MAX;
        if (panic <= 0.001f && pain <= 0.001f) {
            return;
        }

        double t = worldTime((float) event.getPartialTick());
        float pulse = (float) Math.sin(t * FOV_PULSE_RATE) * 0.5f + 0.5f;
        // Example with intensity 1: panic 1 and pain 0 give -6; panic 0.5 and pain 1 at pulse peak
        // give -3 + 4 = +1.
        double shift = panic * FOV_PANIC_SHIFT + pain * pulse * FOV_PAIN_PULSE;
        event.setFOV(event.getFOV() + shift * intensity);
    }

    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (!CalriBexClientConfig.CAMERA_SHAKE_ENABLED.get()) {
            return;
        }
        float intensity = intensity();
        if (intensity <= 0.0f) {
            return;
        }

        float partialTick = (float) event.getPartialTick();
        float shake = ClientVenomState.shakeAmount(partialTick);
        float panic = ClientVenomState.smoothedPanic() / VenomData.MAX;
        // Either shake or panic alone is enough to move the camera.
        if (shake <= 0.001f && panic <= 0.001f) {
            return;
        }

        double t = worldTime(partialTick);
        // Squaring panic keeps sway tiny at low panic: at half panic it is 0.25 × 1.6 = 0.4.
        float sway = panic * panic * AMBIENT_SWAY_STRENGTH;

        double ambientYaw = Math.sin(t * AMBIENT_SWAY_RATE_YAW) * sway;
        double ambientPitch = Math.cos(t * AMBIENT_SWAY_RATE_PITCH) * sway;

        double jitterYaw = Math.sin(t * JITTER_RATE_YAW) * shake * JITTER_YAW_STRENGTH;
        double jitterPitch = Math.cos(t * JITTER_RATE_PITCH) * shake * JITTER_PITCH_STRENGTH;

        // Roll mixes shake-driven wobble with a slow panic drift at 0.6 rad/tick of amplitude 0.8
        // at full panic.
        double roll = Math.sin(t * ROLL_RATE) * shake * ROLL_STRENGTH
                + Math.sin(t * 0.6D) * panic * 0.8D;

        float yawDelta = (float) (ambientYaw + jitterYaw) * intensity;
        float pitchDelta = (float) (ambientPitch + jitterPitch) * intensity;
        float rollDelta = (float) roll * intensity;

        // Offsets are added to the current angles, so they stack with changes made by other
        // listeners.
        event.setYaw(event.getYaw() + yawDelta);
        event.setPitch(event.getPitch() + pitchDelta);
        event.setRoll(event.getRoll() + rollDelta);
    }

    public static void onPanicImpulse(int impulseId) {
        // The enum switch expression has no default, so adding an ImpulseType constant requires a
        // case here before the code compiles.
        float magnitude = switch (ImpulseType.byId(impulseId)) {
            case STUMBLE -> STUMBLE_SHAKE;
            case FORWARD_DASH, SPRINT_BURST -> DASH_SHAKE;
            case LOOK_AWAY -> LOOK_AWAY_SHAKE;
            case CAMERA_TWITCH -> TWITCH_SHAKE;
            case JUMP, STEP_BACK, STRAFE -> LANDING_SHAKE;
            case FLINCH -> FLINCH_SHAKE;
            // Freezing adds no shake; the check below skips the call entirely for zero.
            case FREEZE -> 0.0f;
        };
        if (magnitude > 0.0f) {
            ClientVenomState.triggerShakeOnly(magnitude);
        }
    }
}
