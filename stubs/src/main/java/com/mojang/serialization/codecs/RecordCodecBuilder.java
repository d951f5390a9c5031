// Stand-in for Mojang DataFixerUpper: called members only.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** One field of a record codec: its map codec and the getter that reads it from the record. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return Codec.of(builder.apply(new Instance<>()));
    }

    public static final class Instance<O> {
        public <T1, T2, T3, T4, T5, T6, T7> Group7<O, T1, T2, T3, T4, T5, T6, T7> group(
                RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
                RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6,
                RecordCodecBuilder<O, T7> f7) {
            return new Group7<>(List.of(f1, f2, f3, f4, f5, f6, f7));
        }
    }

    public record Group7<O, T1, T2, T3, T4, T5, T6, T7>(List<RecordCodecBuilder<O, ?>> fields) {
        /** Encodes every field into one map; decodes each field from it and builds the record. */
        @SuppressWarnings("unchecked")
        public MapCodec<O> apply(Instance<O> instance, Function7<T1, T2, T3, T4, T5, T6, T7, O> constructor) {
            // Encoding writes into a plain Map<String, Object> here, not through DynamicOps and
            // DataResult as DataFixerUpper does; if two fields share a key, the later field's
            // value wins.
            return MapCodec.of(record -> {
                Map<String, Object> map = new LinkedHashMap<>();
                fields.forEach(f -> map.putAll(f.encode(record)));
                return map;
            }, m -> {
                Object[] v = fields.stream().map(f -> f.codec.decode(m)).toArray();
                return constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6]);
            });
        }
    }

    private Map<String, Object> encode(O record) {
        return codec.encode(getter.apply(record));
    }
}
