package com.calribex.network;

import com.calribex.network.payload.KeepControlAttemptPayload;
import com.calribex.venom.KeepControlSystem;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side handler for client-to-server payloads. Routes decoded payloads
 * into the owning system.
 *
 * <ul>
 *   <li>{@link KeepControlAttemptPayload} -- player pressed the QTE button.
 * </ul>
 */
public final class ServerPayloadHandler {

    private ServerPayloadHandler() {}

    public static void handleKeepControlAttempt(KeepControlAttemptPayload payload, IPayloadContext context) {
        // Network handlers may run off the main thread; enqueueWork defers the press so
        // KeepControlSystem runs on the server thread.
        context.enqueueWork(() -> {
            // The player comes from the connection context, never from payload data.
            if (context.player() instanceof ServerPlayer serverPlayer) {
                KeepControlSystem.attemptPress(serverPlayer);
            }
        });
    }
}
