// Stand-in for Mojang DataFixerUpper: called members only.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** Encodes to and decodes from the fields of a plain map. */
public interface MapCodec<A> {
    /** Host member. */
    Map<String, Object> encode(A value);

    /** Host member. */
    A decode(Map<String, Object> map);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    static <A> MapCodec<A> unit(Supplier<A> value) {
        return of(v -> new LinkedHashMap<>(), m -> value.get());
    }

    static <A> MapCodec<A> of(Function<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
        return new MapCodec<>() {
            public Map<String, Object> encode(A value) { return encoder.apply(value); }
            public A decode(Map<String, Object> map) { return decoder.apply(map); }
        };
    }

    /**
     * A missing required key throws instead of giving an error result, and an optional field equal
     * to its default is still written, which the library omits.
     */
    static <A> MapCodec<A> field(String name, Codec<A> codec, A defaultValue, boolean optional) {
        return of(v -> {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put(name, codec.encode(v));
            return map;
        }, m -> {
            if (m.containsKey(name)) return codec.decode(m.get(name));
            if (optional) return defaultValue;
            throw new IllegalStateException("No key " + name + " in " + m);
        });
    }
}
