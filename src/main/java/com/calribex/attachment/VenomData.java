package com.calribex.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Per-player venom state.
 *
 *   venom   — injected venom load.
 *   pain    — pain level.
 *   panic   — panic level.
 *   control — movement reliability. 100 = perfect, 0 = none.
 *   stingCount — number of stings taken.
 *   impulseCooldown — ticks until another impulse may fire.
 *   keepControlCooldown — ticks of keep-control cooldown remaining.
 *
 * The four gauges are clamped to [0, MAX]; counters never go below zero.
 */
public record VenomData(
        float venom,
        float pain,
        float panic,
        float control,
        int stingCount,
        int impulseCooldown,
        int keepControlCooldown) {

    /**
     * Upper bound for all four gauges; control at MAX means full movement reliability.
     */
    public static final float MAX = 100.0F;
    /**
     * Tolerance for float residue, so a gauge at 0.005 counts as zero.
     */
    public static final float EPSILON = 0.01F;

    /**
     * The counters are optional and default to 0, so data saved without them still decodes; a
     * missing gauge field fails the decode.
     */
    public static final Codec<VenomData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("venom").forGetter(VenomData::venom),
            Codec.FLOAT.fieldOf("pain").forGetter(VenomData::pain),
            Codec.FLOAT.fieldOf("panic").forGetter(VenomData::panic),
            Codec.FLOAT.fieldOf("control").forGetter(VenomData::control),
            Codec.INT.optionalFieldOf("stingCount", 0).forGetter(VenomData::stingCount),
            Codec.INT.optionalFieldOf("impulseCooldown", 0).forGetter(VenomData::impulseCooldown),
            Codec.INT.optionalFieldOf("keepControlCooldown", 0).forGetter(VenomData::keepControlCooldown)
    ).apply(instance, VenomData::new));

    /**
     * Control starts at MAX rather than 0, so a fresh record is fully recovered.
     */
    public static VenomData empty() {
        return new VenomData(0F, 0F, 0F, MAX, 0, 0, 0);
    }

    /**
     * Each wither clamps only its own field; the canonical constructor and CODEC apply no
     * clamping.
     */
    public VenomData withVenom(float v) { return new VenomData(clamp(v), pain, panic, control, stingCount, impulseCooldown, keepControlCooldown); }
    public VenomData withPain(float v) { return new VenomData(venom, clamp(v), panic, control, stingCount, impulseCooldown, keepControlCooldown); }
    public VenomData withPanic(float v) { return new VenomData(venom, pain, clamp(v), control, stingCount, impulseCooldown, keepControlCooldown); }
    public VenomData withControl(float v) { return new VenomData(venom, pain, panic, clamp(v), stingCount, impulseCooldown, keepControlCooldown); }
    public VenomData withStingCount(int v) { return new VenomData(venom, pain, panic, control, Math.max(0, v), impulseCooldown, keepControlCooldown); }
    public VenomData withImpulseCooldown(int v) { return new VenomData(venom, pain, panic, control, stingCount, Math.max(0, v), keepControlCooldown); }
    public VenomData withKeepControlCooldown(int v) { return new VenomData(venom, pain, panic, control, stingCount, impulseCooldown, Math.max(0, v)); }

    /** True while any venom load, pain, or panic remains. */
    public boolean isEnvenomated() {
        return venom > EPSILON || pain > EPSILON || panic > EPSILON;
    }

    /** Fully recovered: nothing on board and fully functional. */
    public boolean isFullyRecovered() {
        // Control of 99.99 or more counts as full, since MAX - EPSILON = 99.99.
        return !isEnvenomated() && control >= MAX - EPSILON
                && stingCount == 0 && impulseCooldown == 0 && keepControlCooldown == 0;
    }

    /** Largest change of the four gauges vs another snapshot. */
    public float maxDelta(VenomData o) {
        // The counters are not compared. Example: venom 10 to 12 and control 80 to 75 gives 5.
        return Math.max(Math.max(Math.abs(venom - o.venom), Math.abs(pain - o.pain)),
                       Math.max(Math.abs(panic - o.panic), Math.abs(control - o.control)));
    }

    private static float clamp(float v) {
        return Math.max(0F, Math.min(MAX, v));
    }
}
