// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    private float health;

    /** Attributes from EntityAttributeCreationEvent; players have their own. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        (this instanceof Player ? Player.createAttributes().build() : AttributeSupplier.forType(type))
                .values().forEach((a, base) -> attributes.put(a.value(), new AttributeInstance(base)));
        health = getMaxHealth();
    }

    @Override public void tick() { super.tick(); effects.values().removeIf(e -> !e.tick()); }
    @Nullable public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.get(a.value()); }
    public double getAttributeValue(Holder<Attribute> a) { return getAttribute(a).getValue(); }
    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0F, Math.min(getMaxHealth(), h)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0F; }
    @Override public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }

    public boolean hurt(DamageSource source, float amount) {
        if (level.isClientSide || !isAlive()) return false;
        // Unlike Minecraft, there are no invulnerability ticks, armor, absorption, knockback or
        // damage events here; the full amount comes off health.
        setHealth(health - amount);
        SoundEvent sound = isDeadOrDying() ? getDeathSound() : getHurtSound(source);
        if (sound != null) playSound(sound, 1F, 1F);
        if (isDeadOrDying()) {
            // Death: LivingDeathEvent; a non-player then drops its loot and is removed.
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            if (!(this instanceof Player) && level instanceof ServerLevel server) {
                dropCustomDeathLoot(server, source, source.getEntity() instanceof Player);
                discard();
            }
        }
        return true;
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
    @Nullable protected SoundEvent getHurtSound(DamageSource source) { return null; }
    @Nullable protected SoundEvent getDeathSound() { return null; }
    /**
     * Always replaces any running instance and returns true; Minecraft merges with a running
     * effect and may refuse one.
     */
    public boolean addEffect(MobEffectInstance e) { effects.put(e.getEffect().value(), e); return true; }
    public boolean removeEffect(Holder<MobEffect> e) { return effects.remove(e.value()) != null; }
    public boolean hasEffect(Holder<MobEffect> e) { return effects.containsKey(e.value()); }
    @Nullable public MobEffectInstance getEffect(Holder<MobEffect> e) { return effects.get(e.value()); }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack s) { if (hand == InteractionHand.MAIN_HAND) mainHand = s; else offHand = s; }
    public ItemStack getMainHandItem() { return mainHand; }
    /**
     * Every slot gives the main-hand item here.
     */
    public ItemStack getItemBySlot(EquipmentSlot slot) { return mainHand; }
    public void stopUsingItem() {}

    /** Steps eye to eye; any non-air block blocks the view. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level) return false;
        Vec3 from = new Vec3(getX(), getEyeY(), getZ()), span = new Vec3(other.getX() - getX(), other.getEyeY() - getEyeY(), other.getZ() - getZ());
        // Samples every tenth of a block with no 128-block limit, unlike Minecraft's ray clip
        // against collision shapes.
        int steps = (int) Math.ceil(span.length() * 10);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.add(span.scale((double) i / steps));
            if (!level.getBlockState(BlockPos.containing(p.x, p.y, p.z)).isAir()) return false;
        }
        return true;
    }
}
