// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    /** On the main-hand stack. */
    public static int getEnchantmentLevel(Holder<Enchantment> e, LivingEntity entity) { return entity.getMainHandItem().getEnchantmentLevel(e); }
}
