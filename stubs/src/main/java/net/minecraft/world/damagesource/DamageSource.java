// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public record DamageSource(Holder<DamageType> typeHolder, @Nullable Entity getEntity) {
    public DamageSource(Holder<DamageType> type) { this(type, null); }
    public DamageType type() { return typeHolder.value(); }
}
