/*
 * Checks that hallucinations appear only when both the server-wide switch and the client's own
 * switch are on. seen sets both switches and pushes panic 100 through VenomSystem.mutate. It then
 * ticks only the client and records which of three effects showed up: the phantom buzz sound, a
 * particle with the rage_aura sprite, or the flickering silhouette.
 */
package com.calribex;

import static com.calribex.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.client.HallucinationManager;
import com.calribex.config.*;
import com.calribex.core.ModSounds;
import com.calribex.venom.VenomSystem;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.TextureSheetParticle;
import org.junit.jupiter.api.Test;

class HallucinationTest {
    static final Minecraft MC = HOST.client();

    /** The server syncs panic 100 and its switch; then only the client ticks. */
    static Set<String> seen(boolean server, boolean client, int ticks) {
        CalriBexConfig.HALLUCINATIONS_ENABLED_SERVERWIDE.set(server);
        CalriBexClientConfig.HALLUCINATIONS_ENABLED.set(client);
        VenomSystem.mutate(TestHost.player("Dev"), d -> d.withPanic(100F));
        MC.level.particles.clear();
        Set<String> seen = new HashSet<>();
        // The loop stops as soon as all three effects have been seen, so the 50000-tick run ends
        // early once every effect has turned up.
        for (int i = 0; i < ticks && seen.size() < 3; i++) {
            // Sounds are cleared on every tick, so only the current tick's sounds count. Particles
            // are cleared once per run, so one that lingers is seen on later ticks too.
            MC.level.playedSounds.clear();
            MC.tick();
            if (MC.level.playedSounds.stream().anyMatch(s -> s.id().equals(ModSounds.PHANTOM_BUZZ.getId()))) seen.add("buzz");
            if (MC.level.particles.stream().anyMatch(p -> ((TextureSheetParticle) p).getSprite().path().equals("rage_aura")))
                seen.add("fake bee");
            if (HallucinationManager.isSilhouetteFlickering() && seen.add("silhouette")) // the HUD draws it mid-screen
                assertTrue(MC.renderFrame(0.5F).getRGB(213, 120) >>> 24 > 0);
        }
        return seen;
    }

    @Test
    void highPanicHallucinatesOnlyWithBothSwitchesOn() {
        assertEquals(Set.of(), seen(false, true, 5000));
        assertEquals(Set.of(), seen(true, false, 5000));
        assertEquals(Set.of("buzz", "silhouette", "fake bee"), seen(true, true, 50000));
    }
}
