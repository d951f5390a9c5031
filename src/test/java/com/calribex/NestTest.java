/*
 * Checks the killer bee nest block. Random ticks spawn bees up to a cap of 6, and hitting the nest
 * enrages bees and targets a survival-mode attacker. Breaking it releases bees within the same
 * cap. Nests sit at least 90 blocks apart, so the 32-block search boxes around different nests
 * never overlap.
 */
package com.calribex;

import static com.calribex.TestHost.*;
import static com.calribex.entity.KillerBeeState.RAGE;
import static net.minecraft.world.level.GameType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.core.*;
import com.calribex.entity.KillerBeeEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class NestTest {
    static BlockPos nest(int x) {
        var pos = new BlockPos(x, 0, 0);
        level().setBlock(pos, ModBlocks.KILLER_BEE_NEST.get().defaultBlockState(), 3);
        return pos;
    }

    static KillerBeeEntity bee(BlockPos nest) {
        return ModEntities.KILLER_BEE.get().spawn(level(), nest.above(1), MobSpawnType.NATURAL);
    }

    static List<KillerBeeEntity> bees(BlockPos pos) {
        return level().getEntitiesOfClass(KillerBeeEntity.class, new AABB(pos).inflate(32), LivingEntity::isAlive);
    }

    static float disturbedPitch() {
        // Takes the pitch of the last NEST_DISTURBED sound played, so only the most recent
        // disturbance is judged.
        return level().playedSounds.stream().filter(s -> s.id().equals(ModSounds.NEST_DISTURBED.get().getLocation()))
                .reduce((x, y) -> y).orElseThrow().pitch();
    }

    @Test
    void randomTicksSpawnUpToCap() {
        player("Dev").setGameMode(CREATIVE);
        var pos = nest(10);
        var random = RandomSource.create(1);
        // A thousand random ticks with seed 1 should fill the nest. Exactly 6 bees then shows
        // spawning stops at the cap, and each bee's restrict centre is the nest that spawned it.
        for (int i = 0; i < 1000; i++) level().getBlockState(pos).randomTick(level(), pos, random);
        assertEquals(6, bees(pos).size());
        bees(pos).forEach(b -> assertEquals(pos, b.getRestrictCenter()));
    }

    @Test
    void hitEnragesAndTargetsCulprit() {
        var p = player("Dev");
        var pos = nest(100);
        var bee = bee(pos);
        p.setGameMode(CREATIVE);
        p.attackBlock(pos);
        tick(1);
        // A creative player's hit enrages the bee without becoming its target, and the sound plays
        // at pitch 1.1. Only the survival hit below sets the target.
        assertNull(bee.getTarget());
        assertEquals(RAGE, bee.getState());
        assertEquals(1.1F, disturbedPitch());
        p.setGameMode(SURVIVAL);
        p.attackBlock(pos);
        assertSame(p, bee.getTarget());
    }

    @Test
    void breakingReleasesBurstWithinCap() {
        var p = player("Dev");
        var empty = nest(200);
        var crowded = nest(300);
        for (int i = 0; i < 4; i++) bee(crowded);
        p.destroyBlock(empty);
        assertEquals(0.9F, disturbedPitch());
        p.destroyBlock(crowded);
        // The crowded nest already has 4 bees, so with the cap of 6 its burst adds just 2. The
        // empty nest releases 3, all aimed at the player who broke it.
        assertEquals(6, bees(crowded).size()); // room for 2 only
        assertEquals(3, bees(empty).size());
        bees(empty).forEach(b -> assertSame(p, b.getTarget()));
        // Rage is checked after one tick, letting the newly released bees update their state
        // first.
        tick(1);
        bees(empty).forEach(b -> assertEquals(RAGE, b.getState()));
    }
}
