/*
 * Checks what the client shows after a sting: the synced values, the flash and heartbeat, and the
 * HUD pixels for the gauges, red tint and Keep Control bar. VenomSystem.applyVenom changes the
 * server-side player, and the results are read from ClientVenomState and rendered frames. So each
 * assertion covers the path from server state through the network to the client. Frames are 427 by
 * 240 images read pixel by pixel.
 */
package com.calribex;

import static com.calribex.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.client.ClientVenomState;
import com.calribex.config.CalriBexClientConfig;
import com.calribex.core.ModSounds;
import com.calribex.venom.VenomSystem;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;

class ClientHudTest {
    ServerPlayer player;

    @BeforeEach
    void cleanPlayer() {
        player = TestHost.player("Dev");
        ClientVenomState.reset();
        HOST.client().level.playedSounds.clear();
    }

    @Test
    void stingReachesClientStateWithFlashAndHeartbeat() {
        VenomSystem.applyVenom(player, 14F, 12F, 16F, null);
        assertEquals(List.of(14F, 12F, 16F), List.of(ClientVenomState.venom(), ClientVenomState.pain(), ClientVenomState.panic()));
        // The flash is venom divided by 40, so 14 venom gives 0.35.
        assertEquals(14F / 40F, ClientVenomState.flash(), 1e-6);
        TestHost.tick(12); // the smoothed panic passes the distress floor
        assertTrue(HOST.client().level.playedSounds.stream().anyMatch(s -> s.id().equals(ModSounds.HEARTBEAT.getId())));
    }

    @Test
    void hudShowsGaugesTintAndPromptBar() {
        // Before any sting, every one of the 427 x 240 pixels must be zero, that is, fully
        // transparent.
        assertTrue(IntStream.of(frame().getRGB(0, 0, 427, 240, null, 0, 427)).allMatch(p -> p == 0), "clean frame");
        VenomSystem.applyVenom(player, 14F, 40F, 16F, null);
        BufferedImage frame = frame();
        assertEquals(0xFF6BC23A, frame.getRGB(47, 9)); // venom gauge
        assertEquals(0xFFD83A3A, frame.getRGB(47, 19)); // pain gauge
        int tint = frame.getRGB(420, 230); // red, from the sting flash
        // The tint must be partly opaque and carry no green or blue bits, so only alpha and red
        // are set.
        assertTrue(tint >>> 24 > 0 && (tint & 0xFFFF) == 0);
        CalriBexClientConfig.RED_OVERLAY_ENABLED.set(false);
        assertEquals(0, frame().getRGB(420, 230));

        TestHost.tick(1); // pain 40 is past the threshold: the server opens the prompt
        assertTrue(ClientVenomState.isKeepControlActive());
        // The zone should fill zoneSize of the 140-pixel bar, with 3 pixels of slack for rounding
        // at its ends. For a zone size of 0.2 that means at least 25 green pixels.
        assertTrue(zonePixels(frame()) >= ClientVenomState.zoneSize() * 140 - 3);
    }

    static BufferedImage frame() { return HOST.client().renderFrame(0F); }

    /** Success-zone pixels on the bar's middle row. */
    static long zonePixels(BufferedImage frame) {
        // Scans x from 143 to 282 on row 154, which are the bar's 140 columns, counting pixels of
        // the success zone's exact green.
        return IntStream.range(143, 283).filter(x -> frame.getRGB(x, 154) == 0xFF3CC85A).count();
    }
}
