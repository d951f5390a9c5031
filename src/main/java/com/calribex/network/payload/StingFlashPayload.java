/*
 * Carries one float, the strength of the sting flash, written as a raw four-byte float. The codec
 * does no clamping, so keeping the value in [0, 1] is up to whoever builds the payload.
 */
package com.calribex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: a sting landed; intensity in [0, 1] sets the strength of the red flash. */
public record StingFlashPayload(float intensity) implements CustomPacketPayload {

    public static final Type<StingFlashPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("calribex", "sting_flash_payload"));

    public static final StreamCodec<ByteBuf, StingFlashPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, StingFlashPayload::intensity,
            StingFlashPayload::new);

    /**
     * Returns the shared TYPE so the network layer can match this payload to its registered codec.
     */
    @Override
    public Type<StingFlashPayload> type() {
        return TYPE;
    }
}
