// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> LANG = readLang();

    private final String text;
    /** Translation arguments; null for a literal. */
    @Nullable
    private final Object[] args;

    MutableComponent(String text, @Nullable Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** No styles are drawn here. */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    /** A literal as is; a key through en_us (an unknown key stays the key), %s and %1$s filled from the args. */
    @Override
    public String getString() {
        if (args == null) return text;
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        // String.format throws when a pattern has more placeholders than args; Minecraft's
        // translation instead falls back to the unformatted text.
        return String.format(Locale.ROOT, LANG.getOrDefault(text, text), values);
    }

    /** Every assets/<ns>/lang/en_us.json found in classpath directories. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> readLang() {
        Map<String, String> entries = new HashMap<>();
        try {
            for (URL url : Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                if (!"file".equals(url.getProtocol())) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            entries.putAll(new Gson().fromJson(reader, Map.class));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return entries;
    }
}
