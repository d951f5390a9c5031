// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.network.chat;

/** A piece of text: literal, or a translation key resolved from the lang files when read. */
public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
