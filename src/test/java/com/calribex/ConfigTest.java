/*
 * Checks three things at boot: missing keys are filled with defaults, an edited value is what the
 * venom code reads, and an out-of-range value is corrected and written back to the file.
 */
package com.calribex;

import static org.junit.jupiter.api.Assertions.*;

import com.calribex.config.CalriBexClientConfig;
import com.calribex.venom.VenomSystem;
import example.ExampleHost;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Boots its own host (not TestHost) over partial config files. */
class ConfigTest {

    @Test
    void filesAreCompletedReadAndCorrected(@TempDir Path dir) throws Exception {
        Path common = dir.resolve("config/calribex-common.toml"), client = dir.resolve("config/calribex-client.toml");
        Files.createDirectories(common.getParent());
        Files.writeString(common, "[lethality]\nlethalVenomThreshold = 10.0\n");
        // 5 lies outside the allowed 0.0 to 2.0 range, so the loaded value becomes 2.0, the top of
        // that range.
        Files.writeString(client, "[visuals]\neffectIntensity = 5\n");
        // Booting reads and rewrites both files, so their text is read only after this call.
        var host = ExampleHost.boot(dir);

        String commonText = Files.readString(common), clientText = Files.readString(client);
        assertTrue(commonText.contains("venomPerSting = 14.0"));
        assertTrue(clientText.contains("redOverlay = true") && clientText.contains("Range: 0.0 ~ 2.0"));
        // The edited threshold is what the venom code reads: one sting is lethal.
        var player = host.server().getPlayerList().join("Dev");
        VenomSystem.applyVenom(player, 14F, 0F, 0F, null);
        assertTrue(player.isDeadOrDying());
        assertEquals(2.0, CalriBexClientConfig.EFFECT_INTENSITY.get());
        assertTrue(clientText.contains("effectIntensity = 2.0"), clientText);
    }
}
