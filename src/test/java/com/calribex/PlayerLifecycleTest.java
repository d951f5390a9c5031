/*
 * Checks that a player's venom survives a respawn as a clone and a logout, and is gone after
 * death. It also checks that the client's copy follows these changes, and that a syringe use still
 * waiting when the server stops never lands. Each test starts from a cleared player named Dev.
 */
package com.calribex;

import static com.calribex.TestHost.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.client.ClientVenomState;
import com.calribex.core.ModItems;
import com.calribex.venom.VenomSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerLifecycleTest {
    static final PlayerList LIST = HOST.server().getPlayerList();

    static ServerPlayer stung(ServerPlayer p) {
        // Two default stings of 14 venom each give the 28 venom the tests expect.
        for (int i = 0; i < 2; i++) VenomSystem.applyVenom(p, 14F, 12F, 16F, null);
        return p;
    }

    @Test
    void cloneKeepsVenomDeathWipesIt() {
        // The first respawn, with false, must carry the 28 venom over; the second, with true and
        // after a death, must leave none.
        var kept = LIST.respawn(stung(player("Dev")), false);
        tick(20); // the client's reset is made good by the next passive sync
        assertEquals(28F, VenomSystem.get(kept).venom(), 0.5F);
        assertEquals(VenomSystem.get(kept).venom(), ClientVenomState.venom(), 0.2F);
        while (kept.isAlive()) stung(kept);
        var reborn = LIST.respawn(kept, true);
        tick(1);
        assertTrue(VenomSystem.get(reborn).isFullyRecovered());
        assertEquals(0F, ClientVenomState.venom());
    }

    @Test
    void logoutAndReturnKeepVenom() {
        var before = stung(player("Dev"));
        LIST.leave(before);
        var after = LIST.join("Dev");
        // The data read after rejoining must equal the data held before leaving, and the client
        // must show the 28 venom again.
        assertEquals(VenomSystem.get(before), VenomSystem.get(after));
        assertEquals(28F, ClientVenomState.venom());
    }

    @Test
    void serverStopDropsAPendingInjection() {
        var p = player("Dev");
        p.setItemInHand(MAIN_HAND, new ItemStack(ModItems.VENOM_SYRINGE.get()));
        p.useItem(MAIN_HAND);
        assertTrue(p.getCooldowns().isOnCooldown(ModItems.VENOM_SYRINGE.get())); // queued
        HOST.server().stop();
        // 30 ticks is longer than the 15-tick injection delay seen in SyringeTest, yet no venom
        // may arrive after the stop.
        tick(30);
        assertEquals(0F, VenomSystem.get(p).venom());
    }
}
