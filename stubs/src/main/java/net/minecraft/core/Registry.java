// Stand-in for Minecraft's Registry: values kept under ids, both ways.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public <V extends T> V register(Identifier id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.identifier());
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }
    public Identifier getKey(T value) { return ids.get(value); }
    public T getValue(Identifier id) { return byId.get(id); }
    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)).map(v -> new Holder.Reference<>(ResourceKey.create(key, id), v)); }
    public Set<Identifier> keySet() { return byId.keySet(); }
    public Codec<T> byNameCodec() {
        return json -> {
            T value = byId.get(Identifier.parse(json.getAsString()));
            if (value == null) throw new IllegalArgumentException("Unknown " + key.identifier() + " id: " + json);
            return value;
        };
    }
}
