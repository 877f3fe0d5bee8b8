// Stand-in for Minecraft's Bee: a neutral animal that has not stung.
package net.minecraft.world.entity.animal.bee;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Bee extends Animal implements NeutralMob {
    public Bee(EntityType<? extends Bee> type, Level level) { super(type, level); }

    public boolean hasStung() { return false; }
}
