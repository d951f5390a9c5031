// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.*;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new HashMap<>();
    private double base;

    public AttributeInstance(double base) { this.base = base; }

    public void setBaseValue(double v) { base = v; }

    /** (base + ADD_VALUE) * (1 + ADD_MULTIPLIED_BASE), then times (1 + each ADD_MULTIPLIED_TOTAL). */
    public double getValue() {
        double v = (base + sum(ADD_VALUE)) * (1 + sum(ADD_MULTIPLIED_BASE));
        for (AttributeModifier m : modifiers.values()) if (m.operation() == ADD_MULTIPLIED_TOTAL) v *= 1 + m.amount();
        // Not clamped to the attribute's range, as Minecraft's value is.
        return v;
    }

    private double sum(AttributeModifier.Operation op) { return modifiers.values().stream().filter(m -> m.operation() == op).mapToDouble(AttributeModifier::amount).sum(); }

    /** A second one with the same id is refused. */
    public void addTransientModifier(AttributeModifier m) { if (modifiers.putIfAbsent(m.id(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!"); }
    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }
}
