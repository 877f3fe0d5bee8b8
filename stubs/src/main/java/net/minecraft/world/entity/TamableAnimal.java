// Stand-in for Minecraft's TamableAnimal.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
    private LivingEntity owner;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    /**
     * Tame means having an owner; Minecraft keeps a separate tame flag.
     */
    public boolean isTame() { return owner != null; }
    public void tame(Player player) { owner = player; }
    public LivingEntity getOwner() { return owner; }
}
