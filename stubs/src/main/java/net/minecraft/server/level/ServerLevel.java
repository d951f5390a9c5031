// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() { super(false, 0L); }

    /** Host: game time +1, entities tick, randomly ticking blocks get randomTick at 3 in 4096. */
    public void tick() {
        setGameTime(getGameTime() + 1);
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
        for (Map.Entry<BlockPos, BlockState> b : List.copyOf(blocks.entrySet())) {
            if (b.getValue().isRandomlyTicking() && random.nextInt(4096) < 3) b.getValue().randomTick(this, b.getKey(), random);
        }
    }

    /** To the local client's level, spread over the deltas. */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Speed is ignored and every particle gets zero velocity; Minecraft sends a packet to
        // nearby players and returns how many it reached.
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.level == null) return 0;
        for (int i = 0; i < count; i++) mc.level.addParticle(type, x + spread(dx), y + spread(dy), z + spread(dz), 0, 0, 0);
        return count;
    }

    private double spread(double d) { return (random.nextDouble() * 2 - 1) * d; }
}
