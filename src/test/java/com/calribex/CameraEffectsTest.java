/*
 * Checks that synced panic and pain and panic impulses move the client camera, and that three
 * client settings can weaken or disable those effects. Each test starts from a fresh player named
 * Dev and a reset ClientVenomState. Afterwards the three settings are restored, so one test's
 * switches don't leak into the next. Payloads go through ModNetworking.sendToClient, and the
 * client is ticked so its smoothed values settle before a frame is rendered and measured.
 */
package com.calribex;

import static com.calribex.TestHost.HOST;
import static com.calribex.config.CalriBexClientConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.client.ClientVenomState;
import com.calribex.network.ModNetworking;
import com.calribex.network.payload.*;
import com.calribex.venom.ImpulseType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import org.junit.jupiter.api.*;

class CameraEffectsTest {
    static final Minecraft MC = HOST.client();

    @BeforeEach
    void cleanPlayer() {
        TestHost.player("Dev");
        ClientVenomState.reset();
    }

    @AfterEach
    void restoreSettings() {
        FOV_EFFECTS_ENABLED.set(true);
        CAMERA_SHAKE_ENABLED.set(true);
        EFFECT_INTENSITY.set(1.0);
    }

    static void receive(CustomPacketPayload payload) {
        ModNetworking.sendToClient(TestHost.player("Dev"), payload);
        TestHost.tick(40); // the client's smoothing settles
    }

    /** How far a frame's camera turned from the player's angles. */
    static float turned() {
        // Sums the yaw, pitch and roll offsets, so a turn on any axis makes the result positive.
        // Zero means the rendered camera matched the player exactly.
        MC.renderFrame(0F);
        return Math.abs(MC.lastYaw - MC.player.getYRot()) + Math.abs(MC.lastPitch - MC.player.getXRot())
                + Math.abs(MC.lastRoll);
    }

    @Test
    void fovNarrowsWithPanicUnlessTurnedOff() {
        receive(new VenomSyncPayload(0F, 0F, 50F, 100F, 0, false));
        turned();
        assertEquals(67.0, MC.lastFov, 0.01); // 6 degrees narrower at full panic
        FOV_EFFECTS_ENABLED.set(false);
        turned();
        assertEquals(70.0, MC.lastFov);
        FOV_EFFECTS_ENABLED.set(true);
        // Intensity 0 scales the narrowing away entirely, so the FOV stays at the base 70 even
        // with FOV effects switched on.
        EFFECT_INTENSITY.set(0.0);
        turned();
        assertEquals(70.0, MC.lastFov);
    }

    @Test
    void anglesFollowPanicAndShakeWhilePainOnlyPulsesTheFov() {
        receive(new VenomSyncPayload(0F, 60F, 0F, 100F, 0, false));
        double widest = 0;
        // Pain alone must leave the angles untouched on every tick of the cycle. Meanwhile the FOV
        // must rise more than 2 degrees above 70 at some point in it.
        for (int i = 0; i < 42; i++, TestHost.tick(1)) { // a pulse cycle: only wider
            assertEquals(0F, turned());
            widest = Math.max(widest, MC.lastFov - 70.0);
        }
        assertTrue(widest > 2.0);
        receive(new VenomSyncPayload(0F, 0F, 100F, 100F, 0, false));
        assertTrue(turned() > 0.1F);

        // Clearing the client state drops the synced panic, so the turn measured next comes from
        // the STUMBLE impulse alone. No tick passes between sending and rendering.
        ClientVenomState.reset();
        ModNetworking.sendToClient(TestHost.player("Dev"), new PanicImpulsePayload(ImpulseType.STUMBLE.ordinal()));
        assertTrue(turned() > 0.5F);
        CAMERA_SHAKE_ENABLED.set(false);
        assertEquals(0F, turned());
    }
}
