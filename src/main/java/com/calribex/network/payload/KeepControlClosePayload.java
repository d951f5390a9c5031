package com.calribex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: the prompt closed without a result. Carries no data. */
public record KeepControlClosePayload() implements CustomPacketPayload {

    public static final KeepControlClosePayload INSTANCE = new KeepControlClosePayload();

    public static final Type<KeepControlClosePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("calribex", "keep_control_close_payload"));

    public static final StreamCodec<ByteBuf, KeepControlClosePayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public Type<KeepControlClosePayload> type() {
        return TYPE;
    }
}
