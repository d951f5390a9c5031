// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The receiving side's player: the local player on the client, the sender on the server. */
    Player player();

    /** Runs the task on the main thread, which here is the current one. */
    default void enqueueWork(Runnable task) {
        task.run();
    }
}
