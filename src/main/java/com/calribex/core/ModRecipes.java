package com.calribex.core;

import com.calribex.item.SyringeFillRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipes {

    private ModRecipes() {}

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "calribex");

    /**
     * SimpleCraftingRecipeSerializer builds SyringeFillRecipe from its crafting category alone, so
     * recipe JSON carries only the calribex:syringe_fill type and a category.
     */
    public static final DeferredHolder<RecipeSerializer<?>, SimpleCraftingRecipeSerializer<SyringeFillRecipe>> SYRINGE_FILL_SERIALIZER =
            SERIALIZERS.register("syringe_fill", () -> new SimpleCraftingRecipeSerializer<>(SyringeFillRecipe::new));
}
