/*
 * Checks syringe use on oneself and on another player. The injection lands after a delay and the
 * emptied syringe comes back, with the dose taken from the stack or else from config. Each failure
 * sends its own message, and the target is rechecked when the injection completes. The tooltips
 * are checked last. p (Medic) uses the syringes and q (Patient) is the target, both reset through
 * TestHost.player.
 */
package com.calribex;

import static com.calribex.TestHost.*;
import static com.calribex.core.ModItems.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.attachment.VenomData;
import com.calribex.core.*;
import com.calribex.venom.VenomSystem;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SyringeTest {
    final ServerPlayer p = player("Medic"), q = player("Patient");

    static ItemStack stack(ItemLike item, int dose) {
        ItemStack s = new ItemStack(item);
        // A dose of 0 leaves the component unset, so the configured dose applies, as the
        // self-injection shows.
        if (dose > 0) s.set(ModDataComponents.SYRINGE_DOSE.get(), dose);
        return s;
    }

    @Test
    void injectsAfterTheDelayAndGivesTheEmptySyringeBack() {
        q.setPos(2, 0, 0);
        tick(30); // item cooldowns left by another test run out
        p.setItemInHand(MAIN_HAND, stack(VENOM_SYRINGE, 0));
        assertEquals(CONSUME, p.useItem(MAIN_HAND).getResult());
        // After 14 ticks there is still no venom; the injection lands on the 15th.
        tick(14);
        assertEquals(0F, VenomSystem.get(p).venom());
        tick(1);
        // Pain and panic follow the dose at 0.8 and 0.9 of it: 40 gives 32 and 36, and the dose of
        // 25 below gives 20 and 22.5.
        assertEquals(new VenomData(40, 32, 36, 100, 1, 0, 0), VenomSystem.get(p)); // the configured dose
        assertTrue(p.getMainHandItem().is(EMPTY_SYRINGE.get()));

        p.setItemInHand(MAIN_HAND, stack(VENOM_SYRINGE, 25)); // the stack's own dose
        assertEquals(CONSUME, p.useItemOn(q, MAIN_HAND));
        tick(15);
        assertEquals(new VenomData(25, 20, 22.5F, 100, 1, 0, 0), VenomSystem.get(q));

        // Antivenom's relief is partial: pain, panic and the effect remain.
        p.setItemInHand(OFF_HAND, stack(ANTIVENOM_SYRINGE, 0));
        assertEquals(CONSUME, p.useItem(OFF_HAND).getResult());
        tick(15);
        var d = VenomSystem.get(p); // 30 ticks of decay, then -55, -30, -20
        // Pain ending at 1.1 and panic at 15.4 means they stood at 31.1 and 35.4 before the cut,
        // and venom under 55 bottoms out at 0.
        assertArrayEquals(new float[] {0, 1.1F, 15.4F}, new float[] {d.venom(), d.pain(), d.panic()}, 0.01F);
        assertTrue(p.hasEffect(ModEffects.KILLER_BEE_VENOM));
        assertTrue(p.getItemInHand(OFF_HAND).is(EMPTY_SYRINGE.get()));
    }

    void fails(String message) {
        // Each failure must return FAIL and leave its message as the player's latest chat line.
        assertEquals(FAIL, p.useItemOn(q, MAIN_HAND));
        assertEquals(message, p.messages.get(p.messages.size() - 1).getString());
    }

    @Test
    void failuresHaveTheirMessagesAndCompletionRechecks() {
        p.setItemInHand(MAIN_HAND, stack(VENOM_SYRINGE, 0));
        // At 4.1 blocks the target is out of reach; it is moved back to 2 for the next checks.
        q.setPos(4.1, 0, 0);
        fails("The target is out of reach");
        q.setPos(2, 0, 0);
        HOST.server().setPvpAllowed(false);
        fails("PvP is disabled on this server");
        HOST.server().setPvpAllowed(true);
        // A stone block at (1, 1, 0) stands between the two players and blocks sight; it is
        // removed at once.
        level().setBlock(new BlockPos(1, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        fails("You can't see the target");
        level().setBlock(new BlockPos(1, 1, 0), Blocks.AIR.defaultBlockState(), 3);
        q.setGameMode(GameType.CREATIVE);
        fails("That can't be injected");
        q.setGameMode(GameType.SURVIVAL);

        assertEquals(CONSUME, p.useItemOn(q, MAIN_HAND));
        // A second use while one is pending fails, and swapping the held item before completion
        // cancels the injection: q gets no venom and the antivenom syringe stays full.
        fails("You are already injecting");
        p.setItemInHand(MAIN_HAND, stack(ANTIVENOM_SYRINGE, 0)); // swapped during the delay
        tick(15);
        assertEquals(0F, VenomSystem.get(q).venom());
        assertTrue(p.getMainHandItem().is(ANTIVENOM_SYRINGE.get()));

        // At completion the range has 1.5 blocks of slack, no more.
        p.setItemInHand(MAIN_HAND, stack(VENOM_SYRINGE, 0));
        // The target moves to 5.6, then 5.4 blocks after each use starts at 2; only the 5.4 one
        // lands, so q holds a single sting's worth.
        for (double x : new double[] {5.6, 5.4}) {
            q.setPos(2, 0, 0);
            assertEquals(CONSUME, p.useItemOn(q, MAIN_HAND));
            q.setPos(x, 0, 0);
            tick(15);
        }
        assertEquals(new VenomData(40, 32, 36, 100, 1, 0, 0), VenomSystem.get(q));
    }

    @Test
    void tooltipShowsDoseAndUsage() {
        assertEquals(List.of("Combine with a venom vial or antivenom to fill"), tooltip(stack(EMPTY_SYRINGE, 0)));
        assertEquals(List.of("Dose: 25", "Use on a creature, or on yourself, to inject venom"),
                tooltip(stack(VENOM_SYRINGE, 25)));
    }

    static List<String> tooltip(ItemStack s) {
        List<Component> lines = new ArrayList<>();
        // An empty context and the normal flag return just the item's own lines, as the expected
        // lists show.
        s.getItem().appendHoverText(s, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }
}
