// Stand-in for Mojang DataFixerUpper: called members only.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

/** Encodes to and decodes from a plain tree of Map, Number, String and Boolean. */
public interface Codec<A> {
    Codec<Float> FLOAT = of(v -> v, d -> ((Number) d).floatValue());
    Codec<Integer> INT = of(v -> v, d -> ((Number) d).intValue());

    /** Host member. */
    Object encode(A value);

    /** Host member: throws IllegalStateException when a required field is missing. */
    A decode(Object data);

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this, null, false);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, defaultValue, true);
    }

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object data) { return decoder.apply(data); }
        };
    }

    @SuppressWarnings("unchecked")
    static <A> Codec<A> of(MapCodec<A> map) {
        return of(map::encode, d -> map.decode((Map<String, Object>) d));
    }
}
