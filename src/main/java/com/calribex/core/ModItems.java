/*
 * Registers the mod's items: three plain materials, three syringe variants that share SyringeItem
 * and differ by Substance value, and a killer bee spawn egg. The egg takes the entity holder
 * rather than the type, so the type is resolved later, and its two hex values are the egg's base
 * and spot colors. ITEMS is also used by ModBlocks for the nest's block item.
 */
package com.calribex.core;

import com.calribex.item.SyringeItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All mod items are registered here.
 */
public final class ModItems {

    private ModItems() {}

    // ── Deferred Register ──
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("calribex");

    // ═══════════════════════════════════════════════════════════════════
    //  Basic Items
    // ═══════════════════════════════════════════════════════════════════

    public static final DeferredItem<Item> VENOM_SAC = ITEMS.registerSimpleItem(
            "venom_sac",
            new Item.Properties()
    );

    /**
     * Plain items use default Item.Properties, so they stack to 64 and have no custom behavior.
     */
    public static final DeferredItem<Item> VENOM_VIAL = ITEMS.registerSimpleItem(
            "venom_vial",
            new Item.Properties()
    );

    public static final DeferredItem<Item> ANTIVENOM = ITEMS.registerSimpleItem(
            "antivenom",
            new Item.Properties()
    );

    // ═══════════════════════════════════════════════════════════════════
    //  Syringes
    // ═══════════════════════════════════════════════════════════════════

    public static final DeferredItem<SyringeItem> EMPTY_SYRINGE = ITEMS.register(
            "empty_syringe",
            () -> new SyringeItem(SyringeItem.Substance.EMPTY, new Item.Properties().stacksTo(16))
    );

    /**
     * Filled syringes stack to 1 while empty ones stack to 16, so each filled syringe stays its
     * own stack.
     */
    public static final DeferredItem<SyringeItem> VENOM_SYRINGE = ITEMS.register(
            "venom_syringe",
            () -> new SyringeItem(SyringeItem.Substance.VENOM, new Item.Properties().stacksTo(1))
    );

    /**
     * Same as VENOM_SYRINGE apart from the ANTIVENOM substance.
     */
    public static final DeferredItem<SyringeItem> ANTIVENOM_SYRINGE = ITEMS.register(
            "antivenom_syringe",
            () -> new SyringeItem(SyringeItem.Substance.ANTIVENOM, new Item.Properties().stacksTo(1))
    );

    // ═══════════════════════════════════════════════════════════════════
    //  Spawn Eggs
    // ═══════════════════════════════════════════════════════════════════
    public static final DeferredItem<Item> KILLER_BEE_SPAWN_EGG = ITEMS.register(
            "killer_bee_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.KILLER_BEE, 0x2B2200, 0xE8B400, new Item.Properties())
    );
}
