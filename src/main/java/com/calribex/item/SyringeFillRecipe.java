package com.calribex.item;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModDataComponents;
import com.calribex.core.ModItems;
import com.calribex.core.ModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Crafting recipe that fills an empty syringe with either bee venom or
 * antivenom, depending on which item is present in the grid.
 *
 * <p>Recipe components (at least 2 slots):
 * <ul>
 *   <li>1× empty syringe
 *   <li>a venom vial OR antivenom, but not both
 * </ul>
 *
 * <p>The output is the corresponding filled syringe item with
 * {@link ModDataComponents#SYRINGE_DOSE} set to the configured dose.
 */
public class SyringeFillRecipe extends CustomRecipe {

    /**
     * The category only affects where the recipe appears in the recipe book; matching is done
     * entirely in code.
     */
    public SyringeFillRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findSubstance(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        SyringeItem.Substance substance = findSubstance(input);
        if (substance == null) {
            return ItemStack.EMPTY;
        }

        ItemStack result = switch (substance) {
            case VENOM -> new ItemStack(ModItems.VENOM_SYRINGE.get());
            case ANTIVENOM -> new ItemStack(ModItems.ANTIVENOM_SYRINGE.get());
            // Never reached, because findSubstance only returns VENOM, ANTIVENOM or null; the case
            // exists to keep the switch exhaustive.
            case EMPTY -> ItemStack.EMPTY;
        };
        if (result.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // Only VENOM or ANTIVENOM get here, so the else branch is always the antivenom dose.
        int dose = substance == SyringeItem.Substance.VENOM
                ? CalriBexConfig.SYRINGE_VENOM_DOSE.get()
                : CalriBexConfig.SYRINGE_ANTIVENOM_DOSE.get();
        // The dose is copied from config at craft time, so a later config change leaves
        // already-filled syringes unchanged.
        result.set(ModDataComponents.SYRINGE_DOSE.get(), dose);
        return result;
    }

    /**
     * Returns the substance being loaded, or {@code null} if this grid is
     * not a valid fill configuration.
     */
    private SyringeItem.Substance findSubstance(CraftingInput input) {
        boolean hasEmptySyringe = false;
        boolean hasVial = false;
        boolean hasAntivenom = false;
        int otherItems = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            // A filled syringe, or a second copy of any ingredient, fails these tests, so it falls
            // through to otherItems and rejects the grid.
            if (stack.getItem() instanceof SyringeItem syringe
                    && syringe.getSubstance() == SyringeItem.Substance.EMPTY && !hasEmptySyringe) {
                hasEmptySyringe = true;
            } else if (stack.is(ModItems.VENOM_VIAL.get()) && !hasVial) {
                hasVial = true;
            } else if (stack.is(ModItems.ANTIVENOM.get()) && !hasAntivenom) {
                hasAntivenom = true;
            } else {
                otherItems++;
            }
        }
        // Any item outside the three known ingredients, a repeated one, or no empty syringe, rejects
        // the grid.
        if (otherItems > 0 || !hasEmptySyringe) {
            return null;
        }
        if (hasVial && !hasAntivenom) {
            return SyringeItem.Substance.VENOM;
        }
        if (hasAntivenom && !hasVial) {
            return SyringeItem.Substance.ANTIVENOM;
        }
        // Reached when both a vial and antivenom are present, or when neither is.
        return null;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // At least two slots are needed for syringe plus ingredient; a 1x1 grid never matches.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.SYRINGE_FILL_SERIALIZER.get();
    }
}
