// Stand-in for Minecraft's Animal: an ageable, breedable creature.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Animal extends AgeableMob {
    public Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
}
