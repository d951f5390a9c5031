// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.server.network;

import java.util.Set;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.RelativeMovement;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    private int latency;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public int latency() { return latency; }
    public void setLatency(int ms) { latency = ms; }

    /** To the absolute position and rotation given. */
    public void teleport(double x, double y, double z, float yaw, float pitch, Set<RelativeMovement> relative) {
        // Relative flags are ignored; Minecraft adds flagged axes to current values.
        player.setPos(x, y, z);
        player.setYRot(yaw);
        player.setXRot(pitch);
    }
}
