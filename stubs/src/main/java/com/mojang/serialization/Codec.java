// Stand-in for the codec library's Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.Optional;

@FunctionalInterface
public interface Codec<A> {
    /**
     * Decodes JSON directly; the library returns a DataResult.
     */
    A decode(JsonElement json);

    Codec<Integer> INT = JsonElement::getAsInt;

    default MapCodec<Optional<A>> optionalFieldOf(String name) { return json -> json.has(name) ? Optional.of(decode(json.get(name))) : Optional.empty(); }
    default MapCodec<A> optionalFieldOf(String name, A fallback) { return json -> json.has(name) ? decode(json.get(name)) : fallback; }
}
