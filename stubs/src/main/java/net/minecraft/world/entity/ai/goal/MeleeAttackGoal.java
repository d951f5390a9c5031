// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Flies at the target at the flying speed attribute; within reach, hits at most every 20 ticks. */
public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private int cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followUnseen) { this.mob = mob; }

    @Override
    public void tick() {
        cooldown--;
        LivingEntity t = mob.getTarget();
        if (t == null || !t.isAlive()) return;
        Vec3 span = new Vec3(t.getX() - mob.getX(), t.getY(0.5D) - mob.getY(0.5D), t.getZ() - mob.getZ());
        boolean inReach = span.length() <= mob.getBbWidth() * 2 + t.getBbWidth();
        mob.setDeltaMovement(inReach ? Vec3.ZERO : span.normalize().scale(mob.getAttributeValue(Attributes.FLYING_SPEED)));
        if (inReach && cooldown <= 0) {
            cooldown = 20;
            mob.doHurtTarget(t);
        }
    }
}
