/*
 * Bundles the client's whole venom snapshot into one packet: four floats for venom, pain, panic
 * and control, a VarInt sting count and the server's hallucination switch. The codec reads the
 * fields back straight into the canonical constructor. So the order of the pairs below must match
 * the constructor's parameter order.
 */
package com.calribex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: the player's venom state for the HUD, plus the server's hallucination switch. */
public record VenomSyncPayload(float venom, float pain, float panic, float control, int stingCount,
                               boolean hallucinationsAllowed) implements CustomPacketPayload {

    public static final Type<VenomSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("calribex", "venom_sync_payload"));

    /**
     * Encoded size is four 4-byte floats plus a 1-to-5-byte VarInt plus one boolean byte. That is
     * 18 bytes while the sting count is below 128.
     */
    public static final StreamCodec<ByteBuf, VenomSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, VenomSyncPayload::venom,
            ByteBufCodecs.FLOAT, VenomSyncPayload::pain,
            ByteBufCodecs.FLOAT, VenomSyncPayload::panic,
            ByteBufCodecs.FLOAT, VenomSyncPayload::control,
            ByteBufCodecs.VAR_INT, VenomSyncPayload::stingCount,
            ByteBufCodecs.BOOL, VenomSyncPayload::hallucinationsAllowed,
            VenomSyncPayload::new);

    @Override
    public Type<VenomSyncPayload> type() {
        return TYPE;
    }
}
