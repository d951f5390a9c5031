/*
 * Carries the outcome of one Keep Control judgement as two booleans. STREAM_CODEC writes success
 * and then breakdown, and reads them back in that order into the record constructor. TYPE is the
 * id under which both sides register the payload.
 */
package com.calribex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: the prompt was judged; breakdown is set when the miss emptied control. */
public record KeepControlResultPayload(boolean success, boolean breakdown) implements CustomPacketPayload {

    public static final Type<KeepControlResultPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("calribex", "keep_control_result_payload"));

    /**
     * The pairs set the byte layout, one byte per boolean. Swapping them would quietly exchange
     * the two flags on the receiving end.
     */
    public static final StreamCodec<ByteBuf, KeepControlResultPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, KeepControlResultPayload::success,
            ByteBufCodecs.BOOL, KeepControlResultPayload::breakdown,
            KeepControlResultPayload::new);

    @Override
    public Type<KeepControlResultPayload> type() {
        return TYPE;
    }
}
