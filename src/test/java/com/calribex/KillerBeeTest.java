/*
 * Runs killer bees in a live level. The first test follows a pair from ignoring a creative player,
 * through hunting and stinging, to swarming and rage. It then checks that rage and the home nest
 * survive a save and reload, and that rage ends on time. The second test kills bees with a player
 * attack and checks how the Looting level adds to the venom sac drop chance.
 */
package com.calribex;

import static com.calribex.TestHost.*;
import static com.calribex.entity.KillerBeeState.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraft.world.level.GameType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.*;
import com.calribex.entity.KillerBeeEntity;
import com.calribex.venom.VenomSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class KillerBeeTest {
    static KillerBeeEntity bee(int x) {
        return ModEntities.KILLER_BEE.get().spawn(level(), new BlockPos(x, 0, x == 0 ? 1 : 0), MobSpawnType.NATURAL);
    }

    @Test
    void huntsStingsSwarmsRagesAndReloads() {
        var p = player("Dev");
        p.setGameMode(CREATIVE);
        var a = bee(1);
        var b = bee(0);
        var lone = bee(-21); // beyond the alert radius of the pair
        tick(20);
        assertNull(a.getTarget());
        p.setGameMode(SURVIVAL);
        level().playedSounds.clear();
        // The loop stops on the first tick with any sting, so a count of 2 means both bees of the
        // pair hit during that same tick.
        for (int i = 0; i < 10 && VenomSystem.get(p).stingCount() == 0; i++) tick(1);
        assertEquals(2, VenomSystem.get(p).stingCount()); // both in one tick
        assertEquals(SWARMING, a.getState());
        assertEquals(SWARMING, b.getState());
        assertEquals(HUNTING, lone.getState());
        assertTrue(level().playedSounds.stream().anyMatch(s -> s.id().equals(ModSounds.KILLER_BEE_SWARM.get().getLocation())));
        // Back to creative, so no further stings change the player while the rage timer runs
        // below.
        p.setGameMode(CREATIVE);
        var home = new BlockPos(0, -1, 0);
        a.setHomeNest(home);
        a.enterRage();
        a.enterRage(); // only refreshes the timer
        // Rage raises flying speed by 30 percent: 0.42 x 1.3 = 0.546.
        assertEquals(0.42 * 1.3, a.getAttributeValue(FLYING_SPEED), 1e-9);
        tick(100);
        // The copy is built only from a's saved tag, a is removed, and the copy is added. So the
        // rage timer and home nest seen below must have come through the save data.
        var copy = ModEntities.KILLER_BEE.get().create(level());
        copy.load(a.saveWithoutId(new CompoundTag()));
        a.discard();
        level().addFreshEntity(copy);
        assertEquals(home, copy.getRestrictCenter());
        // 100 + 499 = 599 ticks after rage began, the copy still rages with attack 4.5, which is
        // 1.5 times the base 3.0. At tick 600 rage ends and both attributes return to base.
        tick(499);
        assertEquals(RAGE, copy.getState());
        assertEquals(4.5, copy.getAttributeValue(ATTACK_DAMAGE), 1e-9);
        tick(1);
        assertEquals(IDLE, copy.getState());
        assertEquals(3.0, copy.getAttributeValue(ATTACK_DAMAGE), 1e-9);
        assertEquals(0.42, copy.getAttributeValue(FLYING_SPEED), 1e-9);
    }

    @Test
    void venomSacDropsWithTheLootingBonus() {
        var p = player("Dev");
        var weapon = new ItemStack(ModItems.EMPTY_SYRINGE.get());
        p.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        // A base chance of 0 means the first kill, made without Looting, drops nothing, so the
        // single sac found must come from the second kill.
        CalriBexConfig.VENOM_SAC_DROP_CHANCE.set(0.0);
        CalriBexConfig.VENOM_SAC_LOOTING_BONUS.set(0.5);
        var source = new DamageSource(level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(
                ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("player_attack"))), p);
        bee(30).hurt(source, 99F);
        weapon.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.LOOTING), 2);
        bee(30).hurt(source, 99F); // 0 + 2 x 0.5: certain
        // The box covers x 0 to 40, which takes in the spot at x 30 where both bees died.
        assertEquals(1, level().getEntitiesOfClass(ItemEntity.class, new AABB(0, -9, -9, 40, 9, 9),
                e -> e.getItem().is(ModItems.VENOM_SAC.get())).size());
    }
}
