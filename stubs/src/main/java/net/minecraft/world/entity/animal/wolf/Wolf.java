// Stand-in for Minecraft's Wolf: a tamable, neutral animal.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    private int angerTime;

    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    @Override public int getRemainingPersistentAngerTime() { return angerTime; }
    @Override public void setRemainingPersistentAngerTime(int ticks) { angerTime = ticks; }
}
