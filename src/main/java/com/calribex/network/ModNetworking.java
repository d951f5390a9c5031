/*
 * Hooks payload registration onto the mod event bus. When RegisterPayloadHandlersEvent fires, one
 * versioned registrar registers seven play-phase server-to-client payloads and one
 * client-to-server payload. Each client handler is wrapped so it is resolved only on a physical
 * client. The attempt payload is routed to ServerPayloadHandler. register must run before that
 * event fires, and the send helpers are thin wrappers over PacketDistributor for use once the
 * connection is up.
 */
package com.calribex.network;

import com.calribex.client.ClientPayloadHandler;
import com.calribex.network.payload.ControlBreakdownPayload;
import com.calribex.network.payload.KeepControlAttemptPayload;
import com.calribex.network.payload.KeepControlAvailablePayload;
import com.calribex.network.payload.KeepControlClosePayload;
import com.calribex.network.payload.KeepControlResultPayload;
import com.calribex.network.payload.PanicImpulsePayload;
import com.calribex.network.payload.StingFlashPayload;
import com.calribex.network.payload.VenomSyncPayload;

import java.util.function.Supplier;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers all server-&gt;client payloads and the single client-&gt;server
 * attempt payload.
 */
public final class ModNetworking {

    /**
     * Passed to the registrar, so every payload here shares one version. Changing it makes this
     * payload set incompatible with peers that still use the old value.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Static-only holder; never instantiated.
     */
    private ModNetworking() {}

    public static void register(IEventBus modEventBus) {
        // The listener runs later, when NeoForge fires the registration event on the mod bus, not
        // during this call.
        modEventBus.addListener(ModNetworking::onRegisterPayloads);
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // Every registration below uses this same registrar and therefore the same protocol
        // version.
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);

        // Server-to-client payloads.
        registrar.playToClient(
                VenomSyncPayload.TYPE,
                VenomSyncPayload.STREAM_CODEC,
                clientOnly(() -> ClientPayloadHandler::handleVenomSync));

        registrar.playToClient(
                StingFlashPayload.TYPE,
                StingFlashPayload.STREAM_CODEC,
                clientOnly(() -> ClientPayloadHandler::handleStingFlash));

        // Each playToClient entry pairs a payload type with its codec and a client-only handler.
        // Adding a payload needs all three plus a matching ClientPayloadHandler method.
        registrar.playToClient(
                PanicImpulsePayload.TYPE,
                PanicImpulsePayload.STREAM_CODEC,
                clientOnly(() -> ClientPayloadHandler::handlePanicImpulse));

        registrar.playToClient(
                KeepControlAvailablePayload.TYPE,
                KeepControlAvailablePayload.STREAM_CODEC,
                clientOnly(() -> ClientPayloadHandler::handleKeepControlAvailable));

        registrar.playToClient(
                KeepControlResultPayload.TYPE,
                KeepControlResultPayload.STREAM_CODEC,
                clientOnly(() -> ClientPayloadHandler::handleKeepControlResult));

        registrar.playToClient(
                KeepControlClosePayload.TYPE,
                KeepControlClosePayload.STREAM_CODEC,
                clientOnly(() -> ClientPayloadHandler::handleKeepControlClose));

        registrar.playToClient(
                ControlBreakdownPayload.TYPE,
                ControlBreakdownPayload.STREAM_CODEC,
                clientOnly(() -> ClientPayloadHandler::handleControlBreakdown));

        // Client-to-server payloads.
        registrar.playToServer(
                KeepControlAttemptPayload.TYPE,
                KeepControlAttemptPayload.STREAM_CODEC,
                ServerPayloadHandler::handleKeepControlAttempt);
    }

    /** Resolves the client handler only on the client; elsewhere payloads are ignored. */
    private static <T extends CustomPacketPayload> IPayloadHandler<T> clientOnly(
            Supplier<IPayloadHandler<T>> handlerSupplier) {
        // Evaluating a method reference such as ClientPayloadHandler::handleVenomSync loads that
        // class. The supplier delays this, so a dedicated server never touches client-only code.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            return handlerSupplier.get();
        }
        // Off the client a no-op handler is registered, because a handler is still required even
        // though a server does not receive these payloads.
        return (payload, context) -> { };
    }

    public static void sendToClient(ServerPlayer player, CustomPacketPayload payload) {
        // Delivers to this one player only, so it must be called on the server side.
        PacketDistributor.sendToPlayer(player, payload);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        // Only KeepControlAttemptPayload is registered in the client-to-server direction, so it is
        // the only payload the server is set up to handle.
        PacketDistributor.sendToServer(payload);
    }
}
