// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.Locale;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    /**
     * A missing category throws in this stub; Minecraft's codec defaults it to misc.
     */
    public SimpleCraftingRecipeSerializer(Factory<T> factory) { this.factory = factory; }

    /** From the json's "category" alone. */
    @Override public T fromJson(JsonObject json) { return factory.create(CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT))); }

    public interface Factory<T extends CraftingRecipe> { T create(CraftingBookCategory category); }
}
