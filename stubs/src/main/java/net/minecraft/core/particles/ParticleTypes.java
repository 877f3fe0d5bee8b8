// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod emits.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final SimpleParticleType CHERRY_LEAVES = new SimpleParticleType("cherry_leaves");
    public static final SimpleParticleType ITEM_SLIME = new SimpleParticleType("item_slime");
    public static final SimpleParticleType SNOWFLAKE = new SimpleParticleType("snowflake");
    public static final SimpleParticleType GUST = new SimpleParticleType("gust");
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("block");
}
