// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Only a few of the game's sounds, each an unregistered id; the game registers them.
 */
public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent WOOD_PLACE = of("block.wood.place");
    public static final SoundEvent WOOD_BREAK = of("block.wood.break");
    public static final SoundEvent STONE_BREAK = of("block.stone.break");
    public static final SoundEvent STONE_FALL = of("block.stone.fall");
    public static final SoundEvent GRASS_FALL = of("block.grass.fall");
    public static final SoundEvent CROP_BREAK = of("block.crop.break");
    public static final SoundEvent BASALT_BREAK = of("block.basalt.break");
    public static final SoundEvent BASALT_FALL = of("block.basalt.fall");
    public static final SoundEvent SLIME_BLOCK_FALL = of("block.slime_block.fall");
    public static final SoundEvent WIND_CHARGE_BURST = of("entity.wind_charge.wind_burst");
    public static final SoundEvent SHIELD_BREAK = of("item.shield.break");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = of("ui.toast.challenge_complete");

    private static SoundEvent of(String path) { return new SoundEvent(Identifier.withDefaultNamespace(path)); }
}
