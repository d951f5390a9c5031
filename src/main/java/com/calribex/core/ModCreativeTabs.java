/*
 * Registers one creative tab, placed after the vanilla Combat tab and titled by the
 * itemGroup.calribex translation key. Its icon and contents are read from ModItems and ModBlocks
 * holders only when the tab builds them, so those registers must be bound by then.
 */
package com.calribex.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "calribex");

    /**
     * Registered as calribex:calribex_tab; the icon is a supplier, so the venom syringe stack is
     * created only when the tab needs it, after items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> KILLER_BEES_TAB =
            CREATIVE_MODE_TABS.register("calribex_tab", () ->
                    CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.calribex"))
                            .withTabsBefore(CreativeModeTabs.COMBAT)
                            .icon(() -> ModItems.VENOM_SYRINGE.get().getDefaultInstance())
                            .displayItems((parameters, output) -> {
                                // Items appear in the tab in exactly this accept order: spawn egg
                                // and nest first, then the venom materials, then empty and venom
                                // syringes, with antivenom and its syringe last.
                                output.accept(ModItems.KILLER_BEE_SPAWN_EGG.get());
                                output.accept(ModBlocks.KILLER_BEE_NEST_ITEM.get());
                                output.accept(ModItems.VENOM_SAC.get());
                                output.accept(ModItems.VENOM_VIAL.get());
                                output.accept(ModItems.EMPTY_SYRINGE.get());
                                output.accept(ModItems.VENOM_SYRINGE.get());
                                output.accept(ModItems.ANTIVENOM.get());
                                output.accept(ModItems.ANTIVENOM_SYRINGE.get());
                            })
                            .build()
            );
}
