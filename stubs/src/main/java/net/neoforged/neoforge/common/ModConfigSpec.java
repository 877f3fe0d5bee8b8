// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;

/**
 * In this stub, values live in an in-memory map that load() reads in. Builder.comment is ignored,
 * and defineInRange drops min and max, so an out-of-range value comes back as stored. NeoForge's
 * spec keeps comments and corrects out-of-range values.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, Object> file = new HashMap<>();
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    public void load() { values.forEach(ConfigValue::read); loaded = true; }
    public void unload() { loaded = false; }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String path) { section.add(path); return this; }
        public Builder pop() { section.remove(section.size() - 1); return this; }
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path(path), defaultValue)); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(path(path), defaultValue)); }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private List<String> path(String key) { List<String> path = new ArrayList<>(section); path.add(key); return path; }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue) { this.path = path; this.defaultValue = defaultValue; }
        public List<String> getPath() { return path; }
        public T getDefault() { return defaultValue; }
        public T get() { if (!spec.loaded) throw new IllegalStateException("Config not loaded: " + path); return value; }
        public void set(T value) { this.value = value; }
        public void save() { spec.file.put(path, value); }
        @SuppressWarnings("unchecked") private void read() { value = (T) spec.file.getOrDefault(path, defaultValue); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue) { super(path, defaultValue); }
    }
}
