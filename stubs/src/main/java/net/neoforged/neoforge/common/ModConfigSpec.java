// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /**
     * Host member: a missing file is written with defaults and comments; a missing or unreadable
     * value takes its default, one out of range the nearest bound, and the file is saved again.
     */
    public void load(Path file) {
        boolean changed = !Files.exists(file);
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        try {
            cfg.load();
        } catch (ParsingException e) {
            cfg.clear();
            changed = true;
        }
        for (ConfigValue<?> value : values) changed |= value.load(cfg);
        sectionComments.forEach(cfg::setComment);
        if (changed) cfg.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        @Nullable
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, raw -> raw instanceof Boolean b ? b : defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), ranged(min, max), raw -> raw instanceof Integer || raw instanceof Long
                    ? (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), ranged(min, max), raw -> raw instanceof Number n && !Double.isNaN(n.doubleValue())
                    ? Math.max(min, Math.min(max, n.doubleValue())) : defaultValue));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values), sectionComments);
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        private String ranged(Object min, Object max) {
            return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        @Nullable
        private final String comment;
        /** The file's raw value, or the default when missing or unreadable, kept in range. */
        private final Function<Object, T> correct;
        @Nullable
        private CommentedFileConfig config;
        private T value;

        ConfigValue(List<String> path, @Nullable String comment, Function<Object, T> correct) {
            this.path = path;
            this.comment = comment;
            this.correct = correct;
        }

        @Override
        public T get() {
            if (config == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }

        /** Sets the value in memory and in the file. */
        public void set(T newValue) {
            get();
            // Also saves the file at once; NeoForge's set only updates the config and leaves
            // writing to a separate save call.
            value = newValue;
            config.set(path, newValue);
            config.save();
        }

        /** Reads and fixes this value in the config; true if it had to be fixed. */
        private boolean load(CommentedFileConfig cfg) {
            config = cfg;
            Object raw = cfg.get(path);
            value = correct.apply(raw);
            boolean changed = !value.equals(raw);
            if (changed) cfg.set(path, value);
            if (comment != null) cfg.setComment(path, comment);
            return changed;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, @Nullable String comment, Function<Object, Boolean> correct) {
            super(path, comment, correct);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, Function<Object, Integer> correct) {
            super(path, comment, correct);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, Function<Object, Double> correct) {
            super(path, comment, correct);
        }
    }
}
