// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) {
    /**
     * Minecraft's of also crops empty borders.
     */
    public static CraftingInput of(int width, int height, List<ItemStack> items) { return new CraftingInput(width, height, items); }
    public int size() { return items.size(); }
    public ItemStack getItem(int i) { return items.get(i); }
}
