// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    private final Map<Item, Integer> ticks = new HashMap<>();

    public void addCooldown(Item item, int t) { ticks.put(item, t); }
    public boolean isOnCooldown(Item item) { return ticks.containsKey(item); }
    /** Host: one tick down. */
    public void tick() { ticks.replaceAll((i, t) -> t - 1); ticks.values().removeIf(t -> t <= 0); }
}
