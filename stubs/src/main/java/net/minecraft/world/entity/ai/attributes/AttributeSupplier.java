// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;

public record AttributeSupplier(Map<Holder<Attribute>, Double> values) {
    /** Host: what EntityAttributeCreationEvent put. */
    public static final Map<EntityType<?>, AttributeSupplier> BY_TYPE = new HashMap<>();

    public static AttributeSupplier forType(EntityType<?> type) { return Objects.requireNonNull(BY_TYPE.get(type), "no attributes for this entity type"); }
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new HashMap<>();

        public Builder add(Holder<Attribute> a, double base) { values.put(a, base); return this; }
        /**
         * Keeps this map, so later adds alter the result; the game builds a fixed copy.
         */
        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
