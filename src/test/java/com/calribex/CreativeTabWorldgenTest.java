/*
 * Checks the mod's creative tab contents, the data files that place the nest during world
 * generation, and the config-driven rarity filter used for that placement. The static block
 * creates the level before any test runs, so the registries are filled when the tests look entries
 * up by id.
 */
package com.calribex;

import static org.junit.jupiter.api.Assertions.*;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.*;
import java.util.*;
import java.util.stream.IntStream;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.levelgen.placement.*;
import org.junit.jupiter.api.Test;

class CreativeTabWorldgenTest {
    static { TestHost.level(); }

    static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("calribex", path); }

    @Test
    void tabListsEightItemsInOrder() {
        var tab = BuiltInRegistries.registry(Registries.CREATIVE_MODE_TAB).get(id("calribex_tab"));
        // Items are compared as an ordered list, so a reordering in the tab fails the test just as
        // a missing item would.
        assertEquals(List.<Item>of(ModItems.KILLER_BEE_SPAWN_EGG.get(), ModBlocks.KILLER_BEE_NEST_ITEM.get(),
                ModItems.VENOM_SAC.get(), ModItems.VENOM_VIAL.get(), ModItems.EMPTY_SYRINGE.get(),
                ModItems.VENOM_SYRINGE.get(), ModItems.ANTIVENOM.get(), ModItems.ANTIVENOM_SYRINGE.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void nestFeatureDataUsesConfigRarity() {
        var placed = RegistryAccess.readData("worldgen").get(id("placed_feature/killer_bee_nest"));
        assertTrue(placed.get("placement").toString().contains("\"calribex:config_rarity\""));
        assertEquals("calribex:killer_bee_nest",
                RegistryAccess.readData("neoforge").get(id("biome_modifier/killer_bee_nest")).get("features").getAsString());
    }

    @Test
    void rarityKeepsAboutOneInN() {
        var filter = (PlacementFilter) BuiltInRegistries.registry(Registries.PLACEMENT_MODIFIER_TYPE)
                .get(id("config_rarity")).codec().decode(Map.of());
        var random = RandomSource.create(7);
        CalriBexConfig.NEST_SPAWN_RARITY.set(4);
        // With rarity 4, about one position in four should pass: 20000 / 4 = 5000, allowed to be
        // off by 300 either way. The fixed seed 7 makes the count the same on every run.
        long kept = IntStream.range(0, 20000)
                .filter(i -> filter.getPositions(new PlacementContext(), random, BlockPos.containing(i, 0, 0)).count() == 1).count();
        assertEquals(5000, kept, 300);
    }
}
