// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Entries by id. */
public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();

    /**
     * A repeated id replaces the old entry here, where Minecraft's registry rejects duplicate
     * keys.
     */
    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    @Nullable
    public T get(ResourceLocation id) {
        return entries.get(id);
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : entries.entrySet()) {
            if (e.getValue() == value) return e.getKey();
        }
        return null;
    }

    public Holder<T> getHolderOrThrow(ResourceKey<T> id) {
        T value = entries.get(id.location());
        if (value == null) throw new IllegalStateException("Missing key in " + id.registry() + ": " + id.location());
        return Holder.direct(value);
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }
}
