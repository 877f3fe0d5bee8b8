// Stand-in for the codec library's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.*;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> {}

    public static final class Instance<O> {
        /**
         * Two-field groups only; the library's Instance groups many more.
         */
        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) { return new Products.P2<>(t1, t2); }
    }

    private final MapCodec<F> field;

    private RecordCodecBuilder(MapCodec<F> field) { this.field = field; }

    public static <O, F> RecordCodecBuilder<O, F> of(MapCodec<F> field) { return new RecordCodecBuilder<>(field); }

    @SuppressWarnings("unchecked")
    public static <F> F read(App<?, F> part, JsonObject json) { return ((RecordCodecBuilder<?, F>) part).field.decode(json); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        App<Mu<O>, O> built = builder.apply(new Instance<>());
        return json -> read(built, json);
    }
}
