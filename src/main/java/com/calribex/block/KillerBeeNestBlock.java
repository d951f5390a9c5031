/*
 * A nest block that keeps a local swarm of killer bees topped up and turns them on whoever strikes
 * or breaks it. Random ticks sometimes spawn a bee while the live bees in a configurable box
 * around the nest number fewer than the per-nest cap, and each spawned bee records the nest as its
 * home. Hitting the nest enrages every nearby bee. Breaking it does the same and also spawns up to
 * three extra enraged bees within the cap's remaining room. Space for a new bee is sought straight
 * above the nest first, then beside it.
 */
package com.calribex.block;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModEntities;
import com.calribex.core.ModSounds;
import com.calribex.entity.KillerBeeEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class KillerBeeNestBlock extends Block {

    private static final float SPAWN_CHANCE_PER_RANDOM_TICK = 0.15F;
    private static final int MAX_SPAWN_SEARCH_HEIGHT = 3;
    private static final int DESTRUCTION_BURST = 3;

    public KillerBeeNestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // nextFloat is in [0, 1), so about 15% of random ticks go on to the population check.
        if (random.nextFloat() > SPAWN_CHANCE_PER_RANDOM_TICK) return;
        List<KillerBeeEntity> population = population(level, pos);
        // The count includes bees from any nest inside the box, so nests close together share one
        // cap.
        if (population.size() >= CalriBexConfig.MAX_BEES_PER_NEST.get()) return;
        spawnBee(level, pos, false);
    }

    @Override
    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
        super.attack(state, level, pos, player);
        // Fires as a player starts hitting the block, so each strike re-enrages the swarm without
        // spawning new bees.
        disturbColony(level, pos, player, false);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        BlockState result = super.playerWillDestroy(level, pos, state, player);
        // Called before the block is removed, so destroyed=true adds the spawn burst on top of the
        // shared rage.
        disturbColony(level, pos, player, true);
        return result;
    }

    private void disturbColony(Level level, BlockPos pos, @Nullable Player culprit, boolean destroyed) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        List<KillerBeeEntity> bees = population(serverLevel, pos);
        for (KillerBeeEntity bee : bees) {
            // Creative and spectator players still enrage the bees but are never set as their
            // target.
            if (culprit != null && !culprit.isCreative() && !culprit.isSpectator()) {
                bee.setTarget(culprit);
            }
            bee.enterRage();
        }

        if (destroyed) {
            int room = CalriBexConfig.MAX_BEES_PER_NEST.get() - bees.size();
            // Example: with a cap of 8 and 6 bees, room is 2 and the burst is 2; with 9 bees, room
            // is -1, clamped to 0, so no bees spawn.
            int burst = Math.min(DESTRUCTION_BURST, Math.max(0, room));
            for (int i = 0; i < burst; i++) {
                KillerBeeEntity bee = spawnBee(serverLevel, pos, true);
                if (bee != null && culprit != null && !culprit.isCreative() && !culprit.isSpectator()) {
                    bee.setTarget(culprit);
                }
            }
        }

        // A null player sends the sound to everyone nearby, including the culprit; the lower pitch
        // marks destruction.
        serverLevel.playSound(null, pos, ModSounds.NEST_DISTURBED.get(), SoundSource.BLOCKS,
                1.0F, destroyed ? 0.9F : 1.1F);
    }

    private List<KillerBeeEntity> population(ServerLevel level, BlockPos pos) {
        double r = CalriBexConfig.NEST_POPULATION_CHECK_RADIUS.get();
        // A unit box at the nest grown by r on every side, so the check spans 2r+1 blocks per
        // axis.
        AABB area = new AABB(pos).inflate(r);
        return level.getEntitiesOfClass(KillerBeeEntity.class, area, LivingEntity::isAlive);
    }

    @Nullable
    private KillerBeeEntity spawnBee(ServerLevel level, BlockPos nestPos, boolean enraged) {
        BlockPos spawnPos = findFreeSpace(level, nestPos);
        if (spawnPos == null) return null;

        // The spawn can still fail and return null, which callers must handle; the burst loop
        // skips targeting in that case.
        KillerBeeEntity bee = ModEntities.KILLER_BEE.get().spawn(level, spawnPos, MobSpawnType.NATURAL);
        if (bee == null) return null;

        bee.setHomeNest(nestPos);
        if (enraged) bee.enterRage();
        return bee;
    }

    /** First air block above the nest, else first air block beside it. */
    @Nullable
    private BlockPos findFreeSpace(ServerLevel level, BlockPos nestPos) {
        // Only air is checked, so a candidate two or three blocks up is accepted even when the
        // blocks between it and the nest are solid.
        for (int dy = 1; dy <= MAX_SPAWN_SEARCH_HEIGHT; dy++) {
            BlockPos candidate = nestPos.above(dy);
            if (level.getBlockState(candidate).isAir()) return candidate;
        }
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos candidate = nestPos.relative(direction);
            if (level.getBlockState(candidate).isAir()) return candidate;
        }
        return null;
    }
}
