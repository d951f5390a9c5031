/*
 * Defines the client-side config spec as one "visuals" section holding a 0–2 effect intensity
 * multiplier and five on/off switches, all of which default to on. The static initializer assigns
 * each public value handle between a balanced push and pop, then builds SPEC last so every entry
 * is included.
 */
package com.calribex.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client-only visual/audio tuning for venom feedback effects.
 */
public final class CalriBexClientConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.DoubleValue EFFECT_INTENSITY;
    public static final ModConfigSpec.BooleanValue CAMERA_SHAKE_ENABLED;
    public static final ModConfigSpec.BooleanValue FOV_EFFECTS_ENABLED;
    public static final ModConfigSpec.BooleanValue HALLUCINATIONS_ENABLED;
    public static final ModConfigSpec.BooleanValue RED_OVERLAY_ENABLED;
    public static final ModConfigSpec.BooleanValue HEARTBEAT_AUDIO_ENABLED;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.comment("Client-only visual/audio settings for venom feedback").push("visuals");

        // Because the entry is made with defineInRange, the spec checks stored values against
        // 0.0–2.0 instead of handing any number to its readers.
        EFFECT_INTENSITY = b.comment("Global multiplier for all venom visual effects (0 = off, 1 = normal, 2 = intense)")
                .defineInRange("effectIntensity", 1.0, 0.0, 2.0);
        CAMERA_SHAKE_ENABLED = b.define("cameraShake", true);
        FOV_EFFECTS_ENABLED = b.define("fovEffects", true);
        HALLUCINATIONS_ENABLED = b.define("hallucinations", true);
        RED_OVERLAY_ENABLED = b.define("redOverlay", true);
        HEARTBEAT_AUDIO_ENABLED = b.define("heartbeatAudio", true);
        b.pop();
        SPEC = b.build();
    }

    /**
     * The private constructor means the class only exposes its static handles and is never
     * instantiated.
     */
    private CalriBexClientConfig() {}
}
