// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = of(20), FOLLOW_RANGE = of(32), MOVEMENT_SPEED = of(0.7), FLYING_SPEED = of(0.4), ATTACK_DAMAGE = of(2);

    private Attributes() {}

    private static Holder<Attribute> of(double value) { return Holder.direct(new Attribute("", value)); }
}
