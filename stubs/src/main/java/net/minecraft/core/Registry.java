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
    /**
     * Re-registering an id overwrites it, while Minecraft's registry rejects duplicate ids.
     */
    public <V extends T> V register(Identifier id, V value) { byId.put(id, value); ids.put(value, id); return value; }
    public Identifier getKey(T value) { return ids.get(value); }
    public T getValue(Identifier id) { return byId.get(id); }
    public Set<Identifier> keySet() { return byId.keySet(); }
    public Codec<T> byNameCodec() { return json -> getValue(Identifier.parse(json.getAsString())); }
}
