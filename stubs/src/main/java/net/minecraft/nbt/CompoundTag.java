// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Named values; a missing or differently typed one reads as zero. */
public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putInt(String key, int value) { tags.put(key, value); }

    public void putLong(String key, long value) { tags.put(key, value); }

    public void putFloat(String key, float value) { tags.put(key, value); }

    public void putDouble(String key, double value) { tags.put(key, value); }

    /**
     * A value stored by another put method reads as 0 here; Minecraft converts any numeric tag.
     */
    public int getInt(String key) { return tags.get(key) instanceof Integer v ? v : 0; }

    public long getLong(String key) { return tags.get(key) instanceof Long v ? v : 0L; }

    public float getFloat(String key) { return tags.get(key) instanceof Float v ? v : 0F; }

    public double getDouble(String key) { return tags.get(key) instanceof Double v ? v : 0D; }

    public boolean contains(String key) { return tags.containsKey(key); }
}
