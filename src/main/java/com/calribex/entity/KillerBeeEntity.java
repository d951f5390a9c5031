/*
 * A hostile flying mob whose server-side tick drives a small state machine. Each tick counts down
 * the alert cooldown and the rage timer, then updateState picks RAGE, SWARMING, HUNTING or IDLE
 * and writes its ordinal into synced entity data, which getState reads back on either side.
 * Landing a sting or taking damage calls alertSwarm, which hands the target to nearby bees, with a
 * per-bee cooldown limiting how often it runs. Rage adds transient attribute multipliers that are
 * removed when the timer reaches zero, and the rage timer and home nest survive saving, with
 * loading reapplying the modifiers.
 */
package com.calribex.entity;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModItems;
import com.calribex.core.ModParticles;
import com.calribex.core.ModSounds;
import com.calribex.venom.VenomSystem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;

/**
 * A hostile flying Killer Bee. It stings with venom, alerts nearby killer bees when it engages a
 * target and can enter a RAGE state with boosted damage and flying speed.
 */
public class KillerBeeEntity extends PathfinderMob {

    /**
     * Synced byte holding a KillerBeeState ordinal, written only on the server by updateState.
     */
    private static final EntityDataAccessor<Byte> DATA_STATE =
            SynchedEntityData.defineId(KillerBeeEntity.class, EntityDataSerializers.BYTE);

    /**
     * Fixed ids let removeRageModifier find and remove exactly the modifiers added by
     * addRageModifier.
     */
    private static final ResourceLocation RAGE_DAMAGE_ID =
            ResourceLocation.fromNamespaceAndPath("calribex", "rage_damage");
    private static final ResourceLocation RAGE_SPEED_ID =
            ResourceLocation.fromNamespaceAndPath("calribex", "rage_speed");

    private static final String TAG_RAGE_TICKS = "RageTicks";
    private static final String TAG_HOME_NEST = "HomeNest";

    /**
     * Only the registered default; on the server the constructor replaces it with the configured
     * aggression radius.
     */
    private static final double DEFAULT_FOLLOW_RANGE = 24.0D;
    /**
     * Passed to the player target goal as its random search interval, so searches happen on
     * average about this often rather than every tick.
     */
    private static final int TARGET_SEARCH_INTERVAL_TICKS = 5;
    /**
     * Rage aura particles spawn on ticks where tickCount is a multiple of this.
     */
    private static final int RAGE_PARTICLE_INTERVAL_TICKS = 4;

    /**
     * Cached once so getState does not allocate a new values array on every call.
     */
    private static final KillerBeeState[] STATES = KillerBeeState.values();

    /**
     * Remaining rage ticks; zero means not raging. Persisted in save data.
     */
    private int rageTicks;
    /**
     * Server ticks until this bee may alert again; not saved, so it starts at zero after a reload.
     */
    private int alertCooldown;
    /**
     * Set by alertSwarm on this bee and its neighbours, cleared only when updateState finds no
     * living target.
     */
    private boolean alerted;
    /**
     * Tracks whether the rage modifiers are on, so they are never added twice or removed when
     * absent.
     */
    private boolean rageModifiersApplied;
    @Nullable
    private BlockPos homeNestPos;

    public KillerBeeEntity(EntityType<? extends KillerBeeEntity> type, Level level) {
        super(type, level);
        // Turn limit of 20 and hovering enabled, so the bee can hold position in the air.
        this.moveControl = new FlyingMoveControl(this, 20, true);
        // Never path through fire or water.
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        // The config value is read only on the server; clients keep the registered default.
        if (!level.isClientSide()) {
            AttributeInstance followRange = this.getAttribute(Attributes.FOLLOW_RANGE);
            if (followRange != null) {
                followRange.setBaseValue(CalriBexConfig.AGGRESSION_RADIUS.get());
            }
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.FLYING_SPEED, 0.42D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.FOLLOW_RANGE, DEFAULT_FOLLOW_RANGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Every bee starts IDLE until the first server tick recomputes its state.
        builder.define(DATA_STATE, (byte) KillerBeeState.IDLE.ordinal());
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win; the melee goal chases at 1.4 times speed and keeps pursuing a target
        // it has lost sight of.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.4D, true));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomFlyingGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Requires line of sight but not a reachable path; the predicate skips creative and
        // spectator players.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                this, Player.class, TARGET_SEARCH_INTERVAL_TICKS, true, false,
                KillerBeeEntity::isValidPlayerTarget));
    }

    private static boolean isValidPlayerTarget(LivingEntity entity) {
        return entity instanceof Player player && !player.isCreative() && !player.isSpectator();
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.setCanOpenDoors(false);
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Venom and the swarm alert happen only when the base attack reports a successful hit.
        boolean success = super.doHurtTarget(target);
        if (success && target instanceof LivingEntity livingTarget) {
            VenomSystem.applyVenom(livingTarget,
                    CalriBexConfig.VENOM_PER_STING.get().floatValue(),
                    CalriBexConfig.PAIN_PER_STING.get().floatValue(),
                    CalriBexConfig.PANIC_PER_STING.get().floatValue(),
                    this);
            alertSwarm(livingTarget);
        }
        return success;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        // The isAlive check keeps a killing blow from retargeting or alerting.
        if (hurt && !this.level().isClientSide() && this.isAlive()) {
            LivingEntity attacker = source.getEntity() instanceof LivingEntity living ? living : null;
            // An existing living target is kept; a null attacker, such as from environmental
            // damage, still triggers an alert but changes no targets.
            if (attacker != null && !hasLivingTarget()) {
                this.setTarget(attacker);
            }
            alertSwarm(attacker);
        }
        return hurt;
    }

    private boolean hasLivingTarget() {
        LivingEntity target = this.getTarget();
        return target != null && target.isAlive();
    }

    /**
     * Shares the threat with nearby bees so that the whole swarm converges on the attacker.
     */
    public void alertSwarm(@Nullable LivingEntity target) {
        // The cooldown is consumed before the search, so an alert with no neighbours still blocks
        // further alerts for the full cooldown.
        if (this.level().isClientSide() || alertCooldown > 0) {
            return;
        }
        alertCooldown = CalriBexConfig.SWARM_ALERT_COOLDOWN_TICKS.get();
        double radius = CalriBexConfig.SWARM_ALERT_RADIUS.get();
        // The box grows by the radius on every side of the bee's own bounding box.
        AABB area = this.getBoundingBox().inflate(radius);
        List<KillerBeeEntity> neighbours = this.level().getEntitiesOfClass(
                KillerBeeEntity.class, area, other -> other != this && other.isAlive());
        // A lone bee plays no sound and does not mark itself alerted.
        if (neighbours.isEmpty()) {
            return;
        }
        for (KillerBeeEntity bee : neighbours) {
            // Neighbours keep any living target they already have, but are marked alerted either
            // way; their own cooldowns are untouched, so they can still raise alerts of their own.
            if (target != null && !bee.hasLivingTarget()) {
                bee.setTarget(target);
            }
            bee.alerted = true;
        }
        this.alerted = true;
        // Pitch varies randomly between 0.9 and 1.1.
        this.level().playSound(null, this.blockPosition(),
                ModSounds.KILLER_BEE_SWARM.get(), SoundSource.HOSTILE, 1.0F, 0.9F + this.random.nextFloat() * 0.2F);
    }

    /**
     * Puts the bee into the RAGE state: amplified combat stats and an aura for a short while.
     */
    public void enterRage() {
        // Re-entering rage restarts the full timer without stacking modifiers.
        this.rageTicks = CalriBexConfig.RAGE_DURATION_TICKS.get();
        applyRageModifiersIfNeeded();
        // With no target, neighbours are only marked alerted.
        alertSwarm(this.getTarget());
    }

    private void applyRageModifiersIfNeeded() {
        if (rageModifiersApplied) {
            return;
        }
        rageModifiersApplied = true;
        addRageModifier(Attributes.ATTACK_DAMAGE, RAGE_DAMAGE_ID,
                CalriBexConfig.RAGE_DAMAGE_MULTIPLIER.get());
        addRageModifier(Attributes.FLYING_SPEED, RAGE_SPEED_ID,
                CalriBexConfig.RAGE_SPEED_MULTIPLIER.get());
    }

    private void addRageModifier(Holder<Attribute> attribute, ResourceLocation id, double multiplier) {
        AttributeInstance instance = this.getAttribute(attribute);
        if (instance == null) {
            return;
        }
        // Stored as multiplier minus one on the total: a 1.5 multiplier gives 0.5, turning a final
        // damage of 3.0 into 4.5. Transient modifiers are not saved, which is why loading
        // reapplies them.
        instance.addTransientModifier(new AttributeModifier(id, multiplier - 1.0D,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    private void clearRageModifiers() {
        if (!rageModifiersApplied) {
            return;
        }
        // The flag is reset first so a later enterRage can add the modifiers again.
        rageModifiersApplied = false;
        removeRageModifier(Attributes.ATTACK_DAMAGE, RAGE_DAMAGE_ID);
        removeRageModifier(Attributes.FLYING_SPEED, RAGE_SPEED_ID);
    }

    private void removeRageModifier(Holder<Attribute> attribute, ResourceLocation id) {
        AttributeInstance instance = this.getAttribute(attribute);
        if (instance != null) {
            instance.removeModifier(id);
        }
    }

    public void setHomeNest(BlockPos pos) {
        this.homeNestPos = pos.immutable();
        // Limits wandering around the nest; the configured radius is truncated to a whole number
        // of blocks.
        this.restrictTo(this.homeNestPos, CalriBexConfig.NEST_POPULATION_CHECK_RADIUS.get().intValue());
    }

    @Override
    public void tick() {
        super.tick();
        // Timers, particles and state are server-only; clients learn the state through synced
        // data.
        if (this.level().isClientSide()) {
            return;
        }
        if (alertCooldown > 0) {
            alertCooldown--;
        }
        if (rageTicks > 0) {
            rageTicks--;
            // On the tick the timer hits zero the modifiers are removed and no particle is sent.
            if (rageTicks == 0) {
                clearRageModifiers();
            } else if (this.tickCount % RAGE_PARTICLE_INTERVAL_TICKS == 0
                    && this.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ModParticles.RAGE_AURA.get(), this.getX(), this.getY(0.6D),
                        this.getZ(), 1, 0.2D, 0.2D, 0.2D, 0.0D);
            }
        }
        updateState();
    }

    /**
     * Checks run in priority order, so rage hides swarming. Going IDLE clears alerted, so a later
     * target is only HUNTING unless a new alert arrives.
     */
    private void updateState() {
        KillerBeeState state;
        if (rageTicks > 0) {
            state = KillerBeeState.RAGE;
        } else if (hasLivingTarget() && alerted) {
            state = KillerBeeState.SWARMING;
        } else if (hasLivingTarget()) {
            state = KillerBeeState.HUNTING;
        } else {
            state = KillerBeeState.IDLE;
            alerted = false;
        }
        // Set every tick; synced data is only sent when the stored value actually changes.
        this.entityData.set(DATA_STATE, (byte) state.ordinal());
    }

    public KillerBeeState getState() {
        // The modulo maps the stored byte onto the STATES array by ordinal.
        return STATES[this.entityData.get(DATA_STATE) % STATES.length];
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only rage and the nest are saved; alert cooldown and the alerted flag reset on load.
        tag.putInt(TAG_RAGE_TICKS, rageTicks);
        if (homeNestPos != null) {
            // The position is packed into a single long.
            tag.putLong(TAG_HOME_NEST, homeNestPos.asLong());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing tag reads as zero, leaving the bee out of rage.
        this.rageTicks = tag.getInt(TAG_RAGE_TICKS);
        if (rageTicks > 0) {
            applyRageModifiersIfNeeded();
        }
        if (tag.contains(TAG_HOME_NEST)) {
            // Going through setHomeNest also restores the movement restriction around the nest.
            this.setHomeNest(BlockPos.of(tag.getLong(TAG_HOME_NEST)));
        }
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        // Flying entities never take fall damage.
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.KILLER_BEE_BUZZ.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.KILLER_BEE_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.KILLER_BEE_DEATH.get();
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // Base chance plus a bonus per looting level, for example 0.25 plus 3 times 0.05 gives
        // 0.4.
        double chance = CalriBexConfig.VENOM_SAC_DROP_CHANCE.get()
                + lootingLevel(source) * CalriBexConfig.VENOM_SAC_LOOTING_BONUS.get();
        if (this.random.nextDouble() < chance) {
            this.spawnAtLocation(new ItemStack(ModItems.VENOM_SAC.get()));
        }
    }

    private int lootingLevel(DamageSource source) {
        // Only a living killer counts; its looting level is looked up through the enchantment
        // registry.
        if (source.getEntity() instanceof LivingEntity killer) {
            return EnchantmentHelper.getEnchantmentLevel(
                    killer.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                            .getHolderOrThrow(Enchantments.LOOTING), killer);
        }
        return 0;
    }
}
