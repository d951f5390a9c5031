/*
 * Checks the recipe that fills an empty syringe from a venom vial or antivenom. It checks the
 * result item and the dose component that the recipe writes onto it from the config. It also
 * checks that grids with extra, wrong or missing items give an empty result. craft() places the
 * given items row by row in a 3x3 grid and crafts as the player.
 */
package com.calribex;

import static com.calribex.core.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModDataComponents;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.Test;

class SyringeFillRecipeTest {
    final ServerPlayer crafter = TestHost.player("Crafter");

    /** In a 3x3 grid; null leaves a slot empty. */
    ItemStack craft(ItemLike... items) {
        List<ItemStack> grid = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));
        // Index i is grid slot i, so the fifth argument lands in the centre slot.
        for (int i = 0; i < items.length; i++) if (items[i] != null) grid.set(i, new ItemStack(items[i]));
        return crafter.craft(CraftingInput.of(3, 3, grid));
    }

    @Test
    void fillsWithTheConfiguredDose() {
        ItemStack venom = craft(EMPTY_SYRINGE, VENOM_VIAL);
        assertTrue(venom.is(VENOM_SYRINGE.get()));
        assertEquals(40, venom.get(ModDataComponents.SYRINGE_DOSE.get()));
        CalriBexConfig.SYRINGE_ANTIVENOM_DOSE.set(60);
        // Antivenom in the corner and the syringe in the centre shows that the items need not be
        // adjacent.
        ItemStack antivenom = craft(ANTIVENOM, null, null, null, EMPTY_SYRINGE);
        // The dose is put back to 100 before the asserts, so a failing assert can't leave 60 for
        // other tests.
        CalriBexConfig.SYRINGE_ANTIVENOM_DOSE.set(100);
        assertTrue(antivenom.is(ANTIVENOM_SYRINGE.get()));
        // The 60 read at craft time stays on the stack after the config went back to 100.
        assertEquals(60, antivenom.get(ModDataComponents.SYRINGE_DOSE.get()));
    }

    @Test
    void anythingElseDoesNotMatch() {
        // Extra items, a filled syringe, a lone input or duplicates each give an empty stack.
        assertTrue(craft(EMPTY_SYRINGE, VENOM_VIAL, ANTIVENOM).isEmpty());
        assertTrue(craft(VENOM_SYRINGE, VENOM_VIAL).isEmpty());
        assertTrue(craft(EMPTY_SYRINGE, VENOM_VIAL, VENOM_SAC).isEmpty());
        assertTrue(craft(EMPTY_SYRINGE).isEmpty());
        assertTrue(craft(VENOM_VIAL).isEmpty());
        assertTrue(craft(EMPTY_SYRINGE, EMPTY_SYRINGE, VENOM_VIAL).isEmpty());
        assertTrue(craft(EMPTY_SYRINGE, ANTIVENOM, ANTIVENOM).isEmpty());
    }
}
