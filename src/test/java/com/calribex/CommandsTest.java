/*
 * Runs the /calribex status and clear commands through the server's dispatcher, from the console
 * and as the player Stung. The first test checks the status text after three stings, then that
 * clear both cures the server state and updates the client. The second covers the permission gate,
 * the default target and an unknown name. run returns the dispatcher's result, which these tests
 * expect to be 1 on success and 0 on failure.
 */
package com.calribex;

import static com.calribex.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.client.ClientVenomState;
import com.calribex.venom.VenomSystem;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class CommandsTest {
    final ServerPlayer p = player("Stung");
    final CommandSourceStack console = HOST.server().createCommandSourceStack();

    static int run(CommandSourceStack source, String line) {
        return HOST.server().getCommands().performPrefixedCommand(source, line);
    }

    static String last(List<Component> messages) {
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void statusShowsTheValuesAndClearCuresAndSyncs() {
        for (int i = 0; i < 3; i++) VenomSystem.applyVenom(p, 14, 12, 16, null);
        tick(1); // opens the Keep Control prompt
        // Three stings of 14, 12 and 16 add up to venom 42, pain 36 and panic 48, while control is
        // still at its full 100.
        assertEquals(1, run(console, "/calribex status Stung"));
        assertEquals("Stung: venom 42.0, pain 36.0, panic 48.0, control 100.0, stings 3", last(console.messages));
        // This line has no leading slash while the status call above has one, and both run, so the
        // prefix is optional here.
        assertEquals(1, run(console, "calribex clear Stung"));
        assertEquals("Cleared the venom from Stung", last(console.messages));
        assertTrue(VenomSystem.get(p).isFullyRecovered());
        assertFalse(ClientVenomState.isEnvenomated() || ClientVenomState.isKeepControlActive());
    }

    @Test
    void needsPermissionAndAKnownPlayer() {
        VenomSystem.applyVenom(p, 14, 12, 16, null);
        p.setPermissionLevel(0);
        // At level 0 the calribex command is not offered to the player, so the dispatcher reports
        // it as unknown rather than as a permission error, and venom stays at 14.
        assertEquals(0, run(p.createCommandSourceStack(), "calribex clear Stung"));
        assertTrue(last(p.messages).startsWith("Unknown or incomplete command"));
        assertEquals(14F, VenomSystem.get(p).venom());
        p.setPermissionLevel(2);
        assertEquals(1, run(p.createCommandSourceStack(), "calribex clear")); // acts on the player running it
        assertTrue(VenomSystem.get(p).isFullyRecovered());

        assertEquals(0, run(console, "calribex status Nobody"));
        assertEquals("No player was found", last(console.messages));
    }
}
