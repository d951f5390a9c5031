package com.calribex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server to client: a Keep Control prompt opened at startTick (game time). The speed is in sweeps
 * per second, as KeepControlMath.phase takes it.
 */
public record KeepControlAvailablePayload(long startTick, float zoneStart, float zoneSize, float speed,
                                          int durationTicks) implements CustomPacketPayload {

    public static final Type<KeepControlAvailablePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("calribex", "keep_control_available_payload"));

    public static final StreamCodec<ByteBuf, KeepControlAvailablePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG, KeepControlAvailablePayload::startTick,
            ByteBufCodecs.FLOAT, KeepControlAvailablePayload::zoneStart,
            ByteBufCodecs.FLOAT, KeepControlAvailablePayload::zoneSize,
            ByteBufCodecs.FLOAT, KeepControlAvailablePayload::speed,
            ByteBufCodecs.VAR_INT, KeepControlAvailablePayload::durationTicks,
            KeepControlAvailablePayload::new);

    @Override
    public Type<KeepControlAvailablePayload> type() {
        return TYPE;
    }
}
