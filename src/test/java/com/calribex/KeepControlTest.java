/*
 * Tests the Keep Control prompt end to end. A key press on the client becomes a
 * KeepControlAttemptPayload, the server judges it against the cursor phase, and the result comes
 * back to the client state. countAttempts wraps the registered server handler once, so every
 * attempt that reaches the server is counted before it is handled. Each test starts from three
 * stings on Keeper with zero latency and the prompt already open. depth then picks ticks where the
 * cursor is inside or outside the client's zone.
 */
package com.calribex;

import static com.calribex.TestHost.*;
import static com.calribex.client.ClientVenomState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.attachment.VenomData;
import com.calribex.client.KeyBindings;
import com.calribex.network.payload.KeepControlAttemptPayload;
import com.calribex.venom.*;
import java.util.function.LongPredicate;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.*;

class KeepControlTest {
    static int attempts;
    ServerPlayer p;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void countAttempts() {
        HOST.server();
        var id = KeepControlAttemptPayload.TYPE.id();
        var entry = (PayloadRegistrar.Entry<KeepControlAttemptPayload>) PayloadRegistrar.TO_SERVER.get(id);
        // The new entry keeps the original codec and forwards to the original handler, so judging
        // works as before while attempts counts each arrival.
        PayloadRegistrar.TO_SERVER.put(id, new PayloadRegistrar.Entry<>(entry.codec(), (payload, context) -> {
            attempts++;
            entry.handler().handle(payload, context);
        }));
    }

    /** Three default stings; the next player tick opens the prompt on both sides. */
    @BeforeEach
    void stung() {
        p = player("Keeper");
        p.connection.setLatency(0);
        for (int i = 0; i < 3; i++) VenomSystem.applyVenom(p, 14, 12, 16, null);
        // Three stings of 14, 12 and 16 give venom 42, pain 36 and panic 48, with control still
        // 100, three stings, and both trailing fields at zero.
        assertEquals(new VenomData(42, 36, 48, 100, 3, 0, 0), VenomSystem.get(p));
        tick(1);
        assertTrue(isKeepControlActive());
        attempts = 0;
    }

    /** How deep in the client's zone the cursor is at this game tick; negative outside. */
    static double depth(long tick) {
        double phase = KeepControlMath.phase(tick - promptStartTick(), promptSpeed());
        // Half the zone minus the distance from the zone's centre. It peaks at zoneSize / 2
        // mid-zone and is zero at either edge. For a zone from 0.3 of size 0.2 at phase 0.35: 0.1
        // - |0.35 - 0.3 - 0.1| = 0.05.
        return zoneSize() / 2 - Math.abs(phase - zoneStart() - zoneSize() / 2);
    }

    /** Ticks to the first game tick that passes, presses there; gives the state before. */
    VenomData pressWhen(LongPredicate when) {
        // Starting one past the current game time means at least one tick always passes before the
        // press.
        long t = level().getGameTime() + 1;
        while (!when.test(t)) t++;
        tick((int) (t - level().getGameTime()));
        VenomData before = VenomSystem.get(p);
        press();
        assertEquals(1, attempts);
        return before;
    }

    static void press() {
        KeyBindings.KEEP_CONTROL.click();
        HOST.client().tick();
    }

    @Test
    void pressInTheZoneKeepsControlCountingBackTheLatency() {
        VenomSystem.mutate(p, d -> d.withControl(50));
        p.connection.setLatency(800); // 400 ms one way: judged 8 ticks back
        // The cursor must be inside the zone 8 ticks back but outside it now. A success can then
        // only come from the server counting back the latency. The 0.02 margins keep both readings
        // clear of the zone edges.
        var b = pressWhen(t -> depth(t - 8) > 0.02 && depth(t) < -0.02);
        var a = VenomSystem.get(p);
        assertEquals(b.control() + 12, a.control(), 1e-4);
        assertEquals(b.panic() - 8, a.panic(), 1e-4);
        assertEquals(100, a.keepControlCooldown());
        assertTrue(isResultShown() && resultSuccess());
        press(); // no prompt now: nothing is sent
        assertEquals(1, attempts);
    }

    @Test
    void pressOutsideTheZoneLosesControlAndAnOpenScreenSwallowsPresses() {
        HOST.client().screen = new Screen();
        press();
        HOST.client().screen = null;
        HOST.client().tick(); // dropped, not kept for later
        assertEquals(0, attempts);
        var b = pressWhen(t -> depth(t) < -0.02);
        var a = VenomSystem.get(p);
        assertEquals(b.control() - 10, a.control(), 1e-4);
        assertEquals(b.panic() + 6, a.panic(), 1e-4);
        assertEquals(70, a.keepControlCooldown());
        assertTrue(isResultShown() && !resultSuccess());
    }

    @Test
    void unansweredPromptTimesOutAsAMissThatBreaksDownAtZeroControl() {
        VenomSystem.mutate(p, d -> d.withControl(5));
        // Stops 109 ticks after the prompt opened, one short of the timeout, so the state just
        // before it can be captured.
        tick((int) (promptStartTick() + 109 - level().getGameTime()));
        var b = VenomSystem.get(p);
        tick(1); // 110 ticks after the start
        var a = VenomSystem.get(p);
        // The miss takes control from 5 down to zero, which turns this timeout into a breakdown.
        // The test then expects control 15, the 70-tick miss cooldown, Darkness and CONFUSION.
        assertEquals(15F, a.control());
        assertEquals(b.panic() - 0.02F + 6 + 15, a.panic(), 1e-3);
        assertEquals(70, a.keepControlCooldown());
        assertTrue(p.hasEffect(MobEffects.DARKNESS) && p.hasEffect(MobEffects.CONFUSION));
        assertTrue(isBreakdownActive() && !resultSuccess());
    }
}
