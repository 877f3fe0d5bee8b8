// Stand-in for Minecraft's RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create(long seed) { return new Seeded(seed); }
    static RandomSource create() { return new Seeded(new Random().nextLong()); }

    void setSeed(long seed);
    int nextInt(int bound);
    float nextFloat();
    double nextDouble();
    double nextGaussian();

    final class Seeded implements RandomSource {
        private final Random random;

        Seeded(long seed) { random = new Random(seed); }

        public void setSeed(long seed) { random.setSeed(seed); }
        public int nextInt(int bound) { return random.nextInt(bound); }
        public float nextFloat() { return random.nextFloat(); }
        public double nextDouble() { return random.nextDouble(); }
        public double nextGaussian() { return random.nextGaussian(); }
    }
}
