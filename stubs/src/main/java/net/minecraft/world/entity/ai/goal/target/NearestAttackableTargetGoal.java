// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Drops a target that died, left follow range or turned creative/spectator; every interval ticks takes the nearest valid one. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private final int interval;
    private final boolean mustSee;
    @Nullable private final Predicate<LivingEntity> predicate;

    /**
     * mustReach is ignored here.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> predicate) {
        this.mob = mob;
        this.type = type;
        this.interval = interval;
        this.mustSee = mustSee;
        this.predicate = predicate;
    }

    @Override
    public void tick() {
        double r = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        LivingEntity t = mob.getTarget();
        if (t != null && (!t.isAlive() || mob.distanceToSqr(t) > r * r || t instanceof Player p && (p.isCreative() || p.isSpectator()))) mob.setTarget(null);
        // Searches every interval-th tick rather than on Minecraft's one-in-interval random roll;
        // an interval of 0 throws here, where Minecraft would search every tick.
        if (mob.getTarget() != null || mob.tickCount % interval != 0) return;
        mob.level().getEntitiesOfClass(type, mob.getBoundingBox().inflate(r), e -> e != mob && e.isAlive() && mob.distanceToSqr(e) <= r * r
                        && (predicate == null || predicate.test(e)) && (!mustSee || mob.hasLineOfSight(e)))
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).ifPresent(mob::setTarget);
    }
}
