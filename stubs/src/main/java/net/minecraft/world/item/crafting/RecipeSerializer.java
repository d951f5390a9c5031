// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** Host: the recipe from its data/<ns>/recipe json. */
    T fromJson(JsonObject json);
}
