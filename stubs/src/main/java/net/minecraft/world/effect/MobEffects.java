// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = of(), MOVEMENT_SLOWDOWN = of(), CONFUSION = of(), DARKNESS = of();

    private MobEffects() {}

    /**
     * These are bare direct holders with no category, unlike Minecraft, which registers each
     * effect.
     */
    private static Holder<MobEffect> of() { return Holder.direct(new MobEffect(null, 0)); }
}
