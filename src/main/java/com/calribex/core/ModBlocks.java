/*
 * Registers the killer bee nest block: brown map color, 0.3 strength, wood sounds, random ticks so
 * the block gets periodic random updates, and no occlusion so neighbouring faces still render. Its
 * block item goes into ModItems.ITEMS rather than this register, so the item exists only once that
 * item register is bound too.
 */
package com.calribex.core;

import com.calribex.block.KillerBeeNestBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All mod blocks are registered here.
 */
public final class ModBlocks {

    private ModBlocks() {}

    /**
     * The nest's supplier runs when block registration fires rather than at class load, so the
     * constructor sees a live registry.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("calribex");

    // ── Killer Bee Nest ──
    public static final DeferredBlock<KillerBeeNestBlock> KILLER_BEE_NEST = BLOCKS.register(
            "killer_bee_nest",
            () -> new KillerBeeNestBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_BROWN)
                    .strength(0.3f)
                    .sound(SoundType.WOOD)
                    .randomTicks()
                    .noOcclusion())
    );

    // ── Block Items ──
    public static final DeferredItem<BlockItem> KILLER_BEE_NEST_ITEM = ModItems.ITEMS.registerSimpleBlockItem(
            "killer_bee_nest",
            KILLER_BEE_NEST
    );
}
