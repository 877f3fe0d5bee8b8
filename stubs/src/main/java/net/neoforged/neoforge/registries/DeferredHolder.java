// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, Identifier id) { this.key = ResourceKey.create(registryKey, id); }
    public Identifier getId() { return key.identifier(); }
    void bind(T value) { this.value = value; }

    @Override public T get() {
        if (value == null) throw new IllegalStateException("Trying to access unbound value: " + key.identifier());
        return value;
    }
    @Override public R value() { return get(); }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
}
