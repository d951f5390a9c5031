/*
 * Rolls panic-driven hallucinations once per client tick: sourceless buzz sounds, a short
 * human-to-bee silhouette flicker, and fake bee passes handed off to PhantomBeeEffect. clientTick
 * counts an active flicker down before checking that both the client config and the server's
 * synced permission allow hallucinations and that raw panic is at least 20. Buzz and flicker
 * chances scale with panic/100 and bee passes with its square; buzzes also wait on a cooldown held
 * in ClientVenomState. The flicker's timer and scale are exposed through isSilhouetteFlickering,
 * silhouetteAlpha and silhouetteScale.
 */
package com.calribex.client;

import com.calribex.config.CalriBexClientConfig;
import com.calribex.core.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.RandomSource;

/**
 * Advanced panic hallucinations, all purely client-side and derived from
 * synced data (no server traffic).
 */
public final class HallucinationManager {

    /** Minimum panic before any hallucination triggers. */
    private static final float MIN_PANIC = 20.0f;

    /** Chance per tick (scaled by panic) of a phantom buzz. */
    private static final double PHANTOM_BUZZ_CHANCE = 0.004D;
    /**
     * Cooldown after a buzz is 60 plus nextInt(120), so 60–179 ticks.
     */
    private static final int PHANTOM_BUZZ_MIN_COOLDOWN = 60;
    private static final int PHANTOM_BUZZ_COOLDOWN_SPREAD = 120;

    /** Chance per tick (scaled by panic) of a silhouette flicker. */
    private static final double SILHOUETTE_CHANCE = 0.010D;
    /**
     * Flicker length in ticks; silhouetteAlpha's fade-in and fade-out timing is measured against
     * it.
     */
    private static final int SILHOUETTE_TICKS = 18;
    private static final float SILHOUETTE_MIN_SCALE = 0.75f;
    private static final float SILHOUETTE_MAX_SCALE = 1.05f;

    /** Chance per tick (scaled by panic²) of a fake bee pass. */
    private static final double FAKE_BEE_CHANCE = 0.0006D;

    /**
     * Counted down every tick even when hallucinations are disabled, and zeroed when there is no
     * player or level.
     */
    private static int silhouetteFlickerTicks;
    private static float silhouetteScale;

    private HallucinationManager() {
    }

    /**
     * Both the local config toggle and the synced server flag must allow hallucinations.
     */
    private static boolean enabled() {
        return CalriBexClientConfig.HALLUCINATIONS_ENABLED.get()
                && ClientVenomState.hallucinationsAllowed();
    }

    public static void clientTick() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) {
            silhouetteFlickerTicks = 0;
            return;
        }

        if (silhouetteFlickerTicks > 0) {
            silhouetteFlickerTicks--;
        }

        if (!enabled()) {
            return;
        }

        // Uses raw panic rather than the smoothed value read by the camera and audio code.
        float panic = ClientVenomState.panic();
        if (panic < MIN_PANIC) {
            return;
        }

        RandomSource random = mc.level.getRandom();
        // Example: at panic 50 the buzz chance is 0.004 × 0.5 = 0.002 per tick.
        double panicFactor = panic / 100.0D;

        // Phantom buzzes: sourceless buzzing of varying volume and pitch.
        if (ClientVenomState.canPhantomBuzz() && random.nextDouble() < PHANTOM_BUZZ_CHANCE * panicFactor) {
            player.playSound(ModSounds.PHANTOM_BUZZ.get(), 0.5f + random.nextFloat() * 0.3f,
                    0.8f + random.nextFloat() * 0.4f);
            ClientVenomState.setPhantomBuzzCooldown(
                    PHANTOM_BUZZ_MIN_COOLDOWN + random.nextInt(PHANTOM_BUZZ_COOLDOWN_SPREAD));
        }

        // Human-to-bee silhouette flicker.
        if (random.nextDouble() < SILHOUETTE_CHANCE * panicFactor) {
            // A new roll during an active flicker restarts the timer and picks a fresh scale
            // between 0.75 and 1.05.
            silhouetteFlickerTicks = SILHOUETTE_TICKS;
            silhouetteScale = SILHOUETTE_MIN_SCALE
                    + random.nextFloat() * (SILHOUETTE_MAX_SCALE - SILHOUETTE_MIN_SCALE);
        }

        // Fake bee passes.
        if (random.nextDouble() < FAKE_BEE_CHANCE * panicFactor * panicFactor) {
            // Squared scaling makes passes rare below full panic: 0.0006 per tick at 100, 0.00015
            // at 50.
            PhantomBeeEffect.spawn(mc, player, random);
        }
    }

    public static boolean isSilhouetteFlickering() {
        // Also requires enabled(), so switching hallucinations off hides a flicker that is still
        // counting down.
        return silhouetteFlickerTicks > 0 && enabled();
    }

    /**
     * Fades in over the first 2 ticks and out over the last 8, capped at 0.8; for example 10 ticks
     * remaining gives min(8/2, 10/8) = 1.25, clamped to 1, so alpha is 0.8.
     */
    public static float silhouetteAlpha(float partialTick) {
        float remaining = silhouetteFlickerTicks - partialTick;
        if (remaining <= 0.0f) {
            return 0.0f;
        }
        float elapsed = SILHOUETTE_TICKS - remaining;
        float fadeIn = elapsed / 2.0f;
        float fadeOut = remaining / 8.0f;
        return Math.min(1.0f, Math.max(0.0f, Math.min(fadeIn, fadeOut))) * 0.8f;
    }

    /**
     * Keeps its last value after a flicker ends, until the next flicker picks a new one.
     */
    public static float silhouetteScale() {
        return silhouetteScale;
    }
}
