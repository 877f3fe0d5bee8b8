// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    Optional<ResourceKey<T>> unwrapKey();
    /**
     * Asks the tag about this key's id rather than tags bound to the holder; a keyless holder
     * gives false.
     */
    default boolean is(TagKey<T> tag) { return unwrapKey().map(k -> tag.contains(k.identifier())).orElse(false); }
    default boolean is(Identifier id) { return unwrapKey().map(k -> k.identifier().equals(id)).orElse(false); }

    static <T> Holder<T> direct(T value) { return new Reference<>(null, value); }
    static <T> Holder<T> reference(ResourceKey<T> key, T value) { return new Reference<>(key, value); }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
    }
}
