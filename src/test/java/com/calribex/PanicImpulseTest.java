/*
 * Checks the panic impulses the venom system sends to the client. setUp wraps the client handler
 * for PanicImpulsePayload so each impulse type is recorded in SEEN before the original handler
 * runs, and fixes the chance and decay settings so panic stays exactly where a test puts it.
 * panic() resets the player and sets its panic, and run() ticks the player from a fixed still pose
 * and checks what each recorded impulse did to motion, rotation or effects. The first test checks
 * one firing with its camera shake and cooldown, the second the statistics of many draws.
 */
package com.calribex;

import static com.calribex.TestHost.*;
import static com.calribex.venom.ImpulseType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.client.ClientVenomState;
import com.calribex.config.CalriBexConfig;
import com.calribex.network.payload.PanicImpulsePayload;
import com.calribex.venom.*;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PanicImpulseTest {
    /**
     * Shared by both tests: panic() empties it, and run() checks only the entry added during the
     * current tick.
     */
    static final List<ImpulseType> SEEN = new ArrayList<>();
    /**
     * The severe pool as this test sees it; the switch in run() names the other five types,
     * CAMERA_TWITCH, LOOK_AWAY, FLINCH, STEP_BACK and STRAFE.
     */
    static final Set<ImpulseType> SEVERE = EnumSet.of(FORWARD_DASH, JUMP, SPRINT_BURST, FREEZE, STUMBLE);
    static ServerPlayer p;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void setUp() {
        p = player("Panicky");
        // Records the impulses sent to the client.
        var id = PanicImpulsePayload.TYPE.id();
        // The registrar map does not carry the payload type, hence the unchecked cast; the old
        // entry is kept so the wrapper can forward to it.
        var entry = (PayloadRegistrar.Entry<PanicImpulsePayload>) PayloadRegistrar.TO_CLIENT.get(id);
        // The replacement keeps the codec and still calls the old handler, so client state such as
        // the camera shake updates as it would without the recording.
        PayloadRegistrar.TO_CLIENT.put(id, new PayloadRegistrar.Entry<>(entry.codec(), (payload, context) -> {
            SEEN.add(ImpulseType.byId(payload.impulseId()));
            entry.handler().handle(payload, context);
        }));
        // With a base chance of 1.0, panic alone sets the draw chance, which gives the 0.2 a tick
        // the second test expects at panic 20.
        CalriBexConfig.PANIC_IMPULSE_BASE_CHANCE.set(1.0);
        CalriBexConfig.PANIC_DECAY_PER_TICK.set(0.0); // panic stays where a test puts it
    }

    /**
     * player() clears venom first, so panic must be set after it or it would be wiped; SEEN is
     * emptied last to drop impulses fired earlier.
     */
    static void panic(float panic) {
        player("Panicky");
        VenomSystem.mutate(p, d -> d.withPanic(panic));
        SEEN.clear();
    }

    /** Ticks a still player facing +z; each impulse must move or turn it as its type says. */
    static void run(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Every tick starts from zero motion, facing +z and level, with no speed or slowness
            // effect, so any change seen after tick(1) came from that tick's impulse.
            p.setDeltaMovement(Vec3.ZERO);
            p.setYRot(0);
            p.setXRot(0);
            p.removeEffect(MobEffects.MOVEMENT_SPEED);
            p.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
            int before = SEEN.size();
            tick(1);
            // Ticks without a new impulse are skipped, and only the first impulse of a tick is
            // checked.
            if (SEEN.size() == before) continue;
            ImpulseType type = SEEN.get(before);
            Vec3 v = p.getDeltaMovement();
            // The switch has no default, so a new ImpulseType won't compile until it gets a check
            // here; the type's name is the failure message.
            assertTrue(switch (type) {
                case FORWARD_DASH -> v.z > 0.2;
                case STEP_BACK -> v.z < -0.1;
                case STRAFE -> Math.abs(v.x) > 0.1;
                case JUMP -> v.y > 0.1;
                case SPRINT_BURST -> p.hasEffect(MobEffects.MOVEMENT_SPEED) && v.z > 0.1;
                case FREEZE -> p.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier() == 9;
                case STUMBLE -> Math.abs(v.x) > 0.1 && p.getXRot() > 0;
                // The camera types must turn the yaw while leaving the player with no motion at
                // all.
                case CAMERA_TWITCH, LOOK_AWAY, FLINCH -> p.getYRot() != 0 && v.length() == 0;
            }, type.name());
        }
    }

    @Test
    void panicFiresAnImpulseThatMovesThePlayerAndShakesTheCamera() {
        CalriBexConfig.PANIC_IMPULSE_MIN_COOLDOWN_TICKS.set(30); // the default, which the other test changes
        ClientVenomState.reset();
        panic(100);
        run(1);
        assertEquals(1, SEEN.size());
        // FREEZE is the only impulse expected to give no camera shake; any other first impulse
        // must leave a positive shake on the client.
        assertEquals(SEEN.get(0) != FREEZE, ClientVenomState.shakeAmount(1F) > 0);
        // Read right after the firing tick, the cooldown must equal the configured minimum of 30.
        assertEquals(30, VenomSystem.get(p).impulseCooldown());
    }

    @Test
    void chanceAndPoolFollowPanicAndPicksNeitherRepeatNorStarve() {
        CalriBexConfig.PANIC_IMPULSE_MIN_COOLDOWN_TICKS.set(1); // every tick is a draw
        panic(7); // below the floor of 8
        run(200);
        assertEquals(List.of(), SEEN);

        panic(20); // chance 0.2 a tick, one in five severe
        run(1000);
        List<ImpulseType> low = List.copyOf(SEEN);
        long severe = low.stream().filter(SEVERE::contains).count();
        // At 0.2 a tick, 1000 ticks expect about 200 impulses, hence the 120 to 280 window; at one
        // in five severe that is about 40 severe, which must lie above 10 and below half.
        assertTrue(low.size() > 120 && low.size() < 280 && severe > 10 && severe < low.size() / 2);

        panic(100);
        run(1000);
        assertTrue(SEVERE.containsAll(SEEN)); // full panic always draws from the severe pool
        // Neither run may pick the same type twice in a row.
        for (List<ImpulseType> s : List.of(low, SEEN)) {
            for (int i = 1; i < s.size(); i++) assertNotEquals(s.get(i - 1), s.get(i));
        }
        // Drought weights even out the gaps between picks of a type: mean squared gap ~29.5, ~37 without.
        int[] last = new int[ImpulseType.values().length];
        double sum = 0;
        for (int i = 0; i < SEEN.size(); i++) {
            // A type picked at indices 3 and 8 adds 9 for its first pick and 25 for its second.
            sum += Math.pow(i - last[SEEN.get(i).ordinal()], 2);
            last[SEEN.get(i).ordinal()] = i;
        }
        assertTrue(sum / SEEN.size() < 32, "mean squared gap " + sum / SEEN.size());
    }
}
