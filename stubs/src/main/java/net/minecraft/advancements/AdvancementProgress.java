// Stand-in for Minecraft's AdvancementProgress.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> granted = new LinkedHashSet<>();

    public AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }

    /**
     * Needs every criterion; Minecraft uses requirement groups with alternatives.
     */
    public boolean isDone() { return granted.containsAll(criteria); }
    public boolean grantProgress(String criterion) { return criteria.contains(criterion) && granted.add(criterion); }
    public Iterable<String> getCompletedCriteria() { return List.copyOf(granted); }
}
