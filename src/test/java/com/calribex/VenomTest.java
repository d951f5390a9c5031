/*
 * Checks the venom system on players and mobs. It covers stings from spawned bees, the kill at the
 * threshold, decay with its periodic client sync, and clearing in creative and spectator. It also
 * covers a bee's venom on a mob target. A static listener keeps the last LivingDeathEvent in death
 * so tests can read the damage source of a kill.
 */
package com.calribex;

import static com.calribex.TestHost.*;
import static net.minecraft.world.level.GameType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.attachment.VenomData;
import com.calribex.client.ClientVenomState;
import com.calribex.core.*;
import com.calribex.entity.KillerBeeEntity;
import com.calribex.venom.VenomSystem;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;

class VenomTest {
    static LivingDeathEvent death;
    static { NeoForge.EVENT_BUS.addListener((LivingDeathEvent e) -> death = e); }

    static KillerBeeEntity bee(int x, int z) {
        return ModEntities.KILLER_BEE.get().spawn(level(), new BlockPos(x, 0, z), MobSpawnType.NATURAL);
    }

    static void sting(ServerPlayer p) { VenomSystem.applyVenom(p, 14F, 12F, 16F, null); } // default amounts

    @Test
    void threeStingsInOneTick() {
        var p = player("Dev");
        // Three bees stand one block from the player; the loop waits up to 10 ticks for the first
        // sting, and all three must land in that same tick.
        bee(1, 0); bee(0, 1); bee(-1, 0);
        for (int i = 0; i < 10 && VenomSystem.get(p).stingCount() == 0; i++) tick(1);
        // Three default stings give 3 × 14 = 42 venom, 3 × 12 = 36 pain and 3 × 16 = 48 panic,
        // with a count of 3.
        assertEquals(new VenomData(42F, 36F, 48F, 100F, 3, 0, 0), VenomSystem.get(p));
        assertTrue(p.hasEffect(ModEffects.KILLER_BEE_VENOM));
        assertEquals(42F, ClientVenomState.venom());
        // The flash starts at 0.35 and fades by one twelfth a tick, so one tick in it stands at
        // 0.35 × 11 / 12.
        assertEquals(0.35F * 11 / 12, ClientVenomState.flash(), 1e-6); // one client tick into the fade
    }

    @Test
    void eighthStingKillsAtTheThreshold() {
        var p = player("Dev");
        // Seven stings make 98 venom, still below the threshold.
        for (int i = 0; i < 7; i++) sting(p);
        assertTrue(p.isAlive());
        sting(p); // 112 is clamped to 100: exactly the threshold
        assertTrue(p.isDeadOrDying());
        assertEquals("calribex.killer_bee_venom", death.getSource().type().msgId());
    }

    @Test
    void decaySyncsAndResetsStingCount() {
        var p = player("Dev");
        VenomSystem.applyVenom(p, 0.6F, 0.6F, 0F, null);
        for (int i = 0; i < 38; i++) {
            float seen = ClientVenomState.pain();
            tick(1);
            // The client value may change only on ticks where tickCount is a multiple of 10, so
            // between those ticks it must stay put.
            if (p.tickCount % 10 != 0) assertEquals(seen, ClientVenomState.pain());
        }
        assertEquals(0F, ClientVenomState.pain(), 0.2F);
        assertEquals(1, VenomSystem.get(p).stingCount()); // venom 0.03 left
        tick(3);
        // Three more ticks use up the remaining venom, after which the sting count resets and the
        // effect is gone.
        assertEquals(0, VenomSystem.get(p).stingCount());
        assertFalse(p.hasEffect(ModEffects.KILLER_BEE_VENOM));
    }

    @Test
    void creativeAndSpectatorClear() {
        // Each mode starts from a fresh sting and must clear the venom, the effect and the client
        // state within one tick.
        for (var mode : List.of(CREATIVE, SPECTATOR)) {
            var p = player("Dev");
            sting(p);
            p.setGameMode(mode);
            tick(1);
            assertTrue(VenomSystem.get(p).isFullyRecovered());
            assertFalse(p.hasEffect(ModEffects.KILLER_BEE_VENOM));
            assertEquals(0F, ClientVenomState.venom());
        }
    }

    @Test
    void mobGetsEffectAndVenomDamage() {
        player("Dev");
        var a = bee(10, 0);
        var b = bee(11, 0);
        a.setTarget(b);
        b.setHealth(4F);
        a.doHurtTarget(b); // 3 attack damage, then at least 1 venom damage
        assertTrue(b.hasEffect(ModEffects.KILLER_BEE_VENOM));
        // The kill must come from venom damage, with the attacking bee as the source entity.
        assertEquals("calribex.killer_bee_venom", death.getSource().type().msgId());
        assertSame(a, death.getSource().getEntity());
    }
}
