package com.calribex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client to server: the Keep Control key was pressed. The server judges it against its own clock. */
public record KeepControlAttemptPayload() implements CustomPacketPayload {

    public static final Type<KeepControlAttemptPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("calribex", "keep_control_attempt_payload"));

    public static final StreamCodec<ByteBuf, KeepControlAttemptPayload> STREAM_CODEC =
            StreamCodec.unit(new KeepControlAttemptPayload());

    @Override
    public Type<KeepControlAttemptPayload> type() {
        return TYPE;
    }
}
