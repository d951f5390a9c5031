package com.calribex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: control broke down. Carries no data. */
public record ControlBreakdownPayload() implements CustomPacketPayload {

    public static final Type<ControlBreakdownPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("calribex", "control_breakdown_payload"));

    public static final StreamCodec<ByteBuf, ControlBreakdownPayload> STREAM_CODEC =
            StreamCodec.unit(new ControlBreakdownPayload());

    @Override
    public Type<ControlBreakdownPayload> type() {
        return TYPE;
    }
}
