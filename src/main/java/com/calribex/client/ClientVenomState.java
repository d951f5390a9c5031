package com.calribex.client;

import com.calribex.attachment.VenomData;

/**
 * The client's copy of the synced venom state, plus the short-lived visual timers (sting flash,
 * shake, Keep Control prompt and result, breakdown, phantom buzz cooldown). Read by the HUD,
 * camera, audio and hallucinations; everything is counted in client ticks.
 */
public final class ClientVenomState {

    /**
     * Share of the gap to the synced value closed per tick. After a 10-tick sync interval about
     * 89% of a jump has been eased in.
     */
    private static final float SMOOTHING = 0.2f;
    private static final int FLASH_TICKS = 12;
    private static final float SHAKE_DECAY = 0.85f; // Shake kept per tick.
    private static final float MAX_SHAKE = 2.0f;
    private static final int RESULT_TICKS = 30;     // ~1.5s of "kept control" / "lost control".
    private static final int BREAKDOWN_TICKS = 60;  // ~3s.

    private static float venom;
    private static float pain;
    private static float panic;
    private static float control = VenomData.MAX;
    private static int stingCount;
    private static boolean hallucinationsAllowed;

    private static float smoothedPain;
    private static float smoothedPanic;

    private static float flashIntensity;
    private static int flashTicks;

    // The previous tick's shake is kept so frames between ticks can interpolate.
    private static float shake;
    private static float shakeO;

    private static boolean keepControlActive;
    private static long promptStartTick;
    private static double zoneStart;
    private static double zoneSize;
    private static double promptSpeed;
    private static int promptTicksLeft;
    private static boolean resultSuccess;
    private static int resultTicks;

    private static int breakdownTicks;
    private static int phantomBuzzCooldown;

    private ClientVenomState() {
    }

    public static void applySync(float venom, float pain, float panic, float control, int stingCount,
                                 boolean hallucinationsAllowed) {
        ClientVenomState.venom = venom;
        ClientVenomState.pain = pain;
        ClientVenomState.panic = panic;
        ClientVenomState.control = control;
        ClientVenomState.stingCount = stingCount;
        ClientVenomState.hallucinationsAllowed = hallucinationsAllowed;
    }

    public static void tickClientOnly() {
        smoothedPain += (pain - smoothedPain) * SMOOTHING;
        smoothedPanic += (panic - smoothedPanic) * SMOOTHING;
        if (flashTicks > 0) {
            flashTicks--;
        }
        shakeO = shake;
        shake = shake * SHAKE_DECAY < 0.001f ? 0.0f : shake * SHAKE_DECAY;
        // An unanswered prompt ends quietly; the server's timeout result shows the miss.
        if (keepControlActive && --promptTicksLeft <= 0) {
            keepControlActive = false;
        }
        if (resultTicks > 0) {
            resultTicks--;
        }
        if (breakdownTicks > 0) {
            breakdownTicks--;
        }
        if (phantomBuzzCooldown > 0) {
            phantomBuzzCooldown--;
        }
    }

    public static float venom() {
        return venom;
    }

    public static float pain() {
        return pain;
    }

    public static float panic() {
        return panic;
    }

    public static float control() {
        return control;
    }

    public static int stingCount() {
        return stingCount;
    }

    public static float smoothedPain() {
        return smoothedPain;
    }

    public static float smoothedPanic() {
        return smoothedPanic;
    }

    public static boolean hallucinationsAllowed() {
        return hallucinationsAllowed;
    }

    /** Same rule as VenomData.isEnvenomated, on the synced values. */
    public static boolean isEnvenomated() {
        return venom > VenomData.EPSILON || pain > VenomData.EPSILON || panic > VenomData.EPSILON;
    }

    /** A new sting restarts the fade from the stronger of the two flashes. */
    public static void triggerFlash(float intensity) {
        flashIntensity = Math.max(flash(), intensity);
        flashTicks = FLASH_TICKS;
    }

    /** Flash strength in [0, 1], fading linearly to zero. */
    public static float flash() {
        return flashIntensity * flashTicks / FLASH_TICKS;
    }

    /** Shows at once: the previous-tick value is raised too. */
    public static void triggerShakeOnly(float magnitude) {
        shake = Math.min(MAX_SHAKE, shake + magnitude);
        shakeO = Math.min(MAX_SHAKE, shakeO + magnitude);
    }

    public static float shakeAmount(float partialTick) {
        return shakeO + (shake - shakeO) * partialTick;
    }

    public static void openKeepControl(long startTick, double zoneStart, double zoneSize, double speed,
                                       int durationTicks) {
        keepControlActive = true;
        promptStartTick = startTick;
        ClientVenomState.zoneStart = zoneStart;
        ClientVenomState.zoneSize = zoneSize;
        promptSpeed = speed;
        promptTicksLeft = durationTicks;
        resultTicks = 0;
    }

    public static boolean isKeepControlActive() {
        return keepControlActive;
    }

    public static void closeKeepControl(boolean success) {
        keepControlActive = false;
        resultSuccess = success;
        resultTicks = RESULT_TICKS;
    }

    public static void cancelKeepControl() {
        keepControlActive = false;
    }

    public static long promptStartTick() {
        return promptStartTick;
    }

    public static double zoneStart() {
        return zoneStart;
    }

    public static double zoneSize() {
        return zoneSize;
    }

    /** Sweeps per second, as KeepControlMath.phase takes it. */
    public static double promptSpeed() {
        return promptSpeed;
    }

    public static boolean isResultShown() {
        return resultTicks > 0;
    }

    public static boolean resultSuccess() {
        return resultSuccess;
    }

    public static void triggerBreakdown() {
        breakdownTicks = BREAKDOWN_TICKS;
    }

    public static boolean isBreakdownActive() {
        return breakdownTicks > 0;
    }

    /** 1 when the breakdown starts, falling to 0 as it ends. */
    public static float breakdownFade() {
        return (float) breakdownTicks / BREAKDOWN_TICKS;
    }

    public static boolean canPhantomBuzz() {
        return phantomBuzzCooldown <= 0;
    }

    public static void setPhantomBuzzCooldown(int ticks) {
        phantomBuzzCooldown = ticks;
    }

    public static void reset() {
        applySync(0.0f, 0.0f, 0.0f, VenomData.MAX, 0, false);
        smoothedPain = 0.0f;
        smoothedPanic = 0.0f;
        flashIntensity = 0.0f;
        flashTicks = 0;
        shake = 0.0f;
        shakeO = 0.0f;
        keepControlActive = false;
        promptTicksLeft = 0;
        resultTicks = 0;
        breakdownTicks = 0;
        phantomBuzzCooldown = 0;
    }
}
