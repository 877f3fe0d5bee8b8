// Stand-in for Minecraft's SoundType: the volume, pitch and sounds of a block.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, SoundEvents.STONE_BREAK, SoundEvents.STONE_FALL);
    public static final SoundType CROP = new SoundType(1.0F, 1.0F, SoundEvents.CROP_BREAK, SoundEvents.GRASS_FALL);
    public static final SoundType BASALT = new SoundType(1.0F, 1.0F, SoundEvents.BASALT_BREAK, SoundEvents.BASALT_FALL);

    private final float volume, pitch;
    private final SoundEvent breakSound, fallSound;

    /**
     * Holds only break and fall sounds, where Minecraft's SoundType also has step, place and hit
     * sounds.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent fallSound) { this.volume = volume; this.pitch = pitch; this.breakSound = breakSound; this.fallSound = fallSound; }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getBreakSound() { return breakSound; }
    public SoundEvent getFallSound() { return fallSound; }
}
