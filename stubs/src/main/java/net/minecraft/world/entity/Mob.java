// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {
    private static final ResourceKey<DamageType> MOB_ATTACK = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("mob_attack"));
    protected final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected MoveControl moveControl;
    @Nullable private LivingEntity target;
    @Nullable private BlockPos restrictCenter;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        createNavigation(level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.FOLLOW_RANGE, 16.0D); }
    protected void registerGoals() {}
    protected PathNavigation createNavigation(Level level) { return new PathNavigation(); }

    /** Target goals, then goals, on the server. */
    @Override
    public void tick() {
        super.tick();
        if (!level.isClientSide) {
            targetSelector.tick();
            goalSelector.tick();
        }
    }

    /** Hurts the target by the attack damage attribute. */
    public boolean doHurtTarget(Entity target) {
        // Only the raw attack damage; Minecraft also adds enchantment damage, knockback and fire.
        DamageSource source = new DamageSource(registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(MOB_ATTACK), this);
        return target instanceof LivingEntity living && living.hurt(source, (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Nullable public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    /**
     * Does nothing here.
     */
    public void setPathfindingMalus(PathType type, float malus) {}
    /**
     * The radius is ignored here; Minecraft keeps it as the restrict radius.
     */
    public void restrictTo(BlockPos center, int radius) { restrictCenter = center; }
    @Nullable public BlockPos getRestrictCenter() { return restrictCenter; }
    @Nullable protected SoundEvent getAmbientSound() { return null; }
}
