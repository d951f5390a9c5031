// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory { MISC }
