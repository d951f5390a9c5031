// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Entities in a list, blocks in a sparse map (air elsewhere). */
public abstract class Level {
    public record PlayedSound(ResourceLocation id, float volume, float pitch) {}

    public final boolean isClientSide;
    /** Host: sounds played here or by entities in here. */
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final RandomSource random;
    private long gameTime;

    protected Level(boolean clientSide, long seed) { isClientSide = clientSide; random = RandomSource.create(seed); }

    public boolean isClientSide() { return isClientSide; }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long t) { gameTime = t; }
    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }
    /**
     * Only records the sound; except, pos and source are ignored.
     */
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent s, SoundSource source, float volume, float pitch) { playedSounds.add(new PlayedSound(s.getLocation(), volume, pitch)); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Ignores the flags and always returns true, while Minecraft can refuse the change and return
     * false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state); return true; }
    /**
     * Always succeeds; Minecraft can reject an entity and return false.
     */
    public boolean addFreshEntity(Entity e) { return entities.add(e); }
    @Nullable public Entity getEntity(UUID id) { return entities.stream().filter(e -> !e.isRemoved() && e.getUUID().equals(id)).findFirst().orElse(null); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(area)).map(type::cast).filter(filter).toList();
    }
}
