// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * No real connection: a payload is written into a buffer, read back, and the copy handed to the
 * receiving side's handler, which lives in the same game (the local client and its integrated server).
 */
public final class PacketDistributor {
    private PacketDistributor() {}

    /** Reaches the player only when it is the local client's player (others have no client here). */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || !mc.player.getUUID().equals(player.getUUID())
                || mc.getSingleplayerServer().getPlayerList().getPlayer(player.getUUID()) != player) {
            return;
        }
        deliver(PayloadRegistrar.TO_CLIENT, payload, mc.player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        deliver(PayloadRegistrar.TO_SERVER, payload, mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID()));
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Map<ResourceLocation, PayloadRegistrar.Entry<?>> receivers, CustomPacketPayload payload, Player player) {
        PayloadRegistrar.Entry<CustomPacketPayload> entry = (PayloadRegistrar.Entry<CustomPacketPayload>) receivers.get(payload.type().id());
        ByteBuf buf = Unpooled.buffer();
        entry.codec().encode(buf, payload);
        CustomPacketPayload copy = entry.codec().decode(buf);
        entry.handler().handle(copy, () -> player);
    }
}
