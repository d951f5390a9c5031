// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    private final EntityType<?> type;
    protected final Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected UUID uuid = UUID.randomUUID();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.ZERO;
    private boolean removed;
    public boolean hurtMarked;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    /** Moves by the delta movement (no collisions), which then fades. */
    public void tick() {
        // Unlike Minecraft, where Entity.tick only runs the base tick and subclasses do the
        // moving, every entity here moves and slows in this base tick.
        tickCount++;
        setPos(x + motion.x, y + motion.y, z + motion.z);
        motion = motion.scale(0.6D);
    }

    public Level level() { return level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getY(double scale) { return y + type.height * scale; }
    public double getEyeY() { return y + type.eyeHeight; }
    public float getBbWidth() { return type.width; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public AABB getBoundingBox() { double w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
    public double distanceToSqr(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    public void setXRot(float r) { xRot = r; }

    public Vec3 getLookAngle() {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public Vec3 getDeltaMovement() { return motion; }
    public void setDeltaMovement(Vec3 m) { motion = m; }
    /**
     * Always true here, while Minecraft sets it from collisions.
     */
    public boolean onGround() { return true; }
    public boolean isPassenger() { return false; }
    public boolean isSpectator() { return false; }
    public boolean isInvulnerable() { return false; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    /** The level drops it on its next tick. */
    public void discard() { removed = true; }
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {}
    /**
     * Records the sound on the level instead of playing it, with no silent check.
     */
    public void playSound(SoundEvent s, float volume, float pitch) { level.playedSounds.add(new Level.PlayedSound(s.getLocation(), volume, pitch)); }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        // Unlike Minecraft, an empty stack or a client level still spawns an item here, and no
        // pickup delay is set.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    @SuppressWarnings("unchecked") public <T> T getData(AttachmentType<T> t) { return (T) attachments.computeIfAbsent(t, k -> t.createDefault()); }
    @SuppressWarnings("unchecked") public <T> T setData(AttachmentType<T> t, T data) { return (T) attachments.put(t, data); }

    /** Host: the serializable attachments, encoded through their codecs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<AttachmentType<?>, Object> writeAttachments() {
        Map<AttachmentType<?>, Object> out = new HashMap<>();
        attachments.forEach((t, v) -> { if (t.codec() != null) out.put(t, ((Codec) t.codec()).encode(v)); });
        return out;
    }

    /** Host: decodes what writeAttachments gave. */
    public void readAttachments(Map<AttachmentType<?>, Object> encoded) { encoded.forEach((t, d) -> attachments.put(t, t.codec().decode(d))); }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only the position and subclass data are saved; Minecraft also saves motion, rotation,
        // UUID and more.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        readAdditionalSaveData(tag);
    }

    public void addAdditionalSaveData(CompoundTag tag) {}
    public void readAdditionalSaveData(CompoundTag tag) {}
}
