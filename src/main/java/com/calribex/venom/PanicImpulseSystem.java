package com.calribex.venom;

import com.calribex.attachment.VenomData;
import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModAttachments;
import com.calribex.network.ModNetworking;
import com.calribex.network.payload.PanicImpulsePayload;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.phys.Vec3;

/**
 * Gameplay-causing panic impulses: small server-side movement and camera nudges rolled
 * from the player's panic level. Each impulse is also announced to the client through
 * {@link PanicImpulsePayload}.
 */
public final class PanicImpulseSystem {

    private PanicImpulseSystem() {}

    private static final float MIN_PANIC_FOR_IMPULSE = 8F;

    private static final double DASH_STRENGTH = 0.55D;
    private static final double STEP_BACK_STRENGTH = 0.40D;
    private static final double STRAFE_STRENGTH = 0.45D;
    private static final double JUMP_STRENGTH = 0.42D;

    private static final int SPRINT_BURST_DURATION_TICKS = 25; // ~1.25s — just the initial burst, not sustained speed.
    private static final int SPRINT_BURST_AMPLIFIER = 2;

    /** High-amplifier/short-duration slowness reads as a brief freeze without needing a new effect type. */
    private static final int FREEZE_DURATION_TICKS = 12;
    private static final int FREEZE_AMPLIFIER = 9;

    private static final float TWITCH_YAW_DEGREES = 22F;
    private static final float TWITCH_PITCH_DEGREES = 12F;
    private static final float LOOK_AWAY_YAW_DEGREES = 60F;
    private static final float STUMBLE_PITCH_DROP = -18F;

    private static final Set<RelativeMovement> ROTATION_ONLY = Set.of(
            RelativeMovement.X, RelativeMovement.Y, RelativeMovement.Z,
            RelativeMovement.X_ROT, RelativeMovement.Y_ROT);

    private static final ImpulseType[] MILD = {
            ImpulseType.CAMERA_TWITCH, ImpulseType.STEP_BACK, ImpulseType.STRAFE,
            ImpulseType.FLINCH, ImpulseType.LOOK_AWAY
    };
    private static final ImpulseType[] SEVERE = {
            ImpulseType.FORWARD_DASH, ImpulseType.JUMP, ImpulseType.SPRINT_BURST,
            ImpulseType.FREEZE, ImpulseType.STUMBLE
    };

    /**
     * Per-player selection memory: an anti-repeat gate (the last pick is not drawn again
     * right away when the pool has other choices) and a weighted drought counter, so an
     * impulse type that hasn't come up in a while is progressively more likely to be the
     * next draw.
     */
    private static final class History {
        private final int[] drought = new int[ImpulseType.values().length];
        private ImpulseType last;
    }

    private static final Map<UUID, History> HISTORY = new ConcurrentHashMap<>();
    private static final float DROUGHT_WEIGHT_GAIN = 2F;

    public static void forget(UUID playerId) {
        HISTORY.remove(playerId);
    }

    public static void clearAll() {
        HISTORY.clear();
    }

    /**
     * Chance-per-tick model: the base chance is multiplied by the panic factor raised to the
     * configured scaling power, so low panic rarely fires and high panic fires often.
     * Severe impulses are gated behind a second, panic-scaled roll — the mild pool absorbs
     * the rest of the time.
     */
    public static void serverTick(ServerPlayer player, VenomData data) {
        // An impulse needs no active impulse cooldown, panic of at least 8, and a living player
        // not riding anything.
        if (data.impulseCooldown() > 0) return;
        if (data.panic() < MIN_PANIC_FOR_IMPULSE) return;
        if (player.isPassenger() || !player.isAlive()) return;

        // Panic 100 gives factor 1.0.
        double panicFactor = data.panic() / VenomData.MAX;
        // For example, a base chance of 0.02 with power 2 at panic 50 gives 0.02 × 0.25 = 0.005
        // per tick.
        double chance = CalriBexConfig.PANIC_IMPULSE_BASE_CHANCE.get()
                * Math.pow(panicFactor, CalriBexConfig.PANIC_IMPULSE_PANIC_SCALING.get());
        RandomSource random = player.level().getRandom();
        if (random.nextDouble() >= chance) return;

        ImpulseType impulse = pickImpulse(player, random, panicFactor);
        applyImpulse(player, impulse, random, panicFactor);
        // The cooldown is written onto the state as stored now rather than onto the passed-in
        // snapshot. forceSevereImpulse never sets it.
        player.setData(ModAttachments.VENOM_STATE.get(), VenomSystem.get(player)
                .withImpulseCooldown(CalriBexConfig.PANIC_IMPULSE_MIN_COOLDOWN_TICKS.get()));
    }

    /**
     * Used by control breakdown ({@link KeepControlSystem}): bypasses the chance and
     * cooldown gates and draws from the severe pool directly at full panic strength.
     */
    public static void forceSevereImpulse(ServerPlayer player) {
        RandomSource random = player.level().getRandom();
        applyImpulse(player, SEVERE[random.nextInt(SEVERE.length)], random, 1.0D);
    }

    private static ImpulseType pickImpulse(ServerPlayer player, RandomSource random, double panicFactor) {
        // The severe pool is chosen with probability panicFactor, so at panic 50 half of all
        // impulses are severe.
        ImpulseType[] pool = random.nextDouble() < panicFactor ? SEVERE : MILD;
        History history = HISTORY.computeIfAbsent(player.getUUID(), id -> new History());
        float[] weights = new float[pool.length];
        float total = 0F;
        for (int i = 0; i < pool.length; i++) {
            // The length check keeps a one-entry pool from having a total weight of zero.
            boolean justUsed = pool[i] == history.last && pool.length > 1;
            // Each draw a type is skipped adds 2 to its weight. After three skips it weighs 7
            // against a fresh type's 1.
            weights[i] = justUsed ? 0F : 1F + history.drought[pool[i].ordinal()] * DROUGHT_WEIGHT_GAIN;
            total += weights[i];
        }
        // This fallback is used only if the loop below never picks.
        ImpulseType picked = pool[pool.length - 1];
        float roll = random.nextFloat() * total;
        for (int i = 0; i < pool.length; i++) {
            roll -= weights[i];
            // The weight test stops a zero-weight entry from being picked when the roll is exactly
            // 0.
            if (weights[i] > 0F && roll <= 0F) {
                picked = pool[i];
                break;
            }
        }
        // Drought advances for every type, including those outside the pool just drawn, so it
        // counts draws across both pools.
        for (ImpulseType type : ImpulseType.values()) {
            history.drought[type.ordinal()] = (type == picked) ? 0 : history.drought[type.ordinal()] + 1;
        }
        history.last = picked;
        return picked;
    }

    private static void applyImpulse(ServerPlayer player, ImpulseType type, RandomSource random, double panicFactor) {
        Vec3 look = player.getLookAngle();
        // Looking straight up or down leaves no horizontal part. normalize then gives zero, and
        // the horizontal pushes do nothing.
        Vec3 forward = new Vec3(look.x, 0D, look.z).normalize();
        // This is the horizontal perpendicular to forward, used for sideways pushes.
        Vec3 right = new Vec3(-forward.z, 0D, forward.x);
        // Strength grows with panic, with a little jitter so repeated impulses don't feel
        // identical.
        double force = (0.55D + 0.45D * panicFactor) * (0.8D + random.nextDouble() * 0.4D);

        switch (type) {
            case FORWARD_DASH -> push(player, forward.scale(DASH_STRENGTH * force));
            case STEP_BACK -> push(player, forward.scale(-STEP_BACK_STRENGTH * force));
            case STRAFE -> push(player, right.scale(STRAFE_STRENGTH * force * (random.nextBoolean() ? 1D : -1D)));
            case JUMP -> {
                // The upward push applies only on the ground, so jumps never stack in the air.
                if (player.onGround()) {
                    push(player, new Vec3(0D, JUMP_STRENGTH * force, 0D));
                }
            }
            case SPRINT_BURST -> {
                player.addEffect(new MobEffectInstance(
                        MobEffects.MOVEMENT_SPEED, SPRINT_BURST_DURATION_TICKS, SPRINT_BURST_AMPLIFIER,
                        false, false, false));
                push(player, forward.scale(DASH_STRENGTH * 0.5D * force));
            }
            // Slowness at amplifier 9 all but stops movement for 12 ticks, with no particles or
            // icon.
            case FREEZE -> player.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN, FREEZE_DURATION_TICKS, FREEZE_AMPLIFIER,
                    false, false, false));
            case CAMERA_TWITCH -> nudgeCamera(player, random, TWITCH_YAW_DEGREES * force, TWITCH_PITCH_DEGREES * force);
            case STUMBLE -> {
                push(player, right.scale(STRAFE_STRENGTH * force * (random.nextBoolean() ? 1D : -1D))
                        .add(forward.scale(STEP_BACK_STRENGTH * 0.4D * force)));
                nudgeCamera(player, random, TWITCH_YAW_DEGREES * 0.5D * force, STUMBLE_PITCH_DROP * force);
            }
            case LOOK_AWAY -> nudgeCamera(player, random, LOOK_AWAY_YAW_DEGREES * force, TWITCH_PITCH_DEGREES * force);
            case FLINCH -> {
                // Cancel an active use/block, plus a small camera jolt.
                player.stopUsingItem();
                nudgeCamera(player, random, TWITCH_YAW_DEGREES * 0.4D * force, TWITCH_PITCH_DEGREES * 0.4D * force);
            }
        }
        // The client receives the ordinal, so the order of the ImpulseType constants is part of
        // the payload. The drought array is indexed by the same ordinals.
        ModNetworking.sendToClient(player, new PanicImpulsePayload(type.ordinal()));
    }

    private static void push(ServerPlayer player, Vec3 impulse) {
        player.setDeltaMovement(player.getDeltaMovement().add(impulse));
        // hurtMarked makes the server send the changed velocity to the client. Without it, the
        // push would not reach the player's own movement.
        player.hurtMarked = true;
    }

    /**
     * Jumps the camera by a random offset rather than animating it, using a teleport to the
     * player's current position with the {@code ROTATION_ONLY} flags so only the rotation
     * changes.
     */
    private static void nudgeCamera(ServerPlayer player, RandomSource random,
                                    double yawRange, double pitchRange) {
        // The yaw offset falls within plus or minus half the range. For LOOK_AWAY at force 1 that
        // is ±30°.
        float targetYaw = player.getYRot() + (float) ((random.nextFloat() - 0.5F) * yawRange);
        // pitchRange may be negative (stumble's head-drop): bias pitch downward instead of
        // around centre.
        float pitchDelta = pitchRange >= 0
                ? (float) ((random.nextFloat() - 0.5F) * pitchRange)
                : (float) (random.nextFloat() * -pitchRange);
        // Pitch is kept within -90 to 90.
        float targetPitch = Mth.clamp(player.getXRot() + pitchDelta, -90F, 90F);
        player.connection.teleport(
                player.getX(), player.getY(), player.getZ(), targetYaw, targetPitch, ROTATION_ONLY);
    }
}
