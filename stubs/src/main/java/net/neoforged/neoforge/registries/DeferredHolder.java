// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;

/**
 * A holder is bound only by its DeferredRegister during a matching RegisterEvent, rather than
 * looked up in the registry as NeoForge's is.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, Identifier id) { this.key = ResourceKey.create(registryKey, id); }
    public Identifier getId() { return key.identifier(); }
    void bind(T value) { this.value = value; }

    @Override public T get() { return Objects.requireNonNull(value, "unbound"); }
    @Override public R value() { return get(); }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
}
