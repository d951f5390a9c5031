/*
 * Declares the gameplay config spec as public static value handles, grouped into named sections:
 * bee aggression and rage, venom/pain/panic gain, syringe use, per-tick decay, lethality,
 * antivenom relief, nests, drops, panic impulses and the Keep Control minigame. A single static
 * initializer walks one ModConfigSpec.Builder through balanced push/pop pairs, each pair creating
 * a named section. It assigns every handle and builds SPEC only after the last pop. Callers read
 * each setting through its handle. The private constructor keeps the class from being
 * instantiated.
 */
package com.calribex.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Gameplay tuning for Killer Bees.
 *
 * Purely client-facing visual tuning lives in CalriBexClientConfig instead.
 */
public final class CalriBexConfig {
    /**
     * SPEC is built at the end of the static block, after every define call, so it contains all
     * the entries declared below.
     */
    public static final ModConfigSpec SPEC;

    // --- AI / aggression ---
    public static final ModConfigSpec.DoubleValue AGGRESSION_RADIUS;
    public static final ModConfigSpec.DoubleValue SWARM_ALERT_RADIUS;
    /**
     * The default of 40 ticks is 2 seconds between broadcasts from one bee. The 5-tick floor
     * limits how often alerts can be sent.
     */
    public static final ModConfigSpec.IntValue SWARM_ALERT_COOLDOWN_TICKS;
    /**
     * The default of 600 ticks is 30 seconds at 20 ticks per second. The allowed 20–12000 ticks
     * spans 1 second to 10 minutes.
     */
    public static final ModConfigSpec.IntValue RAGE_DURATION_TICKS;
    public static final ModConfigSpec.DoubleValue RAGE_DAMAGE_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue RAGE_SPEED_MULTIPLIER;

    // --- venom gain ---
    public static final ModConfigSpec.DoubleValue VENOM_PER_STING;
    public static final ModConfigSpec.DoubleValue PAIN_PER_STING;
    public static final ModConfigSpec.DoubleValue PANIC_PER_STING;
    public static final ModConfigSpec.IntValue SYRINGE_VENOM_DOSE;
    public static final ModConfigSpec.IntValue SYRINGE_ANTIVENOM_DOSE;
    /** Pain gained per unit of venom injected (separate from per-sting calibration). */
    public static final ModConfigSpec.DoubleValue SYRINGE_PAIN_RATIO;
    public static final ModConfigSpec.DoubleValue SYRINGE_PANIC_RATIO;

    // --- syringe ---
    public static final ModConfigSpec.DoubleValue SYRINGE_RANGE;
    public static final ModConfigSpec.IntValue SYRINGE_INJECT_DELAY_TICKS;

    // --- decay / regen (per tick) ---
    public static final ModConfigSpec.DoubleValue VENOM_DECAY_PER_TICK;
    public static final ModConfigSpec.DoubleValue PAIN_DECAY_PER_TICK;
    public static final ModConfigSpec.DoubleValue PANIC_DECAY_PER_TICK;
    public static final ModConfigSpec.DoubleValue CONTROL_REGEN_PER_TICK;

    // --- lethality ---
    public static final ModConfigSpec.DoubleValue LETHAL_VENOM_THRESHOLD;
    public static final ModConfigSpec.BooleanValue VENOM_CAN_KILL;

    // --- antivenom ---
    public static final ModConfigSpec.DoubleValue ANTIVENOM_VENOM_REDUCTION;
    public static final ModConfigSpec.DoubleValue ANTIVENOM_PAIN_REDUCTION;
    public static final ModConfigSpec.DoubleValue ANTIVENOM_PANIC_REDUCTION;
    public static final ModConfigSpec.DoubleValue ANTIVENOM_CONTROL_RESTORE;

    // --- nest / worldgen ---
    public static final ModConfigSpec.IntValue MAX_BEES_PER_NEST;
    public static final ModConfigSpec.IntValue NEST_SPAWN_RARITY;
    public static final ModConfigSpec.DoubleValue NEST_POPULATION_CHECK_RADIUS;

    // --- drops ---
    public static final ModConfigSpec.DoubleValue VENOM_SAC_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue VENOM_SAC_LOOTING_BONUS;

    // --- involuntary panic impulses ---
    public static final ModConfigSpec.DoubleValue PANIC_IMPULSE_BASE_CHANCE;
    public static final ModConfigSpec.DoubleValue PANIC_IMPULSE_PANIC_SCALING;
    public static final ModConfigSpec.IntValue PANIC_IMPULSE_MIN_COOLDOWN_TICKS;

    // --- Keep Control minigame ---
    public static final ModConfigSpec.DoubleValue KEEP_CONTROL_BASE_ZONE_SIZE;
    public static final ModConfigSpec.DoubleValue KEEP_CONTROL_BASE_SPEED;
    public static final ModConfigSpec.DoubleValue KEEP_CONTROL_SUCCESS_CONTROL_GAIN;
    public static final ModConfigSpec.DoubleValue KEEP_CONTROL_SUCCESS_PANIC_REDUCTION;
    public static final ModConfigSpec.DoubleValue KEEP_CONTROL_FAIL_CONTROL_LOSS;
    public static final ModConfigSpec.IntValue KEEP_CONTROL_PAIN_THRESHOLD;

    // --- server-wide switch for client effects ---
    public static final ModConfigSpec.BooleanValue HALLUCINATIONS_ENABLED_SERVERWIDE;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // A comment() placed before push() labels the section itself. A comment() placed before a
        // define labels only that one entry, so entries such as rageDamageMultiplier carry no
        // comment.
        b.comment("AI / Aggression")
         .push("ai");
        AGGRESSION_RADIUS = b.comment("Distance in blocks at which a Killer Bee can notice and target a player")
                .defineInRange("aggressionRadius", 24.0, 4.0, 128.0);
        SWARM_ALERT_RADIUS = b.comment("Distance in blocks an alert propagates to other Killer Bees")
                .defineInRange("swarmAlertRadius", 20.0, 4.0, 128.0);
        SWARM_ALERT_COOLDOWN_TICKS = b.comment("Minimum ticks between alert broadcasts from the same bee (perf guard)")
                .defineInRange("swarmAlertCooldownTicks", 40, 5, 400);
        RAGE_DURATION_TICKS = b.comment("How long rage mode lasts after a nest is attacked/destroyed")
                .defineInRange("rageDurationTicks", 600, 20, 12000);
        // The lower bound of 1.0 keeps these two multipliers from being configured below neutral.
        RAGE_DAMAGE_MULTIPLIER = b.defineInRange("rageDamageMultiplier", 1.5, 1.0, 5.0);
        RAGE_SPEED_MULTIPLIER = b.defineInRange("rageSpeedMultiplier", 1.3, 1.0, 3.0);
        b.pop();

        b.comment("Venom gained per sting / injection")
         .push("venom_gain");
        // Each per-sting amount is capped at 100, the same ceiling used by lethalVenomThreshold
        // and the antivenom entries.
        VENOM_PER_STING = b.defineInRange("venomPerSting", 14.0, 0.0, 100.0);
        PAIN_PER_STING = b.defineInRange("painPerSting", 12.0, 0.0, 100.0);
        PANIC_PER_STING = b.defineInRange("panicPerSting", 16.0, 0.0, 100.0);
        SYRINGE_VENOM_DOSE = b.comment("Dose stored in a freshly filled Venom Syringe (applied all at once)")
                .defineInRange("syringeVenomDose", 40, 1, 100);
        SYRINGE_ANTIVENOM_DOSE = b.defineInRange("syringeAntivenomDose", 100, 1, 100);
        // With the defaults, a 40-point syringe dose gives 40 × 0.8 = 32 pain and, through the
        // next entry, 40 × 0.9 = 36 panic.
        SYRINGE_PAIN_RATIO = b.comment("Pain inflicted per point of injected venom")
                .defineInRange("syringePainRatio", 0.8, 0.0, 2.0);
        SYRINGE_PANIC_RATIO = b.comment("Panic inflicted per point of injected venom")
                .defineInRange("syringePanicRatio", 0.9, 0.0, 2.0);
        b.pop();

        b.comment("Syringe usage")
         .push("syringe");
        SYRINGE_RANGE = b.defineInRange("syringeRange", 4.0, 1.0, 12.0);
        // A value of 0 is allowed and means no delay. The default of 15 ticks is 0.75 seconds.
        SYRINGE_INJECT_DELAY_TICKS = b.comment("Delay between starting an injection and it taking effect")
                .defineInRange("injectDelayTicks", 15, 0, 100);
        b.pop();

        b.comment("Per-tick decay/regen (values per tick, ~20 ticks/sec)")
         .push("decay");
        // At 20 ticks per second, the defaults come to 0.3 venom, 0.6 pain and 0.4 panic lost per
        // second, and 0.8 control regained per second. At 0.3 per second, removing 100 venom by
        // decay alone takes about 333 seconds.
        VENOM_DECAY_PER_TICK = b.defineInRange("venomDecayPerTick", 0.015, 0.0, 5.0);
        PAIN_DECAY_PER_TICK = b.defineInRange("painDecayPerTick", 0.03, 0.0, 5.0);
        PANIC_DECAY_PER_TICK = b.defineInRange("panicDecayPerTick", 0.02, 0.0, 5.0);
        CONTROL_REGEN_PER_TICK = b.defineInRange("controlRegenPerTick", 0.04, 0.0, 5.0);
        b.pop();

        b.comment("Lethality")
         .push("lethality");
        // Entries are written in the order they are defined, so venomCanKill comes before
        // lethalVenomThreshold in the file even though the fields are declared the other way
        // round.
        VENOM_CAN_KILL = b.define("venomCanKill", true);
        // The range is 10–100 and the default sits at the top, so a configured threshold can only
        // be lowered from 100.
        LETHAL_VENOM_THRESHOLD = b.defineInRange("lethalVenomThreshold", 100.0, 10.0, 100.0);
        b.pop();

        b.comment("Antivenom effectiveness (partial relief, not a full heal)")
         .push("antivenom");
        ANTIVENOM_VENOM_REDUCTION = b.defineInRange("venomReduction", 55.0, 0.0, 100.0);
        ANTIVENOM_PAIN_REDUCTION = b.defineInRange("painReduction", 30.0, 0.0, 100.0);
        ANTIVENOM_PANIC_REDUCTION = b.defineInRange("panicReduction", 20.0, 0.0, 100.0);
        ANTIVENOM_CONTROL_RESTORE = b.defineInRange("controlRestore", 25.0, 0.0, 100.0);
        b.pop();

        b.comment("Nest / worldgen")
         .push("nest");
        // The lower bound of 1 means a nest cap of zero cannot be configured.
        MAX_BEES_PER_NEST = b.defineInRange("maxBeesPerNest", 6, 1, 32);
        NEST_SPAWN_RARITY = b.comment("One nest attempt per N chunks of eligible biome - higher is rarer. "
                        + "Read live during worldgen, so changes apply to newly generated chunks only.")
                .defineInRange("nestSpawnRarity", 30, 1, 2000);
        NEST_POPULATION_CHECK_RADIUS = b.defineInRange("populationCheckRadius", 32.0, 8.0, 128.0);
        b.pop();

        b.comment("Drops")
         .push("drops");
        // Adding the per-level bonus, the documented chance at Looting III is 0.35 + 3 × 0.12 =
        // 0.71.
        VENOM_SAC_DROP_CHANCE = b.defineInRange("venomSacDropChance", 0.35, 0.0, 1.0);
        VENOM_SAC_LOOTING_BONUS = b.comment("Additional chance added per level of Looting")
                .defineInRange("venomSacLootingBonus", 0.12, 0.0, 1.0);
        b.pop();

        b.comment("Involuntary panic impulses (server authoritative)")
         .push("panic_impulses");
        // Both chance entries are bounded to 0–1. Scaling runs from 0 to 4. The impulse cooldown
        // is at least 1 tick, with a default of 30 ticks (1.5 seconds).
        PANIC_IMPULSE_BASE_CHANCE = b.comment("Chance per eligible tick at 100 panic")
                .defineInRange("baseChance", 0.05, 0.0, 1.0);
        PANIC_IMPULSE_PANIC_SCALING = b.defineInRange("panicScaling", 1.0, 0.0, 4.0);
        PANIC_IMPULSE_MIN_COOLDOWN_TICKS = b.defineInRange("minCooldownTicks", 30, 1, 600);
        b.pop();

        b.comment("Keep Control minigame difficulty")
         .push("keep_control");
        // The default of 0.30 makes 30% of the bar the success zone. The 0.05 floor keeps the zone
        // from being configured down to nothing.
        KEEP_CONTROL_BASE_ZONE_SIZE = b.comment("Fraction (0-1) of the bar that counts as the success zone at 0 pain")
                .defineInRange("baseZoneSize", 0.30, 0.05, 1.0);
        KEEP_CONTROL_BASE_SPEED = b.comment("Marker sweeps across the bar per second at 0 pain (scales up with pain; 0.6 means one sweep every ~1.7s)")
                .defineInRange("baseSpeed", 0.6, 0.1, 5.0);
        // Success and failure amounts run from 0 to 100 points. At the defaults, a success gives
        // 12 control and removes 8 panic, and a failure costs 10 control.
        KEEP_CONTROL_SUCCESS_CONTROL_GAIN = b.defineInRange("successControlGain", 12.0, 0.0, 100.0);
        KEEP_CONTROL_SUCCESS_PANIC_REDUCTION = b.defineInRange("successPanicReduction", 8.0, 0.0, 100.0);
        KEEP_CONTROL_FAIL_CONTROL_LOSS = b.defineInRange("failControlLoss", 10.0, 0.0, 100.0);
        // This threshold is stored as an integer, while the pain amounts above are doubles.
        KEEP_CONTROL_PAIN_THRESHOLD = b.comment("Pain value above which the Keep Control prompt becomes available")
                .defineInRange("painThreshold", 35, 0, 100);
        b.pop();

        // This section has no comment(), unlike the others. It holds a server-side switch that is
        // separate from the client config's own hallucinations flag.
        b.push("client_defaults");
        HALLUCINATIONS_ENABLED_SERVERWIDE = b.comment("Server-side kill switch for hallucination effects")
                .define("hallucinationsEnabled", true);
        b.pop();

        // build() must come after the last pop so that every section is closed and every entry is
        // included.
        SPEC = b.build();
    }

    /**
     * The private constructor means the class only exposes its static handles.
     */
    private CalriBexConfig() {}
}
