// Stand-in for the codec library's Products.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class Products {
    private Products() {}

    @FunctionalInterface public interface Function3<T1, T2, T3, R> { R apply(T1 t1, T2 t2, T3 t3); }

    public record P2<F, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) { return new P3<>(t1, t2, t3); }
    }

    public record P3<F, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        /**
         * The instance is ignored; the library applies through it.
         */
        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> inst, Function3<T1, T2, T3, R> f) {
            return RecordCodecBuilder.of(json -> f.apply(RecordCodecBuilder.read(t1, json), RecordCodecBuilder.read(t2, json), RecordCodecBuilder.read(t3, json)));
        }
    }
}
