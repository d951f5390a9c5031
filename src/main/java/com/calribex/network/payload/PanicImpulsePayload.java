/*
 * Wraps one panic impulse id for the client. The codec writes it as a VarInt, so each of the ten
 * ImpulseType ordinals, 0 to 9, takes a single byte.
 */
package com.calribex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: a panic impulse fired; the id is the ImpulseType ordinal. */
public record PanicImpulsePayload(int impulseId) implements CustomPacketPayload {

    /**
     * The namespace and path form the channel id, and both sides must register the same one for
     * the payload to be routed.
     */
    public static final Type<PanicImpulsePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("calribex", "panic_impulse_payload"));

    public static final StreamCodec<ByteBuf, PanicImpulsePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, PanicImpulsePayload::impulseId,
            PanicImpulsePayload::new);

    @Override
    public Type<PanicImpulsePayload> type() {
        return TYPE;
    }
}
