// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = of(), FOLLOW_RANGE = of(), MOVEMENT_SPEED = of(), FLYING_SPEED = of(), ATTACK_DAMAGE = of();

    private Attributes() {}

    /**
     * Bare unregistered attributes, unlike Minecraft's registered ones with ranges.
     */
    private static Holder<Attribute> of() { return Holder.direct(new Attribute()); }
}
