/*
 * Boots the host and checks that registration reached every expected place. That covers each
 * public DeferredHolder field of the core Mod* classes, the payload channels, the bee's attack
 * attribute and the status command. It also covers the client's key mapping, entity renderer,
 * model layer, particle providers and HUD layer.
 */
package com.calribex;

import static com.calribex.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.client.KeyBindings;
import com.calribex.client.gui.VenomHudOverlay;
import com.calribex.client.render.KillerBeeModelLayers;
import com.calribex.core.*;
import com.calribex.network.payload.KeepControlAttemptPayload;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Set;
import net.minecraft.world.entity.ai.attributes.*;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;

class ModLoadTest {

    @Test
    void bootRegistersEverything() throws Exception {
        TestHost.player("Dev"); // boots the host
        // Every Mod* class in com.calribex.core, as found on disk.
        int holders = 0;
        // Lists the class files next to ModItems on disk, so a new Mod* class in that package is
        // checked without editing the test. This needs the classes in a directory, since a jar URI
        // can't be opened as a File.
        for (String file : new File(ModItems.class.getResource(".").toURI()).list((d, n) -> n.matches("Mod\\w+\\.class"))) {
            for (Field f : Class.forName("com.calribex.core." + file.replace(".class", "")).getFields()) {
                // f.get(null) reads the static field's value. A holder whose entry is missing
                // fails here, named by its toString.
                if (f.get(null) instanceof DeferredHolder<?, ?> holder) {
                    assertNotNull(holder.get(), holder.toString());
                    holders++;
                }
            }
        }
        assertTrue(holders >= 30);
        assertEquals(7, PayloadRegistrar.TO_CLIENT.size());
        assertEquals(Set.of(KeepControlAttemptPayload.TYPE.id()), PayloadRegistrar.TO_SERVER.keySet());
        assertEquals(3.0, AttributeSupplier.forType(ModEntities.KILLER_BEE.get()).values().get(Attributes.ATTACK_DAMAGE));

        var console = HOST.server().createCommandSourceStack();
        assertEquals(1, HOST.server().getCommands().performPrefixedCommand(console, "/calribex status Dev"));
        // A player who has never been stung starts with zero venom and pain.
        assertTrue(console.messages.get(0).getString().startsWith("Dev: venom 0.0, pain 0.0"));

        assertTrue(HOST.keyMappings().mappings.contains(KeyBindings.KEEP_CONTROL));
        assertTrue(HOST.renderers().renderers.containsKey(ModEntities.KILLER_BEE.get()));
        assertTrue(HOST.layers().layers.containsKey(KillerBeeModelLayers.KILLER_BEE));
        assertEquals(3, HOST.client().particleProviders.size());
        assertTrue(HOST.client().guiLayers.stream().anyMatch(VenomHudOverlay.class::isInstance));
    }
}
