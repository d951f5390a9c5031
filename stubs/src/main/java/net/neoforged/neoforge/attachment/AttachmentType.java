// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import javax.annotation.Nullable;

/** Entity data made from its default on first use; kept across logout and respawn when it has a codec. */
public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    @Nullable
    private Codec<T> codec;

    private AttachmentType(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(new AttachmentType<>(defaultValue));
    }

    /** Host member. */
    public T createDefault() {
        return defaultValue.get();
    }

    /** Host member: null when not serializable. */
    @Nullable
    public Codec<T> codec() {
        return codec;
    }

    public static final class Builder<T> {
        private final AttachmentType<T> type;

        private Builder(AttachmentType<T> type) {
            this.type = type;
        }

        public Builder<T> serialize(Codec<T> codec) {
            type.codec = codec;
            return this;
        }

        public AttachmentType<T> build() {
            return type;
        }
    }
}
