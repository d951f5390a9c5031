// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.item;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    @Nullable private final Item item;
    /**
     * Enchantment levels share this map with components, and the item's default components are
     * absent; Minecraft merges those defaults in and keeps enchantments in their own component.
     */
    private final Map<Object, Object> components = new HashMap<>();
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(@Nullable ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    public boolean isEmpty() { return item == null || count <= 0; }
    /** Null when empty. */
    @Nullable public Item getItem() { return isEmpty() ? null : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int n) { count -= n; }

    public ItemStack split(int n) {
        ItemStack part = new ItemStack(item, Math.min(n, getCount()));
        part.components.putAll(components);
        shrink(part.count);
        return part;
    }

    @SuppressWarnings("unchecked") @Nullable public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    @SuppressWarnings("unchecked") public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    @SuppressWarnings("unchecked") @Nullable public <T> T set(DataComponentType<? super T> type, @Nullable T value) { return (T) components.put(type, value); }
    /** Enchantments sit beside the components, by enchantment. */
    public void enchant(Holder<Enchantment> e, int level) { components.put(e.value(), level); }
    public int getEnchantmentLevel(Holder<Enchantment> e) { return (Integer) components.getOrDefault(e.value(), 0); }
}
