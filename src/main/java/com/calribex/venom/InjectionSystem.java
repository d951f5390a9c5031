/*
 * Runs syringe injections on the server in two stages: a validated request is stored as one
 * Pending entry per attacker UUID, due at a game tick after a configured delay, and later
 * completed by serverTick. Queueing plays a sound and puts the held item on cooldown. Completion
 * looks the attacker and target up again by UUID, repeats validate with a wider range, checks that
 * the same hand still holds a syringe of the queued substance, applies it, swaps in an empty
 * syringe and plays sound and particles. cancel and clearAll drop entries without applying
 * anything.
 */
package com.calribex.venom;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModItems;
import com.calribex.core.ModParticles;
import com.calribex.core.ModSounds;
import com.calribex.item.SyringeItem;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Server-side syringe injections. Each injection is queued with a delay and tracked as one
 * pending entry per attacker; {@link #serverTick} completes it once the delay has elapsed,
 * re-checking range and target validity first.
 */
public final class InjectionSystem {

    private InjectionSystem() {}

    public enum Result {
        QUEUED, OUT_OF_RANGE, NO_LINE_OF_SIGHT, TARGET_INVALID, NO_DOSE, PVP_DISABLED, ALREADY_INJECTING
    }

    /** Extra item cooldown added on top of the injection delay. */
    private static final int POST_INJECT_COOLDOWN_TICKS = 10;

    /**
     * Slack over the starting {@link CalriBexConfig#SYRINGE_RANGE} allowed at completion
     * before a pending injection is dropped.
     */
    private static final double COMPLETION_RANGE_SLACK = 1.5D;

    private record Pending(UUID targetId, SyringeItem.Substance substance, int dose,
                           InteractionHand hand, long applyAtTick) {}

    private static final Map<UUID, Pending> PENDING = new ConcurrentHashMap<>();

    public static Result tryQueueInjection(ServerPlayer attacker, LivingEntity target,
                                           SyringeItem.Substance substance, int dose, InteractionHand hand) {
        if (dose <= 0) return Result.NO_DOSE;
        // The dose check comes first, so a zero or negative dose never queues. An attacker with an
        // entry already waiting is refused, which keeps the map at one injection per player.
        if (PENDING.containsKey(attacker.getUUID())) return Result.ALREADY_INJECTING;

        Result preCheck = validate(attacker, target, substance, CalriBexConfig.SYRINGE_RANGE.get());
        if (preCheck != Result.QUEUED) return preCheck;

        // Due tick is the attacker level's current time plus the delay; for example, time 1000
        // with a delay of 20 gives 1020.
        long applyAt = attacker.level().getGameTime() + CalriBexConfig.SYRINGE_INJECT_DELAY_TICKS.get();
        PENDING.put(attacker.getUUID(), new Pending(target.getUUID(), substance, dose, hand, applyAt));
        attacker.level().playSound(null, attacker.blockPosition(), ModSounds.SYRINGE_INJECT.get(),
                SoundSource.PLAYERS, 0.7F, 1.3F);
        // The cooldown covers the whole delay plus the post-inject margin, so a delay of 20 gives
        // 30 ticks.
        attacker.getCooldowns().addCooldown(attacker.getItemInHand(hand).getItem(),
                CalriBexConfig.SYRINGE_INJECT_DELAY_TICKS.get() + POST_INJECT_COOLDOWN_TICKS);
        return Result.QUEUED;
    }

    /**
     * Returns QUEUED when every check passes. The order of the checks decides which reason is
     * reported when several fail: target state and level first, then venom eligibility, range,
     * line of sight and PvP.
     */
    private static Result validate(ServerPlayer attacker, LivingEntity target, SyringeItem.Substance substance,
                                   double range) {
        if (!target.isAlive() || target.isRemoved() || target.isSpectator()) return Result.TARGET_INVALID;
        if (target.level() != attacker.level()) return Result.TARGET_INVALID;

        // Venom only goes into targets that can be envenomated.
        if (substance == SyringeItem.Substance.VENOM && !VenomSystem.canBeEnvenomated(target)) {
            return Result.TARGET_INVALID;
        }

        // Compares squared distances, so a range of 4 allows a squared distance of up to 16.
        if (attacker.distanceToSqr(target) > range * range) return Result.OUT_OF_RANGE;

        if (!attacker.hasLineOfSight(target)) return Result.NO_LINE_OF_SIGHT;

        // Injecting another player respects the server's PvP setting.
        if (target instanceof Player other && other != attacker) {
            MinecraftServer server = attacker.getServer();
            // With no server available, the PvP check is skipped; a player targeting themselves
            // never reaches it.
            if (server != null && !server.isPvpAllowed()) return Result.PVP_DISABLED;
        }
        return Result.QUEUED;
    }

    public static void serverTick(MinecraftServer server) {
        if (PENDING.isEmpty()) return;
        long now = server.overworld().getGameTime();
        // Every due entry is removed whether or not complete applied anything, so a failed
        // completion is dropped, not retried.
        PENDING.entrySet().removeIf(entry -> {
            if (now < entry.getValue().applyAtTick()) return false;
            complete(server, entry.getKey(), entry.getValue());
            return true;
        });
    }

    private static void complete(MinecraftServer server, UUID attackerId, Pending pending) {
        ServerPlayer attacker = server.getPlayerList().getPlayer(attackerId);
        // An attacker who is no longer online loses the injection silently.
        if (attacker == null || !(attacker.level() instanceof ServerLevel level)) return;

        // The target is searched only in the attacker's current level, so a target that left that
        // level is dropped.
        if (!(level.getEntity(pending.targetId()) instanceof LivingEntity target)) return;

        // Re-check everything that can have changed during the delay, the range with its slack.
        if (validate(attacker, target, pending.substance,
                CalriBexConfig.SYRINGE_RANGE.get() + COMPLETION_RANGE_SLACK) != Result.QUEUED) return;

        ItemStack stack = attacker.getItemInHand(pending.hand);
        // If the hand now holds another item or a syringe of a different substance, nothing is
        // applied and nothing is consumed.
        if (!(stack.getItem() instanceof SyringeItem syringeItem)
                || syringeItem.getSubstance() != pending.substance) {
            return;
        }

        applySubstance(target, pending.substance, pending.dose, attacker);

        // The shrink must come before giveEmptySyringe, which tests whether the stack is now empty
        // to decide where the empty syringe goes.
        stack.shrink(1);
        giveEmptySyringe(attacker, pending.hand, stack);

        level.playSound(null, target.blockPosition(), ModSounds.SYRINGE_INJECT.get(),
                SoundSource.PLAYERS, 1.0F, 1.0F);
        level.sendParticles(ModParticles.VENOM_DRIP.get(), target.getX(), target.getY(0.6D),
                target.getZ(), 8, 0.2D, 0.2D, 0.2D, 0.01D);
    }

    private static void applySubstance(LivingEntity target, SyringeItem.Substance substance, int dose,
                                       ServerPlayer attacker) {
        switch (substance) {
            // Pain and panic are the dose times configured ratios; dose 3 with a pain ratio of 2.0
            // gives 6 pain.
            case VENOM -> VenomSystem.applyVenom(
                    target,
                    dose,
                    dose * CalriBexConfig.SYRINGE_PAIN_RATIO.get().floatValue(),
                    dose * CalriBexConfig.SYRINGE_PANIC_RATIO.get().floatValue(),
                    attacker
            );
            // Antivenom ignores both the dose and the attacker.
            case ANTIVENOM -> VenomSystem.applyAntivenom(target);
        }
    }

    private static void giveEmptySyringe(ServerPlayer attacker, InteractionHand hand, ItemStack remaining) {
        ItemStack empty = new ItemStack(ModItems.EMPTY_SYRINGE.get());
        // The last syringe used is replaced in the hand. Otherwise the empty one goes into the
        // inventory, or is dropped at the player when the inventory has no room.
        if (remaining.isEmpty()) {
            attacker.setItemInHand(hand, empty);
        } else if (!attacker.getInventory().add(empty)) {
            attacker.drop(empty, false);
        }
    }

    /** Drops the player's pending injection, if any. */
    public static void cancel(UUID playerId) {
        // The item cooldown already set stays in place.
        PENDING.remove(playerId);
    }

    public static void clearAll() {
        PENDING.clear();
    }
}
